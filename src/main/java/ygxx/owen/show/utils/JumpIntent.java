/*
 * Holds a shared integer code for jumping to the shopping cart screen.
 */
package ygxx.owen.show.utils;

public class JumpIntent {
	//跳转到购物车
	public static int JUMP_SHOPCAR = 0x003;
}
