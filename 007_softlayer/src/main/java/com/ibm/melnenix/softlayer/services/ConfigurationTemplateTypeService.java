package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Configuration_Template_Type;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * 
 * <code>ConfigurationTemplateTypeService</code> provides a communication interface to 
 * SoftLayer_Configuration_Template_Type service.
 *
 */
public class ConfigurationTemplateTypeService extends BaseService{

	/**
	 * Binds the service to a connection only; no object identifiers reach the base class.
	 */
	public ConfigurationTemplateTypeService(SoftLayerConnection con) {
		
		super(con);

	}

	public ConfigurationTemplateTypeService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id,globalIdentifier);

	}

	/**
	 * <p>
	 * The configuration template type represents the different possible types of configuration templates.
	 * </p>
	 * @return SoftLayer_Configuration_Template_Type
	 */
	public SoftLayer_Configuration_Template_Type getObject() throws SoftLayerObjectReadException {

		// The cast must match the class argument, or a ClassCastException follows at runtime.
		return (SoftLayer_Configuration_Template_Type) super.getAttribute("Object", SoftLayer_Configuration_Template_Type.class, true);

	}

	/**
	 * <p>
	 * The configuration template type represents the different possible types of configuration templates.
	 * </p>
	 * @param mask
	 * @return SoftLayer_Configuration_Template_Type
	 */
	public SoftLayer_Configuration_Template_Type getObject(Set<String> mask) throws SoftLayerObjectReadException {

		// Reads the same "Object" property as the overload above; keep the name and class matched.
		return (SoftLayer_Configuration_Template_Type) super.getAttribute("Object", SoftLayer_Configuration_Template_Type.class, true, mask);

	}

}
