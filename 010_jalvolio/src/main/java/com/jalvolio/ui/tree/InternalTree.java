package com.jalvolio.ui.tree;

import echopointng.Tree;
import echopointng.tree.TreeSelectionModel;

import nextapp.echo2.app.event.ActionEvent;

@SuppressWarnings("serial")
class InternalTree extends Tree {
	
	private BaseTreeCellRenderer _cellRenderer;
	
	/**
	 * Create a default vertical tree. 
	 */	
	InternalTree() {
		super();
		
		// Text is not wrapped to a fixed cell width, and no connecting lines are drawn.
		setCellWidthConstrained(false);
		setLinesDrawn(false);		
		
		_cellRenderer = new BaseTreeCellRenderer();
		setCellRenderer(_cellRenderer);
		
		// single selection mode
		getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

		// Use the application's own tree icons
		setTreeIcons(new BaseTreeIcons());
				
		// The root is hidden, so the top-level children appear as the first visible rows.
		setRootVisible(false);
		
		setScrollIntoViewUsed(false);
	}
	
	/**
	 * Set the max number of characters per line to display in the tree.
	 * @param textLimit The max number of characters per line to display 
	 *        in the tree.
	 */
	public void setTextLimit(int textLimit) {
		// Takes effect only for cells rendered after this call.
		_cellRenderer.setTextLimit(textLimit);
	}

	/**
	 * Public here so that the tree's keystroke listener can fire the tree's action.
	 */
	public void fireActionPerformed(ActionEvent e) {
		super.fireActionPerformed(e);
	}
}
