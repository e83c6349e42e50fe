/*
 * Stand-in for the metadata provider interface of the configuration-server client
 * (com.ibm.ssm.config.mgmt), which no registry serves: an application implements it to describe
 * the settings it keeps on the configuration server.
 */
package com.ibm.ssm.config.mgmt.client;

import com.ibm.ssm.config.mgmt.Application;
import com.ibm.ssm.config.mgmt.client.exception.ConfigFrameworkException;

public interface ConfigMetadataProvider {

	/**
	 * The settings metadata of the named application on the named node.
	 */
	Application getConfigMetadata(String appName, String nodeName) throws ConfigFrameworkException;
}
