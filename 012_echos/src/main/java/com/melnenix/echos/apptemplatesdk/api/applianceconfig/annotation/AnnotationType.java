package com.melnenix.echos.apptemplatesdk.api.applianceconfig.annotation;

/**
 * The annotations a property template can carry; matched against annotation names in template
 * XML.
 */
public enum AnnotationType {
	/**
	 * Template XML refers to these by name, so renaming a constant changes what templates must
	 * say.
	 */
	NETWORK_ADDRESS, JAVA_HEAP_SIZE, FILE_SYSTEM_PATH
}
