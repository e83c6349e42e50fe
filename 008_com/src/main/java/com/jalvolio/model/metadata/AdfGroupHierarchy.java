/*
 * Maps a stored group hierarchy record onto a Persistent object, resolving each Attribute constant
 * once from the type's metadata definition. Getters and setters pass those constants to the
 * inherited getValue and setValue, except the id, which is kept in its own field. The static
 * select methods start object or single-attribute queries over the same definition, and findByKey
 * runs one such query on the id and requires exactly one match. A hierarchy links an application
 * to a root group, and group lookups by reference go through that root. The audit fields (creation
 * date, modification date, creator) follow the same attribute pattern.
 */
package com.jalvolio.model.metadata;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.model.metadata.attributes.AdfApplicationAttributes;
import com.jalvolio.model.metadata.attributes.AdfGroupAttributes;
import com.jalvolio.model.metadata.attributes.AdfGroupHierarchyAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;

import java.util.Date;
import java.util.List;

public class AdfGroupHierarchy
    extends Persistent
{
    /**
     * Resolved from the metadata manager by the fully qualified type name when the class
     * initializes. Every Attribute constant below calls DEFINITION.getAttribute, and static fields
     * initialize in text order, so this field must stay declared above all of them.
     */
    public static final BusinessObjectDefinition<AdfGroupHierarchy> DEFINITION =
        (BusinessObjectDefinition<AdfGroupHierarchy>) MetadataManager.getInstance().getType("com.jalvolio.model.metadata.AdfGroupHierarchy");
    /**
     * One shared instance backs the static helpers application(), rootGroup() and createdBy().
     */
    private static final AdfGroupHierarchyAttributes ATTRIBUTES = new AdfGroupHierarchyAttributes();
    public static final Attribute ID = DEFINITION.getAttribute("id");
    public static final Attribute APPLICATION = DEFINITION.getAttribute("application");
    public static final Attribute MULTI_MEMBERSHIP_ALLOWED = DEFINITION.getAttribute("multiMembershipAllowed");
    public static final Attribute NAME = DEFINITION.getAttribute("name");
    public static final Attribute REF = DEFINITION.getAttribute("ref");
    public static final Attribute ROOT_GROUP = DEFINITION.getAttribute("rootGroup");

    /**
     * Unlike the other attributes, the id is held in this plain field rather than through
     * getValue/setValue, so setId only assigns this field.
     */
    private Long _id;

    /**
     * Protected, so code outside this package and its subclasses cannot construct instances
     * directly.
     */
    protected AdfGroupHierarchy()
    {
        super();
    }

    public Long getId()
    {
        return _id;
    }

    public void setId(Long id)
    {
        _id =id;
    }

    public AdfApplication getApplication()
    {
        return (AdfApplication) this.getValue(APPLICATION, false);
    }

    public void setApplication(AdfApplication application)
    {
        this.setValue(APPLICATION, application, false);
    }

    /**
     * Returns a Boolean object, not a primitive, so a caller that unboxes a null result gets a
     * NullPointerException.
     */
    public Boolean isMultiMembershipAllowed()
    {
        return (Boolean) this.getValue(MULTI_MEMBERSHIP_ALLOWED, false);
    }

    public void setMultiMembershipAllowed(Boolean multiMembershipAllowed)
    {
        this.setValue(MULTI_MEMBERSHIP_ALLOWED, multiMembershipAllowed, false);
    }

    public String getName()
    {
        return (String) this.getValue(NAME, false);
    }

    public void setName(String name)
    {
        this.setValue(NAME, name, false);
    }

    public String getRef()
    {
        return (String) this.getValue(REF, false);
    }

    public void setRef(String ref)
    {
        this.setValue(REF, ref, false);
    }

    public AdfGroup getRootGroup()
    {
        return (AdfGroup) this.getValue(ROOT_GROUP, false);
    }

    public void setRootGroup(AdfGroup rootGroup)
    {
        this.setValue(ROOT_GROUP, rootGroup, false);
    }

    /**
     * Return the attribute helpers for the related application and root group, both taken from the
     * shared ATTRIBUTES instance.
     */
    public static AdfApplicationAttributes application()
    {
        return ATTRIBUTES.application();
    }

    public static AdfGroupAttributes rootGroup()
    {
        return ATTRIBUTES.rootGroup();
    }

    /**
     * Starts a query over this type's definition; findByKey shows the expected use: add a
     * condition with where, then call execute.
     */
    public static ObjectQuery<AdfGroupHierarchy> select()
    {
        return new ObjectQuery(DEFINITION);
    }

    public static AttributeQuery select(Attribute attribute)
    {
        return new AttributeQuery(DEFINITION, attribute);
    }

    /**
     * Sets the query's show-logical-deletes flag, filters on id equality and checks the size of
     * the result. For id 42, no match throws NoSuchObjectException carrying "[42]", two or more
     * matches throw a RuntimeException, and exactly one match is returned.
     */
    public static AdfGroupHierarchy findByKey(Long id) throws NoSuchObjectException
    {
        ObjectQuery<AdfGroupHierarchy> request = new ObjectQuery<AdfGroupHierarchy>(DEFINITION);
        Expression expression = ID.isEqualTo(id);

        request.setShowLogicalDeletes(true);

        List objects = request.where(expression).execute();
        if(objects.size() == 0)
        {
            throw new NoSuchObjectException(AdfGroupHierarchy.class, "[" + id + "]");
        }
        else if(objects.size() > 1)
        {
            throw new RuntimeException("More than one " + AdfGroupHierarchy.class.getName()
                    + " found with key [" + id + "]" + "!");
        }

        return (AdfGroupHierarchy)objects.get(0);
    }

    public boolean equals(Object other)
    {
        return super.equals(other);
    }

    public int hashCode()
    {
        return super.hashCode();
    }

    public final static String ROLE_HIERARCHY_NAME = "Roles";

    /**
     * Does an exact, case-sensitive comparison with ROLE_HIERARCHY_NAME: "Roles" gives true and
     * "roles" gives false. The name must be set, because equals is called on it.
     */
    public boolean isRoleHierarchy()
    {
        return this.getName().equals(ROLE_HIERARCHY_NAME);
    }

    /**
     * Delegates to the root group, so the root group must be set before this is called.
     */
    public AdfGroup getGroup(String ref)
    {
        return this.getRootGroup().getGroup(ref);
    }

    @Override
    public String toDisplay()
    {
        return this.getName();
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


    /**
     * Returns the attribute helper for the creator relation, taken from the same shared ATTRIBUTES
     * instance.
     */
    public static ApplicationUserAttributes createdBy()
    {
        return ATTRIBUTES.createdBy();
    }

}
