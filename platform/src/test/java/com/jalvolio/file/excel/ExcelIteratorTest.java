/*
 * Builds an .xls workbook in memory: a header row and one data row holding a text cell and two
 * formula cells. The formulas are evaluated before the workbook is written out. The bytes are then
 * read back through ExcelIterator with header reading on, and each value is fetched by its header
 * text.
 */
package com.jalvolio.file.excel;

import static org.junit.Assert.assertEquals;

import com.jalvolio.file.FileRow;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

/**
 * The rows of an .xls sheet carry the values its formula cells show.
 */
public class ExcelIteratorTest {

	@Test
	public void formulaCellsGiveTheirValues() throws Exception {
		HSSFWorkbook workbook = new HSSFWorkbook();
		HSSFSheet sheet = workbook.createSheet("Data");
		HSSFRow header = sheet.createRow(0);
		header.createCell(0).setCellValue("Code");
		header.createCell(1).setCellValue("Total");
		header.createCell(2).setCellValue("Label");
		HSSFRow row = sheet.createRow(1);
		row.createCell(0).setCellValue("a1");
		row.createCell(1).setCellFormula("2+3");
		// A2 is the text cell of this row, so A2&"-x" joins a1 and -x into a1-x.
		row.createCell(2).setCellFormula("A2&\"-x\"");
		// Evaluation stores each formula's result in its cell before the workbook is written. The
		// expected 5.0 and a1-x depend on those stored results.
		HSSFFormulaEvaluator.evaluateAllFormulaCells(workbook);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		workbook.write(bytes);

		ExcelIterator iterator = new ExcelIterator(new ByteArrayInputStream(bytes.toByteArray()), true);
		FileRow first = iterator.next();
		// The iterator is closed after the first row. The checks only need the values already
		// taken from that row.
		iterator.close();
		assertEquals("a1", first.getValue("Code"));
		assertEquals(5d, first.getValue("Total"));
		assertEquals("a1-x", first.getValue("Label"));
	}
}
