package com.jalvolio.app.mdm.misc;

import com.jalvolio.app.PGMApplication;
import com.jalvolio.app.VSMApplication;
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

/**
 * Customized Echo's WindowHtmlService to provide a custom html document.
 */
public class CustomWindowHtmlService extends WindowHtmlService {
	public static final String SSM_ANCHOR_CLASS = "SSM_ANCHOR";

	/**
	 * Renders the startup page: the onload script first makes the page scrollable, then starts the
	 * client engine, then calls initSessionTimeout.
	 */
	@Override
	public void service(Connection conn) throws IOException {
		ContainerInstance ci = (ContainerInstance) conn.getUserInstance();

		conn.setContentType(ContentType.TEXT_HTML);

		// Debug is on unless the init parameter is exactly "false"; a missing parameter also turns
		// it on.
		boolean debug = !"false".equals(conn.getServlet().getInitParameter(
				"echo2.debug"));

		// Currently only IE8 and below needs this emulation
		boolean emulateIE8 = false;
		String userAgent = conn.getRequest().getHeader("user-agent");
		// Matched on "msie " in lower case, so any older IE user agent sets the emulation flag; a
		// missing header leaves it off.
		if (userAgent != null && userAgent.toLowerCase().indexOf("msie ") >= 0) {
			emulateIE8 = true;
		}

		//
		// Create html base document
		BaseHtmlDocument baseDoc = new MyHtmlDocument(
		// CONTENT ID
				"c_root",
				// indicator for emulation
				emulateIE8);

		//
		// Set the generator in the head.
		baseDoc.setGenarator("NextApp Echo v2.1.1");

		//
		// Add usual JavaScript includes.
		String servletUri = StringUtil.cleanUri(ci.getServletUri());
		// The client engine script must be included before the onload handler below calls
		// EchoClientEngine.init.
		baseDoc.addJavaScriptInclude(servletUri + "?serviceId="
				+ "Echo.ClientEngine");

		//
		// Set the onload handler.
		baseDoc.getBodyElement().setAttribute("onload",
				// Find the HTML element and set 'overflow' to auto so that it
				// won't
				// be cut off when a page is scrolled.
				"document.getElementsByTagName('html')[0].style.overflow='auto';"
						+ "EchoClientEngine.init('" + servletUri + "', " + debug
						+ ");" + "initSessionTimeout();");

		//
		// write document
		baseDoc.render(conn.getWriter());
	}

	/**
	 * Custom HTML document.
	 */
	private static final class MyHtmlDocument extends BaseHtmlDocument {

		/**
		 * Creates a customized html base document.
		 * 
		 * @param contentId
		 *            The ID of the parent Container on the client to which the
		 *            Echo content (Windows) will be rendered into.
		 * @param emulateIE8
		 *            <code>true</code> to place a tag that signifies to IE8
		 *            browsers that IE7 emulation mode should be used.
		 */
		private MyHtmlDocument(String contentId, boolean emulateIE8) {
			super(contentId, emulateIE8);

			// add custom favicon
			Element favicon = getDocument().createElement("link");
			favicon.setAttribute("rel", "shortcut icon");
			favicon.setAttribute("type", "image/icon");
			favicon.setAttribute("href", "/melnenix/favicon.ico");
			getHeadElement().appendChild(favicon);

			// add navigation bar css
			Element navbarStyle = getDocument().createElement("link");
			navbarStyle.setAttribute("rel", "stylesheet");
			navbarStyle.setAttribute("type", "text/css");
			navbarStyle.setAttribute("href", "/melnenix/css/navbar.css");
			getHeadElement().appendChild(navbarStyle);

			// session timeout detection/management
			addSessionTimeout();

			// CSS INTO Body
			CssStyle cssStyle = new CssStyle();
			cssStyle.setAttribute("position", "absolute");
			cssStyle.setAttribute("font-family",
					"verdana, arial, helvetica, sans-serif");
			cssStyle.setAttribute("font-size", "10pt");
			cssStyle.setAttribute("height", "100%");
			cssStyle.setAttribute("width", "100%");
			cssStyle.setAttribute("padding", "0px");
			cssStyle.setAttribute("margin", "0px");
			// Overflow is hidden on the body here, while onload sets it to auto on the html
			// element.
			cssStyle.setAttribute("overflow", "hidden");
			Element bodyElement = getBodyElement();
			bodyElement.setAttribute("style",
					cssStyle.renderInline());
		}

		public void addStylesheetLink(String uri) {
			// get the html document
			Document document = getDocument();

			// get reference to head element
			Element headElement = (Element) document
					.getElementsByTagName("head").item(0);

			// create element link
			Element linkElement = document.createElement("link");
			linkElement.setAttribute("rel", "stylesheet");
			linkElement.setAttribute("type", "text/css");
			linkElement.setAttribute("href", uri);
			headElement.appendChild(linkElement);
		}

		protected void addSessionTimeout() {
			RequestContext reqContext = RequestContext.getInstance();
			// Every branch must define initSessionTimeout, even as a no-op, because the body
			// onload handler always calls it.
			if (reqContext == null) {
				addJavaScriptText("function initSessionTimeout() {}");
				return;
			}

			HttpServletRequest request = reqContext.getRequest();
			String appClassName = (String) request
					.getAttribute("jalvolio.app");

			// Only the VSM and PGM applications get timeout handling; a missing attribute is null
			// and also takes this no-op branch.
			if (!VSMApplication.class.getName().equals(appClassName)
					&& !PGMApplication.class.getName().equals(appClassName)) {
				// it's SSM or something else so just let it pass
				addJavaScriptText("function initSessionTimeout() {}");
				return;
			}

			// CSS
			addStylesheetLink("/melnenix/css/timeout.css");
			// JAVESCRIPTS
			addJavaScriptInclude("/melnenix/js/jquery-1.8.3.min.js");
			// jQuery must be included before these plugins and the timeout script that depend on
			// it.
			addJavaScriptInclude("/melnenix/js/jquery.idle-timer.js");
			addJavaScriptInclude("/melnenix/js/jquery.idle-timeout.js");
			addJavaScriptInclude("/melnenix/js/session-timeout.js");
			// The config is fetched with caching off so every page load reads the current timeout
			// settings.
			addJavaScriptText("function initSessionTimeout() {\n"
					+ "    $.ajax({\n"
					+ "        url: '/melnenix/jaxrs/session-timeout-config',\n"
					+ "        dataType: 'json',\n"
					+ "        cache: false,\n"
					+ "        success: function(data) {\n"
					+ "            SESSION_TIMEOUT.config(data, 'base');\n"
					+ "            SESSION_TIMEOUT.display();\n"
					+ "        }\n" + "    });\n" + "}\n");

			// create session timeout reference Element
			Element bodyElement = getBodyElement();
			Element idletimeoutElement = getDocument().createElement("div");
			idletimeoutElement.setAttribute("id", "idletimeout");
			idletimeoutElement.setTextContent(" ");
			// Inserted as the first body child so it comes before all later content; the single
			// space keeps the div from being empty.
			bodyElement.insertBefore(idletimeoutElement,
					bodyElement.getFirstChild());
		}
	}
}
