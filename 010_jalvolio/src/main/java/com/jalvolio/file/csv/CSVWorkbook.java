package com.jalvolio.file.csv;

import au.com.bytecode.opencsv.CSVWriter;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.FileWorkbook;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * Used for writing a CSV (comma separated values) file that can 
 * be read by a spreadsheet application like Excel. The file is written
 * in the UTF-8 format.
 */
public class CSVWorkbook implements FileWorkbook {

	
	// ------------------- //
	// --- Constructor --- //
	// ------------------- //
	
	public CSVWorkbook() {
		// Rows are buffered in a new file whose name starts with "CSVWorkbook" in the working
		// directory, so each instance has its own file, which getContent removes.
		try {
			
			file = File.createTempFile("CSVWorkbook", null, new File("."));
			
			OutputStream os = new FileOutputStream(file);
			OutputStreamWriter fileWriter = new OutputStreamWriter(os, "UTF-8");
			// UTF-8 keeps non-ASCII text intact for spreadsheet readers.
			_workbook = new CSVWriter(fileWriter);

		}
		catch(IOException e) {
			throw new RMRuntimeException(e);
		}
		
	}
	
	
	// -------------------------------- //
	// --- Implementation - Methods --- //
	// -------------------------------- //
	
	/**
	 * @see com.jalvolio.file.FileWorkbook#addRow(int,String[],String)
	 */
	public void addRow(int row, String[] columns, String txtFileDelimiter) {
		// Row index and delimiter are ignored; rows are written in call order with the default
		// comma.
		addRow(columns);
	}
	
	public void addRow(String[] columns) {
		_workbook.writeNext(columns);
	}
	
	/**
	 * @see com.jalvolio.file.FileWorkbook#getContent()
	 */
	public byte[] getContent() {
		
		byte[] byteArray = null;
		
		try {
			// Closes the writer, so no rows can be added afterwards and a second call would act on
			// a closed writer.
			_workbook.flush();
			_workbook.close();

			try (FileInputStream streamer = new FileInputStream(file)) {
				// available() is used as the file length; the buffer holds one read of that many
				// bytes.
				byteArray = new byte[streamer.available()];
				streamer.read(byteArray);
			}
			file.delete();
		}
		catch(IOException e) {
			throw new RMRuntimeException(e);
		}
		
		return byteArray;
		
	}
	
	/**
	 * @see com.jalvolio.file.FileWorkbook#write(File)
	 */
	public void write(File f) {
		
		FileOutputStream fos = null;
		
		try {
			fos = new FileOutputStream(f);
			// Calls getContent, so the workbook is closed after writing.
			fos.write(getContent());
			fos.close();
		}
		catch(IOException e) {
			throw new RMRuntimeException(e);
		}
		
	}
	
	
	// ---------------------------- //
	// --- Data Members - Data --- //
	// ---------------------------- //
	
	private CSVWriter _workbook;
	private File file = null;
	
	
}
