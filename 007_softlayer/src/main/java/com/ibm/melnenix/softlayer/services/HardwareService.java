package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Hardware;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Disk_Image_Capture_Template;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Hardware_Configuration;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Monitoring_Alarm_History;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_RemoteManagement_Graphs_SensorSpeed;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_RemoteManagement_Graphs_SensorTemperature;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_RemoteManagement_SensorReading;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_RemoteManagement_SensorReadingsWithGraphs;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Attribute;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Benchmark_Certification;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Chassis;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_RemoteManagement_User;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Function;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Group;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Note;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Power_Component;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Status;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Location;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object_Data;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object_HardwareServer;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Monitoring_Agent;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Monitoring_Robot;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allotment;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allotment_Detail;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component_Firewall;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component_Uplink_Hardware;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Gateway_Member;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Monitor_Version1_Incident;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Monitor_Version1_Query_Host;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Monitor_Version1_Query_Host_Stratum;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Security_Scanner_Request;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Occurrence_Event;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Upgrade_Request;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Role;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Security_Ssh_Key;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Service_Provider;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_OperatingSystem;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_Password;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_VirtualLicense;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Tag_Reference;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest_Block_Device_Template_Group;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Host;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Calendar;
import java.util.Set;

/**
 * Client wrapper for the hardware API object; every method forwards an attribute read, an action
 * or a create/delete to BaseService using this instance's connection and identifiers.
 */
public class HardwareService extends BaseService {

	/**
	 * Builds a service with only a connection, for calls that do not name one server, such as
	 * createObject or findByIpAddress.
	 */
	public HardwareService(SoftLayerConnection con) {
		super(con);
	}
	
	/**
	 * Binds the service to one server record by numeric id and global identifier, so the
	 * per-server reads and actions below have a record to address.
	 */
	public HardwareService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	/**
	 * Flag to indicate if a server is on the monitoring service.
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean getMonitoringServiceEligibilityFlag() throws SoftLayerObjectReadException {
		// The name passed here is the attribute without its "get" prefix; the other getters follow
		// the same rule, so a new getter must use the same spelling.
		return super.getAttribute("MonitoringServiceEligibilityFlag", Boolean.class, true);
	}

	/**
	 * Flag to indicate if a server is on the monitoring service.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean getMonitoringServiceEligibilityFlag(Set<String> mask) throws SoftLayerObjectReadException {
		// Same read as the no-mask form; the mask limits which properties the API returns, and a
		// narrower mask gives a smaller response.
		return super.getAttribute("MonitoringServiceEligibilityFlag", Boolean.class, true, mask);
	}
	/**
	 * Individual notes added to a piece of hardware by SoftLayer staff
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Note[] getNotesHistory() throws SoftLayerObjectReadException {
		return super.getAttribute("NotesHistory", SoftLayer_Hardware_Note[].class, true);
	}

	/**
	 * Individual notes added to a piece of hardware by SoftLayer staff
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Note[] getNotesHistory(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("NotesHistory", SoftLayer_Hardware_Note[].class, true, mask);
	}
	/**
	 * The number of physical processor cores a server contains.
	 * @throws SoftLayerObjectReadException
	 */
	public Long getProcessorPhysicalCoreAmount() throws SoftLayerObjectReadException {
		return super.getAttribute("ProcessorPhysicalCoreAmount", Long.class, true);
	}

	/**
	 * The number of physical processor cores a server contains.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public Long getProcessorPhysicalCoreAmount(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("ProcessorPhysicalCoreAmount", Long.class, true, mask);
	}
	/**
	 * Hourly public bandwidth data for the current billing cycle for a server.
	 * @param type
	 * @param currentBillingCycleStartDate
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Metric_Tracking_Object_Data[] getHourlyBandwidth(String type, Calendar currentBillingCycleStartDate) throws SoftLayerObjectReadException {
		return super.execute("getHourlyBandwidth", SoftLayer_Metric_Tracking_Object_Data[].class, true, type, currentBillingCycleStartDate);
	}

	/**
	 * Hourly public bandwidth data for the current billing cycle for a server.
	 * @param type
	 * @param currentBillingCycleStartDate
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Metric_Tracking_Object_Data[] getHourlyBandwidth(String type, Calendar currentBillingCycleStartDate, Set<String> mask) throws SoftLayerObjectReadException {
		return super.execute("getHourlyBandwidth", SoftLayer_Metric_Tracking_Object_Data[].class, true, mask, type, currentBillingCycleStartDate);
	}
	/**
	 * hardware status
	 * @throws SoftLayerObjectReadException
	 */
	public String getNetworkStatus() throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkStatus", String.class, true);
	}

	/**
	 * hardware status
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public String getNetworkStatus(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		// Only some list-like attributes take offset and limit in this class; for example, offset
		// 20 with limit 10 asks for the third page of ten items.
		return super.getAttribute("NetworkStatus", String.class, true, mask, offset, limit);
	}
	/**
	 * Tag references associated with this piece of hardware.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Tag_Reference[] getTagReferences() throws SoftLayerObjectReadException {
		return super.getAttribute("TagReferences", SoftLayer_Tag_Reference[].class, true);
	}

	/**
	 * Tag references associated with this piece of hardware.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Tag_Reference[] getTagReferences(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		// Offset and limit page through the tag references; both are passed through unchanged
		// alongside the mask.
		return super.getAttribute("TagReferences", SoftLayer_Tag_Reference[].class, true, mask, offset, limit);
	}
	/**
	 * Hardware pieces of hardware.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Component[] getComponents() throws SoftLayerObjectReadException {
		return super.getAttribute("Components", SoftLayer_Hardware_Component[].class, true);
	}

	/**
	 * Hardware pieces of hardware.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Component[] getComponents(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("Components", SoftLayer_Hardware_Component[].class, true, mask, offset, limit);
	}
	/**
	 * 
	 * For the {@link SoftLayer_Hardware} services that are switches or routers, the hardware objects that are plugged into the backend network
	 * interfaces.
	 * 
	 * 
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware[] getBackendRouters() throws SoftLayerObjectReadException {
		return super.getAttribute("BackendRouters", SoftLayer_Hardware[].class, true);
	}

	/**
	 * 
	 * For the {@link SoftLayer_Hardware} services that are switches or routers, the hardware objects that are plugged into the backend network
	 * interfaces.
	 * 
	 * 
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware[] getBackendRouters(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("BackendRouters", SoftLayer_Hardware[].class, true, mask, offset, limit);
	}
	/**
	 * A SoftLayer_Hardware's power components.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Power_Component[] getAllPowerComponents() throws SoftLayerObjectReadException {
		return super.getAttribute("AllPowerComponents", SoftLayer_Hardware_Power_Component[].class, true);
	}

	/**
	 * A SoftLayer_Hardware's power components.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Power_Component[] getAllPowerComponents(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("AllPowerComponents", SoftLayer_Hardware_Power_Component[].class, true, mask, offset, limit);
	}
	/**
	 * 
	 * The billing item containing the charges associated with the spare pool provisioning of a hardware server.
	 * 
	 * 
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Item_Hardware getSparePoolBillingItem() throws SoftLayerObjectReadException {
		return super.getAttribute("SparePoolBillingItem", SoftLayer_Billing_Item_Hardware.class, true);
	}

	/**
	 * 
	 * The billing item containing the charges associated with the spare pool provisioning of a hardware server.
	 * 
	 * 
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Item_Hardware getSparePoolBillingItem(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("SparePoolBillingItem", SoftLayer_Billing_Item_Hardware.class, true, mask);
	}
	/**
	 * The hardware connected to the current hardware's first network interface.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware getUplinkHardware() throws SoftLayerObjectReadException {
		return super.getAttribute("UplinkHardware", SoftLayer_Hardware.class, true);
	}

	/**
	 * The hardware connected to the current hardware's first network interface.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware getUplinkHardware(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("UplinkHardware", SoftLayer_Hardware.class, true, mask);
	}
	/**
	 * A server's software components represent a software license that has already been purchased.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Software_Component[] getSoftwareComponents() throws SoftLayerObjectReadException {
		return super.getAttribute("SoftwareComponents", SoftLayer_Software_Component[].class, true);
	}

	/**
	 * A server's software components represent a software license that has already been purchased.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Software_Component[] getSoftwareComponents(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("SoftwareComponents", SoftLayer_Software_Component[].class, true, mask, offset, limit);
	}
	/**
	 * For {@link SoftLayer_Hardware} services that are switches or routers, the hardware objects that are plugged into their network interfaces.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware[] getRouters() throws SoftLayerObjectReadException {
		return super.getAttribute("Routers", SoftLayer_Hardware[].class, true);
	}

	/**
	 * For {@link SoftLayer_Hardware} services that are switches or routers, the hardware objects that are plugged into their network interfaces.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware[] getRouters(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("Routers", SoftLayer_Hardware[].class, true, mask, offset, limit);
	}
	/**
	 * Verifies whether or not the <code>Hardware</code> object supports
	 * remote management commands such as [[SoftLayer_Hardware/powerOn]],
	 * [[SoftLayer_Hardware/powerOff]],
	 * [[SoftLayer_Hardware/powerCycle]],
	 * [[SoftLayer_Hardware/rebootDefault]],
	 * [[SoftLayer_Hardware/rebootSoft]],
	 * [[SoftLayer_Hardware/rebootHard]], and
	 * [[SoftLayer_Hardware/bareMetalReboot]].
	 *
	 * Verifies whether or not the bare metal <code>Hardware</code> object supports
	 * bare metal servers commands such as
	 * [[SoftLayer_Hardware/bareMetalRebootSoft]],
	 * [[SoftLayer_Hardware/bareMetalRebootHard]].
		 * @throws SoftLayerObjectReadException
	 */
	public Boolean isPingable() throws SoftLayerObjectReadException {
		// Actions go through execute with the remote method name exactly as the API spells it,
		// unlike getters, which drop the "get" prefix.
		return super.execute("isPingable", Boolean.class, true);
	}
	/**
	 * A server's processors as reported by the hardware inventory.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Component[] getProcessors() throws SoftLayerObjectReadException {
		return super.getAttribute("Processors", SoftLayer_Hardware_Component[].class, true);
	}

	/**
	 * A server's processors as reported by the hardware inventory.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Component[] getProcessors(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("Processors", SoftLayer_Hardware_Component[].class, true, mask, offset, limit);
	}
	/**
	 * The switch ports connected to this hardware instance's network interfaces.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Component[] getUplinkNetworkComponents() throws SoftLayerObjectReadException {
		return super.getAttribute("UplinkNetworkComponents", SoftLayer_Network_Component[].class, true);
	}

	/**
	 * The switch ports connected to this hardware instance's network interfaces.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Component[] getUplinkNetworkComponents(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("UplinkNetworkComponents", SoftLayer_Network_Component[].class, true, mask, offset, limit);
	}
	/**
	 * The hardware instances connected directly to the current instance's network interfaces.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware[] getDownlinkHardware() throws SoftLayerObjectReadException {
		return super.getAttribute("DownlinkHardware", SoftLayer_Hardware[].class, true);
	}

	/**
	 * The hardware instances connected directly to the current instance's network interfaces.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware[] getDownlinkHardware(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("DownlinkHardware", SoftLayer_Hardware[].class, true, mask);
	}
	/**
	 * The most recent network-monitor incident
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Monitor_Version1_Incident getLatestNetworkMonitorIncident() throws SoftLayerObjectReadException {
		return super.getAttribute("LatestNetworkMonitorIncident", SoftLayer_Network_Monitor_Version1_Incident.class, true);
	}

	/**
	 * The most recent network-monitor incident
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Monitor_Version1_Incident getLatestNetworkMonitorIncident(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("LatestNetworkMonitorIncident", SoftLayer_Network_Monitor_Version1_Incident.class, true, mask);
	}
	/**
	 * Average amount of public inbound bandwidth used for the current billing period.
	If there is no public primary network component linked to this service, the sum will be 0.
Bandwidth amount returned is in GB.
	 * @throws SoftLayerObjectReadException
	 */
	public Float getInboundPublicBandwidthUsage() throws SoftLayerObjectReadException {
		return super.getAttribute("InboundPublicBandwidthUsage", Float.class, true);
	}

	/**
	 * Average amount of public inbound bandwidth used for the current billing period.
	If there is no public primary network component linked to this service, the sum will be 0.
Bandwidth amount returned is in GB.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public Float getInboundPublicBandwidthUsage(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("InboundPublicBandwidthUsage", Float.class, true, mask);
	}
	/**
	 * Hardware metric tracking object
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Metric_Tracking_Object_HardwareServer getMetricTrackingObject() throws SoftLayerObjectReadException {
		return super.getAttribute("MetricTrackingObject", SoftLayer_Metric_Tracking_Object_HardwareServer.class, true);
	}

	/**
	 * Hardware metric tracking object
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Metric_Tracking_Object_HardwareServer getMetricTrackingObject(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("MetricTrackingObject", SoftLayer_Metric_Tracking_Object_HardwareServer.class, true, mask);
	}
	/**
	 * This property represents a bare metal instance's {@link SoftLayer_Virtual_Host} object that is used by parent Hardware object to allow
	 * for virtual guest instance management.
	 * 
	 * This property will be populated only for Hardware objects that have been converted to bare metal instances.
	 * 
	 * @see SoftLayer_Hardware::importVirtualHost()
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Virtual_Host getVirtualHost() throws SoftLayerObjectReadException {
		return super.getAttribute("VirtualHost", SoftLayer_Virtual_Host.class, true);
	}

	/**
	 * This property represents a bare metal instance's {@link SoftLayer_Virtual_Host} object that is used by parent Hardware object to allow
	 * for virtual guest instance management.
	 * 
	 * This property will be populated only for Hardware objects that have been converted to bare metal instances.
	 * 
	 * @see SoftLayer_Hardware::importVirtualHost()
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Virtual_Host getVirtualHost(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("VirtualHost", SoftLayer_Virtual_Host.class, true, mask);
	}
	/**
	 * For SoftLayer_Hardware services with an OOB access SoftLayer_Network_Component. (ex: IPMI, etc).
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Component getRemoteManagementComponent() throws SoftLayerObjectReadException {
		return super.getAttribute("RemoteManagementComponent", SoftLayer_Network_Component.class, true);
	}

	/**
	 * For SoftLayer_Hardware services with an OOB access SoftLayer_Network_Component. (ex: IPMI, etc).
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Component getRemoteManagementComponent(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("RemoteManagementComponent", SoftLayer_Network_Component.class, true, mask);
	}
	/**
	 * 
	 * Server power supply's represented as hardware components.
	 * 
	 * 
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Component[] getPowerSupply() throws SoftLayerObjectReadException {
		return super.getAttribute("PowerSupply", SoftLayer_Hardware_Component[].class, true);
	}

	/**
	 * 
	 * Server power supply's represented as hardware components.
	 * 
	 * 
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Component[] getPowerSupply(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("PowerSupply", SoftLayer_Hardware_Component[].class, true, mask);
	}
	/**
	 * The downlink servers of this hardware.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware[] getDownlinkServers() throws SoftLayerObjectReadException {
		return super.getAttribute("DownlinkServers", SoftLayer_Hardware[].class, true);
	}

	/**
	 * The downlink servers of this hardware.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware[] getDownlinkServers(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("DownlinkServers", SoftLayer_Hardware[].class, true, mask, offset, limit);
	}
	/**
	 * The SoftLayer_Network_Component entries that correspond to an instance's network storage interfaces.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Component[] getStorageNetworkComponents() throws SoftLayerObjectReadException {
		return super.getAttribute("StorageNetworkComponents", SoftLayer_Network_Component[].class, true);
	}

	/**
	 * The SoftLayer_Network_Component entries that correspond to an instance's network storage interfaces.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Component[] getStorageNetworkComponents(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("StorageNetworkComponents", SoftLayer_Network_Component[].class, true, mask, offset, limit);
	}
	/**
	 * The benchmark certifications that are on a piece of hardware.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Benchmark_Certification[] getBenchmarkCertifications() throws SoftLayerObjectReadException {
		return super.getAttribute("BenchmarkCertifications", SoftLayer_Hardware_Benchmark_Certification[].class, true);
	}

	/**
	 * The benchmark certifications that are on a piece of hardware.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Benchmark_Certification[] getBenchmarkCertifications(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("BenchmarkCertifications", SoftLayer_Hardware_Benchmark_Certification[].class, true, mask, offset, limit);
	}
	/**
	 * LocationPathString
	 * @throws SoftLayerObjectReadException
	 */
	public String getLocationPathString() throws SoftLayerObjectReadException {
		return super.getAttribute("LocationPathString", String.class, true);
	}

	/**
	 * LocationPathString
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public String getLocationPathString(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("LocationPathString", String.class, true, mask);
	}
	/**
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Resource_Group_Role[] getResourceGroupRoles() throws SoftLayerObjectReadException {
		return super.getAttribute("ResourceGroupRoles", SoftLayer_Resource_Group_Role[].class, true);
	}

	/**
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Resource_Group_Role[] getResourceGroupRoles(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("ResourceGroupRoles", SoftLayer_Resource_Group_Role[].class, true, mask, offset, limit);
}
	/**
	 * A SoftLayer_Software_Component that shares the same software description id as the anti-virus/spyware component of this hardware's SoftLayer_Hardware_Component.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Software_Component getAntivirusSpywareSoftwareComponent() throws SoftLayerObjectReadException {
		return super.getAttribute("AntivirusSpywareSoftwareComponent", SoftLayer_Software_Component.class, true);
	}

	/**
	 * A SoftLayer_Software_Component that shares the same software description id as the anti-virus/spyware component of this hardware's SoftLayer_Hardware_Component.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Software_Component getAntivirusSpywareSoftwareComponent(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("AntivirusSpywareSoftwareComponent", SoftLayer_Software_Component.class, true, mask);
	}
	/**
	 * Unique identifier for this configuration. If this instance is to be tracked by an external system like Puppet, this identifier should be specified.
	 * @throws SoftLayerObjectReadException
	 */
	public String getGlobalIdentifier() throws SoftLayerObjectReadException {
		return super.getAttribute("GlobalIdentifier", String.class, true);
	}

	/**
	 * Unique identifier for this configuration. If this instance is to be tracked by an external system like Puppet, this identifier should be specified.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public String getGlobalIdentifier(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("GlobalIdentifier", String.class, true, mask);
	}
	/**
	 * The SoftLayer_Network_Component entries that correspond to a hardware object's private network interfaces with associated IP addresses.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Component[] getBackendNetworkComponents() throws SoftLayerObjectReadException {
		return super.getAttribute("BackendNetworkComponents", SoftLayer_Network_Component[].class, true);
	}

	/**
	 * The SoftLayer_Network_Component entries that correspond to a hardware object's private network interfaces with associated IP addresses.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Component[] getBackendNetworkComponents(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("BackendNetworkComponents", SoftLayer_Network_Component[].class, true, mask, offset, limit);
	}
	/**
	 * monitoring service stratum component data of a server.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Monitor_Version1_Query_Host_Stratum getMonitoringServiceComponent() throws SoftLayerObjectReadException {
		return super.getAttribute("MonitoringServiceComponent", SoftLayer_Network_Monitor_Version1_Query_Host_Stratum.class, true);
	}

	/**
	 * monitoring service stratum component data of a server.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Monitor_Version1_Query_Host_Stratum getMonitoringServiceComponent(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("MonitoringServiceComponent", SoftLayer_Network_Monitor_Version1_Query_Host_Stratum.class, true, mask);
	}
	/**
	 * The billing items that are represented by a piece of metal.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Item[] getCurrentBillingDetail() throws SoftLayerObjectReadException {
		return super.getAttribute("CurrentBillingDetail", SoftLayer_Billing_Item[].class, true);
	}

	/**
	 * The billing items that are represented by a piece of metal.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Item[] getCurrentBillingDetail(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("CurrentBillingDetail", SoftLayer_Billing_Item[].class, true, mask);
	}
	/**
	 * Power off a hardware instance.
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean powerOff() throws SoftLayerObjectReadException {
		// Returns the Boolean that the API call reports; a transport or API failure arrives as
		// SoftLayerObjectReadException, not as false.
		return super.execute("powerOff", Boolean.class, true);
	}
	/**
	 * The location of an instance.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Location getLocation() throws SoftLayerObjectReadException {
		return super.getAttribute("Location", SoftLayer_Location.class, true);
	}

	/**
	 * The location of an instance.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Location getLocation(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Location", SoftLayer_Location.class, true, mask);
	}
	/**
	 * closed alarms history for a host alarm manager.
	 * <param name="startDate">Date the query period starts</param>
	 * <param name="endDate">Date the query period ends</param>
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Container_Monitoring_Alarm_History[] getMonitoringClosedAlarms(Calendar startDate, Calendar endDate) throws SoftLayerObjectReadException {
		return super.execute("getMonitoringClosedAlarms", SoftLayer_Container_Monitoring_Alarm_History[].class, true, startDate, endDate);
	}

	/**
	 * closed alarms history for a host alarm manager.
	 * <param name="startDate">Date the query period starts</param>
	 * <param name="endDate">Date the query period ends</param>
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Container_Monitoring_Alarm_History[] getMonitoringClosedAlarms(Calendar startDate, Calendar endDate, Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.execute("getMonitoringClosedAlarms", SoftLayer_Container_Monitoring_Alarm_History[].class, true, mask, offset, limit, new Object[] {startDate, endDate});
	}
	/**
	 * All of a piece of hardware's servers connections to the network.  
	This will contain both public and private connections.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Component[] getNetworkComponents() throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkComponents", SoftLayer_Network_Component[].class, true);
	}

	/**
	 * All of a piece of hardware's servers connections to the network.  
	This will contain both public and private connections.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Component[] getNetworkComponents(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkComponents", SoftLayer_Network_Component[].class, true, mask, offset, limit);
	}
	/**
	 * Hard reboot a hardware instance. Does not allow the server to shut down cleanly.
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean rebootHard() throws SoftLayerObjectReadException {
		// Hard reboot does not let the server shut down cleanly, so callers wanting a graceful
		// restart use rebootSoft or rebootDefault.
		return super.execute("rebootHard", Boolean.class, true);
	}
	/**
	 * Upon deletion of an instance, specifies the attached EVault account being canceled, if any.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Storage[] getEvaultNetworkStorage() throws SoftLayerObjectReadException {
		return super.getAttribute("EvaultNetworkStorage", SoftLayer_Network_Storage[].class, true);
	}

	/**
	 * Upon deletion of an instance, specifies the attached EVault account being canceled, if any.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Storage[] getEvaultNetworkStorage(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("EvaultNetworkStorage", SoftLayer_Network_Storage[].class, true, mask);
	}
	/**
	 * The components of a piece of metal that are currently active for provisioning.
	A piece of metal is typically provisioned and ready for action very quickly.
It is, however, one of the last parts of the chain. Once all of the other components
are activated, the metal will be listed as active. Any monitoring or rebooting will consult
all of these components as well, so it's good to be on the lookout.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Component[] getActiveComponents() throws SoftLayerObjectReadException {
		return super.getAttribute("ActiveComponents", SoftLayer_Hardware_Component[].class, true);
	}

	/**
	 * The components of a piece of metal that are currently active for provisioning.
	A piece of metal is typically provisioned and ready for action very quickly.
It is, however, one of the last parts of the chain. Once all of the other components
are activated, the metal will be listed as active. Any monitoring or rebooting will consult
all of these components as well, so it's good to be on the lookout.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Component[] getActiveComponents(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("ActiveComponents", SoftLayer_Hardware_Component[].class, true, mask, offset, limit);
	}
	/**
	 * The last transaction that ran on an instance.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Provisioning_Version1_Transaction getLastTransaction() throws SoftLayerObjectReadException {
		return super.getAttribute("LastTransaction", SoftLayer_Provisioning_Version1_Transaction.class, true);
	}

	/**
	 * The last transaction that ran on an instance.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Provisioning_Version1_Transaction getLastTransaction(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("LastTransaction", SoftLayer_Provisioning_Version1_Transaction.class, true, mask);
	}
	/**
	 * The physical server.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware getObject() throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_Hardware.class, true);
	}

	/**
	 * The physical server.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware getObject(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_Hardware.class, true, mask);
	}
	/**
	 * The security scan requests tied to this server.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Security_Scanner_Request[] getSecurityScanRequests() throws SoftLayerObjectReadException {
		return super.getAttribute("SecurityScanRequests", SoftLayer_Network_Security_Scanner_Request[].class, true);
	}

	/**
	 * The security scan requests tied to this server.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Security_Scanner_Request[] getSecurityScanRequests(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("SecurityScanRequests", SoftLayer_Network_Security_Scanner_Request[].class, true, mask, offset, limit);
	}
	/**
	 * A server's raid controllers as reported by the hardware inventory.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Component[] getRaidControllers() throws SoftLayerObjectReadException {
		return super.getAttribute("RaidControllers", SoftLayer_Hardware_Component[].class, true);
	}

	/**
	 * A server's raid controllers as reported by the hardware inventory.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Component[] getRaidControllers(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("RaidControllers", SoftLayer_Hardware_Component[].class, true, mask, offset, limit);
	}
	/**
	 * This service is used to close/delete the following alarming resource:
<br/>
<br/>
    -Host alarm
<br/><br/>
The deletion process will be ran once the alarm canceling request is accepted.
The deleted resource's state will be set to "Deleted"
	 * <param name="alarmId">A sting value specifying the ID of the resource we're to delete.
For a host, it's provided in the resource by "id".
If the resource has no id (example: device based alarmTemplateGroup) then the
following must be passed "name"-"Host HWID"-"role ID"
example: alarmTemplateGroupName-1234-1
</param>
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean closeAlarm(String alarmId) throws SoftLayerObjectReadException {
		// The alarm id is sent as given; per the doc above, an alarm with no id takes the composed
		// form name-hardwareId-roleId, for example alarmTemplateGroupName-1234-1.
		return super.execute("closeAlarm", Boolean.class, true, alarmId);
	}
	/**
	 * Daily bandwidth average of public tracking data between two dates for a server.
	 * <param name="startDate">Date the query period starts</param>
	 * <param name="endDate">Date the query period ends</param>
	 * @throws SoftLayerObjectReadException
	 */
	public Float getDailyAverage(Calendar startDate, Calendar endDate) throws SoftLayerObjectReadException {
		return super.execute("getDailyAverage", Float.class, true, startDate, endDate);
	}

	/**
	 * Daily bandwidth average of public tracking data between two dates for a server.
	 * <param name="startDate">Date the query period starts</param>
	 * <param name="endDate">Date the query period ends</param>
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public Float getDailyAverage(Calendar startDate, Calendar endDate, Set<String> mask) throws SoftLayerObjectReadException {
		return super.execute("getDailyAverage", Float.class, true, mask, startDate, endDate);
	}
	/**
	 * Bandwidth allocation for a server.
	 * @throws SoftLayerObjectReadException
	 */
	public Float getBandwidthAllocation() throws SoftLayerObjectReadException {
		return super.getAttribute("BandwidthAllocation", Float.class, true);
	}

	/**
	 * Bandwidth allocation for a server.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public Float getBandwidthAllocation(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("BandwidthAllocation", Float.class, true, mask);
	}
	/**
	 * The SoftLayer_Network_Component entries that correspond to a hardware object's public network interfaces with associated IP addresses.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Component[] getFrontendNetworkComponents() throws SoftLayerObjectReadException {
		return super.getAttribute("FrontendNetworkComponents", SoftLayer_Network_Component[].class, true);
	}

	/**
	 * The SoftLayer_Network_Component entries that correspond to a hardware object's public network interfaces with associated IP addresses.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Component[] getFrontendNetworkComponents(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("FrontendNetworkComponents", SoftLayer_Network_Component[].class, true, mask, offset, limit);
	}
	/**
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Resource_Group_Member[] getResourceGroupMemberReferences() throws SoftLayerObjectReadException {
		return super.getAttribute("ResourceGroupMemberReferences", SoftLayer_Resource_Group_Member[].class, true);
	}

	/**
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Resource_Group_Member[] getResourceGroupMemberReferences(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("ResourceGroupMemberReferences", SoftLayer_Resource_Group_Member[].class, true, mask, offset, limit);
}
	/**
	 * The temperature graph data as pulled from the hardware
	 * sensors.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Container_RemoteManagement_Graphs_SensorTemperature[] getServerTemperatureGraphs() throws SoftLayerObjectReadException {
		return super.getAttribute("ServerTemperatureGraphs", SoftLayer_Container_RemoteManagement_Graphs_SensorTemperature[].class, true);
	}

	/**
	 * The temperature graph data as pulled from the hardware
	 * sensors.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Container_RemoteManagement_Graphs_SensorTemperature[] getServerTemperatureGraphs(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("ServerTemperatureGraphs", SoftLayer_Container_RemoteManagement_Graphs_SensorTemperature[].class, true, mask, offset, limit);
	}
	/**
	 * The location of a point of presence. This is one of the convenient
	flags that a developer using the SoftLayer API can use to identify the 
	point of presence for the physical server. This is dependent upon the 
	format of the location's long name.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Location getPointOfPresenceLocation() throws SoftLayerObjectReadException {
		return super.getAttribute("PointOfPresenceLocation", SoftLayer_Location.class, true);
	}

	/**
	 * The location of a point of presence. This is one of the convenient
	flags that a developer using the SoftLayer API can use to identify the 
	point of presence for the physical server. This is dependent upon the 
	format of the location's long name.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Location getPointOfPresenceLocation(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("PointOfPresenceLocation", SoftLayer_Location.class, true, mask);
	}
	/**
	 * active alarms history for a host alarm manager.
	 * <param name="startDate">Date the query period starts</param>
	 * <param name="endDate">Date the query period ends</param>
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Container_Monitoring_Alarm_History[] getMonitoringActiveAlarms(Calendar startDate, Calendar endDate) throws SoftLayerObjectReadException {
		return super.execute("getMonitoringActiveAlarms", SoftLayer_Container_Monitoring_Alarm_History[].class, true, startDate, endDate);
	}

	/**
	 * active alarms history for a host alarm manager.
	 * <param name="startDate">Date the query period starts</param>
	 * <param name="endDate">Date the query period ends</param>
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Container_Monitoring_Alarm_History[] getMonitoringActiveAlarms(Calendar startDate, Calendar endDate, Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.execute("getMonitoringActiveAlarms", SoftLayer_Container_Monitoring_Alarm_History[].class, true, mask, offset, limit, new Object[] {startDate, endDate});
	}
	/**
	 * These are SoftLayer_Software_VirtualLicense objects that are tied to a hardware instance.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Software_VirtualLicense[] getVirtualLicenses() throws SoftLayerObjectReadException {
		return super.getAttribute("VirtualLicenses", SoftLayer_Software_VirtualLicense[].class, true);
	}

	/**
	 * These are SoftLayer_Software_VirtualLicense objects that are tied to a hardware instance.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Software_VirtualLicense[] getVirtualLicenses(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("VirtualLicenses", SoftLayer_Software_VirtualLicense[].class, true, mask, offset, limit);
	}
	/**
	 * A server's network interface cards as reported by the hardware inventory.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Component[] getNetworkCards() throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkCards", SoftLayer_Hardware_Component[].class, true);
	}

	/**
	 * A server's network interface cards as reported by the hardware inventory.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Component[] getNetworkCards(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkCards", SoftLayer_Hardware_Component[].class, true, mask, offset, limit);
	}
	/**
	 * The virtual rack, given by the network bandwidth allotment, associated with this piece of hardware.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Bandwidth_Version1_Allotment getVirtualRack() throws SoftLayerObjectReadException {
		return super.getAttribute("VirtualRack", SoftLayer_Network_Bandwidth_Version1_Allotment.class, true);
	}

	/**
	 * The virtual rack, given by the network bandwidth allotment, associated with this piece of hardware.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Bandwidth_Version1_Allotment getVirtualRack(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("VirtualRack", SoftLayer_Network_Bandwidth_Version1_Allotment.class, true, mask);
	}
	/**
	 * The rack, given by the name of it's slot, that this server is located in.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Location getRack() throws SoftLayerObjectReadException {
		return super.getAttribute("Rack", SoftLayer_Location.class, true);
	}

	/**
	 * The rack, given by the name of it's slot, that this server is located in.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Location getRack(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Rack", SoftLayer_Location.class, true, mask);
	}
	/**
	 * Attributes of a <code>Hardware</code>. 
	 * All attributes for a piece of hardware can be found at the following link: Hardware Attribute Types
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Attribute[] getAttributes() throws SoftLayerObjectReadException {
		return super.getAttribute("Attributes", SoftLayer_Hardware_Attribute[].class, true);
	}

	/**
	 * Attributes of a <code>Hardware</code>. 
	 * All attributes for a piece of hardware can be found at the following link: Hardware Attribute Types
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Attribute[] getAttributes(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("Attributes", SoftLayer_Hardware_Attribute[].class, true, mask, offset, limit);
	}
	/**
	 * The network interface hardware bindings that this hardware instance plugs into.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Component_Uplink_Hardware[] getDownstreamHardwareBindings() throws SoftLayerObjectReadException {
		return super.getAttribute("DownstreamHardwareBindings", SoftLayer_Network_Component_Uplink_Hardware[].class, true);
	}

	/**
	 * The network interface hardware bindings that this hardware instance plugs into.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Component_Uplink_Hardware[] getDownstreamHardwareBindings(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("DownstreamHardwareBindings", SoftLayer_Network_Component_Uplink_Hardware[].class, true, mask, offset, limit);
	}
	/**
	 * The function of this piece of hardware.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Function getHardwareFunction() throws SoftLayerObjectReadException {
		return super.getAttribute("HardwareFunction", SoftLayer_Hardware_Function.class, true);
	}

	/**
	 * The function of this piece of hardware.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Function getHardwareFunction(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("HardwareFunction", SoftLayer_Hardware_Function.class, true, mask);
	}
	/**
	 * The vlans that devices are plugged into.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Vlan[] getNetworkVlans() throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkVlans", SoftLayer_Network_Vlan[].class, true);
	}

	/**
	 * The vlans that devices are plugged into.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Vlan[] getNetworkVlans(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkVlans", SoftLayer_Network_Vlan[].class, true, mask, offset, limit);
	}
	/**
	 * All active incidents, if any, on this service's network monitor host(s).
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Monitor_Version1_Incident[] getActiveNetworkMonitorIncident() throws SoftLayerObjectReadException {
		return super.getAttribute("ActiveNetworkMonitorIncident", SoftLayer_Network_Monitor_Version1_Incident[].class, true);
	}

	/**
	 * All active incidents, if any, on this service's network monitor host(s).
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Monitor_Version1_Incident[] getActiveNetworkMonitorIncident(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("ActiveNetworkMonitorIncident", SoftLayer_Network_Monitor_Version1_Incident[].class, true, mask);
	}
	/**
	 * The hardware's primary front-end network interface.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Component getPrimaryNetworkComponent() throws SoftLayerObjectReadException {
		return super.getAttribute("PrimaryNetworkComponent", SoftLayer_Network_Component.class, true);
	}

	/**
	 * The hardware's primary front-end network interface.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Component getPrimaryNetworkComponent(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("PrimaryNetworkComponent", SoftLayer_Network_Component.class, true, mask);
	}
	/**
	 * The <code>createObject</code> method creates a piece of hardware on your account. The only required fields in the template are "hostname", "domain", "datacenter",
	 * "architecture", "operatingSystemReferenceCode", and "hourlyBillingFlag".  The server "architecture" represents whether this server is based on 32 or 64 bit
	 * software environments. The operatingSystemReferenceCode field is a path to select the correct operating system to be installed when all provisioning
	 * is finished. 
	 * 
	 * <strong>price IDs</strong>
	 * 
	 * This template can optionally accept an array of prices to setup the hardware by specifying their IDs in the "prices" field of the template. Only one price
	 * per category is accepted and the category is defined in the "categories" array of the SoftLayer_Product_Item_Price object. Required fields for pricing
	 * items can be found in the "requiredById" field of the SoftLayer_Product_Package::getCategories method. 
	 * 
	 * <strong>Pricing Items Endpoints
	 * 
	 * Pricing data for servers are configured through the SoftLayer_Product_Package service where the package ID for hardware is "25". The prices array attached to
	 * this response is separated into categories. Each category represents different price endpoints that can be upgraded and swapped. The price "Upgrade" describes 
	 * what component of the server it represents to allow for multiple options under the same part. 
	 * 
	 * For example, part of a valid order_template is below that contains a cpu, memory and operating system. The price item Ids can be found in the
	 * getCategories method:
	 * 
	 * {
	"complexType" : "SoftLayer_Container_Product_Order_Hardware_Server",
	"location" : 264295,
	"hostname" : "example-server-05",
	"domain" : "server.example",
	"hourlyBillingFlag" : "true",
	"prices" : [{
	"id": 1639 // Ram
	},{
	"id": 1644 // Primary Disk
	}, {
	"id" : 29 // OS command. This will always have the same id.
			}],
			}
			 * <param name="templateObject">A SoftLayer_Hardware object to use as a template for the object being created. The server "architecture" represents whether this server is based on 32 or 64 bit software environments."hostname", "domain", "datacenter" and "operatingSystemReferenceCode", and "hourlyBillingFlag" are required.
			 * </param>
	 * @throws SoftLayerObjectCreateException
	 */
	public SoftLayer_Hardware createObject(SoftLayer_Hardware templateObject) throws SoftLayerObjectCreateException {
		// Creation goes through BaseService.createObject with the template as the body, so it
		// reports failure as SoftLayerObjectCreateException rather than the read exception.
		return super.createObject(SoftLayer_Hardware.class, templateObject);
	}
	/**
	 * @throws SoftLayerObjectReadException
	 */
	public String getOperatingSystemReferenceCode() throws SoftLayerObjectReadException {
		return super.getAttribute("OperatingSystemReferenceCode", String.class, true);
	}

	/**
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public String getOperatingSystemReferenceCode(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("OperatingSystemReferenceCode", String.class, true, mask);
	}
	/**
	 * All of a SoftLayer_Hardware's firewall services.  
	<b>{@link SoftLayer_Network_Component_Firewall::getType}</b> indicates whether the <code>Hardware</code> service's firewall is part of a standard or high-availability
	firewall.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Component_Firewall getFirewallServiceComponent() throws SoftLayerObjectReadException {
		return super.getAttribute("FirewallServiceComponent", SoftLayer_Network_Component_Firewall.class, true);
	}

	/**
	 * All of a SoftLayer_Hardware's firewall services.  
	<b>{@link SoftLayer_Network_Component_Firewall::getType}</b> indicates whether the <code>Hardware</code> service's firewall is part of a standard or high-availability
	firewall.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Component_Firewall getFirewallServiceComponent(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("FirewallServiceComponent", SoftLayer_Network_Component_Firewall.class, true, mask);
	}
	/**
	 * The primary IP address associated with the hardware
	<code>Hardware</code> object. This will be a frontend public IP address.
	 * @throws SoftLayerObjectReadException
	 */
	public String getPrimaryIpAddress() throws SoftLayerObjectReadException {
		return super.getAttribute("PrimaryIpAddress", String.class, true);
	}

	/**
	 * The primary IP address associated with the hardware
	<code>Hardware</code> object. This will be a frontend public IP address.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public String getPrimaryIpAddress(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("PrimaryIpAddress", String.class, true, mask, offset, limit);
	}
	/**
	 * Network storage accounts that are tied to a hardware instance.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Storage[] getNetworkStorage() throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkStorage", SoftLayer_Network_Storage[].class, true);
	}

	/**
	 * Network storage accounts that are tied to a hardware instance.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Storage[] getNetworkStorage(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkStorage", SoftLayer_Network_Storage[].class, true, mask);
	}
	/**
	 * The temperature graph and threshold temperature data, as well
	as minor, major, critical, and fatal temperature range data for the 
	CPUs and for the system board.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Container_RemoteManagement_SensorReadingsWithGraphs getSensorDataWithGraphs() throws SoftLayerObjectReadException {
		return super.getAttribute("SensorDataWithGraphs", SoftLayer_Container_RemoteManagement_SensorReadingsWithGraphs.class, true);
	}

	/**
	 * The temperature graph and threshold temperature data, as well
	as minor, major, critical, and fatal temperature range data for the 
	CPUs and for the system board.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Container_RemoteManagement_SensorReadingsWithGraphs getSensorDataWithGraphs(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("SensorDataWithGraphs", SoftLayer_Container_RemoteManagement_SensorReadingsWithGraphs.class, true, mask, offset, limit);
	}
	/**
	 * This item represents the current billing total.
	 * @throws SoftLayerObjectReadException
	 */
	public Float getCurrentBillingTotal() throws SoftLayerObjectReadException {
		return super.getAttribute("CurrentBillingTotal", Float.class, true);
	}

	/**
	 * This item represents the current billing total.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public Float getCurrentBillingTotal(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("CurrentBillingTotal", Float.class, true, mask);
	}
	/**
	 * This method accepts an array of {@link (Software_Component_password)} templates and sets their associated passwords.
	 * <param name="softwareComponentPasswords">An array containing the templates of the {@link (Software_Component_Password)} entries to be set.
	</param>
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean editSoftwareComponentPasswords(SoftLayer_Software_Component_Password[] softwareComponentPasswords) throws SoftLayerObjectReadException {
		// The cast spreads the array so each password template travels as its own argument instead
		// of one nested array; an empty array sends no templates.
		return super.execute("editSoftwareComponentPasswords", Boolean.class, true, (Object[]) softwareComponentPasswords);
	}
	/**
	 * This method returns the nextCachedData or data cached at the next private backend datapoint
	after the requested time.  In most cases the startTime given will be a time relative to when
	nextCachedData is executed.  As a result the cache is configured to reset the cache at every data 
	point.  The requested cached data is:
	 * 
	 * <ul>
	 * <li>date, time-this is the requested time for the data
	 * <li>cpuIndex-these are the inbound virtual index packets for the device
	 * <li>dataPackaetsIn-these are the inbound data packets for this device
	 * <li>dataPacketsOut-these are the outbound data packets for this device
	 * <li>index-this is simply an id for this data.
	 * </ul>
	 * <param name="startTime">Date the range starts</param>
	 * <param name="endTime">Date the range ends</param>
	 * @throws SoftLayerObjectReadException
	 */
	public Float getBackendIncomingBandwidth(Calendar startTime, Calendar endTime) throws SoftLayerObjectReadException {
		return super.execute("getBackendIncomingBandwidth", Float.class, true, startTime, endTime);
	}

	/**
	 * This method returns the nextCachedData or data cached at the next private backend datapoint
	after the requested time.  In most cases the startTime given will be a time relative to when
	nextCachedData is executed.  As a result the cache is configured to reset the cache at every data 
	point.  The requested cached data is:
	 * 
	 * <ul>
	 * <li>date, time-this is the requested time for the data
	 * <li>cpuIndex-these are the inbound virtual index packets for the device
	 * <li>dataPackaetsIn-these are the inbound data packets for this device
	 * <li>dataPacketsOut-these are the outbound data packets for this device
	 * <li>index-this is simply an id for this data.
	 * </ul>
	 * <param name="startTime">Date the range starts</param>
	 * <param name="endTime">Date the range ends</param>
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public Float getBackendIncomingBandwidth(Calendar startTime, Calendar endTime, Set<String> mask) throws SoftLayerObjectReadException {
		return super.execute("getBackendIncomingBandwidth", Float.class, true, mask, startTime, endTime);
	}
	/**
	 * Invoke this service method to import the {@link SoftLayer_Hardware} object as a bare metal instance. This will enable bare metal instance
	 * management such as virtual guest instance operations.
	 * 
	 * The <code>Hardware</code> object that has been converted as a bare metal instance can be reverted back to simple hardware by invoking the
	 * {@link SoftLayer_Hardware::revert} method.
		 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Virtual_Host importVirtualHost() throws SoftLayerObjectReadException {
		// Converts this server into a bare metal instance; afterwards getVirtualHost has a value
		// to return.
		return super.execute("importVirtualHost", SoftLayer_Virtual_Host.class, true);
	}
	/**
	 * A SoftLayer_Software_Component that shares the same software description id as the continuous data protection component of this hardware's SoftLayer_Hardware_Component.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Software_Component getContinuousDataProtectionSoftwareComponent() throws SoftLayerObjectReadException {
		return super.getAttribute("ContinuousDataProtectionSoftwareComponent", SoftLayer_Software_Component.class, true);
	}

	/**
	 * A SoftLayer_Software_Component that shares the same software description id as the continuous data protection component of this hardware's SoftLayer_Hardware_Component.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Software_Component getContinuousDataProtectionSoftwareComponent(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("ContinuousDataProtectionSoftwareComponent", SoftLayer_Software_Component.class, true, mask);
	}
	/**
	 * Soft reboot a hardware instance.
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean rebootSoft() throws SoftLayerObjectReadException {
		return super.execute("rebootSoft", Boolean.class, true);
	}
	/**
	 * Network monitoring configuration for the hardware server.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Monitor_Version1_Query_Host[] getNetworkMonitors() throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkMonitors", SoftLayer_Network_Monitor_Version1_Query_Host[].class, true);
	}

	/**
	 * Network monitoring configuration for the hardware server.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Monitor_Version1_Query_Host[] getNetworkMonitors(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkMonitors", SoftLayer_Network_Monitor_Version1_Query_Host[].class, true, mask, offset, limit);
	}
	/**
	 * Ping your server at the main IP address, get a time exceeded / host unreachable 
	message back.
	 * @throws SoftLayerObjectReadException
	 */
	public String ping() throws SoftLayerObjectReadException {
		// Unlike the Boolean actions, ping returns the API's text result.
		return super.execute("ping", String.class, true);
	}
	/**
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean getNetworkGatewayMemberFlag() throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkGatewayMemberFlag", Boolean.class, true);
	}

	/**
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean getNetworkGatewayMemberFlag(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkGatewayMemberFlag", Boolean.class, true, mask);
	}
	/**
	 * For a provided SoftLayer_Hardware template object, return an order container. This will include all of the order information necessary to create a bare metal order.
	 * <param name="templateObject">A SoftLayer_Hardware object to use as a template for the order to be generated. 
	 "hostname", "domain", "hourlyBillingFlag" and "operatingSystemReferenceCode" are required.
	</param>
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Container_Product_Order generateOrderTemplate(SoftLayer_Hardware templateObject) throws SoftLayerObjectReadException {
		// Passes false where the per-server calls pass true, like the other calls here whose input
		// comes from an argument instead of one existing server.
		return super.execute("generateOrderTemplate", SoftLayer_Container_Product_Order.class, false, templateObject);
	}
	/**
	 * The datacenter where an instance is located.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Location getDatacenter() throws SoftLayerObjectReadException {
		return super.getAttribute("Datacenter", SoftLayer_Location.class, true);
	}

	/**
	 * The datacenter where an instance is located.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Location getDatacenter(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Datacenter", SoftLayer_Location.class, true, mask);
	}
	/**
	 * Average amount of outbound bandwidth used for the current billing period.
	If there is no public primary network component linked to this service, the sum will be 0.
Bandwidth amount returned is in GB.
	 * @throws SoftLayerObjectReadException
	 */
	public Float getOutboundBandwidthUsage() throws SoftLayerObjectReadException {
		return super.getAttribute("OutboundBandwidthUsage", Float.class, true);
	}

	/**
	 * Average amount of outbound bandwidth used for the current billing period.
	If there is no public primary network component linked to this service, the sum will be 0.
Bandwidth amount returned is in GB.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public Float getOutboundBandwidthUsage(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("OutboundBandwidthUsage", Float.class, true, mask);
	}
	/**
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Resource_Group[] getResourceGroups() throws SoftLayerObjectReadException {
		return super.getAttribute("ResourceGroups", SoftLayer_Resource_Group[].class, true);
	}

	/**
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Resource_Group[] getResourceGroups(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("ResourceGroups", SoftLayer_Resource_Group[].class, true, mask, offset, limit);
}
	/**
	 * Flag to denote whether or not a server has public (Internet) connectivity. If this is true corresponding public network components can't be queried.
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean getPrivateNetworkOnlyFlag() throws SoftLayerObjectReadException {
		return super.getAttribute("PrivateNetworkOnlyFlag", Boolean.class, true);
	}

	/**
	 * Flag to denote whether or not a server has public (Internet) connectivity. If this is true corresponding public network components can't be queried.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean getPrivateNetworkOnlyFlag(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("PrivateNetworkOnlyFlag", Boolean.class, true, mask);
	}
	/**
	 * This service is used to fetch a host alarms history.
	 * <param name="startDate">Date the query period starts</param>
	 * <param name="endDate">Date the query period ends</param>
	 * <param name="lastId">The request id of the last row from the previous fetch request. This is used for paging through an alarm history.</param>
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Container_Monitoring_Alarm_History[] getAlarmHistory(Calendar startDate, Calendar endDate, String lastId) throws SoftLayerObjectReadException {
		return super.execute("getAlarmHistory", SoftLayer_Container_Monitoring_Alarm_History[].class, true, startDate, endDate, lastId);
	}

	/**
	 * This service is used to fetch a host alarms history.
	 * <param name="startDate">Date the query period starts</param>
	 * <param name="endDate">Date the query period ends</param>
	 * <param name="lastId">The request id of the last row from the previous fetch request. This is used for paging through an alarm history.</param>
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Container_Monitoring_Alarm_History[] getAlarmHistory(Calendar startDate, Calendar endDate, String lastId, Set<String> mask) throws SoftLayerObjectReadException {
		return super.execute("getAlarmHistory", SoftLayer_Container_Monitoring_Alarm_History[].class, true, mask, startDate, endDate, lastId);
	}
	/**
	 * The top level location of an instance. A top level location refers to the closest larger division
	 * inside of a country. For example, Texas would be a top level location for US.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Location getTopLevelLocation() throws SoftLayerObjectReadException {
		return super.getAttribute("TopLevelLocation", SoftLayer_Location.class, true);
	}

	/**
	 * The top level location of an instance. A top level location refers to the closest larger division
	 * inside of a country. For example, Texas would be a top level location for US.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Location getTopLevelLocation(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("TopLevelLocation", SoftLayer_Location.class, true, mask);
	}
	/**
	 * The Hardware server's Hardware Component sensor readings will contain the
	sensor temperature level and the temperature threshold values 
	(lower critical, lower fatal, non critical, non recoverable) for 
	each of the hardware server's sensors.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Container_RemoteManagement_SensorReading[] getSensorData() throws SoftLayerObjectReadException {
		return super.getAttribute("SensorData", SoftLayer_Container_RemoteManagement_SensorReading[].class, true);
	}

	/**
	 * The Hardware server's Hardware Component sensor readings will contain the
	sensor temperature level and the temperature threshold values 
	(lower critical, lower fatal, non critical, non recoverable) for 
	each of the hardware server's sensors.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Container_RemoteManagement_SensorReading[] getSensorData(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("SensorData", SoftLayer_Container_RemoteManagement_SensorReading[].class, true, mask);
	}
	/**
	 * Returns a list of physical instances that have hardware bindings connected to their network
	 * interface ports.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware[] getDownstreamNetworkHardware() throws SoftLayerObjectReadException {
		return super.getAttribute("DownstreamNetworkHardware", SoftLayer_Hardware[].class, true);
	}

	/**
	 * Returns a list of physical instances that have hardware bindings connected to their network
	 * interface ports.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware[] getDownstreamNetworkHardware(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("DownstreamNetworkHardware", SoftLayer_Hardware[].class, true, mask);
	}
	/**
	 * The virtualization platform that was installed onto bare metal instance.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Software_Component getVirtualizationPlatform() throws SoftLayerObjectReadException {
		return super.getAttribute("VirtualizationPlatform", SoftLayer_Software_Component.class, true);
	}

	/**
	 * The virtualization platform that was installed onto bare metal instance.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Software_Component getVirtualizationPlatform(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("VirtualizationPlatform", SoftLayer_Software_Component.class, true, mask);
	}
	/**
	 * This method returns the nextCachedData or data cached at the next public private backend datapoint
	after the requested time.  In most cases the startTime given will be a time relative to when
	nextCachedData is executed.  As a result the cache is configured to reset the cache at every data 
	point.  The requested cached data is:
	 * 
	 * <ul>
	 * <li>date, time-this is the requested time for the data
	 * <li>cpuIndex-these are the inbound virtual index packets for the device
	 * <li>dataPackaetsIn-these are the inbound data packets for this device
	 * <li>dataPacketsOut-these are the outbound data packets for this device
	 * <li>index-this is simply an id for this data.
	 * </ul>
	 * <param name="startTime">entered in UTC. This time is transformed to the local time on the device</param>
	 * <param name="endTime">entered in UTC. This time is transformed to the local time on the device</param>
	 * @throws SoftLayerObjectReadException
	 */
	public Float getFrontendIncomingBandwidth(Calendar startTime, Calendar endTime) throws SoftLayerObjectReadException {
		return super.execute("getFrontendIncomingBandwidth", Float.class, true, startTime, endTime);
	}

	/**
	 * This method returns the nextCachedData or data cached at the next public private backend datapoint
	after the requested time.  In most cases the startTime given will be a time relative to when
	nextCachedData is executed.  As a result the cache is configured to reset the cache at every data 
	point.  The requested cached data is:
	 * 
	 * <ul>
	 * <li>date, time-this is the requested time for the data
	 * <li>cpuIndex-these are the inbound virtual index packets for the device
	 * <li>dataPackaetsIn-these are the inbound data packets for this device
	 * <li>dataPacketsOut-these are the outbound data packets for this device
	 * <li>index-this is simply an id for this data.
	 * </ul>
	 * <param name="startTime">entered in UTC. This time is transformed to the local time on the device</param>
	 * <param name="endTime">entered in UTC. This time is transformed to the local time on the device</param>
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public Float getFrontendIncomingBandwidth(Calendar startTime, Calendar endTime, Set<String> mask) throws SoftLayerObjectReadException {
		return super.execute("getFrontendIncomingBandwidth", Float.class, true, mask, startTime, endTime);
	}
	/**
	 * Flag indicating if this server has a current billing item or not.
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean getBillingItemFlag() throws SoftLayerObjectReadException {
		return super.getAttribute("BillingItemFlag", Boolean.class, true);
	}

	/**
	 * Flag indicating if this server has a current billing item or not.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean getBillingItemFlag(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("BillingItemFlag", Boolean.class, true, mask);
	}
	/**
	 * The primary 'private network' IP address of a hardware server.
	 * @throws SoftLayerObjectReadException
	 */
	public String getPrimaryBackendIpAddress() throws SoftLayerObjectReadException {
		return super.getAttribute("PrimaryBackendIpAddress", String.class, true);
	}

	/**
	 * The primary 'private network' IP address of a hardware server.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public String getPrimaryBackendIpAddress(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("PrimaryBackendIpAddress", String.class, true, mask, offset, limit);
	}
	/**
	 * The virtual rack, given by the network bandwidth allotment id, associated with this piece of hardware.
	 * @throws SoftLayerObjectReadException
	 */
	public Integer getVirtualRackId() throws SoftLayerObjectReadException {
		return super.getAttribute("VirtualRackId", Integer.class, true);
	}

	/**
	 * The virtual rack, given by the network bandwidth allotment id, associated with this piece of hardware.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public Integer getVirtualRackId(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("VirtualRackId", Integer.class, true, mask);
	}
	/**
	 * A SoftLayer_Software_Component that shares the same software description id as the intrusion protection component of
	this hardware's SoftLayer_Hardware_Component.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Software_Component getHostIpsSoftwareComponent() throws SoftLayerObjectReadException {
		return super.getAttribute("HostIpsSoftwareComponent", SoftLayer_Software_Component.class, true);
	}

	/**
	 * A SoftLayer_Software_Component that shares the same software description id as the intrusion protection component of
	this hardware's SoftLayer_Hardware_Component.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Software_Component getHostIpsSoftwareComponent(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("HostIpsSoftwareComponent", SoftLayer_Software_Component.class, true, mask);
	}
	/**
	 * Arbitrary data temporarily made available to a server
	for the customer to retrieve for post-installation configuration.
	This functionality requires coordination with the operating
	system to be deployed, so only certain base SoftLayer_Operating_System
	images will be able to take advantage of this feature.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Attribute[] getUserData() throws SoftLayerObjectReadException {
		return super.getAttribute("UserData", SoftLayer_Hardware_Attribute[].class, true);
	}

	/**
	 * Arbitrary data temporarily made available to a server
	for the customer to retrieve for post-installation configuration.
	This functionality requires coordination with the operating
	system to be deployed, so only certain base SoftLayer_Operating_System
	images will be able to take advantage of this feature.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Attribute[] getUserData(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("UserData", SoftLayer_Hardware_Attribute[].class, true, mask);
	}
	/**
	 * Retrieves all of the options necessary to create a new hardware server, including available locations, processors, operating systems, disk controllers, disk configurations, and network port speeds.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Container_Hardware_Configuration getCreateObjectOptions() throws SoftLayerObjectReadException {
		// Passes false like generateOrderTemplate and findByIpAddress, since the creation options
		// do not belong to one server.
		return super.getAttribute("CreateObjectOptions", SoftLayer_Container_Hardware_Configuration.class, false);
	}

	/**
	 * Retrieves all of the options necessary to create a new hardware server, including available locations, processors, operating systems, disk controllers, disk configurations, and network port speeds.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Container_Hardware_Configuration getCreateObjectOptions(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		// Paged form of the creation options, with the same false flag as the unpaged call.
		return super.getAttribute("CreateObjectOptions", SoftLayer_Container_Hardware_Configuration.class, false, mask, offset, limit);
	}
	/**
	 * The hardware's service provider.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Service_Provider getServiceProvider() throws SoftLayerObjectReadException {
		return super.getAttribute("ServiceProvider", SoftLayer_Service_Provider.class, true);
	}

	/**
	 * The hardware's service provider.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Service_Provider getServiceProvider(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("ServiceProvider", SoftLayer_Service_Provider.class, true, mask);
	}
	/**
	 * A hardware object's virtual chassis reference via it's chassis id.  If the physical server doesn't
	belong to a chassis then this will be null.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Group getVirtualChassis() throws SoftLayerObjectReadException {
		return super.getAttribute("VirtualChassis", SoftLayer_Hardware_Group.class, true);
	}

	/**
	 * A hardware object's virtual chassis reference via it's chassis id.  If the physical server doesn't
	belong to a chassis then this will be null.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Group getVirtualChassis(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("VirtualChassis", SoftLayer_Hardware_Group.class, true, mask, offset, limit);
	}
	/**
	 * The fan seed graph data as pulled from the hardware
	sensor array.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Container_RemoteManagement_Graphs_SensorSpeed[] getServerFanSpeedGraphs() throws SoftLayerObjectReadException {
		return super.getAttribute("ServerFanSpeedGraphs", SoftLayer_Container_RemoteManagement_Graphs_SensorSpeed[].class, true);
	}

	/**
	 * The fan seed graph data as pulled from the hardware
	sensor array.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Container_RemoteManagement_Graphs_SensorSpeed[] getServerFanSpeedGraphs(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("ServerFanSpeedGraphs", SoftLayer_Container_RemoteManagement_Graphs_SensorSpeed[].class, true, mask, offset, limit);
	}
	/**
	 * Average amount of public inbound bandwidth used for the current billing period.
	If there is no public primary network component linked to this service, the sum will be 0.
Bandwidth amount returned is in GB.
	 * @throws SoftLayerObjectReadException
	 */
	public Float getInboundBandwidthUsage() throws SoftLayerObjectReadException {
		return super.getAttribute("InboundBandwidthUsage", Float.class, true);
	}

	/**
	 * Average amount of public inbound bandwidth used for the current billing period.
	If there is no public primary network component linked to this service, the sum will be 0.
Bandwidth amount returned is in GB.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public Float getInboundBandwidthUsage(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("InboundBandwidthUsage", Float.class, true, mask);
	}
	/**
	 * The virtual guest instances connected directly to the server's network ports.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Virtual_Guest[] getDownlinkVirtualGuests() throws SoftLayerObjectReadException {
		return super.getAttribute("DownlinkVirtualGuests", SoftLayer_Virtual_Guest[].class, true);
	}

	/**
	 * The virtual guest instances connected directly to the server's network ports.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Virtual_Guest[] getDownlinkVirtualGuests(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("DownlinkVirtualGuests", SoftLayer_Virtual_Guest[].class, true, mask, offset, limit);
	}
	/**
	 * Upon deletion of an instance, specifies the attached lockbox account being canceled, if any.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Storage getLockboxNetworkStorage() throws SoftLayerObjectReadException {
		return super.getAttribute("LockboxNetworkStorage", SoftLayer_Network_Storage.class, true);
	}

	/**
	 * Upon deletion of an instance, specifies the attached lockbox account being canceled, if any.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Storage getLockboxNetworkStorage(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("LockboxNetworkStorage", SoftLayer_Network_Storage.class, true, mask);
	}
	/**
	 * This property contains the bandwidth allotment data corresponding to a server's 
	VDR bandwidth event monitor record.  This property contains essential details that
	are necessary for the VDR application to construct the capacity report.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Bandwidth_Version1_Allotment_Detail getBandwidthAllotmentDetail() throws SoftLayerObjectReadException {
		return super.getAttribute("BandwidthAllotmentDetail", SoftLayer_Network_Bandwidth_Version1_Allotment_Detail.class, true);
	}

	/**
	 * This property contains the bandwidth allotment data corresponding to a server's 
	VDR bandwidth event monitor record.  This property contains essential details that
	are necessary for the VDR application to construct the capacity report.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Bandwidth_Version1_Allotment_Detail getBandwidthAllotmentDetail(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("BandwidthAllotmentDetail", SoftLayer_Network_Bandwidth_Version1_Allotment_Detail.class, true, mask);
	}
	/**
	 * The operating system in use by an instance.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Software_Component_OperatingSystem getOperatingSystem() throws SoftLayerObjectReadException {
		return super.getAttribute("OperatingSystem", SoftLayer_Software_Component_OperatingSystem.class, true);
	}

	/**
	 * The operating system in use by an instance.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Software_Component_OperatingSystem getOperatingSystem(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("OperatingSystem", SoftLayer_Software_Component_OperatingSystem.class, true, mask);
	}
	/**
	 * Set a collection of tags to all of this hardware's tag references.
	 * <param name="tags">The tags to set.</param>
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean setTags(String tags) throws SoftLayerObjectReadException {
		// Tags go as one string, and per the doc they replace all of this server's tag references
		// rather than adding to them.
		return super.execute("setTags", Boolean.class, true, tags);
	}
	/**
	 * The bandwidth allocation this hardware will receive during the next billing cycle
	 * @throws SoftLayerObjectReadException
	 */
	public Float getNextBillingCycleBandwidthAllocation() throws SoftLayerObjectReadException {
		return super.getAttribute("NextBillingCycleBandwidthAllocation", Float.class, true);
	}

	/**
	 * The bandwidth allocation this hardware will receive during the next billing cycle
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public Float getNextBillingCycleBandwidthAllocation(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("NextBillingCycleBandwidthAllocation", Float.class, true, mask);
	}
	/**
	 * All of the downlink virtual guests down the entire tree from a monitored
	server.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Virtual_Guest[] getNetworkMonitorAttachedDownVirtualGuests() throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkMonitorAttachedDownVirtualGuests", SoftLayer_Virtual_Guest[].class, true);
	}

	/**
	 * All of the downlink virtual guests down the entire tree from a monitored
	server.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Virtual_Guest[] getNetworkMonitorAttachedDownVirtualGuests(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkMonitorAttachedDownVirtualGuests", SoftLayer_Virtual_Guest[].class, true, mask, offset, limit);
	}
	/**
	 * The datacenter name where an instance is located. It's either a <code>short name</code> or <code>long name</code>
	 * @throws SoftLayerObjectReadException
	 */
	public String getDatacenterName() throws SoftLayerObjectReadException {
		return super.getAttribute("DatacenterName", String.class, true);
	}

	/**
	 * The datacenter name where an instance is located. It's either a <code>short name</code> or <code>long name</code>
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public String getDatacenterName(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("DatacenterName", String.class, true, mask);
	}
	/**
	 * Flag to indicate if this server is hourly or not.
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean getHourlyBillingFlag() throws SoftLayerObjectReadException {
		return super.getAttribute("HourlyBillingFlag", Boolean.class, true);
	}

	/**
	 * Flag to indicate if this server is hourly or not.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean getHourlyBillingFlag(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("HourlyBillingFlag", Boolean.class, true, mask);
	}
	/**
	 * The sibling hardware instances that lay within a virtual chassis.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware[] getVirtualChassisSiblings() throws SoftLayerObjectReadException {
		return super.getAttribute("VirtualChassisSiblings", SoftLayer_Hardware[].class, true);
	}

	/**
	 * The sibling hardware instances that lay within a virtual chassis.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware[] getVirtualChassisSiblings(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("VirtualChassisSiblings", SoftLayer_Hardware[].class, true, mask, offset, limit);
	}
	/**
	 * For SoftLayer_Hardware services that are switches or routers, the hardware objects that are plugged into their public network interfaces.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware[] getFrontendRouters() throws SoftLayerObjectReadException {
		return super.getAttribute("FrontendRouters", SoftLayer_Hardware[].class, true);
	}

	/**
	 * For SoftLayer_Hardware services that are switches or routers, the hardware objects that are plugged into their public network interfaces.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware[] getFrontendRouters(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("FrontendRouters", SoftLayer_Hardware[].class, true, mask, offset, limit);
	}
	/**
	 * Flag to indicate if SoftLayer the company manages this server or not.
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean getManagedResourceFlag() throws SoftLayerObjectReadException {
		return super.getAttribute("ManagedResourceFlag", Boolean.class, true);
	}

	/**
	 * Flag to indicate if SoftLayer the company manages this server or not.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean getManagedResourceFlag(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("ManagedResourceFlag", Boolean.class, true, mask);
	}
	/**
	 * Flag to indicate if a server is hooked into SoftLayer's monitoring service.
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean getMonitoringServiceFlag() throws SoftLayerObjectReadException {
		return super.getAttribute("MonitoringServiceFlag", Boolean.class, true);
	}

	/**
	 * Flag to indicate if a server is hooked into SoftLayer's monitoring service.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean getMonitoringServiceFlag(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("MonitoringServiceFlag", Boolean.class, true, mask);
	}
	/**
	 * @throws SoftLayerObjectReadException
	 */
	public String getServerPowerState() throws SoftLayerObjectReadException {
		return super.getAttribute("ServerPowerState", String.class, true);
	}

	/**
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public String getServerPowerState(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("ServerPowerState", String.class, true, mask);
	}
	/**
	 * The remote management (IPMI) user accounts to be used for managing the
	hardware server hardware.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Component_RemoteManagement_User[] getRemoteManagementAccounts() throws SoftLayerObjectReadException {
		return super.getAttribute("RemoteManagementAccounts", SoftLayer_Hardware_Component_RemoteManagement_User[].class, true);
	}

	/**
	 * The remote management (IPMI) user accounts to be used for managing the
	hardware server hardware.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Component_RemoteManagement_User[] getRemoteManagementAccounts(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("RemoteManagementAccounts", SoftLayer_Hardware_Component_RemoteManagement_User[].class, true, mask, offset, limit);
	}
	/**
	 * This service interfaces with the metric tracking identifiers to retrieve the
	tracking data distributed amongst it's properties.  The service expects dates
	that are recognizable by PHP's <code>date</code> function.
<p>
The data_type is optional and will default the data type to Both if none is given.  The tracking data is
described by a string identifier as follows:
	 * 
	 * <pre>
	 * $param1->type can be "in", "out" or "both":
	 * "in" will return only the data received
	 * "out" will return only the data sent
	 * "both" will return the data received and sent
	 * 
	 * $param1->allocation indicates whether to return the allotment in addition to the tracking data
	 * $param1->summary_period will give how the data will be summarized where:
	 * 0 indicates return the data without a summary(default)
	 * 3600 indicates to return the data in hourly summaries
	 * 86400 indicates to return the data in daily summaries
	 * 
	 * </pre>
	 * <param name="startDateTime">UNIX Timestamp when the tracking period begins</param>
	 * <param name="endDateTime">UNIX Timestamp when the tracking period ends</param>
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Metric_Tracking_Object_Data[] getPrivateBandwidthData(Integer startDateTime, Integer endDateTime) throws SoftLayerObjectReadException {
		return super.execute("getPrivateBandwidthData", SoftLayer_Metric_Tracking_Object_Data[].class, true, startDateTime, endDateTime);
	}

	/**
	 * This service interfaces with the metric tracking identifiers to retrieve the
	tracking data distributed amongst it's properties.  The service expects dates
	that are recognizable by PHP's <code>date</code> function.
<p>
The data_type is optional and will default the data type to Both if none is given.  The tracking data is
described by a string identifier as follows:
	 * 
	 * <pre>
	 * $param1->type can be "in", "out" or "both":
	 * "in" will return only the data received
	 * "out" will return only the data sent
	 * "both" will return the data received and sent
	 * 
	 * $param1->allocation indicates whether to return the allotment in addition to the tracking data
	 * $param1->summary_period will give how the data will be summarized where:
	 * 0 indicates return the data without a summary(default)
	 * 3600 indicates to return the data in hourly summaries
	 * 86400 indicates to return the data in daily summaries
	 * 
	 * </pre>
	 * <param name="startDateTime">UNIX Timestamp when the tracking period begins</param>
	 * <param name="endDateTime">UNIX Timestamp when the tracking period ends</param>
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Metric_Tracking_Object_Data[] getPrivateBandwidthData(Integer startDateTime, Integer endDateTime, Set<String> mask) throws SoftLayerObjectReadException {
		return super.execute("getPrivateBandwidthData", SoftLayer_Metric_Tracking_Object_Data[].class, true, mask, startDateTime, endDateTime);
	}
	/**
	 * This is the internal network management IP address for a hardware server.
	If your server is running over a private VLAN, this address may be used internally.
	 * @throws SoftLayerObjectReadException
	 */
	public String getNetworkManagementIpAddress() throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkManagementIpAddress", String.class, true);
	}

	/**
	 * This is the internal network management IP address for a hardware server.
	If your server is running over a private VLAN, this address may be used internally.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public String getNetworkManagementIpAddress(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkManagementIpAddress", String.class, true, mask, offset, limit);
	}
	/**
	 * The object's attribute that can be used to display user defined status.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Attribute getNetworkStatusAttribute() throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkStatusAttribute", SoftLayer_Hardware_Attribute.class, true);
	}

	/**
	 * The object's attribute that can be used to display user defined status.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Attribute getNetworkStatusAttribute(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkStatusAttribute", SoftLayer_Hardware_Attribute.class, true, mask);
	}
	/**
	 * A server's server room as reported by the hardware inventory.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Location getServerRoom() throws SoftLayerObjectReadException {
		return super.getAttribute("ServerRoom", SoftLayer_Location.class, true);
	}

	/**
	 * A server's server room as reported by the hardware inventory.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Location getServerRoom(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("ServerRoom", SoftLayer_Location.class, true, mask);
	}
	/**
	 * Create a template (image) of the disk on a virtual disk image of a virtual guest.
	 * <param name="captureTemplate">Used to create the disk image capture template. <code>name</code>, <code>notes</code>, and
	 <code>deviceId</code> are all user-defined and optional.<b>{@link SoftLayer_Container_Disk_Image_Capture_Template::name}</b>
	 sets a user-defined name for the template.<b>{@link SoftLayer_Container_Disk_Image_Capture_Template::notes}</b> sets a
	 user-defined note from the user. A device ID of 0 (zero) identifies the boot disk, while <code>deviceId</code>
	 *|1| identifies the swap disk. Both of these devices are not disk images, and therefore, will not be
	 captured as a template.
	</param>
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Virtual_Guest_Block_Device_Template_Group captureImage(SoftLayer_Container_Disk_Image_Capture_Template captureTemplate) throws SoftLayerObjectReadException {
		// Device 0 is the boot disk and device 1 the swap disk; neither is a disk image, so
		// neither becomes part of the template.
		return super.execute("captureImage", SoftLayer_Virtual_Guest_Block_Device_Template_Group.class, true, captureTemplate);
	}
	/**
	 * The hardware's primary backend network interface.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Component getPrimaryBackendNetworkComponent() throws SoftLayerObjectReadException {
		return super.getAttribute("PrimaryBackendNetworkComponent", SoftLayer_Network_Component.class, true);
	}

	/**
	 * The hardware's primary backend network interface.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Component getPrimaryBackendNetworkComponent(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("PrimaryBackendNetworkComponent", SoftLayer_Network_Component.class, true, mask);
	}
	/**
	 * Retrieve a hardware server that has a matching primary <b>public</b> IP address.  If no primary IP address matches the passed in value, then
	an object will not be returned. You must pass in the full public IP address for this API endpoint to work properly.
	 * <param name="ipAddress">An IP address which can be used to identify a hardware server.</param>
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware findByIpAddress(String ipAddress) throws SoftLayerObjectReadException {
		// Needs the full public primary address; a partial or private address matches no server,
		// and then no object is returned.
		return super.execute("findByIpAddress", SoftLayer_Hardware.class, false, ipAddress);
	}
	/**
	 * Average amount of public outbound bandwidth used for the current billing period.
	If there is no public primary network component linked to this service, the sum will be 0.
Bandwidth amount returned is in GB.
	 * @throws SoftLayerObjectReadException
	 */
	public Float getOutboundPublicBandwidthUsage() throws SoftLayerObjectReadException {
		return super.getAttribute("OutboundPublicBandwidthUsage", Float.class, true);
	}

	/**
	 * Average amount of public outbound bandwidth used for the current billing period.
	If there is no public primary network component linked to this service, the sum will be 0.
Bandwidth amount returned is in GB.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public Float getOutboundPublicBandwidthUsage(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("OutboundPublicBandwidthUsage", Float.class, true, mask);
	}
	/**
	 * All of the incidents triggered on a monitored hardware server
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Monitor_Version1_Incident[] getNetworkMonitorIncidents() throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkMonitorIncidents", SoftLayer_Network_Monitor_Version1_Incident[].class, true);
	}

	/**
	 * All of the incidents triggered on a monitored hardware server
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Monitor_Version1_Incident[] getNetworkMonitorIncidents(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkMonitorIncidents", SoftLayer_Network_Monitor_Version1_Incident[].class, true, mask, offset, limit);
	}
	/**
	 * All item prices valid as an "upgrade" for this server.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Product_Item_Price[] getUpgradeItemPrices() throws SoftLayerObjectReadException {
		return super.getAttribute("UpgradeItemPrices", SoftLayer_Product_Item_Price[].class, true);
	}

	/**
	 * All item prices valid as an "upgrade" for this server.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Product_Item_Price[] getUpgradeItemPrices(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("UpgradeItemPrices", SoftLayer_Product_Item_Price[].class, true, mask, offset, limit);
	}
	/**
	 * Power on a hardware instance.
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean powerOn() throws SoftLayerObjectReadException {
		// Counterpart of powerOff; both go through execute and report the API's Boolean result.
		return super.execute("powerOn", Boolean.class, true);
	}
	/**
	 * Returns a list of physical instances that plug into the current physical instance's
	 * network interface ports.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware[] getDownlinkNetworkHardware() throws SoftLayerObjectReadException {
		return super.getAttribute("DownlinkNetworkHardware", SoftLayer_Hardware[].class, true);
	}

	/**
	 * Returns a list of physical instances that plug into the current physical instance's
	 * network interface ports.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware[] getDownlinkNetworkHardware(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("DownlinkNetworkHardware", SoftLayer_Hardware[].class, true, mask);
	}
	/**
	 * The governing power components of a SoftLayer_Hardware. A Hardware may have more than 1 power component for redundancy
	 * purpose.
	 * 
	 * @see SoftLayer_Hardware_Power_Supply_Unit
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Power_Component[] getPowerComponents() throws SoftLayerObjectReadException {
		return super.getAttribute("PowerComponents", SoftLayer_Hardware_Power_Component[].class, true);
	}

	/**
	 * The governing power components of a SoftLayer_Hardware. A Hardware may have more than 1 power component for redundancy
	 * purpose.
	 * 
	 * @see SoftLayer_Hardware_Power_Supply_Unit
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Power_Component[] getPowerComponents(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("PowerComponents", SoftLayer_Hardware_Power_Component[].class, true, mask, offset, limit);
	}
	/**
	 * Hardware function description
	 * @throws SoftLayerObjectReadException
	 */
	public String getHardwareFunctionDescription() throws SoftLayerObjectReadException {
		return super.getAttribute("HardwareFunctionDescription", String.class, true);
	}

	/**
	 * Hardware function description
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public String getHardwareFunctionDescription(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("HardwareFunctionDescription", String.class, true, mask);
	}
	/**
	 * Getting the most recent upgrade request entry for a hardware instance.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Product_Upgrade_Request getUpgradeRequest() throws SoftLayerObjectReadException {
		return super.getAttribute("UpgradeRequest", SoftLayer_Product_Upgrade_Request.class, true);
	}

	/**
	 * Getting the most recent upgrade request entry for a hardware instance.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Product_Upgrade_Request getUpgradeRequest(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("UpgradeRequest", SoftLayer_Product_Upgrade_Request.class, true, mask);
	}
	/**
	 * A list of recent notification-occurrence-events.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Notification_Occurrence_Event[] getRecentEvents() throws SoftLayerObjectReadException {
		return super.getAttribute("RecentEvents", SoftLayer_Notification_Occurrence_Event[].class, true);
	}

	/**
	 * A list of recent notification-occurrence-events.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Notification_Occurrence_Event[] getRecentEvents(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("RecentEvents", SoftLayer_Notification_Occurrence_Event[].class, true, mask, offset, limit);
	}
	/**
	 * This method will cancel a server effective immediately. If there are any active transactions for the server it will prevent the server from being cancelled.
	 * @throws SoftLayerObjectDeleteException
	 */
	public Boolean deleteObject() throws SoftLayerObjectDeleteException {
		// Cancels the server immediately; the API refuses while any transaction is active, so
		// callers may check getLastTransaction first.
		return super.deleteObject(Boolean.class, true);
	}
	/**
	 * A collection of the very same functionality of [[SoftLayer_Metric_Tracking_Object #getBandwidth]],
	but returns an averaged daily bandwidth value in GBs over specific time period.
	If there are multiple points of public bandwidth per day, the javascript function
	simply averages over all the points for that given day. If you'd like a grouping of 
	billable bandwidth per day, that behavior can be obtained by combining 
	[[SoftLayer_Metric_Tracking_Object #getBandwidth]] and a javascript function.
<p>
This service uses the DateTime object for the conversion of the dates, which
requires a time.  The time portion can be omitted, but note that the start date will
start at midnight on that date (00:00) and the end date will stop at 23:59.
	 * 
	 * <pre>
	 * $param1->type can be "in", "out" or "both":
	 * "in" returns only the data received
	 * "out" returns only the data sent
	 * </pre>
	 * @throws SoftLayerObjectReadException
	 */
	public Float getAverageDailyPublicBandwidthUsage() throws SoftLayerObjectReadException {
		return super.getAttribute("AverageDailyPublicBandwidthUsage", Float.class, true);
	}

	/**
	 * A collection of the very same functionality of [[SoftLayer_Metric_Tracking_Object #getBandwidth]],
	but returns an averaged daily bandwidth value in GBs over specific time period.
	If there are multiple points of public bandwidth per day, the javascript function
	simply averages over all the points for that given day. If you'd like a grouping of 
	billable bandwidth per day, that behavior can be obtained by combining 
	[[SoftLayer_Metric_Tracking_Object #getBandwidth]] and a javascript function.
<p>
This service uses the DateTime object for the conversion of the dates, which
requires a time.  The time portion can be omitted, but note that the start date will
start at midnight on that date (00:00) and the end date will stop at 23:59.
	 * 
	 * <pre>
	 * $param1->type can be "in", "out" or "both":
	 * "in" returns only the data received
	 * "out" returns only the data sent
	 * </pre>
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public Float getAverageDailyPublicBandwidthUsage(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("AverageDailyPublicBandwidthUsage", Float.class, true, mask);
	}
	/**
	 * The {@link SoftLayer_Monitoring_Robot} object that was automatically installed on the hardware server.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Monitoring_Robot getMonitoringRobot() throws SoftLayerObjectReadException {
		return super.getAttribute("MonitoringRobot", SoftLayer_Monitoring_Robot.class, true);
	}

	/**
	 * The {@link SoftLayer_Monitoring_Robot} object that was automatically installed on the hardware server.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Monitoring_Robot getMonitoringRobot(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("MonitoringRobot", SoftLayer_Monitoring_Robot.class, true, mask);
	}
	/**
	 * Acceptsa array of {@link (software_component_password)} templates and deletes their associated passwords.
	 * <param name="softwareComponentPasswords">The array of {@link (Software_Component_Password)} templates to be deleted</param>
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean deleteSoftwareComponentPasswords(SoftLayer_Software_Component_Password[] softwareComponentPasswords) throws SoftLayerObjectReadException {
		// Same spreading cast as editSoftwareComponentPasswords, so each template to delete is its
		// own argument.
		return super.execute("deleteSoftwareComponentPasswords", Boolean.class, true, (Object[]) softwareComponentPasswords);
	}
	/**
	 * The motherboard hardware component from the hardware component collection for a hardware service.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Component getMotherboard() throws SoftLayerObjectReadException {
		return super.getAttribute("Motherboard", SoftLayer_Hardware_Component.class, true);
	}

	/**
	 * The motherboard hardware component from the hardware component collection for a hardware service.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Component getMotherboard(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Motherboard", SoftLayer_Hardware_Component.class, true, mask);
	}
	/**
	 * The virtual guest instances that exist under the entire structure below the server.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Virtual_Guest[] getDownstreamVirtualGuests() throws SoftLayerObjectReadException {
		return super.getAttribute("DownstreamVirtualGuests", SoftLayer_Virtual_Guest[].class, true);
	}

	/**
	 * The virtual guest instances that exist under the entire structure below the server.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Virtual_Guest[] getDownstreamVirtualGuests(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("DownstreamVirtualGuests", SoftLayer_Virtual_Guest[].class, true, mask, offset, limit);
	}
	/**
	 * All of the downlink hardware down the entire tree from a
	monitored server.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware[] getNetworkMonitorAttachedDownHardware() throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkMonitorAttachedDownHardware", SoftLayer_Hardware[].class, true);
	}

	/**
	 * All of the downlink hardware down the entire tree from a
	monitored server.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware[] getNetworkMonitorAttachedDownHardware(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkMonitorAttachedDownHardware", SoftLayer_Hardware[].class, true, mask);
	}
	/**
	 * The physical architecture specifications of a server.
	 * @throws SoftLayerObjectReadException
	 */
	public Long getMemoryCapacity() throws SoftLayerObjectReadException {
		return super.getAttribute("MemoryCapacity", Long.class, true);
	}

	/**
	 * The physical architecture specifications of a server.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public Long getMemoryCapacity(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("MemoryCapacity", Long.class, true, mask);
	}
	/**
	 * The physical architecture specifications of a server.
	 * @throws SoftLayerObjectReadException
	 */
	public Long getProcessorCoreAmount() throws SoftLayerObjectReadException {
		return super.getAttribute("ProcessorCoreAmount", Long.class, true);
	}

	/**
	 * The physical architecture specifications of a server.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public Long getProcessorCoreAmount(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("ProcessorCoreAmount", Long.class, true, mask);
	}
	/**
	 * Representation of the current billing item's billable bandwidth usage.
	 * @throws SoftLayerObjectReadException
	 */
	public Float getCurrentBillableBandwidthUsage() throws SoftLayerObjectReadException {
		return super.getAttribute("CurrentBillableBandwidthUsage", Float.class, true);
	}

	/**
	 * Representation of the current billing item's billable bandwidth usage.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public Float getCurrentBillableBandwidthUsage(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("CurrentBillableBandwidthUsage", Float.class, true, mask);
	}
	/**
	 * During the provisoning process, all hardware that are bound to a server are linked via the {@link SoftLayer_Network_Component_Uplink_Hardware}
	object.  This allows us to display the other hardware instances that sit between the current hardware and their uplink switches/routers.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware[] getDownstreamServers() throws SoftLayerObjectReadException {
		return super.getAttribute("DownstreamServers", SoftLayer_Hardware[].class, true);
	}

	/**
	 * During the provisoning process, all hardware that are bound to a server are linked via the {@link SoftLayer_Network_Component_Uplink_Hardware}
	object.  This allows us to display the other hardware instances that sit between the current hardware and their uplink switches/routers.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware[] getDownstreamServers(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("DownstreamServers", SoftLayer_Hardware[].class, true, mask, offset, limit);
	}
	/**
	 * Default reboot done by SoftLayer; this could either be a power cycle or reset
	depending on the state of the server.
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean rebootDefault() throws SoftLayerObjectReadException {
		// Leaves the choice between power cycle and reset to the API, depending on the server's
		// state.
		return super.execute("rebootDefault", Boolean.class, true);
	}
	/**
	 * Prints a collection of the data stored by the metric tracking object.
The start dates and end dates are formatted in the same that PHP's
<code>date()</code> function accepts.
	 * 
	 * <param name="startDateTime">If null is passed in, it defaults to the current date, 24 hours ago.</param>
	 * <param name="endDateTime">If null is passed in, it defaults to the current date.</param>
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Metric_Tracking_Object_Data[] getPublicBandwidthData(Integer startDateTime, Integer endDateTime) throws SoftLayerObjectReadException {
		return super.execute("getPublicBandwidthData", SoftLayer_Metric_Tracking_Object_Data[].class, true, startDateTime, endDateTime);
	}

	/**
	 * Prints a collection of the data stored by the metric tracking object.
The start dates and end dates are formatted in the same that PHP's
<code>date()</code> function accepts.
	 * 
	 * <param name="startDateTime">If null is passed in, it defaults to the current date, 24 hours ago.</param>
	 * <param name="endDateTime">If null is passed in, it defaults to the current date.</param>
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Metric_Tracking_Object_Data[] getPublicBandwidthData(Integer startDateTime, Integer endDateTime, Set<String> mask) throws SoftLayerObjectReadException {
		return super.execute("getPublicBandwidthData", SoftLayer_Metric_Tracking_Object_Data[].class, true, mask, startDateTime, endDateTime);
	}
	/**
	 * On a SoftLayer_Hardware with downstream hardware, returns any network hardware that have incidents.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware[] getDownstreamNetworkHardwareWithIncidents() throws SoftLayerObjectReadException {
		return super.getAttribute("DownstreamNetworkHardwareWithIncidents", SoftLayer_Hardware[].class, true);
	}

	/**
	 * On a SoftLayer_Hardware with downstream hardware, returns any network hardware that have incidents.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware[] getDownstreamNetworkHardwareWithIncidents(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("DownstreamNetworkHardwareWithIncidents", SoftLayer_Hardware[].class, true, mask, offset, limit);
	}
	/**
	 * Power cycle the machine (on, off). This action will attempt to shut down the server first, but if the attempt to shutdown the server fails it should quickly
	escalate to power off.
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean powerCycle() throws SoftLayerObjectReadException {
		// Tries a shutdown first and then forces power off, so this action is less abrupt than
		// cutting power outright.
		return super.execute("powerCycle", Boolean.class, true);
	}
	/**
	 * A server's drive controllers as reported by the hardware inventory.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Component[] getDriveControllers() throws SoftLayerObjectReadException {
		return super.getAttribute("DriveControllers", SoftLayer_Hardware_Component[].class, true);
	}

	/**
	 * A server's drive controllers as reported by the hardware inventory.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Component[] getDriveControllers(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("DriveControllers", SoftLayer_Hardware_Component[].class, true, mask, offset, limit);
	}
	/**
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Security_Ssh_Key[] getSshKeys() throws SoftLayerObjectReadException {
		return super.getAttribute("SshKeys", SoftLayer_Security_Ssh_Key[].class, true);
	}

	/**
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Security_Ssh_Key[] getSshKeys(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("SshKeys", SoftLayer_Security_Ssh_Key[].class, true, mask, offset, limit);
}
	/**
	 * The network gateway member record of the current server, if it is in a network gateway.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Gateway_Member getNetworkGatewayMember() throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkGatewayMember", SoftLayer_Network_Gateway_Member.class, true);
	}

	/**
	 * The network gateway member record of the current server, if it is in a network gateway.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Gateway_Member getNetworkGatewayMember(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkGatewayMember", SoftLayer_Network_Gateway_Member.class, true, mask);
	}
	/**
	 * This method returns the nextCachedData or data cached at the next public backend datapoint
	after the requested time.  In most cases the startTime given will be a time relative to when
	nextCachedData is executed.  As a result the cache is configured to reset the cache at every data 
	point.  The requested cached data is:
	 * 
	 * <ul>
	 * <li>date, time-this is the requested time for the data
	 * <li>cpuIndex-these are the inbound virtual index packets for the device
	 * <li>dataPackaetsIn-these are the inbound data packets for this device
	 * <li>dataPacketsOut-these are the outbound data packets for this device
	 * <li>index-this is simply an id for this data.
	 * </ul>
	 * <param name="startTime">entered in UTC. This time is transformed to the local time on the device</param>
	 * <param name="endTime">entered in UTC. This time is transformed to the local time on the device</param>
	 * @throws SoftLayerObjectReadException
	 */
	public Float getBackendOutgoingBandwidth(Calendar startTime, Calendar endTime) throws SoftLayerObjectReadException {
		return super.execute("getBackendOutgoingBandwidth", Float.class, true, startTime, endTime);
	}

	/**
	 * This method returns the nextCachedData or data cached at the next public backend datapoint
	after the requested time.  In most cases the startTime given will be a time relative to when
	nextCachedData is executed.  As a result the cache is configured to reset the cache at every data 
	point.  The requested cached data is:
	 * 
	 * <ul>
	 * <li>date, time-this is the requested time for the data
	 * <li>cpuIndex-these are the inbound virtual index packets for the device
	 * <li>dataPackaetsIn-these are the inbound data packets for this device
	 * <li>dataPacketsOut-these are the outbound data packets for this device
	 * <li>index-this is simply an id for this data.
	 * </ul>
	 * <param name="startTime">entered in UTC. This time is transformed to the local time on the device</param>
	 * <param name="endTime">entered in UTC. This time is transformed to the local time on the device</param>
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public Float getBackendOutgoingBandwidth(Calendar startTime, Calendar endTime, Set<String> mask) throws SoftLayerObjectReadException {
		return super.execute("getBackendOutgoingBandwidth", Float.class, true, mask, startTime, endTime);
	}
	/**
	 * This property will refer to the hardware chassis that this blade server is in if it is indeed a blade server.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Chassis getHardwareChassis() throws SoftLayerObjectReadException {
		return super.getAttribute("HardwareChassis", SoftLayer_Hardware_Chassis.class, true);
	}

	/**
	 * This property will refer to the hardware chassis that this blade server is in if it is indeed a blade server.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Chassis getHardwareChassis(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("HardwareChassis", SoftLayer_Hardware_Chassis.class, true, mask, offset, limit);
	}
	/**
	 * A server's drives as reported by the hardware inventory.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Component[] getHardDrives() throws SoftLayerObjectReadException {
		return super.getAttribute("HardDrives", SoftLayer_Hardware_Component[].class, true);
	}

	/**
	 * A server's drives as reported by the hardware inventory.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Component[] getHardDrives(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("HardDrives", SoftLayer_Hardware_Component[].class, true, mask, offset, limit);
	}
	/**
	 * The monitoring agents installed for this hardware service.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Monitoring_Agent[] getMonitoringAgents() throws SoftLayerObjectReadException {
		return super.getAttribute("MonitoringAgents", SoftLayer_Monitoring_Agent[].class, true);
	}

	/**
	 * The monitoring agents installed for this hardware service.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Monitoring_Agent[] getMonitoringAgents(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("MonitoringAgents", SoftLayer_Monitoring_Agent[].class, true, mask, offset, limit);
	}
	/**
	 * Flag to denote whether this server has business continuance insurance.
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean getBusinessContinuanceInsuranceFlag() throws SoftLayerObjectReadException {
		return super.getAttribute("BusinessContinuanceInsuranceFlag", Boolean.class, true);
	}

	/**
	 * Flag to denote whether this server has business continuance insurance.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean getBusinessContinuanceInsuranceFlag(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("BusinessContinuanceInsuranceFlag", Boolean.class, true, mask);
	}
	/**
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Status getHardwareStatus() throws SoftLayerObjectReadException {
		return super.getAttribute("HardwareStatus", SoftLayer_Hardware_Status.class, true);
	}

	/**
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Status getHardwareStatus(Set<String> mask, Integer offset, Integer limit) throws SoftLayerObjectReadException {
		return super.getAttribute("HardwareStatus", SoftLayer_Hardware_Status.class, true, mask, offset, limit);
	}
	/**
	 * The name associated to the virtual rack associated with this piece of hardware.
	 * @throws SoftLayerObjectReadException
	 */
	public String getVirtualRackName() throws SoftLayerObjectReadException {
		return super.getAttribute("VirtualRackName", String.class, true);
	}

	/**
	 * The name associated to the virtual rack associated with this piece of hardware.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public String getVirtualRackName(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("VirtualRackName", String.class, true, mask);
	}
	/**
	 * An instance's portal user account.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Account getAccount() throws SoftLayerObjectReadException {
		return super.getAttribute("Account", SoftLayer_Account.class, true);
	}

	/**
	 * An instance's portal user account.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Account getAccount(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Account", SoftLayer_Account.class, true, mask);
	}
	/**
	 * A server's memory as reported by the hardware inventory.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Component[] getMemory() throws SoftLayerObjectReadException {
		return super.getAttribute("Memory", SoftLayer_Hardware_Component[].class, true);
	}

	/**
	 * A server's memory as reported by the hardware inventory.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware_Component[] getMemory(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Memory", SoftLayer_Hardware_Component[].class, true, mask);
	}
	/**
	 * A hardware service also represents a billable entity that is being provided to a customer.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Item_Hardware getBillingItem() throws SoftLayerObjectReadException {
		return super.getAttribute("BillingItem", SoftLayer_Billing_Item_Hardware.class, true);
	}

	/**
	 * A hardware service also represents a billable entity that is being provided to a customer.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Item_Hardware getBillingItem(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("BillingItem", SoftLayer_Billing_Item_Hardware.class, true, mask);
	}
	/**
	 * Flag to indicate whether or not a server has been blocked from being canceled because it is still connected to something e.g. rack networking gear.
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean getBlockCancelBecauseDisconnectedFlag() throws SoftLayerObjectReadException {
		return super.getAttribute("BlockCancelBecauseDisconnectedFlag", Boolean.class, true);
	}

	/**
	 * Flag to indicate whether or not a server has been blocked from being canceled because it is still connected to something e.g. rack networking gear.
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean getBlockCancelBecauseDisconnectedFlag(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("BlockCancelBecauseDisconnectedFlag", Boolean.class, true, mask);
	}
	/**
	 * This method returns the nextCachedData or data cached at the next public private backend datapoint
	after the requested time.  In most cases the startTime given will be a time relative to when
	nextCachedData is executed.  As a result the cache is configured to reset the cache at every data 
	point.  The requested cached data is:
	 * 
	 * <ul>
	 * <li>date, time-this is the requested time for the data
	 * <li>cpuIndex-these are the inbound virtual index packets for the device
	 * <li>dataPackaetsIn-these are the inbound data packets for this device
	 * <li>dataPacketsOut-these are the outbound data packets for this device
	 * <li>index-this is simply an id for this data.
	 * </ul>
	 * <param name="startTime">entered in UTC. This time is transformed to the local time on the device</param>
	 * <param name="endTime">entered in UTC. This time is transformed to the local time on the device</param>
	 * @throws SoftLayerObjectReadException
	 */
	public Float getFrontendOutgoingBandwidth(Calendar startTime, Calendar endTime) throws SoftLayerObjectReadException {
		return super.execute("getFrontendOutgoingBandwidth", Float.class, true, startTime, endTime);
	}

	/**
	 * This method returns the nextCachedData or data cached at the next public private backend datapoint
	after the requested time.  In most cases the startTime given will be a time relative to when
	nextCachedData is executed.  As a result the cache is configured to reset the cache at every data 
	point.  The requested cached data is:
	 * 
	 * <ul>
	 * <li>date, time-this is the requested time for the data
	 * <li>cpuIndex-these are the inbound virtual index packets for the device
	 * <li>dataPackaetsIn-these are the inbound data packets for this device
	 * <li>dataPacketsOut-these are the outbound data packets for this device
	 * <li>index-this is simply an id for this data.
	 * </ul>
	 * <param name="startTime">entered in UTC. This time is transformed to the local time on the device</param>
	 * <param name="endTime">entered in UTC. This time is transformed to the local time on the device</param>
	 * @param mask A mask object to specify the properties that should be returned by the API.
	 * @throws SoftLayerObjectReadException
	 */
	public Float getFrontendOutgoingBandwidth(Calendar startTime, Calendar endTime, Set<String> mask) throws SoftLayerObjectReadException {
		return super.execute("getFrontendOutgoingBandwidth", Float.class, true, mask, startTime, endTime);
	}

}
