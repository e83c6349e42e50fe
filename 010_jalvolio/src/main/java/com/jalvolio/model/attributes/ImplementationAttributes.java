/*
 * Builds attribute paths over the Implementation definition. Each accessor pairs this object as
 * parent with the attribute named by a string key in Implementation.DEFINITION and returns a new
 * path. createdBy and applicationAccount return typed subclasses for further chaining; the rest
 * return plain paths.
 */
package com.jalvolio.model.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.Implementation;

public class ImplementationAttributes extends AttributePath {
  /**
   * Root constructor passing nothing to the superclass; new ImplementationAttributes().className()
   * yields a path whose parent is this root.
   */
  public ImplementationAttributes() {
  }

  public ImplementationAttributes(AttributePath parent, Attribute attribute) {
    super(parent, attribute);
  }

  
  public AttributePath id(){
    return new AttributePath(this, Implementation.DEFINITION.getAttribute("id"));
  }

  /**
   * className and interfaceImplemented are looked up by plain strings, so these names must match
   * the Implementation definition exactly.
   */
  public AttributePath className(){
    return new AttributePath(this, Implementation.DEFINITION.getAttribute("className"));
  }

  public ApplicationUserAttributes createdBy(){
    return new ApplicationUserAttributes(this, Implementation.DEFINITION.getAttribute("createdBy"));
  }

  public AttributePath creationDate(){
    return new AttributePath(this, Implementation.DEFINITION.getAttribute("creationDate"));
  }

  public AttributePath description(){
    return new AttributePath(this, Implementation.DEFINITION.getAttribute("description"));
  }

  public AttributePath interfaceImplemented(){
    return new AttributePath(this, Implementation.DEFINITION.getAttribute("interfaceImplemented"));
  }

  public AttributePath modificationDate(){
    return new AttributePath(this, Implementation.DEFINITION.getAttribute("modificationDate"));
  }

  public AttributePath name(){
    return new AttributePath(this, Implementation.DEFINITION.getAttribute("name"));
  }

  public AttributePath recordState(){
    return new AttributePath(this, Implementation.DEFINITION.getAttribute("recordState"));
  }

  /**
   * implementationData and module are returned as plain AttributePath values, not typed
   * subclasses.
   */
  public AttributePath implementationData(){
    return new AttributePath(this, Implementation.DEFINITION.getAttribute("implementationData"));
  }

  public AttributePath module(){
    return new AttributePath(this, Implementation.DEFINITION.getAttribute("module"));
  }

  /**
   * Uses the key applicationAccount where DataSource, ExchangeRate, HrInfo and Reference use
   * ownerAccount. The string has to match the Implementation definition, not the other classes.
   */
  public ApplicationAccountAttributes applicationAccount(){
    return new ApplicationAccountAttributes(this, Implementation.DEFINITION.getAttribute("applicationAccount"));
  }

}
