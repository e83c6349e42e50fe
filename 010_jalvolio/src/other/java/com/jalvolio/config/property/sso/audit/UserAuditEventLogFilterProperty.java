/*
 * Defines the property listing which user audit event types are recorded, stored as a
 * comma-separated string of event type names. createControl builds a nested add/remove list
 * control seeded with the current value. That control turns the string into UserAuditEventFilter
 * objects for display, and turns the selection back into a name string when read. saveOrUpdate
 * stores the string, saving an empty selection as "N/A", and passes the stored result to
 * UserAuditEventService.reloadEventFilters.
 */
package com.jalvolio.config.property.sso.audit;

import com.melnenix.audit.UserAuditEventType;
import com.jalvolio.app.admin.audit.UserAuditEventFilter;
import com.jalvolio.app.admin.audit.UserAuditEventService;
import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.AddRemoveListControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.ListBox;

/**
 * User Audit Event Filter property. 
 *
 *
 * 
 */
public class UserAuditEventLogFilterProperty extends PropertyDefinition
{
    /**
     * Instantiates a new user audit event log filter property.
     */
    public UserAuditEventLogFilterProperty()
    {
        // The stored default is null; getDefault supplies the effective default instead.
        super("LOTS.sso.USER_AUDIT_EVENT_FILTER", null);
        setCategory(Message.SINGLE_SIGN_ON);
        setGroup(MessageAdministration.USER_AUDIT_EVENT_LOG);
        setLabel(MessageAdministration.USER_AUDIT_EVENT_SELECT);
        setDescription(MessageAdministration.USER_AUDIT_EVENT_SELECT);
    }
    
    /**
     * Returns whatever UserAuditEventFilter.getAuditEventNames gives, in place of the null passed
     * to the base constructor.
     */
    public Object getDefault()
    {
        return UserAuditEventFilter.getAuditEventNames();
    }
    /* (non-Javadoc)
     * @see com.jalvolio.config.PropertyDefinition#createControl()
     */
    public FormControl createControl()
    {
        
        // The current value becomes the control's fallback, used when setControlValue is later
        // called with null.
        final UserAuditEventSelectControl filterSelectctrl = new UserAuditEventSelectControl(getLabel(), false, getValue());
        filterSelectctrl.setWidth(400);
        
        filterSelectctrl.setMode(FormMode.EDIT);
        return filterSelectctrl;
    }

    /**
     * Converts between the property's string form and the list of UserAuditEventFilter objects the
     * add/remove list works with.
     */
    private static final class UserAuditEventSelectControl extends AddRemoveListControl
    {

        /**
         * Holds every event that can be chosen, built once per control from the audit event list.
         */
        private  List<UserAuditEventFilter> _events = new ArrayList<UserAuditEventFilter>();
        /**
         * Holds the value given at construction, read by setControlValue whenever it receives
         * null.
         */
        private Object _value = null;    
        
        /**
         * @param label
         * @param required
         * @param value
         */
        public UserAuditEventSelectControl(Message label, boolean required, Object value)
        {
            super(label, required, 100);            
            
            // valueOf throws IllegalArgumentException if a listed name matches no
            // UserAuditEventType constant.
            for(String type : UserAuditEventFilter.getAuditEventList())
            {
                _events.add(new UserAuditEventFilter(UserAuditEventType.valueOf(type)));
            }
            
            _value = value;
        }
        
        /* (non-Javadoc)
         * @see com.jalvolio.ui.form.control.AddRemoveListControl#getChooseFromItems()
         */
        protected List getChooseFromItems()
        {            
            return _events;
        }       
        
        /* (non-Javadoc)
         * @see com.jalvolio.ui.form.control.AddRemoveListControl#doRemove()
         */
        protected void doRemove()
        {
            super.doRemove();
        }

        protected ListBox getList()
        {
          return super.getList();
            
        }
        

        /**
         * Sets Control value
         * @param value comma-separated event type names, or null to use the initial value
         */
        public void setControlValue(Object value)
        {            
            String strValue = null;
            // A null argument falls back to the value captured at construction.
            if(value == null)
            {
                strValue = (String)_value;               
            }
            else
            {
                strValue = (String)value;
            }   
            
            List<UserAuditEventFilter> selectedEvents = new ArrayList<UserAuditEventFilter>();
            // An empty string or "N/A" in any casing clears the selection; "N/A" is the marker
            // saveOrUpdate stores when nothing is selected.
            if(StringUtil.isEmptyString(strValue) || "N/A".equalsIgnoreCase(strValue))
            {
                super.setControlValue(null);
            }
            else
            {
                // Each comma-separated piece must be an exact UserAuditEventType name, because
                // split does no trimming; a two-name string builds two filters.
                String[] values = strValue.split(",");
                for(String type : values)
                {
                    selectedEvents.add(new UserAuditEventFilter(UserAuditEventType.valueOf(type)));
                }
                
                super.setControlValue(selectedEvents);               
            }
        }
        
        /**
         * Returns the selected event type names as a comma-separated string.
         */
        protected Object getControlValue()
        {
            // Only a List result is converted; any other result, or null, yields an empty string.
            Object value = super.getControlValue();
            StringBuilder fsb = new StringBuilder();
            if(value != null && value instanceof List)
            {
                List<UserAuditEventFilter> selectedValues = (List<UserAuditEventFilter>)value;
                for(UserAuditEventFilter fvalue : selectedValues)
                {
                    fsb.append(fvalue.getType().name()).append(",");
                }                
            }
            
            // With at least one name the builder ends in a comma, which is removed, so two filters
            // named X and Y give "X,Y," and then "X,Y"; an empty builder stays empty.
            if(fsb.length()>1)
            {
                fsb.delete(fsb.length() - 1, fsb.length()); //deleting last comma
            }
            return fsb.toString();
        }
    }
    
    /* (non-Javadoc)
     * @see com.jalvolio.config.PropertyDefinition#saveOrUpdate(java.lang.Object)
     */
    public String saveOrUpdate(Object newValue)
            throws RMException
    {
        // The new value is cast to String, so a value of any other type throws ClassCastException.
        String selectedValue = (String)newValue;
        
        // An empty selection is saved as "N/A", which setControlValue later reads back as no
        // selection.
        if(StringUtil.isEmptyString(selectedValue))
        {
            selectedValue = "N/A";
        }
        
        String filters = super.saveOrUpdate(selectedValue);
       
        // The service reloads from the string the base class returns, so it sees exactly what was
        // stored.
        UserAuditEventService.reloadEventFilters(filters); 
        
        return filters;
    }
    
}
