/*
 * Offers an admin utility panel with three buttons, each building an Excel workbook and queuing it
 * for browser download through the Application command queue. One workbook lists every table
 * column from the metadata. Another gives each matched business object and web service its own
 * sheet with URLs and operation parameters. The third gives each non-positional batch upload
 * definition a sheet that maps its columns to attributes. Each generator creates its workbook on
 * first use, reuses worksheet 0 for the first sheet and adds the rest with createWorksheet.
 */
package com.jalvolio.util;

import com.jalvolio.app.admin.service.WebServiceGenerator;
import com.jalvolio.app.util.Utility;
import com.jalvolio.file.excel.ExcelWorkbook;
import com.jalvolio.file.excel.XLSXWorksheet;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ColumnDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.TableDefinition;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.service.AbstractWebService;
import com.jalvolio.service.WebServiceManager;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.file.DownloadFileCommand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.event.ActionListener;
import nextapp.echo2.app.layout.ColumnLayoutData;

import org.apache.axis.description.JavaServiceDesc;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;

public class GenerateDocumentationUtility implements Utility {
  @Override
  public Component createUtility() {
    // Stacks the buttons vertically. Each button gets its own layout data carrying the same inset
    // and a fixed width of 250.
    Column col = new Column();
    
    BaseButton button = new BaseButton(new Message("Generate datamodel documentation"));
    // The workbook is built synchronously within the click handler; only the download is deferred
    // through the command queue.
    button.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        generateDatamodelDocs();
      }
    });
    button.setWidth(new Extent(250));
    
    ColumnLayoutData cld = new ColumnLayoutData();
    cld.setInsets(new Insets(0, 0, 0, 10));
    
    button.setLayoutData(cld);
    col.add(button);
    
    button = new BaseButton(new Message("Generate web service documentation"));
    button.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        generateWebServiceDocs();
      }
    });
    button.setWidth(new Extent(250));
    
    cld = new ColumnLayoutData();
    cld.setInsets(new Insets(0, 0, 0, 10));
    
    button.setLayoutData(cld);
    col.add(button);
    
    button = new BaseButton(new Message("Generate batch format documentation"));
    button.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        generateBatchFormatDocs();
      }
    });
    button.setWidth(new Extent(250));
    
    cld = new ColumnLayoutData();
    cld.setInsets(new Insets(0, 0, 0, 10));
    
    button.setLayoutData(cld);
    col.add(button);
    
    return col;
  }

  private static void generateDatamodelDocs() {
    // The constructor's argument names the first sheet, which is then fetched as worksheet 0.
    ExcelWorkbook workbook = new ExcelWorkbook("Sheet1");
    XLSXWorksheet worksheet = workbook.getWorksheet(0);
    
    MetadataManager metaMgr = MetadataManager.getInstance();
    // The metadata tables are copied into a new list, so sorting leaves the collection from
    // getTables in its original order.
    List<TableDefinition> tables = new ArrayList<TableDefinition>(metaMgr.getTables());
    Collections.sort(tables);
    
    int row = 0;
    
    worksheet.setCell(row, 0, "Table");
    worksheet.setCell(row, 1, "Column");
    worksheet.setCell(row, 2, "Type");
    worksheet.setCell(row, 3, "Size");
    worksheet.setCell(row, 4, "Precision");
    worksheet.setCell(row, 5, "Allows Null");
    worksheet.setCell(row, 6, "Part of Key");
    worksheet.setCell(row, 7, "References");
    
    // Bolds the eight header cells written above.
    for (int col = 0; col < 8; col++) {
      worksheet.setBold(row, col);
    }
    
    row++;
    
    for (TableDefinition table : tables) {
      int numColumns = table.getColumnCount();
      // Columns are gathered by index and then sorted, so row order follows the columns' natural
      // ordering rather than their position in the table.
      List<ColumnDefinition> columns = new ArrayList<ColumnDefinition>();
      for (int i = 0; i < numColumns; i++) {
        columns.add(table.getColumn(i));
      }
      Collections.sort(columns);
      
      for (ColumnDefinition column : columns) {
        worksheet.setCell(row, 0, table.getName());
        worksheet.setCell(row, 1, column.getName());
        worksheet.setCell(row, 2, column.getDdlType());
        worksheet.setCell(row, 3, column.getSize());
        worksheet.setCell(row, 4, column.getPrecision());
        worksheet.setCell(row, 5, column.isNullable());
        worksheet.setCell(row, 6, column.isPartOfKey());
        
        // Left blank for non-reference columns. Otherwise only the referenced table's first key
        // column is shown, e.g. "ORDERS.ID".
        if (column.getReferences() != null) {
          worksheet.setCell(row, 7, column.getReferences().getName() + "." + column.getReferences().getKeyColumns().get(0).getName());
        }
        
        row++;
      }
    }
    
    Application.getInstance().enqueueCommand(new DownloadFileCommand(workbook, "Datamodel-Documentation.xlsx"));
  }
  
  private static void generateWebServiceDocs() {
    // Stays null until the first match, so no download is queued when no service matches any
    // business object.
    ExcelWorkbook workbook = null;
    
    List<BusinessObjectDefinition> businessObjects = WebServiceGenerator.getBusinessObjects();
    
    for (BusinessObjectDefinition bod : businessObjects) {
      
      // For each business object, every registered service class is instantiated to ask which
      // business object it serves. Classes that cannot be instantiated are skipped.
      for (JavaServiceDesc svc : WebServiceManager.getInstance().getServices()) {
        Class svcClass = svc.getImplClass();
        AbstractWebService<? extends Persistent> aws = null;
        
        try {
          aws = (AbstractWebService<? extends Persistent>)svcClass.newInstance();
        } catch (InstantiationException e) {
          continue;
        } catch (IllegalAccessException e) {
          continue;
        }
        
        // Compares by identity, so only the exact definition instance returned for this service
        // counts.
        if (aws.getBusinessObjectDefinition() == bod) {
          XLSXWorksheet worksheet = null;
          
          if (workbook == null) {
            workbook = new ExcelWorkbook(bod.getName().getUnTranslatedText());
            worksheet = workbook.getWorksheet(0);
          } else {
            worksheet = workbook.createWorksheet(bod.getName().getUnTranslatedText());
          }
          
          // Row layout: REST URL at 0, SOAP URL at 1, blank row 2, header at 3, data from row 4.
          int row = 0;
          
          worksheet.setCell(row, 0, "REST URL: " + getRestURL(svc));
          worksheet.setBold(row, 0);
          
          row++;
          
          worksheet.setCell(row, 0, "SOAP URL: " + getSoapURL(svc));
          worksheet.setBold(row, 0);
          
          row++;
          row++;
          
          worksheet.setCell(row, 0, "Operation");
          worksheet.setCell(row, 1, "Parameter");
          worksheet.setCell(row, 2, "Description");
          
          for (int col = 0; col < 3; col++) {
            worksheet.setBold(row, col);
          }
          
          row++;
          
          // Writes one row per operation-parameter pair, so an operation with no parameters
          // produces no row.
          ArrayList operations = svc.getOperations();
          int numOperations = operations.size();
          
          for (int i = 0; i < numOperations; i++) {
            OperationDesc oper = (OperationDesc)operations.get(i);
            
            ArrayList parameters = oper.getParameters();
            int numParameters = parameters.size();
            
            for (int j = 0; j < numParameters; j++) {
              ParameterDesc param = (ParameterDesc)parameters.get(j);
              worksheet.setCell(row, 0, oper.getName());
              worksheet.setCell(row, 1, param.getName());
              worksheet.setCell(row, 2, param.getDocumentation());
              row++;
            }
          }
        }
      }
    }
    
    if (workbook != null) {
      Application.getInstance().enqueueCommand(new DownloadFileCommand(workbook, "Web-Service-Documentation.xlsx"));
    }
  }
  
  /**
   * Appends the service name unencoded, e.g. "Orders" gives ".../rest?service=Orders".
   */
  private static String getRestURL(JavaServiceDesc svc) {
    StringBuffer url = new StringBuffer();
    
    url.append("https://server:port/melnenix/rest?");
    url.append("service");
    url.append("=" + svc.getName());
    
    return url.toString();
  }
  
  /**
   * For example, "Orders" gives ".../services/Orders?wsdl".
   */
  private static String getSoapURL(JavaServiceDesc svc) {
    StringBuffer url = new StringBuffer();
    
    url.append("https://server:port/melnenix/services/");
    url.append(svc.getName());
    url.append("?wsdl");
    
    return url.toString();
  }
  
  private static void generateBatchFormatDocs() {
    ExcelWorkbook workbook = null;
    
    // Rows are fetched ordered by description, which sets the order of the sheets.
    for (BatchUploadDefinition batchDefn : BatchUploadDefinition.select().orderBy(BatchUploadDefinition.DESCRIPTION).execute()) {
      // Positional formats are skipped; a null flag counts as non-positional.
      if ((batchDefn.isPositional() != null) && (batchDefn.isPositional().booleanValue())) {
        continue;
      }
      
      XLSXWorksheet worksheet = null;
      
      if (workbook == null) {
        workbook = new ExcelWorkbook(batchDefn.getObjectSimpleName());
        worksheet = workbook.getWorksheet(0);
      } else {
        worksheet = workbook.createWorksheet(batchDefn.getObjectSimpleName());
      }
      
      int row = 0;
      
      worksheet.setCell(row, 0, "Column");
      worksheet.setCell(row, 1, "Usage");
      worksheet.setCell(row, 2, "Mapping");
      
      for (int col = 0; col < 3; col++) {
        worksheet.setBold(row, col);
      }
      
      row++;
      
      // The column definitions are copied before sorting, so the definition's own collection is
      // not reordered.
      List<BatchUploadColumnDefinition> columns = new ArrayList<BatchUploadColumnDefinition>(batchDefn.getColumnDefinitions());
      Collections.sort(columns);
      
      for (BatchUploadColumnDefinition column : columns) {
        worksheet.setCell(row, 0, column.getColumnLabel());
        worksheet.setCell(row, 1, column.getColumnUsage());
        // Shows the mapping as object.attribute, e.g. "Invoice.amount".
        worksheet.setCell(row, 2, batchDefn.getObjectSimpleName() + "." + column.getAttributeName());
        row++;
      }
    }
    
    if (workbook != null) {
      Application.getInstance().enqueueCommand(new DownloadFileCommand(workbook, "Batch-Format-Documentation.xlsx"));
    }
  }
}
