/*
 * Reads a product package type, its packages, and the list of all types by handing an attribute
 * name, an expected result class and a flag to the inherited getAttribute, then casting what comes
 * back to that class. Where an overload takes a mask, start and end, they are forwarded unchanged
 * after those three values. Both constructors only forward their arguments to the base class, and
 * no state is kept here.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package_Type;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * While not the most exhaustive list of all packages in SoftLayer's system, the product_package_type object with its
 * methods finds the subset of all packages that SoftLayer currently offers for new or existing services.
 */
public class ProductPackageTypeService extends BaseService {


    /**
     * Passes the connection alone, so no id or global identifier reaches the base class from this
     * form.
     */
    public ProductPackageTypeService(SoftLayerConnection con) {
        super(con);
    }

    /**
     * Forwards id and global identifier unchanged; either may be null, as nothing here checks
     * them.
     */
    public ProductPackageTypeService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }

    //The Packages related to this type
    //return : SoftLayer_Product_Package[]
    //Accessors
    public SoftLayer_Product_Package[] getPackages() throws SoftLayerObjectReadException {
        // The class literal must match the cast; if the base method returned another type, the
        // cast would throw ClassCastException at run time.
        return (SoftLayer_Product_Package[]) super.getAttribute(
                "Packages",
                SoftLayer_Product_Package[].class,
                true);
    }

    //Accessors
    public SoftLayer_Product_Package[] getPackages(
            Set<String> mask,
            Integer start,
            Integer end) throws SoftLayerObjectReadException {
        return (SoftLayer_Product_Package[]) super.getAttribute(
                "Packages",
                SoftLayer_Product_Package[].class,
                true,
                mask,
                start,
                end);
    }

    //object of SoftLayer_Product_Package_Type
    //Accessors
    public SoftLayer_Product_Package_Type getObject() throws SoftLayerObjectReadException {
        return (SoftLayer_Product_Package_Type) super.getAttribute(
                "Object",
                SoftLayer_Product_Package_Type.class,
                true);
    }

    //Accessors
    public SoftLayer_Product_Package_Type getObject(Set<String> mask) throws SoftLayerObjectReadException {
        return (SoftLayer_Product_Package_Type) super.getAttribute(
                "Object",
                SoftLayer_Product_Package_Type.class,
                true,
                mask);
    }

    //The available SoftLayer_Product_Package_Type objects.
    //return : SoftLayer_Product_Package_Type[]
    //Accessors
    public SoftLayer_Product_Package_Type[] getAllObjects() throws SoftLayerObjectReadException {
        // Passes false as the flag where the per-object reads above pass true; keep that value
        // when copying this call pattern.
        return (SoftLayer_Product_Package_Type[]) super.getAttribute(
                "AllObjects",
                SoftLayer_Product_Package_Type[].class,
                false);
    }

    //Accessors
    public SoftLayer_Product_Package_Type[] getAllObjects(
            Set<String> mask,
            Integer start,
            Integer end) throws SoftLayerObjectReadException {
        // Forwards mask, start and end in that order, after the name, class and flag, the same
        // order the ranged getPackages uses.
        return (SoftLayer_Product_Package_Type[]) super.getAttribute(
                "AllObjects",
                SoftLayer_Product_Package_Type[].class,
                false,
                mask,
                start,
                end);
    }
}
