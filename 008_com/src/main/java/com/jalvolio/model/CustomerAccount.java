/*
 * A stored customer record keyed by a string id and linked to an ApplicationAccount through the
 * applicationAccount attribute. Besides plain accessors, getCustomerAccountId follows that link
 * backwards. It queries for the customer accounts whose application account has the given id and
 * returns the id of the first one found.
 */
package com.jalvolio.model;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.attributes.CustomerAccountAttributes;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import java.util.Date;

/**
 * The customer record behind an application account; the two point at each other.
 */
public class CustomerAccount extends Persistent
{
	/**
	 * This must initialise before the attribute constants below, because static fields run in text
	 * order and each constant reads from it.
	 */
	public static final BusinessObjectDefinition<CustomerAccount> DEFINITION = (BusinessObjectDefinition<CustomerAccount>)
		MetadataManager.getInstance().getType(CustomerAccount.class.getName());
	/**
	 * Typed attribute paths; getCustomerAccountId builds its condition from
	 * applicationAccount().id() here.
	 */
	private static final CustomerAccountAttributes ATTRIBUTES = new CustomerAccountAttributes();

	/**
	 * SHORT_NAME and APPLICATION_GROUP have no accessors in this class, and APPLICATION_ACCOUNT
	 * has only a setter.
	 */
	public static final Attribute COMPANY_NAME = DEFINITION.getAttribute("companyName");
	public static final Attribute SHORT_NAME = DEFINITION.getAttribute("shortName");
	public static final Attribute APPLICATION_ACCOUNT = DEFINITION.getAttribute("applicationAccount");
	public static final Attribute APPLICATION_GROUP = DEFINITION.getAttribute("applicationGroup");
	public static final Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");

	/**
	 * The key is kept as a plain field rather than through getValue; getCustomerAccountId returns
	 * it.
	 */
	private String _id;

	protected CustomerAccount()
	{
		super();
	}

	public String getId()
	{
		return _id;
	}

	public void setId(String id)
	{
		_id = id;
	}

	public String getCompanyName()
	{
		return (String)getValue(COMPANY_NAME, false);
	}

	public void setCompanyName(String companyName)
	{
		setValue(COMPANY_NAME, companyName, false);
	}

	public void setApplicationAccount(ApplicationAccount applicationAccount)
	{
		setValue(APPLICATION_ACCOUNT, applicationAccount, false);
	}

	public void setRecordState(Double recordState)
	{
		setValue(RECORD_STATE, recordState, false);
	}

	@Override
	public String toDisplay()
	{
		return getCompanyName();
	}

	public static CustomerAccount findByKey(String id) throws NoSuchObjectException
	{
		return DEFINITION.findByKey(id);
	}

	/**
	 * Returns the id of the customer account of the application account aaId, or null.
	 */
	public static String getCustomerAccountId(String aaId)
	{
		// The query has no ordering. If several customer accounts point at the same application
		// account, the id returned is whichever the result lists first.
		ObjectQuery<CustomerAccount> query = new ObjectQuery<CustomerAccount>(DEFINITION)
			.where(ATTRIBUTES.applicationAccount().id().isEqualTo(aaId));
		// The dataset expression is not added to this lookup, as in Currency.getInstance and
		// DataSource.getMaster.
		query.setApplyDatasetExpression(false);
		ObjectList<CustomerAccount> accounts = query.execute();
		return accounts.isEmpty() ? null : accounts.get(0).getId();
	}

	public void setCreationDate(Date creationDate)
	{
		setValue(DEFINITION.getAttribute("creationDate"), creationDate, false);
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
