/*
 * Maps an email attachment record to the persistence layer. Its metadata comes from
 * MetadataManager at class load, and the Attribute constants read from that definition key
 * getValue and setValue for the email, dates and creator, while the id lives in a plain field.
 * Static select and findByKey build ObjectQuery or AttributeQuery against the same definition, and
 * email() and createdBy() start typed query paths from a shared root. commit saves this object and
 * then commits through the PersistenceService singleton.
 */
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
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;

import java.util.Date;
import java.util.List;

public class EmailFile extends Persistent
{
	/**
	 * This must stay above every static field that calls DEFINITION.getAttribute, because static
	 * initializers run in textual order and those fields would otherwise see null.
	 */
	public static final BusinessObjectDefinition<EmailFile> DEFINITION = (BusinessObjectDefinition<EmailFile>)MetadataManager.getInstance().
		getType("com.jalvolio.mail.EmailFile");
	private static final EmailFileAttributes ATTRIBUTES = new EmailFileAttributes();

	public static final Attribute EMAIL = DEFINITION.getAttribute("email");
	public Email getEmail()
	{
		return (Email)getValue(EMAIL, false);
	}
	public void setEmail(Email email)
	{
		setValue(EMAIL, email, false);
	}
	public static EmailAttributes email()
	{
		return ATTRIBUTES.email();
	}

	public static ObjectQuery<EmailFile> select()
	{
		return new ObjectQuery<EmailFile>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute)
	{
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Includes logically deleted rows, so a deleted attachment is still returned. Zero matches
	 * throw NoSuchObjectException and more than one throws RuntimeException naming the key, so id
	 * 7 appears as "[7]".
	 */
	public static EmailFile findByKey(Long id) throws NoSuchObjectException
	{
		ObjectQuery<EmailFile> request = new ObjectQuery<EmailFile>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		request.setShowLogicalDeletes(true);
		List objects = request.where(expression).execute();
		if (objects.size() == 0)
		{
			throw new NoSuchObjectException(EmailFile.class, "["+id+"]");
		}
		else if (objects.size() > 1)
		{
			throw new RuntimeException(
				"More than one " + EmailFile.class.getName() + " found with key "+
				"["+id+"]"+"!");
		}
		return (EmailFile)objects.get(0);
	}

	/**
	 * Protected, so code outside this package and its subclasses cannot call new EmailFile(); such
	 * code gets instances from findByKey or the queries.
	 */
	protected EmailFile()
	{
	}
	
	public void commit() throws PersistenceException
	{
		// saveOrUpdate runs before commit so this object is handed to the service before the
		// commit call.
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	public boolean equals(Object o)
	{
		return super.equals(o);
	}

	public int hashCode()
	{
		return super.hashCode();
	}

	public static final Attribute ID = DEFINITION.getAttribute("id");
	private Long _id;
	public Long getId()
	{
		return _id;
	}
	public void setId(Long id)
	{
		_id = id;
	}
	
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	
	public Date getCreationDate()
	{
		return (Date)getValue(CREATION_DATE, false);
	}
	
	public void setCreationDate(Date creationDate)
	{
		setValue(CREATION_DATE, creationDate, false);
	}

	public Date getModificationDate()
	{
		return (Date)getValue(MODIFICATION_DATE, false);
	}
	
	public void setModificationDate(Date modificationDate)
	{
		setValue(MODIFICATION_DATE, modificationDate, false);
	}
	
	public ApplicationUser getCreatedBy()
	{
		return (ApplicationUser)getValue(CREATED_BY, false);
	}
	
	public void setCreatedBy(ApplicationUser createdBy)
	{
		setValue(CREATED_BY, createdBy, false);
	}
	
	/**
	 * Returns an <code>ApplicationUser</code> attribute whose path can be used
	 * for traversal in a query.
	 */
	public static ApplicationUserAttributes createdBy()
	{
		return ATTRIBUTES.createdBy();
	}

	/**
	 * Lists the id and both dates; the email and the creator are not included.
	 */
	public String toDisplay()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("EmailFile(");
		sb.append("id="+getId());
		sb.append(",creationDate="+getCreationDate());
		sb.append(",modificationDate="+getModificationDate());
		sb.append(")");
		return sb.toString();
	}

}
