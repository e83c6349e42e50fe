/*
 * Builds the Gladden-theme view of a sub module: a row of folder buttons separated by "|" labels,
 * a 5-pixel buffer, and a container for the selected content, all stacked in this Column. The
 * folders come from the sub module tree's children, either as primary query folders plus a search
 * button for table sub modules, or as sorted utility nodes. A folder is marked selected by
 * disabling it (bold disabled font) and hiding the separators on both sides, and
 * getSelectedFolderName reads that state back. Tree change events keep folder texts current, and
 * folder clicks drive selectFolder or the table's search mode.
 */
package com.jalvolio.ui.module.table;

import com.jalvolio.app.util.UtilitySubModule;
import com.jalvolio.app.util.UtilityTreeNode;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.BaseActionListener;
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
 * A {@link SubModule}'s content in the <i>Gladden</i> theme.
 * <p>
 * Creates a "folders" view representation to navigate the various queries of the {@link SubModule}.
 * <p>
 * The root of this container is a {@link Column} holding the folders grid at its top-left, followed by a small
 * buffer and the container for the selected content.
 * <p>
 * If the {@link SubModule} <code>instanceof</code> {@link TableSubModule}, this will
 * {@link TableSubModule#setUpdateRowCountsOnAnyTableChange(boolean)}. In every case this registers itself as a
 * {@link TreeModelListener} to the {@link SubModule}'s tree.
 */
public class GladdenSubModuleContent extends Column implements SelectableComponentContainer, TreeModelListener {

   private SubModule _subModule;
   /**
    * The search button, whose node is null; it is created only for TableSubModule grids and
    * cleared on every refresh.
    */
   private SubModuleFolder _search;
   /**
    * Kept across refreshes, so the content currently shown survives a rebuild of the folders grid.
    */
   private Component _container;
   /**
    * Default query of the sub module, or "Search..." when it has none; recomputed on each refresh.
    */
   private Message _defaultQueryName;
   /**
    * Replaced by each refresh; every selection method walks its components by index.
    */
   private BaseGrid _foldersGrid;

   public GladdenSubModuleContent(SubModule subModule) {
      _subModule = subModule;
      subModule.setContainer(this);
      if (subModule instanceof TableSubModule) {
         ((TableSubModule) subModule).setUpdateRowCountsOnAnyTableChange(true);
      }
      // First build runs without reselecting; the listener is added only afterwards, so
      // _foldersGrid already exists when a change event calls updateDisplay.
      refresh(false);
      subModule.getSubModuleRoot().getTree().getModel().addTreeModelListener(this);
   }

   public void refresh() {
      // Rebuilds the view and reselects the tree's selected node among the new folders, without
      // clicking it.
      refresh(true);
   }

   private void refresh(boolean reselect) {
      // Clears all children; they are re-added below in order: folders grid, buffer, container.
      removeAll();
      _defaultQueryName = _subModule.getDefaultQuery();
      _search = null;
      if (_defaultQueryName == null) {
         _defaultQueryName = Message.SEARCH.append("...");
      }
      if (_subModule instanceof UtilitySubModule) {
         createGridForUtilities();
      } else {
         createGridForQueries(reselect);
      }

      // Grid of folders stacked at top-left corner.
      ColumnLayoutData cld = new ColumnLayoutData();
      cld.setAlignment(BaseAlignment.WEST);
      _foldersGrid.setLayoutData(cld);
      add(_foldersGrid);

      // Buffer column between folders grid and container.
      Column buffer = new Column();
      cld = new ColumnLayoutData();
      cld.setHeight(new Extent(5));
      buffer.setLayoutData(cld);
      add(buffer);

      // Container.
      if (_container == null) {
         // Created once; the same instance is re-added on every refresh, so its content stays
         // shown.
         _container = new Column();
      }
      cld = new ColumnLayoutData();
      cld.setInsets(new Insets(5, 5, 5, 5));
      _container.setLayoutData(cld);
      add(_container);
   }

   private void createGridForQueries(boolean reselect) {
      // Obtain the primary folders. First attempt is to ask the sub module, but if it has no
      // primary folders, then use Home followed by the first 4 folders as the primary folders.
      List<Message> primaryFolders = _subModule.getPrimaryFolders();
      // Row counts first target the sub module's own primary folders; the list set later in this
      // method replaces this one when any folders are shown.
      if (_subModule instanceof TableSubModule) {
         if (primaryFolders != null && !primaryFolders.isEmpty()) {
            ((TableSubModule) _subModule).setNodesToUpdateCounts(primaryFolders);
         }
      }
      List<AbstractTreeNode> allNodes = _subModule.getSubModuleRoot().getChildren();
      // Fallback: Home plus child names until the list holds five; with seven children the list is
      // Home and the first four children.
      if (primaryFolders == null || primaryFolders.isEmpty()) {
         primaryFolders = new ArrayList<Message>();
         primaryFolders.add(Message.HOME);
         for (AbstractTreeNode node : allNodes) {
            primaryFolders.add(node.getName());
            if (primaryFolders.size() == 5) {
               break;
            }
         }
      }
      // Find the selected folder and the primary folders.
      Map<Message, AbstractTreeNode> nodesByName = new HashMap<Message, AbstractTreeNode>();
      // Home maps to the sub module root, so the root itself can appear as a folder.
      nodesByName.put(Message.HOME, _subModule.getSubModuleRoot());
      AbstractTreeNode selectedNode = null;
      AbstractTreeNode recentlyViewedNode = null;
      AbstractTreeNode searchNode = null;
      // One pass records each child by name and finds the selected, search and recently-viewed
      // nodes; with duplicate names the later node wins in the map.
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
      for (Message msg : primaryFolders) {
         AbstractTreeNode node = nodesByName.get(msg);
         if (node != null) {
            // Search and recently-viewed nodes never take their listed position: the search node
            // is represented by the search button, and the recently-viewed node is appended last.
            if (node != searchNode && node != recentlyViewedNode) {
               primaryNodes.add(node);
            }
         }
      }
      if (recentlyViewedNode != null) {
         // Appended even when its name is not among the primary folders.
         primaryNodes.add(recentlyViewedNode);
      }

      // Create a grid to house the folders.
      if (!primaryNodes.isEmpty() && (_subModule instanceof TableSubModule)) {
         // Row counts are narrowed to the names of the folders actually shown.
         List<Message> nodesToUpdateCounts = new ArrayList<Message>();
         for (AbstractTreeNode node : primaryNodes) {
            nodesToUpdateCounts.add(node.getName());
         }
         ((TableSubModule) _subModule).setNodesToUpdateCounts(nodesToUpdateCounts);
      }
      int gridSize = primaryNodes.size();
      gridSize++; // Search folder.
      // Columns are the folders plus one for search, then one separator between each pair: with
      // three primary nodes, 3 + 1 = 4 and 4 + 3 = 7 columns.
      gridSize = gridSize + (gridSize - 1); // Separators.
      BaseGrid grid = new BaseGrid(gridSize);
      for (AbstractTreeNode node : primaryNodes) {
         Message text = new Message(node.toString());
         if (node == _subModule.getSubModuleRoot()) {
            // The root is shown with the Home label instead of its own text.
            text = Message.HOME;
         }
         // A separator goes before every folder except the first, so none leads the row.
         if (grid.getComponentCount() > 0) {
            grid.add(createSeparator());
         }
         SubModuleFolder folder = new SubModuleFolder(this, text, node);
         grid.add(folder);
      }
      // The search button exists only for table sub modules, since its click handler casts the sub
      // module to TableSubModule.
      if (_subModule instanceof TableSubModule) {
         grid.add(createSeparator());
         _search = new SubModuleFolder(this);
         grid.add(_search);
      }
      _foldersGrid = grid;

      if (reselect && selectedNode != null) {
         // Reselection matches by the node's text and passes false, so the tree node is not
         // clicked again.
         selectFolder(new Message(selectedNode.toString()), false);
      }
   }

   /**
    * Builds the folders grid for a {@link UtilitySubModule}, one folder per {@link UtilityTreeNode} in sorted order.
    */
   private void createGridForUtilities() {
      // Only UtilityTreeNode children become folders; other children are skipped.
      List<UtilityTreeNode> nodes = new ArrayList<UtilityTreeNode>();
      for (AbstractTreeNode child : _subModule.getSubModuleRoot().getChildren()) {
         if (child instanceof UtilityTreeNode) {
            nodes.add((UtilityTreeNode) child);
         }
      }
      // The natural ordering of UtilityTreeNode sets the folder order.
      Collections.sort(nodes);
      int gridSize = nodes.size();
      // Folders plus one separator between each pair, with no search column: four nodes give 4 + 3
      // = 7 columns.
      gridSize = gridSize + (gridSize - 1);
      BaseGrid grid = new BaseGrid(gridSize);
      for (UtilityTreeNode node : nodes) {
         if (grid.getComponentCount() > 0) {
            grid.add(createSeparator());
         }
         Message text = new Message(node.toString());
         SubModuleFolder folder = new SubModuleFolder(this, text, node);
         grid.add(folder);
      }
      _foldersGrid = grid;
   }

   private static Component createSeparator() {
      // Light gray bar placed between folder buttons; selection hides the bars next to the
      // selected folder.
      Label label = new Label("|");
      label.setFont(BaseFont.DEFAULT);
      label.setForeground(new Color(208, 208, 208));
      return label;
   }

   public void selectQuery(Message queryName) {
      // Selecting by name also clicks the matching tree node, which brings up its content.
      selectFolder(queryName, true);
   }

   /**
    * Returns the currently selected folder's name.
    * @return {@link Message}, or <code>null</code> if no folder is selected.
    */
   public Message getSelectedFolderName() {
      // Perform GUI search.
      for (Component c : _foldersGrid.getComponents()) {
         // A disabled folder is the selected one; the search button is skipped here because its
         // node is null.
         if (c instanceof SubModuleFolder) {
            if (!c.isEnabled()) {
               SubModuleFolder smf = (SubModuleFolder) c;
               if (smf._node != null) {
                  return smf._node.getName();
               }
            }
         }
      }

      // Secondary query.
      if (_search != null) {
         // When no folder button is disabled, the name comes from the last element of the sub
         // module's tree selection path, which covers queries reached outside the folder row.
         Object selectedItem = _search.getSelectedItem();
         if (selectedItem instanceof AbstractTreeNode) {
            return ((AbstractTreeNode) selectedItem).getName();
         }
      }

      return null;
   }

   /**
    * Selects the specified folder by disabling its button and hiding the separators on either side of it. If no
    * folder matches, the secondary queries are searched, and failing that the first folder is selected.
    * @param folderName {@link Message}
    * @param doTreeNodeClicked whether to also click the matching tree node
    */
   public void selectFolder(Message folderName, boolean doTreeNodeClicked) {
      // The sub module's own label is treated as Home, the name of the root folder.
      if (folderName.equals(_subModule.getLabel())) {
         folderName = Message.HOME;
      }

      // Find the folder requested to be selected.
      AbstractTreeNode node = null;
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
            // Matching is a prefix test on translated text, so an empty name matches nothing and
            // "Ab" matches a button reading "Abc". If several buttons match, each is disabled, but
            // node and the separators to hide come from the last match.
            if (text.length() > 0 && buttonText.startsWith(text)) {
               node = smf._node;
               smf.setEnabled(false);
               if (i > 0) {
                  sepLeft = _foldersGrid.getComponent(i - 1);
               }
               if (i < numComponents - 1) {
                  sepRight = _foldersGrid.getComponent(i + 1);
               }
            } else {
               // Each non-matching folder is re-enabled, clearing any earlier selection.
               smf.setEnabled(true);
            }
         } else if (!c.isVisible()) {
            // Separators hidden by an earlier selection are shown again before the new ones are
            // hidden.
            c.setVisible(true);
         }
      }

      // If not found, look among the search folder's queries.
      if (_search != null) {
         // Secondary queries are searched only when no folder button matched; the first root child
         // whose text starts with the name wins.
         if (node == null) {
            for (AbstractTreeNode aNode : _search.getNodes()) {
               String nodeText = aNode.toString();
               if (nodeText.length() > 0 && nodeText.startsWith(text)) {
                  node = aNode;
                  isSecondaryQuery = true;
                  break;
               }
            }
         }
         if (isSecondaryQuery) {
            _search.setEnabled(false);
            // Only the left separator is hidden, since the search button is the last component of
            // the grid.
            sepLeft = _foldersGrid.getComponent(_foldersGrid.indexOf(_search) - 1);
         } else {
            // Otherwise the search button is re-enabled so it cannot stay selected next to a
            // folder.
            _search.setEnabled(true);
         }
      }

      // Select the first folder.
      if (node == null) {
         // When nothing matched, the first folder in the grid is selected, and its node is clicked
         // if requested.
         if (firstFolder != null) {
            if (doTreeNodeClicked) {
               firstFolder._node.doTreeNodeClicked();
            }
            firstFolder.setEnabled(false);
            int index = _foldersGrid.indexOf(firstFolder);
            if (index > 0) {
               sepLeft = _foldersGrid.getComponent(index - 1);
            }
            if (index < _foldersGrid.getComponentCount() - 1) {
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

      if (isSecondaryQuery) {
         // For a secondary query, the table's query selector is shown when a table is the
         // container's first child.
         if (_container.getComponentCount() > 0) {
            if (_container.getComponent(0) instanceof BaseTable) {
               BaseTable table = (BaseTable) _container.getComponent(0);
               table.setQueriesVisible(true);
            }
         }
      }
   }

   /**
    * Marks the search button, the folder without a node, as selected by the same enable and
    * separator rules as selectFolder, without clicking any tree node.
    */
   private void selectSearch() {
      Component sepLeft = null;
      Component sepRight = null;
      int numComponents = _foldersGrid.getComponentCount();
      for (int i = 0; i < numComponents; i++) {
         Component c = _foldersGrid.getComponent(i);
         if (c instanceof SubModuleFolder) {
            SubModuleFolder smf = (SubModuleFolder) c;
            if (smf._node == null) {
               smf.setEnabled(false);
               if (i > 0) {
                  sepLeft = _foldersGrid.getComponent(i - 1);
               }
               if (i < numComponents - 1) {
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

   public Message getDefaultQueryName() {
      return _defaultQueryName;
   }

   @Override
   public Component getContainer() {
      return _container;
   }

   @Override
   public void setContent(Component content) {
      // Replaces whatever the container holds; a table has its title hidden before being added.
      _container.removeAll();
      if (content instanceof BaseTable) {
         BaseTable table = (BaseTable) content;
         table.setTitleVisible(false);
      }
      _container.add(content);
   }

   @Override
   public void setSelectionEnabled(SelectableComponent component, boolean enabled) {
      // Selection controls of SelectableComponentContainer are not supported by this view; each of
      // these three methods throws.
      throw new UnsupportedOperationException();
   }

   @Override
   public void setSelectionLabel(SelectableComponent component, Message label) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void setSelectionVisible(SelectableComponent component, boolean visible) {
      throw new UnsupportedOperationException();
   }

   public void treeNodesChanged(TreeModelEvent e) {
      // Only changed nodes update the grid; insertions, removals and structure changes are
      // ignored, so new folders appear only after a refresh.
      for (Object child : e.getChildren()) {
         if (child instanceof AbstractTreeNode) {
            updateDisplay((AbstractTreeNode) child);
         }
      }
   }

   public void treeNodesInserted(TreeModelEvent e) {
      // Ignore.
   }

   public void treeNodesRemoved(TreeModelEvent e) {
      // Ignore.
   }

   public void treeStructureChanged(TreeModelEvent e) {
      // Ignore.
   }

   /**
    * Updates the display of the folders grid.
    * <p>
    * Finds the folder showing <code>node</code> and sets its text to the node's current text.
    */
   private void updateDisplay(AbstractTreeNode node) {
      // Folders are matched by node identity, and only the first match gets the node's new text.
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

   /**
    * Rebuilds the folders and reselects the previously selected folder.
    */
   public void notifyApplicationAccountChanged() {
      // The name is read before the rebuild because refresh replaces the buttons and loses the
      // disabled state that marks the selection; it is then reselected with a tree click.
      Message selectedFolderName = getSelectedFolderName();
      refresh(false);
      if (selectedFolderName != null) {
         selectFolder(selectedFolderName, true);
      }
   }

   // INTERNAL CLASSES //

   private static final class SubModuleFolder extends BaseButton implements BaseActionListener {

      private GladdenSubModuleContent _content;
      /**
       * Null for the search button; every other folder refers to a tree node.
       */
      private AbstractTreeNode _node;

      /**
       * Creates a search button that when clicked, will attempt to perform a GUI search for the user.
       * @param content {@link GladdenSubModuleContent}.
       */
      private SubModuleFolder(GladdenSubModuleContent content) {
         // Search button: labelled "Search..." with no node.
         this(content, Message.SEARCH.append("..."), null);
      }

      private SubModuleFolder(GladdenSubModuleContent content, Message text, AbstractTreeNode node) {
         super(text);
         _content = content;
         _node = node;
         setAlignment(BaseAlignment.WEST);
         // The bold disabled font is what makes the selected, disabled folder stand out.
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

      private List<AbstractTreeNode> getNodes() {
         // All root children, including search and recently-viewed nodes, are candidates when
         // selectFolder looks for a secondary query.
         return _content._subModule.getSubModuleRoot().getChildren();
      }

      private AbstractTreeNode getSelectedItem() {
         // Last element of the sub module's tree selection path, or null when there is no path or
         // that element is not an AbstractTreeNode.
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

      @Override
      public void actionPerformed(ActionEvent e) {
         // A folder click selects it by its button text, which also clicks its tree node, then
         // saves the node as the sub module's default.
         if (_node != null) {
            _content.selectQuery(new Message(getText()));
            _content._subModule.saveAsDefault(_node);
         } else {
            _content.selectSearch(); // "Select" search button.
            // The cast holds because the search button is created only for TableSubModule grids.
            TableSubModule tsm = (TableSubModule) _content._subModule;
            tsm.resetTable(); // Reset the table.
            BaseTable table = tsm.getTable();
            table.setQueriesVisible(true);
            table.setSearchMode();
            // The table is placed directly rather than through setContent, so setContent's title
            // hiding is not applied.
            _content._container.removeAll(); // Set the new content.
            _content._container.add(table);
         }
      }

      @Override
      public void setEnabled(boolean enabled) {
         super.setEnabled(enabled);
         Color bg = null;
         // Reuses the button's grid layout data when present, creating it otherwise, and sets its
         // background to null on every enable change.
         GridLayoutData gld = (GridLayoutData) getLayoutData();
         if (gld == null) {
            gld = new GridLayoutData();
         }
         gld.setBackground(bg);
         setLayoutData(gld);
      }

   }

}
