/*
 * Models one application record as a persistent entity. The id lives in a plain field, while name,
 * group hierarchies and audit fields are read and written through the base class's
 * getValue/setValue, keyed by Attribute constants looked up from the metadata definition. The
 * static select and findByKey methods build queries against that definition. getInstance finds the
 * single record named Application.NAME, creating it with a direct SQL insert if it is absent,
 * caches its id in a static field, and loads the entity by that id on every call. getRoleRoot
 * searches the group hierarchies for the role hierarchy and returns its root group.
 */
package com.jalvolio.model.metadata;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.model.metadata.attributes.AdfApplicationAttributes;
import com.jalvolio.model.metadata.attributes.AdfGroupHierarchyAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.JDBCUtil;

import java.util.Date;
import java.util.List;
import java.util.Set;

public class AdfApplication extends Persistent 
{
	public static final BusinessObjectDefinition<AdfApplication> DEFINITION = (BusinessObjectDefinition<AdfApplication>)MetadataManager.getInstance().getType("com.jalvolio.model.metadata.AdfApplication");

	private static final AdfApplicationAttributes ATTRIBUTES = new AdfApplicationAttributes();

	/**
	 * Static fields initialize in textual order, so these attribute lookups depend on DEFINITION
	 * being declared above them.
	 */
	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute NAME = DEFINITION.getAttribute("name");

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

	public void setName(final String name)
	{
		setValue(NAME, name, false);
	}
	
	public static ObjectQuery<AdfApplication> select()
	{
		return new ObjectQuery<AdfApplication>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute)
	{
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Logically deleted rows are included in the search. Zero matches throw NoSuchObjectException
	 * and more than one match throws RuntimeException, so only a unique key returns normally.
	 */
	public static AdfApplication findByKey(Long id)	throws NoSuchObjectException 
	{
		ObjectQuery<AdfApplication> request = new ObjectQuery<AdfApplication>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		request.setShowLogicalDeletes(true);

		List objects = request.where(expression).execute();
		
		if (objects.size() == 0) 
		{
			throw new NoSuchObjectException(AdfApplication.class, "[" + id + "]");
		} 
		else if(objects.size() > 1)
		{
			throw new RuntimeException("More than one " + AdfApplication.class.getName() + " found with key [" + id + "]!");
		}
		else
		{
			return (AdfApplication) objects.get(0);
		}
	}
	
	@Override
	public boolean equals(Object o)
	{
		return super.equals(o);
	}

	@Override
	public int hashCode()
	{
		return super.hashCode();
	}

	/*----------------------------------------------------------------------------------
	 * Constructors/Lifecycle methods
	 *----------------------------------------------------------------------------------*/
	protected AdfApplication()
	{
	}
		
	/**
	 * A value of -1 means the application record has not been resolved yet. getInstance sets it
	 * once, and the shown code never resets it for the life of the class.
	 */
	private static long s_id = -1;

	private Long _id;

	/*----------------------------------------------------------------------------------
	 * groupHierarchies Attribute
	 *----------------------------------------------------------------------------------*/
	public static final Attribute GROUP_HIERARCHIES = DEFINITION.getAttribute("groupHierarchies");

	/**
	 * Counts the elements of the live set returned by getGroupHierarchies.
	 */
	public int getGroupHierarchyCount()
	{
		return getGroupHierarchies().size();
	}

	public void addGroupHierarchy(AdfGroupHierarchy groupHierarchy)
	{
		// Ensure that adder is set on target object for relationship integrity
		groupHierarchy.setApplication(this);

		// This test assumes a relationship to a persistent entity, or one that at least implements an effective equals() method
		if ( !getGroupHierarchies().contains(groupHierarchy) )
		{
			getGroupHierarchies().add(groupHierarchy);
		}
	}

	public void removeGroupHierarchy(AdfGroupHierarchy groupHierarchy)
	{
		getGroupHierarchies().remove(groupHierarchy);
	}

	public void removeAllGroupHierarchies()
	{
		getGroupHierarchies().clear();
	}

	/**
	 * The returned set is the value held by the base object, so add, remove and clear in this
	 * class modify it directly.
	 */
	public Set<AdfGroupHierarchy> getGroupHierarchies() 
	{
		return (Set<AdfGroupHierarchy>)getValue(GROUP_HIERARCHIES, false);
	}

	protected void setGroupHierarchies(Set<AdfGroupHierarchy> groupHierarchies) 
	{
		setValue(GROUP_HIERARCHIES, groupHierarchies, false);
	}

	public static AdfGroupHierarchyAttributes groupHierarchies()
	{
		return ATTRIBUTES.groupHierarchies();
	}
	
	public static synchronized AdfApplication getInstance()
	{
		// The -1 sentinel means not yet resolved; the method is synchronized, so only one first
		// caller queries and, if none exists, inserts.
		if(s_id == -1)
		{
			// The lookup is by name, so the name must match exactly one row to be resolved without
			// error.
			ObjectList<AdfApplication> apps = select().where(NAME.isEqualTo(Application.NAME)).execute();
			if(apps.size() > 1)
			{
				throw new RMRuntimeException("More than one AdfApplication found with name '" + Application.NAME + "'!");
			}

			AdfApplication app = null;
			if(apps.size() == 0)
			{
				// The id returned by createAdfApplication is not used; the new row is found again
				// by name to obtain the entity.
				createAdfApplication(Application.NAME);
				app = select().where(NAME.isEqualTo(Application.NAME)).execute().get(0);
			}
			else
			{
				app = apps.get(0);
			}

			s_id = app.getId();
		}

		try
		{
			// Every call loads by the cached id. A PersistenceException is rethrown unchecked, so
			// callers never handle a checked exception.
			return (AdfApplication)PersistenceService.getInstance().load(AdfApplication.class, s_id);
		}
		catch(PersistenceException e)
		{
			throw new RMRuntimeException(e);
		}
	}

	/**
	 * Returns the root of the first hierarchy, in set iteration order, whose isRoleHierarchy is
	 * true. An empty set or a set with no role hierarchy throws RMRuntimeException.
	 */
	public AdfGroup getRoleRoot()
	{
		for(AdfGroupHierarchy groupHierarchy : getGroupHierarchies())
		{
			if(groupHierarchy.isRoleHierarchy())
			{
				return groupHierarchy.getRootGroup();
			}
		}

		throw new RMRuntimeException("Couldn't find role hierarchy for " + this + "!");
	}
	
	/*----------------------------------------------------------------------------------
	 * auditInformation Attribute
	 *----------------------------------------------------------------------------------*/
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");

	public Date getCreationDate()
	{
		return (Date)getValue(CREATION_DATE, false);
	}
	
	public void setCreationDate(final Date creationDate)
	{
		setValue(CREATION_DATE, creationDate, false);
	}

	public Date getModificationDate()
	{
		return (Date)getValue(MODIFICATION_DATE, false);
	}
	
	public void setModificationDate(final Date modificationDate)
	{
		setValue(MODIFICATION_DATE, modificationDate, false);
	}

	public ApplicationUser getCreatedBy()
	{
		return (ApplicationUser)getValue(CREATED_BY, false);
	}
	
	public void setCreatedBy(final ApplicationUser createdBy)
	{
		setValue(CREATED_BY, createdBy, false);
	}

	public static ApplicationUserAttributes createdBy()
	{
		return ATTRIBUTES.createdBy();
	}
	
	@Override
	public String toDisplay()
	{
		// Created-by and group hierarchies are left out of the display text; only id, name and the
		// two dates appear.
		StringBuffer sb = new StringBuffer();
		sb.append("AdfApplication(");
		sb.append("id=" + getId());
		sb.append(",name=" + getName());
		sb.append(",creationDate=" + getCreationDate());
		sb.append(",modificationDate=" + getModificationDate());
		sb.append(")");	
		return sb.toString();
	}

    /*----------------------------------------------------------------------------------
     * Misc methods
     *----------------------------------------------------------------------------------*/
	public static long createAdfApplication(String name)
	{
		// The key comes from the ADF_APPLICATION_SEQ sequence and is also the value returned to
		// the caller.
		long id = SequenceManager.getInstance().getNextSequence("ADF_APPLICATION_SEQ");
		// Escape quotes so the name stays a single SQL string literal
		String escapedName = String.valueOf(name).replace("'", "''");
		JDBCUtil.executeInsert("INSERT INTO ADF_APPLICATION(APPLICATION_ID, NAME) VALUES(" + id + ", '" + escapedName + "')");

		return id;
	}
}
