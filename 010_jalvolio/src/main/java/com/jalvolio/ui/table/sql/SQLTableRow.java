/*
 * A read-only table row over one JDBC `Row`, whose values are read by column name. The column
 * number the table passes in is a display index, turned into a name through the owning `SQLTable`.
 * Currency columns are built into a `CurrencyAmount`, with the currency code read from another
 * column of the same row. Other columns use the column's `Format`, or else the trimmed
 * `toString()`, and show "None" when empty. The editing methods throw
 * `UnsupportedOperationException`, and `isModified` always returns false.
 */
package com.jalvolio.ui.table.sql;

import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.jdbc.Row;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.format.CurrencyFormat;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.Currency;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.QueryColumn;
import com.jalvolio.ui.table.TableMode;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.util.StringUtil;

import nextapp.echo2.app.Component;

public class SQLTableRow extends TableRow
{
	/**
	 * The table must be an `SQLTable`, because every column lookup casts `getTable()` to it.
	 */
	SQLTableRow(SQLTable table, Row row)
	{
		super(table);
		_row = row;
	}

	@Override
	protected void applyChanges()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public Component getControl(Attribute attribute)
	{
		return null;
	}

	@Override
	public String getFormattedValue(int column)
	{
		QueryColumn queryCol = getColumn(column);
		Format format = queryCol.getFormat();
		// Currency is checked before the null check, so a null currency value shows as a zero
		// amount rather than "None".
		if (format != null && format instanceof CurrencyFormat)
		{
			return getCurrencyAmount(column).toString();
		}

		Object value = getValue(column);
		if (value == null)
		{
			return "None";
		}
		if (format != null)
		{
			try
			{
				return format.getFormattedValue(value);
			}
			catch (Throwable t)
			{
				// When the formatter throws, the error is logged and the value falls through to
				// its plain trimmed string.
				s_log.error(t);
			}
		}

		String formattedValue = value.toString().trim();
		// A value holding only whitespace also shows as "None".
		if (formattedValue.length() == 0)
		{
			return "None";
		}

		return formattedValue;
	}

	public CurrencyAmount getCurrencyAmount(int column)
	{
		Object value = getValue(column);
		Currency currency = null;

		Number amount = null;
		// A null amount counts as zero, and a non-numeric value is parsed from its string form.
		if (value == null)
		{
			amount = 0;
		}
		else if (value instanceof Number)
		{
			amount = (Number) value;
		}
		else
		{
			amount = StringUtil.parseDouble(value.toString());
		}

		QueryColumn queryCol = getColumn(column);
		String currencyColumnName = queryCol.getCurrencyColumnName();
		// The currency comes from the column named by the query column. If that name or its value
		// is null, or the code is rejected (which is logged), the default currency is used.
		if (currencyColumnName != null)
		{
			String currencyCode = _row.getString(currencyColumnName);
			if (currencyCode != null)
			{
				try
				{
					currency = Currency.getInstance(currencyCode);
				}
				catch (Throwable t)
				{
					s_log.error(t);
				}
			}
		}

		if (currency == null)
		{
			currency = Currency.getInstance();
		}

		return new CurrencyAmount(currency, amount);
	}

	@Override
	public Object getValue(int column)
	{
		// The display index only counts visible columns, so it is mapped to the real column name
		// first.
		String columnName = getColumnName(column);
		return getValue(columnName);
	}

	private String getColumnName(int column)
	{
		return ((SQLTable) getTable()).getColumnName(column);
	}

	private QueryColumn getColumn(int column)
	{
		String columnName = getColumnName(column);
		return getColumn(columnName);
	}

	private QueryColumn getColumn(String columnName)
	{
		return ((SQLTable) getTable()).getQueryColumn(columnName);
	}

	@Override
	protected boolean isModified()
	{
		return false;
	}

	@Override
	protected void saveOrUpdate() throws PersistenceException
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.jalvolio.ui.table.TableRow#setModified(boolean)
	 */
	@Override
	protected void setModified(boolean modified)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public void setTableMode(TableMode tableMode)
	{
	}

	@Override
	public void setValue(int column, Object value)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	protected void validateControls() throws ValidationException
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Reads by name, so this also reaches columns that are not displayed, such as a currency code
	 * column.
	 */
	Object getValue(String columnName)
	{
		return _row.getValue(columnName);
	}

	Row getRow()
	{
		return _row;
	}

	private Row _row;
	private static final Logger s_log = Logger.getLogger(SQLTableRow.class.getName());
}
