/*
 * Builds a sharing form with a role picker and, unless only view-granted entries are shown, a
 * group picker, and gives back the chosen entries as one list of Group. The _returnGroupSelection
 * flag decides whether setChoices and getSelectedGroups also touch the group control. It starts
 * false, so by default only roles are read and written. validateControls checks the combined
 * selection and rejects an empty one only when the form was built as required.
 */
package com.jalvolio.ui.report;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.misc.GroupControl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A form which gives a user the opprtunity to share a report
 * by selecting groups and roles to share it with.
 */
public class SharedReportSecurityForm extends PlainForm {
    private GroupControl _roles;
    private GroupControl _groups;
    private boolean _required;
    
    /**
     * Must only be set to true when the group control exists, since setChoices and
     * getSelectedGroups then use _groups directly.
     */
    private boolean _returnGroupSelection = false;
	
    /**
     * Shortcut that always excludes the default role and makes the selection optional.
     */
    public SharedReportSecurityForm(boolean showOnlyEditableGroupsAndRoles, boolean showOnlyViewGranted) {
        this(showOnlyEditableGroupsAndRoles,true,false,showOnlyViewGranted);
    }
    /**
     * Passes showOnlyViewGranted as false, so this form always gets the group section and a
     * non-null _groups.
     */
    public SharedReportSecurityForm(boolean showOnlyEditableGroupsAndRoles, boolean excludeDefaultRole,boolean required) {
        this(showOnlyEditableGroupsAndRoles,excludeDefaultRole,required,false);
    }
    public SharedReportSecurityForm(boolean showOnlyEditableGroupsAndRoles, boolean excludeDefaultRole,boolean required, boolean showOnlyViewGranted) {
        super();
        
        _required = required;
        
        addGroup(Message.ROLES,1);
        _roles = new GroupControl(Group.GroupType.ROLE,showOnlyEditableGroupsAndRoles,excludeDefaultRole,showOnlyViewGranted);
        this.addControl(_roles);
        // With only view-granted entries shown, no group section is added and _groups stays null.
        if (!showOnlyViewGranted) {
        	addGroup(Message.GROUPS,1);
            _groups = new GroupControl(Group.GroupType.GROUP,showOnlyEditableGroupsAndRoles,excludeDefaultRole,showOnlyViewGranted);
            this.addControl(_groups);
        }
    }
	
    public void validateControls() throws ValidationException {
        // Because it relies on getSelectedGroups, the at-least-one rule counts groups only when
        // group return is on; otherwise a group-only choice still fails.
        if ( _required && getSelectedGroups().isEmpty() ) {
            throw new ValidationException(MessageReport.PLEASE_SELECT_AT_LEAST_ONE_ROLE_OR_GROUP_TO_SHARE_THIS_REPORT_WITH);
        }
    }
    
    public void setChoices(List<Group> groups) {
        _roles.setValue(groups);
        if ( _returnGroupSelection ) {
            _groups.setValue(groups);
        }
    }
    
    public List<Group> getSelectedGroups() {
        List<Group> selectedGroups = new ArrayList<Group>();
        // The cast expects the control's value to be a collection of Group; roles always come
        // first in the returned list, followed by groups when enabled.
        selectedGroups.addAll((Collection<? extends Group>) _roles.getValue());
        if ( _returnGroupSelection ) {
            selectedGroups.addAll((Collection<? extends Group>) _groups.getValue());
        }
        return selectedGroups;
    }
    
    public void setReturnGroupSelection(boolean returnGroupSelection) {
        _returnGroupSelection = returnGroupSelection;
    }

}
