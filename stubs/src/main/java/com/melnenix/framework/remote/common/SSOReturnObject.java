/*
 * Stand-in for the SSO web service result of the melnenix framework's remote interface
 * (com.melnenix.framework.remote), which no registry serves: the ids of what a call created or
 * updated.
 */
package com.melnenix.framework.remote.common;

import java.io.Serializable;

/**
 * Result of an SSO web service call: the supplier id and the user's UUID, where they apply.
 */
public class SSOReturnObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private String supplierId;
	private String uuId;

	public String getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(String supplierId) {
		this.supplierId = supplierId;
	}

	public String getUuId() {
		return uuId;
	}

	public void setUuId(String uuId) {
		this.uuId = uuId;
	}
}
