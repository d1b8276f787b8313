/*
 * Holds one shop's record as a mutable, serializable bean: names, image paths, the area and
 * Shangquan it belongs to, owner contact data, level, a review state with its time, reviewer and
 * failure cause, and an enable flag. The int constants name codes for the open and review states,
 * but nothing in the class checks that a field holds one of them. A shop can also carry a
 * selection flag and a list of ProductShoppingCar entries, so cart items can be grouped under the
 * shop object they belong to.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 商家信息
 */
public class ProductShop implements Serializable{

	public static final int CLOSE = 0;
	public static final int OPEN = 1;

	/**
	 * Plain int review codes kept in checkState. Comparing one with getCheckState() unboxes the
	 * Integer, which throws NullPointerException if the field was set to null.
	 */
	public static final int UN_CHECK = 0; // 未审核
	public static final int CHECK_SUCCESS = 1; // 审核成功
	public static final int CHECK_FAILED = 2; // 审核失败

	/**
	 * Integer fields here start at 0, not null, so the no-arg constructor gives 0 from each id
	 * getter. The long constructor overwrites belongAreaId, belongUserId, belongShangquanId and
	 * shopLevelId with whatever is passed, null included.
	 */
	private Integer id = 0;
	private String shopName; // 店铺名称
	private String shopDescription;

	/**
	 * The four image fields are stored as given; nothing here validates or loads them.
	 */
	private String shopLogo;
	private String shopSmallImg;
	private String shopBanner;
	private String shopBigImg;

	private String belongShangquanName;
	private Integer belongAreaId = 0;
	private String belongAreaName;
	private Integer belongUserId = 0;
	private String shopTag;
	private String shopStyle;

	private Integer belongShangquanId = 0;
	private Integer shopLevelId = 0;
	private String shopLevelName;
	private Integer hotShop = 0;
	/**
	 * addTime and checkTime stay null until set. The setters keep the caller's Date object itself,
	 * so later changes to that object show through this shop.
	 */
	private Date addTime;
	private Date checkTime;
	private Integer checkUserId = 0;
	/**
	 * Starts at 0, the same number as UN_CHECK, until setCheckState changes it.
	 */
	private Integer checkState = 0;
	/**
	 * Kept apart from checkState: setting CHECK_FAILED does not fill this cause, and moving to
	 * another state does not clear it.
	 */
	private String checkFailedCause;
	/**
	 * Starts at 1, while the other Integer fields start at 0; neither constructor changes it.
	 */
	private Integer setEnable = 1;

	/**
	 * belongShopName and the owner and phone fields are set only through their setters; the long
	 * constructor leaves them null.
	 */
	private String belongShopName;

	private String ownerName;
	private String ownerQq;

	private String telno;

	/**
	 * Package-private, read through isSelected() and setSelected(boolean), so under JavaBeans
	 * naming the property is named selected.
	 */
	boolean isSelected;

	/**
	 * Package-private and null until setCarItems is called. getCarItems returns this same list
	 * object, so a caller's changes alter the shop's contents.
	 */
	List<ProductShoppingCar> carItems;

	public ProductShop() {
	}

	/**
	 * Fills the fifteen descriptive fields in parameter order. id, hotShop, the review fields,
	 * both times, setEnable and the contact fields keep their defaults.
	 */
	public ProductShop(String shopName, String shopDescription, String shopLogo, String shopSmallImg,
			String shopBanner, String shopBigImg, String belongShangquanName, Integer belongAreaId,
			String belongAreaName, Integer belongUserId, String shopTag, String shopStyle, Integer belongShangquanId,
			Integer shopLevelId, String shopLevelName) {

		super();

		this.shopName = shopName;
		this.shopDescription = shopDescription;
		this.shopLogo = shopLogo;
		this.shopSmallImg = shopSmallImg;
		this.shopBanner = shopBanner;
		this.shopBigImg = shopBigImg;
		this.belongShangquanName = belongShangquanName;
		this.belongAreaId = belongAreaId;
		this.belongAreaName = belongAreaName;
		this.belongUserId = belongUserId;
		this.shopTag = shopTag;
		this.shopStyle = shopStyle;
		this.belongShangquanId = belongShangquanId;
		this.shopLevelId = shopLevelId;
		this.shopLevelName = shopLevelName;

	}

	public Integer getId() {
		return id;
	}

	public String getBelongShopName() {
		return belongShopName;
	}

	public void setBelongShopName(String belongShopName) {
		this.belongShopName = belongShopName;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public String getOwnerQq() {
		return ownerQq;
	}

	public void setOwnerQq(String ownerQq) {
		this.ownerQq = ownerQq;
	}

	public String getTelno() {
		return telno;
	}

	public void setTelno(String telno) {
		this.telno = telno;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public List<ProductShoppingCar> getCarItems() {
		return carItems;
	}

	public void setCarItems(List<ProductShoppingCar> carItems) {
		this.carItems = carItems;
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

	public Integer getHotShop() {
		return hotShop;
	}

	public void setHotShop(Integer hotShop) {
		this.hotShop = hotShop;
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
	 * Accepts any Integer, including null and values other than the three review constants.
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

}
