/*
 * Turns an incoming supplier sync DTO into a service-layer supplier object and then creates or
 * updates that supplier through SupplierProcessor. createOrUpdate checks the DTO and looks for an
 * existing supplier, first by internal id and then by data source plus data source app id. It then
 * builds the service object with convertToServiceSupplier, which calls helpers for external ids,
 * phones, addresses and the primary contact (through convertToServiceUser). A match leads to an
 * update that must keep the supplier's discontinued status; no match leads to a create. The class
 * has no fields, so calls share no state.
 */
package com.jalvolio.app.mdm.datasyncclient;

import com.melnenix.vsm.sync.dto.BaseDTO;
import com.melnenix.vsm.sync.dto.Phone;
import com.melnenix.vsm.sync.dto.SupplierOrganizationDTO;
import com.melnenix.vsm.sync.dto.UserDTO;
import com.ibm.emptoris.ssm.service.v10_0_2_2.supplier.SupplierProcessor;
import com.ibm.emptoris.ssm.service.v10_0_2_2.type.Contact;
import com.ibm.emptoris.ssm.service.v10_0_2_2.type.key.CountryKey;
import com.ibm.emptoris.ssm.service.v10_0_2_2.type.key.CurrencyKey;
import com.ibm.emptoris.ssm.service.v10_0_2_2.type.key.StateKey;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Address;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.ApplicationUser;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.ExternalContact;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.ExternalUser;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.InternalContact;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.InternalUser;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.POBoxAddress;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.PhoneNumber;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.StreetAddress;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.User;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.enumeration.FiscalYearEnd;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.ApplicationUserKey;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.DataSourceKey;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.IndustryCodeKey;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.SupplierKey;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SupplierSyncUtil implements DTOToServiceInterface {

	public SupplierSyncUtil(){
		
	}
	

	/**
	 * Casts the DTO without checking its type, so any other BaseDTO subtype fails with a
	 * ClassCastException. An RMException is thrown only by the validation below; the lookup
	 * failures are caught and read as "no existing supplier".
	 */
	public void createOrUpdate(BaseDTO dto) throws RMException {
		SupplierOrganizationDTO supplierDTO = (SupplierOrganizationDTO)dto;
		if( StringUtil.isEmptyString(supplierDTO.getCompanyName()) ) throw new RMException(new Message("Received supplier DTO from "+supplierDTO.getDataSource()+" without a company name"));
		// A supplier must be matchable: it needs either an internal id or a data source app id.
		// For example, id null and dataSourceAppId "" is rejected here.
		if( supplierDTO.getId() == null  && StringUtil.isEmptyString(supplierDTO.getDataSourceAppId())) throw new RMException(new Message("Received supplier DTO from "+supplierDTO.getDataSource()+" without a VSM id or data source app id"));
		Supplier existingSup = null;
		try {
			// A NoSuchObjectException means no supplier has this internal id, and the code then
			// falls back to the data source app id.
			existingSup =  Supplier.findByKey(supplierDTO.getId());
		} catch (NoSuchObjectException nso) {
			//not found.  check by dataSourceAppId
		} 
		if( existingSup == null ){
			try{
				// Any RMException from resolving the key also counts as not found, so existingSup
				// stays null and the code creates a new supplier.
				existingSup = lookupByDSAppId(supplierDTO.getDataSource(), supplierDTO.getDataSourceAppId());
			}
			catch( RMException rme ) {
				//not found.
			}
		}
		com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Supplier sup = convertToServiceSupplier(supplierDTO);
		SupplierProcessor supplierProcessor = new SupplierProcessor(sup);
		// Field tracking is switched on, and both the create and update messages carry the DTO's
		// data source name, so recorded changes point back to the sync source.
		supplierProcessor.setAlwaysTrackFields(true);
		supplierProcessor.setFieldTrackingCreateMessage(MessageVSM.SYNC_CREATE.args(supplierDTO.getDataSource()));
		supplierProcessor.setFieldTrackingUpdateMessage(MessageVSM.SYNC_UPDATE.args(supplierDTO.getDataSource()));
		//if it's new create it
		if( existingSup == null ){
			// Passes false when the action is "discontinue" in any letter case, and true for any
			// other action, including null.
			supplierProcessor.create(!isDiscontinueAction(supplierDTO.getAction()));
		}
		else {
			//otherwise if it exists, set the id
			sup.setInternalId(existingSup.getId());
			// Sync may not move a supplier between active and discontinued. For example, an active
			// supplier that receives action "discontinue" throws here and is not updated.
			if( existingSup.isDiscontinued() != isDiscontinueAction(supplierDTO.getAction()) ) throw new UnsupportedOperationException("Cannot change supplier status from "+existingSup.getStatus()+" to "+(isDiscontinueAction(supplierDTO.getAction())?"Discontinued":"Active"));
			else supplierProcessor.update(true);
		}
	}
	
	/**
	 * Copies the DTO field by field. Optional lookup keys (industry codes, data source, parent,
	 * citizenship country) are built only when their source value is present, so absent values
	 * leave those references unset.
	 */
	public com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Supplier convertToServiceSupplier(SupplierOrganizationDTO supplierDTO) {
		com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Supplier sup = new com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Supplier();
		sup.setCompanyName(supplierDTO.getCompanyName());
		sup.setApproved(supplierDTO.getApproved());
		sup.setLegalName(supplierDTO.getLegalName());
		sup.setMasterId(supplierDTO.getVsmId());
		sup.setWebsite(supplierDTO.getWebsite());
		sup.setEmailAddress(supplierDTO.getEmail());
		sup.setNarrativeDescription(supplierDTO.getNarrativeDescription());
		sup.setBusinessDescription(supplierDTO.getBusinessDescription());
		sup.setBusinessType(supplierDTO.getBusinessType());
		sup.setDunsNumber(supplierDTO.getDunsNumber());
		sup.setFederalTaxId(supplierDTO.getFederalTaxId());
		String naicsCode = supplierDTO.getNaicsCode(); 
		// Only null is checked, so an empty NAICS or SIC string still yields a key with an empty
		// code.
		if( naicsCode != null ) {
			IndustryCodeKey naicsKey = new IndustryCodeKey();
			naicsKey.setCode(naicsCode);
			sup.setPrimaryNaics(naicsKey);
		}
		String sicCode = supplierDTO.getSicCode();
		if( sicCode != null ){
			IndustryCodeKey sicKey = new IndustryCodeKey();
			sicKey.setCode(sicCode);
			sup.setPrimarySic(sicKey);
		}
		sup.setVatNumber(supplierDTO.getVatNumber());
		sup.setEquifaxNumber(supplierDTO.getEquifaxNumber());
		sup.setBvdNumber(supplierDTO.getBvdNumber());
		String dsName = supplierDTO.getDataSource();
		// The data source key set here is reused for the parent key below, so this must run before
		// the parent block.
		if( dsName != null ){
			DataSourceKey dsKey = new DataSourceKey();
			dsKey.setName(dsName);
			sup.setDataSource(dsKey);
		}
		sup.setDataSourceAppId(supplierDTO.getDataSourceAppId());
		sup.setMasterId(supplierDTO.getVsmId());
		Long parentId = supplierDTO.getParentId(); 
		String dsParentId = supplierDTO.getDataSourceAppParentId(); 
		// The parent is found by internal id when one is given. Otherwise the parent's data source
		// app id is paired with this supplier's own data source. For example, parentId null and
		// dsParentId "P1" gives a key (this supplier's data source, "P1").
		if( parentId != null || !StringUtil.isEmptyString(dsParentId) ){
			SupplierKey parentKey = new SupplierKey();
			if( parentId != null ) parentKey.setInternalId(parentId);
			else {
				parentKey.setDataSource(sup.getDataSource());
				parentKey.setDataSourceAppId(dsParentId);
			}
			sup.setParent(parentKey);
		}
		sup.setAnnualSales(supplierDTO.getAnnualSales());
		sup.setEquifaxRating(supplierDTO.getEquifaxRating());
		Integer numEmployees = supplierDTO.getNumberOfEmployees();
		if( numEmployees != null ) sup.setNumEmployees(numEmployees);
		Integer fiscalYearEnd = supplierDTO.getFiscalYearEnd();
		// The integer month value is mapped through FiscalYearEnd.valueOf and stored in its string
		// form.
		if( fiscalYearEnd != null ) sup.setFiscalYearEnd(FiscalYearEnd.valueOf(fiscalYearEnd).toString());
		sup.setDateEstablished(supplierDTO.getDateEstablished());
		sup.setTaxExempt(supplierDTO.getTaxExmpt());
		sup.setStockExchange(supplierDTO.getStockExchange());
		sup.setStockSymbol(supplierDTO.getStockSymbol());
		sup.setW9BusinessName(supplierDTO.getW9BusinessName());
		sup.setW9Name(supplierDTO.getW9Name());
		sup.setDeadDate(supplierDTO.getDeadDate());
		sup.setDeadStatus(supplierDTO.getDeadStatus());
		sup.setOwnershipEthnicity(supplierDTO.getOwnershipEthnicity());
		sup.setOwnershipDisabled(supplierDTO.getOwnershipDisabled());
		sup.setOwnershipGender(supplierDTO.getOwnershipGender());
		sup.setOwnershipVeteran(supplierDTO.getOwnershipVeteran());
		String ownershipCitizenship = supplierDTO.getOwnershipCitizenship();
		if( ownershipCitizenship != null ){
			CountryKey citizenshipKey = new CountryKey();
			citizenshipKey.setCountryCode(ownershipCitizenship);
			sup.setOwnershipCitizenship(citizenshipKey );
		}
		// A null primary contact DTO gives a null contact. Only external users and contacts get a
		// back-reference to this supplier; internal ones are left unlinked.
		ApplicationUserKey primaryContact = convertToServiceUser(supplierDTO.getPrimaryContact());
		if( primaryContact instanceof ExternalUser ) ((ExternalUser)primaryContact).setSupplier(sup);
		if( primaryContact instanceof ExternalContact ) ((ExternalContact)primaryContact).setSupplier(sup);
		sup.setPrimaryContact(primaryContact);
		
		setExternalIds(sup, supplierDTO);
		// The DTO's phone and address lists must not be null. Empty lists leave the service
		// supplier's lists unset instead of clearing them.
		if( !supplierDTO.getPhoneNumbers().isEmpty() ) setPhones(sup, supplierDTO);
		if( !supplierDTO.getAddresses().isEmpty() ) setAddresses(sup, supplierDTO);
		return sup;
	}
	
	private boolean isDiscontinueAction(String action){
		// Putting the literal first makes a null action return false instead of throwing.
		return "discontinue".equalsIgnoreCase(action);	
	}
	
	/**
	 * Each map key is compared, ignoring case, with the name of each known supplier id field, and
	 * values with unmatched keys are dropped. The map must not be null.
	 */
	private void setExternalIds( com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Supplier sup, SupplierOrganizationDTO supplierDTO ){
		Map<String, String> extIds = supplierDTO.getExternalIdentifiers();
		for( String key : extIds.keySet() ){
			if( key.equalsIgnoreCase(Supplier.EXT_ID1.getName()) ) sup.setExtId1(extIds.get(key));
			if( key.equalsIgnoreCase(Supplier.EXT_ID2.getName()) ) sup.setExtId2(extIds.get(key));
			if( key.equalsIgnoreCase(Supplier.EXT_ID3.getName()) ) sup.setExtId3(extIds.get(key));
			if( key.equalsIgnoreCase(Supplier.EXT_ID4.getName()) ) sup.setExtId4(extIds.get(key));
			if( key.equalsIgnoreCase(Supplier.EXT_ID5.getName()) ) sup.setExtId5(extIds.get(key));
			if( key.equalsIgnoreCase(Supplier.SAP_ID.getName()) ) sup.setSapId(extIds.get(key));
			if( key.equalsIgnoreCase(Supplier.ERP_NUMBER.getName()) ) sup.setErpNumber(extIds.get(key));
		}		
	}
	
	private void setAddresses( com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Supplier sup, SupplierOrganizationDTO supplierDTO ){
		List<Address> wsAddresses = new ArrayList<Address>();
		for( com.melnenix.vsm.sync.dto.Address address : supplierDTO.getAddresses() ){
			Address wsAddress = null;
			// A non-null PO box makes this a PO box address that carries only the box number, PO
			// zip and PO city. The street fields and type are used only for street addresses.
			if( address.getPoBox() != null ) {
				POBoxAddress poAddress = new POBoxAddress();
				poAddress.setPoBoxNumber(address.getPoBox());
				poAddress.setPostalCode(address.getPoZip());
				poAddress.setCity(address.getPoCity());
				wsAddress = poAddress;
			}
			else {
				StreetAddress streetAddress = new StreetAddress();
				streetAddress.setStreet1(address.getStreet1());
				streetAddress.setStreet2(address.getStreet2());
				streetAddress.setType(address.getType());
				streetAddress.setCity(address.getCity());
				streetAddress.setPostalCode(address.getZip());
				wsAddress = streetAddress;
				
			}
			wsAddress.setCountryCode(address.getCountryCode());
			// A state key is always built, even when both state and country code are null.
			wsAddress.setState(new StateKey(address.getState(),address.getCountryCode()));
			Boolean primary = address.isPrimary();
			// A missing primary flag is stored as false.
			wsAddress.setPrimary(primary == null?false:primary);
			wsAddress.setDataSourceAppId(address.getDataSourceAppId());
			wsAddress.setExternalId(address.getExternalId());
			// The DTO id becomes the address's internal id, which ties the address to an existing
			// record when the DTO supplies one.
			wsAddress.setInternalId(address.getId());
			wsAddresses.add(wsAddress);
		}
		sup.setAddresses(wsAddresses);
	}

	private void setPhones( com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.Supplier sup, SupplierOrganizationDTO supplierDTO ){
		List<PhoneNumber> wsPhones = new ArrayList<PhoneNumber>();
		// Each DTO phone maps to exactly one service phone, keeping its type, primary flag (null
		// read as false) and ids.
		for( Phone phone : supplierDTO.getPhoneNumbers() ){
			PhoneNumber wsPhone = new PhoneNumber();
			wsPhone.setNumber(phone.getPhoneNumber());
			wsPhone.setType(phone.getType());
			Boolean primary = phone.isPrimary();
			wsPhone.setPrimary(primary == null?false:primary);
			wsPhone.setDataSourceAppId(phone.getDataSourceAppId());
			wsPhone.setInternalId(phone.getId());
			wsPhones.add(wsPhone);
		}
		sup.setPhoneNumbers(wsPhones);
		
	}

	/**
	 * Returns null for a null DTO. It builds one of four kinds: internal or external, user or
	 * contact.
	 */
	public ApplicationUserKey convertToServiceUser( UserDTO userDTO ){
		if( userDTO == null ) return null;
		// When no type is given, it is inferred and written back into the DTO: a non-empty user
		// name means User, and anything else means Contact.
		if( userDTO.getType() == null ) {
			if( !StringUtil.isEmptyString(userDTO.getUserName())) userDTO.setType(UserDTO.UserType.User.name());
			else userDTO.setType(UserDTO.UserType.Contact.name());
		}
		ApplicationUser appUserKey;
		if( userDTO.getType().equals(UserDTO.UserType.User.name()) ){
			// Only an explicit FALSE gives an internal user; null or TRUE gives an external one.
			// The contact branch below follows the same rule.
			if( Boolean.FALSE.equals(userDTO.getExternal()) ) appUserKey = new InternalUser();
			else appUserKey = new ExternalUser();
			// Both branches above create user types, so this cast reaches the user-only setters
			// such as username and formats.
			User userKey = (User) appUserKey;
			userKey.setUsername(userDTO.getUserName());
			userKey.setDateFormat(userDTO.getDateFormat());
			userKey.setNumberFormat(userDTO.getNumberFormat());
			userKey.setTimeZone(userDTO.getTimezone());
			
			String managerUuid = userDTO.getManagerUUID();
			// The manager is referenced only by UUID, always through an InternalUser key.
			if( managerUuid != null ){
				ApplicationUserKey manager = new InternalUser();
				manager.setUuid(managerUuid);
				userKey.setManager(manager);
			}
			String currencyCode = userDTO.getCurrencyCode();
			// An empty currency code is skipped the same way as a null one.
			if( !StringUtil.isEmptyString(currencyCode) ) {
				CurrencyKey currencyKey = new CurrencyKey();
				currencyKey.setCurrencyCode(currencyCode);
				userKey.setCurrencyPreference(currencyKey);
			}
		}
		else {
			if( Boolean.FALSE.equals(userDTO.getExternal()) ) appUserKey = new InternalContact();
			else appUserKey = new ExternalContact();
		}
		// These fields and the Contact below apply to all four kinds of user or contact.
		appUserKey.setDisplayName(userDTO.getDisplayName());
		appUserKey.setExternalSourceName(userDTO.getExternalSourceName());
		appUserKey.setExternalSourceId(userDTO.getExternalSourceId());
		Contact contact = new Contact();
		contact.setRemoteId(userDTO.getRemoteId());
		contact.setSalutation(userDTO.getSalutation());
		contact.setTitle(userDTO.getTitle());
		contact.setFirstName(userDTO.getFirstName());
		contact.setMiddleName(userDTO.getMiddleName());
		contact.setLastName(userDTO.getLastName());
		contact.setEmail(userDTO.getEmailAddress());
		contact.setAlternateEmail(userDTO.getAlternateEmail());
		setContactAddresses(contact, userDTO.getAddresses());
		setContactPhones(contact, userDTO.getPhones());
		appUserKey.setContact(contact);
		appUserKey.setUuid(userDTO.getUuId());
		return appUserKey;
	}
	
	/**
	 * The contact holds just one address. Both its street and PO box fields are copied from the
	 * first list entry, and the rest of the list is ignored.
	 */
	private void setContactAddresses( Contact contact, List<com.melnenix.vsm.sync.dto.Address> addresses ){
		if( addresses == null || addresses.isEmpty() ) return;
		//only the first address is used
		com.melnenix.vsm.sync.dto.Address addressDTO = addresses.get(0);
		contact.setAddressLine1(addressDTO.getStreet1());
		contact.setAddressLine2(addressDTO.getStreet2());
		contact.setCity(addressDTO.getCity());
		contact.setCountryCode(addressDTO.getCountryCode());
		contact.setStateName(addressDTO.getState());
		contact.setPostalCode(addressDTO.getZip());
		contact.setPoBoxNumber(addressDTO.getPoBox());
		contact.setPoCity(addressDTO.getPoCity());
		contact.setPoZip(addressDTO.getPoZip());
	}

	/**
	 * Phones are sorted into slots by type, ignoring case. A later phone of the same type
	 * overwrites an earlier one, unknown types are dropped, and only the main and alternate slots
	 * keep an extension.
	 */
	private void setContactPhones( Contact contact, List<Phone> phones ){
		if( phones == null ) return;
		for( Phone phone : phones ){
			String type = phone.getType();
			if( type == null ) continue;//ignore phone if type is null
			if( type.equalsIgnoreCase(UserDTO.PhoneType.Main.name()) ){
				contact.setPhone(phone.getPhoneNumber());
				contact.setPhoneExt(phone.getPhoneExtension());
			}
			else if( type.equalsIgnoreCase(UserDTO.PhoneType.Alternate.name()) ){
				contact.setAlternatePhone(phone.getPhoneNumber());
				contact.setAlternatePhoneExt(phone.getPhoneExtension());
			}		
			else if( type.equalsIgnoreCase(UserDTO.PhoneType.Fax.name()) ){
				contact.setFax(phone.getPhoneNumber());
			}
			else if( type.equalsIgnoreCase(UserDTO.PhoneType.Pager.name()) ){
				contact.setPager(phone.getPhoneNumber());
			}

		}
		
	}
	
	/**
	 * Builds a supplier key from the app id and, when given, the data source name, then resolves
	 * it. Errors from resolving propagate as RMException, which createOrUpdate treats as "not
	 * found".
	 */
	public Supplier lookupByDSAppId(String dataSource, String dataSourceAppId) throws RMException{
		SupplierKey supKey = new SupplierKey();
		Supplier existingSupplier = null;
		supKey.setDataSourceAppId(dataSourceAppId);
		if( dataSource != null ) { 
			DataSourceKey dsKey = new DataSourceKey();
			dsKey.setName(dataSource);
			supKey.setDataSource(dsKey);
		}
		existingSupplier = (Supplier)supKey.resolve(true);
		return existingSupplier;
	}
	

}
