/*
 * Holds a special item's title, template, name, description, add time, image URL, platform number
 * and owning shop.
 */
package ygxx.owen.ssh.bean;

import java.util.Date;

public class ProductSpecialitem {

	private int id;
	private String title;
	private String template;
	private String name;
	private String description;
	private Date addTime;
	private String imageUrl;
	private String platformNo;
	private String belongShopId;
	private String belongShopName;
}
