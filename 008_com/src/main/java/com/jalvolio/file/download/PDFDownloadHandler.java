/*
 * Renders a download as one PDF table written into an in-memory buffer, whose bytes the base class
 * then delivers. An optional title phrase comes first, then a black header row that repeats on
 * every page, then one dark gray cell per row value. When the data expands, each expanding
 * business-object column is widened into one column per expansion attribute. The formats recorded
 * while building the header are then used to format the values in that position.
 */
package com.jalvolio.file.download;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.FontSelector;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.exception.DownloadException;
import com.jalvolio.file.pdf.PDFFileUtil;
import com.jalvolio.file.pdf.PdfFont;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.Persistent;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.util.Iterator;

public class PDFDownloadHandler extends AbstractDownloadHandler
{

  private static final Logger s_log = Logger.getLogger(PDFDownloadHandler.class.getName());
  
  /**
   * Each size comes as a trio: Helvetica first, then Chinese and Korean CJK fonts as fallbacks, so
   * FontSelector can find glyphs that Helvetica lacks.
   */
  private static final PdfFont s_f7bold = new PdfFont("Helvetica", 7, Font.BOLD, Color.WHITE);
  private static final PdfFont s_f7bold_UniCNS = new PdfFont("STSong-Light", 7, Font.BOLD, Color.WHITE, "UniGB-UCS2-H", Boolean.TRUE);
  private static final PdfFont s_f7bold_UniKRN = new PdfFont("HYSMyeongJo-Medium", 7, Font.BOLD, Color.WHITE, "UniKS-UCS2-H", Boolean.TRUE);
  private static final PdfFont s_font10 = new PdfFont("Helvetica", 10, Font.BOLD, Color.BLACK);
  private static final PdfFont s_font10_UniCNS = new PdfFont("STSong-Light", 10, Font.BOLD, Color.BLACK, "UniGB-UCS2-H", Boolean.TRUE);
  private static final PdfFont s_font10_UniKRN = new PdfFont("HYSMyeongJo-Medium", 10, Font.BOLD, Color.BLACK, "UniKS-UCS2-H", Boolean.TRUE);
  private static final PdfFont s_darkGrayfont = new PdfFont("Helvetica", 8, Font.NORMAL, Color.DARK_GRAY);
  private static final PdfFont s_darkGrayfont_UniCNS = new PdfFont("STSong-Light", 8, Font.NORMAL, Color.DARK_GRAY, "UniGB-UCS2-H", Boolean.TRUE);
  private static final PdfFont s_darkGrayfont_UniKRN = new PdfFont("HYSMyeongJo-Medium", 8, Font.NORMAL, Color.DARK_GRAY, "UniKS-UCS2-H", Boolean.TRUE);
  
  @Override
  protected String getContentType()
  {
    return "application/pdf";
  }
  
  @Override
  public String getFileNameExtension()
  {
    return ".pdf";
  }
  
  @Override
  protected byte[] toBytes(String title, DownloadData data) throws DownloadException
  {
    Document document = null;

    // if there is a paper size specified, use it, otherwise default
    if(data.getPdfPaperSize() != null)
    {
    	document = new Document(data.getPdfPaperSize());
    }
    else{
    	document = new Document();
    }

    ByteArrayOutputStream baos = new ByteArrayOutputStream();

    try
    {
      // The writer must be attached before open() so that everything added to the document is
      // written into baos.
      PdfWriter.getInstance(document, baos);

      document.open();

      //Title
      if (title != null)
      {
        FontSelector selector = new FontSelector();
        selector.addFont(s_font10.getFont());
        selector.addFont(s_font10_UniCNS.getFont());
        selector.addFont(s_font10_UniKRN.getFont());
        Phrase phrase = PDFFileUtil.processString(selector,title);
        document.add(phrase);
      }


      //Headers
      int numColumns = data.getHeader().size();
      // Example: three header columns, one of which expands into four attributes, gives 3 + 4 - 1
      // = 6 table columns.
      for(DownloadColumn header : data.getHeader())
      {
        if (data.expands() && header.getAttribute() != null && header.getAttribute().getType() instanceof BusinessObjectDefinition && ((BusinessObjectDefinition)header.getAttribute().getType()).expands())
        {
          BusinessObjectDefinition<? extends Persistent> attributeType = (BusinessObjectDefinition<? extends Persistent>)header.getAttribute().getType();
          numColumns += attributeType.getExpansionAttributes().size() - 1;
        }
      }
      int col = 0;
      // The array is indexed by output column position and filled by the header loop below. Each
      // row's values must line up with these expanded positions, and a row with more values than
      // numColumns would overrun the array.
      Format[] formats = new Format[numColumns];

      PdfPTable pdfpTable = new PdfPTable(numColumns);
      pdfpTable.setWidthPercentage(100f);

      for(DownloadColumn header : data.getHeader())
      {
        FontSelector selector = new FontSelector();
        selector.addFont(s_f7bold.getFont());
        selector.addFont(s_f7bold_UniCNS.getFont());
        selector.addFont(s_f7bold_UniKRN.getFont());
        // This condition must match the counting loop above exactly, or the number of header cells
        // would differ from the table's column count.
        if (data.expands() && header.getAttribute() != null && header.getAttribute().getType() instanceof BusinessObjectDefinition && ((BusinessObjectDefinition)header.getAttribute().getType()).expands())
        {
          BusinessObjectDefinition<? extends Persistent> attributeType = (BusinessObjectDefinition<? extends Persistent>)header.getAttribute().getType();
          for (Attribute attribute : attributeType.getExpansionAttributes())
          {
            Phrase phrase = PDFFileUtil.processString(selector,attribute.getColumnLabel().getTranslatedText());
            PdfPCell pCell = new PdfPCell(phrase);
            pCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            pCell.setBackgroundColor(Color.BLACK);
            pdfpTable.addCell(pCell);
            formats[col] = attribute.getFormat();
            col++;
          }
        }
        else
        {
          // The header label is wrapped in a Message so that the cell shows the translated text.
          Message message = new Message(header.getLabel());
          Phrase phrase = PDFFileUtil.processString(selector,message.getTranslatedText());

          PdfPCell pCell = new PdfPCell(phrase);
          pCell.setHorizontalAlignment(Element.ALIGN_CENTER);
          pCell.setBackgroundColor(Color.BLACK);
          pdfpTable.addCell(pCell);
          formats[col] = header.getFormat();
          col++;
        }
      }
      // Marks the first row as the header so it is repeated at the top of each page.
      pdfpTable.setHeaderRows(1);

      //Data
      Iterator<DownloadRow> iter = data.iterator();
      // data.iterator() reclaims memory, so after this call the data cannot be iterated again or
      // given more rows or columns.
      int rowsProcessed = 0;
      boolean convertToUpperCase = data.shouldConvertToUpperCase();
      while(iter.hasNext())
      {
        DownloadRow dr = iter.next();
        col = 0;
        for(Object value : dr.getValues())
        {
          String stringValue = "";
          int align = Element.ALIGN_LEFT;
          Format format = formats[col];

          // A null value still adds an empty, left-aligned cell so that later values stay in their
          // columns.
          if (value != null)
          {
            stringValue = getStringValue(value, format);

            // Upper-casing happens before translation, so the translated text is looked up from
            // the upper-cased string.
            if (convertToUpperCase)
            {
              stringValue = stringValue.toUpperCase();
            }

            // Numbers and currency amounts are right-aligned, and all other values stay
            // left-aligned.
            if ((value instanceof Number) || (value instanceof CurrencyAmount))
            {
              align = Element.ALIGN_RIGHT;
            }
            
            Message m = new Message(stringValue);
            stringValue = m.getTranslatedText();
          }

          addValue(pdfpTable, stringValue, align);
          col += 1;
        }

        rowsProcessed = rowsProcessed + 1;

        // Progress is logged once per 1000 rows.
        if ((rowsProcessed % 1000) == 0)
          s_log.debug("Processed " + rowsProcessed + " rows");
      }

      // The table is added only after every row, so the whole table is held in memory until then.
      document.add(pdfpTable);

      // The document must be closed before reading the buffer so the writer finishes the PDF.
      document.close();

      return baos.toByteArray();
    }
    catch(DocumentException e)
    {
      // Library failures are wrapped in DownloadException for the caller.
      throw new DownloadException(e);
    }
  }

  /**
   * Body cells use the 8-point dark gray font trio with no background colour.
   */
  private static void addValue(PdfPTable pdfpTable, String value, int alignment)
  {
    FontSelector selector = new FontSelector();
    selector.addFont(s_darkGrayfont.getFont());
    selector.addFont(s_darkGrayfont_UniCNS.getFont());
    selector.addFont(s_darkGrayfont_UniKRN.getFont());
    Phrase p = PDFFileUtil.processString(selector, value);

    PdfPCell pCell = new PdfPCell(p);
    pCell.setHorizontalAlignment(alignment);
    pdfpTable.addCell(pCell);
  }

}
