/*
 * Gives typed access to one brand record through the calls inherited from BaseService. Most
 * methods come as a plain form plus a masked form; array readers also take start and end, except
 * getHardware. Readers pass getAttribute the getter's name without its get prefix and the expected
 * result class. getToken, createCustomerAccount and getAllTicketSubjects go through execute with
 * their arguments appended. createObject alone uses the base createObject call. The class has no
 * fields, and the constructors pass the connection, id and global identifier straight to
 * BaseService.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Brand;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Brand_Contact;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Group;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Ticket_Subject;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * Like the billing order service, every method is a one-line delegation. createObject is the only
 * one that uses a different base method and declares SoftLayerObjectCreateException instead of the
 * read exception.
 */
public class BrandService extends BaseService {

    public BrandService(final SoftLayerConnection con) {
        super(con);
    }

    /**
     * Passes con, id and globalIdentifier straight to BaseService; this class keeps none of them.
     */
    public BrandService(final SoftLayerConnection con, final Integer id, final String globalIdentifier) {
        super(con, id, globalIdentifier);
    }

    public SoftLayer_Brand_Contact[] getContactInformation() throws SoftLayerObjectReadException {
        return super.getAttribute("ContactInformation", SoftLayer_Brand_Contact[].class, true);
    }

    public SoftLayer_Brand_Contact[] getContactInformation(final Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("ContactInformation", SoftLayer_Brand_Contact[].class, true, mask);
    }

    // userId is sent as the call's argument.
    public String getToken(final Integer userId) throws SoftLayerObjectReadException {
        return super.execute("getToken", String.class, true, userId);
    }

    /**
     * The mask goes before userId here, the same order the masked getRecalculatedOrderContainer
     * uses. Keep mask ahead of the call's own argument when editing.
     */
    public String getToken(final Integer userId, final Set<String> mask) throws SoftLayerObjectReadException {
        return super.execute("getToken", String.class, true, mask, userId);
    }

    public SoftLayer_Ticket[] getOpenTickets() throws SoftLayerObjectReadException {
        return super.getAttribute("OpenTickets", SoftLayer_Ticket[].class, true);
    }

    public SoftLayer_Ticket[] getOpenTickets(final Set<String> mask, final Integer start, final Integer end) throws SoftLayerObjectReadException {
        return super.getAttribute("OpenTickets", SoftLayer_Ticket[].class, true, mask, start, end);
    }

    /**
     * Contacts is read under its own attribute name, separate from ContactInformation. Unlike
     * ContactInformation, its masked form also takes start and end.
     */
    public SoftLayer_Brand_Contact[] getContacts() throws SoftLayerObjectReadException {
        return super.getAttribute("Contacts", SoftLayer_Brand_Contact[].class, true);
    }

    public SoftLayer_Brand_Contact[] getContacts(final Set<String> mask, final Integer start, final Integer end) throws SoftLayerObjectReadException {
        return super.getAttribute("Contacts", SoftLayer_Brand_Contact[].class, true, mask, start, end);
    }

    public SoftLayer_Virtual_Guest[] getVirtualGuests() throws SoftLayerObjectReadException {
        return super.getAttribute("VirtualGuests", SoftLayer_Virtual_Guest[].class, true);
    }

    public SoftLayer_Virtual_Guest[] getVirtualGuests(final Set<String> mask, final Integer start, final Integer end) throws SoftLayerObjectReadException {
        return super.getAttribute("VirtualGuests", SoftLayer_Virtual_Guest[].class, true, mask, start, end);
    }

    /**
     * Tickets and OpenTickets are separate attribute names. This class does not filter one from
     * the other.
     */
    public SoftLayer_Ticket[] getTickets() throws SoftLayerObjectReadException {
        return super.getAttribute("Tickets", SoftLayer_Ticket[].class, true);
    }

    public SoftLayer_Ticket[] getTickets(final Set<String> mask, final Integer start, final Integer end) throws SoftLayerObjectReadException {
        return super.getAttribute("Tickets", SoftLayer_Ticket[].class, true, mask, start, end);
    }

    public SoftLayer_Brand getDistributor() throws SoftLayerObjectReadException {
        return super.getAttribute("Distributor", SoftLayer_Brand.class, true);
    }

    public SoftLayer_Brand getDistributor(final Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("Distributor", SoftLayer_Brand.class, true, mask);
    }

    public SoftLayer_User_Customer[] getUsers() throws SoftLayerObjectReadException {
        return super.getAttribute("Users", SoftLayer_User_Customer[].class, true);
    }

    public SoftLayer_User_Customer[] getUsers(final Set<String> mask, final Integer start, final Integer end) throws SoftLayerObjectReadException {
        return super.getAttribute("Users", SoftLayer_User_Customer[].class, true, mask, start, end);
    }

    /**
     * The only call in this class that passes false as the third argument. accountTemplate is sent
     * as its single argument.
     */
    public SoftLayer_Account createCustomerAccount(final SoftLayer_Account accountTemplate) throws SoftLayerObjectReadException {
        return super.execute("createCustomerAccount", SoftLayer_Account.class, false, accountTemplate);
    }

    /**
     * OwnedAccounts is an array read separately from the single Account attribute below. The two
     * results are not derived from each other here.
     */
    public SoftLayer_Account[] getOwnedAccounts() throws SoftLayerObjectReadException {
        return super.getAttribute("OwnedAccounts", SoftLayer_Account[].class, true);
    }

    public SoftLayer_Account[] getOwnedAccounts(final Set<String> mask, final Integer start, final Integer end) throws SoftLayerObjectReadException {
        return super.getAttribute("OwnedAccounts", SoftLayer_Account[].class, true, mask, start, end);
    }

    public SoftLayer_Brand getObject() throws SoftLayerObjectReadException {
        return super.getAttribute("Object", SoftLayer_Brand.class, true);
    }

    public SoftLayer_Brand getObject(final Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("Object", SoftLayer_Brand.class, true, mask);
    }

    public SoftLayer_Ticket_Group[] getTicketGroups() throws SoftLayerObjectReadException {
        return super.getAttribute("TicketGroups", SoftLayer_Ticket_Group[].class, true);
    }

    public SoftLayer_Ticket_Group[] getTicketGroups(final Set<String> mask, final Integer start, final Integer end) throws SoftLayerObjectReadException {
        return super.getAttribute("TicketGroups", SoftLayer_Ticket_Group[].class, true, mask, start, end);
    }

    public SoftLayer_Account getAccount() throws SoftLayerObjectReadException {
        return super.getAttribute("Account", SoftLayer_Account.class, true);
    }

    public SoftLayer_Account getAccount(final Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("Account", SoftLayer_Account.class, true, mask);
    }

    public Boolean getDistributorChildFlag() throws SoftLayerObjectReadException {
        return super.getAttribute("DistributorChildFlag", Boolean.class, true);
    }

    public Boolean getDistributorChildFlag(final Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("DistributorChildFlag", Boolean.class, true, mask);
    }

    public Boolean getHasAgentSupportFlag() throws SoftLayerObjectReadException {
        return super.getAttribute("HasAgentSupportFlag", Boolean.class, true);
    }

    public Boolean getHasAgentSupportFlag(final Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("HasAgentSupportFlag", Boolean.class, true, mask);
    }

    /**
     * Uses BaseService.createObject with the result class and the template rather than execute.
     * Failure is reported as SoftLayerObjectCreateException, not the read exception used
     * everywhere else.
     */
    public SoftLayer_Brand createObject(final SoftLayer_Brand templateObject) throws SoftLayerObjectCreateException {
        return super.createObject(SoftLayer_Brand.class, templateObject);
    }

    /**
     * DistributorFlag is typed String, unlike the Boolean DistributorChildFlag and
     * HasAgentSupportFlag, so callers receive it as text.
     */
    public String getDistributorFlag() throws SoftLayerObjectReadException {
        return super.getAttribute("DistributorFlag", String.class, true);
    }

    public String getDistributorFlag(final Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("DistributorFlag", String.class, true, mask);
    }

    // account is sent as the call's argument; being a datatype object, it needs the complex form
    // of the call, which throws UnsupportedOperationException.
    public SoftLayer_Ticket_Subject[] getAllTicketSubjects(SoftLayer_Account account) throws SoftLayerObjectReadException {
        return super.execute("getAllTicketSubjects", SoftLayer_Ticket_Subject[].class, true, account);
    }

    public SoftLayer_Ticket_Subject[] getAllTicketSubjects(SoftLayer_Account account, final Set<String> mask, final Integer start, final Integer end)
        throws SoftLayerObjectReadException {
        // Wraps account in a one-element Object array placed after mask, start and end. This keeps
        // it a single trailing argument rather than a bare value among the paging parameters.
        return super.execute("getAllTicketSubjects", SoftLayer_Ticket_Subject[].class, true, mask, start, end, new Object[] {account});
    }

    public SoftLayer_Hardware[] getHardware() throws SoftLayerObjectReadException {
        return super.getAttribute("Hardware", SoftLayer_Hardware[].class, true);
    }

    /**
     * Although Hardware is an array, this overload takes no start or end, unlike the other array
     * readers here, so a caller cannot ask for a range through this class.
     */
    public SoftLayer_Hardware[] getHardware(final Set<String> mask) throws SoftLayerObjectReadException {
        return super.getAttribute("Hardware", SoftLayer_Hardware[].class, true, mask);
    }

}
