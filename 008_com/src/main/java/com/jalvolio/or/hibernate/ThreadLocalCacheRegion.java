/*
 * Gives each thread a cache region name from a shared pool. The first get on a thread reuses a
 * released name, or makes a new "TL-CACHE-REGION-" plus counter name, and keeps it for that thread
 * until release puts it back in the pool. A name can therefore pass between threads over time. The
 * pool and the counter change only under the class lock.
 */
package com.jalvolio.or.hibernate;

import java.util.LinkedList;

class ThreadLocalCacheRegion {
	
	/**
	 * Increments only inside the synchronized block, so new names never repeat; the first one is
	 * "TL-CACHE-REGION-1".
	 */
	private static volatile int regionId = 1;
	private static final LinkedList<ThreadLocalCacheRegion> regions = new LinkedList<ThreadLocalCacheRegion>();
	private static final ThreadLocal<ThreadLocalCacheRegion> currentRegion = new ThreadLocal<ThreadLocalCacheRegion>();

	private static final String CACHE_REGION_PREFIX = "TL-CACHE-REGION-";
	
	private String regionName = null;

	private ThreadLocalCacheRegion(String regionName) {
		this.regionName = regionName;
	}
	
	public static boolean hasThreadLocalCache() {
		if (currentRegion.get() != null) {
			return true;
		} else {
			return false;
		}
		
	}
	public static String get() {
		ThreadLocalCacheRegion region = currentRegion.get();
		if (region == null) {
			synchronized (ThreadLocalCacheRegion.class) {
				if (regions.isEmpty() != true) {
					// take a released region out of the pool so no other thread gets it
					region = regions.removeFirst();
				} else {
					region = new ThreadLocalCacheRegion(CACHE_REGION_PREFIX + regionId++);
				}
				currentRegion.set(region);
			}
		}
		return region.regionName;
	}
	
	/**
	 * Does nothing when this thread holds no region; after a release, the next get may return a
	 * different name.
	 */
	public static void release() {
		ThreadLocalCacheRegion region = currentRegion.get();
		if (region != null) {
			synchronized(ThreadLocalCacheRegion.class) {
				currentRegion.set(null);
				regions.add(region);
			}
		}
	}

	private static String getProperty(String propName, String defaultValue) {
		return System.getProperty("hibernate.thread.local.cache." + propName, defaultValue);
	}
	
}
