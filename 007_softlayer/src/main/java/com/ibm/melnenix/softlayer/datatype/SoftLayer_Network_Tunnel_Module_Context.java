package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;

/**
 * A serializable bean for a VPN tunnel context. The scalar fields are boxed types, so null means
 * "not set" and is distinct from 0. The *Count fields are stored separately from the arrays they
 * describe; nothing here keeps a count equal to its array's length.
 */
public class SoftLayer_Network_Tunnel_Module_Context implements Serializable {
    /**
     * Fixed so that serialized instances stay readable as long as the field layout does not change
     * in an incompatible way.
     */
    private static final long serialVersionUID = -6262458547251418153L;

    

 //The ID number associated with the context account.
 private java.lang.Integer accountId;

 //A flag indicating whether the context has advanced configuration settings.  If this flag is set to 1, the values of the following properties will no longer match the vault configuration: encryption, hash, perfectForwardSecrecy, diffieHellmanGroup and keylife for phases one and two.
 private java.lang.Integer advancedConfigurationFlag;

 //The timestamp for when the context was created.
 private java.util.Calendar createDate;

 //The public IP address of the customer side of the VPN tunnel.
 private java.lang.String customerPeerIpAddress;

 //A name that can be assigned to the tunnel context for the purposes of identifying or classifying it.
 private java.lang.String friendlyName;

 //The ID number associated with the tunnel context.
 private java.lang.Integer id;

 //The public IP address to assign to the SoftLayer side of the VPN tunnel.
 private java.lang.String internalPeerIpAddress;

 //The timestamp for when the context was last changed.
 private java.util.Calendar modifyDate;

 //Object name that can be assigned to the tunnel context for the purposes of identifying or classifying it.
 private java.lang.String name;

 //Identifier for this tunnel's VRF network, if it is part of one.
 private java.lang.Integer networkVrfId;

 //The type of hashing algorithm to apply on the security payload to verify authenticity and integrity of the data.
 private java.lang.String phaseOneAuthentication;

 //Handle different forms asymmetric key algorithms used by the internet key exchange protocol to generate the key that is used to encrypt traffic on the tunnel. These methods are used in both phase 1 and phase 2.
 private java.lang.Integer phaseOneDiffieHellmanGroup;

 //The type of encryption to be used during phase 1.
 private java.lang.String phaseOneEncryption;

 //The life time (in seconds) for the phase 1 key exchange.
 private java.lang.Integer phaseOneKeylife;

 //The type of hashing algorithm to apply on the security payload to verify authenticity and integrity of the data for the second phase of traffic encryption on the tunnel.
 private java.lang.String phaseTwoAuthentication;

 //Handle different forms of asymmetric key algorithms used by the internet key exchange protocol to generate the key that is used to encrypt traffic on the tunnel for the second phase of tunnel encryption. These methods are used in both phase 1 and phase 2.
 private java.lang.Integer phaseTwoDiffieHellmanGroup;

 //The type of encryption to be used during phase 2.
 private java.lang.String phaseTwoEncryption;

 //The life time (in seconds) of the phase 2 key exchange.
 private java.lang.Integer phaseTwoKeylife;

 //The security protocol used for perfect forward secrecy during the second phase of VPN tunnel encryption.
 private java.lang.Integer phaseTwoPerfectForwardSecrecy;

 //The shared private key used for the VPN tunnel.
 private java.lang.String presharedKey;

 //The number of subnet translations associated with the tunnel context.
 private java.lang.Long addressTranslationCount;

 //The number of subnet resources available for routing over the tunnel.
 private java.lang.Long allAvailableServiceSubnetCount;

 //The number of subnets attached to the customer side of the tunnel.
 private java.lang.Long customerSubnetCount;

 //The number of internal peer IP address subnets added to the tunnel context.
 private java.lang.Long internalSubnetCount;

 //The number of VRF networks associated with the tunnel context.
 private java.lang.Long networkVrfCount;

 //The number of subnet resources attached to, or available to be routed over, the tunnel.
 private java.lang.Long serviceSubnetCount;

 //The number of customer premise subnet resources available for static routing.
 private java.lang.Long staticRouteSubnetCount;

 //The number of transactions associated with the context.
 private java.lang.Long transactionHistoryCount;

 //The SoftLayer account associated with a Tunnel context.
 private com.ibm.melnenix.softlayer.datatype.SoftLayer_Account account;

 //The active transaction relating to this VPN tunnel context.
 private com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction activeTransaction;

 //The configured IP subnet address translations associated with the tunnel context.
 private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Tunnel_Module_Context_Address_Translation[] addressTranslations;

 //This is a collection of all SoftLayer service subnets that either have a current route over this tunnel or are available as a subnet that can be added to this tunnel.  This collection could be used to remove an attached route or show what the available list of routable subnets could be for the account.
 private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] allAvailableServiceSubnets;

 //The billing item associated with the VPN tunnel context.
 private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item billingItem;

 //The subnets that are attached to the customer side of a VPN tunnel.
 private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Customer_Subnet[] customerSubnets;

 //Datacenter where the tunnel context resides.
 private com.ibm.melnenix.softlayer.datatype.SoftLayer_Location datacenter;

 //The subnets that are addresses added to a tunnel context for internal network management peering.
 private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] internalSubnets;

 //Network VRF entities associated with the IPsec VPN context.
 private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vrf[] networkVrf;

 //The SoftLayer service subnets that are attached to the SoftLayer side of a VPN tunnel.
 private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] serviceSubnets;

 //The customer premise subnets that are attached to the customer side of a VPN tunnel with static routing enabled.
 private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] staticRouteSubnets;

 //The transactions running on a context.
 private com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction[] transactionHistory;

 /**
  * Leaves every field null. Callers fill it in through the setters.
  */
 public SoftLayer_Network_Tunnel_Module_Context() {
 }

 /**
  * Assigns every argument in the order declared, without validation. Arrays are stored by
  * reference, not copied, so later changes to a passed array show through this object and through
  * equals and hashCode.
  */
 public SoftLayer_Network_Tunnel_Module_Context(
           java.lang.Integer accountId,
           java.lang.Integer advancedConfigurationFlag,
           java.util.Calendar createDate,
           java.lang.String customerPeerIpAddress,
           java.lang.String friendlyName,
           java.lang.Integer id,
           java.lang.String internalPeerIpAddress,
           java.util.Calendar modifyDate,
           java.lang.String name,
           java.lang.Integer networkVrfId,
           java.lang.String phaseOneAuthentication,
           java.lang.Integer phaseOneDiffieHellmanGroup,
           java.lang.String phaseOneEncryption,
           java.lang.Integer phaseOneKeylife,
           java.lang.String phaseTwoAuthentication,
           java.lang.Integer phaseTwoDiffieHellmanGroup,
           java.lang.String phaseTwoEncryption,
           java.lang.Integer phaseTwoKeylife,
           java.lang.Integer phaseTwoPerfectForwardSecrecy,
           java.lang.String presharedKey,
           java.lang.Long addressTranslationCount,
           java.lang.Long allAvailableServiceSubnetCount,
           java.lang.Long customerSubnetCount,
           java.lang.Long internalSubnetCount,
           java.lang.Long networkVrfCount,
           java.lang.Long serviceSubnetCount,
           java.lang.Long staticRouteSubnetCount,
           java.lang.Long transactionHistoryCount,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Account account,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction activeTransaction,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Tunnel_Module_Context_Address_Translation[] addressTranslations,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] allAvailableServiceSubnets,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item billingItem,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Customer_Subnet[] customerSubnets,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Location datacenter,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] internalSubnets,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vrf[] networkVrf,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] serviceSubnets,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] staticRouteSubnets,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction[] transactionHistory) {
       this.accountId = accountId;
       this.advancedConfigurationFlag = advancedConfigurationFlag;
       this.createDate = createDate;
       this.customerPeerIpAddress = customerPeerIpAddress;
       this.friendlyName = friendlyName;
       this.id = id;
       this.internalPeerIpAddress = internalPeerIpAddress;
       this.modifyDate = modifyDate;
       this.name = name;
       this.networkVrfId = networkVrfId;
       this.phaseOneAuthentication = phaseOneAuthentication;
       this.phaseOneDiffieHellmanGroup = phaseOneDiffieHellmanGroup;
       this.phaseOneEncryption = phaseOneEncryption;
       this.phaseOneKeylife = phaseOneKeylife;
       this.phaseTwoAuthentication = phaseTwoAuthentication;
       this.phaseTwoDiffieHellmanGroup = phaseTwoDiffieHellmanGroup;
       this.phaseTwoEncryption = phaseTwoEncryption;
       this.phaseTwoKeylife = phaseTwoKeylife;
       this.phaseTwoPerfectForwardSecrecy = phaseTwoPerfectForwardSecrecy;
       this.presharedKey = presharedKey;
       this.addressTranslationCount = addressTranslationCount;
       this.allAvailableServiceSubnetCount = allAvailableServiceSubnetCount;
       this.customerSubnetCount = customerSubnetCount;
       this.internalSubnetCount = internalSubnetCount;
       this.networkVrfCount = networkVrfCount;
       this.serviceSubnetCount = serviceSubnetCount;
       this.staticRouteSubnetCount = staticRouteSubnetCount;
       this.transactionHistoryCount = transactionHistoryCount;
       this.account = account;
       this.activeTransaction = activeTransaction;
       // The caller and this instance now share the same array object.
       this.addressTranslations = addressTranslations;
       this.allAvailableServiceSubnets = allAvailableServiceSubnets;
       this.billingItem = billingItem;
       this.customerSubnets = customerSubnets;
       this.datacenter = datacenter;
       this.internalSubnets = internalSubnets;
       this.networkVrf = networkVrf;
       this.serviceSubnets = serviceSubnets;
       this.staticRouteSubnets = staticRouteSubnets;
       this.transactionHistory = transactionHistory;
   }

   /**
    * Gets the accountId value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return accountId   The ID number associated with the context account.
    */
   public java.lang.Integer getAccountId() {
       return accountId;
   }


   /**
    * Sets the accountId value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param accountId   The ID number associated with the context account.
    */
   public void setAccountId(java.lang.Integer accountId) {
       this.accountId = accountId;
   }


   /**
    * Gets the advancedConfigurationFlag value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return advancedConfigurationFlag   A flag indicating whether the context has advanced configuration settings.  If this flag is set to 1, the values of the following properties will no longer match the vault configuration: encryption, hash, perfectForwardSecrecy, diffieHellmanGroup and keylife for phases one and two.
    */
   public java.lang.Integer getAdvancedConfigurationFlag() {
       // The flag is an Integer, not a boolean. Going by the field's own comment, the value 1
       // marks settings that have moved away from the vault defaults. Null is allowed and is
       // distinct from 0 in equals.
       return advancedConfigurationFlag;
   }


   /**
    * Sets the advancedConfigurationFlag value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param advancedConfigurationFlag   A flag indicating whether the context has advanced configuration settings.  If this flag is set to 1, the values of the following properties will no longer match the vault configuration: encryption, hash, perfectForwardSecrecy, diffieHellmanGroup and keylife for phases one and two.
    */
   public void setAdvancedConfigurationFlag(java.lang.Integer advancedConfigurationFlag) {
       this.advancedConfigurationFlag = advancedConfigurationFlag;
   }


   /**
    * Gets the createDate value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return createDate   The timestamp for when the context was created.
    */
   public java.util.Calendar getCreateDate() {
       // The same Calendar instance is returned, not a copy, so changing it alters this object and
       // its equality with others.
       return createDate;
   }


   /**
    * Sets the createDate value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param createDate   The timestamp for when the context was created.
    */
   public void setCreateDate(java.util.Calendar createDate) {
       this.createDate = createDate;
   }


   /**
    * Gets the customerPeerIpAddress value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return customerPeerIpAddress   The public IP address of the customer side of the VPN tunnel.
    */
   public java.lang.String getCustomerPeerIpAddress() {
       return customerPeerIpAddress;
   }


   /**
    * Sets the customerPeerIpAddress value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param customerPeerIpAddress   The public IP address of the customer side of the VPN tunnel.
    */
   public void setCustomerPeerIpAddress(java.lang.String customerPeerIpAddress) {
       this.customerPeerIpAddress = customerPeerIpAddress;
   }


   /**
    * Gets the friendlyName value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return friendlyName   A name that can be assigned to the tunnel context for the purposes of identifying or classifying it.
    */
   public java.lang.String getFriendlyName() {
       return friendlyName;
   }


   /**
    * Sets the friendlyName value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param friendlyName   A name that can be assigned to the tunnel context for the purposes of identifying or classifying it.
    */
   public void setFriendlyName(java.lang.String friendlyName) {
       this.friendlyName = friendlyName;
   }


   /**
    * Gets the id value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return id   The ID number associated with the tunnel context.
    */
   public java.lang.Integer getId() {
       return id;
   }


   /**
    * Sets the id value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param id   The ID number associated with the tunnel context.
    */
   public void setId(java.lang.Integer id) {
       this.id = id;
   }


   /**
    * Gets the internalPeerIpAddress value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return internalPeerIpAddress   The public IP address to assign to the SoftLayer side of the VPN tunnel.
    */
   public java.lang.String getInternalPeerIpAddress() {
       return internalPeerIpAddress;
   }


   /**
    * Sets the internalPeerIpAddress value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param internalPeerIpAddress   The public IP address to assign to the SoftLayer side of the VPN tunnel.
    */
   public void setInternalPeerIpAddress(java.lang.String internalPeerIpAddress) {
       this.internalPeerIpAddress = internalPeerIpAddress;
   }


   /**
    * Gets the modifyDate value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return modifyDate   The timestamp for when the context was last changed.
    */
   public java.util.Calendar getModifyDate() {
       return modifyDate;
   }


   /**
    * Sets the modifyDate value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param modifyDate   The timestamp for when the context was last changed.
    */
   public void setModifyDate(java.util.Calendar modifyDate) {
       this.modifyDate = modifyDate;
   }


   /**
    * Gets the name value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return name   Object name that can be assigned to the tunnel context for the purposes of identifying or classifying it.
    */
   public java.lang.String getName() {
       return name;
   }


   /**
    * Sets the name value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param name   Object name that can be assigned to the tunnel context for the purposes of identifying or classifying it.
    */
   public void setName(java.lang.String name) {
       this.name = name;
   }


   /**
    * Gets the networkVrfId value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return networkVrfId   Identifier for this tunnel's VRF network, if it is part of one.
    */
   public java.lang.Integer getNetworkVrfId() {
       return networkVrfId;
   }


   /**
    * Sets the networkVrfId value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param networkVrfId   Identifier for this tunnel's VRF network, if it is part of one.
    */
   public void setNetworkVrfId(java.lang.Integer networkVrfId) {
       this.networkVrfId = networkVrfId;
   }


   /**
    * Gets the phaseOneAuthentication value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return phaseOneAuthentication   The type of hashing algorithm to apply on the security payload to verify authenticity and integrity of the data.
    */
   public java.lang.String getPhaseOneAuthentication() {
       return phaseOneAuthentication;
   }


   /**
    * Sets the phaseOneAuthentication value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param phaseOneAuthentication   The type of hashing algorithm to apply on the security payload to verify authenticity and integrity of the data.
    */
   public void setPhaseOneAuthentication(java.lang.String phaseOneAuthentication) {
       this.phaseOneAuthentication = phaseOneAuthentication;
   }


   /**
    * Gets the phaseOneDiffieHellmanGroup value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return phaseOneDiffieHellmanGroup   Handle different forms asymmetric key algorithms used by the internet key exchange protocol to generate the key that is used to encrypt traffic on the tunnel. These methods are used in both phase 1 and phase 2.
    */
   public java.lang.Integer getPhaseOneDiffieHellmanGroup() {
       return phaseOneDiffieHellmanGroup;
   }


   /**
    * Sets the phaseOneDiffieHellmanGroup value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param phaseOneDiffieHellmanGroup   Handle different forms asymmetric key algorithms used by the internet key exchange protocol to generate the key that is used to encrypt traffic on the tunnel. These methods are used in both phase 1 and phase 2.
    */
   public void setPhaseOneDiffieHellmanGroup(java.lang.Integer phaseOneDiffieHellmanGroup) {
       this.phaseOneDiffieHellmanGroup = phaseOneDiffieHellmanGroup;
   }


   /**
    * Gets the phaseOneEncryption value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return phaseOneEncryption   The type of encryption to be used during phase 1.
    */
   public java.lang.String getPhaseOneEncryption() {
       return phaseOneEncryption;
   }


   /**
    * Sets the phaseOneEncryption value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param phaseOneEncryption   The type of encryption to be used during phase 1.
    */
   public void setPhaseOneEncryption(java.lang.String phaseOneEncryption) {
       this.phaseOneEncryption = phaseOneEncryption;
   }


   /**
    * Gets the phaseOneKeylife value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return phaseOneKeylife   The life time (in seconds) for the phase 1 key exchange.
    */
   public java.lang.Integer getPhaseOneKeylife() {
       // The value is in seconds. Null means no value has been set; it does not mean zero.
       return phaseOneKeylife;
   }


   /**
    * Sets the phaseOneKeylife value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param phaseOneKeylife   The life time (in seconds) for the phase 1 key exchange.
    */
   public void setPhaseOneKeylife(java.lang.Integer phaseOneKeylife) {
       this.phaseOneKeylife = phaseOneKeylife;
   }


   /**
    * Gets the phaseTwoAuthentication value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return phaseTwoAuthentication   The type of hashing algorithm to apply on the security payload to verify authenticity and integrity of the data for the second phase of traffic encryption on the tunnel.
    */
   public java.lang.String getPhaseTwoAuthentication() {
       return phaseTwoAuthentication;
   }


   /**
    * Sets the phaseTwoAuthentication value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param phaseTwoAuthentication   The type of hashing algorithm to apply on the security payload to verify authenticity and integrity of the data for the second phase of traffic encryption on the tunnel.
    */
   public void setPhaseTwoAuthentication(java.lang.String phaseTwoAuthentication) {
       this.phaseTwoAuthentication = phaseTwoAuthentication;
   }


   /**
    * Gets the phaseTwoDiffieHellmanGroup value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return phaseTwoDiffieHellmanGroup   Handle different forms of asymmetric key algorithms used by the internet key exchange protocol to generate the key that is used to encrypt traffic on the tunnel for the second phase of tunnel encryption. These methods are used in both phase 1 and phase 2.
    */
   public java.lang.Integer getPhaseTwoDiffieHellmanGroup() {
       return phaseTwoDiffieHellmanGroup;
   }


   /**
    * Sets the phaseTwoDiffieHellmanGroup value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param phaseTwoDiffieHellmanGroup   Handle different forms of asymmetric key algorithms used by the internet key exchange protocol to generate the key that is used to encrypt traffic on the tunnel for the second phase of tunnel encryption. These methods are used in both phase 1 and phase 2.
    */
   public void setPhaseTwoDiffieHellmanGroup(java.lang.Integer phaseTwoDiffieHellmanGroup) {
       this.phaseTwoDiffieHellmanGroup = phaseTwoDiffieHellmanGroup;
   }


   /**
    * Gets the phaseTwoEncryption value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return phaseTwoEncryption   The type of encryption to be used during phase 2.
    */
   public java.lang.String getPhaseTwoEncryption() {
       return phaseTwoEncryption;
   }


   /**
    * Sets the phaseTwoEncryption value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param phaseTwoEncryption   The type of encryption to be used during phase 2.
    */
   public void setPhaseTwoEncryption(java.lang.String phaseTwoEncryption) {
       this.phaseTwoEncryption = phaseTwoEncryption;
   }


   /**
    * Gets the phaseTwoKeylife value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return phaseTwoKeylife   The life time (in seconds) of the phase 2 key exchange.
    */
   public java.lang.Integer getPhaseTwoKeylife() {
       return phaseTwoKeylife;
   }


   /**
    * Sets the phaseTwoKeylife value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param phaseTwoKeylife   The life time (in seconds) of the phase 2 key exchange.
    */
   public void setPhaseTwoKeylife(java.lang.Integer phaseTwoKeylife) {
       this.phaseTwoKeylife = phaseTwoKeylife;
   }


   /**
    * Gets the phaseTwoPerfectForwardSecrecy value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return phaseTwoPerfectForwardSecrecy   The security protocol used for perfect forward secrecy during the second phase of VPN tunnel encryption.
    */
   public java.lang.Integer getPhaseTwoPerfectForwardSecrecy() {
       return phaseTwoPerfectForwardSecrecy;
   }


   /**
    * Sets the phaseTwoPerfectForwardSecrecy value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param phaseTwoPerfectForwardSecrecy   The security protocol used for perfect forward secrecy during the second phase of VPN tunnel encryption.
    */
   public void setPhaseTwoPerfectForwardSecrecy(java.lang.Integer phaseTwoPerfectForwardSecrecy) {
       this.phaseTwoPerfectForwardSecrecy = phaseTwoPerfectForwardSecrecy;
   }


   /**
    * Gets the presharedKey value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return presharedKey   The shared private key used for the VPN tunnel.
    */
   public java.lang.String getPresharedKey() {
       // Returns the stored key string as is. It also takes part in equals and hashCode, so two
       // contexts that differ only in their key are unequal.
       return presharedKey;
   }


   /**
    * Sets the presharedKey value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param presharedKey   The shared private key used for the VPN tunnel.
    */
   public void setPresharedKey(java.lang.String presharedKey) {
       this.presharedKey = presharedKey;
   }


   /**
    * Gets the addressTranslationCount value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return addressTranslationCount   The number of subnet translations associated with the tunnel context.
    */
   public java.lang.Long getAddressTranslationCount() {
       return addressTranslationCount;
   }


   /**
    * Sets the addressTranslationCount value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param addressTranslationCount   The number of subnet translations associated with the tunnel context.
    */
   public void setAddressTranslationCount(java.lang.Long addressTranslationCount) {
       this.addressTranslationCount = addressTranslationCount;
   }


   /**
    * Gets the allAvailableServiceSubnetCount value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return allAvailableServiceSubnetCount   The number of subnet resources available for routing over the tunnel.
    */
   public java.lang.Long getAllAvailableServiceSubnetCount() {
       return allAvailableServiceSubnetCount;
   }


   /**
    * Sets the allAvailableServiceSubnetCount value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param allAvailableServiceSubnetCount   The number of subnet resources available for routing over the tunnel.
    */
   public void setAllAvailableServiceSubnetCount(java.lang.Long allAvailableServiceSubnetCount) {
       this.allAvailableServiceSubnetCount = allAvailableServiceSubnetCount;
   }


   /**
    * Gets the customerSubnetCount value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return customerSubnetCount   The number of subnets attached to the customer side of the tunnel.
    */
   public java.lang.Long getCustomerSubnetCount() {
       return customerSubnetCount;
   }


   /**
    * Sets the customerSubnetCount value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param customerSubnetCount   The number of subnets attached to the customer side of the tunnel.
    */
   public void setCustomerSubnetCount(java.lang.Long customerSubnetCount) {
       this.customerSubnetCount = customerSubnetCount;
   }


   /**
    * Gets the internalSubnetCount value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return internalSubnetCount   The number of internal peer IP address subnets added to the tunnel context.
    */
   public java.lang.Long getInternalSubnetCount() {
       return internalSubnetCount;
   }


   /**
    * Sets the internalSubnetCount value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param internalSubnetCount   The number of internal peer IP address subnets added to the tunnel context.
    */
   public void setInternalSubnetCount(java.lang.Long internalSubnetCount) {
       this.internalSubnetCount = internalSubnetCount;
   }


   /**
    * Gets the networkVrfCount value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return networkVrfCount   The number of VRF networks associated with the tunnel context.
    */
   public java.lang.Long getNetworkVrfCount() {
       return networkVrfCount;
   }


   /**
    * Sets the networkVrfCount value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param networkVrfCount   The number of VRF networks associated with the tunnel context.
    */
   public void setNetworkVrfCount(java.lang.Long networkVrfCount) {
       this.networkVrfCount = networkVrfCount;
   }


   /**
    * Gets the serviceSubnetCount value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return serviceSubnetCount   The number of subnet resources attached to, or available to be routed over, the tunnel.
    */
   public java.lang.Long getServiceSubnetCount() {
       return serviceSubnetCount;
   }


   /**
    * Sets the serviceSubnetCount value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param serviceSubnetCount   The number of subnet resources attached to, or available to be routed over, the tunnel.
    */
   public void setServiceSubnetCount(java.lang.Long serviceSubnetCount) {
       this.serviceSubnetCount = serviceSubnetCount;
   }


   /**
    * Gets the staticRouteSubnetCount value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return staticRouteSubnetCount   The number of customer premise subnet resources available for static routing.
    */
   public java.lang.Long getStaticRouteSubnetCount() {
       return staticRouteSubnetCount;
   }


   /**
    * Sets the staticRouteSubnetCount value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param staticRouteSubnetCount   The number of customer premise subnet resources available for static routing.
    */
   public void setStaticRouteSubnetCount(java.lang.Long staticRouteSubnetCount) {
       this.staticRouteSubnetCount = staticRouteSubnetCount;
   }


   /**
    * Gets the transactionHistoryCount value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return transactionHistoryCount   The number of transactions associated with the context.
    */
   public java.lang.Long getTransactionHistoryCount() {
       return transactionHistoryCount;
   }


   /**
    * Sets the transactionHistoryCount value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param transactionHistoryCount   The number of transactions associated with the context.
    */
   public void setTransactionHistoryCount(java.lang.Long transactionHistoryCount) {
       this.transactionHistoryCount = transactionHistoryCount;
   }


   /**
    * Gets the account value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return account   The SoftLayer account associated with a Tunnel context.
    */
   public com.ibm.melnenix.softlayer.datatype.SoftLayer_Account getAccount() {
       return account;
   }


   /**
    * Sets the account value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param account   The SoftLayer account associated with a Tunnel context.
    */
   public void setAccount(com.ibm.melnenix.softlayer.datatype.SoftLayer_Account account) {
       this.account = account;
   }


   /**
    * Gets the activeTransaction value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return activeTransaction   The active transaction relating to this VPN tunnel context.
    */
   public com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction getActiveTransaction() {
       return activeTransaction;
   }


   /**
    * Sets the activeTransaction value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param activeTransaction   The active transaction relating to this VPN tunnel context.
    */
   public void setActiveTransaction(com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction activeTransaction) {
       this.activeTransaction = activeTransaction;
   }


   /**
    * Gets the addressTranslations value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return addressTranslations   The configured IP subnet address translations associated with the tunnel context.
    */
   public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Tunnel_Module_Context_Address_Translation[] getAddressTranslations() {
       // Returns the internal array itself. Writes to its elements change this object's state, and
       // can change the result of equals and hashCode.
       return addressTranslations;
   }


   /**
    * Sets the addressTranslations value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param addressTranslations   The configured IP subnet address translations associated with the tunnel context.
    */
   public void setAddressTranslations(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Tunnel_Module_Context_Address_Translation[] addressTranslations) {
       // Keeps the caller's array by reference. A null value and an empty array are not equal
       // under equals, although both add nothing to hashCode.
       this.addressTranslations = addressTranslations;
   }


   /**
    * Gets the allAvailableServiceSubnets value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return allAvailableServiceSubnets   This is a collection of all SoftLayer service subnets that either have a current route over this tunnel or are available as a subnet that can be added to this tunnel.  This collection could be used to remove an attached route or show what the available list of routable subnets could be for the account.
    */
   public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] getAllAvailableServiceSubnets() {
       return allAvailableServiceSubnets;
   }


   /**
    * Sets the allAvailableServiceSubnets value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param allAvailableServiceSubnets   This is a collection of all SoftLayer service subnets that either have a current route over this tunnel or are available as a subnet that can be added to this tunnel.  This collection could be used to remove an attached route or show what the available list of routable subnets could be for the account.
    */
   public void setAllAvailableServiceSubnets(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] allAvailableServiceSubnets) {
       this.allAvailableServiceSubnets = allAvailableServiceSubnets;
   }


   /**
    * Gets the billingItem value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return billingItem   The billing item associated with the VPN tunnel context.
    */
   public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item getBillingItem() {
       return billingItem;
   }


   /**
    * Sets the billingItem value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param billingItem   The billing item associated with the VPN tunnel context.
    */
   public void setBillingItem(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item billingItem) {
       this.billingItem = billingItem;
   }


   /**
    * Gets the customerSubnets value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return customerSubnets   The subnets that are attached to the customer side of a VPN tunnel.
    */
   public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Customer_Subnet[] getCustomerSubnets() {
       return customerSubnets;
   }


   /**
    * Sets the customerSubnets value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param customerSubnets   The subnets that are attached to the customer side of a VPN tunnel.
    */
   public void setCustomerSubnets(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Customer_Subnet[] customerSubnets) {
       this.customerSubnets = customerSubnets;
   }


   /**
    * Gets the datacenter value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return datacenter   Datacenter where the tunnel context resides.
    */
   public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location getDatacenter() {
       return datacenter;
   }


   /**
    * Sets the datacenter value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param datacenter   Datacenter where the tunnel context resides.
    */
   public void setDatacenter(com.ibm.melnenix.softlayer.datatype.SoftLayer_Location datacenter) {
       this.datacenter = datacenter;
   }


   /**
    * Gets the internalSubnets value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return internalSubnets   The subnets that are addresses added to a tunnel context for internal network management peering.
    */
   public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] getInternalSubnets() {
       return internalSubnets;
   }


   /**
    * Sets the internalSubnets value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param internalSubnets   The subnets that are addresses added to a tunnel context for internal network management peering.
    */
   public void setInternalSubnets(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] internalSubnets) {
       this.internalSubnets = internalSubnets;
   }


   /**
    * Gets the networkVrf value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return networkVrf   Network VRF entities associated with the IPsec VPN context.
    */
   public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vrf[] getNetworkVrf() {
       return networkVrf;
   }


   /**
    * Sets the networkVrf value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param networkVrf   Network VRF entities associated with the IPsec VPN context.
    */
   public void setNetworkVrf(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vrf[] networkVrf) {
       this.networkVrf = networkVrf;
   }


   /**
    * Gets the serviceSubnets value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return serviceSubnets   The SoftLayer service subnets that are attached to the SoftLayer side of a VPN tunnel.
    */
   public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] getServiceSubnets() {
       return serviceSubnets;
   }


   /**
    * Sets the serviceSubnets value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param serviceSubnets   The SoftLayer service subnets that are attached to the SoftLayer side of a VPN tunnel.
    */
   public void setServiceSubnets(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] serviceSubnets) {
       this.serviceSubnets = serviceSubnets;
   }


   /**
    * Gets the staticRouteSubnets value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return staticRouteSubnets   The customer premise subnets that are attached to the customer side of a VPN tunnel with static routing enabled.
    */
   public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] getStaticRouteSubnets() {
       return staticRouteSubnets;
   }


   /**
    * Sets the staticRouteSubnets value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param staticRouteSubnets   The customer premise subnets that are attached to the customer side of a VPN tunnel with static routing enabled.
    */
   public void setStaticRouteSubnets(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] staticRouteSubnets) {
       this.staticRouteSubnets = staticRouteSubnets;
   }


   /**
    * Gets the transactionHistory value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @return transactionHistory   The transactions running on a context.
    */
   public com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction[] getTransactionHistory() {
       return transactionHistory;
   }


   /**
    * Sets the transactionHistory value for this SoftLayer_Network_Tunnel_Module_Context.
    * 
    * @param transactionHistory   The transactions running on a context.
    */
   public void setTransactionHistory(com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction[] transactionHistory) {
       this.transactionHistory = transactionHistory;
   }

   /**
    * Holds the object this instance is currently being compared with, and is null when no
    * comparison is running. A nested equals call on this instance, reached through a field that
    * leads back here, sees it set and stops the walk instead of recursing without end.
    */
   private java.lang.Object __equalsCalc = null;
   /**
    * Compares every field, including each array element by element. The method is synchronized so
    * that the marker in __equalsCalc belongs to a single comparison at a time on this instance.
    */
   public synchronized boolean equals(java.lang.Object obj) {
       // A null argument is never equal, and this check runs before the marker is read or set.
       if (obj == null) return false;
       // Identity is checked before the marker, so comparing an instance with itself always
       // returns true, even during a nested call.
       if (this == obj) return true;
       // Any instance of this class or of a subclass passes this check. Other types are rejected
       // before the cast below.
       if (!(obj instanceof SoftLayer_Network_Tunnel_Module_Context)) return false;
       SoftLayer_Network_Tunnel_Module_Context other = (SoftLayer_Network_Tunnel_Module_Context) obj;
       // This is a re-entrant call made during a comparison already in progress. It returns true
       // only if it is being asked about the same object that started that comparison, which
       // closes a reference cycle without walking it again.
       if (__equalsCalc != null) {
           return (__equalsCalc == obj);
       }
       // The marker is set before any field is compared, so a field that refers back to this
       // instance takes the branch above.
       __equalsCalc = obj;
       boolean _equals;
       // Each term treats two nulls as equal, and a null on only one side as unequal. Non-null
       // scalar fields use their own equals. Array fields use Arrays.equals, which needs the same
       // length and pairwise equal elements in the same order, so two arrays holding the same
       // subnets in a different order are unequal.
       _equals = true && 
           ((this.accountId==null && other.getAccountId()==null) || 
            (this.accountId!=null &&
             this.accountId.equals(other.getAccountId()))) &&
           ((this.advancedConfigurationFlag==null && other.getAdvancedConfigurationFlag()==null) || 
            (this.advancedConfigurationFlag!=null &&
             this.advancedConfigurationFlag.equals(other.getAdvancedConfigurationFlag()))) &&
           ((this.createDate==null && other.getCreateDate()==null) || 
            (this.createDate!=null &&
             this.createDate.equals(other.getCreateDate()))) &&
           ((this.customerPeerIpAddress==null && other.getCustomerPeerIpAddress()==null) || 
            (this.customerPeerIpAddress!=null &&
             this.customerPeerIpAddress.equals(other.getCustomerPeerIpAddress()))) &&
           ((this.friendlyName==null && other.getFriendlyName()==null) || 
            (this.friendlyName!=null &&
             this.friendlyName.equals(other.getFriendlyName()))) &&
           ((this.id==null && other.getId()==null) || 
            (this.id!=null &&
             this.id.equals(other.getId()))) &&
           ((this.internalPeerIpAddress==null && other.getInternalPeerIpAddress()==null) || 
            (this.internalPeerIpAddress!=null &&
             this.internalPeerIpAddress.equals(other.getInternalPeerIpAddress()))) &&
           ((this.modifyDate==null && other.getModifyDate()==null) || 
            (this.modifyDate!=null &&
             this.modifyDate.equals(other.getModifyDate()))) &&
           ((this.name==null && other.getName()==null) || 
            (this.name!=null &&
             this.name.equals(other.getName()))) &&
           ((this.networkVrfId==null && other.getNetworkVrfId()==null) || 
            (this.networkVrfId!=null &&
             this.networkVrfId.equals(other.getNetworkVrfId()))) &&
           ((this.phaseOneAuthentication==null && other.getPhaseOneAuthentication()==null) || 
            (this.phaseOneAuthentication!=null &&
             this.phaseOneAuthentication.equals(other.getPhaseOneAuthentication()))) &&
           ((this.phaseOneDiffieHellmanGroup==null && other.getPhaseOneDiffieHellmanGroup()==null) || 
            (this.phaseOneDiffieHellmanGroup!=null &&
             this.phaseOneDiffieHellmanGroup.equals(other.getPhaseOneDiffieHellmanGroup()))) &&
           ((this.phaseOneEncryption==null && other.getPhaseOneEncryption()==null) || 
            (this.phaseOneEncryption!=null &&
             this.phaseOneEncryption.equals(other.getPhaseOneEncryption()))) &&
           ((this.phaseOneKeylife==null && other.getPhaseOneKeylife()==null) || 
            (this.phaseOneKeylife!=null &&
             this.phaseOneKeylife.equals(other.getPhaseOneKeylife()))) &&
           ((this.phaseTwoAuthentication==null && other.getPhaseTwoAuthentication()==null) || 
            (this.phaseTwoAuthentication!=null &&
             this.phaseTwoAuthentication.equals(other.getPhaseTwoAuthentication()))) &&
           ((this.phaseTwoDiffieHellmanGroup==null && other.getPhaseTwoDiffieHellmanGroup()==null) || 
            (this.phaseTwoDiffieHellmanGroup!=null &&
             this.phaseTwoDiffieHellmanGroup.equals(other.getPhaseTwoDiffieHellmanGroup()))) &&
           ((this.phaseTwoEncryption==null && other.getPhaseTwoEncryption()==null) || 
            (this.phaseTwoEncryption!=null &&
             this.phaseTwoEncryption.equals(other.getPhaseTwoEncryption()))) &&
           ((this.phaseTwoKeylife==null && other.getPhaseTwoKeylife()==null) || 
            (this.phaseTwoKeylife!=null &&
             this.phaseTwoKeylife.equals(other.getPhaseTwoKeylife()))) &&
           ((this.phaseTwoPerfectForwardSecrecy==null && other.getPhaseTwoPerfectForwardSecrecy()==null) || 
            (this.phaseTwoPerfectForwardSecrecy!=null &&
             this.phaseTwoPerfectForwardSecrecy.equals(other.getPhaseTwoPerfectForwardSecrecy()))) &&
           ((this.presharedKey==null && other.getPresharedKey()==null) || 
            (this.presharedKey!=null &&
             this.presharedKey.equals(other.getPresharedKey()))) &&
           ((this.addressTranslationCount==null && other.getAddressTranslationCount()==null) || 
            (this.addressTranslationCount!=null &&
             this.addressTranslationCount.equals(other.getAddressTranslationCount()))) &&
           ((this.allAvailableServiceSubnetCount==null && other.getAllAvailableServiceSubnetCount()==null) || 
            (this.allAvailableServiceSubnetCount!=null &&
             this.allAvailableServiceSubnetCount.equals(other.getAllAvailableServiceSubnetCount()))) &&
           ((this.customerSubnetCount==null && other.getCustomerSubnetCount()==null) || 
            (this.customerSubnetCount!=null &&
             this.customerSubnetCount.equals(other.getCustomerSubnetCount()))) &&
           ((this.internalSubnetCount==null && other.getInternalSubnetCount()==null) || 
            (this.internalSubnetCount!=null &&
             this.internalSubnetCount.equals(other.getInternalSubnetCount()))) &&
           ((this.networkVrfCount==null && other.getNetworkVrfCount()==null) || 
            (this.networkVrfCount!=null &&
             this.networkVrfCount.equals(other.getNetworkVrfCount()))) &&
           ((this.serviceSubnetCount==null && other.getServiceSubnetCount()==null) || 
            (this.serviceSubnetCount!=null &&
             this.serviceSubnetCount.equals(other.getServiceSubnetCount()))) &&
           ((this.staticRouteSubnetCount==null && other.getStaticRouteSubnetCount()==null) || 
            (this.staticRouteSubnetCount!=null &&
             this.staticRouteSubnetCount.equals(other.getStaticRouteSubnetCount()))) &&
           ((this.transactionHistoryCount==null && other.getTransactionHistoryCount()==null) || 
            (this.transactionHistoryCount!=null &&
             this.transactionHistoryCount.equals(other.getTransactionHistoryCount()))) &&
           ((this.account==null && other.getAccount()==null) || 
            (this.account!=null &&
             this.account.equals(other.getAccount()))) &&
           ((this.activeTransaction==null && other.getActiveTransaction()==null) || 
            (this.activeTransaction!=null &&
             this.activeTransaction.equals(other.getActiveTransaction()))) &&
           ((this.addressTranslations==null && other.getAddressTranslations()==null) || 
            (this.addressTranslations!=null &&
             java.util.Arrays.equals(this.addressTranslations, other.getAddressTranslations()))) &&
           ((this.allAvailableServiceSubnets==null && other.getAllAvailableServiceSubnets()==null) || 
            (this.allAvailableServiceSubnets!=null &&
             java.util.Arrays.equals(this.allAvailableServiceSubnets, other.getAllAvailableServiceSubnets()))) &&
           ((this.billingItem==null && other.getBillingItem()==null) || 
            (this.billingItem!=null &&
             this.billingItem.equals(other.getBillingItem()))) &&
           ((this.customerSubnets==null && other.getCustomerSubnets()==null) || 
            (this.customerSubnets!=null &&
             java.util.Arrays.equals(this.customerSubnets, other.getCustomerSubnets()))) &&
           ((this.datacenter==null && other.getDatacenter()==null) || 
            (this.datacenter!=null &&
             this.datacenter.equals(other.getDatacenter()))) &&
           ((this.internalSubnets==null && other.getInternalSubnets()==null) || 
            (this.internalSubnets!=null &&
             java.util.Arrays.equals(this.internalSubnets, other.getInternalSubnets()))) &&
           ((this.networkVrf==null && other.getNetworkVrf()==null) || 
            (this.networkVrf!=null &&
             java.util.Arrays.equals(this.networkVrf, other.getNetworkVrf()))) &&
           ((this.serviceSubnets==null && other.getServiceSubnets()==null) || 
            (this.serviceSubnets!=null &&
             java.util.Arrays.equals(this.serviceSubnets, other.getServiceSubnets()))) &&
           ((this.staticRouteSubnets==null && other.getStaticRouteSubnets()==null) || 
            (this.staticRouteSubnets!=null &&
             java.util.Arrays.equals(this.staticRouteSubnets, other.getStaticRouteSubnets()))) &&
           ((this.transactionHistory==null && other.getTransactionHistory()==null) || 
            (this.transactionHistory!=null &&
             java.util.Arrays.equals(this.transactionHistory, other.getTransactionHistory())));
       // The marker is cleared so the next top-level comparison starts fresh. It is only reached
       // when no exception was thrown; if one escapes, the marker keeps its value and later
       // comparisons with other objects take the early return.
       __equalsCalc = null;
       return _equals;
   }

   /**
    * Set only while a hashCode computation is running on this instance, so that a field leading
    * back here does not recurse without end.
    */
   private boolean __hashCodeCalc = false;
   /**
    * Adds up the hash codes of all non-null fields, and of the non-null, non-array elements of
    * each array field. Addition does not depend on order, so arrays that Arrays.equals rejects
    * because their elements are reordered can still produce the same sum. Equal objects still get
    * equal sums, which is all the contract requires. The method is synchronized for the same
    * reason as equals.
    */
   public synchronized int hashCode() {
       // A re-entrant call through a reference cycle adds 0 to the outer sum. For example, with
       // one field value of hash 7 and a back-reference to this instance, the total is 1 + 7 + 0 =
       // 8.
       if (__hashCodeCalc) {
           return 0;
       }
       // The flag is set before any field is hashed, so a cyclic reference takes the branch above.
       __hashCodeCalc = true;
       // The sum starts at 1, so an instance whose fields are all null hashes to 1. Integer
       // overflow during the additions wraps silently, which is harmless for a hash code.
       int _hashCode = 1;
       if (getAccountId() != null) {
           _hashCode += getAccountId().hashCode();
       }
       if (getAdvancedConfigurationFlag() != null) {
           _hashCode += getAdvancedConfigurationFlag().hashCode();
       }
       if (getCreateDate() != null) {
           _hashCode += getCreateDate().hashCode();
       }
       if (getCustomerPeerIpAddress() != null) {
           _hashCode += getCustomerPeerIpAddress().hashCode();
       }
       if (getFriendlyName() != null) {
           _hashCode += getFriendlyName().hashCode();
       }
       if (getId() != null) {
           _hashCode += getId().hashCode();
       }
       if (getInternalPeerIpAddress() != null) {
           _hashCode += getInternalPeerIpAddress().hashCode();
       }
       if (getModifyDate() != null) {
           _hashCode += getModifyDate().hashCode();
       }
       if (getName() != null) {
           _hashCode += getName().hashCode();
       }
       if (getNetworkVrfId() != null) {
           _hashCode += getNetworkVrfId().hashCode();
       }
       if (getPhaseOneAuthentication() != null) {
           _hashCode += getPhaseOneAuthentication().hashCode();
       }
       if (getPhaseOneDiffieHellmanGroup() != null) {
           _hashCode += getPhaseOneDiffieHellmanGroup().hashCode();
       }
       if (getPhaseOneEncryption() != null) {
           _hashCode += getPhaseOneEncryption().hashCode();
       }
       if (getPhaseOneKeylife() != null) {
           _hashCode += getPhaseOneKeylife().hashCode();
       }
       if (getPhaseTwoAuthentication() != null) {
           _hashCode += getPhaseTwoAuthentication().hashCode();
       }
       if (getPhaseTwoDiffieHellmanGroup() != null) {
           _hashCode += getPhaseTwoDiffieHellmanGroup().hashCode();
       }
       if (getPhaseTwoEncryption() != null) {
           _hashCode += getPhaseTwoEncryption().hashCode();
       }
       if (getPhaseTwoKeylife() != null) {
           _hashCode += getPhaseTwoKeylife().hashCode();
       }
       if (getPhaseTwoPerfectForwardSecrecy() != null) {
           _hashCode += getPhaseTwoPerfectForwardSecrecy().hashCode();
       }
       if (getPresharedKey() != null) {
           _hashCode += getPresharedKey().hashCode();
       }
       if (getAddressTranslationCount() != null) {
           _hashCode += getAddressTranslationCount().hashCode();
       }
       if (getAllAvailableServiceSubnetCount() != null) {
           _hashCode += getAllAvailableServiceSubnetCount().hashCode();
       }
       if (getCustomerSubnetCount() != null) {
           _hashCode += getCustomerSubnetCount().hashCode();
       }
       if (getInternalSubnetCount() != null) {
           _hashCode += getInternalSubnetCount().hashCode();
       }
       if (getNetworkVrfCount() != null) {
           _hashCode += getNetworkVrfCount().hashCode();
       }
       if (getServiceSubnetCount() != null) {
           _hashCode += getServiceSubnetCount().hashCode();
       }
       if (getStaticRouteSubnetCount() != null) {
           _hashCode += getStaticRouteSubnetCount().hashCode();
       }
       if (getTransactionHistoryCount() != null) {
           _hashCode += getTransactionHistoryCount().hashCode();
       }
       if (getAccount() != null) {
           _hashCode += getAccount().hashCode();
       }
       if (getActiveTransaction() != null) {
           _hashCode += getActiveTransaction().hashCode();
       }
       // A null array adds nothing, and neither does an empty array. Inside an array, null
       // elements and elements that are themselves arrays are skipped, so [a, null] and [a] give
       // the same sum even though equals tells them apart.
       if (getAddressTranslations() != null) {
           for (int i=0;
                i<java.lang.reflect.Array.getLength(getAddressTranslations());
                i++) {
               // Elements are read through reflection, and the getter is called again on each
               // pass. A setter run on another thread that does not hold this lock could change
               // the array between steps.
               java.lang.Object obj = java.lang.reflect.Array.get(getAddressTranslations(), i);
               if (obj != null &&
                   !obj.getClass().isArray()) {
                   _hashCode += obj.hashCode();
               }
           }
       }
       if (getAllAvailableServiceSubnets() != null) {
           for (int i=0;
                i<java.lang.reflect.Array.getLength(getAllAvailableServiceSubnets());
                i++) {
               java.lang.Object obj = java.lang.reflect.Array.get(getAllAvailableServiceSubnets(), i);
               if (obj != null &&
                   !obj.getClass().isArray()) {
                   _hashCode += obj.hashCode();
               }
           }
       }
       if (getBillingItem() != null) {
           _hashCode += getBillingItem().hashCode();
       }
       if (getCustomerSubnets() != null) {
           for (int i=0;
                i<java.lang.reflect.Array.getLength(getCustomerSubnets());
                i++) {
               java.lang.Object obj = java.lang.reflect.Array.get(getCustomerSubnets(), i);
               if (obj != null &&
                   !obj.getClass().isArray()) {
                   _hashCode += obj.hashCode();
               }
           }
       }
       if (getDatacenter() != null) {
           _hashCode += getDatacenter().hashCode();
       }
       if (getInternalSubnets() != null) {
           for (int i=0;
                i<java.lang.reflect.Array.getLength(getInternalSubnets());
                i++) {
               java.lang.Object obj = java.lang.reflect.Array.get(getInternalSubnets(), i);
               if (obj != null &&
                   !obj.getClass().isArray()) {
                   _hashCode += obj.hashCode();
               }
           }
       }
       if (getNetworkVrf() != null) {
           for (int i=0;
                i<java.lang.reflect.Array.getLength(getNetworkVrf());
                i++) {
               java.lang.Object obj = java.lang.reflect.Array.get(getNetworkVrf(), i);
               if (obj != null &&
                   !obj.getClass().isArray()) {
                   _hashCode += obj.hashCode();
               }
           }
       }
       if (getServiceSubnets() != null) {
           for (int i=0;
                i<java.lang.reflect.Array.getLength(getServiceSubnets());
                i++) {
               java.lang.Object obj = java.lang.reflect.Array.get(getServiceSubnets(), i);
               if (obj != null &&
                   !obj.getClass().isArray()) {
                   _hashCode += obj.hashCode();
               }
           }
       }
       if (getStaticRouteSubnets() != null) {
           for (int i=0;
                i<java.lang.reflect.Array.getLength(getStaticRouteSubnets());
                i++) {
               java.lang.Object obj = java.lang.reflect.Array.get(getStaticRouteSubnets(), i);
               if (obj != null &&
                   !obj.getClass().isArray()) {
                   _hashCode += obj.hashCode();
               }
           }
       }
       if (getTransactionHistory() != null) {
           for (int i=0;
                i<java.lang.reflect.Array.getLength(getTransactionHistory());
                i++) {
               java.lang.Object obj = java.lang.reflect.Array.get(getTransactionHistory(), i);
               if (obj != null &&
                   !obj.getClass().isArray()) {
                   _hashCode += obj.hashCode();
               }
           }
       }
       // The flag is cleared only on a normal return. If a field's hashCode throws, the flag stays
       // set, and every later call on this instance returns 0.
       __hashCodeCalc = false;
       return _hashCode;
   }


}
