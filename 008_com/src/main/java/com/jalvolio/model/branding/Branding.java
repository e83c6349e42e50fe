/*
 * Persistent record of one account's branding package, whose type string picks one of four setting
 * groups: login workflow files, navbar logo files, product names, or product style colors.
 * Attribute handles come from a metadata definition looked up when the class loads, and every
 * accessor goes through the inherited getValue/setValue. For a system package, each display getter
 * returns the application default instead of the stored value. initializeSystemBranding writes
 * those effective values back and copies default files, deploy publishes them as per-account
 * properties through BrandingUtility, and toXML/fromXML export and restore them.
 */
package com.jalvolio.model.branding;

import com.jalvolio.app.branding.BrandingUtility;
import com.jalvolio.config.AppServerContextProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.model.branding.attributes.BrandingAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.util.Mode;
import com.jalvolio.xml.Element;
import com.jalvolio.xml.XMLDocument;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

public class Branding extends Persistent {
  /**
   * Element name that toXML gives the document root.
   */
  private static final String BRANDING = "branding";

  /**
   * Resolved from MetadataManager at class load; every Attribute constant below reads from it, so
   * this declaration must stay above them because static fields initialize in text order.
   */
  public static final BusinessObjectDefinition<Branding> DEFINITION = (BusinessObjectDefinition<Branding>) MetadataManager.getInstance().getType("com.jalvolio.model.branding.Branding");

  /**
   * Source of the attribute paths returned by the static createdBy() and ownerAccount() helpers.
   */
  private static final BrandingAttributes ATTRIBUTES = new BrandingAttributes();

  /**
   * These handles are the keys for getValue/setValue and for queries, and their getName() values
   * are the property names used by the static defaults, deploy and toXML.
   */
  public static final Attribute ID = DEFINITION.getAttribute("id");
  public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
  public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
  public static final Attribute NAME = DEFINITION.getAttribute("name");
  public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");
  public static final Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");
  public static final Attribute TYPE = DEFINITION.getAttribute("type");
  public static final Attribute SYSTEM_PACKAGE = DEFINITION.getAttribute("systemPackage");
  public static final Attribute ACTIVE = DEFINITION.getAttribute("active");
  public static final Attribute OWNER_ACCOUNT = DEFINITION.getAttribute("ownerAccount");
  public static final Attribute UU_ID = DEFINITION.getAttribute("uuId");
  public static final Attribute PRODUCT_NAME = DEFINITION.getAttribute("productName");
  public static final Attribute BROWSER_TITLE = DEFINITION.getAttribute("browserTitle");
  public static final Attribute HEADER_BACKGROUND = DEFINITION.getAttribute("headerBackground");
  public static final Attribute HEADER_FOREGROUND = DEFINITION.getAttribute("headerForeground");
  public static final Attribute HEADER_ROLLOVER_BACKGROUND = DEFINITION.getAttribute("headerRolloverBackground");
  public static final Attribute HEADER_ROLLOVER_FOREGROUND = DEFINITION.getAttribute("headerRolloverForeground");
  public static final Attribute APP_MENU_BACKGROUND = DEFINITION.getAttribute("appMenuBackground");
  public static final Attribute APP_MENU_FOREGROUND = DEFINITION.getAttribute("appMenuForeground");
  public static final Attribute SEARCH_BACKGROUND = DEFINITION.getAttribute("searchBackground");
  public static final Attribute SEARCH_FOREGROUND = DEFINITION.getAttribute("searchForeground");
  public static final Attribute BRANDING_STYLE = DEFINITION.getAttribute("brandingStyle");
  public static final Attribute FAVORITE_ICON = DEFINITION.getAttribute("favoriteIcon");
  public static final Attribute LEFT_HEADER_LOGO = DEFINITION.getAttribute("leftHeaderLogo");
  public static final Attribute RIGHT_HEADER_LOGO = DEFINITION.getAttribute("rightHeaderLogo");

  /**
   * The id lives in this plain field, unlike every other property, which is read and written
   * through the attribute store.
   */
  private Long _id;

  /**
   * Protected, so only subclasses and code in this package can call it.
   */
  protected Branding() {
    super();
  }

  public Long getId() {
    return this._id;
  }

  public void setId(Long id) {
    _id = id;
  }

  public ApplicationUser getCreatedBy() {
    return (ApplicationUser) getValue(CREATED_BY, false);
  }

  public void setCreatedBy(ApplicationUser createdBy) {
    setValue(CREATED_BY, createdBy, false);
  }

  public Date getCreationDate() {
    return (Date) getValue(CREATION_DATE, false);
  }

  public void setCreationDate(Date creationDate) {
    setValue(CREATION_DATE, creationDate, false);
  }

  public String getName() {
    return (String) getValue(NAME, false);
  }

  public void setName(String name) {
    setValue(NAME, name, false);
  }

  public Date getModificationDate() {
    return (Date) getValue(MODIFICATION_DATE, false);
  }

  public void setModificationDate(Date modificationDate) {
    setValue(MODIFICATION_DATE, modificationDate, false);
  }

  public Integer getRecordState() {
    return (Integer) getValue(RECORD_STATE, false);
  }

  public void setRecordState(Integer recordState) {
    setValue(RECORD_STATE, recordState, false);
  }

  public String getType() {
    return (String) getValue(TYPE, false);
  }

  public void setType(String type) {
    setValue(TYPE, type, false);
  }

  /**
   * May return null; the getters below test it with Boolean.TRUE.equals, so null counts the same
   * as false.
   */
  public Boolean isSystemPackage() {
    return (Boolean) getValue(SYSTEM_PACKAGE, false);
  }

  public void setSystemPackage(Boolean systemPackage) {
    setValue(SYSTEM_PACKAGE, systemPackage, false);
  }

  public Boolean isActive() {
    return (Boolean) getValue(ACTIVE, false);
  }

  public void setActive(Boolean active) {
    setValue(ACTIVE, active, false);
  }

  public ApplicationAccount getOwnerAccount() {
    return (ApplicationAccount) getValue(OWNER_ACCOUNT, false);
  }

  public void setOwnerAccount(ApplicationAccount ownerAccount) {
    setValue(OWNER_ACCOUNT, ownerAccount, false);
  }

  public String getUuId() {
    return (String) getValue(UU_ID, false);
  }

  public void setUuId(String uuId) {
    setValue(UU_ID, uuId, false);
  }

  /**
   * For a system package the stored value is ignored and the default is returned, but the setter
   * still stores. A value set on a system package is therefore kept yet hidden, and deploy and
   * toXML only ever see the default.
   */
  public String getProductName() {
    if (Boolean.TRUE.equals(isSystemPackage())) {
      return AppServerContextProperties.DEFAULT_PRODUCT_NAME;
    }

    return (String) getValue(PRODUCT_NAME, false);
  }

  public void setProductName(String productName) {
    setValue(PRODUCT_NAME, productName, false);
  }

  /**
   * Same system-package override as getProductName; each display getter down to getRightHeaderLogo
   * repeats it with its own default constant.
   */
  public String getBrowserTitle() {
    if (Boolean.TRUE.equals(isSystemPackage())) {
      return AppServerContextProperties.DEFAULT_BROWSER_TITLE;
    }

    return (String) getValue(BROWSER_TITLE, false);
  }

  public void setBrowserTitle(String browserTitle) {
    setValue(BROWSER_TITLE, browserTitle, false);
  }

  public String getHeaderBackground() {
    if (Boolean.TRUE.equals(isSystemPackage())) {
      return AppServerContextProperties.DEFAULT_HEADER_BACKGROUND;
    }

    return (String) getValue(HEADER_BACKGROUND, false);
  }

  public void setHeaderBackground(String headerBackground) {
    setValue(HEADER_BACKGROUND, headerBackground, false);
  }

  public String getHeaderForeground() {
    if (Boolean.TRUE.equals(isSystemPackage())) {
      return AppServerContextProperties.DEFAULT_HEADER_FOREGROUND;
    }

    return (String) getValue(HEADER_FOREGROUND, false);
  }

  public void setHeaderForeground(String headerForeground) {
    setValue(HEADER_FOREGROUND, headerForeground, false);
  }

  public String getHeaderRolloverBackground() {
    if (Boolean.TRUE.equals(isSystemPackage())) {
      return AppServerContextProperties.DEFAULT_HEADER_ROLLOVER_BACKGROUND;
    }

    return (String) getValue(HEADER_ROLLOVER_BACKGROUND, false);
  }

  public void setHeaderRolloverBackground(String headerRolloverBackground) {
    setValue(HEADER_ROLLOVER_BACKGROUND, headerRolloverBackground, false);
  }

  public String getHeaderRolloverForeground() {
    if (Boolean.TRUE.equals(isSystemPackage())) {
      return AppServerContextProperties.DEFAULT_HEADER_ROLLOVER_FOREGROUND;
    }

    return (String) getValue(HEADER_ROLLOVER_FOREGROUND, false);
  }

  public void setHeaderRolloverForeground(String headerRolloverForeground) {
    setValue(HEADER_ROLLOVER_FOREGROUND, headerRolloverForeground, false);
  }

  public String getAppMenuBackground() {
    if (Boolean.TRUE.equals(isSystemPackage())) {
      return AppServerContextProperties.DEFAULT_APP_MENU_BACKGROUND;
    }

    return (String) getValue(APP_MENU_BACKGROUND, false);
  }

  public void setAppMenuBackground(String appMenuBackground) {
    setValue(APP_MENU_BACKGROUND, appMenuBackground, false);
  }

  public String getAppMenuForeground() {
    if (Boolean.TRUE.equals(isSystemPackage())) {
      return AppServerContextProperties.DEFAULT_APP_MENU_FOREGROUND;
    }

    return (String) getValue(APP_MENU_FOREGROUND, false);
  }

  public void setAppMenuForeground(String appMenuForeground) {
    setValue(APP_MENU_FOREGROUND, appMenuForeground, false);
  }

  public String getSearchBackground() {
    if (Boolean.TRUE.equals(isSystemPackage())) {
      return AppServerContextProperties.DEFAULT_SEARCH_BACKGROUND;
    }

    return (String) getValue(SEARCH_BACKGROUND, false);
  }

  public void setSearchBackground(String searchBackground) {
    setValue(SEARCH_BACKGROUND, searchBackground, false);
  }

  public String getSearchForeground() {
    if (Boolean.TRUE.equals(isSystemPackage())) {
      return AppServerContextProperties.DEFAULT_SEARCH_FOREGROUND;
    }

    return (String) getValue(SEARCH_FOREGROUND, false);
  }

  public void setSearchForeground(String searchForeground) {
    setValue(SEARCH_FOREGROUND, searchForeground, false);
  }

  /**
   * The color of the selection indicators of tabs, menus, navigation and buttons.
   */
  public String getBrandingStyle() {
    if (Boolean.TRUE.equals(isSystemPackage())) {
      return AppServerContextProperties.DEFAULT_BRANDING_STYLE;
    }

    return (String) getValue(BRANDING_STYLE, false);
  }

  public void setBrandingStyle(String brandingStyle) {
    setValue(BRANDING_STYLE, brandingStyle, false);
  }

  /**
   * Returns a file name; the default constant doubles as a class path resource name in
   * initializeSystemNavbarLogos.
   */
  public String getFavoriteIcon() {
    if (Boolean.TRUE.equals(isSystemPackage())) {
      return AppServerContextProperties.DEFAULT_FAVORITE_ICON;
    }
    return (String) getValue(FAVORITE_ICON, false);
  }

  public void setFavoriteIcon(String favoriteIcon) {
    setValue(FAVORITE_ICON, favoriteIcon, false);
  }

  public String getLeftHeaderLogo() {
    if (Boolean.TRUE.equals(isSystemPackage())) {
      return AppServerContextProperties.DEFAULT_LEFT_HEADER_LOGO;
    }

    return (String) getValue(LEFT_HEADER_LOGO, false);
  }

  public void setLeftHeaderLogo(String leftHeaderLogo) {
    setValue(LEFT_HEADER_LOGO, leftHeaderLogo, false);
  }

  public String getRightHeaderLogo() {
    if (Boolean.TRUE.equals(isSystemPackage())) {
      return AppServerContextProperties.DEFAULT_RIGHT_HEADER_LOGO;
    }

    return (String) getValue(RIGHT_HEADER_LOGO, false);
  }

  public void setRightHeaderLogo(String rightHeaderLogo) {
    setValue(RIGHT_HEADER_LOGO, rightHeaderLogo, false);
  }

  /**
   * Static attribute-path helpers for building queries that reach into the related user and
   * account.
   */
  public static ApplicationUserAttributes createdBy() {
    return ATTRIBUTES.createdBy();
  }

  public static ApplicationAccountAttributes ownerAccount() {
    return ATTRIBUTES.ownerAccount();
  }

  /**
   * Starts an object query over all Branding records; the overload below builds a query for a
   * single attribute.
   */
  public static ObjectQuery<Branding> select() {
    return new ObjectQuery<Branding>(DEFINITION);
  }

  public static AttributeQuery select(Attribute attribute) {
    return new AttributeQuery(DEFINITION, attribute);
  }

  /**
   * Finds the record by id even if it is logically deleted, because setShowLogicalDeletes(true) is
   * set before executing. No match throws NoSuchObjectException, and more than one match throws
   * RuntimeException.
   */
  static public Branding findByKey(Long id) throws NoSuchObjectException {
    ObjectQuery<Branding> request = new ObjectQuery<Branding>(DEFINITION);
    Expression expression = ID.isEqualTo(id);
    request.setShowLogicalDeletes(true);
    List<? extends Branding> objects = request.where(expression).execute();

    if (objects.size() == 0) {
      throw new NoSuchObjectException(Branding.class, "[" + id + "]");
    } else if (objects.size() > 1) {
      throw new RuntimeException("More than one com.jalvolio.model.branding.Branding found with key [" + id + "]" + "!");
    } else {
      return objects.get(0);
    }
  }

  /**
   * Saves this object first, then commits on the same shared PersistenceService instance.
   */
  public void commit() throws PersistenceException {
    PersistenceService.getInstance().saveOrUpdate(this);
    PersistenceService.getInstance().commit();
  }

  /**
   * Equality and hashing are both left to Persistent, so they stay consistent with each other.
   */
  public boolean equals(Object o) {
    return super.equals(o);
  }

  public int hashCode() {
    return super.hashCode();
  }

  @Override
  public String toDisplay() {

    StringBuffer sb = new StringBuffer();
    String brandingType = null;
    String type = getType();

    for (ValidationValue vv : TYPE.getValidationValues()) {
      if (vv.getValue().equals(type)) {

        brandingType = vv.getDisplayValue().getTranslatedText();
        break;
      }
    }

    // Fallback for a type that has no validation value.
    if (brandingType == null) {
      brandingType = type;
    }
    sb.append(brandingType).append(" - ").append(getName());

    return sb.toString();
  }

  /**
   * The fourteen appearance attributes: names, colors and file names.
   */
  private static final List<Attribute> UN_TRANSLATED_ATTRIBUTES = Collections.unmodifiableList(Arrays.asList(new Attribute[] { PRODUCT_NAME, BROWSER_TITLE, HEADER_BACKGROUND, HEADER_FOREGROUND, HEADER_ROLLOVER_BACKGROUND, HEADER_ROLLOVER_FOREGROUND, APP_MENU_BACKGROUND, APP_MENU_FOREGROUND, SEARCH_BACKGROUND, SEARCH_FOREGROUND, BRANDING_STYLE, FAVORITE_ICON, LEFT_HEADER_LOGO, RIGHT_HEADER_LOGO }));

  /**
   * False for the appearance attributes above, so they are kept as entered; true for every other
   * attribute, including name and type.
   */
  public boolean shouldTranslateAttribute(Attribute attribute) {
    if (UN_TRANSLATED_ATTRIBUTES.contains(attribute)) {
      return false;
    }

    return true;
  }

  /**
   * This will initialize any default values associated with the object to be saved
   */
  public void initializeSystemBranding() {
    // Dispatches on the stored type string; a null or unrecognised type does nothing.
    String type = getType();

    if (BrandingType.LoginWorkflow.name().equals(type)) {
      initializeSystemLoginWorkflow();
    } else if (BrandingType.NavbarLogos.name().equals(type)) {
      initializeSystemNavbarLogos();
    } else if (BrandingType.ProductNames.name().equals(type)) {
      initializeSystemProductNames();
    } else if (BrandingType.ProductStyles.name().equals(type)) {
      initializeSystemProductStyles();
    }
  }

  private static final Logger s_log = Logger.getLogger(Branding.class);

  /**
   * Looked up as a resource name on the context class loader.
   */
  public static final String DEFAULT_LOGIN_BRANDING_ZIP = "default_branding_files.zip";

  /**
   * Copies the default login zip into storage keyed by this branding id and the owner account id.
   * A null owner account throws NullPointerException here.
   */
  protected void initializeSystemLoginWorkflow() {
    // the file in the classpath
    URL resource = Thread.currentThread().getContextClassLoader().getResource(DEFAULT_LOGIN_BRANDING_ZIP);

    // this is required for running unit tests
    if (Mode.isUnitTest() && resource == null) {
      resource = Thread.currentThread().getContextClassLoader().getResource("branding/login/" + DEFAULT_LOGIN_BRANDING_ZIP);
    }

    // the default version of the file
    if (resource == null) {
      // A missing resource is only logged; no exception is thrown and nothing is copied.
      s_log.error("BRANDING : Could not find the default login workflow branding package to copy!");
    } else {
      // The URL is turned into a File, so this works only when the resource is a plain file on
      // disk.
      File sourceFile = FileUtils.toFile(resource);
      // Passes true as the last argument, the value initializeSystemNavbarLogos gives only to its
      // first file.
      BrandingUtility.copyBrandingFile(sourceFile, getId(), getOwnerAccount().getId(), true);
    }
  }

  /**
   * Reads each value through its getter and writes it back. For a system package the getter
   * returns the default, so this stores the default file names; otherwise it rewrites the same
   * stored value.
   */
  protected void setSystemNavbarLogoValues() {
    setFavoriteIcon(getFavoriteIcon());
    setLeftHeaderLogo(getLeftHeaderLogo());
    setRightHeaderLogo(getRightHeaderLogo());
  }

  /**
   * Default logo file names, fixed in the order favicon, left, right.
   */
  private static final List<String> NAVBAR_DEFAULT_FILENAMES = Collections.unmodifiableList(Arrays.asList(new String[] { AppServerContextProperties.DEFAULT_FAVORITE_ICON, AppServerContextProperties.DEFAULT_LEFT_HEADER_LOGO, AppServerContextProperties.DEFAULT_RIGHT_HEADER_LOGO }));

  // default view property values for navbar logos, product names and styles
  static {
    BrandingUtility.setDefaultProperty(FAVORITE_ICON.getName(), AppServerContextProperties.DEFAULT_FAVORITE_ICON);
    BrandingUtility.setDefaultProperty(LEFT_HEADER_LOGO.getName(), AppServerContextProperties.DEFAULT_LEFT_HEADER_LOGO);
    BrandingUtility.setDefaultProperty(RIGHT_HEADER_LOGO.getName(), AppServerContextProperties.DEFAULT_RIGHT_HEADER_LOGO);

    BrandingUtility.setDefaultProperty(PRODUCT_NAME.getName(), AppServerContextProperties.DEFAULT_PRODUCT_NAME);
    BrandingUtility.setDefaultProperty(BROWSER_TITLE.getName(), AppServerContextProperties.DEFAULT_BROWSER_TITLE);

    BrandingUtility.setDefaultProperty(HEADER_BACKGROUND.getName(), AppServerContextProperties.DEFAULT_HEADER_BACKGROUND);
    BrandingUtility.setDefaultProperty(HEADER_FOREGROUND.getName(), AppServerContextProperties.DEFAULT_HEADER_FOREGROUND);
    BrandingUtility.setDefaultProperty(HEADER_ROLLOVER_BACKGROUND.getName(), AppServerContextProperties.DEFAULT_HEADER_ROLLOVER_BACKGROUND);
    BrandingUtility.setDefaultProperty(HEADER_ROLLOVER_FOREGROUND.getName(), AppServerContextProperties.DEFAULT_HEADER_ROLLOVER_FOREGROUND);
    BrandingUtility.setDefaultProperty(APP_MENU_BACKGROUND.getName(), AppServerContextProperties.DEFAULT_APP_MENU_BACKGROUND);
    BrandingUtility.setDefaultProperty(APP_MENU_FOREGROUND.getName(), AppServerContextProperties.DEFAULT_APP_MENU_FOREGROUND);
    BrandingUtility.setDefaultProperty(SEARCH_BACKGROUND.getName(), AppServerContextProperties.DEFAULT_SEARCH_BACKGROUND);
    BrandingUtility.setDefaultProperty(SEARCH_FOREGROUND.getName(), AppServerContextProperties.DEFAULT_SEARCH_FOREGROUND);
    BrandingUtility.setDefaultProperty(BRANDING_STYLE.getName(), AppServerContextProperties.DEFAULT_BRANDING_STYLE);
  }

  /**
   * Overridable source of the resource names to copy; by default it returns the three default logo
   * names.
   */
  protected List<String> getNavbarLogosToInitialize() {
    return NAVBAR_DEFAULT_FILENAMES;
  }

  /**
   * Stores the logo values first, then copies every default logo file found on the class path.
   */
  private void initializeSystemNavbarLogos() {

    setSystemNavbarLogoValues();
    
    Map<String, File> defaultFileMap = new HashMap<String, File>();
    ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
    
    for (String key : getNavbarLogosToInitialize()) {
      // Null names are skipped, since an override may return them.
      if(key==null) {
        continue;
      }
      URL url = classLoader.getResource(key);
      // Missing resources are skipped silently, unlike the login zip, which logs an error.
      if(url==null) {
        continue;
      }
      // Keyed by name, so a duplicate name keeps only one file; iteration then follows hash order,
      // not list order.
      defaultFileMap.put(key, FileUtils.toFile(url));
    }
    
    // If no file was found, nothing is copied, but the attribute values stored above remain.
    if(defaultFileMap.isEmpty()) {
      return;
    }

    // Only the first copy call gets true and all later ones get false. Which file comes first
    // depends on the HashMap order.
    boolean first = true;
    for(File file : defaultFileMap.values()) {
      BrandingUtility.copyBrandingFile(file, getId(), getOwnerAccount().getId(), first);
      if(first) {
        first = false;
      }
    }
  }

  /**
   * Same read-back pattern as setSystemNavbarLogoValues, applied to the product name and browser
   * title.
   */
  protected void setSystemProductNameValues() {
    setProductName(getProductName());
    setBrowserTitle(getBrowserTitle());
  }

  private void initializeSystemProductNames() {
    setSystemProductNameValues();
  }

  /**
   * Same read-back pattern for the nine style attributes, storing the defaults when this is a
   * system package.
   */
  protected void setSystemProductStyleValues() {
    setHeaderBackground(getHeaderBackground());
    setHeaderForeground(getHeaderForeground());
    setHeaderRolloverBackground(getHeaderRolloverBackground());
    setHeaderRolloverForeground(getHeaderRolloverForeground());
    setAppMenuBackground(getAppMenuBackground());
    setAppMenuForeground(getAppMenuForeground());
    setSearchBackground(getSearchBackground());
    setSearchForeground(getSearchForeground());
    setBrandingStyle(getBrandingStyle());
  }

  private void initializeSystemProductStyles() {
    setSystemProductStyleValues();
  }

  /**
   * Dispatches on type like initializeSystemBranding; an unrecognised type publishes nothing.
   */
  public void deploy() {
    String type = getType();

    if (BrandingType.LoginWorkflow.name().equals(type)) {
      deployLoginWorkflow();
    } else if (BrandingType.NavbarLogos.name().equals(type)) {
      deployNavbarLogos();
    } else if (BrandingType.ProductNames.name().equals(type)) {
      deployProductNames();
    } else if (BrandingType.ProductStyles.name().equals(type)) {
      deployProductStyles();
    }
  }

  /**
   * Login workflow branding is only file copies made during initialization, so nothing is
   * published here.
   */
  protected void deployLoginWorkflow() {
    // nothing to do
  }

  /**
   * Publishes the effective logo names as properties of the owner account. A null owner account
   * throws NullPointerException.
   */
  protected void deployNavbarLogos() {
    String aa_id = getOwnerAccount().getId();

    BrandingUtility.setProperty(aa_id, FAVORITE_ICON.getName(), getFavoriteIcon());
    BrandingUtility.setProperty(aa_id, LEFT_HEADER_LOGO.getName(), getLeftHeaderLogo());
    BrandingUtility.setProperty(aa_id, RIGHT_HEADER_LOGO.getName(), getRightHeaderLogo());
  }

  /**
   * Publishes the effective product name and browser title for the owner account.
   */
  protected void deployProductNames() {
    String aa_id = getOwnerAccount().getId();

    BrandingUtility.setProperty(aa_id, PRODUCT_NAME.getName(), getProductName());
    BrandingUtility.setProperty(aa_id, BROWSER_TITLE.getName(), getBrowserTitle());
  }
  
  /**
   * Publishes all nine effective style values for the owner account.
   */
  protected void deployProductStyles() {
    String aa_id = getOwnerAccount().getId();

    BrandingUtility.setProperty(aa_id, HEADER_BACKGROUND.getName(), getHeaderBackground());
    BrandingUtility.setProperty(aa_id, HEADER_FOREGROUND.getName(), getHeaderForeground());
    BrandingUtility.setProperty(aa_id, HEADER_ROLLOVER_BACKGROUND.getName(), getHeaderRolloverBackground());
    BrandingUtility.setProperty(aa_id, HEADER_ROLLOVER_FOREGROUND.getName(), getHeaderRolloverForeground());
    BrandingUtility.setProperty(aa_id, APP_MENU_BACKGROUND.getName(), getAppMenuBackground());
    BrandingUtility.setProperty(aa_id, APP_MENU_FOREGROUND.getName(), getAppMenuForeground());
    BrandingUtility.setProperty(aa_id, SEARCH_BACKGROUND.getName(), getSearchBackground());
    BrandingUtility.setProperty(aa_id, SEARCH_FOREGROUND.getName(), getSearchForeground());
    BrandingUtility.setProperty(aa_id, BRANDING_STYLE.getName(), getBrandingStyle());
  }

  /**
   * Element and attribute names of the child entries written by addProperty.
   */
  protected static final String XML_PROPERTY = "property";

  protected static final String XML_ATTRIBUTE_NAME = "name";

  protected static final String XML_ATTRIBUTE_VALUE = "value";

  /**
   * Appends a property child only when value is non-null, so a null attribute is left out rather
   * than written empty. The value is URL-encoded as UTF-8, so "Acme Suite" becomes "Acme+Suite"
   * and "#FFF" becomes "%23FFF".
   */
  protected void addProperty(Element node, String name, String value) {
    if (value != null) {
      final Element propertyNode = new Element(XML_PROPERTY);
      propertyNode.setAttribute(XML_ATTRIBUTE_NAME, name);
      try {
        propertyNode.setAttribute(XML_ATTRIBUTE_VALUE, URLEncoder.encode(value, "UTF-8"));
      } catch (UnsupportedEncodingException e) {
        // UTF-8 is a required charset in Java, so this wrap into RMRuntimeException is not
        // expected to run.
        throw new RMRuntimeException(e);
      }
      node.addChild(propertyNode);
    }
  }

  /**
   * Type and uuId become attributes of the root; the name and the properties of the matching type
   * become child property elements. A LoginWorkflow package exports only its name, and system
   * packages export default values.
   */
  public XMLDocument toXML() {
    XMLDocument doc = new XMLDocument();
    Element brandingNode = doc.getRoot();

    String type = getType();

    brandingNode.setName(BRANDING);
    brandingNode.setAttribute(TYPE.getName(), type);
    brandingNode.setAttribute(UU_ID.getName(), getUuId());
    
    addProperty(brandingNode, NAME.getName(), getName());
    
    if (BrandingType.NavbarLogos.name().equals(type)) {
      addProperty(brandingNode, FAVORITE_ICON.getName(), getFavoriteIcon());
      addProperty(brandingNode, LEFT_HEADER_LOGO.getName(), getLeftHeaderLogo());
      addProperty(brandingNode, RIGHT_HEADER_LOGO.getName(), getRightHeaderLogo());
    } else if (BrandingType.ProductNames.name().equals(type)) {
      addProperty(brandingNode, PRODUCT_NAME.getName(), getProductName());
      addProperty(brandingNode, BROWSER_TITLE.getName(), getBrowserTitle());
    } else if (BrandingType.ProductStyles.name().equals(type)) {
      addProperty(brandingNode, HEADER_BACKGROUND.getName(), getHeaderBackground());
      addProperty(brandingNode, HEADER_FOREGROUND.getName(), getHeaderForeground());
      addProperty(brandingNode, HEADER_ROLLOVER_BACKGROUND.getName(), getHeaderRolloverBackground());
      addProperty(brandingNode, HEADER_ROLLOVER_FOREGROUND.getName(), getHeaderRolloverForeground());
      addProperty(brandingNode, APP_MENU_BACKGROUND.getName(), getAppMenuBackground());
      addProperty(brandingNode, APP_MENU_FOREGROUND.getName(), getAppMenuForeground());
      addProperty(brandingNode, SEARCH_BACKGROUND.getName(), getSearchBackground());
      addProperty(brandingNode, SEARCH_FOREGROUND.getName(), getSearchForeground());
      addProperty(brandingNode, BRANDING_STYLE.getName(), getBrandingStyle());
    }
    return doc;
  }

  /**
   * Sets each entry by attribute name through the metadata definition. It does no URL decoding of
   * its own, so values arrive exactly as they are in the map.
   */
  public void fromXML(final HashMap<String, String> map) {
    for (String key : map.keySet()) {
      DEFINITION.setAttributeValue(this, key, map.get(key));
    }
  }

  /**
   * The constant names are compared with the stored type string in initializeSystemBranding,
   * deploy and toXML, so renaming one changes which stored records match.
   */
  public enum BrandingType {
    LoginWorkflow, NavbarLogos, ProductNames, ProductStyles,
  }
}
