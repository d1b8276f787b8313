/*
 * A serializable type with no fields or methods, so it carries no data of its own.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;

public class SureOrderitem implements Serializable {
}
