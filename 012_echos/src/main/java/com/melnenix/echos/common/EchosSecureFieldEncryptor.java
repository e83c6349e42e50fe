package com.melnenix.echos.common;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

/**
 * Encrypts the values of secure fields (secure properties, host passwords) for storage. Encrypted
 * text starts with {@link #SECURE_PREFIX}; decrypt returns any other text unchanged, so plain and
 * encrypted values can be read alike.
 * <p>
 * The key is taken from the system property {@link #KEY_PROPERTY} (for the validation driver it
 * may come from installation.properties); without it, secure values can be neither written nor
 * read.
 */
public class EchosSecureFieldEncryptor {

	public static final String SECURE_PREFIX = "{secure}";
	public static final String KEY_PROPERTY = "echos.secure.field.key";

	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final String ALGORITHM = "AES/CBC/PKCS5Padding";
	private static final int IV_LENGTH = 16;

	public String encrypt(String value) {
		if (value == null) {
			return null;
		}
		try {
			byte[] iv = new byte[IV_LENGTH];
			// A fresh random IV on every call makes equal values encrypt to different text.
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance(ALGORITHM);
			cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
			byte[] encrypted = cipher.doFinal(value.getBytes(UTF8));
			// The stored layout is the 16 IV bytes followed by the ciphertext, Base64-encoded
			// after the prefix. For example, a 5-byte value pads to one 16-byte block, which gives
			// 32 bytes in all.
			byte[] all = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
			System.arraycopy(encrypted, 0, all, IV_LENGTH, encrypted.length);
			return SECURE_PREFIX + Base64.encodeBase64String(all);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException("Failed to encrypt secure field", e);
		}
	}

	public String decrypt(String value) {
		if (value == null || !value.startsWith(SECURE_PREFIX)) {
			return value;
		}
		try {
			byte[] all = Base64.decodeBase64(value.substring(SECURE_PREFIX.length()));
			// At least one cipher block must follow the IV, and 16 bytes or fewer cannot hold one.
			if (all.length <= IV_LENGTH) {
				throw new IllegalArgumentException("Malformed secure field value");
			}
			Cipher cipher = Cipher.getInstance(ALGORITHM);
			cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(all, 0, IV_LENGTH));
			return new String(cipher.doFinal(all, IV_LENGTH, all.length - IV_LENGTH), UTF8);
		} catch (GeneralSecurityException e) {
			// A wrong key usually shows up here as a padding failure, not as wrong text.
			throw new IllegalStateException("Failed to decrypt secure field (wrong key?)", e);
		}
	}

	private SecretKeySpec key() throws GeneralSecurityException {
		String keyText = System.getProperty(KEY_PROPERTY);
		if (keyText == null || keyText.length() == 0) {
			throw new IllegalStateException("No key for secure fields: set the system property " + KEY_PROPERTY);
		}
		// Any non-empty key text maps to a 16-byte AES key made of the first half of its SHA-256
		// digest. Changing the key text therefore makes earlier values unreadable.
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(keyText.getBytes(UTF8));
		return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
	}
}
