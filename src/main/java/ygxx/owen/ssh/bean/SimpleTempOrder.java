/*
 * Groups a pending order's address list, its per-shop sub-order entries and the coupons picked,
 * keyed by Integer, with no logic beyond getters and setters.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleTempOrder implements Serializable {
	private List<ProductOrderAddress> addressList;
	private List<SubOrderList> subOrderList;// 商铺列表
	/**
	 * Starts empty, so getCouponMap returns non-null unless the setter is given null; the two
	 * lists start null.
	 */
	private Map<Integer, CouponItem> couponMap = new HashMap<Integer, CouponItem>();// 选择的优惠券

	public List<ProductOrderAddress> getAddressList() {
		return addressList;
	}

	public Map<Integer, CouponItem> getCouponMap() {
		return couponMap;
	}

	public List<SubOrderList> getSubOrderList() {
		return subOrderList;
	}

	public void setAddressList(List<ProductOrderAddress> addressList) {
		this.addressList = addressList;
	}

	public void setCouponMap(Map<Integer, CouponItem> couponMap) {
		this.couponMap = couponMap;
	}

	public void setSubOrderList(List<SubOrderList> subOrderList) {
		this.subOrderList = subOrderList;
	}

}
