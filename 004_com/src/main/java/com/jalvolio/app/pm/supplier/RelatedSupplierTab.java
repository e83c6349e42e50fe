/*
 * Lists the suppliers linked to the object of the form passed in. The query is chosen by the
 * form's type, and the rows are always shown in a TaskSupplierTable.
 */
package com.jalvolio.app.pm.supplier;

import com.jalvolio.app.mdm.request.RequestForm;
import com.jalvolio.app.pm.project.ProjectForm;
import com.jalvolio.app.pm.task.TaskForm;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.RelatedTableTab;
import com.jalvolio.ui.table.BaseTable;

/**
 * Returns a list of Suppliers based on the Project, Task or Request shown in the form.
 */
public class RelatedSupplierTab extends RelatedTableTab {

    /**
     * The form whose type picks the query and whose current object is matched.
     */
    private BaseForm _form;

    public RelatedSupplierTab(BaseForm form) {
        super(Supplier.DEFINITION, MessagePGM.SUPPLIERS);
        _form = form;
    }

   /**
    * Matches the form's object, not the object argument. For a project, suppliers are reached
    * through any task of the project and made distinct, because one supplier can sit on several
    * tasks. For a task, logically deleted rows are included. For a request, the match goes through
    * supplierRequest. Any other form type returns a null query.
    */
   @Override
   public ObjectQuery<? extends Persistent> getQuery(Persistent object) {
       ObjectQuery query = null;
       if (_form instanceof ProjectForm) {
           query = Supplier.select().where(Supplier.supplierTasks().task().project().isEqualTo(_form.getObject()))
                                     .orderBy(Supplier.COMPANY_NAME);
           query.setDistinct(true);
       } else if (_form instanceof TaskForm) {
           query =  Supplier.select().where(Supplier.supplierTasks().task().isEqualTo(_form.getObject()))
                                     .orderBy(Supplier.COMPANY_NAME);
           query.setShowLogicalDeletes(true);
       } else if (_form instanceof RequestForm) {
           query =  Supplier.select().where(Supplier.supplierRequest().request().isEqualTo(_form.getObject()))
                                     .orderBy(Supplier.COMPANY_NAME);
           query.setDistinct(true);
       }
       return query;
   }
   
   
    @Override
    public BaseTable createTable(Persistent object) {
        return new TaskSupplierTable();
    }
}
