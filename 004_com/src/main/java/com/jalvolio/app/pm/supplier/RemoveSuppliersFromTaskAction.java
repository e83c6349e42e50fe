/*
 * Lets the user remove suppliers from a task: once they confirm an OK/Cancel dialog, the action
 * deletes the TaskSupplier links between the current task and the selected suppliers. It records a
 * field-tracking entry for each link and commits once. It then refreshes the table and the related
 * supplier tab of the task's project. setTask must be called first, because performAction,
 * doRemoveSuppliers and resetState all read _task. resetState only uses the selection when the
 * table has a business object definition, and a null task always ends with the action disabled and
 * hidden.
 */
package com.jalvolio.app.pm.supplier;

import com.jalvolio.app.gateway.GatewayRuntimeParameter;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.pm.Task;
import com.jalvolio.model.pm.TaskSupplier;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormUtil;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

public class RemoveSuppliersFromTaskAction extends DataAction
{
    public RemoveSuppliersFromTaskAction()
    {
        super(Supplier.DEFINITION, MessagePGM.REMOVE_SUPPLIERS_FROM_THIS_TASK, MessagePGM.REMOVE_SUPPLIERS_FROM_THIS_TASK, 
              BaseImage.getImage(ResourcePath.IMAGE_ICON, "remove"), true, false);
        
        //-- apply rules --
        Expression isNotProjectParticipant = new Expression(GatewayRuntimeParameter.USER_ROLES, Operator.NOT_CONTAINS, "Project Participant");
        // Enabled for the task's assigned user, and for any user whose roles do not contain
        // "Project Participant".
        setBaseRule( Task.ASSIGNED_USER.isEqualTo(RuntimeParameter.USER).or(isNotProjectParticipant));
        
    }
    
    //---------------------------------------------------------------------------------
    /**
     * sets the current task
     * @param task
     */
    public void setTask(Task task)
    {
        _task = task;
    }
    
    //---------------------------------------------------------------------------------
    /**
     * sets the suppliers to remove
     * @param suppliers
     */
    public void setSuppliers(List<Supplier> suppliers)
    {
        _suppliers = suppliers;
    }
    
    //---------------------------------------------------------------------------------
    public void actionPerformed(ActionEvent e)
    {
        MessageDialog dialog = new MessageDialog(MessagePGM.REMOVE_SUPPLIERS, MessagePGM.ARE_YOU_SURE_YOU_WANT_TO_REMOVE_THE_SELECTED_SUPPLIERS_FROM_THIS_TASK, Buttons.OK_CANCEL);
        dialog.addListener(new DialogListener()
        {
            public void dialogClosed(BaseDialog d)
            {
                // Removal happens only if the dialog was closed with OK; Cancel leaves everything
                // unchanged.
                if (!d.isCanceled()) // if OK selected
                {
                        // do removal of suppliers from Task
                    doRemoveSuppliers();
                }
            }
        });
        dialog.setVisible(true);

    }
    //---------------------------------------------------------------------------------
    /**
     * remove suppliers from task
     */
    private void doRemoveSuppliers()
    {
        BaseTable table = getTable();
        //-- read selected suppliers into supplier list
        _suppliers = new ArrayList<Supplier>();
        // The current table selection replaces any list given to setSuppliers; every selected
        // object must be a Supplier, or the cast throws.
        List<Persistent> selected = getSelectedObjects();
        for (Persistent object : selected)
        {
            _suppliers.add((Supplier) object);
        }

        // If an RMException occurs, the error dialog is shown and neither the table nor the
        // project's related supplier tab is refreshed.
        try
        {
            //-- perform the action
            performAction();

            //-- refresh the table
            table.refresh();
            
            //-- refresh related supplier tab of the task's project
            FormUtil.updateRelatedTabTable(_task.getProject(), RelatedSupplierTab.class);
            
            //-- disable action
            setEnabled(false);
        }
        catch (RMException e)
        {
            new ErrorDialog(e).setVisible(true);
        }
    }
    //---------------------------------------------------------------------------------
    /**
     * remove the selected objects
     * @see com.jalvolio.ui.action.DataAction#performAction()
     */
    @Override
    public void performAction() throws RMException
    {
        // Ids are collected for one query; for example, selected suppliers 3 and 5 give [3, 5],
        // which matches this task's TaskSupplier rows with supplier id 3 or 5.
        List<Long> supplierIds = new ArrayList<>();
        for (Supplier supplier : _suppliers)
        {
            supplierIds.add(supplier.getId());
        }

        ObjectList<TaskSupplier> taskSuppliers = TaskSupplier.select().where(TaskSupplier.TASK.isEqualTo(_task).and(TaskSupplier.supplier().id().isContainedIn(supplierIds))).execute();
        for (TaskSupplier taskSupplier : taskSuppliers)
        {        	
            // Deleting first and then tracking still works, because the deleted object's task and
            // supplier are read from the object in memory.
            taskSupplier.delete();
            // The supplier is passed as the old value and null as the new one.
            createFieldTracking(taskSupplier.getTask(), Task.TASK_SUPPLIERS, taskSupplier.getSupplier(), null, MessagePGM.REMOVE_SUPPLIERS_FROM_THIS_TASK);
        }
        // One commit covers every delete and tracking entry made in the loop.
        PersistenceService.getInstance().commit();

    }
    //---------------------------------------------------------------------------------
    @Override
    public void resetState()
    {
        if( getTable() != null )
        {
            BaseTable table = getTable();
            // Without a business object definition, the selection is not consulted and the enabled
            // state is left unchanged.
            if( table.getBusinessObjectDefinition() != null )
            {
                List<Persistent> selectedObjects = table.getSelectedObjects();
                // The two checks cover the two cases: with any selection the base rule for the
                // task decides, and with none the action is disabled.
                if( selectedObjects.size() > 0 )
                    setEnabled( isEnabledFor( _task ) );
                if( selectedObjects.size() == 0 )
                        setEnabled( false );
            }
        }

        // Checked last, so a missing task disables and hides the action even if the selection
        // check enabled it.
        if( _task == null )
        {
            setEnabled( false );
            setVisible( false );
        }
    }
    //---------------------------------------------------------------------------------    
    // instance vars
    private Task _task;
    private List<Supplier> _suppliers;
}
