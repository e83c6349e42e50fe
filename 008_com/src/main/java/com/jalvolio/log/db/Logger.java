package com.jalvolio.log.db;

import com.jalvolio.log.db.attributes.LogMessageAttributes;
import com.jalvolio.log.db.attributes.LoggerAttributes;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;

import java.util.List;
import java.util.Set;

/** Value Object representing a logger in the database. */
public class Logger  extends Persistent {
    
    /** Metadata definition for this Business Object. */
    public static final BusinessObjectDefinition<Logger> DEFINITION = (BusinessObjectDefinition<Logger>) MetadataManager.getInstance().getType("com.jalvolio.log.db.Logger");
    
    /** Recyclable LoggerAttributes instance. */
    private static final LoggerAttributes ATTRIBUTES = new LoggerAttributes();
    
    /** Attribute representing the id property of this Business Object. */
    public static final Attribute ID = DEFINITION.getAttribute("id");
    
    /** Attribute representing the level property of this Business Object. */
    public static final Attribute LEVEL = DEFINITION.getAttribute("level");
    
    /** Attribute representing the messages property of this Business Object. */
    public static final Attribute MESSAGES = DEFINITION.getAttribute("messages");
    
    /** Attribute representing the name property of this Business Object. */
    public static final Attribute NAME = DEFINITION.getAttribute("name");
    
    /** Attribute representing the parent property of this Business Object. */
    public static final Attribute PARENT = DEFINITION.getAttribute("parent");

    /** Supports the Value Object design pattern for the id property. */
    private Integer _id;
    
    
    /** Do not allow global instantiation. */
    protected Logger() {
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
        _id = id;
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
    
    /** Returns the number of LogMessage objects in this Logger. 
     * @return The number of LogMessage objects in this Logger.
     */
    public int getMessageCount() {
        // Throws NullPointerException if the messages property has not been populated, because
        // size() is called directly on the returned set.
        return getMessages().size();
    }
    
    /** Adds the provided LogMessage to the list of LogMessage objects held by this object. This method will detect duplicate relationships occurrances and makes sure to only add the relationship one time.
     * @param messageInstance The LogMessage object to add to the list of LogMessage objects held by this object.
     */
    public void addMessage(LogMessage messageInstance) {
        // The back-reference is set before the duplicate check, so even a message that is already
        // present ends up pointing at this logger.
        messageInstance.setLogger(this);
        // The duplicate check relies on Persistent equality, so it only behaves as intended once
        // messages carry identities that compare correctly.
        if (! getMessages().contains(messageInstance)) {
            getMessages().add(messageInstance);
        }
    }
    
    /** Removes the provided LogMessage from the list of LogMessage objects held by this object.
     * @param messageInstance The LogMessage object to remove from the list of LogMessage objects held by this object.
     */
    public void removeMessage(LogMessage messageInstance) {
        // Removal drops the message from the set but leaves its logger reference unchanged.
        // Callers who need both sides unlinked must clear it themselves.
        getMessages().remove(messageInstance);
    }
    
    /** Unlinks all LogMessage objects in this Logger.
     */
    public void removeAllMessages() {
        // Clearing the set leaves every removed message's logger reference untouched.
        getMessages().clear();
    }
    
    /** Getter for the messages property. 
     * @return The messages. 
     */
    public Set<LogMessage> getMessages() {
        // The set returned is the live value held for MESSAGES. addMessage and removeMessage
        // mutate it in place.
        return (Set<LogMessage>)getValue(MESSAGES, false);
    }
    
    /** Setter for the messages property. 
     * @param messages The messages value to set. 
     */
    protected void setMessages(Set<LogMessage> messages) {
        setValue(MESSAGES, messages, false);
    }
    
    /** Getter for the name property. 
     * @return The name. 
     */
    public String getName() {
        return (String)getValue(NAME, false);
    }
    
    /** Setter for the name property. 
     * @param name The name value to set. 
     */
    public void setName(String name) {
        setValue(NAME, name, false);
    }
    
    /** Getter for the parent property. 
     * @return The parent. 
     */
    public Logger getParent() {
        return (Logger)getValue(PARENT, false);
    }
    
    /** Setter for the parent property. 
     * @param parent The parent value to set. 
     */
    public void setParent(Logger parent) {
        setValue(PARENT, parent, false);
    }
    
    /** Returns a recyclable LogMessageAttributes object used to dynamically extend the query to include children LogMessage objects. 
     * @return The LogMessageAttributes instance.
     */
    public static LogMessageAttributes messages() {
        return ATTRIBUTES.messages();
    }
    
    /** Returns a recyclable LoggerAttributes object used to dynamically extend the query to include children Logger objects. 
     * @return The LoggerAttributes instance.
     */
    public static LoggerAttributes parent() {
        return ATTRIBUTES.parent();
    }

    /** Creates and returns an ObjectQuery for Logger.
     * @return objectQuery The ObjectQuery that was created and returned by this method call.
     */
    public static ObjectQuery<Logger> select() {
        return new ObjectQuery<Logger>(DEFINITION);
    }

    /** Creates and returns an AttributeQuery for Logger.
     * @param returnAttribute The Attribute to return from the query.
     * @return attributeQuery The AttributeQuery that was created and returned by this method call.
     */
    public static AttributeQuery select(Attribute returnAttribute) {
        return new AttributeQuery(DEFINITION, returnAttribute);
    }

    /** Locates and returns a Logger object that has the provided key.
     * @param id The unique identifier of the object to return.
     * @return logger The Logger object that has the provided key.
     * @throws NoSuchObjectException If the requested object was not found in the result set.
     */
    public static Logger findByKey(Integer id) throws NoSuchObjectException {
        ObjectQuery<Logger> request = new ObjectQuery<Logger>(DEFINITION);
        Expression expression = ID.isEqualTo(id);

        // We assume that the caller is interested in the Object even if it has been logically deleted.
        request.setShowLogicalDeletes(true);

        List objects = request.where(expression).execute();

        // Logically deleted loggers are included, so an empty result means the id is absent
        // altogether.
        if (objects.size() == 0) {
            throw new NoSuchObjectException(Logger.class, "[" + id + "]");
        } else if (objects.size() > 1) {
            // More than one row for a key breaks uniqueness and is reported as an unchecked error.
            throw new RuntimeException("More than one com.jalvolio.log.db.Logger found with key [" + id + "]!");
        } else {
            return (Logger) objects.get(0);
        }
    }

    /** Checks to see if this object is equivalent to the provided instance bassed on their id.
     * @param comp The object to compare this instance to.
     * @return equal True if the two objects represent the same logical object, false otherwise.
     */
    public boolean equals(Object comp) {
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
        // The display form is the name and may be null.
        return (getName());
    }

    /** Attribute representing the _children field of this Business Object. */
    public static final Attribute CHILDREN = DEFINITION.getAttribute("children");
    
    /** Returns the number of child Logger objects in this Logger. 
     * @return The number of child Logger objects in this Logger.
     */
    public int getChildrenCount () {
        return(getChildren().size());
    }
    
    /** Adds the provided Logger to the list of Logger objects held by this object. This method will detect duplicate relationships occurrances and makes sure to only add the relationship one time.
     * @param childrenInstance The Logger object to add to the list of Logger objects held by this object.
     */
    public void addChildren(Logger childrenInstance) {
        // The parent is set before the membership check, mirroring addMessage. No check prevents a
        // logger from becoming its own ancestor.
        childrenInstance.setParent(this);
        if (! getChildren().contains(childrenInstance)) {
            getChildren().add(childrenInstance);
        }
    }
    
    /** Removes the provided Logger from the list of Logger objects held by this object.
     * @param childrenInstance The Logger object to remove from the list of Logger objects held by this object.
     */
    public void removeChildren(Logger childrenInstance) {
        // Removing a child leaves that child's parent reference pointing at this logger.
        getChildren().remove(childrenInstance);
    }
    
    /** Unlinks all Logger objects in this Logger.
     */
    public void removeAllChildren() {
        getChildren().clear();
    }
    
    /** Accessor for the value hold by the _children field of the Logger object. 
     * @return The collection of related Logger objects.
     */
    public Set<Logger> getChildren() {
        return (Set<Logger>) getValue(CHILDREN, false);
    }
    
    /** Mutator for the value hold by the _children field of the Logger object. 
     * @param children The collection of related Logger objects.
     */
    protected void setChildren(Set<Logger> children) {
        setValue(CHILDREN, children, false);
    }

    /** Returns a recyclable LoggerAttributes object used to dynamically extend the query to include children Logger objects. 
     * @return The LoggerAttributes instance.
     */
    public static LoggerAttributes children() {
        return ATTRIBUTES.children();
    }

}
