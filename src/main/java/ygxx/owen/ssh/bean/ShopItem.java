/*
 * Carries one shop's data as plain fields behind paired getters and setters, with no logic between
 * them: owner and area ids next to their display names, images and text, rating strings, a praise
 * rate, review state and an Integer-keyed freight amount map. Review and open states are stored as
 * raw Integers. The static constants give their values, but nothing here compares against them or
 * rejects other numbers. The id-like Integers start at 0 and setEnable at 1, so a freshly built
 * object never returns null for them, while the counts, dates and text start null. Lists and the
 * map are handed over by reference both ways, so editing a returned collection edits this shop.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopItem implements Serializable {
	/**
	 * Values for checkState: 0 before review, 1 passed, 2 failed; checkFailedCause is a separate
	 * string that the class does not tie to state 2.
	 */
	public static final int CHECK_SUCCESS = 1;
	public static final int CHECK_FAILED = 2;
	public static final int UN_CHECK = 0;

	/**
	 * Values matching setEnable, whose default of 1 equals OPEN.
	 */
	public static final int OPEN = 1;
	public static final int CLOSE = 0;

	/**
	 * Explicit stream version; without it Java derives one from the class shape, and a field
	 * change would make older serialized instances unreadable. Writing an instance also needs
	 * every ShopTypesItem and ProductCoupon in the lists to be serializable.
	 */
	private static final long serialVersionUID = 1L;

	
	private Date addTime;// 添加时间

	/**
	 * These name strings are stored apart from belongAreaId and belongShangquanId; setting an id
	 * does not update its name, so callers must keep both in step.
	 */
	private String belongAreaName;
	private String belongShangquanName;

	private String checkFailedCause;

	private Date checkTime;
	private String deliveryspeed;
	private String description;

	/**
	 * Unlike the ids below, favoriteCount and productCount start null, so unboxing them to int
	 * before they are set throws NullPointerException.
	 */
	private Integer favoriteCount;

	private String highpraiserate;
	private String ownerName;
	private String ownerQq;
	/**
	 * Primitive double, so it reads 0.0 when unset; highpraiserate is free text with no link to
	 * this number.
	 */
	private double praiseRate;

	private Integer productCount;
	private String serviceattitude;
	private String shopBanner;

	private String shopBigImg;

	private String shopDescription;
	private String shopLevelName;

	private String shopLogo;

	private String shopName;

	private String shopSmallImg;

	private String shopStyle;

	private String shopTag;
	private List<ShopTypesItem> shopTypes;

	private String telno;
	private List<ProductCoupon> validCoupon;

	/**
	 * Defaulting to 0 rather than null lets callers unbox these getters without a null check, but
	 * a real 0 cannot be told apart from a value never set.
	 */
	private Integer id = 0;

	private Integer belongAreaId = 0;
	private Integer belongUserId = 0;
	private Integer belongShangquanId = 0;
	private Integer shopLevelId = 0;
	private Integer hotShop = 0;
	private Integer checkUserId = 0;
	/**
	 * Starts at 0, the value of UN_CHECK.
	 */
	private Integer checkState = 0;
	private Integer setEnable = 1;// 商家帐号是否被关闭并暂停经营

	/**
	 * Starts as an empty map, so getFreightAmountMap returns non-null until the setter is passed
	 * null.
	 */
	private Map<Integer, Integer> freightAmountMap = new HashMap<Integer, Integer>();

	public Map<Integer, Integer> getFreightAmountMap() {
		return freightAmountMap;
	}

	/**
	 * Stores the caller's map itself, not a copy, so later changes the caller makes show through.
	 */
	public void setFreightAmountMap(Map<Integer, Integer> freightAmountMap) {
		this.freightAmountMap = freightAmountMap;
	}

	public Integer getId() {
		return id;
	}

	public double getPraiseRate() {
		return praiseRate;
	}

	public void setPraiseRate(double praiseRate) {
		this.praiseRate = praiseRate;
	}

	public String getOwnerQq() {
		return ownerQq;
	}

	public void setOwnerQq(String ownerQq) {
		this.ownerQq = ownerQq;
	}

	public List<ShopTypesItem> getShopTypes() {
		return shopTypes;
	}

	public void setShopTypes(List<ShopTypesItem> shopTypes) {
		this.shopTypes = shopTypes;
	}

	public List<ProductCoupon> getValidCoupon() {
		return validCoupon;
	}

	public void setValidCoupon(List<ProductCoupon> validCoupon) {
		this.validCoupon = validCoupon;
	}

	public String getHighpraiserate() {
		return highpraiserate;
	}

	public void setHighpraiserate(String highpraiserate) {
		this.highpraiserate = highpraiserate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getServiceattitude() {
		return serviceattitude;
	}

	public void setServiceattitude(String serviceattitude) {
		this.serviceattitude = serviceattitude;
	}

	public String getDeliveryspeed() {
		return deliveryspeed;
	}

	public void setDeliveryspeed(String deliveryspeed) {
		this.deliveryspeed = deliveryspeed;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopDescription() {
		return shopDescription;
	}

	public void setShopDescription(String shopDescription) {
		this.shopDescription = shopDescription;
	}

	public String getShopLogo() {
		return shopLogo;
	}

	public void setShopLogo(String shopLogo) {
		this.shopLogo = shopLogo;
	}

	public String getShopSmallImg() {
		return shopSmallImg;
	}

	public void setShopSmallImg(String shopSmallImg) {
		this.shopSmallImg = shopSmallImg;
	}

	public String getShopBanner() {
		return shopBanner;
	}

	public void setShopBanner(String shopBanner) {
		this.shopBanner = shopBanner;
	}

	public String getShopBigImg() {
		return shopBigImg;
	}

	public void setShopBigImg(String shopBigImg) {
		this.shopBigImg = shopBigImg;
	}

	public String getBelongShangquanName() {
		return belongShangquanName;
	}

	public void setBelongShangquanName(String belongShangquanName) {
		this.belongShangquanName = belongShangquanName;
	}

	public Integer getBelongAreaId() {
		return belongAreaId;
	}

	public void setBelongAreaId(Integer belongAreaId) {
		this.belongAreaId = belongAreaId;
	}

	public String getBelongAreaName() {
		return belongAreaName;
	}

	public void setBelongAreaName(String belongAreaName) {
		this.belongAreaName = belongAreaName;
	}

	public Integer getBelongUserId() {
		return belongUserId;
	}

	public void setBelongUserId(Integer belongUserId) {
		this.belongUserId = belongUserId;
	}

	public String getShopTag() {
		return shopTag;
	}

	public void setShopTag(String shopTag) {
		this.shopTag = shopTag;
	}

	public String getShopStyle() {
		return shopStyle;
	}

	public void setShopStyle(String shopStyle) {
		this.shopStyle = shopStyle;
	}

	public Integer getBelongShangquanId() {
		return belongShangquanId;
	}

	public void setBelongShangquanId(Integer belongShangquanId) {
		this.belongShangquanId = belongShangquanId;
	}

	public Integer getShopLevelId() {
		return shopLevelId;
	}

	public void setShopLevelId(Integer shopLevelId) {
		this.shopLevelId = shopLevelId;
	}

	public String getShopLevelName() {
		return shopLevelName;
	}

	public void setShopLevelName(String shopLevelName) {
		this.shopLevelName = shopLevelName;
	}

	public Date getAddTime() {
		return addTime;
	}

	public void setAddTime(Date addTime) {
		this.addTime = addTime;
	}

	public Date getCheckTime() {
		return checkTime;
	}

	public void setCheckTime(Date checkTime) {
		this.checkTime = checkTime;
	}

	public Integer getHotShop() {
		return hotShop;
	}

	public void setHotShop(Integer hotShop) {
		this.hotShop = hotShop;
	}

	public Integer getCheckUserId() {
		return checkUserId;
	}

	public void setCheckUserId(Integer checkUserId) {
		this.checkUserId = checkUserId;
	}

	public Integer getCheckState() {
		return checkState;
	}

	/**
	 * Accepts any Integer, including null or values outside the three check constants.
	 */
	public void setCheckState(Integer checkState) {
		this.checkState = checkState;
	}

	public String getCheckFailedCause() {
		return checkFailedCause;
	}

	public void setCheckFailedCause(String checkFailedCause) {
		this.checkFailedCause = checkFailedCause;
	}

	public Integer getSetEnable() {
		return setEnable;
	}

	public void setSetEnable(Integer setEnable) {
		this.setEnable = setEnable;
	}

	public Integer getFavoriteCount() {
		return favoriteCount;
	}

	public void setFavoriteCount(Integer favoriteCount) {
		this.favoriteCount = favoriteCount;
	}

	public Integer getProductCount() {
		return productCount;
	}

	public void setProductCount(Integer productCount) {
		this.productCount = productCount;
	}

	public String getTelno() {
		return telno;
	}

	public void setTelno(String telno) {
		this.telno = telno;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

}
