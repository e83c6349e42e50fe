/*
 * Persistent record of one configured property value, keyed by component type, ref and name within
 * an AdfGroup, and carrying an insert or update action code. Every persisted field except the id
 * is read and written through the framework's attribute accessors using the Attribute constants
 * resolved from DEFINITION. The text value is split across currentValue and data by length, and
 * getValue joins them back. Static queries load a single property by key, or all properties of one
 * component type in a group as a map keyed by name. When the property is being saved, beforeCommit
 * registers its group for reload with the security transactional callback.
 */
package com.jalvolio.model.metadata;

import com.ibm.melnenix.tx.synchronization.BeforeCommitSynchronizationTask;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.model.metadata.attributes.AdfConfiguredPropertyAttributes;
import com.jalvolio.model.metadata.attributes.AdfGroupAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.util.ObjectUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AdfConfiguredProperty extends Persistent implements BeforeCommitSynchronizationTask {
	/**
	 * Action codes stored in the action attribute; isInsert, isUpdate, setInsert and setUpdate
	 * read and write these two values only.
	 */
	private static final String ACTION_INSERT = "I";
	private static final String ACTION_UPDATE = "U";
    /**
     * The attribute constants below are resolved from this definition during static
     * initialisation, in textual order, so it must stay declared before any of them.
     */
    public static final BusinessObjectDefinition<AdfConfiguredProperty> DEFINITION = 
            (BusinessObjectDefinition<AdfConfiguredProperty>)MetadataManager.getInstance().getType("com.jalvolio.model.metadata.AdfConfiguredProperty");
    /**
     * Supplies the query paths returned by group() and createdBy().
     */
    private static final AdfConfiguredPropertyAttributes ATTRIBUTES = new AdfConfiguredPropertyAttributes();

    public static final Attribute ID = DEFINITION.getAttribute("id");

    public static final Attribute ACTION = DEFINITION.getAttribute("action");

    public static final Attribute COMPONENT_TYPE = DEFINITION.getAttribute("componentType");

    public static final Attribute REF = DEFINITION.getAttribute("ref");

    /**
     * The key is held in a plain field rather than through the attribute accessors that every
     * other property here uses.
     */
    private Long _id;

    protected AdfConfiguredProperty() {}

    /**
     * Copy constructor.
     */
    public AdfConfiguredProperty(AdfConfiguredProperty property) {
        // Copies the id as well, so the copy shares the source's key; the group is not copied. The
        // value goes through setValue, so the split between currentValue and data is worked out
        // again.
        setAction(property.getAction());
        setComponentType(property.getComponentType());
        setId(property.getId());
        setName(property.getName());
        setBaseValue(property.getBaseValue());
        setValue(property.getValue());
        setRef(property.getRef());
    }

    /**
     * Restores a property from its backup.
     */
    public AdfConfiguredProperty(AdfConfiguredPropertyBackup backup) throws NoSuchObjectException {
    	// Defaults are applied before the backup's fields are copied. No id is set. The group is
    	// looked up again from the backup's group id, so a group that no longer exists raises
    	// NoSuchObjectException here.
    	setDefaults();
        setAction(backup.getAction());
        setComponentType(backup.getComponentType());
        setName(backup.getName());
        setBaseValue(backup.getBaseValue());
        setGroup(backup.getGroup());        
        setValue(backup.getValue());
        setRef(backup.getRef());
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
        // May be null if no action was ever set; isInsert and isUpdate call equals on this result
        // and so need it to be non-null.
        return (String)getValue(ACTION,false);
    }
    
    /**
     * Set the action of an object by String. 
     * @param action.
     */
    public void setAction(String action) {
        setValue(ACTION,action,false);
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
    public static ObjectQuery<AdfConfiguredProperty> select() {
        return new ObjectQuery<AdfConfiguredProperty>(DEFINITION);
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
    public static AdfConfiguredProperty findByKey(Long id) throws NoSuchObjectException {
        // Returns exactly one row. Zero matches throw NoSuchObjectException, and more than one
        // match throws RuntimeException.
        ObjectQuery<AdfConfiguredProperty> request = 
                new ObjectQuery<AdfConfiguredProperty>(DEFINITION); 
        Expression expression = ID.isEqualTo(id);
        // Logically deleted rows are included, so a deleted property can still be found by key.
        request.setShowLogicalDeletes(true);
        List objects = request.where(expression).execute();
        if (objects.size() == 0)
            throw new NoSuchObjectException(AdfConfiguredProperty.class,"[" + id + "]");
        else if (objects.size() > 1)
            throw new RuntimeException("More than one "+AdfConfiguredProperty.class.getName()+" found with key [" + id + "]!");
        return (AdfConfiguredProperty)objects.get(0);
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
        // For componentType "T", ref "r", name "n", value "v" and base value "b", with the record
        // modified, the result is "[T] r.n = v (modified from b)".
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        sb.append(getComponentType());
        sb.append("] ");
        sb.append(getRef());
        sb.append(".");
        sb.append(getName());
        sb.append(" = ");
        sb.append(getValue());

        if (isModified()) {
            sb.append(" (modified from ");
            sb.append(getBaseValue() + "");
            sb.append(")");
        }

        return sb.toString();
    }

    //----------------------------------------------------
    // Property: group
    //----------------------------------------------------
    public static final Attribute GROUP = DEFINITION.getAttribute("group");

    public AdfGroup getGroup() {
        // Links to the group the property belongs to; beforeCommit passes this group on for
        // reload.
        return (AdfGroup)getValue(GROUP,false);
    }

    public void setGroup(AdfGroup group) {
        setValue(GROUP,group,false);
    }

    /**
     * Query path into the group's attributes; findADFConfiguredProperties uses group().id() to
     * filter by group key.
     */
    public static AdfGroupAttributes group() {
        return ATTRIBUTES.group();
    }
    
    /**
     * Requires a non-null action, because a null action makes the equals call throw
     * NullPointerException.
     */
    public boolean isInsert() {
    	return getAction().equals(ACTION_INSERT);
    }
    
    public boolean isUpdate() {
    	return getAction().equals(ACTION_UPDATE);
    }
    
    public void setInsert() {
    	setAction(ACTION_INSERT);
    }
    
    public void setUpdate() {
    	setAction(ACTION_UPDATE);
    }
    
    /**
     * An explicitly set definition, which takes precedence over the one derived from ref.
     */
    private BusinessObjectDefinition<? extends Persistent> _bod = null;

	public BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition() {
		BusinessObjectDefinition<? extends Persistent> bod = _bod;
		if (bod == null) {
			// The derived definition is not written back to _bod, so each call made while nothing
			// has been set resolves ref again.
			bod = extractBusinessObjectDefinition(getRef());
		}

		return bod;
	}

	public void setBusinessObjectDefinition(BusinessObjectDefinition<? extends Persistent> bod) {
		_bod = bod;
	}

	/**
	 * Uses lookFirst set to false and passes both arguments unchanged to BusinessObjectDefinition.
	 */
	public static BusinessObjectDefinition<? extends Persistent> extractBusinessObjectDefinition(String ref) {
		return extractBusinessObjectDefinition(ref, false);
	}

	public static BusinessObjectDefinition<? extends Persistent> extractBusinessObjectDefinition(String ref, boolean lookFirst) {
		return BusinessObjectDefinition.extractBusinessObjectDefinition(ref, lookFirst);
	}
	
	public static final Attribute BASE_VALUE = DEFINITION.getAttribute("baseValue");
	
	public static final Attribute CURRENT_VALUE = DEFINITION.getAttribute("currentValue");

	public static final Attribute NAME = DEFINITION.getAttribute("name");
	
	public String getBaseValue() {
		return (String)getValue(BASE_VALUE,false);
	}
	public void setBaseValue(String baseValue) {
		setValue(BASE_VALUE,baseValue,false);
	}
	
	public String getCurrentValue() {
		return (String)getValue(CURRENT_VALUE,false);
	}
	public void setCurrentValue(String currentValue) {
		setValue(CURRENT_VALUE,currentValue,false);
	}
	
	public String getName() {
		return (String)getValue(NAME,false);
	}
	public void setName(String name) {
		setValue(NAME,name,false);
	}
	
    /**
     * A pending insert always counts as modified. Otherwise the base value is compared with the
     * joined value, so base "a" with value "a" gives false, and base "a" with value "b" gives
     * true.
     */
    public boolean isModified() {
    	if (isInsert()) return true;
    	return !ObjectUtil.equals(getBaseValue(), getValue());
    }
	
	/**
	 * Returns an empty map when nothing matches.
	 */
	public static HashMap<String,AdfConfiguredProperty> findADFConfiguredProperties(Long groupId, String componentType)
	{
		
		// Matches only rows whose group id and component type both equal the arguments.
		ObjectList<AdfConfiguredProperty> list = AdfConfiguredProperty.select().where(
				
				// Get the properties for the given group ...
				AdfConfiguredProperty.group().id().isEqualTo(groupId).
				
				// ... of the given component type
		        and(AdfConfiguredProperty.COMPONENT_TYPE.isEqualTo(componentType))).execute();
	
		HashMap<String,AdfConfiguredProperty> map = new HashMap<String,AdfConfiguredProperty> ();
		for (AdfConfiguredProperty property: list) {
			
			// Keys are property names; if two rows share a name, the row that comes later in the
			// list replaces the earlier one.
			map.put(property.getName(), property);
		}
		
		return map;
	}	
	
    //----------------------------------------------------
    // Property: creationDate 
    //----------------------------------------------------
    public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");

    public Date getCreationDate() {
      return (Date)getValue(CREATION_DATE,false);
    }

    public void setCreationDate(Date creationDate) {
      setValue(CREATION_DATE,creationDate,false);
    }

    //----------------------------------------------------
    // Property: modificationDate 
    //----------------------------------------------------
    public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");

    public Date getModificationDate() {
      return (Date)getValue(MODIFICATION_DATE,false);
    }

    public void setModificationDate(Date modificationDate) {
      setValue(MODIFICATION_DATE,modificationDate,false);
    }

    //----------------------------------------------------
    // Property: createdBy 
    //----------------------------------------------------
    public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");

    public ApplicationUser getCreatedBy() {
      return (ApplicationUser)getValue(CREATED_BY,false);
    }

    public void setCreatedBy(ApplicationUser createdBy) {
      setValue(CREATED_BY,createdBy,false);
    }

    /**
     * Query path into the attributes of the user who created the record.
     */
    public static ApplicationUserAttributes createdBy() {
      return ATTRIBUTES.createdBy();
    }
    
    public String getValue()
    {
    	// Data wins when present. setValue puts only long strings into data, so the cast to String
    	// holds for values written through setValue.
    	Object data = getData();
    	if (data != null) return (String)data;
    	return getCurrentValue();
    }
    
    // Values longer than 4000 characters are kept in data instead of currentValue.
    public void setValue(String value)
    {
		// Exactly one of currentValue and data holds a non-null value, and each branch clears the
		// other field so no stale copy is left. A 4000-character string goes to currentValue; a
		// 4001-character string goes to data. A null value clears both.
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
    
    public static final Attribute DATA = DEFINITION.getAttribute("data");
    
    public Serializable getData() {
    	return (Serializable) getValue(DATA,false);
    }
    
    public void setData(Serializable data) {
    	setValue(DATA,data,false);
    }
    
    @Override
    protected void onInsert() throws RMException {   
	}

    @Override
	protected void onUpdate() throws RMException {
	}

	@Override
	public void beforeCommit(boolean readOnly) {
		// Only a record that is being saved queues its group for reload. This happens before the
		// base class's own beforeCommit work runs.
		if (isSaving()) {
			PersistenceService.getSecurityTransactionalCallback().addGroupToReload(getGroup());
		}
		super.beforeCommit(readOnly);
	}
}
