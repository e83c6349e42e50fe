/*
 * Collects delimited text rows in a temporary file in the working directory, then returns that
 * file's bytes. addRow writes each row through one BufferedWriter. getContent flushes and closes
 * that writer, reads the file back and deletes it, so it must come after the last addRow. write
 * stores those same bytes in a caller-given file. IOExceptions are rethrown as RMRuntimeException.
 */
package com.jalvolio.file.text;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.FileWorkbook;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class TextWorkbook implements FileWorkbook {

    private BufferedWriter _workbook;
    private File file;

    /**
     * Writes go to a new file whose name starts with "TextWorkbook" in the working directory, using
     * the platform default charset. Each instance gets its own file, which getContent removes.
     */
    public TextWorkbook() {
        // create the file in the current directory.
        try {
            file = File.createTempFile("TextWorkbook", null, new File("."));
            FileWriter fileWriter = new FileWriter(file);
            _workbook = new BufferedWriter(fileWriter);
        }
        catch (IOException e) {
            throw new RMRuntimeException(e);
        }
    }

    /**
     * Same as the default constructor, except charsetName picks the encoding; an unsupported name
     * surfaces as an RMRuntimeException.
     */
    public TextWorkbook(String charsetName) {
        // create the file in the current directory.
        try {
            file = File.createTempFile("TextWorkbook", null, new File("."));
            FileOutputStream fos = new FileOutputStream(file);
            OutputStreamWriter out;
            out = new OutputStreamWriter(fos,charsetName);
            _workbook = new BufferedWriter(out);
        }
        catch (IOException e) {
            throw new RMRuntimeException(e);
        }
    }

    /**
     * The row index is not used. A null delimiter means a comma. The delimiter goes between
     * values, never after the last one, and a null value writes nothing, so {"a", null, "c"}
     * becomes the line a,,c. Values are written unquoted.
     */
    public void addRow(int row, String[] columns, String txtFileDelimiter) {
        if(txtFileDelimiter == null)
            txtFileDelimiter = ",";
        try {
            int index = 0;
            for (String value : columns) {
                if (value != null) {
                    _workbook.write(value);
                }
                index++;
                if (index < columns.length) {
                    _workbook.write(txtFileDelimiter);
                }
            }
            _workbook.newLine();
        }
        catch (IOException e) {
            throw new RMRuntimeException(e);  
        }
    }

    public byte[] getContent() {
        byte[] byteArray = null;
        try {
            // The flush and close must happen before reading so that every buffered row is on
            // disk.
            _workbook.flush();
            _workbook.close();
            try (FileInputStream streamer = new FileInputStream(file)) {
                byteArray = new byte[streamer.available()];
                streamer.read(byteArray);
            }
            file.delete();
        }
        catch (IOException e) {
            throw new RMRuntimeException(e);
        }
        return byteArray;
    }

    public void write(File f) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            // getContent closes the writer and deletes the temporary file, so no rows can be added
            // after this.
            fos.write(getContent());
            fos.close();
        } catch (IOException e) {
            throw new RMRuntimeException(e);
        }

    }

}
