/*
 * Tree root for the site sub-module that disconnects every open site file node, through
 * SiteSubModule.disconnectAllSites, before it is cleared or refreshed.
 */
package com.jalvolio.app.site;

import com.jalvolio.ui.module.tree.TreeSubModule;
import com.jalvolio.ui.module.tree.TreeSubModuleRoot;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

class SiteSubModuleRoot
        extends TreeSubModuleRoot
{
    SiteSubModuleRoot(BaseTree tree, AbstractTreeNode parent,
            TreeSubModule subModule)
    {
        super(tree, parent, subModule);
    }

    @Override
    public void clear()
    {
        disconnectAllSites();
        super.clear();
    }

    @Override
    public void refresh()
    {
        // Disconnecting before the superclass refresh reaches the file nodes while they are still
        // the current children.
        disconnectAllSites();
        super.refresh();
    }

    private void disconnectAllSites()
    {
        ((SiteSubModule) getSubModule()).disconnectAllSites();
    }
}
