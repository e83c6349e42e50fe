package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Regional_Registry_Detail;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Regional_Registry_Detail_Property;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Regional_Registry_Detail_Type;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Rwhois_Handle;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_Subnet_Registration_TransactionDetails;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_Registration_Details;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

/**
 * Service wrapper for regional registry details. Like its sibling services, it has a
 * constructor taking an Integer id and a global identifier.
 */
public class AccountRegionalRegistryDetailService extends BaseService {

    public AccountRegionalRegistryDetailService(SoftLayerConnection con) {
        super(con);
    }

    public AccountRegionalRegistryDetailService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }

    /**
     * Only a global identifier is accepted here, and it is passed to the two-argument BaseService
     * constructor.
     */
    public AccountRegionalRegistryDetailService(SoftLayerConnection con, String globalIdentifier) {
        super(con, globalIdentifier);
    }

	/**
	* The SoftLayer_Account_Regional_Registry_Detail_Type for this SoftLayer_Account_Regional_Registry_Detail.
	*
	* @return SoftLayer_Account_Regional_Registry_Detail_Type
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account_Regional_Registry_Detail_Type getDetailType() throws SoftLayerObjectReadException {
		// All reads in this class pass true as the flag.
		return super.getAttribute("DetailType", SoftLayer_Account_Regional_Registry_Detail_Type.class, true);
	}

	/**
	* The SoftLayer_Account_Regional_Registry_Detail_Type for this SoftLayer_Account_Regional_Registry_Detail.
	*
	* @param objectMask
	* @return SoftLayer_Account_Regional_Registry_Detail_Type
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account_Regional_Registry_Detail_Type getDetailType(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("DetailType", SoftLayer_Account_Regional_Registry_Detail_Type.class, true, objectMask);
	}

	/**
	* The SoftLayer_Account_Regional_Registry_Detail object.
	*
	* @return SoftLayer_Account_Regional_Registry_Detail
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account_Regional_Registry_Detail getObject() throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_Account_Regional_Registry_Detail.class, true);
	}

	/**
	* The SoftLayer_Account_Regional_Registry_Detail object.
	*
	* @param objectMask
	* @return SoftLayer_Account_Regional_Registry_Detail
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account_Regional_Registry_Detail getObject(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_Account_Regional_Registry_Detail.class, true, objectMask);
	}

	/**
	* The SoftLayer_Account to which this SoftLayer_Account_Regional_Registry_Detail belongs.
	*
	* @return SoftLayer_Account
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account getAccount() throws SoftLayerObjectReadException {
		return super.getAttribute("Account", SoftLayer_Account.class, true);
	}

	/**
	* The SoftLayer_Account to which this SoftLayer_Account_Regional_Registry_Detail belongs.
	*
	* @param objectMask
	* @return SoftLayer_Account
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account getAccount(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("Account", SoftLayer_Account.class, true, objectMask);
	}

	/**
	* Update the subnet registrations that reference this SoftLayer Regional Registry Detail.
	*
	* @return SoftLayer_Container_Network_Subnet_Registration_TransactionDetails
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Container_Network_Subnet_Registration_TransactionDetails updateReferencedRegistrations() throws SoftLayerObjectReadException {
		// This goes through execute, not getAttribute, and returns transaction details rather than
		// a Boolean.
		return super.execute("updateReferencedRegistrations", SoftLayer_Container_Network_Subnet_Registration_TransactionDetails.class, true);
	}

	/**
	* A collection of properties associated with a SoftLayer Regional Registry Detail object.
	*
	* @return SoftLayer_Account_Regional_Registry_Detail_Property
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account_Regional_Registry_Detail_Property[] getProperties() throws SoftLayerObjectReadException {
		// Properties come back as an array. Paging is available only through the overload below.
		return super.getAttribute("Properties", SoftLayer_Account_Regional_Registry_Detail_Property[].class, true);
	}

	/**
	* A collection of properties associated with a SoftLayer Regional Registry Detail object.
	*
	* @param objectMask
	* @param resultLimit
	* @param resultOffset
	* @return SoftLayer_Account_Regional_Registry_Detail_Property
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account_Regional_Registry_Detail_Property[] getProperties(Set<String> objectMask, Integer resultLimit, Integer resultOffset) throws SoftLayerObjectReadException {
		return super.getAttribute("Properties", SoftLayer_Account_Regional_Registry_Detail_Property[].class, true, objectMask, resultLimit, resultOffset);
	}

	/**
	* Persists changes to the SoftLayer Regional Registry Detail object.
	*
	* @param objectTemplate
	* @return Boolean
	* @throws SoftLayerObjectUpdateException
	*/
	public Boolean editObject(SoftLayer_Account_Regional_Registry_Detail objectTemplate) throws SoftLayerObjectUpdateException {
		// Returns only a Boolean; reload with getObject to see the stored values.
		return super.editObject(Boolean.class, true, objectTemplate);
	}

	/**
	* Deletes the SoftLayer Regional Registry Detail object.
	*
	* @return Boolean
	* @throws SoftLayerObjectDeleteException
	*/
	public Boolean deleteObject() throws SoftLayerObjectDeleteException {
		// Deletes the detail bound by the constructor.
		return super.deleteObject(Boolean.class, true);
	}

	/**
	* The regional internet registry handle of this SoftLayer Regional Registry Detail.
	*
	* @return SoftLayer_Account_Rwhois_Handle
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account_Rwhois_Handle getRegionalInternetRegistryHandle() throws SoftLayerObjectReadException {
		// The result is read as SoftLayer_Account_Rwhois_Handle.
		return super.getAttribute("RegionalInternetRegistryHandle", SoftLayer_Account_Rwhois_Handle.class, true);
	}

	/**
	* The regional internet registry handle of this SoftLayer Regional Registry Detail.
	*
	* @param objectMask
	* @return SoftLayer_Account_Rwhois_Handle
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account_Rwhois_Handle getRegionalInternetRegistryHandle(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("RegionalInternetRegistryHandle", SoftLayer_Account_Rwhois_Handle.class, true, objectMask);
	}

	/**
	* Create a SoftLayer Regional Registry Detail object.
	*
	* @return SoftLayer_Account_Regional_Registry_Detail
	* @throws SoftLayerObjectCreateException
	*/
	public SoftLayer_Account_Regional_Registry_Detail createObject(SoftLayer_Account_Regional_Registry_Detail templateObject) throws SoftLayerObjectCreateException {
		// The created detail is read back as its own type.
		return super.createObject(SoftLayer_Account_Regional_Registry_Detail.class, templateObject);
	}

	/**
	* Network Subnet Registration objects that use this Account Regional Registry Detail for their registration information.
	*
	* @return SoftLayer_Network_Subnet_Registration_Details
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Network_Subnet_Registration_Details[] getDetails() throws SoftLayerObjectReadException {
		// Despite the name, getDetails returns subnet registration details, not registry details;
		// compare getDetailType.
		return super.getAttribute("Details", SoftLayer_Network_Subnet_Registration_Details[].class, true);
	}

	/**
	* Network Subnet Registration objects that use this Account Regional Registry Detail for their registration information.
	*
	* @param objectMask
	* @param resultLimit
	* @param resultOffset
	* @return SoftLayer_Network_Subnet_Registration_Details
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Network_Subnet_Registration_Details[] getDetails(Set<String> objectMask, Integer resultLimit, Integer resultOffset) throws SoftLayerObjectReadException {
		// The mask, limit and offset are forwarded unchanged.
		return super.getAttribute("Details", SoftLayer_Network_Subnet_Registration_Details[].class, true, objectMask, resultLimit, resultOffset);
	}
}
