package com.jalvolio.config.property.mdm;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.mdm.Supplier;

/**
 * Check box: when a master supplier's company name changes, the primary data source suppliers
 * linked to it take the new name too.
 */
public class PropagateCompanyNameChangeToPrimarySuppliersProperty extends PropertyDefinition {

	public PropagateCompanyNameChangeToPrimarySuppliersProperty() {
		// Off by default, so a master supplier's new company name stays on the master unless this
		// is checked.
		super("LOTS.mdm.PROPAGATE_COMPANY_NAME_CHANGE_TO_PRIMARY_SUPPLIERS", "false");
		setCategory(MessageVSM.VIRTUAL_SUPPLIER_MASTER);
		setGroup(Supplier.DEFINITION.getName());
		setControlType(ControlType.CHECKBOX);
		setLabel(MessageVSM.PROPAGATE_MASTER_SUPPLIER_COMPANY_NAME_CHANGE_TO_PRIMARY_DS_SUPPLIERS);
		// The label text doubles as the help text.
		setDescription(MessageVSM.PROPAGATE_MASTER_SUPPLIER_COMPANY_NAME_CHANGE_TO_PRIMARY_DS_SUPPLIERS);
	}
}
