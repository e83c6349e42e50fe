/*
 * Stand-in for OrganizationDTO of the VSM sync DTOs (com.melnenix.vsm.sync.dto), which no registry
 * serves: an internal organization as synced to the other products (OrganizationDTOBuilder fills it).
 */
package com.melnenix.vsm.sync.dto;

public class OrganizationDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private String uuId;
	private String code;
	private String name;
	private String description;
	private String parentUuId;
	private Boolean deleted;

	public String getUuId() {
		return uuId;
	}

	public void setUuId(String uuId) {
		this.uuId = uuId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getParentUuId() {
		return parentUuId;
	}

	public void setParentUuId(String parentUuId) {
		this.parentUuId = parentUuId;
	}

	public Boolean getDeleted() {
		return deleted;
	}

	public void setDeleted(Boolean deleted) {
		this.deleted = deleted;
	}
}
