/*
 * Holds one subnet record as a mutable, serializable bean. It carries scalar attributes, Long
 * counts, single related objects and arrays of related objects, each filled through the full
 * constructor or a setter and read back unchanged through a getter. No method checks or derives a
 * value, and every field left unset stays null. equals compares every field, using Arrays.equals
 * for array fields, and hashCode sums the hashes of every non-null field and array element, so
 * both reach through the related objects. Because subnet arrays can lead back to an instance
 * already being compared or hashed, both methods keep a per-instance guard field that cuts off
 * re-entrant calls, and both are synchronized on the instance.
 */
package com.ibm.melnenix.softlayer.datatype;

/**
	Subnet value object.

 */

public class SoftLayer_Network_Subnet  implements java.io.Serializable {
    /**
     * Fixed identifier that Java serialization checks when an instance is read back. Changing it
     * makes streams written under the old value fail to load with an InvalidClassException. Adding
     * or removing fields while keeping it lets old streams load, with new fields left at their
     * default of null.
     */
    private static final long serialVersionUID = 3703604294629083562L;

    /**
     * Held as a plain String with no format check. Null means not set; in equals it matches only
     * another null, and in hashCode it adds nothing.
     */
    private java.lang.String broadcastAddress;

    /**
     * A boxed Integer, so null can mean absent. Nothing ties it to netmask, totalIpAddresses or
     * usableIpAddressCount: each of these is stored, compared and hashed on its own, and any
     * Integer, negative included, is accepted.
     */
    private java.lang.Integer cidr;

    /**
     * Stored as a String and never parsed, so String.equals compares it character by character.
     * Two subnets whose gateway text differs in spelling are unequal even if the texts would name
     * the same address.
     */
    private java.lang.String gateway;

    /**
     * Null on a bean made by the no-argument constructor. equals still compares every other field,
     * so two instances with the same id but any other differing field are unequal, and two
     * instances with null ids can be equal.
     */
    private java.lang.Integer id;

    /**
     * A Boolean wrapper with three states: TRUE, FALSE and null. In hashCode, TRUE adds 1231 and
     * FALSE adds 1237, as Boolean.hashCode defines, while null adds nothing.
     */
    private java.lang.Boolean isCustomerOwned;

    /**
     * Independent of isCustomerOwned; no setter or constructor step derives one flag from the
     * other.
     */
    private java.lang.Boolean isCustomerRoutable;

    /**
     * Stored by reference, so a caller that later changes the Calendar it passed also changes this
     * field, and with it this object's equality and hash. Calendar.equals compares the instant and
     * the calendar's settings such as time zone, so the same moment held in two zones makes two
     * otherwise identical subnets unequal.
     */
    private java.util.Calendar modifyDate;

    /**
     * A String kept apart from cidr. Setting one never updates the other, and equals compares
     * both, so keeping them consistent is left to callers.
     */
    private java.lang.String netmask;

    /**
     * A String compared by content in equals and hashed with String.hashCode, which depends only
     * on its characters.
     */
    private java.lang.String networkIdentifier;

    /**
     * Stored apart from the networkVlan object. Setting either one never changes the other, and
     * equals compares both, so they stay in step only if callers keep them so.
     */
    private java.lang.Integer networkVlanId;

    /**
     * Free text that still takes part in equality and hashing. Editing the note makes a subnet
     * unequal to a copy taken before the edit.
     */
    private java.lang.String note;

    /**
     * Held as a String rather than a number, so nothing in this class orders subnets by it. It
     * takes part in equals and hashCode like any other field.
     */
    private java.lang.String sortOrder;

    /**
     * A free-form String; this class enforces no set of allowed values.
     */
    private java.lang.String subnetType;

    /**
     * Not derived from cidr, netmask or the ipAddresses array, and not checked against
     * usableIpAddressCount. A bean may hold totalIpAddresses 8 and usableIpAddressCount 10, and
     * nothing here rejects it.
     */
    private java.lang.Integer totalIpAddresses;

    /**
     * An Integer like the fields above it, unlike the Long counts that follow. Its hash
     * contribution is the value itself, so 6 adds 6.
     */
    private java.lang.Integer usableIpAddressCount;

    /**
     * Compared with Integer.equals, so only the numeric value matters. Its hash contribution is
     * the value itself; for example, 4 adds 4 to the sum.
     */
    private java.lang.Integer version;

    /**
     * From here down to virtualGuestCount the counts are Long wrappers. Long.hashCode folds the
     * two 32-bit halves together with XOR, so any value from 0 to Integer.MAX_VALUE adds itself:
     * 12L adds 12. A count of 0 and a null count both add nothing to the hash, yet equals treats
     * them as different.
     */
    private java.lang.Long boundDescendantCount;

    private java.lang.Long boundRouterCount;

    /**
     * Kept apart from the children array. setChildren does not update it and setChildrenCount does
     * not resize the array, so a count of 3 beside an array of 2 subnets is a state this class
     * accepts.
     */
    private java.lang.Long childrenCount;

    private java.lang.Long descendantCount;

    private java.lang.Long hardwareCount;

    private java.lang.Long ipAddressCount;

    private java.lang.Long networkProtectionAddressCount;

    private java.lang.Long networkTunnelContextCount;

    private java.lang.Long protectedIpAddressCount;

    private java.lang.Long registrationCount;

    private java.lang.Long resourceGroupCount;

    private java.lang.Long swipTransactionCount;

    private java.lang.Long unboundDescendantCount;

    private java.lang.Long virtualGuestCount;

    /**
     * Single related objects from here on are compared with their own equals and hashed with their
     * own hashCode. This subnet's equality and hash therefore depend on how those classes define
     * both methods.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Account account;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_Registration activeRegistration;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_Swip_Transaction activeSwipTransaction;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction activeTransaction;

    /**
     * A String placed among the related-object fields. It follows the same null-matches-null rule
     * as the scalar strings above.
     */
    private java.lang.String addressSpace;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item billingItem;

    /**
     * This array, along with children, descendants and unboundDescendants, holds instances of this
     * same class and can refer back to this instance. The re-entrancy guards in equals and
     * hashCode exist to handle such cycles. The array is held by reference, so later writes into
     * the caller's array show through here.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] boundDescendants;

    /**
     * Independent of boundRouters and boundRouterCount. No setter keeps the three in step, so a
     * TRUE flag beside a null or empty router array can be stored.
     */
    private java.lang.Boolean boundRouterFlag;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] boundRouters;

    /**
     * Nothing checks that children also appear in descendants, that the array matches
     * childrenCount, or that it is free of nulls and duplicates. A null element is allowed:
     * hashCode skips it, but Arrays.equals still compares it position by position.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] children;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Datacenter datacenter;

    /**
     * A subnet that appears both here and in children is counted once per array in hashCode, so it
     * adds its hash twice.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] descendants;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress endPointIpAddress;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress_Global globalIpRecord;

    /**
     * Compared in equals with Arrays.equals, which needs the same length and pairwise-equal
     * elements in the same order, so [h1, h2] and [h2, h1] are unequal. A null array and an empty
     * array are also unequal, although both add nothing to hashCode.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] hardware;

    /**
     * Separate from ipAddressCount, totalIpAddresses and usableIpAddressCount. The array's length
     * is not checked against any of those counts.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress[] ipAddresses;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component networkComponent;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component_Firewall networkComponentFirewall;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Protection_Address[] networkProtectionAddresses;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Tunnel_Module_Context[] networkTunnelContexts;

    /**
     * The whole VLAN object, compared with its own equals. It takes part in equality in addition
     * to networkVlanId.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan networkVlan;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress[] protectedIpAddresses;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Regional_Internet_Registry regionalInternetRegistry;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_Registration[] registrations;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group[] resourceGroups;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain reverseDomain;

    /**
     * The key-name and name pairs are stored as independent strings. equals compares both, so two
     * subnets that differ only in roleName are unequal.
     */
    private java.lang.String roleKeyName;

    private java.lang.String roleName;

    private java.lang.String routingTypeKeyName;

    private java.lang.String routingTypeName;

    /**
     * Separate from activeSwipTransaction and swipTransactionCount; no method links the single
     * value, the array and the count.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_Swip_Transaction[] swipTransaction;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] unboundDescendants;

    /**
     * The last field. It is also the last term in equals and the last block in hashCode. A field
     * added to the class is ignored by equality and hashing until terms for it are added to both
     * methods by hand.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest[] virtualGuests;

    /**
     * Leaves every field null. A fresh bean therefore equals any other fresh bean and hashes to 1,
     * the starting value in hashCode; fields are then filled one at a time through the setters.
     */
    public SoftLayer_Network_Subnet() {
    }

    /**
     * Takes one argument per field, in declaration order, and stores each as given, with no
     * copying, null check or validation. Many adjacent parameters share a type, such as the
     * fourteen Long counts, so two swapped arguments compile without complaint and land in the
     * wrong fields.
     */
    public SoftLayer_Network_Subnet(
           java.lang.String broadcastAddress,
           java.lang.Integer cidr,
           java.lang.String gateway,
           java.lang.Integer id,
           java.lang.Boolean isCustomerOwned,
           java.lang.Boolean isCustomerRoutable,
           java.util.Calendar modifyDate,
           java.lang.String netmask,
           java.lang.String networkIdentifier,
           java.lang.Integer networkVlanId,
           java.lang.String note,
           java.lang.String sortOrder,
           java.lang.String subnetType,
           java.lang.Integer totalIpAddresses,
           java.lang.Integer usableIpAddressCount,
           java.lang.Integer version,
           java.lang.Long boundDescendantCount,
           java.lang.Long boundRouterCount,
           java.lang.Long childrenCount,
           java.lang.Long descendantCount,
           java.lang.Long hardwareCount,
           java.lang.Long ipAddressCount,
           java.lang.Long networkProtectionAddressCount,
           java.lang.Long networkTunnelContextCount,
           java.lang.Long protectedIpAddressCount,
           java.lang.Long registrationCount,
           java.lang.Long resourceGroupCount,
           java.lang.Long swipTransactionCount,
           java.lang.Long unboundDescendantCount,
           java.lang.Long virtualGuestCount,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Account account,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_Registration activeRegistration,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_Swip_Transaction activeSwipTransaction,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction activeTransaction,
           java.lang.String addressSpace,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item billingItem,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] boundDescendants,
           java.lang.Boolean boundRouterFlag,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] boundRouters,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] children,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Datacenter datacenter,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] descendants,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress endPointIpAddress,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress_Global globalIpRecord,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] hardware,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress[] ipAddresses,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component networkComponent,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component_Firewall networkComponentFirewall,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Protection_Address[] networkProtectionAddresses,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Tunnel_Module_Context[] networkTunnelContexts,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan networkVlan,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress[] protectedIpAddresses,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Regional_Internet_Registry regionalInternetRegistry,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_Registration[] registrations,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group[] resourceGroups,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain reverseDomain,
           java.lang.String roleKeyName,
           java.lang.String roleName,
           java.lang.String routingTypeKeyName,
           java.lang.String routingTypeName,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_Swip_Transaction[] swipTransaction,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] unboundDescendants,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest[] virtualGuests) {
           // Plain reference assignments in the same order as the parameter list. Any object or
           // array passed in is shared with the caller, not copied.
           this.broadcastAddress = broadcastAddress;
           this.cidr = cidr;
           this.gateway = gateway;
           this.id = id;
           this.isCustomerOwned = isCustomerOwned;
           this.isCustomerRoutable = isCustomerRoutable;
           // The caller's Calendar becomes this field itself, so calling set or add on it
           // afterward changes this subnet's modifyDate too.
           this.modifyDate = modifyDate;
           this.netmask = netmask;
           this.networkIdentifier = networkIdentifier;
           this.networkVlanId = networkVlanId;
           this.note = note;
           this.sortOrder = sortOrder;
           this.subnetType = subnetType;
           this.totalIpAddresses = totalIpAddresses;
           this.usableIpAddressCount = usableIpAddressCount;
           this.version = version;
           // The counts are stored as passed. They are not compared with the array arguments
           // assigned further down, such as childrenCount against children.
           this.boundDescendantCount = boundDescendantCount;
           this.boundRouterCount = boundRouterCount;
           this.childrenCount = childrenCount;
           this.descendantCount = descendantCount;
           this.hardwareCount = hardwareCount;
           this.ipAddressCount = ipAddressCount;
           this.networkProtectionAddressCount = networkProtectionAddressCount;
           this.networkTunnelContextCount = networkTunnelContextCount;
           this.protectedIpAddressCount = protectedIpAddressCount;
           this.registrationCount = registrationCount;
           this.resourceGroupCount = resourceGroupCount;
           this.swipTransactionCount = swipTransactionCount;
           this.unboundDescendantCount = unboundDescendantCount;
           this.virtualGuestCount = virtualGuestCount;
           // From here the related objects are stored by reference. Their state stays under the
           // control of whoever else holds them, and it feeds into this subnet's equals and
           // hashCode.
           this.account = account;
           this.activeRegistration = activeRegistration;
           this.activeSwipTransaction = activeSwipTransaction;
           this.activeTransaction = activeTransaction;
           this.addressSpace = addressSpace;
           this.billingItem = billingItem;
           // Array references are shared. Writing caller[0] = x after construction changes what
           // getBoundDescendants returns and what equals and hashCode see.
           this.boundDescendants = boundDescendants;
           this.boundRouterFlag = boundRouterFlag;
           this.boundRouters = boundRouters;
           this.children = children;
           this.datacenter = datacenter;
           this.descendants = descendants;
           this.endPointIpAddress = endPointIpAddress;
           this.globalIpRecord = globalIpRecord;
           this.hardware = hardware;
           this.ipAddresses = ipAddresses;
           this.networkComponent = networkComponent;
           this.networkComponentFirewall = networkComponentFirewall;
           this.networkProtectionAddresses = networkProtectionAddresses;
           this.networkTunnelContexts = networkTunnelContexts;
           this.networkVlan = networkVlan;
           this.protectedIpAddresses = protectedIpAddresses;
           this.regionalInternetRegistry = regionalInternetRegistry;
           this.registrations = registrations;
           this.resourceGroups = resourceGroups;
           this.reverseDomain = reverseDomain;
           this.roleKeyName = roleKeyName;
           this.roleName = roleName;
           this.routingTypeKeyName = routingTypeKeyName;
           this.routingTypeName = routingTypeName;
           this.swipTransaction = swipTransaction;
           this.unboundDescendants = unboundDescendants;
           this.virtualGuests = virtualGuests;
    }


    /**
     * Gets the broadcastAddress value for this SoftLayer_Network_Subnet.
     * 
     * @return broadcastAddress
     */
    public java.lang.String getBroadcastAddress() {
        // Returns the stored reference, or null when nothing was set. Strings are immutable, so
        // handing out the reference cannot alter this field.
        return broadcastAddress;
    }


    /**
     * Sets the broadcastAddress value for this SoftLayer_Network_Subnet.
     * 
     * @param broadcastAddress
     */
    public void setBroadcastAddress(java.lang.String broadcastAddress) {
        // Accepts null, which clears the field. equals then matches only a subnet whose
        // broadcastAddress is also null.
        this.broadcastAddress = broadcastAddress;
    }


    /**
     * Gets the cidr value for this SoftLayer_Network_Subnet.
     * 
     * @return cidr
     */
    public java.lang.Integer getCidr() {
        return cidr;
    }


    /**
     * Sets the cidr value for this SoftLayer_Network_Subnet.
     * 
     * @param cidr
     */
    public void setCidr(java.lang.Integer cidr) {
        // No bounds check: any Integer, negative or null included, is stored as given.
        this.cidr = cidr;
    }


    /**
     * Gets the gateway value for this SoftLayer_Network_Subnet.
     * 
     * @return gateway
     */
    public java.lang.String getGateway() {
        return gateway;
    }


    /**
     * Sets the gateway value for this SoftLayer_Network_Subnet.
     * 
     * @param gateway
     */
    public void setGateway(java.lang.String gateway) {
        this.gateway = gateway;
    }


    /**
     * Gets the id value for this SoftLayer_Network_Subnet.
     * 
     * @return id
     */
    public java.lang.Integer getId() {
        return id;
    }


    /**
     * Sets the id value for this SoftLayer_Network_Subnet.
     * 
     * @param id
     */
    public void setId(java.lang.Integer id) {
        // Changing id while this object sits in a HashSet or serves as a HashMap key changes its
        // hashCode, so the collection can no longer find it. The same holds for every other
        // setter, since every field feeds the hash.
        this.id = id;
    }


    /**
     * Gets the isCustomerOwned value for this SoftLayer_Network_Subnet.
     * 
     * @return isCustomerOwned
     */
    public java.lang.Boolean getIsCustomerOwned() {
        return isCustomerOwned;
    }


    /**
     * Sets the isCustomerOwned value for this SoftLayer_Network_Subnet.
     * 
     * @param isCustomerOwned
     */
    public void setIsCustomerOwned(java.lang.Boolean isCustomerOwned) {
        this.isCustomerOwned = isCustomerOwned;
    }


    /**
     * Gets the isCustomerRoutable value for this SoftLayer_Network_Subnet.
     * 
     * @return isCustomerRoutable
     */
    public java.lang.Boolean getIsCustomerRoutable() {
        return isCustomerRoutable;
    }


    /**
     * Sets the isCustomerRoutable value for this SoftLayer_Network_Subnet.
     * 
     * @param isCustomerRoutable
     */
    public void setIsCustomerRoutable(java.lang.Boolean isCustomerRoutable) {
        this.isCustomerRoutable = isCustomerRoutable;
    }


    /**
     * Gets the modifyDate value for this SoftLayer_Network_Subnet.
     * 
     * @return modifyDate
     */
    public java.util.Calendar getModifyDate() {
        // Hands out the stored Calendar itself. Changes the caller makes to it are changes to this
        // subnet.
        return modifyDate;
    }


    /**
     * Sets the modifyDate value for this SoftLayer_Network_Subnet.
     * 
     * @param modifyDate
     */
    public void setModifyDate(java.util.Calendar modifyDate) {
        // Keeps the caller's Calendar rather than a copy; later changes to it through either
        // reference are visible to both.
        this.modifyDate = modifyDate;
    }


    /**
     * Gets the netmask value for this SoftLayer_Network_Subnet.
     * 
     * @return netmask
     */
    public java.lang.String getNetmask() {
        return netmask;
    }


    /**
     * Sets the netmask value for this SoftLayer_Network_Subnet.
     * 
     * @param netmask
     */
    public void setNetmask(java.lang.String netmask) {
        this.netmask = netmask;
    }


    /**
     * Gets the networkIdentifier value for this SoftLayer_Network_Subnet.
     * 
     * @return networkIdentifier
     */
    public java.lang.String getNetworkIdentifier() {
        return networkIdentifier;
    }


    /**
     * Sets the networkIdentifier value for this SoftLayer_Network_Subnet.
     * 
     * @param networkIdentifier
     */
    public void setNetworkIdentifier(java.lang.String networkIdentifier) {
        this.networkIdentifier = networkIdentifier;
    }


    /**
     * Gets the networkVlanId value for this SoftLayer_Network_Subnet.
     * 
     * @return networkVlanId
     */
    public java.lang.Integer getNetworkVlanId() {
        return networkVlanId;
    }


    /**
     * Sets the networkVlanId value for this SoftLayer_Network_Subnet.
     * 
     * @param networkVlanId
     */
    public void setNetworkVlanId(java.lang.Integer networkVlanId) {
        this.networkVlanId = networkVlanId;
    }


    /**
     * Gets the note value for this SoftLayer_Network_Subnet.
     * 
     * @return note
     */
    public java.lang.String getNote() {
        return note;
    }


    /**
     * Sets the note value for this SoftLayer_Network_Subnet.
     * 
     * @param note
     */
    public void setNote(java.lang.String note) {
        this.note = note;
    }


    /**
     * Gets the sortOrder value for this SoftLayer_Network_Subnet.
     * 
     * @return sortOrder
     */
    public java.lang.String getSortOrder() {
        return sortOrder;
    }


    /**
     * Sets the sortOrder value for this SoftLayer_Network_Subnet.
     * 
     * @param sortOrder
     */
    public void setSortOrder(java.lang.String sortOrder) {
        this.sortOrder = sortOrder;
    }


    /**
     * Gets the subnetType value for this SoftLayer_Network_Subnet.
     * 
     * @return subnetType
     */
    public java.lang.String getSubnetType() {
        return subnetType;
    }


    /**
     * Sets the subnetType value for this SoftLayer_Network_Subnet.
     * 
     * @param subnetType
     */
    public void setSubnetType(java.lang.String subnetType) {
        this.subnetType = subnetType;
    }


    /**
     * Gets the totalIpAddresses value for this SoftLayer_Network_Subnet.
     * 
     * @return totalIpAddresses
     */
    public java.lang.Integer getTotalIpAddresses() {
        return totalIpAddresses;
    }


    /**
     * Sets the totalIpAddresses value for this SoftLayer_Network_Subnet.
     * 
     * @param totalIpAddresses
     */
    public void setTotalIpAddresses(java.lang.Integer totalIpAddresses) {
        // Does not touch usableIpAddressCount or ipAddresses; all three are set independently.
        this.totalIpAddresses = totalIpAddresses;
    }


    /**
     * Gets the usableIpAddressCount value for this SoftLayer_Network_Subnet.
     * 
     * @return usableIpAddressCount
     */
    public java.lang.Integer getUsableIpAddressCount() {
        return usableIpAddressCount;
    }


    /**
     * Sets the usableIpAddressCount value for this SoftLayer_Network_Subnet.
     * 
     * @param usableIpAddressCount
     */
    public void setUsableIpAddressCount(java.lang.Integer usableIpAddressCount) {
        // Stores the number only; it is not checked against totalIpAddresses, so a larger usable
        // count than total is accepted.
        this.usableIpAddressCount = usableIpAddressCount;
    }


    /**
     * Gets the version value for this SoftLayer_Network_Subnet.
     * 
     * @return version
     */
    public java.lang.Integer getVersion() {
        return version;
    }


    /**
     * Sets the version value for this SoftLayer_Network_Subnet.
     * 
     * @param version
     */
    public void setVersion(java.lang.Integer version) {
        this.version = version;
    }


    /**
     * Gets the boundDescendantCount value for this SoftLayer_Network_Subnet.
     * 
     * @return boundDescendantCount
     */
    public java.lang.Long getBoundDescendantCount() {
        return boundDescendantCount;
    }


    /**
     * Sets the boundDescendantCount value for this SoftLayer_Network_Subnet.
     * 
     * @param boundDescendantCount
     */
    public void setBoundDescendantCount(java.lang.Long boundDescendantCount) {
        this.boundDescendantCount = boundDescendantCount;
    }


    /**
     * Gets the boundRouterCount value for this SoftLayer_Network_Subnet.
     * 
     * @return boundRouterCount
     */
    public java.lang.Long getBoundRouterCount() {
        return boundRouterCount;
    }


    /**
     * Sets the boundRouterCount value for this SoftLayer_Network_Subnet.
     * 
     * @param boundRouterCount
     */
    public void setBoundRouterCount(java.lang.Long boundRouterCount) {
        this.boundRouterCount = boundRouterCount;
    }


    /**
     * Gets the childrenCount value for this SoftLayer_Network_Subnet.
     * 
     * @return childrenCount
     */
    public java.lang.Long getChildrenCount() {
        return childrenCount;
    }


    /**
     * Sets the childrenCount value for this SoftLayer_Network_Subnet.
     * 
     * @param childrenCount
     */
    public void setChildrenCount(java.lang.Long childrenCount) {
        // Stores only the number; the children array is left as it was.
        this.childrenCount = childrenCount;
    }


    /**
     * Gets the descendantCount value for this SoftLayer_Network_Subnet.
     * 
     * @return descendantCount
     */
    public java.lang.Long getDescendantCount() {
        return descendantCount;
    }


    /**
     * Sets the descendantCount value for this SoftLayer_Network_Subnet.
     * 
     * @param descendantCount
     */
    public void setDescendantCount(java.lang.Long descendantCount) {
        this.descendantCount = descendantCount;
    }


    /**
     * Gets the hardwareCount value for this SoftLayer_Network_Subnet.
     * 
     * @return hardwareCount
     */
    public java.lang.Long getHardwareCount() {
        return hardwareCount;
    }


    /**
     * Sets the hardwareCount value for this SoftLayer_Network_Subnet.
     * 
     * @param hardwareCount
     */
    public void setHardwareCount(java.lang.Long hardwareCount) {
        this.hardwareCount = hardwareCount;
    }


    /**
     * Gets the ipAddressCount value for this SoftLayer_Network_Subnet.
     * 
     * @return ipAddressCount
     */
    public java.lang.Long getIpAddressCount() {
        return ipAddressCount;
    }


    /**
     * Sets the ipAddressCount value for this SoftLayer_Network_Subnet.
     * 
     * @param ipAddressCount
     */
    public void setIpAddressCount(java.lang.Long ipAddressCount) {
        this.ipAddressCount = ipAddressCount;
    }


    /**
     * Gets the networkProtectionAddressCount value for this SoftLayer_Network_Subnet.
     * 
     * @return networkProtectionAddressCount
     */
    public java.lang.Long getNetworkProtectionAddressCount() {
        return networkProtectionAddressCount;
    }


    /**
     * Sets the networkProtectionAddressCount value for this SoftLayer_Network_Subnet.
     * 
     * @param networkProtectionAddressCount
     */
    public void setNetworkProtectionAddressCount(java.lang.Long networkProtectionAddressCount) {
        this.networkProtectionAddressCount = networkProtectionAddressCount;
    }


    /**
     * Gets the networkTunnelContextCount value for this SoftLayer_Network_Subnet.
     * 
     * @return networkTunnelContextCount
     */
    public java.lang.Long getNetworkTunnelContextCount() {
        return networkTunnelContextCount;
    }


    /**
     * Sets the networkTunnelContextCount value for this SoftLayer_Network_Subnet.
     * 
     * @param networkTunnelContextCount
     */
    public void setNetworkTunnelContextCount(java.lang.Long networkTunnelContextCount) {
        this.networkTunnelContextCount = networkTunnelContextCount;
    }


    /**
     * Gets the protectedIpAddressCount value for this SoftLayer_Network_Subnet.
     * 
     * @return protectedIpAddressCount
     */
    public java.lang.Long getProtectedIpAddressCount() {
        return protectedIpAddressCount;
    }


    /**
     * Sets the protectedIpAddressCount value for this SoftLayer_Network_Subnet.
     * 
     * @param protectedIpAddressCount
     */
    public void setProtectedIpAddressCount(java.lang.Long protectedIpAddressCount) {
        this.protectedIpAddressCount = protectedIpAddressCount;
    }


    /**
     * Gets the registrationCount value for this SoftLayer_Network_Subnet.
     * 
     * @return registrationCount
     */
    public java.lang.Long getRegistrationCount() {
        return registrationCount;
    }


    /**
     * Sets the registrationCount value for this SoftLayer_Network_Subnet.
     * 
     * @param registrationCount
     */
    public void setRegistrationCount(java.lang.Long registrationCount) {
        this.registrationCount = registrationCount;
    }


    /**
     * Gets the resourceGroupCount value for this SoftLayer_Network_Subnet.
     * 
     * @return resourceGroupCount
     */
    public java.lang.Long getResourceGroupCount() {
        return resourceGroupCount;
    }


    /**
     * Sets the resourceGroupCount value for this SoftLayer_Network_Subnet.
     * 
     * @param resourceGroupCount
     */
    public void setResourceGroupCount(java.lang.Long resourceGroupCount) {
        this.resourceGroupCount = resourceGroupCount;
    }


    /**
     * Gets the swipTransactionCount value for this SoftLayer_Network_Subnet.
     * 
     * @return swipTransactionCount
     */
    public java.lang.Long getSwipTransactionCount() {
        return swipTransactionCount;
    }


    /**
     * Sets the swipTransactionCount value for this SoftLayer_Network_Subnet.
     * 
     * @param swipTransactionCount
     */
    public void setSwipTransactionCount(java.lang.Long swipTransactionCount) {
        this.swipTransactionCount = swipTransactionCount;
    }


    /**
     * Gets the unboundDescendantCount value for this SoftLayer_Network_Subnet.
     * 
     * @return unboundDescendantCount
     */
    public java.lang.Long getUnboundDescendantCount() {
        return unboundDescendantCount;
    }


    /**
     * Sets the unboundDescendantCount value for this SoftLayer_Network_Subnet.
     * 
     * @param unboundDescendantCount
     */
    public void setUnboundDescendantCount(java.lang.Long unboundDescendantCount) {
        this.unboundDescendantCount = unboundDescendantCount;
    }


    /**
     * Gets the virtualGuestCount value for this SoftLayer_Network_Subnet.
     * 
     * @return virtualGuestCount
     */
    public java.lang.Long getVirtualGuestCount() {
        return virtualGuestCount;
    }


    /**
     * Sets the virtualGuestCount value for this SoftLayer_Network_Subnet.
     * 
     * @param virtualGuestCount
     */
    public void setVirtualGuestCount(java.lang.Long virtualGuestCount) {
        this.virtualGuestCount = virtualGuestCount;
    }


    /**
     * Gets the account value for this SoftLayer_Network_Subnet.
     * 
     * @return account
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Account getAccount() {
        return account;
    }


    /**
     * Sets the account value for this SoftLayer_Network_Subnet.
     * 
     * @param account
     */
    public void setAccount(com.ibm.melnenix.softlayer.datatype.SoftLayer_Account account) {
        this.account = account;
    }


    /**
     * Gets the activeRegistration value for this SoftLayer_Network_Subnet.
     * 
     * @return activeRegistration
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_Registration getActiveRegistration() {
        return activeRegistration;
    }


    /**
     * Sets the activeRegistration value for this SoftLayer_Network_Subnet.
     * 
     * @param activeRegistration
     */
    public void setActiveRegistration(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_Registration activeRegistration) {
        this.activeRegistration = activeRegistration;
    }


    /**
     * Gets the activeSwipTransaction value for this SoftLayer_Network_Subnet.
     * 
     * @return activeSwipTransaction
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_Swip_Transaction getActiveSwipTransaction() {
        return activeSwipTransaction;
    }


    /**
     * Sets the activeSwipTransaction value for this SoftLayer_Network_Subnet.
     * 
     * @param activeSwipTransaction
     */
    public void setActiveSwipTransaction(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_Swip_Transaction activeSwipTransaction) {
        this.activeSwipTransaction = activeSwipTransaction;
    }


    /**
     * Gets the activeTransaction value for this SoftLayer_Network_Subnet.
     * 
     * @return activeTransaction
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction getActiveTransaction() {
        return activeTransaction;
    }


    /**
     * Sets the activeTransaction value for this SoftLayer_Network_Subnet.
     * 
     * @param activeTransaction
     */
    public void setActiveTransaction(com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction activeTransaction) {
        this.activeTransaction = activeTransaction;
    }


    /**
     * Gets the addressSpace value for this SoftLayer_Network_Subnet.
     * 
     * @return addressSpace
     */
    public java.lang.String getAddressSpace() {
        return addressSpace;
    }


    /**
     * Sets the addressSpace value for this SoftLayer_Network_Subnet.
     * 
     * @param addressSpace
     */
    public void setAddressSpace(java.lang.String addressSpace) {
        this.addressSpace = addressSpace;
    }


    /**
     * Gets the billingItem value for this SoftLayer_Network_Subnet.
     * 
     * @return billingItem
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item getBillingItem() {
        return billingItem;
    }


    /**
     * Sets the billingItem value for this SoftLayer_Network_Subnet.
     * 
     * @param billingItem
     */
    public void setBillingItem(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item billingItem) {
        this.billingItem = billingItem;
    }


    /**
     * Gets the boundDescendants value for this SoftLayer_Network_Subnet.
     * 
     * @return boundDescendants
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] getBoundDescendants() {
        // Returns the live array, not a copy. Element writes by the caller alter this object's
        // state and its hash.
        return boundDescendants;
    }


    /**
     * Sets the boundDescendants value for this SoftLayer_Network_Subnet.
     * 
     * @param boundDescendants
     */
    public void setBoundDescendants(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] boundDescendants) {
        // Replaces the reference only. boundDescendantCount and descendants are left untouched.
        this.boundDescendants = boundDescendants;
    }


    /**
     * Gets the boundRouterFlag value for this SoftLayer_Network_Subnet.
     * 
     * @return boundRouterFlag
     */
    public java.lang.Boolean getBoundRouterFlag() {
        // May return null as well as TRUE or FALSE. Unboxing the result into a boolean without a
        // null check throws a NullPointerException.
        return boundRouterFlag;
    }


    /**
     * Sets the boundRouterFlag value for this SoftLayer_Network_Subnet.
     * 
     * @param boundRouterFlag
     */
    public void setBoundRouterFlag(java.lang.Boolean boundRouterFlag) {
        this.boundRouterFlag = boundRouterFlag;
    }


    /**
     * Gets the boundRouters value for this SoftLayer_Network_Subnet.
     * 
     * @return boundRouters
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] getBoundRouters() {
        return boundRouters;
    }


    /**
     * Sets the boundRouters value for this SoftLayer_Network_Subnet.
     * 
     * @param boundRouters
     */
    public void setBoundRouters(com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] boundRouters) {
        this.boundRouters = boundRouters;
    }


    /**
     * Gets the children value for this SoftLayer_Network_Subnet.
     * 
     * @return children
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] getChildren() {
        return children;
    }


    /**
     * Sets the children value for this SoftLayer_Network_Subnet.
     * 
     * @param children
     */
    public void setChildren(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] children) {
        // Replaces the array reference only. It neither copies the array nor sets childrenCount or
        // descendants.
        this.children = children;
    }


    /**
     * Gets the datacenter value for this SoftLayer_Network_Subnet.
     * 
     * @return datacenter
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Datacenter getDatacenter() {
        return datacenter;
    }


    /**
     * Sets the datacenter value for this SoftLayer_Network_Subnet.
     * 
     * @param datacenter
     */
    public void setDatacenter(com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Datacenter datacenter) {
        this.datacenter = datacenter;
    }


    /**
     * Gets the descendants value for this SoftLayer_Network_Subnet.
     * 
     * @return descendants
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] getDescendants() {
        return descendants;
    }


    /**
     * Sets the descendants value for this SoftLayer_Network_Subnet.
     * 
     * @param descendants
     */
    public void setDescendants(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] descendants) {
        // Replaces only this array. A subnet dropped here can still remain in children,
        // boundDescendants or unboundDescendants.
        this.descendants = descendants;
    }


    /**
     * Gets the endPointIpAddress value for this SoftLayer_Network_Subnet.
     * 
     * @return endPointIpAddress
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress getEndPointIpAddress() {
        return endPointIpAddress;
    }


    /**
     * Sets the endPointIpAddress value for this SoftLayer_Network_Subnet.
     * 
     * @param endPointIpAddress
     */
    public void setEndPointIpAddress(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress endPointIpAddress) {
        this.endPointIpAddress = endPointIpAddress;
    }


    /**
     * Gets the globalIpRecord value for this SoftLayer_Network_Subnet.
     * 
     * @return globalIpRecord
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress_Global getGlobalIpRecord() {
        return globalIpRecord;
    }


    /**
     * Sets the globalIpRecord value for this SoftLayer_Network_Subnet.
     * 
     * @param globalIpRecord
     */
    public void setGlobalIpRecord(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress_Global globalIpRecord) {
        this.globalIpRecord = globalIpRecord;
    }


    /**
     * Gets the hardware value for this SoftLayer_Network_Subnet.
     * 
     * @return hardware
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] getHardware() {
        return hardware;
    }


    /**
     * Sets the hardware value for this SoftLayer_Network_Subnet.
     * 
     * @param hardware
     */
    public void setHardware(com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] hardware) {
        this.hardware = hardware;
    }


    /**
     * Gets the ipAddresses value for this SoftLayer_Network_Subnet.
     * 
     * @return ipAddresses
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress[] getIpAddresses() {
        return ipAddresses;
    }


    /**
     * Sets the ipAddresses value for this SoftLayer_Network_Subnet.
     * 
     * @param ipAddresses
     */
    public void setIpAddresses(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress[] ipAddresses) {
        // Passing an empty array and passing null give the same hash but make equals fail against
        // each other.
        this.ipAddresses = ipAddresses;
    }


    /**
     * Gets the networkComponent value for this SoftLayer_Network_Subnet.
     * 
     * @return networkComponent
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component getNetworkComponent() {
        return networkComponent;
    }


    /**
     * Sets the networkComponent value for this SoftLayer_Network_Subnet.
     * 
     * @param networkComponent
     */
    public void setNetworkComponent(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component networkComponent) {
        this.networkComponent = networkComponent;
    }


    /**
     * Gets the networkComponentFirewall value for this SoftLayer_Network_Subnet.
     * 
     * @return networkComponentFirewall
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component_Firewall getNetworkComponentFirewall() {
        return networkComponentFirewall;
    }


    /**
     * Sets the networkComponentFirewall value for this SoftLayer_Network_Subnet.
     * 
     * @param networkComponentFirewall
     */
    public void setNetworkComponentFirewall(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component_Firewall networkComponentFirewall) {
        this.networkComponentFirewall = networkComponentFirewall;
    }


    /**
     * Gets the networkProtectionAddresses value for this SoftLayer_Network_Subnet.
     * 
     * @return networkProtectionAddresses
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Protection_Address[] getNetworkProtectionAddresses() {
        return networkProtectionAddresses;
    }


    /**
     * Sets the networkProtectionAddresses value for this SoftLayer_Network_Subnet.
     * 
     * @param networkProtectionAddresses
     */
    public void setNetworkProtectionAddresses(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Protection_Address[] networkProtectionAddresses) {
        this.networkProtectionAddresses = networkProtectionAddresses;
    }


    /**
     * Gets the networkTunnelContexts value for this SoftLayer_Network_Subnet.
     * 
     * @return networkTunnelContexts
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Tunnel_Module_Context[] getNetworkTunnelContexts() {
        return networkTunnelContexts;
    }


    /**
     * Sets the networkTunnelContexts value for this SoftLayer_Network_Subnet.
     * 
     * @param networkTunnelContexts
     */
    public void setNetworkTunnelContexts(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Tunnel_Module_Context[] networkTunnelContexts) {
        this.networkTunnelContexts = networkTunnelContexts;
    }


    /**
     * Gets the networkVlan value for this SoftLayer_Network_Subnet.
     * 
     * @return networkVlan
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan getNetworkVlan() {
        return networkVlan;
    }


    /**
     * Sets the networkVlan value for this SoftLayer_Network_Subnet.
     * 
     * @param networkVlan
     */
    public void setNetworkVlan(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan networkVlan) {
        this.networkVlan = networkVlan;
    }


    /**
     * Gets the protectedIpAddresses value for this SoftLayer_Network_Subnet.
     * 
     * @return protectedIpAddresses
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress[] getProtectedIpAddresses() {
        return protectedIpAddresses;
    }


    /**
     * Sets the protectedIpAddresses value for this SoftLayer_Network_Subnet.
     * 
     * @param protectedIpAddresses
     */
    public void setProtectedIpAddresses(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress[] protectedIpAddresses) {
        this.protectedIpAddresses = protectedIpAddresses;
    }


    /**
     * Gets the regionalInternetRegistry value for this SoftLayer_Network_Subnet.
     * 
     * @return regionalInternetRegistry
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Regional_Internet_Registry getRegionalInternetRegistry() {
        return regionalInternetRegistry;
    }


    /**
     * Sets the regionalInternetRegistry value for this SoftLayer_Network_Subnet.
     * 
     * @param regionalInternetRegistry
     */
    public void setRegionalInternetRegistry(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Regional_Internet_Registry regionalInternetRegistry) {
        this.regionalInternetRegistry = regionalInternetRegistry;
    }


    /**
     * Gets the registrations value for this SoftLayer_Network_Subnet.
     * 
     * @return registrations
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_Registration[] getRegistrations() {
        return registrations;
    }


    /**
     * Sets the registrations value for this SoftLayer_Network_Subnet.
     * 
     * @param registrations
     */
    public void setRegistrations(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_Registration[] registrations) {
        this.registrations = registrations;
    }


    /**
     * Gets the resourceGroups value for this SoftLayer_Network_Subnet.
     * 
     * @return resourceGroups
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group[] getResourceGroups() {
        return resourceGroups;
    }


    /**
     * Sets the resourceGroups value for this SoftLayer_Network_Subnet.
     * 
     * @param resourceGroups
     */
    public void setResourceGroups(com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group[] resourceGroups) {
        this.resourceGroups = resourceGroups;
    }


    /**
     * Gets the reverseDomain value for this SoftLayer_Network_Subnet.
     * 
     * @return reverseDomain
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain getReverseDomain() {
        return reverseDomain;
    }


    /**
     * Sets the reverseDomain value for this SoftLayer_Network_Subnet.
     * 
     * @param reverseDomain
     */
    public void setReverseDomain(com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain reverseDomain) {
        this.reverseDomain = reverseDomain;
    }


    /**
     * Gets the roleKeyName value for this SoftLayer_Network_Subnet.
     * 
     * @return roleKeyName
     */
    public java.lang.String getRoleKeyName() {
        return roleKeyName;
    }


    /**
     * Sets the roleKeyName value for this SoftLayer_Network_Subnet.
     * 
     * @param roleKeyName
     */
    public void setRoleKeyName(java.lang.String roleKeyName) {
        this.roleKeyName = roleKeyName;
    }


    /**
     * Gets the roleName value for this SoftLayer_Network_Subnet.
     * 
     * @return roleName
     */
    public java.lang.String getRoleName() {
        return roleName;
    }


    /**
     * Sets the roleName value for this SoftLayer_Network_Subnet.
     * 
     * @param roleName
     */
    public void setRoleName(java.lang.String roleName) {
        this.roleName = roleName;
    }


    /**
     * Gets the routingTypeKeyName value for this SoftLayer_Network_Subnet.
     * 
     * @return routingTypeKeyName
     */
    public java.lang.String getRoutingTypeKeyName() {
        return routingTypeKeyName;
    }


    /**
     * Sets the routingTypeKeyName value for this SoftLayer_Network_Subnet.
     * 
     * @param routingTypeKeyName
     */
    public void setRoutingTypeKeyName(java.lang.String routingTypeKeyName) {
        this.routingTypeKeyName = routingTypeKeyName;
    }


    /**
     * Gets the routingTypeName value for this SoftLayer_Network_Subnet.
     * 
     * @return routingTypeName
     */
    public java.lang.String getRoutingTypeName() {
        return routingTypeName;
    }


    /**
     * Sets the routingTypeName value for this SoftLayer_Network_Subnet.
     * 
     * @param routingTypeName
     */
    public void setRoutingTypeName(java.lang.String routingTypeName) {
        this.routingTypeName = routingTypeName;
    }


    /**
     * Gets the swipTransaction value for this SoftLayer_Network_Subnet.
     * 
     * @return swipTransaction
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_Swip_Transaction[] getSwipTransaction() {
        return swipTransaction;
    }


    /**
     * Sets the swipTransaction value for this SoftLayer_Network_Subnet.
     * 
     * @param swipTransaction
     */
    public void setSwipTransaction(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_Swip_Transaction[] swipTransaction) {
        this.swipTransaction = swipTransaction;
    }


    /**
     * Gets the unboundDescendants value for this SoftLayer_Network_Subnet.
     * 
     * @return unboundDescendants
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] getUnboundDescendants() {
        return unboundDescendants;
    }


    /**
     * Sets the unboundDescendants value for this SoftLayer_Network_Subnet.
     * 
     * @param unboundDescendants
     */
    public void setUnboundDescendants(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] unboundDescendants) {
        this.unboundDescendants = unboundDescendants;
    }


    /**
     * Gets the virtualGuests value for this SoftLayer_Network_Subnet.
     * 
     * @return virtualGuests
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest[] getVirtualGuests() {
        return virtualGuests;
    }


    /**
     * Sets the virtualGuests value for this SoftLayer_Network_Subnet.
     * 
     * @param virtualGuests
     */
    public void setVirtualGuests(com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest[] virtualGuests) {
        // Like every array setter, stores the caller's array itself, so later element writes
        // through that array change this subnet.
        this.virtualGuests = virtualGuests;
    }

    /**
     * Re-entrancy marker for equals. It is null when no comparison on this instance is running,
     * and otherwise holds the argument of the comparison in progress. A nested call on the same
     * instance, reached through a cycle of related objects, uses it to return at once instead of
     * recursing without end.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized on this instance only, so one thread's call cannot set the guard while another
     * thread's call on the same instance reads it; the argument object is not locked. The steps
     * run in order: cheap rejections, the guard check, then one long conjunction over every field.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        // Identity shortcut: an object equals itself without touching the guard or comparing
        // fields. This also ends any cycle that leads straight back to the argument itself.
        if (this == obj) return true;
        // Uses instanceof rather than comparing classes, so an instance of a subclass passes and
        // is then compared field by field through its getters.
        if (!(obj instanceof SoftLayer_Network_Subnet)) return false;
        // The cast cannot fail after the instanceof test. The other side is read only through its
        // getters below, while this side reads its fields directly.
        SoftLayer_Network_Subnet other = (SoftLayer_Network_Subnet) obj;
        // A non-null marker means this instance is already inside equals further up the stack, and
        // the nested call answers true only if it compares against that same object. Example:
        // a.children = [a] and b.children = [b]. a.equals(b) sets the marker to b and reaches
        // Arrays.equals([a], [b]), which calls a.equals(b) again. The marker is b, so that call
        // returns true and the outer comparison continues; a nested a.equals(c) would return
        // false.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before any field is compared, so every recursive call reached through the related
        // objects or arrays sees it.
        __equalsCalc = obj;
        boolean _equals;
        // The leading true only anchors the chain. Each term passes if both sides are null, or if
        // this side is non-null and equal to the other's value: scalars and single objects use
        // their own equals, arrays use Arrays.equals, element by element in order. && stops at the
        // first mismatch. Example: this.note null with the other's note set makes both halves of
        // that term false, so the result is false.
        _equals = true && 
            ((this.broadcastAddress==null && other.getBroadcastAddress()==null) || 
             (this.broadcastAddress!=null &&
              this.broadcastAddress.equals(other.getBroadcastAddress()))) &&
            ((this.cidr==null && other.getCidr()==null) || 
             (this.cidr!=null &&
              this.cidr.equals(other.getCidr()))) &&
            ((this.gateway==null && other.getGateway()==null) || 
             (this.gateway!=null &&
              this.gateway.equals(other.getGateway()))) &&
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            ((this.isCustomerOwned==null && other.getIsCustomerOwned()==null) || 
             (this.isCustomerOwned!=null &&
              this.isCustomerOwned.equals(other.getIsCustomerOwned()))) &&
            ((this.isCustomerRoutable==null && other.getIsCustomerRoutable()==null) || 
             (this.isCustomerRoutable!=null &&
              this.isCustomerRoutable.equals(other.getIsCustomerRoutable()))) &&
            ((this.modifyDate==null && other.getModifyDate()==null) || 
             (this.modifyDate!=null &&
              this.modifyDate.equals(other.getModifyDate()))) &&
            ((this.netmask==null && other.getNetmask()==null) || 
             (this.netmask!=null &&
              this.netmask.equals(other.getNetmask()))) &&
            ((this.networkIdentifier==null && other.getNetworkIdentifier()==null) || 
             (this.networkIdentifier!=null &&
              this.networkIdentifier.equals(other.getNetworkIdentifier()))) &&
            ((this.networkVlanId==null && other.getNetworkVlanId()==null) || 
             (this.networkVlanId!=null &&
              this.networkVlanId.equals(other.getNetworkVlanId()))) &&
            ((this.note==null && other.getNote()==null) || 
             (this.note!=null &&
              this.note.equals(other.getNote()))) &&
            ((this.sortOrder==null && other.getSortOrder()==null) || 
             (this.sortOrder!=null &&
              this.sortOrder.equals(other.getSortOrder()))) &&
            ((this.subnetType==null && other.getSubnetType()==null) || 
             (this.subnetType!=null &&
              this.subnetType.equals(other.getSubnetType()))) &&
            ((this.totalIpAddresses==null && other.getTotalIpAddresses()==null) || 
             (this.totalIpAddresses!=null &&
              this.totalIpAddresses.equals(other.getTotalIpAddresses()))) &&
            ((this.usableIpAddressCount==null && other.getUsableIpAddressCount()==null) || 
             (this.usableIpAddressCount!=null &&
              this.usableIpAddressCount.equals(other.getUsableIpAddressCount()))) &&
            ((this.version==null && other.getVersion()==null) || 
             (this.version!=null &&
              this.version.equals(other.getVersion()))) &&
            ((this.boundDescendantCount==null && other.getBoundDescendantCount()==null) || 
             (this.boundDescendantCount!=null &&
              this.boundDescendantCount.equals(other.getBoundDescendantCount()))) &&
            ((this.boundRouterCount==null && other.getBoundRouterCount()==null) || 
             (this.boundRouterCount!=null &&
              this.boundRouterCount.equals(other.getBoundRouterCount()))) &&
            ((this.childrenCount==null && other.getChildrenCount()==null) || 
             (this.childrenCount!=null &&
              this.childrenCount.equals(other.getChildrenCount()))) &&
            ((this.descendantCount==null && other.getDescendantCount()==null) || 
             (this.descendantCount!=null &&
              this.descendantCount.equals(other.getDescendantCount()))) &&
            ((this.hardwareCount==null && other.getHardwareCount()==null) || 
             (this.hardwareCount!=null &&
              this.hardwareCount.equals(other.getHardwareCount()))) &&
            ((this.ipAddressCount==null && other.getIpAddressCount()==null) || 
             (this.ipAddressCount!=null &&
              this.ipAddressCount.equals(other.getIpAddressCount()))) &&
            ((this.networkProtectionAddressCount==null && other.getNetworkProtectionAddressCount()==null) || 
             (this.networkProtectionAddressCount!=null &&
              this.networkProtectionAddressCount.equals(other.getNetworkProtectionAddressCount()))) &&
            ((this.networkTunnelContextCount==null && other.getNetworkTunnelContextCount()==null) || 
             (this.networkTunnelContextCount!=null &&
              this.networkTunnelContextCount.equals(other.getNetworkTunnelContextCount()))) &&
            ((this.protectedIpAddressCount==null && other.getProtectedIpAddressCount()==null) || 
             (this.protectedIpAddressCount!=null &&
              this.protectedIpAddressCount.equals(other.getProtectedIpAddressCount()))) &&
            ((this.registrationCount==null && other.getRegistrationCount()==null) || 
             (this.registrationCount!=null &&
              this.registrationCount.equals(other.getRegistrationCount()))) &&
            ((this.resourceGroupCount==null && other.getResourceGroupCount()==null) || 
             (this.resourceGroupCount!=null &&
              this.resourceGroupCount.equals(other.getResourceGroupCount()))) &&
            ((this.swipTransactionCount==null && other.getSwipTransactionCount()==null) || 
             (this.swipTransactionCount!=null &&
              this.swipTransactionCount.equals(other.getSwipTransactionCount()))) &&
            ((this.unboundDescendantCount==null && other.getUnboundDescendantCount()==null) || 
             (this.unboundDescendantCount!=null &&
              this.unboundDescendantCount.equals(other.getUnboundDescendantCount()))) &&
            ((this.virtualGuestCount==null && other.getVirtualGuestCount()==null) || 
             (this.virtualGuestCount!=null &&
              this.virtualGuestCount.equals(other.getVirtualGuestCount()))) &&
            ((this.account==null && other.getAccount()==null) || 
             (this.account!=null &&
              this.account.equals(other.getAccount()))) &&
            ((this.activeRegistration==null && other.getActiveRegistration()==null) || 
             (this.activeRegistration!=null &&
              this.activeRegistration.equals(other.getActiveRegistration()))) &&
            ((this.activeSwipTransaction==null && other.getActiveSwipTransaction()==null) || 
             (this.activeSwipTransaction!=null &&
              this.activeSwipTransaction.equals(other.getActiveSwipTransaction()))) &&
            ((this.activeTransaction==null && other.getActiveTransaction()==null) || 
             (this.activeTransaction!=null &&
              this.activeTransaction.equals(other.getActiveTransaction()))) &&
            ((this.addressSpace==null && other.getAddressSpace()==null) || 
             (this.addressSpace!=null &&
              this.addressSpace.equals(other.getAddressSpace()))) &&
            ((this.billingItem==null && other.getBillingItem()==null) || 
             (this.billingItem!=null &&
              this.billingItem.equals(other.getBillingItem()))) &&
            ((this.boundDescendants==null && other.getBoundDescendants()==null) || 
             (this.boundDescendants!=null &&
              java.util.Arrays.equals(this.boundDescendants, other.getBoundDescendants()))) &&
            ((this.boundRouterFlag==null && other.getBoundRouterFlag()==null) || 
             (this.boundRouterFlag!=null &&
              this.boundRouterFlag.equals(other.getBoundRouterFlag()))) &&
            ((this.boundRouters==null && other.getBoundRouters()==null) || 
             (this.boundRouters!=null &&
              java.util.Arrays.equals(this.boundRouters, other.getBoundRouters()))) &&
            ((this.children==null && other.getChildren()==null) || 
             (this.children!=null &&
              java.util.Arrays.equals(this.children, other.getChildren()))) &&
            ((this.datacenter==null && other.getDatacenter()==null) || 
             (this.datacenter!=null &&
              this.datacenter.equals(other.getDatacenter()))) &&
            ((this.descendants==null && other.getDescendants()==null) || 
             (this.descendants!=null &&
              java.util.Arrays.equals(this.descendants, other.getDescendants()))) &&
            ((this.endPointIpAddress==null && other.getEndPointIpAddress()==null) || 
             (this.endPointIpAddress!=null &&
              this.endPointIpAddress.equals(other.getEndPointIpAddress()))) &&
            ((this.globalIpRecord==null && other.getGlobalIpRecord()==null) || 
             (this.globalIpRecord!=null &&
              this.globalIpRecord.equals(other.getGlobalIpRecord()))) &&
            ((this.hardware==null && other.getHardware()==null) || 
             (this.hardware!=null &&
              java.util.Arrays.equals(this.hardware, other.getHardware()))) &&
            ((this.ipAddresses==null && other.getIpAddresses()==null) || 
             (this.ipAddresses!=null &&
              java.util.Arrays.equals(this.ipAddresses, other.getIpAddresses()))) &&
            ((this.networkComponent==null && other.getNetworkComponent()==null) || 
             (this.networkComponent!=null &&
              this.networkComponent.equals(other.getNetworkComponent()))) &&
            ((this.networkComponentFirewall==null && other.getNetworkComponentFirewall()==null) || 
             (this.networkComponentFirewall!=null &&
              this.networkComponentFirewall.equals(other.getNetworkComponentFirewall()))) &&
            ((this.networkProtectionAddresses==null && other.getNetworkProtectionAddresses()==null) || 
             (this.networkProtectionAddresses!=null &&
              java.util.Arrays.equals(this.networkProtectionAddresses, other.getNetworkProtectionAddresses()))) &&
            ((this.networkTunnelContexts==null && other.getNetworkTunnelContexts()==null) || 
             (this.networkTunnelContexts!=null &&
              java.util.Arrays.equals(this.networkTunnelContexts, other.getNetworkTunnelContexts()))) &&
            ((this.networkVlan==null && other.getNetworkVlan()==null) || 
             (this.networkVlan!=null &&
              this.networkVlan.equals(other.getNetworkVlan()))) &&
            ((this.protectedIpAddresses==null && other.getProtectedIpAddresses()==null) || 
             (this.protectedIpAddresses!=null &&
              java.util.Arrays.equals(this.protectedIpAddresses, other.getProtectedIpAddresses()))) &&
            ((this.regionalInternetRegistry==null && other.getRegionalInternetRegistry()==null) || 
             (this.regionalInternetRegistry!=null &&
              this.regionalInternetRegistry.equals(other.getRegionalInternetRegistry()))) &&
            ((this.registrations==null && other.getRegistrations()==null) || 
             (this.registrations!=null &&
              java.util.Arrays.equals(this.registrations, other.getRegistrations()))) &&
            ((this.resourceGroups==null && other.getResourceGroups()==null) || 
             (this.resourceGroups!=null &&
              java.util.Arrays.equals(this.resourceGroups, other.getResourceGroups()))) &&
            ((this.reverseDomain==null && other.getReverseDomain()==null) || 
             (this.reverseDomain!=null &&
              this.reverseDomain.equals(other.getReverseDomain()))) &&
            ((this.roleKeyName==null && other.getRoleKeyName()==null) || 
             (this.roleKeyName!=null &&
              this.roleKeyName.equals(other.getRoleKeyName()))) &&
            ((this.roleName==null && other.getRoleName()==null) || 
             (this.roleName!=null &&
              this.roleName.equals(other.getRoleName()))) &&
            ((this.routingTypeKeyName==null && other.getRoutingTypeKeyName()==null) || 
             (this.routingTypeKeyName!=null &&
              this.routingTypeKeyName.equals(other.getRoutingTypeKeyName()))) &&
            ((this.routingTypeName==null && other.getRoutingTypeName()==null) || 
             (this.routingTypeName!=null &&
              this.routingTypeName.equals(other.getRoutingTypeName()))) &&
            ((this.swipTransaction==null && other.getSwipTransaction()==null) || 
             (this.swipTransaction!=null &&
              java.util.Arrays.equals(this.swipTransaction, other.getSwipTransaction()))) &&
            ((this.unboundDescendants==null && other.getUnboundDescendants()==null) || 
             (this.unboundDescendants!=null &&
              java.util.Arrays.equals(this.unboundDescendants, other.getUnboundDescendants()))) &&
            ((this.virtualGuests==null && other.getVirtualGuests()==null) || 
             (this.virtualGuests!=null &&
              java.util.Arrays.equals(this.virtualGuests, other.getVirtualGuests())));
        // Cleared after the comparison so the next top-level equals on this instance runs a full
        // field comparison instead of the shortcut.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Re-entrancy flag for hashCode. It is true while a hash computation on this instance is
     * running, so a nested call reached through related objects returns 0 instead of recursing
     * forever.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Synchronized on this instance so two threads cannot share the flag. The result is 1 plus the
     * hashes of every non-null field, with each array field adding its non-null elements' hashes.
     * Addition is order-independent, so the order of the blocks does not affect the result, and
     * int addition wraps silently on overflow.
     */
    public synchronized int hashCode() {
        // A nested call on an instance already being hashed adds 0 to the outer sum. Example: with
        // a.children = [a], a.hashCode sets the flag and reaches the children loop. It calls
        // a.hashCode again, gets 0 here, and the cycle leaves the outer result unchanged.
        if (__hashCodeCalc) {
            return 0;
        }
        // Set before any field is read so that recursion through related objects, at any depth,
        // stops here.
        __hashCodeCalc = true;
        // With every field null, a subnet hashes to 1. With only id = 5 and cidr = 24 set, the
        // result is 1 + 5 + 24 = 30, since Integer.hashCode is the value itself.
        int _hashCode = 1;
        // Reads through getters rather than fields, so a subclass that overrides a getter changes
        // what is hashed.
        if (getBroadcastAddress() != null) {
            _hashCode += getBroadcastAddress().hashCode();
        }
        if (getCidr() != null) {
            _hashCode += getCidr().hashCode();
        }
        if (getGateway() != null) {
            _hashCode += getGateway().hashCode();
        }
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        if (getIsCustomerOwned() != null) {
            // Example: id 5 plus isCustomerOwned TRUE gives 1 + 5 + 1231 = 1237 when nothing else
            // is set.
            _hashCode += getIsCustomerOwned().hashCode();
        }
        if (getIsCustomerRoutable() != null) {
            _hashCode += getIsCustomerRoutable().hashCode();
        }
        if (getModifyDate() != null) {
            // Calendar.hashCode depends on the stored time, so moving the Calendar after the
            // subnet is placed in a hash-based collection changes this result.
            _hashCode += getModifyDate().hashCode();
        }
        if (getNetmask() != null) {
            _hashCode += getNetmask().hashCode();
        }
        if (getNetworkIdentifier() != null) {
            _hashCode += getNetworkIdentifier().hashCode();
        }
        if (getNetworkVlanId() != null) {
            _hashCode += getNetworkVlanId().hashCode();
        }
        if (getNote() != null) {
            _hashCode += getNote().hashCode();
        }
        if (getSortOrder() != null) {
            _hashCode += getSortOrder().hashCode();
        }
        if (getSubnetType() != null) {
            _hashCode += getSubnetType().hashCode();
        }
        if (getTotalIpAddresses() != null) {
            _hashCode += getTotalIpAddresses().hashCode();
        }
        if (getUsableIpAddressCount() != null) {
            _hashCode += getUsableIpAddressCount().hashCode();
        }
        if (getVersion() != null) {
            _hashCode += getVersion().hashCode();
        }
        if (getBoundDescendantCount() != null) {
            // Each Long count adds Long.hashCode, (int)(v ^ (v >>> 32)). For 7L that is 7; for
            // 2^32 it is 1, the same contribution as 1L.
            _hashCode += getBoundDescendantCount().hashCode();
        }
        if (getBoundRouterCount() != null) {
            _hashCode += getBoundRouterCount().hashCode();
        }
        if (getChildrenCount() != null) {
            _hashCode += getChildrenCount().hashCode();
        }
        if (getDescendantCount() != null) {
            _hashCode += getDescendantCount().hashCode();
        }
        if (getHardwareCount() != null) {
            _hashCode += getHardwareCount().hashCode();
        }
        if (getIpAddressCount() != null) {
            _hashCode += getIpAddressCount().hashCode();
        }
        if (getNetworkProtectionAddressCount() != null) {
            _hashCode += getNetworkProtectionAddressCount().hashCode();
        }
        if (getNetworkTunnelContextCount() != null) {
            _hashCode += getNetworkTunnelContextCount().hashCode();
        }
        if (getProtectedIpAddressCount() != null) {
            _hashCode += getProtectedIpAddressCount().hashCode();
        }
        if (getRegistrationCount() != null) {
            _hashCode += getRegistrationCount().hashCode();
        }
        if (getResourceGroupCount() != null) {
            _hashCode += getResourceGroupCount().hashCode();
        }
        if (getSwipTransactionCount() != null) {
            _hashCode += getSwipTransactionCount().hashCode();
        }
        if (getUnboundDescendantCount() != null) {
            _hashCode += getUnboundDescendantCount().hashCode();
        }
        if (getVirtualGuestCount() != null) {
            _hashCode += getVirtualGuestCount().hashCode();
        }
        if (getAccount() != null) {
            _hashCode += getAccount().hashCode();
        }
        if (getActiveRegistration() != null) {
            _hashCode += getActiveRegistration().hashCode();
        }
        if (getActiveSwipTransaction() != null) {
            _hashCode += getActiveSwipTransaction().hashCode();
        }
        if (getActiveTransaction() != null) {
            _hashCode += getActiveTransaction().hashCode();
        }
        if (getAddressSpace() != null) {
            _hashCode += getAddressSpace().hashCode();
        }
        if (getBillingItem() != null) {
            _hashCode += getBillingItem().hashCode();
        }
        // Array fields add each element's hash rather than the array's identity hash, which
        // matches the element-wise Arrays.equals in equals, so equal arrays contribute the same
        // amount. Example: [x, y] and [y, x] both add x.hashCode() + y.hashCode(), although equals
        // finds them different.
        if (getBoundDescendants() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getBoundDescendants());
                 i++) {
                // Reads through java.lang.reflect.Array. The getter is called again for the length
                // check on each pass and again for each element.
                java.lang.Object obj = java.lang.reflect.Array.get(getBoundDescendants(), i);
                // Null elements add nothing, so [x, null] and [x] give the same sum; elements that
                // are themselves arrays are also left out.
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    // For subnet arrays this is a recursive call into this same class. If the
                    // element is this instance, or any instance whose flag is set higher up the
                    // stack, that call returns 0.
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getBoundRouterFlag() != null) {
            _hashCode += getBoundRouterFlag().hashCode();
        }
        if (getBoundRouters() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getBoundRouters());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getBoundRouters(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Each child's hash already includes that child's own arrays, so the cost of this method
        // grows with the size of the whole reachable graph.
        if (getChildren() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getChildren());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getChildren(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getDatacenter() != null) {
            _hashCode += getDatacenter().hashCode();
        }
        // A subnet present both here and in children adds its hash once in each loop.
        if (getDescendants() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getDescendants());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getDescendants(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getEndPointIpAddress() != null) {
            _hashCode += getEndPointIpAddress().hashCode();
        }
        if (getGlobalIpRecord() != null) {
            _hashCode += getGlobalIpRecord().hashCode();
        }
        // SoftLayer_Hardware elements are hashed by their own hashCode. Whether that leads back
        // into this subnet depends on that class.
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
        if (getIpAddresses() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getIpAddresses());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getIpAddresses(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getNetworkComponent() != null) {
            _hashCode += getNetworkComponent().hashCode();
        }
        if (getNetworkComponentFirewall() != null) {
            _hashCode += getNetworkComponentFirewall().hashCode();
        }
        if (getNetworkProtectionAddresses() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getNetworkProtectionAddresses());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getNetworkProtectionAddresses(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getNetworkTunnelContexts() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getNetworkTunnelContexts());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getNetworkTunnelContexts(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getNetworkVlan() != null) {
            _hashCode += getNetworkVlan().hashCode();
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
        if (getRegionalInternetRegistry() != null) {
            _hashCode += getRegionalInternetRegistry().hashCode();
        }
        if (getRegistrations() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getRegistrations());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getRegistrations(), i);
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
        if (getReverseDomain() != null) {
            _hashCode += getReverseDomain().hashCode();
        }
        // String.hashCode depends on content only, so equal strings from different sources add the
        // same amount.
        if (getRoleKeyName() != null) {
            _hashCode += getRoleKeyName().hashCode();
        }
        if (getRoleName() != null) {
            _hashCode += getRoleName().hashCode();
        }
        if (getRoutingTypeKeyName() != null) {
            _hashCode += getRoutingTypeKeyName().hashCode();
        }
        if (getRoutingTypeName() != null) {
            _hashCode += getRoutingTypeName().hashCode();
        }
        if (getSwipTransaction() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getSwipTransaction());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getSwipTransaction(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getUnboundDescendants() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getUnboundDescendants());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getUnboundDescendants(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // The last block. A field added to the class contributes to the hash only once a block for
        // it is added here as well.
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
        // Reset so the next call computes afresh. The result is not cached, so every call walks
        // the whole reachable graph again.
        __hashCodeCalc = false;
        // May be negative after overflow; any int is a valid hash for HashMap and HashSet.
        return _hashCode;
    }

}
