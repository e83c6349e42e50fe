/*
 * Creates, updates and deletes requests by passing the web-service request key through a request
 * batch upload. The nested batch processor's validate checks the key's suppliers and contract or
 * sourcing event, and keeps the resolved suppliers in _suppliers. During the upload,
 * processCollectionAttributes hands the request to processSuppliers, which reconciles the stored
 * request suppliers with that map. After the upload, the contract or sourcing event link is
 * validated according to the request type. create and update set the submitted value and, for an
 * update, the type before starting an upload; delete runs a delete action without an upload.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.pm;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10_1_0_0.ServiceUploadRow;
import com.ibm.emptoris.ssm.service.v10_1_0_0.WebServiceProcessor;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.RequestSupplierIdentifier;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.enumeration.RequestSaveAs;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.DataSourceKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.RequestKey;
import com.jalvolio.app.mdm.request.action.LinkContractToRequestAction;
import com.jalvolio.app.mdm.request.action.LinkSourcingEventToRequestAction;
import com.jalvolio.app.mdm.request.batch.RequestBatchProcessor;
import com.jalvolio.app.pm.supplier.AddSuppliersToRequestAction;
import com.jalvolio.app.pm.supplier.RemoveSuppliersFromRequestAction;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.UploadRowErrorException;
import com.jalvolio.exception.UploadRowSkippedException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.upload.UploadRow;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Request;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.pm.RequestSupplier;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.action.DeleteAction;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Creates, updates and deletes requests through the request batch upload; the suppliers of a
 * request are checked (one primary at most, the others from the Master data source) and linked
 * after the upload.
 */
public class RequestProcessor extends WebServiceProcessor {

	private class RequestServiceBatchProcessor extends RequestBatchProcessor implements WebServiceBatchUpload {

		/**
		 * Resolved supplier for each identifier in the request key, filled by validate. It stays
		 * null when the key lists no suppliers, which processSuppliers reads as "leave suppliers
		 * alone" on an update that ignores null fields.
		 */
		private Map<RequestSupplierIdentifier, Supplier> _suppliers;

		/**
		 * Null fields are ignored by default; create and delete use this constructor.
		 */
		protected RequestServiceBatchProcessor() {
			this(true);
		}

		protected RequestServiceBatchProcessor(boolean ignoreNullFields) {
			RequestProcessor.this.setIgnoreNullFields(ignoreNullFields);
			// The definition is looked up by the class name of the processor's business object
			// definition, not taken from Request.DEFINITION.
			setBusinessObjectDefinition((BusinessObjectDefinition<?>) MetadataManager.getInstance().getType(RequestProcessor.this.getBusinessObjectDefinitionClassName()));
		}

		@Override
		protected Persistent getObject(Map<String, Object> allAttributes, BusinessObjectDefinition<?> objectDefinition, String attributeBaseName, boolean showAllRecordStates) {
			// A value already held in the attribute map under the base name is returned as it is
			// instead of being looked up again.
			if (attributeBaseName != null && allAttributes.containsKey(attributeBaseName)) {
				return (Persistent) allAttributes.get(attributeBaseName);
			}
			else {
				return super.getObject(allAttributes, objectDefinition, attributeBaseName, showAllRecordStates);
			}
		}

		/**
		 * This override only calls super, but declaring it in the nested class lets delete in the
		 * outer class call it.
		 */
		@Override
		protected void performDataAction(DataAction action, Persistent persistent) throws RMException, ValidationException {
			super.performDataAction(action, persistent);
		}

		@Override
		public Long uploadRow() throws RMException {
			return RequestProcessor.this.performUpload(this, getColumnsByLabelOrIndex(), getLookupAttributes());
		}

		@Override
		public void uploadRow(ServiceUploadRow uploadRow) throws UploadRowErrorException, UploadRowSkippedException {
			setBatchSize(2);
			super.uploadRow(uploadRow);
		}

		@Override
		public void validate() throws RMException {
			List<RequestSupplierIdentifier> suppliers = ((com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Request) RequestProcessor.this.getBusinessObjectKey()).getSuppliers();
			Map<Long, RequestSupplierIdentifier> requestSupplierKeys = new HashMap<Long, RequestSupplierIdentifier>();
			if (suppliers != null) {
				_suppliers = new HashMap<RequestSupplierIdentifier, Supplier>();
				boolean foundPrimary = false;
				for (RequestSupplierIdentifier supplier : suppliers) {
					// A supplier given without a data source is taken from the data source named
					// Master.
					if (supplier.getDataSource() == null) {
						supplier.setDataSource(new DataSourceKey("Master"));
					}

					// Only the primary supplier may come from a data source other than Master. The
					// data source is resolved here, outside the try below, so a failure to resolve
					// it propagates unwrapped.
					if (!supplier.isPrimary() && !"Master".equals(((DataSource) supplier.getDataSource().resolve(false)).getName())) {
						throw new RMException(MessageWS.DATASOURCE_NOT_MASTER_SUPPLIER_ERROR);
					}

					try {
						Supplier mdmSupplier = (Supplier) supplier.resolve(false);

						if (!supplier.isPrimary()) {
							// Duplicates are detected by supplier id among non-primary suppliers
							// only. For example, two identifiers that both resolve to supplier 42
							// fail on the second, and the error names both identifiers. A primary
							// that equals a non-primary is accepted.
							if (requestSupplierKeys.containsKey(mdmSupplier.getId())) {
								throw new RMException(MessageWS.SAME_SUPPLIER_ERROR.args(supplier.getKeyIdentifier(), requestSupplierKeys.get(mdmSupplier.getId()).getKeyIdentifier(),
										mdmSupplier.toDisplay()));
							}
							requestSupplierKeys.put(mdmSupplier.getId(), supplier);
						}
						_suppliers.put(supplier, mdmSupplier);
					}
					catch (RMException rme) {
						throw new RMException(MessageWS.OBJECT_DOESNT_EXISTS_ERROR.args(Supplier.DEFINITION.getSimpleName(), supplier.getKeyIdentifier()), rme);
					}

					// The second supplier flagged primary fails; foundPrimary is set only after
					// this check, so the first primary passes.
					if (foundPrimary && supplier.isPrimary()) {
						throw new RMException(MessageWS.SINGLE_PRIMARY_SUPPLIER_ALLOWED);
					}

					if (supplier.isPrimary()) {
						foundPrimary = true;
					}
				}
			}

			com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Request requestKey = (com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Request) RequestProcessor.this.getBusinessObjectKey();

			// A contract is accepted only for type "Contract", and a sourcing event code only for
			// type "Sourcing Event".
			if (!ObjectUtil.equals(requestKey.getType(), "Contract") && requestKey.getContract() != null) {
				throw new RMException(MessageWS.CONTRACT_REQUIRES_CONTRACT_TYPE.args(requestKey.getType()));
			}

			if (!ObjectUtil.equals(requestKey.getType(), "Sourcing Event") && requestKey.getSourcingEventCode() != null) {
				throw new RMException(MessageWS.SOURCING_EVENT_REQUIRES_SOURCING_TYPE.args(requestKey.getType()));
			}

		}

		@Override
		protected void processCollectionAttributes(HashMap<String, BatchUploadColumnDefinition> collectionAttributes, Persistent uploadedObject) throws UploadRowErrorException {
			super.processCollectionAttributes(collectionAttributes, uploadedObject);
			Request request = (Request) uploadedObject;

			try {
				processSuppliers(request);
			}
			catch (RMException rme) {
				// Any supplier failure becomes an upload row error that names the
				// request-suppliers attribute.
				throw new UploadRowErrorException(new RMException(MessageWS.RESOLVE_ATTRIBUTE_ERROR.args(getBusinessObjectDefinition().getSimpleName(), Request.REQUEST_SUPPLIERS.getType()
						.getSimpleName(), "", Request.REQUEST_SUPPLIERS.getName()), rme));
			}
		}

		@Override
		protected void processAdditionalAttributesPostUpload(UploadRow uploadRow) throws RMException {
			super.processAdditionalAttributesPostUpload(uploadRow);
			Request request = (Request) getCreatedOrUpdatedObject();
			com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Request requestKey = (com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Request) RequestProcessor.this.getBusinessObjectKey();

			// A link is validated only when the type matches and either a value was given or null
			// fields are not ignored. An update that ignores null fields and omits the contract
			// therefore leaves the link untouched.
			if (ObjectUtil.equals(requestKey.getType(), "Contract") && (requestKey.getContract() != null || !RequestProcessor.this.isIgnoreNullFields())) {
				validateDataAction(new LinkContractToRequestAction(), request);
			}

			if (ObjectUtil.equals(requestKey.getType(), "Sourcing Event") && (requestKey.getSourcingEventCode() != null || !RequestProcessor.this.isIgnoreNullFields())) {
				validateDataAction(new LinkSourcingEventToRequestAction(), request);
			}
		}

		protected void processSuppliers(Request request) throws RMException {
			// An update that ignores null fields and lists no suppliers keeps both the primary and
			// the other suppliers as stored. A create always goes on.
			if (!RequestProcessor.this.isCreate() && RequestProcessor.this.isIgnoreNullFields() && _suppliers == null) {
				return;
			}

			// The primary is cleared first and set again below only if the map holds a primary. A
			// request whose list omits a primary therefore loses it.
			request.setSupplier(null);

			// Existing request suppliers that are not among the requested non-primary suppliers get removed
			Map<RequestSupplier, Supplier> suppliersToRemove = new HashMap<RequestSupplier, Supplier>();
			for (RequestSupplier requestSupplier : request.getRequestSuppliers()) {
				boolean found = false;
				// The labelled block lets break leave the search as soon as a match is found. Only
				// non-primary entries count, so a stored supplier that is now listed only as
				// primary is removed.
				done: if (_suppliers != null) {
					for (Iterator<Map.Entry<RequestSupplierIdentifier, Supplier>> iterator = _suppliers.entrySet().iterator(); iterator.hasNext();) {
						Map.Entry<RequestSupplierIdentifier, Supplier> entry = iterator.next();
						if (!entry.getKey().isPrimary() && ObjectUtil.equals(entry.getValue(), requestSupplier.getSupplier())) {
							found = true;
							break done;
						}
					}
				}
				if (!found) {
					suppliersToRemove.put(requestSupplier, requestSupplier.getSupplier());
				}
			}
			if (suppliersToRemove.size() > 0) {
				RemoveSuppliersFromRequestAction removeAction = new RemoveSuppliersFromRequestAction();
				removeAction.setRequest(request);
				removeAction.setSuppliers(new ArrayList<Supplier>(suppliersToRemove.values()));
				performDataAction(removeAction, request);
				// The removed links are also dropped from the in-memory collection, so later steps
				// do not see them.
				request.getRequestSuppliers().removeAll(suppliersToRemove.keySet());
			}

			// Every non-primary supplier in the map is passed to the add action. A map that holds
			// only a primary still runs the action, with an empty list.
			if (_suppliers != null && _suppliers.values().size() > 0) {
				AddSuppliersToRequestAction addAction = new AddSuppliersToRequestAction();
				addAction.setRequest(request);
				List<Supplier> nonPrimaries = new ArrayList<Supplier>();
				for (Map.Entry<RequestSupplierIdentifier, Supplier> entry : _suppliers.entrySet()) {
					if (entry.getKey().isPrimary()) {
						request.setSupplier(entry.getValue());
					}
					else {
						nonPrimaries.add(entry.getValue());
					}
				}
				addAction.setSuppliers(nonPrimaries);
				performDataAction(addAction, request);
			}

		}

		@Override
		protected void validateCreateOrUpdate(int isCreateOrUpdate) throws RMException {
			// The assigned user is passed on by its user name
			String key = Request.ASSIGNED_USER.getFullName();
			// The assigned user is swapped for its user name under s_assignedUserNameKey before
			// the super validation runs. A null user gives a null name.
			if (getUpdateValuesByAttributeName().containsKey(key)) {
				ApplicationUser user = (ApplicationUser) getUpdateValuesByAttributeName().remove(key);
				getUpdateValuesByAttributeName().put(s_assignedUserNameKey, user == null ? null : user.getUsername());
			}
			super.validateCreateOrUpdate(isCreateOrUpdate);
		}
	}

	public RequestProcessor(RequestKey request) throws RMException {
		super(Request.DEFINITION, request);
	}

	@Override
	protected List<Attribute> getHiddenAttributes() {
		// The list is filled only while it is empty, so on the first call. Entries are added to
		// the list super returns, and later calls read those same entries back.
		if (super.getHiddenAttributes().isEmpty()) {
			for (String attributeName : RequestBatchProcessor.getBatchUploadAttributesToHide()) {
				super.getHiddenAttributes().add(Request.DEFINITION.getAttribute(attributeName));
			}
			super.getHiddenAttributes().add(Request.CREATED_BY);
			super.getHiddenAttributes().add(Request.CREATION_DATE);
			super.getHiddenAttributes().add(Request.MODIFICATION_DATE);
			super.getHiddenAttributes().add(Request.RECORD_STATE);

			// Contract and sourcing event code are removed after the additions, so they can still
			// be set even if the batch hide list names them.
			super.getHiddenAttributes().remove(Request.CONTRACT);
			super.getHiddenAttributes().remove(Request.SOURCING_EVENT_CODE);
		}

		return super.getHiddenAttributes();
	}

	@Override
	protected void addKeyAttributes() {
		// The request is matched by its internal id, passed as a key attribute; a new request has none.
		Long id = ((com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Request) getBusinessObjectKey()).getInternalId();
		// A new request has no internal id, so no key attribute is added for it.
		if (id != null) {
			addAttributeValue(Request.ID, id, true);
		}
	}

	@Override
	protected WebServiceFormProcessor getWebServiceFormProcessor() {
		return _wsFromProcessor;
	}

	public Long create(String saveAs) throws RMException {
		authorized4Create();
		// saveAs is converted into the submitted value of the new request.
		addAttributeValue(Request.SUBMITTED, RequestSaveAs.convertToBusinessObjectValue(saveAs), false);
		return new RequestServiceBatchProcessor().uploadRow();
	}

	public void update(boolean ignoreNullFields, String saveAs) throws RMException {
		try {
			// The request is resolved first, so a missing request fails with the update error
			// before any attribute is set.
			Request pmRequest = (Request) getBusinessObjectKey().resolve(false);
			if (ignoreNullFields) {
				com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Request requestKey = (com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Request) getBusinessObjectKey();
				// A type omitted on an update that ignores null fields is taken from the stored
				// request. This lets the type checks in validate and after the upload see the
				// current type.
				if (requestKey.getType() == null) {
					requestKey.setType(pmRequest.getType());
				}
				// An empty saveAs records SUBMITTED as null. The containsKey check below then
				// skips the conversion.
				if (StringUtil.isEmptyString(saveAs)) {
					addAttributeValue(Request.SUBMITTED, null, false);
				}
			}
			// Otherwise SUBMITTED comes from saveAs. For example, with ignoreNullFields false and
			// an empty saveAs, the converted empty value is used.
			if (!getAttributeValues().containsKey(Request.SUBMITTED)) {
				addAttributeValue(Request.SUBMITTED, RequestSaveAs.convertToBusinessObjectValue(saveAs), false);
			}
		}
		catch (RMException rme) {
			throw new RMException(MessageWS.UNABLE_2_UPDATE_BO.args(Request.DEFINITION.getSimpleName()), rme);
		}
		new RequestServiceBatchProcessor(ignoreNullFields).uploadRow();
	}

	public void delete() throws RMException {
		Request request = (Request) getBusinessObjectKey().resolve(true);
		// A request that is already deleted is left as it is. The delete action runs through a new
		// batch processor, without any upload.
		if (!request.isDeleted()) {
			new RequestServiceBatchProcessor().performDataAction(Request.DEFINITION.createDataAction(DeleteAction.class), request);
		}
	}

}
