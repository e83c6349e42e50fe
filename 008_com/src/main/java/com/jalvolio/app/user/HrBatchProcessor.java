/*
 * Loads HR upload rows into the HR_INFO, APPLICATION_USER and CONTACT tables for the current
 * application account, then links managers, sets user status and fills in derived names. The
 * upload method clears per-run state, sorts the defined columns into lookup and update lists
 * through processColumns and isHrManagerAttribute, copies HR fields to contact fields and back
 * where only one side was uploaded, and loads the "Default" group. For each row, uploadRow creates
 * or updates the HR record first, then the user and contact tied to its HR id, and records SQL to
 * find each manager. After the inherited upload returns, synchronizeManager, suspendUsers,
 * updateHrEmployeeName and updateUserDisplayName run in that order over the state the rows built
 * up. Each field changed on an existing record is logged to FIELD_TRACKING.
 */
package com.jalvolio.app.user;

import com.jalvolio.app.admin.batchupload.BatchUploadForm;
import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadDefinitionForm;
import com.jalvolio.batch.BatchMatchedAction;
import com.jalvolio.batch.BatchMissingAction;
import com.jalvolio.batch.BatchProcessingDirective;
import com.jalvolio.batch.generic.GenericBatchProcessor;
import com.jalvolio.batch.generic.LookupAttribute;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.UploadException;
import com.jalvolio.exception.UploadRowErrorException;
import com.jalvolio.exception.UploadRowSkippedException;
import com.jalvolio.file.upload.UploadRow;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.Row;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationGroup;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.Contact;
import com.jalvolio.model.HrInfo;
import com.jalvolio.or.ObjectList;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * The per-run lists and maps below are instance state that upload fills before rows are read and
 * that the row methods and the post-upload steps then read, so one instance should not run two
 * uploads at once.
 */
public class HrBatchProcessor extends GenericBatchProcessor {

  /**
   * Maps each HR info attribute to the matching user contact attribute, such as the HR email
   * address to the contact email. upload uses it to copy an uploaded HR value onto the contact
   * when the contact column itself was not uploaded. Keys are attribute objects, so lookups depend
   * on Attribute equality.
   */
  private static Map<Attribute, Attribute> _hrInfoToContactAttributeMap = new HashMap<Attribute, Attribute>();
  /**
   * The mirror of the map above, from contact attribute to HR info attribute, used to copy
   * uploaded contact values onto the HR record when the HR column is absent.
   */
  private static Map<Attribute, Attribute> _contactToHrInfoAttributeMap = new HashMap<Attribute, Attribute>();
  /**
   * Maps an HR id to a map from manager level (1 to 7) to the SELECT that finds that manager's
   * HR_ID. It is filled row by row in createLookupManagerSql and read in synchronizeManager. A
   * second row for the same HR id replaces the SQL for any level it repeats.
   */
  private Map<String, Map<Integer, String>> _managerSqlByEmployee = new HashMap<String, Map<Integer, String>>();
  /**
   * HR ids whose existing HR record was matched and updated in this run. synchronizeManager
   * re-reads only these records, so only their manager changes are compared with old values and
   * tracked.
   */
  protected List<String> _hrInfosUpdated = new ArrayList<String>();

  static {
    // The static block runs once per class load, so both maps hold these ten pairs for every
    // instance.
    _hrInfoToContactAttributeMap.put(ApplicationUser.hrInfo().firstName(), ApplicationUser.contact().firstName());
    _hrInfoToContactAttributeMap.put(ApplicationUser.hrInfo().lastName(), ApplicationUser.contact().lastName());
    _hrInfoToContactAttributeMap.put(ApplicationUser.hrInfo().phone(), ApplicationUser.contact().phone());
    _hrInfoToContactAttributeMap.put(ApplicationUser.hrInfo().emailAddress(), ApplicationUser.contact().email());
    _hrInfoToContactAttributeMap.put(ApplicationUser.hrInfo().homeAddressStreet1(), ApplicationUser.contact().addressLine1());
    _hrInfoToContactAttributeMap.put(ApplicationUser.hrInfo().homeAddressStreet2(), ApplicationUser.contact().addressLine2());
    _hrInfoToContactAttributeMap.put(ApplicationUser.hrInfo().homeAddressCity(), ApplicationUser.contact().city());
    _hrInfoToContactAttributeMap.put(ApplicationUser.hrInfo().homeAddressState(), ApplicationUser.contact().state());
    _hrInfoToContactAttributeMap.put(ApplicationUser.hrInfo().homeAddressCountry(), ApplicationUser.contact().country());
    _hrInfoToContactAttributeMap.put(ApplicationUser.hrInfo().homeAddressZip(), ApplicationUser.contact().postalCode());

    _contactToHrInfoAttributeMap.put(ApplicationUser.contact().firstName(), ApplicationUser.hrInfo().firstName());
    _contactToHrInfoAttributeMap.put(ApplicationUser.contact().lastName(), ApplicationUser.hrInfo().lastName());
    _contactToHrInfoAttributeMap.put(ApplicationUser.contact().phone(), ApplicationUser.hrInfo().phone());
    _contactToHrInfoAttributeMap.put(ApplicationUser.contact().email(), ApplicationUser.hrInfo().emailAddress());
    _contactToHrInfoAttributeMap.put(ApplicationUser.contact().addressLine1(), ApplicationUser.hrInfo().homeAddressStreet1());
    _contactToHrInfoAttributeMap.put(ApplicationUser.contact().addressLine2(), ApplicationUser.hrInfo().homeAddressStreet2());
    _contactToHrInfoAttributeMap.put(ApplicationUser.contact().city(), ApplicationUser.hrInfo().homeAddressCity());
    _contactToHrInfoAttributeMap.put(ApplicationUser.contact().state(), ApplicationUser.hrInfo().homeAddressState());
    _contactToHrInfoAttributeMap.put(ApplicationUser.contact().country(), ApplicationUser.hrInfo().homeAddressCountry());
    _contactToHrInfoAttributeMap.put(ApplicationUser.contact().postalCode(), ApplicationUser.hrInfo().homeAddressZip());
  }

  /**
   * The localized name shown for this processor.
   */
  @Override
  public Message getName() {
    return MessageAdministration.HR_BATCH;
  }

  /**
   * Rows are uploaded against the application user definition, whose HR info and contact paths
   * supply the column attributes.
   */
  @Override
  public BusinessObjectDefinition getBusinessObjectDefinition() {
    return ApplicationUser.DEFINITION;
  }

  /**
   * Supplies the HR-specific definition form in place of the generic one.
   */
  @Override
  public BatchUploadDefinitionForm createUploadDefinitionForm() {
    return new HrBatchUploadDefinitionForm();
  }

  /**
   * Supplies the HR-specific upload form in place of the generic one.
   */
  @Override
  public BatchUploadForm createUploadForm() {
    return new HrBatchUploadForm();
  }

  /**
   * Tells whether a column is a manager lookup and, if it is, files it under its level in
   * _managerLookupAttributesByLevel as a side effect. The attribute must be a path ending in
   * HrInfo. In the path hrInfo, manager2, employeeId, the first HrInfo-typed step hrInfo sets
   * foundFirst, and the next HrInfo-typed step manager2 gives level 2, so the column is added
   * under key 2 and true is returned. A second HrInfo step that is not one of MANAGER to MANAGER7
   * raises INCORRECT_HR_MANAGER_LEVEL.
   */
  private boolean isHrManagerAttribute(Attribute attribute) throws UploadException {
    if (attribute.getLastDeclaredBy() != HrInfo.DEFINITION)
      return false;

    if (!(attribute instanceof AttributePath))
      return false;

    // Becomes true at the first HrInfo-typed step, which is the employee's own HR record. Only an
    // HrInfo step after it names a manager.
    boolean foundFirst = false;

    for (Attribute anAttribute : ((AttributePath) attribute).getAttributes()) {
      if (foundFirst) {
        if (anAttribute.getType() == HrInfo.DEFINITION) {
          Integer level = null;

          if (anAttribute == HrInfo.MANAGER)
            level = 1;
          else if (anAttribute == HrInfo.MANAGER2)
            level = 2;
          else if (anAttribute == HrInfo.MANAGER3)
            level = 3;
          else if (anAttribute == HrInfo.MANAGER4)
            level = 4;
          else if (anAttribute == HrInfo.MANAGER5)
            level = 5;
          else if (anAttribute == HrInfo.MANAGER6)
            level = 6;
          else if (anAttribute == HrInfo.MANAGER7)
            level = 7;
          else
            throw new UploadException(MessageAdministration.INCORRECT_HR_MANAGER_LEVEL);

          // The list for a level is created on first use. Several columns at one level, such as
          // employee id and name of the level-1 manager, are combined into one lookup with AND.
          List<LookupAttribute> managerLookupAttributes = _managerLookupAttributesByLevel.get(level);

          if (managerLookupAttributes == null) {
            managerLookupAttributes = new ArrayList<LookupAttribute>();
            _managerLookupAttributesByLevel.put(level, managerLookupAttributes);
          }

          managerLookupAttributes.add(new LookupAttribute(attribute));
          return true;
        }
      }
      else {
        if (anAttribute.getType() == HrInfo.DEFINITION)
          foundFirst = true;
      }
    } // end for (Attribute anAttribute : ((AttributePath) attribute).getAttributes())

    // A path with fewer than two HrInfo-typed steps is a plain HR column, not a manager column.
    return false;
  }

  /**
   * Cleared at the start of each upload. No other code here reads or writes it.
   */
  private ArrayList<String> _employees = new ArrayList<String>();
  /**
   * Name of the HR_INFO column whose value becomes the username, taken from the first additional
   * parameter. When it is null, users are found by HR_ID instead.
   */
  private String _employeeUsernameColumnName = null;
  /**
   * HR statuses that mark a user as suspended, parsed from the second additional parameter. A null
   * or empty list skips the status pass in suspendUsers.
   */
  private List<String> _inactiveHrInfoStatus = null;
  /**
   * Set from the fourth additional parameter. When true, suspendUsers deactivates employees that
   * earlier uploads of the same definition loaded.
   */
  private boolean _partial;
  /**
   * HR info attributes uploaded as update columns. upload checks it to decide which contact fields
   * still need a copy from HR.
   */
  private ArrayList<Attribute> _hrInfoAttributes = new ArrayList<Attribute>();
  /**
   * Contact attributes uploaded directly, checked so a directly uploaded contact value is not
   * overwritten by a copy from the HR side.
   */
  private ArrayList<Attribute> _contactAttributes = new ArrayList<Attribute>();
  /**
   * User attributes uploaded directly. createInsertUserSql also uses it to keep a lookup column
   * from being written twice.
   */
  private ArrayList<Attribute> _userAttributes = new ArrayList<Attribute>();
  private List<LookupAttribute> _hrInfoLookupAttributes = new ArrayList<LookupAttribute>();
  private List<LookupAttribute> _userLookupAttributes = new ArrayList<LookupAttribute>();
  /**
   * Manager lookup columns keyed by level from 1 to 7, filled only by isHrManagerAttribute.
   */
  private Map<Integer, List<LookupAttribute>> _managerLookupAttributesByLevel = new HashMap<Integer, List<LookupAttribute>>();
  /**
   * HR columns written on insert and compared on update. These include the direct HR columns and
   * contact columns mirrored onto HR.
   */
  private List<LookupAttribute> _hrInfoUpdateAttributes = new ArrayList<LookupAttribute>();
  private List<LookupAttribute> _userUpdateAttributes = new ArrayList<LookupAttribute>();
  private List<LookupAttribute> _contactUpdateAttributes = new ArrayList<LookupAttribute>();
  /**
   * Set when the user id itself is a lookup column. It then takes precedence over every other way
   * of finding the user.
   */
  private Attribute _userIdAttribute = null;
  /**
   * Group given to every user this processor creates. upload loads it and fails before any row is
   * read if it cannot be found.
   */
  private ApplicationGroup _defaultGroup = null;
  /**
   * The four name flags record which name columns the definition includes. They decide whether
   * employee and display names are derived after the rows are loaded.
   */
  private boolean _firstNameDefined = false;
  private boolean _lastNameDefined = false;
  private boolean _employeeNameDefined = false;
  private boolean _displayNameDefined = false;
  /**
   * HR id of every uploaded row, in upload order, so an employee who appears twice is listed
   * twice. The name-derivation updates run once per entry.
   */
  private List<String> _hrIdList = new ArrayList<String>();
  /**
   * Current upload id, used to tell this upload's users apart from earlier ones and written into
   * each tracking description.
   */
  private Long _batchUploadId = null;
  /**
   * Upload definition id, used in partial mode to find users loaded by earlier uploads of the same
   * definition.
   */
  private Long _batchUploadDefnId = null;

  @Override
  public void upload(BatchUpload batchUpload) throws UploadException {
    // Both ids are stored before anything else, because suspendUsers and createTrackingForUpdate
    // read them long after the BatchUpload argument is out of scope.
    _batchUploadId = batchUpload.getId();
    _batchUploadDefnId = batchUpload.getUploadDefinition().getId();
    // Per-run collections are emptied so that columns and manager SQL from a previous upload on
    // this instance do not leak into this one.
    _employees.clear();
    _managerSqlByEmployee.clear();
    _hrInfoAttributes.clear();
    _contactAttributes.clear();
    _userAttributes.clear();
    _hrInfoLookupAttributes.clear();
    _userLookupAttributes.clear();
    _managerLookupAttributesByLevel.clear();
    _hrInfoUpdateAttributes.clear();
    _userUpdateAttributes.clear();
    _contactUpdateAttributes.clear();
    _userIdAttribute = null;

    // Column definitions come in position order, so the lookup and update lists keep the file's
    // column order.
    ObjectList<BatchUploadColumnDefinition> columnDefintions = BatchUploadColumnDefinition
                                                                 .select()
                                                                 .where(BatchUploadColumnDefinition.BATCH_UPLOAD_DEFINITION.isEqualTo(batchUpload
                                                                       .getUploadDefinition()))
                                                                 .orderBy(BatchUploadColumnDefinition.COLUMN_POSITION)
                                                                 .execute();

    // The business object definition comes from the upload definition's class name, and each
    // column's attribute name is resolved against it.
    BusinessObjectDefinition bod = BusinessObjectDefinition.getInstance(batchUpload.getUploadDefinition()
                                                                                   .getObjectClassName());
    processColumns(columnDefintions, bod);

    // Fills gaps from HR to contact. For example, when HR email is uploaded but contact email is
    // not, a LookupAttribute that reads the HR column and targets the contact email is added to
    // _contactUpdateAttributes. A mapped attribute not declared by Contact would go to the user
    // update list instead.
    for (Attribute attribute : _hrInfoToContactAttributeMap.keySet()) {
      if (_hrInfoAttributes.contains(attribute)) {
        Attribute userOrContactAttribute = _hrInfoToContactAttributeMap.get(attribute);

        if (userOrContactAttribute.getLastDeclaredBy() == Contact.DEFINITION) {
          if (!_contactAttributes.contains(userOrContactAttribute))
            _contactUpdateAttributes.add(new LookupAttribute(attribute, userOrContactAttribute));
        }
        else {
          if (!_userAttributes.contains(userOrContactAttribute))
            _userUpdateAttributes.add(new LookupAttribute(attribute, userOrContactAttribute));
        }
      }
    }

    // Fills gaps in the other direction. An uploaded contact field whose HR counterpart is absent
    // is also written to the HR record, so both tables carry the value whichever one was uploaded.
    for (Attribute attribute : _contactToHrInfoAttributeMap.keySet()) {
      if (_contactAttributes.contains(attribute)) {
        Attribute hrInfoAttribute = _contactToHrInfoAttributeMap.get(attribute);

        if (!_hrInfoAttributes.contains(hrInfoAttribute))
          _hrInfoUpdateAttributes.add(new LookupAttribute(attribute, hrInfoAttribute));
      }
    }

    // Users created by this processor need the group named "Default" in this schema. An upload
    // with no such group is refused with DEFAULT_GROUP_WAS_NOT_FOUND before any row is processed.
    ObjectList<ApplicationGroup> groupList = ApplicationGroup
                                               .select()
                                               .where(ApplicationGroup.GROUP_NAME.isEqualTo("Default")).execute();

    if (groupList.size() == 0)
      throw new UploadException(MessageAdministration.DEFAULT_GROUP_WAS_NOT_FOUND);

    _defaultGroup = groupList.get(0);

    // The inherited upload handles the rows. The steps after it run only when it returns normally,
    // and they work on the state collected while it ran.
    super.upload(batchUpload);

    // Managers are linked only after every row is in, so a manager lookup can find an HR record
    // created from a later row of the same file.
    this.synchronizeManager();

    // Suspend users by HR status and, for partial uploads, those left out of this upload.
    suspendUsers();

    // Employee names are derived before display names, because updateUserDisplayName copies
    // EMPLOYEE_NAME, which this step may have just filled.
    updateHrEmployeeName();

    updateUserDisplayName();
  }

  // Sorts the defined columns into lookup and update attributes per table.
  protected void processColumns(ObjectList<BatchUploadColumnDefinition> columnDefintions, BusinessObjectDefinition bod)
      throws UploadException {
    // Manager columns, which isHrManagerAttribute files by level, and the HR id column are
    // skipped. Every other column first sets the name flags and then goes to a lookup list or an
    // update list by the table that declares it.
    for (BatchUploadColumnDefinition column : columnDefintions) {
      Attribute attribute = bod.getAttribute(column.getAttributeName());

      if (isHrManagerAttribute(attribute) || attribute.equals(ApplicationUser.hrInfo().hrId()))
        continue;

      // The name flags are set for lookup and update columns alike, and also for columns whose
      // usage is "ignore".
      if (attribute.equals(ApplicationUser.hrInfo().firstName())
          || attribute.equals(ApplicationUser.contact().firstName()))
        _firstNameDefined = true;
      else if (attribute.equals(ApplicationUser.hrInfo().lastName())
               || attribute.equals(ApplicationUser.contact().lastName()))
        _lastNameDefined = true;
      else if (attribute.equals(ApplicationUser.hrInfo().employeeName()))
        _employeeNameDefined = true;
      else if (attribute.equals(ApplicationUser.DISPLAY_NAME))
        _displayNameDefined = true;

      // Lookup columns identify existing records. A contact-declared lookup column matches none of
      // these branches and is dropped.
      if (column.isLookup()) {
        if (attribute == ApplicationUser.ID)
          _userIdAttribute = attribute;
        else if (attribute.getLastDeclaredBy() == HrInfo.DEFINITION)
          _hrInfoLookupAttributes.add(new LookupAttribute(attribute));
        else if (attribute.getLastDeclaredBy() == ApplicationUser.DEFINITION)
          _userLookupAttributes.add(new LookupAttribute(attribute));
      }
      else if (!column.getColumnUsage().equals("ignore")) {
        if (attribute.getLastDeclaredBy() == HrInfo.DEFINITION) {
          _hrInfoUpdateAttributes.add(new LookupAttribute(attribute));
          _hrInfoAttributes.add(attribute);
        }
        else if (attribute.getLastDeclaredBy() == Contact.DEFINITION) {
          _contactUpdateAttributes.add(new LookupAttribute(attribute));
          _contactAttributes.add(attribute);
        }
        else if (attribute.getLastDeclaredBy() == ApplicationUser.DEFINITION) {
          _userUpdateAttributes.add(new LookupAttribute(attribute));
          _userAttributes.add(attribute);
        }
      }
    } // end for (BatchUploadColumnDefinition column : columnDefintions)
  }

  @Override
  public List<BatchUploadColumnDefinition> getDefaultColumns() {
    List<BatchUploadColumnDefinition> columns = new ArrayList<BatchUploadColumnDefinition>();
    // Employee id and username are the default lookup keys. The seven manager columns are then
    // filed by level in processColumns, and the remaining columns are update columns for HR, user
    // or contact.
    addColumn(columns, ApplicationUser.hrInfo().employeeId().getFormLabel().getTranslatedText(), ApplicationUser.hrInfo().employeeId(), "lookup");
    addColumn(columns, "User Name", ApplicationUser.USERNAME, "lookup");
    addColumn(columns, "Manager Employee ID", ApplicationUser.hrInfo().manager().employeeId());
    addColumn(columns, "Manager Employee ID2", ApplicationUser.hrInfo().manager2().employeeId());
    addColumn(columns, "Manager Employee ID3", ApplicationUser.hrInfo().manager3().employeeId());
    addColumn(columns, "Manager Employee ID4", ApplicationUser.hrInfo().manager4().employeeId());
    addColumn(columns, "Manager Employee ID5", ApplicationUser.hrInfo().manager5().employeeId());
    addColumn(columns, "Manager Employee ID6", ApplicationUser.hrInfo().manager6().employeeId());
    addColumn(columns, "Manager Employee ID7", ApplicationUser.hrInfo().manager7().employeeId());
    addColumn(columns, "Display Name", ApplicationUser.DISPLAY_NAME);
    addColumn(columns, "Password", ApplicationUser.PASSWORD);
    addColumn(columns, "HR Status", ApplicationUser.hrInfo().hrStatus());
    addColumn(columns, ApplicationUser.hrInfo().firstName().getFormLabel().getTranslatedText(), ApplicationUser.hrInfo().firstName());
    addColumn(columns, ApplicationUser.hrInfo().lastName().getFormLabel().getTranslatedText(), ApplicationUser.hrInfo().lastName());
    addColumn(columns, "Employee Name", ApplicationUser.hrInfo().employeeName());
    addColumn(columns, "Employee Position Level", ApplicationUser.hrInfo().employeePositionLevel());
    addColumn(columns, "Employee Title", ApplicationUser.hrInfo().employeeTitle());
    addColumn(columns, "Phone", ApplicationUser.hrInfo().phone());
    addColumn(columns, "Email", ApplicationUser.hrInfo().emailAddress());
    addColumn(columns, "Address Line 1", ApplicationUser.hrInfo().homeAddressStreet1());
    addColumn(columns, "Address Line 2", ApplicationUser.hrInfo().homeAddressStreet2());
    addColumn(columns, "City", ApplicationUser.hrInfo().homeAddressCity());
    addColumn(columns, "State", ApplicationUser.hrInfo().homeAddressState());
    addColumn(columns, "Country", ApplicationUser.hrInfo().homeAddressCountry());
    addColumn(columns, "Postal Code", ApplicationUser.hrInfo().homeAddressZip());
    addColumn(columns, "Phone Ext", ApplicationUser.contact().phoneExt());
    addColumn(columns, "Alternate Phone", ApplicationUser.contact().alternatePhone());
    addColumn(columns, "Alternate Phone Ext", ApplicationUser.contact().alternatePhoneExt());
    addColumn(columns, "Fax", ApplicationUser.contact().fax());
    addColumn(columns, "Pager", ApplicationUser.contact().pager());
    addColumn(columns, "Alternate Email", ApplicationUser.contact().alternateEmail());

    return columns;
  }

  @Override
  public List<BatchProcessingDirective> getDefaultDirectives() {
    List<BatchProcessingDirective> directives = new ArrayList<BatchProcessingDirective>();
    // By default both user and HR records are created when missing and updated when matched.
    directives.add(new BatchProcessingDirective(ApplicationUser.DEFINITION, BatchMissingAction.CREATE, BatchMatchedAction.UPDATE));
    directives.add(new BatchProcessingDirective(HrInfo.DEFINITION, BatchMissingAction.CREATE, BatchMatchedAction.UPDATE));
    return directives;
  }

  @Override
  protected void retrieveAdditionalParameters(BatchUpload batchUpload) {
    // Parameters are positional: 0 is the HR column used as username, 1 is a comma list of
    // inactive HR statuses, 2 is a date format, and 3 is "1" for a partial upload. Status and
    // partial are reset first, so a definition with fewer parameters does not inherit them from
    // the last run.
    List<String> additionalParameters = batchUpload.getUploadDefinition().getAdditionalParametersList();
    _inactiveHrInfoStatus = null;
    _partial = false;

    if (additionalParameters != null && additionalParameters.size() > 0) {
      _employeeUsernameColumnName = additionalParameters.get(0);

      if (additionalParameters.size() > 1) {
        String secondParameter = additionalParameters.get(1).trim();

        if (secondParameter.length() > 0) {
          _inactiveHrInfoStatus = new ArrayList<String>();
          // Blank items are dropped and the rest trimmed. For example, " Terminated, ,Leave "
          // gives the two statuses Terminated and Leave.
          StringTokenizer tokenizer = new StringTokenizer(secondParameter, ",");
          String token = null;

          while (tokenizer.hasMoreTokens()) {
            token = tokenizer.nextToken();

            if (token.trim().length() > 0)
              _inactiveHrInfoStatus.add(token.trim());
          } // end while (tokenizer.hasMoreTokens())
        }
      } // end if (additionalParameters.size() > 1)

      if (additionalParameters.size() > 2) {
        String thirdParameter = additionalParameters.get(2).trim();

        if (thirdParameter.length() > 0)
          setDateFormat(thirdParameter);
      }

      if (additionalParameters.size() > 3) {
        String fourthParameter = additionalParameters.get(3).trim();

        // Only the exact value "1" after trimming turns on partial mode. Any other value, such as
        // "true", leaves it off.
        if (fourthParameter.length() > 0 && fourthParameter.equals("1"))
          _partial = true;
        else
          _partial = false;
      }
    }
  } // end retrieveAdditionalParameters(BatchUpload)

  @Override
  protected void validateCreateOrUpdate(int isCreateOrUpdate) throws RMException {
    // This processor builds its own SQL in uploadRow and always refuses this hook when called.
    throw new UnsupportedOperationException();
  }

  /**
   * Finds the live HR record for a row in the current account using the HR lookup columns joined
   * with AND, with quotes doubled in values so that O'Brien becomes 'O''Brien'. A null value is
   * skipped when its lookup allows it, and raises
   * INSUFFICIENT_DATA_PROVIDED_TO_LOOKUP_RELATED_OBJECT in the other checked cases. The same error
   * is raised when no condition was built. The first matching row is returned, or null when
   * nothing matches.
   */
  protected Row lookupHrInfo(UploadRow row) throws UploadRowErrorException {
    String sql = "SELECT * FROM HR_INFO WHERE ";
    String where = null;

    for (LookupAttribute lookupAttribute : _hrInfoLookupAttributes) {
      Object value = getValueFromRow(row, lookupAttribute.getRowAttribute());

      if (value == null && lookupAttribute.shouldIgnoreNullInLookupExpression())
        continue;

      Attribute hrinfoAttribute = getRelativeAttribute(lookupAttribute.getLookupAttribute(), HrInfo.DEFINITION);

      // A null value is an error as soon as it would form part of the condition, either because a
      // condition has already started or because the attribute maps to an HR column.
      if (value == null && (where != null || hrinfoAttribute != null))
        throw new UploadRowErrorException(MessageAdministration.INSUFFICIENT_DATA_PROVIDED_TO_LOOKUP_RELATED_OBJECT.args(HrInfo.DEFINITION.getName()));

      if (where == null) {
        if (hrinfoAttribute == null)
          continue;

        where = hrinfoAttribute.getMapping() + " = '" + StringUtil.replace(value.toString(), "'", "''") + "'";
      }
      else
        where += " AND " + hrinfoAttribute.getMapping() + " = '"
                 + StringUtil.replace(value.toString(), "'", "''") + "'";
    }

    if (where == null)
      throw new UploadRowErrorException(MessageAdministration.INSUFFICIENT_DATA_PROVIDED_TO_LOOKUP_RELATED_OBJECT.args(HrInfo.DEFINITION.getName()));

    sql += where;
    // Only live records (RECORD_STATE 0) owned by the current application account can match.
    sql += (" AND RECORD_STATE = 0 AND OWNER_AID ='"
           + Application.getInstance().getApplicationAccount().getId() + "'");

    ResultSet rs = null;

    try {
      rs = JDBCUtil.executeQuery(sql);
    }
    catch (RMRuntimeException e) {
      // Query failures become row errors, so only this row is reported as failed.
      throw new UploadRowErrorException(e);
    }

    if (rs.getRowCount() > 0)
      return rs.getRow(0);
    else
      return null;
  }

  /**
   * Returns the HR id for the row, creating or updating HR_INFO as the directives say. The actions
   * are read for the application user definition. On a miss, CREATE takes a new "HR"-prefixed id
   * from HR_INFO_SEQ and inserts, FAIL reports a row error, SKIP skips the row, and any other
   * action returns null. On a match, the stored HR_ID is returned and, under UPDATE, changed
   * fields are written and the id is noted in _hrInfosUpdated for synchronizeManager.
   */
  protected String createOrUpdateHrInfo(UploadRow row) throws UploadRowErrorException, UploadRowSkippedException {
    Row hrInfoRow = lookupHrInfo(row);
    String hrId = null;

    if (hrInfoRow == null) {
      switch (getMissingAction(ApplicationUser.DEFINITION)) {
        case CREATE:
          if (hrId == null)
            hrId = SequenceManager.getInstance().getNextFormattedSequence("HR", "HR_INFO_SEQ");

          try {
            createInsertHrInfoSql(hrId, row);
          }
          catch (RMRuntimeException e) {
            throw new UploadRowErrorException(e);
          }
          break;
        case FAIL:
          throw new UploadRowErrorException(MessageAdministration.OBJECT_NOT_FOUND
                                               .args(HrInfo.DEFINITION.getName()));
        case SKIP:
          throw new UploadRowSkippedException(MessageAdministration.OBJECT_NOT_FOUND
                                                 .args(HrInfo.DEFINITION.getName()));
        default:
          break;
      } // end switch (getMissingAction(ApplicationUser.DEFINITION))
    }
    else {
      hrId = hrInfoRow.getString("HR_ID");

      if (getMatchedAction(ApplicationUser.DEFINITION) == BatchMatchedAction.UPDATE) {

        try {
          createUpdateHrInfoSql(hrId, row, hrInfoRow);
          _hrInfosUpdated.add(hrId);
        }
        catch (RMRuntimeException e) {
          throw new UploadRowErrorException(e);
        }
      }
    }

    return hrId;
  } // end createOrUpdateHrInfo(UploadRow)

  /**
   * Reads the username for an HR record from the column named by the first additional parameter,
   * and returns null when no live, non-null value exists. Callers check that the column name is
   * set first. When that column is HR_ID itself, the HR id is returned.
   */
  private String getUserNameLookupValue(String hrId) {
    String sql = "SELECT HR_ID ";

    if (!_employeeUsernameColumnName.equalsIgnoreCase("HR_ID"))
      sql += (", " + _employeeUsernameColumnName);

    sql += " FROM HR_INFO WHERE HR_ID = '" + hrId + "'";

    if (!_employeeUsernameColumnName.equalsIgnoreCase("HR_ID"))
      sql += (" AND " + _employeeUsernameColumnName + " IS NOT NULL ");

    sql += (" AND RECORD_STATE = 0 AND OWNER_AID ='"
             + Application.getInstance().getApplicationAccount().getId() + "' ORDER BY HR_ID ");

    ResultSet rs = JDBCUtil.executeQuery(sql);

    if (rs.getRowCount() > 0) {
      Row employee = rs.getRow(0);
      return employee.getString(_employeeUsernameColumnName);
    }

    return null;
  }

  /**
   * Finds the user to pair with an HR record, trying in order: the user id column, the user lookup
   * columns, the username read from HR, and finally a match on HR_ID. If the user lookup columns
   * all skip their null values, the last two rules apply. A miss under CREATE inserts a contact,
   * the user and an APPLICATION_USER_ACCOUNT link and marks the row created. A match under UPDATE
   * updates the user and contact and marks it updated. The user's AU_ID is returned.
   */
  private String createOrUpdateUser(String hrId, UploadRow row) throws UploadRowErrorException, UploadRowSkippedException {
    String sql = "SELECT * FROM APPLICATION_USER WHERE ";
    String userNameLookupValue = null;
    ResultSet rs = null;
    String auId = null;

    if (_userIdAttribute != null) {
      // The user id value is taken as given, without the transform that getValueFromRow applies to
      // other columns.
      auId = getStringValue(_userIdAttribute, row.getRawValue(_userIdAttribute));
      sql += " AU_ID = '" + StringUtil.replace(String.valueOf(auId), "'", "''") + "'";
    }
    else if (_userLookupAttributes.size() > 0) {
      String where = null;

      for (LookupAttribute lookupAttribute : _userLookupAttributes) {
        Object value = getValueFromRow(row, lookupAttribute.getRowAttribute());

        if (value == null && lookupAttribute.shouldIgnoreNullInLookupExpression())
          continue;

        if (where == null)
          where = lookupAttribute.getLookupAttribute().getMapping() + " = '"
                  + StringUtil.replace(value.toString(), "'", "''") + "'";
        else
          where += " AND " + lookupAttribute.getLookupAttribute().getMapping() + " = '"
                   + StringUtil.replace(value.toString(), "'", "''") + "'";
      }

      if (where == null) {
        // Every lookup value was null and skippable, so the user is found the same way as when no
        // user lookup columns are defined.
        userNameLookupValue = _employeeUsernameColumnName != null ? getUserNameLookupValue(hrId) : null;

        if (userNameLookupValue != null)
          sql += (" USERNAME = '" + StringUtil.replace(userNameLookupValue, "'", "''") + "'");
        else
          sql += (" HR_ID = '" + hrId + "'");
      }
      else
        sql += where;
    }
    else if (_employeeUsernameColumnName != null) {
      userNameLookupValue = getUserNameLookupValue(hrId);

      if (userNameLookupValue != null)
        sql += (" USERNAME = '" + StringUtil.replace(userNameLookupValue, "'", "''") + "'");
      else
        sql += (" HR_ID = '" + hrId + "'");
    }
    else {
      sql += (" HR_ID = '" + hrId + "'");
    }

    // Users are matched only among live records of the current account, which is stored in AA_ID
    // on this table.
    sql += (" AND RECORD_STATE = 0 AND AA_ID ='" + Application.getInstance().getApplicationAccount().getId() + "'");

    try {
      rs = JDBCUtil.executeQuery(sql);
    }
    catch (RMRuntimeException e) {
      throw new UploadRowErrorException(e);
    }

    if (rs.getRowCount() == 0) {
      switch (getMissingAction(ApplicationUser.DEFINITION)) {
        case CREATE:
          // The contact row is inserted before the user because the user row stores its id in
          // USER_CUID.
          String contactId = String.valueOf(SequenceManager.getInstance().getNextSequence("CONTACT_SEQ"));

          try {
            createInsertContactSql(contactId, row);

            ApplicationAccount appAcct = Application.getInstance().getApplicationAccount();
            auId = SequenceManager.getInstance().getNextFormattedSequence("AU", "APPLICATION_USER_SEQ");

            createInsertUserSql(auId, appAcct.getId(), hrId, contactId, userNameLookupValue, row);

            // Links the new user to the current account in APPLICATION_USER_ACCOUNT, using its own
            // sequence for the link id.
            long applicationUserAccountId = SequenceManager.getInstance()
                                                           .getNextSequence("APPLICATION_USER_ACCOUNT_SEQ");
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("APPLICATION_USER_ACCOUNT_ID", applicationUserAccountId);
            map.put("AA_ID", appAcct.getId());
            map.put("AU_ID", auId);
            JDBCUtil.executeInsert("APPLICATION_USER_ACCOUNT", map);
          }
          catch (RMRuntimeException e) {
            throw new UploadRowErrorException(e);
          }

          // The row's key becomes the new AU_ID, so the upload result points to the user rather
          // than the HR record.
          row.setKey(auId);
          row.setCreated();
          break;
        case FAIL:
          throw new UploadRowErrorException(MessageAdministration.OBJECT_NOT_FOUND.args(ApplicationUser.DEFINITION.getName()));
        case SKIP:
          throw new UploadRowSkippedException(MessageAdministration.OBJECT_NOT_FOUND.args(ApplicationUser.DEFINITION.getName()));
        default:
          break;
      } // end switch (getMissingAction(ApplicationUser.DEFINITION))
    }
    else {
      if (getMatchedAction(ApplicationUser.DEFINITION) == BatchMatchedAction.UPDATE) {
        Row user = rs.getRow(0);
        auId = user.getString("AU_ID");

        row.setKey(auId);
        row.setExists();

        // The HR id stored on the user is passed along so a change in which HR record the user
        // points to is written and tracked.
        String oldHrId = user.getString("HR_ID");

        try {
          createUpdateUserSql(auId, hrId, oldHrId, userNameLookupValue, row, user);
        }
        catch (RMRuntimeException e) {
          throw new UploadRowErrorException(e);
        }

        // update contact
        if (_contactUpdateAttributes.size() > 0) {
          // The existing contact is found through the user's USER_CUID. The contact is checked
          // only when some contact column is being written.
          int contactId = user.getInt("USER_CUID");

          try {
            createUpdateContactSql(contactId, row);
          }
          catch (RMRuntimeException e) {
            throw new UploadRowErrorException(e);
          }
        }

        row.setUpdated();
      }
    } // end if (rs.getRowCount() == 0) ... else ...

    return auId;
  } // end createOrUpdateUser(String, UploadRow)

  /**
   * Builds, for each manager level present, a SELECT that finds the manager's HR_ID, and stores it
   * under this employee's HR id and level. Running these queries waits for synchronizeManager so
   * that managers created later in the file can be found. Nothing is stored when no manager
   * columns were defined.
   */
  private void createLookupManagerSql(String hrId, UploadRow row) {
    if (_managerLookupAttributesByLevel.isEmpty())
      return;

    for (Integer level : _managerLookupAttributesByLevel.keySet()) {
      List<LookupAttribute> managerLookupAttributes = _managerLookupAttributesByLevel.get(level);

      if (managerLookupAttributes.isEmpty())
        continue;

      StringBuffer buffer = new StringBuffer("");

      for (LookupAttribute lookupAttribute : managerLookupAttributes) {
        Attribute hrAttribute = getRelativeAttribute(lookupAttribute.getLookupAttribute(), HrInfo.DEFINITION);

        // A path such as manager2 then employeeId is reduced to its last step, because the query
        // reads the manager's own HR_INFO row rather than the employee's.
        while (hrAttribute instanceof AttributePath)
          hrAttribute = ((AttributePath) hrAttribute).getRight();

        if (buffer.length() > 0)
          buffer.append(" AND ");

        buffer.append(hrAttribute.getMapping() + " = ");
        // The value comes back as a SQL literal with a trailing comma, such as 'E42', so the next
        // line removes the last character to leave mapping = 'E42'.
        buffer.append(getValueFromRow(row, lookupAttribute.getRowAttribute(), true));
        buffer.replace(buffer.length() - 1, buffer.length(), "");
      }

      // The manager must be a live HR record of the same account. When several match,
      // synchronizeManager takes the first one returned.
      String sql = "SELECT HR_ID FROM HR_INFO WHERE " + buffer.toString()
                   + " AND OWNER_AID ='" + Application.getInstance().getApplicationAccount().getId() + "'"
                   + " AND RECORD_STATE=0";
      Map<Integer, String> managerSqlByLevel = _managerSqlByEmployee.get(hrId);

      if (managerSqlByLevel == null) {
        managerSqlByLevel = new HashMap<Integer, String>();
        _managerSqlByEmployee.put(hrId, managerSqlByLevel);
      }

      managerSqlByLevel.put(level, sql);
    }
  }

  @Override
  protected void uploadRow(UploadRow row) throws UploadRowErrorException, UploadRowSkippedException {
    // HR is handled before the user because the user lookup and insert need its HR id.
    String hrId = createOrUpdateHrInfo(row);
    // The id is recorded even when the HR step returned null, and the name updates run for every
    // entry afterwards.
    _hrIdList.add(hrId);

    String auId = createOrUpdateUser(hrId, row);

    // Only the SQL is recorded here. The manager columns are written after all rows are loaded.
    createLookupManagerSql(hrId, row);

    postProcessRow(row, hrId, auId);
  }

  /**
   * Empty hook that subclasses can override to act on each loaded row with its HR and user keys.
   * Its UploadRowErrorException fails the row.
   */
  protected void postProcessRow(UploadRow row, String hrId, String auId) throws UploadRowErrorException {
  }

  /**
   * Sets one manager column on the employee's HR record in the current account and, when tracking
   * is on, logs the old and new manager HR ids.
   */
  private void updateHrInfoManagerId(String hrId, String field, String oldManagerHrId, String newManagerHrId, boolean tracking) {
    HashMap<String, Object> valuesToUpdate = new HashMap<String, Object>();
    valuesToUpdate.put(field, newManagerHrId);

    HashMap<String, Object> whereValues = new HashMap<String, Object>();
    whereValues.put("HR_ID", hrId);
    whereValues.put("OWNER_AID", Application.getInstance().getApplicationAccount().getId());

    JDBCUtil.executeUpdate("HR_INFO", valuesToUpdate, whereValues);

    if (tracking)
      this.createTrackingForUpdate("HR_INFO", hrId, field, oldManagerHrId, newManagerHrId);
  }

  /**
   * Sets one manager column on the user linked to the HR id. Rows are matched by HR_ID and
   * account, not by auId, which is used only as the tracking key and may be null when tracking is
   * off.
   */
  private void updateApplicationUserManagerId(String auId, String hrId, String field, String oldManagerAuId,
      String newManagerAuId, boolean tracking) {
    HashMap<String, Object> valuesToUpdate = new HashMap<String, Object>();
    valuesToUpdate.put(field, newManagerAuId);

    HashMap<String, Object> whereValues = new HashMap<String, Object>();
    whereValues.put("HR_ID", hrId);
    whereValues.put("AA_ID", Application.getInstance().getApplicationAccount().getId());

    JDBCUtil.executeUpdate("APPLICATION_USER", valuesToUpdate, whereValues);

    if (tracking)
      this
        .createTrackingForUpdate("APPLICATION_USER", auId, field, oldManagerAuId, newManagerAuId);
  }

  /**
   * Resolves the stored manager SQL into HR_INFO and APPLICATION_USER manager columns. Level 1
   * writes MANAGER_HR_ID and MANAGER_ID, and level 3 writes MANAGER_HR_ID3 and MANAGER_ID3. An
   * employee whose HR record was updated in this run is compared with its stored values: a change,
   * including to null when the manager is not found, is written and tracked. For any other
   * employee, only a found manager is written, without tracking.
   */
  private void synchronizeManager() {
    ResultSet rs = null;
    Row employee = null;

    for (String hrId : _managerSqlByEmployee.keySet()) {
      Map<Integer, String> managerSqlByLevel = _managerSqlByEmployee.get(hrId);
      if (managerSqlByLevel.isEmpty())
        continue;

      Row hrInfo = null;

      // The HR row is re-read here, before this employee's manager columns are written, so the old
      // values used for comparison and tracking are those in place before synchronization.
      if (_hrInfosUpdated.contains(hrId)) {
        rs = JDBCUtil.executeQuery("SELECT * FROM HR_INFO WHERE HR_ID = '" + hrId + "'");

        if (rs.getRowCount() != 0)
          hrInfo = rs.getRow(0);
      }

      for (Integer level : managerSqlByLevel.keySet()) {
        String newManagerHrId = null;
        String sql = managerSqlByLevel.get(level);
        rs = JDBCUtil.executeQuery(sql);

        if (rs.getRowCount() > 0) {
          employee = rs.getRow(0);
          newManagerHrId = employee.getString("HR_ID");
        }

        String hrManagerHrIdColumnName = "MANAGER_HR_ID";

        if (level > 1)
          hrManagerHrIdColumnName += level.toString();

        if (hrInfo == null) {
          if (newManagerHrId != null)
            updateHrInfoManagerId(hrId, hrManagerHrIdColumnName, null, newManagerHrId, false);
        }
        else {
          String oldManagerHrId = hrInfo.getString(hrManagerHrIdColumnName);

          if (!ObjectUtil.equals(oldManagerHrId, newManagerHrId))
            updateHrInfoManagerId(hrId, hrManagerHrIdColumnName, oldManagerHrId, newManagerHrId, true);
        }

        String newManagerAuId = null;
        // Finds the manager's user account so the user-side manager column points to an AU_ID
        // rather than an HR id.
        sql = "SELECT AU_ID FROM APPLICATION_USER WHERE HR_ID ='" + newManagerHrId + "' AND AA_ID ='"
              + Application.getInstance().getApplicationAccount().getId() + "'";
        rs = JDBCUtil.executeQuery(sql);

        if (rs.getRowCount() > 0)
          newManagerAuId = rs.getRow(0).getString("AU_ID");

        String userManagerIdColumnName = "MANAGER_ID";

        if (level > 1)
          userManagerIdColumnName += level.toString();

        if (hrInfo == null) {
          if (newManagerAuId != null)
            updateApplicationUserManagerId(null, hrId, userManagerIdColumnName, null, newManagerAuId, false);
        }
        else {
          // For updated employees, the user's current manager value is read so that an unchanged
          // value is not rewritten or logged again.
          sql = "SELECT AU_ID," + userManagerIdColumnName + " FROM APPLICATION_USER WHERE HR_ID ='" + hrId + "'"
            + " AND AA_ID ='" + Application.getInstance().getApplicationAccount().getId() + "'";
          rs = JDBCUtil.executeQuery(sql);

          if (rs.getRowCount() > 0) {
            String auId = rs.getRow(0).getString("AU_ID");
            String oldManagerAuId = rs.getRow(0).getString(userManagerIdColumnName);

            if (!ObjectUtil.equals(oldManagerAuId, newManagerAuId))
              updateApplicationUserManagerId(auId, hrId, userManagerIdColumnName, oldManagerAuId, newManagerAuId, true);
          }
        }
      } // end for (Integer level : managerSqlByLevel.keySet())
    } // end for (String hrId : _managerSqlByEmployee.keySet())
  } // end synchronizeManager()

  /**
   * Sets user status from HR data. When inactive statuses are configured, users whose HR status is
   * in the list are suspended and all other HR-linked users in the account are made active. In
   * partial mode, users loaded by a different upload of the same definition are then marked
   * Inactive in HR and suspended. Because the partial step runs last, its suspension wins over the
   * activation just made.
   */
  private void suspendUsers() {
    if (_inactiveHrInfoStatus != null && _inactiveHrInfoStatus.size() > 0) {
      StringBuffer hrStatus = new StringBuffer();

      for (String status : _inactiveHrInfoStatus) {
        hrStatus.append(",'");
        hrStatus.append(StringUtil.replace(status, "'", "''"));
        hrStatus.append("'");
      }

      // Each status was written with a leading comma, so the first comma becomes the opening
      // bracket. For example, Terminated and Leave give ",'Terminated','Leave'", which becomes
      // "('Terminated','Leave')".
      hrStatus.replace(0, 1, "(");
      hrStatus.append(")");

      String sql = "UPDATE APPLICATION_USER SET USER_STATUS = '" + ApplicationUser.SUSPENDED
                   + "' WHERE HR_ID IN (SELECT HR_ID FROM HR_INFO WHERE HR_STATUS IN " + hrStatus
                   + " AND OWNER_AID ='" + Application.getInstance().getApplicationAccount().getId()
                   + "')" + " AND AA_ID ='" + Application.getInstance().getApplicationAccount().getId()
                   + "'";
      JDBCUtil.executeUpdate(sql);

      sql = "UPDATE APPLICATION_USER SET USER_STATUS = '" + ApplicationUser.ACTIVE
                   + "' WHERE HR_ID IN (SELECT HR_ID FROM HR_INFO WHERE HR_STATUS NOT IN " + hrStatus
                   + " AND OWNER_AID ='" + Application.getInstance().getApplicationAccount().getId()
                   + "')" + " AND AA_ID ='" + Application.getInstance().getApplicationAccount().getId()
                   + "'";
      JDBCUtil.executeUpdate(sql);
    }

    if (_partial) {
      // Records are picked by the BATCH_UPLOAD_ID on their user: any other upload of the same
      // definition counts as an earlier load, and users with no upload id are left alone.
      String sql = "UPDATE HR_INFO SET HR_STATUS = 'Inactive' WHERE OWNER_AID ='"
                   + Application.getInstance().getApplicationAccount().getId() + "' AND HR_STATUS != 'Inactive'"
                   + " AND EXISTS " + " (SELECT * FROM APPLICATION_USER,BATCH_UPLOAD "
                   + " WHERE APPLICATION_USER.HR_ID = HR_INFO.HR_ID "
                   + " AND APPLICATION_USER.BATCH_UPLOAD_ID IS NOT NULL "
                   + " AND APPLICATION_USER.BATCH_UPLOAD_ID !=" + _batchUploadId
                   + " AND APPLICATION_USER.BATCH_UPLOAD_ID = BATCH_UPLOAD.BATCH_UPLOAD_ID "
                   + " AND BATCH_UPLOAD.BATCH_UPLOAD_DEFN_ID = " + _batchUploadDefnId
                   + " )";
      JDBCUtil.executeUpdate(sql);

      // The same selection rule is applied to the users themselves, and users already suspended
      // are skipped.
      sql = "UPDATE APPLICATION_USER SET USER_STATUS = '" + ApplicationUser.SUSPENDED
            + "' WHERE AA_ID ='" + Application.getInstance().getApplicationAccount().getId() + "'"
            + " AND USER_STATUS != '" + ApplicationUser.SUSPENDED
            + "'" + " AND APPLICATION_USER.BATCH_UPLOAD_ID IS NOT NULL "
            + " AND APPLICATION_USER.BATCH_UPLOAD_ID != " + _batchUploadId + " AND EXISTS  "
            + "(SELECT * FROM BATCH_UPLOAD WHERE APPLICATION_USER.BATCH_UPLOAD_ID = BATCH_UPLOAD.BATCH_UPLOAD_ID AND BATCH_UPLOAD.BATCH_UPLOAD_DEFN_ID = "
            + _batchUploadDefnId + ")";

      JDBCUtil.executeUpdate(sql);
    }
  }

  /**
   * When the definition has first and last name columns but no employee name column, EMPLOYEE_NAME
   * is set to first name, a space, and last name for each uploaded HR id. For example, Ana and
   * Ruiz give "Ana Ruiz". Statements are sent in batches: a batch goes out once the list exceeds
   * 1000 statements, and the remainder is sent at the end.
   */
  private void updateHrEmployeeName() {
    if (!_employeeNameDefined && _firstNameDefined && _lastNameDefined) {
      List<String> sqls = new ArrayList<String>();

      for (String hrId : _hrIdList) {
        String sql = "UPDATE HR_INFO SET EMPLOYEE_NAME = FIRST_NAME||' '||LAST_NAME "
                     + " WHERE HR_ID = '" + hrId + "' AND OWNER_AID ='"
                     + Application.getInstance().getApplicationAccount().getId() + "'";
        sqls.add(sql);

        if (sqls.size() > 1000) {
          JDBCUtil.executeBatchUpdate(sqls);
          sqls.clear();
        }
      }

      JDBCUtil.executeBatchUpdate(sqls);
      sqls.clear();
    }
  }

  /**
   * Copies EMPLOYEE_NAME from HR into each uploaded user's DISPLAY_NAME in the current account. It
   * does nothing when display name was uploaded directly, or when employee name was neither
   * uploaded nor derivable from first and last names. Batching works as in updateHrEmployeeName.
   */
  private void updateUserDisplayName() {
    if (_displayNameDefined)
      return;

    if (!_employeeNameDefined && !(_firstNameDefined && _lastNameDefined))
      return;

    List<String> sqls = new ArrayList<String>();

    for (String hrId : _hrIdList) {
      String sql = "UPDATE APPLICATION_USER SET (DISPLAY_NAME) = (SELECT EMPLOYEE_NAME FROM HR_INFO WHERE HR_ID = '"
                   + hrId + "' AND OWNER_AID ='" + Application.getInstance().getApplicationAccount().getId()
                   + "')" + " WHERE HR_ID = '" + hrId + "' AND AA_ID ='"
                   + Application.getInstance().getApplicationAccount().getId() + "'";
      sqls.add(sql);

      if (sqls.size() > 1000) {
        JDBCUtil.executeBatchUpdate(sqls);
        sqls.clear();
      }
    }

    JDBCUtil.executeBatchUpdate(sqls);
    sqls.clear();
  }

  /**
   * Writes only the contact columns whose uploaded value differs from the stored one, adds a
   * modification date, and then logs each changed field. When nothing differs, nothing is written
   * or tracked.
   */
  private void createUpdateContactSql(int contactId, UploadRow row) throws UploadRowErrorException {
    String sql = "SELECT * FROM CONTACT WHERE C_ID=" + contactId;
    Row contact = null;

    try {
      ResultSet rs = JDBCUtil.executeQuery(sql);
      contact = rs.getRow(0);
    }
    catch (RMRuntimeException e) {
      throw new UploadRowErrorException(e);
    }

    // Changes are collected first and tracked only after the update succeeds, so a failed update
    // leaves no tracking rows.
    List<Map<String, Object>> valuesChanged = new ArrayList<Map<String, Object>>();

    HashMap<String, Object> valuesToUpdate = new HashMap<String, Object>();

    for (LookupAttribute lookupAttribute : _contactUpdateAttributes) {
      Attribute contactAttribute = getRelativeAttribute(lookupAttribute.getLookupAttribute(), Contact.DEFINITION);
      Object oldValue = contact.getValue(contactAttribute.getMapping());
      Object newValue = getValueFromRow(row, lookupAttribute.getRowAttribute());

      // Values are compared after the transform in getValueFromRow, so an upload that only repeats
      // stored values causes no write.
      if (!ObjectUtil.equals(oldValue, newValue)) {
        valuesToUpdate.put(contactAttribute.getMapping(), getValueFromRow(row, lookupAttribute.getRowAttribute()));

        Map<String, Object> valueChanged = new HashMap<String, Object>();
        valueChanged.put("field", contactAttribute.getMapping());
        valueChanged.put("oldValue", oldValue);
        valueChanged.put("newValue", newValue);
        valuesChanged.add(valueChanged);
      }
    }

    if (valuesToUpdate.isEmpty())
      return;

    valuesToUpdate.put("MODIFICATION_DATE", new Date());

    HashMap<String, Object> whereValues = new HashMap<String, Object>();
    whereValues.put("C_ID", contactId);

    JDBCUtil.executeUpdate("CONTACT", valuesToUpdate, whereValues);

    for (Map<String, Object> valueChanged : valuesChanged)
      createTrackingForUpdate("CONTACT", String.valueOf(contactId), (String) valueChanged
        .get("field"), valueChanged.get("oldValue"), valueChanged.get("newValue"));
  }

  /**
   * Updates the matched user with the changed update-column values, the username derived from the
   * HR column when it differs, and the HR id when the user now points to a different HR record.
   * Each changed field is tracked after the single update. When nothing changed, no write or
   * tracking happens.
   */
  private void createUpdateUserSql(String auId, String hrId, String oldHrId, String userNameLookupValue,
      UploadRow row, Row user) {
    List<Map<String, Object>> valuesChanged = new ArrayList<Map<String, Object>>();

    HashMap<String, Object> valuesToUpdate = new HashMap<String, Object>();

    for (LookupAttribute lookupAttribute : _userUpdateAttributes) {
      Attribute userAttribute = getRelativeAttribute(lookupAttribute.getLookupAttribute(),
          ApplicationUser.DEFINITION);
      Object oldValue = user.getValue(userAttribute.getMapping());
      Object newValue = getValueFromRow(row, lookupAttribute.getRowAttribute());

      if (!ObjectUtil.equals(oldValue, newValue)) {
        valuesToUpdate.put(userAttribute.getMapping(), getValueFromRow(row, lookupAttribute.getRowAttribute()));

        Map<String, Object> valueChanged = new HashMap<String, Object>();
        valueChanged.put("field", userAttribute.getMapping());
        valueChanged.put("oldValue", oldValue);
        valueChanged.put("newValue", newValue);
        valuesChanged.add(valueChanged);
      }
    }

    // The derived username is applied here when one was found and the condition does not treat
    // USERNAME as an uploaded update column.
    if (userNameLookupValue != null && !_userUpdateAttributes.contains(ApplicationUser.USERNAME)) {
      Object oldValue = user.getValue(ApplicationUser.USERNAME.getMapping());

      if (!ObjectUtil.equals(oldValue, userNameLookupValue)) {
        valuesToUpdate.put(ApplicationUser.USERNAME.getMapping(), userNameLookupValue);

        Map<String, Object> valueChanged = new HashMap<String, Object>();
        valueChanged.put("field", ApplicationUser.USERNAME.getMapping());
        valueChanged.put("oldValue", oldValue);
        valueChanged.put("newValue", userNameLookupValue);
        valuesChanged.add(valueChanged);
      }
    }

    // A user matched through its own lookup columns can point to a different HR record than the
    // one found for this row. In that case HR_ID is moved to the new record and the move is
    // tracked.
    if (!ObjectUtil.equals(hrId, oldHrId)) {
      valuesToUpdate.put("HR_ID", hrId);

      Map<String, Object> valueChanged = new HashMap<String, Object>();
      valueChanged.put("field", "HR_ID");
      valueChanged.put("oldValue", oldHrId);
      valueChanged.put("newValue", hrId);
      valuesChanged.add(valueChanged);
    }

    if (valuesToUpdate.isEmpty())
      return;

    valuesToUpdate.put("MODIFICATION_DATE", new Date());

    HashMap<String, Object> whereValues = new HashMap<String, Object>();
    whereValues.put("AU_ID", auId);
    whereValues.put("AA_ID", Application.getInstance().getApplicationAccount().getId());

    JDBCUtil.executeUpdate("APPLICATION_USER", valuesToUpdate, whereValues);

    for (Map<String, Object> valueChanged : valuesChanged)
      createTrackingForUpdate("APPLICATION_USER", auId, (String) valueChanged.get("field"),
          valueChanged.get("oldValue"), valueChanged.get("newValue"));
  }

  /**
   * Gives the typed, transformed value used for compares and inserts.
   */
  private Object getValueFromRow(UploadRow row, Attribute rowAttribute) {
    return getValueFromRow(row, rowAttribute, false);
  }

  /**
   * Converts the raw cell to its typed value and applies the configured transform. When toString
   * is set, it instead renders a SQL literal followed by a comma for createLookupManagerSql to
   * trim. A null value gives "NULL,", the string O'Neil gives "'O''Neil',", a date gives the text
   * from DateUtil.getOracleToDate followed by a comma, and 5 gives "5,".
   */
  private Object getValueFromRow(UploadRow row, Attribute rowAttribute, boolean toString) {
    Object value = getObjectValue(rowAttribute, row.getRawValue(rowAttribute));
    value = getTransformedAttributeValue(rowAttribute, value, row);

    if (!toString)
      return value;
    else {
      StringBuffer buffer = new StringBuffer();

      if (value == null)
        buffer.append("NULL,");
      else if (rowAttribute.getType() == SimpleType.STRING)
        buffer.append("'" + StringUtil.replace(value.toString(), "'", "''") + "',");
      else if (rowAttribute.getType() == SimpleType.DATE)
        buffer.append(DateUtil.getOracleToDate((Date) value) + ",");
      else
        buffer.append(value + ",");

      return buffer.toString();
    }
  } // end getValueFromRow(UploadRow, Attribute, boolean)

  /**
   * Inserts a new live, active user in the current account and the default group, linked to its HR
   * record and contact. Values come from the update columns, then from lookup columns not also
   * uploaded as updates. The username derived from HR is used only when no column supplied
   * USERNAME.
   */
  private void createInsertUserSql(String auId, String aaId, String hrId, String contactId,
      String userNameLookupValue, UploadRow row) {
    HashMap<String, Object> map = new HashMap<String, Object>();
    map.put("AU_ID", auId);
    map.put("AA_ID", aaId);
    map.put("HR_ID", hrId);
    map.put("AG_ID", _defaultGroup.getId());
    map.put("USER_CUID", contactId);
    map.put("RECORD_STATE", 0);
    map.put("USER_STATUS", ApplicationUser.ACTIVE);
    map.put("CREATED_BY", Application.getInstance().getApplicationUser().getId());
    map.put("CREATION_DATE", new Date());
    map.put("MODIFICATION_DATE", new Date());
    boolean containsUsername = false;

    for (LookupAttribute lookupAttribute : _userUpdateAttributes) {
      Attribute userAttribute = getRelativeAttribute(lookupAttribute.getLookupAttribute(),
          ApplicationUser.DEFINITION);
      map.put(userAttribute.getMapping(), getValueFromRow(row, lookupAttribute.getRowAttribute()));

      if (userAttribute == ApplicationUser.USERNAME)
        containsUsername = true;
    }

    // Lookup values are stored too, so the same row finds this user on the next upload. A lookup
    // column also uploaded as an update column was already written in the loop above.
    for (LookupAttribute lookupAttribute : _userLookupAttributes) {
      if (!_userAttributes.contains(lookupAttribute.getLookupAttribute())) {
        Attribute userAttribute = getRelativeAttribute(lookupAttribute.getLookupAttribute(),
            ApplicationUser.DEFINITION);
        map.put(userAttribute.getMapping(), getValueFromRow(row, lookupAttribute.getRowAttribute()));

        if (userAttribute == ApplicationUser.USERNAME)
          containsUsername = true;
      }
    }

    if (userNameLookupValue != null && !containsUsername)
      map.put(ApplicationUser.USERNAME.getMapping(), userNameLookupValue);

    JDBCUtil.executeInsert("APPLICATION_USER", map);
  } // end createInsertUserSql(String, String, String, String, String, UploadRow)

  /**
   * Inserts the contact with the given id and every contact update column. These include HR fields
   * mirrored onto the contact in upload.
   */
  private void createInsertContactSql(String contactId, UploadRow row) {
    HashMap<String, Object> map = new HashMap<String, Object>();
    map.put("C_ID", contactId);

    for (LookupAttribute lookupAttribute : _contactUpdateAttributes) {
      Attribute contactAttribute = getRelativeAttribute(lookupAttribute.getLookupAttribute(), Contact.DEFINITION);
      map.put(contactAttribute.getMapping(), getValueFromRow(row, lookupAttribute.getRowAttribute()));
    }

    JDBCUtil.executeInsert("CONTACT", map);
  }

  /**
   * Writes only the HR columns whose value changed, plus a modification date, on the record in the
   * current account, and then tracks each change. When nothing differs, no write or tracking
   * happens. It is protected so subclasses can change how HR records are updated.
   */
  protected void createUpdateHrInfoSql(String hrInfoID, UploadRow row, Row hrInfo) {
    List<Map<String, Object>> valuesChanged = new ArrayList<Map<String, Object>>();

    HashMap<String, Object> valuesToUpdate = new HashMap<String, Object>();

    for (LookupAttribute lookupAttribute : _hrInfoUpdateAttributes) {
      Attribute hrAttribute = getRelativeAttribute(lookupAttribute.getLookupAttribute(), HrInfo.DEFINITION);
      Object oldValue = hrInfo.getValue(hrAttribute.getMapping());
      Object newValue = getValueFromRow(row, lookupAttribute.getRowAttribute());

      if (!ObjectUtil.equals(oldValue, newValue)) {
        valuesToUpdate.put(hrAttribute.getMapping(), getValueFromRow(row, lookupAttribute.getRowAttribute()));

        Map<String, Object> valueChanged = new HashMap<String, Object>();
        valueChanged.put("field", hrAttribute.getMapping());
        valueChanged.put("oldValue", oldValue);
        valueChanged.put("newValue", newValue);
        valuesChanged.add(valueChanged);
      }
    }

    if (valuesToUpdate.isEmpty())
      return;

    valuesToUpdate.put("MODIFICATION_DATE", new Date());

    HashMap<String, Object> whereValues = new HashMap<String, Object>();
    whereValues.put("HR_ID", hrInfoID);
    whereValues.put("OWNER_AID", Application.getInstance().getApplicationAccount().getId());

    JDBCUtil.executeUpdate("HR_INFO", valuesToUpdate, whereValues);

    for (Map<String, Object> valueChanged : valuesChanged)
      createTrackingForUpdate("HR_INFO", hrInfoID, (String) valueChanged.get("field"), valueChanged
        .get("oldValue"), valueChanged.get("newValue"));

  } // end createUpdateHrInfoSql(String, UploadRow, Row)

  /**
   * Inserts a live HR record owned by the current account, with creator and dates set. It stores
   * every HR update column and any lookup column not already among them, so the row's lookup
   * values can find this record in later uploads.
   */
  protected void createInsertHrInfoSql(String hrInfoID, UploadRow row) {
    HashMap<String, Object> map = new HashMap<String, Object>();
    map.put("HR_ID", hrInfoID);
    map.put("RECORD_STATE", 0);
    map.put("OWNER_AID", Application.getInstance().getApplicationAccount().getId());
    map.put("CREATED_BY", Application.getInstance().getApplicationUser().getId());
    map.put("CREATION_DATE", new Date());
    map.put("MODIFICATION_DATE", new Date());

    for (LookupAttribute lookupAttribute : _hrInfoUpdateAttributes) {
      Attribute hrAttribute = getRelativeAttribute(lookupAttribute.getLookupAttribute(), HrInfo.DEFINITION);
      map.put(hrAttribute.getMapping(), getValueFromRow(row, lookupAttribute.getRowAttribute()));
    }

    for (LookupAttribute lookupAttribute : _hrInfoLookupAttributes) {
      if (!_hrInfoAttributes.contains(lookupAttribute.getLookupAttribute())) {
        Attribute hrAttribute = getRelativeAttribute(lookupAttribute.getLookupAttribute(), HrInfo.DEFINITION);
        map.put(hrAttribute.getMapping(), getValueFromRow(row, lookupAttribute.getRowAttribute()));
      }
    }

    JDBCUtil.executeInsert("HR_INFO", map);
  }

  /**
   * Writes one FIELD_TRACKING row for a single changed field, with a new id from
   * FIELD_TRACKING_SEQ, the current user, the time, and an EDIT category and type. The description
   * names this upload's id, so every change can be traced to the upload that made it.
   */
  public void createTrackingForUpdate(String tableName, String key, String field, Object oldValue,
      Object newValue) {
    long id = SequenceManager.getInstance().getNextSequence("FIELD_TRACKING_SEQ");
    HashMap<String, Object> map = new HashMap<String, Object>();
    map.put("FIELD_TRACKING_ID", id);
    map.put("TABLE_NAME", tableName);
    map.put("TABLE_ID", key);
    map.put("TIMESTAMP", new Date());
    map.put("USER_ID", Application.getInstance().getApplicationUser().getId());
    map.put("TRACKING_CATEGORY", Message.EDIT_SMALL.getUnTranslatedText());
    map.put("TRACKING_TYPE", Message.EDIT_SMALL.getUnTranslatedText());
    map.put("FIELD_NAME", field);
    map.put("DESCRIPTION", "Updated by batch upload:" + _batchUploadId);
    map.put("FIELD_OLD_VALUE", oldValue);
    map.put("FIELD_NEW_VALUE", newValue);

    JDBCUtil.executeInsert("FIELD_TRACKING", map);
  }
} // end HrBatchProcessor
