package com.jalvolio.inbox;

import com.jalvolio.exception.RMException;
import com.jalvolio.inbox.attributes.InboxItemAttributes;
import com.jalvolio.inbox.attributes.InboxItemObjectAttributes;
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

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Represents an inbox object.
 */
 
public class InboxItemObject
       extends Persistent
{
    // ==================================================
    // STATIC DATA
    // ==================================================
                                            
    public static final BusinessObjectDefinition<InboxItemObject>        DEFINITION =
        (BusinessObjectDefinition<InboxItemObject>)MetadataManager.getInstance().getType("com.jalvolio.inbox.InboxItemObject");
    private static final InboxItemObjectAttributes                    ATTRIBUTES =
        new InboxItemObjectAttributes();
                                        
    public static final Attribute ID                            = DEFINITION.getAttribute("id");
    public static final Attribute INBOX_ITEM                    = DEFINITION.getAttribute("inboxItem");
    public static final Attribute OBJECT_CLASS_NAME             = DEFINITION.getAttribute("objectClassName");
    public static final Attribute OBJECT_ID                     = DEFINITION.getAttribute("objectId");

    // ==================================================
    // INSTANCE DATA
    // ==================================================

    private Long _id; 

    // ==================================================
    // CONSTRUCTION
    // ==================================================
        
    protected InboxItemObject()
    {
    }

    // ==================================================
    // API
    // ==================================================
    
    public Long getId()
    {
        return _id;
    }
    
    public void setId(Long id)
    {
        _id = id;
    }
    
    /**
     * Returns value of inboxItem.
     */
    public InboxItem getInboxItem()
    {
        return (InboxItem)getValue(INBOX_ITEM, false);
    }
    
    /**
     * Sets value of inboxItem.
     */
    public void setInboxItem(InboxItem inboxItem)
    {
        setValue(INBOX_ITEM, inboxItem, false);
    }

    /**
     * Returns value of objectClassName.
     */
    public String getObjectClassName()
    {
        return (String)getValue(OBJECT_CLASS_NAME, false);
    }
    
    /**
     * Sets value of objectClassName.
     */
    public void setObjectClassName(String objectClassName)
    {
        setValue(OBJECT_CLASS_NAME, objectClassName, false);
    }
    
    /**
     * Returns value of objectId.
     */
    public String getObjectId()
    {
        return (String)getValue(OBJECT_ID, false);
    }
    
    /**
     * Sets value of objectId.
     */
    public void setObjectId(String objectId)
    {
        setValue(OBJECT_ID, objectId, false);
    }

    /**
     * Returns attributes that identify Inbox Items.
     */ 
    public static InboxItemAttributes inboxItem()
    {
        return ATTRIBUTES.inboxItem();
    }
    
    public static ObjectQuery<InboxItemObject> select()
    {
            return new ObjectQuery<InboxItemObject>(DEFINITION); 
    }    

    public static AttributeQuery select(Attribute attribute)
    {
            return new AttributeQuery(DEFINITION, attribute); 
    }

    public static InboxItemObject findByKey(Long id)
        throws NoSuchObjectException
    {
            // Logical deletes are included. No rows throws NoSuchObjectException, and more than
            // one row throws RuntimeException.
            ObjectQuery<InboxItemObject> request = new ObjectQuery<InboxItemObject>(DEFINITION); 
            InboxItemObject result = null;

            Expression expression = ID.isEqualTo(id); 
            request.setShowLogicalDeletes(true);

            List results = request.where(expression).execute(); 
            if (results.size() == 0) 
            { 
                throw new NoSuchObjectException(InboxItemObject.class,  "[" + id + "]"); 
            }

            if (results.size() > 1)
            {
                throw new RuntimeException("More than one com.jalvolio.inbox.InboxItemObject found with key [" + id + "]" + "!");
            }

            result = (InboxItemObject) results.get(0); 
        
            return result; 
    }
    
    public void commit()
        throws PersistenceException 
    {
        // Commits the whole current persistence transaction, not only this link.
        PersistenceService.getInstance().saveOrUpdate(this);
        PersistenceService.getInstance().commit();
    }
    
    /**
     * Returns true if o or this is a proxy for the other, false otherwise.
     * 
     * @param o the Object to test.
     * @return true if o is equal to this, false otherwise.
     */
    public boolean equals(Object o)
    {
        return super.equals(o);
    }
    
    /**
     * Returns the hash code associated with this object.
     * 
     * @return the hash code associated with this object.
     */
    public int hashCode()
    {
        return super.hashCode();
    }

    /**
     * Calls {@link #getObject(boolean, boolean) getObject(boolean, boolean)}
     * with rowLevelSecurity set to true and datasetSecurity set to true.
     * 
     * @return entityReference the associated entity.
     * @throws RMException if the associated entity could not be found.
     */
    public Persistent getObject()
        throws RMException
    {
        // Both row level and dataset security apply here. The email code calls the two-flag form
        // with both set to false instead.
        return getObject(true, true);
    }

    /**
     * Returns the referenced entity, looked up by its class name and key.
     * 
     * @param applyRowLevelSecurity true if row level security is applied to the lookup.
     * @param applyDatasetSecurity true if dataset security is applied to the lookup.
     * @return entityReference the associated entity.
     * @throws RMException if the associated entity could not be found.
     */
    public Persistent getObject(boolean applyRowLevelSecurity, boolean applyDatasetSecurity)
        throws RMException
    {
        // The stored class name picks the metadata type. The string key is then converted by that
        // type's key attribute; for example, "42" becomes 42 when the key is numeric. The lookup
        // throws RMException when the entity is not found.
        BusinessObjectDefinition<? extends Persistent> bod =
            (BusinessObjectDefinition<? extends Persistent>)MetadataManager.getInstance().getType(getObjectClassName());
        Serializable keyValue = (Serializable)bod.getKeyAttribute().getType().toValue(getObjectId());
        return bod.findByKey(keyValue, applyRowLevelSecurity, applyDatasetSecurity);
    }

    /**
     * Returns a description listing this object's identifying fields and dates.
     */
    public String toDisplay()
    {
        // For diagnostics. It does not load the referenced entity, so it works even when that
        // entity is gone.
        StringBuffer value = new StringBuffer();
        value.append("InboxItemObject(");
        value.append("id=" + getId());
        value.append(",objectClassName=" + getObjectClassName());
        value.append(",objectId=" + getObjectId());
        value.append(",creationDate=" + getCreationDate());
        value.append(",modificationDate=" + getModificationDate());
        value.append(")");
        return value.toString();
    }

    public static final Attribute CREATION_DATE                     = DEFINITION.getAttribute("creationDate");    

    public Date getCreationDate()
    {
        return (Date)getValue(CREATION_DATE, false);
    }
    
    public void setCreationDate(Date creationDate)
    {
        setValue(CREATION_DATE, creationDate, false);
    }

    public static final Attribute MODIFICATION_DATE             = DEFINITION.getAttribute("modificationDate");    

    public Date getModificationDate()
    {
        return (Date)getValue(MODIFICATION_DATE, false);
    }
    
    public void setModificationDate(Date modificationDate)
    {
        setValue(MODIFICATION_DATE, modificationDate, false);
    }

    public static final Attribute CREATED_BY                    = DEFINITION.getAttribute("createdBy");    

    public ApplicationUser getCreatedBy()
    {
        return (ApplicationUser)getValue(CREATED_BY, false);
    }
    
    public void setCreatedBy(ApplicationUser createdBy)
    {
        setValue(CREATED_BY, createdBy, false);
    }

    /**
     * Returns attributes that identify createdBy relationship.
     */ 
    public static ApplicationUserAttributes createdBy()
    {
        return ATTRIBUTES.createdBy();
    }
}
