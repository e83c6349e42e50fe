/*
 * Wraps a BaseTable so it can sit in a form at full width. Values pushed into the control become
 * the table's objects, and validation and applyChanges are forwarded to the table. Reading the
 * value back or attaching action listeners throws UnsupportedOperationException.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.DefaultObjectList;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PagedObjectList;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.table.BaseTable;

import java.util.ArrayList;
import java.util.Set;

import nextapp.echo2.app.Extent;

/**
 * FormControl that acts as an adapter for the BaseTable class.  This allows tables to be
 * added to forms.
 */
public class TableControl extends FormControl {

	private BaseTable _table;

	public TableControl(BaseTable table, Message label, boolean visible) {
		super(ControlType.TABLE, table, label, visible);
		_table = table;
		setFullWidth(true);
	}
	
	public BaseTable getTable() {
		return _table;
	}

	public void validateValue() throws ValidationException {
		validateValue(false);
	}
	
	/**
	 * The skip flag is ignored; the table validates its own controls.
	 */
	public void validateValue(boolean skipRequiredFieldsValidation) throws ValidationException {
		_table.validateControls();
	}

	/**
	 * null resets the table. PagedObjectList is tested before the general ObjectList branch, so it
	 * is rejected there. A Set is copied into a list in its iteration order, and anything else
	 * throws IllegalArgumentException.
	 */
	protected void setControlValue(Object value) {
		if (value == null){
			_table.reset();
		} else if (value instanceof PagedObjectList) {
			throw new IllegalArgumentException("PagedList is not supported yet by TableControl!"); 
		} else if (value instanceof ObjectList){
			_table.setObjects((ObjectList<?>) value);
		} else if (value instanceof Set){
			ObjectList<Persistent> objects = new DefaultObjectList<Persistent>(new ArrayList<Persistent>((Set<? extends Persistent>) value));
			_table.setObjects(objects);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Values flow only into the table, so data has to be read from the table obtained through
	 * getTable.
	 */
	protected Object getControlValue() {
		throw new UnsupportedOperationException();
	}
	
	public void setWidth(Extent width){
		// NOOP: width is not supported on tables
	}

	/**
	 * Always null, since no width is stored.
	 */
	public Extent getWidth(){
		return null;
	}
		
	public void addActionListener(BaseActionListener l){
		throw new UnsupportedOperationException();
	}
	
	public void removeActionListener(BaseActionListener l){
		throw new UnsupportedOperationException();
	}
	
	 public void applyChanges() {
		 _table.applyChanges();
	 }
}
