/*
 * Holds one shop's portion of an order: shop id, name and shopQq, its item lines, coupon list,
 * changeable entries, an address-to-coupon-ids map and three money doubles. Every member is a
 * plain getter or setter, so none of the totals is computed here, and callers must fill them and
 * keep them consistent.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SubOrderList implements Serializable {
	private List<CouponItem> couponlist;
	private Integer shopId;
	private List<OrderItemList> itemList;
	private String shopName;
	private String shopQq;
	private String str;

	public String getStr() {
		return str;
	}

	public void setStr(String str) {
		this.str = str;
	}

	/**
	 * The only collection created up front, so getChangeable is non-null until set to null, while
	 * couponlist, itemList and the address map start null.
	 */
	private List<OrderChangeable> changeable = new ArrayList<OrderChangeable>();

	private Map<Integer, List<Integer>> addressIdCouponIdsMap;// 邮寄地址和优惠券映射关系
	/**
	 * Stored as double, so sums built from these carry binary rounding, for example 0.1 + 0.2
	 * giving 0.30000000000000004; yunfei is not added into total by this class.
	 */
	private double total;
	private double shoptotal;
	private double yunfei;

	public double getYunfei() {
		return yunfei;
	}

	public double getShoptotal() {
		return shoptotal;
	}

	public void setYunfei(double yunfei) {
		this.yunfei = yunfei;
	}

	public void setShoptotal(double shoptotal) {
		this.shoptotal = shoptotal;
	}

	public double getTotal() {
		return total;
	}

	public void setTotal(double total) {
		this.total = total;
	}

	public List<CouponItem> getCouponlist() {
		return couponlist;
	}

	public void setCouponlist(List<CouponItem> couponlist) {
		this.couponlist = couponlist;
	}

	public Integer getShopId() {
		return shopId;
	}

	public void setShopId(Integer shopId) {
		this.shopId = shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopQq() {
		return shopQq;
	}

	public void setShopQq(String shopQq) {
		this.shopQq = shopQq;
	}

	public List<OrderItemList> getItemList() {
		return itemList;
	}

	public void setItemList(List<OrderItemList> itemList) {
		this.itemList = itemList;
	}

	public List<OrderChangeable> getChangeable() {
		return changeable;
	}

	public void setChangeable(List<OrderChangeable> changeable) {
		this.changeable = changeable;
	}

	public Map<Integer, List<Integer>> getAddressIdCouponIdsMap() {
		return addressIdCouponIdsMap;
	}

	public void setAddressIdCouponIdsMap(
			Map<Integer, List<Integer>> addressIdCouponIdsMap) {
		this.addressIdCouponIdsMap = addressIdCouponIdsMap;
	}

}
