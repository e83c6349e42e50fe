package com.jalvolio.file;

import java.util.Iterator;

/**
 * Rows are read one at a time; close must be called even when iteration stops early.
 */
public interface FileIterator extends Iterator<FileRow> {

    /**
     * Closes the iterator and assures that no resources are being used, for example a file reader.
     */
    void close();

}
