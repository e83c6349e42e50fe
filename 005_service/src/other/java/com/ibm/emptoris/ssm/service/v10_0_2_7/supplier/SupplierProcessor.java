/*
 * Handles web-service requests that create, update, activate or discontinue a supplier. Each
 * public entry point first validates the request: the supplier key and its data source, the
 * parent, the NAICS and SIC keys, the primary addresses and phone numbers, and the primary
 * contact. It then passes the work to the inner batch processor. That processor maps each request
 * field onto a supplier attribute, uploads the result as one batch row, applies phone numbers and
 * addresses, and runs data-source mastering on the stored supplier. The data source resolved
 * during key validation is kept in a field that the batch processor reads later, so validation
 * must run before any batch update.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_7.supplier;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10_0_2_7.ServiceUploadRow;
import com.ibm.emptoris.ssm.service.v10_0_2_7.WebServiceProcessor;
import com.ibm.emptoris.ssm.service.v10_0_2_7.type.converter.ConverterFactory;
import com.ibm.emptoris.ssm.service.v10_0_2_7.type.key.CountryKey;
import com.ibm.emptoris.ssm.service.v10_0_2_7.type.key.StateKey;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.Address;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.ExternalContact;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.ExternalUser;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.POBoxAddress;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.PhoneNumber;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.StreetAddress;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key.ApplicationUserKey;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key.BusinessObjectKey;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key.DataSourceKey;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key.SupplierKey;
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
 * This WebServiceProcessor implementation is for the Supplier business object.
 */
public class SupplierProcessor extends WebServiceProcessor implements SupplierProcessorInterface
{
    /**
     * Batch processor for a single request. It reads the request object through
     * getBusinessObjectKey, fills in attribute values and key attributes, and relies on the
     * inherited upload steps to match or create the stored supplier. The upload calls back into
     * findEntity, processCollectionAttributes and the tracking hooks defined below.
     */
    private class SupplierServiceBatchProcessor extends SupplierBatchProcessor
    {

        /**
         * When ignoreNulls is true, this code keeps the existing primary contact and the legal
         * address state and country if the request leaves them out. Create always passes false.
         */
        public SupplierServiceBatchProcessor(boolean ignoreNulls)
        {
            setIgnoreNullFields(ignoreNulls);
        }

        /**
         * Returns the ID of the stored supplier, or null when the upload key gives none. Keys are
         * added first through buildKeyMap so the row can be matched. Plain attributes come next,
         * then references that must be resolved, then the primary contact, then custom attributes.
         * Only after that is the upload row built and uploaded. Each upload exception type is
         * rethrown as RMException with its reason and cause.
         */
        protected Long update() throws RMException
        {
            com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.Supplier supplier = (com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.Supplier) getBusinessObjectKey();
            buildKeyMap();

            // Status is written only on create, where create has already set it to Active or
            // Discontinued. On update, status changes only through activate and discontinue.
            if (isCreate())
            {
                addAttributeValue(Supplier.STATUS, supplier.getStatus(), false);
            }

            // add supplier attribute values

            addAttributeValue(Supplier.ANNUAL_SALES, supplier.getAnnualSales(), false);
            // The Boolean approval flag is sent as the text Yes or No. A null flag stays null, so
            // the field counts as absent rather than No.
            addAttributeValue(Supplier.APPROVED, (supplier.getApproved() == null ? null : Boolean.TRUE.equals(supplier.getApproved()) ? "Yes" : "No"), false);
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

            // The resolved parent is stored as an attribute value, and findEntity later returns
            // that same object instead of searching for the parent again.
            Supplier parent = null;
            try
            {
                parent = (supplier.getParent() == null ? null : (Supplier) supplier.getParent().resolve(true));

                addAttributeValue(Supplier.PARENT, parent, false);

                // On update, a supplier that resolves to the same object as its parent is
                // rejected. On create there is no stored supplier to compare, so the check is
                // skipped.
                if (!isCreate() && ObjectUtil.equals(supplier.resolve(true), parent))
                    throw new RMException(MessageWS.SUPPLIER_USING_ITSELF_AS_PARENT.args(supplier.getKeyIdentifier(), supplier.getParent().getKeyIdentifier()));
            }
            catch (RMException rme)
            {
                // Every failure in this block, including the self-parent check, is reported as a
                // resolve error on the parent attribute, using the parent key's identifier.
                throwAttributeResolveException(Supplier.PARENT, supplier.getParent().getKeyIdentifier(), rme);
            }

            try
            {
                // Reference keys are resolved to stored objects before they are added. A null key
                // adds null without any lookup.
                addAttributeValue(Supplier.OWNERSHIP_CITIZENSHIP, (supplier.getOwnershipCitizenship() == null ? null : supplier.getOwnershipCitizenship().resolve(false)), false);
            }
            catch (RMException rme)
            {
                // Reports the failure against the ownership citizenship attribute with the key
                // identifier taken from the request.
                throwAttributeResolveException(Supplier.OWNERSHIP_CITIZENSHIP, supplier.getOwnershipCitizenship().getKeyIdentifier(), rme);
            }

            addAttributeValue(Supplier.OWNERSHIP_DISABLED, supplier.getOwnershipDisabled(), false);
            addAttributeValue(Supplier.OWNERSHIP_ETHNICITY, supplier.getOwnershipEthnicity(), false);
            addAttributeValue(Supplier.OWNERSHIP_GENDER, supplier.getOwnershipGender(), false);
            addAttributeValue(Supplier.OWNERSHIP_VETERAN, supplier.getOwnershipVeteran(), false);

            try
            {
                // Resolved the same way as the citizenship key: a null key adds null, and a failed
                // lookup becomes a resolve error on this attribute.
                addAttributeValue(Supplier.PRIMARY_NAICS, (supplier.getPrimaryNaics() == null ? null : supplier.getPrimaryNaics().resolve(false)), false);
            }
            catch (RMException rme)
            {
                throwAttributeResolveException(Supplier.PRIMARY_NAICS, supplier.getPrimaryNaics().getKeyIdentifier(), rme);
            }

            try
            {
                addAttributeValue(Supplier.PRIMARY_SIC, (supplier.getPrimarySic() == null ? null : supplier.getPrimarySic().resolve(false)), false);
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

            // The primary contact is handled separately because it may link an existing user or
            // build a new external contact from the request fields.
            updatePrimaryContact();

            // This applies only to an update that ignores nulls and whose request has no
            // addresses. In that case the current legal address state name and country code are
            // added again so the upload does not lose them. If the stored supplier has no legal
            // address, or that address has no state or country, the missing part is skipped.
            if (!isCreate() && isIgnoreNullFields())
            {
                Supplier mdm = (Supplier) supplier.resolve(false);
                // no addresses supplied: keep the legal address state and country
                if (supplier.getAddresses() == null || supplier.getAddresses().isEmpty())
                {
                    com.jalvolio.model.mdm.Address address = mdm.getLegalAddress();
                    if (address != null && address.getState() != null)
                    {
                        addAttributeValue(Supplier.legalAddress().state().name(), address.getState().getName(), false);
                    }
                    if (address != null && address.getCountry() != null)
                    {
                        addAttributeValue(Supplier.legalAddress().country().countryCode(), address.getCountry().getCountryCode(), false);
                    }
                }
            }

            // Custom attributes are added last, after every standard attribute and key.
            addCustomAttributes();

            try
            {
                // The row is built from the collected columns and the data source resolved in
                // validateSupplierKey. That field is null until key validation runs.
                ServiceUploadRow uploadRow = createServiceUpLoadRow(getColumnsByLabelOrIndex(), _datasource);
                // Key attributes are also added as lookup attributes, so the upload matches an
                // existing supplier on them.
                getLookupAttributes().addAll(getKeyAttributes());
                validateDataSource(uploadRow.getBatchUploadDefinition());

                // setAlwaysTrackFields forces field detail tracking on. Otherwise the gateway
                // property for supplier tracking over web services decides.
                if (_alwaysTrackFields)
                {
                    uploadRow.getBatchUploadDefinition().setEnableFieldDetailTracking(true);
                }

                else
                    uploadRow.getBatchUploadDefinition().setEnableFieldDetailTracking(GatewayProperties.isSupplierFieldTrackingEnabledForWebservices());

                initSupplierUpload(uploadRow.getBatchUploadDefinition());

                // The business object definition is looked up by the object class name in the
                // upload definition, so it follows whatever that definition names.
                setBusinessObjectDefinition((BusinessObjectDefinition) MetadataManager.getInstance().getType(uploadRow.getBatchUploadDefinition().getObjectClassName()));

                // Batch persistence mode is switched on just before the single row is uploaded.
                PersistenceService.enableBatchMode();
                uploadRow(uploadRow);
                // The upload key is converted into a Long using the ID attribute's type. A null
                // result skips mastering and is returned unchanged.
                Long id = (Long) Supplier.ID.getType().toValue(uploadRow.getKey());

                if (null != id)
                {
                    try
                    {
                        // The stored supplier is reloaded by ID and flagged for the auto-master
                        // create rule before data-source processing.
                        Supplier supplierBO = Supplier.findByKey(id);
                        supplierBO.setApplyautoMasterCreateRule(true);

                        // A master supplier without a parent gets propagate option 0 and its
                        // parent marked as manually reset to null before processing.
                        if(supplierBO.isMaster() && supplierBO.getParent() == null){
                            supplierBO.setParentPropagateOption(0);
                            supplierBO.setParentResetManuallyToNull(true);
                        }
                        // The data source's active-rules flag is passed through, together with
                        // false as the last argument.
                        DataSourceProcessorManager.getInstance().processSupplier(supplierBO, _datasource.hasActiveRules(), false);

                    }
                    catch (RMException rme)
                    {
                        // A failure during mastering is wrapped in the
                        // created-but-mastering-failed message. The upload itself has already
                        // happened at this point.
                        throw new RMException(MessageWS.SUPPLIER_CREATED_EXCEPTION_DURING_MASTERING, rme);
                    }
                }
                return id;

            }
            catch (UploadException ue)
            {
                // The three upload failure types are handled the same way: each becomes an
                // RMException carrying the original reason and cause.
                throw new RMException(ue.getReason(), ue.getCause());
            }
            catch (UploadRowErrorException ure)
            {
                throw new RMException(ure.getReason(), ure.getCause());
            }
            catch (UploadRowSkippedException uls)
            {
                throw new RMException(uls.getReason(), uls.getCause());
            }
        }

        /**
         * Handle the primary contact. An existing application user must be
         * external and is linked as is. An external contact that cannot be
         * resolved has its fields set so that it is created or updated with
         * the supplier. A missing contact clears the attribute unless null
         * fields are ignored.
         * 
         * @throws RMException
         */
        private void updatePrimaryContact() throws RMException
        {

            com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.Supplier supplier = (com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.Supplier) getBusinessObjectKey();

            // A resolve failure is kept rather than thrown. An unresolved external contact is
            // treated as a new contact and written through the supplier row; the stored failure is
            // rethrown only in the branch that links an existing user.
            ApplicationUser user = null;
            RMException rme = null;
            try
            {
                if (supplier.getPrimaryContact() != null)
                    user = (ApplicationUser) supplier.getPrimaryContact().resolve(false);
            }
            catch (RMException e)
            {
                rme = e;
            }

            // The first branch covers three cases: an unresolved external contact, a null contact,
            // and any unresolved key that is not an application user key. The else branch covers a
            // resolved user and an unresolved application user key.
            if (user == null && (supplier.getPrimaryContact() instanceof ExternalContact || !(supplier.getPrimaryContact() instanceof ApplicationUserKey)))
            {
                if (supplier.getPrimaryContact() instanceof ExternalContact)
                {
                    ExternalContact externalContact = (ExternalContact) supplier.getPrimaryContact();

                    addAttributeValue(Supplier.primaryContact().contact().addressLine1(), externalContact.getAddressLine1(), false);
                    addAttributeValue(Supplier.primaryContact().contact().addressLine2(), externalContact.getAddressLine2(), false);
                    addAttributeValue(Supplier.primaryContact().contact().alternateEmail(), externalContact.getAlternateEmail(), false);
                    addAttributeValue(Supplier.primaryContact().contact().alternatePhone(), externalContact.getAlternatePhone(), false);
                    addAttributeValue(Supplier.primaryContact().contact().alternatePhoneExt(), externalContact.getAlternatePhoneExt(), false);
                    addAttributeValue(Supplier.primaryContact().contact().city(), externalContact.getCity(), false);

                    // The country is sent as a resolved Country object built from the code. A null
                    // code adds null without a lookup.
                    CountryKey country = externalContact.getCountryCode() == null ? null : new CountryKey(externalContact.getCountryCode());

                    try
                    {
                        addAttributeValue(Supplier.primaryContact().contact().append(Contact.COUNTRY_OBJECT), (country == null ? null : country.resolve(false)), false);
                    }
                    catch (RMException rme2)
                    {
                        // The error message carries the contact type, the country definition, the
                        // key identifier (or the text null) and the full attribute name.
                        throw new RMException(MessageWS.RESOLVE_ATTRIBUTE_ERROR.args(Supplier.primaryContact().getType().getSimpleName(), Country.DEFINITION.getSimpleName(), (country == null ? "null" : country.getKeyIdentifier()), Supplier.primaryContact().contact().append(Contact.COUNTRY_OBJECT)
                                .getName()), rme2);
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

                    // With an internal ID, the row refers to the existing contact by ID as well as
                    // by remote ID. Without one, only the remote ID is written.
                    if (!StringUtil.isEmptyString(externalContact.getInternalId()))
                    {
                        addAttributeValue(Supplier.primaryContact().id(), externalContact.getInternalId(), false);
                        addAttributeValue(Supplier.primaryContact().contact().remoteId(), externalContact.getRemoteId(), false);
                    }
                    else
                    {
                        addAttributeValue(Supplier.primaryContact().contact().remoteId(), externalContact.getRemoteId(), false);
                    }

                    addAttributeValue(Supplier.primaryContact().contact().append(Contact.SALUTATION), externalContact.getSalutation(), false);

                    // The state key pairs the state name with the contact's country code, so the
                    // same state name under two country codes gives two different keys.
                    StateKey wsState = externalContact.getStateName() == null ? null : new StateKey(externalContact.getStateName(), externalContact.getCountryCode());

                    try
                    {
                        State state = (State) (wsState == null ? null : wsState.resolve(false));
                        addAttributeValue(Supplier.primaryContact().contact().append(Contact.STATE_OBJECT), state, false);
                    }
                    catch (Throwable t)
                    {
                        // Any Throwable from state resolution, not only RMException, is reported
                        // as a resolve error on the contact's state attribute.
                        throwAttributeResolveException(Supplier.primaryContact().contact().append(Contact.STATE_OBJECT), wsState == null ? "null" : wsState.getKeyIdentifier(), t);
                    }

                    addAttributeValue(Supplier.primaryContact().contact().title(), externalContact.getTitle(), false);

                    addAttributeValue(Supplier.primaryContact().userIdentifier(), externalContact.getUserIdentifier(), false);

                    // Contacts built from request fields are always given the External_Contact
                    // user type.
                    addAttributeValue(Supplier.primaryContact().type(), ApplicationUser.UserType.External_Contact.name(), false);
                }
                else if (supplier.getPrimaryContact() == null && !isIgnoreNullFields())
                {
                    // A null contact clears the attribute only when nulls are not ignored. An
                    // unresolved key of any other kind adds nothing in this branch.
                    addAttributeValue(Supplier.PRIMARY_CONTACT, null, false);
                }
            }
            else
            {
                try
                {
                    // The resolve failure stored earlier is rethrown here so it is reported
                    // against the primary contact attribute.
                    if (rme != null)
                        throw rme;

                    // Only external contacts or external users may be linked. A key that resolves
                    // to null is also rejected here.
                    if (user == null || !(user.isExternalContact() || user.isExternalUser()))
                        throw new RMException(MessageWS.SUPPLIER_PRIMARY_CONTACT_EXTERNAL_ERROR.args(supplier.getPrimaryContact().getKeyIdentifier()));

                    addAttributeValue(Supplier.PRIMARY_CONTACT, user, false);
                }
                catch (RMException e)
                {
                    // Both the external-type failure and a rethrown resolve failure end up as a
                    // resolve error naming the primary contact key.
                    throwAttributeResolveException(Supplier.PRIMARY_CONTACT, supplier.getPrimaryContact().getKeyIdentifier(), e);
                }
            }
        }

        /**
         * When the upload looks up a supplier's parent and a resolved Supplier is already among
         * the update values, that object is returned as a one-element list. All other lookups, and
         * a parent value that is not a Supplier, go to the inherited search.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected ObjectList<? extends Persistent> findEntity(Attribute attribute, HashMap<String, Object> attributesOfEntity, BusinessObjectDefinition<?> entityDefinition, StringBuffer msg)
        {
            Object persistent = getUpdateValuesByAttributeName().get(Supplier.PARENT.getFullName());

            if (Supplier.DEFINITION.equals(entityDefinition) && Supplier.PARENT.equals(attribute) && (persistent instanceof Supplier))
            {
                List<Supplier> parentList = new ArrayList<Supplier>();
                parentList.add((Supplier) persistent);
                return new DefaultObjectList(parentList);
            }
            return (super.findEntity(attribute, attributesOfEntity, entityDefinition, msg));

        }

        /**
         * The data source is always the first key attribute. It is followed by the key's unique
         * attributes, which buildKeyMap switches to the data source's set before calling this.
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
         * Registers the key attributes and writes the identifying values used to match a stored
         * supplier. The data source is the only value added with true as the final argument. On
         * update, the internal ID and master ID are added when present, so a row can also be
         * matched by them.
         */
        protected void buildKeyMap() throws RMException
        {
            SupplierKey supplier = (SupplierKey) getBusinessObjectKey();
            supplier.useDataSourceUniqueAttributes();
            addKeys();

            if (supplier != null)
            {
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

                // Internal and master IDs are written only on update. On create they are ignored
                // even if the request carries them.
                if (!isCreate())
                {
                    if (supplier.getInternalId() != null)
                    {
                        addAttributeValue(Supplier.ID, supplier.getInternalId(), false);
                    }

                    if (supplier.getMasterId() != null)
                    {
                        addAttributeValue(Supplier.VSM_ID, supplier.getMasterId(), false);
                    }
                }
            }
        }

        /**
         * After the inherited collection handling, the request's phone numbers and then its
         * addresses are applied to the uploaded supplier, which is then saved and flushed. An
         * RMException becomes UploadRowErrorException so the row fails. When no object was
         * uploaded, only the inherited step runs.
         */
        @Override
        protected void processCollectionAttributes(HashMap<String, BatchUploadColumnDefinition> collectionAttributes, Persistent uploadedObject) throws UploadRowErrorException
        {
            super.processCollectionAttributes(collectionAttributes, uploadedObject);
            if (uploadedObject != null)
            {
                com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.Supplier supplier = (com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.Supplier) getBusinessObjectKey();

                try
                {
                    // Both processors receive the create flag and the ignore-nulls flag, so they
                    // follow the same create and null rules as the main attributes.
                    new PhoneNumberProcessor((Supplier) uploadedObject, _datasource, isCreate(), isIgnoreNullFields()).update(supplier.getPhoneNumbers());

                    new AddressProcessor((Supplier) uploadedObject, _datasource, isCreate(), isIgnoreNullFields()).update(supplier.getAddresses());

                    uploadedObject.saveOrUpdateAndFlush();
                }
                catch (RMException e)
                {
                    throw new UploadRowErrorException(e);
                }
            }
        }

        /**
         * The create description is set only when tracking is forced through setAlwaysTrackFields.
         * In every other case the tracking record is left unchanged here.
         */
        protected void updateAdditionalCreateTracking(FieldTracking tracking)
        {
            if (_alwaysTrackFields)
            {
                tracking.setDescription(getFieldTrackingCreateMessage().getUnTranslatedText());
            }
        }

        /**
         * Mirrors the create hook, using the update message as the description.
         */
        protected void updateAdditionalUpdateTracking(FieldTracking tracking)
        {
            if (_alwaysTrackFields)
            {
                tracking.setDescription(getFieldTrackingUpdateMessage().getUnTranslatedText());
            }
        }
    }

    /**
     * Hands the key to the base class together with the supplier definition. No validation runs
     * until an entry point is called.
     */
    public SupplierProcessor(SupplierKey supplier) throws RMException
    {
        super(Supplier.DEFINITION, supplier);
    }

    /**
     * Resolved data source of the request. Set in validateSupplierKey and read by create and by
     * the inner processor, so it is null until key validation has run.
     */
    private DataSource          _datasource;

    /**
     * When true, field detail tracking is on for every upload, and tracking records get the
     * configured create and update messages as descriptions.
     */
    private boolean             _alwaysTrackFields       = false;

    /**
     * Both messages start as Message.NONE. Callers set them before create or update when tracking
     * is forced.
     */
    private Message             _fieldTrackingCreateMessage = Message.NONE;

    private Message             _fieldTrackingUpdateMessage = Message.NONE;

    /**
     * Builds the form processor on first call and returns the cached instance after that.
     */
    protected WebServiceFormProcessor getWebServiceFormProcessor()
    {
        if (_wsFromProcessor == null)
            _wsFromProcessor = (WebServiceFormProcessor) new SupplierServiceForm(this);
        return _wsFromProcessor;
    }

    /**
     * When the key has an internal ID but no data source, the stored supplier's data source name
     * is copied into the key so it can be validated on that data source's unique attributes. A
     * data source still missing after validation is an error. A data source other than Master must
     * report a subscription option for suppliers that is zero or above and not 2: for example -1
     * and 2 are rejected, while 0 and 1 pass.
     */
    private void validateSupplierKey() throws RMException
    {
        SupplierKey wsSupplier = (SupplierKey) getBusinessObjectKey();
        if (wsSupplier.getInternalId() != null && wsSupplier.getDataSource() == null)
        {
            Supplier supplier = Supplier.findByKey(wsSupplier.getInternalId());
            if (supplier.getDataSource() != null)
            {
                wsSupplier.setDataSource(new DataSourceKey(supplier.getDataSource().getName()));
            }
        }

        wsSupplier.useDataSourceUniqueAttributes();
        wsSupplier.validate();
        if (wsSupplier.getDataSource() == null)
            throw new RMException(MessageWS.SUPPLIER_DATASOURCE_NULL_ERROR);

        validateBusinessObjectKey(wsSupplier.getDataSource());
        try
        {
            _datasource = (DataSource) wsSupplier.getDataSource().resolve(false);
        }
        catch (RMException rme)
        {
            // A data source key that cannot be resolved is reported as a resolve error on the
            // supplier's data source attribute.
            throwAttributeResolveException(Supplier.DATA_SOURCE, wsSupplier.getDataSource().getKeyIdentifier(), rme);
        }
        if (!"Master".equals(_datasource.getName()))
        {
            int subscriptionOption = _datasource.getSubscriptionOption(Supplier.DEFINITION);
            if (subscriptionOption < 0 || subscriptionOption == 2)
                throw new RMException(MessageWS.DATASOURCE_DOES_NOT_SUPPORT_BO_ERROR.args(wsSupplier.getDataSource().getKeyIdentifier(), Supplier.DEFINITION.getSimpleName()));
        }
    }

    /**
     * Validates the key and data source first, because validateParent reads the request's data
     * source. It then checks the parent, NAICS and SIC keys. Addresses may have at most one
     * primary PO box and one primary street address. Phone numbers may have at most one primary
     * fax and one primary non-fax number; for example, two primary numbers typed fax and FAX fail
     * on the second.
     */
    private void validateSupplier() throws RMException
    {
        com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.Supplier wsSupplier = (com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.Supplier) getBusinessObjectKey();
        validateSupplierKey();
        validateParent(wsSupplier);
        validateBusinessObjectKey(wsSupplier.getPrimaryNaics());
        validateBusinessObjectKey(wsSupplier.getPrimarySic());

        if (wsSupplier.getAddresses() != null)
        {
            @SuppressWarnings("unused")
            POBoxAddress poBox = null;
            @SuppressWarnings("unused")
            StreetAddress street = null;
            for (Address address : wsSupplier.getAddresses())
            {
                if (address.isPrimary())
                {
                    if (address instanceof POBoxAddress)
                    {
                        if (poBox == null)
                            poBox = (POBoxAddress) address;
                        else
                            throw new RMException(MessageWS.SINGLE_PRIMARY_POBOX_ADDRESS_ALLOWED);

                    }
                    else if (address instanceof StreetAddress)
                    {
                        if (street == null)
                            street = (StreetAddress) address;
                        else
                            throw new RMException(MessageWS.SINGLE_PRIMARY_STREET_ADDRESS_ALLOWED);
                    }
                }
            }
        }

        if (wsSupplier.getPhoneNumbers() != null)
        {
            PhoneNumber number = null;
            PhoneNumber number1 = null;
            for (PhoneNumber phone : wsSupplier.getPhoneNumbers())
            {
                // Types are trimmed and written back to the request before the fax test, so a type
                // of " fax " counts as fax. A null type counts as non-fax.
                phone.setType(phone.getType() == null ? null : phone.getType().trim());
                if (phone.isPrimary())
                {
                    if ("fax".equalsIgnoreCase(phone.getType()))
                    {
                        if (number == null)
                            number = phone;
                        else
                            throw new RMException(MessageWS.SINGLE_PRIMARY_FAX_PHONE_NUMBER_ALLOWED);

                    }
                    else
                    {
                        if (number1 == null)
                            number1 = phone;
                        else
                            throw new RMException(MessageWS.SINGLE_PRIMARY_PHONE_NUMBER_ALLOWED);
                    }
                }
            }
        }
    }

    /**
     * Update passes the stored supplier and create passes null. Resolve failures are ignored
     * because an unknown contact may be a new one. An external contact or external user key is
     * treated as external by its type; any other key must resolve to an external user. A contact
     * that does not exist yet must carry a supplier key matching the request. An existing contact
     * is checked against the mastering rules below, or against this supplier.
     */
    private void validatePrimaryContact(Supplier supplierBO) throws RMException
    {
        com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.Supplier wsSupplier = (com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.Supplier) getBusinessObjectKey();
        validateBusinessObjectKey(wsSupplier.getPrimaryContact());
        if (wsSupplier.getPrimaryContact() != null)
        {
            ApplicationUser primaryContact = null;

            try
            {
                primaryContact = (ApplicationUser) wsSupplier.getPrimaryContact().resolve(false);
            }
            catch (RMException rme)
            {
                // no need to throw or leave
            }

            SupplierKey primaryContactSupplierKey = null;
            boolean isExternal = true;
            if (wsSupplier.getPrimaryContact() instanceof ExternalContact)
            {
                primaryContactSupplierKey = ((ExternalContact) wsSupplier.getPrimaryContact()).getSupplier();
            }
            else if (wsSupplier.getPrimaryContact() instanceof ExternalUser)
            {
                primaryContactSupplierKey = ((ExternalUser) wsSupplier.getPrimaryContact()).getSupplier();
            }
            else
                isExternal = primaryContact == null ? false : primaryContact.isExternal();

            if (!isExternal)
                throw new RMException(MessageWS.SUPPLIER_PRIMARY_CONTACT_EXTERNAL_ERROR.args(wsSupplier.getPrimaryContact().getKeyIdentifier()));
            else if (primaryContact == null)
            { // contact does not exist yet: its supplier key must match this supplier
                validateContactSupplier(wsSupplier, primaryContactSupplierKey, supplierBO, primaryContact);
            }
            else
            { // existing contact
                // On create supplierBO is null, so rejecting existing contacts here also keeps the
                // checks below from dereferencing it.
                if (isCreate())
                    throw new RMException(MessageWS.CAN_NOT_CREATE_SUPPLIER_WITH_AN_EXISTING_CONTACT.args(wsSupplier.getPrimaryContact().getKeyIdentifier()));

                // This case is a mastered supplier whose data source is neither master nor
                // external. The contact must then belong to a supplier in the Master data source.
                if (supplierBO.getMasterRecord() != null && !supplierBO.getDataSource().isMaster() && !supplierBO.getDataSource().isExternal())
                {
                    if (!ObjectUtil.equals("Master", primaryContact.getSupplier().getDataSource().getName()))
                    {
                        // The converted key has its internal ID cleared, and the error message
                        // names the contact supplier's data source.
                        SupplierKey key = ConverterFactory.getInstance().convert(primaryContact.getSupplier(), false, SupplierKey.class);
                        key.setInternalId(null);
                        throw new RMException(MessageWS.MASTERED_SUPPLIER_MUST_USE_MASTER_PRIMARY_CONTACT.args(primaryContact.getSupplier().getDataSource()));
                    }
                    else
                    {
                        // user must have exactly one suite application for this supplier and its data source
                        ObjectList<SuiteApplication> suiteApps = SuiteApplication.select().where((SuiteApplication.SUPPLIER.isEqualTo(supplierBO).and(SuiteApplication.NAME.isEqualTo(supplierBO.getDataSource().getName())).and(SuiteApplication.USER.isEqualTo(primaryContact
                                .getId())))).execute();
                        // Zero matching suite applications and more than one both reject the
                        // contact for this supplier.
                        if (suiteApps.size() != 1)
                        {
                            throw new RMException(MessageWS.PRIMARY_CONTACT_NOT_VALID_FOR_SUPPLIER.args(wsSupplier.getPrimaryContact().getKeyIdentifier(), getBusinessObjectKey().getKeyIdentifier()));
                        }
                    }
                }
                else
                {
                    validateContactSupplier(wsSupplier, primaryContactSupplierKey, supplierBO, primaryContact);
                }
            }
        }
    }

    /**
     * Compares the contact's supplier key with the request key by their bracketed attribute parts
     * only. For an existing contact, it also requires the stored supplier to equal the contact's
     * supplier. Either mismatch raises the same error, naming the other supplier.
     */
    private void validateContactSupplier(com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.Supplier wsSupplier, SupplierKey primaryContactSupplierKey, Supplier supplierBO, ApplicationUser primaryContact) throws RMException
    {
        if ((primaryContactSupplierKey != null && !ObjectUtil.equals(getKeyAttributes(primaryContactSupplierKey.getKeyIdentifier()), getKeyAttributes(wsSupplier.getKeyIdentifier()))))
        {
            throw new RMException(MessageWS.SUPPLIER_DOES_NOT_MATCH_PRIMARY_CONTACT_SUPPLIER.args(wsSupplier.getKeyIdentifier(), primaryContactSupplierKey.getKeyIdentifier()));
        }
        else if (primaryContact != null && !ObjectUtil.equals(supplierBO, primaryContact.getSupplier()))
        {
            throw new RMException(MessageWS.SUPPLIER_DOES_NOT_MATCH_PRIMARY_CONTACT_SUPPLIER.args(wsSupplier.getKeyIdentifier(), primaryContact.getSupplier().toDisplay()));
        }
    }

    /**
     * Returns the key identifier from the first '[' onward, or the whole string when there is
     * none. For example, "Supplier[name=A]" gives "[name=A]".
     */
    private String getKeyAttributes(String keyIdentifier)
    {
        int idx = keyIdentifier.indexOf('[');
        return keyIdentifier.substring(idx < 0 ? 0 : idx);
    }

    /**
     * A parent without a data source takes the child's. A parent whose data source name differs
     * from the child's is rejected. Any failure, including key validation, is wrapped in the
     * parent validation message.
     */
    private void validateParent(com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.Supplier wsSupplier) throws RMException
    {
        try
        {
            if (wsSupplier.getParent() != null && wsSupplier.getParent().getDataSource() == null)
            {
                wsSupplier.getParent().setDataSource(wsSupplier.getDataSource());
            }

            // The request's data source is already known to be non-null here, because
            // validateSupplier runs validateSupplierKey before this method.
            if ((wsSupplier.getParent() != null) && (!wsSupplier.getDataSource().getName().equals(wsSupplier.getParent().getDataSource().getName())))
                throw new RMException(MessageWS.PARENT_CHILD_DATASOURCE_NOT_SAME);

            if (wsSupplier.getParent() != null)
                wsSupplier.getParent().useDataSourceUniqueAttributes();

            validateBusinessObjectKey(wsSupplier.getParent());
        }
        catch (RMException rme)
        {
            throw new RMException(MessageWS.VALIDATION_SUPPLIER_PARENT, rme);
        }
    }

    /**
     * Null keys pass unchecked, so optional references can be left out.
     */
    private void validateBusinessObjectKey(BusinessObjectKey key) throws RMException
    {
        if (key != null)
            key.validate();
    }

    /**
     * Validation runs first so the data source is resolved. The supplier must then exist and be
     * active, and the primary contact is checked against it before the batch update runs. The ID
     * returned by the batch update is not used.
     */
    public void update(boolean ignoreNulls) throws RMException
    {
        validateSupplier();
        Supplier supplier = null;
        try
        {
            supplier = (Supplier) getBusinessObjectKey().resolve(false);
        }
        catch (RMException rme)
        {
            throw new RMException(MessageWS.UNABLE_2_UPDATE_BO.args(Supplier.DEFINITION.getSimpleName()), rme);
        }

        // Inactive suppliers cannot be updated; activate must be called first.
        if (!supplier.isActive())
            throw new RMException(MessageWS.SUPPLIER_ACTIVE_TO_UPDATE);

        validatePrimaryContact(supplier);

        new SupplierServiceBatchProcessor(ignoreNulls).update();

    }

    /**
     * Acts only on an inactive supplier; one that is already active is left alone without error. A
     * supplier that does not allow activation is rejected with the action's text in the message.
     */
    public void activate() throws RMException
    {
        validateSupplierKey();
        Supplier supplier = (Supplier) getBusinessObjectKey().resolve(true);
        if (!supplier.isActive())
        {
            ActivateSupplierAction action = new ActivateSupplierAction();
            if (!supplier.isActivateAllowed())
                throw new RMException(MessageWS.WEB_SERVICES_ACTION_NOT_ENABLED.args(action.getText(), Supplier.DEFINITION.getSimpleName(), getBusinessObjectKey().getKeyIdentifier()));
            performAction(supplier, action);
        }
    }

    /**
     * Mirrors activate: only an active supplier is discontinued, and it must allow the discontinue
     * action.
     */
    public void discontinue() throws RMException
    {
        validateSupplierKey();
        Supplier supplier = (Supplier) getBusinessObjectKey().resolve(true);
        if (supplier.isActive())
        {
            DiscontinueSupplierAction action = new DiscontinueSupplierAction();
            if (!supplier.isDiscontinueAllowed())
                throw new RMException(MessageWS.WEB_SERVICES_ACTION_NOT_ENABLED.args(action.getText(), Supplier.DEFINITION.getSimpleName(), getBusinessObjectKey().getKeyIdentifier()));
            performAction(supplier, action);
        }
    }

    /**
     * Validates the request, checks create permission, refuses the Master data source, and checks
     * the primary contact with no stored supplier. It then sets the initial status and uploads
     * with nulls not ignored, returning the new supplier's ID or null.
     */
    public Long create(boolean activate) throws RMException
    {
        com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.Supplier wsSupplier = (com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.Supplier) getBusinessObjectKey();
        validateSupplier();

        //security check
        authorized4Create();

        if ("Master".equals(_datasource.getName()))
        {
            throw new RMException(MessageWS.SUPPLIER_CREATE_MASTER_ERROR);
        }

        validatePrimaryContact(null);

        // set the initial status
        wsSupplier.setStatus((activate ? "Active" : "Discontinued"));

        return new SupplierServiceBatchProcessor(false).update();
    }

    /**
     * Call before create or update. The inner processor reads this flag while uploading and when
     * filling tracking records.
     */
    public void setAlwaysTrackFields(boolean alwaysTrackFields)
    {
        _alwaysTrackFields = alwaysTrackFields;
    }

    public boolean isAlwaysTrackFields()
    {
        return _alwaysTrackFields;
    }

    /**
     * The untranslated text of this message becomes the create tracking description, but only when
     * tracking is forced.
     */
    public void setFieldTrackingCreateMessage(Message message)
    {
        _fieldTrackingCreateMessage = message;
    }

    public Message getFieldTrackingCreateMessage()
    {
        return _fieldTrackingCreateMessage;
    }

    /**
     * The untranslated text of this message becomes the update tracking description, but only when
     * tracking is forced.
     */
    public void setFieldTrackingUpdateMessage(Message message)
    {
        _fieldTrackingUpdateMessage = message;
    }

    public Message getFieldTrackingUpdateMessage()
    {
        return _fieldTrackingUpdateMessage;
    }

}
