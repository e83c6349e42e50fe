package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Container;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Profile_Customer;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Profile_Preference;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

/**
 * Service wrapper for one customer layout profile. Every call is routed through BaseService by a
 * property or method name, so each name string must match the remote name exactly.
 */
public class LayoutProfileCustomerService extends BaseService{

    
    /**
     * Builds a service with no record identifier. Only createObject here does not pass the record
     * flag.
     */
    public LayoutProfileCustomerService(SoftLayerConnection con) {
        super(con);
    }
    
    /**
     * Binds the service to one record by id and global identifier. The calls below that pass true
     * use this binding.
     */
    public LayoutProfileCustomerService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }

    

    /**
     * Getter for property 'UserRecord'.
     * @return Value for property 'UserRecord'.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer getUserRecord() throws SoftLayerObjectReadException {
        // The name "UserRecord" is the remote property name. The returned type must match what
        // that property yields, or the result cannot be read as SoftLayer_User_Customer.
        return super.getAttribute("UserRecord", SoftLayer_User_Customer.class, true);
    }
    
    /**
     * Getter for property 'UserRecord'.
     * @return Value for property 'UserRecord'.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer getUserRecord(Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("UserRecord", SoftLayer_User_Customer.class, true, mask);
    }
    
    		
	/**
	 * Returns a profile's layout containers.
	 * @return SoftLayer_Layout_Container[]
	 */
    public SoftLayer_Layout_Container[] getLayoutContainers() throws SoftLayerObjectReadException{
        // The array class tells BaseService to read the result as a list rather than a single
        // container.
        return super.getAttribute("LayoutContainers", SoftLayer_Layout_Container[].class, true);
    }
	
    
    /**
	 * Returns a profile's layout containers.
	 * @return SoftLayer_Layout_Container[]
	 */
    public SoftLayer_Layout_Container[] getLayoutContainers(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
        // start and end are handed through unchanged to limit which containers come back. The mask
        // narrows the fields that are returned.
        return super.getAttribute("LayoutContainers", SoftLayer_Layout_Container[].class, true, mask, start, end);
    }
	
    
    /**
	 * Update a layout preference with new data.
	 * @param templateObject Template object should contain parameters for changing the preference state, valid keys are <B>visible</b> and <b>layoutContainerId</b><br />
	 * @return SoftLayer_Layout_Profile_Preference <br />
	 */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Profile_Preference modifyPreference(SoftLayer_Layout_Profile_Preference templateObject) throws SoftLayerObjectReadException{
        // Only the keys visible and layoutContainerId on the template are meant to change a
        // preference. The cast relies on execute returning the class passed in.
        return (SoftLayer_Layout_Profile_Preference) super.execute("modifyPreference", SoftLayer_Layout_Profile_Preference.class, true, templateObject);
    }
 	
    


    /**
     * Getter for property 'Object'.
     * @return Value for property 'Object'.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Profile_Customer getObject() throws SoftLayerObjectReadException {
        return super.getAttribute("Object", SoftLayer_Layout_Profile_Customer.class, true);
    }
    
    /**
     * Getter for property 'Object'.
     * @return Value for property 'Object'.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Profile_Customer getObject(Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("Object", SoftLayer_Layout_Profile_Customer.class, true, mask);
    }
    
    		
	/**
	 * Returns a portal profile's layout preferences.
	 * @return SoftLayer_Layout_Profile_Preference[]
	 */
    public SoftLayer_Layout_Profile_Preference[] getLayoutPreferences() throws SoftLayerObjectReadException{
        return super.getAttribute("LayoutPreferences", SoftLayer_Layout_Profile_Preference[].class, true);
    }
	
    
    /**
	 * Returns a portal profile's layout preferences.
	 * @return SoftLayer_Layout_Profile_Preference[]
	 */
    public SoftLayer_Layout_Profile_Preference[] getLayoutPreferences(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
        return super.getAttribute("LayoutPreferences", SoftLayer_Layout_Profile_Preference[].class, true, mask, start, end);
    }
	
    
    /**
	 * Modify an existing customer layout profile.
	 * @param templateObject SoftLayer_Layout_Profile_Customer object used as a template for the update operation.
	 * @return Boolean
	 */
    public Boolean editObject(SoftLayer_Layout_Profile_Customer templateObject) throws SoftLayerObjectUpdateException{
        // Reports success as a Boolean. Update failures surface as SoftLayerObjectUpdateException
        // rather than as false.
        return (Boolean) super.editObject(Boolean.class, true, templateObject);
    }
 	
    
    /**
	 * Delete a customer layout profile.
	 * @return Boolean
	 */
    public Boolean deleteObject() throws SoftLayerObjectDeleteException{
        // Deletes the record this service is bound to, so it needs the id given to the second
        // constructor.
        return (Boolean) super.deleteObject(Boolean.class, true);
    }
 	
    
    /**
	 * Create a customer layout profile.
	 * @param templateObject SoftLayer_Layout_Profile_Customer object used as a template for the new profile.
	 * @return Boolean
	 */
    public Boolean createObject(SoftLayer_Layout_Profile_Customer templateObject) throws SoftLayerObjectCreateException{
        // Unlike editObject and deleteObject, this call passes no record flag, since the record
        // does not exist yet.
        return (Boolean) super.createObject(Boolean.class, templateObject);
    }
    
    
    /**
	 * Update layout preferences with new data.
	 * @param layoutPreferenceObjects Layout preferences must be uniquely identifiable with the following identifiers, valid keys are <B>id</b><br />
	 * @return SoftLayer_Layout_Profile_Preference[] <br />
	 */
    public SoftLayer_Layout_Profile_Preference[] modifyPreferences(SoftLayer_Layout_Profile_Preference[] layoutPreferenceObjects) throws SoftLayerObjectReadException{
        // The Object[] cast hands each preference to execute as its own argument instead of one
        // array argument. Each preference must carry its id so it can be matched.
        return (SoftLayer_Layout_Profile_Preference[]) super.execute("modifyPreferences", SoftLayer_Layout_Profile_Preference[].class, true, (Object[]) layoutPreferenceObjects);
    }
 	
    

	
	
	
}
