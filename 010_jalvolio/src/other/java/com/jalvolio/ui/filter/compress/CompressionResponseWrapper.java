package com.jalvolio.ui.filter.compress;

import com.jalvolio.log.Logger;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * 
 * Response wrapper that buffers the output and writes it, compressed if appropriate, when finished.
 */
class CompressionResponseWrapper extends HttpServletResponseWrapper {
    private static final Logger s_log = Logger.getLogger(CompressionFilter.class.getName());

    private HttpServletResponse _response;
    private CompressionServletOutputStream _outputStream;
    private PrintWriter _writer;
    private boolean _redirected;
    private boolean _compressed;

    private long _t0;
    private long _responseTime;

    CompressionResponseWrapper(HttpServletResponse response) {
        super(response);
        _response = response;
        // capture the current time so the response time can be tracked.
        _t0 = System.currentTimeMillis();
        if (s_log.isDebugEnabled()) {
            s_log.debug("Processing request...");
        }
    }

    public ServletOutputStream getOutputStream() throws IOException {
        if (_outputStream == null) {
            _outputStream = new CompressionServletOutputStream();
        }
        return _outputStream;
    }

    public PrintWriter getWriter() throws IOException {
        if (_writer == null) {
            // The writer wraps the buffering stream, so character output gets compressed together
            // with byte output. It must be flushed before the buffer is read in finish.
            _writer = new PrintWriter(new OutputStreamWriter(getOutputStream(), "UTF-8"));
        }
        return _writer;
    }

    /**
     * The length reported by the application is ignored, because the real length is only known
     * after compression.
     */
    public void setContentLength(int length) {
        // NOP: we'll set proper content length later (after compression)
    }

    public void sendRedirect(String location) throws IOException {
        super.sendRedirect(location);
        _redirected = true;
    }

    public void setHeader(String name, String value) {
        // If the application sets gzip encoding itself, the body is passed through without being
        // compressed a second time.
        if (name.equalsIgnoreCase("content-encoding") && value.equalsIgnoreCase("gzip")) {
            _compressed = true; // response is already compressed
        }
        super.setHeader(name, value);
    }

    public void flushBuffer() throws IOException {
        getOutputStream().flush();
    }

    /**
     * This function is called when processing is complete. It turns the servlet output stream data into a byte array
     * and, if necessary, compresses it before writing the data to the response writer.
     */
    void finish(int threshold) throws IOException {
        // After a redirect, any buffered body is discarded, and the response time stays 0.
        if (_redirected) {
            // NOP: a redirect was issued, nothing to write
            if (s_log.isDebugEnabled()) {
                s_log.debug("user was issued a redirect");
            }
            return;
        }

        if (_writer != null) {
            _writer.flush();
        }

        // set the content type, if any
        String contentType = getContentType();
        if (contentType != null) {
            _response.setContentType(contentType);
        }

        // set the character encoding, if any
        String characterEncoding = getCharacterEncoding();
        if (characterEncoding != null) {
            _response.setCharacterEncoding(characterEncoding);
        }

        // obtain the buffered output data
        byte[] data = ((CompressionServletOutputStream) getOutputStream()).getData();
        int contentLength = data.length;

        // stop the timer to measure how long this request took to
        // be processed (up to now).
        long t1 = System.currentTimeMillis();
        // The measured time covers the chain plus buffering only. It excludes the compression and
        // the writes that follow.
        _responseTime = (t1 - _t0);

        if (_compressed) {
            // NOP: data just comes out as is
            if (s_log.isDebugEnabled()) {
                s_log.debug("Response already compressed: " + contentLength + " (" + _responseTime + " ms)");
            }
            _response.setContentLength(contentLength);
            ServletOutputStream os = _response.getOutputStream();
            os.write(data);
            os.flush();
        } else {
            if (s_log.isDebugEnabled()) {
                s_log.debug("Uncompressed response: " + contentLength + " (" + _responseTime + " ms)");
            }
            // compress the data if:
            // - data is XML and
            // - data exceeds the size threshold for compression
            if ((contentType != null) && (contentType.toLowerCase().indexOf("text/xml") != -1)
                    && ((threshold <= 0) || (contentLength > threshold))) {
                data = CompressionUtil.compress(data);
                int compressedLength = data.length;
                // Integer percentage of the original size, for example 300 of 1000 bytes gives 30.
                // An empty body reports 100 to avoid dividing by zero.
                int pct = contentLength > 0 ? (100 * compressedLength / contentLength) : 100;
                if (s_log.isDebugEnabled()) {
                    s_log.debug("Compressed response: " + compressedLength + " (" + pct + "% of original size)");
                }
                _response.setHeader("Content-Encoding", "gzip");
                _response.setContentLength(compressedLength);
                ServletOutputStream os = _response.getOutputStream();
                os.write(data);
                os.flush();
            } else if ((contentType != null) && (contentType.toLowerCase().indexOf("text/") != -1)) {
                if (s_log.isDebugEnabled()) {
                    s_log.debug("Uncompressed " + contentType + " response: " + contentLength + " (" +
                            _responseTime + " ms)");
                }
                PrintWriter writer = _response.getWriter();
                // The bytes are decoded with the UTF-8 used by getWriter. The length set below
                // counts the text re-encoded in the response charset.
                String s = new String(data, "UTF-8");
                _response.setContentLength(s.getBytes(_response.getCharacterEncoding()).length);
                writer.print(s);
                writer.flush();
            } else { // treat as binary: write to raw stream
                if (s_log.isDebugEnabled()) {
                    s_log.debug("Uncompressable response: " + contentLength + " (" + _responseTime + " ms)");
                }
                ServletOutputStream os = _response.getOutputStream();
                _response.setContentLength(data.length);
                os.write(data);
                os.flush();
            }
        }
    }

    public long getResponseTime() {
        return _responseTime;
    }

}
