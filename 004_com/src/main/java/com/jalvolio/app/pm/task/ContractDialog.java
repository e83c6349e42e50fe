/*
 * Builds the contract search dialog: a criteria form and a Search button above a paged,
 * single-select results table. Search first checks the form's values, then turns them into a
 * criteria map for ContractHelper.searchContracts and puts the contracts it returns into the
 * table. The form's controls are read directly at search time, so no criteria are cached between
 * searches. OK stays disabled until a row is selected, and a caller reads the choice through
 * getSelectedContract after the dialog closes.
 */
package com.jalvolio.app.pm.task;

import com.jalvolio.app.pm.contract.ContractHelper;
import com.jalvolio.app.pm.contract.ContractTable;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.model.pm.Contract;
import com.jalvolio.or.DefaultObjectList;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.group.CollapsableControlGroupLabel;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.table.BaseTableListener;
import com.jalvolio.ui.table.TableMode;
import com.jalvolio.util.ResourcePath;

import java.util.HashMap;
import java.util.Map;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

public class ContractDialog extends BaseDialog implements BaseTableListener {
	/**
	 * Results table that doSearch fills and getSelectedContract reads; the search form holds the
	 * controls that validation and criteria building read directly.
	 */
	BaseTable _contractTable;
	ContractSearchForm _contractForm;
	
	public ContractDialog(Message title) {
		// Fixed 900 by 500 dialog with OK, Cancel and Clear buttons.
		super(title, 900, 500, true, Buttons.OK_CANCEL_CLEAR);
				
		_contractTable = new ContractTable();
		_contractForm = new ContractSearchForm();
		_contractTable.setActionBarVisible(false);
		_contractTable.setPagingBarVisible(true);
		// Single selection, so getSelectedContract has one chosen row to return.
		_contractTable.setMultiSelectMode(false);
		_contractTable.setMode(TableMode.EXPLORER);
		_contractTable.setOptionsVisible(false);		
		_contractTable.setPageSize(BaseTable.PREFERENCE_DEFAULT_PAGE_SIZE.getInt());		
		// Registers the dialog itself, so a table action event reaches actionPerformed and
		// confirms the dialog.
		_contractTable.addListener(this);	
		
		// Search button
		BaseButton search = new BaseButton(Message.SEARCH, BaseImage.getImage(ResourcePath.IMAGE_ICON,"search"));
		search.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent e) {
				doSearch();
			}
		});
		
		// Create Column and add search form
		Column col = new Column();
		Row formRow = new Row();
		RowLayoutData formLayout = new RowLayoutData();
		// The form takes the full row width, which pushes the Search button to the east end of the
		// row.
		formLayout.setWidth(new Extent(100,Extent.PERCENT));
		formLayout.setInsets(new Insets(0,5,0,0));
		_contractForm.setLayoutData(formLayout);
		
		formRow.add(_contractForm);
		RowLayoutData alignmentLayout = new RowLayoutData();
		alignmentLayout.setAlignment(BaseAlignment.EAST);
		alignmentLayout.setInsets(new Insets(10,0,0,0));
		search.setLayoutData(alignmentLayout);
		formRow.add(search);
		col.add(formRow);
		
		// Label for contractTable
		CollapsableControlGroupLabel tableLabel = 
			new CollapsableControlGroupLabel(MessagePGM.CONTRACT_SEARCH_MATCHING_CONTRACTS);
		ColumnLayoutData labelLayout = new ColumnLayoutData();
		labelLayout.setInsets(new Insets(0,10,10,0));
		tableLabel.setLayoutData(labelLayout);
		col.add(tableLabel);
		ColumnLayoutData tableLayout = new ColumnLayoutData();
		tableLayout.setInsets(new Insets(10,0,0,0));
		_contractTable.setLayoutData(tableLayout);
		col.add(_contractTable);
		
		setContent(col);
		// OK starts disabled and is enabled only while a row is selected, by the listener added
		// below.
		setOkButtonEnabled(false);
		
		// listen to event of "selection of row in table"
		_contractTable.addListener(new ContractTableListener() {
			public void selectionChanged(BaseTableEvent e) {
	    		if (_contractTable.getSelectionCount() > 0) {
	    			setOkButtonEnabled(true);
	    		} else {
	    			setOkButtonEnabled(false);
	    		}
	        }
		});
    }
	
	/**
	 * Runs ordered checks and returns the first error message that applies, so only one problem is
	 * reported per search.
	 */
	private Message validateSearchCriteria() {
		// Validate fields entered of contract search, Success is used since object can't be null 
		String nameOp = (String) _contractForm._contractNameOperator.getValue();
		String nameValue = (String) _contractForm.getControl(Contract.NAME).getValue();
		String numberOp = (String) _contractForm._contractNumberOperator.getValue();
		String numberValue = (String) _contractForm.getControl(Contract.CONTRACT_NUMBER).getValue();
		Message classValue = (Message) _contractForm.getControl(Contract.CONTRACT_CLASS).getValue();	
		String supplierId = null;
		if (_contractForm._supplier != null) {
			supplierId = _contractForm._supplier.getVsmId();
		}
		String companyNameOp = (String) _contractForm._companyNameOperator.getValue();
		String companyNameValue = (String) _contractForm._companyName.getValue();
		
		// Marker returned when every check passes; doSearch tests its text.
		Message success = new Message("Success");
		
		// Only the operators, the class and the supplier count as search fields here. A name typed
		// with no operator and nothing else set fails with this generic error, not the operator
		// error.
		if (nameOp == null && numberOp == null && classValue == null
				&& supplierId == null && companyNameOp == null) {
			return MessagePGM.CONTRACT_SEARCH_ERROR_SEARCH_FEILDS;
		} else if (nameOp != null && (nameValue == null || nameValue.isEmpty())) {
			return MessagePGM.CONTRACT_SEARCH_ERROR_NAME;
		} else if (numberOp != null && (numberValue == null || numberValue.isEmpty())) {
			return MessagePGM.CONTRACT_SEARCH_ERROR_NUMBER;
		} else if (nameValue != null && nameOp == null) {
			return MessagePGM.CONTRACT_SEARCH_ERROR_NAME_OPERATOR;
		} else if (numberValue != null && numberOp == null) {
			return MessagePGM.CONTRACT_SEARCH_ERROR_NUMBER_OPERATOR;
		} else if (supplierId != null && companyNameValue != null && companyNameOp != null) {
			return MessagePGM.CONTRACT_SEARCH_ERROR_SUPPLIER_OR_COMPANY_NAME;
		} else if (supplierId == null && companyNameValue != null && companyNameOp == null) {
			return MessagePGM.CONTRACT_SEARCH_ERROR_COMPANY_NAME_OPERATOR;
		} else if (supplierId == null && companyNameOp != null && (companyNameValue == null || companyNameValue.isEmpty())) {
			return MessagePGM.CONTRACT_SEARCH_ERROR_COMPANY_NAME;
		} else {
			return success;
		}			
	}
	
	/**
	 * Re-reads the same controls as validation and packs them under fixed keys into a raw map for
	 * searchContracts; unset controls are stored as null rather than left out.
	 */
	private Map buildSearchCriteria() {
		String nameOp = (String) _contractForm._contractNameOperator.getValue();
		String nameValue = (String) _contractForm.getControl(Contract.NAME).getValue();
		String numberOp = (String) _contractForm._contractNumberOperator.getValue();
		String numberValue = (String) _contractForm.getControl(Contract.CONTRACT_NUMBER).getValue();
		// The contract class is sent as a one-element array holding the selected value's toString
		// text, or null when no class is chosen.
		String[] contractClassValue = null;	
		if (_contractForm.getControl(Contract.CONTRACT_CLASS).getValue() != null) {
			contractClassValue = new String[] {_contractForm.getControl(Contract.CONTRACT_CLASS).getValue().toString()};
		}
		String supplierId = null;
		if (_contractForm._supplier != null) {
			supplierId = _contractForm._supplier.getVsmId();
		}
		String companyNameOp = (String) _contractForm._companyNameOperator.getValue();
		String companyNameValue = (String) _contractForm._companyName.getValue();
		
		Map searchCrieteriaMap = new HashMap();
		searchCrieteriaMap.put("contractNameOp", nameOp);
		searchCrieteriaMap.put("contractName", nameValue);
		searchCrieteriaMap.put("contractNumberOp", numberOp);
		searchCrieteriaMap.put("contractNumber", numberValue);
		searchCrieteriaMap.put("contractClass", contractClassValue);
		searchCrieteriaMap.put("supplierVSMId", supplierId);
		searchCrieteriaMap.put("companyNameOp", companyNameOp);
		searchCrieteriaMap.put("companyName", companyNameValue);
		
		return searchCrieteriaMap;
	}
	
	/**
	 * Validation must pass before the criteria are built, so searchContracts never receives an
	 * unchecked map from this dialog.
	 */
	private void doSearch() {
		Message toProceed = validateSearchCriteria();
		
		if (!toProceed.equals("Success")) {
			// Shows the validation message in an OK-only dialog and abandons the search without
			// touching the table.
			MessageDialog md = new MessageDialog(MessagePGM.CONTRACT_SEARCH, toProceed, Buttons.OK);
			md.setVisible(true);
			return;
		} 
		
		// From here search logic starts
		Map searchFields = buildSearchCriteria();
		
		// Validation logic : 
		// 	1. Check for records returned is null
		DefaultObjectList<Contract> contracts = ContractHelper.getInstance().searchContracts(searchFields);
		// A null list is reported as the contract application not running, and the table keeps its
		// previous rows.
		if (contracts == null) {			
			MessageDialog md = new MessageDialog(MessagePGM.CONTRACT_SEARCH, MessagePGM.CONTRACT_APPLICATION_IS_NOT_RUNNING, Buttons.OK);
			md.setVisible(true);			
			return;
		} else if (contracts.size() == 0) {
			// 	2. Check number of records received is zero
			_contractTable.reset();
		} else {
			_contractTable.setObjects(contracts);
		}
		
	}

	/**
	 * Returns the selected row cast to Contract; OK is enabled only while a selection exists.
	 */
	public Contract getSelectedContract() {
		return (Contract) _contractTable.getSelectedObject();
	}
	
	/**
	 * A table action event confirms the dialog through BaseDialog's doOK, the same as pressing OK.
	 */
	public void actionPerformed(BaseTableEvent e) {
		super.doOK();
	}

	/**
	 * Left empty because OK-button handling lives in the anonymous listener added in the
	 * constructor; the remaining callbacks are no-ops too.
	 */
	public void selectionChanged(BaseTableEvent e) {
	}
	
	public void tableChanged(BaseTableEvent e) {
	}

	public void tableStyleChanged(BaseTableEvent e) {
	}
	
	public void newObjectCreated(Persistent object) { 
	}
}
