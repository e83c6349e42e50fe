/*
 * Copies a workflow or process definition that allows cloning and opens the copy in its own edit
 * dialog. The copy is rebuilt from the original's XML, renamed, set inactive and given a creator
 * and possibly a customer account. The original's form is closed before the new dialog opens. This
 * action registers itself as the close handler of the new form, so whichever close callback fires
 * closes the dialog held in the field. After a save, it also refreshes the table of the selected
 * workflow or process sub-module.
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
     * Dialog holding the clone's form. It is set by actionPerformed and cleared by each close
     * callback, which rely on it being set.
     */
    private FormDialog _dialog;


    public CloneProcessAction() {

        super(BusinessProcess.DEFINITION, Message.CLONE.append("..."), Message.CLONE_THIS_WORKFLOW_PROJECT, BaseImage.getImage(ResourcePath.IMAGE_ICON, "clone"), false, true);

        ArrayList<String> validTypes = new ArrayList<String>();
        validTypes.add("procdef");
        validTypes.add("workdef");
        setBaseRule(BusinessProcess.TYPE.isContainedIn(validTypes).and(BusinessProcess.CLONE_ALLOWED.isTrue()));

    }


    @Override
    public void actionPerformed(ActionEvent e) {

        BusinessProcess process = (BusinessProcess) getForm().getObject();
        // The copy is built while the form still holds the original, before the form is closed.
        BusinessProcess clone = new BusinessProcess(process.toXML());
        getForm().close();

        clone.setName("Copy of " + process.getName());
        clone.setStatus("inactive");
        clone.setCreatedBy(Application.getInstance().getApplicationUser());

        // The account is taken from the session first: when an account id is set, the current
        // account is used.
        if (Application.getInstance().getApplicationAccountId() != null) {

            clone.setApplicationAccount(Application.getInstance().getApplicationAccount());

        }

        // Without a current account, the copy keeps the original's account.
        if (Application.getInstance().getApplicationAccount() == null && process.getApplicationAccount() != null) {

            clone.setApplicationAccount(process.getApplicationAccount());

        }

        // Reached only by a system administrator in multi-customer mode when neither side has an
        // account. The copy is then explicitly set to no account.
        if (Application.getInstance().getApplicationAccount() == null && process.getApplicationAccount() == null && Application.getInstance().isSystemAdministrator() && ApplicationProperties.MULTI_CUSTOMER_ENABLED) {

            clone.setApplicationAccount(null);

        }

        BusinessProcessForm form = new BusinessProcessForm();
        form.setPostInsertAction(BaseForm.PostInsertAction.VIEW);
        form.setCloseHandler(this);
        form.setObject(clone);
        form.setMode(FormMode.EDIT);
        // The target business object class stays fixed for the copy, so its control is read-only.
        form.getControl(BusinessProcess.BUSINESS_OBJECT_CLASS_NAME).setEditable(false);
        // No dialog buttons are added, so the dialog closes through the form's close-handler
        // callbacks below.
        _dialog = new FormDialog(form, Buttons.NONE, false);

        // Any other kind of definition keeps the dialog's default title.
        if (clone.isWorkflowDefinition()) {

            _dialog.setTitle(MessageAdministration.CLONE_WORKFLOW);

        } else if (clone.isProcessDefinition()) {

            _dialog.setTitle(MessageAdministration.CLONE_PROCESS);

        }

        _dialog.setVisible(true);

    }


    /**
     * Adjusts the description to the kind of object placed on the form. Other kinds keep the
     * constructor's description.
     */
    @Override
    public void formObjectSet(BaseForm form) {

        super.formObjectSet(form);

        BusinessProcess process = (BusinessProcess) form.getObject();

        if (process.isWorkflowDefinition()) {

            setDescription(Message.CLONE_THIS_WORKFLOW);

        } else if (process.isProcessDefinition()) {

            setDescription(Message.CLONE_THIS_PROCESS);

        }

    }


    @Override
    public void closeFormAfterCancel(BaseForm form) {

        _dialog.close();
        _dialog = null;

    }


    @Override
    public void closeFormAfterDelete(BaseForm form) {

        _dialog.close();
        _dialog = null;

    }


    /**
     * Refreshes a table only when the selected module has sub-modules and the selected one is a
     * workflow or process sub-module.
     */
    @Override
    public void closeFormAfterSave(BaseForm form) {

        _dialog.close();
        _dialog = null;

        ApplicationWithModules app = ApplicationWithModules.getInstanceWithModules();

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
