/*
 * Describes a node of a category tree: name, description, keywords, status and its parent. The
 * parent is held as a CategoryKey rather than a nested Category, so marshalling one category emits
 * only the parent's key, not the chain above it. @XmlRootElement lets it marshal on its own as a
 * category element.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type;

import com.ibm.emptoris.ssm.service.v10_1_0_0.PersistentType;
import com.ibm.emptoris.ssm.service.v10_1_0_0.type.converter.BusinessObjectConverter;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.CategoryKey;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A category of the category hierarchy.
 */
@PersistentType(definitionClass = com.jalvolio.model.mdm.Category.class, converterClass = BusinessObjectConverter.class)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Category")
@XmlRootElement(name = "category")
public class Category extends CategoryKey {

	protected String name;
	protected String description;
	protected String keywords;
	/**
	 * A null parent emits no parent element, since JAXB omits null fields by default.
	 */
	protected CategoryKey parent;
	/**
	 * This is free text; this class checks no allowed values.
	 */
	protected String status;

	public Category() {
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

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public CategoryKey getParent() {
		return parent;
	}

	public void setParent(CategoryKey parent) {
		this.parent = parent;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
