/*
 * Persistent record describing a file site by name, type string and connection parameters string,
 * with an application account. Field values are read and written through the persistent base
 * class, using attribute handles looked up once from the metadata definition. The static select
 * and findByKey methods build queries against that definition. createConnection passes the site to
 * the shared connection factory, which picks a connection class by type. The type checks compare
 * the stored string against the constants declared at the top.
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
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;

import java.util.List;

public class Site
    extends Persistent
{
    public static final String TYPE_HOME = "HOME";
    public static final String TYPE_ATTACHMENT = "ATTACHMENT";
    public static final String TYPE_FTP = "FTP";
    public static final String TYPE_FTPS = "FTPS";
    public static final String TYPE_UNKNOWN = "UNKNOWN";

    /**
     * Looked up once when the class initializes; every attribute constant below is taken from it,
     * so each must be declared after it.
     */
    public static final BusinessObjectDefinition<Site> DEFINITION = (BusinessObjectDefinition<Site>)MetadataManager.getInstance().getType("com.jalvolio.file.site.Site");
    public static final Attribute ID = DEFINITION.getAttribute("id");

    private Long _id;

    protected Site() {
      
    }
    
    public Long getId()
    {
      return _id;
    }
    
    public void setId(Long id)
    {
      _id = id;
    }

    public static ObjectQuery<Site> select() {
      return new ObjectQuery<Site>(DEFINITION);
    }
    
    public static AttributeQuery select(Attribute attr)
    {
        return new AttributeQuery(DEFINITION, attr);
    }
    
    public static Site findByKey(Long id) throws NoSuchObjectException
    {
        ObjectQuery<Site> request = new ObjectQuery<Site>(DEFINITION);
        Expression expression = ID.isEqualTo(id);
        // Logically deleted rows are included, so a site that was soft-deleted can still be found
        // by its key.
        request.setShowLogicalDeletes(true);
        List objects = request.where(expression).execute();
        
        // Exactly one match is expected: none raises NoSuchObjectException, and more than one
        // raises a plain RuntimeException.
        if(objects.size() == 0)
        {
            throw new NoSuchObjectException(Site.class, "["+id+"]");
        }
        else if(objects.size() > 1)
        {
            throw new RuntimeException("More than one com.jalvolio.file.site.Site found with key ["+id+"]"+"!");
        }
        else
        {
            return (Site)objects.get(0);
        }
    }
    @Override
    public void commit() throws PersistenceException
    {
        // Saves this object first and then commits, so the change is part of that commit.
        PersistenceService.getInstance().saveOrUpdate(this);
        PersistenceService.getInstance().commit();
    }

    @Override
    public boolean equals(Object o)
    {
        return super.equals(o);
    }

    @Override
    public int hashCode()
    {
        return super.hashCode();
    }

    @Override
    public String toDisplay()
    {
        return getName();
    }

    public static final Attribute NAME = DEFINITION.getAttribute("name");
    public static final Attribute TYPE = DEFINITION.getAttribute("type");
    public static final Attribute CONNECTION_PARAMETERS = DEFINITION.getAttribute("connectionParameters");

    public String getName() {
        return (String)getValue(NAME, false);
    }
    public void setName(String arg) {
        setValue(NAME, arg, false);
    }

    public String getType() {
        return (String)getValue(TYPE, false);
    }
    public void setType(String arg) {
        setValue(TYPE, arg, false);
    }

    public String getConnectionParameters() {
        return (String)getValue(CONNECTION_PARAMETERS, false);
    }
    public void setConnectionParameters(String arg) {
        setValue(CONNECTION_PARAMETERS, arg, false);
    }

    /**
     * Builds a new connection on each call. ATTACHMENT and UNKNOWN sites are not accepted by the
     * factory and throw SiteConnectionException.
     */
    public SiteConnection createConnection()
        throws SiteConnectionException
    {
        return SiteConnectionFactory.getInstance().getConnection(this);
    }

    public boolean isHome() {
      // A null type counts as not HOME, and the null check runs first so equals is never called on
      // null. isAttachments and isUnknown follow the same pattern.
      if(getType() != null && getType().equals(TYPE_HOME)) {
        return true;
      }
      else
      {
        return false;
      } 
    }
    
    public boolean isAttachments() {
      if(getType() != null && getType().equals(TYPE_ATTACHMENT)) { 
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
     * Root attribute path with no parent, used by the static navigation helper below.
     */
    private static final SiteAttributes ATTRIBUTES = new SiteAttributes();

    public static final Attribute APPLICATION_ACCOUNT = DEFINITION.getAttribute("applicationAccount");

    @Override
    public ApplicationAccount getApplicationAccount()
    {
        return (ApplicationAccount)getValue(APPLICATION_ACCOUNT, false);
    }

    public void setApplicationAccount(ApplicationAccount obj)
    {
        setValue(APPLICATION_ACCOUNT, obj, false);
    }

    public static ApplicationAccountAttributes applicationAccount()
    {
        return ATTRIBUTES.applicationAccount();
    }
    
    public String getCustomerName()
    {
        // A name that does not start with the untranslated prefix text throws, and a null name
        // fails here with NullPointerException.
        if(!this.getName().startsWith(Message.PUBLISHED_RMSHOME_FOR.getUnTranslatedText()))
        {
             throw new RMRuntimeException("Unexpected site name for published site to start with \"Published RMSHome for\": "+this.getName());
        }
        else
        {
             // The cut position comes from the message's own length(). The remainder is trimmed,
             // so spaces between the prefix and the customer name are dropped.
             int index = Message.PUBLISHED_RMSHOME_FOR.length();
             return this.getName().substring(index).trim();
        }               
    }
    
    /**
     * Always false for this class.
     */
    public boolean isPublishedHome()
    {
        return false;
    }

    
}
