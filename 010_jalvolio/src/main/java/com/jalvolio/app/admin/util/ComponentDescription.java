package com.jalvolio.app.admin.util;

/**
 * Abstract class for all components import/export are applied to.
 */
public abstract class ComponentDescription
{

  private String _name;
  
  private String _type;

  private boolean _new;
  
  /**
   * Defaults to false; the three-argument constructor also passes false explicitly.
   */
  private boolean _isImplPropFound = false; 

  /**
   * Constructor to create a ComponentDescription.
   */
  protected ComponentDescription(String name, String type, boolean isNew)
  {
    // Subclasses with no implementation-property check use this, so isImplPropFound reads false
    // for them.
    this( name, type, isNew, false );
  }
  
  /**
   * Constructor to create a ComponentDescription.
   */
  protected ComponentDescription(String name, String type, boolean isNew, boolean isImplPropFound)
  {
    super();

    // Name and type are shown in the import table; type must be non-empty there, as its first
    // character is capitalized.
    _name = name;
    _type = type;
    _new = isNew;
    _isImplPropFound = isImplPropFound;
  }

  /**
   * Get the name of the ComponentDescription.
   * 
   * @return the name
   */
  public String getName()
  {
    return _name;
  }

  /**
   * Get the value of isNew.
   * 
   * @return <i>true</i> if is a new Component Description, <i>false</i> otherwise
   */
  public boolean isNew()
  {
    return _new;
  }

  /**
   * Get the value of Type.
   * 
   */
  public String getType()
  {
    return _type;
  }
  
  /**
   * Get the value of isImplPropFound.
   * 
   * @return <i>true</i> if the implementation property has been found and it's bpm identified, <i>false</i> otherwise
   */
  public boolean isImplPropFound()
  {
    return _isImplPropFound;
  }

}
