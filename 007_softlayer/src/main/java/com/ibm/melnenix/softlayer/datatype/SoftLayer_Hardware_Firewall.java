/*
 * Holds a firewall hardware record as a plain data object that can be serialized, with every
 * property inherited from SoftLayer_Hardware_Switch and no stored values of its own beyond two
 * guard fields. Its two constructors either leave the object empty or pass a long positional list
 * of values straight up to the superclass constructor unchanged. Equality and hashing also go to
 * the superclass, but each is wrapped in a re-entry guard held in this instance, so a comparison
 * or hash that loops back to the same object through a cycle of references stops instead of
 * recursing without end. Both wrappers are synchronized on the instance, so only one thread at a
 * time uses that guard.
 */
package com.ibm.melnenix.softlayer.datatype;

/**
 * Adds no properties to the switch type it extends, so anything read from or written to a firewall
 * object lives in the superclass. Serializable is declared here directly, so serialization of this
 * class does not depend on what the superclass declares. The only extra state is the pair of guard
 * fields used by equals and hashCode.
 */
public class SoftLayer_Hardware_Firewall extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Switch  implements java.io.Serializable {
    /**
     * Fixed stream version identifier, so serialized instances stay readable after a recompile
     * that leaves the class shape the same; changing this value makes Java serialization reject
     * streams written with the old value, throwing InvalidClassException while reading them.
     */
    private static final long serialVersionUID = -8944129512057882557L;

    /**
     * Creates an instance with no values supplied; the superclass's no-argument constructor runs
     * implicitly, so every inherited property starts in whatever state that constructor leaves it,
     * and callers populate the object afterwards.
     */
    public SoftLayer_Hardware_Firewall() {
    }

    /**
     * Positional all-values constructor with no checks of its own: nulls, empty arrays and any
     * numbers are accepted as given. The scalar identifiers and strings come first, then the Long
     * relation counts, then the related objects, arrays and flags. Many neighbouring parameters
     * share a type, for example the Long counts, the String address fields and the
     * SoftLayer_Hardware arrays, so two swapped arguments still compile and quietly land in the
     * wrong property. Any added property must go in at the same position here, in the super call
     * and in the superclass constructor.
     */
    public SoftLayer_Hardware_Firewall(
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
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component virtualizationPlatform) {
        // Forwards every parameter to the superclass in exactly the received order, which must
        // match the superclass constructor's parameter order one for one; this class keeps none of
        // the values itself, so these arguments are the whole of the object's state. For example,
        // firewallServiceComponent is handed on at the same position it had in this list.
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
            virtualizationPlatform);
    }


    // Guards equals/hashCode against infinite recursion through cyclic object graphs.
    private java.lang.Object __equalsCalc = null;
    /**
     * Compares two firewalls by delegating to the superclass comparison, with a re-entry check
     * around it. Synchronized locks this instance, so the guard field is set and cleared by one
     * thread at a time and concurrent callers cannot see one another's in-progress comparison. A
     * second thread comparing the same object waits for the first to finish.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        // A null argument is never equal, and this check keeps the null out of the guard field
        // below.
        if (obj == null) return false;
        // The same reference is equal without entering the guard or the superclass comparison.
        if (this == obj) return true;
        // Anything that is not this type or a subclass of it is rejected before the guard is
        // touched, so the superclass comparison only ever sees a firewall argument from here.
        if (!(obj instanceof SoftLayer_Hardware_Firewall)) return false;
        // A non-null guard means this object is already partway through a comparison further up
        // the call stack, reached again through a chain of references. The nested call then
        // answers true only when it is being compared with the very object the outer call started
        // with. Example: a.equals(b) stores b, the superclass walks a's properties, and a
        // reference cycle leads back to a.equals(b); that inner call sees b stored and returns
        // true, so the loop ends and the outer call decides the result. If the nested call is
        // a.equals(c) for some other c, it returns false.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Records the argument before delegating, so any re-entry during the superclass comparison
        // takes the branch above instead of recursing again.
        __equalsCalc = obj;
        boolean _equals;
        // The superclass does the real property-by-property comparison; this class has no values
        // of its own to compare.
        _equals = super.equals(obj);
        // Clearing the guard returns the object to its idle state, so the next independent equals
        // call compares normally instead of taking the re-entry branch.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set only while this instance is computing its hash, so a nested hashCode call on the same
     * object, reached through a reference cycle, can be recognised and cut short.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Hashes by delegating to the superclass, guarded the same way as equals. Synchronized on the
     * instance, so the flag belongs to one computation at a time and another thread calling
     * hashCode waits until it is cleared.
     */
    public synchronized int hashCode() {
        // A call made while this object's own hash is still being computed returns 0 at once, so
        // the cycle adds a fixed value to the outer computation instead of recursing until the
        // stack overflows.
        if (__hashCodeCalc) {
            return 0;
        }
        // Raised before delegating, so any call back into this method during the superclass
        // computation sees it and takes the zero branch above.
        __hashCodeCalc = true;
        // The superclass derives the value from the inherited properties; this class has no values
        // of its own to mix in.
        int _hashCode = super.hashCode();
        // Lowered again once the value is known, so later calls compute a full hash instead of
        // returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
