/*
 * Holds one product row: image, name, three price texts, sales and stock texts, category levels,
 * several flags and Zhekou texts, and the area, Shangquan and shop it belongs to. Each private
 * field has a plain get/set pair with no checks or conversion. Most values are Strings, so callers
 * parse numbers and flags themselves. Only id, readCount and the three belong ids are ints, and
 * these start at 0 rather than null.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;

public class ProductsLike implements Serializable {

	private int id;

	private String imagePath;

	private String name;

	/**
	 * price, price2 and price3 are independent strings. Turning one into a number is the caller's
	 * job; for example, Double.parseDouble("12.50") gives 12.5, but text that is not a number
	 * throws NumberFormatException.
	 */
	private String price;

	private String price2;

	/**
	 * saleCount and stock are text, not counts; a null or empty value is stored as given.
	 */
	private String saleCount;

	private String category;

	/**
	 * hotSale, disable and newSale are string flags. The class defines no allowed values for them.
	 */
	private String hotSale;

	private String disable;

	private String linkUrl;

	private String description;

	/**
	 * Text, so any ordering by this field compares characters, which puts "10" before "9".
	 */
	private String orderNumber;

	/**
	 * Starts at 0; setReadCount accepts any int, negatives included.
	 */
	private int readCount;

	private String stock;

	private String price3;

	/**
	 * The three belong ids are ints, so an unset id reads as 0, not null. The matching name fields
	 * are separate strings that no code here keeps in sync with them.
	 */
	private int belongAreaId;

	private int belongShangquanId;

	private int belongShopId;

	private String belongAreaName;

	private String belongShangquanName;

	private String belongShopName;
	// 分类属性值
	private String tags;

	/**
	 * The six Zhekou fields are separate texts; none is derived from a price or from another
	 * Zhekou field.
	 */
	private String hgZhekou;

	private String lgZhekou;

	private String hzZhekou;

	private String lzZhekou;

	private String fxyZhekou;

	private String bdZhekou;

	/**
	 * categoryParent and categoryGradparent are plain strings beside category; nothing here checks
	 * that the three form one chain.
	 */
	private String categoryParent;

	private String categoryGradparent;

	private String newSale;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPrice2() {
		return price2;
	}

	public void setPrice2(String price2) {
		this.price2 = price2;
	}

	public String getSaleCount() {
		return saleCount;
	}

	public void setSaleCount(String saleCount) {
		this.saleCount = saleCount;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getHotSale() {
		return hotSale;
	}

	public void setHotSale(String hotSale) {
		this.hotSale = hotSale;
	}

	public String getDisable() {
		return disable;
	}

	public void setDisable(String disable) {
		this.disable = disable;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public int getReadCount() {
		return readCount;
	}

	public void setReadCount(int readCount) {
		this.readCount = readCount;
	}

	public String getStock() {
		return stock;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public String getPrice3() {
		return price3;
	}

	public void setPrice3(String price3) {
		this.price3 = price3;
	}

	public int getBelongAreaId() {
		return belongAreaId;
	}

	public void setBelongAreaId(int belongAreaId) {
		this.belongAreaId = belongAreaId;
	}

	public int getBelongShangquanId() {
		return belongShangquanId;
	}

	public void setBelongShangquanId(int belongShangquanId) {
		this.belongShangquanId = belongShangquanId;
	}

	public int getBelongShopId() {
		return belongShopId;
	}

	public void setBelongShopId(int belongShopId) {
		this.belongShopId = belongShopId;
	}

	public String getBelongAreaName() {
		return belongAreaName;
	}

	public void setBelongAreaName(String belongAreaName) {
		this.belongAreaName = belongAreaName;
	}

	public String getBelongShangquanName() {
		return belongShangquanName;
	}

	public void setBelongShangquanName(String belongShangquanName) {
		this.belongShangquanName = belongShangquanName;
	}

	public String getBelongShopName() {
		return belongShopName;
	}

	public void setBelongShopName(String belongShopName) {
		this.belongShopName = belongShopName;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getHgZhekou() {
		return hgZhekou;
	}

	public void setHgZhekou(String hgZhekou) {
		this.hgZhekou = hgZhekou;
	}

	public String getLgZhekou() {
		return lgZhekou;
	}

	public void setLgZhekou(String lgZhekou) {
		this.lgZhekou = lgZhekou;
	}

	public String getHzZhekou() {
		return hzZhekou;
	}

	public void setHzZhekou(String hzZhekou) {
		this.hzZhekou = hzZhekou;
	}

	public String getLzZhekou() {
		return lzZhekou;
	}

	public void setLzZhekou(String lzZhekou) {
		this.lzZhekou = lzZhekou;
	}

	public String getFxyZhekou() {
		return fxyZhekou;
	}

	public void setFxyZhekou(String fxyZhekou) {
		this.fxyZhekou = fxyZhekou;
	}

	public String getBdZhekou() {
		return bdZhekou;
	}

	public void setBdZhekou(String bdZhekou) {
		this.bdZhekou = bdZhekou;
	}

	public String getCategoryParent() {
		return categoryParent;
	}

	public void setCategoryParent(String categoryParent) {
		this.categoryParent = categoryParent;
	}

	public String getCategoryGradparent() {
		return categoryGradparent;
	}

	public void setCategoryGradparent(String categoryGradparent) {
		this.categoryGradparent = categoryGradparent;
	}

	public String getNewSale() {
		return newSale;
	}

	public void setNewSale(String newSale) {
		this.newSale = newSale;
	}

}
