/*
 * Exposes the attributes of a configured-property backup as chainable paths rooted at this object.
 * Its names action, baseValue, componentType, currentValue, data, name and ref match those in
 * AdfConfiguredPropertyAttributes. Lookups go to AdfConfiguredPropertyBackup.DEFINITION, so the
 * same name here and there resolves against a different definition. The group is held as a plain
 * groupId, and version is the only typed link.
 */
package com.jalvolio.model.metadata.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.metadata.AdfConfiguredPropertyBackup;

public class AdfConfiguredPropertyBackupAttributes extends AttributePath {
	
   public AdfConfiguredPropertyBackupAttributes() {}
   /**
    * Extends an existing path by one attribute that leads to a backup record.
    */
   public AdfConfiguredPropertyBackupAttributes(AttributePath root, Attribute attribute) {
      super(root, attribute);
   }
   public AttributePath id() {
      return new AttributePath(this, AdfConfiguredPropertyBackup.DEFINITION.getAttribute("id"));
   }
   public AttributePath action() {
      return new AttributePath(this, AdfConfiguredPropertyBackup.DEFINITION.getAttribute("action"));
   }
   public AttributePath baseValue() {
      return new AttributePath(this, AdfConfiguredPropertyBackup.DEFINITION.getAttribute("baseValue"));
   }
   public AttributePath componentType() {
      return new AttributePath(this, AdfConfiguredPropertyBackup.DEFINITION.getAttribute("componentType"));
   }
   public AttributePath currentValue() {
      return new AttributePath(this, AdfConfiguredPropertyBackup.DEFINITION.getAttribute("currentValue"));
   }
   public AttributePath data() {
      return new AttributePath(this, AdfConfiguredPropertyBackup.DEFINITION.getAttribute("data"));
   }
   /**
    * Unlike AdfConfiguredPropertyAttributes.group, this returns a plain path, so group fields
    * cannot be chained from it.
    */
   public AttributePath groupId() {
      return new AttributePath(this, AdfConfiguredPropertyBackup.DEFINITION.getAttribute("groupId"));
   }
   public AttributePath name() {
      return new AttributePath(this, AdfConfiguredPropertyBackup.DEFINITION.getAttribute("name"));
   }
   public AttributePath ref() {
      return new AttributePath(this, AdfConfiguredPropertyBackup.DEFINITION.getAttribute("ref"));
   }
   /**
    * This is the only accessor that continues into another record. For example,
    * version().createdBy() reaches the user who created the version.
    */
   public AdfConfigurationVersionAttributes version() {
      return new AdfConfigurationVersionAttributes(this, AdfConfiguredPropertyBackup.DEFINITION.getAttribute("version"));
   }
}
