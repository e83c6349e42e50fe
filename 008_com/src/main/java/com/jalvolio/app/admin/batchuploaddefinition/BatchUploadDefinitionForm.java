package com.jalvolio.app.admin.batchuploaddefinition;

import com.jalvolio.app.admin.batchupload.GroupBatchProcessor;
import com.jalvolio.app.admin.batchupload.ReferenceBatchProcessor;
import com.jalvolio.app.admin.batchupload.action.BatchUploadAction;
import com.jalvolio.batch.BatchProcessor;
import com.jalvolio.batch.BatchProcessorManager;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.format.DateFormat;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.model.Implementation;
import com.jalvolio.model.Reference;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.DefaultObjectList;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.form.group.TableControlGroup;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.ObjectTableRow;
import com.jalvolio.ui.table.TableMode;
import com.jalvolio.util.ObjectUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.event.ActionEvent;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 
 * Form for BatchUploadDefinition allowing the configuration of batch uploads. 
 *  
 * 
 */
public class BatchUploadDefinitionForm extends BaseForm{
  
  /**
   * Klass Logger object.
  */
  private static final Logger s_log = Logger.getLogger(BatchUploadDefinitionForm.class.getName());

  private final BatchUploadColumnDefinitionGroup _batchUploadColumnDefinitionGroup;
  
  /**
   * List which stores original BatchUploadColumnDefinition Values.
  */
  private final List<HashMap <Object, Object>> _origValuesForColumnDefinitionList =new ArrayList<HashMap<Object, Object>>();
  
  private final SelectControl _processor;
  
  protected SelectControl _businessObject;
  
  private final FormControl _positional;
  
  private final FormControl _skipTopRows;
  
  private final FormControl _fixedWidth;
  
  private FormControl _downloadCurrency;
  
  private TextFieldControl _dateFormatControl;
  
  private final CollapsableControlGroup _processorSpecificGroup;
  
  
  /**
   * Class constructor initialises the controls for BatchUploadDefinitionForm instance.
   */
  public BatchUploadDefinitionForm() {
    super(BatchUploadDefinition.DEFINITION);
    setPrefersMaximized(true);

    addGroup(Message.BATCH_UPLOAD_DEFINITION_DETAILS, 1);
    addControl(BatchUploadDefinition.DEFINITION_NAME);
    addControl(BatchUploadDefinition.DESCRIPTION);

    // add the business object select control
    _businessObject = new SelectControl(Message.BUSINESS_OBJECT, true);
    for (BusinessObjectDefinition bod: BatchUploadAction.getBatchUploadableObjects()) {
      if (bod.isAllowed() && bod.isUpdatable()) {
        _businessObject.addOption(bod.getClassName(), bod.getName());
      }
    }
    
    // add the batch processor select control
    // the processor should have a null business object definition or one 
    // that the user can update (is allowed)
    _processor = new SelectControl(BatchUploadDefinition.DEFINITION_TYPE.getFormLabel(), true);
    
    // first populate a map of processor names to class names
    Map<Message, String> processorClassNamesByName = new HashMap<Message, String>();
    
    // collect the processor names into a list - so they can be sorted
    // and added to the drop down in a sorted order .. i.e. user friendly 
    List<Message> processorNames = new ArrayList<Message>();
    
    for (BatchProcessor processor: BatchProcessorManager.getInstance().getProcessors()) {
      // if the processor is enabled
      if (processor.isEnabled()) { 
        BusinessObjectDefinition bod = processor.getBusinessObjectDefinition();
        // if the processor has no business object definition
        if (bod == null) {
          // such processors are valid if the business object select control
          // contains more than one option
          if (_businessObject.getOptionCount() > 1) {
            processorClassNamesByName.put(processor.getName(), processor.getClass().getName());
            processorNames.add(processor.getName());
          }
        } else if (bod.isAllowed() && bod.isUpdatable()) {
          // otherwise, business object is valid if 
          // bo definition is updatable and allowed
          processorClassNamesByName.put(processor.getName(), processor.getClass().getName());
          processorNames.add(processor.getName());
        }
      }
    }
    
    // add the dynamically configured implementations to the processor collection
    ObjectList<Implementation> implList = Implementation.select()
      .where(Implementation.INTERFACE_IMPLEMENTED
        .isEqualTo(BatchProcessor.class.getName()))
      .execute();
    // Configured implementations are always offered, with no enabled or business object check.
    for (Implementation impl: implList) {
      processorClassNamesByName.put(new Message(impl.getName()), impl.getClassName());
      processorNames.add(new Message(impl.getName()));
    }
    
    // then sort the processor names
    Collections.sort(processorNames);
    
    // finally add the processor names to the select control in order
    for (Message  processorName : processorNames) {
      // When two processors share a name, the map keeps the last class name while the list holds
      // the name twice, so both options point to the same class.
      String className = processorClassNamesByName.get(processorName);
      _processor.addOption(className, processorName);
    }
    
    _processor.addActionListener(new BaseActionListener() {
      public void actionPerformed(ActionEvent e) {
        doProcessorChanged();
      }
    });
    
    addControl(_processor);

    _businessObject.addActionListener(new BaseActionListener() {
      public void actionPerformed(ActionEvent e) {
        BatchUploadColumnDefinitionTable batchUploadColumnDefinitionTable = (BatchUploadColumnDefinitionTable) _batchUploadColumnDefinitionGroup.getTable();
        // Changing the business object resets the column table, clearing all existing column
        // definitions, as the help text warns.
        batchUploadColumnDefinitionTable.reset();
        doBusinessObjectChanged();
      }
    });
    _businessObject.setHelpText(MessageAdministration.THE_BUSINESS_OBJECT_THAT_WILL_BE_UPLOADED_CHANGING_THIS_VALUE_WILL_CAUSE_ALL_EXISTING_COLUMN_DEFINITIONS_TO_BE_CLEARED);
    addControl(BatchUploadDefinition.OBJECT_CLASS_NAME, _businessObject);
    
    addSubclassControls();
    
    // If it is positional file, should enable/disable COLUMN_LABEL values. 
    _positional = addControl(BatchUploadDefinition.POSITIONAL);
    _positional.addActionListener(new BaseActionListener(){
      public void actionPerformed(ActionEvent ae){
        doPositionControlChanged();   
      }
    });
    
    // If it is FIXED_WIDTH file, should enable/disable COLUMN_WIDTH values. 
    _fixedWidth = addControl(BatchUploadDefinition.FIXED_WIDTH);
    _fixedWidth.addActionListener(new BaseActionListener()
    {
      public void actionPerformed(ActionEvent ae)
      {  
        doFixedWidthControlChanged();
      }
    });
    
    _skipTopRows= addControl(BatchUploadDefinition.SKIP_TOP_ROWS);
    _skipTopRows.addActionListener(new BaseActionListener()
    {
      public void actionPerformed(ActionEvent ae)
      {  
       
      }
    });
    
    _downloadCurrency = addControl(BatchUploadDefinition.DOWNLOAD_CURRENCY);
    // Hidden until a business object with a currency attribute is chosen; see
    // doBusinessObjectChanged.
    _downloadCurrency.setVisible(false);
    
    addControl(BatchUploadDefinition.DOWNLOAD_REFERENCE);
    // Must come after the download reference control so the date format appears below it.
    addAdditionalParameterControl(); // date format control after the download reference control
    
    _processorSpecificGroup = (CollapsableControlGroup) addGroup(MessageAdministration.PROCESSING_DETAILS, 1);
    
    _batchUploadColumnDefinitionGroup = new BatchUploadColumnDefinitionGroup(this);
    addGroup(_batchUploadColumnDefinitionGroup);
    
    // the batch upload tab shows the uploads for the definition
    BatchUploadTab batchUploadTab = new BatchUploadTab(BatchUploadDefinition.BATCH_UPLOADS,
      BatchUpload.ID, SortDirection.DESCENDING);
    addRelatedTab(batchUploadTab);
  }
  
  /**
   * Shows the download currency option only when the chosen business object has at least one
   * currency attribute; with no business object it stays hidden.
   */
  protected void doBusinessObjectChanged(){
	  
	  BusinessObjectDefinition<?> refBod = 
	    _businessObject.getValue() == null ? null : 
	      BusinessObjectDefinition.getInstance(
	        (String) _businessObject.getValue());
	  boolean hasCurrencyAttribute = false;
	  if(refBod != null){
		  for(Attribute attr: refBod.getAttributes()){
			  if(attr != null && attr.isCurrency()){
				  hasCurrencyAttribute = true;
				  break;
			  }
		  }
	  }
	  _downloadCurrency.setVisible(refBod == null ? false : hasCurrencyAttribute);
  }
  
  /**
   * Subclasses overwrite this method to add subclass-specific controls to the form.
   */
  protected void addSubclassControls() {
  }
  
  /**
   * Method that adds an additional date parameter control to the form.  
   */
  protected void addAdditionalParameterControl()
  {
    _dateFormatControl = new TextFieldControl(MessageAdministration.DATE_FORMAT);
    // Default date format used when the user enters none.
    _dateFormatControl.setDefault("yyyyMMdd");
    addControl(_dateFormatControl);   
  }
  
  /**
   * Adds processor-specific controls to this form. These will be collapsable in the 'processing' 
   * section of the form. 
   * 
   * @param ctrl the control to add
   */
  protected void addProcessorSpecificControl(FormControl ctrl) {
    _processorSpecificGroup.addControl(ctrl);
  }
  
  /**
   * Adds the given column mapping for the given attribute with update usage.
   * 
   * @param columnLabel the label of the column
   * @param attribute the attribute to map to
   */
  protected void addColumn(String columnLabel, Attribute attribute) {
    addColumn(columnLabel, attribute, "update");
  }
  
  /**
   * Adds the given column mapping for the given attribute with the given usage.
   * 
   * @param columnLabel the label of the column
   * @param attribute the attribute to map to
   * @param usage the usage of the mapping
   */
  protected void addColumn(String columnLabel, Attribute attribute, String usage) {
    addColumn(columnLabel, attribute.getFullName(), usage);
  }
  
  /**
   * Adds the given column mapping for the given attribute with update usage.
   * 
   * @param columnLabel the label of the column
   * @param attributeName the attribute name to map to
   */
  protected void addColumn(String columnLabel, String attributeName) {
    addColumn(columnLabel, attributeName, "update");
  }
  
  /**
   * Adds the given column mapping for the given attribute with the given usage.
   * 
   * @param columnLabel the label of the column
   * @param attributeName the attribute name to map to
   * @param usage the usage of the mapping
   */
  protected void addColumn(String columnLabel, String attributeName, String usage) {
    BatchUploadColumnDefinition column = BatchUploadColumnDefinition.DEFINITION.newInstance();
    column.setColumnUsage(usage);
    column.setAttributeName(attributeName);
    column.setColumnLabel(columnLabel);
    addColumn(_batchUploadColumnDefinitionGroup.getTable(), column);
  }
  
  /**
   * Adds the given batchUploadColumnDefinition to the given column table.  
   * 
   * @param columnTable The table to add the BatchUploadColumnDefinition to.
   * @param column The BatchUploadColumnDefinition to add to the column table.
   */
  protected void addColumn(BaseTable columnTable, BatchUploadColumnDefinition column) {
    columnTable.addObject(column);
  }
  
  /**
   * Returns the number of columns currently defined for this batch upload definition.
   * 
   * @return the number of columns defined for this upload
   */
  protected int getColumnCount() {
    return _batchUploadColumnDefinitionGroup.getTable().getRowCount();
  }

  
  /**
   * Method called when the processor is changed.
   */
  private void doProcessorChanged() {
    String processorClassName = (String) _processor.getValue();
    BatchUploadDefinition batchDefn = (BatchUploadDefinition) getObject();
    if (processorClassName != null) {
      BatchProcessor processor = null;
      try {
        processor = BatchProcessorManager.getInstance().getProcessor(processorClassName);
      } catch (RMException e) {
        new ErrorDialog(e).setVisible(true);
        return;
      }
      BatchUploadDefinitionForm newForm = processor.createUploadDefinitionForm();
      
      // Processors bound to one business object lock the business object control to that object.
      if (processor.getBusinessObjectDefinition() != null) {
        setBusinessObject(processor.getBusinessObjectDefinition());
      }

      // A processor that needs a different form class replaces this form; the definition type and
      // business object are set on the object first so the new form loads with them.
      if (!getClass().getName().equals(newForm.getClass().getName())) {
        batchDefn.setDefinitionType(processorClassName);
        if (processor.getBusinessObjectDefinition() != null) {
          batchDefn.setObjectClassName(processor.getBusinessObjectDefinition().getClassName());
          newForm.setBusinessObject(processor.getBusinessObjectDefinition());
        }
        
        replaceForm(newForm, true);
        newForm.setMode(FormMode.EDIT);
        
        // The new form's table is filled with the processor's default columns, replacing any
        // existing rows.
        updateColumns(newForm._batchUploadColumnDefinitionGroup.getTable(), processor);
      } else if (!batchDefn.isSaved() && batchDefn.getColumnDefinitionCount() == 0) {
        updateColumns(_batchUploadColumnDefinitionGroup.getTable(), processor);
      }
    }
    doBusinessObjectChanged();
  }
  
  /**
   * Update a BatchUploadColumnDefinition instances to the specified table based on the 
   * column definitions of the given batch processor.
   * 
   * @param columnTable the table to modify
   * @param processor the processor to get the definitions from
   */
  private void updateColumns(BaseTable columnTable, BatchProcessor processor) {
    // All rows are selected and removed before adding the defaults, so the table holds only the
    // processor's default columns afterwards.
    columnTable.selectAllRows(true);
    columnTable.removeRows(columnTable.getSelectionIntervals());
    for (BatchUploadColumnDefinition column: processor.getDefaultColumns()) {
      addColumn(columnTable, column);
    }
  }
  
  /**
   * Sets the business object for this form and makes the business object control non-editable.
   * 
   * @param bod the business object definition to set
   */
  protected void setBusinessObject(BusinessObjectDefinition bod) {
    _businessObject.setValue(bod.getClassName());
    _businessObject.setEditable(false);
    doBusinessObjectChanged();
  }

  /**
   * Sets the value of the positional control.
   * 
   * @param positional the value to set
   */
  protected void setPositional(boolean positional) {
    _positional.setValue(positional);
    _positional.setEditable(true);
  }
  
  /**
   * Method for changes of the positional checkbox.
   */
  private void doPositionControlChanged()
  {
    CheckBoxControl positionControl = 
      (CheckBoxControl) getControl(BatchUploadDefinition.POSITIONAL);
    
    Boolean isPositional = (Boolean) positionControl.getValue();

    try
    {
      // Need to apply changes to be sure the object is updated with 
      // values in the UI.
      super.applyChanges();
    }
    catch (ValidationException ve)
    {
      new ErrorDialog(ve).setVisible(true);
      return;
    }
    
    BatchUploadDefinition batchUploadDefinition = 
      (BatchUploadDefinition) getObject();
   
    // A fixed-width file is always positional, so the flag is forced on even if the checkbox was
    // cleared.
    if (batchUploadDefinition.isFixedWidth())
    {
      batchUploadDefinition.setPositional(true);
    }
    BatchUploadColumnDefinitionTable batchUploadColumnDefinitionTable = 
      (BatchUploadColumnDefinitionTable) _batchUploadColumnDefinitionGroup.getTable();
        
    if (isPositional)
    {
      if (batchUploadColumnDefinitionTable.getColumn(BatchUploadColumnDefinition.COLUMN_LABEL) != null)
        batchUploadColumnDefinitionTable.removeColumn(BatchUploadColumnDefinition.COLUMN_LABEL);
      
      // Clears the label control of every row so the hidden label column is no longer read from
      // the row controls.
      for (int i = 0; i < batchUploadColumnDefinitionTable.getRowCount(); i++)
      {
        ObjectTableRow row = (ObjectTableRow) batchUploadColumnDefinitionTable.getRow(i);
        row.getControlsByAttribute().put(BatchUploadColumnDefinition.COLUMN_LABEL, null);
      }
    }
    else
    {
      if (batchUploadColumnDefinitionTable.getColumn(BatchUploadColumnDefinition.COLUMN_LABEL) == null)
        batchUploadColumnDefinitionTable.addColumn(BatchUploadColumnDefinition.COLUMN_LABEL);
    }
    
    batchUploadColumnDefinitionTable.rebuild();
  }
  
  /**
   * Sets the value of the fixed width control.
   * 
   * @param fixedWidth the value to set
   */
  protected void setFixedWidth(boolean fixedWidth)
  {
    _fixedWidth.setValue(fixedWidth);
    _fixedWidth.setEditable(true);
  }
  
  /**
   * Method for changes of the fixed width checkbox.
   */
  private void doFixedWidthControlChanged()
  {
    CheckBoxControl fixedWidthControl = 
      (CheckBoxControl) getControl(BatchUploadDefinition.FIXED_WIDTH);
    
    Boolean isFixedWidth = (Boolean) fixedWidthControl.getValue();

    try
    {
      // Need to apply changes to be sure the object is updated with 
      // values in the UI.
      super.applyChanges();
    }
    catch (ValidationException ve)
    {
      new ErrorDialog(ve).setVisible(true);
      return;
    }

    BatchUploadColumnDefinitionTable batchUploadColumnDefinitionTable = 
      (BatchUploadColumnDefinitionTable) _batchUploadColumnDefinitionGroup.getTable();
    
    // Turning fixed width off removes the width column and makes positional visible again but
    // cleared; turning it on hides positional and forces it on, since fixed-width implies
    // positional.
    if (!isFixedWidth)
    {   
      if (batchUploadColumnDefinitionTable.getColumn(BatchUploadColumnDefinition.COLUMN_WIDTH) != null)
        batchUploadColumnDefinitionTable.removeColumn(BatchUploadColumnDefinition.COLUMN_WIDTH);
      
      for (int i = 0; i < batchUploadColumnDefinitionTable.getRowCount(); i++)
      {
        ObjectTableRow row = (ObjectTableRow) batchUploadColumnDefinitionTable.getRow(i);
        row.getControlsByAttribute().put(BatchUploadColumnDefinition.COLUMN_WIDTH, null);
      }
      
      _positional.setVisible(true);
      _positional.setValue(false);
      doPositionControlChanged();
    }
    else
    {
      if (batchUploadColumnDefinitionTable.getColumn(BatchUploadColumnDefinition.COLUMN_WIDTH) == null)
        batchUploadColumnDefinitionTable.addColumn(BatchUploadColumnDefinition.COLUMN_WIDTH);
    
      _positional.setVisible(false);
      _positional.setValue(true);
      doPositionControlChanged();
    }
    
    batchUploadColumnDefinitionTable.rebuild();
  }
  

  /**
   * Method that copies in the form column definition list to the batch upload definition.
   * Also sets the column positions.
   *
   *@see com.jalvolio.ui.form.BaseForm#applyChanges()
   */
  public void applyChanges() throws ValidationException {
    super.applyChanges();
    
    BatchUploadDefinition batchUploadDefinition = (BatchUploadDefinition) getObject();
    
    String batchProcessorClassName = 
      (String) _processor.getValue();
    batchUploadDefinition.setDefinitionType(batchProcessorClassName);
    
    // Every existing column is detached from the definition before the list is rebuilt from the
    // table, so rows removed in the UI no longer point to this definition.
    for (BatchUploadColumnDefinition batchUploadColumnDefinition:batchUploadDefinition.getColumnDefinitions()) {
      batchUploadColumnDefinition.setBatchUploadDefinition(null);
    }
    batchUploadDefinition.removeAllColumnDefinitions();
    
    BatchUploadColumnDefinitionTable batchUploadColumnDefinitionTable = 
      (BatchUploadColumnDefinitionTable) _batchUploadColumnDefinitionGroup.getTable();

    // Positions start at 1 and follow the current table row order; e.g. three rows get positions
    // 1, 2 and 3. populateTable sorts by this position, so the saved order is the order shown next
    // time.
    int columnPosition = 1;
    for (int i = 0; i < batchUploadColumnDefinitionTable.getRowCount(); i++) {
      BatchUploadColumnDefinition batchUploadColumnDefinition = (BatchUploadColumnDefinition) batchUploadColumnDefinitionTable.getObject(i);
      batchUploadColumnDefinition.setValue(BatchUploadColumnDefinition.COLUMN_POSITION, columnPosition++);
      batchUploadDefinition.addColumnDefinition(batchUploadColumnDefinition);
      // The link is set on both sides so the column and the definition stay consistent before
      // saving.
      batchUploadColumnDefinition.setBatchUploadDefinition(batchUploadDefinition);
    }
    
    applyAdditionalParameterChanges();
  }

  /**
   * Applies the form changes, saves the batch upload definition and records the
   * tracking information for the column definitions.
   * @see com.jalvolio.ui.form.BaseForm#saveChanges()
   */
  @Transactional(propagation=Propagation.MANDATORY, rollbackFor=Throwable.class)
  public void saveChanges() throws ValidationException, PersistenceException, RMException
  {
    // Changes are copied from the UI first so the base save persists the rebuilt column list and
    // positions.
    applyChanges();
    super.saveChanges();
    // Runs inside the mandatory transaction; any failure here is wrapped in a runtime exception,
    // which, given rollbackFor=Throwable, rolls back the definition save as well.
    try {
      _batchUploadColumnDefinitionGroup.saveTrackingsForColumnDefinitions();
    } catch (Exception e) {
      throw new RMRuntimeException("Error while saving the Log History for Batch Upload Column Definitions Data");
    }
  }

  /**
   * Method that applies the values from the UI on the date format control
   */
  protected void applyAdditionalParameterChanges()
  {
    BatchUploadDefinition batchUploadDefinition = (BatchUploadDefinition) getObject();
    
    List parameters = new ArrayList();   
    
    if(_dateFormatControl.getValue() != null)
    {
      parameters.add(_dateFormatControl.getValue().toString());
    }
    else
    {
      // A single space is stored when no date format is entered, so the parameters list always has
      // exactly one entry at index 0.
      parameters.add(" ");
    }

    batchUploadDefinition.setAdditionalParametersList(parameters);
  }
  
  /**
   * Overrides base to validate Column Labels should be unique.
   * 
   * @throws ValidationException if validation fails. 
   */
  protected void validateUniqueness() throws ValidationException
  {
    super.validateUniqueness();
    
    BatchUploadDefinition batchUploadDefinition = (BatchUploadDefinition) _object;
    
    // Column labels are only required and checked for uniqueness in delimited files; positional
    // and fixed-width files match columns by position instead.
    if (!batchUploadDefinition.isPositional() && !batchUploadDefinition.isFixedWidth())
    {
      List columnLabels = new ArrayList();
      for (BatchUploadColumnDefinition batchUploadColumnDefinition :
        batchUploadDefinition.getColumnDefinitions())
      {
        String columnLabel = batchUploadColumnDefinition.getColumnLabel();
        if (columnLabel == null)
        {
          String attributeName = batchUploadColumnDefinition.getAttributeName();
          // The error message names the column by its attribute's column label when it can be
          // resolved, otherwise by the raw attribute name, or NONE when no attribute is set.
          Object attributeLabel= attributeName != null ? 
              attributeName : Message.NONE;
          
          if (attributeName != null && 
              batchUploadDefinition.getObjectClassName() != null)
          {
            BusinessObjectDefinition bo = BusinessObjectDefinition.getInstance(
              batchUploadDefinition.getObjectClassName());
            Attribute attribute = bo.getAttribute(attributeName);
            attributeLabel = attribute != null ? 
                attribute.getColumnLabel() : attributeName;
          }
          
          throw new ValidationException(
            Message.COLUMN_LABEL_IS_REQUIRED_FOR_EVERY_COLUMN_PLEASE_SPECIFY_LABEL_FOR_ATTRIBUTE.args(attributeLabel));
        }
        else if (columnLabels.contains(columnLabel))
        {
          throw new ValidationException(Message.COLUMN_LABEL_SHOULD_BE_UNIQUE_IN_THIS_DEFINITION);
        }
        columnLabels.add(columnLabel);
      }
    }
  }
  
  /**
   * Validates that the Batch Column Definition are valid.
   * 
   * @throws ValidationException if validation fails
   */
  protected void validateObject() throws ValidationException
  {
    super.validateObject();
    
    BatchUploadDefinition batchUploadDefinition = (BatchUploadDefinition) _object;
    
    boolean updateFound = false;
    for (Iterator iter = batchUploadDefinition.getColumnDefinitions().iterator(); 
         iter.hasNext();)
    {
      BatchUploadColumnDefinition batchUploadColumnDefinition = (BatchUploadColumnDefinition) iter.next();
      
      // Lookup and update columns must map to an attribute; other usages may leave it empty.
      if ((batchUploadColumnDefinition.getColumnUsage().equals(
          "lookup") || 
          batchUploadColumnDefinition.getColumnUsage().equals(
              "update")) &&
              batchUploadColumnDefinition.getAttributeName() == null)
      {
        throw new ValidationException(
          Message.ATTRIBUTE_SHOULD_BE_SPECIFIED_FOR_LOOKUP_AND_UPDATE_COLUMN_DEFINITIONS);
      }

      if (batchUploadColumnDefinition.getColumnUsage().equals(
          "update"))
      {
        updateFound = true;
      }
    }
    
    // A definition with no update column would change nothing on upload, so at least one is
    // required.
    if (!updateFound)
    {
      throw new ValidationException(
        Message.AT_LEAST_ONE_COLUMN_DEFINITION_SHOULD_BE_SPECIFIED_FOR_UPDATE);
    }
  }

  /**
   * Override to set the processor control value. 
   * 
   * @see com.jalvolio.ui.form.BaseForm#setObject(com.jalvolio.or.Persistent)
   */
  public void setObject(Persistent object) {
    super.setObject(object);

    BatchUploadDefinition batchDefn = (BatchUploadDefinition)object; 
    
    String batchProcessorClassName = batchDefn.getDefinitionType();
    if (batchProcessorClassName != null) {
      // set the value of the processor control to the stored processor name;
      //  if the stored value is not one of the options, use the class name
      //  of the processor registered for it
      if (_processor.containsOption(batchProcessorClassName)) {
        _processor.setValue(batchProcessorClassName);
      } else {
        try {
          String registeredImplementation = BatchProcessorManager.getInstance().getProcessor(batchProcessorClassName).getClass().getName();
          _processor.setValue(registeredImplementation);
        } catch (RMException e) {
          // ignore - no processor is configured or valid
        }
      }
    }

    // Once saved, the processor is fixed, and the column table is shaped to match the stored
    // layout: fixed-width shows widths without labels, positional shows neither.
    if (batchDefn.isSaved()) {
      // prevent the processor from changing after the definition the saved
      _processor.setEditable(false);
      
      // the batch definition is saved so remove the label column and add the width column
      if (batchDefn.isFixedWidth()) {
        BatchUploadColumnDefinitionTable table = (BatchUploadColumnDefinitionTable) _batchUploadColumnDefinitionGroup.getTable();       
        //remove label column if it exists
        if (table.getColumn(BatchUploadColumnDefinition.COLUMN_LABEL) != null)
          table.removeColumn(BatchUploadColumnDefinition.COLUMN_LABEL);
        
        table.addColumn(BatchUploadColumnDefinition.COLUMN_WIDTH);
        table.rebuild();
      }
      else if (batchDefn.isPositional()) {
        BatchUploadColumnDefinitionTable table = (BatchUploadColumnDefinitionTable) _batchUploadColumnDefinitionGroup.getTable();       
        //remove label column if it exists
        if (table.getColumn(BatchUploadColumnDefinition.COLUMN_LABEL) != null)
          table.removeColumn(BatchUploadColumnDefinition.COLUMN_LABEL);
        
        table.rebuild();
      }
      setAdditionalParameter(batchDefn);     
    } else {
      // the form is being used in create mode so populate the default column definitions
      try {
        // Default columns are added only once, for a new definition whose table is still empty, so
        // reopening the form does not duplicate them.
        if (getColumnCount() == 0 && batchDefn.getProcessor() != null) {
          setPositional(false);
          BatchProcessor processor = batchDefn.getProcessor();
          for (BatchUploadColumnDefinition column : processor.getDefaultColumns()) {
            addColumn(_batchUploadColumnDefinitionGroup.getTable(), column);
          }
        }
      } catch (RMException e) {
        new ErrorDialog(e).setVisible(true);
      }
    }
    
    // Runs last so the business object, currency visibility and processor-specific form match the
    // object just loaded.
    doProcessorChanged();
  }
  
  /**
   * Method that sets the date format value to the UI control 
   */
  protected void setAdditionalParameter( BatchUploadDefinition batchDefn )
  {
    List parameters = batchDefn.getAdditionalParametersList();    
    // Reads only the first parameter, matching applyAdditionalParameterChanges which writes the
    // date format at index 0.
    _dateFormatControl.setValue(((parameters != null) && (parameters.size() > 0)) ? (String)parameters.get(0) : null);
       
  }
  
  /**
   * Accessor method for date format control
   * @return date format control
   */
  protected TextFieldControl getDateFormatControl()
  {
    return _dateFormatControl;
  }
  
  /**
   * Validates the date format and checks that group and reference business objects
   * are used with their matching processors.
   */
  public void validateControls() throws ValidationException {
    super.validateControls();
    String dateFormat = (String) _dateFormatControl.getValue();
    // Blank formats are allowed; a non-blank one is upper-cased before being checked against the
    // valid list, so the check is case-insensitive.
    if ((dateFormat != null && dateFormat.trim().length() > 0) && 
        (!DateFormat.getValidValues().contains(dateFormat.toUpperCase()))){
      _dateFormatControl.setErrorMessage(Message.INCORRECT_DATE_FORMAT);
      throw new ValidationException(Message.INCORRECT_DATE_FORMAT);
    }

    if(_businessObject != null){
      Object bobName = _businessObject.getValue();
      // Matching is done by the class name suffix; a group business object may only be paired with
      // a processor whose class name ends with the group processor's simple name. The same rule
      // applies to references below.
      if(bobName != null && bobName.toString().endsWith(AdfGroup.class.getSimpleName())){
        Object processorName = _processor.getValue();
        if(processorName != null && !processorName.toString().endsWith(GroupBatchProcessor.class.getSimpleName())){
          throw new ValidationException(MessageAdministration.GROUP_OBJECT_PROCESSOR_SELECTION_ERROR);
        }
      }
    }
    
    if(_businessObject != null){
      Object bobName = _businessObject.getValue();
      if(bobName != null && bobName.toString().endsWith(Reference.class.getSimpleName())){
        Object processorName = _processor.getValue();
        if(processorName != null && !processorName.toString().endsWith(ReferenceBatchProcessor.class.getSimpleName())){
          throw new ValidationException(MessageAdministration.REFERENCE_OBJECT_PROCESSOR_SELECTION_ERROR);
        }
      }
    }
  }
  
  /**
   * Returns the batch processor control.
   * 
   * @return for the batch processor control
   */
  protected SelectControl getBatchDefinitionProcessorControl() {
    return _processor;
  }
  
  /**
   * Returns the value of the batch processor control.
   * 
   * @return the value for the batch processor control
   */
  public String getBatchDefinitionProcessorControlValue() {
    return _processor == null ? null : (String)_processor.getValue();
  }
  
  /**
   * Control group showing the column definitions of the batch upload definition
   * and recording tracking information for their changes.
   */
  private class BatchUploadColumnDefinitionGroup extends TableControlGroup {
    
    public BatchUploadColumnDefinitionGroup(BaseForm form) {
      super(form, BatchUploadColumnDefinition.DEFINITION, BatchUploadColumnDefinition.BATCH_UPLOAD_DEFINITION, false);
      setTableEditMode(TableMode.FORM_EDIT);
    }

    /**
     * Returns {@link Message#BATCH_UPLOAD_COLUMN_DEFINITIONS}.
     * 
     * @see com.jalvolio.ui.form.group.ControlGroup#getTitle(com.jalvolio.or.Persistent)
     */
    protected Message getTitle(Persistent object) {
      return Message.BATCH_UPLOAD_COLUMN_DEFINITIONS;
    }
    
    /**
     * Overrides base table to return a {@link BatchUploadColumnDefinitionTable}
     * 
     * @see com.jalvolio.ui.form.group.TableControlGroup#createTable()
     */
    protected BaseTable createTable() {
      BatchUploadColumnDefinitionTable table = (BatchUploadColumnDefinitionTable) super.createTable();
      table.setBatchUploadDefinitionForm((BatchUploadDefinitionForm)getForm());
      table.setSearchVisible(false);
      table.setOptionsVisible(false);
      table.setQueriesVisible(false);
      // A page size of 0 is set so the column table is not split into pages.
      table.setPageSize(0);
      return table;
    }
    
    /**
     * Populates the table with BatchUploadColumnDefinitions.
     * 
     * @see com.jalvolio.ui.form.group.TableControlGroup#populateTable()
     */
    protected void populateTable() {
      BatchUploadDefinition batchUploadDefinition = (BatchUploadDefinition) getObject();
      
      ObjectList<BatchUploadColumnDefinition> batchUploadColumnDefinitionsList = new DefaultObjectList<BatchUploadColumnDefinition>(batchUploadDefinition.getColumnDefinitions());
      List<OrderBy> orderByValues = new ArrayList<OrderBy>();
      // Rows are shown in stored column position order, which applyChanges assigns from the table
      // order.
      orderByValues.add(new OrderBy (BatchUploadColumnDefinition.COLUMN_POSITION));
      batchUploadColumnDefinitionsList.sort(orderByValues);
      
      BaseTable batchUploadColumnDefinitionTable = getTable();
      batchUploadColumnDefinitionTable.setObjects(batchUploadColumnDefinitionsList);
    }   
           
   /** 
    * Overrides base to Saves the Original controls values present in the BatchUploadColumnDefinitions Table, 
    * when a form is Viewed in the Edit Mode.
    * 
    * @param mode represents the FormMode
    * @see com.jalvolio.ui.form.BaseForm#setMode(com.jalvolio.ui.form.FormMode)
    */
     public void setMode(FormMode mode){
       // The snapshot must be taken before the base class switches mode, so that edits made
       // afterwards show up as differences when saved.
       saveCurrentFieldValues();
       super.setMode(mode);
     } 
     
     /**
      * Method that stores the Original BatchUploadColumnDefinitions Values.
      * This method will Iterate throughs all the Rows present in Batch Upload Column Definition Table and
      * stores Original Values.
      */
     public void saveCurrentFieldValues(){
       // The snapshot is rebuilt from scratch on every mode change, so it reflects the table at
       // the moment the form entered its current mode.
       _origValuesForColumnDefinitionList.clear();
       Map<Object, Object> origValuesMap= null;
       if((getObject() != null) && (_batchUploadColumnDefinitionGroup.getTable() != null)){
         for(int i=0;i < _batchUploadColumnDefinitionGroup.getTable().getRowCount();i++){
           BatchUploadColumnDefinition batchUploadColumnDefinition= (BatchUploadColumnDefinition)_batchUploadColumnDefinitionGroup.getTable().getObject(i);
           origValuesMap= new HashMap<Object, Object>();
           // The id is stored under the string key "ObjectId" next to the Attribute keys, so
           // lookups by attribute never collide with it.
           origValuesMap.put("ObjectId",batchUploadColumnDefinition.getId());
           for(Attribute attribute :_batchUploadColumnDefinitionGroup.getTable().getAttributes()){
             origValuesMap.put(attribute, batchUploadColumnDefinition.getValue(attribute));
           }  
           _origValuesForColumnDefinitionList.add((HashMap)origValuesMap);
         } 
       }
      }
     
     /**
      * Saves all Tracking Information related to BatchUploadColumnDefinition Table fields. For example:
      * Added Rows, Deleted Rows and Updated Rows.
      * @throws ValidationException if validation fails
      * @throws PersistenceException if saving fails
      * @throws RMException if security fails.
      */
     public void saveTrackingsForColumnDefinitions() throws ValidationException, PersistenceException,RMException{
       boolean updating= false;
       // Tracking is written only when the definition is already saved (or has no object); a newly
       // created definition records no per-column history.
       if((getObject() == null) || (getObject() != null && getObject().isSaved()))
         updating= true;
       insertTracking(updating); 
     }
     
      /**
       * Saves all the Added, Updated and Deleted Row information in the Batch Upload Column Defiition Table.
       * @param updating  represents the Record is Updated if the Value is true else Inserted.
       * @throws PersistenceException if saving fails    
       */
      protected void insertTracking(boolean updating)  throws PersistenceException{
          // Updates are tracked after inserts and deletes; insertTrackingForUpdate commits the
          // session, which also persists the insert and delete records.
          if(updating){
            insertTrackingForInsertAndDelete();
            insertTrackingForUpdate();
          }
      }
      
      /**
      * Inserts Tracking For Added and Deleted Rows of a Table in Batch Upload Definition Form
      * during the Update process.
       * @throws PersistenceException if saving fails
       */
      private void insertTrackingForInsertAndDelete()throws PersistenceException{
        int batchUploadColDefInsertSize= _batchUploadColumnDefinitionGroup.getTable().getPendingInserts().size();
        int batchUploadColDefDeleteSize= _batchUploadColumnDefinitionGroup.getTable().getPendingDeletes().size();
        FieldTracking fieldTracking = null;
        Message field= null;
        Message desc= null;
        String description= "";
       if((_batchUploadColumnDefinitionGroup.getTable().getPendingInserts() !=null)
                       &&(_batchUploadColumnDefinitionGroup.getTable().getPendingInserts().size() > 0)){
         
              for(Persistent persistentObj: _batchUploadColumnDefinitionGroup.getTable().getPendingInserts()){
                // Each added row gets its own tracking entry describing that row alone.
                description="";
                BatchUploadColumnDefinition batchUploadColumnDefinition= (BatchUploadColumnDefinition)persistentObj;
                description += " (" + batchUploadColumnDefinition.toDisplay() + ") ";
                desc= getDescriptionForTraking(batchUploadColDefInsertSize, new Message(BatchUploadColumnDefinition.DEFINITION.getName().toString() + description + " " + Message.ADDED.toString()));
                field = Message.ADDED.args(BatchUploadColumnDefinition.DEFINITION.getName().append(" "));
                fieldTracking = 
                  FieldTracking.createTrackingForUpdate(getObject(),
                      field, Message.NONE,Message.NONE,desc);
                PersistenceService.getInstance().saveOrUpdate(fieldTracking);
              }
         
       }
       
       description = "";
       if((_batchUploadColumnDefinitionGroup.getTable().getPendingDeletes() != null) 
                    && (_batchUploadColumnDefinitionGroup.getTable().getPendingDeletes().size() > 0))
                    {
         description +="{ ";
        for(Persistent persistentObj:_batchUploadColumnDefinitionGroup.getTable().getPendingDeletes()){
          // The description is reset for each row, so each deleted row gets its own tracking entry
          // naming only that row.
          description="";          
          BatchUploadColumnDefinition batchUploadColumnDefinition= (BatchUploadColumnDefinition)persistentObj;
          description += " (" + batchUploadColumnDefinition.toDisplay() + ") ";
          
          desc= getDescriptionForTraking(batchUploadColDefDeleteSize, new Message(BatchUploadColumnDefinition.DEFINITION.getName().toString() + description + " " + Message.DELETED.toString()));
          field= Message.DELETED.args(BatchUploadColumnDefinition.DEFINITION.getName().append(" "));
          
          fieldTracking =
            FieldTracking.createTrackingForUpdate(getObject(),
                field, Message.NONE, Message.NONE,desc);
          PersistenceService.getInstance().saveOrUpdate(fieldTracking);
         
       }
     }
       }
      
      /**
       * Retrives Tracking Descriptions for the Deleted and Added Rows of a Table
       * According to their Count.
       * @param size Represents the No of Updated Rows in the Table.
       * @param objectMessage represents the Name of the Field.
       * @return desc - Description for Tracking
       * */
      private Message getDescriptionForTraking(int size, Message objectMessage){
        Message desc= null;
        // Both branches return the same message, so the size argument has no effect on the result.
        if(size == 1)
          desc = objectMessage;
        else
          desc= objectMessage;
            
        return desc;
      }
      
     /** 
      * Inserts Tracking Information for the Updated Column Definitions Table.
     * @throws PersistenceException if saving fails
       */
      protected void insertTrackingForUpdate() throws PersistenceException{
        PersistenceService ps = PersistenceService.getInstance();
        if((_batchUploadColumnDefinitionGroup.getTable() != null) &&
            (_batchUploadColumnDefinitionGroup.getTable().getRowCount() > 0)){
  
            for (int i=0; i<_batchUploadColumnDefinitionGroup.getTable().getRowCount(); i++)
            {
              BatchUploadColumnDefinition batchUploadColumnDefinition=
              (BatchUploadColumnDefinition)_batchUploadColumnDefinitionGroup.getTable().getObject(i);
                 
              // Unsaved rows have no snapshot; their addition is recorded by
              // insertTrackingForInsertAndDelete instead.
              if((batchUploadColumnDefinition != null && 
                   batchUploadColumnDefinition.isSaved())){
                // Rows are matched to their snapshot by id, not by row index, because rows may be
                // added, removed or reordered between the snapshot and the save.
                for (Map<Object, Object> origValuesMap: _origValuesForColumnDefinitionList) {
                  if (batchUploadColumnDefinition.getId().equals(origValuesMap.get("ObjectId"))) {
                    for (Attribute attribute: _batchUploadColumnDefinitionGroup.getTable().getAttributes()) {
                      _batchUploadColumnDefinitionGroup.getTable().getValueAt(i, attribute);
                      if (attribute != null) {
                        if (origValuesMap.containsKey(attribute)) {
                          Object oldValue = origValuesMap.get(attribute);
                          Object newValue = null;
                          newValue = _batchUploadColumnDefinitionGroup.getTable().getValueAt(i, attribute);
                          // A stored Timestamp and an edited Date would never compare equal even
                          // when they name the same instant, so the old value is rebuilt as a
                          // plain Date before the comparison. getTime() already includes the
                          // whole milliseconds of the nanosecond part.
                          if (oldValue instanceof Timestamp && newValue instanceof java.util.Date){
                            long milliseconds = ((Timestamp)oldValue).getTime();
                            oldValue = new Date(milliseconds);
                          }
                          if (!ObjectUtil.equals(oldValue, newValue)) {
                            if (s_log.isDebugEnabled()) {
                              s_log.debug("Detected changed field: " + attribute);
                            }
                            // Select controls hold an internal option value, so the new value is
                            // turned into its display text for the tracking record.
                            if (_batchUploadColumnDefinitionGroup.getTable().getControl (i, attribute)instanceof SelectControl )
                            {
                              SelectControl select =(SelectControl) _batchUploadColumnDefinitionGroup.getTable().getControl (i, attribute);
                              oldValue = origValuesMap.get(attribute);
                              newValue = select.getDisplayValue(newValue);
                            }
                            FieldTracking tracking = FieldTracking.createTrackingForUpdate(getObject(), attribute.getFormLabel(), oldValue, newValue,Message.NONE);
                            ps.saveOrUpdate(tracking);
                          }
                        } 
                      }
                                                 
                    }
                  }       
                }
              }
            }
          // Commits only when the table has at least one row; tracking saved above is not
          // committed here when the table is empty.
          ps.commit();
          // Clears the snapshot so a later save compares against a fresh one taken by the next
          // setMode call.
          _origValuesForColumnDefinitionList.removeAll(_origValuesForColumnDefinitionList);     
          }
      }
    }
  };
