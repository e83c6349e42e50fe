package com.jalvolio.html.jsoup;

import com.jalvolio.log.Logger;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.util.StreamUtil;

import java.io.File;
import java.util.Collection;

import org.apache.commons.io.FileUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.safety.Whitelist;

/**
 * Uses JSoup to strip all disallowed tags from input.
 */

public class HtmlUtil {

   private static final Logger s_log = Logger.getLogger(HtmlUtil.class.getName());

   /*
    * Jsoup whitelist instance
    */
   private static Whitelist defaultWhitelist = Whitelist.relaxed()
         // Instructs sanitiser to keep links as relative (rather than making
         // them absolute links)
         .preserveRelativeLinks(true);

   public static String cleanUp(String html) {
      return cleanUp(html, defaultWhitelist);
   }

   /**
    * Null and empty input are returned as given without being parsed.
    */
   public static String cleanUp(String html, Whitelist whitelist) {
      if (html != null && html.length() > 0) {
         s_log.debug("Jsoup input: " + html);

         // The base URI is the request's base URL only when a web app name is known, otherwise it
         // is empty. Relative links are then kept as they are because of preserveRelativeLinks.
         // Pretty printing is off so that the whitespace and line layout of the input are not
         // reflowed.
         html = Jsoup.clean(html, RequestContext.getInstance().getWebappName() != null ? RequestContext.getInstance()
               .getBaseUrl() : "", whitelist, new Document.OutputSettings().prettyPrint(false));

         s_log.debug("Jsoup output: " + html);
      }
      return html;
   }

   /**
    * Recursively rewrites every .html and .htm file under the directory in place with its
    * sanitised content; the original content is not kept. Stylesheets are no HTML and are left as
    * they are.
    */
   public static void cleanUpFiles(File directory) throws Exception {
      String[] fileExtensions = new String[] { "html", "htm" };

      Collection<File> files = FileUtils.listFiles(directory, fileExtensions, true);

      for (File f : files) {
         String htmlFileAsString = StreamUtil.getString(f);
         htmlFileAsString = HtmlUtil.cleanUp(htmlFileAsString);
         StreamUtil.copy(htmlFileAsString, f);
      }
   }

}
