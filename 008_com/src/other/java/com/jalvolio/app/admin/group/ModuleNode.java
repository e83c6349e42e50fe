/*
 * Represents a module as a node in a group's configuration tree, which opens a ModuleForm as its
 * content. The node is a leaf unless the module has sub-modules, and this is decided once at
 * construction. Children are built from the module's sub-modules. When multi-customer mode is on
 * and the user is not a system administrator, sub-modules that are not allowed are left out.
 * isChildProperty picks out the stored properties that belong to this module or to its
 * sub-modules.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nextapp.echo2.app.Component;

class ModuleNode extends ConfigurableTreeNode
{
    /**
     * Fixed in the constructor from the module's type; it does not depend on whether any children
     * survive filtering.
     */
    private boolean _leaf;

    ModuleNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, Module module, Group group)
    {
        super(tree, parent, subModule, module, group);
        setIconName("module");
        if (module instanceof ModuleWithSubModules)
        {
            _leaf = false;
        }
        else
        {
            _leaf = true;
        }
    }

    @Override
    protected Collection<? extends AbstractTreeNode> createChildren()
    {
        List<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();
        // Filtering is skipped for system administrators and in single-customer mode, so every
        // created sub-module is listed.
        boolean checkAllowed = ApplicationProperties.MULTI_CUSTOMER_ENABLED
            && !Application.getInstance().isSystemAdministrator();
        if (getConfigurable() instanceof ModuleWithSubModules)
        {
            for (SubModule subModule : ((ModuleWithSubModules)getConfigurable()).createSubModules(true, false))
            {
                if (!checkAllowed || isAllowed(subModule, SubModule.ALLOWED))
                {
                    children.add(new SubModuleNode(getTree(), this, getSubModule(), subModule, getGroup()));
                }
            }
        }
        return children;
    }

    @Override
    public boolean isLeaf()
    {
        return _leaf;
    }

    @Override
    protected Component createContent()
    {
        return new ModuleForm(this, getGroup(), (Module)getConfigurable());
    }

    @Override
    protected boolean isChildProperty(AdfConfiguredProperty property)
    {
        String ref = this.getConfigurable().getRef();
        String refPrefix = ref + ".";
        String componentType = property.getComponentType();
        // With ref "sales", a "module" property matches only on "sales" itself, while a
        // "subModule" property matches "sales.orders" but not "salesReport".
        if (componentType.equals("module") && property.getRef().equals(ref))
        {
            return true;
        }
        if (componentType.equals("subModule") && property.getRef().startsWith(refPrefix))
        {
            return true;
        }
        return false;
    }
}
