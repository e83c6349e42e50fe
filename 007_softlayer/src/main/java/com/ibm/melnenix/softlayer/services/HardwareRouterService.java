/*
 * Exposes the remote operations of one router record as typed Java methods, each body being a
 * single call into the inherited BaseService helpers. Reads of a property go through getAttribute
 * with the method name minus its get prefix and the class the reply should become. Actions and
 * queries that take arguments go through execute with the exact remote method name, while
 * createObject and deleteObject use the base class's own create and delete calls. Most reads come
 * in pairs: a bare form, and a form that adds a mask set, sometimes followed by start and end
 * values, placed right after the boolean flag. The class has no fields; the connection and any id
 * given to a constructor live in the base class, which every call reaches through super. The flag
 * is true in every call that takes one, except in getCreateObjectOptions, generateOrderTemplate
 * and findByIpAddress, which pass false.
 */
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
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Router;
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
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet;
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
 *
 *Client for the SoftLayer_Hardware_Router service.
 *
 **/
public class HardwareRouterService extends BaseService {
    
    /**
    * HardwareRouterService constructor
    * @param con SoftLayerConnection
    **/
    public HardwareRouterService(SoftLayerConnection con){
        // Supplies only the connection to the base class; no id or global identifier is given by
        // this form, and every method below relies on whatever state the base class keeps.
        super(con);
    }
    
    /**
     * HardwareRouterService constructor
     * @param con SoftLayerConnection
     * @param id Integer
     * @param globalIdentifier String
     **/
    public HardwareRouterService(SoftLayerConnection con, Integer id, String globalIdentifier){
        // Forwards connection, id and global identifier unchanged and in that order to the base
        // class; no method in this class reads them back except through the inherited calls.
        super(con, id, globalIdentifier);
    }
    
    /**
     * Attribute names drop the get prefix and keep the rest as written, so this method reads
     * "MonitoringServiceEligibilityFlag". The reply is cast to Boolean, and unboxing a null reply
     * into a primitive boolean at the call site would throw NullPointerException.
     */
    public Boolean getMonitoringServiceEligibilityFlag() throws SoftLayerObjectReadException{
    	// The class literal and the cast must name the same type; if the base class built an
    	// object of some other class, this cast would throw ClassCastException here.
    	return (Boolean)super.getAttribute("MonitoringServiceEligibilityFlag", Boolean.class, true);
    }
    
    /**
     * Same read with the mask set appended after the flag; getAttribute receives the set
     * untouched, so whatever an empty or null set means is decided there.
     */
    public Boolean getMonitoringServiceEligibilityFlag(Set<String> mask) throws SoftLayerObjectReadException{
    	return (Boolean)super.getAttribute("MonitoringServiceEligibilityFlag", Boolean.class, true, mask);
    }
    
    /**
     * Reads NotesHistory as a SoftLayer_Hardware_Note array. The array class literal tells
     * getAttribute what to build, and the matching cast hands the array back typed without copying
     * it.
     */
    public SoftLayer_Hardware_Note[] getNotesHistory() throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Note[])super.getAttribute("NotesHistory", SoftLayer_Hardware_Note[].class, true);
    }
    
    /**
     * Masked form of the notes read; unlike many list reads in this class, it takes no start and
     * end values, only the mask.
     */
    public SoftLayer_Hardware_Note[] getNotesHistory(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Note[])super.getAttribute("NotesHistory", SoftLayer_Hardware_Note[].class, true, mask);
    }
    
    /**
     * Reads ProcessorPhysicalCoreAmount as a boxed Long, so a null reply stays null until the
     * caller unboxes it.
     */
    public Long getProcessorPhysicalCoreAmount() throws SoftLayerObjectReadException{
    	return (Long)super.getAttribute("ProcessorPhysicalCoreAmount", Long.class, true);
    }
    
    /**
     * Masked variant of the core-amount read, with the mask as its only extra argument.
     */
    public Long getProcessorPhysicalCoreAmount(Set<String> mask) throws SoftLayerObjectReadException{
    	return (Long)super.getAttribute("ProcessorPhysicalCoreAmount", Long.class, true, mask);
    }
    
    /**
     * Calls the remote getHourlyBandwidth through execute, sending mode and then day after the
     * flag. Swapping the two would send each value to the other's slot, and the compiler would not
     * catch it, since both go through as plain objects.
     */
    public SoftLayer_Metric_Tracking_Object_Data[] getHourlyBandwidth(String mode, Calendar day) throws SoftLayerObjectReadException{
    	return (SoftLayer_Metric_Tracking_Object_Data[])super.execute("getHourlyBandwidth", SoftLayer_Metric_Tracking_Object_Data[].class, true, mode, day);
    }
    
    /**
     * Puts the mask between the flag and the call's own arguments, so execute sees mask, mode,
     * day; every masked execute call in this class that has no start and end values keeps this
     * order.
     */
    public SoftLayer_Metric_Tracking_Object_Data[] getHourlyBandwidth(String mode, Calendar day, Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Metric_Tracking_Object_Data[])super.execute("getHourlyBandwidth", SoftLayer_Metric_Tracking_Object_Data[].class, true, mask, mode, day);
    }
    
    /**
     * Reads NetworkStatus as a String, with no mask.
     */
    public String getNetworkStatus() throws SoftLayerObjectReadException{
    	return (String)super.getAttribute("NetworkStatus", String.class, true);
    }
    
    /**
     * Besides the mask, passes start and end straight through after it; getNetworkStatus(mask, 0,
     * 25), for example, gives getAttribute the tail mask, 0, 25.
     */
    public String getNetworkStatus(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (String)super.getAttribute("NetworkStatus", String.class, true, mask, start, end);
    }
    
    /**
     * Reads TagReferences as an array of SoftLayer_Tag_Reference.
     */
    public SoftLayer_Tag_Reference[] getTagReferences() throws SoftLayerObjectReadException{
    	return (SoftLayer_Tag_Reference[])super.getAttribute("TagReferences", SoftLayer_Tag_Reference[].class, true);
    }
    
    /**
     * Mask-plus-range form. Start and end are Integer objects, so a null value is passed on as is
     * and is not checked in this class.
     */
    public SoftLayer_Tag_Reference[] getTagReferences(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Tag_Reference[])super.getAttribute("TagReferences", SoftLayer_Tag_Reference[].class, true, mask, start, end);
    }
    
    /**
     * Reads Components as an array of SoftLayer_Hardware_Component; the attribute string must
     * match the remote property name exactly, including capitals.
     */
    public SoftLayer_Hardware_Component[] getComponents() throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Component[])super.getAttribute("Components", SoftLayer_Hardware_Component[].class, true);
    }
    
    /**
     * Components with mask, start and end, forwarded in that order after the flag.
     */
    public SoftLayer_Hardware_Component[] getComponents(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Component[])super.getAttribute("Components", SoftLayer_Hardware_Component[].class, true, mask, start, end);
    }
    
    /**
     * Reads BackendRouters as an array of SoftLayer_Hardware, the general hardware type rather
     * than the router type returned by getObject.
     */
    public SoftLayer_Hardware[] getBackendRouters() throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware[])super.getAttribute("BackendRouters", SoftLayer_Hardware[].class, true);
    }
    
    /**
     * Range form of the backend router read; its arguments follow the same mask, start, end order
     * as the other ranged reads.
     */
    public SoftLayer_Hardware[] getBackendRouters(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware[])super.getAttribute("BackendRouters", SoftLayer_Hardware[].class, true, mask, start, end);
    }
    
    /**
     * Reads AllPowerComponents as an array of SoftLayer_Hardware_Power_Component.
     */
    public SoftLayer_Hardware_Power_Component[] getAllPowerComponents() throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Power_Component[])super.getAttribute("AllPowerComponents", SoftLayer_Hardware_Power_Component[].class, true);
    }
    
    /**
     * Ranged variant of the all-power-components read; compare getPowerComponents, which reads a
     * different attribute with the same result type.
     */
    public SoftLayer_Hardware_Power_Component[] getAllPowerComponents(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Power_Component[])super.getAttribute("AllPowerComponents", SoftLayer_Hardware_Power_Component[].class, true, mask, start, end);
    }
    
    /**
     * Reads SparePoolBillingItem as a single SoftLayer_Billing_Item_Hardware, the same type that
     * getBillingItem returns for a different attribute.
     */
    public SoftLayer_Billing_Item_Hardware getSparePoolBillingItem() throws SoftLayerObjectReadException{
    	return (SoftLayer_Billing_Item_Hardware)super.getAttribute("SparePoolBillingItem", SoftLayer_Billing_Item_Hardware.class, true);
    }
    
    /**
     * Masked form of the spare-pool billing read.
     */
    public SoftLayer_Billing_Item_Hardware getSparePoolBillingItem(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Billing_Item_Hardware)super.getAttribute("SparePoolBillingItem", SoftLayer_Billing_Item_Hardware.class, true, mask);
    }
    
    /**
     * Reads UplinkHardware as one SoftLayer_Hardware object, not an array; the downlink reads
     * further on return arrays.
     */
    public SoftLayer_Hardware getUplinkHardware() throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware)super.getAttribute("UplinkHardware", SoftLayer_Hardware.class, true);
    }
    
    /**
     * Masked form of the uplink hardware read.
     */
    public SoftLayer_Hardware getUplinkHardware(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware)super.getAttribute("UplinkHardware", SoftLayer_Hardware.class, true, mask);
    }
    
    /**
     * Reads SoftwareComponents as an array of SoftLayer_Software_Component; several
     * single-component reads below share this element type.
     */
    public SoftLayer_Software_Component[] getSoftwareComponents() throws SoftLayerObjectReadException{
    	return (SoftLayer_Software_Component[])super.getAttribute("SoftwareComponents", SoftLayer_Software_Component[].class, true);
    }
    
    /**
     * Ranged form of the software components read.
     */
    public SoftLayer_Software_Component[] getSoftwareComponents(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Software_Component[])super.getAttribute("SoftwareComponents", SoftLayer_Software_Component[].class, true, mask, start, end);
    }
    
    /**
     * Reads Routers as an array of SoftLayer_Hardware.
     */
    public SoftLayer_Hardware[] getRouters() throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware[])super.getAttribute("Routers", SoftLayer_Hardware[].class, true);
    }
    
    /**
     * Ranged form of the routers read.
     */
    public SoftLayer_Hardware[] getRouters(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware[])super.getAttribute("Routers", SoftLayer_Hardware[].class, true, mask, start, end);
    }
    
    /**
     * return Boolean
    **/
    public Boolean isPingable() throws SoftLayerObjectReadException{
    	// Calls the remote isPingable through execute with no arguments and casts the reply to
    	// Boolean. It has no masked form, and it declares SoftLayerObjectReadException like the
    	// getters do.
    	return (Boolean)super.execute("isPingable", Boolean.class, true);
    }
    
    
    /**
     * Reads Processors as hardware components, the same element type that Components,
     * NetworkCards, HardDrives and others return.
     */
    public SoftLayer_Hardware_Component[] getProcessors() throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Component[])super.getAttribute("Processors", SoftLayer_Hardware_Component[].class, true);
    }
    
    /**
     * Ranged form of the processors read.
     */
    public SoftLayer_Hardware_Component[] getProcessors(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Component[])super.getAttribute("Processors", SoftLayer_Hardware_Component[].class, true, mask, start, end);
    }
    
    /**
     * Reads UplinkNetworkComponents as an array of SoftLayer_Network_Component.
     */
    public SoftLayer_Network_Component[] getUplinkNetworkComponents() throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Component[])super.getAttribute("UplinkNetworkComponents", SoftLayer_Network_Component[].class, true);
    }
    
    /**
     * Ranged form of the uplink network components read.
     */
    public SoftLayer_Network_Component[] getUplinkNetworkComponents(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Component[])super.getAttribute("UplinkNetworkComponents", SoftLayer_Network_Component[].class, true, mask, start, end);
    }
    
    /**
     * Reads DownlinkHardware as an array; its second form adds only a mask, with no start and end
     * values.
     */
    public SoftLayer_Hardware[] getDownlinkHardware() throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware[])super.getAttribute("DownlinkHardware", SoftLayer_Hardware[].class, true);
    }
    
    /**
     * Mask-only variant of the downlink hardware read.
     */
    public SoftLayer_Hardware[] getDownlinkHardware(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware[])super.getAttribute("DownlinkHardware", SoftLayer_Hardware[].class, true, mask);
    }
    
    /**
     * Reads LatestNetworkMonitorIncident as one incident object; getActiveNetworkMonitorIncident
     * and getNetworkMonitorIncidents return arrays of the same type.
     */
    public SoftLayer_Network_Monitor_Version1_Incident getLatestNetworkMonitorIncident() throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Monitor_Version1_Incident)super.getAttribute("LatestNetworkMonitorIncident", SoftLayer_Network_Monitor_Version1_Incident.class, true);
    }
    
    /**
     * Masked form of the latest-incident read.
     */
    public SoftLayer_Network_Monitor_Version1_Incident getLatestNetworkMonitorIncident(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Monitor_Version1_Incident)super.getAttribute("LatestNetworkMonitorIncident", SoftLayer_Network_Monitor_Version1_Incident.class, true, mask);
    }
    
    /**
     * Reads InboundPublicBandwidthUsage as a boxed Float; the value is handed back as received,
     * with no unit conversion or rounding in this class.
     */
    public Float getInboundPublicBandwidthUsage() throws SoftLayerObjectReadException{
    	return (Float)super.getAttribute("InboundPublicBandwidthUsage", Float.class, true);
    }
    
    /**
     * Masked form of the inbound public usage read.
     */
    public Float getInboundPublicBandwidthUsage(Set<String> mask) throws SoftLayerObjectReadException{
    	return (Float)super.getAttribute("InboundPublicBandwidthUsage", Float.class, true, mask);
    }
    
    /**
     * Reads MetricTrackingObject as a SoftLayer_Metric_Tracking_Object_HardwareServer.
     */
    public SoftLayer_Metric_Tracking_Object_HardwareServer getMetricTrackingObject() throws SoftLayerObjectReadException{
    	return (SoftLayer_Metric_Tracking_Object_HardwareServer)super.getAttribute("MetricTrackingObject", SoftLayer_Metric_Tracking_Object_HardwareServer.class, true);
    }
    
    /**
     * Masked form of the metric tracking object read.
     */
    public SoftLayer_Metric_Tracking_Object_HardwareServer getMetricTrackingObject(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Metric_Tracking_Object_HardwareServer)super.getAttribute("MetricTrackingObject", SoftLayer_Metric_Tracking_Object_HardwareServer.class, true, mask);
    }
    
    /**
     * Reads VirtualHost as an attribute; importVirtualHost further down returns the same type
     * through execute instead.
     */
    public SoftLayer_Virtual_Host getVirtualHost() throws SoftLayerObjectReadException{
    	return (SoftLayer_Virtual_Host)super.getAttribute("VirtualHost", SoftLayer_Virtual_Host.class, true);
    }
    
    /**
     * Masked form of the virtual host read.
     */
    public SoftLayer_Virtual_Host getVirtualHost(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Virtual_Host)super.getAttribute("VirtualHost", SoftLayer_Virtual_Host.class, true, mask);
    }
    
    /**
     * Reads RemoteManagementComponent as one SoftLayer_Network_Component.
     */
    public SoftLayer_Network_Component getRemoteManagementComponent() throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Component)super.getAttribute("RemoteManagementComponent", SoftLayer_Network_Component.class, true);
    }
    
    /**
     * Masked form of the remote management component read.
     */
    public SoftLayer_Network_Component getRemoteManagementComponent(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Component)super.getAttribute("RemoteManagementComponent", SoftLayer_Network_Component.class, true, mask);
    }
    
    /**
     * Reads PowerSupply as an array of hardware components, even though the name is singular; the
     * declared return type follows the class literal.
     */
    public SoftLayer_Hardware_Component[] getPowerSupply() throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Component[])super.getAttribute("PowerSupply", SoftLayer_Hardware_Component[].class, true);
    }
    
    /**
     * Mask-only variant of the power supply read.
     */
    public SoftLayer_Hardware_Component[] getPowerSupply(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Component[])super.getAttribute("PowerSupply", SoftLayer_Hardware_Component[].class, true, mask);
    }
    
    /**
     * Reads DownlinkServers as an array of SoftLayer_Hardware.
     */
    public SoftLayer_Hardware[] getDownlinkServers() throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware[])super.getAttribute("DownlinkServers", SoftLayer_Hardware[].class, true);
    }
    
    /**
     * Ranged form of the downlink servers read, unlike getDownlinkHardware, which has only a mask
     * form.
     */
    public SoftLayer_Hardware[] getDownlinkServers(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware[])super.getAttribute("DownlinkServers", SoftLayer_Hardware[].class, true, mask, start, end);
    }
    
    /**
     * Reads StorageNetworkComponents as network components.
     */
    public SoftLayer_Network_Component[] getStorageNetworkComponents() throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Component[])super.getAttribute("StorageNetworkComponents", SoftLayer_Network_Component[].class, true);
    }
    
    /**
     * Ranged form of the storage network components read.
     */
    public SoftLayer_Network_Component[] getStorageNetworkComponents(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Component[])super.getAttribute("StorageNetworkComponents", SoftLayer_Network_Component[].class, true, mask, start, end);
    }
    
    /**
     * Reads BenchmarkCertifications as an array of SoftLayer_Hardware_Benchmark_Certification.
     */
    public SoftLayer_Hardware_Benchmark_Certification[] getBenchmarkCertifications() throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Benchmark_Certification[])super.getAttribute("BenchmarkCertifications", SoftLayer_Hardware_Benchmark_Certification[].class, true);
    }
    
    /**
     * Ranged form of the benchmark certifications read.
     */
    public SoftLayer_Hardware_Benchmark_Certification[] getBenchmarkCertifications(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Benchmark_Certification[])super.getAttribute("BenchmarkCertifications", SoftLayer_Hardware_Benchmark_Certification[].class, true, mask, start, end);
    }
    
    /**
     * Reads LocationPathString as a String.
     */
    public String getLocationPathString() throws SoftLayerObjectReadException{
    	return (String)super.getAttribute("LocationPathString", String.class, true);
    }
    
    /**
     * Masked form of the location path read.
     */
    public String getLocationPathString(Set<String> mask) throws SoftLayerObjectReadException{
    	return (String)super.getAttribute("LocationPathString", String.class, true, mask);
    }
    
    /**
     * Reads ResourceGroupRoles as an array of SoftLayer_Resource_Group_Role.
     */
    public SoftLayer_Resource_Group_Role[] getResourceGroupRoles() throws SoftLayerObjectReadException{
    	return (SoftLayer_Resource_Group_Role[])super.getAttribute("ResourceGroupRoles", SoftLayer_Resource_Group_Role[].class, true);
    }
    
    /**
     * Ranged form of the resource group roles read.
     */
    public SoftLayer_Resource_Group_Role[] getResourceGroupRoles(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Resource_Group_Role[])super.getAttribute("ResourceGroupRoles", SoftLayer_Resource_Group_Role[].class, true, mask, start, end);
    }
    
    /**
     * Reads AntivirusSpywareSoftwareComponent as one software component.
     */
    public SoftLayer_Software_Component getAntivirusSpywareSoftwareComponent() throws SoftLayerObjectReadException{
    	return (SoftLayer_Software_Component)super.getAttribute("AntivirusSpywareSoftwareComponent", SoftLayer_Software_Component.class, true);
    }
    
    /**
     * Masked form of the antivirus/spyware component read.
     */
    public SoftLayer_Software_Component getAntivirusSpywareSoftwareComponent(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Software_Component)super.getAttribute("AntivirusSpywareSoftwareComponent", SoftLayer_Software_Component.class, true, mask);
    }
    
    /**
     * Reads GlobalIdentifier as an attribute through the base class; this is a remote read, not a
     * return of the value passed to the three-argument constructor.
     */
    public String getGlobalIdentifier() throws SoftLayerObjectReadException{
    	return (String)super.getAttribute("GlobalIdentifier", String.class, true);
    }
    
    /**
     * Masked form of the global identifier read.
     */
    public String getGlobalIdentifier(Set<String> mask) throws SoftLayerObjectReadException{
    	return (String)super.getAttribute("GlobalIdentifier", String.class, true, mask);
    }
    
    /**
     * Reads BackendNetworkComponents as network components.
     */
    public SoftLayer_Network_Component[] getBackendNetworkComponents() throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Component[])super.getAttribute("BackendNetworkComponents", SoftLayer_Network_Component[].class, true);
    }
    
    /**
     * Ranged form of the backend network components read.
     */
    public SoftLayer_Network_Component[] getBackendNetworkComponents(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Component[])super.getAttribute("BackendNetworkComponents", SoftLayer_Network_Component[].class, true, mask, start, end);
    }
    
    /**
     * Reads MonitoringServiceComponent as a SoftLayer_Network_Monitor_Version1_Query_Host_Stratum;
     * the method name and the result type differ, so change them together only if the remote
     * property changes.
     */
    public SoftLayer_Network_Monitor_Version1_Query_Host_Stratum getMonitoringServiceComponent() throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Monitor_Version1_Query_Host_Stratum)super.getAttribute("MonitoringServiceComponent", SoftLayer_Network_Monitor_Version1_Query_Host_Stratum.class, true);
    }
    
    /**
     * Masked form of the monitoring service component read.
     */
    public SoftLayer_Network_Monitor_Version1_Query_Host_Stratum getMonitoringServiceComponent(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Monitor_Version1_Query_Host_Stratum)super.getAttribute("MonitoringServiceComponent", SoftLayer_Network_Monitor_Version1_Query_Host_Stratum.class, true, mask);
    }
    
    /**
     * Reads CurrentBillingDetail as an array of SoftLayer_Billing_Item; getCurrentBillingTotal
     * reads a separate Float attribute.
     */
    public SoftLayer_Billing_Item[] getCurrentBillingDetail() throws SoftLayerObjectReadException{
    	return (SoftLayer_Billing_Item[])super.getAttribute("CurrentBillingDetail", SoftLayer_Billing_Item[].class, true);
    }
    
    /**
     * Mask-only variant of the billing detail read.
     */
    public SoftLayer_Billing_Item[] getCurrentBillingDetail(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Billing_Item[])super.getAttribute("CurrentBillingDetail", SoftLayer_Billing_Item[].class, true, mask);
    }
    
    /**
     * return Boolean
    **/
    public Boolean powerOff() throws SoftLayerObjectReadException{
    	// Sends the remote powerOff action with no arguments and returns its Boolean reply; a
    	// failure surfaces as SoftLayerObjectReadException, so callers catch the same exception
    	// type as for reads.
    	return (Boolean)super.execute("powerOff", Boolean.class, true);
    }
    
    
    /**
     * Reads Location as a SoftLayer_Location; Datacenter, Rack, ServerRoom, TopLevelLocation and
     * PointOfPresenceLocation are separate attributes of the same type.
     */
    public SoftLayer_Location getLocation() throws SoftLayerObjectReadException{
    	return (SoftLayer_Location)super.getAttribute("Location", SoftLayer_Location.class, true);
    }
    
    /**
     * Masked form of the location read.
     */
    public SoftLayer_Location getLocation(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Location)super.getAttribute("Location", SoftLayer_Location.class, true, mask);
    }
    
    /**
     * Queries getMonitoringClosedAlarms through execute, with startDate then endDate after the
     * flag; the Calendar objects are handed over as given.
     */
    public SoftLayer_Container_Monitoring_Alarm_History[] getMonitoringClosedAlarms(Calendar startDate, Calendar endDate) throws SoftLayerObjectReadException{
    	return (SoftLayer_Container_Monitoring_Alarm_History[])super.execute("getMonitoringClosedAlarms", SoftLayer_Container_Monitoring_Alarm_History[].class, true, startDate, endDate);
    }
    
    /**
     * Here the two dates are packed into one Object array placed after mask, start and end,
     * whereas the masked bandwidth calls pass their dates loose after the mask. Keep this shape if
     * the signature changes, because execute receives a different argument list in each case.
     */
    public SoftLayer_Container_Monitoring_Alarm_History[] getMonitoringClosedAlarms(Calendar startDate, Calendar endDate, Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	// Through execute, getMonitoringClosedAlarms(s, e, mask, 0, 50) becomes mask, 0, 50
    	// followed by an array holding s and e.
    	return (SoftLayer_Container_Monitoring_Alarm_History[])super.execute("getMonitoringClosedAlarms", SoftLayer_Container_Monitoring_Alarm_History[].class, true, mask, start, end, new Object[] {startDate, endDate});
    }
    
    /**
     * Reads LocalDiskStorageCapabilityFlag as a Boolean.
     */
    public Boolean getLocalDiskStorageCapabilityFlag() throws SoftLayerObjectReadException{
    	return (Boolean)super.getAttribute("LocalDiskStorageCapabilityFlag", Boolean.class, true);
    }
    
    /**
     * Masked form of the local disk capability read.
     */
    public Boolean getLocalDiskStorageCapabilityFlag(Set<String> mask) throws SoftLayerObjectReadException{
    	return (Boolean)super.getAttribute("LocalDiskStorageCapabilityFlag", Boolean.class, true, mask);
    }
    
    /**
     * Reads NetworkComponents, the broadest of the network component attributes read in this
     * class.
     */
    public SoftLayer_Network_Component[] getNetworkComponents() throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Component[])super.getAttribute("NetworkComponents", SoftLayer_Network_Component[].class, true);
    }
    
    /**
     * Ranged form of the network components read.
     */
    public SoftLayer_Network_Component[] getNetworkComponents(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Component[])super.getAttribute("NetworkComponents", SoftLayer_Network_Component[].class, true, mask, start, end);
    }
    
    /**
     * return Boolean
    **/
    public Boolean rebootHard() throws SoftLayerObjectReadException{
    	// Sends the remote rebootHard action with no arguments; the other reboot and power actions
    	// follow the same pattern under different remote names.
    	return (Boolean)super.execute("rebootHard", Boolean.class, true);
    }
    
    
    /**
     * Reads EvaultNetworkStorage as an array of SoftLayer_Network_Storage;
     * getLockboxNetworkStorage returns a single object of the same type.
     */
    public SoftLayer_Network_Storage[] getEvaultNetworkStorage() throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Storage[])super.getAttribute("EvaultNetworkStorage", SoftLayer_Network_Storage[].class, true);
    }
    
    /**
     * Mask-only variant of the Evault storage read.
     */
    public SoftLayer_Network_Storage[] getEvaultNetworkStorage(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Storage[])super.getAttribute("EvaultNetworkStorage", SoftLayer_Network_Storage[].class, true, mask);
    }
    
    /**
     * Reads ActiveComponents as hardware components.
     */
    public SoftLayer_Hardware_Component[] getActiveComponents() throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Component[])super.getAttribute("ActiveComponents", SoftLayer_Hardware_Component[].class, true);
    }
    
    /**
     * Ranged form of the active components read.
     */
    public SoftLayer_Hardware_Component[] getActiveComponents(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Component[])super.getAttribute("ActiveComponents", SoftLayer_Hardware_Component[].class, true, mask, start, end);
    }
    
    /**
     * Reads LastTransaction as one SoftLayer_Provisioning_Version1_Transaction.
     */
    public SoftLayer_Provisioning_Version1_Transaction getLastTransaction() throws SoftLayerObjectReadException{
    	return (SoftLayer_Provisioning_Version1_Transaction)super.getAttribute("LastTransaction", SoftLayer_Provisioning_Version1_Transaction.class, true);
    }
    
    /**
     * Masked form of the last transaction read.
     */
    public SoftLayer_Provisioning_Version1_Transaction getLastTransaction(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Provisioning_Version1_Transaction)super.getAttribute("LastTransaction", SoftLayer_Provisioning_Version1_Transaction.class, true, mask);
    }
    
    /**
     * Reads the attribute named "Object", the only read that returns the SoftLayer_Hardware_Router
     * type itself; createObject and findByIpAddress return the same type by other routes.
     */
    public SoftLayer_Hardware_Router getObject() throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Router)super.getAttribute("Object", SoftLayer_Hardware_Router.class, true);
    }
    
    /**
     * Masked form of the object read; use this form to fetch related data together with the record
     * in one call.
     */
    public SoftLayer_Hardware_Router getObject(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Router)super.getAttribute("Object", SoftLayer_Hardware_Router.class, true, mask);
    }
    
    /**
     * Reads SecurityScanRequests as an array of SoftLayer_Network_Security_Scanner_Request.
     */
    public SoftLayer_Network_Security_Scanner_Request[] getSecurityScanRequests() throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Security_Scanner_Request[])super.getAttribute("SecurityScanRequests", SoftLayer_Network_Security_Scanner_Request[].class, true);
    }
    
    /**
     * Ranged form of the security scan requests read.
     */
    public SoftLayer_Network_Security_Scanner_Request[] getSecurityScanRequests(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Security_Scanner_Request[])super.getAttribute("SecurityScanRequests", SoftLayer_Network_Security_Scanner_Request[].class, true, mask, start, end);
    }
    
    /**
     * Reads RaidControllers as hardware components; getDriveControllers reads a different
     * attribute of the same type.
     */
    public SoftLayer_Hardware_Component[] getRaidControllers() throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Component[])super.getAttribute("RaidControllers", SoftLayer_Hardware_Component[].class, true);
    }
    
    /**
     * Ranged form of the RAID controllers read.
     */
    public SoftLayer_Hardware_Component[] getRaidControllers(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Component[])super.getAttribute("RaidControllers", SoftLayer_Hardware_Component[].class, true, mask, start, end);
    }
    
    /**
     * return Boolean
    **/
    public Boolean closeAlarm(String alarmId) throws SoftLayerObjectReadException{
    	// Sends closeAlarm with the alarm id as its single argument; the id is passed as a String
    	// with no check for null or empty here.
    	return (Boolean)super.execute("closeAlarm", Boolean.class, true, alarmId);
    }
    
    
    /**
     * Queries getDailyAverage with startDate and endDate, in that order, and casts the reply to
     * Float.
     */
    public Float getDailyAverage(Calendar startDate, Calendar endDate) throws SoftLayerObjectReadException{
    	return (Float)super.execute("getDailyAverage", Float.class, true, startDate, endDate);
    }
    
    /**
     * Masked form: execute receives mask, startDate, endDate, with no start and end values, unlike
     * the masked alarm queries.
     */
    public Float getDailyAverage(Calendar startDate, Calendar endDate, Set<String> mask) throws SoftLayerObjectReadException{
    	return (Float)super.execute("getDailyAverage", Float.class, true, mask, startDate, endDate);
    }
    
    /**
     * Reads BandwidthAllocation as a Float; getNextBillingCycleBandwidthAllocation reads a
     * separate attribute of the same type.
     */
    public Float getBandwidthAllocation() throws SoftLayerObjectReadException{
    	return (Float)super.getAttribute("BandwidthAllocation", Float.class, true);
    }
    
    /**
     * Masked form of the bandwidth allocation read.
     */
    public Float getBandwidthAllocation(Set<String> mask) throws SoftLayerObjectReadException{
    	return (Float)super.getAttribute("BandwidthAllocation", Float.class, true, mask);
    }
    
    /**
     * Reads FrontendNetworkComponents as network components.
     */
    public SoftLayer_Network_Component[] getFrontendNetworkComponents() throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Component[])super.getAttribute("FrontendNetworkComponents", SoftLayer_Network_Component[].class, true);
    }
    
    /**
     * Ranged form of the frontend network components read.
     */
    public SoftLayer_Network_Component[] getFrontendNetworkComponents(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Component[])super.getAttribute("FrontendNetworkComponents", SoftLayer_Network_Component[].class, true, mask, start, end);
    }
    
    /**
     * Reads ResourceGroupMemberReferences as an array of SoftLayer_Resource_Group_Member.
     */
    public SoftLayer_Resource_Group_Member[] getResourceGroupMemberReferences() throws SoftLayerObjectReadException{
    	return (SoftLayer_Resource_Group_Member[])super.getAttribute("ResourceGroupMemberReferences", SoftLayer_Resource_Group_Member[].class, true);
    }
    
    /**
     * Ranged form of the resource group member read.
     */
    public SoftLayer_Resource_Group_Member[] getResourceGroupMemberReferences(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Resource_Group_Member[])super.getAttribute("ResourceGroupMemberReferences", SoftLayer_Resource_Group_Member[].class, true, mask, start, end);
    }
    
    /**
     * Reads ServerTemperatureGraphs as an array of
     * SoftLayer_Container_RemoteManagement_Graphs_SensorTemperature.
     */
    public SoftLayer_Container_RemoteManagement_Graphs_SensorTemperature[] getServerTemperatureGraphs() throws SoftLayerObjectReadException{
    	return (SoftLayer_Container_RemoteManagement_Graphs_SensorTemperature[])super.getAttribute("ServerTemperatureGraphs", SoftLayer_Container_RemoteManagement_Graphs_SensorTemperature[].class, true);
    }
    
    /**
     * Ranged form of the temperature graphs read.
     */
    public SoftLayer_Container_RemoteManagement_Graphs_SensorTemperature[] getServerTemperatureGraphs(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Container_RemoteManagement_Graphs_SensorTemperature[])super.getAttribute("ServerTemperatureGraphs", SoftLayer_Container_RemoteManagement_Graphs_SensorTemperature[].class, true, mask, start, end);
    }
    
    /**
     * Reads PointOfPresenceLocation as a SoftLayer_Location.
     */
    public SoftLayer_Location getPointOfPresenceLocation() throws SoftLayerObjectReadException{
    	return (SoftLayer_Location)super.getAttribute("PointOfPresenceLocation", SoftLayer_Location.class, true);
    }
    
    /**
     * Masked form of the point-of-presence read.
     */
    public SoftLayer_Location getPointOfPresenceLocation(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Location)super.getAttribute("PointOfPresenceLocation", SoftLayer_Location.class, true, mask);
    }
    
    /**
     * Queries getMonitoringActiveAlarms with the two dates, mirroring getMonitoringClosedAlarms
     * except for the remote method name.
     */
    public SoftLayer_Container_Monitoring_Alarm_History[] getMonitoringActiveAlarms(Calendar startDate, Calendar endDate) throws SoftLayerObjectReadException{
    	return (SoftLayer_Container_Monitoring_Alarm_History[])super.execute("getMonitoringActiveAlarms", SoftLayer_Container_Monitoring_Alarm_History[].class, true, startDate, endDate);
    }
    
    /**
     * As in the closed-alarm query, the dates travel as one Object array after mask, start and
     * end; the two methods must change together to stay consistent.
     */
    public SoftLayer_Container_Monitoring_Alarm_History[] getMonitoringActiveAlarms(Calendar startDate, Calendar endDate, Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Container_Monitoring_Alarm_History[])super.execute("getMonitoringActiveAlarms", SoftLayer_Container_Monitoring_Alarm_History[].class, true, mask, start, end, new Object[] {startDate, endDate});
    }
    
    /**
     * Reads VirtualLicenses as an array of SoftLayer_Software_VirtualLicense.
     */
    public SoftLayer_Software_VirtualLicense[] getVirtualLicenses() throws SoftLayerObjectReadException{
    	return (SoftLayer_Software_VirtualLicense[])super.getAttribute("VirtualLicenses", SoftLayer_Software_VirtualLicense[].class, true);
    }
    
    /**
     * Ranged form of the virtual licenses read.
     */
    public SoftLayer_Software_VirtualLicense[] getVirtualLicenses(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Software_VirtualLicense[])super.getAttribute("VirtualLicenses", SoftLayer_Software_VirtualLicense[].class, true, mask, start, end);
    }
    
    /**
     * Reads NetworkCards as hardware components, not network components.
     */
    public SoftLayer_Hardware_Component[] getNetworkCards() throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Component[])super.getAttribute("NetworkCards", SoftLayer_Hardware_Component[].class, true);
    }
    
    /**
     * Ranged form of the network cards read.
     */
    public SoftLayer_Hardware_Component[] getNetworkCards(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Component[])super.getAttribute("NetworkCards", SoftLayer_Hardware_Component[].class, true, mask, start, end);
    }
    
    /**
     * Reads VirtualRack as a SoftLayer_Network_Bandwidth_Version1_Allotment; VirtualRackId and
     * VirtualRackName are separate Integer and String attributes.
     */
    public SoftLayer_Network_Bandwidth_Version1_Allotment getVirtualRack() throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Bandwidth_Version1_Allotment)super.getAttribute("VirtualRack", SoftLayer_Network_Bandwidth_Version1_Allotment.class, true);
    }
    
    /**
     * Masked form of the virtual rack read.
     */
    public SoftLayer_Network_Bandwidth_Version1_Allotment getVirtualRack(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Bandwidth_Version1_Allotment)super.getAttribute("VirtualRack", SoftLayer_Network_Bandwidth_Version1_Allotment.class, true, mask);
    }
    
    /**
     * Reads Rack as a SoftLayer_Location.
     */
    public SoftLayer_Location getRack() throws SoftLayerObjectReadException{
    	return (SoftLayer_Location)super.getAttribute("Rack", SoftLayer_Location.class, true);
    }
    
    /**
     * Masked form of the rack read.
     */
    public SoftLayer_Location getRack(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Location)super.getAttribute("Rack", SoftLayer_Location.class, true, mask);
    }
    
    /**
     * Reads Attributes as an array of SoftLayer_Hardware_Attribute; getUserData returns the same
     * element type from a different attribute.
     */
    public SoftLayer_Hardware_Attribute[] getAttributes() throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Attribute[])super.getAttribute("Attributes", SoftLayer_Hardware_Attribute[].class, true);
    }
    
    /**
     * Ranged form of the attributes read.
     */
    public SoftLayer_Hardware_Attribute[] getAttributes(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Attribute[])super.getAttribute("Attributes", SoftLayer_Hardware_Attribute[].class, true, mask, start, end);
    }
    
    /**
     * Reads DownstreamHardwareBindings as an array of SoftLayer_Network_Component_Uplink_Hardware.
     */
    public SoftLayer_Network_Component_Uplink_Hardware[] getDownstreamHardwareBindings() throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Component_Uplink_Hardware[])super.getAttribute("DownstreamHardwareBindings", SoftLayer_Network_Component_Uplink_Hardware[].class, true);
    }
    
    /**
     * Ranged form of the downstream bindings read.
     */
    public SoftLayer_Network_Component_Uplink_Hardware[] getDownstreamHardwareBindings(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Component_Uplink_Hardware[])super.getAttribute("DownstreamHardwareBindings", SoftLayer_Network_Component_Uplink_Hardware[].class, true, mask, start, end);
    }
    
    /**
     * Reads HardwareFunction as one SoftLayer_Hardware_Function; getHardwareFunctionDescription
     * reads a separate String attribute.
     */
    public SoftLayer_Hardware_Function getHardwareFunction() throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Function)super.getAttribute("HardwareFunction", SoftLayer_Hardware_Function.class, true);
    }
    
    /**
     * Masked form of the hardware function read.
     */
    public SoftLayer_Hardware_Function getHardwareFunction(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Function)super.getAttribute("HardwareFunction", SoftLayer_Hardware_Function.class, true, mask);
    }
    
    /**
     * Reads ActiveNetworkMonitorIncident as an array of incidents, even though the name is
     * singular.
     */
    public SoftLayer_Network_Monitor_Version1_Incident[] getActiveNetworkMonitorIncident() throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Monitor_Version1_Incident[])super.getAttribute("ActiveNetworkMonitorIncident", SoftLayer_Network_Monitor_Version1_Incident[].class, true);
    }
    
    /**
     * Mask-only variant of the active incident read.
     */
    public SoftLayer_Network_Monitor_Version1_Incident[] getActiveNetworkMonitorIncident(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Monitor_Version1_Incident[])super.getAttribute("ActiveNetworkMonitorIncident", SoftLayer_Network_Monitor_Version1_Incident[].class, true, mask);
    }
    
    /**
     * Reads PrimaryNetworkComponent as a single network component.
     */
    public SoftLayer_Network_Component getPrimaryNetworkComponent() throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Component)super.getAttribute("PrimaryNetworkComponent", SoftLayer_Network_Component.class, true);
    }
    
    /**
     * Masked form of the primary network component read.
     */
    public SoftLayer_Network_Component getPrimaryNetworkComponent(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Component)super.getAttribute("PrimaryNetworkComponent", SoftLayer_Network_Component.class, true, mask);
    }
    
    /**
     * Sends the template to the base class's createObject along with the router class. It is the
     * only method here that declares SoftLayerObjectCreateException, and it passes no flag and no
     * mask.
     */
    public SoftLayer_Hardware_Router createObject(SoftLayer_Hardware_Router templateObject) throws SoftLayerObjectCreateException{
    	// The class literal and the cast both name SoftLayer_Hardware_Router; changing one alone
    	// would make the returned object fail the cast.
    	return (SoftLayer_Hardware_Router)super.createObject(SoftLayer_Hardware_Router.class, templateObject);
    }
    
    /**
     * Reads OperatingSystemReferenceCode as a String; getOperatingSystem returns the full
     * component object.
     */
    public String getOperatingSystemReferenceCode() throws SoftLayerObjectReadException{
    	return (String)super.getAttribute("OperatingSystemReferenceCode", String.class, true);
    }
    
    /**
     * Masked form of the operating system reference code read.
     */
    public String getOperatingSystemReferenceCode(Set<String> mask) throws SoftLayerObjectReadException{
    	return (String)super.getAttribute("OperatingSystemReferenceCode", String.class, true, mask);
    }
    
    /**
     * Reads FirewallServiceComponent as a SoftLayer_Network_Component_Firewall.
     */
    public SoftLayer_Network_Component_Firewall getFirewallServiceComponent() throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Component_Firewall)super.getAttribute("FirewallServiceComponent", SoftLayer_Network_Component_Firewall.class, true);
    }
    
    /**
     * Masked form of the firewall component read.
     */
    public SoftLayer_Network_Component_Firewall getFirewallServiceComponent(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Component_Firewall)super.getAttribute("FirewallServiceComponent", SoftLayer_Network_Component_Firewall.class, true, mask);
    }
    
    /**
     * Reads NetworkStorage as an array of SoftLayer_Network_Storage.
     */
    public SoftLayer_Network_Storage[] getNetworkStorage() throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Storage[])super.getAttribute("NetworkStorage", SoftLayer_Network_Storage[].class, true);
    }
    
    /**
     * Mask-only variant of the network storage read.
     */
    public SoftLayer_Network_Storage[] getNetworkStorage(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Storage[])super.getAttribute("NetworkStorage", SoftLayer_Network_Storage[].class, true, mask);
    }
    
    /**
     * Reads SensorDataWithGraphs as one
     * SoftLayer_Container_RemoteManagement_SensorReadingsWithGraphs object, not an array;
     * getSensorData returns an array of plain readings.
     */
    public SoftLayer_Container_RemoteManagement_SensorReadingsWithGraphs getSensorDataWithGraphs() throws SoftLayerObjectReadException{
    	return (SoftLayer_Container_RemoteManagement_SensorReadingsWithGraphs)super.getAttribute("SensorDataWithGraphs", SoftLayer_Container_RemoteManagement_SensorReadingsWithGraphs.class, true);
    }
    
    /**
     * Passes mask, start and end to a read whose declared result is a single object; the values
     * are forwarded unchanged.
     */
    public SoftLayer_Container_RemoteManagement_SensorReadingsWithGraphs getSensorDataWithGraphs(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Container_RemoteManagement_SensorReadingsWithGraphs)super.getAttribute("SensorDataWithGraphs", SoftLayer_Container_RemoteManagement_SensorReadingsWithGraphs.class, true, mask, start, end);
    }
    
    /**
     * Reads CurrentBillingTotal as a Float, separate from the item array read by
     * getCurrentBillingDetail.
     */
    public Float getCurrentBillingTotal() throws SoftLayerObjectReadException{
    	return (Float)super.getAttribute("CurrentBillingTotal", Float.class, true);
    }
    
    /**
     * Masked form of the billing total read.
     */
    public Float getCurrentBillingTotal(Set<String> mask) throws SoftLayerObjectReadException{
    	return (Float)super.getAttribute("CurrentBillingTotal", Float.class, true, mask);
    }
    
    /**
     * return Boolean
    **/
    public Boolean editSoftwareComponentPasswords(SoftLayer_Software_Component_Password[] softwareComponentPasswords) throws SoftLayerObjectReadException{
    	// If execute ends in an Object varargs parameter, the cast makes the password array itself
    	// the argument list, so each password is sent as its own argument; passing the array as a
    	// single Object would send one nested argument instead.
    	return (Boolean)super.execute("editSoftwareComponentPasswords", Boolean.class, true, (Object [])softwareComponentPasswords);
    }
    
    
    /**
     * Queries getBackendIncomingBandwidth with startDate then endDate; the frontend and outgoing
     * variants share this shape.
     */
    public Float getBackendIncomingBandwidth(Calendar startDate, Calendar endDate) throws SoftLayerObjectReadException{
    	return (Float)super.execute("getBackendIncomingBandwidth", Float.class, true, startDate, endDate);
    }
    
    /**
     * Masked form: execute receives mask, startDate, endDate.
     */
    public Float getBackendIncomingBandwidth(Calendar startDate, Calendar endDate, Set<String> mask) throws SoftLayerObjectReadException{
    	return (Float)super.execute("getBackendIncomingBandwidth", Float.class, true, mask, startDate, endDate);
    }
    
    /**
     * Runs the remote importVirtualHost through execute with no arguments and no masked form,
     * returning a SoftLayer_Virtual_Host.
     */
    public SoftLayer_Virtual_Host importVirtualHost() throws SoftLayerObjectReadException{
    	return (SoftLayer_Virtual_Host)super.execute("importVirtualHost", SoftLayer_Virtual_Host.class, true);
    }
    
    
    /**
     * Reads ContinuousDataProtectionSoftwareComponent as one software component.
     */
    public SoftLayer_Software_Component getContinuousDataProtectionSoftwareComponent() throws SoftLayerObjectReadException{
    	return (SoftLayer_Software_Component)super.getAttribute("ContinuousDataProtectionSoftwareComponent", SoftLayer_Software_Component.class, true);
    }
    
    /**
     * Masked form of the continuous data protection component read.
     */
    public SoftLayer_Software_Component getContinuousDataProtectionSoftwareComponent(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Software_Component)super.getAttribute("ContinuousDataProtectionSoftwareComponent", SoftLayer_Software_Component.class, true, mask);
    }
    
    /**
     * return Boolean
    **/
    public Boolean rebootSoft() throws SoftLayerObjectReadException{
    	// Sends the remote rebootSoft action; rebootHard and rebootDefault differ only in the
    	// remote name.
    	return (Boolean)super.execute("rebootSoft", Boolean.class, true);
    }
    
    
    /**
     * Reads NetworkMonitors as an array of SoftLayer_Network_Monitor_Version1_Query_Host.
     */
    public SoftLayer_Network_Monitor_Version1_Query_Host[] getNetworkMonitors() throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Monitor_Version1_Query_Host[])super.getAttribute("NetworkMonitors", SoftLayer_Network_Monitor_Version1_Query_Host[].class, true);
    }
    
    /**
     * Ranged form of the network monitors read.
     */
    public SoftLayer_Network_Monitor_Version1_Query_Host[] getNetworkMonitors(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Monitor_Version1_Query_Host[])super.getAttribute("NetworkMonitors", SoftLayer_Network_Monitor_Version1_Query_Host[].class, true, mask, start, end);
    }
    
    public String ping() throws SoftLayerObjectReadException{
    	// The remote ping call returns a String, while isPingable returns a Boolean; both go
    	// through execute with no arguments.
    	return (String)super.execute("ping", String.class, true);
    }
    
    
    /**
     * Reads NetworkGatewayMemberFlag as a Boolean; getNetworkGatewayMember returns the member
     * object itself.
     */
    public Boolean getNetworkGatewayMemberFlag() throws SoftLayerObjectReadException{
    	return (Boolean)super.getAttribute("NetworkGatewayMemberFlag", Boolean.class, true);
    }
    
    /**
     * Masked form of the gateway member flag read.
     */
    public Boolean getNetworkGatewayMemberFlag(Set<String> mask) throws SoftLayerObjectReadException{
    	return (Boolean)super.getAttribute("NetworkGatewayMemberFlag", Boolean.class, true, mask);
    }
    
    /**
     * Sends a SoftLayer_Hardware template, not the router type, to generateOrderTemplate, with
     * false as the flag, and casts the reply to SoftLayer_Container_Product_Order.
     */
    public SoftLayer_Container_Product_Order generateOrderTemplate(SoftLayer_Hardware templateObject) throws SoftLayerObjectReadException{
    	return (SoftLayer_Container_Product_Order)super.execute("generateOrderTemplate", SoftLayer_Container_Product_Order.class, false, templateObject);
    }
    
    
    /**
     * Reads SanStorageCapabilityFlag as a Boolean.
     */
    public Boolean getSanStorageCapabilityFlag() throws SoftLayerObjectReadException{
    	return (Boolean)super.getAttribute("SanStorageCapabilityFlag", Boolean.class, true);
    }
    
    /**
     * Masked form of the SAN capability read.
     */
    public Boolean getSanStorageCapabilityFlag(Set<String> mask) throws SoftLayerObjectReadException{
    	return (Boolean)super.getAttribute("SanStorageCapabilityFlag", Boolean.class, true, mask);
    }
    
    /**
     * Reads Datacenter as a SoftLayer_Location; getDatacenterName reads a separate String
     * attribute.
     */
    public SoftLayer_Location getDatacenter() throws SoftLayerObjectReadException{
    	return (SoftLayer_Location)super.getAttribute("Datacenter", SoftLayer_Location.class, true);
    }
    
    /**
     * Masked form of the datacenter read.
     */
    public SoftLayer_Location getDatacenter(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Location)super.getAttribute("Datacenter", SoftLayer_Location.class, true, mask);
    }
    
    /**
     * Reads OutboundBandwidthUsage as a Float; getOutboundPublicBandwidthUsage reads a separate
     * attribute.
     */
    public Float getOutboundBandwidthUsage() throws SoftLayerObjectReadException{
    	return (Float)super.getAttribute("OutboundBandwidthUsage", Float.class, true);
    }
    
    /**
     * Masked form of the outbound usage read.
     */
    public Float getOutboundBandwidthUsage(Set<String> mask) throws SoftLayerObjectReadException{
    	return (Float)super.getAttribute("OutboundBandwidthUsage", Float.class, true, mask);
    }
    
    /**
     * Reads ResourceGroups as an array of SoftLayer_Resource_Group.
     */
    public SoftLayer_Resource_Group[] getResourceGroups() throws SoftLayerObjectReadException{
    	return (SoftLayer_Resource_Group[])super.getAttribute("ResourceGroups", SoftLayer_Resource_Group[].class, true);
    }
    
    /**
     * Ranged form of the resource groups read.
     */
    public SoftLayer_Resource_Group[] getResourceGroups(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Resource_Group[])super.getAttribute("ResourceGroups", SoftLayer_Resource_Group[].class, true, mask, start, end);
    }
    
    /**
     * Reads PrivateNetworkOnlyFlag as a Boolean.
     */
    public Boolean getPrivateNetworkOnlyFlag() throws SoftLayerObjectReadException{
    	return (Boolean)super.getAttribute("PrivateNetworkOnlyFlag", Boolean.class, true);
    }
    
    /**
     * Masked form of the private-network-only read.
     */
    public Boolean getPrivateNetworkOnlyFlag(Set<String> mask) throws SoftLayerObjectReadException{
    	return (Boolean)super.getAttribute("PrivateNetworkOnlyFlag", Boolean.class, true, mask);
    }
    
    /**
     * Queries getAlarmHistory with startDate, endDate and alarmId, in that order; the alarm id
     * goes last, unlike closeAlarm, where it is the only argument.
     */
    public SoftLayer_Container_Monitoring_Alarm_History[] getAlarmHistory(Calendar startDate, Calendar endDate, String alarmId) throws SoftLayerObjectReadException{
    	return (SoftLayer_Container_Monitoring_Alarm_History[])super.execute("getAlarmHistory", SoftLayer_Container_Monitoring_Alarm_History[].class, true, startDate, endDate, alarmId);
    }
    
    /**
     * Masked form: the mask precedes all three arguments, giving execute mask, startDate, endDate,
     * alarmId.
     */
    public SoftLayer_Container_Monitoring_Alarm_History[] getAlarmHistory(Calendar startDate, Calendar endDate, String alarmId, Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Container_Monitoring_Alarm_History[])super.execute("getAlarmHistory", SoftLayer_Container_Monitoring_Alarm_History[].class, true, mask, startDate, endDate, alarmId);
    }
    
    /**
     * Reads TopLevelLocation as a SoftLayer_Location.
     */
    public SoftLayer_Location getTopLevelLocation() throws SoftLayerObjectReadException{
    	return (SoftLayer_Location)super.getAttribute("TopLevelLocation", SoftLayer_Location.class, true);
    }
    
    /**
     * Masked form of the top-level location read.
     */
    public SoftLayer_Location getTopLevelLocation(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Location)super.getAttribute("TopLevelLocation", SoftLayer_Location.class, true, mask);
    }
    
    /**
     * Reads SensorData as an array of SoftLayer_Container_RemoteManagement_SensorReading.
     */
    public SoftLayer_Container_RemoteManagement_SensorReading[] getSensorData() throws SoftLayerObjectReadException{
    	return (SoftLayer_Container_RemoteManagement_SensorReading[])super.getAttribute("SensorData", SoftLayer_Container_RemoteManagement_SensorReading[].class, true);
    }
    
    /**
     * Mask-only variant of the sensor data read.
     */
    public SoftLayer_Container_RemoteManagement_SensorReading[] getSensorData(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Container_RemoteManagement_SensorReading[])super.getAttribute("SensorData", SoftLayer_Container_RemoteManagement_SensorReading[].class, true, mask);
    }
    
    /**
     * Reads DownstreamNetworkHardware as a hardware array; the WithIncidents variant further down
     * is a separate attribute.
     */
    public SoftLayer_Hardware[] getDownstreamNetworkHardware() throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware[])super.getAttribute("DownstreamNetworkHardware", SoftLayer_Hardware[].class, true);
    }
    
    /**
     * Mask-only variant of the downstream network hardware read.
     */
    public SoftLayer_Hardware[] getDownstreamNetworkHardware(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware[])super.getAttribute("DownstreamNetworkHardware", SoftLayer_Hardware[].class, true, mask);
    }
    
    /**
     * Reads VirtualizationPlatform as one software component.
     */
    public SoftLayer_Software_Component getVirtualizationPlatform() throws SoftLayerObjectReadException{
    	return (SoftLayer_Software_Component)super.getAttribute("VirtualizationPlatform", SoftLayer_Software_Component.class, true);
    }
    
    /**
     * Masked form of the virtualization platform read.
     */
    public SoftLayer_Software_Component getVirtualizationPlatform(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Software_Component)super.getAttribute("VirtualizationPlatform", SoftLayer_Software_Component.class, true, mask);
    }
    
    /**
     * Queries getFrontendIncomingBandwidth with the two dates, matching
     * getBackendIncomingBandwidth except for the remote name.
     */
    public Float getFrontendIncomingBandwidth(Calendar startDate, Calendar endDate) throws SoftLayerObjectReadException{
    	return (Float)super.execute("getFrontendIncomingBandwidth", Float.class, true, startDate, endDate);
    }
    
    /**
     * Masked form: the mask precedes the dates.
     */
    public Float getFrontendIncomingBandwidth(Calendar startDate, Calendar endDate, Set<String> mask) throws SoftLayerObjectReadException{
    	return (Float)super.execute("getFrontendIncomingBandwidth", Float.class, true, mask, startDate, endDate);
    }
    
    /**
     * Reads BillingItemFlag as a Boolean.
     */
    public Boolean getBillingItemFlag() throws SoftLayerObjectReadException{
    	return (Boolean)super.getAttribute("BillingItemFlag", Boolean.class, true);
    }
    
    /**
     * Masked form of the billing item flag read.
     */
    public Boolean getBillingItemFlag(Set<String> mask) throws SoftLayerObjectReadException{
    	return (Boolean)super.getAttribute("BillingItemFlag", Boolean.class, true, mask);
    }
    
    /**
     * Reads VirtualRackId as a boxed Integer; a null reply stays null rather than becoming zero.
     */
    public Integer getVirtualRackId() throws SoftLayerObjectReadException{
    	return (Integer)super.getAttribute("VirtualRackId", Integer.class, true);
    }
    
    /**
     * Masked form of the virtual rack id read.
     */
    public Integer getVirtualRackId(Set<String> mask) throws SoftLayerObjectReadException{
    	return (Integer)super.getAttribute("VirtualRackId", Integer.class, true, mask);
    }
    
    /**
     * Reads HostIpsSoftwareComponent as one software component.
     */
    public SoftLayer_Software_Component getHostIpsSoftwareComponent() throws SoftLayerObjectReadException{
    	return (SoftLayer_Software_Component)super.getAttribute("HostIpsSoftwareComponent", SoftLayer_Software_Component.class, true);
    }
    
    /**
     * Masked form of the host IPS component read.
     */
    public SoftLayer_Software_Component getHostIpsSoftwareComponent(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Software_Component)super.getAttribute("HostIpsSoftwareComponent", SoftLayer_Software_Component.class, true, mask);
    }
    
    /**
     * Reads UserData as an array of SoftLayer_Hardware_Attribute.
     */
    public SoftLayer_Hardware_Attribute[] getUserData() throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Attribute[])super.getAttribute("UserData", SoftLayer_Hardware_Attribute[].class, true);
    }
    
    /**
     * Mask-only variant of the user data read.
     */
    public SoftLayer_Hardware_Attribute[] getUserData(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Attribute[])super.getAttribute("UserData", SoftLayer_Hardware_Attribute[].class, true, mask);
    }
    
    /**
     * Reads CreateObjectOptions with false as the flag, the only getAttribute call here that does
     * not pass true.
     */
    public SoftLayer_Container_Hardware_Configuration getCreateObjectOptions() throws SoftLayerObjectReadException{
    	return (SoftLayer_Container_Hardware_Configuration)super.getAttribute("CreateObjectOptions", SoftLayer_Container_Hardware_Configuration.class, false);
    }
    
    /**
     * Ranged form, which also keeps the false flag; change both forms together so that they send
     * the same flag.
     */
    public SoftLayer_Container_Hardware_Configuration getCreateObjectOptions(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Container_Hardware_Configuration)super.getAttribute("CreateObjectOptions", SoftLayer_Container_Hardware_Configuration.class, false, mask, start, end);
    }
    
    /**
     * Reads ServiceProvider as a SoftLayer_Service_Provider.
     */
    public SoftLayer_Service_Provider getServiceProvider() throws SoftLayerObjectReadException{
    	return (SoftLayer_Service_Provider)super.getAttribute("ServiceProvider", SoftLayer_Service_Provider.class, true);
    }
    
    /**
     * Masked form of the service provider read.
     */
    public SoftLayer_Service_Provider getServiceProvider(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Service_Provider)super.getAttribute("ServiceProvider", SoftLayer_Service_Provider.class, true, mask);
    }
    
    /**
     * Reads VirtualChassis as one SoftLayer_Hardware_Group; getVirtualChassisSiblings returns the
     * hardware array.
     */
    public SoftLayer_Hardware_Group getVirtualChassis() throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Group)super.getAttribute("VirtualChassis", SoftLayer_Hardware_Group.class, true);
    }
    
    /**
     * Passes mask, start and end to a read whose declared result is a single group object; the
     * values are forwarded unchanged.
     */
    public SoftLayer_Hardware_Group getVirtualChassis(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Group)super.getAttribute("VirtualChassis", SoftLayer_Hardware_Group.class, true, mask, start, end);
    }
    
    /**
     * Reads ServerFanSpeedGraphs as an array of
     * SoftLayer_Container_RemoteManagement_Graphs_SensorSpeed.
     */
    public SoftLayer_Container_RemoteManagement_Graphs_SensorSpeed[] getServerFanSpeedGraphs() throws SoftLayerObjectReadException{
    	return (SoftLayer_Container_RemoteManagement_Graphs_SensorSpeed[])super.getAttribute("ServerFanSpeedGraphs", SoftLayer_Container_RemoteManagement_Graphs_SensorSpeed[].class, true);
    }
    
    /**
     * Ranged form of the fan speed graphs read.
     */
    public SoftLayer_Container_RemoteManagement_Graphs_SensorSpeed[] getServerFanSpeedGraphs(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Container_RemoteManagement_Graphs_SensorSpeed[])super.getAttribute("ServerFanSpeedGraphs", SoftLayer_Container_RemoteManagement_Graphs_SensorSpeed[].class, true, mask, start, end);
    }
    
    /**
     * Reads InboundBandwidthUsage as a Float, separate from the public-only inbound attribute read
     * earlier.
     */
    public Float getInboundBandwidthUsage() throws SoftLayerObjectReadException{
    	return (Float)super.getAttribute("InboundBandwidthUsage", Float.class, true);
    }
    
    /**
     * Masked form of the inbound usage read.
     */
    public Float getInboundBandwidthUsage(Set<String> mask) throws SoftLayerObjectReadException{
    	return (Float)super.getAttribute("InboundBandwidthUsage", Float.class, true, mask);
    }
    
    /**
     * Reads DownlinkVirtualGuests as an array of SoftLayer_Virtual_Guest.
     */
    public SoftLayer_Virtual_Guest[] getDownlinkVirtualGuests() throws SoftLayerObjectReadException{
    	return (SoftLayer_Virtual_Guest[])super.getAttribute("DownlinkVirtualGuests", SoftLayer_Virtual_Guest[].class, true);
    }
    
    /**
     * Ranged form of the downlink virtual guests read.
     */
    public SoftLayer_Virtual_Guest[] getDownlinkVirtualGuests(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Virtual_Guest[])super.getAttribute("DownlinkVirtualGuests", SoftLayer_Virtual_Guest[].class, true, mask, start, end);
    }
    
    /**
     * Reads LockboxNetworkStorage as a single SoftLayer_Network_Storage.
     */
    public SoftLayer_Network_Storage getLockboxNetworkStorage() throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Storage)super.getAttribute("LockboxNetworkStorage", SoftLayer_Network_Storage.class, true);
    }
    
    /**
     * Masked form of the lockbox storage read.
     */
    public SoftLayer_Network_Storage getLockboxNetworkStorage(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Storage)super.getAttribute("LockboxNetworkStorage", SoftLayer_Network_Storage.class, true, mask);
    }
    
    /**
     * Reads BandwidthAllotmentDetail as a SoftLayer_Network_Bandwidth_Version1_Allotment_Detail.
     */
    public SoftLayer_Network_Bandwidth_Version1_Allotment_Detail getBandwidthAllotmentDetail() throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Bandwidth_Version1_Allotment_Detail)super.getAttribute("BandwidthAllotmentDetail", SoftLayer_Network_Bandwidth_Version1_Allotment_Detail.class, true);
    }
    
    /**
     * Masked form of the allotment detail read.
     */
    public SoftLayer_Network_Bandwidth_Version1_Allotment_Detail getBandwidthAllotmentDetail(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Bandwidth_Version1_Allotment_Detail)super.getAttribute("BandwidthAllotmentDetail", SoftLayer_Network_Bandwidth_Version1_Allotment_Detail.class, true, mask);
    }
    
    /**
     * Reads OperatingSystem as a SoftLayer_Software_Component_OperatingSystem, the full object
     * behind the reference code string.
     */
    public SoftLayer_Software_Component_OperatingSystem getOperatingSystem() throws SoftLayerObjectReadException{
    	return (SoftLayer_Software_Component_OperatingSystem)super.getAttribute("OperatingSystem", SoftLayer_Software_Component_OperatingSystem.class, true);
    }
    
    /**
     * Masked form of the operating system read.
     */
    public SoftLayer_Software_Component_OperatingSystem getOperatingSystem(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Software_Component_OperatingSystem)super.getAttribute("OperatingSystem", SoftLayer_Software_Component_OperatingSystem.class, true, mask);
    }
    
    /**
     * return Boolean
    **/
    public Boolean setTags(String tags) throws SoftLayerObjectReadException{
    	// Sends setTags with the tags as one String argument; any splitting into separate tags is
    	// left to the remote side, since nothing is parsed here.
    	return (Boolean)super.execute("setTags", Boolean.class, true, tags);
    }
    
    
    /**
     * Reads NextBillingCycleBandwidthAllocation as a Float.
     */
    public Float getNextBillingCycleBandwidthAllocation() throws SoftLayerObjectReadException{
    	return (Float)super.getAttribute("NextBillingCycleBandwidthAllocation", Float.class, true);
    }
    
    /**
     * Masked form of the next-cycle allocation read.
     */
    public Float getNextBillingCycleBandwidthAllocation(Set<String> mask) throws SoftLayerObjectReadException{
    	return (Float)super.getAttribute("NextBillingCycleBandwidthAllocation", Float.class, true, mask);
    }
    
    /**
     * Reads NetworkMonitorAttachedDownVirtualGuests as virtual guests;
     * getNetworkMonitorAttachedDownHardware returns the hardware counterpart.
     */
    public SoftLayer_Virtual_Guest[] getNetworkMonitorAttachedDownVirtualGuests() throws SoftLayerObjectReadException{
    	return (SoftLayer_Virtual_Guest[])super.getAttribute("NetworkMonitorAttachedDownVirtualGuests", SoftLayer_Virtual_Guest[].class, true);
    }
    
    /**
     * Ranged form of the attached-down virtual guests read.
     */
    public SoftLayer_Virtual_Guest[] getNetworkMonitorAttachedDownVirtualGuests(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Virtual_Guest[])super.getAttribute("NetworkMonitorAttachedDownVirtualGuests", SoftLayer_Virtual_Guest[].class, true, mask, start, end);
    }
    
    /**
     * Reads DatacenterName as a String.
     */
    public String getDatacenterName() throws SoftLayerObjectReadException{
    	return (String)super.getAttribute("DatacenterName", String.class, true);
    }
    
    /**
     * Masked form of the datacenter name read.
     */
    public String getDatacenterName(Set<String> mask) throws SoftLayerObjectReadException{
    	return (String)super.getAttribute("DatacenterName", String.class, true, mask);
    }
    
    /**
     * Reads HourlyBillingFlag as a Boolean.
     */
    public Boolean getHourlyBillingFlag() throws SoftLayerObjectReadException{
    	return (Boolean)super.getAttribute("HourlyBillingFlag", Boolean.class, true);
    }
    
    /**
     * Masked form of the hourly billing flag read.
     */
    public Boolean getHourlyBillingFlag(Set<String> mask) throws SoftLayerObjectReadException{
    	return (Boolean)super.getAttribute("HourlyBillingFlag", Boolean.class, true, mask);
    }
    
    /**
     * Reads VirtualChassisSiblings as a hardware array.
     */
    public SoftLayer_Hardware[] getVirtualChassisSiblings() throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware[])super.getAttribute("VirtualChassisSiblings", SoftLayer_Hardware[].class, true);
    }
    
    /**
     * Ranged form of the chassis siblings read.
     */
    public SoftLayer_Hardware[] getVirtualChassisSiblings(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware[])super.getAttribute("VirtualChassisSiblings", SoftLayer_Hardware[].class, true, mask, start, end);
    }
    
    /**
     * Reads FrontendRouters as a hardware array, the counterpart of getBackendRouters.
     */
    public SoftLayer_Hardware[] getFrontendRouters() throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware[])super.getAttribute("FrontendRouters", SoftLayer_Hardware[].class, true);
    }
    
    /**
     * Ranged form of the frontend routers read.
     */
    public SoftLayer_Hardware[] getFrontendRouters(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware[])super.getAttribute("FrontendRouters", SoftLayer_Hardware[].class, true, mask, start, end);
    }
    
    /**
     * Reads ManagedResourceFlag as a Boolean.
     */
    public Boolean getManagedResourceFlag() throws SoftLayerObjectReadException{
    	return (Boolean)super.getAttribute("ManagedResourceFlag", Boolean.class, true);
    }
    
    /**
     * Masked form of the managed resource flag read.
     */
    public Boolean getManagedResourceFlag(Set<String> mask) throws SoftLayerObjectReadException{
    	return (Boolean)super.getAttribute("ManagedResourceFlag", Boolean.class, true, mask);
    }
    
    /**
     * Reads MonitoringServiceFlag, a separate attribute from MonitoringServiceEligibilityFlag at
     * the top of the class.
     */
    public Boolean getMonitoringServiceFlag() throws SoftLayerObjectReadException{
    	return (Boolean)super.getAttribute("MonitoringServiceFlag", Boolean.class, true);
    }
    
    /**
     * Masked form of the monitoring service flag read.
     */
    public Boolean getMonitoringServiceFlag(Set<String> mask) throws SoftLayerObjectReadException{
    	return (Boolean)super.getAttribute("MonitoringServiceFlag", Boolean.class, true, mask);
    }
    
    /**
     * Reads ServerPowerState as a String; the power actions in this class return Boolean replies
     * rather than this state.
     */
    public String getServerPowerState() throws SoftLayerObjectReadException{
    	return (String)super.getAttribute("ServerPowerState", String.class, true);
    }
    
    /**
     * Masked form of the power state read.
     */
    public String getServerPowerState(Set<String> mask) throws SoftLayerObjectReadException{
    	return (String)super.getAttribute("ServerPowerState", String.class, true, mask);
    }
    
    /**
     * Reads RemoteManagementAccounts as an array of
     * SoftLayer_Hardware_Component_RemoteManagement_User.
     */
    public SoftLayer_Hardware_Component_RemoteManagement_User[] getRemoteManagementAccounts() throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Component_RemoteManagement_User[])super.getAttribute("RemoteManagementAccounts", SoftLayer_Hardware_Component_RemoteManagement_User[].class, true);
    }
    
    /**
     * Ranged form of the remote management accounts read.
     */
    public SoftLayer_Hardware_Component_RemoteManagement_User[] getRemoteManagementAccounts(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Component_RemoteManagement_User[])super.getAttribute("RemoteManagementAccounts", SoftLayer_Hardware_Component_RemoteManagement_User[].class, true, mask, start, end);
    }
    
    /**
     * Queries getPrivateBandwidthData with startTime and endTime as Integer values rather than
     * Calendar objects, which the other bandwidth queries take.
     */
    public SoftLayer_Metric_Tracking_Object_Data[] getPrivateBandwidthData(Integer startTime, Integer endTime) throws SoftLayerObjectReadException{
    	return (SoftLayer_Metric_Tracking_Object_Data[])super.execute("getPrivateBandwidthData", SoftLayer_Metric_Tracking_Object_Data[].class, true, startTime, endTime);
    }
    
    /**
     * Masked form: execute receives mask, startTime, endTime.
     */
    public SoftLayer_Metric_Tracking_Object_Data[] getPrivateBandwidthData(Integer startTime, Integer endTime, Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Metric_Tracking_Object_Data[])super.execute("getPrivateBandwidthData", SoftLayer_Metric_Tracking_Object_Data[].class, true, mask, startTime, endTime);
    }
    
    /**
     * Reads NetworkStatusAttribute as one SoftLayer_Hardware_Attribute, distinct from the
     * NetworkStatus string.
     */
    public SoftLayer_Hardware_Attribute getNetworkStatusAttribute() throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Attribute)super.getAttribute("NetworkStatusAttribute", SoftLayer_Hardware_Attribute.class, true);
    }
    
    /**
     * Masked form of the network status attribute read.
     */
    public SoftLayer_Hardware_Attribute getNetworkStatusAttribute(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Attribute)super.getAttribute("NetworkStatusAttribute", SoftLayer_Hardware_Attribute.class, true, mask);
    }
    
    /**
     * Reads ServerRoom as a SoftLayer_Location.
     */
    public SoftLayer_Location getServerRoom() throws SoftLayerObjectReadException{
    	return (SoftLayer_Location)super.getAttribute("ServerRoom", SoftLayer_Location.class, true);
    }
    
    /**
     * Masked form of the server room read.
     */
    public SoftLayer_Location getServerRoom(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Location)super.getAttribute("ServerRoom", SoftLayer_Location.class, true, mask);
    }
    
    /**
     * Sends a SoftLayer_Container_Disk_Image_Capture_Template to captureImage and casts the reply
     * to SoftLayer_Virtual_Guest_Block_Device_Template_Group.
     */
    public SoftLayer_Virtual_Guest_Block_Device_Template_Group captureImage(SoftLayer_Container_Disk_Image_Capture_Template captureTemplate) throws SoftLayerObjectReadException{
    	return (SoftLayer_Virtual_Guest_Block_Device_Template_Group)super.execute("captureImage", SoftLayer_Virtual_Guest_Block_Device_Template_Group.class, true, captureTemplate);
    }
    
    
    /**
     * Reads PrimaryBackendNetworkComponent as one network component.
     */
    public SoftLayer_Network_Component getPrimaryBackendNetworkComponent() throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Component)super.getAttribute("PrimaryBackendNetworkComponent", SoftLayer_Network_Component.class, true);
    }
    
    /**
     * Masked form of the primary backend component read.
     */
    public SoftLayer_Network_Component getPrimaryBackendNetworkComponent(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Component)super.getAttribute("PrimaryBackendNetworkComponent", SoftLayer_Network_Component.class, true, mask);
    }
    
    /**
     * Calls findByIpAddress with the address string and false as the flag, and casts the reply to
     * the router type; the string is not checked here.
     */
    public SoftLayer_Hardware_Router findByIpAddress(String ipAddress) throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Router)super.execute("findByIpAddress", SoftLayer_Hardware_Router.class, false, ipAddress);
    }
    
    
    /**
     * Reads OutboundPublicBandwidthUsage as a Float.
     */
    public Float getOutboundPublicBandwidthUsage() throws SoftLayerObjectReadException{
    	return (Float)super.getAttribute("OutboundPublicBandwidthUsage", Float.class, true);
    }
    
    /**
     * Masked form of the outbound public usage read.
     */
    public Float getOutboundPublicBandwidthUsage(Set<String> mask) throws SoftLayerObjectReadException{
    	return (Float)super.getAttribute("OutboundPublicBandwidthUsage", Float.class, true, mask);
    }
    
    /**
     * Reads NetworkMonitorIncidents as an incident array.
     */
    public SoftLayer_Network_Monitor_Version1_Incident[] getNetworkMonitorIncidents() throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Monitor_Version1_Incident[])super.getAttribute("NetworkMonitorIncidents", SoftLayer_Network_Monitor_Version1_Incident[].class, true);
    }
    
    /**
     * Ranged form of the network monitor incidents read.
     */
    public SoftLayer_Network_Monitor_Version1_Incident[] getNetworkMonitorIncidents(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Monitor_Version1_Incident[])super.getAttribute("NetworkMonitorIncidents", SoftLayer_Network_Monitor_Version1_Incident[].class, true, mask, start, end);
    }
    
    /**
     * Reads UpgradeItemPrices as an array of SoftLayer_Product_Item_Price.
     */
    public SoftLayer_Product_Item_Price[] getUpgradeItemPrices() throws SoftLayerObjectReadException{
    	return (SoftLayer_Product_Item_Price[])super.getAttribute("UpgradeItemPrices", SoftLayer_Product_Item_Price[].class, true);
    }
    
    /**
     * Ranged form of the upgrade item prices read.
     */
    public SoftLayer_Product_Item_Price[] getUpgradeItemPrices(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Product_Item_Price[])super.getAttribute("UpgradeItemPrices", SoftLayer_Product_Item_Price[].class, true, mask, start, end);
    }
    
    /**
     * return Boolean
    **/
    public Boolean powerOn() throws SoftLayerObjectReadException{
    	// Sends the remote powerOn action, the counterpart of powerOff, with no arguments.
    	return (Boolean)super.execute("powerOn", Boolean.class, true);
    }
    
    
    /**
     * Reads DownlinkNetworkHardware as a hardware array.
     */
    public SoftLayer_Hardware[] getDownlinkNetworkHardware() throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware[])super.getAttribute("DownlinkNetworkHardware", SoftLayer_Hardware[].class, true);
    }
    
    /**
     * Mask-only variant of the downlink network hardware read.
     */
    public SoftLayer_Hardware[] getDownlinkNetworkHardware(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware[])super.getAttribute("DownlinkNetworkHardware", SoftLayer_Hardware[].class, true, mask);
    }
    
    /**
     * Reads PowerComponents, a separate attribute from AllPowerComponents with the same element
     * type.
     */
    public SoftLayer_Hardware_Power_Component[] getPowerComponents() throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Power_Component[])super.getAttribute("PowerComponents", SoftLayer_Hardware_Power_Component[].class, true);
    }
    
    /**
     * Ranged form of the power components read.
     */
    public SoftLayer_Hardware_Power_Component[] getPowerComponents(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Power_Component[])super.getAttribute("PowerComponents", SoftLayer_Hardware_Power_Component[].class, true, mask, start, end);
    }
    
    /**
     * Reads HardwareFunctionDescription as a String.
     */
    public String getHardwareFunctionDescription() throws SoftLayerObjectReadException{
    	return (String)super.getAttribute("HardwareFunctionDescription", String.class, true);
    }
    
    /**
     * Masked form of the function description read.
     */
    public String getHardwareFunctionDescription(Set<String> mask) throws SoftLayerObjectReadException{
    	return (String)super.getAttribute("HardwareFunctionDescription", String.class, true, mask);
    }
    
    /**
     * Reads UpgradeRequest as a SoftLayer_Product_Upgrade_Request.
     */
    public SoftLayer_Product_Upgrade_Request getUpgradeRequest() throws SoftLayerObjectReadException{
    	return (SoftLayer_Product_Upgrade_Request)super.getAttribute("UpgradeRequest", SoftLayer_Product_Upgrade_Request.class, true);
    }
    
    /**
     * Masked form of the upgrade request read.
     */
    public SoftLayer_Product_Upgrade_Request getUpgradeRequest(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Product_Upgrade_Request)super.getAttribute("UpgradeRequest", SoftLayer_Product_Upgrade_Request.class, true, mask);
    }
    
    /**
     * Reads RecentEvents as an array of SoftLayer_Notification_Occurrence_Event.
     */
    public SoftLayer_Notification_Occurrence_Event[] getRecentEvents() throws SoftLayerObjectReadException{
    	return (SoftLayer_Notification_Occurrence_Event[])super.getAttribute("RecentEvents", SoftLayer_Notification_Occurrence_Event[].class, true);
    }
    
    /**
     * Ranged form of the recent events read.
     */
    public SoftLayer_Notification_Occurrence_Event[] getRecentEvents(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Notification_Occurrence_Event[])super.getAttribute("RecentEvents", SoftLayer_Notification_Occurrence_Event[].class, true, mask, start, end);
    }
    
    /**
     * return Boolean
    **/
    public Boolean deleteObject() throws SoftLayerObjectDeleteException{
    	// Uses the base class's deleteObject, the only call here that declares
    	// SoftLayerObjectDeleteException, and casts its reply to Boolean.
    	return (Boolean)super.deleteObject(Boolean.class, true);
    }
    
    /**
     * Reads AverageDailyPublicBandwidthUsage as a Float; getDailyAverage instead computes its
     * value remotely over a date range.
     */
    public Float getAverageDailyPublicBandwidthUsage() throws SoftLayerObjectReadException{
    	return (Float)super.getAttribute("AverageDailyPublicBandwidthUsage", Float.class, true);
    }
    
    /**
     * Masked form of the average daily usage read.
     */
    public Float getAverageDailyPublicBandwidthUsage(Set<String> mask) throws SoftLayerObjectReadException{
    	return (Float)super.getAttribute("AverageDailyPublicBandwidthUsage", Float.class, true, mask);
    }
    
    /**
     * Reads MonitoringRobot as a SoftLayer_Monitoring_Robot.
     */
    public SoftLayer_Monitoring_Robot getMonitoringRobot() throws SoftLayerObjectReadException{
    	return (SoftLayer_Monitoring_Robot)super.getAttribute("MonitoringRobot", SoftLayer_Monitoring_Robot.class, true);
    }
    
    /**
     * Masked form of the monitoring robot read.
     */
    public SoftLayer_Monitoring_Robot getMonitoringRobot(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Monitoring_Robot)super.getAttribute("MonitoringRobot", SoftLayer_Monitoring_Robot.class, true, mask);
    }
    
    /**
     * Sends the passwords to deleteSoftwareComponentPasswords with the same Object[] cast as
     * editSoftwareComponentPasswords, so the array becomes the argument list in the same way.
     */
    public Boolean deleteSoftwareComponentPasswords(SoftLayer_Software_Component_Password[] softwareComponentPasswords) throws SoftLayerObjectReadException{
    	return (Boolean)super.execute("deleteSoftwareComponentPasswords", Boolean.class, true, (Object [])softwareComponentPasswords);
    }
    
    
    /**
     * Reads Motherboard as a single hardware component.
     */
    public SoftLayer_Hardware_Component getMotherboard() throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Component)super.getAttribute("Motherboard", SoftLayer_Hardware_Component.class, true);
    }
    
    /**
     * Masked form of the motherboard read.
     */
    public SoftLayer_Hardware_Component getMotherboard(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Component)super.getAttribute("Motherboard", SoftLayer_Hardware_Component.class, true, mask);
    }
    
    /**
     * Reads DownstreamVirtualGuests as virtual guests, separate from DownlinkVirtualGuests.
     */
    public SoftLayer_Virtual_Guest[] getDownstreamVirtualGuests() throws SoftLayerObjectReadException{
    	return (SoftLayer_Virtual_Guest[])super.getAttribute("DownstreamVirtualGuests", SoftLayer_Virtual_Guest[].class, true);
    }
    
    /**
     * Ranged form of the downstream virtual guests read.
     */
    public SoftLayer_Virtual_Guest[] getDownstreamVirtualGuests(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Virtual_Guest[])super.getAttribute("DownstreamVirtualGuests", SoftLayer_Virtual_Guest[].class, true, mask, start, end);
    }
    
    /**
     * Reads BoundSubnets as an array of SoftLayer_Network_Subnet.
     */
    public SoftLayer_Network_Subnet[] getBoundSubnets() throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Subnet[])super.getAttribute("BoundSubnets", SoftLayer_Network_Subnet[].class, true);
    }
    
    /**
     * Ranged form of the bound subnets read.
     */
    public SoftLayer_Network_Subnet[] getBoundSubnets(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Subnet[])super.getAttribute("BoundSubnets", SoftLayer_Network_Subnet[].class, true, mask, start, end);
    }
    
    /**
     * Reads NetworkMonitorAttachedDownHardware as a hardware array.
     */
    public SoftLayer_Hardware[] getNetworkMonitorAttachedDownHardware() throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware[])super.getAttribute("NetworkMonitorAttachedDownHardware", SoftLayer_Hardware[].class, true);
    }
    
    /**
     * Mask-only variant of the attached-down hardware read, unlike its virtual guest counterpart,
     * which also takes start and end values.
     */
    public SoftLayer_Hardware[] getNetworkMonitorAttachedDownHardware(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware[])super.getAttribute("NetworkMonitorAttachedDownHardware", SoftLayer_Hardware[].class, true, mask);
    }
    
    /**
     * Reads MemoryCapacity as a boxed Long; getMemory returns the memory components themselves.
     */
    public Long getMemoryCapacity() throws SoftLayerObjectReadException{
    	return (Long)super.getAttribute("MemoryCapacity", Long.class, true);
    }
    
    /**
     * Masked form of the memory capacity read.
     */
    public Long getMemoryCapacity(Set<String> mask) throws SoftLayerObjectReadException{
    	return (Long)super.getAttribute("MemoryCapacity", Long.class, true, mask);
    }
    
    /**
     * Reads ProcessorCoreAmount, a separate attribute from ProcessorPhysicalCoreAmount near the
     * top of the class.
     */
    public Long getProcessorCoreAmount() throws SoftLayerObjectReadException{
    	return (Long)super.getAttribute("ProcessorCoreAmount", Long.class, true);
    }
    
    /**
     * Masked form of the core amount read.
     */
    public Long getProcessorCoreAmount(Set<String> mask) throws SoftLayerObjectReadException{
    	return (Long)super.getAttribute("ProcessorCoreAmount", Long.class, true, mask);
    }
    
    /**
     * Reads CurrentBillableBandwidthUsage as a Float.
     */
    public Float getCurrentBillableBandwidthUsage() throws SoftLayerObjectReadException{
    	return (Float)super.getAttribute("CurrentBillableBandwidthUsage", Float.class, true);
    }
    
    /**
     * Masked form of the billable usage read.
     */
    public Float getCurrentBillableBandwidthUsage(Set<String> mask) throws SoftLayerObjectReadException{
    	return (Float)super.getAttribute("CurrentBillableBandwidthUsage", Float.class, true, mask);
    }
    
    /**
     * Reads DownstreamServers as a hardware array.
     */
    public SoftLayer_Hardware[] getDownstreamServers() throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware[])super.getAttribute("DownstreamServers", SoftLayer_Hardware[].class, true);
    }
    
    /**
     * Ranged form of the downstream servers read.
     */
    public SoftLayer_Hardware[] getDownstreamServers(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware[])super.getAttribute("DownstreamServers", SoftLayer_Hardware[].class, true, mask, start, end);
    }
    
    /**
     * return Boolean
    **/
    public Boolean rebootDefault() throws SoftLayerObjectReadException{
    	// Sends the remote rebootDefault action with no arguments.
    	return (Boolean)super.execute("rebootDefault", Boolean.class, true);
    }
    
    
    /**
     * Queries getPublicBandwidthData with Integer start and end times, mirroring
     * getPrivateBandwidthData.
     */
    public SoftLayer_Metric_Tracking_Object_Data[] getPublicBandwidthData(Integer startTime, Integer endTime) throws SoftLayerObjectReadException{
    	return (SoftLayer_Metric_Tracking_Object_Data[])super.execute("getPublicBandwidthData", SoftLayer_Metric_Tracking_Object_Data[].class, true, startTime, endTime);
    }
    
    /**
     * Masked form: execute receives mask, startTime, endTime.
     */
    public SoftLayer_Metric_Tracking_Object_Data[] getPublicBandwidthData(Integer startTime, Integer endTime, Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Metric_Tracking_Object_Data[])super.execute("getPublicBandwidthData", SoftLayer_Metric_Tracking_Object_Data[].class, true, mask, startTime, endTime);
    }
    
    /**
     * Reads DownstreamNetworkHardwareWithIncidents as a hardware array.
     */
    public SoftLayer_Hardware[] getDownstreamNetworkHardwareWithIncidents() throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware[])super.getAttribute("DownstreamNetworkHardwareWithIncidents", SoftLayer_Hardware[].class, true);
    }
    
    /**
     * Ranged form of the read, while plain getDownstreamNetworkHardware has only a mask variant.
     */
    public SoftLayer_Hardware[] getDownstreamNetworkHardwareWithIncidents(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware[])super.getAttribute("DownstreamNetworkHardwareWithIncidents", SoftLayer_Hardware[].class, true, mask, start, end);
    }
    
    /**
     * return Boolean
    **/
    public Boolean powerCycle() throws SoftLayerObjectReadException{
    	// Sends the remote powerCycle action with no arguments and returns the Boolean reply.
    	return (Boolean)super.execute("powerCycle", Boolean.class, true);
    }
    
    
    /**
     * Reads DriveControllers as hardware components.
     */
    public SoftLayer_Hardware_Component[] getDriveControllers() throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Component[])super.getAttribute("DriveControllers", SoftLayer_Hardware_Component[].class, true);
    }
    
    /**
     * Ranged form of the drive controllers read.
     */
    public SoftLayer_Hardware_Component[] getDriveControllers(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Component[])super.getAttribute("DriveControllers", SoftLayer_Hardware_Component[].class, true, mask, start, end);
    }
    
    /**
     * Reads SshKeys as an array of SoftLayer_Security_Ssh_Key.
     */
    public SoftLayer_Security_Ssh_Key[] getSshKeys() throws SoftLayerObjectReadException{
    	return (SoftLayer_Security_Ssh_Key[])super.getAttribute("SshKeys", SoftLayer_Security_Ssh_Key[].class, true);
    }
    
    /**
     * Ranged form of the SSH keys read.
     */
    public SoftLayer_Security_Ssh_Key[] getSshKeys(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Security_Ssh_Key[])super.getAttribute("SshKeys", SoftLayer_Security_Ssh_Key[].class, true, mask, start, end);
    }
    
    /**
     * Reads NetworkGatewayMember as one SoftLayer_Network_Gateway_Member.
     */
    public SoftLayer_Network_Gateway_Member getNetworkGatewayMember() throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Gateway_Member)super.getAttribute("NetworkGatewayMember", SoftLayer_Network_Gateway_Member.class, true);
    }
    
    /**
     * Masked form of the gateway member read.
     */
    public SoftLayer_Network_Gateway_Member getNetworkGatewayMember(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Network_Gateway_Member)super.getAttribute("NetworkGatewayMember", SoftLayer_Network_Gateway_Member.class, true, mask);
    }
    
    /**
     * Queries getBackendOutgoingBandwidth with startDate then endDate.
     */
    public Float getBackendOutgoingBandwidth(Calendar startDate, Calendar endDate) throws SoftLayerObjectReadException{
    	return (Float)super.execute("getBackendOutgoingBandwidth", Float.class, true, startDate, endDate);
    }
    
    /**
     * Masked form: execute receives mask, startDate, endDate.
     */
    public Float getBackendOutgoingBandwidth(Calendar startDate, Calendar endDate, Set<String> mask) throws SoftLayerObjectReadException{
    	return (Float)super.execute("getBackendOutgoingBandwidth", Float.class, true, mask, startDate, endDate);
    }
    
    /**
     * Reads HardwareChassis as a SoftLayer_Hardware_Chassis.
     */
    public SoftLayer_Hardware_Chassis getHardwareChassis() throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Chassis)super.getAttribute("HardwareChassis", SoftLayer_Hardware_Chassis.class, true);
    }
    
    /**
     * Passes mask, start and end to a read whose declared result is a single chassis object; the
     * values are forwarded unchanged.
     */
    public SoftLayer_Hardware_Chassis getHardwareChassis(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Chassis)super.getAttribute("HardwareChassis", SoftLayer_Hardware_Chassis.class, true, mask, start, end);
    }
    
    /**
     * Reads HardDrives as hardware components.
     */
    public SoftLayer_Hardware_Component[] getHardDrives() throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Component[])super.getAttribute("HardDrives", SoftLayer_Hardware_Component[].class, true);
    }
    
    /**
     * Ranged form of the hard drives read.
     */
    public SoftLayer_Hardware_Component[] getHardDrives(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Component[])super.getAttribute("HardDrives", SoftLayer_Hardware_Component[].class, true, mask, start, end);
    }
    
    /**
     * Reads MonitoringAgents as an array of SoftLayer_Monitoring_Agent.
     */
    public SoftLayer_Monitoring_Agent[] getMonitoringAgents() throws SoftLayerObjectReadException{
    	return (SoftLayer_Monitoring_Agent[])super.getAttribute("MonitoringAgents", SoftLayer_Monitoring_Agent[].class, true);
    }
    
    /**
     * Ranged form of the monitoring agents read.
     */
    public SoftLayer_Monitoring_Agent[] getMonitoringAgents(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Monitoring_Agent[])super.getAttribute("MonitoringAgents", SoftLayer_Monitoring_Agent[].class, true, mask, start, end);
    }
    
    /**
     * Reads BusinessContinuanceInsuranceFlag as a Boolean.
     */
    public Boolean getBusinessContinuanceInsuranceFlag() throws SoftLayerObjectReadException{
    	return (Boolean)super.getAttribute("BusinessContinuanceInsuranceFlag", Boolean.class, true);
    }
    
    /**
     * Masked form of the insurance flag read.
     */
    public Boolean getBusinessContinuanceInsuranceFlag(Set<String> mask) throws SoftLayerObjectReadException{
    	return (Boolean)super.getAttribute("BusinessContinuanceInsuranceFlag", Boolean.class, true, mask);
    }
    
    /**
     * Reads HardwareStatus as a SoftLayer_Hardware_Status.
     */
    public SoftLayer_Hardware_Status getHardwareStatus() throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Status)super.getAttribute("HardwareStatus", SoftLayer_Hardware_Status.class, true);
    }
    
    /**
     * Passes mask, start and end to a read whose declared result is a single status object.
     */
    public SoftLayer_Hardware_Status getHardwareStatus(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Status)super.getAttribute("HardwareStatus", SoftLayer_Hardware_Status.class, true, mask, start, end);
    }
    
    /**
     * Reads VirtualRackName as a String.
     */
    public String getVirtualRackName() throws SoftLayerObjectReadException{
    	return (String)super.getAttribute("VirtualRackName", String.class, true);
    }
    
    /**
     * Masked form of the virtual rack name read.
     */
    public String getVirtualRackName(Set<String> mask) throws SoftLayerObjectReadException{
    	return (String)super.getAttribute("VirtualRackName", String.class, true, mask);
    }
    
    /**
     * Reads Account as a SoftLayer_Account.
     */
    public SoftLayer_Account getAccount() throws SoftLayerObjectReadException{
    	return (SoftLayer_Account)super.getAttribute("Account", SoftLayer_Account.class, true);
    }
    
    /**
     * Masked form of the account read.
     */
    public SoftLayer_Account getAccount(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Account)super.getAttribute("Account", SoftLayer_Account.class, true, mask);
    }
    
    /**
     * Reads Memory as hardware components.
     */
    public SoftLayer_Hardware_Component[] getMemory() throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Component[])super.getAttribute("Memory", SoftLayer_Hardware_Component[].class, true);
    }
    
    /**
     * Mask-only variant of the memory components read.
     */
    public SoftLayer_Hardware_Component[] getMemory(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Hardware_Component[])super.getAttribute("Memory", SoftLayer_Hardware_Component[].class, true, mask);
    }
    
    /**
     * Reads BillingItem as a SoftLayer_Billing_Item_Hardware.
     */
    public SoftLayer_Billing_Item_Hardware getBillingItem() throws SoftLayerObjectReadException{
    	return (SoftLayer_Billing_Item_Hardware)super.getAttribute("BillingItem", SoftLayer_Billing_Item_Hardware.class, true);
    }
    
    /**
     * Masked form of the billing item read.
     */
    public SoftLayer_Billing_Item_Hardware getBillingItem(Set<String> mask) throws SoftLayerObjectReadException{
    	return (SoftLayer_Billing_Item_Hardware)super.getAttribute("BillingItem", SoftLayer_Billing_Item_Hardware.class, true, mask);
    }
    
    /**
     * Reads BlockCancelBecauseDisconnectedFlag as a Boolean.
     */
    public Boolean getBlockCancelBecauseDisconnectedFlag() throws SoftLayerObjectReadException{
    	return (Boolean)super.getAttribute("BlockCancelBecauseDisconnectedFlag", Boolean.class, true);
    }
    
    /**
     * Masked form of the block-cancel flag read.
     */
    public Boolean getBlockCancelBecauseDisconnectedFlag(Set<String> mask) throws SoftLayerObjectReadException{
    	return (Boolean)super.getAttribute("BlockCancelBecauseDisconnectedFlag", Boolean.class, true, mask);
    }
    
    /**
     * Queries getFrontendOutgoingBandwidth with the two dates; with the three matching bandwidth
     * queries it covers frontend and backend, incoming and outgoing.
     */
    public Float getFrontendOutgoingBandwidth(Calendar startDate, Calendar endDate) throws SoftLayerObjectReadException{
    	return (Float)super.execute("getFrontendOutgoingBandwidth", Float.class, true, startDate, endDate);
    }
    
    /**
     * Masked form: execute receives mask, startDate, endDate, the same order as the other masked
     * bandwidth queries.
     */
    public Float getFrontendOutgoingBandwidth(Calendar startDate, Calendar endDate, Set<String> mask) throws SoftLayerObjectReadException{
    	return (Float)super.execute("getFrontendOutgoingBandwidth", Float.class, true, mask, startDate, endDate);
    }
    
    
   
}
