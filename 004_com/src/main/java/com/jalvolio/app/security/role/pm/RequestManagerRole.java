/*
 * Configures a role for handling Requests on top of RequestOriginatorRole. After the parent
 * constructor runs, it grants read-only access and an all-rows query for business units,
 * categories, regions, industry codes and requisitions. The request grant gives create, read and
 * update rights, an all-requests row-level query, one base query per status option and several
 * work-queue queries, then the request workflow actions. Suppliers are limited to one data source,
 * and only reports in the program management folder are granted.
 */
package com.jalvolio.app.security.role.pm;

import com.jalvolio.app.mdm.request.action.ApproveRequestAction;
import com.jalvolio.app.mdm.request.action.AssignRequestAction;
import com.jalvolio.app.mdm.request.action.BeginRequestAnalysisAction;
import com.jalvolio.app.mdm.request.action.BeginRequestPlanningAction;
import com.jalvolio.app.mdm.request.action.CloseRequestAction;
import com.jalvolio.app.mdm.request.action.LinkContractToRequestAction;
import com.jalvolio.app.mdm.request.action.LinkSourcingEventToRequestAction;
import com.jalvolio.app.mdm.request.action.PutRequestOnHoldAction;
import com.jalvolio.app.mdm.request.action.RejectRequestAction;
import com.jalvolio.app.pm.supplier.AddSuppliersToRequestAction;
import com.jalvolio.app.pm.supplier.RemoveSuppliersFromRequestAction;
import com.jalvolio.app.report.CreateReportAction;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.Report;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.IndustryCode;
import com.jalvolio.model.mdm.OrganizationAddress;
import com.jalvolio.model.mdm.Region;
import com.jalvolio.model.mdm.Request;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.org.Organization;
import com.jalvolio.model.pm.Requisition;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.SortDirection;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportManager;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.SelectOption;
import com.jalvolio.ui.module.Folder;
import com.jalvolio.ui.module.report.ClarityModule;

/**
 * Role that enables users to manage Requests. It grants read access to the
 * related reference data and access to the program management reports.
 */
public class RequestManagerRole extends RequestOriginatorRole {

    /** The name of this role. */
    public static final String NAME = "Request Manager";

    /** Instantiate the Role. */
    public RequestManagerRole() {
        this(NAME);
    }

    /**
     * These five grants run after the parent constructor finishes; because they are overridable, a
     * subclass override runs here, before that subclass's own field initializers have run.
     */
    protected RequestManagerRole(String name) {
        super(name);

        grantBusinessUnits();
        grantCategories();
        grantRegions();
        grantIndustryCodes();
        grantRequisitions();
    }

    /**
     * Grant the user the ability to create, view and update Requests, and add
     * the Request queries and actions.
     */
    @Override
    protected void grantRequests() {
        // Create, read and update only; delete on Requests is not granted here.
        grantCreateReadUpdate(Request.DEFINITION);

        // Row-level scope is every Request, newest first.
        ObjectQuery<Request> allRequests = Request.select().orderBy(Request.CREATION_DATE,
        SortDirection.DESCENDING);
        allRequests.setName(Message.ALL_OBJECTS.args(Request.DEFINITION.getPlural()));
        setRowLevelSecurity(allRequests);

        // One query per Request status.
        SelectControl statusCtrl = (SelectControl)Request.STATUS.createControl(ControlType.SELECT);
        // The select control is built from the STATUS field only to read its option list, and each
        // option becomes one query; for example, four options that are all SelectOption instances
        // yield four base queries.
        int numOptions = statusCtrl.getOptionCount();
        for (int i = 0; i < numOptions; i++) {
            Object option = statusCtrl.getOption(i);
            // Options that are not SelectOption instances are skipped and get no query.
            if (option instanceof SelectOption) {
                Object code = ((SelectOption)option).getCode();
                Message display = ((SelectOption)option).getDisplay();

                ObjectQuery<Request> statusQuery = Request.select().where(Request.STATUS.isEqualTo(code)).orderBy(Request.CREATION_DATE,
                        SortDirection.DESCENDING);
                // The query filters on the option's code but is named with the option's display
                // message.
                statusQuery.setName(display);
                addBaseQuery(statusQuery);
        }
        }

        // Requests that have an assignee but still carry the literal status Submitted; the literal
        // must match a stored status code for this query to return rows.
        ObjectQuery<Request> assignedButNoActivity = Request.select().where(Request.ASSIGNED_USER.isNotNull().and(Request.STATUS.isEqualTo("Submitted"))).orderBy(
                Request.CREATION_DATE, SortDirection.DESCENDING);
        assignedButNoActivity.setName(MessagePGM.ASSIGNED_BUT_NO_ACTIVITY);
        addBaseQuery(assignedButNoActivity);
        
        // The assignee is compared with RuntimeParameter.USER rather than a fixed user, so one
        // query definition serves every user of the role.
        ObjectQuery<Request> myRequests = Request.select().where(Request.ASSIGNED_USER.isEqualTo(RuntimeParameter.USER)).orderBy(
                Request.CREATION_DATE, SortDirection.DESCENDING);
        myRequests.setName(MessagePGM.MY_REQUESTS);
        addBaseQuery(myRequests);

        // Same as the previous query, with Closed requests excluded by their literal status.
        ObjectQuery<Request> myActiveRequests = Request.select().where(Request.ASSIGNED_USER.isEqualTo(RuntimeParameter.USER)
                .and(Request.STATUS.isNotEqualTo("Closed"))).orderBy(
                Request.CREATION_DATE, SortDirection.DESCENDING);
        myActiveRequests.setName(MessagePGM.MY_ACTIVE_REQUESTS);
        addBaseQuery(myActiveRequests);

        // Open requests with no assignee: status other than Closed and assigned user null.
        ObjectQuery<Request> unassigned = Request.select().where(Request.STATUS.isNotEqualTo("Closed")
                .and(Request.ASSIGNED_USER.isNull())).orderBy(Request.CREATION_DATE, SortDirection.DESCENDING);
        unassigned.setName(Message.UNASSIGNED);
        addBaseQuery(unassigned);

      // Workflow actions are granted after all queries; the supplier add and remove actions for
      // Requests are included here too.
      grantDataAction(new AssignRequestAction());
      grantDataAction(new CloseRequestAction());
      grantDataAction(new LinkContractToRequestAction());
      grantDataAction(new LinkSourcingEventToRequestAction());
      grantDataAction(new ApproveRequestAction());
      grantDataAction(new RejectRequestAction());
      grantDataAction(new BeginRequestAnalysisAction());
      grantDataAction(new BeginRequestPlanningAction());
      grantDataAction(new PutRequestOnHoldAction());
      grantDataAction(new AddSuppliersToRequestAction());
      grantDataAction(new RemoveSuppliersFromRequestAction());
    }

    /**
     * Read-only access to industry codes with every code visible, sorted by name; unlike the
     * Program Administrator version, no CRUD is granted.
     */
    protected void grantIndustryCodes() {
      grantRead(IndustryCode.DEFINITION);

      final ObjectQuery<IndustryCode> allIndustryCodes = IndustryCode.select().orderBy(IndustryCode.NAME);
      allIndustryCodes.setName(Message.ALL_OBJECTS.args(IndustryCode.DEFINITION.getPlural()));
      setRowLevelSecurity(allIndustryCodes);
    }

    /**
     * Categories follow the same read-only, all-rows pattern, sorted by name.
     */
    protected void grantCategories() {
      grantRead(Category.DEFINITION);

      final ObjectQuery<Category> allCategories = Category.select().orderBy(Category.NAME);
      allCategories.setName(Message.ALL_OBJECTS.args(Category.DEFINITION.getPlural()));
      setRowLevelSecurity(allCategories);
    }

    protected void grantRegions() {
      grantRead(Region.DEFINITION);

      // The query is declared with com.jalvolio.model.Region while grantRead uses the imported
      // mdm Region, so the two Region types must stay compatible.
      final ObjectQuery<com.jalvolio.model.Region> allRegions = Region.select().orderBy(
            Region.NAME);
      allRegions.setName(Message.ALL_OBJECTS.args(Region.DEFINITION.getPlural()));
      setRowLevelSecurity(allRegions);
   }

    @Override
    protected void grantSuppliers() {
        // Suppliers are read-only, and the row-level query keeps only suppliers whose data source
        // is named Master, sorted by legal name.
        grantRead(Supplier.DEFINITION);

        final ObjectQuery<Supplier> allSuppliers = Supplier.select().where(Supplier.dataSource().name().isEqualTo("Master")).orderBy(Supplier.LEGAL_NAME);
        allSuppliers.setName(Message.ALL_OBJECTS.args(Supplier.DEFINITION.getPlural()));
        setRowLevelSecurity(allSuppliers);
    }

    /**
     * Business units are read as Organization records; their addresses are readable too but get no
     * row-level query of their own.
     */
    protected void grantBusinessUnits() {
        grantRead(Organization.DEFINITION);
        grantRead(OrganizationAddress.DEFINITION);
        
        final ObjectQuery<Organization> allBusinessUnits = Organization.select().orderBy(Organization.NAME);
        allBusinessUnits.setName(Message.ALL_OBJECTS.args(Organization.DEFINITION.getPlural()));
        setRowLevelSecurity(allBusinessUnits);
    }

    /** {@inheritDoc} */
    @Override
    protected void grantReports() {
      // The report module, full rights on Report objects and report creation are granted before
      // the loop picks which base reports to grant.
      grantModule(new ClarityModule());

      grantCRUD(Report.DEFINITION);
      grantDataAction(new CreateReportAction());

      for (ReportDefinition report : ReportManager.getInstance().getBaseReports()) {
        Folder folder = report.getFolder();
        // A report is granted only if it has a folder whose untranslated name matches program
        // management, ignoring case: Program Management matches, Program Management Archive does
        // not, and reports with no folder are skipped.
        if (folder != null && folder.getName().getUnTranslatedText().equalsIgnoreCase("program management")) {
          grantReport(report);
        }
      }
    }

    /**
     * Requisitions are read-only with all rows visible, newest first.
     */
    protected void grantRequisitions() {
     grantRead(Requisition.DEFINITION);

     final ObjectQuery<Requisition> allRequisitions = Requisition.select().orderBy(Requisition.CREATION_DATE, SortDirection.DESCENDING);
     allRequisitions.setName(Message.ALL_OBJECTS.args(Requisition.DEFINITION.getPlural()));
     setRowLevelSecurity(allRequisitions);
    }
}
