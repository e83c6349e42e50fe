/*
 * Builds the search form for this discovery source. A general search group stays open, and three
 * groups for location, ownership and industry start collapsed. Picking a country reloads the state
 * selector with that country's states. The industry control collects picked codes into a list.
 * Running the search always throws an under-construction DiscoveryException, so the form gathers
 * criteria but returns no suppliers.
 */
package com.jalvolio.app.mdm.discovery.bvd;

import com.jalvolio.app.mdm.discovery.DiscoveryException;
import com.jalvolio.app.mdm.discovery.DiscoverySearchForm;
import com.jalvolio.app.mdm.discovery.equifax.Search;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.Country;
import com.jalvolio.model.State;
import com.jalvolio.model.mdm.IndustryCode;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PopupListControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

class BVDSearchForm extends DiscoverySearchForm {
	private FormControl				_country;
	private SelectControl			_state;
	private IndustryCodeListControl	_industryCodes;

	BVDSearchForm() {
		addGroup(MessageVSM.GENERAL_SEARCH);
		addPrompt(Search.COMPANY_NAME);
		addPrompt(Search.INCLUDE_OUT_OF_BUSINESS);
		addPrompt(Search.STOCK_SYMBOL);
		addPrompt(Search.PARENT_RECORDS_ONLY);
		addPrompt(Search.PHONE_NUMBER);
		addPrompt(Search.KEYWORDS);
		addPrompt(Search.ANNUAL_SALES_MIN);
		addPrompt(Search.ANNUAL_SALES_MAX);
		addPrompt(Search.EMPLOYEE_NUM_MIN);
		addPrompt(Search.EMPLOYEE_NUM_MAX);
		addPrompt(Search.ESTABLISHED_YEAR_MIN);
		addPrompt(Search.ESTABLISHED_YEAR_MAX);
		addPrompt(Search.LINKAGE_TYPE);
		addPrompt(Search.SEARCH_SCOPE);

		// search by location
		CollapsableControlGroup searchByLocation = ((CollapsableControlGroup)addGroup(MessageVSM.SEARCH_BY_LOCATION, 3));
		addPrompt(Search.STREET_NAME);
		// Starting a new row places city, state and country after the street name.
		startNewRow();
		addPrompt(Search.CITY);
		// The state selector starts with no options; doCountryChanged fills it once a country is
		// chosen.
		_state = new SelectControl(Supplier.legalAddress().state().getFormLabel(), false);
		addControl(Supplier.legalAddress().state(), _state);
		_country = addControl(Supplier.legalAddress().country());
		// Each change of the country clears the state list and, when a country is chosen, refills
		// it.
		_country.addActionListener(new BaseActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				doCountryChanged();
			}
		});
		addControl(_country);
		addPrompt(Search.POSTAL_CODE);
		addPrompt(Search.POSTAL_RADIUS);

		// search by ownership
		CollapsableControlGroup searchByOwnership = ((CollapsableControlGroup)addGroup(MessageVSM.SEARCH_BY_OWNERSHIP));
		addPrompt(Search.OWNERSHIP_CATEGORY);
		addPrompt(Search.OWNERSHIP_CATEGORY_LEVEL);
		addPrompt(Search.OWNERSHIP_ETHNICITY);
		addPrompt(Search.OWNERSHIP_GENDER);

		// search by industry
		CollapsableControlGroup searchByIndustry = ((CollapsableControlGroup)addGroup(MessageVSM.SEARCH_BY_INDUSTRY));
		_industryCodes = new IndustryCodeListControl();
		addControl(_industryCodes);
		startNewRow();
		addPrompt(Search.MANUFACTURING_INDUSTRY_GROUP_ONLY);
		addPrompt(Search.PRIMARY_INDUSTRY_CODE_ONLY);

		// All three optional groups are collapsed, so only the general search fields show at
		// first.
		setMode(FormMode.EDIT);
		searchByLocation.setCollapsed();
		searchByOwnership.setCollapsed();
		searchByIndustry.setCollapsed();
	}

	@Override
	public ObjectList<Supplier> search() throws DiscoveryException {
		throw new DiscoveryException(Message.UNDER_CONSTRUCTION);
	}

	private void doCountryChanged() {
		// Options are removed first, so clearing the country leaves the state list empty instead
		// of showing the previous country's states.
		_state.removeAllOptions();
		Country country = (Country)_country.getValue();
		if (country != null) {
			// The state query goes through row-level security, is limited to the chosen country
			// and is ordered by name.
			ObjectQuery<State> query = State.DEFINITION.getRowLevelSecurity().where(State.COUNTRY.isEqualTo(country)).orderBy(State.NAME);
			_state.setQuery(query);
		}
	}

	/**
	 * A popup list of industry codes whose value is a list. Each time the popup closes with a
	 * choice, that code is appended. Closing it with no choice clears the whole list.
	 */
	private static final class IndustryCodeListControl extends PopupListControl {
		private IndustryCodeListControl() {
			super(MessageVSM.SELECT_INDUSTRY, false, IndustryCode.DEFINITION);
			setClearTable(true);
		}

		@Override
		public void notifyPopupClosed(Object newValue) {
			if (newValue == null) {
				setValue(null);
			}
			else {
				@SuppressWarnings("unchecked")
				List<IndustryCode> values = (List<IndustryCode>)getValue();
				// The first pick starts a new list and later picks append to it. Nothing checks
				// for repeats, so picking the same code twice adds it twice.
				if (values == null) {
					values = new ArrayList<IndustryCode>();
				}
				values.add((IndustryCode)newValue);
				setValue(values);
			}
		}
	}
}
