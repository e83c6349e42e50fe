package com.jalvolio.ui.module;

import com.jalvolio.ui.misc.BaseSplitPane;
import com.jalvolio.ui.misc.explorer.ExplorerTreePane;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.SplitPaneLayoutData;

/**
 * A tree node that, when clicked, shows its property sheet in a split pane
 * together with the tree.
 */
public abstract class PropertySheetTreeNode
extends SubModuleTreeNode {

	/**
	 * Calls the superclass directly because this class's override ignores every later call.
	 */
	protected PropertySheetTreeNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule,  String label) {
		super(tree, parent, subModule, label);
		super.setCheckParentHierarchy(false);
	}

	/**
	 * Parent hierarchy checking stays disabled for property sheet nodes.
	 */
	public void setCheckParentHierarchy(boolean val) {}
	
	public void doTreeNodeClicked() {
		super.doTreeNodeClicked();

		BaseTree tree = getTree();
		BaseSplitPane splitPane;

		// On the first click the tree sits straight in the explorer pane; it is moved into a new
		// resizable split pane with the sheet above it.
		if (tree.getParent() instanceof ExplorerTreePane) {
			ExplorerTreePane etp = (ExplorerTreePane)tree.getParent();
			etp.remove(tree);
			splitPane = new BaseSplitPane(BaseSplitPane.ORIENTATION_VERTICAL_BOTTOM_TOP);
			splitPane.setSeparatorPosition(new Extent(getPropertySheetHeight()));
			splitPane.setResizable(true);
			splitPane.add(tree);
			etp.add(splitPane);
		}
		else {
			// On later clicks the tree is already in the split pane; index 0 holds the previous
			// sheet, which is replaced.
			splitPane = (BaseSplitPane)tree.getParent();
			splitPane.remove(0);
			// The separator only grows to fit the sheet; a larger position set by the user is
			// kept.
			if (splitPane.getSeparatorPosition().getValue() < getPropertySheetHeight()) {
				splitPane.setSeparatorPosition(new Extent(getPropertySheetHeight()));
			}
		}
		
		Component propertySheet = createPropertySheet();
		SplitPaneLayoutData spld = new SplitPaneLayoutData();
		spld.setInsets(new Insets(2,0,2,0));
		propertySheet.setLayoutData(spld);
		// Inserted at index 0 so the sheet sits above the tree.
		splitPane.add(propertySheet, 0);
	}

	/** Create your property sheet here.
	 * @return the property sheet */
	protected abstract Component createPropertySheet();
	
	/** Determine the height of the property sheet, must return a valid value
	 * @return the height of the property sheet */
	protected abstract int getPropertySheetHeight();
}
