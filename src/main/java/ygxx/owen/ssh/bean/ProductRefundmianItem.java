/*
 * Groups one refund request with a shop QQ string, a service QQ string and a TimeIntervalutil
 * instance so they travel together; it only stores and returns these four references, with no
 * checks or derived values.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;

public class ProductRefundmianItem implements Serializable{

	private ProductRefundItem refund;
	private String shopQq;
	private TimeIntervalutil timeIntervalUtil;
	private String serviceQq;
	public String getShopQq() {
		return shopQq;
	}
	public void setShopQq(String shopQq) {
		this.shopQq = shopQq;
	}
	public ProductRefundItem getRefund() {
		return refund;
	}
	public TimeIntervalutil getTimeIntervalUtil() {
		return timeIntervalUtil;
	}
	public String getServiceQq() {
		return serviceQq;
	}
	public void setRefund(ProductRefundItem refund) {
		this.refund = refund;
	}
	public void setTimeIntervalUtil(TimeIntervalutil timeIntervalUtil) {
		this.timeIntervalUtil = timeIntervalUtil;
	}
	public void setServiceQq(String serviceQq) {
		this.serviceQq = serviceQq;
	}
	
	
}
