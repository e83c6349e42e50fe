/*
 * Servlet filter that screens every request before the rest of the chain runs. A node that is
 * disabled turns away everyone except administrators and system administrators. A job server turns
 * away all requests. Every other request runs the chain between SessionManager start and end
 * calls.
 */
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

public class SessionManagerFilter implements Filter {

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
    }

    /**
     * Rejects requests to disabled nodes (except for administrators) and to the job server,
     * and wraps the rest of the chain in a managed session.
     */
    @Override
    public void doFilter(ServletRequest req, ServletResponse resp, FilterChain filterChain) throws IOException, ServletException {
        if (!Node.getInstance().isEnabled() && !RequestContext.isAdministratorOrSystemAdministrator(req)) {
            // The zero gives no estimate of how long the node stays unavailable, and this
            // constructor marks the exception as temporary rather than permanent.
            throw new UnavailableException(Node.getInstance().getName() + " has been temporarily disabled by the system administrator.", 0);
        }

        // This check comes after the disabled-node check, so an administrator passes the first
        // check but is still turned away by a job server.
        if (ServerType.getInstance() == ServerType.JOB_SERVER) {
            throw new UnavailableException("Job Server cannot be accessed directly.");
        }

        SessionManager.getInstance().start(req);
        try {
            filterChain.doFilter(req, resp);
        } finally {
            // End runs in finally, so the session is closed even when a later filter or the
            // servlet throws.
            SessionManager.getInstance().end(req);
        }
    }

    @Override
    public void destroy() {
    }
}
