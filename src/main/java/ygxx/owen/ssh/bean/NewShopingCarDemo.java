/*
 * Wraps a single ProductShoppingCar entry in a Serializable holder with one getter and setter.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;

public class NewShopingCarDemo implements Serializable {
	private ProductShoppingCar  shopCarItem ;

	public ProductShoppingCar getShopCarItem() {
		return shopCarItem;
	}

	public void setShopCarItem(ProductShoppingCar shopCarItem) {
		this.shopCarItem = shopCarItem;
	}
}
