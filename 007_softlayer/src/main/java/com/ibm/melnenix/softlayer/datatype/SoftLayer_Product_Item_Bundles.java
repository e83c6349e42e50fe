package com.ibm.melnenix.softlayer.datatype;

/**
 * Data holder for one bundle entry, with the same null-aware, field-by-field equals and hashCode
 * as the other types in this package.
 */
public class SoftLayer_Product_Item_Bundles implements java.io.Serializable {
	
	private static final long serialVersionUID = 6208907441365134396L;
	private Integer bundleItemId;
	/**
	 * ID of item Bundle
	 */
    private Integer id;
    private Integer itemPriceId;
    private SoftLayer_Product_Item bundleItem;
    private SoftLayer_Product_Item_Category category;
    private SoftLayer_Product_Item_Price itemPrice;


    public SoftLayer_Product_Item_Bundles() {
    }


    public SoftLayer_Product_Item_Bundles(
           Integer bundleItemId,
           Integer id,
           Integer itemPriceId,
           SoftLayer_Product_Item bundleItem,
           SoftLayer_Product_Item_Category category,
           SoftLayer_Product_Item_Price itemPrice) {
           this.bundleItemId = bundleItemId;
           this.id = id;
           this.itemPriceId = itemPriceId;
           this.bundleItem = bundleItem;
           this.category = category;
           this.itemPrice = itemPrice;
    }


    /**
     * Gets the bundleItemId value for this SoftLayer_Product_Item_Bundles.
     * 
     * @return bundleItemId
     */
    public Integer getBundleItemId() {
        return bundleItemId;
    }


    /**
     * Sets the bundleItemId value for this SoftLayer_Product_Item_Bundles.
     * 
     * @param bundleItemId
     */
    public void setBundleItemId(Integer bundleItemId) {
        this.bundleItemId = bundleItemId;
    }


    /**
     * Gets the id value for this SoftLayer_Product_Item_Bundles.
     * 
     * @return id
     */
    public Integer getId() {
        return id;
    }


    /**
     * Sets the id value for this SoftLayer_Product_Item_Bundles.
     * 
     * @param id
     */
    public void setId(Integer id) {
        this.id = id;
    }


    /**
     * Gets the itemPriceId value for this SoftLayer_Product_Item_Bundles.
     * 
     * @return itemPriceId
     */
    public Integer getItemPriceId() {
        return itemPriceId;
    }


    /**
     * Sets the itemPriceId value for this SoftLayer_Product_Item_Bundles.
     * 
     * @param itemPriceId
     */
    public void setItemPriceId(Integer itemPriceId) {
        this.itemPriceId = itemPriceId;
    }


    /**
     * Gets the bundleItem value for this SoftLayer_Product_Item_Bundles.
     * 
     * @return bundleItem
     */
    public SoftLayer_Product_Item getBundleItem() {
        return bundleItem;
    }


    /**
     * Sets the bundleItem value for this SoftLayer_Product_Item_Bundles.
     * 
     * @param bundleItem
     */
    public void setBundleItem(SoftLayer_Product_Item bundleItem) {
        this.bundleItem = bundleItem;
    }


    /**
     * Gets the category value for this SoftLayer_Product_Item_Bundles.
     * 
     * @return category
     */
    public SoftLayer_Product_Item_Category getCategory() {
        return category;
    }


    /**
     * Sets the category value for this SoftLayer_Product_Item_Bundles.
     * 
     * @param category
     */
    public void setCategory(SoftLayer_Product_Item_Category category) {
        this.category = category;
    }


    /**
     * Gets the itemPrice value for this SoftLayer_Product_Item_Bundles.
     * 
     * @return itemPrice
     */
    public SoftLayer_Product_Item_Price getItemPrice() {
        return itemPrice;
    }


    /**
     * Sets the itemPrice value for this SoftLayer_Product_Item_Bundles.
     * 
     * @param itemPrice
     */
    public void setItemPrice(SoftLayer_Product_Item_Price itemPrice) {
        this.itemPrice = itemPrice;
    }

    /**
     * Object currently compared in equals, used to stop recursion if the nested item, category or
     * price objects refer back here.
     */
    private Object __equalsCalc = null;
    /**
     * Synchronized because the guard field is shared by all callers of this instance.
     */
    public synchronized boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Product_Item_Bundles)) return false;
        SoftLayer_Product_Item_Bundles other = (SoftLayer_Product_Item_Bundles) obj;
        // On reentry the result is plain identity with the object already under comparison.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Two null fields count as equal; a null field never equals a set one.
        _equals = true && 
            ((this.bundleItemId==null && other.getBundleItemId()==null) || 
             (this.bundleItemId!=null &&
              this.bundleItemId.equals(other.getBundleItemId()))) &&
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            ((this.itemPriceId==null && other.getItemPriceId()==null) || 
             (this.itemPriceId!=null &&
              this.itemPriceId.equals(other.getItemPriceId()))) &&
            ((this.bundleItem==null && other.getBundleItem()==null) || 
             (this.bundleItem!=null &&
              this.bundleItem.equals(other.getBundleItem()))) &&
            ((this.category==null && other.getCategory()==null) || 
             (this.category!=null &&
              this.category.equals(other.getCategory()))) &&
            ((this.itemPrice==null && other.getItemPrice()==null) || 
             (this.itemPrice!=null &&
              this.itemPrice.equals(other.getItemPrice())));
        // Left set if a nested equals throws, making later comparisons identity-only.
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    /**
     * Sum of non-null field hashes plus 1. Example: bundleItemId 3, id 4, itemPriceId 5 with no
     * objects gives 13.
     */
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            // Returns 0 when reentered through a reference cycle.
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = 1;
        if (getBundleItemId() != null) {
            _hashCode += getBundleItemId().hashCode();
        }
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        if (getItemPriceId() != null) {
            _hashCode += getItemPriceId().hashCode();
        }
        if (getBundleItem() != null) {
            _hashCode += getBundleItem().hashCode();
        }
        if (getCategory() != null) {
            _hashCode += getCategory().hashCode();
        }
        if (getItemPrice() != null) {
            _hashCode += getItemPrice().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

}
