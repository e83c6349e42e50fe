/*
 * Models a named cluster stored in the CLUSTR table. Its attributes are read and written through
 * the Persistent value store, while the id is kept in a plain field. getOrCreateCluster finds the
 * row by name with direct SQL, inserting one when none exists. It also settles the cluster's home
 * directory and whether that home is shared. The shared-home flag comes from the PROPERTY table
 * and is cached per instance. If the flag is on but the home directory does not exist, the flag is
 * written back as false and an error is logged. Node lookups find the job server attached to the
 * cluster.
 */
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
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.ServerType;
import com.jalvolio.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Cluster extends Persistent {
    private static final ILogger s_log = new SimpleLogger(Cluster.class.getName());
    
    /**
     * Name of the PROPERTY row, under configuration 1, that decides whether the home directory is
     * shared.
     */
    public static final String USE_SHARED_JALVOLIO_HOME_PROPERTY_NAME = "LOTS.system.USE_SHARED_JALVOLIO_HOME";
    /**
     * Used when the property row is absent, and as the value the row is compared against.
     */
    public static final String USE_SHARED_JALVOLIO_HOME_DEFAULT = "true";
    
    /**
     * Resolved from metadata when the class initialises; the attribute constants below depend on
     * it.
     */
    public static final BusinessObjectDefinition<Cluster> DEFINITION = (BusinessObjectDefinition<Cluster>)MetadataManager.getInstance().getType("com.jalvolio.system.Cluster");

    public static final Attribute ID = DEFINITION.getAttribute("id");
    public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
    public static final Attribute NAME = DEFINITION.getAttribute("name");
    public static final Attribute RMS_HOME = DEFINITION.getAttribute("rmsHome");
    
    private Long _id;
    /**
     * Null means not yet computed; shouldUseSharedJalvolioHome fills it on first use.
     */
    private Boolean _useSharedJalvolioHome;
    
    /**
     * Instances are created through DEFINITION.newInstance, as getOrCreateCluster does.
     */
    protected Cluster() {
    }

    public Long getId() {
        return _id;
    }
    
    public void setId(Long id) {
        _id = id;
    }

    public Date getCreationDate() {
        return (Date)getValue(CREATION_DATE, false);
    }
    
    public void setCreationDate(Date creationDate) {
        setValue(CREATION_DATE, creationDate, false);
    }
    
    public String getName() {
        return (String)getValue(NAME, false);
    }
    
    public void setName(String name) {
        setValue(NAME, name, false);
    }
    
    /**
     * Resolution order is the stored value, then the JALVOLIO_HOME system property, then the
     * PROPERTY table, then "jalvolio" under user.dir. The result is cached in the field. The
     * property value is normalised to forward slashes with no trailing slash; for example
     * "C:\\rm\\" becomes "C:/rm".
     */
    public String getRmsHome() {
        String rmsHome = (String)getValue(RMS_HOME, false);
        
        if (rmsHome == null) {
            rmsHome = SystemProperties.JALVOLIO_HOME;
            if (rmsHome != null) {
                rmsHome = StringUtil.replace(rmsHome, "\\", "/");
                if (rmsHome.endsWith("/")) rmsHome = rmsHome.substring(0, rmsHome.length() - 1);
            }
            
            if (rmsHome == null) {
                // A value found here is used exactly as stored, without the slash normalisation
                // applied to the system property.
                ResultSet rs = JDBCUtil.executeQuery("SELECT CURRENT_VALUE FROM PROPERTY WHERE CONFIGURATION_ID = 1 and PROP_NAME = '$JALVOLIO_HOME'");
                
                if (rs.getRowCount() > 0) {
                    rmsHome = rs.getRow(0).getString(0);
                }
            }
            
            if (rmsHome == null) {
                File userDir = new File(System.getProperty("user.dir"));
                rmsHome = new File(userDir, "jalvolio").getAbsolutePath();
            }
            
            // Stores the resolved value, so later calls return it from the first branch without
            // any lookups.
            setRmsHome(rmsHome);
        }
        
        return rmsHome;
    }
    
    public void setRmsHome(String rmsHome) {
        setValue(RMS_HOME, rmsHome, false);
    }
    
    static public ObjectQuery<Cluster> select() {
        return new ObjectQuery<Cluster>(DEFINITION);
    }
    
    static public AttributeQuery select(Attribute attribute) {
        return new AttributeQuery(DEFINITION, attribute);
    }
    
    static public Cluster findByKey(final Long id)
        throws NoSuchObjectException {
        ObjectQuery<Cluster> request = new ObjectQuery<Cluster>(DEFINITION);
        final Expression expression = ID.isEqualTo(id);

        // Logically deleted clusters are included, so a deleted cluster can still be found by its
        // key.
        request.setShowLogicalDeletes(true);

        List objects = request.where(expression).execute();

        if (objects.size() == 0) {
            throw new NoSuchObjectException(Cluster.class, new StringBuilder().append("[").append(id).append("]").toString());
        } else if (objects.size() > 1) {
            throw new RuntimeException(new StringBuilder().append("More than one com.jalvolio.system.Cluster found with key [").append(id).append("]").append("!").toString());
        }
        
        return (Cluster)objects.get(0);
    }

    public void commit() throws PersistenceException {
        PersistenceService.getInstance().saveOrUpdate(this);
        // Saves this object and then commits the persistence service's current transaction.
        PersistenceService.getInstance().commit();
    }

    public boolean equals(Object o) {
        return super.equals(o);
    }

    public int hashCode() {
        return super.hashCode();
    }
    
    public String toDisplay() {
        return getName();
    }
    
    static Cluster getOrCreateCluster(String clusterName) {
        // escape quotes so the name can be used inside SQL string literals
        final String sqlClusterName = clusterName == null ? null : clusterName.replace("'", "''");
        
        ResultSet rs = JDBCUtil.executeQuery("SELECT CLUSTR_ID, RMS_HOME FROM CLUSTR WHERE CLUSTR_NAME = '" + sqlClusterName + "'");
        
        // The instance is built in memory only; neither branch below saves it through the
        // persistence service.
        Cluster cluster = (Cluster)DEFINITION.newInstance();
        cluster.setName(clusterName);
        
        if (rs.getRowCount() == 0) {
            // The new id is the name's String.hashCode widened to long; for example, "a" gives 97,
            // and other names can give negative ids.
            final long clusterId = clusterName.hashCode();
            
            // This call runs on a fresh instance, so it resolves the home through getRmsHome and
            // may reset the shared-home property before the row is written.
            if (cluster.shouldUseSharedJalvolioHome()) {
                // The stored home uses forward slashes and doubled quotes, in the same way as the
                // cluster name.
                JDBCUtil.executeInsert(new StringBuilder()
                    .append("INSERT INTO CLUSTR (CLUSTR_ID, CLUSTR_NAME, CREATION_DATE, RMS_HOME) VALUES (")
                    .append(clusterId)
                    .append(", '")
                    .append(sqlClusterName)
                    .append("', ")
                    .append(DateUtil.getOracleToDate(new Date()))
                    .append(", ")
                    .append("'")
                    .append(StringUtil.replace(cluster.getRmsHome(), "\\", "/").replace("'", "''"))
                    .append("')")
                    .toString());
            } else {
                // Without a shared home, no directory is recorded for the cluster.
                JDBCUtil.executeInsert("INSERT INTO CLUSTR (CLUSTR_ID, CLUSTR_NAME, CREATION_DATE, RMS_HOME) VALUES (" + clusterId + ", '" + sqlClusterName + "', " + DateUtil.getOracleToDate(new Date()) + ", NULL)");
            }
            
            cluster.setId(clusterId);
        } else {
            cluster.setId(rs.getRow(0).getLong(0));
            
            String rmsHome = rs.getRow(0).getString(1);
            // A null or blank stored home is ignored, so getRmsHome falls back to its other
            // sources.
            if (rmsHome != null && rmsHome.trim().length() > 0) cluster.setRmsHome(rmsHome);
            
            // flush cache and reload
            cluster._useSharedJalvolioHome = null;
            cluster.shouldUseSharedJalvolioHome();
        }
        
        return cluster;
    }
    
    public static boolean isConfiguredToUseSharedJalvolioHome() {
        ResultSet rs = JDBCUtil.executeQuery("SELECT CURRENT_VALUE FROM PROPERTY WHERE CONFIGURATION_ID = 1 and PROP_NAME = '" + USE_SHARED_JALVOLIO_HOME_PROPERTY_NAME + "'");
        if (rs.getRowCount() > 0) {
            // A present row is true only when its value equals "true", ignoring case; any other
            // text, or a null value, gives false.
            return ObjectUtil.equalsIgnoreCase(rs.getRow(0).getString(0), USE_SHARED_JALVOLIO_HOME_DEFAULT);
        }
        
        // When the row is absent, the default is compared with itself, so the result is true.
        return ObjectUtil.equalsIgnoreCase(USE_SHARED_JALVOLIO_HOME_DEFAULT, USE_SHARED_JALVOLIO_HOME_DEFAULT);
    }
    
    public static Cluster getInstance() {
         // Delegates to the current Node, so it fails in the same way Node.getInstance does.
         return Node.getInstance().getCluster();
    }
    
    public List<Integer> getNodeIds() {
        List<Integer> nodeIds = new ArrayList<Integer>();
        ResultSet rs = JDBCUtil.executeQuery("SELECT NODE_ID FROM NODE WHERE CLUSTR_ID = " + getId());
        int numRows = rs.getRowCount();
        for (int i = 0; i < numRows; i++) {
            nodeIds.add(rs.getRow(i).getInt(0));
        }
        
        return nodeIds;
    }
    
    public Node getPrimaryJobServerNode() {
        List<Integer> nodeIds = getNodeIds();
        
        // A cluster with no node rows fails here before any node query is run.
        if (nodeIds.isEmpty()) throw new RMRuntimeException("No job server attached to cluster \"" + getName() + "\"!");
        
        // Returns the first node in query order whose server type is JOB_SERVER; nodes of any
        // other type, or with no type, are skipped.
        for (Node node : Node.select().where(Node.ID.isContainedIn(nodeIds)).execute()) {
            ServerType serverType = node.getServerType();
            if (serverType != null && serverType == ServerType.JOB_SERVER) return node;
        }
        
        throw new RMRuntimeException("No active job server attached to cluster \"" + getName() + "\"!");
    }
    
    /**
     * Synchronized so that concurrent first calls on one instance compute the flag, and write the
     * property, only once.
     */
    public synchronized boolean shouldUseSharedJalvolioHome() {
        if (_useSharedJalvolioHome == null) {
            _useSharedJalvolioHome = isConfiguredToUseSharedJalvolioHome();
            
            if (_useSharedJalvolioHome) {
                // make sure the home exists!
                String rmsHome = getRmsHome();
                
                // A missing home turns sharing off for everyone by writing false into the PROPERTY
                // row, inserting it if absent. After that, isConfiguredToUseSharedJalvolioHome
                // returns false for every cluster.
                if (!new File(rmsHome).exists()) {
                    ResultSet rs = JDBCUtil.executeQuery("SELECT CURRENT_VALUE FROM PROPERTY WHERE CONFIGURATION_ID = 1 and PROP_NAME = '" + USE_SHARED_JALVOLIO_HOME_PROPERTY_NAME + "'");
                    
                    if (rs.getRowCount() == 0) { 
                        JDBCUtil.executeInsert("INSERT INTO PROPERTY (CONFIGURATION_ID, PROP_NAME, CURRENT_VALUE, DEPRECATED,TYPE,REQUIRED,EDITABLE) VALUES (1, '" + USE_SHARED_JALVOLIO_HOME_PROPERTY_NAME + "', 'false', 'N', '0', 'N', 'N')");
                    } else {
                        JDBCUtil.executeUpdate("UPDATE PROPERTY SET CURRENT_VALUE = 'false' WHERE CONFIGURATION_ID = 1 AND PROP_NAME = " + "'" + USE_SHARED_JALVOLIO_HOME_PROPERTY_NAME + "'");
                    }
                    
                    _useSharedJalvolioHome = false;
                    
                    final String errMsg = new StringBuilder()
                        .append(USE_SHARED_JALVOLIO_HOME_PROPERTY_NAME)
                        .append(" set to true but ")
                        .append(rmsHome)
                        .append(" does not exist!  ")
                        .append("All file operations will be delegated to the Job Server.")
                        .toString();
                    
                    s_log.error(errMsg);
                }
            }
        }
        
        return _useSharedJalvolioHome;
    }
}
