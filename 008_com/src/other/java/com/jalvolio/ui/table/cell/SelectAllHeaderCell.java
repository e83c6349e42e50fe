package com.jalvolio.ui.table.cell;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.image.BackgroundImage;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.menu.BaseMenu;
import com.jalvolio.ui.menu.BaseMenuBar;
import com.jalvolio.ui.menu.BaseMenuItem;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseCheckBox;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.RowDisplayMode;
import com.jalvolio.ui.util.RenderIdentifierUtil;
import com.jalvolio.util.ResourcePath;

import echopointng.MenuItem;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;
import nextapp.echo2.app.layout.TableLayoutData;

/**
 * This class is used to implement the select all checkbox and the table header.
 */
public class SelectAllHeaderCell extends Column implements BaseActionListener {
	private BaseTable _table;
	private Component _rowSelector;
	private Column _searchPlaceholder;
	private boolean _forceDisplayOfRowSelector = false;

	protected SelectAllHeaderCell(BaseTable table) {
		this(table, null);
	}

	protected SelectAllHeaderCell(BaseTable table, Message columnLabel) {
		this(table, columnLabel, false);
	}

	protected SelectAllHeaderCell(BaseTable table, Message columnLabel,
			boolean forceDisplayOfRowSelector) {
		_table = table;
		_forceDisplayOfRowSelector = forceDisplayOfRowSelector;

		setStyleName("default");

		// The selector kind is fixed here, but actionPerformed may replace a RowSelector with a
		// new one, so code must read _rowSelector each time rather than keep a reference to it.
		if (table.shouldPreserveSelectionsAcrossPages()) {
			_rowSelector = new RowSelector(this);
		} else {
			_rowSelector = new BaseCheckBox(Message.SELECT_ALL.getTranslatedText());
			((BaseCheckBox) _rowSelector).setHeight(new Extent(100, Extent.PERCENT));
			((BaseCheckBox) _rowSelector).addActionListener(this);
		}

		// Hide the row selector unless it is forced or the table is in
		// multi-select mode.
		if (!forceDisplayOfRowSelector && !table.isMultiSelectMode()) {
			_rowSelector.setVisible(false);
		}

		// Add the row selector to the header row.
		SelectAllHeaderCellRow row = new SelectAllHeaderCellRow();
		RowLayoutData rld = new RowLayoutData();

		// The checkbox sits to the west with a small inset, while the menu bar is centred with no
		// inset.
		if (_rowSelector instanceof BaseCheckBox) {
			row.setAlignment(BaseAlignment.WEST);
			rld.setInsets(new Insets(2, 3, 0, 0));
			rld.setAlignment(BaseAlignment.WEST);
		} else {
			rld.setInsets(new Insets(0, 0, 0, 0));
			rld.setAlignment(BaseAlignment.CENTERED);
		}

		_rowSelector.setLayoutData(rld);
		row.add(_rowSelector);

		// Add the column label and let the row selector refer to it.
		if (columnLabel != null) {
			BaseLabel l = new BaseLabel(columnLabel);
			l.setFont(BaseFont.TABLE_HEADER);
			l.setHeight(new Extent(100, Extent.PERCENT));
			l.setLineWrap(false);
			rld = new RowLayoutData();
			rld.setInsets(new Insets(5, 3, 0, 0));
			rld.setAlignment(BaseAlignment.WEST);
			l.setLayoutData(rld);
			row.add(l);

			// Done after the label is added to the row, so the row selector points at the label's
			// client id for assistive technology.
			_rowSelector.setElementAttribute("aria-describedby",
					RenderIdentifierUtil.getClientRenderId(l));
		}

		//WAI
		row.setElementAttribute("role", "columnheader");

		// Add the new row to this column.
		ColumnLayoutData cld = new ColumnLayoutData();
		cld.setAlignment(BaseAlignment.CENTERED);
		cld.setHeight(new Extent(100, Extent.PERCENT));
		row.setLayoutData(cld);
		add(row);

		TableLayoutData tld = new TableLayoutData();
		tld.setInsets(new Insets(2, 0, 0, 0));
		tld.setAlignment(BaseAlignment.CENTERED);
		tld.setBackgroundImage(BackgroundImage.createRepeatingImage(BaseImage.getImage(
				ResourcePath.STYLE_IBM_TABLE, "columnHeader")));
		setLayoutData(tld);

		// Runs update() once at the end of construction so that checkbox state and the search
		// placeholder match the table before the first render.
		update();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// With the checkbox, its new checked state is the request. If the table refuses the
		// change, the checkbox is set back so it never disagrees with the selection.
		if (_rowSelector instanceof BaseCheckBox) {
			BaseCheckBox cbx = (BaseCheckBox) _rowSelector;

			if (cbx.isSelected()) {
				// Select the whole range of rows. If the select was cancelled,
				// set the checkbox back to nothing selected.
				if (_table.getRowCount() > 0
						&& _table.setSelectionInterval(0, _table.getRowCount() - 1) == false) {
					cbx.setSelected(false);
				}
			} else {
				// Select nothing (deselect everything). If the deselect was
				// cancelled, set the checkbox back to checked.
				if (_table.clearSelection() == false) {
					cbx.setSelected(true);
				}
			}
		} else {
			// Otherwise the source must be a menu item from RowSelector. Items are matched by
			// Message identity (==), so they must be the same constants that were used to build
			// the menu.
			BaseMenuItem mi = (BaseMenuItem) e.getSource();
			Message msg = mi.getMessage();

			if (msg == MessageCommon.SELECT_ALL_ROWS_ON_THIS_PAGE) {
				_table.selectAllRows(false);
			} else if (msg == MessageCommon.SELECT_ALL_ROWS_ON_ALL_PAGES) {
				_table.selectAllRows(true);
			} else if (msg == MessageCommon.CLEAR_SELECTIONS_ON_THIS_PAGE) {
				_table.clearSelection(false);
			} else if (msg == MessageCommon.CLEAR_SELECTIONS_ON_ALL_PAGES) {
				_table.clearSelection(true);
			} else if (msg == RowDisplayMode.SHOW_ALL.getDisplay()) {
				_table.setRowDisplayMode(RowDisplayMode.SHOW_ALL);
			} else if (msg == RowDisplayMode.SHOW_SELECTED.getDisplay()) {
				_table.setRowDisplayMode(RowDisplayMode.SHOW_SELECTED);
			} else if (msg == RowDisplayMode.SHOW_UNSELECTED.getDisplay()) {
				_table.setRowDisplayMode(RowDisplayMode.SHOW_UNSELECTED);
			}

			// Replace old row menu with new one.
			Component parent = _rowSelector.getParent();
			parent.remove(_rowSelector);
			_rowSelector = new RowSelector(this);
			RowLayoutData rld = new RowLayoutData();
			rld.setAlignment(BaseAlignment.CENTERED);
			_rowSelector.setLayoutData(rld);
			parent.add(_rowSelector);
		}
	}

	public void uncheckHeaderCheckBox() {
		if (_rowSelector instanceof BaseCheckBox) {
			((BaseCheckBox) _rowSelector).setSelected(false);
		}
	}

	/**
	 * Updates this component to reflect the table's current settings. This method should be called
	 * before this component is rendered.
	 */
	public void update() {
		// Hide the row selector unless it is forced or the table is in
		// multi-select mode.
		if (!_forceDisplayOfRowSelector && !_table.isMultiSelectMode()) {
			_rowSelector.setVisible(false);
		} else {
			_rowSelector.setVisible(true);

			// Set select all properly
			if (_rowSelector instanceof BaseCheckBox) {
				// This only ever clears the checkbox, when nothing is selected. It never checks
				// it, so a full selection made elsewhere does not tick it.
				if (_table.getSelectionIntervals().size() == 0) {
					((BaseCheckBox) _rowSelector).setSelected(false);
				}
			} else {
				((RowSelector) _rowSelector).setSelectedItem(_table);
			}
		}

		if (_table.isSearchFieldsShowing()) {
			// The placeholder is created once, at index 0, the first time search fields show.
			// After that it is only shown or hidden, which keeps header height in line with the
			// search row.
			if (_searchPlaceholder == null) {
				// Allows for space for the search fields when the fields are
				// toggled on.
				_searchPlaceholder = new Column();
				ColumnLayoutData cld = new ColumnLayoutData();
				// Placeholder height is 22 px, or 25 px when the request comes from Internet
				// Explorer. With no RequestContext, 22 is used.
				int height = 22;
				if (RequestContext.getInstance() != null
						&& RequestContext.getInstance().isInternetExplorer()) {
					height += 3;
				}
				cld.setHeight(new Extent(height));
				_searchPlaceholder.setLayoutData(cld);
				add(_searchPlaceholder, 0);
			} else {
				_searchPlaceholder.setVisible(true);
			}
		} else if (_searchPlaceholder != null) {
			_searchPlaceholder.setVisible(false);
		}
	}

	/**
	 * Returns the table this header cell is associated with.
	 * 
	 * @return the table this header cell is associated with
	 */
	protected BaseTable getTable() {
		return _table;
	}

	/**
	 * Determines if the given event is the principal select all action.
	 * 
	 * @param e
	 *            the event to process
	 * @return true if the event is the principal select all action for the table.
	 */
	protected boolean isSelectAllEvent(ActionEvent e) {
		// With the checkbox, its checked state decides the result and the event is not read. With
		// the menu, only the two "select all rows" items count.
		if (_rowSelector instanceof BaseCheckBox) {
			return ((BaseCheckBox) _rowSelector).isSelected();
		}

		BaseMenuItem mi = (BaseMenuItem) e.getSource();
		Message msg = mi.getMessage();
		if ((msg == MessageCommon.SELECT_ALL_ROWS_ON_THIS_PAGE)
				|| (msg == MessageCommon.SELECT_ALL_ROWS_ON_ALL_PAGES)) {
			return true;
		}

		return false;
	}

	/**
	 * Menu-bar form of the row selector. Items go to the listener cell. The "all pages" items
	 * appear only when selections are kept across pages.
	 */
	private static final class RowSelector extends BaseMenuBar {

		private SelectAllHeaderCell _cell;
		private MenuItem _showAll;
		private MenuItem _showSelected;
		private MenuItem _showUnselected;

		private RowSelector(SelectAllHeaderCell cell) {
			super(false);
			_cell = cell;
			setBorder(new Border(0, BaseColor.DEFAULT_BLACK, Border.STYLE_NONE));
			setHeight(new Extent(30));

			// Standard select all/clear all row stuff
			BaseMenu root = new BaseMenu(new Message(""), false, true);
			root.setHeight(new Extent(30));
			root.setKeepAlive(false);
			root.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "task"));
			this.add(root);

			addMenuItem(root, MessageCommon.SELECT_ALL_ROWS_ON_THIS_PAGE, cell, "blank");

			if (cell._table.shouldPreserveSelectionsAcrossPages()) {
				addMenuItem(root, MessageCommon.SELECT_ALL_ROWS_ON_ALL_PAGES, cell, "blank");
			}

			addMenuItem(root, MessageCommon.CLEAR_SELECTIONS_ON_THIS_PAGE, cell, "blank");

			if (cell._table.shouldPreserveSelectionsAcrossPages()) {
				addMenuItem(root, MessageCommon.CLEAR_SELECTIONS_ON_ALL_PAGES, cell, "blank");
			}

			if (cell._table.shouldDisplaySelectAllShowOptions()) {
				// Mode menu options
				root.addSeparator();

				_showAll = addMenuItem(root, RowDisplayMode.SHOW_ALL.getDisplay(), cell, null);
				_showSelected = addMenuItem(root, RowDisplayMode.SHOW_SELECTED.getDisplay(), cell,
						null);
				_showUnselected = addMenuItem(root, RowDisplayMode.SHOW_UNSELECTED.getDisplay(),
						cell, null);

				// The show-mode fields are set only inside this block. setSelectedItem returns
				// early under the same condition, so it never reaches them while they are null.
				setSelectedItem(cell._table);
			}
		}

		private MenuItem addMenuItem(BaseMenu root, Message text, BaseActionListener listener,
				String iconName) {
			MenuItem mi = root.addMenuItem(text, listener);
			if (iconName != null) {
				// Icons are forced to 16x16 so blank and real icons line up in the menu.
				mi.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON.createPath(iconName), null,
						new Extent(16), new Extent(16)));
			}
			return mi;
		}

		private void setSelectedItem(BaseTable table) {
			if (!table.shouldDisplaySelectAllShowOptions()) {
				return;
			}

			// Check the current display mode and blank the other options.
			switch (table.getRowDisplayMode()) {
			case SHOW_ALL:
				_showAll.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON.createPath("check")));
				_showSelected.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON
						.createPath("blank"), null, new Extent(16), new Extent(16)));
				_showUnselected.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON
						.createPath("blank"), null, new Extent(16), new Extent(16)));
				break;

			case SHOW_SELECTED:
				_showAll.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON.createPath("blank"),
						null, new Extent(16), new Extent(16)));
				_showSelected
						.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON.createPath("check")));
				_showUnselected.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON
						.createPath("blank"), null, new Extent(16), new Extent(16)));
				break;

			case SHOW_UNSELECTED:
				_showAll.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON.createPath("blank"),
						null, new Extent(16), new Extent(16)));
				_showSelected.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON
						.createPath("blank"), null, new Extent(16), new Extent(16)));
				_showUnselected.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON
						.createPath("check")));
				break;

			default:
				break;
			}
		}

		/**
		 * @see com.jalvolio.ui.menu.BaseMenuBar#newInstance()
		 */
		@Override
		public BaseMenuBar newInstance() {
			// Replace old row menu with new one.
			RowSelector rowSelector = new RowSelector(_cell);
			_cell._rowSelector = rowSelector;
			return rowSelector;
		}

	}
}
