/*
 * A saved favourite item with its id, name, icon and price. Only isChoose can be changed, either
 * through setChoose or directly because the field is public.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProductUserFavorite implements Serializable {
	/**
	 * Unlike itemId this is boxed, so it can be null when no id was given.
	 */
	private Integer id;
	private int itemId;
	private String itemName;
	private String itemIcon;
	/**
	 * BigDecimal keeps the price exact for sums, but a missing price leaves it null.
	 */
	private BigDecimal itemPrice;
	// Chosen on the collection screens; set there, not by the server.
	public boolean isChoose;

	public Integer getId() {
		return id;
	}

	public int getItemId() {
		return itemId;
	}

	public String getItemName() {
		return itemName;
	}

	public String getItemIcon() {
		return itemIcon;
	}

	public BigDecimal getItemPrice() {
		return itemPrice;
	}

	public boolean isChoose() {
		return isChoose;
	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}
}
