package com.jalvolio.ui.filter.cluster;

import com.jalvolio.system.Node;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.ui.servlet.SessionManager;
import com.jalvolio.util.ServerType;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.UnavailableException;

/**
 * This filter starts and ends the session handling around each request.
 */
public class SessionManagerFilter implements Filter {

    /**
     * @see javax.servlet.Filter#init(javax.servlet.FilterConfig)
     */
    public void init(FilterConfig filterConfig) throws ServletException {

    }

    /**
     * Rejects the request if the node is disabled (unless the user is an administrator) or if this is a job server;
     * otherwise runs the chain between the session manager's start and end.
     * 
     * @see javax.servlet.Filter#doFilter(javax.servlet.ServletRequest, javax.servlet.ServletResponse,
     *      javax.servlet.FilterChain)
     */
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain filterChain)
            throws IOException, ServletException {
        // Administrators can still reach a disabled node. A wait time of 0 seconds is passed,
        // which the servlet API treats as an unknown period, not as permanent.
        if (!Node.getInstance().isEnabled() && !RequestContext.isAdministratorOrSystemAdministrator(request)) {
            throw new UnavailableException(Node.getInstance().getName()
                    + " has been temporarily disabled by the system administrator.", 0);
        }
        // This check runs even for administrators, so a job server is never served through this
        // filter.
        if (ServerType.getInstance() == ServerType.JOB_SERVER) {
            throw new UnavailableException("Job Server cannot be accessed directly.");
        }

        // The end call sits in finally so the session is closed even when the chain throws. Start
        // must stay outside the try, so end never runs if start itself failed.
        SessionManager.getInstance().start(request);
        try {
            filterChain.doFilter(request, response);
        } finally {
            SessionManager.getInstance().end(request);
        }
    }

    /**
     * @see javax.servlet.Filter#destroy()
     */
    public void destroy() {
    }
}
