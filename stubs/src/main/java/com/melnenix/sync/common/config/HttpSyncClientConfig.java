/*
 * Stand-in for the client configuration of the data-sync framework (DSF, com.melnenix.sync),
 * which no registry serves: what a sync client tells the sync server when it registers (who it
 * is, the port it listens on, how messages are serialized and which servlet path takes which
 * DTO class).
 */
package com.melnenix.sync.common.config;

import java.util.Map;

/**
 * Registration data of one HTTP sync client. HttpSyncClientConfigurator sends it to each sync
 * server as JSON, field by field.
 */
public class HttpSyncClientConfig {

	private String clientId;
	private int port;
	private String messageSerializerClassName;
	private String applicationName;
	private String applicationVersion;
	/** DTO class name -> servlet path (below the client's web root) that receives that class. */
	private Map<String, String> classToServlet;

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setMessageSerializerClassName(String messageSerializerClassName) {
		this.messageSerializerClassName = messageSerializerClassName;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	public void setApplicationVersion(String applicationVersion) {
		this.applicationVersion = applicationVersion;
	}

	public void setClassToServlet(Map<String, String> classToServlet) {
		this.classToServlet = classToServlet;
	}

	@Override
	public String toString() {
		return "HttpSyncClientConfig[" + clientId + ", port " + port + ", " + applicationName + " " + applicationVersion
				+ ", " + messageSerializerClassName + ", " + classToServlet + "]";
	}
}
