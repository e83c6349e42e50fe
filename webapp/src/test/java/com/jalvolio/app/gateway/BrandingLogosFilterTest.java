/*
 * Runs BrandingLogosFilter against dynamic proxies of the servlet request, response and context,
 * with no filter chain, and renders each answer as a string of status, content type and body. The
 * first test expects PNG images for three logo names and a bare 404 for an unknown name. The
 * second test serves the navbar logo from a copy placed in a temporary directory whose name has a
 * space. That copy is reached through a context class loader that redirects only that one
 * resource.
 */
package com.jalvolio.app.gateway;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.config.GatewayAppServerContextProperties;
import com.jalvolio.exception.RMException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;

import javax.servlet.ServletContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FileUtils;

/**
 * The header's default logos (/melnenix/branding_logos/<name>, BrandingLogosFilter) while no Navbar Logos package
 * is active: the placeholder images of the class path; another name is answered 404.
 */
public class BrandingLogosFilterTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    public void testDefaultLogosAreTheClassPathsPlaceholders() throws Exception {
        for (String logo : new String[] { "navbarLogo", "reportLogo", "dialogLogo" }) {
            String answer = get(logo);
            assertTrue(logo + ": " + answer, answer.startsWith("200 image/png \u0089PNG"));
        }
        // Exactly "404 " means sendError replaced the status, and neither a Content-Type header
        // nor any body byte followed.
        assertEquals("404 ", get("noLogo"));
    }

    /** Installed under a directory whose name has a space, the class path's placeholders are served all the same. */
    public void testDefaultLogoUnderADirectoryWithASpace() throws Exception {
        // This single resource path is used both to copy the logo from the class path and to name
        // the copy.
        String resource = GatewayAppServerContextProperties.DEFAULT_NAVBAR_LOGO;
        // The "install dir" prefix puts a space in the temporary directory's name.
        File home = Files.createTempDirectory("install dir").toFile();
        File installed = new File(home, resource);
        installed.getParentFile().mkdirs();
        Thread thread = Thread.currentThread();
        final ClassLoader classPath = thread.getContextClassLoader();
        // If the resource is absent, in is null and Files.copy throws NullPointerException.
        try (InputStream in = classPath.getResourceAsStream(resource)) {
            Files.copy(in, installed.toPath());
        }
        final URL installedURL = installed.toURI().toURL();
        // The wrapper keeps the original loader as its parent and redirects only getResource for
        // this name. It returns a file: URL whose path holds the space, written as %20 by toURI.
        thread.setContextClassLoader(new ClassLoader(classPath) {
            @Override
            public URL getResource(String name) {
                return resource.equals(name) ? installedURL : super.getResource(name);
            }
        });
        try {
            String answer = get("navbarLogo");
            assertTrue(answer, answer.startsWith("200 image/png \u0089PNG"));
        } finally {
            // The loader is restored and the directory deleted even when the assertion fails, so
            // later tests see the normal class path.
            thread.setContextClassLoader(classPath);
            FileUtils.deleteQuietly(home);
        }
    }

    /** The status, content type and body (as ISO-8859-1) of a GET of /melnenix/branding_logos/<name>. */
    private static String get(final String name) throws Exception {
        // The context proxy answers every call with "image/png", which is what a MIME type lookup
        // on it returns.
        final ServletContext context = (ServletContext) Proxy.newProxyInstance(BrandingLogosFilterTest.class.getClassLoader(),
            new Class<?>[] { ServletContext.class }, (proxy, method, args) -> "image/png");
        // The request proxy answers the URI, context path, server name and servlet context, and
        // every other method returns null.
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(BrandingLogosFilterTest.class.getClassLoader(),
            new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> {
                if ("getRequestURI".equals(method.getName())) {
                    return "/melnenix/branding_logos/" + name;
                } else if ("getContextPath".equals(method.getName())) {
                    return "/melnenix";
                } else if ("getServerName".equals(method.getName())) {
                    return "127.0.0.1";
                }
                return "getServletContext".equals(method.getName()) ? context : null;
            });
        final ByteArrayOutputStream body = new ByteArrayOutputStream();
        // The status starts as "200 ", and sendError overwrites its first three characters with
        // the code, so sendError(404) turns it into "404 ".
        final StringBuilder status = new StringBuilder("200 ");
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(BrandingLogosFilterTest.class.getClassLoader(),
            new Class<?>[] { HttpServletResponse.class }, (proxy, method, args) -> {
                if ("sendError".equals(method.getName())) {
                    status.replace(0, 3, String.valueOf(args[0]));
                } else if ("setHeader".equals(method.getName()) && "Content-Type".equals(args[0])) {
                    // Only a Content-Type header is recorded, appended with a trailing space,
                    // giving for example "200 image/png ".
                    status.append(args[1]).append(' ');
                } else if ("getBufferSize".equals(method.getName())) {
                    return 4096;
                } else if ("getOutputStream".equals(method.getName())) {
                    // Each byte written goes into body, and isReady returning true lets writes
                    // proceed without a listener.
                    return new ServletOutputStream() {
                        public void write(int b) { body.write(b); }
                        public boolean isReady() { return true; }
                        public void setWriteListener(WriteListener writeListener) { }
                    };
                }
                return null;
            });
        // Passing null as the chain means these paths must be answered by the filter itself.
        new BrandingLogosFilter().doFilter(request, response, null);
        return status + body.toString("ISO-8859-1");
    }
}
