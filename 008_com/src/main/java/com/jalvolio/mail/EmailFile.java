package com.jalvolio.mail;

import com.jalvolio.mail.attributes.EmailAttributes;
import com.jalvolio.mail.attributes.EmailFileAttributes;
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

import java.util.Date;
import java.util.List;

/**
 * Persistent entity linking a stored file to its Email; fields are read and written through
 * metadata attributes, except the id.
 */
public class EmailFile extends Persistent
{

    /**
     * DEFINITION must be initialized before EMAIL, ID and the other attribute constants read it,
     * because static fields initialize in source order.
     */
    public static final BusinessObjectDefinition<EmailFile> DEFINITION = (BusinessObjectDefinition<EmailFile>)MetadataManager.getInstance().getType("com.jalvolio.mail.EmailFile");
    private static final EmailFileAttributes ATTRIBUTES = new EmailFileAttributes();

    public static final Attribute EMAIL = DEFINITION.getAttribute("email");

    /**
     * Protected so instances come from the persistence layer or subclasses rather than direct
     * construction.
     */
    protected EmailFile(){}

    /**
     * Gets the Email of the EmailFile
     * 
     * @return the Email
     */
    public Email getEmail()
    {
        return (Email)getValue(EMAIL, false);
    }

    /**
     * Sets the Email of the EmailFile
     * 
     * @param email
     */
    public void setEmail(Email email)
    {
        setValue(EMAIL, email, false);
    }

    /**
     * @return EmailAttributes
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
    public static ObjectQuery<EmailFile> select()
    {
        return new ObjectQuery<EmailFile>(DEFINITION);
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
    public static EmailFile findByKey(Long id) throws NoSuchObjectException
    {
        // Expects exactly one row for the key; none throws NoSuchObjectException, several throw a
        // RuntimeException naming the key.
        ObjectQuery<EmailFile> request = new ObjectQuery<EmailFile>(DEFINITION);
        // ID is declared further down but is already set at this point, since static initializers
        // all finish before any static method can be called.
        Expression expression = ID.isEqualTo(id);

        // Logically deleted rows are included, so a deleted file can still be loaded by key.
        request.setShowLogicalDeletes(true);

        List objects = request.where(expression).execute();

        if ((objects.size() == 0))
        {
            throw new NoSuchObjectException(EmailFile.class, "[" + id + "]");
        }
        else if ((objects.size() > 1))
        {
            throw new RuntimeException("More than one com.jalvolio.mail.EmailFile found with key [" + id + "]" + "!");
        }

        return (EmailFile)objects.get(0);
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
     * Must stay after DEFINITION for the same static initialization order reason.
     */
    public static final Attribute ID = DEFINITION.getAttribute("id");

    private Long _id;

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

    public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");

    public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");

    public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");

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
     * Display readable email file info
     */
    @Override
    public String toDisplay()
    {
        // Builds a debug-style text such as
        // "EmailFile(ID=7,creationDate=...,modificationDate=...)"; null fields print as "null".
        StringBuffer sb = new StringBuffer();

        sb.append("EmailFile(");

        sb.append("ID=" + getId());
        sb.append(",creationDate=" + getCreationDate());
        sb.append(",modificationDate=" + getModificationDate());

        sb.append(")");

        return sb.toString();
    }

}
