/*
 * Builds and writes the HTML start page for an Echo2 window: service sets the content type, picks
 * the IE compatibility mode from the user agent, and points the page at the Echo client engine.
 * MyHtmlDocument adds a favicon, session-timeout scripts and styles, and full-window body styling.
 * The body onload handler first starts the client engine and then calls initGateway(). Which
 * script functions exist depends on the request context and the app name found by
 * addSessionTimeout.
 */
package com.jalvolio.app.mdm.misc;

import com.jalvolio.app.PGMApplication;
import com.jalvolio.app.VSMApplication;
import com.jalvolio.app.branding.BrandingUtility;
import com.jalvolio.config.property.system.SuiteApplicationDefinition;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.branding.Branding;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.ui.style.BaseHtmlDocument;
import com.jalvolio.util.StringUtil;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import nextapp.echo2.webcontainer.ContainerInstance;
import nextapp.echo2.webcontainer.WindowHtmlService;
import nextapp.echo2.webrender.Connection;
import nextapp.echo2.webrender.ContentType;
import nextapp.echo2.webrender.output.CssStyle;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CustomWindowHtmlService extends WindowHtmlService {
    static final Logger s_log = Logger.getLogger(CustomWindowHtmlService.class.getName());
    public static final String SSM_ANCHOR_CLASS = "SSM_ANCHOR";

    @Override
    public void service(Connection conn) throws IOException {
        ContainerInstance ci = (ContainerInstance) conn.getUserInstance();
        conn.setContentType(ContentType.TEXT_HTML);
        // Any value other than exactly "false" turns debug on, including a missing init parameter,
        // because "false".equals(null) is false.
        boolean debug = !"false".equals(conn.getServlet().getInitParameter("echo2.debug"));

        String userAgent = conn.getRequest().getHeader("user-agent");
        int ver = RequestContext.getInternetExplorerVersion(userAgent);
        String emulateIEVer = RequestContext.getXUACompatible(ver);
        BaseHtmlDocument baseDoc = new MyHtmlDocument("c_root", emulateIEVer);
        baseDoc.setGenarator("NextApp Echo v2.1.1");
        String servletUri = StringUtil.cleanUri(ci.getServletUri());
        baseDoc.addJavaScriptInclude(servletUri + "?serviceId=Echo.ClientEngine");
        // initGateway() runs right after the engine starts; the page gets it from the script text
        // that addSessionTimeout writes.
        baseDoc.getBodyElement().setAttribute("onload", "EchoClientEngine.init('" + servletUri
                + "', " + debug + ");" + "initGateway();");
        baseDoc.render(conn.getWriter());
    }

    private final static class MyHtmlDocument extends BaseHtmlDocument {
        private MyHtmlDocument(String contentId, String emulateIEVer) {
            super(contentId, emulateIEVer);
            
            // add favicon.ico with timestamp
            String applicationAccountId = ApplicationAccount.getCurrentApplicationAccountId(SuiteApplicationDefinition.SSM_CONTEXT_ROOT.substring(1));
            long lastModifiedTime = BrandingUtility.getActiveBrandingDeployTime(applicationAccountId, Branding.BrandingType.NavbarLogos);
            final Element favicon = getDocument().createElement("link");
            favicon.setAttribute("rel", "icon");
            favicon.setAttribute("type", "image/x-icon");
            // Putting the branding deploy time in the query string means a new deploy changes the
            // URL, for example favicon.ico?_=1700 becoming ?_=1800, so the browser fetches the
            // icon again instead of reusing its cached copy.
            favicon.setAttribute("href", "favicon.ico?_=" + lastModifiedTime);
            getHeadElement().appendChild(favicon);
            
            // This runs inside the constructor, so the timeout div is already the body's first
            // child before the body style is set below.
            addSessionTimeout();
            
            // style for body
            CssStyle cssStyle = new CssStyle();
            cssStyle.setAttribute("position", "absolute");
            cssStyle.setAttribute("font-family", "verdana, arial, helvetica, sans-serif");
            cssStyle.setAttribute("font-size", "10pt");
            cssStyle.setAttribute("height", "100%");
            cssStyle.setAttribute("width", "100%");
            cssStyle.setAttribute("padding", "0px");
            cssStyle.setAttribute("margin", "0px");
            cssStyle.setAttribute("overflow", "hidden");
            final Element bodyElement = getBodyElement();
            // This sets the body's whole style attribute from the inline CSS, replacing any style
            // string that was set before.
            bodyElement.setAttribute("style", cssStyle.renderInline());
        }

        public void addStylesheetLink(String uri) {
            Document document = getDocument();
            // The link goes into the first head element in the document.
            Element headElement = (Element) document.getElementsByTagName("head").item(0);
            Element linkElement = document.createElement("link");
            linkElement.setAttribute("rel", "stylesheet");
            linkElement.setAttribute("type", "text/css");
            linkElement.setAttribute("href", uri);
            headElement.appendChild(linkElement);
        }
        
        protected void addSessionTimeout() {
            RequestContext reqContext = RequestContext.getInstance();
            // With no request context, there is no request to read the app name from, so only an
            // empty initSessionTimeout is defined.
            if (reqContext == null) {
                addJavaScriptText("function initSessionTimeout() {}");
                return;
            }

            HttpServletRequest request = reqContext.getRequest();
            String appName = (String) request.getAttribute("jalvolio.app");
            if (VSMApplication.class.getName().equals(appName)) {
                appName = "VSM";
            } else if (PGMApplication.class.getName().equals(appName)) {
                appName = "PGM";
            } else {
                s_log.error("CustomWindowHtmlService.init(\"" + appName + "\")");
                addJavaScriptText("function initGateway() {}");
                return;
            }

            addStylesheetLink(SuiteApplicationDefinition.SSM_CONTEXT_ROOT + "/css/navbar.css");
            addStylesheetLink(SuiteApplicationDefinition.SSM_CONTEXT_ROOT + "/css/timeout.css");
            // jQuery has to be included before the idle-timer, idle-timeout and session-timeout
            // scripts, because those plugins extend the $ object it creates.
            addJavaScriptInclude(SuiteApplicationDefinition.SSM_CONTEXT_ROOT + "/js/jquery-1.8.3.min.js");
            addJavaScriptInclude(SuiteApplicationDefinition.SSM_CONTEXT_ROOT + "/js/jquery.idle-timer.js");
            addJavaScriptInclude(SuiteApplicationDefinition.SSM_CONTEXT_ROOT + "/js/jquery.idle-timeout.js");
            addJavaScriptInclude(SuiteApplicationDefinition.SSM_CONTEXT_ROOT + "/js/session-timeout.js");

            // initGateway makes the html element scrollable and then starts the session timeout.
            // initSessionTimeout fetches the JSON config with caching off, passes it to
            // SESSION_TIMEOUT as 'base', and shows it. setNavbarContainerStyle walks up from elem
            // to the nearest table, gives that table's grandparent the 'navbar' class, and sets
            // the height of each separator's parent to 4px.
            addJavaScriptText(
                    "\nfunction initGateway() {\n" + 
                    "    document.getElementsByTagName('html')[0].style.overflow='auto';\n" + 
                    "    initSessionTimeout();\n" +
                    "}\n" +
                    "function initSessionTimeout() {\n" + 
                    "    $.ajax({\n" +
                    "        url: '"+SuiteApplicationDefinition.SSM_CONTEXT_ROOT+"/jaxrs/session-timeout-config',\n" +
                    "        dataType: 'json',\n" + 
                    "        cache: false,\n" + 
                    "        success: function(data) {\n" + 
                    "            SESSION_TIMEOUT.config(data, 'base');\n" + 
                    "            SESSION_TIMEOUT.display();\n" + 
                    "        }\n" + 
                    "    });\n" + 
                    "}\n" + 
                    "function setNavbarContainerStyle(elem) {\n" + 
                    "    while (elem) {\n" + 
                    "        if (elem.tagName.toLowerCase() == 'table') {\n" + 
                    "            elem.parentNode.parentNode.className = 'navbar';\n" + 
                    "            break;\n" + 
                    "        }\n" + 
                    "        elem = elem.parentNode;\n" + 
                    "    }\n" + 
                    "    $('.navbar-separator').parent().css('height', '4px');\n" + 
                    "}\n"
            );
            
            // add the required html element to page body
            final Element bodyElement = getBodyElement();
            final Element idletimeoutElement = getDocument().createElement("div");
            idletimeoutElement.setAttribute("id", "idletimeout");
            idletimeoutElement.setTextContent(" ");
            // Putting the div before the current first child makes it the body's first element,
            // which is where the idletimeout id can be found.
            bodyElement.insertBefore(idletimeoutElement, bodyElement.getFirstChild());
        }
    }
}
