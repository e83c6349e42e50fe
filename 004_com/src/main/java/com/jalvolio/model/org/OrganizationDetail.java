/*
 * OrganizationDetail is a persistent record of one organization's contact and address data. Each
 * field except the id is stored in the Persistent base class, reached through an Attribute handle
 * that is looked up by name in DEFINITION when the class loads; the getters cast what getValue
 * returns, and the setters pass the value to setValue. The id is kept in its own Java field.
 * Static helpers build queries against DEFINITION, find one record by id, and hand out typed
 * attribute paths for the linked Country and State. commit() pushes this object through the
 * PersistenceService singleton.
 */
package com.jalvolio.model.org;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.mdm.Country;
import com.jalvolio.model.mdm.State;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;

public class OrganizationDetail extends Persistent {
  /**
   * DEFINITION must stay the first static field, because Java runs static initializers in text
   * order and every Attribute constant below calls DEFINITION.getAttribute; moving it lower would
   * make those calls hit a null DEFINITION during class initialization. The cast to the generic
   * type is unchecked.
   */
  public static final BusinessObjectDefinition<OrganizationDetail> DEFINITION = (BusinessObjectDefinition<OrganizationDetail>)MetadataManager.getInstance().getType("com.jalvolio.model.org.OrganizationDetail");

  /**
   * Each getter casts the base-class value to its declared type, so a stored value of another type
   * surfaces as a ClassCastException in the getter, not in setValue.
   */
  public static final Attribute UU_ID = DEFINITION.getAttribute("uuId");

  public String getUuId() {
    return (String) getValue(UU_ID, false);
  }

  public void setUuId(String uuId) {
    setValue(UU_ID, uuId, false);
  }

  public static final Attribute ADDITIONAL_CODE = DEFINITION.getAttribute("additionalCode");

  public String getAdditionalCode() {
    return (String) getValue(ADDITIONAL_CODE, false);
  }

  public void setAdditionalCode(String additionalCode) {
    setValue(ADDITIONAL_CODE, additionalCode, false);
  }

  public static final Attribute FAX = DEFINITION.getAttribute("fax");

  public String getFax() {
    return (String) getValue(FAX, false);
  }

  public void setFax(String fax) {
    setValue(FAX, fax, false);
  }

  public static final Attribute PO_BOX_NUMBER = DEFINITION.getAttribute("poBoxNumber");

  public String getPoBoxNumber() {
    return (String) getValue(PO_BOX_NUMBER, false);
  }

  public void setPoBoxNumber(String poBoxNumber) {
    setValue(PO_BOX_NUMBER, poBoxNumber, false);
  }

  public static final Attribute PO_CITY = DEFINITION.getAttribute("poCity");

  public String getPoCity() {
    return (String) getValue(PO_CITY, false);
  }

  public void setPoCity(String poCity) {
    setValue(PO_CITY, poCity, false);
  }

  public static final Attribute PO_ZIP = DEFINITION.getAttribute("poZip");

  public String getPoZip() {
    return (String) getValue(PO_ZIP, false);
  }

  public void setPoZip(String poZip) {
    setValue(PO_ZIP, poZip, false);
  }

  public static final Attribute PHONE = DEFINITION.getAttribute("phone");

  public String getPhone() {
    return (String) getValue(PHONE, false);
  }

  public void setPhone(String phone) {
    setValue(PHONE, phone, false);
  }

  public static final Attribute ADDRESS_LINE1 = DEFINITION.getAttribute("addressLine1");

  public String getAddressLine1() {
    return (String) getValue(ADDRESS_LINE1, false);
  }

  public void setAddressLine1(String addressLine1) {
    setValue(ADDRESS_LINE1, addressLine1, false);
  }

  public static final Attribute ADDRESS_LINE2 = DEFINITION.getAttribute("addressLine2");

  public String getAddressLine2() {
    return (String) getValue(ADDRESS_LINE2, false);
  }

  public void setAddressLine2(String addressLine2) {
    setValue(ADDRESS_LINE2, addressLine2, false);
  }

  public static final Attribute CITY = DEFINITION.getAttribute("city");

  public String getCity() {
    return (String) getValue(CITY, false);
  }

  public void setCity(String city) {
    setValue(CITY, city, false);
  }

  public static final Attribute STATE = DEFINITION.getAttribute("state");

  /**
   * State and Country are held as object references, not as codes or strings, and are read back by
   * a cast just like the String fields.
   */
  public State getState() {
    return (State) getValue(STATE, false);
  }

  public void setState(State state) {
    setValue(STATE, state, false);
  }

  public static final Attribute ZIP = DEFINITION.getAttribute("zip");

  public String getZip() {
    return (String) getValue(ZIP, false);
  }

  public void setZip(String zip) {
    setValue(ZIP, zip, false);
  }

  public static final Attribute COUNTRY = DEFINITION.getAttribute("country");

  public Country getCountry() {
    return (Country) getValue(COUNTRY, false);
  }

  public void setCountry(Country country) {
    setValue(COUNTRY, country, false);
  }

  /**
   * Each call returns a new ObjectQuery bound to DEFINITION, so conditions that one caller adds
   * are not seen by another.
   */
  public static com.jalvolio.or.ObjectQuery<OrganizationDetail> select() {
    return new com.jalvolio.or.ObjectQuery<OrganizationDetail>(DEFINITION);
  }

  /**
   * The given Attribute is passed unchanged to the AttributeQuery together with DEFINITION.
   */
  public static com.jalvolio.or.AttributeQuery select(Attribute attribute) {
    return new com.jalvolio.or.AttributeQuery(DEFINITION, attribute);
  }

  /**
   * saveOrUpdate runs before commit so that this object's current values are registered with the
   * service before the commit happens. A PersistenceException from either call propagates to the
   * caller.
   */
  public void commit() throws com.jalvolio.or.PersistenceException {
    PersistenceService.getInstance().saveOrUpdate(this);
    PersistenceService.getInstance().commit();
  }

  /**
   * equals and hashCode both delegate to Persistent, so the two stay consistent with each other.
   */
  public boolean equals(Object o) {
    return super.equals(o);
  }

  public int hashCode() {
    return super.hashCode();
  }

  /**
   * Builds one line such as "OrganizationDetail(id=7,uuId=null,scope=...)". A null field prints as
   * "null" through string concatenation. State and country are not part of the output.
   */
  public String toDisplay() {
    StringBuffer sb = new StringBuffer();
    sb.append("OrganizationDetail(");
    sb.append("id="+getId());
    
    sb.append(",uuId="+getUuId());
    
    sb.append(",scope="+getScope());
    
    sb.append(",orgApps="+getOrgApps());
    
    sb.append(",organizationModule="+getOrganizationModule());
    
    sb.append(",additionalCode="+getAdditionalCode());
    
    sb.append(",email="+getEmail());
    
    sb.append(",fax="+getFax());
    
    sb.append(",homePage="+getHomePage());
    
    sb.append(",poBoxNumber="+getPoBoxNumber());
    
    sb.append(",poCity="+getPoCity());
    
    sb.append(",poZip="+getPoZip());
    
    sb.append(",phone="+getPhone());
    
    sb.append(",addressLine1="+getAddressLine1());
    
    sb.append(",addressLine2="+getAddressLine2());
    
    sb.append(",city="+getCity());
    
    sb.append(",zip="+getZip());
    
    sb.append(",ssoId="+getSsoId());
    
    sb.append(",addressType="+getAddressType());
    
    sb.append(")");
    return sb.toString();
  }

  public static final Attribute ID = DEFINITION.getAttribute("id");

  /**
   * The id is held here rather than through setValue, so getId returns whatever setId last stored,
   * and null on an object where setId was never called.
   */
  private Long _id;

  public Long getId() {
    return _id;
  }

  public void setId(Long id) {
    _id = id;
  }

  /**
   * Builds its own query on ID and treats the result as a unique key.
   */
  public static OrganizationDetail findByKey(Long id) throws com.jalvolio.or.NoSuchObjectException {
    com.jalvolio.or.ObjectQuery<OrganizationDetail> request = new com.jalvolio.or.ObjectQuery<OrganizationDetail>(DEFINITION);
    Expression expression = ID.isEqualTo(id);
    // Logically deleted rows are included, so an id whose record was logically deleted is still
    // found.
    request.setShowLogicalDeletes(true);
    java.util.List objects = request.where(expression).execute();
    // For example, if the query returns no rows for id 42, a NoSuchObjectException carrying "[42]"
    // is thrown. If it returns two rows, a RuntimeException is thrown instead. Only exactly one
    // row is returned to the caller.
    if(objects.size() == 0) {
      throw new com.jalvolio.or.NoSuchObjectException(OrganizationDetail.class, "["+id+"]");
    } else if (objects.size() > 1) {
      throw new RuntimeException("More than one com.jalvolio.model.org.OrganizationDetail found with key ["+id+"]!");
    }
    return (OrganizationDetail)objects.get(0);
  }


  /**
   * A single root path, built with the no-argument constructor and shared by the static country()
   * and state() helpers.
   */
  private static final com.jalvolio.model.org.attributes.OrganizationDetailAttributes ATTRIBUTES = new com.jalvolio.model.org.attributes.OrganizationDetailAttributes();

  /**
   * Delegates to the shared root, which builds a new CountryAttributes on each call, so callers
   * can build expressions on fields of the linked Country.
   */
  public static com.jalvolio.model.mdm.attributes.CountryAttributes country() {
    return ATTRIBUTES.country();
  }

  /**
   * Same as country(), for the linked State.
   */
  public static com.jalvolio.model.mdm.attributes.StateAttributes state() {
    return ATTRIBUTES.state();
  }

  public static final Attribute EMAIL = DEFINITION.getAttribute("email");

  /***************************************************************************
  * Email address.
  */
  public String getEmail() {
    return (String) getValue(EMAIL, false);
  }

  public void setEmail(String email) {
    setValue(EMAIL, email, false);
  }

  public static final Attribute HOME_PAGE = DEFINITION.getAttribute("homePage");

  /***************************************************************************
  * Home Page address.
  */
  public String getHomePage() {
    return (String) getValue(HOME_PAGE, false);
  }

  public void setHomePage(String homePage) {
    setValue(HOME_PAGE, homePage, false);
  }

  public static final Attribute ORGANIZATION_MODULE = DEFINITION.getAttribute("organizationModule");

  public String getOrganizationModule() {
    return (String) getValue(ORGANIZATION_MODULE, false);
  }

  public void setOrganizationModule(String organizationModule) {
    setValue(ORGANIZATION_MODULE, organizationModule, false);
  }

  public static final Attribute ORG_APPS = DEFINITION.getAttribute("orgApps");

  public String getOrgApps() {
    return (String) getValue(ORG_APPS, false);
  }

  public void setOrgApps(String orgApps) {
    setValue(ORG_APPS, orgApps, false);
  }

  public static final Attribute SSO_ID = DEFINITION.getAttribute("ssoId");

  public String getSsoId() {
    return (String) getValue(SSO_ID, false);
  }

  public void setSsoId(String ssoId) {
    setValue(SSO_ID, ssoId, false);
  }

  public static final Attribute SCOPE = DEFINITION.getAttribute("scope");

  /***************************************************************************
  * scope of organizationdetail
  */
  public String getScope() {
    return (String) getValue(SCOPE, false);
  }

  public void setScope(String scope) {
    setValue(SCOPE, scope, false);
  }

  public static final Attribute ADDRESS_TYPE = DEFINITION.getAttribute("addressType");

  /***************************************************************************
  * This attribute tells the address type.
  */
  public String getAddressType() {
    return (String) getValue(ADDRESS_TYPE, false);
  }

  public void setAddressType(String addressType) {
    setValue(ADDRESS_TYPE, addressType, false);
  }

}
