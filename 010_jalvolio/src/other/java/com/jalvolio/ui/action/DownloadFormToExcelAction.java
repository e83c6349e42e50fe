package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.Reference;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.file.DownloadFileCommand;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.ui.form.group.TableControlGroup;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Builds an Excel workbook from a form and hands it out as a file download. Subclasses decide the
 * sheet contents and the file name.
 */
public abstract class DownloadFormToExcelAction extends Icon {

  private static final Logger s_log = Logger.getLogger(DownloadFormToExcelAction.class.getName());

  private BaseForm _baseForm = null;

  private XSSFWorkbook _wb;

  private XSSFFont _headerFont;
  private XSSFCellStyle _headerStyle;
  private XSSFCellStyle _evenStyle;
  private XSSFCellStyle _oddStyle;
  private XSSFCellStyle _boldStyle;

  protected DownloadFormToExcelAction(BaseForm bsseForm) {
    super(BaseImage.getImage(ResourcePath.IMAGE_ICON, "xls"));
    _baseForm = bsseForm;
  }

  /**
   * Downloads the excel definition of a form by:
   * 
   * 1. Creating workbook 2. Creating an sheet to put the contents 3. Writing
   * into the content into the spreadsheet 4. Constructing the file name from
   * information provided by the sub class 5. Initialising the DownloadFile
   * Command
   * 
   * 
   */
  public void doDownload() {
    // Order matters: the styles and workbook must exist before sheets are built, and the file is
    // queued only after the content is written.
    createWorkbook();
    createExcelToDownload();
    String fileName = constructFileName();
    Application.getInstance().enqueueCommand(new DownloadFileCommand(_wb, fileName));
  }

  /**
   * Creates a work book
   * 
   * Initialises the font styles to be used by the workbook and creates the
   * header style in bold type
   * 
   * 
   */
  protected void createWorkbook() {

    _wb = new XSSFWorkbook();

    _headerFont = _wb.createFont();
    // A weight of 700 is bold.
    _headerFont.setBoldweight((short) 700);

    _headerStyle = _wb.createCellStyle();
    _headerStyle.setFont(_headerFont);
    _headerStyle.setFillForegroundColor(IndexedColors.YELLOW.getIndex());
    // Solid foreground fill
    _headerStyle.setFillPattern((short) 1);

    // Even and odd rows currently share the same white fill, so the rows carry no visible
    // striping.
    _evenStyle = _wb.createCellStyle();
    _evenStyle.setFillForegroundColor(IndexedColors.WHITE.getIndex());

    _oddStyle = _wb.createCellStyle();
    _oddStyle.setFillForegroundColor(IndexedColors.WHITE.getIndex());

    _boldStyle = _wb.createCellStyle();
    _boldStyle.setFont(_headerFont);
  }

  /**
   * Calls to the control group to attain a list of the values to be displayed
   * on the spreadsheet.
   * 
   * @return String
   */

  protected abstract String createExcelToDownload();

  /**
   * Method to construct the name of the file that the Excel spreadsheet will
   * be saved as
   * 
   * @return the file name
   */

  protected abstract String constructFileName();

  /**
   * Retrieves the Components within a control group specified by it's name.
   * 
   * @param groupName
   * @return List<Attribute>
   */
  protected ArrayList<Attribute> getAttributesFromControlGroup(Message groupName) {
    ArrayList<Attribute> listAtt = new ArrayList<Attribute>();
    // Only controls that have an attribute bound to them become spreadsheet rows.
    ControlGroup controlGroup = _baseForm.getGroup(groupName);

    Collection<FormControl> colFormControls = controlGroup.getControls();

    for (FormControl formControl : colFormControls) {
      Attribute att = formControl.getAttribute();
      if (att != null) {
        listAtt.add(att);
      }
    }

    return listAtt;
  }

  /**
   * Returns null for any group that is not a table group, so callers must check before iterating.
   */
  protected ArrayList<Attribute> getAttributesFromTableControlGroup(ControlGroup controlGroup) {
    BaseTable baseTable = null;
    if (controlGroup instanceof TableControlGroup) {
      TableControlGroup tableControlGroup = (TableControlGroup) controlGroup;

      baseTable = tableControlGroup.getTable();
      return baseTable.getAttributes();
    }
    return null;
  }

  protected XSSFSheet createSheet(String sheetName) {
    XSSFSheet sheet = _wb.createSheet(sheetName);
    sheet.setDefaultColumnWidth(20);

    // Row 0 is the header row of a two-column field/value layout; the data rows start at 1.
    XSSFRow headerRow = sheet.createRow(0);

    XSSFCell headerCell = headerRow.createCell(0);
    headerCell.setCellStyle(_headerStyle);
    headerCell.setCellValue("Field");

    headerCell = headerRow.createCell(1);
    headerCell.setCellStyle(_headerStyle);
    headerCell.setCellValue("Value");

    return sheet;
  }

  /**
   * Writes one header cell per attribute, in list order, using each attribute's translated column
   * label.
   */
  protected XSSFSheet createTableSheet(String sheetName, List<Attribute> tableAttributes) {
    XSSFSheet sheet = _wb.createSheet(sheetName);
    sheet.setDefaultColumnWidth(20);

    XSSFRow headerRow = sheet.createRow(0);

    int index = 0;
    Iterator<Attribute> iter = tableAttributes.iterator();
    while (iter.hasNext()) {
      Attribute att = iter.next();
      XSSFCell headerCell = headerRow.createCell(index);
      headerCell.setCellStyle(_headerStyle);
      headerCell.setCellValue(att.getColumnLabel().getTranslatedText());
      index++;
    }

    return sheet;
  }

  /**
   * Same as the attribute-based table sheet, but takes ready-made header texts.
   */
  protected XSSFSheet createTableSheetFromAttributeLabels(String sheetName,
      List<String> attributeLabels) {
    XSSFSheet sheet = _wb.createSheet(sheetName);
    sheet.setDefaultColumnWidth(20);

    XSSFRow headerRow = sheet.createRow(0);

    int index = 0;
    Iterator<String> iter = attributeLabels.iterator();
    while (iter.hasNext()) {
      String label = iter.next();
      XSSFCell headerCell = headerRow.createCell(index);
      headerCell.setCellStyle(_headerStyle);
      headerCell.setCellValue(label);
      index++;
    }

    return sheet;
  }

  protected void populateControlGroupsSheet(XSSFSheet sheet, Message controlGroupName) {
    ArrayList<Attribute> listAtt = getAttributesFromControlGroup(controlGroupName);

    for (int i = 0; i < listAtt.size(); i++) {

      int j = 0;

      // Offset by one to leave the header row in place, so attribute 0 lands on row 1.
      XSSFRow row = sheet.createRow(i + 1);
      XSSFCell cell = row.createCell(j);
      cell.setCellValue(listAtt.get(i).getColumnLabel().getTranslatedText());
      if (i % 2 == 0) {
        cell.setCellStyle(_evenStyle);
      } else {
        cell.setCellStyle(_oddStyle);
      }

      // This cell will be populated with the value of the component
      cell = row.createCell(j + 1);
      // getFormattedValue never returns null (it falls back to "None"), so the toString call below
      // is safe.
      String value = getFormattedValue(listAtt.get(i));

      // Return a string of the value of toString() method
      cell.setCellValue(value.toString());
      if (i % 2 == 0) {
        cell.setCellStyle(_evenStyle);
      } else {
        cell.setCellStyle(_oddStyle);
      }
    }
  }

  /**
   * Populates table sheets without enforcing whether the fields on the object
   * are filled
   * 
   * @param baseTable the baseTable to be written to the spreadsheet
   * @param sheet The sheet to be created
   */

  protected void populateTableSheet(BaseTable baseTable, XSSFSheet sheet,
      List<Attribute> listAtt) {
    // The whole result set is exported, not just the page on screen.
    ObjectQuery<? extends Persistent> query = baseTable.getDefaultQuery();

    // Save current page (e.g. search has been paged) and then move to
    // first and make page size unlimited (e.g. use 0 as page size)
    int pageNumber = baseTable.getPage();

    // The page is reset and the page size set to 0 (unlimited) so the query returns every row; the
    // original page is restored afterwards.
    baseTable.setPage(0);
    query.setPageSize(0);

    ObjectList list = query.execute();

    // Just return if no data in list
    if (list.size() == 0) {
      // With an empty result the method returns before the page restore at the end, so the table
      // stays on page 0.
      return;
    }

    int indexCircuit = 0;
    int i = 0;

    for (i = 0; i < list.size(); i++) {

      // Add 1 because we want to start on the second row (title row)
      XSSFRow row = sheet.createRow(indexCircuit + 1);
      int j = 0;

      for (j = 0; j < listAtt.size(); j++) {
        // Rows are read by index i from the table while the count comes from the unlimited query,
        // so both must cover the same rows.
        Object object = baseTable.getFormattedValueAt(i, listAtt.get(j));

        XSSFCell cell = row.createCell(j);

        if (object != null) {

          // Blank or whitespace-only values, like nulls, are written as "None" so no data cell is
          // left empty.
          if (object.toString().trim().equals("")) {
            cell.setCellValue("None");
          } else {
            cell.setCellValue(object.toString());
          }
        } else {
          cell.setCellValue("None");
        }

        if (indexCircuit % 2 == 0) {
          cell.setCellStyle(_evenStyle);
        } else {
          cell.setCellStyle(_oddStyle);
        }
      }
      indexCircuit++;
    }

    baseTable.setPage(pageNumber);

  }

  /**
   * @param att the attribute whose value is read from the form object
   */
  private String getFormattedValue(Attribute att) {

    // Normal case - work out value from associated form object.
    Persistent formObject = _baseForm.getObject();
    // Values are read from the form's current object, which is assumed to be set.
    Object value = formObject.getValue(att);
    String formattedValue = getFormattedValue(value, att);

    return formattedValue;
  }

  /**
   * Returned the formatted value of obj
   * 
   * @param value
   * @param att
   * @return value String
   */
  private String getFormattedValue(Object value, Attribute att) {
    String text = null;

    if (value != null) {
      // Dates use the shared date format instead of their raw toString text.
      if (value instanceof Date) {
        text = Format.DATE.getFormattedValue(value);
      } else if (att.getValidationReferenceCategory() == null) {
        text = value.toString();
      } else {
        // Convert selection to text value
        Reference ref = null;

        // If the reference lookup fails in any way (missing map entry, wrong type), the raw
        // value's text is used instead.
        try {
          ref =
              ((Reference) Reference.getReferenceMap(att.getValidationReferenceCategory()).get(
                  value));
          text = ref.getText();
        } catch (Throwable t) {
          if (s_log.isDebugEnabled()) {
            s_log.debug("Validation Category : " + att.getValidationReferenceCategory());
          }
          if (s_log.isDebugEnabled()) {
            s_log.debug("Value :" + value);
          }

          text = value.toString();
        }
      }
    }
    // A missing value is exported as "None".
    if (text == null) {
      text = "None";
    }

    return text;
  }

  protected BaseForm getForm() {
    return _baseForm;
  }
}
