package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Regional_Registry_Detail_Type;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * Read-only service for registry detail types.
 */
public class AccountRegionalRegistryDetailTypeService extends BaseService {

    public AccountRegionalRegistryDetailTypeService(SoftLayerConnection con) {
        super(con);
    }

    public AccountRegionalRegistryDetailTypeService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }

	/**
	* The SoftLayer_Account_Regional_Registry_Detail_Type object.
	*
	* @return SoftLayer_Account_Regional_Registry_Detail_Type
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account_Regional_Registry_Detail_Type getObject() throws SoftLayerObjectReadException {
		// getObject passes true, while getAllObjects passes false.
		return super.getAttribute("Object", SoftLayer_Account_Regional_Registry_Detail_Type.class, true);
	}

	/**
	* The SoftLayer_Account_Regional_Registry_Detail_Type object.
	*
	* @param objectMask
	* @return SoftLayer_Account_Regional_Registry_Detail_Type
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account_Regional_Registry_Detail_Type getObject(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_Account_Regional_Registry_Detail_Type.class, true, objectMask);
	}

	/**
	* Get all SoftLayer Regional Registry Detail Type objects that are available
	*
	* @return SoftLayer_Account_Regional_Registry_Detail_Type
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account_Regional_Registry_Detail_Type[] getAllObjects() throws SoftLayerObjectReadException {
		// Passes false, unlike getObject in this class.
		return super.getAttribute("AllObjects", SoftLayer_Account_Regional_Registry_Detail_Type[].class, false);
	}

	/**
	* Get all SoftLayer Regional Registry Detail Type objects that are available
	*
	* @param objectMask
	* @param resultLimit
	* @param resultOffset
	* @return SoftLayer_Account_Regional_Registry_Detail_Type
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account_Regional_Registry_Detail_Type[] getAllObjects(Set<String> objectMask, Integer resultLimit, Integer resultOffset) throws SoftLayerObjectReadException {
		// The limit and offset go through unchanged; null values are forwarded as null.
		return super.getAttribute("AllObjects", SoftLayer_Account_Regional_Registry_Detail_Type[].class, false, objectMask, resultLimit, resultOffset);
	}
}
