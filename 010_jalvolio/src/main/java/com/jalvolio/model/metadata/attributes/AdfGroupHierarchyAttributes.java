/*
 * Exposes the attributes of a group hierarchy as paths rooted at this object. Each accessor
 * resolves its attribute name in AdfGroupHierarchy.DEFINITION on every call. application and
 * rootGroup link to the application and group path classes, and both of those have a
 * groupHierarchies accessor that leads back here, so chains can loop through all three types.
 */
package com.jalvolio.model.metadata.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.model.metadata.AdfGroupHierarchy;

public class AdfGroupHierarchyAttributes extends AttributePath {
	
   public AdfGroupHierarchyAttributes() {}
   /**
    * Used by AdfApplicationAttributes.groupHierarchies and AdfGroupAttributes.groupHierarchies to
    * step onto a hierarchy.
    */
   public AdfGroupHierarchyAttributes(AttributePath root, Attribute attribute) {
      super(root, attribute);
   }
   public AttributePath id() {
      return new AttributePath(this, AdfGroupHierarchy.DEFINITION.getAttribute("id"));
   }
   public AdfApplicationAttributes application() {
      return new AdfApplicationAttributes(this, AdfGroupHierarchy.DEFINITION.getAttribute("application"));
   }
   public AttributePath multiMembershipAllowed() {
      return new AttributePath(this, AdfGroupHierarchy.DEFINITION.getAttribute("multiMembershipAllowed"));
   }
   public AttributePath name() {
      return new AttributePath(this, AdfGroupHierarchy.DEFINITION.getAttribute("name"));
   }
   public AttributePath ref() {
      return new AttributePath(this, AdfGroupHierarchy.DEFINITION.getAttribute("ref"));
   }
   /**
    * For example, rootGroup().children().name() names the groups directly under the root, two
    * steps beyond this hierarchy.
    */
   public AdfGroupAttributes rootGroup() {
      return new AdfGroupAttributes(this, AdfGroupHierarchy.DEFINITION.getAttribute("rootGroup"));
   }
   public AttributePath creationDate() {
      return new AttributePath(this, AdfGroupHierarchy.DEFINITION.getAttribute("creationDate"));
   }
   public AttributePath modificationDate() {
      return new AttributePath(this, AdfGroupHierarchy.DEFINITION.getAttribute("modificationDate"));
   }
   /**
    * Returns a typed user path, so the creator's fields can follow in the chain.
    */
   public ApplicationUserAttributes createdBy() {
      return new ApplicationUserAttributes(this, AdfGroupHierarchy.DEFINITION.getAttribute("createdBy"));
   }
}
