package com.jalvolio.or;

import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.Currency;

import java.util.List;
import java.util.Map;

/**
 * Represents an object in the list returned from an {@link GroupByQuery}.  It extends {@link AttributeListObject}
 * by adding a meaningful count associated with the group-by.
 * 
 * @see GroupByQuery
 */
public class GroupByResult extends AttributeListObject
{
	/** The count associated with this specific group by */
	private int _count = 0;

	/** The currency, if this group by aggregates a currency */
	private Currency _currency;

	/**
	 * Creates a new group by result for the given object type, using the given list of value types.
	 * 
	 * @param businessObjectDefinition the object this result hold attribute values for
	 * @param valuesByName the map of names to values
	 * @param count the count this group represents
	 */
	public GroupByResult(BusinessObjectDefinition<? extends Persistent> businessObjectDefinition,
		Map<String, Object> valuesByName, int count)
	{
		super(businessObjectDefinition, valuesByName);
		// A count given here can later be replaced by setCount.
		_count = count;
	}

	/**
	 * @param businessObjectDefinition the object this result hold attribute values for
	 * @param data the attribute values for this object, independent of name
	 * @param allAttributeNames the list of attributes this object overlays
	 * @param count the count this group represents
	 */
	public GroupByResult(BusinessObjectDefinition<? extends Persistent> businessObjectDefinition,
		Object[] data, List<String> allAttributeNames, int count)
	{
		super(businessObjectDefinition, data, allAttributeNames);
		_count = count;
	}

	/**
	 * Sets the count for this result.  This can be called to "re-count" the grouped object if filtering
	 * or exchange rate aggregation requires it.
	 * 
	 * @param count the count for this result
	 */
	public void setCount(int count)
	{
		_count = count;
	}

	/**
	 * Gets the count represented by this group by result.
	 * 
	 * @return the count for this result
	 */
	public int getCount()
	{
		return _count;
	}

	/**
	 * Sets the aggregated currency.  This can be used if more than one exchange rate is encountered.
	 * 
	 * @param currency the currency for this aggregation
	 */
	public void setCurrency(Currency currency)
	{
		_currency = currency;
	}

	/**
	 * If a currency has been set, will use it, otherwise will revert to super functionality.
	 * 
	 * @see com.jalvolio.or.AttributeListObject#getCurrencyAmount(com.jalvolio.metadata.Attribute)
	 */
	@Override
	public CurrencyAmount getCurrencyAmount(Attribute attribute)
	{
		// With no currency set, the superclass decides both the amount and its currency.
		if (_currency == null)
		{
			return super.getCurrencyAmount(attribute);
		}

		Double value = getDouble(attribute);
		if (value == null)
		{
			// A null aggregate is reported as zero in the currency that was set, rather than as a
			// null amount.
			value = 0.0d;
		}
		return new CurrencyAmount(_currency, value);
	}
}
