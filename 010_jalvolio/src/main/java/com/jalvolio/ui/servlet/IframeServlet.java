/*
 * Servlet that returns one HTML string per session. A server-side caller stores markup with put()
 * under the session attribute "html", and a later GET or POST to this servlet reads it back and
 * writes it as text/html. Only GET and POST are let through; every other method gets a 405.
 */
package com.jalvolio.ui.servlet;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class IframeServlet extends HttpServlet
{
    private static final String ATTRIBUTE_HTML = "html";
    /**
     * Held in lower case because service() lower-cases the request method before the lookup.
     */
    private static final List<String> s_allowedMethods;

    static
    {
        s_allowedMethods = new ArrayList<String>();
        s_allowedMethods.add("get");
        s_allowedMethods.add("post");
    }

    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
    {
        // Runs before HttpServlet dispatch, so HEAD, PUT, OPTIONS and the rest are refused here;
        // for example "GET" becomes "get" and passes.
        if (!s_allowedMethods.contains(request.getMethod().toLowerCase()))
        {
            response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED);
            return;
        }

        super.service(request, response);
    }

    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
    {
        processRequest(request, response);
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
    {
        processRequest(request, response);
    }

    private void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws IOException
    {
        // false means no session is created; without an existing session nothing is written and
        // the response stays empty.
        HttpSession session = request.getSession(false);

        if (session != null)
        {
            String html = (String)session.getAttribute(ATTRIBUTE_HTML);

            // A session with no stored markup is an error, not an empty page.
            if (html == null)
            {
                throw new IOException();
            }

            PrintWriter pw = response.getWriter();

            response.setContentLength(html.length());
            response.setContentType("text/html");
            pw.print(html);
            pw.flush();
        }
    }

    public static void put(String html)
    {
        // Only has an effect on a thread where RequestContext holds a current request; otherwise
        // the call does nothing.
        RequestContext ctx = RequestContext.getInstance();

        if (ctx != null)
        {
            HttpServletRequest request = ctx.getRequest();

            if (request != null)
            {
                // getSession() with no argument creates a session if needed, and a second put
                // replaces the earlier markup.
                request.getSession().setAttribute(ATTRIBUTE_HTML, html);
            }
        }
    }
}
