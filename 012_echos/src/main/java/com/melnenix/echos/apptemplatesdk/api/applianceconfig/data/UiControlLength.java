package com.melnenix.echos.apptemplatesdk.api.applianceconfig.data;

/**
 * Width of the input control a property is shown with; read from template XML by name.
 */
public enum UiControlLength {
	/**
	 * Names are matched when template XML is read, so renaming a constant breaks existing
	 * templates.
	 */
	SMALL, MEDIUM, LARGE
}
