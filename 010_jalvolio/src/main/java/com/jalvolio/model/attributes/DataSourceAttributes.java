/*
 * Builds attribute paths over the DataSource definition. Each accessor returns a new path whose
 * parent is this object and whose attribute is looked up by name in DataSource.DEFINITION.
 * Reference attributes come back as typed subclasses, so a caller can keep chaining into the
 * referenced entity.
 */
package com.jalvolio.model.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.DataSource;

public class DataSourceAttributes extends AttributePath {
  /**
   * Root constructor: no parent or attribute is passed to the superclass. new
   * DataSourceAttributes().name() therefore gives a path whose parent is this root object.
   */
  public DataSourceAttributes() {
  }

  public DataSourceAttributes(AttributePath parent, Attribute attribute) {
    super(parent, attribute);
  }

  
  public AttributePath id(){
    return new AttributePath(this, DataSource.DEFINITION.getAttribute("id"));
  }

  /**
   * Returns ApplicationUserAttributes rather than a plain path, so createdBy() can be followed by
   * that type's accessors to add another step.
   */
  public ApplicationUserAttributes createdBy(){
    return new ApplicationUserAttributes(this, DataSource.DEFINITION.getAttribute("createdBy"));
  }

  public AttributePath creationDate(){
    return new AttributePath(this, DataSource.DEFINITION.getAttribute("creationDate"));
  }

  public AttributePath isInternal(){
    return new AttributePath(this, DataSource.DEFINITION.getAttribute("isInternal"));
  }

  public AttributePath modificationDate(){
    return new AttributePath(this, DataSource.DEFINITION.getAttribute("modificationDate"));
  }

  public AttributePath name(){
    return new AttributePath(this, DataSource.DEFINITION.getAttribute("name"));
  }

  public ApplicationAccountAttributes ownerAccount(){
    return new ApplicationAccountAttributes(this, DataSource.DEFINITION.getAttribute("ownerAccount"));
  }

  public AttributePath recordState(){
    return new AttributePath(this, DataSource.DEFINITION.getAttribute("recordState"));
  }

}
