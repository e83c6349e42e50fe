/*
 * Builds attribute paths over the PostalCode definition. Each accessor creates a new path with
 * this object as parent and the attribute named by a string key in PostalCode.DEFINITION. city and
 * createdBy return typed subclasses so the chain can move into those entities.
 */
package com.jalvolio.model.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.PostalCode;

public class PostalCodeAttributes extends AttributePath {
  public PostalCodeAttributes() {
  }

  public PostalCodeAttributes(AttributePath parent, Attribute attribute) {
    super(parent, attribute);
  }

  
  public AttributePath id(){
    return new AttributePath(this, PostalCode.DEFINITION.getAttribute("id"));
  }

  /**
   * Returns CityAttributes, so new PostalCodeAttributes().city() starts a two-object chain: the
   * root and the city step.
   */
  public CityAttributes city(){
    return new CityAttributes(this, PostalCode.DEFINITION.getAttribute("city"));
  }

  public AttributePath text(){
    return new AttributePath(this, PostalCode.DEFINITION.getAttribute("text"));
  }

  /**
   * postalCode and text are separate keys on the same definition and resolve to different paths.
   */
  public AttributePath postalCode(){
    return new AttributePath(this, PostalCode.DEFINITION.getAttribute("postalCode"));
  }

  public ApplicationUserAttributes createdBy(){
    return new ApplicationUserAttributes(this, PostalCode.DEFINITION.getAttribute("createdBy"));
  }

  public AttributePath creationDate(){
    return new AttributePath(this, PostalCode.DEFINITION.getAttribute("creationDate"));
  }

  public AttributePath modificationDate(){
    return new AttributePath(this, PostalCode.DEFINITION.getAttribute("modificationDate"));
  }

  public AttributePath recordState(){
    return new AttributePath(this, PostalCode.DEFINITION.getAttribute("recordState"));
  }

}
