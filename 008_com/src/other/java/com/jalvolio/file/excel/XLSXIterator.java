/*
 * Streams rows from the first worksheet of an .xlsx workbook by pulling StAX events from the sheet
 * XML one at a time, rather than loading the whole sheet. The outer iterator holds the package,
 * the shared-strings and styles tables and the event reader. next() feeds events to the inner
 * handler until the handler publishes a finished row into _nextRow. A row is published only when
 * the following row element starts, or when sheetData closes, so each returned row lags the parser
 * by one row. When a header row is requested, the constructor reads the first row to build the
 * FileHeader that is attached to later rows.
 */
package com.jalvolio.file.excel;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.FileException;
import com.jalvolio.file.FileHeader;
import com.jalvolio.file.FileIterator;
import com.jalvolio.file.FileRow;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.openxml4j.exceptions.OpenXML4JException;
import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.openxml4j.opc.PackageAccess;
import org.apache.poi.ss.usermodel.BuiltinFormats;
import org.apache.poi.xssf.eventusermodel.ReadOnlySharedStringsTable;
import org.apache.poi.xssf.eventusermodel.XSSFReader;
import org.apache.poi.xssf.model.StylesTable;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFRichTextString;
import org.xml.sax.SAXException;

public class XLSXIterator implements FileIterator {

	private OPCPackage _xlsxPackage;
	private XMLEventReader _reader;
	private StylesTable _styles;
	private ReadOnlySharedStringsTable _strings;
	private XSSFSheetEventHandler _handler;
	private FileHeader _header;

	/**
	 * Cell kinds are chosen from the cell's t attribute; NUMBER is the default when t is absent or
	 * not recognised.
	 */
	enum xssfDataType { BOOL, ERROR, FORMULA, INLINESTR, SSTINDEX, NUMBER, }

	/**
	 * Counts the row elements already closed in the sheet; it stays 0 while the first row is
	 * parsed, which is how that row's cell texts are routed into _columns.
	 */
	private Long _currentSheetRowIndex = 0L;

	/**
	 * Completed row waiting to be returned by next(); the handler sets it and next() clears it.
	 */
	private ExcelRow _nextRow;
	/**
	 * Row currently receiving cell values; it is replaced whenever a row is published.
	 */
	private ExcelRow _nextRowUnderConstruction = null;
	/**
	 * Text of each cell in the first sheet row, in the order the cells appear.
	 */
	private List<String> _columns = new ArrayList<String>();

	/**
	 * Becomes false when the sheetData element closes, which ends iteration even though the reader
	 * still has the closing worksheet events.
	 */
	private boolean _isSheetData = true;

	public XLSXIterator(File file, boolean hasHeaderRow) throws IOException, FileException  {

		
		try {
			// The workbook is opened read-only.
			_xlsxPackage = OPCPackage.open(file, PackageAccess.READ);
		} catch (InvalidFormatException e1) {
			throw new FileException(e1);
		}

		try {
			_strings = new ReadOnlySharedStringsTable(_xlsxPackage);
		} catch (SAXException e) {
			throw new IOException(e);
		}

		XSSFReader xssfReader;

		try {
			xssfReader = new XSSFReader(_xlsxPackage);
		} catch (OpenXML4JException e) {
			throw new IOException(e);
		}


		try {
			_styles = xssfReader.getStylesTable();
		} catch (InvalidFormatException e1) {
			throw new FileException(e1);
		}

		try {
			// Only the first sheet returned by the reader is read; if the workbook has no sheet,
			// _reader stays null.
			XSSFReader.SheetIterator iter = (XSSFReader.SheetIterator) xssfReader.getSheetsData();

			if (iter.hasNext()) {
				InputStream stream = iter.next();
				String currentSheetName = iter.getSheetName();
				System.out.println("Current Sheet Name:" + currentSheetName);
				_handler = new XSSFSheetEventHandler(_styles, _strings);
				XMLInputFactory factory = XMLInputFactory.newInstance();
				// Sheet XML needs no DTDs or external entities
				factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
				factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
				_reader = factory.createXMLEventReader(stream);
			}
		} catch (InvalidFormatException e) {
			throw new FileException(e);
		} catch (XMLStreamException e1) {
			throw new IOException(e1);
		}
		
		// The first row goes through the normal next() path and is wrapped as the header, so later
		// calls to next() start from the second row.
		if(hasHeaderRow && this.hasNext()) {
			FileRow firstRow = this.next();
			this._header = new FileHeader(firstRow);
			this._nextRow = null;
		}
	}

	/* (non-Javadoc)
	 * @see com.jalvolio.file.FileIterator#hasNext()
	 */
	public boolean hasNext() {
		if(_reader.hasNext() && _isSheetData) {
			return true;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.jalvolio.file.FileIterator#next()
	 */
	public FileRow next() {
		FileRow row = null; 
	
		try {
			// Pumps events until a row is published; if the events run out first, row stays null
			// and null is returned.
			this.processNextRecords();
			if(this._nextRow != null) {
				row = this._nextRow;
				// Every returned row gets the current header; while the constructor reads the
				// header row, _header is still null.
				row.setHeader(this._header);
				this._nextRow = null;
			}
		} catch (XMLStreamException e) {
			throw new RMRuntimeException(e.getMessage(), e);
		}
		return row;
	}

	private void processNextRecords() throws XMLStreamException {
		// Stops as soon as the handler has published a row, leaving the remaining events for the
		// next call.
		while (_reader.hasNext()) {
			if(_nextRow != null) {
				break;
			}
			processNextEvent();
		}
	}

	public void processNextEvent() throws XMLStreamException {
		if(_reader.hasNext()) {
			XMLEvent event = _reader.nextEvent();
			// Only start, end and character events reach the handler; other event types, such as
			// comments, are skipped.
			switch(event.getEventType()) {
			case XMLStreamConstants.START_ELEMENT:
				_handler.startElement(event.asStartElement());
				break;
			case XMLStreamConstants.END_ELEMENT:
				_handler.endElement(event.asEndElement());
				break;
			case XMLStreamConstants.CHARACTERS:
				Characters c = event.asCharacters();
				_handler.characters(c.getData().toCharArray());
				break;
			}
		}
	}
	
	private void setNextRow(ExcelRow nextRow) {
		this._nextRow = nextRow;
	}
	
	/** (non-Javadoc)
	 * @see com.jalvolio.file.FileIterator#remove()
	 */
	public void remove() {
		throw new UnsupportedOperationException();		
	}

	/* (non-Javadoc)
	 * @see com.jalvolio.file.FileIterator#close()
	 */
	public void close() {

		try {
			// Closes the package before the event reader; each is skipped if it was never opened.
			if( _xlsxPackage != null) {
				_xlsxPackage.close();
			}

			if(_reader != null) {
				_reader.close();
			}

		}catch(Exception error) {
			new RMRuntimeException(error.getMessage(), error);
		}
	}

	/**
	 * Turns sheet XML events into cell values. It tracks the current cell's column and type
	 * between the start and end of each c element, and writes finished values into the outer
	 * iterator's row under construction.
	 */
	class XSSFSheetEventHandler {
		
		private StylesTable _stylesTable;
		private ReadOnlySharedStringsTable _sharedStringsTable;
		/**
		 * Set when a v, is or inlineStr element starts, which enables text capture into _value.
		 */
		private boolean _vIsOpen;
		private xssfDataType _nextDataType;
		private short _formatIndex;
		private String _formatString;
		private int _thisColumn = -1;
		/**
		 * Column of the previous cell in the current row, -1 at row start; it places cells that
		 * lack an r reference.
		 */
		private int _lastColumnNumber = -1;
		/**
		 * Collects a cell's text across character events until the value element ends.
		 */
		private StringBuffer _value;
		
		public XSSFSheetEventHandler(StylesTable styles, ReadOnlySharedStringsTable strings) {
			this._stylesTable = styles;
			this._sharedStringsTable = strings;
			this._value = new StringBuffer();
			this._nextDataType = xssfDataType.NUMBER;	
		}
		
		
		public void startElement(StartElement startElement){
			// Attributes are keyed by local name, so any namespace prefix is ignored.
			Map<String, String> attributes = new HashMap<String, String>();
			Iterator attributesIterator = startElement.getAttributes();
			while(attributesIterator.hasNext()) {
				Attribute attr = (Attribute)attributesIterator.next();
				attributes.put(attr.getName().getLocalPart(), attr.getValue());
			}
			
			if("inlineStr".equals(startElement.getName().getLocalPart())
				|| "v".equals(startElement.getName().getLocalPart())
				|| "is".equals(startElement.getName().getLocalPart())) {
				_vIsOpen = true;
				// Clear contents cache
				_value.setLength(0);
			}
			// c => cell

			else if ("c".equals(startElement.getName().getLocalPart())) {
				// Get the cell reference
				String r = attributes.get("r");
				int firstDigit = -1;
				if (r == null) {
					// Without a reference the cell follows the previous one in the row.
					_thisColumn = ++_lastColumnNumber;
				} else {
					// A reference is letters followed by digits: for "C12" the scan stops at index
					// 1, and the letters "C" become column 2.
					for (int c = 0; c < r.length(); ++c) {
					   if (Character.isDigit(r.charAt(c))) {
							  firstDigit = c;
							  break;
						}
					}
					_thisColumn = this.nameToColumn(r.substring(0, firstDigit));
				}

				// Set up defaults.
				_nextDataType = xssfDataType.NUMBER;
				_formatIndex = -1;
				_formatString = null;
				// t selects the value kind; a plain number carries only a style index in s.
				String cellType = attributes.get("t");
				String cellStyleStr = attributes.get("s");
				if ("b".equals(cellType)){
					_nextDataType = xssfDataType.BOOL;
				}
				else if ("e".equals(cellType)){
					_nextDataType = xssfDataType.ERROR;
				}
				else if ("inlineStr".equals(cellType)){
					_nextDataType = xssfDataType.INLINESTR;
				}
				else if ("s".equals(cellType)){
					_nextDataType = xssfDataType.SSTINDEX;
				}
				else if ("str".equals(cellType)){
					_nextDataType = xssfDataType.FORMULA;
				}
				else if (cellStyleStr != null){
					// It's a number, but almost certainly one
					//  with a special style or format
					int styleIndex = Integer.parseInt(cellStyleStr);
					// The style index points into the styles table; the style's format string is
					// recorded, or the built-in format for its format index when the style has
					// none.
					XSSFCellStyle style = this._stylesTable.getStyleAt(styleIndex);
					this._formatIndex = style.getDataFormat();
					this._formatString = style.getDataFormatString();
					if (this._formatString == null) {
					   this._formatString = BuiltinFormats.getBuiltinFormat(this._formatIndex);
					}
				}
			}
			else if ("row".equals(startElement.getName().getLocalPart())){
				// The start of a row hands the row built so far to the iterator and begins a new
				// one; at the first row (index 0) nothing has been built yet, so nothing is
				// published.
				if(_currentSheetRowIndex > 0) {
					ExcelRow excelRow = _nextRowUnderConstruction;
					XLSXIterator.this.setNextRow(excelRow);
					_nextRowUnderConstruction = new ExcelRow(_header);
				}
			}
		}
		
		
		public void endElement(EndElement endElement) {
			String thisStr = null;
			// v => contents of a cell
			if ("v".equals(endElement.getName().getLocalPart()) || ("c".equals(endElement.getName().getLocalPart())
					&& xssfDataType.INLINESTR.equals(_nextDataType))) {
				// Process the value contents as required.
				// Do now, as characters() may be called more than once
				switch(_nextDataType) {

				case BOOL:
					// Boolean cells store 0 or 1; any first character other than '0' counts as
					// true.
					char first = _value.charAt(0);
					thisStr = first == '0' ? "FALSE" : "TRUE";
					Boolean cellvalue = Boolean.valueOf(thisStr);
					this.setCellValue(cellvalue);
					break;

				case ERROR:
					// An error code such as #DIV/0! is stored as the quoted text "ERROR:#DIV/0!".
					thisStr = "\"ERROR:" + _value.toString() + '"';
					this.setCellValue(thisStr);
					break;

				case FORMULA:
					// A formula could result in a string value,
					//  so always add double-quote characters.
					thisStr = '"' + _value.toString() + '"';
					this.setCellValue(thisStr);
					break;

				case INLINESTR:
					XSSFRichTextString rtsi = new XSSFRichTextString(_value.toString());
					thisStr = rtsi.toString();
					this.setCellValue(thisStr);
					break;

				case SSTINDEX:
					String sstIndex = _value.toString();
					try {
						// The value is an index into the shared strings table, so 3 picks the
						// fourth entry; text that is not a number is stored as an explanatory
						// message instead of failing.
						int idx = Integer.parseInt(sstIndex);
						XSSFRichTextString rtss = new XSSFRichTextString(_sharedStringsTable.getEntryAt(idx));				
						thisStr = rtss.toString();
					} catch (NumberFormatException ex) {
						thisStr = "Failed to parse SST index '" + sstIndex + "': " + ex.toString();
					}
					this.setCellValue(thisStr);
					break;

				case NUMBER:
					thisStr = _value.toString();
					// The raw text is stored as a Double, so "42" becomes 42.0, while thisStr
					// keeps "42" for the column list.
					this.setCellValue(Double.parseDouble(thisStr));
					break;

				default:
					thisStr = "(TODO: Unexpected type: " + _nextDataType + ")";
					this.setCellValue(thisStr);
					break;
				}

				// Update column
				if (_lastColumnNumber == -1) {
					_lastColumnNumber = 0;
				}
			
				// Only cells of the first sheet row are recorded in _columns, in their text form.
				if(_currentSheetRowIndex == 0) {
					_columns.add(thisStr == null ? "" : thisStr);
				}
				
				// After each cell, _lastColumnNumber equals that cell's column, so a following
				// cell without r lands one column to the right.
				if(_thisColumn > -1) {
					_lastColumnNumber = _thisColumn;
				}

			}
			else if ("row".equals(endElement.getName().getLocalPart())){
				// Resets column tracking for the next row and advances the count that takes later
				// rows out of the first-row path.
				_lastColumnNumber = -1;
				_currentSheetRowIndex++;
			}
			else if ("sheetData".equals(endElement.getName().getLocalPart())){
				//we are done!
				XLSXIterator.this.setNextRow(_nextRowUnderConstruction);
				// The last row has no following row start, so it is published here; clearing
				// _isSheetData then makes hasNext() false.
				_nextRowUnderConstruction = new ExcelRow(_header);
				_isSheetData = false;
			}
		}
		
		public void characters(char[] ch) {
			if (_vIsOpen) {
				// Text is appended rather than replaced because one value can arrive over several
				// events.
				_value.append(ch);
			}

		}
		
		//map A to 0
		//Z->25
		//AA->26
		//AC->28
		//BA->52
		private int nameToColumn(String name) {
		    // Reads the letters as a base-26 number with A worth 1, then subtracts one; starting
		    // at -1 makes (column + 1) zero before the first letter. For "AB": A gives 0, then (0
		    // + 1) * 26 + 1 = 27. Only uppercase A to Z map this way, since 65 is the code of 'A'.
		    int column = -1;
		    for (int i = 0; i < name.length(); i++) {
		        int c = (int)name.charAt(i);
		        column = (column + 1) * 26 + c - 65;
		    }
		    return column;
		}
		
		private void setCellValue(Object cellValue) {
			// Creates the row on demand when a cell arrives before any row has been started, which
			// is the case for the first sheet row.
			if(_nextRowUnderConstruction == null){
				_nextRowUnderConstruction = new ExcelRow(_header);
			}

			// The value goes into the column computed from the cell's reference, or from the
			// previous cell when it has none.
			_nextRowUnderConstruction.setValue(_thisColumn, cellValue);
		}

	}
}
