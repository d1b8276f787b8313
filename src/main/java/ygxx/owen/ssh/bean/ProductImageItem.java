/*
 * Serializable bean holding a single image path that can be both read and set.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;

public class ProductImageItem implements Serializable {
	private String imagePath;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
}
