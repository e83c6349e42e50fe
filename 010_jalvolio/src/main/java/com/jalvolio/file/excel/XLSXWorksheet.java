/*
 * Writes values into one sheet of a workbook being built. The constructor creates the shared cell
 * styles once and then the sheet; setCell picks a style from the value's type, and text values
 * widen their column, tracked per column in _maxColWidthByCol so a column never shrinks. getCell
 * creates missing rows and cells on demand, and every setter and reader goes through it.
 * setRedFont, setBold and setCellStyle replace whatever style the cell already has, so the order
 * of calls decides its final style.
 */
package com.jalvolio.file.excel;

import com.jalvolio.i18n.Message;

import java.util.Date;
import java.util.HashMap;

import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * 
 * Handler for an XSSFSheet that wraps operations used in here.
 * Text cells widen their column between a minimum and a maximum width;
 * text reaching the maximum width is wrapped.
 */
public class XLSXWorksheet 
{
	private XSSFCellStyle _dateStyle;
    private XSSFCellStyle _wrapStyle;
    private XSSFCellStyle _boldStyle;
    private XSSFCellStyle _redFontStyle;
    private XSSFCellStyle _doubleStyle;
    private XSSFFont _boldFont;
    private XSSFSheet _worksheet;
    /**
     * Longest written text length per column index; the width changes only when a longer text
     * arrives in that column.
     */
    private HashMap<Integer, Integer> _maxColWidthByCol = new HashMap<Integer,Integer>();
    /**
     * When true, text is upper-cased before translation, so the translated form is written and
     * measured.
     */
    private boolean _convertToUpperCase = false;
    
    
    XLSXWorksheet(XSSFWorkbook workbook, String name)
    {
        _dateStyle = workbook.createCellStyle();                	
    	_dateStyle.setDataFormat(workbook.getCreationHelper().createDataFormat().getFormat("m/d/yy"));
        _wrapStyle = workbook.createCellStyle();
        _wrapStyle.setWrapText(true);
        _boldFont = workbook.createFont();
        _boldFont.setBoldweight(Font.BOLDWEIGHT_BOLD);
        _boldStyle = workbook.createCellStyle();
        _boldStyle.setFont(_boldFont);
        XSSFFont redFont = workbook.createFont();
        redFont.setColor(IndexedColors.RED.getIndex());
        _redFontStyle = workbook.createCellStyle();
        _redFontStyle.setFont(redFont);
        _doubleStyle = workbook.createCellStyle();
        _doubleStyle.setDataFormat(workbook.createDataFormat().getFormat("#,##0.00"));
        
        _worksheet = workbook.createSheet(name);
        workbook.setSheetName(workbook.getSheetIndex(name),name);
    }
    
    
    public void setConvertToUpperCase( boolean convertToUpperCase )
    {
    	_convertToUpperCase = convertToUpperCase;
    }

    
    /**
     * Sets a cell value, styled by its type. Other objects are written
     * as their translated toString() text, which also widens the column.
     * 
     * @param row
     * @param col
     * @param value
     */
    public void setCell( int row, int col, Object value )
    {
        XSSFCell cell = getCell( row, col );
        if (value!=null)
        {
    		// Boolean is checked first and Double before Number, so only Double values get the
    		// two-decimal "#,##0.00" style. Integer, Long and other numbers are stored as plain
    		// doubles with no style.
    		if (value instanceof Boolean)
    		{
    			cell.setCellValue(((Boolean)value).booleanValue());
    		}
    		else if ( value instanceof Date )
    		{
    			cell.setCellValue((Date)value);
    			cell.setCellStyle(_dateStyle);
    		}
    		else if ( value instanceof Double )
    		{
    			cell.setCellValue( ((Double)value).doubleValue() );
    			cell.setCellStyle(_doubleStyle);
    		}
    		else if ( value instanceof Number )
    		{
    			cell.setCellValue( ((Number)value).doubleValue() );
    		}
    		else
    		{
                String stringValue = value.toString(); 
                if ( _convertToUpperCase )
                	stringValue = stringValue.toUpperCase();
                // The length used for sizing is that of the translated text actually written, not
                // of the original value.
                stringValue = new Message( stringValue ).getTranslatedText();
    			cell.setCellValue(stringValue);
                // calculate maximum column width 
            	int length = stringValue.length();
            	Integer maxLength = _maxColWidthByCol.get( col );
            	// Example: 10 characters give 2560, raised to 3840 (15 characters); 50 characters
            	// give 12800, cut to 9840. At 38 characters (9728) the cell is not wrapped, while
            	// at 39 (9984) it is.
            	if ( maxLength == null || length > maxLength )
            	{
            		_maxColWidthByCol.put( col, length );
            		// Width is in 1/256 of a character: at least 15 characters,
            		// at most 9840 units. Text at the maximum width is wrapped.
                    int colWidth = Math.max( 15 * 256, (length * 256) );
                    colWidth = Math.min( 9840, colWidth );
                    _worksheet.setColumnWidth( col, colWidth );
            	}
                // Every cell whose text reaches the cap gets the wrap style.
                if ( length * 256 >= 9840 )
                	cell.setCellStyle(_wrapStyle);
    		}
        }
    }

    
    public void setRedFont( int row, int col )
    {
        XSSFCell cell = getCell( row, col );
    	cell.setCellStyle(_redFontStyle);
    }
    
    
    public void setBold( int row, int col )
    {
        XSSFCell cell = getCell( row, col );
    	cell.setCellStyle(_boldStyle);
    }


    public void setCellStyle( int row, int col, XSSFCellStyle cellStyle )
    {
        XSSFCell cell = getCell( row, col );
    	cell.setCellStyle(cellStyle);
    }

    
    /**
     * Takes the width in 1/256 of a character and is not recorded in the per-column map, so a
     * later longer text in setCell can overwrite it.
     */
    public void setColumnWidth( int col, int colWidth )
    {
    	_worksheet.setColumnWidth( col, colWidth );
    }

    
    private XSSFCell getCell( int row, int col )
    {
    	// Because missing rows and cells are created here, reading or styling an empty position
    	// adds it to the sheet and can raise getRowCount.
    	XSSFRow theRow = _worksheet.getRow( row );
        if ( theRow == null )
            theRow = _worksheet.createRow( row );
        
        XSSFCell cell = theRow.getCell( col );
        if ( cell == null )
        	cell = theRow.createCell( col );
        return cell;
    }

    
    public int getRowCount()
    {
    	// Counts only rows that exist, so gaps between row indexes are not counted.
    	return _worksheet.getPhysicalNumberOfRows();
    }

    
    public int getColumnCount( int rowIndex )
    {
    	// Counts cells present in that row, not the highest column index plus one.
    	return _worksheet.getRow( rowIndex ).getPhysicalNumberOfCells();
    }

    
    public Object getCellValue( int row, int col )
    {
        XSSFCell cell = getCell( row, col );
        Object value = null;
        // Formula, blank and error cells fall to the default case and return null; dates come back
        // as a Double, since they are stored as numbers.
        switch ( cell.getCellType() )
        {
        	case XSSFCell.CELL_TYPE_BOOLEAN:
        	    value = new Boolean( cell.getBooleanCellValue() );
        	    break;
        	case XSSFCell.CELL_TYPE_NUMERIC:
        	    value = new Double( cell.getNumericCellValue() );
        	    break;
        	case XSSFCell.CELL_TYPE_STRING:
        	    value = cell.getStringCellValue();
        	    break;
        	default:
        		break;
        }
        return value;
    }
    
}
