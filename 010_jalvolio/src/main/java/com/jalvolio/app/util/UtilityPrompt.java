/*
 * Pairs a form control with its group heading and a name that SimpleUtility uses as the key for
 * the control's submitted value.
 */
package com.jalvolio.app.util;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.form.control.FormControl;

public class UtilityPrompt {

    private Message _groupName;
    /**
     * Comes from the factory as the translated label text, so prompts with equal labels share one
     * key.
     */
    private String _name;
    private FormControl _control;

    public UtilityPrompt(Message groupName, String name, FormControl control) {
        _groupName = groupName;
        _control = control;
        _name = name;
    }

    public FormControl getControl() {
        return _control;
    }

    public Message getGroupName() {
        return _groupName;
    }

    public String getName() {
        return _name;
    }

}
