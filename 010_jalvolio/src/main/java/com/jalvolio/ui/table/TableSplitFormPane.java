package com.jalvolio.ui.table;

import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.misc.BaseSplitPane;

/**
 * Implementation of BaseSplitPane specifically for a BaseTable and a BaseForm.
 * It's intended to be a convenience that reduces some repetitive code for
 * connecting a BaseTable's selection to a form.  In particular, this
 * component sets single-select mode on the table and listens to the table's selectionChanged
 * to update itself accordingly.
 * 
 */
public class TableSplitFormPane extends BaseSplitPane implements BaseTableListener {

	private BaseTable	_table;
	private BaseForm	_form;

	public TableSplitFormPane(BaseTable table, BaseForm form, int orientation, int separatorSize) {
		super(orientation, separatorSize);
		_table = table;
		_form = form;
		
		// Set to single-select so the form always has at most one object to show.
		_table.setMultiSelectMode(false);
		add(table);
		add(form);
		
		table.addListener(this);
	}

	public void selectionChanged(BaseTableEvent e) {
		BaseTable table = e.getTable();
		Persistent object = null;
		// With zero or several selected, the form is cleared by passing null.
		if (table.getSelectionCount() == 1) {
			object = _table.getSelectedObject();
			_form.setObject(object);
		} else {
			_form.setObject(null);
		}
	}
	
	protected void doSaveChanges() {
		// Throws whenever called; saving is not supported by this pane.
		throw new UnsupportedOperationException();
	}

	public void tableChanged(BaseTableEvent e) {
	}

	public void actionPerformed(BaseTableEvent e) {
	}

	public void tableStyleChanged(BaseTableEvent e) {
	}

	public void newObjectCreated(Persistent object) {
	}

}
