/*
 * Opens the form for a new bulk-update query. Each action builds a BulkUpdateUtilityPane with no
 * query and wraps it in a FormDialog whose OK button is labelled as saving the query and starts
 * disabled. The action registers itself as close handler, so a save or a cancel closes that
 * dialog, while a delete leaves it open.
 */
package com.jalvolio.app.admin.util.bulkupdate;

import com.jalvolio.app.admin.group.ConfigurableTreeNode;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.AbstractAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormCloseHandler;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class NewBulkUpdateQueryAction extends AbstractAction implements FormCloseHandler
{
    private ConfigurableTreeNode _root;
    private Group                _group;
    private FormDialog           _dialog;

    public NewBulkUpdateQueryAction(ConfigurableTreeNode root,Group group)
    {
        super(Message.CREATE_QUERY.append("..."),Message.CREATE_A_NEW_QUERY,BaseImage.getImage(ResourcePath.IMAGE_ICON, "new"));
        _root=root;
        _group=group;        
    }
    public void actionPerformed(ActionEvent e)
    {        
        // Passing null as the query puts the pane in new-query mode, in which cancelling closes
        // it.
        BulkUpdateUtilityPane form = new BulkUpdateUtilityPane(null,_root,_group);
        
        _dialog = new FormDialog(form,Buttons.OK_CANCEL,false);
        _dialog.setOkButtonLabel(MessageAdministration.SAVE_QUERY);
        // OK stays disabled until a type selection in the pane enables it through the dialog
        // passed to setDialog.
        _dialog.setOkButtonEnabled(false);
        form.setDialog(_dialog);
        form.setCloseHandler(this);
        _dialog.setVisible(true);
    }
    /**
     * _dialog refers to the dialog most recently opened by this action.
     */
    public void closeFormAfterSave(BaseForm form) 
    {
        _dialog.close();
    }
    public void closeFormAfterDelete(BaseForm form) 
    {
        //ignore        
    }
    public void closeFormAfterCancel(BaseForm form) 
    {
        _dialog.close();
    }
}
