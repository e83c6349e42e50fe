package com.jalvolio.job;

import com.jalvolio.job.attributes.JobAttributes;
import com.jalvolio.job.attributes.JobObjectAttributes;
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
 * A job object links a job to an arbitrary persistent object by its class name and key, stored as
 * strings.
 */
public class JobObject extends Persistent {

	public static final BusinessObjectDefinition<JobObject> DEFINITION = (BusinessObjectDefinition<JobObject>) 
		MetadataManager.getInstance().getType("com.jalvolio.job.JobObject");
	
	public static final Attribute ID = DEFINITION.getAttribute("id");
	public Long getId() {
		return _id;
	}
	public void setId(Long id) {
		_id = id;
	}
	private Long _id;
	
	
	public static final Attribute JOB = DEFINITION.getAttribute("job");
	public Job getJob() {
		return (Job)super.getValue(JOB, false);
	}
	public void setJob(Job value) {
		super.setValue(JOB, value, false);
	}

	
	public static final Attribute OBJECT_CLASS_NAME = DEFINITION.getAttribute("objectClassName");
	public String getObjectClassName() {
		return (String)super.getValue(OBJECT_CLASS_NAME, false);
	}
	public void setObjectClassName(String value) {
		super.setValue(OBJECT_CLASS_NAME, value, false);
	}

	
	public static final Attribute OBJECT_ID = DEFINITION.getAttribute("objectId");
	public String getObjectId() {
		return (String)super.getValue(OBJECT_ID, false);
	}
	public void setObjectId(String value) {
		super.setValue(OBJECT_ID, value, false);
	}

	
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public Date getCreationDate() {
		return (Date)super.getValue(CREATION_DATE, false);
	}
	public void setCreationDate(Date value) {
		super.setValue(CREATION_DATE, value, false);
	}

	
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");
	public Date getModificationDate() {
		return (Date)super.getValue(MODIFICATION_DATE, false);
	}
	public void setModificationDate(Date value) {
		super.setValue(MODIFICATION_DATE, value, false);
	}

	
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public ApplicationUser getCreatedBy() {
		return (ApplicationUser)super.getValue(CREATED_BY, false);
	}
	public void setCreatedBy(ApplicationUser value) {
		super.setValue(CREATED_BY, value, false);
	}

	
	static private final JobObjectAttributes ATTRIBUTES = new JobObjectAttributes();

	public static JobAttributes job() {
		return JobObject.ATTRIBUTES.job();
	}
	
	public static ApplicationUserAttributes createdBy() {
		return JobObject.ATTRIBUTES.createdBy();
	}
	
	
	protected JobObject() {}

	/**
	 * Constructs an object query to allow retrieval of objects of
	 * this type from the data store.  See the documentation for the
	 * ObjectQuery class for more details.
	 * 
	 * @return An ObjectQuery object that may be used to retrieve
	 * data from the data store.
	 */
	public static ObjectQuery<JobObject> select() {
		return new ObjectQuery<JobObject>(DEFINITION);
	}

	/**
	 * Constructs an attribute query for this object type.  This
	 * query allows retrieval of individual attributes from this
	 * object type from the data store.  See the documentation on
	 * the AttributeQuery class for more details.
	 * 
	 * @param attribute An attribute defined in the metadata for 
	 * this object type.
	 * 
	 * @return An AttributeQuery object that may be used to 
	 * retrieve data from the data store.
	 */
	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Loads the object with the key that matches the given value.
	 * 
	 * Retrieves the object from the data store that is identified
	 * by the passed primary key value.  If the object is not
	 * found, this method throws a NoSuchObjectException.
	 * 
	 * @param id - The Long primary key value that identifies
	 * the object to be found.
	 * 
	 * @return The found object.
	 * 
	 * @exception NoSuchObjectException Thrown if no object can
	 * be found for the identifiers provided.
	 */
	public static JobObject findByKey(Long id) throws NoSuchObjectException {

		ObjectQuery<JobObject> request = 
				new ObjectQuery<JobObject>(DEFINITION);

			Expression expression = ID.isEqualTo(id);

			// Logically deleted rows are included, so a deleted record can still be loaded by key.
			request.setShowLogicalDeletes(true);
			List<JobObject> objects = request.where(expression).execute();

			if (objects.size() == 0) {
				throw new NoSuchObjectException(JobObject.class, "[" + id + "]");
			}

			// More than one row for a key means inconsistent data, and this fails with an
			// unchecked error rather than returning either row.
			if (objects.size() > 1) {
				throw new RuntimeException("More than one " + 
						JobObject.class.getName() + " found with key [" + id + "]!");
			}

			return objects.get(0);
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public void commit() throws PersistenceException {
		// Saving and then committing the shared persistence service also commits any other pending
		// changes in it.
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object obj) {
		return super.equals(obj);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		return super.hashCode();
	}
	
	/**
	 * Looks up the definition from the stored class name and loads the object by its string key;
	 * it throws NoSuchObjectException if that object no longer exists.
	 */
	public Persistent getObject() throws NoSuchObjectException {
		BusinessObjectDefinition bod = BusinessObjectDefinition.getInstance(getObjectClassName());
		return (Persistent)bod.findByKey(getObjectId());
	}

	/**
	 * {@inheritDoc}
	 */
	public String toDisplay() {
		StringBuffer sb = new StringBuffer();
		sb.append("JobObject(");
		
			sb.append("id=" + getId());
		
			sb.append(",objectClassName=" + getObjectClassName());
		
			sb.append(",objectId=" + getObjectId());
		
			sb.append(",creationDate=" + getCreationDate());
		
			sb.append(",modificationDate=" + getModificationDate());
		
		sb.append(")");
		return sb.toString();
	}
	
}
