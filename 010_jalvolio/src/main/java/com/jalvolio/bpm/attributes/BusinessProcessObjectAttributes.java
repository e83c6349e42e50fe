package com.jalvolio.bpm.attributes;

import com.jalvolio.bpm.BusinessProcessObject;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationUserAttributes;

/**
 * Typed path builder over BusinessProcessObject metadata; each accessor appends one attribute name
 * looked up in BusinessProcessObject.DEFINITION.
 */
public class BusinessProcessObjectAttributes extends AttributePath
{
   // --------------------------------------------------------------------------
   // Constructors...
   // --------------------------------------------------------------------------

   public BusinessProcessObjectAttributes()
   {
      // Root path used when navigation starts at a process object.
      super();
   }

   public BusinessProcessObjectAttributes(AttributePath left, Attribute attribute)
   {
      // Adds one attribute to an existing path, for example when reached through
      // BusinessProcessAttributes.objects().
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
      // Attribute names are looked up as strings, so a renamed metadata attribute shows up only
      // when this method runs, not at compile time.
      return new AttributePath(this, BusinessProcessObject.DEFINITION.getAttribute("id"));
   }

   /**
    * Gets the businessProcess attribute.
    *
    * @return the businessProcess attribute
    */
   public BusinessProcessAttributes businessProcess() {
      // Leads back to the owning process as a typed path, so process attributes can be reached
      // from an object.
      return new BusinessProcessAttributes(this, BusinessProcessObject.DEFINITION.getAttribute("businessProcess"));
   }

   /**
    * Gets the objectClassName attribute.
    *
    * @return the objectClassName attribute
    */
   public AttributePath objectClassName() {
      return new AttributePath(this, BusinessProcessObject.DEFINITION.getAttribute("objectClassName"));
   }

   /**
    * Gets the objectId attribute.
    *
    * @return the objectId attribute
    */
   public AttributePath objectId() {
      return new AttributePath(this, BusinessProcessObject.DEFINITION.getAttribute("objectId"));
   }

   /**
    * Gets the creationDate attribute.
    *
    * @return the creationDate attribute
    */
   public AttributePath creationDate() {
      return new AttributePath(this, BusinessProcessObject.DEFINITION.getAttribute("creationDate"));
   }

   /**
    * Gets the modificationDate attribute.
    *
    * @return the modificationDate attribute
    */
   public AttributePath modificationDate() {
      return new AttributePath(this, BusinessProcessObject.DEFINITION.getAttribute("modificationDate"));
   }

   /**
    * Gets the createdBy attribute.
    *
    * @return the createdBy attribute
    */
   public ApplicationUserAttributes createdBy() {
      // Typed as ApplicationUserAttributes so user attributes can be reached from the creator.
      return new ApplicationUserAttributes(this, BusinessProcessObject.DEFINITION.getAttribute("createdBy"));
   }
}
