/*
 * EventConfigConditionGroup is a persisted link that ties one EventConfigCondition to one
 * AdfGroup. EventConfigCondition.addGroup sets its condition reference, and the group reference is
 * set directly. Queries and commit go through DEFINITION and PersistenceService as in the sibling
 * entities. createElement turns the link into an XML element carrying the linked group's ref.
 */
package com.jalvolio.model.metadata;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.metadata.attributes.AdfGroupAttributes;
import com.jalvolio.model.metadata.attributes.EventConfigConditionAttributes;
import com.jalvolio.model.metadata.attributes.EventConfigConditionGroupAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.xml.Element;

import java.util.List;

public class EventConfigConditionGroup extends Persistent
{
    
    /**
     * DEFINITION must be initialised before the Attribute constants below, since each of them
     * reads from it.
     */
    public static final BusinessObjectDefinition<EventConfigConditionGroup> DEFINITION = (BusinessObjectDefinition<EventConfigConditionGroup>) MetadataManager.getInstance().getType("com.jalvolio.model.metadata.EventConfigConditionGroup");
    
    
    // Private attribute definitions
    
    private static final EventConfigConditionGroupAttributes ATTRIBUTES = new EventConfigConditionGroupAttributes();
    
    
    // Public attribute definitions
    
    public static final Attribute ID = DEFINITION.getAttribute("id");
    
    
    // Private field storage
    
    private Long _id;
    
    
    // Construction
    
    protected EventConfigConditionGroup()
    {
        
    }
    
    
    // Property methods
    
    public Long getId()
    {
        // The id is kept in this field, while the condition and group references go through
        // attribute storage.
        return _id;
    }
    
    public void setId(Long id)
    {
        _id = id;
    }
    
    
    // Relationship support (parents)
    
    public static final Attribute CONDITION = DEFINITION.getAttribute("condition");
    
    public EventConfigCondition getCondition()
    {
        return (EventConfigCondition)getValue(CONDITION, false);
    }
    
    public void setCondition(EventConfigCondition condition)
    {
        // EventConfigCondition.addGroup calls this setter to keep the parent reference in step
        // with its groups set.
        setValue(CONDITION, condition, false);
    }
    
    public static final Attribute GROUP = DEFINITION.getAttribute("group");
    
    public AdfGroup getGroup()
    {
        return (AdfGroup)getValue(GROUP, false);
    }
    
    public void setGroup(AdfGroup group)
    {
        setValue(GROUP, group, false);
    }
    
    
    // Attributes accessor
    
    public static EventConfigConditionAttributes condition()
    {
        return ATTRIBUTES.condition();
    }
    public static AdfGroupAttributes group()
    {
        return ATTRIBUTES.group();
    }
    
    
    // Object query accessors

    public static ObjectQuery<EventConfigConditionGroup> select()
    {
        return new ObjectQuery<EventConfigConditionGroup>(DEFINITION);
    }

    public static AttributeQuery select(Attribute attribute)
    {
        return new AttributeQuery(DEFINITION, attribute);
    }

    public static EventConfigConditionGroup findByKey(Long id)
        throws NoSuchObjectException
    {
        ObjectQuery<EventConfigConditionGroup> request = new ObjectQuery<EventConfigConditionGroup>(DEFINITION);
        Expression expression = ID.isEqualTo(id);
        // Logically deleted links are included in the search. Zero matches throw
        // NoSuchObjectException, and more than one match throws RuntimeException.
        request.setShowLogicalDeletes(true);
        List objects = request.where(expression).execute();
        
        if (objects.size() == 0) throw new NoSuchObjectException(EventConfigConditionGroup.class, "[" + id + "]");
        if (objects.size() > 1) throw new RuntimeException("More than one com.jalvolio.model.metadata.EventConfigConditionGroup found with key [" + id + "]" + "!");
        
        return (EventConfigConditionGroup)objects.get(0);
    }
    
    
    // Persistent implements methods
    
    public void commit()
        throws PersistenceException
    {
        PersistenceService.getInstance().saveOrUpdate(this);
        // The shared service is committed after this object is registered with saveOrUpdate.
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
     * Only the id is shown, for example "EventConfigConditionGroup(id=7)"; the condition and group
     * references are left out.
     */
    public String toDisplay()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("EventConfigConditionGroup(");
        sb.append("id=" + getId());
        sb.append(")");
        return sb.toString();
    }
    
    
    
    public Element createElement()
    {
        Element eventConfigGroup = new Element("eventConfigConditionGroup");
        // A linked AdfGroup is required here: if getGroup() returns null, the call to getRef
        // throws NullPointerException. The element stores only the group's ref, not this link's id
        // or condition.
        eventConfigGroup.setAttribute("ref", getGroup().getRef());
        return eventConfigGroup;
    }

}
