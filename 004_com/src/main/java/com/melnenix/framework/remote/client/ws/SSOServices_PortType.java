/*
 * Remote contract for single sign-on. One call creates or updates a supplier organization, and the
 * other creates an external user within a supplier. Both return an SSOReturnObject.
 */
package com.melnenix.framework.remote.client.ws;

/**
 * The single sign-on services' port type (the interface of the Axis service that
 * {@link SSOServicesSoapBindingImpl} implements).
 */
public interface SSOServices_PortType extends java.rmi.Remote {
	/**
	 * Besides RemoteException, an organization failure arrives as SSOOrganizationCreateException.
	 */
	public com.melnenix.framework.remote.common.SSOReturnObject createOrUpdateSupplier(
			com.melnenix.framework.sync.dto.SupplierOrganizationDTO supplier) throws java.rmi.RemoteException,
			com.melnenix.framework.remote.common.exception.SSOOrganizationCreateException;

	/**
	 * Beyond RemoteException, declares separate failures for the organization, for a login that is
	 * not unique and for the user.
	 */
	public com.melnenix.framework.remote.common.SSOReturnObject createExternalUser(
			com.melnenix.framework.sync.dto.SupplierOrganizationDTO supplier, com.melnenix.framework.sync.dto.UserDTO externalUser)
			throws java.rmi.RemoteException, com.melnenix.framework.remote.common.exception.SSOOrganizationCreateException,
			com.melnenix.framework.remote.common.exception.SSOUserLoginNotUniqueException,
			com.melnenix.framework.remote.common.exception.SSOUserCreateException;
}
