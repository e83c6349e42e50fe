/*
 * Serves the favicon image itself and never passes the request down the filter chain. Unless the
 * request carries nostyle=true, it resolves the application account from the server name and asks
 * for that account's active NavbarLogos branding package. A package that is not the system package
 * supplies the icon named by its favorite-icon property, read from that package's attachments
 * directory after the name passes path validation. In all other cases the default icon resource is
 * loaded through the context class loader. The chosen file is then streamed with content headers,
 * or a 404 is sent when there is no file.
 */
package com.jalvolio.app.gateway;

import com.jalvolio.app.branding.BrandingPackage;
import com.jalvolio.app.branding.BrandingUtility;
import com.jalvolio.config.AppServerContextProperties;
import com.jalvolio.file.FileUtil;
import com.jalvolio.file.home.HomeSiteConnection;
import com.jalvolio.file.site.SiteConnectionException;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.branding.Branding;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Date;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * Servlet filter implementation which returns the favicon for the home application.
 */
public class FaviconFilter implements Filter {
    
    private static final Logger s_log = Logger.getLogger(FaviconFilter.class);
    
    /**
     * No per-filter state is set up or released, so each request is resolved from scratch in
     * doFilter.
     */
    public void init(FilterConfig filterConfig) throws ServletException { }
    
    public void destroy() { }
    
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {

        HttpServletRequest httpReq = (HttpServletRequest)request;
        HttpServletResponse httpResp = (HttpServletResponse)response;
        
        boolean applyBranding = true;
        // Only the exact value "true" turns branding off. Any other value, or a missing parameter,
        // keeps it on. GatewayApplicationHeader's hidden navbar image requests
        // favicon.ico?nostyle=true.
        String nostyle = httpReq.getParameter("nostyle");
        if ("true".equals(nostyle)) {
            applyBranding = false; // request is made by the navbar so don't apply the Gateway branding
        }

        File imageFile = null;
        // Last-Modified falls back to the time of this request whenever there is no package or the
        // package has no modification date.
        long lastModifiedTime = System.currentTimeMillis();
        
        // Each break below jumps to the response step at the end and skips the default-icon lookup
        // inside this block.
        faviconLookup:
        {
            if (applyBranding) {
                
                String serverName = httpReq.getServerName();
                String aa_id = ApplicationAccount.getCurrentApplicationAccountId(serverName);
                BrandingPackage activePackage = BrandingUtility.getActiveBranding(aa_id, Branding.BrandingType.NavbarLogos);
                if (activePackage != null) {
                    
                    Date lastModifiedDate = activePackage.getModificationDate();
                    if (lastModifiedDate != null) {
                        lastModifiedTime = lastModifiedDate.getTime();
                    }
                    
                    if (!activePackage.isSystemPackage()) {
                        // Active is not the default so the configuration might specify a favicon file...
                        String imageFolderPath = BrandingUtility.getBrandingAttachmentsDirName(activePackage.getBrandingId());
                        String imageName = BrandingUtility.getProperty(aa_id, Branding.FAVORITE_ICON.getName());
                        try {
                            // A name that fails validation leaves imageFile null, so the client
                            // gets a 404 rather than the default icon.
                            new HomeSiteConnection().validateFilePath(imageName);
                        } catch (SiteConnectionException e) {
                            s_log.error("Directory Traversal: " + imageName);
                            break faviconLookup;
                        }
                        imageFile = new File(imageFolderPath, imageName);
                        // Once a branded package has been found, the default icon is never used.
                        // If the configured file does not exist, the response is a 404.
                        break faviconLookup;
                    }
                } 
            }
            
            // use the default favicon file...
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            URL imageURL = classLoader.getResource(AppServerContextProperties.DEFAULT_FAVORITE_ICON);
            // Replacing "+" with "%2B" stops URLDecoder from turning literal plus signs in the
            // path into spaces. For example, "a+b.ico" stays "a+b.ico", while "%20" still decodes
            // to a space.
            imageFile = new File(URLDecoder.decode(imageURL.getPath().replace("+", "%2B"), "UTF-8"));
        }
             
        if (imageFile != null && imageFile.exists()) {
            // The MIME type is looked up by the servlet container from the file name's extension.
            httpResp.setHeader("Content-Type", httpReq.getServletContext().getMimeType(imageFile.getName()));
            httpResp.setHeader("Content-Length", String.valueOf(imageFile.length()));
            httpResp.setDateHeader("Last-Modified", lastModifiedTime);
            FileUtil.streamFile(imageFile, response.getOutputStream(), httpResp.getBufferSize());
            return;
        } else {
            httpResp.sendError(HttpServletResponse.SC_NOT_FOUND);
        }

    }
    
    
}
