/*
 * Toolbar action that asks the group form to show its clone prompt. Its label is the clone message
 * followed by an ellipsis, and its description depends on whether a group or a role is being
 * edited.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.AbstractAction;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class CloneGroupAction extends AbstractAction {
   
   
   private GroupForm _groupForm;
   
   CloneGroupAction(GroupForm groupForm, Group.GroupType groupType) {
      super(Message.CLONE.append("..."), getDescription(groupType), 
            BaseImage.getImage(ResourcePath.IMAGE_ICON, "clone"));
      
      _groupForm = groupForm;
   }
   
   
   
   
   /**
    * Any group type other than GROUP or ROLE throws, so the action cannot be built for such a
    * type.
    */
   private static Message getDescription(Group.GroupType groupType) {
      switch (groupType) {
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
