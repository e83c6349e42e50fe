package com.melnenix.echos.apptemplatesdk.api.template.data.common;

/**
 * A template whose use may need a license.
 */
public interface Licenseable {

	/**
	 * The license id the component needs, or null when it needs none.
	 */
	String getComponentLicenseId();
}
