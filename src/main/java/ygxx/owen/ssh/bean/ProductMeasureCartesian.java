/*
 * Serializable bean with an Integer id, a BigDecimal price, an int stock count and a list of
 * ProductMeasurement entries, all read through getters only.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ProductMeasureCartesian implements Serializable {
	private Integer id;
	private BigDecimal price;
	private int stock;
	private List<ProductMeasurement> measurements;

	public Integer getId() {
		return id;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public int getStock() {
		return stock;
	}

	public List<ProductMeasurement> getMeasurements() {
		return measurements;
	}
}
