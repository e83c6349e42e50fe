package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Configuration_Template;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Monitoring_Agent_Configuration_Template_Group;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

/**
 * Wraps reads, create, edit and delete of a template group; each call goes to the base class with
 * the reply class it binds to.
 */
public class MonitoringAgentConfigurationTemplateGroupService extends BaseService {

	
	/**
	 * This service contains all operations related to the SoftLayer_Monitoring_Agent_Configuration_Template_Group.
	 */
	public MonitoringAgentConfigurationTemplateGroupService(SoftLayerConnection con) {
		// Builds the service with only a connection, for calls that do not name one group.
		super(con);
	}
	
	/**
	 * Builds out an Monitoring Agent Configuration Template Group Service object with passed in parameters
	 * 
	 * @param con SoftLayer Connection
	 * @param id Object ID, SoftLayer assigned ID in SoftLayer Environment
	 * @param globalIdentifier Global Identifier
	 */
	public MonitoringAgentConfigurationTemplateGroupService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		// Binds the service to one group by id and global identifier, for the calls that pass true
		// as their flag.
		super(con, id, globalIdentifier);
	}

	/**
	 * Reads the references that link this group to its configuration templates.
	 */
	@SuppressWarnings("unchecked")
	public SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference[] getConfigurationTemplateReferences() throws SoftLayerObjectReadException {
		return super.<SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference[]>getAttribute("ConfigurationTemplateReferences", SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference[].class, true);
	}
	/**
 * Method call that uses a mask to describe the data that will be returned, specifying a mask enables the call to reduce the data return payload and add in more
 * granular data fields from that of the standard returning values.
* @throws SoftLayerObjectReadException
 */
@SuppressWarnings("unchecked")
public SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference[] getConfigurationTemplateReferences( Set<String> mask,  Integer start,  Integer end ) throws SoftLayerObjectReadException {
		// start and end follow the mask and bound the slice of references returned.
		return super.<SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference[]>getAttribute("ConfigurationTemplateReferences", SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference[].class, true, mask, start, end);
	}

	/**
	 * The flag is false, so this read is not tied to the bound group; packageId is sent as the
	 * call's argument.
	 */
	@SuppressWarnings("unchecked")
	public SoftLayer_Monitoring_Agent_Configuration_Template_Group[] getConfigurationGroups( Integer packageId ) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Monitoring_Agent_Configuration_Template_Group[]>execute("getConfigurationGroups", SoftLayer_Monitoring_Agent_Configuration_Template_Group[].class, false, packageId);
	}
	/**
 * Method call that uses a mask to describe the data that will be returned, specifying a mask enables the call to reduce the data return payload and add in more
 * granular data fields from that of the standard returning values.
* @throws SoftLayerObjectReadException
 */
@SuppressWarnings("unchecked")
public SoftLayer_Monitoring_Agent_Configuration_Template_Group[] getConfigurationGroups( Integer packageId,  Set<String> mask,  Integer start,  Integer end ) throws SoftLayerObjectReadException {
		// packageId is sent as the call's argument; the mask, start and end shape the result.
		return super.<SoftLayer_Monitoring_Agent_Configuration_Template_Group[]>execute("getConfigurationGroups", SoftLayer_Monitoring_Agent_Configuration_Template_Group[].class, false, mask, start, end, new Object[] {packageId});
	}

	/**
	 * Reads the group this service is bound to.
	 */
	public SoftLayer_Monitoring_Agent_Configuration_Template_Group getObject() throws SoftLayerObjectReadException {
		return super.<SoftLayer_Monitoring_Agent_Configuration_Template_Group>getAttribute("Object", SoftLayer_Monitoring_Agent_Configuration_Template_Group.class, true);
	}
	/**
 * Method call that uses a mask to describe the data that will be returned, specifying a mask enables the call to reduce the data return payload and add in more
 * granular data fields from that of the standard returning values.
* @throws SoftLayerObjectReadException
 */
public SoftLayer_Monitoring_Agent_Configuration_Template_Group getObject( Set<String> mask ) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Monitoring_Agent_Configuration_Template_Group>getAttribute("Object", SoftLayer_Monitoring_Agent_Configuration_Template_Group.class, true, mask);
	}

	/**
	 * Reads the account that owns the bound group.
	 */
	public SoftLayer_Account getAccount() throws SoftLayerObjectReadException {
		return super.<SoftLayer_Account>getAttribute("Account", SoftLayer_Account.class, true);
	}
	/**
 * Method call that uses a mask to describe the data that will be returned, specifying a mask enables the call to reduce the data return payload and add in more
 * granular data fields from that of the standard returning values.
* @throws SoftLayerObjectReadException
 */
public SoftLayer_Account getAccount( Set<String> mask ) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Account>getAttribute("Account", SoftLayer_Account.class, true, mask);
	}

	/**
	 * Reads the product item linked to the bound group.
	 */
	public SoftLayer_Product_Item getItem() throws SoftLayerObjectReadException {
		return super.<SoftLayer_Product_Item>getAttribute("Item", SoftLayer_Product_Item.class, true);
	}
	/**
 * Method call that uses a mask to describe the data that will be returned, specifying a mask enables the call to reduce the data return payload and add in more
 * granular data fields from that of the standard returning values.
* @throws SoftLayerObjectReadException
 */
public SoftLayer_Product_Item getItem( Set<String> mask ) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Product_Item>getAttribute("Item", SoftLayer_Product_Item.class, true, mask);
	}

	/**
	 * Reads the configuration templates of the group directly, rather than through its references.
	 */
	@SuppressWarnings("unchecked")
	public SoftLayer_Configuration_Template[] getConfigurationTemplates() throws SoftLayerObjectReadException {
		return super.<SoftLayer_Configuration_Template[]>getAttribute("ConfigurationTemplates", SoftLayer_Configuration_Template[].class, true);
	}
	/**
 * Method call that uses a mask to describe the data that will be returned, specifying a mask enables the call to reduce the data return payload and add in more
 * granular data fields from that of the standard returning values.
* @throws SoftLayerObjectReadException
 */
@SuppressWarnings("unchecked")
public SoftLayer_Configuration_Template[] getConfigurationTemplates( Set<String> mask,  Integer start,  Integer end ) throws SoftLayerObjectReadException {
		// start and end follow the mask and bound the slice of templates returned.
		return super.<SoftLayer_Configuration_Template[]>getAttribute("ConfigurationTemplates", SoftLayer_Configuration_Template[].class, true, mask, start, end);
	}

	/**
	 * The flag is false here, as for getConfigurationGroups, so the read covers all groups and not
	 * only the bound one.
	 */
	@SuppressWarnings("unchecked")
	public SoftLayer_Monitoring_Agent_Configuration_Template_Group[] getAllObjects() throws SoftLayerObjectReadException {
		return super.<SoftLayer_Monitoring_Agent_Configuration_Template_Group[]>getAttribute("AllObjects", SoftLayer_Monitoring_Agent_Configuration_Template_Group[].class, false);
	}
	/**
 * Method call that uses a mask to describe the data that will be returned, specifying a mask enables the call to reduce the data return payload and add in more
 * granular data fields from that of the standard returning values.
* @throws SoftLayerObjectReadException
 */
@SuppressWarnings("unchecked")
public SoftLayer_Monitoring_Agent_Configuration_Template_Group[] getAllObjects( Set<String> mask,  Integer start,  Integer end ) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Monitoring_Agent_Configuration_Template_Group[]>getAttribute("AllObjects", SoftLayer_Monitoring_Agent_Configuration_Template_Group[].class, false, mask, start, end);
	}

	/**
	 * Passes true, so the edit is applied to the bound group using the fields of templateObject.
	 */
	public Boolean editObject(SoftLayer_Monitoring_Agent_Configuration_Template_Group templateObject) throws SoftLayerObjectUpdateException {
		return super.<Boolean>editObject(Boolean.class, true, templateObject);
	}

	/**
	 * Deletes the bound group; it takes no arguments, so it acts only through the id given to the
	 * constructor.
	 */
	public Boolean deleteObject() throws SoftLayerObjectDeleteException {
		return super.<Boolean>deleteObject(Boolean.class, true);
	}

	/**
	 * Returns the created group bound to its class.
	 */
	public SoftLayer_Monitoring_Agent_Configuration_Template_Group createObject(SoftLayer_Monitoring_Agent_Configuration_Template_Group templateObject) throws SoftLayerObjectCreateException {
		return super.<SoftLayer_Monitoring_Agent_Configuration_Template_Group>createObject(SoftLayer_Monitoring_Agent_Configuration_Template_Group.class, templateObject);
	}
}
