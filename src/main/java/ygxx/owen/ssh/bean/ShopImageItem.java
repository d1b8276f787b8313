package ygxx.owen.ssh.bean;

/**
 * A shop banner image, the same shape as a product image.
 */
public class ShopImageItem extends ProductImageItem {
}
