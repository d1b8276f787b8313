/*
 * Pairs a Shop with its list of ProductShoppingCar entries, grouping cart lines by shop; the list
 * is stored and returned as given, not copied.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;
import java.util.List;

public class NewShopingCarItem implements Serializable {
	private Shop shop;
	private List<ProductShoppingCar>shopCarItems;
	public Shop getShop() {
		return shop;
	}
	public void setShop(Shop shop) {
		this.shop = shop;
	}
	public List<ProductShoppingCar> getShopCarItems() {
		return shopCarItems;
	}
	public void setShopCarItems(List<ProductShoppingCar> shopCarItems) {
		this.shopCarItems = shopCarItems;
	}
}
