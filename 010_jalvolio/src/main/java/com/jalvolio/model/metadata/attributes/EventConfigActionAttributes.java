/*
 * Exposes the attributes of an event-config action as paths rooted at this object, each resolved
 * by name in EventConfigAction.DEFINITION on every call. config and condition step into
 * EventConfigAttributes and EventConfigConditionAttributes. Both of those have an actions accessor
 * that returns this class, so a path can cycle through action, config and condition. Most
 * remaining accessors are plain paths that end the chain.
 */
package com.jalvolio.model.metadata.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.model.metadata.EventConfigAction;

public class EventConfigActionAttributes extends AttributePath {
	
   public EventConfigActionAttributes() {}
   /**
    * Called by EventConfigAttributes.actions and EventConfigConditionAttributes.actions to step
    * onto an action.
    */
   public EventConfigActionAttributes(AttributePath root, Attribute attribute) {
      super(root, attribute);
   }
   public AttributePath id() {
      return new AttributePath(this, EventConfigAction.DEFINITION.getAttribute("id"));
   }
   /**
    * For example, config().actions().value() goes up to the owning config and back down to the
    * values of its actions, three steps in all.
    */
   public EventConfigAttributes config() {
      return new EventConfigAttributes(this, EventConfigAction.DEFINITION.getAttribute("config"));
   }
   /**
    * This typed condition differs from EventConfigConditionAttributes.condition, which is a plain
    * path. Here the step leads into condition fields.
    */
   public EventConfigConditionAttributes condition() {
      return new EventConfigConditionAttributes(this, EventConfigAction.DEFINITION.getAttribute("condition"));
   }
   public AttributePath targetRef() {
      return new AttributePath(this, EventConfigAction.DEFINITION.getAttribute("targetRef"));
   }
   public AttributePath property() {
      return new AttributePath(this, EventConfigAction.DEFINITION.getAttribute("property"));
   }
   public AttributePath category() {
      return new AttributePath(this, EventConfigAction.DEFINITION.getAttribute("category"));
   }
   public AttributePath subCategory() {
      return new AttributePath(this, EventConfigAction.DEFINITION.getAttribute("subCategory"));
   }
   public AttributePath value() {
      return new AttributePath(this, EventConfigAction.DEFINITION.getAttribute("value"));
   }
   /**
    * Returns ApplicationUserAttributes so the creator's fields can be chained.
    */
   public ApplicationUserAttributes createdBy() {
      return new ApplicationUserAttributes(this, EventConfigAction.DEFINITION.getAttribute("createdBy"));
   }
   public AttributePath creationDate() {
      return new AttributePath(this, EventConfigAction.DEFINITION.getAttribute("creationDate"));
   }
   public AttributePath modificationDate() {
      return new AttributePath(this, EventConfigAction.DEFINITION.getAttribute("modificationDate"));
   }
}
