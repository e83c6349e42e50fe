/*
 * Exposes the attributes of an application user group record as chainable paths resolved against
 * ApplicationUserGroup.DEFINITION. Each accessor returns a new path whose parent is this object.
 * user and createdBy both continue into ApplicationUserAttributes, while groupRef and the dates
 * end the chain.
 */
package com.jalvolio.model.metadata.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.model.metadata.ApplicationUserGroup;

public class ApplicationUserGroupAttributes extends AttributePath {
	
   public ApplicationUserGroupAttributes() {}
   public ApplicationUserGroupAttributes(AttributePath root, Attribute attribute) {
      super(root, attribute);
   }
   /**
    * user and createdBy share a return type but look up different attribute names, so they are
    * separate paths.
    */
   public ApplicationUserAttributes user() {
      return new ApplicationUserAttributes(this, ApplicationUserGroup.DEFINITION.getAttribute("user"));
   }
   /**
    * groupRef is plain, not a group path class, so group fields are not reachable from it.
    */
   public AttributePath groupRef() {
      return new AttributePath(this, ApplicationUserGroup.DEFINITION.getAttribute("groupRef"));
   }
   public ApplicationUserAttributes createdBy() {
      return new ApplicationUserAttributes(this, ApplicationUserGroup.DEFINITION.getAttribute("createdBy"));
   }
   public AttributePath creationDate() {
      return new AttributePath(this, ApplicationUserGroup.DEFINITION.getAttribute("creationDate"));
   }
   public AttributePath modificationDate() {
      return new AttributePath(this, ApplicationUserGroup.DEFINITION.getAttribute("modificationDate"));
   }
}
