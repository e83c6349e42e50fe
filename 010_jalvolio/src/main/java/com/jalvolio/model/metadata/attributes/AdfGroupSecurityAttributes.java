/*
 * Exposes the attributes of a group security record as paths, resolving each name in
 * AdfGroupSecurity.DEFINITION. group and allowedGroup both return AdfGroupAttributes but follow
 * different attributes. viewable, editable and grantable are plain paths.
 */
package com.jalvolio.model.metadata.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.metadata.AdfGroupSecurity;

public class AdfGroupSecurityAttributes extends AttributePath {
	
   public AdfGroupSecurityAttributes() {}
   public AdfGroupSecurityAttributes(AttributePath root, Attribute attribute) {
      super(root, attribute);
   }
   public AttributePath id() {
      return new AttributePath(this, AdfGroupSecurity.DEFINITION.getAttribute("id"));
   }
   /**
    * Kept apart from group(). Both continue into group fields, but along different attributes.
    */
   public AdfGroupAttributes allowedGroup() {
      return new AdfGroupAttributes(this, AdfGroupSecurity.DEFINITION.getAttribute("allowedGroup"));
   }
   public AttributePath editable() {
      return new AttributePath(this, AdfGroupSecurity.DEFINITION.getAttribute("editable"));
   }
   public AttributePath grantable() {
      return new AttributePath(this, AdfGroupSecurity.DEFINITION.getAttribute("grantable"));
   }
   /**
    * AdfGroupAttributes.securities leads back to this class from the group side.
    */
   public AdfGroupAttributes group() {
      return new AdfGroupAttributes(this, AdfGroupSecurity.DEFINITION.getAttribute("group"));
   }
   public AttributePath viewable() {
      return new AttributePath(this, AdfGroupSecurity.DEFINITION.getAttribute("viewable"));
   }
}
