/*
 * Shared helpers for the JDOM mappings. Typed writers add a named child element only for non-null
 * values, and typed readers return null when the child is missing. Further helpers handle the node
 * and component content that every mapped type carries. Writers and readers use the same child
 * names ("id", "name", "messages", "screens" and so on), so what loadElementContentFromNode and
 * loadElementContentFromComponent write is what loadNodeFromElement and loadComponentFromElement
 * read. Subclasses add their own fields and children around these calls.
 */
package com.melnenix.echos.apptemplatesdk.applianceconfig.data.jdom;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Component;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Node;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.PropertyScreen;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessage;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessageType;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jdom.Element;

public abstract class CommonJDomMapping implements JDomMapping
{    
    public CommonJDomMapping()
    {
    }

    /**
     * Each addContent overload skips null values entirely, so an absent child on reading means
     * null rather than an empty string.
     */
    protected void addContent(Element parent, String name, Integer value)
    {
        if (value != null)
        {
            Element e = new Element(name);
            e.setText(String.valueOf(value));
            parent.addContent(e);
        }
    }

    protected void addContent(Element parent, String name, Long value)
    {
        if (value != null)
        {
            Element e = new Element(name);
            e.setText(String.valueOf(value));
            parent.addContent(e);
        }
    }

    protected void addContent(Element parent, String name, Boolean value)
    {
        if (value != null)
        {
            Element e = new Element(name);
            e.setText(value.toString());
            parent.addContent(e);
        }
    }

    /**
     * A new SimpleDateFormat is built on each call from the caller's pattern, so no formatter is
     * shared between calls; getDate must be given the same pattern to read the value back.
     */
    protected void addContent(Element parent, String name, Date value, String format)
    {
        if (value != null)
        {
            Element e = new Element(name);
            DateFormat fmt = new SimpleDateFormat(format);
            String text = fmt.format(value);
            e.setText(text);
            parent.addContent(e);
        }
    }

    protected void addContent(Element parent, String name, String value)
    {
        if (value != null)
        {
            Element e = new Element(name);
            e.setText(value);
            parent.addContent(e);
        }
    }

    protected String getString(Element e, String name)
    {
        if (e == null) return null;

        // getChildText returns null when no such child exists, and otherwise the child's text,
        // which may be empty.
        return e.getChildText(name);
    }

    protected Long getLong(Element e, String name)
    {
        if (e == null) return null;
        
        String value = e.getChildText(name);
        
        if (value == null) return null;
        
        // Empty or non-numeric text throws NumberFormatException: "" and "12a" both fail, while
        // "42" gives 42.
        return Long.parseLong(value);
    }

    protected Integer getInteger(Element e, String name)
    {
        if (e == null) return null;

        String value = e.getChildText(name);

        if (value == null) return null;

        return Integer.parseInt(value);
    }

    protected Boolean getBoolean(Element e, String name)
    {
        if (e == null) return null;

        String value = e.getChildText(name);

        if (value == null) return null;

        // Boolean.parseBoolean never throws: only "true", in any case, yields true, and every
        // other text yields false.
        return Boolean.parseBoolean(value);
    }

    protected Boolean getBoolean(Element e, String name, boolean defaultValue)
    {
        Boolean result = getBoolean(e, name);

        // Only a missing child or a null element falls back to the default; a present but
        // unrecognised text has already become false.
        return result == null ? new Boolean(defaultValue) : result;
    }

    protected Date getDate(Element e, String name, String format)
    {
        if (e == null) return null;

        String value = e.getChildText(name);

        if (value == null) return null;

        DateFormat fmt = new SimpleDateFormat(format);

        try
        {
            return fmt.parse(value);
        }
        catch (ParseException x)
        {
            // The checked ParseException is rethrown unchecked, with the offending value and the
            // pattern in the message.
            throw new RuntimeException(new StringBuilder("Failed to parse date value: ").append(value).append(", using format: ").append(format).toString(), x);
        }
    }

    protected void loadComponentFromElement(Component c, Element e)
    {
        // Node fields come first; screens are then decoded by a fresh PropertyScreenJDomMapping
        // and added as children in document order.
        loadNodeFromElement(c, e);

        PropertyScreenJDomMapping m = new PropertyScreenJDomMapping();

        Element screensE = e.getChild("screens");

        if (screensE != null)
        {
            for(Object o : screensE.getChildren("screen"))
            {
                PropertyScreen s = (PropertyScreen) m.fromElement((Element)o);
                c.addChild(s);
            }
        }
    }

    protected void loadNodeFromElement(Node node, Element e)
    {
        // Null input leaves the node untouched, including its messages.
        if (e == null || node == null) return;

        node.setId(getInteger(e, "id"));
        node.setName(getString(e, "name"));
        node.setLabel(getString(e, "label"));
        node.setDescription(getString(e, "description"));
        node.setEnabled(getBoolean(e, "enabled"));

        List<ValidationMessage> messages = new ArrayList<ValidationMessage>();

        Element messagesE = e.getChild("messages");

        if (messagesE != null)
        {
            for(Object o : messagesE.getChildren("message"))
            {
                ValidationMessage m = getMessage((Element)o);
                messages.add(m);
            }
        }

        // addMessages always receives a list, which is empty when the messages element is absent.
        node.addMessages(messages);
    }

    private ValidationMessage getMessage(Element e)
    {
        if (e == null) return null;

        ValidationMessage m = new ValidationMessage();

        m.setMessage(getString(e, "text"));
        // The severity text must match a ValidationMessageType constant name exactly; a missing or
        // unknown severity makes valueOf throw.
        m.setSeverity(ValidationMessageType.valueOf(getString(e, "severity")));
        m.setValidatorName(getString(e, "source"));
        m.setTargetId(getInteger(e, "targetNodeId"));
        m.setInternalMessage(getString(e, "internalMessage"));

        return m;
    }


    protected void addContent(Element parent, String name, ValidationMessage m)
    {
        if (m == null) return;

        Element e = new Element(name);

        addContent(e, "text", m.getMessage());
        // getSeverity must not return null here, since name() is called on it; writer and reader
        // agree on the constant's name as the text.
        addContent(e, "severity", m.getSeverity().name());
        addContent(e, "source", m.getValidatorName());
        addContent(e, "targetNodeId", m.getTargetId());
        addContent(e, "internalMessage", m.getInternalMessage());
        
        // With a null parent, the element that was built is not attached anywhere.
        if (parent != null)
            parent.addContent(e);
    }

    protected void loadElementContentFromNode(Element e, Node node)
    {
        addContent(e, "id", node.getId());
        addContent(e, "name", node.getName());
        addContent(e, "label", node.getLabel());
        addContent(e, "description", node.getDescription());
        addContent(e, "enabled", node.isEnabled());

        List<ValidationMessage> messages = node.getMessages();

        // The messages wrapper is written only when the list is not null; an empty list still
        // produces an empty wrapper.
        if (messages != null)
        {
            Element messagesE = new Element("messages");
            
            for(ValidationMessage m: messages)
            {
                addContent(messagesE, "message", m);
            }
            
            e.addContent(messagesE);
        }
    }

    protected void loadElementContentFromComponent(Element e, Component c)
    {
        loadElementContentFromNode(e, c);
        
        PropertyScreenJDomMapping m = new PropertyScreenJDomMapping();

        Element screensE = new Element("screens");

        for(PropertyScreen s : c.getScreens())
        {
            // Only licensed screens are written, so unlicensed screens are gone after a write and
            // read round trip, while the screens wrapper itself is always present.
            if (s.isLicensed())
                m.toElement(screensE, "screen", s);
        }

        e.addContent(screensE);
    }
}
