/*
 * Creates one process-wide fixed pool of five threads on the first getInstance call, and addTask
 * queues each task until a thread is free.
 */
package com.lornera.elementlib.model;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 共用的執行緒池，所有連線工作都在這裡執行
 */
public class ThreadPoolManager {
	private static final int POOL_SIZE = 5;
	private static ThreadPoolManager instance;
	private final ExecutorService pool;

	private ThreadPoolManager() {
		final AtomicInteger count = new AtomicInteger();
		pool = Executors.newFixedThreadPool(POOL_SIZE, new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				// Threads are named ThreadPoolManager-1, -2 and so on, and are daemons so they do
				// not keep the JVM alive.
				Thread thread = new Thread(r, "ThreadPoolManager-" + count.incrementAndGet());
				thread.setDaemon(true);
				return thread;
			}
		});
	}

	/**
	 * Synchronized so that concurrent first calls build only one pool.
	 */
	public static synchronized ThreadPoolManager getInstance() {
		if (instance == null) {
			instance = new ThreadPoolManager();
		}
		return instance;
	}

	public void addTask(Runnable task) {
		pool.execute(task);
	}
}
