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
    private List _currencyCodes = new ArrayList();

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

    /**
     * Sets the codes of the currencies of the row's currency amounts whose currency is not a
     * downloaded column, one per currency column of the download (null where unknown).
     */
    public void setCurrencyCodes(ArrayList currencyCodes)
    {
        _currencyCodes = currencyCodes;
    }

    public List getCurrencyCodes()
    {
        return _currencyCodes;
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
