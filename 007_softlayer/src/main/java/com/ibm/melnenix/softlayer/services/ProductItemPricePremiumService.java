package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Location;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price_Premium;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * A read-only service for an item price premium. Each relation has a plain overload and a masked
 * overload, and none of them take a limit or offset.
 */
public class ProductItemPricePremiumService extends BaseService{
    
    public ProductItemPricePremiumService(SoftLayerConnection con) {
        super(con);
    }    

    /**
     * The getters act on the premium bound here by id and global identifier.
     */
    public ProductItemPricePremiumService(SoftLayerConnection con, Integer id, String globalIdentifier){
      
        super(con,id,globalIdentifier);
    }

    /**
    * This returns the package that an item price premium is for. An item price premium may be for the same item as an item price, but is for a different package.
    */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package getPackage() throws SoftLayerObjectReadException {
        // Returns one package, not a list. A premium may reference a package that differs from the
        // one on its item price.
        return super.getAttribute("Package", SoftLayer_Product_Package.class, true);
    }

    /**
    * This returns the package that an item price premium is for. An item price premium may be for the same item as an item price, but is for a different package.
    */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package getPackage(Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("Package", SoftLayer_Product_Package.class, true, mask);
    }

    /**
    * This returns the item that an item price premium is for.
    */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price getItemPrice() throws SoftLayerObjectReadException {
        // The return type is an item price, even though the existing comment speaks of the item.
        return super.getAttribute("ItemPrice", SoftLayer_Product_Item_Price.class, true);
    }

    /**
    * This returns the item that an item price premium is for.
    */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price getItemPrice(Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("ItemPrice", SoftLayer_Product_Item_Price.class, true, mask);
    }

    /**
    * getObject retrieves the SoftLayer_Product_Item_Price_Premium object whose ID number corresponds to the ID number of the init parameter passed to the SoftLayer_Product_Item_Price_Premium service.
    */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price_Premium getObject() throws SoftLayerObjectReadException {
        // Reads the premium record itself under "Object".
        return super.getAttribute("Object", SoftLayer_Product_Item_Price_Premium.class, true);
    }

    /**
    * getObject retrieves the SoftLayer_Product_Item_Price_Premium object whose ID number corresponds to the ID number of the init parameter passed to the SoftLayer_Product_Item_Price_Premium service.
    */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price_Premium getObject(Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("Object", SoftLayer_Product_Item_Price_Premium.class, true, mask);
    }

    /**
    * This is the datacenter that the premium applies to. An empty value indicates the premium applies to all locations.
    */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Location getLocation() throws SoftLayerObjectReadException {
        // This may return nothing when the premium is not tied to one location, so callers must
        // handle an empty result and treat it as applying to all locations.
        return super.getAttribute("Location", SoftLayer_Location.class, true);
    }

    /**
    * This is the datacenter that the premium applies to. An empty value indicates the premium applies to all locations.
    */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Location getLocation(Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("Location", SoftLayer_Location.class, true, mask);
    }
}
