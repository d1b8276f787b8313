/*
 * Declares an empty class with no fields or methods.
 */
package ygxx.owen.ssh.bean;

public class SureOrderValueitem {
}
