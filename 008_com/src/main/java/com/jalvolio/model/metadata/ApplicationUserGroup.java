/*
 * Maps a stored link between an application user and a group reference onto a Persistent object,
 * keyed by the pair of user and group reference. Both key parts are plain fields, while the audit
 * dates and creator go through the inherited getValue and setValue, using attributes resolved from
 * the metadata definition. findByKey joins equality on the user and on the group reference into
 * one query and requires exactly one match. The nested identity class holds the same two key parts
 * under the USER and GROUP_REF attributes.
 */
package com.jalvolio.model.metadata;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.model.metadata.attributes.ApplicationUserGroupAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.Identity;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;

import java.util.Date;
import java.util.List;

public class ApplicationUserGroup
    extends Persistent
{
    /**
     * Every Attribute constant in this class, including USER and the audit attributes further
     * down, reads this field during static initialization, so it must remain the first static
     * field declared.
     */
    public static final BusinessObjectDefinition<ApplicationUserGroup> DEFINITION =
        (BusinessObjectDefinition<ApplicationUserGroup>) MetadataManager.getInstance().getType("com.jalvolio.model.metadata.ApplicationUserGroup");
    public static final Attribute GROUP_REF = DEFINITION.getAttribute("groupRef");

    /**
     * Both key parts, this field and _user, are plain fields, unlike the audit attributes, which
     * use getValue/setValue.
     */
    private String _groupRef;

    protected ApplicationUserGroup()
    {
        super();
    }

    public String getGroupRef()
    {
        return _groupRef;
    }

    public void setGroupRef(String groupRef)
    {
        _groupRef = groupRef;
    }

    public static ObjectQuery<ApplicationUserGroup> select()
    {
        return new ObjectQuery(DEFINITION);
    }

    public static AttributeQuery select(Attribute attribute)
    {
        return new AttributeQuery(DEFINITION, attribute);
    }

    /**
     * The key is composite: equality on USER and on GROUP_REF are joined with and, so the same
     * group reference under two users matches two different rows. For user u and ref "admins", no
     * match throws NoSuchObjectException carrying "[u, admins]", with u in its toString form.
     * Duplicates throw a RuntimeException, and a single match is returned.
     */
    public static ApplicationUserGroup findByKey(ApplicationUser user, String groupRef) throws NoSuchObjectException
    {
        ObjectQuery<ApplicationUserGroup> request = new ObjectQuery<ApplicationUserGroup>(DEFINITION);
        // USER is declared further down, but as a static field it is initialized with the class,
        // so it is set before this method can run.
        Expression expression = USER.isEqualTo(user);

        expression = expression.and(GROUP_REF.isEqualTo(groupRef));

        request.setShowLogicalDeletes(true);

        List objects = request.where(expression).execute();
        if(objects.size() == 0)
        {
            throw new NoSuchObjectException(ApplicationUserGroup.class, "[" + user + ", " + groupRef + "]");
        }
        else if(objects.size() > 1)
        {
            throw new RuntimeException("More than one " + ApplicationUserGroup.class.getName()
                    + " found with key [" + user + ", " + groupRef + "]" + "!");
        }

        return (ApplicationUserGroup) objects.get(0);
    }

    public boolean equals(Object other)
    {
        return super.equals(other);
    }

    public int hashCode()
    {
        return super.hashCode();
    }

    /**
     * Shared instance behind the static user() and createdBy() helpers.
     */
    private static final ApplicationUserGroupAttributes ATTRIBUTES = new ApplicationUserGroupAttributes();
    public static final Attribute USER = DEFINITION.getAttribute("user");
    private ApplicationUser _user;

    public ApplicationUser getUser()
    {
        return _user;
    }

    public void setUser(ApplicationUser user)
    {
        _user = user;
    }

    public static ApplicationUserAttributes user()
    {
        return ATTRIBUTES.user();
    }

    public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
    public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");
    public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");

    public Date getCreationDate()
    {
        return (Date) this.getValue(CREATION_DATE, false);
    }

    public void setCreationDate(Date creationDate)
    {
        this.setValue(CREATION_DATE, creationDate, false);
    }

    public Date getModificationDate()
    {
        return (Date) this.getValue(MODIFICATION_DATE, false);
    }

    public void setModificationDate(Date modificationDate)
    {
        this.setValue(MODIFICATION_DATE, modificationDate, false);
    }

    public ApplicationUser getCreatedBy()
    {
        return (ApplicationUser) this.getValue(CREATED_BY, false);
    }

    public void setCreatedBy(ApplicationUser createdBy)
    {
        this.setValue(CREATED_BY, createdBy, false);
    }

    public static ApplicationUserAttributes createdBy()
    {
        return ATTRIBUTES.createdBy();
    }

    /**
     * Renders the group reference and the two audit dates, for example
     * "ApplicationUserGroup(groupRef=admins,creationDate=...,modificationDate=...)". Dates appear
     * in their Date.toString form, and null values appear as "null". The user and the creator are
     * not included.
     */
    public String toDisplay()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(ApplicationUserGroup.class.getSimpleName() + '(');
        sb.append("groupRef=" + this.getGroupRef());
        sb.append(",creationDate=" + this.getCreationDate());
        sb.append(",modificationDate=" + this.getModificationDate());
        sb.append(')');

        return sb.toString();
    }

    /**
     * Identity for the composite key, storing both parts as strings under the same USER and
     * GROUP_REF attributes the entity uses. Here the user part is a String, not an
     * ApplicationUser.
     */
    public static final class ApplicationUserGroupId
        extends Identity
    {
        public String getUser()
        {
            return getString(USER);
        }

        /**
         * Stores the given string under USER through the inherited set method.
         */
        public void setUser(String aUid)
        {
            set(USER, aUid);
        }

        public String getGroupRef()
        {
            return getString(GROUP_REF);
        }

        public void setGroupRef(String groupRef)
        {
            set(GROUP_REF, groupRef);
        }

    }

}
