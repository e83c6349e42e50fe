/*
 * Exposes the attributes of an event-config condition group as paths resolved in
 * EventConfigConditionGroup.DEFINITION. The condition and group accessors continue the chain into
 * the condition and group path classes.
 */
package com.jalvolio.model.metadata.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.metadata.EventConfigConditionGroup;

public class EventConfigConditionGroupAttributes extends AttributePath {
	
   public EventConfigConditionGroupAttributes() {}
   public EventConfigConditionGroupAttributes(AttributePath root, Attribute attribute) {
      super(root, attribute);
   }
   public AttributePath id() {
      return new AttributePath(this, EventConfigConditionGroup.DEFINITION.getAttribute("id"));
   }
   /**
    * EventConfigConditionAttributes.groups leads here, so this step returns to the same condition
    * type.
    */
   public EventConfigConditionAttributes condition() {
      return new EventConfigConditionAttributes(this, EventConfigConditionGroup.DEFINITION.getAttribute("condition"));
   }
   public AdfGroupAttributes group() {
      return new AdfGroupAttributes(this, EventConfigConditionGroup.DEFINITION.getAttribute("group"));
   }
}
