/*
 * A numbered, named type that can nest, since children holds further ProductTypes to any depth.
 * getChildren returns that very list, which may be null.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;
import java.util.List;

public class ProductTypes implements Serializable {
	private int id;
	private String name;
	private List<ProductTypes> children;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<ProductTypes> getChildren() {
		return children;
	}
}
