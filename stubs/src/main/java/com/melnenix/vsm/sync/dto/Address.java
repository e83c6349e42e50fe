/*
 * Stand-in for the address DTO of the VSM sync DTOs (com.melnenix.vsm.sync.dto), which no registry
 * serves: an address of a supplier or user.
 */
package com.melnenix.vsm.sync.dto;

import java.io.Serializable;

/**
 * An address; its type is e.g. "legal" or "pobox" for suppliers.
 */
public class Address implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String dataSourceAppId;
	private String externalId;
	private String type;
	private Boolean primary;
	private String street1;
	private String street2;
	private String city;
	private String zip;
	private String state;
	private String stateShortName;
	private String country;
	private String countryCode;
	private String countryISOCode;
	private String countryNumericalCode;
	private String regionCode;
	private String regionVsmId;
	private String poBox;
	private String poCity;
	private String poZip;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDataSourceAppId() {
		return dataSourceAppId;
	}

	public void setDataSourceAppId(String dataSourceAppId) {
		this.dataSourceAppId = dataSourceAppId;
	}

	public String getExternalId() {
		return externalId;
	}

	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Boolean isPrimary() {
		return primary;
	}

	public void setPrimary(Boolean primary) {
		this.primary = primary;
	}

	public String getStreet1() {
		return street1;
	}

	public void setStreet1(String street1) {
		this.street1 = street1;
	}

	public String getStreet2() {
		return street2;
	}

	public void setStreet2(String street2) {
		this.street2 = street2;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getStateShortName() {
		return stateShortName;
	}

	public void setStateShortName(String stateShortName) {
		this.stateShortName = stateShortName;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getCountryISOCode() {
		return countryISOCode;
	}

	public void setCountryISOCode(String countryISOCode) {
		this.countryISOCode = countryISOCode;
	}

	public String getCountryNumericalCode() {
		return countryNumericalCode;
	}

	public void setCountryNumericalCode(String countryNumericalCode) {
		this.countryNumericalCode = countryNumericalCode;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public String getRegionVsmId() {
		return regionVsmId;
	}

	public void setRegionVsmId(String regionVsmId) {
		this.regionVsmId = regionVsmId;
	}

	public String getPoBox() {
		return poBox;
	}

	public void setPoBox(String poBox) {
		this.poBox = poBox;
	}

	public String getPoCity() {
		return poCity;
	}

	public void setPoCity(String poCity) {
		this.poCity = poCity;
	}

	public String getPoZip() {
		return poZip;
	}

	public void setPoZip(String poZip) {
		this.poZip = poZip;
	}
}
