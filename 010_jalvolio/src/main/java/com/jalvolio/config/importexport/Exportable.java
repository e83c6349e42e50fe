package com.jalvolio.config.importexport;

import com.jalvolio.xml.Element;

import java.io.Serializable;

/**
 * This interface is used to support the exportation of an object in xml format.  An object may have any number of formats,
 * depending on the intent of the exportation; where references are not wanted for the particular circumstance,
 * {@code export( false )} should be used.
 */

public interface Exportable extends Serializable {

	/**
	 * Builds an <code>Element</code> that represents this object within the XML document.<br>
	 * References will be included in the export.<br>
	 * Use <code>export(boolean)</code> to specify if references are to be included in the export.
	 * 
	 * @return the xml <code>Element</code>, including any references.
	 */
	Element export();

	/**
	 * Builds an <code>Element</code> that represents this object within the XML document.
	 * 
	 * @param includeReferences if <code>true</code>, references will be exported as well.
	 * @return the xml <code>Element</code>.
	 */
	Element export( boolean includeReferences );

}
