package com.melnenix.echos.license.fp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

/**
 * This class is used to read the payload portion of a file that has been signed
 * and encrypted. The signature is verified against the associated public key
 * when the payload stream is closed.
 */
public class FpReader extends FpUtilBase {

	/**
	 * Reads the payload portion of the ECHOS file specified, using the default
	 * public key found on the classpath.
	 * 
	 * @param inputFile
	 *            the file to read
	 * @return the decrypted properties
	 */
	public Properties readFpFile(File inputFile) throws IOException {
		// The key is copied from the classpath to a temporary file because loadKey reads only from
		// a File.
		File key = findKey(DEFAULT_PUBLIC_KEY_NAME);
		if (key == null)
			throw new IOException("No public key specified and could not locate default key ["
					+ FpUtilBase.DEFAULT_PUBLIC_KEY_NAME + "]");
		// Marks the copy for removal even if the read below throws before the explicit delete.
		key.deleteOnExit();
		Properties p = readFpFile(key, inputFile);
		key.delete();
		return p;
	}

	/**
	 * The expected layout is '{', a Base64 signature, '}', then Base64 AES ciphertext. Any failure
	 * here surfaces as a RuntimeException.
	 */
	public Properties readFpFile(final File publicKeyFile, final File inputFile) {
		InputStream in = new InputStream() {
			FileInputStream input = null;
			boolean firstRead = true;
			byte[] signature = null;
			byte[] decrypted = null;
			int ptr = 0;
			Cipher c = null;
			Signature sig = null;

			public int read() throws IOException {

				// The whole body is decoded and decrypted on the first call. Later calls only walk
				// the buffer.
				if (firstRead) {
					init();
					readSig();

					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					int read = -1;
					while ((read = input.read()) != -1) {
						bytes.write((byte) read);
					}

					byte[] encrypted = bytes.toByteArray();
					encrypted = Base64.decodeBase64(new String(encrypted, "UTF-8"));
					try {
						decrypted = c.doFinal(encrypted);
					} catch (Exception e) {
						throw new IOException("", e);
					}
					firstRead = false;
				}

				if (ptr < decrypted.length) {
					// Masking keeps bytes 0x80 to 0xFF positive, so -1 is returned only at the end
					// of data.
					return decrypted[ptr++] & 0xFF;
				}

				return -1;
			}

			public void close() throws IOException {
				super.close();
				try {
					sig.verify(signature);
				} catch (SignatureException e) {
					throw new IOException("", e);
				}
			}

			private void readSig() throws IOException {
				int read = -1;
				if (input.read() != '{') {
					throw new IllegalStateException("Unrecognized file format");
				}
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				// Reads up to '}' or end of file. With no closing brace, the rest of the file is
				// taken as signature and the body is empty.
				while ((read = input.read()) != -1 && read != '}') {
					bytes.write((byte) read);
				}
				signature = bytes.toByteArray();
				signature = Base64.decodeBase64(new String(signature, "UTF-8"));
			}

			private void init() throws IOException {
				// Runs lazily from the first read, so key and cipher errors appear during
				// Properties.load.
				PublicKey key = (PublicKey) loadKey(publicKeyFile, true);
				input = new FileInputStream(inputFile);

				// Setup the decryption
				try {
					c = Cipher.getInstance(ENCRYPTION_ALG);
					SecretKeySpec aesKey = new SecretKeySpec(AES_KEY.getBytes("UTF-8"), ENCRYPTION_ALG);
					c.init(Cipher.DECRYPT_MODE, aesKey);

					// Setup the signature verification
					sig = getSignature();
					sig.initVerify(key);

				} catch (Exception e) {
					throw new IOException("Error initializing crypto for FpReader", e);
				}
			}
		};

		try {
			Properties p = new Properties();
			p.load(in);
			return p;
		} catch (Exception e) {
			throw new RuntimeException("Error reading fp file", e);
		}
	}
}
