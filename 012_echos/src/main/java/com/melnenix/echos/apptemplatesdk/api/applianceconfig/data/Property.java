package com.melnenix.echos.apptemplatesdk.api.applianceconfig.data;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.annotation.AnnotationType;
import com.melnenix.echos.apptemplatesdk.api.expression.ExpressionUtils;
import com.melnenix.echos.apptemplatesdk.api.template.data.appliance.ApplicationConfiguration;
import com.melnenix.echos.apptemplatesdk.api.template.data.appliance.ModuleConfiguration;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyValue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.BooleanUtils;
import org.springframework.util.StringUtils;

/**
 * Property
 * 
 *  This represents a named value of a property within a {@link Component}.
 *  A {@link PropertyTemplate} is the template of this node.
 */
public class Property extends BaseNode {
    
    // Raw expression/value
    private String rawValue;

    // label property used to display in drop-down box
    private String valueLabel;
    
    private Object data;
    
    private boolean useInheritedValue = false;
    
    public boolean containsName(String name) {
        return getName().equals(name);
    }
    
    /**
     * This method returns the raw value/expression of the property.
     */
    public String getRawValue() {
    	// If property only has inherited value, then reevaluate in case it has changed.
    	if (useInheritedValue) {
    		// Overwrites the stored value on every read while inheritance is on, so a value set
    		// directly with setRawValue is lost until useInheritedValue is cleared.
    		rawValue = findInheritedRawValue();
    	}
        return rawValue;
    }
    
    /**
     * This method returns the same name property value coming from
     * higher tree level.
     * 
     * For example, if a property is a DB2 username and if its name is "database-username", 
     * this method searches for a property with "database-username" name in the
     * application and appliance levels and in the preconfigured values, and returns the found property value.
     * 
     * @return Found same named property or null, if property not found.
     */
    private String findInheritedRawValue() {
    	
    	// Lookup order is application, then appliance, then preconfigured values from the
    	// appliance template; the first non-null value wins.
    	String v = null;
        // look in the application
        v = findRawValueInheritedFrom(getApplication()); 
    	
        // look in the appliance
        if (v==null) {
        	v = findRawValueInheritedFrom(getAppliance());
    	}
        
        // look in the preconfigured values
        if (v==null) {
        	List<PropertyValue> configuredProperties = findRelevantConfiguredProperties();
        	v = findRawValueInheritedFrom(configuredProperties);
        }

        return v;
    }

    /**
     * This method searches and returns relevant configured properties.
     * 
     * @return List of PropertyValue. null, if there is no any configured property value
     */
    private List<PropertyValue> findRelevantConfiguredProperties() {
    	List<PropertyValue> configuredProperties = null;
    	
    	ModuleConfiguration mc;
		// Level is chosen by the nearest ancestor: a module owner beats an application owner,
		// which beats the appliance itself.
		if (isLocalModuleProperty()) {
			Module m = getModule();
			String moduleName = m.getName();
			mc = getAppliance().getApplianceTemplate().findModuleConfiguration(moduleName);
    		// Assumes the appliance template has a configuration for this module or application; a
    		// missing one fails here.
    		configuredProperties = mc.getConfiguredProperties();
    	} else {
    		if (isLocalApplicationProperty()) {
    			Application app = getApplication();
    			String applicationName = app.getName();
    			ApplicationConfiguration ac = getAppliance().getApplianceTemplate().findApplicationConfiguration(applicationName);
    			configuredProperties = ac.getConfiguredProperties();
    		} else if (isLocalApplianceProperty()) {
    			configuredProperties = getAppliance().getApplianceTemplate().getConfiguredProperties();
    		} else {
    			// Reached only if the level cannot be classified; the three checks above together
    			// cover every module/application combination.
    			throw new RuntimeException("Failed to identify property level. "+ "propertyName:"+getName() + ", id:" + getId());
    		}
    	}
    	
    	return configuredProperties;        	
    }

    /**
     * @return Boolean. True if the property is in the Appliance level and does not have a parent application.
     */
    private boolean isLocalApplianceProperty() {
    	if (getModule()==null && getApplication()==null) {
    		return true;
    	} else {
    		return false;
    	}

	}

    /**
     * @return Boolean. True if the property is in the Application level and does not have a parent module.
     */
    
    private boolean isLocalApplicationProperty() {
    	if (getModule()==null && getApplication() != null) {
    		return true;
    	} else {
    		return false;
    	}

	}
    
    /**
     * @return Boolean. True if the property is in the Module level.
     */

	private boolean isLocalModuleProperty() {
    	if (getModule()!=null) {		
    		return true;
    	} else {
    		return false;
    	}

	}

	/**
	 * This method searches the provided list and returns the raw value of the provided property name.
	 * 
	 * @param configuredProperties List of PropertyValue objects. Can be null.
	 * @return Value of the provided property name. Null, if not found.
	 */
	private String findRawValueInheritedFrom(List<PropertyValue> configuredProperties) {
		
	    if (configuredProperties!=null) {
	    	for (PropertyValue pv : configuredProperties) {
	    		// Matches on exact, case-sensitive name; the first entry wins.
	    		if (pv.getName().equals(getName())) {
	    			return pv.getValue();
	    		}
	    	}
	    }
	    
		return null;
	}
	
    /**
     * This method searches the provided {@link Component} and returns same named property value coming from
     * higher tree level.
     * 
     */
    private String findRawValueInheritedFrom(Component parent) {
    
        if (parent!=null) {
            List<Property> localProps = parent.getAllLocalProperties();
            for (Property p : localProps) {
                if (sameNameProperty(p)) {
                    // The recursion stops because sameNameProperty excludes this property itself,
                    // and higher-level properties resolve against their own ancestors.
                    return p.getRawValue();
                }
            }
        }
        
        return null;
    }
    
    /**
     * This method compares given property with this property:
     * same name, but a different id.
     * 
     * @param p The property to be checked
     */
    private boolean sameNameProperty(Property p) {
        // Comparing ids as well as names stops a property from finding itself when it searches its
        // own component.
        if (p.getName().equals(getName()) && !p.getId().equals(getId())) {
            return true;
        }
        return false;
    }    
    
    /**
     * Sets the value for this Property object.
     * 
     * @param value The property can be an expression or a simple value.
     */
    public void setValue(String value) {
        
        // Expressions are edited only through setRawValue; setting a literal over one here would
        // silently drop the expression.
        if (isExpression()) {
            throw new RuntimeException("You shouldn't set values for expression properties. Use Property.setRawValue if you need to modify expression. "
                + "Property name: "+name
                + ", Current Property value: "+rawValue
                + ", New Property value: "+value);
        }
        
        String currentValue = getValue();
        // An equal value leaves the inherited flag on, so a property keeps following its parent
        // when the user re-enters the same value.
        if (currentValue==null || !currentValue.equals(value)) {
            setRawValue(value);  
            // once something has been set, then use its own value, not the inherited value.
            setUseInheritedValue(false);
        }
    }
    
    /**
     * Sets the raw value for this Property object.
     * 
     * @param value This can be an expression or a simple value.
     */
    public void setRawValue(String value) {
        this.rawValue = value;
    }
    
    public PropertyTemplate getPropertyTemplate() {
        return (PropertyTemplate)getTemplate();
    }
    
    private void setPropertyTemplate(PropertyTemplate propertyTemplate) {
        setTemplate(propertyTemplate);
        if (propertyTemplate!=null) {
        	// If the property belongs to an appliance and has a hidden default value expression
        	// then, restore default value
        	if (getAppliance()!=null 
        	    && ExpressionUtils.isExpression(propertyTemplate.getDefaultValue())
        	    && propertyTemplate.getHideInUI()) {
        		setRawValue(propertyTemplate.getDefaultValue());
        	}
        	// otherwise validate the current value
        	else {
                String value = getRawValue();
            	// A stored value the template rejects is cleared to null instead of kept.
            	if (!propertyTemplate.isValid(value)) {
            	    setRawValue(null);
            	}
        	}
        }
    }
    
    /**
     * This method is called during the load operation.
     * 
     * @param propertyTemplate
     */
    void assignTemplatesAfterLoad(PropertyTemplate propertyTemplate) {
        setPropertyTemplate(propertyTemplate);
    }

    /**
     * This method saves property values into local property map;
     * Key is Property name, Value is Property value.
     * 
     * @return Map of values
     */
    public Map<String, String> saveToMap() {
        Map<String, String> props = new HashMap<String, String>();
        saveToMap(props);
        return props;
    }
    
    public void saveToMap(Map<String, String> props) {
        String value = getValue();
        // Null values are left out, so the map holds only properties that resolve to a value.
        if (value!=null) {
            String name = getName();
            props.put(name, value);
        }
    }
    
    /**
     * Sets the value only if the name matches exactly.
     * 
     * @param name
     * @param value
     */
    public void setValue(String name, String value) {
        checkName(name);
        // Unlike setValue(String), this writes the raw field directly, bypassing the expression
        // guard; the property then uses its own value, not the inherited value.
        this.rawValue = value;
        setUseInheritedValue(false);
    }
    
    /**
     * Sets the raw value only if the name matches exactly.
     * 
     * @param name
     * @param value
     */
    public void setRawValue(String name, String value) {
        checkName(name);
        this.rawValue = value;
    }
    
    private void checkName(String name) {
        if (!getName().equals(name)) {
            throw new IllegalArgumentException(
              "Property name doesn't match. property name: "+getName()+", provided name: "+name);
        }
    }
    
    public static Property newInstance(PropertyTemplate propertyTemplate, IdGenerator idGenerator, String inheritedValue) {
        
        Property p = new Property();
        // The template is assigned before the name is set, while the node has no parent, so
        // getAppliance() is null and the validation branch runs on a null raw value.
        p.setPropertyTemplate(propertyTemplate);

        p.setName(propertyTemplate.getName());
        p.setLabel(propertyTemplate.getLabel());
        p.setEnabled(propertyTemplate.getEnabled());
        
        // If there is inherited value, use it.
        // If inherited value is not valid then reset it to null.
        if (StringUtils.hasText(inheritedValue)) {
        	if(propertyTemplate.isValid(inheritedValue)) {
                p.setRawValue(inheritedValue);
        	} else {
        		p.setRawValue(null);
        	}
        	
            // Set even when the value was invalid and cleared, so later reads re-resolve from the
            // hierarchy.
            p.setUseInheritedValue(true);
        } else {
            // no inherited value, use default value
            p.setRawValue(propertyTemplate.getDefaultValue());
        }
        
        p.setId(idGenerator.generateNodeId());

        return p;
    }
    
    @Override
    public void checkParentNodeType(Node node) {
        if (!(node instanceof PropertyGroup)) {
            throw new IllegalArgumentException(
                    "Only "+PropertyGroup.class.getSimpleName()+" allowed as parent node.");
        }
    }
    
    public void setGroup(PropertyGroup group) {
        setParent(group);
    }
    
    public PropertyGroup getGroup() {
        return (PropertyGroup)parent;
    }

    @Override
    public void addChild(Node node) {
        throw new UnsupportedOperationException("Operation is not supported for this node type.");
    }
    
    @Override
    public boolean allowsChildren() {
        return false;
    }

    public String getValueLabel() {
        return valueLabel;
    }

    public void setValueLabel(String valueLabel) {
        this.valueLabel = valueLabel;
    }

    /**
     * @param data the data to set
     */
    public void setData(Object data) {
        this.data = data;
    }

    /**
     * @return the data
     */
    public Object getData() {
        return data;
    }
    

    public boolean isExpression() {
       return ExpressionUtils.isExpression(rawValue);
    }
    
    public String getExpressionValue() {
    	
        // Evaluates against this property as context on every call; the result is not cached.
        return ExpressionUtils.evaluateExpression(rawValue, this, null);
    }
    
    /**
     * This is a convenience property accessor method.
     * If this property value is an expression, then this would return
     * an evaluated version.
     * 
     * @return substituted value, if property value is an expression
     *         regular value, if property value is plain value
     */
    public String getValue() {
        String value = getRawValue();
        if (isExpression()) {
            value = getExpressionValue();
        }
        return value;
    }

    public boolean isSecure() {
        PropertyTemplate t = getPropertyTemplate();
        if (t!=null) {
            return BooleanUtils.toBoolean(t.getSecure());
        }
        else {
            String value = getRawValue();
            // A null raw value makes getValue() return null as well, so this branch sees a value
            // only through the raw text.
            value = value!=null ? value : getValue();
            if (value!=null) {
                // Without a template, secrecy is inferred from the "{secure}" prefix on the stored
                // text.
                return value.startsWith("{secure}");
            }
        }
        return false;
    }
    
    public boolean hasAnnotation(AnnotationType annotationType) {
        // Requires a template; a property without one throws here.
        if (getPropertyTemplate().findAnnotation(annotationType.name()) != null) {
            return true;
        }
        return false;
    }

    /**
     * @return true if the property is an expression or its template is read-only
     */
    public boolean isReadOnly(){
        if(isExpression() || getPropertyTemplate().isReadonly()){
            return true;
        }
        return false;
    }
    public UiControlLength getUiControlLength() {
        return getPropertyTemplate().getUiControlLength();
    }

	public boolean isUseInheritedValue() {
		return useInheritedValue;
	}

	public void setUseInheritedValue(boolean inheritedValue) {
		this.useInheritedValue = inheritedValue;
	}
	
    @Override
    public String toString() {
    	return "Name="+this.name + " Value="+getValue() + " RawValue="+getRawValue();
    }
}
