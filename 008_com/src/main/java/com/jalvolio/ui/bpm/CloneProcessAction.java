/*
 * Clones a process or workflow definition into an editing dialog. actionPerformed builds a copy of
 * the form's object from its XML, closes the current form, renames the copy "Copy of …", marks it
 * inactive and assigns its creator and application account. It then opens the copy in a
 * BusinessProcessForm inside a FormDialog, with this action as the close handler. _dialog holds
 * that dialog between actionPerformed and the close callbacks, and each callback closes and clears
 * it. After a save, the table of the selected workflow or process submodule is refreshed.
 * formObjectSet tunes the description to the kind of object on the form.
 */
package com.jalvolio.ui.bpm;

import com.jalvolio.app.admin.bpm.BusinessProcessForm;
import com.jalvolio.app.admin.bpm.BusinessProcessSubModule;
import com.jalvolio.app.admin.bpm.WorkflowSubModule;
import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormCloseHandler;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;

import nextapp.echo2.app.event.ActionEvent;

public class CloneProcessAction extends DataAction implements FormCloseHandler {
    /**
     * Set by actionPerformed and cleared by each close callback; the callbacks call close on it
     * without a null check, so they rely on actionPerformed having run first.
     */
    private FormDialog _dialog;

    /**
     * Constructs a CloneProcessAction object.
     */
    public CloneProcessAction() {
        super(BusinessProcess.DEFINITION, Message.CLONE.append("..."), Message.CLONE_THIS_WORKFLOW_PROJECT,
                BaseImage.getImage(ResourcePath.IMAGE_ICON, "clone"), false, true);
        ArrayList<String> validTypes = new ArrayList<String>();
        validTypes.add("procdef");
        validTypes.add("workdef");
        // Cloning is offered only for process or workflow definitions whose CLONE_ALLOWED flag is
        // true.
        setBaseRule(BusinessProcess.TYPE.isContainedIn(validTypes).and(BusinessProcess.CLONE_ALLOWED.isTrue()));
    }

    /*
     * (non-Javadoc)
     * @see nextapp.echo2.app.event.ActionListener#actionPerformed(nextapp.echo2.app.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        BusinessProcess process = (BusinessProcess) getForm().getObject();
        // The copy is made from the original's XML before the original form is closed, so the
        // source object is still available here.
        BusinessProcess clone = new BusinessProcess(process.toXML());
        getForm().close();

        // initialize clone
        clone.setName("Copy of " + process.getName());
        clone.setStatus("inactive");
        clone.setCreatedBy(Application.getInstance().getApplicationUser());
        // When the user has an application account id, the clone is assigned to the user's
        // account.
        if (Application.getInstance().getApplicationAccountId() != null) {
            clone.setApplicationAccount(Application.getInstance().getApplicationAccount());
        }
        // When the user has no account, the clone keeps the original's account; for example, no
        // user account and original account X gives a clone owned by X.
        if (Application.getInstance().getApplicationAccount() == null && process.getApplicationAccount() != null) {
            clone.setApplicationAccount(process.getApplicationAccount());
        }
        // Only for a system administrator with multi-customer mode on, and with neither side
        // holding an account, is the clone's account explicitly cleared.
        if (Application.getInstance().getApplicationAccount() == null && process.getApplicationAccount() == null
                && Application.getInstance().isSystemAdministrator() && ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
            clone.setApplicationAccount(null);
        }

        BusinessProcessForm form = new BusinessProcessForm();
        // After the clone is inserted, the form switches to view mode, and closing goes through
        // this object's handler callbacks.
        form.setPostInsertAction(BaseForm.PostInsertAction.VIEW);
        form.setCloseHandler(this);
        form.setObject(clone);
        form.setMode(FormMode.EDIT);
        // The business object class is locked, so the clone stays bound to the same type as the
        // original.
        form.getControl(BusinessProcess.BUSINESS_OBJECT_CLASS_NAME).setEditable(false);

        // display
        _dialog = new FormDialog(form, Buttons.NONE, false);
        // If the clone is neither kind of definition, the dialog keeps its default title.
        if (clone.isWorkflowDefinition()) {
            _dialog.setTitle(MessageAdministration.CLONE_WORKFLOW);
        } else if (clone.isProcessDefinition()) {
            _dialog.setTitle(MessageAdministration.CLONE_PROCESS);
        }
        _dialog.setVisible(true);
    }

    /*
     * (non-Javadoc)
     * @see com.jalvolio.ui.action.DataAction#formObjectSet(com.jalvolio.ui.form.BaseForm)
     */
    @Override
    public void formObjectSet(BaseForm form) {
        // The superclass runs first, and the description is then overridden for the object's kind.
        super.formObjectSet(form);

        BusinessProcess process = (BusinessProcess) form.getObject();
        if (process.isWorkflowDefinition()) {
            setDescription(Message.CLONE_THIS_WORKFLOW);
        } else if (process.isProcessDefinition()) {
            setDescription(Message.CLONE_THIS_PROCESS);
        }
    }

    // implementation FormCloseHandler

    /*
     * (non-Javadoc)
     * @see com.jalvolio.ui.form.FormCloseHandler#closeFormAfterCancel(com.jalvolio.ui.form.BaseForm)
     */
    public void closeFormAfterCancel(BaseForm form) {
        _dialog.close();
        _dialog = null;
    }

    /*
     * (non-Javadoc)
     * @see com.jalvolio.ui.form.FormCloseHandler#closeFormAfterDelete(com.jalvolio.ui.form.BaseForm)
     */
    public void closeFormAfterDelete(BaseForm form) {
        _dialog.close();
        _dialog = null;
    }

    /*
     * (non-Javadoc)
     * @see com.jalvolio.ui.form.FormCloseHandler#closeFormAfterSave(com.jalvolio.ui.form.BaseForm)
     */
    public void closeFormAfterSave(BaseForm form) {
        _dialog.close();
        _dialog = null;

        // refresh explorer table
        ApplicationWithModules app = ApplicationWithModules.getInstanceWithModules();
        // A refresh happens only when the selected module has submodules and its selected
        // submodule is a workflow or process submodule; otherwise no table is refreshed.
        if (app.getSelectedModule() instanceof ModuleWithSubModules) {
            ModuleWithSubModules module = (ModuleWithSubModules) app.getSelectedModule();
            SubModule subModule = module.getSelectedSubModule();
            if (subModule != null && subModule instanceof WorkflowSubModule) {
                ((WorkflowSubModule) subModule).getTable().refresh();
            } else if (subModule != null && subModule instanceof BusinessProcessSubModule) {
                ((BusinessProcessSubModule) subModule).getTable().refresh();
            }
        }
    }
}
