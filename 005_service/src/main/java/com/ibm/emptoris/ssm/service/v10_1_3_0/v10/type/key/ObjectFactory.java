/*
 * Gives JAXB one no-argument creator for each concrete key class in this package. The abstract
 * BusinessObjectKey has none. Each call returns a new key with all fields null and no custom
 * attributes, so the key fails validate until a field is set.
 */
package com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.key;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory of the web service types of this package; BODFactory reads the types its
 * methods return.
 */
@XmlRegistry
public class ObjectFactory {

	public ObjectFactory() {
	}

	public AdfGroupKey createAdfGroupKey() {
		return new AdfGroupKey();
	}

	public ApplicationUserKey createApplicationUserKey() {
		return new ApplicationUserKey();
	}

	public CategoryKey createCategoryKey() {
		return new CategoryKey();
	}

	public ContactKey createContactKey() {
		return new ContactKey();
	}

	public DataSourceKey createDataSourceKey() {
		return new DataSourceKey();
	}

	public GroupKey createGroupKey() {
		return new GroupKey();
	}

	public OrganizationKey createOrganizationKey() {
		return new OrganizationKey();
	}

	public RoleKey createRoleKey() {
		return new RoleKey();
	}

	public SupplierKey createSupplierKey() {
		return new SupplierKey();
	}

	public UserKey createUserKey() {
		return new UserKey();
	}
}
