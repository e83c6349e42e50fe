package com.jalvolio.file.download;

import java.util.ArrayList;
import java.util.List;

/**
 * One output row; values are positional and must match the header columns.
 */
public class DownloadRow
{
    private Object _key;
    private List _values = new ArrayList();
    private String _currencyCode;

    public void setKey(Object key)
    {
        _key = key;
    }

    public void addValue(Object value)
    {
        _values.add(value);
    }

    /**
     * Inserts and shifts later values right, unlike setValue, which replaces in place.
     */
    public void addValue(int index, Object value)
    {
        _values.add(index, value);
    }

    public void setValue(int index, Object value)
    {
        _values.set(index, value);
    }

    public void setCurrencyCode(String currencyCode)
    {
        _currencyCode = currencyCode;
    }

    public Object getKey()
    {
        return _key;
    }

    public List getValues()
    {
        return _values;
    }

    public String getCurrencyCode()
    {
        return _currencyCode;
    }

    @Override
    public String toString()
    {
        return _values.toString();
    }
}
