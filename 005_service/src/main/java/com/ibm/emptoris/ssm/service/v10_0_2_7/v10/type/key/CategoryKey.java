/*
 * Key naming a category either by internal id or by a code within a data source, resolved through
 * CategoryCriteria to exactly one Category.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key;

import com.ibm.emptoris.ssm.service.v10_0_2_7.criteria.BusinessObjectCriteria;
import com.ibm.emptoris.ssm.service.v10_0_2_7.criteria.CategoryCriteria;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.or.Persistent;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Identifies a category by internal id, or by code and data source.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CategoryKey")
@XmlRootElement(name = "categoryKey")
public class CategoryKey extends BusinessObjectKey {

	protected Long internalId;
	protected String code;
	/**
	 * Nested key that appears in messages as its own identifier, for example dataSource= followed
	 * by the data source's simple name and [name=Master].
	 */
	protected DataSourceKey dataSource;

	public CategoryKey() {
	}

	/**
	 * Convenience form for a code plus a data source; internalId stays null, and both arguments
	 * are stored as given.
	 */
	public CategoryKey(String code, DataSourceKey dataSource) {
		this.code = code;
		this.dataSource = dataSource;
	}

	public Long getInternalId() {
		return internalId;
	}

	public void setInternalId(Long internalId) {
		this.internalId = internalId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public DataSourceKey getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSourceKey dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public BusinessObjectCriteria getBusinessObjectCriteria() throws RMException {
		return new CategoryCriteria(this);
	}

	@Override
	protected BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition() {
		return Category.DEFINITION;
	}

	@Override
	protected List<String> getAttributeIdentifiers() {
		// The order is custom attributes, internalId, code, dataSource. The code C1 with the data
		// source Master gives code=C1 followed by the nested dataSource entry.
		List<String> identifiers = super.getAttributeIdentifiers();
		addAttributeIdentifier(identifiers, "internalId", internalId);
		addAttributeIdentifier(identifiers, "code", code);
		addAttributeIdentifier(identifiers, "dataSource", dataSource);
		return identifiers;
	}
}
