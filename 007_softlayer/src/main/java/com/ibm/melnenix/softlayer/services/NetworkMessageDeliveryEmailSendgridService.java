package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_Message_Delivery_Email;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Account_Overview;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_List_Entry;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics_Graph;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics_Options;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Message_Delivery_Email_Sendgrid;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Message_Delivery_Type;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Message_Delivery_Vendor;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

/**
 * Service wrapper for one Sendgrid email delivery account. Every method hands a method or
 * attribute name to the base class, then casts the result to the declared type.
 */
public class NetworkMessageDeliveryEmailSendgridService extends BaseService {

	/**
	 * With no id or global identifier, calls that need a specific account have no target to
	 * address.
	 */
	public NetworkMessageDeliveryEmailSendgridService(SoftLayerConnection con) {
		super(con);
	}

	/**
	 * The id and global identifier go to the base class unchanged and select the Sendgrid account
	 * later calls work on.
	 */
	public NetworkMessageDeliveryEmailSendgridService(SoftLayerConnection con,
			Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	/**
	 * Update the email address for this Sendgrid account.
	 * 
	 * @param emailAddress new email address
	 * @return true or false
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean updateEmailAddress(String emailAddress)
			throws SoftLayerObjectReadException {
		// The new address is the only argument passed to "updateEmailAddress". The result is cast
		// to Boolean, so the base call must return a Boolean or null.
		return (Boolean) super.execute("updateEmailAddress", Boolean.class,
				true, emailAddress);
	}

	/**
	 * Remove email addresses from a spam, bounce, or unsubscribe list.
	 * 
	 * @param list The type of list to remove from (bounce, spam, unsubscribe).
	 * @param entries Array of emails to delete.
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean deleteEmailListEntries(String list, String[] entries)
			throws SoftLayerObjectReadException {
		// The list name and the entries array are passed in that order, after the flag, to match
		// the remote method's parameter order.
		return (Boolean) super.execute("deleteEmailListEntries", Boolean.class,
				true, list, entries);
	}

	/**
	 * Disable SMTP access for an account.
	 * 
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean disableSmtpAccess() throws SoftLayerObjectReadException {
		// No arguments follow the flag because the remote method takes none.
		return (Boolean) super.execute("disableSmtpAccess", Boolean.class, true);
	}

	/**
	 * Retrieve the entries of an email list.
	 * 
	 * @param list 
	 * 		- The type of list (Spam, Bounce, Unsubscribe)
	 */
	public SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_List_Entry[] getEmailList(
			String list) throws SoftLayerObjectReadException {
		return (SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_List_Entry[]) super
				.execute(
						"getEmailList",
						SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_List_Entry[].class,
						true, list);
	}

	/**
	 * Same call as the one-argument form, with the mask passed along as well.
	 */
	public SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_List_Entry[] getEmailList(
			String list, Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_List_Entry[]) super
				.execute(
						"getEmailList",
						SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_List_Entry[].class,
						true, mask, list);
	}

	/**
	 * Retrieve the vendor portal URL for SendGrid
	 * 
	 * @return vendor portal url
	 * @throws SoftLayerObjectReadException
	 */
	public String getVendorPortalUrl() throws SoftLayerObjectReadException {
		return (String) super.getAttribute("VendorPortalUrl", String.class,
				true);
	}

	/**
	 * The mask is passed after the flag, as in the other masked overloads.
	 */
	public String getVendorPortalUrl(Set<String> mask)
			throws SoftLayerObjectReadException {
		return (String) super.getAttribute("VendorPortalUrl", String.class,
				true, mask);
	}

	/**
	 * Add an email address to the unsubscribed list.
	 * 
	 * @param emailAddress the email address to place on the unsubscribed list
	 * @return true or false
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean addUnsubscribeEmailAddress(String emailAddress)
			throws SoftLayerObjectReadException {
		// The single address is passed unchanged. The result is cast to Boolean.
		return (Boolean) super.execute("addUnsubscribeEmailAddress",
				Boolean.class, true, emailAddress);
	}

	/**
	 * Uses the base editObject rather than execute, so failures surface as
	 * SoftLayerObjectUpdateException, not the read exception.
	 */
	public Boolean editObject(
			SoftLayer_Network_Message_Delivery_Email_Sendgrid templateObject)
			throws SoftLayerObjectUpdateException {
		return (Boolean) super.editObject(Boolean.class, true, templateObject);
	}

	/**
	 * Get the email address that emails sent via this account will originate
	 * from.
	 * 
	 * @return emailAddress
	 * @throws SoftLayerObjectReadException
	 */
	public String getEmailAddress() throws SoftLayerObjectReadException {
		return (String) super.getAttribute("EmailAddress", String.class, true);
	}

	/**
	 * Unlike most masked overloads here, this one also passes start and end after the mask.
	 */
	public String getEmailAddress(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException {
		return (String) super.getAttribute("EmailAddress", String.class, true,
				mask, start, end);
	}

	/**
	 * Retrieve the type of your message delivery account.
	 * 
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Message_Delivery_Type getType()
			throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Message_Delivery_Type) super.getAttribute(
				"Type", SoftLayer_Network_Message_Delivery_Type.class, true);
	}

	/**
	 * Masked form of getType. It asks for the same "Type" attribute.
	 */
	public SoftLayer_Network_Message_Delivery_Type getType(
			Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Message_Delivery_Type) super.getAttribute(
				"Type", SoftLayer_Network_Message_Delivery_Type.class, true,
				mask);
	}

	/**
	 * Get an overview of the account which shows total statistics
	 * 
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Account_Overview getAccountOverview()
			throws SoftLayerObjectReadException {
		return (SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Account_Overview) super
				.getAttribute(
						"AccountOverview",
						SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Account_Overview.class,
						true);
	}

	/**
	 * Masked form of getAccountOverview. It asks for the same attribute name and result class.
	 */
	public SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Account_Overview getAccountOverview(
			Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Account_Overview) super
				.getAttribute(
						"AccountOverview",
						SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Account_Overview.class,
						true, mask);
	}

	/**
	 * Retrieve the SMTP access of this account.
	 * 
	 * @throws SoftLayerObjectReadException
	 */
	public String getSmtpAccess() throws SoftLayerObjectReadException {
		return (String) super.getAttribute("SmtpAccess", String.class, true);
	}

	/**
	 * Passes mask, start and end in that order after the flag.
	 */
	public String getSmtpAccess(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException {
		return (String) super.getAttribute("SmtpAccess", String.class, true,
				mask, start, end);
	}

	/**
	 * Retrieve the email categories that have statistics associated.
	 * 
	 * @throws SoftLayerObjectReadException
	 */
	public String[] getCategoryList() throws SoftLayerObjectReadException {
		return (String[]) super.getAttribute("CategoryList", String[].class,
				true);
	}

	/**
	 * The mask is the only extra argument for this array attribute.
	 */
	public String[] getCategoryList(Set<String> mask)
			throws SoftLayerObjectReadException {
		return (String[]) super.getAttribute("CategoryList", String[].class,
				true, mask);
	}

	/**
	 * Sends an email
	 * 
	 * @param emailContainer sendgrid email
	 * @return true or false
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean sendEmail(
			SoftLayer_Container_Network_Message_Delivery_Email emailContainer)
			throws SoftLayerObjectReadException {
		// The email container is passed as the single argument to "sendEmail". The result is cast
		// to Boolean.
		return (Boolean) super.execute("sendEmail", Boolean.class, true,
				emailContainer);
	}

	/**
	 * Retrieve the statistics graph of this account.
	 * 
	 * @param options
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics_Graph getStatisticsGraph(
			SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics_Options options)
			throws SoftLayerObjectReadException {
		return (SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics_Graph) super
				.execute(
						"getStatisticsGraph",
						SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics_Graph.class,
						true, options);
	}

	/**
	 * Masked form of getStatisticsGraph. It makes the same getStatisticsGraph call.
	 */
	public SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics_Graph getStatisticsGraph(
			SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics_Options options,
			Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics_Graph) super
				.execute(
						"getStatisticsGraph",
						SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics_Graph.class,
						true, mask, options);
	}

	/**
	 * @return the BaseClassObject
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Message_Delivery_Email_Sendgrid getObject()
			throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Message_Delivery_Email_Sendgrid) super
				.getAttribute(
						"Object",
						SoftLayer_Network_Message_Delivery_Email_Sendgrid.class,
						true);
	}

	/**
	 * Masked form of getObject. It returns the same class as the unmasked call.
	 */
	public SoftLayer_Network_Message_Delivery_Email_Sendgrid getObject(
			Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Message_Delivery_Email_Sendgrid) super
				.getAttribute(
						"Object",
						SoftLayer_Network_Message_Delivery_Email_Sendgrid.class,
						true, mask);
	}

	/**
	 * Return value will be of SoftLayer_Account type.
	 * 
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Account getAccount() throws SoftLayerObjectReadException {
		return (SoftLayer_Account) super.getAttribute("Account",
				SoftLayer_Account.class, true);
	}

	/**
	 * Masked form of getAccount.
	 */
	public SoftLayer_Account getAccount(Set<String> mask)
			throws SoftLayerObjectReadException {
		return (SoftLayer_Account) super.getAttribute("Account",
				SoftLayer_Account.class, true, mask);
	}

	/**
	 * Return value will be of SoftLayer_Billing_Item type.
	 * 
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Item getBillingItem()
			throws SoftLayerObjectReadException {
		return (SoftLayer_Billing_Item) super.getAttribute("BillingItem",
				SoftLayer_Billing_Item.class, true);
	}

	/**
	 * Masked form of getBillingItem.
	 */
	public SoftLayer_Billing_Item getBillingItem(Set<String> mask)
			throws SoftLayerObjectReadException {
		return (SoftLayer_Billing_Item) super.getAttribute("BillingItem",
				SoftLayer_Billing_Item.class, true, mask);
	}

	/**
	 * Retrieve a list of statistics for your account.
	 * 
	 * @param options
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics[] getStatistics(
			SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics_Options options)
			throws SoftLayerObjectReadException {
		return (SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics[]) super
				.execute(
						"getStatistics",
						SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics[].class,
						true, options);
	}

	/**
	 * Passes mask, start and end after the flag. The result is cast to an array of statistics
	 * containers.
	 */
	public SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics[] getStatistics(
			SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics_Options options,
			Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException {
		return (SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics[]) super
				.execute(
						"getStatistics",
						SoftLayer_Container_Network_Message_Delivery_Email_Sendgrid_Statistics[].class,
						true, mask, start, end, new Object[] {options});
	}

	/**
	 * Enable SMTP access for an account.
	 * 
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean enableSmtpAccess() throws SoftLayerObjectReadException {
		// No arguments follow the flag because the remote method takes none.
		return (Boolean) super.execute("enableSmtpAccess", Boolean.class, true);
	}

	/**
	 * The vendor that will handle your account.
	 * 
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Message_Delivery_Vendor getVendor()
			throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Message_Delivery_Vendor) super.getAttribute(
				"Vendor", SoftLayer_Network_Message_Delivery_Vendor.class,
				true);
	}

	/**
	 * Masked form of getVendor.
	 */
	public SoftLayer_Network_Message_Delivery_Vendor getVendor(
			Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Message_Delivery_Vendor) super.getAttribute(
				"Vendor", SoftLayer_Network_Message_Delivery_Vendor.class,
				true, mask);
	}

}
