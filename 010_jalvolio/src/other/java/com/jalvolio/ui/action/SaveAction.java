/*
 * Saves the bound form or, when there is none, the bound table, and turns validation and
 * persistence failures into dialogs. actionPerformed delegates to doSave. resetState and isAllowed
 * set enabling, label and visibility from whether a business object definition was given and from
 * the form's mode.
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

/**
 * Action to save a form or a table
 */
public final class SaveAction extends DataAction
{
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
     * With a definition named, say, Order the tooltip is SAVE_OBJECTS with "Order" as argument;
     * with null the plain Save text is used.
     */
    private static Message createTitle(BusinessObjectDefinition<? extends Persistent> bod)
    {
        if (bod != null)
            return MessageCommon.SAVE_OBJECTS.args(bod.getName());

        return Message.SAVE;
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
            // All validation reasons are joined into one message; the line break is added only
            // from the second reason on, so reasons A and B give "A\nB".
            MessageBuffer text = new MessageBuffer();
            for (Message reason : e2.getReasons())
            {
                if (text.length() > 0) text.append("\n");
                text.append(reason);
            }
            new MessageDialog(Message.ERROR, text.toMessage(), Buttons.OK).setVisible(true);
        }
        catch (PersistenceException e2)
        {
            new ErrorDialog(e2).setVisible(true);
        }
        catch (RMException e2)
        {
            new ErrorDialog(e2).setVisible(true);
        }
    }

    public void doSave() throws ValidationException, PersistenceException, RMException
    {
        // The form takes priority over the table and runs its pre-save tasks before saving; with
        // neither bound an unchecked exception is thrown, which the catches above do not handle.
        if (getForm() != null)
        {
            getForm().doPreSaveTasks();
            getForm().saveChanges();
        }
        else if (getTable() != null)
        {
            getTable().saveChanges();
        }
        else
        {
            throw new RMRuntimeException();
        }
    }

    @Override
    public void resetState()
    {
        BaseForm form = getForm();

        if (form != null)
        {
            // Without a definition only the enabled state changes: disabled in VIEW mode, enabled
            // in every other mode, and the base reset is skipped.
            if (getBusinessObjectDefinition() == null)
            {
                switch (form.getMode())
                {
                case VIEW:
                    setEnabled(false);
                    break;
                default:
                    setEnabled(true);
                    break;
                }
                return;
            }
            else
            {
                // A dependent form labels the button OK instead of Save; in VIEW mode the button
                // is hidden and the base reset skipped.
                if (form.isDependent())
                {
                    setText(Message.OK);
                }
                else
                {
                    setText(Message.SAVE);
                }

                if (form.getMode() == FormMode.VIEW)
                {
                    setVisible(false);
                    return;
                }
            }
        }
        else if (getTable() != null)
        {
            setEnabled(isEnabled());
            return;
        }

        super.resetState();
    }

    /**
     * @see com.jalvolio.ui.action.AbstractAction#isAllowed()
     */
    @Override
    public boolean isAllowed()
    {
        // With a definition, saving is allowed when editing or inserting objects of that type is
        // allowed; without one it always is.
        if (_explicitlyAllowed)
            return true;

        if (getBusinessObjectDefinition() != null)
        {
            return getBusinessObjectDefinition().createEditAction().isAllowed() || getBusinessObjectDefinition().createInsertAction().isAllowed();
        }
        else
        {
            return true;
        }
    }
}
