/*
 * Lays out the contract search criteria in one group of rows: name and number each have an
 * operator select with a value field, followed by a contract class select, then a supplier popup
 * or a company-name operator and value as alternatives. ContractDialog reads these controls at
 * search time, some through the protected fields and some by model attribute through getControl.
 * The supplier popup only offers suppliers that pass row-level security and two fixed filters, and
 * the chosen supplier is copied into a field when the popup fires.
 */
package com.jalvolio.app.pm.task;

import com.jalvolio.app.pm.contract.ContractHelper;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.pm.Contract;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PopupListControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextControl;
import com.jalvolio.ui.form.control.TextFieldControl;

import nextapp.echo2.app.event.ActionEvent;

public class ContractSearchForm extends PlainForm {
	
	
	/**
	 * Supplier popup; the action listener added in the constructor copies its chosen value into
	 * _supplier.
	 */
	private FormControl _supplierControl;
	
	/**
	 * Last supplier picked in the popup, or null until one is picked; ContractDialog reads this
	 * field rather than the control.
	 */
	protected Supplier _supplier;
	
	// Control in Search Criteria section of Form
	protected FormControl _contractNameOperator;
	/**
	 * The company-name value is kept as a field because, unlike the name and number values, it is
	 * not registered under a model attribute.
	 */
	protected FormControl _contractNumberOperator;
	protected FormControl _companyNameOperator;
	protected FormControl _companyName;
		
	/**
	 * Option keys stored as the selected operator value and sent by ContractDialog as the operator
	 * entries of the criteria map. Each is built with new String, so it is a distinct object from
	 * an equal literal, and comparisons need equals.
	 */
	public static final String STARTS_WITH_KEY = new String("STARTS_WITH");	
	public static final String CONTAINS_KEY = new String("CONTAINS");
	public static final String ENDS_WITH_KEY = new String("ENDS_WITH");
	public static final String EQUAL_TO_KEY = new String("EQUAL_TO");	
	public static final String LESS_THAN_KEY = new String("LESS_THAN");
	public static final String LESS_THAN_OR_EQUAL_TO_KEY = new String("LESS_THAN_OR_EQUAL_TO");	
	public static final String GREATER_THAN_KEY = new String("GREATER_THAN");
	public static final String GREATER_THAN_OR_EQUAL_TO_KEY = new String("GREATER_THAN_OR_EQUAL_TO");	
	
	public ContractSearchForm() {
		
		// Criteria group three columns wide; each startNewRow(true) below starts a fresh row for
		// the next criterion.
		addGroup(MessagePGM.CONTRACT_SEARCH_CRITERIA,3);
		
		// Contract Name 
		_contractNameOperator = new SelectControl(MessagePGM.CONTRACT_SEARCH_CONTRACT_NAME, false);
		((SelectControl) _contractNameOperator).addOption(STARTS_WITH_KEY, MessageAdministration.STARTS_WITH);
		((SelectControl) _contractNameOperator).addOption(CONTAINS_KEY, MessageAdministration.CONTAINS);
		((SelectControl) _contractNameOperator).addOption(ENDS_WITH_KEY, MessageAdministration.ENDS_WITH);
		((SelectControl) _contractNameOperator).addOption(EQUAL_TO_KEY, MessageAdministration.EQUAL_TO);
		addControl(_contractNameOperator);
		
		// search value for the contract name
		FormControl _contractName = new TextFieldControl();
		// Registered under Contract.NAME, so ContractDialog reaches it through getControl; the
		// local name does not make it a field.
		addControl(Contract.NAME, _contractName);
		
		startNewRow(true);
		
		// Contract Number
		_contractNumberOperator = new SelectControl(MessagePGM.CONTRACT_SEARCH_CONTRACT_NUMBER, false);
		((SelectControl) _contractNumberOperator).addOption(LESS_THAN_KEY, MessageAdministration.LESS_THAN);
		((SelectControl) _contractNumberOperator).addOption(LESS_THAN_OR_EQUAL_TO_KEY, MessageAdministration.LESS_THAN_OR_EQUAL_TO);
		((SelectControl) _contractNumberOperator).addOption(EQUAL_TO_KEY, MessageAdministration.EQUAL_TO);
		((SelectControl) _contractNumberOperator).addOption(GREATER_THAN_KEY, MessageAdministration.GREATER_THAN);
		((SelectControl) _contractNumberOperator).addOption(GREATER_THAN_OR_EQUAL_TO_KEY, MessageAdministration.GREATER_THAN_OR_EQUAL_TO);
		// Number operators are comparisons rather than the text matches used for names.
		addControl(_contractNumberOperator);

		// search value for the contract number
		FormControl _contractNumber = new TextFieldControl();
		addControl(Contract.CONTRACT_NUMBER, _contractNumber);
				
		startNewRow(true);
		
		// Contract Class
		FormControl _contractClass = new SelectControl(MessagePGM.CONTRACT_SEARCH_CONTRACT_CLASS, false);
		// Class options are fetched once at construction; each option is a Message wrapping the
		// class text, which the dialog converts back with toString.
		String[] contractClassArray = ContractHelper.getInstance().getContractClasses();
		for(String contractClass : contractClassArray){
			((SelectControl) _contractClass).addOption(new Message(contractClass));
		}
		addControl(Contract.CONTRACT_CLASS, _contractClass);		
		
		startNewRow(true);
		
		addControl(new TextControl(MessagePGM.CONTRACT_SEARCH_SELECT_SUPPLIER_OR_COMPANY_NAME));
		
		startNewRow(true);
		
		// Supplier
		_supplierControl = addControl(ApplicationUser.SUPPLIER, ControlType.POPUP_LIST);

	    if (_supplierControl instanceof PopupListControl) {
	      PopupListControl popup = (PopupListControl)_supplierControl;
	      // Limits the supplier list to the row-level security query combined with data source
	      // name ECM and linking status Mastered.
	      ObjectQuery<Supplier> rls = Supplier.DEFINITION.getRowLevelSecurity().and(Supplier.dataSource().name().isEqualTo("ECM").and(Supplier.LINKING_STATUS.isEqualTo("Mastered")));
	      popup.setRowLevelSecurity(rls);
	    }

	    // Copies the popup's value into _supplier on each action, so the dialog can read the
	    // chosen supplier directly.
	    _supplierControl.addActionListener(new BaseActionListener() {
	      public void actionPerformed(ActionEvent e) {
	        ContractSearchForm.this._supplier = ((Supplier)ContractSearchForm.this._supplierControl.getValue());
	      }
	    });

	    startNewRow(true);
	    
	    addControl(new TextControl(MessagePGM.CONTRACT_SEARCH_OR));
	    
	    startNewRow(true);
	    
		//Contract company name
		 _companyNameOperator = new SelectControl(MessagePGM.CONTRACT_SEARCH_CONTRACT_COMAPNY_NAME, false);
		((SelectControl) _companyNameOperator).addOption(STARTS_WITH_KEY, MessageAdministration.STARTS_WITH);
		((SelectControl) _companyNameOperator).addOption(CONTAINS_KEY, MessageAdministration.CONTAINS);
		((SelectControl) _companyNameOperator).addOption(ENDS_WITH_KEY, MessageAdministration.ENDS_WITH);
		((SelectControl) _companyNameOperator).addOption(EQUAL_TO_KEY, MessageAdministration.EQUAL_TO);
		addControl(_companyNameOperator);

		// No model attribute; ContractDialog reads this value through the _companyName field.
		_companyName = new TextFieldControl();
		addControl(_companyName);
	    
		// A hidden rows-per-page select, preset to "20", with option keys from 20 to 40.
		SelectControl recordsPerPage = new SelectControl(new Message("Rows per page"), true);
	    	
	    recordsPerPage.addOption("20", new Message("2"));
	    recordsPerPage.addOption("30", new Message("3"));
	    recordsPerPage.addOption("40", new Message("4"));
	    recordsPerPage.setMode(FormMode.EDIT);
	    recordsPerPage.setValue("20");
	    recordsPerPage.setVisible(false);
	    
	    addControl(recordsPerPage);

	   // Switches the whole form to edit mode so every criterion control accepts input.
	   setMode(FormMode.EDIT);
	}
}
