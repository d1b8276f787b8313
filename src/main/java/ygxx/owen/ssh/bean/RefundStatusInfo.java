/*
 * Carries a refund status: its name, a status text, a goods status text and a day limit, each set
 * and read through plain accessors.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;

public class RefundStatusInfo implements Serializable {

	private String statusName;
	private String statusStr;
	private String goodsStatusStr;
	/**
	 * An int, so an unset limit reads as 0, not null.
	 */
	private int daysLimit;

	public String getStatusName() {
		return statusName;
	}

	public String getStatusStr() {
		return statusStr;
	}

	public String getGoodsStatusStr() {
		return goodsStatusStr;
	}

	public int getDaysLimit() {
		return daysLimit;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public void setStatusStr(String statusStr) {
		this.statusStr = statusStr;
	}

	public void setGoodsStatusStr(String goodsStatusStr) {
		this.goodsStatusStr = goodsStatusStr;
	}

	public void setDaysLimit(int daysLimit) {
		this.daysLimit = daysLimit;
	}

}
