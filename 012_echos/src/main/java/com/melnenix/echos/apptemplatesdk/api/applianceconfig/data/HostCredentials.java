/*
 * Holds a user and password pair; copy returns a separate object with both fields.
 */
package com.melnenix.echos.apptemplatesdk.api.applianceconfig.data;

/**
 * The user a module is installed as. Two credentials are equal when user and password are.
 */
public class HostCredentials {

	private String user;
	private String password;

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public HostCredentials copy() {
		HostCredentials hc = new HostCredentials();
		hc.setUser(user);
		hc.setPassword(password);
		return hc;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof HostCredentials)) {
			return false;
		}
		HostCredentials other = (HostCredentials) o;
		return HostBinding.same(user, other.user) && HostBinding.same(password, other.password);
	}

	@Override
	public int hashCode() {
		// Only the user is hashed, which keeps the contract with equals; equal users with
		// different passwords share a hash, and a null user hashes as "null".
		return String.valueOf(user).hashCode();
	}
}
