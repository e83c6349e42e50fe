/*
 * Reads one product item price and the records linked to it through the calls inherited from
 * BaseService. Each getter comes in two forms: a plain one, and one that also passes an object
 * mask, plus offset and limit for most list results. Each attribute read passes getAttribute the
 * getter's name without its get prefix, the class to decode the reply into, and true as the flag.
 * Only the two getUsageRatePrices forms go through execute, with false. The class declares no
 * fields, so all shared state lives in the base class.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Location;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Bundles;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price_Account_Restriction;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price_Attribute;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price_Premium;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package_Inventory;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package_Item_Prices;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class ProductItemPriceService extends BaseService{

	
	/**
	 * Construct a new ProductItemPriceService instance.
	 * @param slconn
	 */
	public ProductItemPriceService(SoftLayerConnection slconn){
		// Only the connection is passed on, so no id or global identifier is supplied on this
		// path.
		super(slconn);
	}

	/**
	 * Construct a new ProductItemPriceService instance using the provided id and global identifier.
	 * @param slconn
	 * @param id
	 * @param globalId
	 */
	public ProductItemPriceService(SoftLayerConnection slconn, Integer id, String globalId){
		// The id and global identifier go to the base constructor unchanged, alongside the
		// connection.
		super(slconn, id, globalId);
	}
	
	
	public SoftLayer_Product_Item_Bundles[] getBundleReferences()
	    throws SoftLayerObjectReadException {
		// The attribute name is a plain string built from the getter name minus get, so a
		// misspelling here changes what is requested rather than failing to compile.
		return super.getAttribute("BundleReferences", SoftLayer_Product_Item_Bundles[].class, true);
	}

	public SoftLayer_Product_Item_Bundles[] getBundleReferences(Set<String> objectMask, Integer offset, Integer limit)
	    throws SoftLayerObjectReadException {
		// The mask and paging values are appended after the flag in the order mask, offset, limit,
		// which matches every other paged list read in this class.
		return super.getAttribute("BundleReferences", SoftLayer_Product_Item_Bundles[].class, true, objectMask, offset, limit);
	}

	public SoftLayer_Product_Package[] getPackages()
	    throws SoftLayerObjectReadException {
		return super.getAttribute("Packages", SoftLayer_Product_Package[].class, true);
	}

	public SoftLayer_Product_Package[] getPackages(Set<String> objectMask, Integer offset, Integer limit)
	    throws SoftLayerObjectReadException {
		return super.getAttribute("Packages", SoftLayer_Product_Package[].class, true, objectMask, offset, limit);
	}

	public String getCapacityRestrictionMaximum()
	    throws SoftLayerObjectReadException {
		// The maximum comes back as a String, not a number, so callers must parse it before
		// comparing it with a quantity.
		return super.getAttribute("CapacityRestrictionMaximum", String.class, true);
	}

	public String getCapacityRestrictionMaximum(Set<String> objectMask)
	    throws SoftLayerObjectReadException {
		return super.getAttribute("CapacityRestrictionMaximum", String.class, true, objectMask);
	}

	public SoftLayer_Product_Package_Inventory[] getInventory()
	    throws SoftLayerObjectReadException {
		// This list read has no paging values in either form.
		return super.getAttribute("Inventory", SoftLayer_Product_Package_Inventory[].class, true);
	}

	public SoftLayer_Product_Package_Inventory[] getInventory(Set<String> objectMask)
	    throws SoftLayerObjectReadException {
		// Unlike the other list reads in this class, the masked form takes no offset or limit.
		return super.getAttribute("Inventory", SoftLayer_Product_Package_Inventory[].class, true, objectMask);
	}

	public Boolean getBigDataOsJournalDiskFlag()
	    throws SoftLayerObjectReadException {
		// The flag is returned as the boxed Boolean type rather than a primitive.
		return super.getAttribute("BigDataOsJournalDiskFlag", Boolean.class, true);
	}

	public Boolean getBigDataOsJournalDiskFlag(Set<String> objectMask)
	    throws SoftLayerObjectReadException {
		return super.getAttribute("BigDataOsJournalDiskFlag", Boolean.class, true, objectMask);
	}

	public SoftLayer_Product_Item getItem()
	    throws SoftLayerObjectReadException {
		return super.getAttribute("Item", SoftLayer_Product_Item.class, true);
	}

	public SoftLayer_Product_Item getItem(Set<String> objectMask)
	    throws SoftLayerObjectReadException {
		return super.getAttribute("Item", SoftLayer_Product_Item.class, true, objectMask);
	}

	public SoftLayer_Product_Item_Price_Attribute[] getAttributes()
	    throws SoftLayerObjectReadException {
		// The getter is named getAttributes but requests the single attribute string "Attributes"
		// through getAttribute; the two names only look alike.
		return super.getAttribute("Attributes", SoftLayer_Product_Item_Price_Attribute[].class, true);
	}

	public SoftLayer_Product_Item_Price_Attribute[] getAttributes(Set<String> objectMask, Integer offset, Integer limit)
	    throws SoftLayerObjectReadException {
		// The paged form follows the same mask, offset, limit order as the other list reads.
		return super.getAttribute("Attributes", SoftLayer_Product_Item_Price_Attribute[].class, true, objectMask, offset, limit);
	}

	public String getCapacityRestrictionMinimum()
	    throws SoftLayerObjectReadException {
		// Like the maximum, the minimum arrives as a String, so the pair must be parsed before any
		// range check.
		return super.getAttribute("CapacityRestrictionMinimum", String.class, true);
	}

	public String getCapacityRestrictionMinimum(Set<String> objectMask)
	    throws SoftLayerObjectReadException {
		return super.getAttribute("CapacityRestrictionMinimum", String.class, true, objectMask);
	}

	public SoftLayer_Product_Item_Category[] getCategories()
	    throws SoftLayerObjectReadException {
		// The categories come back as an array of SoftLayer_Product_Item_Category.
		return super.getAttribute("Categories", SoftLayer_Product_Item_Category[].class, true);
	}

	public SoftLayer_Product_Item_Category[] getCategories(Set<String> objectMask, Integer offset, Integer limit)
	    throws SoftLayerObjectReadException {
		return super.getAttribute("Categories", SoftLayer_Product_Item_Category[].class, true, objectMask, offset, limit);
	}

	public SoftLayer_Product_Item_Price_Premium[] getOrderPremiums()
	    throws SoftLayerObjectReadException {
		// Order premiums are read as SoftLayer_Product_Item_Price_Premium records.
		return super.getAttribute("OrderPremiums", SoftLayer_Product_Item_Price_Premium[].class, true);
	}

	public SoftLayer_Product_Item_Price_Premium[] getOrderPremiums(Set<String> objectMask, Integer offset, Integer limit)
	    throws SoftLayerObjectReadException {
		return super.getAttribute("OrderPremiums", SoftLayer_Product_Item_Price_Premium[].class, true, objectMask, offset, limit);
	}

	/**
	 * Unlike the other reads in this class, this one passes false as the third argument. location
	 * and items are datatype objects, so a non-null one needs the complex form of the call, which
	 * throws UnsupportedOperationException.
	 */
	public SoftLayer_Product_Item_Price[] getUsageRatePrices(SoftLayer_Location location, SoftLayer_Product_Item[] items)
	    throws SoftLayerObjectReadException {
		return super.execute("getUsageRatePrices", SoftLayer_Product_Item_Price[].class, false, location, items);
	}

	public SoftLayer_Product_Item_Price[] getUsageRatePrices(SoftLayer_Location location, SoftLayer_Product_Item[] items, Set<String> objectMask, Integer offset, Integer limit)
	    throws SoftLayerObjectReadException {
		// Here the mask and paging values come first, and location and items are packed into one
		// Object array at the end so they stay apart from the paging arguments.
		return super.execute("getUsageRatePrices", SoftLayer_Product_Item_Price[].class, false, objectMask, offset, limit, new Object[] {location, items});
	}

	public SoftLayer_Product_Item_Price getObject()
	    throws SoftLayerObjectReadException {
		// Requesting the attribute named "Object" decodes the reply as
		// SoftLayer_Product_Item_Price, the same type that getUsageRatePrices returns in an array.
		return super.getAttribute("Object", SoftLayer_Product_Item_Price.class, true);
	}

	public SoftLayer_Product_Item_Price getObject(Set<String> objectMask)
	    throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_Product_Item_Price.class, true, objectMask);
	}

	public String getCapacityRestrictionType()
	    throws SoftLayerObjectReadException {
		// The restriction type is a String, read the same way as the minimum and maximum strings.
		return super.getAttribute("CapacityRestrictionType", String.class, true);
	}

	public String getCapacityRestrictionType(Set<String> objectMask)
	    throws SoftLayerObjectReadException {
		return super.getAttribute("CapacityRestrictionType", String.class, true, objectMask);
	}

	public SoftLayer_Product_Package_Item_Prices[] getPackageReferences()
	    throws SoftLayerObjectReadException {
		return super.getAttribute("PackageReferences", SoftLayer_Product_Package_Item_Prices[].class, true);
	}

	public SoftLayer_Product_Package_Item_Prices[] getPackageReferences(Set<String> objectMask, Integer offset, Integer limit)
	    throws SoftLayerObjectReadException {
		// The package references are decoded as SoftLayer_Product_Package_Item_Prices records, not
		// as the SoftLayer_Product_Package records returned by getPackages.
		return super.getAttribute("PackageReferences", SoftLayer_Product_Package_Item_Prices[].class, true, objectMask, offset, limit);
	}

	public String getRequiredCoreCount()
	    throws SoftLayerObjectReadException {
		// The required core count is returned as a String, not as an Integer.
		return super.getAttribute("RequiredCoreCount", String.class, true);
	}

	public String getRequiredCoreCount(Set<String> objectMask)
	    throws SoftLayerObjectReadException {
		return super.getAttribute("RequiredCoreCount", String.class, true, objectMask);
	}

	public SoftLayer_Product_Item_Price_Account_Restriction[] getAccountRestrictions()
	    throws SoftLayerObjectReadException {
		return super.getAttribute("AccountRestrictions", SoftLayer_Product_Item_Price_Account_Restriction[].class, true);
	}

	public SoftLayer_Product_Item_Price_Account_Restriction[] getAccountRestrictions(Set<String> objectMask, Integer offset, Integer limit)
	    throws SoftLayerObjectReadException {
		// The paged form uses the same argument order as the other list reads: mask, offset,
		// limit.
		return super.getAttribute("AccountRestrictions", SoftLayer_Product_Item_Price_Account_Restriction[].class, true, objectMask, offset, limit);
	}


}
