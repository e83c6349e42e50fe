package com.jalvolio.app.gateway;

import com.jalvolio.app.branding.BrandingPackage;
import com.jalvolio.app.branding.BrandingUtility;
import com.jalvolio.config.property.system.SuiteApplicationDefinition;
import com.jalvolio.file.FileUtil;
import com.jalvolio.file.home.HomeSiteConnection;
import com.jalvolio.file.site.SiteConnectionException;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.mdm.branding.Branding;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.util.Mode;
import com.jalvolio.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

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
 * Servlet filter which handles the branding logos for the application.
 */
public class BrandingLogosFilter implements Filter {
    
    private static final Logger s_log = Logger.getLogger(BrandingLogosFilter.class);

    /** The URL prefix used for retrieving branding logo files. */
    public static final String BRANDING_LOGOS = "branding_logos";
    
    /**
     * Only these attribute names may be requested through the filter; any other name in the URL is
     * answered with 404 before any branding property or file is looked up.
     */
    private static final List<String> LOGO_KEYS = Collections.unmodifiableList(
            Arrays.asList(Branding.LEFT_HEADER_LOGO.getName(),
            Branding.RIGHT_HEADER_LOGO.getName(),
            Branding.NAVBAR_LOGO.getName(),
            Branding.REPORT_LOGO.getName(),
            Branding.DIALOG_LOGO.getName()));

    /**
     * No per-filter state is kept; every request reads the active branding afresh.
     */
    public void init(FilterConfig filterConfig) throws ServletException { }
    
    public void destroy() { }
    
    /**
     * Get an absolute path to the attachments directory containing the deployed branding package files
     * which are referenced by attribute names in Branding module records.
     * @return Absolute path to the directory containing the logo image files, or null if the active
     * package is the system package.
     */
    public static String getLogoAttachmentsDirName() {
        String dir = null;
        Application app = Application.getInstance();
        String aa_id = app == null ? null : app.getApplicationAccountId();
        BrandingPackage activePackage = BrandingUtility.getActiveBranding(aa_id,
                com.jalvolio.model.branding.Branding.BrandingType.NavbarLogos);
        if (activePackage != null && !activePackage.isSystemPackage()) {
            dir = BrandingUtility.getBrandingAttachmentsDirName(activePackage.getBrandingId());
        } 
        return dir;    
    }
    
    /**
     * Get the absolute file system path of the SSM Web Application deployment directory.
     * @return The absolute file path.
     */
    public static String getWebAppRootPath() {
        String webAppRoot = null;
        if (Mode.isUnitTest()) {
            webAppRoot = null; // avoid NPE in unit tests
        } else {
            webAppRoot = RequestContext.getInstance().getWebappRoot().getPath();
        }
        return webAppRoot;
    }

    /**
     * Get the URI to the logo image file that is used for the header, navbar, report, or dialogs.
     * @param attrName Specifies the string constant for one of the logo images {@link Branding#LEFT_HEADER_LOGO},
     * {@link Branding#RIGHT_HEADER_LOGO}, {@link Branding#NAVBAR_LOGO}, {@link Branding#DIALOG_LOGO},
     * or {@link Branding#REPORT_LOGO}.
     * @return The URI to the image file, or null if the branding package does not contain such a file.
     */
    public static String getBrandingImageURI(String attrName) {
        if (StringUtil.isEmptyString(attrName)) {
            return null;
        } else {
            // Look for an image file with the specified name in one of the branding packages that 
            // are deployed in the webapp...
            String imageName = BrandingUtility.getProperty(attrName, false);
            if (StringUtil.isEmptyString(imageName)) {
                return null;
            } else {
                // Each resource gets ?_=<timestamp> appended to the URI so the browser cache will be
                // reloaded. The timestamp is the deploy time of the active Navbar Logos branding.
                Application app = Application.getInstance();
                String aa_id = app == null ? null : app.getApplicationAccountId();
                long activeLogosDeployTime = BrandingUtility.getActiveBrandingDeployTime(aa_id,
                        com.jalvolio.model.branding.Branding.BrandingType.NavbarLogos);
                // Check if the image exists...
                if (imageName.startsWith(BRANDING_LOGOS)) {
                    // Default image files are located in the webapp's branding_logos directory.
                    imageName = imageName.substring(BRANDING_LOGOS.length() + 1);
                    String defaultDir = getWebAppRootPath();
                    String imagePath = defaultDir + File.separator + BRANDING_LOGOS + File.separator + imageName;
                    File imageFile = new File(imagePath);
                    if (imageFile.exists()) {
                        // The cache-busting timestamp changes whenever the logos branding is
                        // redeployed, so browsers fetch the new image.
                        return SuiteApplicationDefinition.SSM_CONTEXT_ROOT + "/" + BRANDING_LOGOS + "/" + attrName + "?_=" + activeLogosDeployTime;
                    }
                } else {
                    // The configured image should be in an attachments dir for a branding package with image files.
                    String logosDir = getLogoAttachmentsDirName();
                    // Null means the system package is active, so a name without the prefix has no
                    // directory to look in and the result is null.
                    if (logosDir != null) {
                        String imagePath = logosDir + File.separator + imageName;
                        File imageFile = new File(imagePath);
                        if (imageFile.exists()) {
                            return SuiteApplicationDefinition.SSM_CONTEXT_ROOT + "/" + BRANDING_LOGOS + "/" + attrName + "?_=" + activeLogosDeployTime;
                        }   
                    }
                }
            }
            
        }
        return null;
    }
   
    /**
     * Serves one logo image for a request of the form branding_logos/<attribute
     * name>?_=<timestamp>, reading it from the active package's attachments directory or, for the
     * system package, from the class path.
     */
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        
        HttpServletRequest httpReq = (HttpServletRequest)request;
        HttpServletResponse httpResp = (HttpServletResponse)response;
        
        // The path within the application (branding_logos/... is served by no servlet of its own, so
        // the container gives no path info for it)
        String requestedURI = httpReq.getRequestURI().substring(httpReq.getContextPath().length());
        // The request URI excludes the query string, so this search usually fails and the end of the
        // path is used instead.
        int questionMark = requestedURI.indexOf("?");
        if (questionMark == -1) {
            questionMark = requestedURI.length();
        }
        File imageFile = null;
        String imageName = null;

        // Parse the branding image attribute name from the URL. The URL has the form
        // branding_logos/[Branding image attribute name]?_=[deploy time of the active navbar logos],
        // where the timestamp only serves to refresh the browser cache and is ignored here.
        String attrName = requestedURI.substring(BRANDING_LOGOS.length() + 2, questionMark);
        // Names are compared after decoding, so an encoded name matches its plain form.
        attrName = URLDecoder.decode(attrName, "UTF-8");
        if (!LOGO_KEYS.contains(attrName)) {
            s_log.error("Invalid Logo Key: " + attrName);
            httpResp.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        
        String serverName = httpReq.getServerName();
        String aa_id = ApplicationAccount.getCurrentApplicationAccountId(serverName);
        BrandingPackage activePackage = BrandingUtility.getActiveBranding(aa_id,
                com.jalvolio.model.branding.Branding.BrandingType.NavbarLogos);
        
        // With no package or no modification date, Last-Modified is the current time, so each
        // response looks newly changed.
        long lastModifiedTime = System.currentTimeMillis();
        if (activePackage != null) {
            Date lastModifiedDate = activePackage.getModificationDate();
            if (lastModifiedDate != null) {
                lastModifiedTime = lastModifiedDate.getTime();
            }
        } 

        // The label lets a rejected file path leave the lookup with imageFile still null, which
        // ends in a 404.
        imageLookup:
        if (activePackage != null && !activePackage.isSystemPackage()) {
            // Active is not the System default so the configuration might specify a deployed image file...
            String imageFolderPath = BrandingUtility.getBrandingAttachmentsDirName(activePackage.getBrandingId());
            // A null property means the package does not configure this logo, and the response is
            // 404.
            imageName = BrandingUtility.getProperty(aa_id, attrName);
            if (imageName != null) {
                try {
                    // The configured name comes from branding data and is checked before it is
                    // joined to a directory, so a value that climbs out of the folder is refused.
                    new HomeSiteConnection().validateFilePath(imageName);
                } catch (SiteConnectionException e) {
                    s_log.error("Directory Traversal: " + imageName);
                    break imageLookup;
                }
                imageFile = new File(imageFolderPath, imageName);
            }
        } else {
            // Active package is the default...
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            imageName = BrandingUtility.getDefaultProperty(attrName);
            if (imageName != null) {
                try {
                    new HomeSiteConnection().validateFilePath(imageName);
                } catch (SiteConnectionException e) {
                    s_log.error("Directory Traversal: " + imageName);
                    break imageLookup;
                }
                // Default logos are class path resources; a resource packed inside a jar yields a
                // URL path that is not a plain file, so exists() fails and a 404 follows.
                URL imageURL = classLoader.getResource(imageName);
                if (imageURL != null) {
                    imageFile = new File(URLDecoder.decode(imageURL.getPath().replace("+", "%2B"), "UTF-8"));
                }
            }
        }
        
        if (imageFile != null && imageFile.exists()) {
            // The MIME type is chosen by file extension; an unknown extension gives a null header
            // value.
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
