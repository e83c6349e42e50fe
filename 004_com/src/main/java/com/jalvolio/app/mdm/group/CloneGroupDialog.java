package com.jalvolio.app.mdm.group;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.TextFieldControl;

import nextapp.echo2.app.Column;

/**
 * Asks the name of the copy of a group or role. A group or role of the sourcing application (ESP)
 * is known there by its remote id, so its copy needs a new remote id too.
 */
@SuppressWarnings("serial")
public class CloneGroupDialog extends BaseDialog {
    private TextFieldControl _groupName;
    private TextFieldControl _remoteId;

    /**
     * @param typeName the name of the type copied, e.g. "Group" or "Role"
     * @param isSourcing whether the group belongs to the sourcing application
     * @param isRole whether a role rather than a group is copied
     */
    public CloneGroupDialog(String typeName, boolean isSourcing, boolean isRole) {
        // Sourcing dialogs are 200 high instead of 150 to leave room for the extra remote id
        // field.
        super(Message.CLONE_OBJECT.args(typeName), 350, isSourcing ? 200 : 150, true, Buttons.OK_CANCEL);

        Column content = new Column();
        _groupName = new TextFieldControl(Message.NEW_OBJECT.args(typeName), true);
        _groupName.setMode(FormMode.EDIT);
        content.add(_groupName);

        // For other groups _remoteId stays null, and getRemoteId reports that as null.
        if (isSourcing) {
            _remoteId = new TextFieldControl(MessageVSM.REMOTE_ID, true);
            _remoteId.setMode(FormMode.EDIT);
            content.add(_remoteId);
        }
        setContent(content);
    }

    /**
     * The name entered for the copy, or null.
     */
    public String getGroupName() {
        // Cast as is, so the control must hold a String or nothing.
        return (String) _groupName.getValue();
    }

    /**
     * The remote id entered for the copy; null when none was asked or entered.
     */
    public String getRemoteId() {
        // Null on _remoteId means the field was never built, not that it was left empty.
        return _remoteId == null ? null : (String) _remoteId.getValue();
    }
}
