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

/**
 * A form for filling in the details of what needs to be uploaded to a business object.
 */
public class BatchUploadDefinitionForm extends BaseForm
{

   private BatchUploadColumnDefinitionGroup _batchUploadColumnDefinitionGroup;
   private SelectControl _processor;
   protected SelectControl _businessObject;
   private FormControl _positional;
   private FormControl _skipTopRows;
   private FormControl _fixedWidth;
   private TextFieldControl _dateFormatControl;
   private CollapsableControlGroup _processorSpecificGroup;
   private static final Logger s_log = Logger.getLogger(BatchUploadDefinitionForm.class.getName());
   private List<HashMap<Object, Object>> _origValuesForColumnDefinitionList = new ArrayList<HashMap<Object, Object>>();

   /**
    * Create a new form.
    */
   public BatchUploadDefinitionForm()
   {
      super(BatchUploadDefinition.DEFINITION);
      setPrefersMaximized(true);

      addGroup(Message.BATCH_UPLOAD_DEFINITION_DETAILS, 1);
      addControl(BatchUploadDefinition.DEFINITION_NAME);
      addControl(BatchUploadDefinition.DESCRIPTION);

      _businessObject = new SelectControl(Message.BUSINESS_OBJECT, true);
      for (BusinessObjectDefinition bod : BatchUploadAction.getBatchUploadableObjects())
      {
         if (bod.isAllowed() && bod.isUpdatable())
         {
            _businessObject.addOption(bod.getClassName(), bod.getName());
         }
      }


      _processor = new SelectControl(BatchUploadDefinition.DEFINITION_TYPE.getFormLabel(), true);

      Map<Message,String> processorClassNamesByName = new HashMap<Message, String>();
      List<Message> processorNames = new ArrayList<Message>();

      for (BatchProcessor processor : BatchProcessorManager.getInstance().getProcessors())
      {
         if (processor.isEnabled())
         {
            BusinessObjectDefinition bod = processor.getBusinessObjectDefinition();
            if (bod == null)
            {
               // Processors without a business object are listed only when the business object
               // select has more than one option.
               if (_businessObject.getOptionCount() > 1)    //Hide processor with null BOD when there are no BODs
               {
                  // Processors are keyed by display name, so two processors with equal names leave
                  // one map entry, and both list entries resolve to the class registered last.
                  processorClassNamesByName.put(processor.getName(), processor.getClass().getName());
                  processorNames.add(processor.getName());
               }
               continue;
            }
            else if (bod.isAllowed() && bod.isUpdatable())
            {
               processorClassNamesByName.put(processor.getName(), processor.getClass().getName());
               processorNames.add(processor.getName());
            }
         }
      }

      //Get a list of all implementations of Import Processors and use them also
      ObjectList<Implementation> implList = Implementation
            .select()
            .where(Implementation.INTERFACE_IMPLEMENTED.isEqualTo(BatchProcessor.class.getName()))
            .execute();
      for (Implementation impl : implList)
      {
         // Implementations registered in the database are listed beside the built-in processors. A
         // name that matches an existing one overwrites its class in the map.
         processorClassNamesByName.put(new Message(impl.getName()), impl.getClassName());
         processorNames.add(new Message(impl.getName()));
      }

      //sort the list of Processors
      Collections.sort(processorNames);

      //add the sorted list of options to SelectControl
      for (Message processorName : processorNames)
      {
         String className = processorClassNamesByName.get(processorName);
         // The option value is the processor class name. The form stores that value as the
         // definition type and later resolves it through BatchProcessorManager.
         _processor.addOption(className, processorName);
      }
      // on the Change event of the Import Processor Type, switch to the form of the selected processor
      _processor.addActionListener(new BaseActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            doProcessorChanged();
         }
      });
      addControl(_processor);

      //on the Change event of the Business Object, reset the Column Definition table rows
      _businessObject.addActionListener(new BaseActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            BatchUploadColumnDefinitionTable batchUploadColumnDefinitionTable =
                  (BatchUploadColumnDefinitionTable) _batchUploadColumnDefinitionGroup.getTable();
            // Changing the business object clears every column definition row, because the
            // attribute names in the rows belong to the previous object.
            batchUploadColumnDefinitionTable.reset();
         }
      });
      _businessObject.setHelpText(Message.THE_BUSINESS_OBJECT_THAT_WILL_BE_UPLOADED_CHANGING_THIS_VALUE_WILL_CAUSE_ALL_EXISTING_COLUMN_DEFINITIONS_TO_BE_CLEARED);

      addControl(BatchUploadDefinition.OBJECT_CLASS_NAME, _businessObject);

      // Hook for subclasses. It runs after the business object control and before the positional
      // control, so controls added here appear in that position.
      addSubclassControls();

      _positional = addControl(BatchUploadDefinition.POSITIONAL);
      _positional.addActionListener(new BaseActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            doPositionControlChanged();
         }
      });

      _positional.setHelpText(Message.IF_POSITIONAL_IS_FALSE_THE_DATA_FILE_NEEDS_TO_HAVE_A_HEADER_ROW_THAT_MATCHES_THE_COLUMN_LABELS_DEFINED_HERE);

      _fixedWidth = addControl(BatchUploadDefinition.FIXED_WIDTH);
      _fixedWidth.addActionListener(new BaseActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            doFixedWidthControlChanged();
         }
      });

      _fixedWidth.setHelpText(Message.IF_FIXED_WIDTH_IS_TRUE_THEN_THE_COLUMN_WIDTH_NEEDS_TO_BE_SPECIFIED);

      _skipTopRows = addControl(BatchUploadDefinition.SKIP_TOP_ROWS);
      _skipTopRows.addActionListener(new BaseActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
         }
      });

      _skipTopRows.setHelpText(Message.IF_SKIP_TOP_ROWS_GREATER_THEN_SPECIFY_INTEGER_GREATER_THAN_ZERO);
      // Hook point. The default adds the date format field, which applyAdditionalParameterChanges
      // and setAdditionalParameter expect to exist.
      addAdditionalParameterControl();

      _processorSpecificGroup = (CollapsableControlGroup) addGroup(MessageAdministration.PROCESSING_DETAILS, 1);
      _batchUploadColumnDefinitionGroup = new BatchUploadColumnDefinitionGroup(this);
      addGroup(_batchUploadColumnDefinitionGroup);

      BatchUploadTab batchUploadTab = new BatchUploadTab(BatchUploadDefinition.BATCH_UPLOADS, BatchUpload.ID,
            SortDirection.DESCENDING);
      addRelatedTab(batchUploadTab);
      
   }

   protected void addSubclassControls()
   {
      // by default, no generic controls are needed
   }
   
   protected void addAdditionalParameterControl()
   {
      _dateFormatControl = new TextFieldControl(MessageAdministration.DATE_FORMAT);
      // The default pattern only fills the field. validateControls still checks any entered value
      // against DateFormat.getValidValues().
      _dateFormatControl.setDefault("yyyyMMdd");
      addControl(_dateFormatControl);
   }

   /**
    * Add a control to the options group.
    *
    * @param ctrl the control to add
    */
   protected void addProcessorSpecificControl(FormControl ctrl)
   {
      _processorSpecificGroup.addControl(ctrl);
   }

   /**
    * Add a column to the definition table for the attribute specified
    *
    * @param columnLabel the column label
    * @param attribute   the attribute to be added
    */
   protected void addColumn(String columnLabel, Attribute attribute)
   {
      // Columns added without an explicit usage are "update" columns. validateObject requires at
      // least one of those.
      addColumn(columnLabel, attribute, "update");
   }

   /**
    * Add a column to the definition table for the attribute specified
    *
    * @param columnLabel the column label
    * @param attribute   the attribute to be added
    * @param usage       the column usage
    */
   protected void addColumn(String columnLabel, Attribute attribute, String usage)
   {
      addColumn(columnLabel, attribute.getFullName(), usage);
   }

   /**
    * Add a column to the definition table for the attribute specified
    *
    * @param columnLabel   the column label
    * @param attributeName the attribute name
    */
   protected void addColumn(String columnLabel, String attributeName)
   {
      addColumn(columnLabel, attributeName, "update");
   }

   /**
    * Add a column to the definition table for the attribute specified
    *
    * @param columnLabel   the column label
    * @param attributeName the attribute name
    * @param usage         the column usage
    */
   protected void addColumn(String columnLabel, String attributeName, String usage)
   {
      BatchUploadColumnDefinition column = (BatchUploadColumnDefinition) BatchUploadColumnDefinition.DEFINITION.newInstance();
      column.setColumnUsage(usage);
      column.setAttributeName(attributeName);
      column.setColumnLabel(columnLabel);
      // The column goes into the table only. It joins the definition's column list when
      // applyChanges rebuilds that list from the table rows.
      addColumn(_batchUploadColumnDefinitionGroup.getTable(), column);
   }

   /**
    * Add a column to the table specified, initialized with a specific definition
    *
    * @param columnTable the table to add the column to
    * @param column      the column with pre-populated values
    */
   protected void addColumn(BaseTable columnTable, BatchUploadColumnDefinition column)
   {
      columnTable.addObject(column);
   }

   /**
    * Get the number of column definitions included in the table
    *
    * @return an int representing the number of column definitions
    */
   protected int getColumnCount()
   {
      return _batchUploadColumnDefinitionGroup.getTable().getRowCount();
   }

   /**
    * Reacts to a processor choice. Each processor can supply its own form subclass and default
    * columns.
    */
   private void doProcessorChanged()
   {
      String processorClassName = (String) _processor.getValue();
      BatchUploadDefinition batchDefn = (BatchUploadDefinition) getObject();
      if (processorClassName != null)
      {
         BatchProcessor processor = null;
         try
         {
            // An unknown class name shows an error dialog and leaves the form and columns as they
            // are.
            processor = BatchProcessorManager.getInstance().getProcessor(processorClassName);
         }
         catch (RMException e)
         {
            new ErrorDialog(e).setVisible(true);
            return;
         }
         // A new form instance is made on every call. It is used only when its class differs from
         // this form's class.
         BatchUploadDefinitionForm newForm = processor.createUploadDefinitionForm();

         // if business object is specified, set it so that it will not be editable
         if (processor.getBusinessObjectDefinition() != null)
            setBusinessObject(processor.getBusinessObjectDefinition());

         // Forms are compared by class name. A processor that returns this same form class keeps
         // the current form and its rows.
         if (!this.getClass().getName().equals(newForm.getClass().getName()))
         {
            // the processor uses a different form, so switch to it
            batchDefn.setDefinitionType(processorClassName);
            if (processor.getBusinessObjectDefinition() != null)
            {
               batchDefn.setObjectClassName(processor.getBusinessObjectDefinition().getClassName());
               newForm.setBusinessObject(processor.getBusinessObjectDefinition());
            }

            // The replacement form takes over editing. Default columns go into its table, not this
            // one, after the switch.
            replaceForm(newForm, true);
            newForm.setMode(FormMode.EDIT);

            updateColumns(newForm._batchUploadColumnDefinitionGroup.getTable(), processor);
         }
         else if (!batchDefn.isSaved() && batchDefn.getColumnDefinitionCount() == 0)
         {
            // re-initialize the column definitions
            updateColumns(_batchUploadColumnDefinitionGroup.getTable(), processor);
         }
      }
   }

   private void updateColumns(BaseTable columnTable, BatchProcessor processor)
   {
      // Selecting every row and then removing the selection empties the table before the
      // processor's defaults are added.
      columnTable.selectAllRows(true);
      columnTable.removeRows(columnTable.getSelectionIntervals());
      for (BatchUploadColumnDefinition column : processor.getDefaultColumns())
      {
         addColumn(columnTable, column);
      }
   }

   /**
    * Set the business object type while editing corresponding public method must be called at creation time for
    * editing controls to work correctly.
    *
    * @param bod bod to set
    */
   protected void setBusinessObject(BusinessObjectDefinition bod)
   {
      // The value is set before editing is disabled, so the user cannot change the object
      // afterwards.
      _businessObject.setValue(bod.getClassName());
      _businessObject.setEditable(false);
   }

   protected void setPositional(boolean positional)
   {
      _positional.setValue(positional);
      _positional.setEditable(true);
   }


   private void doPositionControlChanged()
   {
      // if positional is false, use the column_label
      // if positional is true, don't use the column_label
      CheckBoxControl positionControl = (CheckBoxControl) getControl(BatchUploadDefinition.POSITIONAL);
      // The checkbox value is read before applyChanges, and that value decides whether the label
      // column is shown.
      Boolean isPositional = (Boolean) positionControl.getValue();

      // Control values are pushed into the object first so that isFixedWidth reflects the current
      // checkbox.
      super.applyChanges();

      BatchUploadDefinition batchUploadDefinition = (BatchUploadDefinition) getObject();
      // A fixed-width definition is always positional, whatever the positional checkbox showed.
      if (batchUploadDefinition.isFixedWidth())
         batchUploadDefinition.setPositional(true);

      BatchUploadColumnDefinitionTable batchUploadColumnDefinitionTable = (BatchUploadColumnDefinitionTable) _batchUploadColumnDefinitionGroup.getTable();

      // Positional files are read by column position, so the label column is hidden and each row's
      // label control is dropped.
      if (isPositional)
      {
         // if the column_label column is present, remove it
         if (batchUploadColumnDefinitionTable.getColumn(BatchUploadColumnDefinition.COLUMN_LABEL) != null)
         {
            batchUploadColumnDefinitionTable.removeColumn(BatchUploadColumnDefinition.COLUMN_LABEL);
         }

         // clear the column_label control of each row
         for (int i = 0; i < batchUploadColumnDefinitionTable.getRowCount(); i++)
         {
            ObjectTableRow row = (ObjectTableRow) batchUploadColumnDefinitionTable.getRow(i);
            // Putting null in place of the row's label control discards it from that row's control
            // map.
            row.getControlsByAttribute().put(BatchUploadColumnDefinition.COLUMN_LABEL, null);
         }
      }
      else
      {
         // if the column_label column is missing, add it back
         if (batchUploadColumnDefinitionTable.getColumn(BatchUploadColumnDefinition.COLUMN_LABEL) == null)
         {
            // Header-matched files need a label for every column, so the column is added back when
            // positional is turned off.
            batchUploadColumnDefinitionTable.addColumn(BatchUploadColumnDefinition.COLUMN_LABEL);
         }
      }
      batchUploadColumnDefinitionTable.rebuild();
   }

   protected void setFixedWidth(boolean fixedWidth)
   {
      _fixedWidth.setValue(fixedWidth);
      _fixedWidth.setEditable(true);
   }


   private void doFixedWidthControlChanged()
   {
      // if necessary, add/remove the column_width column
      // if fixed_width is true, add the column_width column
      // if fixed_width is false, remove the column_width and add the column_label column
      CheckBoxControl fixedWidthControl = (CheckBoxControl) getControl(BatchUploadDefinition.FIXED_WIDTH);
      Boolean isFixedWidth = (Boolean) fixedWidthControl.getValue();

      // The checkbox value is read before the object is updated, and applyChanges copies it into
      // the object.
      super.applyChanges();

      BatchUploadColumnDefinitionTable batchUploadColumnDefinitionTable = (BatchUploadColumnDefinitionTable) _batchUploadColumnDefinitionGroup.getTable();
      if (isFixedWidth)
      {
         // if the width column is not valid, then add it
         if (batchUploadColumnDefinitionTable.getColumn(BatchUploadColumnDefinition.COLUMN_WIDTH) == null)
         {
            batchUploadColumnDefinitionTable.addColumn(BatchUploadColumnDefinition.COLUMN_WIDTH);
         }

         // hide the positional property and force it on
         _positional.setVisible(false);
         // Fixed width implies positional. The checkbox is hidden and forced on, and the
         // positional handler updates the label column to match.
         _positional.setValue(true);
         doPositionControlChanged();
      }
      else
      {
         // if the width column is valid, then remove it
         if (batchUploadColumnDefinitionTable.getColumn(BatchUploadColumnDefinition.COLUMN_WIDTH) != null)
         {
            batchUploadColumnDefinitionTable.removeColumn(BatchUploadColumnDefinition.COLUMN_WIDTH);
         }

         // set the value to null so it will auto-initialize to the default (unset) value
         for (int i = 0; i < batchUploadColumnDefinitionTable.getRowCount(); i++)
         {
            ObjectTableRow row = (ObjectTableRow) batchUploadColumnDefinitionTable.getRow(i);
            // Putting null in place of each row's width control discards it so that it starts
            // unset again.
            row.getControlsByAttribute().put(BatchUploadColumnDefinition.COLUMN_WIDTH, null);
         }

         // show the positional property and reset it to false
         _positional.setVisible(true);
         // Turning fixed width off resets positional to false, so the label column comes back
         // through the positional handler.
         _positional.setValue(false);
         doPositionControlChanged();
      }
      batchUploadColumnDefinitionTable.rebuild();
   }

   @Override
   public void applyChanges()
   {
      // The definition's column list is rebuilt from the table each time. The table rows are the
      // source of truth.
      super.applyChanges();

      BatchUploadDefinition batchUploadDefinition = (BatchUploadDefinition) getObject();

      String batchProcessorClassName = (String) _processor.getValue();
      batchUploadDefinition.setDefinitionType(batchProcessorClassName);

      // Remove all of the existing column definitions.
      for (BatchUploadColumnDefinition batchUploadColumnDefinition : batchUploadDefinition.getColumnDefinitions())
      {
         // Back-references are cleared before the list is emptied, so rows the user deleted no
         // longer point at this definition.
         batchUploadColumnDefinition.setBatchUploadDefinition(null);
      }
      batchUploadDefinition.removeAllColumnDefinitions();

      BatchUploadColumnDefinitionTable batchUploadColumnDefinitionTable =
            (BatchUploadColumnDefinitionTable) _batchUploadColumnDefinitionGroup.getTable();
      // Positions are 1-based and follow the table's row order. For example, three rows get
      // positions 1, 2 and 3 whatever their earlier positions were.
      int columnPosition = 1;
      for (int i = 0; i < batchUploadColumnDefinitionTable.getRowCount(); i++)
      {
         BatchUploadColumnDefinition batchUploadColumnDefinition =
               (BatchUploadColumnDefinition) batchUploadColumnDefinitionTable.getObject(i);
         batchUploadColumnDefinition.setValue(BatchUploadColumnDefinition.COLUMN_POSITION, columnPosition++);

         // associate the column definition to the definition
         batchUploadDefinition.addColumnDefinition(batchUploadColumnDefinition);
         // The link is set on both sides so that the definition and each column refer to each
         // other.
         batchUploadColumnDefinition.setBatchUploadDefinition(batchUploadDefinition);
      }
      applyAdditionalParameterChanges();
   }

   @Override
   public void saveChanges() throws ValidationException, PersistenceException, RMException
   {

      // applyChanges must run before the base save so that the rebuilt column list and positions
      // are what gets persisted.
      applyChanges();
      super.saveChanges();

      try
      {
      // Field tracking is written after the save, using the snapshot taken when the group's mode
      // last changed. Any failure here becomes an RMRuntimeException.
      _batchUploadColumnDefinitionGroup.saveTrackingsForColumnDefinitions();
      }
      catch (Exception e)
      {
         throw new RMRuntimeException("Error while saving the Log History for Batch Upload Column Definitions Data");
      }
      // The commit covers the tracking rows written above.
      PersistenceService.getInstance().commit();

   }

   /**
    * Set additional parameters.. by default,
    * save Date format string as the parameter.
    */
   protected void applyAdditionalParameterChanges()
   {
      BatchUploadDefinition batchUploadDefinition = (BatchUploadDefinition) getObject();
      List<String> parameters = new ArrayList<String>();
      // The list always holds exactly one entry, at index 0, which setAdditionalParameter reads
      // back as the date format.
      if (_dateFormatControl.getValue() != null)
         parameters.add(_dateFormatControl.getValue().toString());
      else
         parameters.add(" ");
      batchUploadDefinition.setAdditionalParametersList(parameters);
   }


   @Override
   protected void validateUniqueness() throws ValidationException
   {
      super.validateUniqueness();

      BatchUploadDefinition batchUploadDefinition = (BatchUploadDefinition) _object;

      // check for fixed width and positional type import settings
      if (!batchUploadDefinition.isPositional() && !batchUploadDefinition.isFixedWidth())
      {
         List<String> columnLabels = new ArrayList<String>();
         for (BatchUploadColumnDefinition batchUploadColumnDefinition : batchUploadDefinition.getColumnDefinitions())
         {
            String columnLabel = batchUploadColumnDefinition.getColumnLabel();
            if (columnLabel == null)
            {
               // Each header-matched column needs a label. The message names the column's
               // attribute.
               throw new ValidationException(Message.COLUMN_LABEL_IS_REQUIRED_FOR_EVERY_COLUMN_PLEASE_SPECIFY_LABEL_FOR_ATTRIBUTE.args(batchUploadColumnDefinition.getAttributeName()));
            }
            else if (columnLabels.contains(columnLabel))
               throw new ValidationException(Message.COLUMN_LABEL_SHOULD_BE_UNIQUE_IN_THIS_DEFINITION);
            else
               columnLabels.add(columnLabel);
         }
      }

   }


   @Override
   protected void validateObject() throws ValidationException
   {
      super.validateObject();

      BatchUploadDefinition batchUploadDefinition = (BatchUploadDefinition) _object;

      boolean updateFound = false;

      for (BatchUploadColumnDefinition batchUploadColumnDefinition : batchUploadDefinition.getColumnDefinitions())
      {
         // The column usage is assumed to be non-null here. Both "lookup" and "update" columns
         // need an attribute.
         if (
               (batchUploadColumnDefinition.getColumnUsage().equals("lookup")
                     || batchUploadColumnDefinition.getColumnUsage().equals("update"))
                     && batchUploadColumnDefinition.getAttributeName() == null)
            throw new ValidationException(Message.ATTRIBUTE_SHOULD_BE_SPECIFIED_FOR_LOOKUP_AND_UPDATE_COLUMN_DEFINITIONS);
         else if (batchUploadColumnDefinition.getColumnUsage().equals("update"))
            updateFound = true;
      }

      // A definition with no columns, or with only non-update columns, is rejected.
      if (!updateFound)
      {
         throw new ValidationException(Message.AT_LEAST_ONE_COLUMN_DEFINITION_SHOULD_BE_SPECIFIED_FOR_UPDATE);
      }
   }

   @Override
   public void setObject(Persistent object)
   {
      super.setObject(object);

      BatchUploadDefinition batchDefn = (BatchUploadDefinition) object;

      String batchProcessorClassName = batchDefn.getDefinitionType();
      if (batchProcessorClassName != null)
      {
         // The stored type may not be one of the listed option values. If so, it is resolved
         // through the manager to the registered processor's class name.
         if (_processor.containsOption(batchProcessorClassName))
            _processor.setValue(batchProcessorClassName);
         else
         {
            try
            {
               String registeredImplementation = BatchProcessorManager.getInstance().getProcessor(batchProcessorClassName).getClass().getName();
               // If the stored type cannot be resolved, the exception is ignored and the processor
               // select keeps its current value.
               _processor.setValue(registeredImplementation);
            }
            catch (RMException e)
            {
            }

         }
      }

      // For a saved definition, the table columns are shaped to match the stored flags before the
      // controls are shown.
      if (batchDefn.isSaved())
      {
         if (batchDefn.isFixedWidth())
         {
            // if this table contains the column_label then remove it and add the column_width
            BatchUploadColumnDefinitionTable table = (BatchUploadColumnDefinitionTable) _batchUploadColumnDefinitionGroup.getTable();
            if (table.getColumn(BatchUploadColumnDefinition.COLUMN_LABEL) != null)
               table.removeColumn(BatchUploadColumnDefinition.COLUMN_LABEL);
            // The width column is added without checking whether it is already present.
            table.addColumn(BatchUploadColumnDefinition.COLUMN_WIDTH);
            table.rebuild();
         }
         else if (batchDefn.isPositional())
         {
            // if this table contains the column_label then remove it
            BatchUploadColumnDefinitionTable table = (BatchUploadColumnDefinitionTable) _batchUploadColumnDefinitionGroup.getTable();
            if (table.getColumn(BatchUploadColumnDefinition.COLUMN_LABEL) != null)
               table.removeColumn(BatchUploadColumnDefinition.COLUMN_LABEL);
            table.rebuild();
         }
         // Only saved definitions restore the date format from their stored parameters. New ones
         // keep the field's default.
         setAdditionalParameter(batchDefn);
      }
      else
      {
         try
         {
            // if the object is new and its processor has default columns, then add them
            if (getColumnCount() == 0 && batchDefn.getProcessor() != null)
            {
               // by default, it is not positional
               setPositional(false);

               // call the processor to find default column definitions
               BatchProcessor processor = batchDefn.getProcessor();
               for (BatchUploadColumnDefinition column : processor.getDefaultColumns())
               {
                  addColumn(_batchUploadColumnDefinitionGroup.getTable(), column);
               }
            }
         }
         catch (RMException e)
         {
            new ErrorDialog(e).setVisible(true);
         }
      }
      // Setup the form controls and tables as if the Import Processor selection was changed
      doProcessorChanged();
   }


   /**
    * Set additional parameter to the additional parameter textfield.
    * @param batchDefn the BatchUploadDefinition object for additional parameter
    */
   protected void setAdditionalParameter(BatchUploadDefinition batchDefn)
   {
      List<String> values = batchDefn.getAdditionalParametersList();
      // A null or empty parameter list leaves the date format field unchanged.
      if (values != null && values.size() > 0)
      {
         // Only have Date format string as the additional parameter
         _dateFormatControl.setValue(values.get(0));
      }
   }

   protected TextFieldControl getDateFormatControl()
   {
      return _dateFormatControl;
   }

   /**
    * Validate the control at a form level.
    */
   @Override
   public void validateControls() throws ValidationException
   {
      super.validateControls();

      // Check if the DateFormat is controlled up in allowable values
      String dateFormat = (String)_dateFormatControl.getValue();
      // A blank pattern passes. Otherwise, the uppercased pattern must be one of DateFormat's
      // valid values.
      if (dateFormat != null && dateFormat.trim().length() > 0 &&
          !DateFormat.getValidValues().contains(dateFormat.toUpperCase()))
      {
         _dateFormatControl.setErrorMessage(Message.INCORRECT_DATE_FORMAT);
         throw new ValidationException(Message.INCORRECT_DATE_FORMAT);
      }

      if(_businessObject != null)
      {
         Object bobName = _businessObject.getValue();
         // ensure using a group processor when object only accepts group save type
         if (bobName != null && bobName.toString().endsWith(AdfGroup.class.getSimpleName()))
         {
            Object processorName = _processor.getValue();
            if (processorName != null && !processorName.toString().endsWith(GroupBatchProcessor.class.getSimpleName()))
               throw new ValidationException(MessageAdministration.GROUP_OBJECT_PROCESSOR_SELECTION_ERROR);
         }
      }
      if(_businessObject != null)
      {
         Object bobName = _businessObject.getValue();
         // ensure using a reference processor when the object is a reference
         if (bobName != null && bobName.toString().endsWith(Reference.class.getSimpleName()))
         {
            Object processorName = _processor.getValue();
            if (processorName != null && !processorName.toString().endsWith(ReferenceBatchProcessor.class.getSimpleName()))
               throw new ValidationException(MessageAdministration.REFERENCE_OBJECT_PROCESSOR_SELECTION_ERROR);
         }
      }
   }

   /**
    * The table of column definitions. It also records field-tracking history for inserted, deleted
    * and edited columns.
    */
   private class BatchUploadColumnDefinitionGroup extends TableControlGroup
   {

      public BatchUploadColumnDefinitionGroup(BaseForm form)
      {
         super(form, BatchUploadColumnDefinition.DEFINITION, BatchUploadColumnDefinition.BATCH_UPLOAD_DEFINITION, false);
         setTableEditMode(TableMode.FORM_EDIT);
      }

      /**
       * Provides the title of the column definitions group.
       */
      @Override
      protected Message getTitle(Persistent object)
      {
         return Message.BATCH_UPLOAD_COLUMN_DEFINITIONS;
      }


      /**
       * Called if the table has not been created, allows the table to be overridden.
       */
      @Override
      protected BaseTable createTable()
      {
         BatchUploadColumnDefinitionTable table = (BatchUploadColumnDefinitionTable) super.createTable();
         table.setBatchUploadDefinitionForm((BatchUploadDefinitionForm) getForm());
         table.setSearchVisible(false);
         table.setOptionsVisible(false);
         table.setQueriesVisible(false);
         table.setPageSize(0);
         return table;
      }

      /**
       * Called if the a new Table is created
       */
      @Override
      protected void populateTable()
      {
         BatchUploadDefinition batchUploadDefinition = (BatchUploadDefinition) getObject();

         ObjectList<BatchUploadColumnDefinition> batchUploadColumnDefinitionsList = new DefaultObjectList<BatchUploadColumnDefinition>(batchUploadDefinition
               .getColumnDefinitions());
         List<OrderBy> orderByValues = new ArrayList<OrderBy>();
         orderByValues.add(new OrderBy(BatchUploadColumnDefinition.COLUMN_POSITION));
         // Rows are shown in stored position order, which applyChanges then renumbers from 1.
         batchUploadColumnDefinitionsList.sort(orderByValues);
         BaseTable batchUploadColumnDefinitionTable = getTable();
         batchUploadColumnDefinitionTable.setObjects(batchUploadColumnDefinitionsList);

      }

      //Store the original values if any updates to the objects in the Table.
      @Override
      public void setMode(FormMode mode)
      {

         // The snapshot is taken before the mode switch so that edits made in the new mode can be
         // compared with it.
         saveCurrentFieldValues();
         super.setMode(mode);

      }

      /**
       * save the current values of the fields of the selected column definition object, so that it can be
       * compared agains the values after update/delete modify operations.
       */
      public void saveCurrentFieldValues()
      {
         // The snapshot holds one map per row. Each map is keyed by "ObjectId" and by every table
         // attribute, and each new snapshot replaces the old one.
         _origValuesForColumnDefinitionList.clear();
         Map<Object, Object> _origValuesForColumnDefinitionMap = null;
         if (getObject() != null)
         {
            if (_batchUploadColumnDefinitionGroup.getTable() != null)
            {
               BatchUploadColumnDefinition batchUploadColumnDefinition;
               for (int i = 0; i < _batchUploadColumnDefinitionGroup.getTable().getRowCount(); i++)
               {
                  batchUploadColumnDefinition = (BatchUploadColumnDefinition) _batchUploadColumnDefinitionGroup.getTable().getObject(i);
                  _origValuesForColumnDefinitionMap = new HashMap<Object, Object>();
                  _origValuesForColumnDefinitionMap.put("ObjectId", batchUploadColumnDefinition.getId());
                  for (Attribute attribute : _batchUploadColumnDefinitionGroup.getTable().getAttributes())
                  {
                     _origValuesForColumnDefinitionMap.put(attribute, batchUploadColumnDefinition.getValue(attribute));
                  }
                  _origValuesForColumnDefinitionList.add((HashMap) _origValuesForColumnDefinitionMap);
               }
            }
         }
      }

      /**
       * Store modifications the user made to the column definitions.
       *
       * @throws ValidationException if the data appears incorrect (uniqueness or type)
       * @throws PersistenceException if there are database problems
       */
      public void saveTrackingsForColumnDefinitions() throws ValidationException, PersistenceException, RMException
      {
         boolean updating = false;

         // Tracking is written only when the owning object is null or already saved. A newly
         // created definition records no column history.
         if ((getObject() == null) || getObject().isSaved())
            updating = true;

         insertTracking(updating);

      }

      /**
       * Saves any field tracking objects for the part of the object that is saved.
       *
       * @param updating if true, tracking is saved for inserted, deleted and updated column definitions
       * @throws PersistenceException
       */
      protected void insertTracking(boolean updating) throws PersistenceException
      {
         if (updating)
         {
            insertTrackingForInsertAndDelete();
            // ... and check for updated column definitions
            insertTrackingForUpdate();
         }

      }

      /**
       * Saves any field tracking objects for the part of the object that is saved.
       *
       * @throws PersistenceException
       */

      private void insertTrackingForInsertAndDelete() throws PersistenceException
      {
         // The sizes are passed to getDescriptionForTraking, and the loops below write one
         // tracking row per inserted or deleted column.
         int batchUploadColDefInsertSize = _batchUploadColumnDefinitionGroup.getTable().getPendingInserts().size();
         int batchUploadColDefDeleteSize = _batchUploadColumnDefinitionGroup.getTable().getPendingDeletes().size();
         FieldTracking fieldTracking = null;
         Message field = null;
         Message desc = null;
         String description = "";
         if (_batchUploadColumnDefinitionGroup.getTable().getPendingInserts() != null && _batchUploadColumnDefinitionGroup.getTable().getPendingInserts().size() > 0)
         {
            for (Persistent persistentObj : _batchUploadColumnDefinitionGroup.getTable().getPendingInserts())
            {
               description = "";
               BatchUploadColumnDefinition batchUploadColumnDefinition = (BatchUploadColumnDefinition) persistentObj;
               description = description + " (" + batchUploadColumnDefinition.toDisplay() + ") ";
               desc = getDescriptionForTraking(batchUploadColDefInsertSize, new Message(BatchUploadColumnDefinition.DEFINITION.getName().toString() + description + " " + Message.ADDED.toString()));
               field = Message.ADDED.args(BatchUploadColumnDefinition.DEFINITION.getName().append(" "));
               fieldTracking = FieldTracking.createTrackingForUpdate(getObject(), field, Message.NONE, Message.NONE, desc);
               PersistenceService.getInstance().saveOrUpdate(fieldTracking);
            }
         }
         description = "";
         if (_batchUploadColumnDefinitionGroup.getTable().getPendingDeletes() != null
               && _batchUploadColumnDefinitionGroup.getTable().getPendingDeletes().size() > 0)
         {
            description = description + "{ ";
            for (Persistent persistentObj : _batchUploadColumnDefinitionGroup.getTable().getPendingDeletes())
            {
               description = "";
               BatchUploadColumnDefinition batchUploadColumnDefinition = (BatchUploadColumnDefinition) persistentObj;
               description = description + " (" + batchUploadColumnDefinition.toDisplay() + ") ";
               desc = getDescriptionForTraking(batchUploadColDefDeleteSize, new Message(BatchUploadColumnDefinition.DEFINITION.getName().toString() + description + " " + Message.DELETED.toString()));
               field = Message.DELETED.args(BatchUploadColumnDefinition.DEFINITION.getName().append(" "));
               fieldTracking = FieldTracking.createTrackingForUpdate(getObject(), field, Message.NONE, Message.NONE, desc);
               PersistenceService.getInstance().saveOrUpdate(fieldTracking);
            }
         }
      }


      /**
       * Provides the value for the description for tracking on Insert or Delete of Column Definitions.
       *
       * @param size          the size of the InsertList or DeleteList
       * @param objectMessage the message to be appended to the End of Description.
       */
      private Message getDescriptionForTraking(int size, Message objectMessage)
      {
         Message desc = null;
         if (size == 1)
         {
            desc = objectMessage;
         }
         else
         {
            desc = objectMessage;
         }

         return desc;
      }

      /**
       * Save the field tracking information for the column definitions.
       *
       * @throws PersistenceException if there are any problems saving data to the database
       */

      protected void insertTrackingForUpdate() throws PersistenceException
      {
         PersistenceService ps = PersistenceService.getInstance();
         if (_batchUploadColumnDefinitionGroup.getTable() != null && _batchUploadColumnDefinitionGroup.getTable().getRowCount() > 0)
         {
            for (int i = 0; i < _batchUploadColumnDefinitionGroup.getTable().getRowCount(); i++)
            {
               BatchUploadColumnDefinition batchUploadColumnDefinition = (BatchUploadColumnDefinition) _batchUploadColumnDefinitionGroup.getTable().getObject(i);
               // Only process columns that were already saved.
               if ((batchUploadColumnDefinition == null) || batchUploadColumnDefinition.isSaved())
               {
                  for (Iterator iterator = _origValuesForColumnDefinitionList.iterator(); iterator.hasNext();)
                  {
                     Map<Object, Object> _origValuesForColumnDefinitionMap = (HashMap<Object, Object>) iterator.next();
                     // Rows are matched to their snapshot by id, so matching does not depend on
                     // row order.
                     if ((batchUploadColumnDefinition.getId()).equals(_origValuesForColumnDefinitionMap.get("ObjectId")))
                     {
                        for (Attribute attribute : _batchUploadColumnDefinitionGroup.getTable().getAttributes())
                        {
                           Object newValue = _batchUploadColumnDefinitionGroup.getTable().getValueAt(i, attribute);
                           if (attribute == null || !_origValuesForColumnDefinitionMap.containsKey(attribute))
                              continue;
                           Object oldValue = _origValuesForColumnDefinitionMap.get(attribute);

                           // Get the current value from the table
                           newValue = _batchUploadColumnDefinitionGroup.getTable().getValueAt(i, attribute);

                           // Only track an update if the value has changed.
                           if (oldValue instanceof Timestamp && newValue instanceof Date)
                           {
                              long milliseconds = ((Timestamp) oldValue).getTime()
                                    + (((Timestamp) oldValue).getNanos() / 1000000);
                              oldValue = new Date(milliseconds);
                           }
                           if (!ObjectUtil.equals(oldValue, newValue))
                           {
                              if (s_log.isDebugEnabled())
                                 s_log.debug("Detected changed field: " + attribute);
                              if (_batchUploadColumnDefinitionGroup.getTable().getControl(i, attribute) instanceof SelectControl)
                              {
                                 SelectControl select = (SelectControl) (_batchUploadColumnDefinitionGroup.getTable().getControl(i, attribute));
                                 oldValue = _origValuesForColumnDefinitionMap.get(attribute);
                                 // For select controls, the new value is tracked as its display
                                 // text rather than the raw option value.
                                 newValue = select.getDisplayValue(newValue);
                              }

                              // Create the tracking Object
                              FieldTracking tracking = FieldTracking.createTrackingForUpdate(getObject(), attribute.getFormLabel(), oldValue, newValue, Message.NONE);

                              // Save the field tracking object
                              ps.saveOrUpdate(tracking);
                           }
                        }
                     }
                  }
               }
            }
            ps.commit();
            // The snapshot is emptied after the commit, so a second save records nothing until a
            // new snapshot is taken.
            _origValuesForColumnDefinitionList.removeAll(_origValuesForColumnDefinitionList);
         }
      }

   }

   protected SelectControl getBatchDefinitionProcessorControl()
   {
      return _processor;
   }

   String getBatchDefinitionProcessorControlValue()
   {
      return (_processor == null) ? null : (String) _processor.getValue();
   }
   
}
