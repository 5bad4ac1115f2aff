/*
 * Creates the default ManagedExecutor lazily, with five core threads, five maximum threads and a 5
 * ms keep-alive. Each pool field has its own lock object, and holding defaultPoolLock during the
 * null check ensures that concurrent first calls create only one default pool.
 */
package com.quarolin.magicsales.util;

import java.util.HashMap;
import java.util.Map;

public class ThreadPools {

	private static ManagedExecutor defaultPool = null;
	private static Object defaultPoolLock = new Object();

	private static ManagedExecutor singlePool = null;
	private static Object singlePoolLock = new Object();
	
	private static ManagedExecutor cachedPool = null;
	private static Object cachedPoolLock = new Object();

	private static Map<String, ManagedExecutor> poolsByName = new HashMap<String, ManagedExecutor>();
	private static Object poolsMapLock = new Object();

	public static ManagedExecutor getDefaultPool() {
		synchronized (defaultPoolLock) {
			if (defaultPool == null) {
				defaultPool = new ManagedExecutor(5, 5, 5L);
			}
			return defaultPool;
		}
	}

}
