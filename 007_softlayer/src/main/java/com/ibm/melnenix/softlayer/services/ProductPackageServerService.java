/*
 * Reads a package server record and its linked package, item price, brand and item through the
 * inherited getAttribute. getAllObjects is the exception: it passes false as the flag where every
 * other read passes true. Each getter has a plain form and a masked form, and only getAllObjects
 * also takes offset and limit. The class declares no fields.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Brand;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package_Server;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class ProductPackageServerService extends BaseService{

	
	/**
	 * Construct a new ProductPackageServerService instance.
	 * @param slconn
	 */
	public ProductPackageServerService(SoftLayerConnection slconn){
		super(slconn);
	}

	/**
	 * Construct a new ProductPackageServerService instance using the provided id and global identifier.
	 * @param slconn
	 * @param id
	 * @param globalId
	 */
	public ProductPackageServerService(SoftLayerConnection slconn, Integer id, String globalId){
		// The id and global identifier go to the base constructor unchanged.
		super(slconn, id, globalId);
	}
	
	

	public SoftLayer_Product_Package getPackage()
	    throws SoftLayerObjectReadException {
		return super.getAttribute("Package", SoftLayer_Product_Package.class, true);
	}

	public SoftLayer_Product_Package getPackage(Set<String> objectMask)
	    throws SoftLayerObjectReadException {
		return super.getAttribute("Package", SoftLayer_Product_Package.class, true, objectMask);
	}

	public SoftLayer_Product_Item_Price getItemPrice()
	    throws SoftLayerObjectReadException {
		// The reply is decoded as a single SoftLayer_Product_Item_Price, not an array.
		return super.getAttribute("ItemPrice", SoftLayer_Product_Item_Price.class, true);
	}

	public SoftLayer_Product_Item_Price getItemPrice(Set<String> objectMask)
	    throws SoftLayerObjectReadException {
		return super.getAttribute("ItemPrice", SoftLayer_Product_Item_Price.class, true, objectMask);
	}

	public SoftLayer_Brand getBrand()
	    throws SoftLayerObjectReadException {
		// The brand is a single record, so only a mask can be added.
		return super.getAttribute("Brand", SoftLayer_Brand.class, true);
	}

	public SoftLayer_Brand getBrand(Set<String> objectMask)
	    throws SoftLayerObjectReadException {
		return super.getAttribute("Brand", SoftLayer_Brand.class, true, objectMask);
	}

	public SoftLayer_Product_Package_Server getObject()
	    throws SoftLayerObjectReadException {
		// The attribute named "Object" is decoded as SoftLayer_Product_Package_Server, the same
		// type that getAllObjects returns in an array.
		return super.getAttribute("Object", SoftLayer_Product_Package_Server.class, true);
	}

	public SoftLayer_Product_Package_Server getObject(Set<String> objectMask)
	    throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_Product_Package_Server.class, true, objectMask);
	}

	public SoftLayer_Product_Item getItem()
	    throws SoftLayerObjectReadException {
		// The item is read as a single SoftLayer_Product_Item.
		return super.getAttribute("Item", SoftLayer_Product_Item.class, true);
	}

	public SoftLayer_Product_Item getItem(Set<String> objectMask)
	    throws SoftLayerObjectReadException {
		return super.getAttribute("Item", SoftLayer_Product_Item.class, true, objectMask);
	}

	public SoftLayer_Product_Package_Server[] getAllObjects()
	    throws SoftLayerObjectReadException {
		// The flag is false here, while getObject passes true.
		return super.getAttribute("AllObjects", SoftLayer_Product_Package_Server[].class, false);
	}

	public SoftLayer_Product_Package_Server[] getAllObjects(Set<String> objectMask, Integer offset, Integer limit)
	    throws SoftLayerObjectReadException {
		// This is the only paged read in the class, and it keeps the false flag.
		return super.getAttribute("AllObjects", SoftLayer_Product_Package_Server[].class, false, objectMask, offset, limit);
	}


}
