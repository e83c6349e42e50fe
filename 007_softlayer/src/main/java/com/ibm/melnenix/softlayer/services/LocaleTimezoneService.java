package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Locale_Timezone;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * Service wrapper for timezone records. getObject reads one bound record, while getAllObjects
 * lists all of them.
 */
public class LocaleTimezoneService extends BaseService{

    
    public LocaleTimezoneService(SoftLayerConnection con) {
        super(con);
    }
    
    public LocaleTimezoneService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }

    


    /**
     * Getter for property 'Object'.
     * @return Value for property 'Object'.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Locale_Timezone getObject() throws SoftLayerObjectReadException {
        // Reads the timezone bound through the id constructor.
        return super.getAttribute("Object", SoftLayer_Locale_Timezone.class, true);
    }
    
    /**
     * Getter for property 'Object'.
     * @return Value for property 'Object'.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Locale_Timezone getObject(Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("Object", SoftLayer_Locale_Timezone.class, true, mask);
    }
    
    		
	/**
	 * Retrieve a list of SoftLayer supported timezones.<br /> 
	 * @return SoftLayer_Locale_Timezone[] <br />
	 */
    public SoftLayer_Locale_Timezone[] getAllObjects() throws SoftLayerObjectReadException{
        // This is the only call in these services that passes false as the record flag, matching a
        // listing that is not tied to one timezone. Keep false when changing this call.
        return (SoftLayer_Locale_Timezone[]) super.getAttribute("AllObjects", SoftLayer_Locale_Timezone[].class, false);
    }
	
    
    /**
	 * Retrieve a list of SoftLayer supported timezones.<br /> 
	 * @return SoftLayer_Locale_Timezone[] <br />
	 */
    public SoftLayer_Locale_Timezone[] getAllObjects(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
        // Same listing as above, with a field mask, and with start and end handed through
        // unchanged to page the results.
        return (SoftLayer_Locale_Timezone[]) super.getAttribute("AllObjects", SoftLayer_Locale_Timezone[].class, false, mask, start, end);
    }
	
    
	
	
	
}
