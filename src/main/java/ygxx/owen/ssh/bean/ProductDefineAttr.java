/*
 * Serializable bean with no fields or methods of its own.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;

public class ProductDefineAttr implements Serializable {
}
