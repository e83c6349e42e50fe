package com.jalvolio.model;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.attributes.ApplicationUserAccountAttributes;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Date;

/**
 * A customer of the system (application account). The account the current thread works for is
 * the one set with setInstance, or else the account of the current application.
 */
public class ApplicationAccount extends Persistent
{
	/** Order class of the accounts that are customers of this installation. */
	public static final Double ORDER_CLASS_INTERNAL = new Double(1.0);

	/** The account set for the current thread */
	private static final ThreadLocal<ApplicationAccount> s_instances = new ThreadLocal<ApplicationAccount>();

	/** Account id and company name by lower-cased domain name; null until first needed */
	private static Map<String, String[]> s_accountsByDomainName = null;

	/**
	 * The attribute constants below read from DEFINITION while the class initialises. It must stay
	 * declared above them, or they would meet a null.
	 */
	public static final BusinessObjectDefinition<ApplicationAccount> DEFINITION = (BusinessObjectDefinition<ApplicationAccount>)
		MetadataManager.getInstance().getType(ApplicationAccount.class.getName());
	private static final ApplicationAccountAttributes ATTRIBUTES = new ApplicationAccountAttributes();

	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute COMPANY_NAME = DEFINITION.getAttribute("companyName");
	public static final Attribute SHORT_NAME = DEFINITION.getAttribute("shortName");
	public static final Attribute DOMAIN_NAME = DEFINITION.getAttribute("domainName");
	public static final Attribute ORDER_CLASS = DEFINITION.getAttribute("orderClass");
	public static final Attribute CUSTOMER_ACCOUNT = DEFINITION.getAttribute("customerAccount");
	public static final Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");
	public static final Attribute ADDRESS_STREET1 = DEFINITION.getAttribute("addressStreet1");
	public static final Attribute ADDRESS_STREET2 = DEFINITION.getAttribute("addressStreet2");
	public static final Attribute ADDRESS_CITY = DEFINITION.getAttribute("addressCity");
	public static final Attribute ADDRESS_STATE = DEFINITION.getAttribute("addressState");
	public static final Attribute ADDRESS_ZIP = DEFINITION.getAttribute("addressZip");
	public static final Attribute ADDRESS_COUNTRY = DEFINITION.getAttribute("addressCountry");
	public static final Attribute POC_NAME = DEFINITION.getAttribute("pocName");
	public static final Attribute POC_EMAIL = DEFINITION.getAttribute("pocEmail");
	public static final Attribute POC_PHONE = DEFINITION.getAttribute("pocPhone");
	public static final Attribute POC_FAX = DEFINITION.getAttribute("pocFax");

	private String _id;

	protected ApplicationAccount()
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

	public String getShortName()
	{
		return (String)getValue(SHORT_NAME, false);
	}

	public void setShortName(String shortName)
	{
		setValue(SHORT_NAME, shortName, false);
	}

	public String getDomainName()
	{
		return (String)getValue(DOMAIN_NAME, false);
	}

	public CustomerAccount getCustomerAccount()
	{
		return (CustomerAccount)getValue(CUSTOMER_ACCOUNT, false);
	}

	public void setCustomerAccount(CustomerAccount customerAccount)
	{
		setValue(CUSTOMER_ACCOUNT, customerAccount, false);
	}

	public Double getRecordState()
	{
		return (Double)getValue(RECORD_STATE, false);
	}

	public void setRecordState(Double recordState)
	{
		setValue(RECORD_STATE, recordState, false);
	}

	@Override
	public String toDisplay()
	{
		// Null when the account has no company name.
		return getCompanyName();
	}

	public static ApplicationUserAccountAttributes applicationUserAccounts()
	{
		return ATTRIBUTES.applicationUserAccounts();
	}

	public static ApplicationUserAttributes createdBy()
	{
		return ATTRIBUTES.createdBy();
	}

	public static ObjectQuery<ApplicationAccount> select()
	{
		return new ObjectQuery<ApplicationAccount>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute)
	{
		return new AttributeQuery(DEFINITION, attribute);
	}

	public static AttributeQuery selectCount()
	{
		return new AttributeQuery(DEFINITION, null, AttributeOperator.COUNT);
	}

	/**
	 * The account with this id, without row-level security: a user's own account is looked up
	 * before the user is logged in (ApplicationUser.getUserId).
	 */
	public static ApplicationAccount findByKey(String id) throws NoSuchObjectException
	{
		return DEFINITION.findByKey(id, false, true);
	}

	/**
	 * Returns the account with exactly this company name, or null if there is none.
	 */
	public static ApplicationAccount findByCompanyName(String companyName)
	{
		ObjectQuery<ApplicationAccount> query = select().where(COMPANY_NAME.isEqualTo(companyName));
		// The dataset expression is left off, as in findByKey, so the lookup is not narrowed to
		// the current dataset.
		query.setApplyDatasetExpression(false);
		ObjectList<ApplicationAccount> accounts = query.execute();
		// With several accounts of that name, the first row is returned. The query sets no order.
		return accounts.isEmpty() ? null : accounts.get(0);
	}

	public static ApplicationAccount getApplicationAccountByName(String companyName)
	{
		return findByCompanyName(companyName);
	}

	// -------------------- current account --------------------

	/**
	 * Returns the account set for this thread, falling back to the current application's account;
	 * null when there is neither.
	 */
	public static ApplicationAccount getInstance()
	{
		ApplicationAccount account = s_instances.get();
		// The account set for the thread takes precedence over the application's account.
		if (account == null && Application.getInstance() != null)
		{
			account = Application.getInstance().getApplicationAccount();
		}
		return account;
	}

	/**
	 * Each thread may hold one account at a time; clearInstance() must run before another
	 * setInstance().
	 */
	public static void setInstance(ApplicationAccount account)
	{
		// Passing null while nothing is set is allowed, and has the same effect as clearInstance.
		if (s_instances.get() != null)
		{
			throw new RMRuntimeException("ApplicationAccount instance already set!");
		}
		s_instances.set(account);
	}

	public static void clearInstance()
	{
		// A pooled thread keeps its value for the next task unless it is cleared here.
		s_instances.set(null);
	}

	public static String getInstanceId()
	{
		ApplicationAccount account = getInstance();
		return account == null ? null : account.getId();
	}

	public static String getCurrentApplicationAccountId()
	{
		return getInstanceId();
	}

	/**
	 * The account whose domain name is serverName, else the current account.
	 */
	public static String getCurrentApplicationAccountId(String serverName)
	{
		String aaId = getApplicationAccountId(serverName);
		// A null serverName, or one no account claims, falls back to the current account.
		return aaId != null ? aaId : getCurrentApplicationAccountId();
	}

	/**
	 * The customer account of the current account, or null.
	 */
	public static String getCustomerAccountId()
	{
		ApplicationAccount account = getInstance();
		CustomerAccount customerAccount = account == null ? null : account.getCustomerAccount();
		return customerAccount == null ? null : customerAccount.getId();
	}

	/**
	 * The accounts of the current application, or none outside an application.
	 */
	public static List<String> getApplicationAccountIds()
	{
		Application application = Application.getInstance();
		// A fresh empty list outside an application, so callers may add to it.
		return application == null ? new ArrayList<String>() : application.getApplicationAccountIds();
	}

	public static List<String> getCustomerAccountIds()
	{
		Application application = Application.getInstance();
		return application == null ? new ArrayList<String>() : application.getCustomerAccountIds();
	}

	// -------------------- domain names --------------------

	/**
	 * Returns the id of the account whose domain name is domainName, ignoring case; null if none.
	 */
	public static String getApplicationAccountId(String domainName)
	{
		String[] account = getAccountByDomainName(domainName);
		// Element 0 is the id and element 1 is the company name, as filled in
		// getAccountByDomainName.
		return account == null ? null : account[0];
	}

	/**
	 * Returns the company name of the account whose domain name is domainName; null if none.
	 */
	public static String getApplicationAccountName(String domainName)
	{
		String[] account = getAccountByDomainName(domainName);
		return account == null ? null : account[1];
	}

	/**
	 * Forgets the domain names read so far, so the next lookup reads them again.
	 */
	public static synchronized void resetDomainNames()
	{
		// Synchronized with the lookup, so a reset cannot land halfway through a reload.
		s_accountsByDomainName = null;
	}

	/**
	 * Returns the id and the company name of the account with this domain name.
	 */
	private static synchronized String[] getAccountByDomainName(String domainName)
	{
		// A null name returns null without reading the table.
		if (domainName == null)
		{
			return null;
		}
		// The table is read once, on the first lookup, and kept until resetDomainNames. Domain
		// names changed in between are not seen before then.
		if (s_accountsByDomainName == null)
		{
			Map<String, String[]> accounts = new HashMap<String, String[]>();
			// read over JDBC: the callers (the web service provider) may have no persistence service
			com.jalvolio.jdbc.ResultSet rs = com.jalvolio.util.JDBCUtil.executeQuery(
				"SELECT AA_ID, COMPANY_NAME, DOMAIN_NAME FROM APPLICATION_ACCOUNT WHERE DOMAIN_NAME IS NOT NULL");
			for (int i = 0; i < rs.getRowCount(); i++)
			{
				// Columns are indexed from 0 in SELECT order. The key is trimmed and lower-cased
				// like the lookup, so case and surrounding spaces never matter. If two accounts
				// share a domain name, the later row wins.
				accounts.put(rs.getRow(i).getString(2).trim().toLowerCase(), new String[] {rs.getRow(i).getString(0), rs.getRow(i).getString(1)});
			}
			s_accountsByDomainName = accounts;
		}
		return s_accountsByDomainName.get(domainName.trim().toLowerCase());
	}

	/**
	 * The folder, beside the default home folder, that holds a customer's files: the company name
	 * in lower case without spaces, e.g. "Acme Corp" gives "acmecorp".
	 */
	public static String getDirectoryName(String companyName)
	{
		// companyName must not be null. Only spaces are removed; tabs and other characters stay.
		return companyName.toLowerCase().replace(" ", "");
	}

	public void setCreationDate(Date creationDate)
	{
		// The attribute is looked up on each call because there is no constant for it.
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

	public String getAddressCity()
	{
		return (String)getValue(ADDRESS_CITY, false);
	}

	public void setAddressCity(String addressCity)
	{
		setValue(ADDRESS_CITY, addressCity, false);
	}

	public String getAddressCountry()
	{
		return (String)getValue(ADDRESS_COUNTRY, false);
	}

	public void setAddressCountry(String addressCountry)
	{
		setValue(ADDRESS_COUNTRY, addressCountry, false);
	}

	public String getAddressState()
	{
		return (String)getValue(ADDRESS_STATE, false);
	}

	public void setAddressState(String addressState)
	{
		setValue(ADDRESS_STATE, addressState, false);
	}

	public String getAddressStreet1()
	{
		return (String)getValue(ADDRESS_STREET1, false);
	}

	public void setAddressStreet1(String addressStreet1)
	{
		setValue(ADDRESS_STREET1, addressStreet1, false);
	}

	public String getAddressStreet2()
	{
		return (String)getValue(ADDRESS_STREET2, false);
	}

	public void setAddressStreet2(String addressStreet2)
	{
		setValue(ADDRESS_STREET2, addressStreet2, false);
	}

	public String getAddressZip()
	{
		return (String)getValue(ADDRESS_ZIP, false);
	}

	public void setAddressZip(String addressZip)
	{
		setValue(ADDRESS_ZIP, addressZip, false);
	}

	public Integer getOrderClass()
	{
		Object orderClass = getValue(ORDER_CLASS, false);
		// Any stored Number is accepted and truncated to an int. ORDER_CLASS_INTERNAL (1.0) reads
		// back as 1.
		return orderClass == null ? null : Integer.valueOf(((Number)orderClass).intValue());
	}

	public void setOrderClass(Integer orderClass)
	{
		setValue(ORDER_CLASS, orderClass, false);
	}

	public String getPocEmail()
	{
		return (String)getValue(POC_EMAIL, false);
	}

	public void setPocEmail(String pocEmail)
	{
		setValue(POC_EMAIL, pocEmail, false);
	}

	public String getPocFax()
	{
		return (String)getValue(POC_FAX, false);
	}

	public void setPocFax(String pocFax)
	{
		setValue(POC_FAX, pocFax, false);
	}

	public String getPocName()
	{
		return (String)getValue(POC_NAME, false);
	}

	public void setPocName(String pocName)
	{
		setValue(POC_NAME, pocName, false);
	}

	public String getPocPhone()
	{
		return (String)getValue(POC_PHONE, false);
	}

	public void setPocPhone(String pocPhone)
	{
		setValue(POC_PHONE, pocPhone, false);
	}

	public String getSpecialInst()
	{
		return (String)getValue(DEFINITION.getAttribute("specialInst"), false);
	}

	public void setSpecialInst(String specialInst)
	{
		setValue(DEFINITION.getAttribute("specialInst"), specialInst, false);
	}

	public void setDomainName(String domainName)
	{
		setValue(DOMAIN_NAME, domainName, false);
	}
}
