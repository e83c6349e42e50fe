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
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Persistent entity linking an inbox item to an arbitrary business object, stored by class name
 * plus key as text so any type can be referenced.
 */
public class InboxItemObject extends Persistent {

	/**
	 * Resolved when the class loads; the attribute constants below depend on it and fail at class
	 * initialization if the metadata has no entry for this class name.
	 */
	public static final BusinessObjectDefinition<InboxItemObject> DEFINITION = 
		(BusinessObjectDefinition)
			MetadataManager.getInstance().getType(InboxItemObject.class.getName());
	
	private static final InboxItemObjectAttributes ATTRIBUTES = 
		new InboxItemObjectAttributes();
	
	public static final Attribute ID = 
		DEFINITION.getAttribute("id");
	
	public static final Attribute INBOX_ITEM = 
		DEFINITION.getAttribute("inboxItem");
	
	public static final Attribute OBJECT_CLASS_NAME = 
		DEFINITION.getAttribute("objectClassName");
	
	public static final Attribute OBJECT_ID = 
		DEFINITION.getAttribute("objectId");

    private Long _id;

	protected InboxItemObject() {		
	}

	public Long getId() {
		return _id;
	}
	
	public void setId(Long id) {
		_id = id;
	}

	public InboxItem getInboxItem() {
		return (InboxItem)getValue(INBOX_ITEM, false);
	}

	public void setInboxItem(InboxItem inboxItem) {
		setValue(INBOX_ITEM, inboxItem, false);
	}

	public String getObjectClassName() {
		return (String)getValue(OBJECT_CLASS_NAME, false);
	}

	public void setObjectClassName(String objectClassName) {
		setValue(OBJECT_CLASS_NAME, objectClassName, false);
	}

	public String getObjectId() {
		return (String)getValue(OBJECT_ID, false);
	}

	public void setObjectId(String objectId) {
		setValue(OBJECT_ID, objectId, false);
	}

    public static InboxItemAttributes inboxItem() {
        return ATTRIBUTES.inboxItem();
    }

	public static ObjectQuery<InboxItemObject> select() {
        return new ObjectQuery<InboxItemObject>(DEFINITION);
    }

	public static AttributeQuery select(Attribute attribute) {
        return new AttributeQuery(DEFINITION, attribute);
    }

	public static InboxItemObject findByKey(Long id) throws NoSuchObjectException {

        final ObjectQuery<InboxItemObject> request = new ObjectQuery<InboxItemObject>(DEFINITION);
        final Expression expression = ID.isEqualTo(id);
        // Logically deleted rows are included, so a key that was soft-deleted is still found
        // rather than reported as missing.
        request.setShowLogicalDeletes(true);
        final List objects = request.where(expression).execute();

        // Exactly one row is expected: none raises NoSuchObjectException, more than one means the
        // key is not unique and raises an unchecked exception.
        if (objects.size() == 0) {
            throw new NoSuchObjectException(InboxItemObject.class, "[" + id + "]");
        } else if (objects.size() > 1) { // something wrong here - duplicate keys
            throw new RuntimeException("More than one " + InboxItemObject.class.getName()
                    + " found with key [" + id + "]!");
        }
        return (InboxItemObject) objects.get(0);
    }

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object o) {
		return super.equals(o);
	}
	
    /**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		return super.hashCode();
	}

    /**
     * Get the object to which this InboxItemObject refers,
     * applying row level and dataset security.
     *
     * @return the object to which this InboxItemObject refers
     * @exception RMException if the object can't be retrieved
     */
    public Persistent getObject() throws RMException {
        return (getObject(true, true));
    }

    /**
     * Get the object to which this InboxItemObject refers.
     * The object is looked up by its class name and key value.
     *
     * @param applyRowLevelSecurity
     * indicates whether row level security is to be enforced
     * @param applyDatasetSecurity
     * indicates whether dataset security is to be enforced
     * @return the object to which this InboxItemObject refers
     * @exception RMException if the object can't be retrieved
     */
    public Persistent getObject(boolean applyRowLevelSecurity,
            boolean applyDatasetSecurity) throws RMException {
        // The referenced type is looked up by the stored class name, so renaming a business object
        // class leaves existing rows pointing at a name the metadata may no longer know.
        final BusinessObjectDefinition<? extends Persistent> bod
                = (BusinessObjectDefinition) MetadataManager.getInstance().getType(getObjectClassName());
        // The key is kept as a String; the target type's key attribute converts it back, e.g. "42"
        // becomes the key type's value for a numeric key.
        final Serializable keyValue = (Serializable)bod.getKeyAttribute().getType().toValue(getObjectId());
        // Both flags are passed through, so callers using the two-argument form can bypass row
        // level or dataset security.
        return (bod.findByKey(keyValue, applyRowLevelSecurity, applyDatasetSecurity));
    }

	//--------------------------------------------------------------------
	// Common Attributes
	//--------------------------------------------------------------------
	
	/**
	 * Creation Date
	 */
	public static final Attribute CREATION_DATE = 
		DEFINITION.getAttribute("creationDate");
	
	public Date getCreationDate() {
		return (Date)getValue(CREATION_DATE,false);
	}

	public void setCreationDate(Date creationDate) {
		setValue(CREATION_DATE,creationDate,false);
	}

	/**
	 * Modification Date
	 */
	public static final Attribute MODIFICATION_DATE = 
		DEFINITION.getAttribute("modificationDate");
	
	public Date getModificationDate() {
		return (Date)getValue(MODIFICATION_DATE,false);
	}

	public void setModificationDate(Date modificationDate) {
		setValue(MODIFICATION_DATE,modificationDate,false);
	}
	
	
	/**
	 * Created By
	 */
	public static final Attribute CREATED_BY = 
		DEFINITION.getAttribute("createdBy");
	
	public ApplicationUser getCreatedBy() {
		return (ApplicationUser)getValue(CREATED_BY,false);
	}

	public void setCreatedBy(ApplicationUser createdBy) {
		setValue(CREATED_BY,createdBy,false);
	}
	
	public static ApplicationUserAttributes createdBy() {
        return ATTRIBUTES.createdBy();
	}

    /** Get a String representation of this object, for display on a screen.
     *
     * @return a String representation of this object
     */
    @Override
    public String toDisplay() {

        // The creator is not included in the display text, only the dates and reference fields.
        StringBuffer sb = new StringBuffer();

        sb.append("InboxItemObject(");
        sb.append("ID=" + getId());
        sb.append(",objectClassName=" + getObjectClassName());
        sb.append(",objectID=" + getObjectId());
        sb.append(",creationDate=" + getCreationDate());
        sb.append(",modificationDate=" + getModificationDate());
        sb.append(")");

        return sb.toString();
    }

}
