/*
 * Renders the HTML page that loads the Echo2 client engine. It builds a BaseHtmlDocument with the
 * X-UA-Compatible value derived from the User-Agent header, and sets the html lang attribute from
 * the language cookie processing. It fills the title from the branding browser title and a loading
 * message, and sets the body onload to start the client engine against the servlet URI.
 */
package com.jalvolio.ui.servlet;

import com.jalvolio.app.branding.BrandingUtility;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.model.branding.Branding;
import com.jalvolio.ui.style.BaseHtmlDocument;
import com.jalvolio.util.CookieUtil;

import java.io.IOException;

import nextapp.echo2.webcontainer.ContainerInstance;
import nextapp.echo2.webcontainer.WindowHtmlService;
import nextapp.echo2.webrender.Connection;
import nextapp.echo2.webrender.ContentType;
import nextapp.echo2.webrender.service.CoreServices;

import org.w3c.dom.Node;

public class CustomWindowHtmlService extends WindowHtmlService {
    
    /**
     * 
     * @see nextapp.echo2.webcontainer.WindowHtmlService#service(nextapp.echo2.webrender.Connection)
     */
    @Override
    public void service(Connection conn) 
    throws IOException {
        ContainerInstance ci = (ContainerInstance) conn.getUserInstance();
        
        conn.setContentType(ContentType.TEXT_HTML);
        // Debug is on unless the echo2.debug init parameter is exactly "false", so a missing
        // parameter turns it on.
        boolean debug = !"false".equals(conn.getServlet().getInitParameter("echo2.debug"));

        String userAgent = conn.getRequest().getHeader("user-agent");
        // The IE version and emulation value come straight from the User-Agent header through the
        // static helpers, not from a current RequestContext.
        int ver = RequestContext.getInternetExplorerVersion(userAgent);
        String emulateIEVer = RequestContext.getXUACompatible(ver);
        
        BaseHtmlDocument baseDoc = new BaseHtmlDocument("c_root", emulateIEVer);
        baseDoc.setGenarator("NextApp Echo v2.1.1");
        
        String lang = CookieUtil.processLanguage(conn.getRequest(), conn.getResponse());
        // Keeps only the language part of a locale, so "de_CH" becomes "de", while a value without
        // an underscore is used whole.
        if (lang != null && lang.indexOf('_') != -1) {
            lang = lang.substring(0, lang.indexOf('_'));
        }
        baseDoc.getDocument().getDocumentElement().setAttribute("lang", lang);

        Node title = baseDoc.getHeadElement().getElementsByTagName("title").item(0);
        // The title text is only set when the document head already contains a title element.
        if (title != null) {
            title.setTextContent(
                    MessageCommon.OBJECT_0_SEMICOLON_OBJECT_1
                    .args(BrandingUtility.getProperty(Branding.BROWSER_TITLE.getName()),
                    	  MessageAdministration.LOADING_CONTENT)
                    .getTranslatedText()
            );
        }
        
        baseDoc.addJavaScriptInclude(ci.getServiceUri(CoreServices.CLIENT_ENGINE));
        // Produces, for example, onload="EchoClientEngine.init('/app/servlet', true);" from the
        // servlet URI and the debug flag.
        baseDoc.getBodyElement().setAttribute("onload", 
                new StringBuilder("EchoClientEngine.init('").append(ci.getServletUri())
                .append("', ").append(debug).append(");").toString());

        baseDoc.render(conn.getWriter());
    }

}
