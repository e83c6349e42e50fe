/*
 * Holds one subnet IP address record as a mutable, serializable bean with 45 fields: 22 scalar
 * properties and 23 references to related records. The scalars are an Integer id, the address
 * string, four Boolean flags, a note, an Integer subnet id and fourteen Long counts; fourteen of
 * the 23 references are arrays. The no-argument constructor leaves every field null so callers can
 * fill it setter by setter, while the 45-argument constructor fills all fields at once in
 * declaration order. Getters and setters store and return references exactly as given, with no
 * validation and no copying. equals and hashCode both walk every field, each under the object's
 * monitor, and each uses a per-instance flag so that reference cycles between records end instead
 * of recursing forever.
 */
package com.ibm.melnenix.softlayer.datatype;

/**
 * Implements java.io.Serializable with no custom hooks, so default serialization writes every
 * non-static field, including the two bookkeeping fields used by equals and hashCode. Serializing
 * an instance therefore needs every non-null referenced object and array element to be
 * serializable too; otherwise the JDK throws NotSerializableException.
 */
public class SoftLayer_Network_Subnet_IpAddress  implements java.io.Serializable {
    /**
     * Fixed stream version that deserialization checks against the stream. Changing it makes
     * previously serialized instances fail to load with InvalidClassException, while adding or
     * removing fields under the same value is tolerated by default serialization.
     */
    private static final long serialVersionUID = -7838322848164033689L;

    /**
     * Boxed Integer, so an unset id stays null rather than 0. equals treats null as equal only to
     * null, and hashCode skips it, so an unset id adds nothing to the sum.
     */
    private java.lang.Integer id;

    /**
     * Kept as a plain String with no parsing or format check. Equality is exact String equality,
     * so two differently written forms of the same address compare unequal and hash differently.
     */
    private java.lang.String ipAddress;

    /**
     * Boxed Boolean with three states: null, TRUE and FALSE. In hashCode TRUE adds 1231 and FALSE
     * adds 1237 through Boolean.hashCode, while null adds nothing.
     */
    private java.lang.Boolean isBroadcast;

    /**
     * No code ties this flag to the other Boolean flags, so any combination, including several
     * TRUE at once or all null, is stored and compared as given.
     */
    private java.lang.Boolean isGateway;

    private java.lang.Boolean isNetwork;

    private java.lang.Boolean isReserved;

    /**
     * Free text with no length limit or trimming. An empty string is still a non-null value, so it
     * is unequal to a null note in equals.
     */
    private java.lang.String note;

    /**
     * Stored separately from the subnet reference further down. Nothing keeps this id in step with
     * the referenced subnet object, so setting one leaves the other as it was.
     */
    private java.lang.Integer subnetId;

    /**
     * Each Long count is a separate stored value, not derived from the array of the same stem. A
     * count of 3 next to a null or empty array is stored and compared exactly as set.
     */
    private java.lang.Long contextTunnelTranslationCount;

    private java.lang.Long endpointSubnetCount;

    private java.lang.Long protectionAddressCount;

    /**
     * Independent of the syslogEventsOneDay array, so a caller reading both should not assume this
     * count equals that array's length.
     */
    private java.lang.Long syslogEventsOneDayCount;

    private java.lang.Long syslogEventsSevenDayCount;

    /**
     * Each of the eight topTen count fields matches one of the eight topTen arrays further down
     * only by name. They are set, compared and hashed separately.
     */
    private java.lang.Long topTenSyslogEventsByDestinationPortOneDayCount;

    private java.lang.Long topTenSyslogEventsByDestinationPortSevenDayCount;

    private java.lang.Long topTenSyslogEventsByProtocolsOneDayCount;

    private java.lang.Long topTenSyslogEventsByProtocolsSevenDayCount;

    private java.lang.Long topTenSyslogEventsBySourceIpOneDayCount;

    private java.lang.Long topTenSyslogEventsBySourceIpSevenDayCount;

    private java.lang.Long topTenSyslogEventsBySourcePortOneDayCount;

    private java.lang.Long topTenSyslogEventsBySourcePortSevenDayCount;

    /**
     * Last of the fourteen consecutive Long fields. hashCode folds a Long into an int as value ^
     * (value >>> 32), so a count of 4294967297 (2^32 + 1) folds to 0 and adds nothing, the same as
     * null.
     */
    private java.lang.Long virtualLicenseCount;

    /**
     * First of the fourteen array fields, all held by reference. equals compares these element by
     * element through java.util.Arrays.equals, and hashCode sums the element hashes.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Tunnel_Module_Context_Address_Translation[] contextTunnelTranslations;

    /**
     * A null array and an empty array differ in equals, because null matches only null. hashCode
     * adds nothing for either, so the two states hash the same.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] endpointSubnets;

    /**
     * A single related object. equals defers to that type's own equals, so how deep the comparison
     * reaches depends on that class.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest_Network_Component guestNetworkComponent;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest_Network_Component_IpAddress guestNetworkComponentBinding;

    /**
     * hardware, virtualGuest and the network component references are separate fields. Nothing
     * here stops several of them from being set at once, or all of them from being null.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware hardware;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component networkComponent;

    /**
     * Same type as publicNetworkGateway. Because hashCode adds field hashes without weighting by
     * position, swapping the two gateways leaves the hash unchanged, while equals reports the
     * swapped object as different.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Gateway privateNetworkGateway;

    /**
     * An array despite the singular name. It is compared with Arrays.equals and hashed element by
     * element, like the other array fields.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Protection_Address[] protectionAddress;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Gateway publicNetworkGateway;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component remoteManagementNetworkComponent;

    /**
     * A related subnet record. Any chain of references that leads from this object back to itself
     * is cut short by the reentrancy flags in equals and hashCode.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet subnet;

    /**
     * An array of log records whose length is never checked against syslogEventsOneDayCount.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] syslogEventsOneDay;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] syslogEventsSevenDays;

    /**
     * No code limits the topTen arrays to ten elements. Any length, including zero, is stored,
     * compared and hashed as given.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] topTenSyslogEventsByDestinationPortOneDay;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] topTenSyslogEventsByDestinationPortSevenDays;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] topTenSyslogEventsByProtocolsOneDay;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] topTenSyslogEventsByProtocolsSevenDays;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] topTenSyslogEventsBySourceIpOneDay;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] topTenSyslogEventsBySourceIpSevenDays;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] topTenSyslogEventsBySourcePortOneDay;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] topTenSyslogEventsBySourcePortSevenDays;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest virtualGuest;

    /**
     * Last field, and the last term in both equals and hashCode. A new field must be added to the
     * full constructor, to equals and to hashCode. A field added to hashCode but not to equals
     * lets two equal objects hash differently.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_VirtualLicense[] virtualLicenses;

    /**
     * Leaves all 45 fields null, so every getter returns null until its setter runs. Two fresh
     * instances are equal, and each has a hashCode of 1.
     */
    public SoftLayer_Network_Subnet_IpAddress() {
    }

    /**
     * Takes one argument per field in declaration order. Neighbouring parameters often share a
     * type: fourteen Longs in a row, then later ten Syslog arrays in a row. A swapped pair still
     * compiles, so match arguments to parameter names with care.
     */
    public SoftLayer_Network_Subnet_IpAddress(
           java.lang.Integer id,
           java.lang.String ipAddress,
           java.lang.Boolean isBroadcast,
           java.lang.Boolean isGateway,
           java.lang.Boolean isNetwork,
           java.lang.Boolean isReserved,
           java.lang.String note,
           java.lang.Integer subnetId,
           java.lang.Long contextTunnelTranslationCount,
           java.lang.Long endpointSubnetCount,
           java.lang.Long protectionAddressCount,
           java.lang.Long syslogEventsOneDayCount,
           java.lang.Long syslogEventsSevenDayCount,
           java.lang.Long topTenSyslogEventsByDestinationPortOneDayCount,
           java.lang.Long topTenSyslogEventsByDestinationPortSevenDayCount,
           java.lang.Long topTenSyslogEventsByProtocolsOneDayCount,
           java.lang.Long topTenSyslogEventsByProtocolsSevenDayCount,
           java.lang.Long topTenSyslogEventsBySourceIpOneDayCount,
           java.lang.Long topTenSyslogEventsBySourceIpSevenDayCount,
           java.lang.Long topTenSyslogEventsBySourcePortOneDayCount,
           java.lang.Long topTenSyslogEventsBySourcePortSevenDayCount,
           java.lang.Long virtualLicenseCount,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Tunnel_Module_Context_Address_Translation[] contextTunnelTranslations,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] endpointSubnets,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest_Network_Component guestNetworkComponent,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest_Network_Component_IpAddress guestNetworkComponentBinding,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware hardware,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component networkComponent,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Gateway privateNetworkGateway,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Protection_Address[] protectionAddress,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Gateway publicNetworkGateway,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component remoteManagementNetworkComponent,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet subnet,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] syslogEventsOneDay,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] syslogEventsSevenDays,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] topTenSyslogEventsByDestinationPortOneDay,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] topTenSyslogEventsByDestinationPortSevenDays,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] topTenSyslogEventsByProtocolsOneDay,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] topTenSyslogEventsByProtocolsSevenDays,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] topTenSyslogEventsBySourceIpOneDay,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] topTenSyslogEventsBySourceIpSevenDays,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] topTenSyslogEventsBySourcePortOneDay,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] topTenSyslogEventsBySourcePortSevenDays,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest virtualGuest,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_VirtualLicense[] virtualLicenses) {
           // Plain assignments with no null checks and no defensive copies. Arrays passed in are
           // shared with the caller, so later writes into them change this object's equals and
           // hashCode results.
           this.id = id;
           this.ipAddress = ipAddress;
           this.isBroadcast = isBroadcast;
           this.isGateway = isGateway;
           this.isNetwork = isNetwork;
           this.isReserved = isReserved;
           this.note = note;
           this.subnetId = subnetId;
           // From here through virtualLicenseCount, each count is stored as passed. No relation to
           // the array arguments further down is checked.
           this.contextTunnelTranslationCount = contextTunnelTranslationCount;
           this.endpointSubnetCount = endpointSubnetCount;
           this.protectionAddressCount = protectionAddressCount;
           this.syslogEventsOneDayCount = syslogEventsOneDayCount;
           this.syslogEventsSevenDayCount = syslogEventsSevenDayCount;
           this.topTenSyslogEventsByDestinationPortOneDayCount = topTenSyslogEventsByDestinationPortOneDayCount;
           this.topTenSyslogEventsByDestinationPortSevenDayCount = topTenSyslogEventsByDestinationPortSevenDayCount;
           this.topTenSyslogEventsByProtocolsOneDayCount = topTenSyslogEventsByProtocolsOneDayCount;
           this.topTenSyslogEventsByProtocolsSevenDayCount = topTenSyslogEventsByProtocolsSevenDayCount;
           this.topTenSyslogEventsBySourceIpOneDayCount = topTenSyslogEventsBySourceIpOneDayCount;
           this.topTenSyslogEventsBySourceIpSevenDayCount = topTenSyslogEventsBySourceIpSevenDayCount;
           this.topTenSyslogEventsBySourcePortOneDayCount = topTenSyslogEventsBySourcePortOneDayCount;
           this.topTenSyslogEventsBySourcePortSevenDayCount = topTenSyslogEventsBySourcePortSevenDayCount;
           this.virtualLicenseCount = virtualLicenseCount;
           // The remaining arguments are related records and arrays, stored by reference in the
           // same order as the field declarations.
           this.contextTunnelTranslations = contextTunnelTranslations;
           this.endpointSubnets = endpointSubnets;
           this.guestNetworkComponent = guestNetworkComponent;
           this.guestNetworkComponentBinding = guestNetworkComponentBinding;
           this.hardware = hardware;
           this.networkComponent = networkComponent;
           this.privateNetworkGateway = privateNetworkGateway;
           this.protectionAddress = protectionAddress;
           this.publicNetworkGateway = publicNetworkGateway;
           this.remoteManagementNetworkComponent = remoteManagementNetworkComponent;
           this.subnet = subnet;
           this.syslogEventsOneDay = syslogEventsOneDay;
           this.syslogEventsSevenDays = syslogEventsSevenDays;
           this.topTenSyslogEventsByDestinationPortOneDay = topTenSyslogEventsByDestinationPortOneDay;
           this.topTenSyslogEventsByDestinationPortSevenDays = topTenSyslogEventsByDestinationPortSevenDays;
           this.topTenSyslogEventsByProtocolsOneDay = topTenSyslogEventsByProtocolsOneDay;
           this.topTenSyslogEventsByProtocolsSevenDays = topTenSyslogEventsByProtocolsSevenDays;
           this.topTenSyslogEventsBySourceIpOneDay = topTenSyslogEventsBySourceIpOneDay;
           this.topTenSyslogEventsBySourceIpSevenDays = topTenSyslogEventsBySourceIpSevenDays;
           this.topTenSyslogEventsBySourcePortOneDay = topTenSyslogEventsBySourcePortOneDay;
           this.topTenSyslogEventsBySourcePortSevenDays = topTenSyslogEventsBySourcePortSevenDays;
           this.virtualGuest = virtualGuest;
           this.virtualLicenses = virtualLicenses;
    }


    /**
     * Gets the id value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return id
     */
    public java.lang.Integer getId() {
        // Returns the stored Integer itself, which may be null. Unboxing the result into an int
        // throws NullPointerException when the id is unset.
        return id;
    }


    /**
     * Sets the id value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param id
     */
    public void setId(java.lang.Integer id) {
        // Overwrites without checks. Changing id on an object already used as a key in a
        // hash-based collection changes its hashCode, so later lookups for that key no longer find
        // it.
        this.id = id;
    }


    /**
     * Gets the ipAddress value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return ipAddress
     */
    public java.lang.String getIpAddress() {
        // May return null or any string, since the setter and constructor apply no normalisation.
        return ipAddress;
    }


    /**
     * Sets the ipAddress value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param ipAddress
     */
    public void setIpAddress(java.lang.String ipAddress) {
        // Accepts any string, including an empty one or null.
        this.ipAddress = ipAddress;
    }


    /**
     * Gets the isBroadcast value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return isBroadcast
     */
    public java.lang.Boolean getIsBroadcast() {
        // Bean introspection recognises an is-prefixed getter only for primitive boolean, so this
        // boxed property uses get plus the field name. The other three flags follow the same
        // pattern.
        return isBroadcast;
    }


    /**
     * Sets the isBroadcast value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param isBroadcast
     */
    public void setIsBroadcast(java.lang.Boolean isBroadcast) {
        // Passing null returns the flag to its unset state rather than setting it to false, and
        // null hashes differently from FALSE.
        this.isBroadcast = isBroadcast;
    }


    /**
     * Gets the isGateway value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return isGateway
     */
    public java.lang.Boolean getIsGateway() {
        return isGateway;
    }


    /**
     * Sets the isGateway value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param isGateway
     */
    public void setIsGateway(java.lang.Boolean isGateway) {
        // Does not touch isBroadcast, isNetwork or isReserved; the flags are independent.
        this.isGateway = isGateway;
    }


    /**
     * Gets the isNetwork value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return isNetwork
     */
    public java.lang.Boolean getIsNetwork() {
        return isNetwork;
    }


    /**
     * Sets the isNetwork value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param isNetwork
     */
    public void setIsNetwork(java.lang.Boolean isNetwork) {
        this.isNetwork = isNetwork;
    }


    /**
     * Gets the isReserved value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return isReserved
     */
    public java.lang.Boolean getIsReserved() {
        // A condition such as if (getIsReserved()) unboxes the result and throws
        // NullPointerException while the flag is null.
        return isReserved;
    }


    /**
     * Sets the isReserved value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param isReserved
     */
    public void setIsReserved(java.lang.Boolean isReserved) {
        this.isReserved = isReserved;
    }


    /**
     * Gets the note value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return note
     */
    public java.lang.String getNote() {
        return note;
    }


    /**
     * Sets the note value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param note
     */
    public void setNote(java.lang.String note) {
        // Stores the string reference as given. Strings are immutable, so unlike the array setters
        // no mutable state is shared with the caller.
        this.note = note;
    }


    /**
     * Gets the subnetId value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return subnetId
     */
    public java.lang.Integer getSubnetId() {
        return subnetId;
    }


    /**
     * Sets the subnetId value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param subnetId
     */
    public void setSubnetId(java.lang.Integer subnetId) {
        // Leaves the subnet reference unchanged, so keep both in step by hand if callers rely on
        // them agreeing.
        this.subnetId = subnetId;
    }


    /**
     * Gets the contextTunnelTranslationCount value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return contextTunnelTranslationCount
     */
    public java.lang.Long getContextTunnelTranslationCount() {
        // Returns the boxed Long. null means the count was never set, which is distinct from a
        // stored count of 0 in both equals and hashCode.
        return contextTunnelTranslationCount;
    }


    /**
     * Sets the contextTunnelTranslationCount value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param contextTunnelTranslationCount
     */
    public void setContextTunnelTranslationCount(java.lang.Long contextTunnelTranslationCount) {
        // Accepts any Long, including negative values and null, without checking it against
        // contextTunnelTranslations.
        this.contextTunnelTranslationCount = contextTunnelTranslationCount;
    }


    /**
     * Gets the endpointSubnetCount value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return endpointSubnetCount
     */
    public java.lang.Long getEndpointSubnetCount() {
        return endpointSubnetCount;
    }


    /**
     * Sets the endpointSubnetCount value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param endpointSubnetCount
     */
    public void setEndpointSubnetCount(java.lang.Long endpointSubnetCount) {
        this.endpointSubnetCount = endpointSubnetCount;
    }


    /**
     * Gets the protectionAddressCount value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return protectionAddressCount
     */
    public java.lang.Long getProtectionAddressCount() {
        return protectionAddressCount;
    }


    /**
     * Sets the protectionAddressCount value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param protectionAddressCount
     */
    public void setProtectionAddressCount(java.lang.Long protectionAddressCount) {
        // Does not resize or inspect the protectionAddress array.
        this.protectionAddressCount = protectionAddressCount;
    }


    /**
     * Gets the syslogEventsOneDayCount value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return syslogEventsOneDayCount
     */
    public java.lang.Long getSyslogEventsOneDayCount() {
        return syslogEventsOneDayCount;
    }


    /**
     * Sets the syslogEventsOneDayCount value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param syslogEventsOneDayCount
     */
    public void setSyslogEventsOneDayCount(java.lang.Long syslogEventsOneDayCount) {
        // Leaves the syslogEventsOneDay array as it was.
        this.syslogEventsOneDayCount = syslogEventsOneDayCount;
    }


    /**
     * Gets the syslogEventsSevenDayCount value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return syslogEventsSevenDayCount
     */
    public java.lang.Long getSyslogEventsSevenDayCount() {
        return syslogEventsSevenDayCount;
    }


    /**
     * Sets the syslogEventsSevenDayCount value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param syslogEventsSevenDayCount
     */
    public void setSyslogEventsSevenDayCount(java.lang.Long syslogEventsSevenDayCount) {
        // The seven-day count and the one-day count are independent; nothing requires one to be at
        // least the other.
        this.syslogEventsSevenDayCount = syslogEventsSevenDayCount;
    }


    /**
     * Gets the topTenSyslogEventsByDestinationPortOneDayCount value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return topTenSyslogEventsByDestinationPortOneDayCount
     */
    public java.lang.Long getTopTenSyslogEventsByDestinationPortOneDayCount() {
        return topTenSyslogEventsByDestinationPortOneDayCount;
    }


    /**
     * Sets the topTenSyslogEventsByDestinationPortOneDayCount value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param topTenSyslogEventsByDestinationPortOneDayCount
     */
    public void setTopTenSyslogEventsByDestinationPortOneDayCount(java.lang.Long topTenSyslogEventsByDestinationPortOneDayCount) {
        // Sets only the count; the topTenSyslogEventsByDestinationPortOneDay array is untouched.
        this.topTenSyslogEventsByDestinationPortOneDayCount = topTenSyslogEventsByDestinationPortOneDayCount;
    }


    /**
     * Gets the topTenSyslogEventsByDestinationPortSevenDayCount value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return topTenSyslogEventsByDestinationPortSevenDayCount
     */
    public java.lang.Long getTopTenSyslogEventsByDestinationPortSevenDayCount() {
        return topTenSyslogEventsByDestinationPortSevenDayCount;
    }


    /**
     * Sets the topTenSyslogEventsByDestinationPortSevenDayCount value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param topTenSyslogEventsByDestinationPortSevenDayCount
     */
    public void setTopTenSyslogEventsByDestinationPortSevenDayCount(java.lang.Long topTenSyslogEventsByDestinationPortSevenDayCount) {
        this.topTenSyslogEventsByDestinationPortSevenDayCount = topTenSyslogEventsByDestinationPortSevenDayCount;
    }


    /**
     * Gets the topTenSyslogEventsByProtocolsOneDayCount value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return topTenSyslogEventsByProtocolsOneDayCount
     */
    public java.lang.Long getTopTenSyslogEventsByProtocolsOneDayCount() {
        return topTenSyslogEventsByProtocolsOneDayCount;
    }


    /**
     * Sets the topTenSyslogEventsByProtocolsOneDayCount value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param topTenSyslogEventsByProtocolsOneDayCount
     */
    public void setTopTenSyslogEventsByProtocolsOneDayCount(java.lang.Long topTenSyslogEventsByProtocolsOneDayCount) {
        this.topTenSyslogEventsByProtocolsOneDayCount = topTenSyslogEventsByProtocolsOneDayCount;
    }


    /**
     * Gets the topTenSyslogEventsByProtocolsSevenDayCount value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return topTenSyslogEventsByProtocolsSevenDayCount
     */
    public java.lang.Long getTopTenSyslogEventsByProtocolsSevenDayCount() {
        return topTenSyslogEventsByProtocolsSevenDayCount;
    }


    /**
     * Sets the topTenSyslogEventsByProtocolsSevenDayCount value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param topTenSyslogEventsByProtocolsSevenDayCount
     */
    public void setTopTenSyslogEventsByProtocolsSevenDayCount(java.lang.Long topTenSyslogEventsByProtocolsSevenDayCount) {
        this.topTenSyslogEventsByProtocolsSevenDayCount = topTenSyslogEventsByProtocolsSevenDayCount;
    }


    /**
     * Gets the topTenSyslogEventsBySourceIpOneDayCount value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return topTenSyslogEventsBySourceIpOneDayCount
     */
    public java.lang.Long getTopTenSyslogEventsBySourceIpOneDayCount() {
        return topTenSyslogEventsBySourceIpOneDayCount;
    }


    /**
     * Sets the topTenSyslogEventsBySourceIpOneDayCount value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param topTenSyslogEventsBySourceIpOneDayCount
     */
    public void setTopTenSyslogEventsBySourceIpOneDayCount(java.lang.Long topTenSyslogEventsBySourceIpOneDayCount) {
        this.topTenSyslogEventsBySourceIpOneDayCount = topTenSyslogEventsBySourceIpOneDayCount;
    }


    /**
     * Gets the topTenSyslogEventsBySourceIpSevenDayCount value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return topTenSyslogEventsBySourceIpSevenDayCount
     */
    public java.lang.Long getTopTenSyslogEventsBySourceIpSevenDayCount() {
        return topTenSyslogEventsBySourceIpSevenDayCount;
    }


    /**
     * Sets the topTenSyslogEventsBySourceIpSevenDayCount value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param topTenSyslogEventsBySourceIpSevenDayCount
     */
    public void setTopTenSyslogEventsBySourceIpSevenDayCount(java.lang.Long topTenSyslogEventsBySourceIpSevenDayCount) {
        this.topTenSyslogEventsBySourceIpSevenDayCount = topTenSyslogEventsBySourceIpSevenDayCount;
    }


    /**
     * Gets the topTenSyslogEventsBySourcePortOneDayCount value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return topTenSyslogEventsBySourcePortOneDayCount
     */
    public java.lang.Long getTopTenSyslogEventsBySourcePortOneDayCount() {
        return topTenSyslogEventsBySourcePortOneDayCount;
    }


    /**
     * Sets the topTenSyslogEventsBySourcePortOneDayCount value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param topTenSyslogEventsBySourcePortOneDayCount
     */
    public void setTopTenSyslogEventsBySourcePortOneDayCount(java.lang.Long topTenSyslogEventsBySourcePortOneDayCount) {
        this.topTenSyslogEventsBySourcePortOneDayCount = topTenSyslogEventsBySourcePortOneDayCount;
    }


    /**
     * Gets the topTenSyslogEventsBySourcePortSevenDayCount value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return topTenSyslogEventsBySourcePortSevenDayCount
     */
    public java.lang.Long getTopTenSyslogEventsBySourcePortSevenDayCount() {
        return topTenSyslogEventsBySourcePortSevenDayCount;
    }


    /**
     * Sets the topTenSyslogEventsBySourcePortSevenDayCount value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param topTenSyslogEventsBySourcePortSevenDayCount
     */
    public void setTopTenSyslogEventsBySourcePortSevenDayCount(java.lang.Long topTenSyslogEventsBySourcePortSevenDayCount) {
        this.topTenSyslogEventsBySourcePortSevenDayCount = topTenSyslogEventsBySourcePortSevenDayCount;
    }


    /**
     * Gets the virtualLicenseCount value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return virtualLicenseCount
     */
    public java.lang.Long getVirtualLicenseCount() {
        return virtualLicenseCount;
    }


    /**
     * Sets the virtualLicenseCount value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param virtualLicenseCount
     */
    public void setVirtualLicenseCount(java.lang.Long virtualLicenseCount) {
        // Sets only the count, independently of the virtualLicenses array length.
        this.virtualLicenseCount = virtualLicenseCount;
    }


    /**
     * Gets the contextTunnelTranslations value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return contextTunnelTranslations
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Tunnel_Module_Context_Address_Translation[] getContextTunnelTranslations() {
        // Returns the internal array itself, not a copy. Writing into it changes this object's
        // state, its equals result and its hashCode.
        return contextTunnelTranslations;
    }


    /**
     * Sets the contextTunnelTranslations value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param contextTunnelTranslations
     */
    public void setContextTunnelTranslations(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Tunnel_Module_Context_Address_Translation[] contextTunnelTranslations) {
        // Keeps the caller's array, so a later write by the caller into that array is seen here as
        // well.
        this.contextTunnelTranslations = contextTunnelTranslations;
    }


    /**
     * Gets the endpointSubnets value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return endpointSubnets
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] getEndpointSubnets() {
        // Returns the live array or null. An empty array and null behave differently in equals but
        // the same in hashCode.
        return endpointSubnets;
    }


    /**
     * Sets the endpointSubnets value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param endpointSubnets
     */
    public void setEndpointSubnets(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] endpointSubnets) {
        this.endpointSubnets = endpointSubnets;
    }


    /**
     * Gets the guestNetworkComponent value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return guestNetworkComponent
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest_Network_Component getGuestNetworkComponent() {
        return guestNetworkComponent;
    }


    /**
     * Sets the guestNetworkComponent value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param guestNetworkComponent
     */
    public void setGuestNetworkComponent(com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest_Network_Component guestNetworkComponent) {
        // Replaces the reference only; the previously referenced object is neither changed nor
        // told.
        this.guestNetworkComponent = guestNetworkComponent;
    }


    /**
     * Gets the guestNetworkComponentBinding value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return guestNetworkComponentBinding
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest_Network_Component_IpAddress getGuestNetworkComponentBinding() {
        return guestNetworkComponentBinding;
    }


    /**
     * Sets the guestNetworkComponentBinding value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param guestNetworkComponentBinding
     */
    public void setGuestNetworkComponentBinding(com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest_Network_Component_IpAddress guestNetworkComponentBinding) {
        this.guestNetworkComponentBinding = guestNetworkComponentBinding;
    }


    /**
     * Gets the hardware value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return hardware
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware getHardware() {
        // Returns the stored reference, which may be null even when virtualGuest or a network
        // component is set.
        return hardware;
    }


    /**
     * Sets the hardware value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param hardware
     */
    public void setHardware(com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware hardware) {
        this.hardware = hardware;
    }


    /**
     * Gets the networkComponent value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return networkComponent
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component getNetworkComponent() {
        return networkComponent;
    }


    /**
     * Sets the networkComponent value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param networkComponent
     */
    public void setNetworkComponent(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component networkComponent) {
        this.networkComponent = networkComponent;
    }


    /**
     * Gets the privateNetworkGateway value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return privateNetworkGateway
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Gateway getPrivateNetworkGateway() {
        return privateNetworkGateway;
    }


    /**
     * Sets the privateNetworkGateway value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param privateNetworkGateway
     */
    public void setPrivateNetworkGateway(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Gateway privateNetworkGateway) {
        this.privateNetworkGateway = privateNetworkGateway;
    }


    /**
     * Gets the protectionAddress value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return protectionAddress
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Protection_Address[] getProtectionAddress() {
        // Returns the live array. A null element is skipped by hashCode but still compared
        // position by position in equals.
        return protectionAddress;
    }


    /**
     * Sets the protectionAddress value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param protectionAddress
     */
    public void setProtectionAddress(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Protection_Address[] protectionAddress) {
        this.protectionAddress = protectionAddress;
    }


    /**
     * Gets the publicNetworkGateway value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return publicNetworkGateway
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Gateway getPublicNetworkGateway() {
        // May return the same object as getPrivateNetworkGateway if both setters were given it; no
        // check prevents that.
        return publicNetworkGateway;
    }


    /**
     * Sets the publicNetworkGateway value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param publicNetworkGateway
     */
    public void setPublicNetworkGateway(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Gateway publicNetworkGateway) {
        this.publicNetworkGateway = publicNetworkGateway;
    }


    /**
     * Gets the remoteManagementNetworkComponent value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return remoteManagementNetworkComponent
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component getRemoteManagementNetworkComponent() {
        return remoteManagementNetworkComponent;
    }


    /**
     * Sets the remoteManagementNetworkComponent value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param remoteManagementNetworkComponent
     */
    public void setRemoteManagementNetworkComponent(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component remoteManagementNetworkComponent) {
        this.remoteManagementNetworkComponent = remoteManagementNetworkComponent;
    }


    /**
     * Gets the subnet value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return subnet
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet getSubnet() {
        // May be null even when subnetId holds a value, and the reverse.
        return subnet;
    }


    /**
     * Sets the subnet value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param subnet
     */
    public void setSubnet(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet subnet) {
        // Replacing the subnet leaves subnetId unchanged.
        this.subnet = subnet;
    }


    /**
     * Gets the syslogEventsOneDay value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return syslogEventsOneDay
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] getSyslogEventsOneDay() {
        return syslogEventsOneDay;
    }


    /**
     * Sets the syslogEventsOneDay value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param syslogEventsOneDay
     */
    public void setSyslogEventsOneDay(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] syslogEventsOneDay) {
        // Stores the array by reference; syslogEventsOneDayCount is not updated to its length.
        this.syslogEventsOneDay = syslogEventsOneDay;
    }


    /**
     * Gets the syslogEventsSevenDays value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return syslogEventsSevenDays
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] getSyslogEventsSevenDays() {
        return syslogEventsSevenDays;
    }


    /**
     * Sets the syslogEventsSevenDays value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param syslogEventsSevenDays
     */
    public void setSyslogEventsSevenDays(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] syslogEventsSevenDays) {
        this.syslogEventsSevenDays = syslogEventsSevenDays;
    }


    /**
     * Gets the topTenSyslogEventsByDestinationPortOneDay value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return topTenSyslogEventsByDestinationPortOneDay
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] getTopTenSyslogEventsByDestinationPortOneDay() {
        // Returns the live array, whose length is not bounded by the topTen prefix.
        return topTenSyslogEventsByDestinationPortOneDay;
    }


    /**
     * Sets the topTenSyslogEventsByDestinationPortOneDay value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param topTenSyslogEventsByDestinationPortOneDay
     */
    public void setTopTenSyslogEventsByDestinationPortOneDay(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] topTenSyslogEventsByDestinationPortOneDay) {
        this.topTenSyslogEventsByDestinationPortOneDay = topTenSyslogEventsByDestinationPortOneDay;
    }


    /**
     * Gets the topTenSyslogEventsByDestinationPortSevenDays value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return topTenSyslogEventsByDestinationPortSevenDays
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] getTopTenSyslogEventsByDestinationPortSevenDays() {
        return topTenSyslogEventsByDestinationPortSevenDays;
    }


    /**
     * Sets the topTenSyslogEventsByDestinationPortSevenDays value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param topTenSyslogEventsByDestinationPortSevenDays
     */
    public void setTopTenSyslogEventsByDestinationPortSevenDays(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] topTenSyslogEventsByDestinationPortSevenDays) {
        this.topTenSyslogEventsByDestinationPortSevenDays = topTenSyslogEventsByDestinationPortSevenDays;
    }


    /**
     * Gets the topTenSyslogEventsByProtocolsOneDay value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return topTenSyslogEventsByProtocolsOneDay
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] getTopTenSyslogEventsByProtocolsOneDay() {
        return topTenSyslogEventsByProtocolsOneDay;
    }


    /**
     * Sets the topTenSyslogEventsByProtocolsOneDay value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param topTenSyslogEventsByProtocolsOneDay
     */
    public void setTopTenSyslogEventsByProtocolsOneDay(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] topTenSyslogEventsByProtocolsOneDay) {
        this.topTenSyslogEventsByProtocolsOneDay = topTenSyslogEventsByProtocolsOneDay;
    }


    /**
     * Gets the topTenSyslogEventsByProtocolsSevenDays value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return topTenSyslogEventsByProtocolsSevenDays
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] getTopTenSyslogEventsByProtocolsSevenDays() {
        return topTenSyslogEventsByProtocolsSevenDays;
    }


    /**
     * Sets the topTenSyslogEventsByProtocolsSevenDays value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param topTenSyslogEventsByProtocolsSevenDays
     */
    public void setTopTenSyslogEventsByProtocolsSevenDays(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] topTenSyslogEventsByProtocolsSevenDays) {
        this.topTenSyslogEventsByProtocolsSevenDays = topTenSyslogEventsByProtocolsSevenDays;
    }


    /**
     * Gets the topTenSyslogEventsBySourceIpOneDay value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return topTenSyslogEventsBySourceIpOneDay
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] getTopTenSyslogEventsBySourceIpOneDay() {
        return topTenSyslogEventsBySourceIpOneDay;
    }


    /**
     * Sets the topTenSyslogEventsBySourceIpOneDay value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param topTenSyslogEventsBySourceIpOneDay
     */
    public void setTopTenSyslogEventsBySourceIpOneDay(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] topTenSyslogEventsBySourceIpOneDay) {
        this.topTenSyslogEventsBySourceIpOneDay = topTenSyslogEventsBySourceIpOneDay;
    }


    /**
     * Gets the topTenSyslogEventsBySourceIpSevenDays value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return topTenSyslogEventsBySourceIpSevenDays
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] getTopTenSyslogEventsBySourceIpSevenDays() {
        return topTenSyslogEventsBySourceIpSevenDays;
    }


    /**
     * Sets the topTenSyslogEventsBySourceIpSevenDays value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param topTenSyslogEventsBySourceIpSevenDays
     */
    public void setTopTenSyslogEventsBySourceIpSevenDays(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] topTenSyslogEventsBySourceIpSevenDays) {
        this.topTenSyslogEventsBySourceIpSevenDays = topTenSyslogEventsBySourceIpSevenDays;
    }


    /**
     * Gets the topTenSyslogEventsBySourcePortOneDay value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return topTenSyslogEventsBySourcePortOneDay
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] getTopTenSyslogEventsBySourcePortOneDay() {
        return topTenSyslogEventsBySourcePortOneDay;
    }


    /**
     * Sets the topTenSyslogEventsBySourcePortOneDay value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param topTenSyslogEventsBySourcePortOneDay
     */
    public void setTopTenSyslogEventsBySourcePortOneDay(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] topTenSyslogEventsBySourcePortOneDay) {
        this.topTenSyslogEventsBySourcePortOneDay = topTenSyslogEventsBySourcePortOneDay;
    }


    /**
     * Gets the topTenSyslogEventsBySourcePortSevenDays value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return topTenSyslogEventsBySourcePortSevenDays
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] getTopTenSyslogEventsBySourcePortSevenDays() {
        return topTenSyslogEventsBySourcePortSevenDays;
    }


    /**
     * Sets the topTenSyslogEventsBySourcePortSevenDays value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param topTenSyslogEventsBySourcePortSevenDays
     */
    public void setTopTenSyslogEventsBySourcePortSevenDays(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog[] topTenSyslogEventsBySourcePortSevenDays) {
        this.topTenSyslogEventsBySourcePortSevenDays = topTenSyslogEventsBySourcePortSevenDays;
    }


    /**
     * Gets the virtualGuest value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return virtualGuest
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest getVirtualGuest() {
        // Returns the stored reference or null; it is not derived from hardware or
        // guestNetworkComponent.
        return virtualGuest;
    }


    /**
     * Sets the virtualGuest value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param virtualGuest
     */
    public void setVirtualGuest(com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest virtualGuest) {
        this.virtualGuest = virtualGuest;
    }


    /**
     * Gets the virtualLicenses value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @return virtualLicenses
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_VirtualLicense[] getVirtualLicenses() {
        // Returns the live array; the caller and this object share its elements.
        return virtualLicenses;
    }


    /**
     * Sets the virtualLicenses value for this SoftLayer_Network_Subnet_IpAddress.
     * 
     * @param virtualLicenses
     */
    public void setVirtualLicenses(com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_VirtualLicense[] virtualLicenses) {
        // The last setter; like the others it accepts null and shares the array passed in.
        this.virtualLicenses = virtualLicenses;
    }

    /**
     * Reentrancy marker for equals. It is null when no comparison is running on this object, and
     * otherwise holds the object this one is currently being compared with. It is not transient,
     * so serialization writes it too, normally as null.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized so the marker belongs to one thread's comparison at a time; another thread
     * calling equals on the same object waits for the monitor. Only this object's monitor is held
     * while the other object's getters and the related objects' equals run.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        // The null, identity and type checks run before the marker is read or set, so those calls
        // never touch it.
        if (obj == null) return false;
        if (this == obj) return true;
        // instanceof accepts subclasses, and the other side is read through its getters, so a
        // subclass that overrides a getter takes part in the comparison.
        if (!(obj instanceof SoftLayer_Network_Subnet_IpAddress)) return false;
        SoftLayer_Network_Subnet_IpAddress other = (SoftLayer_Network_Subnet_IpAddress) obj;
        // A nested call can arrive while this object is already mid-comparison, for example
        // through related records that lead back here. It answers by identity alone: true only if
        // obj is the very object the outer comparison started with. This ends recursion on cyclic
        // graphs, and that nested call compares no fields.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before any field is compared, so nested calls reached from the comparisons below see
        // it.
        __equalsCalc = obj;
        boolean _equals;
        // One chain of && terms, one per field, evaluated left to right and stopping at the first
        // mismatch. A term is true when both sides are null, or when this side is non-null and
        // equal to the other's value. For example, a null note against "x" fails, and "x" against
        // null fails through "x".equals(null). Arrays use Arrays.equals: equal length and pairwise
        // equal elements, compared with each element's own equals.
        _equals = true && 
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            ((this.ipAddress==null && other.getIpAddress()==null) || 
             (this.ipAddress!=null &&
              this.ipAddress.equals(other.getIpAddress()))) &&
            ((this.isBroadcast==null && other.getIsBroadcast()==null) || 
             (this.isBroadcast!=null &&
              this.isBroadcast.equals(other.getIsBroadcast()))) &&
            ((this.isGateway==null && other.getIsGateway()==null) || 
             (this.isGateway!=null &&
              this.isGateway.equals(other.getIsGateway()))) &&
            ((this.isNetwork==null && other.getIsNetwork()==null) || 
             (this.isNetwork!=null &&
              this.isNetwork.equals(other.getIsNetwork()))) &&
            ((this.isReserved==null && other.getIsReserved()==null) || 
             (this.isReserved!=null &&
              this.isReserved.equals(other.getIsReserved()))) &&
            ((this.note==null && other.getNote()==null) || 
             (this.note!=null &&
              this.note.equals(other.getNote()))) &&
            ((this.subnetId==null && other.getSubnetId()==null) || 
             (this.subnetId!=null &&
              this.subnetId.equals(other.getSubnetId()))) &&
            ((this.contextTunnelTranslationCount==null && other.getContextTunnelTranslationCount()==null) || 
             (this.contextTunnelTranslationCount!=null &&
              this.contextTunnelTranslationCount.equals(other.getContextTunnelTranslationCount()))) &&
            ((this.endpointSubnetCount==null && other.getEndpointSubnetCount()==null) || 
             (this.endpointSubnetCount!=null &&
              this.endpointSubnetCount.equals(other.getEndpointSubnetCount()))) &&
            ((this.protectionAddressCount==null && other.getProtectionAddressCount()==null) || 
             (this.protectionAddressCount!=null &&
              this.protectionAddressCount.equals(other.getProtectionAddressCount()))) &&
            ((this.syslogEventsOneDayCount==null && other.getSyslogEventsOneDayCount()==null) || 
             (this.syslogEventsOneDayCount!=null &&
              this.syslogEventsOneDayCount.equals(other.getSyslogEventsOneDayCount()))) &&
            ((this.syslogEventsSevenDayCount==null && other.getSyslogEventsSevenDayCount()==null) || 
             (this.syslogEventsSevenDayCount!=null &&
              this.syslogEventsSevenDayCount.equals(other.getSyslogEventsSevenDayCount()))) &&
            ((this.topTenSyslogEventsByDestinationPortOneDayCount==null && other.getTopTenSyslogEventsByDestinationPortOneDayCount()==null) || 
             (this.topTenSyslogEventsByDestinationPortOneDayCount!=null &&
              this.topTenSyslogEventsByDestinationPortOneDayCount.equals(other.getTopTenSyslogEventsByDestinationPortOneDayCount()))) &&
            ((this.topTenSyslogEventsByDestinationPortSevenDayCount==null && other.getTopTenSyslogEventsByDestinationPortSevenDayCount()==null) || 
             (this.topTenSyslogEventsByDestinationPortSevenDayCount!=null &&
              this.topTenSyslogEventsByDestinationPortSevenDayCount.equals(other.getTopTenSyslogEventsByDestinationPortSevenDayCount()))) &&
            ((this.topTenSyslogEventsByProtocolsOneDayCount==null && other.getTopTenSyslogEventsByProtocolsOneDayCount()==null) || 
             (this.topTenSyslogEventsByProtocolsOneDayCount!=null &&
              this.topTenSyslogEventsByProtocolsOneDayCount.equals(other.getTopTenSyslogEventsByProtocolsOneDayCount()))) &&
            ((this.topTenSyslogEventsByProtocolsSevenDayCount==null && other.getTopTenSyslogEventsByProtocolsSevenDayCount()==null) || 
             (this.topTenSyslogEventsByProtocolsSevenDayCount!=null &&
              this.topTenSyslogEventsByProtocolsSevenDayCount.equals(other.getTopTenSyslogEventsByProtocolsSevenDayCount()))) &&
            ((this.topTenSyslogEventsBySourceIpOneDayCount==null && other.getTopTenSyslogEventsBySourceIpOneDayCount()==null) || 
             (this.topTenSyslogEventsBySourceIpOneDayCount!=null &&
              this.topTenSyslogEventsBySourceIpOneDayCount.equals(other.getTopTenSyslogEventsBySourceIpOneDayCount()))) &&
            ((this.topTenSyslogEventsBySourceIpSevenDayCount==null && other.getTopTenSyslogEventsBySourceIpSevenDayCount()==null) || 
             (this.topTenSyslogEventsBySourceIpSevenDayCount!=null &&
              this.topTenSyslogEventsBySourceIpSevenDayCount.equals(other.getTopTenSyslogEventsBySourceIpSevenDayCount()))) &&
            ((this.topTenSyslogEventsBySourcePortOneDayCount==null && other.getTopTenSyslogEventsBySourcePortOneDayCount()==null) || 
             (this.topTenSyslogEventsBySourcePortOneDayCount!=null &&
              this.topTenSyslogEventsBySourcePortOneDayCount.equals(other.getTopTenSyslogEventsBySourcePortOneDayCount()))) &&
            ((this.topTenSyslogEventsBySourcePortSevenDayCount==null && other.getTopTenSyslogEventsBySourcePortSevenDayCount()==null) || 
             (this.topTenSyslogEventsBySourcePortSevenDayCount!=null &&
              this.topTenSyslogEventsBySourcePortSevenDayCount.equals(other.getTopTenSyslogEventsBySourcePortSevenDayCount()))) &&
            ((this.virtualLicenseCount==null && other.getVirtualLicenseCount()==null) || 
             (this.virtualLicenseCount!=null &&
              this.virtualLicenseCount.equals(other.getVirtualLicenseCount()))) &&
            ((this.contextTunnelTranslations==null && other.getContextTunnelTranslations()==null) || 
             (this.contextTunnelTranslations!=null &&
              java.util.Arrays.equals(this.contextTunnelTranslations, other.getContextTunnelTranslations()))) &&
            ((this.endpointSubnets==null && other.getEndpointSubnets()==null) || 
             (this.endpointSubnets!=null &&
              java.util.Arrays.equals(this.endpointSubnets, other.getEndpointSubnets()))) &&
            ((this.guestNetworkComponent==null && other.getGuestNetworkComponent()==null) || 
             (this.guestNetworkComponent!=null &&
              this.guestNetworkComponent.equals(other.getGuestNetworkComponent()))) &&
            ((this.guestNetworkComponentBinding==null && other.getGuestNetworkComponentBinding()==null) || 
             (this.guestNetworkComponentBinding!=null &&
              this.guestNetworkComponentBinding.equals(other.getGuestNetworkComponentBinding()))) &&
            ((this.hardware==null && other.getHardware()==null) || 
             (this.hardware!=null &&
              this.hardware.equals(other.getHardware()))) &&
            ((this.networkComponent==null && other.getNetworkComponent()==null) || 
             (this.networkComponent!=null &&
              this.networkComponent.equals(other.getNetworkComponent()))) &&
            ((this.privateNetworkGateway==null && other.getPrivateNetworkGateway()==null) || 
             (this.privateNetworkGateway!=null &&
              this.privateNetworkGateway.equals(other.getPrivateNetworkGateway()))) &&
            ((this.protectionAddress==null && other.getProtectionAddress()==null) || 
             (this.protectionAddress!=null &&
              java.util.Arrays.equals(this.protectionAddress, other.getProtectionAddress()))) &&
            ((this.publicNetworkGateway==null && other.getPublicNetworkGateway()==null) || 
             (this.publicNetworkGateway!=null &&
              this.publicNetworkGateway.equals(other.getPublicNetworkGateway()))) &&
            ((this.remoteManagementNetworkComponent==null && other.getRemoteManagementNetworkComponent()==null) || 
             (this.remoteManagementNetworkComponent!=null &&
              this.remoteManagementNetworkComponent.equals(other.getRemoteManagementNetworkComponent()))) &&
            ((this.subnet==null && other.getSubnet()==null) || 
             (this.subnet!=null &&
              this.subnet.equals(other.getSubnet()))) &&
            ((this.syslogEventsOneDay==null && other.getSyslogEventsOneDay()==null) || 
             (this.syslogEventsOneDay!=null &&
              java.util.Arrays.equals(this.syslogEventsOneDay, other.getSyslogEventsOneDay()))) &&
            ((this.syslogEventsSevenDays==null && other.getSyslogEventsSevenDays()==null) || 
             (this.syslogEventsSevenDays!=null &&
              java.util.Arrays.equals(this.syslogEventsSevenDays, other.getSyslogEventsSevenDays()))) &&
            ((this.topTenSyslogEventsByDestinationPortOneDay==null && other.getTopTenSyslogEventsByDestinationPortOneDay()==null) || 
             (this.topTenSyslogEventsByDestinationPortOneDay!=null &&
              java.util.Arrays.equals(this.topTenSyslogEventsByDestinationPortOneDay, other.getTopTenSyslogEventsByDestinationPortOneDay()))) &&
            ((this.topTenSyslogEventsByDestinationPortSevenDays==null && other.getTopTenSyslogEventsByDestinationPortSevenDays()==null) || 
             (this.topTenSyslogEventsByDestinationPortSevenDays!=null &&
              java.util.Arrays.equals(this.topTenSyslogEventsByDestinationPortSevenDays, other.getTopTenSyslogEventsByDestinationPortSevenDays()))) &&
            ((this.topTenSyslogEventsByProtocolsOneDay==null && other.getTopTenSyslogEventsByProtocolsOneDay()==null) || 
             (this.topTenSyslogEventsByProtocolsOneDay!=null &&
              java.util.Arrays.equals(this.topTenSyslogEventsByProtocolsOneDay, other.getTopTenSyslogEventsByProtocolsOneDay()))) &&
            ((this.topTenSyslogEventsByProtocolsSevenDays==null && other.getTopTenSyslogEventsByProtocolsSevenDays()==null) || 
             (this.topTenSyslogEventsByProtocolsSevenDays!=null &&
              java.util.Arrays.equals(this.topTenSyslogEventsByProtocolsSevenDays, other.getTopTenSyslogEventsByProtocolsSevenDays()))) &&
            ((this.topTenSyslogEventsBySourceIpOneDay==null && other.getTopTenSyslogEventsBySourceIpOneDay()==null) || 
             (this.topTenSyslogEventsBySourceIpOneDay!=null &&
              java.util.Arrays.equals(this.topTenSyslogEventsBySourceIpOneDay, other.getTopTenSyslogEventsBySourceIpOneDay()))) &&
            ((this.topTenSyslogEventsBySourceIpSevenDays==null && other.getTopTenSyslogEventsBySourceIpSevenDays()==null) || 
             (this.topTenSyslogEventsBySourceIpSevenDays!=null &&
              java.util.Arrays.equals(this.topTenSyslogEventsBySourceIpSevenDays, other.getTopTenSyslogEventsBySourceIpSevenDays()))) &&
            ((this.topTenSyslogEventsBySourcePortOneDay==null && other.getTopTenSyslogEventsBySourcePortOneDay()==null) || 
             (this.topTenSyslogEventsBySourcePortOneDay!=null &&
              java.util.Arrays.equals(this.topTenSyslogEventsBySourcePortOneDay, other.getTopTenSyslogEventsBySourcePortOneDay()))) &&
            ((this.topTenSyslogEventsBySourcePortSevenDays==null && other.getTopTenSyslogEventsBySourcePortSevenDays()==null) || 
             (this.topTenSyslogEventsBySourcePortSevenDays!=null &&
              java.util.Arrays.equals(this.topTenSyslogEventsBySourcePortSevenDays, other.getTopTenSyslogEventsBySourcePortSevenDays()))) &&
            ((this.virtualGuest==null && other.getVirtualGuest()==null) || 
             (this.virtualGuest!=null &&
              this.virtualGuest.equals(other.getVirtualGuest()))) &&
            ((this.virtualLicenses==null && other.getVirtualLicenses()==null) || 
             (this.virtualLicenses!=null &&
              java.util.Arrays.equals(this.virtualLicenses, other.getVirtualLicenses())));
        // Clears the marker, so a later comparison of this object runs the full field check again.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Reentrancy flag for hashCode, true only while a hash of this object is being computed.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Synchronized for the same reason as equals, so the flag seen here is this thread's own.
     */
    public synchronized int hashCode() {
        // A nested call reached through related objects or array elements while this object is
        // already being hashed returns 0. This ends cycles, and the outer call simply adds 0 for
        // that path.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds each non-null field's hash with plain int addition, which wraps on
        // overflow and ignores field order. For example, setting only id = 5 and isGateway = TRUE
        // gives 1 + 5 + 1231 = 1237. The result stays consistent with equals as long as related
        // types keep their own equals and hashCode consistent.
        int _hashCode = 1;
        // Fields are read through the getters, so a subclass that overrides a getter changes the
        // hash as well.
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        if (getIpAddress() != null) {
            _hashCode += getIpAddress().hashCode();
        }
        if (getIsBroadcast() != null) {
            _hashCode += getIsBroadcast().hashCode();
        }
        if (getIsGateway() != null) {
            _hashCode += getIsGateway().hashCode();
        }
        if (getIsNetwork() != null) {
            _hashCode += getIsNetwork().hashCode();
        }
        if (getIsReserved() != null) {
            _hashCode += getIsReserved().hashCode();
        }
        if (getNote() != null) {
            _hashCode += getNote().hashCode();
        }
        if (getSubnetId() != null) {
            _hashCode += getSubnetId().hashCode();
        }
        // Long fields contribute (int)(value ^ (value >>> 32)); for a count of 300 that is simply
        // 300.
        if (getContextTunnelTranslationCount() != null) {
            _hashCode += getContextTunnelTranslationCount().hashCode();
        }
        if (getEndpointSubnetCount() != null) {
            _hashCode += getEndpointSubnetCount().hashCode();
        }
        if (getProtectionAddressCount() != null) {
            _hashCode += getProtectionAddressCount().hashCode();
        }
        if (getSyslogEventsOneDayCount() != null) {
            _hashCode += getSyslogEventsOneDayCount().hashCode();
        }
        if (getSyslogEventsSevenDayCount() != null) {
            _hashCode += getSyslogEventsSevenDayCount().hashCode();
        }
        if (getTopTenSyslogEventsByDestinationPortOneDayCount() != null) {
            _hashCode += getTopTenSyslogEventsByDestinationPortOneDayCount().hashCode();
        }
        if (getTopTenSyslogEventsByDestinationPortSevenDayCount() != null) {
            _hashCode += getTopTenSyslogEventsByDestinationPortSevenDayCount().hashCode();
        }
        if (getTopTenSyslogEventsByProtocolsOneDayCount() != null) {
            _hashCode += getTopTenSyslogEventsByProtocolsOneDayCount().hashCode();
        }
        if (getTopTenSyslogEventsByProtocolsSevenDayCount() != null) {
            _hashCode += getTopTenSyslogEventsByProtocolsSevenDayCount().hashCode();
        }
        if (getTopTenSyslogEventsBySourceIpOneDayCount() != null) {
            _hashCode += getTopTenSyslogEventsBySourceIpOneDayCount().hashCode();
        }
        if (getTopTenSyslogEventsBySourceIpSevenDayCount() != null) {
            _hashCode += getTopTenSyslogEventsBySourceIpSevenDayCount().hashCode();
        }
        if (getTopTenSyslogEventsBySourcePortOneDayCount() != null) {
            _hashCode += getTopTenSyslogEventsBySourcePortOneDayCount().hashCode();
        }
        if (getTopTenSyslogEventsBySourcePortSevenDayCount() != null) {
            _hashCode += getTopTenSyslogEventsBySourcePortSevenDayCount().hashCode();
        }
        if (getVirtualLicenseCount() != null) {
            _hashCode += getVirtualLicenseCount().hashCode();
        }
        // Arrays are hashed element by element through java.lang.reflect.Array instead of by the
        // array's identity hash. Two distinct arrays with equal elements therefore give equal
        // sums, which matches Arrays.equals in equals. An empty array adds nothing, the same as
        // null.
        if (getContextTunnelTranslations() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getContextTunnelTranslations());
                 i++) {
                // The getter is called again on each pass, so every iteration reads the field's
                // current array.
                java.lang.Object obj = java.lang.reflect.Array.get(getContextTunnelTranslations(), i);
                // Null elements are skipped. An element that is itself an array would be skipped
                // too, but with this class-typed element type, elements are never arrays, so in
                // practice only nulls are dropped.
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    // Element hashes add without position weights, so reordering an array keeps
                    // its hash while Arrays.equals sees the reordered array as different.
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getEndpointSubnets() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getEndpointSubnets());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getEndpointSubnets(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Single related objects add their own hashCode, which may in turn walk their own fields
        // and related objects.
        if (getGuestNetworkComponent() != null) {
            _hashCode += getGuestNetworkComponent().hashCode();
        }
        if (getGuestNetworkComponentBinding() != null) {
            _hashCode += getGuestNetworkComponentBinding().hashCode();
        }
        if (getHardware() != null) {
            _hashCode += getHardware().hashCode();
        }
        if (getNetworkComponent() != null) {
            _hashCode += getNetworkComponent().hashCode();
        }
        if (getPrivateNetworkGateway() != null) {
            _hashCode += getPrivateNetworkGateway().hashCode();
        }
        // Uses the same element loop; a three-element array whose elements hash to 10, 20 and 30
        // adds 60.
        if (getProtectionAddress() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getProtectionAddress());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getProtectionAddress(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getPublicNetworkGateway() != null) {
            _hashCode += getPublicNetworkGateway().hashCode();
        }
        if (getRemoteManagementNetworkComponent() != null) {
            _hashCode += getRemoteManagementNetworkComponent().hashCode();
        }
        if (getSubnet() != null) {
            _hashCode += getSubnet().hashCode();
        }
        // Each of the ten Syslog arrays from here on adds the sum of its non-null element hashes
        // in turn.
        if (getSyslogEventsOneDay() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getSyslogEventsOneDay());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getSyslogEventsOneDay(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getSyslogEventsSevenDays() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getSyslogEventsSevenDays());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getSyslogEventsSevenDays(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getTopTenSyslogEventsByDestinationPortOneDay() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getTopTenSyslogEventsByDestinationPortOneDay());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getTopTenSyslogEventsByDestinationPortOneDay(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getTopTenSyslogEventsByDestinationPortSevenDays() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getTopTenSyslogEventsByDestinationPortSevenDays());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getTopTenSyslogEventsByDestinationPortSevenDays(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getTopTenSyslogEventsByProtocolsOneDay() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getTopTenSyslogEventsByProtocolsOneDay());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getTopTenSyslogEventsByProtocolsOneDay(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getTopTenSyslogEventsByProtocolsSevenDays() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getTopTenSyslogEventsByProtocolsSevenDays());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getTopTenSyslogEventsByProtocolsSevenDays(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getTopTenSyslogEventsBySourceIpOneDay() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getTopTenSyslogEventsBySourceIpOneDay());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getTopTenSyslogEventsBySourceIpOneDay(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getTopTenSyslogEventsBySourceIpSevenDays() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getTopTenSyslogEventsBySourceIpSevenDays());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getTopTenSyslogEventsBySourceIpSevenDays(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getTopTenSyslogEventsBySourcePortOneDay() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getTopTenSyslogEventsBySourcePortOneDay());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getTopTenSyslogEventsBySourcePortOneDay(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getTopTenSyslogEventsBySourcePortSevenDays() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getTopTenSyslogEventsBySourcePortSevenDays());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getTopTenSyslogEventsBySourcePortSevenDays(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // A null virtualGuest adds nothing, just like a null field of any other type above.
        if (getVirtualGuest() != null) {
            _hashCode += getVirtualGuest().hashCode();
        }
        // Last term of the sum, matching the last term in equals.
        if (getVirtualLicenses() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getVirtualLicenses());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getVirtualLicenses(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Reset before returning, so the next call on this object computes the full sum instead of
        // returning 0.
        __hashCodeCalc = false;
        // The sum is not cached. Each call walks every field and array element again, so its cost
        // grows with array sizes and with the related object graphs.
        return _hashCode;
    }

}
