package com.jalvolio.job.attributes;

import com.jalvolio.job.JobNotification;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.model.metadata.attributes.AdfGroupAttributes;

/**
 * <p>The base Attributes class for {@link JobNotification }.</p>
 *
 * <p>Attributes are used to traverse the attribute path hierarchy or to request
 * that certain values be filled/fetched.</p>
 *
*/
public class JobNotificationAttributes extends AttributePath
{

	/**
	 * <p>Empty Constructor.</p>
	 */
	public  JobNotificationAttributes()
	{
		// Empty root path for chains that begin at a JobNotification.
		super();
	}

	/**
	 * <p>Constructor.</p>
	 *
	 * @param left The left hand side of this attribute path expression.
	 * @param term The attribute to append to this attribute path expression.
	 */
	public  JobNotificationAttributes(AttributePath left, Attribute term)
	{
		// Appends term to left so accessors can chain from this notification.
		super(left, term);
	}



	// ==========================================================================
	// Begin listing of all the attributes available on JobNotification.
	// ==========================================================================



	/**
	 * <p>Gets AttributePath instance for the Id...</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath id()
	{
		return new AttributePath( this, JobNotification.DEFINITION.getAttribute("id"));
	}

	/**
	 * <p>Gets attributes for the ... job.</p>
	 *
	 * @return The attributes..
	 */	
	public  JobAttributes job()
	{
		// Returns JobAttributes, which can come back through subscribers(), so paths may cycle.
		return new JobAttributes( this, JobNotification.DEFINITION.getAttribute("job"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... type.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath type()
	{
		return new AttributePath( this, JobNotification.DEFINITION.getAttribute("type"));
	}

	/**
	 * <p>Gets attributes for the ... user.</p>
	 *
	 * @return The attributes..
	 */	
	public  ApplicationUserAttributes user()
	{
		return new ApplicationUserAttributes( this, JobNotification.DEFINITION.getAttribute("user"));
	}

	// ==========================================================================
	// Begin listing of infinite attributes available on JobNotification.
	// ==========================================================================



	/**
	 * <p>Gets attributes specifying the group.</p>
	 *
	 * @return The properly configured attributes..
	 */
	public  AdfGroupAttributes group()
	{
		// Under the infinite heading but built the same way; the typed return lets the path go on
		// into group attributes.
		return new AdfGroupAttributes( this, JobNotification.DEFINITION.getAttribute("group"));
	}

	/**
	 * <p>Gets AttributePath instance specifying the subscriber.</p>
	 *
	 * @return The properly configured AttributePath.
	 */
	public  AttributePath subscriber()
	{
		// Returns a plain path, so nothing further can be chained from subscriber.
		return new AttributePath( this, JobNotification.DEFINITION.getAttribute("subscriber"));
	}

	/**
	 * <p>Gets attributes specifying the users.</p>
	 *
	 * @return The properly configured attributes..
	 */
	public  ApplicationUserAttributes users()
	{
		// users() and user() use different attribute names though both return
		// ApplicationUserAttributes.
		return new ApplicationUserAttributes( this, JobNotification.DEFINITION.getAttribute("users"));
	}
}
