/*
 * A stored pattern for showing amounts, found by its Java pattern string through the metadata
 * definition. Currency.format reads getJavaDisplayFormat() from the format a currency points at,
 * and falls back to "#,##0.00" when there is none. In this class the SQL pattern, the SQL numeric
 * characters and the currency count are reachable only as attributes.
 */
package com.jalvolio.model;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.Persistent;
import java.util.Date;

/**
 * How amounts of a currency are shown: a Java pattern (the key, e.g. "#,##0.00") and its SQL
 * counterparts.
 */
public class CurrencyDisplayFormat extends Persistent
{
	/**
	 * This has to stay above the attribute constants. Static fields initialise in text order, and
	 * each constant below calls DEFINITION.getAttribute, so moving this lower would leave
	 * DEFINITION null when they run.
	 */
	public static final BusinessObjectDefinition<CurrencyDisplayFormat> DEFINITION = (BusinessObjectDefinition<CurrencyDisplayFormat>)
		MetadataManager.getInstance().getType(CurrencyDisplayFormat.class.getName());

	public static final Attribute JAVA_DISPLAY_FORMAT = DEFINITION.getAttribute("javaDisplayFormat");
	public static final Attribute SQL_DISPLAY_FORMAT = DEFINITION.getAttribute("sqlDisplayFormat");
	public static final Attribute SQL_NLSNUMERIC_CHARACTERS = DEFINITION.getAttribute("sqlNLSNumericCharacters");
	public static final Attribute NUM_CURRENCIES = DEFINITION.getAttribute("numCurrencies");

	/**
	 * The key is held in a plain field rather than through getValue, and toDisplay shows it as
	 * well.
	 */
	private String _javaDisplayFormat;

	protected CurrencyDisplayFormat()
	{
		super();
	}

	public String getJavaDisplayFormat()
	{
		return _javaDisplayFormat;
	}

	public void setJavaDisplayFormat(String javaDisplayFormat)
	{
		_javaDisplayFormat = javaDisplayFormat;
	}

	@Override
	public String toDisplay()
	{
		return getJavaDisplayFormat();
	}

	public static CurrencyDisplayFormat findByKey(String javaDisplayFormat) throws NoSuchObjectException
	{
		return DEFINITION.findByKey(javaDisplayFormat);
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
