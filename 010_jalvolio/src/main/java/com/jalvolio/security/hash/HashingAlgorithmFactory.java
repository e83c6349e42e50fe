/*
 * Maps an algorithm name to a HashingAlgorithm through one shared factory instance returned by
 * getInstance. The four built-in names match case-insensitively. Any other name is taken as a
 * class name and instantiated reflectively.
 */
package com.jalvolio.security.hash;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.util.ClassUtil;

public class HashingAlgorithmFactory {

	private static HashingAlgorithmFactory s_instance = new HashingAlgorithmFactory();


	private HashingAlgorithmFactory() {
	}

	
	public static HashingAlgorithmFactory getInstance() {
		return s_instance;
	}

	public HashingAlgorithm createHashingAlgorithm(String name) {
		if (name.equalsIgnoreCase(StandardHashingAlgorithm.SHA1))
			return StandardHashingAlgorithm.createSHA1();
		else if (name.equalsIgnoreCase(StandardHashingAlgorithm.MD2))
			return StandardHashingAlgorithm.createMD2();
		else if (name.equalsIgnoreCase(StandardHashingAlgorithm.MD5))
			return StandardHashingAlgorithm.createMD5();
		else if (name.equalsIgnoreCase(HMacSHA1HashingAlgorithm.HMacSHA1))
			return HMacSHA1HashingAlgorithm.createHMacSHA1();


		// Non-matching names fall through to here, e.g. "sha1" without the hyphen. A loaded class
		// that is not a HashingAlgorithm fails the cast with ClassCastException.
		try {
			return (HashingAlgorithm)ClassUtil.newInstance(name);
		}
		catch (RMException e) {
			throw new RMRuntimeException(e);
		}
	}

}
