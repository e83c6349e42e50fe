/*
 * Wraps the remote intrusion-protection reporting calls. Each method names a remote method and the
 * single or array container type to read the reply into, then forwards its arguments through the
 * inherited execute of BaseService, passing false for its flag in every call. Overloads that take
 * a mask pass it ahead of the call arguments. The class holds no state beyond what the constructor
 * hands to BaseService.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_IntrusionProtection_Statistics;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_IntrusionProtection_SubnetReport;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class NetworkTippingPointReportingService extends BaseService {

    /**
     * Only the connection is taken, and it goes to BaseService, which every call here goes
     * through.
     */
    public NetworkTippingPointReportingService(SoftLayerConnection con) {
		super(con);
	}

	/**
	 * The attack count is forwarded as the argument of the remote method.
	 */
	public SoftLayer_Container_Network_IntrusionProtection_Statistics[] getMainStatistics(Integer numberOfAttacks) throws SoftLayerObjectReadException {
		// The count is passed bare, with no mask, limit or offset, so the server's defaults for
		// those apply.
		return super.execute("getMainStatistics", SoftLayer_Container_Network_IntrusionProtection_Statistics[].class, false, numberOfAttacks);
	}

	public SoftLayer_Container_Network_IntrusionProtection_Statistics[] getMainStatistics(Integer numberOfAttacks, Set<String> mask,Integer resultlimit,Integer offset) throws SoftLayerObjectReadException {
		// Mask, limit and offset go first, and the count goes last inside a one-element Object
		// array rather than bare as in the overload above.
		return super.execute("getMainStatistics", SoftLayer_Container_Network_IntrusionProtection_Statistics[].class, false, mask, resultlimit, offset, new Object[] {numberOfAttacks});
	}

	public SoftLayer_Container_Network_IntrusionProtection_SubnetReport drillDownAttack(String signatureId,String IpAddress,Integer subnetMask,Integer timeFrame,String direction) throws SoftLayerObjectReadException {
		// Five arguments are sent by position with no mask overload, and the reply is read as a
		// single report rather than an array like the other report calls.
		return super.execute("drillDownAttack", SoftLayer_Container_Network_IntrusionProtection_SubnetReport.class, false, signatureId, IpAddress, subnetMask, timeFrame, direction);
	}

	/**
	 * The filter and sort arguments are sent in this order; the masked overload sends them too.
	 */
	public SoftLayer_Container_Network_IntrusionProtection_SubnetReport[] getSubnetReportForEntireAccount(Integer timeFrame,String orderBy,String orderDirection,Boolean returnSubnetGroups) throws SoftLayerObjectReadException {
		return super.execute("getSubnetReportForEntireAccount", SoftLayer_Container_Network_IntrusionProtection_SubnetReport[].class, false, timeFrame, orderBy, orderDirection, returnSubnetGroups);
	}

	public SoftLayer_Container_Network_IntrusionProtection_SubnetReport[] getSubnetReportForEntireAccount(Integer timeFrame,String orderBy,String orderDirection,Boolean returnSubnetGroups, Set<String> mask) throws SoftLayerObjectReadException {
		// Unlike the statistics overload, no limit or offset is taken here; the mask leads, ahead
		// of the same four arguments.
		return super.execute("getSubnetReportForEntireAccount", SoftLayer_Container_Network_IntrusionProtection_SubnetReport[].class, false, mask, timeFrame, orderBy, orderDirection, returnSubnetGroups);
	}

	/**
	 * As with the account-wide report, the address, subnet mask and ordering arguments are sent in
	 * this order, by the masked overload too.
	 */
	public SoftLayer_Container_Network_IntrusionProtection_SubnetReport[] getReportForIpAddressOrSubnet(String IpAddress,Integer subnetMask,Integer timeFrame,String orderBy,String orderDirection) throws SoftLayerObjectReadException {
		return super.execute("getReportForIpAddressOrSubnet", SoftLayer_Container_Network_IntrusionProtection_SubnetReport[].class, false, IpAddress, subnetMask, timeFrame, orderBy, orderDirection);
	}

	public SoftLayer_Container_Network_IntrusionProtection_SubnetReport[] getReportForIpAddressOrSubnet(String IpAddress,Integer subnetMask,Integer timeFrame,String orderBy,String orderDirection, Set<String> mask) throws SoftLayerObjectReadException {
		// The mask leads, then the same five arguments; this overload takes no limit or offset
		// either.
		return super.execute("getReportForIpAddressOrSubnet", SoftLayer_Container_Network_IntrusionProtection_SubnetReport[].class, false, mask, IpAddress, subnetMask, timeFrame, orderBy, orderDirection);
	}
}
