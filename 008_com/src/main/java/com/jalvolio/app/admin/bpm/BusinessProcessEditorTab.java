package com.jalvolio.app.admin.bpm;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.i18n.Message;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.bpm.ProcessEditor;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormCloseHandler;
import com.jalvolio.ui.form.RelatedTab;

import nextapp.echo2.app.Component;

/**
 * Shows the steps of the business process of a {@link BusinessProcessForm} in the process
 * editor, where they are designed. The form relabels the tab for workflows.
 */
class BusinessProcessEditorTab
    extends RelatedTab
{
    /**
     * @param form the form whose process the tab shows; it binds the tab when the tab is added
     */
    BusinessProcessEditorTab(BusinessProcessForm form)
    {
        super(BusinessProcess.DEFINITION, Message.PROCESS);
    }

    @Override
    protected Component createRelatedContent(Persistent object)
    {
        // A fresh editor for every object; none is reused between processes.
        ProcessEditor editor = new ProcessEditor((BusinessProcess) object);
        // The editor's actions close it (Execute does): the process form it is shown in closes
        editor.setCloseHandler(new FormCloseHandler()
        {
            public void closeFormAfterSave(BaseForm form)
            {
                // Whether the editor closes after a save, a delete or a cancel, the whole process
                // form closes.
                getForm().close();
            }

            public void closeFormAfterDelete(BaseForm form)
            {
                getForm().close();
            }

            public void closeFormAfterCancel(BaseForm form)
            {
                getForm().close();
            }
        });
        return editor;
    }

    /**
     * Every new object replaces the content with an editor for that process.
     */
    @Override
    public void setObject(Persistent object)
    {
        // Replaces the content outright, so nothing from the previous process's editor remains.
        setContent(createRelatedContent(object));
    }
}
