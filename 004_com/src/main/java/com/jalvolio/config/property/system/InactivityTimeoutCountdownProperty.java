/*
 * Registers a required integer configuration property that defaults to 20, shown in the user
 * security category under user sessions, with localized label and description.
 */
package com.jalvolio.config.property.system;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageVSM;

public class InactivityTimeoutCountdownProperty extends PropertyDefinition {
    public InactivityTimeoutCountdownProperty() {
        super("LOTS.client.INACTIVITY_TIMEOUT_COUNTDOWN", Integer.valueOf(20), true);
        this.setCategory(MessageAdministration.USER_SECURITY);
        this.setGroup(MessageAdministration.USER_SESSIONS);
        this.setLabel(MessageVSM.INACTIVITY_TIMEOUT_COUNTDOWN);
        this.setDescription(MessageVSM.INACTIVITY_TIMEOUT_COUNTDOWN_DESC);
        this.setRequired(true);
        // Together with the maximum below this bounds the setting to 5 through 60, and the default
        // of 20 lies inside that range.
        this.setMinimumValue(5);
        this.setMaximumValue(60);
    }
}
