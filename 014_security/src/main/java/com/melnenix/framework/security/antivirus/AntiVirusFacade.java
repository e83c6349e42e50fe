package com.melnenix.framework.security.antivirus;

import com.melnenix.framework.security.antivirus.providers.AbstractAntiVirusProvider;

import java.io.InputStream;

/**
 * Entry point for scanning content with the configured scan-engine provider.
 */
public class AntiVirusFacade {

	private AbstractAntiVirusProvider provider;

	/**
	 * Sets and initializes the provider that does the scanning; host, port and timeout must be set
	 * on it before.
	 * 
	 * @param provider
	 */
	public void setProvider(AbstractAntiVirusProvider provider) {
		// Initialized before it is stored: an initialize that throws leaves the previous provider
		// in place.
		provider.initialize();
		this.provider = provider;
	}

	/**
	 * @param stream
	 *            content to scan; read to its end, not closed
	 * @return the result of the provider's scan
	 * @throws AntiVirusException
	 */
	public ScanResult scan(InputStream stream) throws AntiVirusException {
		// Until setProvider is called provider is null, and this throws NullPointerException.
		return provider.scan(stream);
	}
}
