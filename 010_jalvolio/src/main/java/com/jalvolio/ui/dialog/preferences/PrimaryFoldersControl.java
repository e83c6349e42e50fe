package com.jalvolio.ui.dialog.preferences;

import com.jalvolio.config.component.MessageListControl;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.tree.AbstractTreeNode;

import java.util.ArrayList;
import java.util.List;

class PrimaryFoldersControl extends MessageListControl {

    SubModule _subModule;

    PrimaryFoldersControl(final SubModule subModule, Message label) {

        // The choice list is built before the field is assigned because it has to be passed to the
        // superclass constructor; a static helper is the only way to do that.
        super(label, createChooseFromItems(subModule));

        _subModule = subModule;

        setStrict(true);    // Can't add primary folder that's not already there!

        setValue(subModule.getPrimaryFolders());

    }   // PrimaryFoldersControl

    private static List<Message> createChooseFromItems(final SubModule subModule) {

        // Row counts are switched off while reading the folders; the sub module is
        // reset afterwards if it wasn't selected before.

        boolean wasSelected = subModule.isSelected();
        // Row counting is turned off only for table sub modules, so reading the folder tree does
        // not trigger a count query for every folder.
        if (subModule instanceof TableSubModule)
            ((TableSubModule)subModule).setExecuteRowCounts(false);

        List<Message> chooseFromItems = new ArrayList<Message>();
        // HOME always comes first, ahead of the root's children, so it is offered even when the
        // root has no children.
        chooseFromItems.add(Message.HOME);
        for (AbstractTreeNode node : subModule.getSubModuleRoot().getChildren())
            chooseFromItems.add(node.getName());

        if (subModule instanceof TableSubModule)
            ((TableSubModule)subModule).setExecuteRowCounts(true);
        // Reading the tree can leave a sub module that was not selected in a loaded state, so it
        // is reset.
        if (!wasSelected)
            subModule.reset();

        return chooseFromItems;

    }   // createChooseFromItems

}   // class PrimaryFoldersControl
