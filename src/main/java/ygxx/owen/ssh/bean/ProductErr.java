/*
 * Serializable bean holding a reply's errcode and errMsg; Feedbackitem extends it unchanged.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;

public class ProductErr implements Serializable {
	private int errcode;
	private String errMsg;

	public int getErrcode() {
		return errcode;
	}

	public String getErrMsg() {
		return errMsg;
	}
}
