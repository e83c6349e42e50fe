/*
 * Stand-in for the DTO base of the VSM sync DTOs (com.melnenix.vsm.sync.dto), which no registry
 * serves: what every DTO the data-sync framework sends between the products carries.
 */
package com.melnenix.vsm.sync.dto;

import java.io.Serializable;
import java.util.Locale;

/**
 * Base of the sync DTOs.
 */
public class BaseDTO implements Serializable {
	private static final long serialVersionUID = 1L;

	private Locale defaultLocale;

	public Locale getDefaultLocale() {
		return defaultLocale;
	}

	public void setDefaultLocale(Locale defaultLocale) {
		this.defaultLocale = defaultLocale;
	}
}
