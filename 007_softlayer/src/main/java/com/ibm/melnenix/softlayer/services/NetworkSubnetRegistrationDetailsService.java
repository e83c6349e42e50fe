package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Regional_Registry_Detail;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_Registration;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_Registration_Details;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * Network Subnet Registration Details are used to obtain contact details of entities that subnets can be assigned. 
 * The details can be used to register IP addresses with Regional Internet Registries (RIRs) and upstream providers. 
 *
 */
public class NetworkSubnetRegistrationDetailsService extends BaseService {

	/**
	 * Connection-only constructor, suited to createObject, which needs no bound record.
	 */
	public NetworkSubnetRegistrationDetailsService(SoftLayerConnection con) {
		super(con);
	}

	/**
	 * Binds to one registration details record, which getObject, getDetail, getRegistration and
	 * deleteObject act on.
	 */
	public NetworkSubnetRegistrationDetailsService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	public SoftLayer_Network_Subnet_Registration_Details getObject() throws SoftLayerObjectReadException{
		// Reads the bound registration details record.
		return (SoftLayer_Network_Subnet_Registration_Details)super.getAttribute("Object", SoftLayer_Network_Subnet_Registration_Details.class, true);
	}

	public SoftLayer_Network_Subnet_Registration_Details getObject(Set<String> mask) throws SoftLayerObjectReadException{
		// Same as getObject(), with an object mask.
		return (SoftLayer_Network_Subnet_Registration_Details)super.getAttribute("Object", SoftLayer_Network_Subnet_Registration_Details.class, true, mask);
	}

	/**
	 * A network subnet registration details detail object contains detail about the modification of a network subnet registration details object. 
	 * The details retrieved are historical data about the subnet registration details.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Account_Regional_Registry_Detail getDetail() throws SoftLayerObjectReadException{
		// Returns a regional registry detail object, a different type from the registration
		// details this service wraps.
		return (SoftLayer_Account_Regional_Registry_Detail)super.getAttribute("Detail", SoftLayer_Account_Regional_Registry_Detail.class, true);
	}

	/**
	 * A network subnet registration details detail object contains detail about the modification of a network subnet registration details object. 
	 * The details retrieved are historical data about the subnet registration details.
	 * @param mask
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Account_Regional_Registry_Detail getDetail(Set<String> mask) throws SoftLayerObjectReadException{
		// Same read with an object mask.
		return (SoftLayer_Account_Regional_Registry_Detail)super.getAttribute("Detail", SoftLayer_Account_Regional_Registry_Detail.class, true, mask);
	}

	/**
	 * Delete a network subnet registration details object. Deleting a registration details entity from your network registration details list does not remove the information 
	 * from the RIR's whois database.
	 * @return
	 * @throws SoftLayerObjectDeleteException
	 */
	public Boolean deleteObject() throws SoftLayerObjectDeleteException { 
		// Deleting the record here leaves the entry in the registry's whois data. Any cleanup
		// there is a separate step.
		return (Boolean)super.deleteObject(Boolean.class, true); 
	}

	public SoftLayer_Network_Subnet_Registration_Details createObject(SoftLayer_Network_Subnet_Registration_Details templateObject) throws SoftLayerObjectCreateException {
		// Creates a record from the template and returns the created details object rather than a
		// Boolean. It throws a create exception, unlike the read calls.
		return (SoftLayer_Network_Subnet_Registration_Details)super.createObject(SoftLayer_Network_Subnet_Registration_Details.class, templateObject); 
	}

	/**
	 * The subnet registration associated to this network subnet registration details.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet_Registration getRegistration() throws SoftLayerObjectReadException{
		// Reads the subnet registration this details record belongs to.
		return (SoftLayer_Network_Subnet_Registration)super.getAttribute("Registration", SoftLayer_Network_Subnet_Registration.class, true);
	}	

	/**
	 * The subnet registration associated to this network subnet registration details.
	 * @param mask
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet_Registration getRegistration(Set<String> mask) throws SoftLayerObjectReadException{
		// Same as getRegistration(), with an object mask.
		return (SoftLayer_Network_Subnet_Registration)super.getAttribute("Registration", SoftLayer_Network_Subnet_Registration.class, true, mask);
	}	 
}
