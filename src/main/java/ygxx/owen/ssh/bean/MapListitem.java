/*
 * Groups one shop's confirmed order lines for checkout: key is the shop and value is the list of
 * lines. The order total, chosen freight total and coupon data sit alongside them. Nothing here is
 * computed, so callers must keep toTal and yunfeitoTal consistent with value.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;
import java.util.List;

public class MapListitem implements Serializable {

	private ShopItem key;
	/**
	 * Starts at 0 and changes only through setPosition.
	 */
	private int position=0;
	private double toTal;
	private double  yunfeitoTal;//订单所选邮费
	private List<SureOrderneasureitem> value;
	/**
	 * mp and mpCoupons are separate arrays, and nothing here ties their lengths or index order.
	 * Code pairing mp[i] with mpCoupons[i] must fill both together.
	 */
	private String []mp;//按商铺下需要优惠券使用的购物车(可多个)
	private ProductCoupon [] mpCoupons;
	private ProductCoupon mCoupon=null;
	
	public ProductCoupon getmCoupon() {
		return mCoupon;
	}
	public void setmCoupon(ProductCoupon mCoupon) {
		this.mCoupon = mCoupon;
	}
	public String[] getMp() {
		return mp;
	}
	public void setMp(String[] mp) {
		this.mp = mp;
	}
	public ProductCoupon[] getMpCoupons() {
		return mpCoupons;
	}
	public void setMpCoupons(ProductCoupon[] mpCoupons) {
		this.mpCoupons = mpCoupons;
	}
	
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public ShopItem getKey() {
		return key;
	}
	public void setKey(ShopItem key) {
		this.key = key;
	}
	/**
	 * @return the value
	 */
	public List<SureOrderneasureitem> getValue() {
		return value;
	}
	/**
	 * @param value the value to set
	 */
	public void setValue(List<SureOrderneasureitem> value) {
		this.value = value;
	}
	/**
	 * @return the toTal
	 */
	public double getToTal() {
		return toTal;
	}
	/**
	 * @param toTal the toTal to set
	 */
	public void setToTal(double toTal) {
		this.toTal = toTal;
	}
	/**
	 * @return the yunfeitoTal
	 */
	public double getYunfeitoTal() {
		return yunfeitoTal;
	}
	/**
	 * @param yunfeitoTal the yunfeitoTal to set
	 */
	public void setYunfeitoTal(double yunfeitoTal) {
		this.yunfeitoTal = yunfeitoTal;
	}
	
}
