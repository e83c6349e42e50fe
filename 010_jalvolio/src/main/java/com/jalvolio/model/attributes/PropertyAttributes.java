/*
 * Builds attribute paths over the Property definition. Each accessor creates a new path with this
 * object as parent and the attribute named by a string key in Property.DEFINITION. Only createdBy
 * returns a typed subclass; every other accessor returns a plain AttributePath. There is no id
 * accessor; configurationId and propName are the identifying keys offered here.
 */
package com.jalvolio.model.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.Property;

public class PropertyAttributes extends AttributePath {
  /**
   * Root constructor that passes nothing to the superclass; chains like new
   * PropertyAttributes().propName() begin here.
   */
  public PropertyAttributes() {
  }

  public PropertyAttributes(AttributePath parent, Attribute attribute) {
    super(parent, attribute);
  }

  
  /**
   * configurationId and propName are looked up by literal strings that must match the Property
   * definition.
   */
  public AttributePath configurationId(){
    return new AttributePath(this, Property.DEFINITION.getAttribute("configurationId"));
  }

  public AttributePath propName(){
    return new AttributePath(this, Property.DEFINITION.getAttribute("propName"));
  }

  public ApplicationUserAttributes createdBy(){
    return new ApplicationUserAttributes(this, Property.DEFINITION.getAttribute("createdBy"));
  }

  /**
   * creationDate and dateCreated are two distinct keys, as are modificationDate and dateUpdated,
   * and each pair yields two separate paths.
   */
  public AttributePath creationDate(){
    return new AttributePath(this, Property.DEFINITION.getAttribute("creationDate"));
  }

  public AttributePath currentValue(){
    return new AttributePath(this, Property.DEFINITION.getAttribute("currentValue"));
  }

  public AttributePath dateCreated(){
    return new AttributePath(this, Property.DEFINITION.getAttribute("dateCreated"));
  }

  public AttributePath dateUpdated(){
    return new AttributePath(this, Property.DEFINITION.getAttribute("dateUpdated"));
  }

  public AttributePath deprecated(){
    return new AttributePath(this, Property.DEFINITION.getAttribute("deprecated"));
  }

  public AttributePath description(){
    return new AttributePath(this, Property.DEFINITION.getAttribute("description"));
  }

  public AttributePath editable(){
    return new AttributePath(this, Property.DEFINITION.getAttribute("editable"));
  }

  /**
   * max and min are plain paths to two separate attributes; nothing here relates their values.
   */
  public AttributePath max(){
    return new AttributePath(this, Property.DEFINITION.getAttribute("max"));
  }

  public AttributePath min(){
    return new AttributePath(this, Property.DEFINITION.getAttribute("min"));
  }

  public AttributePath modificationDate(){
    return new AttributePath(this, Property.DEFINITION.getAttribute("modificationDate"));
  }

  /**
   * origValue and currentValue are separate attributes, and each accessor returns its own path.
   */
  public AttributePath origValue(){
    return new AttributePath(this, Property.DEFINITION.getAttribute("origValue"));
  }

  public AttributePath required(){
    return new AttributePath(this, Property.DEFINITION.getAttribute("required"));
  }

  public AttributePath type(){
    return new AttributePath(this, Property.DEFINITION.getAttribute("type"));
  }

}
