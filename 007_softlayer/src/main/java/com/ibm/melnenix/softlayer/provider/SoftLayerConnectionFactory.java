package com.ibm.melnenix.softlayer.provider;

import com.ibm.melnenix.softlayer.constants.http.ContentType;

import java.net.MalformedURLException;
import java.net.URL;

public class SoftLayerConnectionFactory {
	private String publicBaseHostName = "api.softlayer.com";
	private String privateBaseHostName = "api.service.softlayer.com";
	private String contextRoot = "rest";
	private String version = "v3";
	private final String apiAccessKey;
	private final String userName;
	private boolean privateConnection = true;
	private ContentType contentType = ContentType.JSON;
	private String protocol = "https";
	private int port = 443;
	
	public SoftLayerConnectionFactory(String userName, String key) {
		this.userName = userName;
		this.apiAccessKey = key;
	}
	
	public SoftLayerConnection getConnection() {
		SoftLayerConnection con = null;
		try {
			// Host, root and version are read on every call. Setter changes affect only
			// connections made afterwards.
			URL baseURL = new URL(protocol, (privateConnection ? privateBaseHostName : publicBaseHostName), port, "/" + contextRoot + "/" + version + "/");
			con = new SoftLayerConnection(baseURL, userName, apiAccessKey);
			// Content type is copied onto each connection. Later factory changes do not reach
			// connections already made.
			con.setContentType(getContentType());
			return con;
		} catch (MalformedURLException e) {
			// Malformed host or path settings surface as an unchecked exception, not as
			// MalformedURLException.
			throw new IllegalArgumentException("Bad URL", e);
		}
	}
	
	public SoftLayerPreviewConnection getPreviewConnection() {
		SoftLayerPreviewConnection con = null;
		try {
			URL baseURL = new URL(protocol, (privateConnection ? privateBaseHostName : publicBaseHostName), port, "/" + contextRoot + "/" + version + "/");
			// Preview connections get no credentials, because they never open a network
			// connection.
			con = new SoftLayerPreviewConnection(baseURL, null, null);
			con.setContentType(getContentType());
			return con;
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException("Bad URL", e);
		}
	}
	
	/**
	 * @return the publicBaseHostName
	 */
	public String getPublicBaseHostName() {
		return publicBaseHostName;
	}
	/**
	 * @param publicBaseHostName the publicBaseHostName to set
	 */
	public void setPublicBaseHostName(String publicBaseHostName) {
		this.publicBaseHostName = publicBaseHostName;
	}
	/**
	 * @return the privateBaseHostName
	 */
	public String getPrivateBaseHostName() {
		return privateBaseHostName;
	}
	/**
	 * @param privateBaseHostName the privateBaseHostName to set
	 */
	public void setPrivateBaseHostName(String privateBaseHostName) {
		this.privateBaseHostName = privateBaseHostName;
	}
	/**
	 * @return the contextRoot
	 */
	public String getContextRoot() {
		return contextRoot;
	}
	/**
	 * @param contextRoot the contextRoot to set
	 */
	public void setContextRoot(String contextRoot) {
		this.contextRoot = contextRoot;
	}
	/**
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}
	/**
	 * @param version the version to set
	 */
	public void setVersion(String version) {
		this.version = version;
	}
	
	/**
	 * @return the privateConnection
	 */
	public boolean isPrivateConnection() {
		return privateConnection;
	}

	/**
	 * @param privateConnection the privateConnection to set
	 */
	public void setPrivateConnection(boolean privateConnection) {
		this.privateConnection = privateConnection;
	}

	/**
	 * @param protocol the protocol to set, e.g. "http" for a server on this machine
	 */
	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	/**
	 * @param port the port to set
	 */
	public void setPort(int port) {
		this.port = port;
	}

	public ContentType getContentType() {
		return contentType;
	}

	public void setContentType(ContentType contentType) {
		this.contentType = contentType;
	}
}
