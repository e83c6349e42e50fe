/*
 * Keeps short-lived verification codes in a concurrent map keyed by code. Each entry records the
 * approval code it belongs to, an expiry time and a failed-attempt count. An entry expires the
 * configured number of minutes after it is added. Every constructor starts a background thread
 * that removes expired entries, sleeps for that interval and reads the setting again on each
 * round. Callers look codes up directly, find one by approval code, count failures by prefix, or
 * drop every code sharing a prefix.
 */
package com.jalvolio.app.auth;

import com.jalvolio.config.ApplicationProperties;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class VerificationCodeCache implements Serializable {
	private static final long serialVersionUID = 1L;

	private Map<String,CacheEntry> cache;
	private int expirationTime;
	/**
	 * In milliseconds: a setting of 20 minutes gives 20 * 60 * 1000 = 1,200,000.
	 */
	long delay;
	
	public VerificationCodeCache() {
		cache = new ConcurrentHashMap<String,CacheEntry>();
		expirationTime = ApplicationProperties.getExternalAuthVerificationCodeExpiration();
		delay = expirationTime * 60 * 1000; 
		new ExpiryEntryCleanupThread().start();
	}
	
	public void add(String smsCode, String approvalToken) {
		// The expiry is fixed when the entry is added, so a later change to the setting affects
		// only new entries.
		add(new CacheEntry(smsCode, approvalToken, System.currentTimeMillis() + delay));
	}
	
	protected void add(CacheEntry cacheEntry) {
		// Adding a code that is already present replaces its entry and resets its failure count to
		// zero.
		cache.put(cacheEntry.getCode(), cacheEntry);
	}
	
	public void remove(String code) {
		cache.remove(code);
	}

	public void removeCacheEntryWithPrefix(String prefix)
	{
		Set<String> tobeRemoved = new HashSet<String>();

		for(String key : cache.keySet())
		{
			if(key.startsWith(prefix))
			{
				tobeRemoved.add(key);
			}
		}
		
		Iterator<String> itr = tobeRemoved.iterator();
		while(itr.hasNext())
		{
			cache.remove(itr.next());
		}
	}
	
	public CacheEntry get(String code) {
		return cache.get(code);
	}

	/**
	 * Counts a failed verification against the codes beginning with prefix and its dash; returns the
	 * highest count among them, or 0 when no code has that prefix.
	 */
	public synchronized int countFailedAttempt(String prefix) {
		int failedAttempts = 0;
		for (CacheEntry cacheEntry : cache.values()) {
			// Matches the prefix followed by a dash, so "1505" matches "1505-421099" but not
			// "15051-000001". Entries with counts 1 and 3 become 2 and 4, and 4 is returned. The
			// method is synchronized so concurrent calls do not lose increments.
			if (cacheEntry.getCode().startsWith(prefix + "-")) {
				failedAttempts = Math.max(failedAttempts, ++cacheEntry.failedAttempts);
			}
		}
		return failedAttempts;
	}
	
	public String getCode(String approvalCode) {
		Collection<CacheEntry> values = cache.values();
		
		for(CacheEntry cacheEntry : values) {
			// A linear scan that returns the first match. If several entries share an approval
			// code, the one returned depends on the map's iteration order.
			if(approvalCode.equalsIgnoreCase(cacheEntry.getApprovalCode())) {
				return cacheEntry.getCode();
			}
		}

		return null;
	}
	
    public void removeExpiredEntries() {
		long currentTime = System.currentTimeMillis();
		Set<String> tobeRemoved = new HashSet<String>();
		for(String key : cache.keySet()) {
			CacheEntry entry = cache.get(key);
			// An entry whose expiry equals the current time survives until the next sweep.
			if(entry != null && (entry.getExpiry() - currentTime) < 0) {
				tobeRemoved.add(key);
			}
		}
		
		Iterator<String> itr = tobeRemoved.iterator();
		while(itr.hasNext()) {
			cache.remove(itr.next());
		}
    }

    class ExpiryEntryCleanupThread extends Thread {
        public void run() 
        {
            while (true) 
            {
                removeExpiredEntries();
                
                // The setting is read again on every round, so a change alters the next sleep and
                // new entries' lifetimes.
                expirationTime = ApplicationProperties.getExternalAuthVerificationCodeExpiration();
                delay = expirationTime * 60 * 1000; 
                
                try 
                {
                    Thread.sleep(delay);
                } 
                catch (InterruptedException ie) 
                {
                }
            }
        }
    }
    
	public class CacheEntry {
		private String code;
		private String approvalCode;
		private long expiry;
		/**
		 * Changed only by countFailedAttempt, under the cache's lock.
		 */
		private int failedAttempts;
		
		public CacheEntry(String code, String approvalToken, long expiry) {
			this.code = code;
			this.approvalCode = approvalToken;
			this.expiry = expiry;
		}

		public String getCode() {
			return code;
		}

		public String getApprovalCode() {
			return approvalCode;
		}

		public long getExpiry() {
			return expiry;
		}
		
	}
	
	/**
	 * Prints whether Test1 is gone two minutes later; the result depends on the configured expiry
	 * and when the cleanup thread wakes.
	 */
	public static void main(String argv[]) throws Exception {
		VerificationCodeCache cache = new VerificationCodeCache();
		
		cache.add("Test1", "Test1a");
		cache.add("Test2", "Test1b");
		cache.add("Test3", "Test1c");
		cache.add("Test4", "Test1d");
		cache.add("Test5", "Test1e");
		
		CacheEntry smsCacheEntry = cache.get("Test1");
		System.out.println(smsCacheEntry.getApprovalCode());
		Thread.sleep(1000 * 60 * 2);
		
		smsCacheEntry = cache.get("Test1");
		System.out.println(smsCacheEntry == null);
		
		System.exit(0);
	}
}
