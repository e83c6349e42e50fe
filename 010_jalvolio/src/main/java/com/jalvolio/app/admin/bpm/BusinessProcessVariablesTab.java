/*
 * Shows the variables of a business process in a tab, with a VariablesTable built for the given
 * process as the content. The content is rebuilt on setObject only while the tab is selected.
 */
package com.jalvolio.app.admin.bpm;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.i18n.Message;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.RelatedTab;

import nextapp.echo2.app.Component;

/**
 * Shows the variables of a business process.
 */
class BusinessProcessVariablesTab
    extends RelatedTab
{
    BusinessProcessVariablesTab()
    {
        super(BusinessProcess.DEFINITION, Message.VARIABLES);
        setIconName("variable");
    }

    @Override
    protected Component createRelatedContent(Persistent object)
    {
        return new VariablesTable(((BusinessProcess) object));
    }

    @Override
    public void setObject(Persistent object)
    {
        // When the tab is not selected this override does nothing, and it does not call the base
        // setObject.
        if (isSelected())
        {
            setContent(createRelatedContent(object));
        }
    }
}
