/*
 * Chooses the form service for a business object definition. Supplier, organization and task
 * definitions each get a new instance of their own service, matched by reference identity against
 * the DEFINITION constants, and every other definition is passed to the superclass.
 */
package com.jalvolio.app.gateway.service;

import com.jalvolio.app.gateway.org.OrganizationFormService;
import com.jalvolio.app.mdm.supplier.SupplierFormService;
import com.jalvolio.app.pm.batch.TaskFormService;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.org.Organization;
import com.jalvolio.model.pm.Task;
import com.jalvolio.or.Persistent;
import com.jalvolio.service.AbstractFormService;
import com.jalvolio.service.AbstractFormServiceFactory;

public class GatewayFormServiceFactory extends AbstractFormServiceFactory {

	@Override
	public AbstractFormService<Persistent> getFormService(BusinessObjectDefinition<?> bod) {

		if (bod == Supplier.DEFINITION) {
			return new SupplierFormService();
		}
		if (bod == Organization.DEFINITION) {
			return new OrganizationFormService();
		}
		if (bod == Task.DEFINITION) {
			return new TaskFormService<>();
		}
		return super.getFormService(bod);

	}

}
