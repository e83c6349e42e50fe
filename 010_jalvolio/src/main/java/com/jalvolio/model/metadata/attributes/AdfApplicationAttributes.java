/*
 * Builds chainable paths into the attributes of an application record. Each method looks up one
 * attribute by its string name in AdfApplication.DEFINITION and wraps it in a new AttributePath
 * whose parent is this object, so every call adds one step to the path. The lookup runs on each
 * call and nothing is cached. groupHierarchies and createdBy return typed path classes, so a
 * caller can keep chaining into those related records' attributes.
 */
package com.jalvolio.model.metadata.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.model.metadata.AdfApplication;

public class AdfApplicationAttributes extends AttributePath {
	
   public AdfApplicationAttributes() {}
   /**
    * Other path classes call this to extend their own path by one step, for example
    * AdfGroupHierarchyAttributes.application passes itself as root.
    */
   public AdfApplicationAttributes(AttributePath root, Attribute attribute) {
      super(root, attribute);
   }
   public AttributePath id() {
      return new AttributePath(this, AdfApplication.DEFINITION.getAttribute("id"));
   }
   public AttributePath name() {
      return new AttributePath(this, AdfApplication.DEFINITION.getAttribute("name"));
   }
   /**
    * AdfGroupHierarchyAttributes.application leads back to this class, so a chain can alternate
    * between the two types to any depth.
    */
   public AdfGroupHierarchyAttributes groupHierarchies() {
      return new AdfGroupHierarchyAttributes(this, AdfApplication.DEFINITION.getAttribute("groupHierarchies"));
   }
   public AttributePath creationDate() {
      return new AttributePath(this, AdfApplication.DEFINITION.getAttribute("creationDate"));
   }
   public AttributePath modificationDate() {
      return new AttributePath(this, AdfApplication.DEFINITION.getAttribute("modificationDate"));
   }
   public ApplicationUserAttributes createdBy() {
      return new ApplicationUserAttributes(this, AdfApplication.DEFINITION.getAttribute("createdBy"));
   }
}
