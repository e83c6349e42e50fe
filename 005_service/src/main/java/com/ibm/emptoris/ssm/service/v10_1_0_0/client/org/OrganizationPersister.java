package com.ibm.emptoris.ssm.service.v10_1_0_0.client.org;

import com.ibm.emptoris.ssm.service.v10_1_0_0.ObjectLocator;
import com.ibm.emptoris.ssm.service.v10_1_0_0.client.IEntityPersister;
import com.ibm.emptoris.ssm.service.v10_1_0_0.criteria.OrganizationCriteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.organization.OrganizationProcessor;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Organization;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.OrganizationKey;
import com.jalvolio.exception.RMException;

/**
 * Saves an organization of the source system here: the organization of the same UUID is
 * updated, or a new one is created. Internal ids of the source system mean nothing here, so the
 * organization and its parent are identified by UUID and code.
 */
public class OrganizationPersister implements IEntityPersister<Organization> {

	@Override
	public void persist(Organization organization) throws RMException {
		// Source ids would name unrelated local rows, so both ids are cleared and lookups go by
		// UUID and code.
		organization.setInternalId(null);
		if (organization.getParent() != null) {
			organization.getParent().setInternalId(null);
		}
		OrganizationKey byUuid = new OrganizationKey();
		byUuid.setUuid(organization.getUuid());
		// No match by UUID creates the organization; one or more matches updates it.
		if (new ObjectLocator(new OrganizationCriteria(byUuid, true)).find().getTotalCount() == 0) {
			new OrganizationProcessor(organization).create();
		} else {
			new OrganizationProcessor(organization).update(false);
		}
	}
}
