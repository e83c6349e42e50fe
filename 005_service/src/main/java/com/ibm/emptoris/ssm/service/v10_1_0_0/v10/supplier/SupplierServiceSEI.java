/*
 * Declares the supplier contract. It covers supplier creation, update, lookup by criteria,
 * activation and discontinuation, plus address and phone-number operations that each take the
 * owning SupplierKey alongside the child value. Creates return a Long, updates and state changes
 * return nothing, and lookups take a Criteria and return a typed result wrapper. Each @WebParam
 * name is the XML element name of that parameter on the wire, so renaming one changes the contract
 * for existing clients; renaming only the Java parameter changes nothing for them.
 */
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

import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * The operations of the SupplierService of API version v10_1_0_0; every failure is reported as an
 * SSMFaultException. The endpoint class of this package publishes it as a JAX-WS web service,
 * extending the abstract implementation of this package.
 */
@WebService(name = "SupplierService", targetNamespace = "http://www.ibm.com/emptoris/ssm/service/v10_1_0_0/v10/supplier")
public interface SupplierServiceSEI {

	/**
	 * The active flag is a separate primitive parameter rather than a field of the supplier, so it
	 * cannot be null.
	 */
	Long create(@WebParam(name = "supplier") Supplier supplier, @WebParam(name = "active") boolean active) throws SSMFaultException;

	/**
	 * There is no separate identifier here, so whatever identifies the target must travel inside
	 * the Supplier. updateUsingId below instead sends the id as its own supplierId element and the
	 * values as newSupplierValue.
	 */
	void update(@WebParam(name = "supplier") Supplier supplier, @WebParam(name = "ignoreNullFields") boolean ignoreNullFields) throws SSMFaultException;

	/**
	 * supplierId is a boxed Long, so unlike the boolean flags it may arrive null.
	 */
	void updateUsingId(@WebParam(name = "supplierId") Long supplierId, @WebParam(name = "newSupplierValue") Supplier newSupplierValue, @WebParam(name = "ignoreNullFields") boolean ignoreNullFields) throws SSMFaultException;

	SupplierResults getSuppliers(@WebParam(name = "criteria") Criteria criteria) throws SSMFaultException;

	/**
	 * activate and discontinue take only a SupplierKey, not a full Supplier, so clients send
	 * identifying data only.
	 */
	void activate(@WebParam(name = "supplier") SupplierKey supplier) throws SSMFaultException;

	void discontinue(@WebParam(name = "supplier") SupplierKey supplier) throws SSMFaultException;

	/**
	 * Address extends AddressKey, so the address argument of updateAddress carries both its key
	 * and the new values, while deleteAddress needs only an AddressKey.
	 */
	Long createAddress(@WebParam(name = "supplier") SupplierKey supplier, @WebParam(name = "address") Address address) throws SSMFaultException;

	void updateAddress(@WebParam(name = "supplier") SupplierKey supplier, @WebParam(name = "address") Address address, @WebParam(name = "ignoreNullFields") boolean ignoreNullFields) throws SSMFaultException;

	void deleteAddress(@WebParam(name = "supplier") SupplierKey supplier, @WebParam(name = "address") AddressKey address) throws SSMFaultException;

	/**
	 * The criteria element is named addressCriteria here, not criteria as in getSuppliers, so the
	 * two lookups differ on the wire.
	 */
	SupplierAddressResults getAddresses(@WebParam(name = "supplier") SupplierKey supplier, @WebParam(name = "addressCriteria") Criteria addressCriteria) throws SSMFaultException;

	/**
	 * The phone-number operations mirror the address ones: create returns a Long, update carries
	 * ignoreNullFields, delete takes a PhoneNumberKey and lookup takes a phoneNumberCriteria
	 * element.
	 */
	Long createPhoneNumber(@WebParam(name = "supplier") SupplierKey supplier, @WebParam(name = "phoneNumber") PhoneNumber phoneNumber) throws SSMFaultException;

	void updatePhoneNumber(@WebParam(name = "supplier") SupplierKey supplier, @WebParam(name = "phoneNumber") PhoneNumber phoneNumber, @WebParam(name = "ignoreNullFields") boolean ignoreNullFields) throws SSMFaultException;

	void deletePhoneNumber(@WebParam(name = "supplier") SupplierKey supplier, @WebParam(name = "phoneNumber") PhoneNumberKey phoneNumber) throws SSMFaultException;

	SupplierPhoneNumberResults getPhoneNumbers(@WebParam(name = "supplier") SupplierKey supplier, @WebParam(name = "phoneNumberCriteria") Criteria phoneNumberCriteria) throws SSMFaultException;
}
