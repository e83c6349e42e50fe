/*
 * Defines an action labelled with the bulk update message plus an ellipsis, with a descriptive
 * tooltip and the bulk-update icon, that moves selection within a module tree.
 */
package com.jalvolio.app.admin.util.bulkupdate;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.AbstractAction;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class BulkUpdateAction extends AbstractAction {

    private SubModuleTreeNode _root;

    public BulkUpdateAction(SubModuleTreeNode root) {
        super(Message.BULK_UPDATE.append("..."),
              Message.MAKE_CHANGES_TO_MULTIPLE_ROWS_OF_DATA_AT_ONCE,
              BaseImage.getImage(ResourcePath.IMAGE_ICON, "bulk-update"));
        _root = root;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Selection relies on the root kept since construction having a child keyed by the same
        // bulk update message used for this action's label.
        _root.getChild(Message.BULK_UPDATE).setSelected();
    }
}
