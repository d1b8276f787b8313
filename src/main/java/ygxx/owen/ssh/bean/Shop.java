/*
 * Holds a shop record with int ids and counters, a name, owner contact texts and a platform
 * number, each behind a get/set pair. Because the numeric fields are primitive ints, each one
 * reads 0 until set, so a missing value cannot be told apart from a real zero.
 */
package ygxx.owen.ssh.bean;

public class Shop {

	private int id;
	private String shopName;
	private int belongAreaId;
	private int belongShangquanId;
	private int belongUserId;

	/**
	 * These accessors come before the fields they use. Java allows this because fields belong to
	 * the whole class, not to a position in it.
	 */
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

	private int shopLevelId;
	private String ownerQq;
	private String telno;

	private int hotShop;
	private int checkUserId;
	/**
	 * checkState and setEnable hold any int. Unlike in ProductShop, setEnable here starts at 0,
	 * not 1.
	 */
	private int checkState;
	private int setEnable;
	private String platformNo;
	/**
	 * favoriteCount, deleteFlag and productCount are stored values; no method here counts
	 * favorites or products or acts on the delete flag.
	 */
	private int favoriteCount;
	private int deleteFlag;

	private int productCount;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public int getBelongAreaId() {
		return belongAreaId;
	}

	public void setBelongAreaId(int belongAreaId) {
		this.belongAreaId = belongAreaId;
	}

	public int getBelongUserId() {
		return belongUserId;
	}

	public void setBelongUserId(int belongUserId) {
		this.belongUserId = belongUserId;
	}

	public int getBelongShangquanId() {
		return belongShangquanId;
	}

	public void setBelongShangquanId(int belongShangquanId) {
		this.belongShangquanId = belongShangquanId;
	}

	public int getShopLevelId() {
		return shopLevelId;
	}

	public void setShopLevelId(int shopLevelId) {
		this.shopLevelId = shopLevelId;
	}

	public int getHotShop() {
		return hotShop;
	}

	public void setHotShop(int hotShop) {
		this.hotShop = hotShop;
	}

	public int getCheckUserId() {
		return checkUserId;
	}

	public void setCheckUserId(int checkUserId) {
		this.checkUserId = checkUserId;
	}

	public int getCheckState() {
		return checkState;
	}

	public void setCheckState(int checkState) {
		this.checkState = checkState;
	}

	public int getSetEnable() {
		return setEnable;
	}

	public void setSetEnable(int setEnable) {
		this.setEnable = setEnable;
	}

	public String getPlatformNo() {
		return platformNo;
	}

	public void setPlatformNo(String platformNo) {
		this.platformNo = platformNo;
	}

	public int getFavoriteCount() {
		return favoriteCount;
	}

	public void setFavoriteCount(int favoriteCount) {
		this.favoriteCount = favoriteCount;
	}

	public int getDeleteFlag() {
		return deleteFlag;
	}

	public void setDeleteFlag(int deleteFlag) {
		this.deleteFlag = deleteFlag;
	}

	public int getProductCount() {
		return productCount;
	}

	public void setProductCount(int productCount) {
		this.productCount = productCount;
	}

}
