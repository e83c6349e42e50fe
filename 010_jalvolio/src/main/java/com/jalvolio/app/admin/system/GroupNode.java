/*
 * Tree leaf for one group or role. Its label names the group and its kind, and opening it shows a
 * blue heading above a GroupForm for that group.
 */
package com.jalvolio.app.admin.system;

import com.jalvolio.i18n.Message;
import com.jalvolio.security.Group;
import com.jalvolio.security.Role;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.Collection;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.ColumnLayoutData;

class GroupNode extends SubModuleTreeNode
{
    GroupNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, Group group)
    {
        super(tree, parent, subModule, group);
        StringBuffer name = new StringBuffer();
        name.append(group.getName());
        // Role is tested first, so a role named Sales shows as Sales Role with the role icon, and
        // any other group as Sales Group with the group icon.
        if (group instanceof Role)
        {
            name.append(" Role");
            setIconName("role");
        }
        else
        {
            name.append(" Group");
            setIconName("group");
        }
        setDisplayValue(new Message(name.toString()), false);
    }

    protected Component createContent()
    {
        Column col = new Column();

        Group group = (Group) getValue();

        BaseLabel title = new BaseLabel(toString());
        title.setForeground(BaseColor.JALVOLIO_BLUE);
        title.setFont(BaseFont.LABEL_BIGGER);
        ColumnLayoutData cld = new ColumnLayoutData();
        // The ten pixels of bottom inset separate the title from the form below it.
        cld.setInsets(new Insets(0, 0, 0, 10));
        title.setLayoutData(cld);
        col.add(title);

        BaseForm form = new GroupForm(group);
        col.add(form);

        return col;
    }

    public boolean isLeaf()
    {
        return true;
    }

    /**
     * The node is a leaf, so no children are built and null is returned.
     */
    protected Collection<? extends AbstractTreeNode> createChildren()
    {
        return null;
    }
}
