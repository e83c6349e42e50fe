/*
 * Builds a form control where the user picks persistent objects from a paged, searchable table and
 * moves them into a list box, which holds the control's value. The constructor only sizes a
 * three-column grid. The table, the '>' and '<' buttons and the list are built once, on the first
 * switch to EDIT mode, and they fill the grid's columns in that order. Subclasses supply the query
 * behind the table. Selection changes in either widget call resetEnablement, which keeps each
 * button enabled only while its source has a selection. getControlValue and setControlValue read
 * and write the list model, so setMode(EDIT) must run before either is used.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.RowSelectionAction;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseGrid;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.BaseListBox;
import com.jalvolio.ui.misc.Hyperlink;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.table.BaseTableListener;
import com.jalvolio.ui.table.TableRowInterval;
import com.jalvolio.ui.table.cell.DefaultTableCellProvider;
import com.jalvolio.ui.table.cell.HyperlinkTableCell;

import echopointng.ContainerEx;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.GridLayoutData;
import nextapp.echo2.app.list.DefaultListModel;
import nextapp.echo2.app.list.ListSelectionModel;

public abstract class HighVolumeAddRemoveControl extends FormControl {

	
	
	/**
	 * Stays null until the first switch to EDIT mode, and setMode also uses it as the "already
	 * built" flag.
	 */
	private BaseTable _chooseFrom;
	private BaseListBox _list;
	private BaseButton _add;
	private BaseButton _remove;

	public HighVolumeAddRemoveControl(Message label, boolean required) {
		super(ControlType.ADD_REMOVE_TABLES, new BaseGrid(3), label, required);
		// Column 0 (the choose-from table) is given no width here, while column 1 (buttons, 30)
		// and column 2 (list, 250) are fixed.
		BaseGrid grid = (BaseGrid) getControl();
		grid.setColumnWidth(1, new Extent(30));
		grid.setColumnWidth(2, new Extent(250));
		
		grid.setHeight(new Extent(250));
	}
	
	@Override
	public void setMode(FormMode mode) {
		// The widgets are created lazily and only once, so later switches back to EDIT reuse them
		// and keep the list contents.
		if (mode == FormMode.EDIT &&
			_chooseFrom == null ) {
			BaseGrid grid = (BaseGrid) getControl();
	
			ObjectQuery<? extends Persistent> query = createChooseFromQuery();
			
			_chooseFrom = createChooseFromTable(query);
			_chooseFrom.addListener(new BaseTableListener() {
				public void newObjectCreated(Persistent object) {}
				
				public void tableChanged(BaseTableEvent e) {}
	
				public void actionPerformed(BaseTableEvent e) {}
	
				// Only selection changes matter here; they drive the '>' button's enablement.
				public void selectionChanged(BaseTableEvent e) {
					doChooseFromSelectionChanged();
				}
	
				public void tableStyleChanged(BaseTableEvent e) {}
	
			});
			
			ContainerEx chooseFromContainer = new ContainerEx();
			chooseFromContainer.setBorder(new Border(1, BaseColor.JALVOLIO_BLUE, Border.STYLE_SOLID));
			chooseFromContainer.setBackground(Color.WHITE);
			chooseFromContainer.setHeight(new Extent(217));
			chooseFromContainer.add(_chooseFrom);
			GridLayoutData gld = new GridLayoutData();
			gld.setAlignment(BaseAlignment.NORTHWEST);
			chooseFromContainer.setLayoutData(gld);
			
			
			// Children are added in grid order: table, then buttons, then list, one per column of
			// the three-column grid.
			grid.add(chooseFromContainer);
	
			Column buttons = createButtonColumn();
			gld = new GridLayoutData();
			gld.setAlignment(BaseAlignment.NORTH);
			gld.setInsets(new Insets(10,80,10,0));
			buttons.setLayoutData(gld);
			grid.add(buttons);
	
			Column listCol = new Column();
			// The heading is built from the queried type's plural name followed by a colon.
			BaseLabel l = new BaseLabel(Message.SELECTED_OBJECTS.args(query.getFrom().getPlural()).append(":"));
			l.setFont(BaseFont.DEFAULT_BOLD);
			ColumnLayoutData cld = new ColumnLayoutData();
			cld.setAlignment(BaseAlignment.WEST);
			cld.setInsets(new Insets(0,0,0,5));
			l.setLayoutData(cld);
			listCol.add(l);
			
	
			_list = new BaseListBox();
			// Multiple selection lets several entries be removed at once.
			_list.setSelectionMode(ListSelectionModel.MULTIPLE_SELECTION);
			_list.setHeight(new Extent(200));
			_list.setWidth(new Extent(200));
			listCol.add(_list);
			
			gld = new GridLayoutData();
			gld.setAlignment(BaseAlignment.NORTHEAST);
			listCol.setLayoutData(gld);
			grid.add(listCol);
	
			// A list action updates the '<' button's enablement.
			_list.addActionListener(new BaseActionListener() {
	
				public void actionPerformed(ActionEvent e) {
					doListSelectionChanged();
				}});
			
				
		}
		// The parent's mode handling runs only after the edit widgets exist.
		super.setMode(mode);
	}
	
	

	
	private void doChooseFromSelectionChanged() {
		resetEnablement();
	}

	private void doListSelectionChanged() {
		resetEnablement();
	}
	
	private void resetEnablement() {
		// Both buttons are recomputed on every call, and each depends only on the selection in its
		// own source widget.
		if (_chooseFrom.getSelectionCount() > 0) {
			_add.setEnabled(true);
		} else {
			_add.setEnabled(false);
		}
		
		if (_list.getSelectedIndices().length > 0) {
			_remove.setEnabled(true);
		} else {
			_remove.setEnabled(false);
		}
	}

	private Column createButtonColumn() {
		Column col = new Column();

		_add = new BaseButton(new Message(">"));
		_add.setWidth(new Extent(20));
		// Both buttons start disabled until something is selected.
		_add.setEnabled(false);
		_add.addActionListener(new BaseActionListener() {

			public void actionPerformed(ActionEvent e) {
				doAdd();
			}
			
		});
		col.add(_add);
		
		_remove = new BaseButton(new Message("<"));
		_remove.setWidth(new Extent(20));
		_remove.setEnabled(false);
		ColumnLayoutData cld = new ColumnLayoutData();
		cld.setInsets(new Insets(0,10,0,0));
		_remove.setLayoutData(cld);
		_remove.addActionListener(new BaseActionListener() {

			public void actionPerformed(ActionEvent e) {
				doRemove();
			}
			
		});
		col.add(_remove);
		
		return col;
	}

	
	protected abstract ObjectQuery<? extends Persistent> createChooseFromQuery();

	protected BaseTable createChooseFromTable(ObjectQuery<? extends Persistent> chooseFromQuery)
	{
		// Creates the table from the query's type, then removes its action bar, options and
		// advanced-search link so that it serves only as a picker. Query and table both get a page
		// size of 5, with at most 5 page links.
		BaseTable chooseFrom = chooseFromQuery.getFrom().createDefaultTable();
		chooseFrom.setCellProvider(new MyTableCellProvider(chooseFrom));
		chooseFrom.setRowLevelSecurity(chooseFromQuery);
		chooseFromQuery.setPageSize(5);
		chooseFrom.setPageSize(5);
		chooseFrom.setMaxPageLinks(5);
		chooseFrom.removeAllDataActions();
		chooseFrom.setActionBarVisible(false);
		chooseFrom.setAdvanceSearchLinkVisible(false);
		chooseFrom.setOptionsVisible(false);
		// Clicking a row only selects it and triggers no other row action.
		chooseFrom.setRowSelectionAction(RowSelectionAction.JUST_SELECT);
		chooseFrom.reset();
		chooseFrom.showSearchFields();
		chooseFrom.setShouldDisplaySelectAllShowOptions(false);

		return chooseFrom;
	}

	
	@Override
	protected Object getControlValue() {

		// Returns a new list of the list-model entries, in their display order; an empty model
		// gives an empty list.
		List value = new ArrayList();
		DefaultListModel listModel = (DefaultListModel) _list.getModel();
		int numItems = listModel.size();
		for (int i = 0; i < numItems; i++)
			value.add(listModel.get(i));
		
		return value;
	}

	@Override
	public Extent getWidth() {
		return null;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void setControlValue(Object value) {
		DefaultListModel listModel = (DefaultListModel) _list.getModel();
		// Any earlier contents are cleared first, so null leaves the list empty, while a value
		// that is not a Collection throws IllegalArgumentException.
		listModel.removeAll();

		if (value != null)
		{
			if (!(value instanceof Collection))
				throw new IllegalArgumentException();
			
			for (Object o : (Collection) value)
				listModel.add(o);
		}
		
		// The enablement is refreshed because replacing the model can leave the list with no
		// selection.
		resetEnablement();
	}

	@Override
	public void setWidth(Extent width) {
	}

    private void doAdd()
    {
    	List<Persistent> selectedObjects = new ArrayList<Persistent>();
    	
    	// Without cross-page selection, the selected rows on the current page are collected and
    	// then taken out of the table. With it, the table reports its selected objects and no rows
    	// are removed.
    	if (!_chooseFrom.shouldPreserveSelectionsAcrossPages()) {
    		
    		for (TableRowInterval interval : _chooseFrom.getSelectionIntervals()) {
    			int firstRow = interval.getFirstRow();
    			int lastRow = interval.getLastRow();
    			for (int i = firstRow; i <= lastRow; i++) {
    				// An interval may span rows that are not selected, so each row is checked on
    				// its own.
    				if (_chooseFrom.isSelected(i))
    					selectedObjects.add(_chooseFrom.getObject(i));
    			}
    		}
    		
    		// The rows are removed after they are collected, while the interval indices still
    		// match the objects read.
    		_chooseFrom.removeRows(_chooseFrom.getSelectionIntervals());
    		
    	} else {
    		selectedObjects = _chooseFrom.getSelectedObjects();
    	}
    	
        _chooseFrom.clearSelection();
        
        DefaultListModel listModel = (DefaultListModel) _list.getModel();
        for (Persistent object : selectedObjects) {
        	// Removing before adding prevents duplicates and moves an object that is already
        	// present to the end. For example, adding B to [A, B] gives [A] and then [A, B].
        	listModel.remove(object);
    		listModel.add(object);
        }
    	resetEnablement();
    }
    
    
    private void doRemove()
    {
        Object[] selectedValues = _list.getSelectedValues();
        DefaultListModel listModel = (DefaultListModel) _list.getModel();
        for (Object selectedValue : selectedValues)
            listModel.remove(selectedValue);

        // The selection is cleared so the '<' button is disabled once the chosen entries are gone.
        _list.getSelectionModel().clearSelection();

        resetEnablement();
    }

    
    private static final class MyTableCellProvider extends DefaultTableCellProvider
	{
		private MyTableCellProvider(BaseTable table)
		{
			super(table);
		}
	
		public Component createTableCell(BaseTable table, int row, Attribute attribute)
		{
			Component cell = super.createTableCell(table, row, attribute);
			// Link cells in the picker table are disabled, so rows can be selected but their links
			// cannot be followed.
			if (cell instanceof Hyperlink || cell instanceof HyperlinkTableCell)
			{
				cell.setEnabled(false);	
			}

			return cell;
		}
	}
}
