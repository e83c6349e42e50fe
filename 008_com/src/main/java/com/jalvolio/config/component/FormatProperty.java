/*
 * Maps the attribute "format" setting between its stored string and a Format. toValue picks the
 * known format whose toString equals the stored value, and createControl offers every known format
 * in a select control.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;

import java.util.LinkedHashSet;

/**
 * <p>
 * The attribute format property, selected from the known formats.
 * </p>
 */
public class FormatProperty extends ConfigurableProperty 
{

    public FormatProperty() 
    {
        super("attribute", "format");
    }

    /**
     * @see ConfigurableProperty#toValue(AdfConfiguredProperty, Object)
     */
    @Override
    public Object toValue(AdfConfiguredProperty configured, Object currentValue)
    {
        Format format = null;
        
        // A null value, or one matching no format, yields null; the first matching format wins.
        String value = configured.getValue();
        if (value != null)
        {
            for (Object candidate : Format.getFormats())
            {
                Format aFormat = (Format) candidate;
                if (aFormat.toString().equals(value))
                {
                    format = aFormat;
                    break;
                }
            }                
        }
        return format;
    }

    @Override
    public FormControl createControl(Group group, Configurable configurable)
    {
        SelectControl ctrl = new SelectControl(Message.FORMAT, false);
        // The LinkedHashSet drops duplicate formats while keeping the order of first appearance.
        for (Format format : new LinkedHashSet<Format>(Format.getFormats()))
        {
            ctrl.addOption(format, Format.getFormatLabelsByFormat(format));
        }
        return ctrl;
    }
}
