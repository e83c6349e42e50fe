/*
 * Exposes the attributes of an event-config condition as paths, each looked up by name in
 * EventConfigCondition.DEFINITION on every call. actions returns to EventConfigActionAttributes
 * and groups goes on to EventConfigConditionGroupAttributes. The group class has a condition
 * accessor that leads back here.
 */
package com.jalvolio.model.metadata.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.model.metadata.EventConfigCondition;

public class EventConfigConditionAttributes extends AttributePath {
	
   public EventConfigConditionAttributes() {}
   /**
    * EventConfigActionAttributes.condition and EventConfigConditionGroupAttributes.condition both
    * extend a path through this constructor.
    */
   public EventConfigConditionAttributes(AttributePath root, Attribute attribute) {
      super(root, attribute);
   }
   public AttributePath id() {
      return new AttributePath(this, EventConfigCondition.DEFINITION.getAttribute("id"));
   }
   public EventConfigActionAttributes actions() {
      return new EventConfigActionAttributes(this, EventConfigCondition.DEFINITION.getAttribute("actions"));
   }
   /**
    * This returns a plain path and cannot be chained further, unlike the typed condition() in the
    * action and group classes.
    */
   public AttributePath condition() {
      return new AttributePath(this, EventConfigCondition.DEFINITION.getAttribute("condition"));
   }
   public ApplicationUserAttributes createdBy() {
      return new ApplicationUserAttributes(this, EventConfigCondition.DEFINITION.getAttribute("createdBy"));
   }
   public AttributePath creationDate() {
      return new AttributePath(this, EventConfigCondition.DEFINITION.getAttribute("creationDate"));
   }
   public AttributePath modificationDate() {
      return new AttributePath(this, EventConfigCondition.DEFINITION.getAttribute("modificationDate"));
   }
   /**
    * groups().group().name() reaches the name of each linked AdfGroup in three steps.
    */
   public EventConfigConditionGroupAttributes groups() {
      return new EventConfigConditionGroupAttributes(this, EventConfigCondition.DEFINITION.getAttribute("groups"));
   }
}
