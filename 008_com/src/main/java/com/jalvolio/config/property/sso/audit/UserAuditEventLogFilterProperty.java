/*
 * Lets an administrator choose user audit event types, stored as one comma-separated string of
 * UserAuditEventType names with "N/A" standing for an empty choice. The nested list control turns
 * that string into UserAuditEventFilter items for display and back into a string on read.
 * saveOrUpdate stores the string and hands the stored result to
 * UserAuditEventService.reloadEventFilters. doAdditionalPropertyFieldTracking rewrites the tracked
 * old and new values from type names into their display messages.
 */
package com.jalvolio.config.property.sso.audit;

import com.melnenix.audit.UserAuditEventType;
import com.jalvolio.app.admin.audit.UserAuditEventFilter;
import com.jalvolio.app.admin.audit.UserAuditEventService;
import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.ConfigurationTracking;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.AddRemoveListControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.ListBox;

public class UserAuditEventLogFilterProperty extends PropertyDefinition {

    public UserAuditEventLogFilterProperty() {
        // No fixed default is passed here; getDefault supplies it from UserAuditEventFilter
        // instead.
        super("LOTS.sso.USER_AUDIT_EVENT_FILTER", null); //$NON-NLS-1$

        setCategory(Message.SINGLE_SIGN_ON);
        setGroup(MessageAdministration.USER_AUDIT_EVENT_LOG);
        setLabel(MessageAdministration.USER_AUDIT_EVENT_SELECT);
        setDescription(MessageAdministration.USER_AUDIT_EVENT_SELECT);
        
    }
    
    @Override
    public Object getDefault() {
        return UserAuditEventFilter.getAuditEventNames();
    }
    
    @Override
    public FormControl createControl() {
    
        // The control is built with the current stored value, which it keeps as the fallback when
        // setControlValue is called with null.
        UserAuditEventSelectControl filterSelectctrl = new UserAuditEventSelectControl(getLabel(), false, getValue());
        filterSelectctrl.setWidth(400);
        filterSelectctrl.setMode(FormMode.EDIT);

        return filterSelectctrl;
    }

    @Override
    public void doAdditionalPropertyFieldTracking(ConfigurationTracking tracking) {

        String readableOldValue = "";
        String readableNewValue = "";

        // A null old value is treated as an empty string, so the loop sees one empty entry, skips
        // it and leaves the readable text empty.
        for(String value : (tracking.getOldValue() == null ? "" : tracking.getOldValue()).split(",")) {
            // Empty entries and the "N/A" marker are skipped; any other entry must be an exact
            // UserAuditEventType name, or valueOf throws IllegalArgumentException.
            if(StringUtil.isEmptyString(value) || "N/A".equalsIgnoreCase(value)) {
                continue;
            }
            // Separators go only between entries, so two names give "first, second" with no
            // trailing separator.
            if(!readableOldValue.isEmpty()) {
                readableOldValue += ", ";
            }

            readableOldValue += UserAuditEventFilter.getMessage(UserAuditEventType.valueOf(value)).toString();
        }

        for(String value : tracking.getNewValue().split(",")) {
            if(StringUtil.isEmptyString(value) || "N/A".equalsIgnoreCase(value)) {
                continue;
            }
            if(!readableNewValue.isEmpty()) {
                readableNewValue += ", ";
            }

            readableNewValue += UserAuditEventFilter.getMessage(UserAuditEventType.valueOf(value)).toString();
        }

        
        // After this the tracking record holds display messages rather than the stored type names.
        tracking.setOldValue(readableOldValue);
        tracking.setNewValue(readableNewValue);
    }
    
    private static final class UserAuditEventSelectControl extends AddRemoveListControl {
        private List<UserAuditEventFilter> _events = new ArrayList<UserAuditEventFilter>();
        private Object _value = null;
        
        public UserAuditEventSelectControl(Message label, boolean required, Object value) {
            super(label, required, 100);     
            
            // The choose-from list is built once per control from
            // UserAuditEventFilter.getAuditEventList, one filter per type name.
            for(String type : UserAuditEventFilter.getAuditEventList()) {
                _events.add(new UserAuditEventFilter(UserAuditEventType.valueOf(type)));
            }
            _value = value;
        }
        
        @Override
        protected List getChooseFromItems() {
            return _events;
        }

        @Override
        protected void doRemove() {
            super.doRemove();
        }

        @Override
        protected ListBox getList() {
            return super.getList();
        }

        @Override
        public void setControlValue(Object value) {

            String strValue = null;

            if(value == null) {
                strValue = (String) _value;
            }
            else {
                strValue = (String) value;
            }

            List<UserAuditEventFilter> selectedEvents = new ArrayList<UserAuditEventFilter>();
            
            // Empty or "N/A" clears the selection by passing null; otherwise each comma-separated
            // name becomes one selected filter.
            if (StringUtil.isEmptyString(strValue) || "N/A".equalsIgnoreCase(strValue)) {
                super.setControlValue(null);
                return;
            }
            
            String[] values = strValue.split(",");
            for(String type : values) {
                selectedEvents.add(new UserAuditEventFilter(UserAuditEventType.valueOf(type)));
            }
            super.setControlValue(selectedEvents);
        }

        @Override
        protected Object getControlValue() {
            
            Object value = super.getControlValue();
            StringBuilder fsb = new StringBuilder();
            if(value != null && value instanceof List){
                List<UserAuditEventFilter> selectedValues = (List<UserAuditEventFilter>) value;
                for(UserAuditEventFilter fvalue : selectedValues){
                    fsb.append(fvalue.getType().name()).append(",");
                }
            }
            // Each name was followed by a comma, so the last one is cut off: two selected types
            // give "first,second", and nothing selected gives an empty string.
            if(fsb.length() > 1){
                fsb.delete(fsb.length()-1, fsb.length());
            }
            return fsb.toString();
        }
    }    
    
    @Override
    public String saveOrUpdate(Object newValue) throws RMException {
        String selectedValue = (String) newValue;
        // An empty selection is saved as "N/A", which setControlValue and the tracking code both
        // read as no selection.
        if (StringUtil.isEmptyString(selectedValue)) {
            selectedValue = "N/A";
        }
        String filters = super.saveOrUpdate(selectedValue);
        // The filter service is reloaded with whatever the superclass save returns.
        UserAuditEventService.reloadEventFilters(filters);
        return filters;
    }
}
