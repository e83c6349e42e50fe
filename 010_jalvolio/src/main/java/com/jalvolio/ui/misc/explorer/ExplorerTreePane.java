package com.jalvolio.ui.misc.explorer;

import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseSplitPane;
import com.jalvolio.ui.tree.BaseTree;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.SplitPaneLayoutData;

/**
 * Expanded, this pane shows the tree and the property sheet; collapsed, it shows only a thin
 * column, and the parent split is narrowed to 12 and made fixed.
 */
public class ExplorerTreePane extends BaseSplitPane {

	private BaseSplitPane _parentSplit;
	private BaseTree _tree;
	private ExplorerTreePaneIcon _expandCollapse;
	private boolean _expanded = true;
	private BaseSplitPane _childSplit;

	/**
	 * A split pane holding the expand/collapse icon and a child split pane
	 * that contains the {@link BaseTree} and a property sheet area. Collapsing
	 * and expanding this pane resizes the given parent split pane.
	 */
	public ExplorerTreePane(BaseSplitPane split, BaseTree tree) {
		super(ORIENTATION_VERTICAL_TOP_BOTTOM, 20);
		_parentSplit = split;
		this.setResizable(false);
		// A zero separator keeps the icon column and the content flush with no draggable gap.
		this.setSeparatorWidth(new Extent(0));

		_expandCollapse = new ExplorerTreePaneIcon();
		_expandCollapse.addActionListener(new BaseActionListener() {

			public void actionPerformed(ActionEvent e) {
				ExplorerTreePane.this.doExpandCollapse();
			}
		});
		this.add(_expandCollapse);

		// The sheet always goes in at index 0 and the tree ends up at index 1, so it sits below
		// the sheet.
		_childSplit = new BaseSplitPane(ORIENTATION_VERTICAL_BOTTOM_TOP);
		_childSplit.setSeparatorPosition(new Extent(0));
		_childSplit.setResizable(true);

		_tree = tree;

		SplitPaneLayoutData spld = new SplitPaneLayoutData();
		spld.setAlignment(BaseAlignment.NORTHWEST);
		_tree.setLayoutData(spld);
		_childSplit.add(_tree, 0);

		Column col = new Column();
		spld = new SplitPaneLayoutData();
		col.setLayoutData(spld);

		// An empty column stands in for the sheet, so that later replacements can always remove
		// index 0.
		_childSplit.add(col, 0);
		// Resizing is turned off only after both children are added; it stays off until a sheet is
		// set.
		_childSplit.setResizable(false);

		this.add(_childSplit);
	}

	/**
	 * Removes the existing {@code PropertySheet}.
	 */
	public void removePropertySheet() {
		_childSplit.setSeparatorPosition(new Extent(0));

		// If there are two children, remove the currently displayed sheet
		if (_childSplit.getComponentCount() > 1) {
			_childSplit.remove(0);
		}

		// The empty column keeps the two-child layout so that the tree stays at index 1.
		Column col = new Column();
		SplitPaneLayoutData spld = new SplitPaneLayoutData();
		col.setLayoutData(spld);
		_childSplit.add(col, 0);
	}

	/**
	 * Sets the {@code PropertySheet} shown together with the tree.
	 *
	 * @param propertySheet The property sheet
	 * @param propertySheetHeight The separator position of the split pane
	 * holding the tree and the {@code PropertySheet}.
	 */
	public void setPropertySheet(Component propertySheet, int propertySheetHeight) {

		// The separator is set before the swap, so the new sheet gets the requested height as soon
		// as it is shown.
		_childSplit.setSeparatorPosition(new Extent(propertySheetHeight));
		// If there are two children, remove the currently displayed sheet
		if (_childSplit.getComponentCount() > 1) {
			_childSplit.remove(0);
		}
		SplitPaneLayoutData spld = new SplitPaneLayoutData();
		spld.setInsets(new Insets(2, 0, 2, 0));
		propertySheet.setLayoutData(spld);
		_childSplit.add(propertySheet, 0);
	}

	public BaseTree getTree() {
		return _tree;
	}

	/**
	 * These methods do nothing when the pane is already in the requested state, because
	 * doExpandCollapse always toggles.
	 */
	public void setCollapsed() {
		if (_expanded) {
			this.doExpandCollapse();
		}
	}

	public void setExpanded() {
		if (!_expanded) {
			this.doExpandCollapse();
		}
	}

	/**
	 * Index 1 of this pane is either _childSplit or the placeholder column, so remove(1) swaps the
	 * content. _childSplit is kept, which means the tree and sheet survive a collapse. The
	 * separator is 12 when collapsed and 250 when expanded.
	 */
	private void doExpandCollapse() {

		if (_expanded) {
			_expandCollapse.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "right"));
			_parentSplit.setSeparatorPosition(new Extent(12));
			_parentSplit.setResizable(false);

			this.remove(1);
			Column col = new Column();
			SplitPaneLayoutData spld = new SplitPaneLayoutData();
			spld.setBackground(BaseColor.SPLIT_PANE_SEPARATOR);
			col.setLayoutData(spld);
			this.add(col);
		} else {
			_expandCollapse.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "left"));
			_parentSplit.setSeparatorPosition(new Extent(250));
			_parentSplit.setResizable(true);

			this.remove(1);
			this.add(_childSplit);
		}

		_expanded = !_expanded;
	}
}
