package com.jalvolio.or.multiselect;

public class AssociationMapping
{
	private String _className;
	private String _ownerAttrName;	// Name of the attribute on the association that refers to the owner object.
	private String _mappedAttrName;	// Name of the attribute on the association that holds the selected value.
	
	/**
	 * Parse a string that contains the association class, owner attribute and mapped attribute.
	 */
	public AssociationMapping(String s)
	{
		// Expects "className:ownerAttr:mappedAttr". Fewer than three parts throws
		// ArrayIndexOutOfBoundsException; extra parts are ignored.
		String [] values = s.split(":");
		_className = values[0];
		_ownerAttrName = values[1];
		_mappedAttrName = values[2];
	}
	
	public AssociationMapping(String className, String ownerAttrName, String mappedAttrName)
	{
		_className = className;
		_ownerAttrName = ownerAttrName;
		_mappedAttrName = mappedAttrName;		
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		// Produces the same colon form that the String constructor parses.
		sb.append(_className).append(":").append(_ownerAttrName).append(":").append(_mappedAttrName);
		return sb.toString();
	}
	
	public String getAssociationClassName()
	{
		return _className;
	}
	
	public String getOwnerAttrName()
	{
		return _ownerAttrName;
	}
	
	public String getMappedAttrName()
	{
		return _mappedAttrName;
	}
}
