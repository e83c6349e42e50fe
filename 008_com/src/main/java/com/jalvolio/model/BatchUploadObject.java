/*
 * Records, as Persistent attribute values, what happened to one record of a batch upload, and
 * links that record to its BatchUpload. Status and error message have setters here, but the object
 * id can only be read in this class. toDisplay shows the object id.
 */
package com.jalvolio.model;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.Persistent;
import java.util.Date;

/**
 * The outcome for one record of a batch upload: the id of the object it created or updated, its
 * status ("created", "updated", ...) and the error message when it failed.
 */
public class BatchUploadObject extends Persistent
{
	/**
	 * The metadata type of this class, found by class name. The attribute constants below read
	 * from it, so it must stay above them.
	 */
	public static final BusinessObjectDefinition<BatchUploadObject> DEFINITION = (BusinessObjectDefinition<BatchUploadObject>)
		MetadataManager.getInstance().getType(BatchUploadObject.class.getName());

	public static final Attribute BATCH_UPLOAD = DEFINITION.getAttribute("batchUpload");
	public static final Attribute OBJECT_ID = DEFINITION.getAttribute("objectId");
	public static final Attribute STATUS = DEFINITION.getAttribute("status");
	public static final Attribute ERROR_MESSAGE = DEFINITION.getAttribute("errorMessage");

	/**
	 * The key is a plain field rather than an attribute value.
	 */
	private Long _id;

	protected BatchUploadObject()
	{
		super();
	}

	public Long getId()
	{
		return _id;
	}

	public void setId(Long id)
	{
		_id = id;
	}

	public BatchUpload getBatchUpload()
	{
		return (BatchUpload)getValue(BATCH_UPLOAD, false);
	}

	public void setBatchUpload(BatchUpload batchUpload)
	{
		setValue(BATCH_UPLOAD, batchUpload, false);
	}

	public String getObjectId()
	{
		return (String)getValue(OBJECT_ID, false);
	}

	public String getStatus()
	{
		return (String)getValue(STATUS, false);
	}

	public void setStatus(String status)
	{
		setValue(STATUS, status, false);
	}

	public void setErrorMessage(String errorMessage)
	{
		setValue(ERROR_MESSAGE, errorMessage, false);
	}

	@Override
	public String toDisplay()
	{
		// Shows the object id, which is null when none is stored.
		return getObjectId();
	}

	public static BatchUploadObject findByKey(Long id) throws NoSuchObjectException
	{
		// Loads the record through the metadata definition and passes on any NoSuchObjectException
		// it throws.
		return DEFINITION.findByKey(id);
	}

	public void setCreationDate(Date creationDate)
	{
		// Looked up by name on each call because there is no constant for this attribute.
		setValue(DEFINITION.getAttribute("creationDate"), creationDate, false);
	}

	public void setCreatedBy(ApplicationUser createdBy)
	{
		setValue(DEFINITION.getAttribute("createdBy"), createdBy, false);
	}
}
