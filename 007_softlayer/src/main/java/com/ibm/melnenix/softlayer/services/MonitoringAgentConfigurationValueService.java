package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Configuration_Template_Section_Definition;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Configuration_Template_Section_Profile;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Metric_Data_Type;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Monitoring_Agent;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Monitoring_Agent_Configuration_Value;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * Holds read calls only for one configuration value and the objects linked to it; there is no
 * create, edit or delete here.
 */
public class MonitoringAgentConfigurationValueService extends BaseService {

	
	/**
	 * This service contains all operations related to the SoftLayer_Monitoring_Agent_Configuration_Value.
	 */
	public MonitoringAgentConfigurationValueService(SoftLayerConnection con) {
		// Builds the service with only a connection, so the reads below have no id of their own.
		super(con);
	}
	
	/**
	 * Builds out an Monitoring Agent Configuration Value Service object with passed in parameters
	 * 
	 * @param con SoftLayer Connection
	 * @param id Object ID, SoftLayer assigned ID in SoftLayer Environment
	 * @param globalIdentifier Global Identifier
	 */
	public MonitoringAgentConfigurationValueService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		// Binds the service to one value by id and global identifier; every read here passes true
		// and acts on it.
		super(con, id, globalIdentifier);
	}

	/**
	 * Reads the section profile linked to the bound value.
	 */
	public SoftLayer_Configuration_Template_Section_Profile getProfile() throws SoftLayerObjectReadException {
		return super.<SoftLayer_Configuration_Template_Section_Profile>getAttribute("Profile", SoftLayer_Configuration_Template_Section_Profile.class, true);
	}
	/**
 * Method call that uses a mask to describe the data that will be returned, specifying a mask enables the call to reduce the data return payload and add in more
 * granular data fields from that of the standard returning values.
* @throws SoftLayerObjectReadException
 */
public SoftLayer_Configuration_Template_Section_Profile getProfile( Set<String> mask ) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Configuration_Template_Section_Profile>getAttribute("Profile", SoftLayer_Configuration_Template_Section_Profile.class, true, mask);
	}

	/**
	 * Reads the value this service is bound to.
	 */
	public SoftLayer_Monitoring_Agent_Configuration_Value getObject() throws SoftLayerObjectReadException {
		return super.<SoftLayer_Monitoring_Agent_Configuration_Value>getAttribute("Object", SoftLayer_Monitoring_Agent_Configuration_Value.class, true);
	}
	/**
 * Method call that uses a mask to describe the data that will be returned, specifying a mask enables the call to reduce the data return payload and add in more
 * granular data fields from that of the standard returning values.
* @throws SoftLayerObjectReadException
 */
public SoftLayer_Monitoring_Agent_Configuration_Value getObject( Set<String> mask ) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Monitoring_Agent_Configuration_Value>getAttribute("Object", SoftLayer_Monitoring_Agent_Configuration_Value.class, true, mask);
	}

	/**
	 * Reads the monitoring agent the bound value belongs to.
	 */
	public SoftLayer_Monitoring_Agent getMonitoringAgent() throws SoftLayerObjectReadException {
		return super.<SoftLayer_Monitoring_Agent>getAttribute("MonitoringAgent", SoftLayer_Monitoring_Agent.class, true);
	}
	/**
 * Method call that uses a mask to describe the data that will be returned, specifying a mask enables the call to reduce the data return payload and add in more
 * granular data fields from that of the standard returning values.
* @throws SoftLayerObjectReadException
 */
public SoftLayer_Monitoring_Agent getMonitoringAgent( Set<String> mask ) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Monitoring_Agent>getAttribute("MonitoringAgent", SoftLayer_Monitoring_Agent.class, true, mask);
	}

	/**
	 * Reads the section definition the bound value fills in.
	 */
	public SoftLayer_Configuration_Template_Section_Definition getDefinition() throws SoftLayerObjectReadException {
		return super.<SoftLayer_Configuration_Template_Section_Definition>getAttribute("Definition", SoftLayer_Configuration_Template_Section_Definition.class, true);
	}
	/**
 * Method call that uses a mask to describe the data that will be returned, specifying a mask enables the call to reduce the data return payload and add in more
 * granular data fields from that of the standard returning values.
* @throws SoftLayerObjectReadException
 */
public SoftLayer_Configuration_Template_Section_Definition getDefinition( Set<String> mask ) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Configuration_Template_Section_Definition>getAttribute("Definition", SoftLayer_Configuration_Template_Section_Definition.class, true, mask);
	}

	/**
	 * Reads a single metric data type, unlike the array read by the tracking object service.
	 */
	public SoftLayer_Container_Metric_Data_Type getMetricDataType() throws SoftLayerObjectReadException {
		return super.<SoftLayer_Container_Metric_Data_Type>getAttribute("MetricDataType", SoftLayer_Container_Metric_Data_Type.class, true);
	}
	/**
 * Method call that uses a mask to describe the data that will be returned, specifying a mask enables the call to reduce the data return payload and add in more
 * granular data fields from that of the standard returning values.
* @throws SoftLayerObjectReadException
 */
public SoftLayer_Container_Metric_Data_Type getMetricDataType( Set<String> mask ) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Container_Metric_Data_Type>getAttribute("MetricDataType", SoftLayer_Container_Metric_Data_Type.class, true, mask);
	}
}
