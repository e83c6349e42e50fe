package com.jalvolio.job.attributes;

import com.jalvolio.job.Job;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.system.attributes.UserSessionAttributes;

/**
 * <p>The base Attributes class for {@link Job }.</p>
 *
 * <p>Attributes are used to traverse the attribute path hierarchy or to request
 * that certain values be filled/fetched.</p>
 *
*/
public class JobAttributes extends AttributePath
{

	/**
	 * <p>Empty Constructor.</p>
	 */
	public  JobAttributes()
	{
		// Starts an empty path, the root from which Job attribute chains are built by calling the
		// accessors below.
		super();
	}

	/**
	 * <p>Constructor.</p>
	 *
	 * @param left The left hand side of this attribute path expression.
	 * @param term The attribute to append to this attribute path expression.
	 */
	public  JobAttributes(AttributePath left, Attribute term)
	{
		// Each accessor passes this path as the left side and one Job attribute as the term, so
		// calls chain into a longer path.
		super(left, term);
	}



	// ==========================================================================
	// Begin listing of all the attributes available on Job.
	// ==========================================================================



	/**
	 * <p>Gets AttributePath instance for the Id...</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath id()
	{
		// The name string must match an attribute declared on Job.DEFINITION; a misspelled name is
		// only caught at runtime by getAttribute, not by the compiler.
		return new AttributePath( this, Job.DEFINITION.getAttribute("id"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... className.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath className()
	{
		return new AttributePath( this, Job.DEFINITION.getAttribute("className"));
	}

	/**
	 * <p>Gets attributes for the ... createdBy.</p>
	 *
	 * @return The attributes..
	 */	
	public  ApplicationUserAttributes createdBy()
	{
		// Returns a typed ApplicationUserAttributes rather than a plain path, so callers can keep
		// walking into the user's own attributes.
		return new ApplicationUserAttributes( this, Job.DEFINITION.getAttribute("createdBy"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... creationDate.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath creationDate()
	{
		return new AttributePath( this, Job.DEFINITION.getAttribute("creationDate"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... cronDaysOfMonth.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath cronDaysOfMonth()
	{
		// The five cron accessors each reach a separate field; a schedule query that needs all of
		// them has to request each one.
		return new AttributePath( this, Job.DEFINITION.getAttribute("cronDaysOfMonth"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... cronDaysOfWeek.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath cronDaysOfWeek()
	{
		return new AttributePath( this, Job.DEFINITION.getAttribute("cronDaysOfWeek"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... cronHours.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath cronHours()
	{
		return new AttributePath( this, Job.DEFINITION.getAttribute("cronHours"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... cronMinutes.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath cronMinutes()
	{
		return new AttributePath( this, Job.DEFINITION.getAttribute("cronMinutes"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... cronMonths.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath cronMonths()
	{
		return new AttributePath( this, Job.DEFINITION.getAttribute("cronMonths"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... description.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath description()
	{
		return new AttributePath( this, Job.DEFINITION.getAttribute("description"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... endTime.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath endTime()
	{
		return new AttributePath( this, Job.DEFINITION.getAttribute("endTime"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... jobData.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath jobData()
	{
		return new AttributePath( this, Job.DEFINITION.getAttribute("jobData"));
	}

	/**
	 * <p>Gets attributes for the ... jobDefinition.</p>
	 *
	 * @return The attributes..
	 */	
	public  JobDefinitionAttributes jobDefinition()
	{
		// Returns JobDefinitionAttributes, whose jobs() leads back to JobAttributes, so a chain
		// can loop between the two types.
		return new JobDefinitionAttributes( this, Job.DEFINITION.getAttribute("jobDefinition"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... jobName.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath jobName()
	{
		return new AttributePath( this, Job.DEFINITION.getAttribute("jobName"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... modificationDate.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath modificationDate()
	{
		return new AttributePath( this, Job.DEFINITION.getAttribute("modificationDate"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... nextExecution.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath nextExecution()
	{
		return new AttributePath( this, Job.DEFINITION.getAttribute("nextExecution"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... node.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath node()
	{
		return new AttributePath( this, Job.DEFINITION.getAttribute("node"));
	}

	/**
	 * <p>Gets attributes for the ... objects.</p>
	 *
	 * @return The attributes..
	 */	
	public  JobObjectAttributes objects()
	{
		// The typed return lets a path continue into the JobObject attributes linked to this job.
		return new JobObjectAttributes( this, Job.DEFINITION.getAttribute("objects"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... originatingNode.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath originatingNode()
	{
		return new AttributePath( this, Job.DEFINITION.getAttribute("originatingNode"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... parentJobId.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath parentJobId()
	{
		// BusinessProcessEngineSystemJob treats a null parentJobId as a programmatic wakeup, so
		// filters on this path affect that meaning.
		return new AttributePath( this, Job.DEFINITION.getAttribute("parentJobId"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... repeating.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath repeating()
	{
		return new AttributePath( this, Job.DEFINITION.getAttribute("repeating"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... startTime.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath startTime()
	{
		return new AttributePath( this, Job.DEFINITION.getAttribute("startTime"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... status.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath status()
	{
		return new AttributePath( this, Job.DEFINITION.getAttribute("status"));
	}

	/**
	 * <p>Gets attributes for the ... subscribers.</p>
	 *
	 * @return The attributes..
	 */	
	public  JobNotificationAttributes subscribers()
	{
		// Returns JobNotificationAttributes, whose job() leads back here, so chains can cycle.
		return new JobNotificationAttributes( this, Job.DEFINITION.getAttribute("subscribers"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... systemJob.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath systemJob()
	{
		return new AttributePath( this, Job.DEFINITION.getAttribute("systemJob"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... username.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath username()
	{
		return new AttributePath( this, Job.DEFINITION.getAttribute("username"));
	}

	/**
	 * <p>Gets attributes for the ... userSession.</p>
	 *
	 * @return The attributes..
	 */	
	public  UserSessionAttributes userSession()
	{
		// Typed as UserSessionAttributes so the chain can continue into the session's attributes.
		return new UserSessionAttributes( this, Job.DEFINITION.getAttribute("userSession"));
	}

	// ==========================================================================
	// Begin listing of infinite attributes available on Job.
	// ==========================================================================



	/**
	 * <p>Gets attributes specifying the applicationAccount.</p>
	 *
	 * @return The properly configured attributes..
	 */
	public  ApplicationAccountAttributes applicationAccount()
	{
		// Listed apart from the regular attributes under the infinite heading, yet built the same
		// way from Job.DEFINITION.
		return new ApplicationAccountAttributes( this, Job.DEFINITION.getAttribute("applicationAccount"));
	}

	/**
	 * <p>Gets attributes specifying the user.</p>
	 *
	 * @return The properly configured attributes..
	 */
	public  ApplicationUserAttributes user()
	{
		// user() sits beside createdBy(); both return ApplicationUserAttributes but read different
		// attribute names.
		return new ApplicationUserAttributes( this, Job.DEFINITION.getAttribute("user"));
	}
}
