/*
 * Holds one static AsyncImageLoader that other classes share instead of creating their own.
 */
package com.jalnevo.CacheImageView;

public class NetUtil {
	
	public static AsyncImageLoader asyncImageLoader=new AsyncImageLoader();
	
}
