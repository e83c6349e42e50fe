package com.jalvolio.security.sso.utils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption and decryption of byte ary using AES cipher. An instance may be shared by threads: its
 * one cipher serves one call at a time.
 * 
 */
public class SimpleAES{
	
	private static final String AES = "AES";
	private SecretKeySpec secretKeySpec = null;
	private Cipher cipher = null;

	public SimpleAES() {
		try{
			init();
		}
		catch (Exception e){
			throw new RuntimeException (e);
		}
	}

	private void init() throws NoSuchAlgorithmException, NoSuchPaddingException  {

		// Using a consistent seed so that we always get the
		// same key.
		byte[] rawKey = null;		
		KeyGenerator keyGenerator = KeyGenerator.getInstance(AES);
		SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
		byte[] seed = "REPLACE_WITH_SECRET_SEED".getBytes();
		secureRandom.setSeed(seed);
		keyGenerator.init(128, secureRandom);
		SecretKey secretKey = keyGenerator.generateKey();
		rawKey = secretKey.getEncoded();
		
		cipher = Cipher.getInstance( AES );
		secretKeySpec =  new SecretKeySpec(rawKey, AES);
	}

	public synchronized byte[] encrypt(byte[] byteAry) throws
	BadPaddingException, IllegalBlockSizeException,	InvalidKeyException {
		cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
		return cipher.doFinal(byteAry);
	}

	public synchronized byte[] decrypt(byte[] byteAry) throws
	BadPaddingException, IllegalBlockSizeException, InvalidKeyException
	{
		cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
		return cipher.doFinal(byteAry);
	}
}
