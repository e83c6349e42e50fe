/*
 * Holds the answer to a configuration request: the appliance id and revision, the application and
 * module names, the configuration text with its digest, a map of attachment ids to digests, and a
 * map of enabled module properties. Every field starts null and is set only through setters, so a
 * reader must allow null for any value the server left out. EchosServerGatewayClient reads only
 * the configuration text from it.
 */
package com.melnenix.echos.server.client.messages;

import java.util.Map;

/**
 * Response to a GetApplianceConfiguration request, carrying the configuration data
 * of an appliance.
 */
public class GetApplianceConfigurationResponse extends EchosServerGatewayResponse {
	private Integer applianceId = null;
	private Integer revisionNum = null;
	private String applicationName = null;
	private String moduleName = null;
	/**
	 * Configuration text that EchosServerGatewayClient.getApplianceConfiguration returns to its
	 * caller.
	 */
	private String configuration = null;
	private String configDigest = null;
	/**
	 * The getter hands back this same map object, not a copy, so changes a caller makes to it show
	 * in the response.
	 */
	private Map<String,String> attachmentIdToDigestMap = null;
    private Map<String,String> enabledModuleProperties = null;
	
	public GetApplianceConfigurationResponse() {
	}


	public Integer getApplianceId() {
		return applianceId;
	}

	public void setApplianceId(Integer applianceId) {
		this.applianceId = applianceId;
	}

	public Integer getRevisionNum() {
		return revisionNum;
	}

	public void setRevisionNum(Integer revisionNum) {
		this.revisionNum = revisionNum;
	}

	public String getConfiguration() {
		return configuration;
	}

	public void setConfiguration(String configuration) {
		this.configuration = configuration;
	}

	public String getConfigDigest() {
		return configDigest;
	}

	public void setConfigDigest(String configDigest) {
		this.configDigest = configDigest;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}


	public Map<String, String> getAttachmentIdToDigestMap() {
		return attachmentIdToDigestMap;
	}


	public void setAttachmentIdToDigestMap(Map<String, String> attachmentIdToDigestMap) {
		this.attachmentIdToDigestMap = attachmentIdToDigestMap;
	}

    public Map<String, String> getEnabledModuleProperties() {
        return enabledModuleProperties;
    }

    public void setEnabledModuleProperties(Map<String, String> enabledModuleProperties) {
        this.enabledModuleProperties = enabledModuleProperties;
    }
}
