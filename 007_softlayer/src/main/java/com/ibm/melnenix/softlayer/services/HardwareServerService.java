/*
 * Exposes a hardware server's remote properties and operations as typed Java methods, each a
 * single line that forwards to a helper inherited from BaseService and casts the returned Object
 * to the declared type. Reads go through getAttribute with a property name, operations go through
 * execute with an operation name and arguments, and createObject, editObject and deleteObject
 * cover the rest. Most members come as a plain form plus an overload that adds a mask set,
 * sometimes with start and end as well. The class declares no fields, so the connection, id and
 * global identifier given to the constructors are its only state, and BaseService holds them. The
 * boolean passed after the class is true in nearly every call and false in a few lookups and
 * template calls.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.GetBandwidthImage_networkType;
import com.ibm.melnenix.softlayer.datatype.GetBandwidthImage_snapshotRange;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Hardware;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Bandwidth_GraphOutputs;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Disk_Image_Capture_Template;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Graph;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Hardware_Configuration;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Hardware_Server_Configuration;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Hardware_Server_Details;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Monitoring_Alarm_History;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_Bandwidth_Data_Summary;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_RemoteManagement_Graphs_SensorSpeed;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_RemoteManagement_Graphs_SensorTemperature;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_RemoteManagement_PmInfo;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_RemoteManagement_SensorReading;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_RemoteManagement_SensorReadingsWithGraphs;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Utility_Microsoft_Windows_UpdateServices_Status;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Utility_Microsoft_Windows_UpdateServices_UpdateItem;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Attribute;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Benchmark_Certification;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Chassis;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_Partition;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_RemoteManagement;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_RemoteManagement_Command_Request;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_RemoteManagement_User;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Function;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Group;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Note;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Power_Component;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Server;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Status;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Location;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object_Bandwidth_Summary;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object_Data;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object_HardwareServer;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Monitoring_Agent;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Monitoring_Robot;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allotment;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allotment_Detail;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Usage_Detail;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component_Firewall;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component_Uplink_Hardware;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Gateway_Member;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Monitor_Version1_Incident;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Monitor_Version1_Query_Host;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Monitor_Version1_Query_Host_Stratum;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Regional_Internet_Registry;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Security_Scanner_Request;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Occurrence_Event;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Upgrade_Request;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Role;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Security_Ssh_Key;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Service_Provider;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_ControlPanel;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_OperatingSystem;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_Password;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Description;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_VirtualLicense;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Tag_Reference;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Hardware;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest_Block_Device_Template_Group;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Host;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerAccessException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.Set;

/**
 * Every method reaches the inherited helpers through super, so an override of getAttribute or
 * execute added to this class would never be called by them; changing how calls are forwarded
 * means changing BaseService or dropping the super prefix.
 */
public class HardwareServerService extends BaseService{

	/**
	 * Gives BaseService only the connection; no id or global identifier is supplied on this path,
	 * and nothing in this class sets them later.
	 */
	public HardwareServerService(SoftLayerConnection con) {
		super(con);
	}
	
	/**
	 * Forwards the connection, id and global identifier unchanged and in that order; this
	 * constructor checks none of them for null.
	 */
	public HardwareServerService(SoftLayerConnection con, Integer id, String globalIdentifier){
		super(con, id, globalIdentifier);
	}
	
	/**
	 * Reads the PrivateIpAddress property as a String. Every reader in this class passes its own
	 * getter name minus the get prefix, so renaming a getter leaves the remote name unchanged
	 * unless the string is edited as well.
	 */
	public String getPrivateIpAddress() throws SoftLayerObjectReadException{
		return (String)super.getAttribute("PrivateIpAddress", String.class, true);
	}
	/**
	 * Adds a mask, then start and end, after the flag. The result is still one String, and start
	 * and end are forwarded unchanged and unchecked.
	 */
	public String getPrivateIpAddress(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (String)super.getAttribute("PrivateIpAddress", String.class, true, mask, start, end);
	}
	/**
	 * If getAttribute returns something that is not a String, the cast throws ClassCastException
	 * at this line; a null result passes the cast and reaches the caller as null.
	 */
	public String getNetworkStatus() throws SoftLayerObjectReadException{
		return (String)super.getAttribute("NetworkStatus", String.class, true);
	}
	/**
	 * The mask set is handed on by reference as given; this method neither copies it nor checks it
	 * for null.
	 */
	public String getNetworkStatus(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (String)super.getAttribute("NetworkStatus", String.class, true, mask, start, end);
	}
	/**
	 * Read as a Long wrapper, so the value may be null; unboxing it straight into a long would
	 * throw NullPointerException.
	 */
	public Long getProcessorPhysicalCoreAmount() throws SoftLayerObjectReadException{
		return (Long)super.getAttribute("ProcessorPhysicalCoreAmount", Long.class, true);
	}
	/**
	 * This count has only a mask overload, with no start or end, unlike the array readers around
	 * it.
	 */
	public Long getProcessorPhysicalCoreAmount(Set <String> mask) throws SoftLayerObjectReadException{
		return (Long)super.getAttribute("ProcessorPhysicalCoreAmount", Long.class, true, mask);
	}
	/**
	 * The array class literal handed to getAttribute matches the cast; if one is changed without
	 * the other, the cast fails at runtime with ClassCastException.
	 */
	public SoftLayer_Tag_Reference[] getTagReferences() throws SoftLayerObjectReadException{
		return (SoftLayer_Tag_Reference[])super.getAttribute("TagReferences", SoftLayer_Tag_Reference[].class, true);
	}
	/**
	 * Paged form: mask, start and end follow the flag in that order. start and end are Integer
	 * wrappers, so null can be passed, and nothing here checks that start is below end.
	 */
	public SoftLayer_Tag_Reference[] getTagReferences(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Tag_Reference[])super.getAttribute("TagReferences", SoftLayer_Tag_Reference[].class, true, mask, start, end);
	}
	/**
	 * Returns SoftLayer_Hardware elements, the same type as getRouters and getFrontendRouters,
	 * which send different property names; nothing here merges the lists.
	 */
	public SoftLayer_Hardware[] getBackendRouters() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware[])super.getAttribute("BackendRouters", SoftLayer_Hardware[].class, true);
	}
	public SoftLayer_Hardware[] getBackendRouters(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware[])super.getAttribute("BackendRouters", SoftLayer_Hardware[].class, true, mask, start, end);
	}
	/**
	 * AllPowerComponents and PowerComponents are separate property names with the same element
	 * type; the two getters differ only in the string they send.
	 */
	public SoftLayer_Hardware_Power_Component[] getAllPowerComponents() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Power_Component[])super.getAttribute("AllPowerComponents", SoftLayer_Hardware_Power_Component[].class, true);
	}
	public SoftLayer_Hardware_Power_Component[] getAllPowerComponents(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Power_Component[])super.getAttribute("AllPowerComponents", SoftLayer_Hardware_Power_Component[].class, true, mask, start, end);
	}
	/**
	 * Returns every software component record as an array; single components such as the operating
	 * system and control panel have their own readers with narrower types.
	 */
	public SoftLayer_Software_Component[] getSoftwareComponents() throws SoftLayerObjectReadException{
		return (SoftLayer_Software_Component[])super.getAttribute("SoftwareComponents", SoftLayer_Software_Component[].class, true);
	}
	public SoftLayer_Software_Component[] getSoftwareComponents(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Software_Component[])super.getAttribute("SoftwareComponents", SoftLayer_Software_Component[].class, true, mask, start, end);
	}
	/**
	 * Routers is read on its own, apart from BackendRouters and FrontendRouters, under its own
	 * name.
	 */
	public SoftLayer_Hardware[] getRouters() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware[])super.getAttribute("Routers", SoftLayer_Hardware[].class, true);
	}
	public SoftLayer_Hardware[] getRouters(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware[])super.getAttribute("Routers", SoftLayer_Hardware[].class, true, mask, start, end);
	}
	/**
	 * Processors is one of several readers, with RaidControllers, HardDrives, NetworkCards,
	 * DriveControllers and others, that return SoftLayer_Hardware_Component arrays under distinct
	 * property names.
	 */
	public SoftLayer_Hardware_Component[] getProcessors() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Component[])super.getAttribute("Processors", SoftLayer_Hardware_Component[].class, true);
	}
	public SoftLayer_Hardware_Component[] getProcessors(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Component[])super.getAttribute("Processors", SoftLayer_Hardware_Component[].class, true, mask, start, end);
	}
	/**
	 * Returns one summary container, so the overload below takes only a mask; the public
	 * counterpart is getPublicBandwidthDataSummary.
	 */
	public SoftLayer_Container_Network_Bandwidth_Data_Summary getPrivateBandwidthDataSummary() throws SoftLayerObjectReadException{
		return (SoftLayer_Container_Network_Bandwidth_Data_Summary)super.getAttribute("PrivateBandwidthDataSummary", SoftLayer_Container_Network_Bandwidth_Data_Summary.class, true);
	}
	public SoftLayer_Container_Network_Bandwidth_Data_Summary getPrivateBandwidthDataSummary(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Container_Network_Bandwidth_Data_Summary)super.getAttribute("PrivateBandwidthDataSummary", SoftLayer_Container_Network_Bandwidth_Data_Summary.class, true, mask);
	}
	/**
	 * Sends newSpeed as the single argument with no range check here. A null Integer is wrapped as
	 * one null element, not dropped, because its static type is not an array.
	 */
	public Boolean setPrivateNetworkInterfaceSpeed(Integer newSpeed) throws SoftLayerObjectReadException{
		return (Boolean)super.execute("setPrivateNetworkInterfaceSpeed", Boolean.class, true, newSpeed);
	}
	/**
	 * Read as a Float; a null result passes through, and unboxing it to a float would throw
	 * NullPointerException.
	 */
	public Float getProjectedPublicBandwidthUsage() throws SoftLayerObjectReadException{
		return (Float)super.getAttribute("ProjectedPublicBandwidthUsage", Float.class, true);
	}
	public Float getProjectedPublicBandwidthUsage(Set <String> mask) throws SoftLayerObjectReadException{
		return (Float)super.getAttribute("ProjectedPublicBandwidthUsage", Float.class, true, mask);
	}
	/**
	 * Inbound public usage; the outbound public reader is getOutboundPublicBandwidthUsage, and the
	 * private pair is read separately under its own names.
	 */
	public Float getInboundPublicBandwidthUsage() throws SoftLayerObjectReadException{
		return (Float)super.getAttribute("InboundPublicBandwidthUsage", Float.class, true);
	}
	public Float getInboundPublicBandwidthUsage(Set <String> mask) throws SoftLayerObjectReadException{
		return (Float)super.getAttribute("InboundPublicBandwidthUsage", Float.class, true, mask);
	}
	/**
	 * Reads the related virtual host record through getAttribute; importVirtualHost returns the
	 * same type through execute instead.
	 */
	public SoftLayer_Virtual_Host getVirtualHost() throws SoftLayerObjectReadException{
		return (SoftLayer_Virtual_Host)super.getAttribute("VirtualHost", SoftLayer_Virtual_Host.class, true);
	}
	public SoftLayer_Virtual_Host getVirtualHost(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Virtual_Host)super.getAttribute("VirtualHost", SoftLayer_Virtual_Host.class, true, mask);
	}
	/**
	 * DownlinkServers, DownlinkHardware, DownlinkNetworkHardware and DownlinkVirtualGuests are
	 * four distinct property names; only this one and the virtual guest reader have paged
	 * overloads.
	 */
	public SoftLayer_Hardware[] getDownlinkServers() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware[])super.getAttribute("DownlinkServers", SoftLayer_Hardware[].class, true);
	}
	public SoftLayer_Hardware[] getDownlinkServers(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware[])super.getAttribute("DownlinkServers", SoftLayer_Hardware[].class, true, mask, start, end);
	}
	/**
	 * Storage network components share their element type with the frontend, backend, uplink and
	 * plain network component readers, which send other property names.
	 */
	public SoftLayer_Network_Component[] getStorageNetworkComponents() throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Component[])super.getAttribute("StorageNetworkComponents", SoftLayer_Network_Component[].class, true);
	}
	public SoftLayer_Network_Component[] getStorageNetworkComponents(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Component[])super.getAttribute("StorageNetworkComponents", SoftLayer_Network_Component[].class, true, mask, start, end);
	}
	/**
	 * The network type, snapshot range, draw and date arguments are forwarded in that order. Two
	 * calls with different arguments therefore send different requests.
	 */
	public SoftLayer_Container_Bandwidth_GraphOutputs getBandwidthImage(GetBandwidthImage_networkType networkType, GetBandwidthImage_snapshotRange snapshotRange, Boolean draw, Calendar dateSpecified) throws SoftLayerObjectReadException{
		return (SoftLayer_Container_Bandwidth_GraphOutputs)super.execute("getBandwidthImage", SoftLayer_Container_Bandwidth_GraphOutputs.class, true, networkType, snapshotRange, draw, dateSpecified);
	}
	/**
	 * As above, with the mask on the result.
	 */
	public SoftLayer_Container_Bandwidth_GraphOutputs getBandwidthImage(GetBandwidthImage_networkType networkType, GetBandwidthImage_snapshotRange snapshotRange, Boolean draw, Calendar dateSpecified, Set <String> mask) throws SoftLayerObjectReadException{
		// Here the mask sits directly after the flag and the four arguments follow as separate
		// values, whereas the paged overloads elsewhere wrap their arguments in an explicit Object
		// array.
		return (SoftLayer_Container_Bandwidth_GraphOutputs)super.execute("getBandwidthImage", SoftLayer_Container_Bandwidth_GraphOutputs.class, true, mask, networkType, snapshotRange, draw, dateSpecified);
	}
	/**
	 * Reads a single String; the overload below adds only a mask.
	 */
	public String getLocationPathString() throws SoftLayerObjectReadException{
		return (String)super.getAttribute("LocationPathString", String.class, true);
	}
	public String getLocationPathString(Set <String> mask) throws SoftLayerObjectReadException{
		return (String)super.getAttribute("LocationPathString", String.class, true, mask);
	}
	/**
	 * Fetches GlobalIdentifier through getAttribute like any other property; this class keeps no
	 * copy of the identifier given to the constructor.
	 */
	public String getGlobalIdentifier() throws SoftLayerObjectReadException{
		return (String)super.getAttribute("GlobalIdentifier", String.class, true);
	}
	public String getGlobalIdentifier(Set <String> mask) throws SoftLayerObjectReadException{
		return (String)super.getAttribute("GlobalIdentifier", String.class, true, mask);
	}
	/**
	 * Reads resource group roles; the groups and the member references come from getResourceGroups
	 * and getResourceGroupMemberReferences.
	 */
	public SoftLayer_Resource_Group_Role[] getResourceGroupRoles() throws SoftLayerObjectReadException{
		return (SoftLayer_Resource_Group_Role[])super.getAttribute("ResourceGroupRoles", SoftLayer_Resource_Group_Role[].class, true);
	}
	public SoftLayer_Resource_Group_Role[] getResourceGroupRoles(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Resource_Group_Role[])super.getAttribute("ResourceGroupRoles", SoftLayer_Resource_Group_Role[].class, true, mask, start, end);
	}
	/**
	 * Passes Void.class and returns nothing, so a failure can reach the caller only as an
	 * exception. This method and isolateServerForDestructiveAction are the only two that declare
	 * SoftLayerAccessException.
	 */
	public void cancelIsolationForDestructiveAction() throws SoftLayerAccessException{
		super.execute("cancelIsolationForDestructiveAction", Void.class, true);
	}
	/**
	 * Reads one stratum object; getAvailableMonitoring returns an array of the same type.
	 */
	public SoftLayer_Network_Monitor_Version1_Query_Host_Stratum getMonitoringServiceComponent() throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Monitor_Version1_Query_Host_Stratum)super.getAttribute("MonitoringServiceComponent", SoftLayer_Network_Monitor_Version1_Query_Host_Stratum.class, true);
	}
	public SoftLayer_Network_Monitor_Version1_Query_Host_Stratum getMonitoringServiceComponent(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Monitor_Version1_Query_Host_Stratum)super.getAttribute("MonitoringServiceComponent", SoftLayer_Network_Monitor_Version1_Query_Host_Stratum.class, true, mask);
	}
	/**
	 * Returns an array yet has only a mask overload below, with no start or end.
	 */
	public SoftLayer_Billing_Item[] getCurrentBillingDetail() throws SoftLayerObjectReadException{
		return (SoftLayer_Billing_Item[])super.getAttribute("CurrentBillingDetail", SoftLayer_Billing_Item[].class, true);
	}
	public SoftLayer_Billing_Item[] getCurrentBillingDetail(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Billing_Item[])super.getAttribute("CurrentBillingDetail", SoftLayer_Billing_Item[].class, true, mask);
	}
	/**
	 * No arguments follow the flag, so the operation is chosen by the name string alone; powerOn,
	 * powerOff and powerCycle differ only in that string.
	 */
	public Boolean powerOff() throws SoftLayerObjectReadException{
		return (Boolean)super.execute("powerOff", Boolean.class, true);
	}
	/**
	 * startDate and endDate are sent as the call's arguments.
	 */
	public SoftLayer_Container_Monitoring_Alarm_History[] getMonitoringClosedAlarms(Calendar startDate, Calendar endDate) throws SoftLayerObjectReadException{
		return (SoftLayer_Container_Monitoring_Alarm_History[])super.execute("getMonitoringClosedAlarms", SoftLayer_Container_Monitoring_Alarm_History[].class, true, startDate, endDate);
	}
	/**
	 * The mask, start and end are forwarded along with the two dates.
	 */
	public SoftLayer_Container_Monitoring_Alarm_History[] getMonitoringClosedAlarms(Calendar startDate, Calendar endDate, Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Container_Monitoring_Alarm_History[])super.execute("getMonitoringClosedAlarms", SoftLayer_Container_Monitoring_Alarm_History[].class, true, mask, start, end, new Object[] {startDate, endDate});
	}
	/**
	 * Same no-argument Boolean call as rebootSoft and rebootDefault. The result may be null, so
	 * Boolean.TRUE.equals avoids a NullPointerException that unboxing would raise.
	 */
	public Boolean rebootHard() throws SoftLayerObjectReadException{
		return (Boolean)super.execute("rebootHard", Boolean.class, true);
	}
	/**
	 * Sends no arguments; like the other actions it declares SoftLayerObjectReadException even
	 * though it does not read a property.
	 */
	public Boolean bootToRescueLayer() throws SoftLayerObjectReadException{
		return (Boolean)super.execute("bootToRescueLayer", Boolean.class, true);
	}
	/**
	 * ActiveComponents is read apart from Components; both return SoftLayer_Hardware_Component
	 * arrays with paged overloads.
	 */
	public SoftLayer_Hardware_Component[] getActiveComponents() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Component[])super.getAttribute("ActiveComponents", SoftLayer_Hardware_Component[].class, true);
	}
	public SoftLayer_Hardware_Component[] getActiveComponents(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Component[])super.getAttribute("ActiveComponents", SoftLayer_Hardware_Component[].class, true, mask, start, end);
	}
	/**
	 * Returns one transaction; getActiveTransaction and getLastOperatingSystemReload return the
	 * same type under other names, and getActiveTransactions returns an array.
	 */
	public SoftLayer_Provisioning_Version1_Transaction getLastTransaction() throws SoftLayerObjectReadException{
		return (SoftLayer_Provisioning_Version1_Transaction)super.getAttribute("LastTransaction", SoftLayer_Provisioning_Version1_Transaction.class, true);
	}
	public SoftLayer_Provisioning_Version1_Transaction getLastTransaction(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Provisioning_Version1_Transaction)super.getAttribute("LastTransaction", SoftLayer_Provisioning_Version1_Transaction.class, true, mask);
	}
	/**
	 * Reads the server record under the property name Object; it returns
	 * SoftLayer_Hardware_Server, the same type createObject and editObject take as their template.
	 */
	public SoftLayer_Hardware_Server getObject() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Server)super.getAttribute("Object", SoftLayer_Hardware_Server.class, true);
	}
	/**
	 * The mask is the only extra input; this record read has no paged form.
	 */
	public SoftLayer_Hardware_Server getObject(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Server)super.getAttribute("Object", SoftLayer_Hardware_Server.class, true, mask);
	}
	/**
	 * Pairs with getFirewallProtectableSubnets, which reads subnets instead of addresses; both
	 * have paged overloads.
	 */
	public SoftLayer_Network_Subnet_IpAddress[] getNetworkComponentFirewallProtectableIpAddresses() throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Subnet_IpAddress[])super.getAttribute("NetworkComponentFirewallProtectableIpAddresses", SoftLayer_Network_Subnet_IpAddress[].class, true);
	}
	public SoftLayer_Network_Subnet_IpAddress[] getNetworkComponentFirewallProtectableIpAddresses(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Subnet_IpAddress[])super.getAttribute("NetworkComponentFirewallProtectableIpAddresses", SoftLayer_Network_Subnet_IpAddress[].class, true, mask, start, end);
	}
	/**
	 * RaidControllers and DriveControllers are separate property names returning the same
	 * component type.
	 */
	public SoftLayer_Hardware_Component[] getRaidControllers() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Component[])super.getAttribute("RaidControllers", SoftLayer_Hardware_Component[].class, true);
	}
	public SoftLayer_Hardware_Component[] getRaidControllers(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Component[])super.getAttribute("RaidControllers", SoftLayer_Hardware_Component[].class, true, mask, start, end);
	}
	/**
	 * Both dates are sent as the call's arguments.
	 */
	public Float getDailyAverage(Calendar startDate, Calendar endDate) throws SoftLayerObjectReadException{
		return (Float)super.execute("getDailyAverage", Float.class, true, startDate, endDate);
	}
	/**
	 * The mask comes right after the flag, ahead of the two dates; no paged form exists for this
	 * single Float.
	 */
	public Float getDailyAverage(Calendar startDate, Calendar endDate, Set <String> mask) throws SoftLayerObjectReadException{
		return (Float)super.execute("getDailyAverage", Float.class, true, mask, startDate, endDate);
	}
	/**
	 * Sends no arguments and returns a Boolean; the second bare-metal restore call below has the
	 * same shape under a different operation name.
	 */
	public Boolean initiateR1SoftBareMetalRestore() throws SoftLayerObjectReadException{
		return (Boolean)super.execute("initiateR1SoftBareMetalRestore", Boolean.class, true);
	}
	/**
	 * Reads member references; getResourceGroups reads the groups themselves.
	 */
	public SoftLayer_Resource_Group_Member[] getResourceGroupMemberReferences() throws SoftLayerObjectReadException{
		return (SoftLayer_Resource_Group_Member[])super.getAttribute("ResourceGroupMemberReferences", SoftLayer_Resource_Group_Member[].class, true);
	}
	public SoftLayer_Resource_Group_Member[] getResourceGroupMemberReferences(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Resource_Group_Member[])super.getAttribute("ResourceGroupMemberReferences", SoftLayer_Resource_Group_Member[].class, true, mask, start, end);
	}
	/**
	 * The four Integers are positional and sent in declared order, so swapping raidController and
	 * bios at a call site changes what the remote side receives without any compile error; nulls
	 * are sent as null elements.
	 */
	public Boolean createFirmwareUpdateTransaction(Integer ipmi, Integer raidController, Integer bios, Integer harddrive) throws SoftLayerObjectReadException{
		return (Boolean)super.execute("createFirmwareUpdateTransaction", Boolean.class, true, ipmi, raidController, bios, harddrive);
	}
	/**
	 * Temperature graphs and getServerFanSpeedGraphs read different sensor graph types; both have
	 * paged overloads.
	 */
	public SoftLayer_Container_RemoteManagement_Graphs_SensorTemperature[] getServerTemperatureGraphs() throws SoftLayerObjectReadException{
		return (SoftLayer_Container_RemoteManagement_Graphs_SensorTemperature[])super.getAttribute("ServerTemperatureGraphs", SoftLayer_Container_RemoteManagement_Graphs_SensorTemperature[].class, true);
	}
	public SoftLayer_Container_RemoteManagement_Graphs_SensorTemperature[] getServerTemperatureGraphs(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Container_RemoteManagement_Graphs_SensorTemperature[])super.getAttribute("ServerTemperatureGraphs", SoftLayer_Container_RemoteManagement_Graphs_SensorTemperature[].class, true, mask, start, end);
	}
	/**
	 * Reads Cost as a Float; getCurrentBillingTotal is a separate property of the same type.
	 */
	public Float getCost() throws SoftLayerObjectReadException{
		return (Float)super.getAttribute("Cost", Float.class, true);
	}
	public Float getCost(Set <String> mask) throws SoftLayerObjectReadException{
		return (Float)super.getAttribute("Cost", Float.class, true, mask);
	}
	/**
	 * Same request shape as getMonitoringClosedAlarms, sending both dates as arguments; only the
	 * operation name differs.
	 */
	public SoftLayer_Container_Monitoring_Alarm_History[] getMonitoringActiveAlarms(Calendar startDate, Calendar endDate) throws SoftLayerObjectReadException{
		return (SoftLayer_Container_Monitoring_Alarm_History[])super.execute("getMonitoringActiveAlarms", SoftLayer_Container_Monitoring_Alarm_History[].class, true, startDate, endDate);
	}
	/**
	 * Wraps the two dates in an explicit Object array after mask, start and end, so the dates stay
	 * apart from the Integer paging values.
	 */
	public SoftLayer_Container_Monitoring_Alarm_History[] getMonitoringActiveAlarms(Calendar startDate, Calendar endDate, Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Container_Monitoring_Alarm_History[])super.execute("getMonitoringActiveAlarms", SoftLayer_Container_Monitoring_Alarm_History[].class, true, mask, start, end, new Object[] {startDate, endDate});
	}
	/**
	 * Returns virtual license records; the overload below adds paging.
	 */
	public SoftLayer_Software_VirtualLicense[] getVirtualLicenses() throws SoftLayerObjectReadException{
		return (SoftLayer_Software_VirtualLicense[])super.getAttribute("VirtualLicenses", SoftLayer_Software_VirtualLicense[].class, true);
	}
	public SoftLayer_Software_VirtualLicense[] getVirtualLicenses(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Software_VirtualLicense[])super.getAttribute("VirtualLicenses", SoftLayer_Software_VirtualLicense[].class, true, mask, start, end);
	}
	/**
	 * Network cards are hardware components, while the network component readers return
	 * SoftLayer_Network_Component; the two families are distinct types.
	 */
	public SoftLayer_Hardware_Component[] getNetworkCards() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Component[])super.getAttribute("NetworkCards", SoftLayer_Hardware_Component[].class, true);
	}
	public SoftLayer_Hardware_Component[] getNetworkCards(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Component[])super.getAttribute("NetworkCards", SoftLayer_Hardware_Component[].class, true, mask, start, end);
	}
	/**
	 * Inbound private usage; getInboundBandwidthUsage reads a separate total under its own name.
	 */
	public Float getInboundPrivateBandwidthUsage() throws SoftLayerObjectReadException{
		return (Float)super.getAttribute("InboundPrivateBandwidthUsage", Float.class, true);
	}
	public Float getInboundPrivateBandwidthUsage(Set <String> mask) throws SoftLayerObjectReadException{
		return (Float)super.getAttribute("InboundPrivateBandwidthUsage", Float.class, true, mask);
	}
	/**
	 * Reads the private VLAN as a property; getPrivateVlanByIpAddress finds a VLAN through execute
	 * with the flag false instead.
	 */
	public SoftLayer_Network_Vlan getPrivateVlan() throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Vlan)super.getAttribute("PrivateVlan", SoftLayer_Network_Vlan.class, true);
	}
	public SoftLayer_Network_Vlan getPrivateVlan(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Vlan)super.getAttribute("PrivateVlan", SoftLayer_Network_Vlan.class, true, mask);
	}
	/**
	 * Returns customer user records as given by getAttribute; no filtering happens here.
	 */
	public SoftLayer_User_Customer[] getUsers() throws SoftLayerObjectReadException{
		return (SoftLayer_User_Customer[])super.getAttribute("Users", SoftLayer_User_Customer[].class, true);
	}
	public SoftLayer_User_Customer[] getUsers(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_User_Customer[])super.getAttribute("Users", SoftLayer_User_Customer[].class, true, mask, start, end);
	}
	/**
	 * startTime and endTime are sent as the call's arguments. The BigInteger result leaves room
	 * for totals beyond the range of a long.
	 */
	public BigInteger getPublicBandwidthTotal(Integer startTime, Integer endTime) throws SoftLayerObjectReadException{
		return (BigInteger)super.execute("getPublicBandwidthTotal", BigInteger.class, true, startTime, endTime);
	}
	public BigInteger getPublicBandwidthTotal(Integer startTime, Integer endTime, Set <String> mask) throws SoftLayerObjectReadException{
		return (BigInteger)super.execute("getPublicBandwidthTotal", BigInteger.class, true, mask, startTime, endTime);
	}
	/**
	 * Reads one registry record; only a mask overload exists.
	 */
	public SoftLayer_Network_Regional_Internet_Registry getRegionalInternetRegistry() throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Regional_Internet_Registry)super.getAttribute("RegionalInternetRegistry", SoftLayer_Network_Regional_Internet_Registry.class, true);
	}
	public SoftLayer_Network_Regional_Internet_Registry getRegionalInternetRegistry(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Regional_Internet_Registry)super.getAttribute("RegionalInternetRegistry", SoftLayer_Network_Regional_Internet_Registry.class, true, mask);
	}
	/**
	 * Returns VLANs as an array, separate from the single private and public VLAN readers.
	 */
	public SoftLayer_Network_Vlan[] getNetworkVlans() throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Vlan[])super.getAttribute("NetworkVlans", SoftLayer_Network_Vlan[].class, true);
	}
	public SoftLayer_Network_Vlan[] getNetworkVlans(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Vlan[])super.getAttribute("NetworkVlans", SoftLayer_Network_Vlan[].class, true, mask, start, end);
	}
	/**
	 * The software descriptions and both flags are forwarded in that order. They reach BaseService
	 * with the method name, class and flag.
	 */
	public SoftLayer_Product_Item[] getItemPricesFromSoftwareDescriptions(SoftLayer_Software_Description[] softwareDescriptions, Boolean includeTranslationsFlag, Boolean returnAllPricesFlag) throws SoftLayerObjectReadException{
		// Because three arguments are passed, Java builds a fresh argument array with
		// softwareDescriptions as one element; the descriptions are not spread out as they are in
		// the calls that cast to Object[].
		return (SoftLayer_Product_Item[])super.execute("getItemPricesFromSoftwareDescriptions", SoftLayer_Product_Item[].class, true, softwareDescriptions, includeTranslationsFlag, returnAllPricesFlag);
	}
	public SoftLayer_Product_Item[] getItemPricesFromSoftwareDescriptions(SoftLayer_Software_Description[] softwareDescriptions, Boolean includeTranslationsFlag, Boolean returnAllPricesFlag, Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		// Here the three arguments are wrapped explicitly in an Object array after mask, start and
		// end, keeping them apart from the paging values.
		return (SoftLayer_Product_Item[])super.execute("getItemPricesFromSoftwareDescriptions", SoftLayer_Product_Item[].class, true, mask, start, end, new Object[] {softwareDescriptions, includeTranslationsFlag, returnAllPricesFlag});
	}
	/**
	 * Returns one network component; getPrimaryBackendNetworkComponent, getPrivateNetworkComponent
	 * and getPublicNetworkComponent read others of the same type.
	 */
	public SoftLayer_Network_Component getPrimaryNetworkComponent() throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Component)super.getAttribute("PrimaryNetworkComponent", SoftLayer_Network_Component.class, true);
	}
	public SoftLayer_Network_Component getPrimaryNetworkComponent(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Component)super.getAttribute("PrimaryNetworkComponent", SoftLayer_Network_Component.class, true, mask);
	}
	/**
	 * Reads the firewall component; getActiveNetworkFirewallBillingItem reads a billing record
	 * under another name.
	 */
	public SoftLayer_Network_Component_Firewall getFirewallServiceComponent() throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Component_Firewall)super.getAttribute("FirewallServiceComponent", SoftLayer_Network_Component_Firewall.class, true);
	}
	public SoftLayer_Network_Component_Firewall getFirewallServiceComponent(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Component_Firewall)super.getAttribute("FirewallServiceComponent", SoftLayer_Network_Component_Firewall.class, true, mask);
	}
	/**
	 * Returns the raw image bytes as delivered. The two Calendar bounds are sent as the call's
	 * arguments.
	 */
	public byte[] getPublicBandwidthGraphImage(Calendar startTime, Calendar endTime) throws SoftLayerObjectReadException{
		return (byte[])super.execute("getPublicBandwidthGraphImage", byte[].class, true, startTime, endTime);
	}
	public byte[] getPublicBandwidthGraphImage(Calendar startTime, Calendar endTime, Set <String> mask) throws SoftLayerObjectReadException{
		// The mask comes right after the flag, before both Calendar bounds.
		return (byte[])super.execute("getPublicBandwidthGraphImage", byte[].class, true, mask, startTime, endTime);
	}
	/**
	 * Reads a single String, yet a paged overload exists below that forwards start and end
	 * unchanged.
	 */
	public String getPrimaryIpAddress() throws SoftLayerObjectReadException{
		return (String)super.getAttribute("PrimaryIpAddress", String.class, true);
	}
	public String getPrimaryIpAddress(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (String)super.getAttribute("PrimaryIpAddress", String.class, true, mask, start, end);
	}
	/**
	 * StatisticsRemoteManagement and RemoteManagement are two property names with the same return
	 * type.
	 */
	public SoftLayer_Hardware_Component_RemoteManagement getStatisticsRemoteManagement() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Component_RemoteManagement)super.getAttribute("StatisticsRemoteManagement", SoftLayer_Hardware_Component_RemoteManagement.class, true);
	}
	public SoftLayer_Hardware_Component_RemoteManagement getStatisticsRemoteManagement(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Component_RemoteManagement)super.getAttribute("StatisticsRemoteManagement", SoftLayer_Hardware_Component_RemoteManagement.class, true, mask);
	}
	/**
	 * Current billing total as a Float; getCurrentBillingDetail returns billing items under a
	 * separate name.
	 */
	public Float getCurrentBillingTotal() throws SoftLayerObjectReadException{
		return (Float)super.getAttribute("CurrentBillingTotal", Float.class, true);
	}
	public Float getCurrentBillingTotal(Set <String> mask) throws SoftLayerObjectReadException{
		return (Float)super.getAttribute("CurrentBillingTotal", Float.class, true, mask);
	}
	/**
	 * The cast to Object[] makes the password array itself the argument list, so each element is
	 * sent as its own argument. An empty array sends none, and a null array reaches execute as a
	 * null argument list rather than one null element.
	 */
	public Boolean editSoftwareComponentPasswords(SoftLayer_Software_Component_Password[] softwareComponentPasswords) throws SoftLayerObjectReadException{
		return (Boolean)super.execute("editSoftwareComponentPasswords", Boolean.class, true, (Object[])softwareComponentPasswords);
	}
	/**
	 * startDate and endDate are sent as the call's arguments.
	 */
	public Float getBackendIncomingBandwidth(Calendar startDate, Calendar endDate) throws SoftLayerObjectReadException{
		return (Float)super.execute("getBackendIncomingBandwidth", Float.class, true, startDate, endDate);
	}
	public Float getBackendIncomingBandwidth(Calendar startDate, Calendar endDate, Set <String> mask) throws SoftLayerObjectReadException{
		// Mask first, then the two dates, mirroring the other date-range readers.
		return (Float)super.execute("getBackendIncomingBandwidth", Float.class, true, mask, startDate, endDate);
	}
	/**
	 * Returns a Calendar, or null if getAttribute yields null; Calendar is also the input type of
	 * most date-range calls here.
	 */
	public Calendar getProvisionDate() throws SoftLayerObjectReadException{
		return (Calendar)super.getAttribute("ProvisionDate", Calendar.class, true);
	}
	public Calendar getProvisionDate(Set <String> mask) throws SoftLayerObjectReadException{
		return (Calendar)super.getAttribute("ProvisionDate", Calendar.class, true, mask);
	}
	/**
	 * Takes no arguments; activatePrivatePort is the matching call with the same shape.
	 */
	public Boolean shutdownPrivatePort() throws SoftLayerObjectReadException{
		return (Boolean)super.execute("shutdownPrivatePort", Boolean.class, true);
	}
	/**
	 * Returns a SoftLayer_Virtual_Host through execute rather than getAttribute, so it is an
	 * operation call even though getVirtualHost reads the same type.
	 */
	public SoftLayer_Virtual_Host importVirtualHost() throws SoftLayerObjectReadException{
		return (SoftLayer_Virtual_Host)super.execute("importVirtualHost", SoftLayer_Virtual_Host.class, true);
	}
	/**
	 * Returns network monitor query hosts; the overload below adds paging.
	 */
	public SoftLayer_Network_Monitor_Version1_Query_Host[] getNetworkMonitors() throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Monitor_Version1_Query_Host[])super.getAttribute("NetworkMonitors", SoftLayer_Network_Monitor_Version1_Query_Host[].class, true);
	}
	public SoftLayer_Network_Monitor_Version1_Query_Host[] getNetworkMonitors(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Monitor_Version1_Query_Host[])super.getAttribute("NetworkMonitors", SoftLayer_Network_Monitor_Version1_Query_Host[].class, true, mask, start, end);
	}
	/**
	 * Passes false as the flag and sends templateObject as the sole argument; unlike createObject
	 * it goes through execute and returns an order container, not a server.
	 */
	public SoftLayer_Container_Product_Order generateOrderTemplate(SoftLayer_Hardware templateObject) throws SoftLayerObjectReadException{
		return (SoftLayer_Container_Product_Order)super.execute("generateOrderTemplate", SoftLayer_Container_Product_Order.class, false, templateObject);
	}
	/**
	 * Datacenter, Location, ServerRoom, Rack, PointOfPresenceLocation and TopLevelLocation all
	 * come back as SoftLayer_Location, told apart only by the property name.
	 */
	public SoftLayer_Location getDatacenter() throws SoftLayerObjectReadException{
		return (SoftLayer_Location)super.getAttribute("Datacenter", SoftLayer_Location.class, true);
	}
	public SoftLayer_Location getDatacenter(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Location)super.getAttribute("Datacenter", SoftLayer_Location.class, true, mask);
	}
	/**
	 * Returns the resource groups; the overload below adds paging.
	 */
	public SoftLayer_Resource_Group[] getResourceGroups() throws SoftLayerObjectReadException{
		return (SoftLayer_Resource_Group[])super.getAttribute("ResourceGroups", SoftLayer_Resource_Group[].class, true);
	}
	public SoftLayer_Resource_Group[] getResourceGroups(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Resource_Group[])super.getAttribute("ResourceGroups", SoftLayer_Resource_Group[].class, true, mask, start, end);
	}
	/**
	 * Flag readers like this return a Boolean wrapper that may be null; Boolean.TRUE.equals tests
	 * it without unboxing.
	 */
	public Boolean getPrivateNetworkOnlyFlag() throws SoftLayerObjectReadException{
		return (Boolean)super.getAttribute("PrivateNetworkOnlyFlag", Boolean.class, true);
	}
	public Boolean getPrivateNetworkOnlyFlag(Set <String> mask) throws SoftLayerObjectReadException{
		return (Boolean)super.getAttribute("PrivateNetworkOnlyFlag", Boolean.class, true, mask);
	}
	/**
	 * An array with only a mask overload; getSensorDataWithGraphs returns one container and has a
	 * paged form instead.
	 */
	public SoftLayer_Container_RemoteManagement_SensorReading[] getSensorData() throws SoftLayerObjectReadException{
		return (SoftLayer_Container_RemoteManagement_SensorReading[])super.getAttribute("SensorData", SoftLayer_Container_RemoteManagement_SensorReading[].class, true);
	}
	public SoftLayer_Container_RemoteManagement_SensorReading[] getSensorData(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Container_RemoteManagement_SensorReading[])super.getAttribute("SensorData", SoftLayer_Container_RemoteManagement_SensorReading[].class, true, mask);
	}
	/**
	 * Only a mask overload here, while getDownstreamNetworkHardwareWithIncidents has a paged one.
	 */
	public SoftLayer_Hardware[] getDownstreamNetworkHardware() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware[])super.getAttribute("DownstreamNetworkHardware", SoftLayer_Hardware[].class, true);
	}
	public SoftLayer_Hardware[] getDownstreamNetworkHardware(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware[])super.getAttribute("DownstreamNetworkHardware", SoftLayer_Hardware[].class, true, mask);
	}
	/**
	 * Daily average for private traffic; getAverageDailyBandwidthUsage and
	 * getAverageDailyPublicBandwidthUsage read the other two under separate names.
	 */
	public Float getAverageDailyPrivateBandwidthUsage() throws SoftLayerObjectReadException{
		return (Float)super.getAttribute("AverageDailyPrivateBandwidthUsage", Float.class, true);
	}
	public Float getAverageDailyPrivateBandwidthUsage(Set <String> mask) throws SoftLayerObjectReadException{
		return (Float)super.getAttribute("AverageDailyPrivateBandwidthUsage", Float.class, true, mask);
	}
	/**
	 * Daily average across traffic as a Float; the public and private averages are separate
	 * properties.
	 */
	public Float getAverageDailyBandwidthUsage() throws SoftLayerObjectReadException{
		return (Float)super.getAttribute("AverageDailyBandwidthUsage", Float.class, true);
	}
	public Float getAverageDailyBandwidthUsage(Set <String> mask) throws SoftLayerObjectReadException{
		return (Float)super.getAttribute("AverageDailyBandwidthUsage", Float.class, true, mask);
	}
	/**
	 * Same shape as getBackendIncomingBandwidth: both dates are sent, and a Float comes back.
	 */
	public Float getFrontendIncomingBandwidth(Calendar startDate, Calendar endDate) throws SoftLayerObjectReadException{
		return (Float)super.execute("getFrontendIncomingBandwidth", Float.class, true, startDate, endDate);
	}
	public Float getFrontendIncomingBandwidth(Calendar startDate, Calendar endDate, Set <String> mask) throws SoftLayerObjectReadException{
		return (Float)super.execute("getFrontendIncomingBandwidth", Float.class, true, mask, startDate, endDate);
	}
	/**
	 * Reads BillingItemFlag as a Boolean; getBillingItem reads the billing record itself.
	 */
	public Boolean getBillingItemFlag() throws SoftLayerObjectReadException{
		return (Boolean)super.getAttribute("BillingItemFlag", Boolean.class, true);
	}
	public Boolean getBillingItemFlag(Set <String> mask) throws SoftLayerObjectReadException{
		return (Boolean)super.getAttribute("BillingItemFlag", Boolean.class, true, mask);
	}
	/**
	 * Reads a single String with a paged overload, like getPrimaryIpAddress.
	 */
	public String getPrimaryBackendIpAddress() throws SoftLayerObjectReadException{
		return (String)super.getAttribute("PrimaryBackendIpAddress", String.class, true);
	}
	public String getPrimaryBackendIpAddress(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (String)super.getAttribute("PrimaryBackendIpAddress", String.class, true, mask, start, end);
	}
	/**
	 * Downlink virtual guests; getDownstreamVirtualGuests and getVirtualGuests read other lists of
	 * the same type.
	 */
	public SoftLayer_Virtual_Guest[] getDownlinkVirtualGuests() throws SoftLayerObjectReadException{
		return (SoftLayer_Virtual_Guest[])super.getAttribute("DownlinkVirtualGuests", SoftLayer_Virtual_Guest[].class, true);
	}
	public SoftLayer_Virtual_Guest[] getDownlinkVirtualGuests(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Virtual_Guest[])super.getAttribute("DownlinkVirtualGuests", SoftLayer_Virtual_Guest[].class, true, mask, start, end);
	}
	/**
	 * Returns usage detail records; getBackendBandwidthUsage, whose name differs only in its
	 * ending, returns metric data instead, so the two are not interchangeable.
	 */
	public SoftLayer_Network_Bandwidth_Version1_Usage_Detail[] getBackendBandwidthUse(Calendar startDate, Calendar endDate) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Bandwidth_Version1_Usage_Detail[])super.execute("getBackendBandwidthUse", SoftLayer_Network_Bandwidth_Version1_Usage_Detail[].class, true, startDate, endDate);
	}
	public SoftLayer_Network_Bandwidth_Version1_Usage_Detail[] getBackendBandwidthUse(Calendar startDate, Calendar endDate, Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Bandwidth_Version1_Usage_Detail[])super.execute("getBackendBandwidthUse", SoftLayer_Network_Bandwidth_Version1_Usage_Detail[].class, true, mask, startDate, endDate);
	}
	/**
	 * Takes and returns SoftLayer_Container_Graph; this method does not touch graphData and only
	 * sends it as the single argument.
	 */
	public SoftLayer_Container_Graph getCustomBandwidthDataByDate(SoftLayer_Container_Graph graphData) throws SoftLayerObjectReadException{
		return (SoftLayer_Container_Graph)super.execute("getCustomBandwidthDataByDate", SoftLayer_Container_Graph.class, true, graphData);
	}
	public SoftLayer_Container_Graph getCustomBandwidthDataByDate(SoftLayer_Container_Graph graphData, Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Container_Graph)super.execute("getCustomBandwidthDataByDate", SoftLayer_Container_Graph.class, true, mask, graphData);
	}
	/**
	 * Reads the operating system component; getOperatingSystemReferenceCode reads only a String
	 * code.
	 */
	public SoftLayer_Software_Component_OperatingSystem getOperatingSystem() throws SoftLayerObjectReadException{
		return (SoftLayer_Software_Component_OperatingSystem)super.getAttribute("OperatingSystem", SoftLayer_Software_Component_OperatingSystem.class, true);
	}
	public SoftLayer_Software_Component_OperatingSystem getOperatingSystem(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Software_Component_OperatingSystem)super.getAttribute("OperatingSystem", SoftLayer_Software_Component_OperatingSystem.class, true, mask);
	}
	/**
	 * Despite its query-like name this goes through execute with no arguments rather than through
	 * getAttribute.
	 */
	public Boolean isWindowsServer() throws SoftLayerObjectReadException{
		return (Boolean)super.execute("isWindowsServer", Boolean.class, true);
	}
	/**
	 * Float allocation for the next billing cycle; getBandwidthAllocation reads the current one.
	 */
	public Float getNextBillingCycleBandwidthAllocation() throws SoftLayerObjectReadException{
		return (Float)super.getAttribute("NextBillingCycleBandwidthAllocation", Float.class, true);
	}
	public Float getNextBillingCycleBandwidthAllocation(Set <String> mask) throws SoftLayerObjectReadException{
		return (Float)super.getAttribute("NextBillingCycleBandwidthAllocation", Float.class, true, mask);
	}
	/**
	 * RemoteManagement and StatisticsRemoteManagement share this return type.
	 */
	public SoftLayer_Hardware_Component_RemoteManagement getRemoteManagement() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Component_RemoteManagement)super.getAttribute("RemoteManagement", SoftLayer_Hardware_Component_RemoteManagement.class, true);
	}
	public SoftLayer_Hardware_Component_RemoteManagement getRemoteManagement(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Component_RemoteManagement)super.getAttribute("RemoteManagement", SoftLayer_Hardware_Component_RemoteManagement.class, true, mask);
	}
	/**
	 * Read as a Boolean that may be null.
	 */
	public Boolean getHourlyBillingFlag() throws SoftLayerObjectReadException{
		return (Boolean)super.getAttribute("HourlyBillingFlag", Boolean.class, true);
	}
	public Boolean getHourlyBillingFlag(Set <String> mask) throws SoftLayerObjectReadException{
		return (Boolean)super.getAttribute("HourlyBillingFlag", Boolean.class, true, mask);
	}
	/**
	 * Reads only the name String; getDatacenter returns the full location record.
	 */
	public String getDatacenterName() throws SoftLayerObjectReadException{
		return (String)super.getAttribute("DatacenterName", String.class, true);
	}
	public String getDatacenterName(Set <String> mask) throws SoftLayerObjectReadException{
		return (String)super.getAttribute("DatacenterName", String.class, true, mask);
	}
	/**
	 * Siblings in the virtual chassis; getVirtualChassis returns the group record, which has a
	 * paged overload even though it is single.
	 */
	public SoftLayer_Hardware[] getVirtualChassisSiblings() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware[])super.getAttribute("VirtualChassisSiblings", SoftLayer_Hardware[].class, true);
	}
	public SoftLayer_Hardware[] getVirtualChassisSiblings(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware[])super.getAttribute("VirtualChassisSiblings", SoftLayer_Hardware[].class, true, mask, start, end);
	}
	/**
	 * Read as a Boolean wrapper, possibly null.
	 */
	public Boolean getManagedResourceFlag() throws SoftLayerObjectReadException{
		return (Boolean)super.getAttribute("ManagedResourceFlag", Boolean.class, true);
	}
	public Boolean getManagedResourceFlag(Set <String> mask) throws SoftLayerObjectReadException{
		return (Boolean)super.getAttribute("ManagedResourceFlag", Boolean.class, true, mask);
	}
	/**
	 * Boolean read; getMonitoringServiceEligibilityFlag is a separate property of the same type.
	 */
	public Boolean getMonitoringServiceFlag() throws SoftLayerObjectReadException{
		return (Boolean)super.getAttribute("MonitoringServiceFlag", Boolean.class, true);
	}
	public Boolean getMonitoringServiceFlag(Set <String> mask) throws SoftLayerObjectReadException{
		return (Boolean)super.getAttribute("MonitoringServiceFlag", Boolean.class, true, mask);
	}
	/**
	 * RemoteManagementUsers and RemoteManagementAccounts return the same user type under different
	 * property names.
	 */
	public SoftLayer_Hardware_Component_RemoteManagement_User[] getRemoteManagementUsers() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Component_RemoteManagement_User[])super.getAttribute("RemoteManagementUsers", SoftLayer_Hardware_Component_RemoteManagement_User[].class, true);
	}
	public SoftLayer_Hardware_Component_RemoteManagement_User[] getRemoteManagementUsers(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Component_RemoteManagement_User[])super.getAttribute("RemoteManagementUsers", SoftLayer_Hardware_Component_RemoteManagement_User[].class, true, mask, start, end);
	}
	/**
	 * hostname is forwarded as the only argument, with the flag false.
	 */
	public SoftLayer_Network_Vlan getPublicVlanByHostname(String hostname) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Vlan)super.execute("getPublicVlanByHostname", SoftLayer_Network_Vlan.class, false, hostname);
	}
	/**
	 * As above, with the mask on the result.
	 */
	public SoftLayer_Network_Vlan getPublicVlanByHostname(String hostname, Set <String> mask) throws SoftLayerObjectReadException{
		// Mask goes right after the false flag and before hostname; no paged form exists.
		return (SoftLayer_Network_Vlan)super.execute("getPublicVlanByHostname", SoftLayer_Network_Vlan.class, false, mask, hostname);
	}
	/**
	 * One usage record for private traffic; getBillingCycleBandwidthUsage returns an array and
	 * getBillingCyclePublicBandwidthUsage the public record.
	 */
	public SoftLayer_Network_Bandwidth_Usage getBillingCyclePrivateBandwidthUsage() throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Bandwidth_Usage)super.getAttribute("BillingCyclePrivateBandwidthUsage", SoftLayer_Network_Bandwidth_Usage.class, true);
	}
	public SoftLayer_Network_Bandwidth_Usage getBillingCyclePrivateBandwidthUsage(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Bandwidth_Usage)super.getAttribute("BillingCyclePrivateBandwidthUsage", SoftLayer_Network_Bandwidth_Usage.class, true, mask);
	}
	/**
	 * Single String with a paged overload, like the other address readers.
	 */
	public String getNetworkManagementIpAddress() throws SoftLayerObjectReadException{
		return (String)super.getAttribute("NetworkManagementIpAddress", String.class, true);
	}
	public String getNetworkManagementIpAddress(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (String)super.getAttribute("NetworkManagementIpAddress", String.class, true, mask, start, end);
	}
	/**
	 * Notification records as an array, with only a mask overload.
	 */
	public SoftLayer_User_Customer_Notification_Hardware[] getMonitoringUserNotification() throws SoftLayerObjectReadException{
		return (SoftLayer_User_Customer_Notification_Hardware[])super.getAttribute("MonitoringUserNotification", SoftLayer_User_Customer_Notification_Hardware[].class, true);
	}
	public SoftLayer_User_Customer_Notification_Hardware[] getMonitoringUserNotification(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_User_Customer_Notification_Hardware[])super.getAttribute("MonitoringUserNotification", SoftLayer_User_Customer_Notification_Hardware[].class, true, mask);
	}
	public SoftLayer_Location getServerRoom() throws SoftLayerObjectReadException{
		return (SoftLayer_Location)super.getAttribute("ServerRoom", SoftLayer_Location.class, true);
	}
	public SoftLayer_Location getServerRoom(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Location)super.getAttribute("ServerRoom", SoftLayer_Location.class, true, mask);
	}
	/**
	 * No-argument Boolean call with the same shape as the first bare-metal restore call.
	 */
	public Boolean initiateIderaBareMetalRestore() throws SoftLayerObjectReadException{
		return (Boolean)super.execute("initiateIderaBareMetalRestore", Boolean.class, true);
	}
	/**
	 * Array of stratum objects; getMonitoringServiceComponent returns a single one.
	 */
	public SoftLayer_Network_Monitor_Version1_Query_Host_Stratum[] getAvailableMonitoring() throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Monitor_Version1_Query_Host_Stratum[])super.getAttribute("AvailableMonitoring", SoftLayer_Network_Monitor_Version1_Query_Host_Stratum[].class, true);
	}
	public SoftLayer_Network_Monitor_Version1_Query_Host_Stratum[] getAvailableMonitoring(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Monitor_Version1_Query_Host_Stratum[])super.getAttribute("AvailableMonitoring", SoftLayer_Network_Monitor_Version1_Query_Host_Stratum[].class, true, mask);
	}
	/**
	 * Boolean wrapper; may be null.
	 */
	public Boolean getCustomerOwnedFlag() throws SoftLayerObjectReadException{
		return (Boolean)super.getAttribute("CustomerOwnedFlag", Boolean.class, true);
	}
	public Boolean getCustomerOwnedFlag(Set <String> mask) throws SoftLayerObjectReadException{
		return (Boolean)super.getAttribute("CustomerOwnedFlag", Boolean.class, true, mask);
	}
	/**
	 * Passes false and sends ipAddress as the only argument; getHardwareByIpAddress has the same
	 * shape and return type and also offers a paged overload, which this method lacks.
	 */
	public SoftLayer_Hardware_Server findByIpAddress(String ipAddress) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Server)super.execute("findByIpAddress", SoftLayer_Hardware_Server.class, false, ipAddress);
	}
	/**
	 * Usage detail records, as opposed to the metric data from getFrontendBandwidthUsage.
	 */
	public SoftLayer_Network_Bandwidth_Version1_Usage_Detail[] getFrontendBandwidthUse(Calendar startDate, Calendar endDate) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Bandwidth_Version1_Usage_Detail[])super.execute("getFrontendBandwidthUse", SoftLayer_Network_Bandwidth_Version1_Usage_Detail[].class, true, startDate, endDate);
	}
	public SoftLayer_Network_Bandwidth_Version1_Usage_Detail[] getFrontendBandwidthUse(Calendar startDate, Calendar endDate, Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Bandwidth_Version1_Usage_Detail[])super.execute("getFrontendBandwidthUse", SoftLayer_Network_Bandwidth_Version1_Usage_Detail[].class, true, mask, startDate, endDate);
	}
	/**
	 * Only a mask overload, with no paging.
	 */
	public SoftLayer_Hardware[] getDownlinkNetworkHardware() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware[])super.getAttribute("DownlinkNetworkHardware", SoftLayer_Hardware[].class, true);
	}
	public SoftLayer_Hardware[] getDownlinkNetworkHardware(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware[])super.getAttribute("DownlinkNetworkHardware", SoftLayer_Hardware[].class, true, mask);
	}
	/**
	 * Reads a description String; getHardwareFunction returns the function record.
	 */
	public String getHardwareFunctionDescription() throws SoftLayerObjectReadException{
		return (String)super.getAttribute("HardwareFunctionDescription", String.class, true);
	}
	public String getHardwareFunctionDescription(Set <String> mask) throws SoftLayerObjectReadException{
		return (String)super.getAttribute("HardwareFunctionDescription", String.class, true, mask);
	}
	/**
	 * Management network component; getNetworkManagementIpAddress reads a management address as a
	 * separate String property.
	 */
	public SoftLayer_Network_Component getManagementNetworkComponent() throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Component)super.getAttribute("ManagementNetworkComponent", SoftLayer_Network_Component.class, true);
	}
	public SoftLayer_Network_Component getManagementNetworkComponent(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Component)super.getAttribute("ManagementNetworkComponent", SoftLayer_Network_Component.class, true, mask);
	}
	/**
	 * newPassword is sent as the single argument; nothing in this method checks it.
	 */
	public Boolean setOperatingSystemPassword(String newPassword) throws SoftLayerObjectReadException{
		return (Boolean)super.execute("setOperatingSystemPassword", Boolean.class, true, newPassword);
	}
	/**
	 * Uses BaseService.deleteObject with the result class and flag true and no other input; it
	 * declares SoftLayerObjectDeleteException rather than the read exception.
	 */
	public Boolean deleteObject() throws SoftLayerObjectDeleteException{
		return (Boolean)super.deleteObject(Boolean.class, true);
	}
	/**
	 * No-argument Boolean call; getBenchmarkCertifications and
	 * getCurrentBenchmarkCertificationResultFile read benchmark records under their own names.
	 */
	public Boolean runPassmarkCertificationBenchmark() throws SoftLayerObjectReadException{
		return (Boolean)super.execute("runPassmarkCertificationBenchmark", Boolean.class, true);
	}
	/**
	 * Reads one monitoring robot record; getMonitoringAgents returns agents as an array.
	 */
	public SoftLayer_Monitoring_Robot getMonitoringRobot() throws SoftLayerObjectReadException{
		return (SoftLayer_Monitoring_Robot)super.getAttribute("MonitoringRobot", SoftLayer_Monitoring_Robot.class, true);
	}
	public SoftLayer_Monitoring_Robot getMonitoringRobot(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Monitoring_Robot)super.getAttribute("MonitoringRobot", SoftLayer_Monitoring_Robot.class, true, mask);
	}
	/**
	 * Spreads the array into separate arguments the same way editSoftwareComponentPasswords does,
	 * so a null array and an array holding one null differ in what execute receives.
	 */
	public Boolean deleteSoftwareComponentPasswords(SoftLayer_Software_Component_Password[] softwareComponentPasswords) throws SoftLayerObjectReadException{
		return (Boolean)super.execute("deleteSoftwareComponentPasswords", Boolean.class, true, (Object[])softwareComponentPasswords);
	}
	/**
	 * Returns one component rather than an array.
	 */
	public SoftLayer_Hardware_Component getMotherboard() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Component)super.getAttribute("Motherboard", SoftLayer_Hardware_Component.class, true);
	}
	public SoftLayer_Hardware_Component getMotherboard(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Component)super.getAttribute("Motherboard", SoftLayer_Hardware_Component.class, true, mask);
	}
	/**
	 * Downstream virtual guests; getDownlinkVirtualGuests and getVirtualGuests read other lists of
	 * the same type.
	 */
	public SoftLayer_Virtual_Guest[] getDownstreamVirtualGuests() throws SoftLayerObjectReadException{
		return (SoftLayer_Virtual_Guest[])super.getAttribute("DownstreamVirtualGuests", SoftLayer_Virtual_Guest[].class, true);
	}
	public SoftLayer_Virtual_Guest[] getDownstreamVirtualGuests(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Virtual_Guest[])super.getAttribute("DownstreamVirtualGuests", SoftLayer_Virtual_Guest[].class, true, mask, start, end);
	}
	/**
	 * One ticket; getActiveTickets returns an array with paging.
	 */
	public SoftLayer_Ticket getOpenCancellationTicket() throws SoftLayerObjectReadException{
		return (SoftLayer_Ticket)super.getAttribute("OpenCancellationTicket", SoftLayer_Ticket.class, true);
	}
	public SoftLayer_Ticket getOpenCancellationTicket(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Ticket)super.getAttribute("OpenCancellationTicket", SoftLayer_Ticket.class, true, mask);
	}
	/**
	 * Virtual guests as an array; the overload below adds paging.
	 */
	public SoftLayer_Virtual_Guest[] getVirtualGuests() throws SoftLayerObjectReadException{
		return (SoftLayer_Virtual_Guest[])super.getAttribute("VirtualGuests", SoftLayer_Virtual_Guest[].class, true);
	}
	public SoftLayer_Virtual_Guest[] getVirtualGuests(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Virtual_Guest[])super.getAttribute("VirtualGuests", SoftLayer_Virtual_Guest[].class, true, mask, start, end);
	}
	/**
	 * Read as Integer, not Boolean like the other flag readers;
	 * getProjectedOverBandwidthAllocationFlag follows the same convention.
	 */
	public Integer getOverBandwidthAllocationFlag() throws SoftLayerObjectReadException{
		return (Integer)super.getAttribute("OverBandwidthAllocationFlag", Integer.class, true);
	}
	public Integer getOverBandwidthAllocationFlag(Set <String> mask) throws SoftLayerObjectReadException{
		return (Integer)super.getAttribute("OverBandwidthAllocationFlag", Integer.class, true, mask);
	}
	/**
	 * Float usage value that may be null.
	 */
	public Float getCurrentBillableBandwidthUsage() throws SoftLayerObjectReadException{
		return (Float)super.getAttribute("CurrentBillableBandwidthUsage", Float.class, true);
	}
	public Float getCurrentBillableBandwidthUsage(Set <String> mask) throws SoftLayerObjectReadException{
		return (Float)super.getAttribute("CurrentBillableBandwidthUsage", Float.class, true, mask);
	}
	/**
	 * The default, soft and hard reboot calls have identical shapes and differ only in the
	 * operation name.
	 */
	public Boolean rebootDefault() throws SoftLayerObjectReadException{
		return (Boolean)super.execute("rebootDefault", Boolean.class, true);
	}
	/**
	 * Both integer bounds are sent as the call's arguments.
	 */
	public SoftLayer_Metric_Tracking_Object_Data[] getPublicBandwidthData(Integer startTime, Integer endTime) throws SoftLayerObjectReadException{
		return (SoftLayer_Metric_Tracking_Object_Data[])super.execute("getPublicBandwidthData", SoftLayer_Metric_Tracking_Object_Data[].class, true, startTime, endTime);
	}
	public SoftLayer_Metric_Tracking_Object_Data[] getPublicBandwidthData(Integer startTime, Integer endTime, Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Metric_Tracking_Object_Data[])super.execute("getPublicBandwidthData", SoftLayer_Metric_Tracking_Object_Data[].class, true, mask, startTime, endTime);
	}
	/**
	 * Same transaction type as getLastTransaction, under the LastOperatingSystemReload name.
	 */
	public SoftLayer_Provisioning_Version1_Transaction getLastOperatingSystemReload() throws SoftLayerObjectReadException{
		return (SoftLayer_Provisioning_Version1_Transaction)super.getAttribute("LastOperatingSystemReload", SoftLayer_Provisioning_Version1_Transaction.class, true);
	}
	public SoftLayer_Provisioning_Version1_Transaction getLastOperatingSystemReload(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Provisioning_Version1_Transaction)super.getAttribute("LastOperatingSystemReload", SoftLayer_Provisioning_Version1_Transaction.class, true, mask);
	}
	/**
	 * No arguments; the Boolean result may be null.
	 */
	public Boolean powerCycle() throws SoftLayerObjectReadException{
		return (Boolean)super.execute("powerCycle", Boolean.class, true);
	}
	/**
	 * Subnets, read separately from the protectable IP addresses.
	 */
	public SoftLayer_Network_Subnet[] getFirewallProtectableSubnets() throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Subnet[])super.getAttribute("FirewallProtectableSubnets", SoftLayer_Network_Subnet[].class, true);
	}
	public SoftLayer_Network_Subnet[] getFirewallProtectableSubnets(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Subnet[])super.getAttribute("FirewallProtectableSubnets", SoftLayer_Network_Subnet[].class, true, mask, start, end);
	}
	/**
	 * Gateway member record; getNetworkGatewayMemberFlag reads a Boolean separately.
	 */
	public SoftLayer_Network_Gateway_Member getNetworkGatewayMember() throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Gateway_Member)super.getAttribute("NetworkGatewayMember", SoftLayer_Network_Gateway_Member.class, true);
	}
	public SoftLayer_Network_Gateway_Member getNetworkGatewayMember(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Gateway_Member)super.getAttribute("NetworkGatewayMember", SoftLayer_Network_Gateway_Member.class, true, mask);
	}
	/**
	 * A single chassis record, yet its overload takes start and end as well as a mask.
	 */
	public SoftLayer_Hardware_Chassis getHardwareChassis() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Chassis)super.getAttribute("HardwareChassis", SoftLayer_Hardware_Chassis.class, true);
	}
	public SoftLayer_Hardware_Chassis getHardwareChassis(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Chassis)super.getAttribute("HardwareChassis", SoftLayer_Hardware_Chassis.class, true, mask, start, end);
	}
	/**
	 * Hard drive components; getContainsSolidStateDrivesFlag reads a Boolean separately.
	 */
	public SoftLayer_Hardware_Component[] getHardDrives() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Component[])super.getAttribute("HardDrives", SoftLayer_Hardware_Component[].class, true);
	}
	public SoftLayer_Hardware_Component[] getHardDrives(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Component[])super.getAttribute("HardDrives", SoftLayer_Hardware_Component[].class, true, mask, start, end);
	}
	/**
	 * Single status record with a paged overload.
	 */
	public SoftLayer_Hardware_Status getHardwareStatus() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Status)super.getAttribute("HardwareStatus", SoftLayer_Hardware_Status.class, true);
	}
	public SoftLayer_Hardware_Status getHardwareStatus(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Status)super.getAttribute("HardwareStatus", SoftLayer_Hardware_Status.class, true, mask, start, end);
	}
	/**
	 * Typed as SoftLayer_Billing_Item_Hardware, narrower than the SoftLayer_Billing_Item returned
	 * by getActiveNetworkFirewallBillingItem.
	 */
	public SoftLayer_Billing_Item_Hardware getBillingItem() throws SoftLayerObjectReadException{
		return (SoftLayer_Billing_Item_Hardware)super.getAttribute("BillingItem", SoftLayer_Billing_Item_Hardware.class, true);
	}
	public SoftLayer_Billing_Item_Hardware getBillingItem(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Billing_Item_Hardware)super.getAttribute("BillingItem", SoftLayer_Billing_Item_Hardware.class, true, mask);
	}
	/**
	 * Boolean flag read; may be null.
	 */
	public Boolean getBlockCancelBecauseDisconnectedFlag() throws SoftLayerObjectReadException{
		return (Boolean)super.getAttribute("BlockCancelBecauseDisconnectedFlag", Boolean.class, true);
	}
	public Boolean getBlockCancelBecauseDisconnectedFlag(Set <String> mask) throws SoftLayerObjectReadException{
		return (Boolean)super.getAttribute("BlockCancelBecauseDisconnectedFlag", Boolean.class, true, mask);
	}
	/**
	 * The date range is sent as the call's arguments.
	 */
	public SoftLayer_Metric_Tracking_Object_Data[] getBandwidthForDateRange(Calendar startDate, Calendar endDate) throws SoftLayerObjectReadException{
		return (SoftLayer_Metric_Tracking_Object_Data[])super.execute("getBandwidthForDateRange", SoftLayer_Metric_Tracking_Object_Data[].class, true, startDate, endDate);
	}
	/**
	 * Mask first, then the date range.
	 */
	public SoftLayer_Metric_Tracking_Object_Data[] getBandwidthForDateRange(Calendar startDate, Calendar endDate, Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Metric_Tracking_Object_Data[])super.execute("getBandwidthForDateRange", SoftLayer_Metric_Tracking_Object_Data[].class, true, mask, startDate, endDate);
	}
	/**
	 * Boolean flag read; may be null.
	 */
	public Boolean getMonitoringServiceEligibilityFlag() throws SoftLayerObjectReadException{
		return (Boolean)super.getAttribute("MonitoringServiceEligibilityFlag", Boolean.class, true);
	}
	public Boolean getMonitoringServiceEligibilityFlag(Set <String> mask) throws SoftLayerObjectReadException{
		return (Boolean)super.getAttribute("MonitoringServiceEligibilityFlag", Boolean.class, true, mask);
	}
	/**
	 * Single status container with a paged overload; the available and installed update lists are
	 * read by two other getters.
	 */
	public SoftLayer_Container_Utility_Microsoft_Windows_UpdateServices_Status getWindowsUpdateStatus() throws SoftLayerObjectReadException{
		return (SoftLayer_Container_Utility_Microsoft_Windows_UpdateServices_Status)super.getAttribute("WindowsUpdateStatus", SoftLayer_Container_Utility_Microsoft_Windows_UpdateServices_Status.class, true);
	}
	public SoftLayer_Container_Utility_Microsoft_Windows_UpdateServices_Status getWindowsUpdateStatus(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Container_Utility_Microsoft_Windows_UpdateServices_Status)super.getAttribute("WindowsUpdateStatus", SoftLayer_Container_Utility_Microsoft_Windows_UpdateServices_Status.class, true, mask, start, end);
	}
	/**
	 * Notes as an array with only a mask overload.
	 */
	public SoftLayer_Hardware_Note[] getNotesHistory() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Note[])super.getAttribute("NotesHistory", SoftLayer_Hardware_Note[].class, true);
	}
	public SoftLayer_Hardware_Note[] getNotesHistory(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Note[])super.getAttribute("NotesHistory", SoftLayer_Hardware_Note[].class, true, mask);
	}
	/**
	 * The mode string and the day are sent as the call's arguments.
	 */
	public SoftLayer_Metric_Tracking_Object_Data[] getHourlyBandwidth(String mode, Calendar day) throws SoftLayerObjectReadException{
		return (SoftLayer_Metric_Tracking_Object_Data[])super.execute("getHourlyBandwidth", SoftLayer_Metric_Tracking_Object_Data[].class, true, mode, day);
	}
	public SoftLayer_Metric_Tracking_Object_Data[] getHourlyBandwidth(String mode, Calendar day, Set <String> mask) throws SoftLayerObjectReadException{
		// Mask goes before mode and day; mode is a free String sent unchanged.
		return (SoftLayer_Metric_Tracking_Object_Data[])super.execute("getHourlyBandwidth", SoftLayer_Metric_Tracking_Object_Data[].class, true, mask, mode, day);
	}
	/**
	 * Components as an array, read separately from ActiveComponents.
	 */
	public SoftLayer_Hardware_Component[] getComponents() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Component[])super.getAttribute("Components", SoftLayer_Hardware_Component[].class, true);
	}
	public SoftLayer_Hardware_Component[] getComponents(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Component[])super.getAttribute("Components", SoftLayer_Hardware_Component[].class, true, mask, start, end);
	}
	/**
	 * Outbound private usage as a Float.
	 */
	public Float getOutboundPrivateBandwidthUsage() throws SoftLayerObjectReadException{
		return (Float)super.getAttribute("OutboundPrivateBandwidthUsage", Float.class, true);
	}
	public Float getOutboundPrivateBandwidthUsage(Set <String> mask) throws SoftLayerObjectReadException{
		return (Float)super.getAttribute("OutboundPrivateBandwidthUsage", Float.class, true, mask);
	}
	/**
	 * Single hardware record; getUplinkNetworkComponents returns components instead.
	 */
	public SoftLayer_Hardware getUplinkHardware() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware)super.getAttribute("UplinkHardware", SoftLayer_Hardware.class, true);
	}
	public SoftLayer_Hardware getUplinkHardware(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware)super.getAttribute("UplinkHardware", SoftLayer_Hardware.class, true, mask);
	}
	/**
	 * Execute call with no arguments; isBackendPingable has the same shape under another name.
	 */
	public Boolean isPingable() throws SoftLayerObjectReadException{
		return (Boolean)super.execute("isPingable", Boolean.class, true);
	}
	/**
	 * Metric data, unlike the detail records from getFrontendBandwidthUse.
	 */
	public SoftLayer_Metric_Tracking_Object_Data[] getFrontendBandwidthUsage(Calendar startDate, Calendar endDate) throws SoftLayerObjectReadException{
		return (SoftLayer_Metric_Tracking_Object_Data[])super.execute("getFrontendBandwidthUsage", SoftLayer_Metric_Tracking_Object_Data[].class, true, startDate, endDate);
	}
	public SoftLayer_Metric_Tracking_Object_Data[] getFrontendBandwidthUsage(Calendar startDate, Calendar endDate, Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Metric_Tracking_Object_Data[])super.execute("getFrontendBandwidthUsage", SoftLayer_Metric_Tracking_Object_Data[].class, true, mask, startDate, endDate);
	}
	/**
	 * Single summary record with only a mask overload.
	 */
	public SoftLayer_Metric_Tracking_Object_Bandwidth_Summary getCurrentBandwidthSummary() throws SoftLayerObjectReadException{
		return (SoftLayer_Metric_Tracking_Object_Bandwidth_Summary)super.getAttribute("CurrentBandwidthSummary", SoftLayer_Metric_Tracking_Object_Bandwidth_Summary.class, true);
	}
	public SoftLayer_Metric_Tracking_Object_Bandwidth_Summary getCurrentBandwidthSummary(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Metric_Tracking_Object_Bandwidth_Summary)super.getAttribute("CurrentBandwidthSummary", SoftLayer_Metric_Tracking_Object_Bandwidth_Summary.class, true, mask);
	}
	/**
	 * Uplink network components as an array with a paged overload.
	 */
	public SoftLayer_Network_Component[] getUplinkNetworkComponents() throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Component[])super.getAttribute("UplinkNetworkComponents", SoftLayer_Network_Component[].class, true);
	}
	public SoftLayer_Network_Component[] getUplinkNetworkComponents(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Component[])super.getAttribute("UplinkNetworkComponents", SoftLayer_Network_Component[].class, true, mask, start, end);
	}
	/**
	 * Downlink hardware as an array with only a mask overload, unlike getDownlinkServers.
	 */
	public SoftLayer_Hardware[] getDownlinkHardware() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware[])super.getAttribute("DownlinkHardware", SoftLayer_Hardware[].class, true);
	}
	public SoftLayer_Hardware[] getDownlinkHardware(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware[])super.getAttribute("DownlinkHardware", SoftLayer_Hardware[].class, true, mask);
	}
	/**
	 * Latest incident as one record; getActiveNetworkMonitorIncident returns an array despite its
	 * singular name, and getNetworkMonitorIncidents is paged.
	 */
	public SoftLayer_Network_Monitor_Version1_Incident getLatestNetworkMonitorIncident() throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Monitor_Version1_Incident)super.getAttribute("LatestNetworkMonitorIncident", SoftLayer_Network_Monitor_Version1_Incident.class, true);
	}
	public SoftLayer_Network_Monitor_Version1_Incident getLatestNetworkMonitorIncident(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Monitor_Version1_Incident)super.getAttribute("LatestNetworkMonitorIncident", SoftLayer_Network_Monitor_Version1_Incident.class, true, mask);
	}
	/**
	 * Typed as the general SoftLayer_Billing_Item, unlike getBillingItem.
	 */
	public SoftLayer_Billing_Item getActiveNetworkFirewallBillingItem() throws SoftLayerObjectReadException{
		return (SoftLayer_Billing_Item)super.getAttribute("ActiveNetworkFirewallBillingItem", SoftLayer_Billing_Item.class, true);
	}
	public SoftLayer_Billing_Item getActiveNetworkFirewallBillingItem(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Billing_Item)super.getAttribute("ActiveNetworkFirewallBillingItem", SoftLayer_Billing_Item.class, true, mask);
	}
	/**
	 * Tracking object record; getMetricTrackingObjectId reads an Integer id under its own property
	 * name.
	 */
	public SoftLayer_Metric_Tracking_Object_HardwareServer getMetricTrackingObject() throws SoftLayerObjectReadException{
		return (SoftLayer_Metric_Tracking_Object_HardwareServer)super.getAttribute("MetricTrackingObject", SoftLayer_Metric_Tracking_Object_HardwareServer.class, true);
	}
	public SoftLayer_Metric_Tracking_Object_HardwareServer getMetricTrackingObject(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Metric_Tracking_Object_HardwareServer)super.getAttribute("MetricTrackingObject", SoftLayer_Metric_Tracking_Object_HardwareServer.class, true, mask);
	}
	/**
	 * Control panel component, a narrower type than the general software component readers.
	 */
	public SoftLayer_Software_Component_ControlPanel getControlPanel() throws SoftLayerObjectReadException{
		return (SoftLayer_Software_Component_ControlPanel)super.getAttribute("ControlPanel", SoftLayer_Software_Component_ControlPanel.class, true);
	}
	public SoftLayer_Software_Component_ControlPanel getControlPanel(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Software_Component_ControlPanel)super.getAttribute("ControlPanel", SoftLayer_Software_Component_ControlPanel.class, true, mask);
	}
	/**
	 * Despite the singular name, returns an array of components.
	 */
	public SoftLayer_Hardware_Component[] getPowerSupply() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Component[])super.getAttribute("PowerSupply", SoftLayer_Hardware_Component[].class, true);
	}
	public SoftLayer_Hardware_Component[] getPowerSupply(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Component[])super.getAttribute("PowerSupply", SoftLayer_Hardware_Component[].class, true, mask);
	}
	/**
	 * Network component under the RemoteManagementComponent name, distinct from
	 * getRemoteManagement, which returns a hardware component type.
	 */
	public SoftLayer_Network_Component getRemoteManagementComponent() throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Component)super.getAttribute("RemoteManagementComponent", SoftLayer_Network_Component.class, true);
	}
	public SoftLayer_Network_Component getRemoteManagementComponent(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Component)super.getAttribute("RemoteManagementComponent", SoftLayer_Network_Component.class, true, mask);
	}
	/**
	 * Certification records; the overload below adds paging.
	 */
	public SoftLayer_Hardware_Benchmark_Certification[] getBenchmarkCertifications() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Benchmark_Certification[])super.getAttribute("BenchmarkCertifications", SoftLayer_Hardware_Benchmark_Certification[].class, true);
	}
	public SoftLayer_Hardware_Benchmark_Certification[] getBenchmarkCertifications(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Benchmark_Certification[])super.getAttribute("BenchmarkCertifications", SoftLayer_Hardware_Benchmark_Certification[].class, true, mask, start, end);
	}
	/**
	 * PMInfo is sent with its capitals as written; the string must match exactly.
	 */
	public SoftLayer_Container_RemoteManagement_PmInfo[] getPMInfo() throws SoftLayerObjectReadException{
		return (SoftLayer_Container_RemoteManagement_PmInfo[])super.getAttribute("PMInfo", SoftLayer_Container_RemoteManagement_PmInfo[].class, true);
	}
	public SoftLayer_Container_RemoteManagement_PmInfo[] getPMInfo(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Container_RemoteManagement_PmInfo[])super.getAttribute("PMInfo", SoftLayer_Container_RemoteManagement_PmInfo[].class, true, mask);
	}
	/**
	 * A single software component rather than an array.
	 */
	public SoftLayer_Software_Component getAntivirusSpywareSoftwareComponent() throws SoftLayerObjectReadException{
		return (SoftLayer_Software_Component)super.getAttribute("AntivirusSpywareSoftwareComponent", SoftLayer_Software_Component.class, true);
	}
	public SoftLayer_Software_Component getAntivirusSpywareSoftwareComponent(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Software_Component)super.getAttribute("AntivirusSpywareSoftwareComponent", SoftLayer_Software_Component.class, true, mask);
	}
	/**
	 * Backend components; getFrontendNetworkComponents and getNetworkComponents read other lists
	 * of the same type.
	 */
	public SoftLayer_Network_Component[] getBackendNetworkComponents() throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Component[])super.getAttribute("BackendNetworkComponents", SoftLayer_Network_Component[].class, true);
	}
	public SoftLayer_Network_Component[] getBackendNetworkComponents(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Component[])super.getAttribute("BackendNetworkComponents", SoftLayer_Network_Component[].class, true, mask, start, end);
	}
	/**
	 * Public summary, counterpart of getPrivateBandwidthDataSummary.
	 */
	public SoftLayer_Container_Network_Bandwidth_Data_Summary getPublicBandwidthDataSummary() throws SoftLayerObjectReadException{
		return (SoftLayer_Container_Network_Bandwidth_Data_Summary)super.getAttribute("PublicBandwidthDataSummary", SoftLayer_Container_Network_Bandwidth_Data_Summary.class, true);
	}
	public SoftLayer_Container_Network_Bandwidth_Data_Summary getPublicBandwidthDataSummary(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Container_Network_Bandwidth_Data_Summary)super.getAttribute("PublicBandwidthDataSummary", SoftLayer_Container_Network_Bandwidth_Data_Summary.class, true, mask);
	}
	/**
	 * Location record, the same type as the datacenter and rack readers.
	 */
	public SoftLayer_Location getLocation() throws SoftLayerObjectReadException{
		return (SoftLayer_Location)super.getAttribute("Location", SoftLayer_Location.class, true);
	}
	public SoftLayer_Location getLocation(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Location)super.getAttribute("Location", SoftLayer_Location.class, true, mask);
	}
	/**
	 * Network components as an array with paging.
	 */
	public SoftLayer_Network_Component[] getNetworkComponents() throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Component[])super.getAttribute("NetworkComponents", SoftLayer_Network_Component[].class, true);
	}
	public SoftLayer_Network_Component[] getNetworkComponents(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Component[])super.getAttribute("NetworkComponents", SoftLayer_Network_Component[].class, true, mask, start, end);
	}
	/**
	 * Storage array with only a mask overload; getLockboxNetworkStorage returns a single record.
	 */
	public SoftLayer_Network_Storage[] getEvaultNetworkStorage() throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Storage[])super.getAttribute("EvaultNetworkStorage", SoftLayer_Network_Storage[].class, true);
	}
	public SoftLayer_Network_Storage[] getEvaultNetworkStorage(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Storage[])super.getAttribute("EvaultNetworkStorage", SoftLayer_Network_Storage[].class, true, mask);
	}
	/**
	 * Scan requests as an array with paging.
	 */
	public SoftLayer_Network_Security_Scanner_Request[] getSecurityScanRequests() throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Security_Scanner_Request[])super.getAttribute("SecurityScanRequests", SoftLayer_Network_Security_Scanner_Request[].class, true);
	}
	public SoftLayer_Network_Security_Scanner_Request[] getSecurityScanRequests(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Security_Scanner_Request[])super.getAttribute("SecurityScanRequests", SoftLayer_Network_Security_Scanner_Request[].class, true, mask, start, end);
	}
	/**
	 * Read as a property yet returned as raw bytes, cast straight from the result of getAttribute
	 * without decoding.
	 */
	public byte[] getCurrentBenchmarkCertificationResultFile() throws SoftLayerObjectReadException{
		return (byte[])super.getAttribute("CurrentBenchmarkCertificationResultFile", byte[].class, true);
	}
	public byte[] getCurrentBenchmarkCertificationResultFile(Set <String> mask) throws SoftLayerObjectReadException{
		return (byte[])super.getAttribute("CurrentBenchmarkCertificationResultFile", byte[].class, true, mask);
	}
	/**
	 * alarmId is a String, the same type getAlarmHistory takes.
	 */
	public Boolean closeAlarm(String alarmId) throws SoftLayerObjectReadException{
		return (Boolean)super.execute("closeAlarm", Boolean.class, true, alarmId);
	}
	/**
	 * Current allocation as a Float; compare getNextBillingCycleBandwidthAllocation.
	 */
	public Float getBandwidthAllocation() throws SoftLayerObjectReadException{
		return (Float)super.getAttribute("BandwidthAllocation", Float.class, true);
	}
	public Float getBandwidthAllocation(Set <String> mask) throws SoftLayerObjectReadException{
		return (Float)super.getAttribute("BandwidthAllocation", Float.class, true, mask);
	}
	/**
	 * Frontend components as an array with paging.
	 */
	public SoftLayer_Network_Component[] getFrontendNetworkComponents() throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Component[])super.getAttribute("FrontendNetworkComponents", SoftLayer_Network_Component[].class, true);
	}
	public SoftLayer_Network_Component[] getFrontendNetworkComponents(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Component[])super.getAttribute("FrontendNetworkComponents", SoftLayer_Network_Component[].class, true, mask, start, end);
	}
	/**
	 * Returned as SoftLayer_Location like the other location readers.
	 */
	public SoftLayer_Location getPointOfPresenceLocation() throws SoftLayerObjectReadException{
		return (SoftLayer_Location)super.getAttribute("PointOfPresenceLocation", SoftLayer_Location.class, true);
	}
	public SoftLayer_Location getPointOfPresenceLocation(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Location)super.getAttribute("PointOfPresenceLocation", SoftLayer_Location.class, true, mask);
	}
	/**
	 * A single active transaction, while getActiveTransactions returns an array with paging.
	 */
	public SoftLayer_Provisioning_Version1_Transaction getActiveTransaction() throws SoftLayerObjectReadException{
		return (SoftLayer_Provisioning_Version1_Transaction)super.getAttribute("ActiveTransaction", SoftLayer_Provisioning_Version1_Transaction.class, true);
	}
	public SoftLayer_Provisioning_Version1_Transaction getActiveTransaction(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Provisioning_Version1_Transaction)super.getAttribute("ActiveTransaction", SoftLayer_Provisioning_Version1_Transaction.class, true, mask);
	}
	/**
	 * Recent remote management commands, with a paged overload.
	 */
	public SoftLayer_Hardware_Component_RemoteManagement_Command_Request[] getRecentRemoteManagementCommands() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Component_RemoteManagement_Command_Request[])super.getAttribute("RecentRemoteManagementCommands", SoftLayer_Hardware_Component_RemoteManagement_Command_Request[].class, true);
	}
	public SoftLayer_Hardware_Component_RemoteManagement_Command_Request[] getRecentRemoteManagementCommands(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Component_RemoteManagement_Command_Request[])super.getAttribute("RecentRemoteManagementCommands", SoftLayer_Hardware_Component_RemoteManagement_Command_Request[].class, true, mask, start, end);
	}
	/**
	 * Active tickets as a paged array.
	 */
	public SoftLayer_Ticket[] getActiveTickets() throws SoftLayerObjectReadException{
		return (SoftLayer_Ticket[])super.getAttribute("ActiveTickets", SoftLayer_Ticket[].class, true);
	}
	public SoftLayer_Ticket[] getActiveTickets(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Ticket[])super.getAttribute("ActiveTickets", SoftLayer_Ticket[].class, true, mask, start, end);
	}
	/**
	 * Returns an allotment record; getVirtualRackId and getVirtualRackName read single values as
	 * separate properties.
	 */
	public SoftLayer_Network_Bandwidth_Version1_Allotment getVirtualRack() throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Bandwidth_Version1_Allotment)super.getAttribute("VirtualRack", SoftLayer_Network_Bandwidth_Version1_Allotment.class, true);
	}
	public SoftLayer_Network_Bandwidth_Version1_Allotment getVirtualRack(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Bandwidth_Version1_Allotment)super.getAttribute("VirtualRack", SoftLayer_Network_Bandwidth_Version1_Allotment.class, true, mask);
	}
	/**
	 * The attribute name sent here is Attributes, as in the paged overload below. Any change must
	 * keep it in step with whatever name BaseService expects for this read.
	 */
	public SoftLayer_Hardware_Attribute[] getAttributes() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Attribute[])super.getAttribute("Attributes", SoftLayer_Hardware_Attribute[].class, true);
	}
	/**
	 * The same SoftLayer_Hardware_Attribute type is returned by getUserData and setUserMetadata.
	 */
	public SoftLayer_Hardware_Attribute[] getAttributes(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Attribute[])super.getAttribute("Attributes", SoftLayer_Hardware_Attribute[].class, true, mask, start, end);
	}
	/**
	 * Rack is read as SoftLayer_Location, the same type as the datacenter and room readers.
	 */
	public SoftLayer_Location getRack() throws SoftLayerObjectReadException{
		return (SoftLayer_Location)super.getAttribute("Rack", SoftLayer_Location.class, true);
	}
	public SoftLayer_Location getRack(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Location)super.getAttribute("Rack", SoftLayer_Location.class, true, mask);
	}
	/**
	 * Bindings as uplink hardware records, with paging.
	 */
	public SoftLayer_Network_Component_Uplink_Hardware[] getDownstreamHardwareBindings() throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Component_Uplink_Hardware[])super.getAttribute("DownstreamHardwareBindings", SoftLayer_Network_Component_Uplink_Hardware[].class, true);
	}
	public SoftLayer_Network_Component_Uplink_Hardware[] getDownstreamHardwareBindings(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Component_Uplink_Hardware[])super.getAttribute("DownstreamHardwareBindings", SoftLayer_Network_Component_Uplink_Hardware[].class, true, mask, start, end);
	}
	/**
	 * Function record; getHardwareFunctionDescription reads only its text.
	 */
	public SoftLayer_Hardware_Function getHardwareFunction() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Function)super.getAttribute("HardwareFunction", SoftLayer_Hardware_Function.class, true);
	}
	public SoftLayer_Hardware_Function getHardwareFunction(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Function)super.getAttribute("HardwareFunction", SoftLayer_Hardware_Function.class, true, mask);
	}
	/**
	 * Available update items as a paged array; installed updates come from a sibling getter.
	 */
	public SoftLayer_Container_Utility_Microsoft_Windows_UpdateServices_UpdateItem[] getWindowsUpdateAvailableUpdates() throws SoftLayerObjectReadException{
		return (SoftLayer_Container_Utility_Microsoft_Windows_UpdateServices_UpdateItem[])super.getAttribute("WindowsUpdateAvailableUpdates", SoftLayer_Container_Utility_Microsoft_Windows_UpdateServices_UpdateItem[].class, true);
	}
	public SoftLayer_Container_Utility_Microsoft_Windows_UpdateServices_UpdateItem[] getWindowsUpdateAvailableUpdates(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Container_Utility_Microsoft_Windows_UpdateServices_UpdateItem[])super.getAttribute("WindowsUpdateAvailableUpdates", SoftLayer_Container_Utility_Microsoft_Windows_UpdateServices_UpdateItem[].class, true, mask, start, end);
	}
	/**
	 * Integer id, which may be null.
	 */
	public Integer getMetricTrackingObjectId() throws SoftLayerObjectReadException{
		return (Integer)super.getAttribute("MetricTrackingObjectId", Integer.class, true);
	}
	public Integer getMetricTrackingObjectId(Set <String> mask) throws SoftLayerObjectReadException{
		return (Integer)super.getAttribute("MetricTrackingObjectId", Integer.class, true, mask);
	}
	/**
	 * Returns an array despite the singular property name.
	 */
	public SoftLayer_Network_Monitor_Version1_Incident[] getActiveNetworkMonitorIncident() throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Monitor_Version1_Incident[])super.getAttribute("ActiveNetworkMonitorIncident", SoftLayer_Network_Monitor_Version1_Incident[].class, true);
	}
	public SoftLayer_Network_Monitor_Version1_Incident[] getActiveNetworkMonitorIncident(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Monitor_Version1_Incident[])super.getAttribute("ActiveNetworkMonitorIncident", SoftLayer_Network_Monitor_Version1_Incident[].class, true, mask);
	}
	/**
	 * Calls BaseService.createObject with the result class and template only, passing no flag, and
	 * declares SoftLayerObjectCreateException instead of the read exception.
	 */
	public SoftLayer_Hardware_Server createObject(SoftLayer_Hardware_Server templateObject) throws SoftLayerObjectCreateException{
		return (SoftLayer_Hardware_Server)super.createObject(SoftLayer_Hardware_Server.class, templateObject);
	}
	/**
	 * Reads a String code rather than the full component.
	 */
	public String getOperatingSystemReferenceCode() throws SoftLayerObjectReadException{
		return (String)super.getAttribute("OperatingSystemReferenceCode", String.class, true);
	}
	public String getOperatingSystemReferenceCode(Set <String> mask) throws SoftLayerObjectReadException{
		return (String)super.getAttribute("OperatingSystemReferenceCode", String.class, true, mask);
	}
	/**
	 * Reads the public VLAN; getPublicVlanByHostname finds one through execute instead.
	 */
	public SoftLayer_Network_Vlan getPublicVlan() throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Vlan)super.getAttribute("PublicVlan", SoftLayer_Network_Vlan.class, true);
	}
	public SoftLayer_Network_Vlan getPublicVlan(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Vlan)super.getAttribute("PublicVlan", SoftLayer_Network_Vlan.class, true, mask);
	}
	/**
	 * Storage records as an array, with only a mask overload.
	 */
	public SoftLayer_Network_Storage[] getNetworkStorage() throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Storage[])super.getAttribute("NetworkStorage", SoftLayer_Network_Storage[].class, true);
	}
	public SoftLayer_Network_Storage[] getNetworkStorage(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Storage[])super.getAttribute("NetworkStorage", SoftLayer_Network_Storage[].class, true, mask);
	}
	/**
	 * A single container; its overload takes mask, start and end.
	 */
	public SoftLayer_Container_RemoteManagement_SensorReadingsWithGraphs getSensorDataWithGraphs() throws SoftLayerObjectReadException{
		return (SoftLayer_Container_RemoteManagement_SensorReadingsWithGraphs)super.getAttribute("SensorDataWithGraphs", SoftLayer_Container_RemoteManagement_SensorReadingsWithGraphs.class, true);
	}
	public SoftLayer_Container_RemoteManagement_SensorReadingsWithGraphs getSensorDataWithGraphs(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Container_RemoteManagement_SensorReadingsWithGraphs)super.getAttribute("SensorDataWithGraphs", SoftLayer_Container_RemoteManagement_SensorReadingsWithGraphs.class, true, mask, start, end);
	}
	/**
	 * visibility is sent as the call's argument.
	 */
	public SoftLayer_Virtual_Guest_Block_Device_Template_Group[] getValidBlockDeviceTemplateGroups(String visibility) throws SoftLayerObjectReadException{
		return (SoftLayer_Virtual_Guest_Block_Device_Template_Group[])super.execute("getValidBlockDeviceTemplateGroups", SoftLayer_Virtual_Guest_Block_Device_Template_Group[].class, true, visibility);
	}
	public SoftLayer_Virtual_Guest_Block_Device_Template_Group[] getValidBlockDeviceTemplateGroups(String visibility, Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		// The single visibility String is wrapped in an Object array after mask, start and end.
		return (SoftLayer_Virtual_Guest_Block_Device_Template_Group[])super.execute("getValidBlockDeviceTemplateGroups", SoftLayer_Virtual_Guest_Block_Device_Template_Group[].class, true, mask, start, end, new Object[] {visibility});
	}
	public SoftLayer_Software_Component getContinuousDataProtectionSoftwareComponent() throws SoftLayerObjectReadException{
		return (SoftLayer_Software_Component)super.getAttribute("ContinuousDataProtectionSoftwareComponent", SoftLayer_Software_Component.class, true);
	}
	public SoftLayer_Software_Component getContinuousDataProtectionSoftwareComponent(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Software_Component)super.getAttribute("ContinuousDataProtectionSoftwareComponent", SoftLayer_Software_Component.class, true, mask);
	}
	/**
	 * Metric data, not the detail records from getBackendBandwidthUse.
	 */
	public SoftLayer_Metric_Tracking_Object_Data[] getBackendBandwidthUsage(Calendar startDate, Calendar endDate) throws SoftLayerObjectReadException{
		return (SoftLayer_Metric_Tracking_Object_Data[])super.execute("getBackendBandwidthUsage", SoftLayer_Metric_Tracking_Object_Data[].class, true, startDate, endDate);
	}
	public SoftLayer_Metric_Tracking_Object_Data[] getBackendBandwidthUsage(Calendar startDate, Calendar endDate, Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Metric_Tracking_Object_Data[])super.execute("getBackendBandwidthUsage", SoftLayer_Metric_Tracking_Object_Data[].class, true, mask, startDate, endDate);
	}
	/**
	 * Soft reboot: no arguments, Boolean result.
	 */
	public Boolean rebootSoft() throws SoftLayerObjectReadException{
		return (Boolean)super.execute("rebootSoft", Boolean.class, true);
	}
	/**
	 * Array of transactions; getActiveTransaction returns one.
	 */
	public SoftLayer_Provisioning_Version1_Transaction[] getActiveTransactions() throws SoftLayerObjectReadException{
		return (SoftLayer_Provisioning_Version1_Transaction[])super.getAttribute("ActiveTransactions", SoftLayer_Provisioning_Version1_Transaction[].class, true);
	}
	public SoftLayer_Provisioning_Version1_Transaction[] getActiveTransactions(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Provisioning_Version1_Transaction[])super.getAttribute("ActiveTransactions", SoftLayer_Provisioning_Version1_Transaction[].class, true, mask, start, end);
	}
	/**
	 * Array of usage records, with only a mask overload.
	 */
	public SoftLayer_Network_Bandwidth_Usage[] getBillingCycleBandwidthUsage() throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Bandwidth_Usage[])super.getAttribute("BillingCycleBandwidthUsage", SoftLayer_Network_Bandwidth_Usage[].class, true);
	}
	public SoftLayer_Network_Bandwidth_Usage[] getBillingCycleBandwidthUsage(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Bandwidth_Usage[])super.getAttribute("BillingCycleBandwidthUsage", SoftLayer_Network_Bandwidth_Usage[].class, true, mask);
	}
	/**
	 * Returns a String from execute with no arguments, unlike the Boolean isPingable.
	 */
	public String ping() throws SoftLayerObjectReadException{
		return (String)super.execute("ping", String.class, true);
	}
	/**
	 * Boolean flag read; may be null.
	 */
	public Boolean getNetworkGatewayMemberFlag() throws SoftLayerObjectReadException{
		return (Boolean)super.getAttribute("NetworkGatewayMemberFlag", Boolean.class, true);
	}
	public Boolean getNetworkGatewayMemberFlag(Set <String> mask) throws SoftLayerObjectReadException{
		return (Boolean)super.getAttribute("NetworkGatewayMemberFlag", Boolean.class, true, mask);
	}
	/**
	 * Outbound total; the inbound counterpart is getInboundBandwidthUsage.
	 */
	public Float getOutboundBandwidthUsage() throws SoftLayerObjectReadException{
		return (Float)super.getAttribute("OutboundBandwidthUsage", Float.class, true);
	}
	public Float getOutboundBandwidthUsage(Set <String> mask) throws SoftLayerObjectReadException{
		return (Float)super.getAttribute("OutboundBandwidthUsage", Float.class, true, mask);
	}
	/**
	 * The dates and alarmId reach the request in that order, along with the name, class and flag.
	 */
	public SoftLayer_Container_Monitoring_Alarm_History[] getAlarmHistory(Calendar startDate, Calendar endDate, String alarmId) throws SoftLayerObjectReadException{
		return (SoftLayer_Container_Monitoring_Alarm_History[])super.execute("getAlarmHistory", SoftLayer_Container_Monitoring_Alarm_History[].class, true, startDate, endDate, alarmId);
	}
	public SoftLayer_Container_Monitoring_Alarm_History[] getAlarmHistory(Calendar startDate, Calendar endDate, String alarmId, Set <String> mask) throws SoftLayerObjectReadException{
		// Mask after the flag, then the dates and alarmId.
		return (SoftLayer_Container_Monitoring_Alarm_History[])super.execute("getAlarmHistory", SoftLayer_Container_Monitoring_Alarm_History[].class, true, mask, startDate, endDate, alarmId);
	}
	/**
	 * Another SoftLayer_Location reader, told apart only by its property name.
	 */
	public SoftLayer_Location getTopLevelLocation() throws SoftLayerObjectReadException{
		return (SoftLayer_Location)super.getAttribute("TopLevelLocation", SoftLayer_Location.class, true);
	}
	public SoftLayer_Location getTopLevelLocation(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Location)super.getAttribute("TopLevelLocation", SoftLayer_Location.class, true, mask);
	}
	/**
	 * One usage record for public traffic, counterpart of the private reader.
	 */
	public SoftLayer_Network_Bandwidth_Usage getBillingCyclePublicBandwidthUsage() throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Bandwidth_Usage)super.getAttribute("BillingCyclePublicBandwidthUsage", SoftLayer_Network_Bandwidth_Usage.class, true);
	}
	public SoftLayer_Network_Bandwidth_Usage getBillingCyclePublicBandwidthUsage(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Bandwidth_Usage)super.getAttribute("BillingCyclePublicBandwidthUsage", SoftLayer_Network_Bandwidth_Usage.class, true, mask);
	}
	/**
	 * Passes Void.class like cancelIsolationForDestructiveAction, which has the same shape.
	 */
	public void isolateServerForDestructiveAction() throws SoftLayerAccessException{
		super.execute("isolateServerForDestructiveAction", Void.class, true);
	}
	/**
	 * No arguments; activatePublicPort is the matching call.
	 */
	public Boolean shutdownPublicPort() throws SoftLayerObjectReadException{
		return (Boolean)super.execute("shutdownPublicPort", Boolean.class, true);
	}
	/**
	 * Read as a general software component.
	 */
	public SoftLayer_Software_Component getVirtualizationPlatform() throws SoftLayerObjectReadException{
		return (SoftLayer_Software_Component)super.getAttribute("VirtualizationPlatform", SoftLayer_Software_Component.class, true);
	}
	public SoftLayer_Software_Component getVirtualizationPlatform(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Software_Component)super.getAttribute("VirtualizationPlatform", SoftLayer_Software_Component.class, true, mask);
	}
	/**
	 * Installed update items as a paged array.
	 */
	public SoftLayer_Container_Utility_Microsoft_Windows_UpdateServices_UpdateItem[] getWindowsUpdateInstalledUpdates() throws SoftLayerObjectReadException{
		return (SoftLayer_Container_Utility_Microsoft_Windows_UpdateServices_UpdateItem[])super.getAttribute("WindowsUpdateInstalledUpdates", SoftLayer_Container_Utility_Microsoft_Windows_UpdateServices_UpdateItem[].class, true);
	}
	public SoftLayer_Container_Utility_Microsoft_Windows_UpdateServices_UpdateItem[] getWindowsUpdateInstalledUpdates(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Container_Utility_Microsoft_Windows_UpdateServices_UpdateItem[])super.getAttribute("WindowsUpdateInstalledUpdates", SoftLayer_Container_Utility_Microsoft_Windows_UpdateServices_UpdateItem[].class, true, mask, start, end);
	}
	/**
	 * Integer id, which may be null.
	 */
	public Integer getVirtualRackId() throws SoftLayerObjectReadException{
		return (Integer)super.getAttribute("VirtualRackId", Integer.class, true);
	}
	public Integer getVirtualRackId(Set <String> mask) throws SoftLayerObjectReadException{
		return (Integer)super.getAttribute("VirtualRackId", Integer.class, true, mask);
	}
	/**
	 * Single software component record.
	 */
	public SoftLayer_Software_Component getHostIpsSoftwareComponent() throws SoftLayerObjectReadException{
		return (SoftLayer_Software_Component)super.getAttribute("HostIpsSoftwareComponent", SoftLayer_Software_Component.class, true);
	}
	public SoftLayer_Software_Component getHostIpsSoftwareComponent(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Software_Component)super.getAttribute("HostIpsSoftwareComponent", SoftLayer_Software_Component.class, true, mask);
	}
	/**
	 * Returns attribute records; setUserMetadata writes metadata and returns the same type.
	 */
	public SoftLayer_Hardware_Attribute[] getUserData() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Attribute[])super.getAttribute("UserData", SoftLayer_Hardware_Attribute[].class, true);
	}
	public SoftLayer_Hardware_Attribute[] getUserData(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Attribute[])super.getAttribute("UserData", SoftLayer_Hardware_Attribute[].class, true, mask);
	}
	/**
	 * The only property read in this class that passes false as the flag; both overloads do.
	 */
	public SoftLayer_Container_Hardware_Configuration getCreateObjectOptions() throws SoftLayerObjectReadException{
		return (SoftLayer_Container_Hardware_Configuration)super.getAttribute("CreateObjectOptions", SoftLayer_Container_Hardware_Configuration.class, false);
	}
	/**
	 * The paged overload passes false as well.
	 */
	public SoftLayer_Container_Hardware_Configuration getCreateObjectOptions(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Container_Hardware_Configuration)super.getAttribute("CreateObjectOptions", SoftLayer_Container_Hardware_Configuration.class, false, mask, start, end);
	}
	/**
	 * Service provider record with a mask overload.
	 */
	public SoftLayer_Service_Provider getServiceProvider() throws SoftLayerObjectReadException{
		return (SoftLayer_Service_Provider)super.getAttribute("ServiceProvider", SoftLayer_Service_Provider.class, true);
	}
	public SoftLayer_Service_Provider getServiceProvider(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Service_Provider)super.getAttribute("ServiceProvider", SoftLayer_Service_Provider.class, true, mask);
	}
	/**
	 * Group record; its overload adds mask, start and end.
	 */
	public SoftLayer_Hardware_Group getVirtualChassis() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Group)super.getAttribute("VirtualChassis", SoftLayer_Hardware_Group.class, true);
	}
	public SoftLayer_Hardware_Group getVirtualChassis(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Group)super.getAttribute("VirtualChassis", SoftLayer_Hardware_Group.class, true, mask, start, end);
	}
	/**
	 * Reverse domain records with paging.
	 */
	public SoftLayer_Dns_Domain[] getReverseDomainRecords() throws SoftLayerObjectReadException{
		return (SoftLayer_Dns_Domain[])super.getAttribute("ReverseDomainRecords", SoftLayer_Dns_Domain[].class, true);
	}
	public SoftLayer_Dns_Domain[] getReverseDomainRecords(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Dns_Domain[])super.getAttribute("ReverseDomainRecords", SoftLayer_Dns_Domain[].class, true, mask, start, end);
	}
	/**
	 * Fan speed graphs with paging.
	 */
	public SoftLayer_Container_RemoteManagement_Graphs_SensorSpeed[] getServerFanSpeedGraphs() throws SoftLayerObjectReadException{
		return (SoftLayer_Container_RemoteManagement_Graphs_SensorSpeed[])super.getAttribute("ServerFanSpeedGraphs", SoftLayer_Container_RemoteManagement_Graphs_SensorSpeed[].class, true);
	}
	public SoftLayer_Container_RemoteManagement_Graphs_SensorSpeed[] getServerFanSpeedGraphs(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Container_RemoteManagement_Graphs_SensorSpeed[])super.getAttribute("ServerFanSpeedGraphs", SoftLayer_Container_RemoteManagement_Graphs_SensorSpeed[].class, true, mask, start, end);
	}
	/**
	 * action and newOrder are sent in that order; a null newOrder is sent as null, not as false.
	 */
	public Boolean sparePool(String action, Boolean newOrder) throws SoftLayerObjectReadException{
		return (Boolean)super.execute("sparePool", Boolean.class, true, action, newOrder);
	}
	/**
	 * Inbound total as a Float.
	 */
	public Float getInboundBandwidthUsage() throws SoftLayerObjectReadException{
		return (Float)super.getAttribute("InboundBandwidthUsage", Float.class, true);
	}
	public Float getInboundBandwidthUsage(Set <String> mask) throws SoftLayerObjectReadException{
		return (Float)super.getAttribute("InboundBandwidthUsage", Float.class, true, mask);
	}
	/**
	 * A single storage record, unlike the array storage readers.
	 */
	public SoftLayer_Network_Storage getLockboxNetworkStorage() throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Storage)super.getAttribute("LockboxNetworkStorage", SoftLayer_Network_Storage.class, true);
	}
	public SoftLayer_Network_Storage getLockboxNetworkStorage(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Storage)super.getAttribute("LockboxNetworkStorage", SoftLayer_Network_Storage.class, true, mask);
	}
	/**
	 * Allotment detail record with a mask overload.
	 */
	public SoftLayer_Network_Bandwidth_Version1_Allotment_Detail getBandwidthAllotmentDetail() throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Bandwidth_Version1_Allotment_Detail)super.getAttribute("BandwidthAllotmentDetail", SoftLayer_Network_Bandwidth_Version1_Allotment_Detail.class, true);
	}
	public SoftLayer_Network_Bandwidth_Version1_Allotment_Detail getBandwidthAllotmentDetail(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Bandwidth_Version1_Allotment_Detail)super.getAttribute("BandwidthAllotmentDetail", SoftLayer_Network_Bandwidth_Version1_Allotment_Detail.class, true, mask);
	}
	/**
	 * tags is a single String sent as one argument with no splitting or trimming here;
	 * getTagReferences reads the stored references.
	 */
	public Boolean setTags(String tags) throws SoftLayerObjectReadException{
		return (Boolean)super.execute("setTags", Boolean.class, true, tags);
	}
	/**
	 * The String[] is cast to Object[] so its elements become separate arguments; a null array
	 * arrives as a null argument list.
	 */
	public SoftLayer_Hardware_Attribute[] setUserMetadata(String[] metadata) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Attribute[])super.execute("setUserMetadata", SoftLayer_Hardware_Attribute[].class, true, (Object[])metadata);
	}
	/**
	 * Virtual guests as a paged array.
	 */
	public SoftLayer_Virtual_Guest[] getNetworkMonitorAttachedDownVirtualGuests() throws SoftLayerObjectReadException{
		return (SoftLayer_Virtual_Guest[])super.getAttribute("NetworkMonitorAttachedDownVirtualGuests", SoftLayer_Virtual_Guest[].class, true);
	}
	public SoftLayer_Virtual_Guest[] getNetworkMonitorAttachedDownVirtualGuests(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Virtual_Guest[])super.getAttribute("NetworkMonitorAttachedDownVirtualGuests", SoftLayer_Virtual_Guest[].class, true, mask, start, end);
	}
	/**
	 * Frontend routers as a paged SoftLayer_Hardware array.
	 */
	public SoftLayer_Hardware[] getFrontendRouters() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware[])super.getAttribute("FrontendRouters", SoftLayer_Hardware[].class, true);
	}
	public SoftLayer_Hardware[] getFrontendRouters(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware[])super.getAttribute("FrontendRouters", SoftLayer_Hardware[].class, true, mask, start, end);
	}
	/**
	 * Accounts share their type with getRemoteManagementUsers.
	 */
	public SoftLayer_Hardware_Component_RemoteManagement_User[] getRemoteManagementAccounts() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Component_RemoteManagement_User[])super.getAttribute("RemoteManagementAccounts", SoftLayer_Hardware_Component_RemoteManagement_User[].class, true);
	}
	public SoftLayer_Hardware_Component_RemoteManagement_User[] getRemoteManagementAccounts(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Component_RemoteManagement_User[])super.getAttribute("RemoteManagementAccounts", SoftLayer_Hardware_Component_RemoteManagement_User[].class, true, mask, start, end);
	}
	/**
	 * Power state as a String.
	 */
	public String getServerPowerState() throws SoftLayerObjectReadException{
		return (String)super.getAttribute("ServerPowerState", String.class, true);
	}
	public String getServerPowerState(Set <String> mask) throws SoftLayerObjectReadException{
		return (String)super.getAttribute("ServerPowerState", String.class, true, mask);
	}
	/**
	 * Passes false; because two arguments are sent, partitions goes as one array element rather
	 * than being spread out.
	 */
	public Boolean validatePartitionsForOperatingSystem(SoftLayer_Software_Description operatingSystem, SoftLayer_Hardware_Component_Partition[] partitions) throws SoftLayerObjectReadException{
		return (Boolean)super.execute("validatePartitionsForOperatingSystem", Boolean.class, false, operatingSystem, partitions);
	}
	/**
	 * Mirrors the public data reader under getPrivateBandwidthData, with the same Integer bounds.
	 */
	public SoftLayer_Metric_Tracking_Object_Data[] getPrivateBandwidthData(Integer startTime, Integer endTime) throws SoftLayerObjectReadException{
		return (SoftLayer_Metric_Tracking_Object_Data[])super.execute("getPrivateBandwidthData", SoftLayer_Metric_Tracking_Object_Data[].class, true, startTime, endTime);
	}
	public SoftLayer_Metric_Tracking_Object_Data[] getPrivateBandwidthData(Integer startTime, Integer endTime, Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Metric_Tracking_Object_Data[])super.execute("getPrivateBandwidthData", SoftLayer_Metric_Tracking_Object_Data[].class, true, mask, startTime, endTime);
	}
	/**
	 * Boolean flag read; may be null.
	 */
	public Boolean getContainsSolidStateDrivesFlag() throws SoftLayerObjectReadException{
		return (Boolean)super.getAttribute("ContainsSolidStateDrivesFlag", Boolean.class, true);
	}
	public Boolean getContainsSolidStateDrivesFlag(Set <String> mask) throws SoftLayerObjectReadException{
		return (Boolean)super.getAttribute("ContainsSolidStateDrivesFlag", Boolean.class, true, mask);
	}
	/**
	 * Sends newSpeed as one argument, like the private speed setter.
	 */
	public Boolean setPublicNetworkInterfaceSpeed(Integer newSpeed) throws SoftLayerObjectReadException{
		return (Boolean)super.execute("setPublicNetworkInterfaceSpeed", Boolean.class, true, newSpeed);
	}
	/**
	 * No arguments; paired with shutdownPrivatePort.
	 */
	public Boolean activatePrivatePort() throws SoftLayerObjectReadException{
		return (Boolean)super.execute("activatePrivatePort", Boolean.class, true);
	}
	/**
	 * Unlike the public graph call, the bounds here are strings. Both are sent as the call's
	 * arguments.
	 */
	public byte[] getPrivateBandwidthGraphImage(String startTime, String endTime) throws SoftLayerObjectReadException{
		return (byte[])super.execute("getPrivateBandwidthGraphImage", byte[].class, true, startTime, endTime);
	}
	/**
	 * The mask goes before both String bounds.
	 */
	public byte[] getPrivateBandwidthGraphImage(String startTime, String endTime, Set <String> mask) throws SoftLayerObjectReadException{
		return (byte[])super.execute("getPrivateBandwidthGraphImage", byte[].class, true, mask, startTime, endTime);
	}
	/**
	 * A single attribute, not an array.
	 */
	public SoftLayer_Hardware_Attribute getNetworkStatusAttribute() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Attribute)super.getAttribute("NetworkStatusAttribute", SoftLayer_Hardware_Attribute.class, true);
	}
	public SoftLayer_Hardware_Attribute getNetworkStatusAttribute(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Attribute)super.getAttribute("NetworkStatusAttribute", SoftLayer_Hardware_Attribute.class, true, mask);
	}
	/**
	 * captureTemplate is the single argument; the result type matches the elements from
	 * getValidBlockDeviceTemplateGroups.
	 */
	public SoftLayer_Virtual_Guest_Block_Device_Template_Group captureImage(SoftLayer_Container_Disk_Image_Capture_Template captureTemplate) throws SoftLayerObjectReadException{
		return (SoftLayer_Virtual_Guest_Block_Device_Template_Group)super.execute("captureImage", SoftLayer_Virtual_Guest_Block_Device_Template_Group.class, true, captureTemplate);
	}
	/**
	 * Backend network component as a single record.
	 */
	public SoftLayer_Network_Component getPrimaryBackendNetworkComponent() throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Component)super.getAttribute("PrimaryBackendNetworkComponent", SoftLayer_Network_Component.class, true);
	}
	public SoftLayer_Network_Component getPrimaryBackendNetworkComponent(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Component)super.getAttribute("PrimaryBackendNetworkComponent", SoftLayer_Network_Component.class, true, mask);
	}
	/**
	 * Incidents as a paged array.
	 */
	public SoftLayer_Network_Monitor_Version1_Incident[] getNetworkMonitorIncidents() throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Monitor_Version1_Incident[])super.getAttribute("NetworkMonitorIncidents", SoftLayer_Network_Monitor_Version1_Incident[].class, true);
	}
	public SoftLayer_Network_Monitor_Version1_Incident[] getNetworkMonitorIncidents(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Monitor_Version1_Incident[])super.getAttribute("NetworkMonitorIncidents", SoftLayer_Network_Monitor_Version1_Incident[].class, true, mask, start, end);
	}
	/**
	 * Outbound public usage as a Float.
	 */
	public Float getOutboundPublicBandwidthUsage() throws SoftLayerObjectReadException{
		return (Float)super.getAttribute("OutboundPublicBandwidthUsage", Float.class, true);
	}
	public Float getOutboundPublicBandwidthUsage(Set <String> mask) throws SoftLayerObjectReadException{
		return (Float)super.getAttribute("OutboundPublicBandwidthUsage", Float.class, true, mask);
	}
	/**
	 * Price records as a paged array; getUpgradeRequest reads the request record.
	 */
	public SoftLayer_Product_Item_Price[] getUpgradeItemPrices() throws SoftLayerObjectReadException{
		return (SoftLayer_Product_Item_Price[])super.getAttribute("UpgradeItemPrices", SoftLayer_Product_Item_Price[].class, true);
	}
	public SoftLayer_Product_Item_Price[] getUpgradeItemPrices(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Product_Item_Price[])super.getAttribute("UpgradeItemPrices", SoftLayer_Product_Item_Price[].class, true, mask, start, end);
	}
	/**
	 * No arguments; Boolean result.
	 */
	public Boolean powerOn() throws SoftLayerObjectReadException{
		return (Boolean)super.execute("powerOn", Boolean.class, true);
	}
	/**
	 * Power components with paging.
	 */
	public SoftLayer_Hardware_Power_Component[] getPowerComponents() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Power_Component[])super.getAttribute("PowerComponents", SoftLayer_Hardware_Power_Component[].class, true);
	}
	public SoftLayer_Hardware_Power_Component[] getPowerComponents(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Power_Component[])super.getAttribute("PowerComponents", SoftLayer_Hardware_Power_Component[].class, true, mask, start, end);
	}
	/**
	 * token is sent as the single argument; a String comes back.
	 */
	public String reloadCurrentOperatingSystemConfiguration(String token) throws SoftLayerObjectReadException{
		return (String)super.execute("reloadCurrentOperatingSystemConfiguration", String.class, true, token);
	}
	/**
	 * Passes false as the flag. The ipAddress argument is forwarded.
	 */
	public SoftLayer_Network_Vlan getPrivateVlanByIpAddress(String ipAddress) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Vlan)super.execute("getPrivateVlanByIpAddress", SoftLayer_Network_Vlan.class, false, ipAddress);
	}
	public SoftLayer_Network_Vlan getPrivateVlanByIpAddress(String ipAddress, Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		// The address is wrapped in an Object array after mask, start and end, with false kept as
		// the flag.
		return (SoftLayer_Network_Vlan)super.execute("getPrivateVlanByIpAddress", SoftLayer_Network_Vlan.class, false, mask, start, end, new Object[] {ipAddress});
	}
	/**
	 * Upgrade request record with a mask overload.
	 */
	public SoftLayer_Product_Upgrade_Request getUpgradeRequest() throws SoftLayerObjectReadException{
		return (SoftLayer_Product_Upgrade_Request)super.getAttribute("UpgradeRequest", SoftLayer_Product_Upgrade_Request.class, true);
	}
	public SoftLayer_Product_Upgrade_Request getUpgradeRequest(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Product_Upgrade_Request)super.getAttribute("UpgradeRequest", SoftLayer_Product_Upgrade_Request.class, true, mask);
	}
	/**
	 * Details container with paging.
	 */
	public SoftLayer_Container_Hardware_Server_Details getServerDetails() throws SoftLayerObjectReadException{
		return (SoftLayer_Container_Hardware_Server_Details)super.getAttribute("ServerDetails", SoftLayer_Container_Hardware_Server_Details.class, true);
	}
	public SoftLayer_Container_Hardware_Server_Details getServerDetails(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Container_Hardware_Server_Details)super.getAttribute("ServerDetails", SoftLayer_Container_Hardware_Server_Details.class, true, mask, start, end);
	}
	/**
	 * Events as a paged array.
	 */
	public SoftLayer_Notification_Occurrence_Event[] getRecentEvents() throws SoftLayerObjectReadException{
		return (SoftLayer_Notification_Occurrence_Event[])super.getAttribute("RecentEvents", SoftLayer_Notification_Occurrence_Event[].class, true);
	}
	public SoftLayer_Notification_Occurrence_Event[] getRecentEvents(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Notification_Occurrence_Event[])super.getAttribute("RecentEvents", SoftLayer_Notification_Occurrence_Event[].class, true, mask, start, end);
	}
	/**
	 * Public daily average as a Float.
	 */
	public Float getAverageDailyPublicBandwidthUsage() throws SoftLayerObjectReadException{
		return (Float)super.getAttribute("AverageDailyPublicBandwidthUsage", Float.class, true);
	}
	public Float getAverageDailyPublicBandwidthUsage(Set <String> mask) throws SoftLayerObjectReadException{
		return (Float)super.getAttribute("AverageDailyPublicBandwidthUsage", Float.class, true, mask);
	}
	/**
	 * Hardware as an array with only a mask overload.
	 */
	public SoftLayer_Hardware[] getNetworkMonitorAttachedDownHardware() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware[])super.getAttribute("NetworkMonitorAttachedDownHardware", SoftLayer_Hardware[].class, true);
	}
	public SoftLayer_Hardware[] getNetworkMonitorAttachedDownHardware(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware[])super.getAttribute("NetworkMonitorAttachedDownHardware", SoftLayer_Hardware[].class, true, mask);
	}
	/**
	 * Read as a Long; getMemory returns the memory components.
	 */
	public Long getMemoryCapacity() throws SoftLayerObjectReadException{
		return (Long)super.getAttribute("MemoryCapacity", Long.class, true);
	}
	public Long getMemoryCapacity(Set <String> mask) throws SoftLayerObjectReadException{
		return (Long)super.getAttribute("MemoryCapacity", Long.class, true, mask);
	}
	/**
	 * Read as a Long; getProcessorPhysicalCoreAmount is a separate property.
	 */
	public Long getProcessorCoreAmount() throws SoftLayerObjectReadException{
		return (Long)super.getAttribute("ProcessorCoreAmount", Long.class, true);
	}
	public Long getProcessorCoreAmount(Set <String> mask) throws SoftLayerObjectReadException{
		return (Long)super.getAttribute("ProcessorCoreAmount", Long.class, true, mask);
	}
	/**
	 * Downstream servers as a paged array.
	 */
	public SoftLayer_Hardware[] getDownstreamServers() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware[])super.getAttribute("DownstreamServers", SoftLayer_Hardware[].class, true);
	}
	public SoftLayer_Hardware[] getDownstreamServers(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware[])super.getAttribute("DownstreamServers", SoftLayer_Hardware[].class, true, mask, start, end);
	}
	/**
	 * Private network component record.
	 */
	public SoftLayer_Network_Component getPrivateNetworkComponent() throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Component)super.getAttribute("PrivateNetworkComponent", SoftLayer_Network_Component.class, true);
	}
	public SoftLayer_Network_Component getPrivateNetworkComponent(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Component)super.getAttribute("PrivateNetworkComponent", SoftLayer_Network_Component.class, true, mask);
	}
	/**
	 * Paged, unlike getDownstreamNetworkHardware.
	 */
	public SoftLayer_Hardware[] getDownstreamNetworkHardwareWithIncidents() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware[])super.getAttribute("DownstreamNetworkHardwareWithIncidents", SoftLayer_Hardware[].class, true);
	}
	public SoftLayer_Hardware[] getDownstreamNetworkHardwareWithIncidents(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware[])super.getAttribute("DownstreamNetworkHardwareWithIncidents", SoftLayer_Hardware[].class, true, mask, start, end);
	}
	/**
	 * No arguments; paired with shutdownPublicPort.
	 */
	public Boolean activatePublicPort() throws SoftLayerObjectReadException{
		return (Boolean)super.execute("activatePublicPort", Boolean.class, true);
	}
	/**
	 * Drive controllers with paging.
	 */
	public SoftLayer_Hardware_Component[] getDriveControllers() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Component[])super.getAttribute("DriveControllers", SoftLayer_Hardware_Component[].class, true);
	}
	public SoftLayer_Hardware_Component[] getDriveControllers(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Component[])super.getAttribute("DriveControllers", SoftLayer_Hardware_Component[].class, true, mask, start, end);
	}
	/**
	 * SSH key records with paging.
	 */
	public SoftLayer_Security_Ssh_Key[] getSshKeys() throws SoftLayerObjectReadException{
		return (SoftLayer_Security_Ssh_Key[])super.getAttribute("SshKeys", SoftLayer_Security_Ssh_Key[].class, true);
	}
	public SoftLayer_Security_Ssh_Key[] getSshKeys(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Security_Ssh_Key[])super.getAttribute("SshKeys", SoftLayer_Security_Ssh_Key[].class, true, mask, start, end);
	}
	/**
	 * Same shape as the backend incoming reader: both dates are sent, and a Float comes back.
	 */
	public Float getBackendOutgoingBandwidth(Calendar startDate, Calendar endDate) throws SoftLayerObjectReadException{
		return (Float)super.execute("getBackendOutgoingBandwidth", Float.class, true, startDate, endDate);
	}
	public Float getBackendOutgoingBandwidth(Calendar startDate, Calendar endDate, Set <String> mask) throws SoftLayerObjectReadException{
		return (Float)super.execute("getBackendOutgoingBandwidth", Float.class, true, mask, startDate, endDate);
	}
	/**
	 * Integer, not Boolean, as with getOverBandwidthAllocationFlag.
	 */
	public Integer getProjectedOverBandwidthAllocationFlag() throws SoftLayerObjectReadException{
		return (Integer)super.getAttribute("ProjectedOverBandwidthAllocationFlag", Integer.class, true);
	}
	public Integer getProjectedOverBandwidthAllocationFlag(Set <String> mask) throws SoftLayerObjectReadException{
		return (Integer)super.getAttribute("ProjectedOverBandwidthAllocationFlag", Integer.class, true, mask);
	}
	/**
	 * Passes Boolean.class, flag true and the template, and declares
	 * SoftLayerObjectUpdateException; the Boolean may be null.
	 */
	public Boolean editObject(SoftLayer_Hardware_Server templateObject) throws SoftLayerObjectUpdateException{
		return (Boolean)super.editObject(Boolean.class, true, templateObject);
	}
	/**
	 * Agents as a paged array.
	 */
	public SoftLayer_Monitoring_Agent[] getMonitoringAgents() throws SoftLayerObjectReadException{
		return (SoftLayer_Monitoring_Agent[])super.getAttribute("MonitoringAgents", SoftLayer_Monitoring_Agent[].class, true);
	}
	public SoftLayer_Monitoring_Agent[] getMonitoringAgents(Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		return (SoftLayer_Monitoring_Agent[])super.getAttribute("MonitoringAgents", SoftLayer_Monitoring_Agent[].class, true, mask, start, end);
	}
	/**
	 * Public network component record.
	 */
	public SoftLayer_Network_Component getPublicNetworkComponent() throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Component)super.getAttribute("PublicNetworkComponent", SoftLayer_Network_Component.class, true);
	}
	public SoftLayer_Network_Component getPublicNetworkComponent(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Network_Component)super.getAttribute("PublicNetworkComponent", SoftLayer_Network_Component.class, true, mask);
	}
	/**
	 * Boolean flag read; may be null.
	 */
	public Boolean getBusinessContinuanceInsuranceFlag() throws SoftLayerObjectReadException{
		return (Boolean)super.getAttribute("BusinessContinuanceInsuranceFlag", Boolean.class, true);
	}
	public Boolean getBusinessContinuanceInsuranceFlag(Set <String> mask) throws SoftLayerObjectReadException{
		return (Boolean)super.getAttribute("BusinessContinuanceInsuranceFlag", Boolean.class, true, mask);
	}
	/**
	 * No arguments; mirrors isPingable.
	 */
	public Boolean isBackendPingable() throws SoftLayerObjectReadException{
		return (Boolean)super.execute("isBackendPingable", Boolean.class, true);
	}
	/**
	 * token goes first and config second; a String comes back.
	 */
	public String reloadOperatingSystem(String token, SoftLayer_Container_Hardware_Server_Configuration config) throws SoftLayerObjectReadException{
		return (String)super.execute("reloadOperatingSystem", String.class, true, token, config);
	}
	/**
	 * Rack name as a String.
	 */
	public String getVirtualRackName() throws SoftLayerObjectReadException{
		return (String)super.getAttribute("VirtualRackName", String.class, true);
	}
	public String getVirtualRackName(Set <String> mask) throws SoftLayerObjectReadException{
		return (String)super.getAttribute("VirtualRackName", String.class, true, mask);
	}
	/**
	 * Account record with a mask overload.
	 */
	public SoftLayer_Account getAccount() throws SoftLayerObjectReadException{
		return (SoftLayer_Account)super.getAttribute("Account", SoftLayer_Account.class, true);
	}
	public SoftLayer_Account getAccount(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Account)super.getAttribute("Account", SoftLayer_Account.class, true, mask);
	}
	/**
	 * Memory components as an array with only a mask overload.
	 */
	public SoftLayer_Hardware_Component[] getMemory() throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Component[])super.getAttribute("Memory", SoftLayer_Hardware_Component[].class, true);
	}
	public SoftLayer_Hardware_Component[] getMemory(Set <String> mask) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Component[])super.getAttribute("Memory", SoftLayer_Hardware_Component[].class, true, mask);
	}
	/**
	 * Passes false as the flag, and the address is forwarded. The request carries the method
	 * name, class and address.
	 */
	public SoftLayer_Hardware_Server getHardwareByIpAddress(String ipAddress) throws SoftLayerObjectReadException{
		return (SoftLayer_Hardware_Server)super.execute("getHardwareByIpAddress", SoftLayer_Hardware_Server.class, false, ipAddress);
	}
	public SoftLayer_Hardware_Server getHardwareByIpAddress(String ipAddress, Set <String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		// Of the execute calls passing false, only this and getPrivateVlanByIpAddress have paged
		// overloads; the address goes into an explicit Object array.
		return (SoftLayer_Hardware_Server)super.execute("getHardwareByIpAddress", SoftLayer_Hardware_Server.class, false, mask, start, end, new Object[] {ipAddress});
	}
	/**
	 * The date range is sent as the call's arguments.
	 */
	public Float getFrontendOutgoingBandwidth(Calendar startDate, Calendar endDate) throws SoftLayerObjectReadException{
		return (Float)super.execute("getFrontendOutgoingBandwidth", Float.class, true, startDate, endDate);
	}
	/**
	 * Mask before the two dates.
	 */
	public Float getFrontendOutgoingBandwidth(Calendar startDate, Calendar endDate, Set <String> mask) throws SoftLayerObjectReadException{
		return (Float)super.execute("getFrontendOutgoingBandwidth", Float.class, true, mask, startDate, endDate);
	}


}
