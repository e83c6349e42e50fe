/*
 * Streams CSV rows one at a time through opencsv, always reading one row ahead so hasNext only
 * checks whether a row is buffered. The constructor reads the first row and, when a header is
 * wanted, turns it into a FileHeader and reads again, so each later CsvRow shares that header.
 * Reaching the end of input closes the readers, and close returns at once when called again. An
 * IOException while reading is logged and ends the iteration as if the file had ended.
 */
package com.jalvolio.file.csv;

import au.com.bytecode.opencsv.CSVReader;

import com.jalvolio.file.FileException;
import com.jalvolio.file.FileHeader;
import com.jalvolio.file.FileInputStreamFactory;
import com.jalvolio.file.FileIterator;
import com.jalvolio.file.FileRow;
import com.jalvolio.file.TransferMode;
import com.jalvolio.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.NoSuchElementException;

/**
 * An implementation of {@link FileIterator} that reads rows from a CSV file.
 */
public class CsvIterator implements FileIterator {

	// ------------------- //
	// --- Constructor --- //
	// ------------------- //

	public CsvIterator(File file, boolean hasHeaderRow) throws IOException {
		// The comma is the default separator.
		this(file, hasHeaderRow, ',');
	}

	public CsvIterator(File file, boolean hasHeaderRow, char separator) throws IOException {
		// Files are opened through FileInputStreamFactory in ASCII mode.
		this(createInputStream(file), hasHeaderRow, separator);
	}

	public CsvIterator(InputStream is, boolean hasHeaderRow, char separator) throws IOException {

		// No charset is given, so the platform default decodes the bytes.
		_isr = new InputStreamReader(is);				// Resolves encoding.
		_br = new BufferedReader(_isr); // Avoids poor performance with read falling back to single-byte reads.
		_reader = new CSVReader(_br, separator);

		readNext();

		// Empty input leaves _nextRow null, so no header is made and getHeader returns null.
		if (hasHeaderRow && (_nextRow != null)) {
			_header = new FileHeader(_nextRow);
			readNext();
		}

	}

	private static InputStream createInputStream(File f) throws IOException {

		try {
			return FileInputStreamFactory.getInstance().getInputStream(f, TransferMode.ASCII);
		}
		catch (FileException e) {
			// FileException is wrapped so the constructors only throw IOException.
			throw new IOException(e);
		}

	}

	// ----------------------------- //
	// --- Interface - Iterator --- //
	// ----------------------------- //

	/**
	 * @see java.util.Iterator#hasNext()
	 */
	public boolean hasNext() {
		if (_nextRow != null) {
			return true;
		}
		return false;
	}

	/**
	 * @see java.util.Iterator#next()
	 */
	public FileRow next() {

		if (_nextRow == null) {
			throw new NoSuchElementException();
		}

		// The row is kept before readNext replaces it; the call that takes the last row also
		// closes the readers.
		FileRow row = _nextRow;
		readNext();

		return row;

	}

	private void readNext() {

		// Once closed, reading stops and _nextRow stays null, so hasNext reports false.
		if (_reader == null) {
			return;
		}

		// Cleared first so a failed or empty read leaves no stale row behind.
		_nextRow = null;

		String[] data = null;
		try {
			data = _reader.readNext();
		}
		catch (IOException e) {
			s_log.error(e);
		}

		if (data != null) {
			_nextRow = new CsvRow(_header, data);
		}
		else {
			close();
		}

	}

	/**
	 * @see java.util.Iterator#remove()
	 */
	public void remove() {
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.jalvolio.file.FileIterator#close()
	 */
	public void close() {

		if (_reader == null) {
			return;
		}

		// Each close is tried even when an earlier one fails.
		try { _reader.close(); } catch (IOException e) {}
		try { _br.close(); } catch (IOException e) {}
		try { _isr.close(); } catch (IOException e) {}

		// A null _reader is the closed flag checked by readNext and close.
		_reader = null;
		_br = null;
		_isr = null;
		_nextRow = null;

	}

	// --------------------- //
	// --- Data - Access --- //
	// --------------------- //

	public CSVReader getReader() {
		return _reader;
	}

	public FileHeader getHeader() {
		return _header;
	}

	// -------------------------- //
	// --- Data Members - Data --- //
	// -------------------------- //

	private static final Logger s_log = Logger.getLogger(CsvIterator.class.getName());

	private InputStreamReader _isr;
	private BufferedReader _br;
	private CSVReader _reader;
	private FileRow _nextRow;
	private FileHeader _header;


}
