package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.file.DownloadFileCommand;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.ui.form.group.TableControlGroup;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * @Description This action is for downloading contents of a form (or any 
 * 				block of data in a form) to an excel file
 *
 */
public abstract class DownloadFormToExcelAction extends DownloadFormAction
{
	/**
	 * Excel model
	 */
	private XSSFWorkbook _wb;
	
	private XSSFFont _headerFont;
	private XSSFCellStyle _headerStyle;
	private XSSFCellStyle _evenStyle;
	private XSSFCellStyle _oddStyle;
	private XSSFCellStyle _boldStyle;
	
	/**
	 *	Constructor of the DownloadFormToExcelAction
	 */
	protected DownloadFormToExcelAction(BaseForm form)
	{
		super(form, Message.DOWNLOAD_TO_EXCEL, Message.DOWNLOAD_TO_EXCEL, BaseImage.getImage(ResourcePath.IMAGE_ICON, "xls"));
	}
	
	/** 
	 * Called when download to excel action is performed
	 */
	public void doDownload() 
	{
		// Unsaved objects and edit mode cannot be downloaded, since the export reads saved data.
		if (getForm().getMode() == FormMode.EDIT || (getForm().getObject() != null && getForm().getObject().isSaved() == false)) 
		{
			new MessageDialog(Message.ERROR, MessageAdministration.DOWNLOAD_IS_NOT_SUPPORTED_IF_OBJECT_IS_NOT_SAVED, Buttons.OK).setVisible(true);
		}
		else
		{
			checkIfThresholdExceeded();
		}
	}
	
	/**
	 * Operation to create the workbook and styles that will be used when creating different sheets
	 */
	protected void createWorkbook()
	{
		_wb = new XSSFWorkbook();
		
		// Create fonts
		_headerFont = _wb.createFont();
		// One bold font is shared by the header and bold styles.
		_headerFont.setBoldweight(Font.BOLDWEIGHT_BOLD);
		
		// Header Style
		_headerStyle = _wb.createCellStyle();
		_headerStyle.setFont(_headerFont);
		_headerStyle.setFillForegroundColor(IndexedColors.YELLOW.getIndex());
		_headerStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
		
		//Even Style
		_evenStyle = _wb.createCellStyle();
		// Even and odd rows currently use the same white fill, so banding shows no visible
		// difference.
		_evenStyle.setFillForegroundColor(IndexedColors.WHITE.getIndex());
		
		//Odd Style
		_oddStyle = _wb.createCellStyle();
		_oddStyle.setFillForegroundColor(IndexedColors.WHITE.getIndex());
		
		//Bold Style
		_boldStyle = _wb.createCellStyle();
		_boldStyle.setFont(_headerFont);
	}
	
	/**
	 * Operation should insert the contents of the page into the workbook's sheets
	 * If there are multiple different sheets for different things, that's fine too
	 * @return string result
	 */
	protected abstract String createExcelToDownload();
	
	/**
	 * A method that should construct the filename of the file 
	 * @return string filename
	 */
	protected abstract String constructFileName();
	
	/**
	 * Populate an array of attributes from a Control Group
	 * @param groupName name of the control group
	 * @return return a list of attributes that can be used to create a table in an excel sheet
	 */
	protected ArrayList<Attribute> getAttributesFromControlGroup(Message groupName)
	{
		ArrayList<Attribute> listAtt = new ArrayList<Attribute>();
		ControlGroup controlGroup = getForm().getGroup(groupName);
		Collection<FormControl> colFormControls = controlGroup.getControls();

		for (FormControl formControl : colFormControls) 
		{
			Attribute att = formControl.getAttribute();
			if(att != null)
			{
				listAtt.add(att);
			}
		}
		
		return listAtt;
	}
	
	/**
	 * Populate an array of attributes from a table Control Group
	 * @param controlGroup the table control group
	 * @return the table's attributes, or null if the group is not a table control group
	 */
	protected ArrayList<Attribute> getAttributesFromTableControlGroup(ControlGroup controlGroup)
	{
		if (controlGroup instanceof TableControlGroup)
		{
			BaseTable baseTable = ((TableControlGroup)controlGroup).getTable();
			
			return baseTable.getAttributes();
		}
		
		// Callers must handle null for non-table groups.
		return null;
	}
	
	/**
	 * Operation to create a sheet with a field/value header row
	 * @param sheetName sheet name
	 * @return the created sheet
	 */
	protected XSSFSheet createSheet(String sheetName)
	{
		// Create a sheet
		XSSFSheet sheet = _wb.createSheet(sheetName);
		
		// Default Column Width
		int defaultColumnWidth = 20;
		
		// Width 20 is in characters for every column of the sheet.
		sheet.setDefaultColumnWidth(defaultColumnWidth);
		
		// Create a row
		XSSFRow headerRow = sheet.createRow(0);
		
		// Add cells to the header row
		XSSFCell headerCell = null;
		headerCell = headerRow.createCell(0);
		headerCell.setCellStyle(_headerStyle);
		headerCell.setCellValue(Message.FIELD.getTranslatedText());
		
		headerCell = headerRow.createCell(1);
		headerCell.setCellStyle(_headerStyle);
		headerCell.setCellValue(Message.VALUE.getTranslatedText());
		
		return sheet;
	}
	
	/**
	 * Create a table sheet with the name and the column labels
	 * @param sheetName
	 * @param tableAttributes
	 * @return the created sheet
	 */
	protected XSSFSheet createTableSheet(String sheetName, List<Attribute> tableAttributes)
	{
		// Create a sheet
		XSSFSheet sheet = _wb.createSheet(sheetName);
		
		// Default Column Width
		int defaultColumnWidth = 20;
		
		sheet.setDefaultColumnWidth(defaultColumnWidth);
		
		// Create a row
		XSSFRow headerRow = sheet.createRow(0);
		
		int index=0;
		
		for(Attribute att : tableAttributes)
		{
			XSSFCell headerCell = headerRow.createCell(index);
			headerCell.setCellStyle(_headerStyle);
			headerCell.setCellValue(att.getColumnLabel().getTranslatedText());
			
			index++;
		}
		
		return sheet;
	}
	
	/**
	 * Create a table sheet with the name and the column labels
	 * @param sheetName
	 * @param attributeLabels
	 * @return the created sheet
	 */
	protected XSSFSheet createTableSheetFromAttributeLabels(String sheetName, List<String> attributeLabels)
	{
		// Create a sheet
		XSSFSheet sheet = _wb.createSheet(sheetName);
		
		// Default Column Width
		int defaultColumnWidth = 20;
		
		sheet.setDefaultColumnWidth(defaultColumnWidth);
		
		// Create a row
		XSSFRow headerRow = sheet.createRow(0);
		
		int index=0;
		
		for(String label : attributeLabels)
		{
			XSSFCell headerCell = headerRow.createCell(index);
			headerCell.setCellStyle(_headerStyle);
			headerCell.setCellValue(label);
			
			index++;
		}
		
		return sheet;
	}
	
	/**
	 * Populate a sheet with the contents of a control group
	 * @param sheet
	 * @param controlGroupName
	 */
	protected void populateControlGroupsSheet(XSSFSheet sheet, Message controlGroupName)
	{
		ControlGroup controlGroup = getForm().getGroup(controlGroupName);
		Collection<FormControl> validControls = getValidControls(controlGroup);
		
		Iterator<FormControl> formControlIterator = validControls.iterator();
		
		int count = 0;
		int j = 0;
		
		XSSFRow row = null;
		
		while(formControlIterator.hasNext())
		{
			//Display Value
			String displayValue = null;
			
			//Get the form control
			FormControl formControl = formControlIterator.next();
			
			//Get formcontrol label text
			String label = "";
			
			if(getLabel(formControl) != null)
			{
				label = getLabel(formControl);
			}
			
			//Get the formcontrol value
			displayValue = getDisplayValue(formControl);
				
			XSSFCell cell = null;
			// Row 0 holds the Field/Value header, so control n goes to row n+1; column 0 is the
			// label, column 1 the value.
			row = sheet.createRow(count + 1); // +1 for shifting by one row for headers
			cell = row.createCell(j);
			cell.setCellValue(label);
			
			cell = row.createCell(j + 1);
			cell.setCellValue(displayValue);
			
			// Only the value cell gets the banding style; the label cell keeps the default style.
			if(count % 2 == 0)
			{
				cell.setCellStyle(_evenStyle);
			}
			else
			{
				cell.setCellStyle(_oddStyle);
			}

			count++;
		}
	}
	
	/**
	 * Populate a table sheet with data
	 * @param baseTable
	 * @param sheet
	 * @param listAtt
	 */
	protected void populateTableSheet(BaseTable baseTable, XSSFSheet sheet, List<Attribute> listAtt)
	{
		//Don't populate if download limit has been exceeded
		if(isDownloadLimitExceeded(baseTable)==true)
		{
			return;
		}
		
		// Rows are written only when the count query agrees with the table's own total, so the
		// sheet matches the table as shown; otherwise the sheet keeps only its header.
		int count = getCountFromQuery(baseTable);
		
		int totalRowCount = baseTable.getTotalRowCount();
		
		ObjectQuery<? extends Persistent> query = getPagedQuery(baseTable);
		
		int pageNumber = baseTable.getPage();
		// The table is moved to page 0 so getFormattedValueAt(i, ...) reads rows from the start;
		// the page is restored at the end.
		baseTable.setPage(0);
		
		if(count == totalRowCount)
		{
			// With a page size of 1000, at most the first 1000 rows are exported; e.g. 2500
			// matching rows give 1000 sheet rows.
			ObjectList list = query.execute();
			int indexCircuit = 0;
			
			if(list.size()==0)
			{
				// This return, and a count mismatch, leave the table on page 0 rather than the
				// user's page.
				return;
			}
			
			for(int i = 0; i < list.size(); i++)
			{
				//Create row
				XSSFRow row = sheet.createRow(indexCircuit + 1);//+1 for shifting by one row for header
				
				for( int j = 0; j < listAtt.size(); j++)
				{
					Object object = baseTable.getFormattedValueAt(i, listAtt.get(j));
					
	                XSSFCell cell = null;
	                
					cell = row.createCell(j);
					
					if(object != null)
					{
						// Blank and null cells both show the translated "none" text so no cell is
						// left empty.
						if(object.toString().trim().equals(""))
						{
							cell.setCellValue(Message.NONE.getTranslatedText());
						}
						else
						{
							cell.setCellValue(new Message(object.toString()).getTranslatedText());
						}
					}
					else
					{
						cell.setCellValue(Message.NONE.getTranslatedText());
					}
					
					if(indexCircuit % 2 == 0)
					{
						cell.setCellStyle(_evenStyle);
					}
					else
					{
						cell.setCellStyle(_oddStyle);
					}
					
				}
				
				indexCircuit++;
			}
			
			baseTable.setPage(pageNumber);
		}	
	}
	
	/**
	 * Creates the workbook, fills it and enqueues it for download
	 * 
	 */
	@Override
	protected void completeDownload() 
	{
		// Create Workbook
		createWorkbook();
		
		// Populate Workbook contents
		createExcelToDownload();
		
		// Construct a suitable filename
		String fileName = constructFileName();
		
		//Add the download file command
		Application.getInstance().enqueueCommand(new DownloadFileCommand(_wb, fileName));
	}

}
