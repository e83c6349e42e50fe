/*
 * EventConfigCondition is a persisted record holding a condition string, with two child sets: its
 * EventConfigAction objects and its EventConfigConditionGroup links. The add methods first set the
 * child's back-reference to this condition and add the child only if it is not already in the set;
 * the remove methods take it out of the set only. Queries and commit work as in the sibling
 * entities, through DEFINITION and PersistenceService. When the object is cloned, its actions are
 * not copied, and createElement writes only the condition text to XML.
 */
package com.jalvolio.model.metadata;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.model.metadata.attributes.EventConfigActionAttributes;
import com.jalvolio.model.metadata.attributes.EventConfigConditionAttributes;
import com.jalvolio.model.metadata.attributes.EventConfigConditionGroupAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.CloneSetting;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.xml.Element;

import java.util.Date;
import java.util.List;
import java.util.Set;

public class EventConfigCondition extends Persistent
{
    
    /**
     * Because static fields are initialised in order, this must stay above the Attribute constants
     * that read from it.
     */
    public static final BusinessObjectDefinition<EventConfigCondition> DEFINITION = (BusinessObjectDefinition<EventConfigCondition>) MetadataManager.getInstance().getType("com.jalvolio.model.metadata.EventConfigCondition");
    
    
    // Private attribute definitions
    
    private static final EventConfigConditionAttributes ATTRIBUTES = new EventConfigConditionAttributes();
    
    
    // Public attribute definitions
    
    public static final Attribute ID = DEFINITION.getAttribute("id");
    
    
    // Private field storage
    
    private Long _id;
    
    
    // Construction
    
    protected EventConfigCondition()
    {
        
    }
    
    
    // Property methods
    
    public Long getId()
    {
        // The id is held in this field, while the other properties go through attribute storage.
        return _id;
    }
    
    public void setId(Long id)
    {
        _id = id;
    }
    
    public static final Attribute CONDITION = DEFINITION.getAttribute("condition");
    
    public String getCondition()
    {
        return (String)getValue(CONDITION, false);
    }
    
    public void setCondition(String condition)
    {
        setValue(CONDITION, condition, false);
    }
    
    public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
    
    public ApplicationUser getCreatedBy()
    {
        return (ApplicationUser)getValue(CREATED_BY, false);
    }
    
    public void setCreatedBy(ApplicationUser createdBy)
    {
        setValue(CREATED_BY, createdBy, false);
    }
    
    public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
    
    public Date getCreationDate()
    {
        return (Date)getValue(CREATION_DATE, false);
    }
    
    public void setCreationDate(Date creationDate)
    {
        setValue(CREATION_DATE, creationDate, false);
    }
    
    public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");
    
    public Date getModificationDate()
    {
        return (Date)getValue(MODIFICATION_DATE, false);
    }
    
    public void setModificationDate(Date modificationDate)
    {
        setValue(MODIFICATION_DATE, modificationDate, false);
    }
    
    
    // Attributes accessor
    
    public static ApplicationUserAttributes createdBy()
    {
        return ATTRIBUTES.createdBy();
    }
    
    
    // Object query accessors

    public static ObjectQuery<EventConfigCondition> select()
    {
        return new ObjectQuery<EventConfigCondition>(DEFINITION);
    }

    public static AttributeQuery select(Attribute attribute)
    {
        return new AttributeQuery(DEFINITION, attribute);
    }

    /**
     * Logically deleted conditions are included in the search. No match throws
     * NoSuchObjectException, and several matches throw RuntimeException.
     */
    public static EventConfigCondition findByKey(Long id)
        throws NoSuchObjectException
    {
        ObjectQuery<EventConfigCondition> request = new ObjectQuery<EventConfigCondition>(DEFINITION);
        Expression expression = ID.isEqualTo(id);
        request.setShowLogicalDeletes(true);
        List objects = request.where(expression).execute();
        
        if (objects.size() == 0) throw new NoSuchObjectException(EventConfigCondition.class, "[" + id + "]");
        if (objects.size() > 1) throw new RuntimeException("More than one com.jalvolio.model.metadata.EventConfigCondition found with key [" + id + "]" + "!");
        
        return (EventConfigCondition)objects.get(0);
    }
    
    
    // Persistent implements methods
    
    public void commit()
        throws PersistenceException
    {
        PersistenceService.getInstance().saveOrUpdate(this);
        // The commit call goes to the shared service instance, after this object has been
        // registered with saveOrUpdate.
        PersistenceService.getInstance().commit();
    }
    
    
    // Object implments methods
    
    public boolean equals(Object o)
    {
        return super.equals(o);
    }
    
    public int hashCode()
    {
        return super.hashCode();
    }
    
    
    /**
     * The output is a fixed debug-style summary, for example
     * "EventConfigCondition(id=5,condition=x,creationDate=...,modificationDate=...)"; null fields
     * print as "null", and the child sets are not shown.
     */
    public String toDisplay()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("EventConfigCondition(");
        sb.append("id=" + getId());
        sb.append(",condition=" + getCondition());
        sb.append(",creationDate=" + getCreationDate());
        sb.append(",modificationDate=" + getModificationDate());
        sb.append(")");
        return sb.toString();
    }
    
    
    // Relationship support (children)
    
    public static final Attribute ACTIONS = DEFINITION.getAttribute("actions");
    
    public int getActionCount()
    {
        // The count is taken from the set returned by getActions.
        return getActions().size();
    }
    
    public void addAction(EventConfigAction action)
    {
        // The back-reference is set before the membership check, so an action already in the set
        // is still pointed at this condition. The check keeps the action from being added twice.
        action.setCondition(this);
        if (!getActions().contains(action)) getActions().add(action);
    }
    
    public void removeAction(EventConfigAction action)
    {
        // Only the set entry is removed; the action's own condition reference is not cleared here.
        getActions().remove(action);
    }
    
    public void removeAllActions()
    {
        getActions().clear();
    }
    
    public Set<EventConfigAction> getActions()
    {
        return (Set<EventConfigAction>)getValue(ACTIONS, false);
    }
    
    protected void setActions(Set<EventConfigAction> actions)
    {
        // This is protected, so outside code changes membership through the add and remove
        // methods, which also keep the back-reference set.
        setValue(ACTIONS, actions, false);
    }
    
    public static EventConfigActionAttributes actions()
    {
        return ATTRIBUTES.actions();
    }
    
    /**
     * Only the condition attribute is written; the actions and groups must be serialised by the
     * caller if they are needed.
     */
    public Element createElement()
    {
        Element condition = new Element("condition");
        condition.setAttribute(CONDITION.getName(), getCondition());
        return condition;
    }
   
    // Relationship support (children)
    
    public static final Attribute GROUPS = DEFINITION.getAttribute("groups");
    
    public int getGroupCount()
    {
        return getGroups().size();
    }
    
    public void addGroup(EventConfigConditionGroup group)
    {
        group.setCondition(this);
        // As with addAction, the group is pointed at this condition first, then added only when
        // absent.
        if (!getGroups().contains(group)) getGroups().add(group);
    }
    
    public void removeGroup(EventConfigConditionGroup group)
    {
        // Removal leaves the group's condition reference pointing here.
        getGroups().remove(group);
    }
    
    public void removeAllGroups()
    {
        getGroups().clear();
    }
    
    public Set<EventConfigConditionGroup> getGroups()
    {
        return (Set<EventConfigConditionGroup>)getValue(GROUPS, false);
    }
    
    protected void setGroups(Set<EventConfigConditionGroup> groups)
    {
        setValue(GROUPS, groups, false);
    }
    
    public static EventConfigConditionGroupAttributes groups()
    {
        return ATTRIBUTES.groups();
    }
    
    
    // Clone-related methods
    
    protected CloneSetting getCloneSetting(Attribute attribute)
    {
        // When this object is cloned, its actions are not copied. Every other attribute, including
        // groups, uses the inherited clone setting.
        if (attribute.equals(ACTIONS)) return CloneSetting.DONT_COPY;
        return super.getCloneSetting(attribute);
    }
    
    
}
