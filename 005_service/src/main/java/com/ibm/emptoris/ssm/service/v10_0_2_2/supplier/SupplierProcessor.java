/*
 * Validates web-service supplier requests and carries out create, update, activate and discontinue
 * on stored supplier records. Create and update first run validateSupplier, which resolves the
 * request's data source into the shared _datasource field and checks the parent key and the
 * primary address and phone counts. They then run validatePrimaryContact and hand off to the inner
 * batch processor. That processor maps the request onto upload attributes, uploads one row, saves
 * phones and addresses, and runs mastering on the saved record. Activate and discontinue only
 * validate the key and run the matching action when the record allows it. The field-tracking flag
 * and messages set on the outer object are read by the inner processor, so they must be set before
 * create or update is called.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_2.supplier;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10_0_2_2.ServiceUploadRow;
import com.ibm.emptoris.ssm.service.v10_0_2_2.WebServiceProcessor;
import com.ibm.emptoris.ssm.service.v10_0_2_2.type.converter.ConverterFactory;
import com.ibm.emptoris.ssm.service.v10_0_2_2.type.key.CountryKey;
import com.ibm.emptoris.ssm.service.v10_0_2_2.type.key.StateKey;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Address;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.ExternalContact;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.ExternalUser;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.POBoxAddress;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.PhoneNumber;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.StreetAddress;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.ApplicationUserKey;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.BusinessObjectKey;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.DataSourceKey;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.SupplierKey;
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
 * This service component is responsible for processing Supplier objects
 * for purposes of creating, updating, disabling and activating the Supplier. 
 */
@SuppressWarnings("nls")
public class SupplierProcessor extends WebServiceProcessor
			implements SupplierProcessorInterface
{
	/**
	 * Data source resolved from the request key by validateSupplierKey. The inner processor reads
	 * it for the key map, the upload row, the phone and address processors and mastering, so every
	 * entry point validates the key before any of those run.
	 */
	private DataSource _datasource;
	/**
	 * When true, field detail tracking is forced on whatever the gateway property says, and
	 * tracking descriptions come from the create and update messages below.
	 */
	private boolean _alwaysTrackFields = false;
	/**
	 * Description text for create tracking entries. It is applied only when _alwaysTrackFields is
	 * true and stays Message.NONE unless set.
	 */
	private Message _fieldTrackingCreateMessage = Message.NONE;
	private Message _fieldTrackingUpdateMessage = Message.NONE;

    /**
     * Binds the processor to the supplier definition and the request key. Create and update later
     * cast the key to the web-service Supplier payload type, so those paths need a full supplier
     * payload rather than a bare key.
     */
    public SupplierProcessor(SupplierKey supplierKey) throws RMException
    {
		super(Supplier.DEFINITION, supplierKey);
	}

    @Override
    protected WebServiceFormProcessor getWebServiceFormProcessor() 
    {
    	// Built on first use and reused by later calls.
    	if (null == _wsFromProcessor)
    	{
    		_wsFromProcessor = new SupplierServiceForm(this) ;
    	}
    	return _wsFromProcessor;
    }
    
    /**
     * Non-static inner class, so it reads the outer _datasource and tracking settings directly.
     * With ignoreNullFields true, values missing from the request leave the stored values as they
     * are; with false, nulls are written.
     */
    private class SupplierServiceBatchProcessor extends SupplierBatchProcessor {
    	public SupplierServiceBatchProcessor(boolean ignoreNullFields) {
        	setIgnoreNullFields(ignoreNullFields);
        }
 
        /**
         * Collects attribute values in a fixed order: key attributes, plain fields, resolved
         * references, the primary contact, legal address fallbacks and custom attributes. It then
         * uploads the row in batch mode and runs mastering on the saved record. It returns the
         * saved record's id, or null when the row key converts to no id. Upload, row-error and
         * row-skipped exceptions are rethrown as RMException with the same reason and cause.
         */
        protected Long update() throws RMException
        {   	    
    		com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Supplier supplier = (com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Supplier)getBusinessObjectKey(); 

            // Key attributes and their values are registered first, so the uploaded row can be
            // matched to an existing record on update.
            buildKeyMap();
            
            // Set status
            if(isCreate() )
            {
                // Status is written only on create. On update the stored status is left unchanged,
                // and status otherwise changes through activate or discontinue.
                addAttributeValue(Supplier.STATUS, supplier.getStatus(), false);
            }
            addAttributeValue(Supplier.ANNUAL_SALES, supplier.getAnnualSales(), false);
            // A Boolean is turned into text: TRUE becomes "Yes", FALSE becomes "No", and null
            // stays null so ignore-null mode can skip it.
            addAttributeValue(Supplier.APPROVED, supplier.getApproved() == null ? null : supplier.getApproved().booleanValue() ? "Yes" : "No" , false);
            addAttributeValue(Supplier.BUSINESS_DESCRIPTION, supplier.getBusinessDescription(), false);
            addAttributeValue(Supplier.BUSINESS_TYPE, supplier.getBusinessType(), false);
            addAttributeValue(Supplier.DATE_ESTABLISHED, supplier.getDateEstablished(), false);
            addAttributeValue(Supplier.DEAD_DATE, supplier.getDeadDate(), false);
            addAttributeValue(Supplier.DEAD_STATUS, supplier.getDeadStatus(), false);
            addAttributeValue(Supplier.EMAIL_ADDRESS, supplier.getEmailAddress(), false);
            addAttributeValue(Supplier.EQUIFAX_RATING, supplier.getEquifaxRating(), false);
            addAttributeValue(Supplier.FISCAL_YEAR_END, supplier.getFiscalYearEnd(), false);
            addAttributeValue(Supplier.NARRATIVE_DESCRIPTION, supplier.getNarrativeDescription(), false);
            addAttributeValue(Supplier.NUM_EMPLOYEES, supplier.getNumEmployees(), false);
            
            // Parent Supplier
            try
            {
            	// The parent key is resolved to a stored supplier, and that object becomes the
            	// attribute value. findEntity later reuses this value instead of looking the
            	// parent up again.
            	Supplier parent = supplier.getParent() == null ? null : (Supplier)supplier.getParent().resolve(true);
            	addAttributeValue(Supplier.PARENT, parent, false);
        		// On update, a parent that resolves to the same record as the supplier itself is
        		// rejected. On create there is no stored record yet to compare against.
        		if (!isCreate() && ObjectUtil.equals(supplier.resolve(true), parent)) {
					throw new RMException(MessageWS.SUPPLIER_USING_ITSELF_AS_PARENT.args(
							supplier.getKeyIdentifier(), supplier.getParent().getKeyIdentifier()));
				}
            }
            catch (RMException rme)
            {
            	// Any failure in the block is reported as a resolve error on the parent attribute,
            	// keyed by the parent's identifier, including the self-parent error thrown just
            	// above.
            	throwAttributeResolveException(Supplier.PARENT, supplier.getParent().getKeyIdentifier(), rme);
            }
            
            // OwnerShipCitizenship
            try
            {
                // A null reference key sets the attribute to null. A key that fails to resolve is
                // reported against this attribute together with the key's identifier.
                addAttributeValue(Supplier.OWNERSHIP_CITIZENSHIP, supplier.getOwnershipCitizenship() == null ? null : supplier.getOwnershipCitizenship().resolve(false), false);
            }
            catch (RMException rme)
            {
            	throwAttributeResolveException(Supplier.OWNERSHIP_CITIZENSHIP, supplier.getOwnershipCitizenship().getKeyIdentifier(), rme);
            }
            
            addAttributeValue(Supplier.OWNERSHIP_DISABLED, supplier.getOwnershipDisabled(), false);
            addAttributeValue(Supplier.OWNERSHIP_ETHNICITY, supplier.getOwnershipEthnicity(), false);
            addAttributeValue(Supplier.OWNERSHIP_GENDER, supplier.getOwnershipGender(), false);
            addAttributeValue(Supplier.OWNERSHIP_VETERAN, supplier.getOwnershipVeteran(), false);
            
            //Primary NAICS
            try
            {
                // Follows the same resolve-or-null pattern as the citizenship reference above.
                addAttributeValue(Supplier.PRIMARY_NAICS, supplier.getPrimaryNaics() == null ? null : supplier.getPrimaryNaics().resolve(false), false);
            }
            catch (RMException rme)
            {
            	throwAttributeResolveException(Supplier.PRIMARY_NAICS, supplier.getPrimaryNaics().getKeyIdentifier(), rme);
            }  
            
            //Primary SIC
            try
            {
                addAttributeValue(Supplier.PRIMARY_SIC, supplier.getPrimarySic() == null ? null : supplier.getPrimarySic().resolve(false), false);
            }
            catch (RMException rme)
            {
            	throwAttributeResolveException(Supplier.PRIMARY_SIC, supplier.getPrimarySic().getKeyIdentifier(), rme);
            }  
            
            addAttributeValue(Supplier.STOCK_EXCHANGE, supplier.getStockExchange(), false); 
            addAttributeValue(Supplier.STOCK_SYMBOL, supplier.getStockSymbol(), false); 
            
            addAttributeValue(Supplier.TAX_EXEMPT, supplier.getTaxExempt(), false);
            addAttributeValue(Supplier.W9_BUSINESS_NAME, supplier.getW9BusinessName(), false);
            addAttributeValue(Supplier.W9_NAME, supplier.getW9Name(), false);
            addAttributeValue(Supplier.WEBSITE, supplier.getWebsite(), false);
                        
            // Adds the primary contact values after the plain fields and before custom attributes;
            // the contact may be linked, created or cleared.
            updatePrimaryContact();
            
            // This applies only to an update in ignore-null mode when the request has no
            // addresses. The stored legal address's state name and country code are added back as
            // values so the row keeps them.
            if (!isCreate() && isIgnoreNullFields()) {
            	Supplier mdm = (Supplier)supplier.resolve(false);
            	
                if (supplier.getAddresses() == null || supplier.getAddresses().isEmpty()) {
                	// ignore empty values when overwriting with Master
                    com.jalvolio.model.mdm.Address address = mdm.getLegalAddress();
                    if (address != null && address.getState() != null) {
	                    addAttributeValue(Supplier.legalAddress().state().name(), address.getState().getName(), false);
                    }

                    if(address !=null && address.getCountry() != null)
                        addAttributeValue(Supplier.legalAddress().country().countryCode(), address.getCountry().getCountryCode(), false);
                }
            }
            
            addCustomAttributes();
            
            try
            {
	            // Builds the row from every column gathered above plus the resolved data source.
	            ServiceUploadRow uploadRow = createServiceUpLoadRow(getColumnsByLabelOrIndex(),_datasource);
	            
	            // Key attributes are added to the lookup attributes, so the upload matches an
	            // existing record on them.
	            getLookupAttributes().addAll(getKeyAttributes());
	            
	            validateDataSource(uploadRow.getBatchUploadDefinition());
	            
	            // When _alwaysTrackFields is true, tracking is forced on. Otherwise the gateway
	            // property for web-service supplier tracking decides.
	            if(_alwaysTrackFields) {
	            	uploadRow.getBatchUploadDefinition().setEnableFieldDetailTracking(true);
	            }
	            else {
	            	uploadRow.getBatchUploadDefinition().setEnableFieldDetailTracking(GatewayProperties.isSupplierFieldTrackingEnabledForWebservices());
	            }
	            
	            initSupplierUpload(uploadRow.getBatchUploadDefinition());
	            // The business object definition is taken from the upload definition's object
	            // class name before the row is uploaded.
	            setBusinessObjectDefinition((BusinessObjectDefinition)MetadataManager.getInstance().getType(uploadRow.getBatchUploadDefinition().getObjectClassName()));
	            
	            // Batch mode is switched on in the persistence service just before the single row
	            // is uploaded.
	            PersistenceService.enableBatchMode();
	            uploadRow(uploadRow);
	            
	            // Run mastering rules
                Long id = (Long)Supplier.ID.getType().toValue(uploadRow.getKey());
                if (id != null) {					
        			try {
        				Supplier supplierBO = Supplier.findByKey(id);
        				supplierBO.setApplyautoMasterCreateRule(true);
        				// A master record with no parent gets propagation option 0 and the
        				// reset-to-null flag before processing.
        				if (supplierBO.isMaster() && supplierBO.getParent() == null) {
        					// Master Supplier, set defaults for propagation options
        					supplierBO.setParentPropagateOption(0);
        					supplierBO.setParentResetManuallyToNull(true);
        				} 
        				// Mastering uses the data source's active-rules flag. Any failure is
        				// reported as a mastering error that wraps the cause.
        				DataSourceProcessorManager.getInstance().processSupplier(supplierBO, _datasource.hasActiveRules(), false);
        			}
        			catch (RMException rme) {
        				throw new RMException(MessageWS.SUPPLIER_CREATED_EXCEPTION_DURING_MASTERING, rme);
        			}  
                }

	            return id;
			} catch (UploadException ue) {
                  throw new RMException(ue.getReason(), ue.getCause());
			} catch (UploadRowErrorException ure) {
                throw new RMException(ure.getReason(), ure.getCause());
			} catch (UploadRowSkippedException uls) {
                throw new RMException(uls.getReason(), uls.getCause());
			}
        }
    	
		/**
		 * There are three outcomes. An unresolved ExternalContact maps its fields onto the contact
		 * path, so the upload creates or updates that contact. A null primary contact clears the
		 * attribute unless nulls are ignored. A resolved user, or an unresolved ApplicationUserKey
		 * that is not an ExternalContact, is set directly after checking that it is external. An
		 * unresolved key of any other type adds nothing.
		 */
		private void updatePrimaryContact() throws RMException {
			com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Supplier supplier = (com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Supplier)getBusinessObjectKey(); 
			ApplicationUser user = null;
			RMException rme = null;
			
			// Resolve the external user/contact
			try
			{
				if(supplier.getPrimaryContact() != null)
					user = supplier.getPrimaryContact().resolve(false);  
			}
			catch (RMException e)
			{
				// The failure is kept instead of thrown, because an unresolved external contact is
				// then created from the given values. It is raised only in the branch that needs a
				// resolved user.
				rme = e;
			}

        
			// If no existing user was resolved, set the contact from the given values
			if (user == null && (supplier.getPrimaryContact() instanceof ExternalContact || !(supplier.getPrimaryContact() instanceof ApplicationUserKey )))
			{
	            if (supplier.getPrimaryContact() instanceof ExternalContact)
	            {
	            	ExternalContact externalContact = (ExternalContact)supplier.getPrimaryContact();
	            	
	            	 // Update Primary Contact object
	                addAttributeValue(Supplier.primaryContact().contact().addressLine1(), externalContact.getAddressLine1(), false);
	                addAttributeValue(Supplier.primaryContact().contact().addressLine2(), externalContact.getAddressLine2(), false);
	                addAttributeValue(Supplier.primaryContact().contact().alternateEmail(), externalContact.getAlternateEmail(), false);
	                addAttributeValue(Supplier.primaryContact().contact().alternatePhone(), externalContact.getAlternatePhone(), false);
	                addAttributeValue(Supplier.primaryContact().contact().alternatePhoneExt(), externalContact.getAlternatePhoneExt(), false);
	                addAttributeValue(Supplier.primaryContact().contact().city(), externalContact.getCity(), false);
	                
	                // The country code is wrapped in a key and resolved, and a null code sets no
	                // country. A failure names the contact type, the country definition, the code
	                // and the attribute path.
	                CountryKey country = externalContact.getCountryCode() == null ? null : new CountryKey(externalContact.getCountryCode());
	    			try {
	    				addAttributeValue(Supplier.primaryContact().contact().append(Contact.COUNTRY_OBJECT), country == null ? null : country.resolve(false), false);
	    			}
	    			catch (RMException rme2) {
	    				throw new RMException(MessageWS.RESOLVE_ATTRIBUTE_ERROR.args(Supplier.primaryContact().getType().getSimpleName(),
	    						Country.DEFINITION.getSimpleName(),
	    						country == null ? "null" : country.getKeyIdentifier(),
	    						Supplier.primaryContact().contact().append(Contact.COUNTRY_OBJECT).getName()), rme2);
	    			}
	                addAttributeValue(Supplier.primaryContact().displayName(), externalContact.getDisplayName(), false);
	                addAttributeValue(Supplier.primaryContact().contact().email(), externalContact.getEmail(), false);
	            	addAttributeValue(Supplier.primaryContact().externalSourceId(), externalContact.getExternalSourceId(), false);
	            	addAttributeValue(Supplier.primaryContact().externalSourceName(), externalContact.getExternalSourceName(), false);
	                addAttributeValue(Supplier.primaryContact().contact().fax(), externalContact.getFax(), false);
	                addAttributeValue(Supplier.primaryContact().contact().firstName(), externalContact.getFirstName(), false);
	                addAttributeValue(Supplier.primaryContact().contact().lastName(), externalContact.getLastName(), false);
	                addAttributeValue(Supplier.primaryContact().contact().append(Contact.MIDDLE_NAME), externalContact.getMiddleName(), false);
	                addAttributeValue(Supplier.primaryContact().contact().pager(), externalContact.getPager(), false);
	                addAttributeValue(Supplier.primaryContact().contact().phone(), externalContact.getPhone(), false);
	                addAttributeValue(Supplier.primaryContact().contact().phoneExt(), externalContact.getPhoneExt(), false);
	                addAttributeValue(Supplier.primaryContact().contact().append(Contact.PO_BOX_NUMBER), externalContact.getPoBoxNumber(), false);
	                addAttributeValue(Supplier.primaryContact().contact().append(Contact.PO_CITY), externalContact.getPoCity(), false);
	                addAttributeValue(Supplier.primaryContact().contact().postalCode(), externalContact.getPostalCode(), false);
	                addAttributeValue(Supplier.primaryContact().contact().append(Contact.PO_ZIP), externalContact.getPoZip(), false);
	                // When an internal id is given, the contact id is set together with the remote
	                // id, so the existing contact is targeted. Otherwise only the remote id is
	                // written.
	                if (!StringUtil.isEmptyString(externalContact.getInternalId())) {
	                	addAttributeValue(Supplier.primaryContact().id(), externalContact.getInternalId(), false);
	                	addAttributeValue(Supplier.primaryContact().contact().remoteId(), externalContact.getRemoteId(), false);
	                } else {
	                	addAttributeValue(Supplier.primaryContact().contact().remoteId(), externalContact.getRemoteId(), false);            	
	                }
	                addAttributeValue(Supplier.primaryContact().contact().append(Contact.SALUTATION), externalContact.getSalutation(), false);
	                // The state key combines the state name with the contact's country code. Any
	                // Throwable during resolution is reported as a resolve error on the state
	                // attribute.
	                StateKey wsState = externalContact.getStateName() == null ? null : new StateKey(externalContact.getStateName(), externalContact.getCountryCode());
					try {
						State state = (State) (wsState == null ? null : wsState.resolve(false));
						addAttributeValue(Supplier.primaryContact().contact().append(Contact.STATE_OBJECT), state, false);
					}
					catch (Throwable t) {
		            	throwAttributeResolveException(Supplier.primaryContact().contact().append(Contact.STATE_OBJECT), wsState == null ? "null" : wsState.getKeyIdentifier(), t);
					} 
	                addAttributeValue(Supplier.primaryContact().contact().title(), externalContact.getTitle(), false);
	            	addAttributeValue(Supplier.primaryContact().userIdentifier(), externalContact.getUserIdentifier(), false);
	                // The type is always set to External_Contact for contacts built from request
	                // values.
	                addAttributeValue(Supplier.primaryContact().type(), ApplicationUser.UserType.External_Contact.name(), false);
	            }
	            else if (supplier.getPrimaryContact() == null && !isIgnoreNullFields()) {
	            	addAttributeValue(Supplier.PRIMARY_CONTACT, null, false);
	            }
			}
			else
			{
				
	            try
	            {
	            	// A failure saved earlier is raised here, so it gets reported the same way as
	            	// the other primary-contact errors below.
	            	if(rme != null)
	            		throw rme;
	            	
					// Only users that are external contacts or external users are accepted. A null
					// user comes from an ApplicationUserKey that resolved to nothing.
					if (user == null || !(user.isExternalContact() || user.isExternalUser()))
					{
						throw new RMException(MessageWS.SUPPLIER_PRIMARY_CONTACT_EXTERNAL_ERROR.args(supplier.getPrimaryContact().getKeyIdentifier()));
					}
	        		addAttributeValue(Supplier.PRIMARY_CONTACT, user, false);
				} 
	            catch (RMException rme1)
	            {
	            	// Every failure in this branch is reported as a resolve error on the primary
	            	// contact attribute, keyed by the contact's identifier.
	            	throwAttributeResolveException(Supplier.PRIMARY_CONTACT, supplier.getPrimaryContact().getKeyIdentifier(), rme1);
	            }
			}
		}

		/**
		 * For the parent attribute of a supplier definition, this returns the parent already
		 * resolved in update() as a one-element list. It does so only when that value is a
		 * Supplier; all other lookups go to the superclass.
		 */
		@Override
		protected ObjectList<? extends Persistent> findEntity(Attribute attribute, HashMap<String, Object> attributesOfEntity,
				BusinessObjectDefinition<?> entityDefinition, StringBuffer msg)
		{
			// The value is looked up by the parent attribute's full name among the values added
			// for this row.
			Object persistent = getUpdateValuesByAttributeName().get(Supplier.PARENT.getFullName()); 
						
			// use the parent supplier already set for this row
			if(Supplier.DEFINITION.equals(entityDefinition) && Supplier.PARENT.equals(attribute) && persistent instanceof Supplier)
			{
				List<Supplier> parentList = new ArrayList<Supplier>();
				parentList.add((Supplier)persistent);
				return new DefaultObjectList<Supplier>(parentList);
			}
			
			return super.findEntity(attribute, attributesOfEntity, entityDefinition, msg);
		}

		
    	/**
    	 * The lookup key is the data source plus whatever unique attributes the supplier key
    	 * reports for its data source.
    	 */
    	private void addKeys()
        {
            addAttributeKey(Supplier.DATA_SOURCE);
            for (Attribute attribute : ((SupplierKey) getBusinessObjectKey()).getSupplierUniqueAttributes())
            {
            	addAttributeKey(attribute);
            }            
        }
    	
    	/**
    	 * Switches the key to its data-source-unique attributes before the keys are registered, so
    	 * addKeys picks up that set. The data source value is the only one added with the true
    	 * flag. On update, the internal id and master id are added when present, so the row can be
    	 * matched by them.
    	 */
    	protected void buildKeyMap() throws RMException {
    		SupplierKey supplier = (SupplierKey)getBusinessObjectKey();
            supplier.useDataSourceUniqueAttributes();
            addKeys();

            if (supplier != null) {
            	addAttributeValue(Supplier.DATA_SOURCE, _datasource, true);            	    		
            	addAttributeValue(Supplier.BVD_NUMBER, supplier.getBvdNumber(), false);
                addAttributeValue(Supplier.COMPANY_NAME, supplier.getCompanyName(), false);
                addAttributeValue(Supplier.DATA_SOURCE_APP_ID, supplier.getDataSourceAppId(), false);
                addAttributeValue(Supplier.DUNS_NUMBER, supplier.getDunsNumber(), false);
                addAttributeValue(Supplier.EQUIFAX_NUMBER, supplier.getEquifaxNumber(), false);
                addAttributeValue(Supplier.ERP_NUMBER, supplier.getErpNumber(), false);
                addAttributeValue(Supplier.EXT_ID1, supplier.getExtId1(), false);
                addAttributeValue(Supplier.EXT_ID2, supplier.getExtId2(), false);
                addAttributeValue(Supplier.EXT_ID3, supplier.getExtId3(), false);
                addAttributeValue(Supplier.EXT_ID4, supplier.getExtId4(), false);
                addAttributeValue(Supplier.EXT_ID5, supplier.getExtId5(), false);
                addAttributeValue(Supplier.FEDERAL_TAX_ID, supplier.getFederalTaxId(), false);
                addAttributeValue(Supplier.SAP_ID, supplier.getSapId(), false);
                addAttributeValue(Supplier.VAT_NUMBER, supplier.getVatNumber(), false);           
                addAttributeValue(Supplier.LEGAL_NAME, supplier.getLegalName(), false);
                if (!isCreate()) {
                	if (supplier.getInternalId() != null)
                		addAttributeValue(Supplier.ID, supplier.getInternalId(), false);  // add SUP Id
                	if (supplier.getMasterId() != null)
                		addAttributeValue(Supplier.VSM_ID, supplier.getMasterId(), false);
                }
            }
		}	

    	@Override
		protected void processCollectionAttributes(HashMap<String, BatchUploadColumnDefinition> collectionAttributes, Persistent uploadedObject)
			throws UploadRowErrorException
		{
			// Runs the superclass handling first, then saves phone numbers and addresses against
			// the uploaded supplier, then flushes. A null uploaded object skips all of this. An
			// RMException is rethrown as an UploadRowErrorException.
			super.processCollectionAttributes(collectionAttributes, uploadedObject);
			
			if (uploadedObject != null) {
				com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Supplier supplier = (com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Supplier)getBusinessObjectKey(); 
				try
				{
					// Save/update the phone numbers
					new PhoneNumberProcessor((Supplier)uploadedObject, _datasource, isCreate(), isIgnoreNullFields()).update(supplier.getPhoneNumbers());

					// Save/update the addresses
					new AddressProcessor((Supplier)uploadedObject, _datasource, isCreate(), isIgnoreNullFields()).update(supplier.getAddresses());
					uploadedObject.saveOrUpdateAndFlush();
				}
				catch (RMException rme)
				{
					throw new UploadRowErrorException(rme);
				}
			}
		}

		/**
		 * Sets the create description only when _alwaysTrackFields is true. Otherwise the tracking
		 * entry is left as the superclass built it.
		 */
		@Override
    	protected void updateAdditionalCreateTracking(FieldTracking tracking) {
			if(_alwaysTrackFields) {
				tracking.setDescription(getFieldTrackingCreateMessage().getUnTranslatedText());
			}
		}

		/**
		 * Mirrors the create hook, using the update message.
		 */
		@Override
    	protected void updateAdditionalUpdateTracking(FieldTracking tracking) {
			if(_alwaysTrackFields) {
				tracking.setDescription(getFieldTrackingUpdateMessage().getUnTranslatedText());
			}
		}

    }

    /**
     * When an internal id is given without a data source, the stored record's data source is
     * copied into the key. The key then switches to unique attributes, is validated, must have a
     * data source, and has it resolved into _datasource.
     */
    private void validateSupplierKey() throws RMException
    {
    	SupplierKey wsSupplier = (SupplierKey) getBusinessObjectKey(); 
		if(wsSupplier.getInternalId()!= null && wsSupplier.getDataSource() == null){
			Supplier supplier = Supplier.findByKey(wsSupplier.getInternalId());
			if(supplier.getDataSource()!= null) {
				wsSupplier.setDataSource(new DataSourceKey(supplier.getDataSource().getName()));
			}
		}

		
		// Switches to the data-source-unique attributes before validating, so validation checks
		// that set.
		wsSupplier.useDataSourceUniqueAttributes();
		wsSupplier.validate();
		
        if (wsSupplier.getDataSource() == null)
        {
            throw new RMException(MessageWS.SUPPLIER_DATASOURCE_NULL_ERROR);
        }
        
        validateBusinessObjectKey(wsSupplier.getDataSource());
        
        try
        {
        	_datasource = (DataSource) (wsSupplier.getDataSource().resolve(false));
        }
        catch(RMException rme)
        {
        	throwAttributeResolveException(Supplier.DATA_SOURCE, wsSupplier.getDataSource().getKeyIdentifier(), rme);
        }
        // Data sources other than "Master" must subscribe to the supplier definition. A negative
        // option or option 2 is rejected, while 1, for example, passes. "Master" skips this check.
        if (!"Master".equals(_datasource.getName()))
        {
            int subscriptionOption = _datasource.getSubscriptionOption(Supplier.DEFINITION);
            if(subscriptionOption < 0)
            {
                throw new RMException(MessageWS.DATASOURCE_DOES_NOT_SUPPORT_BO_ERROR.args(wsSupplier.getDataSource().getKeyIdentifier(), Supplier.DEFINITION.getSimpleName()));          	
            }
            else if(subscriptionOption == 2) // mastered DS
            {
                throw new RMException(MessageWS.DATASOURCE_DOES_NOT_SUPPORT_BO_ERROR.args(wsSupplier.getDataSource().getKeyIdentifier(), Supplier.DEFINITION.getSimpleName()));          	
            }                   	
        }
    }
    
    /** Validate the supplier for create/update
     * 
     */
    private void validateSupplier() throws RMException
    {
    	com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Supplier wsSupplier = (com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Supplier) getBusinessObjectKey(); 
        
    	// Runs first so _datasource is resolved before any later check or processing.
    	validateSupplierKey();

        validateParent(wsSupplier);
        

        validateBusinessObjectKey(wsSupplier.getPrimaryNaics());
        validateBusinessObjectKey(wsSupplier.getPrimarySic());        
        
        // Only primary addresses are counted. One primary PO box and one primary street address
        // pass together, while a second primary street address throws on the second one.
        // Non-primary addresses are not limited.
        if (wsSupplier.getAddresses() != null)
        {
	        /** At most one primary PO box address and one primary street address
	         * are allowed
	         */
            POBoxAddress poBox = null;
            StreetAddress street = null;
	        for(Address address : wsSupplier.getAddresses())
	        {  
	        	 if(address.isPrimary())
	        	 {
		        	 if (address instanceof POBoxAddress)
	                 {
	                 	if (poBox == null)
	 	        		{
	                 		poBox = (POBoxAddress) address;
	 	        		}
	 	        		else
	 	        		{
	 	        			throw new RMException(MessageWS.SINGLE_PRIMARY_POBOX_ADDRESS_ALLOWED);
	 	        		}
	                 }
	                
		        	 else if (address instanceof StreetAddress)
	                 {
		        		if (street == null)
		        		{
		        			street = (StreetAddress) address;
		        		}
		        		else
		        		{
		        			throw new RMException(MessageWS.SINGLE_PRIMARY_STREET_ADDRESS_ALLOWED);	
		        		}
	                }
	        	 }
	        }
        }
        if (wsSupplier.getPhoneNumbers() != null)
        {
        	PhoneNumber primaryFax = null;
        	PhoneNumber primaryPhone = null;
        	for(PhoneNumber phone : wsSupplier.getPhoneNumbers())
        	{
        		// The type is trimmed in the request itself, so " Fax " counts as fax. Any other
        		// type, null included, counts as a phone.
        		phone.setType(phone.getType() == null ? null : phone.getType().trim());
        		if(phone.isPrimary())
        		{
					if("fax".equalsIgnoreCase(phone.getType()))
				 	{
				 		if (primaryFax == null)
				 		{
				 			primaryFax = phone;
				 		}
				 		else
				 		{
				 			throw new RMException(MessageWS.SINGLE_PRIMARY_FAX_PHONE_NUMBER_ALLOWED);	
				 		}
				 	}
					else
					{
						if (primaryPhone == null)
						{
							primaryPhone = phone;
						}
						else
						{
							throw new RMException(MessageWS.SINGLE_PRIMARY_PHONE_NUMBER_ALLOWED);
						}
					}
        		 }
        	}
        }
    }


    /** Validate the primary contact from Supplier to external user. This method will only be called
     * within create/update scenario
     * 
     * @throws RMException
     */
    @SuppressWarnings("deprecation")
	private void validatePrimaryContact(Supplier supplierBO) throws RMException
    {
    	// supplierBO is null on create and the stored record on update.
    	com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Supplier wsSupplier = (com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Supplier)getBusinessObjectKey(); 
        
    	validateBusinessObjectKey(wsSupplier.getPrimaryContact());
    	
        if(wsSupplier.getPrimaryContact() != null)
        {
        	ApplicationUser primaryContact = null;
        	try
        	{
        		// A failed resolve leaves primaryContact null. The checks below then treat the
        		// contact as not yet existing.
        		primaryContact = wsSupplier.getPrimaryContact().resolve(false);  
        	}
        	catch (RMException rme)
        	{  
        		 // Ignore exception here, as primary contact might not already exist
        	}
        	
        	SupplierKey primaryContactSupplierKey = null;
            boolean isExternal = true;
            
            // ExternalContact and ExternalUser keys count as external and provide their own
            // supplier key. Any other key must resolve to a user that reports itself as external.
            if(wsSupplier.getPrimaryContact() instanceof ExternalContact)
            {
            	primaryContactSupplierKey = ((ExternalContact)wsSupplier.getPrimaryContact()).getSupplier();
            }
            else if(wsSupplier.getPrimaryContact() instanceof ExternalUser)
            {
				primaryContactSupplierKey = ((ExternalUser)wsSupplier.getPrimaryContact()).getSupplier();
            }
            else
            {
            	isExternal = primaryContact == null ? false : primaryContact.isExternal();
            }
            
            if (!isExternal)
			{
				throw new RMException(MessageWS.SUPPLIER_PRIMARY_CONTACT_EXTERNAL_ERROR.args(wsSupplier.getPrimaryContact().getKeyIdentifier()));
			}

            // A contact that is not yet stored is only checked against the supplier key it
            // carries, if any.
            if (primaryContact == null)
            {
            	//nothing to do here - just check the supplier match (if it was provided)
            	validateContactSupplier(wsSupplier, primaryContactSupplierKey, supplierBO, primaryContact);
            }
            else
            {
                // On create, a contact that already exists is rejected outright.
                if(isCreate())
                {
                    throw new RMException(MessageWS.CAN_NOT_CREATE_SUPPLIER_WITH_AN_EXISTING_CONTACT.args(wsSupplier.getPrimaryContact().getKeyIdentifier()));
                }
                
                
                // For a supplier with no master record, or in a master or external data source, an
                // existing contact must belong to this same supplier.
                if (supplierBO.getMasterRecord() == null || supplierBO.getDataSource().isMaster() || supplierBO.getDataSource().isExternal())
                {
                	validateContactSupplier(wsSupplier, primaryContactSupplierKey, supplierBO, primaryContact);
                }
                /**
                 * It must be the contact (master contact) associated with the supplier and the user is also from the suite application's user
                 */
                else {
                	// For a mastered supplier, the contact must belong to a supplier in the
                	// "Master" data source. Exactly one suite application must then link this
                	// supplier, its data source name and the contact's id; zero or several matches
                	// are rejected.
                	if (!ObjectUtil.equals("Master", primaryContact.getSupplier().getDataSource().getName()))
                	{
	                	SupplierKey key = ConverterFactory.getInstance().convert(primaryContact.getSupplier(), false, SupplierKey.class);
	                	key.setInternalId(null);
	                	throw new RMException(MessageWS.MASTERED_SUPPLIER_MUST_USE_MASTER_PRIMARY_CONTACT.args(primaryContact.getSupplier().getDataSource()));
                	}
                	else {                		
                		ObjectList<SuiteApplication> suiteApps = SuiteApplication.select().where(
                				SuiteApplication.SUPPLIER.isEqualTo(supplierBO).and(
                						SuiteApplication.NAME.isEqualTo(supplierBO.getDataSource().getName())
                				).and(
                						SuiteApplication.USER.isEqualTo(primaryContact.getId())
                				)                		
                		).execute();
                		if (suiteApps.size() != 1) {
                			throw new RMException(MessageWS.PRIMARY_CONTACT_NOT_VALID_FOR_SUPPLIER.args
                					(wsSupplier.getPrimaryContact().getKeyIdentifier(), getBusinessObjectKey().getKeyIdentifier()));
                		}
                	}
                }

            }
        }
    }

    /**
     * The first check compares only the bracketed attribute part of the two identifiers, so a
     * different type prefix still matches. The second check requires the resolved contact's stored
     * supplier to equal supplierBO.
     */
    private void validateContactSupplier(
			com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Supplier wsSupplier,
			SupplierKey primaryContactSupplierKey, 
            Supplier supplierBO, ApplicationUser primaryContact) throws RMException
	{
		if(primaryContactSupplierKey != null && !ObjectUtil.equals(getKeyAttributes(primaryContactSupplierKey.getKeyIdentifier()), getKeyAttributes(wsSupplier.getKeyIdentifier())))
        {
        	throw new RMException(MessageWS.SUPPLIER_DOES_NOT_MATCH_PRIMARY_CONTACT_SUPPLIER.args(wsSupplier.getKeyIdentifier(), primaryContactSupplierKey.getKeyIdentifier()));
        }
        
        if(primaryContact != null)
        {
			if(!ObjectUtil.equals(supplierBO, primaryContact.getSupplier()))
	        {
	        	throw new RMException(MessageWS.SUPPLIER_DOES_NOT_MATCH_PRIMARY_CONTACT_SUPPLIER.args(wsSupplier.getKeyIdentifier(), primaryContact.getSupplier().toDisplay()));
	        }
        }
	}
	
	/**
	 * Returns attributes keys of a ss supplier key identifier. 
     * For example:
	 * Supplier:[DunsNumber=4_777777_3][s]
	 * returns "[DunsNumber=4_777777_3][s]"
     *
	 * @param keyIdentifier
	 * @return
	 */
	private String getKeyAttributes(String keyIdentifier)
	{
		// With no '[' the whole string is returned. For example "X[a]" finds '[' at index 1 and
		// returns "[a]", while "abc" returns "abc".
		int idx = keyIdentifier.indexOf('[');
		return (keyIdentifier.substring(idx < 0 ? 0 : idx));
	}
	   
    
    private void validateParent(com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Supplier wsSupplier)
    throws RMException
    {
    	try
    	{
        	// A parent with no data source takes the child's data source. Any other data source
        	// name must match the child's. Any failure in this method is wrapped as a parent
        	// validation error.
        	if (wsSupplier.getParent() != null && wsSupplier.getParent().getDataSource() == null)
    		{
        		// Parent DS not set - defaut to same as Child
        		wsSupplier.getParent().setDataSource(wsSupplier.getDataSource());
    		}
            if (wsSupplier.getParent() != null &&
            		!(wsSupplier.getDataSource().getName().equals(wsSupplier.getParent().getDataSource().getName())))
            {
                throw new RMException(MessageWS.PARENT_CHILD_DATASOURCE_NOT_SAME);
            }

            if(wsSupplier.getParent() != null )
            {
            	// The parent key switches to its data-source-unique attributes before validation,
            	// as the supplier key does.
            	wsSupplier.getParent().useDataSourceUniqueAttributes();
            }
            validateBusinessObjectKey(wsSupplier.getParent());
        }
        catch(RMException rme)
        {
        	throw new RMException(MessageWS.VALIDATION_SUPPLIER_PARENT, rme);
        }
    }
	


    private void validateBusinessObjectKey(BusinessObjectKey key)throws RMException
    {
    	// Null keys are skipped, so optional references pass validation.
    	if(null != key)
    	{
    		key.validate();
    	}
			
    }
    
	/**Update a supplier.
	 * @throws RMException 
     *
	 */
	public void update(boolean ignoreNullFields) throws RMException
	{
		
		// Validation runs before the resolve, so _datasource is set. The record must resolve, and
		// a failure is wrapped as an unable-to-update error. It must also be active before the
		// contact check and the batch update run.
		validateSupplier();
		
		Supplier supplier = null;
		
		try
		{
			supplier = (Supplier)getBusinessObjectKey().resolve(false);

		}
		catch (RMException rme)
		{
			throw new RMException(MessageWS.UNABLE_2_UPDATE_BO.args(Supplier.DEFINITION.getSimpleName()), rme);
		}

        if(supplier.isActive())
        {
			validatePrimaryContact(supplier);
    		// Passes the caller's ignore-null choice through to the row mapping.
    		new SupplierServiceBatchProcessor(ignoreNullFields).update();
      
        }
        else
        {
            throw new RMException(MessageWS.SUPPLIER_ACTIVE_TO_UPDATE);
        }
	}

	/**
	 * Activate a supplier
	 */
	public void activate() throws RMException
	{
		// Already active suppliers are left untouched. Otherwise the action runs only when the
		// record allows activation, and is rejected otherwise.
		validateSupplierKey();
		
		Supplier supplier = (Supplier)getBusinessObjectKey().resolve(true);
		if(!supplier.isActive()){
			ActivateSupplierAction action = new ActivateSupplierAction();
			if (supplier.isActivateAllowed())
			{
				performAction(supplier, action);  
			}
			else
			{
				throw new RMException(MessageWS.WEB_SERVICES_ACTION_NOT_ENABLED.args(action.getText(), Supplier.DEFINITION.getSimpleName(), getBusinessObjectKey().getKeyIdentifier()));
			}
		}
	}

	/**
	 * Discontinue a supplier
	 */	 	
	public void discontinue() throws RMException
	{
		// Inactive suppliers are left untouched. Otherwise discontinue runs only when the record
		// allows it.
		validateSupplierKey();
		
		Supplier supplier = (Supplier)getBusinessObjectKey().resolve(true);	
		
		if(supplier.isActive())
        {
			DiscontinueSupplierAction action = new DiscontinueSupplierAction();
			if (supplier.isDiscontinueAllowed())
			{
				performAction(supplier, action);	
			}
			else
			{
				throw new RMException(MessageWS.WEB_SERVICES_ACTION_NOT_ENABLED.args(action.getText(), Supplier.DEFINITION.getSimpleName(), getBusinessObjectKey().getKeyIdentifier()));
			}    		
        }
    }

    /**
     * create a supplier
     */	
	public Long create(boolean activate) throws RMException
	{
    	com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Supplier wsSupplier = (com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Supplier)getBusinessObjectKey(); 

        // Validation resolves _datasource before the authorization check and before the "Master"
        // check below.
        validateSupplier();
        
		authorized4Create();
		
		
		// New suppliers cannot be created in the "Master" data source.
		if ("Master".equals(_datasource.getName()))
		{
			throw new RMException(MessageWS.SUPPLIER_CREATE_MASTER_ERROR);
		}
		
		// A null supplier is passed because no record exists yet. Any existing contact is rejected
		// on create.
		validatePrimaryContact(null);
		// The status is written into the request so that update() picks it up in its create-only
		// status step.
		wsSupplier.setStatus(activate == true ? "Active" : "Discontinued");
	
		// Nulls are not ignored on create, so every request value is written.
		return new SupplierServiceBatchProcessor(false).update();
	}
 	
	/**
	 * Read by the inner processor when the upload definition is built and when tracking entries
	 * are filled.
	 */
	public void setAlwaysTrackFields(boolean alwaysTrackFields) {
		_alwaysTrackFields = alwaysTrackFields;
	}

	public boolean isAlwaysTrackFields() {
		return _alwaysTrackFields;
	}

	public void setFieldTrackingCreateMessage(Message m) {
		_fieldTrackingCreateMessage = m;
	}

	public Message getFieldTrackingCreateMessage() {
		return _fieldTrackingCreateMessage;
	}

	public void setFieldTrackingUpdateMessage(Message m) {
		_fieldTrackingUpdateMessage = m;
	}

	public Message getFieldTrackingUpdateMessage() {
		return _fieldTrackingUpdateMessage;
	}
	

}
