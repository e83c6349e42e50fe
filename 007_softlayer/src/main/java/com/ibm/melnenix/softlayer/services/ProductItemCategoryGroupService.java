package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category_Group;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * A read-only service for a category group. It offers only getObject, in a plain form and a masked
 * form.
 */
public class ProductItemCategoryGroupService extends BaseService{
    
    public ProductItemCategoryGroupService(SoftLayerConnection con) {
        super(con);
    }    

    /**
     * Use this constructor before getObject, because the lookup acts on the id and global
     * identifier given here.
     */
    public ProductItemCategoryGroupService(SoftLayerConnection con, Integer id, String globalIdentifier){
      
        super(con,id,globalIdentifier);
    }

    /**
     * getObject retrieves the SoftLayer_Product_Item_Category_Group object whose ID number corresponds to the ID number of the init parameter passed to the SoftLayer_Product_Item_Category_Group service. You can only retrieve a category group if you haveconfigured purchasing privileges in the order process (PPQ).
     */
    public SoftLayer_Product_Item_Category_Group getObject() throws SoftLayerObjectReadException{
         // The reply is read as a single group, not an array. This matches the one-record lookup
         // named "Object".
         return super.getAttribute("Object", SoftLayer_Product_Item_Category_Group.class, true);
    }
    
    /**
     * getObject retrieves the SoftLayer_Product_Item_Category_Group object whose ID number corresponds to the ID number of the init parameter passed to the SoftLayer_Product_Item_Category_Group service. You can only retrieve a category group if you haveconfigured purchasing privileges in the order process (PPQ).
     */
    public SoftLayer_Product_Item_Category_Group getObject(Set<String> mask) throws SoftLayerObjectReadException{
         // Same lookup as the plain getObject, with a mask added. There are no limit or offset
         // parameters, since one record is returned.
         return super.getAttribute("Object", SoftLayer_Product_Item_Category_Group.class, true, mask);
    }
}
