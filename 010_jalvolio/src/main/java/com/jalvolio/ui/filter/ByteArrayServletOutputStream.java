package com.jalvolio.ui.filter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;

/**
 * 
 * A ServletOutputStream that collects the written data in a byte array
 */
public class ByteArrayServletOutputStream extends ServletOutputStream {
    private ByteArrayOutputStream _baos;

    /**
     * Constructs a new ByteArrayServletOutputStream object
     */
    ByteArrayServletOutputStream() {
        _baos = new ByteArrayOutputStream();
    }

    /**
     * Every write overload of OutputStream funnels into this single-byte write, so the base class
     * stream methods cover all output.
     */
    public void write(int i) throws IOException {
        _baos.write(i);
    }

    /**
     * Writing to memory never blocks.
     */
    public boolean isReady() {
        return true;
    }

    /**
     * The data is only collected synchronously.
     */
    public void setWriteListener(WriteListener listener) {
        throw new UnsupportedOperationException("The byte array stream is not written asynchronously");
    }

    /**
     * Returns a copy of everything written so far. The stream is never reset.
     */
    byte[] getBytes() {
        return _baos.toByteArray();
    }
}
