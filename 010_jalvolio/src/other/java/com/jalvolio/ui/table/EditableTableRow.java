/*
 * A table row that keeps its own map of controls per attribute and creates each one lazily through
 * the subclass's createControl. setValue stores the value in the row and pushes it into that
 * attribute's control. applyChanges copies control values back into the row. validateControls
 * gathers all validation failures before throwing.
 */
package com.jalvolio.ui.table;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.ui.form.control.FormControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import nextapp.echo2.app.Component;

public abstract class EditableTableRow extends BaseTableRow {

	private BaseTable _table;
	private int _row;
    /**
     * This map is separate from BaseTableRow's private map, so these overrides work regardless of
     * the table mode.
     */
    private HashMap<Attribute,Component> _controlsByAttribute = new HashMap<Attribute,Component>();
    
	public EditableTableRow(BaseTable table, int row) 
	{
		super(table);
		_table = table;
		_row = row;
	}

	public void validateControls() throws ValidationException
	{
        ArrayList<Message> errors = new ArrayList<Message>();
        for (Iterator<Attribute> i = _controlsByAttribute.keySet().iterator(); i.hasNext(); ) {
        	Attribute attribute = i.next();
        	Component control = (Component) _controlsByAttribute.get(attribute);
        	if (control instanceof FormControl && control.isVisible() && 
            	((FormControl)control).isEditable()) {
                try {
                    ((FormControl)control).validateValue();
                } catch (ValidationException e) {
                    errors.addAll(e.getReasons());
                }
        	}
        }
        // The reasons from every visible, editable control go into a single ValidationException.
        if (!errors.isEmpty()) 
            throw new ValidationException(errors);
	}
	
	public void applyChanges() 
	{
		for (Iterator<Attribute> i = _controlsByAttribute.keySet().iterator(); i.hasNext();) {
			Attribute attribute = i.next();
			Component control = (Component) _controlsByAttribute.get(attribute);
			if (control instanceof FormControl && control.isVisible() &&
				((FormControl)control).isEditable()) {
				int col = _table.getColumnIndex(attribute);
				// Null control values are copied as well, and setValue writes the value back into
				// the same control.
				this.setValue(col, ((FormControl)control).getValue());
			}
		}
	}
	
	 /**
     * @see com.jalvolio.ui.table.TableRow#getControl(com.jalvolio.metadata.Attribute)
     */
    public Component getControl(Attribute attribute)
    {
    	Component ctrl = _controlsByAttribute.get(attribute);
		if (ctrl == null) {
			ctrl = createControl(attribute);
    		_controlsByAttribute.put(attribute, ctrl);
    	}
    	return ctrl;
    }
    
	/**
	 * A null result is stored, but createControl is called again on the next lookup because get
	 * returns null.
	 */
	protected abstract Component createControl(Attribute attribute);
    
    protected BaseTable getTable()
    {
        return _table;
    }
    
    public int getRow() 
    {
    	return _row;
    }
    
    public void setRow(int row) 
    {
    	_row = row;
    }

	public void setValue(int col, Object value) 
	{
		// super.setValue turns a Message into its untranslated text and pads the row up to col;
		// the control gets the same converted value.
		super.setValue(col, value);
		if (value instanceof Message) 
			value = ((Message)value).getUnTranslatedText();
		Attribute attribute = _table.getAttribute(col);
		// getControl creates the control if it is missing, so every column that is set gets a
		// control; col must map to an attribute through _table.getAttribute.
		Component ctrl = this.getControl(attribute);
		if (ctrl instanceof FormControl)
			((FormControl)ctrl).setValue(value);
	}
}
