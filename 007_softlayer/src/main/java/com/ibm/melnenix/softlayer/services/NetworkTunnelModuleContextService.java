package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Utility_File_Entity;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Location;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Customer_Subnet;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Tunnel_Module_Context;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Tunnel_Module_Context_Address_Translation;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vrf;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

/**
 * Wrapper for the tunnel context service. Calls tied to one tunnel pass true as the third
 * base-class argument, while lookups of defaults and option lists pass false. Keep that split when
 * adding methods.
 */
public class NetworkTunnelModuleContextService extends BaseService {

	/**
	 * Builds a service with no object identity. Calls that pass true need an identified tunnel, so
	 * this form fits the default and option lookups.
	 */
	public NetworkTunnelModuleContextService(SoftLayerConnection con) {
		super(con);
	}

	/**
	 * Binds the service to one tunnel by numeric id or global identifier. Both are handed to the
	 * base class unchanged.
	 */
	public NetworkTunnelModuleContextService(SoftLayerConnection con,
			Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	/**
	 * This method returns the address translations associated with a tunnel.
	 */
	public SoftLayer_Network_Tunnel_Module_Context_Address_Translation[] getAddressTranslations()
			throws SoftLayerObjectReadException {
		// Attribute names drop the "get" prefix. The base class is expected to build the remote
		// call from the bare name.
		return super
				.getAttribute(
						"AddressTranslations",
						SoftLayer_Network_Tunnel_Module_Context_Address_Translation[].class,
						true);
	}

	/**
	 * This method returns the address translations associated with a tunnel.
	 */
	public SoftLayer_Network_Tunnel_Module_Context_Address_Translation[] getAddressTranslations(
			Set<String> mask, Integer resultLimit, Integer offset)
			throws SoftLayerObjectReadException {
		// The result limit and offset page the list. Passing null for any of the three extra
		// arguments is left to the base class to handle.
		return super
				.getAttribute(
						"AddressTranslations",
						SoftLayer_Network_Tunnel_Module_Context_Address_Translation[].class,
						true, mask, resultLimit, offset);
	}

	/**
	 * The active transaction on this network tunnel if one exists.
	 */
	public SoftLayer_Provisioning_Version1_Transaction getActiveTransaction()
			throws SoftLayerObjectReadException {
		return super.getAttribute("ActiveTransaction",
				SoftLayer_Provisioning_Version1_Transaction.class, true);
	}

	/**
	 * The active transaction on this network tunnel if one exists.
	 */
	public SoftLayer_Provisioning_Version1_Transaction getActiveTransaction(
			Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("ActiveTransaction",
				SoftLayer_Provisioning_Version1_Transaction.class, true, mask);
	}

	/**
	 * If the device associated with this network tunnel supports
	 * customer-defined subnets, this method will return the subnets closest to
	 * this tunnel up to the first router that separates the subnet from the
	 * tunnel. It will also return any subnets that are routed to the subnets
	 * returned by this method but can only be reached from the tunnel.
	 */
	public SoftLayer_Network_Customer_Subnet[] getCustomerSubnets()
			throws SoftLayerObjectReadException {
		return super.getAttribute("CustomerSubnets",
				SoftLayer_Network_Customer_Subnet[].class, true);
	}

	/**
	 * If the device associated with this network tunnel supports
	 * customer-defined subnets, this method will return the subnets closest to
	 * this tunnel up to the first router that separates the subnet from the
	 * tunnel. It will also return any subnets that are routed to the subnets
	 * returned by this method but can only be reached from the tunnel.
	 */
	public SoftLayer_Network_Customer_Subnet[] getCustomerSubnets(
			Set<String> mask, Integer resultLimit, Integer offset)
			throws SoftLayerObjectReadException {
		return super.getAttribute("CustomerSubnets",
				SoftLayer_Network_Customer_Subnet[].class, true, mask,
				resultLimit, offset);
	}

	/**
	 * This method will return a list of subnets that are located behind this
	 * tunnel that use IBM's domain.
	 */
	public SoftLayer_Network_Subnet[] getInternalSubnets()
			throws SoftLayerObjectReadException {
		return super.getAttribute("InternalSubnets",
				SoftLayer_Network_Subnet[].class, true);
	}

	/**
	 * This method will return a list of subnets that are located behind this
	 * tunnel that use IBM's domain.
	 */
	public SoftLayer_Network_Subnet[] getInternalSubnets(Set<String> mask,
			Integer resultLimit, Integer offset)
			throws SoftLayerObjectReadException {
		return super.getAttribute("InternalSubnets",
				SoftLayer_Network_Subnet[].class, true, mask, resultLimit,
				offset);
	}

	/**
	 * This method will update the properties of an existing address translation.
	 */
	public SoftLayer_Network_Tunnel_Module_Context_Address_Translation editAddressTranslation(
			SoftLayer_Network_Tunnel_Module_Context_Address_Translation addressTranslation)
			throws SoftLayerObjectReadException {
		// A single translation is passed as one argument. Compare the array forms, which spread
		// their elements.
		return super
				.execute(
						"editAddressTranslation",
						SoftLayer_Network_Tunnel_Module_Context_Address_Translation.class,
						true, addressTranslation);
	}

	/**
	 * The default Diffie-Hellman group.
	 */
	public Integer getDiffieHellmanGroupDefault()
			throws SoftLayerObjectReadException {
		// Passes false because this is a general default rather than a property of this tunnel,
		// like the other default lookups.
		return super.getAttribute("DiffieHellmanGroupDefault", Integer.class,
				false);
	}

	/**
	 * The default Diffie-Hellman group.
	 */
	public Integer getDiffieHellmanGroupDefault(Set<String> mask)
			throws SoftLayerObjectReadException {
		return super.getAttribute("DiffieHellmanGroupDefault", Integer.class,
				false, mask);
	}

	/**
	 * The default encryption
	 */
	public String getEncryptionDefault() throws SoftLayerObjectReadException {
		return super.getAttribute("EncryptionDefault", String.class, false);
	}

	/**
	 * The default encryption
	 */
	public String getEncryptionDefault(Set<String> mask)
			throws SoftLayerObjectReadException {
		return super.getAttribute("EncryptionDefault", String.class, false,
				mask);
	}

	/**
	 * Completed transactions on this network tunnel.
	 */
	public SoftLayer_Provisioning_Version1_Transaction[] getTransactionHistory()
			throws SoftLayerObjectReadException {
		return super
				.getAttribute("TransactionHistory",
						SoftLayer_Provisioning_Version1_Transaction[].class,
						true);
	}

	/**
	 * Completed transactions on this network tunnel.
	 */
	public SoftLayer_Provisioning_Version1_Transaction[] getTransactionHistory(
			Set<String> mask) throws SoftLayerObjectReadException {
		return super
				.getAttribute("TransactionHistory",
						SoftLayer_Provisioning_Version1_Transaction[].class,
						true, mask);
	}

	/**
	 * This method will update the properties of an existing address
	 * translations.
	 */
	public SoftLayer_Network_Tunnel_Module_Context_Address_Translation[] editAddressTranslations(
			SoftLayer_Network_Tunnel_Module_Context_Address_Translation[] addressTranslations)
			throws SoftLayerObjectReadException {
		// The cast to Object[] makes Java treat the array as the varargs array itself. Each
		// translation then becomes a separate argument. Without the cast, the whole array would be
		// wrapped and sent as a single argument.
		return super
				.execute(
						"editAddressTranslations",
						SoftLayer_Network_Tunnel_Module_Context_Address_Translation[].class,
						true, (Object[]) addressTranslations);
	}

	/**
	 * The default phase two keylife.
	 */
	public String getPhaseTwoKeylifeDefault()
			throws SoftLayerObjectReadException {
		return super.getAttribute("PhaseTwoKeylifeDefault", String.class, false);
	}

	/**
	 * The default phase two keylife.
	 */
	public String getPhaseTwoKeylifeDefault(Set<String> mask)
			throws SoftLayerObjectReadException {
		return super.getAttribute("PhaseTwoKeylifeDefault", String.class,
				false, mask);
	}

	/**
	 * Option lists pass false like the defaults, so they do not depend on which tunnel this
	 * service is bound to.
	 */
	public String[] getAuthenticationOptions()
			throws SoftLayerObjectReadException {
		return super.getAttribute("AuthenticationOptions", String[].class,
				false);
	}

	public String[] getAuthenticationOptions(Set<String> mask,
			Integer resultLimit, Integer offset)
			throws SoftLayerObjectReadException {
		return super.getAttribute("AuthenticationOptions", String[].class,
				false, mask, resultLimit, offset);
	}

	/**
	 * The network VRF this tunnel belongs to.
	 */
	public SoftLayer_Network_Vrf[] getNetworkVrf()
			throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkVrf",
				SoftLayer_Network_Vrf[].class, true);
	}

	/**
	 * The network VRF this tunnel belongs to.
	 */
	public SoftLayer_Network_Vrf[] getNetworkVrf(Set<String> mask)
			throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkVrf",
				SoftLayer_Network_Vrf[].class, true, mask);
	}

	/**
	 * This method will create an address translation to enable static nat.
	 */
	public SoftLayer_Network_Tunnel_Module_Context_Address_Translation[] createAddressTranslations(
			SoftLayer_Network_Tunnel_Module_Context_Address_Translation[] addressTranslations)
			throws SoftLayerObjectReadException {
		// Same varargs rule as editAddressTranslations: the cast spreads the array into one
		// argument per translation.
		return super
				.execute(
						"createAddressTranslations",
						SoftLayer_Network_Tunnel_Module_Context_Address_Translation[].class,
						true, (Object[]) addressTranslations);
	}

	/**
	 * The raw configuration files used to set up the IPSEC tunnel on the
	 * customer side
	 */
	public String getParameterConfigurationsForCustomerView()
			throws SoftLayerObjectReadException {
		return super.getAttribute(
				"ParameterConfigurationsForCustomerView",
				String.class, true);
	}

	/**
	 * The raw configuration files used to set up the IPSEC tunnel on the
	 * customer side
	 */
	public String getParameterConfigurationsForCustomerView(Set<String> mask)
			throws SoftLayerObjectReadException {
		return super.getAttribute(
				"ParameterConfigurationsForCustomerView",
				String.class, true, mask);
	}

	/**
	 * This method will cause all of the configurations for this tunnel to
	 * manually applied. Use with caution: This method removes the redundancy
	 * protection of other tunnel methods - only one device's configuration will
	 * actually be updated.
	 */
	public Boolean applyConfigurationsToDevice()
			throws SoftLayerObjectReadException {
		// Passes no arguments beyond the tunnel identity. The flag true ties the call to the bound
		// tunnel.
		return super.execute("applyConfigurationsToDevice", Boolean.class, true);
	}

	/**
	 * This method will add a private subnet to the routes available by a
	 * network tunnel.
	 */
	public Boolean addPrivateSubnetToNetworkTunnel(Integer subnetId)
			throws SoftLayerObjectReadException {
		// The subnet id is sent as-is; a null id is forwarded without any check.
		return super.execute("addPrivateSubnetToNetworkTunnel", Boolean.class,
				true, subnetId);
	}

	/**
	 * The keylife limits.
	 */
	public Integer[] getKeylifeLimits() throws SoftLayerObjectReadException {
		return super.getAttribute("KeylifeLimits", Integer[].class, false);
	}

	/**
	 * The keylife limits.
	 */
	public Integer[] getKeylifeLimits(Set<String> mask, Integer resultLimit,
			Integer offset) throws SoftLayerObjectReadException {
		return super.getAttribute("KeylifeLimits", Integer[].class, false, mask,
				resultLimit, offset);
	}

	/**
	 * This method will download the device configurations for this object.
	 */
	public SoftLayer_Container_Utility_File_Entity downloadParameterConfigurations()
			throws SoftLayerObjectReadException {
		return super
				.execute(
						"downloadParameterConfigurations",
						SoftLayer_Container_Utility_File_Entity.class,
						true);
	}

	/**
	 * This method will download the translation configurations for this object.
	 */
	public SoftLayer_Container_Utility_File_Entity downloadAddressTranslationConfigurations()
			throws SoftLayerObjectReadException {
		return super
				.execute(
						"downloadAddressTranslationConfigurations",
						SoftLayer_Container_Utility_File_Entity.class,
						true);
	}

	public String[] getEncryptionOptions() throws SoftLayerObjectReadException {
		return super
				.getAttribute("EncryptionOptions", String[].class, false);
	}

	public String[] getEncryptionOptions(Set<String> mask,
			Integer resultLimit, Integer offset)
			throws SoftLayerObjectReadException {
		return super.getAttribute("EncryptionOptions", String[].class, false,
				mask, resultLimit, offset);
	}

	public Integer[] getDiffieHellmanGroupOptions()
			throws SoftLayerObjectReadException {
		return super.getAttribute("DiffieHellmanGroupOptions", Integer[].class,
				false);
	}

	public Integer[] getDiffieHellmanGroupOptions(Set<String> mask,
			Integer resultLimit, Integer offset)
			throws SoftLayerObjectReadException {
		return super.getAttribute("DiffieHellmanGroupOptions", Integer[].class,
				false, mask, resultLimit, offset);
	}

	/**
	 * The default phase one keylife.
	 */
	public String getPhaseOneKeylifeDefault()
			throws SoftLayerObjectReadException {
		return super.getAttribute("PhaseOneKeylifeDefault", String.class, false);
	}

	/**
	 * The default phase one keylife.
	 */
	public String getPhaseOneKeylifeDefault(Set<String> mask)
			throws SoftLayerObjectReadException {
		return super.getAttribute("PhaseOneKeylifeDefault", String.class,
				false, mask);
	}

	/**
	 * This method will delete an address translation record.
	 */
	public Boolean deleteAddressTranslation(Integer addressTranslationId)
			throws SoftLayerObjectReadException {
		return super.execute("deleteAddressTranslation", Boolean.class, true,
				addressTranslationId);
	}

	/**
	 * This method will edit a tunnel context, updating properties such as
	 * keylife and diffie hellman group.
	 */
	public Boolean editObject(SoftLayer_Network_Tunnel_Module_Context tunnel)
			throws SoftLayerObjectUpdateException {
		// Uses the base editObject path, which declares SoftLayerObjectUpdateException. The other
		// calls in this class declare the read exception instead, so callers must catch the update
		// exception here.
		return super.editObject(Boolean.class,true,tunnel);
	}

	/**
	 * This method will add a service subnet to the routes available by a
	 * network tunnel.
	 */
	public Boolean addServiceSubnetToNetworkTunnel(Integer subnetId)
			throws SoftLayerObjectReadException {
		return super.execute("addServiceSubnetToNetworkTunnel", Boolean.class,
				true, subnetId);
	}

	/**
	 * This method will remove a customer subnet from the routes available by a
	 * network tunnel.
	 */
	public Boolean removeCustomerSubnetFromNetworkTunnel(Integer subnetId)
			throws SoftLayerObjectReadException {
		return super.execute("removeCustomerSubnetFromNetworkTunnel",
				Boolean.class, true, subnetId);
	}

	/**
	 * This method will remove a private subnet from the routes available by a
	 * network tunnel.
	 */
	public Boolean removePrivateSubnetFromNetworkTunnel(Integer subnetId)
			throws SoftLayerObjectReadException {
		return super.execute("removePrivateSubnetFromNetworkTunnel",
				Boolean.class, true, subnetId);
	}

	/**
	 * The raw configuration files used to set up the NAT translations on the
	 * tunnel
	 */
	public String getAddressTranslationConfigurations()
			throws SoftLayerObjectReadException {
		return super.getAttribute("AddressTranslationConfigurations",
				String.class, true);
	}

	/**
	 * The raw configuration files used to set up the NAT translations on the
	 * tunnel
	 */
	public String getAddressTranslationConfigurations(Set<String> mask,
			Integer resultLimit, Integer offset)
			throws SoftLayerObjectReadException {
		// Result limit and offset are forwarded even though the result is a single String. Whether
		// they apply is left to the base class.
		return super.getAttribute("AddressTranslationConfigurations",
				String.class, true, mask, resultLimit, offset);
	}

	/**
	 * In the case of a pre-built or imported configuration, there will not be
	 * customer subnets associated with the tunnel. In this case, we look at the
	 * interesting subnets configured in the tunnel and match those up to
	 * subnets in the appropriate data center in the customers account.
	 */
	public SoftLayer_Network_Subnet[] getStaticRouteSubnets()
			throws SoftLayerObjectReadException {
		return super.getAttribute("StaticRouteSubnets",
				SoftLayer_Network_Subnet[].class, true);
	}

	/**
	 * In the case of a pre-built or imported configuration, there will not be
	 * customer subnets associated with the tunnel. In this case, we look at the
	 * interesting subnets configured in the tunnel and match those up to
	 * subnets in the appropriate data center in the customers account.
	 */
	public SoftLayer_Network_Subnet[] getStaticRouteSubnets(Set<String> mask,
			Integer resultLimit, Integer offset)
			throws SoftLayerObjectReadException {
		return super.getAttribute("StaticRouteSubnets",
				SoftLayer_Network_Subnet[].class, true, mask, resultLimit,
				offset);
	}

	/**
	 * The default authentication mechanism
	 */
	public String getAuthenticationDefault() throws SoftLayerObjectReadException {
		return super.getAttribute("AuthenticationDefault", String.class, false);
	}

	/**
	 * The default authentication mechanism
	 */
	public String getAuthenticationDefault(Set<String> mask)
			throws SoftLayerObjectReadException {
		return super.getAttribute("AuthenticationDefault", String.class, false,
				mask);
	}

	/**
	 * Detailed view of the "context" type.
	 * 
	 * @serviceTypeDescription A NetworkTunnelModuleContext is a logical grouping of child
	 *                         objects such as primary and backup tunnels, which contain
	 *                         the data shared between members of the group.
	 */
	public SoftLayer_Network_Tunnel_Module_Context getObject()
			throws SoftLayerObjectReadException {
		// Fetches the tunnel itself through the attribute name "Object". It needs the instance
		// identity, as the flag true indicates.
		return super.getAttribute("Object",
				SoftLayer_Network_Tunnel_Module_Context.class, true);
	}

	/**
	 * Detailed view of the "context" type.
	 * 
	 * @serviceTypeDescription A NetworkTunnelModuleContext is a logical grouping of child
	 *                         objects such as primary and backup tunnels, which contain
	 *                         the data shared between members of the group.
	 */
	public SoftLayer_Network_Tunnel_Module_Context getObject(Set<String> mask)
			throws SoftLayerObjectReadException {
		return super.getAttribute("Object",
				SoftLayer_Network_Tunnel_Module_Context.class, true, mask);
	}

	/**
	 * Detailed view of the "Location" type.
	 * 
	 * @serviceTypeDescription The datatype which encapsulates a single location in the
	 *                         SoftLayer system.
	 */
	public SoftLayer_Location getDatacenter()
			throws SoftLayerObjectReadException {
		return super.getAttribute("Datacenter", SoftLayer_Location.class, true);
	}

	/**
	 * Detailed view of the "Location" type.
	 * 
	 * @serviceTypeDescription The datatype which encapsulates a single location in the
	 *                         SoftLayer system.
	 */
	public SoftLayer_Location getDatacenter(Set<String> mask)
			throws SoftLayerObjectReadException {
		return super.getAttribute("Datacenter", SoftLayer_Location.class, true,
				mask);
	}

	/**
	 * This method returns the subnets that are able to be routed by this
	 * tunnel.
	 */
	public SoftLayer_Network_Subnet[] getServiceSubnets()
			throws SoftLayerObjectReadException {
		return super.getAttribute("ServiceSubnets",
				SoftLayer_Network_Subnet[].class, true);
	}

	/**
	 * This method returns the subnets that are able to be routed by this
	 * tunnel.
	 */
	public SoftLayer_Network_Subnet[] getServiceSubnets(Set<String> mask,
			Integer resultLimit, Integer offset)
			throws SoftLayerObjectReadException {
		return super.getAttribute("ServiceSubnets",
				SoftLayer_Network_Subnet[].class, true, mask, resultLimit,
				offset);
	}

	public SoftLayer_Account getAccount() throws SoftLayerObjectReadException {
		// Account lookup is tied to this tunnel, hence true, unlike the account-wide defaults.
		return super.getAttribute("Account", SoftLayer_Account.class, true);
	}

	public SoftLayer_Account getAccount(Set<String> mask)
			throws SoftLayerObjectReadException {
		return super.getAttribute("Account", SoftLayer_Account.class, true,
				mask);
	}

	/**
	 * The billing information for this tunnel.
	 */
	public SoftLayer_Billing_Item getBillingItem()
			throws SoftLayerObjectReadException {
		return super.getAttribute("BillingItem", SoftLayer_Billing_Item.class,
				true);
	}

	/**
	 * The billing information for this tunnel.
	 */
	public SoftLayer_Billing_Item getBillingItem(Set<String> mask)
			throws SoftLayerObjectReadException {
		return super.getAttribute("BillingItem", SoftLayer_Billing_Item.class,
				true, mask);
	}

	/**
	 * This method will create an address translation to enable static nat.
	 */
	public SoftLayer_Network_Tunnel_Module_Context_Address_Translation createAddressTranslation(
			SoftLayer_Network_Tunnel_Module_Context_Address_Translation addressTranslation)
			throws SoftLayerObjectReadException {
		// Single-object form of createAddressTranslations. The argument is sent as one value
		// without spreading.
		return super
				.execute(
						"createAddressTranslation",
						SoftLayer_Network_Tunnel_Module_Context_Address_Translation.class,
						true, addressTranslation);
	}

	/**
	 * This method will remove a service subnet from the routes available by a
	 * network tunnel.
	 */
	public Boolean removeServiceSubnetFromNetworkTunnel(Integer subnetId)
			throws SoftLayerObjectReadException {
		return super.execute("removeServiceSubnetFromNetworkTunnel",
				Boolean.class, true, subnetId);
	}

	/**
	 * This method will add a customer subnet to the routes available by a
	 * network tunnel.
	 */
	public Boolean addCustomerSubnetToNetworkTunnel(Integer subnetId)
			throws SoftLayerObjectReadException {
		return super.execute("addCustomerSubnetToNetworkTunnel", Boolean.class,
				true, subnetId);
	}

	/**
	 * This method will return all of the available service subnets for this
	 * tunnel.
	 */
	public SoftLayer_Network_Subnet[] getAllAvailableServiceSubnets()
			throws SoftLayerObjectReadException {
		return super.getAttribute("AllAvailableServiceSubnets",
				SoftLayer_Network_Subnet[].class, true);
	}

	/**
	 * This method will return all of the available service subnets for this
	 * tunnel.
	 */
	public SoftLayer_Network_Subnet[] getAllAvailableServiceSubnets(
			Set<String> mask, Integer resultLimit, Integer offset)
			throws SoftLayerObjectReadException {
		return super.getAttribute("AllAvailableServiceSubnets",
				SoftLayer_Network_Subnet[].class, true, mask, resultLimit,
				offset);
	}

}
