package com.jalvolio.job.attributes;

import com.jalvolio.job.JobDefinition;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationUserAttributes;

/**
 * <p>The base Attributes class for {@link JobDefinition }.</p>
 *
 * <p>Attributes are used to traverse the attribute path hierarchy or to request
 * that certain values be filled/fetched.</p>
 *
*/
public class JobDefinitionAttributes extends AttributePath
{

	/**
	 * <p>Empty Constructor.</p>
	 */
	public  JobDefinitionAttributes()
	{
		// Empty root path for chains that begin at a JobDefinition.
		super();
	}

	/**
	 * <p>Constructor.</p>
	 *
	 * @param left The left hand side of this attribute path expression.
	 * @param term The attribute to append to this attribute path expression.
	 */
	public  JobDefinitionAttributes(AttributePath left, Attribute term)
	{
		// Appends term to left; the typed accessors below rely on this constructor to keep the
		// chain going.
		super(left, term);
	}



	// ==========================================================================
	// Begin listing of all the attributes available on JobDefinition.
	// ==========================================================================



	/**
	 * <p>Gets AttributePath instance for the Id...</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath id()
	{
		// Every name passed to getAttribute must exist on JobDefinition.DEFINITION or the lookup
		// fails at runtime.
		return new AttributePath( this, JobDefinition.DEFINITION.getAttribute("id"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... abortable.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath abortable()
	{
		return new AttributePath( this, JobDefinition.DEFINITION.getAttribute("abortable"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... className.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath className()
	{
		return new AttributePath( this, JobDefinition.DEFINITION.getAttribute("className"));
	}

	/**
	 * <p>Gets attributes for the ... createdBy.</p>
	 *
	 * @return The attributes..
	 */	
	public  ApplicationUserAttributes createdBy()
	{
		return new ApplicationUserAttributes( this, JobDefinition.DEFINITION.getAttribute("createdBy"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... creationDate.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath creationDate()
	{
		return new AttributePath( this, JobDefinition.DEFINITION.getAttribute("creationDate"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... description.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath description()
	{
		return new AttributePath( this, JobDefinition.DEFINITION.getAttribute("description"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... jobName.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath jobName()
	{
		return new AttributePath( this, JobDefinition.DEFINITION.getAttribute("jobName"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... modificationDate.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath modificationDate()
	{
		return new AttributePath( this, JobDefinition.DEFINITION.getAttribute("modificationDate"));
	}

	/**
	 * <p>Gets attributes for the ... parameters.</p>
	 *
	 * @return The attributes..
	 */	
	public  JobDefinitionParameterAttributes parameters()
	{
		// The typed return lets a path step into parameter attributes, and their jobDefinition()
		// leads back to this type.
		return new JobDefinitionParameterAttributes( this, JobDefinition.DEFINITION.getAttribute("parameters"));
	}

	/**
	 * <p>Gets attributes for the ... jobs.</p>
	 *
	 * @return The attributes..
	 */	
	public  JobAttributes jobs()
	{
		// Leads to JobAttributes, whose jobDefinition() returns here, so paths can loop through
		// the two types.
		return new JobAttributes( this, JobDefinition.DEFINITION.getAttribute("jobs"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... recordState.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath recordState()
	{
		return new AttributePath( this, JobDefinition.DEFINITION.getAttribute("recordState"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... name.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath name()
	{
		// name() and jobName() are separate attributes; choose the one the query actually needs.
		return new AttributePath( this, JobDefinition.DEFINITION.getAttribute("name"));
	}
}
