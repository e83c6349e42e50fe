/*
 * Implements the tree node that stands for one sub-module, and the click handling that installs
 * the sub-module's content. A click marks the sub-module as the module's selection, then uses the
 * subclass content or the sub-module's default content. When the parent-hierarchy flag is set, the
 * flag is pushed down to sub-module child nodes, and a click removes the property sheet of an
 * enclosing explorer pane. Under the Gladden style sheet, refresh also refreshes the content
 * container and reselects the query folder that was selected before.
 */
package com.jalvolio.ui.module;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.explorer.ExplorerTreePane;
import com.jalvolio.ui.module.table.GladdenSubModuleContent;
import com.jalvolio.ui.style.gladden.GladdenStyleSheet;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.Vector;

import nextapp.echo2.app.Component;

public abstract class SubModuleTreeNode extends AbstractTreeNode
{
    private SubModule _subModule;
    /**
     * Copied onto child SubModuleTreeNodes each time getChildren is called, so the whole subtree
     * follows the root's setting.
     */
    private boolean _checkParentHierarchy = false;

    protected SubModuleTreeNode(BaseTree tree,
                                AbstractTreeNode parent,
                                SubModule subModule,
                                Object value)
    {
        super(tree,
              parent,
              value);
        _subModule = subModule;
    }

    public SubModule getSubModule()
    {
        return _subModule;
    }

    /**
     * Order matters: the sub-module is selected in the module before its content is built and
     * installed.
     */
    public void doTreeNodeClicked()
    {
        getModule().setSelectedSubModule(getSubModule());
        Component content = createContent();
        // A subclass returning null from createContent falls back to the sub-module's default
        // content, such as the dashboard or query icon grid.
        if (content == null)
        {
            content = createDefaultContent();
        }

        getSubModule().setContent(content);
        if (_checkParentHierarchy)
        {
            BaseTree tree = getTree();
            Component parent = tree.getParent();
            // The property sheet is removed only when an ExplorerTreePane is an ancestor further
            // up than the tree's direct parent; a direct ExplorerTreePane parent leaves it in
            // place.
            if (!(parent instanceof ExplorerTreePane))
            {
                while (parent != null)
                {
                    if (parent instanceof ExplorerTreePane)
                    {
                        break;
                    }
                    parent = parent.getParent();
                }

                if (parent != null && parent instanceof ExplorerTreePane)
                {
                    ExplorerTreePane etp = (ExplorerTreePane) parent;
                    etp.removePropertySheet();
                }
                return;
            }
        }
    }

    protected Component createDefaultContent()
    {
        return _subModule.createDefaultContent(this);
    }

    protected ModuleWithSubModules getModule()
    {
        return getSubModule().getModule();
    }

    public void setCheckParentHierarchy(boolean checkParentHierarchy)
    {
        _checkParentHierarchy = checkParentHierarchy;
    }

    protected abstract Component createContent();

    public Component getContent()
    {
        return getSubModule().getContent();
    }

    /**
     * Every call re-applies the flag to the current children, which covers children created after
     * the flag was set.
     */
    public Vector<AbstractTreeNode> getChildren()
    {
        Vector<AbstractTreeNode> children = super.getChildren();
        if (_checkParentHierarchy)
        {
            for (AbstractTreeNode child : children)
            {
                if (child instanceof SubModuleTreeNode)
                {
                    ((SubModuleTreeNode) child).setCheckParentHierarchy(true);
                }
            }
            return children;
        }
        return children;
    }

    /**
     * When the superclass provides no icon, looks up an image in the sub-module's icon path named
     * after its icon with "-tree" appended, e.g. "orders" becomes "orders-tree"; without an icon
     * name the result stays null.
     */
    public BaseImage getIcon()
    {
        BaseImage icon = super.getIcon();
        if (icon == null)
        {
            String iconName = _subModule.getIconName();
            if (iconName != null)
            {
                icon = BaseImage.getImage(_subModule.getIconPath(),
                        new StringBuilder(String.valueOf(iconName)).append("-tree").toString());
            }
        }
        return icon;
    }

    /**
     * Refreshes the node, keeping the selected query when the Gladden theme is active.
     */
    @Override
    public void refresh(boolean attemptToPreserveSelectedIndices)
    {
        // The selected folder name must be read before super.refresh, since the refresh can change
        // the content's selection.
        Message selectedQuery = null;
        /* if gladden is enabled then attempt to preserve the selected query name */
        if ((Application.getInstance().getStyleSheet() instanceof GladdenStyleSheet)
                && (getSubModule().getSelectableComponentContainer() instanceof GladdenSubModuleContent))
        {
            selectedQuery = ((GladdenSubModuleContent)getSubModule().getSelectableComponentContainer()).getSelectedFolderName();
        }
        // Under Gladden content, the container is refreshed after the tree and then asked to
        // reselect the remembered query by name.
        super.refresh(attemptToPreserveSelectedIndices);

        if ((Application.getInstance().getStyleSheet() instanceof GladdenStyleSheet)
                && (getSubModule().getSelectableComponentContainer() instanceof GladdenSubModuleContent))
        {
            //refresh the content
            ((GladdenSubModuleContent)getSubModule().getSelectableComponentContainer()).refresh();

            //reselect any selected query folder name
            if (selectedQuery != null)
            {
                ((GladdenSubModuleContent)getSubModule().getSelectableComponentContainer()).selectQuery(selectedQuery);
            }
        }
    }

}
