/*
 * Lists contracts with name, number, class, effective start date, primary contact and status
 * columns. The primary contact column uses the supplier label.
 */
package com.jalvolio.app.pm.contract;

import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.model.pm.Contract;
import com.jalvolio.ui.table.BaseTable;

public class ContractTable extends BaseTable {

	public ContractTable() {
		super(Contract.DEFINITION);

		addColumn(Contract.NAME, MessagePGM.CONTRACT_SEARCH_CONTRACT_NAME_LABEL, true);
		addColumn(Contract.CONTRACT_NUMBER, MessagePGM.CONTRACT_SEARCH_CONTRACT_NUMBER_LABEL);
		addColumn(Contract.CONTRACT_CLASS, MessagePGM.CONTRACT_SEARCH_CONTRACT_CLASS_LABEL);
		addColumn(Contract.EFFECTIVE_START_DATE, MessagePGM.CONTRACT_SEARCH_EFFECTIVE_START_DATE_LABEL);
		addColumn(Contract.PRIMARY_CONTACT_NAME, MessagePGM.CONTRACT_SEARCH_SUPPLIER_LABEL);
		addColumn(Contract.STATUS);

		// Insert and Delete are blocked for contracts in this table
		removeInsertAction();
		removeDeleteAction();
	}
}
