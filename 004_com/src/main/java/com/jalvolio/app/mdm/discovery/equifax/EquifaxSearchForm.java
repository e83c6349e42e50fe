/*
 * Builds the Equifax supplier discovery form and turns its entries into a call to Search.execute.
 * The constructor lays out a general group and three collapsible groups (location, ownership,
 * industry), filling the country list from the database and wiring a listener so picking a country
 * reloads the state list through doCountryChanged. search first checks that the Equifax username,
 * password and URL settings are all present, then reads every control into a typed value and
 * passes them, with the data source, to Search.execute. A "no records found" failure is turned
 * into an empty result, and other failures are wrapped in DiscoveryException. The nested list
 * control gathers industry codes one popup pick at a time.
 */
package com.jalvolio.app.mdm.discovery.equifax;

import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.app.mdm.discovery.DiscoveryException;
import com.jalvolio.app.mdm.discovery.DiscoverySearchForm;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.Country;
import com.jalvolio.model.State;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.IndustryCode;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.DefaultObjectList;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PopupListControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

class EquifaxSearchForm extends DiscoverySearchForm {
	/**
	 * Passed unchanged to Search.execute on each search.
	 */
	private DataSource _dataSource;

	/**
	 * Built as a SelectControl in the constructor and cast back to one where its options are
	 * added.
	 */
	private FormControl _country;
	private SelectControl _state;
	
	/**
	 * Holds a list of IndustryCode objects that search turns into code strings.
	 */
	private IndustryCodeListControl _industryCodes;

	EquifaxSearchForm(DataSource dataSource) {
		_dataSource = dataSource;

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
				
		// Kept as CollapsableControlGroup so it can be collapsed once the form is fully built.
		CollapsableControlGroup searchByLocation = (CollapsableControlGroup)addGroup(MessageVSM.SEARCH_BY_LOCATION, 3);
		addPrompt(Search.STREET_NAME);
		startNewRow();
		addPrompt(Search.CITY);
		// Bound to the supplier's legal address state, its options stay empty until
		// doCountryChanged sets a query for the chosen country.
		_state = new SelectControl(Supplier.legalAddress().state().getFormLabel(), false);
		addControl(Supplier.legalAddress().state(), _state);
		_country = new SelectControl(Supplier.legalAddress().country().getFormLabel(), false);
		// Only countries with an ISO3 code are listed, because that code is the option value, and
		// both the state filter and the search use it.
		ObjectQuery<Country> query = Country.select()
			.where(Country.ISO3_CODE.isNotNull())
			.orderBy(Country.NAME);

		ObjectList<Country> countries = query.execute();
		for (Country country : countries) {

			((SelectControl)_country).addOption(country.getIso3Code(), new Message(country.getName()));
		}
		// Each change of country rebuilds the state choices so they match the new country.
		_country.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent evt) {
				doCountryChanged();
			}
		});
		addControl(_country);
		addPrompt(Search.POSTAL_CODE);
		addPrompt(Search.POSTAL_RADIUS);

		CollapsableControlGroup searchByOwnership = (CollapsableControlGroup)addGroup(MessageVSM.SEARCH_BY_OWNERSHIP);
		addPrompt(Search.OWNERSHIP_CATEGORY);
		addPrompt(Search.OWNERSHIP_CATEGORY_LEVEL);
		addPrompt(Search.OWNERSHIP_ETHNICITY);
		addPrompt(Search.OWNERSHIP_GENDER);
		
		CollapsableControlGroup searchByIndustry = (CollapsableControlGroup)addGroup(MessageVSM.SEARCH_BY_INDUSTRY);
		_industryCodes = new IndustryCodeListControl();
		addControl(_industryCodes);
		startNewRow();
		addPrompt(Search.MANUFACTURING_INDUSTRY_GROUP_ONLY);
		addPrompt(Search.PRIMARY_INDUSTRY_CODE_ONLY);
		
		// Runs after every control has been added, so all three extra groups start collapsed in
		// edit mode.
		setMode(FormMode.EDIT);
		searchByLocation.setCollapsed();
		searchByOwnership.setCollapsed();
		searchByIndustry.setCollapsed();
	}

	@Override
	public ObjectList<Supplier> search() throws DiscoveryException {
		String username = GatewayProperties.getEquifaxDiscoveryUsername();
		String password = GatewayProperties.getEquifaxDiscoveryPassword();
		String url = GatewayProperties.getEquifaxDiscoveryURL();
		
		// If any of the three settings is empty, the user sees an error dialog and gets an empty
		// list, and no remote call is made.
		if (StringUtil.isEmptyString(username) || StringUtil.isEmptyString(password) || StringUtil.isEmptyString(url)) {
			new MessageDialog(Message.ERROR, MessageVSM.EQUIFAX_NOT_CONFIGURED, Buttons.OK).setVisible(true);
			return new DefaultObjectList<Supplier>();
			
		} else {
			String companyName = getString(Search.COMPANY_NAME);
			String keywords = getString(Search.KEYWORDS);
			String relationshipId = getString(Search.RELATIONSHIP_ID); 
			String phoneNumber = getString(Search.PHONE_NUMBER);
			
			SearchScope searchScope = (SearchScope)getValue(Search.SEARCH_SCOPE);
			boolean parentRecordsOnly = getBoolean(Search.PARENT_RECORDS_ONLY);
			boolean includeOutOfBusiness = getBoolean(Search.INCLUDE_OUT_OF_BUSINESS);
			LinkageType linkageType = (LinkageType)getValue(Search.LINKAGE_TYPE);
			
			// The ISO3 code from the selected option, since the country options were keyed by that
			// code.
			String countryCode = (String)_country.getValue();
			Integer streetNumMin = getInteger(Search.STREET_NUM_MIN);
			Integer streetNumMax = getInteger(Search.STREET_NUM_MAX);
			String streetName = getString(Search.STREET_NAME);
			String city = getString(Search.CITY);
			String postalCode = getString(Search.POSTAL_CODE);
			// A State object rather than a code, coming from the query set in doCountryChanged.
			State state = (State)_state.getValue();
			Integer postalRadius = getInteger(Search.POSTAL_RADIUS);
			
			Integer establishedYearMin = getInteger(Search.ESTABLISHED_YEAR_MIN);
			Integer establishedYearMax = getInteger(Search.ESTABLISHED_YEAR_MAX);
			
			Integer annualSalesMin = getInteger(Search.ANNUAL_SALES_MIN);
			Integer annualSalesMax = getInteger(Search.ANNUAL_SALES_MAX);
			
			Integer employeeNumMin = getInteger(Search.EMPLOYEE_NUM_MIN);
			Integer employeeNumMax = getInteger(Search.EMPLOYEE_NUM_MAX);
			
			String stockSymbol = getString(Search.STOCK_SYMBOL);

			OwnershipGender ownershipGender = (OwnershipGender)getValue(Search.OWNERSHIP_GENDER);
			OwnershipEthnicity ownershipEthnicity = (OwnershipEthnicity)getValue(Search.OWNERSHIP_ETHNICITY);
			OwnershipCategory ownershipCategory = (OwnershipCategory)getValue(Search.OWNERSHIP_CATEGORY);
			OwnershipCategoryLevel ownershipCategoryLevel = (OwnershipCategoryLevel)getValue(Search.OWNERSHIP_CATEGORY_LEVEL);
			
			boolean primaryIndustryCodeOnly = getBoolean(Search.PRIMARY_INDUSTRY_CODE_ONLY);
			boolean manufacturingIndustryGroupOnly = getBoolean(Search.MANUFACTURING_INDUSTRY_GROUP_ONLY);
			
			// Only the codes are sent; a null selection becomes an empty list, so the call never
			// receives null here.
			List<IndustryCode> industryCodeList = (List<IndustryCode>)_industryCodes.getValue();
			List<String> industryCodes = new ArrayList<String>();
			if (industryCodeList != null) {
				for (IndustryCode industryCode : industryCodeList) {
					industryCodes.add(industryCode.getCode());
				}
			}
			
			try {
				return Search.execute(
						_dataSource, username, password, url,
						companyName,
						keywords, relationshipId, phoneNumber,
						searchScope,
						parentRecordsOnly, includeOutOfBusiness, linkageType,
						countryCode, streetNumMin, streetNumMax, streetName, city, postalCode, state, postalRadius,
						establishedYearMin, establishedYearMax,
						annualSalesMin, annualSalesMax,
						employeeNumMin, employeeNumMax,
						stockSymbol,
						ownershipGender, ownershipEthnicity, ownershipCategory, ownershipCategoryLevel,
						primaryIndustryCodeOnly,
						manufacturingIndustryGroupOnly,
						industryCodes
					);

			} catch (Throwable t) {
				// A search with no matches arrives as an exception whose message contains
				// no_records_found; the message is lowercased first, so NO_RECORDS_FOUND matches
				// too, and the user gets an empty list rather than an error.
				if (t.getMessage() != null && t.getMessage().toLowerCase().indexOf("no_records_found") != -1) {
					return new DefaultObjectList<Supplier>();
				}
				// Any other failure, including one with a null message, is wrapped and passed on
				// to the caller.
				throw new DiscoveryException(t);
			}
		}
	}
	
	/**
	 * Reloads the state choices to match the selected country.
	 */
	private void doCountryChanged() {
		// Cleared first so states of the previous country never remain; if the country is cleared,
		// the list stays empty.
		_state.removeAllOptions();

		String countryCode = (String)_country.getValue();
		if (countryCode != null) {

			// Starts from the State query with row-level security applied, then keeps only states
			// whose country has the chosen ISO3 code, sorted by name.
			ObjectQuery<State> query = State.DEFINITION.getRowLevelSecurity()
				.where(State.country().iso3Code().isEqualTo(countryCode))
				.orderBy(State.NAME);

			_state.setQuery(query);
		}
	}
	
	/**
	 * A popup picker whose value is a growing list of IndustryCode objects rather than a single
	 * one.
	 */
	private static final class IndustryCodeListControl extends PopupListControl {
		private IndustryCodeListControl() {
			super(MessageVSM.SELECT_INDUSTRY, false, IndustryCode.DEFINITION); 
			setClearTable(true);
		}
		
		/**
		 * A null result from the popup clears the whole selection; anything else is appended to
		 * the current list.
		 */
		public void notifyPopupClosed(Object newValue) {
			if (newValue == null) {
				setValue(null);

			} else {
				List<IndustryCode> values = (List<IndustryCode>)getValue();
				// The first pick starts a new list; later picks add to the existing one without
				// checking whether the code is already there.
				if (values == null) {
					values = new ArrayList<IndustryCode>();
				}
				values.add((IndustryCode)newValue);
				setValue(values);
			}
		}
	}
	
}
