/*
 * Offers one no-argument create method per key type of this package, each returning a new empty
 * key, so an XML binding can learn every key type and build instances of it. Keys created here
 * have every field null, and their custom attribute lists are created empty on first get.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory of the web service types of this package; BODFactory reads the types its
 * methods return.
 */
@XmlRegistry
public class ObjectFactory {

	public ObjectFactory() {
	}

	/**
	 * Each method uses the no-argument constructor, so validate rejects the new key until a field
	 * or custom attribute is set.
	 */
	public AddressKey createAddressKey() {
		return new AddressKey();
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

	public IndustryCodeKey createIndustryCodeKey() {
		return new IndustryCodeKey();
	}

	public OrganizationKey createOrganizationKey() {
		return new OrganizationKey();
	}

	public PhoneNumberKey createPhoneNumberKey() {
		return new PhoneNumberKey();
	}

	public RequestKey createRequestKey() {
		return new RequestKey();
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
