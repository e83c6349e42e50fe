/*
 * Sanitises user-supplied HTML with the AntiSamy scanner against a policy file found on the
 * classpath. The constructor builds the scanner and loads the policy, so an instance exists only
 * with both in place. A policy that fails to load ends construction with an IllegalStateException.
 * cleanUp then scans each input with the SAX parser and returns the cleaned markup. main runs a
 * series of sample fragments through one instance and prints each result.
 */
package com.jalvolio.html.antisamy;

import com.jalvolio.log.Logger;
import com.jalvolio.util.ResourcePath;

import java.net.URL;

import org.owasp.validator.html.AntiSamy;
import org.owasp.validator.html.CleanResults;
import org.owasp.validator.html.Policy;
import org.owasp.validator.html.PolicyException;

public class HtmlUtil {

   private static final Logger s_log = Logger.getLogger(HtmlUtil.class.getName());
   /**
    * The name is appended to the HTML_ANTISAMY resource path and is also quoted in the
    * constructor's failure message.
    */
   private static final String POLICY_FILE_NAME = "antisamy-policy.xml";

   /*
    * antisamy scanner
    */
   private AntiSamy _antiSamy;
   
   /*
    * antisamy policy object
    */
   private Policy _policy;
   
   /**
    * Constructor
    */
   public HtmlUtil() 
   {

      try 
      {
         _antiSamy = new AntiSamy();
         // The combined resource path becomes the string used as a class loader resource name.
         String fileLocation = ResourcePath.HTML_ANTISAMY.createPath(POLICY_FILE_NAME).toString();
         // Using the thread's context class loader finds the policy on the classpath visible to
         // the running code rather than only this class's own loader.
         URL url = Thread.currentThread().getContextClassLoader().getResource(fileLocation);
         _policy = Policy.getInstance(url); 
         
         s_log.debug("Antisamy intialized");
      } catch (PolicyException e) {
         // The cause is kept inside the unchecked exception, so callers see why the policy failed
         // without a checked PolicyException in the constructor signature.
         s_log.debug(e.getMessage());
         throw new IllegalStateException("Antisamy policy could not be loaded: " + POLICY_FILE_NAME, e);
      }
   }
   
   /**
    * This function recieves input html form user and clean up the content
    * against the policies defines in antisamy xml file
    * 
    * @param input
    * @return the cleaned html, or an empty string if scanning fails
    */
   public String cleanUp(String input) {
      // Null comes back as null, while a failed scan below gives an empty string, so the two cases
      // stay distinguishable to callers.
      if (input == null) {
         return null;
      }
      try {
    	  s_log.debug("Antisamy input: " + input);
         // AntiSamy.SAX selects the streaming scanner; the policy decides which tags, attributes
         // and CSS properties survive in the clean HTML.
         CleanResults cr = _antiSamy.scan(input, _policy, AntiSamy.SAX);
         s_log.debug("Antisamy output: " + cr.getCleanHTML());
         return cr.getCleanHTML();
      }
      catch (Exception e) {
         s_log.debug(e.getMessage());
         // On any scan failure the caller gets no markup at all rather than the unscanned input.
         return "";
      }
   }
   
   
   /**
    * Test clean up function
    * @param args
    */
   public static void main(String[] args) {
      try
      {
         
         // All samples share one instance, so the policy is loaded once; they cover a script tag,
         // inline colour styles, font tags, nested formatting, an image and a list of links.
         String dirtyInput = "<div><script>alert(1);</script></div>";
         HtmlUtil htmlUtil = new HtmlUtil();
         String output = htmlUtil.cleanUp(dirtyInput);
         System.out.println(output);
         
         dirtyInput = "<h1><span style=\"color: rgb(255, 0, 0); background-color: rgb(255, 0, 0);\"><font face=\"century gothic\" size=\"4\">hhhhhhhhhhhhkjsakasdka</font></span></h1>";
         output = htmlUtil.cleanUp(dirtyInput);
         System.out.println(output);
         
         
         dirtyInput = "<span style=\"color: rgb(255, 0, 0);\">sdfsdfsdf</span>";
         output = htmlUtil.cleanUp(dirtyInput);
         System.out.println(output);
         
         dirtyInput = "<div style=\"text-align: center;\"><ol><li><hr/><sub><u><i><b>sfsdfsdfsdfsdfsd</b></i></u></sub></li></ol></div>";
         output = htmlUtil.cleanUp(dirtyInput);
         System.out.println(output);
         
         dirtyInput = "<span style=\"color: rgb(255, 0, 0); background-color: rgb(0, 51, 204);\"><b>sdfsdfsdf</b></span>";
         output = htmlUtil.cleanUp(dirtyInput);
         System.out.println(output);
         
         dirtyInput = "<h1><span style=\"color: rgb(255, 0, 0); background-color: rgb(0, 51, 204);\"><b><sup><i><font face=\"tahoma\" size=\"2\">sdfsdfsdf</font></i></sup></b></span></h1>";
         output = htmlUtil.cleanUp(dirtyInput);
         System.out.println(output);
         
         dirtyInput = "<i style=\"color: rgb(255, 0, 0);\">zxvcxcvzxczx</i>";
         output = htmlUtil.cleanUp(dirtyInput);
         System.out.println(output);
         
         dirtyInput = "<img src=\"https://intranet.example/articles/news/images/2013/10/kr_ts_1-3-9_2013.jpg\" alt=\"1-3-9\" height=\"60\" width=\"60\"/>";
         output = htmlUtil.cleanUp(dirtyInput);
         System.out.println(output);
         
         dirtyInput = "<li><a class=\"\" role=\"presentation\" tabindex=\"-1\" href=\"https://connections.example/blogs/00000000-0000-0000-0000-000000000000/entry/helping_getsimple\" target=\"_get-connected-link-1\"><img src=\"https://connections.example/profiles/photo.do?key=00000000-0000-0000-0000-000000000001&amp;lastMod=1387190790337\" alt=\"Jane Doe\" height=\"60\" width=\"60\"/></a><h3><a href=\"https://connections.example/blogs/00000000-0000-0000-0000-000000000000/entry/helping_getsimple\" target=\"_get-connected-link-1\">Focusing on what matters most </a></h3><p>A #getsimple video blog, by Jane Doe</p></li><li><a class=\"\" role=\"presentation\" tabindex=\"-1\" href=\"http://short.example/HsRFPQ\" target=\"_get-connected-link-2\"><img src=\"https://intranet.example/articles/news/images/2013/10/kr_ts_1-3-9_2013.jpg\" alt=\"1-3-9\" height=\"60\" width=\"60\"/></a><h3><a href=\"http://short.example/HsRFPQ\" target=\"_get-connected-link-2\">Story of the Week</a></h3><p>I wrote an ink-on-paper letter, by John Smith</p></li>";
         output = htmlUtil.cleanUp(dirtyInput);
         System.out.println(output);
      }
      catch (Exception e) {
         // Only the message is printed, for example the policy-loading text when the constructor
         // fails.
         System.out.println(e.getMessage());
      }
      
   }
   
}
