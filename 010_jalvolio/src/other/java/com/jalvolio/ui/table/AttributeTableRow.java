/*
 * Table row built from a raw data array. It adds one cell for each visible index, in the order of
 * visibleIndexes, and wraps cells whose index is in currencyIndexes as CurrencyAmount in the given
 * currency. It then appends one zero cell for each total column. The array itself is kept and
 * returned unchanged by getData.
 */
package com.jalvolio.ui.table;

import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.model.Currency;

import java.util.List;

public class AttributeTableRow extends BaseTableRow {

    private Object[] _data;

    public AttributeTableRow(BaseTable table, Currency currency, Object[] data, List<Integer> visibleIndexes, List<Integer> currencyIndexes) {
        this(table, currency, data, visibleIndexes, currencyIndexes, null);
    }

    public AttributeTableRow(BaseTable table, Currency currency, Object[] data, List<Integer> visibleIndexes, List<Integer> currencyIndexes, 
                             List<Attribute> totalColumns) {
        super(table);

        _data = data;

        for (Integer i : visibleIndexes) {
            Object value = data[i];
            // The lookup works on boxed Integers through equals, so index 3 in visibleIndexes
            // matches 3 in currencyIndexes.
            if (currencyIndexes.contains(i)) {
                // The value is converted through SimpleType.DOUBLE, and the resulting double
                // becomes the amount in the row's currency.
                double amt = ((Double)SimpleType.DOUBLE.toValue(value)).doubleValue();
                value = new CurrencyAmount(currency, Double.valueOf(amt));
            }
            addValue(value);
        }

        if (totalColumns != null) {
            // Total columns start at zero: a CurrencyAmount of 0.0 for currency attributes, and
            // Integer 0 otherwise.
            for(Attribute totalColumn : totalColumns) {
                Object value = null;
                if(totalColumn.isCurrency()) {
                    value = new CurrencyAmount(currency, Double.valueOf(0.0));
                } else {
                    value = 0;
                }
                addValue(value);
            }
        }
    }

    public Object[] getData() {
        return _data;
    }

}
