/*
 * Models a load balancer as hardware: it inherits every hardware attribute from its superclass and
 * adds one text field, the model family. The long constructor forwards all inherited values to the
 * superclass constructor and then stores the model family, and the getter and setter give plain
 * access to it afterwards. Equality and hashing extend the superclass results with the model
 * family. Each of them guards itself with an instance field, so that a call which comes back to
 * the same object during the comparison or hash does not recurse without end. Both methods are
 * synchronized on the instance because that guard field is shared state.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Every non-transient instance field here, including the two guard fields below, is part of the
 * serialized form along with the inherited state.
 */
public class SoftLayer_Hardware_LoadBalancer extends SoftLayer_Hardware implements Serializable {
	/**
	 * Fixed version stamp for Java serialization; changing it makes streams written with the old
	 * value fail to deserialize into this class with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1638835279496650323L;

	/**
	 * The only state this class adds to the inherited hardware fields; it may be null, and equals
	 * and hashCode both treat null as a valid value rather than an error.
	 */
	private String modelFamily;

    /**
     * The superclass no-argument constructor runs implicitly, and modelFamily stays null until
     * setModelFamily is called.
     */
    public SoftLayer_Hardware_LoadBalancer() {
    }

    /**
     * Takes every inherited hardware value plus modelFamily as the final parameter. Many
     * neighbouring parameters share a type, such as the long run of Long counts and the Hardware
     * arrays, so the compiler cannot catch two arguments passed in swapped order; callers must
     * follow the declared order exactly.
     */
    public SoftLayer_Hardware_LoadBalancer(
           Integer accountId,
           Integer bareMetalInstanceFlag,
           String domain,
           String fullyQualifiedDomainName,
           Integer hardwareStatusId,
           String hostname,
           Integer id,
           String manufacturerSerialNumber,
           String notes,
           String postInstallScriptUri,
           String serialNumber,
           Integer serviceProviderId,
           Integer serviceProviderResourceId,
           Long activeComponentCount,
           Long activeNetworkMonitorIncidentCount,
           Long allPowerComponentCount,
           Long attributeCount,
           Long backendNetworkComponentCount,
           Long backendRouterCount,
           Long benchmarkCertificationCount,
           Long componentCount,
           Long downlinkHardwareCount,
           Long downlinkNetworkHardwareCount,
           Long downlinkServerCount,
           Long downlinkVirtualGuestCount,
           Long downstreamHardwareBindingCount,
           Long downstreamNetworkHardwareCount,
           Long downstreamNetworkHardwareWithIncidentCount,
           Long downstreamServerCount,
           Long downstreamVirtualGuestCount,
           Long driveControllerCount,
           Long evaultNetworkStorageCount,
           Long frontendNetworkComponentCount,
           Long frontendRouterCount,
           Long hardDriveCount,
           Long memoryCount,
           Long monitoringAgentCount,
           Long networkCardCount,
           Long networkComponentCount,
           Long networkMonitorAttachedDownHardwareCount,
           Long networkMonitorAttachedDownVirtualGuestCount,
           Long networkMonitorCount,
           Long networkMonitorIncidentCount,
           Long networkStorageCount,
           Long networkVlanCount,
           Long notesHistoryCount,
           Long powerComponentCount,
           Long powerSupplyCount,
           Long processorCount,
           Long raidControllerCount,
           Long recentEventCount,
           Long remoteManagementAccountCount,
           Long resourceGroupCount,
           Long resourceGroupMemberReferenceCount,
           Long resourceGroupRoleCount,
           Long routerCount,
           Long securityScanRequestCount,
           Long softwareComponentCount,
           Long sshKeyCount,
           Long storageNetworkComponentCount,
           Long tagReferenceCount,
           Long uplinkNetworkComponentCount,
           Long userDataCount,
           Long virtualChassisSiblingCount,
           Long virtualLicenseCount,
           SoftLayer_Account account,
           SoftLayer_Hardware_Component[] activeComponents,
           SoftLayer_Network_Monitor_Version1_Incident[] activeNetworkMonitorIncident,
           SoftLayer_Hardware_Power_Component[] allPowerComponents,
           SoftLayer_Software_Component antivirusSpywareSoftwareComponent,
           SoftLayer_Hardware_Attribute[] attributes,
           Float averageDailyPublicBandwidthUsage,
           SoftLayer_Network_Component[] backendNetworkComponents,
           SoftLayer_Hardware[] backendRouters,
           BigDecimal bandwidthAllocation,
           SoftLayer_Network_Bandwidth_Version1_Allotment_Detail bandwidthAllotmentDetail,
           SoftLayer_Hardware_Benchmark_Certification[] benchmarkCertifications,
           SoftLayer_Billing_Item_Hardware billingItem,
           Boolean billingItemFlag,
           Boolean blockCancelBecauseDisconnectedFlag,
           Boolean businessContinuanceInsuranceFlag,
           SoftLayer_Hardware_Component[] components,
           SoftLayer_Software_Component continuousDataProtectionSoftwareComponent,
           BigDecimal currentBillableBandwidthUsage,
           SoftLayer_Location datacenter,
           String datacenterName,
           SoftLayer_Hardware[] downlinkHardware,
           SoftLayer_Hardware[] downlinkNetworkHardware,
           SoftLayer_Hardware[] downlinkServers,
           SoftLayer_Virtual_Guest[] downlinkVirtualGuests,
           SoftLayer_Network_Component_Uplink_Hardware[] downstreamHardwareBindings,
           SoftLayer_Hardware[] downstreamNetworkHardware,
           SoftLayer_Hardware[] downstreamNetworkHardwareWithIncidents,
           SoftLayer_Hardware[] downstreamServers,
           SoftLayer_Virtual_Guest[] downstreamVirtualGuests,
           SoftLayer_Hardware_Component[] driveControllers,
           SoftLayer_Network_Storage[] evaultNetworkStorage,
           SoftLayer_Network_Component_Firewall firewallServiceComponent,
           SoftLayer_Network_Component[] frontendNetworkComponents,
           SoftLayer_Hardware[] frontendRouters,
           String globalIdentifier,
           SoftLayer_Hardware_Component[] hardDrives,
           SoftLayer_Hardware_Chassis hardwareChassis,
           SoftLayer_Hardware_Function hardwareFunction,
           String hardwareFunctionDescription,
           SoftLayer_Hardware_Status hardwareStatus,
           SoftLayer_Software_Component hostIpsSoftwareComponent,
           Boolean hourlyBillingFlag,
           BigDecimal inboundBandwidthUsage,
           BigDecimal inboundPublicBandwidthUsage,
           SoftLayer_Provisioning_Version1_Transaction lastTransaction,
           SoftLayer_Network_Monitor_Version1_Incident latestNetworkMonitorIncident,
           SoftLayer_Location location,
           String locationPathString,
           SoftLayer_Network_Storage lockboxNetworkStorage,
           Boolean managedResourceFlag,
           SoftLayer_Hardware_Component[] memory,
           Integer memoryCapacity,
           SoftLayer_Metric_Tracking_Object_HardwareServer metricTrackingObject,
           SoftLayer_Monitoring_Agent[] monitoringAgents,
           SoftLayer_Monitoring_Robot monitoringRobot,
           SoftLayer_Network_Monitor_Version1_Query_Host_Stratum monitoringServiceComponent,
           Boolean monitoringServiceEligibilityFlag,
           Boolean monitoringServiceFlag,
           SoftLayer_Hardware_Component motherboard,
           SoftLayer_Hardware_Component[] networkCards,
           SoftLayer_Network_Component[] networkComponents,
           SoftLayer_Network_Gateway_Member networkGatewayMember,
           Boolean networkGatewayMemberFlag,
           String networkManagementIpAddress,
           SoftLayer_Hardware[] networkMonitorAttachedDownHardware,
           SoftLayer_Virtual_Guest[] networkMonitorAttachedDownVirtualGuests,
           SoftLayer_Network_Monitor_Version1_Incident[] networkMonitorIncidents,
           SoftLayer_Network_Monitor_Version1_Query_Host[] networkMonitors,
           String networkStatus,
           SoftLayer_Hardware_Attribute networkStatusAttribute,
           SoftLayer_Network_Storage[] networkStorage,
           SoftLayer_Network_Vlan[] networkVlans,
           BigDecimal nextBillingCycleBandwidthAllocation,
           SoftLayer_Hardware_Note[] notesHistory,
           SoftLayer_Software_Component_OperatingSystem operatingSystem,
           String operatingSystemReferenceCode,
           BigDecimal outboundBandwidthUsage,
           BigDecimal outboundPublicBandwidthUsage,
           SoftLayer_Location pointOfPresenceLocation,
           SoftLayer_Hardware_Power_Component[] powerComponents,
           SoftLayer_Hardware_Component[] powerSupply,
           String primaryBackendIpAddress,
           SoftLayer_Network_Component primaryBackendNetworkComponent,
           String primaryIpAddress,
           SoftLayer_Network_Component primaryNetworkComponent,
           Boolean privateNetworkOnlyFlag,
           Integer processorCoreAmount,
           Integer processorPhysicalCoreAmount,
           SoftLayer_Hardware_Component[] processors,
           SoftLayer_Location rack,
           SoftLayer_Hardware_Component[] raidControllers,
           SoftLayer_Notification_Occurrence_Event[] recentEvents,
           SoftLayer_Hardware_Component_RemoteManagement_User[] remoteManagementAccounts,
           SoftLayer_Network_Component remoteManagementComponent,
           SoftLayer_Resource_Group_Member[] resourceGroupMemberReferences,
           SoftLayer_Resource_Group_Role[] resourceGroupRoles,
           SoftLayer_Resource_Group[] resourceGroups,
           SoftLayer_Hardware[] routers,
           SoftLayer_Network_Security_Scanner_Request[] securityScanRequests,
           SoftLayer_Location serverRoom,
           SoftLayer_Service_Provider serviceProvider,
           SoftLayer_Software_Component[] softwareComponents,
           SoftLayer_Billing_Item_Hardware sparePoolBillingItem,
           SoftLayer_Security_Ssh_Key[] sshKeys,
           SoftLayer_Network_Component[] storageNetworkComponents,
           SoftLayer_Tag_Reference[] tagReferences,
           SoftLayer_Location topLevelLocation,
           SoftLayer_Product_Upgrade_Request upgradeRequest,
           SoftLayer_Hardware uplinkHardware,
           SoftLayer_Network_Component[] uplinkNetworkComponents,
           SoftLayer_Hardware_Attribute[] userData,
           SoftLayer_Hardware_Group virtualChassis,
           SoftLayer_Hardware[] virtualChassisSiblings,
           SoftLayer_Virtual_Host virtualHost,
           SoftLayer_Software_VirtualLicense[] virtualLicenses,
           SoftLayer_Network_Bandwidth_Version1_Allotment virtualRack,
           Integer virtualRackId,
           String virtualRackName,
           SoftLayer_Software_Component virtualizationPlatform,
           String modelFamily) {
        // Forwards all but the last parameter to the superclass constructor, in the same order as
        // declared above. The order must match the superclass signature one for one; because
        // adjacent arguments often share a type, a misplaced name here would still compile and
        // would store a value in the wrong field.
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
        // Assigned after the super call, since Java requires the superclass constructor to run
        // first; there is no check, so null is stored as given.
        this.modelFamily = modelFamily;
    }


    /**
     * @return Returns the modelFamily.
     */
    public String getModelFamily() {
        // Returns the stored reference directly; equals reads the other object's value through
        // this getter and hashCode reads this object's value through it, so an override in a
        // subclass changes both results.
        return modelFamily;
    }


    /**
     * @param modelFamily The modelFamily to set.
     */
    public void setModelFamily(String modelFamily) {
        // Changing the model family after the object is placed in a hash-based collection changes
        // its hashCode, so lookups can no longer find the entry; remove it before the change and
        // add it again afterwards.
        this.modelFamily = modelFamily;
    }

    /**
     * Holds the object currently being compared while equals runs and is null otherwise. It is the
     * re-entry marker that stops a comparison which reaches this same object again from recursing
     * forever.
     */
    private Object __equalsCalc = null;
    /**
     * Synchronized because __equalsCalc is per-instance state: without the lock, two threads
     * comparing this object at once could see each other's marker and get an identity result
     * instead of a real comparison.
     */
    @Override
    public synchronized boolean equals(Object obj) {
        // Null never equals an instance; this is checked before the cast and before the guard is
        // touched.
        if (obj == null) return false;
        // An object always equals itself, without involving the guard or the superclass.
        if (this == obj) return true;
        // Any object that is not a SoftLayer_Hardware_LoadBalancer, including a plain
        // SoftLayer_Hardware, compares unequal here before the superclass comparison is reached.
        if (!(obj instanceof SoftLayer_Hardware_LoadBalancer)) return false;
        // other is used only to read the model family; the superclass part is compared with obj
        // itself.
        SoftLayer_Hardware_LoadBalancer other = (SoftLayer_Hardware_LoadBalancer) obj;
        // A non-null marker means this call is nested inside an earlier equals on the same object,
        // for example when the superclass comparison follows a reference that leads back here.
        if (__equalsCalc != null) {
            // In the nested case no fields are compared: the result is true only when obj is the
            // very object the outer call is comparing against, and false for any other object,
            // even one with equal fields.
            return (__equalsCalc == obj);
        }
        // The comparison is marked as in progress before any field is compared, so a recursive
        // call arriving through super.equals sees the marker.
        __equalsCalc = obj;
        boolean _equals;
        // Both parts must hold. The model family test treats two nulls as equal and null against
        // non-null as unequal: with this value "X", other returning "X" gives true and other
        // returning null gives false; with this value null, other returning "X" gives false.
        // Because && short-circuits, the model family is not read when super.equals is false.
        _equals = super.equals(obj) &&
            ((this.modelFamily==null && other.getModelFamily()==null) ||
             (this.modelFamily!=null &&
              this.modelFamily.equals(other.getModelFamily())));
        // Clearing the marker makes the next top-level equals call do a full comparison rather
        // than the identity check above.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance; it breaks cycles in the same way
     * __equalsCalc does for equals.
     */
    private boolean __hashCodeCalc = false;
    @Override
    public synchronized int hashCode() {
        // A nested call on the same object during hashing contributes 0 instead of recursing,
        // while the outer call still adds its own parts.
        if (__hashCodeCalc) {
            return 0;
        }
        // Set before delegating to the superclass, so any path back to this object hits the guard
        // above.
        __hashCodeCalc = true;
        // Starts from the superclass hash so that the inherited fields take part.
        int _hashCode = super.hashCode();
        // A null model family adds nothing, so such an instance hashes to the superclass value
        // alone. Example: with a superclass hash of 100 and a model family of "A" (whose String
        // hash is 65), the result is 165; int addition wraps on overflow rather than failing.
        if (getModelFamily() != null) {
            _hashCode += getModelFamily().hashCode();
        }
        // Resetting the flag makes later calls compute the hash again instead of returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
