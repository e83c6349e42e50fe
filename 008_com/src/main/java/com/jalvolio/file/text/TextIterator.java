package com.jalvolio.file.text;

import com.jalvolio.file.FileHeader;
import com.jalvolio.file.FileIterator;
import com.jalvolio.file.FileRow;
import com.jalvolio.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Iterates over the data in an text file<br>
 * The file can be a fixed width file or delimited field only text file. The file can have header row (column name) or not<br>
 * If it is fixed width, do not provide 'fileDelimiter' parameter.<br>
 * Each character of the delimiter separates fields
 */
public class TextIterator implements FileIterator {
    private static final Logger s_log = Logger.getLogger(TextIterator.class.getName());

    private FileReader _fr;
    private BufferedReader _reader;
    private FileRow _nextRow;
    private FileHeader _header;
    private String _fileDelimiter;
    private boolean _fixedWidth;
    private ArrayList<Integer> _columnWidth;

    public TextIterator(File file, boolean hasHeaderRow, String fileDelimiter) throws IOException {
        this(file, hasHeaderRow, fileDelimiter, false, null);
    }

    /**
     * Create the iterator for a text file
     * @param file - the txt file
     * @param hasHeaderRow - the txt file has header row
     * @param fileDelimiter - the file delimiter, null for fixed width file
     * @param fixedWidth - is the file fixed width
     * @param columnWidth - the width of columns, only applicable to fixed width file
     * @throws IOException
     */
    public TextIterator(File file, boolean hasHeaderRow, String fileDelimiter, boolean fixedWidth, ArrayList<Integer> columnWidth) throws IOException {
        _fixedWidth = fixedWidth;
        _columnWidth = columnWidth;
        _fr = new FileReader(file);
        _reader = new BufferedReader(_fr);

        _fileDelimiter = fileDelimiter;
        // The first line is read ahead here so hasNext() can answer before any next() call.
        readNext();
        // With a header, the first line becomes the FileHeader and is not returned as data; an
        // empty file leaves the header null.
        if (hasHeaderRow) {
            if (_nextRow != null) {
                _header = new FileHeader(_nextRow);
                readNext();
            }
        }
    }

    public boolean hasNext() {
        if (_nextRow != null) {
            return true;
        }
        return false;
    }

    /**
     * Returns the read-ahead row and reads the following one; at the end this returns null instead
     * of throwing.
     */
    public FileRow next() {
        FileRow row = _nextRow;
        readNext();
        return row;
    }

    /**
     * Reads one line into _nextRow. At end of input, or when readLine fails (the error is only
     * logged), the reader is closed and _nextRow stays null, so iteration stops.
     */
    private void readNext() {
        if (_reader == null) {
            return;
        }
        _nextRow = null;
        String[] data = null;
        String line = null;
        try {
            line = _reader.readLine();
        } catch (IOException e) {
            s_log.error(e);
        }
        if (line != null) {
            if (_fixedWidth) {
                int colCount = _columnWidth.size();
                data = new String[colCount];
                int position = 0;
                // A line shorter than the layout is cut short: the column that straddles the end
                // gets the remainder, and columns starting past the end stay null. With widths 3,4
                // and "abcde", the columns are "abc" and "de".
                for (int i = 0; i < colCount; i++) {
                    Integer width = _columnWidth.get(i);
                    if (line.length() >= position + width) {
                        data[i] = line.substring(position, position + width);
                    } else if (line.length() >= position) {
                        data[i] = line.substring(position, line.length());
                    }
                    position += width;
                }
            } else if (_fileDelimiter == null || _fileDelimiter.length() == 0) {
                data = new String[1];
                data[0] = line;
            } else {
                // The delimiter is put in a regex character class, so each character splits on its
                // own: ",;" splits on either. The -1 limit keeps trailing empty fields, so "a,,"
                // gives three columns.
                data = line.split("[" + _fileDelimiter + "]", -1);
            }
        }
        if (data != null) {
            _nextRow = new TextRow(_header, data);
        } else {
            close();
        }
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }

    /**
     * Safe to call twice: the null reader marks the iterator as already closed, and readNext()
     * returns at once after that.
     */
    public void close() {
        if (_reader == null) {
            return;
        }
        try {
            _reader.close();
        } catch (IOException e) {
        }
        try {
            _fr.close();
        } catch (IOException e) {
        }
        _reader = null;
        _fr = null;
    }


    public static void main(String[] args) {
        try {
            File file = new File("C:\\apache\\test.txt");
            TextIterator iter = new TextIterator(file, true, "\t");
            while (iter.hasNext()) {
                FileRow row = iter.next();
                System.out.println(row.toString());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
