package com.melnenix.echos.apptemplatesdk.api.applianceconfig.data;

/**
 * Severity of a validation message; written to configuration XML by name.
 */
public enum ValidationMessageType {
	/**
	 * The lowercase names are written into saved XML; renaming one changes the files.
	 */
	error, warning, info
}
