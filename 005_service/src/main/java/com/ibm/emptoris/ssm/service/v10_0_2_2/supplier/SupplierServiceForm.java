package com.ibm.emptoris.ssm.service.v10_0_2_2.supplier;

import com.ibm.emptoris.ssm.service.v10_0_2_2.WebServiceProcessor.WebServiceFormProcessor;
import com.jalvolio.model.mdm.Supplier;

/**
 * The form service supplier data actions (activate, discontinue) of the web service run on.
 */
public class SupplierServiceForm extends WebServiceFormProcessor<Supplier> {

	public SupplierServiceForm(SupplierProcessor processor) {
		// Ties the form to the supplier processor; Supplier.DEFINITION fixes the business object
		// it handles.
		super(processor, Supplier.DEFINITION);
	}
}
