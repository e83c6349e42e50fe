/*
 * Builds attribute paths over the audit event log type. Each method looks up one attribute by name
 * in UserAuditEventLog.DEFINITION and returns a new path with that attribute appended to this one.
 * The no-argument constructor starts a root path. The two-argument constructor continues an
 * existing path, so this class can also serve as a step inside a longer path. Only ownerAccount
 * returns a typed ApplicationAccountAttributes, which lets callers keep navigating into the
 * account's own attributes; every other method ends the path with a plain AttributePath.
 */
package com.jalvolio.model.audit.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.audit.UserAuditEventLog;

public class UserAuditEventLogAttributes extends AttributePath {

  public UserAuditEventLogAttributes() {
    super();
  }

  /**
   * Continues from left with attribute as the step that reached this log, so the accessors below
   * extend that longer path rather than starting at the log itself.
   */
  public UserAuditEventLogAttributes(AttributePath left, Attribute attribute) {
    super(left, attribute);
  }

  /**
   * Each accessor repeats the by-name lookup on every call and builds a fresh path object; the
   * name must match the definition exactly.
   */
  public AttributePath id() {
    return new AttributePath(this, UserAuditEventLog.DEFINITION.getAttribute("id"));
  }

  public AttributePath creationDate() {
    return new AttributePath(this, UserAuditEventLog.DEFINITION.getAttribute("creationDate"));
  }

  public AttributePath userName() {
    return new AttributePath(this, UserAuditEventLog.DEFINITION.getAttribute("userName"));
  }

  public AttributePath eventType() {
    return new AttributePath(this, UserAuditEventLog.DEFINITION.getAttribute("eventType"));
  }

  public AttributePath eventStatus() {
    return new AttributePath(this, UserAuditEventLog.DEFINITION.getAttribute("eventStatus"));
  }

  public AttributePath eventComments() {
    return new AttributePath(this, UserAuditEventLog.DEFINITION.getAttribute("eventComments"));
  }

  public AttributePath host() {
    return new AttributePath(this, UserAuditEventLog.DEFINITION.getAttribute("host"));
  }

  /**
   * Returns the typed subclass so that calls on its result add account attributes after the
   * ownerAccount step.
   */
  public ApplicationAccountAttributes ownerAccount() {
    return new ApplicationAccountAttributes(this, UserAuditEventLog.DEFINITION.getAttribute("ownerAccount"));
  }

  public AttributePath registryType() {
    return new AttributePath(this, UserAuditEventLog.DEFINITION.getAttribute("registryType"));
  }

  public AttributePath remoteHost() {
    return new AttributePath(this, UserAuditEventLog.DEFINITION.getAttribute("remoteHost"));
  }

  public AttributePath remoteAddress() {
    return new AttributePath(this, UserAuditEventLog.DEFINITION.getAttribute("remoteAddress"));
  }

  public AttributePath remotePort() {
    return new AttributePath(this, UserAuditEventLog.DEFINITION.getAttribute("remotePort"));
  }

  public AttributePath requestUrl() {
    return new AttributePath(this, UserAuditEventLog.DEFINITION.getAttribute("requestUrl"));
  }

  public AttributePath referer() {
    return new AttributePath(this, UserAuditEventLog.DEFINITION.getAttribute("referer"));
  }

  public AttributePath sessionId() {
    return new AttributePath(this, UserAuditEventLog.DEFINITION.getAttribute("sessionId"));
  }
}
