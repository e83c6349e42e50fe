/*
 * Lays out a sub-module as a column with a row of clickable folder links, a 5-pixel spacer and a
 * content container. Each refresh rebuilds the link row, either from sorted utility nodes or from
 * primary query folders plus a trailing search link, with gray "|" separators between links.
 * Selecting a folder disables its button, which shows it in bold, and hides the separators beside
 * it; the selection methods rely on the grid built by refresh. The container is created once and
 * reused across refreshes, and it receives tables through setContent or the search link.
 * Tree-change events update link texts, and an account change rebuilds the row and reselects the
 * previous folder.
 */
package com.jalvolio.ui.module.table;

import com.jalvolio.app.util.UtilitySubModule;
import com.jalvolio.app.util.UtilityTreeNode;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseGrid;
import com.jalvolio.ui.misc.SelectableComponent;
import com.jalvolio.ui.misc.SelectableComponentContainer;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.tree.AbstractTreeNode;

import echopointng.tree.TreeModelEvent;
import echopointng.tree.TreeModelListener;
import echopointng.tree.TreePath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Label;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.GridLayoutData;

/**
 * Gladden content for SubModules.
 */
public class GladdenSubModuleContent extends Column implements SelectableComponentContainer, TreeModelListener {

    /**
     * Holds the selected folder's content; it is created on the first refresh and then reused, so
     * its children survive rebuilds of the link row.
     */
    private Component _container;
    /**
     * Falls back to "Search..." when the sub-module reports no default query.
     */
    private Message _defaultQueryName;
    /**
     * The search link; it is reset to null on every refresh and is set again only for table
     * sub-modules with query folders.
     */
    private SubModuleFolder _search;
    private SubModule _subModule;
    /**
     * Replaced on every refresh; getSelectedFolderName, selectFolder and updateDisplay read it and
     * assume a refresh has already run.
     */
    private BaseGrid _foldersGrid;

    // /////////////////////////////////////////////////////////////////////////

    public GladdenSubModuleContent(SubModule subModule) {
        _subModule = subModule;
        // The sub-module is linked to this container before the first build, so the grid methods
        // can reach the sub-module's state.
        subModule.setContainer(this);
        {
            if (subModule instanceof TableSubModule) {
                // Update row counts after any table change.
                ((TableSubModule) subModule).setUpdateRowCountsOnAnyTableChange(true);
            }
            // The first build does not reselect anything, so no folder starts out marked as
            // selected.
            refresh(false);
            // The listener is added after the grid exists, because treeNodesChanged walks
            // _foldersGrid.
            subModule.getSubModuleRoot().getTree().getModel().addTreeModelListener(this);
        }
    }

    // /////////////////////////////////////////////////////////////////////////
    // Refresh

    public void refresh() {
        // The public refresh reselects whichever child node the tree marks as selected, without
        // firing its click.
        refresh(true);
    }

    // ///////////////////////////////////////////////////////
    // Private

    private void refresh(boolean reselect) {
        // Removes the grid, spacer and container from this column; the container object itself is
        // kept and added again below.
        removeAll();
        {
            _defaultQueryName = _subModule.getDefaultQuery();
            _search = null;
            if (_defaultQueryName == null) {
                _defaultQueryName = Message.SEARCH.append("...");
            }
            // Utility sub-modules get a plain sorted link row with no search link; all others get
            // query folders.
            if (_subModule instanceof UtilitySubModule) {
                createGridForUtilities();
            } else {
                createGridForQueries(reselect);
            }
            ColumnLayoutData cld;
            cld = new ColumnLayoutData();
            cld.setAlignment(BaseAlignment.WEST);
            _foldersGrid.setLayoutData(cld);
            add(_foldersGrid);
            // A 5-pixel-high empty column acts as vertical spacing between the link row and the
            // content.
            Column buffer = new Column();
            cld = new ColumnLayoutData();
            cld.setHeight(new Extent(5));
            buffer.setLayoutData(cld);
            add(buffer);
            // Grid Content
            if (_container == null) {
                _container = new Column();
            }
            cld = new ColumnLayoutData();
            cld.setInsets(new Insets(5, 5, 5, 5));
            _container.setLayoutData(cld);
            add(_container);
        }
    }

    // ///////////////////////////////////////////////////////

    private void createGridForQueries(boolean reselect) {
        {
            // Configured primary folders become the count-update list at first; the list is
            // narrowed further down to the folders actually shown.
            List<Message> primaryFolders = _subModule.getPrimaryFolders();
            if (_subModule instanceof TableSubModule) {
                if ((primaryFolders != null) && !primaryFolders.isEmpty()) {
                    ((TableSubModule) _subModule).setNodesToUpdateCounts(primaryFolders);
                }
            }
            List<AbstractTreeNode> allNodes = _subModule.getSubModuleRoot().getChildren();
            // Without configured folders, the fallback is Home plus the first four children, five
            // names at most; for children A to F this gives [HOME, A, B, C, D].
            if ((primaryFolders == null) || primaryFolders.isEmpty()) {
                primaryFolders = new ArrayList<Message>();
                primaryFolders.add(Message.HOME);
                for (AbstractTreeNode node : allNodes) {
                    primaryFolders.add(node.getName());
                    if (primaryFolders.size() == 5) { // Max Primary Folders == 5
                        break;
                    }
                }
            }
            // Home maps to the sub-module root. If two children share a name, the later one wins,
            // and the last selected, search or recently viewed child is the one kept.
            Map<Message, AbstractTreeNode> nodesByName = new HashMap<Message, AbstractTreeNode>();
            AbstractTreeNode selectedNode = null;
            {
                AbstractTreeNode recentlyViewedNode = null;
                AbstractTreeNode searchNode = null;
                // Map Nodes By Name
                nodesByName.put(Message.HOME, _subModule.getSubModuleRoot());
                for (AbstractTreeNode node : allNodes) {
                    nodesByName.put(node.getName(), node);
                    if (node.isSelected()) {
                        selectedNode = node;
                    }
                    if (node instanceof SearchNode) {
                        searchNode = node;
                    }
                    if (node instanceof RecentlyViewedNode) {
                        recentlyViewedNode = node;
                    }
                }
                List<AbstractTreeNode> primaryNodes = new ArrayList<AbstractTreeNode>();
                // Names without a matching node are skipped, and the search and recently viewed
                // nodes are filtered out here, so fewer links than names may appear.
                for (Message message : primaryFolders) {
                    AbstractTreeNode folderNode = nodesByName.get(message);
                    if (folderNode != null) {
                        if ((folderNode != searchNode) // The search node is not listed among the primary folders.
                                && (folderNode != recentlyViewedNode)) // The recently viewed node is appended last.
                        {
                            primaryNodes.add(folderNode);
                        }
                    }
                }
                // The recently viewed node is always appended last when it exists, even if it was
                // not among the primary names.
                if (recentlyViewedNode != null) {
                    primaryNodes.add(recentlyViewedNode);
                }
                // Count updates are limited to the folders that actually get a link.
                if (!primaryNodes.isEmpty() && (_subModule instanceof TableSubModule)) {
                    List<Message> nodesToUpdateCounts = new ArrayList<Message>();
                    for (AbstractTreeNode primaryNode : primaryNodes) {
                        nodesToUpdateCounts.add(primaryNode.getName());
                    }
                    ((TableSubModule) _subModule).setNodesToUpdateCounts(nodesToUpdateCounts);
                }
                // Build And Populate Grid
                int gridSize = primaryNodes.size();
                gridSize++; // Leave a spot for the search box.
                gridSize += (gridSize - 1); // Leave a bar between each link.
                BaseGrid grid = new BaseGrid(gridSize);
                for (AbstractTreeNode folderNode : primaryNodes) {
                    // Link text comes from the node's toString, except the root, which is shown as
                    // Home.
                    Message text = new Message(folderNode.toString());
                    if (folderNode == _subModule.getSubModuleRoot()) {
                        text = Message.HOME;
                    }
                    // A separator goes before every link except the first.
                    if (grid.getComponentCount() > 0) {
                        grid.add(createSeparator());
                    }
                    SubModuleFolder smf = new SubModuleFolder(this, text, folderNode);
                    grid.add(smf);
                }
                // The search link is added only for table sub-modules, always after a separator;
                // selectFolder relies on that separator when it hides the one left of the search
                // link.
                if (_subModule instanceof TableSubModule) {
                    // Search Box
                    grid.add(createSeparator());
                    _search = new SubModuleFolder(this);
                    grid.add(_search);
                }
                _foldersGrid = grid;
            }
            // Reselection matches by the node's text and skips the tree click, so only the row's
            // appearance changes.
            if (reselect && (selectedNode != null)) {
                selectFolder(new Message(selectedNode.toString()), false);
            }
        }
    }

    // ///////////////////////////////////////////////////////

    private void createGridForUtilities() {
        {
            // Get And Sort Utility Nodes
            List<UtilityTreeNode> nodes = new ArrayList<UtilityTreeNode>();
            // Only UtilityTreeNode children get links; they are ordered by their natural
            // Comparable order.
            for (AbstractTreeNode child : _subModule.getSubModuleRoot().getChildren()) {
                if (child instanceof UtilityTreeNode) {
                    nodes.add((UtilityTreeNode) child);
                }
            }
            Collections.sort(nodes);
            // Build And Populate Grid
            int gridSize = nodes.size();
            // n links need n - 1 separators, for example 4 links give 7 columns.
            gridSize += (gridSize - 1); // Leave a bar between each link.
            BaseGrid grid = new BaseGrid(gridSize);
            for (UtilityTreeNode node : nodes) {
                if (grid.getComponentCount() > 0) {
                    grid.add(createSeparator());
                }
                Message text = new Message(node.toString());
                SubModuleFolder smf = new SubModuleFolder(this, text, node);
                grid.add(smf);
            }
            _foldersGrid = grid;
        }
    }

    // ///////////////////////////////////////////////////////

    private static Component createSeparator() {
        // The separator is left out of focus traversal, so keyboard focus moves only between
        // links; selection methods hide and show these labels.
        Label separator = new Label("|");
        separator.setFont(BaseFont.DEFAULT);
        separator.setForeground(BaseColor.GRAY6);
        separator.setFocusTraversalParticipant(false);
        return separator;
    }

    // /////////////////////////////////////////////////////////////////////////
    // Selection

    public void selectQuery(Message queryName) {
        // Selecting a query also fires the matching node's tree click.
        selectFolder(queryName, true);
    }

    /**
     * The selected folder is the disabled link that has a node; the search link is skipped here
     * because its node is null.
     */
    public Message getSelectedFolderName() {
        for (Component c : _foldersGrid.getComponents()) {
            if (c instanceof SubModuleFolder) {
                if (!c.isEnabled()) {
                    SubModuleFolder smf = (SubModuleFolder) c;
                    if (smf._node != null) {
                        return smf._node.getName();
                    }
                }
            }
        }
        // With no selected link, the last node of the sub-module's selection path is used; null
        // means nothing is selected.
        if (_search != null) {
            Object selectedItem = _search.getSelectedItem();
            if (selectedItem instanceof AbstractTreeNode) {
                return ((AbstractTreeNode) selectedItem).getName();
            }
        }
        return null;
    }

    public void selectFolder(Message folderName, boolean doTreeNodeClicked) {
        // A name equal to the sub-module's own label means the root, which is listed as Home.
        if (folderName.equals(_subModule.getLabel())) {
            folderName = Message.HOME;
        }
        AbstractTreeNode node = null;
        // Matching compares translated text by prefix, so the button text "Open (3)" matches the
        // name "Open"; an empty name matches no button.
        String text = folderName.getTranslatedText();
        boolean isSecondaryQuery = false;
        int numComponents = _foldersGrid.getComponentCount();
        SubModuleFolder firstFolder = null;
        Component sepLeft = null;
        Component sepRight = null;
        for (int i = 0; i < numComponents; i++) {
            Component c = _foldersGrid.getComponent(i);
            if (c instanceof SubModuleFolder) {
                SubModuleFolder smf = (SubModuleFolder) c;
                if (firstFolder == null) {
                    firstFolder = smf;
                }
                String buttonText = smf.getText();
                // Every button whose text matches is disabled; when several match, the node and
                // the hidden separators come from the last one.
                if ((text.length() > 0) && buttonText.startsWith(text)) {
                    node = smf._node;
                    smf.setEnabled(false);
                    if (i > 0) {
                        sepLeft = _foldersGrid.getComponent(i - 1);
                    }
                    if (i < (numComponents - 1)) {
                        sepRight = _foldersGrid.getComponent(i + 1);
                    }
                } else {
                    smf.setEnabled(true);
                }
            } else if (!c.isVisible()) {
                c.setVisible(true);
            }
        }
        // A name not found among the links is looked up among all root children; the first prefix
        // match counts as a secondary query and is shown under the search link.
        if (_search != null) {
            if (node == null) {
                for (AbstractTreeNode aNode : _search.getNodes()) {
                    String nodeText = aNode.toString();
                    if ((nodeText.length() > 0) && nodeText.startsWith(text)) {
                        node = aNode;
                        isSecondaryQuery = true;
                        break;
                    }
                }
            }
            if (isSecondaryQuery) {
                _search.setEnabled(false);
                // The search link always has a separator on its left, placed there when the grid
                // was built.
                sepLeft = _foldersGrid.getComponent(_foldersGrid.indexOf(_search) - 1);
            } else {
                _search.setEnabled(true);
            }
        }
        // With no match at all, the first link in the row becomes selected, and its node is
        // clicked if requested.
        if (node == null) {
            if (firstFolder != null) {
                if (doTreeNodeClicked) {
                    firstFolder._node.doTreeNodeClicked();
                }
                firstFolder.setEnabled(false);
                int index = _foldersGrid.indexOf(firstFolder);
                if (index > 0) {
                    sepLeft = _foldersGrid.getComponent(index - 1);
                }
                if (index < (_foldersGrid.getComponentCount() - 1)) {
                    sepRight = _foldersGrid.getComponent(index + 1);
                }
            }
        } else {
            if (doTreeNodeClicked) {
                node.doTreeNodeClicked();
            }
        }
        if (sepLeft != null) {
            sepLeft.setVisible(false);
        }
        if (sepRight != null) {
            sepRight.setVisible(false);
        }
        // For a secondary query, the queries panel of the table already in the container is made
        // visible.
        if (isSecondaryQuery) {
            if ((_container.getComponentCount() > 0) && (_container.getComponent(0) instanceof BaseTable)) {
                BaseTable table = (BaseTable) _container.getComponent(0);
                table.setQueriesVisible(true);
            }
        }
    }

    /**
     * Follows the same pattern as selectFolder, but the selected button is the search link, the
     * one with a null node.
     */
    private void selectSearch() {
        int numComponents = _foldersGrid.getComponentCount();
        Component sepLeft = null;
        Component sepRight = null;
        for (int i = 0; i < numComponents; i++) {
            Component c = _foldersGrid.getComponent(i);
            if (c instanceof SubModuleFolder) {
                SubModuleFolder smf = (SubModuleFolder) c;
                if (smf._node == null) {
                    smf.setEnabled(false);
                    if (i > 0) {
                        sepLeft = _foldersGrid.getComponent(i - 1);
                    }
                    if (i < (numComponents - 1)) {
                        sepRight = _foldersGrid.getComponent(i + 1);
                    }
                } else {
                    smf.setEnabled(true);
                }
            } else if (!c.isVisible()) {
                c.setVisible(true);
            }
        }
        if (sepLeft != null) {
            sepLeft.setVisible(false);
        }
        if (sepRight != null) {
            sepRight.setVisible(false);
        }
    }

    // /////////////////////////////////////////////////////////////////////////

    public Message getDefaultQueryName() {
        return _defaultQueryName;
    }

    // /////////////////////////////////////////////////////////////////////////
    // SelectableComponentContainer

    public Component getContainer() {
        return _container;
    }

    public void setContent(Component content) {
        // The container holds one piece of content at a time; a table placed here is shown without
        // its title.
        _container.removeAll();
        if (content instanceof BaseTable) {
            BaseTable table = (BaseTable) content;
            table.setTitleVisible(false);
        }
        _container.add(content);
    }

    public void setSelectionEnabled(SelectableComponent component, boolean enabled) {
        // This container does not support per-component selection state, so callers of the
        // SelectableComponentContainer interface must not use these setters.
        throw new UnsupportedOperationException();
    }

    public void setSelectionLabel(SelectableComponent component, Message label) {
        throw new UnsupportedOperationException();
    }

    public void setSelectionVisible(SelectableComponent component, boolean visible) {
        throw new UnsupportedOperationException();
    }

    // /////////////////////////////////////////////////////////////////////////
    // TreeModelListener

    public void treeNodesChanged(TreeModelEvent e) {
        // Only changed children that are AbstractTreeNodes are handled; each one refreshes the
        // text of its link.
        for (Object child : e.getChildren()) {
            if (child instanceof AbstractTreeNode) {
                updateDisplay((AbstractTreeNode) child);
            }
        }
    }

    // ///////////////////////////////////////////////////////
    // Private

    private void updateDisplay(AbstractTreeNode node) {
        // The link is found by node identity, not by name, and only the first matching link is
        // updated.
        for (Component c : _foldersGrid.getComponents()) {
            if (c instanceof SubModuleFolder) {
                SubModuleFolder smf = (SubModuleFolder) c;
                if (smf._node == node) {
                    smf.setText(node.toString());
                    break;
                }
            }
        }
    }

    // ///////////////////////////////////////////////////////

    public void treeNodesInserted(TreeModelEvent e) {
        // Ignore
    }

    /**
     * Inserted or removed nodes and structure changes leave the link row as it is until the next
     * refresh.
     */
    public void treeNodesRemoved(TreeModelEvent e) {
        // Ignore
    }

    public void treeStructureChanged(TreeModelEvent e) {
        // Ignore
    }

    // /////////////////////////////////////////////////////////////////////////
    // Account Change

    public void notifyApplicationAccountChanged() {
        // The selected name is read before refresh, because rebuilding the buttons loses their
        // disabled state; the reselect then fires the click to reload content.
        Message selectedFolderName = getSelectedFolderName();
        refresh(false); // Do not reselect, as we will do so ourselves below.
        if (selectedFolderName != null) {
            selectFolder(selectedFolderName, true);
        }
    }

    // /////////////////////////////////////////////////////////////////////////
    // SubModuleFolder

    /**
     * A clickable link within the folder grid. A folder with a node selects that
     * node's query; a folder without a node is the search box.
     */
    private static final class SubModuleFolder extends BaseButton implements BaseActionListener {

        /**
         * The owning content, which it calls back for selection and whose sub-module and container
         * it reads.
         */
        private GladdenSubModuleContent _content;
        private AbstractTreeNode _node; // Maybe null for "Search" node

        // ///////////////////////////////////////////////////////

        private SubModuleFolder(GladdenSubModuleContent content) {
            // The search link has the text "Search..." and no node.
            this(content, Message.SEARCH.append("..."), null);
        }

        /**
         * The disabled font is bold, so the selected, disabled link stands out; each button
         * handles its own clicks.
         */
        private SubModuleFolder(GladdenSubModuleContent content, Message text, AbstractTreeNode node) {
            super(text);
            _content = content;
            _node = node;
            setAlignment(BaseAlignment.WEST);
            setDisabledFont(BaseFont.DEFAULT_BOLD);
            setFont(BaseFont.DEFAULT);
            setInsets(new Insets(7, 5, 7, 5));
            setLineWrap(false);
            setRolloverEnabled(true);
            setRolloverForeground(BaseColor.JALVOLIO_BLUE);
            setStyleName(null);
            setTextAlignment(BaseAlignment.WEST);
            addActionListener(this);
        }

        // ///////////////////////////////////////////////////////

        private List<AbstractTreeNode> getNodes() {
            // All root children are candidates for secondary queries, including nodes that have no
            // link of their own.
            return _content._subModule.getSubModuleRoot().getChildren();
        }

        private AbstractTreeNode getSelectedItem() {
            // Returns the last element of the sub-module's selection path when it is an
            // AbstractTreeNode, otherwise null.
            TreePath selectionPath = _content._subModule.getSelectionPath();
            if (selectionPath != null) {
                if (selectionPath.getLastPathComponent() != null) {
                    if (selectionPath.getLastPathComponent() instanceof AbstractTreeNode) {
                        return (AbstractTreeNode) selectionPath.getLastPathComponent();
                    }
                }
            }
            return null;
        }

        // ///////////////////////////////////////////////////////
        // ActionListener

        public void actionPerformed(ActionEvent e) {
            // A folder link selects its query by its current text, which fires the node click, and
            // then stores that node as the sub-module's default.
            if (_node != null) {
                _content.selectQuery(new Message(getText()));
                _content._subModule.saveAsDefault(_node);
            } else { // Search
                _content.selectSearch();
                // The cast relies on search links being created only for TableSubModule.
                TableSubModule tsm = (TableSubModule) _content._subModule;
                tsm.resetTable();
                BaseTable table = tsm.getTable();
                table.setQueriesVisible(true);
                table.setSearchMode();
                // The search table is placed directly rather than through setContent, so its title
                // visibility is not changed here.
                _content._container.removeAll();
                _content._container.add(table);
            }
            // Focus returns to the clicked link whenever an application instance exists.
            Application app = Application.getInstance();
            if (app != null) {
                app.setFocusedComponent(this, true);
            }
        }

        @Override
        public void setEnabled(boolean enabled) {
            super.setEnabled(enabled);
            Color bg = null;
            // Layout data must be GridLayoutData or absent; it is created when missing, and its
            // background is always cleared.
            GridLayoutData gld = (GridLayoutData) getLayoutData();
            if (gld == null) {
                gld = new GridLayoutData();
            }
            gld.setBackground(bg);
            setLayoutData(gld);
        }

    }

}
