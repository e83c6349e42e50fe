package com.jalvolio.config.importexport;

import com.jalvolio.xml.Element;

import java.util.ArrayList;

/**
 * Represents a list of <code>Exportable</code> objects.  Upon exporting, each object is wrapped inside a parent element,
 * whose name is supplied via the constructor.
 * 
 * @see Exportable
 */

public class ExportableList<E> extends ArrayList<Exportable> implements Exportable {

	/** The name of the parent <code>Element</code> that identifies the members of this <code>List</code>. */
	private String _name;

	/**
	 * Creates a new <code>ExportableList</code> with the supplied name for the parent <code>Element</code>.
	 * 
	 * @param name the name of the parent <code>Element</code> wrapping this <code>List</code>'s member <code>Element</code>s.
	 */
	public ExportableList( String name ) {
		// The name is used as-is for the wrapper element that export( boolean ) creates.
		_name = name;
	}

	/**
	 * Builds an <code>Element</code> that represents this object within the XML document.
	 * 
	 * @return the xml <code>Element</code>.
	 * @see com.jalvolio.config.importexport.Exportable#export()
	 */
	@Override
	public Element export() {
		// The no-argument form always includes references, as the Exportable contract says.
		return export( true );
	}

	/**
	 * Builds an <code>Element</code> that represents this object within the XML document.   References will be exported, if
	 * <code>includeReferences</code> is <code>true</code>.
	 * 
	 * @param includeReferences if <code>true</code>, references will be exported as well.
	 * @return the xml <code>Element</code>, with or without any references.
	 * @see com.jalvolio.config.importexport.Exportable#export(boolean)
	 */
	@Override
	public Element export( boolean includeReferences ) {
		// The wrapper is always created, so an empty list exports as an empty element with this
		// name rather than nothing.
		Element e = new Element( _name );
		for( Exportable exportable : this ) {
			// Members are exported in list order, and each gets the same includeReferences flag,
			// so the choice applies to the whole subtree.
			e.addChild( exportable.export( includeReferences ) );
		}
		return e;
	}

}
