package com.jalvolio.system;

import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.log.ILogger;
import com.jalvolio.log.simple.SimpleLogger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.ServerType;
import com.jalvolio.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A cluster groups the nodes that the system uses to run jobs.
 * Each cluster has a unique id.
 *
 */
public class Cluster 
extends Persistent 
{
    
  private static final ILogger s_log = new SimpleLogger(Cluster.class.getName());
  
  /**
   * Users could set the cluster-wide property LOTS.system.USE_SHARED_JALVOLIO_HOME to
   * <code>true</code> indicating that the administrator has made $JALVOLIO_HOME
   * available to all nodes.  In this case, any node within the same
   * cluster using $JALVOLIO_HOME should be able to read/write files under the entire
   * shared space.
   * 
   * If $JALVOLIO_HOME is available to all nodes in the cluster, the other nodes in the cluster
   * should be able to perform reads/writes on files under $JALVOLIO_HOME without delegating
   * to the Job Server asssigned to the cluster.
   */
  public static final String USE_SHARED_JALVOLIO_HOME_PROPERTY_NAME = "LOTS.system.USE_SHARED_JALVOLIO_HOME";
  
  /**
   * Is $JALVOLIO_HOME shared throughout the cluster by default?
   */
  public static final String USE_SHARED_JALVOLIO_HOME_DEFAULT = "true";
  
  public final static BusinessObjectDefinition<Cluster> DEFINITION = (BusinessObjectDefinition<Cluster>)MetadataManager.getInstance().getType("com.jalvolio.system.Cluster");

  /**
   * The attribute definition for the id property.
   */

  public final static Attribute ID = DEFINITION.getAttribute("id");
  

  /**
   * The attribute definition for the creation date property.
   */

  public final static Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
  

  /**
   * The attribute definition for the name property.
   */

  public final static Attribute NAME = DEFINITION.getAttribute("name");

  
  /**
   * The attribute definition for the jalvolioHome property. 
   */
  public final static Attribute RMS_HOME = DEFINITION.getAttribute("rmsHome");
  
  /**
   * The instance variable for the id property.
   */

  
  private Long _id;
  
  /**
   * Whether the current node that calls <code>shouldUseSharedJalvolioHome</code>
   * belongs to a cluster in which $JALVOLIO_HOME is shared.
   */
  private Boolean _useSharedJalvolioHome;
  

  /**
   * The minimum constructor for internal use only
   */

  protected Cluster() { }

  /**
   * Returns the id of this object.
   *
   * @return This object's id
   */

  
  public Long getId()
  {
    
    return _id;
  
  }
  

  /**
   * Sets the id for this object.
   *
   * @param id
   * 
   * The id to set.
   */
  
  
  public void setId(Long id)
  {
    _id = id;
  }
  

  /**
   * Returns the creationDate of this object.
   *
   * @return This object's creationDate
   */

  
  public java.util.Date getCreationDate()
  {
    
    return (java.util.Date)getValue(CREATION_DATE, false);
  
  }
  

  /**
   * Sets the creationDate for this object.
   *
   * @param creationDate
   * 
   * The creationDate to set.
   */
  
  
  public void setCreationDate(java.util.Date creationDate)
  {
    setValue(CREATION_DATE, creationDate, false);
  }
  

  /**
   * Returns the name of this object.
   *
   * @return This object's name
   */

  
  public java.lang.String getName()
  {
    
    return (java.lang.String)getValue(NAME, false);
  
  }
  

  /**
   * Sets the name for this object.
   *
   * @param name
   * 
   * The name to set.
   */
  
  
  public void setName(java.lang.String name)
  {
    setValue(NAME, name, false);
  }

  
  /**
   * Get the filesystem path of $JALVOLIO_HOME on this node or any node in the cluster.
   * It is possible that this container lies on a cluster in which $JALVOLIO_HOME is clustered
   * -- that is, all nodes in a single cluster can access the shared $JALVOLIO_HOME.  In
   * that case, most file operations may be performed without going through/including the 
   * Job Server associated with the cluster.
   */
  public String getRmsHome() 
  {
    // A value already set on this object, from the CLUSTR row or an earlier call, wins over every
    // fallback below, so the lookup chain runs at most once per instance once a non-null home is
    // stored.
    String jalvolioHome = (String)getValue(RMS_HOME, false);
    if (jalvolioHome == null) 
    {
      // Fallback order is the system property, then the $JALVOLIO_HOME row of configuration 1,
      // then a "jalvolio" folder under the working directory; each step only runs while the value
      // is still null.
      jalvolioHome = SystemProperties.JALVOLIO_HOME;
      if (jalvolioHome != null) 
      {
        // Replace '\' characters just in case they are used as separators.
        jalvolioHome = StringUtil.replace(jalvolioHome, "\\", "/");
        // If $JALVOLIO_HOME ends with a '/', remove it.
        if (jalvolioHome.endsWith("/")) 
        {
          // Only one trailing slash is removed, so "/opt/rm//" becomes "/opt/rm/".
          jalvolioHome = jalvolioHome.substring(0, jalvolioHome.length() - 1);
        }
      }
      if (jalvolioHome == null) 
      {       
        ResultSet rs = JDBCUtil.executeQuery("SELECT CURRENT_VALUE FROM PROPERTY WHERE CONFIGURATION_ID = 1 and PROP_NAME = '$JALVOLIO_HOME'");
        if (rs.getRowCount() > 0) 
        {
          // With several matching rows, only the first is used.
          jalvolioHome = rs.getRow(0).getString(0);
        }
      }
      if (jalvolioHome == null) 
      {
        File userDir = new File(System.getProperty("user.dir"));
        // The last fallback never returns null, so callers can rely on a non-null path.
        jalvolioHome = new File(userDir, "jalvolio").getAbsolutePath();
      }
      // Caching the resolved path means later changes to the system property or the PROPERTY row
      // are not seen by this instance.
      setRmsHome(jalvolioHome);
    }
    return jalvolioHome;  
  }
  
  public void setRmsHome(String jalvolioHome) 
  {
    setValue(RMS_HOME, jalvolioHome, false);
  }
  
  public static ObjectQuery<Cluster> select()
  {
    return new ObjectQuery<Cluster>(DEFINITION);
  }

  public static AttributeQuery select(Attribute selectList)
  {
    return new AttributeQuery(DEFINITION, selectList); 
  }
  
  /**
  * Finds the instance of com.jalvolio.system.Cluster with the supplied key.
  *
  * @param id
  *  The id of the instance to find. 
  * @return An instance of com.jalvolio.system.Cluster with the following key values:
  *   id
  * @throws NoSuchObjectException if the com.jalvolio.system.Cluster instance cannot be found
  */
 
  public static Cluster findByKey(Long id) 
  throws NoSuchObjectException
  {
    ObjectQuery<Cluster> request = new ObjectQuery<Cluster>(DEFINITION);
  
    Expression expression = ID.isEqualTo(id);
    // Logically deleted rows are included, so a deleted cluster is still found by its key.
    request.setShowLogicalDeletes(true);

    List objects = request.where(expression).execute();
  
    if ( objects.size() == 0 ) throw new NoSuchObjectException(Cluster.class, "[" + id + "]");
  
    // More than one row for a primary key means inconsistent data and is reported as an unchecked
    // error rather than NoSuchObjectException.
    if ( objects.size() > 1 ) throw new RuntimeException("More than one " + Cluster.class.getName() + " found with key [" + id + "]" + "!");
  
    return (Cluster)objects.get(0);
  }
  
  @Override
  public boolean equals(Object obj)
  {
    return super.equals(obj);
  }
  
  
  @Override
  public int hashCode()
  {
    return super.hashCode();
  }
  
  public String toDisplay() 
  {
    return getName();
  }
  
  /**
   * Doubles single quotes so the value can be embedded in a SQL string literal.
   */
  private static String escapeSql(String value) {
    // Null passes through, so a null name is embedded as the text "null" in the calling query.
    return value == null ? null : value.replace("'", "''");
  }
  
  /**
   * Looks up the CLUSTR row by name and inserts one when none exists; the returned object is a new
   * instance either way and is not read through the object query layer.
   */
  static Cluster getOrCreateCluster(String computerName) {
    ResultSet resultSet = JDBCUtil.executeQuery("SELECT CLUSTR_ID, RMS_HOME FROM CLUSTR WHERE CLUSTR_NAME = '" + escapeSql(computerName) + "'");
    Cluster cluster = Cluster.DEFINITION.newInstance();
    cluster.setName(computerName);
    
    if (resultSet.getRowCount() == 0) {
      // The cluster id is derived from the hash of its name.
      long clusterId = computerName.hashCode();
      // Calling this before the id is set reads getRmsHome, which resolves and caches the home on
      // this instance; the path is stored only when sharing is configured and the directory
      // exists.
      if (cluster.shouldUseSharedJalvolioHome()) {
        JDBCUtil.executeInsert("INSERT INTO CLUSTR (CLUSTR_ID, CLUSTR_NAME, CREATION_DATE, RMS_HOME) VALUES (" +
          clusterId  + ", '" +
          escapeSql(computerName) + "', " +
          DateUtil.getOracleToDate(new java.util.Date()) + ", " + 
          "'" + escapeSql(StringUtil.replace(cluster.getRmsHome(), "\\", "/")) + "')");
      } else {
        JDBCUtil.executeInsert("INSERT INTO CLUSTR (CLUSTR_ID, CLUSTR_NAME, CREATION_DATE, RMS_HOME) VALUES (" +
          clusterId  + ", '" +
          escapeSql(computerName) + "', " +
          DateUtil.getOracleToDate(new java.util.Date()) + ", NULL)");
      }
      cluster.setId(clusterId);
    } else {
      cluster.setId(resultSet.getRow(0).getLong(0));
      String jalvolioHome = resultSet.getRow(0).getString(1);
      // A blank or whitespace-only RMS_HOME in the row is ignored, so getRmsHome falls back to the
      // property chain instead.
      if (jalvolioHome != null && jalvolioHome.trim().length() > 0) {
        cluster.setRmsHome(jalvolioHome);
      }
      // Clears any cached decision so it is re-evaluated against the home just read from the row.
      cluster._useSharedJalvolioHome = null;
      // Called for its side effect: it caches the decision and may rewrite the shared-home
      // property to false if the directory is missing.
      cluster.shouldUseSharedJalvolioHome();
    }
    
    return cluster;
  }
 
  
  /**
   * Is $JALVOLIO_HOME shared throughout the cluster?
   * 
   * @return true if $JALVOLIO_HOME is shared accross all nodes in the cluster, false otherwise
   */
  public static boolean isConfiguredToUseSharedJalvolioHome() {
    ResultSet resultSet = JDBCUtil.executeQuery("SELECT CURRENT_VALUE FROM PROPERTY WHERE CONFIGURATION_ID = 1 and PROP_NAME = '" + USE_SHARED_JALVOLIO_HOME_PROPERTY_NAME + "'");
    if (resultSet.getRowCount() > 0) {
      String usedSharedJalvolioHome = resultSet.getRow(0).getString(0);
      // A row whose value is anything other than "true" in any case, including null, means false.
      return ObjectUtil.equalsIgnoreCase(usedSharedJalvolioHome, "true");
    }
    
    // With no row, the default constant decides.
    return ObjectUtil.equalsIgnoreCase(USE_SHARED_JALVOLIO_HOME_DEFAULT, "true");
  }
  
  /**
   * Get the cluster to which this node belongs.
   */
  public static Cluster getInstance() {
    return Node.getInstance().getCluster();
  }
  
 
  
  /**
   * Get the ids of the nodes associated with this cluster.
   */
  public List<Integer> getNodeIds() {
    List<Integer> nodeIds = new ArrayList<Integer>();
    ResultSet resultSet = JDBCUtil.executeQuery("SELECT NODE_ID FROM NODE WHERE CLUSTR_ID = " + getId());
  
    int numRows = resultSet.getRowCount();
    for (int x = 0; x < numRows; x++) {
      // Node ids are read as int, while cluster and node ids elsewhere here are Long.
      nodeIds.add(resultSet.getRow(x).getInt(0));
    }

    return nodeIds;
  }
  
  /**
   * Get the Job Server that services jobs on nodes in this cluster.
   */
  public Node getPrimaryJobServerNode() {
    List<Integer> nodeIds = getNodeIds();
    
    if (nodeIds.isEmpty()) {
      // An empty node list would also make the IN query below meaningless, so it fails early.
      throw new RMRuntimeException("No job server attached to cluster \"" + getName() + "\"!");
    }
    
    // Use information in Node table to get the Job Server node
    Iterator instances = Node.select().where(Node.ID.isContainedIn(nodeIds)).execute().iterator();
    
    while (instances.hasNext()) {
      Node node = (Node)instances.next();
      ServerType serverType = node.getServerType();
      if (serverType == null) {
        // Nodes without a server type are skipped rather than treated as errors.
        continue;
      }
      if (serverType == ServerType.JOB_SERVER) {
        // The first job server found in query order is returned; with several, which one is not
        // fixed by this code.
        return node;
      }
    }    

    throw new RMRuntimeException("No active job server attached to cluster \"" + getName() + "\"!");
  }
  
  /**
   * Should this node use a shared $JALVOLIO_HOME?
   */
  public synchronized boolean shouldUseSharedJalvolioHome() {
    if (_useSharedJalvolioHome == null) {
      // Unboxing below relies on this assignment never yielding null, which holds because the
      // method returns a primitive.
      _useSharedJalvolioHome = isConfiguredToUseSharedJalvolioHome();
      if (_useSharedJalvolioHome == true) {
        // Test to see if the shared $JALVOLIO_HOME directory actually exists.  Return false if not.
        String jalvolioHome = this.getRmsHome();
        File jalvolioHomeFile = new File(jalvolioHome);
        // A missing directory turns sharing off for the whole configuration, not just this node,
        // by writing 'false' to the PROPERTY table.
        if (!jalvolioHomeFile.exists()) {
          ResultSet resultSet = JDBCUtil.executeQuery("SELECT CURRENT_VALUE FROM PROPERTY WHERE CONFIGURATION_ID = 1 and PROP_NAME = '" + USE_SHARED_JALVOLIO_HOME_PROPERTY_NAME + "'");
          // Inserts the property when absent, since an update would then change no rows.
          if (resultSet.getRowCount() == 0) {
            JDBCUtil.executeInsert("INSERT INTO PROPERTY (CONFIGURATION_ID, PROP_NAME, CURRENT_VALUE, DEPRECATED," +
              "TYPE,REQUIRED,EDITABLE) VALUES " +
              "(1, '" + USE_SHARED_JALVOLIO_HOME_PROPERTY_NAME + "', 'false', 'N', '0', 'N', 'N')"); 
          } else {
            JDBCUtil.executeUpdate("UPDATE PROPERTY SET CURRENT_VALUE = 'false' WHERE CONFIGURATION_ID = 1 AND PROP_NAME = '" + 
              USE_SHARED_JALVOLIO_HOME_PROPERTY_NAME + "'");
          }
          // Cached false for this instance, so the error is logged once per instance.
          _useSharedJalvolioHome = false;
          s_log.error(USE_SHARED_JALVOLIO_HOME_PROPERTY_NAME + " set to true but " + jalvolioHome + " does not exist!  " +
            "All file operations will be delegated to the Job Server.");
        }
      }
    }
    
    return _useSharedJalvolioHome;
  }

}
