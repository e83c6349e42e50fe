/*
 * Opens a maximized dialog holding a table customization module for the given table and group. It
 * selects the module and the first node under its first sub module's root, so a page is shown as
 * soon as the dialog opens.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.i18n.Message;
import com.jalvolio.security.Group;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.util.ClassUtil;

public class CustomizeTableDialog extends BaseDialog
{
    public CustomizeTableDialog(BaseTable table, Group group)
    {
        super(Message.CUSTOMIZE_TABLE_ARGS.args(ClassUtil.getSimpleName(table.getClass())), 800, 500, true, Buttons.CLOSE);
        setMaximized(true);
        CustomizeTableModule module = new CustomizeTableModule(table, group);
        module.setSelected(true);
        AbstractTreeNode treeNode = (AbstractTreeNode) module.getSubModules().get(0).getSubModuleRoot()
                .getChildAt(0);
        treeNode.setSelected();
        setContent(module.getContent());
    }
}
