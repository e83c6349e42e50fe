/*
 * Builds the header cell of a table's row-selection column. When the table keeps selections across
 * pages, the cell holds a RowSelector menu with select and clear actions and optional row display
 * modes; otherwise it holds a plain checkbox that selects or clears every row. The cell listens to
 * either control and applies the choice to the BaseTable, and after a menu action it swaps in a
 * fresh menu. update() keeps visibility, checked state and a spacer for the table's search fields
 * in step with the table. The constructor calls it once, and later calls refresh the cell.
 */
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
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.RowDisplayMode;
import com.jalvolio.util.ResourcePath;

import echopointng.MenuItem;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;
import nextapp.echo2.app.layout.TableLayoutData;

public class SelectAllHeaderCell extends Column implements BaseActionListener{
    private BaseTable _table; 
    /**
     * Holds either a BaseCheckBox or a RowSelector, and every method branches on which one it is.
     * The constructor picks the kind, and later only another RowSelector can take the place of a
     * menu.
     */
    private Component _rowSelector;
    private Column _searchPlaceholder;
    /**
     * When true, the selector stays visible even if the table is not in multi-select mode.
     */
    private boolean _forceDisplayOfRowSelector = false;
    
    protected SelectAllHeaderCell(BaseTable table) {
        this(table, null);
    }
    
    protected SelectAllHeaderCell(BaseTable table, Message columnLabel) {
        this(table, columnLabel, false);
    }
    
    protected SelectAllHeaderCell(BaseTable table, Message columnLabel, boolean forceDisplayOfRowSelector) {
        _table = table;
        _forceDisplayOfRowSelector = forceDisplayOfRowSelector;
    	this.setStyleName("default");

    	if (table.shouldPreserveSelectionsAcrossPages()){
            _rowSelector = new RowSelector(this);
        }else{
            // The plain checkbox fills the row's height and reports its clicks to this cell.
            _rowSelector = new BaseCheckBox();
            ((BaseCheckBox)_rowSelector).setHeight(new Extent(100, Extent.PERCENT));
            ((BaseCheckBox)_rowSelector).addActionListener(this);
        }

    	// The selector is hidden in single-select mode unless display is forced; update() applies
    	// the same rule later.
    	if (!forceDisplayOfRowSelector && !table.isMultiSelectMode()){
            _rowSelector.setVisible(false);
        }

        SelectAllHeaderCellRow row = new SelectAllHeaderCellRow();
        RowLayoutData rld = new RowLayoutData();
        // The checkbox is placed to the west with a small top-left offset, while the menu is
        // centered with no insets.
        if (_rowSelector instanceof BaseCheckBox){
        	row.setAlignment(BaseAlignment.WEST);
        	rld.setInsets(new Insets(2, 3, 0, 0));
            rld.setAlignment(BaseAlignment.WEST);
        }else{
        	rld.setInsets(new Insets(0, 0, 0, 0));
            rld.setAlignment(BaseAlignment.CENTERED);
        }
        
        _rowSelector.setLayoutData(rld);
        row.add(_rowSelector);

        // An optional label sits to the right of the selector in the same row, in the table header
        // font and without wrapping.
        if (columnLabel != null){
            BaseLabel label = new BaseLabel(columnLabel);
            label.setFont(BaseFont.TABLE_HEADER);
            label.setHeight(new Extent(100, Extent.PERCENT));
            label.setLineWrap(false);
            
            rld = new RowLayoutData();
            rld.setInsets(new Insets(5, 3, 0, 0));
            rld.setAlignment(BaseAlignment.WEST);
            
            label.setLayoutData(rld);
            row.add(label);
        }
        
        ColumnLayoutData cld = new ColumnLayoutData();
        cld.setAlignment(BaseAlignment.CENTERED);
        cld.setHeight(new Extent(100, Extent.PERCENT));
        row.setLayoutData(cld);
        this.add(row);
        
        TableLayoutData tld = new TableLayoutData();
        tld.setInsets(new Insets(2, 0, 0, 0));
        tld.setAlignment(BaseAlignment.CENTERED);
        // The header background is a repeating image drawn from the table style resources.
        tld.setBackgroundImage(BackgroundImage.createRepeatingImage(BaseImage.getImage(ResourcePath.STYLE_IBM_TABLE, "columnHeader")));
        this.setLayoutData(tld);
        
        update();
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        if(_rowSelector instanceof BaseCheckBox) {
            BaseCheckBox cbx = (BaseCheckBox)_rowSelector;
            if (cbx.isSelected()){
                // With rows present, the whole range is selected: 25 rows give the interval 0 to
                // 24. If the table refuses, the box is unchecked again. With zero rows nothing
                // changes and the box stays checked.
                if (_table.getRowCount() > 0 && !_table.setSelectionInterval(0, _table.getRowCount()-1)){
                    cbx.setSelected(false);
                }
            }else{
                // If the table refuses to clear the selection, the box is checked again.
                if (!_table.clearSelection()){
                    cbx.setSelected(true);
                }
            }
        }else {
            // On the menu path the event source is the clicked menu item. Its Message is compared
            // by identity with the shared constants, so only those exact instances match. A
            // message that matches nothing still rebuilds the menu.
            BaseMenuItem mi = (BaseMenuItem)e.getSource();
            Message msg = mi.getMessage();
            if (msg == MessageCommon.SELECT_ALL_ROWS_ON_THIS_PAGE) {
                _table.selectAllRows(false);
            }
            else if (msg == MessageCommon.SELECT_ALL_ROWS_ON_ALL_PAGES) {
                _table.selectAllRows(true);
            }
            else if (msg == MessageCommon.CLEAR_SELECTIONS_ON_THIS_PAGE) {
                _table.clearSelection(false);
            }
            else if (msg == MessageCommon.CLEAR_SELECTIONS_ON_ALL_PAGES) {
                _table.clearSelection(true);
            }
            else if (msg == RowDisplayMode.SHOW_ALL.getDisplay()) {
                _table.setRowDisplayMode(RowDisplayMode.SHOW_ALL);
            }
            else if (msg == RowDisplayMode.SHOW_SELECTED.getDisplay()) {
                _table.setRowDisplayMode(RowDisplayMode.SHOW_SELECTED);
            }
            else if (msg == RowDisplayMode.SHOW_UNSELECTED.getDisplay()) {
                _table.setRowDisplayMode(RowDisplayMode.SHOW_UNSELECTED);
            }
            // The old menu is replaced by a new RowSelector in the same parent so its check marks
            // show the new display mode. The new one is centered but, unlike at construction, gets
            // no explicit insets.
            Component parent = _rowSelector.getParent();
            parent.remove(_rowSelector);
            _rowSelector = new RowSelector(this);
            RowLayoutData rld = new RowLayoutData();
            rld.setAlignment(BaseAlignment.CENTERED);
            _rowSelector.setLayoutData(rld);
            parent.add(_rowSelector);
        }
    }

    /**
     * Has no effect when the selector is a menu.
     */
    public void uncheckHeaderCheckBox() {
        if(_rowSelector instanceof BaseCheckBox) {
            ((BaseCheckBox)_rowSelector).setSelected(false);
        }
    }

    public void update() {
        if(!_forceDisplayOfRowSelector && !_table.isMultiSelectMode()){
            _rowSelector.setVisible(false);
        }else{
            _rowSelector.setVisible(true);
            if (_rowSelector instanceof BaseCheckBox){
                // The checkbox is only cleared here, when the table has no selection intervals. It
                // is never checked to match a selection that already exists.
                if (_table.getSelectionIntervals().size() == 0){
                    ((BaseCheckBox)_rowSelector).setSelected(false);
                }
            }else{
                ((RowSelector)_rowSelector).setSelectedItem(_table);
            }
        }
        if (_table.isSearchFieldsShowing()){
            // The spacer is created lazily on first need; after that it is only shown or hidden.
            if (_searchPlaceholder == null){
                _searchPlaceholder = new Column();
                ColumnLayoutData cld = new ColumnLayoutData();
                // The height is 22, or 25 when the current request comes from Internet Explorer.
                // The spacer is inserted at index 0 so it sits above the selector row.
                int height = 22;
                if (RequestContext.getInstance() != null && RequestContext.getInstance().isInternetExplorer()){
                    height += 3;
                }
                cld.setHeight(new Extent(height));
                _searchPlaceholder.setLayoutData(cld);
                this.add(_searchPlaceholder, 0);
            }else{
                _searchPlaceholder.setVisible(true);
            }
        }else if (_searchPlaceholder != null){
            _searchPlaceholder.setVisible(false);
        }
    }

    protected BaseTable getTable(){
        return _table;
    }

    /**
     * Tells whether an event means select-all. For the checkbox this is its checked state; for the
     * menu it is true only for the two select-all items.
     */
    protected boolean isSelectAllEvent(ActionEvent e){
        if (_rowSelector instanceof BaseCheckBox){
            return ((BaseCheckBox)_rowSelector).isSelected();
        }else{
            BaseMenuItem mi = (BaseMenuItem)e.getSource();
            Message msg = mi.getMessage();
            return (msg == MessageCommon.SELECT_ALL_ROWS_ON_THIS_PAGE || msg == MessageCommon.SELECT_ALL_ROWS_ON_ALL_PAGES);
        }
    }

    /**
     * A menu bar with one root menu. It always holds select and clear actions for the current
     * page, adds the all-page versions only when the table keeps selections across pages, and adds
     * display-mode items only when the table allows them.
     */
    private final static class RowSelector extends BaseMenuBar{
        private SelectAllHeaderCell _cell;
        private MenuItem _showAll;
        private MenuItem _showSelected;
        private MenuItem _showUnselected;

        private RowSelector(SelectAllHeaderCell cell) {
            super(false);
            _cell = cell;
            setBorder(new Border(0, Color.BLACK, Border.STYLE_NONE));
            setHeight(new Extent(30));
            // The root menu has an empty label and shows an icon instead.
            BaseMenu root = new BaseMenu(new Message(""), false, true);
            root.setHeight(new Extent(30));
            root.setKeepAlive(false);
            root.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "task"));
            add(root);
            // Action items carry a blank icon; display-mode items get none here and receive their
            // icons from setSelectedItem.
            addMenuItem(root, MessageCommon.SELECT_ALL_ROWS_ON_THIS_PAGE, cell, "blank");
            if (cell._table.shouldPreserveSelectionsAcrossPages()){
                addMenuItem(root, MessageCommon.SELECT_ALL_ROWS_ON_ALL_PAGES, cell, "blank");
            }
            addMenuItem(root, MessageCommon.CLEAR_SELECTIONS_ON_THIS_PAGE, cell, "blank");
            if (cell._table.shouldPreserveSelectionsAcrossPages()){
                addMenuItem(root, MessageCommon.CLEAR_SELECTIONS_ON_ALL_PAGES, cell, "blank");
            }
            // The three mode items are kept in fields so setSelectedItem can move the check icon.
            // They stay null when show options are off, and setSelectedItem returns early in that
            // case.
            if (cell._table.shouldDisplaySelectAllShowOptions()){
                root.addSeparator();
                _showAll = addMenuItem(root, RowDisplayMode.SHOW_ALL.getDisplay(), cell, null);
                _showSelected = addMenuItem(root, RowDisplayMode.SHOW_SELECTED.getDisplay(), cell, null);
                _showUnselected = addMenuItem(root, RowDisplayMode.SHOW_UNSELECTED.getDisplay(), cell, null);
                setSelectedItem(cell._table);
            }
        }

        private MenuItem addMenuItem(BaseMenu root, Message text, BaseActionListener listener, String iconName)
        {
            MenuItem mi = root.addMenuItem(text, listener);
            if (iconName != null){
                // The icon is loaded at a fixed 16 by 16 size.
                mi.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON.createPath(iconName), null, new Extent(16), new Extent(16)));
            }
            return mi;
        }

        private void setSelectedItem(BaseTable table){
            if (!table.shouldDisplaySelectAllShowOptions()){
                return;
            }
            // Exactly one mode item gets the check icon and the other two get a blank 16 by 16
            // icon. Any other mode changes nothing.
            switch (table.getRowDisplayMode()){
                case SHOW_ALL:
                    _showAll.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON.createPath("check")));
                    _showSelected.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON.createPath("blank"), null, new Extent(16), new Extent(16)));
                    _showUnselected.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON.createPath("blank"), null, new Extent(16), new Extent(16)));
                    break;
                case SHOW_SELECTED:
                    _showAll.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON.createPath("blank"), null, new Extent(16), new Extent(16)));
                    _showSelected.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON.createPath("check")));
                    _showUnselected.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON.createPath("blank"), null, new Extent(16), new Extent(16)));
                    break;
                case SHOW_UNSELECTED:
                    _showAll.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON.createPath("blank"), null, new Extent(16), new Extent(16)));
                    _showSelected.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON.createPath("blank"), null, new Extent(16), new Extent(16)));
                    _showUnselected.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON.createPath("check")));
                    break;
                default:
                    break;
            }
        }

        @Override
        public BaseMenuBar newInstance()
        {
            // A copy made here also becomes the cell's current selector, so later update() and
            // action calls work on the copy.
            RowSelector rowSelector = new RowSelector(_cell);
            _cell._rowSelector = rowSelector;
            return rowSelector;
        }
    }
}
