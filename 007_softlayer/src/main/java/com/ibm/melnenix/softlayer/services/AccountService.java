/*
 * Exposes the account operations of the SoftLayer API as typed Java methods, each a thin wrapper
 * that forwards to one of two inherited calls and casts what comes back. Property reads go through
 * getAttribute, keyed by the property name without its get prefix (for example NetworkHardware).
 * Operations that take arguments, and the actions that change account state, go through execute
 * with the full operation name. Most reads come in pairs: a bare form, and a form that adds an
 * object mask and, for many lists, start and end values, all forwarded unchanged. The class holds
 * no state of its own and relies on whatever BaseService kept from the constructor's connection;
 * every call passes false as its third argument and reports failure as
 * SoftLayerObjectReadException, even for writes.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_AbuseEmail;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Address;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Agreement;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Attachment_Employee;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Attribute;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Contact;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Link;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Media_Data_Transfer_Request;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Network_Vlan_Span;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Note;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Password;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Regional_Registry_Detail;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Shipment;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Status;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Info;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Cancellation_Request;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order_Quote;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Payment_Card_ChangeRequest;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Payment_Card_ManualPayment;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Payment_Processor;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Brand;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Account_Discount_Program;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Account_Graph_Outputs;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Account_Payment_Method_CreditCard;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Billing_Info_Ach;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Graph;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Monitoring_Alarm_History;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Item_Category_ZeroFee_Count;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Referral_Partner_Commission;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Referral_Partner_Payment_Option;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Utility_Message;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Utility_Microsoft_Windows_UpdateServices_Status;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain_Registration;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Secondary;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_Model_Generic;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component_RemoteManagement_Command_Request;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Location;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object_Data;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allotment;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_ContentDelivery_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Gateway;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_LoadBalancer_Global_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_LoadBalancer_VirtualIpAddress;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Media_Transcode_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Message_Delivery;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Message_Queue;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Security_Scanner_Request;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress_Global;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_Registration;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_Rwhois_Data;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Tunnel_Module_Context;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vrf;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Occurrence_Event;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Notification_Subscriber;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price_Account_Restriction;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Upgrade_Request;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Hook;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Security_Certificate;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Security_Certificate_Entry;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Security_Ssh_Key;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_VirtualLicense;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Tag;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Access_Facility_Log;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Employee;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Permission_Group;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Permission_Role;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Disk_Image;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest_Block_Device_Template_Group;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Storage_Repository;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Calendar;
import java.util.Set;

/**
 * Each public method is a one-line delegation, so adding a property means copying a pair and
 * changing the name string, class literal and cast together. The cast is checked at runtime: if
 * the base call hands back an object of another type, ClassCastException is thrown here rather
 * than in the caller.
 */
public class AccountService extends BaseService
{
	/**
	 * Passes the connection straight to BaseService; no field in this class stores it, so every
	 * later call depends on what the base class kept from this argument.
	 */
	public AccountService(SoftLayerConnection con)
	{
		super(con);
	}

	/**
	 * Reads NetworkHardware as SoftLayer_Hardware[] with no mask; this property has a mask
	 * overload but no start/end overload.
	 */
	public SoftLayer_Hardware[] getNetworkHardware() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("NetworkHardware", SoftLayer_Hardware[].class, false);
	}

	/**
	 * Same read with an object mask; because mask is a Set, a property name added twice is sent
	 * only once.
	 */
	public SoftLayer_Hardware[] getNetworkHardware(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("NetworkHardware", SoftLayer_Hardware[].class, false, mask);
	}

	/**
	 * Fetches the VirtualDedicatedRacks property as bandwidth allotment records; the key drops the
	 * get prefix, the form getAttribute receives for every property read here.
	 */
	public SoftLayer_Network_Bandwidth_Version1_Allotment[] getVirtualDedicatedRacks()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Bandwidth_Version1_Allotment[]) super.getAttribute("VirtualDedicatedRacks",
				SoftLayer_Network_Bandwidth_Version1_Allotment[].class, false);
	}

	/**
	 * Paged variant: mask, start and end follow the type and flag in that order, and none is
	 * checked here, so a null or reversed range reaches the base class as given.
	 */
	public SoftLayer_Network_Bandwidth_Version1_Allotment[] getVirtualDedicatedRacks(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Bandwidth_Version1_Allotment[]) super.getAttribute("VirtualDedicatedRacks",
				SoftLayer_Network_Bandwidth_Version1_Allotment[].class, false, mask, start, end);
	}

	/**
	 * Returns the GlobalIpv6Records property typed as SoftLayer_Network_Subnet_IpAddress_Global[],
	 * the same element type used by the IPv4 and combined global IP reads.
	 */
	public SoftLayer_Network_Subnet_IpAddress_Global[] getGlobalIpv6Records() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Subnet_IpAddress_Global[]) super.getAttribute("GlobalIpv6Records",
				SoftLayer_Network_Subnet_IpAddress_Global[].class, false);
	}

	/**
	 * Masked and paged IPv6 global records; the arguments go to getAttribute in the order mask,
	 * start, end.
	 */
	public SoftLayer_Network_Subnet_IpAddress_Global[] getGlobalIpv6Records(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Subnet_IpAddress_Global[]) super.getAttribute("GlobalIpv6Records",
				SoftLayer_Network_Subnet_IpAddress_Global[].class, false, mask, start, end);
	}

	/**
	 * Fetches the AccountLinks property as an array; the single Salesforce link is read separately
	 * through getSalesforceAccountLink.
	 */
	public SoftLayer_Account_Link[] getAccountLinks() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account_Link[]) super.getAttribute("AccountLinks", SoftLayer_Account_Link[].class, false);
	}

	/**
	 * AccountLinks with mask and range passed through untouched.
	 */
	public SoftLayer_Account_Link[] getAccountLinks(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account_Link[]) super.getAttribute("AccountLinks",
				SoftLayer_Account_Link[].class, false, mask, start, end);
	}

	/**
	 * Reads OpenRecurringInvoices as SoftLayer_Billing_Invoice[]; the single latest recurring
	 * invoice has its own accessor.
	 */
	public SoftLayer_Billing_Invoice[] getOpenRecurringInvoices() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Invoice[]) super.getAttribute("OpenRecurringInvoices",
				SoftLayer_Billing_Invoice[].class, false);
	}

	/**
	 * Paged form of the open recurring invoices read, forwarding mask, start and end in that
	 * order.
	 */
	public SoftLayer_Billing_Invoice[] getOpenRecurringInvoices(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Invoice[]) super.getAttribute("OpenRecurringInvoices",
				SoftLayer_Billing_Invoice[].class, false, mask, start, end);
	}

	/**
	 * Reads OpenTickets as SoftLayer_Ticket[]; the other ticket readers in this class differ only
	 * in the property key they send.
	 */
	public SoftLayer_Ticket[] getOpenTickets() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("OpenTickets", SoftLayer_Ticket[].class, false);
	}

	/**
	 * OpenTickets with object mask and start/end bounds forwarded as given.
	 */
	public SoftLayer_Ticket[] getOpenTickets(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("OpenTickets", SoftLayer_Ticket[].class, false, mask, start, end);
	}

	/**
	 * Reads HubNetworkStorage as SoftLayer_Network_Storage[]; like the other storage lists here it
	 * has no paged overload.
	 */
	public SoftLayer_Network_Storage[] getHubNetworkStorage() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Storage[]) super.getAttribute("HubNetworkStorage", SoftLayer_Network_Storage[].class,
				false);
	}

	/**
	 * Masked HubNetworkStorage read; there is no start/end form, so the whole list comes back in
	 * one call.
	 */
	public SoftLayer_Network_Storage[] getHubNetworkStorage(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Storage[]) super.getAttribute("HubNetworkStorage", SoftLayer_Network_Storage[].class,
				false, mask);
	}

	/**
	 * Reads NetworkMonitorDownHardware as SoftLayer_Hardware[]; the Up and Recovering hardware
	 * lists use the same shape with different keys.
	 */
	public SoftLayer_Hardware[] getNetworkMonitorDownHardware() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("NetworkMonitorDownHardware", SoftLayer_Hardware[].class,
				false);
	}

	/**
	 * Masked form of the down-hardware read; no paged variant is offered.
	 */
	public SoftLayer_Hardware[] getNetworkMonitorDownHardware(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("NetworkMonitorDownHardware", SoftLayer_Hardware[].class,
				false, mask);
	}

	/**
	 * Reads VirtualGuestsOverBandwidthAllocation as SoftLayer_Virtual_Guest[]; the projected-over
	 * list is a separate property with its own key.
	 */
	public SoftLayer_Virtual_Guest[] getVirtualGuestsOverBandwidthAllocation() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest[]) super.getAttribute("VirtualGuestsOverBandwidthAllocation",
				SoftLayer_Virtual_Guest[].class, false);
	}

	/**
	 * Same read narrowed by an object mask, with no start/end parameters.
	 */
	public SoftLayer_Virtual_Guest[] getVirtualGuestsOverBandwidthAllocation(Set<String> mask)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest[]) super.getAttribute("VirtualGuestsOverBandwidthAllocation",
				SoftLayer_Virtual_Guest[].class, false, mask);
	}

	/**
	 * Reads AllBillingItems as SoftLayer_Billing_Item[]; several narrower billing item lists below
	 * share this element type but use other keys.
	 */
	public SoftLayer_Billing_Item[] getAllBillingItems() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Item[]) super.getAttribute("AllBillingItems", SoftLayer_Billing_Item[].class, false);
	}

	/**
	 * AllBillingItems with mask, start and end forwarded in that order.
	 */
	public SoftLayer_Billing_Item[] getAllBillingItems(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Item[]) super.getAttribute("AllBillingItems", SoftLayer_Billing_Item[].class, false,
				mask, start, end);
	}

	/**
	 * Reads PaymentProcessors as SoftLayer_Billing_Payment_Processor[].
	 */
	public SoftLayer_Billing_Payment_Processor[] getPaymentProcessors() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Payment_Processor[]) super.getAttribute("PaymentProcessors",
				SoftLayer_Billing_Payment_Processor[].class, false);
	}

	/**
	 * Masked and paged payment processor read.
	 */
	public SoftLayer_Billing_Payment_Processor[] getPaymentProcessors(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Payment_Processor[]) super.getAttribute("PaymentProcessors",
				SoftLayer_Billing_Payment_Processor[].class, false, mask, start, end);
	}

	/**
	 * Reads the AffiliateId property as a String; the cast accepts null, so a missing value
	 * reaches the caller as null rather than an exception.
	 */
	public String getAffiliateId() throws SoftLayerObjectReadException
	{
		return (String) super.getAttribute("AffiliateId", String.class, false);
	}

	/**
	 * AffiliateId with an object mask; a mask on a plain String result is forwarded just the same.
	 */
	public String getAffiliateId(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (String) super.getAttribute("AffiliateId", String.class, false, mask);
	}

	/**
	 * Reads Routers as SoftLayer_Hardware[], the same element type as the other hardware lists,
	 * told apart only by the key.
	 */
	public SoftLayer_Hardware[] getRouters() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("Routers", SoftLayer_Hardware[].class, false);
	}

	/**
	 * Routers with mask and range passed through without validation.
	 */
	public SoftLayer_Hardware[] getRouters(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("Routers", SoftLayer_Hardware[].class, false, mask, start, end);
	}

	/**
	 * Reads LoadBalancers as SoftLayer_Network_LoadBalancer_VirtualIpAddress[]; the application
	 * delivery controller balancers come from getAdcLoadBalancers under a different type.
	 */
	public SoftLayer_Network_LoadBalancer_VirtualIpAddress[] getLoadBalancers()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_LoadBalancer_VirtualIpAddress[]) super.getAttribute("LoadBalancers",
				SoftLayer_Network_LoadBalancer_VirtualIpAddress[].class, false);
	}

	/**
	 * Masked and paged load balancer read.
	 */
	public SoftLayer_Network_LoadBalancer_VirtualIpAddress[] getLoadBalancers(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_LoadBalancer_VirtualIpAddress[]) super.getAttribute("LoadBalancers",
				SoftLayer_Network_LoadBalancer_VirtualIpAddress[].class, false, mask, start, end);
	}

	/**
	 * Reads ServiceBillingItems as SoftLayer_Billing_Item[]; the hourly subset has its own key,
	 * HourlyServiceBillingItems.
	 */
	public SoftLayer_Billing_Item[] getServiceBillingItems() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Item[]) super.getAttribute("ServiceBillingItems", SoftLayer_Billing_Item[].class,
				false);
	}

	/**
	 * ServiceBillingItems with mask, start and end in that order.
	 */
	public SoftLayer_Billing_Item[] getServiceBillingItems(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Item[]) super.getAttribute("ServiceBillingItems", SoftLayer_Billing_Item[].class,
				false, mask, start, end);
	}

	/**
	 * Reads ClosedTickets as SoftLayer_Ticket[].
	 */
	public SoftLayer_Ticket[] getClosedTickets() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("ClosedTickets", SoftLayer_Ticket[].class, false);
	}

	/**
	 * Paged closed tickets; start and end go to getAttribute unchanged.
	 */
	public SoftLayer_Ticket[] getClosedTickets(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("ClosedTickets", SoftLayer_Ticket[].class, false, mask, start,
				end);
	}

	/**
	 * Runs the getDiskUsageMetricDataByDate operation through execute rather than getAttribute
	 * because it takes arguments; the key here keeps the full operation name.
	 */
	public SoftLayer_Metric_Tracking_Object_Data[] getDiskUsageMetricDataByDate(Calendar startDateTime,
			Calendar endDateTime) throws SoftLayerObjectReadException
	{
		// The two Calendar values are forwarded in start-then-end order; swapping them at the call
		// site swaps them in the request, and no check here catches it.
		return (SoftLayer_Metric_Tracking_Object_Data[]) super.execute("getDiskUsageMetricDataByDate",
				SoftLayer_Metric_Tracking_Object_Data[].class, false, startDateTime, endDateTime);
	}

	/**
	 * Masked variant of the disk usage query; the mask takes a different position from the one
	 * used by getAttribute calls.
	 */
	public SoftLayer_Metric_Tracking_Object_Data[] getDiskUsageMetricDataByDate(Calendar startDateTime,
			Calendar endDateTime, Set<String> mask) throws SoftLayerObjectReadException
	{
		// The mask is placed ahead of the date arguments, so any new masked execute wrapper must
		// keep the mask first and the operation's own arguments after it.
		return (SoftLayer_Metric_Tracking_Object_Data[]) super.execute("getDiskUsageMetricDataByDate",
				SoftLayer_Metric_Tracking_Object_Data[].class, false, mask, startDateTime, endDateTime);
	}

	/**
	 * Reads LatestRecurringInvoice as one SoftLayer_Billing_Invoice, not an array, so the cast is
	 * to the single class.
	 */
	public SoftLayer_Billing_Invoice getLatestRecurringInvoice() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Invoice) super.getAttribute("LatestRecurringInvoice",
				SoftLayer_Billing_Invoice.class, false);
	}

	/**
	 * Single latest recurring invoice with an object mask; a single object takes no start/end
	 * range, so none is offered.
	 */
	public SoftLayer_Billing_Invoice getLatestRecurringInvoice(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Invoice) super.getAttribute("LatestRecurringInvoice",
				SoftLayer_Billing_Invoice.class, false, mask);
	}

	/**
	 * Asks the getLargestAllowedSubnetCidr operation for an Integer given a host count and a
	 * location id, sent in that order.
	 */
	public Integer getLargestAllowedSubnetCidr(Integer numberOfHosts, Integer locationId)
			throws SoftLayerObjectReadException
	{
		// Both Integer arguments are boxed and may be null; they are forwarded as given, and any
		// meaning of null is left to execute.
		return (Integer) super.execute("getLargestAllowedSubnetCidr", Integer.class, false, numberOfHosts, locationId);
	}

	/**
	 * Masked form; mask goes first, then numberOfHosts, then locationId.
	 */
	public Integer getLargestAllowedSubnetCidr(Integer numberOfHosts, Integer locationId, Set<String> mask)
			throws SoftLayerObjectReadException
	{
		// The mask precedes numberOfHosts and locationId in the execute call.
		return (Integer) super.execute("getLargestAllowedSubnetCidr", Integer.class, false, mask, numberOfHosts, locationId);
	}

	/**
	 * Reads ReferralPartner as a single SoftLayer_Account; the accounts this account referred are
	 * read with getReferredAccounts.
	 */
	public SoftLayer_Account getReferralPartner() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account) super.getAttribute("ReferralPartner", SoftLayer_Account.class, false);
	}

	/**
	 * ReferralPartner with an object mask.
	 */
	public SoftLayer_Account getReferralPartner(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account) super.getAttribute("ReferralPartner", SoftLayer_Account.class, false, mask);
	}

	/**
	 * Reads the account itself under the key Object, cast to SoftLayer_Account; the mask overload
	 * is the usual way to pull related data in one call.
	 */
	public SoftLayer_Account getObject() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account) super.getAttribute("Object", SoftLayer_Account.class, false);
	}

	/**
	 * Account object with a mask; the Set of property names controls which related data the result
	 * carries.
	 */
	public SoftLayer_Account getObject(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account) super.getAttribute("Object", SoftLayer_Account.class, false, mask);
	}

	/**
	 * Calls getExecutiveSummaryPdf and returns the raw bytes; the four String arguments, including
	 * both dates, are sent as text, so their format is entirely up to the caller.
	 */
	public byte[] getExecutiveSummaryPdf(String pdfType, String historicalType, String startDate, String endDate)
			throws SoftLayerObjectReadException
	{
		// Argument order is pdfType, historicalType, startDate, endDate; all are Strings, so the
		// compiler cannot catch two of them swapped.
		return (byte[]) super.execute("getExecutiveSummaryPdf", byte[].class, false, pdfType, historicalType, startDate, endDate);
	}

	/**
	 * Masked form of the PDF request, with the mask ahead of the four String arguments.
	 */
	public byte[] getExecutiveSummaryPdf(String pdfType, String historicalType, String startDate, String endDate,
			Set<String> mask) throws SoftLayerObjectReadException
	{
		// Mask first, then the four Strings in the same order as the unmasked call.
		return (byte[]) super.execute("getExecutiveSummaryPdf", byte[].class, false, mask, pdfType, historicalType, startDate, endDate);
	}

	/**
	 * Reads PendingCreditCardChangeRequestData as an array of credit card containers; the
	 * alternate card is read singly through getAlternateCreditCardData.
	 */
	public SoftLayer_Container_Account_Payment_Method_CreditCard[] getPendingCreditCardChangeRequestData()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Container_Account_Payment_Method_CreditCard[]) super.getAttribute(
				"PendingCreditCardChangeRequestData", SoftLayer_Container_Account_Payment_Method_CreditCard[].class,
				false);
	}

	/**
	 * Masked form of the pending card change data; no paged variant exists.
	 */
	public SoftLayer_Container_Account_Payment_Method_CreditCard[] getPendingCreditCardChangeRequestData(Set<String> mask)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Container_Account_Payment_Method_CreditCard[]) super.getAttribute(
				"PendingCreditCardChangeRequestData", SoftLayer_Container_Account_Payment_Method_CreditCard[].class,
				false, mask);
	}

	/**
	 * Reads PrivateBlockDeviceTemplateGroups; getBlockDeviceTemplateGroups uses the same element
	 * type under a different key.
	 */
	public SoftLayer_Virtual_Guest_Block_Device_Template_Group[] getPrivateBlockDeviceTemplateGroups()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest_Block_Device_Template_Group[]) super.getAttribute(
				"PrivateBlockDeviceTemplateGroups", SoftLayer_Virtual_Guest_Block_Device_Template_Group[].class, false);
	}

	/**
	 * Private template groups with mask and range passed straight through.
	 */
	public SoftLayer_Virtual_Guest_Block_Device_Template_Group[] getPrivateBlockDeviceTemplateGroups(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest_Block_Device_Template_Group[]) super.getAttribute(
				"PrivateBlockDeviceTemplateGroups", SoftLayer_Virtual_Guest_Block_Device_Template_Group[].class, false,
				mask, start, end);
	}

	/**
	 * Reads GlobalIpv4Records, typed like the IPv6 and combined global IP lists.
	 */
	public SoftLayer_Network_Subnet_IpAddress_Global[] getGlobalIpv4Records() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Subnet_IpAddress_Global[]) super.getAttribute("GlobalIpv4Records",
				SoftLayer_Network_Subnet_IpAddress_Global[].class, false);
	}

	/**
	 * Masked and paged IPv4 global records.
	 */
	public SoftLayer_Network_Subnet_IpAddress_Global[] getGlobalIpv4Records(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Subnet_IpAddress_Global[]) super.getAttribute("GlobalIpv4Records",
				SoftLayer_Network_Subnet_IpAddress_Global[].class, false, mask, start, end);
	}

	/**
	 * Reads LastFiveClosedSalesTickets as SoftLayer_Ticket[]; this class does not cap the array
	 * length.
	 */
	public SoftLayer_Ticket[] getLastFiveClosedSalesTickets() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("LastFiveClosedSalesTickets", SoftLayer_Ticket[].class, false);
	}

	/**
	 * Same read with mask, start and end, forwarded in that order.
	 */
	public SoftLayer_Ticket[] getLastFiveClosedSalesTickets(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("LastFiveClosedSalesTickets", SoftLayer_Ticket[].class, false,
				mask, start, end);
	}

	/**
	 * Runs getCurrentBackupStatisticsGraph with one Boolean; a null Boolean is forwarded unchanged
	 * and not replaced with false.
	 */
	public SoftLayer_Container_Account_Graph_Outputs getCurrentBackupStatisticsGraph(Boolean detailedGraph)
			throws SoftLayerObjectReadException
	{
		// Result is cast to SoftLayer_Container_Account_Graph_Outputs, the container shared by the
		// other statistics and historical graph operations except the aggregated uptime graph.
		return (SoftLayer_Container_Account_Graph_Outputs) super.execute("getCurrentBackupStatisticsGraph",
				SoftLayer_Container_Account_Graph_Outputs.class, false, detailedGraph);
	}

	/**
	 * Masked form; the mask goes ahead of detailedGraph.
	 */
	public SoftLayer_Container_Account_Graph_Outputs getCurrentBackupStatisticsGraph(Boolean detailedGraph,
			Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Container_Account_Graph_Outputs) super.execute("getCurrentBackupStatisticsGraph",
				SoftLayer_Container_Account_Graph_Outputs.class, false, mask, detailedGraph);
	}

	/**
	 * Reads PrivateNetworkVrfs as SoftLayer_Network_Vrf[]; NetworkVrfs and PublicNetworkVrfs share
	 * this element type.
	 */
	public SoftLayer_Network_Vrf[] getPrivateNetworkVrfs() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Vrf[]) super.getAttribute("PrivateNetworkVrfs",
				SoftLayer_Network_Vrf[].class, false);
	}

	/**
	 * Private VRFs with mask, start and end.
	 */
	public SoftLayer_Network_Vrf[] getPrivateNetworkVrfs(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Vrf[]) super.getAttribute("PrivateNetworkVrfs",
				SoftLayer_Network_Vrf[].class, false, mask, start, end);
	}

	/**
	 * Reads LastFiveClosedAbuseTickets as SoftLayer_Ticket[].
	 */
	public SoftLayer_Ticket[] getLastFiveClosedAbuseTickets() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("LastFiveClosedAbuseTickets", SoftLayer_Ticket[].class, false);
	}

	/**
	 * Paged and masked abuse ticket read.
	 */
	public SoftLayer_Ticket[] getLastFiveClosedAbuseTickets(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("LastFiveClosedAbuseTickets", SoftLayer_Ticket[].class, false,
				mask, start, end);
	}

	/**
	 * Reads NextInvoiceTotalOneTimeAmount as a Float; if the base call yields null, unboxing it
	 * into a primitive float at the call site throws NullPointerException.
	 */
	public Float getNextInvoiceTotalOneTimeAmount() throws SoftLayerObjectReadException
	{
		return (Float) super.getAttribute("NextInvoiceTotalOneTimeAmount", Float.class, false);
	}

	/**
	 * Same amount with a mask; scalar reads take only the mask, never a range.
	 */
	public Float getNextInvoiceTotalOneTimeAmount(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (Float) super.getAttribute("NextInvoiceTotalOneTimeAmount", Float.class, false, mask);
	}

	/**
	 * Reads PostProvisioningHooks as SoftLayer_Provisioning_Hook[].
	 */
	public SoftLayer_Provisioning_Hook[] getPostProvisioningHooks() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Provisioning_Hook[]) super.getAttribute("PostProvisioningHooks",
				SoftLayer_Provisioning_Hook[].class, false);
	}

	/**
	 * Provisioning hooks with mask and range forwarded unchanged.
	 */
	public SoftLayer_Provisioning_Hook[] getPostProvisioningHooks(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Provisioning_Hook[]) super.getAttribute("PostProvisioningHooks",
				SoftLayer_Provisioning_Hook[].class, false, mask, start, end);
	}

	/**
	 * Reads InternalNotes as SoftLayer_Account_Note[].
	 */
	public SoftLayer_Account_Note[] getInternalNotes() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account_Note[]) super.getAttribute("InternalNotes", SoftLayer_Account_Note[].class, false);
	}

	/**
	 * Masked and paged internal notes.
	 */
	public SoftLayer_Account_Note[] getInternalNotes(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account_Note[]) super.getAttribute("InternalNotes", SoftLayer_Account_Note[].class, false,
				mask, start, end);
	}

	/**
	 * Reads PrivateAllotmentHardwareBandwidthDetails as bandwidth allotment records; the public
	 * counterpart differs only in its key.
	 */
	public SoftLayer_Network_Bandwidth_Version1_Allotment[] getPrivateAllotmentHardwareBandwidthDetails()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Bandwidth_Version1_Allotment[]) super.getAttribute(
				"PrivateAllotmentHardwareBandwidthDetails", SoftLayer_Network_Bandwidth_Version1_Allotment[].class,
				false);
	}

	/**
	 * Private allotment details with mask, start and end.
	 */
	public SoftLayer_Network_Bandwidth_Version1_Allotment[] getPrivateAllotmentHardwareBandwidthDetails(Set<String> mask,
			Integer start, Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Bandwidth_Version1_Allotment[]) super.getAttribute(
				"PrivateAllotmentHardwareBandwidthDetails", SoftLayer_Network_Bandwidth_Version1_Allotment[].class,
				false, mask, start, end);
	}

	/**
	 * Reads HourlyBareMetalInstances as SoftLayer_Hardware[]; BareMetalInstances and
	 * MonthlyBareMetalInstances are sibling keys.
	 */
	public SoftLayer_Hardware[] getHourlyBareMetalInstances() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("HourlyBareMetalInstances", SoftLayer_Hardware[].class, false);
	}

	/**
	 * Hourly bare metal list, masked and paged.
	 */
	public SoftLayer_Hardware[] getHourlyBareMetalInstances(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("HourlyBareMetalInstances", SoftLayer_Hardware[].class, false,
				mask, start, end);
	}

	/**
	 * Reads Users as SoftLayer_User_Customer[]; the VPN user lists and the master and current user
	 * readers share this type.
	 */
	public SoftLayer_User_Customer[] getUsers() throws SoftLayerObjectReadException
	{
		return (SoftLayer_User_Customer[]) super.getAttribute("Users", SoftLayer_User_Customer[].class, false);
	}

	/**
	 * Users with mask, start and end forwarded as given.
	 */
	public SoftLayer_User_Customer[] getUsers(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_User_Customer[]) super.getAttribute("Users", SoftLayer_User_Customer[].class, false, mask,
				start, end);
	}

	/**
	 * Action that activates a partner through execute and returns the resulting SoftLayer_Account;
	 * there is no mask overload.
	 */
	public SoftLayer_Account activatePartner(String accountId, String hashCode) throws SoftLayerObjectReadException
	{
		// Arguments are packed in accountId, hashCode order; both are Strings, so a swap compiles
		// and changes the request.
		Object[] args = new Object[] { accountId, hashCode };
		return (SoftLayer_Account) super.execute("activatePartner", SoftLayer_Account.class, false, args);
	}

	/**
	 * Action with no arguments that calls swapCreditCards and returns its Boolean.
	 */
	public Boolean swapCreditCards() throws SoftLayerObjectReadException
	{
		// Only the operation name, result type and flag are passed; unboxing a null result into
		// boolean would throw NullPointerException.
		return (Boolean) super.execute("swapCreditCards", Boolean.class, false);
	}

	/**
	 * Reads PublicSubnets as SoftLayer_Network_Subnet[]; Subnets and PrivateSubnets share this
	 * type.
	 */
	public SoftLayer_Network_Subnet[] getPublicSubnets() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Subnet[]) super.getAttribute("PublicSubnets",
				SoftLayer_Network_Subnet[].class, false);
	}

	/**
	 * Public subnets with mask and range.
	 */
	public SoftLayer_Network_Subnet[] getPublicSubnets(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Subnet[]) super.getAttribute("PublicSubnets",
				SoftLayer_Network_Subnet[].class, false, mask, start, end);
	}

	/**
	 * Reads NetworkVlans as SoftLayer_Network_Vlan[]; the public, private and available-public
	 * VLAN lists use other keys.
	 */
	public SoftLayer_Network_Vlan[] getNetworkVlans() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Vlan[]) super.getAttribute("NetworkVlans", SoftLayer_Network_Vlan[].class, false);
	}

	/**
	 * Masked and paged VLAN read.
	 */
	public SoftLayer_Network_Vlan[] getNetworkVlans(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Vlan[]) super.getAttribute("NetworkVlans", SoftLayer_Network_Vlan[].class, false,
				mask, start, end);
	}

	/**
	 * Action that updates VPN users for one resource, identified by an Integer id and a String
	 * type.
	 */
	public Boolean updateVpnUsersForResource(Integer objectId, String objectType)
			throws SoftLayerObjectReadException
	{
		// The array holds objectId then objectType; execute gets the Object[] in that order.
		Object[] args = new Object[] { objectId, objectType };
		return (Boolean) super.execute("updateVpnUsersForResource", Boolean.class, false, args);
	}

	/**
	 * Reads GlobalLoadBalancerAccounts as SoftLayer_Network_LoadBalancer_Global_Account[].
	 */
	public SoftLayer_Network_LoadBalancer_Global_Account[] getGlobalLoadBalancerAccounts()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_LoadBalancer_Global_Account[]) super.getAttribute("GlobalLoadBalancerAccounts",
				SoftLayer_Network_LoadBalancer_Global_Account[].class, false);
	}

	/**
	 * Global load balancer accounts with mask, start and end.
	 */
	public SoftLayer_Network_LoadBalancer_Global_Account[] getGlobalLoadBalancerAccounts(Set<String> mask,
			Integer start, Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_LoadBalancer_Global_Account[]) super.getAttribute("GlobalLoadBalancerAccounts",
				SoftLayer_Network_LoadBalancer_Global_Account[].class, false, mask, start, end);
	}

	/**
	 * Reads BlockDeviceTemplateGroups; the private subset is the PrivateBlockDeviceTemplateGroups
	 * key.
	 */
	public SoftLayer_Virtual_Guest_Block_Device_Template_Group[] getBlockDeviceTemplateGroups()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest_Block_Device_Template_Group[]) super.getAttribute("BlockDeviceTemplateGroups",
				SoftLayer_Virtual_Guest_Block_Device_Template_Group[].class, false);
	}

	/**
	 * Template groups with mask and range forwarded untouched.
	 */
	public SoftLayer_Virtual_Guest_Block_Device_Template_Group[] getBlockDeviceTemplateGroups(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest_Block_Device_Template_Group[]) super.getAttribute("BlockDeviceTemplateGroups",
				SoftLayer_Virtual_Guest_Block_Device_Template_Group[].class, false, mask, start, end);
	}

	/**
	 * Reads PriorityOneTickets as SoftLayer_Ticket[].
	 */
	public SoftLayer_Ticket[] getPriorityOneTickets() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("PriorityOneTickets", SoftLayer_Ticket[].class, false);
	}

	/**
	 * Masked and paged priority-one tickets.
	 */
	public SoftLayer_Ticket[] getPriorityOneTickets(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("PriorityOneTickets", SoftLayer_Ticket[].class, false, mask,
				start, end);
	}

	/**
	 * Reads Invoices as SoftLayer_Billing_Invoice[]; pending, latest and open recurring invoices
	 * each have their own key.
	 */
	public SoftLayer_Billing_Invoice[] getInvoices() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Invoice[]) super.getAttribute("Invoices", SoftLayer_Billing_Invoice[].class, false);
	}

	/**
	 * Invoices with mask, start and end.
	 */
	public SoftLayer_Billing_Invoice[] getInvoices(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Invoice[]) super.getAttribute("Invoices", SoftLayer_Billing_Invoice[].class, false,
				mask, start, end);
	}

	/**
	 * Reads PendingInvoiceTotalRecurringAmount as a Float; the pending invoice's one-time and tax
	 * totals are separate keys.
	 */
	public Float getPendingInvoiceTotalRecurringAmount() throws SoftLayerObjectReadException
	{
		return (Float) super.getAttribute("PendingInvoiceTotalRecurringAmount", Float.class, false);
	}

	/**
	 * Same total with an object mask.
	 */
	public Float getPendingInvoiceTotalRecurringAmount(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (Float) super.getAttribute("PendingInvoiceTotalRecurringAmount", Float.class, false, mask);
	}

	/**
	 * Reads DomainsWithoutSecondaryDnsRecords as SoftLayer_Dns_Domain[], the element type
	 * getDomains also returns.
	 */
	public SoftLayer_Dns_Domain[] getDomainsWithoutSecondaryDnsRecords() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Dns_Domain[]) super.getAttribute("DomainsWithoutSecondaryDnsRecords",
				SoftLayer_Dns_Domain[].class, false);
	}

	/**
	 * Masked and paged variant of the domains-without-secondary read.
	 */
	public SoftLayer_Dns_Domain[] getDomainsWithoutSecondaryDnsRecords(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Dns_Domain[]) super.getAttribute("DomainsWithoutSecondaryDnsRecords",
				SoftLayer_Dns_Domain[].class, false, mask, start, end);
	}

	/**
	 * Reads AvailablePublicNetworkVlans as SoftLayer_Network_Vlan[].
	 */
	public SoftLayer_Network_Vlan[] getAvailablePublicNetworkVlans() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Vlan[]) super.getAttribute("AvailablePublicNetworkVlans",
				SoftLayer_Network_Vlan[].class, false);
	}

	/**
	 * Available public VLANs with mask and range.
	 */
	public SoftLayer_Network_Vlan[] getAvailablePublicNetworkVlans(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Vlan[]) super.getAttribute("AvailablePublicNetworkVlans",
				SoftLayer_Network_Vlan[].class, false, mask, start, end);
	}

	/**
	 * Reads HourlyVirtualGuests as SoftLayer_Virtual_Guest[]; VirtualGuests and
	 * MonthlyVirtualGuests are sibling keys.
	 */
	public SoftLayer_Virtual_Guest[] getHourlyVirtualGuests() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest[]) super.getAttribute("HourlyVirtualGuests", SoftLayer_Virtual_Guest[].class,
				false);
	}

	/**
	 * Hourly guests, masked and paged.
	 */
	public SoftLayer_Virtual_Guest[] getHourlyVirtualGuests(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest[]) super.getAttribute("HourlyVirtualGuests", SoftLayer_Virtual_Guest[].class,
				false, mask, start, end);
	}

	/**
	 * Runs getDiskUsageMetricImageByDate; unlike getDiskUsageMetricDataByDate, it is cast to a
	 * graph output container instead of metric data rows.
	 */
	public SoftLayer_Container_Account_Graph_Outputs getDiskUsageMetricImageByDate(Calendar startDateTime,
			Calendar endDateTime) throws SoftLayerObjectReadException
	{
		// Start and end Calendars are forwarded in that order with no range check.
		return (SoftLayer_Container_Account_Graph_Outputs) super.execute("getDiskUsageMetricImageByDate",
				SoftLayer_Container_Account_Graph_Outputs.class, false, startDateTime, endDateTime);
	}

	/**
	 * Masked graph form with the mask placed before the dates.
	 */
	public SoftLayer_Container_Account_Graph_Outputs getDiskUsageMetricImageByDate(Calendar startDateTime,
			Calendar endDateTime, Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Container_Account_Graph_Outputs) super.execute("getDiskUsageMetricImageByDate",
				SoftLayer_Container_Account_Graph_Outputs.class, false, mask, startDateTime, endDateTime);
	}

	/**
	 * Runs getAverageArchiveUsageMetricDataByDate and casts the single result to Float.
	 */
	public Float getAverageArchiveUsageMetricDataByDate(Calendar startDateTime, Calendar endDateTime)
			throws SoftLayerObjectReadException
	{
		// Dates go in start, end order; a null Calendar is forwarded as is.
		return (Float) super.execute("getAverageArchiveUsageMetricDataByDate", Float.class, false, startDateTime, endDateTime);
	}

	/**
	 * Masked form; mask precedes both dates.
	 */
	public Float getAverageArchiveUsageMetricDataByDate(Calendar startDateTime, Calendar endDateTime,
			Set<String> mask) throws SoftLayerObjectReadException
	{
		return (Float) super.execute("getAverageArchiveUsageMetricDataByDate", Float.class, false, mask, startDateTime, endDateTime);
	}

	/**
	 * Reads AccountManagedResourcesFlag as a Boolean; callers unboxing into boolean must allow for
	 * a null result.
	 */
	public Boolean getAccountManagedResourcesFlag() throws SoftLayerObjectReadException
	{
		return (Boolean) super.getAttribute("AccountManagedResourcesFlag", Boolean.class, false);
	}

	/**
	 * Flag read with a mask.
	 */
	public Boolean getAccountManagedResourcesFlag(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (Boolean) super.getAttribute("AccountManagedResourcesFlag", Boolean.class, false, mask);
	}

	/**
	 * Reads SslVpnUsers as SoftLayer_User_Customer[]; PptpVpnUsers is the parallel key.
	 */
	public SoftLayer_User_Customer[] getSslVpnUsers() throws SoftLayerObjectReadException
	{
		return (SoftLayer_User_Customer[]) super.getAttribute("SslVpnUsers", SoftLayer_User_Customer[].class, false);
	}

	/**
	 * SSL VPN users with mask, start and end.
	 */
	public SoftLayer_User_Customer[] getSslVpnUsers(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_User_Customer[]) super.getAttribute("SslVpnUsers", SoftLayer_User_Customer[].class, false,
				mask, start, end);
	}

	/**
	 * Reads Quotes as SoftLayer_Billing_Order_Quote[]; ActiveQuotes and Carts share this type.
	 */
	public SoftLayer_Billing_Order_Quote[] getQuotes() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Order_Quote[]) super.getAttribute("Quotes", SoftLayer_Billing_Order_Quote[].class,
				false);
	}

	/**
	 * Quotes with mask and range.
	 */
	public SoftLayer_Billing_Order_Quote[] getQuotes(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Order_Quote[]) super.getAttribute("Quotes", SoftLayer_Billing_Order_Quote[].class,
				false, mask, start, end);
	}

	/**
	 * Reads HourlyServiceBillingItems as SoftLayer_Billing_Item[].
	 */
	public SoftLayer_Billing_Item[] getHourlyServiceBillingItems() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Item[]) super.getAttribute("HourlyServiceBillingItems",
				SoftLayer_Billing_Item[].class, false);
	}

	/**
	 * Masked and paged hourly service billing items.
	 */
	public SoftLayer_Billing_Item[] getHourlyServiceBillingItems(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Item[]) super.getAttribute("HourlyServiceBillingItems",
				SoftLayer_Billing_Item[].class, false, mask, start, end);
	}

	/**
	 * Reads ReferralPartnerCommissionPending as commission containers; forecast and history are
	 * separate keys with the same type.
	 */
	public SoftLayer_Container_Referral_Partner_Commission[] getReferralPartnerCommissionPending()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Container_Referral_Partner_Commission[]) super.getAttribute(
				"ReferralPartnerCommissionPending", SoftLayer_Container_Referral_Partner_Commission[].class, false);
	}

	/**
	 * Pending commissions with a mask; none of the three commission reads has a paged form.
	 */
	public SoftLayer_Container_Referral_Partner_Commission[] getReferralPartnerCommissionPending(Set<String> mask)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Container_Referral_Partner_Commission[]) super.getAttribute(
				"ReferralPartnerCommissionPending", SoftLayer_Container_Referral_Partner_Commission[].class, false,
				mask);
	}

	/**
	 * Reads ResourceGroups as SoftLayer_Resource_Group[].
	 */
	public SoftLayer_Resource_Group[] getResourceGroups() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Resource_Group[]) super.getAttribute("ResourceGroups", SoftLayer_Resource_Group[].class,
				false);
	}

	/**
	 * Resource groups with mask, start and end.
	 */
	public SoftLayer_Resource_Group[] getResourceGroups(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Resource_Group[]) super.getAttribute("ResourceGroups", SoftLayer_Resource_Group[].class,
				false, mask, start, end);
	}

	/**
	 * Reads NextInvoiceTopLevelBillingItems as SoftLayer_Billing_Item[].
	 */
	public SoftLayer_Billing_Item[] getNextInvoiceTopLevelBillingItems() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Item[]) super.getAttribute("NextInvoiceTopLevelBillingItems",
				SoftLayer_Billing_Item[].class, false);
	}

	/**
	 * Next-invoice top-level items, masked and paged.
	 */
	public SoftLayer_Billing_Item[] getNextInvoiceTopLevelBillingItems(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Item[]) super.getAttribute("NextInvoiceTopLevelBillingItems",
				SoftLayer_Billing_Item[].class, false, mask, start, end);
	}

	/**
	 * Reads BrandKeyName as a String; the full brand object comes from getBrand.
	 */
	public String getBrandKeyName() throws SoftLayerObjectReadException
	{
		return (String) super.getAttribute("BrandKeyName", String.class, false);
	}

	/**
	 * Brand key name with a mask.
	 */
	public String getBrandKeyName(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (String) super.getAttribute("BrandKeyName", String.class, false, mask);
	}

	/**
	 * Reads VirtualGuestsWithMcafeeIntrusionDetectionSystem as SoftLayer_Virtual_Guest[].
	 */
	public SoftLayer_Virtual_Guest[] getVirtualGuestsWithMcafeeIntrusionDetectionSystem()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest[]) super.getAttribute("VirtualGuestsWithMcafeeIntrusionDetectionSystem",
				SoftLayer_Virtual_Guest[].class, false);
	}

	/**
	 * Masked form; no start/end variant exists for this list.
	 */
	public SoftLayer_Virtual_Guest[] getVirtualGuestsWithMcafeeIntrusionDetectionSystem(Set<String> mask)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest[]) super.getAttribute("VirtualGuestsWithMcafeeIntrusionDetectionSystem",
				SoftLayer_Virtual_Guest[].class, false, mask);
	}

	/**
	 * Reads PublicAllotmentHardwareBandwidthDetails; the next-billing version uses the
	 * NextBillingPublicAllotmentHardwareBandwidthDetails key.
	 */
	public SoftLayer_Network_Bandwidth_Version1_Allotment[] getPublicAllotmentHardwareBandwidthDetails()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Bandwidth_Version1_Allotment[]) super.getAttribute(
				"PublicAllotmentHardwareBandwidthDetails", SoftLayer_Network_Bandwidth_Version1_Allotment[].class,
				false);
	}

	/**
	 * Public allotment details with mask and range.
	 */
	public SoftLayer_Network_Bandwidth_Version1_Allotment[] getPublicAllotmentHardwareBandwidthDetails(Set<String> mask,
			Integer start, Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Bandwidth_Version1_Allotment[]) super.getAttribute(
				"PublicAllotmentHardwareBandwidthDetails", SoftLayer_Network_Bandwidth_Version1_Allotment[].class,
				false, mask, start, end);
	}

	/**
	 * Reads HardwareWithMcafee as SoftLayer_Hardware[].
	 */
	public SoftLayer_Hardware[] getHardwareWithMcafee() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("HardwareWithMcafee", SoftLayer_Hardware[].class, false);
	}

	/**
	 * Masked form only; there is no paged overload.
	 */
	public SoftLayer_Hardware[] getHardwareWithMcafee(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("HardwareWithMcafee", SoftLayer_Hardware[].class, false, mask);
	}

	/**
	 * Reads BareMetalInstances as SoftLayer_Hardware[].
	 */
	public SoftLayer_Hardware[] getBareMetalInstances() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("BareMetalInstances", SoftLayer_Hardware[].class, false);
	}

	/**
	 * Bare metal list with mask, start and end.
	 */
	public SoftLayer_Hardware[] getBareMetalInstances(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("BareMetalInstances", SoftLayer_Hardware[].class, false, mask,
				start, end);
	}

	/**
	 * Reads Subnets as SoftLayer_Network_Subnet[], covering what PublicSubnets and PrivateSubnets
	 * split by key.
	 */
	public SoftLayer_Network_Subnet[] getSubnets() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Subnet[]) super.getAttribute("Subnets", SoftLayer_Network_Subnet[].class, false);
	}

	/**
	 * Subnets with mask and range forwarded.
	 */
	public SoftLayer_Network_Subnet[] getSubnets(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Subnet[]) super.getAttribute("Subnets", SoftLayer_Network_Subnet[].class, false, mask,
				start, end);
	}

	/**
	 * Reads ValidSecurityCertificates; ExpiredSecurityCertificates and SecurityCertificates use
	 * the same type.
	 */
	public SoftLayer_Security_Certificate[] getValidSecurityCertificates() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Security_Certificate[]) super.getAttribute("ValidSecurityCertificates",
				SoftLayer_Security_Certificate[].class, false);
	}

	/**
	 * Valid certificates, masked and paged.
	 */
	public SoftLayer_Security_Certificate[] getValidSecurityCertificates(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Security_Certificate[]) super.getAttribute("ValidSecurityCertificates",
				SoftLayer_Security_Certificate[].class, false, mask, start, end);
	}

	/**
	 * Reads GlobalIpRecords, the combined key beside GlobalIpv4Records and GlobalIpv6Records.
	 */
	public SoftLayer_Network_Subnet_IpAddress_Global[] getGlobalIpRecords() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Subnet_IpAddress_Global[]) super.getAttribute("GlobalIpRecords",
				SoftLayer_Network_Subnet_IpAddress_Global[].class, false);
	}

	/**
	 * Global IP records with mask, start and end.
	 */
	public SoftLayer_Network_Subnet_IpAddress_Global[] getGlobalIpRecords(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Subnet_IpAddress_Global[]) super.getAttribute("GlobalIpRecords",
				SoftLayer_Network_Subnet_IpAddress_Global[].class, false, mask, start, end);
	}

	/**
	 * Reads HasR1softBareMetalRestorePluginFlag as a Boolean; the Idera and Evault flags follow
	 * the same pattern.
	 */
	public Boolean getHasR1softBareMetalRestorePluginFlag() throws SoftLayerObjectReadException
	{
		return (Boolean) super.getAttribute("HasR1softBareMetalRestorePluginFlag", Boolean.class, false);
	}

	/**
	 * Plugin flag with a mask.
	 */
	public Boolean getHasR1softBareMetalRestorePluginFlag(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (Boolean) super.getAttribute("HasR1softBareMetalRestorePluginFlag", Boolean.class, false, mask);
	}

	/**
	 * Reads NetworkMonitorRecoveringVirtualGuests as SoftLayer_Virtual_Guest[].
	 */
	public SoftLayer_Virtual_Guest[] getNetworkMonitorRecoveringVirtualGuests()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest[]) super.getAttribute("NetworkMonitorRecoveringVirtualGuests",
				SoftLayer_Virtual_Guest[].class, false);
	}

	/**
	 * Recovering guests with mask and range; the hardware counterpart offers only a mask overload.
	 */
	public SoftLayer_Virtual_Guest[] getNetworkMonitorRecoveringVirtualGuests(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest[]) super.getAttribute("NetworkMonitorRecoveringVirtualGuests",
				SoftLayer_Virtual_Guest[].class, false, mask, start, end);
	}

	/**
	 * Reads PptpVpnUsers as SoftLayer_User_Customer[].
	 */
	public SoftLayer_User_Customer[] getPptpVpnUsers() throws SoftLayerObjectReadException
	{
		return (SoftLayer_User_Customer[]) super.getAttribute("PptpVpnUsers", SoftLayer_User_Customer[].class, false);
	}

	/**
	 * PPTP VPN users, masked and paged.
	 */
	public SoftLayer_User_Customer[] getPptpVpnUsers(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_User_Customer[]) super.getAttribute("PptpVpnUsers", SoftLayer_User_Customer[].class, false,
				mask, start, end);
	}

	/**
	 * Reads AbuseEmails as SoftLayer_Account_AbuseEmail[]; the single AbuseEmail String is a
	 * separate key.
	 */
	public SoftLayer_Account_AbuseEmail[] getAbuseEmails() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account_AbuseEmail[]) super.getAttribute("AbuseEmails",
				SoftLayer_Account_AbuseEmail[].class, false);
	}

	/**
	 * Abuse email records with mask, start and end.
	 */
	public SoftLayer_Account_AbuseEmail[] getAbuseEmails(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account_AbuseEmail[]) super.getAttribute("AbuseEmails",
				SoftLayer_Account_AbuseEmail[].class, false, mask, start, end);
	}

	/**
	 * Reads ManualPaymentsUnderReview as SoftLayer_Billing_Payment_Card_ManualPayment[], the type
	 * the manual payment request actions also return.
	 */
	public SoftLayer_Billing_Payment_Card_ManualPayment[] getManualPaymentsUnderReview()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Payment_Card_ManualPayment[]) super.getAttribute("ManualPaymentsUnderReview",
				SoftLayer_Billing_Payment_Card_ManualPayment[].class, false);
	}

	/**
	 * Masked form of the payments-under-review read.
	 */
	public SoftLayer_Billing_Payment_Card_ManualPayment[] getManualPaymentsUnderReview(Set<String> mask)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Payment_Card_ManualPayment[]) super.getAttribute("ManualPaymentsUnderReview",
				SoftLayer_Billing_Payment_Card_ManualPayment[].class, false, mask);
	}

	/**
	 * Reads PendingInvoice as one SoftLayer_Billing_Invoice.
	 */
	public SoftLayer_Billing_Invoice getPendingInvoice() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Invoice) super.getAttribute("PendingInvoice", SoftLayer_Billing_Invoice.class, false);
	}

	/**
	 * Pending invoice with an object mask.
	 */
	public SoftLayer_Billing_Invoice getPendingInvoice(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Invoice) super.getAttribute("PendingInvoice", SoftLayer_Billing_Invoice.class, false,
				mask);
	}

	/**
	 * Reads ReferredAccounts as SoftLayer_Account[], the array counterpart to the single
	 * ReferralPartner.
	 */
	public SoftLayer_Account[] getReferredAccounts() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account[]) super.getAttribute("ReferredAccounts", SoftLayer_Account[].class, false);
	}

	/**
	 * Referred accounts with mask and range.
	 */
	public SoftLayer_Account[] getReferredAccounts(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account[]) super.getAttribute("ReferredAccounts", SoftLayer_Account[].class, false, mask,
				start, end);
	}

	/**
	 * Reads AdcLoadBalancers, cast to the application delivery controller virtual IP type rather
	 * than the plain load balancer type.
	 */
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress[] getAdcLoadBalancers()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress[]) super.getAttribute(
				"AdcLoadBalancers",
				SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress[].class, false);
	}

	/**
	 * ADC balancers with mask, start and end passed unchanged.
	 */
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress[] getAdcLoadBalancers(Set<String> mask,
			Integer start, Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress[]) super.getAttribute(
				"AdcLoadBalancers",
				SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress[].class, false, mask,
				start, end);
	}

	/**
	 * Reads Tags as SoftLayer_Tag[].
	 */
	public SoftLayer_Tag[] getTags() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Tag[]) super.getAttribute("Tags", SoftLayer_Tag[].class, false);
	}

	/**
	 * Tags with mask and range.
	 */
	public SoftLayer_Tag[] getTags(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Tag[]) super.getAttribute("Tags", SoftLayer_Tag[].class, false, mask, start, end);
	}

	/**
	 * Reads PendingInvoiceTotalAmount as a Float; its recurring and one-time parts are separate
	 * keys.
	 */
	public Float getPendingInvoiceTotalAmount() throws SoftLayerObjectReadException
	{
		return (Float) super.getAttribute("PendingInvoiceTotalAmount", Float.class, false);
	}

	/**
	 * Pending total with a mask.
	 */
	public Float getPendingInvoiceTotalAmount(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (Float) super.getAttribute("PendingInvoiceTotalAmount", Float.class, false, mask);
	}

	/**
	 * Reads BillingInfo as one SoftLayer_Billing_Info.
	 */
	public SoftLayer_Billing_Info getBillingInfo() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Info) super.getAttribute("BillingInfo", SoftLayer_Billing_Info.class, false);
	}

	/**
	 * Billing info with a mask.
	 */
	public SoftLayer_Billing_Info getBillingInfo(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Info) super.getAttribute("BillingInfo", SoftLayer_Billing_Info.class, false, mask);
	}

	/**
	 * Reads ActiveQuotes as SoftLayer_Billing_Order_Quote[].
	 */
	public SoftLayer_Billing_Order_Quote[] getActiveQuotes() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Order_Quote[]) super.getAttribute("ActiveQuotes",
				SoftLayer_Billing_Order_Quote[].class, false);
	}

	/**
	 * Active quotes, masked and paged.
	 */
	public SoftLayer_Billing_Order_Quote[] getActiveQuotes(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Order_Quote[]) super.getAttribute("ActiveQuotes",
				SoftLayer_Billing_Order_Quote[].class, false, mask, start, end);
	}

	/**
	 * Reads LatestRecurringPendingInvoice as one invoice, distinct from the LatestRecurringInvoice
	 * key.
	 */
	public SoftLayer_Billing_Invoice getLatestRecurringPendingInvoice() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Invoice) super.getAttribute("LatestRecurringPendingInvoice",
				SoftLayer_Billing_Invoice.class, false);
	}

	/**
	 * Masked form of the latest recurring pending invoice.
	 */
	public SoftLayer_Billing_Invoice getLatestRecurringPendingInvoice(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Invoice) super.getAttribute("LatestRecurringPendingInvoice",
				SoftLayer_Billing_Invoice.class, false, mask);
	}

	/**
	 * Reads OpenOtherTickets as SoftLayer_Ticket[].
	 */
	public SoftLayer_Ticket[] getOpenOtherTickets() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("OpenOtherTickets", SoftLayer_Ticket[].class, false);
	}

	/**
	 * Open other tickets with mask, start and end.
	 */
	public SoftLayer_Ticket[] getOpenOtherTickets(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("OpenOtherTickets", SoftLayer_Ticket[].class, false, mask,
				start, end);
	}

	/**
	 * Reads NextInvoiceTotalAmount as a Float.
	 */
	public Float getNextInvoiceTotalAmount() throws SoftLayerObjectReadException
	{
		return (Float) super.getAttribute("NextInvoiceTotalAmount", Float.class, false);
	}

	/**
	 * Next invoice total with a mask.
	 */
	public Float getNextInvoiceTotalAmount(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (Float) super.getAttribute("NextInvoiceTotalAmount", Float.class, false, mask);
	}

	/**
	 * Reads LastFiveClosedTickets as SoftLayer_Ticket[]; the length is not checked here.
	 */
	public SoftLayer_Ticket[] getLastFiveClosedTickets() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("LastFiveClosedTickets", SoftLayer_Ticket[].class, false);
	}

	/**
	 * Masked and paged form.
	 */
	public SoftLayer_Ticket[] getLastFiveClosedTickets(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("LastFiveClosedTickets", SoftLayer_Ticket[].class, false, mask,
				start, end);
	}

	/**
	 * Action removing the alternate credit card through execute; takes no arguments and returns a
	 * Boolean that may need a null check before unboxing.
	 */
	public Boolean removeAlternateCreditCard() throws SoftLayerObjectReadException
	{
		return (Boolean) super.execute("removeAlternateCreditCard", Boolean.class, false);
	}

	/**
	 * Reads HardwareWithWindows as SoftLayer_Hardware[]; unlike most software-filtered hardware
	 * lists, it also has a paged overload.
	 */
	public SoftLayer_Hardware[] getHardwareWithWindows() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("HardwareWithWindows", SoftLayer_Hardware[].class, false);
	}

	/**
	 * Windows hardware with mask and range.
	 */
	public SoftLayer_Hardware[] getHardwareWithWindows(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("HardwareWithWindows", SoftLayer_Hardware[].class, false, mask,
				start, end);
	}

	/**
	 * Reads NetworkVrfs as SoftLayer_Network_Vrf[].
	 */
	public SoftLayer_Network_Vrf[] getNetworkVrfs() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Vrf[]) super.getAttribute("NetworkVrfs", SoftLayer_Network_Vrf[].class, false);
	}

	/**
	 * VRFs with mask, start and end.
	 */
	public SoftLayer_Network_Vrf[] getNetworkVrfs(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Vrf[]) super.getAttribute("NetworkVrfs", SoftLayer_Network_Vrf[].class, false, mask,
				start, end);
	}

	/**
	 * Reads HardwareWithHelm as SoftLayer_Hardware[].
	 */
	public SoftLayer_Hardware[] getHardwareWithHelm() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("HardwareWithHelm", SoftLayer_Hardware[].class, false);
	}

	/**
	 * Masked form only.
	 */
	public SoftLayer_Hardware[] getHardwareWithHelm(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("HardwareWithHelm", SoftLayer_Hardware[].class, false, mask);
	}

	/**
	 * Reads OrphanBillingItems as SoftLayer_Billing_Item[].
	 */
	public SoftLayer_Billing_Item[] getOrphanBillingItems() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Item[]) super.getAttribute("OrphanBillingItems", SoftLayer_Billing_Item[].class,
				false);
	}

	/**
	 * Orphan billing items, masked and paged.
	 */
	public SoftLayer_Billing_Item[] getOrphanBillingItems(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Item[]) super.getAttribute("OrphanBillingItems", SoftLayer_Billing_Item[].class,
				false, mask, start, end);
	}

	/**
	 * Reads PendingInvoiceTopLevelItems, cast to invoice items rather than billing items.
	 */
	public SoftLayer_Billing_Invoice_Item[] getPendingInvoiceTopLevelItems() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Invoice_Item[]) super.getAttribute("PendingInvoiceTopLevelItems",
				SoftLayer_Billing_Invoice_Item[].class, false);
	}

	/**
	 * Pending invoice top-level items with mask and range.
	 */
	public SoftLayer_Billing_Invoice_Item[] getPendingInvoiceTopLevelItems(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Invoice_Item[]) super.getAttribute("PendingInvoiceTopLevelItems",
				SoftLayer_Billing_Invoice_Item[].class, false, mask, start, end);
	}

	/**
	 * Reads HardwareWithMcafeeAntivirusRedhat as SoftLayer_Hardware[].
	 */
	public SoftLayer_Hardware[] getHardwareWithMcafeeAntivirusRedhat() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("HardwareWithMcafeeAntivirusRedhat",
				SoftLayer_Hardware[].class, false);
	}

	/**
	 * Masked form; no paged variant.
	 */
	public SoftLayer_Hardware[] getHardwareWithMcafeeAntivirusRedhat(Set<String> mask)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("HardwareWithMcafeeAntivirusRedhat",
				SoftLayer_Hardware[].class, false, mask);
	}

	/**
	 * Reads AllRecurringTopLevelBillingItems; an Unfiltered key for the same set is read further
	 * down.
	 */
	public SoftLayer_Billing_Item[] getAllRecurringTopLevelBillingItems() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Item[]) super.getAttribute("AllRecurringTopLevelBillingItems",
				SoftLayer_Billing_Item[].class, false);
	}

	/**
	 * Recurring top-level items with mask, start and end.
	 */
	public SoftLayer_Billing_Item[] getAllRecurringTopLevelBillingItems(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Item[]) super.getAttribute("AllRecurringTopLevelBillingItems",
				SoftLayer_Billing_Item[].class, false, mask, start, end);
	}

	/**
	 * Reads Balance as a Float.
	 */
	public Float getBalance() throws SoftLayerObjectReadException
	{
		return (Float) super.getAttribute("Balance", Float.class, false);
	}

	/**
	 * Balance with a mask.
	 */
	public Float getBalance(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (Float) super.getAttribute("Balance", Float.class, false, mask);
	}

	/**
	 * Reads BrandAccountFlag as a Boolean.
	 */
	public Boolean getBrandAccountFlag() throws SoftLayerObjectReadException
	{
		return (Boolean) super.getAttribute("BrandAccountFlag", Boolean.class, false);
	}

	/**
	 * Brand account flag with a mask.
	 */
	public Boolean getBrandAccountFlag(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (Boolean) super.getAttribute("BrandAccountFlag", Boolean.class, false, mask);
	}

	/**
	 * Reads PrivateSubnets as SoftLayer_Network_Subnet[].
	 */
	public SoftLayer_Network_Subnet[] getPrivateSubnets() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Subnet[]) super.getAttribute("PrivateSubnets",
				SoftLayer_Network_Subnet[].class, false);
	}

	/**
	 * Private subnets, masked and paged.
	 */
	public SoftLayer_Network_Subnet[] getPrivateSubnets(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Subnet[]) super.getAttribute("PrivateSubnets",
				SoftLayer_Network_Subnet[].class, false, mask, start, end);
	}

	/**
	 * Reads ExpiredSecurityCertificates as SoftLayer_Security_Certificate[].
	 */
	public SoftLayer_Security_Certificate[] getExpiredSecurityCertificates() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Security_Certificate[]) super.getAttribute("ExpiredSecurityCertificates",
				SoftLayer_Security_Certificate[].class, false);
	}

	/**
	 * Expired certificates with mask and range.
	 */
	public SoftLayer_Security_Certificate[] getExpiredSecurityCertificates(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Security_Certificate[]) super.getAttribute("ExpiredSecurityCertificates",
				SoftLayer_Security_Certificate[].class, false, mask, start, end);
	}

	/**
	 * Reads HasIderaBareMetalRestorePluginFlag as a Boolean.
	 */
	public Boolean getHasIderaBareMetalRestorePluginFlag() throws SoftLayerObjectReadException
	{
		return (Boolean) super.getAttribute("HasIderaBareMetalRestorePluginFlag", Boolean.class, false);
	}

	/**
	 * Idera flag with a mask.
	 */
	public Boolean getHasIderaBareMetalRestorePluginFlag(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (Boolean) super.getAttribute("HasIderaBareMetalRestorePluginFlag", Boolean.class, false, mask);
	}

	/**
	 * Reads PrivateIpAddresses as SoftLayer_Network_Subnet_IpAddress[]; IpAddresses and
	 * PublicIpAddresses share the type.
	 */
	public SoftLayer_Network_Subnet_IpAddress[] getPrivateIpAddresses() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Subnet_IpAddress[]) super.getAttribute("PrivateIpAddresses",
				SoftLayer_Network_Subnet_IpAddress[].class, false);
	}

	/**
	 * Private addresses with mask, start and end.
	 */
	public SoftLayer_Network_Subnet_IpAddress[] getPrivateIpAddresses(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Subnet_IpAddress[]) super.getAttribute("PrivateIpAddresses",
				SoftLayer_Network_Subnet_IpAddress[].class, false, mask, start, end);
	}

	/**
	 * Reads Tickets, the unfiltered ticket list that the other ticket keys narrow down.
	 */
	public SoftLayer_Ticket[] getTickets() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("Tickets", SoftLayer_Ticket[].class, false);
	}

	/**
	 * Tickets with mask and range forwarded untouched.
	 */
	public SoftLayer_Ticket[] getTickets(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("Tickets", SoftLayer_Ticket[].class, false, mask, start, end);
	}

	/**
	 * Action that adds a referral partner payment option from a caller-built container; the object
	 * is passed into the args array as the caller's reference, not rebuilt here.
	 */
	public Boolean addReferralPartnerPaymentOption(SoftLayer_Container_Referral_Partner_Payment_Option paymentOption)
			throws SoftLayerObjectReadException
	{
		// A one-element array holding the option; execute receives it with no null check here.
		Object[] args = new Object[] { paymentOption };
		return (Boolean) super.execute("addReferralPartnerPaymentOption", Boolean.class, false, args);
	}

	/**
	 * Action cancelling a PayPal transaction; returns a Boolean, whereas completePayPalTransaction
	 * with the same arguments returns a String.
	 */
	public Boolean cancelPayPalTransaction(String token, String payerId) throws SoftLayerObjectReadException
	{
		// token comes first and payerId second; both are Strings, so order is not enforced by the
		// compiler.
		Object[] args = new Object[] { token, payerId };
		return (Boolean) super.execute("cancelPayPalTransaction", Boolean.class, false, args);
	}

	/**
	 * Reads AuxiliaryNotifications as SoftLayer_Container_Utility_Message[].
	 */
	public SoftLayer_Container_Utility_Message[] getAuxiliaryNotifications() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Container_Utility_Message[]) super.getAttribute("AuxiliaryNotifications",
				SoftLayer_Container_Utility_Message[].class, false);
	}

	/**
	 * Notifications with mask, start and end.
	 */
	public SoftLayer_Container_Utility_Message[] getAuxiliaryNotifications(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Container_Utility_Message[]) super.getAttribute("AuxiliaryNotifications",
				SoftLayer_Container_Utility_Message[].class, false, mask, start, end);
	}

	/**
	 * Reads VirtualGuestsWithMcafeeAntivirusWindows; unlike the Redhat guest list, this one has a
	 * paged overload.
	 */
	public SoftLayer_Virtual_Guest[] getVirtualGuestsWithMcafeeAntivirusWindows()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest[]) super.getAttribute("VirtualGuestsWithMcafeeAntivirusWindows",
				SoftLayer_Virtual_Guest[].class, false);
	}

	/**
	 * Windows antivirus guests, masked and paged.
	 */
	public SoftLayer_Virtual_Guest[] getVirtualGuestsWithMcafeeAntivirusWindows(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest[]) super.getAttribute("VirtualGuestsWithMcafeeAntivirusWindows",
				SoftLayer_Virtual_Guest[].class, false, mask, start, end);
	}

	/**
	 * Reads VdrUpdatesInProgressFlag as a Boolean; the related areVdrUpdatesBlockedForBilling is
	 * an execute call, not a property.
	 */
	public Boolean getVdrUpdatesInProgressFlag() throws SoftLayerObjectReadException
	{
		return (Boolean) super.getAttribute("VdrUpdatesInProgressFlag", Boolean.class, false);
	}

	/**
	 * Flag read with a mask.
	 */
	public Boolean getVdrUpdatesInProgressFlag(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (Boolean) super.getAttribute("VdrUpdatesInProgressFlag", Boolean.class, false, mask);
	}

	/**
	 * Reads NextInvoiceTotalRecurringAmountBeforeAccountDiscount as a Float;
	 * NextInvoiceTotalRecurringAmount is the separate key without that qualifier.
	 */
	public Float getNextInvoiceTotalRecurringAmountBeforeAccountDiscount() throws SoftLayerObjectReadException
	{
		return (Float) super.getAttribute("NextInvoiceTotalRecurringAmountBeforeAccountDiscount", Float.class, false);
	}

	/**
	 * Same amount with a mask.
	 */
	public Float getNextInvoiceTotalRecurringAmountBeforeAccountDiscount(Set<String> mask)
			throws SoftLayerObjectReadException
	{
		return (Float) super.getAttribute("NextInvoiceTotalRecurringAmountBeforeAccountDiscount", Float.class, false,
				mask);
	}

	/**
	 * Reads MonthlyBareMetalInstances as SoftLayer_Hardware[].
	 */
	public SoftLayer_Hardware[] getMonthlyBareMetalInstances() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("MonthlyBareMetalInstances", SoftLayer_Hardware[].class, false);
	}

	/**
	 * Monthly bare metal with mask and range.
	 */
	public SoftLayer_Hardware[] getMonthlyBareMetalInstances(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("MonthlyBareMetalInstances", SoftLayer_Hardware[].class, false,
				mask, start, end);
	}

	/**
	 * Runs getHistoricalTicketGraph for a Calendar range and casts to the shared graph output
	 * container.
	 */
	public SoftLayer_Container_Account_Graph_Outputs getHistoricalTicketGraph(Calendar startDate,
			Calendar endDate) throws SoftLayerObjectReadException
	{
		// startDate then endDate; no ordering check is made before the call.
		return (SoftLayer_Container_Account_Graph_Outputs) super.execute("getHistoricalTicketGraph",
				SoftLayer_Container_Account_Graph_Outputs.class, false, startDate, endDate);
	}

	/**
	 * Masked form, mask placed before the dates.
	 */
	public SoftLayer_Container_Account_Graph_Outputs getHistoricalTicketGraph(Calendar startDate,
			Calendar endDate, Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Container_Account_Graph_Outputs) super.execute("getHistoricalTicketGraph",
				SoftLayer_Container_Account_Graph_Outputs.class, false, mask, startDate, endDate);
	}

	/**
	 * Reads NetworkGateways as SoftLayer_Network_Gateway[].
	 */
	public SoftLayer_Network_Gateway[] getNetworkGateways() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Gateway[]) super.getAttribute("NetworkGateways",
				SoftLayer_Network_Gateway[].class, false);
	}

	/**
	 * Gateways with mask, start and end.
	 */
	public SoftLayer_Network_Gateway[] getNetworkGateways(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Gateway[]) super.getAttribute("NetworkGateways",
				SoftLayer_Network_Gateway[].class, false, mask, start, end);
	}

	/**
	 * Reads OpenCancellationRequests as SoftLayer_Billing_Item_Cancellation_Request[].
	 */
	public SoftLayer_Billing_Item_Cancellation_Request[] getOpenCancellationRequests()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Item_Cancellation_Request[]) super.getAttribute("OpenCancellationRequests",
				SoftLayer_Billing_Item_Cancellation_Request[].class, false);
	}

	/**
	 * Open cancellations, masked and paged.
	 */
	public SoftLayer_Billing_Item_Cancellation_Request[] getOpenCancellationRequests(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Item_Cancellation_Request[]) super.getAttribute("OpenCancellationRequests",
				SoftLayer_Billing_Item_Cancellation_Request[].class, false, mask, start, end);
	}

	/**
	 * Reads LastFiveClosedAccountingTickets as SoftLayer_Ticket[].
	 */
	public SoftLayer_Ticket[] getLastFiveClosedAccountingTickets() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("LastFiveClosedAccountingTickets", SoftLayer_Ticket[].class,
				false);
	}

	/**
	 * Accounting tickets with mask and range.
	 */
	public SoftLayer_Ticket[] getLastFiveClosedAccountingTickets(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("LastFiveClosedAccountingTickets", SoftLayer_Ticket[].class,
				false, mask, start, end);
	}

	/**
	 * Reads NextInvoiceIncubatorExemptTotal as a Float.
	 */
	public Float getNextInvoiceIncubatorExemptTotal() throws SoftLayerObjectReadException
	{
		return (Float) super.getAttribute("NextInvoiceIncubatorExemptTotal", Float.class, false);
	}

	/**
	 * Incubator exempt total with a mask.
	 */
	public Float getNextInvoiceIncubatorExemptTotal(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (Float) super.getAttribute("NextInvoiceIncubatorExemptTotal", Float.class, false, mask);
	}

	/**
	 * Reads AccountStatus as one SoftLayer_Account_Status object.
	 */
	public SoftLayer_Account_Status getAccountStatus() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account_Status) super.getAttribute("AccountStatus", SoftLayer_Account_Status.class, false);
	}

	public SoftLayer_Account_Status getAccountStatus(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account_Status) super.getAttribute("AccountStatus", SoftLayer_Account_Status.class, false,
				mask, start, end);
	}

	/**
	 * Reads HardwareWithUrchin as SoftLayer_Hardware[].
	 */
	public SoftLayer_Hardware[] getHardwareWithUrchin() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("HardwareWithUrchin", SoftLayer_Hardware[].class, false);
	}

	/**
	 * Masked form only.
	 */
	public SoftLayer_Hardware[] getHardwareWithUrchin(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("HardwareWithUrchin", SoftLayer_Hardware[].class, false, mask);
	}

	/**
	 * Runs getAggregatedUptimeGraph; unlike the historical uptime graph, the result is cast to
	 * SoftLayer_Container_Graph.
	 */
	public SoftLayer_Container_Graph getAggregatedUptimeGraph(Calendar startDate, Calendar endDate)
			throws SoftLayerObjectReadException
	{
		// Passes startDate and endDate in that order after the type and flag.
		return (SoftLayer_Container_Graph) super.execute("getAggregatedUptimeGraph", SoftLayer_Container_Graph.class,
				false, startDate, endDate);
	}

	/**
	 * Masked form with the mask ahead of the dates.
	 */
	public SoftLayer_Container_Graph getAggregatedUptimeGraph(Calendar startDate, Calendar endDate, Set<String> mask)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Container_Graph) super.execute("getAggregatedUptimeGraph", SoftLayer_Container_Graph.class,
				false, mask, startDate, endDate);
	}

	/**
	 * Reads OpenBillingTickets as SoftLayer_Ticket[].
	 */
	public SoftLayer_Ticket[] getOpenBillingTickets() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("OpenBillingTickets", SoftLayer_Ticket[].class, false);
	}

	/**
	 * Billing tickets with mask, start and end.
	 */
	public SoftLayer_Ticket[] getOpenBillingTickets(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("OpenBillingTickets", SoftLayer_Ticket[].class, false, mask,
				start, end);
	}

	/**
	 * Reads NextInvoicePdf as raw bytes through getAttribute, unlike the executive summary PDF,
	 * which needs execute because it takes arguments.
	 */
	public byte[] getNextInvoicePdf() throws SoftLayerObjectReadException
	{
		return (byte[]) super.getAttribute("NextInvoicePdf", byte[].class, false);
	}

	/**
	 * PDF bytes with a mask.
	 */
	public byte[] getNextInvoicePdf(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (byte[]) super.getAttribute("NextInvoicePdf", byte[].class, false, mask);
	}

	/**
	 * Reads PortableStorageVolumes, cast to SoftLayer_Virtual_Disk_Image[], the same type as
	 * VirtualDiskImages.
	 */
	public SoftLayer_Virtual_Disk_Image[] getPortableStorageVolumes() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Disk_Image[]) super.getAttribute("PortableStorageVolumes",
				SoftLayer_Virtual_Disk_Image[].class, false);
	}

	/**
	 * Portable volumes with mask and range.
	 */
	public SoftLayer_Virtual_Disk_Image[] getPortableStorageVolumes(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Disk_Image[]) super.getAttribute("PortableStorageVolumes",
				SoftLayer_Virtual_Disk_Image[].class, false, mask, start, end);
	}

	/**
	 * Reads VirtualGuests as SoftLayer_Virtual_Guest[].
	 */
	public SoftLayer_Virtual_Guest[] getVirtualGuests() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest[]) super.getAttribute("VirtualGuests", SoftLayer_Virtual_Guest[].class, false);
	}

	/**
	 * Guests with mask, start and end forwarded as given.
	 */
	public SoftLayer_Virtual_Guest[] getVirtualGuests(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest[]) super
				.getAttribute("VirtualGuests", SoftLayer_Virtual_Guest[].class, false, mask, start, end);
	}

	/**
	 * Reads VirtualGuestsWithCpanel as SoftLayer_Virtual_Guest[].
	 */
	public SoftLayer_Virtual_Guest[] getVirtualGuestsWithCpanel() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest[]) super.getAttribute("VirtualGuestsWithCpanel", SoftLayer_Virtual_Guest[].class,
				false);
	}

	/**
	 * Masked form only.
	 */
	public SoftLayer_Virtual_Guest[] getVirtualGuestsWithCpanel(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest[]) super.getAttribute("VirtualGuestsWithCpanel", SoftLayer_Virtual_Guest[].class,
				false, mask);
	}

	/**
	 * Reads VirtualGuestsWithQuantastor as SoftLayer_Virtual_Guest[].
	 */
	public SoftLayer_Virtual_Guest[] getVirtualGuestsWithQuantastor() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest[]) super.getAttribute("VirtualGuestsWithQuantastor",
				SoftLayer_Virtual_Guest[].class, false);
	}

	/**
	 * Masked form; no paged overload.
	 */
	public SoftLayer_Virtual_Guest[] getVirtualGuestsWithQuantastor(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest[]) super.getAttribute("VirtualGuestsWithQuantastor",
				SoftLayer_Virtual_Guest[].class, false, mask);
	}

	/**
	 * Reads AllCommissionBillingItems as SoftLayer_Billing_Item[].
	 */
	public SoftLayer_Billing_Item[] getAllCommissionBillingItems() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Item[]) super.getAttribute("AllCommissionBillingItems",
				SoftLayer_Billing_Item[].class, false);
	}

	/**
	 * Commission items with mask and range.
	 */
	public SoftLayer_Billing_Item[] getAllCommissionBillingItems(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Item[]) super.getAttribute("AllCommissionBillingItems",
				SoftLayer_Billing_Item[].class, false, mask, start, end);
	}

	/**
	 * Reads PublicNetworkVlans as SoftLayer_Network_Vlan[].
	 */
	public SoftLayer_Network_Vlan[] getPublicNetworkVlans() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Vlan[]) super.getAttribute("PublicNetworkVlans", SoftLayer_Network_Vlan[].class,
				false);
	}

	/**
	 * Public VLANs, masked and paged.
	 */
	public SoftLayer_Network_Vlan[] getPublicNetworkVlans(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Vlan[]) super.getAttribute("PublicNetworkVlans", SoftLayer_Network_Vlan[].class,
				false, mask, start, end);
	}

	/**
	 * Reads ActiveVirtualLicenses as SoftLayer_Software_VirtualLicense[].
	 */
	public SoftLayer_Software_VirtualLicense[] getActiveVirtualLicenses() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Software_VirtualLicense[]) super.getAttribute("ActiveVirtualLicenses",
				SoftLayer_Software_VirtualLicense[].class, false);
	}

	/**
	 * Active licenses with mask, start and end.
	 */
	public SoftLayer_Software_VirtualLicense[] getActiveVirtualLicenses(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Software_VirtualLicense[]) super.getAttribute("ActiveVirtualLicenses",
				SoftLayer_Software_VirtualLicense[].class, false, mask, start, end);
	}

	/**
	 * Action asking whether a manual payment amount is acceptable; the amount is a String, so its
	 * format is the caller's concern and nothing is parsed here.
	 */
	public Boolean validateManualPaymentAmount(String amount) throws SoftLayerObjectReadException
	{
		// A one-element array holding the amount string as given.
		Object[] args = new Object[] { amount };
		return (Boolean) super.execute("validateManualPaymentAmount", Boolean.class, false, args);
	}

	/**
	 * Reads NetworkMonitorDownVirtualGuests as SoftLayer_Virtual_Guest[].
	 */
	public SoftLayer_Virtual_Guest[] getNetworkMonitorDownVirtualGuests() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest[]) super.getAttribute("NetworkMonitorDownVirtualGuests",
				SoftLayer_Virtual_Guest[].class, false);
	}

	/**
	 * Down guests with mask and range; the hardware counterpart offers only a mask overload.
	 */
	public SoftLayer_Virtual_Guest[] getNetworkMonitorDownVirtualGuests(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest[]) super.getAttribute("NetworkMonitorDownVirtualGuests",
				SoftLayer_Virtual_Guest[].class, false, mask, start, end);
	}

	/**
	 * Reads EvaultMasterUsers, cast to SoftLayer_Account_Password[].
	 */
	public SoftLayer_Account_Password[] getEvaultMasterUsers() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account_Password[]) super.getAttribute("EvaultMasterUsers",
				SoftLayer_Account_Password[].class, false);
	}

	/**
	 * Evault master users, masked and paged.
	 */
	public SoftLayer_Account_Password[] getEvaultMasterUsers(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account_Password[]) super.getAttribute("EvaultMasterUsers",
				SoftLayer_Account_Password[].class, false, mask, start, end);
	}

	/**
	 * Reads VirtualPrivateRack as one bandwidth allotment, whereas VirtualDedicatedRacks returns
	 * an array of the same type.
	 */
	public SoftLayer_Network_Bandwidth_Version1_Allotment getVirtualPrivateRack() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Bandwidth_Version1_Allotment) super.getAttribute("VirtualPrivateRack",
				SoftLayer_Network_Bandwidth_Version1_Allotment.class, false);
	}

	/**
	 * Single rack with a mask.
	 */
	public SoftLayer_Network_Bandwidth_Version1_Allotment getVirtualPrivateRack(Set<String> mask)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Bandwidth_Version1_Allotment) super.getAttribute("VirtualPrivateRack",
				SoftLayer_Network_Bandwidth_Version1_Allotment.class, false, mask);
	}

	/**
	 * Reads TranscodeAccounts as SoftLayer_Network_Media_Transcode_Account[].
	 */
	public SoftLayer_Network_Media_Transcode_Account[] getTranscodeAccounts() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Media_Transcode_Account[]) super.getAttribute("TranscodeAccounts",
				SoftLayer_Network_Media_Transcode_Account[].class, false);
	}

	/**
	 * Transcode accounts with mask, start and end.
	 */
	public SoftLayer_Network_Media_Transcode_Account[] getTranscodeAccounts(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Media_Transcode_Account[]) super.getAttribute("TranscodeAccounts",
				SoftLayer_Network_Media_Transcode_Account[].class, false, mask, start, end);
	}

	/**
	 * Reads HardwareWithQuantastor as SoftLayer_Hardware[].
	 */
	public SoftLayer_Hardware[] getHardwareWithQuantastor() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("HardwareWithQuantastor", SoftLayer_Hardware[].class, false);
	}

	/**
	 * Masked form only.
	 */
	public SoftLayer_Hardware[] getHardwareWithQuantastor(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("HardwareWithQuantastor", SoftLayer_Hardware[].class, false,
				mask);
	}

	/**
	 * Reads NotificationSubscribers; the active subset is the ActiveNotificationSubscribers key.
	 */
	public SoftLayer_Notification_Subscriber[] getNotificationSubscribers() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Notification_Subscriber[]) super.getAttribute("NotificationSubscribers",
				SoftLayer_Notification_Subscriber[].class, false);
	}

	/**
	 * Subscribers with mask and range.
	 */
	public SoftLayer_Notification_Subscriber[] getNotificationSubscribers(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Notification_Subscriber[]) super.getAttribute("NotificationSubscribers",
				SoftLayer_Notification_Subscriber[].class, false, mask, start, end);
	}

	/**
	 * Reads Addresses as SoftLayer_Account_Address[]; ActiveAddresses is the narrower key.
	 */
	public SoftLayer_Account_Address[] getAddresses() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account_Address[]) super.getAttribute("Addresses", SoftLayer_Account_Address[].class, false);
	}

	/**
	 * Addresses, masked and paged.
	 */
	public SoftLayer_Account_Address[] getAddresses(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account_Address[]) super.getAttribute("Addresses", SoftLayer_Account_Address[].class, false,
				mask, start, end);
	}

	/**
	 * Reads AllTopLevelBillingItemsUnfiltered; the filtered AllTopLevelBillingItems key has a
	 * paged form, while this one does not.
	 */
	public SoftLayer_Billing_Item[] getAllTopLevelBillingItemsUnfiltered() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Item[]) super.getAttribute("AllTopLevelBillingItemsUnfiltered",
				SoftLayer_Billing_Item[].class, false);
	}

	/**
	 * Unfiltered top-level items with a mask.
	 */
	public SoftLayer_Billing_Item[] getAllTopLevelBillingItemsUnfiltered(Set<String> mask)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Item[]) super.getAttribute("AllTopLevelBillingItemsUnfiltered",
				SoftLayer_Billing_Item[].class, false, mask);
	}

	/**
	 * Reads RwhoisData as one SoftLayer_Network_Subnet_Rwhois_Data.
	 */
	public SoftLayer_Network_Subnet_Rwhois_Data getRwhoisData() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Subnet_Rwhois_Data) super.getAttribute("RwhoisData",
				SoftLayer_Network_Subnet_Rwhois_Data.class, false);
	}

	/**
	 * Rwhois data with a mask.
	 */
	public SoftLayer_Network_Subnet_Rwhois_Data getRwhoisData(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Subnet_Rwhois_Data) super.getAttribute("RwhoisData",
				SoftLayer_Network_Subnet_Rwhois_Data.class, false, mask);
	}

	/**
	 * Reads AllRecurringTopLevelBillingItemsUnfiltered as SoftLayer_Billing_Item[].
	 */
	public SoftLayer_Billing_Item[] getAllRecurringTopLevelBillingItemsUnfiltered() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Item[]) super.getAttribute("AllRecurringTopLevelBillingItemsUnfiltered",
				SoftLayer_Billing_Item[].class, false);
	}

	/**
	 * Masked form; no start/end variant.
	 */
	public SoftLayer_Billing_Item[] getAllRecurringTopLevelBillingItemsUnfiltered(Set<String> mask)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Item[]) super.getAttribute("AllRecurringTopLevelBillingItemsUnfiltered",
				SoftLayer_Billing_Item[].class, false, mask);
	}

	/**
	 * Reads VirtualStoragePublicRepositories as SoftLayer_Virtual_Storage_Repository[].
	 */
	public SoftLayer_Virtual_Storage_Repository[] getVirtualStoragePublicRepositories()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Storage_Repository[]) super.getAttribute("VirtualStoragePublicRepositories",
				SoftLayer_Virtual_Storage_Repository[].class, false);
	}

	/**
	 * Public repositories with mask and range.
	 */
	public SoftLayer_Virtual_Storage_Repository[] getVirtualStoragePublicRepositories(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Storage_Repository[]) super.getAttribute("VirtualStoragePublicRepositories",
				SoftLayer_Virtual_Storage_Repository[].class, false, mask, start, end);
	}

	/**
	 * Reads NasNetworkStorage as SoftLayer_Network_Storage[].
	 */
	public SoftLayer_Network_Storage[] getNasNetworkStorage() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Storage[]) super.getAttribute("NasNetworkStorage",
				SoftLayer_Network_Storage[].class, false);
	}

	/**
	 * Masked form only.
	 */
	public SoftLayer_Network_Storage[] getNasNetworkStorage(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Storage[]) super.getAttribute("NasNetworkStorage",
				SoftLayer_Network_Storage[].class, false, mask);
	}

	/**
	 * Reads PublicNetworkVrfs as SoftLayer_Network_Vrf[].
	 */
	public SoftLayer_Network_Vrf[] getPublicNetworkVrfs() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Vrf[]) super.getAttribute("PublicNetworkVrfs", SoftLayer_Network_Vrf[].class, false);
	}

	/**
	 * Public VRFs with mask, start and end.
	 */
	public SoftLayer_Network_Vrf[] getPublicNetworkVrfs(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Vrf[]) super.getAttribute("PublicNetworkVrfs", SoftLayer_Network_Vrf[].class, false,
				mask, start, end);
	}

	/**
	 * Reads OpenSupportTickets as SoftLayer_Ticket[].
	 */
	public SoftLayer_Ticket[] getOpenSupportTickets() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("OpenSupportTickets", SoftLayer_Ticket[].class, false);
	}

	/**
	 * Support tickets, masked and paged.
	 */
	public SoftLayer_Ticket[] getOpenSupportTickets(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("OpenSupportTickets", SoftLayer_Ticket[].class, false, mask,
				start, end);
	}

	/**
	 * Runs getTechIncubatorProgramInfo with a Boolean choosing the bill cycle, cast to
	 * SoftLayer_Container_Account_Discount_Program.
	 */
	public SoftLayer_Container_Account_Discount_Program getTechIncubatorProgramInfo(Boolean forNextBillCycle)
			throws SoftLayerObjectReadException
	{
		// forNextBillCycle is forwarded as a boxed Boolean, so null is passed through rather than
		// defaulted.
		return (SoftLayer_Container_Account_Discount_Program) super.execute("getTechIncubatorProgramInfo",
				SoftLayer_Container_Account_Discount_Program.class, false, forNextBillCycle);
	}

	/**
	 * Masked form; the mask precedes the Boolean.
	 */
	public SoftLayer_Container_Account_Discount_Program getTechIncubatorProgramInfo(Boolean forNextBillCycle,
			Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Container_Account_Discount_Program) super.execute("getTechIncubatorProgramInfo",
				SoftLayer_Container_Account_Discount_Program.class, false, mask, forNextBillCycle);
	}

	/**
	 * Reads IpAddresses as SoftLayer_Network_Subnet_IpAddress[].
	 */
	public SoftLayer_Network_Subnet_IpAddress[] getIpAddresses() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Subnet_IpAddress[]) super.getAttribute("IpAddresses",
				SoftLayer_Network_Subnet_IpAddress[].class, false);
	}

	/**
	 * Addresses with mask and range.
	 */
	public SoftLayer_Network_Subnet_IpAddress[] getIpAddresses(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Subnet_IpAddress[]) super.getAttribute("IpAddresses",
				SoftLayer_Network_Subnet_IpAddress[].class, false, mask, start, end);
	}

	/**
	 * Reads DisplaySupportRepresentativeAssignments, cast to
	 * SoftLayer_Account_Attachment_Employee[]; SupportRepresentatives returns employee users
	 * instead.
	 */
	public SoftLayer_Account_Attachment_Employee[] getDisplaySupportRepresentativeAssignments()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account_Attachment_Employee[]) super.getAttribute(
				"DisplaySupportRepresentativeAssignments", SoftLayer_Account_Attachment_Employee[].class, false);
	}

	/**
	 * Assignments with mask, start and end.
	 */
	public SoftLayer_Account_Attachment_Employee[] getDisplaySupportRepresentativeAssignments(Set<String> mask,
			Integer start, Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account_Attachment_Employee[]) super.getAttribute(
				"DisplaySupportRepresentativeAssignments", SoftLayer_Account_Attachment_Employee[].class, false, mask,
				start, end);
	}

	/**
	 * Reads ActiveAddresses as SoftLayer_Account_Address[].
	 */
	public SoftLayer_Account_Address[] getActiveAddresses() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account_Address[]) super.getAttribute("ActiveAddresses",
				SoftLayer_Account_Address[].class, false);
	}

	/**
	 * Active addresses, masked and paged.
	 */
	public SoftLayer_Account_Address[] getActiveAddresses(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account_Address[]) super.getAttribute("ActiveAddresses",
				SoftLayer_Account_Address[].class, false, mask, start, end);
	}

	/**
	 * Reads WindowsUpdateStatus as an array of update-services status containers.
	 */
	public SoftLayer_Container_Utility_Microsoft_Windows_UpdateServices_Status[] getWindowsUpdateStatus()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Container_Utility_Microsoft_Windows_UpdateServices_Status[]) super.getAttribute(
				"WindowsUpdateStatus", SoftLayer_Container_Utility_Microsoft_Windows_UpdateServices_Status[].class,
				false);
	}

	/**
	 * Update status with mask and range.
	 */
	public SoftLayer_Container_Utility_Microsoft_Windows_UpdateServices_Status[] getWindowsUpdateStatus(Set<String> mask,
			Integer start, Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Container_Utility_Microsoft_Windows_UpdateServices_Status[]) super.getAttribute(
				"WindowsUpdateStatus", SoftLayer_Container_Utility_Microsoft_Windows_UpdateServices_Status[].class,
				false, mask, start, end);
	}

	/**
	 * Reads PendingInvoiceTotalOneTimeTaxAmount as a Float.
	 */
	public Float getPendingInvoiceTotalOneTimeTaxAmount() throws SoftLayerObjectReadException
	{
		return (Float) super.getAttribute("PendingInvoiceTotalOneTimeTaxAmount", Float.class, false);
	}

	/**
	 * Same tax amount with a mask.
	 */
	public Float getPendingInvoiceTotalOneTimeTaxAmount(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (Float) super.getAttribute("PendingInvoiceTotalOneTimeTaxAmount", Float.class, false, mask);
	}

	/**
	 * Reads ActivePackages as SoftLayer_Product_Package[]; outlet, private hosted cloud and
	 * attribute-filtered packages come from other calls.
	 */
	public SoftLayer_Product_Package[] getActivePackages() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Product_Package[]) super
				.getAttribute("ActivePackages", SoftLayer_Product_Package[].class, false);
	}

	/**
	 * Active packages with mask, start and end.
	 */
	public SoftLayer_Product_Package[] getActivePackages(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Product_Package[]) super.getAttribute("ActivePackages", SoftLayer_Product_Package[].class,
				false, mask, start, end);
	}

	/**
	 * Reads NetworkMessageDeliveryAccounts as SoftLayer_Network_Message_Delivery[].
	 */
	public SoftLayer_Network_Message_Delivery[] getNetworkMessageDeliveryAccounts()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Message_Delivery[]) super.getAttribute("NetworkMessageDeliveryAccounts",
				SoftLayer_Network_Message_Delivery[].class, false);
	}

	/**
	 * Delivery accounts, masked and paged.
	 */
	public SoftLayer_Network_Message_Delivery[] getNetworkMessageDeliveryAccounts(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Message_Delivery[]) super.getAttribute("NetworkMessageDeliveryAccounts",
				SoftLayer_Network_Message_Delivery[].class, false, mask, start, end);
	}

	/**
	 * Reads NetworkMonitorUpVirtualGuests as SoftLayer_Virtual_Guest[].
	 */
	public SoftLayer_Virtual_Guest[] getNetworkMonitorUpVirtualGuests() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest[]) super.getAttribute("NetworkMonitorUpVirtualGuests",
				SoftLayer_Virtual_Guest[].class, false);
	}

	/**
	 * Up guests with mask and range.
	 */
	public SoftLayer_Virtual_Guest[] getNetworkMonitorUpVirtualGuests(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest[]) super.getAttribute("NetworkMonitorUpVirtualGuests",
				SoftLayer_Virtual_Guest[].class, false, mask, start, end);
	}

	/**
	 * Reads PreviousRecurringRevenue as a Float.
	 */
	public Float getPreviousRecurringRevenue() throws SoftLayerObjectReadException
	{
		return (Float) super.getAttribute("PreviousRecurringRevenue", Float.class, false);
	}

	/**
	 * Previous recurring revenue with a mask.
	 */
	public Float getPreviousRecurringRevenue(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (Float) super.getAttribute("PreviousRecurringRevenue", Float.class, false, mask);
	}

	/**
	 * Reads NextInvoiceTotalOneTimeTaxAmount as a Float.
	 */
	public Float getNextInvoiceTotalOneTimeTaxAmount() throws SoftLayerObjectReadException
	{
		return (Float) super.getAttribute("NextInvoiceTotalOneTimeTaxAmount", Float.class, false);
	}

	/**
	 * Same with a mask.
	 */
	public Float getNextInvoiceTotalOneTimeTaxAmount(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (Float) super.getAttribute("NextInvoiceTotalOneTimeTaxAmount", Float.class, false, mask);
	}

	/**
	 * Action submitting a caller-built manual payment request and returning the resulting payment
	 * object of the same type.
	 */
	public SoftLayer_Billing_Payment_Card_ManualPayment requestManualPayment(SoftLayer_Billing_Payment_Card_ManualPayment request)
			throws SoftLayerObjectReadException
	{
		// The request object is wrapped in a one-element array; this method does not check or copy
		// it.
		Object[] args = new Object[] { request };
		return (SoftLayer_Billing_Payment_Card_ManualPayment) super.execute("requestManualPayment",
				SoftLayer_Billing_Payment_Card_ManualPayment.class, false, args);
	}

	/**
	 * Action requesting a manual payment against the card on file; the amount is a String and the
	 * Boolean picks whether the alternate card is used.
	 */
	public SoftLayer_Billing_Payment_Card_ManualPayment requestManualPaymentUsingCreditCardOnFile(String amount,
			Boolean payWithAlternateCardFlag, String note) throws SoftLayerObjectReadException
	{
		// Order is amount, payWithAlternateCardFlag, note; amount and note are both Strings, so a
		// swap compiles and changes what the call receives.
		Object[] args = new Object[] { amount, payWithAlternateCardFlag, note };
		return (SoftLayer_Billing_Payment_Card_ManualPayment) super.execute(
				"requestManualPaymentUsingCreditCardOnFile", SoftLayer_Billing_Payment_Card_ManualPayment.class, false,
				args);
	}

	/**
	 * Reads ReferralPartnerCommissionForecast as commission containers.
	 */
	public SoftLayer_Container_Referral_Partner_Commission[] getReferralPartnerCommissionForecast()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Container_Referral_Partner_Commission[]) super.getAttribute(
				"ReferralPartnerCommissionForecast", SoftLayer_Container_Referral_Partner_Commission[].class, false);
	}

	/**
	 * Forecast with a mask; no paged overload.
	 */
	public SoftLayer_Container_Referral_Partner_Commission[] getReferralPartnerCommissionForecast(Set<String> mask)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Container_Referral_Partner_Commission[]) super.getAttribute(
				"ReferralPartnerCommissionForecast", SoftLayer_Container_Referral_Partner_Commission[].class, false,
				mask);
	}

	/**
	 * Reads OpenSalesTickets as SoftLayer_Ticket[].
	 */
	public SoftLayer_Ticket[] getOpenSalesTickets() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("OpenSalesTickets", SoftLayer_Ticket[].class, false);
	}

	/**
	 * Sales tickets with mask, start and end.
	 */
	public SoftLayer_Ticket[] getOpenSalesTickets(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("OpenSalesTickets", SoftLayer_Ticket[].class, false, mask, start,
				end);
	}

	/**
	 * Reads HardwareWithPlesk as SoftLayer_Hardware[].
	 */
	public SoftLayer_Hardware[] getHardwareWithPlesk() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("HardwareWithPlesk", SoftLayer_Hardware[].class, false);
	}

	/**
	 * Masked form only.
	 */
	public SoftLayer_Hardware[] getHardwareWithPlesk(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("HardwareWithPlesk", SoftLayer_Hardware[].class, false, mask);
	}

	/**
	 * Reads BandwidthAllotmentsOverAllocation; the projected version is the
	 * BandwidthAllotmentsProjectedOverAllocation key.
	 */
	public SoftLayer_Network_Bandwidth_Version1_Allotment[] getBandwidthAllotmentsOverAllocation()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Bandwidth_Version1_Allotment[]) super.getAttribute(
				"BandwidthAllotmentsOverAllocation", SoftLayer_Network_Bandwidth_Version1_Allotment[].class, false);
	}

	/**
	 * Over-allocation list with a mask, with no range form.
	 */
	public SoftLayer_Network_Bandwidth_Version1_Allotment[] getBandwidthAllotmentsOverAllocation(Set<String> mask)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Bandwidth_Version1_Allotment[]) super.getAttribute(
				"BandwidthAllotmentsOverAllocation", SoftLayer_Network_Bandwidth_Version1_Allotment[].class, false,
				mask);
	}

	/**
	 * Reads CanOrderAdditionalVlansFlag as a Boolean.
	 */
	public Boolean getCanOrderAdditionalVlansFlag() throws SoftLayerObjectReadException
	{
		return (Boolean) super.getAttribute("CanOrderAdditionalVlansFlag", Boolean.class, false);
	}

	/**
	 * VLAN ordering flag with a mask.
	 */
	public Boolean getCanOrderAdditionalVlansFlag(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (Boolean) super.getAttribute("CanOrderAdditionalVlansFlag", Boolean.class, false, mask);
	}

	/**
	 * Reads OpenAbuseTickets as SoftLayer_Ticket[].
	 */
	public SoftLayer_Ticket[] getOpenAbuseTickets() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("OpenAbuseTickets", SoftLayer_Ticket[].class, false);
	}

	/**
	 * Abuse tickets, masked and paged.
	 */
	public SoftLayer_Ticket[] getOpenAbuseTickets(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("OpenAbuseTickets", SoftLayer_Ticket[].class, false, mask, start,
				end);
	}

	/**
	 * Checks through execute whether the account has an attribute of the given type;
	 * getAttributeByType fetches the attribute itself instead.
	 */
	public Boolean hasAttribute(String attributeType) throws SoftLayerObjectReadException
	{
		// The single String type is wrapped in an array and sent as given.
		Object[] args = new Object[] { attributeType };
		return (Boolean) super.execute("hasAttribute", Boolean.class, false, args);
	}

	/**
	 * Reads VirtualDiskImages as SoftLayer_Virtual_Disk_Image[].
	 */
	public SoftLayer_Virtual_Disk_Image[] getVirtualDiskImages() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Disk_Image[]) super.getAttribute("VirtualDiskImages",
				SoftLayer_Virtual_Disk_Image[].class, false);
	}

	/**
	 * Disk images with mask and range.
	 */
	public SoftLayer_Virtual_Disk_Image[] getVirtualDiskImages(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Disk_Image[]) super.getAttribute("VirtualDiskImages",
				SoftLayer_Virtual_Disk_Image[].class, false, mask, start, end);
	}

	/**
	 * Reads ActiveColocationContainers, cast to SoftLayer_Billing_Item[].
	 */
	public SoftLayer_Billing_Item[] getActiveColocationContainers() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Item[]) super.getAttribute("ActiveColocationContainers",
				SoftLayer_Billing_Item[].class, false);
	}

	/**
	 * Colocation containers with mask, start and end.
	 */
	public SoftLayer_Billing_Item[] getActiveColocationContainers(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Item[]) super.getAttribute("ActiveColocationContainers",
				SoftLayer_Billing_Item[].class, false, mask, start, end);
	}

	/**
	 * Reads EvaultNetworkStorage as SoftLayer_Network_Storage[].
	 */
	public SoftLayer_Network_Storage[] getEvaultNetworkStorage() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Storage[]) super.getAttribute("EvaultNetworkStorage",
				SoftLayer_Network_Storage[].class, false);
	}

	/**
	 * Masked form only.
	 */
	public SoftLayer_Network_Storage[] getEvaultNetworkStorage(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Storage[]) super.getAttribute("EvaultNetworkStorage",
				SoftLayer_Network_Storage[].class, false, mask);
	}

	/**
	 * Runs getAveragePublicUsageMetricDataByDate and casts the single average to Float.
	 */
	public Float getAveragePublicUsageMetricDataByDate(Calendar startDateTime, Calendar endDateTime)
			throws SoftLayerObjectReadException
	{
		// The Calendars go in start-then-end order with no check between them.
		return (Float) super.execute("getAveragePublicUsageMetricDataByDate", Float.class, false, startDateTime, endDateTime);
	}

	/**
	 * Masked form with the mask ahead of both dates.
	 */
	public Float getAveragePublicUsageMetricDataByDate(Calendar startDateTime, Calendar endDateTime,
			Set<String> mask) throws SoftLayerObjectReadException
	{
		return (Float) super.execute("getAveragePublicUsageMetricDataByDate", Float.class, false, mask, startDateTime, endDateTime);
	}

	/**
	 * Reads SalesforceAccountLink as one SoftLayer_Account_Link, a single value next to the
	 * AccountLinks array.
	 */
	public SoftLayer_Account_Link getSalesforceAccountLink() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account_Link) super.getAttribute("SalesforceAccountLink", SoftLayer_Account_Link.class,
				false);
	}

	/**
	 * Link with a mask.
	 */
	public SoftLayer_Account_Link getSalesforceAccountLink(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account_Link) super.getAttribute("SalesforceAccountLink", SoftLayer_Account_Link.class,
				false, mask);
	}

	/**
	 * Reads DisablePaymentProcessingFlag as a Boolean.
	 */
	public Boolean getDisablePaymentProcessingFlag() throws SoftLayerObjectReadException
	{
		return (Boolean) super.getAttribute("DisablePaymentProcessingFlag", Boolean.class, false);
	}

	/**
	 * Flag with a mask.
	 */
	public Boolean getDisablePaymentProcessingFlag(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (Boolean) super.getAttribute("DisablePaymentProcessingFlag", Boolean.class, false, mask);
	}

	/**
	 * Calls hourlyInstanceLimit through execute without arguments; the name carries no get prefix,
	 * and the Integer result may need a null check before unboxing.
	 */
	public Integer hourlyInstanceLimit() throws SoftLayerObjectReadException
	{
		return (Integer) super.execute("hourlyInstanceLimit", Integer.class, false);
	}

	/**
	 * Reads ActiveOutletPackages as SoftLayer_Product_Package[].
	 */
	public SoftLayer_Product_Package[] getActiveOutletPackages() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Product_Package[]) super.getAttribute("ActiveOutletPackages",
				SoftLayer_Product_Package[].class, false);
	}

	/**
	 * Outlet packages with mask and range.
	 */
	public SoftLayer_Product_Package[] getActiveOutletPackages(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Product_Package[]) super.getAttribute("ActiveOutletPackages",
				SoftLayer_Product_Package[].class, false, mask, start, end);
	}

	/**
	 * Reads SecurityScanRequests as SoftLayer_Network_Security_Scanner_Request[].
	 */
	public SoftLayer_Network_Security_Scanner_Request[] getSecurityScanRequests()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Security_Scanner_Request[]) super.getAttribute("SecurityScanRequests",
				SoftLayer_Network_Security_Scanner_Request[].class, false);
	}

	/**
	 * Scan requests, masked and paged.
	 */
	public SoftLayer_Network_Security_Scanner_Request[] getSecurityScanRequests(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Security_Scanner_Request[]) super.getAttribute("SecurityScanRequests",
				SoftLayer_Network_Security_Scanner_Request[].class, false, mask, start, end);
	}

	/**
	 * Runs getActivePackagesByAttribute with an attribute key name; execute is used because the
	 * read takes an argument.
	 */
	public SoftLayer_Product_Package[] getActivePackagesByAttribute(String attributeKeyName)
			throws SoftLayerObjectReadException
	{
		// attributeKeyName is forwarded unchanged; an empty or null name is not rejected here.
		return (SoftLayer_Product_Package[]) super.execute("getActivePackagesByAttribute",
				SoftLayer_Product_Package[].class, false, attributeKeyName);
	}

	/**
	 * Masked form, mask before the key name.
	 */
	public SoftLayer_Product_Package[] getActivePackagesByAttribute(String attributeKeyName, Set<String> mask)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Product_Package[]) super.execute("getActivePackagesByAttribute",
				SoftLayer_Product_Package[].class, false, mask, attributeKeyName);
	}

	/**
	 * Reads SuppressInvoicesFlag as a Boolean.
	 */
	public Boolean getSuppressInvoicesFlag() throws SoftLayerObjectReadException
	{
		return (Boolean) super.getAttribute("SuppressInvoicesFlag", Boolean.class, false);
	}

	/**
	 * Flag with a mask.
	 */
	public Boolean getSuppressInvoicesFlag(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (Boolean) super.getAttribute("SuppressInvoicesFlag", Boolean.class, false, mask);
	}

	/**
	 * Reads ValidSecurityCertificateEntries, cast to SoftLayer_Security_Certificate_Entry[] rather
	 * than full certificates.
	 */
	public SoftLayer_Security_Certificate_Entry[] getValidSecurityCertificateEntries()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Security_Certificate_Entry[]) super.getAttribute("ValidSecurityCertificateEntries",
				SoftLayer_Security_Certificate_Entry[].class, false);
	}

	/**
	 * Entries with mask, start and end.
	 */
	public SoftLayer_Security_Certificate_Entry[] getValidSecurityCertificateEntries(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Security_Certificate_Entry[]) super.getAttribute("ValidSecurityCertificateEntries",
				SoftLayer_Security_Certificate_Entry[].class, false, mask, start, end);
	}

	/**
	 * Reads DomainRegistrations as SoftLayer_Dns_Domain_Registration[].
	 */
	public SoftLayer_Dns_Domain_Registration[] getDomainRegistrations() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Dns_Domain_Registration[]) super.getAttribute("DomainRegistrations",
				SoftLayer_Dns_Domain_Registration[].class, false);
	}

	/**
	 * Registrations with mask and range.
	 */
	public SoftLayer_Dns_Domain_Registration[] getDomainRegistrations(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Dns_Domain_Registration[]) super.getAttribute("DomainRegistrations",
				SoftLayer_Dns_Domain_Registration[].class, false, mask, start, end);
	}

	/**
	 * Reads MasterUser as one SoftLayer_User_Customer.
	 */
	public SoftLayer_User_Customer getMasterUser() throws SoftLayerObjectReadException
	{
		return (SoftLayer_User_Customer) super.getAttribute("MasterUser", SoftLayer_User_Customer.class, false);
	}

	/**
	 * Master user with a mask.
	 */
	public SoftLayer_User_Customer getMasterUser(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_User_Customer) super.getAttribute("MasterUser", SoftLayer_User_Customer.class, false, mask);
	}

	/**
	 * Reads NetworkTunnelContexts as SoftLayer_Network_Tunnel_Module_Context[].
	 */
	public SoftLayer_Network_Tunnel_Module_Context[] getNetworkTunnelContexts()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Tunnel_Module_Context[]) super.getAttribute("NetworkTunnelContexts",
				SoftLayer_Network_Tunnel_Module_Context[].class, false);
	}

	/**
	 * Tunnel contexts, masked and paged.
	 */
	public SoftLayer_Network_Tunnel_Module_Context[] getNetworkTunnelContexts(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Tunnel_Module_Context[]) super.getAttribute("NetworkTunnelContexts",
				SoftLayer_Network_Tunnel_Module_Context[].class, false, mask, start, end);
	}

	/**
	 * Reads SubnetRegistrations as SoftLayer_Network_Subnet_Registration[]; the registry details
	 * come from getSubnetRegistrationDetails.
	 */
	public SoftLayer_Network_Subnet_Registration[] getSubnetRegistrations() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Subnet_Registration[]) super.getAttribute("SubnetRegistrations",
				SoftLayer_Network_Subnet_Registration[].class, false);
	}

	/**
	 * Registrations with mask, start and end.
	 */
	public SoftLayer_Network_Subnet_Registration[] getSubnetRegistrations(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Subnet_Registration[]) super.getAttribute("SubnetRegistrations",
				SoftLayer_Network_Subnet_Registration[].class, false, mask, start, end);
	}

	/**
	 * Reads LastFiveClosedOrbitTickets as SoftLayer_Ticket[].
	 */
	public SoftLayer_Ticket[] getLastFiveClosedOrbitTickets() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("LastFiveClosedOrbitTickets", SoftLayer_Ticket[].class, false);
	}

	/**
	 * Orbit tickets with mask and range.
	 */
	public SoftLayer_Ticket[] getLastFiveClosedOrbitTickets(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("LastFiveClosedOrbitTickets", SoftLayer_Ticket[].class, false,
				mask, start, end);
	}

	/**
	 * Reads ApplicationDeliveryControllers as SoftLayer_Network_Application_Delivery_Controller[].
	 */
	public SoftLayer_Network_Application_Delivery_Controller[] getApplicationDeliveryControllers()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Application_Delivery_Controller[]) super.getAttribute("ApplicationDeliveryControllers",
				SoftLayer_Network_Application_Delivery_Controller[].class, false);
	}

	/**
	 * Controllers with mask, start and end.
	 */
	public SoftLayer_Network_Application_Delivery_Controller[] getApplicationDeliveryControllers(Set<String> mask,
			Integer start, Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Application_Delivery_Controller[]) super.getAttribute("ApplicationDeliveryControllers",
				SoftLayer_Network_Application_Delivery_Controller[].class, false, mask, start, end);
	}

	/**
	 * Reads the Attributes property as SoftLayer_Account_Attribute[]; despite the similar name,
	 * this public method and the inherited getAttribute are separate, and this one calls that one.
	 */
	public SoftLayer_Account_Attribute[] getAttributes() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account_Attribute[]) super.getAttribute("Attributes", SoftLayer_Account_Attribute[].class, false);
	}

	/**
	 * Attributes with mask and range.
	 */
	public SoftLayer_Account_Attribute[] getAttributes(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account_Attribute[]) super.getAttribute("Attributes", SoftLayer_Account_Attribute[].class, false,
				mask, start, end);
	}

	/**
	 * Reads PendingInvoiceTotalOneTimeAmount as a Float.
	 */
	public Float getPendingInvoiceTotalOneTimeAmount() throws SoftLayerObjectReadException
	{
		return (Float) super.getAttribute("PendingInvoiceTotalOneTimeAmount", Float.class, false);
	}

	/**
	 * Same amount with a mask.
	 */
	public Float getPendingInvoiceTotalOneTimeAmount(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (Float) super.getAttribute("PendingInvoiceTotalOneTimeAmount", Float.class, false, mask);
	}

	/**
	 * Reads VirtualGuestsProjectedOverBandwidthAllocation as SoftLayer_Virtual_Guest[].
	 */
	public SoftLayer_Virtual_Guest[] getVirtualGuestsProjectedOverBandwidthAllocation()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest[]) super.getAttribute("VirtualGuestsProjectedOverBandwidthAllocation",
				SoftLayer_Virtual_Guest[].class, false);
	}

	/**
	 * Masked form; no range overload.
	 */
	public SoftLayer_Virtual_Guest[] getVirtualGuestsProjectedOverBandwidthAllocation(Set<String> mask)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest[]) super.getAttribute("VirtualGuestsProjectedOverBandwidthAllocation",
				SoftLayer_Virtual_Guest[].class, false, mask);
	}

	/**
	 * Reads NextInvoiceTotalRecurringAmount as a Float.
	 */
	public Float getNextInvoiceTotalRecurringAmount() throws SoftLayerObjectReadException
	{
		return (Float) super.getAttribute("NextInvoiceTotalRecurringAmount", Float.class, false);
	}

	/**
	 * Recurring total with a mask.
	 */
	public Float getNextInvoiceTotalRecurringAmount(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (Float) super.getAttribute("NextInvoiceTotalRecurringAmount", Float.class, false, mask);
	}

	/**
	 * Runs getAccountTraitValue for one trait key and casts the answer to String.
	 */
	public String getAccountTraitValue(String keyName) throws SoftLayerObjectReadException
	{
		// keyName is forwarded directly; a null result casts to String without error.
		return (String) super.execute("getAccountTraitValue", String.class, false, keyName);
	}

	/**
	 * Masked form; the mask precedes keyName.
	 */
	public String getAccountTraitValue(String keyName, Set<String> mask) throws SoftLayerObjectReadException
	{
		return (String) super.execute("getAccountTraitValue", String.class, false, mask, keyName);
	}

	/**
	 * Reads PriceRestrictions as SoftLayer_Product_Item_Price_Account_Restriction[].
	 */
	public SoftLayer_Product_Item_Price_Account_Restriction[] getPriceRestrictions()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Product_Item_Price_Account_Restriction[]) super.getAttribute("PriceRestrictions",
				SoftLayer_Product_Item_Price_Account_Restriction[].class, false);
	}

	/**
	 * Restrictions with mask, start and end.
	 */
	public SoftLayer_Product_Item_Price_Account_Restriction[] getPriceRestrictions(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Product_Item_Price_Account_Restriction[]) super.getAttribute("PriceRestrictions",
				SoftLayer_Product_Item_Price_Account_Restriction[].class, false, mask, start, end);
	}

	/**
	 * Reads PublicIpAddresses as SoftLayer_Network_Subnet_IpAddress[].
	 */
	public SoftLayer_Network_Subnet_IpAddress[] getPublicIpAddresses() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Subnet_IpAddress[]) super.getAttribute("PublicIpAddresses",
				SoftLayer_Network_Subnet_IpAddress[].class, false);
	}

	/**
	 * Public addresses, masked and paged.
	 */
	public SoftLayer_Network_Subnet_IpAddress[] getPublicIpAddresses(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Subnet_IpAddress[]) super.getAttribute("PublicIpAddresses",
				SoftLayer_Network_Subnet_IpAddress[].class, false, mask, start, end);
	}

	/**
	 * Reads Hardware, the full hardware list that the filtered hardware keys narrow; it has no
	 * paged form.
	 */
	public SoftLayer_Hardware[] getHardware() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("Hardware", SoftLayer_Hardware[].class, false);
	}

	/**
	 * Hardware with a mask; every item comes back in one call.
	 */
	public SoftLayer_Hardware[] getHardware(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("Hardware", SoftLayer_Hardware[].class, false, mask);
	}

	/**
	 * Reads ActiveAlarms as SoftLayer_Container_Monitoring_Alarm_History[].
	 */
	public SoftLayer_Container_Monitoring_Alarm_History[] getActiveAlarms() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Container_Monitoring_Alarm_History[]) super.getAttribute("ActiveAlarms",
				SoftLayer_Container_Monitoring_Alarm_History[].class, false);
	}

	/**
	 * Alarms with mask and range.
	 */
	public SoftLayer_Container_Monitoring_Alarm_History[] getActiveAlarms(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Container_Monitoring_Alarm_History[]) super.getAttribute("ActiveAlarms",
				SoftLayer_Container_Monitoring_Alarm_History[].class, false, mask, start, end);
	}

	/**
	 * Reads BandwidthAllotmentsProjectedOverAllocation as bandwidth allotment records.
	 */
	public SoftLayer_Network_Bandwidth_Version1_Allotment[] getBandwidthAllotmentsProjectedOverAllocation()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Bandwidth_Version1_Allotment[]) super.getAttribute(
				"BandwidthAllotmentsProjectedOverAllocation", SoftLayer_Network_Bandwidth_Version1_Allotment[].class,
				false);
	}

	/**
	 * Masked form only.
	 */
	public SoftLayer_Network_Bandwidth_Version1_Allotment[] getBandwidthAllotmentsProjectedOverAllocation(Set<String> mask)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Bandwidth_Version1_Allotment[]) super.getAttribute(
				"BandwidthAllotmentsProjectedOverAllocation", SoftLayer_Network_Bandwidth_Version1_Allotment[].class,
				false, mask);
	}

	/**
	 * Reads Shipments as SoftLayer_Account_Shipment[].
	 */
	public SoftLayer_Account_Shipment[] getShipments() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account_Shipment[]) super
				.getAttribute("Shipments", SoftLayer_Account_Shipment[].class, false);
	}

	/**
	 * Shipments with mask, start and end.
	 */
	public SoftLayer_Account_Shipment[] getShipments(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account_Shipment[]) super.getAttribute("Shipments", SoftLayer_Account_Shipment[].class, false,
				mask, start, end);
	}

	/**
	 * Reads NetworkStorage, the general storage list beside the Hub, Nas, Evault, Lockbox and
	 * Iscsi keys.
	 */
	public SoftLayer_Network_Storage[] getNetworkStorage() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Storage[]) super.getAttribute("NetworkStorage", SoftLayer_Network_Storage[].class,
				false);
	}

	/**
	 * Masked form; no range overload.
	 */
	public SoftLayer_Network_Storage[] getNetworkStorage(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Storage[]) super.getAttribute("NetworkStorage", SoftLayer_Network_Storage[].class,
				false, mask);
	}

	/**
	 * Reads NetworkVlanSpan as one SoftLayer_Account_Network_Vlan_Span; setVlanSpan is the
	 * matching write.
	 */
	public SoftLayer_Account_Network_Vlan_Span getNetworkVlanSpan() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account_Network_Vlan_Span) super.getAttribute("NetworkVlanSpan",
				SoftLayer_Account_Network_Vlan_Span.class, false);
	}

	/**
	 * VLAN span with a mask.
	 */
	public SoftLayer_Account_Network_Vlan_Span getNetworkVlanSpan(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account_Network_Vlan_Span) super.getAttribute("NetworkVlanSpan",
				SoftLayer_Account_Network_Vlan_Span.class, false, mask);
	}

	/**
	 * Runs getHistoricalUptimeGraph for a Calendar range, cast to the graph output container.
	 */
	public SoftLayer_Container_Account_Graph_Outputs getHistoricalUptimeGraph(Calendar startDate,
			Calendar endDate) throws SoftLayerObjectReadException
	{
		// Dates are forwarded start first, then end.
		return (SoftLayer_Container_Account_Graph_Outputs) super.execute("getHistoricalUptimeGraph",
				SoftLayer_Container_Account_Graph_Outputs.class, false, startDate, endDate);
	}

	/**
	 * Masked form with the mask ahead of the dates.
	 */
	public SoftLayer_Container_Account_Graph_Outputs getHistoricalUptimeGraph(Calendar startDate,
			Calendar endDate, Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Container_Account_Graph_Outputs) super.execute("getHistoricalUptimeGraph",
				SoftLayer_Container_Account_Graph_Outputs.class, false, mask, startDate, endDate);
	}

	/**
	 * Action submitting a credit card change request together with a VAT id, a payment role name
	 * and a nickname-only flag, all but the request given as Strings.
	 */
	public SoftLayer_Billing_Payment_Card_ChangeRequest requestCreditCardChange(SoftLayer_Billing_Payment_Card_ChangeRequest request,
			String vatId, String paymentRoleName, String onlyChangeNicknameFlag)
			throws SoftLayerObjectReadException
	{
		// Packed as request, vatId, paymentRoleName, onlyChangeNicknameFlag; the flag is a String,
		// not a Boolean, so the caller supplies its textual form.
		Object[] args = new Object[] { request, vatId, paymentRoleName, onlyChangeNicknameFlag };
		return (SoftLayer_Billing_Payment_Card_ChangeRequest) super.execute("requestCreditCardChange",
				SoftLayer_Billing_Payment_Card_ChangeRequest.class, false, args);
	}

	/**
	 * Reads FacilityLogs as SoftLayer_User_Access_Facility_Log[].
	 */
	public SoftLayer_User_Access_Facility_Log[] getFacilityLogs() throws SoftLayerObjectReadException
	{
		return (SoftLayer_User_Access_Facility_Log[]) super.getAttribute("FacilityLogs",
				SoftLayer_User_Access_Facility_Log[].class, false);
	}

	/**
	 * Logs with mask and range.
	 */
	public SoftLayer_User_Access_Facility_Log[] getFacilityLogs(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_User_Access_Facility_Log[]) super.getAttribute("FacilityLogs",
				SoftLayer_User_Access_Facility_Log[].class, false, mask, start, end);
	}

	/**
	 * Reads AccountContacts as SoftLayer_Account_Contact[].
	 */
	public SoftLayer_Account_Contact[] getAccountContacts() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account_Contact[]) super.getAttribute("AccountContacts", SoftLayer_Account_Contact[].class,
				false);
	}

	/**
	 * Contacts, masked and paged.
	 */
	public SoftLayer_Account_Contact[] getAccountContacts(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account_Contact[]) super.getAttribute("AccountContacts", SoftLayer_Account_Contact[].class,
				false, mask, start, end);
	}

	/**
	 * Reads AbuseEmail as a single String, next to the AbuseEmails record array.
	 */
	public String getAbuseEmail() throws SoftLayerObjectReadException
	{
		return (String) super.getAttribute("AbuseEmail", String.class, false);
	}

	/**
	 * Abuse email with a mask.
	 */
	public String getAbuseEmail(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (String) super.getAttribute("AbuseEmail", String.class, false, mask);
	}

	/**
	 * Reads VirtualGuestsWithMcafee as SoftLayer_Virtual_Guest[].
	 */
	public SoftLayer_Virtual_Guest[] getVirtualGuestsWithMcafee() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest[]) super.getAttribute("VirtualGuestsWithMcafee",
				SoftLayer_Virtual_Guest[].class, false);
	}

	/**
	 * Masked form only.
	 */
	public SoftLayer_Virtual_Guest[] getVirtualGuestsWithMcafee(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest[]) super.getAttribute("VirtualGuestsWithMcafee",
				SoftLayer_Virtual_Guest[].class, false, mask);
	}

	/**
	 * Reads NextInvoiceZeroFeeItemCounts as zero-fee count containers.
	 */
	public SoftLayer_Container_Product_Item_Category_ZeroFee_Count[] getNextInvoiceZeroFeeItemCounts()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Container_Product_Item_Category_ZeroFee_Count[]) super.getAttribute(
				"NextInvoiceZeroFeeItemCounts", SoftLayer_Container_Product_Item_Category_ZeroFee_Count[].class,
				false);
	}

	/**
	 * Counts with mask, start and end.
	 */
	public SoftLayer_Container_Product_Item_Category_ZeroFee_Count[] getNextInvoiceZeroFeeItemCounts(Set<String> mask,
			Integer start, Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Container_Product_Item_Category_ZeroFee_Count[]) super.getAttribute(
				"NextInvoiceZeroFeeItemCounts", SoftLayer_Container_Product_Item_Category_ZeroFee_Count[].class,
				false, mask, start, end);
	}

	/**
	 * Reads VirtualGuestsWithMcafeeAntivirusRedhat as SoftLayer_Virtual_Guest[].
	 */
	public SoftLayer_Virtual_Guest[] getVirtualGuestsWithMcafeeAntivirusRedhat() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest[]) super.getAttribute("VirtualGuestsWithMcafeeAntivirusRedhat",
				SoftLayer_Virtual_Guest[].class, false);
	}

	/**
	 * Masked form; no range overload.
	 */
	public SoftLayer_Virtual_Guest[] getVirtualGuestsWithMcafeeAntivirusRedhat(Set<String> mask)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest[]) super.getAttribute("VirtualGuestsWithMcafeeAntivirusRedhat",
				SoftLayer_Virtual_Guest[].class, false, mask);
	}

	/**
	 * Reads ReferralPartnerCommissionHistory as commission containers.
	 */
	public SoftLayer_Container_Referral_Partner_Commission[] getReferralPartnerCommissionHistory()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Container_Referral_Partner_Commission[]) super.getAttribute("ReferralPartnerCommissionHistory",
				SoftLayer_Container_Referral_Partner_Commission[].class, false);
	}

	/**
	 * History with a mask only.
	 */
	public SoftLayer_Container_Referral_Partner_Commission[] getReferralPartnerCommissionHistory(Set<String> mask)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Container_Referral_Partner_Commission[]) super.getAttribute("ReferralPartnerCommissionHistory",
				SoftLayer_Container_Referral_Partner_Commission[].class, false, mask);
	}

	/**
	 * Reads HasPendingOrder, cast to Long rather than Boolean, so callers compare it numerically.
	 */
	public Long getHasPendingOrder() throws SoftLayerObjectReadException
	{
		return (Long) super.getAttribute("HasPendingOrder", Long.class, false);
	}

	/**
	 * Same value with a mask.
	 */
	public Long getHasPendingOrder(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (Long) super.getAttribute("HasPendingOrder", Long.class, false, mask);
	}

	/**
	 * Reads NextBillingPublicAllotmentHardwareBandwidthDetails as bandwidth allotment records.
	 */
	public SoftLayer_Network_Bandwidth_Version1_Allotment[] getNextBillingPublicAllotmentHardwareBandwidthDetails()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Bandwidth_Version1_Allotment[]) super.getAttribute(
				"NextBillingPublicAllotmentHardwareBandwidthDetails",
				SoftLayer_Network_Bandwidth_Version1_Allotment[].class, false);
	}

	/**
	 * Next-billing details with mask and range.
	 */
	public SoftLayer_Network_Bandwidth_Version1_Allotment[] getNextBillingPublicAllotmentHardwareBandwidthDetails(Set<String> mask,
			Integer start, Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Bandwidth_Version1_Allotment[]) super.getAttribute(
				"NextBillingPublicAllotmentHardwareBandwidthDetails",
				SoftLayer_Network_Bandwidth_Version1_Allotment[].class, false, mask, start, end);
	}

	/**
	 * Reads VirtualStorageArchiveRepositories as SoftLayer_Virtual_Storage_Repository[].
	 */
	public SoftLayer_Virtual_Storage_Repository[] getVirtualStorageArchiveRepositories()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Storage_Repository[]) super.getAttribute("VirtualStorageArchiveRepositories",
				SoftLayer_Virtual_Storage_Repository[].class, false);
	}

	/**
	 * Archive repositories, masked and paged.
	 */
	public SoftLayer_Virtual_Storage_Repository[] getVirtualStorageArchiveRepositories(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Storage_Repository[]) super.getAttribute("VirtualStorageArchiveRepositories",
				SoftLayer_Virtual_Storage_Repository[].class, false, mask, start, end);
	}

	/**
	 * Reads ActiveNotificationSubscribers as SoftLayer_Notification_Subscriber[].
	 */
	public SoftLayer_Notification_Subscriber[] getActiveNotificationSubscribers()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Notification_Subscriber[]) super.getAttribute("ActiveNotificationSubscribers",
				SoftLayer_Notification_Subscriber[].class, false);
	}

	/**
	 * Active subscribers with mask, start and end.
	 */
	public SoftLayer_Notification_Subscriber[] getActiveNotificationSubscribers(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Notification_Subscriber[]) super.getAttribute("ActiveNotificationSubscribers",
				SoftLayer_Notification_Subscriber[].class, false, mask, start, end);
	}

	/**
	 * Calls areVdrUpdatesBlockedForBilling through execute with no arguments and returns its
	 * Boolean; there is no mask form.
	 */
	public Boolean areVdrUpdatesBlockedForBilling() throws SoftLayerObjectReadException
	{
		return (Boolean) super.execute("areVdrUpdatesBlockedForBilling", Boolean.class, false);
	}

	/**
	 * Reads NetworkMonitorUpHardware as SoftLayer_Hardware[].
	 */
	public SoftLayer_Hardware[] getNetworkMonitorUpHardware() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("NetworkMonitorUpHardware", SoftLayer_Hardware[].class, false);
	}

	/**
	 * Masked form only.
	 */
	public SoftLayer_Hardware[] getNetworkMonitorUpHardware(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("NetworkMonitorUpHardware", SoftLayer_Hardware[].class, false,
				mask);
	}

	/**
	 * Reads HardwareWithMcafeeIntrusionDetectionSystem as SoftLayer_Hardware[].
	 */
	public SoftLayer_Hardware[] getHardwareWithMcafeeIntrusionDetectionSystem() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("HardwareWithMcafeeIntrusionDetectionSystem",
				SoftLayer_Hardware[].class, false);
	}

	/**
	 * Masked form; no range overload.
	 */
	public SoftLayer_Hardware[] getHardwareWithMcafeeIntrusionDetectionSystem(Set<String> mask)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("HardwareWithMcafeeIntrusionDetectionSystem",
				SoftLayer_Hardware[].class, false, mask);
	}

	/**
	 * Reads RemoteManagementCommandRequests as remote management command request records.
	 */
	public SoftLayer_Hardware_Component_RemoteManagement_Command_Request[] getRemoteManagementCommandRequests()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware_Component_RemoteManagement_Command_Request[]) super.getAttribute(
				"RemoteManagementCommandRequests", SoftLayer_Hardware_Component_RemoteManagement_Command_Request[].class,
				false);
	}

	/**
	 * Requests with mask and range.
	 */
	public SoftLayer_Hardware_Component_RemoteManagement_Command_Request[] getRemoteManagementCommandRequests(Set<String> mask,
			Integer start, Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware_Component_RemoteManagement_Command_Request[]) super.getAttribute(
				"RemoteManagementCommandRequests", SoftLayer_Hardware_Component_RemoteManagement_Command_Request[].class,
				false, mask, start, end);
	}

	/**
	 * Reads NextInvoiceTotalTaxableRecurringAmount as a Float.
	 */
	public Float getNextInvoiceTotalTaxableRecurringAmount() throws SoftLayerObjectReadException
	{
		return (Float) super.getAttribute("NextInvoiceTotalTaxableRecurringAmount", Float.class, false);
	}

	/**
	 * Taxable recurring amount with a mask.
	 */
	public Float getNextInvoiceTotalTaxableRecurringAmount(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (Float) super.getAttribute("NextInvoiceTotalTaxableRecurringAmount", Float.class, false, mask);
	}

	/**
	 * Reads SecondaryDomains as SoftLayer_Dns_Secondary[].
	 */
	public SoftLayer_Dns_Secondary[] getSecondaryDomains() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Dns_Secondary[]) super.getAttribute("SecondaryDomains", SoftLayer_Dns_Secondary[].class,
				false);
	}

	/**
	 * Secondary domains with mask, start and end.
	 */
	public SoftLayer_Dns_Secondary[] getSecondaryDomains(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Dns_Secondary[]) super.getAttribute("SecondaryDomains", SoftLayer_Dns_Secondary[].class,
				false, mask, start, end);
	}

	/**
	 * Reads SecurityCertificates, the full list beside the valid and expired keys.
	 */
	public SoftLayer_Security_Certificate[] getSecurityCertificates() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Security_Certificate[]) super.getAttribute("SecurityCertificates",
				SoftLayer_Security_Certificate[].class, false);
	}

	/**
	 * Certificates, masked and paged.
	 */
	public SoftLayer_Security_Certificate[] getSecurityCertificates(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Security_Certificate[]) super.getAttribute("SecurityCertificates",
				SoftLayer_Security_Certificate[].class, false, mask, start, end);
	}

	/**
	 * Reads NextInvoiceExcel as raw bytes; the bytes are returned as given, with no decoding here.
	 */
	public byte[] getNextInvoiceExcel() throws SoftLayerObjectReadException
	{
		return (byte[]) super.getAttribute("NextInvoiceExcel", byte[].class, false);
	}

	/**
	 * Excel bytes with a mask.
	 */
	public byte[] getNextInvoiceExcel(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (byte[]) super.getAttribute("NextInvoiceExcel", byte[].class, false, mask);
	}

	/**
	 * Reads LockboxNetworkStorage as SoftLayer_Network_Storage[].
	 */
	public SoftLayer_Network_Storage[] getLockboxNetworkStorage() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Storage[]) super.getAttribute("LockboxNetworkStorage",
				SoftLayer_Network_Storage[].class, false);
	}

	/**
	 * Masked form only.
	 */
	public SoftLayer_Network_Storage[] getLockboxNetworkStorage(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Storage[]) super.getAttribute("LockboxNetworkStorage",
				SoftLayer_Network_Storage[].class, false, mask);
	}

	/**
	 * Reads OwnedBrands as SoftLayer_Brand[], whereas getBrand returns the single brand of this
	 * account.
	 */
	public SoftLayer_Brand[] getOwnedBrands() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Brand[]) super.getAttribute("OwnedBrands", SoftLayer_Brand[].class, false);
	}

	/**
	 * Owned brands with mask and range.
	 */
	public SoftLayer_Brand[] getOwnedBrands(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Brand[]) super.getAttribute("OwnedBrands", SoftLayer_Brand[].class, false, mask, start, end);
	}

	/**
	 * Reads SupportRepresentatives as SoftLayer_User_Employee[].
	 */
	public SoftLayer_User_Employee[] getSupportRepresentatives() throws SoftLayerObjectReadException
	{
		return (SoftLayer_User_Employee[]) super.getAttribute("SupportRepresentatives",
				SoftLayer_User_Employee[].class, false);
	}

	/**
	 * Representatives with mask, start and end.
	 */
	public SoftLayer_User_Employee[] getSupportRepresentatives(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_User_Employee[]) super.getAttribute("SupportRepresentatives",
				SoftLayer_User_Employee[].class, false, mask, start, end);
	}

	/**
	 * Reads Carts, cast to SoftLayer_Billing_Order_Quote[] like Quotes and ActiveQuotes.
	 */
	public SoftLayer_Billing_Order_Quote[] getCarts() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Order_Quote[]) super.getAttribute("Carts", SoftLayer_Billing_Order_Quote[].class,
				false);
	}

	/**
	 * Carts, masked and paged.
	 */
	public SoftLayer_Billing_Order_Quote[] getCarts(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Order_Quote[]) super.getAttribute("Carts", SoftLayer_Billing_Order_Quote[].class,
				false, mask, start, end);
	}

	/**
	 * Reads LegacyBandwidthAllotments as bandwidth allotment records.
	 */
	public SoftLayer_Network_Bandwidth_Version1_Allotment[] getLegacyBandwidthAllotments()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Bandwidth_Version1_Allotment[]) super.getAttribute("LegacyBandwidthAllotments",
				SoftLayer_Network_Bandwidth_Version1_Allotment[].class, false);
	}

	/**
	 * Legacy allotments with mask and range.
	 */
	public SoftLayer_Network_Bandwidth_Version1_Allotment[] getLegacyBandwidthAllotments(Set<String> mask,
			Integer start, Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Bandwidth_Version1_Allotment[]) super.getAttribute("LegacyBandwidthAllotments",
				SoftLayer_Network_Bandwidth_Version1_Allotment[].class, false, mask, start, end);
	}

	/**
	 * Reads LastFiveClosedSupportTickets as SoftLayer_Ticket[].
	 */
	public SoftLayer_Ticket[] getLastFiveClosedSupportTickets() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("LastFiveClosedSupportTickets", SoftLayer_Ticket[].class, false);
	}

	/**
	 * Support tickets with mask, start and end.
	 */
	public SoftLayer_Ticket[] getLastFiveClosedSupportTickets(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("LastFiveClosedSupportTickets", SoftLayer_Ticket[].class, false,
				mask, start, end);
	}

	/**
	 * Reads IscsiNetworkStorage as SoftLayer_Network_Storage[].
	 */
	public SoftLayer_Network_Storage[] getIscsiNetworkStorage() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Storage[]) super.getAttribute("IscsiNetworkStorage",
				SoftLayer_Network_Storage[].class, false);
	}

	/**
	 * Masked form only.
	 */
	public SoftLayer_Network_Storage[] getIscsiNetworkStorage(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Storage[]) super.getAttribute("IscsiNetworkStorage",
				SoftLayer_Network_Storage[].class, false, mask);
	}

	/**
	 * Reads BandwidthAllotments, the general allotment list beside the legacy and over-allocation
	 * keys.
	 */
	public SoftLayer_Network_Bandwidth_Version1_Allotment[] getBandwidthAllotments()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Bandwidth_Version1_Allotment[]) super
				.getAttribute("BandwidthAllotments", SoftLayer_Network_Bandwidth_Version1_Allotment[].class, false);
	}

	/**
	 * Allotments with mask and range.
	 */
	public SoftLayer_Network_Bandwidth_Version1_Allotment[] getBandwidthAllotments(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Bandwidth_Version1_Allotment[]) super.getAttribute("BandwidthAllotments",
				SoftLayer_Network_Bandwidth_Version1_Allotment[].class, false, mask, start, end);
	}

	/**
	 * Reads CurrentUser as one SoftLayer_User_Customer, which depends on whatever identity the
	 * shared connection carries.
	 */
	public SoftLayer_User_Customer getCurrentUser() throws SoftLayerObjectReadException
	{
		return (SoftLayer_User_Customer) super.getAttribute("CurrentUser", SoftLayer_User_Customer.class, false);
	}

	/**
	 * Current user with a mask.
	 */
	public SoftLayer_User_Customer getCurrentUser(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_User_Customer) super.getAttribute("CurrentUser", SoftLayer_User_Customer.class, false, mask);
	}

	/**
	 * Reads OpenAccountingTickets as SoftLayer_Ticket[].
	 */
	public SoftLayer_Ticket[] getOpenAccountingTickets() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("OpenAccountingTickets", SoftLayer_Ticket[].class, false);
	}

	/**
	 * Accounting tickets, masked and paged.
	 */
	public SoftLayer_Ticket[] getOpenAccountingTickets(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("OpenAccountingTickets", SoftLayer_Ticket[].class, false, mask,
				start, end);
	}

	/**
	 * Runs getAttributeByType and casts to one SoftLayer_Account_Attribute; hasAttribute answers
	 * only yes or no for the same kind of key.
	 */
	public SoftLayer_Account_Attribute getAttributeByType(String attributeType) throws SoftLayerObjectReadException
	{
		// attributeType is forwarded unchanged after the result type and flag.
		return (SoftLayer_Account_Attribute) super.execute("getAttributeByType", SoftLayer_Account_Attribute.class,
				false, attributeType);
	}

	/**
	 * Masked form with the mask before attributeType.
	 */
	public SoftLayer_Account_Attribute getAttributeByType(String attributeType, Set<String> mask)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account_Attribute) super.execute("getAttributeByType", SoftLayer_Account_Attribute.class,
				false, mask, attributeType);
	}

	/**
	 * Runs getAccountBackupHistory over a Calendar range with a status filter, cast to an array of
	 * Evault job detail containers.
	 */
	public SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails[] getAccountBackupHistory(Calendar startDate,
			Calendar endDate, String backupStatus) throws SoftLayerObjectReadException
	{
		// Arguments go as startDate, endDate, backupStatus; the status String is not validated
		// here.
		return (SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails[]) super.execute(
				"getAccountBackupHistory", SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails[].class, false, startDate, endDate, backupStatus);
	}

	/**
	 * Masked form; the mask comes first, then the three arguments in the same order.
	 */
	public SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails[] getAccountBackupHistory(Calendar startDate,
			Calendar endDate, String backupStatus, Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails[]) super.execute(
				"getAccountBackupHistory", SoftLayer_Container_Network_Storage_Evault_WebCc_JobDetails[].class, false,
				mask, startDate, endDate, backupStatus);
	}

	/**
	 * Runs getCurrentTicketStatisticsGraph with one Boolean, cast to the graph output container.
	 */
	public SoftLayer_Container_Account_Graph_Outputs getCurrentTicketStatisticsGraph(Boolean detailedGraph)
			throws SoftLayerObjectReadException
	{
		// detailedGraph is forwarded as a boxed Boolean, null included.
		return (SoftLayer_Container_Account_Graph_Outputs) super.execute("getCurrentTicketStatisticsGraph",
				SoftLayer_Container_Account_Graph_Outputs.class, false, detailedGraph);
	}

	/**
	 * Masked form, mask before the Boolean.
	 */
	public SoftLayer_Container_Account_Graph_Outputs getCurrentTicketStatisticsGraph(Boolean detailedGraph,
			Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Container_Account_Graph_Outputs) super.execute("getCurrentTicketStatisticsGraph",
				SoftLayer_Container_Account_Graph_Outputs.class, false, mask, detailedGraph);
	}

	/**
	 * Reads VirtualGuestsWithUrchin as SoftLayer_Virtual_Guest[].
	 */
	public SoftLayer_Virtual_Guest[] getVirtualGuestsWithUrchin() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest[]) super.getAttribute("VirtualGuestsWithUrchin",
				SoftLayer_Virtual_Guest[].class, false);
	}

	/**
	 * Masked form only.
	 */
	public SoftLayer_Virtual_Guest[] getVirtualGuestsWithUrchin(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest[]) super.getAttribute("VirtualGuestsWithUrchin",
				SoftLayer_Virtual_Guest[].class, false, mask);
	}

	/**
	 * Reads PendingInvoiceTotalRecurringTaxAmount as a Float.
	 */
	public Float getPendingInvoiceTotalRecurringTaxAmount() throws SoftLayerObjectReadException
	{
		return (Float) super.getAttribute("PendingInvoiceTotalRecurringTaxAmount", Float.class, false);
	}

	/**
	 * Same with a mask.
	 */
	public Float getPendingInvoiceTotalRecurringTaxAmount(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (Float) super.getAttribute("PendingInvoiceTotalRecurringTaxAmount", Float.class, false, mask);
	}

	/**
	 * Reads HardwareOverBandwidthAllocation as SoftLayer_Hardware[].
	 */
	public SoftLayer_Hardware[] getHardwareOverBandwidthAllocation() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("HardwareOverBandwidthAllocation", SoftLayer_Hardware[].class,
				false);
	}

	/**
	 * Masked form; no range overload.
	 */
	public SoftLayer_Hardware[] getHardwareOverBandwidthAllocation(Set<String> mask)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("HardwareOverBandwidthAllocation",
				SoftLayer_Hardware[].class, false, mask);
	}

	/**
	 * Reads LastFiveClosedOtherTickets as SoftLayer_Ticket[].
	 */
	public SoftLayer_Ticket[] getLastFiveClosedOtherTickets() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("LastFiveClosedOtherTickets", SoftLayer_Ticket[].class, false);
	}

	/**
	 * Other tickets with mask and range.
	 */
	public SoftLayer_Ticket[] getLastFiveClosedOtherTickets(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("LastFiveClosedOtherTickets", SoftLayer_Ticket[].class, false,
				mask, start, end);
	}

	/**
	 * Reads OpenTicketsWaitingOnCustomer as SoftLayer_Ticket[]; unlike most ticket reads, it has
	 * no paged form.
	 */
	public SoftLayer_Ticket[] getOpenTicketsWaitingOnCustomer() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("OpenTicketsWaitingOnCustomer", SoftLayer_Ticket[].class, false);
	}

	/**
	 * Masked form only.
	 */
	public SoftLayer_Ticket[] getOpenTicketsWaitingOnCustomer(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("OpenTicketsWaitingOnCustomer", SoftLayer_Ticket[].class, false,
				mask);
	}

	/**
	 * Reads TicketsClosedToday as SoftLayer_Ticket[].
	 */
	public SoftLayer_Ticket[] getTicketsClosedToday() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("TicketsClosedToday", SoftLayer_Ticket[].class, false);
	}

	/**
	 * Masked form; no start/end variant.
	 */
	public SoftLayer_Ticket[] getTicketsClosedToday(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("TicketsClosedToday", SoftLayer_Ticket[].class, false, mask);
	}

	/**
	 * Reads LastCancelledServerBillingItem as one SoftLayer_Billing_Item.
	 */
	public SoftLayer_Billing_Item getLastCancelledServerBillingItem() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Item) super.getAttribute("LastCancelledServerBillingItem",
				SoftLayer_Billing_Item.class, false);
	}

	/**
	 * Same item with a mask.
	 */
	public SoftLayer_Billing_Item getLastCancelledServerBillingItem(Set<String> mask)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Item) super.getAttribute("LastCancelledServerBillingItem",
				SoftLayer_Billing_Item.class, false, mask);
	}

	/**
	 * Reads MessageQueueAccounts as SoftLayer_Network_Message_Queue[].
	 */
	public SoftLayer_Network_Message_Queue[] getMessageQueueAccounts() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Message_Queue[]) super.getAttribute("MessageQueueAccounts",
				SoftLayer_Network_Message_Queue[].class, false);
	}

	/**
	 * Queue accounts with mask, start and end.
	 */
	public SoftLayer_Network_Message_Queue[] getMessageQueueAccounts(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Message_Queue[]) super.getAttribute("MessageQueueAccounts",
				SoftLayer_Network_Message_Queue[].class, false, mask, start, end);
	}

	/**
	 * Reads NextInvoiceTotalRecurringTaxAmount as a Float.
	 */
	public Float getNextInvoiceTotalRecurringTaxAmount() throws SoftLayerObjectReadException
	{
		return (Float) super.getAttribute("NextInvoiceTotalRecurringTaxAmount", Float.class, false);
	}

	/**
	 * Same with a mask.
	 */
	public Float getNextInvoiceTotalRecurringTaxAmount(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (Float) super.getAttribute("NextInvoiceTotalRecurringTaxAmount", Float.class, false, mask);
	}

	/**
	 * Reads HardwareWithMcafeeAntivirusWindows as SoftLayer_Hardware[]; this one, unlike the
	 * Redhat hardware list, has a paged overload.
	 */
	public SoftLayer_Hardware[] getHardwareWithMcafeeAntivirusWindows() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("HardwareWithMcafeeAntivirusWindows",
				SoftLayer_Hardware[].class, false);
	}

	/**
	 * Windows antivirus hardware, masked and paged.
	 */
	public SoftLayer_Hardware[] getHardwareWithMcafeeAntivirusWindows(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("HardwareWithMcafeeAntivirusWindows",
				SoftLayer_Hardware[].class, false, mask, start, end);
	}

	/**
	 * Action adding ACH billing information from a caller-built container and returning a Boolean.
	 */
	public Boolean addAchInformation(SoftLayer_Container_Billing_Info_Ach achInformation)
			throws SoftLayerObjectReadException
	{
		// The container is wrapped in a one-element array without being checked or copied.
		Object[] args = new Object[] { achInformation };
		return (Boolean) super.execute("addAchInformation", Boolean.class, false, args);
	}

	/**
	 * Reads OwnedHardwareGenericComponentModels as SoftLayer_Hardware_Component_Model_Generic[].
	 */
	public SoftLayer_Hardware_Component_Model_Generic[] getOwnedHardwareGenericComponentModels()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware_Component_Model_Generic[]) super.getAttribute("OwnedHardwareGenericComponentModels",
				SoftLayer_Hardware_Component_Model_Generic[].class, false);
	}

	/**
	 * Component models with mask and range.
	 */
	public SoftLayer_Hardware_Component_Model_Generic[] getOwnedHardwareGenericComponentModels(Set<String> mask,
			Integer start, Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware_Component_Model_Generic[]) super.getAttribute("OwnedHardwareGenericComponentModels",
				SoftLayer_Hardware_Component_Model_Generic[].class, false, mask, start, end);
	}

	/**
	 * Reads HasEvaultBareMetalRestorePluginFlag as a Boolean.
	 */
	public Boolean getHasEvaultBareMetalRestorePluginFlag() throws SoftLayerObjectReadException
	{
		return (Boolean) super.getAttribute("HasEvaultBareMetalRestorePluginFlag", Boolean.class, false);
	}

	/**
	 * Evault flag with a mask.
	 */
	public Boolean getHasEvaultBareMetalRestorePluginFlag(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (Boolean) super.getAttribute("HasEvaultBareMetalRestorePluginFlag", Boolean.class, false, mask);
	}

	/**
	 * Reads UpgradeRequests as SoftLayer_Product_Upgrade_Request[].
	 */
	public SoftLayer_Product_Upgrade_Request[] getUpgradeRequests() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Product_Upgrade_Request[]) super.getAttribute("UpgradeRequests",
				SoftLayer_Product_Upgrade_Request[].class, false);
	}

	/**
	 * Upgrade requests with mask, start and end.
	 */
	public SoftLayer_Product_Upgrade_Request[] getUpgradeRequests(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Product_Upgrade_Request[]) super.getAttribute("UpgradeRequests",
				SoftLayer_Product_Upgrade_Request[].class, false, mask, start, end);
	}

	/**
	 * Reads RecentEvents as SoftLayer_Notification_Occurrence_Event[]; PendingEvents uses the same
	 * type.
	 */
	public SoftLayer_Notification_Occurrence_Event[] getRecentEvents() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Notification_Occurrence_Event[]) super.getAttribute("RecentEvents",
				SoftLayer_Notification_Occurrence_Event[].class, false);
	}

	/**
	 * Recent events, masked and paged.
	 */
	public SoftLayer_Notification_Occurrence_Event[] getRecentEvents(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Notification_Occurrence_Event[]) super.getAttribute("RecentEvents",
				SoftLayer_Notification_Occurrence_Event[].class, false, mask, start, end);
	}

	/**
	 * Runs getHistoricalBackupGraph for a Calendar range, cast to the graph output container.
	 */
	public SoftLayer_Container_Account_Graph_Outputs getHistoricalBackupGraph(Calendar startDate,
			Calendar endDate) throws SoftLayerObjectReadException
	{
		// Dates are forwarded start first, then end.
		return (SoftLayer_Container_Account_Graph_Outputs) super.execute("getHistoricalBackupGraph",
				SoftLayer_Container_Account_Graph_Outputs.class, false, startDate, endDate);
	}

	/**
	 * Masked form, mask ahead of the dates.
	 */
	public SoftLayer_Container_Account_Graph_Outputs getHistoricalBackupGraph(Calendar startDate,
			Calendar endDate, Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Container_Account_Graph_Outputs) super.execute("getHistoricalBackupGraph",
				SoftLayer_Container_Account_Graph_Outputs.class, false, mask, startDate, endDate);
	}

	/**
	 * Reads AllSubnetBillingItems as SoftLayer_Billing_Item[].
	 */
	public SoftLayer_Billing_Item[] getAllSubnetBillingItems() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Item[]) super.getAttribute("AllSubnetBillingItems", SoftLayer_Billing_Item[].class,
				false);
	}

	/**
	 * Subnet billing items with mask and range.
	 */
	public SoftLayer_Billing_Item[] getAllSubnetBillingItems(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Item[]) super.getAttribute("AllSubnetBillingItems", SoftLayer_Billing_Item[].class,
				false, mask, start, end);
	}

	/**
	 * Reads BillingAgreements as SoftLayer_Account_Agreement[]; ActiveBillingAgreements is the
	 * narrower key.
	 */
	public SoftLayer_Account_Agreement[] getBillingAgreements() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account_Agreement[]) super.getAttribute("BillingAgreements",
				SoftLayer_Account_Agreement[].class, false);
	}

	/**
	 * Agreements with mask, start and end.
	 */
	public SoftLayer_Account_Agreement[] getBillingAgreements(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account_Agreement[]) super.getAttribute("BillingAgreements",
				SoftLayer_Account_Agreement[].class, false, mask, start, end);
	}

	/**
	 * Action switching VLAN spanning on or off; the current state is read back through
	 * getNetworkVlanSpan.
	 */
	public Boolean setVlanSpan(Boolean enabled) throws SoftLayerObjectReadException
	{
		// The Boolean goes in a one-element array; a null is sent as null, not as false.
		Object[] args = new Object[] { enabled };
		return (Boolean) super.execute("setVlanSpan", Boolean.class, false, args);
	}

	/**
	 * Reads PrivateNetworkVlans as SoftLayer_Network_Vlan[].
	 */
	public SoftLayer_Network_Vlan[] getPrivateNetworkVlans() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Vlan[]) super.getAttribute("PrivateNetworkVlans", SoftLayer_Network_Vlan[].class,
				false);
	}

	/**
	 * Private VLANs, masked and paged.
	 */
	public SoftLayer_Network_Vlan[] getPrivateNetworkVlans(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Vlan[]) super.getAttribute("PrivateNetworkVlans", SoftLayer_Network_Vlan[].class,
				false, mask, start, end);
	}

	/**
	 * Reads TicketsClosedInTheLastThreeDays as SoftLayer_Ticket[]; unlike TicketsClosedToday, it
	 * has a paged form.
	 */
	public SoftLayer_Ticket[] getTicketsClosedInTheLastThreeDays() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("TicketsClosedInTheLastThreeDays", SoftLayer_Ticket[].class,
				false);
	}

	/**
	 * Tickets with mask and range.
	 */
	public SoftLayer_Ticket[] getTicketsClosedInTheLastThreeDays(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Ticket[]) super.getAttribute("TicketsClosedInTheLastThreeDays", SoftLayer_Ticket[].class,
				false, mask, start, end);
	}

	/**
	 * Reads Brand as one SoftLayer_Brand; its key name alone is available through getBrandKeyName.
	 */
	public SoftLayer_Brand getBrand() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Brand) super.getAttribute("Brand", SoftLayer_Brand.class, false);
	}

	/**
	 * Brand with a mask.
	 */
	public SoftLayer_Brand getBrand(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Brand) super.getAttribute("Brand", SoftLayer_Brand.class, false, mask);
	}

	/**
	 * Reads DatacentersWithSubnetAllocations as SoftLayer_Location[].
	 */
	public SoftLayer_Location[] getDatacentersWithSubnetAllocations() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Location[]) super.getAttribute("DatacentersWithSubnetAllocations", SoftLayer_Location[].class,
				false);
	}

	/**
	 * Locations with mask, start and end.
	 */
	public SoftLayer_Location[] getDatacentersWithSubnetAllocations(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Location[]) super.getAttribute("DatacentersWithSubnetAllocations",
				SoftLayer_Location[].class, false, mask, start, end);
	}

	/**
	 * Action completing a PayPal transaction with the same token and payerId pair as
	 * cancelPayPalTransaction, but casting the answer to String.
	 */
	public String completePayPalTransaction(String token, String payerId) throws SoftLayerObjectReadException
	{
		// token first, then payerId; the order must match the cancel call.
		Object[] args = new Object[] { token, payerId };
		return (String) super.execute("completePayPalTransaction", String.class, false, args);
	}

	/**
	 * Reads ActivePrivateHostedCloudPackages as SoftLayer_Product_Package[].
	 */
	public SoftLayer_Product_Package[] getActivePrivateHostedCloudPackages() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Product_Package[]) super.getAttribute("ActivePrivateHostedCloudPackages",
				SoftLayer_Product_Package[].class, false);
	}

	/**
	 * Packages with mask and range.
	 */
	public SoftLayer_Product_Package[] getActivePrivateHostedCloudPackages(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Product_Package[]) super.getAttribute("ActivePrivateHostedCloudPackages",
				SoftLayer_Product_Package[].class, false, mask, start, end);
	}

	/**
	 * Reads StandardPoolVirtualGuests as SoftLayer_Virtual_Guest[].
	 */
	public SoftLayer_Virtual_Guest[] getStandardPoolVirtualGuests() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest[]) super.getAttribute("StandardPoolVirtualGuests",
				SoftLayer_Virtual_Guest[].class, false);
	}

	/**
	 * Pool guests, masked and paged.
	 */
	public SoftLayer_Virtual_Guest[] getStandardPoolVirtualGuests(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest[]) super.getAttribute("StandardPoolVirtualGuests",
				SoftLayer_Virtual_Guest[].class, false, mask, start, end);
	}

	/**
	 * Reads AlternateCreditCardData as one credit card container, unlike the array of pending
	 * change data.
	 */
	public SoftLayer_Container_Account_Payment_Method_CreditCard getAlternateCreditCardData()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Container_Account_Payment_Method_CreditCard) super.getAttribute(
				"AlternateCreditCardData", SoftLayer_Container_Account_Payment_Method_CreditCard.class, false);
	}

	/**
	 * Alternate card data with a mask.
	 */
	public SoftLayer_Container_Account_Payment_Method_CreditCard getAlternateCreditCardData(Set<String> mask)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Container_Account_Payment_Method_CreditCard) super.getAttribute(
				"AlternateCreditCardData", SoftLayer_Container_Account_Payment_Method_CreditCard.class, false, mask);
	}

	/**
	 * Reads PendingEvents as SoftLayer_Notification_Occurrence_Event[].
	 */
	public SoftLayer_Notification_Occurrence_Event[] getPendingEvents() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Notification_Occurrence_Event[]) super.getAttribute("PendingEvents",
				SoftLayer_Notification_Occurrence_Event[].class, false);
	}

	/**
	 * Pending events with mask, start and end.
	 */
	public SoftLayer_Notification_Occurrence_Event[] getPendingEvents(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Notification_Occurrence_Event[]) super.getAttribute("PendingEvents",
				SoftLayer_Notification_Occurrence_Event[].class, false, mask, start, end);
	}

	/**
	 * Reads Orders as SoftLayer_Billing_Order[].
	 */
	public SoftLayer_Billing_Order[] getOrders() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Order[]) super.getAttribute("Orders", SoftLayer_Billing_Order[].class, false);
	}

	/**
	 * Orders with mask and range.
	 */
	public SoftLayer_Billing_Order[] getOrders(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Order[]) super.getAttribute("Orders", SoftLayer_Billing_Order[].class, false, mask,
				start, end);
	}

	/**
	 * Reads ActiveAccountDiscountBillingItem as one SoftLayer_Billing_Item.
	 */
	public SoftLayer_Billing_Item getActiveAccountDiscountBillingItem() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Item) super.getAttribute("ActiveAccountDiscountBillingItem",
				SoftLayer_Billing_Item.class, false);
	}

	/**
	 * Discount item with a mask.
	 */
	public SoftLayer_Billing_Item getActiveAccountDiscountBillingItem(Set<String> mask)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Item) super.getAttribute("ActiveAccountDiscountBillingItem",
				SoftLayer_Billing_Item.class, false, mask);
	}

	/**
	 * Reads SupportSubscriptions, cast to SoftLayer_Billing_Item[].
	 */
	public SoftLayer_Billing_Item[] getSupportSubscriptions() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Item[]) super.getAttribute("SupportSubscriptions", SoftLayer_Billing_Item[].class,
				false);
	}

	/**
	 * Subscriptions, masked and paged.
	 */
	public SoftLayer_Billing_Item[] getSupportSubscriptions(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Item[]) super.getAttribute("SupportSubscriptions", SoftLayer_Billing_Item[].class,
				false, mask, start, end);
	}

	/**
	 * Reads AllTopLevelBillingItems; an Unfiltered key for the same set exists, but only in mask
	 * form.
	 */
	public SoftLayer_Billing_Item[] getAllTopLevelBillingItems() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Item[]) super.getAttribute("AllTopLevelBillingItems", SoftLayer_Billing_Item[].class,
				false);
	}

	/**
	 * Top-level items with mask, start and end.
	 */
	public SoftLayer_Billing_Item[] getAllTopLevelBillingItems(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Item[]) super.getAttribute("AllTopLevelBillingItems", SoftLayer_Billing_Item[].class,
				false, mask, start, end);
	}

	/**
	 * Reads HardwareProjectedOverBandwidthAllocation as SoftLayer_Hardware[].
	 */
	public SoftLayer_Hardware[] getHardwareProjectedOverBandwidthAllocation() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("HardwareProjectedOverBandwidthAllocation",
				SoftLayer_Hardware[].class, false);
	}

	/**
	 * Masked form only.
	 */
	public SoftLayer_Hardware[] getHardwareProjectedOverBandwidthAllocation(Set<String> mask)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("HardwareProjectedOverBandwidthAllocation",
				SoftLayer_Hardware[].class, false, mask);
	}

	/**
	 * Reads HardwareWithCpanel as SoftLayer_Hardware[].
	 */
	public SoftLayer_Hardware[] getHardwareWithCpanel() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("HardwareWithCpanel", SoftLayer_Hardware[].class, false);
	}

	/**
	 * Masked form; no range overload.
	 */
	public SoftLayer_Hardware[] getHardwareWithCpanel(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("HardwareWithCpanel", SoftLayer_Hardware[].class, false, mask);
	}

	/**
	 * Reads SshKeys as SoftLayer_Security_Ssh_Key[].
	 */
	public SoftLayer_Security_Ssh_Key[] getSshKeys() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Security_Ssh_Key[]) super
				.getAttribute("SshKeys", SoftLayer_Security_Ssh_Key[].class, false);
	}

	/**
	 * Keys with mask and range.
	 */
	public SoftLayer_Security_Ssh_Key[] getSshKeys(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Security_Ssh_Key[]) super.getAttribute("SshKeys", SoftLayer_Security_Ssh_Key[].class, false,
				mask, start, end);
	}

	/**
	 * Reads MediaDataTransferRequests as SoftLayer_Account_Media_Data_Transfer_Request[].
	 */
	public SoftLayer_Account_Media_Data_Transfer_Request[] getMediaDataTransferRequests()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account_Media_Data_Transfer_Request[]) super.getAttribute("MediaDataTransferRequests",
				SoftLayer_Account_Media_Data_Transfer_Request[].class, false);
	}

	/**
	 * Transfer requests with mask, start and end.
	 */
	public SoftLayer_Account_Media_Data_Transfer_Request[] getMediaDataTransferRequests(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account_Media_Data_Transfer_Request[]) super.getAttribute("MediaDataTransferRequests",
				SoftLayer_Account_Media_Data_Transfer_Request[].class, false, mask, start, end);
	}

	/**
	 * Reads ActiveBillingAgreements as SoftLayer_Account_Agreement[].
	 */
	public SoftLayer_Account_Agreement[] getActiveBillingAgreements() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account_Agreement[]) super.getAttribute("ActiveBillingAgreements",
				SoftLayer_Account_Agreement[].class, false);
	}

	/**
	 * Active agreements, masked and paged.
	 */
	public SoftLayer_Account_Agreement[] getActiveBillingAgreements(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account_Agreement[]) super.getAttribute("ActiveBillingAgreements",
				SoftLayer_Account_Agreement[].class, false, mask, start, end);
	}

	/**
	 * Reads NetworkMonitorRecoveringHardware as SoftLayer_Hardware[].
	 */
	public SoftLayer_Hardware[] getNetworkMonitorRecoveringHardware() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("NetworkMonitorRecoveringHardware",
				SoftLayer_Hardware[].class, false);
	}

	/**
	 * Masked form only.
	 */
	public SoftLayer_Hardware[] getNetworkMonitorRecoveringHardware(Set<String> mask)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[]) super.getAttribute("NetworkMonitorRecoveringHardware",
				SoftLayer_Hardware[].class, false, mask);
	}

	/**
	 * Reads VirtualGuestsWithPlesk as SoftLayer_Virtual_Guest[].
	 */
	public SoftLayer_Virtual_Guest[] getVirtualGuestsWithPlesk() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest[]) super.getAttribute("VirtualGuestsWithPlesk",
				SoftLayer_Virtual_Guest[].class, false);
	}

	/**
	 * Masked form; no range overload.
	 */
	public SoftLayer_Virtual_Guest[] getVirtualGuestsWithPlesk(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest[]) super.getAttribute("VirtualGuestsWithPlesk",
				SoftLayer_Virtual_Guest[].class, false, mask);
	}

	/**
	 * Reads MonthlyVirtualGuests as SoftLayer_Virtual_Guest[].
	 */
	public SoftLayer_Virtual_Guest[] getMonthlyVirtualGuests() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest[]) super.getAttribute("MonthlyVirtualGuests", SoftLayer_Virtual_Guest[].class,
				false);
	}

	/**
	 * Monthly guests with mask and range.
	 */
	public SoftLayer_Virtual_Guest[] getMonthlyVirtualGuests(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest[]) super.getAttribute("MonthlyVirtualGuests",
				SoftLayer_Virtual_Guest[].class, false, mask, start, end);
	}

	/**
	 * Reads LatestBillDate, cast to Calendar; turning the wire value into a Calendar is left to
	 * the base class.
	 */
	public Calendar getLatestBillDate() throws SoftLayerObjectReadException
	{
		return (Calendar) super.getAttribute("LatestBillDate", Calendar.class, false);
	}

	/**
	 * Bill date with a mask.
	 */
	public Calendar getLatestBillDate(Set<String> mask) throws SoftLayerObjectReadException
	{
		return (Calendar) super.getAttribute("LatestBillDate", Calendar.class, false, mask);
	}

	/**
	 * Reads SubnetRegistrationDetails as SoftLayer_Account_Regional_Registry_Detail[].
	 */
	public SoftLayer_Account_Regional_Registry_Detail[] getSubnetRegistrationDetails()
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account_Regional_Registry_Detail[]) super.getAttribute("SubnetRegistrationDetails",
				SoftLayer_Account_Regional_Registry_Detail[].class, false);
	}

	/**
	 * Registry details with mask, start and end.
	 */
	public SoftLayer_Account_Regional_Registry_Detail[] getSubnetRegistrationDetails(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account_Regional_Registry_Detail[]) super.getAttribute("SubnetRegistrationDetails",
				SoftLayer_Account_Regional_Registry_Detail[].class, false, mask, start, end);
	}

	/**
	 * Reads PermissionRoles as SoftLayer_User_Permission_Role[].
	 */
	public SoftLayer_User_Permission_Role[] getPermissionRoles() throws SoftLayerObjectReadException
	{
		return (SoftLayer_User_Permission_Role[]) super.getAttribute("PermissionRoles",
				SoftLayer_User_Permission_Role[].class, false);
	}

	/**
	 * Roles, masked and paged.
	 */
	public SoftLayer_User_Permission_Role[] getPermissionRoles(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_User_Permission_Role[]) super.getAttribute("PermissionRoles",
				SoftLayer_User_Permission_Role[].class, false, mask, start, end);
	}

	/**
	 * Reads Domains as SoftLayer_Dns_Domain[], the full set behind
	 * DomainsWithoutSecondaryDnsRecords.
	 */
	public SoftLayer_Dns_Domain[] getDomains() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Dns_Domain[]) super.getAttribute("Domains", SoftLayer_Dns_Domain[].class, false);
	}

	/**
	 * Domains with mask and range.
	 */
	public SoftLayer_Dns_Domain[] getDomains(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException
	{
		return (SoftLayer_Dns_Domain[]) super.getAttribute("Domains", SoftLayer_Dns_Domain[].class, false, mask, start,
				end);
	}

	/**
	 * Reads PermissionGroups as SoftLayer_User_Permission_Group[].
	 */
	public SoftLayer_User_Permission_Group[] getPermissionGroups() throws SoftLayerObjectReadException
	{
		return (SoftLayer_User_Permission_Group[]) super.getAttribute("PermissionGroups",
				SoftLayer_User_Permission_Group[].class, false);
	}

	/**
	 * Groups with mask, start and end.
	 */
	public SoftLayer_User_Permission_Group[] getPermissionGroups(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_User_Permission_Group[]) super.getAttribute("PermissionGroups",
				SoftLayer_User_Permission_Group[].class, false, mask, start, end);
	}

	/**
	 * Reads CdnAccounts as SoftLayer_Network_ContentDelivery_Account[].
	 */
	public SoftLayer_Network_ContentDelivery_Account[] getCdnAccounts() throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_ContentDelivery_Account[]) super.getAttribute("CdnAccounts",
				SoftLayer_Network_ContentDelivery_Account[].class, false);
	}

	/**
	 * CDN accounts, masked and paged.
	 */
	public SoftLayer_Network_ContentDelivery_Account[] getCdnAccounts(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_ContentDelivery_Account[]) super.getAttribute("CdnAccounts",
				SoftLayer_Network_ContentDelivery_Account[].class, false, mask, start, end);
	}

	/**
	 * Runs getHistoricalBandwidthGraph for a Calendar range, cast to the graph output container.
	 */
	public SoftLayer_Container_Account_Graph_Outputs getHistoricalBandwidthGraph(Calendar startDate,
			Calendar endDate) throws SoftLayerObjectReadException
	{
		// startDate is sent before endDate with no check between them.
		return (SoftLayer_Container_Account_Graph_Outputs) super.execute("getHistoricalBandwidthGraph",
				SoftLayer_Container_Account_Graph_Outputs.class, false, startDate, endDate);
	}

	/**
	 * Masked form with the mask placed ahead of the dates.
	 */
	public SoftLayer_Container_Account_Graph_Outputs getHistoricalBandwidthGraph(Calendar startDate,
			Calendar endDate, Set<String> mask) throws SoftLayerObjectReadException
	{
		return (SoftLayer_Container_Account_Graph_Outputs) super.execute("getHistoricalBandwidthGraph",
				SoftLayer_Container_Account_Graph_Outputs.class, false, mask, startDate, endDate);
	}

	/**
	 * Calls countHourlyInstances through execute with no arguments and casts to Integer; there is
	 * no mask overload, and a null result would throw if unboxed into an int.
	 */
	public Integer countHourlyInstances() throws SoftLayerObjectReadException
	{
		return (Integer) super.execute("countHourlyInstances", Integer.class, false);
	}
}
