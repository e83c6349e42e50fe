/*
 * Save button for a form or a table. A click runs doSave, and validation, persistence and other
 * checked failures are turned into dialogs. resetState sets enabled state, visibility and label
 * from the form mode and whether the form is dependent. isAllowed permits saving when the business
 * object definition allows either editing or inserting. Workflow listeners on the form are cleared
 * after every attempt, whether or not it succeeded.
 */
package com.jalvolio.ui.action;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageBuffer;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

import org.springframework.transaction.annotation.Transactional;

public final class SaveAction extends DataAction
{

  /**
   * Generic variant with no business object definition, forced enabled and visible from the start.
   */
  public SaveAction()
  {
    super(Message.SAVE, Message.SAVE, BaseImage.getImage(ResourcePath.IMAGE_ICON, "save"), true, true);
    setEnabled(true);
    setVisible(true);
  }

  public SaveAction(BusinessObjectDefinition<? extends Persistent> bod)
  {
    super(bod, Message.SAVE, createTitle(bod), BaseImage.getImage(ResourcePath.IMAGE_ICON, "save"), true, true);
  }

  /**
   * With a definition, the title names the object type through SAVE_OBJECTS; without one it is
   * plain Save.
   */
  private static Message createTitle(BusinessObjectDefinition<? extends Persistent> bod)
  {
    if (bod != null)
    {
      return MessageCommon.SAVE_OBJECTS.args(bod.getName());
    }
    else
    {
      return Message.SAVE;
    }
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    try
    {
      doSave();
    }
    catch (ValidationException e2)
    {
      MessageBuffer text = new MessageBuffer();
      // Joins every reason one per line, adding a newline only before the second and later
      // reasons.
      for (Message reason : e2.getReasons())
      {
        if (text.length() > 0)
        {
          text.append("\n");
        }
        text.append(reason);
      }
      new MessageDialog(Message.ERROR, text.toMessage(), Buttons.OK).setVisible(true);
    }
    catch (PersistenceException e2)
    {
      ErrorDialog d = new ErrorDialog(e2);
      d.setVisible(true);
    }
    catch (RMException e2)
    {
      ErrorDialog d = new ErrorDialog(e2);
      d.setVisible(true);
    }
    finally
    {
      // Whatever else happens, lets cleanup workflow listeners
      if (getForm() != null)
      {
        getForm().clearAllWorkflowListeners();
      }
    }
  }

  /**
   * Rollback is requested for any Throwable, so the checked exceptions declared here count as well
   * as runtime ones.
   */
  @Transactional (rollbackFor={Throwable.class})
  public void doSave() throws ValidationException, PersistenceException, RMException
  {
    if (getForm() != null)
    {
      // A form takes precedence over a table; its pre-save tasks run before its changes are saved.
      getForm().doPreSaveTasks();
      getForm().saveChanges();
    }
    else if (getTable() != null)
    {
      getTable().saveChanges();
    }
    else
    {
      // With neither a form nor a table there is nothing to save, so an unchecked exception is
      // thrown.
      throw new RMRuntimeException();
    }
  }

  @Override
  public void resetState()
  {
    BaseForm form = getForm();
    if (form != null)
    {
      // Without a definition, the button is disabled only in VIEW mode and enabled in every other
      // mode.
      if (getBusinessObjectDefinition() == null)
      {
        switch (form.getMode())
        {
        case VIEW:
          setEnabled(false);
          break;
        default:
          setEnabled(true);
        }
      }
      else
      {
        // A dependent form labels the button OK instead of Save.
        if (form.isDependent())
        {
          setText(Message.OK);
        }
        else
        {
          setText(Message.SAVE);
        }
        // In VIEW mode the button is hidden and the superclass reset is skipped.
        if (form.getMode() == FormMode.VIEW)
        {
          setVisible(false);
          return;
        }
        super.resetState();
      }
    }
    else if (getTable() != null)
    {
      setEnabled(isEnabled());
    }
    else
    {
      super.resetState();
    }
  }

  @Override
  public boolean isAllowed()
  {
    // An explicit allowance wins before any permission check on the definition.
    if (_explicitlyAllowed)
    {
      return true;
    }
    else if (getBusinessObjectDefinition() != null)
    {
      // If the user does not have access to edit the object and does not have access
      // to insert then don't allow save, otherwise allow save
      if (!getBusinessObjectDefinition().createEditAction().isAllowed() && !getBusinessObjectDefinition().createInsertAction().isAllowed())
      {
        return false;
      }
      else
      {
        return true;
      }
    }
    else
    {
      return true;
    }
  }
}
