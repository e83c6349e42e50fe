package com.ibm.emptoris.ssm.service.v10_1_0_0.organization;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10_1_0_0.ServiceUploadRow;
import com.ibm.emptoris.ssm.service.v10_1_0_0.WebServiceProcessor;
import com.ibm.emptoris.ssm.service.v10_1_0_0.type.converter.ConverterFactory;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.OrganizationKey;
import com.jalvolio.app.gateway.org.OrganizationBatchProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.UploadRowErrorException;
import com.jalvolio.exception.UploadRowSkippedException;
import com.jalvolio.model.org.Organization;
import com.jalvolio.ui.action.DeleteAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Creates, updates and deletes organizations through the organization batch upload, and gives
 * the chain of parents of an organization.
 */
public class OrganizationProcessor extends WebServiceProcessor {

	/**
	 * Uploads the organization of the processor.
	 */
	private class OrganizationServiceBatchProcessor extends OrganizationBatchProcessor implements WebServiceBatchUpload {

		OrganizationServiceBatchProcessor(boolean ignoreNullFields) {
			// The flag is stored on the outer processor, where performUpload reads it.
			OrganizationProcessor.this.setIgnoreNullFields(ignoreNullFields);
			setBusinessObjectDefinition(Organization.DEFINITION);
		}

		@Override
		public Long uploadRow() throws RMException {
			// The upload runs through the outer processor with this batch processor's columns and
			// lookup attributes.
			return OrganizationProcessor.this.performUpload(this, getColumnsByLabelOrIndex(), getLookupAttributes());
		}

		@Override
		public void uploadRow(ServiceUploadRow uploadRow) throws UploadRowErrorException, UploadRowSkippedException {
			super.uploadRow(uploadRow);
		}

		@Override
		public void validate() throws RMException {
		}
	}

	public OrganizationProcessor(OrganizationKey organization) throws RMException {
		super(Organization.DEFINITION, organization);
	}

	@Override
	protected WebServiceFormProcessor getWebServiceFormProcessor() {
		if (_wsFromProcessor == null) {
			_wsFromProcessor = new WebServiceFormProcessor<Organization>(this, Organization.DEFINITION);
		}
		return _wsFromProcessor;
	}

	/**
	 * The organization is looked up by internal id, else by code.
	 */
	@Override
	protected void addKeyAttributes() {
		OrganizationKey key = (OrganizationKey) getBusinessObjectKey();
		if (key.getInternalId() != null) {
			addAttributeValue(Organization.ID, key.getInternalId(), true);
		} else {
			addAttributeValue(Organization.CODE, key.getCode(), true);
		}
	}

	/**
	 * @return the id of the new organization
	 */
	public Long create() throws RMException {
		authorized4Create();
		// false writes null fields too, so a new organization is stored with every field as given.
		return new OrganizationServiceBatchProcessor(false).uploadRow();
	}

	public void update(boolean ignoreNullFields) throws RMException {
		try {
			// Resolving first turns a missing organization into an UNABLE_2_UPDATE_BO error, with
			// the cause attached, before any upload.
			getBusinessObjectKey().resolve(false);
		} catch (RMException rme) {
			throw new RMException(MessageWS.UNABLE_2_UPDATE_BO.args(Organization.DEFINITION.getSimpleName()), rme);
		}
		new OrganizationServiceBatchProcessor(ignoreNullFields).uploadRow();
	}

	/**
	 * Deleting an organization that is already deleted does nothing.
	 */
	public void delete() throws RMException {
		// Resolved with true, paired with the isDeleted check below so a deleted organization is
		// found and left alone.
		Organization organization = (Organization) getBusinessObjectKey().resolve(true);
		if (!organization.isDeleted()) {
			performAction(organization, Organization.DEFINITION.createDataAction(DeleteAction.class));
		}
	}

	/**
	 * The keys of the organization and of its parents.
	 *
	 * @param topDown true to start with the top organization and end with this one, false for
	 *            the other way round
	 */
	public List<OrganizationKey> getParentHeirachy(boolean topDown) throws RMException {
		List<OrganizationKey> hierarchy = new ArrayList<OrganizationKey>();
		// Walks up through getParent until null. For C under B under A, bottom-up gives C, B, A
		// and top-down gives A, B, C.
		for (Organization organization = (Organization) getBusinessObjectKey().resolve(false); organization != null; organization = organization.getParent()) {
			hierarchy.add(ConverterFactory.getInstance().convert(organization, true, OrganizationKey.class));
		}
		if (topDown) {
			Collections.reverse(hierarchy);
		}
		return hierarchy;
	}
}
