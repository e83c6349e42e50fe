package com.jalvolio.model;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.attributes.ReferenceAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Date;

/**
 * A code (subcategory) and its text within a category, e.g. category "Status", subcategory "A",
 * text "Active". References without an owner account hold for every account that has none of
 * its own in the category; the current dataset keeps them (Dataset.getReferenceMap).
 */
public class Reference extends Persistent
{
	public static final BusinessObjectDefinition<Reference> DEFINITION = (BusinessObjectDefinition<Reference>)
		MetadataManager.getInstance().getType(Reference.class.getName());
	private static final ReferenceAttributes ATTRIBUTES = new ReferenceAttributes();

	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute CATEGORY = DEFINITION.getAttribute("category");
	public static final Attribute SUBCATEGORY = DEFINITION.getAttribute("subcategory");
	public static final Attribute TEXT = DEFINITION.getAttribute("text");
	public static final Attribute ADDITIONAL_TEXT = DEFINITION.getAttribute("additionalText");
	public static final Attribute MISC_FIELD = DEFINITION.getAttribute("miscField");
	public static final Attribute AUTH_LEVEL = DEFINITION.getAttribute("authLevel");
	public static final Attribute OWNER_ACCOUNT = DEFINITION.getAttribute("ownerAccount");

	private Long _id;

	protected Reference()
	{
		super();
	}

	/**
	 * A new reference of the current account with the values of another.
	 */
	public Reference(Reference reference)
	{
		super();
		setDefaults();
		for (Attribute attribute : new Attribute[] {CATEGORY, SUBCATEGORY, TEXT, ADDITIONAL_TEXT, MISC_FIELD, AUTH_LEVEL})
		{
			setValue(attribute, reference.getValue(attribute, false), false);
		}
	}

	public Long getId()
	{
		return _id;
	}

	public void setId(Long id)
	{
		_id = id;
	}

	public String getCategory()
	{
		return (String)getValue(CATEGORY, false);
	}

	public void setCategory(String category)
	{
		setValue(CATEGORY, category, false);
	}

	public String getSubcategory()
	{
		return (String)getValue(SUBCATEGORY, false);
	}

	public void setSubcategory(String subcategory)
	{
		setValue(SUBCATEGORY, subcategory, false);
	}

	public String getText()
	{
		return (String)getValue(TEXT, false);
	}

	public void setText(String text)
	{
		setValue(TEXT, text, false);
	}

	public void setAdditionalText(String additionalText)
	{
		setValue(ADDITIONAL_TEXT, additionalText, false);
	}

	public void setMiscField(String miscField)
	{
		setValue(MISC_FIELD, miscField, false);
	}

	public ApplicationAccount getOwnerAccount()
	{
		return (ApplicationAccount)getValue(OWNER_ACCOUNT, false);
	}

	@Override
	public String toDisplay()
	{
		return getText();
	}

	public static ApplicationAccountAttributes ownerAccount()
	{
		return ATTRIBUTES.ownerAccount();
	}

	public static ObjectQuery<Reference> select()
	{
		return new ObjectQuery<Reference>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute)
	{
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * The references of a category in the current dataset, by subcategory.
	 */
	public static Map<String, Reference> getReferenceMap(String category)
	{
		return Dataset.getInstance().getReferenceMap(category);
	}

	public static Reference getReference(String category, String subcategory)
	{
		return Dataset.getInstance().getReference(category, subcategory);
	}

	/**
	 * The text of a code, or the code itself when the category has no such code.
	 */
	public static Message decode(String category, String subcategory)
	{
		Reference reference = getReference(category, subcategory);
		return new Message(reference == null ? subcategory : reference.getText());
	}

	/**
	 * Forgets the references of a category read so far, after they were changed.
	 */
	public static void reset(String category)
	{
		Dataset.getInstance().resetReference(category);
	}

	public static void copyReferences(String category, Long exceptId)
	{
		copyReferences(category, exceptId == null ? Collections.<Long>emptyList() : Collections.singletonList(exceptId));
	}

	/**
	 * Copies the references of a category without an owner account into the current account,
	 * except those whose ids are in exceptIds, so the account gets a category of its own.
	 */
	public static void copyReferences(String category, List<Long> exceptIds)
	{
		ObjectQuery<Reference> query = select().where(OWNER_ACCOUNT.isNull().and(CATEGORY.isEqualToIgnoreCase(category)));
		query.setApplyDatasetExpression(false);
		List<Reference> copies = new ArrayList<Reference>();
		for (Reference reference : query.execute())
		{
			if (!exceptIds.contains(reference.getId()))
			{
				copies.add(new Reference(reference));
			}
		}
		try
		{
			for (Reference copy : copies)
			{
				copy.commit();
			}
		}
		catch (PersistenceException ex)
		{
			throw new RMRuntimeException(ex);
		}
		reset(category);
	}

	public void setCreationDate(Date creationDate)
	{
		setValue(DEFINITION.getAttribute("creationDate"), creationDate, false);
	}

	public void setRecordState(Double recordState)
	{
		setValue(DEFINITION.getAttribute("recordState"), recordState, false);
	}

	public void setModificationDate(Date modificationDate)
	{
		setValue(DEFINITION.getAttribute("modificationDate"), modificationDate, false);
	}

	public void setCreatedBy(ApplicationUser createdBy)
	{
		setValue(DEFINITION.getAttribute("createdBy"), createdBy, false);
	}
}
