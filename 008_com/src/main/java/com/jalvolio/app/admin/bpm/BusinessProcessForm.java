/*
 * Edits one business process record in an admin form; the record must be a workflow, a process, or
 * a definition of either. The constructor builds the controls and the related tabs. setObject then
 * shows, hides or locks controls for the kind of record and rebuilds a read-only list of related
 * data. For workflows, setObject ends by calling doBusinessObjectChanged, which refills the data
 * action options and then calls doEventChanged to decide which condition controls can be edited.
 * applyChanges turns expressions into XML before the base form copies values, and saving or
 * deleting a workflow definition refreshes the workflow flags on its business object definition.
 */
package com.jalvolio.app.admin.bpm;

import com.jalvolio.app.IStoreApplication;
import com.jalvolio.app.admin.group.ExportAction;
import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.BusinessProcessObject;
import com.jalvolio.bpm.Variable;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobObject;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.action.RefreshAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.bpm.tree.BusinessProcessTreeViewTab;
import com.jalvolio.ui.button.ActionButton;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.TrackingTab;
import com.jalvolio.ui.form.control.DrillTarget;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.misc.expression.ExpressionControl;
import com.jalvolio.util.Mode;
import com.jalvolio.util.ObjectUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionEvent;

/**
 * Form for business process
 **/
public class BusinessProcessForm extends BaseForm
{
  /**
   * Editor tab. setObject relabels it for workflows or processes and selects it when the record is
   * an instance.
   */
  private BusinessProcessEditorTab _designer;
  /**
   * Related-data group. It is hidden for definitions and is cleared and refilled on each setObject
   * for other records.
   */
  private ControlGroup _relatedData;
  /**
   * Warning label for base sample definitions outside dev mode. setObject removes it and resets it
   * to null first, so repeated calls never stack labels.
   */
  private BaseLabel _baseInfoLabel;
  private ExpressionControl _beforeCondition;
  private ExpressionControl _afterCondition;

  public BusinessProcessForm ()
  {
    super(BusinessProcess.DEFINITION);

    setPrefersMaximized(true);

    addGroup(Message.PROCESS_INFO, 2);
    {
      addControl(BusinessProcess.NAME);

      addControl(BusinessProcess.CREATED);

      addControl(BusinessProcess.STATUS);

      startNewRow();

      // When the application is an IStoreApplication, no business object options are added here.
      SelectControl businessObjects = new SelectControl (Message.BUSINESS_OBJECT, true);
      
      if (!(Application.getInstance() instanceof IStoreApplication))
      {
        for (BusinessObjectDefinition<? extends Persistent> bod : Application.getInstance().getTopLevelBusinessObjects())
        {
          businessObjects.addOption(bod.getClassName(), bod.getName());
        }
      }
      
      // Changing the business object reloads the data action options and the scope of both
      // condition controls.
      businessObjects.addActionListener(new BaseActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          doBusinessObjectChanged();
        }
      });
      
      addControl(BusinessProcess.BUSINESS_OBJECT_CLASS_NAME, businessObjects);

      // Built by hand rather than by attribute, so it is bound to its attribute explicitly below.
      _beforeCondition = new ExpressionControl(Message.PREVIOUS_STATE, false);
      _beforeCondition.setNullText(Message.NONE);

      addControl(_beforeCondition);
      
      bindControl(BusinessProcess.BEFORE_CONDITION, _beforeCondition);

      // The event value decides which of the conditions and data action are editable; see
      // doEventChanged.
      FormControl event = addControl(BusinessProcess.EVENT);
      event.addActionListener(new BaseActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          doEventChanged();
        }
      });

      // Unlike the before condition, this one also offers the runtime parameters and uses the
      // when-to-use attribute mode.
      _afterCondition = new ExpressionControl(Message.EXECUTE_WHEN, false, null, AttributeSelectionMode.BUSINESS_PROCESS_WHEN_TO_USE,
        RuntimeParameter.getRuntimeParameters());
      _afterCondition.setNullText(Message.ANYTIME);

      addControl(_afterCondition);

      bindControl(BusinessProcess.AFTER_CONDITION, _afterCondition);

      // Starts empty; only doBusinessObjectChanged fills its options from the chosen business
      // object.
      SelectControl dataAction = new SelectControl (Message.DATA_ACTION, true);
      dataAction.setInvalidOptionMode(1);
      dataAction.setNullText(Message.N_A);

      addControl(BusinessProcess.DATA_ACTION, dataAction);

      addControl(BusinessProcess.VERSION);

      startNewRow();

      addControl(BusinessProcess.DESCRIPTION);

      ExportAction export = new ExportAction(BusinessProcess.DEFINITION);
      export.setDescription(MessageAdministration.EXPORT_THIS_PROCESS);
      export.setAllowed();
      addDataAction(export);
    }

    // The returned group is kept so setObject can hide it or refill it.
    _relatedData = addGroup(Message.RELATED_DATA, 1);

    // Variables view
    addRelatedTab(new BusinessProcessVariablesTab());

    addRelatedTab(new BusinessProcessTreeViewTab());

    _designer = new BusinessProcessEditorTab(this);
    addRelatedTab(_designer);

    addRelatedTab(new BusinessProcessVersionsTab());
  }

  /**
   * Raw value of the event control; null when no event is chosen.
   */
  private String getEvent ()
  {
    return (String)getControl(BusinessProcess.EVENT).getValue();
  }

  /**
   * Returns null for a null, empty or whitespace-only class name; otherwise the metadata type with
   * that name, cast unchecked.
   */
  private BusinessObjectDefinition<? extends Persistent> getBusinessObject ()
  {
    String businessObjectClassName = (String)getControl(BusinessProcess.BUSINESS_OBJECT_CLASS_NAME).getValue();
    if (businessObjectClassName == null || businessObjectClassName.trim().length() == 0) return null;
    
    return (BusinessObjectDefinition<? extends Persistent>)MetadataManager.getInstance().getType(businessObjectClassName);
  }

  /**
   * Applies this rule to the before condition, after condition and data action. If there is no
   * event or no business object, all three are locked. For "action", the after condition and data
   * action are editable and the data action prompts with SELECT. For "insert", only the after
   * condition is editable. For any other event (for example "update"), both conditions are
   * editable and the data action is locked. Each case that locks the data action also clears its
   * value.
   */
  private void doEventChanged ()
  {
    SelectControl dataAction = (SelectControl)getControl(BusinessProcess.DATA_ACTION);

    String event = getEvent();
    if (event == null || getBusinessObject() == null)
    {
      _beforeCondition.setEditable(false);
      _afterCondition.setEditable(false);
      dataAction.setEditable(false);
      dataAction.setNullText(Message.N_A);
    }
    else if (event.equals("action"))
    {
      _beforeCondition.setEditable(false);
      _afterCondition.setEditable(true);
      dataAction.setEditable(true);
      dataAction.setNullText(Message.SELECT);
    }
    else if (event.equals("insert"))
    {
      _beforeCondition.setEditable(false);
      _afterCondition.setEditable(true);
      dataAction.setEditable(false);
      // Clearing the value keeps a data action from an earlier "action" choice from being saved
      // with an event that does not use one.
      dataAction.setValue(null);
      dataAction.setNullText(Message.N_A);
    }
    else
    {
      _beforeCondition.setEditable(true);
      _afterCondition.setEditable(true);
      dataAction.setEditable(false);
      dataAction.setValue(null);
      dataAction.setNullText(Message.N_A);
    }
  }

  /**
   * Rebuilds the data action options from the workflow actions of the chosen business object. The
   * earlier selection is kept only if the new object still offers it. For example, if "approve"
   * was selected and the new object lists approve as a workflow action, it stays selected;
   * otherwise the value becomes null.
   */
  private void doBusinessObjectChanged ()
  {
    SelectControl dataAction = (SelectControl)getControl(BusinessProcess.DATA_ACTION);
    String selectedDataActionRef = (String)dataAction.getValue();
    String dataActionRefToSelect = null;

    // Old options are removed first so actions of the previous business object never remain
    // selectable.
    dataAction.removeAllOptions();
    dataAction.setNullText(Message.N_A);

    BusinessObjectDefinition<? extends Persistent> bod = getBusinessObject();
    if (bod != null)
    {
      dataAction.setNullText(Message.SELECT);

      for (DataAction da : bod.getDataActions())
      {
        if (da.shouldDisplayAsWorkflowAction())
        {
          if (ObjectUtil.equals(selectedDataActionRef, da.getRef()))
            dataActionRefToSelect = da.getRef();

          dataAction.addOption(da.getRef(), da.getText());
        }
      }
    }

    dataAction.setValue(dataActionRefToSelect);
    // Both conditions are scoped to the new business object, or to null when none is chosen.
    _beforeCondition.setBusinessObjectDefinition(bod);
    _afterCondition.setBusinessObjectDefinition(bod);
    // Called last so the editability rules see the new business object and the rebuilt options.
    doEventChanged();
  }

  /**
   * Stores each non-null condition back into its control as XML text, so the base class copies
   * XML, not Expression objects, into the record. This conversion must happen before
   * super.applyChanges.
   */
  public void applyChanges () throws ValidationException
  {
    if (_beforeCondition.getValue() != null)
      _beforeCondition.setValue(((Expression)_beforeCondition.getValue()).toXML());
    
    if (_afterCondition.getValue() != null)
      _afterCondition.setValue(((Expression)_afterCondition.getValue()).toXML());

    super.applyChanges();

    BusinessProcess process = (BusinessProcess)getObject();
    // Only workflow records and workflow definitions initialise a source variable after the values
    // are applied.
    if (process.isWorkflow() || process.isWorkflowDefinition())
      process.initSourceVariable();

  }

  public void setObject (Persistent object)
  {
    super.setObject(object);

    BusinessProcess bp = (BusinessProcess)getObject();

    // A new record takes the current application account, but only when the application has an
    // account id.
    if (!object.isSaved() && Application.getInstance().getApplicationAccountId() != null)
    {
      bp.setApplicationAccount(Application.getInstance().getApplicationAccount());
    }

    if (bp.isWorkflow())
       _designer.setLabel(Message.WORKFLOW);
    else if (bp.isProcess())
      _designer.setLabel(Message.PROCESS);

    // For records that are not definitions, every data action component is hidden except buttons
    // that run a RefreshAction.
    if (!bp.isDefinition())
    {
      for (Component c : getDataActions())
      {
        if (c instanceof ActionButton && ((ActionButton)c).getAction() instanceof RefreshAction ) continue;
        
        c.setVisible(false);
      }
    }

    // Workflow records show the business object, event and condition controls. Once saved, the
    // business object can no longer be edited.
    if (bp.isWorkflow() || bp.isWorkflowDefinition())
    {
      getControl(BusinessProcess.BUSINESS_OBJECT_CLASS_NAME).setVisible(true);
      getControl(BusinessProcess.EVENT).setVisible(true);
      _beforeCondition.setVisible(true);
      _afterCondition.setVisible(true);
      setBusinessObjectName(Message.WORKFLOW);
      if (!bp.isSaved())
        setTitle(Message.CREATE_WORKFLOW);
      else
        getControl(BusinessProcess.BUSINESS_OBJECT_CLASS_NAME).setEditable(false);
    }
    else if (bp.isProcess() || bp.isProcessDefinition())
    {
      getControl(BusinessProcess.BUSINESS_OBJECT_CLASS_NAME).setVisible(false);
      getControl(BusinessProcess.EVENT).setVisible(false);
      _beforeCondition.setVisible(false);
      _afterCondition.setVisible(false);
      getControl(BusinessProcess.DATA_ACTION).setVisible(false);
      
      if (!bp.isSaved())
        setTitle(Message.CREATE_PROCESS);
    }
    else
      throw new RMRuntimeException();

    if (bp.isDefinition())
      _relatedData.setVisible(false);
    else
    {
      _relatedData.setVisible(true);
      // Cleared first so calling setObject again does not append a second copy of the list.
      _relatedData.removeAllControls();

      List<Persistent> relatedObjects = new ArrayList<Persistent>();
      List<RelatedData> relatedData = new ArrayList<RelatedData>();

      // Variables come first. relatedObjects holds every Persistent already listed so each one
      // appears once. A variable that fails to resolve shows its exception message as the value.
      for (Variable variable : bp.getVariables())
      {
        Message label = bp.getLabel(variable.getName());

        Object value = null;
        try
        {
          value = variable.get();
        }
        catch (RMException e)
        {
          value = e.getMessage();
        }

        // Only Persistent values are de-duplicated; any other values, including error messages,
        // are always listed.
        if (value instanceof Persistent && relatedObjects.contains(value))  continue; 

        relatedData.add(new RelatedData(label, value));
        if (value instanceof Persistent)
          relatedObjects.add((Persistent)value);

        // A Job also lists its own objects, de-duplicated against everything already shown.
        if (value instanceof Job)
        {
          for (RelatedData rd : getWhateverIsRelatedToThisJob((Job)value))
          {
            if (rd._value instanceof Persistent && relatedObjects.contains(rd._value)) continue;

            relatedData.add(rd);
            if (rd._value instanceof Persistent)
              relatedObjects.add((Persistent)rd._value);
          }
        }
      }

      // Objects attached to the process come next. An attached object that no longer exists is
      // shown with the generic related-object label and the exception message.
      for (BusinessProcessObject bpo : bp.getObjects())
      {
        Message label = null;
        Object value = null;

        try
        {
          Persistent relatedObject = bpo.getObject();
          // Skipping here also skips the add at the end of the loop body, so an object already
          // listed gets no second row.
          if (relatedObjects.contains(relatedObject)) continue;

          label = Message.RELATED_VALUE.args(relatedObject.getDefinition().getName());
          value = relatedObject;
          relatedObjects.add(relatedObject);

          if (relatedObject instanceof Job)
          {
            for (RelatedData rd : getWhateverIsRelatedToThisJob((Job)relatedObject))
            {
              if (rd._value instanceof Persistent && relatedObjects.contains(rd._value)) continue;

              relatedData.add(rd);
              if (rd._value instanceof Persistent)
                relatedObjects.add((Persistent)rd._value);
            }
          }
        }
        catch (NoSuchObjectException e)
        {
          label = Message.RELATED_OBJECT;
          value = e.getMessage();
        }

        relatedData.add(new RelatedData(label, value));
      }

      // Rows are ordered only by label, so the order in which variables, jobs and objects were
      // gathered does not affect what is displayed.
      Collections.sort(relatedData);

      for (RelatedData rd : relatedData)
      {
        addRelatedData(rd);
      }

      if (_relatedData instanceof CollapsableControlGroup)
        ((CollapsableControlGroup)_relatedData).setRestored();
    }

    if (_baseInfoLabel != null)
    {
      _baseInfoLabel.getParent().remove(_baseInfoLabel);
      _baseInfoLabel = null;
    }

    // Outside dev mode, base sample definitions get a red warning, and their delete action is both
    // hidden and disabled.
    if (!Mode.isDev() && bp.isBase())
    {
      if (bp.isWorkflowDefinition())
      {
        _baseInfoLabel = new BaseLabel(Message.THIS_IS_A_SAMPLE_WORKFLOW_DEFINITION_AND_CAN_NOT_BE_EDITED);
        _baseInfoLabel.setFont(BaseFont.DEFAULT_BOLD);
        _baseInfoLabel.setForeground(Color.RED);
        add(_baseInfoLabel);

        getDeleteAction().setVisible(false);
        getDeleteAction().setEnabled(false);
      }
      else if (bp.isProcessDefinition())
      {
        _baseInfoLabel = new BaseLabel(Message.THIS_IS_A_SAMPLE_PROCESS_DEFINITION_AND_CAN_NOT_BE_EDITED);
        _baseInfoLabel.setFont(BaseFont.DEFAULT_BOLD);
        _baseInfoLabel.setForeground(Color.RED);
        add(_baseInfoLabel);

        getDeleteAction().setVisible(false);
        getDeleteAction().setEnabled(false);
      }
    }
    
    if (bp.isInstance())
    {
      selectTab(_designer);
    }

    // Runs after the visibility setup so the data action options and editability match the loaded
    // business object class.
    if (bp.isWorkflow() || bp.isWorkflowDefinition())
      doBusinessObjectChanged();

    // Conditions are set after doBusinessObjectChanged has given them their business object
    // definition, and only when a class name is stored.
    if ((bp.isWorkflow() || bp.isWorkflowDefinition()) && bp.getBusinessObjectClassName() != null)
    {
      _beforeCondition.setValue(bp.getBeforeExpression());
      _afterCondition.setValue(bp.getAfterExpression());
    }

    // The versions tab is shown only for definitions.
    if (!bp.isDefinition() && getRelatedTab(BusinessProcessVersionsTab.class) != null)
    {
      getRelatedTab(BusinessProcessVersionsTab.class).setVisible(false);
    }

    // A saved record keeps its name and business object fixed; a new record has both open for
    // input.
    if (bp.isSaved())
    {
      getControl(BusinessProcess.NAME).setEditable(false);
      getControl(BusinessProcess.BUSINESS_OBJECT_CLASS_NAME).setEnabled(false);
    }
    else
    {
      getControl(BusinessProcess.NAME).setEditable(true);
      getControl(BusinessProcess.BUSINESS_OBJECT_CLASS_NAME).setEnabled(true);
    }
  }

  /**
   * Adds a read-only text row. When the value is a Persistent whose definition is drillable, the
   * row uses a DrillTarget as its view-mode component.
   */
  private void addRelatedData (RelatedData relatedData)
  {
    TextFieldControl ctrl = new TextFieldControl(relatedData._label, false);

    Object value = relatedData._value;
    if (value instanceof Persistent && Application.getInstance().isDrillable(((Persistent)value).getDefinition()))
    {
      DrillTarget drillTarget = new DrillTarget();
      ctrl.setViewModeComponent(drillTarget);
    }
    
    ctrl.setValue(value);
    _relatedData.addControl(ctrl);
  }

  /**
   * Returns one row per object of the job. A missing object gives the generic label and the
   * exception message instead of a row for the object.
   */
  private List<RelatedData> getWhateverIsRelatedToThisJob (Job job)
  {
    List<RelatedData> relatedData = new ArrayList<RelatedData>();

    for (JobObject jobObject : job.getObjects())
    {
      Message label = null;
      Object value = null;
      try
      {
        Persistent relatedObject = jobObject.getObject();
        label = Message.RELATED_VALUE.args(relatedObject.getDefinition().getName());
        value = relatedObject;
      }
      catch (NoSuchObjectException e)
      {
        label = Message.RELATED_OBJECT;
        value = e.getMessage();
      }

      relatedData.add(new RelatedData(label, value));
    }

    return relatedData;
  }

  /**
   * Only new records are checked. The name must not already be used by another business process of
   * the same type, and a name in use raises a validation error naming it.
   */
  protected void validateObject() throws ValidationException
  {
    super.validateObject();

    BusinessProcess bp = (BusinessProcess)getObject();
    if (!bp.isSaved()) // check for uniqueness
    {
      String name = bp.getName();
      boolean unique = BusinessProcess.select()
            .where(BusinessProcess.TYPE.isEqualTo(bp.getType()).and(BusinessProcess.NAME.isEqualTo(name)))
            .execute().isEmpty();
      if (!unique)
        throw new ValidationException(Message.BUSINESS_PROCESS_NAME_BP_IS_ALREADY_IN_USE.args(name));
    }
  }

  public void saveChanges() throws ValidationException, PersistenceException, RMException
  {
    // The record is fetched before saving. For workflow definitions, saving then refreshes the
    // workflow flags of the business object definition named by the record.
    BusinessProcess bp = (BusinessProcess)getObject();
    super.saveChanges();

    if (bp.isWorkflowDefinition())
    {
      BusinessObjectDefinition<? extends Persistent> bod =
              (BusinessObjectDefinition<? extends Persistent>)MetadataManager.getInstance().getType(bp.getBusinessObjectClassName());
      
      bod.refreshWorkflowFlags();
    }
  }

  /**
   * After the base delete, a workflow definition refreshes its business object's workflow flags,
   * and any definition updates the latest-definition flags of all business processes.
   */
  public void doDelete() throws ValidationException, PersistenceException
  {
    super.doDelete();

    BusinessProcess bp = (BusinessProcess)getObject();
    if (bp.isWorkflowDefinition())
    {
      BusinessObjectDefinition<? extends Persistent> bod =
              (BusinessObjectDefinition<? extends Persistent>)MetadataManager.getInstance().getType(bp.getBusinessObjectClassName());

      bod.refreshWorkflowFlags();
    }

    if (bp.isDefinition())
    {
      BusinessProcess.updateLatestDefinitionFlags();
    }
  }

  protected TrackingTab createTrackingTab()
  {
    return new BusinessProcessTrackingTab();
  }

  /**
   * Label and value pair for one related-data row, ordered by label alone.
   */
  private static final class RelatedData implements Comparable<RelatedData>, Serializable
  {
    private Message _label;
    private Object _value;

    private RelatedData (Message label, Object value)
    {
      _label = label;
      _value = value;
    }

    public int compareTo (RelatedData that)
    {
      return _label.compareTo(that._label);
    }
  }
  
  /**
   * Writes the insert tracking record. For workflows and workflow definitions, its field is set to
   * the untranslated workflow-created text. It commits only when the form is not dependent.
   */
  @Override
  protected void insertTrackingForInsert() throws PersistenceException
  {
    PersistenceService ps = PersistenceService.getInstance();

    FieldTracking tracking = FieldTracking.createTrackingForInsert(_object);
    if (_object instanceof BusinessProcess && (((BusinessProcess)_object).isWorkflow() || ((BusinessProcess)_object).isWorkflowDefinition()))
      tracking.setField(Message.WORKFLOW_CREATED.getUnTranslatedText());
    
    ps.saveOrUpdate(tracking);

    insertAdditionalTrackingForInsert();

    if (!isDependent()) ps.commit();
  }
}
