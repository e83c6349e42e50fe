package com.jalvolio.system;

import com.jalvolio.config.SystemProperties;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobStatus;
import com.jalvolio.log.ILogger;
import com.jalvolio.log.simple.SimpleLogger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.util.ServerType;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;

public class Node extends com.jalvolio.or.Persistent
{
	private final static ILogger s_log = new SimpleLogger(Node.class.getName());
	
	public final static String STATUS_ENABLED = "enabled";
	public final static String STATUS_DISABLED = "disabled";
	
	private static Node s_instance = null;

	// The BusinessObjectDefinition for this BusinessObject
	public static final com.jalvolio.metadata.BusinessObjectDefinition<Node> DEFINITION;

	/* ----- Static block to initialize certain static attribute members. ----- */
	static
	{
		DEFINITION = (com.jalvolio.metadata.BusinessObjectDefinition<Node>)com.jalvolio.metadata.MetadataManager.getInstance().getType
			("com.jalvolio.system.Node");

		ID = DEFINITION.getAttribute("id");
		LAST_CHECKIN = DEFINITION.getAttribute("lastCheckin");
		NAME = DEFINITION.getAttribute("name");
	}
	
	
	public java.lang.Integer getId()
	{
		return _id;
	}

	
	public void setId(java.lang.Integer id)
	{
		_id = id;
	}
	private java.lang.Integer _id;

	
	public static final Attribute ID;
	
	
	public java.util.Date getLastCheckin()
	{
		return (java.util.Date)getValue(LAST_CHECKIN, false);
	}

	
	public void setLastCheckin(java.util.Date lastCheckin)
	{
		setValue(LAST_CHECKIN, lastCheckin, false);
	}

	
	public static final Attribute LAST_CHECKIN;
	
	
	public String getName()
	{
		return (String)getValue(NAME, false);
	}

	
	public void setName(String name)
	{
		setValue(NAME, name, false);
	}

	
	public static final Attribute NAME;
	

	/**
		Creates the basis for a query of this Business Object.
	*/
	public static com.jalvolio.or.ObjectQuery<Node> select() {
		return new com.jalvolio.or.ObjectQuery<Node>(DEFINITION);
	}

	/**
		Creates the basis for a query of this Business Object.
	*/
	public static com.jalvolio.or.AttributeQuery select(Attribute attribute) {
		return new com.jalvolio.or.AttributeQuery(DEFINITION, attribute);
	}

	/**
		Used to find a particular instance of this Business Object by its key.
	*/
	public static Node findByKey(java.lang.Integer id) throws com.jalvolio.or.NoSuchObjectException
	{
		try {
			return (Node)com.jalvolio.or.PersistenceService.getInstance().load(Node.class, id);
		} catch(com.jalvolio.or.PersistenceException e) {
			throw new com.jalvolio.exception.RMRuntimeException(e);
		}
	}

	public boolean equals(Object o) { return super.equals(o); }
	public int hashCode() { return super.hashCode(); }
	
	public static synchronized Node getInstance() {
		return getInstance(false);
	}
	
	/**
	 * Builds the cached node on first use. With forUseInATransaction true it returns a fresh load
	 * of the same row instead of the shared cached instance.
	 */
	public static synchronized Node getInstance(boolean forUseInATransaction) {
		if (s_instance == null) {
			s_instance = getOrCreateNode();
		}
		
		if (forUseInATransaction) {
			try {
				return Node.findByKey(s_instance.getId());
				
			} catch (com.jalvolio.or.NoSuchObjectException e) {
				throw new com.jalvolio.exception.RMRuntimeException(e);
			}
		}
		
		return s_instance;
	}
	
	/*
	 * Clears the cached node so that the next call to getInstance() reloads it.
	 */
	public static synchronized void reset() {
		s_instance = null;
	}
	
	/**
	 * Finds this server's row in NODE by the name HOSTNAME:port:suffix, updating it on a match and
	 * inserting it otherwise, then links the node to a cluster. More than one matching row is an
	 * error.
	 */
	private static Node getOrCreateNode() {
		s_log.debug("Initializing node instance...");

		// Get the local host name and build the node name
		InetAddress localhost = null;
		try {
			localhost = InetAddress.getLocalHost();
		} catch(UnknownHostException e) {
			throw new com.jalvolio.exception.RMRuntimeException(e);
		}
		// The host name is upper-cased, so the node name does not depend on the case the resolver
		// returns.
		String hostname = localhost.getHostName().toUpperCase();
		StringBuffer nodeName = new StringBuffer();
		nodeName.append(hostname);
		nodeName.append(":");
		nodeName.append(SystemProperties.PORT);
		nodeName.append(":");
		nodeName.append(ServerType.getInstance().getNodeNameSuffix());
		s_log.debug("Node name: " + nodeName);

		// Search for the node in the NODE table
		com.jalvolio.jdbc.ResultSet rs = com.jalvolio.util.JDBCUtil.executeQuery
			("SELECT n.NODE_ID, n.URL, n.EXTERNAL_ACCESS_URL, n.STATUS, c.CLUSTR_NAME FROM NODE n LEFT OUTER JOIN CLUSTR c ON n.CLUSTR_ID = c.CLUSTR_ID WHERE n.NODE_NAME = '" + 
			nodeName.toString() + "'");

		if (rs.getRowCount() > 1)
			throw new com.jalvolio.exception.RMRuntimeException("More than one node found in the NODE table named '" + nodeName + "'!");

		Node node = null;
		String clusterName = null;
		if (rs.getRowCount() == 1) {

			com.jalvolio.jdbc.Row row = rs.getRow(0);
			int nodeId = row.getInt(0);
			String url = row.getString(1);
			
			// A stored URL has "jalvolio" replaced with the current servlet context; a missing
			// URL, or the text "null", is rebuilt from the local host and port.
			if(!(url == null || url.equalsIgnoreCase("null"))){
				url = url.replace("jalvolio", RequestContext.deriveServletContext());
			}else{
				url = initializeURL(SystemProperties.PORT);
			}
			String externalAccessURL = row.getString(2);
			String status = row.getString(3);
			clusterName = row.getString(4);

			node = DEFINITION.newInstance();
			node.setId(nodeId);
			node.setHostname(hostname);
			node.setName(nodeName.toString());
			node.setPort(SystemProperties.PORT);
			node.setStatus(status);
			node.setUrl(url);
			node.setExternalAccessUrl(externalAccessURL);
			
			com.jalvolio.util.JDBCUtil.executeUpdate
				("UPDATE NODE SET URL = '" + url + "', LAST_CHECKIN = " + com.jalvolio.util.DateUtil.getOracleToDate(new Date()) + ", HOSTNAME = '" + hostname + "', " +
				 "PORT = " + SystemProperties.PORT + " WHERE NODE_ID = " + nodeId);
		} else {
			
			s_log.debug("inserting instance...");

			// The new NODE_ID is the hash of the node name, so it may be negative and the same
			// name always maps to the same id.
			int nodeId = nodeName.hashCode();
			String url = initializeURL(SystemProperties.PORT);

			com.jalvolio.util.JDBCUtil.executeInsert("INSERT INTO NODE (NODE_ID, NODE_NAME, URL, LAST_CHECKIN, HOSTNAME, PORT, STATUS) VALUES (" +
				nodeId + ", '" + nodeName.toString() + "', '" + url + "', " + com.jalvolio.util.DateUtil.getOracleToDate(new Date()) +
				", '" + hostname + "', " + SystemProperties.PORT + ", '" + STATUS_ENABLED + "')");

			node = DEFINITION.newInstance();
			node.setId(nodeId);
			node.setHostname(hostname);
			node.setName(nodeName.toString());
			node.setPort(SystemProperties.PORT);
			node.setStatus(STATUS_ENABLED);
			node.setUrl(url);

		}
		
		// If the node has no cluster yet, use one named after the host and the database user
		boolean updateCluster = false;
		// A node with no cluster joins one named hostname:databaseUser, and that link is written
		// back to the NODE row.
		if (clusterName == null) {
			clusterName = hostname + ":" + com.jalvolio.util.JDBCUtil.getDatabaseUsername();
			updateCluster = true;
			
		}
		
		Cluster cluster = Cluster.getOrCreateCluster(clusterName);
		node.setCluster(cluster);
		
		if (updateCluster) {
			com.jalvolio.util.JDBCUtil.executeUpdate
				("UPDATE NODE SET CLUSTR_ID = " + cluster.getId() + " WHERE NODE_ID = " + node.getId());
		}

		// Print the cluster's RMS home
		System.out.println("Initialized RMS Home:" + node.getCluster().getRmsHome());
		
		return node;
	}
	
	private static String initializeURL(int port){
		StringBuffer url = new StringBuffer();
		url.append("https://");
		try {
			url.append(InetAddress.getLocalHost().getHostName().toUpperCase());
		} catch(UnknownHostException e) {
			url.append(e.getMessage());
		}
		url.append(":");
		url.append(port);
		String contextPath = RequestContext.deriveServletContext();
		url.append("/");
		url.append(contextPath);
		return url.toString();
	}
	
	@Override
	public String toDisplay() {
		return getDisplayName();
	}
	
	/* ----- Static block to initialize certain static attribute members. ----- */
	private static final com.jalvolio.system.attributes.NodeAttributes ATTRIBUTES;

	static
	{
		ATTRIBUTES = new com.jalvolio.system.attributes.NodeAttributes();
		URL = DEFINITION.getAttribute("url");
		EXTERNAL_ACCESS_URL = DEFINITION.getAttribute("externalAccessUrl");
		CLUSTER = DEFINITION.getAttribute("cluster");
		HOSTNAME = DEFINITION.getAttribute("hostname");
		PORT = DEFINITION.getAttribute("port");
		STATUS = DEFINITION.getAttribute("status");
	}
	public static final Attribute URL;

	/* ----- Public methods using the static attribute members. ----- */
	public String getUrl()
	{
		return (String)getValue(URL, false);
	}

	public void setUrl(String url)
	{
		setValue(URL, url, false);
	}
	public static final Attribute EXTERNAL_ACCESS_URL;

	/**
	 * Falls back to the node URL when the external URL is null or only blanks.
	 */
	public String getExternalAccessUrl()
	{
		String externalAccessUrl = (String)getValue(EXTERNAL_ACCESS_URL, false);
		if (externalAccessUrl == null || externalAccessUrl.trim().length() == 0) {
			externalAccessUrl = getUrl();
		}
		
		return externalAccessUrl;
	}
	
	public void setExternalAccessUrl(String externalAccessUrl)
	{
		setValue(EXTERNAL_ACCESS_URL, externalAccessUrl, false);
	}
	
	/*
	 * Returns the external access url (falling back to the node url, then to a local address)
	 * followed by the servlet mapping.
	 */
	public String getApplicationUrl() {
		String url = getExternalAccessUrl();
		if (url == null || url.trim().length() == 0) {
			url = getUrl();
		}
		
		if (url == null || url.trim().length() == 0) {
			url = "http://127.0.0.1/" + RequestContext.deriveServletContext();
		}
		
		url = url.trim();
		if (!url.endsWith("/")) {
			url += "/";
		}
		url += RequestContext.deriveServletMapping();
		
		return url;
	}
	

	/* ----- Public methods using the static attribute members. ----- */
	public static final Attribute CLUSTER;



	/**
		Returns the cluster this node belongs to.
	*/
	public Cluster getCluster()
	{
		return (Cluster)getValue(CLUSTER, false);
	}

	/**
		Sets the cluster this node belongs to.
	*/

	public void setCluster(Cluster cluster)
	{
		setValue(CLUSTER, cluster, false);
	}
	public static com.jalvolio.system.attributes.ClusterAttributes cluster() {
		return ATTRIBUTES.cluster();
	}
	protected Node() {
		super();
	}
	

	/* ----- Public methods using the static attribute members. ----- */
	public static final Attribute HOSTNAME;
	public static final Attribute PORT;

	public String getHostname()
	{
		return (String)getValue(HOSTNAME, false);
	}

	public void setHostname(String hostname)
	{
		setValue(HOSTNAME, hostname, false);
	}

	public Integer getPort()
	{
		return (Integer)getValue(PORT, false);
	}

	public void setPort(Integer port)
	{
		setValue(PORT, port, false);
	}

	/*
	 * Returns true if the node apparently is still running, where running is defined as 
	 * having checked in within the past minute.
	 */
	public boolean isActive() {
		try {
			refresh();
		} catch (com.jalvolio.or.PersistenceException ese) {
			// just use what we've got
		}
		Date now = new Date();
		
		// max allowable difference between now and last checkin to be considered active
		long buffer = 60000;
		if (getLastCheckin() != null) {
			long diff = Math.abs(now.getTime() - getLastCheckin().getTime());
			if (diff < buffer) {
				return true;
			}
		}
		
		return false;
	}
	
	private com.jalvolio.util.ServerType _serverType;
	
	public String getStatus()
	{
		return (String)getValue(STATUS, false);
	}
	
	public static final Attribute STATUS;

	public void setStatus(String status)
	{
		setValue(STATUS, status, false);
	}
	
	public void setEnabled() {
		setStatus("enabled");
	}
	
	public void setDisabled() {
		setStatus("disabled");		
	}
	
	/**
	 * A node with no status counts as enabled, and the comparison ignores case.
	 */
	public boolean isEnabled() {
		if (getStatus() == null || getStatus().equalsIgnoreCase("enabled")) {
			return true;	
		}
		return false;
	}
	
	/**
	 * The result is cached after the first call; a name matching none of the suffixes throws. The
	 * suffixes are tried in a fixed order and the first match wins, so that order matters when one
	 * suffix ends another.
	 */
	public synchronized com.jalvolio.util.ServerType getServerType(){
	
		// Compute the Node type based on the node name suffix. This is a bit kludgy
		if(_serverType == null) {
			if(getName().endsWith(ServerType.INTEGRATED_SERVER.getNodeNameSuffix()))
				_serverType = ServerType.INTEGRATED_SERVER;
			else if(getName().endsWith(ServerType.JOB_SERVER.getNodeNameSuffix()))
				_serverType = ServerType.JOB_SERVER;
			else if(getName().endsWith(ServerType.TELCO_INTERFACE.getNodeNameSuffix()))
				_serverType = ServerType.TELCO_INTERFACE;
			else if(getName().endsWith(ServerType.APP_SERVER.getNodeNameSuffix()))
				_serverType = ServerType.APP_SERVER;
			else if(getName().endsWith(ServerType.DESIGN_CONSOLE.getNodeNameSuffix()))
				_serverType = ServerType.DESIGN_CONSOLE;
			else 
				throw new com.jalvolio.exception.RMRuntimeException();
		}
		return _serverType;

	}
	
	/**
	 * Counts this node's sessions whose status is exactly "Active".
	 */
	public int getActiveUserSessionsCount(){

		AttributeQuery query = 
			new AttributeQuery(UserSession.DEFINITION, (Attribute)null, com.jalvolio.or.AttributeOperator.COUNT).
			where(UserSession.node().id().isEqualTo(getId()).and(UserSession.STATUS.isEqualTo("Active")));

		java.util.List result = query.execute();
		return (Integer)result.get(0);
	}
	
	/**
	 * Counts the jobs on this node that are waiting as well as those running.
	 */
	public int getRunningJobCount(){
		
		java.util.List<Integer> statuses = new java.util.ArrayList<Integer>();
		statuses.add(JobStatus.WAITING.getCode());
		statuses.add(JobStatus.RUNNING.getCode());
		AttributeQuery query = 
			new AttributeQuery(com.jalvolio.job.Job.DEFINITION, (Attribute)null, com.jalvolio.or.AttributeOperator.COUNT).
			where(Job.NODE.isEqualTo(getId()).and(Job.STATUS.isContainedIn(statuses)));
		
		java.util.List result = query.execute();
		return (Integer)result.get(0);
	}
	
	/**
	 * Reads the NODE row directly; if no row has this id, getRow(0) has nothing to return.
	 */
	public String getPassword(){
		
		return com.jalvolio.util.JDBCUtil.executeQuery("select password from node where node_id = " + getId()).getRow(0).getString(0);
	}
	
	public String getDisplayName(){
		// Only the display text changes; the stored name keeps "Jalvolio", and the server type is
		// derived from that stored name.
		return getName().replace("Jalvolio", "Application");
	}
}
