package com.melnenix.framework.security.antivirus.providers;

import com.melnenix.framework.security.antivirus.AntiVirusException;
import com.melnenix.framework.security.antivirus.ScanResult;

import java.io.InputStream;

/**
 * Base of the scan-engine providers: where the engine listens and how long to wait for it.
 */
public abstract class AbstractAntiVirusProvider {

	private String host;

	/**
	 * Defaults are 0 for port and timeout and null for host until set.
	 */
	private int port;

	/**
	 * Timeout in milliseconds.
	 */
	private int timeout;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public int getTimeout() {
		return timeout;
	}

	/**
	 * @param timeout
	 *            in milliseconds
	 */
	public void setTimeout(int timeout) {
		// 0 means no limit for ClamScanEngine, because Socket treats a 0 connect or read timeout
		// as infinite.
		this.timeout = timeout;
	}

	/**
	 * Prepares the provider once host, port and timeout are set.
	 */
	public abstract void initialize();

	/**
	 * Declares no checked exception, so implementations must report failures inside the result.
	 */
	public abstract ScanResult scan(byte[] dataBuffer);

	public abstract ScanResult scan(InputStream stream) throws AntiVirusException;

	/**
	 * @return whether the engine answers
	 */
	public abstract boolean ping();

	public abstract String getProviderCommonName();
}
