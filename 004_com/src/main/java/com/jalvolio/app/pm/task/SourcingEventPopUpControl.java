package com.jalvolio.app.pm.task;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.form.control.PopupControl;

/**
 * Popup control for a sourcing event; the popup itself does nothing.
 */
public class SourcingEventPopUpControl extends PopupControl {
    public SourcingEventPopUpControl(Message label) {
        super(ControlType.POPUP_FORM, label, false);
    }

    /**
     * Left empty on purpose: the control acts through its button's listeners, not through the
     * popup.
     */
    @Override
    public void doPopup() {
    }
}
