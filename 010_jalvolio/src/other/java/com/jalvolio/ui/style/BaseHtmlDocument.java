/*
 * Builds the HTML page shell. The parent constructor creates the document, then this one appends
 * placeholder colour rules to the first style element and optionally inserts a compatibility meta
 * tag ahead of the title. Finally it replaces the body's inline style so the content fills the
 * window with no margins and hidden overflow.
 */
package com.jalvolio.ui.style;

import nextapp.echo2.webrender.output.CssStyle;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A special version of nextapp.echo2.webrender.BaseHtmlDocument which:
 * * Sets the text color of input placeholders to light gray
 * * Optionally adds an X-UA-Compatible directive to the head
 */
public class BaseHtmlDocument extends nextapp.echo2.webrender.BaseHtmlDocument {
   public BaseHtmlDocument(String contentId, boolean emulateIE7) {
      super(contentId);

      // Each vendor selector gets its own rule, since a browser drops a whole rule whose selector
      // list contains a selector it does not recognise.
      StringBuffer style = new StringBuffer();
      style.append("::-webkit-input-placeholder {\n");
      style.append("    color: #DDDDDD;\n");
      style.append("}\n");
      
      // FireFox
      style.append(":-moz-placeholder {\n");
      style.append("    color: #DDDDDD;\n");
      style.append("}\n");
      
      // Relies on the parent document already having a style element; otherwise item(0) is null
      // and appendChild fails.
      Node styleNode = getDocument().getElementsByTagName("style").item(0);
      styleNode.appendChild(getDocument().createTextNode(style.toString()));
      
      if (emulateIE7) {
         Element ieDirective = getDocument().createElement("meta");
         ieDirective.setAttribute("http-equiv", "X-UA-Compatible");
         ieDirective.setAttribute("content", "IE=8");
                  
         // If the head has no title, item(0) is null and insertBefore appends the meta element at
         // the end of the head.
         Node title = getHeadElement().getElementsByTagName("title").item(0);
         getHeadElement().insertBefore(ieDirective, title);
      }

      CssStyle cssStyle = new CssStyle();
      cssStyle.setAttribute("position", "absolute");
      cssStyle.setAttribute("font-family", "verdana, arial, helvetica, sans-serif");
      cssStyle.setAttribute("font-size", "10pt");
      cssStyle.setAttribute("height", "100%");
      cssStyle.setAttribute("width", "100%");
      cssStyle.setAttribute("padding", "0px");
      cssStyle.setAttribute("margin", "0px");
      cssStyle.setAttribute("overflow", "hidden");
      Element bodyElement = getBodyElement();
      bodyElement.setAttribute("style", cssStyle.renderInline());
   }
}
