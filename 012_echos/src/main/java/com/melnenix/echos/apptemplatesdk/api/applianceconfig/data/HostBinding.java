/*
 * Holds host name, IP address and port as strings; copy makes a separate object with the same
 * fields, and copyUnlessNull maps null to null.
 */
package com.melnenix.echos.apptemplatesdk.api.applianceconfig.data;

/**
 * The address a module is bound to. Two bindings are equal when address, host name and port are.
 */
public class HostBinding {

	private String hostname;
	private String ipAddress;
	private String port;

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public HostBinding copy() {
		HostBinding hb = new HostBinding();
		hb.setHostname(hostname);
		hb.setIpAddress(ipAddress);
		hb.setPort(port);
		return hb;
	}

	public static HostBinding copyUnlessNull(HostBinding hb) {
		return hb != null ? hb.copy() : null;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof HostBinding)) {
			return false;
		}
		HostBinding other = (HostBinding) o;
		return same(hostname, other.hostname) && same(ipAddress, other.ipAddress) && same(port, other.port);
	}

	@Override
	public int hashCode() {
		// Host name is left out of the hash, which still agrees with equals; String.valueOf hashes
		// a null field as the text "null" instead of failing.
		return String.valueOf(ipAddress).hashCode() ^ String.valueOf(port).hashCode();
	}

	/**
	 * Null-aware equality shared with HostCredentials: two nulls match, null and a value do not.
	 */
	static boolean same(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}
}
