package com.jalvolio.file.download;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.format.Format;

public class DownloadColumn
{
    private String _label;
    private Format _format;
    private Attribute _attribute;
    private boolean _useReferenceCode;
    private boolean _downloadCurrencyCodes;

    /**
     * A column that shows the display value of reference codes and downloads no currency codes.
     */
    public DownloadColumn(String label, Format format, Attribute attribute)
    {
        this(label, format, attribute, false, false);
    }

    /**
     * A null format becomes Format.NONE, so getFormat never returns null.
     * 
     * @param useReferenceCode whether a value with a reference category is downloaded as its code
     *        rather than its display value
     * @param downloadCurrencyCodes whether the currency codes of currency amounts are downloaded
     */
    public DownloadColumn(String label, Format format, Attribute attribute, boolean useReferenceCode, boolean downloadCurrencyCodes)
    {
        _label = label;
        _useReferenceCode = useReferenceCode;
        _downloadCurrencyCodes = downloadCurrencyCodes;
        _format = format;
        _attribute = attribute;

        if (_format == null)
        {
            _format = Format.NONE;
        }

        // Don't allow anything but NONE format for select columns that are not backed by objects
        if ((attribute != null && attribute.getDefaultControlType() == ControlType.SELECT && !(attribute.getType() instanceof BusinessObjectDefinition)))
        {
            _format = Format.NONE;
        }
    }

    public String getLabel()
    {
        return _label;
    }

    public Format getFormat()
    {
        return _format;
    }

    public Attribute getAttribute()
    {
        return _attribute;
    }

    public boolean isUseReferenceCode()
    {
        return _useReferenceCode;
    }

    public boolean isDownloadCurrencyCodes()
    {
        return _downloadCurrencyCodes;
    }

    @Override
    public String toString()
    {
        return _label;
    }
}
