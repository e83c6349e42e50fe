/*
 * Carries a supplier for XML binding: the key inherited from SupplierKey, scalar company data, and
 * references to other objects as keys (parent, country, industry codes, currency, primary
 * contact). It also holds lists of addresses and phone numbers. JAXB binds the fields directly,
 * and each getter and setter reads or stores one field without conversion or checks. The two list
 * getters create their list on first call, so they never return null. A setter stores the
 * reference it gets, so the caller and this object then share the same list or date.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type;

import com.ibm.emptoris.ssm.service.v10_0_2_2.PersistentField;
import com.ibm.emptoris.ssm.service.v10_0_2_2.PersistentType;
import com.ibm.emptoris.ssm.service.v10_0_2_2.type.converter.BusinessObjectConverter;
import com.ibm.emptoris.ssm.service.v10_0_2_2.type.key.CountryKey;
import com.ibm.emptoris.ssm.service.v10_0_2_2.type.key.CurrencyKey;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.ApplicationUserKey;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.IndustryCodeKey;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.SupplierKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A supplier with its company data, primary contact, addresses and phone numbers.
 */
@PersistentType(definitionClass = com.jalvolio.model.mdm.Supplier.class, converterClass = BusinessObjectConverter.class)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Supplier")
@XmlRootElement(name = "supplier")
public class Supplier extends SupplierKey {

	/**
	 * Plain string stored as given; nothing restricts it to a set of status values.
	 */
	protected String status;
	/**
	 * annualSales, approved and numEmployees use wrapper types, so a missing XML element leaves
	 * them null instead of 0 or false. Callers must check for null before unboxing.
	 */
	protected Double annualSales;
	protected Boolean approved;
	protected String businessDescription;
	protected String businessType;
	/**
	 * Both dates are mutable java.util.Date objects returned by reference, so changing a returned
	 * date changes this supplier.
	 */
	protected Date dateEstablished;
	protected Date deadDate;
	protected String deadStatus;
	protected String emailAddress;
	protected String equifaxRating;
	/**
	 * Kept as a plain string rather than an enum value, so any text is accepted.
	 */
	protected String fiscalYearEnd;
	protected String narrativeDescription;
	protected Integer numEmployees;
	/**
	 * Typed as a key, so a full Supplier object can be passed as well, since Supplier extends
	 * SupplierKey.
	 */
	protected SupplierKey parent;
	/**
	 * CountryKey and CurrencyKey come from the shared type.key package, while the other keys here
	 * come from the v10 key package.
	 */
	protected CountryKey ownershipCitizenship;
	/**
	 * This and the other ownership fields after citizenship are plain strings stored as given.
	 */
	protected String ownershipDisabled;
	protected String ownershipEthnicity;
	protected String ownershipGender;
	protected String ownershipVeteran;
	/**
	 * Both industry codes, NAICS and SIC, are held as IndustryCodeKey references.
	 */
	protected IndustryCodeKey primaryNaics;
	protected IndustryCodeKey primarySic;
	protected String stockExchange;
	protected String stockSymbol;
	protected String taxExempt;
	protected String w9BusinessName;
	protected String w9Name;
	protected String website;
	protected CurrencyKey currency;
	/**
	 * Along with addresses and phoneNumbers, this field carries skipAutoAssign = true; the other
	 * fields of this class have no PersistentField annotation.
	 */
	@PersistentField(skipAutoAssign = true)
	protected ApplicationUserKey primaryContact;
	/**
	 * Since StreetAddress and POBoxAddress both extend Address, this list can hold either kind.
	 */
	@PersistentField(skipAutoAssign = true)
	protected List<Address> addresses;
	@PersistentField(skipAutoAssign = true)
	protected List<PhoneNumber> phoneNumbers;

	public Supplier() {
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Double getAnnualSales() {
		return annualSales;
	}

	public void setAnnualSales(Double annualSales) {
		this.annualSales = annualSales;
	}

	public Boolean getApproved() {
		return approved;
	}

	public void setApproved(Boolean approved) {
		this.approved = approved;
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

	public Date getDateEstablished() {
		return dateEstablished;
	}

	public void setDateEstablished(Date dateEstablished) {
		this.dateEstablished = dateEstablished;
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

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public String getEquifaxRating() {
		return equifaxRating;
	}

	public void setEquifaxRating(String equifaxRating) {
		this.equifaxRating = equifaxRating;
	}

	public String getFiscalYearEnd() {
		return fiscalYearEnd;
	}

	public void setFiscalYearEnd(String fiscalYearEnd) {
		this.fiscalYearEnd = fiscalYearEnd;
	}

	public String getNarrativeDescription() {
		return narrativeDescription;
	}

	public void setNarrativeDescription(String narrativeDescription) {
		this.narrativeDescription = narrativeDescription;
	}

	public Integer getNumEmployees() {
		return numEmployees;
	}

	public void setNumEmployees(Integer numEmployees) {
		this.numEmployees = numEmployees;
	}

	public SupplierKey getParent() {
		return parent;
	}

	public void setParent(SupplierKey parent) {
		this.parent = parent;
	}

	public CountryKey getOwnershipCitizenship() {
		return ownershipCitizenship;
	}

	public void setOwnershipCitizenship(CountryKey ownershipCitizenship) {
		this.ownershipCitizenship = ownershipCitizenship;
	}

	public String getOwnershipDisabled() {
		return ownershipDisabled;
	}

	public void setOwnershipDisabled(String ownershipDisabled) {
		this.ownershipDisabled = ownershipDisabled;
	}

	public String getOwnershipEthnicity() {
		return ownershipEthnicity;
	}

	public void setOwnershipEthnicity(String ownershipEthnicity) {
		this.ownershipEthnicity = ownershipEthnicity;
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

	public IndustryCodeKey getPrimaryNaics() {
		return primaryNaics;
	}

	public void setPrimaryNaics(IndustryCodeKey primaryNaics) {
		this.primaryNaics = primaryNaics;
	}

	public IndustryCodeKey getPrimarySic() {
		return primarySic;
	}

	public void setPrimarySic(IndustryCodeKey primarySic) {
		this.primarySic = primarySic;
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

	public String getTaxExempt() {
		return taxExempt;
	}

	public void setTaxExempt(String taxExempt) {
		this.taxExempt = taxExempt;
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

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public CurrencyKey getCurrency() {
		return currency;
	}

	public void setCurrency(CurrencyKey currency) {
		this.currency = currency;
	}

	public ApplicationUserKey getPrimaryContact() {
		return primaryContact;
	}

	public void setPrimaryContact(ApplicationUserKey primaryContact) {
		this.primaryContact = primaryContact;
	}

	/**
	 * Returns the live list, created on first use.
	 */
	public List<Address> getAddresses() {
		// When the field is null, an empty list is created and stored here, so later adds stay on
		// this supplier; getPhoneNumbers follows the same steps.
		if (addresses == null) {
			addresses = new ArrayList<Address>();
		}
		return addresses;
	}

	/**
	 * Stores the given list itself, not a copy, so later changes to the caller's list show here;
	 * passing null makes the next getAddresses call create a new empty list.
	 */
	public void setAddresses(List<Address> addresses) {
		this.addresses = addresses;
	}

	/**
	 * Returns the live list, created on first use.
	 */
	public List<PhoneNumber> getPhoneNumbers() {
		if (phoneNumbers == null) {
			phoneNumbers = new ArrayList<PhoneNumber>();
		}
		return phoneNumbers;
	}

	public void setPhoneNumbers(List<PhoneNumber> phoneNumbers) {
		this.phoneNumbers = phoneNumbers;
	}
}
