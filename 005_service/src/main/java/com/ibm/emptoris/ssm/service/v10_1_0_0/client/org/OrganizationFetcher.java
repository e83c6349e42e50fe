package com.ibm.emptoris.ssm.service.v10_1_0_0.client.org;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10_1_0_0.client.IEntityFetcher;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Organization;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.OrganizationKey;
import com.jalvolio.exception.RMException;

import java.util.List;

/**
 * Fetches organizations and their parent hierarchy from the source system of a transport, by
 * UUID. This build does not know where the source system is, so fetching fails.
 */
public class OrganizationFetcher implements IEntityFetcher<Organization, OrganizationKey> {

	@Override
	public Organization fetchEntity(OrganizationKey key) throws RMException {
		// Throws for every key; nothing is ever fetched.
		throw new RMException(MessageWS.TRANSPORT_SOURCE_UNKNOWN.args("Organization", key.getUuid()));
	}

	@Override
	public List<OrganizationKey> fetchParentHierarchy(OrganizationKey key) throws RMException {
		// Like fetchEntity, throws for every key, so no hierarchy is ever returned.
		throw new RMException(MessageWS.TRANSPORT_SOURCE_UNKNOWN.args("Organization", key.getUuid()));
	}
}
