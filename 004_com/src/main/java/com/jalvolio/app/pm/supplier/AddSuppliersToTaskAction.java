/*
 * Links suppliers chosen in a popup to the Task given through setTask. actionPerformed shows a
 * multi-select popup of master-data suppliers. On confirmation, performAction creates a
 * TaskSupplier for each selected supplier that is not already linked, tracks the addition on the
 * task and commits once. The supplier tab of the task's project and the action's table are then
 * refreshed.
 */
package com.jalvolio.app.pm.supplier;

import com.jalvolio.app.gateway.GatewayRuntimeParameter;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.pm.Task;
import com.jalvolio.model.pm.TaskSupplier;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.FormUtil;
import com.jalvolio.ui.form.control.PopupListDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.TableMode;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Add a list of Suppliers to a given Task
 */
public class AddSuppliersToTaskAction extends DataAction {
   
   /**
    * Target task. actionPerformed throws RMRuntimeException while it is null, and resetState
    * disables and hides the action.
    */
   private Task _task;
   /**
    * Suppliers to link. Each confirmed popup selection overwrites this list.
    */
   private List<Supplier> _suppliers;

   public AddSuppliersToTaskAction() {
      super(Supplier.DEFINITION, MessagePGM.ADD_SUPPLIERS_TO_THIS_TASK, MessagePGM.ADD_SUPPLIERS_TO_THIS_TASK, BaseImage.getImage(
            ResourcePath.IMAGE_ICON, "add"), true, false);
      //set Access Rules
      final Expression isNotProjectParticipant = new Expression(GatewayRuntimeParameter.USER_ROLES, Operator.NOT_CONTAINS, "Project Participant");
      // Allowed when the current user is the task's assigned user, or when the user's roles do not
      // contain Project Participant.
      setBaseRule(Task.ASSIGNED_USER.isEqualTo(RuntimeParameter.USER).or(isNotProjectParticipant));
   
   }

   public void setTask(Task task) {
      _task = task;
   }

   public void setSuppliers(List<Supplier> suppliers) {
      _suppliers = suppliers;
   }
   
   

   @Override
   public void actionPerformed(ActionEvent e) {

      if (_task == null) {
         throw new RMRuntimeException();
      }

      // create new Table with rowlevelsecurity for popupDialog
      BaseTable table = Supplier.DEFINITION.createDefaultTable();
      // Limits the popup to suppliers whose data source is named "Master", on top of normal
      // row-level security. The table is then filled by running its first query, and its data
      // actions are removed.
      ObjectQuery<Supplier> rls = Supplier.DEFINITION.getRowLevelSecurity().and(Supplier.dataSource().name().isEqualTo("Master"));
      table.setRowLevelSecurity(rls);
      table.setMode(TableMode.POPUP_LIST);
      table.executeQuery(((ObjectQuery<?>)table.getQueries().toArray()[0]).getName());
      table.removeAllDataActions();
      
      // popup dialog for suppliers to choose from
      PopupListDialog dialog = new PopupListDialog(getDescription(), table);
      dialog.setCloseOnClear(false);
      dialog.setMultiSelectMode(true);
      dialog.addListener(new DialogListener() {
          @Override
         public void dialogClosed(BaseDialog d) {
            if (!d.isCanceled()) {
               // A confirmed, non-null selection replaces _suppliers. Any RMException from linking
               // or refreshing is shown in an error dialog.
               _suppliers = (List<Supplier>)((PopupListDialog)d).getValueSelected();
               // Add selected Suppliers
               if (_suppliers != null) {
                   try {
                      performAction();
                      // The project's supplier tab finds suppliers through the project's tasks, so
                      // it is refreshed here to include the new task links.
                      FormUtil.updateRelatedTabTable(_task.getProject(), RelatedSupplierTab.class);
                      getTable().refresh();
                   } catch (RMException ex) {
                      new ErrorDialog(ex).setVisible(true);
                   }
               }
            }
         }
      });
      dialog.setVisible(true);
   }

   /**
    * Reads once the links the task already has among the selected supplier ids and skips those.
    * For example, with 2 and 4 selected and 4 already linked, only supplier 2 gets a new
    * TaskSupplier. The links created in this loop are not added to that list, and everything is
    * committed together at the end.
    */
   @Override
   public void performAction() throws RMException, ValidationException {
      PersistenceService ps = PersistenceService.getInstance();
      
      List<Long> supplierIds = new ArrayList<Long>();
      for (Supplier supplier : _suppliers) {
         supplierIds.add(supplier.getId());
      }
      
      ObjectList<TaskSupplier> existingTaskSuppliers = TaskSupplier.select()
              .where(TaskSupplier.TASK.isEqualTo(_task).and(TaskSupplier.supplier().id().isContainedIn(supplierIds)))
              .execute();

      for (Supplier supplier : _suppliers) {

         boolean alreadyAssociated = false;
         
         for (TaskSupplier existingTaskSupplier : existingTaskSuppliers) {
            if (existingTaskSupplier.getSupplier().getId().equals(supplier.getId())) {
               alreadyAssociated = true;
               break;
            }
         }
         
         if (!alreadyAssociated) {
            TaskSupplier taskSupplier = TaskSupplier.DEFINITION.newInstance();           
            taskSupplier.setTask(_task);
            taskSupplier.setSupplier(supplier);
            ps.saveOrUpdate(taskSupplier);
            // Tracks the addition on the task's supplier relation, with no old value and the
            // supplier as the new value.
            createFieldTracking(taskSupplier.getTask(), Task.TASK_SUPPLIERS, null, supplier, MessagePGM.ADD_SUPPLIERS_TO_THIS_TASK);
         }
      }
      ps.commit();
   }

   @Override
   public void resetState() {
      super.resetState();
      if (_task == null) {
         setEnabled(false);
         setVisible(false);
      } else {
         // Enabled state follows the base rule evaluated for the task; visibility is left
         // unchanged.
         boolean enabled = isEnabledFor(_task);
         setEnabled(enabled);
      }
   }
   
   
}
