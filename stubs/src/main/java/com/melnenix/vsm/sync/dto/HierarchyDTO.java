/*
 * Stand-in for the common part of the VSM sync DTOs of reference and hierarchy data (categories,
 * regions, countries, states, user groups) of com.melnenix.vsm.sync.dto, which no registry serves:
 * the entity's id, code, name and the id of its parent (for a state its country, for a country its region).
 */
package com.melnenix.vsm.sync.dto;

public class HierarchyDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private String id;
	private String code;
	private String name;
	private String parentId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + id + ", " + code + ", " + name + "]";
	}
}
