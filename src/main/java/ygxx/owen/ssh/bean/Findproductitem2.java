/*
 * Serializable data holder for one item of a topic. It has ids for the item, its topic and a
 * resource, type strings, a platform number, and display name, description, title, link and image,
 * plus a nested Findproductitem3 reached through getItem and setItem.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;

public class Findproductitem2  implements Serializable {

	/**
	 * Int ids default to 0 when never set, so a 0 cannot be told apart from a missing value.
	 */
	private int id;
	private int topicId;
	private int resourseId;
	private String resourseType;
	private String topicType;
	private String platformNo;
	public String getPlatformNo() {
		return platformNo;
	}
	public void setPlatformNo(String platformNo) {
		this.platformNo = platformNo;
	}
	public String getTopicType() {
		return topicType;
	}
	public void setTopicType(String topicType) {
		this.topicType = topicType;
	}
	public String getTopicItemName() {
		return topicItemName;
	}
	public void setTopicItemName(String topicItemName) {
		this.topicItemName = topicItemName;
	}
	public String getTopicItemDescription() {
		return topicItemDescription;
	}
	public void setTopicItemDescription(String topicItemDescription) {
		this.topicItemDescription = topicItemDescription;
	}
	public String getTopicItemTitle() {
		return topicItemTitle;
	}
	public void setTopicItemTitle(String topicItemTitle) {
		this.topicItemTitle = topicItemTitle;
	}
	public String getTopicItemLink() {
		return topicItemLink;
	}
	public void setTopicItemLink(String topicItemLink) {
		this.topicItemLink = topicItemLink;
	}
	/**
	 * These fields are declared after their accessors; Java allows this, and the accessors above
	 * read and write them.
	 */
	private String topicItemName;
	private String topicItemDescription;
	private String topicItemTitle;
	private String topicItemLink;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getTopicId() {
		return topicId;
	}
	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}
	public String getResourseType() {
		return resourseType;
	}
	public void setResourseType(String resourseType) {
		this.resourseType = resourseType;
	}
	public int getResourseId() {
		return resourseId;
	}
	public void setResourseId(int resourseId) {
		this.resourseId = resourseId;
	}
	public String getTopicItemImage() {
		return topicItemImage;
	}
	public void setTopicItemImage(String topicItemImage) {
		this.topicItemImage = topicItemImage;
	}
	public Findproductitem3 getItem() {
		return item;
	}
	public void setItem(Findproductitem3 item) {
		this.item = item;
	}
	private String topicItemImage;
	/**
	 * Java serialization of this object also writes item, so a non-null item must be of a
	 * serializable type.
	 */
	private Findproductitem3 item;
	  
}
