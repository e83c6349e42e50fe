package com.jalvolio.job.attributes;

import com.jalvolio.job.JobObject;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationUserAttributes;

/**
 * <p>The base Attributes class for {@link JobObject }.</p>
 *
 * <p>Attributes are used to traverse the attribute path hierarchy or to request
 * that certain values be filled/fetched.</p>
 *
*/
public class JobObjectAttributes extends AttributePath
{

	/**
	 * <p>Empty Constructor.</p>
	 */
	public  JobObjectAttributes()
	{
		// Empty root path for chains that begin at a JobObject.
		super();
	}

	/**
	 * <p>Constructor.</p>
	 *
	 * @param left The left hand side of this attribute path expression.
	 * @param term The attribute to append to this attribute path expression.
	 */
	public  JobObjectAttributes(AttributePath left, Attribute term)
	{
		// Appends term to left so accessors can chain from this object.
		super(left, term);
	}



	// ==========================================================================
	// Begin listing of all the attributes available on JobObject.
	// ==========================================================================



	/**
	 * <p>Gets AttributePath instance for the Id...</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath id()
	{
		return new AttributePath( this, JobObject.DEFINITION.getAttribute("id"));
	}

	/**
	 * <p>Gets attributes for the ... job.</p>
	 *
	 * @return The attributes..
	 */	
	public  JobAttributes job()
	{
		// Leads back to JobAttributes, whose objects() returns here, allowing cyclic paths.
		return new JobAttributes( this, JobObject.DEFINITION.getAttribute("job"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... objectClassName.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath objectClassName()
	{
		return new AttributePath( this, JobObject.DEFINITION.getAttribute("objectClassName"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... objectId.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath objectId()
	{
		// objectId and objectClassName are separate attributes; requesting one does not fetch the
		// other.
		return new AttributePath( this, JobObject.DEFINITION.getAttribute("objectId"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... creationDate.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath creationDate()
	{
		return new AttributePath( this, JobObject.DEFINITION.getAttribute("creationDate"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... modificationDate.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath modificationDate()
	{
		return new AttributePath( this, JobObject.DEFINITION.getAttribute("modificationDate"));
	}

	/**
	 * <p>Gets attributes for the ... createdBy.</p>
	 *
	 * @return The attributes..
	 */	
	public  ApplicationUserAttributes createdBy()
	{
		return new ApplicationUserAttributes( this, JobObject.DEFINITION.getAttribute("createdBy"));
	}
}
