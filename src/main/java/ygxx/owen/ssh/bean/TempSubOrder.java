/*
 * Collects one shop's order items and keeps a running BigDecimal amount; add appends an item and
 * adds its buyerPayPrice, and getAmount reports the total at two decimals.
 */
package ygxx.owen.ssh.bean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TempSubOrder {
	private ProductShop shop;
	private List<ProductOrderItem> orderItemList = new ArrayList<ProductOrderItem>();
	private BigDecimal amount = new BigDecimal(0);

	public ProductShop getShop() {
		return shop;
	}

	public void setShop(ProductShop shop) {
		this.shop = shop;
	}

	public List<ProductOrderItem> getOrderItemList() {
		return orderItemList;
	}

	public void setOrderItemList(List<ProductOrderItem> orderItemList) {
		this.orderItemList = orderItemList;
	}

	/**
	 * Rounds only the returned value, so 1.004 + 1.004 is stored as 2.008 and returned as 2.01; a
	 * null amount is returned as null.
	 */
	public BigDecimal getAmount() {

		return this.amount == null ? null : this.amount.setScale(2,
				BigDecimal.ROUND_HALF_UP);
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public boolean add(ProductOrderItem orderItem) {
		this.amount = this.amount.add(orderItem.getBuyerPayPrice());
		return this.orderItemList.add(orderItem);
	}
}
