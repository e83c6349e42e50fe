package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_IntrusionProtection_Statistics;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_IntrusionProtection_SubnetReport;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * Service wrapper for the intrusion protection reporting calls. Every call here passes false as
 * the third argument to the base class, the same value the tunnel service uses for its
 * account-wide defaults and option lists.
 */
public class NetworkTippingPointReportingService extends BaseService {

    public NetworkTippingPointReportingService(SoftLayerConnection con) {
		super(con);
	}

	/**
	 * The attack count is accepted but never sent. This overload returns whatever the base call
	 * returns for the attribute name alone.
	 */
	public SoftLayer_Container_Network_IntrusionProtection_Statistics[] getMainStatistics(Integer numberOfAttacks) throws SoftLayerObjectReadException {
		return super.getAttribute("MainStatistics", SoftLayer_Container_Network_IntrusionProtection_Statistics[].class, false);
	}

	/**
	 * The mask, result limit and offset go straight to the base class. The attack count is not
	 * included in the request.
	 */
	public SoftLayer_Container_Network_IntrusionProtection_Statistics[] getMainStatistics(Integer numberOfAttacks, Set<String> mask,Integer resultlimit,Integer offset) throws SoftLayerObjectReadException {
		return super.getAttribute("MainStatistics", SoftLayer_Container_Network_IntrusionProtection_Statistics[].class, false, mask, resultlimit, offset);
	}

	/**
	 * The five arguments are forwarded in the order written here. Reordering the parameters
	 * changes which value the remote method receives in each position.
	 */
	public SoftLayer_Container_Network_IntrusionProtection_SubnetReport drillDownAttack(String signatureId,String IpAddress,Integer subnetMask,Integer timeFrame,String direction) throws SoftLayerObjectReadException {
		return super.execute("drillDownAttack", SoftLayer_Container_Network_IntrusionProtection_SubnetReport.class, false, signatureId, IpAddress, subnetMask, timeFrame, direction);
	}

	/**
	 * Attribute names are given without the "get" prefix. The base class is handed only
	 * "SubnetReportForEntireAccount", so the filter and sort arguments do not reach the request.
	 */
	public SoftLayer_Container_Network_IntrusionProtection_SubnetReport[] getSubnetReportForEntireAccount(Integer timeFrame,String orderBy,String orderDirection,Boolean returnSubnetGroups) throws SoftLayerObjectReadException {
		return super.getAttribute("SubnetReportForEntireAccount", SoftLayer_Container_Network_IntrusionProtection_SubnetReport[].class, false);
	}

	public SoftLayer_Container_Network_IntrusionProtection_SubnetReport[] getSubnetReportForEntireAccount(Integer timeFrame,String orderBy,String orderDirection,Boolean returnSubnetGroups, Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("SubnetReportForEntireAccount", SoftLayer_Container_Network_IntrusionProtection_SubnetReport[].class, false, mask);
	}

	/**
	 * As with the account-wide report, only the attribute name and result type are passed. The
	 * address, mask and ordering arguments are not forwarded.
	 */
	public SoftLayer_Container_Network_IntrusionProtection_SubnetReport[] getReportForIpAddressOrSubnet(String IpAddress,Integer subnetMask,Integer timeFrame,String orderBy,String orderDirection) throws SoftLayerObjectReadException {
		return super.getAttribute("ReportForIpAddressOrSubnet", SoftLayer_Container_Network_IntrusionProtection_SubnetReport[].class, false);
	}

	public SoftLayer_Container_Network_IntrusionProtection_SubnetReport[] getReportForIpAddressOrSubnet(String IpAddress,Integer subnetMask,Integer timeFrame,String orderBy,String orderDirection, Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("ReportForIpAddressOrSubnet", SoftLayer_Container_Network_IntrusionProtection_SubnetReport[].class, false, mask);
	}
}
