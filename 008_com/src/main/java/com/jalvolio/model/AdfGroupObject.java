/*
 * Persistent record that links an AdfGroup to another object identified by a class name and a
 * string id. Its attribute handles come from the metadata definition named
 * "com.jalvolio.model.AdfGroupObject". Every value other than the id is read and written through
 * Persistent.getValue and setValue. Static helpers build queries against that definition, and
 * findByKey turns such a query into a single-record lookup.
 */
package com.jalvolio.model;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.attributes.AdfGroupObjectAttributes;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.model.metadata.attributes.AdfGroupAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;

import java.util.List;

public class AdfGroupObject extends Persistent {
  /**
   * Resolved once during class initialization. The attribute constants below call
   * DEFINITION.getAttribute, so they must stay declared after this field.
   */
  public static final BusinessObjectDefinition<AdfGroupObject> DEFINITION = (BusinessObjectDefinition<AdfGroupObject>) MetadataManager.getInstance().getType("com.jalvolio.model.AdfGroupObject");
  private static final AdfGroupObjectAttributes ATTRIBUTES = new AdfGroupObjectAttributes();
  public static final Attribute ID = DEFINITION.getAttribute("id");
  public static final Attribute GROUP = DEFINITION.getAttribute("group");
  public static final Attribute OBJECT_CLASS_NAME = DEFINITION.getAttribute("objectClassName");
  public static final Attribute OBJECT_ID = DEFINITION.getAttribute("objectId");

  /**
   * Unlike the other attributes, the id is held in this field rather than through getValue.
   */
  private Long _id;

  protected AdfGroupObject() {
  }

  public Long getId() {
    return _id;
  }

  public void setId(Long id) {
    _id = id;
  }

  public AdfGroup getGroup() {
    return (AdfGroup) getValue(GROUP, false);
  }

  public void setGroup(AdfGroup group) {
    setValue(GROUP, group, false);
  }

  public String getObjectClassName() {
    return (String) getValue(OBJECT_CLASS_NAME, false);
  }

  public void setObjectClassName(String objectClassName) {
    setValue(OBJECT_CLASS_NAME, objectClassName, false);
  }

  public String getObjectId() {
    return (String) getValue(OBJECT_ID, false);
  }

  public void setObjectId(String objectId) {
    setValue(OBJECT_ID, objectId, false);
  }

  /**
   * Delegates to the shared ATTRIBUTES instance for the attribute handles reached through the
   * group reference.
   */
  public static AdfGroupAttributes group() {
    return ATTRIBUTES.group();
  }

  public static ObjectQuery<AdfGroupObject> select() {
    return new ObjectQuery<AdfGroupObject>(DEFINITION);
  }

  public static AttributeQuery select(Attribute attribute) {
    return new AttributeQuery(DEFINITION, attribute);
  }

  /**
   * Logically deleted records are included in the lookup. No match throws NoSuchObjectException
   * and two or more matches throw RuntimeException, so a returned value is always the single
   * record for that key.
   */
  public static AdfGroupObject findByKey(Long id) throws NoSuchObjectException {
    ObjectQuery<AdfGroupObject> request = new ObjectQuery<AdfGroupObject>(DEFINITION);
    Expression expression = ID.isEqualTo(id);
    request.setShowLogicalDeletes(true);
    List objects = request.where(expression).execute();
    if (objects.size() == 0) {
      throw new NoSuchObjectException(AdfGroupObject.class, "[" + id + "]");
    }
    if (objects.size() > 1) {
      throw new RuntimeException("More than one com.jalvolio.model.AdfGroupObject found with key [" + id + "]" + "!");
    }
    return (AdfGroupObject) objects.get(0);
  }

  @Override
  public boolean equals(Object o) {
    return super.equals(o);
  }

  @Override
  public int hashCode() {
    return super.hashCode();
  }

  @Override
  public String toDisplay() {
    // For id 7, class "Foo" and object id "12" this yields
    // "AdfGroupObject(ID=7,objectClassName=Foo,objectID=12)". Null values print as "null".
    StringBuffer sb = new StringBuffer();
    sb.append("AdfGroupObject(");
    sb.append("ID=" + getId()); 
    sb.append(",objectClassName=" + getObjectClassName()); 
    sb.append(",objectID=" + getObjectId()); 
    sb.append(")");
    return sb.toString();
  }

}
