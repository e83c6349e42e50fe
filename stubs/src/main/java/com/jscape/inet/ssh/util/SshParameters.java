/*
 * Stand-in for the class of the same name in the commercial SSH client library (com.jscape.inet),
 * which no registry serves: where and as whom an SSH session logs in.
 */
package com.jscape.inet.ssh.util;

public class SshParameters {
	private final String _host;
	private final String _user;
	private final String _password;
	private int _port = 22;

	public SshParameters(String host, String user, String password) {
		_host = host;
		_user = user;
		_password = password;
	}

	public void setSshPort(int port) {
		_port = port;
	}

	public int getSshPort() {
		return _port;
	}

	public String getHostname() {
		return _host;
	}

	public String getUsername() {
		return _user;
	}

	public String getPassword() {
		return _password;
	}
}
