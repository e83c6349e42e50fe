/*
 * Holds one network component record as a serializable bean: plain identifiers and addresses, Long
 * counts, links to related records, and arrays of related records. Every field is a reference type
 * that is null until set. Values enter through the all-argument constructor or the setters and
 * leave through the getters, and nothing here validates them or keeps related fields in step with
 * each other. The equals and hashCode methods cover every field, comparing arrays element by
 * element and summing the hashes of array elements. Both methods are synchronized and keep
 * per-instance guard fields, so that following the downlinkComponent and uplinkComponent links,
 * which point back to this same class, stops when it reaches an instance already being compared or
 * hashed.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.util.Calendar;

public class SoftLayer_Network_Component  implements java.io.Serializable {
    /**
     * Fixes the serialization stream version for this class. Java rejects a stream whose recorded
     * value differs from this one with an InvalidClassException, so previously serialized
     * instances only read back while this number stays the same.
     */
    private static final long serialVersionUID = -6477626089919018823L;
	/**
	 * Kept as a String beside the duplexMode object declared below. Nothing in this class derives
	 * one from the other, so each must be set on its own, and equals checks both.
	 */
	private String duplexModeId;

    /**
     * Plain id kept alongside the hardware reference. The two are set and compared independently,
     * so a record may carry either, both or neither.
     */
    private Integer hardwareId;

    private Integer id;

    private String ipmiIpAddress;

    private String ipmiMacAddress;

    private String macAddress;

    /**
     * Nothing here checks speed against maxSpeed, or either of them against zero or negative
     * values. Any Integer, null included, is stored as given.
     */
    private Integer maxSpeed;

    /**
     * A mutable Calendar held by reference: the setter and getter share the same object with the
     * caller. Changing that Calendar afterwards therefore also changes what equals and hashCode
     * see for this record.
     */
    private Calendar modifyDate;

    private String name;

    private Integer networkVlanId;

    private Integer port;

    private String primaryIpAddress;

    private Integer speed;

    private String status;

    /**
     * The count fields from here through subnetCount are values separate from the matching arrays
     * further down. No code ties ipAddressBindingCount to the length of ipAddressBindings, for
     * example, so a count can be set while its array stays null, or the other way round.
     */
    private Long ipAddressBindingCount;

    private Long ipAddressCount;

    private Long networkHardwareCount;

    private Long recentCommandCount;

    private Long remoteManagementUserCount;

    private Long subnetCount;

    /**
     * Same request type as lastCommand and the elements of recentCommands. The class neither links
     * these fields nor copies values between them.
     */
    private SoftLayer_Hardware_Component_RemoteManagement_Command_Request activeCommand;

    /**
     * Refers back to this same class, as uplinkComponent does, so two instances can point at each
     * other. The guard fields in equals and hashCode are what stop comparison and hashing from
     * following such a loop forever.
     */
    private SoftLayer_Network_Component downlinkComponent;

    private SoftLayer_Network_Component_Duplex_Mode duplexMode;

    private SoftLayer_Hardware hardware;

    /**
     * The Boolean flags here have three states: null, TRUE or FALSE. Unboxing a null flag, as in
     * if (getHighAvailabilityFirewallFlag()), throws NullPointerException, whereas
     * Boolean.TRUE.equals(flag) treats null as false.
     */
    private Boolean highAvailabilityFirewallFlag;

    /**
     * Read and written through get_interface and set_interface, whose names keep the leading
     * underscore. equals and hashCode treat it like any other single-object field.
     */
    private SoftLayer_Network_Bandwidth_Version1_Interface _interface;

    /**
     * Array fields are stored as the caller's references, not copies. equals compares them with
     * Arrays.equals, so element order matters there. hashCode sums the element hashes, so order
     * does not change the hash.
     */
    private SoftLayer_Network_Component_IpAddress[] ipAddressBindings;

    private SoftLayer_Network_Subnet_IpAddress[] ipAddresses;

    private SoftLayer_Hardware_Component_RemoteManagement_Command_Request lastCommand;

    private SoftLayer_Metric_Tracking_Object metricTrackingObject;

    private SoftLayer_Network_Component_Firewall networkComponentFirewall;

    private SoftLayer_Network_Component_Group networkComponentGroup;

    private SoftLayer_Hardware[] networkHardware;

    private SoftLayer_Network_Vlan networkVlan;

    private SoftLayer_Network_Subnet_IpAddress primaryIpAddressRecord;

    private SoftLayer_Network_Subnet primarySubnet;

    private SoftLayer_Network_Subnet_IpAddress primaryVersion6IpAddressRecord;

    private SoftLayer_Hardware_Component_RemoteManagement_Command_Request[] recentCommands;

    private Boolean redundancyCapableFlag;

    /**
     * No code here checks that redundancyEnabledFlag implies redundancyCapableFlag. Both flags are
     * stored and compared independently.
     */
    private Boolean redundancyEnabledFlag;

    private SoftLayer_Hardware_Component_RemoteManagement_User[] remoteManagementUsers;

    private SoftLayer_Hardware router;

    private Boolean storageNetworkFlag;

    private SoftLayer_Network_Subnet[] subnets;

    private SoftLayer_Network_Component uplinkComponent;

    private SoftLayer_Network_Component_Duplex_Mode uplinkDuplexMode;

    /**
     * Leaves every field null. Two instances made this way are equal to each other, and each
     * hashes to 1, the starting value in hashCode with nothing added to it.
     */
    public SoftLayer_Network_Component() {
    }

    /**
     * Assigns each argument to the field of the same name, with no checks and no copies. Many
     * neighbouring parameters share a type, such as hardwareId and id, or the six Long counts.
     * Swapping two such arguments still compiles and silently stores the values in the wrong
     * fields.
     */
    public SoftLayer_Network_Component(
           String duplexModeId,
           Integer hardwareId,
           Integer id,
           String ipmiIpAddress,
           String ipmiMacAddress,
           String macAddress,
           Integer maxSpeed,
           Calendar modifyDate,
           String name,
           Integer networkVlanId,
           Integer port,
           String primaryIpAddress,
           Integer speed,
           String status,
           Long ipAddressBindingCount,
           Long ipAddressCount,
           Long networkHardwareCount,
           Long recentCommandCount,
           Long remoteManagementUserCount,
           Long subnetCount,
           SoftLayer_Hardware_Component_RemoteManagement_Command_Request activeCommand,
           SoftLayer_Network_Component downlinkComponent,
           SoftLayer_Network_Component_Duplex_Mode duplexMode,
           SoftLayer_Hardware hardware,
           Boolean highAvailabilityFirewallFlag,
           SoftLayer_Network_Bandwidth_Version1_Interface _interface,
           SoftLayer_Network_Component_IpAddress[] ipAddressBindings,
           SoftLayer_Network_Subnet_IpAddress[] ipAddresses,
           SoftLayer_Hardware_Component_RemoteManagement_Command_Request lastCommand,
           SoftLayer_Metric_Tracking_Object metricTrackingObject,
           SoftLayer_Network_Component_Firewall networkComponentFirewall,
           SoftLayer_Network_Component_Group networkComponentGroup,
           SoftLayer_Hardware[] networkHardware,
           SoftLayer_Network_Vlan networkVlan,
           SoftLayer_Network_Subnet_IpAddress primaryIpAddressRecord,
           SoftLayer_Network_Subnet primarySubnet,
           SoftLayer_Network_Subnet_IpAddress primaryVersion6IpAddressRecord,
           SoftLayer_Hardware_Component_RemoteManagement_Command_Request[] recentCommands,
           Boolean redundancyCapableFlag,
           Boolean redundancyEnabledFlag,
           SoftLayer_Hardware_Component_RemoteManagement_User[] remoteManagementUsers,
           SoftLayer_Hardware router,
           Boolean storageNetworkFlag,
           SoftLayer_Network_Subnet[] subnets,
           SoftLayer_Network_Component uplinkComponent,
           SoftLayer_Network_Component_Duplex_Mode uplinkDuplexMode) {
           // The assignments run in field declaration order. Arrays and the Calendar passed in
           // become shared with the caller, so later changes the caller makes to them show up in
           // this object.
           this.duplexModeId = duplexModeId;
           this.hardwareId = hardwareId;
           this.id = id;
           this.ipmiIpAddress = ipmiIpAddress;
           this.ipmiMacAddress = ipmiMacAddress;
           this.macAddress = macAddress;
           this.maxSpeed = maxSpeed;
           this.modifyDate = modifyDate;
           this.name = name;
           this.networkVlanId = networkVlanId;
           this.port = port;
           this.primaryIpAddress = primaryIpAddress;
           this.speed = speed;
           this.status = status;
           this.ipAddressBindingCount = ipAddressBindingCount;
           this.ipAddressCount = ipAddressCount;
           this.networkHardwareCount = networkHardwareCount;
           this.recentCommandCount = recentCommandCount;
           this.remoteManagementUserCount = remoteManagementUserCount;
           this.subnetCount = subnetCount;
           this.activeCommand = activeCommand;
           this.downlinkComponent = downlinkComponent;
           this.duplexMode = duplexMode;
           this.hardware = hardware;
           this.highAvailabilityFirewallFlag = highAvailabilityFirewallFlag;
           this._interface = _interface;
           this.ipAddressBindings = ipAddressBindings;
           this.ipAddresses = ipAddresses;
           this.lastCommand = lastCommand;
           this.metricTrackingObject = metricTrackingObject;
           this.networkComponentFirewall = networkComponentFirewall;
           this.networkComponentGroup = networkComponentGroup;
           this.networkHardware = networkHardware;
           this.networkVlan = networkVlan;
           this.primaryIpAddressRecord = primaryIpAddressRecord;
           this.primarySubnet = primarySubnet;
           this.primaryVersion6IpAddressRecord = primaryVersion6IpAddressRecord;
           this.recentCommands = recentCommands;
           this.redundancyCapableFlag = redundancyCapableFlag;
           this.redundancyEnabledFlag = redundancyEnabledFlag;
           this.remoteManagementUsers = remoteManagementUsers;
           this.router = router;
           this.storageNetworkFlag = storageNetworkFlag;
           this.subnets = subnets;
           this.uplinkComponent = uplinkComponent;
           this.uplinkDuplexMode = uplinkDuplexMode;
    }


    /**
     * Gets the duplexModeId value for this SoftLayer_Network_Component.
     * 
     * @return duplexModeId
     */
    public String getDuplexModeId() {
        // Returns whatever was last stored, or null if it was never set. The constructor and
        // setDuplexModeId are the only writers of this field.
        return duplexModeId;
    }


    /**
     * Sets the duplexModeId value for this SoftLayer_Network_Component.
     * 
     * @param duplexModeId
     */
    public void setDuplexModeId(String duplexModeId) {
        // Changing this or any other field of an instance already used as a HashMap key or HashSet
        // member changes its hashCode. The entry stays filed under the old hash, where lookups no
        // longer find it.
        this.duplexModeId = duplexModeId;
    }


    /**
     * Gets the hardwareId value for this SoftLayer_Network_Component.
     * 
     * @return hardwareId
     */
    public Integer getHardwareId() {
        // The result is a boxed Integer, so null comes back when the field is unset. Assigning
        // that null to an int unboxes it and throws NullPointerException.
        return hardwareId;
    }


    /**
     * Sets the hardwareId value for this SoftLayer_Network_Component.
     * 
     * @param hardwareId
     */
    public void setHardwareId(Integer hardwareId) {
        this.hardwareId = hardwareId;
    }


    /**
     * Gets the id value for this SoftLayer_Network_Component.
     * 
     * @return id
     */
    public Integer getId() {
        // equals does not treat id as a key. Two records with the same id but any other field
        // different compare unequal.
        return id;
    }


    /**
     * Sets the id value for this SoftLayer_Network_Component.
     * 
     * @param id
     */
    public void setId(Integer id) {
        // Integer.hashCode is the int value itself. Setting id to 5 on an otherwise empty instance
        // therefore moves its hash from 1 to 6.
        this.id = id;
    }


    /**
     * Gets the ipmiIpAddress value for this SoftLayer_Network_Component.
     * 
     * @return ipmiIpAddress
     */
    public String getIpmiIpAddress() {
        return ipmiIpAddress;
    }


    /**
     * Sets the ipmiIpAddress value for this SoftLayer_Network_Component.
     * 
     * @param ipmiIpAddress
     */
    public void setIpmiIpAddress(String ipmiIpAddress) {
        // Stored verbatim, with no parsing or format check. equals compares the exact strings, so
        // two spellings of one address make records unequal.
        this.ipmiIpAddress = ipmiIpAddress;
    }


    /**
     * Gets the ipmiMacAddress value for this SoftLayer_Network_Component.
     * 
     * @return ipmiMacAddress
     */
    public String getIpmiMacAddress() {
        return ipmiMacAddress;
    }


    /**
     * Sets the ipmiMacAddress value for this SoftLayer_Network_Component.
     * 
     * @param ipmiMacAddress
     */
    public void setIpmiMacAddress(String ipmiMacAddress) {
        this.ipmiMacAddress = ipmiMacAddress;
    }


    /**
     * Gets the macAddress value for this SoftLayer_Network_Component.
     * 
     * @return macAddress
     */
    public String getMacAddress() {
        // String.equals is case-sensitive. The same MAC written once in upper case and once in
        // lower case makes two otherwise identical records unequal.
        return macAddress;
    }


    /**
     * Sets the macAddress value for this SoftLayer_Network_Component.
     * 
     * @param macAddress
     */
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }


    /**
     * Gets the maxSpeed value for this SoftLayer_Network_Component.
     * 
     * @return maxSpeed
     */
    public Integer getMaxSpeed() {
        return maxSpeed;
    }


    /**
     * Sets the maxSpeed value for this SoftLayer_Network_Component.
     * 
     * @param maxSpeed
     */
    public void setMaxSpeed(Integer maxSpeed) {
        this.maxSpeed = maxSpeed;
    }


    /**
     * Gets the modifyDate value for this SoftLayer_Network_Component.
     * 
     * @return modifyDate
     */
    public Calendar getModifyDate() {
        // Calendar.equals compares both the instant and the calendar settings, such as time zone.
        // Two Calendars for the same moment in different zones therefore make the records unequal.
        return modifyDate;
    }


    /**
     * Sets the modifyDate value for this SoftLayer_Network_Component.
     * 
     * @param modifyDate
     */
    public void setModifyDate(Calendar modifyDate) {
        this.modifyDate = modifyDate;
    }


    /**
     * Gets the name value for this SoftLayer_Network_Component.
     * 
     * @return name
     */
    public String getName() {
        return name;
    }


    /**
     * Sets the name value for this SoftLayer_Network_Component.
     * 
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }


    /**
     * Gets the networkVlanId value for this SoftLayer_Network_Component.
     * 
     * @return networkVlanId
     */
    public Integer getNetworkVlanId() {
        // Independent of getNetworkVlan(): reading this id does not consult the networkVlan
        // object, and setting one leaves the other as it was.
        return networkVlanId;
    }


    /**
     * Sets the networkVlanId value for this SoftLayer_Network_Component.
     * 
     * @param networkVlanId
     */
    public void setNetworkVlanId(Integer networkVlanId) {
        this.networkVlanId = networkVlanId;
    }


    /**
     * Gets the port value for this SoftLayer_Network_Component.
     * 
     * @return port
     */
    public Integer getPort() {
        return port;
    }


    /**
     * Sets the port value for this SoftLayer_Network_Component.
     * 
     * @param port
     */
    public void setPort(Integer port) {
        this.port = port;
    }


    /**
     * Gets the primaryIpAddress value for this SoftLayer_Network_Component.
     * 
     * @return primaryIpAddress
     */
    public String getPrimaryIpAddress() {
        // Independent of primaryIpAddressRecord. Setting this string does not update that record,
        // and setting the record does not change this string.
        return primaryIpAddress;
    }


    /**
     * Sets the primaryIpAddress value for this SoftLayer_Network_Component.
     * 
     * @param primaryIpAddress
     */
    public void setPrimaryIpAddress(String primaryIpAddress) {
        this.primaryIpAddress = primaryIpAddress;
    }


    /**
     * Gets the speed value for this SoftLayer_Network_Component.
     * 
     * @return speed
     */
    public Integer getSpeed() {
        return speed;
    }


    /**
     * Sets the speed value for this SoftLayer_Network_Component.
     * 
     * @param speed
     */
    public void setSpeed(Integer speed) {
        // Stores any Integer, null included. hashCode adds speed and maxSpeed alike, so speed 100
        // with maxSpeed 1000 hashes the same as speed 1000 with maxSpeed 100, although equals
        // tells those records apart.
        this.speed = speed;
    }


    /**
     * Gets the status value for this SoftLayer_Network_Component.
     * 
     * @return status
     */
    public String getStatus() {
        return status;
    }


    /**
     * Sets the status value for this SoftLayer_Network_Component.
     * 
     * @param status
     */
    public void setStatus(String status) {
        // Any string, the empty one included, is stored. No list of allowed status values is
        // checked here.
        this.status = status;
    }


    /**
     * Gets the ipAddressBindingCount value for this SoftLayer_Network_Component.
     * 
     * @return ipAddressBindingCount
     */
    public Long getIpAddressBindingCount() {
        // Reads only the stored count. It is not computed from getIpAddressBindings(), so it can
        // disagree with that array's length, or be null while the array is filled.
        return ipAddressBindingCount;
    }


    /**
     * Sets the ipAddressBindingCount value for this SoftLayer_Network_Component.
     * 
     * @param ipAddressBindingCount
     */
    public void setIpAddressBindingCount(Long ipAddressBindingCount) {
        this.ipAddressBindingCount = ipAddressBindingCount;
    }


    /**
     * Gets the ipAddressCount value for this SoftLayer_Network_Component.
     * 
     * @return ipAddressCount
     */
    public Long getIpAddressCount() {
        return ipAddressCount;
    }


    /**
     * Sets the ipAddressCount value for this SoftLayer_Network_Component.
     * 
     * @param ipAddressCount
     */
    public void setIpAddressCount(Long ipAddressCount) {
        this.ipAddressCount = ipAddressCount;
    }


    /**
     * Gets the networkHardwareCount value for this SoftLayer_Network_Component.
     * 
     * @return networkHardwareCount
     */
    public Long getNetworkHardwareCount() {
        return networkHardwareCount;
    }


    /**
     * Sets the networkHardwareCount value for this SoftLayer_Network_Component.
     * 
     * @param networkHardwareCount
     */
    public void setNetworkHardwareCount(Long networkHardwareCount) {
        // A Long, not a primitive. Passing null clears the count, and null then counts as matching
        // only another null in equals.
        this.networkHardwareCount = networkHardwareCount;
    }


    /**
     * Gets the recentCommandCount value for this SoftLayer_Network_Component.
     * 
     * @return recentCommandCount
     */
    public Long getRecentCommandCount() {
        return recentCommandCount;
    }


    /**
     * Sets the recentCommandCount value for this SoftLayer_Network_Component.
     * 
     * @param recentCommandCount
     */
    public void setRecentCommandCount(Long recentCommandCount) {
        this.recentCommandCount = recentCommandCount;
    }


    /**
     * Gets the remoteManagementUserCount value for this SoftLayer_Network_Component.
     * 
     * @return remoteManagementUserCount
     */
    public Long getRemoteManagementUserCount() {
        return remoteManagementUserCount;
    }


    /**
     * Sets the remoteManagementUserCount value for this SoftLayer_Network_Component.
     * 
     * @param remoteManagementUserCount
     */
    public void setRemoteManagementUserCount(Long remoteManagementUserCount) {
        this.remoteManagementUserCount = remoteManagementUserCount;
    }


    /**
     * Gets the subnetCount value for this SoftLayer_Network_Component.
     * 
     * @return subnetCount
     */
    public Long getSubnetCount() {
        return subnetCount;
    }


    /**
     * Sets the subnetCount value for this SoftLayer_Network_Component.
     * 
     * @param subnetCount
     */
    public void setSubnetCount(Long subnetCount) {
        this.subnetCount = subnetCount;
    }


    /**
     * Gets the activeCommand value for this SoftLayer_Network_Component.
     * 
     * @return activeCommand
     */
    public SoftLayer_Hardware_Component_RemoteManagement_Command_Request getActiveCommand() {
        // Returns the request object itself, not a copy. Changing it changes this record's
        // equality and hash too, because equals and hashCode call into it.
        return activeCommand;
    }


    /**
     * Sets the activeCommand value for this SoftLayer_Network_Component.
     * 
     * @param activeCommand
     */
    public void setActiveCommand(SoftLayer_Hardware_Component_RemoteManagement_Command_Request activeCommand) {
        this.activeCommand = activeCommand;
    }


    /**
     * Gets the downlinkComponent value for this SoftLayer_Network_Component.
     * 
     * @return downlinkComponent
     */
    public SoftLayer_Network_Component getDownlinkComponent() {
        // Following this link and then getUplinkComponent on the result may lead back to this same
        // instance. Code that walks these links needs its own stop condition, as equals and
        // hashCode have.
        return downlinkComponent;
    }


    /**
     * Sets the downlinkComponent value for this SoftLayer_Network_Component.
     * 
     * @param downlinkComponent
     */
    public void setDownlinkComponent(SoftLayer_Network_Component downlinkComponent) {
        this.downlinkComponent = downlinkComponent;
    }


    /**
     * Gets the duplexMode value for this SoftLayer_Network_Component.
     * 
     * @return duplexMode
     */
    public SoftLayer_Network_Component_Duplex_Mode getDuplexMode() {
        return duplexMode;
    }


    /**
     * Sets the duplexMode value for this SoftLayer_Network_Component.
     * 
     * @param duplexMode
     */
    public void setDuplexMode(SoftLayer_Network_Component_Duplex_Mode duplexMode) {
        this.duplexMode = duplexMode;
    }


    /**
     * Gets the hardware value for this SoftLayer_Network_Component.
     * 
     * @return hardware
     */
    public SoftLayer_Hardware getHardware() {
        return hardware;
    }


    /**
     * Sets the hardware value for this SoftLayer_Network_Component.
     * 
     * @param hardware
     */
    public void setHardware(SoftLayer_Hardware hardware) {
        // The hardware object is compared and hashed through its own equals and hashCode. A large
        // nested record therefore makes both methods on this class do that much more work.
        this.hardware = hardware;
    }


    /**
     * Gets the highAvailabilityFirewallFlag value for this SoftLayer_Network_Component.
     * 
     * @return highAvailabilityFirewallFlag
     */
    public Boolean getHighAvailabilityFirewallFlag() {
        // May return null as well as TRUE or FALSE. Test it with Boolean.TRUE.equals rather than
        // unboxing it.
        return highAvailabilityFirewallFlag;
    }


    /**
     * Sets the highAvailabilityFirewallFlag value for this SoftLayer_Network_Component.
     * 
     * @param highAvailabilityFirewallFlag
     */
    public void setHighAvailabilityFirewallFlag(Boolean highAvailabilityFirewallFlag) {
        this.highAvailabilityFirewallFlag = highAvailabilityFirewallFlag;
    }


    /**
     * Gets the _interface value for this SoftLayer_Network_Component.
     * 
     * @return _interface
     */
    public SoftLayer_Network_Bandwidth_Version1_Interface get_interface() {
        return _interface;
    }


    /**
     * Sets the _interface value for this SoftLayer_Network_Component.
     * 
     * @param _interface
     */
    public void set_interface(SoftLayer_Network_Bandwidth_Version1_Interface _interface) {
        this._interface = _interface;
    }


    /**
     * Gets the ipAddressBindings value for this SoftLayer_Network_Component.
     * 
     * @return ipAddressBindings
     */
    public SoftLayer_Network_Component_IpAddress[] getIpAddressBindings() {
        // Hands out the stored array itself. Writing into that array changes this record's equals
        // and hashCode results without going through a setter.
        return ipAddressBindings;
    }


    /**
     * Sets the ipAddressBindings value for this SoftLayer_Network_Component.
     * 
     * @param ipAddressBindings
     */
    public void setIpAddressBindings(SoftLayer_Network_Component_IpAddress[] ipAddressBindings) {
        // Passing null and passing an empty array give different states. Arrays.equals finds an
        // empty array unequal to null, yet both add nothing to hashCode, so the two records share
        // a hash while comparing unequal.
        this.ipAddressBindings = ipAddressBindings;
    }


    /**
     * Gets the ipAddresses value for this SoftLayer_Network_Component.
     * 
     * @return ipAddresses
     */
    public SoftLayer_Network_Subnet_IpAddress[] getIpAddresses() {
        return ipAddresses;
    }


    /**
     * Sets the ipAddresses value for this SoftLayer_Network_Component.
     * 
     * @param ipAddresses
     */
    public void setIpAddresses(SoftLayer_Network_Subnet_IpAddress[] ipAddresses) {
        // Same sharing rule as the other arrays: the given array is kept as is. Later writes by
        // the caller become visible here.
        this.ipAddresses = ipAddresses;
    }


    /**
     * Gets the lastCommand value for this SoftLayer_Network_Component.
     * 
     * @return lastCommand
     */
    public SoftLayer_Hardware_Component_RemoteManagement_Command_Request getLastCommand() {
        return lastCommand;
    }


    /**
     * Sets the lastCommand value for this SoftLayer_Network_Component.
     * 
     * @param lastCommand
     */
    public void setLastCommand(SoftLayer_Hardware_Component_RemoteManagement_Command_Request lastCommand) {
        this.lastCommand = lastCommand;
    }


    /**
     * Gets the metricTrackingObject value for this SoftLayer_Network_Component.
     * 
     * @return metricTrackingObject
     */
    public SoftLayer_Metric_Tracking_Object getMetricTrackingObject() {
        return metricTrackingObject;
    }


    /**
     * Sets the metricTrackingObject value for this SoftLayer_Network_Component.
     * 
     * @param metricTrackingObject
     */
    public void setMetricTrackingObject(SoftLayer_Metric_Tracking_Object metricTrackingObject) {
        // Stored by reference, and compared through its own equals when this record is compared.
        this.metricTrackingObject = metricTrackingObject;
    }


    /**
     * Gets the networkComponentFirewall value for this SoftLayer_Network_Component.
     * 
     * @return networkComponentFirewall
     */
    public SoftLayer_Network_Component_Firewall getNetworkComponentFirewall() {
        return networkComponentFirewall;
    }


    /**
     * Sets the networkComponentFirewall value for this SoftLayer_Network_Component.
     * 
     * @param networkComponentFirewall
     */
    public void setNetworkComponentFirewall(SoftLayer_Network_Component_Firewall networkComponentFirewall) {
        this.networkComponentFirewall = networkComponentFirewall;
    }


    /**
     * Gets the networkComponentGroup value for this SoftLayer_Network_Component.
     * 
     * @return networkComponentGroup
     */
    public SoftLayer_Network_Component_Group getNetworkComponentGroup() {
        return networkComponentGroup;
    }


    /**
     * Sets the networkComponentGroup value for this SoftLayer_Network_Component.
     * 
     * @param networkComponentGroup
     */
    public void setNetworkComponentGroup(SoftLayer_Network_Component_Group networkComponentGroup) {
        this.networkComponentGroup = networkComponentGroup;
    }


    /**
     * Gets the networkHardware value for this SoftLayer_Network_Component.
     * 
     * @return networkHardware
     */
    public SoftLayer_Hardware[] getNetworkHardware() {
        // Returns the array of hardware records directly. Each element is hashed in turn whenever
        // this record's hashCode runs.
        return networkHardware;
    }


    /**
     * Sets the networkHardware value for this SoftLayer_Network_Component.
     * 
     * @param networkHardware
     */
    public void setNetworkHardware(SoftLayer_Hardware[] networkHardware) {
        this.networkHardware = networkHardware;
    }


    /**
     * Gets the networkVlan value for this SoftLayer_Network_Component.
     * 
     * @return networkVlan
     */
    public SoftLayer_Network_Vlan getNetworkVlan() {
        return networkVlan;
    }


    /**
     * Sets the networkVlan value for this SoftLayer_Network_Component.
     * 
     * @param networkVlan
     */
    public void setNetworkVlan(SoftLayer_Network_Vlan networkVlan) {
        this.networkVlan = networkVlan;
    }


    /**
     * Gets the primaryIpAddressRecord value for this SoftLayer_Network_Component.
     * 
     * @return primaryIpAddressRecord
     */
    public SoftLayer_Network_Subnet_IpAddress getPrimaryIpAddressRecord() {
        return primaryIpAddressRecord;
    }


    /**
     * Sets the primaryIpAddressRecord value for this SoftLayer_Network_Component.
     * 
     * @param primaryIpAddressRecord
     */
    public void setPrimaryIpAddressRecord(SoftLayer_Network_Subnet_IpAddress primaryIpAddressRecord) {
        // Kept separately from the primaryIpAddress string and from
        // primaryVersion6IpAddressRecord. Setting one of the three touches neither of the others.
        this.primaryIpAddressRecord = primaryIpAddressRecord;
    }


    /**
     * Gets the primarySubnet value for this SoftLayer_Network_Component.
     * 
     * @return primarySubnet
     */
    public SoftLayer_Network_Subnet getPrimarySubnet() {
        return primarySubnet;
    }


    /**
     * Sets the primarySubnet value for this SoftLayer_Network_Component.
     * 
     * @param primarySubnet
     */
    public void setPrimarySubnet(SoftLayer_Network_Subnet primarySubnet) {
        this.primarySubnet = primarySubnet;
    }


    /**
     * Gets the primaryVersion6IpAddressRecord value for this SoftLayer_Network_Component.
     * 
     * @return primaryVersion6IpAddressRecord
     */
    public SoftLayer_Network_Subnet_IpAddress getPrimaryVersion6IpAddressRecord() {
        return primaryVersion6IpAddressRecord;
    }


    /**
     * Sets the primaryVersion6IpAddressRecord value for this SoftLayer_Network_Component.
     * 
     * @param primaryVersion6IpAddressRecord
     */
    public void setPrimaryVersion6IpAddressRecord(SoftLayer_Network_Subnet_IpAddress primaryVersion6IpAddressRecord) {
        this.primaryVersion6IpAddressRecord = primaryVersion6IpAddressRecord;
    }


    /**
     * Gets the recentCommands value for this SoftLayer_Network_Component.
     * 
     * @return recentCommands
     */
    public SoftLayer_Hardware_Component_RemoteManagement_Command_Request[] getRecentCommands() {
        // The returned array may hold null elements. equals passes them to Arrays.equals, which
        // matches null with null, and hashCode skips them.
        return recentCommands;
    }


    /**
     * Sets the recentCommands value for this SoftLayer_Network_Component.
     * 
     * @param recentCommands
     */
    public void setRecentCommands(SoftLayer_Hardware_Component_RemoteManagement_Command_Request[] recentCommands) {
        this.recentCommands = recentCommands;
    }


    /**
     * Gets the redundancyCapableFlag value for this SoftLayer_Network_Component.
     * 
     * @return redundancyCapableFlag
     */
    public Boolean getRedundancyCapableFlag() {
        return redundancyCapableFlag;
    }


    /**
     * Sets the redundancyCapableFlag value for this SoftLayer_Network_Component.
     * 
     * @param redundancyCapableFlag
     */
    public void setRedundancyCapableFlag(Boolean redundancyCapableFlag) {
        this.redundancyCapableFlag = redundancyCapableFlag;
    }


    /**
     * Gets the redundancyEnabledFlag value for this SoftLayer_Network_Component.
     * 
     * @return redundancyEnabledFlag
     */
    public Boolean getRedundancyEnabledFlag() {
        return redundancyEnabledFlag;
    }


    /**
     * Sets the redundancyEnabledFlag value for this SoftLayer_Network_Component.
     * 
     * @param redundancyEnabledFlag
     */
    public void setRedundancyEnabledFlag(Boolean redundancyEnabledFlag) {
        this.redundancyEnabledFlag = redundancyEnabledFlag;
    }


    /**
     * Gets the remoteManagementUsers value for this SoftLayer_Network_Component.
     * 
     * @return remoteManagementUsers
     */
    public SoftLayer_Hardware_Component_RemoteManagement_User[] getRemoteManagementUsers() {
        return remoteManagementUsers;
    }


    /**
     * Sets the remoteManagementUsers value for this SoftLayer_Network_Component.
     * 
     * @param remoteManagementUsers
     */
    public void setRemoteManagementUsers(SoftLayer_Hardware_Component_RemoteManagement_User[] remoteManagementUsers) {
        // Stored as given. No check ties its length to remoteManagementUserCount.
        this.remoteManagementUsers = remoteManagementUsers;
    }


    /**
     * Gets the router value for this SoftLayer_Network_Component.
     * 
     * @return router
     */
    public SoftLayer_Hardware getRouter() {
        // Same hardware type as the hardware field and the networkHardware elements, but a
        // separate field. Nothing here relates the three.
        return router;
    }


    /**
     * Sets the router value for this SoftLayer_Network_Component.
     * 
     * @param router
     */
    public void setRouter(SoftLayer_Hardware router) {
        this.router = router;
    }


    /**
     * Gets the storageNetworkFlag value for this SoftLayer_Network_Component.
     * 
     * @return storageNetworkFlag
     */
    public Boolean getStorageNetworkFlag() {
        return storageNetworkFlag;
    }


    /**
     * Sets the storageNetworkFlag value for this SoftLayer_Network_Component.
     * 
     * @param storageNetworkFlag
     */
    public void setStorageNetworkFlag(Boolean storageNetworkFlag) {
        this.storageNetworkFlag = storageNetworkFlag;
    }


    /**
     * Gets the subnets value for this SoftLayer_Network_Component.
     * 
     * @return subnets
     */
    public SoftLayer_Network_Subnet[] getSubnets() {
        // Separate from subnetCount and from primarySubnet. This array need not contain
        // primarySubnet, and its length need not match the count.
        return subnets;
    }


    /**
     * Sets the subnets value for this SoftLayer_Network_Component.
     * 
     * @param subnets
     */
    public void setSubnets(SoftLayer_Network_Subnet[] subnets) {
        this.subnets = subnets;
    }


    /**
     * Gets the uplinkComponent value for this SoftLayer_Network_Component.
     * 
     * @return uplinkComponent
     */
    public SoftLayer_Network_Component getUplinkComponent() {
        // The counterpart of getDownlinkComponent, and equally able to form a loop back to this
        // instance.
        return uplinkComponent;
    }


    /**
     * Sets the uplinkComponent value for this SoftLayer_Network_Component.
     * 
     * @param uplinkComponent
     */
    public void setUplinkComponent(SoftLayer_Network_Component uplinkComponent) {
        this.uplinkComponent = uplinkComponent;
    }


    /**
     * Gets the uplinkDuplexMode value for this SoftLayer_Network_Component.
     * 
     * @return uplinkDuplexMode
     */
    public SoftLayer_Network_Component_Duplex_Mode getUplinkDuplexMode() {
        // Independent of duplexMode and duplexModeId. The class does not require the uplink side
        // to match them.
        return uplinkDuplexMode;
    }


    /**
     * Sets the uplinkDuplexMode value for this SoftLayer_Network_Component.
     * 
     * @param uplinkDuplexMode
     */
    public void setUplinkDuplexMode(SoftLayer_Network_Component_Duplex_Mode uplinkDuplexMode) {
        this.uplinkDuplexMode = uplinkDuplexMode;
    }

    /**
     * Holds the object this instance is currently being compared against, or null when no
     * comparison is running. It is bookkeeping only: it is not among the fields that equals
     * compares or hashCode sums.
     */
    private Object __equalsCalc = null;
    /**
     * A pair of fields matches when both are null, or when this side's value equals the other's;
     * array fields use Arrays.equals. This instance's fields are read directly, but the other
     * object's through its getters. The method is synchronized on this instance, so concurrent
     * calls on it do not share the __equalsCalc guard mid-comparison.
     */
    @Override
	public synchronized boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // instanceof also accepts subclasses, and once it passes, the cast on the next line cannot
        // fail.
        if (!(obj instanceof SoftLayer_Network_Component)) return false;
        SoftLayer_Network_Component other = (SoftLayer_Network_Component) obj;
        // A non-null value means this instance is already being compared further up the call
        // stack, reached again through a link. Example: a.downlink is b and b.uplink is a;
        // c.downlink is d and d.uplink is c. a.equals(c) records c, then compares b with d, which
        // compares a with c again. That inner call returns true at once because the recorded
        // object is c.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Recorded before any field is compared, so every nested call that comes back into this
        // instance during the chain below sees it.
        __equalsCalc = obj;
        boolean _equals;
        // The && chain stops at the first field that differs, so later fields, including the
        // nested object comparisons, are skipped once a mismatch is found. The null-or-equals
        // pattern makes null on one side and a value on the other a mismatch, whichever side holds
        // the null.
        _equals = true && 
            ((this.duplexModeId==null && other.getDuplexModeId()==null) || 
             (this.duplexModeId!=null &&
              this.duplexModeId.equals(other.getDuplexModeId()))) &&
            ((this.hardwareId==null && other.getHardwareId()==null) || 
             (this.hardwareId!=null &&
              this.hardwareId.equals(other.getHardwareId()))) &&
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            ((this.ipmiIpAddress==null && other.getIpmiIpAddress()==null) || 
             (this.ipmiIpAddress!=null &&
              this.ipmiIpAddress.equals(other.getIpmiIpAddress()))) &&
            ((this.ipmiMacAddress==null && other.getIpmiMacAddress()==null) || 
             (this.ipmiMacAddress!=null &&
              this.ipmiMacAddress.equals(other.getIpmiMacAddress()))) &&
            ((this.macAddress==null && other.getMacAddress()==null) || 
             (this.macAddress!=null &&
              this.macAddress.equals(other.getMacAddress()))) &&
            ((this.maxSpeed==null && other.getMaxSpeed()==null) || 
             (this.maxSpeed!=null &&
              this.maxSpeed.equals(other.getMaxSpeed()))) &&
            ((this.modifyDate==null && other.getModifyDate()==null) || 
             (this.modifyDate!=null &&
              this.modifyDate.equals(other.getModifyDate()))) &&
            ((this.name==null && other.getName()==null) || 
             (this.name!=null &&
              this.name.equals(other.getName()))) &&
            ((this.networkVlanId==null && other.getNetworkVlanId()==null) || 
             (this.networkVlanId!=null &&
              this.networkVlanId.equals(other.getNetworkVlanId()))) &&
            ((this.port==null && other.getPort()==null) || 
             (this.port!=null &&
              this.port.equals(other.getPort()))) &&
            ((this.primaryIpAddress==null && other.getPrimaryIpAddress()==null) || 
             (this.primaryIpAddress!=null &&
              this.primaryIpAddress.equals(other.getPrimaryIpAddress()))) &&
            ((this.speed==null && other.getSpeed()==null) || 
             (this.speed!=null &&
              this.speed.equals(other.getSpeed()))) &&
            ((this.status==null && other.getStatus()==null) || 
             (this.status!=null &&
              this.status.equals(other.getStatus()))) &&
            ((this.ipAddressBindingCount==null && other.getIpAddressBindingCount()==null) || 
             (this.ipAddressBindingCount!=null &&
              this.ipAddressBindingCount.equals(other.getIpAddressBindingCount()))) &&
            ((this.ipAddressCount==null && other.getIpAddressCount()==null) || 
             (this.ipAddressCount!=null &&
              this.ipAddressCount.equals(other.getIpAddressCount()))) &&
            ((this.networkHardwareCount==null && other.getNetworkHardwareCount()==null) || 
             (this.networkHardwareCount!=null &&
              this.networkHardwareCount.equals(other.getNetworkHardwareCount()))) &&
            ((this.recentCommandCount==null && other.getRecentCommandCount()==null) || 
             (this.recentCommandCount!=null &&
              this.recentCommandCount.equals(other.getRecentCommandCount()))) &&
            ((this.remoteManagementUserCount==null && other.getRemoteManagementUserCount()==null) || 
             (this.remoteManagementUserCount!=null &&
              this.remoteManagementUserCount.equals(other.getRemoteManagementUserCount()))) &&
            ((this.subnetCount==null && other.getSubnetCount()==null) || 
             (this.subnetCount!=null &&
              this.subnetCount.equals(other.getSubnetCount()))) &&
            ((this.activeCommand==null && other.getActiveCommand()==null) || 
             (this.activeCommand!=null &&
              this.activeCommand.equals(other.getActiveCommand()))) &&
            ((this.downlinkComponent==null && other.getDownlinkComponent()==null) || 
             (this.downlinkComponent!=null &&
              this.downlinkComponent.equals(other.getDownlinkComponent()))) &&
            ((this.duplexMode==null && other.getDuplexMode()==null) || 
             (this.duplexMode!=null &&
              this.duplexMode.equals(other.getDuplexMode()))) &&
            ((this.hardware==null && other.getHardware()==null) || 
             (this.hardware!=null &&
              this.hardware.equals(other.getHardware()))) &&
            ((this.highAvailabilityFirewallFlag==null && other.getHighAvailabilityFirewallFlag()==null) || 
             (this.highAvailabilityFirewallFlag!=null &&
              this.highAvailabilityFirewallFlag.equals(other.getHighAvailabilityFirewallFlag()))) &&
            ((this._interface==null && other.get_interface()==null) || 
             (this._interface!=null &&
              this._interface.equals(other.get_interface()))) &&
            ((this.ipAddressBindings==null && other.getIpAddressBindings()==null) || 
             (this.ipAddressBindings!=null &&
              java.util.Arrays.equals(this.ipAddressBindings, other.getIpAddressBindings()))) &&
            ((this.ipAddresses==null && other.getIpAddresses()==null) || 
             (this.ipAddresses!=null &&
              java.util.Arrays.equals(this.ipAddresses, other.getIpAddresses()))) &&
            ((this.lastCommand==null && other.getLastCommand()==null) || 
             (this.lastCommand!=null &&
              this.lastCommand.equals(other.getLastCommand()))) &&
            ((this.metricTrackingObject==null && other.getMetricTrackingObject()==null) || 
             (this.metricTrackingObject!=null &&
              this.metricTrackingObject.equals(other.getMetricTrackingObject()))) &&
            ((this.networkComponentFirewall==null && other.getNetworkComponentFirewall()==null) || 
             (this.networkComponentFirewall!=null &&
              this.networkComponentFirewall.equals(other.getNetworkComponentFirewall()))) &&
            ((this.networkComponentGroup==null && other.getNetworkComponentGroup()==null) || 
             (this.networkComponentGroup!=null &&
              this.networkComponentGroup.equals(other.getNetworkComponentGroup()))) &&
            ((this.networkHardware==null && other.getNetworkHardware()==null) || 
             (this.networkHardware!=null &&
              java.util.Arrays.equals(this.networkHardware, other.getNetworkHardware()))) &&
            ((this.networkVlan==null && other.getNetworkVlan()==null) || 
             (this.networkVlan!=null &&
              this.networkVlan.equals(other.getNetworkVlan()))) &&
            ((this.primaryIpAddressRecord==null && other.getPrimaryIpAddressRecord()==null) || 
             (this.primaryIpAddressRecord!=null &&
              this.primaryIpAddressRecord.equals(other.getPrimaryIpAddressRecord()))) &&
            ((this.primarySubnet==null && other.getPrimarySubnet()==null) || 
             (this.primarySubnet!=null &&
              this.primarySubnet.equals(other.getPrimarySubnet()))) &&
            ((this.primaryVersion6IpAddressRecord==null && other.getPrimaryVersion6IpAddressRecord()==null) || 
             (this.primaryVersion6IpAddressRecord!=null &&
              this.primaryVersion6IpAddressRecord.equals(other.getPrimaryVersion6IpAddressRecord()))) &&
            ((this.recentCommands==null && other.getRecentCommands()==null) || 
             (this.recentCommands!=null &&
              java.util.Arrays.equals(this.recentCommands, other.getRecentCommands()))) &&
            ((this.redundancyCapableFlag==null && other.getRedundancyCapableFlag()==null) || 
             (this.redundancyCapableFlag!=null &&
              this.redundancyCapableFlag.equals(other.getRedundancyCapableFlag()))) &&
            ((this.redundancyEnabledFlag==null && other.getRedundancyEnabledFlag()==null) || 
             (this.redundancyEnabledFlag!=null &&
              this.redundancyEnabledFlag.equals(other.getRedundancyEnabledFlag()))) &&
            ((this.remoteManagementUsers==null && other.getRemoteManagementUsers()==null) || 
             (this.remoteManagementUsers!=null &&
              java.util.Arrays.equals(this.remoteManagementUsers, other.getRemoteManagementUsers()))) &&
            ((this.router==null && other.getRouter()==null) || 
             (this.router!=null &&
              this.router.equals(other.getRouter()))) &&
            ((this.storageNetworkFlag==null && other.getStorageNetworkFlag()==null) || 
             (this.storageNetworkFlag!=null &&
              this.storageNetworkFlag.equals(other.getStorageNetworkFlag()))) &&
            ((this.subnets==null && other.getSubnets()==null) || 
             (this.subnets!=null &&
              java.util.Arrays.equals(this.subnets, other.getSubnets()))) &&
            ((this.uplinkComponent==null && other.getUplinkComponent()==null) || 
             (this.uplinkComponent!=null &&
              this.uplinkComponent.equals(other.getUplinkComponent()))) &&
            ((this.uplinkDuplexMode==null && other.getUplinkDuplexMode()==null) || 
             (this.uplinkDuplexMode!=null &&
              this.uplinkDuplexMode.equals(other.getUplinkDuplexMode())));
        // Cleared so the next top-level comparison starts fresh. Without this, every later call on
        // this instance would take the early identity test instead of comparing fields.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance. A nested call that reaches this
     * instance again through a link sees the flag and returns 0.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Sums the hashes of every non-null field, starting from 1, in int arithmetic that wraps on
     * overflow. The fields summed here are exactly the fields equals compares. Example: with only
     * id 5 and storageNetworkFlag TRUE set, the result is 1 + 5 + 1231 = 1237. The sum is not
     * cached, so each call walks all nested records again.
     */
    @Override
	public synchronized int hashCode() {
        // This is the reentry case: the instance is already being hashed higher up the stack, so
        // it contributes 0 here instead of recursing. With a.downlink b and b.uplink a, a's hash
        // adds b's hash, and b's hash adds 0 for a.
        if (__hashCodeCalc) {
            return 0;
        }
        // Set before summing, so any nested call that comes back to this instance takes the branch
        // above.
        __hashCodeCalc = true;
        int _hashCode = 1;
        if (getDuplexModeId() != null) {
            _hashCode += getDuplexModeId().hashCode();
        }
        if (getHardwareId() != null) {
            _hashCode += getHardwareId().hashCode();
        }
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        if (getIpmiIpAddress() != null) {
            _hashCode += getIpmiIpAddress().hashCode();
        }
        if (getIpmiMacAddress() != null) {
            _hashCode += getIpmiMacAddress().hashCode();
        }
        if (getMacAddress() != null) {
            _hashCode += getMacAddress().hashCode();
        }
        if (getMaxSpeed() != null) {
            _hashCode += getMaxSpeed().hashCode();
        }
        if (getModifyDate() != null) {
            // Calendar.hashCode depends on its settings as well as its instant. Mutating the
            // shared Calendar after this record is put into a hash-based collection changes the
            // value added here.
            _hashCode += getModifyDate().hashCode();
        }
        if (getName() != null) {
            _hashCode += getName().hashCode();
        }
        if (getNetworkVlanId() != null) {
            _hashCode += getNetworkVlanId().hashCode();
        }
        if (getPort() != null) {
            _hashCode += getPort().hashCode();
        }
        if (getPrimaryIpAddress() != null) {
            _hashCode += getPrimaryIpAddress().hashCode();
        }
        if (getSpeed() != null) {
            _hashCode += getSpeed().hashCode();
        }
        if (getStatus() != null) {
            _hashCode += getStatus().hashCode();
        }
        if (getIpAddressBindingCount() != null) {
            // Long.hashCode XORs the value with its upper 32 bits, so small non-negative counts
            // hash to themselves; a count of 3 adds 3.
            _hashCode += getIpAddressBindingCount().hashCode();
        }
        if (getIpAddressCount() != null) {
            _hashCode += getIpAddressCount().hashCode();
        }
        if (getNetworkHardwareCount() != null) {
            _hashCode += getNetworkHardwareCount().hashCode();
        }
        if (getRecentCommandCount() != null) {
            _hashCode += getRecentCommandCount().hashCode();
        }
        if (getRemoteManagementUserCount() != null) {
            _hashCode += getRemoteManagementUserCount().hashCode();
        }
        if (getSubnetCount() != null) {
            _hashCode += getSubnetCount().hashCode();
        }
        if (getActiveCommand() != null) {
            _hashCode += getActiveCommand().hashCode();
        }
        if (getDownlinkComponent() != null) {
            _hashCode += getDownlinkComponent().hashCode();
        }
        if (getDuplexMode() != null) {
            _hashCode += getDuplexMode().hashCode();
        }
        if (getHardware() != null) {
            _hashCode += getHardware().hashCode();
        }
        if (getHighAvailabilityFirewallFlag() != null) {
            // Boolean.TRUE hashes to 1231 and Boolean.FALSE to 1237, so a flag changes the sum
            // even when FALSE, while a null flag adds nothing.
            _hashCode += getHighAvailabilityFirewallFlag().hashCode();
        }
        if (get_interface() != null) {
            _hashCode += get_interface().hashCode();
        }
        // Adds each non-null element's hash. Null elements, a null array and an empty array all
        // add nothing. Because addition ignores order, {x, y} and {y, x} hash alike, even though
        // Arrays.equals in equals finds them unequal.
        if (getIpAddressBindings() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getIpAddressBindings());
                 i++) {
                // Array.getLength and Array.get read the stored array reflectively. The getter is
                // called again on each pass, so the loop reads the field's current array each
                // time.
                java.lang.Object obj = java.lang.reflect.Array.get(getIpAddressBindings(), i);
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
        if (getLastCommand() != null) {
            _hashCode += getLastCommand().hashCode();
        }
        if (getMetricTrackingObject() != null) {
            _hashCode += getMetricTrackingObject().hashCode();
        }
        if (getNetworkComponentFirewall() != null) {
            _hashCode += getNetworkComponentFirewall().hashCode();
        }
        if (getNetworkComponentGroup() != null) {
            _hashCode += getNetworkComponentGroup().hashCode();
        }
        // Calls each hardware element's own hashCode, so hashing this record also hashes every
        // nested hardware record it holds.
        if (getNetworkHardware() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getNetworkHardware());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getNetworkHardware(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getNetworkVlan() != null) {
            _hashCode += getNetworkVlan().hashCode();
        }
        if (getPrimaryIpAddressRecord() != null) {
            _hashCode += getPrimaryIpAddressRecord().hashCode();
        }
        if (getPrimarySubnet() != null) {
            _hashCode += getPrimarySubnet().hashCode();
        }
        if (getPrimaryVersion6IpAddressRecord() != null) {
            _hashCode += getPrimaryVersion6IpAddressRecord().hashCode();
        }
        // Same per-element sum for the command requests. A request object that appears both here
        // and in activeCommand or lastCommand is counted once for each place it appears.
        if (getRecentCommands() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getRecentCommands());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getRecentCommands(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getRedundancyCapableFlag() != null) {
            _hashCode += getRedundancyCapableFlag().hashCode();
        }
        if (getRedundancyEnabledFlag() != null) {
            _hashCode += getRedundancyEnabledFlag().hashCode();
        }
        if (getRemoteManagementUsers() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getRemoteManagementUsers());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getRemoteManagementUsers(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getRouter() != null) {
            _hashCode += getRouter().hashCode();
        }
        if (getStorageNetworkFlag() != null) {
            _hashCode += getStorageNetworkFlag().hashCode();
        }
        // Same per-element sum for subnets. primarySubnet is added separately above, so a subnet
        // held in both places contributes twice.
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
        // Hashing another instance of this class takes that instance's own lock and guard flag. A
        // loop back to this instance then meets the flag set above and adds 0.
        if (getUplinkComponent() != null) {
            _hashCode += getUplinkComponent().hashCode();
        }
        if (getUplinkDuplexMode() != null) {
            _hashCode += getUplinkDuplexMode().hashCode();
        }
        // Reset before returning, so the next call on this instance computes the sum instead of
        // taking the reentry branch.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
