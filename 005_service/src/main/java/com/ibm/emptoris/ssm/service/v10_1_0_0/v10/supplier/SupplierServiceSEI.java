package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.supplier;

import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Address;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.PhoneNumber;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Supplier;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.fault.SSMFaultException;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.AddressKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.PhoneNumberKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.SupplierKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result.SupplierAddressResults;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result.SupplierPhoneNumberResults;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result.SupplierResults;

/**
 * The operations of the SupplierService of API version v10_1_0_0; every failure is reported as an
 * SSMFaultException. A concrete endpoint publishes it as a JAX-WS web service
 * (javax.jws annotations), extending the abstract implementation of this package.
 */
public interface SupplierServiceSEI {

	Long create(Supplier supplier, boolean active) throws SSMFaultException;

	void update(Supplier supplier, boolean ignoreNullFields) throws SSMFaultException;

	void updateUsingId(Long supplierId, Supplier newSupplierValue, boolean ignoreNullFields) throws SSMFaultException;

	SupplierResults getSuppliers(Criteria criteria) throws SSMFaultException;

	void activate(SupplierKey supplier) throws SSMFaultException;

	void discontinue(SupplierKey supplier) throws SSMFaultException;

	Long createAddress(SupplierKey supplier, Address address) throws SSMFaultException;

	void updateAddress(SupplierKey supplier, Address address, boolean ignoreNullFields) throws SSMFaultException;

	void deleteAddress(SupplierKey supplier, AddressKey address) throws SSMFaultException;

	SupplierAddressResults getAddresses(SupplierKey supplier, Criteria addressCriteria) throws SSMFaultException;

	Long createPhoneNumber(SupplierKey supplier, PhoneNumber phoneNumber) throws SSMFaultException;

	void updatePhoneNumber(SupplierKey supplier, PhoneNumber phoneNumber, boolean ignoreNullFields) throws SSMFaultException;

	void deletePhoneNumber(SupplierKey supplier, PhoneNumberKey phoneNumber) throws SSMFaultException;

	SupplierPhoneNumberResults getPhoneNumbers(SupplierKey supplier, Criteria phoneNumberCriteria) throws SSMFaultException;
}
