/*
 * Exports a BaseTable to a PDF built in memory with iText. setupDocument opens a Document that
 * writes into a ByteArrayOutputStream and adds a dated title. addDataFromTable or addDataFromQuery
 * then fill a PdfPTable: addHeader supplies the header row and addValue supplies each cell.
 * closeDocument finishes the PDF, and only after that does getBytesToDownload return a complete
 * file. All text goes through FontSelector objects holding Helvetica followed by two CJK fonts.
 * The document, stream and table are instance state, so the calls must come in this order and one
 * instance serves one export at a time.
 */
package com.jalvolio.file.pdf;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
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
import java.awt.Font;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

/**
 * Action to download the supplied object query to a
 * PDF file.
 *
 *
 */
public class DownloadTableToPDFAction extends DownloadTableAction
{
    /**
     * Each of the three styles comes in three fonts: Helvetica, STSong-Light with UniGB-UCS2-H and
     * HYSMyeongJo-Medium with UniKS-UCS2-H. This bold white 7-point set is used for the header
     * cells, which have a black background.
     */
    private PdfFont _f7bold = new PdfFont("Helvetica",7,Font.BOLD,Color.WHITE);
    private PdfFont _f7bold_UniCNS = new PdfFont("STSong-Light",7,Font.BOLD,Color.WHITE,"UniGB-UCS2-H",true);
    private PdfFont _f7bold_UniKRN = new PdfFont("HYSMyeongJo-Medium",7,Font.BOLD,Color.WHITE,"UniKS-UCS2-H",true);
    /**
     * Bold black 10-point set, used only for the title in setupDocument.
     */
    private PdfFont _font10 = new PdfFont("Helvetica",10,Font.BOLD,Color.BLACK);
    private PdfFont _font10_UniCNS = new PdfFont("STSong-Light",10,Font.BOLD,Color.BLACK,"UniGB-UCS2-H",true);
    private PdfFont _font10_UniKRN = new PdfFont("HYSMyeongJo-Medium",10,Font.BOLD,Color.BLACK,"UniKS-UCS2-H",true);
    /**
     * Plain dark gray 8-point set, used for every data cell through addValue.
     */
    private PdfFont _darkGrayfont = new PdfFont("Helvetica",8,Font.PLAIN,Color.DARK_GRAY);
    private PdfFont _darkGrayfont_UniCNS = new PdfFont("STSong-Light",8,Font.PLAIN,Color.DARK_GRAY,"UniGB-UCS2-H",true);
    private PdfFont _darkGrayfont_UniKRN = new PdfFont("HYSMyeongJo-Medium",8,Font.PLAIN,Color.DARK_GRAY,"UniKS-UCS2-H",true);
    /**
     * Created by addHeader and filled cell by cell. It wraps to a new row after every numCols
     * cells, so each data row must add exactly that many.
     */
    private PdfPTable _pdfpTable = null;
    /**
     * Created by setupDocument together with _baos, which receives the PDF as the writer produces
     * it.
     */
    private Document _document = null;
    private ByteArrayOutputStream _baos;

    /**
     * Constructor for supplying a query to display.
     *
     * @param table the table to display
     */
    public DownloadTableToPDFAction(BaseTable table)
    {
        super(Message.DOWNLOAD_TO_PDF.append("..."),
                Message.DOWNLOAD_TO_PDF,
                BaseImage.getImage(ResourcePath.IMAGE_ICON,"pdf"),
                table);
    }

    /**
     * Constructor for supplying a query to display.
     *
     * @param table    the table to display
     * @param fileName the default name of the file
     */
    public DownloadTableToPDFAction(BaseTable table, String fileName)
    {
        super(Message.DOWNLOAD_TO_PDF.append("..."),
                Message.DOWNLOAD_TO_PDF,
                BaseImage.getImage(ResourcePath.IMAGE_ICON,"pdf"),
                table,fileName);
    }

    /**
     * Hook to allow subclass to setup any document info.
     *
     * @param title the title of the document.
     */
    protected void setupDocument(String title)
            throws RMException
    {
        try
        {
            _document = new Document();
            _baos = new ByteArrayOutputStream();
            // The writer must be bound before open() so that everything added later is written
            // into _baos.
            PdfWriter.getInstance(_document, _baos);
            _document.open();

            // add the title
            if (title != null)
            {
                // The title becomes "<title> as of <month abbreviation> <day> <year>", taken from
                // the current date of Calendar.getInstance().
                Calendar cal = Calendar.getInstance();
                String date = DateUtil.getMonthAbbreviation(cal.get(Calendar.MONTH)) +
                        " " + cal.get(Calendar.DAY_OF_MONTH) + " " +
                        cal.get(Calendar.YEAR);
                title = title + " as of " + date;

                // The order of addFont sets priority: each character uses Helvetica if it has the
                // glyph, otherwise the Chinese font, then the Korean one.
                FontSelector selector = new FontSelector();
                selector.addFont(_font10.getFont());
                selector.addFont(_font10_UniCNS.getFont());
                selector.addFont(_font10_UniKRN.getFont());
                _document.add(PDFFileUtil.processString(selector, title));
            }

        }
        catch (DocumentException e)
        {
            throw new RMException(e);
        }
    }

    @Override
    protected void closeDocument()
    {
        // Closing writes the remaining pages and the trailer into _baos; before this,
        // getBytesToDownload returns an incomplete PDF.
        _document.close();
    }

    /**
     * Hook for subclass to add data to the document
     *
     */
    protected void addDataFromQuery()
    {
        // The table's current page is saved, set to 0 while the superclass adds the data, and
        // restored after the PdfPTable has been added to the document.
        int initialPageNumber = getTable().getPage();
        getTable().setPage(0);
        super.addDataFromQuery();
        try
        {
            // _pdfpTable is only created by addHeader, so super.addDataFromQuery() must have led
            // to that call before this line runs.
            _document.add(_pdfpTable);
        }
        catch (DocumentException e)
        {
            // Wrapped in the runtime exception because this method declares no checked exception.
            throw new RMRuntimeException(e);
        }
        getTable().setPage(initialPageNumber);
    }

    protected void addHeader()
    {
        // One PDF column per table attribute, stretched to the full page width.
        int numCols = getTable().getAttributes().size();
        _pdfpTable = new PdfPTable(numCols);
        _pdfpTable.setWidthPercentage(100);

        FontSelector selector = new FontSelector();
        selector.addFont(_f7bold.getFont());
        selector.addFont(_f7bold_UniCNS.getFont());
        selector.addFont(_f7bold_UniKRN.getFont());

        for (int col = 0;col < numCols;col++)
        {
            Attribute attribute = getTable().getAttribute(col);
            String colName = getColumnLabel(attribute);
            Phrase phrase = PDFFileUtil.processString(selector, colName);
            PdfPCell pCell = new PdfPCell(phrase);
            pCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            pCell.setBackgroundColor(Color.BLACK);
            _pdfpTable.addCell(pCell);
        }
        // Marks the first row as a header so that iText repeats it at the top of every page the
        // table spans.
        _pdfpTable.setHeaderRows(1);
    }

    /**
     * Walks every row from 0 to getTotalRowCount()-1, not just one page, and builds one display
     * string per cell. Each cell's string passes through a chain of replacements, each working on
     * the previous result: formatted value, then validation display value, then the logger or
     * circuit case, then reference text.
     */
    protected void addDataFromTable() throws RMException
    {
        //First add the headers
        addHeader();

        BaseTable table = getTable();
        int numCols = table.getAttributes().size();
        int numRows = table.getTotalRowCount();

        for (int row = 0;row < numRows;row++)
        {
            TableRow itr = table.getRow(row);

            String value = "";
            for (int col = 0;col < numCols;col++)
            {
                Attribute attribute = table.getAttribute(col);
                int align = Element.ALIGN_LEFT;
                // Currency columns use the attribute-and-row formatter and are right aligned.
                // Other columns are left aligned, and a null or empty formatted value prints as
                // "None".
                if (attribute.isCurrency())
                {
                    value = getFormattedValue(attribute, row);
                    align = Element.ALIGN_RIGHT;
                }
                else
                {
                    Object object = getFormattedValue(itr, col);
                    if( object == null || object.equals( "" ) )
                        value = "None";
                    else
                        value = object.toString();
                }

                // If the attribute has a validation list, the raw cell value is compared with
                // every entry. The untranslated display text of the last matching entry replaces
                // the string; with no match the formatted string stays.
                if ( attribute.getValidationValues() != null
                        && !attribute.getValidationValues().isEmpty())
                {
                    Object object = getValue(itr, col);
                    if ( object != null )
                    {
                        ArrayList<ValidationValue> listValues =
                                attribute.getValidationValues();
                        for (ValidationValue vValue : listValues )
                        {
                            if( vValue.getValue().equals( object ))
                                value = vValue.getDisplayValue().getUnTranslatedText();
                        }
                    }
                }

                // At most one of the logger and circuit cases applies to a cell, and the logger
                // column is checked first.
                if( attribute.equals( LogMessage.LOGGER ))
                {
                    value = ClassUtil.getSimpleName( value ).toString();
                }
                else if( itr instanceof ObjectTableRow )
                {
                    Persistent persistent = ((ObjectTableRow)itr).getObject();
                    // For circuit rows, the operational state column is filled by calling
                    // getOperationalStateForDownloading on the row's object. Both the class and
                    // the method are named by strings, so they are resolved at run time.
                    if( ClassUtil.instanceOf( persistent, "com.jalvolio.model.Circuit" ) &&
                        AttributeUtil.equals( attribute, "Circuit.OPERATIONAL_STATE" ))
                    {
                        value = (String) ObjectUtil.invoke( persistent, "getOperationalStateForDownloading" );
                    }
                }
                // Finally, for a non-custom attribute with a reference category, the current
                // string is used as a key into that category's map. A string with no entry is kept
                // as it is.
                if (!(attribute instanceof CustomAttribute) &&
                    (attribute.getValidationReferenceCategory() != null) &&
                    (attribute.getValidationReferenceCategory().length() > 0))
                {
                    Map<String,Reference> map = Reference.getReferenceMap(attribute.getValidationReferenceCategory());
                    if (map.get(value) != null) {
                        value = map.get(value).getText();
                    }
                }
                addValue(value, align);
            }
        }
        try
        {
            _document.add(_pdfpTable);
        }
        catch (DocumentException e)
        {
            throw new RMException(e);
        }
    }

        /**
         * Used by both data paths: each cell gets the gray 8-point fallback fonts and the given
         * horizontal alignment, with a new FontSelector built per cell.
         */
        private void addValue(String value, int alignment)
     {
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
     * Hook for subclass to add a value to the PDF document.
     *
     * @param row the row of the value
     * @param col the column of the value
     * @param value the value
     * @param align the alignment of the value
     */
    protected void addValue(int row, int col, Object value, int align)
    {
        // The value must be non-null, since toString() is called on it. Row and col are ignored
        // because cells land in the order they are added.
        addValue(value.toString(), align);
    }

    /**
     * Hook for subclass to set the correct PDF headers to the response.
     *
     * @return the content type
     */
    protected String getContentType()
    {
        return "application/pdf";
    }

    /**
     * Hook for subclass to send the bytes to the response.
     *
     * @return the bytes to download
     */
    protected byte[] getBytesToDownload()
    {
        // Returns whatever _baos holds at the time of the call, which is a complete file only
        // after closeDocument.
        return _baos.toByteArray();
    }

    /**
     * Hook for subclass to add a string array to the PDF document.
     *
     * @param values the string array to add to the PDF document.
     */
    protected void addRow(String[] values)
    {
        // NOT USED
    }

    /**
     * Method to get the download type.
     *
     * @return the download type
     */
    protected String getDownloadType()
    {
        return "PDF";
    }

}
