package com.jalvolio.bpm.attributes;

import com.jalvolio.bpm.ProcessTracking;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationUserAttributes;

/**
 * Typed path builder over ProcessTracking metadata; each accessor appends one attribute from
 * ProcessTracking.DEFINITION to this path.
 */
public class ProcessTrackingAttributes extends AttributePath
{
   // --------------------------------------------------------------------------
   // Constructors...
   // --------------------------------------------------------------------------

   public ProcessTrackingAttributes()
   {
      // Root path used when navigation starts at a tracking record.
      super();
   }

   public ProcessTrackingAttributes(AttributePath left, Attribute attribute)
   {
      // Extends an existing path by one attribute and adds no state of its own.
      super(left, attribute);
   }

   // --------------------------------------------------------------------------
   // Attributes...
   // --------------------------------------------------------------------------

   /**
    * Gets the id attribute.
    *
    * @return the id attribute
    */
   public AttributePath id() {
      // Builds a new path on every call instead of caching one, so callers can extend the result
      // freely.
      return new AttributePath(this, ProcessTracking.DEFINITION.getAttribute("id"));
   }

   /**
    * Gets the businessProcess attribute.
    *
    * @return the businessProcess attribute
    */
   public BusinessProcessAttributes businessProcess() {
      // Typed as BusinessProcessAttributes so process attributes can be reached from a tracking
      // record.
      return new BusinessProcessAttributes(this, ProcessTracking.DEFINITION.getAttribute("businessProcess"));
   }

   /**
    * Gets the level attribute.
    *
    * @return the level attribute
    */
   public AttributePath level() {
      return new AttributePath(this, ProcessTracking.DEFINITION.getAttribute("level"));
   }

   /**
    * Gets the stepNumber attribute.
    *
    * @return the stepNumber attribute
    */
   public AttributePath stepNumber() {
      return new AttributePath(this, ProcessTracking.DEFINITION.getAttribute("stepNumber"));
   }

   /**
    * Gets the creationDate attribute.
    *
    * @return the creationDate attribute
    */
   public AttributePath creationDate() {
      return new AttributePath(this, ProcessTracking.DEFINITION.getAttribute("creationDate"));
   }

   /**
    * Gets the createdBy attribute.
    *
    * @return the createdBy attribute
    */
   public ApplicationUserAttributes createdBy() {
      // Typed user path, so the creator's attributes can be reached from a tracking record.
      return new ApplicationUserAttributes(this, ProcessTracking.DEFINITION.getAttribute("createdBy"));
   }

   /**
    * Gets the description attribute.
    *
    * @return the description attribute
    */
   public AttributePath description() {
      return new AttributePath(this, ProcessTracking.DEFINITION.getAttribute("description"));
   }

   /**
    * Gets the errorDetails attribute.
    *
    * @return the errorDetails attribute
    */
   public AttributePath errorDetails() {
      return new AttributePath(this, ProcessTracking.DEFINITION.getAttribute("errorDetails"));
   }
}
