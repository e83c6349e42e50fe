/*
 * Builds an Excel workbook describing the metadata of top-level business objects and queues it as
 * a download when the pane's Generate button is clicked. generateXLSFromMetadata creates a single
 * sheet and the bold header style, then calls the two writer methods in turn for each top-level
 * BusinessObjectDefinition. The first writer adds three label and value rows. The second adds a
 * five-column header row, one row per searchable attribute and an empty spacer row. Both writers
 * share the _rownumber cursor, which each created row advances and which is set back to 0 after
 * the download is queued.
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

import java.util.Calendar;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.event.ActionEvent;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * This class generates an excel spreadsheet with all of the metadata for any top level business object identified as 
 * well as all attributes that can be searched on.
 *
 */
public class GenerateXLSFromMetadataPane extends PlainForm {

    private BaseButton _generateButton = null;
    /**
     * Index of the next sheet row to create. It carries over between business objects and between
     * the writer methods, so they must run in the order generateXLSFromMetadata calls them.
     */
    private int _rownumber = 0;
    /**
     * Built anew for each workbook in generateXLSFromMetadata before any writer runs, because a
     * POI cell style belongs to the workbook that created it.
     */
    private HSSFCellStyle _headerStyle;
    private HSSFFont _headerFont;
    /**
     * Header labels for the label column of the object rows and for the header row of the
     * attribute table.
     */
    private String BUSINESS_OBJECT_NAME = "Business Object Name";
    private String BUSINESS_OBJECT_DESCRIPTION = "Business Object Description";
    private String BUSINESS_OBJECT_TABLE_NAME = "Business Object Table Name";
    private String ATTRIBUTE_NAME = "Attribute Name";
    private String ATTRIBUTE_TYPE = "Type";
    private String ATTRIBUTE_LABEL = "Label";
    private String ATTRIBUTE_DB_COLUMN_NAME_MAPPING = "Database Column Name/Mapping";
    private String ATTRIBUTE_DESCRIPTION = "Description";

    public GenerateXLSFromMetadataPane() {
        setTitle(MessageAdministration.GENERATE_APPLICATION_METADATA_EXCEL_SHEET, "update");
        _generateButton = new BaseButton(Message.GENERATE);
        _generateButton.setWidth(new Extent(60));
        _generateButton.addActionListener(new BaseActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                generateXLSFromMetadata();
            }
        });
        addDataAction(_generateButton);
    }

    private void generateXLSFromMetadata() {
        try {

            String sheetName = "Jalvolio Metadata Details";
            HSSFWorkbook wb = new HSSFWorkbook();
            HSSFSheet sheet = wb.createSheet(sheetName);
            // generate the format for header cell
            _headerFont = wb.createFont();
            _headerStyle = wb.createCellStyle();
            _headerFont.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
            _headerStyle.setFont(_headerFont);
            // Sets the default width of every column to 50 characters, so long descriptions and
            // mappings stay readable.
            sheet.setDefaultColumnWidth(50);
            //loop through all of the types in the metadata
            for (Type type : MetadataManager.getInstance().getTypes()) {
                // Only business object definitions that report themselves as top level are
                // written; all other types in the metadata are skipped.
                if (type instanceof BusinessObjectDefinition<?>) {
                    BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<?>) type;
                    if (bod.isTopLevel()) {
                        //write out the main business object information
                        writeBusinessObjectInformationToXLS(bod, sheet);
                        //write out each of the attribute information to the excel sheet
                        writeAttributeInformationToXLS(bod, sheet);
                    }
                }
            }
            Application.getInstance().enqueueCommand(new DownloadFileCommand(wb, getFileName()));
            // Resetting the cursor lets the next click start its new workbook at row 0 instead of
            // continuing from the previous count.
            _rownumber = 0;
        } catch (Exception ex) {
            // Any exception is rethrown wrapped in a RuntimeException; one raised while building
            // the sheet stops before the download is queued.
            throw new RuntimeException(ex);
        }
    }

    @SuppressWarnings("deprecation")
    private void writeBusinessObjectInformationToXLS(BusinessObjectDefinition<? extends Persistent> bod, HSSFSheet sheet) {
        HSSFRow row = null;
        HSSFCell headerCell = null;
        // first row or business object information   
        row = sheet.createRow((short) _rownumber++);
        headerCell = row.createCell(0);
        headerCell.setCellStyle(_headerStyle);
        headerCell.setCellValue(BUSINESS_OBJECT_NAME);
        row.createCell(1).setCellValue(bod.getName().getUnTranslatedText());
        // second row or business object information
        row = sheet.createRow(_rownumber++);
        headerCell = row.createCell(0);
        headerCell.setCellStyle(_headerStyle);
        headerCell.setCellValue(BUSINESS_OBJECT_DESCRIPTION);
        // A missing description still gets an empty value cell, so every object keeps the same
        // three-row layout.
        if (bod.getDescription() != null) {
            row.createCell(1).setCellValue(bod.getDescription().getUnTranslatedText());
        } else {
            row.createCell(1).setCellValue("");
        }
        // third row or business object information
        row = sheet.createRow((short) _rownumber++);
        headerCell = row.createCell(0);
        headerCell.setCellStyle(_headerStyle);
        headerCell.setCellValue(BUSINESS_OBJECT_TABLE_NAME);
        row.createCell(1).setCellValue(bod.getTableMapping());
    }

    @SuppressWarnings("deprecation")
    private void writeAttributeInformationToXLS(BusinessObjectDefinition<? extends Persistent> bod, HSSFSheet sheet) {
        HSSFRow row = null;
        HSSFCell headerCell = null;

        // Header row for the attribute table, holding name, type, mapping, label and description
        // in columns 0 to 4.
        row = sheet.createRow((short) _rownumber++);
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

        for (Attribute attribute : bod.getAttributes()) {
            // Non-searchable attributes get no row. Example: an object starting at row 0 with two
            // searchable attributes out of three uses rows 0 to 2 for its details, 3 for this
            // header, 4 and 5 for the attributes and 6 for the spacer, so the next object starts
            // at row 7.
            if (!attribute.isSearchable()) {
                continue;
            }
            row = sheet.createRow((short) _rownumber++);
            row.createCell(0).setCellValue(attribute.getName());
            row.createCell(1).setCellValue(attribute.getType().toString());
            row.createCell(2).setCellValue(attribute.getMapping());
            // A missing label or description becomes an empty cell, which keeps all five columns
            // filled on every attribute row.
            if (attribute.getFormLabel() != null) {
                row.createCell(3).setCellValue(attribute.getFormLabel().getUnTranslatedText());
            } else {
                row.createCell(3).setCellValue("");
            }
            if (attribute.getDescription() != null) {
                row.createCell(4).setCellValue(attribute.getDescription().getUnTranslatedText());
            } else {
                row.createCell(4).setCellValue("");
            }
        }
        //need a spacer at the end of the spreadsheet for each business object
        sheet.createRow(_rownumber++);
    }

    private String getFileName() {
        // Calendar.MONTH counts from 0, so 1 is added to give the calendar month.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Day comes before month, and neither is zero padded, so the fifth of March 2024 gives
        // JalvolioMetaDataDetails_5-3-2024.xls.
        String filename = "JalvolioMetaDataDetails_" + day + "-" + month + "-" + year + ".xls";
        return filename;
    }
}
