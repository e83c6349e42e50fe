/*
 * Models a backend router as a serializable subtype of SoftLayer_Hardware_Router that adds no data
 * of its own and hands every value it receives to the parent. One constructor creates an empty
 * instance. The other passes each argument, in order, to the parent's constructor. Equality and
 * hashing are delegated to the parent. Each of those two methods is wrapped in a per-instance flag
 * that returns a fixed answer when the same call reenters this object while it is still running.
 * Both methods are synchronized on the instance, so a thread that reenters through the monitor
 * sees its own flag, and other threads wait until the flag has been reset.
 */
package com.ibm.melnenix.softlayer.datatype;

/**
 * Holds no data fields beyond two bookkeeping members for equals and hashCode. All hardware,
 * network, billing and location values are stored and returned by the parent, so a maintainer
 * changing what a backend router carries has to change the parent, not this class.
 */
public class SoftLayer_Hardware_Router_Backend extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Router  implements java.io.Serializable {
    /**
     * Java serialization writes this number into the stream and checks it when reading the stream
     * back. Changing it makes objects serialized under the old value fail to deserialize with
     * InvalidClassException, even if the class layout is unchanged.
     */
    private static final long serialVersionUID = 4289851924762324638L;

    /**
     * Implicitly runs the parent's no-argument constructor, so every inherited value starts as
     * whatever that constructor leaves, usually null for these wrapper and array types. Counts,
     * flags and collections are not computed here. They stay unset until the caller supplies them.
     */
    public SoftLayer_Hardware_Router_Backend() {
    }

    /**
     * Accepts the full set of inherited values. It does no checking, defaulting or copying of its
     * own, so nulls, empty arrays and inconsistent counts reach the parent exactly as given.
     * Nothing ties a count to its array here: for example, passing networkVlanCount 3 with a
     * two-element networkVlans array is accepted unchanged.
     */
    public SoftLayer_Hardware_Router_Backend(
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
        // Arguments are matched to the parent's parameters by position only, and many neighbours
        // share a type (runs of Long counts, Strings, Booleans, BigDecimals). Swapping two of them
        // here or in the parameter list still compiles but silently stores each value in the
        // other's slot, so both lists must stay in the same order as the parent's constructor.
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

    // Guards against infinite recursion on cyclic object graphs
    private java.lang.Object __equalsCalc = null;
    /**
     * Reports equality by the parent's comparison once the cheap checks pass. The instance lock
     * makes the guard field private to one call chain at a time. A nested call from the same
     * thread re-enters the monitor and sees the field already set. A call from another thread
     * blocks until the outer call has reset it.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        // A null argument is never equal, and this return happens before the guard is read or
        // written.
        if (obj == null) return false;
        // Identity is checked before the guard so that a.equals(a) returns true without touching
        // __equalsCalc. This holds even while a comparison on this object is already in progress.
        if (this == obj) return true;
        // The argument must be this exact subtype or a subclass of it. A plain
        // SoftLayer_Hardware_Router, or another sibling type, returns false here before the
        // parent's comparison ever runs, whatever its field values are.
        if (!(obj instanceof SoftLayer_Hardware_Router_Backend)) return false;
        // A non-null marker means this object is already inside an equals call higher up the same
        // thread's stack. Comparing again would restart the same walk, so the answer comes from
        // the marker alone.
        if (__equalsCalc != null) {
            // Reentry with the object the outer call is already comparing returns true, treating
            // the cycle as consistent. Any other object returns false. Example: a.equals(b) stores
            // b, and if the parent's comparison leads back to a.equals(b) the result is true. If
            // it leads to a.equals(c) instead, the result is false without comparing c at all.
            return (__equalsCalc == obj);
        }
        // The marker must be set before the parent's comparison starts, because that comparison is
        // what may come back into this method. Setting it afterwards would let a cycle recurse
        // until the stack overflows.
        __equalsCalc = obj;
        boolean _equals;
        // The whole field-by-field result comes from the parent. This class contributes only the
        // type check and the reentry handling.
        _equals = super.equals(obj);
        // Clearing the marker after the comparison lets the next top-level call on this object
        // compare normally. If it stayed set, every later equals call with a different argument
        // would return false from the reentry branch.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set only while hashCode is computing on this instance. It lets a reentrant call made during
     * the parent's hashing tell that it is nested rather than top-level.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Returns the parent's hash, with the same instance lock and reentry guard as equals. Objects
     * that compare equal through the parent's equals get the same value as long as the parent
     * keeps its hashCode consistent with that equals.
     */
    public synchronized int hashCode() {
        // A nested call reached while this object's own hash is still being computed stops here
        // instead of recursing forever.
        if (__hashCodeCalc) {
            // The nested occurrence adds 0 to whatever total the parent is building. Example: if
            // hashing a reaches a field that leads back to a, that inner a.hashCode() returns 0,
            // and the outer call finishes with the parent's arithmetic over the other values plus
            // that 0.
            return 0;
        }
        // The flag is raised before the parent's hashing so that any path back into this object
        // meets the guard above. Raising it later would let a cycle recurse.
        __hashCodeCalc = true;
        // The hash value itself is computed entirely by the parent. The guard only decides whether
        // the parent's hashing runs at all.
        int _hashCode = super.hashCode();
        // Lowering the flag before returning is what lets later top-level calls compute a real
        // hash. If it stayed raised, every later call on this object would return 0.
        __hashCodeCalc = false;
        return _hashCode;
    }
}
