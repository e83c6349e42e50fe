/*
 * Stand-in for the user DTO of the VSM sync DTOs (com.melnenix.vsm.sync.dto), which no registry
 * serves: a user or contact as synced to and from the other products.
 */
package com.melnenix.vsm.sync.dto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A user or contact. Its type is a UserType name.
 */
public class UserDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	/** Kinds of user. */
	public enum UserType {
		User,
		Contact
	}

	/** Kinds of user phone number. */
	public enum PhoneType {
		Main,
		Alternate,
		Fax,
		Pager
	}

	private String uuId;
	private Boolean deleted;
	private String type;
	private String userName;
	private String kindOfAuth;
	private Boolean external;
	private String firstName;
	private String middleName;
	private String lastName;
	private String salutation;
	private String title;
	private String emailAddress;
	private String alternateEmail;
	private String externalSourceId;
	private String externalSourceName;
	private String identifier;
	private String displayName;
	private String managerUUID;
	private String locale;
	private String dateFormat;
	private String numberFormat;
	private String timezone;
	private String currencyCode;
	private Boolean system;
	private String notes;
	private String createdBy;
	private Date createdOn;
	private String updatedBy;
	private Date updatedOn;
	private Boolean enableNotification;
	private List<String> linkedCategories;
	private String remoteId;
	private Boolean userActive;
	private Boolean termsOfUseAccepted;
	private List<Product> products = new ArrayList<Product>();
	private List<Address> addresses = new ArrayList<Address>();
	private List<Phone> phones = new ArrayList<Phone>();

	public String getUuId() {
		return uuId;
	}

	public void setUuId(String uuId) {
		this.uuId = uuId;
	}

	public Boolean getDeleted() {
		return deleted;
	}

	public void setDeleted(Boolean deleted) {
		this.deleted = deleted;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getKindOfAuth() {
		return kindOfAuth;
	}

	public void setKindOfAuth(String kindOfAuth) {
		this.kindOfAuth = kindOfAuth;
	}

	public Boolean getExternal() {
		return external;
	}

	public void setExternal(Boolean external) {
		this.external = external;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getSalutation() {
		return salutation;
	}

	public void setSalutation(String salutation) {
		this.salutation = salutation;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public String getAlternateEmail() {
		return alternateEmail;
	}

	public void setAlternateEmail(String alternateEmail) {
		this.alternateEmail = alternateEmail;
	}

	public String getExternalSourceId() {
		return externalSourceId;
	}

	public void setExternalSourceId(String externalSourceId) {
		this.externalSourceId = externalSourceId;
	}

	public String getExternalSourceName() {
		return externalSourceName;
	}

	public void setExternalSourceName(String externalSourceName) {
		this.externalSourceName = externalSourceName;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getManagerUUID() {
		return managerUUID;
	}

	public void setManagerUUID(String managerUUID) {
		this.managerUUID = managerUUID;
	}

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	public String getNumberFormat() {
		return numberFormat;
	}

	public void setNumberFormat(String numberFormat) {
		this.numberFormat = numberFormat;
	}

	public String getTimezone() {
		return timezone;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public Boolean getSystem() {
		return system;
	}

	public void setSystem(Boolean system) {
		this.system = system;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public Date getCreatedOn() {
		return createdOn;
	}

	public void setCreatedOn(Date createdOn) {
		this.createdOn = createdOn;
	}

	public String getUpdatedBy() {
		return updatedBy;
	}

	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}

	public Date getUpdatedOn() {
		return updatedOn;
	}

	public void setUpdatedOn(Date updatedOn) {
		this.updatedOn = updatedOn;
	}

	public Boolean getEnableNotification() {
		return enableNotification;
	}

	public void setEnableNotification(Boolean enableNotification) {
		this.enableNotification = enableNotification;
	}

	public List<String> getLinkedCategories() {
		return linkedCategories;
	}

	public void setLinkedCategories(List<String> linkedCategories) {
		this.linkedCategories = linkedCategories;
	}

	public String getRemoteId() {
		return remoteId;
	}

	public void setRemoteId(String remoteId) {
		this.remoteId = remoteId;
	}

	public Boolean getUserActive() {
		return userActive;
	}

	public void setUserActive(Boolean userActive) {
		this.userActive = userActive;
	}

	public Boolean getTermsOfUseAccepted() {
		return termsOfUseAccepted;
	}

	public void setTermsOfUseAccepted(Boolean termsOfUseAccepted) {
		this.termsOfUseAccepted = termsOfUseAccepted;
	}

	public List<Product> getProducts() {
		return products;
	}

	public List<Address> getAddresses() {
		return addresses;
	}

	public List<Phone> getPhones() {
		return phones;
	}

	public void addProduct(Product product) {
		products.add(product);
	}

	public void addAddress(Address address) {
		addresses.add(address);
	}

	public void addPhone(Phone phone) {
		phones.add(phone);
	}
}
