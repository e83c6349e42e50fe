package com.jalvolio.model;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.config.PropertyManager;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.model.attributes.ConfigurationTrackingAttributes;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.FormRegistryEntry;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PopupListControl;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.StringUtil;

import java.util.Date;
import java.util.List;

/**
 * The class for the ConfigurationTracking entity mapping.
 */
public class ConfigurationTracking extends Persistent
{

    private static Logger s_log = Logger.getLogger(ConfigurationTracking.class.getName());

    // Tracking categories
    public final static String CATEGORY_CREATE = Message.CREATE.getUnTranslatedText();
    public final static String CATEGORY_EDIT = Message.EDIT.getUnTranslatedText();
    public final static String CATEGORY_DELETE = Message.DELETE.getUnTranslatedText();
    public final static String CATEGORY_ADD = Message.ADD.getUnTranslatedText();
    public final static String CATEGORY_CASCADE = Message.CASCADE.getUnTranslatedText();
    public final static String CATEGORY_CLONE = Message.CLONE.getUnTranslatedText();
    public final static String CATEGORY_REORDER = Message.REORDER.getUnTranslatedText();
    public final static String CATEGORY_REVERT = Message.REVERT.getUnTranslatedText();
    public final static String CATEGORY_REVERT_RECURSIVELY = Message.REVERT_RECURSIVELY.getUnTranslatedText();
    
    // Tracking configurable types
    public final static String COMPONENT_TYPE_SECURITY = Message.SECURITY_LOWER_CASE.getUnTranslatedText();
    
    public final static String PROP_NAME_EXPLICITLY_ASSIGNED_OBJECTS = "explicitlyAssignedObjects";
    // Metadata assets        
    public static final BusinessObjectDefinition<ConfigurationTracking> DEFINITION = (BusinessObjectDefinition<ConfigurationTracking>) MetadataManager.getInstance().getType("com.jalvolio.model.ConfigurationTracking");
    private static final ConfigurationTrackingAttributes ATTRIBUTES = new ConfigurationTrackingAttributes();
    public static final Attribute ID = DEFINITION.getAttribute("id");
    public static final Attribute CATEGORY = DEFINITION.getAttribute("category");
    public static final Attribute DATE = DEFINITION.getAttribute("date");
    public static final Attribute DESCRIPTION = DEFINITION.getAttribute("description");
    public static final Attribute FIELD = DEFINITION.getAttribute("field");
    public static final Attribute NEW_VALUE = DEFINITION.getAttribute("newValue");
    public static final Attribute OLD_VALUE = DEFINITION.getAttribute("oldValue");
    public static final Attribute TYPE = DEFINITION.getAttribute("type");
    public static final Attribute USER = DEFINITION.getAttribute("user");
    public static final Attribute PROP_NAME = DEFINITION.getAttribute("propName");

    // member variables
    private Long _id;

    // ******************************************************************************
    // * Constructor
    // ******************************************************************************
    protected ConfigurationTracking()
    {
        // instances are created through DEFINITION.newInstance()
    }

    // ******************************************************************************
    // * Get & Set operations and associated attributes
    // ******************************************************************************
    public Long getId()
    {
        return _id;
    }

    public void setId(Long value)
    {
        _id = value;
    }

    public String getCategory()
    {
        return (String) getValue(CATEGORY, false);
    }

    public void setCategory(String value)
    {
        setValue(CATEGORY, value, false);
    }

    public Date getDate()
    {
        return (Date) getValue(DATE, false);
    }

    public void setDate(Date value)
    {
        setValue(DATE, value, false);
    }

    public String getDescription()
    {
        return (String) getValue(DESCRIPTION, false);
    }

    public void setDescription(String value)
    {
        setValue(DESCRIPTION, value, false);
    }

    /**
     * Sets the description from a message. The translated text of the message is used,
     * unless the tracking entry is a comment.
     */
    public void setDescription(Message description)
    {
        if (description == null)
        {
            setValue(DESCRIPTION, null, false);
        }
        else if (this.getType() != null && this.getType().equals(Message.COMMENT_SMALL.getUnTranslatedText()))
        {
            // If the tracking entry is for a Comment, the message is already in a language that will not be
            // translated. Use the unTranslatedText field instead.
            setValue(DESCRIPTION, description.getUnTranslatedText(), false);
        }
        else
        {
            // The translated text is taken from toString for every entry that is not a comment.
            setValue(DESCRIPTION, description.toString(), false);
        }
    }

    public String getField()
    {
        return (String) getValue(FIELD, false);
    }

    public void setField(String value)
    {
        setValue(FIELD, value, false);
    }

    public String getNewValue()
    {
        return (String) getValue(NEW_VALUE, false);
    }

    public void setNewValue(String value)
    {
        // This applies the same 999-character cap as setOldValue, so that old and new values of
        // one entry are cut in the same way.
        if (value != null && value.length() > 999)
        {
            // Values longer than 999 characters are cut to their first 996 characters and "..." is
            // appended, which gives exactly 999 characters. For example, a 1500-character value is
            // stored as 996 characters plus "...". Null and shorter values pass through unchanged.
            value = value.substring(0, 996) + "...";
        }
        setValue(NEW_VALUE, value, false);
    }

    public String getOldValue()
    {
        return (String) getValue(OLD_VALUE, false);
    }

    public void setOldValue(String value)
    {
        if (value != null && value.length() > 999)
        {
            // A value over 999 characters becomes 996 characters plus "...", 999 characters in
            // all. Null and shorter values are stored as given.
            value = value.substring(0, 996) + "...";
        }
        setValue(OLD_VALUE, value, false);
    }

    public String getType()
    {
        return (String) getValue(TYPE, false);
    }

    public void setType(String value)
    {
        setValue(TYPE, value, false);
    }

    public ApplicationUser getUser()
    {
        return (ApplicationUser) getValue(USER, false);
    }

    public void setUser(ApplicationUser value)
    {
        setValue(USER, value, false);
    }

    public String getPropName()
    {
        return (String) getValue(PROP_NAME, false);
    }

    public void setPropName(String value)
    {
        setValue(PROP_NAME, value, false);
    }

    public String getPropertyCategory()
    {
        // This reads the definition for getPropName(). A null name, or a name with no definition
        // or category, falls back to the stored attribute.
        PropertyDefinition propDef = getPropName() == null ? null : PropertyManager.getInstance().getProperty(getPropName());
        if (propDef == null || propDef.getCategory() == null)
        {
            return (String) getValue(PROPERTY_CATEGORY, false);
        }

        return propDef.getCategory().toString();
    }

    public void setPropertyCategory(String value)
    {
        // This writes the stored attribute, which getPropertyCategory returns when no property
        // definition with a category is found.
        setValue(PROPERTY_CATEGORY, value, false);
    }
    
    public String getPropertyGroup()
    {
        // This follows the same rule as getPropertyCategory. Without a definition with a group
        // for the current property name, the stored attribute is returned.
        PropertyDefinition propDef = getPropName() == null ? null : PropertyManager.getInstance().getProperty(getPropName());
        if (propDef == null || propDef.getGroup() == null)
        {
            return (String) getValue(PROPERTY_GROUP, false);
        }

        return propDef.getGroup().toString();
    }

    public void setPropertyGroup(String value)
    {
        // This writes the stored attribute. getPropertyGroup reads it back when no definition applies.
        setValue(PROPERTY_GROUP, value, false);
    }

    // ******************************************************************************
    // * Attribute-specific query methods
    // ******************************************************************************
    public static ApplicationUserAttributes user()
    {
        return ATTRIBUTES.user();
    }

    // ******************************************************************************
    // * Queries
    // ******************************************************************************
    public static ObjectQuery<ConfigurationTracking> select()
    {
        return new ObjectQuery<ConfigurationTracking>(DEFINITION);
    }

    /**
     * Creates a query returning the values of a single attribute.
     * 
     * @param resultAttribute The attribute to select
     */
    public static AttributeQuery select(Attribute resultAttribute)
    {
        return new AttributeQuery(DEFINITION, resultAttribute);
    }

    // ******************************************************************************
    // * Finders
    // ******************************************************************************

    /**
     * This method finds an instance of ConfigurationTracking based on the key.
     * 
     * @param keyvalue The key of the object
     * @return The instance of ConfigurationTracking with the specified key
     * @exception com.jalvolio.or.NoSuchObjectException
     */
    public static ConfigurationTracking findByKey(Long keyvalue) throws NoSuchObjectException
    {
        // set up the query and execute it to retrieve the object
        ObjectQuery<ConfigurationTracking> request = new ObjectQuery<ConfigurationTracking>(DEFINITION);
        Expression expression = ID.isEqualTo(keyvalue);
        // Logically deleted rows are included, so a key still resolves after its entry has been
        // logically deleted.
        request.setShowLogicalDeletes(true);
        List objects = request.where(expression).execute();
        // No match raises NoSuchObjectException. More than one match is treated as a broken key
        // and raises a runtime error.
        if (objects.size() == 0)
        {
            throw new NoSuchObjectException(ConfigurationTracking.class, "[" + keyvalue + "]");
        }
        else if (objects.size() > 1)
        {
            throw new RuntimeException("More than one com.jalvolio.model.ConfigurationTracking " + "found with key [" + keyvalue + "]" + "!");
        }
        // the matching object is returned
        return (ConfigurationTracking) objects.get(0);
    }

    // ******************************************************************************
    // * Persistence
    // ******************************************************************************

    /**
     * This method saves the values for this object to the database.
     * 
     * @exception com.jalvolio.or.PersistenceException
     */
    public void commit() throws PersistenceException
    {
        // save or update this object
        PersistenceService.getInstance().saveOrUpdate(this);

        // commit the pending changes to the database.
        PersistenceService.getInstance().commit();
    }

    // ******************************************************************************
    // * Equality
    // ******************************************************************************
    /**
     * Determines object equality using the Persistent implementation.
     * 
     * @param o The object with which to compare
     * @see com.jalvolio.or.Persistent#equals(Object)
     */
    public boolean equals(Object o)
    {
        return super.equals(o);
    }

    /**
     * Hashcode implementation, consistent with equals.
     * 
     * @return The hashcode for this object
     * @see com.jalvolio.or.Persistent#hashCode()
     */
    public int hashCode()
    {
        return super.hashCode();
    }

    /**
     * Formats a string for this instance of ConfigurationTracking.
     * 
     * @return The formatted string name
     * @see Persistent#toDisplay()
     */
    public String toDisplay()
    {
        // create a string buffer with all the values from the persistent fields and return the string
        StringBuffer sb = new StringBuffer();
        sb.append("ConfigurationTracking(");
        sb.append("id=" + getId());
        sb.append(",groupId=" + getGroupId());
        sb.append(",category=" + getCategory());
        sb.append(",date=" + getDate());
        sb.append(",description=" + getDescription());
        sb.append(",field=" + getField());
        sb.append(",key=" + getKey());
        sb.append(",newValue=" + getNewValue());
        sb.append(",oldValue=" + getOldValue());
        sb.append(",table=" + getTable());
        sb.append(",type=" + getType());
        sb.append(",propName=" + getPropName());
        sb.append(",ref=" + getRef());
        sb.append(",componentType=" + getComponentType());
        // These two getters look up the property definition and fall back to the stored values
        // for entries without a matching property name, such as group or configuration entries.
        sb.append(",propertyCategory=" + getPropertyCategory());
        sb.append(",propertyGroup=" + getPropertyGroup());
        sb.append(")");
        return sb.toString();
    }

    // Attribute REF
    public static final Attribute REF = DEFINITION.getAttribute("ref");

    public String getRef()
    {
        return (String) getValue(REF, false);
    }

    public void setRef(String value)
    {
        setValue(REF, value, false);
    }

    public static final Attribute KEY = DEFINITION.getAttribute("key");
    public static final Attribute TABLE = DEFINITION.getAttribute("table");

    public String getKey()
    {
        return (String) getValue(KEY, false);
    }

    public void setKey(String value)
    {
        setValue(KEY, value, false);
    }

    public String getTable()
    {
        return (String) getValue(TABLE, false);
    }

    public void setTable(String value)
    {
        setValue(TABLE, value, false);
    }    
    
    public static final Attribute COMPONENT_TYPE = DEFINITION.getAttribute("componentType");
    
    public String getComponentType()
    {
        return (String) getValue(COMPONENT_TYPE, false);
    }

    public void setComponentType(String value)
    {
        setValue(COMPONENT_TYPE, value, false);
    }
    
    /**
     * Creates a standard Tracking entry for every property update:
     * 
     * @param property
     * @param description
     * @param oldValue
     * @param newValue
     * @return ConfigurationTracking
     */
    public static ConfigurationTracking createTrackingForPropertyUpdate(PropertyDefinition property, String description, Object oldValue, Object newValue)
    {
        // The instance comes from DEFINITION because the constructor is protected.
        ConfigurationTracking tracking = DEFINITION.newInstance();
        tracking.setField(property.getLabel().toString());
        tracking.setPropName(property.getName());

        // Tracking Table is set to Property 
        final String tableName = Property.DEFINITION.getTableMapping().toUpperCase();
        // Each builder stamps the current time and the current application user when the entry is
        // created, not when it is committed.
        tracking.setDate(new java.util.Date());
        tracking.setTable(tableName);
        tracking.setUser(Application.getInstance().getApplicationUser());

        // The String overload is used, so the description is stored exactly as passed, without
        // translation.
        tracking.setDescription(description);

        // Property updates are always tracked as edits
        tracking.setCategory(ConfigurationTracking.CATEGORY_EDIT);

        tracking.setComponentType(Message.PROPERTY.getUnTranslatedText());
        // newValue is passed in both calls because FieldTracking may use the new value to format
        // the old one.
        tracking.setOldValue(toStringForTracking(property, oldValue, newValue));
        tracking.setNewValue(toStringForTracking(property, newValue, newValue));
        return tracking;
    }
    
    
    /**
     * Converts a property value into the text stored in a tracking entry.
     * 
     * @param property the property whose control decides the format
     * @param value the value to convert
     * @param newValue the new value of the property
     * @return the text for the tracking entry
     */
    private static String toStringForTracking(PropertyDefinition property, Object value, Object newValue)
    {
        if (value == null)
        {
            // A null value is tracked as the translated "none" text rather than as null.
            return Message.NONE.toString();
        }
        FormControl ctrl = property.getControl();
        if (ctrl == null)
        {
            return value.toString();
        }

        if (ctrl instanceof CheckBoxControl)
        {
            // Check box values are turned into a label from their text, for example "true".
            return StringUtil.createLabel(new Message(value.toString())).toString();
        }

        if (ctrl instanceof PopupListControl)
        {
            // A persistent value is already the object itself, so its own text is used with no
            // lookup.
            if (value instanceof Persistent)
            {
                return value.toString();
            }

            if (((PopupListControl) ctrl).getBusinessObjectDefinition() != null)
            {
                try
                {
                    // A plain key is resolved through the control's business object so that the
                    // entry shows the object rather than its key.
                    return ((PopupListControl) ctrl).getBusinessObjectDefinition().findByKey(value.toString()).toString();
                }
                catch (NoSuchObjectException e)
                {
                    // When the key no longer matches an object, the raw key is stored and the
                    // error is only logged, so creating the entry never fails for this reason.
                    s_log.error(MessageAdministration.OBJECT_DOES_NOT_EXIST, e);
                    return value.toString();
                }
            }
            else
            {
                return value.toString();
            }

        }

        Object valueForTracking;

        valueForTracking = FieldTracking.getValueForTrackingUpdate(Property.CURRENT_VALUE, ctrl, value, newValue);

        if (valueForTracking != null)
        {
            if (valueForTracking instanceof Date)
            {
                // Dates are stored with both the date and the time.
                valueForTracking = DateUtil.formatDateWithTime((Date) valueForTracking, false);
            }
        }

        // This depends on FieldTracking returning a non-null value for a non-null input. A null
        // result would throw here.
        return valueForTracking.toString();
    }

    public static ConfigurationTracking createTrackingForGroupOrRole(AdfGroup adfGroup, String configurationComment)
    {
        // Tracking Table is set to the group table
        final String tableName = AdfGroup.DEFINITION.getTableMapping().toUpperCase();
        ConfigurationTracking tracking = DEFINITION.newInstance();
        tracking.setDate(new java.util.Date());
        tracking.setTable(tableName);
        tracking.setUser(Application.getInstance().getApplicationUser());
        tracking.setDescription(configurationComment);
        tracking.setRef(adfGroup.getRef());
        tracking.setField(adfGroup.getName());

        // Tracking type is set to Group or if group is a role to Role
        String componentType;
        // The type defaults to Group and becomes Role only when the group is a role.
        componentType = Message.GROUP.getUnTranslatedText();
        if (adfGroup.isRole())
        {
            componentType = Message.ROLE.getUnTranslatedText();
        }
        tracking.setComponentType(componentType);
        // The group id links the entry to the group whose configuration changed.
        tracking.setGroupId(adfGroup.getId());
        return tracking;
    }

    public static ConfigurationTracking createTrackingForGroupOrRoleUpdate(AdfGroup adfGroup, String configurationComment, Object oldValue, Object newValue, String propName)
    {
        // The shared builder sets the date, table, user, reference and field. This method adds the
        // category, property name and values.
        ConfigurationTracking tracking = createTrackingForGroupOrRole(adfGroup, configurationComment);
        tracking.setCategory(ConfigurationTracking.CATEGORY_EDIT);
        tracking.setPropName(propName);

        // convert list objects into strings
        if (oldValue != null)
        {
            String oldValueString = oldValue.toString();
            if (oldValue instanceof List)
            {
                if (!((List) oldValue).isEmpty())
                {
                    // The brackets that List.toString adds are dropped, so [a, b] is stored as "a,
                    // b". An empty list is stored as null rather than an empty string.
                    oldValueString = ((List) oldValue).toString().substring(1, ((List) oldValue).toString().length() - 1);
                }
                else
                {
                    oldValueString = null;
                }
            }
            // When the original value is null, no old value is set at all.
            tracking.setOldValue(oldValueString);
        }
        if (newValue != null)
        {
            String newValueString = newValue.toString();
            if (newValue instanceof List)
            {
                if (!((List) newValue).isEmpty())
                {
                    // This gives the same bracket stripping as for the old value. For example, [x]
                    // becomes "x".
                    newValueString = ((List) newValue).toString().substring(1, ((List) newValue).toString().length() - 1);
                }
                else
                {
                    newValueString = null;
                }
            }
            tracking.setNewValue(newValueString);
        }

        return tracking;
    }

    public static ConfigurationTracking createTrackingForConfiguration(Configurable configurable, AdfGroup adfGroup, String configurationComment)
    {
        // Tracking Table is set to the configured property table
        final String tableName = AdfConfiguredProperty.DEFINITION.getTableMapping().toUpperCase();
        ConfigurationTracking tracking = DEFINITION.newInstance();
        tracking.setDate(new java.util.Date());
        tracking.setTable(tableName);
        tracking.setUser(Application.getInstance().getApplicationUser());
        tracking.setDescription(configurationComment);
        tracking.setRef(configurable.getRef());
        tracking.setField(configurable.toString());
        tracking.setComponentType(configurable.getComponentType());
        tracking.setGroupId(adfGroup.getId());
        return tracking;
    }
    
    public static ConfigurationTracking createTrackingByCategory(AdfGroup adfGroup, String category, String componentType, String fieldName, String configurationComment)
    {
        // Tracking Table is set to the configured property table
        final String tableName = AdfConfiguredProperty.DEFINITION.getTableMapping().toUpperCase();
        // Unlike the other builders, no reference is set here. The caller's category is stored as
        // given.
        ConfigurationTracking tracking = DEFINITION.newInstance();
        tracking.setDate(new java.util.Date());
        tracking.setTable(tableName);
        tracking.setUser(Application.getInstance().getApplicationUser());
        tracking.setDescription(configurationComment);
        tracking.setField(fieldName);
        tracking.setComponentType(componentType);
        tracking.setCategory(category);
        tracking.setGroupId(adfGroup.getId());
        return tracking;
    }
    
    public static ConfigurationTracking createTrackingForUpdateConfiguration(Configurable configurable, AdfGroup adfGroup, String configurationComment, Object oldValue, Object newValue, ConfigurableProperty configurableProperty)
    {
        // The shared builder uses the configured property table and the configurable's reference,
        // text and component type.
        ConfigurationTracking tracking = createTrackingForConfiguration(configurable, adfGroup, configurationComment);
        tracking.setCategory(ConfigurationTracking.CATEGORY_EDIT);
        tracking.setPropName(configurableProperty.getName());
        
        // convert list objects into strings
        if (oldValue != null)
        {
            String oldValueString = oldValue.toString();
            if (oldValue instanceof List)
            {
                if (!((List) oldValue).isEmpty())
                {
                    // [a, b] becomes "a, b", and an empty list becomes null.
                    oldValueString = ((List) oldValue).toString().substring(1, ((List) oldValue).toString().length() - 1);
                }
                else
                {
                    oldValueString = null;
                }
            }
            tracking.setOldValue(oldValueString);
        }
        if (newValue != null)
        {
            String newValueString = newValue.toString();
            if (newValue instanceof List)
            {
                if (!((List) newValue).isEmpty())
                {
                    // The same list-to-text rule applies to the new value.
                    newValueString = ((List) newValue).toString().substring(1, ((List) newValue).toString().length() - 1);
                }
                else
                {
                    newValueString = null;
                }
            }
            tracking.setNewValue(newValueString);
        }

        return tracking;
    }
    
    @Override
    protected boolean shouldValidateAttributeSize(Attribute attribute)
    {
        // The size check can be skipped only when a property name is set. Entries with no property
        // name are always size-checked.
        final String propName = this.getPropName();
        if (StringUtil.isEmptyString(propName))
        {
            return true;
        }
        
        // values of implementation properties are not size-checked
        if (attribute == ConfigurationTracking.NEW_VALUE || attribute == ConfigurationTracking.OLD_VALUE)
        {
            if (propName.equals(AttributeDefinition.GETTER_IMPL.getName())
                    || propName.equals(AttributeDefinition.SETTER_IMPL.getName())
                    || propName.equals(BusinessObjectDefinition.DISPLAY_IMPL.getName())
                    || propName.equals(BusinessObjectDefinition.TREE_DISPLAY_IMPL.getName())
                    || propName.equals(DataAction.IMPLEMENTATION.getName())
                    || propName.equals(FormRegistryEntry.IMPLEMENTATION.getName())
                    || propName.equals(FormControl.IMPLEMENTATION.getName())
                    || propName.equals(FormControl.ON_CHANGE_IMPL.getName())
                    || propName.equals(FormControl.ON_SET_IMPL.getName())
                    || propName.equals(FormControl.ON_VALIDATE_IMPL.getName()))
            {
                return false;
            }
        }

        return true;
    }

    // Attribute PROPERTY_CATEGORY
    public static final Attribute PROPERTY_CATEGORY = DEFINITION.getAttribute("propertyCategory");
    
    // Attribute PROPERTY_GROUP
    public static final Attribute PROPERTY_GROUP = DEFINITION.getAttribute("propertyGroup");
    
    // Attribute GROUP_ID
    public static final Attribute GROUP_ID = DEFINITION.getAttribute("groupId");
    
    public Long getGroupId()
    {
      return (Long) getValue(GROUP_ID, false);
    }
    
    public void setGroupId(Long value)
    {
      setValue(GROUP_ID, value, false);
    }
}
