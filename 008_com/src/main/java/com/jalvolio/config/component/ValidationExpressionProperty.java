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
 * A specialized Property for UI components' validation expressions.
 */
public class ValidationExpressionProperty extends ExpressionProperty {
	public ValidationExpressionProperty(String componentType, String propertyName,
			AttributeSelectionMode mode) {
		super(componentType, propertyName, mode);
	}

	public ValidationExpressionProperty(String componentType, String propertyName,
			AttributeSelectionMode mode, int reconcileStrategy) {
		super(componentType, propertyName, mode, reconcileStrategy);
	}
	
	/**
	 * Exports Expression values as XML; other values are handled by the superclass.
	 */
	public String toString(Object value) {
		if (value instanceof Expression) {
			return ((Expression) value).export().toXML(0);
		} else {
			return super.toString(value);
		}
	}
	
	/**
	 * Get the BusinessObjectDefinition referenced by this property, given a root
	 * element; falls back to the supplied one.
	 */
	protected BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinitionFromRoot(
			Element root, BusinessObjectDefinition<? extends Persistent> bod) 
	{
		// The lookup path is <name>/references/attribute@ref; if any step is absent, or extraction
		// throws, the supplied bod is returned unchanged.
		if (root.hasChild(getName())) {
			Element child = root.getChild(getName());
			if (child.hasChild("references")) {
				Element references = child.getChild("references");
				if (references.hasChild("attribute")) {
					Element attribute = references.getChild("attribute");
					if (attribute.hasAttribute("ref")) {
						String ref = attribute.getAttribute("ref").getValue();
						// Every Throwable from extraction is swallowed, so a ref that cannot be
						// resolved quietly keeps the fallback definition.
						try {
							bod = AdfConfiguredProperty.extractBusinessObjectDefinition(ref);
						} catch (Throwable t) {}
					}
				}
			}
		}
		return bod;
	}
	
	/**
	 * Get the xml for this expression, given the component's root element.
	 */
	protected String getXMLFromRoot(Element root) {
		// The child named after this property must exist; this method does not check for it the
		// way getBusinessObjectDefinitionFromRoot does.
		Element child = root.getChild(getName());
		if (child.hasChild("e")) {
			// Returns the whole property element, not just its <e> child; the <e> check only
			// decides whether there is any expression.
			return child.toXML(0);
		}
		return null;
	}

	/**
	 * Returns the BusinessObjectDefinition to be used on a <e> element
	 * associated with the FormControl whose corresponding AdfConfiguredProperty
	 * instance is the supplied argument.
	 */
	protected BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinitionFromConfiguredProperty(
			AdfConfiguredProperty configured) {
		String xml = configured.getValue();
		// A configured property with no value has no expression, so no definition is returned and
		// the configured one is not consulted.
		if (xml == null) {
			return null;
		}
		XMLDocument doc = null;
		try {
			// Malformed XML is rethrown unchecked rather than treated as "no reference".
			doc = new XMLDocument(xml);
		} catch (InvalidXMLException e) {
			throw new RMRuntimeException(e);
		}
		Element root = doc.getRoot();

		BusinessObjectDefinition<? extends Persistent> bod = null;
		// Same references/attribute@ref path as getBusinessObjectDefinitionFromRoot, but read from
		// the document root rather than a named child.
		if (root.hasChild("references")) {
			Element references = root.getChild("references");
			if (references.hasChild("attribute")) {
				Element attribute = references.getChild("attribute");
				if (attribute.hasAttribute("ref")) {
					String ref = attribute.getAttribute("ref").getValue();
					try {
						bod = AdfConfiguredProperty
								.extractBusinessObjectDefinition(ref);
						return bod;
					} catch (Throwable t) {
					}
				}
			}
		}
		// Reached when the reference is missing or cannot be resolved; the configured property's
		// own definition is the fallback.
		return configured.getBusinessObjectDefinition();
	}

	/**
	 * Returns the xml to be used on the new expression, if one is to be created
	 * for this FormControl.
	 */
	protected String getXMLFromConfiguredProperty(AdfConfiguredProperty configured) {
		// Unlike getBusinessObjectDefinitionFromConfiguredProperty, a null value is not
		// short-circuited here.
		String xml = configured.getValue();
		XMLDocument doc = null;
		try {
			doc = new XMLDocument(xml);
		} catch (InvalidXMLException e) {
			throw new RMRuntimeException(e);
		}
		Element root = doc.getRoot();
		if (root.hasChild("e")) {
			Element exprRoot = root.getChild("e");
			// Only the <e> subtree is returned, unlike getXMLFromRoot, which returns the enclosing
			// element.
			xml = exprRoot.toXML(0);
			return xml;
		}
		return null;
	}
}
