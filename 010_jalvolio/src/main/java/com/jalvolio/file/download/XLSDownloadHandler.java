/*
 * Writes a download as a spreadsheet: one bold header row, then one row for each data row,
 * returned as the workbook's bytes. Header cells are laid out left to right, and each data row's
 * values fill the same columns by position. A row's values therefore have to line up with the
 * header cells produced here.
 */
package com.jalvolio.file.download;

import com.jalvolio.file.excel.ExcelWorkbook;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.Currency;
import com.jalvolio.or.Persistent;

import java.util.Iterator;

public class XLSDownloadHandler extends AbstractDownloadHandler
{
	@Override
	protected String getContentType()
	{
		return "application/vnd-ms.excel";
	}
	
	@Override
	protected byte[] toBytes( String title, DownloadData data )
	{
		ExcelWorkbook workbook = new ExcelWorkbook( "Sheet1" );
		workbook.setConvertToUpperCase(data.shouldConvertToUpperCase());
		boolean includeCurrency = data.getIncludesCurrency();
		int row=0;
		int col=0;
        // A header whose attribute type is an expanding business object gets one bold cell for
        // each expansion attribute instead of its own label. For example, headers A and B, with B
        // expanding into three attributes, fill columns 0 to 3.
        for ( DownloadColumn header: data.getHeader() )
        {
        	if ( data.expands() && header.getAttribute() != null && header.getAttribute().getType() instanceof BusinessObjectDefinition<?> && ((BusinessObjectDefinition<?>)header.getAttribute().getType()).expands() )
    		{
        		BusinessObjectDefinition<? extends Persistent> attributeType = (BusinessObjectDefinition<? extends Persistent>)header.getAttribute().getType();
        		
        		for ( Attribute attribute: attributeType.getExpansionAttributes() )
        		{
	    			workbook.setBold(row,col);
	    			workbook.setCell(row,col,attribute.getColumnLabel());
	    					
	    			col++;
        		}
    		}
        	else
        	{
        		workbook.setBold(row,col);
        		workbook.setCell(row,col,header.getLabel());
        		col++;
        	}
        }
        
        // The currency column comes after all expanded columns, and each data row writes its
        // currency code in the cell right after its last value.
        if ( includeCurrency )
    	{
			workbook.setBold(row,col);
			workbook.setCell(row,col,Currency.DEFINITION.getName().getTranslatedText());
			col++;
    	}
        
        Iterator<DownloadRow> iter = data.iterator();
        
	    while ( iter.hasNext() )
	    {
	    	DownloadRow dr = iter.next();

	    	// Row 0 holds the header, so data starts at row 1, and col goes back to 0 for each
	    	// row.
	    	row++;
	    	col = 0; 
	    	
	    	for ( Object value: dr.getValues() )
	    	{
	    		workbook.setCell(row, col, value);
				
				col++;
	    	}
	    	
            if ( includeCurrency )
            	workbook.setCell(row,col,dr.getCurrencyCode());
	    }

	    return workbook.getContent();
	}

	@Override
	public String getFileNameExtension()
	{
		return ".xlsx";
	}
}
