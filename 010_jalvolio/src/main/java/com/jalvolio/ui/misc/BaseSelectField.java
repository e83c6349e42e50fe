package com.jalvolio.ui.misc;

import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.util.RenderIdentifierUtil;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.SelectField;
import nextapp.echo2.app.list.DefaultListModel;

public class BaseSelectField extends SelectField {
    
    public BaseSelectField() {
        super();
        setStyleName("default");
    }

    /**
     * @param label read out by assistive tools as the field's name; none when null
     */
    public BaseSelectField(Message label) {
        this();
        if (label != null) {
            ElementAttributes.set(this, "aria-label", label.getTranslatedText());
        }
    }

    public void addOption(Object option) {
        // This assumes the model is still a DefaultListModel; setting another model type makes
        // this cast throw ClassCastException.
        DefaultListModel m = (DefaultListModel)getModel();
        m.add(option);
    }

    /**
     * Names the field for assistive tools by the given (visible) label.
     */
    public void associateLabel(Component label) {
        String id = RenderIdentifierUtil.getClientRenderId(label);
        if (id != null) {
            ElementAttributes.set(this, "aria-labelledby", id);
        }
    }

}
