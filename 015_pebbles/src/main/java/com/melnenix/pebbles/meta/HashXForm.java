/*
 * Computes a Base64 digest of one file's contents. It takes the digest from a prepopulated map
 * keyed by absolute path when one is present, and leaves directories without a hash. apply returns
 * the file itself in both cases.
 */
package com.melnenix.pebbles.meta;

import com.melnenix.pebbles.xform.BaseXform;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;

public class HashXForm extends BaseXform {
	private final MessageDigest digest;
	private String hash;
	private Map<String,String> hashCache = null;
	private static final int MAX_READ_BUFFER_SIZE = 25 * 1024 * 1024;

	/**
	 * 
	 * @param f
	 * @param algorithm
	 * @param hashCache a prepopulated map of file names to hash signatures, none will be calculated if it can be found here
	 * @throws NoSuchAlgorithmException
	 */
	public HashXForm(File f, String algorithm, Map<String,String> hashCache) throws NoSuchAlgorithmException {
		super(f);
		this.digest = MessageDigest.getInstance(algorithm);
		this.hashCache = hashCache;
	}

	public File apply() 
	{
		if ( artifact.isDirectory() ) {
			hash = null;
			return artifact;
		}
		String artifactPath = artifact.getAbsolutePath();
		//check cache
		if ( hashCache != null ) {
			hash = this.hashCache.get(artifactPath);
		}
		// On a cache miss the whole file is read and digested, with a buffer sized to the file.
		if ( hash == null ) {
			InputStream in = null;
			try {	
				long fileSize = artifact.length();
				// The buffer is the file size capped at 25 MiB: a 10240-byte file gets 10240 bytes
				// and a 104857600-byte file gets 26214400. Zero length keeps 2048, and sizes above
				// Integer.MAX_VALUE use the cap.
				int buffSize = 2048;
				if ( fileSize > (long)Integer.MAX_VALUE ) {
					buffSize = MAX_READ_BUFFER_SIZE;
				} else if ( fileSize > 0 ) {
					buffSize = (int)Math.min(MAX_READ_BUFFER_SIZE, fileSize);
				}
				byte[] buff = new byte[buffSize];
				in = new FileInputStream(artifact);
				int read = -1;
				while ((read = in.read(buff, 0, buffSize)) > -1) { //note: fewer bytes read than requested does not indicate EOF
					digest.update(buff, 0, read);
				}
				// digest() resets the MessageDigest, so the instance starts clean afterwards.
				hash = Base64.encodeBase64String(digest.digest());
			} catch (IOException ioe) { 
				// Read failures surface as unchecked exceptions carrying the path.
				throw new RuntimeException("Error hashing ["+artifactPath+"]", ioe); 
			} finally {
				if ( in != null ) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return this.artifact;
	}

	public String getHash() {
		return this.hash;
	}
}
