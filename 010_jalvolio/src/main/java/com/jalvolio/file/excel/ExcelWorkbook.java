/*
 * Wraps an XSSF (.xlsx) workbook and keeps the worksheets created through it in creation order.
 * Cell writes go to the most recently created worksheet, and the whole workbook can be serialized
 * to bytes or to a file.
 */
package com.jalvolio.file.excel;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.FileWorkbook;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelWorkbook implements FileWorkbook {

	private XSSFWorkbook _workbook;

	/**
	 * Only worksheets made by createWorksheet are listed here; sheets inside a workbook opened
	 * from a stream are not added.
	 */
	private ArrayList<XLSXWorksheet> _worksheets = new ArrayList<XLSXWorksheet>(); 

	public ExcelWorkbook(String firstWorksheetName) {
		_workbook = new XSSFWorkbook();
		createWorksheet(firstWorksheetName);
	}

	public ExcelWorkbook(InputStream is) throws IOException {
		OPCPackage pkg;
		try {
			pkg = OPCPackage.open(is);
			_workbook = new XSSFWorkbook(pkg);
		} catch (InvalidFormatException e) {
			// An InvalidFormatException from a malformed package is rethrown as an IOException
			// with the original as its cause.
			throw new IOException(e);
		}
	}

	public XLSXWorksheet createWorksheet(String name) {
		XLSXWorksheet worksheet = new XLSXWorksheet(_workbook, name);
		_worksheets.add(worksheet);
		return worksheet;
	}

	public void setConvertToUpperCase(boolean convertToUpperCase) {
		// Applies only to worksheets that already exist; a worksheet created afterwards is not
		// updated by this call.
		for (XLSXWorksheet worksheet : _worksheets) {
			worksheet.setConvertToUpperCase(convertToUpperCase);
		}
	}

	public int getWorksheetCount() {
		return _worksheets.size();
	}

	public XLSXWorksheet getWorksheet(int index) {
		return _worksheets.get(index);
	}

	public void setCell(int row, int col, Object value) {
		getLastWorksheet().setCell(row, col, value);
	}

	@Override
	public byte[] getContent() {
		// Writes into memory; an IOException is wrapped in the unchecked RMRuntimeException.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			_workbook.write(baos);
		} catch (IOException e) {
			throw new RMRuntimeException(e);
		}
		return baos.toByteArray();
	}

	@Override
	public void write(File f) {
		FileOutputStream fos = null;
		// Both open and write failures surface as RMRuntimeException, and the stream is closed in
		// finally once it has been opened.
		try {
			fos = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			throw new RMRuntimeException(e);
		}
		try {
			_workbook.write(fos);
		} catch (IOException e) {
			throw new RMRuntimeException(e);
		} finally {
			try {
				fos.close();
			} catch (IOException e) {
				// nothing more can be done if closing fails
			}
		}
	}

	private XLSXWorksheet getLastWorksheet() {
		// Index size-1 picks the newest worksheet; with an empty list, get(-1) throws
		// IndexOutOfBoundsException.
		return _worksheets.get(_worksheets.size() - 1);
	}

	public void setBold(int row, int col) {
		getLastWorksheet().setBold(row, col);
	}

	public XSSFWorkbook getWorkbook() {
		return _workbook;
	}

	@Override
	public void addRow(int row, String[] columns, String txtFileDelimiter) {

		for (int col = 0; col < columns.length; col++) {
			setCell(row, col, columns[col]);
		}

	}

}
