/*
 * Defines an integer user preference for background contrast, grouped under general appearance
 * with LOW as the default, and edits it through a select list with three levels.
 */
package com.jalvolio.ui.app;

import com.jalvolio.config.Configurable;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.personalization.IntPreference;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;

public class BackgroundContrastPreference extends IntPreference {

    /**
     * The stored integer values; createControl maps 0, 1 and 2 to the low, medium and high labels.
     */
    public static final int LOW = 0;
    public static final int MEDIUM = 1;
    public static final int HIGH = 2;

    public BackgroundContrastPreference() {
        super(Message.GENERAL, Message.APPEARANCE, MessageAdministration.BACKGROUND_CONTRAST, LOW);
    }

    @Override
    public FormControl createControl(Group group, Configurable configurable) {
        SelectControl ctrl = new SelectControl(getLabel(), false);
        // With the empty choice hidden, the user can only pick one of the three levels.
        ctrl.setDisplayNullOption(false);
        ctrl.addOption(Integer.valueOf(LOW), MessageAdministration.LOW);
        ctrl.addOption(Integer.valueOf(MEDIUM), MessageAdministration.MEDIUM);
        ctrl.addOption(Integer.valueOf(HIGH), MessageAdministration.HIGH);
        // Preselects the value this preference currently has in the given configurable.
        ctrl.setValue(configurable.getValue(this));
        return ctrl;
    }
}
