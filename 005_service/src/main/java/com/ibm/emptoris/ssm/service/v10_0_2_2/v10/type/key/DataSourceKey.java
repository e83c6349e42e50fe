/*
 * Names one data source by its name alone, with the criteria built inline rather than in a
 * criteria class of their own. CategoryKey and SupplierKey nest this key, so its key text also
 * appears inside theirs.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key;

import com.ibm.emptoris.ssm.service.v10_0_2_2.criteria.BusinessObjectCriteria;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.criteria.WhereMatchesString;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.or.Persistent;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Identifies a data source by name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataSourceKey")
@XmlRootElement(name = "dataSourceKey")
public class DataSourceKey extends BusinessObjectKey {

	protected String name;

	public DataSourceKey() {
	}

	public DataSourceKey(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public BusinessObjectCriteria getBusinessObjectCriteria() throws RMException {
		// The instance initializer of this anonymous subclass adds a single condition on the NAME
		// attribute as soon as the criteria are created. Custom attributes of the key are not
		// added to these criteria; WhereMatchesString decides how a null name is treated.
		return new BusinessObjectCriteria(DataSource.DEFINITION) {
		{
			getCriteria().getWheres().add(new WhereMatchesString(DataSource.NAME.getFullName(), name));
		}
	};
	}

	@Override
	protected BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition() {
		return DataSource.DEFINITION;
	}

	@Override
	protected List<String> getAttributeIdentifiers() {
		List<String> identifiers = super.getAttributeIdentifiers();
		// Only the name and custom attributes make up the key text, so a key with neither fails
		// validate.
		addAttributeIdentifier(identifiers, "name", name);
		return identifiers;
	}
}
