package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Regional_Registry_Detail_Property_Type;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * Read-only service for registry detail property types.
 */
public class AccountRegionalRegistryDetailPropertyTypeService extends BaseService {

    public AccountRegionalRegistryDetailPropertyTypeService(SoftLayerConnection con) {
        super(con);
    }

    public AccountRegionalRegistryDetailPropertyTypeService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }

	/**
	* The SoftLayer_Account_Regional_Registry_Detail_Property_Type object.
	*
	* @return SoftLayer_Account_Regional_Registry_Detail_Property_Type
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account_Regional_Registry_Detail_Property_Type getObject() throws SoftLayerObjectReadException {
		// getObject passes true, while getAllObjects passes false.
		return super.getAttribute("Object", SoftLayer_Account_Regional_Registry_Detail_Property_Type.class, true);
	}

	/**
	* The SoftLayer_Account_Regional_Registry_Detail_Property_Type object.
	*
	* @param objectMask
	* @return SoftLayer_Account_Regional_Registry_Detail_Property_Type
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account_Regional_Registry_Detail_Property_Type getObject(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_Account_Regional_Registry_Detail_Property_Type.class, true, objectMask);
	}

	/**
	* Get all SoftLayer Regional Registry Detail Property Type objects that are available
	*
	* @return SoftLayer_Account_Regional_Registry_Detail_Property_Type
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account_Regional_Registry_Detail_Property_Type[] getAllObjects() throws SoftLayerObjectReadException {
		// Passes false, unlike getObject in this class.
		return super.getAttribute("AllObjects", SoftLayer_Account_Regional_Registry_Detail_Property_Type[].class, false);
	}

	/**
	* Get all SoftLayer Regional Registry Detail Property Type objects that are available
	*
	* @param objectMask
	* @param resultLimit
	* @param resultOffset
	* @return SoftLayer_Account_Regional_Registry_Detail_Property_Type
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account_Regional_Registry_Detail_Property_Type[] getAllObjects(Set<String> objectMask, Integer resultLimit, Integer resultOffset) throws SoftLayerObjectReadException {
		// The mask, limit and offset are forwarded as given.
		return super.getAttribute("AllObjects", SoftLayer_Account_Regional_Registry_Detail_Property_Type[].class, false, objectMask, resultLimit, resultOffset);
	}
}
