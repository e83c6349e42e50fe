package com.jalvolio.model;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.attributes.ExchangeRateAttributes;
import com.jalvolio.or.ExchangeRateCache;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceCurrencyException;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rate that converts an amount in currencyCode into baseCurrencyCode on currencyDate. Rates
 * without an owner account hold for every account that has none of its own.
 */
public class ExchangeRate extends Persistent
{
	/** The rate caches by the currency they convert into; emptied by reset() */
	private static final Map<String, ExchangeRateCache> s_cachesByToCurrencyCode = new HashMap<String, ExchangeRateCache>();

	/**
	 * Must stay above the attribute constants, which read it while the class initializes.
	 */
	public static final BusinessObjectDefinition<ExchangeRate> DEFINITION = (BusinessObjectDefinition<ExchangeRate>)
		MetadataManager.getInstance().getType(ExchangeRate.class.getName());
	private static final ExchangeRateAttributes ATTRIBUTES = new ExchangeRateAttributes();

	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute CURRENCY_CODE = DEFINITION.getAttribute("currencyCode");
	public static final Attribute BASE_CURRENCY_CODE = DEFINITION.getAttribute("baseCurrencyCode");
	public static final Attribute CURRENCY_DATE = DEFINITION.getAttribute("currencyDate");
	public static final Attribute CURRENCY_RATE = DEFINITION.getAttribute("currencyRate");
	public static final Attribute CURRENT = DEFINITION.getAttribute("current");
	public static final Attribute COPY_OF_DATE = DEFINITION.getAttribute("copyOfDate");
	public static final Attribute OWNER_ACCOUNT = DEFINITION.getAttribute("ownerAccount");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");

	private Long _id;

	protected ExchangeRate()
	{
		super();
	}

	/**
	 * A rate that is not stored, as ExchangeRateCache hands them out.
	 */
	public ExchangeRate(String currencyCode, String baseCurrencyCode, Date currencyDate, double currencyRate)
	{
		// setDefaults() is not called, so this rate gets only the four values below and no owner
		// account.
		super();
		setValue(CURRENCY_CODE, currencyCode, false);
		setBaseCurrencyCode(baseCurrencyCode);
		setCurrencyDate(currencyDate);
		setCurrencyRate(new Double(currencyRate));
	}

	/**
	 * A new rate of the current account with the currencies, date and rate of another.
	 */
	public ExchangeRate(ExchangeRate exchangeRate)
	{
		super();
		// Defaults come first so the copied values below take their place. The owner account is
		// not copied.
		setDefaults();
		setValue(CURRENCY_CODE, exchangeRate.getCurrencyCode(), false);
		setBaseCurrencyCode(exchangeRate.getBaseCurrencyCode());
		setCurrencyDate(exchangeRate.getCurrencyDate());
		setCurrencyRate(exchangeRate.getCurrencyRate());
		// Read through getValue() because CURRENT has no getter.
		setCurrent((Boolean)exchangeRate.getValue(CURRENT, false));
	}

	public Long getId()
	{
		return _id;
	}

	public void setId(Long id)
	{
		_id = id;
	}

	public String getCurrencyCode()
	{
		return (String)getValue(CURRENCY_CODE, false);
	}

	public String getBaseCurrencyCode()
	{
		return (String)getValue(BASE_CURRENCY_CODE, false);
	}

	public void setBaseCurrencyCode(String baseCurrencyCode)
	{
		setValue(BASE_CURRENCY_CODE, baseCurrencyCode, false);
	}

	public Date getCurrencyDate()
	{
		return (Date)getValue(CURRENCY_DATE, false);
	}

	public void setCurrencyDate(Date currencyDate)
	{
		setValue(CURRENCY_DATE, currencyDate, false);
	}

	public Double getCurrencyRate()
	{
		return (Double)getValue(CURRENCY_RATE, false);
	}

	public void setCurrencyRate(Double currencyRate)
	{
		setValue(CURRENCY_RATE, currencyRate, false);
	}

	public void setCurrent(Boolean current)
	{
		setValue(CURRENT, current, false);
	}

	public void setCopyOfDate(Date copyOfDate)
	{
		setValue(COPY_OF_DATE, copyOfDate, false);
	}

	public void setCreationDate(Date creationDate)
	{
		setValue(CREATION_DATE, creationDate, false);
	}

	public void setModificationDate(Date modificationDate)
	{
		setValue(MODIFICATION_DATE, modificationDate, false);
	}

	public ApplicationAccount getOwnerAccount()
	{
		return (ApplicationAccount)getValue(OWNER_ACCOUNT, false);
	}

	/**
	 * E.g. "EUR/USD 1.1".
	 */
	@Override
	public String toDisplay()
	{
		return getCurrencyCode() + "/" + getBaseCurrencyCode() + " " + getCurrencyRate();
	}

	public static ApplicationAccountAttributes ownerAccount()
	{
		return ATTRIBUTES.ownerAccount();
	}

	public static ObjectQuery<ExchangeRate> select()
	{
		return new ObjectQuery<ExchangeRate>(DEFINITION);
	}

	/**
	 * The rates that convert an amount in from into to on date: one rate when either currency is
	 * the base currency, else the rate from "from" into the base currency followed by the rate
	 * from the base currency into "to"; the amount is multiplied by each.
	 */
	public static ExchangeRate[] getRates(Currency from, Currency to, Date date) throws PersistenceCurrencyException
	{
		String baseCurrencyCode = ApplicationProperties.getBaseCurrency();
		String fromCode = from.getCurrencyCode();
		String toCode = to.getCurrencyCode();
		// Example with base USD: EUR to GBP takes EUR to USD at 1.1, then USD to GBP at 0.8, so
		// 100 EUR becomes 100 × 1.1 × 0.8 = 88 GBP.
		if (fromCode.equals(toCode) || fromCode.equals(baseCurrencyCode) || toCode.equals(baseCurrencyCode))
		{
			// From equal to to still asks the cache for a rate, from the currency into itself.
			return new ExchangeRate[] {getCache(toCode).getExchangeRate(fromCode, date)};
		}
		return new ExchangeRate[] {
			getCache(baseCurrencyCode).getExchangeRate(fromCode, date),
			getCache(toCode).getExchangeRate(baseCurrencyCode, date)};
	}

	/**
	 * One cache per target currency, created on first use; the lock keeps two threads from
	 * creating two caches for the same code.
	 */
	private static synchronized ExchangeRateCache getCache(String toCurrencyCode)
	{
		ExchangeRateCache cache = s_cachesByToCurrencyCode.get(toCurrencyCode);
		if (cache == null)
		{
			cache = new ExchangeRateCache(toCurrencyCode);
			s_cachesByToCurrencyCode.put(toCurrencyCode, cache);
		}
		return cache;
	}

	/**
	 * Forgets the rates read so far, after rates were changed.
	 */
	public static void reset()
	{
		// Only the map is cleared under the lock; Dataset is reset after the lock is released.
		synchronized (ExchangeRate.class)
		{
			s_cachesByToCurrencyCode.clear();
		}
		Dataset.getInstance().resetExchangeRates();
	}

	/**
	 * Copies the rates without an owner account into the current account, except the one whose id
	 * is exceptId, so the account gets rates of its own.
	 */
	public static void copyExchangeRates(Long exceptId)
	{
		// Null means no exception: every shared rate is copied.
		copyExchangeRates(exceptId == null ? Collections.<Long>emptyList() : Collections.singletonList(exceptId));
	}

	/**
	 * Copies the rates without an owner account into the current account, except those whose ids
	 * are in exceptIds.
	 */
	public static void copyExchangeRates(List<Long> exceptIds)
	{
		// Rates without an owner account are the shared ones; the dataset expression is left out
		// so all of them are seen.
		ObjectQuery<ExchangeRate> query = select().where(OWNER_ACCOUNT.isNull());
		query.setApplyDatasetExpression(false);
		List<ExchangeRate> copies = new ArrayList<ExchangeRate>();
		// One timestamp for the whole run, so every copy made by this call has the same copy date.
		Date now = new Date();
		for (ExchangeRate rate : query.execute())
		{
			// Compared by Long equality, so the ids in exceptIds must be boxed Long values.
			if (!exceptIds.contains(rate.getId()))
			{
				ExchangeRate copy = new ExchangeRate(rate);
				copy.setCopyOfDate(now);
				copies.add(copy);
			}
		}
		// All copies are built before any is committed. Each one is committed on its own, and the
		// first PersistenceException stops the loop and is rethrown as RMRuntimeException.
		try
		{
			for (ExchangeRate copy : copies)
			{
				copy.commit();
			}
		}
		catch (PersistenceException ex)
		{
			throw new RMRuntimeException(ex);
		}
	}

	public void setRecordState(Double recordState)
	{
		setValue(DEFINITION.getAttribute("recordState"), recordState, false);
	}

	public void setCreatedBy(ApplicationUser createdBy)
	{
		setValue(DEFINITION.getAttribute("createdBy"), createdBy, false);
	}

	public void setCurrencyCode(String currencyCode)
	{
		setValue(CURRENCY_CODE, currencyCode, false);
	}

	public void setOwnerAccount(ApplicationAccount ownerAccount)
	{
		setValue(OWNER_ACCOUNT, ownerAccount, false);
	}
}
