package com.ibm.emptoris.ssm.service.v10_1_0_0.client.group;

import com.ibm.emptoris.ssm.service.v10_1_0_0.ServiceBatchProcessor;
import com.ibm.emptoris.ssm.service.v10_1_0_0.WebServiceProcessor;
import com.ibm.emptoris.ssm.service.v10_1_0_0.client.IEntityPersister;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Group;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.metadata.AdfGroup;

/**
 * Saves a group of the source system here: the group of the same UUID is updated, or a new one is
 * created. Internal ids of the source system mean nothing here.
 */
public class GroupPersister implements IEntityPersister<Group> {

	/**
	 * Uploads the group as a row of the groups, looked up by UUID.
	 */
	private static class GroupProcessor extends WebServiceProcessor {

		GroupProcessor(Group group) throws RMException {
			super(AdfGroup.DEFINITION, group);
		}

		@Override
		protected WebServiceFormProcessor getWebServiceFormProcessor() {
			// No form processor: a group is saved only through the batch upload in persist.
			return null;
		}

		@Override
		protected void addKeyAttributes() {
			// UUID is the only key attribute, so the row is matched by UUID alone.
			addAttributeValue(AdfGroup.DEFINITION.getAttribute("uuid"), ((Group) getBusinessObjectKey()).getUuid(), true);
		}

		void persist() throws RMException {
			new ServiceBatchProcessor(this, true).uploadRow();
		}
	}

	@Override
	public void persist(Group group) throws RMException {
		// Cleared so the source system's id cannot select a local group; this changes the caller's
		// object.
		group.setInternalId(null);
		new GroupProcessor(group).persist();
	}
}
