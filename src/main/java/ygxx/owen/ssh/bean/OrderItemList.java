/*
 * Serializable bean for one line of an order: the cart item id, name, icon, measures, unit price,
 * count and line amount, with money as BigDecimal. couponId is the only field with a setter.
 * Callers can change the chosen coupon id, while coupon, the changeable list and the other fields
 * stay as they were set.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class OrderItemList implements Serializable {
	private int carItemId;
	private String name;
	private String icon;
	private String measures;
	private BigDecimal price;
	private int count;
	private BigDecimal amount;
	/**
	 * Boxed Integer, so it can hold null as well as an id.
	 */
	private Integer couponId;
	/**
	 * A CouponItem, whose getStr returns its own label rather than the one ProductCoupon builds.
	 */
	private CouponItem coupon;
	private List<ItemChangeable> changeable;

	public int getCarItemId() {
		return carItemId;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public String getMeasures() {
		return measures;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public int getCount() {
		return count;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public Integer getCouponId() {
		return couponId;
	}

	public void setCouponId(Integer couponId) {
		this.couponId = couponId;
	}

	public CouponItem getCoupon() {
		return coupon;
	}

	public List<ItemChangeable> getChangeable() {
		return changeable;
	}
}
