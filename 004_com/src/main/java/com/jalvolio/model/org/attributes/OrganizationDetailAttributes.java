/*
 * Builds attribute paths that start at OrganizationDetail and are used to address its fields in
 * queries. Each method wraps this path together with one OrganizationDetail attribute, looked up
 * by name in OrganizationDetail.DEFINITION, into a new object, so a call extends the path by one
 * step without changing this one. country() and state() return typed subclasses, so a path can
 * continue into the fields of the linked Country or State.
 */
package com.jalvolio.model.org.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;

public class OrganizationDetailAttributes extends AttributePath {
  /**
   * Root form, with no left part; OrganizationDetail.ATTRIBUTES is built this way.
   */
  public OrganizationDetailAttributes() {
    super();
  }

  /**
   * Prefixed form: left is the path that leads to this OrganizationDetail, and attribute is the
   * step that reaches it.
   */
  public OrganizationDetailAttributes(AttributePath left, Attribute attribute) {
    super(left, attribute);
  }

  /**
   * The name strings here repeat those used for the constants in OrganizationDetail and must stay
   * identical to them. Each call allocates a new path and repeats the lookup.
   */
  public AttributePath id() {
    return new AttributePath(this, com.jalvolio.model.org.OrganizationDetail.DEFINITION.getAttribute("id"));
  }

  public AttributePath uuId() {
    return new AttributePath(this, com.jalvolio.model.org.OrganizationDetail.DEFINITION.getAttribute("uuId"));
  }

  public AttributePath scope() {
    return new AttributePath(this, com.jalvolio.model.org.OrganizationDetail.DEFINITION.getAttribute("scope"));
  }

  public AttributePath orgApps() {
    return new AttributePath(this, com.jalvolio.model.org.OrganizationDetail.DEFINITION.getAttribute("orgApps"));
  }

  public AttributePath organizationModule() {
    return new AttributePath(this, com.jalvolio.model.org.OrganizationDetail.DEFINITION.getAttribute("organizationModule"));
  }

  public AttributePath additionalCode() {
    return new AttributePath(this, com.jalvolio.model.org.OrganizationDetail.DEFINITION.getAttribute("additionalCode"));
  }

  public AttributePath email() {
    return new AttributePath(this, com.jalvolio.model.org.OrganizationDetail.DEFINITION.getAttribute("email"));
  }

  public AttributePath fax() {
    return new AttributePath(this, com.jalvolio.model.org.OrganizationDetail.DEFINITION.getAttribute("fax"));
  }

  public AttributePath homePage() {
    return new AttributePath(this, com.jalvolio.model.org.OrganizationDetail.DEFINITION.getAttribute("homePage"));
  }

  public AttributePath poBoxNumber() {
    return new AttributePath(this, com.jalvolio.model.org.OrganizationDetail.DEFINITION.getAttribute("poBoxNumber"));
  }

  public AttributePath poCity() {
    return new AttributePath(this, com.jalvolio.model.org.OrganizationDetail.DEFINITION.getAttribute("poCity"));
  }

  public AttributePath poZip() {
    return new AttributePath(this, com.jalvolio.model.org.OrganizationDetail.DEFINITION.getAttribute("poZip"));
  }

  public AttributePath phone() {
    return new AttributePath(this, com.jalvolio.model.org.OrganizationDetail.DEFINITION.getAttribute("phone"));
  }

  public AttributePath addressLine1() {
    return new AttributePath(this, com.jalvolio.model.org.OrganizationDetail.DEFINITION.getAttribute("addressLine1"));
  }

  public AttributePath addressLine2() {
    return new AttributePath(this, com.jalvolio.model.org.OrganizationDetail.DEFINITION.getAttribute("addressLine2"));
  }

  public AttributePath city() {
    return new AttributePath(this, com.jalvolio.model.org.OrganizationDetail.DEFINITION.getAttribute("city"));
  }

  public AttributePath zip() {
    return new AttributePath(this, com.jalvolio.model.org.OrganizationDetail.DEFINITION.getAttribute("zip"));
  }

  /**
   * Returns CountryAttributes rather than a plain AttributePath, with this path as its left part,
   * so further calls on it address Country fields reached through this organization.
   */
  public com.jalvolio.model.mdm.attributes.CountryAttributes country() {
    return new com.jalvolio.model.mdm.attributes.CountryAttributes(this, com.jalvolio.model.org.OrganizationDetail.DEFINITION.getAttribute("country"));
  }

  /**
   * Like country(), but continues into the fields of State.
   */
  public com.jalvolio.model.mdm.attributes.StateAttributes state() {
    return new com.jalvolio.model.mdm.attributes.StateAttributes(this, com.jalvolio.model.org.OrganizationDetail.DEFINITION.getAttribute("state"));
  }

  public AttributePath ssoId() {
    return new AttributePath(this, com.jalvolio.model.org.OrganizationDetail.DEFINITION.getAttribute("ssoId"));
  }

  public AttributePath addressType() {
    return new AttributePath(this, com.jalvolio.model.org.OrganizationDetail.DEFINITION.getAttribute("addressType"));
  }

}
