/*
 * Builds a group's business-object permission table. Its rows are the configurables of the
 * BusinessObjectNode children of the given tree node, and getEditableProperties names the five
 * properties offered for editing. A system administrator working on a DefaultRole also gets an add
 * button. It opens AddBusinessObjectDialog, and the table refreshes only when that dialog closes
 * without being cancelled.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.app.security.role.DefaultRole;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.tree.AbstractTreeNode;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

/**
 * A ConfigurableTable used to show/edit the permissions a group has on business objects.
 */
class BusinessObjectTable
extends ConfigurableTable {

  /**
   * Creates a new BusinessObjectTable.
   * 
   * @param parentNode the parent ConfigurableTreeNode
   * @param group the group associated with the table
   */
  BusinessObjectTable(ConfigurableTreeNode parentNode, Group group) {
    super(parentNode, group, Message.BUSINESS_OBJECT, "businessobject", true);

    // Children that are not BusinessObjectNode instances are skipped. A parent with no such
    // children gives an empty list, and the rows keep the order of getChildren.
    ArrayList<Configurable> configurableObjects = new ArrayList<Configurable>();
    for (AbstractTreeNode child : parentNode.getChildren()) {
      if (child instanceof BusinessObjectNode) {
        configurableObjects.add(((BusinessObjectNode) child).getConfigurable());
      }
    }
    setConfigurableObjects(configurableObjects);

    // Adding business objects is limited to a system administrator working on a DefaultRole.
    if (Application.getInstance().isSystemAdministrator() && group instanceof DefaultRole) {
      BaseButton add = new BaseButton(new Message("Add Business Object"));
      add.setIconName("new");
      // The listener runs on each click, so every click opens a new dialog.
      add.addActionListener(new BaseActionListener() {

        @Override
        public void actionPerformed(ActionEvent event) {
          doAddBusinessObject();
        }
      });
      addDataAction(add);
    }
  }

  private void doAddBusinessObject() {
    // The dialog receives the table's root node and group. The listener is added before the dialog
    // is shown, so its close is always seen. A cancelled add leaves the rows as they were, with no
    // refresh.
    AddBusinessObjectDialog dialog = new AddBusinessObjectDialog(getRoot(), getGroup());
    dialog.addListener(new DialogListener() {

      @Override
      public void dialogClosed(BaseDialog dialog) {
        if (!dialog.isCanceled()) {
          refresh();
        }
      }
    });
    dialog.setVisible(true);
  }

  /**
   * @see com.jalvolio.app.admin.group.ConfigurableTable#getEditableProperties()
   */
  protected List<ConfigurableProperty> getEditableProperties() {
    // A new list is built on each call, and the properties keep the order in which they are added.
    ArrayList<ConfigurableProperty> properties = new ArrayList<ConfigurableProperty>();

    properties.add(BusinessObjectDefinition.ALLOWED);
    properties.add(BusinessObjectDefinition.ALLOW_ALL);
    properties.add(BusinessObjectDefinition.INSERTABLE);
    properties.add(BusinessObjectDefinition.UPDATABLE);
    properties.add(BusinessObjectDefinition.DELETABLE);

    return properties;
  }

  /**
   * @see com.jalvolio.app.admin.group.ConfigurableTable#getRevertRecursivelyPrompt()
   */
  protected Message getRevertRecursivelyPrompt() {
    // Used for the recursive revert, which reaches every business object under this table.
    return new Message("Revert all business objects back to their base configuration?");
  }

  /**
   * @see com.jalvolio.app.admin.group.ConfigurableTable#getRevertPrompt()
   */
  protected Message getRevertPrompt() {
    // The revert that covers only this screen uses the shared message rather than one worded for
    // business objects.
    return Message.REVERT_SETTINGS_ON_THIS_SCREEN_ONLY;
  }
}
