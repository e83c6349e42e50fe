package com.melnenix.echos.apptemplatesdk.api.applianceconfig.data;

/**
 * Hands out node ids that are unique within one appliance.
 */
public interface IdGenerator {

	/**
	 * Called once for each node created, as in PropertyGroup.newInstance.
	 */
	Integer generateNodeId();
}
