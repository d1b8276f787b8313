/*
 * Serializable bean with one description string; ProductInfoParameter unescapes it and shows it as
 * HTML.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;

public class ProductItemDescription implements Serializable {
	private String description;

	public String getDescription() {
		return description;
	}
}
