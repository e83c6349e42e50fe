package com.melnenix.pebbles.meta;

import com.melnenix.pebbles.util.FileAwareInputStreamFilter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.codec.binary.Base64;

public class HashFilterInputStream extends FileAwareInputStreamFilter {
	private MessageDigest digest;
	private boolean isClosed = false;
	private String cacheKey = null;
	private String keyTransformPattern = null;
	/**
	 * Outer map is keyed by walk, inner map by file path to Base64 digest; plain HashMap guarded
	 * only in the synchronized methods.
	 */
	private static Map<Object,Map<String,String>> cacheCache = new HashMap<Object,Map<String,String>>();

	public HashFilterInputStream(InputStream in, File f, String cacheKey, String keyTransformPattern) {
		super(in,f);
		this.cacheKey = cacheKey;
		this.keyTransformPattern = keyTransformPattern;
		try {
			this.digest = MessageDigest.getInstance("SHA");
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("Error creating filter stream for generating file hash.", e);
		}
	}

	@Override
	public int read() throws IOException {
		int read = super.read();
		if ( read > -1 ) {
			digest.update((byte)read);
		}
		return read;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		// FilterInputStream.read(byte[]) comes here too, so the bytes are digested once.
		int read = super.read(b, off, len);
		if ( read > -1 ) {
			// Only the bytes actually read are digested, so a short read leaves the digest
			// correct.
			digest.update(b, off, read);
		}
		return read;
	}

	@Override
	public void close() throws IOException {
		// The digest is stored once even if close is called repeatedly; it covers only bytes read,
		// so a stream not read to the end gives a partial hash.
		super.close();
		if ( !isClosed ) {
			isClosed = true;
			String hash = Base64.encodeBase64String(digest.digest());
			String realKey = this.file.getAbsolutePath();
			if ( keyTransformPattern != null ) {
				// Removes the first temp-directory marker so the key matches the path seen after
				// extraction.
				realKey = realKey.replaceFirst(keyTransformPattern, "");
			}
			getCache(this.cacheKey).put(realKey, hash);
		}
	}

	protected synchronized static void clearCache(Object key) {
		Map<String,String> cache = cacheCache.remove(key);
		if ( cache != null ) {
			cache.clear();
		}
	}

	/**
	 * If passed in key is not in local cache, one is created and added to the base cache
	 * 
	 * @param key
	 */
	protected synchronized static Map<String,String> getCache(Object key) {
		// Read and created under the class lock, so two threads never install different maps for
		// one key.
		Map<String,String> cache = cacheCache.get(key);
		if ( cache == null ) {
			cache = new ConcurrentHashMap<String,String>();
			cacheCache.put(key, cache);
		}
		return cache;
	}
}
