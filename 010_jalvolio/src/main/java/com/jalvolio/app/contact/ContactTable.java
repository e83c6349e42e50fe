package com.jalvolio.app.contact;

import com.jalvolio.app.user.ApplicationUserForm;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.Contact;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.table.BaseTable;

public class ContactTable extends BaseTable {
  
  public ContactTable() {
    super(Contact.DEFINITION);

    addColumn(Contact.TYPE);
    addColumn(Contact.FIRST_NAME, true);
    addColumn(Contact.LAST_NAME);
    addColumn(Contact.EMAIL);
  }

  @Override
  public BaseForm doInsert() {
    BaseForm appForm = createAppUserForm();
    // Inserting a contact actually creates an application user. The dialog adds the user's contact
    // to the table after the save.
    ApplicationUserFormDialog dialog = new ApplicationUserFormDialog(appForm, Buttons.NONE, true);
    dialog.table = this;
    dialog.setVisible(true);

    return appForm;
  }
  
  /**
   * Creates a form for making an application user relative to a contact
   */
  protected ApplicationUserForm createAppUserForm() {
	// Create form based on Application User, instead of Contact
    ApplicationUserForm appForm = (ApplicationUserForm) createForm(ApplicationUser.DEFINITION.newInstance());
    // The username cannot be edited on this form.
    appForm.setMode(FormMode.EDIT);
    appForm.getControl(ApplicationUser.USERNAME).setEditable(false);
    FormControl contactTypeControl = appForm.getControl(ApplicationUser.contact().type());
    // With defaults, the contact type is taken from them if one is present. Without defaults, the
    // user must enter a type.
    if (getDefaults() != null) {
      if (contactTypeControl != null) {
        contactTypeControl.setVisible(true);
        contactTypeControl.setEditable(true);
        Object type = getDefaults().get(ApplicationUser.contact().type());
        if (type != null) {
          contactTypeControl.setValue(type);
        }
      }
    } else {
      if (contactTypeControl != null) {
        contactTypeControl.setVisible(true);
        contactTypeControl.setEditable(true);
        contactTypeControl.setRequired(true);
      }
    }
    return appForm;
  }

  private static class ApplicationUserFormDialog extends FormDialog {
    private BaseTable table;

    ApplicationUserFormDialog(BaseForm form, Buttons buttons, boolean handleFormClose) {
      super(form, buttons, handleFormClose);
    }

    /**
     * When we complete the creation of the Application User and grab it's now associated
     * Contact object, and keep it's reference to that persistent object.
     * Then, add it to the Contact Table.
     */
    @Override
    public void closeFormAfterSave(BaseForm form) {
      super.closeFormAfterSave(form);
      
      ApplicationUser applicationUser = (ApplicationUser) form.getObject();
      // Adds to the table that opened this dialog.
      table.addObject(applicationUser.getContact());
    }
  }

  /**
   * Make an application user form when creating a new App user
   */
  @Override
  protected BaseForm createDefaultForm(Persistent object) {
    // Application users get their own form, which createAppUserForm casts to ApplicationUserForm.
    if (object instanceof ApplicationUser) {
      return ApplicationUser.DEFINITION.createForm(object);
    } else {
      // default behavior
      return super.createDefaultForm(object);
    }
  }
}
