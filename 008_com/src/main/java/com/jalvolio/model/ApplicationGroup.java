/*
 * Maps one persisted application group record onto typed getters and setters, each reading or
 * writing a named attribute of the metadata definition through the inherited getValue and setValue
 * calls. Static helpers build queries against that definition: a strict lookup by key, an ordered
 * list of the groups owned by one application account, and a find-or-create by group name that
 * fills defaults and commits a new record. Membership methods keep the user set and each user's
 * primary group in step when adding. Related ADF group data is found by querying AdfGroup rather
 * than by reading the stored attribute.
 */
package com.jalvolio.model;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.attributes.ApplicationGroupAttributes;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.model.metadata.attributes.AdfGroupAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.or.expression.Expression;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * This class represents an object of type "com.jalvolio.model.ApplicationGroup".
 */
public class ApplicationGroup extends Persistent
{
    public static final String WIRELESS_STORE_GROUP_NAME="60 Compatible Wireless Store Group";
    public static final String DEAFULT_GROUP_NAME="Default";
    /**
     * DEFINITION must stay above every Attribute constant that calls DEFINITION.getAttribute,
     * because static fields initialise in textual order and a constant placed earlier would see a
     * null definition.
     */
    public static final BusinessObjectDefinition<ApplicationGroup> DEFINITION =
            ( BusinessObjectDefinition<ApplicationGroup> )MetadataManager.getInstance().getType( "com.jalvolio.model.ApplicationGroup" );
    /**
     * One shared attributes object backs the static path helpers below, which return attribute
     * sets of related types for building query expressions.
     */
    private static final ApplicationGroupAttributes ATTRIBUTES = new ApplicationGroupAttributes();
    public static final Attribute ID = DEFINITION.getAttribute( "id" );
    public static final Attribute APPLICATION_ACCOUNT = DEFINITION.getAttribute( "applicationAccount" );
    public static final Attribute APPLICATION_USERS = DEFINITION.getAttribute( "applicationUsers" );
    public static final Attribute CREATION_DATE = DEFINITION.getAttribute( "creationDate" );
    public static final Attribute GROUP_AUTHORIZATION = DEFINITION.getAttribute( "groupAuthorization" );
    public static final Attribute GROUP_NAME = DEFINITION.getAttribute( "groupName" );
    public static final Attribute GROUP_PROVIDERS = DEFINITION.getAttribute( "groupProviders" );
    public static final Attribute GROUP_REGIONS = DEFINITION.getAttribute( "groupRegions" );
    public static final Attribute GROUP_REPORTS = DEFINITION.getAttribute( "groupReports" );
    public static final Attribute GROUP_SERVICES = DEFINITION.getAttribute( "groupServices" );
    public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute( "modificationDate" );
    public static final Attribute RECORD_STATE = DEFINITION.getAttribute( "recordState" );
    public static final Attribute SPECIAL_INST = DEFINITION.getAttribute( "specialInst" );
    /**
     * The key is held in a plain field rather than through setValue, unlike every other attribute
     * of this class.
     */
    private String _id;

    protected ApplicationGroup(){}

    public String getId()
    {
        return _id;
    }

    /**
     * Setting the key also seeds the short name, but only while it is still null, so a short name
     * set earlier, or by an earlier setId, is kept.
     */
    public void setId( String id )
    {
        _id = id;
        if (getGroupShortName()==null)
        {
            //if we don't specify a short name then make it equal to the ID
            setGroupShortName(id);
        }
    }

    public ApplicationAccount getApplicationAccount()
    {
        return ( ApplicationAccount )getValue( APPLICATION_ACCOUNT, false );
    }

    public void setApplicationAccount( ApplicationAccount applicationAccount )
    {
        setValue( APPLICATION_ACCOUNT, applicationAccount, false);
    }

    /**
     * Counts members by taking the size of the set from getApplicationUsers, so it reflects
     * unsaved additions and removals made through this object.
     */
    public int getApplicationUserCount()
    {
        return getApplicationUsers().size();
    }

    public Set<ApplicationUser> getApplicationUsers()
    {
        return ( Set<ApplicationUser> )getValue( APPLICATION_USERS, false );
    }

    protected void setApplicationUsers( Set<ApplicationUser> applicationUsers )
    {
        setValue( APPLICATION_USERS, applicationUsers, false);
    }

    public Date getCreationDate()
    {
        return ( Date )getValue( CREATION_DATE, false );
    }

    public void setCreationDate( Date creationDate )
    {
        setValue( CREATION_DATE, creationDate, false);
    }

    public String getDefaultConfirmEmail()
    {
        return ( String )getValue( DEFAULT_CONFIRM_EMAIL, false );
    }

    public void setDefaultConfirmEmail( String defaultConfirmEmail )
    {
        setValue( DEFAULT_CONFIRM_EMAIL, defaultConfirmEmail, false);
    }

    public String getGroupAuthorization()
    {
        return ( String )getValue( GROUP_AUTHORIZATION, false );
    }

    public void setGroupAuthorization( String groupAuthorization )
    {
        setValue( GROUP_AUTHORIZATION, groupAuthorization, false);
    }

    public String getGroupCmDefaultDisplay()
    {
        return ( String )getValue( GROUP_CM_DEFAULT_DISPLAY, false );
    }

    public void setGroupCmDefaultDisplay( String groupCmDefaultDisplay )
    {
        setValue( GROUP_CM_DEFAULT_DISPLAY, groupCmDefaultDisplay, false);
    }

    public String getGroupEmDefaultDisplay()
    {
        return ( String )getValue( GROUP_EM_DEFAULT_DISPLAY, false );
    }

    public void setGroupEmDefaultDisplay( String groupEmDefaultDisplay )
    {
        setValue( GROUP_EM_DEFAULT_DISPLAY, groupEmDefaultDisplay, false);
    }

    public String getGroupName()
    {
        return ( String )getValue( GROUP_NAME, false );
    }

    public void setGroupName( String groupName )
    {
        setValue( GROUP_NAME, groupName, false);
    }

    public String getGroupProviders()
    {
        return ( String )getValue( GROUP_PROVIDERS, false );
    }

    public void setGroupProviders( String groupProviders )
    {
        setValue( GROUP_PROVIDERS, groupProviders, false);
    }

    public String getGroupRegions()
    {
        return ( String )getValue( GROUP_REGIONS, false );
    }

    public void setGroupRegions( String groupRegions )
    {
        setValue( GROUP_REGIONS, groupRegions, false);
    }

    public String getGroupReports()
    {
        return ( String )getValue( GROUP_REPORTS, false );
    }

    public void setGroupReports( String groupReports )
    {
        setValue( GROUP_REPORTS, groupReports, false);
    }

    public String getGroupServices()
    {
        return ( String )getValue( GROUP_SERVICES, false );
    }

    public void setGroupServices( String groupServices )
    {
        setValue( GROUP_SERVICES, groupServices, false);
    }

    public String getGroupShortName()
    {
        return ( String )getValue( GROUP_SHORT_NAME, false );
    }

    public void setGroupShortName( String groupShortName )
    {
        setValue( GROUP_SHORT_NAME, groupShortName, false);
    }

    public Date getModificationDate()
    {
        return ( Date )getValue( MODIFICATION_DATE, false );
    }

    public void setModificationDate( Date modificationDate )
    {
        setValue( MODIFICATION_DATE, modificationDate, false);
    }

    public Double getRecordState()
    {
        return ( Double )getValue( RECORD_STATE, false );
    }

    public void setRecordState( Double recordState )
    {
        setValue( RECORD_STATE, recordState, false);
    }

    public String getSpecialInst()
    {
        return ( String )getValue( SPECIAL_INST, false );
    }

    public void setSpecialInst( String specialInst )
    {
        setValue( SPECIAL_INST, specialInst, false);
    }

    public static ApplicationAccountAttributes applicationAccount()
    {
        return ATTRIBUTES.applicationAccount();
    }

    public static ApplicationUserAttributes applicationUsers()
    {
        return ATTRIBUTES.applicationUsers();
    }

    /**
     * Returns the single group whose key equals id, with logical deletes shown on the request; for
     * id "G1" a miss throws NoSuchObjectException carrying "[G1]", and two or more matches throw a
     * RuntimeException instead of picking one.
     */
    public static ApplicationGroup findByKey( String id )
            throws NoSuchObjectException
    {
        ObjectQuery<ApplicationGroup> request = new ObjectQuery<ApplicationGroup>( DEFINITION );
        com.jalvolio.or.expression.Expression expression = ID.isEqualTo( id );
        request.setShowLogicalDeletes(true);
        List objects = request.where( expression ).execute();
        if ( objects.size() == 0 )
        {
            throw new NoSuchObjectException( ApplicationGroup.class, "[" + id + "]" );
        }
        if ( objects.size() > 1 )
        {
            throw new RuntimeException( "More than one com.jalvolio.model.ApplicationGroup found with key [" + id + "]" + "!" );
        }
        return ( ApplicationGroup )objects.get( 0 );
    }

    /**
     * Both equality and hashing defer to Persistent, so the two stay consistent and the contains
     * check in addApplicationUser uses the same rule.
     */
    public boolean equals( Object o )
    {
        return super.equals( o );
    }

    public int hashCode()
    {
        return super.hashCode();
    }

    /**
     * The user's primary group is set to this group before the membership check, so it is updated
     * even when the user is already in the set.
     */
    public void addApplicationUser( ApplicationUser applicationUser )
    {
        applicationUser.setPrimaryApplicationGroup(this);
        if (!getApplicationUsers().contains(applicationUser))
        {
            getApplicationUsers().add(applicationUser);
        }
    }

    /**
     * Only the set entry is removed; the user's primary group reference is left as it was.
     */
    public void removeApplicationUser( ApplicationUser applicationUser )
    {
        getApplicationUsers().remove(applicationUser);
    }

    /**
     * Shows just the group name; a null name appends as the text "null".
     */
    public String toDisplay()
    {
        return
                new StringBuilder()
                        .append( getGroupName() )
                        .toString();
    }

    /**
     * Each call builds a fresh query over this definition, ready for where and orderBy to be
     * chained on.
     */
    public static ObjectQuery<ApplicationGroup> select()
    {
        return new ObjectQuery<ApplicationGroup>( DEFINITION );
    }

    public static AttributeQuery select( Attribute attribute )
    {
        return new AttributeQuery( DEFINITION, attribute );
    }

    /**
     * Empties the membership set without touching any user's primary group.
     */
    public void removeAllApplicationUsers()
    {
        getApplicationUsers().clear();
    }

    /**
     * Resolves the account first and rethrows a missing account as an unchecked exception, then
     * lists its groups oldest first by creation date; an account with no groups throws an
     * RMRuntimeException whose translated message carries the given id.
     */
    public static List getApplicationGroupsForApplicationAccount( String applicationId )
    {
        ApplicationAccount applicationAccount;
        try
        {
            applicationAccount = ApplicationAccount.findByKey(applicationId);
        }
        catch (NoSuchObjectException e)
        {
            throw new RuntimeException(e);
        }
        com.jalvolio.or.expression.Expression where=APPLICATION_ACCOUNT.isEqualTo(applicationAccount);
        ObjectQuery<ApplicationGroup> myQuery=
              select().
                      where(where).
                      orderBy(CREATION_DATE,SortDirection.ASCENDING);
        ObjectList<ApplicationGroup> groups = myQuery.
          execute();
        if (groups.isEmpty())
        {
            throw new RMRuntimeException(MessageAdministration.NO_GROUPS_FOUND_FOR_APPLICATION_ID.args(applicationId).getTranslatedText());
        }
        return groups;
    }

    /**
     * The match is on group name alone, so appAccount is only used when a new group has to be
     * created.
     */
    public static ApplicationGroup getApplicationGroup(String groupName,ApplicationAccount appAccount)
    {
        //Look up the group by name, creating it if it does not exist yet
        Expression where=GROUP_NAME.isEqualTo(groupName);
        ObjectQuery<ApplicationGroup> oq=ApplicationGroup.select().where(where);
        ObjectList<ApplicationGroup> groups = oq.execute();
        // No group has this name yet, so a new one is built with a zero record state, the current
        // time as creation date, fixed display and authorization defaults, and both names set to
        // groupName.
        if (groups.isEmpty())
        {
            ApplicationGroup ag=new ApplicationGroup();
            ag.setRecordState(new Double(0));
            ag.setGroupReports(null);
            ag.setModificationDate(null);
            ag.setCreationDate(new Date());
            ag.setDefaultConfirmEmail("support@company.example");
            ag.setSpecialInst(null);
            ag.setGroupEmDefaultDisplay("equipment_search");
            ag.setGroupCmDefaultDisplay("circuit_search");
            ag.setGroupAuthorization("YYN");
            ag.setGroupServices(null);
            ag.setGroupProviders(null);
            ag.setGroupName(groupName);
            ag.setGroupShortName(groupName);
            ag.setApplicationAccount(appAccount);

            // The new group is committed here, so a caller gets back a stored record; a
            // persistence failure is rethrown unchecked as an RMRuntimeException.
            try
            {
                ag.commit();
            }
            catch (PersistenceException e)
            {
                throw new RMRuntimeException(e);
            }
            return ag;
        }
        else
        {
            // When several groups share the name, the first element of the result is returned;
            // this query sets no sort order.
            return groups.get(0);
        }
    }


    /**
     * These constants sit below the methods but still follow DEFINITION in textual order, so their
     * getAttribute calls run after the definition is loaded.
     */
    public static final Attribute DEFAULT_CONFIRM_EMAIL = DEFINITION.getAttribute( "defaultConfirmEmail" );
    public static final Attribute GROUP_CM_DEFAULT_DISPLAY = DEFINITION.getAttribute( "groupCmDefaultDisplay" );
    public static final Attribute GROUP_EM_DEFAULT_DISPLAY = DEFINITION.getAttribute( "groupEmDefaultDisplay" );
    public static final Attribute GROUP_SHORT_NAME = DEFINITION.getAttribute( "groupShortName" );
    public static final Attribute CREATED_BY = DEFINITION.getAttribute( "createdBy" );

    public ApplicationUser getCreatedBy()
    {
        return ( ApplicationUser )getValue( CREATED_BY, false );
    }

    public void setCreatedBy( ApplicationUser createdBy )
    {
        setValue( CREATED_BY, createdBy, false);
    }

    public static ApplicationUserAttributes createdBy()
    {
        return ATTRIBUTES.createdBy();
    }

    public static final Attribute ADF_GROUP = DEFINITION.getAttribute( "adfGroup" );

    /**
     * Returns the first AdfGroup whose applicationGroup equals this group, or null when none
     * exists; the ADF_GROUP value written by setAdfGroup is not read here.
     */
    public AdfGroup getAdfGroup()
    {
        //Look up the AdfGroup that refers to this application group
        ObjectList<AdfGroup> list = AdfGroup.select().where(AdfGroup.applicationGroup().isEqualTo(this)).execute();
        if ( list.isEmpty() )
        {
            return null;
        }
        return list.get( 0 );
    }

    /**
     * Stores the value under ADF_GROUP; getAdfGroup finds its result by query instead of reading
     * this attribute.
     */
    public void setAdfGroup( AdfGroup adfGroup )
    {
        setValue( ADF_GROUP, adfGroup, false);
    }

    public static AdfGroupAttributes adfGroup()
    {
        return ATTRIBUTES.adfGroup();
    }

}
