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

/**
 * Iterator over the rows of an Excel (.xls) file.
 */
public class ExcelIterator extends AbortableHSSFListener implements FileIterator, Runnable {

	private static final Logger s_log = Logger.getLogger(ExcelIterator.class.getName());

	private SSTRecord _uniqueStrings;
	private InputStream _fis;
	private InputStream _is;

	/**
	 * -1 means no cell has been seen yet, so the first value never flushes an empty row.
	 */
	private int _lastRow = -1;

	/**
	 * Column of a formula whose cached string result arrives in the following StringRecord, or -1.
	 */
	private int _formulaStringColumn = -1;

	/**
	 * Single-slot hand-off between the feed thread and the reader. _nextRow holds at most one
	 * finished row, and setNextRow blocks until next() has taken it.
	 */
	private ExcelRow _nextRow;
	/**
	 * Rows built before the header is known carry a null header. next() sets the current header on
	 * every row it hands out.
	 */
	private ExcelRow _nextRowUnderConstruction = new ExcelRow(null);

	private boolean _doneProcessing = false;

	private FileHeader _header;

	/**
	 * Create a new iterator on the given file.
	 * @param file The file to read.
	 */
	public ExcelIterator(File file, boolean hasHeaderRow) throws IOException, FileException {
		this(FileInputStreamFactory.getInstance().getInputStream(file, TransferMode.BINARY), hasHeaderRow);
	}

	/**
	 * Create a new iterator on the given file.
	 * @param fis The stream for the file to read.
	 */
	public ExcelIterator(InputStream fis, boolean hasHeaderRow) throws IOException {
		_fis = fis;
		POIFSFileSystem pfs = new POIFSFileSystem(_fis);
		// An .xls container keeps its record data in the stream named "Workbook". This throws if
		// that stream is absent.
		_is = pfs.createDocumentInputStream("Workbook");

		Thread t = new Thread(this);
		t.setName("XlsFeedThread");
		// Daemon, so a reader that stops early without calling close() does not keep the JVM alive
		// while this thread waits in setNextRow.
		t.setDaemon(true);
		t.start();

		// This must follow start(), because next() blocks until the feed thread delivers the first
		// row.
		if (hasHeaderRow) {
			// Read the first row as the header
			FileRow firstRow = next();
			if (firstRow != null) {
				_header = new FileHeader(firstRow);
			}
		}
	}

	/**
	 * Read the Excel data, driver thread.
	 */
	@Override
	public void run() {
		HSSFRequest req = new HSSFRequest();
		req.addListenerForAllRecords(this);
		HSSFEventFactory factory = new HSSFEventFactory();
		try {
			// Blocks in setNextRow whenever the reader is behind. It stops early once setNextRow
			// returns 1 after close().
			factory.abortableProcessEvents(req, _is);
		} catch (HSSFUserException e) {
			s_log.error(e);
			return;
		} finally {
			// Process the last row read
			setNextRow(_nextRowUnderConstruction);
			try {
				_fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				_is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// close() comes last so a waiting reader can still take the final row, which is empty
			// if no cell was read. Once the slot is empty, hasNext() is false.
			close();
		}
	}

	/**
	 * Process the found record.  Callback for HSSFListener.
	 * @param record The next parsed record.
	 * @return A result code, one of: <ul>
	 * <li> 0 - Success
	 * <li> 1 - Abort processing
	 * </ul>
	 */
	public short abortableProcessRecord(Record record) {
		int row = -1;
		switch (record.getSid()) {
			case BOFRecord.sid:
				BOFRecord bof = (BOFRecord) record;
				if (bof.getType() == BOFRecord.TYPE_WORKSHEET) {
				} else if (bof.getType() == BOFRecord.TYPE_WORKBOOK) {
				}
				break;
			case SSTRecord.sid:
				// The shared-string table comes before the cell records, so the LabelSST lookups
				// below can index into it.
				_uniqueStrings = (SSTRecord) record;
				break;
			case BlankRecord.sid:
				BlankRecord blankRec = (BlankRecord) record;
				row = blankRec.getRow();
				// A blank is only stored in the row being built. A blank on any other row is not
				// recorded and never starts a new row.
				if (row == _lastRow) {
					_nextRowUnderConstruction.setValue(blankRec.getColumn(), null);
				}
				break;
			case BoolErrRecord.sid:
				BoolErrRecord boolrec = (BoolErrRecord) record;
				row = boolrec.getRow();
				// A cell on a different row means the previous row is complete, so hand it off and
				// start a fresh one. This relies on cells arriving grouped by row.
				if (row != _lastRow && _lastRow != -1) {
					short result = setNextRow(_nextRowUnderConstruction);
					// Non-zero means close() was called, and returning it aborts event processing.
					if (result != 0) {
						return result;
					}
					_nextRowUnderConstruction = new ExcelRow(_header);
				}
				_nextRowUnderConstruction.setValue(boolrec.getColumn(), boolrec.getBooleanValue());
				_lastRow = row;
				break;
			case LabelSSTRecord.sid:
				LabelSSTRecord rec = (LabelSSTRecord) record;
				row = rec.getRow();
				if (row != _lastRow && _lastRow != -1) {
					short result = setNextRow(_nextRowUnderConstruction);
					if (result != 0) {
						return result;
					}
					_nextRowUnderConstruction = new ExcelRow(_header);
				}
				_nextRowUnderConstruction.setValue(rec.getColumn(), _uniqueStrings.getString(rec.getSSTIndex()));
				_lastRow = row;
				break;
			case NumberRecord.sid:
				NumberRecord numrec = (NumberRecord) record;
				row = numrec.getRow();
				if (row != _lastRow && _lastRow != -1) {
					short result = setNextRow(_nextRowUnderConstruction);
					if (result != 0) {
						return result;
					}
					_nextRowUnderConstruction = new ExcelRow(_header);
				}
				_nextRowUnderConstruction.setValue(numrec.getColumn(), numrec.getValue());
				_lastRow = row;
				break;
			case FormulaRecord.sid:
				FormulaRecord formrec = (FormulaRecord) record;
				row = formrec.getRow();
				if (row != _lastRow && _lastRow != -1) {
					short result = setNextRow(_nextRowUnderConstruction);
					if (result != 0) {
						return result;
					}
					_nextRowUnderConstruction = new ExcelRow(_header);
				}
				if (formrec.hasCachedResultString()) {
					// The cached text follows in a StringRecord.
					_formulaStringColumn = formrec.getColumn();
				} else {
					_nextRowUnderConstruction.setValue(formrec.getColumn(), formrec.getValue());
				}
				_lastRow = row;
				break;
			case StringRecord.sid:
				if (_formulaStringColumn != -1) {
					_nextRowUnderConstruction.setValue(_formulaStringColumn, ((StringRecord) record).getString());
					_formulaStringColumn = -1;
				}
				break;
			default:
				break;
		}
		return 0;
	}

	/**
	 * Set the next row to read.  Waits until the currently stored row has been 
	 * read before setting the new row; returns if the driver thread has terminated
	 * processing.
	 * @param nextRow The row to hand to the reader.
	 * @return 0 if the row was set; 1 if processing has terminated.
	 */
	private synchronized short setNextRow(ExcelRow nextRow) {
		// Stays 1 if processing ended before or while waiting, so the row is dropped and the
		// caller aborts.
		short result = 1;
		while (! _doneProcessing) {
			if (_nextRow != null) {
				try {
					wait();
				} catch (InterruptedException e) {
				}
				continue;
			}
			result = 0;
			_nextRow = nextRow;
			break;
		}
		// Wakes a reader blocked in next() or hasNext().
		notifyAll();
		return result;
	}

	/**
	 * Retrieve the next FileRow from this Iterator.  
	 * @return The FileRow just read.
	 */
	@Override
	public synchronized FileRow next() {
		// Loops because wait() can return spuriously or on an ignored interrupt.
		while (! _doneProcessing && _nextRow == null) {
			try {
				wait();
			} catch (InterruptedException e) {
			}
		}
		FileRow row = null;
		// Returns null only when processing is done and no row is waiting.
		if (_nextRow != null) {
			row = _nextRow;
			row.setHeader(_header);
			_nextRow = null;
		}
		notifyAll();
		return row;
	}

	/**
	 * Is there a next FileRow available from this Iterator?
	 * @return True if there is another FileRow available; false otherwise.
	 */
	@Override
	public synchronized boolean hasNext() {
		// Blocks until a row is ready or processing ends. It never consumes the row.
		while (! _doneProcessing && _nextRow == null) {
			try {
				wait();
			} catch (InterruptedException e) {
			}
		}
		if (_nextRow != null) {
			return true;
		} else if (_doneProcessing) {
			return false;
		}
		return false;
	}

	/**
	 * Unsupported.
	 */
	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

	/**
	 * This method should be called when the Iterator is no longer needed.
	 */
	@Override
	public synchronized void close() {
		_doneProcessing = true;
		notifyAll();
	}

	public FileHeader getHeader() {
		return _header;
	}


}
