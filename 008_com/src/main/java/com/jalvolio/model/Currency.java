package com.jalvolio.model;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.currency.CurrencyFormat;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.attributes.CurrencyAttributes;
import com.jalvolio.model.attributes.CurrencyDisplayFormatAttributes;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;

import java.util.HashMap;
import java.util.Map;
import java.util.Date;

/**
 * A currency, keyed by its code (e.g. "USD"). A record state of 0 marks an active currency, 1
 * an inactive one. The currencies read by code are kept until reloadCurrencies().
 */
public class Currency extends Persistent
{
	/** Default pattern of amounts whose currency has no display format */
	private static final String DEFAULT_DISPLAY_FORMAT = "#,##0.00";

	/**
	 * Guarded by the class lock: every read and write happens in a synchronized static method.
	 * Keys are the codes as passed, so "usd" and "USD" are separate entries.
	 */
	private static Map<String, Currency> s_currenciesByCode = new HashMap<String, Currency>();
	/**
	 * Null means not yet counted; reloadCurrencies() puts it back to null.
	 */
	private static Boolean s_singleCurrency = null;

	public static final BusinessObjectDefinition<Currency> DEFINITION = (BusinessObjectDefinition<Currency>)
		MetadataManager.getInstance().getType(Currency.class.getName());
	private static final CurrencyAttributes ATTRIBUTES = new CurrencyAttributes();

	public static final Attribute CURRENCY_CODE = DEFINITION.getAttribute("currencyCode");
	public static final Attribute CURRENCY_NAME = DEFINITION.getAttribute("currencyName");
	public static final Attribute CURRENCY_SYMBOL = DEFINITION.getAttribute("currencySymbol");
	public static final Attribute SYMBOL = DEFINITION.getAttribute("symbol");
	public static final Attribute DISPLAY_FORMAT = DEFINITION.getAttribute("displayFormat");
	public static final Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");

	/**
	 * The key lives in a field rather than behind getValue(), like the ids of the other classes.
	 */
	private String _currencyCode;

	protected Currency()
	{
		super();
	}

	public String getCurrencyCode()
	{
		return _currencyCode;
	}

	public void setCurrencyCode(String currencyCode)
	{
		_currencyCode = currencyCode;
	}

	public String getCurrencyName()
	{
		return (String)getValue(CURRENCY_NAME, false);
	}

	public void setCurrencyName(String currencyName)
	{
		setValue(CURRENCY_NAME, currencyName, false);
	}

	public String getCurrencySymbol()
	{
		return (String)getValue(CURRENCY_SYMBOL, false);
	}

	public void setCurrencySymbol(String currencySymbol)
	{
		setValue(CURRENCY_SYMBOL, currencySymbol, false);
	}

	/**
	 * The symbol amounts are shown with, e.g. "$".
	 */
	public String getSymbol()
	{
		// Same value as getCurrencySymbol(); SYMBOL has no getter of its own.
		return getCurrencySymbol();
	}

	public CurrencyDisplayFormat getDisplayFormat()
	{
		return (CurrencyDisplayFormat)getValue(DISPLAY_FORMAT, false);
	}

	public void setDisplayFormat(CurrencyDisplayFormat displayFormat)
	{
		setValue(DISPLAY_FORMAT, displayFormat, false);
	}

	public Double getRecordState()
	{
		return (Double)getValue(RECORD_STATE, false);
	}

	public void setRecordState(Double recordState)
	{
		setValue(RECORD_STATE, recordState, false);
	}

	/**
	 * Formats an amount with this currency's display format, e.g. 1234.5 gives "1,234.50" with
	 * "#,##0.00".
	 */
	public String format(double amount)
	{
		CurrencyDisplayFormat displayFormat = getDisplayFormat();
		// A missing display format, or one without a Java pattern, falls back to
		// DEFAULT_DISPLAY_FORMAT.
		String pattern = displayFormat == null ? null : displayFormat.getJavaDisplayFormat();
		return CurrencyFormat.getCurrencyFormat(pattern == null ? DEFAULT_DISPLAY_FORMAT : pattern).format(amount);
	}

	@Override
	public String toDisplay()
	{
		return getCurrencyCode();
	}

	public static CurrencyDisplayFormatAttributes displayFormat()
	{
		return ATTRIBUTES.displayFormat();
	}

	public static ObjectQuery<Currency> select()
	{
		return new ObjectQuery<Currency>(DEFINITION);
	}

	public static ObjectQuery<Currency> selectAllCurrencies()
	{
		ObjectQuery<Currency> query = select().orderBy(CURRENCY_CODE);
		query.setName(Message.ALL_OBJECTS.args(DEFINITION.getPlural()));
		return query;
	}

	public static ObjectQuery<Currency> selectAllActiveCurrencies()
	{
		// Record state 0.0 marks an active currency; records with any other state are left out.
		return select().where(RECORD_STATE.isEqualTo(new Double(0.0))).orderBy(CURRENCY_CODE);
	}

	/**
	 * Inactive currencies are logically deleted, so they are shown on purpose.
	 */
	public static ObjectQuery<Currency> selectAllInactiveCurrencies()
	{
		ObjectQuery<Currency> query = select().where(RECORD_STATE.isEqualTo(new Double(1.0))).orderBy(CURRENCY_CODE);
		query.setShowLogicalDeletes(true);
		return query;
	}

	public static Currency findByKey(String currencyCode) throws NoSuchObjectException
	{
		return DEFINITION.findByKey(currencyCode);
	}

	/**
	 * The base currency (ApplicationProperties.getBaseCurrency()).
	 */
	public static Currency getInstance()
	{
		// Throws RMRuntimeException when the base currency code has no currency record.
		return getInstance(ApplicationProperties.getBaseCurrency());
	}

	/**
	 * The currency with this code, active or not; kept until reloadCurrencies(), and read again
	 * in a persistence session that does not hold the kept one, so new objects get the session's.
	 */
	public static synchronized Currency getInstance(String currencyCode)
	{
		Currency currency = s_currenciesByCode.get(currencyCode);
		PersistenceService ps = PersistenceService.getInstance();
		// Without a persistence service the kept currency is always reused.
		if (currency == null || ps != null && !ps.isAttached(currency))
		{
			ObjectQuery<Currency> query = select().where(CURRENCY_CODE.isEqualTo(currencyCode));
			// Logical deletes are shown so an inactive currency can still be found by code.
			query.setShowLogicalDeletes(true);
			query.setApplyDatasetExpression(false);
			ObjectList<Currency> currencies = query.execute();
			if (currencies.isEmpty())
			{
				throw new RMRuntimeException(new NoSuchObjectException(Currency.class, "[" + currencyCode + "]"));
			}
			currency = currencies.get(0);
			// reads the display format while the persistence session is open
			currency.format(0);
			s_currenciesByCode.put(currencyCode, currency);
		}
		return currency;
	}

	/**
	 * True when at most one currency is active.
	 */
	public static synchronized boolean isSingleCurrency()
	{
		if (s_singleCurrency == null)
		{
			// Zero active currencies also counts as single. The count is taken once and kept until
			// reloadCurrencies().
			s_singleCurrency = Boolean.valueOf(selectAllActiveCurrencies().execute().size() <= 1);
		}
		return s_singleCurrency.booleanValue();
	}

	/**
	 * Forgets the currencies read so far, after currencies were changed.
	 */
	public static synchronized void reloadCurrencies()
	{
		s_currenciesByCode.clear();
		s_singleCurrency = null;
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
