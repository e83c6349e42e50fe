/*
 * Shows sites as a tree. The root objects are the sites returned by the row-level security query,
 * narrowed to four site types. Each site node gets one child, the root directory of a connection
 * opened to it. Open file nodes are disconnected when the sub-module is deselected, reset or
 * finalized, and when SiteSubModuleRoot clears or refreshes the tree. The site table uses the same
 * filtered query.
 */
package com.jalvolio.app.site;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.site.Site;
import com.jalvolio.file.site.SiteConnection;
import com.jalvolio.file.site.SiteConnectionException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.file.FileSubModuleTreeNode;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.module.tree.TreeSubModule;
import com.jalvolio.ui.module.tree.TreeSubModuleTreeNode;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import nextapp.echo2.app.Component;

public class SiteSubModule
        extends TreeSubModule
{
    public SiteSubModule(ModuleWithSubModules module)
    {
        super(module, Site.DEFINITION);
    }

    @Override
    protected BaseTable createTable()
    {
        SiteTable table = new SiteTable();
        // The table shares the tree's filtered query, so both list the same sites.
        table.setRowLevelSecurity(getRowLevelSecurity());
        return table;
    }

    @Override
    public SubModuleTreeNode createSubModuleRoot(BaseTree tree,
            AbstractTreeNode parent)
    {
        return new SiteSubModuleRoot(tree, parent, this);
    }

    @Override
    protected Collection<? extends AbstractTreeNode> createChildren(
            BaseTree tree, AbstractTreeNode parent, Persistent parentObject)
    {
        // Only Site nodes have children here; any other parent object is rejected with a runtime
        // exception.
        if (!(parentObject instanceof Site))
            throw new RMRuntimeException();
        ArrayList<FileSubModuleTreeNode> children = new ArrayList<FileSubModuleTreeNode>();
        Site site = (Site) parentObject;
        // A failed connection is shown in an error dialog and the site is left with no children
        // instead of an exception propagating.
        SiteConnection con = null;
        try
        {
            // This connection is opened only to get the root file; the finally block disconnects
            // it after the file node is built, whether or not that succeeds.
            con = site.createConnection();
            File root = con.getRoot();
            FileSubModuleTreeNode rootNode = ComponentFactory.getInstance()
                    .createFileSubModuleTreeNode(tree, parent, this, root,
                            false);
            children.add(rootNode);
        }
        catch (SiteConnectionException e)
        {
            (new ErrorDialog(e)).setVisible(true);
        }
        finally
        {
            if (con != null)
                con.disconnect();
        }
        // The list holds at most one node at this point.
        Collections.sort(children);
        return children;
    }

    @Override
    protected List<? extends Persistent> getChildObjects(Persistent parent)
    {
        // Children of a site come from createChildren's connection, not from persistent child
        // objects, so this path throws.
        throw new UnsupportedOperationException();
    }

    @Override
    protected List<? extends Persistent> getRootObjects()
    {
        return getRowLevelSecurity().execute();
    }

    protected ObjectQuery<Site> getRowLevelSecurity()
    {
        // Adds a type filter to the Site definition's row-level security; a site whose type is not
        // in getSiteTypes is left out of both tree and table.
        return Site.DEFINITION.getRowLevelSecurity().and(
                Site.TYPE.isContainedIn(getSiteTypes()));
    }

    /**
     * A new mutable list is built on each call; subclasses can override it to show other types.
     */
    protected List<String> getSiteTypes()
    {
        List<String> siteTypes = new ArrayList<String>();
        siteTypes.add("ATTACHMENT");
        siteTypes.add("FTP");
        siteTypes.add("FTPS");
        siteTypes.add("HOME");
        return siteTypes;
    }

    @Override
    protected Component createContent(TreeSubModuleTreeNode node,
            Persistent object)
    {
        Component content = super.createContent(node, object);
        // Site forms shown as tree content are switched to plain mode.
        if (content instanceof BaseForm)
            ((BaseForm) content).setPlain();
        return content;
    }

    @Override
    protected void finalize()
            throws Throwable
    {
        disconnectAllSites();
        super.finalize();
    }

    @Override
    public void setSelected(boolean selected)
    {
        // Only deselection disconnects; selecting again does not reconnect here.
        if (!selected)
            disconnectAllSites();
        super.setSelected(selected);
    }

    @Override
    public void reset()
    {
        disconnectAllSites();
        super.reset();
    }

    void disconnectAllSites()
    {
        // Without built children there are no file nodes to disconnect.
        if (!isInitializedWithChildren())
            return;
        // Walks two levels: the root's site nodes, then the file nodes that createChildren put
        // under each site.
        for (AbstractTreeNode child : getSubModuleRoot().getChildren())
            if (child instanceof TreeSubModuleTreeNode)
            {
                for (AbstractTreeNode grandChild : child.getChildren())
                    if (grandChild instanceof FileSubModuleTreeNode)
                        ((FileSubModuleTreeNode) grandChild).disconnect();

            }

    }
}
