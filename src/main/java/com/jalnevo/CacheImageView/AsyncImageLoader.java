package com.jalnevo.CacheImageView;

/**
 * The loader NetUtil shares app-wide. Nothing asks it to load yet: images go through
 * ygxx.owen.show.utils.ImageLoader.
 */
public class AsyncImageLoader {
}
