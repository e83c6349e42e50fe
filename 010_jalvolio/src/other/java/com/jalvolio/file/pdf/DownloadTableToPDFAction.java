/*
 * Exports a BaseTable as a PDF download, built with iText into an in-memory buffer. setupDocument
 * opens the document and writes an optional dated title. addHeader starts a PdfPTable with one
 * white-on-black cell per attribute, cells are then appended through addValue, and the finished
 * table is added to the document. Each text passes through a FontSelector holding Helvetica plus
 * two embedded fonts with other encodings, so characters Helvetica lacks come from the others. The
 * document, table and buffer are instance fields shared across these calls.
 */
package com.jalvolio.file.pdf;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.FontSelector;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.db.LogMessage;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeUtil;
import com.jalvolio.metadata.CustomAttribute;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.model.Reference;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.DownloadTableAction;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.ObjectTableRow;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.ResourcePath;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class DownloadTableToPDFAction extends DownloadTableAction {
    /**
     * Three styles, each with a Helvetica entry and two encoded entries: header (7, white bold),
     * title (10, black bold) and cell text (8, dark gray).
     */
    private PdfFont _f7bold = new PdfFont(
            "Helvetica", 7, Font.BOLD, Color.WHITE);
    
    private PdfFont _f7bold_UniCNS = new PdfFont("STSong-Light", 7,
            Font.BOLD, Color.WHITE, "UniGB-UCS2-H", true);
    
    private PdfFont _f7bold_UniKRN = new PdfFont("HYSMyeongJo-Medium", 7,
            Font.BOLD, Color.WHITE, "UniKS-UCS2-H", true);
    
    private PdfFont _font10 = new PdfFont(
            "Helvetica", 10, Font.BOLD, Color.BLACK);
    
    private PdfFont _font10_UniCNS = new PdfFont("STSong-Light", 10,
            Font.BOLD, Color.BLACK, "UniGB-UCS2-H", true);
    
    private PdfFont _font10_UniKRN = new PdfFont("HYSMyeongJo-Medium", 10,
            Font.BOLD, Color.BLACK, "UniKS-UCS2-H", true);
    
    private PdfFont _darkGrayfont = new PdfFont(
            "Helvetica", 8, Font.NORMAL, Color.DARK_GRAY);
    
    private PdfFont _darkGrayfont_UniCNS = new PdfFont("STSong-Light",
            8, Font.NORMAL, Color.DARK_GRAY, "UniGB-UCS2-H", true);
    
    private PdfFont _darkGrayfont_UniKRN = new PdfFont("HYSMyeongJo-Medium",
            8, Font.NORMAL, Color.DARK_GRAY, "UniKS-UCS2-H", true);
    
    /**
     * Created by addHeader and filled cell by cell; it stays null until addHeader runs.
     */
    private PdfPTable _pdfpTable = null;
    private Document _document=null;
    private ByteArrayOutputStream _baos;
    
    public DownloadTableToPDFAction(BaseTable table) {
        super(Message.DOWNLOAD_TO_PDF.append("..."),
                Message.DOWNLOAD_TO_PDF,
                BaseImage.getImage(ResourcePath.IMAGE_ICON,"pdf"),table);
    }
    
    public DownloadTableToPDFAction(BaseTable table, String fileName) {
        super(Message.DOWNLOAD_TO_PDF.append("..."),
                Message.DOWNLOAD_TO_PDF,
                BaseImage.getImage(ResourcePath.IMAGE_ICON,"pdf"),table, fileName);
    }
    
    /**
     * The writer must be attached before open so that output reaches the buffer. A non-null title
     * gets " as of " appended, followed by the DateUtil month abbreviation, the day and the year,
     * separated by spaces.
     */
    @Override
    protected void setupDocument(String title) throws RMException {
        try {
            _document = new Document();
            
            _baos = new ByteArrayOutputStream();
            PdfWriter.getInstance(_document, _baos);
            
            _document.open();
            
            if (title != null) {        	
            	Calendar cal = Calendar.getInstance();
            	String date = DateUtil.getMonthAbbreviation(cal.get(Calendar.MONTH))
            		+ " " + cal.get(Calendar.DAY_OF_MONTH)
            		+ " " + cal.get(Calendar.YEAR);
            	
            	title = title + " as of " + date;
                
                FontSelector selector = new FontSelector();
                selector.addFont(_font10.getFont());
                selector.addFont(_font10_UniCNS.getFont());
                selector.addFont(_font10_UniKRN.getFont());
                Phrase phrase = PDFFileUtil.processString(selector, title);
                _document.add(phrase);
            }
        } catch (DocumentException e) {
            throw new RMException(e);
        }
    }
    
    /**
     * Closing finishes the PDF, so the buffer holds a complete file only after this call.
     */
    protected void closeDocument() {
        _document.close();
    }
    
    
    /**
     * The table's current page is saved, the superclass pass runs from page 0, and the saved page
     * is put back afterwards so the table is left where it was.
     */
    protected void addDataFromQuery() {
    	int initialPageNumber = getTable().getPage();
    	getTable().setPage(0);
    	super.addDataFromQuery();
    	
    	try {
			_document.add(_pdfpTable);
		} catch (DocumentException e) {
			throw new RMRuntimeException(e);
		}
    	
    	getTable().setPage(initialPageNumber);
    }
    
    /**
     * Cells are laid out left to right and wrap to a new row every numCols cells, so each row
     * needs one cell per attribute. Marking one header row makes iText repeat the labels at the
     * top of each page the table spans.
     */
    protected void addHeader() {
    	    	
    	int numCols = getTable().getAttributes().size();
    	_pdfpTable = new PdfPTable(numCols);
    	_pdfpTable.setWidthPercentage(100);
        
        FontSelector selector = new FontSelector();
        selector.addFont(_f7bold.getFont());
        selector.addFont(_f7bold_UniCNS.getFont());
        selector.addFont(_f7bold_UniKRN.getFont());
        
        for (int col=0; col<numCols; col++) {
            Attribute attribute = getTable().getAttribute(col);
            String colName = getColumnLabel(attribute);
            Phrase phrase = PDFFileUtil.processString(selector, colName);
            PdfPCell pCell = new PdfPCell(phrase);
            
            pCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            pCell.setBackgroundColor(Color.BLACK);
            _pdfpTable.addCell(pCell);
        }
        _pdfpTable.setHeaderRows(1);
    }
    
    
    /**
     * Each cell's text is built in steps, and later steps may override earlier ones: the formatted
     * value (currency right-aligned, empty shown as None), then the validation display text, then
     * the logger and circuit cases, then the reference text. Every row from 0 to getTotalRowCount
     * is read, not just the current page.
     */
    protected void addDataFromTable() throws RMException {
        addHeader();
        BaseTable table = getTable();
        int numCols = table.getAttributes().size();
        int numRows = table.getTotalRowCount();
        
        for (int row=0; row<numRows; row++) {
            TableRow itr = table.getRow(row);
            
            String value = "";
            
            for (int col=0; col<numCols; col++) {
            	
                Attribute attribute = table.getAttribute(col);
                
                int align = Element.ALIGN_LEFT;
                
                if (attribute.isCurrency()) {
                    value = getFormattedValue(attribute, row);
                    align = Element.ALIGN_RIGHT;
                } else {
                    Object object = getFormattedValue(itr, col);
                    if (object == null || object.equals("")) {
                        value = "None";
                    } else {
                        value = object.toString();
                    }
                }
                
                // Matching uses the raw value, not the formatted text. If no validation value
                // matches, the formatted text stays; if several match, the last one wins.
                if (attribute.getValidationValues() != null && !attribute.getValidationValues().isEmpty()) {
					Object object = getValue(itr, col);
					if (object != null) {
						ArrayList<ValidationValue> listValues = attribute
								.getValidationValues();
						for (ValidationValue vValue : listValues) {
							if (vValue.getValue().equals(object))
								value = vValue.getDisplayValue().getUnTranslatedText();
						}
					}
				} 
                
                // Logger names are shown as simple class names; circuit states use their download text
                if (attribute.equals(LogMessage.LOGGER)) {
                    value = ClassUtil.getSimpleName(value).toString();
                } else if (itr instanceof ObjectTableRow) {
                	Persistent object = ((ObjectTableRow)itr).getObject();
                	// The class is tested by name and its method is invoked reflectively; the
                	// result is cast to String.
                	if ((ClassUtil.instanceOf(object, "com.jalvolio.model.Circuit"))) {
                		 if ((AttributeUtil.equals(attribute, "Circuit.OPERATIONAL_STATE"))) {
                			 value = (String)ObjectUtil.invoke(object, "getOperationalStateForDownloading");
                         } 
                	}
                }
                // Replace reference codes with their display text
                if (!(attribute instanceof CustomAttribute)
                		&& (attribute.getValidationReferenceCategory() != null) && (attribute.getValidationReferenceCategory().length() > 0)) {
                	// The lookup key is the text built so far, which may already be a validation
                	// or formatted value. If no reference matches, the value is left unchanged.
                	Map<String,Reference> map = Reference.getReferenceMap(attribute.getValidationReferenceCategory());
    				if (map.get(value)!=null){
    					value = map.get(value).getText();
    				}
                }
                
                addValue(value, align);
            }
        }      
        
        try {
            _document.add(_pdfpTable);
        } catch(DocumentException e) {
            throw new RMException(e);
        }
    }
    
    /**
     * A new selector is built for every cell. For each character the first listed font with a
     * glyph is used, so Helvetica is preferred.
     */
    private void addValue(String value, int alignment) {
    	FontSelector selector = new FontSelector();
        selector.addFont(_darkGrayfont.getFont());
        selector.addFont(_darkGrayfont_UniCNS.getFont());
        selector.addFont(_darkGrayfont_UniKRN.getFont());
        Phrase p = PDFFileUtil.processString(selector, value);
        PdfPCell cell = new PdfPCell(p);
        cell.setHorizontalAlignment(alignment);
        _pdfpTable.addCell(cell);
    }
    
    /**
     * Row and column are ignored, because the cell simply takes the next free position in the
     * table.
     */
    protected void addValue(int row, int col, Object value, int align) {        
        addValue(value.toString(), align);
    }
    
    protected void addRow(String[] values) {
    }
    
    protected String getContentType() {
        return "application/pdf";
    }

    protected String getDownloadType() {
      return "PDF";
    }
    
    protected byte[] getBytesToDownload() {
        return _baos.toByteArray();
    }
    
}
