/*
 * Stand-in for the shared-secret credential of the contract server's authentication library
 * (com.solmevex.infra.auth), which no registry serves: makes the token by which a user of a
 * trusted application is let in without a password.
 *
 * The token is the Base64 digest (digestAlgorithm, SHA-256 if none is set) of the UTF-8 text
 * user, credential date (in SHARED_SECRET_DATE_FORMAT, US English), host and source, each
 * followed by a line feed, and then the shared secret. The server makes the same digest to check
 * it.
 */
package com.solmevex.infra.auth;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;

public class SharedSecretCredential {

	/** Form of the credential date as text. */
	public static final String SHARED_SECRET_DATE_FORMAT = "MMMMMMMM dd, yyyy hh:mm:ss aa";

	private static final String DEFAULT_DIGEST_ALGORITHM = "SHA-256";

	private String user;
	private Date credDate;
	private String host;
	private String source;
	private String token;
	private String digestAlgorithm = DEFAULT_DIGEST_ALGORITHM;

	public void setUser(String user) {
		this.user = user;
	}

	public void setCredDate(Date credDate) {
		this.credDate = credDate;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setDigestAlgorithm(String digestAlgorithm) {
		this.digestAlgorithm = digestAlgorithm;
	}

	/**
	 * The token for the credential and the secret shared with the server.
	 *
	 * @throws GeneralSecurityException if there is no secret or the digest algorithm is unknown
	 */
	public static String GenerateToken(SharedSecretCredential credential, String sharedSecret) throws GeneralSecurityException {
		if (sharedSecret == null) {
			throw new GeneralSecurityException("No shared secret");
		}
		StringBuilder text = new StringBuilder();
		text.append(credential.user).append('\n');
		text.append(credential.credDate == null ? "" : new SimpleDateFormat(SHARED_SECRET_DATE_FORMAT, Locale.US).format(credential.credDate)).append('\n');
		text.append(credential.host == null ? "" : credential.host).append('\n');
		text.append(credential.source == null ? "" : credential.source).append('\n');
		text.append(sharedSecret);
		MessageDigest digest = MessageDigest.getInstance(credential.digestAlgorithm);
		return Base64.getEncoder().encodeToString(digest.digest(text.toString().getBytes(StandardCharsets.UTF_8)));
	}

	@Override
	public String toString() {
		return "SharedSecretCredential[" + user + ", " + credDate + ", token " + (token == null ? "none" : "set") + "]";
	}
}
