package com.jalvolio.model.metadata;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationGroup;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.attributes.ApplicationGroupAttributes;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.model.metadata.attributes.AdfGroupAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.util.ObjectUtil;

import java.util.Set;
import java.util.Date;

/**
 * A group or role (ADF_GROUP) and the configured properties that tailor components for its
 * members. Roles have refs under "Roles.Root", groups under "Default.Root"; a personal group has
 * the username as ref.
 */
public class AdfGroup extends Persistent
{
	/**
	 * A prefix test, so the root itself and every ref below it, the default role included, count
	 * as a role.
	 */
	private static final String ROLES_ROOT = "Roles.Root";
	private static final String GROUPS_ROOT = "Default.Root";

	public static final BusinessObjectDefinition<AdfGroup> DEFINITION = (BusinessObjectDefinition<AdfGroup>)
		MetadataManager.getInstance().getType(AdfGroup.class.getName());
	private static final AdfGroupAttributes ATTRIBUTES = new AdfGroupAttributes();

	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute NAME = DEFINITION.getAttribute("name");
	public static final Attribute REF = DEFINITION.getAttribute("ref");
	public static final Attribute APPLICATIONS = DEFINITION.getAttribute("applications");
	public static final Attribute ROW_LEVEL_SECURITY_INFERRED = DEFINITION.getAttribute("rowLevelSecurityInferred");
	public static final Attribute APPLICATION_GROUP = DEFINITION.getAttribute("applicationGroup");
	public static final Attribute PARENT = DEFINITION.getAttribute("parent");
	public static final Attribute CHILDREN = DEFINITION.getAttribute("children");
	public static final Attribute CONFIGURED_PROPERTIES = DEFINITION.getAttribute("configuredProperties");
	public static final Attribute USER = DEFINITION.getAttribute("user");
	public static final Attribute OWNER_ACCOUNT = DEFINITION.getAttribute("ownerAccount");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public static final Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");

	private Long _id;

	/** Whether this is the group of one user's personalizations; not stored */
	private boolean _personal = false;

	protected AdfGroup()
	{
		super();
	}

	protected AdfGroup(String name, String ref)
	{
		super();
		setName(name);
		setRef(ref);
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

	public String getRef()
	{
		return (String)getValue(REF, false);
	}

	public void setRef(String ref)
	{
		setValue(REF, ref, false);
	}

	/**
	 * The applications the group is used in, comma-separated; null for all.
	 */
	public String getApplications()
	{
		return (String)getValue(APPLICATIONS, false);
	}

	public void setApplications(String applications)
	{
		setValue(APPLICATIONS, applications, false);
	}

	public Boolean isRowLevelSecurityInferred()
	{
		return (Boolean)getValue(ROW_LEVEL_SECURITY_INFERRED, false);
	}

	public void setRowLevelSecurityInferred(Boolean rowLevelSecurityInferred)
	{
		setValue(ROW_LEVEL_SECURITY_INFERRED, rowLevelSecurityInferred, false);
	}

	public ApplicationGroup getApplicationGroup()
	{
		return (ApplicationGroup)getValue(APPLICATION_GROUP, false);
	}

	public void setApplicationGroup(ApplicationGroup applicationGroup)
	{
		setValue(APPLICATION_GROUP, applicationGroup, false);
	}

	public ApplicationUser getCreatedBy()
	{
		return (ApplicationUser)getValue(CREATED_BY, false);
	}

	public ApplicationAccount getOwnerAccount()
	{
		return (ApplicationAccount)getValue(OWNER_ACCOUNT, false);
	}

	public void setOwnerAccount(ApplicationAccount ownerAccount)
	{
		setValue(OWNER_ACCOUNT, ownerAccount, false);
	}

	public void setUser(ApplicationUser user)
	{
		setValue(USER, user, false);
	}

	public Double getRecordState()
	{
		return (Double)getValue(RECORD_STATE, false);
	}

	public void setRecordState(Double recordState)
	{
		setValue(RECORD_STATE, recordState, false);
	}

	public boolean isPersonal()
	{
		return _personal;
	}

	public void setPersonal(boolean personal)
	{
		_personal = personal;
	}

	/**
	 * True for a group or role used in every application (no applications set).
	 */
	public boolean isGeneric()
	{
		// An empty string is not null, so it makes the group application-specific.
		return getApplications() == null;
	}

	public boolean isRole()
	{
		// A null ref is neither role nor group. A ref under neither root (a username, for a
		// personal group) fails both tests.
		return getRef() != null && getRef().startsWith(ROLES_ROOT);
	}

	public boolean isGroup()
	{
		return getRef() != null && getRef().startsWith(GROUPS_ROOT);
	}

	/**
	 * True for the default role and the default group, which every user has.
	 */
	public boolean isDefault()
	{
		// Exact refs only: "Roles.Root.Default" and "Default.Root.Default". A group below either
		// one is not default.
		return (ROLES_ROOT + ".Default").equals(getRef()) || (GROUPS_ROOT + ".Default").equals(getRef());
	}

	// -------------------- hierarchy --------------------

	public AdfGroup getParent()
	{
		return (AdfGroup)getValue(PARENT, false);
	}

	public void setParent(AdfGroup parent)
	{
		setValue(PARENT, parent, false);
	}

	public Set<AdfGroup> getChildren()
	{
		return (Set<AdfGroup>)getValue(CHILDREN, false);
	}

	/**
	 * Sets the child's parent, and adds it only if missing.
	 */
	public void addChildren(AdfGroup child)
	{
		// The parent is set even when the child is already in the set, so a repeated call adds no
		// duplicate but still moves the parent link here.
		child.setParent(this);
		if (!getChildren().contains(child))
		{
			getChildren().add(child);
		}
	}

	/**
	 * This group or the descendant with the ref; null if there is none.
	 */
	public AdfGroup getGroup(String ref)
	{
		// Depth-first, with this group checked before its children. The first match in the
		// children's iteration order wins.
		if (ObjectUtil.equals(getRef(), ref))
		{
			return this;
		}
		for (AdfGroup child : getChildren())
		{
			AdfGroup group = child.getGroup(ref);
			if (group != null)
			{
				return group;
			}
		}
		return null;
	}

	/**
	 * The application group (user group) named like this group.
	 */
	public ApplicationGroup createOrSelectAppGroup(String name)
	{
		return ApplicationGroup.getApplicationGroup(name, ApplicationAccount.getInstance());
	}

	// -------------------- configured properties --------------------

	public Set<AdfConfiguredProperty> getConfiguredProperties()
	{
		return (Set<AdfConfiguredProperty>)getValue(CONFIGURED_PROPERTIES, false);
	}

	public void setConfiguredProperties(Set<AdfConfiguredProperty> configuredProperties)
	{
		setValue(CONFIGURED_PROPERTIES, configuredProperties, false);
	}

	/**
	 * Sets the property's group, and adds it only if missing.
	 */
	public void addConfiguredProperty(AdfConfiguredProperty configuredProperty)
	{
		// As in addChildren, the group is set before the contains check.
		configuredProperty.setGroup(this);
		if (!getConfiguredProperties().contains(configuredProperty))
		{
			getConfiguredProperties().add(configuredProperty);
		}
	}

	public void removeConfiguredProperty(AdfConfiguredProperty configuredProperty)
	{
		// Only drops it from the set. The property's group link is not cleared.
		getConfiguredProperties().remove(configuredProperty);
	}

	public void removeAllConfiguredProperties()
	{
		getConfiguredProperties().clear();
	}

	/**
	 * The configured property with this name on the component with this ref; null if none.
	 */
	public AdfConfiguredProperty getProperty(String componentRef, String propertyName)
	{
		for (AdfConfiguredProperty property : getConfiguredProperties())
		{
			if (ObjectUtil.equals(property.getRef(), componentRef) && ObjectUtil.equals(property.getName(), propertyName))
			{
				return property;
			}
		}
		return null;
	}

	public AdfConfiguredProperty getProperty(Configurable configurable, ConfigurableProperty configurableProp)
	{
		for (AdfConfiguredProperty property : getConfiguredProperties())
		{
			// Also matches the component type. The (ref, name) overload above does not, so it can
			// return a property of another component type that has the same ref and name.
			if (ObjectUtil.equals(property.getRef(), configurable.getRef())
				&& ObjectUtil.equals(property.getName(), configurableProp.getName())
				&& ObjectUtil.equals(property.getComponentType(), configurableProp.getComponentType()))
			{
				return property;
			}
		}
		return null;
	}

	public AdfConfiguredProperty setProperty(Configurable configurable, ConfigurableProperty configurableProp, Object baseValue, Object currentValue, boolean insert)
	{
		// Defaults: force and isBaseChange both false, so an existing property keeps its values.
		return setProperty(configurable, configurableProp, baseValue, currentValue, insert, false, false);
	}

	public AdfConfiguredProperty setProperty(Configurable configurable, ConfigurableProperty configurableProp, Object baseValue, Object currentValue, boolean insert, boolean force)
	{
		// isBaseChange false: a base value changes only with force.
		return setProperty(configurable, configurableProp, baseValue, currentValue, insert, force, false);
	}

	/**
	 * Configures a property of a component for this group. A property not configured yet is added
	 * with the base (unconfigured) and current value, marked inserted (a component the group
	 * adds) or updated. One configured already keeps its values unless force is set, which sets
	 * both; isBaseChange sets the base value alone.
	 */
	public AdfConfiguredProperty setProperty(Configurable configurable, ConfigurableProperty configurableProp, Object baseValue, Object currentValue, boolean insert, boolean force, boolean isBaseChange)
	{
		// Values are stored as the property type's string form, as base value and value.
		AdfConfiguredProperty property = getProperty(configurable, configurableProp);
		// Only a new property gets the insert or update mark, component type, ref and name. For an
		// existing one, insert is ignored.
		if (property == null)
		{
			property = AdfConfiguredProperty.DEFINITION.newInstance();
			if (insert)
			{
				property.setInsert();
			}
			else
			{
				property.setUpdate();
			}
			property.setComponentType(configurableProp.getComponentType());
			property.setRef(configurable.getRef());
			property.setName(configurableProp.getName());
			property.setBaseValue(configurableProp.toString(baseValue));
			property.setValue(configurableProp.toString(currentValue));
			addConfiguredProperty(property);
			return property;
		}
		// Without force or isBaseChange, an existing property is returned unchanged.
		if (force)
		{
			property.setValue(configurableProp.toString(currentValue));
		}
		// isBaseChange alone leaves the current value as it is.
		if (force || isBaseChange)
		{
			property.setBaseValue(configurableProp.toString(baseValue));
		}
		return property;
	}

	/**
	 * A group or role touched in the transaction is reloaded into the group manager after the
	 * commit, which registers one it does not know yet. It may have been inserted by an earlier
	 * flush, so this does not wait for the save flag; one without its ref yet waits for the commit
	 * that sets it.
	 */
	@Override
	public void beforeCommit(boolean readOnly)
	{
		if (isGroup() || isRole())
		{
			// Registered before the inherited commit step runs. A group or role with no ref yet,
			// or a ref under neither root, is not registered this time.
			PersistenceService.getSecurityTransactionalCallback().addGroupToReload(this);
		}
		super.beforeCommit(readOnly);
	}

	@Override
	public String toDisplay()
	{
		return getName();
	}

	// -------------------- queries --------------------

	public static ApplicationGroupAttributes applicationGroup()
	{
		return ATTRIBUTES.applicationGroup();
	}

	public static ApplicationUserAttributes user()
	{
		return ATTRIBUTES.user();
	}

	public static ObjectQuery<AdfGroup> select()
	{
		return new ObjectQuery<AdfGroup>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute)
	{
		return new AttributeQuery(DEFINITION, attribute);
	}

	public static AdfGroup findByKey(Long id) throws NoSuchObjectException
	{
		return DEFINITION.findByKey(id);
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
		setValue(CREATED_BY, createdBy, false);
	}

	public void setModifiedBy(ApplicationUser modifiedBy)
	{
		setValue(DEFINITION.getAttribute("modifiedBy"), modifiedBy, false);
	}
}
