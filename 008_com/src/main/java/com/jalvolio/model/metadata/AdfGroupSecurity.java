/*
 * Maps a stored security record between two groups onto a Persistent object: a group, an allowed
 * group, and three Boolean flags named viewable, editable and grantable. Attribute constants are
 * resolved once from the metadata definition and passed to the inherited getValue and setValue,
 * while the id is kept in its own field. The static select methods open queries on the definition,
 * and findByKey resolves a single record by id. toDisplay renders the id and the three flags.
 */
package com.jalvolio.model.metadata;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.metadata.attributes.AdfGroupAttributes;
import com.jalvolio.model.metadata.attributes.AdfGroupSecurityAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;

import java.util.List;

public class AdfGroupSecurity
    extends Persistent
{
    /**
     * Must stay above the Attribute constants, because each of them reads this field during static
     * initialization, which runs in text order.
     */
    public static final BusinessObjectDefinition<AdfGroupSecurity> DEFINITION =
        (BusinessObjectDefinition<AdfGroupSecurity>) MetadataManager.getInstance().getType("com.jalvolio.model.metadata.AdfGroupSecurity");
    private static final AdfGroupSecurityAttributes ATTRIBUTES = new AdfGroupSecurityAttributes();
    public static final Attribute ID = DEFINITION.getAttribute("id");
    public static final Attribute ALLOWED_GROUP = DEFINITION.getAttribute("allowedGroup");
    public static final Attribute EDITABLE = DEFINITION.getAttribute("editable");
    public static final Attribute GRANTABLE = DEFINITION.getAttribute("grantable");
    public static final Attribute GROUP = DEFINITION.getAttribute("group");
    public static final Attribute VIEWABLE = DEFINITION.getAttribute("viewable");

    /**
     * Held directly rather than through getValue/setValue, unlike every other attribute of this
     * class.
     */
    private Long _id;

    protected AdfGroupSecurity()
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

    public AdfGroup getAllowedGroup()
    {
        return (AdfGroup) this.getValue(ALLOWED_GROUP, false);
    }

    public void setAllowedGroup(AdfGroup allowedGroup)
    {
        this.setValue(ALLOWED_GROUP, allowedGroup, false);
    }

    /**
     * The three flag getters return Boolean objects, so unboxing a null result into a boolean
     * throws a NullPointerException.
     */
    public Boolean isEditable()
    {
        return (Boolean) this.getValue(EDITABLE, false);
    }

    public void setEditable(Boolean editable)
    {
        this.setValue(EDITABLE, editable, false);
    }

    public Boolean isGrantable()
    {
        return (Boolean) this.getValue(GRANTABLE, false);
    }

    public void setGrantable(Boolean grantable)
    {
        this.setValue(GRANTABLE, grantable, false);
    }

    public AdfGroup getGroup()
    {
        return (AdfGroup) this.getValue(GROUP, false);
    }

    public void setGroup(AdfGroup group)
    {
        this.setValue(GROUP, group, false);
    }

    public Boolean isViewable()
    {
        return (Boolean) this.getValue(VIEWABLE, false);
    }

    public void setViewable(Boolean viewable)
    {
        this.setValue(VIEWABLE, viewable, false);
    }

    /**
     * Return the attribute helpers for the two group relations, both of type AdfGroupAttributes,
     * taken from the shared ATTRIBUTES instance.
     */
    public static AdfGroupAttributes allowedGroup()
    {
        return ATTRIBUTES.allowedGroup();
    }

    public static AdfGroupAttributes group()
    {
        return ATTRIBUTES.group();
    }

    public static ObjectQuery<AdfGroupSecurity> select()
    {
        return new ObjectQuery(DEFINITION);
    }

    public static AttributeQuery select(Attribute attribute)
    {
        return new AttributeQuery(DEFINITION, attribute);
    }

    /**
     * Sets the show-logical-deletes flag, filters on id equality and checks the size of the
     * result. Zero matches throw NoSuchObjectException carrying "[id]", more than one throws a
     * RuntimeException, and a single match is returned.
     */
    public static AdfGroupSecurity findByKey(Long id) throws NoSuchObjectException
    {
        ObjectQuery<AdfGroupSecurity> request = new ObjectQuery<AdfGroupSecurity>(DEFINITION);
        Expression expression = ID.isEqualTo(id);

        request.setShowLogicalDeletes(true);

        List objects = request.where(expression).execute();
        if(objects.size() == 0)
        {
            throw new NoSuchObjectException(AdfGroupSecurity.class, "[" + id + "]");
        }
        else if(objects.size() > 1)
        {
            throw new RuntimeException("More than one " + AdfGroupSecurity.class.getName()
                    + " found with key [" + id + "]" + "!");
        }

        return (AdfGroupSecurity)objects.get(0);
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
     * Builds text such as "AdfGroupSecurity(ID=7,editable=true,grantable=false,viewable=null)"
     * from the id and the three flags. String concatenation prints null values as "null", so unset
     * fields do not throw. The two groups are not included.
     */
    public String toDisplay()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(AdfGroupSecurity.class.getSimpleName() + '(');
        sb.append("ID=" + this.getId());
        sb.append(",editable=" + this.isEditable());
        sb.append(",grantable=" + this.isGrantable());
        sb.append(",viewable=" + this.isViewable());
        sb.append(')');

        return sb.toString();
    }

}
