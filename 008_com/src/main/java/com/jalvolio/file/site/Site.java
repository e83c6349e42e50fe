/*
 * Persistent entity for a place files are imported from, with a name, a type code, a
 * connection-parameter string and an owning application account. Its metadata is the
 * MetadataManager type "com.jalvolio.file.site.Site", and each static Attribute constant is looked
 * up from that definition by name. The getters and setters read and write through
 * Persistent.getValue and setValue with those constants. The static select methods build queries
 * on the same definition, findByKey fetches one row by id, and createConnection hands the site to
 * SiteConnectionFactory.
 */
package com.jalvolio.file.site;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.site.attributes.SiteAttributes;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;

import java.util.List;

/**
 * A site represents somewhere files can be imported from.
 *
 */

public class Site extends Persistent
{
    // Types
    public static final String TYPE_HOME = "HOME";
    /**
     * Values of the type attribute; isHome, isAttachments and isUnknown each test against one of
     * them.
     */
    public static final String TYPE_ATTACHMENT = "ATTACHMENT";
    public static final String TYPE_FTP = "FTP";
    public static final String TYPE_FTPS = "FTPS";
    public static final String TYPE_UNKNOWN = "UNKNOWN";

    /**
     * Static fields initialize in textual order, so DEFINITION must stay above every constant that
     * calls DEFINITION.getAttribute.
     */
    public static final BusinessObjectDefinition<Site> DEFINITION =
        (BusinessObjectDefinition<Site>) MetadataManager.getInstance().getType("com.jalvolio.file.site.Site");

    /**
     * The primary key is the ID attribute.
     */
    public static final Attribute ID = DEFINITION.getAttribute("id");

    /**
     * The id is held in a plain field, unlike the other attributes, which are read and written
     * through getValue and setValue.
     */
    private Long _id;

    protected Site() {}

    public Long getId() {
        return _id;
    }

    public void setId(Long id) {
        _id = id;
    }

    public static ObjectQuery<Site> select()
    {
        return new ObjectQuery<Site>(DEFINITION);
    }

    public static AttributeQuery select(Attribute attribute)
    {
        return new AttributeQuery(DEFINITION, attribute);
    }

    /**
     * Find an object with the given value for its primary key.
     * @param id
     * 		The primary key value.
     *
     * @return The matching Site.
     * @throws NoSuchObjectException if an object does not exist with the given id.
     */
    public static Site findByKey(Long id) throws NoSuchObjectException
    {
        // Logically deleted sites are included, so a deleted id is still found. Exactly one match
        // is required: none raises NoSuchObjectException with the id in brackets, and two or more
        // raise a RuntimeException.
        ObjectQuery<Site> request = new ObjectQuery<Site>(DEFINITION);
        Expression expression = ID.isEqualTo(id);
        request.setShowLogicalDeletes(true);
        List<Site> objects = request.where(expression).execute();
        if (objects.size() == 0) {
            throw new NoSuchObjectException(Site.class, "[" + id + "]");
        } else if (objects.size() > 1) {
            // This should never happen.
            throw new RuntimeException("More than one " + Site.class.getName() + " found" +
                    " with key [" + id + "]!");
        }

        return objects.get(0);
    }

    @Override
    public boolean equals(Object o)
    {
        // equals and hashCode both delegate to Persistent, so equality and hashing behave as in
        // the base class.
        return super.equals(o);
    }

    @Override
    public int hashCode()
    {
        return super.hashCode();
    }

    /**
     * Method to return a string representation of this object.
     *
     * @return the string representation of this object
     */
    public String toDisplay()
    {
        // The display text is the name, so it is null when no name is set.
        return getName();
    }

    public static final Attribute NAME = DEFINITION.getAttribute("name");
    public String getName()
    {
        return (String) getValue(NAME, false);
    }
    public void setName(String name)
    {
        setValue(NAME, name, false);
    }

    public static final Attribute TYPE = DEFINITION.getAttribute("type");
    public String getType()
    {
        return (String) getValue(TYPE, false);
    }
    public void setType(String type)
    {
        setValue(TYPE, type, false);
    }

    /**
     * Per type connection parameters
     */
    public static final Attribute CONNECTION_PARAMETERS = DEFINITION.getAttribute("connectionParameters");
    public String getConnectionParameters()
    {
        return (String) getValue(CONNECTION_PARAMETERS, false);
    }
    public void setConnectionParameters(String connectionParameters)
    {
        setValue(CONNECTION_PARAMETERS, connectionParameters, false);
    }

    /**
     * @return The SiteConnection for this Site configuration
     * @throws SiteConnectionException for any connection problem
     */
    public SiteConnection createConnection() throws SiteConnectionException
    {
        // Each call asks the SiteConnectionFactory singleton for a new connection for this site.
        return SiteConnectionFactory.getInstance().getConnection(this);
    }

    public boolean isHome()
    {
        // Null-safe: a site with no type is neither home, attachments nor unknown.
        if(getType() != null && getType().equals(TYPE_HOME))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public boolean isAttachments()
    {
        if(getType() != null && getType().equals(TYPE_ATTACHMENT))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public boolean isUnknown()
    {
        if(getType() != null && getType().equals(TYPE_UNKNOWN))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Initialized after DEFINITION and read only by applicationAccount().
     */
    private static final SiteAttributes ATTRIBUTES = new SiteAttributes();

    /**
     * The application to which this Site pertains.
     */
    public static final Attribute APPLICATION_ACCOUNT =
            DEFINITION.getAttribute("applicationAccount");
    public ApplicationAccount getApplicationAccount()
    {
        return (ApplicationAccount) getValue(APPLICATION_ACCOUNT, false);
    }
    public void setApplicationAccount(ApplicationAccount applicationAccount)
    {
        setValue(APPLICATION_ACCOUNT, applicationAccount, false);
    }
    public static ApplicationAccountAttributes applicationAccount()
    {
        return ATTRIBUTES.applicationAccount();
    }

    public String getCustomerName()
    {
        // Throws unless the name starts with the untranslated PUBLISHED_RMSHOME_FOR text. The
        // result drops the first Message.PUBLISHED_RMSHOME_FOR.length() characters and trims
        // spaces, so the prefix followed by " X " yields "X".
        if(!getName().startsWith(Message.PUBLISHED_RMSHOME_FOR.getUnTranslatedText()))
        {
            throw new RMRuntimeException("Unexpected site name for published site to start with \"Published RMSHome for\": " + getName());
        }
        int length = Message.PUBLISHED_RMSHOME_FOR.length();
        return getName().substring(length).trim();
    }

    public boolean isPublishedHome()
    {
        // Always false for a Site of this class.
        return false;
    }
}
