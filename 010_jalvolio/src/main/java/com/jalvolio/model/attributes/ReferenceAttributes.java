/*
 * Builds attribute paths over the Reference definition. Each accessor returns a new path with this
 * object as parent and the attribute found by its string key in Reference.DEFINITION. createdBy
 * and ownerAccount return typed subclasses that extend the chain into users and accounts; the rest
 * end in plain paths.
 */
package com.jalvolio.model.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.Reference;

public class ReferenceAttributes extends AttributePath {
  /**
   * Root constructor passing nothing to the superclass; new ReferenceAttributes().ownerAccount()
   * gives the root and one ownerAccount step.
   */
  public ReferenceAttributes() {
  }

  public ReferenceAttributes(AttributePath parent, Attribute attribute) {
    super(parent, attribute);
  }

  
  public AttributePath id(){
    return new AttributePath(this, Reference.DEFINITION.getAttribute("id"));
  }

  public AttributePath additionalText(){
    return new AttributePath(this, Reference.DEFINITION.getAttribute("additionalText"));
  }

  public AttributePath authLevel(){
    return new AttributePath(this, Reference.DEFINITION.getAttribute("authLevel"));
  }

  /**
   * category and subcategory are two separate flat keys rather than a nested path.
   */
  public AttributePath category(){
    return new AttributePath(this, Reference.DEFINITION.getAttribute("category"));
  }

  public ApplicationUserAttributes createdBy(){
    return new ApplicationUserAttributes(this, Reference.DEFINITION.getAttribute("createdBy"));
  }

  public AttributePath creationDate(){
    return new AttributePath(this, Reference.DEFINITION.getAttribute("creationDate"));
  }

  public AttributePath miscField(){
    return new AttributePath(this, Reference.DEFINITION.getAttribute("miscField"));
  }

  /**
   * Returns ApplicationAccountAttributes, so account accessors can follow ownerAccount().
   */
  public ApplicationAccountAttributes ownerAccount(){
    return new ApplicationAccountAttributes(this, Reference.DEFINITION.getAttribute("ownerAccount"));
  }

  public AttributePath recordState(){
    return new AttributePath(this, Reference.DEFINITION.getAttribute("recordState"));
  }

  public AttributePath subcategory(){
    return new AttributePath(this, Reference.DEFINITION.getAttribute("subcategory"));
  }

  public AttributePath modificationDate(){
    return new AttributePath(this, Reference.DEFINITION.getAttribute("modificationDate"));
  }

  /**
   * text and additionalText are different keys, so they resolve to different paths.
   */
  public AttributePath text(){
    return new AttributePath(this, Reference.DEFINITION.getAttribute("text"));
  }

}
