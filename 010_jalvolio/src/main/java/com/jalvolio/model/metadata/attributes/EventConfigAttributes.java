/*
 * Exposes the attributes of an event config as chainable paths resolved against
 * EventConfig.DEFINITION. actions links to EventConfigActionAttributes, whose config accessor
 * returns here. group links to AdfGroupAttributes. Each call builds a new path with this object as
 * its parent.
 */
package com.jalvolio.model.metadata.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.model.metadata.EventConfig;

public class EventConfigAttributes extends AttributePath {
	
   public EventConfigAttributes() {}
   /**
    * EventConfigActionAttributes.config uses this to turn an action path back into a config path.
    */
   public EventConfigAttributes(AttributePath root, Attribute attribute) {
      super(root, attribute);
   }
   public AttributePath id() {
      return new AttributePath(this, EventConfig.DEFINITION.getAttribute("id"));
   }
   public AttributePath ref() {
      return new AttributePath(this, EventConfig.DEFINITION.getAttribute("ref"));
   }
   public AttributePath eventType() {
      return new AttributePath(this, EventConfig.DEFINITION.getAttribute("eventType"));
   }
   /**
    * From here, actions().condition().groups() reaches the groups of each action's condition in
    * three steps.
    */
   public EventConfigActionAttributes actions() {
      return new EventConfigActionAttributes(this, EventConfig.DEFINITION.getAttribute("actions"));
   }
   /**
    * Continues into the group path class, so group fields such as name can follow.
    */
   public AdfGroupAttributes group() {
      return new AdfGroupAttributes(this, EventConfig.DEFINITION.getAttribute("group"));
   }
   public AttributePath enabled() {
      return new AttributePath(this, EventConfig.DEFINITION.getAttribute("enabled"));
   }
   public ApplicationUserAttributes createdBy() {
      return new ApplicationUserAttributes(this, EventConfig.DEFINITION.getAttribute("createdBy"));
   }
   public AttributePath creationDate() {
      return new AttributePath(this, EventConfig.DEFINITION.getAttribute("creationDate"));
   }
   public AttributePath modificationDate() {
      return new AttributePath(this, EventConfig.DEFINITION.getAttribute("modificationDate"));
   }
}
