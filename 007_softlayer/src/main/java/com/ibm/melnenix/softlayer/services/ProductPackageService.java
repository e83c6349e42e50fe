package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Location;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Region;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Attribute_Type;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price_Premium;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Resource_Conflict;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package_Attribute;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package_Item_Prices;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package_Locations;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package_Order_Configuration;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package_Order_Step;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package_Preset;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package_Product_Category_Xref;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package_Type;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Template;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Description;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest_Block_Device_Template_Group;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

/**
 * Read-only wrapper over one product package. Each getter passes an attribute name, the expected
 * result class and a flag to the BaseService getAttribute helper, and returns what it yields. The
 * attribute name is the getter name without its "get" prefix: getCdnItems reads "CdnItems".
 * getItemPricesFromSoftwareDescriptions, which takes arguments, calls execute with the full
 * method name and those arguments instead.
 */
public class ProductPackageService extends BaseService{

	/**
	 * Builds the service with only a connection, with no id or global identifier. This suits the
	 * calls that pass false, such as getAllObjects.
	 */
	public ProductPackageService(SoftLayerConnection con) {
		super(con);
	}

	/**
	 * Builds the service bound to one package, through its id and global identifier. The calls
	 * that pass true run against this package.
	 */
	public ProductPackageService(SoftLayerConnection con, Integer id,
			String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	/**
	 * Retrieve A list of products that are supported by the supplied image template
	 *
	 * @return SoftLayer_Product_Item[]
	 */
	public SoftLayer_Product_Item[] getItemsFromImageTemplate(
		SoftLayer_Virtual_Guest_Block_Device_Template_Group imageTemplate
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 // The final true puts this in the per-package group of calls. Catalogue-wide calls such
		 // as AllObjects pass false. A new getter should copy the flag of the call it resembles.
		 // imageTemplate is a datatype object, so a non-null one needs the complex form of the
		 // call, which throws UnsupportedOperationException.
		 return super.<SoftLayer_Product_Item[]>execute("getItemsFromImageTemplate", SoftLayer_Product_Item[].class,  true, imageTemplate);
	}
	
	/**
	 * Retrieve A list of products that are supported by the supplied image template
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @return SoftLayer_Product_Item[]
	 */
	public SoftLayer_Product_Item[] getItemsFromImageTemplate(
		SoftLayer_Virtual_Guest_Block_Device_Template_Group imageTemplate,
		java.util.Set<String> mask
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 // Same method, flag and template as the overload above. The mask is forwarded as the
		 // fourth argument.
		 return super.<SoftLayer_Product_Item[]>execute("getItemsFromImageTemplate", SoftLayer_Product_Item[].class, true, mask, imageTemplate);
	}
	
	/**
	 * 
	 *
	 * @return String
	 */
	public String getTopLevelItemCategoryCode( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<String>getAttribute("TopLevelItemCategoryCode", String.class,  true);
	}
	
	/**
	 * 
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @return String
	 */
	public String getTopLevelItemCategoryCode( 
		java.util.Set<String> mask
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 // Scalar results take only a mask, with no start or end. Paging applies to array results,
		 // and to the few scalar getters below that take it anyway.
		 return super.<String>getAttribute("TopLevelItemCategoryCode", String.class, true, mask);
	}
	
	/**
	 * 
	 *
	 * @return SoftLayer_Product_Item[]
	 */
	public SoftLayer_Product_Item[] getCdnItems( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Item[]>getAttribute("CdnItems", SoftLayer_Product_Item[].class,  true);
	}
	
	/**
	 * 
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @param start First result to be returned
	 * @param end Last result to be returned. If only wanting one, make start and end equivalent.
	 * @return SoftLayer_Product_Item[]
	 */
	public SoftLayer_Product_Item[] getCdnItems( 
		java.util.Set<String> mask,
		Integer start,
		Integer end
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 // Argument order is flag, mask, start, end. For a single result, start and end are equal:
		 // start 3 and end 3 returns only the fourth entry, if the range counts from zero.
		 return super.<SoftLayer_Product_Item[]>getAttribute("CdnItems", SoftLayer_Product_Item[].class, true, mask, start, end);
	}
	
	/**
	 * 
	 *
	 * @return SoftLayer_Product_Item[]
	 */
	public SoftLayer_Product_Item[] getItems( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Item[]>getAttribute("Items", SoftLayer_Product_Item[].class,  true);
	}
	
	/**
	 * 
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @param start First result to be returned
	 * @param end Last result to be returned. If only wanting one, make start and end equivalent.
	 * @return SoftLayer_Product_Item[]
	 */
	public SoftLayer_Product_Item[] getItems( 
		java.util.Set<String> mask,
		Integer start,
		Integer end
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 // The overloads of one getter must agree on the attribute name and flag. Otherwise the
		 // paged call would read a different property than the plain one.
		 return super.<SoftLayer_Product_Item[]>getAttribute("Items", SoftLayer_Product_Item[].class, true, mask, start, end);
	}
	
	/**
	 * 
	 *
	 * @return SoftLayer_Product_Package_Locations[]
	 */
	public SoftLayer_Product_Package_Locations[] getAvailableLocations( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 // The result class is an array type, so the helper must return an array of
		 // SoftLayer_Product_Package_Locations, or fail with SoftLayerObjectReadException.
		 return super.<SoftLayer_Product_Package_Locations[]>getAttribute("AvailableLocations", SoftLayer_Product_Package_Locations[].class, true);
	}
	
	/**
	 * 
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @param start First result to be returned
	 * @param end Last result to be returned. If only wanting one, make start and end equivalent.
	 * @return SoftLayer_Product_Package_Locations[]
	 */
	public SoftLayer_Product_Package_Locations[] getAvailableLocations( 
		java.util.Set<String> mask,
		Integer start,
		Integer end
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Package_Locations[]>getAttribute("AvailableLocations", SoftLayer_Product_Package_Locations[].class, true, mask, start, end);
	}
	
	/**
	 * 
	 *
	 * @return SoftLayer_Product_Item_Category[]
	 */
	public SoftLayer_Product_Item_Category[] getCategories( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Item_Category[]>getAttribute("Categories", SoftLayer_Product_Item_Category[].class,  true);
	}
	
	/**
	 * 
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @param start First result to be returned
	 * @param end Last result to be returned. If only wanting one, make start and end equivalent.
	 * @return SoftLayer_Product_Item_Category[]
	 */
	public SoftLayer_Product_Item_Category[] getCategories( 
		java.util.Set<String> mask,
		Integer start,
		Integer end
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Item_Category[]>getAttribute("Categories", SoftLayer_Product_Item_Category[].class, true, mask, start, end);
	}
	
	/**
	 * This flag indicates that this packages is for HOURLY non-transactional deployment, or MONTHLY deployment only.
	 *
	 * @return String
	 */
	public String getDeploymentType( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 // The returned String stays as the helper gives it. No check here limits it to HOURLY or
		 // MONTHLY.
		 return super.<String>getAttribute("DeploymentType", String.class,  true);
	}
	
	/**
	 * This flag indicates that this packages is for HOURLY non-transactional deployment, or MONTHLY deployment only.
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @return String
	 */
	public String getDeploymentType( 
		java.util.Set<String> mask
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<String>getAttribute("DeploymentType", String.class, true, mask);
	}
	
	/**
	 * 
	 *
	 * @return SoftLayer_Product_Package[]
	 */
	public SoftLayer_Product_Package[] getDeployments( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Package[]>getAttribute("Deployments", SoftLayer_Product_Package[].class,  true);
	}
	
	/**
	 * 
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @param start First result to be returned
	 * @param end Last result to be returned. If only wanting one, make start and end equivalent.
	 * @return SoftLayer_Product_Package[]
	 */
	public SoftLayer_Product_Package[] getDeployments( 
		java.util.Set<String> mask,
		Integer start,
		Integer end
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Package[]>getAttribute("Deployments", SoftLayer_Product_Package[].class, true, mask, start, end);
	}
	
	/**
	 * 
	 *
	 * @return Boolean
	 */
	public Boolean getQuantaStorPackageFlag( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 // The result is a Boolean object, not a primitive. Callers that unbox it must allow for
		 // null.
		 return super.<Boolean>getAttribute("QuantaStorPackageFlag", Boolean.class,  true);
	}
	
	/**
	 * 
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @return Boolean
	 */
	public Boolean getQuantaStorPackageFlag( 
		java.util.Set<String> mask
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<Boolean>getAttribute("QuantaStorPackageFlag", Boolean.class, true, mask);
	}
	
	/**
	 * 
	 *
	 * @return SoftLayer_Product_Item[]
	 */
	public SoftLayer_Product_Item[] getActiveServerItems( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Item[]>getAttribute("ActiveServerItems", SoftLayer_Product_Item[].class,  true);
	}
	
	/**
	 * 
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @param start First result to be returned
	 * @param end Last result to be returned. If only wanting one, make start and end equivalent.
	 * @return SoftLayer_Product_Item[]
	 */
	public SoftLayer_Product_Item[] getActiveServerItems( 
		java.util.Set<String> mask,
		Integer start,
		Integer end
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Item[]>getAttribute("ActiveServerItems", SoftLayer_Product_Item[].class, true, mask, start, end);
	}
	
	/**
	 * 
	 *
	 * @return Boolean
	 */
	public Boolean getHourlyBillingAvailableFlag( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 // The result is a Boolean object, so it may be null. Test it with Boolean.TRUE.equals
		 // rather than unboxing it.
		 return super.<Boolean>getAttribute("HourlyBillingAvailableFlag", Boolean.class,  true);
	}
	
	/**
	 * 
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @return Boolean
	 */
	public Boolean getHourlyBillingAvailableFlag( 
		java.util.Set<String> mask
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<Boolean>getAttribute("HourlyBillingAvailableFlag", Boolean.class, true, mask);
	}
	
	/**
	 * 
	 *
	 * @return SoftLayer_Product_Item_Resource_Conflict[]
	 */
	public SoftLayer_Product_Item_Resource_Conflict[] getItemLocationConflicts( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Item_Resource_Conflict[]>getAttribute("ItemLocationConflicts", SoftLayer_Product_Item_Resource_Conflict[].class,  true);
	}
	
	/**
	 * 
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @param start First result to be returned
	 * @param end Last result to be returned. If only wanting one, make start and end equivalent.
	 * @return SoftLayer_Product_Item_Resource_Conflict[]
	 */
	public SoftLayer_Product_Item_Resource_Conflict[] getItemLocationConflicts( 
		java.util.Set<String> mask,
		Integer start,
		Integer end
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Item_Resource_Conflict[]>getAttribute("ItemLocationConflicts", SoftLayer_Product_Item_Resource_Conflict[].class, true, mask, start, end);
	}
	
	/**
	 * Retrieve a list of products that are used for cloud storage.
	 *
	 * @param provider the cloud storage provider
	 * @return SoftLayer_Product_Item[]
	 */
	public SoftLayer_Product_Item[] getCloudStorageItems( 
		Integer provider
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Item[]>execute("getCloudStorageItems", SoftLayer_Product_Item[].class,  true, provider);
	}
	
	/**
	 * Retrieve a list of products that are used for cloud storage.
	 * @param provider the cloud storage provider
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @param start First result to be returned
	 * @param end Last result to be returned. If only wanting one, make start and end equivalent.
	 * @return SoftLayer_Product_Item[]
	 */
	public SoftLayer_Product_Item[] getCloudStorageItems( 
		Integer provider,
		java.util.Set<String> mask,
		Integer start,
		Integer end
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 // Uses the same attribute name and flag as the one-argument overload above, with mask,
		 // start and end added.
		 return super.<SoftLayer_Product_Item[]>execute("getCloudStorageItems", SoftLayer_Product_Item[].class, true, mask, start, end, new Object[] {provider});
	}
	
	/**
	 * 
	 *
	 * @return SoftLayer_Product_Item[]
	 */
	public SoftLayer_Product_Item[] getActiveItems( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Item[]>getAttribute("ActiveItems", SoftLayer_Product_Item[].class,  true);
	}
	
	/**
	 * 
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @param start First result to be returned
	 * @param end Last result to be returned. If only wanting one, make start and end equivalent.
	 * @return SoftLayer_Product_Item[]
	 */
	public SoftLayer_Product_Item[] getActiveItems( 
		java.util.Set<String> mask,
		Integer start,
		Integer end
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Item[]>getAttribute("ActiveItems", SoftLayer_Product_Item[].class, true, mask, start, end);
	}
	
	/**
	 * Some images (such as Windows 2003) cannot handle partitions being created at boot time by the system.  In this case, we must deliver the setup presets to disable the disk partition setup functionality.  This usually applies to OS operating systems that have specific requirements regarding the drive and it's partitions.
	 *
	 * @return Boolean
	 */
	public Boolean getDisallowCustomDiskPartitions( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<Boolean>getAttribute("DisallowCustomDiskPartitions", Boolean.class,  true);
	}
	
	/**
	 * Some images (such as Windows 2003) cannot handle partitions being created at boot time by the system.  In this case, we must deliver the setup presets to disable the disk partition setup functionality.  This usually applies to OS operating systems that have specific requirements regarding the drive and it's partitions.
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @param start First result to be returned
	 * @param end Last result to be returned. If only wanting one, make start and end equivalent.
	 * @return Boolean
	 */
	public Boolean getDisallowCustomDiskPartitions( 
		java.util.Set<String> mask,
		Integer start,
		Integer end
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 // A scalar Boolean read that still accepts start and end. They are passed through to the
		 // helper unchanged.
		 return super.<Boolean>getAttribute("DisallowCustomDiskPartitions", Boolean.class, true, mask, start, end);
	}
	
	/**
	 * 
	 *
	 * @return Boolean
	 */
	public Boolean getAccountRestrictedPricesFlag( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<Boolean>getAttribute("AccountRestrictedPricesFlag", Boolean.class,  true);
	}
	
	/**
	 * 
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @return Boolean
	 */
	public Boolean getAccountRestrictedPricesFlag( 
		java.util.Set<String> mask
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<Boolean>getAttribute("AccountRestrictedPricesFlag", Boolean.class, true, mask);
	}
	
	/**
	 * 
	 *
	 * @return SoftLayer_Location[]
	 */
	public SoftLayer_Location[] getLocations( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Location[]>getAttribute("Locations", SoftLayer_Location[].class,  true);
	}
	
	/**
	 * 
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @param start First result to be returned
	 * @param end Last result to be returned. If only wanting one, make start and end equivalent.
	 * @return SoftLayer_Location[]
	 */
	public SoftLayer_Location[] getLocations( 
		java.util.Set<String> mask,
		Integer start,
		Integer end
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Location[]>getAttribute("Locations", SoftLayer_Location[].class, true, mask, start, end);
	}
	
	/**
	 * getAllObjects retrieves the list of all product packages in SoftLayer's system.
	 *
	 * @return SoftLayer_Product_Package[]
	 */
	public SoftLayer_Product_Package[] getAllObjects( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 // The flag is false, unlike the per-package getters. This call covers every package, not
		 // the bound one, so it also works on an instance built from the connection-only
		 // constructor.
		 return super.<SoftLayer_Product_Package[]>getAttribute("AllObjects", SoftLayer_Product_Package[].class, false);
	}
	
	/**
	 * getAllObjects retrieves the list of all product packages in SoftLayer's system.
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @param start First result to be returned
	 * @param end Last result to be returned. If only wanting one, make start and end equivalent.
	 * @return SoftLayer_Product_Package[]
	 */
	public SoftLayer_Product_Package[] getAllObjects( 
		java.util.Set<String> mask,
		Integer start,
		Integer end
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 // Keeps the false flag of the plain overload. Setting it to true would change which group
		 // of calls this read belongs to.
		 return super.<SoftLayer_Product_Package[]>getAttribute("AllObjects", SoftLayer_Product_Package[].class, false, mask, start, end);
	}
	
	/**
	 * 
	 *
	 * @return SoftLayer_Product_Item_Category[]
	 */
	public SoftLayer_Product_Item_Category[] getStandardCategories( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Item_Category[]>getAttribute("StandardCategories", SoftLayer_Product_Item_Category[].class,  true);
	}
	
	/**
	 * 
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @param start First result to be returned
	 * @param end Last result to be returned. If only wanting one, make start and end equivalent.
	 * @return SoftLayer_Product_Item_Category[]
	 */
	public SoftLayer_Product_Item_Category[] getStandardCategories( 
		java.util.Set<String> mask,
		Integer start,
		Integer end
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Item_Category[]>getAttribute("StandardCategories", SoftLayer_Product_Item_Category[].class, true, mask, start, end);
	}
	
	/**
	 * Return an array of the active usage prices contained within a package.
	 *
	 * @return SoftLayer_Product_Item_Price[]
	 */
	public SoftLayer_Product_Item_Price[] getActiveUsagePrices( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Item_Price[]>getAttribute("ActiveUsagePrices", SoftLayer_Product_Item_Price[].class,  true);
	}
	
	/**
	 * Return an array of the active usage prices contained within a package.
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @param start First result to be returned
	 * @param end Last result to be returned. If only wanting one, make start and end equivalent.
	 * @return SoftLayer_Product_Item_Price[]
	 */
	public SoftLayer_Product_Item_Price[] getActiveUsagePrices( 
		java.util.Set<String> mask,
		Integer start,
		Integer end
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Item_Price[]>getAttribute("ActiveUsagePrices", SoftLayer_Product_Item_Price[].class, true, mask, start, end);
	}
	
	/**
	 * 
	 *
	 * @return SoftLayer_Product_Package_Type
	 */
	public SoftLayer_Product_Package_Type getType( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 // Returns a single SoftLayer_Product_Package_Type, not an array, so the result class is
		 // the plain type.
		 return super.<SoftLayer_Product_Package_Type>getAttribute("Type", SoftLayer_Product_Package_Type.class,  true);
	}
	
	/**
	 * 
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @return SoftLayer_Product_Package_Type
	 */
	public SoftLayer_Product_Package_Type getType( 
		java.util.Set<String> mask
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Package_Type>getAttribute("Type", SoftLayer_Product_Package_Type.class, true, mask);
	}
	
	/**
	 * 
	 *
	 * @return SoftLayer_Product_Item_Price[]
	 */
	public SoftLayer_Product_Item_Price[] getItemPrices( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Item_Price[]>getAttribute("ItemPrices", SoftLayer_Product_Item_Price[].class,  true);
	}
	
	/**
	 * 
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @param start First result to be returned
	 * @param end Last result to be returned. If only wanting one, make start and end equivalent.
	 * @return SoftLayer_Product_Item_Price[]
	 */
	public SoftLayer_Product_Item_Price[] getItemPrices( 
		java.util.Set<String> mask,
		Integer start,
		Integer end
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Item_Price[]>getAttribute("ItemPrices", SoftLayer_Product_Item_Price[].class, true, mask, start, end);
	}
	
	/**
	 * 
	 *
	 * @return SoftLayer_Product_Item_Price_Premium[]
	 */
	public SoftLayer_Product_Item_Price_Premium[] getOrderPremiums( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Item_Price_Premium[]>getAttribute("OrderPremiums", SoftLayer_Product_Item_Price_Premium[].class,  true);
	}
	
	/**
	 * 
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @param start First result to be returned
	 * @param end Last result to be returned. If only wanting one, make start and end equivalent.
	 * @return SoftLayer_Product_Item_Price_Premium[]
	 */
	public SoftLayer_Product_Item_Price_Premium[] getOrderPremiums( 
		java.util.Set<String> mask,
		Integer start,
		Integer end
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Item_Price_Premium[]>getAttribute("OrderPremiums", SoftLayer_Product_Item_Price_Premium[].class, true, mask, start, end);
	}
	
	/**
	 * 
	 *
	 * @return SoftLayer_Product_Package
	 */
	public SoftLayer_Product_Package getObject( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 // Reads the bound package itself. Use the mask overload below to limit which of its
		 // properties come back.
		 return super.<SoftLayer_Product_Package>getAttribute("Object", SoftLayer_Product_Package.class,  true);
	}
	
	/**
	 * 
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @return SoftLayer_Product_Package
	 */
	public SoftLayer_Product_Package getObject( 
		java.util.Set<String> mask
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Package>getAttribute("Object", SoftLayer_Product_Package.class, true, mask);
	}
	
	/**
	 * Multiple flex metal packages can be ordered, as long as they have different deployment node types.
	 *
	 * @return String
	 */
	public String getDeploymentNodeType( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<String>getAttribute("DeploymentNodeType", String.class,  true);
	}
	
	/**
	 * Multiple flex metal packages can be ordered, as long as they have different deployment node types.
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @return String
	 */
	public String getDeploymentNodeType( 
		java.util.Set<String> mask
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<String>getAttribute("DeploymentNodeType", String.class, true, mask);
	}
	
	/**
	 * 
	 *
	 * @return SoftLayer_Product_Item_Price[]
	 */
	public SoftLayer_Product_Item_Price[] getPrivateBigRamBundlePrices( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Item_Price[]>getAttribute("PrivateBigRamBundlePrices", SoftLayer_Product_Item_Price[].class,  true);
	}
	
	/**
	 * 
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @param start First result to be returned
	 * @param end Last result to be returned. If only wanting one, make start and end equivalent.
	 * @return SoftLayer_Product_Item_Price[]
	 */
	public SoftLayer_Product_Item_Price[] getPrivateBigRamBundlePrices( 
		java.util.Set<String> mask,
		Integer start,
		Integer end
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Item_Price[]>getAttribute("PrivateBigRamBundlePrices", SoftLayer_Product_Item_Price[].class, true, mask, start, end);
	}
	
	/**
	 * getActivePackagesByAttribute returns an array of SoftLayer_Product_Package objects that contain at least one active representation of the given attribute
	 *
	 * @param attributeKeyName the attribute key name of the specified attribute
	 * @return SoftLayer_Product_Package[]
	 */
	public SoftLayer_Product_Package[] getActivePackagesByAttribute( 
		String attributeKeyName
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 // The flag is false, as with the other catalogue-wide queries in this class.
		 return super.<SoftLayer_Product_Package[]>execute("getActivePackagesByAttribute", SoftLayer_Product_Package[].class, false, attributeKeyName);
	}
	
	/**
	 * getActivePackagesByAttribute returns an array of SoftLayer_Product_Package objects that contain at least one active representation of the given attribute
	 * @param attributeKeyName the attribute key name of the specified attribute
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @return SoftLayer_Product_Package[]
	 */
	public SoftLayer_Product_Package[] getActivePackagesByAttribute( 
		String attributeKeyName,
		java.util.Set<String> mask
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Package[]>execute("getActivePackagesByAttribute", SoftLayer_Product_Package[].class, false, mask, attributeKeyName);
	}
	
	/**
	 * 
	 *
	 * @return SoftLayer_Product_Item[]
	 */
	public SoftLayer_Product_Item[] getActiveSoftwareItems( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Item[]>getAttribute("ActiveSoftwareItems", SoftLayer_Product_Item[].class,  true);
	}
	
	/**
	 * 
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @param start First result to be returned
	 * @param end Last result to be returned. If only wanting one, make start and end equivalent.
	 * @return SoftLayer_Product_Item[]
	 */
	public SoftLayer_Product_Item[] getActiveSoftwareItems( 
		java.util.Set<String> mask,
		Integer start,
		Integer end
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Item[]>getAttribute("ActiveSoftwareItems", SoftLayer_Product_Item[].class, true, mask, start, end);
	}
	
	/**
	 * Enterprise cloud packages come in 3 flavors, and the package types represent the sub packages ordered with the master package: 8808 - VMWARE Enterprise Resources, 8805 - VMWARE Standard Resources, 8806 - VMWARE Premier Resources
	 *
	 * @return String
	 */
	public String getPrivateHostedCloudPackageType( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<String>getAttribute("PrivateHostedCloudPackageType", String.class,  true);
	}
	
	/**
	 * Enterprise cloud packages come in 3 flavors, and the package types represent the sub packages ordered with the master package: 8808 - VMWARE Enterprise Resources, 8805 - VMWARE Standard Resources, 8806 - VMWARE Premier Resources
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @return String
	 */
	public String getPrivateHostedCloudPackageType( 
		java.util.Set<String> mask
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<String>getAttribute("PrivateHostedCloudPackageType", String.class, true, mask);
	}
	
	/**
	 * 
	 *
	 * @return SoftLayer_Product_Package_Order_Configuration[]
	 */
	public SoftLayer_Product_Package_Order_Configuration[] getConfiguration( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Package_Order_Configuration[]>getAttribute("Configuration", SoftLayer_Product_Package_Order_Configuration[].class,  true);
	}
	
	/**
	 * 
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @return SoftLayer_Product_Package_Order_Configuration[]
	 */
	public SoftLayer_Product_Package_Order_Configuration[] getConfiguration( 
		java.util.Set<String> mask
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Package_Order_Configuration[]>getAttribute("Configuration", SoftLayer_Product_Package_Order_Configuration[].class, true, mask);
	}
	
	/**
	 * Softlayer Flex Metal servers come in many flavors, each which has a different deployment node type. For this reason, flex metal packages are added in distinct package groups.  As example, a flex metal 1014RC node will be deployable with only the packages found inside that package group.
	 *
	 * @return SoftLayer_Product_Package[]
	 */
	public SoftLayer_Product_Package[] getDeploymentPackages( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Package[]>getAttribute("DeploymentPackages", SoftLayer_Product_Package[].class,  true);
	}
	
	/**
	 * Softlayer Flex Metal servers come in many flavors, each which has a different deployment node type. For this reason, flex metal packages are added in distinct package groups.  As example, a flex metal 1014RC node will be deployable with only the packages found inside that package group.
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @param start First result to be returned
	 * @param end Last result to be returned. If only wanting one, make start and end equivalent.
	 * @return SoftLayer_Product_Package[]
	 */
	public SoftLayer_Product_Package[] getDeploymentPackages( 
		java.util.Set<String> mask,
		Integer start,
		Integer end
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Package[]>getAttribute("DeploymentPackages", SoftLayer_Product_Package[].class, true, mask, start, end);
	}
	
	/**
	 * 
	 *
	 * @return SoftLayer_Location_Region[]
	 */
	public SoftLayer_Location_Region[] getRegions( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Location_Region[]>getAttribute("Regions", SoftLayer_Location_Region[].class,  true);
	}
	
	/**
	 * 
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @param start First result to be returned
	 * @param end Last result to be returned. If only wanting one, make start and end equivalent.
	 * @return SoftLayer_Location_Region[]
	 */
	public SoftLayer_Location_Region[] getRegions( 
		java.util.Set<String> mask,
		Integer start,
		Integer end
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Location_Region[]>getAttribute("Regions", SoftLayer_Location_Region[].class, true, mask, start, end);
	}
	
	/**
	 * Returns True if this Gateway Pair uses SG5 Appliances, False otherwise.
	 *
	 * @return Boolean
	 */
	public Boolean getGatewayApplianceFlag( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<Boolean>getAttribute("GatewayApplianceFlag", Boolean.class,  true);
	}
	
	/**
	 * Returns True if this Gateway Pair uses SG5 Appliances, False otherwise.
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @return Boolean
	 */
	public Boolean getGatewayApplianceFlag( 
		java.util.Set<String> mask
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<Boolean>getAttribute("GatewayApplianceFlag", Boolean.class, true, mask);
	}
	
	/**
	 * References to parent SoftLayer_Product_Package_Attribute_Type information. Attributes for a product package are simple key/value pairs for dynamically adding properties and state to a product.
	 *
	 * @return SoftLayer_Product_Package_Attribute[]
	 */
	public SoftLayer_Product_Package_Attribute[] getAttributes( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Package_Attribute[]>getAttribute("Attributes", SoftLayer_Product_Package_Attribute[].class,  true);
	}
	
	/**
	 * References to parent SoftLayer_Product_Package_Attribute_Type information. Attributes for a product package are simple key/value pairs for dynamically adding properties and state to a product.
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @param start First result to be returned
	 * @param end Last result to be returned. If only wanting one, make start and end equivalent.
	 * @return SoftLayer_Product_Package_Attribute[]
	 */
	public SoftLayer_Product_Package_Attribute[] getAttributes( 
		java.util.Set<String> mask,
		Integer start,
		Integer end
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Package_Attribute[]>getAttribute("Attributes", SoftLayer_Product_Package_Attribute[].class, true, mask, start, end);
	}
	
	/**
	 * getActivePrivateHostedCloudPackages retrieves the list of all active private hosted cloud packages in SoftLayer's system.
	 *
	 * @return SoftLayer_Product_Package[]
	 */
	public SoftLayer_Product_Package[] getActivePrivateHostedCloudPackages( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 // A catalogue-wide call, so the flag is false.
		 return super.<SoftLayer_Product_Package[]>getAttribute("ActivePrivateHostedCloudPackages", SoftLayer_Product_Package[].class, false);
	}
	
	/**
	 * getActivePrivateHostedCloudPackages retrieves the list of all active private hosted cloud packages in SoftLayer's system.
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @param start First result to be returned
	 * @param end Last result to be returned. If only wanting one, make start and end equivalent.
	 * @return SoftLayer_Product_Package[]
	 */
	public SoftLayer_Product_Package[] getActivePrivateHostedCloudPackages( 
		java.util.Set<String> mask,
		Integer start,
		Integer end
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Package[]>getAttribute("ActivePrivateHostedCloudPackages", SoftLayer_Product_Package[].class, false, mask, start, end);
	}
	
	/**
	 * This service provides the list of attribute types for product items. This list of types is not persisted in this service and cannot be changed.
	 *
	 * @return SoftLayer_Product_Item_Attribute_Type[]
	 */
	public SoftLayer_Product_Item_Attribute_Type[] getItemAvailabilityTypes( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 // A catalogue-wide call, so the flag is false. The javadoc describes the list as fixed,
		 // so the result can be read once and reused.
		 return super.<SoftLayer_Product_Item_Attribute_Type[]>getAttribute("ItemAvailabilityTypes", SoftLayer_Product_Item_Attribute_Type[].class, false);
	}
	
	/**
	 * This service provides the list of attribute types for product items. This list of types is not persisted in this service and cannot be changed.
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @param start First result to be returned
	 * @param end Last result to be returned. If only wanting one, make start and end equivalent.
	 * @return SoftLayer_Product_Item_Attribute_Type[]
	 */
	public SoftLayer_Product_Item_Attribute_Type[] getItemAvailabilityTypes( 
		java.util.Set<String> mask,
		Integer start,
		Integer end
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Item_Attribute_Type[]>getAttribute("ItemAvailabilityTypes", SoftLayer_Product_Item_Attribute_Type[].class, false, mask, start, end);
	}
	
	/**
	 * 
	 *
	 * @return Boolean
	 */
	public Boolean getMongoDbEngineeredFlag( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 // A Boolean object, so it may be null, as with the other flag getters.
		 return super.<Boolean>getAttribute("MongoDbEngineeredFlag", Boolean.class,  true);
	}
	
	/**
	 * 
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @return Boolean
	 */
	public Boolean getMongoDbEngineeredFlag( 
		java.util.Set<String> mask
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<Boolean>getAttribute("MongoDbEngineeredFlag", Boolean.class, true, mask);
	}
	
	/**
	 * 
	 *
	 * @return SoftLayer_Product_Package_Preset[]
	 */
	public SoftLayer_Product_Package_Preset[] getActivePresets( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Package_Preset[]>getAttribute("ActivePresets", SoftLayer_Product_Package_Preset[].class,  true);
	}
	
	/**
	 * 
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @param start First result to be returned
	 * @param end Last result to be returned. If only wanting one, make start and end equivalent.
	 * @return SoftLayer_Product_Package_Preset[]
	 */
	public SoftLayer_Product_Package_Preset[] getActivePresets( 
		java.util.Set<String> mask,
		Integer start,
		Integer end
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Package_Preset[]>getAttribute("ActivePresets", SoftLayer_Product_Package_Preset[].class, true, mask, start, end);
	}
	
	/**
	 * Retrieve a list of conflicts between different products (different product IDs) of a particular product package.  Item conflicts are an indication of products that can not be purchased on the same server or are not supported when used in conjunction with each other.
	 *
	 * @return SoftLayer_Product_Item_Resource_Conflict[]
	 */
	public SoftLayer_Product_Item_Resource_Conflict[] getItemConflicts( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Item_Resource_Conflict[]>getAttribute("ItemConflicts", SoftLayer_Product_Item_Resource_Conflict[].class,  true);
	}
	
	/**
	 * Retrieve a list of conflicts between different products (different product IDs) of a particular product package.  Item conflicts are an indication of products that can not be purchased on the same server or are not supported when used in conjunction with each other.
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @param start First result to be returned
	 * @param end Last result to be returned. If only wanting one, make start and end equivalent.
	 * @return SoftLayer_Product_Item_Resource_Conflict[]
	 */
	public SoftLayer_Product_Item_Resource_Conflict[] getItemConflicts( 
		java.util.Set<String> mask,
		Integer start,
		Integer end
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Item_Resource_Conflict[]>getAttribute("ItemConflicts", SoftLayer_Product_Item_Resource_Conflict[].class, true, mask, start, end);
	}
	
	/**
	 * 
	 *
	 * @return SoftLayer_Product_Package_Product_Category_Xref[]
	 */
	public SoftLayer_Product_Package_Product_Category_Xref[] getProducts( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Package_Product_Category_Xref[]>getAttribute("Products", SoftLayer_Product_Package_Product_Category_Xref[].class,  true);
	}
	
	/**
	 * 
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @param start First result to be returned
	 * @param end Last result to be returned. If only wanting one, make start and end equivalent.
	 * @return SoftLayer_Product_Package_Product_Category_Xref[]
	 */
	public SoftLayer_Product_Package_Product_Category_Xref[] getProducts( 
		java.util.Set<String> mask,
		Integer start,
		Integer end
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Package_Product_Category_Xref[]>getAttribute("Products", SoftLayer_Product_Package_Product_Category_Xref[].class, true, mask, start, end);
	}
	
	/**
	 * 
	 *
	 * @return Boolean
	 */
	public Boolean getRaidDiskRestrictionFlag( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<Boolean>getAttribute("RaidDiskRestrictionFlag", Boolean.class,  true);
	}
	
	/**
	 * 
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @return Boolean
	 */
	public Boolean getRaidDiskRestrictionFlag( 
		java.util.Set<String> mask
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<Boolean>getAttribute("RaidDiskRestrictionFlag", Boolean.class, true, mask);
	}
	
	/**
	 * This method retrieves prices for software items that match the passed software descriptions.  Pass the top level software item prices in the packages property.
	 *
	 * @param softwareDescriptions
	 * @param includeTranslationsFlag
	 * @param returnAllPricesFlag
	 * @return SoftLayer_Product_Item_Price[]
	 */
	public SoftLayer_Product_Item_Price[] getItemPricesFromSoftwareDescriptions( 
		SoftLayer_Software_Description[] softwareDescriptions,
		Boolean includeTranslationsFlag,
		Boolean returnAllPricesFlag
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 // Per-package read with the true flag, returning an array of item prices.
		 return super.<SoftLayer_Product_Item_Price[]>execute("getItemPricesFromSoftwareDescriptions", SoftLayer_Product_Item_Price[].class, true, softwareDescriptions, includeTranslationsFlag, returnAllPricesFlag);
	}
	
	/**
	 * This method retrieves prices for software items that match the passed software descriptions.  Pass the top level software item prices in the packages property.
	 * @param softwareDescriptions
	 * @param includeTranslationsFlag
	 * @param returnAllPricesFlag
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @param start First result to be returned
	 * @param end Last result to be returned. If only wanting one, make start and end equivalent.
	 * @return SoftLayer_Product_Item_Price[]
	 */
	public SoftLayer_Product_Item_Price[] getItemPricesFromSoftwareDescriptions( 
		SoftLayer_Software_Description[] softwareDescriptions,
		Boolean includeTranslationsFlag,
		Boolean returnAllPricesFlag,
		java.util.Set<String> mask,
		Integer start,
		Integer end
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Item_Price[]>execute("getItemPricesFromSoftwareDescriptions", SoftLayer_Product_Item_Price[].class, true, mask, start, end, new Object[] {softwareDescriptions, includeTranslationsFlag, returnAllPricesFlag});
	}
	
	/**
	 * 
	 *
	 * @return SoftLayer_Product_Item[]
	 */
	public SoftLayer_Product_Item[] getActiveRamItems( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Item[]>getAttribute("ActiveRamItems", SoftLayer_Product_Item[].class,  true);
	}
	
	/**
	 * 
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @param start First result to be returned
	 * @param end Last result to be returned. If only wanting one, make start and end equivalent.
	 * @return SoftLayer_Product_Item[]
	 */
	public SoftLayer_Product_Item[] getActiveRamItems( 
		java.util.Set<String> mask,
		Integer start,
		Integer end
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Item[]>getAttribute("ActiveRamItems", SoftLayer_Product_Item[].class, true, mask, start, end);
	}
	
	/**
	 * This is the definition of the first step that must be populated for a package when it's ordered.
	 *
	 * @return SoftLayer_Product_Package_Order_Step
	 */
	public SoftLayer_Product_Package_Order_Step getFirstOrderStep( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 // Returns one SoftLayer_Product_Package_Order_Step, the step the javadoc calls the first.
		 return super.<SoftLayer_Product_Package_Order_Step>getAttribute("FirstOrderStep", SoftLayer_Product_Package_Order_Step.class,  true);
	}
	
	/**
	 * This is the definition of the first step that must be populated for a package when it's ordered.
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @return SoftLayer_Product_Package_Order_Step
	 */
	public SoftLayer_Product_Package_Order_Step getFirstOrderStep( 
		java.util.Set<String> mask
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Package_Order_Step>getAttribute("FirstOrderStep", SoftLayer_Product_Package_Order_Step.class, true, mask);
	}
	
	/**
	 * This method retrieves all message queue related items
	 *
	 * @return SoftLayer_Product_Item[]
	 */
	public SoftLayer_Product_Item[] getMessageQueueItems( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Item[]>getAttribute("MessageQueueItems", SoftLayer_Product_Item[].class,  true);
	}
	
	/**
	 * This method retrieves all message queue related items
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @param start First result to be returned
	 * @param end Last result to be returned. If only wanting one, make start and end equivalent.
	 * @return SoftLayer_Product_Item[]
	 */
	public SoftLayer_Product_Item[] getMessageQueueItems( 
		java.util.Set<String> mask,
		Integer start,
		Integer end
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Item[]>getAttribute("MessageQueueItems", SoftLayer_Product_Item[].class, true, mask, start, end);
	}
	
	/**
	 * 
	 *
	 * @return Long
	 */
	public Long getAvailableStorageUnits( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 // The result is a Long object, so it may be null, and no unit conversion is applied here.
		 // It is a scalar that still accepts start and end.
		 return super.<Long>getAttribute("AvailableStorageUnits", Long.class,  true);
	}
	
	/**
	 * 
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @param start First result to be returned
	 * @param end Last result to be returned. If only wanting one, make start and end equivalent.
	 * @return Long
	 */
	public Long getAvailableStorageUnits( 
		java.util.Set<String> mask,
		Integer start,
		Integer end
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 // start and end are forwarded even though the result is a single Long.
		 return super.<Long>getAttribute("AvailableStorageUnits", Long.class, true, mask, start, end);
	}
	
	/**
	 * This service provides the list of item price IDs and that can be assigned to the referred package. This list is created by SoftLayer
	 *
	 * @return SoftLayer_Product_Package_Item_Prices[]
	 */
	public SoftLayer_Product_Package_Item_Prices[] getItemPriceReferences( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Package_Item_Prices[]>getAttribute("ItemPriceReferences", SoftLayer_Product_Package_Item_Prices[].class,  true);
	}
	
	/**
	 * This service provides the list of item price IDs and that can be assigned to the referred package. This list is created by SoftLayer
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @param start First result to be returned
	 * @param end Last result to be returned. If only wanting one, make start and end equivalent.
	 * @return SoftLayer_Product_Package_Item_Prices[]
	 */
	public SoftLayer_Product_Package_Item_Prices[] getItemPriceReferences( 
		java.util.Set<String> mask,
		Integer start,
		Integer end
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Package_Item_Prices[]>getAttribute("ItemPriceReferences", SoftLayer_Product_Package_Item_Prices[].class, true, mask, start, end);
	}
	
	/**
	 * Retrieve available product packages for a given image template.  If we see a package contains the same software as an image template, this package is available for the image.
	 *
	 * @return SoftLayer_Product_Package[]
	 */
	public SoftLayer_Product_Package[] getAvailablePackagesForImageTemplate( 
		SoftLayer_Virtual_Guest_Block_Device_Template_Group imageTemplate
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 // The flag is false, so this groups with the catalogue-wide calls, not the per-package
		 // ones. A non-null imageTemplate needs the complex form of the call, which throws
		 // UnsupportedOperationException.
		 return super.<SoftLayer_Product_Package[]>execute("getAvailablePackagesForImageTemplate", SoftLayer_Product_Package[].class, false, imageTemplate);
	}
	
	/**
	 * Retrieve available product packages for a given image template.  If we see a package contains the same software as an image template, this package is available for the image.
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @return SoftLayer_Product_Package[]
	 */
	public SoftLayer_Product_Package[] getAvailablePackagesForImageTemplate( 
		SoftLayer_Virtual_Guest_Block_Device_Template_Group imageTemplate,
		java.util.Set<String> mask
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 // The flag is false, as in the overload above. The mask is the fourth argument.
		 return super.<SoftLayer_Product_Package[]>execute("getAvailablePackagesForImageTemplate", SoftLayer_Product_Package[].class, false, mask, imageTemplate);
	}
	
	/**
	 * Get the default RAM items that are offered as an "upgrade" or a product
	 *
	 * @return SoftLayer_Product_Item[]
	 */
	public SoftLayer_Product_Item[] getDefaultRamItems( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Item[]>getAttribute("DefaultRamItems", SoftLayer_Product_Item[].class,  true);
	}
	
	/**
	 * Get the default RAM items that are offered as an "upgrade" or a product
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @param start First result to be returned
	 * @param end Last result to be returned. If only wanting one, make start and end equivalent.
	 * @return SoftLayer_Product_Item[]
	 */
	public SoftLayer_Product_Item[] getDefaultRamItems( 
		java.util.Set<String> mask,
		Integer start,
		Integer end
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Item[]>getAttribute("DefaultRamItems", SoftLayer_Product_Item[].class, true, mask, start, end);
	}
	
	/**
	 * 
	 *
	 * @return SoftLayer_Product_Item_Category[]
	 */
	public SoftLayer_Product_Item_Category[] getAccountRestrictedCategories( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Item_Category[]>getAttribute("AccountRestrictedCategories", SoftLayer_Product_Item_Category[].class,  true);
	}
	
	/**
	 * 
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @param start First result to be returned
	 * @param end Last result to be returned. If only wanting one, make start and end equivalent.
	 * @return SoftLayer_Product_Item_Category[]
	 */
	public SoftLayer_Product_Item_Category[] getAccountRestrictedCategories( 
		java.util.Set<String> mask,
		Integer start,
		Integer end
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Item_Category[]>getAttribute("AccountRestrictedCategories", SoftLayer_Product_Item_Category[].class, true, mask, start, end);
	}
	
	/**
	 * 
	 *
	 * @return Boolean
	 */
	public Boolean getPrivateHostedCloudPackageFlag( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<Boolean>getAttribute("PrivateHostedCloudPackageFlag", Boolean.class,  true);
	}
	
	/**
	 * 
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @return Boolean
	 */
	public Boolean getPrivateHostedCloudPackageFlag( 
		java.util.Set<String> mask
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<Boolean>getAttribute("PrivateHostedCloudPackageFlag", Boolean.class, true, mask);
	}
	
	/**
	 * 
	 *
	 * @return Boolean
	 */
	public Boolean getPreventVlanSelectionFlag( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<Boolean>getAttribute("PreventVlanSelectionFlag", Boolean.class,  true);
	}
	
	/**
	 * 
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @return Boolean
	 */
	public Boolean getPreventVlanSelectionFlag( 
		java.util.Set<String> mask
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<Boolean>getAttribute("PreventVlanSelectionFlag", Boolean.class, true, mask);
	}
	
	/**
	 * 
	 *
	 * @return SoftLayer_Resource_Group_Template
	 */
	public SoftLayer_Resource_Group_Template getResourceGroupTemplate( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 // Returns one SoftLayer_Resource_Group_Template object, not an array.
		 return super.<SoftLayer_Resource_Group_Template>getAttribute("ResourceGroupTemplate", SoftLayer_Resource_Group_Template.class,  true);
	}
	
	/**
	 * 
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @return SoftLayer_Resource_Group_Template
	 */
	public SoftLayer_Resource_Group_Template getResourceGroupTemplate( 
		java.util.Set<String> mask
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Resource_Group_Template>getAttribute("ResourceGroupTemplate", SoftLayer_Resource_Group_Template.class, true, mask);
	}
	
	/**
	 * 
	 *
	 * @return Boolean
	 */
	public Boolean getPreconfiguredFlag( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<Boolean>getAttribute("PreconfiguredFlag", Boolean.class,  true);
	}
	
	/**
	 * 
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @return Boolean
	 */
	public Boolean getPreconfiguredFlag( 
		java.util.Set<String> mask
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<Boolean>getAttribute("PreconfiguredFlag", Boolean.class, true, mask);
	}
	
	/**
	 * 
	 *
	 * @return Boolean
	 */
	public Boolean getPrivateNetworkOnlyFlag( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<Boolean>getAttribute("PrivateNetworkOnlyFlag", Boolean.class,  true);
	}
	
	/**
	 * 
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @return Boolean
	 */
	public Boolean getPrivateNetworkOnlyFlag( 
		java.util.Set<String> mask
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<Boolean>getAttribute("PrivateNetworkOnlyFlag", Boolean.class, true, mask);
	}
	
	/**
	 * 
	 *
	 * @return SoftLayer_Product_Item_Price
	 */
	public SoftLayer_Product_Item_Price getLowestServerPrice( 
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 // Returns one SoftLayer_Product_Item_Price, not an array. No comparison of prices happens
		 // in this class.
		 return super.<SoftLayer_Product_Item_Price>getAttribute("LowestServerPrice", SoftLayer_Product_Item_Price.class,  true);
	}
	
	/**
	 * 
	 * @param mask This mask will determine the attributes that will be returned from this call
	 * @return SoftLayer_Product_Item_Price
	 */
	public SoftLayer_Product_Item_Price getLowestServerPrice( 
		java.util.Set<String> mask
	) 	
		throws SoftLayerObjectReadException
	{
		 
		 return super.<SoftLayer_Product_Item_Price>getAttribute("LowestServerPrice", SoftLayer_Product_Item_Price.class, true, mask);
	}

}
