package com.jalvolio.mail;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.mail.attributes.EmailAddressAttributes;
import com.jalvolio.mail.attributes.EmailAttributes;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.util.Mode;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

/**
 * Persistent entity for one sender or recipient address of an Email; its fields are read and
 * written through metadata attributes, except the id, which is a plain field.
 */
public class EmailAddress extends Persistent
{
    /*
     * key: type enum
     * <ul>
     * <li>from
     * <li>to
     * <li>cc
     * <li>bcc
     * </ul>
     */

    private static final Logger s_log = Logger.getLogger(EmailAddress.class.getName());
    /**
     * Used by getHostname when the stored address has no "@"; the offending address fills {0}.
     */
    public static final Message INVALID_EMAIL_ADDRESS_OBJECTS = new Message("Invalid email address: {0}");

    /**
     * Allowed values for the type attribute: each address row is the sender or a to, cc or bcc
     * recipient of its Email.
     */
    public static final String TYPE_FROM = "from";
    public static final String TYPE_TO = "to";
    public static final String TYPE_CC = "cc";
    public static final String TYPE_BCC = "bcc";

    // Addresses that are not redirected in sandbox mode.
    private static final List<String> s_sandboxAllowedEmailAddresses = new ArrayList<String>();
    /**
     * Fills the sandbox pass-through list once at class load, before any createInternetAddress
     * call can read it.
     */
    static
    {
        s_sandboxAllowedEmailAddresses.add("sandbox.user1@company.example");
        s_sandboxAllowedEmailAddresses.add("sandbox.user2@company.example");
        s_sandboxAllowedEmailAddresses.add("sandbox.user3@company.example");
        s_sandboxAllowedEmailAddresses.add("sandbox.user4@company.example");
        s_sandboxAllowedEmailAddresses.add("sandbox.user5@mobile.example");
        s_sandboxAllowedEmailAddresses.add("sandbox.user6@partner.example");
        s_sandboxAllowedEmailAddresses.add("sandbox.user7@partner.example");
    }

    /**
     * Protected so instances are built by the persistence layer or subclasses rather than by
     * callers.
     */
    protected EmailAddress(){}

    /**
     * @return Id
     */
    public Long getId()
    {
        return _id;
    }

    /**
     * @param id- Long
     */
    public void setId(Long id)
    {
        _id = id;
    }

    /**
     * Gets the email of the email address
     * 
     * @return the email
     */
    public Email getEmail()
    {
        // Every accessor passes false as the last argument to getValue and setValue; keep that
        // consistent when adding attributes.
        return (Email)getValue(EMAIL, false);
    }

    /**
     * Sets the email of the email address
     * 
     * @param email
     */
    public void setEmail(Email email)
    {
        setValue(EMAIL, email, false);
    }

    /**
     * Gets the type of the email address
     * 
     * @return the type
     */
    public String getType()
    {
        return (String)getValue(TYPE, false);
    }

    /**
     * Sets the type of the email address
     * 
     * @param type
     */
    public void setType(String type)
    {
        setValue(TYPE, type, false);
    }

    /**
     * Gets the address of the email address
     * 
     * @return the address
     */
    public String getAddress()
    {
        return (String)getValue(ADDRESS, false);
    }

    /**
     * Sets the address of the email address
     * 
     * @param address
     */
    public void setAddress(String address)
    {
        setValue(ADDRESS, address, false);
    }

    /**
     * Gets the name of the email address
     * 
     * @return the name
     */
    public String getName()
    {
        return (String)getValue(NAME, false);
    }

    /**
     * Sets the name of the email address
     * 
     * @param name
     */
    public void setName(String name)
    {
        setValue(NAME, name, false);
    }

    /**
     * Static initializers run in source order, so DEFINITION must stay above the attribute
     * constants that read it, or they would be initialized from a null DEFINITION.
     */
    public static final BusinessObjectDefinition<EmailAddress> DEFINITION = (BusinessObjectDefinition<EmailAddress>)MetadataManager.getInstance().getType("com.jalvolio.mail.EmailAddress");
    private static final EmailAddressAttributes ATTRIBUTES = new EmailAddressAttributes();

    /**
     * @return the email attributes.
     */
    public static EmailAttributes email()
    {
        return ATTRIBUTES.email();
    }

    /**
     * Return query for all objects of this class.
     * 
     * @return ObjectQuery.
     */
    public static ObjectQuery<EmailAddress> select()
    {
        return new ObjectQuery<EmailAddress>(DEFINITION);
    }

    /**
     * Return query for select of one attribute.
     * 
     * @param attribute- Attribute to use in the query.
     * @return AttributeQuery
     */
    public static AttributeQuery select(Attribute attribute)
    {
        return new AttributeQuery(DEFINITION, attribute);
    }

    /**
     * @param id- Long
     * @return object
     * @throws NoSuchObjectException - if object does not exist
     */
    public static EmailAddress findByKey(Long id) throws NoSuchObjectException
    {
        // Looks up by primary key, returning exactly one row or throwing; more than one match is
        // treated as a broken key rather than silently picking one.
        ObjectQuery<EmailAddress> request = new ObjectQuery<EmailAddress>(DEFINITION);
        Expression expression = ID.isEqualTo(id);

        // Includes logically deleted rows, so a key that still exists but is marked deleted is
        // found instead of reported missing.
        request.setShowLogicalDeletes(true);

        List objects = request.where(expression).execute();

        if ((objects.size() == 0))
        {
            throw new NoSuchObjectException(EmailAddress.class, "[" + id + "]");
        }
        else if ((objects.size() > 1))
        {
            throw new RuntimeException("More than one com.jalvolio.mail.EmailAddress found with key [" + id + "]" + "!");
        }

        return (EmailAddress)objects.get(0);
    }

    /**
     * @param object- Object that will be compared
     * @return true/false
     */
    @Override
    public boolean equals(Object object)
    {
        return super.equals(object);
    }

    /**
     * @return hashcode
     */
    @Override
    public int hashCode()
    {
        return super.hashCode();
    }

    /**
     * Returns the hostname part of this EmailAddress.
     */
    public String getHostname() throws RMException
    {
        String address = getAddress();
        int index = address.indexOf("@");
        if (index == -1)
        {
            // A null address fails before this with a NullPointerException from indexOf.
            throw new RMException(INVALID_EMAIL_ADDRESS_OBJECTS.args(address));
        }

        return address.substring(index + 1).trim();
    }

    /**
     * Returns the name followed by the address in angle brackets, or only the address.
     */
    @Override
    public String toDisplay()
    {
        if (getName() != null)
        {
            return getName() + "<" + getAddress() + ">";
        }
        else
        {
            return getAddress();
        }
    }

    /**
     * Create InternetAddress object that contains all the data from this object.
     */
    public InternetAddress createInternetAddress()
    {
        String address = getAddress();

        s_log.debug("Creating internet address for '"+address+"', sandbox mode? "+Mode.isSandbox());
        
        // In sandbox mode every address not on the allowed list is swapped for the redirect
        // address from the owning Email before the InternetAddress is built.
        if (Mode.isSandbox())
        {
            String redirectAddress = address;
            if (!s_sandboxAllowedEmailAddresses.contains(redirectAddress))
            {
                redirectAddress = getRedirectAddress(address);
            }
            // Compared with equals, so if the redirect returns the original address the
            // pass-through message is logged even for addresses not on the list.
            if (redirectAddress.equals(address))
            {
                s_log.warn("Sandbox mode - allowing pass through of approved email address '" + redirectAddress + "'");
            }
            else
            {
                s_log.warn("Sandbox mode - redirecting '" + address + "' to '" + redirectAddress + "'");
            }
            address = redirectAddress;

        }
        // The two InternetAddress constructors throw different checked exceptions; both are
        // wrapped as RMRuntimeException so callers need no checked handling.
        if (getName() != null)
        {
            try
            {
                return new InternetAddress(address, getName());
            }
            catch (UnsupportedEncodingException e)
            {
                throw new RMRuntimeException(e);
            }
        }
        else
        {
            try
            {
                // Without a name the address string is parsed, so a malformed address fails here;
                // the named constructor does not parse the address.
                return new InternetAddress(address);
            }
            catch (AddressException e)
            {
                throw new RMRuntimeException(e);
            }
        }
    }

    private String getRedirectAddress(String address)
    {
        // Needs the owning Email to be set; a null email throws a NullPointerException.
        return getEmail().getRedirectAddress(address);
    }

    /**
     * @return DateTime- Time object was created
     */
    public Date getCreationDate()
    {
        return (Date)getValue(CREATION_DATE, false);
    }

    /**
     * @param creationDate- Date
     */
    public void setCreationDate(Date creationDate)
    {
        setValue(CREATION_DATE, creationDate, false);
    }

    /**
     * @return Date- Time Object was last modified
     */
    public Date getModificationDate()
    {
        return (Date)getValue(MODIFICATION_DATE, false);
    }

    /**
     * @param modificationDate- Date
     */
    public void setModificationDate(Date modificationDate)
    {
        setValue(MODIFICATION_DATE, modificationDate, false);
    }

    /**
     * @return ApplicationUser. Object that created Object
     */
    public ApplicationUser getCreatedBy()
    {
        return (ApplicationUser)getValue(CREATED_BY, false);
    }

    /**
     * @param createdBy- ApplicationUser
     */
    public void setCreatedBy(ApplicationUser createdBy)
    {
        setValue(CREATED_BY, createdBy, false);
    }

    /**
     * @return ApplicationUserAttributes
     */
    public static ApplicationUserAttributes createdBy()
    {
        return ATTRIBUTES.createdBy();
    }

    /**
     * Attribute handles are looked up by name from the metadata definition; a renamed metadata
     * attribute must be renamed here too.
     */
    public static final Attribute ID = DEFINITION.getAttribute("id");

    public static final Attribute EMAIL = DEFINITION.getAttribute("email");

    public static final Attribute TYPE = DEFINITION.getAttribute("type");

    public static final Attribute ADDRESS = DEFINITION.getAttribute("address");

    public static final Attribute NAME = DEFINITION.getAttribute("name");

    public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");

    public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");

    public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");

    private Long _id;

}
