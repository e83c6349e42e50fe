/*
 * Unlinks the suppliers selected in a master supplier's source-records table from that master.
 * resetState decides which data actions of that table are shown, and it removes the table's insert
 * action. actionPerformed asks for confirmation, then doUnlink checks every selected supplier. It
 * stops at the first one that cannot be unlinked or still has users. If all pass, it calls
 * SupplierManager, refreshes the table and parent form, and reports how many suppliers were
 * unlinked.
 */
package com.jalvolio.app.mdm.supplier.action;

import com.jalvolio.app.mdm.supplier.SupplierManager;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.RelatedTableTab;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

/**
 * The UnlinkDataSourceSupplierAction.java is used to unlink supplier from its parent/master supplier.
 */
public class UnlinkDataSourceSupplierAction extends DataAction 
{
	/**
	 * Constructor
	 */
	public UnlinkDataSourceSupplierAction()
	{
		super(Supplier.DEFINITION, MessageVSM.UNLINK_SUPPLIER_FROM_MASTER_SUPPLIER.append("..."), 
				MessageVSM.UNLINK_SUPPLIER_FROM_MASTER_DESCRIPTION.args(Supplier.DEFINITION.getName(), Supplier.DEFINITION.getName()), 
				BaseImage.getImage(ResourcePath.IMAGE_ICON, "unmap"), true, true);
	}
	
	/**
	 * @see Action#resetState()
	 */
    @Override
    public void resetState()
    {
        super.resetState();
        
        BaseTable table = getTable();
        
        if (table != null)
        {
        	RelatedTableTab relatedTableTab = table.getRelatedTableTab();
        	
        	if (relatedTableTab != null)
        	{
        		Attribute attribute = relatedTableTab.getAttribute();
        		// On tabs for any other attribute this action keeps the visibility set by
        		// super.resetState(), and the insert action is left in place.
        		if (Supplier.SOURCE_RECORDS.equals(attribute))
        		{
        			Supplier supplier = (Supplier) relatedTableTab.getObject();
        			ArrayList<DataAction> dataActions = table.getDataActions();

        			// A discontinued or duplicate master hides every data action on the table,
        			// this one included.
        			if (supplier.isDiscontinued() || supplier.isDuplicate())
        			{
        				for (DataAction dataAction : dataActions)
        				{
        					dataAction.setVisible(false);
        				}
        				
        				setVisible(false);
        			}
        			else
        			{
        				for (DataAction dataAction : dataActions)
        				{
        					// Actions are matched by class name, so only the link and unlink
        					// actions stay visible and any other action on the table is hidden.
        					if (!LinkDataSourceSupplierToMasterAction.class.getName().equals(dataAction.getClass().getName()) && 
        							!UnlinkDataSourceSupplierAction.class.getName().equals(dataAction.getClass().getName()))
        					{
        						dataAction.setVisible(false);
        					}
        					else
        					{
        						dataAction.setVisible(true);
        					}
        				}
        			}
                    
                    // The insert action is removed on a source-records tab in both branches above.
                    table.removeInsertAction();
        		}
        	}
        	else
                setVisible(false);
        }
        else
            setVisible(false);
    }
    
	/**
	 * @see nextapp.echo2.app.event.ActionListener#actionPerformed(nextapp.echo2.app.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e)
    {
		BaseTable table = getTable();
		
		// Without a table no prompt is shown.
		if (table != null)
		{
	        final MessageDialog promptDialog = new MessageDialog(MessageVSM.UNLINK_SUPPLIER_FROM_MASTER_SUPPLIER,
	                MessageVSM.UNLINK_SUPPLIER_FROM_MASTER_PROMPT.args(Supplier.DEFINITION.getName()), Buttons.YES_NO);
	
	        promptDialog.addListener(new DialogListener()
	        {
	            public void dialogClosed(BaseDialog d)
	            {
	                if(!d.isCanceled())
	                {
	                    try
	                    {
	                		// Only PersistenceException is caught here and shown in an
	                		// ErrorDialog; other exceptions pass out of the listener.
	                		doUnlink();
	                    } catch (PersistenceException e)
	                    {
	                        new ErrorDialog(e).setVisible(true);
	                    }
	                }
	            }
	        });
			
	        promptDialog.setVisible(true);
		}
    }
    
	private void doUnlink() throws PersistenceException
	{
		if(getTable() != null)
		{
			// An empty selection passes the checks below and reaches the unlink call with an empty
			// list.
			List<Persistent> selectedObjects = getSelectedObjects();

			MessageDialog dialog = null;
			
			// The first failing supplier ends the scan and nothing is unlinked. If the second of
			// three suppliers has users, only its message is shown, even though the first passed.
			for (int ii = 0; ii < selectedObjects.size(); ii++) 
			{
				Supplier sourceSupplier = (Supplier) selectedObjects.get(ii);
				// The children check comes before the user count, so a supplier failing both
				// reports the children error.
				if (! sourceSupplier.canUnlinkFromMaster())
				{
					dialog =  new MessageDialog(MessageVSM.UNLINK_SUPPLIER_FROM_MASTER_SUPPLIER, 
							MessageVSM.UNLINKED_SUPPLIER_WITH_CHILDREN_FROM_MASTER_ERROR.args(
									sourceSupplier, Supplier.DEFINITION.getPlural()), 
									Buttons.OK);
					
					break;	
				}
				
				// The user count is queried for each supplier in turn and only until one fails a
				// check.
				int userCount = Supplier.getUserCount(sourceSupplier);
				
				if (userCount > 0)
				{
					dialog =  new MessageDialog(MessageVSM.UNLINK_SUPPLIER_FROM_MASTER_SUPPLIER, 
										MessageVSM.USERS_ARE_ASSOCIATED_WITH_SUPPLIER_AND_ACTIVE.args(
												sourceSupplier, sourceSupplier.getDataSource().getName()), 
												Buttons.OK);
					
					break;	
				}				
			}
			
			if (dialog != null)
			{
				dialog.setVisible(true);
				return;
			}

			BaseForm parentForm = getTable().getParentForm();
			
			if(parentForm != null)
			{
				// The parent form's object is taken as the master that the selected suppliers are
				// unlinked from.
				Supplier masterSupplier = (Supplier)parentForm.getObject();
				SupplierManager.getInstance().unlinkSupplierFromMaster(masterSupplier, selectedObjects);
				
				// The table is refreshed and its selection cleared before the parent form is
				// refreshed.
				getTable().refresh();
				getTable().clearSelection();
				
				parentForm.doRefresh();

			}
			
			// The count is the size of the selection, so three selected suppliers report three.
			new MessageDialog(MessageVSM.UNLINK_SUPPLIER_FROM_MASTER_SUPPLIER,
	                MessageVSM.UNLINKED_SUPPLIER_FROM_MASTER.args(selectedObjects.size(), 
	                		Supplier.DEFINITION.getName(), Supplier.DEFINITION.getName()),
	                Buttons.OK).setVisible(true);

		}
	}
}
