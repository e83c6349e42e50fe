package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.GetBandwidthImage_networkType;
import com.ibm.melnenix.softlayer.datatype.GetBandwidthImage_snapshotRange;
import com.ibm.melnenix.softlayer.datatype.GetCpuMetricImage_snapshotRange;
import com.ibm.melnenix.softlayer.datatype.GetMemoryMetricImage_snapshotRange;
import com.ibm.melnenix.softlayer.datatype.GetOrderTemplate_billingType;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Virtual_Guest;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Bandwidth_GraphOutputs;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Disk_Image_Capture_Template;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Graph;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Hardware_Server_Configuration;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Monitoring_Alarm_History;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Virtual_Guest_Configuration;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Location;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object_Bandwidth_Summary;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object_Data;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Monitoring_Agent;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Monitoring_Robot;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allotment;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allotment_Detail;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component_Firewall;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Monitor_Version1_Incident;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Monitor_Version1_Query_Host;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Monitor_Version1_Query_Host_Stratum;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Regional_Internet_Registry;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Security_Scanner_Request;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Occurrence_Event;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Upgrade_Request;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Security_Ssh_Key;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_OperatingSystem;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Description;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Tag_Reference;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Notification_Virtual_Guest;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Disk_Image;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest_Attribute;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest_Block_Device;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest_Block_Device_Template_Group;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest_Boot_Parameter;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest_Network_Component;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest_Network_Component_IpAddress;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest_Power_State;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest_Status;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Host;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerAccessException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.Set;

/**
 * Service for reading and managing a SoftLayer_Virtual_Guest (virtual server).
 */
public class VirtualGuestService extends BaseService {

    /**
     * Builds a service with no guest id or global identifier. Calls that pass false as the third
     * argument, such as findByIpAddress and getCreateObjectOptions, do not need either one.
     */
    public VirtualGuestService(SoftLayerConnection con) {
        super(con);
    }

    /**
     * Builds a service bound to one guest, using its id and global identifier. Calls that pass
     * true as the third argument are made on this service's guest.
     */
    public VirtualGuestService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }

    /**
     * Retrieve public network bandwidth data points for a virtual guest.
     */
    public SoftLayer_Metric_Tracking_Object_Data[] getBandwidthForDateRange(Calendar startDate, Calendar endDate) throws SoftLayerObjectReadException {

        // Every overload in this class that takes a mask Set<String> passes it straight to the
        // base class. Overloads that also take start and end pass them through as well, for paged
        // results.
        return super.execute("getBandwidthForDateRange", SoftLayer_Metric_Tracking_Object_Data[].class, true, startDate, endDate);
    }

    /**
     * Retrieve public network bandwidth data points for a virtual guest.
     */
    public SoftLayer_Metric_Tracking_Object_Data[] getBandwidthForDateRange(Calendar startDate, Calendar endDate, Set<String> mask) throws SoftLayerObjectReadException {

        return super.execute("getBandwidthForDateRange", SoftLayer_Metric_Tracking_Object_Data[].class, true, mask, startDate, endDate);
    }

    /**
     * This method can be used to check if a given virtual guest is eligible for the SoftLayer server monitoring system.
     */
    public Boolean getMonitoringServiceEligibilityFlag() throws SoftLayerObjectReadException {

        return super.getAttribute("MonitoringServiceEligibilityFlag", Boolean.class, true);
    }

    /**
     * This method can be used to check if a given virtual guest is eligible for the SoftLayer server monitoring system.
     */
    public Boolean getMonitoringServiceEligibilityFlag(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("MonitoringServiceEligibilityFlag", Boolean.class, true, mask);
    }

    /**
     * Retrieve the latest active provisioning transaction of the virtual server.
     */
    public SoftLayer_Provisioning_Version1_Transaction getActiveTransaction() throws SoftLayerObjectReadException {

        return super.getAttribute("ActiveTransaction", SoftLayer_Provisioning_Version1_Transaction.class, true);
    }

    /**
     * Retrieve the latest active provisioning transaction of the virtual server.
     */
    public SoftLayer_Provisioning_Version1_Transaction getActiveTransaction(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("ActiveTransaction", SoftLayer_Provisioning_Version1_Transaction.class, true, mask);
    }

    /**
     * Retrieve the list of active provisioning transactions of the virtual server.
     */
    public SoftLayer_Provisioning_Version1_Transaction[] getActiveTransactions() throws SoftLayerObjectReadException {

        return super.getAttribute("ActiveTransactions", SoftLayer_Provisioning_Version1_Transaction[].class, true);
    }

    /**
     * Retrieve the list of active provisioning transactions of the virtual server.
     */
    public SoftLayer_Provisioning_Version1_Transaction[] getActiveTransactions(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

        // The start and end values are passed to the base class without any check, so a null or
        // reversed range goes through as it is.
        return super.getAttribute("ActiveTransactions", SoftLayer_Provisioning_Version1_Transaction[].class, true, mask, start, end);
    }

    /**
     * This method will retrieve a list of active tickets owned by the virtual server.
     */
    public SoftLayer_Ticket[] getActiveTickets() throws SoftLayerObjectReadException {

        return super.getAttribute("ActiveTickets", SoftLayer_Ticket[].class, true);
    }

    /**
     * This method will retrieve a list of active tickets owned by the virtual server.
     */
    public SoftLayer_Ticket[] getActiveTickets(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

        return super.getAttribute("ActiveTickets", SoftLayer_Ticket[].class, true, mask, start, end);
    }

    /**
     * Retrieve the attributes of the virtual guest.
     */
    public SoftLayer_Virtual_Guest_Attribute[] getAttributes() throws SoftLayerObjectReadException {

        // The attribute name passed here is the text "Attributes", so every call reads the same
        // named attribute.
        return super.getAttribute("Attributes", SoftLayer_Virtual_Guest_Attribute[].class, true);
    }

    /**
     * Retrieve the attributes of the virtual guest.
     */
    public SoftLayer_Virtual_Guest_Attribute[] getAttributes(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

        // The attribute name is the same text as in the overload without paging, so both overloads
        // read one attribute and differ only in mask and range.
        return super.getAttribute("Attributes", SoftLayer_Virtual_Guest_Attribute[].class, true, mask, start, end);
    }

    /**
     * The method will return a list of a virtual guest's available block device positions.
     */
    public String[] getAvailableBlockDevicePositions() throws SoftLayerObjectReadException {

        return super.getAttribute("AvailableBlockDevicePositions", String[].class, true);
    }

    /**
     * The method will return a list of a virtual guest's available block device positions.
     */
    public String[] getAvailableBlockDevicePositions(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

        return super.getAttribute("AvailableBlockDevicePositions", String[].class, true, mask, start, end);
    }

    /**
     * Retrieve the EVault network storage volumes of the virtual guest.
     */
    public SoftLayer_Network_Storage[] getEvaultNetworkStorage() throws SoftLayerObjectReadException {

        return super.getAttribute("EvaultNetworkStorage", SoftLayer_Network_Storage[].class, true);
    }

    /**
     * Retrieve the EVault network storage volumes of the virtual guest.
     */
    public SoftLayer_Network_Storage[] getEvaultNetworkStorage(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("EvaultNetworkStorage", SoftLayer_Network_Storage[].class, true, mask);
    }

    /**
     * Retrieve the options available when creating a virtual guest.
     */
    public SoftLayer_Container_Virtual_Guest_Configuration getCreateObjectOptions() throws SoftLayerObjectReadException {

        // Unlike most calls in this class, this passes false as the third argument. Keep it false
        // if this method moves or is copied, or it stops matching the other calls made this way.
        return super.getAttribute("CreateObjectOptions", SoftLayer_Container_Virtual_Guest_Configuration.class, false);
    }

    /**
     * Retrieve the options available when creating a virtual guest.
     */
    public SoftLayer_Container_Virtual_Guest_Configuration getCreateObjectOptions(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

        // Passes false, like the overload without paging, so both overloads build the same kind of
        // request.
        return super.getAttribute("CreateObjectOptions", SoftLayer_Container_Virtual_Guest_Configuration.class, false, mask, start, end);
    }

    /**
     * Retrieve The current billing details of a virtual guest.
     */
    public SoftLayer_Billing_Item[] getCurrentBillingDetail() throws SoftLayerObjectReadException {

        return super.getAttribute("CurrentBillingDetail", SoftLayer_Billing_Item[].class, true);
    }

    /**
     * Retrieve The current billing details of a virtual guest.
     */
    public SoftLayer_Billing_Item[] getCurrentBillingDetail(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("CurrentBillingDetail", SoftLayer_Billing_Item[].class, true, mask);
    }

    /**
     * Retrieve The total amount of all current billing items and recurring fees for the current billing cycle.
     */
    public Float getCurrentBillingTotal() throws SoftLayerObjectReadException {

        return super.getAttribute("CurrentBillingTotal", Float.class, true);
    }

    /**
     * Retrieve The total amount of all current billing items and recurring fees for the current billing cycle.
     */
    public Float getCurrentBillingTotal(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("CurrentBillingTotal", Float.class, true, mask);
    }

    /**
     * Retrieve the id of the package the virtual guest was ordered from.
     */
    public String getOrderedPackageId() throws SoftLayerObjectReadException {

        return super.getAttribute("OrderedPackageId", String.class, true);
    }

    /**
     * Retrieve the id of the package the virtual guest was ordered from.
     */
    public String getOrderedPackageId(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("OrderedPackageId", String.class, true, mask);
    }

    /**
     * Retrieve A virtual guest's current operating system's reference code.
     */
    public String getOperatingSystemReferenceCode() throws SoftLayerObjectReadException {

        return super.getAttribute("OperatingSystemReferenceCode", String.class, true);
    }

    /**
     * Retrieve A virtual guest's current operating system's reference code.
     */
    public String getOperatingSystemReferenceCode(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("OperatingSystemReferenceCode", String.class, true, mask);
    }

    /**
     * This method will retrieve the status of a virtual guest.
     */
    public SoftLayer_Virtual_Guest_Status getStatus() throws SoftLayerObjectReadException {

        return super.getAttribute("Status", SoftLayer_Virtual_Guest_Status.class, true);
    }

    /**
     * This method will retrieve the status of a virtual guest.
     */
    public SoftLayer_Virtual_Guest_Status getStatus(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

        // This overload sends start and end although the status result is a single object.
        return super.getAttribute("Status", SoftLayer_Virtual_Guest_Status.class, true, mask, start, end);
    }

    /**
     * Retrieve The current public network bandwidth for the time period.
     */
    public SoftLayer_Network_Bandwidth_Usage getBillingCyclePublicBandwidthUsage() throws SoftLayerObjectReadException {

        return super.getAttribute("BillingCyclePublicBandwidthUsage", SoftLayer_Network_Bandwidth_Usage.class, true);
    }

    /**
     * Retrieve The current public network bandwidth for the time period.
     */
    public SoftLayer_Network_Bandwidth_Usage getBillingCyclePublicBandwidthUsage(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("BillingCyclePublicBandwidthUsage", SoftLayer_Network_Bandwidth_Usage.class, true, mask);
    }

    /**
     * Retrieve The tag references associated with an virtual guest.
     */
    public SoftLayer_Tag_Reference[] getTagReferences() throws SoftLayerObjectReadException {

        return super.getAttribute("TagReferences", SoftLayer_Tag_Reference[].class, true);
    }

    /**
     * Retrieve The tag references associated with an virtual guest.
     */
    public SoftLayer_Tag_Reference[] getTagReferences(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

        return super.getAttribute("TagReferences", SoftLayer_Tag_Reference[].class, true, mask, start, end);
    }

    /**
     * Retrieve this guest's 'user data' attributes.
     */
    public SoftLayer_Virtual_Guest_Attribute[] getUserData() throws SoftLayerObjectReadException {

        return super.getAttribute("UserData", SoftLayer_Virtual_Guest_Attribute[].class, true);
    }

    /**
     * Retrieve this guest's 'user data' attributes.
     */
    public SoftLayer_Virtual_Guest_Attribute[] getUserData(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("UserData", SoftLayer_Virtual_Guest_Attribute[].class, true, mask);
    }

    /**
     * Retrieve A flag indicating that the virtual guest has a local disk.
     */
    public Boolean getLocalDiskFlag() throws SoftLayerObjectReadException {

        return super.getAttribute("LocalDiskFlag", Boolean.class, true);
    }

    /**
     * Retrieve A flag indicating that the virtual guest has a local disk.
     */
    public Boolean getLocalDiskFlag(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("LocalDiskFlag", Boolean.class, true, mask);
    }

    /**
     * This method will determine if a supplied image template can be used with this virtual guest.
     */
    public Boolean validateImageTemplate(Integer imageTemplateId) throws SoftLayerObjectReadException {

        // The image template id is passed as an Integer object and may be null. Nothing here
        // checks it before sending.
        return super.execute("validateImageTemplate", Boolean.class, true, imageTemplateId);
    }

    /**
     * This service can be used to activate the public network port.
     */
    public Boolean activatePublicPort() throws SoftLayerObjectReadException {

        return super.execute("activatePublicPort", Boolean.class, true);
    }

    /**
     * Retrieve The Secure Shell (SSH) keys associated with a virtual guest.
     */
    public SoftLayer_Security_Ssh_Key[] getSshKeys() throws SoftLayerObjectReadException {

        return super.getAttribute("SshKeys", SoftLayer_Security_Ssh_Key[].class, true);
    }

    /**
     * Retrieve The Secure Shell (SSH) keys associated with a virtual guest.
     */
    public SoftLayer_Security_Ssh_Key[] getSshKeys(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

        return super.getAttribute("SshKeys", SoftLayer_Security_Ssh_Key[].class, true, mask, start, end);
    }

    /**
     * This method will check if there is enough disk space available on the host for the attempted disk capacity.
     */
    public Boolean checkHostDiskAvailability(Integer diskCapacity) throws SoftLayerObjectReadException {

        // The disk capacity is sent as it is, with no unit conversion or range check here.
        return super.execute("checkHostDiskAvailability", Boolean.class, true, diskCapacity);
    }

    /**
     * Retrieve A virtual guest's currently active upgrade transaction.
     */
    public SoftLayer_Product_Upgrade_Request getUpgradeRequest() throws SoftLayerObjectReadException {

        return super.getAttribute("UpgradeRequest", SoftLayer_Product_Upgrade_Request.class, true);
    }

    /**
     * Retrieve A virtual guest's currently active upgrade transaction.
     */
    public SoftLayer_Product_Upgrade_Request getUpgradeRequest(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("UpgradeRequest", SoftLayer_Product_Upgrade_Request.class, true, mask);
    }

    /**
     * Generate an order template from a virtual guest template.
     */
    public SoftLayer_Container_Product_Order generateOrderTemplate(SoftLayer_Virtual_Guest templateObject) throws SoftLayerObjectReadException {

        // Passes false as the third argument, as the other template and lookup calls do, while
        // calls about this guest's own state pass true.
        return super.execute("generateOrderTemplate", SoftLayer_Container_Product_Order.class, false, templateObject);
    }

    /**
     * This method is used to edit basic properties of a virtual guest.
     */
    public Boolean editObject(SoftLayer_Virtual_Guest templateObject) throws SoftLayerObjectUpdateException {

        // The edit goes through the base class editObject, not execute, so failures surface as
        // SoftLayerObjectUpdateException rather than a read exception.
        return super.editObject(Boolean.class, true, templateObject);
    }

    /**
     * Check whether the virtual guest responds to ping.
     */
    public Boolean isPingable() throws SoftLayerObjectReadException {

        return super.execute("isPingable", Boolean.class, true);
    }

    /**
     * Reload the operating system on the virtual guest using the given token and configuration.
     */
    public String reloadOperatingSystem(String token, SoftLayer_Container_Hardware_Server_Configuration config) throws SoftLayerObjectReadException {

        // The token and config are sent in this order, after the method name and the flag.
        return super.execute("reloadOperatingSystem", String.class, true, token, config);
    }

    /**
     * This method is used to create a list of virtual guests.
     */
    public SoftLayer_Virtual_Guest[] createObjects(SoftLayer_Virtual_Guest[] templateObjects) throws SoftLayerObjectCreateException {

        // The array class given here is the type the created records come back as, one entry per
        // template in templateObjects.
        return super.createObjects(SoftLayer_Virtual_Guest[].class, templateObjects);
    }

    /**
     * Retrieve the closed monitoring alarms of a virtual guest.
     */
    public SoftLayer_Container_Monitoring_Alarm_History[] getMonitoringClosedAlarms(Calendar startDate, Calendar endDate) throws SoftLayerObjectReadException {

        return super.execute("getMonitoringClosedAlarms", SoftLayer_Container_Monitoring_Alarm_History[].class, true, startDate, endDate);
    }

    /**
     * Retrieve the closed monitoring alarms of a virtual guest.
     */
    public SoftLayer_Container_Monitoring_Alarm_History[] getMonitoringClosedAlarms(Calendar startDate, Calendar endDate, Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

        return super.execute("getMonitoringClosedAlarms", SoftLayer_Container_Monitoring_Alarm_History[].class, true, mask, start, end, new Object[] {startDate, endDate});
    }

    /**
     * This method will attempt to change the public network interface speed on a virtual guest.
     */
    public Boolean setPublicNetworkInterfaceSpeed(Integer newSpeed) throws SoftLayerObjectReadException {

        // The new speed is sent without a range check. Any limit on speeds is applied by the
        // remote call.
        return super.execute("setPublicNetworkInterfaceSpeed", Boolean.class, true, newSpeed);
    }

    /**
     * Retrieve The recent metric data for a virtual guest.
     */
    public SoftLayer_Metric_Tracking_Object[] getRecentMetricData(Long time) throws SoftLayerObjectReadException {

        return super.execute("getRecentMetricData", SoftLayer_Metric_Tracking_Object[].class, true, time);
    }

    /**
     * Retrieve The recent metric data for a virtual guest.
     */
    public SoftLayer_Metric_Tracking_Object[] getRecentMetricData(Long time, Set<String> mask) throws SoftLayerObjectReadException {

        return super.execute("getRecentMetricData", SoftLayer_Metric_Tracking_Object[].class, true, mask, time);
    }

    /**
     * This service can be used to configure a metadata disk for a guest.
     */
    public SoftLayer_Provisioning_Version1_Transaction configureMetadataDisk() throws SoftLayerObjectReadException {

        return super.execute("configureMetadataDisk", SoftLayer_Provisioning_Version1_Transaction.class, true);
    }

    /**
     * Retrieve the billing item of the virtual guest.
     */
    public SoftLayer_Billing_Item_Virtual_Guest getBillingItem() throws SoftLayerObjectReadException {

        return super.getAttribute("BillingItem", SoftLayer_Billing_Item_Virtual_Guest.class, true);
    }

    /**
     * Retrieve the billing item of the virtual guest.
     */
    public SoftLayer_Billing_Item_Virtual_Guest getBillingItem(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("BillingItem", SoftLayer_Billing_Item_Virtual_Guest.class, true, mask);
    }

    /**
     * Retrieve A virtual guest's account.
     */
    public SoftLayer_Account getAccount() throws SoftLayerObjectReadException {

        return super.getAttribute("Account", SoftLayer_Account.class, true);
    }

    /**
     * Retrieve A virtual guest's account.
     */
    public SoftLayer_Account getAccount(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("Account", SoftLayer_Account.class, true, mask);
    }

    /**
     * Shut down the private network port of the virtual guest.
     */
    public Boolean shutdownPrivatePort() throws SoftLayerObjectReadException {

        return super.execute("shutdownPrivatePort", Boolean.class, true);
    }

    /**
     * Retrieve the datacenter the virtual guest is located in.
     */
    public SoftLayer_Location getDatacenter() throws SoftLayerObjectReadException {

        return super.getAttribute("Datacenter", SoftLayer_Location.class, true);
    }

    /**
     * Retrieve the datacenter the virtual guest is located in.
     */
    public SoftLayer_Location getDatacenter(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("Datacenter", SoftLayer_Location.class, true, mask);
    }

    /**
     * This method is used to create a virtual guest from the given template.
     */
    public SoftLayer_Virtual_Guest createObject(SoftLayer_Virtual_Guest templateObject) throws SoftLayerObjectCreateException {
        // Creation goes through the base class createObject, so a failure surfaces as
        // SoftLayerObjectCreateException.
        return super.createObject(SoftLayer_Virtual_Guest.class, templateObject);
    }

    /**
     * Set the user metadata of the virtual guest.
     */
    public Boolean setUserMetadata(String[] metadata) throws SoftLayerObjectReadException {

        // The cast to Object[] makes each metadata string a separate argument in the
        // variable-length argument list, instead of the whole array being one element.
        return super.execute("setUserMetadata", Boolean.class, true, (Object[]) metadata);
    }

    /**
     * Retrieve A virtual guest's associated metric tracking object id.
     */
    public Integer getMetricTrackingObjectId() throws SoftLayerObjectReadException {

        return super.getAttribute("MetricTrackingObjectId", Integer.class, true);
    }

    /**
     * Retrieve A virtual guest's associated metric tracking object id.
     */
    public Integer getMetricTrackingObjectId(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("MetricTrackingObjectId", Integer.class, true, mask);
    }

    /**
     * This method will attempt to change the private network interface speed on a virtual guest.
     */
    public Boolean setPrivateNetworkInterfaceSpeed(Integer newSpeed) throws SoftLayerObjectReadException {

        // Like the public variant, this sends newSpeed unchecked.
        return super.execute("setPrivateNetworkInterfaceSpeed", Boolean.class, true, newSpeed);
    }

    /**
     * Retrieve the SoftLayer_Virtual_Guest record of this service.
     */
    public SoftLayer_Virtual_Guest getObject() throws SoftLayerObjectReadException {

        return super.getAttribute("Object", SoftLayer_Virtual_Guest.class, true);
    }

    /**
     * Retrieve the SoftLayer_Virtual_Guest record of this service.
     */
    public SoftLayer_Virtual_Guest getObject(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("Object", SoftLayer_Virtual_Guest.class, true, mask);
    }

    /**
     * Remove available disk images that are attached to a virtual guest.
     */
    public SoftLayer_Provisioning_Version1_Transaction detachDiskImage(Integer imageId) throws SoftLayerObjectReadException {

        return super.execute("detachDiskImage", SoftLayer_Provisioning_Version1_Transaction.class, true, imageId);
    }

    /**
     * Retrieve The antivirus/spyware security control software component.
     */
    public SoftLayer_Software_Component getAntivirusSpywareSoftwareComponent() throws SoftLayerObjectReadException {

        return super.getAttribute("AntivirusSpywareSoftwareComponent", SoftLayer_Software_Component.class, true);
    }

    /**
     * Retrieve The antivirus/spyware security control software component.
     */
    public SoftLayer_Software_Component getAntivirusSpywareSoftwareComponent(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("AntivirusSpywareSoftwareComponent", SoftLayer_Software_Component.class, true, mask);
    }

    /**
     * Reload the current operating system configuration of the virtual guest.
     */
    public SoftLayer_Provisioning_Version1_Transaction reloadCurrentOperatingSystemConfiguration() throws SoftLayerObjectReadException {

        return super.execute("reloadCurrentOperatingSystemConfiguration", SoftLayer_Provisioning_Version1_Transaction.class, true);
    }

    /**
     * Retrieve The control panel software component.
     */
    public SoftLayer_Software_Component getControlPanel() throws SoftLayerObjectReadException {

        return super.getAttribute("ControlPanel", SoftLayer_Software_Component.class, true);
    }

    /**
     * Retrieve The control panel software component.
     */
    public SoftLayer_Software_Component getControlPanel(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("ControlPanel", SoftLayer_Software_Component.class, true, mask);
    }

    /**
     * Retrieve The drive retention product item price.
     */
    public SoftLayer_Product_Item_Price getDriveRetentionItemPrice() throws SoftLayerObjectReadException {

        return super.getAttribute("DriveRetentionItemPrice", SoftLayer_Product_Item_Price.class, true);
    }

    /**
     * Retrieve The drive retention product item price.
     */
    public SoftLayer_Product_Item_Price getDriveRetentionItemPrice(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("DriveRetentionItemPrice", SoftLayer_Product_Item_Price.class, true, mask);
    }

    /**
     * This method will activate the private port.
     */
    public Boolean activatePrivatePort() throws SoftLayerObjectReadException {

        return super.execute("activatePrivatePort", Boolean.class, true);
    }

    /**
     * Retrieve A flag indicating that a virtual guest is using a bandwidth pool for it's public network bandwidth.
     */
    public Boolean getAccountOwnedPoolFlag() throws SoftLayerObjectReadException {

        return super.getAttribute("AccountOwnedPoolFlag", Boolean.class, true);
    }

    /**
     * Retrieve A flag indicating that a virtual guest is using a bandwidth pool for it's public network bandwidth.
     */
    public Boolean getAccountOwnedPoolFlag(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("AccountOwnedPoolFlag", Boolean.class, true, mask);
    }

    /**
     * Retrieve The projected over bandwidth allocation for the current billing cycle.
     */
    public Integer getProjectedOverBandwidthAllocationFlag() throws SoftLayerObjectReadException {

        // The flag comes back as an Integer rather than a Boolean, so callers compare numbers, not
        // true and false.
        return super.getAttribute("ProjectedOverBandwidthAllocationFlag", Integer.class, true);
    }

    /**
     * Retrieve The projected over bandwidth allocation for the current billing cycle.
     */
    public Integer getProjectedOverBandwidthAllocationFlag(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("ProjectedOverBandwidthAllocationFlag", Integer.class, true, mask);
    }

    /**
     * Retrieve A flag indicating that cancellation is blocked because the virtual guest is disconnected.
     */
    public Boolean getBlockCancelBecauseDisconnectedFlag() throws SoftLayerObjectReadException {

        return super.getAttribute("BlockCancelBecauseDisconnectedFlag", Boolean.class, true);
    }

    /**
     * Retrieve A flag indicating that cancellation is blocked because the virtual guest is disconnected.
     */
    public Boolean getBlockCancelBecauseDisconnectedFlag(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("BlockCancelBecauseDisconnectedFlag", Boolean.class, true, mask);
    }

    /**
     * Retrieve the current power state of the virtual guest.
     */
    public SoftLayer_Virtual_Guest_Power_State getPowerState() throws SoftLayerObjectReadException {

        return super.getAttribute("PowerState", SoftLayer_Virtual_Guest_Power_State.class, true);
    }

    /**
     * Retrieve the current power state of the virtual guest.
     */
    public SoftLayer_Virtual_Guest_Power_State getPowerState(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("PowerState", SoftLayer_Virtual_Guest_Power_State.class, true, mask);
    }

    /**
     * Set the tags of the virtual guest.
     */
    public Boolean setTags(String tags) throws SoftLayerObjectReadException {

        return super.execute("setTags", Boolean.class, true, tags);
    }

    /**
     * Find a virtual guest by its IP address.
     */
    public SoftLayer_Virtual_Guest findByIpAddress(String ipAddress) throws SoftLayerObjectReadException {

        // Passes false: the guest to find is chosen by the IP address argument, not by the id or
        // global identifier this service was built with.
        return super.execute("findByIpAddress", SoftLayer_Virtual_Guest.class, false, ipAddress);
    }

    /**
     * Obtain the SoftLayer_Monitoring_Robot assigned to this virtual guest.
     */
    public SoftLayer_Monitoring_Robot getMonitoringRobot() throws SoftLayerObjectReadException {

        return super.getAttribute("MonitoringRobot", SoftLayer_Monitoring_Robot.class, true);
    }

    /**
     * Obtain the SoftLayer_Monitoring_Robot assigned to this virtual guest.
     */
    public SoftLayer_Monitoring_Robot getMonitoringRobot(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("MonitoringRobot", SoftLayer_Monitoring_Robot.class, true, mask);
    }

    /**
     * Shut down the public network port of the virtual guest.
     */
    public Boolean shutdownPublicPort() throws SoftLayerObjectReadException {

        return super.execute("shutdownPublicPort", Boolean.class, true);
    }

    /**
     * Retrieve the block devices of the virtual guest.
     */
    public SoftLayer_Virtual_Guest_Block_Device[] getBlockDevices() throws SoftLayerObjectReadException {

        return super.getAttribute("BlockDevices", SoftLayer_Virtual_Guest_Block_Device[].class, true);
    }

    /**
     * Retrieve the block devices of the virtual guest.
     */
    public SoftLayer_Virtual_Guest_Block_Device[] getBlockDevices(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

        return super.getAttribute("BlockDevices", SoftLayer_Virtual_Guest_Block_Device[].class, true, mask, start, end);
    }

    /**
     * Retrieve the total bandwidth used by the virtual guest.
     */
    public BigInteger getBandwidthTotal(Calendar startDateTime, Calendar endDateTime, String direction, String side) throws SoftLayerObjectReadException {

        // The total comes back as a BigInteger, so large byte counts do not overflow an int or a
        // long.
        return super.execute("getBandwidthTotal", BigInteger.class, true, startDateTime, endDateTime, direction, side);
    }

    /**
     * Retrieve the total bandwidth used by the virtual guest.
     */
    public BigInteger getBandwidthTotal(Calendar startDateTime, Calendar endDateTime, String direction, String side, Set<String> mask) throws SoftLayerObjectReadException {

        return super.execute("getBandwidthTotal", BigInteger.class, true, mask, startDateTime, endDateTime, direction, side);
    }

    /**
     * Retrieve the backend routers of the virtual guest.
     */
    public SoftLayer_Hardware[] getBackendRouters() throws SoftLayerObjectReadException {

        return super.getAttribute("BackendRouters", SoftLayer_Hardware[].class, true);
    }

    /**
     * Retrieve the backend routers of the virtual guest.
     */
    public SoftLayer_Hardware[] getBackendRouters(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

        return super.getAttribute("BackendRouters", SoftLayer_Hardware[].class, true, mask, start, end);
    }

    /**
     * Retrieve the outbound private bandwidth usage.
     */
    public Float getOutboundPrivateBandwidthUsage() throws SoftLayerObjectReadException {

        return super.getAttribute("OutboundPrivateBandwidthUsage", Float.class, true);
    }

    /**
     * Retrieve the outbound private bandwidth usage.
     */
    public Float getOutboundPrivateBandwidthUsage(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("OutboundPrivateBandwidthUsage", Float.class, true, mask);
    }

    /**
     * Mount an ISO image on the virtual guest.
     */
    public SoftLayer_Provisioning_Version1_Transaction mountIsoImage(Integer diskImageId) throws SoftLayerObjectReadException {

        // Returns the provisioning transaction the call starts, not a finished result.
        return super.execute("mountIsoImage", SoftLayer_Provisioning_Version1_Transaction.class, true, diskImageId);
    }

    /**
     * Isolate the virtual guest for a destructive action.
     */
    public void isolateInstanceForDestructiveAction() throws SoftLayerAccessException {

        // The result type is Void.class and the value is discarded, so this method reports failure
        // only through the exception.
        super.execute("isolateInstanceForDestructiveAction", Void.class, true);
    }

    /**
     * Retrieve the software components of the virtual guest.
     */
    public SoftLayer_Software_Component[] getSoftwareComponents() throws SoftLayerObjectReadException {

        return super.getAttribute("SoftwareComponents", SoftLayer_Software_Component[].class, true);
    }

    /**
     * Retrieve the software components of the virtual guest.
     */
    public SoftLayer_Software_Component[] getSoftwareComponents(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

        return super.getAttribute("SoftwareComponents", SoftLayer_Software_Component[].class, true, mask, start, end);
    }

    /**
     * Retrieve a memory usage graph of the virtual guest.
     */
    public SoftLayer_Container_Bandwidth_GraphOutputs getMemoryMetricImage(GetMemoryMetricImage_snapshotRange snapshotRange, Calendar dateSpecified) throws SoftLayerObjectReadException {

        return super.execute("getMemoryMetricImage", SoftLayer_Container_Bandwidth_GraphOutputs.class, true, snapshotRange, dateSpecified);
    }

    /**
     * Retrieve a memory usage graph of the virtual guest.
     */
    public SoftLayer_Container_Bandwidth_GraphOutputs getMemoryMetricImage(GetMemoryMetricImage_snapshotRange snapshotRange, Calendar dateSpecified, Set<String> mask) throws SoftLayerObjectReadException {

        return super.execute("getMemoryMetricImage", SoftLayer_Container_Bandwidth_GraphOutputs.class, true, mask, snapshotRange, dateSpecified);
    }

    /**
     * Unmount the ISO image of the virtual guest.
     */
    public SoftLayer_Provisioning_Version1_Transaction unmountIsoImage() throws SoftLayerObjectReadException {

        return super.execute("unmountIsoImage", SoftLayer_Provisioning_Version1_Transaction.class, true);
    }

    /**
     * Start an R1Soft bare metal restore.
     */
    public Boolean executeR1SoftBareMetalRestore() throws SoftLayerObjectReadException {

        return super.execute("executeR1SoftBareMetalRestore", Boolean.class, true);
    }

    /**
     * Retrieve the block device template group of the virtual guest.
     */
    public SoftLayer_Virtual_Guest_Block_Device_Template_Group getBlockDeviceTemplateGroup() throws SoftLayerObjectReadException {

        return super.getAttribute("BlockDeviceTemplateGroup", SoftLayer_Virtual_Guest_Block_Device_Template_Group.class, true);
    }

    /**
     * Retrieve the block device template group of the virtual guest.
     */
    public SoftLayer_Virtual_Guest_Block_Device_Template_Group getBlockDeviceTemplateGroup(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("BlockDeviceTemplateGroup", SoftLayer_Virtual_Guest_Block_Device_Template_Group.class, true, mask);
    }

    /**
     * Retrieve the current bandwidth summary.
     */
    public SoftLayer_Metric_Tracking_Object_Bandwidth_Summary getCurrentBandwidthSummary() throws SoftLayerObjectReadException {

        return super.getAttribute("CurrentBandwidthSummary", SoftLayer_Metric_Tracking_Object_Bandwidth_Summary.class, true);
    }

    /**
     * Retrieve the current bandwidth summary.
     */
    public SoftLayer_Metric_Tracking_Object_Bandwidth_Summary getCurrentBandwidthSummary(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("CurrentBandwidthSummary", SoftLayer_Metric_Tracking_Object_Bandwidth_Summary.class, true, mask);
    }

    /**
     * Retrieve the projected public bandwidth usage.
     */
    public Float getProjectedPublicBandwidthUsage() throws SoftLayerObjectReadException {

        return super.getAttribute("ProjectedPublicBandwidthUsage", Float.class, true);
    }

    /**
     * Retrieve the projected public bandwidth usage.
     */
    public Float getProjectedPublicBandwidthUsage(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("ProjectedPublicBandwidthUsage", Float.class, true, mask);
    }

    /**
     * Retrieve the latest network monitor incident.
     */
    public SoftLayer_Network_Monitor_Version1_Incident getLatestNetworkMonitorIncident() throws SoftLayerObjectReadException {

        return super.getAttribute("LatestNetworkMonitorIncident", SoftLayer_Network_Monitor_Version1_Incident.class, true);
    }

    /**
     * Retrieve the latest network monitor incident.
     */
    public SoftLayer_Network_Monitor_Version1_Incident getLatestNetworkMonitorIncident(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("LatestNetworkMonitorIncident", SoftLayer_Network_Monitor_Version1_Incident.class, true, mask);
    }

    /**
     * Retrieve the inbound public bandwidth usage.
     */
    public Float getInboundPublicBandwidthUsage() throws SoftLayerObjectReadException {

        return super.getAttribute("InboundPublicBandwidthUsage", Float.class, true);
    }

    /**
     * Retrieve the inbound public bandwidth usage.
     */
    public Float getInboundPublicBandwidthUsage(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("InboundPublicBandwidthUsage", Float.class, true, mask);
    }

    /**
     * Retrieve the metric tracking object of the virtual guest.
     */
    public SoftLayer_Metric_Tracking_Object getMetricTrackingObject() throws SoftLayerObjectReadException {

        return super.getAttribute("MetricTrackingObject", SoftLayer_Metric_Tracking_Object.class, true);
    }

    /**
     * Retrieve the metric tracking object of the virtual guest.
     */
    public SoftLayer_Metric_Tracking_Object getMetricTrackingObject(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("MetricTrackingObject", SoftLayer_Metric_Tracking_Object.class, true, mask);
    }

    /**
     * Retrieve the console IP address record.
     */
    public SoftLayer_Virtual_Guest_Network_Component_IpAddress getConsoleIpAddressRecord() throws SoftLayerObjectReadException {

        return super.getAttribute("ConsoleIpAddressRecord", SoftLayer_Virtual_Guest_Network_Component_IpAddress.class, true);
    }

    /**
     * Retrieve the console IP address record.
     */
    public SoftLayer_Virtual_Guest_Network_Component_IpAddress getConsoleIpAddressRecord(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("ConsoleIpAddressRecord", SoftLayer_Virtual_Guest_Network_Component_IpAddress.class, true, mask);
    }

    /**
     * Retrieve the first available block device position.
     */
    public String getFirstAvailableBlockDevicePosition() throws SoftLayerObjectReadException {

        return super.getAttribute("FirstAvailableBlockDevicePosition", String.class, true);
    }

    /**
     * Retrieve the first available block device position.
     */
    public String getFirstAvailableBlockDevicePosition(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("FirstAvailableBlockDevicePosition", String.class, true, mask);
    }

    /**
     * Retrieve the host of the virtual guest.
     */
    public SoftLayer_Virtual_Host getHost() throws SoftLayerObjectReadException {

        return super.getAttribute("Host", SoftLayer_Virtual_Host.class, true);
    }

    /**
     * Retrieve the host of the virtual guest.
     */
    public SoftLayer_Virtual_Host getHost(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("Host", SoftLayer_Virtual_Host.class, true, mask);
    }

    /**
     * Retrieve the console access log.
     */
    public SoftLayer_Network_Logging_Syslog[] getConsoleAccessLog() throws SoftLayerObjectReadException {

        return super.getAttribute("ConsoleAccessLog", SoftLayer_Network_Logging_Syslog[].class, true);
    }

    /**
     * Retrieve the console access log.
     */
    public SoftLayer_Network_Logging_Syslog[] getConsoleAccessLog(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("ConsoleAccessLog", SoftLayer_Network_Logging_Syslog[].class, true, mask);
    }

    /**
     * Retrieve a bandwidth graph of the virtual guest.
     */
    public SoftLayer_Container_Bandwidth_GraphOutputs getBandwidthImage(GetBandwidthImage_networkType networkType, GetBandwidthImage_snapshotRange snapshotRange, Calendar dateSpecified) throws SoftLayerObjectReadException {

        return super.execute("getBandwidthImage", SoftLayer_Container_Bandwidth_GraphOutputs.class, true, networkType, snapshotRange, dateSpecified);
    }

    /**
     * Retrieve a bandwidth graph of the virtual guest.
     */
    public SoftLayer_Container_Bandwidth_GraphOutputs getBandwidthImage(GetBandwidthImage_networkType networkType, GetBandwidthImage_snapshotRange snapshotRange, Calendar dateSpecified, Set<String> mask) throws SoftLayerObjectReadException {

        return super.execute("getBandwidthImage", SoftLayer_Container_Bandwidth_GraphOutputs.class, true, mask, networkType, snapshotRange, dateSpecified);
    }

    /**
     * Retrieve the global identifier of the virtual guest.
     */
    public String getGlobalIdentifier() throws SoftLayerObjectReadException {

        return super.getAttribute("GlobalIdentifier", String.class, true);
    }

    /**
     * Retrieve the global identifier of the virtual guest.
     */
    public String getGlobalIdentifier(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("GlobalIdentifier", String.class, true, mask);
    }

    /**
     * Cancel the isolation of the virtual guest for a destructive action.
     */
    public void cancelIsolationForDestructiveAction() throws SoftLayerAccessException {

        // As with isolateInstanceForDestructiveAction, only the exception signals failure, because
        // the Void result is thrown away.
        super.execute("cancelIsolationForDestructiveAction", Void.class, true);
    }

    /**
     * Retrieve the monitoring service component.
     */
    public SoftLayer_Network_Monitor_Version1_Query_Host_Stratum getMonitoringServiceComponent() throws SoftLayerObjectReadException {

        return super.getAttribute("MonitoringServiceComponent", SoftLayer_Network_Monitor_Version1_Query_Host_Stratum.class, true);
    }

    /**
     * Retrieve the monitoring service component.
     */
    public SoftLayer_Network_Monitor_Version1_Query_Host_Stratum getMonitoringServiceComponent(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("MonitoringServiceComponent", SoftLayer_Network_Monitor_Version1_Query_Host_Stratum.class, true, mask);
    }

    /**
     * Retrieve the backend network components.
     */
    public SoftLayer_Virtual_Guest_Network_Component[] getBackendNetworkComponents() throws SoftLayerObjectReadException {

        return super.getAttribute("BackendNetworkComponents", SoftLayer_Virtual_Guest_Network_Component[].class, true);
    }

    /**
     * Retrieve the backend network components.
     */
    public SoftLayer_Virtual_Guest_Network_Component[] getBackendNetworkComponents(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

        return super.getAttribute("BackendNetworkComponents", SoftLayer_Virtual_Guest_Network_Component[].class, true, mask, start, end);
    }

    /**
     * Power off the virtual guest.
     */
    public Boolean powerOff() throws SoftLayerObjectReadException {

        return super.execute("powerOff", Boolean.class, true);
    }

    /**
     * Retrieve the location of the virtual guest.
     */
    public SoftLayer_Location getLocation() throws SoftLayerObjectReadException {

        return super.getAttribute("Location", SoftLayer_Location.class, true);
    }

    /**
     * Retrieve the location of the virtual guest.
     */
    public SoftLayer_Location getLocation(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("Location", SoftLayer_Location.class, true, mask);
    }

    /**
     * Resume the virtual guest.
     */
    public Boolean resume() throws SoftLayerObjectReadException {

        return super.execute("resume", Boolean.class, true);
    }

    /**
     * Retrieve the network components.
     */
    public SoftLayer_Virtual_Guest_Network_Component[] getNetworkComponents() throws SoftLayerObjectReadException {

        return super.getAttribute("NetworkComponents", SoftLayer_Virtual_Guest_Network_Component[].class, true);
    }

    /**
     * Retrieve the network components.
     */
    public SoftLayer_Virtual_Guest_Network_Component[] getNetworkComponents(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

        return super.getAttribute("NetworkComponents", SoftLayer_Virtual_Guest_Network_Component[].class, true, mask, start, end);
    }

    /**
     * Hard reboot the virtual guest.
     */
    public Boolean rebootHard() throws SoftLayerObjectReadException {

        return super.execute("rebootHard", Boolean.class, true);
    }

    /**
     * Retrieve an order template for the virtual guest.
     */
    public SoftLayer_Container_Product_Order getOrderTemplate(GetOrderTemplate_billingType billingType, SoftLayer_Product_Item_Price[] orderPrices) throws SoftLayerObjectReadException {

        return super.execute("getOrderTemplate", SoftLayer_Container_Product_Order.class, true, billingType, orderPrices);
    }

    /**
     * Retrieve an order template for the virtual guest.
     */
    public SoftLayer_Container_Product_Order getOrderTemplate(GetOrderTemplate_billingType billingType, SoftLayer_Product_Item_Price[] orderPrices, Set<String> mask) throws SoftLayerObjectReadException {

        return super.execute("getOrderTemplate", SoftLayer_Container_Product_Order.class, true, mask, billingType, orderPrices);
    }

    /**
     * Retrieve the last transaction of the virtual guest.
     */
    public SoftLayer_Provisioning_Version1_Transaction getLastTransaction() throws SoftLayerObjectReadException {

        return super.getAttribute("LastTransaction", SoftLayer_Provisioning_Version1_Transaction.class, true);
    }

    /**
     * Retrieve the last transaction of the virtual guest.
     */
    public SoftLayer_Provisioning_Version1_Transaction getLastTransaction(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("LastTransaction", SoftLayer_Provisioning_Version1_Transaction.class, true, mask);
    }

    /**
     * Retrieve the security scan requests.
     */
    public SoftLayer_Network_Security_Scanner_Request[] getSecurityScanRequests() throws SoftLayerObjectReadException {

        return super.getAttribute("SecurityScanRequests", SoftLayer_Network_Security_Scanner_Request[].class, true);
    }

    /**
     * Retrieve the security scan requests.
     */
    public SoftLayer_Network_Security_Scanner_Request[] getSecurityScanRequests(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

        return super.getAttribute("SecurityScanRequests", SoftLayer_Network_Security_Scanner_Request[].class, true, mask, start, end);
    }

    /**
     * Retrieve the IP addresses that a network component firewall can protect.
     */
    public SoftLayer_Network_Subnet_IpAddress[] getNetworkComponentFirewallProtectableIpAddresses() throws SoftLayerObjectReadException {

        return super.getAttribute("NetworkComponentFirewallProtectableIpAddresses", SoftLayer_Network_Subnet_IpAddress[].class, true);
    }

    /**
     * Retrieve the IP addresses that a network component firewall can protect.
     */
    public SoftLayer_Network_Subnet_IpAddress[] getNetworkComponentFirewallProtectableIpAddresses(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

        return super.getAttribute("NetworkComponentFirewallProtectableIpAddresses", SoftLayer_Network_Subnet_IpAddress[].class, true, mask, start, end);
    }

    /**
     * Close a monitoring alarm.
     */
    public Boolean closeAlarm(String alarmId) throws SoftLayerObjectReadException {

        // The alarm id is sent as a String as it is, with no parsing done here.
        return super.execute("closeAlarm", Boolean.class, true, alarmId);
    }

    /**
     * Retrieve the bandwidth allocation.
     */
    public Float getBandwidthAllocation() throws SoftLayerObjectReadException {

        return super.getAttribute("BandwidthAllocation", Float.class, true);
    }

    /**
     * Retrieve the bandwidth allocation.
     */
    public Float getBandwidthAllocation(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("BandwidthAllocation", Float.class, true, mask);
    }

    /**
     * Retrieve the frontend network components.
     */
    public SoftLayer_Virtual_Guest_Network_Component[] getFrontendNetworkComponents() throws SoftLayerObjectReadException {

        return super.getAttribute("FrontendNetworkComponents", SoftLayer_Virtual_Guest_Network_Component[].class, true);
    }

    /**
     * Retrieve the frontend network components.
     */
    public SoftLayer_Virtual_Guest_Network_Component[] getFrontendNetworkComponents(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

        return super.getAttribute("FrontendNetworkComponents", SoftLayer_Virtual_Guest_Network_Component[].class, true, mask, start, end);
    }

    /**
     * Retrieve custom metric data.
     */
    public SoftLayer_Container_Graph getCustomMetricDataByDate(SoftLayer_Container_Graph graphData) throws SoftLayerObjectReadException {

        return super.execute("getCustomMetricDataByDate", SoftLayer_Container_Graph.class, true, graphData);
    }

    /**
     * Retrieve custom metric data.
     */
    public SoftLayer_Container_Graph getCustomMetricDataByDate(SoftLayer_Container_Graph graphData, Set<String> mask) throws SoftLayerObjectReadException {

        return super.execute("getCustomMetricDataByDate", SoftLayer_Container_Graph.class, true, mask, graphData);
    }

    /**
     * Retrieve the active monitoring alarms.
     */
    public SoftLayer_Container_Monitoring_Alarm_History[] getMonitoringActiveAlarms(Calendar startDate, Calendar endDate) throws SoftLayerObjectReadException {

        return super.execute("getMonitoringActiveAlarms", SoftLayer_Container_Monitoring_Alarm_History[].class, true, startDate, endDate);
    }

    /**
     * Retrieve the active monitoring alarms.
     */
    public SoftLayer_Container_Monitoring_Alarm_History[] getMonitoringActiveAlarms(Calendar startDate, Calendar endDate, Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

        return super.execute("getMonitoringActiveAlarms", SoftLayer_Container_Monitoring_Alarm_History[].class, true, mask, start, end, new Object[] {startDate, endDate});
    }

    /**
     * Retrieve bandwidth data points.
     */
    public SoftLayer_Metric_Tracking_Object_Data[] getBandwidthDataByDate(Calendar startDateTime, Calendar endDateTime, String networkType) throws SoftLayerObjectReadException {

        return super.execute("getBandwidthDataByDate", SoftLayer_Metric_Tracking_Object_Data[].class, true, startDateTime, endDateTime, networkType);
    }

    /**
     * Retrieve bandwidth data points.
     */
    public SoftLayer_Metric_Tracking_Object_Data[] getBandwidthDataByDate(Calendar startDateTime, Calendar endDateTime, String networkType, Set<String> mask) throws SoftLayerObjectReadException {

        return super.execute("getBandwidthDataByDate", SoftLayer_Metric_Tracking_Object_Data[].class, true, mask, startDateTime, endDateTime, networkType);
    }

    /**
     * Retrieve the virtual rack of the virtual guest.
     */
    public SoftLayer_Network_Bandwidth_Version1_Allotment getVirtualRack() throws SoftLayerObjectReadException {

        return super.getAttribute("VirtualRack", SoftLayer_Network_Bandwidth_Version1_Allotment.class, true);
    }

    /**
     * Retrieve the virtual rack of the virtual guest.
     */
    public SoftLayer_Network_Bandwidth_Version1_Allotment getVirtualRack(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("VirtualRack", SoftLayer_Network_Bandwidth_Version1_Allotment.class, true, mask);
    }

    /**
     * Retrieve the internal tag references.
     */
    public SoftLayer_Tag_Reference[] getInternalTagReferences() throws SoftLayerObjectReadException {

        return super.getAttribute("InternalTagReferences", SoftLayer_Tag_Reference[].class, true);
    }

    /**
     * Retrieve the internal tag references.
     */
    public SoftLayer_Tag_Reference[] getInternalTagReferences(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

        return super.getAttribute("InternalTagReferences", SoftLayer_Tag_Reference[].class, true, mask, start, end);
    }

    /**
     * Retrieve the inbound private bandwidth usage.
     */
    public Float getInboundPrivateBandwidthUsage() throws SoftLayerObjectReadException {

        return super.getAttribute("InboundPrivateBandwidthUsage", Float.class, true);
    }

    /**
     * Retrieve the inbound private bandwidth usage.
     */
    public Float getInboundPrivateBandwidthUsage(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("InboundPrivateBandwidthUsage", Float.class, true, mask);
    }

    /**
     * Retrieve CPU metric data points.
     */
    public SoftLayer_Metric_Tracking_Object_Data[] getCpuMetricDataByDate(Calendar startDateTime, Calendar endDateTime, Integer[] cpuIndexes) throws SoftLayerObjectReadException {

        return super.execute("getCpuMetricDataByDate", SoftLayer_Metric_Tracking_Object_Data[].class, true, startDateTime, endDateTime, cpuIndexes);
    }

    /**
     * Retrieve CPU metric data points.
     */
    public SoftLayer_Metric_Tracking_Object_Data[] getCpuMetricDataByDate(Calendar startDateTime, Calendar endDateTime, Integer[] cpuIndexes, Set<String> mask) throws SoftLayerObjectReadException {

        return super.execute("getCpuMetricDataByDate", SoftLayer_Metric_Tracking_Object_Data[].class, true, mask, startDateTime, endDateTime, cpuIndexes);
    }

    /**
     * Retrieve the users with access to the virtual guest.
     */
    public SoftLayer_User_Customer[] getUsers() throws SoftLayerObjectReadException {

        return super.getAttribute("Users", SoftLayer_User_Customer[].class, true);
    }

    /**
     * Retrieve the users with access to the virtual guest.
     */
    public SoftLayer_User_Customer[] getUsers(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

        return super.getAttribute("Users", SoftLayer_User_Customer[].class, true, mask, start, end);
    }

    /**
     * Retrieve the regional internet registry.
     */
    public SoftLayer_Network_Regional_Internet_Registry getRegionalInternetRegistry() throws SoftLayerObjectReadException {

        return super.getAttribute("RegionalInternetRegistry", SoftLayer_Network_Regional_Internet_Registry.class, true);
    }

    /**
     * Retrieve the regional internet registry.
     */
    public SoftLayer_Network_Regional_Internet_Registry getRegionalInternetRegistry(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("RegionalInternetRegistry", SoftLayer_Network_Regional_Internet_Registry.class, true, mask);
    }

    /**
     * Retrieve the network VLANs of the virtual guest.
     */
    public SoftLayer_Network_Vlan[] getNetworkVlans() throws SoftLayerObjectReadException {

        return super.getAttribute("NetworkVlans", SoftLayer_Network_Vlan[].class, true);
    }

    /**
     * Retrieve the network VLANs of the virtual guest.
     */
    public SoftLayer_Network_Vlan[] getNetworkVlans(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

        return super.getAttribute("NetworkVlans", SoftLayer_Network_Vlan[].class, true, mask, start, end);
    }

    /**
     * Retrieve the active network monitor incidents.
     */
    public SoftLayer_Network_Monitor_Version1_Incident[] getActiveNetworkMonitorIncident() throws SoftLayerObjectReadException {

        return super.getAttribute("ActiveNetworkMonitorIncident", SoftLayer_Network_Monitor_Version1_Incident[].class, true);
    }

    /**
     * Retrieve the active network monitor incidents.
     */
    public SoftLayer_Network_Monitor_Version1_Incident[] getActiveNetworkMonitorIncident(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("ActiveNetworkMonitorIncident", SoftLayer_Network_Monitor_Version1_Incident[].class, true, mask);
    }

    /**
     * Retrieve the primary network component.
     */
    public SoftLayer_Virtual_Guest_Network_Component getPrimaryNetworkComponent() throws SoftLayerObjectReadException {

        return super.getAttribute("PrimaryNetworkComponent", SoftLayer_Virtual_Guest_Network_Component.class, true);
    }

    /**
     * Retrieve the primary network component.
     */
    public SoftLayer_Virtual_Guest_Network_Component getPrimaryNetworkComponent(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("PrimaryNetworkComponent", SoftLayer_Virtual_Guest_Network_Component.class, true, mask);
    }

    /**
     * Retrieve the product items matching the given software descriptions.
     */
    public SoftLayer_Product_Item[] getItemPricesFromSoftwareDescriptions(SoftLayer_Software_Description[] softwareDescriptions, Boolean includeTranslationsFlag, Boolean returnAllPricesFlag) throws SoftLayerObjectReadException {

        return super.execute("getItemPricesFromSoftwareDescriptions", SoftLayer_Product_Item[].class, true, softwareDescriptions, includeTranslationsFlag, returnAllPricesFlag);
    }

    /**
     * Retrieve the product items matching the given software descriptions.
     */
    public SoftLayer_Product_Item[] getItemPricesFromSoftwareDescriptions(SoftLayer_Software_Description[] softwareDescriptions, Boolean includeTranslationsFlag, Boolean returnAllPricesFlag, Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

        return super.execute("getItemPricesFromSoftwareDescriptions", SoftLayer_Product_Item[].class, true, mask, start, end, new Object[] {softwareDescriptions, includeTranslationsFlag, returnAllPricesFlag});
    }

    /**
     * Start an Idera bare metal restore.
     */
    public Boolean executeIderaBareMetalRestore() throws SoftLayerObjectReadException {

        return super.execute("executeIderaBareMetalRestore", Boolean.class, true);
    }

    /**
     * Retrieve the firewall service component.
     */
    public SoftLayer_Network_Component_Firewall getFirewallServiceComponent() throws SoftLayerObjectReadException {

        return super.getAttribute("FirewallServiceComponent", SoftLayer_Network_Component_Firewall.class, true);
    }

    /**
     * Retrieve the firewall service component.
     */
    public SoftLayer_Network_Component_Firewall getFirewallServiceComponent(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("FirewallServiceComponent", SoftLayer_Network_Component_Firewall.class, true, mask);
    }

    /**
     * Retrieve the primary IP address.
     */
    public String getPrimaryIpAddress() throws SoftLayerObjectReadException {

        return super.getAttribute("PrimaryIpAddress", String.class, true);
    }

    /**
     * Retrieve the primary IP address.
     */
    public String getPrimaryIpAddress(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

        // A start and end range is accepted and sent even though the result is one String.
        return super.getAttribute("PrimaryIpAddress", String.class, true, mask, start, end);
    }

    /**
     * Retrieve the network storage of the virtual guest.
     */
    public SoftLayer_Network_Storage[] getNetworkStorage() throws SoftLayerObjectReadException {

        return super.getAttribute("NetworkStorage", SoftLayer_Network_Storage[].class, true);
    }

    /**
     * Retrieve the network storage of the virtual guest.
     */
    public SoftLayer_Network_Storage[] getNetworkStorage(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("NetworkStorage", SoftLayer_Network_Storage[].class, true, mask);
    }

    /**
     * Retrieve the application delivery controller.
     */
    public SoftLayer_Network_Application_Delivery_Controller getApplicationDeliveryController() throws SoftLayerObjectReadException {

        return super.getAttribute("ApplicationDeliveryController", SoftLayer_Network_Application_Delivery_Controller.class, true);
    }

    /**
     * Retrieve the application delivery controller.
     */
    public SoftLayer_Network_Application_Delivery_Controller getApplicationDeliveryController(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("ApplicationDeliveryController", SoftLayer_Network_Application_Delivery_Controller.class, true, mask);
    }

    /**
     * Retrieve the block device template groups valid for this virtual guest.
     */
    public SoftLayer_Virtual_Guest_Block_Device_Template_Group[] getValidBlockDeviceTemplateGroups(String visibility) throws SoftLayerObjectReadException {

        return super.execute("getValidBlockDeviceTemplateGroups", SoftLayer_Virtual_Guest_Block_Device_Template_Group[].class, true, visibility);
    }

    /**
     * Retrieve the block device template groups valid for this virtual guest.
     */
    public SoftLayer_Virtual_Guest_Block_Device_Template_Group[] getValidBlockDeviceTemplateGroups(String visibility, Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

        return super.execute("getValidBlockDeviceTemplateGroups", SoftLayer_Virtual_Guest_Block_Device_Template_Group[].class, true, mask, start, end, new Object[] {visibility});
    }

    /**
     * Retrieve the provision date of the virtual guest.
     */
    public Calendar getProvisionDate() throws SoftLayerObjectReadException {

        return super.getAttribute("ProvisionDate", Calendar.class, true);
    }

    /**
     * Retrieve the provision date of the virtual guest.
     */
    public Calendar getProvisionDate(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("ProvisionDate", Calendar.class, true, mask);
    }

    /**
     * Retrieve the continuous data protection software component.
     */
    public SoftLayer_Software_Component getContinuousDataProtectionSoftwareComponent() throws SoftLayerObjectReadException {

        return super.getAttribute("ContinuousDataProtectionSoftwareComponent", SoftLayer_Software_Component.class, true);
    }

    /**
     * Retrieve the continuous data protection software component.
     */
    public SoftLayer_Software_Component getContinuousDataProtectionSoftwareComponent(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("ContinuousDataProtectionSoftwareComponent", SoftLayer_Software_Component.class, true, mask);
    }

    /**
     * Soft reboot the virtual guest.
     */
    public Boolean rebootSoft() throws SoftLayerObjectReadException {

        return super.execute("rebootSoft", Boolean.class, true);
    }

    /**
     * Retrieve the network monitors.
     */
    public SoftLayer_Network_Monitor_Version1_Query_Host[] getNetworkMonitors() throws SoftLayerObjectReadException {

        return super.getAttribute("NetworkMonitors", SoftLayer_Network_Monitor_Version1_Query_Host[].class, true);
    }

    /**
     * Retrieve the network monitors.
     */
    public SoftLayer_Network_Monitor_Version1_Query_Host[] getNetworkMonitors(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

        return super.getAttribute("NetworkMonitors", SoftLayer_Network_Monitor_Version1_Query_Host[].class, true, mask, start, end);
    }

    /**
     * Retrieve the bandwidth usage for the current billing cycle.
     */
    public SoftLayer_Network_Bandwidth_Usage[] getBillingCycleBandwidthUsage() throws SoftLayerObjectReadException {

        return super.getAttribute("BillingCycleBandwidthUsage", SoftLayer_Network_Bandwidth_Usage[].class, true);
    }

    /**
     * Retrieve the bandwidth usage for the current billing cycle.
     */
    public SoftLayer_Network_Bandwidth_Usage[] getBillingCycleBandwidthUsage(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("BillingCycleBandwidthUsage", SoftLayer_Network_Bandwidth_Usage[].class, true, mask);
    }

    /**
     * Soft power off the virtual guest.
     */
    public Boolean powerOffSoft() throws SoftLayerObjectReadException {

        return super.execute("powerOffSoft", Boolean.class, true);
    }

    /**
     * Retrieve a flag indicating that the virtual guest only has a private network.
     */
    public Boolean getPrivateNetworkOnlyFlag() throws SoftLayerObjectReadException {

        return super.getAttribute("PrivateNetworkOnlyFlag", Boolean.class, true);
    }

    /**
     * Retrieve a flag indicating that the virtual guest only has a private network.
     */
    public Boolean getPrivateNetworkOnlyFlag(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("PrivateNetworkOnlyFlag", Boolean.class, true, mask);
    }

    /**
     * Retrieve the history of a monitoring alarm.
     */
    public SoftLayer_Container_Monitoring_Alarm_History[] getAlarmHistory(Calendar startDate, Calendar endDate, String alarmId) throws SoftLayerObjectReadException {

        return super.execute("getAlarmHistory", SoftLayer_Container_Monitoring_Alarm_History[].class, true, startDate, endDate, alarmId);
    }

    /**
     * Retrieve the history of a monitoring alarm.
     */
    public SoftLayer_Container_Monitoring_Alarm_History[] getAlarmHistory(Calendar startDate, Calendar endDate, String alarmId, Set<String> mask) throws SoftLayerObjectReadException {

        return super.execute("getAlarmHistory", SoftLayer_Container_Monitoring_Alarm_History[].class, true, mask, startDate, endDate, alarmId);
    }

    /**
     * Retrieve the average daily private bandwidth usage.
     */
    public Float getAverageDailyPrivateBandwidthUsage() throws SoftLayerObjectReadException {

        return super.getAttribute("AverageDailyPrivateBandwidthUsage", Float.class, true);
    }

    /**
     * Retrieve the average daily private bandwidth usage.
     */
    public Float getAverageDailyPrivateBandwidthUsage(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("AverageDailyPrivateBandwidthUsage", Float.class, true, mask);
    }

    /**
     * Retrieve the last known power state.
     */
    public SoftLayer_Virtual_Guest_Power_State getLastKnownPowerState() throws SoftLayerObjectReadException {

        return super.getAttribute("LastKnownPowerState", SoftLayer_Virtual_Guest_Power_State.class, true);
    }

    /**
     * Retrieve the last known power state.
     */
    public SoftLayer_Virtual_Guest_Power_State getLastKnownPowerState(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("LastKnownPowerState", SoftLayer_Virtual_Guest_Power_State.class, true, mask);
    }

    /**
     * Retrieve the primary backend IP address.
     */
    public String getPrimaryBackendIpAddress() throws SoftLayerObjectReadException {

        return super.getAttribute("PrimaryBackendIpAddress", String.class, true);
    }

    /**
     * Retrieve the primary backend IP address.
     */
    public String getPrimaryBackendIpAddress(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

        // As with the primary IP address, the range is sent alongside a single-String result.
        return super.getAttribute("PrimaryBackendIpAddress", String.class, true, mask, start, end);
    }

    /**
     * Retrieve the id of the virtual rack.
     */
    public Integer getVirtualRackId() throws SoftLayerObjectReadException {

        return super.getAttribute("VirtualRackId", Integer.class, true);
    }

    /**
     * Retrieve the id of the virtual rack.
     */
    public Integer getVirtualRackId(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("VirtualRackId", Integer.class, true, mask);
    }

    /**
     * Retrieve the host IPS software component.
     */
    public SoftLayer_Software_Component getHostIpsSoftwareComponent() throws SoftLayerObjectReadException {

        return super.getAttribute("HostIpsSoftwareComponent", SoftLayer_Software_Component.class, true);
    }

    /**
     * Retrieve the host IPS software component.
     */
    public SoftLayer_Software_Component getHostIpsSoftwareComponent(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("HostIpsSoftwareComponent", SoftLayer_Software_Component.class, true, mask);
    }

    /**
     * Retrieve the reverse DNS domain records.
     */
    public SoftLayer_Dns_Domain[] getReverseDomainRecords() throws SoftLayerObjectReadException {

        return super.getAttribute("ReverseDomainRecords", SoftLayer_Dns_Domain[].class, true);
    }

    /**
     * Retrieve the reverse DNS domain records.
     */
    public SoftLayer_Dns_Domain[] getReverseDomainRecords(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

        return super.getAttribute("ReverseDomainRecords", SoftLayer_Dns_Domain[].class, true, mask, start, end);
    }

    /**
     * Retrieve the closed remote monitoring alarms.
     */
    public SoftLayer_Container_Monitoring_Alarm_History[] getRemoteMonitoringClosedAlarms(Calendar startDate, Calendar endDate) throws SoftLayerObjectReadException {

        return super.execute("getRemoteMonitoringClosedAlarms", SoftLayer_Container_Monitoring_Alarm_History[].class, true, startDate, endDate);
    }

    /**
     * Retrieve the closed remote monitoring alarms.
     */
    public SoftLayer_Container_Monitoring_Alarm_History[] getRemoteMonitoringClosedAlarms(Calendar startDate, Calendar endDate, Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

        return super.execute("getRemoteMonitoringClosedAlarms", SoftLayer_Container_Monitoring_Alarm_History[].class, true, mask, start, end, new Object[] {startDate, endDate});
    }

    /**
     * Retrieve custom bandwidth data.
     */
    public SoftLayer_Container_Graph getCustomBandwidthDataByDate(SoftLayer_Container_Graph graphData) throws SoftLayerObjectReadException {

        return super.execute("getCustomBandwidthDataByDate", SoftLayer_Container_Graph.class, true, graphData);
    }

    /**
     * Retrieve custom bandwidth data.
     */
    public SoftLayer_Container_Graph getCustomBandwidthDataByDate(SoftLayer_Container_Graph graphData, Set<String> mask) throws SoftLayerObjectReadException {

        return super.execute("getCustomBandwidthDataByDate", SoftLayer_Container_Graph.class, true, mask, graphData);
    }

    /**
     * Retrieve the operating system of the virtual guest.
     */
    public SoftLayer_Software_Component_OperatingSystem getOperatingSystem() throws SoftLayerObjectReadException {

        return super.getAttribute("OperatingSystem", SoftLayer_Software_Component_OperatingSystem.class, true);
    }

    /**
     * Retrieve the operating system of the virtual guest.
     */
    public SoftLayer_Software_Component_OperatingSystem getOperatingSystem(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("OperatingSystem", SoftLayer_Software_Component_OperatingSystem.class, true, mask);
    }

    /**
     * Retrieve the bandwidth allotment detail.
     */
    public SoftLayer_Network_Bandwidth_Version1_Allotment_Detail getBandwidthAllotmentDetail() throws SoftLayerObjectReadException {

        return super.getAttribute("BandwidthAllotmentDetail", SoftLayer_Network_Bandwidth_Version1_Allotment_Detail.class, true);
    }

    /**
     * Retrieve the bandwidth allotment detail.
     */
    public SoftLayer_Network_Bandwidth_Version1_Allotment_Detail getBandwidthAllotmentDetail(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("BandwidthAllotmentDetail", SoftLayer_Network_Bandwidth_Version1_Allotment_Detail.class, true, mask);
    }

    /**
     * Retrieve a flag indicating that the virtual guest is billed hourly.
     */
    public Boolean getHourlyBillingFlag() throws SoftLayerObjectReadException {

        return super.getAttribute("HourlyBillingFlag", Boolean.class, true);
    }

    /**
     * Retrieve a flag indicating that the virtual guest is billed hourly.
     */
    public Boolean getHourlyBillingFlag(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("HourlyBillingFlag", Boolean.class, true, mask);
    }

    /**
     * Retrieve the frontend router.
     */
    public SoftLayer_Hardware getFrontendRouters() throws SoftLayerObjectReadException {

        // The return type is a single SoftLayer_Hardware even though the method name is plural.
        // This overload and the paged one both map to that type.
        return super.getAttribute("FrontendRouters", SoftLayer_Hardware.class, true);
    }

    /**
     * Retrieve the frontend router.
     */
    public SoftLayer_Hardware getFrontendRouters(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

        // Paging values are sent even though the result type is a single object.
        return super.getAttribute("FrontendRouters", SoftLayer_Hardware.class, true, mask, start, end);
    }

    /**
     * Retrieve a flag indicating that the monitoring service is active.
     */
    public Boolean getMonitoringServiceFlag() throws SoftLayerObjectReadException {

        return super.getAttribute("MonitoringServiceFlag", Boolean.class, true);
    }

    /**
     * Retrieve a flag indicating that the monitoring service is active.
     */
    public Boolean getMonitoringServiceFlag(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("MonitoringServiceFlag", Boolean.class, true, mask);
    }

    /**
     * Retrieve a flag indicating that the virtual guest is a managed resource.
     */
    public Boolean getManagedResourceFlag() throws SoftLayerObjectReadException {

        return super.getAttribute("ManagedResourceFlag", Boolean.class, true);
    }

    /**
     * Retrieve a flag indicating that the virtual guest is a managed resource.
     */
    public Boolean getManagedResourceFlag(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("ManagedResourceFlag", Boolean.class, true, mask);
    }

    /**
     * Retrieve the active remote monitoring alarms.
     */
    public SoftLayer_Container_Monitoring_Alarm_History[] getRemoteMonitoringActiveAlarms(Calendar startDate, Calendar endDate) throws SoftLayerObjectReadException {

        return super.execute("getRemoteMonitoringActiveAlarms", SoftLayer_Container_Monitoring_Alarm_History[].class, true, startDate, endDate);
    }

    /**
     * Retrieve the active remote monitoring alarms.
     */
    public SoftLayer_Container_Monitoring_Alarm_History[] getRemoteMonitoringActiveAlarms(Calendar startDate, Calendar endDate, Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

        return super.execute("getRemoteMonitoringActiveAlarms", SoftLayer_Container_Monitoring_Alarm_History[].class, true, mask, start, end, new Object[] {startDate, endDate});
    }

    /**
     * Retrieve the private network bandwidth for the current billing cycle.
     */
    public SoftLayer_Network_Bandwidth_Usage getBillingCyclePrivateBandwidthUsage() throws SoftLayerObjectReadException {

        return super.getAttribute("BillingCyclePrivateBandwidthUsage", SoftLayer_Network_Bandwidth_Usage.class, true);
    }

    /**
     * Retrieve the private network bandwidth for the current billing cycle.
     */
    public SoftLayer_Network_Bandwidth_Usage getBillingCyclePrivateBandwidthUsage(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("BillingCyclePrivateBandwidthUsage", SoftLayer_Network_Bandwidth_Usage.class, true, mask);
    }

    /**
     * Retrieve the server room of the virtual guest.
     */
    public SoftLayer_Location getServerRoom() throws SoftLayerObjectReadException {

        return super.getAttribute("ServerRoom", SoftLayer_Location.class, true);
    }

    /**
     * Retrieve the server room of the virtual guest.
     */
    public SoftLayer_Location getServerRoom(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("ServerRoom", SoftLayer_Location.class, true, mask);
    }

    /**
     * Retrieve the users notified by monitoring.
     */
    public SoftLayer_User_Customer_Notification_Virtual_Guest[] getMonitoringUserNotification() throws SoftLayerObjectReadException {

        return super.getAttribute("MonitoringUserNotification", SoftLayer_User_Customer_Notification_Virtual_Guest[].class, true);
    }

    /**
     * Retrieve the users notified by monitoring.
     */
    public SoftLayer_User_Customer_Notification_Virtual_Guest[] getMonitoringUserNotification(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("MonitoringUserNotification", SoftLayer_User_Customer_Notification_Virtual_Guest[].class, true, mask);
    }

    /**
     * Capture an image of the virtual guest.
     */
    public SoftLayer_Virtual_Guest_Block_Device_Template_Group captureImage(SoftLayer_Container_Disk_Image_Capture_Template captureTemplate) throws SoftLayerObjectReadException {

        // The capture template is the only argument sent, and the call returns the resulting
        // template group.
        return super.execute("captureImage", SoftLayer_Virtual_Guest_Block_Device_Template_Group.class, true, captureTemplate);
    }

    /**
     * Retrieve the primary backend network component.
     */
    public SoftLayer_Virtual_Guest_Network_Component getPrimaryBackendNetworkComponent() throws SoftLayerObjectReadException {

        return super.getAttribute("PrimaryBackendNetworkComponent", SoftLayer_Virtual_Guest_Network_Component.class, true);
    }

    /**
     * Retrieve the primary backend network component.
     */
    public SoftLayer_Virtual_Guest_Network_Component getPrimaryBackendNetworkComponent(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("PrimaryBackendNetworkComponent", SoftLayer_Virtual_Guest_Network_Component.class, true, mask);
    }

    /**
     * Retrieve a CPU usage graph of the virtual guest.
     */
    public SoftLayer_Container_Bandwidth_GraphOutputs getCpuMetricImage(GetCpuMetricImage_snapshotRange snapshotRange, Calendar dateSpecified) throws SoftLayerObjectReadException {

        return super.execute("getCpuMetricImage", SoftLayer_Container_Bandwidth_GraphOutputs.class, true, snapshotRange, dateSpecified);
    }

    /**
     * Retrieve a CPU usage graph of the virtual guest.
     */
    public SoftLayer_Container_Bandwidth_GraphOutputs getCpuMetricImage(GetCpuMetricImage_snapshotRange snapshotRange, Calendar dateSpecified, Set<String> mask) throws SoftLayerObjectReadException {

        return super.execute("getCpuMetricImage", SoftLayer_Container_Bandwidth_GraphOutputs.class, true, mask, snapshotRange, dateSpecified);
    }

    /**
     * Retrieve the available monitoring levels.
     */
    public SoftLayer_Network_Monitor_Version1_Query_Host_Stratum[] getAvailableMonitoring() throws SoftLayerObjectReadException {

        return super.getAttribute("AvailableMonitoring", SoftLayer_Network_Monitor_Version1_Query_Host_Stratum[].class, true);
    }

    /**
     * Retrieve the available monitoring levels.
     */
    public SoftLayer_Network_Monitor_Version1_Query_Host_Stratum[] getAvailableMonitoring(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("AvailableMonitoring", SoftLayer_Network_Monitor_Version1_Query_Host_Stratum[].class, true, mask);
    }

    /**
     * Retrieve a CPU usage graph for a date range.
     */
    public SoftLayer_Container_Bandwidth_GraphOutputs getCpuMetricImageByDate(Calendar startDateTime, Calendar endDateTime, Integer[] cpuIndexes) throws SoftLayerObjectReadException {

        return super.execute("getCpuMetricImageByDate", SoftLayer_Container_Bandwidth_GraphOutputs.class, true, startDateTime, endDateTime, cpuIndexes);
    }

    /**
     * Retrieve a CPU usage graph for a date range.
     */
    public SoftLayer_Container_Bandwidth_GraphOutputs getCpuMetricImageByDate(Calendar startDateTime, Calendar endDateTime, Integer[] cpuIndexes, Set<String> mask) throws SoftLayerObjectReadException {

        return super.execute("getCpuMetricImageByDate", SoftLayer_Container_Bandwidth_GraphOutputs.class, true, mask, startDateTime, endDateTime, cpuIndexes);
    }

    /**
     * Retrieve the outbound public bandwidth usage.
     */
    public Float getOutboundPublicBandwidthUsage() throws SoftLayerObjectReadException {

        return super.getAttribute("OutboundPublicBandwidthUsage", Float.class, true);
    }

    /**
     * Retrieve the outbound public bandwidth usage.
     */
    public Float getOutboundPublicBandwidthUsage(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("OutboundPublicBandwidthUsage", Float.class, true, mask);
    }

    /**
     * Retrieve the network monitor incidents.
     */
    public SoftLayer_Network_Monitor_Version1_Incident[] getNetworkMonitorIncidents() throws SoftLayerObjectReadException {

        return super.getAttribute("NetworkMonitorIncidents", SoftLayer_Network_Monitor_Version1_Incident[].class, true);
    }

    /**
     * Retrieve the network monitor incidents.
     */
    public SoftLayer_Network_Monitor_Version1_Incident[] getNetworkMonitorIncidents(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

        return super.getAttribute("NetworkMonitorIncidents", SoftLayer_Network_Monitor_Version1_Incident[].class, true, mask, start, end);
    }

    /**
     * Retrieve the item prices available for upgrading the virtual guest.
     */
    public SoftLayer_Product_Item_Price[] getUpgradeItemPrices(Boolean includeDowngradeItemPrices) throws SoftLayerObjectReadException {

        return super.execute("getUpgradeItemPrices", SoftLayer_Product_Item_Price[].class, true, includeDowngradeItemPrices);
    }

    /**
     * Retrieve the item prices available for upgrading the virtual guest.
     */
    public SoftLayer_Product_Item_Price[] getUpgradeItemPrices(Boolean includeDowngradeItemPrices, Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

        return super.execute("getUpgradeItemPrices", SoftLayer_Product_Item_Price[].class, true, mask, start, end, new Object[] {includeDowngradeItemPrices});
    }

    /**
     * Power on the virtual guest.
     */
    public Boolean powerOn() throws SoftLayerObjectReadException {

        return super.execute("powerOn", Boolean.class, true);
    }

    /**
     * Retrieve the boot order.
     */
    public String getBootOrder() throws SoftLayerObjectReadException {

        return super.getAttribute("BootOrder", String.class, true);
    }

    /**
     * Retrieve the boot order.
     */
    public String getBootOrder(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("BootOrder", String.class, true, mask);
    }

    /**
     * Start the rescue layer on the virtual guest.
     */
    public Boolean executeRescueLayer() throws SoftLayerObjectReadException {

        return super.execute("executeRescueLayer", Boolean.class, true);
    }

    /**
     * Retrieve the recent notification events.
     */
    public SoftLayer_Notification_Occurrence_Event[] getRecentEvents() throws SoftLayerObjectReadException {

        return super.getAttribute("RecentEvents", SoftLayer_Notification_Occurrence_Event[].class, true);
    }

    /**
     * Retrieve the recent notification events.
     */
    public SoftLayer_Notification_Occurrence_Event[] getRecentEvents(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

        return super.getAttribute("RecentEvents", SoftLayer_Notification_Occurrence_Event[].class, true, mask, start, end);
    }

    /**
     * Delete the virtual guest.
     */
    public Boolean deleteObject() throws SoftLayerObjectDeleteException {

        // Deletion goes through the base class deleteObject, so a failure surfaces as
        // SoftLayerObjectDeleteException, and the Boolean is the call's own result.
        return super.deleteObject(Boolean.class, true);
    }

    /**
     * Retrieve the average daily public bandwidth usage.
     */
    public Float getAverageDailyPublicBandwidthUsage() throws SoftLayerObjectReadException {

        return super.getAttribute("AverageDailyPublicBandwidthUsage", Float.class, true);
    }

    /**
     * Retrieve the average daily public bandwidth usage.
     */
    public Float getAverageDailyPublicBandwidthUsage(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("AverageDailyPublicBandwidthUsage", Float.class, true, mask);
    }

    /**
     * Retrieve the over bandwidth allocation flag.
     */
    public Integer getOverBandwidthAllocationFlag() throws SoftLayerObjectReadException {

        // This is an Integer flag, like the projected over-allocation flag.
        return super.getAttribute("OverBandwidthAllocationFlag", Integer.class, true);
    }

    /**
     * Retrieve the over bandwidth allocation flag.
     */
    public Integer getOverBandwidthAllocationFlag(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("OverBandwidthAllocationFlag", Integer.class, true, mask);
    }

    /**
     * Retrieve the boot parameter of the virtual guest.
     */
    public SoftLayer_Virtual_Guest_Boot_Parameter getGuestBootParameter() throws SoftLayerObjectReadException {

        return super.getAttribute("GuestBootParameter", SoftLayer_Virtual_Guest_Boot_Parameter.class, true);
    }

    /**
     * Retrieve the boot parameter of the virtual guest.
     */
    public SoftLayer_Virtual_Guest_Boot_Parameter getGuestBootParameter(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("GuestBootParameter", SoftLayer_Virtual_Guest_Boot_Parameter.class, true, mask);
    }

    /**
     * Retrieve memory metric data points.
     */
    public SoftLayer_Metric_Tracking_Object_Data[] getMemoryMetricDataByDate(Calendar startDateTime, Calendar endDateTime) throws SoftLayerObjectReadException {

        return super.execute("getMemoryMetricDataByDate", SoftLayer_Metric_Tracking_Object_Data[].class, true, startDateTime, endDateTime);
    }

    /**
     * Retrieve memory metric data points.
     */
    public SoftLayer_Metric_Tracking_Object_Data[] getMemoryMetricDataByDate(Calendar startDateTime, Calendar endDateTime, Set<String> mask) throws SoftLayerObjectReadException {

        return super.execute("getMemoryMetricDataByDate", SoftLayer_Metric_Tracking_Object_Data[].class, true, mask, startDateTime, endDateTime);
    }

    /**
     * Create an archive transaction for the given block devices.
     */
    public SoftLayer_Provisioning_Version1_Transaction createArchiveTransaction(String groupName, SoftLayer_Virtual_Guest_Block_Device[] blockDevices, String note) throws SoftLayerObjectReadException {

        // The group name, block devices and note are sent in this order, so a change to the
        // parameter order changes the request.
        return super.execute("createArchiveTransaction", SoftLayer_Provisioning_Version1_Transaction.class, true, groupName, blockDevices, note);
    }

    /**
     * Retrieve a memory usage graph for a date range.
     */
    public SoftLayer_Container_Bandwidth_GraphOutputs getMemoryMetricImageByDate(Calendar startDateTime, Calendar endDateTime) throws SoftLayerObjectReadException {

        return super.execute("getMemoryMetricImageByDate", SoftLayer_Container_Bandwidth_GraphOutputs.class, true, startDateTime, endDateTime);
    }

    /**
     * Retrieve a memory usage graph for a date range.
     */
    public SoftLayer_Container_Bandwidth_GraphOutputs getMemoryMetricImageByDate(Calendar startDateTime, Calendar endDateTime, Set<String> mask) throws SoftLayerObjectReadException {

        return super.execute("getMemoryMetricImageByDate", SoftLayer_Container_Bandwidth_GraphOutputs.class, true, mask, startDateTime, endDateTime);
    }

    /**
     * Reboot the virtual guest in the default way.
     */
    public Boolean rebootDefault() throws SoftLayerObjectReadException {

        return super.execute("rebootDefault", Boolean.class, true);
    }

    /**
     * Retrieve the last operating system reload transaction.
     */
    public SoftLayer_Provisioning_Version1_Transaction getLastOperatingSystemReload() throws SoftLayerObjectReadException {

        return super.getAttribute("LastOperatingSystemReload", SoftLayer_Provisioning_Version1_Transaction.class, true);
    }

    /**
     * Retrieve the last operating system reload transaction.
     */
    public SoftLayer_Provisioning_Version1_Transaction getLastOperatingSystemReload(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("LastOperatingSystemReload", SoftLayer_Provisioning_Version1_Transaction.class, true, mask);
    }

    /**
     * Power cycle the virtual guest.
     */
    public Boolean powerCycle() throws SoftLayerObjectReadException {

        return super.execute("powerCycle", Boolean.class, true);
    }

    /**
     * Retrieve the subnets that a firewall can protect.
     */
    public SoftLayer_Network_Subnet[] getFirewallProtectableSubnets() throws SoftLayerObjectReadException {

        return super.getAttribute("FirewallProtectableSubnets", SoftLayer_Network_Subnet[].class, true);
    }

    /**
     * Retrieve the subnets that a firewall can protect.
     */
    public SoftLayer_Network_Subnet[] getFirewallProtectableSubnets(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

        return super.getAttribute("FirewallProtectableSubnets", SoftLayer_Network_Subnet[].class, true, mask, start, end);
    }

    /**
     * Retrieve a bandwidth graph for a date range.
     */
    public SoftLayer_Container_Bandwidth_GraphOutputs getBandwidthImageByDate(Calendar startDateTime, Calendar endDateTime, String networkType) throws SoftLayerObjectReadException {

        return super.execute("getBandwidthImageByDate", SoftLayer_Container_Bandwidth_GraphOutputs.class, true, startDateTime, endDateTime, networkType);
    }

    /**
     * Retrieve a bandwidth graph for a date range.
     */
    public SoftLayer_Container_Bandwidth_GraphOutputs getBandwidthImageByDate(Calendar startDateTime, Calendar endDateTime, String networkType, Set<String> mask) throws SoftLayerObjectReadException {

        return super.execute("getBandwidthImageByDate", SoftLayer_Container_Bandwidth_GraphOutputs.class, true, mask, startDateTime, endDateTime, networkType);
    }

    /**
     * Retrieve the monitoring agents.
     */
    public SoftLayer_Monitoring_Agent[] getMonitoringAgents() throws SoftLayerObjectReadException {

        return super.getAttribute("MonitoringAgents", SoftLayer_Monitoring_Agent[].class, true);
    }

    /**
     * Retrieve the monitoring agents.
     */
    public SoftLayer_Monitoring_Agent[] getMonitoringAgents(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {

        return super.getAttribute("MonitoringAgents", SoftLayer_Monitoring_Agent[].class, true, mask, start, end);
    }

    /**
     * Retrieve the minimum and maximum metric data.
     */
    public SoftLayer_Metric_Tracking_Object_Data[] getDataMinMax() throws SoftLayerObjectReadException {

        return super.getAttribute("DataMinMax", SoftLayer_Metric_Tracking_Object_Data[].class, true);
    }

    /**
     * Retrieve the minimum and maximum metric data.
     */
    public SoftLayer_Metric_Tracking_Object_Data[] getDataMinMax(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("DataMinMax", SoftLayer_Metric_Tracking_Object_Data[].class, true, mask);
    }

    /**
     * Pause the virtual guest.
     */
    public Boolean pause() throws SoftLayerObjectReadException {

        return super.execute("pause", Boolean.class, true);
    }

    /**
     * Check whether the virtual guest responds to ping on the backend network.
     */
    public Boolean isBackendPingable() throws SoftLayerObjectReadException {

        return super.execute("isBackendPingable", Boolean.class, true);
    }

    /**
     * Retrieve the name of the virtual rack.
     */
    public String getVirtualRackName() throws SoftLayerObjectReadException {

        return super.getAttribute("VirtualRackName", String.class, true);
    }

    /**
     * Retrieve the name of the virtual rack.
     */
    public String getVirtualRackName(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("VirtualRackName", String.class, true, mask);
    }

    /**
     * Attach a disk image to the virtual guest.
     */
    public SoftLayer_Provisioning_Version1_Transaction attachDiskImage(Integer imageId) throws SoftLayerObjectReadException {

        return super.execute("attachDiskImage", SoftLayer_Provisioning_Version1_Transaction.class, true, imageId);
    }

    /**
     * Retrieve the ISO boot image.
     */
    public SoftLayer_Virtual_Disk_Image getIsoBootImage() throws SoftLayerObjectReadException {

        return super.getAttribute("IsoBootImage", SoftLayer_Virtual_Disk_Image.class, true);
    }

    /**
     * Retrieve the ISO boot image.
     */
    public SoftLayer_Virtual_Disk_Image getIsoBootImage(Set<String> mask) throws SoftLayerObjectReadException {

        return super.getAttribute("IsoBootImage", SoftLayer_Virtual_Disk_Image.class, true, mask);
    }

}
