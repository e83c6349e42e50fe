/*
 * Edits one application property record. A new property's name is entered as a prefix in the name
 * field plus a suffix in an extra field that is shown only while the record is unsaved.
 * applyChanges joins the two with a dot. Saved properties lock their name and description. On
 * first save the record gets configuration 1, its current value as the original value, and fixed
 * flags. Every commit reloads the application properties.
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

  private TextFieldControl _propertyNameSuffixControl;

  public PropertyForm() {
    super(Property.DEFINITION);
    addGroup(Message.PROPERTY_INFO, 1);
    addControl(Property.PROP_NAME);
    _propertyNameSuffixControl = new TextFieldControl(Message.PROPERTY_NAME_SUFFIX, true);
    _propertyNameSuffixControl.setVisible(false);
    addControl(_propertyNameSuffixControl);
    addControl(Property.DESCRIPTION);
    addControl(Property.CURRENT_VALUE);
    setAttachmentsVisible(false);

    //  Don't allow regular users to modify the system properties.  Those require a system administrator.
    if(ApplicationProperties.MULTI_CUSTOMER_ENABLED && Application.getInstance().getApplicationAccountId() == null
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
      getControl(Property.PROP_NAME).setLabel(Property.PROP_NAME.getFormLabel());
    } else {
      getControl(Property.PROP_NAME).setLabel(Message.PROPERTY_NAME_PREFIX);
      _propertyNameSuffixControl.setVisible(true);
    }
    getDataAction(SendObjectAction.class).setVisible(false);
  }

  @Override
  public void applyChanges() {
    super.applyChanges();
    Property prop = (Property)getObject();
    if (!prop.isSaved()) {
      // A prefix of mail and a suffix of host give the name mail.host. This runs only while the
      // record is unsaved, so a saved name is never changed here.
      prop.setPropName(prop.getPropName() + "." + _propertyNameSuffixControl.getValue());
    }
  }

  @Override
  public void saveChanges() throws ValidationException, PersistenceException, RMException {
    if (!getObject().isSaved()) {
      Property prop = (Property)getObject();
      prop.setConfigurationId(new Long(1L));
      prop.setOrigValue(prop.getCurrentValue());
      prop.setDeprecated(Boolean.FALSE);
      prop.setEditable(Boolean.TRUE);
      prop.setRequired(Boolean.FALSE);
      ApplicationProperties.reload(true, true);
    }
    super.saveChanges();
  }

  @Override
  public void commitChanges() throws PersistenceException {
    super.commitChanges();
    ApplicationProperties.reload();
  }
}
