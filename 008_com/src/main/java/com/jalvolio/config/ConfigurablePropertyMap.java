/*
 * Holds the configured values of one component, keyed by property, with typed getters and setters
 * on top of HashMap. Reads go through get: when a ref is set, the application's security manager
 * is asked first for a value under "<ref>.<property name>". Otherwise, or when it has none, the
 * value stored in the map is used, then the property default. Values are cleaned up on the way
 * out. Writes go through put, which can record the changed properties once setTrackChanges(true)
 * is on.
 */
package com.jalvolio.config;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.PersistentProxy;
import com.jalvolio.personalization.BooleanPreference;
import com.jalvolio.personalization.MessagePreference;
import com.jalvolio.security.ApplicationSecurityManager;
import com.jalvolio.ui.app.Application;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Extends {@code HashMap} to add type-safe accessor methods.
 */
public class ConfigurablePropertyMap
extends HashMap<ConfigurableProperty, Object> {
    
    private static final Logger s_log = Logger.getLogger(ConfigurablePropertyMap.class.getName());
    
    private String _ref;
    private boolean _trackChanges;
    private List<ConfigurableProperty> _modifiedProperties;
    /**
     * Holds "<ref>." and is reused for every security lookup. The property name is appended and
     * then cut off again, so it must hold only the prefix between calls.
     */
    private StringBuilder _refStringBuilder = null;

    
    public ConfigurablePropertyMap(String ref){
        setRef(ref);
    }
    
    /**
     * Synchronized with get because both use the shared builder. For example, ref "grid" gives the
     * prefix "grid.", and a null ref turns security lookups off.
     */
    public final synchronized void setRef(String ref){
        _ref = ref;
        if (_ref != null) {
            _refStringBuilder = new StringBuilder(_ref).append(".");
        }
        else
            _refStringBuilder = null;
    }
    
    // Accessors ///////////////////////////////////////////////////////////////////////////////
    
    public String getString(ConfigurableProperty property){
        // Values of a MessageProperty are Message objects, so reading them as String is refused.
        if (property instanceof MessageProperty)
            throw new RMRuntimeException("Attempt to get a string from a Message property: " + property.getComponentType() + "." + property.getName());
        return (String)get(property);
    }
    
    public boolean getBoolean(ConfigurableProperty property){
        // Unboxes directly, so a null value throws NullPointerException.
        return (Boolean)get(property);
    }
    
    public double getDouble(ConfigurableProperty property){
        // A missing value reads as 0, not as an error.
        Double d = (Double)get(property);
        if (d == null)
            return 0;
        return d;
    }
    
    public Message getMessage(ConfigurableProperty property){
    	return (Message) get(property);
    }
    
    public Date getDate(ConfigurableProperty property){
        return (Date)get(property);
    }
    
    public Persistent getPersistent(ConfigurableProperty property){
        Object value = get(property);
        if (value == null)
            return null;
        // A PersistentProxy, as stored by PersistentProperty.toValue, is resolved on every call;
        // the result is not written back into the map. A failed resolve is logged and gives null.
        if (value instanceof PersistentProxy){
            PersistentProxy pp = (PersistentProxy)value;
            try {
                value = pp.resolve(pp.getType());
            } catch (RMException e){
                s_log.error(e);
                return null;
            }
        }
        // Any value that is neither Persistent nor a proxy throws.
        if (value instanceof Persistent == false)
            throw new RMRuntimeException();
        return (Persistent)value;
    }
    
    // Everything comes through here... change at your own risk ////////////////////////////////
    
    @Override
	public synchronized Object get(Object key) {
		// Only ConfigurableProperty keys are accepted; other keys throw instead of returning null.
		if (key instanceof ConfigurableProperty == false)
			throw new RMRuntimeException();
		Object value = null;
		ConfigurableProperty property = (ConfigurableProperty) key;
		if (_ref != null) {
			// Look up a security-managed value for "<ref>.<property name>" first
			final Application app = Application.getInstance();
			if (app != null) {
			    ApplicationSecurityManager secMgr = app.getSecurityManager();
			    if (secMgr != null) {
    				// The prefix length is saved so the finally block can cut the builder back
    				// even if the lookup throws.
    				int baseLength = _refStringBuilder.length();
    				try {
    					// For example, ref "grid" and property "pageSize" look up "grid.pageSize".
    					value = secMgr.getValue(_refStringBuilder.append(property.getName()).toString());
    				} finally {
    				    // restore the base stringbuilder 
    					_refStringBuilder.setLength(baseLength);
    				}
    			}
			}
		}
		// Expression.EVERYTHING from the security manager means "no value" and skips the local
		// value and default. Only a plain null falls back to getUnconfigured.
		if (value == Expression.EVERYTHING)
			value = null;
		else if (value == null)
			value = getUnconfigured(property);
		return value;
	}
    
    public Object getUnconfigured(ConfigurableProperty property) { 
    	// Looks first at the value stored in the map, then at the property default. A missing
    	// boolean becomes false, except for EnableTicketProperty. A string is trimmed, and a blank
    	// one becomes null, so "  " reads as null and " a " as "a".
    	Object value = super.get(property);
        if (value == null)
            value = property.getDefault();
        if (value == null
        		&& !(property instanceof EnableTicketProperty)  // This property is an exception, as it has no default but should not be considered false either.  
        		&& (property instanceof BooleanProperty || property instanceof BooleanPreference))
            value = false;
        else if (value != null && value instanceof String){
            value = ((String)value).trim();
            if (((String)value).length() == 0)
                value = null;
        }
        // The EVERYTHING sentinel is turned into null here as well, whether it came from the map
        // or from the default.
        if (value == Expression.EVERYTHING)
            value = null;
        return value;
    }
    
    public void set(ConfigurableProperty property, Object value){
        put(property, value);
    }
    
    public int getInt(ConfigurableProperty property){
        Integer i = (Integer)get(property);
        // A missing value reads as 0.
        if (i == null)
            return 0;
        return i.intValue();
    }
    
    // Mutators ///////////////////////////////////////////////////////////////////////////
    
    public void setString(ConfigurableProperty property, String value){
        // Unlike getString, this also refuses MessagePreference.
        if (property instanceof MessageProperty || property instanceof MessagePreference)
            throw new RMRuntimeException("Attempt to set a String value on a Message property/preference: " + property.getComponentType() + "." + property.getName() 
                                              + ", " + value);
        put(property, value);
    }
    
    public void setInt(ConfigurableProperty property, int value){
        put(property, Integer.valueOf(value));
    }
        
    public void setBoolean(ConfigurableProperty property, boolean value){
        put(property, value);
    }
    
    public void setMessage(ConfigurableProperty property, Message value) {
    	set(property, value);
    }
    
    public void setDate(ConfigurableProperty property, Date value){
        set(property, value);
    }
    
    public void setDouble(ConfigurableProperty property, double value){
        set(property, Double.valueOf(value));
    }
    
    // Change tracking /////////////////////////////////////////////////////////////////////////
    
    public void setTrackChanges(boolean trackChanges) {
        // Turning tracking off stops recording but keeps the properties already recorded.
        _trackChanges = trackChanges;
    }
    
    /**
     * Overrides HashMap.put, so set and every typed setter are tracked. Each property is recorded
     * once, in the order it was first changed.
     */
    public Object put(ConfigurableProperty property, Object value) {
        if (_trackChanges) {
            if (_modifiedProperties == null)
                _modifiedProperties = new ArrayList<ConfigurableProperty>();
            if (!_modifiedProperties.contains(property))
                _modifiedProperties.add(property);
        }
        return super.put(property, value);
    }
    
    /**
     * Gives a fresh empty list when nothing was recorded; otherwise it gives the live list, which
     * later puts keep growing.
     */
    public List<ConfigurableProperty> getModifiedProperties() {
        if (_modifiedProperties == null)
            return new ArrayList<ConfigurableProperty>();
        return _modifiedProperties;
    }
    
}
