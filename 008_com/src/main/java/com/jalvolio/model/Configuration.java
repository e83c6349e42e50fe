/*
 * Loads the configuration in use once and caches it in a static field for the life of the class.
 * getInstance first tries configurations flagged as enabled, then those flagged as default, each
 * ordered by id. If neither search finds anything, it throws a runtime exception.
 */
package com.jalvolio.model;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import java.util.Date;

/**
 * A set of property values (see Property). Configuration 1 is the root configuration.
 */
public class Configuration extends Persistent
{
	/**
	 * Cache for getInstance, null until the first successful call. Nothing in this class resets
	 * it, so a later change to the flags has no effect on the cached configuration.
	 */
	private static Configuration s_instance = null;

	public static final BusinessObjectDefinition<Configuration> DEFINITION = (BusinessObjectDefinition<Configuration>)
		MetadataManager.getInstance().getType(Configuration.class.getName());

	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute NAME = DEFINITION.getAttribute("name");
	public static final Attribute ENABLED = DEFINITION.getAttribute("enabled");
	public static final Attribute DEFAULT_CONFIGURATION = DEFINITION.getAttribute("defaultConfiguration");

	private Long _id;

	protected Configuration()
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

	@Override
	public String toDisplay()
	{
		return getName();
	}

	/**
	 * The configuration in use: the enabled one with the lowest id, else the default
	 * configuration. It is read once.
	 */
	public static synchronized Configuration getInstance()
	{
		// The method is synchronized, so concurrent first calls run the query only once. For
		// example, if configurations 3 and 5 are enabled, 3 is chosen.
		if (s_instance == null)
		{
			ObjectList<Configuration> configurations = select(ENABLED);
			if (configurations.isEmpty())
			{
				configurations = select(DEFAULT_CONFIGURATION);
			}
			if (configurations.isEmpty())
			{
				// The failure is not cached, so the next call runs the lookup again.
				throw new RMRuntimeException("No configuration is enabled!");
			}
			s_instance = configurations.get(0);
		}
		return s_instance;
	}

	private static ObjectList<Configuration> select(Attribute flag)
	{
		// Only rows whose flag equals TRUE match; a null flag does not match. Ordering by ID makes
		// get(0) the lowest id.
		ObjectQuery<Configuration> query = new ObjectQuery<Configuration>(DEFINITION).where(flag.isEqualTo(Boolean.TRUE)).orderBy(ID);
		query.setApplyDatasetExpression(false);
		return query.execute();
	}

	public void setCreationDate(Date creationDate)
	{
		setValue(DEFINITION.getAttribute("creationDate"), creationDate, false);
	}

	public void setModificationDate(Date modificationDate)
	{
		setValue(DEFINITION.getAttribute("modificationDate"), modificationDate, false);
	}

	public void setCreatedBy(ApplicationUser createdBy)
	{
		setValue(DEFINITION.getAttribute("createdBy"), createdBy, false);
	}
}
