/*
 * Builds the edit form for a supplier contact, with a details group, an address group and a phone
 * numbers tab. The state select depends on the country control. setObject records the loaded
 * country and then runs doCountryChanged, and the country listener runs it again on every change.
 * The shared _lastCountrySelected field lets the form clear the state only when the country really
 * differs. validateObject rejects an external contact whose supplier is deleted or discontinued
 * before base validation runs.
 */
package com.jalvolio.app.mdm.contact;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.Country;
import com.jalvolio.model.State;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.mdm.SupplierContact;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.util.ObjectUtil;

import java.util.ArrayList;

import nextapp.echo2.app.event.ActionEvent;

public class ContactForm extends BaseForm
{
	private FormControl _country;
	private SelectControl _state;
	/**
	 * Holds the country from the last load or change, so reloading or repeating the same selection
	 * keeps the chosen state.
	 */
	private Country _lastCountrySelected;

	public ContactForm()
	{
		super(SupplierContact.DEFINITION);

		addGroup(MessageVSM.CONTACT_DETAILS);

		addControl(SupplierContact.DISPLAY_NAME);
		addControl(SupplierContact.EMAIL_ADDRESS);
		addControl(SupplierContact.FIRST_NAME);
		addControl(SupplierContact.LAST_NAME);
		addControl(SupplierContact.TYPE);
		
		addControl(SupplierContact.TITLE);
		addControl(SupplierContact.PRIMARY_PHONE);
		addControl(SupplierContact.ETHNICITY);
		addControl(SupplierContact.GENDER);
		addControl(SupplierContact.SUPPLIER);

		addGroup(SupplierContact.ADDRESS.getFormLabel(), 4);
		addControl(SupplierContact.address().street1());
		startNewRow();
		addControl(SupplierContact.address().street2());
		startNewRow();
		addControl(SupplierContact.address().city());

		// Kept in a field so doCountryChanged can reset its value and replace its options.
		_state = new SelectControl(SupplierContact.address().state().getFormLabel(), false);
		addControl(SupplierContact.address().state(), _state);
		_country = addControl(SupplierContact.address().country());
		// Every country selection reruns the state filtering.
		_country.addActionListener(new BaseActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				doCountryChanged();
			}
		});
		addControl(SupplierContact.address().country(), _country);
		addControl(SupplierContact.address().postalCode());
		
		addRelatedTab(SupplierContact.PHONE_NUMBERS);

	}
	
	@Override
	public void validateObject() throws ValidationException
	{
		ApplicationUser contact = (ApplicationUser) getObject();
		
		// Only external contacts are checked against their supplier, and because of the else
		// branch a deleted supplier reports just the deleted message.
		if(contact.isExternal()){
			Supplier savedSup = contact.getSupplier();
			
			ArrayList<Message> errors = new ArrayList<Message>();
			
			if (savedSup.isDeleted())
			{
				errors.add(new Message("Contacts cannot be created for deleted suppliers"));
			}
			else if (savedSup.isDiscontinued())
			{
				errors.add(new Message("Contacts cannot be created for discontinued suppliersd"));
			}
			
			if (errors.size() > 0)
			{
				throw new ValidationException(errors);
			}
		}
		
		// Base validation runs only after the supplier checks pass.
		super.validateObject();
	}
	
	@Override
	public void setObject(Persistent object)
	{
		super.setObject(object);
		// Recorded before doCountryChanged, so a loaded object counts as unchanged and keeps its
		// saved state while its options are still narrowed to its country.
		_lastCountrySelected = (Country)_country.getValue();
		doCountryChanged();
	}
	
	@Override
	public void applyChanges() throws ValidationException
	{
		super.applyChanges();
		SupplierContact contact = (SupplierContact) getObject();
		contact.setDisplayName(contact.getDisplayName());
	}

	// Clears the state when the country changes and limits the state options to the selected country.
	private void doCountryChanged()
	{
		Country country = (Country) _country.getValue();
		// For example, switching from one country to another clears a chosen state, but
		// reselecting the same country keeps it.
		boolean isCountryChanged = !ObjectUtil.equals(country, _lastCountrySelected);
		if (isCountryChanged)
		{
			_state.setValue(null);
			_lastCountrySelected = country;
		}

		if (country != null)
		{
			// Offers only the chosen country's states that row-level security allows, sorted by
			// name.
			ObjectQuery<State> query = State.DEFINITION.getRowLevelSecurity().where(State.COUNTRY.isEqualTo(country)).orderBy(State.NAME);
			_state.setQuery(query);
		}
		else
		{
			// With no country selected, the select offers no states.
			_state.removeAllOptions();
		}
	}

}
