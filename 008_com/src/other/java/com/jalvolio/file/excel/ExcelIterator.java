/*
 * Streams the rows of an .xls workbook as FileRows by running Apache POI's event parser on a
 * daemon thread. The parser calls abortableProcessRecord for each record, which gathers cell
 * values into a row under construction. When a cell of another row arrives, the finished row is
 * handed over through the single slot _nextRow. setNextRow waits for next() to empty that slot,
 * next() and hasNext() wait for it to fill, and close() releases both sides and makes the parser
 * abort.
 */
package com.jalvolio.file.excel;

import com.jalvolio.file.FileException;
import com.jalvolio.file.FileHeader;
import com.jalvolio.file.FileInputStreamFactory;
import com.jalvolio.file.FileIterator;
import com.jalvolio.file.FileRow;
import com.jalvolio.file.TransferMode;
import com.jalvolio.log.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.hssf.eventusermodel.AbortableHSSFListener;
import org.apache.poi.hssf.eventusermodel.HSSFEventFactory;
import org.apache.poi.hssf.eventusermodel.HSSFRequest;
import org.apache.poi.hssf.eventusermodel.HSSFUserException;
import org.apache.poi.hssf.record.BOFRecord;
import org.apache.poi.hssf.record.BlankRecord;
import org.apache.poi.hssf.record.BoolErrRecord;
import org.apache.poi.hssf.record.FormulaRecord;
import org.apache.poi.hssf.record.LabelSSTRecord;
import org.apache.poi.hssf.record.NumberRecord;
import org.apache.poi.hssf.record.Record;
import org.apache.poi.hssf.record.SSTRecord;
import org.apache.poi.hssf.record.StringRecord;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public class ExcelIterator extends AbortableHSSFListener implements FileIterator, Runnable {

	private static final Logger s_log = Logger.getLogger(ExcelIterator.class.getName());

	/**
	 * Shared string table from the SST record; label cells hold only an index into it.
	 */
	private SSTRecord _uniqueStrings;
	private InputStream _fis;
	private InputStream _is;
	/**
	 * Stays -1 until the first cell, so that cell does not flush the empty starting row.
	 */
	private int _lastRow = -1;
	private int _lastFormulaColumn = -1;
	private ExcelRow _nextRow;
	private ExcelRow _nextRowUnderConstruction = new ExcelRow(null);
	private boolean _doneProcessing = false;
	private FileHeader _header;

	public ExcelIterator(File file, boolean hasHeaderRow) throws IOException, FileException {
		this(FileInputStreamFactory.getInstance().getInputStream(file, TransferMode.BINARY), hasHeaderRow);
	}

	public ExcelIterator(InputStream fis, boolean hasHeaderRow) throws IOException {
		_fis = fis;
		POIFSFileSystem pfs = new POIFSFileSystem(_fis);
		_is = pfs.createDocumentInputStream("Workbook");
		// The feed thread starts before the header is read, so next() below has rows to wait for.
		Thread t = new Thread(this);
		t.setName("XlsFeedThread");
		t.setDaemon(true);
		t.start();

		// The header row is consumed here and is never returned by next().
		if (hasHeaderRow) {
			FileRow firstRow = next();
			if (firstRow != null) {
				_header = new FileHeader(firstRow);
			}
		}
	}

	@Override
	public void run() {
		HSSFRequest req = new HSSFRequest();
		req.addListenerForAllRecords(this);
		HSSFEventFactory factory = new HSSFEventFactory();
		try {
			factory.abortableProcessEvents(req, _is);
		}
		catch (HSSFUserException e) {
			s_log.error(e);
		}
		finally {
			// The row still being built when parsing ends or aborts is handed over last; close()
			// then releases waiting callers.
			setNextRow(_nextRowUnderConstruction);
			try {
				_fis.close();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			try {
				_is.close();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			close();
		}

	}

	public short abortableProcessRecord(Record record) {
		short result;
		int thisRow = -1;
		switch (record.getSid()) {
			case BOFRecord.sid:
				BOFRecord bof = (BOFRecord) record;
				if (bof.getType() != BOFRecord.TYPE_WORKBOOK) {
					bof.getType();
				}
				break;

			case SSTRecord.sid:
				_uniqueStrings = (SSTRecord) record;
				break;

			case BlankRecord.sid:
				BlankRecord blankRec = (BlankRecord) record;
				// _lastRow is left unchanged, so a blank that opens a new row neither flushes the
				// current one nor is kept.
				thisRow = blankRec.getRow();
				// blank cells only count within the row currently being built
				if (thisRow == _lastRow) {
					_nextRowUnderConstruction.setValue(blankRec.getColumn(), null);
				}
				break;

			case BoolErrRecord.sid:
				BoolErrRecord boolrec = (BoolErrRecord) record;
				thisRow = boolrec.getRow();
				// A cell from another row completes the current one: it is handed over, a non-zero
				// result from a closed iterator aborts the parse, and a fresh row is started. The
				// label, number and formula cases repeat this step.
				if (thisRow != _lastRow && _lastRow != -1) {
					result = setNextRow(_nextRowUnderConstruction);
					if (result != 0) {
						return result;
					}
					_nextRowUnderConstruction = new ExcelRow(_header);
				}
				_nextRowUnderConstruction.setValue(boolrec.getColumn(), boolrec.getBooleanValue());
				_lastRow = thisRow;
				break;

			case LabelSSTRecord.sid:
				LabelSSTRecord lrec = (LabelSSTRecord) record;
				thisRow = lrec.getRow();
				if (thisRow != _lastRow && _lastRow != -1) {
					result = setNextRow(_nextRowUnderConstruction);
					if (result != 0) {
						return result;
					}
					_nextRowUnderConstruction = new ExcelRow(_header);
				}
				_nextRowUnderConstruction.setValue(lrec.getColumn(), _uniqueStrings.getString(lrec.getSSTIndex()));
				_lastRow = thisRow;
				break;

			case NumberRecord.sid:
				NumberRecord numrec = (NumberRecord) record;
				thisRow = numrec.getRow();
				if (thisRow != _lastRow && _lastRow != -1) {
					result = setNextRow(_nextRowUnderConstruction);
					if (result != 0) {
						return result;
					}
					_nextRowUnderConstruction = new ExcelRow(_header);
				}
				_nextRowUnderConstruction.setValue(numrec.getColumn(), numrec.getValue());
				_lastRow = thisRow;
				break;

			case FormulaRecord.sid:
				FormulaRecord frec = (FormulaRecord) record;
				thisRow = frec.getRow();
				if (thisRow != _lastRow && _lastRow != -1) {
					result = setNextRow(_nextRowUnderConstruction);
					if (result != 0) {
						return result;
					}
					_nextRowUnderConstruction = new ExcelRow(_header);
				}
				// A string result arrives in the StringRecord that follows the formula.
				_nextRowUnderConstruction.setValue(frec.getColumn(), frec.getValue());
				_lastFormulaColumn = frec.getColumn();
				_lastRow = thisRow;
				break;

			case StringRecord.sid:
				if (_lastFormulaColumn != -1) {
					// Only the first StringRecord after a formula replaces its value; the pending
					// column is then cleared.
					_nextRowUnderConstruction.setValue(_lastFormulaColumn, ((StringRecord) record).getString());
					_lastFormulaColumn = -1;
				}
				break;

			default:
				break;
		}

		return 0;
	}

	// Hands a finished row to the consumer; returns 1 (abort) once processing is closed.
	private synchronized short setNextRow(ExcelRow nextRow) {
		// Starts at 1, so after close() the loop is skipped and the parser is told to abort.
		short result = 1;
		while (!_doneProcessing) {
			if (_nextRow != null) {
				try {
					wait();
				}
				catch (InterruptedException e) {
					// keep waiting
				}
			}
			else {
				result = 0;
				_nextRow = nextRow;
				break;
			}
		}
		notifyAll();
		return result;
	}

	@Override
	public synchronized FileRow next() {
		// Waits until a row is ready or processing is closed; an interrupt only resumes the wait.
		while (!_doneProcessing && _nextRow == null) {
			try {
				wait();
			}
			catch (InterruptedException e) {
				// keep waiting
			}
		}

		FileRow row = null;
		if (_nextRow != null) {
			row = _nextRow;
			// Rows built before the header was read carry a null header, so each returned row gets
			// the current one here.
			row.setHeader(_header);
			_nextRow = null;
		}

		notifyAll();
		return row;
	}

	@Override
	public synchronized boolean hasNext() {
		while (!_doneProcessing && _nextRow == null) {
			try {
				wait();
			}
			catch (InterruptedException e) {
				// keep waiting
			}
		}

		// A row still in the slot is reported even after close; otherwise the answer is false.
		if (_nextRow != null) {
			return true;
		}
		else if (_doneProcessing) {
			return false;
		}
		else {
			return false;
		}
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

	@Override
	public synchronized void close() {
		// Once this is set, the waits in next(), hasNext() and setNextRow end, so closing early
		// stops the parser at its next finished row.
		_doneProcessing = true;
		notifyAll();
	}

	public FileHeader getHeader() {
		return _header;
	}

}
