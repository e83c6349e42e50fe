/*
 * Adapts one Persistent object to a table row, reading and writing cells by position in a fixed
 * attribute list. Reads go through the table's access criteria and return null for attributes
 * those criteria deny. In FORM_EDIT mode the row also hands out lazily built edit controls per
 * attribute, validates them, copies their values into the object and saves it; in other modes
 * those calls do nothing or return null. The control map is transient, and its lifetime follows
 * the table mode.
 */
package com.jalvolio.ui.table;

import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.TextAreaControl;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Component;

/**
 * Represents a row in a table that belongs to a particular <code>Persistent</code> type.
 * 
 * It is usually returned from a <code>ObjectTableRowList</code>.
 */
public class ObjectTableRow<E extends Persistent> 
    extends TableRow
{
    private static final long serialVersionUID = 5602559299439104598L;
    /**
     * Column order: column index col maps to the attribute at position col in this list.
     */
    private List<Attribute> _attributes;
    private E _object;
    /**
     * Starts null so the constructor's setTableMode treats any starting mode as a switch.
     */
    private TableMode _tableMode = null;
    //used when the table is in the form mode
    private transient Map<Attribute, Component> _controlsByAttribute = new HashMap<Attribute, Component>();

    
    /**
     * Constructor.
     * 
     * @param table the table
     * @param attributes the attributes
     * @param object the object
     */
    public ObjectTableRow(BaseTable table, List<Attribute> attributes, E object)
    {
        super(table);
        
        _attributes = attributes;
        _object = object;
        // Taking the table's mode here creates a fresh control map when the table is already in
        // FORM_EDIT.
        this.setTableMode(table.getMode());
    }

    /**
     * @return the attributes.
     */
    public List<Attribute> getAttributes()
    {
        return _attributes;
    }
    
    @Override
    public String getFormattedValue(int col)
    {
        // The access-criteria object is derived from this row's object; only when it is a
        // Persistent is the attribute checked, otherwise the value is returned without a check.
        // Example: if the criteria deny the attribute of column 2, column 2 reads as null while
        // other columns still format normally.
        Object value = this.getTable().getObjectForAccessCriteria(_object);
        if (value instanceof Persistent)
        {
            if (this.getTable().getBusinessObjectDefinition().isAttributeAllowedBasedOnAccessCriteria(_attributes.get(col), (Persistent)value))
            {
                return _object.getFormattedValue(_attributes.get(col));
            }
            else
            {
                return null;
            }
        }
        
        return _object.getFormattedValue(_attributes.get(col));
    }

    @Override
    public Object getValue(int col)
    {
        // Same access check as getFormattedValue, applied to the raw value.
        Object value = this.getTable().getObjectForAccessCriteria(_object);
        if (value instanceof Persistent)
        {
            if (this.getTable().getBusinessObjectDefinition().isAttributeAllowedBasedOnAccessCriteria(_attributes.get(col), (Persistent)value))
            {
                return _object.getValue(_attributes.get(col));
            }
            else
            {
                return null;
            }
            
        }
        
        return _object.getValue(_attributes.get(col));
    }
    
    /**
     * Returns the underlying <code>Persistent</code> object.
     * 
     * @return <code>E</code>
     */
    public E getObject()
    {
        return _object;
    }

    /**
     * Sets the underlying <code>Persistent</code> object.
     * 
     * @param object the object to set.
     */
    public void setObject(Persistent object)
    {
        // The cast is unchecked under erasure, so the object's type is not verified at this point.
        _object = (E)object;
    }
    
    @Override
    public void setValue(int col, Object value)
    {
        if (value instanceof Message)
        {
            // Message values are stored on the object as their untranslated text.
            value = ((Message)value).getUnTranslatedText();
        }
        _object.setValue(_attributes.get(col), value);
    }

    @Override
    public boolean isModified()
    {
        // Modification state comes from the object itself, so setModified has nothing to store.
        return _object.hasUnsavedChanges();
    }
    
    /**
     * Ignored: isModified always reads the object's own unsaved-change flag.
     */
    @Override
    public void setModified(boolean modified)
    {
    }
    
    /**
     * @param tableMode the tableMode to set
     */
    @Override
    public void setTableMode(TableMode tableMode)
    {
        /* When switching into Form Edit mode from any other mode the
         * "_controlsByAttribute" map is reinitialized; when switching
         * from Form Edit back to Form View mode it is discarded.
         */
        
        if (_tableMode != TableMode.FORM_EDIT && tableMode == TableMode.FORM_EDIT)
        {
            // Example: going from FORM_VIEW to FORM_EDIT gives an empty map, so every control is
            // rebuilt from the object's current values; FORM_EDIT to FORM_EDIT keeps the existing
            // map and any edits held in its controls.
            _controlsByAttribute = new HashMap<Attribute, Component>();
        }
        else if (_tableMode == TableMode.FORM_EDIT && tableMode == TableMode.FORM_VIEW)
        {
            _controlsByAttribute = null;
        }
        // Other transitions leave the map as it is, including null after a switch to FORM_VIEW.
        _tableMode = tableMode;
    }
    
    @Override
    public Component getControl(Attribute attribute)
    {
        if (_tableMode == TableMode.FORM_EDIT)
        {
            // Key attributes and the definition's key attribute never get a control, so they stay
            // read-only in the form table; non-editable attributes also return null.
            if (attribute.isEditable() && !attribute.isPartOfKey()
                    && this.getTable().getBusinessObjectDefinition().getKeyAttribute() != attribute)
            {
                FormControl ctrl = (FormControl)_controlsByAttribute.get(attribute);
                
                if (ctrl == null)
                {
                    // Built only on first request and then cached, so the control keeps the user's
                    // entered value across calls.
                    ctrl = attribute.createDefaultControl();
                    
                    /*
                     * NOTE: replace controls used for TextArea attributes with controls used for single-line only
                     * text strings (a form table editing scenario would not permit multiple line strings)
                     */
                    if (ctrl instanceof TextAreaControl)
                    {
                        TextAreaControl textAreaControl = (TextAreaControl)ctrl;
                        ctrl = textAreaControl.createTextFieldControl();
                    }
                    ctrl.setMode(FormMode.EDIT);
                    Object value = null;
                    // Currency attributes start from the object's CurrencyAmount rather than the
                    // plain value, matching applyChanges, which writes currency values back with
                    // setCurrencyAmount.
                    if (attribute.isCurrency())
                    {
                        value = _object.getCurrencyAmount(attribute);
                    }
                    else
                    {
                        value = _object.getValue(attribute);
                    }
    
                    ctrl.setValue(value);
                    _controlsByAttribute.put(attribute, ctrl);
                }
                
                return ctrl;
            }

            return null;
        }
        return null;
    }
    
    @Override
    public void validateControls() throws ValidationException
    {
        if (_tableMode == TableMode.FORM_EDIT)
        {
            // Reasons from every failing control are gathered into one ValidationException;
            // outside FORM_EDIT nothing is checked.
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
    }
    
    @Override
    public void applyChanges()
    {
        if (_tableMode == TableMode.FORM_EDIT)
        {
            // Walks the attribute list rather than the map, so values are written in column order
            // and only attributes with a created control are touched.
            for (Attribute attribute : _attributes)
            {
                FormControl control = (FormControl)_controlsByAttribute.get(attribute);
                if (control != null && control.isVisible() && control.isEditable())
                {
                    // A null control value clears the attribute on the object.
                    if (control.getValue() != null)
                    {
                        Object value = control.getValue();
                        if (value instanceof CurrencyAmount)
                        {
                            _object.setCurrencyAmount(attribute, (CurrencyAmount)value);
                        }
                        else
                        {
                            if (value instanceof Attribute)
                            {
                                Attribute tempAttribute = (Attribute)value;
                                //persist just the attribute path
                                value = tempAttribute.getFullName();
                                _object.setValue(attribute, value);
                            }
                            else
                            {
                                _object.setValue(attribute, value);
                            }
                        }
                    }
                    else
                    {
                        _object.setValue(attribute, null);
                    }
                }
            }
        }
    }
    @Override
    public void saveOrUpdate() throws PersistenceException
    {
        if (_tableMode == TableMode.FORM_EDIT)
        {
            // Saving happens only in FORM_EDIT; in other modes the call does nothing.
            PersistenceService.getInstance().saveOrUpdate(_object);
        }
    }
    /**
     * @return the controlsByAttribute
     */
    public Map<Attribute, Component> getControlsByAttribute()
    {
        // Can be null after a switch from FORM_EDIT to FORM_VIEW.
        return _controlsByAttribute;
    }

    /**
     * @return the tableMode
     */
    public TableMode getTableMode()
    {
        return _tableMode;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        // The map is transient, so it is rebuilt empty after deserialization and controls are
        // recreated from the object on the next getControl call in FORM_EDIT.
        _controlsByAttribute = new HashMap<Attribute, Component>();
    }
}
