/*
 * Supplier table shown in a related tab of a task or request form, with add/remove supplier
 * actions attached according to the form's object. A task gets actions only while it is not
 * complete; a request gets them only while it is neither closed nor fully executed. Each action is
 * added only if isAllowed passes and is given the form's task or request. The generic insert and
 * delete actions are always hidden, and two supplier columns are dropped after every search.
 */
package com.jalvolio.app.pm.supplier;

import com.jalvolio.app.mdm.request.RequestForm;
import com.jalvolio.app.mdm.supplier.SupplierTable;
import com.jalvolio.app.pm.task.TaskForm;
import com.jalvolio.model.mdm.Request;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.pm.Task;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.RelatedTableTab;
import com.jalvolio.ui.table.TableMode;

/**
 * Table to display the suppliers of a task or request, with actions
 * to add and remove suppliers.
 */

public class TaskSupplierTable extends SupplierTable
{
    public TaskSupplierTable()
    {
        // setMode here runs the overridden setMode below, so insert and delete are hidden from
        // construction on.
        super();
        
        //--hide table commands
        setMode( TableMode.FORM_ADD_REMOVE );
        getDownloadTableToExcelAction().setVisible(true);
        getDownloadTableToPDFAction().setVisible(true);
        getRefreshTableAction().setVisible(true);
    }
    // ---------------------------------------------------------------------------------
    @Override
    public void setRelatedTableTab( RelatedTableTab tab)
    {
        // do default behavior
        super.setRelatedTableTab(tab);

        // add related actions
        if( tab.getForm() instanceof TaskForm)
        {
            Task task = (Task) tab.getForm().getObject();
            // A completed task gets neither the add nor the remove action, so its suppliers can't
            // be changed from this table.
            if( !task.isComplete() )
            {
	            //-- add data action add to task suppliers --
	            AddSuppliersToTaskAction action = Supplier.DEFINITION.createDataAction(AddSuppliersToTaskAction.class);
	            if (action.isAllowed())
	            {
	                action.setTask(task);
	                addDataAction(action);
	            }
	            RemoveSuppliersFromTaskAction removeAction = Supplier.DEFINITION.createDataAction(RemoveSuppliersFromTaskAction.class);
	            if (removeAction.isAllowed())
	            {
	                removeAction.setTask((Task) tab.getForm().getObject());
	                addDataAction(removeAction);
	            }
            }
        }
        if( tab.getForm() instanceof RequestForm)
        {
            Request request = (Request) tab.getForm().getObject();
            // Actions are offered only while the request is open and not fully executed.
            if( !request.isClosed() && !request.isFullyExecuted() )
            {
	        	AddSuppliersToRequestAction action = Supplier.DEFINITION.createDataAction(AddSuppliersToRequestAction.class);
	            if (action.isAllowed())
	            {
	                action.setRequest(request);
	                addDataAction(action);
	            }
	            RemoveSuppliersFromRequestAction removeAction = Supplier.DEFINITION.createDataAction(RemoveSuppliersFromRequestAction.class);
	            if (removeAction.isAllowed())
	            {
	                removeAction.setRequest((Request) tab.getForm().getObject());
	                addDataAction(removeAction);
	            }
            }
        }
    }
    // ---------------------------------------------------------------------------------------
    @Override
    public <E extends Persistent> void search(ObjectQuery<E> query)
    {
        super.search(query, true);
        // Dropped after each search call, so the two columns stay hidden every time results
        // reload.
        removeColumn( Supplier.DATA_SOURCE );
        removeColumn( Supplier.LINKING_STATUS );
    }
    // ---------------------------------------------------------------------------------------
    @Override
    public void setMode(TableMode mode)
    {
        super.setMode(mode);

        // Hidden after every mode change, so no mode can expose generic insert or delete;
        // suppliers are changed only through the add/remove actions.
        getInsertDataAction().setVisible(false);
        getDeleteDataAction().setVisible(false);
    }}
