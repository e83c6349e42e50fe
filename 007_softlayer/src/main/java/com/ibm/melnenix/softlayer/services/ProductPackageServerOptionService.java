/*
 * Reads package server options three ways: getObject reads the attribute "Object" with true as the
 * flag, getAllOptions reads "AllOptions" with false, and getOptions calls execute with a type
 * string. The plain form of each takes no mask. The masked forms of getAllOptions and getOptions
 * also take offset and limit, while getObject's masked form takes only the mask.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package_Server_Option;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class ProductPackageServerOptionService extends BaseService{

	
	/**
	 * Construct a new ProductPackageServerOptionService instance.
	 * @param slconn
	 */
	public ProductPackageServerOptionService(SoftLayerConnection slconn){
		super(slconn);
	}

	/**
	 * Construct a new ProductPackageServerOptionService instance using the provided id and global identifier.
	 * @param slconn
	 * @param id
	 * @param globalId
	 */
	public ProductPackageServerOptionService(SoftLayerConnection slconn, Integer id, String globalId){
		super(slconn, id, globalId);
	}
	
	

	public SoftLayer_Product_Package_Server_Option[] getAllOptions()
	    throws SoftLayerObjectReadException {
		// Unlike getObject, this read passes false as the flag.
		return super.getAttribute("AllOptions", SoftLayer_Product_Package_Server_Option[].class, false);
	}

	public SoftLayer_Product_Package_Server_Option[] getAllOptions(Set<String> objectMask, Integer offset, Integer limit)
	    throws SoftLayerObjectReadException {
		// The paged form keeps the false flag and appends mask, offset and limit.
		return super.getAttribute("AllOptions", SoftLayer_Product_Package_Server_Option[].class, false, objectMask, offset, limit);
	}

	public SoftLayer_Product_Package_Server_Option getObject()
	    throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_Product_Package_Server_Option.class, true);
	}

	public SoftLayer_Product_Package_Server_Option getObject(Set<String> objectMask)
	    throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_Product_Package_Server_Option.class, true, objectMask);
	}

	public SoftLayer_Product_Package_Server_Option[] getOptions(String type)
	    throws SoftLayerObjectReadException {
		// The type string is forwarded as the only argument to execute.
		return super.execute("getOptions", SoftLayer_Product_Package_Server_Option[].class, false, type);
	}

	public SoftLayer_Product_Package_Server_Option[] getOptions(String type, Set<String> objectMask, Integer offset, Integer limit)
	    throws SoftLayerObjectReadException {
		// Even a single argument is wrapped in an Object array so that it stays after the mask and
		// paging values.
		return super.execute("getOptions", SoftLayer_Product_Package_Server_Option[].class, false, objectMask, offset, limit, new Object[] {type});
	}


}
