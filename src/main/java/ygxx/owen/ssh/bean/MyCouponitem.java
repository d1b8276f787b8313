/*
 * Records one coupon held by a user: who got it and when, whether and when it was used, its valid
 * date range, and optionally the CouponItem it refers to. It is a Serializable bean whose
 * accessors store and return values without any checks.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;
import java.util.Date;

public class MyCouponitem implements Serializable {
	/**
	 * id, couponId and gotUserId are primitive ints, so unset values read 0 rather than null.
	 */
	private int id;// 自增Id
	private Date gotDate;// 获得时间
	/**
	 * couponId and the nested coupon field are set independently. Nothing here makes coupon match
	 * couponId, so set both from the same source.
	 */
	private int couponId;// 优惠ID
	private String couponName;// 优惠名字-
	private String remark;// 备注
	private int gotUserId;// 用户ID
	private String gotUserName;// 获得账号
	/**
	 * isUsed and isEnable are strings whose values this class does not restrict, so compare them
	 * against the exact codes that were written.
	 */
	private String isUsed;// 是否使用
	private Date usedDate;// 使用日期
	/**
	 * The Date getters return the stored objects themselves, so mutating a returned date changes
	 * this record. No check that a date falls between couponStartDate and couponEndDate is done
	 * here.
	 */
	private Date couponStartDate;// 起始日期-同表一
	private Date couponEndDate;// 结束日期-同表一
	private String helperId;// 助手ID
	private String isEnable;// 是否可用
	private String couponHelperCount;// 下载数量
	private String couponNo;// 优惠号

	private CouponItem coupon;//优惠券

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Date getGotDate() {
		return gotDate;
	}

	public void setGotDate(Date gotDate) {
		this.gotDate = gotDate;
	}

	public int getCouponId() {
		return couponId;
	}

	public void setCouponId(int couponId) {
		this.couponId = couponId;
	}

	public int getGotUserId() {
		return gotUserId;
	}

	public void setGotUserId(int gotUserId) {
		this.gotUserId = gotUserId;
	}

	public String getCouponName() {
		return couponName;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	public String getGotUserName() {
		return gotUserName;
	}

	public void setGotUserName(String gotUserName) {
		this.gotUserName = gotUserName;
	}

	public String getIsUsed() {
		return isUsed;
	}

	public void setIsUsed(String isUsed) {
		this.isUsed = isUsed;
	}

	public Date getUsedDate() {
		return usedDate;
	}

	public void setUsedDate(Date usedDate) {
		this.usedDate = usedDate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Date getCouponStartDate() {
		return couponStartDate;
	}

	public void setCouponStartDate(Date couponStartDate) {
		this.couponStartDate = couponStartDate;
	}

	public Date getCouponEndDate() {
		return couponEndDate;
	}

	public void setCouponEndDate(Date couponEndDate) {
		this.couponEndDate = couponEndDate;
	}

	public String getHelperId() {
		return helperId;
	}

	public void setHelperId(String helperId) {
		this.helperId = helperId;
	}

	public String getIsEnable() {
		return isEnable;
	}

	public void setIsEnable(String isEnable) {
		this.isEnable = isEnable;
	}

	public String getCouponHelperCount() {
		return couponHelperCount;
	}

	public void setCouponHelperCount(String couponHelperCount) {
		this.couponHelperCount = couponHelperCount;
	}

	public String getCouponNo() {
		return couponNo;
	}

	public void setCouponNo(String couponNo) {
		this.couponNo = couponNo;
	}

	public CouponItem getCoupon() {
		return coupon;
	}

	public void setCoupon(CouponItem coupon) {
		this.coupon = coupon;
	}
	
	
}
