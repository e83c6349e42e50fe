/*
 * Builds chainable paths into the attributes of a group, the record most of the other path classes
 * link to. Each accessor resolves its attribute by name from AdfGroup.DEFINITION and returns a new
 * path whose parent is this object. Typed returns lead to hierarchies, securities, configured
 * properties, group objects, accounts and users. parent and children return this same class, so a
 * path can climb or descend the group tree by any number of steps.
 */
package com.jalvolio.model.metadata.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.AdfGroupObjectAttributes;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.attributes.ApplicationGroupAttributes;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.model.metadata.AdfGroup;

public class AdfGroupAttributes extends AttributePath {
	
   public AdfGroupAttributes() {}
   /**
    * Called by AdfConfiguredPropertyAttributes.group, AdfGroupSecurityAttributes,
    * AdfGroupHierarchyAttributes.rootGroup and the event-config classes to move a path onto a
    * group.
    */
   public AdfGroupAttributes(AttributePath root, Attribute attribute) {
      super(root, attribute);
   }
   public AttributePath id() {
      return new AttributePath(this, AdfGroup.DEFINITION.getAttribute("id"));
   }
   public ApplicationGroupAttributes applicationGroup() {
      return new ApplicationGroupAttributes(this, AdfGroup.DEFINITION.getAttribute("applicationGroup"));
   }
   /**
    * Because this returns AdfGroupAttributes, children().children().name() describes names two
    * levels down. Each step adds one node to the path.
    */
   public AdfGroupAttributes children() {
      return new AdfGroupAttributes(this, AdfGroup.DEFINITION.getAttribute("children"));
   }
   /**
    * Pairs with AdfConfiguredPropertyAttributes.group, which leads back here.
    */
   public AdfConfiguredPropertyAttributes configuredProperties() {
      return new AdfConfiguredPropertyAttributes(this, AdfGroup.DEFINITION.getAttribute("configuredProperties"));
   }
   public ApplicationUserAttributes createdBy() {
      return new ApplicationUserAttributes(this, AdfGroup.DEFINITION.getAttribute("createdBy"));
   }
   public AttributePath creationDate() {
      return new AttributePath(this, AdfGroup.DEFINITION.getAttribute("creationDate"));
   }
   /**
    * Pairs with AdfGroupHierarchyAttributes.rootGroup, so hierarchy and group paths can alternate.
    */
   public AdfGroupHierarchyAttributes groupHierarchies() {
      return new AdfGroupHierarchyAttributes(this, AdfGroup.DEFINITION.getAttribute("groupHierarchies"));
   }
   public AttributePath modificationDate() {
      return new AttributePath(this, AdfGroup.DEFINITION.getAttribute("modificationDate"));
   }
   public ApplicationUserAttributes modifiedBy() {
      return new ApplicationUserAttributes(this, AdfGroup.DEFINITION.getAttribute("modifiedBy"));
   }
   public AttributePath name() {
      return new AttributePath(this, AdfGroup.DEFINITION.getAttribute("name"));
   }
   /**
    * This returns a path class from the model.attributes package, while most other typed returns
    * here stay in this package.
    */
   public AdfGroupObjectAttributes objects() {
      return new AdfGroupObjectAttributes(this, AdfGroup.DEFINITION.getAttribute("objects"));
   }
   public ApplicationAccountAttributes ownerAccount() {
      return new ApplicationAccountAttributes(this, AdfGroup.DEFINITION.getAttribute("ownerAccount"));
   }
   /**
    * parent().parent() climbs two levels. How a path to a group with no parent is treated depends
    * on the code that consumes it.
    */
   public AdfGroupAttributes parent() {
      return new AdfGroupAttributes(this, AdfGroup.DEFINITION.getAttribute("parent"));
   }
   public AttributePath ref() {
      return new AttributePath(this, AdfGroup.DEFINITION.getAttribute("ref"));
   }
   public AttributePath rowLevelSecurityInferred() {
      return new AttributePath(this, AdfGroup.DEFINITION.getAttribute("rowLevelSecurityInferred"));
   }
   /**
    * AdfGroupSecurityAttributes.group and allowedGroup both lead back to AdfGroupAttributes.
    */
   public AdfGroupSecurityAttributes securities() {
      return new AdfGroupSecurityAttributes(this, AdfGroup.DEFINITION.getAttribute("securities"));
   }
   /**
    * This returns a plain AttributePath, so unlike groupHierarchies it ends the typed chain.
    */
   public AttributePath applications() {
      return new AttributePath(this, AdfGroup.DEFINITION.getAttribute("applications"));
   }
   public AttributePath recordState() {
      return new AttributePath(this, AdfGroup.DEFINITION.getAttribute("recordState"));
   }
   /**
    * user, createdBy and modifiedBy each return ApplicationUserAttributes but resolve different
    * attribute names.
    */
   public ApplicationUserAttributes user() {
      return new ApplicationUserAttributes(this, AdfGroup.DEFINITION.getAttribute("user"));
   }
}
