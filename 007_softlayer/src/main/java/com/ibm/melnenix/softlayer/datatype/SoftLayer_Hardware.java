/*
 * Holds one hardware record as a mutable, serializable bean whose data fields are all boxed
 * numbers, strings, booleans, decimals, object references or arrays, so null can mark any value as
 * absent. Data enters through the no-argument constructor and setters or through the all-field
 * constructor, and the getters hand back the stored references, arrays included, without copying
 * them. equals and hashCode walk the fields in declaration order, comparing arrays element by
 * element and summing hash codes. Several fields hold further SoftLayer_Hardware objects, so both
 * methods are synchronized and keep a per-instance guard field that stops a reference cycle back
 * to an instance already in progress.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Implementing Serializable lets instances pass through Java object streams, and every instance
 * field here, including the two guard fields declared near the end, is non-transient and so is
 * part of that stream form. Nothing in the class validates input: any field may be null, and
 * counts, arrays and related scalar fields are each set on their own, so callers that need them to
 * agree must keep them in step themselves.
 */
public class SoftLayer_Hardware  implements Serializable {
    /**
     * Fixed stream version identifier. Java serialization compares it between the writing and the
     * reading class, so keeping it unchanged lets earlier streams still be read as long as field
     * changes stay compatible, while changing it makes such streams fail with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = -5071931926590458653L;

    /**
     * Integer key, held apart from the account reference further down; setting one never updates
     * the other. equals uses Integer.equals, so two separately boxed 5s match, and hashCode adds
     * the int value itself, so 5 adds 5 to the running sum.
     */
    private Integer accountId;

    /**
     * Held as an Integer, not a Boolean, so equals compares numbers: 1 and 0 are different values
     * and null differs from both. Its hash share is the number itself, so 1 adds 1 and null adds
     * nothing.
     */
    private Integer bareMetalInstanceFlag;

    /**
     * Free-form string. Nothing in this class joins it with hostname or keeps
     * fullyQualifiedDomainName in step, so changing either part leaves the combined name as it
     * was. String.equals is case-sensitive, so two values that differ only in letter case are
     * unequal.
     */
    private String domain;

    /**
     * Stored on its own rather than built from hostname and domain, so an instance whose parts and
     * full name disagree is still accepted; equals checks all three strings separately.
     */
    private String fullyQualifiedDomainName;

    /**
     * Numeric status key kept beside the hardwareStatus object. Each has its own setter and
     * neither reads the other, so the two can hold unrelated values.
     */
    private Integer hardwareStatusId;

    /**
     * Plain string whose String.hashCode feeds the sum in hashCode: a hostname of "ab" adds 97 *
     * 31 + 98 = 3105, while a null hostname adds nothing.
     */
    private String hostname;

    /**
     * Equality does not rest on this value alone. Two instances with the same id still compare
     * unequal if any other field differs, and two instances with null ids can compare equal when
     * everything else matches.
     */
    private Integer id;

    /**
     * A second serial string next to serialNumber, unrelated to it in this class; equals checks
     * both, so each must match for two instances to be equal.
     */
    private String manufacturerSerialNumber;

    /**
     * Single text value, separate from the notesHistory array and from notesHistoryCount; editing
     * one of the three leaves the other two untouched.
     */
    private String notes;

    /**
     * Kept as a plain String and never parsed or checked as a URI here, so whatever text a caller
     * supplies is stored and compared as given.
     */
    private String postInstallScriptUri;

    /**
     * Compared by exact string content, so null and an empty string are different values for
     * equals, and trailing spaces make two serials unequal.
     */
    private String serialNumber;

    /**
     * Separate from the serviceProvider reference; neither setter touches the other field, so the
     * id and the object can disagree.
     */
    private Integer serviceProviderId;

    /**
     * Integer stored as given: a negative value is accepted and hashes to itself, so -1 lowers the
     * hashCode sum by one.
     */
    private Integer serviceProviderResourceId;

    /**
     * First of the 52 Long count fields, which run through virtualLicenseCount. Each sits apart
     * from the similarly named array, here activeComponents, and nothing keeps the number equal to
     * that array's length; a count of 3 alongside a null array is an accepted state.
     */
    private Long activeComponentCount;

    /**
     * Long count. Its hash is (int)(value ^ (value >>> 32)), so any value from 0 to 2147483647
     * adds itself: 3 adds 3.
     */
    private Long activeNetworkMonitorIncidentCount;

    /**
     * Example of a count hash collision: 4294967296, which is 2 to the 32nd, hashes to 1, exactly
     * as 1 does, because the high and low halves are XORed together; equals still tells the two
     * apart.
     */
    private Long allPowerComponentCount;

    /**
     * No range check: zero, negative and very large values are all stored unchanged, since the
     * setter and constructor only assign the reference.
     */
    private Long attributeCount;

    /**
     * Compared with Long.equals, which looks at the numeric value, so two separately boxed Long
     * objects holding 1000 match even though they would fail an identity comparison.
     */
    private Long backendNetworkComponentCount;

    /**
     * Nothing here ties this number to the length of backendRouters; the count and the array are
     * set and compared independently.
     */
    private Long backendRouterCount;

    private Long benchmarkCertificationCount;

    /**
     * null and 0 differ for equals but hash alike: a null count adds nothing and Long 0 hashes to
     * 0, so two instances differing only here share a hash code.
     */
    private Long componentCount;

    private Long downlinkHardwareCount;

    private Long downlinkNetworkHardwareCount;

    private Long downlinkServerCount;

    private Long downlinkVirtualGuestCount;

    /**
     * Count kept next to downstreamHardwareBindings, whose elements are
     * SoftLayer_Network_Component_Uplink_Hardware objects rather than SoftLayer_Hardware; nothing
     * checks the count against that array.
     */
    private Long downstreamHardwareBindingCount;

    private Long downstreamNetworkHardwareCount;

    private Long downstreamNetworkHardwareWithIncidentCount;

    private Long downstreamServerCount;

    private Long downstreamVirtualGuestCount;

    private Long driveControllerCount;

    private Long evaultNetworkStorageCount;

    private Long frontendNetworkComponentCount;

    private Long frontendRouterCount;

    private Long hardDriveCount;

    /**
     * One of three separate memory-related fields, with the memory array and the Integer
     * memoryCapacity; setting any one of them leaves the other two as they were.
     */
    private Long memoryCount;

    private Long monitoringAgentCount;

    private Long networkCardCount;

    private Long networkComponentCount;

    private Long networkMonitorAttachedDownHardwareCount;

    private Long networkMonitorAttachedDownVirtualGuestCount;

    private Long networkMonitorCount;

    private Long networkMonitorIncidentCount;

    private Long networkStorageCount;

    /**
     * Negative counts hash oddly: -1 XORed with its own upper half leaves only high bits set, and
     * the int cast keeps the low 32 bits, so Long -1 hashes to 0, the same share as 0 or null.
     */
    private Long networkVlanCount;

    private Long notesHistoryCount;

    private Long powerComponentCount;

    private Long powerSupplyCount;

    /**
     * Kept apart from the processors array and from the two Integer core amounts; none of the four
     * fields is derived from another.
     */
    private Long processorCount;

    private Long raidControllerCount;

    private Long recentEventCount;

    private Long remoteManagementAccountCount;

    private Long resourceGroupCount;

    private Long resourceGroupMemberReferenceCount;

    private Long resourceGroupRoleCount;

    private Long routerCount;

    private Long securityScanRequestCount;

    private Long softwareComponentCount;

    /**
     * Count stored alongside the sshKeys array; a count of 0 next to a non-empty array, or the
     * reverse, is not rejected anywhere in this class.
     */
    private Long sshKeyCount;

    private Long storageNetworkComponentCount;

    private Long tagReferenceCount;

    private Long uplinkNetworkComponentCount;

    private Long userDataCount;

    private Long virtualChassisSiblingCount;

    /**
     * Last of the Long counts; the all-field constructor takes these 52 as consecutive Long
     * parameters, so two counts passed in swapped positions compile and are stored silently.
     */
    private Long virtualLicenseCount;

    /**
     * Nested object compared through SoftLayer_Account's own equals and hashed through its
     * hashCode, so whether two separately built but identical accounts match depends on that
     * class, not on this one.
     */
    private SoftLayer_Account account;

    /**
     * Array compared in equals with java.util.Arrays.equals, meaning same length and pairwise
     * equal elements in the same order, while hashCode sums the element hashes, so reordering the
     * elements changes equality but not the hash.
     */
    private SoftLayer_Hardware_Component[] activeComponents;

    /**
     * Array of incident objects; like the other arrays it is stored and returned by reference, so
     * changing an element through a retained array reference changes what equals and hashCode see
     * here.
     */
    private SoftLayer_Network_Monitor_Version1_Incident[] activeNetworkMonitorIncident;

    private SoftLayer_Hardware_Power_Component[] allPowerComponents;

    /**
     * One of four fields typed SoftLayer_Software_Component, with
     * continuousDataProtectionSoftwareComponent, hostIpsSoftwareComponent and
     * virtualizationPlatform; since they share a type, a value assigned to the wrong one compiles
     * without complaint.
     */
    private SoftLayer_Software_Component antivirusSpywareSoftwareComponent;

    /**
     * Same element type as userData, and the single networkStatusAttribute uses that type as well;
     * the three are independent, so an attribute in one is not mirrored in the others.
     */
    private SoftLayer_Hardware_Attribute[] attributes;

    /**
     * Float compared with Float.equals, which works on bit patterns: NaN equals NaN, while 0.0f
     * and -0.0f are unequal. hashCode adds floatToIntBits, so 1.0f adds 1065353216.
     */
    private Float averageDailyPublicBandwidthUsage;

    /**
     * Array of SoftLayer_Network_Component; five arrays and three single fields share this type,
     * and none is computed from another.
     */
    private SoftLayer_Network_Component[] backendNetworkComponents;

    /**
     * Array of further SoftLayer_Hardware instances, so comparing or hashing this field runs the
     * same equals or hashCode on each element, and any element that leads back to an instance
     * already in progress meets that instance's guard.
     */
    private SoftLayer_Hardware[] backendRouters;

    /**
     * BigDecimal.equals counts scale, so 2.0 and 2.00 are unequal here even though they are
     * numerically the same; two instances whose values differ only in trailing zeros therefore
     * compare unequal.
     */
    private BigDecimal bandwidthAllocation;

    /**
     * Single nested object, delegated to its own equals and hashCode like every non-array
     * reference in this class.
     */
    private SoftLayer_Network_Bandwidth_Version1_Allotment_Detail bandwidthAllotmentDetail;

    private SoftLayer_Hardware_Benchmark_Certification[] benchmarkCertifications;

    /**
     * Shares its type with sparePoolBillingItem; the two are separate references, and setting one
     * leaves the other unchanged.
     */
    private SoftLayer_Billing_Item_Hardware billingItem;

    /**
     * Boolean with three states: null, true and false. equals treats null as distinct from false,
     * and hashCode adds 1231 for true, 1237 for false and nothing for null.
     */
    private Boolean billingItemFlag;

    /**
     * Boolean.equals compares values, so two distinct Boolean objects both holding true match
     * here.
     */
    private Boolean blockCancelBecauseDisconnectedFlag;

    private Boolean businessContinuanceInsuranceFlag;

    /**
     * Nine arrays in this class use SoftLayer_Hardware_Component as element type; each is its own
     * array and no method here filters components from one into another.
     */
    private SoftLayer_Hardware_Component[] components;

    private SoftLayer_Software_Component continuousDataProtectionSoftwareComponent;

    /**
     * Another BigDecimal, so the scale rule applies here too: 10 and 10.0 make two instances
     * unequal; callers wanting numeric comparison must use compareTo on the values they read.
     */
    private BigDecimal currentBillableBandwidthUsage;

    /**
     * One of six SoftLayer_Location fields, with location, pointOfPresenceLocation, rack,
     * serverRoom and topLevelLocation; each is a separate reference and none is looked up from
     * another.
     */
    private SoftLayer_Location datacenter;

    /**
     * Name string stored apart from the datacenter object; setting the object does not fill in the
     * name, and the reverse also holds.
     */
    private String datacenterName;

    /**
     * Array of SoftLayer_Hardware, so it can point at an instance whose own uplinkHardware points
     * back here, the cycle that the equals and hashCode guards are there to stop.
     */
    private SoftLayer_Hardware[] downlinkHardware;

    private SoftLayer_Hardware[] downlinkNetworkHardware;

    private SoftLayer_Hardware[] downlinkServers;

    /**
     * Element type here is SoftLayer_Virtual_Guest rather than SoftLayer_Hardware, so its elements
     * run that class's equals and hashCode, not the guarded ones in this file.
     */
    private SoftLayer_Virtual_Guest[] downlinkVirtualGuests;

    private SoftLayer_Network_Component_Uplink_Hardware[] downstreamHardwareBindings;

    private SoftLayer_Hardware[] downstreamNetworkHardware;

    /**
     * Array of SoftLayer_Hardware kept apart from downstreamNetworkHardware; nothing here keeps it
     * a subset of that array.
     */
    private SoftLayer_Hardware[] downstreamNetworkHardwareWithIncidents;

    private SoftLayer_Hardware[] downstreamServers;

    private SoftLayer_Virtual_Guest[] downstreamVirtualGuests;

    private SoftLayer_Hardware_Component[] driveControllers;

    private SoftLayer_Network_Storage[] evaultNetworkStorage;

    /**
     * Single nested firewall object; null on both sides counts as equal, and null on one side only
     * makes the instances unequal.
     */
    private SoftLayer_Network_Component_Firewall firewallServiceComponent;

    private SoftLayer_Network_Component[] frontendNetworkComponents;

    private SoftLayer_Hardware[] frontendRouters;

    /**
     * Plain identifying string; equals compares it by content alone, so it does not make two
     * instances equal unless every other field also matches.
     */
    private String globalIdentifier;

    /**
     * Array of hardware components, compared pairwise by position; the same component object may
     * appear here and in components at once, since the class does not enforce any split.
     */
    private SoftLayer_Hardware_Component[] hardDrives;

    /**
     * Single chassis reference; its equality comes from that class's equals, whatever that
     * compares.
     */
    private SoftLayer_Hardware_Chassis hardwareChassis;

    /**
     * Object reference stored beside hardwareFunctionDescription; the description string is not
     * read from this object, so the two can disagree.
     */
    private SoftLayer_Hardware_Function hardwareFunction;

    private String hardwareFunctionDescription;

    /**
     * Object form of the status, separate from hardwareStatusId; updating one never changes the
     * other.
     */
    private SoftLayer_Hardware_Status hardwareStatus;

    private SoftLayer_Software_Component hostIpsSoftwareComponent;

    /**
     * Boolean where null, true and false are all distinct for equals.
     */
    private Boolean hourlyBillingFlag;

    /**
     * BigDecimal usage figure, compared with scale-sensitive equals like every BigDecimal field in
     * this class.
     */
    private BigDecimal inboundBandwidthUsage;

    private BigDecimal inboundPublicBandwidthUsage;

    /**
     * Single transaction reference, compared through that type's own equals.
     */
    private SoftLayer_Provisioning_Version1_Transaction lastTransaction;

    /**
     * Single incident, kept apart from the networkMonitorIncidents array; nothing here checks that
     * it appears in that array.
     */
    private SoftLayer_Network_Monitor_Version1_Incident latestNetworkMonitorIncident;

    /**
     * SoftLayer_Location reference, independent of locationPathString, which is not computed from
     * it.
     */
    private SoftLayer_Location location;

    /**
     * Plain string stored as given; equals compares it character by character.
     */
    private String locationPathString;

    /**
     * Single storage reference, separate from the networkStorage and evaultNetworkStorage arrays
     * of the same element type.
     */
    private SoftLayer_Network_Storage lockboxNetworkStorage;

    /**
     * Boolean flag; compared and hashed like the other Boolean fields, with null treated as its
     * own state.
     */
    private Boolean managedResourceFlag;

    /**
     * Array of components separate from memoryCapacity; no total is computed from the elements.
     */
    private SoftLayer_Hardware_Component[] memory;

    /**
     * Integer amount kept apart from the memory array and memoryCount; hashCode adds the value
     * itself.
     */
    private Integer memoryCapacity;

    /**
     * Single nested object, compared and hashed through its own type's methods.
     */
    private SoftLayer_Metric_Tracking_Object_HardwareServer metricTrackingObject;

    private SoftLayer_Monitoring_Agent[] monitoringAgents;

    /**
     * Single monitoring reference; null on exactly one side makes the two instances unequal.
     */
    private SoftLayer_Monitoring_Robot monitoringRobot;

    private SoftLayer_Network_Monitor_Version1_Query_Host_Stratum monitoringServiceComponent;

    /**
     * Boolean kept apart from monitoringServiceFlag; the two flags are set independently and may
     * hold any combination.
     */
    private Boolean monitoringServiceEligibilityFlag;

    private Boolean monitoringServiceFlag;

    /**
     * Single component of the same type as the nine component arrays, stored on its own and not
     * taken from any of them.
     */
    private SoftLayer_Hardware_Component motherboard;

    private SoftLayer_Hardware_Component[] networkCards;

    /**
     * Array of network components; the primary network component fields further down are separate
     * references and are not required to be among these elements.
     */
    private SoftLayer_Network_Component[] networkComponents;

    private SoftLayer_Network_Gateway_Member networkGatewayMember;

    private Boolean networkGatewayMemberFlag;

    /**
     * String stored without checking it is a well-formed address; equals compares text, so the
     * same address in two spellings counts as different.
     */
    private String networkManagementIpAddress;

    /**
     * Array of SoftLayer_Hardware, so its elements go through the guarded equals and hashCode of
     * this class.
     */
    private SoftLayer_Hardware[] networkMonitorAttachedDownHardware;

    private SoftLayer_Virtual_Guest[] networkMonitorAttachedDownVirtualGuests;

    private SoftLayer_Network_Monitor_Version1_Incident[] networkMonitorIncidents;

    private SoftLayer_Network_Monitor_Version1_Query_Host[] networkMonitors;

    /**
     * String status kept apart from networkStatusAttribute; neither is read to fill the other.
     */
    private String networkStatus;

    private SoftLayer_Hardware_Attribute networkStatusAttribute;

    private SoftLayer_Network_Storage[] networkStorage;

    private SoftLayer_Network_Vlan[] networkVlans;

    /**
     * BigDecimal value compared with scale counted, like the other BigDecimal fields.
     */
    private BigDecimal nextBillingCycleBandwidthAllocation;

    /**
     * Array of note objects, separate from notes and notesHistoryCount.
     */
    private SoftLayer_Hardware_Note[] notesHistory;

    /**
     * Object form of the operating system, independent of operatingSystemReferenceCode.
     */
    private SoftLayer_Software_Component_OperatingSystem operatingSystem;

    /**
     * String code that is stored as given and not derived from the operatingSystem reference.
     */
    private String operatingSystemReferenceCode;

    private BigDecimal outboundBandwidthUsage;

    private BigDecimal outboundPublicBandwidthUsage;

    private SoftLayer_Location pointOfPresenceLocation;

    /**
     * Array separate from allPowerComponents, which has the same element type; nothing here keeps
     * one a subset of the other.
     */
    private SoftLayer_Hardware_Power_Component[] powerComponents;

    private SoftLayer_Hardware_Component[] powerSupply;

    /**
     * Address string not tied to primaryBackendNetworkComponent; the two are set independently.
     */
    private String primaryBackendIpAddress;

    private SoftLayer_Network_Component primaryBackendNetworkComponent;

    /**
     * Address string held apart from primaryNetworkComponent and never validated as an address.
     */
    private String primaryIpAddress;

    private SoftLayer_Network_Component primaryNetworkComponent;

    /**
     * Boolean flag with null, true and false as three separate states for equals.
     */
    private Boolean privateNetworkOnlyFlag;

    /**
     * Integer held apart from processorPhysicalCoreAmount and the processors array; no relation
     * between them is checked.
     */
    private Integer processorCoreAmount;

    /**
     * Separate Integer, so a value above processorCoreAmount is not rejected here.
     */
    private Integer processorPhysicalCoreAmount;

    private SoftLayer_Hardware_Component[] processors;

    private SoftLayer_Location rack;

    private SoftLayer_Hardware_Component[] raidControllers;

    /**
     * Array of event objects compared by position, so the same events in a different order make
     * two instances unequal.
     */
    private SoftLayer_Notification_Occurrence_Event[] recentEvents;

    /**
     * Array of account objects, stored and returned by reference.
     */
    private SoftLayer_Hardware_Component_RemoteManagement_User[] remoteManagementAccounts;

    private SoftLayer_Network_Component remoteManagementComponent;

    /**
     * One of three resource-group fields, with resourceGroupRoles and resourceGroups, each an
     * independent array.
     */
    private SoftLayer_Resource_Group_Member[] resourceGroupMemberReferences;

    private SoftLayer_Resource_Group_Role[] resourceGroupRoles;

    private SoftLayer_Resource_Group[] resourceGroups;

    /**
     * Array of SoftLayer_Hardware separate from backendRouters and frontendRouters; nothing here
     * keeps it their union.
     */
    private SoftLayer_Hardware[] routers;

    private SoftLayer_Network_Security_Scanner_Request[] securityScanRequests;

    private SoftLayer_Location serverRoom;

    private SoftLayer_Service_Provider serviceProvider;

    private SoftLayer_Software_Component[] softwareComponents;

    /**
     * Second billing item of the same type as billingItem, stored independently.
     */
    private SoftLayer_Billing_Item_Hardware sparePoolBillingItem;

    /**
     * Array of key objects compared pairwise by Arrays.equals, so equal keys in another order make
     * instances unequal.
     */
    private SoftLayer_Security_Ssh_Key[] sshKeys;

    private SoftLayer_Network_Component[] storageNetworkComponents;

    /**
     * Array of tag references stored by reference.
     */
    private SoftLayer_Tag_Reference[] tagReferences;

    private SoftLayer_Location topLevelLocation;

    /**
     * Single nested object compared through its own equals.
     */
    private SoftLayer_Product_Upgrade_Request upgradeRequest;

    /**
     * Single SoftLayer_Hardware reference, the simplest way to form a cycle: if it names an
     * instance whose downlinkHardware contains this one, equals and hashCode each recurse from one
     * to the other until the guard on the first stops them.
     */
    private SoftLayer_Hardware uplinkHardware;

    private SoftLayer_Network_Component[] uplinkNetworkComponents;

    /**
     * Array of attributes separate from attributes, although both use the same element type.
     */
    private SoftLayer_Hardware_Attribute[] userData;

    /**
     * Single group reference, distinct from the virtualChassisSiblings array.
     */
    private SoftLayer_Hardware_Group virtualChassis;

    /**
     * Array of SoftLayer_Hardware that may even contain this instance itself; when it does,
     * hashCode meets its own guard and adds 0 for that element, and equals returns true for that
     * element through its identity check.
     */
    private SoftLayer_Hardware[] virtualChassisSiblings;

    /**
     * Single nested host object, compared through its own type's methods.
     */
    private SoftLayer_Virtual_Host virtualHost;

    private SoftLayer_Software_VirtualLicense[] virtualLicenses;

    /**
     * Object reference kept apart from virtualRackId and virtualRackName; all three are set
     * independently.
     */
    private SoftLayer_Network_Bandwidth_Version1_Allotment virtualRack;

    /**
     * Integer id not read from the virtualRack object; setting that object leaves this id
     * unchanged.
     */
    private Integer virtualRackId;

    /**
     * Name string, likewise not derived from virtualRack.
     */
    private String virtualRackName;

    /**
     * Last data field, and the last one equals and hashCode check.
     */
    private SoftLayer_Software_Component virtualizationPlatform;

    /**
     * Leaves every field null. Two instances made this way compare equal, since each field pair is
     * null on both sides, and each hashes to 1 because hashCode starts at 1 and adds nothing for
     * null fields.
     */
    public SoftLayer_Hardware() {
    }

    /**
     * Sets all 185 data fields in one call, one parameter per field in declaration order.
     * Parameters are positional and many share a type, including 52 consecutive Longs, so swapping
     * two arguments compiles silently. Objects and arrays are stored by reference, so later
     * changes to a caller's array show up in this instance, its equality and its hash code.
     */
    public SoftLayer_Hardware(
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
            SoftLayer_Software_Component virtualizationPlatform) {
        // Assignments follow the field declarations exactly, which makes a missed or swapped
        // parameter easier to spot when fields are added or reordered.
        this.accountId = accountId;
        this.bareMetalInstanceFlag = bareMetalInstanceFlag;
        this.domain = domain;
        this.fullyQualifiedDomainName = fullyQualifiedDomainName;
        this.hardwareStatusId = hardwareStatusId;
        this.hostname = hostname;
        this.id = id;
        this.manufacturerSerialNumber = manufacturerSerialNumber;
        this.notes = notes;
        this.postInstallScriptUri = postInstallScriptUri;
        this.serialNumber = serialNumber;
        this.serviceProviderId = serviceProviderId;
        this.serviceProviderResourceId = serviceProviderResourceId;
        // Start of the Long counts, which are assigned without any comparison to the arrays set
        // later in this constructor.
        this.activeComponentCount = activeComponentCount;
        this.activeNetworkMonitorIncidentCount = activeNetworkMonitorIncidentCount;
        this.allPowerComponentCount = allPowerComponentCount;
        this.attributeCount = attributeCount;
        this.backendNetworkComponentCount = backendNetworkComponentCount;
        this.backendRouterCount = backendRouterCount;
        this.benchmarkCertificationCount = benchmarkCertificationCount;
        this.componentCount = componentCount;
        this.downlinkHardwareCount = downlinkHardwareCount;
        this.downlinkNetworkHardwareCount = downlinkNetworkHardwareCount;
        this.downlinkServerCount = downlinkServerCount;
        this.downlinkVirtualGuestCount = downlinkVirtualGuestCount;
        this.downstreamHardwareBindingCount = downstreamHardwareBindingCount;
        this.downstreamNetworkHardwareCount = downstreamNetworkHardwareCount;
        this.downstreamNetworkHardwareWithIncidentCount = downstreamNetworkHardwareWithIncidentCount;
        this.downstreamServerCount = downstreamServerCount;
        this.downstreamVirtualGuestCount = downstreamVirtualGuestCount;
        this.driveControllerCount = driveControllerCount;
        this.evaultNetworkStorageCount = evaultNetworkStorageCount;
        this.frontendNetworkComponentCount = frontendNetworkComponentCount;
        this.frontendRouterCount = frontendRouterCount;
        this.hardDriveCount = hardDriveCount;
        this.memoryCount = memoryCount;
        this.monitoringAgentCount = monitoringAgentCount;
        this.networkCardCount = networkCardCount;
        this.networkComponentCount = networkComponentCount;
        this.networkMonitorAttachedDownHardwareCount = networkMonitorAttachedDownHardwareCount;
        this.networkMonitorAttachedDownVirtualGuestCount = networkMonitorAttachedDownVirtualGuestCount;
        this.networkMonitorCount = networkMonitorCount;
        this.networkMonitorIncidentCount = networkMonitorIncidentCount;
        this.networkStorageCount = networkStorageCount;
        this.networkVlanCount = networkVlanCount;
        this.notesHistoryCount = notesHistoryCount;
        this.powerComponentCount = powerComponentCount;
        this.powerSupplyCount = powerSupplyCount;
        this.processorCount = processorCount;
        this.raidControllerCount = raidControllerCount;
        this.recentEventCount = recentEventCount;
        this.remoteManagementAccountCount = remoteManagementAccountCount;
        this.resourceGroupCount = resourceGroupCount;
        this.resourceGroupMemberReferenceCount = resourceGroupMemberReferenceCount;
        this.resourceGroupRoleCount = resourceGroupRoleCount;
        this.routerCount = routerCount;
        this.securityScanRequestCount = securityScanRequestCount;
        this.softwareComponentCount = softwareComponentCount;
        this.sshKeyCount = sshKeyCount;
        this.storageNetworkComponentCount = storageNetworkComponentCount;
        this.tagReferenceCount = tagReferenceCount;
        this.uplinkNetworkComponentCount = uplinkNetworkComponentCount;
        this.userDataCount = userDataCount;
        this.virtualChassisSiblingCount = virtualChassisSiblingCount;
        this.virtualLicenseCount = virtualLicenseCount;
        // From here on the fields are object references, held as given with no copies made.
        this.account = account;
        // The caller's array itself is kept, not a copy, so writing activeComponents[0] through
        // the caller's reference afterwards changes this instance too.
        this.activeComponents = activeComponents;
        this.activeNetworkMonitorIncident = activeNetworkMonitorIncident;
        this.allPowerComponents = allPowerComponents;
        this.antivirusSpywareSoftwareComponent = antivirusSpywareSoftwareComponent;
        this.attributes = attributes;
        // Float stored as passed, including NaN or negative zero, which equals then handles by bit
        // pattern.
        this.averageDailyPublicBandwidthUsage = averageDailyPublicBandwidthUsage;
        this.backendNetworkComponents = backendNetworkComponents;
        this.backendRouters = backendRouters;
        this.bandwidthAllocation = bandwidthAllocation;
        this.bandwidthAllotmentDetail = bandwidthAllotmentDetail;
        this.benchmarkCertifications = benchmarkCertifications;
        this.billingItem = billingItem;
        this.billingItemFlag = billingItemFlag;
        this.blockCancelBecauseDisconnectedFlag = blockCancelBecauseDisconnectedFlag;
        this.businessContinuanceInsuranceFlag = businessContinuanceInsuranceFlag;
        this.components = components;
        this.continuousDataProtectionSoftwareComponent = continuousDataProtectionSoftwareComponent;
        this.currentBillableBandwidthUsage = currentBillableBandwidthUsage;
        this.datacenter = datacenter;
        this.datacenterName = datacenterName;
        this.downlinkHardware = downlinkHardware;
        this.downlinkNetworkHardware = downlinkNetworkHardware;
        this.downlinkServers = downlinkServers;
        this.downlinkVirtualGuests = downlinkVirtualGuests;
        this.downstreamHardwareBindings = downstreamHardwareBindings;
        this.downstreamNetworkHardware = downstreamNetworkHardware;
        this.downstreamNetworkHardwareWithIncidents = downstreamNetworkHardwareWithIncidents;
        this.downstreamServers = downstreamServers;
        this.downstreamVirtualGuests = downstreamVirtualGuests;
        this.driveControllers = driveControllers;
        this.evaultNetworkStorage = evaultNetworkStorage;
        this.firewallServiceComponent = firewallServiceComponent;
        this.frontendNetworkComponents = frontendNetworkComponents;
        this.frontendRouters = frontendRouters;
        this.globalIdentifier = globalIdentifier;
        this.hardDrives = hardDrives;
        this.hardwareChassis = hardwareChassis;
        this.hardwareFunction = hardwareFunction;
        this.hardwareFunctionDescription = hardwareFunctionDescription;
        this.hardwareStatus = hardwareStatus;
        this.hostIpsSoftwareComponent = hostIpsSoftwareComponent;
        this.hourlyBillingFlag = hourlyBillingFlag;
        this.inboundBandwidthUsage = inboundBandwidthUsage;
        this.inboundPublicBandwidthUsage = inboundPublicBandwidthUsage;
        this.lastTransaction = lastTransaction;
        this.latestNetworkMonitorIncident = latestNetworkMonitorIncident;
        this.location = location;
        this.locationPathString = locationPathString;
        this.lockboxNetworkStorage = lockboxNetworkStorage;
        this.managedResourceFlag = managedResourceFlag;
        this.memory = memory;
        this.memoryCapacity = memoryCapacity;
        this.metricTrackingObject = metricTrackingObject;
        this.monitoringAgents = monitoringAgents;
        this.monitoringRobot = monitoringRobot;
        this.monitoringServiceComponent = monitoringServiceComponent;
        this.monitoringServiceEligibilityFlag = monitoringServiceEligibilityFlag;
        this.monitoringServiceFlag = monitoringServiceFlag;
        this.motherboard = motherboard;
        this.networkCards = networkCards;
        this.networkComponents = networkComponents;
        this.networkGatewayMember = networkGatewayMember;
        this.networkGatewayMemberFlag = networkGatewayMemberFlag;
        this.networkManagementIpAddress = networkManagementIpAddress;
        this.networkMonitorAttachedDownHardware = networkMonitorAttachedDownHardware;
        this.networkMonitorAttachedDownVirtualGuests = networkMonitorAttachedDownVirtualGuests;
        this.networkMonitorIncidents = networkMonitorIncidents;
        this.networkMonitors = networkMonitors;
        this.networkStatus = networkStatus;
        this.networkStatusAttribute = networkStatusAttribute;
        this.networkStorage = networkStorage;
        this.networkVlans = networkVlans;
        this.nextBillingCycleBandwidthAllocation = nextBillingCycleBandwidthAllocation;
        this.notesHistory = notesHistory;
        this.operatingSystem = operatingSystem;
        this.operatingSystemReferenceCode = operatingSystemReferenceCode;
        this.outboundBandwidthUsage = outboundBandwidthUsage;
        this.outboundPublicBandwidthUsage = outboundPublicBandwidthUsage;
        this.pointOfPresenceLocation = pointOfPresenceLocation;
        this.powerComponents = powerComponents;
        this.powerSupply = powerSupply;
        this.primaryBackendIpAddress = primaryBackendIpAddress;
        this.primaryBackendNetworkComponent = primaryBackendNetworkComponent;
        this.primaryIpAddress = primaryIpAddress;
        this.primaryNetworkComponent = primaryNetworkComponent;
        this.privateNetworkOnlyFlag = privateNetworkOnlyFlag;
        this.processorCoreAmount = processorCoreAmount;
        this.processorPhysicalCoreAmount = processorPhysicalCoreAmount;
        this.processors = processors;
        this.rack = rack;
        this.raidControllers = raidControllers;
        this.recentEvents = recentEvents;
        this.remoteManagementAccounts = remoteManagementAccounts;
        this.remoteManagementComponent = remoteManagementComponent;
        this.resourceGroupMemberReferences = resourceGroupMemberReferences;
        this.resourceGroupRoles = resourceGroupRoles;
        this.resourceGroups = resourceGroups;
        this.routers = routers;
        this.securityScanRequests = securityScanRequests;
        this.serverRoom = serverRoom;
        this.serviceProvider = serviceProvider;
        this.softwareComponents = softwareComponents;
        this.sparePoolBillingItem = sparePoolBillingItem;
        this.sshKeys = sshKeys;
        this.storageNetworkComponents = storageNetworkComponents;
        this.tagReferences = tagReferences;
        this.topLevelLocation = topLevelLocation;
        this.upgradeRequest = upgradeRequest;
        this.uplinkHardware = uplinkHardware;
        this.uplinkNetworkComponents = uplinkNetworkComponents;
        this.userData = userData;
        this.virtualChassis = virtualChassis;
        this.virtualChassisSiblings = virtualChassisSiblings;
        this.virtualHost = virtualHost;
        this.virtualLicenses = virtualLicenses;
        this.virtualRack = virtualRack;
        this.virtualRackId = virtualRackId;
        this.virtualRackName = virtualRackName;
        // Last assignment; after it every field holds exactly the argument in its position, null
        // included.
        this.virtualizationPlatform = virtualizationPlatform;
    }

    /**
     * Returns the stored Integer; null means the value was never set or was set to null.
     */
    public Integer getAccountId() {
        return accountId;
    }

    /**
     * Replaces the key without touching account, so the id and the object may now disagree.
     */
    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public Integer getBareMetalInstanceFlag() {
        return bareMetalInstanceFlag;
    }

    public void setBareMetalInstanceFlag(Integer bareMetalInstanceFlag) {
        this.bareMetalInstanceFlag = bareMetalInstanceFlag;
    }

    public String getDomain() {
        return domain;
    }

    /**
     * Sets only the domain; fullyQualifiedDomainName keeps its old value.
     */
    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getFullyQualifiedDomainName() {
        return fullyQualifiedDomainName;
    }

    /**
     * Stores the full name as given; hostname and domain are not split out of it.
     */
    public void setFullyQualifiedDomainName(String fullyQualifiedDomainName) {
        this.fullyQualifiedDomainName = fullyQualifiedDomainName;
    }

    public Integer getHardwareStatusId() {
        return hardwareStatusId;
    }

    /**
     * Changes only the numeric status key, not the hardwareStatus object.
     */
    public void setHardwareStatusId(Integer hardwareStatusId) {
        this.hardwareStatusId = hardwareStatusId;
    }

    public String getHostname() {
        return hostname;
    }

    /**
     * Sets only hostname; the combined name field is not rebuilt.
     */
    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Replacing the id on an instance already held in a hash-based collection changes its hash
     * code, so the collection may no longer find it under its old bucket.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public String getManufacturerSerialNumber() {
        return manufacturerSerialNumber;
    }

    public void setManufacturerSerialNumber(String manufacturerSerialNumber) {
        this.manufacturerSerialNumber = manufacturerSerialNumber;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getPostInstallScriptUri() {
        return postInstallScriptUri;
    }

    public void setPostInstallScriptUri(String postInstallScriptUri) {
        this.postInstallScriptUri = postInstallScriptUri;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public Integer getServiceProviderId() {
        return serviceProviderId;
    }

    /**
     * Updates the id alone; serviceProvider keeps whatever reference it had.
     */
    public void setServiceProviderId(Integer serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public Integer getServiceProviderResourceId() {
        return serviceProviderResourceId;
    }

    public void setServiceProviderResourceId(Integer serviceProviderResourceId) {
        this.serviceProviderResourceId = serviceProviderResourceId;
    }

    public Long getActiveComponentCount() {
        return activeComponentCount;
    }

    /**
     * Stores the count; activeComponents is left as it was.
     */
    public void setActiveComponentCount(Long activeComponentCount) {
        this.activeComponentCount = activeComponentCount;
    }

    public Long getActiveNetworkMonitorIncidentCount() {
        return activeNetworkMonitorIncidentCount;
    }

    public void setActiveNetworkMonitorIncidentCount(Long activeNetworkMonitorIncidentCount) {
        this.activeNetworkMonitorIncidentCount = activeNetworkMonitorIncidentCount;
    }

    public Long getAllPowerComponentCount() {
        return allPowerComponentCount;
    }

    public void setAllPowerComponentCount(Long allPowerComponentCount) {
        this.allPowerComponentCount = allPowerComponentCount;
    }

    public Long getAttributeCount() {
        return attributeCount;
    }

    public void setAttributeCount(Long attributeCount) {
        this.attributeCount = attributeCount;
    }

    public Long getBackendNetworkComponentCount() {
        return backendNetworkComponentCount;
    }

    public void setBackendNetworkComponentCount(Long backendNetworkComponentCount) {
        this.backendNetworkComponentCount = backendNetworkComponentCount;
    }

    public Long getBackendRouterCount() {
        return backendRouterCount;
    }

    public void setBackendRouterCount(Long backendRouterCount) {
        this.backendRouterCount = backendRouterCount;
    }

    public Long getBenchmarkCertificationCount() {
        return benchmarkCertificationCount;
    }

    public void setBenchmarkCertificationCount(Long benchmarkCertificationCount) {
        this.benchmarkCertificationCount = benchmarkCertificationCount;
    }

    public Long getComponentCount() {
        return componentCount;
    }

    public void setComponentCount(Long componentCount) {
        this.componentCount = componentCount;
    }

    public Long getDownlinkHardwareCount() {
        return downlinkHardwareCount;
    }

    public void setDownlinkHardwareCount(Long downlinkHardwareCount) {
        this.downlinkHardwareCount = downlinkHardwareCount;
    }

    public Long getDownlinkNetworkHardwareCount() {
        return downlinkNetworkHardwareCount;
    }

    public void setDownlinkNetworkHardwareCount(Long downlinkNetworkHardwareCount) {
        this.downlinkNetworkHardwareCount = downlinkNetworkHardwareCount;
    }

    public Long getDownlinkServerCount() {
        return downlinkServerCount;
    }

    public void setDownlinkServerCount(Long downlinkServerCount) {
        this.downlinkServerCount = downlinkServerCount;
    }

    public Long getDownlinkVirtualGuestCount() {
        return downlinkVirtualGuestCount;
    }

    public void setDownlinkVirtualGuestCount(Long downlinkVirtualGuestCount) {
        this.downlinkVirtualGuestCount = downlinkVirtualGuestCount;
    }

    public Long getDownstreamHardwareBindingCount() {
        return downstreamHardwareBindingCount;
    }

    public void setDownstreamHardwareBindingCount(Long downstreamHardwareBindingCount) {
        this.downstreamHardwareBindingCount = downstreamHardwareBindingCount;
    }

    public Long getDownstreamNetworkHardwareCount() {
        return downstreamNetworkHardwareCount;
    }

    public void setDownstreamNetworkHardwareCount(Long downstreamNetworkHardwareCount) {
        this.downstreamNetworkHardwareCount = downstreamNetworkHardwareCount;
    }

    public Long getDownstreamNetworkHardwareWithIncidentCount() {
        return downstreamNetworkHardwareWithIncidentCount;
    }

    public void setDownstreamNetworkHardwareWithIncidentCount(Long downstreamNetworkHardwareWithIncidentCount) {
        this.downstreamNetworkHardwareWithIncidentCount = downstreamNetworkHardwareWithIncidentCount;
    }

    public Long getDownstreamServerCount() {
        return downstreamServerCount;
    }

    public void setDownstreamServerCount(Long downstreamServerCount) {
        this.downstreamServerCount = downstreamServerCount;
    }

    public Long getDownstreamVirtualGuestCount() {
        return downstreamVirtualGuestCount;
    }

    public void setDownstreamVirtualGuestCount(Long downstreamVirtualGuestCount) {
        this.downstreamVirtualGuestCount = downstreamVirtualGuestCount;
    }

    public Long getDriveControllerCount() {
        return driveControllerCount;
    }

    public void setDriveControllerCount(Long driveControllerCount) {
        this.driveControllerCount = driveControllerCount;
    }

    public Long getEvaultNetworkStorageCount() {
        return evaultNetworkStorageCount;
    }

    public void setEvaultNetworkStorageCount(Long evaultNetworkStorageCount) {
        this.evaultNetworkStorageCount = evaultNetworkStorageCount;
    }

    public Long getFrontendNetworkComponentCount() {
        return frontendNetworkComponentCount;
    }

    public void setFrontendNetworkComponentCount(Long frontendNetworkComponentCount) {
        this.frontendNetworkComponentCount = frontendNetworkComponentCount;
    }

    public Long getFrontendRouterCount() {
        return frontendRouterCount;
    }

    public void setFrontendRouterCount(Long frontendRouterCount) {
        this.frontendRouterCount = frontendRouterCount;
    }

    public Long getHardDriveCount() {
        return hardDriveCount;
    }

    public void setHardDriveCount(Long hardDriveCount) {
        this.hardDriveCount = hardDriveCount;
    }

    public Long getMemoryCount() {
        return memoryCount;
    }

    public void setMemoryCount(Long memoryCount) {
        this.memoryCount = memoryCount;
    }

    public Long getMonitoringAgentCount() {
        return monitoringAgentCount;
    }

    public void setMonitoringAgentCount(Long monitoringAgentCount) {
        this.monitoringAgentCount = monitoringAgentCount;
    }

    public Long getNetworkCardCount() {
        return networkCardCount;
    }

    public void setNetworkCardCount(Long networkCardCount) {
        this.networkCardCount = networkCardCount;
    }

    public Long getNetworkComponentCount() {
        return networkComponentCount;
    }

    public void setNetworkComponentCount(Long networkComponentCount) {
        this.networkComponentCount = networkComponentCount;
    }

    public Long getNetworkMonitorAttachedDownHardwareCount() {
        return networkMonitorAttachedDownHardwareCount;
    }

    public void setNetworkMonitorAttachedDownHardwareCount(Long networkMonitorAttachedDownHardwareCount) {
        this.networkMonitorAttachedDownHardwareCount = networkMonitorAttachedDownHardwareCount;
    }

    public Long getNetworkMonitorAttachedDownVirtualGuestCount() {
        return networkMonitorAttachedDownVirtualGuestCount;
    }

    public void setNetworkMonitorAttachedDownVirtualGuestCount(Long networkMonitorAttachedDownVirtualGuestCount) {
        this.networkMonitorAttachedDownVirtualGuestCount = networkMonitorAttachedDownVirtualGuestCount;
    }

    public Long getNetworkMonitorCount() {
        return networkMonitorCount;
    }

    public void setNetworkMonitorCount(Long networkMonitorCount) {
        this.networkMonitorCount = networkMonitorCount;
    }

    public Long getNetworkMonitorIncidentCount() {
        return networkMonitorIncidentCount;
    }

    public void setNetworkMonitorIncidentCount(Long networkMonitorIncidentCount) {
        this.networkMonitorIncidentCount = networkMonitorIncidentCount;
    }

    public Long getNetworkStorageCount() {
        return networkStorageCount;
    }

    public void setNetworkStorageCount(Long networkStorageCount) {
        this.networkStorageCount = networkStorageCount;
    }

    public Long getNetworkVlanCount() {
        return networkVlanCount;
    }

    public void setNetworkVlanCount(Long networkVlanCount) {
        this.networkVlanCount = networkVlanCount;
    }

    public Long getNotesHistoryCount() {
        return notesHistoryCount;
    }

    public void setNotesHistoryCount(Long notesHistoryCount) {
        this.notesHistoryCount = notesHistoryCount;
    }

    public Long getPowerComponentCount() {
        return powerComponentCount;
    }

    public void setPowerComponentCount(Long powerComponentCount) {
        this.powerComponentCount = powerComponentCount;
    }

    public Long getPowerSupplyCount() {
        return powerSupplyCount;
    }

    public void setPowerSupplyCount(Long powerSupplyCount) {
        this.powerSupplyCount = powerSupplyCount;
    }

    public Long getProcessorCount() {
        return processorCount;
    }

    public void setProcessorCount(Long processorCount) {
        this.processorCount = processorCount;
    }

    public Long getRaidControllerCount() {
        return raidControllerCount;
    }

    public void setRaidControllerCount(Long raidControllerCount) {
        this.raidControllerCount = raidControllerCount;
    }

    public Long getRecentEventCount() {
        return recentEventCount;
    }

    public void setRecentEventCount(Long recentEventCount) {
        this.recentEventCount = recentEventCount;
    }

    public Long getRemoteManagementAccountCount() {
        return remoteManagementAccountCount;
    }

    public void setRemoteManagementAccountCount(Long remoteManagementAccountCount) {
        this.remoteManagementAccountCount = remoteManagementAccountCount;
    }

    public Long getResourceGroupCount() {
        return resourceGroupCount;
    }

    public void setResourceGroupCount(Long resourceGroupCount) {
        this.resourceGroupCount = resourceGroupCount;
    }

    public Long getResourceGroupMemberReferenceCount() {
        return resourceGroupMemberReferenceCount;
    }

    public void setResourceGroupMemberReferenceCount(Long resourceGroupMemberReferenceCount) {
        this.resourceGroupMemberReferenceCount = resourceGroupMemberReferenceCount;
    }

    public Long getResourceGroupRoleCount() {
        return resourceGroupRoleCount;
    }

    public void setResourceGroupRoleCount(Long resourceGroupRoleCount) {
        this.resourceGroupRoleCount = resourceGroupRoleCount;
    }

    public Long getRouterCount() {
        return routerCount;
    }

    public void setRouterCount(Long routerCount) {
        this.routerCount = routerCount;
    }

    public Long getSecurityScanRequestCount() {
        return securityScanRequestCount;
    }

    public void setSecurityScanRequestCount(Long securityScanRequestCount) {
        this.securityScanRequestCount = securityScanRequestCount;
    }

    public Long getSoftwareComponentCount() {
        return softwareComponentCount;
    }

    public void setSoftwareComponentCount(Long softwareComponentCount) {
        this.softwareComponentCount = softwareComponentCount;
    }

    public Long getSshKeyCount() {
        return sshKeyCount;
    }

    public void setSshKeyCount(Long sshKeyCount) {
        this.sshKeyCount = sshKeyCount;
    }

    public Long getStorageNetworkComponentCount() {
        return storageNetworkComponentCount;
    }

    public void setStorageNetworkComponentCount(Long storageNetworkComponentCount) {
        this.storageNetworkComponentCount = storageNetworkComponentCount;
    }

    public Long getTagReferenceCount() {
        return tagReferenceCount;
    }

    public void setTagReferenceCount(Long tagReferenceCount) {
        this.tagReferenceCount = tagReferenceCount;
    }

    public Long getUplinkNetworkComponentCount() {
        return uplinkNetworkComponentCount;
    }

    public void setUplinkNetworkComponentCount(Long uplinkNetworkComponentCount) {
        this.uplinkNetworkComponentCount = uplinkNetworkComponentCount;
    }

    public Long getUserDataCount() {
        return userDataCount;
    }

    public void setUserDataCount(Long userDataCount) {
        this.userDataCount = userDataCount;
    }

    public Long getVirtualChassisSiblingCount() {
        return virtualChassisSiblingCount;
    }

    public void setVirtualChassisSiblingCount(Long virtualChassisSiblingCount) {
        this.virtualChassisSiblingCount = virtualChassisSiblingCount;
    }

    public Long getVirtualLicenseCount() {
        return virtualLicenseCount;
    }

    public void setVirtualLicenseCount(Long virtualLicenseCount) {
        this.virtualLicenseCount = virtualLicenseCount;
    }

    /**
     * Returns the stored reference itself, so changes made through it affect this instance.
     */
    public SoftLayer_Account getAccount() {
        return account;
    }

    public void setAccount(SoftLayer_Account account) {
        this.account = account;
    }

    /**
     * Hands out the internal array, not a copy; writing into the returned array changes this
     * instance's equals and hashCode results.
     */
    public SoftLayer_Hardware_Component[] getActiveComponents() {
        return activeComponents;
    }

    /**
     * Keeps the passed array itself, sharing it with the caller.
     */
    public void setActiveComponents(SoftLayer_Hardware_Component[] activeComponents) {
        this.activeComponents = activeComponents;
    }

    public SoftLayer_Network_Monitor_Version1_Incident[] getActiveNetworkMonitorIncident() {
        return activeNetworkMonitorIncident;
    }

    public void setActiveNetworkMonitorIncident(SoftLayer_Network_Monitor_Version1_Incident[] activeNetworkMonitorIncident) {
        this.activeNetworkMonitorIncident = activeNetworkMonitorIncident;
    }

    public SoftLayer_Hardware_Power_Component[] getAllPowerComponents() {
        return allPowerComponents;
    }

    public void setAllPowerComponents(SoftLayer_Hardware_Power_Component[] allPowerComponents) {
        this.allPowerComponents = allPowerComponents;
    }

    public SoftLayer_Software_Component getAntivirusSpywareSoftwareComponent() {
        return antivirusSpywareSoftwareComponent;
    }

    public void setAntivirusSpywareSoftwareComponent(SoftLayer_Software_Component antivirusSpywareSoftwareComponent) {
        this.antivirusSpywareSoftwareComponent = antivirusSpywareSoftwareComponent;
    }

    public SoftLayer_Hardware_Attribute[] getAttributes() {
        return attributes;
    }

    public void setAttributes(SoftLayer_Hardware_Attribute[] attributes) {
        this.attributes = attributes;
    }

    public Float getAverageDailyPublicBandwidthUsage() {
        return averageDailyPublicBandwidthUsage;
    }

    /**
     * Stores the Float as passed, NaN and negative zero included.
     */
    public void setAverageDailyPublicBandwidthUsage(Float averageDailyPublicBandwidthUsage) {
        this.averageDailyPublicBandwidthUsage = averageDailyPublicBandwidthUsage;
    }

    public SoftLayer_Network_Component[] getBackendNetworkComponents() {
        return backendNetworkComponents;
    }

    public void setBackendNetworkComponents(SoftLayer_Network_Component[] backendNetworkComponents) {
        this.backendNetworkComponents = backendNetworkComponents;
    }

    public SoftLayer_Hardware[] getBackendRouters() {
        return backendRouters;
    }

    /**
     * Stores the caller's array of SoftLayer_Hardware as is, cycles included.
     */
    public void setBackendRouters(SoftLayer_Hardware[] backendRouters) {
        this.backendRouters = backendRouters;
    }

    public BigDecimal getBandwidthAllocation() {
        return bandwidthAllocation;
    }

    /**
     * Stores the BigDecimal with its own scale; no rounding or normalizing is done.
     */
    public void setBandwidthAllocation(BigDecimal bandwidthAllocation) {
        this.bandwidthAllocation = bandwidthAllocation;
    }

    public SoftLayer_Network_Bandwidth_Version1_Allotment_Detail getBandwidthAllotmentDetail() {
        return bandwidthAllotmentDetail;
    }

    public void setBandwidthAllotmentDetail(SoftLayer_Network_Bandwidth_Version1_Allotment_Detail bandwidthAllotmentDetail) {
        this.bandwidthAllotmentDetail = bandwidthAllotmentDetail;
    }

    public SoftLayer_Hardware_Benchmark_Certification[] getBenchmarkCertifications() {
        return benchmarkCertifications;
    }

    public void setBenchmarkCertifications(SoftLayer_Hardware_Benchmark_Certification[] benchmarkCertifications) {
        this.benchmarkCertifications = benchmarkCertifications;
    }

    public SoftLayer_Billing_Item_Hardware getBillingItem() {
        return billingItem;
    }

    public void setBillingItem(SoftLayer_Billing_Item_Hardware billingItem) {
        this.billingItem = billingItem;
    }

    public Boolean getBillingItemFlag() {
        return billingItemFlag;
    }

    /**
     * Accepts null as well as true or false, and keeps all three distinct.
     */
    public void setBillingItemFlag(Boolean billingItemFlag) {
        this.billingItemFlag = billingItemFlag;
    }

    public Boolean getBlockCancelBecauseDisconnectedFlag() {
        return blockCancelBecauseDisconnectedFlag;
    }

    public void setBlockCancelBecauseDisconnectedFlag(Boolean blockCancelBecauseDisconnectedFlag) {
        this.blockCancelBecauseDisconnectedFlag = blockCancelBecauseDisconnectedFlag;
    }

    public Boolean getBusinessContinuanceInsuranceFlag() {
        return businessContinuanceInsuranceFlag;
    }

    public void setBusinessContinuanceInsuranceFlag(Boolean businessContinuanceInsuranceFlag) {
        this.businessContinuanceInsuranceFlag = businessContinuanceInsuranceFlag;
    }

    public SoftLayer_Hardware_Component[] getComponents() {
        return components;
    }

    public void setComponents(SoftLayer_Hardware_Component[] components) {
        this.components = components;
    }

    public SoftLayer_Software_Component getContinuousDataProtectionSoftwareComponent() {
        return continuousDataProtectionSoftwareComponent;
    }

    public void setContinuousDataProtectionSoftwareComponent(SoftLayer_Software_Component continuousDataProtectionSoftwareComponent) {
        this.continuousDataProtectionSoftwareComponent = continuousDataProtectionSoftwareComponent;
    }

    public BigDecimal getCurrentBillableBandwidthUsage() {
        return currentBillableBandwidthUsage;
    }

    public void setCurrentBillableBandwidthUsage(BigDecimal currentBillableBandwidthUsage) {
        this.currentBillableBandwidthUsage = currentBillableBandwidthUsage;
    }

    public SoftLayer_Location getDatacenter() {
        return datacenter;
    }

    /**
     * Sets only the datacenter object; datacenterName is not refreshed from it.
     */
    public void setDatacenter(SoftLayer_Location datacenter) {
        this.datacenter = datacenter;
    }

    public String getDatacenterName() {
        return datacenterName;
    }

    /**
     * Sets only the name string; the datacenter reference is left alone.
     */
    public void setDatacenterName(String datacenterName) {
        this.datacenterName = datacenterName;
    }

    public SoftLayer_Hardware[] getDownlinkHardware() {
        return downlinkHardware;
    }

    /**
     * Kept by reference, so an array that includes this instance is stored as is and later met by
     * the guards in equals and hashCode.
     */
    public void setDownlinkHardware(SoftLayer_Hardware[] downlinkHardware) {
        this.downlinkHardware = downlinkHardware;
    }

    public SoftLayer_Hardware[] getDownlinkNetworkHardware() {
        return downlinkNetworkHardware;
    }

    public void setDownlinkNetworkHardware(SoftLayer_Hardware[] downlinkNetworkHardware) {
        this.downlinkNetworkHardware = downlinkNetworkHardware;
    }

    public SoftLayer_Hardware[] getDownlinkServers() {
        return downlinkServers;
    }

    public void setDownlinkServers(SoftLayer_Hardware[] downlinkServers) {
        this.downlinkServers = downlinkServers;
    }

    public SoftLayer_Virtual_Guest[] getDownlinkVirtualGuests() {
        return downlinkVirtualGuests;
    }

    public void setDownlinkVirtualGuests(SoftLayer_Virtual_Guest[] downlinkVirtualGuests) {
        this.downlinkVirtualGuests = downlinkVirtualGuests;
    }

    public SoftLayer_Network_Component_Uplink_Hardware[] getDownstreamHardwareBindings() {
        return downstreamHardwareBindings;
    }

    public void setDownstreamHardwareBindings(SoftLayer_Network_Component_Uplink_Hardware[] downstreamHardwareBindings) {
        this.downstreamHardwareBindings = downstreamHardwareBindings;
    }

    public SoftLayer_Hardware[] getDownstreamNetworkHardware() {
        return downstreamNetworkHardware;
    }

    public void setDownstreamNetworkHardware(SoftLayer_Hardware[] downstreamNetworkHardware) {
        this.downstreamNetworkHardware = downstreamNetworkHardware;
    }

    public SoftLayer_Hardware[] getDownstreamNetworkHardwareWithIncidents() {
        return downstreamNetworkHardwareWithIncidents;
    }

    public void setDownstreamNetworkHardwareWithIncidents(SoftLayer_Hardware[] downstreamNetworkHardwareWithIncidents) {
        this.downstreamNetworkHardwareWithIncidents = downstreamNetworkHardwareWithIncidents;
    }

    public SoftLayer_Hardware[] getDownstreamServers() {
        return downstreamServers;
    }

    public void setDownstreamServers(SoftLayer_Hardware[] downstreamServers) {
        this.downstreamServers = downstreamServers;
    }

    public SoftLayer_Virtual_Guest[] getDownstreamVirtualGuests() {
        return downstreamVirtualGuests;
    }

    public void setDownstreamVirtualGuests(SoftLayer_Virtual_Guest[] downstreamVirtualGuests) {
        this.downstreamVirtualGuests = downstreamVirtualGuests;
    }

    public SoftLayer_Hardware_Component[] getDriveControllers() {
        return driveControllers;
    }

    public void setDriveControllers(SoftLayer_Hardware_Component[] driveControllers) {
        this.driveControllers = driveControllers;
    }

    public SoftLayer_Network_Storage[] getEvaultNetworkStorage() {
        return evaultNetworkStorage;
    }

    public void setEvaultNetworkStorage(SoftLayer_Network_Storage[] evaultNetworkStorage) {
        this.evaultNetworkStorage = evaultNetworkStorage;
    }

    public SoftLayer_Network_Component_Firewall getFirewallServiceComponent() {
        return firewallServiceComponent;
    }

    public void setFirewallServiceComponent(SoftLayer_Network_Component_Firewall firewallServiceComponent) {
        this.firewallServiceComponent = firewallServiceComponent;
    }

    public SoftLayer_Network_Component[] getFrontendNetworkComponents() {
        return frontendNetworkComponents;
    }

    public void setFrontendNetworkComponents(SoftLayer_Network_Component[] frontendNetworkComponents) {
        this.frontendNetworkComponents = frontendNetworkComponents;
    }

    public SoftLayer_Hardware[] getFrontendRouters() {
        return frontendRouters;
    }

    public void setFrontendRouters(SoftLayer_Hardware[] frontendRouters) {
        this.frontendRouters = frontendRouters;
    }

    public String getGlobalIdentifier() {
        return globalIdentifier;
    }

    /**
     * Stores the string unchecked; equals compares it by content.
     */
    public void setGlobalIdentifier(String globalIdentifier) {
        this.globalIdentifier = globalIdentifier;
    }

    public SoftLayer_Hardware_Component[] getHardDrives() {
        return hardDrives;
    }

    public void setHardDrives(SoftLayer_Hardware_Component[] hardDrives) {
        this.hardDrives = hardDrives;
    }

    public SoftLayer_Hardware_Chassis getHardwareChassis() {
        return hardwareChassis;
    }

    public void setHardwareChassis(SoftLayer_Hardware_Chassis hardwareChassis) {
        this.hardwareChassis = hardwareChassis;
    }

    public SoftLayer_Hardware_Function getHardwareFunction() {
        return hardwareFunction;
    }

    public void setHardwareFunction(SoftLayer_Hardware_Function hardwareFunction) {
        this.hardwareFunction = hardwareFunction;
    }

    public String getHardwareFunctionDescription() {
        return hardwareFunctionDescription;
    }

    public void setHardwareFunctionDescription(String hardwareFunctionDescription) {
        this.hardwareFunctionDescription = hardwareFunctionDescription;
    }

    public SoftLayer_Hardware_Status getHardwareStatus() {
        return hardwareStatus;
    }

    /**
     * Replaces the status object only; hardwareStatusId is unchanged.
     */
    public void setHardwareStatus(SoftLayer_Hardware_Status hardwareStatus) {
        this.hardwareStatus = hardwareStatus;
    }

    public SoftLayer_Software_Component getHostIpsSoftwareComponent() {
        return hostIpsSoftwareComponent;
    }

    public void setHostIpsSoftwareComponent(SoftLayer_Software_Component hostIpsSoftwareComponent) {
        this.hostIpsSoftwareComponent = hostIpsSoftwareComponent;
    }

    public Boolean getHourlyBillingFlag() {
        return hourlyBillingFlag;
    }

    /**
     * Accepts null, which is treated as a third state distinct from false.
     */
    public void setHourlyBillingFlag(Boolean hourlyBillingFlag) {
        this.hourlyBillingFlag = hourlyBillingFlag;
    }

    public BigDecimal getInboundBandwidthUsage() {
        return inboundBandwidthUsage;
    }

    public void setInboundBandwidthUsage(BigDecimal inboundBandwidthUsage) {
        this.inboundBandwidthUsage = inboundBandwidthUsage;
    }

    public BigDecimal getInboundPublicBandwidthUsage() {
        return inboundPublicBandwidthUsage;
    }

    public void setInboundPublicBandwidthUsage(BigDecimal inboundPublicBandwidthUsage) {
        this.inboundPublicBandwidthUsage = inboundPublicBandwidthUsage;
    }

    public SoftLayer_Provisioning_Version1_Transaction getLastTransaction() {
        return lastTransaction;
    }

    public void setLastTransaction(SoftLayer_Provisioning_Version1_Transaction lastTransaction) {
        this.lastTransaction = lastTransaction;
    }

    public SoftLayer_Network_Monitor_Version1_Incident getLatestNetworkMonitorIncident() {
        return latestNetworkMonitorIncident;
    }

    public void setLatestNetworkMonitorIncident(SoftLayer_Network_Monitor_Version1_Incident latestNetworkMonitorIncident) {
        this.latestNetworkMonitorIncident = latestNetworkMonitorIncident;
    }

    public SoftLayer_Location getLocation() {
        return location;
    }

    public void setLocation(SoftLayer_Location location) {
        this.location = location;
    }

    public String getLocationPathString() {
        return locationPathString;
    }

    /**
     * Stored as given; location is not consulted.
     */
    public void setLocationPathString(String locationPathString) {
        this.locationPathString = locationPathString;
    }

    public SoftLayer_Network_Storage getLockboxNetworkStorage() {
        return lockboxNetworkStorage;
    }

    public void setLockboxNetworkStorage(SoftLayer_Network_Storage lockboxNetworkStorage) {
        this.lockboxNetworkStorage = lockboxNetworkStorage;
    }

    public Boolean getManagedResourceFlag() {
        return managedResourceFlag;
    }

    public void setManagedResourceFlag(Boolean managedResourceFlag) {
        this.managedResourceFlag = managedResourceFlag;
    }

    public SoftLayer_Hardware_Component[] getMemory() {
        return memory;
    }

    /**
     * Replaces the array without updating memoryCapacity or memoryCount.
     */
    public void setMemory(SoftLayer_Hardware_Component[] memory) {
        this.memory = memory;
    }

    public Integer getMemoryCapacity() {
        return memoryCapacity;
    }

    /**
     * Changes the amount only; the memory array is not resized or checked.
     */
    public void setMemoryCapacity(Integer memoryCapacity) {
        this.memoryCapacity = memoryCapacity;
    }

    public SoftLayer_Metric_Tracking_Object_HardwareServer getMetricTrackingObject() {
        return metricTrackingObject;
    }

    public void setMetricTrackingObject(SoftLayer_Metric_Tracking_Object_HardwareServer metricTrackingObject) {
        this.metricTrackingObject = metricTrackingObject;
    }

    public SoftLayer_Monitoring_Agent[] getMonitoringAgents() {
        return monitoringAgents;
    }

    public void setMonitoringAgents(SoftLayer_Monitoring_Agent[] monitoringAgents) {
        this.monitoringAgents = monitoringAgents;
    }

    public SoftLayer_Monitoring_Robot getMonitoringRobot() {
        return monitoringRobot;
    }

    public void setMonitoringRobot(SoftLayer_Monitoring_Robot monitoringRobot) {
        this.monitoringRobot = monitoringRobot;
    }

    public SoftLayer_Network_Monitor_Version1_Query_Host_Stratum getMonitoringServiceComponent() {
        return monitoringServiceComponent;
    }

    public void setMonitoringServiceComponent(SoftLayer_Network_Monitor_Version1_Query_Host_Stratum monitoringServiceComponent) {
        this.monitoringServiceComponent = monitoringServiceComponent;
    }

    public Boolean getMonitoringServiceEligibilityFlag() {
        return monitoringServiceEligibilityFlag;
    }

    public void setMonitoringServiceEligibilityFlag(Boolean monitoringServiceEligibilityFlag) {
        this.monitoringServiceEligibilityFlag = monitoringServiceEligibilityFlag;
    }

    public Boolean getMonitoringServiceFlag() {
        return monitoringServiceFlag;
    }

    public void setMonitoringServiceFlag(Boolean monitoringServiceFlag) {
        this.monitoringServiceFlag = monitoringServiceFlag;
    }

    public SoftLayer_Hardware_Component getMotherboard() {
        return motherboard;
    }

    public void setMotherboard(SoftLayer_Hardware_Component motherboard) {
        this.motherboard = motherboard;
    }

    public SoftLayer_Hardware_Component[] getNetworkCards() {
        return networkCards;
    }

    public void setNetworkCards(SoftLayer_Hardware_Component[] networkCards) {
        this.networkCards = networkCards;
    }

    public SoftLayer_Network_Component[] getNetworkComponents() {
        return networkComponents;
    }

    public void setNetworkComponents(SoftLayer_Network_Component[] networkComponents) {
        this.networkComponents = networkComponents;
    }

    public SoftLayer_Network_Gateway_Member getNetworkGatewayMember() {
        return networkGatewayMember;
    }

    public void setNetworkGatewayMember(SoftLayer_Network_Gateway_Member networkGatewayMember) {
        this.networkGatewayMember = networkGatewayMember;
    }

    public Boolean getNetworkGatewayMemberFlag() {
        return networkGatewayMemberFlag;
    }

    public void setNetworkGatewayMemberFlag(Boolean networkGatewayMemberFlag) {
        this.networkGatewayMemberFlag = networkGatewayMemberFlag;
    }

    public String getNetworkManagementIpAddress() {
        return networkManagementIpAddress;
    }

    public void setNetworkManagementIpAddress(String networkManagementIpAddress) {
        this.networkManagementIpAddress = networkManagementIpAddress;
    }

    public SoftLayer_Hardware[] getNetworkMonitorAttachedDownHardware() {
        return networkMonitorAttachedDownHardware;
    }

    public void setNetworkMonitorAttachedDownHardware(SoftLayer_Hardware[] networkMonitorAttachedDownHardware) {
        this.networkMonitorAttachedDownHardware = networkMonitorAttachedDownHardware;
    }

    public SoftLayer_Virtual_Guest[] getNetworkMonitorAttachedDownVirtualGuests() {
        return networkMonitorAttachedDownVirtualGuests;
    }

    public void setNetworkMonitorAttachedDownVirtualGuests(SoftLayer_Virtual_Guest[] networkMonitorAttachedDownVirtualGuests) {
        this.networkMonitorAttachedDownVirtualGuests = networkMonitorAttachedDownVirtualGuests;
    }

    public SoftLayer_Network_Monitor_Version1_Incident[] getNetworkMonitorIncidents() {
        return networkMonitorIncidents;
    }

    public void setNetworkMonitorIncidents(SoftLayer_Network_Monitor_Version1_Incident[] networkMonitorIncidents) {
        this.networkMonitorIncidents = networkMonitorIncidents;
    }

    public SoftLayer_Network_Monitor_Version1_Query_Host[] getNetworkMonitors() {
        return networkMonitors;
    }

    public void setNetworkMonitors(SoftLayer_Network_Monitor_Version1_Query_Host[] networkMonitors) {
        this.networkMonitors = networkMonitors;
    }

    public String getNetworkStatus() {
        return networkStatus;
    }

    /**
     * Stores the status string; networkStatusAttribute is unchanged.
     */
    public void setNetworkStatus(String networkStatus) {
        this.networkStatus = networkStatus;
    }

    public SoftLayer_Hardware_Attribute getNetworkStatusAttribute() {
        return networkStatusAttribute;
    }

    public void setNetworkStatusAttribute(SoftLayer_Hardware_Attribute networkStatusAttribute) {
        this.networkStatusAttribute = networkStatusAttribute;
    }

    public SoftLayer_Network_Storage[] getNetworkStorage() {
        return networkStorage;
    }

    public void setNetworkStorage(SoftLayer_Network_Storage[] networkStorage) {
        this.networkStorage = networkStorage;
    }

    public SoftLayer_Network_Vlan[] getNetworkVlans() {
        return networkVlans;
    }

    public void setNetworkVlans(SoftLayer_Network_Vlan[] networkVlans) {
        this.networkVlans = networkVlans;
    }

    public BigDecimal getNextBillingCycleBandwidthAllocation() {
        return nextBillingCycleBandwidthAllocation;
    }

    public void setNextBillingCycleBandwidthAllocation(BigDecimal nextBillingCycleBandwidthAllocation) {
        this.nextBillingCycleBandwidthAllocation = nextBillingCycleBandwidthAllocation;
    }

    public SoftLayer_Hardware_Note[] getNotesHistory() {
        return notesHistory;
    }

    public void setNotesHistory(SoftLayer_Hardware_Note[] notesHistory) {
        this.notesHistory = notesHistory;
    }

    public SoftLayer_Software_Component_OperatingSystem getOperatingSystem() {
        return operatingSystem;
    }

    public void setOperatingSystem(SoftLayer_Software_Component_OperatingSystem operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

    public String getOperatingSystemReferenceCode() {
        return operatingSystemReferenceCode;
    }

    /**
     * Sets the code without touching the operatingSystem object.
     */
    public void setOperatingSystemReferenceCode(String operatingSystemReferenceCode) {
        this.operatingSystemReferenceCode = operatingSystemReferenceCode;
    }

    public BigDecimal getOutboundBandwidthUsage() {
        return outboundBandwidthUsage;
    }

    public void setOutboundBandwidthUsage(BigDecimal outboundBandwidthUsage) {
        this.outboundBandwidthUsage = outboundBandwidthUsage;
    }

    public BigDecimal getOutboundPublicBandwidthUsage() {
        return outboundPublicBandwidthUsage;
    }

    public void setOutboundPublicBandwidthUsage(BigDecimal outboundPublicBandwidthUsage) {
        this.outboundPublicBandwidthUsage = outboundPublicBandwidthUsage;
    }

    public SoftLayer_Location getPointOfPresenceLocation() {
        return pointOfPresenceLocation;
    }

    public void setPointOfPresenceLocation(SoftLayer_Location pointOfPresenceLocation) {
        this.pointOfPresenceLocation = pointOfPresenceLocation;
    }

    public SoftLayer_Hardware_Power_Component[] getPowerComponents() {
        return powerComponents;
    }

    public void setPowerComponents(SoftLayer_Hardware_Power_Component[] powerComponents) {
        this.powerComponents = powerComponents;
    }

    public SoftLayer_Hardware_Component[] getPowerSupply() {
        return powerSupply;
    }

    public void setPowerSupply(SoftLayer_Hardware_Component[] powerSupply) {
        this.powerSupply = powerSupply;
    }

    public String getPrimaryBackendIpAddress() {
        return primaryBackendIpAddress;
    }

    public void setPrimaryBackendIpAddress(String primaryBackendIpAddress) {
        this.primaryBackendIpAddress = primaryBackendIpAddress;
    }

    public SoftLayer_Network_Component getPrimaryBackendNetworkComponent() {
        return primaryBackendNetworkComponent;
    }

    public void setPrimaryBackendNetworkComponent(SoftLayer_Network_Component primaryBackendNetworkComponent) {
        this.primaryBackendNetworkComponent = primaryBackendNetworkComponent;
    }

    public String getPrimaryIpAddress() {
        return primaryIpAddress;
    }

    /**
     * Stores the address string unvalidated; primaryNetworkComponent is not updated.
     */
    public void setPrimaryIpAddress(String primaryIpAddress) {
        this.primaryIpAddress = primaryIpAddress;
    }

    public SoftLayer_Network_Component getPrimaryNetworkComponent() {
        return primaryNetworkComponent;
    }

    public void setPrimaryNetworkComponent(SoftLayer_Network_Component primaryNetworkComponent) {
        this.primaryNetworkComponent = primaryNetworkComponent;
    }

    public Boolean getPrivateNetworkOnlyFlag() {
        return privateNetworkOnlyFlag;
    }

    public void setPrivateNetworkOnlyFlag(Boolean privateNetworkOnlyFlag) {
        this.privateNetworkOnlyFlag = privateNetworkOnlyFlag;
    }

    public Integer getProcessorCoreAmount() {
        return processorCoreAmount;
    }

    /**
     * Sets the Integer without comparing it to processorPhysicalCoreAmount or the processors
     * array.
     */
    public void setProcessorCoreAmount(Integer processorCoreAmount) {
        this.processorCoreAmount = processorCoreAmount;
    }

    public Integer getProcessorPhysicalCoreAmount() {
        return processorPhysicalCoreAmount;
    }

    public void setProcessorPhysicalCoreAmount(Integer processorPhysicalCoreAmount) {
        this.processorPhysicalCoreAmount = processorPhysicalCoreAmount;
    }

    public SoftLayer_Hardware_Component[] getProcessors() {
        return processors;
    }

    /**
     * Keeps the caller's array, so later edits through that array change this instance.
     */
    public void setProcessors(SoftLayer_Hardware_Component[] processors) {
        this.processors = processors;
    }

    public SoftLayer_Location getRack() {
        return rack;
    }

    public void setRack(SoftLayer_Location rack) {
        this.rack = rack;
    }

    public SoftLayer_Hardware_Component[] getRaidControllers() {
        return raidControllers;
    }

    public void setRaidControllers(SoftLayer_Hardware_Component[] raidControllers) {
        this.raidControllers = raidControllers;
    }

    public SoftLayer_Notification_Occurrence_Event[] getRecentEvents() {
        return recentEvents;
    }

    public void setRecentEvents(SoftLayer_Notification_Occurrence_Event[] recentEvents) {
        this.recentEvents = recentEvents;
    }

    public SoftLayer_Hardware_Component_RemoteManagement_User[] getRemoteManagementAccounts() {
        return remoteManagementAccounts;
    }

    public void setRemoteManagementAccounts(SoftLayer_Hardware_Component_RemoteManagement_User[] remoteManagementAccounts) {
        this.remoteManagementAccounts = remoteManagementAccounts;
    }

    public SoftLayer_Network_Component getRemoteManagementComponent() {
        return remoteManagementComponent;
    }

    public void setRemoteManagementComponent(SoftLayer_Network_Component remoteManagementComponent) {
        this.remoteManagementComponent = remoteManagementComponent;
    }

    public SoftLayer_Resource_Group_Member[] getResourceGroupMemberReferences() {
        return resourceGroupMemberReferences;
    }

    public void setResourceGroupMemberReferences(SoftLayer_Resource_Group_Member[] resourceGroupMemberReferences) {
        this.resourceGroupMemberReferences = resourceGroupMemberReferences;
    }

    public SoftLayer_Resource_Group_Role[] getResourceGroupRoles() {
        return resourceGroupRoles;
    }

    public void setResourceGroupRoles(SoftLayer_Resource_Group_Role[] resourceGroupRoles) {
        this.resourceGroupRoles = resourceGroupRoles;
    }

    public SoftLayer_Resource_Group[] getResourceGroups() {
        return resourceGroups;
    }

    public void setResourceGroups(SoftLayer_Resource_Group[] resourceGroups) {
        this.resourceGroups = resourceGroups;
    }

    public SoftLayer_Hardware[] getRouters() {
        return routers;
    }

    /**
     * Stores the routers array; backendRouters and frontendRouters stay as they were.
     */
    public void setRouters(SoftLayer_Hardware[] routers) {
        this.routers = routers;
    }

    public SoftLayer_Network_Security_Scanner_Request[] getSecurityScanRequests() {
        return securityScanRequests;
    }

    public void setSecurityScanRequests(SoftLayer_Network_Security_Scanner_Request[] securityScanRequests) {
        this.securityScanRequests = securityScanRequests;
    }

    public SoftLayer_Location getServerRoom() {
        return serverRoom;
    }

    public void setServerRoom(SoftLayer_Location serverRoom) {
        this.serverRoom = serverRoom;
    }

    public SoftLayer_Service_Provider getServiceProvider() {
        return serviceProvider;
    }

    public void setServiceProvider(SoftLayer_Service_Provider serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public SoftLayer_Software_Component[] getSoftwareComponents() {
        return softwareComponents;
    }

    public void setSoftwareComponents(SoftLayer_Software_Component[] softwareComponents) {
        this.softwareComponents = softwareComponents;
    }

    public SoftLayer_Billing_Item_Hardware getSparePoolBillingItem() {
        return sparePoolBillingItem;
    }

    public void setSparePoolBillingItem(SoftLayer_Billing_Item_Hardware sparePoolBillingItem) {
        this.sparePoolBillingItem = sparePoolBillingItem;
    }

    public SoftLayer_Security_Ssh_Key[] getSshKeys() {
        return sshKeys;
    }

    /**
     * Replaces the key array only; sshKeyCount is not recalculated.
     */
    public void setSshKeys(SoftLayer_Security_Ssh_Key[] sshKeys) {
        this.sshKeys = sshKeys;
    }

    public SoftLayer_Network_Component[] getStorageNetworkComponents() {
        return storageNetworkComponents;
    }

    public void setStorageNetworkComponents(SoftLayer_Network_Component[] storageNetworkComponents) {
        this.storageNetworkComponents = storageNetworkComponents;
    }

    public SoftLayer_Tag_Reference[] getTagReferences() {
        return tagReferences;
    }

    public void setTagReferences(SoftLayer_Tag_Reference[] tagReferences) {
        this.tagReferences = tagReferences;
    }

    public SoftLayer_Location getTopLevelLocation() {
        return topLevelLocation;
    }

    public void setTopLevelLocation(SoftLayer_Location topLevelLocation) {
        this.topLevelLocation = topLevelLocation;
    }

    public SoftLayer_Product_Upgrade_Request getUpgradeRequest() {
        return upgradeRequest;
    }

    public void setUpgradeRequest(SoftLayer_Product_Upgrade_Request upgradeRequest) {
        this.upgradeRequest = upgradeRequest;
    }

    public SoftLayer_Hardware getUplinkHardware() {
        return uplinkHardware;
    }

    /**
     * Stores the reference directly, which is how a cycle between two instances can be built.
     */
    public void setUplinkHardware(SoftLayer_Hardware uplinkHardware) {
        this.uplinkHardware = uplinkHardware;
    }

    public SoftLayer_Network_Component[] getUplinkNetworkComponents() {
        return uplinkNetworkComponents;
    }

    public void setUplinkNetworkComponents(SoftLayer_Network_Component[] uplinkNetworkComponents) {
        this.uplinkNetworkComponents = uplinkNetworkComponents;
    }

    public SoftLayer_Hardware_Attribute[] getUserData() {
        return userData;
    }

    /**
     * Keeps the array by reference; attributes is a separate field and is unchanged.
     */
    public void setUserData(SoftLayer_Hardware_Attribute[] userData) {
        this.userData = userData;
    }

    public SoftLayer_Hardware_Group getVirtualChassis() {
        return virtualChassis;
    }

    public void setVirtualChassis(SoftLayer_Hardware_Group virtualChassis) {
        this.virtualChassis = virtualChassis;
    }

    public SoftLayer_Hardware[] getVirtualChassisSiblings() {
        return virtualChassisSiblings;
    }

    /**
     * Accepts an array that may include this very instance.
     */
    public void setVirtualChassisSiblings(SoftLayer_Hardware[] virtualChassisSiblings) {
        this.virtualChassisSiblings = virtualChassisSiblings;
    }

    public SoftLayer_Virtual_Host getVirtualHost() {
        return virtualHost;
    }

    public void setVirtualHost(SoftLayer_Virtual_Host virtualHost) {
        this.virtualHost = virtualHost;
    }

    public SoftLayer_Software_VirtualLicense[] getVirtualLicenses() {
        return virtualLicenses;
    }

    public void setVirtualLicenses(SoftLayer_Software_VirtualLicense[] virtualLicenses) {
        this.virtualLicenses = virtualLicenses;
    }

    public SoftLayer_Network_Bandwidth_Version1_Allotment getVirtualRack() {
        return virtualRack;
    }

    /**
     * Replaces the object only; virtualRackId and virtualRackName keep their values.
     */
    public void setVirtualRack(SoftLayer_Network_Bandwidth_Version1_Allotment virtualRack) {
        this.virtualRack = virtualRack;
    }

    public Integer getVirtualRackId() {
        return virtualRackId;
    }

    /**
     * Sets the id only; the virtualRack object is not looked up.
     */
    public void setVirtualRackId(Integer virtualRackId) {
        this.virtualRackId = virtualRackId;
    }

    public String getVirtualRackName() {
        return virtualRackName;
    }

    /**
     * Sets the name only, independent of the other two rack fields.
     */
    public void setVirtualRackName(String virtualRackName) {
        this.virtualRackName = virtualRackName;
    }

    public SoftLayer_Software_Component getVirtualizationPlatform() {
        return virtualizationPlatform;
    }

    /**
     * Last setter; like the others it assigns without validation.
     */
    public void setVirtualizationPlatform(SoftLayer_Software_Component virtualizationPlatform) {
        this.virtualizationPlatform = virtualizationPlatform;
    }

    /**
     * Guard for equals: null when no comparison on this instance is running, otherwise the object
     * this instance is being compared with. A nested call that reaches this instance again uses it
     * to end the recursion instead of walking the same graph without end.
     */
    private Object __equalsCalc = null;
    /**
     * Compares every field of this instance with the matching field of obj, reading this
     * instance's fields directly and obj's through its getters, which here return the fields.
     * Being synchronized holds this instance's monitor for the whole comparison, so a second
     * thread calling equals on it waits instead of seeing the guard set and getting a shortcut
     * answer.
     */
    public synchronized boolean equals(Object obj) {
        // Leaves early on null so the guard field is never touched for a call that cannot succeed.
        if (obj == null) return false;
        // Identity returns true before the guard check, so an instance compared with itself, even
        // during a nested walk, is always equal.
        if (this == obj) return true;
        // instanceof admits subclasses, so a subclass instance whose fields all match compares
        // equal from this side.
        if (!(obj instanceof SoftLayer_Hardware)) return false;
        // The cast is safe only after the instanceof test above, and later lines read obj's fields
        // through this typed reference.
        SoftLayer_Hardware other = (SoftLayer_Hardware) obj;
        // Non-null guard means this instance is already being compared higher up the same thread's
        // stack, reached again through a nested field such as uplinkHardware or an element of
        // downlinkHardware.
        if (__equalsCalc != null) {
            // Re-entry answers by identity: the same pair being compared again counts as equal,
            // which resolves a cycle. Example: A and A2 each point up to B and B2 whose downlink
            // arrays point back; A.equals(A2) calls B.equals(B2), which calls A.equals(A2) again,
            // and this line returns true because the guard holds A2.
            return (__equalsCalc == obj);
        }
        // Set before any nested equals runs, so every path back to this instance during the walk
        // finds it.
        __equalsCalc = obj;
        boolean _equals;
        // Each field pair is equal when both are null, or when this side is non-null and equals
        // the other side; null on this side only, or on the other side only, fails. Arrays use
        // Arrays.equals, so an empty array and null differ. The chain stops at the first mismatch,
        // so later fields, including costly nested objects, are skipped once one field differs.
        _equals = 
                ((this.accountId==null && other.getAccountId()==null) || 
                 (this.accountId!=null &&
                  this.accountId.equals(other.getAccountId()))) &&
                ((this.bareMetalInstanceFlag==null && other.getBareMetalInstanceFlag()==null) || 
                 (this.bareMetalInstanceFlag!=null &&
                  this.bareMetalInstanceFlag.equals(other.getBareMetalInstanceFlag()))) &&
                ((this.domain==null && other.getDomain()==null) || 
                 (this.domain!=null &&
                  this.domain.equals(other.getDomain()))) &&
                ((this.fullyQualifiedDomainName==null && other.getFullyQualifiedDomainName()==null) || 
                 (this.fullyQualifiedDomainName!=null &&
                  this.fullyQualifiedDomainName.equals(other.getFullyQualifiedDomainName()))) &&
                ((this.hardwareStatusId==null && other.getHardwareStatusId()==null) || 
                 (this.hardwareStatusId!=null &&
                  this.hardwareStatusId.equals(other.getHardwareStatusId()))) &&
                ((this.hostname==null && other.getHostname()==null) || 
                 (this.hostname!=null &&
                  this.hostname.equals(other.getHostname()))) &&
                ((this.id==null && other.getId()==null) || 
                 (this.id!=null &&
                  this.id.equals(other.getId()))) &&
                ((this.manufacturerSerialNumber==null && other.getManufacturerSerialNumber()==null) || 
                 (this.manufacturerSerialNumber!=null &&
                  this.manufacturerSerialNumber.equals(other.getManufacturerSerialNumber()))) &&
                ((this.notes==null && other.getNotes()==null) || 
                 (this.notes!=null &&
                  this.notes.equals(other.getNotes()))) &&
                ((this.postInstallScriptUri==null && other.getPostInstallScriptUri()==null) || 
                 (this.postInstallScriptUri!=null &&
                  this.postInstallScriptUri.equals(other.getPostInstallScriptUri()))) &&
                ((this.serialNumber==null && other.getSerialNumber()==null) || 
                 (this.serialNumber!=null &&
                  this.serialNumber.equals(other.getSerialNumber()))) &&
                ((this.serviceProviderId==null && other.getServiceProviderId()==null) || 
                 (this.serviceProviderId!=null &&
                  this.serviceProviderId.equals(other.getServiceProviderId()))) &&
                ((this.serviceProviderResourceId==null && other.getServiceProviderResourceId()==null) || 
                 (this.serviceProviderResourceId!=null &&
                  this.serviceProviderResourceId.equals(other.getServiceProviderResourceId()))) &&
                ((this.activeComponentCount==null && other.getActiveComponentCount()==null) || 
                 (this.activeComponentCount!=null &&
                  this.activeComponentCount.equals(other.getActiveComponentCount()))) &&
                ((this.activeNetworkMonitorIncidentCount==null && other.getActiveNetworkMonitorIncidentCount()==null) || 
                 (this.activeNetworkMonitorIncidentCount!=null &&
                  this.activeNetworkMonitorIncidentCount.equals(other.getActiveNetworkMonitorIncidentCount()))) &&
                ((this.allPowerComponentCount==null && other.getAllPowerComponentCount()==null) || 
                 (this.allPowerComponentCount!=null &&
                  this.allPowerComponentCount.equals(other.getAllPowerComponentCount()))) &&
                ((this.attributeCount==null && other.getAttributeCount()==null) || 
                 (this.attributeCount!=null &&
                  this.attributeCount.equals(other.getAttributeCount()))) &&
                ((this.backendNetworkComponentCount==null && other.getBackendNetworkComponentCount()==null) || 
                 (this.backendNetworkComponentCount!=null &&
                  this.backendNetworkComponentCount.equals(other.getBackendNetworkComponentCount()))) &&
                ((this.backendRouterCount==null && other.getBackendRouterCount()==null) || 
                 (this.backendRouterCount!=null &&
                  this.backendRouterCount.equals(other.getBackendRouterCount()))) &&
                ((this.benchmarkCertificationCount==null && other.getBenchmarkCertificationCount()==null) || 
                 (this.benchmarkCertificationCount!=null &&
                  this.benchmarkCertificationCount.equals(other.getBenchmarkCertificationCount()))) &&
                ((this.componentCount==null && other.getComponentCount()==null) || 
                 (this.componentCount!=null &&
                  this.componentCount.equals(other.getComponentCount()))) &&
                ((this.downlinkHardwareCount==null && other.getDownlinkHardwareCount()==null) || 
                 (this.downlinkHardwareCount!=null &&
                  this.downlinkHardwareCount.equals(other.getDownlinkHardwareCount()))) &&
                ((this.downlinkNetworkHardwareCount==null && other.getDownlinkNetworkHardwareCount()==null) || 
                 (this.downlinkNetworkHardwareCount!=null &&
                  this.downlinkNetworkHardwareCount.equals(other.getDownlinkNetworkHardwareCount()))) &&
                ((this.downlinkServerCount==null && other.getDownlinkServerCount()==null) || 
                 (this.downlinkServerCount!=null &&
                  this.downlinkServerCount.equals(other.getDownlinkServerCount()))) &&
                ((this.downlinkVirtualGuestCount==null && other.getDownlinkVirtualGuestCount()==null) || 
                 (this.downlinkVirtualGuestCount!=null &&
                  this.downlinkVirtualGuestCount.equals(other.getDownlinkVirtualGuestCount()))) &&
                ((this.downstreamHardwareBindingCount==null && other.getDownstreamHardwareBindingCount()==null) || 
                 (this.downstreamHardwareBindingCount!=null &&
                  this.downstreamHardwareBindingCount.equals(other.getDownstreamHardwareBindingCount()))) &&
                ((this.downstreamNetworkHardwareCount==null && other.getDownstreamNetworkHardwareCount()==null) || 
                 (this.downstreamNetworkHardwareCount!=null &&
                  this.downstreamNetworkHardwareCount.equals(other.getDownstreamNetworkHardwareCount()))) &&
                ((this.downstreamNetworkHardwareWithIncidentCount==null && other.getDownstreamNetworkHardwareWithIncidentCount()==null) || 
                 (this.downstreamNetworkHardwareWithIncidentCount!=null &&
                  this.downstreamNetworkHardwareWithIncidentCount.equals(other.getDownstreamNetworkHardwareWithIncidentCount()))) &&
                ((this.downstreamServerCount==null && other.getDownstreamServerCount()==null) || 
                 (this.downstreamServerCount!=null &&
                  this.downstreamServerCount.equals(other.getDownstreamServerCount()))) &&
                ((this.downstreamVirtualGuestCount==null && other.getDownstreamVirtualGuestCount()==null) || 
                 (this.downstreamVirtualGuestCount!=null &&
                  this.downstreamVirtualGuestCount.equals(other.getDownstreamVirtualGuestCount()))) &&
                ((this.driveControllerCount==null && other.getDriveControllerCount()==null) || 
                 (this.driveControllerCount!=null &&
                  this.driveControllerCount.equals(other.getDriveControllerCount()))) &&
                ((this.evaultNetworkStorageCount==null && other.getEvaultNetworkStorageCount()==null) || 
                 (this.evaultNetworkStorageCount!=null &&
                  this.evaultNetworkStorageCount.equals(other.getEvaultNetworkStorageCount()))) &&
                ((this.frontendNetworkComponentCount==null && other.getFrontendNetworkComponentCount()==null) || 
                 (this.frontendNetworkComponentCount!=null &&
                  this.frontendNetworkComponentCount.equals(other.getFrontendNetworkComponentCount()))) &&
                ((this.frontendRouterCount==null && other.getFrontendRouterCount()==null) || 
                 (this.frontendRouterCount!=null &&
                  this.frontendRouterCount.equals(other.getFrontendRouterCount()))) &&
                ((this.hardDriveCount==null && other.getHardDriveCount()==null) || 
                 (this.hardDriveCount!=null &&
                  this.hardDriveCount.equals(other.getHardDriveCount()))) &&
                ((this.memoryCount==null && other.getMemoryCount()==null) || 
                 (this.memoryCount!=null &&
                  this.memoryCount.equals(other.getMemoryCount()))) &&
                ((this.monitoringAgentCount==null && other.getMonitoringAgentCount()==null) || 
                 (this.monitoringAgentCount!=null &&
                  this.monitoringAgentCount.equals(other.getMonitoringAgentCount()))) &&
                ((this.networkCardCount==null && other.getNetworkCardCount()==null) || 
                 (this.networkCardCount!=null &&
                  this.networkCardCount.equals(other.getNetworkCardCount()))) &&
                ((this.networkComponentCount==null && other.getNetworkComponentCount()==null) || 
                 (this.networkComponentCount!=null &&
                  this.networkComponentCount.equals(other.getNetworkComponentCount()))) &&
                ((this.networkMonitorAttachedDownHardwareCount==null && other.getNetworkMonitorAttachedDownHardwareCount()==null) || 
                 (this.networkMonitorAttachedDownHardwareCount!=null &&
                  this.networkMonitorAttachedDownHardwareCount.equals(other.getNetworkMonitorAttachedDownHardwareCount()))) &&
                ((this.networkMonitorAttachedDownVirtualGuestCount==null && other.getNetworkMonitorAttachedDownVirtualGuestCount()==null) || 
                 (this.networkMonitorAttachedDownVirtualGuestCount!=null &&
                  this.networkMonitorAttachedDownVirtualGuestCount.equals(other.getNetworkMonitorAttachedDownVirtualGuestCount()))) &&
                ((this.networkMonitorCount==null && other.getNetworkMonitorCount()==null) || 
                 (this.networkMonitorCount!=null &&
                  this.networkMonitorCount.equals(other.getNetworkMonitorCount()))) &&
                ((this.networkMonitorIncidentCount==null && other.getNetworkMonitorIncidentCount()==null) || 
                 (this.networkMonitorIncidentCount!=null &&
                  this.networkMonitorIncidentCount.equals(other.getNetworkMonitorIncidentCount()))) &&
                ((this.networkStorageCount==null && other.getNetworkStorageCount()==null) || 
                 (this.networkStorageCount!=null &&
                  this.networkStorageCount.equals(other.getNetworkStorageCount()))) &&
                ((this.networkVlanCount==null && other.getNetworkVlanCount()==null) || 
                 (this.networkVlanCount!=null &&
                  this.networkVlanCount.equals(other.getNetworkVlanCount()))) &&
                ((this.notesHistoryCount==null && other.getNotesHistoryCount()==null) || 
                 (this.notesHistoryCount!=null &&
                  this.notesHistoryCount.equals(other.getNotesHistoryCount()))) &&
                ((this.powerComponentCount==null && other.getPowerComponentCount()==null) || 
                 (this.powerComponentCount!=null &&
                  this.powerComponentCount.equals(other.getPowerComponentCount()))) &&
                ((this.powerSupplyCount==null && other.getPowerSupplyCount()==null) || 
                 (this.powerSupplyCount!=null &&
                  this.powerSupplyCount.equals(other.getPowerSupplyCount()))) &&
                ((this.processorCount==null && other.getProcessorCount()==null) || 
                 (this.processorCount!=null &&
                  this.processorCount.equals(other.getProcessorCount()))) &&
                ((this.raidControllerCount==null && other.getRaidControllerCount()==null) || 
                 (this.raidControllerCount!=null &&
                  this.raidControllerCount.equals(other.getRaidControllerCount()))) &&
                ((this.recentEventCount==null && other.getRecentEventCount()==null) || 
                 (this.recentEventCount!=null &&
                  this.recentEventCount.equals(other.getRecentEventCount()))) &&
                ((this.remoteManagementAccountCount==null && other.getRemoteManagementAccountCount()==null) || 
                 (this.remoteManagementAccountCount!=null &&
                  this.remoteManagementAccountCount.equals(other.getRemoteManagementAccountCount()))) &&
                ((this.resourceGroupCount==null && other.getResourceGroupCount()==null) || 
                 (this.resourceGroupCount!=null &&
                  this.resourceGroupCount.equals(other.getResourceGroupCount()))) &&
                ((this.resourceGroupMemberReferenceCount==null && other.getResourceGroupMemberReferenceCount()==null) || 
                 (this.resourceGroupMemberReferenceCount!=null &&
                  this.resourceGroupMemberReferenceCount.equals(other.getResourceGroupMemberReferenceCount()))) &&
                ((this.resourceGroupRoleCount==null && other.getResourceGroupRoleCount()==null) || 
                 (this.resourceGroupRoleCount!=null &&
                  this.resourceGroupRoleCount.equals(other.getResourceGroupRoleCount()))) &&
                ((this.routerCount==null && other.getRouterCount()==null) || 
                 (this.routerCount!=null &&
                  this.routerCount.equals(other.getRouterCount()))) &&
                ((this.securityScanRequestCount==null && other.getSecurityScanRequestCount()==null) || 
                 (this.securityScanRequestCount!=null &&
                  this.securityScanRequestCount.equals(other.getSecurityScanRequestCount()))) &&
                ((this.softwareComponentCount==null && other.getSoftwareComponentCount()==null) || 
                 (this.softwareComponentCount!=null &&
                  this.softwareComponentCount.equals(other.getSoftwareComponentCount()))) &&
                ((this.sshKeyCount==null && other.getSshKeyCount()==null) || 
                 (this.sshKeyCount!=null &&
                  this.sshKeyCount.equals(other.getSshKeyCount()))) &&
                ((this.storageNetworkComponentCount==null && other.getStorageNetworkComponentCount()==null) || 
                 (this.storageNetworkComponentCount!=null &&
                  this.storageNetworkComponentCount.equals(other.getStorageNetworkComponentCount()))) &&
                ((this.tagReferenceCount==null && other.getTagReferenceCount()==null) || 
                 (this.tagReferenceCount!=null &&
                  this.tagReferenceCount.equals(other.getTagReferenceCount()))) &&
                ((this.uplinkNetworkComponentCount==null && other.getUplinkNetworkComponentCount()==null) || 
                 (this.uplinkNetworkComponentCount!=null &&
                  this.uplinkNetworkComponentCount.equals(other.getUplinkNetworkComponentCount()))) &&
                ((this.userDataCount==null && other.getUserDataCount()==null) || 
                 (this.userDataCount!=null &&
                  this.userDataCount.equals(other.getUserDataCount()))) &&
                ((this.virtualChassisSiblingCount==null && other.getVirtualChassisSiblingCount()==null) || 
                 (this.virtualChassisSiblingCount!=null &&
                  this.virtualChassisSiblingCount.equals(other.getVirtualChassisSiblingCount()))) &&
                ((this.virtualLicenseCount==null && other.getVirtualLicenseCount()==null) || 
                 (this.virtualLicenseCount!=null &&
                  this.virtualLicenseCount.equals(other.getVirtualLicenseCount()))) &&
                ((this.account==null && other.getAccount()==null) || 
                 (this.account!=null &&
                  this.account.equals(other.getAccount()))) &&
                ((this.activeComponents==null && other.getActiveComponents()==null) || 
                 (this.activeComponents!=null &&
                  java.util.Arrays.equals(this.activeComponents, other.getActiveComponents()))) &&
                ((this.activeNetworkMonitorIncident==null && other.getActiveNetworkMonitorIncident()==null) || 
                 (this.activeNetworkMonitorIncident!=null &&
                  java.util.Arrays.equals(this.activeNetworkMonitorIncident, other.getActiveNetworkMonitorIncident()))) &&
                ((this.allPowerComponents==null && other.getAllPowerComponents()==null) || 
                 (this.allPowerComponents!=null &&
                  java.util.Arrays.equals(this.allPowerComponents, other.getAllPowerComponents()))) &&
                ((this.antivirusSpywareSoftwareComponent==null && other.getAntivirusSpywareSoftwareComponent()==null) || 
                 (this.antivirusSpywareSoftwareComponent!=null &&
                  this.antivirusSpywareSoftwareComponent.equals(other.getAntivirusSpywareSoftwareComponent()))) &&
                ((this.attributes==null && other.getAttributes()==null) || 
                 (this.attributes!=null &&
                  java.util.Arrays.equals(this.attributes, other.getAttributes()))) &&
                ((this.averageDailyPublicBandwidthUsage==null && other.getAverageDailyPublicBandwidthUsage()==null) || 
                 (this.averageDailyPublicBandwidthUsage!=null &&
                  this.averageDailyPublicBandwidthUsage.equals(other.getAverageDailyPublicBandwidthUsage()))) &&
                ((this.backendNetworkComponents==null && other.getBackendNetworkComponents()==null) || 
                 (this.backendNetworkComponents!=null &&
                  java.util.Arrays.equals(this.backendNetworkComponents, other.getBackendNetworkComponents()))) &&
                ((this.backendRouters==null && other.getBackendRouters()==null) || 
                 (this.backendRouters!=null &&
                  java.util.Arrays.equals(this.backendRouters, other.getBackendRouters()))) &&
                ((this.bandwidthAllocation==null && other.getBandwidthAllocation()==null) || 
                 (this.bandwidthAllocation!=null &&
                  this.bandwidthAllocation.equals(other.getBandwidthAllocation()))) &&
                ((this.bandwidthAllotmentDetail==null && other.getBandwidthAllotmentDetail()==null) || 
                 (this.bandwidthAllotmentDetail!=null &&
                  this.bandwidthAllotmentDetail.equals(other.getBandwidthAllotmentDetail()))) &&
                ((this.benchmarkCertifications==null && other.getBenchmarkCertifications()==null) || 
                 (this.benchmarkCertifications!=null &&
                  java.util.Arrays.equals(this.benchmarkCertifications, other.getBenchmarkCertifications()))) &&
                ((this.billingItem==null && other.getBillingItem()==null) || 
                 (this.billingItem!=null &&
                  this.billingItem.equals(other.getBillingItem()))) &&
                ((this.billingItemFlag==null && other.getBillingItemFlag()==null) || 
                 (this.billingItemFlag!=null &&
                  this.billingItemFlag.equals(other.getBillingItemFlag()))) &&
                ((this.blockCancelBecauseDisconnectedFlag==null && other.getBlockCancelBecauseDisconnectedFlag()==null) || 
                 (this.blockCancelBecauseDisconnectedFlag!=null &&
                  this.blockCancelBecauseDisconnectedFlag.equals(other.getBlockCancelBecauseDisconnectedFlag()))) &&
                ((this.businessContinuanceInsuranceFlag==null && other.getBusinessContinuanceInsuranceFlag()==null) || 
                 (this.businessContinuanceInsuranceFlag!=null &&
                  this.businessContinuanceInsuranceFlag.equals(other.getBusinessContinuanceInsuranceFlag()))) &&
                ((this.components==null && other.getComponents()==null) || 
                 (this.components!=null &&
                  java.util.Arrays.equals(this.components, other.getComponents()))) &&
                ((this.continuousDataProtectionSoftwareComponent==null && other.getContinuousDataProtectionSoftwareComponent()==null) || 
                 (this.continuousDataProtectionSoftwareComponent!=null &&
                  this.continuousDataProtectionSoftwareComponent.equals(other.getContinuousDataProtectionSoftwareComponent()))) &&
                ((this.currentBillableBandwidthUsage==null && other.getCurrentBillableBandwidthUsage()==null) || 
                 (this.currentBillableBandwidthUsage!=null &&
                  this.currentBillableBandwidthUsage.equals(other.getCurrentBillableBandwidthUsage()))) &&
                ((this.datacenter==null && other.getDatacenter()==null) || 
                 (this.datacenter!=null &&
                  this.datacenter.equals(other.getDatacenter()))) &&
                ((this.datacenterName==null && other.getDatacenterName()==null) || 
                 (this.datacenterName!=null &&
                  this.datacenterName.equals(other.getDatacenterName()))) &&
                ((this.downlinkHardware==null && other.getDownlinkHardware()==null) || 
                 (this.downlinkHardware!=null &&
                  java.util.Arrays.equals(this.downlinkHardware, other.getDownlinkHardware()))) &&
                ((this.downlinkNetworkHardware==null && other.getDownlinkNetworkHardware()==null) || 
                 (this.downlinkNetworkHardware!=null &&
                  java.util.Arrays.equals(this.downlinkNetworkHardware, other.getDownlinkNetworkHardware()))) &&
                ((this.downlinkServers==null && other.getDownlinkServers()==null) || 
                 (this.downlinkServers!=null &&
                  java.util.Arrays.equals(this.downlinkServers, other.getDownlinkServers()))) &&
                ((this.downlinkVirtualGuests==null && other.getDownlinkVirtualGuests()==null) || 
                 (this.downlinkVirtualGuests!=null &&
                  java.util.Arrays.equals(this.downlinkVirtualGuests, other.getDownlinkVirtualGuests()))) &&
                ((this.downstreamHardwareBindings==null && other.getDownstreamHardwareBindings()==null) || 
                 (this.downstreamHardwareBindings!=null &&
                  java.util.Arrays.equals(this.downstreamHardwareBindings, other.getDownstreamHardwareBindings()))) &&
                ((this.downstreamNetworkHardware==null && other.getDownstreamNetworkHardware()==null) || 
                 (this.downstreamNetworkHardware!=null &&
                  java.util.Arrays.equals(this.downstreamNetworkHardware, other.getDownstreamNetworkHardware()))) &&
                ((this.downstreamNetworkHardwareWithIncidents==null && other.getDownstreamNetworkHardwareWithIncidents()==null) || 
                 (this.downstreamNetworkHardwareWithIncidents!=null &&
                  java.util.Arrays.equals(this.downstreamNetworkHardwareWithIncidents, other.getDownstreamNetworkHardwareWithIncidents()))) &&
                ((this.downstreamServers==null && other.getDownstreamServers()==null) || 
                 (this.downstreamServers!=null &&
                  java.util.Arrays.equals(this.downstreamServers, other.getDownstreamServers()))) &&
                ((this.downstreamVirtualGuests==null && other.getDownstreamVirtualGuests()==null) || 
                 (this.downstreamVirtualGuests!=null &&
                  java.util.Arrays.equals(this.downstreamVirtualGuests, other.getDownstreamVirtualGuests()))) &&
                ((this.driveControllers==null && other.getDriveControllers()==null) || 
                 (this.driveControllers!=null &&
                  java.util.Arrays.equals(this.driveControllers, other.getDriveControllers()))) &&
                ((this.evaultNetworkStorage==null && other.getEvaultNetworkStorage()==null) || 
                 (this.evaultNetworkStorage!=null &&
                  java.util.Arrays.equals(this.evaultNetworkStorage, other.getEvaultNetworkStorage()))) &&
                ((this.firewallServiceComponent==null && other.getFirewallServiceComponent()==null) || 
                 (this.firewallServiceComponent!=null &&
                  this.firewallServiceComponent.equals(other.getFirewallServiceComponent()))) &&
                ((this.frontendNetworkComponents==null && other.getFrontendNetworkComponents()==null) || 
                 (this.frontendNetworkComponents!=null &&
                  java.util.Arrays.equals(this.frontendNetworkComponents, other.getFrontendNetworkComponents()))) &&
                ((this.frontendRouters==null && other.getFrontendRouters()==null) || 
                 (this.frontendRouters!=null &&
                  java.util.Arrays.equals(this.frontendRouters, other.getFrontendRouters()))) &&
                ((this.globalIdentifier==null && other.getGlobalIdentifier()==null) || 
                 (this.globalIdentifier!=null &&
                  this.globalIdentifier.equals(other.getGlobalIdentifier()))) &&
                ((this.hardDrives==null && other.getHardDrives()==null) || 
                 (this.hardDrives!=null &&
                  java.util.Arrays.equals(this.hardDrives, other.getHardDrives()))) &&
                ((this.hardwareChassis==null && other.getHardwareChassis()==null) || 
                 (this.hardwareChassis!=null &&
                  this.hardwareChassis.equals(other.getHardwareChassis()))) &&
                ((this.hardwareFunction==null && other.getHardwareFunction()==null) || 
                 (this.hardwareFunction!=null &&
                  this.hardwareFunction.equals(other.getHardwareFunction()))) &&
                ((this.hardwareFunctionDescription==null && other.getHardwareFunctionDescription()==null) || 
                 (this.hardwareFunctionDescription!=null &&
                  this.hardwareFunctionDescription.equals(other.getHardwareFunctionDescription()))) &&
                ((this.hardwareStatus==null && other.getHardwareStatus()==null) || 
                 (this.hardwareStatus!=null &&
                  this.hardwareStatus.equals(other.getHardwareStatus()))) &&
                ((this.hostIpsSoftwareComponent==null && other.getHostIpsSoftwareComponent()==null) || 
                 (this.hostIpsSoftwareComponent!=null &&
                  this.hostIpsSoftwareComponent.equals(other.getHostIpsSoftwareComponent()))) &&
                ((this.hourlyBillingFlag==null && other.getHourlyBillingFlag()==null) || 
                 (this.hourlyBillingFlag!=null &&
                  this.hourlyBillingFlag.equals(other.getHourlyBillingFlag()))) &&
                ((this.inboundBandwidthUsage==null && other.getInboundBandwidthUsage()==null) || 
                 (this.inboundBandwidthUsage!=null &&
                  this.inboundBandwidthUsage.equals(other.getInboundBandwidthUsage()))) &&
                ((this.inboundPublicBandwidthUsage==null && other.getInboundPublicBandwidthUsage()==null) || 
                 (this.inboundPublicBandwidthUsage!=null &&
                  this.inboundPublicBandwidthUsage.equals(other.getInboundPublicBandwidthUsage()))) &&
                ((this.lastTransaction==null && other.getLastTransaction()==null) || 
                 (this.lastTransaction!=null &&
                  this.lastTransaction.equals(other.getLastTransaction()))) &&
                ((this.latestNetworkMonitorIncident==null && other.getLatestNetworkMonitorIncident()==null) || 
                 (this.latestNetworkMonitorIncident!=null &&
                  this.latestNetworkMonitorIncident.equals(other.getLatestNetworkMonitorIncident()))) &&
                ((this.location==null && other.getLocation()==null) || 
                 (this.location!=null &&
                  this.location.equals(other.getLocation()))) &&
                ((this.locationPathString==null && other.getLocationPathString()==null) || 
                 (this.locationPathString!=null &&
                  this.locationPathString.equals(other.getLocationPathString()))) &&
                ((this.lockboxNetworkStorage==null && other.getLockboxNetworkStorage()==null) || 
                 (this.lockboxNetworkStorage!=null &&
                  this.lockboxNetworkStorage.equals(other.getLockboxNetworkStorage()))) &&
                ((this.managedResourceFlag==null && other.getManagedResourceFlag()==null) || 
                 (this.managedResourceFlag!=null &&
                  this.managedResourceFlag.equals(other.getManagedResourceFlag()))) &&
                ((this.memory==null && other.getMemory()==null) || 
                 (this.memory!=null &&
                  java.util.Arrays.equals(this.memory, other.getMemory()))) &&
                ((this.memoryCapacity==null && other.getMemoryCapacity()==null) || 
                 (this.memoryCapacity!=null &&
                  this.memoryCapacity.equals(other.getMemoryCapacity()))) &&
                ((this.metricTrackingObject==null && other.getMetricTrackingObject()==null) || 
                 (this.metricTrackingObject!=null &&
                  this.metricTrackingObject.equals(other.getMetricTrackingObject()))) &&
                ((this.monitoringAgents==null && other.getMonitoringAgents()==null) || 
                 (this.monitoringAgents!=null &&
                  java.util.Arrays.equals(this.monitoringAgents, other.getMonitoringAgents()))) &&
                ((this.monitoringRobot==null && other.getMonitoringRobot()==null) || 
                 (this.monitoringRobot!=null &&
                  this.monitoringRobot.equals(other.getMonitoringRobot()))) &&
                ((this.monitoringServiceComponent==null && other.getMonitoringServiceComponent()==null) || 
                 (this.monitoringServiceComponent!=null &&
                  this.monitoringServiceComponent.equals(other.getMonitoringServiceComponent()))) &&
                ((this.monitoringServiceEligibilityFlag==null && other.getMonitoringServiceEligibilityFlag()==null) || 
                 (this.monitoringServiceEligibilityFlag!=null &&
                  this.monitoringServiceEligibilityFlag.equals(other.getMonitoringServiceEligibilityFlag()))) &&
                ((this.monitoringServiceFlag==null && other.getMonitoringServiceFlag()==null) || 
                 (this.monitoringServiceFlag!=null &&
                  this.monitoringServiceFlag.equals(other.getMonitoringServiceFlag()))) &&
                ((this.motherboard==null && other.getMotherboard()==null) || 
                 (this.motherboard!=null &&
                  this.motherboard.equals(other.getMotherboard()))) &&
                ((this.networkCards==null && other.getNetworkCards()==null) || 
                 (this.networkCards!=null &&
                  java.util.Arrays.equals(this.networkCards, other.getNetworkCards()))) &&
                ((this.networkComponents==null && other.getNetworkComponents()==null) || 
                 (this.networkComponents!=null &&
                  java.util.Arrays.equals(this.networkComponents, other.getNetworkComponents()))) &&
                ((this.networkGatewayMember==null && other.getNetworkGatewayMember()==null) || 
                 (this.networkGatewayMember!=null &&
                  this.networkGatewayMember.equals(other.getNetworkGatewayMember()))) &&
                ((this.networkGatewayMemberFlag==null && other.getNetworkGatewayMemberFlag()==null) || 
                 (this.networkGatewayMemberFlag!=null &&
                  this.networkGatewayMemberFlag.equals(other.getNetworkGatewayMemberFlag()))) &&
                ((this.networkManagementIpAddress==null && other.getNetworkManagementIpAddress()==null) || 
                 (this.networkManagementIpAddress!=null &&
                  this.networkManagementIpAddress.equals(other.getNetworkManagementIpAddress()))) &&
                ((this.networkMonitorAttachedDownHardware==null && other.getNetworkMonitorAttachedDownHardware()==null) || 
                 (this.networkMonitorAttachedDownHardware!=null &&
                  java.util.Arrays.equals(this.networkMonitorAttachedDownHardware, other.getNetworkMonitorAttachedDownHardware()))) &&
                ((this.networkMonitorAttachedDownVirtualGuests==null && other.getNetworkMonitorAttachedDownVirtualGuests()==null) || 
                 (this.networkMonitorAttachedDownVirtualGuests!=null &&
                  java.util.Arrays.equals(this.networkMonitorAttachedDownVirtualGuests, other.getNetworkMonitorAttachedDownVirtualGuests()))) &&
                ((this.networkMonitorIncidents==null && other.getNetworkMonitorIncidents()==null) || 
                 (this.networkMonitorIncidents!=null &&
                  java.util.Arrays.equals(this.networkMonitorIncidents, other.getNetworkMonitorIncidents()))) &&
                ((this.networkMonitors==null && other.getNetworkMonitors()==null) || 
                 (this.networkMonitors!=null &&
                  java.util.Arrays.equals(this.networkMonitors, other.getNetworkMonitors()))) &&
                ((this.networkStatus==null && other.getNetworkStatus()==null) || 
                 (this.networkStatus!=null &&
                  this.networkStatus.equals(other.getNetworkStatus()))) &&
                ((this.networkStatusAttribute==null && other.getNetworkStatusAttribute()==null) || 
                 (this.networkStatusAttribute!=null &&
                  this.networkStatusAttribute.equals(other.getNetworkStatusAttribute()))) &&
                ((this.networkStorage==null && other.getNetworkStorage()==null) || 
                 (this.networkStorage!=null &&
                  java.util.Arrays.equals(this.networkStorage, other.getNetworkStorage()))) &&
                ((this.networkVlans==null && other.getNetworkVlans()==null) || 
                 (this.networkVlans!=null &&
                  java.util.Arrays.equals(this.networkVlans, other.getNetworkVlans()))) &&
                ((this.nextBillingCycleBandwidthAllocation==null && other.getNextBillingCycleBandwidthAllocation()==null) || 
                 (this.nextBillingCycleBandwidthAllocation!=null &&
                  this.nextBillingCycleBandwidthAllocation.equals(other.getNextBillingCycleBandwidthAllocation()))) &&
                ((this.notesHistory==null && other.getNotesHistory()==null) || 
                 (this.notesHistory!=null &&
                  java.util.Arrays.equals(this.notesHistory, other.getNotesHistory()))) &&
                ((this.operatingSystem==null && other.getOperatingSystem()==null) || 
                 (this.operatingSystem!=null &&
                  this.operatingSystem.equals(other.getOperatingSystem()))) &&
                ((this.operatingSystemReferenceCode==null && other.getOperatingSystemReferenceCode()==null) || 
                 (this.operatingSystemReferenceCode!=null &&
                  this.operatingSystemReferenceCode.equals(other.getOperatingSystemReferenceCode()))) &&
                ((this.outboundBandwidthUsage==null && other.getOutboundBandwidthUsage()==null) || 
                 (this.outboundBandwidthUsage!=null &&
                  this.outboundBandwidthUsage.equals(other.getOutboundBandwidthUsage()))) &&
                ((this.outboundPublicBandwidthUsage==null && other.getOutboundPublicBandwidthUsage()==null) || 
                 (this.outboundPublicBandwidthUsage!=null &&
                  this.outboundPublicBandwidthUsage.equals(other.getOutboundPublicBandwidthUsage()))) &&
                ((this.pointOfPresenceLocation==null && other.getPointOfPresenceLocation()==null) || 
                 (this.pointOfPresenceLocation!=null &&
                  this.pointOfPresenceLocation.equals(other.getPointOfPresenceLocation()))) &&
                ((this.powerComponents==null && other.getPowerComponents()==null) || 
                 (this.powerComponents!=null &&
                  java.util.Arrays.equals(this.powerComponents, other.getPowerComponents()))) &&
                ((this.powerSupply==null && other.getPowerSupply()==null) || 
                 (this.powerSupply!=null &&
                  java.util.Arrays.equals(this.powerSupply, other.getPowerSupply()))) &&
                ((this.primaryBackendIpAddress==null && other.getPrimaryBackendIpAddress()==null) || 
                 (this.primaryBackendIpAddress!=null &&
                  this.primaryBackendIpAddress.equals(other.getPrimaryBackendIpAddress()))) &&
                ((this.primaryBackendNetworkComponent==null && other.getPrimaryBackendNetworkComponent()==null) || 
                 (this.primaryBackendNetworkComponent!=null &&
                  this.primaryBackendNetworkComponent.equals(other.getPrimaryBackendNetworkComponent()))) &&
                ((this.primaryIpAddress==null && other.getPrimaryIpAddress()==null) || 
                 (this.primaryIpAddress!=null &&
                  this.primaryIpAddress.equals(other.getPrimaryIpAddress()))) &&
                ((this.primaryNetworkComponent==null && other.getPrimaryNetworkComponent()==null) || 
                 (this.primaryNetworkComponent!=null &&
                  this.primaryNetworkComponent.equals(other.getPrimaryNetworkComponent()))) &&
                ((this.privateNetworkOnlyFlag==null && other.getPrivateNetworkOnlyFlag()==null) || 
                 (this.privateNetworkOnlyFlag!=null &&
                  this.privateNetworkOnlyFlag.equals(other.getPrivateNetworkOnlyFlag()))) &&
                ((this.processorCoreAmount==null && other.getProcessorCoreAmount()==null) || 
                 (this.processorCoreAmount!=null &&
                  this.processorCoreAmount.equals(other.getProcessorCoreAmount()))) &&
                ((this.processorPhysicalCoreAmount==null && other.getProcessorPhysicalCoreAmount()==null) || 
                 (this.processorPhysicalCoreAmount!=null &&
                  this.processorPhysicalCoreAmount.equals(other.getProcessorPhysicalCoreAmount()))) &&
                ((this.processors==null && other.getProcessors()==null) || 
                 (this.processors!=null &&
                  java.util.Arrays.equals(this.processors, other.getProcessors()))) &&
                ((this.rack==null && other.getRack()==null) || 
                 (this.rack!=null &&
                  this.rack.equals(other.getRack()))) &&
                ((this.raidControllers==null && other.getRaidControllers()==null) || 
                 (this.raidControllers!=null &&
                  java.util.Arrays.equals(this.raidControllers, other.getRaidControllers()))) &&
                ((this.recentEvents==null && other.getRecentEvents()==null) || 
                 (this.recentEvents!=null &&
                  java.util.Arrays.equals(this.recentEvents, other.getRecentEvents()))) &&
                ((this.remoteManagementAccounts==null && other.getRemoteManagementAccounts()==null) || 
                 (this.remoteManagementAccounts!=null &&
                  java.util.Arrays.equals(this.remoteManagementAccounts, other.getRemoteManagementAccounts()))) &&
                ((this.remoteManagementComponent==null && other.getRemoteManagementComponent()==null) || 
                 (this.remoteManagementComponent!=null &&
                  this.remoteManagementComponent.equals(other.getRemoteManagementComponent()))) &&
                ((this.resourceGroupMemberReferences==null && other.getResourceGroupMemberReferences()==null) || 
                 (this.resourceGroupMemberReferences!=null &&
                  java.util.Arrays.equals(this.resourceGroupMemberReferences, other.getResourceGroupMemberReferences()))) &&
                ((this.resourceGroupRoles==null && other.getResourceGroupRoles()==null) || 
                 (this.resourceGroupRoles!=null &&
                  java.util.Arrays.equals(this.resourceGroupRoles, other.getResourceGroupRoles()))) &&
                ((this.resourceGroups==null && other.getResourceGroups()==null) || 
                 (this.resourceGroups!=null &&
                  java.util.Arrays.equals(this.resourceGroups, other.getResourceGroups()))) &&
                ((this.routers==null && other.getRouters()==null) || 
                 (this.routers!=null &&
                  java.util.Arrays.equals(this.routers, other.getRouters()))) &&
                ((this.securityScanRequests==null && other.getSecurityScanRequests()==null) || 
                 (this.securityScanRequests!=null &&
                  java.util.Arrays.equals(this.securityScanRequests, other.getSecurityScanRequests()))) &&
                ((this.serverRoom==null && other.getServerRoom()==null) || 
                 (this.serverRoom!=null &&
                  this.serverRoom.equals(other.getServerRoom()))) &&
                ((this.serviceProvider==null && other.getServiceProvider()==null) || 
                 (this.serviceProvider!=null &&
                  this.serviceProvider.equals(other.getServiceProvider()))) &&
                ((this.softwareComponents==null && other.getSoftwareComponents()==null) || 
                 (this.softwareComponents!=null &&
                  java.util.Arrays.equals(this.softwareComponents, other.getSoftwareComponents()))) &&
                ((this.sparePoolBillingItem==null && other.getSparePoolBillingItem()==null) || 
                 (this.sparePoolBillingItem!=null &&
                  this.sparePoolBillingItem.equals(other.getSparePoolBillingItem()))) &&
                ((this.sshKeys==null && other.getSshKeys()==null) || 
                 (this.sshKeys!=null &&
                  java.util.Arrays.equals(this.sshKeys, other.getSshKeys()))) &&
                ((this.storageNetworkComponents==null && other.getStorageNetworkComponents()==null) || 
                 (this.storageNetworkComponents!=null &&
                  java.util.Arrays.equals(this.storageNetworkComponents, other.getStorageNetworkComponents()))) &&
                ((this.tagReferences==null && other.getTagReferences()==null) || 
                 (this.tagReferences!=null &&
                  java.util.Arrays.equals(this.tagReferences, other.getTagReferences()))) &&
                ((this.topLevelLocation==null && other.getTopLevelLocation()==null) || 
                 (this.topLevelLocation!=null &&
                  this.topLevelLocation.equals(other.getTopLevelLocation()))) &&
                ((this.upgradeRequest==null && other.getUpgradeRequest()==null) || 
                 (this.upgradeRequest!=null &&
                  this.upgradeRequest.equals(other.getUpgradeRequest()))) &&
                ((this.uplinkHardware==null && other.getUplinkHardware()==null) || 
                 (this.uplinkHardware!=null &&
                  this.uplinkHardware.equals(other.getUplinkHardware()))) &&
                ((this.uplinkNetworkComponents==null && other.getUplinkNetworkComponents()==null) || 
                 (this.uplinkNetworkComponents!=null &&
                  java.util.Arrays.equals(this.uplinkNetworkComponents, other.getUplinkNetworkComponents()))) &&
                ((this.userData==null && other.getUserData()==null) || 
                 (this.userData!=null &&
                  java.util.Arrays.equals(this.userData, other.getUserData()))) &&
                ((this.virtualChassis==null && other.getVirtualChassis()==null) || 
                 (this.virtualChassis!=null &&
                  this.virtualChassis.equals(other.getVirtualChassis()))) &&
                ((this.virtualChassisSiblings==null && other.getVirtualChassisSiblings()==null) || 
                 (this.virtualChassisSiblings!=null &&
                  java.util.Arrays.equals(this.virtualChassisSiblings, other.getVirtualChassisSiblings()))) &&
                ((this.virtualHost==null && other.getVirtualHost()==null) || 
                 (this.virtualHost!=null &&
                  this.virtualHost.equals(other.getVirtualHost()))) &&
                ((this.virtualLicenses==null && other.getVirtualLicenses()==null) || 
                 (this.virtualLicenses!=null &&
                  java.util.Arrays.equals(this.virtualLicenses, other.getVirtualLicenses()))) &&
                ((this.virtualRack==null && other.getVirtualRack()==null) || 
                 (this.virtualRack!=null &&
                  this.virtualRack.equals(other.getVirtualRack()))) &&
                ((this.virtualRackId==null && other.getVirtualRackId()==null) || 
                 (this.virtualRackId!=null &&
                  this.virtualRackId.equals(other.getVirtualRackId()))) &&
                ((this.virtualRackName==null && other.getVirtualRackName()==null) || 
                 (this.virtualRackName!=null &&
                  this.virtualRackName.equals(other.getVirtualRackName()))) &&
                ((this.virtualizationPlatform==null && other.getVirtualizationPlatform()==null) || 
                 (this.virtualizationPlatform!=null &&
                  this.virtualizationPlatform.equals(other.getVirtualizationPlatform())));
        // Clearing the guard lets the next outside call compare fully; left set, every later call
        // would only test identity with the last compared object.
        __equalsCalc = null;
        // The result was computed while the guard was held; returning it after clearing keeps the
        // guard null between calls.
        return _equals;
    }

    /**
     * Re-entry flag for hashCode, playing the role __equalsCalc plays for equals: true only while
     * a hashCode call on this instance is running. It is a plain boolean, so no object is held
     * between calls.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Adds the hash codes of all non-null fields to a start of 1, with int overflow wrapping
     * silently. Addition ignores order, so swapping values between same-type fields keeps the
     * result: accountId 5 with id 7, or 7 with 5, both give 1 + 5 + 7 = 13 when all else is null,
     * though equals tells them apart. Equal instances get equal sums when the nested types' equals
     * and hashCode agree.
     */
    public synchronized int hashCode() {
        // A nested walk that comes back to this instance, for example through uplinkHardware or a
        // SoftLayer_Hardware array element pointing here, finds the flag set.
        if (__hashCodeCalc) {
            // Returning 0 makes the cycle contribute nothing rather than recursing until the stack
            // overflows. As a result, a nested instance's hash computed inside this walk can
            // differ from what it returns when called on its own; only the value returned to an
            // outside caller is stable for unchanged fields.
            return 0;
        }
        // Set before any nested hashCode runs, so any path back here during the walk takes the
        // early return; synchronized keeps other threads waiting for the monitor rather than
        // reading the flag set.
        __hashCodeCalc = true;
        // Starting at 1 means an instance with every field null hashes to 1. Overflow example:
        // accountId Integer.MAX_VALUE with nothing else set gives 1 + 2147483647, which wraps to
        // -2147483648.
        int _hashCode = 1;
        // Fields are read through their getters here, and since the getters return the fields
        // directly, this sees the same values equals reads.
        if (getAccountId() != null) {
            _hashCode += getAccountId().hashCode();
        }
        // Integer hash is the value, so a bareMetalInstanceFlag of 1 adds 1 and 0 adds nothing,
        // the same share as null.
        if (getBareMetalInstanceFlag() != null) {
            _hashCode += getBareMetalInstanceFlag().hashCode();
        }
        if (getDomain() != null) {
            _hashCode += getDomain().hashCode();
        }
        if (getFullyQualifiedDomainName() != null) {
            _hashCode += getFullyQualifiedDomainName().hashCode();
        }
        if (getHardwareStatusId() != null) {
            _hashCode += getHardwareStatusId().hashCode();
        }
        // String hash comes from every character in order, so two hostnames differing in one
        // letter almost always add different amounts.
        if (getHostname() != null) {
            _hashCode += getHostname().hashCode();
        }
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        if (getManufacturerSerialNumber() != null) {
            _hashCode += getManufacturerSerialNumber().hashCode();
        }
        if (getNotes() != null) {
            _hashCode += getNotes().hashCode();
        }
        if (getPostInstallScriptUri() != null) {
            _hashCode += getPostInstallScriptUri().hashCode();
        }
        if (getSerialNumber() != null) {
            _hashCode += getSerialNumber().hashCode();
        }
        if (getServiceProviderId() != null) {
            _hashCode += getServiceProviderId().hashCode();
        }
        if (getServiceProviderResourceId() != null) {
            _hashCode += getServiceProviderResourceId().hashCode();
        }
        // Long counts add (int)(value ^ (value >>> 32)); activeComponentCount 12 adds 12, as any
        // value below 2147483648 adds itself.
        if (getActiveComponentCount() != null) {
            _hashCode += getActiveComponentCount().hashCode();
        }
        if (getActiveNetworkMonitorIncidentCount() != null) {
            _hashCode += getActiveNetworkMonitorIncidentCount().hashCode();
        }
        if (getAllPowerComponentCount() != null) {
            _hashCode += getAllPowerComponentCount().hashCode();
        }
        if (getAttributeCount() != null) {
            _hashCode += getAttributeCount().hashCode();
        }
        if (getBackendNetworkComponentCount() != null) {
            _hashCode += getBackendNetworkComponentCount().hashCode();
        }
        if (getBackendRouterCount() != null) {
            _hashCode += getBackendRouterCount().hashCode();
        }
        if (getBenchmarkCertificationCount() != null) {
            _hashCode += getBenchmarkCertificationCount().hashCode();
        }
        // A componentCount of 0 and a null one both add nothing, so they hash the same though
        // equals sees them as different.
        if (getComponentCount() != null) {
            _hashCode += getComponentCount().hashCode();
        }
        if (getDownlinkHardwareCount() != null) {
            _hashCode += getDownlinkHardwareCount().hashCode();
        }
        if (getDownlinkNetworkHardwareCount() != null) {
            _hashCode += getDownlinkNetworkHardwareCount().hashCode();
        }
        if (getDownlinkServerCount() != null) {
            _hashCode += getDownlinkServerCount().hashCode();
        }
        if (getDownlinkVirtualGuestCount() != null) {
            _hashCode += getDownlinkVirtualGuestCount().hashCode();
        }
        if (getDownstreamHardwareBindingCount() != null) {
            _hashCode += getDownstreamHardwareBindingCount().hashCode();
        }
        if (getDownstreamNetworkHardwareCount() != null) {
            _hashCode += getDownstreamNetworkHardwareCount().hashCode();
        }
        if (getDownstreamNetworkHardwareWithIncidentCount() != null) {
            _hashCode += getDownstreamNetworkHardwareWithIncidentCount().hashCode();
        }
        if (getDownstreamServerCount() != null) {
            _hashCode += getDownstreamServerCount().hashCode();
        }
        if (getDownstreamVirtualGuestCount() != null) {
            _hashCode += getDownstreamVirtualGuestCount().hashCode();
        }
        if (getDriveControllerCount() != null) {
            _hashCode += getDriveControllerCount().hashCode();
        }
        if (getEvaultNetworkStorageCount() != null) {
            _hashCode += getEvaultNetworkStorageCount().hashCode();
        }
        if (getFrontendNetworkComponentCount() != null) {
            _hashCode += getFrontendNetworkComponentCount().hashCode();
        }
        if (getFrontendRouterCount() != null) {
            _hashCode += getFrontendRouterCount().hashCode();
        }
        if (getHardDriveCount() != null) {
            _hashCode += getHardDriveCount().hashCode();
        }
        if (getMemoryCount() != null) {
            _hashCode += getMemoryCount().hashCode();
        }
        if (getMonitoringAgentCount() != null) {
            _hashCode += getMonitoringAgentCount().hashCode();
        }
        if (getNetworkCardCount() != null) {
            _hashCode += getNetworkCardCount().hashCode();
        }
        if (getNetworkComponentCount() != null) {
            _hashCode += getNetworkComponentCount().hashCode();
        }
        if (getNetworkMonitorAttachedDownHardwareCount() != null) {
            _hashCode += getNetworkMonitorAttachedDownHardwareCount().hashCode();
        }
        if (getNetworkMonitorAttachedDownVirtualGuestCount() != null) {
            _hashCode += getNetworkMonitorAttachedDownVirtualGuestCount().hashCode();
        }
        if (getNetworkMonitorCount() != null) {
            _hashCode += getNetworkMonitorCount().hashCode();
        }
        if (getNetworkMonitorIncidentCount() != null) {
            _hashCode += getNetworkMonitorIncidentCount().hashCode();
        }
        if (getNetworkStorageCount() != null) {
            _hashCode += getNetworkStorageCount().hashCode();
        }
        // networkVlanCount -1 hashes to 0, because -1 XORed with its upper half leaves only the
        // high 32 bits set and the int cast drops them.
        if (getNetworkVlanCount() != null) {
            _hashCode += getNetworkVlanCount().hashCode();
        }
        if (getNotesHistoryCount() != null) {
            _hashCode += getNotesHistoryCount().hashCode();
        }
        if (getPowerComponentCount() != null) {
            _hashCode += getPowerComponentCount().hashCode();
        }
        if (getPowerSupplyCount() != null) {
            _hashCode += getPowerSupplyCount().hashCode();
        }
        if (getProcessorCount() != null) {
            _hashCode += getProcessorCount().hashCode();
        }
        if (getRaidControllerCount() != null) {
            _hashCode += getRaidControllerCount().hashCode();
        }
        if (getRecentEventCount() != null) {
            _hashCode += getRecentEventCount().hashCode();
        }
        if (getRemoteManagementAccountCount() != null) {
            _hashCode += getRemoteManagementAccountCount().hashCode();
        }
        if (getResourceGroupCount() != null) {
            _hashCode += getResourceGroupCount().hashCode();
        }
        if (getResourceGroupMemberReferenceCount() != null) {
            _hashCode += getResourceGroupMemberReferenceCount().hashCode();
        }
        if (getResourceGroupRoleCount() != null) {
            _hashCode += getResourceGroupRoleCount().hashCode();
        }
        if (getRouterCount() != null) {
            _hashCode += getRouterCount().hashCode();
        }
        if (getSecurityScanRequestCount() != null) {
            _hashCode += getSecurityScanRequestCount().hashCode();
        }
        if (getSoftwareComponentCount() != null) {
            _hashCode += getSoftwareComponentCount().hashCode();
        }
        if (getSshKeyCount() != null) {
            _hashCode += getSshKeyCount().hashCode();
        }
        if (getStorageNetworkComponentCount() != null) {
            _hashCode += getStorageNetworkComponentCount().hashCode();
        }
        if (getTagReferenceCount() != null) {
            _hashCode += getTagReferenceCount().hashCode();
        }
        if (getUplinkNetworkComponentCount() != null) {
            _hashCode += getUplinkNetworkComponentCount().hashCode();
        }
        if (getUserDataCount() != null) {
            _hashCode += getUserDataCount().hashCode();
        }
        if (getVirtualChassisSiblingCount() != null) {
            _hashCode += getVirtualChassisSiblingCount().hashCode();
        }
        if (getVirtualLicenseCount() != null) {
            _hashCode += getVirtualLicenseCount().hashCode();
        }
        // Delegates to SoftLayer_Account.hashCode, whatever that computes; each non-array
        // reference below is handled the same way.
        if (getAccount() != null) {
            _hashCode += getAccount().hashCode();
        }
        // First array block. A null array adds nothing, and so does an empty one, so null and
        // empty hash alike though equals tells them apart.
        if (getActiveComponents() != null) {
            // Array.getLength works on any array type; the getter is read again on each test, and
            // for a four-element array the body runs with i = 0, 1, 2 and 3.
            for (int i=0;i<java.lang.reflect.Array.getLength(getActiveComponents());i++) {
                // Array.get returns the element as an Object, so the same loop body serves arrays
                // of every element type in this class.
                java.lang.Object obj = java.lang.reflect.Array.get(getActiveComponents(), i);
                // Null elements are skipped, so [x, null] and [x] add the same amount although
                // Arrays.equals finds them different by length; an element that is itself an array
                // is skipped as well.
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    // Summing ignores position: [a, b] and [b, a] add the same total, whereas
                    // equals, through Arrays.equals, compares position by position and finds them
                    // different.
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getActiveNetworkMonitorIncident() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getActiveNetworkMonitorIncident());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getActiveNetworkMonitorIncident(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getAllPowerComponents() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getAllPowerComponents());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getAllPowerComponents(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Single component reference, hashed directly without a loop.
        if (getAntivirusSpywareSoftwareComponent() != null) {
            _hashCode += getAntivirusSpywareSoftwareComponent().hashCode();
        }
        if (getAttributes() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getAttributes());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getAttributes(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Float hash is floatToIntBits, so 1.0f adds 1065353216, every NaN adds the same bits, and
        // 0.0f and -0.0f add different amounts, matching how Float.equals separates them.
        if (getAverageDailyPublicBandwidthUsage() != null) {
            _hashCode += getAverageDailyPublicBandwidthUsage().hashCode();
        }
        if (getBackendNetworkComponents() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getBackendNetworkComponents());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getBackendNetworkComponents(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Each router element runs this same method with its own flag, so an element leading back
        // here adds 0 for the revisited instance.
        if (getBackendRouters() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getBackendRouters());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getBackendRouters(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // BigDecimal's hashCode follows its scale-sensitive equals, so 2.0 and 2.00 generally add
        // different amounts here too.
        if (getBandwidthAllocation() != null) {
            _hashCode += getBandwidthAllocation().hashCode();
        }
        if (getBandwidthAllotmentDetail() != null) {
            _hashCode += getBandwidthAllotmentDetail().hashCode();
        }
        if (getBenchmarkCertifications() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getBenchmarkCertifications());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getBenchmarkCertifications(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getBillingItem() != null) {
            _hashCode += getBillingItem().hashCode();
        }
        // Boolean true adds 1231, false adds 1237 and null adds nothing, so the three states
        // usually give different sums.
        if (getBillingItemFlag() != null) {
            _hashCode += getBillingItemFlag().hashCode();
        }
        if (getBlockCancelBecauseDisconnectedFlag() != null) {
            _hashCode += getBlockCancelBecauseDisconnectedFlag().hashCode();
        }
        if (getBusinessContinuanceInsuranceFlag() != null) {
            _hashCode += getBusinessContinuanceInsuranceFlag().hashCode();
        }
        if (getComponents() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getComponents());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getComponents(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getContinuousDataProtectionSoftwareComponent() != null) {
            _hashCode += getContinuousDataProtectionSoftwareComponent().hashCode();
        }
        if (getCurrentBillableBandwidthUsage() != null) {
            _hashCode += getCurrentBillableBandwidthUsage().hashCode();
        }
        // One of the six Location references, each hashed through that type's own method.
        if (getDatacenter() != null) {
            _hashCode += getDatacenter().hashCode();
        }
        // datacenterName is hashed independently of datacenter, so both feed the sum even when
        // they describe the same place.
        if (getDatacenterName() != null) {
            _hashCode += getDatacenterName().hashCode();
        }
        // Cycle trace: A.hashCode sets A's flag, then this loop runs B.hashCode for an element B
        // whose uplinkHardware is A; A's early return gives 0, so B's share inside A leaves A out.
        if (getDownlinkHardware() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getDownlinkHardware());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getDownlinkHardware(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getDownlinkNetworkHardware() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getDownlinkNetworkHardware());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getDownlinkNetworkHardware(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getDownlinkServers() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getDownlinkServers());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getDownlinkServers(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getDownlinkVirtualGuests() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getDownlinkVirtualGuests());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getDownlinkVirtualGuests(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getDownstreamHardwareBindings() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getDownstreamHardwareBindings());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getDownstreamHardwareBindings(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getDownstreamNetworkHardware() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getDownstreamNetworkHardware());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getDownstreamNetworkHardware(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getDownstreamNetworkHardwareWithIncidents() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getDownstreamNetworkHardwareWithIncidents());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getDownstreamNetworkHardwareWithIncidents(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getDownstreamServers() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getDownstreamServers());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getDownstreamServers(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getDownstreamVirtualGuests() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getDownstreamVirtualGuests());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getDownstreamVirtualGuests(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getDriveControllers() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getDriveControllers());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getDriveControllers(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getEvaultNetworkStorage() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getEvaultNetworkStorage());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getEvaultNetworkStorage(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getFirewallServiceComponent() != null) {
            _hashCode += getFirewallServiceComponent().hashCode();
        }
        if (getFrontendNetworkComponents() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getFrontendNetworkComponents());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getFrontendNetworkComponents(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getFrontendRouters() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getFrontendRouters());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getFrontendRouters(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // globalIdentifier adds its String hash like every string field.
        if (getGlobalIdentifier() != null) {
            _hashCode += getGlobalIdentifier().hashCode();
        }
        // Hard-drive elements are summed like the other component arrays; the same component in
        // two arrays is added once for each.
        if (getHardDrives() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getHardDrives());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getHardDrives(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getHardwareChassis() != null) {
            _hashCode += getHardwareChassis().hashCode();
        }
        if (getHardwareFunction() != null) {
            _hashCode += getHardwareFunction().hashCode();
        }
        if (getHardwareFunctionDescription() != null) {
            _hashCode += getHardwareFunctionDescription().hashCode();
        }
        if (getHardwareStatus() != null) {
            _hashCode += getHardwareStatus().hashCode();
        }
        if (getHostIpsSoftwareComponent() != null) {
            _hashCode += getHostIpsSoftwareComponent().hashCode();
        }
        // Same three-way Boolean treatment as billingItemFlag.
        if (getHourlyBillingFlag() != null) {
            _hashCode += getHourlyBillingFlag().hashCode();
        }
        if (getInboundBandwidthUsage() != null) {
            _hashCode += getInboundBandwidthUsage().hashCode();
        }
        if (getInboundPublicBandwidthUsage() != null) {
            _hashCode += getInboundPublicBandwidthUsage().hashCode();
        }
        if (getLastTransaction() != null) {
            _hashCode += getLastTransaction().hashCode();
        }
        if (getLatestNetworkMonitorIncident() != null) {
            _hashCode += getLatestNetworkMonitorIncident().hashCode();
        }
        if (getLocation() != null) {
            _hashCode += getLocation().hashCode();
        }
        if (getLocationPathString() != null) {
            _hashCode += getLocationPathString().hashCode();
        }
        if (getLockboxNetworkStorage() != null) {
            _hashCode += getLockboxNetworkStorage().hashCode();
        }
        if (getManagedResourceFlag() != null) {
            _hashCode += getManagedResourceFlag().hashCode();
        }
        // memory elements are summed here while memoryCapacity is added separately below.
        if (getMemory() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getMemory());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getMemory(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // memoryCapacity as an Integer adds its plain value.
        if (getMemoryCapacity() != null) {
            _hashCode += getMemoryCapacity().hashCode();
        }
        if (getMetricTrackingObject() != null) {
            _hashCode += getMetricTrackingObject().hashCode();
        }
        if (getMonitoringAgents() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getMonitoringAgents());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getMonitoringAgents(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getMonitoringRobot() != null) {
            _hashCode += getMonitoringRobot().hashCode();
        }
        if (getMonitoringServiceComponent() != null) {
            _hashCode += getMonitoringServiceComponent().hashCode();
        }
        if (getMonitoringServiceEligibilityFlag() != null) {
            _hashCode += getMonitoringServiceEligibilityFlag().hashCode();
        }
        if (getMonitoringServiceFlag() != null) {
            _hashCode += getMonitoringServiceFlag().hashCode();
        }
        if (getMotherboard() != null) {
            _hashCode += getMotherboard().hashCode();
        }
        if (getNetworkCards() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getNetworkCards());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getNetworkCards(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getNetworkComponents() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getNetworkComponents());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getNetworkComponents(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getNetworkGatewayMember() != null) {
            _hashCode += getNetworkGatewayMember().hashCode();
        }
        if (getNetworkGatewayMemberFlag() != null) {
            _hashCode += getNetworkGatewayMemberFlag().hashCode();
        }
        if (getNetworkManagementIpAddress() != null) {
            _hashCode += getNetworkManagementIpAddress().hashCode();
        }
        if (getNetworkMonitorAttachedDownHardware() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getNetworkMonitorAttachedDownHardware());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getNetworkMonitorAttachedDownHardware(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getNetworkMonitorAttachedDownVirtualGuests() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getNetworkMonitorAttachedDownVirtualGuests());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getNetworkMonitorAttachedDownVirtualGuests(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Incident elements are summed; latestNetworkMonitorIncident was added separately earlier,
        // so an incident stored in both counts twice.
        if (getNetworkMonitorIncidents() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getNetworkMonitorIncidents());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getNetworkMonitorIncidents(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getNetworkMonitors() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getNetworkMonitors());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getNetworkMonitors(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // networkStatus and networkStatusAttribute each add their own share.
        if (getNetworkStatus() != null) {
            _hashCode += getNetworkStatus().hashCode();
        }
        if (getNetworkStatusAttribute() != null) {
            _hashCode += getNetworkStatusAttribute().hashCode();
        }
        if (getNetworkStorage() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getNetworkStorage());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getNetworkStorage(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getNetworkVlans() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getNetworkVlans());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getNetworkVlans(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Another BigDecimal, added with its scale-dependent hash.
        if (getNextBillingCycleBandwidthAllocation() != null) {
            _hashCode += getNextBillingCycleBandwidthAllocation().hashCode();
        }
        if (getNotesHistory() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getNotesHistory());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getNotesHistory(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getOperatingSystem() != null) {
            _hashCode += getOperatingSystem().hashCode();
        }
        if (getOperatingSystemReferenceCode() != null) {
            _hashCode += getOperatingSystemReferenceCode().hashCode();
        }
        if (getOutboundBandwidthUsage() != null) {
            _hashCode += getOutboundBandwidthUsage().hashCode();
        }
        if (getOutboundPublicBandwidthUsage() != null) {
            _hashCode += getOutboundPublicBandwidthUsage().hashCode();
        }
        if (getPointOfPresenceLocation() != null) {
            _hashCode += getPointOfPresenceLocation().hashCode();
        }
        if (getPowerComponents() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getPowerComponents());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getPowerComponents(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getPowerSupply() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getPowerSupply());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getPowerSupply(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getPrimaryBackendIpAddress() != null) {
            _hashCode += getPrimaryBackendIpAddress().hashCode();
        }
        if (getPrimaryBackendNetworkComponent() != null) {
            _hashCode += getPrimaryBackendNetworkComponent().hashCode();
        }
        if (getPrimaryIpAddress() != null) {
            _hashCode += getPrimaryIpAddress().hashCode();
        }
        if (getPrimaryNetworkComponent() != null) {
            _hashCode += getPrimaryNetworkComponent().hashCode();
        }
        if (getPrivateNetworkOnlyFlag() != null) {
            _hashCode += getPrivateNetworkOnlyFlag().hashCode();
        }
        if (getProcessorCoreAmount() != null) {
            _hashCode += getProcessorCoreAmount().hashCode();
        }
        if (getProcessorPhysicalCoreAmount() != null) {
            _hashCode += getProcessorPhysicalCoreAmount().hashCode();
        }
        // Processor elements are summed, independent of the Integer core amounts added just above.
        if (getProcessors() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getProcessors());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getProcessors(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getRack() != null) {
            _hashCode += getRack().hashCode();
        }
        if (getRaidControllers() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getRaidControllers());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getRaidControllers(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getRecentEvents() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getRecentEvents());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getRecentEvents(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getRemoteManagementAccounts() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getRemoteManagementAccounts());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getRemoteManagementAccounts(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getRemoteManagementComponent() != null) {
            _hashCode += getRemoteManagementComponent().hashCode();
        }
        if (getResourceGroupMemberReferences() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getResourceGroupMemberReferences());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getResourceGroupMemberReferences(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getResourceGroupRoles() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getResourceGroupRoles());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getResourceGroupRoles(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getResourceGroups() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getResourceGroups());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getResourceGroups(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Router elements run the guarded SoftLayer_Hardware hashCode like the backend and
        // frontend router arrays.
        if (getRouters() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getRouters());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getRouters(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getSecurityScanRequests() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getSecurityScanRequests());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getSecurityScanRequests(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getServerRoom() != null) {
            _hashCode += getServerRoom().hashCode();
        }
        if (getServiceProvider() != null) {
            _hashCode += getServiceProvider().hashCode();
        }
        if (getSoftwareComponents() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getSoftwareComponents());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getSoftwareComponents(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getSparePoolBillingItem() != null) {
            _hashCode += getSparePoolBillingItem().hashCode();
        }
        // Key elements are summed in any order, so reordering keys does not change the hash.
        if (getSshKeys() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getSshKeys());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getSshKeys(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getStorageNetworkComponents() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getStorageNetworkComponents());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getStorageNetworkComponents(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getTagReferences() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getTagReferences());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getTagReferences(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getTopLevelLocation() != null) {
            _hashCode += getTopLevelLocation().hashCode();
        }
        if (getUpgradeRequest() != null) {
            _hashCode += getUpgradeRequest().hashCode();
        }
        // uplinkHardware runs its own guarded hashCode; if its downlink array holds this instance,
        // that element adds 0 through the flag set at the start here.
        if (getUplinkHardware() != null) {
            _hashCode += getUplinkHardware().hashCode();
        }
        if (getUplinkNetworkComponents() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getUplinkNetworkComponents());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getUplinkNetworkComponents(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getUserData() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getUserData());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getUserData(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getVirtualChassis() != null) {
            _hashCode += getVirtualChassis().hashCode();
        }
        // If this instance is among its own siblings, that element adds 0, since the flag is
        // already set.
        if (getVirtualChassisSiblings() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getVirtualChassisSiblings());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getVirtualChassisSiblings(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getVirtualHost() != null) {
            _hashCode += getVirtualHost().hashCode();
        }
        if (getVirtualLicenses() != null) {
            for (int i=0;i<java.lang.reflect.Array.getLength(getVirtualLicenses());i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getVirtualLicenses(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // virtualRack is hashed on its own, beside virtualRackId and virtualRackName.
        if (getVirtualRack() != null) {
            _hashCode += getVirtualRack().hashCode();
        }
        if (getVirtualRackId() != null) {
            _hashCode += getVirtualRackId().hashCode();
        }
        if (getVirtualRackName() != null) {
            _hashCode += getVirtualRackName().hashCode();
        }
        // Last field added, after which the sum is final.
        if (getVirtualizationPlatform() != null) {
            _hashCode += getVirtualizationPlatform().hashCode();
        }
        // Clearing the flag lets the next outside call compute a full sum; left set, every later
        // call would return 0.
        __hashCodeCalc = false;
        // The int sum, wrapped on overflow, is returned as is, with no further mixing.
        return _hashCode;
    }

}
