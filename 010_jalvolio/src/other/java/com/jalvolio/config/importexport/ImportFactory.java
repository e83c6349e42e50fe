package com.jalvolio.config.importexport;

import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.security.Group;
import com.jalvolio.xml.Element;
import com.jalvolio.xml.XMLDocument;

/**
 * A single place in which Importables can be produced for importable XML Elements.
 * This class is a singleton.
 * */
public class ImportFactory {

	/**
	 * Created eagerly; the private constructor keeps this the only instance.
	 */
	private static final ImportFactory s_instance = new ImportFactory();

	private ImportFactory() {}
	
	/**
	 * Returns the single instance of this object
	 * @return the singleton
	 */
	public static ImportFactory getInstance() {
		return s_instance;
	}

	/**
	 * Ultimately uses the root of the document provided to determine importability
	 * @param doc the document to evaluate
	 * @return true if the root Element supports a registered type, false if not
	 */
	public boolean isImportable( XMLDocument doc ) {
		return ImportFactory.isImportable( doc.getRoot() );
	}

	/**
	 * Evaluates the Element based on existing registered types, including configurables
	 * @param e the Element to test
	 * @return true if the Element supports a registered type, false if not
	 */
	private static boolean isImportable( Element e ) {

		// A configurable needs two things: an element name that is a registered component type,
		// and a "ref" attribute.
		String name = e.getName();
		if( ConfigurableProperty.getComponentTypes().contains( name ) && e.hasAttribute( "ref" ) ) {
			return true;
		}

		if( ImportablePersistent.getBusinessObjectDefinition( e ) != null ) {
			return true;
		}

		return false;
	}

	/**
	 * Wraps the logic for creating the right type of importable based on the root
	 * @param doc the Document to parse
	 * @return the importable for the document's root
	 * @throws RMRuntimeException if the content is not recognized
	 */
	public Importable createImportable( Group group, XMLDocument doc ) {
		return createImportable( group, doc.getRoot() );
	}

	/**
	 * Wraps the logic for creating the right type of importable based on the root
	 * @param e the Element to parse
	 * @return the importable for the Element
	 * @throws RMRuntimeException if the content is not recognized
	 */
	public Importable createImportable( Group group, Element e ) {
		
		String name = e.getName();

		// Checked first, so a "report" element is never treated as a configurable or a persistent.
		if( name.equals( "report" ) ) {
			return new ImportableReport( group, e );
		}
		
		// Configurables are checked before persistents, so an element that matches both becomes an
		// ImportableConfigurable.
		if( ConfigurableProperty.getComponentTypes().contains( name ) && e.hasAttribute( "ref" ) ) {
			return new ImportableConfigurable( group, e );
		}
		
		if( ImportablePersistent.getBusinessObjectDefinition( e ) != null ) {
			return new ImportablePersistent( group, e );
		}
		
		// Any other element fails, and the exception message includes its XML.
		throw new RMRuntimeException( "Unrecognized importable content: " + e.toXML( 0 ) );
	}

}
