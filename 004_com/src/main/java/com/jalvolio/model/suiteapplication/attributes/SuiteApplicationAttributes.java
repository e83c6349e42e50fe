/*
 * Builds navigable attribute paths that start at a suite application, so code can name a suite
 * application field, or a field reached through one, as a chain of calls. Each accessor makes a
 * new path whose parent is this path and whose attribute is looked up by name in
 * SuiteApplication.DEFINITION. Accessors for links to users, organizations and suppliers return
 * those objects' own path types, so the chain can go on into their fields. The other accessors
 * return a plain AttributePath that ends the chain.
 */
package com.jalvolio.model.suiteapplication.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.mdm.attributes.ApplicationUserAttributes;
import com.jalvolio.model.mdm.attributes.SupplierAttributes;
import com.jalvolio.model.org.attributes.OrganizationAttributes;
import com.jalvolio.model.suiteapplication.SuiteApplication;

public class SuiteApplicationAttributes extends AttributePath {
   /**
    * Constructor meant for entry level definition: SuiteApplications.
    */
   public SuiteApplicationAttributes() {
      super();
   }

   /**
    * Used when a suite application is reached from another object's path: the parent is that path
    * and the attribute is the link that leads here.
    */
   public SuiteApplicationAttributes(final AttributePath parent, final Attribute attribute) {
      super(parent, attribute);
   }

   public AttributePath id() {
        // A new path object is built on every call, and the attribute is found by its string name,
        // so the name must match the one in the suite application definition.
        return new AttributePath(this,  SuiteApplication.DEFINITION.getAttribute("id"));
   }

   
   /**
    * Returns the user path type rather than a plain path, so a caller can go on to the creating
    * user's own attributes.
    */
   public ApplicationUserAttributes createdBy() {
        return new ApplicationUserAttributes(this, SuiteApplication.DEFINITION.getAttribute("createdBy"));
   }

   
   public AttributePath creationDate() {
        return new AttributePath(this,  SuiteApplication.DEFINITION.getAttribute("creationDate"));
   }

   
   public AttributePath enabled() {
        return new AttributePath(this,  SuiteApplication.DEFINITION.getAttribute("enabled"));
   }

   
   public AttributePath defaultWizardMode() {
        return new AttributePath(this,  SuiteApplication.DEFINITION.getAttribute("defaultWizardMode"));
   }

   
   public AttributePath dateFormat() {
        return new AttributePath(this,  SuiteApplication.DEFINITION.getAttribute("dateFormat"));
   }

   
   public AttributePath firstDayOfTheWeekPref() {
        return new AttributePath(this,  SuiteApplication.DEFINITION.getAttribute("firstDayOfTheWeekPref"));
   }

   
   public AttributePath groups() {
        return new AttributePath(this,  SuiteApplication.DEFINITION.getAttribute("groups"));
   }

   
   public AttributePath homepage() {
        return new AttributePath(this,  SuiteApplication.DEFINITION.getAttribute("homepage"));
   }

   
   public AttributePath landingPage() {
        return new AttributePath(this,  SuiteApplication.DEFINITION.getAttribute("landingPage"));
   }

   
   public AttributePath language() {
        return new AttributePath(this,  SuiteApplication.DEFINITION.getAttribute("language"));
   }

   
   public AttributePath modificationDate() {
        return new AttributePath(this,  SuiteApplication.DEFINITION.getAttribute("modificationDate"));
   }

   
   public AttributePath name() {
        return new AttributePath(this,  SuiteApplication.DEFINITION.getAttribute("name"));
   }

   
   public AttributePath numberFormat() {
        return new AttributePath(this,  SuiteApplication.DEFINITION.getAttribute("numberFormat"));
   }

   
   public AttributePath roles() {
        return new AttributePath(this,  SuiteApplication.DEFINITION.getAttribute("roles"));
   }

   
   /**
    * The organization path type lets the chain continue into the linked organization's attributes.
    */
   public OrganizationAttributes organization() {
        return new OrganizationAttributes(this, SuiteApplication.DEFINITION.getAttribute("organization"));
   }

   
   public AttributePath organizationModule() {
        return new AttributePath(this,  SuiteApplication.DEFINITION.getAttribute("organizationModule"));
   }

   
   /**
    * As with organization(), this returns a typed path so the chain can step into the supplier's
    * attributes.
    */
   public SupplierAttributes supplier() {
        return new SupplierAttributes(this, SuiteApplication.DEFINITION.getAttribute("supplier"));
   }

   
   public ApplicationUserAttributes user() {
        return new ApplicationUserAttributes(this, SuiteApplication.DEFINITION.getAttribute("user"));
   }
}
