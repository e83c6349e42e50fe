/*
 * Models a supplier record as a persistent object whose values are read and written through
 * attribute constants looked up from the metadata type, with static query builders and a key
 * lookup. Records are linked three ways: parent and children form a hierarchy, masterRecord and
 * sourceRecords tie records of other data sources to master records, and duplicateOf ties a
 * duplicate to the record it repeats. Status helpers and the check methods apply hierarchy and
 * mastering rules, throwing ValidationException on a breach. createMasterRecord builds a master
 * record from a source record, and the parent propagation methods work out how a master's parent
 * reaches its sources. Plain instance fields hold flags and caches that callers set and read while
 * processing the record; they are not attributes.
 */
package com.jalvolio.model.mdm;

import com.ibm.melnenix.ssm.indexserver.EnterpriseSolrSearchServer;
import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.attributes.DataSourceAttributes;
import com.jalvolio.model.mdm.attributes.AddressAttributes;
import com.jalvolio.model.mdm.attributes.ApplicationUserAttributes;
import com.jalvolio.model.mdm.attributes.CountryAttributes;
import com.jalvolio.model.mdm.attributes.IndustryCodeAttributes;
import com.jalvolio.model.mdm.attributes.SupplierAttributes;
import com.jalvolio.model.mdm.attributes.SupplierPhoneNumberAttributes;
import com.jalvolio.model.pm.attributes.RequestSupplierAttributes;
import com.jalvolio.model.pm.attributes.TaskSupplierAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A supplier record of one data source. Records of the master data source are master records;
 * the records of other data sources are linked to them as their source records (masterRecord), and
 * a record can be marked as the duplicate of another (duplicateOf). Status is Active, Discontinued
 * (record state 2) or Duplicate.
 */
public class Supplier extends Persistent {
	/** Status of a supplier in use */
	public static final String STATUS_ACTIVE = "Active";
	/** Status of a supplier taken out of use (record state 2) */
	public static final String STATUS_DISCONTINUED = "Discontinued";
	/** Status of a supplier marked as the duplicate of another */
	public static final String STATUS_DUPLICATE = "Duplicate";
	/** Linking status of a source record linked to a master record */
	public static final String LINKING_STATUS_MASTERED = "Mastered";

	/**
	 * Attributes a new master record does not take over from its source record: identity, links
	 * between records and the values the master sets itself.
	 */
	private static final List<String> MASTER_RECORD_EXCLUDED_ATTRIBUTES = Arrays.asList(new String[] {"id", "dataSource",
			"dataSourceAppId", "masterRecord", "sourceRecords", "duplicateOf", "duplicates", "parent", "children",
			"lastUpdatedSourceRecord", "legalAddress", "poboxAddress", "addresses", "primaryPhoneNumber", "primaryFaxNumber",
			"phoneNumbers", "primaryContact", "linkingStatus", "primarySource", "status", "recordState", "assignedUser",
			"score", "masterCompanyName", "createdBy", "creationDate", "modifiedBy", "modificationDate", "ownerAccount"});

	/**
	 * The type is looked up by name from the metadata manager and cast unchecked. It must stay
	 * above the attribute constants: static fields initialize in textual order, so every
	 * getAttribute call below would run against a null definition if this field were moved after
	 * them.
	 */
	public static final BusinessObjectDefinition<Supplier> DEFINITION = (BusinessObjectDefinition<Supplier>) MetadataManager
			.getInstance().getType("com.jalvolio.model.mdm.Supplier");
	/**
	 * Shared attribute path builder behind the static relation methods such as parent() and
	 * masterRecord(). Those methods let queries reach through a relation, as
	 * getSupplierAndDescendantSupplierIds does with parent().id().
	 */
	private static final SupplierAttributes ATTRIBUTES = new SupplierAttributes();
	/**
	 * One Attribute per persisted property, each resolved by name from DEFINITION. Each name
	 * string must match an attribute of the metadata type; the constants are the keys that
	 * getValue and setValue use and the operands queries compare against.
	 */
	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute COMPANY_NAME = DEFINITION.getAttribute("companyName");
	public static final Attribute LEGAL_NAME = DEFINITION.getAttribute("legalName");
	public static final Attribute WEBSITE = DEFINITION.getAttribute("website");
	public static final Attribute ALIAS = DEFINITION.getAttribute("alias");
	public static final Attribute BUSINESS_DESCRIPTION = DEFINITION.getAttribute("businessDescription");
	public static final Attribute NARRATIVE_DESCRIPTION = DEFINITION.getAttribute("narrativeDescription");
	public static final Attribute BUSINESS_TYPE = DEFINITION.getAttribute("businessType");
	public static final Attribute DEAD_STATUS = DEFINITION.getAttribute("deadStatus");
	public static final Attribute EMAIL_ADDRESS = DEFINITION.getAttribute("emailAddress");
	public static final Attribute STOCK_EXCHANGE = DEFINITION.getAttribute("stockExchange");
	public static final Attribute STOCK_SYMBOL = DEFINITION.getAttribute("stockSymbol");
	public static final Attribute OWNERSHIP_GENDER = DEFINITION.getAttribute("ownershipGender");
	public static final Attribute OWNERSHIP_ETHNICITY = DEFINITION.getAttribute("ownershipEthnicity");
	public static final Attribute W9_NAME = DEFINITION.getAttribute("w9Name");
	public static final Attribute W9_BUSINESS_NAME = DEFINITION.getAttribute("w9BusinessName");
	public static final Attribute CMSA = DEFINITION.getAttribute("cmsa");
	public static final Attribute CMSA_DESCRIPTION = DEFINITION.getAttribute("cmsaDescription");
	public static final Attribute PMSA = DEFINITION.getAttribute("pmsa");
	public static final Attribute PMSA_DESCRIPTION = DEFINITION.getAttribute("pmsaDescription");
	public static final Attribute CBSA = DEFINITION.getAttribute("cbsa");
	public static final Attribute CBSA_DESCRIPTION = DEFINITION.getAttribute("cbsaDescription");
	public static final Attribute CBSA_TYPE = DEFINITION.getAttribute("cbsaType");
	public static final Attribute CONGRESSIONAL_DISTRICT = DEFINITION.getAttribute("congressionalDistrict");
	public static final Attribute EQUIFAX_RATING = DEFINITION.getAttribute("equifaxRating");
	public static final Attribute EQUIFAX_NUMBER = DEFINITION.getAttribute("equifaxNumber");
	public static final Attribute DUNS_NUMBER = DEFINITION.getAttribute("dunsNumber");
	public static final Attribute ERP_NUMBER = DEFINITION.getAttribute("erpNumber");
	public static final Attribute BVD_NUMBER = DEFINITION.getAttribute("bvdNumber");
	public static final Attribute SAP_ID = DEFINITION.getAttribute("sapId");
	public static final Attribute FEDERAL_TAX_ID = DEFINITION.getAttribute("federalTaxId");
	public static final Attribute VAT_NUMBER = DEFINITION.getAttribute("vatNumber");
	public static final Attribute VSM_ID = DEFINITION.getAttribute("vsmId");
	public static final Attribute EXT_ID1 = DEFINITION.getAttribute("extId1");
	public static final Attribute EXT_ID2 = DEFINITION.getAttribute("extId2");
	public static final Attribute EXT_ID3 = DEFINITION.getAttribute("extId3");
	public static final Attribute EXT_ID4 = DEFINITION.getAttribute("extId4");
	public static final Attribute EXT_ID5 = DEFINITION.getAttribute("extId5");
	public static final Attribute MERGED_VSM_ID = DEFINITION.getAttribute("mergedVsmId");
	public static final Attribute ULTIMATE_MERGED_VSM_ID = DEFINITION.getAttribute("ultimateMergedVsmId");
	public static final Attribute DATA_SOURCE_APP_ID = DEFINITION.getAttribute("dataSourceAppId");
	public static final Attribute LINKING_STATUS = DEFINITION.getAttribute("linkingStatus");
	public static final Attribute STATUS = DEFINITION.getAttribute("status");
	public static final Attribute MASTER_COMPANY_NAME = DEFINITION.getAttribute("masterCompanyName");
	public static final Attribute ANNUAL_SALES = DEFINITION.getAttribute("annualSales");
	public static final Attribute APPROVED = DEFINITION.getAttribute("approved");
	public static final Attribute DATE_ESTABLISHED = DEFINITION.getAttribute("dateEstablished");
	public static final Attribute NUM_EMPLOYEES = DEFINITION.getAttribute("numEmployees");
	public static final Attribute DEAD_DATE = DEFINITION.getAttribute("deadDate");
	public static final Attribute FISCAL_YEAR_END = DEFINITION.getAttribute("fiscalYearEnd");
	public static final Attribute OWNERSHIP_CITIZENSHIP = DEFINITION.getAttribute("ownershipCitizenship");
	public static final Attribute OWNERSHIP_DISABLED = DEFINITION.getAttribute("ownershipDisabled");
	public static final Attribute OWNERSHIP_VETERAN = DEFINITION.getAttribute("ownershipVeteran");
	public static final Attribute TAX_EXEMPT = DEFINITION.getAttribute("taxExempt");
	public static final Attribute LEGAL_ADDRESS = DEFINITION.getAttribute("legalAddress");
	public static final Attribute POBOX_ADDRESS = DEFINITION.getAttribute("poboxAddress");
	public static final Attribute ADDRESSES = DEFINITION.getAttribute("addresses");
	public static final Attribute PHONE_NUMBERS = DEFINITION.getAttribute("phoneNumbers");
	public static final Attribute PRIMARY_PHONE_NUMBER = DEFINITION.getAttribute("primaryPhoneNumber");
	public static final Attribute PRIMARY_FAX_NUMBER = DEFINITION.getAttribute("primaryFaxNumber");
	public static final Attribute PRIMARY_CONTACT = DEFINITION.getAttribute("primaryContact");
	public static final Attribute PRIMARY_NAICS = DEFINITION.getAttribute("primaryNaics");
	public static final Attribute PRIMARY_SIC = DEFINITION.getAttribute("primarySic");
	public static final Attribute PRIMARY_REGION = DEFINITION.getAttribute("primaryRegion");
	public static final Attribute CURRENCY = DEFINITION.getAttribute("currency");
	public static final Attribute DATA_SOURCE = DEFINITION.getAttribute("dataSource");
	public static final Attribute PARENT = DEFINITION.getAttribute("parent");
	public static final Attribute CHILDREN = DEFINITION.getAttribute("children");
	public static final Attribute MASTER_RECORD = DEFINITION.getAttribute("masterRecord");
	public static final Attribute SOURCE_RECORDS = DEFINITION.getAttribute("sourceRecords");
	public static final Attribute DUPLICATE_OF = DEFINITION.getAttribute("duplicateOf");
	public static final Attribute DUPLICATES = DEFINITION.getAttribute("duplicates");
	public static final Attribute LAST_UPDATED_SOURCE_RECORD = DEFINITION.getAttribute("lastUpdatedSourceRecord");
	public static final Attribute PRIMARY_SOURCE = DEFINITION.getAttribute("primarySource");
	public static final Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");
	public static final Attribute ASSIGNED_USER = DEFINITION.getAttribute("assignedUser");
	public static final Attribute SCORE = DEFINITION.getAttribute("score");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute MODIFIED_BY = DEFINITION.getAttribute("modifiedBy");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");
	public static final Attribute OWNER_ACCOUNT = DEFINITION.getAttribute("ownerAccount");
	public static final Attribute SUPPLIER_TASKS = DEFINITION.getAttribute("supplierTasks");
	public static final Attribute SUPPLIER_REQUEST = DEFINITION.getAttribute("supplierRequest");

	/**
	 * The id is kept in its own field rather than read through getValue like the other attributes,
	 * so ID is used in queries while getId reads this field.
	 */
	private Long _id;

	protected Supplier() {
		super();
	}

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		_id = id;
	}

	/**
	 * Each plain accessor casts the stored value to the attribute's Java type. A value of another
	 * type set through setValue would therefore fail with a ClassCastException when read, not when
	 * written.
	 */
	public String getCompanyName() {
		return (String) getValue(COMPANY_NAME, false);
	}

	public void setCompanyName(String companyName) {
		setValue(COMPANY_NAME, companyName, false);
	}

	public String getLegalName() {
		return (String) getValue(LEGAL_NAME, false);
	}

	public void setLegalName(String legalName) {
		setValue(LEGAL_NAME, legalName, false);
	}

	public String getWebsite() {
		return (String) getValue(WEBSITE, false);
	}

	public void setWebsite(String website) {
		setValue(WEBSITE, website, false);
	}

	public String getAlias() {
		return (String) getValue(ALIAS, false);
	}

	public void setAlias(String alias) {
		setValue(ALIAS, alias, false);
	}

	public String getBusinessDescription() {
		return (String) getValue(BUSINESS_DESCRIPTION, false);
	}

	public void setBusinessDescription(String businessDescription) {
		setValue(BUSINESS_DESCRIPTION, businessDescription, false);
	}

	public String getNarrativeDescription() {
		return (String) getValue(NARRATIVE_DESCRIPTION, false);
	}

	public void setNarrativeDescription(String narrativeDescription) {
		setValue(NARRATIVE_DESCRIPTION, narrativeDescription, false);
	}

	public String getBusinessType() {
		return (String) getValue(BUSINESS_TYPE, false);
	}

	public void setBusinessType(String businessType) {
		setValue(BUSINESS_TYPE, businessType, false);
	}

	public String getDeadStatus() {
		return (String) getValue(DEAD_STATUS, false);
	}

	public void setDeadStatus(String deadStatus) {
		setValue(DEAD_STATUS, deadStatus, false);
	}

	public String getEmailAddress() {
		return (String) getValue(EMAIL_ADDRESS, false);
	}

	public void setEmailAddress(String emailAddress) {
		setValue(EMAIL_ADDRESS, emailAddress, false);
	}

	public String getStockExchange() {
		return (String) getValue(STOCK_EXCHANGE, false);
	}

	public void setStockExchange(String stockExchange) {
		setValue(STOCK_EXCHANGE, stockExchange, false);
	}

	public String getStockSymbol() {
		return (String) getValue(STOCK_SYMBOL, false);
	}

	public void setStockSymbol(String stockSymbol) {
		setValue(STOCK_SYMBOL, stockSymbol, false);
	}

	public String getOwnershipGender() {
		return (String) getValue(OWNERSHIP_GENDER, false);
	}

	public void setOwnershipGender(String ownershipGender) {
		setValue(OWNERSHIP_GENDER, ownershipGender, false);
	}

	public String getOwnershipEthnicity() {
		return (String) getValue(OWNERSHIP_ETHNICITY, false);
	}

	public void setOwnershipEthnicity(String ownershipEthnicity) {
		setValue(OWNERSHIP_ETHNICITY, ownershipEthnicity, false);
	}

	public String getW9Name() {
		return (String) getValue(W9_NAME, false);
	}

	public void setW9Name(String w9Name) {
		setValue(W9_NAME, w9Name, false);
	}

	public String getW9BusinessName() {
		return (String) getValue(W9_BUSINESS_NAME, false);
	}

	public void setW9BusinessName(String w9BusinessName) {
		setValue(W9_BUSINESS_NAME, w9BusinessName, false);
	}

	public String getCmsa() {
		return (String) getValue(CMSA, false);
	}

	public void setCmsa(String cmsa) {
		setValue(CMSA, cmsa, false);
	}

	public String getCmsaDescription() {
		return (String) getValue(CMSA_DESCRIPTION, false);
	}

	public void setCmsaDescription(String cmsaDescription) {
		setValue(CMSA_DESCRIPTION, cmsaDescription, false);
	}

	public String getPmsa() {
		return (String) getValue(PMSA, false);
	}

	public void setPmsa(String pmsa) {
		setValue(PMSA, pmsa, false);
	}

	public String getPmsaDescription() {
		return (String) getValue(PMSA_DESCRIPTION, false);
	}

	public void setPmsaDescription(String pmsaDescription) {
		setValue(PMSA_DESCRIPTION, pmsaDescription, false);
	}

	public String getCbsa() {
		return (String) getValue(CBSA, false);
	}

	public void setCbsa(String cbsa) {
		setValue(CBSA, cbsa, false);
	}

	public String getCbsaDescription() {
		return (String) getValue(CBSA_DESCRIPTION, false);
	}

	public void setCbsaDescription(String cbsaDescription) {
		setValue(CBSA_DESCRIPTION, cbsaDescription, false);
	}

	public String getCbsaType() {
		return (String) getValue(CBSA_TYPE, false);
	}

	public void setCbsaType(String cbsaType) {
		setValue(CBSA_TYPE, cbsaType, false);
	}

	public String getCongressionalDistrict() {
		return (String) getValue(CONGRESSIONAL_DISTRICT, false);
	}

	public void setCongressionalDistrict(String congressionalDistrict) {
		setValue(CONGRESSIONAL_DISTRICT, congressionalDistrict, false);
	}

	public String getEquifaxRating() {
		return (String) getValue(EQUIFAX_RATING, false);
	}

	public void setEquifaxRating(String equifaxRating) {
		setValue(EQUIFAX_RATING, equifaxRating, false);
	}

	public String getEquifaxNumber() {
		return (String) getValue(EQUIFAX_NUMBER, false);
	}

	public void setEquifaxNumber(String equifaxNumber) {
		setValue(EQUIFAX_NUMBER, equifaxNumber, false);
	}

	public String getDunsNumber() {
		return (String) getValue(DUNS_NUMBER, false);
	}

	public void setDunsNumber(String dunsNumber) {
		setValue(DUNS_NUMBER, dunsNumber, false);
	}

	public String getErpNumber() {
		return (String) getValue(ERP_NUMBER, false);
	}

	public void setErpNumber(String erpNumber) {
		setValue(ERP_NUMBER, erpNumber, false);
	}

	public String getBvdNumber() {
		return (String) getValue(BVD_NUMBER, false);
	}

	public void setBvdNumber(String bvdNumber) {
		setValue(BVD_NUMBER, bvdNumber, false);
	}

	public String getSapId() {
		return (String) getValue(SAP_ID, false);
	}

	public void setSapId(String sapId) {
		setValue(SAP_ID, sapId, false);
	}

	public String getFederalTaxId() {
		return (String) getValue(FEDERAL_TAX_ID, false);
	}

	public void setFederalTaxId(String federalTaxId) {
		setValue(FEDERAL_TAX_ID, federalTaxId, false);
	}

	public String getVatNumber() {
		return (String) getValue(VAT_NUMBER, false);
	}

	public void setVatNumber(String vatNumber) {
		setValue(VAT_NUMBER, vatNumber, false);
	}

	public String getVsmId() {
		return (String) getValue(VSM_ID, false);
	}

	public void setVsmId(String vsmId) {
		setValue(VSM_ID, vsmId, false);
	}

	public String getExtId1() {
		return (String) getValue(EXT_ID1, false);
	}

	public void setExtId1(String extId1) {
		setValue(EXT_ID1, extId1, false);
	}

	public String getExtId2() {
		return (String) getValue(EXT_ID2, false);
	}

	public void setExtId2(String extId2) {
		setValue(EXT_ID2, extId2, false);
	}

	public String getExtId3() {
		return (String) getValue(EXT_ID3, false);
	}

	public void setExtId3(String extId3) {
		setValue(EXT_ID3, extId3, false);
	}

	public String getExtId4() {
		return (String) getValue(EXT_ID4, false);
	}

	public void setExtId4(String extId4) {
		setValue(EXT_ID4, extId4, false);
	}

	public String getExtId5() {
		return (String) getValue(EXT_ID5, false);
	}

	public void setExtId5(String extId5) {
		setValue(EXT_ID5, extId5, false);
	}

	public String getMergedVsmId() {
		return (String) getValue(MERGED_VSM_ID, false);
	}

	public void setMergedVsmId(String mergedVsmId) {
		setValue(MERGED_VSM_ID, mergedVsmId, false);
	}

	public String getUltimateMergedVsmId() {
		return (String) getValue(ULTIMATE_MERGED_VSM_ID, false);
	}

	public void setUltimateMergedVsmId(String ultimateMergedVsmId) {
		setValue(ULTIMATE_MERGED_VSM_ID, ultimateMergedVsmId, false);
	}

	public String getDataSourceAppId() {
		return (String) getValue(DATA_SOURCE_APP_ID, false);
	}

	public void setDataSourceAppId(String dataSourceAppId) {
		setValue(DATA_SOURCE_APP_ID, dataSourceAppId, false);
	}

	public String getLinkingStatus() {
		return (String) getValue(LINKING_STATUS, false);
	}

	public void setLinkingStatus(String linkingStatus) {
		setValue(LINKING_STATUS, linkingStatus, false);
	}

	public String getStatus() {
		return (String) getValue(STATUS, false);
	}

	public void setStatus(String status) {
		setValue(STATUS, status, false);
	}

	public String getMasterCompanyName() {
		return (String) getValue(MASTER_COMPANY_NAME, false);
	}

	public void setMasterCompanyName(String masterCompanyName) {
		setValue(MASTER_COMPANY_NAME, masterCompanyName, false);
	}

	public Double getAnnualSales() {
		return (Double) getValue(ANNUAL_SALES, false);
	}

	public void setAnnualSales(Double annualSales) {
		setValue(ANNUAL_SALES, annualSales, false);
	}

	public Boolean isApproved() {
		return (Boolean) getValue(APPROVED, false);
	}

	public void setApproved(Boolean approved) {
		setValue(APPROVED, approved, false);
	}

	public Date getDateEstablished() {
		return (Date) getValue(DATE_ESTABLISHED, false);
	}

	public void setDateEstablished(Date dateEstablished) {
		setValue(DATE_ESTABLISHED, dateEstablished, false);
	}

	public Integer getNumEmployees() {
		return (Integer) getValue(NUM_EMPLOYEES, false);
	}

	public void setNumEmployees(Integer numEmployees) {
		setValue(NUM_EMPLOYEES, numEmployees, false);
	}

	public Date getDeadDate() {
		return (Date) getValue(DEAD_DATE, false);
	}

	public void setDeadDate(Date deadDate) {
		setValue(DEAD_DATE, deadDate, false);
	}

	public Integer getFiscalYearEnd() {
		return (Integer) getValue(FISCAL_YEAR_END, false);
	}

	public void setFiscalYearEnd(Integer fiscalYearEnd) {
		setValue(FISCAL_YEAR_END, fiscalYearEnd, false);
	}

	public Country getOwnershipCitizenship() {
		return (Country) getValue(OWNERSHIP_CITIZENSHIP, false);
	}

	public void setOwnershipCitizenship(Country ownershipCitizenship) {
		setValue(OWNERSHIP_CITIZENSHIP, ownershipCitizenship, false);
	}

	/**
	 * Static relation accessors like this one return the attribute builder for the related type,
	 * so a query can compare a property of the related object rather than the reference itself.
	 */
	public static CountryAttributes ownershipCitizenship() {
		return ATTRIBUTES.ownershipCitizenship();
	}

	public Boolean isOwnershipDisabled() {
		return (Boolean) getValue(OWNERSHIP_DISABLED, false);
	}

	public void setOwnershipDisabled(Boolean ownershipDisabled) {
		setValue(OWNERSHIP_DISABLED, ownershipDisabled, false);
	}

	public Boolean isOwnershipVeteran() {
		return (Boolean) getValue(OWNERSHIP_VETERAN, false);
	}

	public void setOwnershipVeteran(Boolean ownershipVeteran) {
		setValue(OWNERSHIP_VETERAN, ownershipVeteran, false);
	}

	public Boolean isTaxExempt() {
		return (Boolean) getValue(TAX_EXEMPT, false);
	}

	public void setTaxExempt(Boolean taxExempt) {
		setValue(TAX_EXEMPT, taxExempt, false);
	}

	public Address getLegalAddress() {
		return (Address) getValue(LEGAL_ADDRESS, false);
	}

	public void setLegalAddress(Address legalAddress) {
		setValue(LEGAL_ADDRESS, legalAddress, false);
	}

	public static AddressAttributes legalAddress() {
		return ATTRIBUTES.legalAddress();
	}

	public Address getPoboxAddress() {
		return (Address) getValue(POBOX_ADDRESS, false);
	}

	public void setPoboxAddress(Address poboxAddress) {
		setValue(POBOX_ADDRESS, poboxAddress, false);
	}

	public static AddressAttributes poboxAddress() {
		return ATTRIBUTES.poboxAddress();
	}

	/**
	 * The collection is returned as stored, not copied, so the add and remove helpers below change
	 * the record's own set.
	 */
	public Set<Address> getAddresses() {
		return (Set<Address>) getValue(ADDRESSES, false);
	}

	/**
	 * Collection setters are protected; callers add members through addAddresse, addPhoneNumber,
	 * addDuplicate and addMasterSupplierSourceRecords, which also set the member's back reference
	 * to this supplier.
	 */
	protected void setAddresses(Set<Address> addresses) {
		setValue(ADDRESSES, addresses, false);
	}

	public Set<SupplierPhoneNumber> getPhoneNumbers() {
		return (Set<SupplierPhoneNumber>) getValue(PHONE_NUMBERS, false);
	}

	protected void setPhoneNumbers(Set<SupplierPhoneNumber> phoneNumbers) {
		setValue(PHONE_NUMBERS, phoneNumbers, false);
	}

	public SupplierPhoneNumber getPrimaryPhoneNumber() {
		return (SupplierPhoneNumber) getValue(PRIMARY_PHONE_NUMBER, false);
	}

	public void setPrimaryPhoneNumber(SupplierPhoneNumber primaryPhoneNumber) {
		setValue(PRIMARY_PHONE_NUMBER, primaryPhoneNumber, false);
	}

	public static SupplierPhoneNumberAttributes primaryPhoneNumber() {
		return ATTRIBUTES.primaryPhoneNumber();
	}

	public SupplierPhoneNumber getPrimaryFaxNumber() {
		return (SupplierPhoneNumber) getValue(PRIMARY_FAX_NUMBER, false);
	}

	public void setPrimaryFaxNumber(SupplierPhoneNumber primaryFaxNumber) {
		setValue(PRIMARY_FAX_NUMBER, primaryFaxNumber, false);
	}

	public static SupplierPhoneNumberAttributes primaryFaxNumber() {
		return ATTRIBUTES.primaryFaxNumber();
	}

	public ApplicationUser getPrimaryContact() {
		return (ApplicationUser) getValue(PRIMARY_CONTACT, false);
	}

	public void setPrimaryContact(ApplicationUser primaryContact) {
		setValue(PRIMARY_CONTACT, primaryContact, false);
	}

	public static ApplicationUserAttributes primaryContact() {
		return ATTRIBUTES.primaryContact();
	}

	public IndustryCode getPrimaryNaics() {
		return (IndustryCode) getValue(PRIMARY_NAICS, false);
	}

	public void setPrimaryNaics(IndustryCode primaryNaics) {
		setValue(PRIMARY_NAICS, primaryNaics, false);
	}

	public static IndustryCodeAttributes primaryNaics() {
		return ATTRIBUTES.primaryNaics();
	}

	public IndustryCode getPrimarySic() {
		return (IndustryCode) getValue(PRIMARY_SIC, false);
	}

	public void setPrimarySic(IndustryCode primarySic) {
		setValue(PRIMARY_SIC, primarySic, false);
	}

	public static IndustryCodeAttributes primarySic() {
		return ATTRIBUTES.primarySic();
	}

	public Region getPrimaryRegion() {
		return (Region) getValue(PRIMARY_REGION, false);
	}

	public void setPrimaryRegion(Region primaryRegion) {
		setValue(PRIMARY_REGION, primaryRegion, false);
	}

	/**
	 * The data source decides the record's role: isMaster, isExternalSupplier and
	 * isFromInternalApp all read it, and the master flag also drives isLinkedSourceRecord and
	 * wasMastered.
	 */
	public DataSource getDataSource() {
		return (DataSource) getValue(DATA_SOURCE, false);
	}

	public void setDataSource(DataSource dataSource) {
		setValue(DATA_SOURCE, dataSource, false);
	}

	public static DataSourceAttributes dataSource() {
		return ATTRIBUTES.dataSource();
	}

	public Supplier getParent() {
		return (Supplier) getValue(PARENT, false);
	}

	public void setParent(Supplier parent) {
		setValue(PARENT, parent, false);
	}

	public static SupplierAttributes parent() {
		return ATTRIBUTES.parent();
	}

	public Set<Supplier> getChildren() {
		return (Set<Supplier>) getValue(CHILDREN, false);
	}

	protected void setChildren(Set<Supplier> children) {
		setValue(CHILDREN, children, false);
	}

	/**
	 * On a source record this points at its master record; the inverse collection is sourceRecords
	 * on the master. addMasterSupplierSourceRecords keeps both sides in step.
	 */
	public Supplier getMasterRecord() {
		return (Supplier) getValue(MASTER_RECORD, false);
	}

	public void setMasterRecord(Supplier masterRecord) {
		setValue(MASTER_RECORD, masterRecord, false);
	}

	public static SupplierAttributes masterRecord() {
		return ATTRIBUTES.masterRecord();
	}

	public Set<Supplier> getSourceRecords() {
		return (Set<Supplier>) getValue(SOURCE_RECORDS, false);
	}

	protected void setSourceRecords(Set<Supplier> sourceRecords) {
		setValue(SOURCE_RECORDS, sourceRecords, false);
	}

	public Supplier getDuplicateOf() {
		return (Supplier) getValue(DUPLICATE_OF, false);
	}

	public void setDuplicateOf(Supplier duplicateOf) {
		setValue(DUPLICATE_OF, duplicateOf, false);
	}

	public Set<Supplier> getDuplicates() {
		return (Set<Supplier>) getValue(DUPLICATES, false);
	}

	protected void setDuplicates(Set<Supplier> duplicates) {
		setValue(DUPLICATES, duplicates, false);
	}

	/**
	 * Set by createMasterRecord to the source record the master was built from;
	 * setDefaultParentPropagationOption also counts this record as a source.
	 */
	public Supplier getLastUpdatedSourceRecord() {
		return (Supplier) getValue(LAST_UPDATED_SOURCE_RECORD, false);
	}

	public void setLastUpdatedSourceRecord(Supplier lastUpdatedSourceRecord) {
		setValue(LAST_UPDATED_SOURCE_RECORD, lastUpdatedSourceRecord, false);
	}

	public Boolean isPrimarySource() {
		return (Boolean) getValue(PRIMARY_SOURCE, false);
	}

	public void setPrimarySource(Boolean primarySource) {
		setValue(PRIMARY_SOURCE, primarySource, false);
	}

	/**
	 * Record state pairs with status: setActive writes 0 with Active and 2 with Discontinued.
	 */
	public Integer getRecordState() {
		return (Integer) getValue(RECORD_STATE, false);
	}

	public void setRecordState(Integer recordState) {
		setValue(RECORD_STATE, recordState, false);
	}

	public ApplicationUser getAssignedUser() {
		return (ApplicationUser) getValue(ASSIGNED_USER, false);
	}

	public void setAssignedUser(ApplicationUser assignedUser) {
		setValue(ASSIGNED_USER, assignedUser, false);
	}

	public Integer getScore() {
		return (Integer) getValue(SCORE, false);
	}

	public void setScore(Integer score) {
		setValue(SCORE, score, false);
	}

	public ApplicationUser getCreatedBy() {
		return (ApplicationUser) getValue(CREATED_BY, false);
	}

	public void setCreatedBy(ApplicationUser createdBy) {
		setValue(CREATED_BY, createdBy, false);
	}

	public Date getCreationDate() {
		return (Date) getValue(CREATION_DATE, false);
	}

	public void setCreationDate(Date creationDate) {
		setValue(CREATION_DATE, creationDate, false);
	}

	public ApplicationUser getModifiedBy() {
		return (ApplicationUser) getValue(MODIFIED_BY, false);
	}

	public void setModifiedBy(ApplicationUser modifiedBy) {
		setValue(MODIFIED_BY, modifiedBy, false);
	}

	public Date getModificationDate() {
		return (Date) getValue(MODIFICATION_DATE, false);
	}

	public void setModificationDate(Date modificationDate) {
		setValue(MODIFICATION_DATE, modificationDate, false);
	}

	public ApplicationAccount getOwnerAccount() {
		return (ApplicationAccount) getValue(OWNER_ACCOUNT, false);
	}

	public void setOwnerAccount(ApplicationAccount ownerAccount) {
		setValue(OWNER_ACCOUNT, ownerAccount, false);
	}

	public static TaskSupplierAttributes supplierTasks() {
		return ATTRIBUTES.supplierTasks();
	}

	public static RequestSupplierAttributes supplierRequest() {
		return ATTRIBUTES.supplierRequest();
	}

	/**
	 * Unlike findByKey, this query leaves logically deleted rows to the query's default unless the
	 * caller asks for them.
	 */
	public static ObjectQuery<Supplier> select() {
		return new ObjectQuery<Supplier>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Logically deleted rows are included. Throws NoSuchObjectException when nothing matches.
	 */
	public static Supplier findByKey(Long id) throws NoSuchObjectException {
		// A fresh query is built here, rather than going through DEFINITION.findByKey, so that
		// logically deleted rows can be shown as well.
		ObjectQuery<Supplier> request = new ObjectQuery<Supplier>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		request.setShowLogicalDeletes(true);
		List objects = request.where(expression).execute();
		// No row gives NoSuchObjectException, which callers can catch; more than one row for a key
		// gives an unchecked RuntimeException.
		if (objects.size() == 0) {
			throw new NoSuchObjectException(Supplier.class, "[" + id + "]");
		}
		if (objects.size() > 1) {
			throw new RuntimeException("More than one com.jalvolio.model.mdm.Supplier found with key [" + id + "]!");
		}
		return (Supplier) objects.get(0);
	}

	/**
	 * Saves this object and commits the persistence session.
	 */
	@Override
	public void commit() throws PersistenceException {
		// The object is saved into the session first so that it is part of what the commit writes.
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	/**
	 * How the parent of a master record is passed to its source records: 0 the parent is known, 1
	 * choose among the master parents of the sources, 3 convert to top level, 4 take the parent
	 * of the master record linked to, -1 not chosen. Not persisted.
	 */
	private int _parentPropagateOption = 0;
	/**
	 * Null until setDefaultParentPropagationOption runs, so getMasterParentSuppliers returns null
	 * before that call.
	 */
	private Set<Supplier> _masterParentSuppliers = null;
	/**
	 * Lazily filled cache of primary source records per data source; see
	 * getPrimarySourceRecordMap. Once built it is not refreshed from the database.
	 */
	private Map<DataSource, Supplier> _primarySourceRecordMap = null;
	/**
	 * Insertion-ordered and free of repeats, so adding the same user twice keeps a single entry in
	 * its first position.
	 */
	private Set<ApplicationUser> _contactsOrUsers = new LinkedHashSet<ApplicationUser>();
	/**
	 * The flags below are plain fields of this instance, not attributes, so they are not saved and
	 * start false again on any freshly loaded copy of the record.
	 */
	private boolean _parentResetManuallyToNull = false;
	private boolean _forceUpdateSourceRecord = false;
	private boolean _newMasterCreate = false;
	private boolean _dsfClientRequest = false;
	private boolean _linked = false;
	private boolean _sourceForMaster = false;
	private boolean _applyautoMasterCreateRule = false;
	private boolean _useDataSourceUniqueAttributes = false;

	/**
	 * Currency of the supplier's amounts (annual sales).
	 */
	public Currency getCurrency() {
		return (Currency) getValue(CURRENCY, false);
	}

	public void setCurrency(Currency currency) {
		setValue(CURRENCY, currency, false);
	}

	/**
	 * True for a record of the master data source.
	 */
	public boolean isMaster() {
		// A record with no data source is neither master, external nor internal: each of these
		// three tests returns false for it.
		DataSource dataSource = getDataSource();
		return dataSource != null && dataSource.isMaster();
	}

	/**
	 * True for a record of an external data source (discovery providers and the like).
	 */
	public boolean isExternalSupplier() {
		DataSource dataSource = getDataSource();
		return dataSource != null && dataSource.isExternal();
	}

	/**
	 * True for a record of an internal application's data source (not master, not external).
	 */
	public boolean isFromInternalApp() {
		DataSource dataSource = getDataSource();
		return dataSource != null && !dataSource.isMaster() && !dataSource.isExternal();
	}

	public boolean isActive() {
		// Compared ignoring case, so "active" also counts; a null status gives false here and in
		// isDiscontinued.
		return STATUS_ACTIVE.equalsIgnoreCase(getStatus());
	}

	public boolean isDiscontinued() {
		return STATUS_DISCONTINUED.equalsIgnoreCase(getStatus());
	}

	public boolean isDuplicate() {
		// Decided by the duplicateOf link alone, not by the Duplicate status string, so the two
		// can disagree if only one is set.
		return getDuplicateOf() != null;
	}

	/**
	 * Activates (status Active, record state 0) or discontinues (status Discontinued, record
	 * state 2) the supplier.
	 */
	public void setActive(boolean active) {
		// Status and record state are always written together so the two never disagree after this
		// call.
		if (active) {
			setStatus(STATUS_ACTIVE);
			setRecordState(0);
		} else {
			setStatus(STATUS_DISCONTINUED);
			setRecordState(2);
		}
	}

	/**
	 * A discontinued supplier can be activated, unless it is a source record linked to a master
	 * record (it then follows its master).
	 */
	public boolean isActivateAllowed() {
		// Example: a discontinued master record gives true; a discontinued internal record with a
		// master record gives false; an active record gives false whatever its links.
		return isDiscontinued() && !isLinkedSourceRecord();
	}

	/**
	 * A supplier can be discontinued unless it is a source record linked to a master record.
	 */
	public boolean isDiscontinueAllowed() {
		return !isLinkedSourceRecord();
	}

	private boolean isLinkedSourceRecord() {
		// A master record never counts as a linked source record, even if its masterRecord is set.
		return !isMaster() && getMasterRecord() != null;
	}

	public boolean isParentActive() {
		Supplier parent = getParent();
		return parent != null && parent.isActive();
	}

	public boolean hasActiveChildren() {
		// Returns at the first active child; discontinued children are ignored, so a parent whose
		// children are all discontinued gives false.
		for (Supplier child : getChildren()) {
			if (child.isActive()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A source record with children cannot be unlinked from its master record.
	 */
	public boolean canUnlinkFromMaster() {
		// Only active children block unlinking; a record whose children are all discontinued can
		// be unlinked.
		return !hasActiveChildren();
	}

	/**
	 * True for a master record, or a record linked to a master record.
	 */
	public boolean wasMastered() {
		return isMaster() || getMasterRecord() != null;
	}

	/**
	 * True when supplier is an ancestor of this one (a supplier is no descendant of itself).
	 */
	public boolean isDescendant(Supplier supplier) {
		// Walks up the parent chain from this record's parent, comparing with equals. This record
		// itself is never compared, so passing this returns false unless it appears again higher
		// in the chain.
		for (Supplier ancestor = getParent(); ancestor != null; ancestor = ancestor.getParent()) {
			if (ancestor.equals(supplier)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The id given and the ids of all suppliers below it in the hierarchy.
	 */
	public List<Long> getSupplierAndDescendantSupplierIds(Long supplierId) {
		// The list is both the result and the work queue: the loop reads ids.get(i) while new
		// children are appended, so it runs breadth first until no new ids appear.
		List<Long> ids = new ArrayList<Long>();
		// A null id gives an empty list without any query.
		if (supplierId == null) {
			return ids;
		}
		ids.add(supplierId);
		for (int i = 0; i < ids.size(); i++) {
			// One query per id in the list, logically deleted children included. Example: id 5
			// with children 7 and 8, and 9 under 7, gives [5, 7, 8, 9] after four queries.
			ObjectQuery<Supplier> query = select().where(parent().id().isEqualTo(ids.get(i)));
			query.setShowLogicalDeletes(true);
			for (Supplier child : query.execute()) {
				// The contains test keeps each id once, so an id reached twice is neither added
				// again nor queried a second time, and the loop ends even if the parent links run
				// in a circle.
				if (!ids.contains(child.getId())) {
					ids.add(child.getId());
				}
			}
		}
		return ids;
	}

	/**
	 * An active supplier cannot have a discontinued parent.
	 */
	public void checkForInActiveParent() throws ValidationException {
		Supplier parent = getParent();
		// Only an active child with a discontinued parent fails; a discontinued child, or a parent
		// of any other status, passes.
		if (isActive() && parent != null && parent.isDiscontinued()) {
			throw new ValidationException(MessageVSM.PARENT_DISCONTINUED_ERROR);
		}
	}

	/**
	 * A discontinued supplier cannot stay the parent of active suppliers.
	 */
	public void checkDiscontinuedUpdateToHierarchy() throws ValidationException {
		// Applies only to saved records, so a new discontinued record is not checked against its
		// children.
		if (isDiscontinued() && isSaved() && hasActiveChildren()) {
			throw new ValidationException(MessageVSM.DISCONTINUED_SUPPLIER_CAN_NOT_BE_PARENT);
		}
	}

	/**
	 * A source record linked to an active master record is discontinued through its master.
	 */
	public void checkDiscontinuedUpdateToMasteredDS() throws ValidationException {
		Supplier master = getMasterRecord();
		// A master record, or a source whose master is missing or not active, passes; only a
		// discontinued non-master source of an active master fails.
		if (isDiscontinued() && !isMaster() && master != null && master.isActive()) {
			throw new ValidationException(MessageVSM.PARENT_MASTER_ERROR);
		}
	}

	public void addAddresse(Address address) {
		// The back reference is set even when the address is already in the set, so calling this
		// again reattaches it to this supplier.
		address.setSupplier(this);
		if (!getAddresses().contains(address)) {
			getAddresses().add(address);
		}
	}

	public void addPhoneNumber(SupplierPhoneNumber phoneNumber) {
		// As with addresses, the phone number is pointed at this supplier before the membership
		// check.
		phoneNumber.setSupplier(this);
		if (!getPhoneNumbers().contains(phoneNumber)) {
			getPhoneNumbers().add(phoneNumber);
		}
	}

	public void removePhoneNumber(SupplierPhoneNumber phoneNumber) {
		// Only the set entry is removed; the number's own supplier reference is left as it was.
		getPhoneNumbers().remove(phoneNumber);
	}

	public void removeAllPhoneNumbers() {
		getPhoneNumbers().clear();
	}

	/**
	 * Marks duplicate as a duplicate of this supplier.
	 */
	public void addDuplicate(Supplier duplicate) {
		// Only the links are set; the duplicate's status is not changed here.
		duplicate.setDuplicateOf(this);
		if (!getDuplicates().contains(duplicate)) {
			getDuplicates().add(duplicate);
		}
	}

	/**
	 * Adds a source record to this master record.
	 */
	public void addMasterSupplierSourceRecords(Supplier sourceRecord) {
		// Links both sides: the source's masterRecord and this record's sourceRecords set.
		sourceRecord.setMasterRecord(this);
		if (!getSourceRecords().contains(sourceRecord)) {
			getSourceRecords().add(sourceRecord);
		}
	}

	/**
	 * The primary source record of this master record for each data source. The map is kept, so
	 * entries put into it are seen by later calls.
	 */
	public Map<DataSource, Supplier> getPrimarySourceRecordMap() {
		// Built on first use and kept. An unsaved record gets an empty map without querying, so
		// primary sources of a new master come only from addPrimaryDataSourceSupplier.
		if (_primarySourceRecordMap == null) {
			_primarySourceRecordMap = new HashMap<DataSource, Supplier>();
			if (isSaved()) {
				// Looks up source records of this master that are flagged primary, logically
				// deleted ones included.
				ObjectQuery<Supplier> query = select().where(MASTER_RECORD.isEqualTo(this).and(PRIMARY_SOURCE.isEqualTo(Boolean.TRUE)));
				query.setShowLogicalDeletes(true);
				for (Supplier sourceRecord : query.execute()) {
					// If several primary records share a data source, the first one the query
					// returns is kept and the others are ignored.
					if (_primarySourceRecordMap.get(sourceRecord.getDataSource()) == null) {
						_primarySourceRecordMap.put(sourceRecord.getDataSource(), sourceRecord);
					}
				}
			}
		}
		return _primarySourceRecordMap;
	}

	public Supplier getPrimarySourceRecord(DataSource dataSource) {
		return getPrimarySourceRecordMap().get(dataSource);
	}

	public void addPrimaryDataSourceSupplier(DataSource dataSource, Supplier sourceRecord) {
		// Replaces any entry for the data source, and loads the map first when it has not been
		// built yet, so the database entries are not lost.
		getPrimarySourceRecordMap().put(dataSource, sourceRecord);
	}

	/**
	 * The source record cloned from this one when it was qualified, or null.
	 */
	public Supplier getQualifiedSourceSupplier() {
		// An unsaved record cannot be referenced by a qualification, so no query is run.
		if (!isSaved()) {
			return null;
		}
		ObjectList<SupplierQualification> qualifications = SupplierQualification.select()
				.where(SupplierQualification.SUPPLIER.isEqualTo(this)).execute();
		// When several qualifications reference this supplier, the first one the query returns
		// supplies the result.
		return qualifications.isEmpty() ? null : qualifications.get(0).getQualifySupplier();
	}

	/**
	 * Creates and saves (without commit) a master record in the master data source from this
	 * source record: its values, a copy of its legal and PO box addresses and primary phone and fax
	 * numbers. This record becomes the master's last updated source record and takes the master's
	 * VSM id (the supplier prefix and the master's number, padded with zeros to the VSM id length),
	 * linked as Mastered, so the rules do not master it again.
	 */
	public Supplier createMasterRecord(DataSource masterDataSource) throws CloneNotSupportedException, PersistenceException {
		// No commit is done here; everything saved stays in the persistence session until the
		// caller commits.
		PersistenceService ps = PersistenceService.getInstance();
		Supplier master = DEFINITION.newInstance();
		// Copies every single-valued attribute not in MASTER_RECORD_EXCLUDED_ATTRIBUTES;
		// collections are skipped by the isCollection test even when they are not listed.
		for (Attribute attribute : DEFINITION.getAttributes()) {
			if (attribute.isCollection() || MASTER_RECORD_EXCLUDED_ATTRIBUTES.contains(attribute.getName())) {
				continue;
			}
			master.setValue(attribute, getValue(attribute, false), false);
		}
		master.setDataSource(masterDataSource);
		master.setStatus(STATUS_ACTIVE);
		master.setRecordState(0);
		master.setLastUpdatedSourceRecord(this);
		// The master is saved before the VSM id is built, since the id number comes from the key
		// it gets here.
		ps.saveOrUpdate(master);
		String number = String.valueOf(master.getId());
		String prefix = GatewayProperties.getVSMIdSupplierPrefix();
		Integer length = GatewayProperties.getVSMIdLength();
		// Zeros are added in front of the number until prefix plus number reach the configured
		// length. Example: a one-character prefix, id 42 and length 6 give four characters of
		// number, "0042"... traced: 1+2<6 adds a zero, 1+3<6 another, 1+4<6 a third, giving
		// "00042". With padding disabled or no length set, the number is used as is, and a longer
		// number is never cut.
		while (GatewayProperties.getVSMIdEnablePadding() && length != null && prefix.length() + number.length() < length) {
			number = "0" + number;
		}
		master.setVsmId(prefix + number);
		// The source record takes the master's VSM id and the Mastered linking status. Its
		// masterRecord is not set here.
		setVsmId(master.getVsmId());
		setLinkingStatus(LINKING_STATUS_MASTERED);

		// Each of the four blocks copies one dependent object by clone, attaches the copy to the
		// master, saves it, makes it the master's value and records the copy as the reference
		// master record of the original.
		if (getLegalAddress() != null) {
			Address address = (Address) getLegalAddress().clone();
			address.setSupplier(master);
			ps.saveOrUpdate(address);
			master.setLegalAddress(address);
			getLegalAddress().setReferenceMasterRecord(address);
		}
		if (getPoboxAddress() != null) {
			Address address = (Address) getPoboxAddress().clone();
			address.setSupplier(master);
			ps.saveOrUpdate(address);
			master.setPoboxAddress(address);
			getPoboxAddress().setReferenceMasterRecord(address);
		}
		if (getPrimaryPhoneNumber() != null) {
			SupplierPhoneNumber phone = (SupplierPhoneNumber) getPrimaryPhoneNumber().clone();
			phone.setSupplier(master);
			ps.saveOrUpdate(phone);
			master.setPrimaryPhoneNumber(phone);
			getPrimaryPhoneNumber().setReferenceMasterRecord(phone);
		}
		if (getPrimaryFaxNumber() != null) {
			SupplierPhoneNumber fax = (SupplierPhoneNumber) getPrimaryFaxNumber().clone();
			fax.setSupplier(master);
			ps.saveOrUpdate(fax);
			master.setPrimaryFaxNumber(fax);
			getPrimaryFaxNumber().setReferenceMasterRecord(fax);
		}
		// Saved again so the new address and phone references set after the first save are written
		// with the master.
		ps.saveOrUpdate(master);
		return master;
	}

	/**
	 * Users and contacts given to this supplier before it is saved.
	 */
	public Set<ApplicationUser> getContactsOrUsers() {
		// The live set is returned, so changes made through it are seen by addContactOrUser and by
		// later readers.
		return _contactsOrUsers;
	}

	public void addContactOrUser(ApplicationUser user) {
		_contactsOrUsers.add(user);
	}

	/**
	 * Makes user a contact of this supplier: it points at this supplier, and a contact becomes
	 * an external contact.
	 */
	public void convertToSupplierContact(ApplicationUser user) {
		user.setSupplier(this);
		// A record that is not a user type becomes an External_Contact; a user keeps its own type.
		if (!user.isUserType()) {
			user.setType(ApplicationUser.UserType.External_Contact.name());
		}
		addContactOrUser(user);
	}

	/**
	 * Number of active users (not contacts) of supplier.
	 */
	public static int getUserCount(Supplier supplier) {
		int count = 0;
		// Counts through a query on the user table by supplier, so users only held in
		// getContactsOrUsers and not yet saved are not counted.
		ObjectQuery<com.jalvolio.model.ApplicationUser> query = ApplicationUser.select().where(ApplicationUser.SUPPLIER.isEqualTo(supplier));
		for (com.jalvolio.model.ApplicationUser user : query.execute()) {
			// Only records of user type that are also active are counted; contacts and inactive
			// users are skipped.
			if (((ApplicationUser) user).isUserType() && user.isActive()) {
				count++;
			}
		}
		return count;
	}

	public int getParentPropagateOption() {
		return _parentPropagateOption;
	}

	public void setParentPropagateOption(int parentPropagateOption) {
		_parentPropagateOption = parentPropagateOption;
	}

	/**
	 * The master records of the parents of the sources, as found by
	 * setDefaultParentPropagationOption.
	 */
	public Set<Supplier> getMasterParentSuppliers() {
		return _masterParentSuppliers;
	}

	/**
	 * Sets the default parent option of this new master record from its source records (the
	 * given ones and the last updated one): 0 when no source has a parent or all parents are
	 * linked to the same master record (which becomes this record's parent), 1 when they are
	 * linked to different master records, 3 when a parent is not mastered.
	 */
	public void setDefaultParentPropagationOption(List<Supplier> sources) {
		// The caller's list is copied, so adding the last updated source record does not change
		// it.
		List<Supplier> allSources = new ArrayList<Supplier>(sources);
		if (getLastUpdatedSourceRecord() != null && !allSources.contains(getLastUpdatedSourceRecord())) {
			allSources.add(getLastUpdatedSourceRecord());
		}
		_masterParentSuppliers = new LinkedHashSet<Supplier>();
		boolean unmasteredParent = false;
		for (Supplier source : allSources) {
			// External records and records without a parent add nothing to the choice.
			if (source == null || source.isExternalSupplier() || source.getParent() == null) {
				continue;
			}
			Supplier parent = source.getParent();
			// A parent that is itself a master record counts as its own master parent; otherwise
			// its masterRecord is used, and null means the parent is not mastered.
			Supplier masterParent = parent.isMaster() ? parent : parent.getMasterRecord();
			if (masterParent == null) {
				unmasteredParent = true;
			} else {
				_masterParentSuppliers.add(masterParent);
			}
		}
		// An unmastered parent wins over everything else. Example: sources with parents linked to
		// M1 and M2 give option 1; if a third source's parent has no master record, the option is
		// 3 instead.
		if (unmasteredParent) {
			_parentPropagateOption = 3;
		} else if (_masterParentSuppliers.size() > 1) {
			_parentPropagateOption = 1;
		} else {
			// With no parents at all the option is 0 and this record's parent is left unchanged;
			// with exactly one master parent, that master becomes the parent.
			_parentPropagateOption = 0;
			if (_masterParentSuppliers.size() == 1) {
				setParent(_masterParentSuppliers.iterator().next());
			}
		}
	}

	/**
	 * Sets the parent option for linking source to this master record; true when the user must
	 * choose (the parent of source is not linked to this record's parent).
	 */
	public boolean setLinkDefaultParentPropagationOption(Supplier source) {
		// Wraps the one source in a list and defers to the list form.
		List<Persistent> sources = new ArrayList<Persistent>();
		sources.add(source);
		return setLinkDefaultParentPropagationOption(sources);
	}

	/**
	 * Sets the parent option for linking sources to this master record: 4 (take this record's
	 * parent) when it has one, else 3 (top level). Returns true when a source's parent is not
	 * linked to this record's parent, so the user must confirm the option.
	 */
	public boolean setLinkDefaultParentPropagationOption(List<Persistent> sources) {
		Supplier masterParent = getParent();
		// The option is set before the sources are checked, so it stands even when the method
		// returns true.
		_parentPropagateOption = masterParent != null ? 4 : 3;
		for (Persistent p : sources) {
			Supplier source = (Supplier) p;
			// External records and null entries are skipped and can never make the user choose.
			if (source == null || source.isExternalSupplier()) {
				continue;
			}
			Supplier parent = source.getParent();
			Supplier sourceMasterParent = parent == null ? null : (parent.isMaster() ? parent : parent.getMasterRecord());
			// Mismatch test: when the source has no master parent, any parent on this record is a
			// mismatch; otherwise the two must be equal. Example: both null, no mismatch; source
			// parent linked to M while this record's parent is M, no mismatch.
			if (sourceMasterParent == null ? masterParent != null : !sourceMasterParent.equals(masterParent)) {
				// Stops at the first mismatching source; later sources are not examined.
				return true;
			}
		}
		return false;
	}

	public boolean isParentResetManuallyToNull() {
		return _parentResetManuallyToNull;
	}

	public void setParentResetManuallyToNull(boolean parentResetManuallyToNull) {
		_parentResetManuallyToNull = parentResetManuallyToNull;
	}

	public boolean isForceUpdateSourceRecord() {
		return _forceUpdateSourceRecord;
	}

	/**
	 * When set, processing this master record updates its source records even when the record
	 * they were last updated from is this one.
	 */
	public void setForceUpdateSourceRecord(boolean forceUpdateSourceRecord) {
		_forceUpdateSourceRecord = forceUpdateSourceRecord;
	}

	public boolean isNewMasterCreate() {
		return _newMasterCreate;
	}

	public void setNewMasterCreate(boolean newMasterCreate) {
		_newMasterCreate = newMasterCreate;
	}

	/**
	 * Queues the supplier's re-indexing as a save does (a removal when it is logically deleted).
	 */
	public void createIndexBuilderJob() {
		// The logical deletion state picks the action: a deleted record is removed from the index,
		// any other is added or replaced.
		createIndexBuilderJob(isLogicallyDeleted());
	}

	/**
	 * The supplier's document is added to or replaced in the search index, as the gateway's other
	 * searchable objects do (see Project), or removed from it when the supplier is deleted.
	 */
	@Override
	protected void createIndexBuilderJob(boolean delete) {
		// The index call is made directly from this method, with this supplier and the delete
		// flag.
		EnterpriseSolrSearchServer.getInstance().updateDocument(this, delete);
	}

	/**
	 * True while the supplier is being saved from a data synchronization client request.
	 */
	public boolean isDsfClientRequest() {
		return _dsfClientRequest;
	}

	public void setDsfClientRequest(boolean dsfClientRequest) {
		_dsfClientRequest = dsfClientRequest;
	}

	/**
	 * True after this source record was linked to a master record in this session.
	 */
	public boolean isLinked() {
		return _linked;
	}

	public void setLinked(boolean linked) {
		_linked = linked;
	}

	public boolean isSourceForMaster() {
		return _sourceForMaster;
	}

	public void setIsSourceForMaster(boolean sourceForMaster) {
		_sourceForMaster = sourceForMaster;
	}

	public boolean isApplyautoMasterCreateRule() {
		return _applyautoMasterCreateRule;
	}

	/**
	 * Asks for the automatic master rules of the data source to be applied to this supplier.
	 */
	public void setApplyautoMasterCreateRule(boolean applyautoMasterCreateRule) {
		_applyautoMasterCreateRule = applyautoMasterCreateRule;
	}

	public boolean isUseDataSourceUniqueAttributes() {
		return _useDataSourceUniqueAttributes;
	}

	/**
	 * Makes this supplier be identified by the unique attributes of its data source.
	 */
	public void useDataSourceUniqueAttributes() {
		// There is no way to clear this flag once set on the instance.
		_useDataSourceUniqueAttributes = true;
	}

	@Override
	public String toDisplay() {
		// The company name is the display text, so a record without one shows null.
		return getCompanyName();
	}
}
