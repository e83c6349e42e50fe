package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Container;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Preference;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Profile;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Profile_Preference;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * Service wrapper for a single profile preference. Its getters follow the links from that
 * preference up to its container, item, profile and base preference.
 */
public class LayoutProfilePreferenceService extends BaseService{

    
    public LayoutProfilePreferenceService(SoftLayerConnection con) {
        super(con);
    }
    
    /**
     * Binds the service to one preference record. Every getter in this class passes true, so each
     * one reads through that binding.
     */
    public LayoutProfilePreferenceService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }

    		
	/**
	 * Returns the parent container of this preference object.
	 * @return SoftLayer_Layout_Container
	 */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Container getLayoutContainer() throws SoftLayerObjectReadException{
        // The explicit cast is redundant with the class argument. It is kept to match the other
        // getters.
        return (SoftLayer_Layout_Container) super.getAttribute("LayoutContainer", SoftLayer_Layout_Container.class, true);
    }
	
    
    /**
	 * Returns the parent container of this preference object.
	 * @return SoftLayer_Layout_Container
	 */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Container getLayoutContainer(Set<String> mask) throws SoftLayerObjectReadException{
        // Same lookup as above, with a mask that limits the fields read for the container.
        return (SoftLayer_Layout_Container) super.getAttribute("LayoutContainer", SoftLayer_Layout_Container.class, true, mask);
    }
	
    
    /**
	 * Returns the parent layout item of this preference object.
	 * @return SoftLayer_Layout_Item
	 */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Item getLayoutItem() throws SoftLayerObjectReadException{
        // The name "LayoutItem" must match the remote property name, and the class argument
        // decides the type the result is read as.
        return (SoftLayer_Layout_Item) super.getAttribute("LayoutItem", SoftLayer_Layout_Item.class, true);
    }
	
    
    /**
	 * Returns the parent layout item of this preference object.
	 * @return SoftLayer_Layout_Item
	 */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Item getLayoutItem(Set<String> mask) throws SoftLayerObjectReadException{
        return (SoftLayer_Layout_Item) super.getAttribute("LayoutItem", SoftLayer_Layout_Item.class, true, mask);
    }
	
    


    /**
     * Getter for property 'Object'.
     * @return Value for property 'Object'.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Profile_Preference getObject() throws SoftLayerObjectReadException {
        // Returns the preference record itself, typed as SoftLayer_Layout_Profile_Preference
        // rather than the base SoftLayer_Layout_Preference.
        return super.getAttribute("Object", SoftLayer_Layout_Profile_Preference.class, true);
    }
    
    /**
     * Getter for property 'Object'.
     * @return Value for property 'Object'.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Profile_Preference getObject(Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("Object", SoftLayer_Layout_Profile_Preference.class, true, mask);
    }
    
    		
	/**
	 * Returns the parent layout profile of this preference object.
	 * @return SoftLayer_Layout_Profile
	 */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Profile getLayoutProfile() throws SoftLayerObjectReadException{
        // Returns the parent profile as the general SoftLayer_Layout_Profile type, not the
        // customer subtype.
        return (SoftLayer_Layout_Profile) super.getAttribute("LayoutProfile", SoftLayer_Layout_Profile.class, true);
    }
	
    
    /**
	 * Returns the parent layout profile of this preference object.
	 * @return SoftLayer_Layout_Profile
	 */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Profile getLayoutProfile(Set<String> mask) throws SoftLayerObjectReadException{
        return (SoftLayer_Layout_Profile) super.getAttribute("LayoutProfile", SoftLayer_Layout_Profile.class, true, mask);
    }
	
    
    /**
	 * Returns the layout preference object for this profile preference.
	 * @return SoftLayer_Layout_Preference
	 */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Preference getLayoutPreference() throws SoftLayerObjectReadException{
        // Reads the linked base SoftLayer_Layout_Preference, which is a different type from the
        // profile preference returned by getObject.
        return (SoftLayer_Layout_Preference) super.getAttribute("LayoutPreference", SoftLayer_Layout_Preference.class, true);
    }
	
    
    /**
	 * Returns the layout preference object for this profile preference.
	 * @return SoftLayer_Layout_Preference
	 */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Preference getLayoutPreference(Set<String> mask) throws SoftLayerObjectReadException{
        return (SoftLayer_Layout_Preference) super.getAttribute("LayoutPreference", SoftLayer_Layout_Preference.class, true, mask);
    }
	
    
	
	
	
}
