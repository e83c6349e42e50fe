/*
 * Form that exports the metadata of top-level business objects to an Excel workbook and offers it
 * as a download. Pressing Generate builds a new workbook with one sheet, then writes an info block
 * and an attribute table for each top-level BusinessObjectDefinition. _rownumber is the shared
 * cursor: each write method creates rows at it and advances it. For that reason the two writers
 * must run in that order for each object. The cursor is reset to 0 after the download command is
 * queued.
 */
package com.jalvolio.app.util;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.Type;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.file.DownloadFileCommand;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.util.ResourcePath;

import java.util.Calendar;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.RowLayoutData;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class GenerateXLSFromMetadataPane extends PlainForm
 {
  private BaseButton _generateButton = null;
  /**
   * Next free row index in the sheet; both write methods use it, and it is set back to 0 only
   * after a generate completes.
   */
  private int _rownumber = 0;
  /**
   * Bold header style, recreated for each workbook because POI fonts and cell styles belong to the
   * workbook that created them.
   */
  private HSSFCellStyle _headerStyle;
  private HSSFFont _headerFont;

  /**
   * Header texts are written into the sheet as plain strings, not as translated messages.
   */
  private String BUSINESS_OBJECT_NAME = "Business Object Name";
  private String BUSINESS_OBJECT_DESCRIPTION = "Business Object Description";
  private String BUSINESS_OBJECT_TABLE_NAME = "Business Object Table Name";
  private String ATTRIBUTE_NAME = "Attribute Name";
  private String ATTRIBUTE_TYPE = "Type";
  private String ATTRIBUTE_LABEL = "Label";
  private String ATTRIBUTE_DB_COLUMN_NAME_MAPPING = "Database Column Name/Mapping";
  private String ATTRIBUTE_DESCRIPTION = "Description";

  public GenerateXLSFromMetadataPane()
   {
    /* Define the section title. */
    Row title = new Row();
    BaseImage img = BaseImage.getImage(ResourcePath.IMAGE_ICON, "update");
    title.add(new Icon(img, 24, 24));
    BaseLabel l = new BaseLabel(MessageAdministration.GENERATE_JALVOLIO_METADATA_EXCEL_SHEET);
    l.setFont(BaseFont.LABEL_BIGGER);
    l.setForeground(Color.BLACK);
    RowLayoutData rld = new RowLayoutData();
    rld.setInsets(new Insets(5, 0, 0, 0));
    l.setLayoutData(rld);
    title.add(l);
    setTitle(title);

    // The button is registered as a data action of the form, and each press runs a full generate.
    _generateButton = new BaseButton(Message.GENERATE);
    _generateButton.setWidth(new Extent(60));
    _generateButton.addActionListener(new BaseActionListener()
     {
      public void actionPerformed(ActionEvent e)
       {
    	  generateXLSFromMetadata();
       }
     });
    addDataAction(_generateButton);
   }

  /**
   * This method generates the excel file from the Jalvolio's metadata
   */
  private void generateXLSFromMetadata()
   {
	  try
       {
   	    String sheetName = "Jalvolio Metadata Details";
	    HSSFWorkbook wb = new HSSFWorkbook();
	    HSSFSheet sheet = wb.createSheet(sheetName);

	    // Used in creating header cells.
	    _headerFont = wb.createFont();
	    _headerStyle = wb.createCellStyle();
	    _headerFont.setBoldweight((short) HSSFFont.BOLDWEIGHT_BOLD);
	    _headerStyle.setFont(_headerFont);

  	    // Set default column width for entire sheet
  	    sheet.setDefaultColumnWidth(50);

	    // Write every top-level business object and its attributes into the sheet
	    for (Type type : MetadataManager.getInstance().getTypes())
         {
	    	// Only BusinessObjectDefinition types that are top level are exported; all other
	    	// metadata types are skipped.
	    	if (type instanceof BusinessObjectDefinition)
             {
	    	    BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>) type;
	    		if (bod.isTopLevel())
	    		 {
	    			  writeBusinessObjectInformationToXLS(bod, sheet);
	    			  writeAttributeInformationToXLS(bod, sheet);
	    		 }
  			 }
  	     }

	    // Fill file content and show it to the user
	    Application.getInstance().enqueueCommand(new DownloadFileCommand(wb, getFileName()));
	    // Resetting the cursor after queuing the download makes the next press start at row 0
	    // again; the workbook itself is new on each call.
	    _rownumber = 0;
       }
      catch(Exception ex)
       {
    	 // Any failure while building the sheet is rethrown wrapped in a RuntimeException.
    	 throw new RuntimeException(ex);
       }
 	}

  /**
   * This method writes the BusinessObject information into the XLS Sheet.
   */
  private void writeBusinessObjectInformationToXLS(BusinessObjectDefinition<? extends Persistent> bod, HSSFSheet sheet)
    {
 	 // Writes three label/value rows (name, description, table mapping), with bold labels in
 	 // column 0 and values in column 1. Example: starting at row 0, it fills rows 0 to 2 and
 	 // leaves the cursor at 3.
 	 HSSFRow row = null;
 	 HSSFCell headerCell = null;

   	 // Now write the Business Object related details
     row = sheet.createRow((short)_rownumber++);
     headerCell = row.createCell(0);
     headerCell.setCellStyle(_headerStyle);
     headerCell.setCellValue(BUSINESS_OBJECT_NAME);
     row.createCell(1).setCellValue(bod.getName().getUnTranslatedText());

	 row = sheet.createRow(_rownumber++);
     headerCell = row.createCell(0);
     headerCell.setCellStyle(_headerStyle);
     headerCell.setCellValue(BUSINESS_OBJECT_DESCRIPTION);
     // A missing description still produces an empty cell, so column 1 is filled on every info
     // row.
     if(bod.getDescription() != null)
      {
        row.createCell(1).setCellValue(bod.getDescription().getUnTranslatedText());
      }
     else
      {
    	row.createCell(1).setCellValue("");
      }

	 row = sheet.createRow((short)_rownumber++);
     headerCell = row.createCell(0);
     headerCell.setCellStyle(_headerStyle);
     headerCell.setCellValue(BUSINESS_OBJECT_TABLE_NAME);
     row.createCell(1).setCellValue(bod.getTableMapping());
    }

  /**
   * This method writes the attribute information into the XLS Sheet.
   */
  private void writeAttributeInformationToXLS(BusinessObjectDefinition<? extends Persistent> bod, HSSFSheet sheet)
    {
  	 // Writes a bold five-column header row, then one row per searchable attribute, then an empty
  	 // separator row. Example: with the cursor at 3 and two searchable attributes, the header is
  	 // row 3, the attributes are rows 4 and 5, the blank is row 6, and the next object starts at
  	 // 7.
  	 HSSFRow row = null;
 	 HSSFCell headerCell = null;

      // Now write the Attribute headers
      row = sheet.createRow((short)_rownumber++);
      headerCell = row.createCell(0);
      headerCell.setCellStyle(_headerStyle);
      headerCell.setCellValue(ATTRIBUTE_NAME);
      headerCell = row.createCell(1);
      headerCell.setCellStyle(_headerStyle);
      headerCell.setCellValue(ATTRIBUTE_TYPE);
      headerCell = row.createCell(2);
      headerCell.setCellStyle(_headerStyle);
      headerCell.setCellValue(ATTRIBUTE_DB_COLUMN_NAME_MAPPING);
      headerCell = row.createCell(3);
      headerCell.setCellStyle(_headerStyle);
      headerCell.setCellValue(ATTRIBUTE_LABEL);
      headerCell = row.createCell(4);
      headerCell.setCellStyle(_headerStyle);
      headerCell.setCellValue(ATTRIBUTE_DESCRIPTION);

      // Now loop over all searchable attributes.
      for (Attribute attribute : bod.getAttributes())
       {
    	// Non-searchable attributes get no row at all, so they leave no gap in the table.
    	if(!attribute.isSearchable())
    	 continue;

        row = sheet.createRow((short)_rownumber++);
        row.createCell(0).setCellValue(attribute.getName());
        row.createCell(1).setCellValue(attribute.getType().toString());
        row.createCell(2).setCellValue(attribute.getMapping());
        // A null label or description is written as an empty string, so each attribute row has all
        // five cells.
        if(attribute.getFormLabel() != null)
         {
           row.createCell(3).setCellValue(attribute.getFormLabel().getUnTranslatedText());
         }
        else
         {
        	row.createCell(3).setCellValue("");
         }
        if(attribute.getDescription() != null)
         {
           row.createCell(4).setCellValue(attribute.getDescription().getUnTranslatedText());
         }
        else
         {
           row.createCell(4).setCellValue("");
         }
       }
      // Empty row separating this object's table from the next object's info block.
      sheet.createRow(_rownumber++);
    }

  /**
   * This method returns the relevant excel file name with the current date as a suffix.
   */
  private String getFileName()
   {
    // Calendar.MONTH is zero-based, hence the +1; day and month are not zero-padded, so day 5 of
    // month index 2 gives a name ending in _5-3-<year>.xls.
    int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    int day = Calendar.getInstance().get(Calendar.DATE);
    int year = Calendar.getInstance().get(Calendar.YEAR);
    String filename = "JalvolioMetaDataDetails" + "_" + day + "-" + month + "-" + year + ".xls";

    return filename;
   }
 }
