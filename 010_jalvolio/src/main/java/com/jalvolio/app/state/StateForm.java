/*
 * Lays out the state edit form: short name and name in a general-info group, country on a second
 * row, and a related tab listing the state's cities.
 */
package com.jalvolio.app.state;

import com.jalvolio.i18n.Message;
import com.jalvolio.model.State;
import com.jalvolio.ui.form.BaseForm;

public class StateForm extends BaseForm {

    public StateForm() {
        super(State.DEFINITION);
        addGroup(Message.GENERAL_INFO);
        addControl(State.SHORT_NAME);
        addControl(State.NAME);
        startNewRow();
        addControl(State.COUNTRY);
        addRelatedTab(State.CITIES);
    }
}
