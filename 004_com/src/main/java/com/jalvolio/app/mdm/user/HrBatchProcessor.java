package com.jalvolio.app.mdm.user;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.UploadException;
import com.jalvolio.exception.UploadRowErrorException;
import com.jalvolio.exception.UploadRowSkippedException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.upload.UploadRow;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.org.Organization;
import com.jalvolio.model.suiteapplication.SuiteApplication;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.service.AbstractFormService;
import com.jalvolio.util.JDBCUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Batch upload of the users and contacts of the gateway: internal users and contacts of an
 * organization, external users and contacts of a supplier, and unaffiliated contacts. The
 * platform's HR batch upload writes each row's HR info, contact and user; before it, the row is
 * checked and completed by the {@link HrBatchProcessorValidatorHelper}: the supplier or
 * organization is resolved, columns that do not apply to the kind of user are dropped, the landing
 * application and the manager are checked. A row that fails is reported and not written.
 * <p>
 * The keys below are the attribute names under which the row values are kept.
 */
public class HrBatchProcessor extends com.jalvolio.app.user.HrBatchProcessor
{
  public static final String s_usernameKey = ApplicationUser.USERNAME.getName();
  public static final String s_supplierKey = ApplicationUser.SUPPLIER.getName();
  /**
   * This key holds the resolved organization id; upload() skips it when looking for the
   * organization's lookup column.
   */
  public static final String s_organizationIdKey = ApplicationUser.ORGANIZATION.getName() + ".id";
  public static final String s_uploadStatusKey = ApplicationUser.UPLOAD_STATUS.getName();
  public static final String s_landingApplicationKey = ApplicationUser.LANDING_APPLICATION.getName();
  public static final String s_linkedCategoriesKey = ApplicationUser.LINKED_CATEGORIES.getName();
  public static final String s_linkedChildOrgsKey = ApplicationUser.LINKED_CHILD_ORGS.getName();
  public static final String s_currencyKey = ApplicationUser.CURRENCY_PREFERENCE.getName();
  public static final String s_languageKey = ApplicationUser.LANGUAGE.getName();
  public static final String s_languageIdKey = s_languageKey + ".id";
  public static final String s_timeZoneKey = ApplicationUser.TIME_ZONE.getName();
  public static final String s_timeZoneIdKey = s_timeZoneKey + ".id";
  public static final String s_dateFormatKey = ApplicationUser.DATE_FORMAT.getName();
  public static final String s_numberFormatKey = ApplicationUser.NUMBER_FORMAT.getName();
  public static final String s_enableNotificationsKey = ApplicationUser.SEND_EMAIL_FOR_INBOX_ITEM.getName();

  /**
   * Columns that apply to users who log in, not to contacts.
   */
  public static final List<String> s_userOnlyColumns = Collections.unmodifiableList(Arrays.asList(new String[] {
    s_usernameKey, s_landingApplicationKey, s_languageKey, s_languageIdKey, s_timeZoneKey, s_timeZoneIdKey,
    s_dateFormatKey, s_numberFormatKey, s_currencyKey, s_enableNotificationsKey}));

  /**
   * The key of the supplier column of the upload, e.g. "supplier.companyName"; the supplier is
   * identified by the attribute after the dot.
   */
  public String i_supplierKey = s_supplierKey;
  /**
   * The key of the organization column of the upload, e.g. "organization.name".
   */
  public String i_organizationKey = ApplicationUser.ORGANIZATION.getName();

  private Attribute _supplierAttribute;
  private Attribute _organizationAttribute;
  private String _managerKey;
  private Attribute _managerAttribute;

  @Override
  public Message getName()
  {
    return MessageAdministration.HR_BATCH;
  }

  @Override
  public BusinessObjectDefinition getBusinessObjectDefinition()
  {
    return ApplicationUser.DEFINITION;
  }

  /**
   * The platform's HR columns, then the user's type, its organization (internal) or supplier
   * (external) and its landing application.
   */
  @Override
  public List<BatchUploadColumnDefinition> getDefaultColumns()
  {
    List<BatchUploadColumnDefinition> columns = super.getDefaultColumns();
    addColumn(columns, "User Type", ApplicationUser.TYPE);
    // The organization is identified by its code and the supplier by its company name. upload()
    // reads the attribute after the dot from the actual column definitions.
    addColumn(columns, "Organization", ApplicationUser.organization().code());
    addColumn(columns, "Supplier", ApplicationUser.supplier().companyName());
    addColumn(columns, "Landing Application", ApplicationUser.LANDING_APPLICATION);
    return columns;
  }

  public HrBatchProcessorValidatorHelper getHrBatchProcessorValidatorHelper()
  {
    return HrBatchProcessorValidatorHelper.getInstance();
  }

  /**
   * Finds the supplier, organization and manager columns of the upload, and the attribute each
   * identifies its object by, before the rows are read.
   */
  @Override
  public void upload(BatchUpload batchUpload) throws UploadException
  {
    // Reset on every upload, because the processor keeps these between uploads. A column missing
    // from this upload must not keep the previous upload's attribute.
    i_supplierKey = s_supplierKey;
    i_organizationKey = ApplicationUser.ORGANIZATION.getName();
    _supplierAttribute = null;
    _organizationAttribute = null;
    _managerKey = null;
    _managerAttribute = null;

    ObjectList<BatchUploadColumnDefinition> columns = BatchUploadColumnDefinition.select()
        .where(BatchUploadColumnDefinition.BATCH_UPLOAD_DEFINITION.isEqualTo(batchUpload.getUploadDefinition()))
        .execute();
    for (BatchUploadColumnDefinition column : columns)
    {
      String name = column.getAttributeName();
      // Columns not mapped to an attribute are ignored.
      if (name == null)
      {
        continue;
      }
      // If several supplier columns exist, the last one read wins; the same holds for organization
      // and manager.
      if (name.startsWith(s_supplierKey + "."))
      {
        i_supplierKey = name;
        // For example, "supplier.companyName" gives the Supplier attribute "companyName": the key
        // length plus one skips the dot.
        _supplierAttribute = Supplier.DEFINITION.getAttribute(name.substring(s_supplierKey.length() + 1));
      }
      else if (name.startsWith(ApplicationUser.ORGANIZATION.getName() + ".") && !name.equals(s_organizationIdKey))
      {
        i_organizationKey = name;
        _organizationAttribute = Organization.DEFINITION.getAttribute(name.substring(ApplicationUser.ORGANIZATION.getName().length() + 1));
      }
      else if (name.startsWith(ApplicationUser.MANAGER.getName() + "."))
      {
        _managerKey = name;
        _managerAttribute = ApplicationUser.DEFINITION.getAttribute(name.substring(ApplicationUser.MANAGER.getName().length() + 1));
      }
    }
    // The keys and attributes must be set before the base upload reads the rows.
    super.upload(batchUpload);
  }

  /**
   * Checks and completes the values of the row before the user form saves them; all the problems
   * found are reported together.
   */
  @Override
  protected void validateCreateOrUpdate(int isCreateOrUpdate) throws RMException
  {
    // A row is a create when uploadRow found no user with the row's user name.
    boolean isCreate = isCreateOrUpdate == AbstractFormService.CREATE;
    Map<String, Object> updateMap = getUpdateValuesByAttributeName();
    Map<String, Object> lookupMap = getLookupValuesByAttributeName();
    ApplicationUser user = isCreate ? null : (ApplicationUser) getSavedObject();
    HrBatchProcessorValidatorHelper helper = getHrBatchProcessorValidatorHelper();

    String userType = (String) updateMap.get(ApplicationUser.TYPE.getName());
    // On an update, a row without a type or a user name keeps the saved user's value.
    if (userType == null && user != null)
    {
      userType = user.getType();
    }
    Object userNameValue = updateMap.get(s_usernameKey);
    // String.valueOf lets a non-text user name cell, such as a number, still be read as text.
    String userName = userNameValue != null ? String.valueOf(userNameValue) : (user != null ? user.getUsername() : null);

    List<Message> errors = new ArrayList<Message>();

    Object uploadStatus = updateMap.get(s_uploadStatusKey);
    if (uploadStatus != null && !helper.validateActivateFlag(String.valueOf(uploadStatus)))
    {
      errors.add(MessageVSM.ACTIVATE_FIELD_WRONG_COLUMN_VALUE.args(userName));
    }

    boolean isExternal = helper.isExternal(userType);
    boolean isInternal = helper.isInternal(userType);
    // A type that is neither external nor internal gets no supplier or organization check.
    if (isExternal)
    {
      helper.validateExternalUser(updateMap.get(i_supplierKey), _supplierAttribute, user, errors, updateMap, isCreate);
    }
    else if (isInternal)
    {
      helper.validateInternalUser(updateMap.get(i_organizationKey), _organizationAttribute, user, errors, updateMap, isCreate);
    }

    if (helper.isContact(userType))
    {
      helper.validateContactUser(this, userName, userType, lookupMap, updateMap);
    }
    else
    {
      // A new user has no applications yet, so the landing application is checked against an empty
      // set.
      Set<SuiteApplication> applications = user == null ? new HashSet<SuiteApplication>() : user.getApplications();
      helper.validateLandingApplicationForUser(userName, isCreate, errors, updateMap, applications);
    }

    // The manager is only checked when the upload has a manager column.
    if (_managerKey != null)
    {
      helper.validateManager(user, isExternal, isInternal, errors, updateMap, _managerKey, _managerAttribute);
    }

    if (!errors.isEmpty())
    {
      // Any one error rejects the whole row.
      throw new ValidationException(errors);
    }
  }

  /**
   * Checks the row (the user of its user name, if there is one, is the one updated) before the
   * platform's upload writes it.
   */
  @Override
  protected void uploadRow(UploadRow row) throws UploadRowErrorException, UploadRowSkippedException
  {
    try
    {
      // The row values must be read and converted to code values before the lookup and the checks
      // use them.
      setValuesByIndexOrLabel(row.getValuesByIndexOrLabel(true));
      getValuesByAttributeName();
      changeDisplayValuesToCodeValues(getUpdateValuesByAttributeName());
      Object userName = getLookupValuesByAttributeName().get(s_usernameKey);
      // A row without a user name always creates a new user.
      ObjectList<com.jalvolio.model.ApplicationUser> users = userName == null ? null
          : ApplicationUser.select().where(ApplicationUser.USERNAME.isEqualTo(userName)).execute();
      // If several users share the user name, the first one returned is updated.
      setSavedObject(users == null || users.isEmpty() ? null : users.get(0));
      validateCreateOrUpdate(getSavedObject() == null ? AbstractFormService.CREATE : AbstractFormService.UPDATE);
    }
    catch (RMException e)
    {
      // A failure here stops the row before the platform's upload writes anything.
      throw new UploadRowErrorException(e);
    }
    // Reached only when the row passed validation.
    super.uploadRow(row);
  }

  /**
   * The platform's upload writes the checked type (its code) and landing application (its name).
   */
  @Override
  protected Object getTransformedAttributeValue(Attribute attribute, Object value, UploadRow row)
  {
    if (attribute.equals(ApplicationUser.TYPE) || attribute.equals(ApplicationUser.LANDING_APPLICATION))
    {
      // The value left in the update map by validateCreateOrUpdate replaces the raw cell value; if
      // there is none, null is written.
      return getUpdateValuesByAttributeName().get(attribute.getName());
    }
    return super.getTransformedAttributeValue(attribute, value, row);
  }

  /**
   * Stores the checked organization or supplier on the row's user and commits the row (the updates
   * of the platform's upload go through the same connection).
   */
  @Override
  protected void postProcessRow(UploadRow row, String hrId, String auId) throws UploadRowErrorException
  {
    Map<String, Object> updateMap = getUpdateValuesByAttributeName();
    HashMap<String, Object> values = new HashMap<String, Object>();
    // Written straight to APPLICATION_USER by AU_ID, after the platform's upload has written the
    // user.
    if (updateMap.get(s_organizationIdKey) != null)
    {
      // The organization id is kept as a String of digits and parsed here; for example, "42"
      // becomes 42L.
      values.put("ORGANIZATION_ID", Long.valueOf((String) updateMap.get(s_organizationIdKey)));
    }
    // Only a resolved Supplier object is written; any other value under the key is ignored.
    if (updateMap.get(s_supplierKey) instanceof Supplier)
    {
      values.put("SUPPLIER_ID", ((Supplier) updateMap.get(s_supplierKey)).getId());
    }
    if (!values.isEmpty())
    {
      HashMap<String, Object> where = new HashMap<String, Object>();
      where.put("AU_ID", auId);
      JDBCUtil.executeUpdate("APPLICATION_USER", values, where);
    }
    try
    {
      // Committed once per row, so rows already written stay written when a later row fails.
      PersistenceService.getInstance().commit();
    }
    catch (PersistenceException e)
    {
      throw new UploadRowErrorException(e);
    }
  }
}
