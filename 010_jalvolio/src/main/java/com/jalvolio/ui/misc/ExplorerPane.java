package com.jalvolio.ui.misc;

import com.jalvolio.ui.misc.explorer.ExplorerTreeNodeRenderer;
import com.jalvolio.ui.misc.explorer.ExplorerTreePane;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;
import com.jalvolio.ui.tree.TreeListener;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.SplitPane;
import nextapp.echo2.app.layout.SplitPaneLayoutData;

/**
 * Explorer split pane.
 */
public class ExplorerPane extends BaseSplitPane implements TreeListener {
    
    private ExplorerTreePane _treePane;
    private ExplorerTreeNodeRenderer _renderer;
    
    /**
     * Constructor for explorer pane.
     * @param tree the tree.
     * @param renderer the renderer for generating content.
     * @param initSeparatorPosition the location to place the separator.
     * @param initiallyCollapsed if the panel should be initially collapsed.
     */
    public ExplorerPane(BaseTree tree, ExplorerTreeNodeRenderer renderer, int initSeparatorPosition, boolean initiallyCollapsed) {
        // The tree pane is the first child, and rendered content is the second.
        super(ORIENTATION_HORIZONTAL_LEFT_RIGHT, initSeparatorPosition);
        
        setSeparatorColor(BaseColor.SPLIT_PANE_SEPARATOR);
        setStyleName("default");
        _renderer = renderer;
        
        _treePane = new ExplorerTreePane(this, tree);
        add(_treePane);
        
        AbstractTreeNode selectedNode = tree.getSelectedNode();
        // Content for a node that is already selected is rendered right away, because the listener
        // below fires only on later changes.
        if (selectedNode != null && renderer != null) {
            treeSelectionChanged(selectedNode);
        }
        
        // With a null renderer, no listener is added and no content is rendered, even for a node
        // selected before construction.
        if (renderer != null) {
            tree.addListener(this);
        }
        
        if (initiallyCollapsed) {
            _treePane.setCollapsed();
        }
    }

    /**
     * @return the associated tree.
     */
    public BaseTree getTree() {
        return _treePane.getTree();
    }
    
    /**
     * @return the right pane.
     */
    public Component getRight() {
        // Child 0 is always the tree pane, so the content pane is child 1 if it is present.
        if (getComponentCount() > 1) {
            return getComponent(1);
        } else {
            return null;
        }
    }
    
    /**
     * Minimize the tree.
     */
    public void setCollapsed() {
        _treePane.setCollapsed();
    }
    
    /**
     * Expand the tree.
     */
    public void setExpanded() {
        _treePane.setExpanded();
    }
    
    /**
     * @see com.jalvolio.ui.tree.TreeListener#treeSelectionChanged(com.jalvolio.ui.tree.AbstractTreeNode)
     */
    public void treeSelectionChanged(AbstractTreeNode selectedNode) {
        Component currentContent = null;
        if (getComponentCount() > 1) {
            currentContent = getComponent(1);
        }
        
        Component newContent = _renderer.getRendering(selectedNode);
        // When the renderer returns the same component, nothing is removed or re-added, so its
        // layout data is kept.
        if (newContent != currentContent) {
            if (currentContent != null) {
                remove(currentContent);
            }
            
            // Nested split panes keep their own layout; other content gets a white background and
            // 10-pixel insets on every side except the right.
            if (!(newContent instanceof SplitPane)) {
                SplitPaneLayoutData spld = new SplitPaneLayoutData();
                spld.setInsets(new Insets(10, 10, 10, 0));
                spld.setBackground(Color.WHITE);
                newContent.setLayoutData(spld);
            }
            
            add(newContent);
        }
    }
}
