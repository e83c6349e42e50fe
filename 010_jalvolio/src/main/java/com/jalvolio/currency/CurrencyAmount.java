/*
 * Holds a number together with an optional currency and optional date, and behaves as a Number
 * whose primitive conversions read a missing amount as zero. The date matters only to toCurrency,
 * which looks up exchange rates for that day and multiplies them into the amount. subtract and
 * compareTo work on the double values; compareTo ignores the currency, while subtract insists on
 * matching currencies. toString puts the symbol before the formatted number and the code after it.
 */
package com.jalvolio.currency;

import com.jalvolio.exception.CurrencyException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.Currency;
import com.jalvolio.model.ExchangeRate;
import com.jalvolio.or.PersistenceCurrencyException;
import com.jalvolio.util.ObjectUtil;

import java.util.Date;

/**
 * A class that represents currency and a value.
 */
public class CurrencyAmount extends Number implements Comparable {

	/**
	 * The currency
	 */
	private Currency _currency;
	
	/**
	 * The amount.
	 */
	private Number   _amount;
	
	/**
	 * The date whose exchange rates toCurrency uses; toCurrency throws DATE_IS_NULL while this is
	 * null.
	 */
	private Date _date;

	/**
	 * Constructor w/o currency.
	 */
	public CurrencyAmount(Number amount) {
		// With no currency, toString prints only the number and toCurrency throws
		// CURRENCY_IS_NULL.
		this(null, amount);
	}

	/**
	 * Constructor w/o date.
	 */
	public CurrencyAmount(Currency currency, Number amount) {
		this(currency, amount, null);
	}
	
	/**
	 * Constructor w/ date
	 */
	public CurrencyAmount(Currency currency, Number amount, Date date) {
		_currency = currency;
		_amount = amount;
		_date = date;
	}

	/**
	 * Return the currency.
	 */
	public Currency getCurrency() {
		return _currency;
	}

	/**
	 * Return the amount.
	 */
	public Number getAmount() {
		return _amount;
	}
	
	/**
	 * @return the date
	 */
	public Date getDate() {
		return _date;
	}

	/**
	 * @param date the date to set
	 */
	public void setDate(Date date) {
		_date = date;
	}

	/**
	 * Set the amount.
	 */
	public void setAmount(double amount) {
		// Always stores a Double, replacing whatever Number type was held before.
		_amount = new Double(amount);
	}

	/**
	 * Return the value as a primitive double.
	 */
	public double doubleValue() {
		// A missing amount counts as zero here and in the other three conversions, so compareTo
		// ranks such an amount as 0.
		if(_amount == null) {
			return 0.;
		}
		return _amount.doubleValue();
	}

	/**
	 * Return the value as a primitive float.
	 */
	public float floatValue() {
		if(_amount == null) {
			return 0.f;
		}
		return _amount.floatValue();
	}

	/**
	 * Return the value as a primitive int.
	 */
	public int intValue() {
		if(_amount == null) {
			return 0;
		}
		return _amount.intValue();
	}

	/**
	 * Return the value as a primitive long.
	 */
	public long longValue() {
		if(_amount == null) {
			return 0;
		}
		return _amount.longValue();
	}
	
	/**
	 * The result has no date, so calling toCurrency on it throws DATE_IS_NULL until setDate is
	 * called. Example: 10.5 minus 3.25 in the same currency gives 7.25 in that currency.
	 */
	public CurrencyAmount subtract(CurrencyAmount currencyAmt) {
		if( !ObjectUtil.equals(this.getCurrency(), currencyAmt.getCurrency()) ) {
			throw new IllegalArgumentException("Can't substract two CurrencyAmounts from each other if they're not in the same currency (ours="+this.getCurrency()+", theirs="+currencyAmt.getCurrency()+")");
		}
		return new CurrencyAmount(this.getCurrency(), this.getAmount().doubleValue() - currencyAmt.getAmount().doubleValue());
	}
	
	public void setCurrency(Currency currency) {
		_currency = currency;
	}

    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
		StringBuffer sb = new StringBuffer();
		if(_currency != null) {
			sb.append(_currency.getSymbol());
		}
		// The output is the symbol, then the number formatted to two decimals, then a space and
		// the currency code.
		sb.append(Format.getNumberFormatter(2).getFormattedValue(this));
		if(_currency != null) {
			sb.append(" ");
			sb.append(_currency.getCurrencyCode());
		}
		return sb.toString();
	}

	public CurrencyAmount toCurrency(Currency targetCurrency)
		throws CurrencyException {
	
		// Both checks run before any rate lookup, so a missing currency or date fails without
		// touching stored rates.
		if(_currency == null) {
			throw new CurrencyException(Message.CURRENCY_IS_NULL);
		}

		if(_date == null) {
			throw new CurrencyException(Message.DATE_IS_NULL);
		}
		
		ExchangeRate[] rates = null;
		try {
			rates = ExchangeRate.getRates(_currency, targetCurrency, _date);
		} catch(PersistenceCurrencyException e) {
			// A failed lookup is reported as insufficient rate data; the original persistence
			// exception is not kept as a cause.
			throw new CurrencyException(Message.INSUFFICIENT_EXCHANGE_RATE_DATA_TO_PERFORM_THIS_CONVERSION);
		}
		
		double rate = rates[0].getCurrencyRate();
		// A negative rate is treated as missing data rather than used in the product.
		if(rate < 0.) {
			throw new CurrencyException(Message.INSUFFICIENT_EXCHANGE_RATE_DATA_TO_PERFORM_THIS_CONVERSION);
		}

		// With two rates, the product is the rate used: 0.9 then 1.2 gives 1.08, so an amount of
		// 100 becomes 108.
		if(rates.length == 2) {
			rate *= rates[1].getCurrencyRate();
			if(rate < 0.) {
				throw new CurrencyException(Message.INSUFFICIENT_EXCHANGE_RATE_DATA_TO_PERFORM_THIS_CONVERSION);
			}
		}
		
		// The date is carried over, so the result can be converted again.
		return new CurrencyAmount(targetCurrency, _amount.doubleValue() * rate, _date);
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(Object o) {
		
		// Only the numeric values are compared. A non-CurrencyAmount argument throws
		// ClassCastException, and if either value is NaN both tests are false and 1 is returned.
		double value1 = this.doubleValue();
		double value2 = ((CurrencyAmount)o).doubleValue();
		
		if(value1 == value2) {
			return 0;
		} else if(value1 < value2) {
			return -1;
		}
		
		return 1;
	}
}
