package com.jalvolio.app.admin.util;

import com.jalvolio.config.Configurable;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.Persistent;

import java.util.List;
import java.util.Map;

/**
 * Extends ComponentDescription to contain specific information for a Configurable component.
 */
class ConfigurableDescription extends ComponentDescription
{
  /**
   * All list and map fields are kept by reference exactly as passed, with no copying or null
   * checks.
   */
  private List<Configurable> _subcomponents;
  
  private List<AdfConfiguredProperty> _updates;
  
  private Map<String, BusinessObjectDefinition<? extends Persistent>> _componentsToRestore;
  
  private Map<String, BusinessObjectDefinition<? extends Persistent>> _componentsToRemove;
  
  private List<ComponentDescription> _eventConfigDescriptions;
  
  /**
   * Not set by either constructor; it stays false until setBase is called.
   */
  private boolean _base;
  
  /**
   * Constructor to create a ConfigurableDescription object.
   * 
   * @param ref Reference
   * @param type Type
   * @param isNew is Component New
   * @param subcomponents Sub Components
   * @param updates Updates
   * @param componentsToRestore Components to Restore
   * @param componentsToRemove Components to Remove
   * @param isImplPropFound is Component in bpm ident state
   */
  ConfigurableDescription(String ref, 
                          String type,
                          boolean isNew,
                          List<Configurable> subcomponents, 
                          List<AdfConfiguredProperty> updates, 
                          Map<String, BusinessObjectDefinition<? extends Persistent>> componentsToRestore,
                          Map<String, BusinessObjectDefinition<? extends Persistent>> componentsToRemove, 
                          boolean isImplPropFound)
  {
    // The ref is stored as the base name, so getRef and getName always return the same value.
    super(ref, type, isNew, isImplPropFound);
    _subcomponents = subcomponents; 
    _updates = updates; 
    _componentsToRestore = componentsToRestore; 
    _componentsToRemove = componentsToRemove;
  }
  
  /**
   * Constructor to create a ConfigurableDescription Object.
   * 
   * @param ref Reference
   * @param type Type
   * @param isNew Is Component New
   * @param subcomponents Sub Components
   * @param updates Updates
   * @param componentsToRestore Components to Restore
   * @param componentsToRemove Components to Remove
   * @param eventConfigDescriptions Event Config Descriptions
   * @param isImplPropFound is Component in bpm ident state
   */
  ConfigurableDescription(String ref, 
                          String type,
                          boolean isNew,
                          List<Configurable> subcomponents, 
                          List<AdfConfiguredProperty> updates,
                          Map<String, BusinessObjectDefinition<? extends Persistent>> componentsToRestore,
                          Map<String, BusinessObjectDefinition<? extends Persistent>> componentsToRemove, 
                          List<ComponentDescription> eventConfigDescriptions, 
                          boolean isImplPropFound)
  {
    // Same as the other constructor, but also records the event config descriptions.
    super(ref, type, isNew, isImplPropFound);
    _subcomponents = subcomponents; 
    _updates = updates; 
    _componentsToRestore = componentsToRestore; 
    _componentsToRemove = componentsToRemove;
    _eventConfigDescriptions = eventConfigDescriptions;
  }

  /**
   * Get the Reference for the component.
   * 
   * @return the ref
   */
  String getRef()
  {
    // There is no separate ref field; the ref is read from the name set in the constructor.
    return getName();
  }

  /**
   * Get a list of all sub components of this component.
   * 
   * @return the subcomponents
   */
  List<Configurable> getSubcomponents()
  {
    return _subcomponents;
  }

  /**
   * Get a list of all updates for this component.
   * 
   * @return the updates
   */
  List<AdfConfiguredProperty> getUpdates()
  {
    return _updates;
  }

  /**
   * Get a map of all components to restore for this component.
   * 
   * @return the componentsToRestore
   */
  Map<String, BusinessObjectDefinition<? extends Persistent>> getComponentsToRestore()
  {
    return _componentsToRestore;
  }

  /**
   * Get a map of all components to remove for this component.
   * 
   * @return the componentsToRemove
   */
  Map<String, BusinessObjectDefinition<? extends Persistent>> getComponentsToRemove()
  {
    return _componentsToRemove;
  }

  /**
   * Get the eventConfigDescriptions.
   * 
   * @return the eventConfigDescriptions
   */
  public List<ComponentDescription> getEventConfigDescriptions()
  {
    // Null when the constructor without eventConfigDescriptions was used and
    // setEventConfigDescriptions was never called.
    return _eventConfigDescriptions;
  }

  /**
   * Set the eventConfigDescriptions.
   * 
   * @param eventConfigDescriptions the eventConfigDescriptions to set
   */
  public void setEventConfigDescriptions(List<ComponentDescription> eventConfigDescriptions)
  {
    _eventConfigDescriptions = eventConfigDescriptions;
  }

  /**
   * Is the current object a base object?
   * 
   * @return the _base.
   */
  public boolean isBase()
  {
    return _base;
  }

  /**
   * Set the component as base component.
   * 
   * @param _base the base status to set.
   */
  public void setBase(boolean _base)
  {
    // The parameter shadows the field, which is why the assignment needs this.
    this._base = _base;
  }
  
  
}
