package com.jalvolio.model.metadata;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.metadata.attributes.AdfConfigurationVersionAttributes;
import com.jalvolio.model.metadata.attributes.AdfConfiguredPropertyBackupAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;

import java.io.Serializable;
import java.util.List;

/**
 * Snapshot of an AdfConfiguredProperty tied to an AdfConfigurationVersion. It stores the group as
 * a plain id rather than a reference, so the backup does not hold the group object.
 */
public class AdfConfiguredPropertyBackup extends Persistent {
    public static final BusinessObjectDefinition<AdfConfiguredPropertyBackup> DEFINITION = 
            (BusinessObjectDefinition<AdfConfiguredPropertyBackup>)MetadataManager.getInstance().getType("com.jalvolio.model.metadata.AdfConfiguredPropertyBackup");

    public static final Attribute ID = DEFINITION.getAttribute("id");

    public static final Attribute ACTION = DEFINITION.getAttribute("action");

    public static final Attribute BASE_VALUE = DEFINITION.getAttribute("baseValue");

    public static final Attribute COMPONENT_TYPE = DEFINITION.getAttribute("componentType");

    public static final Attribute CURRENT_VALUE = DEFINITION.getAttribute("currentValue");

    public static final Attribute DATA = DEFINITION.getAttribute("data");
    
    public static final Attribute GROUP_ID = DEFINITION.getAttribute("groupId");

    public static final Attribute NAME = DEFINITION.getAttribute("name");

    public static final Attribute REF = DEFINITION.getAttribute("ref");

    private Long _id;

    protected AdfConfiguredPropertyBackup() {}

    /**
     * Creates a backup of the given configured property.
     */
    public AdfConfiguredPropertyBackup(AdfConfiguredProperty configured) {
    	// No id or version is set here, so the caller must assign the version before saving.
    	setAction(configured.getAction());
    	setComponentType(configured.getComponentType());
    	setName(configured.getName());
    	setBaseValue(configured.getBaseValue());
    	// Needs the property to have a group. A null group throws NullPointerException here.
    	setGroupId(configured.getGroup().getId());
    	// setValue splits on the same 4000-character limit as the property, so data and
    	// currentValue line up with the source.
    	setValue(configured.getValue());
    	setRef(configured.getRef());
    }
    
    /**
    * Get the id of an object by key.  
    * @return id which is the key for the object
    */
    public Long getId() {
        return _id;
    }

    /**
    * Set the id of an object by key.  
    * @param id
    */
    public void setId(Long id) {
        _id = id;
    }

    /**
     * Get the action of an object by String. 
     * @return action.
     */
    public String getAction() {
        return (String)getValue(ACTION,false);
    }
    
    /**
     * Set the action of an object by String. 
     * @param action.
     */
    public void setAction(String action) {
        setValue(ACTION,action,false);
    }
    public String getBaseValue() {
        return (String)getValue(BASE_VALUE,false);
    }
    
    /**
     * Set the baseValue of an object by String. 
     * @param baseValue.
     */
    public void setBaseValue(String baseValue) {
        setValue(BASE_VALUE,baseValue,false);
    }
    
    /**
     * Get the componentType of an object by String. 
     * @return componentType.
     */
    public String getComponentType() {
        return (String)getValue(COMPONENT_TYPE,false);
    }
    
    /**
     * Set the componentType of an object by String. 
     * @param componentType.
     */
    public void setComponentType(String componentType) {
        setValue(COMPONENT_TYPE,componentType,false);
    }
    
    public String getCurrentValue() {
        return (String)getValue(CURRENT_VALUE,false);
    }
    
    public void setCurrentValue(String currentValue) {
        setValue(CURRENT_VALUE,currentValue,false);
    }
    
    public Serializable getData() {
    	return (Serializable) getValue(DATA,false);
    }
    
    public void setData(Serializable data) {
    	setValue(DATA,data,false);
    }
    
    public Long getGroupId() {
        return (Long)getValue(GROUP_ID,false);
    }
    
    public void setGroupId(Long groupId) {
        setValue(GROUP_ID,groupId,false);
    }
    
    /**
     * Get the name of an object by String. 
     * @return name
     */
    public String getName() {
        return (String)getValue(NAME,false);
    }
    
    /**
     * Set the name of an object by String. 
     * @param name
     */
    public void setName(String name) {
        setValue(NAME,name,false);
    }
    
    /**
     * Get the ref of an object by String. 
     * @return ref.
     */
    public String getRef() {
        return (String)getValue(REF,false);
    }
    
    /**
     * Set the ref of an object by String. 
     * @param ref.
     */
    public void setRef(String ref) {
        setValue(REF,ref,false);
    }

    /**
     * Static method to construct an object query 
     * @return an object query.
     */
    public static ObjectQuery<AdfConfiguredPropertyBackup> select() {
        return new ObjectQuery<AdfConfiguredPropertyBackup>(DEFINITION);
    }

    /**
     * Static method to construct an attribute query 
     * @param attribute is the query attribute
     * @return an attribute query.
     */
    public static AttributeQuery select(Attribute attribute) {
        return new AttributeQuery(DEFINITION,attribute);
    }

    /**
     * Static method to find an object by key. 
     * @param id is the query key
     * @return an object.
     */
    public static AdfConfiguredPropertyBackup findByKey(Long id) throws NoSuchObjectException {
        ObjectQuery<AdfConfiguredPropertyBackup> request = 
                new ObjectQuery<AdfConfiguredPropertyBackup>(DEFINITION); 
        Expression expression = ID.isEqualTo(id);
        // Logically deleted backups are included in the lookup. No match throws
        // NoSuchObjectException, and duplicates throw RuntimeException.
        request.setShowLogicalDeletes(true);
        List objects = request.where(expression).execute();
        if (objects.size() == 0)
            throw new NoSuchObjectException(AdfConfiguredPropertyBackup.class,"[" + id + "]");
        else if (objects.size() > 1)
            throw new RuntimeException("More than one "+AdfConfiguredPropertyBackup.class.getName()+" found with key [" + id + "]!");
        return (AdfConfiguredPropertyBackup)objects.get(0);
    }

    /**
     * Override default equals operator.
     * @return boolean compare result.
     */
    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    /**
     * Override default hashcode.
     * @return hashcode.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Override default toDisplay method.
     * @return String to display.
     */
    @Override
    public String toDisplay() {
        StringBuffer sb = new StringBuffer();
        sb.append("AdfConfiguredPropertyBackup(");
        // Lists the raw columns, both currentValue and data, rather than the merged value.
        sb.append("ID=" + getId());
        sb.append(",action=" + getAction());
        sb.append(",baseValue=" + getBaseValue());
        sb.append(",componentType=" + getComponentType());
        sb.append(",currentValue=" + getCurrentValue());
        sb.append(",data=" + getData());
        sb.append(",groupID=" + getGroupId());
        sb.append(",name=" + getName());
        sb.append(",ref=" + getRef());
        sb.append(")");
        return sb.toString();
    }

    private static final AdfConfiguredPropertyBackupAttributes ATTRIBUTES = new AdfConfiguredPropertyBackupAttributes();

    public static final Attribute VERSION = DEFINITION.getAttribute("version");

    public AdfConfigurationVersion getVersion() {
        return (AdfConfigurationVersion)getValue(VERSION,false);
    }

    public void setVersion(AdfConfigurationVersion version) {
        setValue(VERSION,version,false);
    }

    public static AdfConfigurationVersionAttributes version() {
        return ATTRIBUTES.version();
    }

//-----------------------------------------------------------------------------------------
//	METHODS
//-----------------------------------------------------------------------------------------    
    public String getValue()
    {
    	// Data takes precedence over currentValue, matching AdfConfiguredProperty.getValue.
    	Object data = getData();
    	if (data != null) return (String)data;
    	return getCurrentValue();
    }
    
    // Values longer than 4000 characters are kept in data instead of currentValue.
    public void setValue(String value)
    {
		// Null clears both columns, so getValue then returns null.
		if (value == null) {
			setCurrentValue(null);
			setData(null);
		} else if (value.length() > 4000) {
			setCurrentValue(null);
			setData(value);
		} else {
			setCurrentValue(value);
			setData(null);
		}
    }

    public AdfGroup getGroup() throws NoSuchObjectException {
    		// Unboxing to long throws NullPointerException when groupId is null. A group that no
    		// longer exists throws NoSuchObjectException.
    		long groupId = getGroupId();
    		return AdfGroup.findByKey(groupId);
	}
}
