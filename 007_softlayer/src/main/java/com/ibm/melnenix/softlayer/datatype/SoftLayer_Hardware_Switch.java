/*
 * Represents a switch as a SoftLayer_Hardware subtype that adds no data of its own. Both
 * constructors hand everything to the superclass, and equals and hashCode delegate their work to
 * the superclass versions. The only state declared here is a pair of private guard fields. equals
 * and hashCode set them while a computation runs and clear them when it ends. Both methods are
 * synchronized on the instance, so another thread waits for a running computation, while a nested
 * call from the same thread sees the guard and returns early instead of recursing.
 */
package com.ibm.melnenix.softlayer.datatype;

/**
 * As a subclass, a switch can be stored or passed wherever a SoftLayer_Hardware is expected. Code
 * that must tell the two apart has to check the runtime type, as equals below does.
 */
public class SoftLayer_Hardware_Switch  extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware  implements java.io.Serializable {
	/**
	 * Fixed version identifier for Java serialization. A stream written under one value cannot be
	 * read back into the class while it carries another, so change it only when the serialized
	 * form is meant to become incompatible.
	 */
	private static final long serialVersionUID = -3826995948323502556L;

	/**
	 * Adds nothing to the superclass's no-argument constructor, so a switch built this way starts
	 * with exactly the defaults that SoftLayer_Hardware gives.
	 */
	public SoftLayer_Hardware_Switch() {
    }

	/**
	 * Takes the full set of inherited properties in one call and stores none of them itself. Order
	 * is everything here. Many neighbouring parameters share a type, such as the run of Long
	 * counts or the several SoftLayer_Hardware arrays, so two swapped arguments still compile and
	 * silently land in the wrong property. Nulls are passed on unchanged, and this constructor
	 * does no checking of its own.
	 */
	public SoftLayer_Hardware_Switch(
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
		// Forwards every argument, in the order received, to the matching SoftLayer_Hardware
		// constructor. When a property is added to or removed from the superclass constructor, the
		// parameter list above and this argument list must change in step. Otherwise the call
		// either stops compiling or, if the types still line up, shifts values into neighbouring
		// properties.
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


    /**
     * Holds the object currently being compared while equals runs on this instance, and is null
     * otherwise. It is what lets a nested equals call on this same instance stop early.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized so that two threads cannot interleave on the shared guard field. Java monitors
     * are reentrant, so a nested call from the same thread still enters and then meets the guard.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        // Null is never equal, and this check comes first so every later step can rely on obj
        // being non-null.
        if (obj == null) return false;
        // Identity returns true before the guard is touched, so comparing an object with itself
        // never sets __equalsCalc.
        if (this == obj) return true;
        // Only a switch or a subclass of it can compare equal. A SoftLayer_Hardware that is not a
        // switch is rejected here without reaching the superclass comparison.
        if (!(obj instanceof SoftLayer_Hardware_Switch)) return false;

        // A non-null guard means this call is nested inside a comparison already running on this
        // instance, for example when a graph of related objects loops back to this switch.
        if (__equalsCalc != null) {
            // In that nested case the answer is just whether obj is the very object the outer call
            // started with, which breaks the loop. The outer call still produces the real result.
            return (__equalsCalc == obj);
        }
        // Set before delegating so that any nested call reached during the superclass comparison
        // sees it.
        __equalsCalc = obj;

        boolean _equals;
        // All comparison work happens in SoftLayer_Hardware.equals; this class adds no field of
        // its own to the result.
        _equals = super.equals(obj);

        // Cleared before returning so the next independent call on this instance takes the full
        // path again rather than the shortcut.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance, and it breaks loops in the same way
     * __equalsCalc does.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Synchronized like equals, so threads take turns on the shared flag while a nested call from
     * the same thread passes through to the check.
     */
    public synchronized int hashCode() {
        // A nested call on an instance whose hash is already being computed returns 0 instead of
        // recursing without end.
        if (__hashCodeCalc) {
            return 0;
        }
        // Raised before delegating so any nested hashCode call on this instance during the
        // superclass computation takes the early return.
        __hashCodeCalc = true;
        // The hash is whatever SoftLayer_Hardware.hashCode yields. This matches equals, which also
        // adds nothing here.
        int _hashCode = super.hashCode();

        // Reset so later calls compute normally. The value returned is unaffected by the guard.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
