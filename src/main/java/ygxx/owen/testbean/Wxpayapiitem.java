/*
 * Plain holder for six payment-request Strings, filled through setters after the no-argument
 * constructor and read back through matching getters. No value is checked or derived here.
 */
package ygxx.owen.testbean;

public class Wxpayapiitem {
	private String appId;
	private String partnerId;
	private String prepay_id;
	private String nonceStr;
	private String timeStamp;
	private String paySign;

	public Wxpayapiitem() {
	}

	public void setappid(String appId) {
		this.appId = appId;
	}

	public String getappid() {
		return appId;
	}

	public void setpartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public String getpartnerId() {
		return partnerId;
	}

	/**
	 * The setter and getter names do not all match the fields: prepay_id is read with getprepayId,
	 * and paySign is written with setsign and read with getsign.
	 */
	public void setprepay_id(String prepay_id) {
		this.prepay_id = prepay_id;
	}

	public String getprepayId() {
		return prepay_id;
	}

	public void setnonceStr(String nonceStr) {
		this.nonceStr = nonceStr;
	}

	public String getnonceStr() {
		return nonceStr;
	}

	public void settimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String gettimeStamp() {
		return timeStamp;
	}

	public void setsign(String paySign) {
		this.paySign = paySign;
	}

	public String getsign() {
		return paySign;
	}
}
