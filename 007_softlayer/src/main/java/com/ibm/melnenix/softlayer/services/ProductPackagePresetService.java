/*
 * Reads one package preset and the records tied to it: prices, package, categories, order
 * configuration and lowest preset server price. Each read goes through the inherited getAttribute
 * with true as the flag. The attribute name is the getter name without get. Every getter has a
 * masked form, and the price and category lists also take offset and limit.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package_Order_Configuration;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package_Preset;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class ProductPackagePresetService extends BaseService{

	
	/**
	 * Construct a new ProductPackagePresetService instance.
	 * @param slconn
	 */
	public ProductPackagePresetService(SoftLayerConnection slconn){
		super(slconn);
	}

	/**
	 * Construct a new ProductPackagePresetService instance using the provided id and global identifier.
	 * @param slconn
	 * @param id
	 * @param globalId
	 */
	public ProductPackagePresetService(SoftLayerConnection slconn, Integer id, String globalId){
		// The id and global identifier go to the base constructor unchanged.
		super(slconn, id, globalId);
	}
	
	
	public SoftLayer_Product_Item_Price[] getPrices()
	    throws SoftLayerObjectReadException {
		// The preset's prices are read as an array of SoftLayer_Product_Item_Price.
		return super.getAttribute("Prices", SoftLayer_Product_Item_Price[].class, true);
	}

	public SoftLayer_Product_Item_Price[] getPrices(Set<String> objectMask, Integer offset, Integer limit)
	    throws SoftLayerObjectReadException {
		// The paged form appends mask, offset and limit in that order.
		return super.getAttribute("Prices", SoftLayer_Product_Item_Price[].class, true, objectMask, offset, limit);
	}

	public SoftLayer_Product_Package getPackage()
	    throws SoftLayerObjectReadException {
		return super.getAttribute("Package", SoftLayer_Product_Package.class, true);
	}

	public SoftLayer_Product_Package getPackage(Set<String> objectMask)
	    throws SoftLayerObjectReadException {
		// The single package takes only a mask, with no paging values.
		return super.getAttribute("Package", SoftLayer_Product_Package.class, true, objectMask);
	}

	public SoftLayer_Product_Item_Category[] getCategories()
	    throws SoftLayerObjectReadException {
		return super.getAttribute("Categories", SoftLayer_Product_Item_Category[].class, true);
	}

	public SoftLayer_Product_Item_Category[] getCategories(Set<String> objectMask, Integer offset, Integer limit)
	    throws SoftLayerObjectReadException {
		// The categories are paged the same way as the prices.
		return super.getAttribute("Categories", SoftLayer_Product_Item_Category[].class, true, objectMask, offset, limit);
	}

	public SoftLayer_Product_Package_Preset getObject()
	    throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_Product_Package_Preset.class, true);
	}

	public SoftLayer_Product_Package_Preset getObject(Set<String> objectMask)
	    throws SoftLayerObjectReadException {
		// The attribute named "Object" is decoded as SoftLayer_Product_Package_Preset.
		return super.getAttribute("Object", SoftLayer_Product_Package_Preset.class, true, objectMask);
	}

	public SoftLayer_Product_Package_Order_Configuration[] getPackageConfiguration()
	    throws SoftLayerObjectReadException {
		// The configuration is a list, yet neither of its forms takes paging values.
		return super.getAttribute("PackageConfiguration", SoftLayer_Product_Package_Order_Configuration[].class, true);
	}

	public SoftLayer_Product_Package_Order_Configuration[] getPackageConfiguration(Set<String> objectMask)
	    throws SoftLayerObjectReadException {
		return super.getAttribute("PackageConfiguration", SoftLayer_Product_Package_Order_Configuration[].class, true, objectMask);
	}

	public SoftLayer_Product_Item_Price getLowestPresetServerPrice()
	    throws SoftLayerObjectReadException {
		// This returns a single price record, not an array, so the masked form takes only the
		// mask.
		return super.getAttribute("LowestPresetServerPrice", SoftLayer_Product_Item_Price.class, true);
	}

	public SoftLayer_Product_Item_Price getLowestPresetServerPrice(Set<String> objectMask)
	    throws SoftLayerObjectReadException {
		return super.getAttribute("LowestPresetServerPrice", SoftLayer_Product_Item_Price.class, true, objectMask);
	}


}
