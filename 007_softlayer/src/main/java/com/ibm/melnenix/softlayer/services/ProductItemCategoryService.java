package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category_Group;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category_Order_Option_Type;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category_Question;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category_Question_Xref;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package_Item_Category_Group;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package_Order_Configuration;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * A read-only view of a product item category. Every method reads one named relation through the
 * base service's getAttribute and returns it typed.
 */
public class ProductItemCategoryService extends BaseService{
    
    public ProductItemCategoryService(SoftLayerConnection con) {
        super(con);
    }    

    /**
     * Methods that pass true as the third argument to getAttribute act on the category bound here
     * by id and global identifier.
     */
    public ProductItemCategoryService(SoftLayerConnection con, Integer id, String globalIdentifier){
      
        super(con,id,globalIdentifier);
    }

    /**
    * This returns all the questions for a given item category. In most cases, there will be no questions associated with an item category.Questions are generally associated with product packages that have ambiguous properties, for example: can be used for dedicated hosts, VPS instances, and dedicated servers.
    */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category_Question_Xref[] getQuestionReferences() throws SoftLayerObjectReadException {
        // "QuestionReferences" returns cross-reference rows, while getQuestions returns question
        // records. The two relations use different element classes.
        return super.getAttribute("QuestionReferences", SoftLayer_Product_Item_Category_Question_Xref[].class, true);
    }

    /**
    * This returns all the questions for a given item category. In most cases, there will be no questions associated with an item category.Questions are generally associated with product packages that have ambiguous properties, for example: can be used for dedicated hosts, VPS instances, and dedicated servers.
    */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category_Question_Xref[] getQuestionReferences(Set<String> mask, Integer limit, Integer offset) throws SoftLayerObjectReadException {
        return super.getAttribute("QuestionReferences", SoftLayer_Product_Item_Category_Question_Xref[].class,  true, mask, limit, offset);
    }

    /**
    * Returns the additional services associated with a product by category.
    */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item[] getAdditionalProductsForCategory() throws SoftLayerObjectReadException {
        // This relation has only a mask overload, not a limit and offset one, even though it
        // returns an array. Callers cannot page it through this class.
        return super.getAttribute("AdditionalProductsForCategory", SoftLayer_Product_Item[].class, true);
    }

    /**
    * Returns the additional services associated with a product by category.
    */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item[] getAdditionalProductsForCategory(Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("AdditionalProductsForCategory", SoftLayer_Product_Item[].class, true, mask);
    }

    /**
    * Retrieve the options required or optional for a given package/category combination. Order options indicate that further detail is needed for this option such as operating system for a SoftLayer_Virtual_Guest.One example is that getting this for category "os" for SoftLayer_Virtual_Guest would return two rows: the operating system and the cpanel operating system options. Option type means one needs a user selection or choice. Currently that choice must be selected via SoftLayer_Product_Package_Order::getOptionsWithPricesForOrdering. By filling in the keyNames of the result of the call into SoftLayer_Product_Package_Order::getOptionsWithPricesForOrdering, one can choose between 1 year term and hourly pricing.Conditional option means that in order to user a choice, another order option in a specific category needs to exist. In this case, requirement tells which category that pertains to.
    */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category_Order_Option_Type[] getOrderOptions() throws SoftLayerObjectReadException {
        // The list comes back as raw order option types. Any pricing choice has to be made with a
        // separate ordering call, not in this method.
        return super.getAttribute("OrderOptions", SoftLayer_Product_Item_Category_Order_Option_Type[].class, true);
    }

    /**
    * Retrieve the options required or optional for a given package/category combination. Order options indicate that further detail is needed for this option such as operating system for a SoftLayer_Virtual_Guest.One example is that getting this for category "os" for SoftLayer_Virtual_Guest would return two rows: the operating system and the cpanel operating system options. Option type means one needs a user selection or choice. Currently that choice must be selected via SoftLayer_Product_Package_Order::getOptionsWithPricesForOrdering. By filling in the keyNames of the result of the call into SoftLayer_Product_Package_Order::getOptionsWithPricesForOrdering, one can choose between 1 year term and hourly pricing.Conditional option means that in order to user a choice, another order option in a specific category needs to exist. In this case, requirement tells which category that pertains to.
    */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category_Order_Option_Type[] getOrderOptions(Set<String> mask, Integer limit, Integer offset) throws SoftLayerObjectReadException {
        return super.getAttribute("OrderOptions", SoftLayer_Product_Item_Category_Order_Option_Type[].class,  true, mask, limit, offset);
    }

    /**
    * getGroup returns the SoftLayer_Product_Item_Category_Group for this category. SoftLayer_Product_Item_Category_Group is a way of grouping categories together so when purchasing a product, one may have a set of required categories, while others are much more configurable.
    */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category_Group getGroup() throws SoftLayerObjectReadException {
        // "Group" returns one group, while "Groups" returns package-level link records. The names
        // differ by one letter, so check the relation string when editing either.
        return super.getAttribute("Group", SoftLayer_Product_Item_Category_Group.class, true);
    }

    /**
    * getGroup returns the SoftLayer_Product_Item_Category_Group for this category. SoftLayer_Product_Item_Category_Group is a way of grouping categories together so when purchasing a product, one may have a set of required categories, while others are much more configurable.
    */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category_Group getGroup(Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("Group", SoftLayer_Product_Item_Category_Group.class, true, mask);
    }

    /**
    * getGroups returns SoftLayer_Product_Package_Item_Category_Group objects associated with a package.  The SoftLayer_Product_Package_Item_Category_Group contains the link between a specific SoftLayer_Product_Package for a SoftLayer_Product_Item_Category_Group.  It can be used to identify whether a category falls within a group for a given a package ID.
    */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package_Item_Category_Group[] getGroups() throws SoftLayerObjectReadException {
        // The elements are package item category group links, not plain category groups. Do not
        // swap the class with the one used by getGroup.
        return super.getAttribute("Groups", SoftLayer_Product_Package_Item_Category_Group[].class, true);
    }

    /**
    * getGroups returns SoftLayer_Product_Package_Item_Category_Group objects associated with a package.  The SoftLayer_Product_Package_Item_Category_Group contains the link between a specific SoftLayer_Product_Package for a SoftLayer_Product_Item_Category_Group.  It can be used to identify whether a category falls within a group for a given a package ID.
    */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package_Item_Category_Group[] getGroups(Set<String> mask, Integer limit, Integer offset) throws SoftLayerObjectReadException {
        return super.getAttribute("Groups", SoftLayer_Product_Package_Item_Category_Group[].class,  true, mask, limit, offset);
    }

    /**
    * getValidCancelableServiceItemCategories retrieves the list of Item Categories that can be cancelled via the Sales API. The cancellable item categories association to SoftLayer_Product_Item_Price is controlled by a package configuration to differentiate like items from one another.
    */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category[] getValidCancelableServiceItemCategories() throws SoftLayerObjectReadException {
        // This call passes false as the third argument, unlike the instance relations above. The
        // paged overload below must pass the same value.
        return super.getAttribute("ValidCancelableServiceItemCategories", SoftLayer_Product_Item_Category[].class, false);
    }

    /**
    * getValidCancelableServiceItemCategories retrieves the list of Item Categories that can be cancelled via the Sales API. The cancellable item categories association to SoftLayer_Product_Item_Price is controlled by a package configuration to differentiate like items from one another.
    */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category[] getValidCancelableServiceItemCategories(Set<String> mask, Integer limit, Integer offset) throws SoftLayerObjectReadException {
        return super.getAttribute("ValidCancelableServiceItemCategories", SoftLayer_Product_Item_Category[].class,  false, mask, limit, offset);
    }

    /**
    * getPackageConfigurations retrieves the SoftLayer_Product_Package_Order_Configuration object whose associated with the  SoftLayer_Product_Category object.
    */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package_Order_Configuration[] getPackageConfigurations() throws SoftLayerObjectReadException {
        // The elements are package order configurations read from the bound category.
        return super.getAttribute("PackageConfigurations", SoftLayer_Product_Package_Order_Configuration[].class, true);
    }

    /**
    * getPackageConfigurations retrieves the SoftLayer_Product_Package_Order_Configuration object whose associated with the  SoftLayer_Product_Category object.
    */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package_Order_Configuration[] getPackageConfigurations(Set<String> mask, Integer limit, Integer offset) throws SoftLayerObjectReadException {
        return super.getAttribute("PackageConfigurations", SoftLayer_Product_Package_Order_Configuration[].class,  true, mask, limit, offset);
    }

    /**
    * getSubnetCategories retrieves a list of subnet categories belonging to this category
    */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category[] getSubnetCategories() throws SoftLayerObjectReadException {
        // Passes false, as getValidCancelableServiceItemCategories does. The elements are
        // categories of the same type this service describes.
        return super.getAttribute("SubnetCategories", SoftLayer_Product_Item_Category[].class, false);
    }

    /**
    * getSubnetCategories retrieves a list of subnet categories belonging to this category
    */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category[] getSubnetCategories(Set<String> mask, Integer limit, Integer offset) throws SoftLayerObjectReadException {
        return super.getAttribute("SubnetCategories", SoftLayer_Product_Item_Category[].class,  false, mask, limit, offset);
    }

    /**
    * getCustomUsageRatesCategories retrieves a list of usageRatesCustomer categories belonging to this category
    */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category[] getCustomUsageRatesCategories() throws SoftLayerObjectReadException {
        // Passes false with the same element type as getSubnetCategories. Only the relation name
        // tells the two calls apart.
        return super.getAttribute("CustomUsageRatesCategories", SoftLayer_Product_Item_Category[].class, false);
    }

    /**
    * getCustomUsageRatesCategories retrieves a list of usageRatesCustomer categories belonging to this category
    */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category[] getCustomUsageRatesCategories(Set<String> mask, Integer limit, Integer offset) throws SoftLayerObjectReadException {
        return super.getAttribute("CustomUsageRatesCategories", SoftLayer_Product_Item_Category[].class,  false, mask, limit, offset);
    }

    /**
    * getObject retrieves the SoftLayer_Product_Item_Category object whose ID number corresponds to the ID number of the init parameter passed to the SoftLayer_Product_Item_Category service. You can only retrieve a category if you have configured purchasing privileges in the order process (PPQ).
    */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category getObject() throws SoftLayerObjectReadException {
        // Reads the bound category record itself under "Object".
        return super.getAttribute("Object", SoftLayer_Product_Item_Category.class, true);
    }

    /**
    * getObject retrieves the SoftLayer_Product_Item_Category object whose ID number corresponds to the ID number of the init parameter passed to the SoftLayer_Product_Item_Category service. You can only retrieve a category if you have configured purchasing privileges in the order process (PPQ).
    */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category getObject(Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("Object", SoftLayer_Product_Item_Category.class, true, mask);
    }

    /**
    * Each SoftLayer_Product_Item may have a set of questions that the user should answer before ordering. This function retrieves that set of questions, which can be answered by the user via SoftLayer_Product_Package_Order::getOptionsWithPricesForOrdering(), which allows the user to enter the answers in the associated answer property.After the answers are retrieved, they should be passed on to the SoftLayer_Product_Package_Order::getOptionsForOrdering when building the order using "productQuestions".  The "componentName" and "prompt" keys should be observed when presenting the questions to the user.
    */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category_Question[] getQuestions() throws SoftLayerObjectReadException {
        // The questions are returned as is. Any answers must be collected and passed on by the
        // caller; this class does not relay them.
        return super.getAttribute("Questions", SoftLayer_Product_Item_Category_Question[].class, true);
    }

    /**
    * Each SoftLayer_Product_Item may have a set of questions that the user should answer before ordering. This function retrieves that set of questions, which can be answered by the user via SoftLayer_Product_Package_Order::getOptionsWithPricesForOrdering(), which allows the user to enter the answers in the associated answer property.After the answers are retrieved, they should be passed on to the SoftLayer_Product_Package_Order::getOptionsForOrdering when building the order using "productQuestions".  The "componentName" and "prompt" keys should be observed when presenting the questions to the user.
    */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category_Question[] getQuestions(Set<String> mask, Integer limit, Integer offset) throws SoftLayerObjectReadException {
        return super.getAttribute("Questions", SoftLayer_Product_Item_Category_Question[].class,  true, mask, limit, offset);
    }

    /**
    * getComputingCategories retrieves a list of categories that pertain to the SoftLayer Cloud. The flag parameter is sent to the service.
    */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category[] getComputingCategories(Boolean onlyCloudInfrastructureAsAService) throws SoftLayerObjectReadException {
        // The flag argument is sent as the call's argument; a null flag is left out. This call
        // passes false as the third argument.
        return super.execute("getComputingCategories", SoftLayer_Product_Item_Category[].class, false, onlyCloudInfrastructureAsAService);
    }

    /**
    * getComputingCategories retrieves a list of categories that pertain to the SoftLayer Cloud. The flag parameter is sent to the service.
    */
    public  com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category[] getComputingCategories(Boolean onlyCloudInfrastructureAsAService, Set<String> mask, Integer limit, Integer offset) throws SoftLayerObjectReadException {
        // Passes mask, limit and offset through unchanged, and passes false as the third argument,
        // the same as the flag-only overload, which also sends the flag.
        return super.execute("getComputingCategories", SoftLayer_Product_Item_Category[].class,  false, mask, limit, offset, new Object[] {onlyCloudInfrastructureAsAService});
    }
    
    /**
     * The returns  SoftLayer_Billing_Item(s) that are  associated with this category.
     */
    public SoftLayer_Billing_Item[] getBillingItems() throws SoftLayerObjectReadException{
        // Reads billing items tied to the bound category. The paged overload below takes the same
        // relation name and the same true argument.
        return super.getAttribute("BillingItems", SoftLayer_Billing_Item[].class, true);
    }

    /**
     *  The returns  SoftLayer_Billing_Item(s) that are  associated with this category.
     */
    public SoftLayer_Billing_Item[] getBillingItems(Set<String> mask, Integer limit, Integer offset) throws SoftLayerObjectReadException{
        return super.getAttribute("BillingItems", SoftLayer_Billing_Item[].class, true, mask, limit, offset);
    }
}
