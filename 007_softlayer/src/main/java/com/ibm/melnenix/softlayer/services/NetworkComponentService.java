/*
 * Exposes one network component's related records through a set of getters that pass an attribute
 * name, a target class and the flag true to the inherited getAttribute call, then cast the
 * returned Object to the declared type. Most attributes have a bare getter and an overload that
 * adds a mask set, plus start and end for some list-valued ones. One pair,
 * getCustomBandwidthDataByDate, goes through execute instead and sends a caller-built container.
 * Identity and connection live in the base class, set once through a constructor and shared by
 * every call.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Graph;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_Port_Statistic;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_RemoteManagement_Command_Request;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_RemoteManagement_User;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Interface;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component_Duplex_Mode;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component_Firewall;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component_Group;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component_IpAddress;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * Each method is a thin cast over one base call, so adding an attribute means choosing the name
 * string, the class literal and which overload shape to copy.
 */
public class NetworkComponentService extends BaseService {
	
	/**
	 * Builds a service from the connection alone; no id or global identifier reaches the base.
	 */
	public NetworkComponentService(SoftLayerConnection con){
		super(con);
	}
	
	/**
	 * Hands connection, id and global identifier to the base; nothing here checks them for null.
	 */
	public NetworkComponentService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	/**
	 * The cast succeeds only when the base returns a SoftLayer_Network_Subnet[]; any other type
	 * throws ClassCastException, and null passes through.
	 */
	public SoftLayer_Network_Subnet [] getSubnets() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Subnet [])super.getAttribute("Subnets", SoftLayer_Network_Subnet[].class, true);
	}

	/**
	 * Forwards mask, start and end after the flag, in that order, with no checks on their values.
	 */
	public SoftLayer_Network_Subnet [] getSubnets(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Subnet [])super.getAttribute("Subnets", SoftLayer_Network_Subnet[].class, true, mask, start, end);
	}

	/**
	 * List-valued, but its overload takes only a mask and no start or end.
	 */
	public SoftLayer_Hardware [] getNetworkHardware() throws SoftLayerObjectReadException {
		return (SoftLayer_Hardware [])super.getAttribute("NetworkHardware", SoftLayer_Hardware[].class, true);
	}

	public SoftLayer_Hardware [] getNetworkHardware(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Hardware [])super.getAttribute("NetworkHardware", SoftLayer_Hardware[].class, true, mask);
	}

	/**
	 * Returns a single object, so the overload below adds only a mask.
	 */
	public SoftLayer_Network_Bandwidth_Version1_Interface getInterface() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Bandwidth_Version1_Interface)super.getAttribute("Interface", SoftLayer_Network_Bandwidth_Version1_Interface.class, true);
	}

	public SoftLayer_Network_Bandwidth_Version1_Interface getInterface(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Bandwidth_Version1_Interface)super.getAttribute("Interface", SoftLayer_Network_Bandwidth_Version1_Interface.class, true, mask);
	}

	/**
	 * Asks for the attribute "NetworkComponentFirewall", whose result type is the same one
	 * NetworkComponentFirewallService.getObject returns.
	 */
	public SoftLayer_Network_Component_Firewall getNetworkComponentFirewall() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Component_Firewall)super.getAttribute("NetworkComponentFirewall", SoftLayer_Network_Component_Firewall.class, true);
	}

	public SoftLayer_Network_Component_Firewall getNetworkComponentFirewall(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Component_Firewall)super.getAttribute("NetworkComponentFirewall", SoftLayer_Network_Component_Firewall.class, true, mask);
	}

	/**
	 * Returns SoftLayer_Network_Subnet_IpAddress elements, while getIpAddressBindings below asks
	 * for "IpAddressBindings" and expects SoftLayer_Network_Component_IpAddress elements.
	 */
	public SoftLayer_Network_Subnet_IpAddress [] getIpAddresses() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Subnet_IpAddress [])super.getAttribute("IpAddresses", SoftLayer_Network_Subnet_IpAddress[].class, true);
	}

	public SoftLayer_Network_Subnet_IpAddress [] getIpAddresses(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Subnet_IpAddress [])super.getAttribute("IpAddresses", SoftLayer_Network_Subnet_IpAddress[].class, true, mask, start, end);
	}

	/**
	 * Same list shape as getIpAddresses, with mask, start and end in its overload.
	 */
	public SoftLayer_Network_Component_IpAddress [] getIpAddressBindings() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Component_IpAddress [])super.getAttribute("IpAddressBindings", SoftLayer_Network_Component_IpAddress[].class, true);
	}

	public SoftLayer_Network_Component_IpAddress [] getIpAddressBindings(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Component_IpAddress [])super.getAttribute("IpAddressBindings", SoftLayer_Network_Component_IpAddress[].class, true, mask, start, end);
	}

	/**
	 * Single subnet, unlike getSubnets, which returns an array under the attribute "Subnets".
	 */
	public SoftLayer_Network_Subnet getPrimarySubnet() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Subnet)super.getAttribute("PrimarySubnet", SoftLayer_Network_Subnet.class, true);
	}

	public SoftLayer_Network_Subnet getPrimarySubnet(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Subnet)super.getAttribute("PrimarySubnet", SoftLayer_Network_Subnet.class, true, mask);
	}

	/**
	 * Returns the same SoftLayer_Network_Component type as getObject and getUplinkComponent; only
	 * the attribute name sets which record comes back.
	 */
	public SoftLayer_Network_Component getDownlinkComponent() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Component)super.getAttribute("DownlinkComponent", SoftLayer_Network_Component.class, true);
	}

	public SoftLayer_Network_Component getDownlinkComponent(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Component)super.getAttribute("DownlinkComponent", SoftLayer_Network_Component.class, true, mask);
	}

	/**
	 * Shares its return type with getPrimaryVersion6IpAddressRecord; the two differ only in the
	 * name string.
	 */
	public SoftLayer_Network_Subnet_IpAddress getPrimaryIpAddressRecord() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Subnet_IpAddress)super.getAttribute("PrimaryIpAddressRecord", SoftLayer_Network_Subnet_IpAddress.class, true);
	}

	public SoftLayer_Network_Subnet_IpAddress getPrimaryIpAddressRecord(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Subnet_IpAddress)super.getAttribute("PrimaryIpAddressRecord", SoftLayer_Network_Subnet_IpAddress.class, true, mask);
	}

	/**
	 * Sends "PrimaryVersion6IpAddressRecord" and casts to the same type as
	 * getPrimaryIpAddressRecord.
	 */
	public SoftLayer_Network_Subnet_IpAddress getPrimaryVersion6IpAddressRecord() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Subnet_IpAddress)super.getAttribute("PrimaryVersion6IpAddressRecord", SoftLayer_Network_Subnet_IpAddress.class, true);
	}

	public SoftLayer_Network_Subnet_IpAddress getPrimaryVersion6IpAddressRecord(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Subnet_IpAddress)super.getAttribute("PrimaryVersion6IpAddressRecord", SoftLayer_Network_Subnet_IpAddress.class, true, mask);
	}

	/**
	 * Unlike the other getters, this one takes an input container. It goes through execute with
	 * the method name, the class, true and the container.
	 */
	public SoftLayer_Container_Graph getCustomBandwidthDataByDate(SoftLayer_Container_Graph graphData) throws SoftLayerObjectReadException {
		return (SoftLayer_Container_Graph)super.execute("getCustomBandwidthDataByDate", SoftLayer_Container_Graph.class, true, graphData);
	}

	/**
	 * The mask goes in before graphData here, while the bare overload passes graphData right after
	 * the flag, so the positions differ between the two forms.
	 */
	public SoftLayer_Container_Graph getCustomBandwidthDataByDate(SoftLayer_Container_Graph graphData, Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Container_Graph)super.execute("getCustomBandwidthDataByDate", SoftLayer_Container_Graph.class, true, mask, graphData);
	}

	/**
	 * Plain single-object getter with a mask overload.
	 */
	public SoftLayer_Network_Component_Group getNetworkComponentGroup() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Component_Group)super.getAttribute("NetworkComponentGroup", SoftLayer_Network_Component_Group.class, true);
	}

	public SoftLayer_Network_Component_Group getNetworkComponentGroup(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Component_Group)super.getAttribute("NetworkComponentGroup", SoftLayer_Network_Component_Group.class, true, mask);
	}

	/**
	 * Casts to SoftLayer_Metric_Tracking_Object; the same shape as getHardware below.
	 */
	public SoftLayer_Metric_Tracking_Object getMetricTrackingObject() throws SoftLayerObjectReadException {
		return (SoftLayer_Metric_Tracking_Object)super.getAttribute("MetricTrackingObject", SoftLayer_Metric_Tracking_Object.class, true);
	}

	public SoftLayer_Metric_Tracking_Object getMetricTrackingObject(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Metric_Tracking_Object)super.getAttribute("MetricTrackingObject", SoftLayer_Metric_Tracking_Object.class, true, mask);
	}

	/**
	 * Same result type as getRouter; the attribute name "Hardware" sets which record comes back.
	 */
	public SoftLayer_Hardware getHardware() throws SoftLayerObjectReadException {
		return (SoftLayer_Hardware)super.getAttribute("Hardware", SoftLayer_Hardware.class, true);
	}

	public SoftLayer_Hardware getHardware(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Hardware)super.getAttribute("Hardware", SoftLayer_Hardware.class, true, mask);
	}

	/**
	 * Shares its type with getActiveCommand and the elements of getRecentCommands; only the name
	 * string and the array class differ.
	 */
	public SoftLayer_Hardware_Component_RemoteManagement_Command_Request getLastCommand() throws SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Component_RemoteManagement_Command_Request)super.getAttribute("LastCommand", SoftLayer_Hardware_Component_RemoteManagement_Command_Request.class, true);
	}

	public SoftLayer_Hardware_Component_RemoteManagement_Command_Request getLastCommand(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Component_RemoteManagement_Command_Request)super.getAttribute("LastCommand", SoftLayer_Hardware_Component_RemoteManagement_Command_Request.class, true, mask);
	}

	/**
	 * The cast is to the Boolean wrapper, so a caller that assigns the result to a primitive
	 * boolean would get a NullPointerException if null came back.
	 */
	public Boolean getRedundancyCapableFlag() throws SoftLayerObjectReadException {
		return (Boolean)super.getAttribute("RedundancyCapableFlag", Boolean.class, true);
	}

	public Boolean getRedundancyCapableFlag(Set<String> mask) throws SoftLayerObjectReadException {
		return (Boolean)super.getAttribute("RedundancyCapableFlag", Boolean.class, true, mask);
	}

	/**
	 * List-valued, so its overload carries mask, start and end.
	 */
	public SoftLayer_Hardware_Component_RemoteManagement_User [] getRemoteManagementUsers() throws SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Component_RemoteManagement_User [])super.getAttribute("RemoteManagementUsers", SoftLayer_Hardware_Component_RemoteManagement_User[].class, true);
	}

	public SoftLayer_Hardware_Component_RemoteManagement_User [] getRemoteManagementUsers(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Component_RemoteManagement_User [])super.getAttribute("RemoteManagementUsers", SoftLayer_Hardware_Component_RemoteManagement_User[].class, true, mask, start, end);
	}

	/**
	 * Same return type as getDuplexMode; "UplinkDuplexMode" selects a different attribute.
	 */
	public SoftLayer_Network_Component_Duplex_Mode getUplinkDuplexMode() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Component_Duplex_Mode)super.getAttribute("UplinkDuplexMode", SoftLayer_Network_Component_Duplex_Mode.class, true);
	}

	public SoftLayer_Network_Component_Duplex_Mode getUplinkDuplexMode(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Component_Duplex_Mode)super.getAttribute("UplinkDuplexMode", SoftLayer_Network_Component_Duplex_Mode.class, true, mask);
	}

	/**
	 * Single request object; getRecentCommands gives an array of the same type.
	 */
	public SoftLayer_Hardware_Component_RemoteManagement_Command_Request getActiveCommand() throws SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Component_RemoteManagement_Command_Request)super.getAttribute("ActiveCommand", SoftLayer_Hardware_Component_RemoteManagement_Command_Request.class, true);
	}

	public SoftLayer_Hardware_Component_RemoteManagement_Command_Request getActiveCommand(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Component_RemoteManagement_Command_Request)super.getAttribute("ActiveCommand", SoftLayer_Hardware_Component_RemoteManagement_Command_Request.class, true, mask);
	}

	/**
	 * Returns a SoftLayer_Network_Component, like getDownlinkComponent and getObject.
	 */
	public SoftLayer_Network_Component getUplinkComponent() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Component)super.getAttribute("UplinkComponent", SoftLayer_Network_Component.class, true);
	}

	public SoftLayer_Network_Component getUplinkComponent(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Component)super.getAttribute("UplinkComponent", SoftLayer_Network_Component.class, true, mask);
	}

	/**
	 * Boolean wrapper result, with the same null unboxing caution as getRedundancyCapableFlag.
	 */
	public Boolean getStorageNetworkFlag() throws SoftLayerObjectReadException {
		return (Boolean)super.getAttribute("StorageNetworkFlag", Boolean.class, true);
	}

	public Boolean getStorageNetworkFlag(Set<String> mask) throws SoftLayerObjectReadException {
		return (Boolean)super.getAttribute("StorageNetworkFlag", Boolean.class, true, mask);
	}

	/**
	 * "Object" asks for the component record itself rather than a related one.
	 */
	public SoftLayer_Network_Component getObject() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Component)super.getAttribute("Object", SoftLayer_Network_Component.class, true);
	}

	public SoftLayer_Network_Component getObject(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Component)super.getAttribute("Object", SoftLayer_Network_Component.class, true, mask);
	}

	/**
	 * Attribute "DuplexMode", same type as getUplinkDuplexMode.
	 */
	public SoftLayer_Network_Component_Duplex_Mode getDuplexMode() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Component_Duplex_Mode)super.getAttribute("DuplexMode", SoftLayer_Network_Component_Duplex_Mode.class, true);
	}

	public SoftLayer_Network_Component_Duplex_Mode getDuplexMode(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Component_Duplex_Mode)super.getAttribute("DuplexMode", SoftLayer_Network_Component_Duplex_Mode.class, true, mask);
	}

	public SoftLayer_Hardware_Component_RemoteManagement_Command_Request [] getRecentCommands() throws SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Component_RemoteManagement_Command_Request [])super.getAttribute("RecentCommands", SoftLayer_Hardware_Component_RemoteManagement_Command_Request[].class, true);
	}

	/**
	 * Forwards mask, start and end unchanged after the flag.
	 */
	public SoftLayer_Hardware_Component_RemoteManagement_Command_Request [] getRecentCommands(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Component_RemoteManagement_Command_Request [])super.getAttribute("RecentCommands", SoftLayer_Hardware_Component_RemoteManagement_Command_Request[].class, true, mask, start, end);
	}

	/**
	 * Returns a single container, yet its overload below takes start and end like the list
	 * getters.
	 */
	public SoftLayer_Container_Network_Port_Statistic getPortStatistics() throws SoftLayerObjectReadException {
		return (SoftLayer_Container_Network_Port_Statistic)super.getAttribute("PortStatistics", SoftLayer_Container_Network_Port_Statistic.class, true);
	}

	public SoftLayer_Container_Network_Port_Statistic getPortStatistics(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return (SoftLayer_Container_Network_Port_Statistic)super.getAttribute("PortStatistics", SoftLayer_Container_Network_Port_Statistic.class, true, mask, start, end);
	}

	/**
	 * Boolean wrapper result; same null caution as the other flag getters.
	 */
	public Boolean getRedundancyEnabledFlag() throws SoftLayerObjectReadException {
		return (Boolean)super.getAttribute("RedundancyEnabledFlag", Boolean.class, true);
	}

	public Boolean getRedundancyEnabledFlag(Set<String> mask) throws SoftLayerObjectReadException {
		return (Boolean)super.getAttribute("RedundancyEnabledFlag", Boolean.class, true, mask);
	}

	/**
	 * Single VLAN record with a mask-only overload.
	 */
	public SoftLayer_Network_Vlan getNetworkVlan() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Vlan)super.getAttribute("NetworkVlan", SoftLayer_Network_Vlan.class, true);
	}

	public SoftLayer_Network_Vlan getNetworkVlan(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Vlan)super.getAttribute("NetworkVlan", SoftLayer_Network_Vlan.class, true, mask);
	}

	/**
	 * Boolean wrapper result, read through the attribute "HighAvailabilityFirewallFlag".
	 */
	public Boolean getHighAvailabilityFirewallFlag() throws SoftLayerObjectReadException {
		return (Boolean)super.getAttribute("HighAvailabilityFirewallFlag", Boolean.class, true);
	}

	public Boolean getHighAvailabilityFirewallFlag(Set<String> mask) throws SoftLayerObjectReadException {
		return (Boolean)super.getAttribute("HighAvailabilityFirewallFlag", Boolean.class, true, mask);
	}

	/**
	 * Casts to SoftLayer_Hardware, the same type getHardware returns, under the attribute
	 * "Router".
	 */
	public SoftLayer_Hardware getRouter() throws SoftLayerObjectReadException {
		return (SoftLayer_Hardware)super.getAttribute("Router", SoftLayer_Hardware.class, true);
	}

	public SoftLayer_Hardware getRouter(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Hardware)super.getAttribute("Router", SoftLayer_Hardware.class, true, mask);
	}
}
