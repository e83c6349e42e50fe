/*
 * Table action that opens a form for a new BatchUpload of one business object type. Its
 * upload-definition control lists only definitions whose object class name matches that type,
 * sorted by definition name. The constructor resolves the class name and object definition from
 * the action's BusinessObjectDefinition; actionPerformed and isApplicable read them later, and the
 * two setters can replace them. A static helper lists the business object types that count as
 * batch-uploadable. isAllowed refuses whenever no application account is selected.
 */
package com.jalvolio.app.admin.batchupload.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.Type;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PopupListControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

/**
 * This class is inherited by application specific Batch Upload Actions.  It provides the
 * default behavior.
 *
 */
public class BatchUploadAction extends DataAction
{
  /**
   * Holds the dialog opened by the most recent actionPerformed. It stays null until the action
   * first opens one, and subclasses reach it through getDialog.
   */
  private FormDialog _dialog;

  private String _objectClassName = null;

  private BusinessObjectDefinition<? extends Persistent> _objectDefinition = null;

  /**
   * Create a batch upload action for the given object definition.
   * @param bod
   */
  public BatchUploadAction(BusinessObjectDefinition<? extends Persistent> bod)
  {
    // The convenience constructor shows the action on tables but not on forms, with an upload icon
    // and a description naming the object type.
    this(bod, MessageAdministration.BATCH_UPLOAD.append("..."), Message.BATCH_UPLOAD_OBJECT.args(bod.getName()),
         BaseImage.getImage(ResourcePath.IMAGE_ICON, "upload"), true, false);
  }

  /**
   *
   * @param bod
   * @param text
   * @param description
   * @param icon
   * @param shownOnTable
   * @param shownOnForm
   */
  protected BatchUploadAction(BusinessObjectDefinition<? extends Persistent> bod, Message text, Message description, BaseImage icon, boolean shownOnTable, boolean shownOnForm)
  {
    super(bod, text, description, icon, shownOnTable, shownOnForm);

    _objectClassName = getBusinessObjectDefinition().getClassName();
    // The definition is looked up again by class name rather than kept from the argument.
    _objectDefinition = BusinessObjectDefinition.getInstance(_objectClassName);
  }

  public static List<BusinessObjectDefinition> getBatchUploadableObjects()
  {
    MetadataManager mm = MetadataManager.getInstance();
    int numTypes = mm.getTypeCount();
    List<BusinessObjectDefinition> batchUploadableObjects = new ArrayList<>();
    // Every registered metadata type is scanned by index, and only BusinessObjectDefinition types
    // are kept. A type qualifies if it is flagged batch-uploadable or is not a base type.
    for (int i = 0; i < numTypes; i++)
    {
      Type type = mm.getType(i);
      if (type instanceof BusinessObjectDefinition )
      {
        BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition) type;

        // only include objects that have been explicitly configured as batch uploadable or
        // entities that haven't been marked as base objects, thus assuming they are not
        // system level objects.
        if (bod.isBatchUploadable() || !type.isBase())
        {
          batchUploadableObjects.add(bod);
        }
      }
    }
    return batchUploadableObjects;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    // A null application account id combined with a security manager on the type blocks the
    // upload. Types without a security manager go on to the form even then.
    if (Application.getInstance().getApplicationAccountId() == null && _objectDefinition.getSecurityManager() != null)
    {
      new MessageDialog(Message.ERROR, Message.YOU_CAN_NOT_BATCH_UPLOAD_WHILE_VIEWING_ALL_DATASETS.args(_objectDefinition.getPlural()), Buttons.OK).setVisible(true);
    }
    else
    {
      BatchUpload batchUpload = (BatchUpload) BatchUpload.DEFINITION.newInstance();
      BaseForm form = BatchUpload.DEFINITION.createForm(batchUpload);
      form.setMode(FormMode.EDIT);
      FormControl defnControl = form.getControl(BatchUpload.UPLOAD_DEFINITION);

      // The query filters on _objectClassName, so a later setObjectClassName call changes which
      // definitions are offered.
      ObjectQuery<BatchUploadDefinition> defnRLS = BatchUploadDefinition.select()
                                                                           .where(BatchUploadDefinition.OBJECT_CLASS_NAME.isEqualTo(_objectClassName));
      defnRLS.setName(Message.OBJECT_DEFINITIONS.args(_objectDefinition.getName()));
      defnRLS.setOrderBy(BatchUploadDefinition.DEFINITION_NAME, SortDirection.ASCENDING);

      // A popup list control takes the query and runs it itself. A select control has its old
      // options cleared and is filled at once with the query results. Any other control type gets
      // no filtering at all.
      if (defnControl instanceof PopupListControl)
      {
        ((PopupListControl) defnControl).setRowLevelSecurity(defnRLS);
      }
      else if (defnControl instanceof SelectControl)
      {
        ((SelectControl) defnControl).removeAllOptions();
        for (BatchUploadDefinition batchDefn : defnRLS.execute())
        {
          ((SelectControl) defnControl).addOption(batchDefn);
        }
      }

      // The dialog has no buttons of its own, so saving or cancelling goes through the form.
      _dialog = new FormDialog(form, Buttons.NONE, true);
      form.setPostInsertAction(BaseForm.PostInsertAction.PROMPT);

      _dialog.setVisible(true);
    }
  }

  /**
   * @param name
   */
  public void setBusinessObjectName(Message name)
  {
    // The text changes only when the action is attached to a table; otherwise the call does
    // nothing.
    if (getTable() != null)
    {
      setText(Message.BATCH_UPLOAD_OBJECT.args(name).append("..."));
    }
  }

  public boolean isApplicable()
  {
    // Applicability depends only on the batch-uploadable flag, whereas getBatchUploadableObjects
    // also accepts non-base types without that flag.
    return _objectDefinition.isBatchUploadable();
  }

  /**
   * @param objectClassName
   */
  public void setObjectClassName(String objectClassName)
  {
    _objectClassName = objectClassName;
  }

  /**
   * @param objectDefinition
   */
  public void setObjectDefinition(BusinessObjectDefinition<? extends Persistent> objectDefinition)
  {
    _objectDefinition = objectDefinition;
  }

  protected FormDialog getDialog()
  {
    return _dialog;
  }

  @Override
  public boolean isAllowed()
  {
    // With no application account selected the action is never allowed, whatever the inherited
    // rules say.
    if (Application.getInstance().getApplicationAccountId() == null)
    {
      return false;
    }
    else
    {
      return super.isAllowed();
    }
  }
}
