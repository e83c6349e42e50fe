package com.melnenix.echos.apptemplatesdk.api.template.data.common;

/**
 * Decides whether a licensable component may be used.
 */
public interface LicenseEnforcer {

	/**
	 * Licenseable ids may be null, meaning the component needs no license.
	 */
	boolean isLicensed(Licenseable licenseable);
}
