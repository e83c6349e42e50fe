/*
 * Holds one router record: it inherits every switch-level property and adds four of its own,
 * namely a bound-subnet count, the bound subnets and two storage-capability flags. Callers either
 * use the no-argument constructor and fill fields through the setters, or pass every value at once
 * to the long constructor, which forwards the inherited values to the parent and then stores the
 * four local ones. The equals and hashCode methods extend the parent's results with the four local
 * fields. Each of them sets a per-instance flag while it runs, so that a reentrant call on the
 * same object ends at once instead of recursing without end.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A SoftLayer_Hardware_Router object is used for network hardware assigned as
 * Customer Routers. This is extended from the SoftLayer_Hardware_Switch object.
 */
public class SoftLayer_Hardware_Router extends SoftLayer_Hardware_Switch implements Serializable {

  /**
   * A fixed value keeps serialized instances readable after recompiling, as long as the
   * serializable shape of the class stays compatible; changing this number makes previously
   * written streams fail to deserialize.
   */
  private static final long serialVersionUID = 6999435600000964910L;
  /**
   * Stored separately from boundSubnets: nothing in this class keeps the two in step, so the count
   * may differ from the array length or be set while the array is null.
   */
  private Long boundSubnetCount;
  /**
   * Held by reference. The constructor and setter store the caller's array as given, and the
   * getter returns that same array, so changes made through either side appear in later equals and
   * hashCode results.
   */
  private SoftLayer_Network_Subnet[] boundSubnets;
  /**
   * A wrapper rather than a primitive, so null (not set) is kept apart from false. In equals, null
   * only matches null, so null versus false counts as unequal.
   */
  private Boolean localDiskStorageCapabilityFlag;
  /**
   * Same three-state rule as the local-disk flag: null, true and false are three distinct values
   * for equality and hashing.
   */
  private Boolean sanStorageCapabilityFlag;

  /**
   * Leaves all four router fields null; the inherited fields get whatever the parent's no-argument
   * constructor gives them.
   */
  public SoftLayer_Hardware_Router() {
    super();
  }

  /**
   * Arguments are purely positional: first come all the inherited values in the parent's order,
   * then boundSubnetCount, boundSubnets, localDiskStorageCapabilityFlag and
   * sanStorageCapabilityFlag. Many neighbouring parameters share a type (long runs of Long counts
   * and SoftLayer_Hardware arrays), so swapping two of them still compiles and silently stores
   * values in the wrong fields.
   */
  public SoftLayer_Hardware_Router(Integer accountId,
      Integer bareMetalInstanceFlag, String domain,
      String fullyQualifiedDomainName, Integer hardwareStatusId,
      String hostname, Integer id, String manufacturerSerialNumber,
      String notes, String postInstallScriptUri, String serialNumber,
      Integer serviceProviderId, Integer serviceProviderResourceId,
      Long activeComponentCount, Long activeNetworkMonitorIncidentCount,
      Long allPowerComponentCount, Long attributeCount,
      Long backendNetworkComponentCount, Long backendRouterCount,
      Long benchmarkCertificationCount, Long componentCount,
      Long downlinkHardwareCount, Long downlinkNetworkHardwareCount,
      Long downlinkServerCount, Long downlinkVirtualGuestCount,
      Long downstreamHardwareBindingCount,
      Long downstreamNetworkHardwareCount,
      Long downstreamNetworkHardwareWithIncidentCount,
      Long downstreamServerCount, Long downstreamVirtualGuestCount,
      Long driveControllerCount, Long evaultNetworkStorageCount,
      Long frontendNetworkComponentCount, Long frontendRouterCount,
      Long hardDriveCount, Long memoryCount, Long monitoringAgentCount,
      Long networkCardCount, Long networkComponentCount,
      Long networkMonitorAttachedDownHardwareCount,
      Long networkMonitorAttachedDownVirtualGuestCount,
      Long networkMonitorCount, Long networkMonitorIncidentCount,
      Long networkStorageCount, Long networkVlanCount,
      Long notesHistoryCount, Long powerComponentCount, Long powerSupplyCount,
      Long processorCount, Long raidControllerCount, Long recentEventCount,
      Long remoteManagementAccountCount, Long resourceGroupCount,
      Long resourceGroupMemberReferenceCount, Long resourceGroupRoleCount,
      Long routerCount, Long securityScanRequestCount,
      Long softwareComponentCount, Long sshKeyCount,
      Long storageNetworkComponentCount, Long tagReferenceCount,
      Long uplinkNetworkComponentCount, Long userDataCount,
      Long virtualChassisSiblingCount, Long virtualLicenseCount,
      SoftLayer_Account account, SoftLayer_Hardware_Component[] activeComponents,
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
      SoftLayer_Billing_Item_Hardware billingItem, Boolean billingItemFlag,
      Boolean blockCancelBecauseDisconnectedFlag,
      Boolean businessContinuanceInsuranceFlag,
      SoftLayer_Hardware_Component[] components,
      SoftLayer_Software_Component continuousDataProtectionSoftwareComponent,
      BigDecimal currentBillableBandwidthUsage,
      SoftLayer_Location datacenter, String datacenterName,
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
      SoftLayer_Hardware[] frontendRouters, String globalIdentifier,
      SoftLayer_Hardware_Component[] hardDrives,
      SoftLayer_Hardware_Chassis hardwareChassis,
      SoftLayer_Hardware_Function hardwareFunction,
      String hardwareFunctionDescription, SoftLayer_Hardware_Status hardwareStatus,
      SoftLayer_Software_Component hostIpsSoftwareComponent,
      Boolean hourlyBillingFlag, BigDecimal inboundBandwidthUsage,
      BigDecimal inboundPublicBandwidthUsage,
      SoftLayer_Provisioning_Version1_Transaction lastTransaction,
      SoftLayer_Network_Monitor_Version1_Incident latestNetworkMonitorIncident,
      SoftLayer_Location location, String locationPathString,
      SoftLayer_Network_Storage lockboxNetworkStorage,
      Boolean managedResourceFlag, SoftLayer_Hardware_Component[] memory,
      Integer memoryCapacity,
      SoftLayer_Metric_Tracking_Object_HardwareServer metricTrackingObject,
      SoftLayer_Monitoring_Agent[] monitoringAgents,
      SoftLayer_Monitoring_Robot monitoringRobot,
      SoftLayer_Network_Monitor_Version1_Query_Host_Stratum monitoringServiceComponent,
      Boolean monitoringServiceEligibilityFlag, Boolean monitoringServiceFlag,
      SoftLayer_Hardware_Component motherboard,
      SoftLayer_Hardware_Component[] networkCards,
      SoftLayer_Network_Component[] networkComponents,
      SoftLayer_Network_Gateway_Member networkGatewayMember,
      Boolean networkGatewayMemberFlag, String networkManagementIpAddress,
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
      String operatingSystemReferenceCode, BigDecimal outboundBandwidthUsage,
      BigDecimal outboundPublicBandwidthUsage,
      SoftLayer_Location pointOfPresenceLocation,
      SoftLayer_Hardware_Power_Component[] powerComponents,
      SoftLayer_Hardware_Component[] powerSupply,
      String primaryBackendIpAddress,
      SoftLayer_Network_Component primaryBackendNetworkComponent,
      String primaryIpAddress,
      SoftLayer_Network_Component primaryNetworkComponent,
      Boolean privateNetworkOnlyFlag, Integer processorCoreAmount,
      Integer processorPhysicalCoreAmount,
      SoftLayer_Hardware_Component[] processors, SoftLayer_Location rack,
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
      Integer virtualRackId, String virtualRackName,
      SoftLayer_Software_Component virtualizationPlatform,
      Long boundSubnetCount, SoftLayer_Network_Subnet[] boundSubnets,
      Boolean localDiskStorageCapabilityFlag,
      Boolean sanStorageCapabilityFlag) {
    // Java requires this delegation to come first. The argument order here must match the parent
    // constructor's parameter list exactly, because same-typed arguments in the wrong slot would
    // not be caught by the compiler.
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
    // The local fields can only be assigned after the parent constructor returns, and are copied
    // as-is with no validation or defensive copy.
    this.boundSubnetCount = boundSubnetCount;
    this.boundSubnets = boundSubnets;
    this.localDiskStorageCapabilityFlag = localDiskStorageCapabilityFlag;
    this.sanStorageCapabilityFlag = sanStorageCapabilityFlag;
  }


  /**
   * The number of subnets bound to this hardware.
   */
  public Long getBoundSubnetCount() {
    return boundSubnetCount;
  }

  /**
   * The number of subnets bound to this hardware.
   */
  public void setBoundSubnetCount(Long boundSubnetCount) {
    this.boundSubnetCount = boundSubnetCount;
  }


  /**
   * Subnets that are bound to this hardware.
   */
  public SoftLayer_Network_Subnet[] getBoundSubnets() {
    // Returns the stored array itself, not a copy, so writing into it changes this object's state.
    return boundSubnets;
  }

  /**
   * Subnets that are bound to this hardware.
   */
  public void setBoundSubnets(SoftLayer_Network_Subnet[] boundSubnets) {
    // Replaces the stored reference. A null argument is accepted and later compares equal only to
    // another null boundSubnets.
    this.boundSubnets = boundSubnets;
  }


  /**
   * Whether this hardware has local disk storage capabilities.
   */
  public Boolean getLocalDiskStorageCapabilityFlag() {
    return localDiskStorageCapabilityFlag;
  }

  /**
   * Whether this hardware has local disk storage capabilities.
   */
  public void setLocalDiskStorageCapabilityFlag(
      Boolean localDiskStorageCapabilityFlag) {
    this.localDiskStorageCapabilityFlag = localDiskStorageCapabilityFlag;
  }


  /**
   * Whether this hardware has SAN storage capabilities.
   */
  public Boolean getSanStorageCapabilityFlag() {
    return sanStorageCapabilityFlag;
  }

  /**
   * Whether this hardware has SAN storage capabilities.
   */
  public void setSanStorageCapabilityFlag(Boolean sanStorageCapabilityFlag) {
    this.sanStorageCapabilityFlag = sanStorageCapabilityFlag;
  }

  /**
   * Non-null only while equals is running on this instance, and then holds the object being
   * compared against. It lets a nested call on the same instance spot the recursion.
   */
  private Object __equalsCalc = null;
  
  /**
   * Synchronized on this instance so that concurrent callers do not see each other's in-progress
   * flag. Java monitors are reentrant, so a recursive call from the same thread still gets in and
   * reaches the guard below.
   */
  public synchronized boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    // The instanceof test lets instances of subclasses through as well; any stricter type rule
    // would have to come from super.equals.
    if (!(obj instanceof SoftLayer_Hardware_Router)) {
      return false;
    }
    SoftLayer_Hardware_Router other = (SoftLayer_Hardware_Router) obj;
    // Reached only on a reentrant call during a comparison already in progress, for example when
    // objects reachable from this one lead back to it. The nested call reports equal only if it
    // compares against the same obj as the outer call, so a cycle counts as matching itself and
    // the recursion stops.
    if (__equalsCalc != null) {
        return (__equalsCalc == obj);
    }
    // Set before super.equals and the field checks run, because those are exactly the calls that
    // could reenter this method.
    __equalsCalc = obj;
    // The parent comparison runs first, and && short-circuits, so the local fields are checked
    // only when the inherited state already matches. For each object field the rule is: both null,
    // or this side non-null and equal to the other side. The array uses Arrays.equals, which is
    // length- and order-sensitive and calls each element's equals, so [a, b] and [b, a] are
    // unequal.
    boolean _equals = super.equals(obj) && (
      ((this.boundSubnetCount==null && other.getBoundSubnetCount()==null) || 
        (this.boundSubnetCount!=null && this.boundSubnetCount.equals(other.getBoundSubnetCount()))) && 
      ((this.boundSubnets==null && other.getBoundSubnets()==null) || 
        (this.boundSubnets!=null &&
          java.util.Arrays.equals(this.boundSubnets, other.getBoundSubnets()))) && 
      ((this.localDiskStorageCapabilityFlag==null && other.getLocalDiskStorageCapabilityFlag()==null) || 
        (this.localDiskStorageCapabilityFlag!=null && this.localDiskStorageCapabilityFlag.equals(other.getLocalDiskStorageCapabilityFlag()))) && 
      ((this.sanStorageCapabilityFlag==null && other.getSanStorageCapabilityFlag()==null) || 
        (this.sanStorageCapabilityFlag!=null && this.sanStorageCapabilityFlag.equals(other.getSanStorageCapabilityFlag()))));
    // Cleared so that the next top-level call makes a full comparison instead of taking the
    // reentrant shortcut.
    __equalsCalc = null;
    return _equals;
  }

  /**
   * True only while hashCode is computing on this instance; it plays the same guard role for
   * hashing that __equalsCalc plays for equals.
   */
  private boolean __hashCodeCalc = false;
  
  public synchronized int hashCode() {
    // A reentrant call contributes 0, so a reference cycle adds nothing to the outer sum instead
    // of recursing forever.
    if (__hashCodeCalc) {
      return 0;
    }
    __hashCodeCalc = true;
    // The result is the parent hash plus the sum of the local contributions. Addition is
    // commutative and wraps around on int overflow, so large values never throw.
    int _hashCode = super.hashCode();
    if (getBoundSubnetCount() !=  null) {
      _hashCode += getBoundSubnetCount().hashCode();
    }
    if (getBoundSubnets() != null) {
      // The array is walked through reflection and each element's hash is added. Null elements and
      // elements that are themselves arrays are skipped, so [s1, null, s2] contributes
      // s1.hashCode() + s2.hashCode(). Because it is a sum, element order does not affect the hash
      // even though equals is order-sensitive; objects that are equal still always get equal
      // hashes.
      for (int i=0; i<java.lang.reflect.Array.getLength(getBoundSubnets()); i++) {
        Object obj = java.lang.reflect.Array.get(getBoundSubnets(), i);
        if (obj != null &&
            !obj.getClass().isArray()) {
          _hashCode += obj.hashCode();
        }
      }
    }
    // Boolean.hashCode gives 1231 for true and 1237 for false, while null adds nothing. All three
    // states therefore usually produce different totals.
    if (getLocalDiskStorageCapabilityFlag() != null) {
      _hashCode += getLocalDiskStorageCapabilityFlag().hashCode();
    }
    if (getSanStorageCapabilityFlag() != null) {
      _hashCode += getSanStorageCapabilityFlag().hashCode();
    }
    // Reset only on the normal path, after every contribution has been added, so that later calls
    // compute a full hash again.
    __hashCodeCalc = false;
    return _hashCode;
  }


}
