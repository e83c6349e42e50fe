package com.ibm.emptoris.ssm.service.v10_1_0_0.client.group;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10_1_0_0.client.IEntityFetcher;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Group;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.GroupKey;
import com.jalvolio.exception.RMException;

import java.util.Collections;
import java.util.List;

/**
 * Fetches groups from the source system of a transport, by UUID. This build does not know where
 * the source system is, so fetching a group fails.
 */
public class GroupEntityFetcher implements IEntityFetcher<Group, GroupKey> {

	@Override
	public Group fetchEntity(GroupKey key) throws RMException {
		// Throws for every key; a null key fails with NullPointerException before the message is
		// built.
		throw new RMException(MessageWS.TRANSPORT_SOURCE_UNKNOWN.args("Group", key.getUuid()));
	}

	/**
	 * Groups have no parents: the hierarchy is the group alone.
	 */
	@Override
	public List<GroupKey> fetchParentHierarchy(GroupKey key) {
		// Immutable one-element list, returned even though fetchEntity fails for the same key.
		return Collections.singletonList(key);
	}
}
