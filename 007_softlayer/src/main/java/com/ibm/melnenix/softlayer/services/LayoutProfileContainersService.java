package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Container;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Profile;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Profile_Containers;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

/**
 * The SoftLayer_Layout_Profile_Containers service allows a user to
 * view and edit how containers are grouped together to form a Layout.
 * <br>
 * A profile defines which items and preferences an account has access to within a given login. 
 * A profile provides a view to its associated account containing the items defined within the profile.
 *
 */
@SuppressWarnings("all")

public class LayoutProfileContainersService extends BaseService{

	/**
	 * Constructor for LayoutProfileContainersService.
	 * @param con		SoftLayer connection.
	 */
	public LayoutProfileContainersService (SoftLayerConnection con) {
		// createObject in this class passes no id flag, so it can be called on an instance built
		// here.
		super(con);
	}
	
	/**
	 * Constructor for object in LayoutProfileContainersService.
	 * @param con				SoftLayer connection
	 * @param id				Local Id of the object.
	 * @param globalIdentifier	Global Id of the object.
	 */
	public LayoutProfileContainersService (SoftLayerConnection con, Integer id, String globalIdentifier) {
		// Required for getObject, getLayoutProfile, getLayoutContainerType and editObject, which
		// all act on one record.
		super(con, id, globalIdentifier);
	}
    
	/**
	 * Retrieves the SoftLayer_Layout_Profile_Containers object.
	 *
	 * @throws SoftLayerObjectReadException		Errors occurs during reading object.
	 */
	public SoftLayer_Layout_Profile_Containers getObject() throws  SoftLayerObjectReadException {
		return (SoftLayer_Layout_Profile_Containers) super.getAttribute("Object", SoftLayer_Layout_Profile_Containers.class, true);
	}
	/**
	 * Retrieves the SoftLayer_Layout_Profile_Containers object.
	 *
	 * @param mask			Data mask.
	 * @throws SoftLayerObjectReadException		Errors occurs during reading object.
	 */
	public SoftLayer_Layout_Profile_Containers getObject(Set<String> mask) throws  SoftLayerObjectReadException {
		return (SoftLayer_Layout_Profile_Containers) super.getAttribute("Object", SoftLayer_Layout_Profile_Containers.class, true, mask);
	}
	/**
	 * Retrieve The profile this profile container is associated to.
	 *
	 * @throws SoftLayerObjectReadException		Errors occurs during reading object.
	 */
	public SoftLayer_Layout_Profile getLayoutProfile() throws  SoftLayerObjectReadException {
		return (SoftLayer_Layout_Profile) super.getAttribute("LayoutProfile", SoftLayer_Layout_Profile.class, true);
	}
	/**
	 * Retrieve The profile this profile container is associated to.
	 *
	 * @param mask			Data mask.
	 * @throws SoftLayerObjectReadException		Errors occurs during reading object.
	 */
	public SoftLayer_Layout_Profile getLayoutProfile(Set<String> mask) throws  SoftLayerObjectReadException {
		return (SoftLayer_Layout_Profile) super.getAttribute("LayoutProfile", SoftLayer_Layout_Profile.class, true, mask);
	}
	/**
	 * Edit this profile container using the given template.
	 * 
	 * @param templateObject   Profile container template.
	 * @throws SoftLayerObjectUpdateException		Errors occurs during updating object.
	 */
	public Boolean editObject(SoftLayer_Layout_Profile_Containers templateObject) throws  SoftLayerObjectUpdateException {
		// true ties the edit to the record set in the constructor. The Boolean result is returned
		// as given and is not checked here.
		return (Boolean) super.editObject(Boolean.class, true, templateObject);
	}
	/**
	 * The SoftLayer_Layout_Container type this profile container represents.
	 *
	 * @throws SoftLayerObjectReadException		Errors occurs during reading object.
	 */
	public SoftLayer_Layout_Container getLayoutContainerType() throws  SoftLayerObjectReadException {
		// Declared to return SoftLayer_Layout_Container. The cast must stay in line with the class
		// literal passed beside it.
		return (SoftLayer_Layout_Container) super.getAttribute("LayoutContainerType", SoftLayer_Layout_Container.class, true);
	}
	/**
	 * The SoftLayer_Layout_Container type this profile container represents.
	 *
	 * @param mask			Data mask.
	 * @throws SoftLayerObjectReadException		Errors occurs during reading object.
	 */
	public SoftLayer_Layout_Container getLayoutContainerType(Set<String> mask) throws  SoftLayerObjectReadException {
		// The mask form of the read above. It returns a single object, so it takes no start and
		// end.
		return (SoftLayer_Layout_Container) super.getAttribute("LayoutContainerType", SoftLayer_Layout_Container.class, true, mask);
	}
	/**
	 * Create a profile container of for the type specified. A profile container
	 * is similar to a transfer object that allows a user to create many layout profile or profile items at once.
	 * 
	 * @param templateObject   Profile container template.
	 * @throws SoftLayerObjectCreateException		Errors occurs during creating object.
	 */
	public Boolean createObject(SoftLayer_Layout_Profile_Containers templateObject) throws  SoftLayerObjectCreateException {
		// Unlike editObject, no id flag is passed, so creation does not depend on the id given to
		// the constructor. The template may group many profile items in one call.
		return (Boolean) super.createObject(Boolean.class, templateObject);
	}
}
