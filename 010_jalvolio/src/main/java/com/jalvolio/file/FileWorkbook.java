/*
 * Contract for a workbook that is filled row by row through addRow, then returned as bytes or
 * written to a file; the int constants give four format codes.
 */
package com.jalvolio.file;

import java.io.File;

public interface FileWorkbook
{
    public static final int FILE_WORKBOOK_TYPE_XLS = 0;
    public static final int FILE_WORKBOOK_TYPE_CSV = 1;
    public static final int FILE_WORKBOOK_TYPE_TEXT = 2;
    public static final int FILE_WORKBOOK_TYPE_XLSX = 3;
    
    public byte[] getContent();
    
    public void write(File f);
    
    public void addRow(int rowType, String[] values, String message);
}
