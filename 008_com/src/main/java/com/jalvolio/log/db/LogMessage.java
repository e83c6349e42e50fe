package com.jalvolio.log.db;

import com.jalvolio.exception.RMException;
import com.jalvolio.log.db.attributes.LogMessageAttributes;
import com.jalvolio.log.db.attributes.LoggerAttributes;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.system.Node;
import com.jalvolio.system.UserSession;
import com.jalvolio.system.attributes.NodeAttributes;
import com.jalvolio.system.attributes.UserSessionAttributes;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Value Object representing a log message in the database. */
public class LogMessage  extends Persistent {
    
    /** Metadata definition for this Business Object. */
    public static final BusinessObjectDefinition<LogMessage> DEFINITION = (BusinessObjectDefinition<LogMessage>) MetadataManager.getInstance().getType("com.jalvolio.log.db.LogMessage");
    
    /** Recyclable LogMessageAttributes instance. */
    private static final LogMessageAttributes ATTRIBUTES = new LogMessageAttributes();
    
    /** Attribute representing the id property of this Business Object. */
    public static final Attribute ID = DEFINITION.getAttribute("id");
    
    /** Attribute representing the creationDate property of this Business Object. */
    public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
    
    /** Attribute representing the level property of this Business Object. */
    public static final Attribute LEVEL = DEFINITION.getAttribute("level");
    
    /** Attribute representing the message property of this Business Object. */
    public static final Attribute MESSAGE = DEFINITION.getAttribute("message");
    
    /** Attribute representing the logger property of this Business Object. */
    public static final Attribute LOGGER = DEFINITION.getAttribute("logger");
    
    /** Attribute representing the session property of this Business Object. */
    public static final Attribute SESSION = DEFINITION.getAttribute("session");
    
    /** Attribute representing the thread property of this Business Object. */
    public static final Attribute THREAD = DEFINITION.getAttribute("thread");

    /** Supports the Value Object design pattern for the id property. */
    private Integer _id;
    
    
    /** Do not allow global instantiation. */
    protected LogMessage() {
        super();
    }

    /** Value Object Getter for id.
     * @return The 'id' property value.
     */
    public Integer getId() {
        return _id;
    }
        
    /** Value Object Setter for id.
     * @param id The 'id' property value to set.
     */
    public void setId(Integer id) {
        // The id lives in a plain field rather than in the getValue/setValue store used by the
        // other properties, so setting it does not go through setValue.
        _id = id;
    }
    
    /** Getter for the creationDate property. 
     * @return The creationDate. 
     */
    public Date getCreationDate() {
        return (Date)getValue(CREATION_DATE, false);
    }
    
    /** Setter for the creationDate property. 
     * @param creationDate The creationDate value to set. 
     */
    public void setCreationDate(Date creationDate) {
        setValue(CREATION_DATE, creationDate, false);
    }
    
    /** Getter for the level property. 
     * @return The level. 
     */
    public Integer getLevel() {
        return (Integer)getValue(LEVEL, false);
    }
    
    /** Setter for the level property. 
     * @param level The level value to set. 
     */
    public void setLevel(Integer level) {
        setValue(LEVEL, level, false);
    }
    
    /** Getter for the message property. 
     * @return The message. 
     */
    public String getMessage() {
        return (String)getValue(MESSAGE, false);
    }
    
    /** Setter for the message property. 
     * @param message The message value to set. 
     */
    public void setMessage(String message) {
        setValue(MESSAGE, message, false);
    }
    
    /** Getter for the logger property. 
     * @return The logger. 
     */
    public Logger getLogger() {
        return (Logger)getValue(LOGGER, false);
    }
    
    /** Setter for the logger property. 
     * @param logger The logger value to set. 
     */
    public void setLogger(Logger logger) {
        setValue(LOGGER, logger, false);
    }
    
    /** Getter for the session property. 
     * @return The session. 
     */
    public UserSession getSession() {
        return (UserSession)getValue(SESSION, false);
    }
    
    /** Setter for the session property. 
     * @param session The session value to set. 
     */
    public void setSession(UserSession session) {
        setValue(SESSION, session, false);
    }
    
    /** Getter for the thread property. 
     * @return The thread. 
     */
    public String getThread() {
        return (String)getValue(THREAD, false);
    }
    
    /** Setter for the thread property. 
     * @param thread The thread value to set. 
     */
    public void setThread(String thread) {
        setValue(THREAD, thread, false);
    }
    
    /** Returns a recyclable LoggerAttributes object used to dynamically extend the query to include children Logger objects. 
     * @return The LoggerAttributes instance.
     */
    public static LoggerAttributes logger() {
        // The attributes helper is one shared static instance that the query builders reuse. Its
        // state is not per-call.
        return ATTRIBUTES.logger();
    }
    
    /** Returns a recyclable UserSessionAttributes object used to dynamically extend the query to include children UserSession objects. 
     * @return The UserSessionAttributes instance.
     */
    public static UserSessionAttributes session() {
        return ATTRIBUTES.session();
    }

    /** Creates and returns an ObjectQuery for LogMessage.
     * @return objectQuery The ObjectQuery that was created and returned by this method call.
     */
    public static ObjectQuery<LogMessage> select() {
        return new ObjectQuery<LogMessage>(DEFINITION);
    }

    /** Creates and returns an AttributeQuery for LogMessage.
     * @param returnAttribute The Attribute to return from the query.
     * @return attributeQuery The AttributeQuery that was created and returned by this method call.
     */
    public static AttributeQuery select(Attribute returnAttribute) {
        return new AttributeQuery(DEFINITION, returnAttribute);
    }

    /** Locates and returns a LogMessage object that has the provided key.
     * @param id The unique identifier of the object to return.
     * @return logMessage The LogMessage object that has the provided key.
     * @throws NoSuchObjectException If the requested object was not found in the result set.
     */
    public static LogMessage findByKey(Integer id) throws NoSuchObjectException {
        ObjectQuery<LogMessage> request = new ObjectQuery<LogMessage>(DEFINITION);
        // A null id is passed through to the expression unchanged. Its behaviour then depends on
        // how isEqualTo handles null.
        Expression expression = ID.isEqualTo(id);

        // We assume that the caller is interested in the Object even if it has been logically deleted.
        request.setShowLogicalDeletes(true);

        List objects = request.where(expression).execute();

        // Logical deletes are included, so a missing row means no record with this id exists at
        // all, deleted or not.
        if (objects.size() == 0) {
            throw new NoSuchObjectException(LogMessage.class, "[" + id + "]");
        } else if (objects.size() > 1) {
            // Several rows for one key means the key column is not unique in the store. That
            // breaks the model's assumptions, so it is thrown as an unchecked error rather than as
            // NoSuchObjectException.
            throw new RuntimeException("More than one com.jalvolio.log.db.LogMessage found with key [" + id + "]!");
        } else {
            return (LogMessage) objects.get(0);
        }
    }

    /** Checks to see if this object is equivalent to the provided instance bassed on their id.
     * @param comp The object to compare this instance to.
     * @return equal True if the two objects represent the same logical object, false otherwise.
     */
    public boolean equals(Object comp) {
        // Equality and hashing are both delegated to Persistent. Keep the two overrides together
        // so set membership in Logger stays consistent.
        return super.equals(comp);
    }

    /** Generates a hash code based on this objects id.
     * @return hashCode The hash code calculated by this method.
     */
    public int hashCode() {
        return super.hashCode();
    }

    /** Returns a string represenation of this object.
     * @return display The string represenation of this object.
     */
    public String toDisplay() {
        StringBuffer sb = new StringBuffer();
        // The display form is just the id, so an unsaved message with no id displays as "null".
        sb.append(getId());
        return sb.toString();
    }

    /** Attribute representing the _shortMessage field of this Business Object. */
    public static final Attribute SHORT_MESSAGE = DEFINITION.getAttribute("shortMessage");
    
    /** Returns the first line of the message, shortened to 45 characters plus "..." when longer than 50.
     * @return The shortened message.
     */
    public String getShortMessage () {
        // Throws NullPointerException when the message property is null. No empty-string fallback
        // is applied.
        String msg = getMessage();
        // Only "\n" is looked for. A message using "\r\n" keeps the trailing "\r" on its first
        // line, and that character counts toward the length check below.
        int index = msg.indexOf("\n");
        
        if (index != -1) {
            msg = msg.substring(0,index);
        }
        
        // The threshold (50) and the cut point (45) differ, so lines of 46 to 50 characters come
        // back whole. A 60-character line becomes 45 characters plus "...", 48 in all. A
        // 50-character line is returned as is.
        if (msg.length() > 50) {
            msg = msg.substring(0,45) + "...";
        }
        
        return msg;   
    }
    
    /** Mutator for the value hold by the _shortMessage field of the LogMessage object. 
     * @param shortMessage The new value to assign to the _shortMessage field of the LogMessage object.
     */
    public void setShortMessage(String shortMessage) {
        setValue(SHORT_MESSAGE, shortMessage, false);
    }
    
    /** Called just before the object gets saved for the first time in the database. */
    protected void onInsert() throws RMException {
    }
    
    /** Called just before the object gets saved on subsequent times in the database. */
    protected void onUpdate() throws RMException {
    }

    /** Attribute representing the _node field of this Business Object. */
    public static final Attribute NODE = DEFINITION.getAttribute("node");

    /** Accessor for the value hold by the _node field of the LogMessage object. 
     * @return The value held by the _node field of the LogMessage object.
     */
    public Node getNode () {
        return (Node) getValue(NODE, false);
    }

    /** Mutator for the value hold by the _node field of the LogMessage object. 
     * @param node The new value to assign to the _node field of the LogMessage object.
     */
    public void setNode(Node node) {
        setValue(NODE, node, false);
    }

    /** Returns a recyclable NodeAttributes object used to dynamically extend the query to include children Node objects. 
     * @return The NodeAttributes instance.
     */
    public static NodeAttributes node() {
        return ATTRIBUTES.node();
    }
    
    /**
     * This is a convenience method to provide access to all LogMessage objects with the most recent ones at the front of the list.
     * @return  A query over LogMessage objects ordered with the most recent ones first.
     */
    public static ObjectQuery<LogMessage> selectWithMostRecentFirst() {
        // Creation date alone can tie for messages written in the same instant. The descending id
        // is a secondary key that keeps the order stable among ties, on the assumption that ids
        // grow with insertion.
        List<OrderBy> orderBy = new ArrayList();        
        orderBy.add( new OrderBy(LogMessage.CREATION_DATE,SortDirection.DESCENDING) );
        orderBy.add( new OrderBy(LogMessage.ID, SortDirection.DESCENDING) );
        
        // The ordering is fixed on a fresh query on every call, so callers can still add a where
        // clause without disturbing the sort.
        return LogMessage.select().orderBy(orderBy);
    }

}
