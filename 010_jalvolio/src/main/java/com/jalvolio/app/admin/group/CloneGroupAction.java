/*
 * Toolbar action that asks its group form to start a clone prompt; its label is the clone text
 * with an ellipsis, and its tooltip depends on whether the form edits a group or a role.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.AbstractAction;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

@SuppressWarnings("serial")
public class CloneGroupAction extends AbstractAction {

	private GroupForm _groupForm;
	
	CloneGroupAction(GroupForm groupForm, Group.GroupType type) {
		super(Message.CLONE.append("..."),
				getDescription(type),
				BaseImage.getImage(ResourcePath.IMAGE_ICON, "clone"));
		_groupForm = groupForm;
	}

	/**
	 * Maps GROUP and ROLE to their clone descriptions; any other type throws while the action is
	 * being built.
	 */
	private static Message getDescription(Group.GroupType type) {
		switch (type) {
		case GROUP:
			return Message.CLONE_THIS_GROUP;
		case ROLE:
			return Message.CLONE_THIS_ROLE;
		default:
			throw new RMRuntimeException();
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		_groupForm.doClonePrompt();
	}

}
