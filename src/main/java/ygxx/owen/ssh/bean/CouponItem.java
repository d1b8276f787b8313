package ygxx.owen.ssh.bean;

public class CouponItem extends ProductCoupon {
	private String str;

	/**
	 * The label the server sends, or the one a caller set, such as "不使用优惠券"; it replaces the
	 * label ProductCoupon builds.
	 */
	@Override
	public String getStr() {
		return str;
	}

	public void setStr(String str) {
		this.str = str;
	}
}
