package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Container;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Profile;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Profile_Preference;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

/**
 * Service wrapper for a general layout profile. It offers the same operations as the customer
 * profile service, but typed with SoftLayer_Layout_Profile.
 */
public class LayoutProfileService extends BaseService{

    
    public LayoutProfileService(SoftLayerConnection con) {
        super(con);
    }
    
    /**
     * Binds the service to one profile. editObject, deleteObject and every getter pass true, so
     * they depend on this binding.
     */
    public LayoutProfileService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }

    		
	/**
	 * Returns a profile's layout containers.
	 * @return SoftLayer_Layout_Container[]
	 */
    public SoftLayer_Layout_Container[] getLayoutContainers() throws SoftLayerObjectReadException{
        // Returns the containers as an array. The array class argument selects list handling in
        // BaseService.
        return super.getAttribute("LayoutContainers", SoftLayer_Layout_Container[].class, true);
    }
	
    
    /**
	 * Returns a profile's layout containers.
	 * @return SoftLayer_Layout_Container[]
	 */
    public SoftLayer_Layout_Container[] getLayoutContainers(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
        // start and end are handed through unchanged to page the container list.
        return super.getAttribute("LayoutContainers", SoftLayer_Layout_Container[].class, true, mask, start, end);
    }
	
    
    /**
	 * Update a layout preference with new data.
	 * @param templateObject Template object should contain parameters for changing the preference state, valid keys are <B>visible</b> and <b>layoutContainerId</b><br />
	 * @return SoftLayer_Layout_Profile_Preference <br />
	 */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Profile_Preference modifyPreference(SoftLayer_Layout_Profile_Preference templateObject) throws SoftLayerObjectReadException{
        // Only the keys visible and layoutContainerId on the template are meant to change a
        // preference.
        return (SoftLayer_Layout_Profile_Preference) super.execute("modifyPreference", SoftLayer_Layout_Profile_Preference.class, true, templateObject);
    }
 	
    


    /**
     * Getter for property 'Object'.
     * @return Value for property 'Object'.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Profile getObject() throws SoftLayerObjectReadException {
        // The returned type here is SoftLayer_Layout_Profile. A customer profile needs
        // LayoutProfileCustomerService to get its subtype.
        return super.getAttribute("Object", SoftLayer_Layout_Profile.class, true);
    }
    
    /**
     * Getter for property 'Object'.
     * @return Value for property 'Object'.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Profile getObject(Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("Object", SoftLayer_Layout_Profile.class, true, mask);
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
        // start and end are handed through unchanged to page the preference list. The mask limits
        // the fields returned.
        return super.getAttribute("LayoutPreferences", SoftLayer_Layout_Profile_Preference[].class, true, mask, start, end);
    }
	
    
    /**
	 * Modify an existing layout profile.
	 * @param templateObject SoftLayer_Layout_Profile object used as a template for the update operation.
	 * @return Boolean
	 */
    public Boolean editObject(SoftLayer_Layout_Profile templateObject) throws SoftLayerObjectUpdateException{
        // Update failures surface as SoftLayerObjectUpdateException. The Boolean only reports the
        // outcome of the call.
        return (Boolean) super.editObject(Boolean.class, true, templateObject);
    }
 	
    
    /**
	 * Delete a layout profile.
	 * @return Boolean
	 */
    public Boolean deleteObject() throws SoftLayerObjectDeleteException{
        // Removes the bound profile, so it needs the id constructor.
        return (Boolean) super.deleteObject(Boolean.class, true);
    }
 	
    
    /**
	 * Create a layout profile.
	 * @param templateObject SoftLayer_Layout_Profile object used as a template for the new profile.
	 * @return Boolean
	 */
    public Boolean createObject(SoftLayer_Layout_Profile templateObject) throws SoftLayerObjectCreateException{
        // No record flag is passed because the profile is being created.
        return (Boolean) super.createObject(Boolean.class, templateObject);
    }
    
    
    /**
	 * Update layout preferences with new data.
	 * @param layoutPreferenceObjects Layout preferences must be uniquely identifiable with the following identifiers, valid keys are <B>id</b><br />
	 * @return SoftLayer_Layout_Profile_Preference[] <br />
	 */
    public SoftLayer_Layout_Profile_Preference[] modifyPreferences(SoftLayer_Layout_Profile_Preference[] layoutPreferenceObjects) throws SoftLayerObjectReadException{
        // The Object[] cast spreads the preferences into separate arguments. Each preference must
        // carry its id.
        return (SoftLayer_Layout_Profile_Preference[]) super.execute("modifyPreferences", SoftLayer_Layout_Profile_Preference[].class, true, (Object[]) layoutPreferenceObjects);
    }
 	
    

	
	
	
}
