/*
 * Serializable bean holding a title, a description and a list of Findproductitem2 entries, all
 * read through getters with no setters.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;
import java.util.List;

public class Findproductitem implements Serializable {
	private String title;
	private String description;
	private List<Findproductitem2> items;

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public List<Findproductitem2> getItems() {
		return items;
	}
}
