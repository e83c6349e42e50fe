/*
 * Persistent record of a user session whose fields are not Java fields but values read and written
 * through Persistent's getValue and setValue, keyed by Attribute handles from the metadata type
 * "com.jalvolio.system.UserSession". Static factories build object and attribute queries, and
 * findByKey requires exactly one match. Sessions move between Active and Inactive through
 * setActive and setInactive. At startup the initializer calls cleanUpSessions to deactivate this
 * node's sessions in bulk with SQL, and deleting a session also detaches the jobs it submitted.
 */
package com.jalvolio.system;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.system.attributes.NodeAttributes;
import com.jalvolio.system.attributes.UserSessionAttributes;
import com.jalvolio.util.JDBCUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

/**
 * The id is kept in the _id field, while every other property goes through the attribute store.
 */
@SuppressWarnings("serial")
public class UserSession extends Persistent {

    // Statuses
    public static final String STATUS_ACTIVE = "Active";
    public static final String STATUS_INACTIVE = "Inactive";

    /**
     * Static initializers run in textual order, so this definition must stay above every Attribute
     * field that calls DEFINITION.getAttribute, or those fields would hit a null definition.
     */
    @SuppressWarnings("unchecked")
    public static final BusinessObjectDefinition<UserSession> DEFINITION =
        (BusinessObjectDefinition) MetadataManager.getInstance().getType("com.jalvolio.system.UserSession");

    private static final UserSessionAttributes ATTRIBUTES = new UserSessionAttributes();
  
    // Attributes
    public static final Attribute ID = DEFINITION.getAttribute("id");
    public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
    public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
    public static final Attribute STATUS = DEFINITION.getAttribute("status");

    // Primary key field
    private Integer _id;

    /**
     * The primary key of the object.
     *
     * @return Integer
     */
    public Integer getId() {
        return _id;
    }

    public void setId(Integer id) {
        _id = id;
    }

    /**
     * The date on which this record was created
     *
     * @return Date
     */
    public Date getCreationDate() {
        return (Date)getValue(CREATION_DATE, false);
    }

    public void setCreationDate(Date creationDate) {
        setValue(CREATION_DATE, creationDate, false);
    }

    /**
     * The user who created this user session
     *
     * @return ApplicationUser
     */
    public ApplicationUser getCreatedBy() {
        return (ApplicationUser)getValue(CREATED_BY, false);
    }

    public void setCreatedBy(ApplicationUser createdBy) {
        setValue(CREATED_BY, createdBy, false);
    }

    /**
     * The status of the user session
     *
     * @return String
     */
    public String getStatus() {
        return (String)getValue(STATUS, false);
    }

    public void setStatus(String status) {
        setValue(STATUS, status, false);
    }

    public static ApplicationUserAttributes createdBy() {
        return ATTRIBUTES.createdBy();
    }

    public static ObjectQuery<UserSession> select() {
        return new ObjectQuery<UserSession>(DEFINITION);
    }
    
    public static ObjectQuery<UserSession> selectAllUserSessions() {
    	ObjectQuery<UserSession> selectAllQuery = select();
    	selectAllQuery.setName(MessageAdministration.ALL_USER_SESSIONS);
    	return selectAllQuery;
    }

    public static AttributeQuery select(Attribute attribute) {
        return new AttributeQuery(DEFINITION, attribute);
    }

    /**
     * Logically deleted sessions are included, so a deleted key still resolves. No match raises
     * NoSuchObjectException, and more than one match raises a RuntimeException naming the key.
     */
    @SuppressWarnings("unchecked")
    public static UserSession findByKey(Integer id) throws NoSuchObjectException {
        ObjectQuery<UserSession> request = new ObjectQuery<UserSession>(DEFINITION);
        Expression expression = ID.isEqualTo(id);
        request.setShowLogicalDeletes(true);
        List objects = request.where(expression).execute();
        if (objects.size() == 0) {
            throw new NoSuchObjectException(UserSession.class, "[" + id + "]");
        }
        if (objects.size() > 1) {
            throw new RuntimeException("More than one " + UserSession.class.getName() + " found with key [" + id + "]!");
        }
        return (UserSession)objects.get(0);
    }

    public boolean equals(Object o) {
        return super.equals(o);
    }

    public int hashCode() {
        return super.hashCode();
    }

    public void setActive() {
    	setStatus(STATUS_ACTIVE);
    }
    
    /**
     * The deactivation date is stamped together with the Inactive status, unlike the bulk
     * cleanUpSessions update.
     */
    public void setInactive() {
    	setDeactivationDate(new Date());
    	setStatus(STATUS_INACTIVE);
    }
    
    /**
     * Shows the creator's username and the id, for example "admin (42)"; without a creator, the
     * translated NONE text appears in parentheses in place of the username.
     */
    public String toDisplay() {
    	ApplicationUser user = getCreatedBy();
		String username = (user == null ? "(" + com.jalvolio.i18n.Message.NONE.getTranslatedText() + ")" : user.getUsername());
		return username + " (" + getId() + ")";
    }
    

    protected UserSession() {
        super();
    }

	/** Attributes */
	public static final Attribute DEACTIVATION_DATE = DEFINITION.getAttribute("deactivationDate");
	/**
	 * Links a session to the cluster node that served it; cleanUpSessions matches on this column
	 * through NODE_ID.
	 */
	public static final Attribute NODE = DEFINITION.getAttribute("node");

	/**
     * @return Date
     */
    public Date getDeactivationDate() {
    	return (Date) getValue(DEACTIVATION_DATE, false);
    }
    
    public void setDeactivationDate(Date deactivationDate) {
    	setValue(DEACTIVATION_DATE, deactivationDate, false);
    }
    
    public Node getNode() {
    	return (Node) getValue(NODE, false);
    }
    
    public void setNode(Node node) {
    	setValue(NODE, node, false);
    }

	public static NodeAttributes node() {
		return ATTRIBUTES.node();
	}
	
	/**
	 * Affects only Active rows for the current node's id, setting them Inactive and clearing
	 * DEACTIVATION_DATE. It uses plain JDBC, so it needs no persistence instance and works
	 * directly on the USER_SESSION table.
	 */
	public static void cleanUpSessions() throws PersistenceException {		
		StringBuffer sql = new StringBuffer();
		sql.append("UPDATE USER_SESSION SET ");
		sql.append("STATUS = '" + STATUS_INACTIVE + "', ");
		sql.append("DEACTIVATION_DATE = NULL ");
		sql.append("WHERE ");
		sql.append("STATUS = '" + STATUS_ACTIVE + "' AND ");
		sql.append("NODE_ID = " + Node.getInstance().getId());
		JDBCUtil.executeUpdate(sql.toString());
	}

	/**
	 * After the inherited cascade, jobs that reference this session have their USER_SESSION_ID set
	 * to null. When a persistence instance is connected, the update runs on its connection and a
	 * SQLException becomes a PersistenceException; otherwise JDBCUtil runs it on its own.
	 */
	protected void cascadeDelete(boolean physical) throws PersistenceException {
		super.cascadeDelete(physical);
		
		// Now unlink all jobs submitted by this user session
		String sql = "UPDATE JOB SET USER_SESSION_ID = NULL WHERE USER_SESSION_ID = " + getId();
		if (PersistenceService.isInstanceConnected()) {
			Connection con = PersistenceService.getInstance().getConnection();
			try {
				JDBCUtil.executeUpdate(sql, con);
			} catch (SQLException e) {
				throw new PersistenceException(e);
			}
		} else {
			JDBCUtil.executeUpdate(sql);
		}
	}
    
	/**
	 * A physical delete always goes through the SQL-based delete path inherited from Persistent.
	 */
	protected void doPhysicalDelete() throws PersistenceException {
		doPhysicalDeleteViaSQL();
	}

	// Attributes
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");
	public static final Attribute SESSION_ID = DEFINITION.getAttribute("sessionId");

    /**
     * The last date on which this record was modified
     *
     * @return Date
     */
    public Date getModificationDate() {
        return (Date)getValue(MODIFICATION_DATE, false);
    }

    public void setModificationDate(Date modificationDate) {
        setValue(MODIFICATION_DATE, modificationDate, false);
    }

	/**
	 * @return String
	 */
	public String getSessionId() {
		return (String) getValue(SESSION_ID, false);
	}
	
	public void setSessionId(String sessionId) {
		setValue(SESSION_ID, sessionId, false);
	}
	
}
