/*
 * Holds an amount together with an optional currency and an optional date, and acts as a Number
 * whose numeric views treat a missing amount as zero. Amounts can be subtracted within one
 * currency, converted through exchange rates looked up for the stored date, compared by value, and
 * rendered with the currency's symbol and code.
 */
package com.jalvolio.currency;

import com.jalvolio.exception.CurrencyException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.Currency;
import com.jalvolio.model.ExchangeRate;
import com.jalvolio.or.PersistenceCurrencyException;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.util.ObjectUtil;

import java.util.Date;

public class CurrencyAmount extends Number implements Comparable {
    private static final long serialVersionUID = -8987701164385132880L;
    private Currency _currency;
    private Number   _amount;
    /**
     * toCurrency needs this date to look up rates, so an amount built without a date cannot be
     * converted until setDate is called.
     */
    private Date     _date;

    public CurrencyAmount(Number amount) {
        this(null, amount);
    }

    public CurrencyAmount(Currency currency, Number amount) {
        this(currency, amount, null);
    }

    public CurrencyAmount(Currency currency, Number amount, Date date) {
        _currency = currency;
        _amount   = amount;
        _date     = date;
    }

    public Currency getCurrency() {
        return _currency;
    }

    public Number getAmount() {
        return(_amount);
    }

    public Date getDate() {
        return(_date);
    }

    public void setDate(Date date) {
        _date = date;
    }

    public void setAmount(double amount) {
        _amount = new Double(amount);
    }

    @Override
    public double doubleValue() {
        if (_amount == null) {
            return 0;
        }
        return _amount.doubleValue();
    }

    @Override
    public float floatValue() {
        if (_amount == null) {
            return 0;
        }
        return _amount.floatValue();
    }

    @Override
    public int intValue() {
        if (_amount == null) {
            return 0;
        }
        return _amount.intValue();
    }

    @Override
    public long longValue() {
        if (_amount == null) {
            return 0;
        }
        return _amount.longValue();
    }

    public CurrencyAmount subtract(CurrencyAmount currencyAmt) {
        if (!ObjectUtil.equals(getCurrency(), currencyAmt.getCurrency())) {
            throw new IllegalArgumentException(
                "Can't substract two CurrencyAmounts from each other if they're not in the same currency" +
                " (ours=" + getCurrency() + ", theirs=" + currencyAmt.getCurrency() + ")");
        }
        // The result carries no date. Both amounts must be non-null here, because getAmount is
        // used rather than the zero-defaulting doubleValue.
        return new CurrencyAmount(getCurrency(), Double.valueOf(getAmount().doubleValue() - currencyAmt.getAmount().doubleValue()));
    }

    public void setCurrency(Currency currency) {
        _currency = currency;
    }

    @Override
    public String toString() {
        // Output is the currency symbol, then the amount, then a space and the currency code. With
        // no currency only the amount appears, and in the display-format branch a null amount
        // prints as 0.00.
        StringBuffer sb = new StringBuffer();
        if (_currency != null) {
            sb.append(_currency.getSymbol());
        }

        if (ComponentFactory.getInstance().useCurrencyDisplayFormat()) {
            if (_currency != null) {
                sb.append(_currency.format(_amount, false, false));
            }
            else {
                if (_amount != null) {
                    sb.append(_amount.toString());
                }
                else {
                    sb.append("0.00");
                }
            }
        }
        else {
            sb.append(Format.getNumberFormatter(2).getFormattedValue(this));
        }

        if (_currency != null) {
            sb.append(" ");
            sb.append(_currency.getCurrencyCode());
        }

        return(sb.toString());
    }

    public CurrencyAmount toCurrency(Currency targetCurrency) throws CurrencyException {
        if (_currency == null) {
            throw new CurrencyException(Message.CURRENCY_IS_NULL);
        }
        if (_date == null) {
            throw new CurrencyException(Message.DATE_IS_NULL);
        }
        ExchangeRate[] rates = null;

        try {
            rates = ExchangeRate.getRates(_currency, targetCurrency, _date);
        }
        catch (PersistenceCurrencyException persistenceException) {
            // A lookup failure is reported as insufficient rate data instead of passing the
            // persistence exception up.
            throw new CurrencyException(Message.INSUFFICIENT_EXCHANGE_RATE_DATA_TO_PERFORM_THIS_CONVERSION);
        }

        // A negative rate marks missing data. When two rates come back they are multiplied: with
        // an amount of 100 and rates of 0.5 and 2, the combined rate is 1.0 and the result is 100
        // in the target currency, with the same date.
        double rate = rates[0].getCurrencyRate();

        if (rate < 0) {
            throw new CurrencyException(Message.INSUFFICIENT_EXCHANGE_RATE_DATA_TO_PERFORM_THIS_CONVERSION);
        }

        if (rates.length == 2) {
            rate *= rates[1].getCurrencyRate();
            if (rate < 0) {
                throw new CurrencyException(Message.INSUFFICIENT_EXCHANGE_RATE_DATA_TO_PERFORM_THIS_CONVERSION);
            }
        }

        return(new CurrencyAmount(targetCurrency, Double.valueOf(_amount.doubleValue() * rate), _date));
    }

    /**
     * Only numeric values are compared, so 5 in one currency equals 5 in another. A null amount
     * counts as 0, and an argument that is not a CurrencyAmount throws ClassCastException.
     */
    public int compareTo(Object o) {
        double value1 = doubleValue();
        double value2 = ((CurrencyAmount) o).doubleValue();
        if (value1 == value2) {
            return(0);
        }
        else if (value1 < value2) {
            return(-1);
        }
        else {
            return(1);
        }
    }
}
