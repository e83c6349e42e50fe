/*
 * Maps one persisted link record that ties an application user to an application account, with
 * creation and modification dates and the creating user. Accessors read and write named attributes
 * of the metadata definition through the inherited getValue and setValue, while the key lives in a
 * plain field. Static helpers build object, single-attribute and count queries over the
 * definition, and findByKey insists on exactly one match.
 */
package com.jalvolio.model;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.attributes.ApplicationUserAccountAttributes;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;

import java.util.Date;
import java.util.List;

/**
 * This class represents an object of type "com.jalvolio.model.ApplicationUserAccount".
 */
public class ApplicationUserAccount extends Persistent
{
    /**
     * The definition is looked up once when the class loads and must precede every Attribute
     * constant, since each one is resolved through it in textual order.
     */
    public static final BusinessObjectDefinition<ApplicationUserAccount> DEFINITION =
            ( BusinessObjectDefinition<ApplicationUserAccount> )MetadataManager.getInstance().getType( "com.jalvolio.model.ApplicationUserAccount" );
    private static final ApplicationUserAccountAttributes ATTRIBUTES = new ApplicationUserAccountAttributes();
    public static final Attribute ID = DEFINITION.getAttribute( "id" );
    public static final Attribute ACCOUNT = DEFINITION.getAttribute( "account" );
    public static final Attribute USER = DEFINITION.getAttribute( "user" );
    /**
     * The numeric key is kept in a field of its own and not routed through setValue like the other
     * attributes.
     */
    private Long _id;

    protected ApplicationUserAccount(){}

    public Long getId()
    {
        return _id;
    }

    public void setId( Long id )
    {
        _id = id;
    }

    public ApplicationAccount getAccount()
    {
        return ( ApplicationAccount )getValue( ACCOUNT, false );
    }

    public void setAccount( ApplicationAccount account )
    {
        setValue( ACCOUNT, account, false);
    }

    public ApplicationUser getUser()
    {
        return ( ApplicationUser )getValue( USER, false );
    }

    public void setUser( ApplicationUser user )
    {
        setValue( USER, user, false);
    }

    public static ApplicationAccountAttributes account()
    {
        return ATTRIBUTES.account();
    }

    public static ApplicationUserAttributes user()
    {
        return ATTRIBUTES.user();
    }

    public static ObjectQuery<ApplicationUserAccount> select()
    {
        return new ObjectQuery<ApplicationUserAccount>( DEFINITION );
    }

    public static AttributeQuery select( Attribute attribute )
    {
        return new AttributeQuery( DEFINITION, attribute );
    }

    /**
     * Passes no attribute together with the COUNT operator, so the query yields a row count for
     * this type rather than column values.
     */
    public static AttributeQuery selectCount()
    {
        return new AttributeQuery( DEFINITION, null, AttributeOperator.COUNT );
    }

    /**
     * Looks the link up by key with logical deletes shown on the request; for id 7 no match throws
     * NoSuchObjectException with "[7]", and more than one match throws a RuntimeException rather
     * than choosing one.
     */
    public static ApplicationUserAccount findByKey( Long id )
        throws NoSuchObjectException
    {
        ObjectQuery<ApplicationUserAccount> request = new ObjectQuery<ApplicationUserAccount>( DEFINITION );
        Expression expression = ID.isEqualTo( id );
        request.setShowLogicalDeletes(true);
        List objects = request.where( expression ).execute();
        if ( objects.size() == 0 )
        {
            throw new NoSuchObjectException( ApplicationUserAccount.class, "[" + id + "]" );
        }
        if ( objects.size() > 1 )
        {
            throw new RuntimeException( "More than one com.jalvolio.model.ApplicationUserAccount found with key [" + id + "]" + "!" );
        }
        return ( ApplicationUserAccount )objects.get( 0 );
    }

    /**
     * Equality and hashing both defer to Persistent, keeping them consistent with each other for
     * use in sets and maps.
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
     * Declared after the methods but still after DEFINITION, so their getAttribute calls run once
     * the definition is set.
     */
    public static final Attribute CREATION_DATE = DEFINITION.getAttribute( "creationDate" );
    public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute( "modificationDate" );
    public static final Attribute CREATED_BY = DEFINITION.getAttribute( "createdBy" );

    public Date getCreationDate()
    {
        return ( Date )getValue( CREATION_DATE, false );
    }

    public void setCreationDate( Date creationDate )
    {
        setValue( CREATION_DATE, creationDate, false);
    }

    public Date getModificationDate()
    {
        return ( Date )getValue( MODIFICATION_DATE, false );
    }

    public void setModificationDate( Date modificationDate )
    {
        setValue( MODIFICATION_DATE, modificationDate, false);
    }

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

    /**
     * Builds text from the key and both dates only, for example
     * "ApplicationUserAccount(ID=7,creationDate=...,modificationDate=null)"; the linked user and
     * account are left out, and an unset key or date prints as "null".
     */
    public String toDisplay()
    {
        StringBuffer sb = new StringBuffer();
        sb.append( "ApplicationUserAccount(" );
        sb.append( "ID=" + getId() );
        sb.append( ",creationDate=" + getCreationDate() );
        sb.append( ",modificationDate=" + getModificationDate() );
        sb.append( ")" );
        return sb.toString();
    }

}
