package com.jalvolio.ui.misc;

import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.ui.form.control.ButtonGroupControl;

import java.util.List;

/**
 * Control for selecting one or more groups.
 */
public class GroupControl extends ButtonGroupControl {

    public GroupControl(Group.GroupType groupType, boolean showOnlyEditable) {
        this(groupType, showOnlyEditable, false);
    }

    public GroupControl(Group.GroupType groupType, boolean showOnlyEditable,
            boolean excludeDefaultRole) {
        this(groupType, showOnlyEditable, excludeDefaultRole, false);
    }

    public GroupControl(Group.GroupType groupType, boolean showOnlyEditable,
            boolean excludeDefaultRole, boolean showOnlyViewGranted) {

        super(null, false, List.class);

        // Adds a group unless it is a default role with excludeDefaultRole set, or
        // showOnlyEditable is set and the group does not allow group authorization, or
        // showOnlyViewGranted is set and the user may not view the group.
        for (Group group : GroupManager.getInstance().getAllowedGroups(groupType)) {
            if ((!group.isRole() || !group.isDefault() || !excludeDefaultRole)
                    && (!showOnlyEditable || group.allowGroupAuthorization())
                    && (!showOnlyViewGranted || group.isViewable())) addChoice(group);
        }

        // Choices are laid out vertically using 3.
        setVerticalOrientation(3);
    }
}
