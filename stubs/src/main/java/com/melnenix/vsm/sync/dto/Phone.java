/*
 * Stand-in for the phone number DTO of the VSM sync DTOs (com.melnenix.vsm.sync.dto), which no
 * registry serves: a phone number of a supplier or user.
 */
package com.melnenix.vsm.sync.dto;

import java.io.Serializable;

/**
 * A phone number; its type is e.g. "main" or "fax" for suppliers, a UserDTO.PhoneType name for
 * users.
 */
public class Phone implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String dataSourceAppId;
	private String type;
	private String phoneNumber;
	private String phoneExtension;
	private Boolean primary;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getPhoneExtension() {
		return phoneExtension;
	}

	public void setPhoneExtension(String phoneExtension) {
		this.phoneExtension = phoneExtension;
	}

	public Boolean isPrimary() {
		return primary;
	}

	public void setPrimary(Boolean primary) {
		this.primary = primary;
	}
}
