package com.jalvolio.bpm;

import com.jalvolio.bpm.attributes.BusinessProcessAttributes;
import com.jalvolio.bpm.attributes.BusinessProcessObjectAttributes;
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

import java.util.Date;
import java.util.List;

/**
 * The BusinessProcessObject <code>BusinessProcessObject</code> corresponds to a <code>businessProcessObject</code> table in the database.  This class is intended to be used with the persistence service,
 *  which stores and retrieves instances from the database table.
 */
public class BusinessProcessObject extends Persistent {

	/*
	 * Attributes
	 */
	public static final BusinessObjectDefinition<BusinessProcessObject> DEFINITION = (BusinessObjectDefinition<BusinessProcessObject>) MetadataManager.getInstance().getType("com.jalvolio.bpm.BusinessProcessObject");
	
	private static final BusinessProcessObjectAttributes ATTRIBUTES = new BusinessProcessObjectAttributes();
	
	/**
	 * Attribute handles are looked up from the metadata definition by name, so these names must
	 * match the metadata.
	 */
	public static final Attribute ID = DEFINITION.getAttribute("id");
	
    public static final Attribute BUSINESS_PROCESS = DEFINITION.getAttribute("businessProcess");
    
    public static final Attribute OBJECT_CLASS_NAME = DEFINITION.getAttribute("objectClassName");
    
    public static final Attribute OBJECT_ID = DEFINITION.getAttribute("objectId");

	/*
	 * Basic Member Information
	 */
	private Long _id;

	/*
	 * Constructors
	 */	
	protected BusinessProcessObject() {}

	/*
	 * Attribute Getters and Setters
	 */
	public Long getId() {
		return _id;
	}
	public void setId(Long id) {
		this._id = id;
	}
	
    public BusinessProcess getBusinessProcess() {
        return (BusinessProcess)getValue(BUSINESS_PROCESS, false);
    }
    public void setBusinessProcess(BusinessProcess businessProcess) {
        setValue(BUSINESS_PROCESS, businessProcess, false);
    }

    public String getObjectClassName() {
        return (String) getValue(OBJECT_CLASS_NAME, false);
    }
    public void setObjectClassName(String objectClassName) {
        setValue(OBJECT_CLASS_NAME, objectClassName, false);
    }

    public String getObjectId() {
        return (String) getValue(OBJECT_ID, false);
    }
    public void setObjectId(String objectId) {
        setValue(OBJECT_ID, objectId, false);
    }


	/*
	 * Attribute Getter Queries
	 */	
	/**
	 * This method allows chaining of attribute queries.
	 */
    public static BusinessProcessAttributes businessProcess() {
        return ATTRIBUTES.businessProcess();
    }
    

	/**
	 * Entry point into building a query.
	 */
    public static ObjectQuery<BusinessProcessObject> select() {
        return new ObjectQuery<BusinessProcessObject>(DEFINITION);
    }
    
	/**
	 * Entry point into building a query for a single attribute, in lieu of returning an object.
	 */
	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}
	

	/**
	 * Finds a BusinessProcessObject by its primary key.
	 * @throws NoSuchObjectException If there is no BusinessProcessObject with the key
	 * @throws RuntimeException If more than one identity is found
	 */
	public static BusinessProcessObject findByKey(Long id) throws NoSuchObjectException {
		ObjectQuery<BusinessProcessObject> request = new ObjectQuery<BusinessProcessObject>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		// Logically deleted records are included, so a key for a deleted record still resolves.
		request.setShowLogicalDeletes(true);
		List<BusinessProcessObject> objects = request.where( expression ).execute();
		if(objects.size() == 0) {
			throw new NoSuchObjectException(BusinessProcessObject.class, "[" + id + "]");
		} else if(objects.size() > 1) {
			// More than one match for a primary key breaks the key's uniqueness and fails hard
			// rather than picking one.
			throw new RuntimeException("More than one com.jalvolio.bpm.BusinessProcessObject found with key [" + id + "]" + "!");
		}
		return objects.get(0);
	}
	
	/**
	 * Performs a commit for the current object instance by saving the object and then committing.
	 * @throws com.jalvolio.or.PersistenceException If there are problems committing the object
	 */
    @Override
    public void commit() throws PersistenceException {
        // Saves then commits at once, so every call ends the current transaction.
        PersistenceService.getInstance().saveOrUpdate(this);
        PersistenceService.getInstance().commit();
    }
	
	/**
	 * Determines whether another Object is equal to this one by primary key or identity.
	 * 
	 * @param o The object to compare
	 *
	 */
	 @Override
	 public boolean equals(Object o) {
	 	// Equality and hashing defer to the persistent superclass, keeping the two consistent.
	 	return super.equals(o);
	 }	
	
	/**
	 * Returns the hashcode for a Persistent, which is the hashcode of its primary key.
	 */
	@Override
	public int hashCode() {
		return super.hashCode();
	}

	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");

	public Date getCreationDate() {
	    return (Date)getValue(CREATION_DATE, false);
	}
	public void setCreationDate(Date creationDate) {
	   	setValue(CREATION_DATE, creationDate, false);
	}
	public Date getModificationDate() {
	    return (Date)getValue(MODIFICATION_DATE, false);
	}
	public void setModificationDate(Date modificationDate) {
	   	setValue(MODIFICATION_DATE, modificationDate, false);
	}
	public ApplicationUser getCreatedBy() {
	    return (ApplicationUser)getValue(CREATED_BY, false);
	}
	public void setCreatedBy(ApplicationUser createdBy) {
	   	setValue(CREATED_BY, createdBy, false);
	}
    public static ApplicationUserAttributes createdBy() {
        return ATTRIBUTES.createdBy();
    } 

    /**
     * Gets the object referenced by this record.
     */
    public Persistent getObject() throws NoSuchObjectException {
        // Resolves the referenced object from its stored class name and string id; throws
        // NoSuchObjectException if no record matches.
        BusinessObjectDefinition bod = BusinessObjectDefinition.getInstance(getObjectClassName());
        return (Persistent)bod.findByKey(getObjectId());
    }

	@Override
	public String toDisplay() {
		// Display string leaves out the business process and creator.
		StringBuffer sb = new StringBuffer();
		sb.append("BusinessProcessObject(");
		sb.append("id="+getId());
		sb.append(",objectClassName="+getObjectClassName());
		sb.append(",objectId="+getObjectId());
		sb.append(",creationDate="+getCreationDate());
		sb.append(",modificationDate="+getModificationDate());
		sb.append(")");
		return sb.toString();
	}
}
