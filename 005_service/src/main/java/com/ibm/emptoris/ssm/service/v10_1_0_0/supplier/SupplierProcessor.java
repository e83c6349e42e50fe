/*
 * Validates a web-service supplier request and turns it into a one-row supplier batch upload, then
 * runs data source mastering on the stored supplier. create and update first run validateSupplier,
 * which checks the key, data source, parent, reference keys and address and phone primaries. That
 * validation also resolves the data source into _datasource. Only after it does a
 * SupplierServiceBatchProcessor copy the request into attribute values, upload the row and link or
 * create the primary contact. activate and discontinue validate only the key and run the matching
 * supplier action. The field-tracking flag and messages set on this object are read by the inner
 * processor during the upload.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.supplier;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10_1_0_0.ServiceUploadRow;
import com.ibm.emptoris.ssm.service.v10_1_0_0.WebServiceProcessor;
import com.ibm.emptoris.ssm.service.v10_1_0_0.type.converter.ConverterFactory;
import com.ibm.emptoris.ssm.service.v10_1_0_0.type.key.CountryKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.type.key.StateKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.user.UserProcessor;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Address;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.ExternalContact;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.ExternalUser;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.POBoxAddress;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.PhoneNumber;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.StreetAddress;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.ApplicationUserKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.BusinessObjectKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.DataSourceKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.SupplierKey;
import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.app.mdm.datasyncclient.utils.interfaces.SupplierProcessorInterface;
import com.jalvolio.app.mdm.integration.DataSourceProcessorManager;
import com.jalvolio.app.mdm.supplier.action.ActivateSupplierAction;
import com.jalvolio.app.mdm.supplier.action.DiscontinueSupplierAction;
import com.jalvolio.app.mdm.supplier.batch.SupplierBatchProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.UploadException;
import com.jalvolio.exception.UploadRowErrorException;
import com.jalvolio.exception.UploadRowSkippedException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Contact;
import com.jalvolio.model.mdm.Country;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.State;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.suiteapplication.SuiteApplication;
import com.jalvolio.or.DefaultObjectList;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * create, update and the inner processor cast the business object key to the web-service Supplier
 * type, so those calls need that subtype. activate and discontinue use only its SupplierKey part.
 */
public class SupplierProcessor extends WebServiceProcessor implements SupplierProcessorInterface {

	/**
	 * Resolved data source of the request key. It stays null until validateSupplierKey runs, and
	 * buildKeyMap, the mastering step and the phone and address processors all read it, so a batch
	 * update must never start before validation.
	 */
	private DataSource			_datasource				= null;
	/**
	 * When true, the upload turns on field detail tracking whatever the gateway property says, and
	 * tracking entries get the create or update message as their description.
	 */
	private boolean				_alwaysTrackFields		= false;
	/**
	 * Both tracking messages default to Message.NONE until a caller sets them.
	 */
	private Message				_fieldTrackingCreateMessage	= Message.NONE;
	private Message				_fieldTrackingUpdateMessage	= Message.NONE;

	public SupplierProcessor(SupplierKey supplierKey) throws RMException {
		
		super(Supplier.DEFINITION, supplierKey);
	}
	
	/**
	 * Creates the form processor on first use and caches it in the inherited _wsFromProcessor
	 * field, so every later call returns the same instance.
	 */
	@Override
	protected WebServiceFormProcessor getWebServiceFormProcessor() {

		if (_wsFromProcessor == null) {
			
			_wsFromProcessor = new SupplierServiceForm(this);
		}
		
		return _wsFromProcessor;
	}
	
	/********************************************************************************
	 * Creates and updates suppliers through the supplier batch upload.
	 */
	private class SupplierServiceBatchProcessor extends SupplierBatchProcessor {

		private ExternalUser _externalUser				= null;

		/**
		 * The flag is stored on the outer processor, not on this object, so it stays set after
		 * this batch run. It decides whether a null primary contact is cleared, whether the stored
		 * legal address is re-sent, and how the phone and address processors treat absent values.
		 */
		public SupplierServiceBatchProcessor(boolean ignoreNullFields) {
			super();
			SupplierProcessor.this.setIgnoreNullFields(ignoreNullFields);
			_externalUser = null;
		}
	
		/**
		 * Fills the attribute value map from the request in a fixed order: key attributes, plain
		 * fields, resolved reference keys, primary contact, then custom attributes. It then builds
		 * one upload row, configures tracking, uploads the row and runs mastering. It returns the
		 * id taken from the row key, or null when the row yields none.
		 */
		protected Long update() throws RMException {

			com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Supplier supplier = (com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Supplier)SupplierProcessor.this.getBusinessObjectKey();
			buildKeyMap();
			
			// Only creation sets the status; create has already put "Active" or "Discontinued" on
			// the request. Updates leave the status alone, because activate and discontinue change
			// it through supplier actions.
			if (SupplierProcessor.this.isCreate()) {
				
				SupplierProcessor.this.addAttributeValue(Supplier.STATUS, supplier.getStatus(), false);
			}
			SupplierProcessor.this.addAttributeValue(Supplier.ANNUAL_SALES, supplier.getAnnualSales(), false);
			// A Boolean becomes the text "Yes" or "No", and null stays null; for example TRUE is
			// sent as "Yes".
			SupplierProcessor.this.addAttributeValue(Supplier.APPROVED, supplier.getApproved() == null ? null : supplier.getApproved() ? "Yes" : "No", false);
			SupplierProcessor.this.addAttributeValue(Supplier.BUSINESS_DESCRIPTION, supplier.getBusinessDescription(), false);
			SupplierProcessor.this.addAttributeValue(Supplier.BUSINESS_TYPE, supplier.getBusinessType(), false);
			SupplierProcessor.this.addAttributeValue(Supplier.DATE_ESTABLISHED, supplier.getDateEstablished(), false);
			SupplierProcessor.this.addAttributeValue(Supplier.DEAD_DATE, supplier.getDeadDate(), false);
			SupplierProcessor.this.addAttributeValue(Supplier.DEAD_STATUS, supplier.getDeadStatus(), false);
			SupplierProcessor.this.addAttributeValue(Supplier.EMAIL_ADDRESS, supplier.getEmailAddress(), false);
			SupplierProcessor.this.addAttributeValue(Supplier.EQUIFAX_RATING, supplier.getEquifaxRating(), false);
			SupplierProcessor.this.addAttributeValue(Supplier.FISCAL_YEAR_END, supplier.getFiscalYearEnd(), false);
			SupplierProcessor.this.addAttributeValue(Supplier.NARRATIVE_DESCRIPTION, supplier.getNarrativeDescription(), false);
			SupplierProcessor.this.addAttributeValue(Supplier.NUM_EMPLOYEES, supplier.getNumEmployees(), false);
			
			try {
				
				// The parent is resolved here so findEntity can hand this object back during the
				// upload instead of running a second lookup.
				Supplier parent = supplier.getParent() == null ? null : (Supplier)supplier.getParent().resolve(true);
				SupplierProcessor.this.addAttributeValue(Supplier.PARENT, parent, false);
				
				// Only updates compare the stored supplier with its resolved parent. A match
				// throws, and the catch below reports that error against PARENT like any resolve
				// failure.
				if (!SupplierProcessor.this.isCreate() && ObjectUtil.equals(supplier.resolve(true), parent)) {
					
					throw new RMException(MessageWS.SUPPLIER_USING_ITSELF_AS_PARENT.args(supplier.getKeyIdentifier(), supplier.getParent().getKeyIdentifier()));
				}
			} catch(RMException rme) {
				SupplierProcessor.this.throwAttributeResolveException(Supplier.PARENT, supplier.getParent().getKeyIdentifier(), rme);
			}

			try {
				
				// Each optional reference key is resolved only when present, and null passes
				// through as a null value. A resolve failure is reported against that attribute
				// together with the key identifier.
				SupplierProcessor.this.addAttributeValue(Supplier.OWNERSHIP_CITIZENSHIP, supplier.getOwnershipCitizenship() == null ? null : supplier.getOwnershipCitizenship().resolve(false), false);
			} catch(RMException rme) {
				SupplierProcessor.this.throwAttributeResolveException(Supplier.OWNERSHIP_CITIZENSHIP, supplier.getOwnershipCitizenship().getKeyIdentifier(), rme);
			}

			SupplierProcessor.this.addAttributeValue(Supplier.OWNERSHIP_DISABLED, supplier.getOwnershipDisabled(), false);
			SupplierProcessor.this.addAttributeValue(Supplier.OWNERSHIP_ETHNICITY, supplier.getOwnershipEthnicity(), false);
			SupplierProcessor.this.addAttributeValue(Supplier.OWNERSHIP_GENDER, supplier.getOwnershipGender(), false);
			SupplierProcessor.this.addAttributeValue(Supplier.OWNERSHIP_VETERAN, supplier.getOwnershipVeteran(), false);

			try {
				
				SupplierProcessor.this.addAttributeValue(Supplier.PRIMARY_NAICS, supplier.getPrimaryNaics() == null ? null : supplier.getPrimaryNaics().resolve(false), false);
			} catch(RMException rme) {
				SupplierProcessor.this.throwAttributeResolveException(Supplier.PRIMARY_NAICS, supplier.getPrimaryNaics().getKeyIdentifier(), rme);
			}

			try {
				
				SupplierProcessor.this.addAttributeValue(Supplier.PRIMARY_SIC, supplier.getPrimarySic() == null ? null : supplier.getPrimarySic().resolve(false), false);
			} catch(RMException rme) {
				SupplierProcessor.this.throwAttributeResolveException(Supplier.PRIMARY_SIC, supplier.getPrimarySic().getKeyIdentifier(), rme);
			}
			
			SupplierProcessor.this.addAttributeValue(Supplier.STOCK_EXCHANGE, supplier.getStockExchange(), false);
			SupplierProcessor.this.addAttributeValue(Supplier.STOCK_SYMBOL, supplier.getStockSymbol(), false);
			SupplierProcessor.this.addAttributeValue(Supplier.TAX_EXEMPT, supplier.getTaxExempt(), false);
			SupplierProcessor.this.addAttributeValue(Supplier.W9_BUSINESS_NAME, supplier.getW9BusinessName(), false);
			SupplierProcessor.this.addAttributeValue(Supplier.W9_NAME, supplier.getW9Name(), false);
			SupplierProcessor.this.addAttributeValue(Supplier.WEBSITE, supplier.getWebsite(), false);

			try {
				
				SupplierProcessor.this.addAttributeValue(Supplier.CURRENCY, supplier.getCurrency() == null ? null : supplier.getCurrency().resolve(false), false);
			} catch(RMException rme) {
				SupplierProcessor.this.throwAttributeResolveException(Supplier.CURRENCY, supplier.getCurrency() == null ? "null" : supplier.getCurrency().getKeyIdentifier(), rme);
			}

			// Either adds primary contact values for the upload, or records an ExternalUser that
			// processPostDependentEntities creates after the supplier is saved.
			updatePrimaryContact();
			// On an update that ignores nulls and sends no addresses, the stored legal address
			// state name and country code are added again. This way the row carries the existing
			// values instead of leaving those columns empty.
			if(!SupplierProcessor.this.isCreate() && SupplierProcessor.this.isIgnoreNullFields()) {
				Supplier mdm = (Supplier)supplier.resolve(false);
				if(supplier.getAddresses() == null || supplier.getAddresses().isEmpty()) {
					com.jalvolio.model.mdm.Address address = mdm.getLegalAddress();
					if (address != null) {

						if(address.getState() != null)
							SupplierProcessor.this.addAttributeValue(Supplier.legalAddress().state().name(), address.getState().getName(), false);
						if(address.getCountry() != null)
							SupplierProcessor.this.addAttributeValue(Supplier.legalAddress().country().countryCode(), address.getCountry().getCountryCode(), false);
					}
				}
			}
			SupplierProcessor.this.addCustomAttributes();

			try {
				// The row is built from the attribute values collected above. The key attributes
				// are added to the lookup attributes so the upload can match an existing supplier
				// by them.
				ServiceUploadRow uploadRow = SupplierProcessor.this.createServiceUpLoadRow(getColumnsByLabelOrIndex(), _datasource);
				getLookupAttributes().addAll(SupplierProcessor.this.getKeyAttributes());
				validateDataSource(uploadRow.getBatchUploadDefinition());
				
				// The always-track flag forces detail tracking on. Otherwise the gateway property
				// for web-service supplier tracking decides.
				if (_alwaysTrackFields) {
					uploadRow.getBatchUploadDefinition().setEnableFieldDetailTracking(true);
				} else {
					uploadRow.getBatchUploadDefinition().setEnableFieldDetailTracking(GatewayProperties.isSupplierFieldTrackingEnabledForWebservices());
				}
				
				initSupplierUpload(uploadRow.getBatchUploadDefinition());
				setBusinessObjectDefinition((BusinessObjectDefinition)MetadataManager.getInstance().getType(uploadRow.getBatchUploadDefinition().getObjectClassName()));
				
				PersistenceService.enableBatchMode();
				
				uploadRow(uploadRow);
				
				// The row key is converted with the ID attribute type. When it gives no id,
				// mastering is skipped and null is returned.
				Long id = (Long)Supplier.ID.getType().toValue(uploadRow.getKey());
				
				// Run the data source mastering rules on the uploaded supplier
				if (id != null) {

					try {
						Supplier supplierBO = Supplier.findByKey(id);
						// The stored supplier is marked so that mastering applies the automatic
						// create rule. A master record without a parent also gets its parent
						// propagation reset before processSupplier runs.
						supplierBO.setApplyautoMasterCreateRule(true); // apply the rule
						
						if (supplierBO.isMaster()) {
							if (supplierBO.getParent() == null) {
								supplierBO.setParentPropagateOption(0);
								supplierBO.setParentResetManuallyToNull(true);
							}
						}
						// Mastering uses the active rules of the request's data source. Any
						// failure here is wrapped in SUPPLIER_CREATED_EXCEPTION_DURING_MASTERING,
						// because the upload itself has already run by this point.
						DataSourceProcessorManager.getInstance().processSupplier(supplierBO, _datasource.hasActiveRules(), false);
					} catch (RMException rme) {
						throw new RMException(MessageWS.SUPPLIER_CREATED_EXCEPTION_DURING_MASTERING, rme);
					}
				}
				
				return id;
			} catch (UploadException ue) {
				throw new RMException(ue.getReason(), ue.getCause());
			} catch (UploadRowErrorException ure) {
				throw new RMException(ure.getReason(),ure.getCause());
			} catch (UploadRowSkippedException uls) {
				throw new RMException(uls.getReason(), uls.getCause());
			}
		}
		
		@SuppressWarnings("unchecked")
		@Override
		protected void processPostDependentEntities(Persistent object, HashMap<String,Object> updateValuesByAttributeName) throws RMException {

			if (_externalUser != null) {
				com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Supplier supplier = (com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Supplier)SupplierProcessor.this.getBusinessObjectKey();
				object.saveOrUpdateAndFlush();
				ApplicationUser user = null;
				try{
					user = supplier.getPrimaryContact() != null ? supplier.getPrimaryContact().resolve(false) : null;
				}catch(RMException e){}
				UserProcessor userProcessor = new UserProcessor(_externalUser);
				if (user == null) {
					// The new user is activated only when its status equals
					// ApplicationUser.ACTIVE, ignoring case. An empty status gives false.
					boolean activate =  StringUtil.isEmptyString(((ExternalUser)supplier.getPrimaryContact()).getUserStatus()) ? false : ObjectUtil.equals(((ExternalUser)supplier.getPrimaryContact()).getUserStatus().toLowerCase(), ApplicationUser.ACTIVE.toLowerCase());
					// The new user is tied to the request supplier unless the request already
					// named one.
					if(_externalUser.getSupplier() == null) {
						_externalUser.setSupplier(supplier);
					}
					String userKey = null;
					try{
						userKey = (userProcessor.create(activate));
					}catch(Throwable t) {
						throw new RMException(MessageWS.SUPPLIER_PRIMARY_CONTACT_NO_USER, t);
					}
					user = ApplicationUser.findByKey(userKey);
				}
				object.setValue(Supplier.PRIMARY_CONTACT, user);
			}
			super.processPostDependentEntities(object, updateValuesByAttributeName);
		}
		
		/**
		 * Decides how the primary contact reaches the upload. When no existing user resolves, an
		 * ExternalUser is kept for later creation, an ExternalContact is copied field by field
		 * into primaryContact paths, and a null contact is cleared unless nulls are ignored.
		 * Otherwise the resolved user is linked if it is an external contact or external user. A
		 * resolve failure is rethrown against PRIMARY_CONTACT.
		 */
		private void updatePrimaryContact() throws RMException {
			
			com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Supplier supplier = (com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Supplier)SupplierProcessor.this.getBusinessObjectKey();
			ApplicationUser user = null;
			RMException rme = null;

			// A resolve failure is kept rather than thrown, because an unresolved ExternalContact
			// or ExternalUser is expected and gets created.
			try {
				
				user = supplier.getPrimaryContact() != null ? supplier.getPrimaryContact().resolve(false) : null;
			} catch(RMException rme1) {
				rme = rme1;
			}

			// A plain ApplicationUserKey that does not resolve falls to the else branch, which
			// reports the stored resolve error. An ExternalContact that does resolve to a user is
			// linked as that user and is not copied field by field.
			if (user == null && (supplier.getPrimaryContact() instanceof ExternalContact || supplier.getPrimaryContact() instanceof ExternalUser || !(supplier.getPrimaryContact() instanceof ApplicationUserKey))) {
				if(supplier.getPrimaryContact() instanceof ExternalUser) {
					_externalUser = (ExternalUser)supplier.getPrimaryContact();
				} else if (supplier.getPrimaryContact() instanceof ExternalContact) {
					ExternalContact externalContact = (ExternalContact)supplier.getPrimaryContact();
					
					SupplierProcessor.this.addAttributeValue(Supplier.primaryContact().contact().addressLine1(), externalContact.getAddressLine1(), false);
					SupplierProcessor.this.addAttributeValue(Supplier.primaryContact().contact().addressLine2(), externalContact.getAddressLine2(), false);
					SupplierProcessor.this.addAttributeValue(Supplier.primaryContact().contact().alternateEmail(), externalContact.getAlternateEmail(), false);
					SupplierProcessor.this.addAttributeValue(Supplier.primaryContact().contact().alternatePhone(), externalContact.getAlternatePhone(), false);
					SupplierProcessor.this.addAttributeValue(Supplier.primaryContact().contact().alternatePhoneExt(), externalContact.getAlternatePhoneExt(), false);
					SupplierProcessor.this.addAttributeValue(Supplier.primaryContact().contact().city(), externalContact.getCity(), false);
					
					// The country code is turned into a key and resolved, and a failure names the
					// contact type, Country, the key identifier and the attribute path.
					CountryKey country = externalContact.getCountryCode() == null ? null : new CountryKey(externalContact.getCountryCode());
					try {
						SupplierProcessor.this.addAttributeValue(Supplier.primaryContact().contact().append(Contact.COUNTRY_OBJECT), country == null ? null : country.resolve(false), false);
					} catch(RMException rme2) {
						throw new RMException(MessageWS.RESOLVE_ATTRIBUTE_ERROR.args(Supplier.primaryContact().getType().getSimpleName(), Country.DEFINITION.getSimpleName(), country == null ? "null" : country.getKeyIdentifier(), Supplier.primaryContact().contact().append(Contact.COUNTRY_OBJECT).getName()), rme2);
					}
					
					SupplierProcessor.this.addAttributeValue(Supplier.primaryContact().displayName(), externalContact.getDisplayName(), false);
					SupplierProcessor.this.addAttributeValue(Supplier.primaryContact().contact().email(), externalContact.getEmail(), false);
					SupplierProcessor.this.addAttributeValue(Supplier.primaryContact().externalSourceId(), externalContact.getExternalSourceId(), false);
					SupplierProcessor.this.addAttributeValue(Supplier.primaryContact().externalSourceName(), externalContact.getExternalSourceName(), false);
					SupplierProcessor.this.addAttributeValue(Supplier.primaryContact().contact().fax(), externalContact.getFax(), false);
					SupplierProcessor.this.addAttributeValue(Supplier.primaryContact().contact().firstName(), externalContact.getFirstName(), false);
					SupplierProcessor.this.addAttributeValue(Supplier.primaryContact().contact().lastName(), externalContact.getLastName(), false);
					SupplierProcessor.this.addAttributeValue(Supplier.primaryContact().contact().append(Contact.MIDDLE_NAME), externalContact.getMiddleName(), false);
					SupplierProcessor.this.addAttributeValue(Supplier.primaryContact().contact().pager(), externalContact.getPager(), false);
					SupplierProcessor.this.addAttributeValue(Supplier.primaryContact().contact().phone(), externalContact.getPhone(), false);
					SupplierProcessor.this.addAttributeValue(Supplier.primaryContact().contact().phoneExt(), externalContact.getPhoneExt(), false);
					SupplierProcessor.this.addAttributeValue(Supplier.primaryContact().contact().append(Contact.PO_BOX_NUMBER), externalContact.getPoBoxNumber(), false);
					SupplierProcessor.this.addAttributeValue(Supplier.primaryContact().contact().append(Contact.PO_CITY), externalContact.getPoCity(), false);
					SupplierProcessor.this.addAttributeValue(Supplier.primaryContact().contact().postalCode(), externalContact.getPostalCode(), false);
					SupplierProcessor.this.addAttributeValue(Supplier.primaryContact().contact().append(Contact.PO_ZIP), externalContact.getPoZip(), false);
					// The contact id is written only when an internal id is given; the remote id
					// is written in both cases.
					if(!StringUtil.isEmptyString(externalContact.getInternalId())){
						SupplierProcessor.this.addAttributeValue(Supplier.primaryContact().id(), externalContact.getInternalId(), false);
						SupplierProcessor.this.addAttributeValue(Supplier.primaryContact().contact().remoteId(), externalContact.getRemoteId(), false);
					}else{
						SupplierProcessor.this.addAttributeValue(Supplier.primaryContact().contact().remoteId(), externalContact.getRemoteId(), false);
					}
					SupplierProcessor.this.addAttributeValue(Supplier.primaryContact().contact().append(Contact.SALUTATION), externalContact.getSalutation(), false);
					
					// The state is looked up by its name together with the contact's country code.
					// Any Throwable during that lookup is reported against the state path.
					StateKey wsState = externalContact.getStateName() == null ? null : new StateKey(externalContact.getStateName(), externalContact.getCountryCode());
					try {
						State state = wsState == null ? null : (State)wsState.resolve(false);
						SupplierProcessor.this.addAttributeValue(Supplier.primaryContact().contact().append(Contact.STATE_OBJECT), state, false);
					} catch(Throwable t) {
						SupplierProcessor.this.throwAttributeResolveException(Supplier.primaryContact().contact().append(Contact.STATE_OBJECT), wsState == null ? "null" : wsState.getKeyIdentifier(), t);
					}
										
					SupplierProcessor.this.addAttributeValue(Supplier.primaryContact().contact().title(), externalContact.getTitle(), false);
					SupplierProcessor.this.addAttributeValue(Supplier.primaryContact().userIdentifier(), externalContact.getUserIdentifier(), false);					
					// The contact type is always set to External_Contact, so the uploaded contact
					// carries that type whatever the request holds.
					SupplierProcessor.this.addAttributeValue(Supplier.primaryContact().type(), ApplicationUser.UserType.External_Contact.name(), false);
				} else if (supplier.getPrimaryContact() == null && !SupplierProcessor.this.isIgnoreNullFields()) {
					SupplierProcessor.this.addAttributeValue(Supplier.PRIMARY_CONTACT, null, false);
				}
			} else {
				
				try {
					if (rme != null) {
						throw rme;
					} else if (user == null || (!user.isExternalContact() && !user.isExternalUser())) {
						throw new RMException(MessageWS.SUPPLIER_PRIMARY_CONTACT_EXTERNAL_ERROR.args(supplier.getPrimaryContact().getKeyIdentifier()));
					} else {
						SupplierProcessor.this.addAttributeValue(Supplier.PRIMARY_CONTACT, user, false);
					}
				} catch (RMException rme1) {
					SupplierProcessor.this.throwAttributeResolveException(Supplier.PRIMARY_CONTACT, supplier.getPrimaryContact().getKeyIdentifier(), rme1);
				}				
			}
		}

		/******************************************************************************
		 * We keep track of the supplier so that we can allow customers
		 * to create or link a supplier that references the supplier currently
		 * being uploaded.
		 */
		@SuppressWarnings("unchecked")
		@Override
		protected ObjectList<? extends Persistent> findEntity(Attribute attribute, HashMap<String,Object> attributesOfEntity, BusinessObjectDefinition<?> entityDefinition, StringBuffer msg) {
			
			// Reads the parent that update stored under the full name of PARENT. Only a resolved
			// Supplier object there takes the shortcut below.
			Object persistent = getUpdateValuesByAttributeName().get(Supplier.PARENT.getFullName());
						
			if (Supplier.DEFINITION.equals(entityDefinition) && Supplier.PARENT.equals(attribute) && persistent instanceof Supplier) {

				List<Supplier> parentList = new ArrayList<Supplier>();
				parentList.add((Supplier)persistent);
				return new DefaultObjectList(parentList);
			} else {
				return super.findEntity(attribute, attributesOfEntity, entityDefinition, msg);
			}			
		}
		
		/**
		 * The data source and the supplier unique attributes of the key together form the lookup
		 * key. useDataSourceUniqueAttributes must run first so the key returns the set for its
		 * data source.
		 */
		private void addKeys() {

			SupplierProcessor.this.addAttributeKey(Supplier.DATA_SOURCE);
			
			for (Attribute attribute : ((SupplierKey)SupplierProcessor.this.getBusinessObjectKey()).getSupplierUniqueAttributes()) {
				
				SupplierProcessor.this.addAttributeKey(attribute);
			}
		}
		
		/**
		 * Switches the key to its data source unique attributes, registers them as lookup keys,
		 * and adds the data source and every identifier the request carries. Internal id and
		 * master id are added only on updates and only when non-null, so creation never targets an
		 * existing row by id.
		 */
		protected void buildKeyMap() throws RMException {

			SupplierKey supplier = (SupplierKey)SupplierProcessor.this.getBusinessObjectKey();
			supplier.useDataSourceUniqueAttributes();
			addKeys();
			
			if (supplier != null) {

				// The data source is the only value in this file added with the third argument
				// true.
				SupplierProcessor.this.addAttributeValue(Supplier.DATA_SOURCE, _datasource, true);
				SupplierProcessor.this.addAttributeValue(Supplier.BVD_NUMBER, supplier.getBvdNumber(), false);
				SupplierProcessor.this.addAttributeValue(Supplier.COMPANY_NAME, supplier.getCompanyName(), false);
				SupplierProcessor.this.addAttributeValue(Supplier.DATA_SOURCE_APP_ID, supplier.getDataSourceAppId(), false);
				SupplierProcessor.this.addAttributeValue(Supplier.DUNS_NUMBER, supplier.getDunsNumber(), false);
				SupplierProcessor.this.addAttributeValue(Supplier.EQUIFAX_NUMBER, supplier.getEquifaxNumber(), false);
				SupplierProcessor.this.addAttributeValue(Supplier.ERP_NUMBER, supplier.getErpNumber(), false);
				SupplierProcessor.this.addAttributeValue(Supplier.EXT_ID1, supplier.getExtId1(), false);
				SupplierProcessor.this.addAttributeValue(Supplier.EXT_ID2, supplier.getExtId2(), false);
				SupplierProcessor.this.addAttributeValue(Supplier.EXT_ID3, supplier.getExtId3(), false);
				SupplierProcessor.this.addAttributeValue(Supplier.EXT_ID4, supplier.getExtId4(), false);
				SupplierProcessor.this.addAttributeValue(Supplier.EXT_ID5, supplier.getExtId5(), false);
				SupplierProcessor.this.addAttributeValue(Supplier.FEDERAL_TAX_ID, supplier.getFederalTaxId(), false);
				SupplierProcessor.this.addAttributeValue(Supplier.SAP_ID, supplier.getSapId(), false);
				SupplierProcessor.this.addAttributeValue(Supplier.VAT_NUMBER, supplier.getVatNumber(), false);
				SupplierProcessor.this.addAttributeValue(Supplier.LEGAL_NAME, supplier.getLegalName(), false);
				if( !SupplierProcessor.this.isCreate() ) {
					if (supplier.getInternalId() != null) {
						SupplierProcessor.this.addAttributeValue(Supplier.ID, supplier.getInternalId(), false);
					}
					if (supplier.getMasterId() != null) {
						SupplierProcessor.this.addAttributeValue(Supplier.VSM_ID, supplier.getMasterId(), false);
					}
				}
			}
		}
		
	    /** 
	     * Handles collection attributes for a supplier.
	     */
		@Override	
		protected void processCollectionAttributes(HashMap<String,BatchUploadColumnDefinition> collectionAttributes, Persistent uploadedObject) throws UploadRowErrorException {	

			// After the base handling, phone numbers are processed and then addresses, both on the
			// uploaded supplier using the create and ignore-null flags. The supplier is then saved
			// and flushed. An RMException becomes an UploadRowErrorException, so the upload
			// reports it as a row error; a null uploaded object skips this step.
			super.processCollectionAttributes(collectionAttributes, uploadedObject);			
	   				
			if (uploadedObject != null) {
			
				com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Supplier supplier = (com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Supplier)SupplierProcessor.this.getBusinessObjectKey();
				
				try {

					new PhoneNumberProcessor((Supplier)uploadedObject, _datasource, SupplierProcessor.this.isCreate(), SupplierProcessor.this.isIgnoreNullFields()).update(supplier.getPhoneNumbers());
					new AddressProcessor((Supplier)uploadedObject, _datasource, SupplierProcessor.this.isCreate(), SupplierProcessor.this.isIgnoreNullFields()).update(supplier.getAddresses());
					
					uploadedObject.saveOrUpdateAndFlush();
				} catch(RMException rme) {
					throw new UploadRowErrorException(rme);
				}
			}
		}

	    /** 
	     * Handles additional create tracking information.     
	     * @param tracking tracking entry that gets the create message as description when fields are always tracked
	     */
		@Override	
		protected void updateAdditionalCreateTracking(FieldTracking tracking) {
			
			// Without always-track the entry keeps whatever description the base processor gave
			// it.
			if (_alwaysTrackFields) {
				tracking.setDescription(SupplierProcessor.this.getFieldTrackingCreateMessage().getUnTranslatedText());
			}
		}

	    /** 
	     * Handles additional update tracking information.     
	     * @param tracking tracking entry that gets the update message as description when fields are always tracked
	     */
		@Override	
		protected void updateAdditionalUpdateTracking(FieldTracking tracking) {
			
			if (_alwaysTrackFields) {
				tracking.setDescription(SupplierProcessor.this.getFieldTrackingUpdateMessage().getUnTranslatedText());
			}
		}
	}	
	
	/**
	 * Fills in a missing data source by loading the supplier by internal id and copying its data
	 * source name into the key. It then validates the key, requires a data source and resolves it
	 * into _datasource. Any data source other than the one named "Master" must report a Supplier
	 * subscription option that is neither negative nor 2; otherwise the request is rejected.
	 */
	private void validateSupplierKey() throws RMException {
		
		SupplierKey wsSupplier = (SupplierKey)getBusinessObjectKey();
		
		if (wsSupplier.getInternalId() != null && wsSupplier.getDataSource() == null) {
			
			Supplier supplier = Supplier.findByKey(wsSupplier.getInternalId());
			
			if (supplier.getDataSource() != null) {
				
				wsSupplier.setDataSource(new DataSourceKey(supplier.getDataSource().getName()));
			}
		}
		
		// Unique attributes are chosen only after the data source may have been filled in, because
		// they depend on it.
		wsSupplier.useDataSourceUniqueAttributes();
		wsSupplier.validate();
		
		if (wsSupplier.getDataSource() == null) {
			
			throw new RMException(MessageWS.SUPPLIER_DATASOURCE_NULL_ERROR);
		}
		
		validateBusinessObjectKey(wsSupplier.getDataSource());
		
		try {
			
			_datasource = (DataSource)wsSupplier.getDataSource().resolve(false);
		} catch(RMException rme) {
			throwAttributeResolveException(Supplier.DATA_SOURCE, wsSupplier.getDataSource().getKeyIdentifier(), rme);
		}

        if(! "Master".equals(_datasource.getName())) {
        	
        	int subscriptionOption = _datasource.getSubscriptionOption(Supplier.DEFINITION);
        	
        	if(subscriptionOption < 0 || subscriptionOption == 2) {
        		
        		throw new RMException(MessageWS.DATASOURCE_DOES_NOT_SUPPORT_BO_ERROR.args(wsSupplier.getDataSource().getKeyIdentifier(), Supplier.DEFINITION.getSimpleName()));
        	}
		}
	}

	/**
	 * validateSupplierKey must run before validateParent, because the parent copies and compares
	 * the child's data source set there. Among the addresses, at most one primary PO box and one
	 * primary street address are allowed, and other subtypes are not counted. Among the phones, at
	 * most one primary fax and one other primary number are allowed.
	 */
	private void validateSupplier() throws RMException {
		
		com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Supplier wsSupplier = (com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Supplier)getBusinessObjectKey();
		
		validateSupplierKey();
		validateParent(wsSupplier);

		validateBusinessObjectKey(wsSupplier.getPrimaryNaics());
		validateBusinessObjectKey(wsSupplier.getPrimarySic());
		
		if (wsSupplier.getAddresses() != null) {
			
			POBoxAddress poBox = null;
			StreetAddress street = null;
			
			for (Address address : wsSupplier.getAddresses()) {
				
				if (address.isPrimary()) {
					
					if (address instanceof POBoxAddress) {
						
						if (poBox == null) {
							
							poBox = (POBoxAddress)address;
						} else {
							
							throw new RMException(MessageWS.SINGLE_PRIMARY_POBOX_ADDRESS_ALLOWED);
						}
					} else if (address instanceof StreetAddress) {
						
						if (street == null) {
							
							street = (StreetAddress)address;
						} else {
							
							throw new RMException(MessageWS.SINGLE_PRIMARY_STREET_ADDRESS_ALLOWED);
						}
					}
				}
			}
		}		

		if (wsSupplier.getPhoneNumbers() != null) {
			
			PhoneNumber primaryFax = null;
			PhoneNumber primaryPhone = null;
			
			for (PhoneNumber phone : wsSupplier.getPhoneNumbers()) {
				
				// Phone types are trimmed in place on the request, so later processing sees the
				// trimmed value.
				phone.setType(phone.getType() == null ? null : phone.getType().trim());
				
				if (phone.isPrimary()) {

					// "fax" in any case counts as fax, and every other type, null included, counts
					// as phone. For example, primaries typed " Fax " and "mobile" pass, while
					// primaries typed "phone" and null fail.
					if ("fax".equalsIgnoreCase(phone.getType())) {
						
						if (primaryFax == null) {
							
							primaryFax = phone;
						} else {
							
							throw new RMException(MessageWS.SINGLE_PRIMARY_FAX_PHONE_NUMBER_ALLOWED);
						}
					} else {

						if (primaryPhone == null) {
							
							primaryPhone = phone;
						} else {
							
							throw new RMException(MessageWS.SINGLE_PRIMARY_PHONE_NUMBER_ALLOWED);
						}
					}				
				}
			}			
		}
	}

	@SuppressWarnings("unchecked")
	private void validatePrimaryContact(Supplier supplierBO) throws RMException {
		
		com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Supplier wsSupplier = (com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Supplier)getBusinessObjectKey();

		validateBusinessObjectKey(wsSupplier.getPrimaryContact());
		
		if (wsSupplier.getPrimaryContact() != null) {

			ApplicationUser primaryContact = null;

			// A resolve failure only means the contact does not exist yet, so it is ignored here.
			try{
				primaryContact = wsSupplier.getPrimaryContact().resolve(false);
			}catch(RMException rme){}
			
			SupplierKey primaryContactSupplierKey = null;
			boolean isExternal = true;
			
			if (wsSupplier.getPrimaryContact() instanceof ExternalContact) {
				primaryContactSupplierKey = ((ExternalContact)wsSupplier.getPrimaryContact()).getSupplier();
			} else if (wsSupplier.getPrimaryContact() instanceof ExternalUser) {
				primaryContactSupplierKey = ((ExternalUser)wsSupplier.getPrimaryContact()).getSupplier();				
			} else {
				isExternal = primaryContact == null ? false : primaryContact.isExternal();
			}
			
			if (!isExternal) {				
				throw new RMException(MessageWS.SUPPLIER_PRIMARY_CONTACT_EXTERNAL_ERROR.args(wsSupplier.getPrimaryContact().getKeyIdentifier()));
			}
			
			if (primaryContact == null) {

				validateContactSupplier(wsSupplier, primaryContactSupplierKey, supplierBO, primaryContact);
			} else {

				if (isCreate()) {

					throw new RMException(MessageWS.CAN_NOT_CREATE_SUPPLIER_WITH_AN_EXISTING_CONTACT.args(wsSupplier.getPrimaryContact().getKeyIdentifier()));
				} else {

					// This is an update of an existing supplier. 
					
					if (supplierBO.getMasterRecord() != null && !supplierBO.getDataSource().isMaster() 
							&& !supplierBO.getDataSource().isExternal()) {
						
						// This is a mastered record - the primary contact should be a user from the master data source
					
						if (!ObjectUtil.equals("Master", primaryContact.getSupplier().getDataSource().getName())) {
						
							SupplierKey key = ConverterFactory.getInstance().convert(primaryContact.getSupplier(), false, SupplierKey.class);
							key.setInternalId(null);
							throw new RMException(MessageWS.MASTERED_SUPPLIER_MUST_USE_MASTER_PRIMARY_CONTACT.args(primaryContact.getSupplier().getDataSource()));
						}
						
						ObjectList<SuiteApplication> suiteApps = SuiteApplication.select().where(SuiteApplication.SUPPLIER.isEqualTo(supplierBO).and(SuiteApplication.NAME.isEqualTo(supplierBO.getDataSource().getName())).and(SuiteApplication.USER.isEqualTo(primaryContact.getId()))).execute();
						
						// Exactly one matching row passes; zero or several rows reject the
						// contact.
						if (suiteApps.size() == 1) {
							return;
						} else {
							throw new RMException(MessageWS.PRIMARY_CONTACT_NOT_VALID_FOR_SUPPLIER.args(wsSupplier.getPrimaryContact().getKeyIdentifier(), getBusinessObjectKey().getKeyIdentifier()));
						}
					} else {
					
						validateContactSupplier(wsSupplier, primaryContactSupplierKey, supplierBO, primaryContact);
					}
				}
			}
		}
	}

	/**
	 * Compares the bracketed key part of the contact's supplier key with that of the request key,
	 * so two identifiers with the same attributes match even if their prefixes differ. A resolved
	 * contact must also belong to supplierBO itself. On create the resolved contact is always
	 * null, so only the key comparison applies.
	 */
	private void validateContactSupplier(com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Supplier wsSupplier, SupplierKey primaryContactSupplierKey, Supplier supplierBO, ApplicationUser primaryContact) throws RMException {

		if (primaryContactSupplierKey != null) {
			if (!ObjectUtil.equals(getKeyAttributes(primaryContactSupplierKey.getKeyIdentifier()), getKeyAttributes(wsSupplier.getKeyIdentifier()))) {			
				throw new RMException(MessageWS.SUPPLIER_DOES_NOT_MATCH_PRIMARY_CONTACT_SUPPLIER.args(wsSupplier.getKeyIdentifier(), primaryContactSupplierKey.getKeyIdentifier()));
			}
		}
		
		if (primaryContact != null) {

			if (!ObjectUtil.equals(supplierBO, primaryContact.getSupplier())) {
				throw new RMException(MessageWS.SUPPLIER_DOES_NOT_MATCH_PRIMARY_CONTACT_SUPPLIER.args(wsSupplier.getKeyIdentifier(), primaryContact.getSupplier().toDisplay()));
			}			
		}
	}

	private String getKeyAttributes(String keyIdentifier) {
		
		// Returns the text from the first '[' to the end, or the whole identifier when there is no
		// bracket. For example "X[a=1]" gives "[a=1]".
		int idx = keyIdentifier.indexOf('[');
		return keyIdentifier.substring(idx < 0 ? 0 : idx);
	}
	
	private void validateParent(com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Supplier wsSupplier) throws RMException {
		
		// A parent without a data source inherits the child's data source. It must then share the
		// child's data source name before its own unique attributes are chosen and it is
		// validated. Every failure is wrapped in VALIDATION_SUPPLIER_PARENT.
		try {
			if (wsSupplier.getParent() != null && wsSupplier.getParent().getDataSource() == null) {
				wsSupplier.getParent().setDataSource(wsSupplier.getDataSource());
			}
			
			if(wsSupplier.getParent() != null && ! wsSupplier.getDataSource().getName().equals(wsSupplier.getParent().getDataSource().getName())) {
	    		throw new RMException(MessageWS.PARENT_CHILD_DATASOURCE_NOT_SAME);
			}
			
			if (wsSupplier.getParent() != null) {
				wsSupplier.getParent().useDataSourceUniqueAttributes();
			}
			validateBusinessObjectKey(wsSupplier.getParent());
		} catch(RMException rme) {
			throw new RMException(MessageWS.VALIDATION_SUPPLIER_PARENT, rme);
		} 
	}
	
	/**
	 * Null keys are skipped, so optional references pass validation.
	 */
	private void validateBusinessObjectKey(BusinessObjectKey key) throws RMException {
		
		if (key != null) {
			
			key.validate();
		}
	}
	
	/**
	 * Validates the request and resolves the stored supplier, reporting UNABLE_2_UPDATE_BO on
	 * failure. The supplier must be active, and the primary contact is then checked against it
	 * before the batch update runs.
	 */
	public void update(boolean ignoreNullFields) throws RMException {
		
		validateSupplier();
		
		Supplier supplier = null;
		
		try {
			supplier = (Supplier)getBusinessObjectKey().resolve(false);
		} catch(RMException rme) {
			throw new RMException(MessageWS.UNABLE_2_UPDATE_BO.args(Supplier.DEFINITION.getSimpleName()), rme);
		}
		if (!supplier.isActive()) {
			throw new RMException(MessageWS.SUPPLIER_ACTIVE_TO_UPDATE);
		}
		validatePrimaryContact(supplier);
		
		new SupplierServiceBatchProcessor(ignoreNullFields).update();
	}
	
	/**
	 * Validates only the key. An already active supplier is left unchanged without error, and an
	 * inactive one is activated only if the supplier allows it.
	 */
	public void activate() throws RMException {
		
		validateSupplierKey();
		Supplier supplier = (Supplier)getBusinessObjectKey().resolve(true);
		
		if (!supplier.isActive()) {
			
			ActivateSupplierAction action = new ActivateSupplierAction();
			
			if (supplier.isActivateAllowed()) {
				
				performAction(supplier, action);
			} else {
				
				throw new RMException(MessageWS.WEB_SERVICES_ACTION_NOT_ENABLED.args(action.getText(), Supplier.DEFINITION.getSimpleName(), getBusinessObjectKey().getKeyIdentifier()));
			}
		}
	}

	/**
	 * Mirror of activate: an inactive supplier is left unchanged, and an active one is
	 * discontinued only if the supplier allows it.
	 */
	public void discontinue() throws RMException {
		
		validateSupplierKey();
		Supplier supplier = (Supplier)getBusinessObjectKey().resolve(true);
		
		if (supplier.isActive()) {
			
			DiscontinueSupplierAction action = new DiscontinueSupplierAction();
		
			if (supplier.isDiscontinueAllowed()) {
				
				performAction(supplier, action);
			} else {
				
				throw new RMException(MessageWS.WEB_SERVICES_ACTION_NOT_ENABLED.args(action.getText(), Supplier.DEFINITION.getSimpleName(), getBusinessObjectKey().getKeyIdentifier()));
			}
		}
	}

	/**
	 * Validates the request and authorization, refuses the "Master" data source, and requires
	 * activation when a primary contact is given. It then writes the status onto the request for
	 * the batch update to copy. This check can only run after validateSupplier, which sets
	 * _datasource. Nulls are never ignored on create, and the returned id may be null.
	 */
	public Long create(boolean activate) throws RMException {
		
		com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Supplier wsSupplier = (com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Supplier)getBusinessObjectKey();
		
		validateSupplier();
		authorized4Create();
		
		if ("Master".equals(_datasource.getName())) {
			
			throw new RMException(MessageWS.SUPPLIER_CREATE_MASTER_ERROR);
		}
		
		if (!activate && wsSupplier.getPrimaryContact() != null) {

			throw new RMException(MessageWS.SUPPLIER_ACTIVE_FOR_PRIMARY_CONTACT);
		}
		
		validatePrimaryContact(null);
		
		wsSupplier.setStatus(activate ? "Active" : "Discontinued");
		
		return new SupplierServiceBatchProcessor(false).update();
	}

	/**
	 * The flag is read only during a batch update, so it must be set before create or update is
	 * called to take effect.
	 */
	public void setAlwaysTrackFields(boolean alwaysTrackFields) {
		_alwaysTrackFields = alwaysTrackFields;
	}

	public boolean isAlwaysTrackFields() {
		return _alwaysTrackFields;
	}
	
	/**
	 * The message text is used untranslated as the description of create tracking entries, but
	 * only when fields are always tracked.
	 */
	public void setFieldTrackingCreateMessage(Message m) {
		_fieldTrackingCreateMessage = m;
	}

	public Message getFieldTrackingCreateMessage() {
		return _fieldTrackingCreateMessage;
	}

	/**
	 * The message text is used untranslated as the description of update tracking entries, but
	 * only when fields are always tracked.
	 */
	public void setFieldTrackingUpdateMessage(Message m) {
		_fieldTrackingUpdateMessage = m;
	}

	public Message getFieldTrackingUpdateMessage() {
		return _fieldTrackingUpdateMessage;
	}	
}
