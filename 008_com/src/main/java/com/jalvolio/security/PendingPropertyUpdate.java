package com.jalvolio.security;

import com.jalvolio.config.ConfigurableProperty;

import java.io.Serializable;

class PendingPropertyUpdate implements Serializable
{
    private String _componentType;
    private String _ref;
    private ConfigurableProperty _property;
    /**
     * Has no setter, so it keeps the value given when the change was first recorded.
     */
    private Object _baseValue;
    private Object _value;
    private boolean _insert;
    private boolean _delete;

    PendingPropertyUpdate(
        String componentType, String ref, ConfigurableProperty property,
        Object baseValue, Object value, boolean insert, boolean delete)
    {
        _componentType = componentType;
        _ref = ref;
        _property = property;
        _baseValue = baseValue;
        _value = value;
        _insert = insert;
        _delete = delete;
    }

    String getComponentType()
    {
        return _componentType;
    }

    String getRef()
    {
        return _ref;
    }

    ConfigurableProperty getProperty()
    {
        return _property;
    }

    Object getBaseValue()
    {
        return _baseValue;
    }

    Object getValue()
    {
        return _value;
    }

    void setValue(Object value)
    {
        _value = value;
    }

    boolean isInsert()
    {
        return _insert;
    }

    /**
     * Not stored separately: every change that is not an insert is an update, including deletes.
     */
    boolean isUpdate()
    {
        return !isInsert();
    }

    boolean isDelete()
    {
        return _delete;
    }

    public void setInsert(boolean insert)
    {
        _insert = insert;
    }

    void setDelete(boolean delete)
    {
        _delete = delete;
    }

    @Override
    public String toString()
    {
        // The base value is not printed here.
        String action = "update";
        // Insert is checked before delete, so a change with both flags prints as insert; a change
        // with neither prints as update.
        if (_insert)
        {
            action = "insert";
        }
        else if (_delete)
        {
            action = "delete";
        }
        return "PendingPropertyUpdate(" + _componentType + ", " + _ref + ", " + _property + ", " + _value + ", " + action + ")";
    }
}
