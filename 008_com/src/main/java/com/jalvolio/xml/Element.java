/*
 * Holds a mutable XML element tree with a name, text, attributes and children. It is built either
 * from a DOM node, recursively, or by hand through addChild and setAttribute, and it is written
 * back out with toXML. Names are matched case-insensitively. Dot-separated paths such as
 * "root.item.name" are resolved one segment at a time, and getPath produces the same form, which
 * evaluate uses to check filter expressions. getChildren and getAttributes hand out the live lists
 * once they exist, so changes made through them alter the tree.
 */
package com.jalvolio.xml;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Element
{
	private Element _parent;
	private String _name;
	private String _text;
	private ArrayList<Attribute> _attributes;
	private ArrayList<Element> _children;
	/**
	 * When set, toXML wraps the text in a CDATA section instead of escaping it.
	 */
	private boolean _unparsed = false;

	public Element(String name)
	{
		this(null, name);
	}

	Element(Element parent, String name)
	{
		_parent = parent;
		_name = name;
	}

	/**
	 * Builds this element and its whole subtree from a DOM node. CDATA and text children are
	 * folded into _text, and every other child node type becomes a child Element. The children
	 * list is created whenever the node has any child nodes, even if all of them are text, so such
	 * an element serializes with open and close tags rather than "/>".
	 */
	Element(Element parent, Node node)
	{
		_parent = parent;
		_name = node.getNodeName();

		NamedNodeMap attributes = node.getAttributes();
		if (attributes != null)
		{
			int numAttributes = attributes.getLength();
			if (numAttributes > 0)
			{
				_attributes = new ArrayList<Attribute>();
				for (int i = 0; i < numAttributes; i++)
					_attributes.add(new Attribute(this, attributes.item(i)));
			}
		}

		NodeList children = node.getChildNodes();
		int numChildren = children.getLength();
		if (numChildren > 0)
		{
			_children = new ArrayList<Element>();
			for (int i = 0; i < numChildren; i++)
			{
				Node child = children.item(i);
				if (child.getNodeType() == Node.CDATA_SECTION_NODE)
					_text = (_text != null ? _text : "") + child.getNodeValue();
				else if (child.getNodeType() == Node.TEXT_NODE)
				{
					String text = child.getNodeValue();
					if (text != null)
					{
						// URL-encoded text contains no spaces but '%' or '+'
						if (text != null && text.indexOf(" ") == -1 && (text.indexOf("%") != -1 || text.indexOf("+") != -1))
						{
							try
							{
								text = URLDecoder.decode(text, "UTF-8");
							}
							catch (UnsupportedEncodingException e)
							{
								throw new RMRuntimeException(e);
							}
							catch (IllegalArgumentException e)
							{
								// Not valid URL-encoded text, so it is kept as it is.
							}
						}
						// Decoding can shrink a piece to nothing; empty pieces are skipped so
						// _text stays null unless something was found.
						if (text.length() > 0)
						{
							if (_text != null)
								_text += text;
							else
								_text = text;
						}
					}
				}
				else
					_children.add(new Element(this, children.item(i)));
			}
		}
		else
		{
			// A node with no children (for example an attribute or text node passed in directly)
			// takes its own value as text, with the same URL-decoding test as above.
			_text = node.getNodeValue();
			if (_text != null && _text.indexOf(" ") == -1 && (_text.indexOf("%") != -1 || _text.indexOf("+") != -1))
			{
				try
				{
					_text = URLDecoder.decode(_text, "UTF-8");
				}
				catch (UnsupportedEncodingException e)
				{
					throw new RMRuntimeException(e);
				}
			}
		}

		// Text made only of whitespace, such as the indentation between tags, is dropped to null,
		// so it neither shows as text nor stops the element from being written as "/>".
		if (_text != null)
		{
			boolean allWhiteSpace = true;
			for (char c : _text.toCharArray())
			{
				if (!Character.isWhitespace(c))
				{
					allWhiteSpace = false;
					break;
				}
			}
			if (allWhiteSpace)
				_text = null;
		}
	}

	public Element getParent()
	{
		return _parent;
	}

	public void setParent(Element parent)
	{
		_parent = parent;
	}

	public String getName()
	{
		return _name;
	}

	public void setName(String name)
	{
		_name = name;
	}

	public String getText()
	{
		return _text;
	}

	/**
	 * Creates a child node with the given name and value, adds it to this node, and returns it.
	 *
	 * @param name
	 * @param text
	 * @return created child node
	 */
	public Element addChild(String name, String text)
	{
		Element e = addChild(name);
		e.setText(text);
		return e;
	}

	public Element addChild(String name)
	{
		Element child = new Element(this, name);
		addChild(child);
		return child;
	}

	public void addChild(Element child)
	{
		if (_children == null)
			_children = new ArrayList<Element>();

		child.setParent(this);
		_children.add(child);
	}

	/**
	 * Removes only the first child whose name matches, ignoring case; it returns right after the
	 * removal so the loop does not continue over the changed list.
	 */
	public void removeChild(String name)
	{
		if (_children == null)
			return;

		for (Element child : _children)
		{
			if (child.getName().equalsIgnoreCase(name))
			{
				_children.remove(child);
				return;
			}
		}
	}

	void addAttribute(Attribute attribute)
	{
		if (_attributes == null)
			_attributes = new ArrayList<Attribute>();

		_attributes.add(attribute);
	}

	/**
	 * When no attribute exists, a fresh empty list is returned, so adding to it does not change
	 * this element.
	 */
	public List<Attribute> getAttributes()
	{
		if (_attributes == null)
			return new ArrayList<Attribute>();
		else
			return _attributes;
	}

	/**
	 * The value is trimmed, and a null or blank value is stored as "".
	 */
	public void setAttribute(String name, String value)
	{
		if (value != null)
			value = value.trim();
		if (value == null || value.trim().length() == 0)
			value = "";
		setAttribute(new Attribute(this, name, value));
	}

	/**
	 * Replaces an existing attribute of the same name, ignoring case; the new one is appended at
	 * the end, so replacing moves the attribute to the last position.
	 */
	public void setAttribute(Attribute attribute)
	{
		if (_attributes == null)
			_attributes = new ArrayList<Attribute>();

		String attributeName = attribute.getName();
		for (Attribute anAttribute : _attributes)
		{
			if (anAttribute.getName().equalsIgnoreCase(attributeName))
			{
				_attributes.remove(anAttribute);
				break;
			}
		}

		_attributes.add(attribute);
	}

	public List<Element> getChildren()
	{
		if (_children == null)
			return new ArrayList<Element>();
		else
			return _children;
	}

	public Element getChild(int index)
	{
		return getChildren().get(index);
	}

	public boolean hasChildren()
	{
		if (getChildCount() > 0)
			return true;
		else
			return false;
	}

	public int getChildCount()
	{
		return getChildren().size();
	}

	/**
	 *
	 * @param path
	 * @return the element at the given path
	 * @throws RMRuntimeException if the element is not found
	 */
	public Element getElement(String path)
	{
		// Resolves a dotted path by splitting at the first dot and following the first child whose
		// name matches at each level. It does not try later children with the same name. Any
		// missing segment throws.
		if (_children == null)
			throw new RMRuntimeException("Couldn't find path '" + path + "' within " + this + "!");

		String firstElement = path;
		String remainingElements = null;
		int index = path.indexOf(".");
		if (index != -1)
		{
			firstElement = path.substring(0, index);
			remainingElements = path.substring(index + 1);
		}

		for (Element child : _children)
		{
			if (child.getName().equalsIgnoreCase(firstElement))
			{
				if (remainingElements != null)
					return child.getElement(remainingElements);
				else
					return child;
			}
		}

		throw new RMRuntimeException("Couldn't find path '" + path + "' within " + this + "!");
	}

	public Attribute getAttribute(String attributeName)
	{
		if (_attributes != null)
			for (Attribute attribute : _attributes)
				if (attribute.getName().equalsIgnoreCase(attributeName))
					return attribute;

		throw new RMRuntimeException("Unable to find attribute '" + attributeName + "' within " + this + "!");
	}

	/**
	 * Passing -1 as the indent writes children without indentation, since getIndent adds nothing
	 * for a negative count. An element named "#cdata-section" is written as a CDATA section
	 * instead of a tag. Example: toXML(0) on a with one empty child b gives "<a>\n  <b/>\n</a>".
	 */
	public String toXML(int indent)
	{
		StringBuffer xml = new StringBuffer();

		xml.append(getIndent(indent));

		if (getName().equals("#cdata-section"))
			xml.append("<![CDATA[");
		else
		{
			xml.append("<");
			xml.append(getName());
		}

		if (_attributes != null)
		{
			for (Attribute attribute : _attributes)
			{
				xml.append(" ");
				xml.append(attribute.getName());
				xml.append("=\"");

				String value = attribute.getValue();
				value = StringUtil.forXML(value);
				xml.append(value);

				xml.append("\"");
			}
		}

		// "/>" is used only when text is null and no children list was ever created; setText(null)
		// stores "" and so gives open and close tags.
		if (_text == null && _children == null)
		{
			if (getName().equals("#cdata-section"))
				xml.append("]]>");
			else
				xml.append("/>");
		}
		else
		{
			if (getName().equals("#cdata-section"))
				xml.append("");
			else
				xml.append(">");

			if (_text != null)
			{
				if (_unparsed)
				{
					xml.append("<![CDATA[");
					xml.append(_text);
					xml.append("]]>");
				}
				else
				{
					xml.append(StringUtil.forXML(_text));
				}
			}

			if (_children != null && _children.size() > 0)
			{
				xml.append("\n");
				for (Element child : _children)
				{
					int newIndent = -1;
					if (indent != -1)
						newIndent = indent + 1;
					xml.append(child.toXML(newIndent));
					xml.append("\n");
				}
				xml.append(getIndent(indent));
			}

			if (getName().equals("#cdata-section"))
				xml.append("]]>");
			else
			{
				xml.append("</");
				xml.append(getName());
				xml.append(">");
			}
		}

		return xml.toString();
	}

	private static String getIndent(int indent)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < indent; i++)
			sb.append("  ");
		return sb.toString();
	}

	public boolean hasAttribute(String attributeName)
	{
		if (_attributes != null)
		{
			for (Attribute attribute : _attributes)
			{
				if (attribute.getName().equalsIgnoreCase(attributeName))
					return true;
			}
		}
		return false;
	}

	public boolean hasChild(String name)
	{
		if (_children != null)
		{
			for (Element child : _children)
			{
				if (child.getName().equalsIgnoreCase(name))
					return true;
			}
		}

		return false;
	}

	public Element getChild(String name)
	{
		return getChild(name, false);
	}

	public Element getOrCreateChild(String name)
	{
		return getChild(name, true);
	}

	private Element getChild(String name, boolean createIfNotFound)
	{
		if (_children != null)
		{
			for (Element child : _children)
				if (child.getName().equalsIgnoreCase(name))
					return child;
		}

		if (createIfNotFound)
			return addChild(name);

		throw new RMRuntimeException("Could not find '" + name + "' within " + this + "!");
	}

	/**
	 * The text is trimmed, and null becomes "" rather than null.
	 */
	public void setText(Object text)
	{
		if (text == null)
			_text = "";
		else
			_text = text.toString().trim();
	}

	/**
	 *
	 * @param path
	 * @return Element or null if createIfNotFound == false and element not found
	 */
	public Element getElement(String path, boolean createIfNotFound)
	{
		if (_children == null)
		{
			if (createIfNotFound)
				_children = new ArrayList<Element>();
			else
				return null;
		}

		String firstElement = path;
		String remainingElements = null;
		int index = path.indexOf(".");
		if (index != -1)
		{
			firstElement = path.substring(0, index);
			remainingElements = path.substring(index + 1);
		}

		Element firstChild = null;
		if (hasChild(firstElement))
			firstChild = getChild(firstElement);
		else if (createIfNotFound)
		{
			firstChild = new Element(this, firstElement);
			addChild(firstChild);
		}
		else
			return null;

		if (remainingElements != null)
			return firstChild.getElement(remainingElements, createIfNotFound);
		else
			return firstChild;
	}

	/**
	 * Supports virtually an infinite depth of path. If expr is null, no filtering will take place.
	 *
	 * @param path
	 * @param expr
	 * @return
	 */
	public List<String> getValues(String path, Expression expr)
	{
		String firstElement = path;
		String remainingElements = null;
		int index = path.indexOf(".");
		if (index != -1)
		{
			firstElement = path.substring(0, index);
			remainingElements = path.substring(index + 1);
		}

		ArrayList<String> values = new ArrayList<String>();

		if (remainingElements != null)
		{
			if (_children == null)
				throw new RMRuntimeException(MessageAdministration.ASKED_FOR_PATH_BUT_NO_CHILD_NODES_DEFINED_ON_THIS.args(path, this).getTranslatedText());

			for (Element child : _children)
			{
				if (child.getName().equalsIgnoreCase(firstElement))
					values.addAll(child.getValues(remainingElements, expr));
			}

			return values;
		}
		else
		{
			if (expr == null || evaluate(expr))
			{
				if (hasAttribute(firstElement))
					values.add(getAttribute(firstElement).getValue());
				else
					values.add(getChild(firstElement).getText());
			}
			return values;
		}
	}

	/**
	 * Supports virtually an infinite depth of path. If expr is null, no filtering will take place.
	 *
	 * @param path
	 * @param expr
	 * @return
	 */
	public List<Element> getElements(String path, Expression expr)
	{
		String firstElement = path;
		String remainingElements = null;
		int index = path.indexOf(".");
		if (index != -1)
		{
			firstElement = path.substring(0, index);
			remainingElements = path.substring(index + 1);
		}

		ArrayList<Element> elements = new ArrayList<Element>();

		if (remainingElements != null)
		{
			if (_children == null)
				throw new RMRuntimeException("Asked for " + path + " but no children defined on " + this + "!");

			for (Element child : _children)
			{
				if (child.getName().equalsIgnoreCase(firstElement))
					elements.addAll(child.getElements(remainingElements, expr));
			}

			return elements;
		}
		else
		{
			// At the last segment an attribute match returns this element itself, otherwise the
			// named child is returned; a missing child throws.
			if (expr == null || evaluate(expr))
			{
				if (hasAttribute(firstElement))
					elements.add(this);
				else
					elements.add(getChild(firstElement));
			}
			return elements;
		}
	}

	/**
	 * The expression's left side must be a full dotted path whose part before the last dot equals
	 * this element's getPath() exactly, including case. For example, "root.item.type" on the
	 * element at "root.item" compares its "type" attribute with the right side through
	 * ObjectUtil.equals. A path without a dot, a different path, or a missing attribute throws.
	 */
	public boolean evaluate(Expression expr)
	{
		String path = (String)expr.getLeft();
		int index = path.lastIndexOf(".");
		if (index == -1)
			throw new RMRuntimeException(); // todo add message
		String elementPath = path.substring(0, index);
		if (!elementPath.equals(getPath()))
			throw new RMRuntimeException("Expecting elementPath (" + elementPath + ") to equal our path (" + getPath() + ")!");
		String attribute = path.substring(index + 1);
		String attributeValue = getAttribute(attribute).getValue();
		return ObjectUtil.equals(attributeValue, expr.getRight());
	}

	/**
	 * Joins the names from the root down with dots, e.g. "root.item" for item under root.
	 */
	public String getPath()
	{
		StringBuffer path = new StringBuffer();
		if (_parent != null)
		{
			path.append(_parent.getPath());
			path.append(".");
		}
		path.append(getName());
		return path.toString();
	}

	/**
	 * Applies the replacement to the attributes of this element and of every descendant; text is
	 * not touched.
	 */
	public void replaceAttributeText(String replace, String with)
	{
		for (Attribute attribute : getAttributes())
			attribute.replace(replace, with);
		for (Element child : getChildren())
			child.replaceAttributeText(replace, with);
	}

	public void setUnparsedText(String text)
	{
		setText(text);
		_unparsed = true;
	}

	/**
	 * Gives the name plus its non-blank attributes, trimmed, e.g. "item (id=5, type=x)". If
	 * attributes exist but all are blank the result is "item ()".
	 */
	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append(getName());

		if (_attributes != null)
		{
			sb.append(" (");
			StringBuffer attributes = new StringBuffer();
			for (Attribute attribute : _attributes)
			{
				String attributeValue = attribute.getValue();
				if (attributeValue != null && attributeValue.trim().length() > 0)
				{
					if (attributes.length() > 0)
						attributes.append(", ");
					attributes.append(attribute.getName());
					attributes.append("=");
					attributes.append(attributeValue.trim());
				}
			}
			sb.append(attributes);
			sb.append(")");
		}

		return sb.toString();
	}
}
