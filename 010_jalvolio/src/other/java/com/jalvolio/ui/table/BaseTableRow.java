package com.jalvolio.ui.table;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.TextAreaControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import nextapp.echo2.app.Component;

/**
 * This class extends TableRow and allows for a set of column values be defined.
 */
public class BaseTableRow extends TableRow
{
	/**
	 * The list of values for all the displayed columns
	 */
	private ArrayList<Object> _columnValues = new ArrayList<Object>();

	/**
	 * Flag to indicates whether the row is modified
	 */
	private boolean _modified = false;

    /**
     * The current table mode
     */
    private TableMode _tableMode = null;

    /**
     * The editable controls created for each Attribute
     */
    private HashMap<Attribute,Component> _controlsByAttribute = new HashMap<Attribute,Component>();

	/**
	 * Create a new TableRow to the specified BaseTable object.
	 *
	 * @param table
	 * 		The table which this row belong to.
	 */
	public BaseTableRow(BaseTable table)
	{
		// With a null value list the row starts with no columns. Calling getValue before setValue
		// or addValue throws IndexOutOfBoundsException.
		this(table, null);
	}

	/**
	 * Create a new TableRow to the specified BaseTable object.
	 *
	 * @param table
	 * 		The table which this row belong to.
	 *
	 * @param values
     * 		The list of values for all the displayed columns
	 */
	public BaseTableRow(BaseTable table, ArrayList<?> values)
	{
		super(table);
		if (values != null)
	 		_columnValues.addAll(values);

        // Runs after the values are copied. The first call moves from a null mode, so neither
        // reset branch fires and the control map stays as the field initialiser made it.
        setTableMode(table.getMode());
    }

	/**
	 * Add a new value to the last column in this row.
	 *
	 * @param value
	 * 	 	The value to add to the last column in this row.
	 */
	public void addValue(Object value)
	{
		_columnValues.add(value);
	}

	/**
	 * @see com.jalvolio.ui.table.TableRow#getFormattedValue(int)
	 */
	public String getFormattedValue(int col)
	{
		Object value = getValue(col);
		if (value == null) {
			// Null cells show the table's per-column null text instead of an empty string.
			return getTable().getNullText(col).getTranslatedText();
		}
		if (value instanceof String)
			return(String) value;
		if (value instanceof Message)
			return ((Message) value).getTranslatedText();
		return value.toString();
	}

	/**
	 * @see com.jalvolio.ui.table.TableRow#getValue(int)
	 */
	public Object getValue(int col)
	{
			return _columnValues.get(col);
	}

	/**
	 * @see com.jalvolio.ui.table.TableRow#setValue(int, Object)
	 */
	public void setValue(int col, Object value)
	{        
		// Messages are kept as their untranslated text, so getFormattedValue later returns that
		// raw text as a String and does not translate it.
		if (value instanceof Message) 
			value = ((Message)value).getUnTranslatedText();
		// Setting column 3 on an empty row stores null, null, null and then the value, which keeps
		// indexes aligned with the table's columns.
		_columnValues.ensureCapacity(col+1);
		// pad the row so that the column exists
		while (_columnValues.size() <= col)
			_columnValues.add(null);
		_columnValues.set(col, value);
	}

	/**
	 * Indicates whether the row is modified
	 * 
	 * @return true/false
	 */
	public boolean isModified()
	{
		return _modified;
	}

	/** 
     * @param modified 
     *		flag indicates whether the row is
     *		modified or not
     */
    public void setModified(boolean modified)
	{
		_modified = modified;
	}
    
    /**
     * @see com.jalvolio.ui.table.TableRow#setTableMode(com.jalvolio.ui.table.TableMode)
     */
    public void setTableMode(TableMode tableMode)
    {
        // If we're switching from FORM_VIEW to FORM_EDIT we need to reset controls
        // If we're switching from FORM_EDIT to FORM_VIEW destroy any controls
        // which may have been created.
        if (_tableMode == TableMode.FORM_VIEW && tableMode == TableMode.FORM_EDIT) {
            // reset controls when switching modes
            _controlsByAttribute = new HashMap<Attribute,Component>();
        } else if (_tableMode == TableMode.FORM_EDIT && tableMode == TableMode.FORM_VIEW) {
           // reset controls once finished editing
            _controlsByAttribute = null;
        }
        // Moving from FORM_EDIT to FORM_VIEW leaves the map null. getControl, validateControls and
        // applyChanges only touch the map in FORM_EDIT, and moving back through FORM_VIEW to
        // FORM_EDIT creates a new one.
        _tableMode = tableMode;
    }
    
    /**
     * @see com.jalvolio.ui.table.TableRow#getControl(com.jalvolio.metadata.Attribute)
     */
    public Component getControl(Attribute attribute)
    {
        // Key attributes and non-editable attributes never get a control. In those cases, or
        // outside FORM_EDIT, null is returned.
        if (_tableMode == TableMode.FORM_EDIT && attribute.isEditable() && !attribute.isPartOfKey()) {
            FormControl ctrl = (FormControl)_controlsByAttribute.get(attribute);
            if (ctrl == null) {
                // Get default control for Attribute
                ctrl = attribute.createDefaultControl();
				// Text areas are swapped for a single-line field so the editor fits inside one
				// table cell.
				if (ctrl instanceof TextAreaControl) {
					TextAreaControl textAreaControl = (TextAreaControl)ctrl;
					ctrl = textAreaControl.createTextFieldControl();
				}
                // Initialise the control with the row's current value
                int col = getTable().getColumnIndex(attribute);
                Object value = getValue(col);
                // Seeded once from the cell when the control is created. Later setValue calls on
                // this row do not reach a cached control.
                ctrl.setValue(value);
                ctrl.setMode(FormMode.EDIT);
                _controlsByAttribute.put(attribute, ctrl);
            }
            return ctrl;
        } else {
            return null;
        }
    }
    
    /**
     * @see com.jalvolio.ui.table.TableRow#validateControls()
     */
    public void validateControls() throws ValidationException
    {
        if (_tableMode == TableMode.FORM_EDIT) {
            ArrayList<Message> errors = new ArrayList<Message>();
            for (Iterator<Attribute> i = _controlsByAttribute.keySet().iterator(); i.hasNext(); ) {
                Attribute attribute = i.next();
                Component control = (Component) _controlsByAttribute.get(attribute);
                if (control instanceof FormControl && control.isVisible() &&
                	((FormControl)control).isEditable()) {
	                try {
	                    ((FormControl)control).validateValue();
	                } catch (ValidationException e) {
                        // Collects the reasons from every failing control, so one exception
                        // reports all errors rather than just the first.
                        errors.addAll(e.getReasons());
	                }
                }
            }
            if (!errors.isEmpty()) 
                throw new ValidationException(errors);
        }
    }
    
    
    /**
     * @see com.jalvolio.ui.table.TableRow#applyChanges()
     */
    public void applyChanges()
    {
        if (_tableMode == TableMode.FORM_EDIT) {
            // apply changes before closing edit mode
            for (Iterator<Attribute> i = _controlsByAttribute.keySet().iterator(); i.hasNext();) {
                Attribute attribute = i.next();
                int col = getTable().getColumnIndex(attribute);
                FormControl control = (FormControl) _controlsByAttribute.get(attribute);
                if (control.isVisible() && control.isEditable()) {
                	// null values are not applied
                	if (control.getValue() != null) {
                		Object value = control.getValue();
                		setValue(col, value);
                	}
                }
            }
        }
    }

	/**
	 * @see com.jalvolio.ui.table.TableRow#saveOrUpdate()
	 */
	public void saveOrUpdate() throws PersistenceException
	{
		// Do nothing
	}

    /**
     * Resets the column value list
     */
    protected void resetColumnValues()
	{
		// Replaces the list with a new one instead of clearing it, so any list handed in earlier
		// through the constructor is unaffected.
		_columnValues = new ArrayList<Object>();
	}
}
