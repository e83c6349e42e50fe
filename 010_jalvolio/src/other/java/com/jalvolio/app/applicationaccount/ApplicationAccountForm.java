/*
 * Edit form for application accounts with general info, point-of-contact and address groups.
 * Validation limits the company name to ASCII letters, digits and spaces. It also refuses a new
 * account whose company name matches an existing one, ignoring case. applyChanges copies the
 * company name onto the linked customer account, and commitChanges saves that customer account
 * before the account itself. After the base save, domain names are reset, and an account that was
 * new is linked to the logged-in user through a new ApplicationUserAccount, followed by a reload
 * of that user's accounts.
 */
package com.jalvolio.app.applicationaccount;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.ApplicationUserAccount;
import com.jalvolio.model.CustomerAccount;
import com.jalvolio.or.AttributeList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.BaseForm;

public class ApplicationAccountForm extends BaseForm {

  public ApplicationAccountForm() {
    super(ApplicationAccount.DEFINITION);

    addGeneralInfoGroup();

    addPointOfContactGroup();

    addGroup(Message.ADDRESS, 3);
    addControl(ApplicationAccount.ADDRESS_STREET1);
    startNewRow();
    addControl(ApplicationAccount.ADDRESS_STREET2);
    startNewRow();

    addControl(ApplicationAccount.ADDRESS_CITY);
    addControl(ApplicationAccount.ADDRESS_STATE);
    addControl(ApplicationAccount.ADDRESS_COUNTRY);
    addControl(ApplicationAccount.ADDRESS_ZIP);
  }

  protected void addGeneralInfoGroup() {
    addGroup(Message.OBJECT_INFO.args(ApplicationAccount.DEFINITION.getName()));
    addControl(ApplicationAccount.COMPANY_NAME);
    startNewRow();
    addControl(ApplicationAccount.DOMAIN_NAME);
  }

  protected void addPointOfContactGroup() {
    addGroup(Message.POINT_OF_CONTACT);
    addControl(ApplicationAccount.POC_NAME);
    addControl(ApplicationAccount.POC_PHONE);
    addControl(ApplicationAccount.POC_EMAIL);
    addControl(ApplicationAccount.POC_FAX);
  }

  @Override
  public void saveChanges() throws ValidationException, PersistenceException, RMException {
    ApplicationAccount account = (ApplicationAccount) getObject();

    boolean shouldAssociateUserToAccount = true;

    // Whether the account was new is read before super.saveChanges persists it; only a new account
    // gets the user link below.
    if (account.isSaved()) {
      shouldAssociateUserToAccount = false;
    }

    super.saveChanges();

    // Runs after every save, for new and existing accounts alike.
    ApplicationAccount.resetDomainNames();

    if (shouldAssociateUserToAccount) {
      // The link references both the account and the user, and is also added to the user's own
      // collection, so both sides agree before saving.
      ApplicationUserAccount appUserAcct = (ApplicationUserAccount) ApplicationUserAccount.DEFINITION.newInstance();
      ApplicationUser user = Application.getInstance().getApplicationUser();
      appUserAcct.setUser(user);
      appUserAcct.setAccount((ApplicationAccount) getObject());
      user.addApplicationUserAccount(appUserAcct);

      // The link is saved first, then the user, and a single commit covers both.
      PersistenceService.getInstance().saveOrUpdate(appUserAcct);
      PersistenceService.getInstance().saveOrUpdate(user);
      PersistenceService.getInstance().commit();

      //Reload user's application accounts to include the one just created for him.
      Application.getInstance().reloadApplicationAccounts(user);
    }
  }

  @Override
  public void setObject(Persistent object) {
    super.setObject(object);
  }

  @Override
  public void validateControls() throws ValidationException {
    super.validateControls();

    String companyName = (String) getControl(ApplicationAccount.COMPANY_NAME).getValue();

    // A null company name skips the character check entirely.
    if (companyName != null) {
      //validate company name, cannot contain special characters other than white spaces
      int length = companyName.length();
      StringBuffer invalidStr = new StringBuffer();
      StringBuffer msg = new StringBuffer();

      for (int i = 0; i < length; i++) {
        char c = companyName.charAt(i);

        // Only ASCII a-z, A-Z, 0-9 and space pass; for "Acme & Co." the '&' and '.' are collected.
        if ( (c < 'a' || c > 'z') &&
             (c < 'A' || c > 'Z') &&
             (c < '0' || c > '9') && c != ' '
           ) {
          invalidStr.append(c);
        }
      }

      if (invalidStr.length() != 0) {
        int i = 0;

        // Joins the bad characters with ", ". For "&." the loop appends "&, ", stopping with i at
        // the last index, and the following line appends ".", giving "&, .".
        for (i = 0; i < invalidStr.length() - 1; i++) {
          msg.append(invalidStr.charAt(i));
          msg.append(", ");
        }

        msg.append(invalidStr.charAt(i));

        throw new ValidationException(Message.INVALID_CHARACTER_FOUND_IN_CUSTOMER_NAME_VALUE.args(msg));
      }
    }
  }

  @Override
  protected void validateObject() throws ValidationException {
    super.validateObject();

    // The uniqueness check runs only for unsaved accounts, so editing an existing account's name
    // does not query.
    if (!getObject().isSaved()) {
      ApplicationAccount appAcct = (ApplicationAccount) getObject();
      AttributeList list = ApplicationAccount.selectCount()
          .where(ApplicationAccount.COMPANY_NAME.isEqualToIgnoreCase(appAcct.getCompanyName()))
          .execute();

      // The count query returns the count as an Integer in its first element; any match above zero
      // rejects the account.
      if ((Integer) list.get(0) > 0) {
        throw new ValidationException(Message.ANOTHER_CUSTOMER_WITH_SIMILAR_INFORMATION_ALREADY_EXISTS);
      }
    }
  }

  @Override
  protected void commitChanges(Persistent object) throws PersistenceException {
    PersistenceService ps = PersistenceService.getInstance();
    ApplicationAccount appAcct = (ApplicationAccount) object;

    // The customer account is saved before the account that references it.
    ps.saveOrUpdate(appAcct.getCustomerAccount());
    ps.saveOrUpdate(appAcct);

    // A missing short name defaults to the ID text as it stands after saveOrUpdate, so ID 42 gives
    // "42", and it is set before the commit.
    if (appAcct.getShortName() == null) {
      appAcct.setShortName("" + appAcct.getId());
    }

    ps.commit();
  }

  @Override
  public void applyChanges() {
    // Runs after super.applyChanges, so it reads the account's company name as the base step
    // leaves it, then mirrors it onto the customer account.
    super.applyChanges();

    ApplicationAccount appAcct = (ApplicationAccount) getObject();
    CustomerAccount custAcct = appAcct.getCustomerAccount();
    custAcct.setCompanyName(appAcct.getCompanyName());
  }
}
