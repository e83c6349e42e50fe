package com.jalvolio.or.hibernate;

import java.util.LinkedList;

/**
 * Provides a cache region name per thread, so that objects cached in that region are cached only for the
 * duration of the current thread's use of it.
 *
 * This class provides no capabilities to explicitly manage the cache for the current thread (for instance, per-thread cache flushes
 * or cache evictions).
 *
 * A released ThreadLocalCacheRegion will be pulled from a free list if one exists, rather than instantiating a new region object
 * from scratch each time.  This ensures that the number of ThreadLocalCacheRegion objects that exist at any time is
 * minimized.
 */
class ThreadLocalCacheRegion {
	/**
	 * The counter is incremented only inside the class lock, so names stay unique. Volatile does
	 * not make ++ atomic on its own.
	 */
	private static volatile int regionId = 1;
	/**
	 * Free list of released regions, guarded by the class monitor.
	 */
	private static final LinkedList<ThreadLocalCacheRegion> regions = new LinkedList<ThreadLocalCacheRegion>();
	private static final ThreadLocal<ThreadLocalCacheRegion> currentRegion = new ThreadLocal<ThreadLocalCacheRegion>();

	private static final String CACHE_REGION_PREFIX = "TL-CACHE-REGION-";
	private String regionName = null;

	private ThreadLocalCacheRegion(String regionName) {
		this.regionName = regionName;
	}

	/**
	 * Indicates whether or not the current thread is using a thread local cache
	 */
	public static boolean hasThreadLocalCache() {
		// True only between get and release on this thread.
		return currentRegion.get() != null;
	}

	/**
	 * Returns a name to use for the cache region for the current thread.  This name will be unique at any given time among all other
	 * active cache regions.  Regions which are not currently assigned to any thread may be assigned to a new thread by this method.
	 */
	public static String get() {
		// the first call for a thread either creates a new region or gets an existing one from the free list
		ThreadLocalCacheRegion region = currentRegion.get();
		if (region == null) {
			// The thread-local read needs no lock. Only the shared free list and the counter do.
			synchronized (ThreadLocalCacheRegion.class) {
				if (!regions.isEmpty()) {
					region = regions.removeFirst();
				} else {
					// For example, the first new region is named "TL-CACHE-REGION-1".
					region = new ThreadLocalCacheRegion(CACHE_REGION_PREFIX + regionId++);
				}
				currentRegion.set(region);
			}
		}
		return region.regionName;
	}

	/**
	 * Releases a cache region that exists for the current thread.  Calling this method allows the cache region name for the current
	 * thread to be reassigned to another thread at some point in the future.
	 */
	public static void release() {
		// the current thread's region is returned to the free list
		ThreadLocalCacheRegion region = currentRegion.get();
		// Releasing twice is harmless: the second call sees null and does nothing.
		if (region != null) {
			synchronized (ThreadLocalCacheRegion.class) {
				// Cleared before the region is pooled, so a region never belongs to two threads at
				// once.
				currentRegion.set(null);
				regions.add(region);
			}
		}
	}

	/**
	 * Reads system properties under the "hibernate.thread.local.cache." prefix.
	 */
	private static String getProperty(String name, String defaultValue) {
		return System.getProperty("hibernate.thread.local.cache." + name, defaultValue);
	}
}
