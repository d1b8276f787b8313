/*
 * Serializable bean pairing an int count with a BigDecimal amount and a further amount kept as
 * text, read through getters only.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class FreightMapitem implements Serializable {
	private int number;
	private BigDecimal amount;
	private String moreAmount;

	public int getNumber() {
		return number;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public String getMoreAmount() {
		return moreAmount;
	}
}
