package com.jalvolio.mail;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.mail.attributes.EmailAddressAttributes;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.util.Mode;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

/**
 * One address on an Email, with a type of from, to, cc or bcc and an optional display name used
 * when it is turned into an InternetAddress.
 */
public class EmailAddress extends Persistent {

    private static final Logger s_log = Logger.getLogger(EmailAddress.class.getName());

    public static final Message INVALID_EMAIL_ADDRESS_OBJECTS = new Message("Invalid email address: {0}");

    public static final String TYPE_FROM = "from";
    public static final String TYPE_TO = "to";
    public static final String TYPE_CC = "cc";
    public static final String TYPE_BCC = "bcc";

    // addresses that sandbox mode lets through unchanged
    private static final List<String> s_sandboxAllowedEmailAddresses = new ArrayList<String>();

    static {
        // The redirect target is in this list, so a redirected address passes through unchanged
        // when it is checked again.
        s_sandboxAllowedEmailAddresses.add("sandbox.user1@mail.example");
        s_sandboxAllowedEmailAddresses.add("sandbox.user2@mail.example");
        s_sandboxAllowedEmailAddresses.add("sandbox.redirect@mail.example");
        s_sandboxAllowedEmailAddresses.add("sandbox.user3@mail.example");
        s_sandboxAllowedEmailAddresses.add("sandbox.user4@mobile.example");
        s_sandboxAllowedEmailAddresses.add("sandbox.user5@partner.example");
        s_sandboxAllowedEmailAddresses.add("sandbox.user6@partner.example");
    }

    public static final BusinessObjectDefinition<EmailAddress> DEFINITION = (BusinessObjectDefinition) MetadataManager.getInstance()
            .getType("com.jalvolio.mail.EmailAddress");
    private static final EmailAddressAttributes ATTRIBUTES = new EmailAddressAttributes();

    /**
     * Constructor for EmailAddress.
     */
    protected EmailAddress() {

    }

    /**
     * The id property.
     * @return saved id property.
     */
    public Long getId() {
        return _id;
    }

    /**
     * The id property.
     * @param id new id property.
     */
    public void setId(Long id) {
        _id = id;
    }

    public static final Attribute ID = DEFINITION.getAttribute("id");
    private java.lang.Long _id;

    /**
     * The email property.
     * @return saved email property.
     */
    public Email getEmail() {
        return (Email) getValue(EMAIL, false);
    }

    /**
     * The email property.
     * @param email new email property.
     */
    public void setEmail(Email email) {
        setValue(EMAIL, email, false);
    }

    /**
     * A common property for object querying.
     * @return a com.jalvolio.mail.attributes.EmailAttributes to use in querying.
     */
    public static com.jalvolio.mail.attributes.EmailAttributes email() {
        return ATTRIBUTES.email();
    }

    public static final Attribute EMAIL = DEFINITION.getAttribute("email");

    /**
     * The type property.
     * @return saved type property.
     */
    public String getType() {
        return (String) getValue(TYPE, false);
    }

    /**
     * The type property.
     * @param type new type property.
     */
    public void setType(String type) {
        setValue(TYPE, type, false);
    }

    public static final Attribute TYPE = DEFINITION.getAttribute("type");

    /**
     * The address property.
     * @return saved address property.
     */
    public String getAddress() {
        return (String) getValue(ADDRESS, false);
    }

    /**
     * The address property.
     * @param address new address property.
     */
    public void setAddress(String address) {
        setValue(ADDRESS, address, false);
    }

    public static final Attribute ADDRESS = DEFINITION.getAttribute("address");

    /**
     * The name property.
     * @return saved name property.
     */
    public String getName() {
        return (String) getValue(NAME, false);
    }

    /**
     * The name property.
     * @param name new name property.
     */
    public void setName(String name) {
        setValue(NAME, name, false);
    }

    public static final Attribute NAME = DEFINITION.getAttribute("name");

    // static query methods
    /**
     * The static query method.
     * @return an ObjectQuery<EmailAddress> to execute queries with.
     */
    public static ObjectQuery<EmailAddress> select() {
        return new ObjectQuery<EmailAddress>(DEFINITION);
    }

    /**
     * The static query method for a single attribute.
     * @param att the attribute to use in an AttributeQuery.
     * @return an AttributeQuery.
     */
    public static AttributeQuery select(Attribute att) {
        return new AttributeQuery(DEFINITION, att);
    }

    /**
     * The static find-by-key method.
     * @param id the id of to use in querying.
     * @return a single EmailAddress corresponding to the given value(s).
     * @exception NoSuchObjectException if no such object exists.
     */
    public static EmailAddress findByKey(Long id) throws NoSuchObjectException {
        ObjectQuery<EmailAddress> request = new ObjectQuery<EmailAddress>(DEFINITION);
        Expression expression = ID.isEqualTo(id);
        // include logically deleted objects so no filter hides the object
        request.setShowLogicalDeletes(true);
        List objects = request.where(expression).execute();
        // make sure we have an object
        if (objects.size() == 0) {
            throw new NoSuchObjectException(EmailAddress.class, "[" + id + "]");
        }
        // make sure we dont have too many objects
        if (objects.size() > 1) {
            throw new RuntimeException("More than one com.jalvolio.mail.EmailAddress found with key [" + id + "]!");
        }
        return (EmailAddress) objects.get(0);
    }

    /**
     * Saves and commits this object.
     * @exception com.jalvolio.or.PersistenceException
     */
    @Override
    public void commit() throws PersistenceException {
        // save objects using the PersistenceService mechanism
        PersistenceService.getInstance().saveOrUpdate(this);
        // commit this transaction
        PersistenceService.getInstance().commit();
    }

    /**
     * equals() method.
     * @param obj object to compare to.
     * @return true if objects equal
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    /**
     * hashCode() method.
     * @return object's hashcode.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public String getHostname() throws RMException {
        String address = this.getAddress();
        int index = address.indexOf("@");
        if (index == -1) {
            throw new RMException(INVALID_EMAIL_ADDRESS_OBJECTS.args(address));
        }
        return address.substring(index + 1).trim();
    }

    @Override
    public String toDisplay() {
        if (getName() != null) {
            // No space is inserted between the name and the angle bracket.
            return getName() + "<" + getAddress() + ">";
        } else {
            return getAddress();
        }
    }

    public InternetAddress createInternetAddress() {

        String address = getAddress();
        s_log.debug("Creating internet address for '" + address + "', sandbox mode? " + Mode.isSandbox());

        // in sandbox mode only allowed addresses pass, others are redirected
        if (Mode.isSandbox()) {
            String redirectAddress = address;
            if (!s_sandboxAllowedEmailAddresses.contains(redirectAddress)) {
                redirectAddress = getRedirectAddress(address);
            }
            if (redirectAddress.equals(address)) {
                s_log.warn("Sandbox mode - allowing pass through of approved email address '" + redirectAddress + "'");
            } else {
                s_log.warn("Sandbox mode - redirecting '" + address + "' to '" + redirectAddress + "'");
            }
            address = redirectAddress;
        }


        // use the name as the personal part of the address
        if (getName() != null) {
            try {
                return new InternetAddress(address, getName());
            } catch (UnsupportedEncodingException e) {
                throw new RMRuntimeException(e);
            }
        } else {
            try {
                return new InternetAddress(address);
            } catch (AddressException e1) {
                throw new RMRuntimeException(e1);
            }
        }
    }

    private String getRedirectAddress(String address) {
        return getEmail().getRedirectAddress(address);
    }

    public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
    public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");
    public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");

    /**
     * The creationDate property.
     * @return saved creationDate property.
     */
    public java.util.Date getCreationDate() {
        return (java.util.Date) getValue(CREATION_DATE, false);
    }

    /**
     * The creationDate property.
     * @param creationDate new creationDate property.
     */
    public void setCreationDate(java.util.Date creationDate) {
        setValue(CREATION_DATE, creationDate, false);
    }

    /**
     * The modificationDate property.
     * @return saved modificationDate property.
     */
    public java.util.Date getModificationDate() {
        return  (java.util.Date) getValue(MODIFICATION_DATE, false);
    }

    /**
     * The modificationDate property.
     * @param modificationDate new modificationDate property.
     */
    public void setModificationDate(java.util.Date modificationDate) {
        setValue(MODIFICATION_DATE, modificationDate, false);
    }

    /**
     * The createdBy property.
     * @return saved createdBy property.
     */
    public com.jalvolio.model.ApplicationUser getCreatedBy() {
        return (com.jalvolio.model.ApplicationUser) getValue(CREATED_BY, false);
    }

    /**
     * The createdBy property.
     * @param createdBy new createdBy property.
     */
    public void setCreatedBy(com.jalvolio.model.ApplicationUser createdBy) {
        setValue(CREATED_BY, createdBy, false);
    }


    /**
     * A common property for object querying.
     * @return a com.jalvolio.model.attributes.ApplicationUserAttributes to use in querying.
     */
    public static com.jalvolio.model.attributes.ApplicationUserAttributes createdBy() {
        return ATTRIBUTES.createdBy();
    }
}
