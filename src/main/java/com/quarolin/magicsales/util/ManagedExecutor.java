/*
 * Wraps a ThreadPoolExecutor that is created on the first execute call and created again whenever
 * the previous one has been shut down. execute is synchronized, so concurrent first calls share
 * one pool. Null tasks are ignored. Because the LinkedBlockingQueue is unbounded, the pool does
 * not grow past corePoolSize and extra tasks wait in the queue. The constructor is
 * package-private, so instances come from this package.
 */
package com.quarolin.magicsales.util;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ManagedExecutor {
	private ThreadPoolExecutor executor;
	private int corePoolSize;
	private int maxPoolSize;
	private long keepAliveMillis;
	ManagedExecutor(int corePoolSize, int maxPoolSize, long keepAliveMillis) {
		this.corePoolSize = corePoolSize;
		this.maxPoolSize = maxPoolSize;
		this.keepAliveMillis = keepAliveMillis;
	}

	public synchronized void execute(Runnable r) {
		if (r == null) {
			return;
		}
		if (executor == null || executor.isShutdown()) {
			executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize,
					keepAliveMillis, TimeUnit.MILLISECONDS,
					new LinkedBlockingQueue<Runnable>(),
					Executors.defaultThreadFactory(),
					new ThreadPoolExecutor.AbortPolicy());
		}
		executor.execute(r);
	}
}
