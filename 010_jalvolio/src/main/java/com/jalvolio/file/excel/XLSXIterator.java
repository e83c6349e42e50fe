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
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.xssf.eventusermodel.ReadOnlySharedStringsTable;
import org.apache.poi.xssf.eventusermodel.XSSFReader;
import org.apache.poi.xssf.model.StylesTable;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFRichTextString;
import org.xml.sax.SAXException;

public class XLSXIterator implements FileIterator{
	enum xssfDataType {
		BOOL, ERROR, FORMULA, INLINESTR, SSTINDEX, NUMBER,
	};
	
    private OPCPackage _xlsxPackage;
    private XMLEventReader _reader;
    private StylesTable _styles;
    private ReadOnlySharedStringsTable _strings;
    private XSSFSheetEventHandler _handler;
    private FileHeader _header;
    private Long _currentSheetRowIndex=0L;
    private ExcelRow _nextRow;
    private ExcelRow _nextRowUnderConstruction=null;
    private List<String> _columns=new ArrayList<String>();
	
	public XLSXIterator(File file, boolean hasHeaderRow)throws IOException,FileException{
		try {
			_xlsxPackage =  OPCPackage.open(file, PackageAccess.READ);
		} catch (InvalidFormatException e) {
			throw new FileException(e);
		}
        try {
        	_strings=new ReadOnlySharedStringsTable(_xlsxPackage);
		} catch (SAXException e) {
			throw new IOException(e);
		}
        XSSFReader xssfReader = null;
        try {
			xssfReader = new XSSFReader( _xlsxPackage );
		} catch (OpenXML4JException e) {
			throw new IOException(e);
		}
        try {
			_styles = xssfReader.getStylesTable();
		} catch (InvalidFormatException e1) {
			throw new FileException(e1);
		}
		try {
			// Only the first sheet is read; _reader and _handler refer to it.
			XSSFReader.SheetIterator iter = (XSSFReader.SheetIterator) xssfReader.getSheetsData();
			if(iter.hasNext()) {
				InputStream stream = iter.next();
				String  currentSheetName = iter.getSheetName();
				System.out.println("Current Sheet Name:" + currentSheetName);
				_handler = new XSSFSheetEventHandler(_styles,_strings);
				XMLInputFactory factory = XMLInputFactory.newInstance();
				// sheet XML needs no DTDs or external entities
				factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
				factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
				_reader = factory.createXMLEventReader(stream);
			}
		} catch (InvalidFormatException e1) {
			throw new FileException(e1);
		} catch (XMLStreamException e) {
			throw new IOException(e);
		}
		// The first row becomes the header. _nextRow is cleared so that next() starts from the row
		// after it.
		if(hasHeaderRow&&hasNext()){
			FileRow firstRow=next();
			_header=new FileHeader(firstRow);
			_nextRow=null;
		}
	}

	@Override
	public boolean hasNext() {
		// Events are read ahead until a row is ready, so a true result means next() returns a row.
		try {
			processNextRecords();
		} catch (XMLStreamException e) {
			throw new RMRuntimeException(e.getMessage(),e);
		}
		return _nextRow!=null;
	}
	
	@Override
	public FileRow next() {
		FileRow row=null;
		try {
			processNextRecords();
			if(_nextRow!=null){  //have the next row
				row=_nextRow;
				row.setHeader(_header);
				_nextRow=null;
			}
		} catch (XMLStreamException e) {
			throw new RMRuntimeException(e.getMessage(),e);
		}
		return row;
	}
	
	private void processNextRecords()throws XMLStreamException{
		// Events are consumed until a row end hands over a row through setNextRow, or the input is
		// exhausted.
		while(_reader.hasNext()&&_nextRow==null)
			processNextEvent();
	}

	/**
	 * Only start, end and character events matter. Others, such as comments or the document start,
	 * are dropped.
	 */
	public void processNextEvent()throws XMLStreamException{
		if (_reader.hasNext()){
			XMLEvent event = _reader.nextEvent();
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
		_nextRow=nextRow;
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void close() {
		try {
			if(_xlsxPackage!=null)
				_xlsxPackage.close();
			if(_reader!=null)
				_reader.close();
		} catch (Exception e) {
			new RMRuntimeException(e.getMessage(),e);
		}
	}
	
	/**
	 * Builds rows from the StAX events of a sheet.
	 */
	class XSSFSheetEventHandler {

		private StylesTable _stylesTable;
		private ReadOnlySharedStringsTable _sharedStringsTable;
		private boolean _vIsOpen;
		private xssfDataType _nextDataType;
		private short _formatIndex;
		private String _formatString;
		private final DataFormatter _formatter;
		private int _thisColumn = -1;
		// The last column processed
		private int _lastColumnNumber = -1;

		// Gathers characters as they are seen.
		private StringBuffer _value;

		public XSSFSheetEventHandler(StylesTable styles,ReadOnlySharedStringsTable strings) {
			_stylesTable = styles;
			_sharedStringsTable = strings;
			_value = new StringBuffer();
			_nextDataType = xssfDataType.NUMBER;
			_formatter = new DataFormatter();
		}

		public void startElement(StartElement startElement) {
			Map<String, String> attributes = new HashMap<String, String>();
			Iterator attributesIterator = startElement.getAttributes();
			while (attributesIterator.hasNext()) {
				Attribute attr = (Attribute) attributesIterator.next();
				attributes.put(attr.getName().getLocalPart(), attr.getValue());
			}
			// A value container resets the buffer, so text from an earlier cell does not leak into
			// this one.
			if ("inlineStr".equals(startElement.getName().getLocalPart()) ||
					"v".equals(startElement.getName().getLocalPart())||
					"is".equals(startElement.getName().getLocalPart()) ) {
				_vIsOpen = true;
				// Clear contents cache
				_value.setLength(0);
				// cellType="inlineStr" when text(actual latin character) in cell
				// cellType="b" when boolean(true/false data)
				// cellType="e" when error
				// cellType="n" when numeric
				// cellType="s" when text, the string in <v></v> need to be looked up from sharedStringsTable
				// cellType="str" when formula(value is encapsulated in <v></v>)
				// cellType="boolean" attribute indicates that value is of type 
				//    xsd:boolean and can have values of 1 or 0, referencing true or
				//    false, respectively. [CT_BooleanPropertyFormat]
			}else if ("c".equals(startElement.getName().getLocalPart())) {
				// Gather next cell info
				// start tag name: c, r=cell index, s=style index, t=cell value type
				// "0" index based on # of columns: A=0, B=1, C=2...
				String r=attributes.get("r");  //excel name of cell that is in xx9 format
				//get the cell column from the name that's in xx9 format
				int firstDigit = -1;
				// The letter prefix of the reference is the column. For example, "B12" has its
				// first digit at 1, so "B" gives column 1.
				if (r == null) {
					// Without a reference the cell follows the previous one in the row.
					_thisColumn = ++_lastColumnNumber;
				} else {
					for (int c = 0; c < r.length(); ++c) {
						if (Character.isDigit(r.charAt(c))) {
							firstDigit = c;
							break;
						}
					}
					_thisColumn = nameToColumn(r.substring(0, firstDigit));
				}

				// Each cell starts as a plain number with no format. The t and s attributes then
				// override this.
				_nextDataType = xssfDataType.NUMBER;
				_formatIndex = -1;
				_formatString = null;
				String cellType = attributes.get("t");
				String cellStyleStr = attributes.get("s");
				if ("b".equals(cellType))
					_nextDataType = xssfDataType.BOOL;
				else if ("e".equals(cellType))
					_nextDataType = xssfDataType.ERROR;
				else if ("inlineStr".equals(cellType))
					_nextDataType = xssfDataType.INLINESTR;
				else if ("s".equals(cellType))
					_nextDataType = xssfDataType.SSTINDEX;
				else if ("str".equals(cellType))
					_nextDataType = xssfDataType.FORMULA;
				else if (cellStyleStr != null) {
					// It's a number, but almost certainly one
					// with a special style or format
					int styleIndex = Integer.parseInt(cellStyleStr);
					XSSFCellStyle style = _stylesTable.getStyleAt(styleIndex);
					_formatIndex = style.getDataFormat();
					_formatString = style.getDataFormatString();
					// A style that only carries a built-in format index has no format string, so
					// the string is looked up by that index.
					if (_formatString == null) {
						_formatString = BuiltinFormats.getBuiltinFormat(_formatIndex);
					}
				}
			}
		}

		public void endElement(EndElement endElement) {
			String thisStr = null;
			// v => contents of a cell
			if ("v".equals(endElement.getName().getLocalPart()) ||
					("c".equals(endElement.getName().getLocalPart())&&xssfDataType.INLINESTR.equals(_nextDataType))) {	
				// Process the value content as required.
				// Do now, as characters() may be called more than once
				switch (_nextDataType) {
				// This is a boolean
				case BOOL:
					// Boolean cells store 0 or 1. Anything other than '0' reads as TRUE.
					char first = _value.charAt(0);
					thisStr = (first == '0' ? "FALSE" : "TRUE");
					Boolean cellvalue = Boolean.valueOf(thisStr);
					setCellValue(cellvalue);
					break;
					// this is a <v> tag containing the value of having an error
				case ERROR:
					thisStr = "\"ERROR:" + _value.toString() + '"';
					setCellValue(thisStr);
					break;

				case FORMULA:
					// A formula could result in a string value,
					// so always add double-quote characters.
					thisStr = '"' + _value.toString() + '"';
					setCellValue(thisStr);
					break;

					// an inline string
				case INLINESTR:
					XSSFRichTextString rtsi = new XSSFRichTextString(_value.toString());
					thisStr = rtsi.toString();
					setCellValue(thisStr);
					break;

				case SSTINDEX:
					String sstIndex = _value.toString();
					try {
						// The v text is an index into the shared strings table. An unparsable
						// index produces an explanatory text instead of an exception.
						int idx = Integer.parseInt(sstIndex);
						XSSFRichTextString rtss = new XSSFRichTextString(_sharedStringsTable.getEntryAt(idx));
						thisStr = rtss.toString();
					}
					catch (NumberFormatException ex) {
						thisStr = "Failed to parse SST index '" + sstIndex +"': " + ex.toString();
					}
					setCellValue(thisStr);
					break;

				case NUMBER:
					String n = _value.toString();
					// Format
					if (this._formatString != null) {
						// apply the cell's data format to the raw number
						thisStr = this._formatter.formatRawCellContents(Double.parseDouble(n),
								this._formatIndex,
								this._formatString);
					}
					else {
						// when there is no format just return the number itself
						thisStr = n;
					}
					setCellValue(thisStr);
					break;

				default:
					thisStr = "(TODO: Unexpected type: " + _nextDataType + ")";
					setCellValue(thisStr);
					break;
				}
				
				// remember the last column processed in this row

				if (_lastColumnNumber == -1) {
					_lastColumnNumber = 0;
				}
				// While the row index is still 0, the values are also collected in _columns as
				// column names. Null becomes an empty string.
				if(_currentSheetRowIndex==0){
					_columns.add(thisStr==null?"":thisStr);
				}else{
					setCellValue(thisStr);
				}
				if (_thisColumn > -1)
					_lastColumnNumber = _thisColumn;
			}else if ("row".equals(endElement.getName().getLocalPart())) {
				// -1 marks that no column has been seen yet in the next row.
				_lastColumnNumber = -1;
				
				//move to next row
				_currentSheetRowIndex++;
				// The finished row goes to the iterator, and a fresh row starts with the header as
				// known at this point.
				setNextRow(_nextRowUnderConstruction);
				_nextRowUnderConstruction=new ExcelRow(_header);
			}
		}

		public void characters(char[] ch) {
			// Text is kept only once a value container has been opened. Text may arrive in several
			// chunks, which are appended.
			if (_vIsOpen) {
				_value.append(ch);
			}
		}

		/**
		 * Converts an Excel column name like "C" to a zero-based index.
		 * 
		 * @param name
		 * @return Index corresponding to the specified name
		 */
		private int nameToColumn(String name) {
			int column = -1;
			for (int i = 0; i < name.length(); ++i) {
				int c = name.charAt(i);
				// This is bijective base 26. "C" gives (−1+1)*26+2 = 2. "AA" gives 0 after the
				// first A, then (0+1)*26+0 = 26.
				column = (column + 1) * 26 + c - 'A';
			}
			return column;
		}
		
		private void setCellValue(Object cellValue){
			// A row is created lazily on the first value, so a value before any row end still has
			// a target.
			if(_nextRowUnderConstruction==null){
				_nextRowUnderConstruction=new ExcelRow(_header);
			}
			_nextRowUnderConstruction.setValue(_thisColumn, cellValue);
		}
	}

}
