/*
 * Stores one table row's values by column position and turns them into display text. When the row
 * is in form-edit mode, getControl lazily builds and caches an edit control for each editable,
 * non-key attribute, seeded from the row's value. validateControls then checks those controls, and
 * applyChanges copies their values back through setValue. The three edit methods do nothing, or
 * return null, outside form-edit mode. setTableMode recreates or clears the control map they share
 * when the row switches between view and edit.
 */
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

import nextapp.echo2.app.Component;

public class BaseTableRow extends TableRow
{
    /**
     * Values indexed by column position; may hold nulls where setValue padded the list.
     */
    private ArrayList<Object> _columnValues = new ArrayList<Object>();

    private boolean _modified = false;

    /**
     * Starts null, so the constructor's setTableMode call never resets the control map.
     */
    private TableMode _tableMode = null;
    /**
     * Replaced with an empty map on a view-to-edit switch and set to null on an edit-to-view
     * switch.
     */
    private HashMap<Attribute,Component> _controlsByAttribute = new HashMap<Attribute,Component>();

    public BaseTableRow(BaseTable table)
    {
        this(table, null);
    }

    public BaseTableRow(BaseTable table, ArrayList<?> values)
    {
        super(table);
        if (values != null)
            _columnValues.addAll(values);
        setTableMode(table.getMode());
    }

    public void addValue(Object value)
    {
        _columnValues.add(value);
    }

    /*
     * (non-Javadoc)
     * @see com.jalvolio.ui.table.TableRow#getFormattedValue(int)
     */
    @Override
    public String getFormattedValue(int column)
    {
        // Resolves display text in order: a null uses the table's null text for the column, a
        // String is returned as is, a Message is translated, and anything else uses toString.
        Object value = getValue(column);

        if (value == null)
            return getTable().getNullText(column).getTranslatedText();

        if (value instanceof String)
            return (String)value;

        if (value instanceof Message)
            return ((Message)value).getTranslatedText();

        return value.toString();
    }

    /*
     * (non-Javadoc)
     * @see com.jalvolio.ui.table.TableRow#getValue(int)
     */
    @Override
    public Object getValue(int column)
    {
        // Throws IndexOutOfBoundsException when the column is at or beyond the number of stored
        // values.
        return _columnValues.get(column);
    }

    /*
     * (non-Javadoc)
     * @see com.jalvolio.ui.table.TableRow#setValue(int, java.lang.Object)
     */
    @Override
    public void setValue(int column, Object value)
    {
        // Messages are stored as their untranslated text, so getFormattedValue later returns that
        // String as is rather than translating it.
        if (value instanceof Message)
            value = ((Message)value).getUnTranslatedText();

        // For example, with two stored values, setValue(4, x) appends nulls at 2, 3 and 4, then
        // replaces index 4 with x.
        _columnValues.ensureCapacity(column + 1);
        // pad with nulls so the column index exists
        while (_columnValues.size() <= column)
            _columnValues.add(null);
        _columnValues.set(column, value);
    }

    @Override
    public boolean isModified()
    {
        return _modified;
    }

    @Override
    public void setModified(boolean modified)
    {
        _modified = modified;
    }

    @Override
    public void setTableMode(TableMode tableMode)
    {
        // Entering edit mode starts with fresh controls; leaving it drops them.
        if (_tableMode == TableMode.FORM_VIEW && tableMode == TableMode.FORM_EDIT)
        {
            _controlsByAttribute = new HashMap<Attribute,Component>(); // reset the edit controls
        }
        else if (_tableMode == TableMode.FORM_EDIT && tableMode == TableMode.FORM_VIEW)
        {
            _controlsByAttribute = null; // we don't need this -- clear it out
        }
        _tableMode = tableMode;
    }

    /*
     * (non-Javadoc)
     * @see com.jalvolio.ui.table.TableRow#getControl(com.jalvolio.metadata.Attribute)
     */
    @Override
    public Component getControl(Attribute attribute)
    {
        // If we aren't in edit mode return null.
        if (_tableMode != TableMode.FORM_EDIT)
            return null;

        // Never editable if identifier component (part of key)
        // or if attribute is specified to be non-editable
        if (!attribute.isEditable() || attribute.isPartOfKey())
            return null;

        // Controls are created once per attribute and reused, so a user's edits survive later
        // calls until the map is reset.
        FormControl ctrl = (FormControl)_controlsByAttribute.get(attribute);
        if (ctrl == null)
        {
            ctrl = attribute.createDefaultControl();

            // for text areas, we need to drop into text fields
            if (ctrl instanceof TextAreaControl)
            {
                TextAreaControl taControl = (TextAreaControl)ctrl;
                // A text area is replaced by a single-line text field control for in-row editing.
                ctrl = taControl.createTextFieldControl();
            }

            // The new control starts with the row's current value from the attribute's column.
            int columnIndex = getTable().getColumnIndex(attribute);
            Object value = getValue(columnIndex);
            ctrl.setValue(value);
            ctrl.setMode(FormMode.EDIT);
            _controlsByAttribute.put(attribute, ctrl);
        }

        return (Component)ctrl;
    }

    /*
     * (non-Javadoc)
     * @see com.jalvolio.ui.table.TableRow#validateControls()
     */
    @Override
    public void validateControls() throws ValidationException
    {
        if (_tableMode != TableMode.FORM_EDIT)
            return;

        // Reasons from every visible, editable control are gathered first, so a single exception
        // reports all failures at once.
        ArrayList<Message> errors = new ArrayList<Message>();
        for (Attribute attribute : _controlsByAttribute.keySet())
        {
            Component control = _controlsByAttribute.get(attribute);
            if (control instanceof FormControl)
            {
                FormControl fc = (FormControl)control;
                if (fc.isVisible() && fc.isEditable())
                {
                    try
                    {
                        ((FormControl)control).validateValue();
                    }
                    catch(ValidationException e)
                    {
                        errors.addAll(e.getReasons());
                    }
                }
            }
        }
        if (!errors.isEmpty())
        {
            ValidationException ex = new ValidationException(errors);
            throw ex;
        }
    }

    /*
     * (non-Javadoc)
     * @see com.jalvolio.ui.table.TableRow#applyChanges()
     */
    @Override
    public void applyChanges()
    {
        if (_tableMode != TableMode.FORM_EDIT)
            return;

        for (Attribute attribute : _controlsByAttribute.keySet())
        {
            int columnIndex = getTable().getColumnIndex(attribute);
            FormControl fc = (FormControl)_controlsByAttribute.get(attribute);
            // A control whose value is null leaves the stored column value unchanged.
            if (fc.isVisible() && fc.isEditable() && fc.getValue() != null)
            {
                Object value = fc.getValue();
                setValue(columnIndex, value);
            }
        }
    }

    /**
     * Drops all stored values; getValue fails for any column until values are added again.
     */
    protected void resetColumnValues()
    {
        _columnValues = new ArrayList<Object>();
    }

    @Override
    public void saveOrUpdate() throws PersistenceException
    {
    }
}
