/*
 * Persistent record linking a manager user to a report user within an owner account, with creation
 * and modification dates and the creating user. Attribute handles are looked up by name from the
 * metadata definition once, when the class loads. Every property except the id is read and written
 * through the inherited getValue and setValue, keyed by those handles. Static select methods build
 * queries over this definition, and findByKey runs one by id and accepts only a single match.
 */
package com.jalvolio.model;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.model.attributes.ReportHierarchyAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;

import java.util.Date;
import java.util.List;

public class ReportHierarchy extends Persistent {
  /**
   * Static initializers run in textual order, so this must stay above the attribute constants. If
   * it moved below them, each getAttribute call would run on a null DEFINITION and class loading
   * would fail. The type name string has to match what MetadataManager registered, because the
   * cast is unchecked.
   */
  public static final BusinessObjectDefinition<ReportHierarchy> DEFINITION = (BusinessObjectDefinition<ReportHierarchy>) MetadataManager
      .getInstance().getType("com.jalvolio.model.ReportHierarchy");
  /**
   * Single shared instance that the static navigation methods below delegate to.
   */
  private static final ReportHierarchyAttributes ATTRIBUTES = new ReportHierarchyAttributes();

  /**
   * Used by findByKey to match on the key, although the key value itself lives in the _id field.
   */
  public static final Attribute ID = DEFINITION.getAttribute("id");
  public static final Attribute MANAGER = DEFINITION.getAttribute("manager");

  public static final Attribute REPORT = DEFINITION.getAttribute("report");
  public static final Attribute OWNER_ACCOUNT = DEFINITION.getAttribute("ownerAccount");
  public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
  public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");
  public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");

  protected ReportHierarchy() {
  }

  /**
   * Unlike every other property, the key is a plain Java field and does not pass through setValue.
   */
  private String _id;

  public String getId() {
    return _id;
  }

  public void setId(String id) {
    _id = id;
  }

  /**
   * The cast fails with ClassCastException if the value held under MANAGER is not an
   * ApplicationUser.
   */
  public ApplicationUser getManager() {
    return (ApplicationUser) getValue(MANAGER, false);
  }

  public void setManager(ApplicationUser manager) {
    setValue(MANAGER, manager, false);
  }

  public ApplicationUser getReport() {
    return (ApplicationUser) getValue(REPORT, false);
  }

  public void setReport(ApplicationUser report) {
    setValue(REPORT, report, false);
  }

  public ApplicationAccount getOwnerAccount() {
    return (ApplicationAccount) getValue(OWNER_ACCOUNT, false);
  }

  public void setOwnerAccount(ApplicationAccount ownerAccount) {
    setValue(OWNER_ACCOUNT, ownerAccount, false);
  }

  public Date getCreationDate() {
    return (Date) getValue(CREATION_DATE, false);
  }

  public void setCreationDate(Date creationDate) {
    setValue(CREATION_DATE, creationDate, false);
  }

  public Date getModificationDate() {
    return (Date) getValue(MODIFICATION_DATE, false);
  }

  public void setModificationDate(Date modificationDate) {
    setValue(MODIFICATION_DATE, modificationDate, false);
  }

  public ApplicationUser getCreatedBy() {
    return (ApplicationUser) getValue(CREATED_BY, false);
  }

  public void setCreatedBy(ApplicationUser createdBy) {
    setValue(CREATED_BY, createdBy, false);
  }

  /**
   * These four helpers expose nested attribute paths by forwarding to ATTRIBUTES. There is no
   * helper for the date attributes, which have no nested type.
   */
  public static ApplicationUserAttributes manager() {
    return ATTRIBUTES.manager();
  }

  public static ApplicationUserAttributes report() {
    return ATTRIBUTES.report();
  }

  public static ApplicationAccountAttributes ownerAccount() {
    return ATTRIBUTES.ownerAccount();
  }

  public static ApplicationUserAttributes createdBy() {
    return ATTRIBUTES.createdBy();
  }

  /**
   * Returns a fresh query each time with no setShowLogicalDeletes call, unlike findByKey.
   */
  public static ObjectQuery<ReportHierarchy> select() {
    return new ObjectQuery<ReportHierarchy>(DEFINITION);
  }

  public static AttributeQuery select(Attribute attribute) {
    return new AttributeQuery(DEFINITION, attribute);
  }

  public static ReportHierarchy findByKey(String id) throws NoSuchObjectException {
    List objects;
    ObjectQuery<ReportHierarchy> request = new ObjectQuery<ReportHierarchy>(DEFINITION);
    Expression expression = ID.isEqualTo(id);
    // This flag is set only on key lookups, not on queries from select().
    request.setShowLogicalDeletes(true);
    objects = request.where(expression).execute();
    // An id with no match throws NoSuchObjectException, so callers never get null. For id "h7",
    // the detail is "[h7]".
    if (objects.size() == 0) {
      throw new NoSuchObjectException(ReportHierarchy.class, "[" + id + "]");
    } else if (objects.size() > 1) {
      throw new RuntimeException(
          "More than one com.jalvolio.model.ReportHierarchy found with key [" + id + "]" + "!");
    }
    return (ReportHierarchy) objects.get(0);
  }

  /**
   * Both overrides only defer to Persistent, so equality and hashing stay consistent with each
   * other. Change them together or hash-based collections will misbehave.
   */
  @Override
  public boolean equals(Object obj) {
    return super.equals(obj);
  }

  @Override
  public int hashCode() {
    return super.hashCode();
  }

  /**
   * Associations are left out and null values print as "null". For example, id "h7" with no dates
   * gives "ReportHierarchy(id=h7,creationDate=null,modificationDate=null)".
   */
  @Override
  public String toDisplay() {
    StringBuffer sb = new StringBuffer();
    sb.append("ReportHierarchy(");
    sb.append("id=" + getId());
    sb.append(",creationDate=" + getCreationDate());
    sb.append(",modificationDate=" + getModificationDate());
    sb.append(")");
    return sb.toString();
  }
}
