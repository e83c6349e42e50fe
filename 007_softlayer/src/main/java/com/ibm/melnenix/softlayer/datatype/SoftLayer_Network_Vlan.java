/*
 * Holds one VLAN record as a serializable bean of boxed numbers, strings, a calendar, flags,
 * single related records and arrays of related records, with no logic beyond storing and returning
 * them. An instance is either filled all at once through the wide constructor or built empty and
 * filled through setters, and every getter returns the stored reference unchanged. equals and
 * hashCode walk every field in declared order. They compare arrays element by element and sum
 * element hashes. Each uses a per-instance guard field, so a comparison or hash that loops back to
 * the same instance ends instead of recursing.
 */
package com.ibm.melnenix.softlayer.datatype;

/**
 * This describes a VLAN.
 */
public class SoftLayer_Network_Vlan  implements java.io.Serializable {
	/**
	 * Fixes the version number recorded in the serialized form. Java serialization refuses to read
	 * a stream whose recorded number differs from the class's, so changing this value makes
	 * instances written before the change unreadable.
	 */
	private static final long serialVersionUID = 6549129827589142539L;

	/**
	 * The scalar fields from here through vlanNumber are boxed, so each starts out null rather
	 * than zero. equals and hashCode treat null as a value of its own, so a null accountId only
	 * matches another null accountId.
	 */
	private Integer accountId;

    /**
     * id feeds equals and hashCode like every other field. Two instances with the same id but any
     * other differing field are not equal, so the id alone cannot serve as an identity key through
     * these methods.
     */
    private Integer id;

    /**
     * Calendar is mutable and the field keeps the caller's reference, so changing that calendar
     * later changes this object's equality and hash, which matters while the instance sits in a
     * hash-based collection. Calendar equality also depends on its settings such as time zone, not
     * only the instant, so two calendars for the same moment in different zones make otherwise
     * identical instances unequal.
     */
    private java.util.Calendar modifyDate;

    /**
     * name is a plain string compared with String.equals and hashed with String.hashCode. A blank
     * string is a non-null value and is distinct from null in equals.
     */
    private String name;

    /**
     * networkVrfId is independent of the networkVrf record field further down. Each is compared
     * and hashed on its own, and setting one leaves the other as it was.
     */
    private Integer networkVrfId;

    /**
     * note is optional free text that still takes part in equality, so two instances that differ
     * only in their note are unequal.
     */
    private String note;

    /**
     * primarySubnetId and the primarySubnet record below are separate fields. No code here keeps
     * them in agreement, so a caller that changes one must set the other itself if both are read.
     */
    private Integer primarySubnetId;

    /**
     * vlanNumber is a separate field from id, and both take part in equality independently.
     * Nothing here checks either for sign or range.
     */
    private Integer vlanNumber;

    /**
     * The Long count fields from here through virtualGuestCount are stored independently of the
     * matching arrays further down. Nothing in this class derives, for example, hardwareCount from
     * hardware.length, so a count may be set while its array is null, or may hold a value
     * different from the array's length.
     */
    private Long additionalPrimarySubnetCount;

    /**
     * The firewall counts are kept apart from the firewall arrays, the networkVlanFirewall record
     * and the firewall flags declared below. Setting any one of them affects no other.
     */
    private Long firewallGuestNetworkComponentCount;

    private Long firewallInterfaceCount;

    private Long firewallNetworkComponentCount;

    private Long firewallRuleCount;

    private Long guestNetworkComponentCount;

    private Long hardwareCount;

    /**
     * networkComponentCount holds whatever was stored and is not tied by code to the
     * networkComponents array.
     */
    private Long networkComponentCount;

    private Long primarySubnetCount;

    private Long privateNetworkGatewayCount;

    private Long protectedIpAddressCount;

    private Long publicNetworkGatewayCount;

    private Long resourceGroupCount;

    private Long resourceGroupMemberCount;

    private Long secondarySubnetCount;

    /**
     * subnetCount, primarySubnetCount, secondarySubnetCount and additionalPrimarySubnetCount are
     * independent values. The class does not check that any one is the sum of others or matches an
     * array length.
     */
    private Long subnetCount;

    private Long tagReferenceCount;

    private Long virtualGuestCount;

    /**
     * The record-valued fields from here on refer to other classes. equals delegates to their own
     * equals and hashCode adds their own hashCode, so the depth and cost of comparing two VLANs
     * depends on how those classes compare themselves.
     */
    private SoftLayer_Account account;

    /**
     * Array fields such as this one are compared with java.util.Arrays.equals, which requires the
     * same length and equal elements at each index. They are hashed by summing element hashes, so
     * element order affects equality but not the hash.
     */
    private SoftLayer_Network_Subnet[] additionalPrimarySubnets;

    /**
     * attachedNetworkGateway, attachedNetworkGatewayFlag and attachedNetworkGatewayVlan are three
     * separate fields to this class. Setting the flag neither requires nor creates a gateway
     * record.
     */
    private SoftLayer_Network_Gateway attachedNetworkGateway;

    /**
     * The Boolean flags are three-valued: null, TRUE and FALSE are all distinct for equals. A null
     * flag adds nothing to hashCode, TRUE adds 1231 and FALSE adds 1237.
     */
    private Boolean attachedNetworkGatewayFlag;

    private SoftLayer_Network_Gateway_Vlan attachedNetworkGatewayVlan;

    /**
     * billingItem is a related record compared and hashed through its own methods. When it is null
     * it adds nothing to the hash.
     */
    private SoftLayer_Billing_Item billingItem;

    /**
     * Unlike the other flag fields this one is an Integer, so it is compared and hashed as a
     * number. A value of 1 adds 1 to the hash and 0 adds nothing, rather than the Boolean hash
     * values.
     */
    private Integer dedicatedFirewallFlag;

    private SoftLayer_Hardware_Router extensionRouter;

    /**
     * firewallGuestNetworkComponents and firewallNetworkComponents share one element type but are
     * separate arrays. Swapping them in the constructor compiles without error and stores each
     * under the other's name.
     */
    private SoftLayer_Network_Component_Firewall[] firewallGuestNetworkComponents;

    private SoftLayer_Network_Firewall_Module_Context_Interface[] firewallInterfaces;

    private SoftLayer_Network_Component_Firewall[] firewallNetworkComponents;

    private SoftLayer_Network_Vlan_Firewall_Rule[] firewallRules;

    private SoftLayer_Virtual_Guest_Network_Component[] guestNetworkComponents;

    /**
     * hardware holds the related hardware records. Its count is kept separately in hardwareCount.
     */
    private SoftLayer_Hardware[] hardware;

    private Boolean highAvailabilityFirewallFlag;

    private Boolean localDiskStorageCapabilityFlag;

    private SoftLayer_Network_Component[] networkComponents;

    /**
     * networkSpace is a free string compared with String.equals, so case and whitespace
     * differences make instances unequal. No set of allowed values is enforced here.
     */
    private String networkSpace;

    /**
     * networkVlanFirewall is a single related record, separate from the firewallRules array and
     * the firewall flags.
     */
    private SoftLayer_Network_Vlan_Firewall networkVlanFirewall;

    private SoftLayer_Network_Vrf networkVrf;

    /**
     * primaryRouter is declared with the router record type, while secondaryRouter below is
     * declared with the general hardware type. The two getters therefore return different static
     * types, and callers cannot assign one result to the other field without a matching type.
     */
    private SoftLayer_Hardware_Router primaryRouter;

    private SoftLayer_Network_Subnet primarySubnet;

    private SoftLayer_Network_Subnet primarySubnetVersion6;

    /**
     * primarySubnets, additionalPrimarySubnets, secondarySubnets and subnets share one element
     * type. The class does not require any one of them to contain the entries of another.
     */
    private SoftLayer_Network_Subnet[] primarySubnets;

    private SoftLayer_Network_Gateway[] privateNetworkGateways;

    /**
     * protectedIpAddresses and protectedIpAddressCount are set separately and may disagree.
     */
    private SoftLayer_Network_Subnet_IpAddress[] protectedIpAddresses;

    private SoftLayer_Network_Gateway[] publicNetworkGateways;

    /**
     * resourceGroupMember is an array and is handled by Arrays.equals and element-hash summing
     * like the other array fields.
     */
    private SoftLayer_Resource_Group_Member[] resourceGroupMember;

    private SoftLayer_Resource_Group[] resourceGroups;

    /**
     * sanStorageCapabilityFlag and localDiskStorageCapabilityFlag are independent Boolean fields.
     * Each may be TRUE, FALSE or null regardless of the other.
     */
    private Boolean sanStorageCapabilityFlag;

    private SoftLayer_Hardware secondaryRouter;

    private SoftLayer_Network_Subnet[] secondarySubnets;

    private SoftLayer_Network_Subnet[] subnets;

    /**
     * tagReferences and tagReferenceCount are separate fields with no link enforced between them.
     */
    private SoftLayer_Tag_Reference[] tagReferences;

    /**
     * totalPrimaryIpAddressCount is an Integer while the other counts are Long. Integer.hashCode
     * is the value itself, so a total of 256 adds 256 to the hash.
     */
    private Integer totalPrimaryIpAddressCount;

    /**
     * type holds a related record and is compared and hashed only through that record's own
     * methods.
     */
    private SoftLayer_Network_Vlan_Type type;

    /**
     * virtualGuests is the last field and the last term in both equals and hashCode. A new field
     * must be added to the constructor, equals and hashCode alike, or two instances that differ
     * only in that field will compare equal.
     */
    private SoftLayer_Virtual_Guest[] virtualGuests;

    /**
     * Leaves every field null, including the counts and flags. This is the starting state for
     * filling the object through setters one property at a time.
     */
    public SoftLayer_Network_Vlan() {
    }

    /**
     * Takes one argument per field, in the order the fields are declared. Many neighbouring
     * parameters share a type, such as the run of Long counts and the several subnet arrays, so
     * swapping two arguments compiles without error and stores values under the wrong names.
     */
    public SoftLayer_Network_Vlan(
           Integer accountId,
           Integer id,
           java.util.Calendar modifyDate,
           String name,
           Integer networkVrfId,
           String note,
           Integer primarySubnetId,
           Integer vlanNumber,
           Long additionalPrimarySubnetCount,
           Long firewallGuestNetworkComponentCount,
           Long firewallInterfaceCount,
           Long firewallNetworkComponentCount,
           Long firewallRuleCount,
           Long guestNetworkComponentCount,
           Long hardwareCount,
           Long networkComponentCount,
           Long primarySubnetCount,
           Long privateNetworkGatewayCount,
           Long protectedIpAddressCount,
           Long publicNetworkGatewayCount,
           Long resourceGroupCount,
           Long resourceGroupMemberCount,
           Long secondarySubnetCount,
           Long subnetCount,
           Long tagReferenceCount,
           Long virtualGuestCount,
           SoftLayer_Account account,
           SoftLayer_Network_Subnet[] additionalPrimarySubnets,
           SoftLayer_Network_Gateway attachedNetworkGateway,
           Boolean attachedNetworkGatewayFlag,
           SoftLayer_Network_Gateway_Vlan attachedNetworkGatewayVlan,
           SoftLayer_Billing_Item billingItem,
           Integer dedicatedFirewallFlag,
           SoftLayer_Hardware_Router extensionRouter,
           SoftLayer_Network_Component_Firewall[] firewallGuestNetworkComponents,
           SoftLayer_Network_Firewall_Module_Context_Interface[] firewallInterfaces,
           SoftLayer_Network_Component_Firewall[] firewallNetworkComponents,
           SoftLayer_Network_Vlan_Firewall_Rule[] firewallRules,
           SoftLayer_Virtual_Guest_Network_Component[] guestNetworkComponents,
           SoftLayer_Hardware[] hardware,
           Boolean highAvailabilityFirewallFlag,
           Boolean localDiskStorageCapabilityFlag,
           SoftLayer_Network_Component[] networkComponents,
           String networkSpace,
           SoftLayer_Network_Vlan_Firewall networkVlanFirewall,
           SoftLayer_Network_Vrf networkVrf,
           SoftLayer_Hardware_Router primaryRouter,
           SoftLayer_Network_Subnet primarySubnet,
           SoftLayer_Network_Subnet primarySubnetVersion6,
           SoftLayer_Network_Subnet[] primarySubnets,
           SoftLayer_Network_Gateway[] privateNetworkGateways,
           SoftLayer_Network_Subnet_IpAddress[] protectedIpAddresses,
           SoftLayer_Network_Gateway[] publicNetworkGateways,
           SoftLayer_Resource_Group_Member[] resourceGroupMember,
           SoftLayer_Resource_Group[] resourceGroups,
           Boolean sanStorageCapabilityFlag,
           SoftLayer_Hardware secondaryRouter,
           SoftLayer_Network_Subnet[] secondarySubnets,
           SoftLayer_Network_Subnet[] subnets,
           SoftLayer_Tag_Reference[] tagReferences,
           Integer totalPrimaryIpAddressCount,
           SoftLayer_Network_Vlan_Type type,
           SoftLayer_Virtual_Guest[] virtualGuests) {
           // Each argument is assigned directly, with no null check, validation or copying. The
           // arrays, the calendar and the related records are kept as the very objects passed in,
           // so the caller and this instance share them afterwards.
           this.accountId = accountId;
           this.id = id;
           this.modifyDate = modifyDate;
           this.name = name;
           this.networkVrfId = networkVrfId;
           this.note = note;
           this.primarySubnetId = primarySubnetId;
           this.vlanNumber = vlanNumber;
           // The count parameters are stored as given and are not checked against the lengths of
           // the arrays assigned further below.
           this.additionalPrimarySubnetCount = additionalPrimarySubnetCount;
           this.firewallGuestNetworkComponentCount = firewallGuestNetworkComponentCount;
           this.firewallInterfaceCount = firewallInterfaceCount;
           this.firewallNetworkComponentCount = firewallNetworkComponentCount;
           this.firewallRuleCount = firewallRuleCount;
           this.guestNetworkComponentCount = guestNetworkComponentCount;
           this.hardwareCount = hardwareCount;
           this.networkComponentCount = networkComponentCount;
           this.primarySubnetCount = primarySubnetCount;
           this.privateNetworkGatewayCount = privateNetworkGatewayCount;
           this.protectedIpAddressCount = protectedIpAddressCount;
           this.publicNetworkGatewayCount = publicNetworkGatewayCount;
           this.resourceGroupCount = resourceGroupCount;
           this.resourceGroupMemberCount = resourceGroupMemberCount;
           this.secondarySubnetCount = secondarySubnetCount;
           this.subnetCount = subnetCount;
           this.tagReferenceCount = tagReferenceCount;
           this.virtualGuestCount = virtualGuestCount;
           // account, like the other related records, is stored by reference, so later changes
           // made through that object are seen by this instance's equals and hashCode.
           this.account = account;
           // The array is held as the caller's own array, so writing into it after construction
           // changes this object's contents without any setter call.
           this.additionalPrimarySubnets = additionalPrimarySubnets;
           this.attachedNetworkGateway = attachedNetworkGateway;
           this.attachedNetworkGatewayFlag = attachedNetworkGatewayFlag;
           this.attachedNetworkGatewayVlan = attachedNetworkGatewayVlan;
           this.billingItem = billingItem;
           this.dedicatedFirewallFlag = dedicatedFirewallFlag;
           this.extensionRouter = extensionRouter;
           this.firewallGuestNetworkComponents = firewallGuestNetworkComponents;
           this.firewallInterfaces = firewallInterfaces;
           this.firewallNetworkComponents = firewallNetworkComponents;
           this.firewallRules = firewallRules;
           this.guestNetworkComponents = guestNetworkComponents;
           this.hardware = hardware;
           this.highAvailabilityFirewallFlag = highAvailabilityFirewallFlag;
           this.localDiskStorageCapabilityFlag = localDiskStorageCapabilityFlag;
           this.networkComponents = networkComponents;
           this.networkSpace = networkSpace;
           this.networkVlanFirewall = networkVlanFirewall;
           this.networkVrf = networkVrf;
           this.primaryRouter = primaryRouter;
           this.primarySubnet = primarySubnet;
           this.primarySubnetVersion6 = primarySubnetVersion6;
           this.primarySubnets = primarySubnets;
           this.privateNetworkGateways = privateNetworkGateways;
           this.protectedIpAddresses = protectedIpAddresses;
           this.publicNetworkGateways = publicNetworkGateways;
           this.resourceGroupMember = resourceGroupMember;
           this.resourceGroups = resourceGroups;
           this.sanStorageCapabilityFlag = sanStorageCapabilityFlag;
           this.secondaryRouter = secondaryRouter;
           this.secondarySubnets = secondarySubnets;
           this.subnets = subnets;
           this.tagReferences = tagReferences;
           this.totalPrimaryIpAddressCount = totalPrimaryIpAddressCount;
           this.type = type;
           this.virtualGuests = virtualGuests;
    }


    /**
     * Gets the accountId value for this SoftLayer_Network_Vlan.
     * 
     * @return accountId
     */
    public Integer getAccountId() {
        // Getters return the stored value exactly, null included, with no default substituted.
        // Callers unboxing a count or flag must check for null first or face a
        // NullPointerException.
        return accountId;
    }


    /**
     * Sets the accountId value for this SoftLayer_Network_Vlan.
     * 
     * @param accountId
     */
    public void setAccountId(Integer accountId) {
        // Setters overwrite the field with no validation and no notification. Any value, including
        // null, is accepted.
        this.accountId = accountId;
    }


    /**
     * Gets the id value for this SoftLayer_Network_Vlan.
     * 
     * @return id
     */
    public Integer getId() {
        return id;
    }


    /**
     * Sets the id value for this SoftLayer_Network_Vlan.
     * 
     * @param id
     */
    public void setId(Integer id) {
        this.id = id;
    }


    /**
     * Gets the modifyDate value for this SoftLayer_Network_Vlan.
     * 
     * @return modifyDate
     */
    public java.util.Calendar getModifyDate() {
        // The returned calendar is the stored instance itself, so changing it through the result
        // changes this object's state and its hash.
        return modifyDate;
    }


    /**
     * Sets the modifyDate value for this SoftLayer_Network_Vlan.
     * 
     * @param modifyDate
     */
    public void setModifyDate(java.util.Calendar modifyDate) {
        // After this call the object shares the given calendar with the caller, so mutating it
        // later alters equals and hashCode results.
        this.modifyDate = modifyDate;
    }


    /**
     * Gets the name value for this SoftLayer_Network_Vlan.
     * 
     * @return name
     */
    public String getName() {
        return name;
    }


    /**
     * Sets the name value for this SoftLayer_Network_Vlan.
     * 
     * @param name
     */
    public void setName(String name) {
        // Accepts null or any string. Equality later uses String.equals, so "A" and "a" are
        // different names.
        this.name = name;
    }


    /**
     * Gets the networkVrfId value for this SoftLayer_Network_Vlan.
     * 
     * @return networkVrfId
     */
    public Integer getNetworkVrfId() {
        return networkVrfId;
    }


    /**
     * Sets the networkVrfId value for this SoftLayer_Network_Vlan.
     * 
     * @param networkVrfId
     */
    public void setNetworkVrfId(Integer networkVrfId) {
        this.networkVrfId = networkVrfId;
    }


    /**
     * Gets the note value for this SoftLayer_Network_Vlan.
     * 
     * @return note
     */
    public String getNote() {
        return note;
    }


    /**
     * Sets the note value for this SoftLayer_Network_Vlan.
     * 
     * @param note
     */
    public void setNote(String note) {
        this.note = note;
    }


    /**
     * Gets the primarySubnetId value for this SoftLayer_Network_Vlan.
     * 
     * @return primarySubnetId
     */
    public Integer getPrimarySubnetId() {
        return primarySubnetId;
    }


    /**
     * Sets the primarySubnetId value for this SoftLayer_Network_Vlan.
     * 
     * @param primarySubnetId
     */
    public void setPrimarySubnetId(Integer primarySubnetId) {
        this.primarySubnetId = primarySubnetId;
    }


    /**
     * Gets the vlanNumber value for this SoftLayer_Network_Vlan.
     * 
     * @return vlanNumber
     */
    public Integer getVlanNumber() {
        return vlanNumber;
    }


    /**
     * Sets the vlanNumber value for this SoftLayer_Network_Vlan.
     * 
     * @param vlanNumber
     */
    public void setVlanNumber(Integer vlanNumber) {
        this.vlanNumber = vlanNumber;
    }


    /**
     * Gets the additionalPrimarySubnetCount value for this SoftLayer_Network_Vlan.
     * 
     * @return additionalPrimarySubnetCount
     */
    public Long getAdditionalPrimarySubnetCount() {
        // Returns the stored count, which is null when the value was never supplied. For equals,
        // null and 0 are different values.
        return additionalPrimarySubnetCount;
    }


    /**
     * Sets the additionalPrimarySubnetCount value for this SoftLayer_Network_Vlan.
     * 
     * @param additionalPrimarySubnetCount
     */
    public void setAdditionalPrimarySubnetCount(Long additionalPrimarySubnetCount) {
        // Setting this count does not touch the additionalPrimarySubnets array.
        this.additionalPrimarySubnetCount = additionalPrimarySubnetCount;
    }


    /**
     * Gets the firewallGuestNetworkComponentCount value for this SoftLayer_Network_Vlan.
     * 
     * @return firewallGuestNetworkComponentCount
     */
    public Long getFirewallGuestNetworkComponentCount() {
        return firewallGuestNetworkComponentCount;
    }


    /**
     * Sets the firewallGuestNetworkComponentCount value for this SoftLayer_Network_Vlan.
     * 
     * @param firewallGuestNetworkComponentCount
     */
    public void setFirewallGuestNetworkComponentCount(Long firewallGuestNetworkComponentCount) {
        this.firewallGuestNetworkComponentCount = firewallGuestNetworkComponentCount;
    }


    /**
     * Gets the firewallInterfaceCount value for this SoftLayer_Network_Vlan.
     * 
     * @return firewallInterfaceCount
     */
    public Long getFirewallInterfaceCount() {
        return firewallInterfaceCount;
    }


    /**
     * Sets the firewallInterfaceCount value for this SoftLayer_Network_Vlan.
     * 
     * @param firewallInterfaceCount
     */
    public void setFirewallInterfaceCount(Long firewallInterfaceCount) {
        this.firewallInterfaceCount = firewallInterfaceCount;
    }


    /**
     * Gets the firewallNetworkComponentCount value for this SoftLayer_Network_Vlan.
     * 
     * @return firewallNetworkComponentCount
     */
    public Long getFirewallNetworkComponentCount() {
        return firewallNetworkComponentCount;
    }


    /**
     * Sets the firewallNetworkComponentCount value for this SoftLayer_Network_Vlan.
     * 
     * @param firewallNetworkComponentCount
     */
    public void setFirewallNetworkComponentCount(Long firewallNetworkComponentCount) {
        this.firewallNetworkComponentCount = firewallNetworkComponentCount;
    }


    /**
     * Gets the firewallRuleCount value for this SoftLayer_Network_Vlan.
     * 
     * @return firewallRuleCount
     */
    public Long getFirewallRuleCount() {
        return firewallRuleCount;
    }


    /**
     * Sets the firewallRuleCount value for this SoftLayer_Network_Vlan.
     * 
     * @param firewallRuleCount
     */
    public void setFirewallRuleCount(Long firewallRuleCount) {
        this.firewallRuleCount = firewallRuleCount;
    }


    /**
     * Gets the guestNetworkComponentCount value for this SoftLayer_Network_Vlan.
     * 
     * @return guestNetworkComponentCount
     */
    public Long getGuestNetworkComponentCount() {
        return guestNetworkComponentCount;
    }


    /**
     * Sets the guestNetworkComponentCount value for this SoftLayer_Network_Vlan.
     * 
     * @param guestNetworkComponentCount
     */
    public void setGuestNetworkComponentCount(Long guestNetworkComponentCount) {
        this.guestNetworkComponentCount = guestNetworkComponentCount;
    }


    /**
     * Gets the hardwareCount value for this SoftLayer_Network_Vlan.
     * 
     * @return hardwareCount
     */
    public Long getHardwareCount() {
        // Returns hardwareCount as stored. It can differ from getHardware().length because the two
        // are set separately.
        return hardwareCount;
    }


    /**
     * Sets the hardwareCount value for this SoftLayer_Network_Vlan.
     * 
     * @param hardwareCount
     */
    public void setHardwareCount(Long hardwareCount) {
        this.hardwareCount = hardwareCount;
    }


    /**
     * Gets the networkComponentCount value for this SoftLayer_Network_Vlan.
     * 
     * @return networkComponentCount
     */
    public Long getNetworkComponentCount() {
        return networkComponentCount;
    }


    /**
     * Sets the networkComponentCount value for this SoftLayer_Network_Vlan.
     * 
     * @param networkComponentCount
     */
    public void setNetworkComponentCount(Long networkComponentCount) {
        this.networkComponentCount = networkComponentCount;
    }


    /**
     * Gets the primarySubnetCount value for this SoftLayer_Network_Vlan.
     * 
     * @return primarySubnetCount
     */
    public Long getPrimarySubnetCount() {
        // The primary subnet count is read back as stored and is not tied by code to
        // getPrimarySubnets().
        return primarySubnetCount;
    }


    /**
     * Sets the primarySubnetCount value for this SoftLayer_Network_Vlan.
     * 
     * @param primarySubnetCount
     */
    public void setPrimarySubnetCount(Long primarySubnetCount) {
        this.primarySubnetCount = primarySubnetCount;
    }


    /**
     * Gets the privateNetworkGatewayCount value for this SoftLayer_Network_Vlan.
     * 
     * @return privateNetworkGatewayCount
     */
    public Long getPrivateNetworkGatewayCount() {
        return privateNetworkGatewayCount;
    }


    /**
     * Sets the privateNetworkGatewayCount value for this SoftLayer_Network_Vlan.
     * 
     * @param privateNetworkGatewayCount
     */
    public void setPrivateNetworkGatewayCount(Long privateNetworkGatewayCount) {
        this.privateNetworkGatewayCount = privateNetworkGatewayCount;
    }


    /**
     * Gets the protectedIpAddressCount value for this SoftLayer_Network_Vlan.
     * 
     * @return protectedIpAddressCount
     */
    public Long getProtectedIpAddressCount() {
        return protectedIpAddressCount;
    }


    /**
     * Sets the protectedIpAddressCount value for this SoftLayer_Network_Vlan.
     * 
     * @param protectedIpAddressCount
     */
    public void setProtectedIpAddressCount(Long protectedIpAddressCount) {
        this.protectedIpAddressCount = protectedIpAddressCount;
    }


    /**
     * Gets the publicNetworkGatewayCount value for this SoftLayer_Network_Vlan.
     * 
     * @return publicNetworkGatewayCount
     */
    public Long getPublicNetworkGatewayCount() {
        return publicNetworkGatewayCount;
    }


    /**
     * Sets the publicNetworkGatewayCount value for this SoftLayer_Network_Vlan.
     * 
     * @param publicNetworkGatewayCount
     */
    public void setPublicNetworkGatewayCount(Long publicNetworkGatewayCount) {
        this.publicNetworkGatewayCount = publicNetworkGatewayCount;
    }


    /**
     * Gets the resourceGroupCount value for this SoftLayer_Network_Vlan.
     * 
     * @return resourceGroupCount
     */
    public Long getResourceGroupCount() {
        return resourceGroupCount;
    }


    /**
     * Sets the resourceGroupCount value for this SoftLayer_Network_Vlan.
     * 
     * @param resourceGroupCount
     */
    public void setResourceGroupCount(Long resourceGroupCount) {
        this.resourceGroupCount = resourceGroupCount;
    }


    /**
     * Gets the resourceGroupMemberCount value for this SoftLayer_Network_Vlan.
     * 
     * @return resourceGroupMemberCount
     */
    public Long getResourceGroupMemberCount() {
        return resourceGroupMemberCount;
    }


    /**
     * Sets the resourceGroupMemberCount value for this SoftLayer_Network_Vlan.
     * 
     * @param resourceGroupMemberCount
     */
    public void setResourceGroupMemberCount(Long resourceGroupMemberCount) {
        this.resourceGroupMemberCount = resourceGroupMemberCount;
    }


    /**
     * Gets the secondarySubnetCount value for this SoftLayer_Network_Vlan.
     * 
     * @return secondarySubnetCount
     */
    public Long getSecondarySubnetCount() {
        return secondarySubnetCount;
    }


    /**
     * Sets the secondarySubnetCount value for this SoftLayer_Network_Vlan.
     * 
     * @param secondarySubnetCount
     */
    public void setSecondarySubnetCount(Long secondarySubnetCount) {
        this.secondarySubnetCount = secondarySubnetCount;
    }


    /**
     * Gets the subnetCount value for this SoftLayer_Network_Vlan.
     * 
     * @return subnetCount
     */
    public Long getSubnetCount() {
        // Returns subnetCount unchanged. Callers that want the number of entries in getSubnets()
        // must read that array's length instead.
        return subnetCount;
    }


    /**
     * Sets the subnetCount value for this SoftLayer_Network_Vlan.
     * 
     * @param subnetCount
     */
    public void setSubnetCount(Long subnetCount) {
        this.subnetCount = subnetCount;
    }


    /**
     * Gets the tagReferenceCount value for this SoftLayer_Network_Vlan.
     * 
     * @return tagReferenceCount
     */
    public Long getTagReferenceCount() {
        return tagReferenceCount;
    }


    /**
     * Sets the tagReferenceCount value for this SoftLayer_Network_Vlan.
     * 
     * @param tagReferenceCount
     */
    public void setTagReferenceCount(Long tagReferenceCount) {
        this.tagReferenceCount = tagReferenceCount;
    }


    /**
     * Gets the virtualGuestCount value for this SoftLayer_Network_Vlan.
     * 
     * @return virtualGuestCount
     */
    public Long getVirtualGuestCount() {
        return virtualGuestCount;
    }


    /**
     * Sets the virtualGuestCount value for this SoftLayer_Network_Vlan.
     * 
     * @param virtualGuestCount
     */
    public void setVirtualGuestCount(Long virtualGuestCount) {
        this.virtualGuestCount = virtualGuestCount;
    }


    /**
     * Gets the account value for this SoftLayer_Network_Vlan.
     * 
     * @return account
     */
    public SoftLayer_Account getAccount() {
        return account;
    }


    /**
     * Sets the account value for this SoftLayer_Network_Vlan.
     * 
     * @param account
     */
    public void setAccount(SoftLayer_Account account) {
        this.account = account;
    }


    /**
     * Gets the additionalPrimarySubnets value for this SoftLayer_Network_Vlan.
     * 
     * @return additionalPrimarySubnets
     */
    public SoftLayer_Network_Subnet[] getAdditionalPrimarySubnets() {
        // Returns the array the object itself holds, so modifying an element of the result changes
        // this VLAN without a setter call.
        return additionalPrimarySubnets;
    }


    /**
     * Sets the additionalPrimarySubnets value for this SoftLayer_Network_Vlan.
     * 
     * @param additionalPrimarySubnets
     */
    public void setAdditionalPrimarySubnets(SoftLayer_Network_Subnet[] additionalPrimarySubnets) {
        // Stores the reference as given. An empty array is a non-null value, which equals treats
        // as different from null even though both add nothing to hashCode.
        this.additionalPrimarySubnets = additionalPrimarySubnets;
    }


    /**
     * Gets the attachedNetworkGateway value for this SoftLayer_Network_Vlan.
     * 
     * @return attachedNetworkGateway
     */
    public SoftLayer_Network_Gateway getAttachedNetworkGateway() {
        return attachedNetworkGateway;
    }


    /**
     * Sets the attachedNetworkGateway value for this SoftLayer_Network_Vlan.
     * 
     * @param attachedNetworkGateway
     */
    public void setAttachedNetworkGateway(SoftLayer_Network_Gateway attachedNetworkGateway) {
        this.attachedNetworkGateway = attachedNetworkGateway;
    }


    /**
     * Gets the attachedNetworkGatewayFlag value for this SoftLayer_Network_Vlan.
     * 
     * @return attachedNetworkGatewayFlag
     */
    public Boolean getAttachedNetworkGatewayFlag() {
        // Returns the flag as stored. Callers needing a primitive boolean must handle null first.
        return attachedNetworkGatewayFlag;
    }


    /**
     * Sets the attachedNetworkGatewayFlag value for this SoftLayer_Network_Vlan.
     * 
     * @param attachedNetworkGatewayFlag
     */
    public void setAttachedNetworkGatewayFlag(Boolean attachedNetworkGatewayFlag) {
        this.attachedNetworkGatewayFlag = attachedNetworkGatewayFlag;
    }


    /**
     * Gets the attachedNetworkGatewayVlan value for this SoftLayer_Network_Vlan.
     * 
     * @return attachedNetworkGatewayVlan
     */
    public SoftLayer_Network_Gateway_Vlan getAttachedNetworkGatewayVlan() {
        return attachedNetworkGatewayVlan;
    }


    /**
     * Sets the attachedNetworkGatewayVlan value for this SoftLayer_Network_Vlan.
     * 
     * @param attachedNetworkGatewayVlan
     */
    public void setAttachedNetworkGatewayVlan(SoftLayer_Network_Gateway_Vlan attachedNetworkGatewayVlan) {
        this.attachedNetworkGatewayVlan = attachedNetworkGatewayVlan;
    }


    /**
     * Gets the billingItem value for this SoftLayer_Network_Vlan.
     * 
     * @return billingItem
     */
    public SoftLayer_Billing_Item getBillingItem() {
        return billingItem;
    }


    /**
     * Sets the billingItem value for this SoftLayer_Network_Vlan.
     * 
     * @param billingItem
     */
    public void setBillingItem(SoftLayer_Billing_Item billingItem) {
        this.billingItem = billingItem;
    }


    /**
     * Gets the dedicatedFirewallFlag value for this SoftLayer_Network_Vlan.
     * 
     * @return dedicatedFirewallFlag
     */
    public Integer getDedicatedFirewallFlag() {
        // Returns the Integer flag as stored, and it may be null.
        return dedicatedFirewallFlag;
    }


    /**
     * Sets the dedicatedFirewallFlag value for this SoftLayer_Network_Vlan.
     * 
     * @param dedicatedFirewallFlag
     */
    public void setDedicatedFirewallFlag(Integer dedicatedFirewallFlag) {
        // Any Integer is accepted, since nothing here limits the flag to particular values.
        this.dedicatedFirewallFlag = dedicatedFirewallFlag;
    }


    /**
     * Gets the extensionRouter value for this SoftLayer_Network_Vlan.
     * 
     * @return extensionRouter
     */
    public SoftLayer_Hardware_Router getExtensionRouter() {
        return extensionRouter;
    }


    /**
     * Sets the extensionRouter value for this SoftLayer_Network_Vlan.
     * 
     * @param extensionRouter
     */
    public void setExtensionRouter(SoftLayer_Hardware_Router extensionRouter) {
        this.extensionRouter = extensionRouter;
    }


    /**
     * Gets the firewallGuestNetworkComponents value for this SoftLayer_Network_Vlan.
     * 
     * @return firewallGuestNetworkComponents
     */
    public SoftLayer_Network_Component_Firewall[] getFirewallGuestNetworkComponents() {
        return firewallGuestNetworkComponents;
    }


    /**
     * Sets the firewallGuestNetworkComponents value for this SoftLayer_Network_Vlan.
     * 
     * @param firewallGuestNetworkComponents
     */
    public void setFirewallGuestNetworkComponents(SoftLayer_Network_Component_Firewall[] firewallGuestNetworkComponents) {
        this.firewallGuestNetworkComponents = firewallGuestNetworkComponents;
    }


    /**
     * Gets the firewallInterfaces value for this SoftLayer_Network_Vlan.
     * 
     * @return firewallInterfaces
     */
    public SoftLayer_Network_Firewall_Module_Context_Interface[] getFirewallInterfaces() {
        return firewallInterfaces;
    }


    /**
     * Sets the firewallInterfaces value for this SoftLayer_Network_Vlan.
     * 
     * @param firewallInterfaces
     */
    public void setFirewallInterfaces(SoftLayer_Network_Firewall_Module_Context_Interface[] firewallInterfaces) {
        this.firewallInterfaces = firewallInterfaces;
    }


    /**
     * Gets the firewallNetworkComponents value for this SoftLayer_Network_Vlan.
     * 
     * @return firewallNetworkComponents
     */
    public SoftLayer_Network_Component_Firewall[] getFirewallNetworkComponents() {
        return firewallNetworkComponents;
    }


    /**
     * Sets the firewallNetworkComponents value for this SoftLayer_Network_Vlan.
     * 
     * @param firewallNetworkComponents
     */
    public void setFirewallNetworkComponents(SoftLayer_Network_Component_Firewall[] firewallNetworkComponents) {
        this.firewallNetworkComponents = firewallNetworkComponents;
    }


    /**
     * Gets the firewallRules value for this SoftLayer_Network_Vlan.
     * 
     * @return firewallRules
     */
    public SoftLayer_Network_Vlan_Firewall_Rule[] getFirewallRules() {
        return firewallRules;
    }


    /**
     * Sets the firewallRules value for this SoftLayer_Network_Vlan.
     * 
     * @param firewallRules
     */
    public void setFirewallRules(SoftLayer_Network_Vlan_Firewall_Rule[] firewallRules) {
        this.firewallRules = firewallRules;
    }


    /**
     * Gets the guestNetworkComponents value for this SoftLayer_Network_Vlan.
     * 
     * @return guestNetworkComponents
     */
    public SoftLayer_Virtual_Guest_Network_Component[] getGuestNetworkComponents() {
        return guestNetworkComponents;
    }


    /**
     * Sets the guestNetworkComponents value for this SoftLayer_Network_Vlan.
     * 
     * @param guestNetworkComponents
     */
    public void setGuestNetworkComponents(SoftLayer_Virtual_Guest_Network_Component[] guestNetworkComponents) {
        this.guestNetworkComponents = guestNetworkComponents;
    }


    /**
     * Gets the hardware value for this SoftLayer_Network_Vlan.
     * 
     * @return hardware
     */
    public SoftLayer_Hardware[] getHardware() {
        // Returns the hardware array itself, and its length is independent of hardwareCount.
        return hardware;
    }


    /**
     * Sets the hardware value for this SoftLayer_Network_Vlan.
     * 
     * @param hardware
     */
    public void setHardware(SoftLayer_Hardware[] hardware) {
        // Replacing this array with the same elements in another order leaves the hash unchanged,
        // but an instance that still holds the old order no longer equals this one.
        this.hardware = hardware;
    }


    /**
     * Gets the highAvailabilityFirewallFlag value for this SoftLayer_Network_Vlan.
     * 
     * @return highAvailabilityFirewallFlag
     */
    public Boolean getHighAvailabilityFirewallFlag() {
        return highAvailabilityFirewallFlag;
    }


    /**
     * Sets the highAvailabilityFirewallFlag value for this SoftLayer_Network_Vlan.
     * 
     * @param highAvailabilityFirewallFlag
     */
    public void setHighAvailabilityFirewallFlag(Boolean highAvailabilityFirewallFlag) {
        this.highAvailabilityFirewallFlag = highAvailabilityFirewallFlag;
    }


    /**
     * Gets the localDiskStorageCapabilityFlag value for this SoftLayer_Network_Vlan.
     * 
     * @return localDiskStorageCapabilityFlag
     */
    public Boolean getLocalDiskStorageCapabilityFlag() {
        return localDiskStorageCapabilityFlag;
    }


    /**
     * Sets the localDiskStorageCapabilityFlag value for this SoftLayer_Network_Vlan.
     * 
     * @param localDiskStorageCapabilityFlag
     */
    public void setLocalDiskStorageCapabilityFlag(Boolean localDiskStorageCapabilityFlag) {
        // Changes only this flag; sanStorageCapabilityFlag and the other fields stay as they were.
        this.localDiskStorageCapabilityFlag = localDiskStorageCapabilityFlag;
    }


    /**
     * Gets the networkComponents value for this SoftLayer_Network_Vlan.
     * 
     * @return networkComponents
     */
    public SoftLayer_Network_Component[] getNetworkComponents() {
        return networkComponents;
    }


    /**
     * Sets the networkComponents value for this SoftLayer_Network_Vlan.
     * 
     * @param networkComponents
     */
    public void setNetworkComponents(SoftLayer_Network_Component[] networkComponents) {
        this.networkComponents = networkComponents;
    }


    /**
     * Gets the networkSpace value for this SoftLayer_Network_Vlan.
     * 
     * @return networkSpace
     */
    public String getNetworkSpace() {
        return networkSpace;
    }


    /**
     * Sets the networkSpace value for this SoftLayer_Network_Vlan.
     * 
     * @param networkSpace
     */
    public void setNetworkSpace(String networkSpace) {
        this.networkSpace = networkSpace;
    }


    /**
     * Gets the networkVlanFirewall value for this SoftLayer_Network_Vlan.
     * 
     * @return networkVlanFirewall
     */
    public SoftLayer_Network_Vlan_Firewall getNetworkVlanFirewall() {
        return networkVlanFirewall;
    }


    /**
     * Sets the networkVlanFirewall value for this SoftLayer_Network_Vlan.
     * 
     * @param networkVlanFirewall
     */
    public void setNetworkVlanFirewall(SoftLayer_Network_Vlan_Firewall networkVlanFirewall) {
        this.networkVlanFirewall = networkVlanFirewall;
    }


    /**
     * Gets the networkVrf value for this SoftLayer_Network_Vlan.
     * 
     * @return networkVrf
     */
    public SoftLayer_Network_Vrf getNetworkVrf() {
        return networkVrf;
    }


    /**
     * Sets the networkVrf value for this SoftLayer_Network_Vlan.
     * 
     * @param networkVrf
     */
    public void setNetworkVrf(SoftLayer_Network_Vrf networkVrf) {
        this.networkVrf = networkVrf;
    }


    /**
     * Gets the primaryRouter value for this SoftLayer_Network_Vlan.
     * 
     * @return primaryRouter
     */
    public SoftLayer_Hardware_Router getPrimaryRouter() {
        return primaryRouter;
    }


    /**
     * Sets the primaryRouter value for this SoftLayer_Network_Vlan.
     * 
     * @param primaryRouter
     */
    public void setPrimaryRouter(SoftLayer_Hardware_Router primaryRouter) {
        this.primaryRouter = primaryRouter;
    }


    /**
     * Gets the primarySubnet value for this SoftLayer_Network_Vlan.
     * 
     * @return primarySubnet
     */
    public SoftLayer_Network_Subnet getPrimarySubnet() {
        // Returns the subnet record, which is not checked against getPrimarySubnetId().
        return primarySubnet;
    }


    /**
     * Sets the primarySubnet value for this SoftLayer_Network_Vlan.
     * 
     * @param primarySubnet
     */
    public void setPrimarySubnet(SoftLayer_Network_Subnet primarySubnet) {
        // Does not update primarySubnetId, so the id and the record can disagree after this call.
        this.primarySubnet = primarySubnet;
    }


    /**
     * Gets the primarySubnetVersion6 value for this SoftLayer_Network_Vlan.
     * 
     * @return primarySubnetVersion6
     */
    public SoftLayer_Network_Subnet getPrimarySubnetVersion6() {
        return primarySubnetVersion6;
    }


    /**
     * Sets the primarySubnetVersion6 value for this SoftLayer_Network_Vlan.
     * 
     * @param primarySubnetVersion6
     */
    public void setPrimarySubnetVersion6(SoftLayer_Network_Subnet primarySubnetVersion6) {
        this.primarySubnetVersion6 = primarySubnetVersion6;
    }


    /**
     * Gets the primarySubnets value for this SoftLayer_Network_Vlan.
     * 
     * @return primarySubnets
     */
    public SoftLayer_Network_Subnet[] getPrimarySubnets() {
        return primarySubnets;
    }


    /**
     * Sets the primarySubnets value for this SoftLayer_Network_Vlan.
     * 
     * @param primarySubnets
     */
    public void setPrimarySubnets(SoftLayer_Network_Subnet[] primarySubnets) {
        this.primarySubnets = primarySubnets;
    }


    /**
     * Gets the privateNetworkGateways value for this SoftLayer_Network_Vlan.
     * 
     * @return privateNetworkGateways
     */
    public SoftLayer_Network_Gateway[] getPrivateNetworkGateways() {
        return privateNetworkGateways;
    }


    /**
     * Sets the privateNetworkGateways value for this SoftLayer_Network_Vlan.
     * 
     * @param privateNetworkGateways
     */
    public void setPrivateNetworkGateways(SoftLayer_Network_Gateway[] privateNetworkGateways) {
        this.privateNetworkGateways = privateNetworkGateways;
    }


    /**
     * Gets the protectedIpAddresses value for this SoftLayer_Network_Vlan.
     * 
     * @return protectedIpAddresses
     */
    public SoftLayer_Network_Subnet_IpAddress[] getProtectedIpAddresses() {
        return protectedIpAddresses;
    }


    /**
     * Sets the protectedIpAddresses value for this SoftLayer_Network_Vlan.
     * 
     * @param protectedIpAddresses
     */
    public void setProtectedIpAddresses(SoftLayer_Network_Subnet_IpAddress[] protectedIpAddresses) {
        this.protectedIpAddresses = protectedIpAddresses;
    }


    /**
     * Gets the publicNetworkGateways value for this SoftLayer_Network_Vlan.
     * 
     * @return publicNetworkGateways
     */
    public SoftLayer_Network_Gateway[] getPublicNetworkGateways() {
        return publicNetworkGateways;
    }


    /**
     * Sets the publicNetworkGateways value for this SoftLayer_Network_Vlan.
     * 
     * @param publicNetworkGateways
     */
    public void setPublicNetworkGateways(SoftLayer_Network_Gateway[] publicNetworkGateways) {
        this.publicNetworkGateways = publicNetworkGateways;
    }


    /**
     * Gets the resourceGroupMember value for this SoftLayer_Network_Vlan.
     * 
     * @return resourceGroupMember
     */
    public SoftLayer_Resource_Group_Member[] getResourceGroupMember() {
        return resourceGroupMember;
    }


    /**
     * Sets the resourceGroupMember value for this SoftLayer_Network_Vlan.
     * 
     * @param resourceGroupMember
     */
    public void setResourceGroupMember(SoftLayer_Resource_Group_Member[] resourceGroupMember) {
        this.resourceGroupMember = resourceGroupMember;
    }


    /**
     * Gets the resourceGroups value for this SoftLayer_Network_Vlan.
     * 
     * @return resourceGroups
     */
    public SoftLayer_Resource_Group[] getResourceGroups() {
        return resourceGroups;
    }


    /**
     * Sets the resourceGroups value for this SoftLayer_Network_Vlan.
     * 
     * @param resourceGroups
     */
    public void setResourceGroups(SoftLayer_Resource_Group[] resourceGroups) {
        this.resourceGroups = resourceGroups;
    }


    /**
     * Gets the sanStorageCapabilityFlag value for this SoftLayer_Network_Vlan.
     * 
     * @return sanStorageCapabilityFlag
     */
    public Boolean getSanStorageCapabilityFlag() {
        return sanStorageCapabilityFlag;
    }


    /**
     * Sets the sanStorageCapabilityFlag value for this SoftLayer_Network_Vlan.
     * 
     * @param sanStorageCapabilityFlag
     */
    public void setSanStorageCapabilityFlag(Boolean sanStorageCapabilityFlag) {
        this.sanStorageCapabilityFlag = sanStorageCapabilityFlag;
    }


    /**
     * Gets the secondaryRouter value for this SoftLayer_Network_Vlan.
     * 
     * @return secondaryRouter
     */
    public SoftLayer_Hardware getSecondaryRouter() {
        // Returns the secondary router with the general hardware type declared for this field.
        return secondaryRouter;
    }


    /**
     * Sets the secondaryRouter value for this SoftLayer_Network_Vlan.
     * 
     * @param secondaryRouter
     */
    public void setSecondaryRouter(SoftLayer_Hardware secondaryRouter) {
        // Any hardware record is accepted here, not only the router type used for primaryRouter.
        this.secondaryRouter = secondaryRouter;
    }


    /**
     * Gets the secondarySubnets value for this SoftLayer_Network_Vlan.
     * 
     * @return secondarySubnets
     */
    public SoftLayer_Network_Subnet[] getSecondarySubnets() {
        return secondarySubnets;
    }


    /**
     * Sets the secondarySubnets value for this SoftLayer_Network_Vlan.
     * 
     * @param secondarySubnets
     */
    public void setSecondarySubnets(SoftLayer_Network_Subnet[] secondarySubnets) {
        this.secondarySubnets = secondarySubnets;
    }


    /**
     * Gets the subnets value for this SoftLayer_Network_Vlan.
     * 
     * @return subnets
     */
    public SoftLayer_Network_Subnet[] getSubnets() {
        return subnets;
    }


    /**
     * Sets the subnets value for this SoftLayer_Network_Vlan.
     * 
     * @param subnets
     */
    public void setSubnets(SoftLayer_Network_Subnet[] subnets) {
        this.subnets = subnets;
    }


    /**
     * Gets the tagReferences value for this SoftLayer_Network_Vlan.
     * 
     * @return tagReferences
     */
    public SoftLayer_Tag_Reference[] getTagReferences() {
        return tagReferences;
    }


    /**
     * Sets the tagReferences value for this SoftLayer_Network_Vlan.
     * 
     * @param tagReferences
     */
    public void setTagReferences(SoftLayer_Tag_Reference[] tagReferences) {
        this.tagReferences = tagReferences;
    }


    /**
     * Gets the totalPrimaryIpAddressCount value for this SoftLayer_Network_Vlan.
     * 
     * @return totalPrimaryIpAddressCount
     */
    public Integer getTotalPrimaryIpAddressCount() {
        // Returns the Integer total as stored, which may be null.
        return totalPrimaryIpAddressCount;
    }


    /**
     * Sets the totalPrimaryIpAddressCount value for this SoftLayer_Network_Vlan.
     * 
     * @param totalPrimaryIpAddressCount
     */
    public void setTotalPrimaryIpAddressCount(Integer totalPrimaryIpAddressCount) {
        this.totalPrimaryIpAddressCount = totalPrimaryIpAddressCount;
    }


    /**
     * Gets the type value for this SoftLayer_Network_Vlan.
     * 
     * @return type
     */
    public SoftLayer_Network_Vlan_Type getType() {
        return type;
    }


    /**
     * Sets the type value for this SoftLayer_Network_Vlan.
     * 
     * @param type
     */
    public void setType(SoftLayer_Network_Vlan_Type type) {
        // Replacing the type changes equals and hashCode through the new type record's own
        // methods.
        this.type = type;
    }


    /**
     * Gets the virtualGuests value for this SoftLayer_Network_Vlan.
     * 
     * @return virtualGuests
     */
    public SoftLayer_Virtual_Guest[] getVirtualGuests() {
        return virtualGuests;
    }


    /**
     * Sets the virtualGuests value for this SoftLayer_Network_Vlan.
     * 
     * @param virtualGuests
     */
    public void setVirtualGuests(SoftLayer_Virtual_Guest[] virtualGuests) {
        // Like the other setters it stores the array reference directly, so the caller keeps the
        // ability to change its contents.
        this.virtualGuests = virtualGuests;
    }

    /**
     * Holds the object this instance is being compared with while equals runs, and is null
     * otherwise. It is instance state, so it is only read and written inside the synchronized
     * equals method.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * For each field, the result is equal when both values are null, or when this value is
     * non-null and equals the other's, using Arrays.equals for array fields. The method locks only
     * this instance, so the other object's fields are read through its getters without holding its
     * lock.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        // A null argument is never equal. The check comes first so the cast below never sees null.
        if (obj == null) return false;
        // The same reference is equal without touching the guard field or comparing any field.
        if (this == obj) return true;
        // instanceof accepts this class and any subclass, so a subclass instance with the same
        // field values compares equal from this side.
        if (!(obj instanceof SoftLayer_Network_Vlan)) return false;
        SoftLayer_Network_Vlan other = (SoftLayer_Network_Vlan) obj;
        // While an outer equals call on this instance is still running, a nested call that reaches
        // it again on the same thread finds the guard set. It then answers true only when
        // comparing against the same object as the outer call, which stops a cycle of references
        // from recursing forever. Example: a.equals(b) sets the guard to b; if comparing a.account
        // leads back to a.equals(b), that inner call returns true at once, while a.equals(c) at
        // the same point returns false.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // The guard is set before any field comparison so that nested calls reaching this instance
        // see it.
        __equalsCalc = obj;
        boolean _equals;
        // Each term is true when both values are null, false when exactly one is null, and
        // otherwise the result of equals or Arrays.equals. The && chain stops at the first unequal
        // field: with this name "v1" and the other's name null, the name term is false and no
        // later field is compared. The leading true only starts the chain.
        _equals = true && 
            ((this.accountId==null && other.getAccountId()==null) || 
             (this.accountId!=null &&
              this.accountId.equals(other.getAccountId()))) &&
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            ((this.modifyDate==null && other.getModifyDate()==null) || 
             (this.modifyDate!=null &&
              this.modifyDate.equals(other.getModifyDate()))) &&
            ((this.name==null && other.getName()==null) || 
             (this.name!=null &&
              this.name.equals(other.getName()))) &&
            ((this.networkVrfId==null && other.getNetworkVrfId()==null) || 
             (this.networkVrfId!=null &&
              this.networkVrfId.equals(other.getNetworkVrfId()))) &&
            ((this.note==null && other.getNote()==null) || 
             (this.note!=null &&
              this.note.equals(other.getNote()))) &&
            ((this.primarySubnetId==null && other.getPrimarySubnetId()==null) || 
             (this.primarySubnetId!=null &&
              this.primarySubnetId.equals(other.getPrimarySubnetId()))) &&
            ((this.vlanNumber==null && other.getVlanNumber()==null) || 
             (this.vlanNumber!=null &&
              this.vlanNumber.equals(other.getVlanNumber()))) &&
            ((this.additionalPrimarySubnetCount==null && other.getAdditionalPrimarySubnetCount()==null) || 
             (this.additionalPrimarySubnetCount!=null &&
              this.additionalPrimarySubnetCount.equals(other.getAdditionalPrimarySubnetCount()))) &&
            ((this.firewallGuestNetworkComponentCount==null && other.getFirewallGuestNetworkComponentCount()==null) || 
             (this.firewallGuestNetworkComponentCount!=null &&
              this.firewallGuestNetworkComponentCount.equals(other.getFirewallGuestNetworkComponentCount()))) &&
            ((this.firewallInterfaceCount==null && other.getFirewallInterfaceCount()==null) || 
             (this.firewallInterfaceCount!=null &&
              this.firewallInterfaceCount.equals(other.getFirewallInterfaceCount()))) &&
            ((this.firewallNetworkComponentCount==null && other.getFirewallNetworkComponentCount()==null) || 
             (this.firewallNetworkComponentCount!=null &&
              this.firewallNetworkComponentCount.equals(other.getFirewallNetworkComponentCount()))) &&
            ((this.firewallRuleCount==null && other.getFirewallRuleCount()==null) || 
             (this.firewallRuleCount!=null &&
              this.firewallRuleCount.equals(other.getFirewallRuleCount()))) &&
            ((this.guestNetworkComponentCount==null && other.getGuestNetworkComponentCount()==null) || 
             (this.guestNetworkComponentCount!=null &&
              this.guestNetworkComponentCount.equals(other.getGuestNetworkComponentCount()))) &&
            ((this.hardwareCount==null && other.getHardwareCount()==null) || 
             (this.hardwareCount!=null &&
              this.hardwareCount.equals(other.getHardwareCount()))) &&
            ((this.networkComponentCount==null && other.getNetworkComponentCount()==null) || 
             (this.networkComponentCount!=null &&
              this.networkComponentCount.equals(other.getNetworkComponentCount()))) &&
            ((this.primarySubnetCount==null && other.getPrimarySubnetCount()==null) || 
             (this.primarySubnetCount!=null &&
              this.primarySubnetCount.equals(other.getPrimarySubnetCount()))) &&
            ((this.privateNetworkGatewayCount==null && other.getPrivateNetworkGatewayCount()==null) || 
             (this.privateNetworkGatewayCount!=null &&
              this.privateNetworkGatewayCount.equals(other.getPrivateNetworkGatewayCount()))) &&
            ((this.protectedIpAddressCount==null && other.getProtectedIpAddressCount()==null) || 
             (this.protectedIpAddressCount!=null &&
              this.protectedIpAddressCount.equals(other.getProtectedIpAddressCount()))) &&
            ((this.publicNetworkGatewayCount==null && other.getPublicNetworkGatewayCount()==null) || 
             (this.publicNetworkGatewayCount!=null &&
              this.publicNetworkGatewayCount.equals(other.getPublicNetworkGatewayCount()))) &&
            ((this.resourceGroupCount==null && other.getResourceGroupCount()==null) || 
             (this.resourceGroupCount!=null &&
              this.resourceGroupCount.equals(other.getResourceGroupCount()))) &&
            ((this.resourceGroupMemberCount==null && other.getResourceGroupMemberCount()==null) || 
             (this.resourceGroupMemberCount!=null &&
              this.resourceGroupMemberCount.equals(other.getResourceGroupMemberCount()))) &&
            ((this.secondarySubnetCount==null && other.getSecondarySubnetCount()==null) || 
             (this.secondarySubnetCount!=null &&
              this.secondarySubnetCount.equals(other.getSecondarySubnetCount()))) &&
            ((this.subnetCount==null && other.getSubnetCount()==null) || 
             (this.subnetCount!=null &&
              this.subnetCount.equals(other.getSubnetCount()))) &&
            ((this.tagReferenceCount==null && other.getTagReferenceCount()==null) || 
             (this.tagReferenceCount!=null &&
              this.tagReferenceCount.equals(other.getTagReferenceCount()))) &&
            ((this.virtualGuestCount==null && other.getVirtualGuestCount()==null) || 
             (this.virtualGuestCount!=null &&
              this.virtualGuestCount.equals(other.getVirtualGuestCount()))) &&
            ((this.account==null && other.getAccount()==null) || 
             (this.account!=null &&
              this.account.equals(other.getAccount()))) &&
            ((this.additionalPrimarySubnets==null && other.getAdditionalPrimarySubnets()==null) || 
             (this.additionalPrimarySubnets!=null &&
              java.util.Arrays.equals(this.additionalPrimarySubnets, other.getAdditionalPrimarySubnets()))) &&
            ((this.attachedNetworkGateway==null && other.getAttachedNetworkGateway()==null) || 
             (this.attachedNetworkGateway!=null &&
              this.attachedNetworkGateway.equals(other.getAttachedNetworkGateway()))) &&
            ((this.attachedNetworkGatewayFlag==null && other.getAttachedNetworkGatewayFlag()==null) || 
             (this.attachedNetworkGatewayFlag!=null &&
              this.attachedNetworkGatewayFlag.equals(other.getAttachedNetworkGatewayFlag()))) &&
            ((this.attachedNetworkGatewayVlan==null && other.getAttachedNetworkGatewayVlan()==null) || 
             (this.attachedNetworkGatewayVlan!=null &&
              this.attachedNetworkGatewayVlan.equals(other.getAttachedNetworkGatewayVlan()))) &&
            ((this.billingItem==null && other.getBillingItem()==null) || 
             (this.billingItem!=null &&
              this.billingItem.equals(other.getBillingItem()))) &&
            ((this.dedicatedFirewallFlag==null && other.getDedicatedFirewallFlag()==null) || 
             (this.dedicatedFirewallFlag!=null &&
              this.dedicatedFirewallFlag.equals(other.getDedicatedFirewallFlag()))) &&
            ((this.extensionRouter==null && other.getExtensionRouter()==null) || 
             (this.extensionRouter!=null &&
              this.extensionRouter.equals(other.getExtensionRouter()))) &&
            ((this.firewallGuestNetworkComponents==null && other.getFirewallGuestNetworkComponents()==null) || 
             (this.firewallGuestNetworkComponents!=null &&
              java.util.Arrays.equals(this.firewallGuestNetworkComponents, other.getFirewallGuestNetworkComponents()))) &&
            ((this.firewallInterfaces==null && other.getFirewallInterfaces()==null) || 
             (this.firewallInterfaces!=null &&
              java.util.Arrays.equals(this.firewallInterfaces, other.getFirewallInterfaces()))) &&
            ((this.firewallNetworkComponents==null && other.getFirewallNetworkComponents()==null) || 
             (this.firewallNetworkComponents!=null &&
              java.util.Arrays.equals(this.firewallNetworkComponents, other.getFirewallNetworkComponents()))) &&
            ((this.firewallRules==null && other.getFirewallRules()==null) || 
             (this.firewallRules!=null &&
              java.util.Arrays.equals(this.firewallRules, other.getFirewallRules()))) &&
            ((this.guestNetworkComponents==null && other.getGuestNetworkComponents()==null) || 
             (this.guestNetworkComponents!=null &&
              java.util.Arrays.equals(this.guestNetworkComponents, other.getGuestNetworkComponents()))) &&
            ((this.hardware==null && other.getHardware()==null) || 
             (this.hardware!=null &&
              java.util.Arrays.equals(this.hardware, other.getHardware()))) &&
            ((this.highAvailabilityFirewallFlag==null && other.getHighAvailabilityFirewallFlag()==null) || 
             (this.highAvailabilityFirewallFlag!=null &&
              this.highAvailabilityFirewallFlag.equals(other.getHighAvailabilityFirewallFlag()))) &&
            ((this.localDiskStorageCapabilityFlag==null && other.getLocalDiskStorageCapabilityFlag()==null) || 
             (this.localDiskStorageCapabilityFlag!=null &&
              this.localDiskStorageCapabilityFlag.equals(other.getLocalDiskStorageCapabilityFlag()))) &&
            ((this.networkComponents==null && other.getNetworkComponents()==null) || 
             (this.networkComponents!=null &&
              java.util.Arrays.equals(this.networkComponents, other.getNetworkComponents()))) &&
            ((this.networkSpace==null && other.getNetworkSpace()==null) || 
             (this.networkSpace!=null &&
              this.networkSpace.equals(other.getNetworkSpace()))) &&
            ((this.networkVlanFirewall==null && other.getNetworkVlanFirewall()==null) || 
             (this.networkVlanFirewall!=null &&
              this.networkVlanFirewall.equals(other.getNetworkVlanFirewall()))) &&
            ((this.networkVrf==null && other.getNetworkVrf()==null) || 
             (this.networkVrf!=null &&
              this.networkVrf.equals(other.getNetworkVrf()))) &&
            ((this.primaryRouter==null && other.getPrimaryRouter()==null) || 
             (this.primaryRouter!=null &&
              this.primaryRouter.equals(other.getPrimaryRouter()))) &&
            ((this.primarySubnet==null && other.getPrimarySubnet()==null) || 
             (this.primarySubnet!=null &&
              this.primarySubnet.equals(other.getPrimarySubnet()))) &&
            ((this.primarySubnetVersion6==null && other.getPrimarySubnetVersion6()==null) || 
             (this.primarySubnetVersion6!=null &&
              this.primarySubnetVersion6.equals(other.getPrimarySubnetVersion6()))) &&
            ((this.primarySubnets==null && other.getPrimarySubnets()==null) || 
             (this.primarySubnets!=null &&
              java.util.Arrays.equals(this.primarySubnets, other.getPrimarySubnets()))) &&
            ((this.privateNetworkGateways==null && other.getPrivateNetworkGateways()==null) || 
             (this.privateNetworkGateways!=null &&
              java.util.Arrays.equals(this.privateNetworkGateways, other.getPrivateNetworkGateways()))) &&
            ((this.protectedIpAddresses==null && other.getProtectedIpAddresses()==null) || 
             (this.protectedIpAddresses!=null &&
              java.util.Arrays.equals(this.protectedIpAddresses, other.getProtectedIpAddresses()))) &&
            ((this.publicNetworkGateways==null && other.getPublicNetworkGateways()==null) || 
             (this.publicNetworkGateways!=null &&
              java.util.Arrays.equals(this.publicNetworkGateways, other.getPublicNetworkGateways()))) &&
            ((this.resourceGroupMember==null && other.getResourceGroupMember()==null) || 
             (this.resourceGroupMember!=null &&
              java.util.Arrays.equals(this.resourceGroupMember, other.getResourceGroupMember()))) &&
            ((this.resourceGroups==null && other.getResourceGroups()==null) || 
             (this.resourceGroups!=null &&
              java.util.Arrays.equals(this.resourceGroups, other.getResourceGroups()))) &&
            ((this.sanStorageCapabilityFlag==null && other.getSanStorageCapabilityFlag()==null) || 
             (this.sanStorageCapabilityFlag!=null &&
              this.sanStorageCapabilityFlag.equals(other.getSanStorageCapabilityFlag()))) &&
            ((this.secondaryRouter==null && other.getSecondaryRouter()==null) || 
             (this.secondaryRouter!=null &&
              this.secondaryRouter.equals(other.getSecondaryRouter()))) &&
            ((this.secondarySubnets==null && other.getSecondarySubnets()==null) || 
             (this.secondarySubnets!=null &&
              java.util.Arrays.equals(this.secondarySubnets, other.getSecondarySubnets()))) &&
            ((this.subnets==null && other.getSubnets()==null) || 
             (this.subnets!=null &&
              java.util.Arrays.equals(this.subnets, other.getSubnets()))) &&
            ((this.tagReferences==null && other.getTagReferences()==null) || 
             (this.tagReferences!=null &&
              java.util.Arrays.equals(this.tagReferences, other.getTagReferences()))) &&
            ((this.totalPrimaryIpAddressCount==null && other.getTotalPrimaryIpAddressCount()==null) || 
             (this.totalPrimaryIpAddressCount!=null &&
              this.totalPrimaryIpAddressCount.equals(other.getTotalPrimaryIpAddressCount()))) &&
            ((this.type==null && other.getType()==null) || 
             (this.type!=null &&
              this.type.equals(other.getType()))) &&
            ((this.virtualGuests==null && other.getVirtualGuests()==null) || 
             (this.virtualGuests!=null &&
              java.util.Arrays.equals(this.virtualGuests, other.getVirtualGuests())));
        // Clearing the guard before returning lets later, unrelated equals calls on this instance
        // compare fields again instead of taking the shortcut above.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True while hashCode is running on this instance, so a nested call that reaches the same
     * instance can be recognised.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Starts at 1 and adds the hash code of every non-null field, and for array fields the sum of
     * their non-null elements' hashes. Fields that equals finds equal give equal contributions, so
     * equal instances produce equal sums. Overflow wraps around in int arithmetic, which does not
     * matter for a hash.
     */
    public synchronized int hashCode() {
        // A call that arrives through a cycle of references, while this instance's hash is already
        // being computed, contributes 0 instead of recursing.
        if (__hashCodeCalc) {
            return 0;
        }
        // The flag is set before reading any field so that nested calls see it.
        __hashCodeCalc = true;
        // Starting at 1 means an instance with every field null hashes to 1.
        int _hashCode = 1;
        // The getter here returns the field as is. Integer.hashCode is the value itself, so
        // accountId 5 and id 7 with everything else null give 1 + 5 + 7 = 13.
        if (getAccountId() != null) {
            _hashCode += getAccountId().hashCode();
        }
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        if (getModifyDate() != null) {
            // A Calendar's hash depends on its time and settings, so two calendars that equals
            // treats as the same give the same contribution.
            _hashCode += getModifyDate().hashCode();
        }
        if (getName() != null) {
            _hashCode += getName().hashCode();
        }
        if (getNetworkVrfId() != null) {
            _hashCode += getNetworkVrfId().hashCode();
        }
        if (getNote() != null) {
            _hashCode += getNote().hashCode();
        }
        if (getPrimarySubnetId() != null) {
            _hashCode += getPrimarySubnetId().hashCode();
        }
        if (getVlanNumber() != null) {
            _hashCode += getVlanNumber().hashCode();
        }
        if (getAdditionalPrimarySubnetCount() != null) {
            // Long.hashCode folds the upper 32 bits into the lower ones, so a small non-negative
            // count such as 3 adds 3.
            _hashCode += getAdditionalPrimarySubnetCount().hashCode();
        }
        if (getFirewallGuestNetworkComponentCount() != null) {
            _hashCode += getFirewallGuestNetworkComponentCount().hashCode();
        }
        if (getFirewallInterfaceCount() != null) {
            _hashCode += getFirewallInterfaceCount().hashCode();
        }
        if (getFirewallNetworkComponentCount() != null) {
            _hashCode += getFirewallNetworkComponentCount().hashCode();
        }
        if (getFirewallRuleCount() != null) {
            _hashCode += getFirewallRuleCount().hashCode();
        }
        if (getGuestNetworkComponentCount() != null) {
            _hashCode += getGuestNetworkComponentCount().hashCode();
        }
        if (getHardwareCount() != null) {
            _hashCode += getHardwareCount().hashCode();
        }
        if (getNetworkComponentCount() != null) {
            _hashCode += getNetworkComponentCount().hashCode();
        }
        if (getPrimarySubnetCount() != null) {
            _hashCode += getPrimarySubnetCount().hashCode();
        }
        if (getPrivateNetworkGatewayCount() != null) {
            _hashCode += getPrivateNetworkGatewayCount().hashCode();
        }
        if (getProtectedIpAddressCount() != null) {
            _hashCode += getProtectedIpAddressCount().hashCode();
        }
        if (getPublicNetworkGatewayCount() != null) {
            _hashCode += getPublicNetworkGatewayCount().hashCode();
        }
        if (getResourceGroupCount() != null) {
            _hashCode += getResourceGroupCount().hashCode();
        }
        if (getResourceGroupMemberCount() != null) {
            _hashCode += getResourceGroupMemberCount().hashCode();
        }
        if (getSecondarySubnetCount() != null) {
            _hashCode += getSecondarySubnetCount().hashCode();
        }
        if (getSubnetCount() != null) {
            _hashCode += getSubnetCount().hashCode();
        }
        if (getTagReferenceCount() != null) {
            _hashCode += getTagReferenceCount().hashCode();
        }
        if (getVirtualGuestCount() != null) {
            _hashCode += getVirtualGuestCount().hashCode();
        }
        if (getAccount() != null) {
            // The account's hash comes from its own class. If that class reaches back to this
            // VLAN, the guard makes the inner call return 0.
            _hashCode += getAccount().hashCode();
        }
        // Arrays contribute the sum of their elements' hashes rather than Arrays.hashCode. A null
        // array and an empty array both add nothing, though equals tells them apart.
        if (getAdditionalPrimarySubnets() != null) {
            // The length and each element are read through java.lang.reflect.Array, and the getter
            // is called again on each pass. For these object arrays this gives the same values as
            // indexing the array directly.
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getAdditionalPrimarySubnets());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getAdditionalPrimarySubnets(), i);
                // Null elements add nothing, so an array of one subnet and an array of that subnet
                // plus a null hash alike, though Arrays.equals treats them as different.
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    // Adding rather than mixing positions makes the result independent of element
                    // order: elements with hashes 4 and 9 add 13 in either order.
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getAttachedNetworkGateway() != null) {
            _hashCode += getAttachedNetworkGateway().hashCode();
        }
        if (getAttachedNetworkGatewayFlag() != null) {
            // A Boolean adds 1231 when TRUE and 1237 when FALSE.
            _hashCode += getAttachedNetworkGatewayFlag().hashCode();
        }
        if (getAttachedNetworkGatewayVlan() != null) {
            _hashCode += getAttachedNetworkGatewayVlan().hashCode();
        }
        if (getBillingItem() != null) {
            _hashCode += getBillingItem().hashCode();
        }
        if (getDedicatedFirewallFlag() != null) {
            // The Integer flag adds its value, so 1 adds 1 and 0 adds nothing.
            _hashCode += getDedicatedFirewallFlag().hashCode();
        }
        if (getExtensionRouter() != null) {
            _hashCode += getExtensionRouter().hashCode();
        }
        if (getFirewallGuestNetworkComponents() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getFirewallGuestNetworkComponents());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getFirewallGuestNetworkComponents(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getFirewallInterfaces() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getFirewallInterfaces());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getFirewallInterfaces(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getFirewallNetworkComponents() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getFirewallNetworkComponents());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getFirewallNetworkComponents(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getFirewallRules() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getFirewallRules());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getFirewallRules(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getGuestNetworkComponents() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getGuestNetworkComponents());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getGuestNetworkComponents(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getHardware() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getHardware());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getHardware(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // This flag follows the Boolean rule: 1231 for TRUE, 1237 for FALSE, nothing for null.
        if (getHighAvailabilityFirewallFlag() != null) {
            _hashCode += getHighAvailabilityFirewallFlag().hashCode();
        }
        if (getLocalDiskStorageCapabilityFlag() != null) {
            _hashCode += getLocalDiskStorageCapabilityFlag().hashCode();
        }
        if (getNetworkComponents() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getNetworkComponents());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getNetworkComponents(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // String hashes depend on every character, so values differing only in case give different
        // contributions.
        if (getNetworkSpace() != null) {
            _hashCode += getNetworkSpace().hashCode();
        }
        if (getNetworkVlanFirewall() != null) {
            _hashCode += getNetworkVlanFirewall().hashCode();
        }
        if (getNetworkVrf() != null) {
            _hashCode += getNetworkVrf().hashCode();
        }
        if (getPrimaryRouter() != null) {
            _hashCode += getPrimaryRouter().hashCode();
        }
        if (getPrimarySubnet() != null) {
            _hashCode += getPrimarySubnet().hashCode();
        }
        if (getPrimarySubnetVersion6() != null) {
            _hashCode += getPrimarySubnetVersion6().hashCode();
        }
        if (getPrimarySubnets() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getPrimarySubnets());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getPrimarySubnets(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getPrivateNetworkGateways() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getPrivateNetworkGateways());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getPrivateNetworkGateways(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getProtectedIpAddresses() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getProtectedIpAddresses());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getProtectedIpAddresses(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getPublicNetworkGateways() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getPublicNetworkGateways());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getPublicNetworkGateways(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getResourceGroupMember() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getResourceGroupMember());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getResourceGroupMember(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getResourceGroups() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getResourceGroups());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getResourceGroups(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getSanStorageCapabilityFlag() != null) {
            _hashCode += getSanStorageCapabilityFlag().hashCode();
        }
        if (getSecondaryRouter() != null) {
            _hashCode += getSecondaryRouter().hashCode();
        }
        if (getSecondarySubnets() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getSecondarySubnets());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getSecondarySubnets(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getSubnets() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getSubnets());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getSubnets(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getTagReferences() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getTagReferences());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getTagReferences(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // The Integer total adds its own value, so a total of 64 adds 64.
        if (getTotalPrimaryIpAddressCount() != null) {
            _hashCode += getTotalPrimaryIpAddressCount().hashCode();
        }
        if (getType() != null) {
            // The type record contributes its own hashCode, which may itself reach into further
            // related records.
            _hashCode += getType().hashCode();
        }
        // The last array is summed the same way, so its element order also does not change the
        // result.
        if (getVirtualGuests() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getVirtualGuests());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getVirtualGuests(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Clearing the flag lets the next hashCode call compute the full sum again; if it stayed
        // set, every later call would return 0.
        __hashCodeCalc = false;
        // The sum covers only the fields and elements that were non-null at the time of the call,
        // so changing any field afterwards changes the next result.
        return _hashCode;
    }

}
