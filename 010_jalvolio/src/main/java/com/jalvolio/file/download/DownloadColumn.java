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

    /**
     * A null format becomes Format.NONE, so getFormat never returns null.
     */
    public DownloadColumn(String label, Format format, Attribute attribute)
    {
        _label = label;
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

    @Override
    public String toString()
    {
        return _label;
    }
}
