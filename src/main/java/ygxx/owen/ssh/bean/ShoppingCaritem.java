/*
 * Holds one cart line: the chosen quantity, when it was added, a zhekou string, the owning shop
 * and user, and the product and measure both as string ids and as loaded objects. It has only
 * getters and setters, so nothing keeps each id and its object in agreement.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;
import java.util.Date;

public class ShoppingCaritem implements Serializable {
	/**
	 * Primitive int, so an unset line reads 0, and nothing here stops negative counts.
	 */
	private int count;// 选择购买数量
	private Date addDate;
	private String zhekou;
    /**
     * Serializing a line also serializes this ProductItem and the measure object, so their classes
     * must be serializable or writing throws NotSerializableException.
     */
    private ProductItem item;
	private String belongShop;// 商品所属店铺
	private String belongShopName;// 店铺名称
	/**
	 * Unlike the other ids, which are strings, this one is an int defaulting to 0.
	 */
	private int id;
	private String belongUserId;// 商品所属用户id
	private String productId;// 商品id
	private String measureCartesianId;// 尺寸id
	private ProductMeasureCartesian measureCartensian;// 尺寸

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getBelongUserId() {
		return belongUserId;
	}

	public void setBelongUserId(String belongUserId) {
		this.belongUserId = belongUserId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public Date getAddDate() {
		return addDate;
	}

	public void setAddDate(Date addDate) {
		this.addDate = addDate;
	}

	public String getZhekou() {
		return zhekou;
	}

	public void setZhekou(String zhekou) {
		this.zhekou = zhekou;
	}

	public ProductItem getItem() {
		return item;
	}

	public void setItem(ProductItem item) {
		this.item = item;
	}

	public String getBelongShop() {
		return belongShop;
	}

	public void setBelongShop(String belongShop) {
		this.belongShop = belongShop;
	}

	public String getBelongShopName() {
		return belongShopName;
	}

	public void setBelongShopName(String belongShopName) {
		this.belongShopName = belongShopName;
	}

	public String getMeasureCartesianId() {
		return measureCartesianId;
	}

	public void setMeasureCartesianId(String measureCartesianId) {
		this.measureCartesianId = measureCartesianId;
	}

	public ProductMeasureCartesian getMeasureCartensian() {
		return measureCartensian;
	}

	public void setMeasureCartensian(ProductMeasureCartesian measureCartensian) {
		this.measureCartensian = measureCartensian;
	}

}
