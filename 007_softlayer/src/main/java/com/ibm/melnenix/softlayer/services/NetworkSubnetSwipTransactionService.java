package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_Swip_Transaction;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * Client wrapper for the remote SWIP transaction service. Methods passing true act on the
 * transaction picked by the instance constructor. Those passing false act across subnets and go
 * with the static constructor.
 */
public class NetworkSubnetSwipTransactionService extends BaseService{

	// static service
	public NetworkSubnetSwipTransactionService(SoftLayerConnection con) {
		super(con);
	}

	// instance service
	public NetworkSubnetSwipTransactionService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	/**
	 * Send SWIP update for all subnets.
	 * 
	 * @return integer number of swip updates sent
	 */
	public Integer swipAllSubnets() throws SoftLayerObjectReadException {
		// Runs across all subnets, so it passes false and needs no transaction id. The Integer
		// result is a wrapper, so check it for null before unboxing.
		return super.execute("swipAllSubnets", Integer.class, false);
	}
	
	/**
	 * Resend the SWIP data of this transaction.
	 * @return boolean if successful
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean resendSwipData() throws SoftLayerObjectReadException {
		// Acts only on this transaction, so the instance constructor with its id must have been
		// used.
		return super.execute("resendSwipData", Boolean.class, true);
	}
	
	/**
	 * Update the SWIP data of all subnets.
	 * @return integer result of the update
	 * @throws SoftLayerObjectReadException
	 */
	public Integer updateAllSubnetSwips() throws SoftLayerObjectReadException {
		return super.execute("updateAllSubnetSwips", Integer.class, false);
	}
	
	/**
	 * The subnet associated with this SWIP transaction.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet getSubnet() throws SoftLayerObjectReadException {
		return super.getAttribute("Subnet", SoftLayer_Network_Subnet.class, true);
	}
	
	/**
	 * The subnet associated with this SWIP transaction.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet getSubnet(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("Subnet", SoftLayer_Network_Subnet.class, true, objectMask);
	}
	
	/**
	 * Returns this SWIP transaction.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet_Swip_Transaction getObject() throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_Network_Subnet_Swip_Transaction.class, true);
	}
	
	/**
	 * Returns this SWIP transaction.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet_Swip_Transaction getObject(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_Network_Subnet_Swip_Transaction.class, true, objectMask);
	}
	
	/**
	 * The account associated with this SWIP transaction.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Account getAccount() throws SoftLayerObjectReadException {
		return super.getAttribute("Account", SoftLayer_Account.class, true);
	}
	
	/**
	 * The account associated with this SWIP transaction.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Account getAccount(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("Account", SoftLayer_Account.class, true, objectMask);
	}
	
	/**
	 * Remove SWIP data from a transaction.
	 * 
	 * @return boolean if removal was successful.
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean removeSwipData() throws SoftLayerObjectReadException {
		return super.execute("removeSwipData", Boolean.class, true);
	}
	
	/**
	 * List only SWIP transactions created by this account.
	 * @return SoftLayer_Network_Subnet_Swip_Transaction[]
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet_Swip_Transaction[] findMyTransactions() throws SoftLayerObjectReadException {
		// Passes false because the listing is not tied to one transaction.
		return super.execute("findMyTransactions", SoftLayer_Network_Subnet_Swip_Transaction[].class, false);
	}
	
	/**
	 * Remove SWIP updates for all subnets.
	 * 
	 * @return integer number of swip updates sent
	 */
	public Integer removeAllSubnetSwips() throws SoftLayerObjectReadException {
		return super.execute("removeAllSubnetSwips", Integer.class, false);
	}
	
}
