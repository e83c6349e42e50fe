/*
 * Builds attribute paths over the FieldTracking definition. Each accessor creates a new path with
 * this object as parent and the attribute named by a string key in FieldTracking.DEFINITION. Only
 * user and createdBy return a typed subclass; every other accessor ends in a plain AttributePath.
 */
package com.jalvolio.model.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.FieldTracking;

public class FieldTrackingAttributes extends AttributePath {
  /**
   * Root constructor that passes nothing to the superclass; chains such as new
   * FieldTrackingAttributes().user() start from here.
   */
  public FieldTrackingAttributes() {
  }

  /**
   * Used to place a FieldTracking path beneath a parent path through the given attribute.
   */
  public FieldTrackingAttributes(AttributePath parent, Attribute attribute) {
    super(parent, attribute);
  }

  
  public AttributePath id(){
    return new AttributePath(this, FieldTracking.DEFINITION.getAttribute("id"));
  }

  public AttributePath category(){
    return new AttributePath(this, FieldTracking.DEFINITION.getAttribute("category"));
  }

  public AttributePath date(){
    return new AttributePath(this, FieldTracking.DEFINITION.getAttribute("date"));
  }

  public AttributePath description(){
    return new AttributePath(this, FieldTracking.DEFINITION.getAttribute("description"));
  }

  /**
   * field, table and key are plain string-keyed lookups; each returns a plain AttributePath rather
   * than a typed subclass.
   */
  public AttributePath field(){
    return new AttributePath(this, FieldTracking.DEFINITION.getAttribute("field"));
  }

  public AttributePath key(){
    return new AttributePath(this, FieldTracking.DEFINITION.getAttribute("key"));
  }

  public AttributePath newValue(){
    return new AttributePath(this, FieldTracking.DEFINITION.getAttribute("newValue"));
  }

  public AttributePath oldValue(){
    return new AttributePath(this, FieldTracking.DEFINITION.getAttribute("oldValue"));
  }

  public AttributePath table(){
    return new AttributePath(this, FieldTracking.DEFINITION.getAttribute("table"));
  }

  public AttributePath type(){
    return new AttributePath(this, FieldTracking.DEFINITION.getAttribute("type"));
  }

  /**
   * user and createdBy both return ApplicationUserAttributes but pass different attribute names.
   * The two paths end in different steps even though the same accessors can follow either one.
   */
  public ApplicationUserAttributes user(){
    return new ApplicationUserAttributes(this, FieldTracking.DEFINITION.getAttribute("user"));
  }

  public AttributePath creationDate(){
    return new AttributePath(this, FieldTracking.DEFINITION.getAttribute("creationDate"));
  }

  public AttributePath modificationDate(){
    return new AttributePath(this, FieldTracking.DEFINITION.getAttribute("modificationDate"));
  }

  public ApplicationUserAttributes createdBy(){
    return new ApplicationUserAttributes(this, FieldTracking.DEFINITION.getAttribute("createdBy"));
  }

}
