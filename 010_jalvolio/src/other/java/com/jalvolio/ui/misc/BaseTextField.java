/*
 * A text field in the "default" style that leaves focus traversal while disabled and rejoins it
 * when enabled again.
 */
package com.jalvolio.ui.misc;

import nextapp.echo2.app.TextField;

public class BaseTextField extends TextField {
    
    public BaseTextField() {
        super();
        setStyleName("default");
    }
    
    @Override
    public void setEnabled(boolean newValue) {
        super.setEnabled(newValue);
        setFocusTraversalParticipant(newValue);
    }

}
