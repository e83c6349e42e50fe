/*
 * Links suppliers chosen in a popup to the Request given through setRequest. actionPerformed fills
 * a multi-select popup with master-data suppliers. When the user confirms, performAction creates a
 * RequestSupplier for each chosen supplier not yet linked, records field tracking on the request
 * and commits once, and then the action's table is refreshed. resetState hides the action while no
 * request is set.
 */
package com.jalvolio.app.pm.supplier;

import com.jalvolio.app.gateway.GatewayRuntimeParameter;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.model.mdm.Request;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.pm.RequestSupplier;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.control.PopupListDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.TableMode;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Add a List of {@link Supplier}s to a {@link Request}
 */
public class AddSuppliersToRequestAction extends DataAction {
   
   /**
    * Target request. It must be set before actionPerformed, which throws RMRuntimeException while
    * it is null.
    */
   private Request _request;
   /**
    * Suppliers that performAction links. The popup selection replaces this list on each confirmed
    * dialog.
    */
   private List<Supplier> _suppliers;
   
   /**
    * The base rule allows the action when the current user is the request's assigned user or its
    * creator, or when the user's roles contain Program Manager, Program Administrator, Project
    * Manager or Request Manager.
    */
   public AddSuppliersToRequestAction() {
      super(Supplier.DEFINITION, MessagePGM.ADD_SUPPLIERS_TO_THIS_REQUEST, MessagePGM.ADD_SUPPLIERS_TO_THIS_REQUEST, 
            BaseImage.getImage(ResourcePath.IMAGE_ICON, "add"), true, false);
      
      //set Access Rules
      final Expression isProgramManager = new Expression(GatewayRuntimeParameter.USER_ROLES, 
            Operator.CONTAINS, "Program Manager");
      final Expression isProjectManager = new Expression(GatewayRuntimeParameter.USER_ROLES, 
          Operator.CONTAINS, "Project Manager");
      final Expression isProjectAdmin = new Expression(GatewayRuntimeParameter.USER_ROLES, 
          Operator.CONTAINS, "Program Administrator");
      final Expression isRequestManager = new Expression(GatewayRuntimeParameter.USER_ROLES, 
            Operator.CONTAINS, "Request Manager");
      setBaseRule(Request.ASSIGNED_USER.isEqualTo(RuntimeParameter.USER)
            .or(isProgramManager)
            .or(isProjectAdmin)
            .or(isProjectManager)
            .or(Request.CREATED_BY.isEqualTo(RuntimeParameter.USER))
            .or(isRequestManager));
      
   }

   public void setRequest(Request request) {
      _request = request;
   }

   public void setSuppliers(List<Supplier> suppliers) {
      _suppliers = suppliers;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      if (_request == null) {
         throw new RMRuntimeException();
      }

      // create new Table with rowlevelsecurity for popupDialog
      BaseTable table = Supplier.DEFINITION.createDefaultTable();
      // Narrows the supplier row-level security to data source name "Master", so the popup only
      // lists suppliers from that source.
      ObjectQuery<Supplier> rls = Supplier.DEFINITION.getRowLevelSecurity().and(Supplier.dataSource().name().isEqualTo("Master"));
      table.setRowLevelSecurity(rls);
      table.setMode(TableMode.POPUP_LIST);
      // Runs the first of the table's queries by name to fill the popup, then strips the table's
      // data actions so the list serves only for picking.
      table.executeQuery(((ObjectQuery<?>)table.getQueries().toArray()[0]).getName());
      table.removeAllDataActions();
      // popup dialog for suppliers to choose from
      PopupListDialog dialog = new PopupListDialog(getDescription(), table);
      // Multi-select returns several suppliers as one list, and the dialog stays open when the
      // selection is cleared.
      dialog.setCloseOnClear(false);
      dialog.setMultiSelectMode(true);
      dialog.addListener(new DialogListener() {
          @Override
         public void dialogClosed(BaseDialog d) {
            if (!d.isCanceled()) {
               // A null selection adds nothing. Otherwise the selection becomes _suppliers and is
               // linked, and persistence errors are shown in an error dialog instead of
               // refreshing.
               _suppliers = (List<Supplier>)((PopupListDialog)d).getValueSelected();
               // Add selected Suppliers
               if (_suppliers != null) {
                   try {
                      performAction();
                      getTable().refresh();
                   } catch (PersistenceException ex) {
                      new ErrorDialog(ex).setVisible(true);
                   }
               }
            }
         }
      });
      dialog.setVisible(true);
   }

   /**
    * Fetches in one query the links this request already has to any selected supplier, then links
    * only the rest. For example, choosing suppliers 3, 5 and 7 when 5 is linked creates links for
    * 3 and 7. That list is read once before the loop, and one commit at the end saves all new
    * links together.
    */
   @Override
   public void performAction() throws PersistenceException {
      PersistenceService ps = PersistenceService.getInstance();
      
      List<Long> supplierIds = new ArrayList<Long>();
      for (Supplier supplier : _suppliers) {
         supplierIds.add(supplier.getId());
      }
      
      ObjectList<RequestSupplier> existingRequestSuppliers = RequestSupplier.select()
              .where(RequestSupplier.REQUEST.isEqualTo(_request).and(RequestSupplier.supplier().id().isContainedIn(supplierIds)))
              .execute();

      for (Supplier supplier : _suppliers) {

         boolean alreadyAssociated = false;
         
         for (RequestSupplier existingRequestSupplier : existingRequestSuppliers) {
            if (existingRequestSupplier.getSupplier().getId().equals(supplier.getId())) {
               alreadyAssociated = true;
               break;
            }
         }
         
         if (!alreadyAssociated) {
            RequestSupplier requestSupplier = RequestSupplier.DEFINITION.newInstance();           
            requestSupplier.setRequest(_request);
            requestSupplier.setSupplier(supplier);
            ps.saveOrUpdate(requestSupplier);
            // Tracking is written on the request's supplier relation with no old value and the
            // supplier as the new value.
            createFieldTracking(requestSupplier.getRequest(), Request.REQUEST_SUPPLIERS, null, supplier, MessagePGM.ADD_SUPPLIERS_TO_THIS_REQUEST);
         }
      }
      ps.commit();
   }

   @Override
   public void resetState() {
      super.resetState();
      if (_request == null) {
         setEnabled(false);
         setVisible(false);
      } else {
         // isEnabledFor checks the base rule against the request. Visibility is not changed in
         // this branch.
         boolean enabled = isEnabledFor(_request);
         setEnabled(enabled);
      }
   }
}
