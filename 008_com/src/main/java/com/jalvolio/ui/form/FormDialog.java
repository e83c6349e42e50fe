/*
 * Shows a BaseForm inside a dialog and routes the dialog's OK and Cancel to the form's save and
 * cancel actions. The dialog listens to the form and, when handleFormClose is set, also acts as
 * its close handler with every post-insert, post-update and post-cancel action set to CLOSE. The
 * form then closes the dialog through the closeFormAfter callbacks. doOK reports validation,
 * persistence and other RMException errors in separate dialogs and leaves this dialog open. close
 * asks the form to close first and closes the dialog only if it is still visible.
 */
package com.jalvolio.ui.form;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageBuffer;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.action.CancelAction;
import com.jalvolio.ui.action.SaveAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.style.StyledProperty;
import com.jalvolio.ui.util.RenderIdentifierUtil;

import nextapp.echo2.app.Button;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionEvent;

public class FormDialog extends BaseDialog implements FormListener, FormCloseHandler, FormContainer {
	
    private boolean _handleFormClose = false;
    private BaseForm _form;
    /**
     * Guards close against a nested call made while the form is closing.
     */
    private boolean _closeInProgress = false;
    
    public FormDialog(BaseForm form, Buttons buttons, boolean handleFormClose) {
        // Defaults to maximized outside view mode, but the constructor later resets maximized from
        // prefersMaximized.
        this(form, buttons, handleFormClose, !form.isViewMode());
    }
	
	public FormDialog(BaseForm form, Buttons buttons, boolean handleFormClose, boolean maximized) {
		super(form.getTitle(),
		      form.getPreferredWidth(),
		      form.getPreferredHeight(),
		      false,
		      buttons,
		      maximized);
		// The dialog's render id is the form ref plus "dialog", and each button's id is that id
		// plus the button text.
		RenderIdentifierUtil.setRenderId(this, new Message(form.getRef() + "dialog"));
		for (Component c : getInternalDialogPane().getButtons()) {
			if (c instanceof Button) {
				RenderIdentifierUtil.setRenderId(c, new Message(getRenderId() + ((Button)c).getText()));
			}
		}
		_handleFormClose = handleFormClose;
        setMaximized(form.prefersMaximized());
        getInternalDialogPane().setBackground((BaseColor)Application.getInstance().getStyledProperty(StyledProperty.FORM_BACKGROUND)); 
        // Runs last because setForm reads _handleFormClose.
        setForm(form);
	}
	public BaseForm getForm() {
        return _form;
    }

    @Override
    public void doCancel() {
        CancelAction cancel = new CancelAction(_form.getBusinessObjectDefinition());
        cancel.setForm(_form);
        cancel.actionPerformed(new ActionEvent(this, "actionPerformed"));
    }

    @Override
    public void doOK() {
        SaveAction save = new SaveAction(_form.getBusinessObjectDefinition());
        save.setForm(_form);
        try {
            save.doSave();
        }
        catch (ValidationException e) {
            // Each validation reason goes on its own line in a single error message.
            MessageBuffer text = new MessageBuffer();
            for (Message reason : e.getReasons()) {
                if (text.length() > 0) {
                    text.append("\n");
                }
                text.append(reason);
            }
            new MessageDialog(Message.ERROR,
                    text.toString(),
                    Buttons.OK).setVisible(true);
            // Returning on errors leaves the dialog open so the user can correct the form.
            return;
        }
        catch(PersistenceException e) {
            new ErrorDialog(e).setVisible(true);
            return;
        }
        catch(RMException e) {
            new ErrorDialog(e).setVisible(true);
            return;
        }
        finally {
            // the save has terminated so let's clear the listener
            if  (getForm() != null) {
                // Runs after success and after each handled error; any other exception still
                // propagates, but only after the listeners are cleared.
                getForm().clearAllWorkflowListeners();
            }
            // don't close here as the form has told us via closeFormAfterSave() if we should close here
        }
    }

    @Override
    public void closeFormAfterCancel(BaseForm form) {
        super.close();
    }

    @Override
    public void closeFormAfterSave(BaseForm form) {
        // Closing after a save or a delete marks the dialog as not cancelled, while closing after
        // a cancel leaves _cancelled unchanged.
        _cancelled = false;
        super.close();
    }

    @Override
    public void closeFormAfterDelete(BaseForm form) {
        _cancelled = false;
        super.close();
    }

    @Override
    public void setForm(BaseForm form) {
        // The previous form is detached first so it stops notifying this dialog.
        if (_form != null) {
            _form.removeListener(this);
        }
        _form = form;
        _form.addListener(this);
        form.getIcon();
        if (_handleFormClose) {
            form.setCloseHandler(this);
            form.setPostCancelInsertAction(BaseForm.PostCancelInsertAction.CLOSE);
            form.setPostCancelUpdateAction(BaseForm.PostCancelUpdateAction.CLOSE);
            form.setPostInsertAction(BaseForm.PostInsertAction.CLOSE);
            form.setPostUpdateAction(BaseForm.PostUpdateAction.CLOSE);
        }

        // Dialogs with actionable buttons switch the form into EDIT; for NONE or CANCEL the form
        // keeps its mode.
        if (getButtons() != Buttons.NONE && getButtons() != Buttons.CANCEL)
            form.setMode(FormMode.EDIT);
        
        setContent(form);
        
    }

    @Override
    public void close() {

        if (!_closeInProgress) {

            // A close on a hidden dialog is treated as an error.
            if (!isVisible()) {
                throw new RMRuntimeException();
            }

            // let's try to close the form
            _closeInProgress = true;
            
            _form.close();
 
            // If the form's close already closed the dialog through a callback, super.close is
            // skipped.
            if (isVisible())
                super.close();
            
            _closeInProgress = false;
        }
    }

    @Override
    public void formSaved(BaseForm form) {
        // the title may have changed after saving
        setTitle(form.getTitle());

    }

    @Override
    public void formCancelled(BaseForm form) {
    }

    @Override
    public void formDeleted(BaseForm form) {
    }

    @Override
    public void formObjectSet(BaseForm form) {
    }

    @Override
    public void formReplaced(BaseForm oldForm, BaseForm newForm) {
        // Only the reference moves to the new form; listener and close-handler registration are
        // not redone here.
        _form = newForm;
    }

    @Override
    public void formModeChanged(BaseForm form) {
    }

    @Override
    public void formRelatedDataChanged(BaseForm form) {
    }

}
