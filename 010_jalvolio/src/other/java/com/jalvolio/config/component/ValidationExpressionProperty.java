/*
 * Handles a validation expression stored as XML. The XML wraps an e element holding the expression
 * and an optional references/attribute element whose ref names the business object the expression
 * is evaluated against. The overrides extract those two pieces for the ExpressionProperty base
 * from one of two places: a parent element, keyed by this property's name, or the configured
 * property's stored string. toString exports Expression values to XML and passes any other value
 * to the base.
 */
package com.jalvolio.config.component;

import com.jalvolio.exception.InvalidXMLException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.xml.Element;
import com.jalvolio.xml.XMLDocument;

/**
 * A property representing a validation expression.
 *
 */
public class ValidationExpressionProperty extends ExpressionProperty
{
	public ValidationExpressionProperty(String componentType, String propertyName, AttributeSelectionMode mode) {
		super(componentType, propertyName, mode);
	}

	public ValidationExpressionProperty(String componentType, String propertyName, AttributeSelectionMode mode, int reconcileStrategy) {
		super(componentType, propertyName, mode, reconcileStrategy);
	}

	/**
	 * Exports an expression as XML.
	 */
	@Override
	public String toString(Object value)
	{
		if(value instanceof Expression)
			return ((Expression) value).export().toXML(0);
		else
			return super.toString(value);
	}

	@Override
	protected BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinitionFromRoot(Element root, BusinessObjectDefinition<? extends Persistent> bod)
	{
		// Walks the named child, then references, then attribute and its ref; if any step is
		// absent, the definition passed in is returned unchanged.
		if(root.hasChild(getName())) {
			Element child = root.getChild(getName());
			if(child.hasChild("references")) {
				Element references = child.getChild("references");
				if(references.hasChild("attribute")) {
					Element attribute = references.getChild("attribute");
					if(attribute.hasAttribute("ref")) {
						String ref = attribute.getAttribute("ref").getValue();
						// Any failure while resolving the ref also keeps the passed-in definition.
						try {
							bod = AdfConfiguredProperty.extractBusinessObjectDefinition(ref);
						} catch(Throwable t) {
							/*
							 * Ignore errors and keep the given definition.
							 */
						}
					}
				}
			}
		}
		return bod;
	}

	@Override
	protected String getXMLFromRoot(Element root)
	{
		Element child = root.getChild(getName());
		// Requires the named child to exist. It returns the whole child, wrapper included, not
		// just the e element.
		if(child.hasChild("e"))
			return child.toXML(0);
		else
			return null;
	}

	@Override
	protected BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinitionFromConfiguredProperty(AdfConfiguredProperty configured)
	{
		String xml = (String) configured.getValue();
		if(xml == null)
			return null;
		XMLDocument doc = null;
		try {
			doc = new XMLDocument(xml);
		} catch(InvalidXMLException e) {
			// Unparseable XML is rethrown as an unchecked exception instead of falling back to a
			// default.
			throw new RMRuntimeException(e);
		}
		Element root = doc.getRoot();
		BusinessObjectDefinition<? extends Persistent> bod = null;

		if(root.hasChild("references")) {
			Element references = root.getChild("references");
			if(references.hasChild("attribute")) {
				Element attribute = references.getChild("attribute");
				if(attribute.hasAttribute("ref")) {
					String ref = attribute.getAttribute("ref").getValue();
					try {
						bod = AdfConfiguredProperty.extractBusinessObjectDefinition(ref);
						return bod;
					} catch(Throwable t) {
						/*
						 * Ignore errors.
						 */
					}
				}
			}
		}
		// Reached when references are missing or the ref cannot be resolved; falls back to the
		// configured property's own definition.
		return configured.getBusinessObjectDefinition();
	}

	@Override
	protected String getXMLFromConfiguredProperty(AdfConfiguredProperty configured)
	{
		// As in the definition lookup, a null value returns null before parsing.
		String xml = (String) configured.getValue();
		if(xml == null)
			return null;
		XMLDocument doc = null;
		try {
			doc = new XMLDocument(xml);
		} catch(InvalidXMLException e) {
			throw new RMRuntimeException(e);
		}
		Element root = doc.getRoot();
		if(root.hasChild("e")) {
			Element exprRoot = root.getChild("e");
			// Only the e element is serialized here, whereas getXMLFromRoot returns its parent.
			xml = exprRoot.toXML(0);
			return xml;
		} else
			return null;
	}
}
