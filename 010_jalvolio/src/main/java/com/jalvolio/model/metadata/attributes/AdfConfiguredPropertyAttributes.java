/*
 * Turns the attributes of a configured property into chainable paths. Each accessor fetches the
 * named attribute from AdfConfiguredProperty.DEFINITION and returns a new path with this object as
 * its parent, so a chain such as group().name() records each hop in order. Most accessors end the
 * chain with a plain AttributePath. group and createdBy return typed classes that allow further
 * steps.
 */
package com.jalvolio.model.metadata.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.model.metadata.AdfConfiguredProperty;

public class AdfConfiguredPropertyAttributes extends AttributePath {
	
   public AdfConfiguredPropertyAttributes() {}
   /**
    * Takes the path built so far and the attribute that leads to a configured property.
    * AdfGroupAttributes.configuredProperties uses it to extend a group path.
    */
   public AdfConfiguredPropertyAttributes(AttributePath root, Attribute attribute) {
      super(root, attribute);
   }
   public AttributePath id() {
      return new AttributePath(this, AdfConfiguredProperty.DEFINITION.getAttribute("id"));
   }
   public AttributePath action() {
      return new AttributePath(this, AdfConfiguredProperty.DEFINITION.getAttribute("action"));
   }
   public AttributePath baseValue() {
      return new AttributePath(this, AdfConfiguredProperty.DEFINITION.getAttribute("baseValue"));
   }
   public AttributePath componentType() {
      return new AttributePath(this, AdfConfiguredProperty.DEFINITION.getAttribute("componentType"));
   }
   public AttributePath currentValue() {
      return new AttributePath(this, AdfConfiguredProperty.DEFINITION.getAttribute("currentValue"));
   }
   /**
    * This is the back-link of AdfGroupAttributes.configuredProperties. For example,
    * group().configuredProperties().name() is three attribute steps past the starting path and
    * ends on a property name again.
    */
   public AdfGroupAttributes group() {
      return new AdfGroupAttributes(this, AdfConfiguredProperty.DEFINITION.getAttribute("group"));
   }
   public AttributePath name() {
      return new AttributePath(this, AdfConfiguredProperty.DEFINITION.getAttribute("name"));
   }
   public AttributePath ref() {
      return new AttributePath(this, AdfConfiguredProperty.DEFINITION.getAttribute("ref"));
   }
   public AttributePath creationDate() {
      return new AttributePath(this, AdfConfiguredProperty.DEFINITION.getAttribute("creationDate"));
   }
   public AttributePath modificationDate() {
      return new AttributePath(this, AdfConfiguredProperty.DEFINITION.getAttribute("modificationDate"));
   }
   public ApplicationUserAttributes createdBy() {
      return new ApplicationUserAttributes(this, AdfConfiguredProperty.DEFINITION.getAttribute("createdBy"));
   }
   /**
    * Every accessor builds a fresh object, so calling data() twice yields two separate path
    * instances.
    */
   public AttributePath data() {
      return new AttributePath(this, AdfConfiguredProperty.DEFINITION.getAttribute("data"));
   }
}
