/*
 * Maps one stored implementation record onto typed getters and setters. Every business value is
 * read and written through the inherited getValue and setValue, keyed by an Attribute from
 * DEFINITION; only the id lives in a plain field. newInstance is the one method with logic: it
 * prefers the stored source text and turns it into a class through ClassUtil, and otherwise falls
 * back to the stored class name. select starts an ObjectQuery over the same definition, and
 * toDisplay shows the name.
 */
package com.jalvolio.model;

import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.util.ClassUtil;
import java.util.Date;

/**
 * A class that implements one of the program's extension interfaces, named by its class name or
 * given as source (the implementation data).
 */
public class Implementation extends Persistent
{
	/**
	 * Resolved from the metadata by this class's fully qualified name when the class is
	 * initialized. The Attribute constants below are read from it, so it must stay declared before
	 * them.
	 */
	public static final BusinessObjectDefinition<Implementation> DEFINITION = (BusinessObjectDefinition<Implementation>)
		MetadataManager.getInstance().getType(Implementation.class.getName());

	/**
	 * Each constant is looked up once by its metadata name, so these strings must match the
	 * attribute names in the type's metadata.
	 */
	public static final Attribute NAME = DEFINITION.getAttribute("name");
	public static final Attribute DESCRIPTION = DEFINITION.getAttribute("description");
	public static final Attribute CLASS_NAME = DEFINITION.getAttribute("className");
	public static final Attribute INTERFACE_IMPLEMENTED = DEFINITION.getAttribute("interfaceImplemented");
	public static final Attribute IMPLEMENTATION_DATA = DEFINITION.getAttribute("implementationData");
	public static final Attribute MODULE = DEFINITION.getAttribute("module");
	public static final Attribute APPLICATION_ACCOUNT = DEFINITION.getAttribute("applicationAccount");

	/**
	 * The id is kept in its own field rather than through setValue, unlike every other value of
	 * the record.
	 */
	private Long _id;

	protected Implementation()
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

	public String getName()
	{
		return (String)getValue(NAME, false);
	}

	public void setName(String name)
	{
		setValue(NAME, name, false);
	}

	public String getDescription()
	{
		return (String)getValue(DESCRIPTION, false);
	}

	public void setDescription(String description)
	{
		setValue(DESCRIPTION, description, false);
	}

	public String getClassName()
	{
		return (String)getValue(CLASS_NAME, false);
	}

	public void setClassName(String className)
	{
		setValue(CLASS_NAME, className, false);
	}

	public String getInterfaceImplemented()
	{
		return (String)getValue(INTERFACE_IMPLEMENTED, false);
	}

	public String getImplementationData()
	{
		return (String)getValue(IMPLEMENTATION_DATA, false);
	}

	public void setImplementationData(String implementationData)
	{
		setValue(IMPLEMENTATION_DATA, implementationData, false);
	}

	/**
	 * A new instance of the class given as source, or else of the class named.
	 */
	public Object newInstance() throws RMException
	{
		// A blank source counts as none: "  " trims to length 0, so the class name is used
		// instead. Checked failures from ClassUtil reach the caller as the declared RMException.
		String source = getImplementationData();
		if (source != null && source.trim().length() > 0)
		{
			return ClassUtil.newInstance(ClassUtil.createClass(source));
		}
		return ClassUtil.newInstance(getClassName());
	}

	@Override
	public String toDisplay()
	{
		return getName();
	}

	public static ObjectQuery<Implementation> select()
	{
		return new ObjectQuery<Implementation>(DEFINITION);
	}

	public void setCreationDate(Date creationDate)
	{
		// These audit setters look their attribute up by name on every call instead of using a
		// cached constant.
		setValue(DEFINITION.getAttribute("creationDate"), creationDate, false);
	}

	public void setModificationDate(Date modificationDate)
	{
		setValue(DEFINITION.getAttribute("modificationDate"), modificationDate, false);
	}

	public void setRecordState(Double recordState)
	{
		setValue(DEFINITION.getAttribute("recordState"), recordState, false);
	}

	public void setCreatedBy(ApplicationUser createdBy)
	{
		setValue(DEFINITION.getAttribute("createdBy"), createdBy, false);
	}

	public void setInterfaceImplemented(String interfaceImplemented)
	{
		setValue(INTERFACE_IMPLEMENTED, interfaceImplemented, false);
	}

	public String getModule()
	{
		return (String)getValue(MODULE, false);
	}

	public void setModule(String module)
	{
		setValue(MODULE, module, false);
	}

	public ApplicationAccount getApplicationAccount()
	{
		return (ApplicationAccount)getValue(APPLICATION_ACCOUNT, false);
	}

	public void setApplicationAccount(ApplicationAccount applicationAccount)
	{
		setValue(APPLICATION_ACCOUNT, applicationAccount, false);
	}
}
