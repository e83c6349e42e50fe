/*
 * Edits one application property record. An unsaved property is named from two parts: the name
 * control is relabelled as a prefix, a suffix field is shown, and applyChanges joins the two parts
 * with a dot. A first save fills in default flags before the base save, and every commit reloads
 * ApplicationProperties. Once a property is saved, its name and description are locked.
 */
package com.jalvolio.app.admin.system;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.Property;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.SendObjectAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.TextFieldControl;

public class PropertyForm extends BaseForm {

    /**
     * Visible only while the property is unsaved.
     */
    private TextFieldControl _propertyNameSuffixControl;
    
    public PropertyForm() {
        super(Property.DEFINITION);

        addGroup(Message.PROPERTY_INFO, 1);
        addControl(Property.PROP_NAME);
        
        _propertyNameSuffixControl =
            new TextFieldControl(Message.PROPERTY_NAME_SUFFIX, true);
        _propertyNameSuffixControl.setVisible(false);
        addControl(_propertyNameSuffixControl);
        
        addControl(Property.DESCRIPTION);
        addControl(Property.CURRENT_VALUE);

        setAttachmentsVisible(false);
        // In multi-customer mode, a user with no application account id who is not a system
        // administrator loses every data action on this form.
        if (ApplicationProperties.MULTI_CUSTOMER_ENABLED
            && Application.getInstance().getApplicationAccountId() == null
            && !Application.getInstance().isSystemAdministrator()) {
            removeAllDataActions();
        }            
    }
    
    @Override
    public void setObject(Persistent object) {
        super.setObject(object);
        
        if (object.isSaved()) {
            getControl(Property.PROP_NAME).setEditable(false);
            getControl(Property.DESCRIPTION).setEditable(false);
            _propertyNameSuffixControl.setVisible(false);
            // Restores the normal label, which an earlier unsaved object may have changed to the
            // prefix label.
            getControl(Property.PROP_NAME).setLabel(Property.PROP_NAME.getFormLabel());
        } else {
            getControl(Property.PROP_NAME).setLabel(Message.PROPERTY_NAME_PREFIX);
            _propertyNameSuffixControl.setVisible(true);
        }
        
        // Hidden for every object that is set.
        getDataAction(SendObjectAction.class).setVisible(false);
        
    }

    @Override
    public void applyChanges() throws ValidationException {
        super.applyChanges();
        Property prop = (Property) getObject();
        // Runs after the base apply so the prefix is already on the object; for example, "mail"
        // and "host" give "mail.host", and an empty suffix leaves a trailing dot.
        if (prop.isSaved() == false) {
            prop.setPropName(prop.getPropName() + "." + _propertyNameSuffixControl.getValue());
        }
    }

    @Override
    public void saveChanges() throws ValidationException, PersistenceException, RMException {
        if (getObject().isSaved() == false) {
            Property prop = (Property) getObject();
            // A new property gets configuration id 1, an original value equal to its current
            // value, and flags marking it as editable, not deprecated and not required.
            prop.setConfigurationId(new Long(1));
            prop.setOrigValue(prop.getCurrentValue());
            prop.setDeprecated(false);
            prop.setEditable(true);
            prop.setRequired(false);
            ApplicationProperties.reload(true, true);
        }
        
        super.saveChanges();
    }
    
    @Override
    public void commitChanges() throws PersistenceException {
        super.commitChanges();
        // The reload runs after the commit so the loaded properties include the stored change.
        ApplicationProperties.reload();
    }
}
