package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Regional_Registry_Detail;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Regional_Registry_Detail_Property;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Regional_Registry_Detail_Property_Type;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

/**
 * Service wrapper for registry detail properties, with single and batch create and edit.
 */
public class AccountRegionalRegistryDetailPropertyService extends BaseService {

    public AccountRegionalRegistryDetailPropertyService(SoftLayerConnection con) {
        super(con);
    }

    public AccountRegionalRegistryDetailPropertyService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        // Instance calls such as getObject, editObject and deleteObject pass true and depend on
        // the id or global identifier given here.
        super(con, id, globalIdentifier);
    }

	/**
	* The property type of this property.
	*
	* @return SoftLayer_Account_Regional_Registry_Detail_Property_Type
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account_Regional_Registry_Detail_Property_Type getPropertyType() throws SoftLayerObjectReadException {
		return super.getAttribute("PropertyType", SoftLayer_Account_Regional_Registry_Detail_Property_Type.class, true);
	}

	/**
	* The property type of this property.
	*
	* @param objectMask
	* @return SoftLayer_Account_Regional_Registry_Detail_Property_Type
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account_Regional_Registry_Detail_Property_Type getPropertyType(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("PropertyType", SoftLayer_Account_Regional_Registry_Detail_Property_Type.class, true, objectMask);
	}

	/**
	* The SoftLayer_Account_Regional_Registry_Detail_Property object.
	*
	* @return SoftLayer_Account_Regional_Registry_Detail_Property
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account_Regional_Registry_Detail_Property getObject() throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_Account_Regional_Registry_Detail_Property.class, true);
	}

	/**
	* The SoftLayer_Account_Regional_Registry_Detail_Property object.
	*
	* @param objectMask
	* @return SoftLayer_Account_Regional_Registry_Detail_Property
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account_Regional_Registry_Detail_Property getObject(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_Account_Regional_Registry_Detail_Property.class, true, objectMask);
	}

	/**
	* The SoftLayer_Account_Regional_Registry_Detail to which this SoftLayer_Account_Regional_Registry_Detail_Property belongs.
	*
	* @return SoftLayer_Account_Regional_Registry_Detail
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account_Regional_Registry_Detail getDetail() throws SoftLayerObjectReadException {
		return super.getAttribute("Detail", SoftLayer_Account_Regional_Registry_Detail.class, true);
	}

	/**
	* The SoftLayer_Account_Regional_Registry_Detail to which this SoftLayer_Account_Regional_Registry_Detail_Property belongs.
	*
	* @param objectMask
	* @return SoftLayer_Account_Regional_Registry_Detail
	* @throws SoftLayerObjectReadException
	*/
	public SoftLayer_Account_Regional_Registry_Detail getDetail(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("Detail", SoftLayer_Account_Regional_Registry_Detail.class, true, objectMask);
	}

	/**
	* Create multiple SoftLayer_Account_Regional_Registry_Detail_Property records.
	*
	* @param datatypeProperties
	* @return SoftLayer_Account_Regional_Registry_Detail_Property
	* @throws SoftLayerObjectCreateException
	*/
	public SoftLayer_Account_Regional_Registry_Detail_Property[] createObjects(SoftLayer_Account_Regional_Registry_Detail_Property[] datatypeProperties) throws SoftLayerObjectCreateException {
		// The batch create returns an array of
		// SoftLayer_Account_Regional_Registry_Detail_Property, one result set for the whole input
		// array.
		return super.createObjects(SoftLayer_Account_Regional_Registry_Detail_Property[].class, datatypeProperties);
	}

	/**
	* Persist object changes to an existing SoftLayer Regional Registry Detail Property object.
	*
	* @param objectTemplate
	* @return Boolean
	* @throws SoftLayerObjectUpdateException
	*/
	public Boolean editObject(SoftLayer_Account_Regional_Registry_Detail_Property objectTemplate) throws SoftLayerObjectUpdateException {
		// The single edit passes true, unlike editObjects, which passes false.
		return super.editObject(Boolean.class, true, objectTemplate);
	}

	/**
	* Persist changes to multiple existing SoftLayer Regional Registry Detail Property records.
	*
	* @param objectTemplates
	* @return Boolean
	* @throws SoftLayerObjectUpdateException
	*/
	public Boolean editObjects(SoftLayer_Account_Regional_Registry_Detail_Property[] objectTemplates) throws SoftLayerObjectUpdateException {
		// The cast to Object[] sends the templates as varargs elements rather than as one array
		// argument. The flag is false here, unlike the single edit.
		return super.editObjects(Boolean.class, false, (Object[]) objectTemplates);
	}

	/**
	* Deletes the SoftLayer Regional Registry Detail Property object.
	*
	* @return Boolean
	* @throws SoftLayerObjectDeleteException
	*/
	public Boolean deleteObject() throws SoftLayerObjectDeleteException {
		// deleteObject takes no argument; it acts on the object bound in the constructor.
		return super.deleteObject(Boolean.class, true);
	}

	/**
	* Creates a SoftLayer Regional Registry Detail Property object.
	*
	* @return SoftLayer_Account_Regional_Registry_Detail_Property
	* @throws SoftLayerObjectCreateException
	*/
	public SoftLayer_Account_Regional_Registry_Detail_Property createObject(SoftLayer_Account_Regional_Registry_Detail_Property templateObject) throws SoftLayerObjectCreateException {
		// The created property is read back as its own type.
		return super.createObject(SoftLayer_Account_Regional_Registry_Detail_Property.class, templateObject);
	}
}
