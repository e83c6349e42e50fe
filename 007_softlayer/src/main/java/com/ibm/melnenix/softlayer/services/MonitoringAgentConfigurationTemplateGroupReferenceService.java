package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Configuration_Template;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Monitoring_Agent_Configuration_Template_Group;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

/**
 * Wraps reads and writes of a group reference; create, edit and read calls each go to the base
 * class with the reply class they bind to.
 */
public class MonitoringAgentConfigurationTemplateGroupReferenceService extends BaseService {

	
	/**
	 * This service contains all operations related to the SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference.
	 */
	public MonitoringAgentConfigurationTemplateGroupReferenceService(SoftLayerConnection con) {
		// Builds the service with only a connection, for calls that do not name one reference.
		super(con);
	}
	
	/**
	 * Builds out an Monitoring Agent Configuration Template Group Reference Service object with passed in parameters
	 * 
	 * @param con SoftLayer Connection
	 * @param id Object ID, SoftLayer assigned ID in SoftLayer Environment
	 * @param globalIdentifier Global Identifier
	 */
	public MonitoringAgentConfigurationTemplateGroupReferenceService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		// Binds the service to one reference by id and global identifier, for the calls that pass
		// true as their flag.
		super(con, id, globalIdentifier);
	}

	/**
	 * Reads the reference this service is bound to.
	 */
	public SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference getObject() throws SoftLayerObjectReadException {
		return super.<SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference>getAttribute("Object", SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference.class, true);
	}
	/**
 * Method call that uses a mask to describe the data that will be returned, specifying a mask enables the call to reduce the data return payload and add in more
 * granular data fields from that of the standard returning values.
* @throws SoftLayerObjectReadException
 */
public SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference getObject( Set<String> mask ) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference>getAttribute("Object", SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference.class, true, mask);
	}

	/**
	 * Creates every reference in the array in one call and returns a single Boolean for the whole
	 * batch, not one result per element.
	 */
	public Boolean createObjects(SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference[] templateObjects) throws SoftLayerObjectCreateException {
		return super.<Boolean>createObjects(Boolean.class, templateObjects);
	}

	/**
	 * The flag is false here, unlike the per-object reads, so this read is not tied to the bound
	 * reference.
	 */
	@SuppressWarnings("unchecked")
	public SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference[] getAllObjects() throws SoftLayerObjectReadException {
		return super.<SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference[]>getAttribute("AllObjects", SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference[].class, false);
	}
	/**
 * Method call that uses a mask to describe the data that will be returned, specifying a mask enables the call to reduce the data return payload and add in more
 * granular data fields from that of the standard returning values.
* @throws SoftLayerObjectReadException
 */
@SuppressWarnings("unchecked")
public SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference[] getAllObjects( Set<String> mask,  Integer start,  Integer end ) throws SoftLayerObjectReadException {
		// start and end follow the mask and bound the slice of all references returned.
		return super.<SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference[]>getAttribute("AllObjects", SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference[].class, false, mask, start, end);
	}

	/**
	 * Passes true, so the edit is applied to the bound reference using the fields of
	 * templateObject.
	 */
	public Boolean editObject(SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference templateObject) throws SoftLayerObjectUpdateException {
		return super.<Boolean>editObject(Boolean.class, true, templateObject);
	}

	/**
	 * Reads the configuration template this reference points to.
	 */
	public SoftLayer_Configuration_Template getConfigurationTemplate() throws SoftLayerObjectReadException {
		return super.<SoftLayer_Configuration_Template>getAttribute("ConfigurationTemplate", SoftLayer_Configuration_Template.class, true);
	}
	/**
 * Method call that uses a mask to describe the data that will be returned, specifying a mask enables the call to reduce the data return payload and add in more
 * granular data fields from that of the standard returning values.
* @throws SoftLayerObjectReadException
 */
public SoftLayer_Configuration_Template getConfigurationTemplate( Set<String> mask ) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Configuration_Template>getAttribute("ConfigurationTemplate", SoftLayer_Configuration_Template.class, true, mask);
	}

	/**
	 * The cast makes the array itself the varargs array, so each reference is passed as its own
	 * element; the flag is false, so the batch is not tied to the bound reference.
	 */
	public Boolean editObjects(SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference[] templateObjects) throws SoftLayerObjectUpdateException {
		return super.<Boolean>editObjects(Boolean.class, false, (Object[]) templateObjects);
	}

	/**
	 * Returns the created reference bound to its class, unlike createObjects which returns only a
	 * Boolean.
	 */
	public SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference createObject(SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference templateObject) throws SoftLayerObjectCreateException {
		return super.<SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference>createObject(SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference.class, templateObject);
	}

	/**
	 * Reads the template group this reference belongs to.
	 */
	public SoftLayer_Monitoring_Agent_Configuration_Template_Group getTemplateGroup() throws SoftLayerObjectReadException {
		return super.<SoftLayer_Monitoring_Agent_Configuration_Template_Group>getAttribute("TemplateGroup", SoftLayer_Monitoring_Agent_Configuration_Template_Group.class, true);
	}
	/**
 * Method call that uses a mask to describe the data that will be returned, specifying a mask enables the call to reduce the data return payload and add in more
 * granular data fields from that of the standard returning values.
* @throws SoftLayerObjectReadException
 */
public SoftLayer_Monitoring_Agent_Configuration_Template_Group getTemplateGroup( Set<String> mask ) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Monitoring_Agent_Configuration_Template_Group>getAttribute("TemplateGroup", SoftLayer_Monitoring_Agent_Configuration_Template_Group.class, true, mask);
	}
}
