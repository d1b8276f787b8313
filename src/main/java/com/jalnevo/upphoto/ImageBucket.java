/*
 * Holds a folder name, its ImageItem list and a count starting at zero.
 */
package com.jalnevo.upphoto;

import java.util.List;

/**
 * 相册类
 */
public class ImageBucket {
	public int count = 0;
	/** 文件夹名称 **/
	public String bucketName;
	/** 相册文件夹底下的图片列表 **/
	public List<ImageItem> imageList;
}
