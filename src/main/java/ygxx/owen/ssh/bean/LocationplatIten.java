/*
 * Describes one platform record (name, number, area, type, parent and enable state) as a
 * Serializable bean. Its accessors store and return values with no checks or defaults.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;

public class LocationplatIten implements Serializable {
	/**
	 * id is a primitive int, so an unset record reads 0; every other field is a String and reads
	 * null until it is set.
	 */
	private int id;
	private String platformName;
	private String areaIdentify;
	private String platformNo;
	private String indexChannelPageName;
	private String platformType;
	/**
	 * The parent platform is held as a plain string, not an object reference; resolving it to
	 * another record is up to callers.
	 */
	private String parentPlatform;
	private String isEnable;
	private String firstSpell;
	private String defaultPlatform;
	/**
	 * orderNo is text, so sorting on it directly puts "10" before "9"; parse it to a number before
	 * ordering platforms by it.
	 */
	private String orderNo;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getPlatformName() {
		return platformName;
	}
	public void setPlatformName(String platformName) {
		this.platformName = platformName;
	}
	public String getAreaIdentify() {
		return areaIdentify;
	}
	public void setAreaIdentify(String areaIdentify) {
		this.areaIdentify = areaIdentify;
	}
	public String getPlatformNo() {
		return platformNo;
	}
	public void setPlatformNo(String platformNo) {
		this.platformNo = platformNo;
	}
	public String getIndexChannelPageName() {
		return indexChannelPageName;
	}
	public void setIndexChannelPageName(String indexChannelPageName) {
		this.indexChannelPageName = indexChannelPageName;
	}
	public String getPlatformType() {
		return platformType;
	}
	public void setPlatformType(String platformType) {
		this.platformType = platformType;
	}
	public String getParentPlatform() {
		return parentPlatform;
	}
	public void setParentPlatform(String parentPlatform) {
		this.parentPlatform = parentPlatform;
	}
	public String getIsEnable() {
		return isEnable;
	}
	public void setIsEnable(String isEnable) {
		this.isEnable = isEnable;
	}
	public String getFirstSpell() {
		return firstSpell;
	}
	public void setFirstSpell(String firstSpell) {
		this.firstSpell = firstSpell;
	}
	public String getDefaultPlatform() {
		return defaultPlatform;
	}
	public void setDefaultPlatform(String defaultPlatform) {
		this.defaultPlatform = defaultPlatform;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
}
