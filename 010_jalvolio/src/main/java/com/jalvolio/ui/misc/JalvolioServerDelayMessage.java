/*
 * Builds an XHTML DOM fragment for the wait overlay that Echo2 shows while the server is busy, and
 * hands it out through getMessage(). The constructor nests a full-page div, a table filling it,
 * one cell, and a grey centered box that holds a busy image and the caller's text. The image
 * source is a URL to Echo2's stream image service, built from the current RequestContext.
 */
package com.jalvolio.ui.misc;

import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.webcontainer.image.StreamImageService;
import nextapp.echo2.webrender.ServerDelayMessage;
import nextapp.echo2.webrender.output.XmlDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * <code>ServerDelayMessage</code> implementation with a custom look
 * showing a busy image and the given message text.
 */
public class JalvolioServerDelayMessage extends ServerDelayMessage
{
    /**
     * Root div of the built fragment, assigned as the last step of the constructor.
     */
    private Element _messageElement;

    /**
     * Creates a <code>ServerDelayMessage</code> with the given content.
     *
     * @param msg message to be displayed as part of the delay message
     */
    public JalvolioServerDelayMessage(String msg)
    {
        super();

        // The fragment's root element is this div in the XHTML namespace, and every node below is
        // created from the same Document.
        XmlDocument xmlDocument = new XmlDocument("div", null, null, "http://www.w3.org/1999/xhtml");
        Document document = xmlDocument.getDocument();
        Element divElement = document.getDocumentElement();
        divElement.setAttribute("id", "serverDelayMessage");
        // Covers the whole page above other content with z-index 10000 and a wait cursor, and
        // starts hidden.
        divElement.setAttribute("style",
                                      "position:absolute;top:0px;left:0px;width:100%;height:100%;"
                                      + "cursor:wait;margin:0px;padding:0px;visibility:hidden;z-index:10000;");
        // The one-cell table fills the overlay, and the box inside it is centered horizontally by
        // its auto margins.
        Element tableElement = document.createElement("table");
        tableElement.setAttribute("style", "width:100%;height:100%;border:0px;padding:0px;");
        divElement.appendChild(tableElement);
        Element tbodyElement = document.createElement("tbody");
        tableElement.appendChild(tbodyElement);
        Element trElement = document.createElement("tr");
        tbodyElement.appendChild(trElement);
        Element tdElement = document.createElement("td");
        tdElement.setAttribute("nowrap", "nowrap");
        trElement.appendChild(tdElement);
        Element longMessageElement = document.createElement("div");
        longMessageElement.setAttribute("id", "serverDelayMessageLong");
        longMessageElement.setAttribute("style",
                "margin-top:20px;margin-left:auto;margin-right:auto;background-color:#CCCCCC;" +
                "color:#555555;padding:20px;width:150px;font-family:verdana,arial,helvetica,sans-serif;" +
                "font-size:10pt;text-align:center;");

        // Create delay message image
        Element imgElement = document.createElement("img");
        // Render id of the busy.gif icon image, passed to the stream image service as the imageuid
        // parameter.
        String imgId = BaseImage.getImage(ResourcePath.IMAGE_ICON, "busy.gif").getRenderId();
        RequestContext ctx = RequestContext.getInstance();
        StringBuffer src = new StringBuffer();
        // For a webapp named app mapped at main, the source starts /app/main, followed by
        // ?serviceId= and the service id, then &imageuid= and the render id.
        src.append("/").append(ctx.getWebappName()).append("/").append(ctx.getServletMapping());
        src.append("?serviceId=").append(StreamImageService.INSTANCE.getId());
        src.append("&imageuid=").append(imgId);
        imgElement.setAttribute("style", "vertical-align:middle;padding:10px;width:24px;");
        imgElement.setAttribute("src", src.toString());
        longMessageElement.appendChild(imgElement);

        // Create delay message text
        Text text = document.createTextNode(msg);
        // The message goes in as a DOM text node, so markup characters in msg are shown as text,
        // not parsed.
        longMessageElement.appendChild(text);

        tdElement.appendChild(longMessageElement);

        this._messageElement = divElement;
    }

    /**
     * Returns the element built once in the constructor; nothing is rebuilt per call.
     */
    @Override
    public Element getMessage()
    {
        return _messageElement;
    }
}
