package com.jalvolio.ui.filter;

import com.jalvolio.file.FileManager;
import com.jalvolio.file.FileUtil;
import com.jalvolio.file.home.HomeSiteConnection;
import com.jalvolio.file.site.SiteConnectionException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class LogoImageEditorFilter implements Filter {

    public static final String PATTERN = "logo_image_editor";

    private static final Logger s_log = Logger.getLogger(LogoImageEditorFilter.class);

    public void init(FilterConfig filterConfig) throws ServletException {}

    public void destroy() {}

    /**
     * The <code>doFilter</code> method of the Filter is called by the container each time a request/response pair is
     * passed through the chain due to a client request for a resource at the end of the chain.
     *
     * @param request The servlet request that was passed into the filter.
     * @param response The servlet response that was passed into the filter.
     * @param chain The FilterChain allows us to relay results down the chain.
     */
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
      
        HttpServletRequest httpReq = (HttpServletRequest) request;
        HttpServletResponse httpResp = (HttpServletResponse) response;

        String requestedURI = httpReq.getPathInfo();
        try {
          new HomeSiteConnection().validateFilePath(requestedURI);
        }
        catch (SiteConnectionException e) {
          s_log.error("Directory Traversal: " + requestedURI);
          httpResp.sendError(HttpServletResponse.SC_NOT_FOUND);
          return;
        }

        // Grab rest of query
        int questionMark = requestedURI.indexOf("?");
        if (questionMark == -1) {
            questionMark = requestedURI.length();
        }
          
        File imageFile = null;
        // This skips the pattern plus two characters, the leading slash and the slash after the
        // pattern. For example, "/logo_image_editor/TMP_x/a.png" gives "TMP_x/a.png".
        String imageName = requestedURI.substring(PATTERN.length() + 2, questionMark);
        int tmp_prefix = imageName.indexOf("TMP_");
        int slash = (tmp_prefix == -1) ? -1 : imageName.indexOf("/", tmp_prefix);
        if (tmp_prefix != -1 && slash != -1) {
          // The directory segment between "TMP_" and the next slash is used as it comes, while
          // only the file part after the slash is URL-decoded.
          String tempDirPath = FileManager.getJalvolioHome() + File.separator + "attachments" + File.separator + "tmp" + File.separator + imageName.substring(tmp_prefix + "TMP_".length(), slash);
          File tmpDir = new File(tempDirPath);
          imageName = URLDecoder.decode(imageName.substring(slash + 1), "UTF-8");
          imageFile = new File(tmpDir, imageName);
          // The decoded name must not lead outside the temp directory.
          if (!imageFile.getCanonicalPath().startsWith(tmpDir.getCanonicalPath() + File.separator)) {
            s_log.error("Directory Traversal: " + requestedURI);
            imageFile = null;
          }
        }

        // Responses must not be cached, because the temp images can change under the same URL.
        httpResp.setHeader("Cache-Control", "private, no-cache, no-store");
        
        OutputStream os = response.getOutputStream();
        if (imageFile != null && imageFile.exists()) {
          httpResp.setHeader("Content-Type", httpReq.getServletContext().getMimeType(imageFile.getName()));
          httpResp.setHeader("Content-Length", String.valueOf(imageFile.length()));
          FileUtil.streamFile(imageFile, os);
        } else {
          httpResp.setHeader("Content-Type", "image/gif");
          ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
          InputStream is = classLoader.getResourceAsStream("com/jalvolio/ui/image/icon/blank.gif");
          if(is == null) {
            httpResp.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
          }
          try {
            byte[] buffer = new byte[1024];
            int length;
            while( (length = is.read(buffer)) > 0)
              os.write(buffer, 0, length);
          } finally {
            is.close();
            os.flush();
            os.close();
          }
        }
    }
    
}
