/*
 * Runs a batch upload of projects: it defines the default upload columns and the project
 * attributes to hide, then checks and saves each row as a new or updated project. For each row,
 * getValuesByAttributeName fills the lookup and update value maps. validateCreateOrUpdate then
 * runs every field check and throws one ValidationException holding all collected messages.
 * processAdditionalAttributesPostUpload runs after the object is saved. The field
 * i_origStartDateForStartedProject is set during validation and read after the save, so for any
 * row validation must run before the post-upload step. Projects whose start date moved are kept in
 * i_projectMap, fully updated in onPostBatchCommit after the batch commit, then released and
 * cleared by resetProjectMap.
 */
package com.jalvolio.app.pm.batch;

import com.jalvolio.app.admin.batchupload.BatchUploadForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.upload.UploadRow;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.Currency;
import com.jalvolio.model.DataSource;
import com.jalvolio.model.pm.Milestone;
import com.jalvolio.model.pm.Program;
import com.jalvolio.model.pm.Project;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.service.AbstractFormService;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectBatchProcessor extends AbstractPGMInsertUpdateBatchProcessor {

  /**
   * Full attribute paths used as keys into the lookup and update value maps; nested paths such as
   * the currency code or program name reach related objects through Project.
   */
  protected static final String s_currencyCode            = Project.currency().currencyCode().getFullName();
  protected static final String s_description             = Project.DESCRIPTION.getFullName();
  protected static final String s_name                    = Project.NAME.getFullName();
  protected static final String s_projectName             = Project.NAME.getFullName();
  protected static final String s_sourcingDriver          = Project.SOURCING_DRIVER.getFullName();
  protected static final String s_startDate               = Project.START_DATE.getFullName();
  protected static final String s_type                    = Project.TYPE.getFullName();
  protected static final String s_asTemplate              = Project.AS_TEMPLATE.getFullName();
  protected static final String s_recordState             = Project.RECORD_STATE.getFullName();
  protected static final String s_program                 = Project.program().getFullName();
  protected static final String s_programName             = Project.program().name().getFullName();
  protected static final String s_category                = Project.category().getFullName();
  protected static final String s_categoryCode            = Project.category().code().getFullName();
  protected static final String s_categoryDataSource      = Project.category().dataSource().getFullName();
  protected static final String s_organizationName        = Project.organization().name().getFullName();
  protected static final String s_regionName              = Project.region().name().getFullName();

  /* The attributes we should hide in project batch upload */
  protected static final List<String> s_attributesToHideInProjectBatch = new ArrayList<>();
  /**
   * Fills the hidden-attribute list once, when the class loads; getBatchUploadAttributesToHide
   * returns this same list instance, so every caller shares it.
   */
  static
  {
    s_attributesToHideInProjectBatch.add(Project.APPROVED_SAVINGS.getFullName());
    s_attributesToHideInProjectBatch.add(Project.APPROVED_SPEND.getFullName());
    s_attributesToHideInProjectBatch.add(Project.NEXT_MILESTONE.getFullName());
    s_attributesToHideInProjectBatch.add(Project.NEXT_TASK.getFullName());
    s_attributesToHideInProjectBatch.add(Project.PROJECTED_END_DATE.getFullName());
    s_attributesToHideInProjectBatch.add(Project.RECORDED_SPEND.getFullName());
    s_attributesToHideInProjectBatch.add(Project.RECORDED_SAVINGS.getFullName());
    s_attributesToHideInProjectBatch.add(Project.SCHEDULED_END_DATE.getFullName());
    s_attributesToHideInProjectBatch.add(Project.STATUS.getFullName());
  }

  /* Get the Project attributes we should hide */
  public static List<String> getBatchUploadAttributesToHide()
  {
    return s_attributesToHideInProjectBatch;
  }

  /* This is used for recording the original (i.e. before uploading) start date of the project being updated */
  private Date i_origStartDateForStartedProject = null;

  /*
   * This stores the projects that haven't been updated with the new start date. They will be processed in the
   * "onPostBatchCommit" method.
   */
  private  HashMap<String, Project> i_projectMap = new HashMap<>();

  public static final Logger s_log = Logger.getLogger(TaskBatchProcessor.class.getName());

  public ProjectBatchProcessor()
  {
    // Allows rows to update existing projects as well as create new ones; the checks below take
    // isCreateOrUpdate, where 0 is the create case and 1 the update case.
    setSupportBatchUpdates(true);
  }

  @Override
  public Message getName()
  {
    return MessagePGM.PROJECT_BATCH_PROCESSOR;
  }

  @Override
  public BatchUploadForm createUploadForm()
  {
    return new BatchUploadForm();
  }

  @Override
  public BusinessObjectDefinition getBusinessObjectDefinition()
  {
    return Project.DEFINITION;
  }

  @Override
  public List<BatchUploadColumnDefinition> getDefaultColumns()
  {
    List<BatchUploadColumnDefinition> columns = new ArrayList<>();

    // A "* " prefix on the translated header marks the required columns; only the name column is
    // passed "lookup", so it is the column used to match a row to an existing project.
    addColumn(columns, "* ".concat(Message.NAME.getTranslatedText()), Project.NAME, "lookup");
    addColumn(columns, "* ".concat(Message.TYPE.getTranslatedText()), Project.TYPE);
    addColumn(columns, "* ".concat(Message.CURRENCY.getTranslatedText()), Project.currency().currencyCode());
    addColumn(columns, "* ".concat(MessagePGM.START_DATE.getTranslatedText()), Project.START_DATE);
    addColumn(columns, MessagePGM.PROGRAM.getTranslatedText(), Project.program().name());
    addColumn(columns, Message.DESCRIPTION.getTranslatedText(), Project.DESCRIPTION);
    addColumn(columns, MessageVSM.CATEGORY.getTranslatedText(), Project.category().code());
    addColumn(columns, MessageVSM.REGION.getTranslatedText(), Project.region().name());
    addColumn(columns, MessageVSM.ORGANIZATION.getTranslatedText(), Project.organization().name());
    addColumn(columns, MessagePGM.PROJECT_VALUE.getTranslatedText(), Project.PROJECT_VALUE);
    addColumn(columns, MessagePGM.PROJECTED_SAVINGS.getTranslatedText(), Project.PROJECTED_SAVINGS);
    addColumn(columns, MessagePGM.SOURCING_DRIVER.getTranslatedText(), Project.SOURCING_DRIVER);
    addColumn(columns, MessagePGM.AS_TEMPLATE.getTranslatedText(), Project.AS_TEMPLATE);

    return columns;
  }

  @Override
  protected int getBatchSize()
  {
    // Number of rows grouped into one batch commit, after which onPostBatchCommit runs.
    return 100;
  }

  @Override
  protected void setAdditionalParametersOnFormService(AbstractFormService formService)
  {
    // Turns on record-state lookup in the form service that handles each row.
    formService.setEnableRecordStateLookup(true);
  }

  @Override
  protected void getValuesByAttributeName() throws RMException
  {
    super.getValuesByAttributeName();

    // if object is a template then make sure we set record state to be -999
    Map<String, Object> valuesByLookupAttributes = this.getLookupValuesByAttributeName();
    // Finds the saved project that matches the row's lookup values; when nothing matches, project
    // is null and the lookup map is left as it is.
    Project project = (Project) getObject(valuesByLookupAttributes, Project.DEFINITION, null, true);
    if (project != null && project.isTemplate())
    {
      valuesByLookupAttributes.put(s_recordState, -999);
    }
  }

  @Override
  protected void validateCreateOrUpdate(int isCreateOrUpdate) throws RMException
  {
    // The superclass checks run first. Every check below appends to one shared list instead of
    // throwing, so a row with several problems reports all of them at once.
    super.validateCreateOrUpdate(isCreateOrUpdate);

    Map<String, Object> valuesByUpdateAttributes = getUpdateValuesByAttributeName();
    List<Message> errors = new ArrayList<Message>();

    validateLengthOfStringAttribute(Project.NAME, (String) valuesByUpdateAttributes.get(s_name), errors);
    validateLengthOfStringAttribute(Project.DESCRIPTION, (String) valuesByUpdateAttributes.get(s_description), errors);
    validateLengthOfStringAttribute(Project.SOURCING_DRIVER, (String) valuesByUpdateAttributes.get(s_sourcingDriver), errors);

    // Order matters: validateTemplate removes the as-template value and may add a record state,
    // and validateStartDate sets i_origStartDateForStartedProject and may remove the start date
    // before the project is saved.
    validateName(valuesByUpdateAttributes, isCreateOrUpdate, errors);
    validateTemplate(valuesByUpdateAttributes, isCreateOrUpdate, errors);
    validateType(valuesByUpdateAttributes, isCreateOrUpdate, errors);
    validateCurrency(valuesByUpdateAttributes, isCreateOrUpdate, errors);
    validateProgram(valuesByUpdateAttributes, isCreateOrUpdate, errors);
    validateStartDate(valuesByUpdateAttributes, isCreateOrUpdate, errors);
    validateCategory(valuesByUpdateAttributes, errors);

    if (errors.size() > 0)
    {
      throw new ValidationException(errors);
    }
    
    
    // Reached only when no check failed; a new project starts with status "Unscheduled", stored
    // under the status attribute name taken from Milestone.
    if (isCreateOrUpdate == 0)
    {
      valuesByUpdateAttributes.put(Milestone.STATUS.getName(), "Unscheduled");
    }
    
  }

    @Override
    protected void processAdditionalAttributesPostUpload(UploadRow uploadRow) throws RMException
    {
        // For updates, validate any change of the project start date
        if (uploadRow.getKey() != null)
        {
            validateStartDatePostUpload();
        }
        
        Project project = (Project) getCreatedOrUpdatedObject();
        
        // i_origStartDateForStartedProject is only non-null for update rows, because
        // validateStartDate sets it only when isCreateOrUpdate is 1, so new projects are never
        // queued here.
        if ((project != null) && (i_origStartDateForStartedProject != null))
        {
            // If a started project had changed its date, validateStartDatePostUpload would already
            // have thrown, so a project queued here is unscheduled or scheduled. The map is keyed
            // by project name, so a second row for the same name in one batch replaces the earlier
            // entry.
            Date newStartDate = project.getStartDate();
            /* If start dates are not equal, then block all "updateRelatedData" calls until batch commit */
            if (!DateUtil.isSameDate(i_origStartDateForStartedProject, newStartDate))
            {
                /* Add project into the map so that we process them post batch commit */
                i_projectMap.put(project.getName(), project);
                
                /* Block "updateRelatedData" calls */
                project.setUpdateRelatedData(false);
            }
        }

    }

  /*
   * Validation for Project name. It must not be empty.
   */
  private void validateName(Map<String, Object> valuesByUpdateAttributes,
          int isCreateOrUpdate, List<Message> errors)
  {
    // containsKey tells a blank cell, present in the map with a null value, apart from a name
    // column left out of the upload: the first fails on update, the second passes.
    String name = (String) valuesByUpdateAttributes.get(s_name);

    // Is it a new record, then throw error if empty
    // Else check if the upload contains the name column
    // If it does contain the name column and the value is empty then
    // throw error
    if (name == null && (isCreateOrUpdate == 0
            || (isCreateOrUpdate == 1 && (valuesByUpdateAttributes.containsKey(s_name)))))
    {
      errors.add(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args(Message.NAME.getTranslatedText()));
    }
  }

  /*
   * Validation for project type.
   */
  private void validateType(Map<String, Object> valuesByUpdateAttributes, int isCreateOrUpdate, List<Message> errors)
  {
    String type = (String) valuesByUpdateAttributes.get(s_type);
    if (type == null)
    {
      // Is it a new record, then throw error if empty
      // Else check if the upload contains the project type column
      // If it does contain the type column and the value is empty then
      // throw error
      if (isCreateOrUpdate == 0 || (isCreateOrUpdate == 1 && (valuesByUpdateAttributes.containsKey(s_type))))
      {
        errors.add(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args(Message.TYPE.getTranslatedText()));
      }
    }
    else
    {
      // A supplied type is checked against the reference category behind Project.TYPE, and any
      // problem is added to the same error list.
      super.validateType(Project.TYPE.getValidationReferenceCategory(), (String) valuesByUpdateAttributes.get(s_type), errors);
    }
  }

  /* Validation for the "as template" flag; marks new templates with record state -999. */
  private void validateTemplate(Map<String, Object> valuesByUpdateAttributes, int isCreateOrUpdate, List<Message> errors)
  {
    boolean valid = true;
    Object asTemplate = valuesByUpdateAttributes.get(s_asTemplate);
    boolean assignToTemplate = false;

    // The flag may arrive as a Boolean or a String. Strings are compared ignoring case: "true" or
    // "yes" set it, "false" or "no" clear it, anything else is an error. An empty string drops the
    // attribute and returns at once, so on update a blank cell keeps the saved flag and skips the
    // change check.
    if (asTemplate instanceof Boolean)
    {
      assignToTemplate = ((Boolean) asTemplate).booleanValue();
    }
    else
    {
      if (StringUtil.isEmptyString((String) asTemplate))
      {
        valuesByUpdateAttributes.remove(s_asTemplate);
        return;
      }
      else if (((String) asTemplate).equalsIgnoreCase("true") || ((String) asTemplate).equalsIgnoreCase("yes"))
      {
        assignToTemplate = true;
      }
      else if (!((String) asTemplate).equalsIgnoreCase("false") && !((String) asTemplate).equalsIgnoreCase("no"))
      {
        errors.add(MessagePGM.AS_TEMPLATE_IS_NOT_VALID);
        valid = false;
      }
    }

    // Issue an error when a project exists and the user tries to
    // change its template flag
    if (valid && isCreateOrUpdate == 1)
    {
      // On update the flag may not change: for example, a saved template with the cell set to "no"
      // gives an error and the flag stays as saved.
      Project project = (Project) getSavedObject();
      if (project.isTemplate() != assignToTemplate)
      {
        errors.add(MessagePGM.CANNOT_CHANGE_AS_TEMPLATE_ATTRIBUTE_AFTER_PROJECT_OR_TEMPLATE_IS_CREATED);
        valid = false;
      }
    }

    // Only a new project flagged as a template, with no error from the checks above, gets the
    // template record state.
    if (isCreateOrUpdate == 0 && valid && assignToTemplate)
    {
      valuesByUpdateAttributes.put(s_recordState, "-999");
    }

    // The as-template value is never saved as an attribute; every path through this method removes
    // it from the update map.
    valuesByUpdateAttributes.remove(s_asTemplate);
  }

  /*
   * Validation for Currency.
   */
  private void validateCurrency(Map<String, Object> valuesByUpdateAttributes, int isCreateOrUpdate, List<Message> errors)
  {
    Object currencyCodeValue = valuesByUpdateAttributes.get(s_currencyCode);
    // The currency code may arrive as a non-String value, so String.valueOf turns it into text
    // before the lookup.
    String currencyCodeString = currencyCodeValue == null ? null : String.valueOf(currencyCodeValue);

    if(!StringUtil.isEmptyString(currencyCodeString))
    {
      try
      {
        // An unknown code can show up either as a null result or as NoSuchObjectException; both
        // give the same invalid-value message. A known currency is cast to the mdm Currency type
        // to check whether it is inactive.
        Currency currency = Currency.findByKey(currencyCodeString);
        if(currency == null)
        {
          errors.add(Message.INVALID_OBJECT_VALUE.args(Message.CURRENCY, currencyCodeString));
        }
        else if(((com.jalvolio.model.mdm.Currency)currency).isInactive())
        {
          errors.add(MessageVSM.INACTIVE_CURRENCY.args(currencyCodeString));
        }
      }
      catch (NoSuchObjectException e)
      {
        errors.add(Message.INVALID_OBJECT_VALUE.args(Message.CURRENCY, currencyCodeString));
      }
    }
    else if (isCreateOrUpdate == 0 || (isCreateOrUpdate == 1 && (valuesByUpdateAttributes.containsKey(s_currencyCode))))
    {
      errors.add(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args(Message.CURRENCY.getTranslatedText()));
    }
  }

  /*
   * Some validations that need to be performed with Program object,
   * including the program start date check for existing projects.
   */
  private void validateProgram(Map<String, Object> valuesByUpdateAttributes, int isCreateOrUpdate, List<Message> errors)
  {
      Project project;
    // Resolves the program from the update values; when the row names no program, program is null
    // and no program check runs.
    Program program = (Program) getObject(valuesByUpdateAttributes, Program.DEFINITION, s_program, false);
    if (program != null)
    {
      String newProgramName = program.getName();
      project = (Project) getSavedObject();

      // A program in "Closed" or "Complete" status: on create it is always an error; on update it
      // is an error only when it differs by name from the project's current program or the project
      // has none, so keeping an already closed program passes.
      if (program.getStatus().equals("Closed") || program.getStatus().equals("Complete"))
      {
        // error for creating case
        if (isCreateOrUpdate == 0)
        {
          errors.add(MessagePGM.CANNOT_ASSIGN_COMPLETE_OR_CLOSED_PROGRAM_TO_PROJECT);
        } // for updating case
        else if( isCreateOrUpdate == 1)
        {
          // when program is changed
          Program origProgram = project.getProgram();
          if ((origProgram == null) || (!newProgramName.equals(origProgram.getName())))
          {
            errors.add(MessagePGM.CANNOT_ASSIGN_COMPLETE_OR_CLOSED_PROGRAM_TO_PROJECT);
          }
        }
      }
      // program is started but its start date is later than the project one
      else if(!program.getStatus().equals("Unscheduled") && isCreateOrUpdate == 1)
      {
        Date programStartDate = program.getStartDate();
        project = (Project) getSavedObject();
        Date projectStartDate = project.getStartDate();

        if((programStartDate != null) && programStartDate.compareTo(projectStartDate) > 0)
        {
          errors.add(MessagePGM.CANNOT_ASSIGN_STARTED_PROGRAM_TO_PROJECT_DUE_TO_START_DATE);
        }
      }


    }
  }

  private void validateStartDate(Map<String, Object> valuesByUpdateAttributes, int isCreateOrUpdate, List<Message> errors)
  {
    Object startDateObject = valuesByUpdateAttributes.get(s_startDate);
    // Reset for each row, so a date saved by an earlier update row is never carried into a later
    // create row.
    i_origStartDateForStartedProject = null;
    
    if (isCreateOrUpdate == 1)
    {
      Project project = (Project) getSavedObject();
      String status = project.getStatus();
      // Keeps the saved start date before the upload overwrites it;
      // processAdditionalAttributesPostUpload compares the saved project's new date against it.
      i_origStartDateForStartedProject = project.getStartDate();

      // For an unscheduled project, a start-date column that is present but blank is an error; if
      // the column is absent, nothing is required.
      if ("Unscheduled".equals(status) && startDateObject == null && valuesByUpdateAttributes.containsKey(s_startDate))
      {
        errors.add(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args(MessagePGM.START_DATE.getTranslatedText()));
      }
      /* Don't update start date for a started project */
      else if (!"Unscheduled".equals(status) && startDateObject == null)
      {
        /* MUST remove from the attributes, otherwise, null date will be set instead of a valid start date */
        valuesByUpdateAttributes.remove(s_startDate);
      }
    }
    
    // A new project must always supply a start date; for creates i_origStartDateForStartedProject
    // stays null.
    if (startDateObject == null)
    {
      if (isCreateOrUpdate == 0)
      {
        errors.add(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args(MessagePGM.START_DATE.getTranslatedText()));
      }
    }
  }


  /*
   * Validation for project start date and its sub methods.
   */
  private void validateStartDatePostUpload() throws ValidationException
  {
    /*
     * If it's a started project and the new start date is different from the old one, then
     * we issue an error
     */
    if (i_origStartDateForStartedProject != null)
    {
      // Only a project that is neither unscheduled nor scheduled after the save is blocked: for
      // it, a changed start date throws at once instead of adding to a list. Unscheduled and
      // scheduled projects may move their date.
      Project project = (Project) getCreatedOrUpdatedObject();

      if (project != null && !project.isUnscheduled() && !project.isScheduled())
      {
        Date newStartDate =  project.getStartDate();
        if (!DateUtil.isSameDate(i_origStartDateForStartedProject,newStartDate))
        {
          throw new ValidationException(MessagePGM.CAN_ONLY_MODIFY_PROJECT_START_DATE_IN_UNSCHEDULED_STATE);
        }
      }
    }
  }



  private void validateCategory(Map<String, Object> valuesByUpdateAttributes, List<Message> errors)
  {
    // The category data source must be absent or "Master"; any other text gives an error. When any
    // category attribute has a value, the data source entry is set to the master data source
    // object, so a category code given alone, for example, is resolved against master data.
    String dataSource = (String) valuesByUpdateAttributes.get(s_categoryDataSource);
    if (dataSource == null || dataSource.equals("Master"))
    {
      Map<String, Object> attributesWithValues = getRelatedAttributes(valuesByUpdateAttributes, s_category, false);
      if (!attributesWithValues.isEmpty())
      {
        valuesByUpdateAttributes.put(s_categoryDataSource, DataSource.getMaster());
      }
    }
    else
    {
      errors.add(MessagePGM.INVALID_CATEGORY_DATASOURCE_IT_MUST_BE_MASTER.args(dataSource));
    }
  }

  /*
   * If the start date needs to be updated, process the queued projects
   */
  @Override
  protected void onPostBatchCommit(List<UploadRow> committedRows) throws PersistenceException
  {
    // The superclass work runs first; with no queued projects there is nothing more to do.
    super.onPostBatchCommit(committedRows);

    if (i_projectMap.isEmpty())
      return;

    List<Message> errors = new ArrayList<>();

    for (Project proj : i_projectMap.values())
    {
      // Each queued project gets a full update, which was held back by setUpdateRelatedData(false)
      // before the save. A failure records its reason and the loop goes on, so one bad project
      // does not stop the others.
      try
      {
        proj.updateAll();
      }
      catch (RMException e)
      {
        errors.add(e.getReason());
      }
    }

    // A second batch commit saves the results of the updateAll calls above.
    PersistenceService.batchCommit();

    // The map is released and cleared even when some updates failed, so the next batch starts
    // empty.
    resetProjectMap();

    // Collected failures are logged rather than thrown, so the upload goes on after this method.
    s_log.error(errors);

  }
  
  @Override
  public void resetProjectMap()
  {
    // Each queued project gets afterUpdateAll(false) before the map is cleared; this public method
    // does the same clean-up when called from outside this class.
    for (Project proj : i_projectMap.values())
    {
      proj.afterUpdateAll(false);
    }

    i_projectMap.clear();
  }
}
