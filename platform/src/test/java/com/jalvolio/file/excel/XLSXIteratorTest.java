/*
 * Writes .xlsx workbooks to a temporary file and reads them back through XLSXIterator, with the
 * first row taken as the header. addSheet fills a sheet from a grid of strings. readCodes writes
 * the file, calls next() once for each true hasNext(), and collects the Code values. The tests
 * check that the header row is not returned and that a second sheet is ignored.
 */
package com.jalvolio.file.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.jalvolio.file.FileRow;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

/**
 * Reading the first sheet of an .xlsx workbook row by row: while hasNext() answers true, next()
 * gives a row.
 */
public class XLSXIteratorTest {

	private static void addSheet(XSSFWorkbook workbook, String name, String[][] cells) {
		XSSFSheet sheet = workbook.createSheet(name);
		for (int r = 0; r < cells.length; r++) {
			XSSFRow row = sheet.createRow(r);
			for (int c = 0; c < cells[r].length; c++) {
				row.createCell(c).setCellValue(cells[r][c]);
			}
		}
	}

	private static List<String> readCodes(XSSFWorkbook workbook) throws Exception {
		// XLSXIterator is given a File, so the workbook goes to disk first.
		File file = File.createTempFile("XLSXIteratorTest", ".xlsx");
		try {
			FileOutputStream out = new FileOutputStream(file);
			workbook.write(out);
			out.close();

			XLSXIterator iterator = new XLSXIterator(file, true);
			List<String> codes = new ArrayList<String>();
			// Every true answer from hasNext must be followed by a non-null row. A row announced
			// but not delivered fails here.
			while (iterator.hasNext()) {
				FileRow row = iterator.next();
				assertNotNull(row);
				codes.add((String) row.getValue("Code"));
			}
			iterator.close();
			return codes;
		} finally {
			// The temporary file is removed even when an assertion inside fails.
			file.delete();
		}
	}

	@Test
	public void everyRowAnnouncedByHasNextIsReturned() throws Exception {
		XSSFWorkbook workbook = new XSSFWorkbook();
		addSheet(workbook, "Data", new String[][] {{"Code", "Text"}, {"a1", "first"}, {"a2", "second"}});
		List<String> codes = readCodes(workbook);
		// Three rows including the header give two codes: a1, then a2.
		assertEquals(2, codes.size());
		assertEquals("a2", codes.get(1));
	}

	@Test
	public void theFirstSheetIsRead() throws Exception {
		XSSFWorkbook workbook = new XSSFWorkbook();
		addSheet(workbook, "Data", new String[][] {{"Code"}, {"a1"}});
		addSheet(workbook, "Notes", new String[][] {{"Code"}, {"note"}});
		// The Notes sheet also has a Code column. Getting a1 rather than note shows that only the
		// first sheet is read.
		assertEquals("a1", readCodes(workbook).get(0));
	}
}
