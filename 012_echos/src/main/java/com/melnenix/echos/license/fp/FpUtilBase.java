/*
 * Key files are written and read back here, and signature and key factories are built from
 * configurable algorithms, providers and encoding spec classes for the license code. writeKey
 * stores the key-generation algorithm name and a newline, then the raw encoded key. loadKey reads
 * that header back to pick a KeyFactory and wraps the remaining bytes in the public or private
 * encoding spec. findKey copies a classpath resource into a temporary file so that it can be
 * passed to loadKey, as FpReader does with the default public key.
 */
package com.melnenix.echos.license.fp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Signature;
import java.security.spec.EncodedKeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public abstract class FpUtilBase {

	protected KeyPairGenerator keyGenerator;

	// These are the "license signing" values
	protected String keygenAlg = "DSA";
	protected String keygenProvider = null;
	protected String sigAlg = "SHA1withDSA";
	protected String sigAlgProvider = null;

	protected int keySize = 512;

	/**
	 * Both spec classes need a public constructor taking a single byte array, because loadKey
	 * finds and calls that constructor by reflection.
	 */
	protected Class<? extends EncodedKeySpec> privateKeyEncodingSpec = PKCS8EncodedKeySpec.class;
	protected Class<? extends EncodedKeySpec> publicKeyEncodingSpec = X509EncodedKeySpec.class;

	/**
	 * FpReader passes this name both to Cipher.getInstance and as the SecretKeySpec algorithm.
	 */
	protected String ENCRYPTION_ALG = "AES";
	protected String AES_KEY = "PLACEHOLDER_KEY!";

	public static final String DEFAULT_PUBLIC_KEY_NAME = "echos_pub.key";
	public static final String DEFAULT_PRIVATE_KEY_NAME = "echos_pri.key";

	/**
	 * Looks the name up on the context class loader, first as given and then with a leading slash,
	 * before trying this class's own loader. It returns null when nothing is found; otherwise the
	 * caller owns the returned temporary file and should delete it.
	 */
	public static File findKey(String name) throws IOException {
		InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(name);
		if (in == null)
			in = Thread.currentThread().getContextClassLoader().getResourceAsStream("/" + name);
		if (in == null) {
			ClassLoader cl = FpUtilBase.class.getClassLoader();
			if (cl != null)
				in = cl.getResourceAsStream(name);
			if (in == null)
				in = cl.getResourceAsStream("/" + name);
		}

		if (in == null) {
			return null;
		}

		// The resource is copied byte by byte, and both streams are closed in the finally block
		// even if the copy fails.
		File tmp = File.createTempFile("echospk", ".tmp");
		FileOutputStream out = new FileOutputStream(tmp);
		try {
			int read = -1;
			while ((read = in.read()) != -1) {
				out.write(read);
			}
		} finally {
			if (out != null) {
				out.flush();
				out.close();
			}
			if (in != null)
				in.close();
		}

		return tmp;
	}

	protected void writeKey(Key k, File fileName) throws IOException {
		byte[] encoded = k.getEncoded();

		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(fileName);
			// This header line is what loadKey later reads to choose the KeyFactory algorithm.
			fOut.write((keygenAlg + "\n").getBytes("UTF-8"));
			fOut.write(encoded);
		} finally {
			if (fOut != null) {
				fOut.flush();
				fOut.close();
			}
		}
	}

	@SuppressWarnings("unchecked")
	protected Key loadKey(File keyFile, boolean isPublic) throws IOException {
		try {
			FileInputStream in = null;
			String algorithm = null;
			byte[] encoded = null;
			try {
				int totalRead = 0;
				int read = -1;
				in = new FileInputStream(keyFile);
				StringBuilder sb = new StringBuilder();
				// totalRead is incremented before the newline test, so it counts the newline too:
				// a header of "DSA\n" gives totalRead 4.
				while ((read = in.read()) != -1 && (++totalRead) > 0 && (char) read != '\n') {
					sb.append((char) read);
				}
				algorithm = sb.toString();
				// Reaching end of file before any newline means the header is incomplete.
				if (read == -1)
					throw new Exception("Unable to read algorithm from provided key file [" + keyFile.getAbsolutePath()
							+ "]");

				read = -1;
				// The key bytes are whatever follows the header, so a 400-byte file with a 4-byte
				// header gives a 396-byte array.
				encoded = new byte[(int) keyFile.length() - totalRead];
				// The loop keeps reading into the array until end of file is reached or the array
				// is full.
				for (totalRead = 0; (read = in.read(encoded, totalRead, encoded.length - totalRead)) != -1
						&& (totalRead < encoded.length); /* empty */) {
					totalRead += read;
				}
			} finally {
				if (in != null)
					in.close();
			}

			Class<? extends EncodedKeySpec> spec = null;
			Constructor<? extends EncodedKeySpec> keySpecConstructor = null;

			if (isPublic) {
				spec = (Class<? extends EncodedKeySpec>) getPublicKeyEncodingSpec();
			} else {
				spec = (Class<? extends EncodedKeySpec>) getPrivateKeyEncodingSpec();
			}
			keySpecConstructor = spec.getConstructor(new Class[] { byte[].class });

			// The factory comes from the algorithm named in the file's header, not from keygenAlg
			// or keygenProvider.
			KeyFactory factory = KeyFactory.getInstance(algorithm);
			return isPublic ? factory.generatePublic(keySpecConstructor.newInstance(new Object[] { encoded }))
					: factory.generatePrivate(keySpecConstructor.newInstance(new Object[] { encoded }));
		} catch (Exception e) {
			// Every failure, including I/O errors and a bad header, reaches the caller as a
			// RuntimeException naming the file.
			throw new RuntimeException("Could not load " + (isPublic ? "public" : "private") + " key from ["
					+ keyFile.getAbsolutePath() + "]", e);
		}
	}

	protected KeyFactory getKeyFactory() throws NoSuchAlgorithmException, NoSuchProviderException {
		String provider = getKeygenProvider();
		KeyFactory f = null;
		if (provider == null) {
			f = KeyFactory.getInstance(getKeygenAlgorithm());
			// The provider found on the first call is recorded, so later calls ask for that same
			// provider by name.
			setKeygenProvider(f.getProvider().getName());
		} else {
			f = KeyFactory.getInstance(getKeygenAlgorithm(), provider);
		}
		return f;
	}

	public Signature getSignature() throws NoSuchAlgorithmException, NoSuchProviderException {
		String provider = getSignatureProvider();
		Signature sig = null;
		if (provider == null) {
			sig = Signature.getInstance(sigAlg);
			// As in getKeyFactory, the first provider found is stored and used for every later
			// call.
			setSignatureAlgorithmProvider(sig.getProvider().getName());
		} else {
			sig = Signature.getInstance(sigAlg, provider);
		}
		return sig;
	}

	public void setKeygenAlgorithm(String alg) {
		this.keygenAlg = alg;
	}

	public String getKeygenAlgorithm() {
		return keygenAlg;
	}

	public void setPrivateKeyEncodingSpec(Class<? extends EncodedKeySpec> spec) {
		privateKeyEncodingSpec = spec;
	}

	public Class<? extends EncodedKeySpec> getPrivateKeyEncodingSpec() {
		return privateKeyEncodingSpec;
	}

	public void setPublicKeyEncodingSpec(Class<? extends EncodedKeySpec> spec) {
		publicKeyEncodingSpec = spec;
	}

	public Class<? extends EncodedKeySpec> getPublicKeyEncodingSpec() {
		return publicKeyEncodingSpec;
	}

	public void setKeygenProvider(String provider) {
		this.keygenProvider = provider;
	}

	public String getKeygenProvider() {
		return this.keygenProvider;
	}

	public void setKeySize(int size) {
		this.keySize = size;
	}

	public int getKeySize() {
		return keySize;
	}

	public String getSignatureAlgorithm() {
		return this.sigAlg;
	}

	public void setSignatureAlgorithm(String alg) {
		this.sigAlg = alg;
	}

	public String getSignatureProvider() {
		return this.sigAlgProvider;
	}

	public void setSignatureAlgorithmProvider(String provider) {
		this.sigAlgProvider = provider;
	}
}
