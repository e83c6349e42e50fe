package com.melnenix.echos.apptemplatesdk.api.applianceconfig.processor;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Property;

/**
 * Clears the values of the visited secure properties; expressions are kept unless expressions are
 * to be removed too.
 */
public class SecurePropertyValueRemover extends EnvAwarePropertyValueRemover {

	@Override
	protected boolean isToBeCleared(Property p) {
		// Replaces only the environment-aware test; the expression rule of the parent class still
		// applies.
		return p.isSecure();
	}
}
