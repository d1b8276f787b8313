/*
 * Holds one product row for listing and search views as a mutable Serializable bean. Each field is
 * read and written only through a plain getter and setter, with no validation, defaults or derived
 * values. Prices are BigDecimal and the sale time is a Date. Counts, flags, discounts and all ids
 * except the product id are raw strings, so callers parse and compare them themselves.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * No serialVersionUID is declared, so the JVM computes the serial version from the class shape.
 * Adding, removing or retyping a field stops previously serialized instances from deserializing.
 */
public class Findproductitem3 implements Serializable{

	/**
	 * The only primitive field, so an unset id reads 0 and cannot be told apart from a real id of
	 * 0.
	 */
	private int id;// 产品ID
	private String imagePath;// 产品首页显示规格图片
	private String name;// 产品名
	/**
	 * Compare this, price2 and price3 with compareTo rather than equals, because BigDecimal.equals
	 * also checks scale: 10.0 and 10.00 are unequal under equals but compareTo returns 0.
	 */
	private BigDecimal price;// 产品价格
	private BigDecimal price2;// 产品价格2
	/**
	 * Kept as text like the count fields below, so parse it before doing arithmetic; an empty or
	 * non-numeric value is stored exactly as given.
	 */
	private String stock;
	private BigDecimal price3;// 产品价格3
	/**
	 * As strings, "9" compares greater than "10", so sorting products by sales needs the value
	 * parsed to a number first.
	 */
	private String saleCount;// 销售数量
	private String category;// 产品类型
	private String categoryParent;// 父目录
	private String categoryGradparent;// 祖父目录
	private String commentCount;// 产品评论
	/**
	 * getSaleTime returns this same Date object, so a caller that mutates the returned date also
	 * changes the bean.
	 */
	private Date saleTime;// 产品上架时间
	/**
	 * Per the field notes, polarity differs between flags: here "0" marks new, hotSale uses "1"
	 * for hot, and disable uses "0" for disabled. Nothing in this class checks which value is
	 * stored.
	 */
	private String newSale;// 是否是新品发布 "0" || "1" ;//O是新品，1是非新品
	private String hotSale;// 是否是热销产品 "0" || "1" ;//1是热销产品,0反之
	private String disable;// 是否禁用 "0" || "1" ;//0禁用，1可用
	/**
	 * Per the notes, this and belongShangquanId may hold the literal "ALL" instead of an id, so
	 * check for it before parsing either one as a number.
	 */
	private String belongAreaId;// 热销产品 平台产品用ALL :平台热销 ,平台为九区，多区，其余自定义
								// 区域表的Id 其余产品为定义值
	private String belongShangquanId;// 热销产品 平台产品用ALL :平台热销 ,平台为九区，多区，其余自定义 商圈表的Id
										// 其余产品为定义值
	private String belongShopId;// 所属店铺 商店表id
	private String belongShopName;// 所属店铺名字 其余自定义名字
	/**
	 * Split on the full-width comma '，', not ','. For example, "鞋，运动" gives two tags with '，' but
	 * a single tag with ','.
	 */
	private String tags;// 产品填写内容，以中文逗号分开，用于前台搜索
	private String platformNo;// 产品所属的 平台 后台用户进入进入后台为自动判断该活动所属平台，
	private String url;// 图片外链接地址
	private String shopLogo; // 店铺Logo
	/**
	 * Independent of belongShopName above; the two setters do not touch each other, so nothing
	 * keeps the names in sync.
	 */
	private String shopName; // 店铺名字
	private String shopSmallImg;// 店铺分享小图
	private String orderNumber;
	private String readCount;
	private String shopProductType;
	private String promotion;
	private String iconImage;

	/**
	 * The six discount values are free text with no parsing or range check here, so each must be
	 * converted and validated before it is applied to a price.
	 */
	private String hgZhekou;
	private String lgZhekou;
	private String hzZhekou;// 互赠折扣
	private String lzZhekou;
	private String fxyZhekou;
	private String bdZhekou;// 帮定折扣

	private String yunfeiTemplate;
	private String description;// 描述
	public String getPromotion() {
		return promotion;
	}

	public void setPromotion(String promotion) {
		this.promotion = promotion;
	}

	public String getIconImage() {
		return iconImage;
	}

	public void setIconImage(String iconImage) {
		this.iconImage = iconImage;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getShopLogo() {
		return shopLogo;
	}

	public void setShopLogo(String shopLogo) {
		this.shopLogo = shopLogo;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopSmallImg() {
		return shopSmallImg;
	}

	public void setShopSmallImg(String shopSmallImg) {
		this.shopSmallImg = shopSmallImg;
	}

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

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public BigDecimal getPrice2() {
		return price2;
	}

	public void setPrice2(BigDecimal price2) {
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

	public Date getSaleTime() {
		return saleTime;
	}

	public void setSaleTime(Date saleTime) {
		this.saleTime = saleTime;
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

	public String getReadCount() {
		return readCount;
	}

	public void setReadCount(String readCount) {
		this.readCount = readCount;
	}

	public String getStock() {
		return stock;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public BigDecimal getPrice3() {
		return price3;
	}

	public void setPrice3(BigDecimal price3) {
		this.price3 = price3;
	}

	public String getBelongAreaId() {
		return belongAreaId;
	}

	public void setBelongAreaId(String belongAreaId) {
		this.belongAreaId = belongAreaId;
	}

	public String getBelongShangquanId() {
		return belongShangquanId;
	}

	public void setBelongShangquanId(String belongShangquanId) {
		this.belongShangquanId = belongShangquanId;
	}

	public String getBelongShopId() {
		return belongShopId;
	}

	public void setBelongShopId(String belongShopId) {
		this.belongShopId = belongShopId;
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

	public String getShopProductType() {
		return shopProductType;
	}

	public void setShopProductType(String shopProductType) {
		this.shopProductType = shopProductType;
	}

	public String getPlatformNo() {
		return platformNo;
	}

	public void setPlatformNo(String platformNo) {
		this.platformNo = platformNo;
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

	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public String getYunfeiTemplate() {
		return yunfeiTemplate;
	}

	public void setYunfeiTemplate(String yunfeiTemplate) {
		this.yunfeiTemplate = yunfeiTemplate;
	}

}
