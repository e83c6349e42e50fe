package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Graph;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object_Data;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Message_Queue;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Message_Queue_Node;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Service_Resource;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Calendar;
import java.util.Set;

/**
 * Service wrapper for a single message queue node. It reads attributes and adds or removes users
 * through the base class.
 */
public class NetworkMessageQueueNodeService extends BaseService {

	/**
	 * With no id or global identifier, calls that need a specific node have no target to address.
	 */
	public NetworkMessageQueueNodeService(SoftLayerConnection con) {
		super(con);
	}

	/**
	 * The id and global identifier go to the base class unchanged and select the node.
	 */
	public NetworkMessageQueueNodeService(SoftLayerConnection con,
			Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	/**
	 * A Messaging Queue that this node is a member of.
	 * 
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Message_Queue getMessageQueue()
			throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Message_Queue) super
				.getAttribute(
						"MessageQueue",
						SoftLayer_Network_Message_Queue.class,
						true);
	}

	/**
	 * Masked form of getMessageQueue.
	 */
	public SoftLayer_Network_Message_Queue getMessageQueue(
			Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Message_Queue) super
				.getAttribute(
						"MessageQueue",
						SoftLayer_Network_Message_Queue.class,
						true, mask);
	}

	/**
	 * Graph representing usage.
	 * 
	 * @param graphData graph options
	 * @return Graph representing usage.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Container_Graph getUsageGraph(
			SoftLayer_Container_Graph graphData)
			throws SoftLayerObjectReadException {
		return (SoftLayer_Container_Graph) super
				.execute(
						"getUsageGraph",
						SoftLayer_Container_Graph.class, true, graphData);
	}

	/**
	 * Masked form of getUsageGraph, calling the same getUsageGraph method with graphData.
	 */
	public SoftLayer_Container_Graph getUsageGraph(
			SoftLayer_Container_Graph graphData, Set<String> mask)
			throws SoftLayerObjectReadException {
		return (SoftLayer_Container_Graph) super
				.execute(
						"getUsageGraph",
						SoftLayer_Container_Graph.class, true,
						mask, graphData);
	}

	/**
	 * Return value will be of type SoftLayer_Network_Message_Queue_Node
	 * 
	 * @return the BaseClassObject
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Message_Queue_Node getObject()
			throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Message_Queue_Node) super
				.getAttribute(
						"Object",
						SoftLayer_Network_Message_Queue_Node.class,
						true);
	}

	/**
	 * Masked form of getObject.
	 */
	public SoftLayer_Network_Message_Queue_Node getObject(
			Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Message_Queue_Node) super
				.getAttribute(
						"Object",
						SoftLayer_Network_Message_Queue_Node.class,
						true, mask);
	}

	/**
	 * Removes a user or credential from the Message Queue Node.
	 * 
	 * @param username The user to remove.
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean deleteUser(String username)
			throws SoftLayerObjectReadException {
		// The username is the only argument passed to "deleteUser". The result is cast to Boolean.
		return (Boolean) super.execute("deleteUser", Boolean.class, true,
				username);
	}

	/**
	 * Will return usage for a node between two dates.
	 * 
	 * @param startDate
	 *            The start date for the usage query.
	 * @param endDate
	 *            The end date for the usage query.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Metric_Tracking_Object_Data[] getUsage(
			Calendar startDate, Calendar endDate)
			throws SoftLayerObjectReadException {
		return (SoftLayer_Metric_Tracking_Object_Data[]) super
				.execute(
						"getUsage",
						SoftLayer_Metric_Tracking_Object_Data[].class,
						true, startDate, endDate);
	}

	/**
	 * Masked form of getUsage. The result is cast to an array of tracking data.
	 */
	public SoftLayer_Metric_Tracking_Object_Data[] getUsage(
			Calendar startDate, Calendar endDate, Set<String> mask)
			throws SoftLayerObjectReadException {
		return (SoftLayer_Metric_Tracking_Object_Data[]) super
				.execute(
						"getUsage",
						SoftLayer_Metric_Tracking_Object_Data[].class,
						true, mask, startDate, endDate);
	}

	/**
	 * Get the metric tracking object for this node.
	 * 
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Metric_Tracking_Object getMetricTrackingObject()
			throws SoftLayerObjectReadException {
		return (SoftLayer_Metric_Tracking_Object) super
				.getAttribute(
						"MetricTrackingObject",
						SoftLayer_Metric_Tracking_Object.class, true);
	}

	/**
	 * Masked form of getMetricTrackingObject.
	 */
	public SoftLayer_Metric_Tracking_Object getMetricTrackingObject(
			Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Metric_Tracking_Object) super
				.getAttribute(
						"MetricTrackingObject",
						SoftLayer_Metric_Tracking_Object.class,
						true, mask);
	}

	/**
	 * Adds a user or credential to the current Message Queue Node.
	 * 
	 * @param username
	 *            The user or credential to add.
	 * @return true or false
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean addUser(String username)
			throws SoftLayerObjectReadException {
		// The username is the only argument passed to "addUser". The result is cast to Boolean.
		return (Boolean) super.execute("addUser", Boolean.class, true,
				username);
	}

	/**
	 * Return value will be of type SoftLayer_Network_Service_Resource
	 * 
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Service_Resource getServiceResource()
			throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Service_Resource) super
				.getAttribute(
						"ServiceResource",
						SoftLayer_Network_Service_Resource.class,
						true);
	}

	/**
	 * Masked form of getServiceResource.
	 */
	public SoftLayer_Network_Service_Resource getServiceResource(
			Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Service_Resource) super
				.getAttribute(
						"ServiceResource",
						SoftLayer_Network_Service_Resource.class,
						true, mask);
	}

	/**
	 * Get all users that exist for this Message Queue Node.
	 * 
	 * @throws SoftLayerObjectReadException
	 */
	public String[] getAllUsers() throws SoftLayerObjectReadException {
		return (String[]) super.getAttribute("AllUsers", String[].class, true);
	}

	/**
	 * Passes mask, start and end in that order after the flag.
	 */
	public String[] getAllUsers(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException {
		return (String[]) super.getAttribute("AllUsers", String[].class, true,
				mask, start, end);
	}

}
