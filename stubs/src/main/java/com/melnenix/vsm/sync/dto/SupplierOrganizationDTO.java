/*
 * Stand-in for the supplier DTO of the VSM sync DTOs (com.melnenix.vsm.sync.dto), which no
 * registry serves: a supplier organization as synced to and from the other products.
 */
package com.melnenix.vsm.sync.dto;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A supplier organization. id is the supplier's id in the supplier master application, vsmId its
 * master id; dataSource and dataSourceAppId name the data source it comes from and its id there.
 * action "discontinue" asks for a discontinued supplier.
 */
public class SupplierOrganizationDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String vsmId;
	private String dataSource;
	private String dataSourceAppId;
	private Long parentId;
	private String dataSourceAppParentId;
	private String action;
	private String companyName;
	private String legalName;
	private String website;
	private String email;
	private String narrativeDescription;
	private String businessDescription;
	private String businessType;
	private String dunsNumber;
	private String federalTaxId;
	private String naicsCode;
	private String sicCode;
	private String vatNumber;
	private String equifaxNumber;
	private String equifaxRating;
	private String bvdNumber;
	private Boolean approved;
	private Double annualSales;
	private Integer numberOfEmployees;
	private Integer fiscalYearEnd;
	private Date dateEstablished;
	private String taxExmpt;
	private String stockExchange;
	private String stockSymbol;
	private String w9BusinessName;
	private String w9Name;
	private Date deadDate;
	private String deadStatus;
	private String ownershipEthnicity;
	private String ownershipDisabled;
	private String ownershipGender;
	private String ownershipVeteran;
	private String ownershipCitizenship;
	private UserDTO primaryContact;
	private Map<String, String> externalIdentifiers = new HashMap<String, String>();
	private List<Phone> phoneNumbers = new ArrayList<Phone>();
	private List<Address> addresses = new ArrayList<Address>();

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getVsmId() {
		return vsmId;
	}

	public void setVsmId(String vsmId) {
		this.vsmId = vsmId;
	}

	public String getDataSource() {
		return dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	public String getDataSourceAppId() {
		return dataSourceAppId;
	}

	public void setDataSourceAppId(String dataSourceAppId) {
		this.dataSourceAppId = dataSourceAppId;
	}

	public Long getParentId() {
		return parentId;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	public String getDataSourceAppParentId() {
		return dataSourceAppParentId;
	}

	public void setDataSourceAppParentId(String dataSourceAppParentId) {
		this.dataSourceAppParentId = dataSourceAppParentId;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getLegalName() {
		return legalName;
	}

	public void setLegalName(String legalName) {
		this.legalName = legalName;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getNarrativeDescription() {
		return narrativeDescription;
	}

	public void setNarrativeDescription(String narrativeDescription) {
		this.narrativeDescription = narrativeDescription;
	}

	public String getBusinessDescription() {
		return businessDescription;
	}

	public void setBusinessDescription(String businessDescription) {
		this.businessDescription = businessDescription;
	}

	public String getBusinessType() {
		return businessType;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public String getDunsNumber() {
		return dunsNumber;
	}

	public void setDunsNumber(String dunsNumber) {
		this.dunsNumber = dunsNumber;
	}

	public String getFederalTaxId() {
		return federalTaxId;
	}

	public void setFederalTaxId(String federalTaxId) {
		this.federalTaxId = federalTaxId;
	}

	public String getNaicsCode() {
		return naicsCode;
	}

	public void setNaicsCode(String naicsCode) {
		this.naicsCode = naicsCode;
	}

	public String getSicCode() {
		return sicCode;
	}

	public void setSicCode(String sicCode) {
		this.sicCode = sicCode;
	}

	public String getVatNumber() {
		return vatNumber;
	}

	public void setVatNumber(String vatNumber) {
		this.vatNumber = vatNumber;
	}

	public String getEquifaxNumber() {
		return equifaxNumber;
	}

	public void setEquifaxNumber(String equifaxNumber) {
		this.equifaxNumber = equifaxNumber;
	}

	public String getEquifaxRating() {
		return equifaxRating;
	}

	public void setEquifaxRating(String equifaxRating) {
		this.equifaxRating = equifaxRating;
	}

	public String getBvdNumber() {
		return bvdNumber;
	}

	public void setBvdNumber(String bvdNumber) {
		this.bvdNumber = bvdNumber;
	}

	public Boolean getApproved() {
		return approved;
	}

	public void setApproved(Boolean approved) {
		this.approved = approved;
	}

	public Double getAnnualSales() {
		return annualSales;
	}

	public void setAnnualSales(Double annualSales) {
		this.annualSales = annualSales;
	}

	public Integer getNumberOfEmployees() {
		return numberOfEmployees;
	}

	public void setNumberOfEmployees(Integer numberOfEmployees) {
		this.numberOfEmployees = numberOfEmployees;
	}

	public Integer getFiscalYearEnd() {
		return fiscalYearEnd;
	}

	public void setFiscalYearEnd(Integer fiscalYearEnd) {
		this.fiscalYearEnd = fiscalYearEnd;
	}

	public Date getDateEstablished() {
		return dateEstablished;
	}

	public void setDateEstablished(Date dateEstablished) {
		this.dateEstablished = dateEstablished;
	}

	public String getTaxExmpt() {
		return taxExmpt;
	}

	public void setTaxExmpt(String taxExmpt) {
		this.taxExmpt = taxExmpt;
	}

	public String getStockExchange() {
		return stockExchange;
	}

	public void setStockExchange(String stockExchange) {
		this.stockExchange = stockExchange;
	}

	public String getStockSymbol() {
		return stockSymbol;
	}

	public void setStockSymbol(String stockSymbol) {
		this.stockSymbol = stockSymbol;
	}

	public String getW9BusinessName() {
		return w9BusinessName;
	}

	public void setW9BusinessName(String w9BusinessName) {
		this.w9BusinessName = w9BusinessName;
	}

	public String getW9Name() {
		return w9Name;
	}

	public void setW9Name(String w9Name) {
		this.w9Name = w9Name;
	}

	public Date getDeadDate() {
		return deadDate;
	}

	public void setDeadDate(Date deadDate) {
		this.deadDate = deadDate;
	}

	public String getDeadStatus() {
		return deadStatus;
	}

	public void setDeadStatus(String deadStatus) {
		this.deadStatus = deadStatus;
	}

	public String getOwnershipEthnicity() {
		return ownershipEthnicity;
	}

	public void setOwnershipEthnicity(String ownershipEthnicity) {
		this.ownershipEthnicity = ownershipEthnicity;
	}

	public String getOwnershipDisabled() {
		return ownershipDisabled;
	}

	public void setOwnershipDisabled(String ownershipDisabled) {
		this.ownershipDisabled = ownershipDisabled;
	}

	public String getOwnershipGender() {
		return ownershipGender;
	}

	public void setOwnershipGender(String ownershipGender) {
		this.ownershipGender = ownershipGender;
	}

	public String getOwnershipVeteran() {
		return ownershipVeteran;
	}

	public void setOwnershipVeteran(String ownershipVeteran) {
		this.ownershipVeteran = ownershipVeteran;
	}

	public String getOwnershipCitizenship() {
		return ownershipCitizenship;
	}

	public void setOwnershipCitizenship(String ownershipCitizenship) {
		this.ownershipCitizenship = ownershipCitizenship;
	}

	public UserDTO getPrimaryContact() {
		return primaryContact;
	}

	public void setPrimaryContact(UserDTO primaryContact) {
		this.primaryContact = primaryContact;
	}

	public Map<String, String> getExternalIdentifiers() {
		return externalIdentifiers;
	}

	public void setExternalIdentifiers(Map<String, String> externalIdentifiers) {
		this.externalIdentifiers = externalIdentifiers;
	}

	public List<Phone> getPhoneNumbers() {
		return phoneNumbers;
	}

	public void setPhoneNumbers(List<Phone> phoneNumbers) {
		this.phoneNumbers = phoneNumbers;
	}

	public List<Address> getAddresses() {
		return addresses;
	}

	public void setAddresses(List<Address> addresses) {
		this.addresses = addresses;
	}
}
