/*
 * Shares one fixed pool of 20 threads that callers submit background work to.
 */
package ygxx.owen.show.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {
/**
 * 线程池
 */
	public final static ExecutorService executorService =  Executors.newFixedThreadPool(20);
}
