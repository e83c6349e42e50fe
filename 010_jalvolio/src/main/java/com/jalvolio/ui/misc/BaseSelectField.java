package com.jalvolio.ui.misc;

import nextapp.echo2.app.SelectField;
import nextapp.echo2.app.list.DefaultListModel;

public class BaseSelectField extends SelectField {
    
    public BaseSelectField() {
        super();
        setStyleName("default");
    }

    public void addOption(Object option) {
        // This assumes the model is still a DefaultListModel; setting another model type makes
        // this cast throw ClassCastException.
        DefaultListModel m = (DefaultListModel)getModel();
        m.add(option);
    }

}
