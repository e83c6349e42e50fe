/*
 * Renders a download as a PDF table and returns the file's bytes. The optional title goes first,
 * followed by one table whose first row holds the column labels on black. Column count and
 * per-column formats are worked out from the header before any cell is written, with expanding
 * columns widened to one column per expansion attribute. Every cell's text goes through a font
 * selector over Helvetica and two CJK fonts.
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
	private static final Logger s_log = Logger.getLogger( PDFDownloadHandler.class.getName() );

	/**
	 * Header label font: 7-point bold white, shown on the black header cells. The UniCNS and
	 * UniKRN variants are the CJK fallbacks given to the font selectors.
	 */
	private static final PdfFont s_f7bold = new PdfFont("Helvetica", 7, Font.BOLD, Color.WHITE);
	private static final PdfFont s_f7bold_UniCNS = new PdfFont("STSong-Light", 7, Font.BOLD, Color.WHITE, "UniGB-UCS2-H", Boolean.valueOf(true));
	private static final PdfFont s_f7bold_UniKRN = new PdfFont("HYSMyeongJo-Medium", 7, Font.BOLD, Color.WHITE, "UniKS-UCS2-H", Boolean.valueOf(true));

	private static final PdfFont s_font10 = new PdfFont("Helvetica", 10, Font.BOLD, Color.BLACK);
	private static final PdfFont s_font10_UniCNS = new PdfFont("STSong-Light", 10, Font.BOLD, Color.BLACK, "UniGB-UCS2-H", Boolean.valueOf(true));
	private static final PdfFont s_font10_UniKRN = new PdfFont("HYSMyeongJo-Medium", 10, Font.BOLD, Color.BLACK, "UniKS-UCS2-H", Boolean.valueOf(true));

	/**
	 * Body cell font, 8-point dark gray, with the same CJK fallbacks.
	 */
	private static final PdfFont s_darkGrayfont = new PdfFont("Helvetica", 8, Font.NORMAL, Color.DARK_GRAY);
	private static final PdfFont s_darkGrayfont_UniCNS = new PdfFont("STSong-Light", 8, Font.NORMAL, Color.DARK_GRAY, "UniGB-UCS2-H", Boolean.valueOf(true));
	private static final PdfFont s_darkGrayfont_UniKRN = new PdfFont("HYSMyeongJo-Medium", 8, Font.NORMAL, Color.DARK_GRAY, "UniKS-UCS2-H", Boolean.valueOf(true));

	@Override
	protected String getContentType()
	{
		return "application/pdf";
	}
	
	@Override
	protected byte[] toBytes( String title, DownloadData data ) throws DownloadException
	{
		Document document;
		
		// A paper size set on the data wins; otherwise the document keeps its default page size.
		if ( data.getPdfPaperSize() != null )
			document = new Document( data.getPdfPaperSize() );
		else
			document = new Document();
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		try
		{
			// The writer is bound to the document and the in-memory stream before open(), so
			// everything added afterwards ends up in baos.
			PdfWriter.getInstance( document, baos );
			document.open();

			if ( title != null )
			{
				FontSelector selector = new FontSelector();
				selector.addFont( s_font10.getFont() );
				selector.addFont( s_font10_UniCNS.getFont() );
				selector.addFont( s_font10_UniKRN.getFont() );
				
				Phrase phrase = PDFFileUtil.processString(selector, title);
				document.add(phrase);
			}

	        // Each expanding column replaces its one slot with one per expansion attribute. For
	        // example, three headers, one of them expanding into four attributes, give 3 + 4 - 1 =
	        // 6 columns.
	        int numColumns = data.getHeader().size();

			for ( DownloadColumn header: data.getHeader() )
	        	if ( data.expands() && header.getAttribute() != null && header.getAttribute().getType() instanceof BusinessObjectDefinition<?> && ((BusinessObjectDefinition<?>)header.getAttribute().getType()).expands() )
        		{
	        		BusinessObjectDefinition<? extends Persistent> attributeType = (BusinessObjectDefinition<? extends Persistent>)header.getAttribute().getType();
	        		numColumns = numColumns + attributeType.getExpansionAttributes().size() - 1;
        		}
	        
			// formats[i] holds the Format of table column i. It is filled in the order the header
			// cells are added, so row values can look up their format by position.
			Format[] formats = new Format[ numColumns ];

			int col=0;
	        PdfPTable pdfpTable = new PdfPTable(numColumns);
	        pdfpTable.setWidthPercentage(100);
	        
	        for ( DownloadColumn header: data.getHeader() )
	        {
				// A new selector is built for each header column; FontSelector uses, for each
				// character, the first listed font that can show it.
				FontSelector selector = new FontSelector();
				selector.addFont( s_f7bold.getFont() );
				selector.addFont( s_f7bold_UniCNS.getFont() );
				selector.addFont( s_f7bold_UniKRN.getFont() );
	        			
	        	if ( data.expands() && header.getAttribute() != null && header.getAttribute().getType() instanceof BusinessObjectDefinition<?> && ((BusinessObjectDefinition<?>)header.getAttribute().getType()).expands() )
        		{
	        		BusinessObjectDefinition<? extends Persistent> attributeType = (BusinessObjectDefinition<? extends Persistent>)header.getAttribute().getType();
	        		
	        		for ( Attribute attribute: attributeType.getExpansionAttributes() )
	        		{
	    				Phrase phrase = PDFFileUtil.processString(selector, attribute.getColumnLabel().getTranslatedText());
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
    				Phrase phrase = PDFFileUtil.processString(selector, new Message(header.getLabel()).getTranslatedText());
	        		PdfPCell pCell = new PdfPCell(phrase);
	        		pCell.setHorizontalAlignment(Element.ALIGN_CENTER);
	        		pCell.setBackgroundColor(Color.BLACK);
	                pdfpTable.addCell(pCell);

	                formats[col] = header.getFormat();
	                col++;
	        	}
	        }
	        
            // Marks the label row as the table header, so it is repeated when the table runs over
            // several pages.
            pdfpTable.setHeaderRows(1);
            
   	        Iterator<DownloadRow> iter = data.iterator();

	        int rowsProcessed=0;
            boolean convertToUpperCase = data.shouldConvertToUpperCase();

            while ( iter.hasNext() )
            {
            	DownloadRow dr = iter.next();
            	
            	col = 0; 
            	
            	// Values are matched to formats by position, so a row must not carry more values
            	// than numColumns, or formats[col] throws.
            	for ( Object value: dr.getValues() )
            	{
            		String stringValue = "";
            		int align = Element.ALIGN_LEFT;
            		Format format = formats[col];
            		
            		// A null value becomes an empty left-aligned cell and skips formatting,
            		// upper-casing and translation.
            		if ( value != null )
            		{
            			stringValue = getStringValue(value, format);
            			
            			if ( convertToUpperCase )
            				stringValue = stringValue.toUpperCase();

            			// Numbers and currency amounts are right-aligned so their digits line up
            			// down the column.
            			if ( value instanceof Number || value instanceof CurrencyAmount )
            				align = Element.ALIGN_RIGHT;
            			
            			stringValue = new Message(stringValue).getTranslatedText();
            		}
            		
            		// Cells are only appended; the table starts a new row after every numColumns
            		// cells, so no explicit row break is needed.
            		addValue(pdfpTable, stringValue, align);
            		
            		col++;
            	}
            	
            	rowsProcessed++;
				if ( rowsProcessed % 1000 == 0 )
				{
					s_log.debug( "Processed " + rowsProcessed + " rows" );
				}
            }
            
            // close() has to come before toByteArray() so the finished PDF is written into baos.
            document.add(pdfpTable);
            document.close();
            
            return baos.toByteArray();
		}
		catch (DocumentException e)
		{
			// iText document errors are rethrown wrapped in a DownloadException.
			throw new DownloadException(e);
		}
	}
	
	/**
	 * Adds one body cell in the dark gray font, with the given horizontal alignment.
	 */
	private static void addValue(PdfPTable pdfpTable, String value, int alignment)
	{
		FontSelector selector = new FontSelector();
		selector.addFont( s_darkGrayfont.getFont() );
		selector.addFont( s_darkGrayfont_UniCNS.getFont() );
		selector.addFont( s_darkGrayfont_UniKRN.getFont() );
		
		Phrase p = PDFFileUtil.processString(selector, value);
		PdfPCell cell = new PdfPCell( p );
		cell.setHorizontalAlignment( alignment );
		pdfpTable.addCell( cell );
	}

	@Override
	public String getFileNameExtension()
	{
		return ".pdf";
	}
}
