/*
 * Turns DownloadData into CSV bytes through CSVWorkbook: a header row of translated labels, then
 * one row per DownloadRow. When the data expands, each column whose attribute type is an expanding
 * business-object definition is replaced by one column per expansion attribute, each with its own
 * format. A trailing currency-code column is added when any row carries a currency code. Formats
 * are collected in header order, so the position of a value in a row picks its format.
 */
package com.jalvolio.file.download;

import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.file.csv.CSVWorkbook;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.Currency;
import com.jalvolio.or.Persistent;
import com.jalvolio.util.ListUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CSVDownloadHandler extends AbstractDownloadHandler
{
    @Override
    protected String getContentType()
    {
        return "text/csv";
    }
    
    @Override
    protected byte[] toBytes(String title, DownloadData data)
    {
        CSVWorkbook workbook = new CSVWorkbook();
        
        boolean includeCurrency = data.getIncludesCurrency();
        
        List<String> labels = new ArrayList<String>();
        
        // Count the columns, including those added by expanded attributes
        int numColumns = data.getHeader().size();
        for(DownloadColumn header : data.getHeader())
        {
            if (data.expands() && (header.getAttribute() != null && header.getAttribute().getType() instanceof BusinessObjectDefinition && ((BusinessObjectDefinition)header.getAttribute().getType()).expands()))
            {
                BusinessObjectDefinition<? extends Persistent> attributeType = (BusinessObjectDefinition)header.getAttribute().getType();
                // Each expanding column contributes its expansion attributes in place of itself,
                // hence the minus one; e.g. 4 headers with one expanding to 3 attributes gives 4 +
                // 3 - 1 = 6 columns.
                numColumns = numColumns + attributeType.getExpansionAttributes().size() - 1;
            }
        }
        
        if (includeCurrency)
        {
            // Reserves a slot for the currency code, which is written after all value columns.
            numColumns++;
        }
        
        Format[] formats = new Format[numColumns];
        int col = 0;
        for(DownloadColumn header : data.getHeader())
        {
            // If we are expanding the attribute
            if (data.expands() && (header.getAttribute() != null && header.getAttribute().getType() instanceof BusinessObjectDefinition && ((BusinessObjectDefinition)header.getAttribute().getType()).expands()))
            {
                BusinessObjectDefinition<? extends Persistent> attributeType = (BusinessObjectDefinition)header.getAttribute().getType();
                for(Attribute attribute : attributeType.getExpansionAttributes())
                {
                    labels.add(attribute.getColumnLabel().getTranslatedText());
                    formats[col] = attribute.getFormat();
                    col++;
                }            
            }
            else
            {
                // Labels of columns that are not expanded pass through Message translation, while
                // expansion attributes supply their own column labels.
                labels.add(new Message(header.getLabel()).getTranslatedText());
                formats[col] = header.getFormat();
                col++;
            }
        }
        if (includeCurrency)
        {
            labels.add(Currency.DEFINITION.getName().getTranslatedText());
        }
        workbook.addRow(ListUtil.toArray(labels));

        Iterator<DownloadRow> iter = data.iterator();
        while (iter.hasNext())
        {
            DownloadRow dr = iter.next();
            String[] values = new String[numColumns];
            col = 0;
            for (Object value : dr.getValues())
            {
                if (value instanceof CurrencyAmount)
                {
                    // Currency amounts are written as plain double text, bypassing both the column
                    // format and translation.
                    values[col] = "" + ((CurrencyAmount)value).doubleValue();
                }
                else
                {
                    // Other values are formatted by the column's Format, with null becoming an
                    // empty string, and then passed through Message translation.
                    String stringValue = getStringValue(value, formats[col]);
                    values[col] = new Message(stringValue).getTranslatedText(); 
                }
                col++;
            }
            
            if (includeCurrency)
            {
                // col equals the number of values written for this row, so the code lands directly
                // after them.
                values[col] = dr.getCurrencyCode();
            }
            
            workbook.addRow(values);
        }
        
        return workbook.getContent();
    }
    
    @Override
    public String getFileNameExtension()
    {
        return ".csv";
    }
}
