/*
 * A stored data source keyed by a Long id, with a name, an internal flag and an owner account.
 * getMaster finds the source named "Master" with a name query. The other methods read or write
 * single attributes through the metadata definition.
 */
package com.jalvolio.model;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import java.util.Date;

/**
 * A named source of records, internal or external.
 */
public class DataSource extends Persistent
{
	public static final BusinessObjectDefinition<DataSource> DEFINITION = (BusinessObjectDefinition<DataSource>)
		MetadataManager.getInstance().getType(DataSource.class.getName());

	public static final Attribute NAME = DEFINITION.getAttribute("name");
	public static final Attribute IS_INTERNAL = DEFINITION.getAttribute("isInternal");

	/**
	 * The key is held as a plain field rather than through getValue.
	 */
	private Long _id;

	protected DataSource()
	{
		super();
	}

	public Long getId()
	{
		return _id;
	}

	public void setId(Long id)
	{
		_id = id;
	}

	public String getName()
	{
		return (String)getValue(NAME, false);
	}

	/**
	 * This returns a Boolean, not a boolean, so callers that unbox it must handle a null value.
	 */
	public Boolean isIsInternal()
	{
		return (Boolean)getValue(IS_INTERNAL, false);
	}

	@Override
	public String toDisplay()
	{
		return getName();
	}

	public static ObjectQuery<DataSource> select()
	{
		return new ObjectQuery<DataSource>(DEFINITION);
	}

	public static DataSource findByKey(Long id) throws NoSuchObjectException
	{
		return DEFINITION.findByKey(id);
	}

	/**
	 * The data source named "Master", or null.
	 */
	public static DataSource getMaster()
	{
		// The name is compared with isEqualTo and there is no ordering. With several data sources
		// named "Master", the first in the result is returned.
		ObjectQuery<DataSource> query = select().where(NAME.isEqualTo("Master"));
		// The dataset expression is left out of this query, as in
		// CustomerAccount.getCustomerAccountId.
		query.setApplyDatasetExpression(false);
		java.util.List<DataSource> dataSources = query.execute();
		return dataSources.isEmpty() ? null : dataSources.get(0);
	}

	public void setCreationDate(Date creationDate)
	{
		setValue(DEFINITION.getAttribute("creationDate"), creationDate, false);
	}

	public void setModificationDate(Date modificationDate)
	{
		setValue(DEFINITION.getAttribute("modificationDate"), modificationDate, false);
	}

	public void setRecordState(Double recordState)
	{
		setValue(DEFINITION.getAttribute("recordState"), recordState, false);
	}

	public void setCreatedBy(ApplicationUser createdBy)
	{
		setValue(DEFINITION.getAttribute("createdBy"), createdBy, false);
	}

	public void setIsInternal(Boolean isInternal)
	{
		setValue(IS_INTERNAL, isInternal, false);
	}

	public ApplicationAccount getOwnerAccount()
	{
		// The owner account attribute has no constant, so it is looked up by name on every get and
		// every set.
		return (ApplicationAccount)getValue(DEFINITION.getAttribute("ownerAccount"), false);
	}

	public void setOwnerAccount(ApplicationAccount ownerAccount)
	{
		setValue(DEFINITION.getAttribute("ownerAccount"), ownerAccount, false);
	}

	public void setName(String name)
	{
		setValue(NAME, name, false);
	}
}
