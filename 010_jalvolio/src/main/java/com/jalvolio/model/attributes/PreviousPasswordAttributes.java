/*
 * Builds attribute paths over the PreviousPassword definition. Each accessor returns a new path
 * whose parent is this object and whose attribute is looked up by name in
 * PreviousPassword.DEFINITION. There is no id or creationDate accessor here; the definition's keys
 * are the ones named below.
 */
package com.jalvolio.model.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.PreviousPassword;

public class PreviousPasswordAttributes extends AttributePath {
  public PreviousPasswordAttributes() {
  }

  public PreviousPasswordAttributes(AttributePath parent, Attribute attribute) {
    super(parent, attribute);
  }

  
  public AttributePath password(){
    return new AttributePath(this, PreviousPassword.DEFINITION.getAttribute("password"));
  }

  public AttributePath passwordCreationDate(){
    return new AttributePath(this, PreviousPassword.DEFINITION.getAttribute("passwordCreationDate"));
  }

  public AttributePath username(){
    return new AttributePath(this, PreviousPassword.DEFINITION.getAttribute("username"));
  }

  /**
   * A plain path to the previousPasswordsId attribute, looked up by its literal name.
   */
  public AttributePath previousPasswordsId(){
    return new AttributePath(this, PreviousPassword.DEFINITION.getAttribute("previousPasswordsId"));
  }

  public AttributePath modificationDate(){
    return new AttributePath(this, PreviousPassword.DEFINITION.getAttribute("modificationDate"));
  }

  public ApplicationUserAttributes createdBy(){
    return new ApplicationUserAttributes(this, PreviousPassword.DEFINITION.getAttribute("createdBy"));
  }

  /**
   * user and createdBy both return ApplicationUserAttributes under different keys, so the two
   * paths diverge at their last step.
   */
  public ApplicationUserAttributes user(){
    return new ApplicationUserAttributes(this, PreviousPassword.DEFINITION.getAttribute("user"));
  }

}
