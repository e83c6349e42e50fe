/*
 * Exposes the attributes of a configuration version as paths rooted at this object, reached for
 * example through AdfConfiguredPropertyBackupAttributes.version. Each method resolves its
 * attribute by name from AdfConfigurationVersion.DEFINITION on every call, and the string must
 * match a name in that definition because the compiler cannot check it.
 */
package com.jalvolio.model.metadata.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.model.metadata.AdfConfigurationVersion;

public class AdfConfigurationVersionAttributes extends AttributePath {
	
   public AdfConfigurationVersionAttributes() {}
   public AdfConfigurationVersionAttributes(AttributePath root, Attribute attribute) {
      super(root, attribute);
   }
   public AttributePath id() {
      return new AttributePath(this, AdfConfigurationVersion.DEFINITION.getAttribute("id"));
   }
   public AttributePath comments() {
      return new AttributePath(this, AdfConfigurationVersion.DEFINITION.getAttribute("comments"));
   }
   /**
    * The return type is ApplicationUserAttributes, so the chain can go on into the creating user's
    * fields.
    */
   public ApplicationUserAttributes createdBy() {
      return new ApplicationUserAttributes(this, AdfConfigurationVersion.DEFINITION.getAttribute("createdBy"));
   }
   public AttributePath creationDate() {
      return new AttributePath(this, AdfConfigurationVersion.DEFINITION.getAttribute("creationDate"));
   }
   /**
    * groupId is returned as a plain AttributePath, so group fields cannot be reached from here by
    * chaining.
    */
   public AttributePath groupId() {
      return new AttributePath(this, AdfConfigurationVersion.DEFINITION.getAttribute("groupId"));
   }
}
