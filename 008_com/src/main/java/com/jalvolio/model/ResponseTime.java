/*
 * Persistent record tied to one Node, holding a creation date, first and last request dates, a
 * request count, and four threshold/value pairs, all as Long. Attribute handles come from the
 * metadata definition when the class loads. Each property except the id goes through the inherited
 * getValue and setValue. Queries come from the static select methods, findByKey fetches a single
 * row by its Long id, and toDisplay prints every scalar field in declaration order.
 */
package com.jalvolio.model;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.attributes.ResponseTimeAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.system.Node;
import com.jalvolio.system.attributes.NodeAttributes;

import java.util.Date;
import java.util.List;

public class ResponseTime extends Persistent {

  /**
   * Must stay first among the static fields, because every Attribute constant below calls
   * getAttribute on it during class initialization.
   */
  public static final BusinessObjectDefinition<ResponseTime> DEFINITION = (BusinessObjectDefinition<ResponseTime>) MetadataManager
      .getInstance().getType("com.jalvolio.model.ResponseTime");
  /**
   * Backs the node() helper. It is the only navigation path this type offers, since Node is its
   * only association.
   */
  private static final ResponseTimeAttributes ATTRIBUTES = new ResponseTimeAttributes();

  /**
   * Referenced by findByKey to build the equality condition on the key.
   */
  public static final Attribute ID = DEFINITION.getAttribute("id");
  public static final Attribute NODE = DEFINITION.getAttribute("node");
  public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
  public static final Attribute FIRST_REQUEST_DATE = DEFINITION.getAttribute("firstRequestDate");
  public static final Attribute LAST_REQUEST_DATE = DEFINITION.getAttribute("lastRequestDate");
  public static final Attribute NO_OF_REQUESTS = DEFINITION.getAttribute("noOfRequests");
  /**
   * The eight constants form four threshold/value pairs by name only. No code here ties a
   * threshold to its value, so setting one leaves its partner unchanged.
   */
  public static final Attribute FIRST_PERCENTILE_THRESHOLD = DEFINITION
      .getAttribute("firstPercentileThreshold");
  public static final Attribute FIRST_PERCENTILE_VALUE = DEFINITION
      .getAttribute("firstPercentileValue");
  public static final Attribute SECOND_PERCENTILE_THRESHOLD = DEFINITION
      .getAttribute("secondPercentileThreshold");
  public static final Attribute SECOND_PERCENTILE_VALUE = DEFINITION
      .getAttribute("secondPercentileValue");
  public static final Attribute THIRD_PERCENTILE_THRESHOLD = DEFINITION
      .getAttribute("thirdPercentileThreshold");
  public static final Attribute THIRD_PERCENTILE_VALUE = DEFINITION
      .getAttribute("thirdPercentileValue");
  public static final Attribute FOURTH_PERCENTILE_THRESHOLD = DEFINITION
      .getAttribute("fourthPercentileThreshold");
  public static final Attribute FOURTH_PERCENTILE_VALUE = DEFINITION
      .getAttribute("fourthPercentileValue");

  protected ResponseTime() {
  }

  /**
   * The key is a plain field, so setId changes it without going through setValue.
   */
  private Long _id;

  public Long getId() {
    return _id;
  }

  public void setId(Long id) {
    _id = id;
  }

  /**
   * The cast throws ClassCastException if anything other than a Node is held under NODE.
   */
  public Node getNode() {
    return (Node) getValue(NODE, false);
  }

  public void setNode(Node node) {
    setValue(NODE, node, false);
  }

  public Date getCreationDate() {
    return (Date) getValue(CREATION_DATE, false);
  }

  public void setCreationDate(Date creationDate) {
    setValue(CREATION_DATE, creationDate, false);
  }

  /**
   * The first and last request dates are stored independently. Nothing here checks that the first
   * date is not after the last.
   */
  public Date getFirstRequestDate() {
    return (Date) getValue(FIRST_REQUEST_DATE, false);
  }

  public void setFirstRequestDate(Date firstRequestDate) {
    setValue(FIRST_REQUEST_DATE, firstRequestDate, false);
  }

  public Date getLastRequestDate() {
    return (Date) getValue(LAST_REQUEST_DATE, false);
  }

  public void setLastRequestDate(Date lastRequestDate) {
    setValue(LAST_REQUEST_DATE, lastRequestDate, false);
  }

  /**
   * Returns the boxed value. A caller unboxing a null count into a long gets NullPointerException.
   */
  public Long getNoOfRequests() {
    return (Long) getValue(NO_OF_REQUESTS, false);
  }

  public void setNoOfRequests(Long noOfRequests) {
    setValue(NO_OF_REQUESTS, noOfRequests, false);
  }

  /**
   * Like the other threshold and value getters, this casts to Long and may return null when
   * nothing is stored.
   */
  public Long getFirstPercentileThreshold() {
    return (Long) getValue(FIRST_PERCENTILE_THRESHOLD, false);
  }

  public void setFirstPercentileThreshold(Long firstPercentileThreshold) {
    setValue(FIRST_PERCENTILE_THRESHOLD, firstPercentileThreshold, false);
  }

  public Long getFirstPercentileValue() {
    return (Long) getValue(FIRST_PERCENTILE_VALUE, false);
  }

  public void setFirstPercentileValue(Long firstPercentileValue) {
    setValue(FIRST_PERCENTILE_VALUE, firstPercentileValue, false);
  }

  public Long getSecondPercentileThreshold() {
    return (Long) getValue(SECOND_PERCENTILE_THRESHOLD, false);
  }

  public void setSecondPercentileThreshold(Long secondPercentileThreshold) {
    setValue(SECOND_PERCENTILE_THRESHOLD, secondPercentileThreshold, false);
  }

  public Long getSecondPercentileValue() {
    return (Long) getValue(SECOND_PERCENTILE_VALUE, false);
  }

  public void setSecondPercentileValue(Long secondPercentileValue) {
    setValue(SECOND_PERCENTILE_VALUE, secondPercentileValue, false);
  }

  public Long getThirdPercentileThreshold() {
    return (Long) getValue(THIRD_PERCENTILE_THRESHOLD, false);
  }

  public void setThirdPercentileThreshold(Long thirdPercentileThreshold) {
    setValue(THIRD_PERCENTILE_THRESHOLD, thirdPercentileThreshold, false);
  }

  public Long getThirdPercentileValue() {
    return (Long) getValue(THIRD_PERCENTILE_VALUE, false);
  }

  public void setThirdPercentileValue(Long thirdPercentileValue) {
    setValue(THIRD_PERCENTILE_VALUE, thirdPercentileValue, false);
  }

  public Long getFourthPercentileThreshold() {
    return (Long) getValue(FOURTH_PERCENTILE_THRESHOLD, false);
  }

  public void setFourthPercentileThreshold(Long fourthPercentileThreshold) {
    setValue(FOURTH_PERCENTILE_THRESHOLD, fourthPercentileThreshold, false);
  }

  public Long getFourthPercentileValue() {
    return (Long) getValue(FOURTH_PERCENTILE_VALUE, false);
  }

  /**
   * This setter replaces only the fourth value. Its threshold needs its own
   * setFourthPercentileThreshold call.
   */
  public void setFourthPercentileValue(Long fourthPercentileValue) {
    setValue(FOURTH_PERCENTILE_VALUE, fourthPercentileValue, false);
  }

  /**
   * Gives query code a path to the Node attributes through the shared ATTRIBUTES instance.
   */
  public static NodeAttributes node() {
    return ATTRIBUTES.node();
  }

  /**
   * Builds an unfiltered query. Unlike findByKey, it does not turn on logical deletes.
   */
  public static ObjectQuery<ResponseTime> select() {
    return new ObjectQuery<ResponseTime>(DEFINITION);
  }

  /**
   * Builds a query over a single attribute of this type, such as NO_OF_REQUESTS.
   */
  public static AttributeQuery select(Attribute attribute) {
    return new AttributeQuery(DEFINITION, attribute);
  }

  public static ResponseTime findByKey(Long id) throws NoSuchObjectException {
    List objects;
    ObjectQuery<ResponseTime> request = new ObjectQuery<ResponseTime>(DEFINITION);
    Expression expression = ID.isEqualTo(id);
    // This lookup alone asks for logical deletes to be shown.
    request.setShowLogicalDeletes(true);
    objects = request.where(expression).execute();
    // With no match, the lookup throws rather than returning null. For id 42, the exception detail
    // is "[42]", and a null id gives "[null]".
    if (objects.size() == 0) {
      throw new NoSuchObjectException(ResponseTime.class, "[" + id + "]");
    } else if (objects.size() > 1) {
      throw new RuntimeException(
          "More than one com.jalvolio.model.ResponseTime found with key [" + id + "]" + "!");
    }
    return (ResponseTime) objects.get(0);
  }

  /**
   * Both overrides only defer to Persistent, so equality and hashing stay consistent with each
   * other.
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
   * The Node is omitted and nulls print as "null". For example, id 7, noOfRequests 3 and every
   * other field null gives
   * "ResponseTime(id=7,creationDate=null,firstRequestDate=null,lastRequestDate=null,noOfRequests=3,...)",
   * followed by eight "null" pair fields.
   */
  @Override
  public String toDisplay() {
    StringBuffer sb = new StringBuffer();
    sb.append("ResponseTime(");
    sb.append("id=" + getId());
    sb.append(",creationDate=" + getCreationDate());
    sb.append(",firstRequestDate=" + getFirstRequestDate());
    sb.append(",lastRequestDate=" + getLastRequestDate());
    sb.append(",noOfRequests=" + getNoOfRequests());
    sb.append(",firstPercentileThreshold=" + getFirstPercentileThreshold());
    sb.append(",firstPercentileValue=" + getFirstPercentileValue());
    sb.append(",secondPercentileThreshold=" + getSecondPercentileThreshold());
    sb.append(",secondPercentileValue=" + getSecondPercentileValue());
    sb.append(",thirdPercentileThreshold=" + getThirdPercentileThreshold());
    sb.append(",thirdPercentileValue=" + getThirdPercentileValue());
    sb.append(",fourthPercentileThreshold=" + getFourthPercentileThreshold());
    sb.append(",fourthPercentileValue=" + getFourthPercentileValue());
    sb.append(")");
    return sb.toString();
  }
}
