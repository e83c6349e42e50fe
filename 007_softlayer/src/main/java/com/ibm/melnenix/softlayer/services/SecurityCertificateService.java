package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Security_Certificate;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

/**
 * Provides interface for managing SSL certificates
 *
 */
public class SecurityCertificateService extends com.ibm.melnenix.softlayer.services.BaseService {

	/**
	 * Builds the service from the connection alone, with no certificate id given to the base
	 * service.
	 */
	public SecurityCertificateService(SoftLayerConnection con) {
		super(con);
	}

	/**
	 * Passes the id and global identifier to the base service. The instance-level reads, the edit
	 * and the delete below act on the certificate they identify.
	 */
	public SecurityCertificateService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	/**
	 * Returns all the virtual IP address where this SSL certificate has been added as a SSL Certificate.
	 *
	 * @return Type - SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress[] getLoadBalancerVirtualIpAddresses() throws SoftLayerObjectReadException {
		// Returns an array because one certificate can be attached to several virtual IP
		// addresses.
		return super.getAttribute("LoadBalancerVirtualIpAddresses", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress[].class, true);
	}

	/**
	 * Returns all the virtual IP address where this SSL certificate has been added as a SSL Certificate.
	 *
	 * @return Type - SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress[] getLoadBalancerVirtualIpAddresses(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		// The mask, start and end are forwarded unchanged and in this order, with the same true
		// flag as the no-argument overload.
		return super.getAttribute("LoadBalancerVirtualIpAddresses",
				SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress[].class, true, mask, start, end);
	}

	/**
	 * Returns data pertaining to an account's SSL Certificate.
	 *
	 * @return Type - SoftLayer_Security_Certificate
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Security_Certificate getObject() throws SoftLayerObjectReadException {
		// The string "Object" must match the remote attribute name exactly, since it is sent as
		// given.
		return super.getAttribute("Object", SoftLayer_Security_Certificate.class, true);
	}

	/**
	 * Returns data pertaining to an account's SSL Certificate.
	 *
	 * @return Type - SoftLayer_Security_Certificate
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Security_Certificate getObject(Set<String> mask) throws SoftLayerObjectReadException {
		// Same read as the overload above, plus the caller's mask passed through as is.
		return super.getAttribute("Object", SoftLayer_Security_Certificate.class, true, mask);
	}

	/**
	 * getAssociatedServiceCount
	 *
	 * @return Type - Integer
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public Integer getAssociatedServiceCount() throws SoftLayerObjectReadException {
		// The result is a boxed Integer, not an int. Callers that unbox it must allow for a null
		// value.
		return super.getAttribute("AssociatedServiceCount", Integer.class, true);
	}

	/**
	 * getAssociatedServiceCount
	 *
	 * @return Type - Integer
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public Integer getAssociatedServiceCount(Set<String> mask) throws SoftLayerObjectReadException {
		// Same count read as above, with the caller's mask forwarded unchanged.
		return super.getAttribute("AssociatedServiceCount", Integer.class, true, mask);
	}

	/**
	 * Returns an SSL Certificate which matches the Common Name passed.
	 *
	 * @param commonName - type: string
	 *
	 * @return Type - SoftLayer_Security_Certificate
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Security_Certificate[] findByCommonName(String commonName) throws SoftLayerObjectReadException {
		// Calls the remote method by name with commonName as its only argument. It passes false as
		// the third argument, unlike the instance reads in this class.
		return super.execute("findByCommonName", SoftLayer_Security_Certificate[].class, false, commonName);
	}

	/**
	 * Returns PEM format data about public, private, and chain data.
	 *
	 * @return Type - String
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public String getPemFormat() throws SoftLayerObjectReadException {
		// The returned text holds public, private and chain data together. Handle it as key
		// material wherever it is logged or stored.
		return super.getAttribute("PemFormat", String.class, true);
	}

	/**
	 * Returns PEM format data about public, private, and chain data.
	 *
	 * @return Type - String
	 *
	 * @throws SoftLayerObjectReadException
	 */
	public String getPemFormat(Set<String> mask) throws SoftLayerObjectReadException {
		// Same PEM read as above, with the mask forwarded unchanged.
		return super.getAttribute("PemFormat", String.class, true, mask);
	}

	/**
	 * Returns true or false depending on successful editing of SSL Certificate.
	 *
	 * @param templateObject - type: SoftLayer_Security_Certificate
	 *
	 * @return Type - Boolean
	 *
	 * @throws SoftLayerObjectUpdateException
	 */
	public Boolean editObject(SoftLayer_Security_Certificate templateObject) throws SoftLayerObjectUpdateException {
		// Sends the template object as the edit payload and returns the Boolean result. Callers
		// should check that result for false as well as catching the exception.
		return super.editObject(Boolean.class, true, templateObject);
	}

	/**
	 * Returns true or false depending on successful deletion of SSL Certificate.
	 *
	 *
	 * @return Type - Boolean
	 *
	 * @throws SoftLayerObjectDeleteException
	 */
	public Boolean deleteObject() throws SoftLayerObjectDeleteException {
		// Deletes the certificate chosen by this instance's identifiers. It takes no argument, so
		// the id must be set through the constructor first.
		return super.deleteObject(Boolean.class, true);
	}

	/**
	 * Returns an SSL Certificate ID of the generated certificate that was created.
	 *
	 * @param templateObject - type: SoftLayer_Security_Certificate
	 *
	 * @return Type - SoftLayer_Security_Certificate
	 *
	 * @throws SoftLayerObjectCreateException
	 */
	public SoftLayer_Security_Certificate createObject(SoftLayer_Security_Certificate templateObject) throws SoftLayerObjectCreateException {
		// Sends the template to create a new certificate and returns the certificate built from
		// the reply, not the template passed in.
		return super.createObject(SoftLayer_Security_Certificate.class, templateObject);
	}
}
