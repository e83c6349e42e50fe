/*
 * Keeps one lazily created edit control per attribute for a table row, validates those controls
 * together and copies their values back into the row's cells. getControl builds a control through
 * the subclass's createControl on first request and caches it. validateControls and applyChanges
 * then work only on cached controls that are visible, editable FormControls, and setValue pushes
 * each cell write into the matching control as well.
 */
package com.jalvolio.ui.table;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.ui.form.control.FormControl;

import java.util.ArrayList;
import java.util.HashMap;

import nextapp.echo2.app.Component;

/**
 * An editable table row.
 */
public abstract class EditableTableRow
	extends BaseTableRow
{
	private BaseTable _table;
	private int _row;
	/**
	 * Filled only by getControl, so validateControls and applyChanges see just the attributes
	 * whose controls have already been requested; one control per attribute.
	 */
	private HashMap<Attribute, Component> _controlsByAttribute = new HashMap<Attribute, Component>();
	
	/**
	 * Constructor.
	 * 
	 * @param table table.
	 * @param row row.
	 */
	public EditableTableRow(BaseTable table, int row)
	{
		super(table);
		
		_table = table;
		_row = row;
	}

    @Override
    public void validateControls() throws ValidationException
    {
        // Every control is validated before anything is thrown, so the caller gets all reasons in
        // one ValidationException rather than only the first.
        ArrayList<Message> errors = new ArrayList<Message>();
        for (Attribute attribute : _controlsByAttribute.keySet())
        {
            Component control = _controlsByAttribute.get(attribute);
            if (control instanceof FormControl && control.isVisible() &&  ((FormControl)control).isEditable())
            {
                try
                {
                    ((FormControl)control).validateValue();
                }
                catch (ValidationException e)
                {
                    errors.addAll(e.getReasons());
                }
            }
        }
                
        if (!errors.isEmpty())
        {
            throw new ValidationException(errors);
        }
    }
    
    @Override
    public void applyChanges()
    {
        for (Attribute attribute : _controlsByAttribute.keySet())
        {
            Component control = _controlsByAttribute.get(attribute);
            if (control instanceof FormControl && control.isVisible() && ((FormControl)control).isEditable())
            {
                // The column is looked up from the table's attribute order, so the value lands in
                // the cell the control was built for; the overridden setValue then also writes it
                // back into the same control.
                int col = _table.getColumnIndex(attribute);
                this.setValue(col, ((FormControl)control).getValue());
            }
        }
    }
    
    @Override
    public Component getControl(Attribute attribute)
    {
        Component ctrl = _controlsByAttribute.get(attribute);
        if (ctrl == null)
        {
            ctrl = this.createControl(attribute);
            _controlsByAttribute.put(attribute, ctrl);
        }
        return ctrl;
    }
	
    @Override
    public BaseTable getTable()
    {
        return _table;
    }
    
    /**
     * Return the row index.
     * @return int
     */
    public int getRow()
    {
        return _row;
    }
    
    /**
     * @param row the row to set
     */
    public void setRow(int row)
    {
        _row = row;
    }
    
    @Override
	public void setValue(int col, Object value)
	{
    	// The row receives the value unchanged, Message included; only the copy passed on to the
    	// control is unwrapped to its untranslated text.
    	super.setValue(col, value);

    	if (value instanceof Message)
    	{
    		value = ((Message)value).getUnTranslatedText();
    	}

    	Attribute attribute = _table.getAttribute(col);
    	// getControl creates and caches the control if it does not exist yet, so writing a cell
    	// can build a control for an attribute not requested before.
    	Component ctrl = this.getControl(attribute);
    	if (ctrl instanceof FormControl)
    	{
    		((FormControl)ctrl).setValue(value);
    	}
    }

    /**
     * Create an editable control for the given attribute.
     * @param attribute attribute for which a control will be created.
     * @return a Component.
     */
	protected abstract Component createControl(Attribute attribute);
}
