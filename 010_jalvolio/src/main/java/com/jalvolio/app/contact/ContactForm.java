/*
 * Edit form for a contact with two groups, contact info and phone numbers, each added by its own
 * protected method so a subclass can override one group. New contacts get the remote table "TELCO"
 * after the base defaults.
 */
package com.jalvolio.app.contact;

import com.jalvolio.i18n.Message;
import com.jalvolio.model.Contact;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;

public class ContactForm extends BaseForm {

  public ContactForm() {
    super(Contact.DEFINITION);

    addContactInfoGroup();
    addPhoneNumbersGroup();
  }

  protected void addContactInfoGroup() {
    addGroup(Message.CONTACT_INFO);
    addControl(Contact.FIRST_NAME);
    addControl(Contact.MIDDLE_INIT);
    addControl(Contact.LAST_NAME);
    addControl(Contact.EMAIL);
    addControl(Contact.TYPE);
  }

  protected void addPhoneNumbersGroup() {
    addGroup(Message.PHONE_NUMBERS);
    addControl(Contact.PHONE);
    addControl(Contact.PHONE_EXT);
    addControl(Contact.ALTERNATE_PHONE);
    addControl(Contact.ALTERNATE_PHONE_EXT);
    addControl(Contact.FAX);
    addControl(Contact.PAGER);
  }

  @Override
  public void setObject(Persistent object) {
    // Only defers to the base form.
    super.setObject(object);
  }

  @Override
  protected void setDefaults(Persistent object) {
    // always default to TELCO
    super.setDefaults(object);
    Contact contact = (Contact) object;
    // Set after super.setDefaults, so this value replaces anything the base step put in the remote
    // table.
    contact.setRemoteTable("TELCO");
  }
}
