package com.jalvolio.config.importexport;

import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.security.Group;
import com.jalvolio.xml.Element;
import com.jalvolio.xml.XMLDocument;

/**
 * This class acts as a factory for creating Importable objects from XML data.
 */
public class ImportFactory
{
	/** Singleton instance. */
	private static final ImportFactory s_instance = new ImportFactory();

	/**
	 * Private Constructor.
	 */
	private ImportFactory()
	{
	}

	/**
	 * Get singleton instance of the ImportFactory.
	 * @return {@link ImportFactory}
	 */
	public static ImportFactory getInstance()
	{
		return s_instance;
	}

	/**
	 * Returns true if the specified document is importable (i.e. contains configuration data that
	 * can be recognized by the system).
	 *
	 * @param doc an {@link XMLDocument}.
	 *
	 * @return true if the document is importable.
	 */
	public boolean isImportable(XMLDocument doc)
	{
		return isImportable(doc.getRoot());
	}

	/**
	 * Returns true if the specified element is importable (i.e. contains configuration data that
	 * can be recognized by the system).
	 *
	 * @param e an {@link Element}.
	 *
	 * @return true if the element is importable.
	 */
	private static boolean isImportable(Element e)
	{
		// An element is recognised either as a component type with a ref attribute or as a
		// business object definition. Only the root element is checked, never its children.
		String name = e.getName();

		if (ConfigurableProperty.getComponentTypes().contains(name) && e.hasAttribute("ref"))
			return true;

		// Check for a business object definition
		if (ImportablePersistent.getBusinessObjectDefinition(e) != null)
			return true;

		return false;
	}

	/**
	 * Creates and returns an {@link Importable} object for the specified XML document.
	 *
	 * @param group a {@link Group}.
	 * @param doc an {@link XMLDocument}. 
	 *
	 * @return {@link Importable} object.
	 */
	public Importable createImportable(Group group, XMLDocument doc)
	{
		return createImportable(group, doc.getRoot());
	}

	/**
	 * Creates and returns an {@link Importable} object for the specified XML element.
	 *
	 * @param group a {@link Group}.
	 * @param e an {@link Element}.
	 *
	 * @return {@link Importable} object.
	 */
	public Importable createImportable(Group group, Element e)
	{
		String name = e.getName();

		// "report" is checked first, so reports always go to ImportableReport even if they would
		// also match the component rule. Anything unrecognised throws rather than returning null.
		if (name.equals("report")) // special handling for reports
			return new ImportableReport(group, e);
		else if (ConfigurableProperty.getComponentTypes().contains(name) && e.hasAttribute("ref"))
			// ConfigurableProperty
			return new ImportableConfigurable(group, e);
		else if (ImportablePersistent.getBusinessObjectDefinition(e) != null) // Persistent
			return new ImportablePersistent(group, e);

		throw new RMRuntimeException("Unrecognized importable content: " + e.toXML(0));
	}
}
