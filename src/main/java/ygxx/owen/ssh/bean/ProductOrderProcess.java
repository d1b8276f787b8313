/*
 * Carries just an order number, which is read through its single getter and never set here.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;

public class ProductOrderProcess implements Serializable {
	private String orderNo;

	public String getOrderNo() {
		return orderNo;
	}
}
