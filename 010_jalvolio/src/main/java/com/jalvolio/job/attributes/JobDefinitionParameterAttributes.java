package com.jalvolio.job.attributes;

import com.jalvolio.job.JobDefinitionParameter;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationUserAttributes;

/**
 * <p>The base Attributes class for {@link JobDefinitionParameter }.</p>
 *
 * <p>Attributes are used to traverse the attribute path hierarchy or to request
 * that certain values be filled/fetched.</p>
 *
*/
public class JobDefinitionParameterAttributes extends AttributePath
{

	/**
	 * <p>Empty Constructor.</p>
	 */
	public  JobDefinitionParameterAttributes()
	{
		// Empty root path for chains that begin at a JobDefinitionParameter.
		super();
	}

	/**
	 * <p>Constructor.</p>
	 *
	 * @param left The left hand side of this attribute path expression.
	 * @param term The attribute to append to this attribute path expression.
	 */
	public  JobDefinitionParameterAttributes(AttributePath left, Attribute term)
	{
		// Appends term to left so typed accessors can extend the chain.
		super(left, term);
	}



	// ==========================================================================
	// Begin listing of all the attributes available on JobDefinitionParameter.
	// ==========================================================================



	/**
	 * <p>Gets AttributePath instance for the Id...</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath id()
	{
		// Attribute names must match JobDefinitionParameter.DEFINITION exactly; a mismatch shows
		// up only at runtime.
		return new AttributePath( this, JobDefinitionParameter.DEFINITION.getAttribute("id"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... choices.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath choices()
	{
		return new AttributePath( this, JobDefinitionParameter.DEFINITION.getAttribute("choices"));
	}

	/**
	 * <p>Gets attributes for the ... createdBy.</p>
	 *
	 * @return The attributes..
	 */	
	public  ApplicationUserAttributes createdBy()
	{
		return new ApplicationUserAttributes( this, JobDefinitionParameter.DEFINITION.getAttribute("createdBy"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... creationDate.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath creationDate()
	{
		return new AttributePath( this, JobDefinitionParameter.DEFINITION.getAttribute("creationDate"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... dataType.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath dataType()
	{
		return new AttributePath( this, JobDefinitionParameter.DEFINITION.getAttribute("dataType"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... defaultValue.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath defaultValue()
	{
		return new AttributePath( this, JobDefinitionParameter.DEFINITION.getAttribute("defaultValue"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... description.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath description()
	{
		return new AttributePath( this, JobDefinitionParameter.DEFINITION.getAttribute("description"));
	}

	/**
	 * <p>Gets attributes for the ... jobDefinition.</p>
	 *
	 * @return The attributes..
	 */	
	public  JobDefinitionAttributes jobDefinition()
	{
		// Steps back to the owning definition, giving a typed path that can continue from there.
		return new JobDefinitionAttributes( this, JobDefinitionParameter.DEFINITION.getAttribute("jobDefinition"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... modificationDate.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath modificationDate()
	{
		return new AttributePath( this, JobDefinitionParameter.DEFINITION.getAttribute("modificationDate"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... paramName.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath paramName()
	{
		return new AttributePath( this, JobDefinitionParameter.DEFINITION.getAttribute("paramName"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... required.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath required()
	{
		// required, defaultValue, dataType and choices are separate attributes; each must be
		// requested on its own.
		return new AttributePath( this, JobDefinitionParameter.DEFINITION.getAttribute("required"));
	}

	/**
	 * <p>Gets AttributePath instance for the ... type.</p>
	 *
	 * @return The AttributePath.
	 */	
	public  AttributePath type()
	{
		// type() and dataType() read different attribute names and are not interchangeable.
		return new AttributePath( this, JobDefinitionParameter.DEFINITION.getAttribute("type"));
	}
}
