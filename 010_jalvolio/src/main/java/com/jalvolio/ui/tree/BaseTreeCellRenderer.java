/*
 * Renders each tree cell as a TreeCellLabel built from the node and the current text limit.
 * Selected cells also get a highlight background, the default text color and a bold font;
 * unselected cells keep the label's own look. The text and XHTML variants of the renderer
 * interface return null.
 */
package com.jalvolio.ui.tree;

import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;

import echopointng.Tree;
import echopointng.tree.TreeCellRenderer;
import echopointng.xhtml.XhtmlFragment;

import java.io.Serializable;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Label;

@SuppressWarnings("serial")
public class BaseTreeCellRenderer implements TreeCellRenderer, Serializable {
	
	/**
	 * Starts at -1 until setTextLimit is called, and is passed unchanged to every TreeCellLabel
	 * this renderer creates.
	 */
	private int _textLimit = -1;
	
	/**
	 * @param textLimit The max number of characters per line to
	 *        display in the tree.
	 */
	void setTextLimit(int textLimit) {
		_textLimit = textLimit;
	}	
	
	/**
	 * @see echopointng.tree.TreeCellRenderer#getTreeCellRendererComponent(echopointng.Tree,
	 *      Object, boolean, boolean, boolean)
	 */
	@Override
	public Component getTreeCellRendererComponent(Tree tree, Object value,
			boolean selected, boolean expanded, boolean leaf) {

		// The cast requires every node value to be an AbstractTreeNode; any other type throws
		// ClassCastException here.
		TreeCellLabel label = new TreeCellLabel((AbstractTreeNode) value, _textLimit);

		if (selected) {
			// The background is chosen by fallback: the label's own selected background first,
			// then its "selectedBackground" render property, then the default table-selection
			// color, so a non-null color is always set.
			Color bg = label.getSelectedBackground();

			if (bg == null) {
				bg = (Color) label.getRenderProperty("selectedBackground");
			}

			if (bg == null) {
				bg = BaseColor.TABLE_SELECTED_ROW;
			}
			label.setBackground(bg);

			Color fg = BaseColor.DEFAULT_TEXT;
			label.setForeground(fg);

			label.setFont(BaseFont.DEFAULT_BOLD);
		}

		return label;
	}

	@Override
	public Label getTreeCellRendererText(Tree tree, Object value,
			boolean selected, boolean expanded, boolean leaf) {
		return null;
	}

	@Override
	public XhtmlFragment getTreeCellRendererXhtml(Tree tree, Object value,
			boolean selected, boolean expanded, boolean leaf) {
		return null;
	}	
}
