/*
 * A data type extending SoftLayer_Hardware_Router that declares no data of its own. Its full
 * constructor forwards every value, in order, to the superclass constructor, so all state lives in
 * the parent type. Equality and hashing also come from the superclass. The only fields added here
 * are two per-instance flags. They guard equals and hashCode against a reentrant call on the same
 * object, so comparing or hashing a structure that leads back to this instance stops instead of
 * recursing without end. Both methods are synchronized, so only one thread at a time works with
 * those flags on a given instance.
 */
package com.ibm.melnenix.softlayer.datatype;

/**
 * Being Serializable, an instance can be written with Java object serialization. All of its
 * serialized state is inherited, apart from the two guard fields declared below, which are reset
 * to their idle values after each call that uses them.
 */
public class SoftLayer_Hardware_Router_Frontend extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Router  implements java.io.Serializable {

/**
 * The pinned serialVersionUID keeps previously serialized instances readable after edits to this
 * class. Changing the value makes deserializing older data fail with InvalidClassException,
 * because Java then treats the stream and the class as incompatible.
 */
private static final long serialVersionUID = -5270917857196037488L;

/**
 * Passes no values, so the implicit super() call runs the superclass no-argument constructor.
 * Inherited state starts however that constructor leaves it. Each reference-typed field declared
 * here also starts at its Java default, null or false.
 */
public SoftLayer_Hardware_Router_Frontend() {
}

/**
 * Takes every value the superclass constructor accepts and adds none. Arguments are purely
 * positional, and many neighbours share a type, such as runs of Long counts, Integer ids and
 * String names. Swapping two same-typed parameters, or their order in the super call, still
 * compiles but silently stores each value under the other's name. Keep this parameter list and the
 * forwarded list in exactly the superclass's order when either side changes.
 */
public SoftLayer_Hardware_Router_Frontend(
           java.lang.Integer accountId,
           java.lang.Integer bareMetalInstanceFlag,
           java.lang.String domain,
           java.lang.String fullyQualifiedDomainName,
           java.lang.Integer hardwareStatusId,
           java.lang.String hostname,
           java.lang.Integer id,
           java.lang.String manufacturerSerialNumber,
           java.lang.String notes,
           java.lang.String postInstallScriptUri,
           java.lang.String serialNumber,
           java.lang.Integer serviceProviderId,
           java.lang.Integer serviceProviderResourceId,
           java.lang.Long activeComponentCount,
           java.lang.Long activeNetworkMonitorIncidentCount,
           java.lang.Long allPowerComponentCount,
           java.lang.Long attributeCount,
           java.lang.Long backendNetworkComponentCount,
           java.lang.Long backendRouterCount,
           java.lang.Long benchmarkCertificationCount,
           java.lang.Long componentCount,
           java.lang.Long downlinkHardwareCount,
           java.lang.Long downlinkNetworkHardwareCount,
           java.lang.Long downlinkServerCount,
           java.lang.Long downlinkVirtualGuestCount,
           java.lang.Long downstreamHardwareBindingCount,
           java.lang.Long downstreamNetworkHardwareCount,
           java.lang.Long downstreamNetworkHardwareWithIncidentCount,
           java.lang.Long downstreamServerCount,
           java.lang.Long downstreamVirtualGuestCount,
           java.lang.Long driveControllerCount,
           java.lang.Long evaultNetworkStorageCount,
           java.lang.Long frontendNetworkComponentCount,
           java.lang.Long frontendRouterCount,
           java.lang.Long hardDriveCount,
           java.lang.Long memoryCount,
           java.lang.Long monitoringAgentCount,
           java.lang.Long networkCardCount,
           java.lang.Long networkComponentCount,
           java.lang.Long networkMonitorAttachedDownHardwareCount,
           java.lang.Long networkMonitorAttachedDownVirtualGuestCount,
           java.lang.Long networkMonitorCount,
           java.lang.Long networkMonitorIncidentCount,
           java.lang.Long networkStorageCount,
           java.lang.Long networkVlanCount,
           java.lang.Long notesHistoryCount,
           java.lang.Long powerComponentCount,
           java.lang.Long powerSupplyCount,
           java.lang.Long processorCount,
           java.lang.Long raidControllerCount,
           java.lang.Long recentEventCount,
           java.lang.Long remoteManagementAccountCount,
           java.lang.Long resourceGroupCount,
           java.lang.Long resourceGroupMemberReferenceCount,
           java.lang.Long resourceGroupRoleCount,
           java.lang.Long routerCount,
           java.lang.Long securityScanRequestCount,
           java.lang.Long softwareComponentCount,
           java.lang.Long sshKeyCount,
           java.lang.Long storageNetworkComponentCount,
           java.lang.Long tagReferenceCount,
           java.lang.Long uplinkNetworkComponentCount,
           java.lang.Long userDataCount,
           java.lang.Long virtualChassisSiblingCount,
           java.lang.Long virtualLicenseCount,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Account account,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component[] activeComponents,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Monitor_Version1_Incident[] activeNetworkMonitorIncident,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Power_Component[] allPowerComponents,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component antivirusSpywareSoftwareComponent,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Attribute[] attributes,
           java.lang.Float averageDailyPublicBandwidthUsage,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component[] backendNetworkComponents,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] backendRouters,
           java.math.BigDecimal bandwidthAllocation,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allotment_Detail bandwidthAllotmentDetail,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Benchmark_Certification[] benchmarkCertifications,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Hardware billingItem,
           java.lang.Boolean billingItemFlag,
           java.lang.Boolean blockCancelBecauseDisconnectedFlag,
           java.lang.Boolean businessContinuanceInsuranceFlag,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component[] components,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component continuousDataProtectionSoftwareComponent,
           java.math.BigDecimal currentBillableBandwidthUsage,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Location datacenter,
           java.lang.String datacenterName,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] downlinkHardware,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] downlinkNetworkHardware,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] downlinkServers,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest[] downlinkVirtualGuests,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component_Uplink_Hardware[] downstreamHardwareBindings,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] downstreamNetworkHardware,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] downstreamNetworkHardwareWithIncidents,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] downstreamServers,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest[] downstreamVirtualGuests,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component[] driveControllers,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage[] evaultNetworkStorage,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component_Firewall firewallServiceComponent,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component[] frontendNetworkComponents,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] frontendRouters,
           java.lang.String globalIdentifier,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component[] hardDrives,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Chassis hardwareChassis,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Function hardwareFunction,
           java.lang.String hardwareFunctionDescription,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Status hardwareStatus,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component hostIpsSoftwareComponent,
           java.lang.Boolean hourlyBillingFlag,
           java.math.BigDecimal inboundBandwidthUsage,
           java.math.BigDecimal inboundPublicBandwidthUsage,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction lastTransaction,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Monitor_Version1_Incident latestNetworkMonitorIncident,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Location location,
           java.lang.String locationPathString,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage lockboxNetworkStorage,
           java.lang.Boolean managedResourceFlag,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component[] memory,
           java.lang.Integer memoryCapacity,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object_HardwareServer metricTrackingObject,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Monitoring_Agent[] monitoringAgents,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Monitoring_Robot monitoringRobot,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Monitor_Version1_Query_Host_Stratum monitoringServiceComponent,
           java.lang.Boolean monitoringServiceEligibilityFlag,
           java.lang.Boolean monitoringServiceFlag,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component motherboard,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component[] networkCards,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component[] networkComponents,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Gateway_Member networkGatewayMember,
           java.lang.Boolean networkGatewayMemberFlag,
           java.lang.String networkManagementIpAddress,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] networkMonitorAttachedDownHardware,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest[] networkMonitorAttachedDownVirtualGuests,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Monitor_Version1_Incident[] networkMonitorIncidents,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Monitor_Version1_Query_Host[] networkMonitors,
           java.lang.String networkStatus,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Attribute networkStatusAttribute,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage[] networkStorage,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan[] networkVlans,
           java.math.BigDecimal nextBillingCycleBandwidthAllocation,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Note[] notesHistory,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_OperatingSystem operatingSystem,
           java.lang.String operatingSystemReferenceCode,
           java.math.BigDecimal outboundBandwidthUsage,
           java.math.BigDecimal outboundPublicBandwidthUsage,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Location pointOfPresenceLocation,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Power_Component[] powerComponents,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component[] powerSupply,
           java.lang.String primaryBackendIpAddress,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component primaryBackendNetworkComponent,
           java.lang.String primaryIpAddress,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component primaryNetworkComponent,
           java.lang.Boolean privateNetworkOnlyFlag,
           java.lang.Integer processorCoreAmount,
           java.lang.Integer processorPhysicalCoreAmount,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component[] processors,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Location rack,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component[] raidControllers,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Occurrence_Event[] recentEvents,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_RemoteManagement_User[] remoteManagementAccounts,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component remoteManagementComponent,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member[] resourceGroupMemberReferences,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Role[] resourceGroupRoles,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group[] resourceGroups,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] routers,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Security_Scanner_Request[] securityScanRequests,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Location serverRoom,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Service_Provider serviceProvider,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component[] softwareComponents,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Hardware sparePoolBillingItem,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Security_Ssh_Key[] sshKeys,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component[] storageNetworkComponents,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Tag_Reference[] tagReferences,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Location topLevelLocation,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Upgrade_Request upgradeRequest,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware uplinkHardware,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component[] uplinkNetworkComponents,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Attribute[] userData,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Group virtualChassis,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] virtualChassisSiblings,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Host virtualHost,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_VirtualLicense[] virtualLicenses,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allotment virtualRack,
           java.lang.Integer virtualRackId,
           java.lang.String virtualRackName,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component virtualizationPlatform,
           java.lang.Long boundSubnetCount,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] boundSubnets,
           java.lang.Boolean localDiskStorageCapabilityFlag,
           java.lang.Boolean sanStorageCapabilityFlag) {
    // The super call must be the first statement, so nothing can be checked or converted before
    // the values reach the parent. Any null handling or validation therefore happens only in the
    // superclass constructor, not here.
    super(
        accountId,
        bareMetalInstanceFlag,
        domain,
        fullyQualifiedDomainName,
        hardwareStatusId,
        hostname,
        id,
        manufacturerSerialNumber,
        notes,
        postInstallScriptUri,
        serialNumber,
        serviceProviderId,
        serviceProviderResourceId,
        activeComponentCount,
        activeNetworkMonitorIncidentCount,
        allPowerComponentCount,
        attributeCount,
        backendNetworkComponentCount,
        backendRouterCount,
        benchmarkCertificationCount,
        componentCount,
        downlinkHardwareCount,
        downlinkNetworkHardwareCount,
        downlinkServerCount,
        downlinkVirtualGuestCount,
        downstreamHardwareBindingCount,
        downstreamNetworkHardwareCount,
        downstreamNetworkHardwareWithIncidentCount,
        downstreamServerCount,
        downstreamVirtualGuestCount,
        driveControllerCount,
        evaultNetworkStorageCount,
        frontendNetworkComponentCount,
        frontendRouterCount,
        hardDriveCount,
        memoryCount,
        monitoringAgentCount,
        networkCardCount,
        networkComponentCount,
        networkMonitorAttachedDownHardwareCount,
        networkMonitorAttachedDownVirtualGuestCount,
        networkMonitorCount,
        networkMonitorIncidentCount,
        networkStorageCount,
        networkVlanCount,
        notesHistoryCount,
        powerComponentCount,
        powerSupplyCount,
        processorCount,
        raidControllerCount,
        recentEventCount,
        remoteManagementAccountCount,
        resourceGroupCount,
        resourceGroupMemberReferenceCount,
        resourceGroupRoleCount,
        routerCount,
        securityScanRequestCount,
        softwareComponentCount,
        sshKeyCount,
        storageNetworkComponentCount,
        tagReferenceCount,
        uplinkNetworkComponentCount,
        userDataCount,
        virtualChassisSiblingCount,
        virtualLicenseCount,
        account,
        activeComponents,
        activeNetworkMonitorIncident,
        allPowerComponents,
        antivirusSpywareSoftwareComponent,
        attributes,
        averageDailyPublicBandwidthUsage,
        backendNetworkComponents,
        backendRouters,
        bandwidthAllocation,
        bandwidthAllotmentDetail,
        benchmarkCertifications,
        billingItem,
        billingItemFlag,
        blockCancelBecauseDisconnectedFlag,
        businessContinuanceInsuranceFlag,
        components,
        continuousDataProtectionSoftwareComponent,
        currentBillableBandwidthUsage,
        datacenter,
        datacenterName,
        downlinkHardware,
        downlinkNetworkHardware,
        downlinkServers,
        downlinkVirtualGuests,
        downstreamHardwareBindings,
        downstreamNetworkHardware,
        downstreamNetworkHardwareWithIncidents,
        downstreamServers,
        downstreamVirtualGuests,
        driveControllers,
        evaultNetworkStorage,
        firewallServiceComponent,
        frontendNetworkComponents,
        frontendRouters,
        globalIdentifier,
        hardDrives,
        hardwareChassis,
        hardwareFunction,
        hardwareFunctionDescription,
        hardwareStatus,
        hostIpsSoftwareComponent,
        hourlyBillingFlag,
        inboundBandwidthUsage,
        inboundPublicBandwidthUsage,
        lastTransaction,
        latestNetworkMonitorIncident,
        location,
        locationPathString,
        lockboxNetworkStorage,
        managedResourceFlag,
        memory,
        memoryCapacity,
        metricTrackingObject,
        monitoringAgents,
        monitoringRobot,
        monitoringServiceComponent,
        monitoringServiceEligibilityFlag,
        monitoringServiceFlag,
        motherboard,
        networkCards,
        networkComponents,
        networkGatewayMember,
        networkGatewayMemberFlag,
        networkManagementIpAddress,
        networkMonitorAttachedDownHardware,
        networkMonitorAttachedDownVirtualGuests,
        networkMonitorIncidents,
        networkMonitors,
        networkStatus,
        networkStatusAttribute,
        networkStorage,
        networkVlans,
        nextBillingCycleBandwidthAllocation,
        notesHistory,
        operatingSystem,
        operatingSystemReferenceCode,
        outboundBandwidthUsage,
        outboundPublicBandwidthUsage,
        pointOfPresenceLocation,
        powerComponents,
        powerSupply,
        primaryBackendIpAddress,
        primaryBackendNetworkComponent,
        primaryIpAddress,
        primaryNetworkComponent,
        privateNetworkOnlyFlag,
        processorCoreAmount,
        processorPhysicalCoreAmount,
        processors,
        rack,
        raidControllers,
        recentEvents,
        remoteManagementAccounts,
        remoteManagementComponent,
        resourceGroupMemberReferences,
        resourceGroupRoles,
        resourceGroups,
        routers,
        securityScanRequests,
        serverRoom,
        serviceProvider,
        softwareComponents,
        sparePoolBillingItem,
        sshKeys,
        storageNetworkComponents,
        tagReferences,
        topLevelLocation,
        upgradeRequest,
        uplinkHardware,
        uplinkNetworkComponents,
        userData,
        virtualChassis,
        virtualChassisSiblings,
        virtualHost,
        virtualLicenses,
        virtualRack,
        virtualRackId,
        virtualRackName,
        virtualizationPlatform,
        boundSubnetCount,
        boundSubnets,
        localDiskStorageCapabilityFlag,
        sanStorageCapabilityFlag);
}


/**
 * Holds the object currently being compared while a comparison is under way, and is null
 * otherwise. It lets a reentrant equals call on this same instance tell that it is nested inside
 * an outer comparison.
 */
private java.lang.Object __equalsCalc = null;
/**
 * Returns the superclass's field-by-field answer. The lock plus the guard field handle the case
 * where that comparison reaches back into this method on the same instance. Because Java monitors
 * are reentrant, the thread already holding the lock can re-enter, while other threads wait until
 * the outer call finishes.
 */
@Override
public synchronized boolean equals(java.lang.Object obj) {
    // A null argument is rejected at once, before the guard field is read or written, so it cannot
    // leave any state behind.
    if (obj == null) return false;
    // Comparing an object with itself is answered by identity alone. No superclass comparison runs
    // and the guard stays untouched.
    if (this == obj) return true;
    // Only instances of this exact type or its subtypes can pass. An object of the parent router
    // type that is not this subclass yields false here, whatever its field values are.
    if (!(obj instanceof com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Router_Frontend)) return false;
    
    // A non-null guard means this instance is already inside an outer equals call on the current
    // thread. For example, a.equals(b) sets the guard to b. If the superclass comparison reaches
    // a.equals(b) again, the nested call gets true. A nested a.equals(c) gets false. Either way it
    // returns without comparing fields again, which ends the recursion.
    if (__equalsCalc != null) {
        // Reference identity with the object under comparison decides the nested answer. A cycle
        // back to the same pair is taken as equal, so the outer comparison can finish from the
        // remaining fields.
        return (__equalsCalc == obj);
    }

    // The guard is set before delegating so that any reentrant call made during the superclass
    // comparison sees it and takes the short path above.
    __equalsCalc = obj;
    boolean _equals;
    // All field comparison is delegated, since this class stores nothing of its own to compare.
    // The result depends entirely on how the superclass defines equality.
    _equals = super.equals(obj);
    // Clearing the guard restores the idle state. Without it, every later equals call on this
    // instance would skip the real comparison and answer only by identity with the last argument.
    __equalsCalc = null;
    // The superclass result is returned unchanged, after the guard has been cleared.
    return _equals;
}

/**
 * True only while a hashCode computation on this instance is in progress. It lets a nested call on
 * the same instance detect that it is reentrant.
 */
private boolean __hashCodeCalc = false;
/**
 * Returns the superclass hash. The guard makes a reentrant call on the same instance return 0
 * instead of recursing. Synchronization keeps the flag consistent, because a second thread waits
 * for the lock rather than seeing the in-progress state.
 */
@Override
public synchronized int hashCode() {
    // A set flag means this call is nested inside an outer hashCode on this same instance. For
    // example, if the superclass hash reaches this object again through one of its referenced
    // fields, that inner call lands here.
    if (__hashCodeCalc) {
        // The nested call contributes 0, so the outer computation finishes with that term fixed at
        // zero. The same structure therefore always produces the same hash.
        return 0;
    }
    // The flag is raised before delegating so that any reentrant call during the superclass
    // computation takes the early return above.
    __hashCodeCalc = true;
    // The whole hash value comes from the superclass, consistent with equals, which also delegates
    // to it. No field of this class is mixed in.
    int _hashCode = super.hashCode();
    // Lowering the flag restores the idle state. Without this, every later hashCode call on this
    // instance would return 0.
    __hashCodeCalc = false;
    // The superclass value is returned unchanged, after the flag has been cleared.
    return _hashCode;
}

}
