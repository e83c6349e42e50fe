/*
 * Table cell for a totals row: a black Line at the top, then bold white labels on a gray
 * background. The value decides the labels. A HashMap gives one right-aligned label per currency
 * total, and a CurrencyAmount or Number gives one right-aligned label. A Boolean gives an empty
 * left-aligned label, and anything else its text aligned left, with null as empty. When a table is
 * given, labels with text are tied to their column's header.
 */
package com.jalvolio.ui.table.cell;

import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.Currency;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.Line;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.StringUtil;

import java.util.HashMap;

import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.TableLayoutData;

public class TotalTableCell extends TableCellColumn {

    private BaseTable _table;
    private Integer _columnIndex;

    /**
     * Without a table, no label is associated with a header.
     */
    public TotalTableCell( Object value ) {
        this (null, 0, value );
    }
    
    public TotalTableCell(BaseTable table, int columnIndex, Object value ) {
    
        _table = table;
        _columnIndex = columnIndex;
        
        // When the table shows a row-selection column, the index is shifted down by one before it
        // is passed to _table.getAttribute.
        if (table != null && table.isRowSelectionColumnVisible())
        	_columnIndex -= 1;
        
        Line line = new Line( 4, BaseColor.DEFAULT_BLACK );
        ColumnLayoutData cld = new ColumnLayoutData();
        cld.setAlignment( BaseAlignment.NORTH );
        line.setLayoutData(cld);
        add( line );

        // HashMap values come in no fixed order, so several currency totals may appear in any
        // order.
        if (value instanceof HashMap) {
        	HashMap<Currency, CurrencyAmount> runningTotalsByCurrency = (HashMap<Currency, CurrencyAmount>)value;
        	for (CurrencyAmount currencyAmount : runningTotalsByCurrency.values() )
        		addTotal( currencyAmount.toString(), BaseAlignment.EAST );
        	
        } else if (value instanceof CurrencyAmount) {
        	addTotal( value.toString(), BaseAlignment.EAST );
                	
        } else if (value instanceof Number ) {
            addTotal( Format.getNumberFormatter(0).getFormattedValue(value), BaseAlignment.EAST);

        } else if ( value instanceof Boolean ) {
            addTotal("", BaseAlignment.WEST);

        } else {
            if ( value == null )
                value = "";
            addTotal( value.toString(), BaseAlignment.WEST );
        }

        TableLayoutData tld = new TableLayoutData();
        tld.setAlignment(BaseAlignment.NORTH);
        tld.setBackground(BaseColor.GRAY);
        setLayoutData(tld);
    }

    private void addTotal( String text, BaseAlignment alignment ) {
        BaseLabelCell l = new BaseLabelCell( new Message( text ) );
        l.setLineWrap(false);
        l.setFont(BaseFont.DEFAULT_BOLD);
        l.setForeground(BaseColor.DEFAULT_WHITE);
        ColumnLayoutData cld = new ColumnLayoutData();
        // Pads each label by 5 pixels left and right and 3 pixels top and bottom.
        cld.setInsets( new Insets( 5, 3, 5, 3 ));
        cld.setAlignment(alignment);
        l.setLayoutData(cld);

        if (_table != null) {
        	/*
        	 * Labels with empty text take no part in focus traversal; labels with text
        	 * (other than the totals caption) are associated with their column header.
	 		 */
        	if ( !StringUtil.isEmptyString( text) ) {
        		Attribute attribute = _table.getAttribute(_columnIndex);
	        	if (attribute != null && ! MessageReport.TOTALS.equals(text))
	        		_table.getCellProvider().associateTableCellToTableHeader(l, attribute);
        	}
        	else {
        	l.setFocusTraversalParticipant(false);
        }
        }
        
        add( l );
    }
}
