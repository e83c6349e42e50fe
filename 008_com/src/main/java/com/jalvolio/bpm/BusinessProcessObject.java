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
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;

import java.util.Date;
import java.util.List;

/**
 * BusinessProcessObject 
 * <p>
 * Links a business process to an arbitrary business object by class name and id.
 * <p>
 */
public class BusinessProcessObject
extends Persistent
{
		private Long _id;

    /**
     * Constructor
     */
    protected BusinessProcessObject() 
    {
    }

		
		
		
		/**
		 * Returns the id of this BusinessProcessObject.
		 *
		 * @return the id of this BusinessProcessObject.
		 */		
		public Long getId()
		{
    			return _id;
		}

		
		/**
		 * Sets the id of this BusinessProcessObject.
		 *
		 * @param id The id of this BusinessProcessObject.
		 */
		public void setId(Long id) 
		{
			    _id = id;
		}


		
		
		
		
		/**
		 * Returns the businessProcess reference of this BusinessProcessObject.
		 *
		 * @return the businessProcess reference of this BusinessProcessObject.
		 */
		public BusinessProcess getBusinessProcess()
		{
			    return (BusinessProcess) getValue(BUSINESS_PROCESS, false);
		}
		
		
		/**
		 * Sets the businessProcess reference of this BusinessProcessObject.
		 *
		 * @param businessProcess The businessProcess reference of this BusinessProcessObject.
		 * 
		
		 */
		public void setBusinessProcess(BusinessProcess businessProcess)
		{
		    	setValue(BUSINESS_PROCESS, businessProcess, false);
		}

		
		
		
		/**
		 * Returns the objectClassName of this BusinessProcessObject.
		 *
		 * @return the objectClassName of this BusinessProcessObject.
		 */
		public String getObjectClassName()
		{
			    return (String) getValue(OBJECT_CLASS_NAME, false);
		}
		
		
		/**
		 * Sets the objectClassName of this BusinessProcessObject.
		 *
		 * @param objectClassName The objectClassName of this BusinessProcessObject.
		 * 
		
		 */
		public void setObjectClassName(String objectClassName)
		{
		    	setValue(OBJECT_CLASS_NAME, objectClassName, false);
		}

		
		
		
		/**
		 * Returns the objectId of this BusinessProcessObject.
		 *
		 * @return the objectId of this BusinessProcessObject.
		 */
		public String getObjectId()
		{
			    return (String) getValue(OBJECT_ID, false);
		}
		
		
		/**
		 * Sets the objectId of this BusinessProcessObject.
		 *
		 * @param objectId The objectId of this BusinessProcessObject.
		 * 
		
		 */
		public void setObjectId(String objectId)
		{
		    	setValue(OBJECT_ID, objectId, false);
		}

		
		
	
	/**
	 * Returns the Attributes of the BusinessProcess Object.
	 *
	 * @return the Attributes of the BusinessProcess Object.
	 */
    public static  BusinessProcessAttributes businessProcess()
    {
        return ATTRIBUTES .businessProcess();
    }

	

    /**
     * Static BusinessObjectDefinition
     */
    public final static  BusinessObjectDefinition<BusinessProcessObject> DEFINITION =
        (BusinessObjectDefinition<BusinessProcessObject>)
            MetadataManager.getInstance().getType(
        		"com.jalvolio.bpm.BusinessProcessObject");

    private final static  BusinessProcessObjectAttributes ATTRIBUTES =
        new  BusinessProcessObjectAttributes();

			
				
		public final static  Attribute ID =
		DEFINITION.getAttribute("id");
	
		public final static  Attribute BUSINESS_PROCESS =
		DEFINITION.getAttribute("businessProcess");
	
		public final static  Attribute OBJECT_CLASS_NAME =
		DEFINITION.getAttribute("objectClassName");
	
		public final static  Attribute OBJECT_ID =
		DEFINITION.getAttribute("objectId");
	
	



		

	/**
	 * Finds a BusinessProcessObject object given the key.
	 * Also finds logically deleted objects.
	 * 
	 * @param id Object's unique identifier
	 * 
	 * @return a BusinessProcessObject object
	 * 
	 * @throws  com.jalvolio.or.NoSuchObjectException if the object cannot be found
	 */
	public static  BusinessProcessObject findByKey(
		  		Long id	)
	throws  NoSuchObjectException
	{
		// Build query
		ObjectQuery<BusinessProcessObject> request = new ObjectQuery<BusinessProcessObject>(DEFINITION);
	
		Expression expression = ID.isEqualTo(id);
	
		
		// Logically deleted rows are included, so a key can resolve to a deleted link.
		request.setShowLogicalDeletes(true);


		// Run query
		List objects = request.where(expression).execute();

		// No match raises NoSuchObjectException. More than one match raises an unchecked
		// exception, because the key is expected to be unique.
		if (objects.size() == 0)
		{
			throw new  NoSuchObjectException(BusinessProcessObject.class,
					"[" +
					id +
					"]");
		}
		else if (objects.size() > 1)
		{
			throw new RuntimeException(
					"More than one com.jalvolio.bpm.BusinessProcessObject found " +
					"with key [" + 
					
						id +

					"]!");
		}

		return ((BusinessProcessObject) objects.get(0));
	}


	
	
	/**
	 * Returns an ObjectQuery configured to retrieve
	 * BusinessProcessObject objects.
	 *
	 * @return An ObjectQuery configured to retrieve
	 * com.jalvolio.bpm.BusinessProcessObject objects.
	 *
	 */
	public static  ObjectQuery<BusinessProcessObject> select()
	{
		return new ObjectQuery<BusinessProcessObject>(DEFINITION);
	}

	/**
	 * Returns an AttributeQuery configured to retrieve
	 * BusinessProcessObject data.
	 *
	 * @param attribute The attribute to query.
	 *
	 * @return An AttributeQuery configured to retrieve
	 * com.jalvolio.bpm.BusinessProcessObject data.
	 *
	 */
	public static  AttributeQuery select(Attribute attribute)
	{
		return new AttributeQuery(DEFINITION, attribute);
	}


	/**
	 * Tests object for equality.
	 *
	 * @param object The object to test for equality.
	 *
	 * @return True if equal, otherwise false.
	 * 
	 */
	@Override
	public boolean equals(Object object) 
	{
		return super.equals(object);
	}


	/**
	 * Returns a hash code for this object.
	 *
	 * @return a hash code for this object.
	 * 
	 */
	@Override
	public int hashCode()
	{
		return super.hashCode();
	}

		
		

	
			public final static  Attribute CREATION_DATE =
			DEFINITION.getAttribute("creationDate");
		
			public final static  Attribute MODIFICATION_DATE =
			DEFINITION.getAttribute("modificationDate");
		
			public final static  Attribute CREATED_BY =
			DEFINITION.getAttribute("createdBy");
		
	

	
		
		/**
		 * Returns the creationDate of this BusinessProcessObject.
		 *
		 * @return the creationDate of this BusinessProcessObject.
		 */
		public Date getCreationDate()
		{
			    return (Date) getValue(CREATION_DATE, false);
		}
		
		
		/**
		 * Sets the creationDate of this BusinessProcessObject.
		 *
		 * @param creationDate The creationDate of this BusinessProcessObject.
		 * 
		
		 */
		public void setCreationDate(Date creationDate)
		{
		    	setValue(CREATION_DATE, creationDate, false);
		}

		
		
		
		/**
		 * Returns the modificationDate of this BusinessProcessObject.
		 *
		 * @return the modificationDate of this BusinessProcessObject.
		 */
		public Date getModificationDate()
		{
			    return (Date) getValue(MODIFICATION_DATE, false);
		}
		
		
		/**
		 * Sets the modificationDate of this BusinessProcessObject.
		 *
		 * @param modificationDate The modificationDate of this BusinessProcessObject.
		 * 
		
		 */
		public void setModificationDate(Date modificationDate)
		{
		    	setValue(MODIFICATION_DATE, modificationDate, false);
		}

		
		
		
		/**
		 * Returns the createdBy reference of this BusinessProcessObject.
		 *
		 * @return the createdBy reference of this BusinessProcessObject.
		 */
		public ApplicationUser getCreatedBy()
		{
			    return (ApplicationUser) getValue(CREATED_BY, false);
		}
		
		
		/**
		 * Sets the createdBy reference of this BusinessProcessObject.
		 *
		 * @param createdBy The createdBy reference of this BusinessProcessObject.
		 * 
		
		 */
		public void setCreatedBy(ApplicationUser createdBy)
		{
		    	setValue(CREATED_BY, createdBy, false);
		}

		
		
	
	/**
	 * Returns the Attributes of the ApplicationUser Object.
	 *
	 * @return the Attributes of the ApplicationUser Object.
	 */
    public static  ApplicationUserAttributes createdBy()
    {
        return ATTRIBUTES .createdBy();
    }

	


	
	
	
	/**
	 * Returns the business object this record refers to.
	 *
	 * @return the referenced business object.
	 */
	public Persistent getObject() throws  NoSuchObjectException
	{
	    BusinessObjectDefinition bod = BusinessObjectDefinition.getInstance(getObjectClassName());
	    return bod.findByKey(getObjectId());
	}
	
	/**
	 * Returns a string representation of this object.
	 *
	 * @return a string representation of this object.
	 */
	@Override
	public String toDisplay()
	{
		// Shows the ids and dates only. The linked process and the creating user are not
		// dereferenced here.
		StringBuffer sb = new StringBuffer();
		sb.append("BusinessProcessObject(");
		
			sb.append("id=" + getId());
			sb.append(",objectClassName=" + getObjectClassName());
			sb.append(",objectId=" + getObjectId());
			sb.append(",creationDate=" + getCreationDate());
			sb.append(",modificationDate=" + getModificationDate());
		sb.append(")");

		return sb.toString();
	}




}   //com.jalvolio.bpm. BusinessProcessObject
