/*
 * Lets the user remove suppliers from a request: once they confirm an OK/Cancel dialog, the action
 * deletes the RequestSupplier links between the current request and the suppliers selected in the
 * table. For each removed link it records a field-tracking entry, then commits. setRequest must be
 * called before use, because both performAction and resetState read _request. When the user
 * confirms, the list set by setSuppliers is replaced with the table's current selection.
 * resetState hides the action when there is no request, and otherwise enables it only while rows
 * are selected and the base rule holds for the request.
 */
package com.jalvolio.app.pm.supplier;

import com.jalvolio.app.gateway.GatewayRuntimeParameter;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.model.mdm.Request;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.pm.RequestSupplier;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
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
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

public class RemoveSuppliersFromRequestAction extends DataAction
{
    private Request _request;
    
    /**
     * Rebuilt from the table selection in doRemoveSuppliers, so a list passed to setSuppliers only
     * takes effect when performAction is called directly.
     */
    private List<Supplier> _suppliersToRemove;
    
    public RemoveSuppliersFromRequestAction()
    {
        super(Supplier.DEFINITION, MessagePGM.REMOVE_SUPPLIERS_FROM_THIS_REQUEST, MessagePGM.REMOVE_SUPPLIERS_FROM_THIS_REQUEST, 
              BaseImage.getImage(ResourcePath.IMAGE_ICON, "remove"), true, false);
        
        //-- apply rules --
        Expression isProgramManager = new Expression(GatewayRuntimeParameter.USER_ROLES, Operator.CONTAINS, "Program Manager");
        Expression isProjectManager = new Expression(GatewayRuntimeParameter.USER_ROLES, Operator.CONTAINS, "Project Manager");
        Expression isProjectAdmin = new Expression(GatewayRuntimeParameter.USER_ROLES, Operator.CONTAINS, "Program Administrator");
        Expression isRequestManager = new Expression(GatewayRuntimeParameter.USER_ROLES, Operator.CONTAINS, "Request Manager");
        // Enabled for the request's assigned user, its creator, or any user whose roles contain
        // one of the four role names above; a single match is enough.
        setBaseRule( Request.ASSIGNED_USER.isEqualTo(RuntimeParameter.USER).or(isProgramManager).or(isProjectAdmin).or(isProjectManager).or(Request.CREATED_BY.isEqualTo(RuntimeParameter.USER)).or(isRequestManager));
        
    }
    
    //---------------------------------------------------------------------------------
    /**
     * sets the current request
     * @param request
     */
    public void setRequest(Request request)
    {
        _request = request;
    }
    
    //---------------------------------------------------------------------------------
    /**
     * sets the suppliers to remove
     * @param suppliersToRemove
     */
    public void setSuppliers(List<Supplier> suppliersToRemove)
    {
        _suppliersToRemove = suppliersToRemove;
    }
    
    //---------------------------------------------------------------------------------
    public void actionPerformed(ActionEvent e)
    {
        MessageDialog dialog = new MessageDialog(MessagePGM.REMOVE_SUPPLIERS, MessagePGM.ARE_YOU_SURE_YOU_WANT_TO_REMOVE_THE_SELECTED_SUPPLIERS_FROM_THIS_REQUEST, Buttons.OK_CANCEL);
        // The listener runs only after the dialog closes, so actionPerformed returns at once and
        // nothing is removed unless the user picks OK.
        dialog.addListener(new DialogListener()
        {
            public void dialogClosed(BaseDialog d)
            {
                if (!d.isCanceled()) // if OK selected
                {
                    // do removal of suppliers from request
                    doRemoveSuppliers();
                }
            }
        });
        dialog.setVisible(true);

    }
    //---------------------------------------------------------------------------------
    /**
     * remove suppliers from request
     */
    private void doRemoveSuppliers()
    {
        BaseTable table = getTable();
        //--add selected suppliers to supplier list
        _suppliersToRemove = new ArrayList<Supplier>();
        // Every selected object is cast to Supplier, so a selected row of any other type would
        // throw ClassCastException here.
        List<Persistent> selected = getSelectedObjects();
        for (Persistent object : selected)
        {
            _suppliersToRemove.add((Supplier) object);
        }

        // On a PersistenceException the error is shown, and the table is neither refreshed nor is
        // the action disabled.
        try
        {
            //-- perform the action
            performAction();

            //-- refresh the table
            table.refresh();
            
            //-- disable action
            setEnabled(false);
        }
        catch (PersistenceException e)
        {
            new ErrorDialog(e).setVisible(true);
        }
    }
    //---------------------------------------------------------------------------------
    @Override
    public void performAction() throws PersistenceException
    {
        // Ids are gathered so one query finds every link; selecting suppliers 7 and 9 gives [7,
        // 9], which matches this request's RequestSupplier rows whose supplier id is 7 or 9.
        List<Long> supplierIds = new ArrayList<>();
        for (Supplier supplier : _suppliersToRemove)
        {
            supplierIds.add(supplier.getId());
        }
    	
    	ObjectList<RequestSupplier> requestSuppliers = RequestSupplier.select().where(RequestSupplier.REQUEST.isEqualTo(_request).and(RequestSupplier.supplier().id().isContainedIn(supplierIds))).execute();
    	for (RequestSupplier requestSupplier : requestSuppliers)
        {        	
            requestSupplier.delete();
            // The history entry uses the removed link's request and supplier, with the supplier as
            // the old value and null as the new value.
            createFieldTracking(requestSupplier.getRequest(), Request.REQUEST_SUPPLIERS, requestSupplier.getSupplier(), null, MessagePGM.REMOVE_SUPPLIERS_FROM_THIS_REQUEST );
        }
        // A single commit covers all deletes and tracking entries; an exception part way through
        // skips it.
        PersistenceService.getInstance().commit();

    }
    //---------------------------------------------------------------------------------
    @Override
    public void resetState()
    {
        // override behavior so that rules are superceeded by request status and role
        super.resetState();
        
        // Runs after super.resetState, so these checks replace whatever enabled state the base
        // class chose.
        if (_request == null)
        {
            setEnabled(false);
            setVisible(false);
        }
        else
        {
            //--is this action enabled for current request 
            BaseTable table = getTable();
            // With no table, the enabled state from super.resetState is left unchanged.
            if (table != null)
            {
                int rowsSelected = table.getSelectionCount();
                if ( rowsSelected > 0 )
                {
                    // set enabled based on _request
                    setEnabled(isEnabledFor(_request));
                }
                else
                {
                    setEnabled(false);
                }
            }
        }
     }
    //---------------------------------------------------------------------------------    

}
