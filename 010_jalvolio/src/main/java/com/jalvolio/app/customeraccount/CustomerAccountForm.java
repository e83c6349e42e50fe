/*
 * Defines the customer account edit form as one customer details group whose controls appear in
 * the order added: company name, short name, application group, then application account.
 */
package com.jalvolio.app.customeraccount;

import com.jalvolio.i18n.Message;
import com.jalvolio.model.CustomerAccount;
import com.jalvolio.ui.form.BaseForm;

public class CustomerAccountForm extends BaseForm
{
   /**
    * Construct a new instance of <code>CustomerAccountForm</code>
    */
   public CustomerAccountForm()
   {
      super(CustomerAccount.DEFINITION);
      
      addGroup(Message.CUSTOMER_DETAILS, 2);
      addControl(CustomerAccount.COMPANY_NAME);
      addControl(CustomerAccount.SHORT_NAME);
      addControl(CustomerAccount.APPLICATION_GROUP);
      addControl(CustomerAccount.APPLICATION_ACCOUNT);
   }
}
