package com.jalvolio.bpm.attributes;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.inbox.attributes.InboxItemAttributes;
import com.jalvolio.job.attributes.JobNotificationAttributes;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.attributes.ApplicationUserAttributes;

/**
 * Typed path builder over the business process metadata: each accessor appends one named attribute
 * of BusinessProcess.DEFINITION to this path, so calls can be chained into a navigation such as
 * objects().createdBy().
 */
public class BusinessProcessAttributes extends AttributePath
{
   // --------------------------------------------------------------------------
   // Constructors...
   // --------------------------------------------------------------------------

   public BusinessProcessAttributes()
   {
      // A path with no left side, used as the root when navigation starts at a business process.
      super();
   }

   /**
    * Extends an existing path by one attribute, so a business process reached from another type
    * keeps the whole chain that led to it.
    */
   public BusinessProcessAttributes(AttributePath left, Attribute attribute)
   {
      // Both left and attribute go to AttributePath unchanged; this class adds no state of its
      // own.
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
      // Every call builds a new AttributePath, so paths taken from the same parent never share or
      // change each other.
      return new AttributePath(this, BusinessProcess.DEFINITION.getAttribute("id"));
   }

   /**
    * Gets the actualBusinessObjectName attribute.
    *
    * @return the actualBusinessObjectName attribute
    */
   public AttributePath actualBusinessObjectName() {
      return new AttributePath(this, BusinessProcess.DEFINITION.getAttribute("actualBusinessObjectName"));
   }

   /**
    * Gets the afterCondition attribute.
    *
    * @return the afterCondition attribute
    */
   public AttributePath afterCondition() {
      return new AttributePath(this, BusinessProcess.DEFINITION.getAttribute("afterCondition"));
   }

   /**
    * Gets the applicationAccount attribute.
    *
    * @return the applicationAccount attribute
    */
   public ApplicationAccountAttributes applicationAccount() {
      // Returns the typed ApplicationAccount path so the navigation can go on into account
      // attributes rather than stopping at a plain path.
      return new ApplicationAccountAttributes(this, BusinessProcess.DEFINITION.getAttribute("applicationAccount"));
   }

   /**
    * Gets the base attribute.
    *
    * @return the base attribute
    */
   public AttributePath base() {
      return new AttributePath(this, BusinessProcess.DEFINITION.getAttribute("base"));
   }

   /**
    * Gets the beforeCondition attribute.
    *
    * @return the beforeCondition attribute
    */
   public AttributePath beforeCondition() {
      return new AttributePath(this, BusinessProcess.DEFINITION.getAttribute("beforeCondition"));
   }

   /**
    * Gets the businessObjectClassName attribute.
    *
    * @return the businessObjectClassName attribute
    */
   public AttributePath businessObjectClassName() {
      return new AttributePath(this, BusinessProcess.DEFINITION.getAttribute("businessObjectClassName"));
   }

   /**
    * Gets the created attribute.
    *
    * @return the created attribute
    */
   public AttributePath created() {
      return new AttributePath(this, BusinessProcess.DEFINITION.getAttribute("created"));
   }

   /**
    * Gets the createdBy attribute.
    *
    * @return the createdBy attribute
    */
   public ApplicationUserAttributes createdBy() {
      // Typed as ApplicationUserAttributes so user attributes can be reached from the creator.
      return new ApplicationUserAttributes(this, BusinessProcess.DEFINITION.getAttribute("createdBy"));
   }

   /**
    * Gets the data attribute.
    *
    * @return the data attribute
    */
   public AttributePath data() {
      return new AttributePath(this, BusinessProcess.DEFINITION.getAttribute("data"));
   }

   /**
    * Gets the dataAction attribute.
    *
    * @return the dataAction attribute
    */
   public AttributePath dataAction() {
      return new AttributePath(this, BusinessProcess.DEFINITION.getAttribute("dataAction"));
   }

   /**
    * Gets the description attribute.
    *
    * @return the description attribute
    */
   public AttributePath description() {
      return new AttributePath(this, BusinessProcess.DEFINITION.getAttribute("description"));
   }

   /**
    * Gets the event attribute.
    *
    * @return the event attribute
    */
   public AttributePath event() {
      return new AttributePath(this, BusinessProcess.DEFINITION.getAttribute("event"));
   }

   /**
    * Gets the inboxItems attribute.
    *
    * @return the inboxItems attribute
    */
   public InboxItemAttributes inboxItems() {
      // A typed path into the inbox items, letting queries go on to inbox item attributes.
      return new InboxItemAttributes(this, BusinessProcess.DEFINITION.getAttribute("inboxItems"));
   }

   /**
    * Gets the modificationDate attribute.
    *
    * @return the modificationDate attribute
    */
   public AttributePath modificationDate() {
      return new AttributePath(this, BusinessProcess.DEFINITION.getAttribute("modificationDate"));
   }

   /**
    * Gets the name attribute.
    *
    * @return the name attribute
    */
   public AttributePath name() {
      return new AttributePath(this, BusinessProcess.DEFINITION.getAttribute("name"));
   }

   /**
    * Gets the objects attribute.
    *
    * @return the objects attribute
    */
   public BusinessProcessObjectAttributes objects() {
      // Returns the typed object path, which itself can lead back here through businessProcess(),
      // so paths may alternate between the two types to any depth.
      return new BusinessProcessObjectAttributes(this, BusinessProcess.DEFINITION.getAttribute("objects"));
   }

   /**
    * Gets the parentProcessId attribute.
    *
    * @return the parentProcessId attribute
    */
   public AttributePath parentProcessId() {
      return new AttributePath(this, BusinessProcess.DEFINITION.getAttribute("parentProcessId"));
   }

   /**
    * Gets the recordState attribute.
    *
    * @return the recordState attribute
    */
   public AttributePath recordState() {
      return new AttributePath(this, BusinessProcess.DEFINITION.getAttribute("recordState"));
   }

   /**
    * Gets the status attribute.
    *
    * @return the status attribute
    */
   public AttributePath status() {
      return new AttributePath(this, BusinessProcess.DEFINITION.getAttribute("status"));
   }

   /**
    * Gets the type attribute.
    *
    * @return the type attribute
    */
   public AttributePath type() {
      return new AttributePath(this, BusinessProcess.DEFINITION.getAttribute("type"));
   }

   /**
    * Gets the version attribute.
    *
    * @return the version attribute
    */
   public AttributePath version() {
      return new AttributePath(this, BusinessProcess.DEFINITION.getAttribute("version"));
   }

   /**
    * Gets the latest attribute.
    *
    * @return the latest attribute
    */
   public AttributePath latest() {
      return new AttributePath(this, BusinessProcess.DEFINITION.getAttribute("latest"));
   }

   /**
    * Gets the jobSubscribers attribute.
    *
    * @return the jobSubscribers attribute
    */
   public JobNotificationAttributes jobSubscribers() {
      // A typed path into job notification attributes for the subscribers.
      return new JobNotificationAttributes(this, BusinessProcess.DEFINITION.getAttribute("jobSubscribers"));
   }

   /**
    * Gets the numActivePauseSteps attribute.
    *
    * @return the numActivePauseSteps attribute
    */
   public AttributePath numActivePauseSteps() {
      return new AttributePath(this, BusinessProcess.DEFINITION.getAttribute("numActivePauseSteps"));
   }

   /**
    * Gets the numActiveJobSteps attribute.
    *
    * @return the numActiveJobSteps attribute
    */
   public AttributePath numActiveJobSteps() {
      return new AttributePath(this, BusinessProcess.DEFINITION.getAttribute("numActiveJobSteps"));
   }

   /**
    * Gets the numActiveTaskSteps attribute.
    *
    * @return the numActiveTaskSteps attribute
    */
   public AttributePath numActiveTaskSteps() {
      return new AttributePath(this, BusinessProcess.DEFINITION.getAttribute("numActiveTaskSteps"));
   }

   /**
    * Gets the cloneAllowed attribute.
    *
    * @return the cloneAllowed attribute
    */
   public AttributePath cloneAllowed() {
      return new AttributePath(this, BusinessProcess.DEFINITION.getAttribute("cloneAllowed"));
   }

   /**
    * Gets the versionId attribute.
    *
    * @return the versionId attribute
    */
   public AttributePath versionId() {
      return new AttributePath(this, BusinessProcess.DEFINITION.getAttribute("versionId"));
   }
}
