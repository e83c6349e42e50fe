/*
 * Offers an unapprove step for the supplier shown in the current form, guarded by a yes/no prompt.
 * resetState shows the action only for suppliers that can be unapproved. On confirmation,
 * performAction passes Boolean.FALSE to SupplierManager.approve, records a tracking entry and
 * triggers data action workflows, and doRefresh then reloads the form and its source-records
 * table. Any RMException from these steps is shown in an ErrorDialog instead.
 */
package com.jalvolio.app.mdm.supplier.action;

import com.jalvolio.app.mdm.supplier.SupplierManager;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.RelatedTableTab;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * The UnapproveSupplierAction.java is used to unapprove suppliers.
 */
public class UnapproveSupplierAction extends DataAction 
{
	/**
	 * Constructor
	 */
	public UnapproveSupplierAction()
	{
		super(Supplier.DEFINITION, Message.UNAPPROVE.append("..."), 
				MessageVSM.UNAPPROVE_SUPPLIER, BaseImage.getImage(ResourcePath.IMAGE_ICON, "unapprove"),
				false, true);
	}
	
	/**
	 * @see Action#resetState()
	 */
    @Override
    public void resetState()
    {
        super.resetState();

        // With no form, or no object in it, visibility stays as super.resetState() left it.
        if(getForm() != null)
        {
            Supplier supplier = (Supplier)getForm().getObject();

            if(supplier != null)
            {
                // All three checks must pass; an approved supplier that is also a duplicate or
                // discontinued keeps the action hidden.
                setVisible(supplier.isApproved() && !supplier.isDuplicate() && !supplier.isDiscontinued());
            }
        }
    }
    
	/**
	 * @see nextapp.echo2.app.event.ActionListener#actionPerformed(nextapp.echo2.app.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e)
    {
		// Title and body use the same message key; only the body gets a question mark after the
		// supplier name.
		final MessageDialog promptDialog = new MessageDialog( MessageVSM.UNAPPROVE_OBJECT.args(Supplier.DEFINITION.getName()),
                MessageVSM.UNAPPROVE_OBJECT.args(Supplier.DEFINITION.getName() + "?"), Buttons.YES_NO );

        promptDialog.addListener(new DialogListener()
        {
            public void dialogClosed(BaseDialog d)
            {
                if(!d.isCanceled())
                {
                    try
                    {
                        // doRefresh runs only when performAction returns normally, so a failure
                        // leaves the form as it was.
                        performAction();
                        
                        doRefresh();

                    }
                    catch(RMException e)
                    {
                        new ErrorDialog(e).setVisible(true);
                    }
                }
            }
        });
		
        promptDialog.setVisible(true);
    }
    
	/**
	 * Used to refresh the form and all the related tab tables
	 */
	public void doRefresh()
    {
		BaseForm form = getForm();
		
		if(form != null)
		{
			// refresh main form first
			form.doRefresh();
			
			// The tab is looked up by the SOURCE_RECORDS attribute; if the form has none, only the
			// main form is refreshed.
			RelatedTableTab sourceSuppliersTab = (RelatedTableTab)form.getRelatedTab(Supplier.SOURCE_RECORDS);
			if(sourceSuppliersTab != null)
			{
				if(sourceSuppliersTab.getTable() != null)
				{
					sourceSuppliersTab.getTable().refresh();
				}
			}

		}
    }
	
	/**
	 * Performs the unapprove action
	 * 
	 * @throws RMException
	 */
	@Override
	public void performAction() throws RMException
	{
		// Without a form nothing is changed, tracked or triggered, and no exception is thrown.
		if(getForm() != null)
		{
			Supplier supplier = (Supplier)getForm().getObject();
			SupplierManager.getInstance().approve(supplier, Boolean.FALSE);
			
			// Tracking and workflows run only after approve returns, so a failure there skips
			// both.
			createDataActionTracking(supplier, MessageVSM.UNAPPROVED);
			
			//trigger data action workflows that involved
			triggerDataActionWorkflows(supplier);
		}
	}

}
