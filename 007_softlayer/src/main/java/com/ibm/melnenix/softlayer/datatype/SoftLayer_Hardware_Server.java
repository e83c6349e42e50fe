/*
 * Holds the server-specific properties of a hardware record as a serializable bean that extends
 * SoftLayer_Hardware with counts, bandwidth figures, tickets, transactions, remote-management
 * data, users and virtual guests. The long constructor forwards every inherited value to the
 * parent constructor in one positional call and then assigns the server's own fields, while the
 * no-argument constructor leaves them all null for later filling through the setters. Getters and
 * setters read and write the fields directly, with no checks and no copying. equals and hashCode
 * first defer to the parent and then fold in each server field, using per-instance guard fields
 * under synchronized so that a cycle leading back to the same object ends instead of recursing
 * forever.
 */
package com.ibm.melnenix.softlayer.datatype;

/**
 * Instances are mutable: every field declared here can be replaced through a setter at any time,
 * and because equals and hashCode read the current values, changing a field while the object sits
 * in a hash-based set or map leaves it filed under a stale hash, where lookups may no longer find
 * it.
 */
public class SoftLayer_Hardware_Server extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware implements java.io.Serializable {
	/**
	 * Fixed stream version for Java serialization; a stream written with a different value is
	 * rejected with InvalidClassException when read, so changing this number stops previously
	 * serialized servers from being read back.
	 */
	private static final long serialVersionUID = 1995926985055938256L;
	/**
	 * The count fields are boxed Long rather than long so that null can mean the value was never
	 * set; equals treats two nulls as equal, and hashCode adds nothing for a null, so null and an
	 * unset value behave the same.
	 */
	private java.lang.Long activeTicketCount;
    private java.lang.Long activeTransactionCount;
    private java.lang.Long availableMonitoringCount;
    private java.lang.Long billingCycleBandwidthUsageCount;
    private java.lang.Long monitoringUserNotificationCount;
    private java.lang.Long recentRemoteManagementCommandCount;
    private java.lang.Long remoteManagementUserCount;
    private java.lang.Long userCount;
    private java.lang.Long virtualGuestCount;
    /**
     * A single billing item, compared with its own equals and hashed with its own hashCode, so
     * that class decides what counts as the same item for this server.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item activeNetworkFirewallBillingItem;
    /**
     * Array fields are compared element by element with Arrays.equals in equals and summed element
     * by element in hashCode; an empty array and null are not equal to each other, although both
     * add nothing to the hash.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket[] activeTickets;
    /**
     * Held apart from activeTransactions below; nothing in this class checks that this transaction
     * appears in that array or keeps the two in step.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction activeTransaction;
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction[] activeTransactions;
    /**
     * The brackets follow the name, which Java treats exactly like brackets after the type, so
     * this is a plain one-dimensional array, matching its getter and setter.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Monitor_Version1_Query_Host_Stratum availableMonitoring[];
    /**
     * Float fields take part in equals through Float.equals, which compares bit patterns: two NaN
     * values count as equal, while 0.0f and -0.0f do not.
     */
    private java.lang.Float averageDailyBandwidthUsage;
    private java.lang.Float averageDailyPrivateBandwidthUsage;
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage[] billingCycleBandwidthUsage;
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage billingCyclePrivateBandwidthUsage;
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage billingCyclePublicBandwidthUsage;
    /**
     * Boolean rather than boolean, so the flag has three states here, true, false or null, and
     * equals keeps all three apart.
     */
    private java.lang.Boolean containsSolidStateDrivesFlag;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_ControlPanel controlPanel;
    /**
     * Held as a Float, so amounts are binary approximations; 0.1f is not exactly one tenth, and
     * two costs reached by different arithmetic may fail equals even though they print alike.
     */
    private java.lang.Float cost;
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object_Bandwidth_Summary currentBandwidthSummary;
    private java.lang.Boolean customerOwnedFlag;
    /**
     * BigDecimal.equals compares scale as well as value, so usages of 1.0 and 1.00 make two
     * otherwise identical servers unequal, while BigDecimal.hashCode also differs between them,
     * keeping hashCode in line with equals.
     */
    private java.math.BigDecimal inboundPrivateBandwidthUsage;
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction lastOperatingSystemReload;
    /**
     * A plain Integer identifier kept beside the inherited data; nothing in this class ties it to
     * any object held by the parent.
     */
    private java.lang.Integer metricTrackingObjectId;
    /**
     * Brackets after the name again declare an ordinary one-dimensional array.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Hardware monitoringUserNotification[];
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket openCancellationTicket;
    private java.math.BigDecimal outboundPrivateBandwidthUsage;
    /**
     * An Integer rather than a Boolean, and neither the constructor nor the setter limits it to 0
     * or 1, so any integer is stored and compared exactly as given.
     */
    private java.lang.Integer overBandwidthAllocationFlag;
    /**
     * A free-form String with no parsing or validation; equals compares it as text, so the same
     * address written two different ways counts as different.
     */
    private java.lang.String privateIpAddress;
    private java.lang.Integer projectedOverBandwidthAllocationFlag;
    private java.lang.Float projectedPublicBandwidthUsage;
    /**
     * Calendar is mutable and kept by reference; equals relies on Calendar.equals, which compares
     * the instant together with calendar settings such as the time zone, so the same moment held
     * in two zones is unequal.
     */
    private java.util.Calendar provisionDate;
    
    /**
     * An array of command requests, compared with Arrays.equals and hashed element by element like
     * the other arrays.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_RemoteManagement_Command_Request[] recentRemoteManagementCommands;
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Regional_Internet_Registry regionalInternetRegistry;
    /**
     * This field and statisticsRemoteManagement share a type but are separate references; nothing
     * here requires them to point at the same object or at different ones.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_RemoteManagement remoteManagement;
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_RemoteManagement_User[] remoteManagementUsers;
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_RemoteManagement statisticsRemoteManagement;
    /**
     * Held apart from userCount; setting one never updates the other.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer[] users;
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest[] virtualGuests;

    /**
     * Leaves every field of this class null and, through the implicit super() call, relies on the
     * parent's no-argument constructor for the inherited ones; callers are expected to fill values
     * in with the setters.
     */
    public SoftLayer_Hardware_Server() {
    }

    /**
     * Takes the inherited values first, in the order the parent constructor expects, followed by
     * this class's own values; because the arguments are positional and many share a type, two
     * swapped Long or String arguments compile without error and land silently in the wrong
     * fields.
     */
    public SoftLayer_Hardware_Server(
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
           java.lang.Long activeTicketCount,
           java.lang.Long activeTransactionCount,
           java.lang.Long availableMonitoringCount,
           java.lang.Long billingCycleBandwidthUsageCount,
           java.lang.Long monitoringUserNotificationCount,
           java.lang.Long recentRemoteManagementCommandCount,
           java.lang.Long remoteManagementUserCount,
           java.lang.Long userCount,
           java.lang.Long virtualGuestCount,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item activeNetworkFirewallBillingItem,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket[] activeTickets,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction activeTransaction,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction[] activeTransactions,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Monitor_Version1_Query_Host_Stratum[] availableMonitoring,
           java.lang.Float averageDailyBandwidthUsage,
           java.lang.Float averageDailyPrivateBandwidthUsage,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage[] billingCycleBandwidthUsage,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage billingCyclePrivateBandwidthUsage,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage billingCyclePublicBandwidthUsage,
           java.lang.Boolean containsSolidStateDrivesFlag,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_ControlPanel controlPanel,
           java.lang.Float cost,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object_Bandwidth_Summary currentBandwidthSummary,
           java.lang.Boolean customerOwnedFlag,
           java.math.BigDecimal inboundPrivateBandwidthUsage,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction lastOperatingSystemReload,
           java.lang.Integer metricTrackingObjectId,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Hardware[] monitoringUserNotification,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket openCancellationTicket,
           java.math.BigDecimal outboundPrivateBandwidthUsage,
           java.lang.Integer overBandwidthAllocationFlag,
           java.lang.String privateIpAddress,
           java.lang.Integer projectedOverBandwidthAllocationFlag,
           java.lang.Float projectedPublicBandwidthUsage,
           java.util.Calendar provisionDate,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_RemoteManagement_Command_Request[] recentRemoteManagementCommands,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Regional_Internet_Registry regionalInternetRegistry,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_RemoteManagement remoteManagement,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_RemoteManagement_User[] remoteManagementUsers,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_RemoteManagement statisticsRemoteManagement,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer[] users,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest[] virtualGuests) {
        // The whole inherited part goes to the parent in a single call, which Java requires before
        // any other statement here, so the parent's state is set before the server fields below
        // are assigned.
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
        // Each assignment keeps the reference it was given; arrays, the Calendar and nested
        // objects are not copied, so later changes the caller makes through its own reference show
        // up in this object and in its equals and hashCode.
        this.activeTicketCount = activeTicketCount;
        this.activeTransactionCount = activeTransactionCount;
        this.availableMonitoringCount = availableMonitoringCount;
        this.billingCycleBandwidthUsageCount = billingCycleBandwidthUsageCount;
        this.monitoringUserNotificationCount = monitoringUserNotificationCount;
        this.recentRemoteManagementCommandCount = recentRemoteManagementCommandCount;
        this.remoteManagementUserCount = remoteManagementUserCount;
        this.userCount = userCount;
        this.virtualGuestCount = virtualGuestCount;
        this.activeNetworkFirewallBillingItem = activeNetworkFirewallBillingItem;
        this.activeTickets = activeTickets;
        this.activeTransaction = activeTransaction;
        this.activeTransactions = activeTransactions;
        this.availableMonitoring = availableMonitoring;
        this.averageDailyBandwidthUsage = averageDailyBandwidthUsage;
        this.averageDailyPrivateBandwidthUsage = averageDailyPrivateBandwidthUsage;
        this.billingCycleBandwidthUsage = billingCycleBandwidthUsage;
        this.billingCyclePrivateBandwidthUsage = billingCyclePrivateBandwidthUsage;
        this.billingCyclePublicBandwidthUsage = billingCyclePublicBandwidthUsage;
        this.containsSolidStateDrivesFlag = containsSolidStateDrivesFlag;
        this.controlPanel = controlPanel;
        this.cost = cost;
        this.currentBandwidthSummary = currentBandwidthSummary;
        this.customerOwnedFlag = customerOwnedFlag;
        this.inboundPrivateBandwidthUsage = inboundPrivateBandwidthUsage;
        this.lastOperatingSystemReload = lastOperatingSystemReload;
        this.metricTrackingObjectId = metricTrackingObjectId;
        this.monitoringUserNotification = monitoringUserNotification;
        this.openCancellationTicket = openCancellationTicket;
        this.outboundPrivateBandwidthUsage = outboundPrivateBandwidthUsage;
        this.overBandwidthAllocationFlag = overBandwidthAllocationFlag;
        this.privateIpAddress = privateIpAddress;
        this.projectedOverBandwidthAllocationFlag = projectedOverBandwidthAllocationFlag;
        this.projectedPublicBandwidthUsage = projectedPublicBandwidthUsage;
        this.provisionDate = provisionDate;
        this.recentRemoteManagementCommands = recentRemoteManagementCommands;
        this.regionalInternetRegistry = regionalInternetRegistry;
        this.remoteManagement = remoteManagement;
        this.remoteManagementUsers = remoteManagementUsers;
        this.statisticsRemoteManagement = statisticsRemoteManagement;
        this.users = users;
        this.virtualGuests = virtualGuests;
    }

    
	/**
	 * Returns the stored count as given, possibly null; nothing here derives it from
	 * activeTickets, so the two can disagree, for example a count of 3 beside a two-element array.
	 */
	public java.lang.Long getActiveTicketCount() {
        return activeTicketCount;
    }


    /**
     * Accepts any value, including null or a negative number, without checks, and leaves
     * activeTickets untouched.
     */
    public void setActiveTicketCount(java.lang.Long activeTicketCount) {
        this.activeTicketCount = activeTicketCount;
    }


    /**
     * Returns the count as stored, independent of activeTransactions and activeTransaction; null
     * means the value was not set, not zero.
     */
    public java.lang.Long getActiveTransactionCount() {
        return activeTransactionCount;
    }


    /**
     * Stores the value unchecked; to keep this count and the activeTransactions array consistent,
     * a caller has to set both.
     */
    public void setActiveTransactionCount(java.lang.Long activeTransactionCount) {
        this.activeTransactionCount = activeTransactionCount;
    }


    /**
     * Returns the stored count, which this class never recomputes from the length of
     * availableMonitoring.
     */
    public java.lang.Long getAvailableMonitoringCount() {
        return availableMonitoringCount;
    }


    /**
     * Overwrites the count with no validation; equals then compares the new value, so two servers
     * that matched before may stop matching.
     */
    public void setAvailableMonitoringCount(java.lang.Long availableMonitoringCount) {
        this.availableMonitoringCount = availableMonitoringCount;
    }


    /**
     * Returns the count as set, without looking at billingCycleBandwidthUsage.
     */
    public java.lang.Long getBillingCycleBandwidthUsageCount() {
        return billingCycleBandwidthUsageCount;
    }


    /**
     * Any Long, null included, is accepted and stored as is.
     */
    public void setBillingCycleBandwidthUsageCount(
            java.lang.Long billingCycleBandwidthUsageCount) {
        this.billingCycleBandwidthUsageCount = billingCycleBandwidthUsageCount;
    }


    /**
     * Returns the stored count; it is not derived from the monitoringUserNotification array.
     */
    public java.lang.Long getMonitoringUserNotificationCount() {
        return monitoringUserNotificationCount;
    }


    /**
     * Stores the count unchecked; the monitoringUserNotification array is left as it was.
     */
    public void setMonitoringUserNotificationCount(
            java.lang.Long monitoringUserNotificationCount) {
        this.monitoringUserNotificationCount = monitoringUserNotificationCount;
    }


    /**
     * Returns the count as set, which may differ from the length of
     * recentRemoteManagementCommands.
     */
    public java.lang.Long getRecentRemoteManagementCommandCount() {
        return recentRemoteManagementCommandCount;
    }


    /**
     * Replaces the count without touching the recentRemoteManagementCommands array.
     */
    public void setRecentRemoteManagementCommandCount(
            java.lang.Long recentRemoteManagementCommandCount) {
        this.recentRemoteManagementCommandCount = recentRemoteManagementCommandCount;
    }


    /**
     * Returns the stored count; remoteManagementUsers is not consulted.
     */
    public java.lang.Long getRemoteManagementUserCount() {
        return remoteManagementUserCount;
    }


    /**
     * Stores any value, null or negative included; no check ties it to remoteManagementUsers.
     */
    public void setRemoteManagementUserCount(java.lang.Long remoteManagementUserCount) {
        this.remoteManagementUserCount = remoteManagementUserCount;
    }


    /**
     * Returns the stored count; for example, it can read 4 while users holds only one element,
     * since no code here keeps them in step.
     */
    public java.lang.Long getUserCount() {
        return userCount;
    }


    /**
     * Overwrites the count and changes the hash this server reports, since hashCode adds the
     * count's own hash when it is not null.
     */
    public void setUserCount(java.lang.Long userCount) {
        this.userCount = userCount;
    }


    /**
     * Returns the count as stored, without reference to virtualGuests.
     */
    public java.lang.Long getVirtualGuestCount() {
        return virtualGuestCount;
    }


    /**
     * Accepts any Long, including null, and leaves virtualGuests untouched.
     */
    public void setVirtualGuestCount(java.lang.Long virtualGuestCount) {
        this.virtualGuestCount = virtualGuestCount;
    }


    /**
     * Returns the stored billing item reference itself, so changes made through it affect this
     * server's equals and hashCode.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item getActiveNetworkFirewallBillingItem() {
        return activeNetworkFirewallBillingItem;
    }


    /**
     * Replaces the reference; passing null clears it, and a null on both sides counts as equal in
     * equals.
     */
    public void setActiveNetworkFirewallBillingItem(
            com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item activeNetworkFirewallBillingItem) {
        this.activeNetworkFirewallBillingItem = activeNetworkFirewallBillingItem;
    }


    /**
     * Returns the internal array, not a copy; setting an element through the returned array
     * changes this server's state and the hash it reports.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket[] getActiveTickets() {
        return activeTickets;
    }


    /**
     * Stores the caller's array without copying; if the caller keeps and edits that array, this
     * server changes with it.
     */
    public void setActiveTickets(
            com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket[] activeTickets) {
        this.activeTickets = activeTickets;
    }


    /**
     * Returns the single transaction reference, which may be null even when activeTransactions
     * holds elements.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction getActiveTransaction() {
        return activeTransaction;
    }


    /**
     * Replaces the single transaction without touching activeTransactions or
     * activeTransactionCount.
     */
    public void setActiveTransaction(
            com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction activeTransaction) {
        this.activeTransaction = activeTransaction;
    }


    /**
     * Returns the internal array; order matters to equals, since Arrays.equals compares position
     * by position.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction[] getActiveTransactions() {
        return activeTransactions;
    }


    /**
     * Stores the given array reference as is; a null clears the field and adds nothing to
     * hashCode.
     */
    public void setActiveTransactions(
            com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction[] activeTransactions) {
        this.activeTransactions = activeTransactions;
    }


    /**
     * Returns the array itself; callers editing it alter this server's equality and hash.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Monitor_Version1_Query_Host_Stratum[] getAvailableMonitoring() {
        return availableMonitoring;
    }


    /**
     * Keeps the caller's array without a copy; an empty array stays distinct from null in equals.
     */
    public void setAvailableMonitoring(
            com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Monitor_Version1_Query_Host_Stratum[] availableMonitoring) {
        this.availableMonitoring = availableMonitoring;
    }


    /**
     * Returns the boxed Float, possibly null.
     */
    public java.lang.Float getAverageDailyBandwidthUsage() {
        return averageDailyBandwidthUsage;
    }


    /**
     * Stores the value unchecked; a NaN is kept and, under Float.equals, matches another NaN.
     */
    public void setAverageDailyBandwidthUsage(java.lang.Float averageDailyBandwidthUsage) {
        this.averageDailyBandwidthUsage = averageDailyBandwidthUsage;
    }


    /**
     * Returns the stored Float as set.
     */
    public java.lang.Float getAverageDailyPrivateBandwidthUsage() {
        return averageDailyPrivateBandwidthUsage;
    }


    /**
     * Replaces the value; a change from 0.0f to -0.0f alters both equals and hashCode, since Float
     * compares and hashes by bit pattern.
     */
    public void setAverageDailyPrivateBandwidthUsage(
            java.lang.Float averageDailyPrivateBandwidthUsage) {
        this.averageDailyPrivateBandwidthUsage = averageDailyPrivateBandwidthUsage;
    }


    /**
     * Returns the internal usage array, not a copy.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage[] getBillingCycleBandwidthUsage() {
        return billingCycleBandwidthUsage;
    }


    /**
     * Stores the array reference; element order affects equals but not hashCode, because hashCode
     * sums element hashes and a sum ignores order.
     */
    public void setBillingCycleBandwidthUsage(
            com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage[] billingCycleBandwidthUsage) {
        this.billingCycleBandwidthUsage = billingCycleBandwidthUsage;
    }


    /**
     * Returns the single private-usage record, held apart from the billingCycleBandwidthUsage
     * array.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage getBillingCyclePrivateBandwidthUsage() {
        return billingCyclePrivateBandwidthUsage;
    }


    /**
     * Replaces the private-usage record without touching the public one or the array.
     */
    public void setBillingCyclePrivateBandwidthUsage(
            com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage billingCyclePrivateBandwidthUsage) {
        this.billingCyclePrivateBandwidthUsage = billingCyclePrivateBandwidthUsage;
    }


    /**
     * Returns the single public-usage record as stored.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage getBillingCyclePublicBandwidthUsage() {
        return billingCyclePublicBandwidthUsage;
    }


    /**
     * Replaces the public-usage record; null is accepted.
     */
    public void setBillingCyclePublicBandwidthUsage(
            com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage billingCyclePublicBandwidthUsage) {
        this.billingCyclePublicBandwidthUsage = billingCyclePublicBandwidthUsage;
    }


    /**
     * Returns true, false or null as stored.
     */
    public java.lang.Boolean getContainsSolidStateDrivesFlag() {
        return containsSolidStateDrivesFlag;
    }


    /**
     * Stores the flag; Boolean.hashCode gives 1231 for true and 1237 for false, so flipping it
     * changes the hash by 6.
     */
    public void setContainsSolidStateDrivesFlag(
            java.lang.Boolean containsSolidStateDrivesFlag) {
        this.containsSolidStateDrivesFlag = containsSolidStateDrivesFlag;
    }


    /**
     * Returns the stored control panel component reference.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_ControlPanel getControlPanel() {
        return controlPanel;
    }


    /**
     * Replaces the reference; its own equals decides equality for this field.
     */
    public void setControlPanel(
            com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_ControlPanel controlPanel) {
        this.controlPanel = controlPanel;
    }


    /**
     * Returns the stored cost as a Float, possibly null.
     */
    public java.lang.Float getCost() {
        return cost;
    }


    /**
     * Accepts any Float, including negative values, NaN or infinity, with no check.
     */
    public void setCost(java.lang.Float cost) {
        this.cost = cost;
    }


    /**
     * Returns the summary object reference as stored.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object_Bandwidth_Summary getCurrentBandwidthSummary() {
        return currentBandwidthSummary;
    }


    /**
     * Replaces the summary reference; null is allowed.
     */
    public void setCurrentBandwidthSummary(
            com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object_Bandwidth_Summary currentBandwidthSummary) {
        this.currentBandwidthSummary = currentBandwidthSummary;
    }


    /**
     * Returns the three-state ownership flag.
     */
    public java.lang.Boolean getCustomerOwnedFlag() {
        return customerOwnedFlag;
    }


    /**
     * Stores the flag unchecked.
     */
    public void setCustomerOwnedFlag(java.lang.Boolean customerOwnedFlag) {
        this.customerOwnedFlag = customerOwnedFlag;
    }


    /**
     * Returns the BigDecimal exactly as set, keeping its scale.
     */
    public java.math.BigDecimal getInboundPrivateBandwidthUsage() {
        return inboundPrivateBandwidthUsage;
    }


    /**
     * Stores the value; setting 5 and then 5.00 changes equality with other servers, because
     * BigDecimal.equals compares scale.
     */
    public void setInboundPrivateBandwidthUsage(
            java.math.BigDecimal inboundPrivateBandwidthUsage) {
        this.inboundPrivateBandwidthUsage = inboundPrivateBandwidthUsage;
    }


    /**
     * Returns the transaction reference held apart from activeTransaction and activeTransactions.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction getLastOperatingSystemReload() {
        return lastOperatingSystemReload;
    }


    /**
     * Replaces the reference; nothing here checks that it belongs to this server.
     */
    public void setLastOperatingSystemReload(
            com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction lastOperatingSystemReload) {
        this.lastOperatingSystemReload = lastOperatingSystemReload;
    }


    /**
     * Returns the stored identifier, possibly null.
     */
    public java.lang.Integer getMetricTrackingObjectId() {
        return metricTrackingObjectId;
    }


    /**
     * Stores any Integer, including null, zero or negative values.
     */
    public void setMetricTrackingObjectId(java.lang.Integer metricTrackingObjectId) {
        this.metricTrackingObjectId = metricTrackingObjectId;
    }


    /**
     * Returns the internal notification array, not a copy.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Hardware[] getMonitoringUserNotification() {
        return monitoringUserNotification;
    }


    /**
     * Keeps the caller's array by reference; monitoringUserNotificationCount is not updated.
     */
    public void setMonitoringUserNotification(
            com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Hardware[] monitoringUserNotification) {
        this.monitoringUserNotification = monitoringUserNotification;
    }


    /**
     * Returns the ticket reference, which is independent of activeTickets.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket getOpenCancellationTicket() {
        return openCancellationTicket;
    }


    /**
     * Replaces the ticket; nothing here checks whether it also appears in activeTickets.
     */
    public void setOpenCancellationTicket(
            com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket openCancellationTicket) {
        this.openCancellationTicket = openCancellationTicket;
    }


    /**
     * Returns the BigDecimal as set, scale included.
     */
    public java.math.BigDecimal getOutboundPrivateBandwidthUsage() {
        return outboundPrivateBandwidthUsage;
    }


    /**
     * Stores the value unchecked; negative amounts are accepted.
     */
    public void setOutboundPrivateBandwidthUsage(
            java.math.BigDecimal outboundPrivateBandwidthUsage) {
        this.outboundPrivateBandwidthUsage = outboundPrivateBandwidthUsage;
    }


    /**
     * Returns the Integer flag as stored, which need not be 0 or 1.
     */
    public java.lang.Integer getOverBandwidthAllocationFlag() {
        return overBandwidthAllocationFlag;
    }


    /**
     * Stores any Integer; for example, 2 is kept and compared as 2.
     */
    public void setOverBandwidthAllocationFlag(
            java.lang.Integer overBandwidthAllocationFlag) {
        this.overBandwidthAllocationFlag = overBandwidthAllocationFlag;
    }


    /**
     * Returns the address text exactly as set.
     */
    public java.lang.String getPrivateIpAddress() {
        return privateIpAddress;
    }


    /**
     * Stores the text without validation; surrounding spaces or a different spelling of the same
     * address make servers unequal.
     */
    public void setPrivateIpAddress(java.lang.String privateIpAddress) {
        this.privateIpAddress = privateIpAddress;
    }


    /**
     * Returns the Integer flag as stored, not limited to 0 or 1.
     */
    public java.lang.Integer getProjectedOverBandwidthAllocationFlag() {
        return projectedOverBandwidthAllocationFlag;
    }


    /**
     * Stores any Integer, null included.
     */
    public void setProjectedOverBandwidthAllocationFlag(
            java.lang.Integer projectedOverBandwidthAllocationFlag) {
        this.projectedOverBandwidthAllocationFlag = projectedOverBandwidthAllocationFlag;
    }


    /**
     * Returns the stored Float projection.
     */
    public java.lang.Float getProjectedPublicBandwidthUsage() {
        return projectedPublicBandwidthUsage;
    }


    /**
     * Replaces the projection with no range check.
     */
    public void setProjectedPublicBandwidthUsage(
            java.lang.Float projectedPublicBandwidthUsage) {
        this.projectedPublicBandwidthUsage = projectedPublicBandwidthUsage;
    }


    /**
     * Returns the Calendar reference itself; calling set on it changes this server's date in
     * place.
     */
    public java.util.Calendar getProvisionDate() {
        return provisionDate;
    }


    /**
     * Keeps the caller's Calendar by reference; changing the caller's copy later changes this
     * server too.
     */
    public void setProvisionDate(java.util.Calendar provisionDate) {
        this.provisionDate = provisionDate;
    }


    /**
     * Returns the internal command array.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_RemoteManagement_Command_Request[] getRecentRemoteManagementCommands() {
        return recentRemoteManagementCommands;
    }


    /**
     * Stores the array reference; recentRemoteManagementCommandCount stays as it was.
     */
    public void setRecentRemoteManagementCommands(
            com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_RemoteManagement_Command_Request[] recentRemoteManagementCommands) {
        this.recentRemoteManagementCommands = recentRemoteManagementCommands;
    }


    /**
     * Returns the registry object reference as stored.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Regional_Internet_Registry getRegionalInternetRegistry() {
        return regionalInternetRegistry;
    }


    /**
     * Replaces the registry reference; null is accepted.
     */
    public void setRegionalInternetRegistry(
            com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Regional_Internet_Registry regionalInternetRegistry) {
        this.regionalInternetRegistry = regionalInternetRegistry;
    }


    /**
     * Returns the remote management component reference.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_RemoteManagement getRemoteManagement() {
        return remoteManagement;
    }


    /**
     * Replaces it without touching statisticsRemoteManagement, even though both fields share a
     * type.
     */
    public void setRemoteManagement(
            com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_RemoteManagement remoteManagement) {
        this.remoteManagement = remoteManagement;
    }


    /**
     * Returns the internal array of remote management users.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_RemoteManagement_User[] getRemoteManagementUsers() {
        return remoteManagementUsers;
    }


    /**
     * Stores the array by reference; remoteManagementUserCount is not updated.
     */
    public void setRemoteManagementUsers(
            com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_RemoteManagement_User[] remoteManagementUsers) {
        this.remoteManagementUsers = remoteManagementUsers;
    }


    /**
     * Returns the second remote management reference, held apart from remoteManagement.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_RemoteManagement getStatisticsRemoteManagement() {
        return statisticsRemoteManagement;
    }


    /**
     * Replaces this reference alone; remoteManagement is left unchanged.
     */
    public void setStatisticsRemoteManagement(
            com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_RemoteManagement statisticsRemoteManagement) {
        this.statisticsRemoteManagement = statisticsRemoteManagement;
    }


    /**
     * Returns the internal users array; editing it edits this server.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer[] getUsers() {
        return users;
    }


    /**
     * Stores the array by reference; userCount is not changed.
     */
    public void setUsers(com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer[] users) {
        this.users = users;
    }


    /**
     * Returns the internal virtual guest array, not a copy.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest[] getVirtualGuests() {
        return virtualGuests;
    }


    /**
     * Keeps the caller's array; virtualGuestCount is left as it was.
     */
    public void setVirtualGuests(
            com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest[] virtualGuests) {
        this.virtualGuests = virtualGuests;
    }

    /**
     * Holds the object currently being compared against while equals runs, so that a nested call
     * reaching equals on this same server again can stop instead of recursing through a cycle of
     * references.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Compares the parent's fields first and then each server field, treating two nulls as equal;
     * synchronized so that two threads cannot overwrite the shared guard field in the middle of
     * each other's comparison on the same instance.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        // Null never equals a server, matching the general contract of equals.
        if (obj == null) return false;
        // The same reference is equal without any field comparison, which also avoids touching the
        // guard.
        if (this == obj) return true;
        // Uses instanceof, so an instance of a subclass can compare equal to a plain server when
        // the fields shown here and the parent's all match.
        if (!(obj instanceof SoftLayer_Hardware_Server)) return false;
        SoftLayer_Hardware_Server other = (SoftLayer_Hardware_Server) obj;
        // A set guard means this call is nested inside a comparison already running on this
        // object; it answers true only when the nested argument is the same object as the outer
        // one, so a cycle from A to B and back to A.equals(B) ends as equal, while A.equals(C)
        // reached inside it gives false.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // The guard is set before any field is compared, since the nested calls that could lead
        // back here happen during those comparisons.
        __equalsCalc = obj;
        boolean _equals;
        // super.equals runs first and && short-circuits, so a mismatch in any inherited field
        // skips every comparison below; each pair then matches when both sides are null or when
        // this side is non-null and its equals (Arrays.equals for arrays) accepts the other side.
        _equals = super.equals(obj) && 
            ((this.activeTicketCount==null && other.getActiveTicketCount()==null) || 
             (this.activeTicketCount!=null &&
              this.activeTicketCount.equals(other.getActiveTicketCount()))) &&
            ((this.activeTransactionCount==null && other.getActiveTransactionCount()==null) || 
             (this.activeTransactionCount!=null &&
              this.activeTransactionCount.equals(other.getActiveTransactionCount()))) &&
            ((this.availableMonitoringCount==null && other.getAvailableMonitoringCount()==null) || 
             (this.availableMonitoringCount!=null &&
              this.availableMonitoringCount.equals(other.getAvailableMonitoringCount()))) &&
            ((this.billingCycleBandwidthUsageCount==null && other.getBillingCycleBandwidthUsageCount()==null) || 
             (this.billingCycleBandwidthUsageCount!=null &&
              this.billingCycleBandwidthUsageCount.equals(other.getBillingCycleBandwidthUsageCount()))) &&
            ((this.monitoringUserNotificationCount==null && other.getMonitoringUserNotificationCount()==null) || 
             (this.monitoringUserNotificationCount!=null &&
              this.monitoringUserNotificationCount.equals(other.getMonitoringUserNotificationCount()))) &&
            ((this.recentRemoteManagementCommandCount==null && other.getRecentRemoteManagementCommandCount()==null) || 
             (this.recentRemoteManagementCommandCount!=null &&
              this.recentRemoteManagementCommandCount.equals(other.getRecentRemoteManagementCommandCount()))) &&
            ((this.remoteManagementUserCount==null && other.getRemoteManagementUserCount()==null) || 
             (this.remoteManagementUserCount!=null &&
              this.remoteManagementUserCount.equals(other.getRemoteManagementUserCount()))) &&
            ((this.userCount==null && other.getUserCount()==null) || 
             (this.userCount!=null &&
              this.userCount.equals(other.getUserCount()))) &&
            ((this.virtualGuestCount==null && other.getVirtualGuestCount()==null) || 
             (this.virtualGuestCount!=null &&
              this.virtualGuestCount.equals(other.getVirtualGuestCount()))) &&
            ((this.activeNetworkFirewallBillingItem==null && other.getActiveNetworkFirewallBillingItem()==null) || 
             (this.activeNetworkFirewallBillingItem!=null &&
              this.activeNetworkFirewallBillingItem.equals(other.getActiveNetworkFirewallBillingItem()))) &&
            ((this.activeTickets==null && other.getActiveTickets()==null) || 
             (this.activeTickets!=null &&
              java.util.Arrays.equals(this.activeTickets, other.getActiveTickets()))) &&
            ((this.activeTransaction==null && other.getActiveTransaction()==null) || 
             (this.activeTransaction!=null &&
              this.activeTransaction.equals(other.getActiveTransaction()))) &&
            ((this.activeTransactions==null && other.getActiveTransactions()==null) || 
             (this.activeTransactions!=null &&
              java.util.Arrays.equals(this.activeTransactions, other.getActiveTransactions()))) &&
            ((this.availableMonitoring==null && other.getAvailableMonitoring()==null) || 
             (this.availableMonitoring!=null &&
              java.util.Arrays.equals(this.availableMonitoring, other.getAvailableMonitoring()))) &&
            ((this.averageDailyBandwidthUsage==null && other.getAverageDailyBandwidthUsage()==null) || 
             (this.averageDailyBandwidthUsage!=null &&
              this.averageDailyBandwidthUsage.equals(other.getAverageDailyBandwidthUsage()))) &&
            ((this.averageDailyPrivateBandwidthUsage==null && other.getAverageDailyPrivateBandwidthUsage()==null) || 
             (this.averageDailyPrivateBandwidthUsage!=null &&
              this.averageDailyPrivateBandwidthUsage.equals(other.getAverageDailyPrivateBandwidthUsage()))) &&
            ((this.billingCycleBandwidthUsage==null && other.getBillingCycleBandwidthUsage()==null) || 
             (this.billingCycleBandwidthUsage!=null &&
              java.util.Arrays.equals(this.billingCycleBandwidthUsage, other.getBillingCycleBandwidthUsage()))) &&
            ((this.billingCyclePrivateBandwidthUsage==null && other.getBillingCyclePrivateBandwidthUsage()==null) || 
             (this.billingCyclePrivateBandwidthUsage!=null &&
              this.billingCyclePrivateBandwidthUsage.equals(other.getBillingCyclePrivateBandwidthUsage()))) &&
            ((this.billingCyclePublicBandwidthUsage==null && other.getBillingCyclePublicBandwidthUsage()==null) || 
             (this.billingCyclePublicBandwidthUsage!=null &&
              this.billingCyclePublicBandwidthUsage.equals(other.getBillingCyclePublicBandwidthUsage()))) &&
            ((this.containsSolidStateDrivesFlag==null && other.getContainsSolidStateDrivesFlag()==null) || 
             (this.containsSolidStateDrivesFlag!=null &&
              this.containsSolidStateDrivesFlag.equals(other.getContainsSolidStateDrivesFlag()))) &&
            ((this.controlPanel==null && other.getControlPanel()==null) || 
             (this.controlPanel!=null &&
              this.controlPanel.equals(other.getControlPanel()))) &&
            ((this.cost==null && other.getCost()==null) || 
             (this.cost!=null &&
              this.cost.equals(other.getCost()))) &&
            ((this.currentBandwidthSummary==null && other.getCurrentBandwidthSummary()==null) || 
             (this.currentBandwidthSummary!=null &&
              this.currentBandwidthSummary.equals(other.getCurrentBandwidthSummary()))) &&
            ((this.customerOwnedFlag==null && other.getCustomerOwnedFlag()==null) || 
             (this.customerOwnedFlag!=null &&
              this.customerOwnedFlag.equals(other.getCustomerOwnedFlag()))) &&
            ((this.inboundPrivateBandwidthUsage==null && other.getInboundPrivateBandwidthUsage()==null) || 
             (this.inboundPrivateBandwidthUsage!=null &&
              this.inboundPrivateBandwidthUsage.equals(other.getInboundPrivateBandwidthUsage()))) &&
            ((this.lastOperatingSystemReload==null && other.getLastOperatingSystemReload()==null) || 
             (this.lastOperatingSystemReload!=null &&
              this.lastOperatingSystemReload.equals(other.getLastOperatingSystemReload()))) &&
            ((this.metricTrackingObjectId==null && other.getMetricTrackingObjectId()==null) || 
             (this.metricTrackingObjectId!=null &&
              this.metricTrackingObjectId.equals(other.getMetricTrackingObjectId()))) &&
            ((this.monitoringUserNotification==null && other.getMonitoringUserNotification()==null) || 
             (this.monitoringUserNotification!=null &&
              java.util.Arrays.equals(this.monitoringUserNotification, other.getMonitoringUserNotification()))) &&
            ((this.openCancellationTicket==null && other.getOpenCancellationTicket()==null) || 
             (this.openCancellationTicket!=null &&
              this.openCancellationTicket.equals(other.getOpenCancellationTicket()))) &&
            ((this.outboundPrivateBandwidthUsage==null && other.getOutboundPrivateBandwidthUsage()==null) || 
             (this.outboundPrivateBandwidthUsage!=null &&
              this.outboundPrivateBandwidthUsage.equals(other.getOutboundPrivateBandwidthUsage()))) &&
            ((this.overBandwidthAllocationFlag==null && other.getOverBandwidthAllocationFlag()==null) || 
             (this.overBandwidthAllocationFlag!=null &&
              this.overBandwidthAllocationFlag.equals(other.getOverBandwidthAllocationFlag()))) &&
            ((this.privateIpAddress==null && other.getPrivateIpAddress()==null) || 
             (this.privateIpAddress!=null &&
              this.privateIpAddress.equals(other.getPrivateIpAddress()))) &&
            ((this.projectedOverBandwidthAllocationFlag==null && other.getProjectedOverBandwidthAllocationFlag()==null) || 
             (this.projectedOverBandwidthAllocationFlag!=null &&
              this.projectedOverBandwidthAllocationFlag.equals(other.getProjectedOverBandwidthAllocationFlag()))) &&
            ((this.projectedPublicBandwidthUsage==null && other.getProjectedPublicBandwidthUsage()==null) || 
             (this.projectedPublicBandwidthUsage!=null &&
              this.projectedPublicBandwidthUsage.equals(other.getProjectedPublicBandwidthUsage()))) &&
            ((this.provisionDate==null && other.getProvisionDate()==null) || 
             (this.provisionDate!=null &&
              this.provisionDate.equals(other.getProvisionDate()))) &&
            ((this.recentRemoteManagementCommands==null && other.getRecentRemoteManagementCommands()==null) || 
             (this.recentRemoteManagementCommands!=null &&
              java.util.Arrays.equals(this.recentRemoteManagementCommands, other.getRecentRemoteManagementCommands()))) &&
            ((this.regionalInternetRegistry==null && other.getRegionalInternetRegistry()==null) || 
             (this.regionalInternetRegistry!=null &&
              this.regionalInternetRegistry.equals(other.getRegionalInternetRegistry()))) &&
            ((this.remoteManagement==null && other.getRemoteManagement()==null) || 
             (this.remoteManagement!=null &&
              this.remoteManagement.equals(other.getRemoteManagement()))) &&
            ((this.remoteManagementUsers==null && other.getRemoteManagementUsers()==null) || 
             (this.remoteManagementUsers!=null &&
              java.util.Arrays.equals(this.remoteManagementUsers, other.getRemoteManagementUsers()))) &&
            ((this.statisticsRemoteManagement==null && other.getStatisticsRemoteManagement()==null) || 
             (this.statisticsRemoteManagement!=null &&
              this.statisticsRemoteManagement.equals(other.getStatisticsRemoteManagement()))) &&
            ((this.users==null && other.getUsers()==null) || 
             (this.users!=null &&
              java.util.Arrays.equals(this.users, other.getUsers()))) &&
            ((this.virtualGuests==null && other.getVirtualGuests()==null) || 
             (this.virtualGuests!=null &&
              java.util.Arrays.equals(this.virtualGuests, other.getVirtualGuests())));
        // The guard is cleared after the comparison so the next equals call on this server starts
        // fresh.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Marks that hashCode is already running on this server, so a cycle of references leading back
     * here returns at once instead of recursing.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Starts from the parent's hash and adds the hash of each non-null field, or of each non-null
     * element for arrays; the sum wraps around on int overflow, which is harmless for a hash.
     */
    public synchronized int hashCode() {
        // A nested call made while this server's hash is being computed returns 0, so the cycle
        // contributes nothing and the outer call can finish.
        if (__hashCodeCalc) {
            return 0;
        }
        // Set before any field hash is taken, because those hash calls are what could lead back
        // here.
        __hashCodeCalc = true;
        // Starting from the parent's value keeps the result consistent with equals, which also
        // begins with super.equals.
        int _hashCode = super.hashCode();
        // Long.hashCode folds the high and low halves together, so a count of 5 adds 5; with
        // activeTicketCount 5 and userCount 7 and every other field null, the total is the
        // parent's hash plus 12.
        if (getActiveTicketCount() != null) {
            _hashCode += getActiveTicketCount().hashCode();
        }
        if (getActiveTransactionCount() != null) {
            _hashCode += getActiveTransactionCount().hashCode();
        }
        if (getAvailableMonitoringCount() != null) {
            _hashCode += getAvailableMonitoringCount().hashCode();
        }
        if (getBillingCycleBandwidthUsageCount() != null) {
            _hashCode += getBillingCycleBandwidthUsageCount().hashCode();
        }
        if (getMonitoringUserNotificationCount() != null) {
            _hashCode += getMonitoringUserNotificationCount().hashCode();
        }
        if (getRecentRemoteManagementCommandCount() != null) {
            _hashCode += getRecentRemoteManagementCommandCount().hashCode();
        }
        if (getRemoteManagementUserCount() != null) {
            _hashCode += getRemoteManagementUserCount().hashCode();
        }
        if (getUserCount() != null) {
            _hashCode += getUserCount().hashCode();
        }
        if (getVirtualGuestCount() != null) {
            _hashCode += getVirtualGuestCount().hashCode();
        }
        if (getActiveNetworkFirewallBillingItem() != null) {
            _hashCode += getActiveNetworkFirewallBillingItem().hashCode();
        }
        // Arrays are walked element by element and their hashes summed, so reordering an array
        // leaves the hash unchanged; that stays consistent with equals, which treats reordered
        // arrays as unequal but never needs unequal objects to hash differently.
        if (getActiveTickets() != null) {
            // Array.getLength works on any array type, so the same loop shape serves every array
            // field below.
            for (int i=0;
                i<java.lang.reflect.Array.getLength(getActiveTickets());
                i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getActiveTickets(), i);
                // Null elements are skipped, and any element that is itself an array adds nothing,
                // so two arrays differing only there hash alike.
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // A single transaction adds its own hash once, independent of the activeTransactions array
        // that follows.
        if (getActiveTransaction() != null) {
            _hashCode += getActiveTransaction().hashCode();
        }
        // Each non-null transaction in the array adds its hash; an empty array adds nothing, just
        // like a null one.
        if (getActiveTransactions() != null) {
            for (int i=0;
                i<java.lang.reflect.Array.getLength(getActiveTransactions());
                i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getActiveTransactions(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Same element-sum rule for the monitoring array.
        if (getAvailableMonitoring() != null) {
            for (int i=0;
                i<java.lang.reflect.Array.getLength(getAvailableMonitoring());
                i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getAvailableMonitoring(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Float.hashCode uses the bit pattern, matching Float.equals, so NaN hashes alike and 0.0f
        // differs from -0.0f.
        if (getAverageDailyBandwidthUsage() != null) {
            _hashCode += getAverageDailyBandwidthUsage().hashCode();
        }
        if (getAverageDailyPrivateBandwidthUsage() != null) {
            _hashCode += getAverageDailyPrivateBandwidthUsage().hashCode();
        }
        // Usage records in the array are summed element by element.
        if (getBillingCycleBandwidthUsage() != null) {
            for (int i=0;
                i<java.lang.reflect.Array.getLength(getBillingCycleBandwidthUsage());
                i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getBillingCycleBandwidthUsage(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // The private and public usage records each add their own hash.
        if (getBillingCyclePrivateBandwidthUsage() != null) {
            _hashCode += getBillingCyclePrivateBandwidthUsage().hashCode();
        }
        if (getBillingCyclePublicBandwidthUsage() != null) {
            _hashCode += getBillingCyclePublicBandwidthUsage().hashCode();
        }
        // Boolean adds 1231 for true and 1237 for false, and nothing when null.
        if (getContainsSolidStateDrivesFlag() != null) {
            _hashCode += getContainsSolidStateDrivesFlag().hashCode();
        }
        if (getControlPanel() != null) {
            _hashCode += getControlPanel().hashCode();
        }
        // A Float cost adds the hash of its bit pattern.
        if (getCost() != null) {
            _hashCode += getCost().hashCode();
        }
        if (getCurrentBandwidthSummary() != null) {
            _hashCode += getCurrentBandwidthSummary().hashCode();
        }
        if (getCustomerOwnedFlag() != null) {
            _hashCode += getCustomerOwnedFlag().hashCode();
        }
        // BigDecimal.hashCode depends on scale as well as value, in step with BigDecimal.equals.
        if (getInboundPrivateBandwidthUsage() != null) {
            _hashCode += getInboundPrivateBandwidthUsage().hashCode();
        }
        if (getLastOperatingSystemReload() != null) {
            _hashCode += getLastOperatingSystemReload().hashCode();
        }
        if (getMetricTrackingObjectId() != null) {
            _hashCode += getMetricTrackingObjectId().hashCode();
        }
        // Each non-null notification element adds its hash.
        if (getMonitoringUserNotification() != null) {
            for (int i=0;
                i<java.lang.reflect.Array.getLength(getMonitoringUserNotification());
                i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getMonitoringUserNotification(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getOpenCancellationTicket() != null) {
            _hashCode += getOpenCancellationTicket().hashCode();
        }
        if (getOutboundPrivateBandwidthUsage() != null) {
            _hashCode += getOutboundPrivateBandwidthUsage().hashCode();
        }
        if (getOverBandwidthAllocationFlag() != null) {
            _hashCode += getOverBandwidthAllocationFlag().hashCode();
        }
        // String hashes are computed from the characters, so equal text always adds the same
        // amount.
        if (getPrivateIpAddress() != null) {
            _hashCode += getPrivateIpAddress().hashCode();
        }
        if (getProjectedOverBandwidthAllocationFlag() != null) {
            _hashCode += getProjectedOverBandwidthAllocationFlag().hashCode();
        }
        if (getProjectedPublicBandwidthUsage() != null) {
            _hashCode += getProjectedPublicBandwidthUsage().hashCode();
        }
        // Calendar.hashCode mixes the instant with calendar settings, matching the fields
        // Calendar.equals compares.
        if (getProvisionDate() != null) {
            _hashCode += getProvisionDate().hashCode();
        }
        // Each non-null command request adds its hash.
        if (getRecentRemoteManagementCommands() != null) {
            for (int i=0;
                i<java.lang.reflect.Array.getLength(getRecentRemoteManagementCommands());
                i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getRecentRemoteManagementCommands(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getRegionalInternetRegistry() != null) {
            _hashCode += getRegionalInternetRegistry().hashCode();
        }
        if (getRemoteManagement() != null) {
            _hashCode += getRemoteManagement().hashCode();
        }
        // Remote management users are summed element by element.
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
        if (getStatisticsRemoteManagement() != null) {
            _hashCode += getStatisticsRemoteManagement().hashCode();
        }
        // Each non-null user adds its hash; a cycle from a user back to this server yields 0
        // through the guard.
        if (getUsers() != null) {
            for (int i=0;
                i<java.lang.reflect.Array.getLength(getUsers());
                i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getUsers(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Each non-null virtual guest adds its hash; a reference from a guest back to this server
        // is cut off by the guard.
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
        // The guard is cleared so later hashCode calls compute the full value again rather than
        // returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

    
    
  
}
