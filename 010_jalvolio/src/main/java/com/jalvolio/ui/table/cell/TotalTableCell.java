/*
 * Builds a gray footer cell for table totals: a black Line at the top, then one bold, white,
 * unwrapped label per total, stacked in a Column. The constructor chooses the label text and
 * alignment from the value's runtime type, and addTotal appends each label with its own layout
 * data.
 */
package com.jalvolio.ui.table.cell;

import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.Currency;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.Line;

import java.util.HashMap;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.TableLayoutData;

/**
 * A table cell which displays totals in footer rows.
 */
public class TotalTableCell
extends Column {

    /**
     * Creates a new TotalTableCell.
     * 
     * @param oValue Object the total to display; a map of totals by currency shows one line per currency
     */
    @SuppressWarnings("unchecked")
    public TotalTableCell(Object oValue) {
        Line line = new Line(4, Color.BLACK);
        ColumnLayoutData cld = new ColumnLayoutData();
        cld.setAlignment(BaseAlignment.NORTH);
        line.setLayoutData(cld);
        add(line);
        
        // A HashMap is read as totals keyed by currency, giving one right-aligned line per
        // currency in HashMap iteration order, which is not sorted.
        if (oValue instanceof HashMap) {
            HashMap<Currency, CurrencyAmount> runningTotalsByCurrency = (HashMap<Currency, CurrencyAmount>)oValue;
            for (CurrencyAmount currencyAmount: runningTotalsByCurrency.values()) {
                addTotal(currencyAmount.toString(), BaseAlignment.EAST);
            }
        } else if (oValue instanceof CurrencyAmount) {
            addTotal(oValue.toString(), BaseAlignment.EAST);
        } else if (oValue instanceof Number) {
            // Plain numbers are formatted through the shared number formatter and right-aligned
            // like amounts.
            addTotal(Format.getNumberFormatter(0).getFormattedValue(oValue), BaseAlignment.EAST);
        } else if (oValue instanceof Boolean) {
            // Boolean totals render as an empty label, so boolean columns show no total.
            addTotal("", BaseAlignment.WEST);
        } else {
            // Null becomes an empty string so toString below does not throw; any other type shows
            // its toString, left-aligned.
            if (oValue == null) {
                oValue = "";
            }
            addTotal(oValue.toString(), BaseAlignment.WEST);
        }
        TableLayoutData tld = new TableLayoutData();
        tld.setAlignment(BaseAlignment.NORTH);
        tld.setBackground(BaseColor.GRAY);
        this.setLayoutData(tld);
    }
    
    private void addTotal(String text, BaseAlignment alignment) {
        BaseLabel l = new BaseLabel(new Message(text)); 
        l.setLineWrap(false);
        l.setFont(BaseFont.DEFAULT_BOLD);
        l.setForeground(Color.WHITE);
        ColumnLayoutData cld = new ColumnLayoutData();
        cld.setInsets(new Insets(5, 3, 5, 3));
        cld.setAlignment(alignment);
        l.setLayoutData(cld);
        add(l);
    }
}
