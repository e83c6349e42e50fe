/*
 * Collects a servlet's output in a CompressionServletOutputStream instead of sending it straight
 * to the client. In finish it then decides how to pass the collected bytes on: unchanged if the
 * servlet already declared gzip encoding, gzip-compressed for XML above a size threshold, decoded
 * and rewritten through the real writer for other text, or written raw otherwise. Writes made
 * through getWriter land in the same buffer as UTF-8 bytes, so finish flushes the writer before
 * reading the data. A redirect makes finish write nothing, and the time from construction to
 * finish is kept as the response time.
 */
package com.jalvolio.ui.filter.compress;

import com.jalvolio.log.Logger;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * Response Wrapper used by CompressionFilter to handle GZIP compression
 * and provide simple timing information.
 *
 */
class CompressionResponseWrapper extends HttpServletResponseWrapper {

    /**
     * Logs under the CompressionFilter name, so its debug output follows that filter's logger
     * settings.
     */
    private static final Logger s_log = Logger.getLogger(CompressionFilter.class.getName());

    private HttpServletResponse _response;
    private CompressionServletOutputStream _outputStream;
    private PrintWriter _writer;
    /**
     * Set by sendRedirect; finish then returns without writing the buffered body.
     */
    private boolean _redirected;
    /**
     * Set only when the servlet declares gzip encoding through setHeader; addHeader is not
     * checked.
     */
    private boolean _compressed;
    /**
     * Construction time in milliseconds; getResponseTime stays zero until finish runs.
     */
    private long _t0;
    private long _responseTime;

    CompressionResponseWrapper(HttpServletResponse response) {
        super(response);
        _response = response;

        // Capture request start time
        _t0 = System.currentTimeMillis();
        if (s_log.isDebugEnabled()) {
            s_log.debug("Processing request...");
        }
    }

    @Override
    public ServletOutputStream getOutputStream() throws IOException {
        // Created once and reused, so getOutputStream and getWriter both write into the same
        // buffer.
        if (_outputStream == null) {
            _outputStream = new CompressionServletOutputStream();
        }
        return _outputStream;
    }

    @Override
    public PrintWriter getWriter() throws IOException {
        if (_writer == null) {
            // The writer always encodes as UTF-8, whatever the response's character encoding is;
            // the text branch of finish decodes with the same charset.
            _writer = new PrintWriter(new OutputStreamWriter(getOutputStream(), "UTF-8"));
        }
        return _writer;
    }

    /**
     * Ignored; the content length is set when the buffered data is written in {@link #finish(int)}.
     */
    @Override
    public void setContentLength(int length) {
    }

    @Override
    public void sendRedirect(String location) throws IOException {
        super.sendRedirect(location);
        // The flag is set after the call, so if the redirect itself throws, finish still writes
        // the body.
        _redirected = true;
    }

    @Override
    public void setHeader(String name, String value) {
        if (name.equalsIgnoreCase("content-encoding") && value.equalsIgnoreCase("gzip")) {
            _compressed = true;
        }
        super.setHeader(name, value);
    }

    @Override
    public void flushBuffer() throws IOException {
        // Flushes the wrapper's own stream instead of calling the wrapped response's flushBuffer.
        getOutputStream().flush();
    }

    /**
     * Writes the buffered data to the wrapped response, compressing XML responses larger than the threshold.
     *
     * @param threshold minimum size for compression; zero or less compresses every XML response
     * @throws java.io.IOException
     */
    void finish(int threshold) throws IOException {
        if (_redirected) {
            if (s_log.isDebugEnabled()) {
                s_log.debug("user was issued a redirect");
            }
            return;
        }

        if (_writer != null) {
            // Without this flush, characters still held in the PrintWriter and its encoder would
            // be missing from the data read below.
            _writer.flush();
        }

        String contentType = getContentType();
        if (contentType != null) {
            _response.setContentType(contentType);
        }

        String characterEncoding = getCharacterEncoding();
        if (characterEncoding != null) {
            _response.setCharacterEncoding(characterEncoding);
        }

        byte[] data = ((CompressionServletOutputStream) getOutputStream()).getData();
        int contentLength = data.length;

        // Capture request completion time and calculate response time
        long t1 = System.currentTimeMillis();
        _responseTime = t1 - _t0;

        // Bytes the servlet compressed itself are passed through unchanged.
        if (_compressed) {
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

            // With a threshold of 1024, a text/xml body of 5000 bytes is compressed, while one of
            // 800 bytes falls to the next branch because "text/xml" contains "text/". With a
            // threshold of zero, even an empty XML body is compressed.
            if (contentType != null && contentType.toLowerCase().indexOf("text/xml") != -1 && (threshold <= 0 || contentLength > threshold)) {
                data = CompressionUtil.compress(data);
                int compressedLength = data.length;
                // For example, 5000 bytes compressed to 1200 give 24; the guard avoids dividing by
                // zero on an empty body.
                int pct = contentLength > 0 ? 100 * compressedLength / contentLength : 0;

                if (s_log.isDebugEnabled()) {
                    s_log.debug("Compressed response: " + compressedLength + " (" + pct + "% of original size)");
                }

                _response.setHeader("Content-Encoding", "gzip");
                _response.setContentLength(compressedLength);
                ServletOutputStream os = _response.getOutputStream();
                os.write(data);
                os.flush();
            } else if (contentType != null && contentType.toLowerCase().indexOf("text/") != -1) {
                if (s_log.isDebugEnabled()) {
                    s_log.debug("Uncompressed " + contentType + " response: " + contentLength + " (" + _responseTime + " ms)");
                }
                PrintWriter writer = _response.getWriter();
                // The buffered bytes are decoded with the UTF-8 used by getWriter.
                String text = new String(data, "UTF-8");

                // The length set here is the byte count of the text re-encoded in the response charset.
                _response.setContentLength(text.getBytes(_response.getCharacterEncoding()).length);
                writer.print(text);
                writer.flush();
            } else {
                if (s_log.isDebugEnabled()) {
                    s_log.debug("Uncompressable response: " + contentLength + " (" + _responseTime + " ms)");
                }
                ServletOutputStream os = _response.getOutputStream();
                // Any other content type, or no content type at all, is copied byte for byte.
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
