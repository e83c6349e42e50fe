/*
 * Turns one inbound supplier organization DTO into a saved Supplier. createOrUpdate looks for an
 * existing record by data source app id, then by key, then by VSM id, and otherwise builds a new
 * unmastered one. On an existing record, scalar attributes go through setAttributeValue, which
 * writes a FieldTracking row for each changed value; phones, primary contact, addresses, industry
 * codes and parent follow. The supplier is then saved and, when it has a VSM id, forwarded to
 * DataSourceProcessorManager. process wraps this with a commit and always disposes the application
 * instance that the helpers, including the contact processor, share.
 */
package com.jalvolio.app.mdm.supplier.integration;

import com.melnenix.vsm.sync.dto.Address;
import com.melnenix.vsm.sync.dto.Phone;
import com.melnenix.vsm.sync.dto.SupplierOrganizationDTO;
import com.melnenix.vsm.sync.dto.UserDTO;
import com.jalvolio.app.mdm.integration.AbstractInboundDataSourceProcessor;
import com.jalvolio.app.mdm.integration.DataSourceProcessorManager;
import com.jalvolio.app.mdm.user.ExternalUserProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Country;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.IndustryCode;
import com.jalvolio.model.mdm.Region;
import com.jalvolio.model.mdm.State;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.mdm.SupplierPhoneNumber;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Processor that creates or updates a supplier from an inbound supplier DTO.
 */
public class InboundSupplierDataSourceProcessor extends AbstractInboundDataSourceProcessor<Supplier,SupplierOrganizationDTO>{
    private static final Logger s_log = Logger.getLogger(InboundSupplierDataSourceProcessor.class.getName());

    public InboundSupplierDataSourceProcessor() {
        super(Supplier.DEFINITION);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Supplier createOrUpdate(SupplierOrganizationDTO supplierDto) throws RMException {

        // Creates the application instance lazily. process disposes it in its finally block, so
        // each call through process starts without one.
        if(getApplicationInstance()==null) {
            setApplicationInstance(createApplicationInstance());
        }
        try{
            //validate input data
            String dsName = supplierDto.getDataSource();
            // An unknown data source name fails before any lookup. The RuntimeException is not
            // caught by the catch blocks below, so it reaches the caller as is.
            DataSource dataSource = getDataSource(dsName);
            if(dataSource == null){
                throw new RuntimeException("Invalid data source value - " + dsName);
            }

            //check whether this supplier is already existing
            Supplier supplier = null;
            // Lookups run from most to least specific: data source app id (skipped when empty),
            // then primary key from the DTO id, then VSM id. Each later lookup runs only while
            // nothing has been found.
            if (!StringUtil.isEmptyString(supplierDto.getDataSourceAppId())) {
                supplier = findByDataSourceAppId(dataSource, supplierDto.getDataSourceAppId());
            }
            if (supplier == null) {
                try {
                    // A missing key throws NoSuchObjectException, which is only logged at debug
                    // level so the VSM id lookup can still run.
                    supplier = Supplier.findByKey(supplierDto.getId());
                } catch (NoSuchObjectException e) {
                    s_log.debug("Supplier does not exist in VSM: " + supplierDto.getCompanyName());
                }

            }
            if (supplier == null && !StringUtil.isEmptyString(supplierDto.getVsmId())) {
                supplier = findByVsmId(dataSource, supplierDto.getVsmId());
            }
            if (supplier == null) { //need to create a new supplier
                s_log.debug("Creating new supplier - " + supplierDto.getCompanyName());
                // A new record gets its data source and app id, starts as "Unmastered" with the
                // auto master create rule enabled, and takes its attributes with isNew set, so no
                // field tracking is written.
                supplier = Supplier.DEFINITION.newInstance();
                supplier.setDataSource(dataSource);
                supplier.setDataSourceAppId(supplierDto.getDataSourceAppId());
                supplier.setLinkingStatus("Unmastered");
                supplier.setApplyautoMasterCreateRule(true);
                setSupplierDetails(supplierDto,supplier,true);
            } else { //supplier already existing, so we update the supplier
                // A record found by key or VSM id may belong to another source, so a data source
                // mismatch is rejected rather than overwritten.
                if (!dataSource.equals(supplier.getDataSource())) {
                    throw new RuntimeException("Data source does not match, incoming: " + dsName + ", existing: " +
                            supplier.getDataSource().getName());
                }

                // Checked only when the DTO carries a VSM id; a null incoming VSM id never rejects
                // the update.
                if(supplierDto.getVsmId() != null && !supplierDto.getVsmId().equals(supplier.getVsmId())) {
                    throw new RuntimeException("Data source supplier VSM ID does not match, incoming: " + supplierDto.getVsmId() + ", existing: " +
                             supplier.getVsmId());
                }
                setSupplierDetails(supplierDto,supplier,false);
            }
			// Runs after the scalar attributes are copied but before phones, contact, addresses
			// and parent are attached.
			supplier.validateUniqueness(true);

            // set phone numbers
            setPhoneNumbers(supplierDto, supplier);

			setPrimaryContact(supplierDto, supplier);

            //set addresses
			setRelatedAddresses(supplierDto, supplier);

            //set primary naics
            setPrimaryNaics(supplierDto,supplier);

            //set primary sic
            setPrimarySic(supplierDto,supplier);

            //set parent supplier
            if(supplierDto.getParentId() != null || supplierDto.getDataSourceAppParentId() != null){
                // The parent is resolved by app id within the same data source first, then by key.
                // If neither finds one, the current parent is left unchanged.
                try{
                    Supplier parentSupplier = null;
                    // Use data source app parent id firstly
                    if (supplierDto.getDataSourceAppParentId() != null) {
                        parentSupplier = findByDataSourceAppId(dataSource, supplierDto.getDataSourceAppParentId());
                    }
                    // retry with vsm parent id
                    if(parentSupplier == null && supplierDto.getParentId() != null){
                        parentSupplier = Supplier.findByKey(supplierDto.getParentId());
                    }
                    // if parent supplier exists, set it to supplier
                    if(parentSupplier != null) {
                        // Rejects a record that would become its own parent, for example when
                        // dataSourceAppParentId equals the supplier's own dataSourceAppId.
                        if (parentSupplier.equals(supplier)) {
                            String message = "Parent supplier can not be the same as the cureent supplier - dataSourceAppId = " +
                                    supplierDto.getDataSourceAppId() + " ,dataSourceAppParentId = " +
                                    supplierDto.getDataSourceAppParentId();
                            s_log.error(message);
                            throw new RuntimeException(message);
                        }
                        supplier.setParent(parentSupplier);
                    }
                }catch (NoSuchObjectException e){
                    // Only the key lookup throws NoSuchObjectException; it is turned into a
                    // RuntimeException carrying the company name.
                    String message = "Supplier hierarchy: Parent Supplier does not exist in VSM: " + supplierDto.getCompanyName();
                    s_log.error(message);
                    throw new RuntimeException(message);
                }
            }

            //save supplier
            PersistenceService ps = PersistenceService.getInstance();
            ps.saveOrUpdate(supplier);

            // Only suppliers with a VSM id are forwarded. The DSF client request flag stops
            // InternalDataSourceSupplierProcessor from queueing a supplier that has no master.
            if(supplier.getVsmId() != null) {
                supplier.setDsfClientRequest(true);
                DataSourceProcessorManager.getInstance().process(supplier);
            }
            return supplier;
        }catch(PersistenceException e){
            // The persistence failure is logged with its cause, but the RuntimeException thrown
            // carries only the message text. RMException is not caught here and propagates
            // unchanged.
            String errorMsg = "Error creating/updating supplier - " +
                    supplierDto.getCompanyName() + ":" + e.getMessage();
            s_log.error(errorMsg,e);
            throw new RuntimeException(errorMsg);
        } catch (CloneNotSupportedException e1) {
            String errorMsg = "Error creating/updating supplier - " +
                    supplierDto.getCompanyName() + ":" + e1.getMessage();
            s_log.error(errorMsg,e1);
            throw new RuntimeException(errorMsg);
        }
    }

    /**
     * A null NAICS code clears the primary NAICS; otherwise the code is looked up with type
     * "industry".
     */
    private void setPrimaryNaics(SupplierOrganizationDTO supplierDto, Supplier supplier) throws RMException{
        if(supplierDto.getNaicsCode()!=null){
            IndustryCode naicsCode = IndustryCode.findByCodeAndType(supplierDto.getNaicsCode(),"industry");
            supplier.setPrimaryNaics(naicsCode);
        }else{
            supplier.setPrimaryNaics(null);
        }
    }

    /**
     * Same pattern as the NAICS code, but looked up with type "sic"; a null code clears the
     * primary SIC.
     */
    private void setPrimarySic(SupplierOrganizationDTO supplierDto, Supplier supplier) throws RMException{
        if(supplierDto.getSicCode()!=null){
            IndustryCode sicCode = IndustryCode.findByCodeAndType(supplierDto.getSicCode(),"sic");
            supplier.setPrimarySic(sicCode);
        }else{
            supplier.setPrimarySic(null);
        }
    }

    /**
     * Commits only when createOrUpdate returns normally. RMException is wrapped in a
     * RuntimeException and any other exception propagates uncommitted; in every case the
     * application instance is disposed.
     */
    @Override
    public Long process(SupplierOrganizationDTO supplierDto) {
       
    	try {
    		Supplier supplier = createOrUpdate(supplierDto);
    		commitTransaction();
    		return supplier.getId();
		} catch (RMException e) {
			throw new RuntimeException(e);
		} finally{
			disposeApplicationInstance();
		}
    }


    /**
     * Every attribute goes through setAttributeValue, so on updates each changed value is tracked.
     * A null DTO value overwrites the stored one.
     */
    private void setSupplierDetails(SupplierOrganizationDTO dto,Supplier targetSupplier,boolean isNew) throws CloneNotSupportedException, PersistenceException,RMException {
        setAttributeValue(Supplier.COMPANY_NAME,targetSupplier,dto.getCompanyName(),isNew);
        setAttributeValue(Supplier.LEGAL_NAME,targetSupplier,dto.getLegalName(),isNew);
        setAttributeValue(Supplier.WEBSITE,targetSupplier,dto.getWebsite(),isNew);
        setAttributeValue(Supplier.EMAIL_ADDRESS,targetSupplier,dto.getEmail(),isNew);
        setAttributeValue(Supplier.BUSINESS_DESCRIPTION,targetSupplier,dto.getBusinessDescription(),isNew);

        setAttributeValue(Supplier.BUSINESS_TYPE,targetSupplier,dto.getBusinessType(),isNew);
        
        setAttributeValue(Supplier.EQUIFAX_NUMBER, targetSupplier, dto.getEquifaxNumber(),isNew);
        setAttributeValue(Supplier.EQUIFAX_RATING, targetSupplier, dto.getEquifaxRating(),isNew);  
        setAttributeValue(Supplier.DUNS_NUMBER,targetSupplier,dto.getDunsNumber(),isNew);
        setAttributeValue(Supplier.BVD_NUMBER,targetSupplier,dto.getBvdNumber(),isNew);
        setAttributeValue(Supplier.FEDERAL_TAX_ID,targetSupplier,dto.getFederalTaxId(),isNew);
        setAttributeValue(Supplier.VAT_NUMBER,targetSupplier,dto.getVatNumber(),isNew);
        setAttributeValue(Supplier.ANNUAL_SALES,targetSupplier,dto.getAnnualSales(),isNew);
        setAttributeValue(Supplier.NARRATIVE_DESCRIPTION,targetSupplier,dto.getNarrativeDescription(),isNew);
        setAttributeValue(Supplier.DATE_ESTABLISHED,targetSupplier,dto.getDateEstablished(), isNew);
        setAttributeValue(Supplier.NUM_EMPLOYEES,targetSupplier,dto.getNumberOfEmployees(),isNew);

        setAttributeValue(Supplier.DEAD_STATUS,targetSupplier,dto.getDeadStatus(),isNew);
        setAttributeValue(Supplier.DEAD_DATE,targetSupplier,dto.getDeadDate(),isNew);
        setAttributeValue(Supplier.FISCAL_YEAR_END,targetSupplier,dto.getFiscalYearEnd(),isNew);

        setAttributeValue(Supplier.STOCK_EXCHANGE,targetSupplier,dto.getStockExchange(),isNew);
        setAttributeValue(Supplier.STOCK_SYMBOL,targetSupplier,dto.getStockSymbol(),isNew);
        setAttributeValue(Supplier.OWNERSHIP_DISABLED,targetSupplier,dto.getOwnershipDisabled(),isNew);
        setAttributeValue(Supplier.OWNERSHIP_GENDER,targetSupplier,dto.getOwnershipGender(),isNew);
        setAttributeValue(Supplier.OWNERSHIP_ETHNICITY,targetSupplier,dto.getOwnershipEthnicity(),isNew);
        setAttributeValue(Supplier.OWNERSHIP_VETERAN,targetSupplier,dto.getOwnershipVeteran(),isNew);

        //copy W9 related attributes
        setAttributeValue(Supplier.TAX_EXEMPT,targetSupplier,dto.getTaxExmpt(),isNew);
        setAttributeValue(Supplier.W9_NAME,targetSupplier,dto.getW9Name(),isNew);
        setAttributeValue(Supplier.W9_BUSINESS_NAME,targetSupplier,dto.getW9BusinessName(),isNew);
        //copy manually approved related attributes

        setAttributeValue(Supplier.APPROVED,targetSupplier,dto.getApproved(),isNew);

        //copy ERP related attributes

		Map<String, String> externalIdentifiers = dto.getExternalIdentifiers();
		// Identifiers are read from the DTO map by attribute name, so the map must be non-null. A
		// missing key yields null, which clears that identifier.
		setAttributeValue(Supplier.SAP_ID, targetSupplier, externalIdentifiers.get(Supplier.SAP_ID.getName()), isNew);
		setAttributeValue(Supplier.ERP_NUMBER, targetSupplier, externalIdentifiers.get(Supplier.ERP_NUMBER.getName()), isNew);
		setAttributeValue(Supplier.EXT_ID1, targetSupplier, externalIdentifiers.get(Supplier.EXT_ID1.getName()), isNew);
		setAttributeValue(Supplier.EXT_ID2, targetSupplier, externalIdentifiers.get(Supplier.EXT_ID2.getName()), isNew);
		setAttributeValue(Supplier.EXT_ID3, targetSupplier, externalIdentifiers.get(Supplier.EXT_ID3.getName()), isNew);
		setAttributeValue(Supplier.EXT_ID4, targetSupplier, externalIdentifiers.get(Supplier.EXT_ID4.getName()), isNew);
		setAttributeValue(Supplier.EXT_ID5, targetSupplier, externalIdentifiers.get(Supplier.EXT_ID5.getName()), isNew);

        //copy ownership citizenship
        String countryCode = dto.getOwnershipCitizenship();
        // Ownership citizenship is set directly rather than through setAttributeValue, so it is
        // never field-tracked; an empty code clears it.
        Country country = null;
        if(!StringUtil.isEmptyString(countryCode)){
            country = Country.getCountry(countryCode);
        }
        targetSupplier.setOwnershipCitizenship(country);
    }

    /**
     * Every phone is converted and saved, but only those marked primary with type "main" or "fax"
     * become the supplier's primary number or fax. If several qualify, the last one wins.
     */
    private void setPhoneNumbers(SupplierOrganizationDTO supplierDto, Supplier targetSupplier) throws PersistenceException, RMException {

        List<Phone> phoneNumbers = supplierDto.getPhoneNumbers();

        // The list must be non-null. An empty list leaves the existing primary numbers untouched.
        if (phoneNumbers.isEmpty()) {
            return;
        }

        for (Phone phone : phoneNumbers) {
            SupplierPhoneNumber supplierPhone = convertPhone(phone, targetSupplier);
            if ("main".equals(supplierPhone.getType()) && phone.isPrimary()){
                targetSupplier.setPrimaryPhoneNumber(supplierPhone);
            } else if ("fax".equals(supplierPhone.getType()) && phone.isPrimary()) {
                targetSupplier.setPrimaryFaxNumber(supplierPhone);
            }
        }
    }

    /**
     * Resolves the phone by id, then by data source app id plus type, and otherwise creates a new
     * one. It then overwrites number, type and owning supplier and saves the phone.
     */
    private SupplierPhoneNumber convertPhone(Phone phone, Supplier supplier)
            throws PersistenceException, RMException {
        if (phone == null) {
            return null;
        }

        // check whether this phone exist
        SupplierPhoneNumber supplierPhoneNumber = null;
        // A phone without a number fails with RMException, which aborts the whole supplier update.
        if (phone.getPhoneNumber() == null) {
            throw new RMException(Message.OBJECT_IS_REQUIRED_FIELD.args(SupplierPhoneNumber.NUMBER.getName()));
        }

		String phoneType = phone.getType();
		if (phoneType == null) {
			// Defaulting the type before the lookup means a phone with app id "P1" and no type is
			// matched against "main" records with app id "P1".
			phoneType = "main";
		}

        if (phone.getId() != null)  {
            supplierPhoneNumber =
                    SupplierPhoneNumber.findByKey(phone.getId());
        } else if (phone.getDataSourceAppId() != null) {
            ObjectList<SupplierPhoneNumber> phoneList = SupplierPhoneNumber.select().
                    where(SupplierPhoneNumber.DATA_SOURCE_APP_ID.isEqualTo(phone.getDataSourceAppId())).
                    and(SupplierPhoneNumber.TYPE.isEqualTo(phoneType)).
                    execute();
            // No match creates a new phone carrying the app id; several matches fall back to the
            // first row returned, with a warning.
            if (phoneList.size() == 0) {
                supplierPhoneNumber =
                        SupplierPhoneNumber.DEFINITION.newInstance();
                supplierPhoneNumber.setDataSourceAppId(phone.getDataSourceAppId());
            } else if (phoneList.size() == 1) {
                supplierPhoneNumber = phoneList.get(0);
            } else {
                s_log.warn("SupplierPhoneNumber matched more than one phone with dataSourceAppId: " +
                        phone.getDataSourceAppId() + ", will default to the first one.");
                supplierPhoneNumber = phoneList.get(0);
            }
        } else {
            supplierPhoneNumber =
                    SupplierPhoneNumber.DEFINITION.newInstance();
        }

        supplierPhoneNumber.setNumber(phone.getPhoneNumber());
		supplierPhoneNumber.setType(phoneType);
        supplierPhoneNumber.setSupplier(supplier);

        // save
        PersistenceService.getInstance().saveOrUpdate(supplierPhoneNumber);

        // return SupplierPhoneNumber
        return supplierPhoneNumber;
    }

    private void copyAddressDetails(Address address, com.jalvolio.model.mdm.Address targetAddress) throws RMException {

        targetAddress.setType(address.getType());
        targetAddress.setStreet1(address.getStreet1());
        targetAddress.setStreet2(address.getStreet2());
        targetAddress.setCity(address.getCity());
        targetAddress.setPostalCode(address.getZip());
        targetAddress.setDataSourceAppId(address.getDataSourceAppId());

        // Country comes from countryCode when present, otherwise from the ISO code. The region
        // always follows the resolved country and is cleared with it.
        Country country = null;
        State state = null;
        String countryISOCode = address.getCountryISOCode();
        String countryCode = address.getCountryCode();
        String stateName = address.getState();
        String stateShortName = address.getStateShortName();

        if (!StringUtil.isEmptyString(countryCode)){
            country = Country.getCountry(countryCode);
        } else if (!StringUtil.isEmptyString(countryISOCode)){
            country = Country.getCountry(countryISOCode);
        }
        targetAddress.setCountry(country);
        if (country != null){
            targetAddress.setRegion((Region)country.getRegion());
        } else {
            targetAddress.setRegion(null);
        }

        // The state short name wins over the full name. Both are looked up within the resolved
        // country, which may be null; with neither given, the state is cleared.
        if (!StringUtil.isEmptyString(stateShortName) ){
            state = State.getStateByShortName(country, stateShortName);
            targetAddress.setState(state);
        } else if (!StringUtil.isEmptyString(stateName)){
            state = State.getStateByName(country, stateName);
            targetAddress.setState(state);
        } else {
            targetAddress.setState(null);
        }
    }

    /**
     * Each DTO address either updates one matched existing address or is added as a new one.
     * Existing addresses absent from the DTO are kept.
     */
    private void setRelatedAddresses(SupplierOrganizationDTO supplierDto, Supplier targetSupplier)
            throws PersistenceException, RMException {
        Set<com.jalvolio.model.mdm.Address> currentAddresses = targetSupplier.getAddresses();
        for (Address dtoAddress : supplierDto.getAddresses()) {
            String addressType = dtoAddress.getType();
            // An address without a type fails the whole supplier with RMException, because type
            // drives matching and legal/pobox assignment.
            if (StringUtil.isEmptyString(addressType)) {
                throw new RMException(MessageVSM.SUPPLIER_CREATE_OR_UPDATE_FAILED.args(Supplier.ADDRESSES.getName()));
            }

            com.jalvolio.model.mdm.Address matchedAddress = null;
            // Find an existing address to update; an address matches when it has
            // 1. the same VSM id, or
            // 2. the same data source app id and the same address type, or
            // 3. the same address type, if the incoming address has no VSM id but a data source app id
            for (com.jalvolio.model.mdm.Address currentAddress : currentAddresses) {
                // Id and app-id-plus-type matches break out at once. A type-only match records
                // just the first one and keeps scanning, so a later exact match still wins.
                // Example: existing legal A (app id X) and legal B (app id Y); incoming legal with
                // app id Y and no id matches A by type, then B by app id, and B is updated.
                if (dtoAddress.getId() != null && dtoAddress.getId().equals(currentAddress.getId())) {
                    matchedAddress = currentAddress;
                    break;
                } else if (dtoAddress.getDataSourceAppId() != null &&
                        dtoAddress.getDataSourceAppId().equals(currentAddress.getDataSourceAppId()) &&
                        addressType.equals(currentAddress.getType())) {
                    matchedAddress = currentAddress;
                    break;
                } else if (matchedAddress == null && dtoAddress.getId() == null && dtoAddress.getDataSourceAppId() != null
                        && addressType.equals(currentAddress.getType())) {
                    matchedAddress = currentAddress;
                }
            }

            // The legal and pobox primary assignments happen only for newly created addresses; a
            // matched address is updated in place.
            if (matchedAddress != null) {
                copyAddressDetails(dtoAddress,matchedAddress);
            } else {
                // Not matched, create a new one
                com.jalvolio.model.mdm.Address newAddress =
                        com.jalvolio.model.mdm.Address.DEFINITION.newInstance();
                newAddress.setSupplier(targetSupplier);
                copyAddressDetails(dtoAddress, newAddress);
                targetSupplier.addAddresse(newAddress);

                //set legal and pobox
                if ("legal".equals(addressType) && dtoAddress.isPrimary()) {
                    targetSupplier.setLegalAddress(newAddress);
                } else if ("pobox".equals(addressType) && dtoAddress.isPrimary()) {
                    targetSupplier.setPoboxAddress(newAddress);
                }
            }
        }
    }

	/**
	 * A null contact leaves the supplier's primary contact unchanged. A contact without a type
	 * becomes a Contact, and every contact is marked external.
	 */
	private void setPrimaryContact(SupplierOrganizationDTO supplierDto, Supplier targetSupplier) throws RMException {
		UserDTO primaryContact = supplierDto.getPrimaryContact();
		if (primaryContact == null) {
			return;
		}
		if (StringUtil.isEmptyString(primaryContact.getType())) {
			primaryContact.setType(UserDTO.UserType.Contact.name());
		}
		primaryContact.setExternal(Boolean.TRUE);

		ExternalUserProcessor externalUserProcessor = new ExternalUserProcessor();
        // Shares this processor's application instance so the contact is created in the same unit
        // of work committed by process.
        externalUserProcessor.setApplicationInstance(getApplicationInstance());
		try {
			// A contact with a uuid updates the existing user without reassigning the supplier's
			// primary contact. Otherwise a user is created for this supplier and set as its
			// primary contact.
			if (primaryContact.getUuId() != null) {
                externalUserProcessor.update(primaryContact);
            } else {
                ApplicationUser user = externalUserProcessor.create(primaryContact,targetSupplier);
                targetSupplier.setPrimaryContact(user);
            }
		} catch (RMException e) {
			throw new RMException(MessageVSM.SUPPLIER_CREATE_OR_UPDATE_FAILED.args(Supplier.PRIMARY_CONTACT.getName()), e);
		}
	}
	
	/**
	 * New records take the value directly. Existing ones change only when ObjectUtil.equals
	 * reports a difference; then the old and new values are saved as a FieldTracking row. Example:
	 * company name "A" to "B" writes one row, while "A" to "A" writes none.
	 */
	private void setAttributeValue(Attribute attribute,Supplier supplier,Object sourceValue,boolean isNew) throws PersistenceException{
		
		if(isNew){
			supplier.setValue(attribute, sourceValue);
		}else{
			Object masterValue=supplier.getValue(attribute);
			if(!ObjectUtil.equals(masterValue, sourceValue)){
				supplier.setValue(attribute, sourceValue);
			    FieldTracking fieldTracking=FieldTracking.createTrackingForUpdate(supplier,attribute,masterValue,sourceValue);
			    PersistenceService.getInstance().saveOrUpdate(fieldTracking);
			
			}
		}
		
	}
}
