/*
 * Wrapper around one servlet request and its response that reads typed parameters, cookies and
 * session data and writes a plain HTML reply. Getters without a default throw when a parameter is
 * absent, while the overloads with a default return it instead. getString turns blank values into
 * null, and getInt turns that null into 0. Dates are read in month/day/year order, and a bad part
 * raises RMException with the INVALID_DATE message.
 */
package com.jalvolio.ui.servlet;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.format.DateFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class Request
{
    private HttpServletRequest  _request;
    private HttpServletResponse _response;

    public Request(HttpServletRequest request, HttpServletResponse response)
    {
        _request = request;
        _response = response;
    }

    /**
     * A missing parameter throws RuntimeException; a present value is trimmed, and one that is
     * empty after trimming, such as "  ", gives null.
     */
    public String getString(String parameter)
    {
        String value = _request.getParameter(parameter);

        if (value == null)
        {
            throw new RuntimeException("Parameter \"" + parameter + "\" not found!");
        }
        else
        {
            value = value.trim();

            if (value.length() == 0)
            {
                return null;
            }
            else
            {
                return value;
            }
        }
    }

    public Date getDate(String parameter) throws RMException
    {
        String value = _request.getParameter(parameter);

        if (value == null)
        {
            throw new RuntimeException("Parameter \"" + parameter + "\" not found!");
        }

        value = value.trim();

        // StringTokenizer skips empty tokens, so "1//2" yields only two parts and fails; tokens
        // after the third are ignored.
        StringTokenizer tokenizer = new StringTokenizer(value, "/");
        String month = null;
        String day = null;
        String year = null;

        if (tokenizer.hasMoreTokens())
        {
            month = tokenizer.nextToken();
        }
        else
        {
            throw new RMException(Message.INVALID_DATE.args(value, DateFormat.DATE_FORMAT_PREFERENCE_DEFAULT
                    .getValue()));
        }

        if (tokenizer.hasMoreTokens())
        {
            day = tokenizer.nextToken();
        }
        else
        {
            throw new RMException(Message.INVALID_DATE.args(value, DateFormat.DATE_FORMAT_PREFERENCE_DEFAULT
                    .getValue()));
        }

        if (tokenizer.hasMoreTokens())
        {
            year = tokenizer.nextToken();
        }
        else
        {
            throw new RMException(Message.INVALID_DATE.args(value, DateFormat.DATE_FORMAT_PREFERENCE_DEFAULT
                    .getValue()));
        }

        Calendar cal = Calendar.getInstance();
        // clear() drops the current time fields, so the result is midnight of that day in the
        // default time zone.
        cal.clear();

        // Calendar months are zero-based, so an entered 1 becomes 0 (January). Calendar is lenient
        // by default, so month 13 rolls over to January of the next year.
        cal.set(Calendar.MONTH, getInt(value, month) - 1);
        cal.set(Calendar.DAY_OF_MONTH, getInt(value, day));
        cal.set(Calendar.YEAR, getInt(value, year));

        return cal.getTime();
    }

    /**
     * Only absence gives the default; a present but malformed value still throws RMException.
     */
    public Date getDate(String parameter, Date defaultValue) throws RMException
    {
        String value = _request.getParameter(parameter);

        if (value == null)
        {
            return defaultValue;
        }
        else
        {
            return getDate(parameter);
        }
    }

    /**
     * One leading zero is stripped, so "07" parses as 7. Any parse failure is reported as
     * INVALID_DATE naming the whole entered string.
     */
    private static int getInt(String dateAsEntered, String s) throws RMException
    {
        try
        {
            // Check for leading 0 (01)
            if (s.startsWith("0"))
            {
                return Integer.parseInt(s.substring(1));
            }
            else
            {
                return Integer.parseInt(s);
            }
        }
        catch (Throwable t)
        {
            throw new RMException(Message.INVALID_DATE.args(dateAsEntered,
                    DateFormat.DATE_FORMAT_PREFERENCE_DEFAULT.getValue()));
        }
    }

    public boolean getBoolean(String parameter, boolean defaultValue)
    {
        String value = _request.getParameter(parameter);

        if (value == null)
        {
            return defaultValue;
        }
        else
        {
            // Any value other than "true" in any case, such as "yes" or "1", gives false.
            return value.equalsIgnoreCase("true");
        }
    }

    /**
     * Presence is checked first, so a present but blank parameter gives null, not the default.
     */
    public String getString(String parameter, String defaultValue)
    {
        if (containsParameter(parameter))
        {
            return getString(parameter);
        }
        else
        {
            return defaultValue;
        }
    }

    /**
     * Blank gives 0, non-numeric text throws NumberFormatException, and a missing parameter throws
     * RuntimeException via getString.
     */
    public int getInt(String parameter)
    {
        String value = getString(parameter);

        if (value != null)
        {
            return Integer.parseInt(value);
        }
        else
        {
            return 0;
        }
    }

    public int getInt(String parameter, int defaultValue)
    {
        if (containsParameter(parameter))
        {
            return getInt(parameter);
        }
        else
        {
            return defaultValue;
        }
    }    
    
    /**
     * Reads every value of a repeated parameter, so ?id=3&id=5 gives {3, 5}. Values are not
     * trimmed, so " 5" throws NumberFormatException.
     */
    public int[] getInts(String parameterName)
    {
        String[] intStrings = _request.getParameterValues(parameterName);
        if (intStrings == null)
        {
            throw new RuntimeException("Parameter '" + parameterName + "' not found!");
        }
        int numInts = intStrings.length;
        int[] ints = new int[numInts];
        for (int i = 0; i < numInts; i++)
        {
            ints[i] = Integer.parseInt(intStrings[i]);
        }
        return ints;
    }

    /**
     * Precondition: a session must already exist, since getSession(false) returns null rather than
     * creating one.
     */
    public String getSessionID()
    {
        HttpSession httpSession = _request.getSession(false);
        return httpSession.getId();
    }

    public HttpSession getHttpSession()
    {
        return _request.getSession(false);
    }

    public void writeResponse(String response) throws IOException
    {
        // getBytes() uses the platform default charset, and Content-Length is set from this byte
        // count, not from the string length.
        byte[] bytes = response.getBytes();
        int length = bytes.length;

        ByteArrayOutputStream baos = new ByteArrayOutputStream(length);
        baos.write(bytes);

        _response.setStatus(HttpServletResponse.SC_OK);
        _response.setContentType("text/html");
        _response.setContentLength(length);
        _response.setHeader("Cache-control", "private");

        ServletOutputStream out = null;

        // If getWriter() was already used on this response, getOutputStream() throws
        // IllegalStateException and the body is dropped, though status and headers are already
        // set.
        try
        {
            out = _response.getOutputStream();
            baos.writeTo(out);
        }
        catch (IllegalStateException e)
        {
            // output stream not available; response is not written
        }
    }

    public void sendNotFound() throws IOException
    {
        // Sends a 404 with the text "Invalid request"; after sendError the response is committed.
        _response.sendError(HttpServletResponse.SC_NOT_FOUND, "Invalid request");
    }

    public boolean containsParameter(String parameter)
    {
        if (_request.getParameter(parameter) != null)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public String getRequestURI()
    {
        return _request.getRequestURI();
    }

    @SuppressWarnings("unchecked")
    public Enumeration getParameterNames()
    {
        return _request.getParameterNames();
    }

    public HttpServletRequest getRequest()
    {
        return _request;
    }

    public HttpServletResponse getResponse()
    {
        return _response;
    }

    public String getRequestURL()
    {
        return _request.getRequestURL().toString();
    }

    public String getQueryString()
    {
        return _request.getQueryString();
    }

    public String getPathInfo()
    {
        return _request.getPathInfo();
    }

    public Object getAttribute(String attr)
    {
        return _request.getAttribute(attr);
    }

    public String getRemoteAddr()
    {
        return _request.getRemoteAddr();
    }

    public void setCookie(String name, String value)
    {
        Cookie cookie = new Cookie(name, value);
        // The cookie lasts one year: 60 * 60 * 24 * 365 = 31,536,000 seconds.
        cookie.setMaxAge(60 * 60 * 24 * 365);
        _response.addCookie(cookie);
    }

    /**
     * Returns the first cookie whose name matches exactly, or null when none matches or the
     * request has no cookies.
     */
    public String getCookie(String name)
    {

        Cookie[] cookies = _request.getCookies();

        if (cookies == null)
        {
            return null;
        }
        else
        {
            int numCookies = cookies.length;

            for (int i = 0; i < numCookies; i++)
            {
                if (cookies[i].getName().equals(name))
                {
                    return cookies[i].getValue();
                }
            }
        }

        return null;
    }

    /**
     * Values pass through getString, so they are trimmed and blank ones print as null; any
     * parameter whose name contains "password" in any case is masked.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("Request[");
        sb.append(_request.getRequestURI());
        Enumeration parameterNames = getParameterNames();
        while (parameterNames.hasMoreElements())
        {
            String parameter = (String)parameterNames.nextElement();
            String value = getString(parameter);
            sb.append("; ");
            sb.append(parameter);
            sb.append("=");
            if (parameter.toLowerCase().indexOf("password") != -1)
            {
                // Starred out passwords
                sb.append("*********");
            }
            else
            {
                sb.append(value);
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
