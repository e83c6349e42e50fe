/*
 * Builds the edit form for an application account and carries out its save. The constructor lays
 * out three groups of controls: general info, point of contact and address. The overrides hook
 * into the base form's save steps. validateControls limits the company name to ASCII letters,
 * digits and spaces. validateObject rejects a new account whose company name already exists,
 * ignoring case. applyChanges copies the company name to the linked customer account, and
 * commitChanges writes both records. saveChanges also links a newly created account to the current
 * user.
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
		// Each street line gets its own row; city, state, country and zip then share one row.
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
	public void saveChanges() throws ValidationException, PersistenceException,
			RMException {
		 ApplicationAccount account =  (ApplicationAccount)getObject();
		 // isSaved has to be read before super.saveChanges. After that call a new account counts
		 // as saved, and the user link would never be made.
		 boolean shouldAssociateUserToAccount = true;
		 if(account.isSaved())
			 shouldAssociateUserToAccount = false;
		 
		  	super.saveChanges();
		  	
			// Runs after every save, whether the account is new or edited.
			ApplicationAccount.resetDomainNames();
			
			//A newly created account is assigned to the current user.
		    if(shouldAssociateUserToAccount){
		    	
		    	ApplicationUserAccount appUserAcct =  ApplicationUserAccount.DEFINITION.newInstance();
		    	ApplicationUser user = Application.getInstance().getApplicationUser();
		    	appUserAcct.setUser(user);
		    	appUserAcct.setAccount((ApplicationAccount)getObject());
				// The link is also added to the user's own collection, so the in-memory user
				// matches what is stored.
				user.addApplicationUserAccount(appUserAcct);
				
				// The link is written before the user, and both are committed before the user's
				// account list is reloaded.
				PersistenceService.getInstance().saveOrUpdate(appUserAcct);
				PersistenceService.getInstance().saveOrUpdate(user);
				PersistenceService.getInstance().commit();
				Application.getInstance().reloadApplicationAccounts(user);
		    }
	}


	public void setObject(Persistent object)
	{
		// A new account gets the customer account that applyChanges names and commitChanges saves
		// before it.
		ApplicationAccount account = (ApplicationAccount) object;
		// A customer account is created only when none is set, so an account loaded with its
		// customer account keeps it.
		if (account.getCustomerAccount() == null) {
			CustomerAccount customerAccount = CustomerAccount.DEFINITION.newInstance();
			customerAccount.setApplicationAccount(account);
			account.setCustomerAccount(customerAccount);
		}
		super.setObject(object);
	}
	@Override
	public void validateControls() throws ValidationException {
		super.validateControls();
		
		StringBuffer invalidStr;
		StringBuffer msg;
		String companyName = (String)getControl(ApplicationAccount.COMPANY_NAME).getValue();
		
		// A null name skips the check, and an empty name passes because the loop never runs.
		if(companyName!=null){
			int length = companyName.length();
			char c;
			int i;
			invalidStr = new StringBuffer();
			msg = new StringBuffer();
			for(i=0;i<length;i++){
	        	c = companyName.charAt(i);
	        	// Accented letters, punctuation and tabs are rejected. A repeated bad character is
	        	// collected once for each time it occurs.
	        	if( ! ((c>='a' && c<='z') || (c>='A' && c<='Z') || (c>='0' && c<='9') || (c==' '))){
	        		invalidStr.append(c);
	        	}
			}
			if(invalidStr.length() != 0){
				
				// The message joins the bad characters with commas. For "Acme & Co.", invalidStr
				// is "&." and msg becomes "&, .".
				for(i=0;i<invalidStr.length()-1;i++)
				{
					msg.append(invalidStr.charAt(i));
					msg.append(", ");
				}
				msg.append(invalidStr.charAt(i));
				throw new ValidationException(Message.INVALID_CHARACTER_FOUND_IN_CUSTOMER_NAME_VALUE.args(msg));
			}
		}
	}
	@Override
	protected void validateObject() throws ValidationException 
	{
		super.validateObject();
		// Only unsaved accounts are checked, so editing a saved account does not run this query.
		if(! getObject().isSaved()){
			ApplicationAccount appAcct = (ApplicationAccount)getObject();
			
			AttributeList list = ApplicationAccount.selectCount().where(ApplicationAccount.COMPANY_NAME.isEqualToIgnoreCase(appAcct.getCompanyName())).
								execute();
			// The count query returns a single row, whose first value is the number of matching
			// names.
			if(((Integer)list.get(0)).intValue() > 0)
				throw new ValidationException(Message.ANOTHER_CUSTOMER_WITH_SIMILAR_INFORMATION_ALREADY_EXISTS);
			
		}
	}

	@Override
	protected void commitChanges(Persistent object) throws PersistenceException {
		
		PersistenceService ps = PersistenceService.getInstance();
		ApplicationAccount appAcct =  (ApplicationAccount)object;
		ps.saveOrUpdate(appAcct.getCustomerAccount());
		ps.saveOrUpdate(appAcct);
	
		// The default short name is the id as text, for example id 42 gives "42". It can only be
		// set after saveOrUpdate has run.
		if(appAcct.getShortName() == null)
			appAcct.setShortName(appAcct.getId()+"");
		// An account made here is a customer of this installation, so the account lists show it.
		if(appAcct.getOrderClass() == null)
			appAcct.setOrderClass(ApplicationAccount.ORDER_CLASS_INTERNAL.intValue());
		ps.commit();
	}

	@Override
	public void applyChanges() throws ValidationException {
		
		super.applyChanges();
		ApplicationAccount appAcct = (ApplicationAccount)getObject();
		CustomerAccount custAcct = appAcct.getCustomerAccount();
		// The copy runs on every apply, so the customer account's name follows edits to the
		// company name.
		custAcct.setCompanyName(appAcct.getCompanyName());
	}
	
	
}
