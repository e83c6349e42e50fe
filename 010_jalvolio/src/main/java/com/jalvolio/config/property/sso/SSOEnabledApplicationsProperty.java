/*
 * Defines the setting that lists the applications with SSO enabled, using its own choice control
 * built from the applications registered through addApp. Callers register each code and label pair
 * first; createControl builds a new control from the map on every call, so an application added
 * later appears only in controls created after that. Choices are ordered by label, and the control
 * is given the setting's current value and its description as help text.
 */
package com.jalvolio.config.property.sso;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.ButtonGroupControl;
import com.jalvolio.ui.form.control.FormControl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * {@link PropertyDefinition} implementation for tracking which Applications will be SSO enabled.
 * </p>
 * 
 */
public class SSOEnabledApplicationsProperty extends PropertyDefinition {
    
    /**
     * Maps each label to its application code; since the label is the key, a second code
     * registered under the same label replaces the first.
     */
    private Map<Message, String> _apps = new HashMap<Message, String>();
    
    public SSOEnabledApplicationsProperty() {
        super("LOTS.sso.SSO_ENABLED_APPLICATIONS", "", true);
        setCategory(Message.SINGLE_SIGN_ON);
        setControlType(ControlType.LIST);
        setGroup(Message.ADAPTER);
        setLabel(MessageAdministration.SSO_ENABLED_APPLICATIONS);
        setDescription(MessageAdministration.LIST_THE_APPLICATIONS_WHICH_ARE_SSO_ENABLED);
    }
    
    @Override
    public FormControl createControl() {
        // The control copies the registered applications into its choices when it is constructed,
        // so the map must be filled before this call.
        SSOEnabledApplicationsPropertyControl ctrl = new SSOEnabledApplicationsPropertyControl(_apps);
        ctrl.setMode(FormMode.EDIT);
        ctrl.setHelpText(getDescription());
        ctrl.setValue(getValue());
        return ctrl;
    }
    
    /**
     * A repeated label overwrites the earlier code: addApp("A", L) followed by addApp("B", L)
     * leaves a single choice L with code B.
     */
    public void addApp(String code, Message label) {
        _apps.put(label, code);
    }
    
    /** Offers one choice per registered application, ordered by label. */
    private static final class SSOEnabledApplicationsPropertyControl extends ButtonGroupControl {
        SSOEnabledApplicationsPropertyControl(Map<Message, String> apps) {
            super(MessageAdministration.SSO_ENABLED_APPLICATIONS, false, String.class);
            
            // The keys are copied into a new list so that sorting leaves the map itself unchanged.
            List<Message> labels = new ArrayList<Message>(apps.keySet());
            // Uses the natural ordering of Message to fix the order in which the choices are
            // shown.
            Collections.sort(labels);
            
            for (Message label : labels) {
                String code = apps.get(label);
                addChoice(code, label);
            }
        }
    }
    
}
