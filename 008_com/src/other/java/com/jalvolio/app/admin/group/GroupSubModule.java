/*
 * Sets up one admin sub-module over AdfGroup data for either groups or roles, giving it a ref
 * suffix, label and icon by type. It supplies its own tree root, which lists groups of the same
 * type. Any type other than GROUP or ROLE makes the constructor throw RMRuntimeException. The
 * sub-module's own content is an empty Column.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.security.Group;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;

public class GroupSubModule extends SubModule
{
    /**
     * Fixed at construction; chooses the labels here and the type the tree root lists.
     */
    private Group.GroupType _type;

    public GroupSubModule(ModuleWithSubModules module, Group.GroupType type)
    {
        super(module, AdfGroup.DEFINITION);
        _type = type;
        switch (type) {
            case GROUP:
                // The base ref is extended with the text of the singular message, so the group and
                // role sub-modules get different refs.
                setRef(getRef() + "." + Message.GROUP.toString());
                setLabel(Message.GROUPS);
                setIconName("group");
                break;
            case ROLE:
                setRef(getRef() + "." + Message.ROLE.toString());
                setLabel(Message.ROLES);
                setIconName("role");
                break;
            default:
                throw new RMRuntimeException();
        }
    }

    /************************************************************************/
    /** @description overriding this method enables us to create our own sub-
    /** module tree roots.
    /***********************************************************************/
    protected SubModuleTreeNode createSubModuleRoot(BaseTree tree, AbstractTreeNode parent)
    {
        // The stored type is passed on so the root lists only allowed groups of this type.
        return new GroupSubModuleRoot(tree, parent, this, _type);
    }

    protected Component createContent()
    {
        return new Column();
    }
    public Group.GroupType getType()
    {
        return _type;
    }
}
