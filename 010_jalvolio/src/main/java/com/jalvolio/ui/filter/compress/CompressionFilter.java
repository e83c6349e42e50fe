package com.jalvolio.ui.filter.compress;

import com.jalvolio.util.PercentileSLAMonitor;

import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 * Filter that gzip-compresses XML responses for clients accepting gzip and records response times.
 */
public class CompressionFilter implements Filter {
    /**
     * These are static, so setEnabled and setThreshold change behaviour for every filter instance
     * at once.
     */
    private static boolean s_enabled = true;
    private static int s_threshold = 0;

    /**
     * Queue of response times to determine the median response time.
     */
    private static Queue<Long> _responseTimes = new LinkedList<Long>();

    public void init(FilterConfig filterConfig) throws ServletException {
        // Do nothing
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException,
            ServletException {
        boolean compress = false;
        // Does the browser send an Accept-Encoding header?
        // Is the request XML?
        if (s_enabled && request instanceof HttpServletRequest && response instanceof HttpServletResponse
                && request.getContentType() != null) {
            // Only requests whose content type contains text/xml are candidates. The match is on
            // the request type, not the response type.
            if (request.getContentType().toLowerCase().indexOf("text/xml") != -1) {
                Enumeration headerNames = ((HttpServletRequest) request).getHeaderNames();
                while (headerNames.hasMoreElements()) {
                    String headerName = (String) headerNames.nextElement();
                    if (headerName.equalsIgnoreCase("accept-encoding")) {
                        String headerValue = ((HttpServletRequest) request).getHeader(headerName);
                        headerValue = headerValue.toLowerCase();
                        if (headerValue.indexOf("gzip") != -1) {
                            // The browser can handle gzip compression, so
                            // wrap the output stream
                            // with CompressionResponseWrapper.
                            compress = true;
                        }
                        // Only the first Accept-Encoding header is checked, whether or not it
                        // mentions gzip.
                        break;
                    }
                }
            }
        }

        if (compress) {
            CompressionResponseWrapper compressionWrapper = new CompressionResponseWrapper((HttpServletResponse) response);
            try {
                chain.doFilter(request, compressionWrapper);
            } finally {
                // compress the response
                compressionWrapper.finish(s_threshold);
                // store the response time in a queue
                // if the queue has reached 1000 entries, drop off the oldest
                // entries before adding a new one
                // Trimming and appending are done while holding the queue's lock.
                Long responseTime = compressionWrapper.getResponseTime();
                synchronized (_responseTimes) {
                    if (_responseTimes.size() == 1000) {
                        // The queue holds at most 1000 entries, since it only grows here under the
                        // lock. At exactly 1000 the oldest one is dropped to make room.
                        _responseTimes.remove();
                    }
                    // Only requests that take the compression path are timed and counted in these
                    // statistics.
                    if (responseTime != null) {
                        _responseTimes.offer(responseTime);
                    }
                }
                PercentileSLAMonitor.getInstance().storeResponse(responseTime);
            }
        } else {
            chain.doFilter(request, response);
        }
    }

    public void destroy() {
        // Do nothing
    }

    public static void setThreshold(int threshold) {
        s_threshold = threshold;
    }

    public static void setEnabled(boolean enabled) {
        s_enabled = enabled;
    }

    /**
     * This function computes the median of the response times queue
     * taking care of odd and even numbered collection sizes.
     *
     * @return the median response time, or 0 if there are no responses
     */
    public static long calculateMedianResponseTime() {
        if (_responseTimes != null && _responseTimes.size() > 0) {
            // The live queue is copied so that the null removal and sorting below do not change
            // it.
            List<Long> responseTimes = new LinkedList<Long>(_responseTimes);
            // sort before calculating the median
            responseTimes = sort(responseTimes);
            int size = responseTimes.size();
            int middle = 0;
            long medianResponse = 0;
            if (size > 0) {
                if (size % 2 == 0) {
                    // even list
                    middle = (size / 2);
                    // For an even size the two middle values are averaged with integer division.
                    // For example, sorted values 10, 20, 30, 45 give middle 2 and (30 + 20) / 2 =
                    // 25.
                    medianResponse = responseTimes.get(middle) + responseTimes.get((middle - 1));
                    medianResponse = (medianResponse / 2);
                } else {
                    // odd list
                    middle = (int) Math.ceil((size / 2));
                    medianResponse = responseTimes.get(middle);
                }
            }
            return medianResponse;
        } else {
            return 0;
        }
    }

    /**
     * This function sorts the list using Collections.sort(). However, it first removes
     * null entries from the list.
     *
     * @return the sorted list
     */
    private static List<Long> sort(List<Long> responseTimes) {
        // remove(Object) drops the first null each time. The index is not stepped back after a
        // removal, so a null directly following another null can be skipped.
        for (int i = 0; i < responseTimes.size(); i++) {
            Object obj = responseTimes.get(i);
            if (obj == null) {
                responseTimes.remove(obj);
            }
        }
        Collections.sort(responseTimes);
        return responseTimes;
    }

    public static long calulateAverageResponseTime() {
        long totalResponseTime = 0;
        if (_responseTimes != null && _responseTimes.size() > 0) {
            for (long responseTime : _responseTimes) {
                totalResponseTime += responseTime;
            }
            // The sum is divided by the queue size read after the loop, so it can be skewed if
            // other requests change the queue at the same time.
            return totalResponseTime / _responseTimes.size();
        } else {
            return 0;
        }
    }

    public static int getNumberOfResponses() {
        return _responseTimes.size();
    }

}
