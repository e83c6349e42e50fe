/*
 * Sets up the top Program Management role by building on ProgramManagerRole and widening each area
 * it touches. The constructor passes its own name up the constructor chain, then sets the default
 * sub-module and applications to the program view again. Each grant method first runs its parent's
 * version. For some object types it then adds full create, read, update and delete rights. Last,
 * it sets a row-level query that selects every object of that type in a fixed order, named from
 * the type's plural label.
 */
package com.jalvolio.app.security.role.pm;

import com.jalvolio.app.module.ProgramManagementModule;
import com.jalvolio.app.pm.program.ProgramSubModule;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.IndustryCode;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.pm.Contract;
import com.jalvolio.model.pm.Issue;
import com.jalvolio.model.pm.Objective;
import com.jalvolio.model.pm.Party;
import com.jalvolio.model.pm.Program;
import com.jalvolio.model.pm.Requisition;
import com.jalvolio.model.pm.RequisitionItem;
import com.jalvolio.model.pm.Saving;
import com.jalvolio.model.pm.SavingsSplit;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.SortDirection;

/**
 * Role that provides the highest level of access to the Program Management
 * application.
 */
public class ProgramAdministratorRole extends ProgramManagerRole {
   /** The name of this role. */
   public static final String NAME = "Program Administrator";

   /** Instantiate the role. */
   public ProgramAdministratorRole() {
      // Runs the whole parent constructor chain with this name, so every grant and default set by
      // the parents happens before the lines below.
      super(NAME);

      // The parents set default sub-modules of their own along the way; setting the program
      // sub-module here afterwards makes it the last one set for this role.
      final ProgramManagementModule ppm = new ProgramManagementModule();
      setDefaultSubModule(new ProgramSubModule(ppm));
      setDefaultApplications("PGM");
   }

   /** {@inheritDoc} */
   @Override
   protected void grantPrograms() {
      // The parent runs first, and ProgramManagerRole's version already grants full rights on
      // Programs, so this method only adds the unrestricted query.
      super.grantPrograms();

      // Make all Programs accessible.
      final ObjectQuery<Program> allPrograms = Program.select().orderBy(
            Program.NAME);
      // The query's name is the ALL_OBJECTS message filled with the type's plural label; every
      // grant method below names its query the same way.
      allPrograms.setName(Message.ALL_OBJECTS.args(Program.DEFINITION
            .getPlural()));
      setRowLevelSecurity(allPrograms);
   }

   /** {@inheritDoc} */
   @Override
   protected void grantObjectives() {
      super.grantObjectives();

      // Rights are granted before the row-level query is set, the same order used in each method
      // below that grants CRUD.
      grantCRUD(Objective.DEFINITION);

      final ObjectQuery<Objective> allObjectives = Objective.select().orderBy(
            Objective.PRIORITY);
      allObjectives.setName(Message.ALL_OBJECTS.args(Objective.DEFINITION
            .getPlural()));
      setRowLevelSecurity(allObjectives);
   }

   /** {@inheritDoc} */
   @Override
   protected void grantParties() {
      super.grantParties();

      grantCRUD(Party.DEFINITION);

      final ObjectQuery<Party> allParties = Party.select().orderBy(Party.NAME);
      allParties.setName(Message.ALL_OBJECTS
            .args(Party.DEFINITION.getPlural()));
      setRowLevelSecurity(allParties);
   }

   /** {@inheritDoc} */
   @Override
   protected void grantSavings() {
      super.grantSavings();

      grantCRUD(Saving.DEFINITION);

      // Sorted descending, so the largest projected savings come first.
      final ObjectQuery<Saving> allSavings = Saving.select().orderBy(
            Saving.PROJECTED_SAVING, SortDirection.DESCENDING);
      allSavings.setName(Message.ALL_OBJECTS
            .args(Saving.DEFINITION.getPlural()));
      setRowLevelSecurity(allSavings);
   }

   /** {@inheritDoc} */
   @Override
   protected void grantSavingsSplit() {
      super.grantSavingsSplit();

      grantCRUD(SavingsSplit.DEFINITION);

      // Sorted by split percentage, highest first.
      final ObjectQuery<SavingsSplit> allSplits = SavingsSplit.select()
            .orderBy(SavingsSplit.PCT, SortDirection.DESCENDING);
      allSplits.setName(Message.ALL_OBJECTS.args(SavingsSplit.DEFINITION
            .getPlural()));
      setRowLevelSecurity(allSplits);
   }

   /** {@inheritDoc} */
   @Override
   protected void grantSuppliers() {
      // No CRUD grant here; the only addition is the query over all suppliers, so what a user may
      // do with them depends on the parent classes.
      super.grantSuppliers();

      final ObjectQuery<Supplier> allSuppliers = Supplier.select().orderBy(
            Supplier.LEGAL_NAME);
      allSuppliers.setName(Message.ALL_OBJECTS.args(Supplier.DEFINITION
            .getPlural()));
      setRowLevelSecurity(allSuppliers);
   }

   /** {@inheritDoc} */
   @Override
   protected void grantRequisitionItems() {
      // As with suppliers, requisition items get only the unrestricted query, listed newest first
      // by creation date.
      super.grantRequisitionItems();

      final ObjectQuery<RequisitionItem> allRequisitionItems = RequisitionItem
            .select().orderBy(RequisitionItem.CREATION_DATE,
                  SortDirection.DESCENDING);
      allRequisitionItems.setName(Message.ALL_OBJECTS
            .args(RequisitionItem.DEFINITION.getPlural()));
      setRowLevelSecurity(allRequisitionItems);
   }

   /** {@inheritDoc} */
   @Override
   protected void grantRequisitions() {
      // Requisitions likewise gain only the all-rows query, newest first.
      super.grantRequisitions();

      final ObjectQuery<Requisition> allRequisitions = Requisition.select()
            .orderBy(Requisition.CREATION_DATE, SortDirection.DESCENDING);
      allRequisitions.setName(Message.ALL_OBJECTS.args(Requisition.DEFINITION
            .getPlural()));
      setRowLevelSecurity(allRequisitions);
   }

   /** {@inheritDoc} */
   @Override
   protected void grantIssues() {
      super.grantIssues();

      grantCRUD(Issue.DEFINITION);

      final ObjectQuery<Issue> allIssues = Issue.select().orderBy(Issue.NAME);
      allIssues.setName(Message.ALL_OBJECTS.args(Issue.DEFINITION.getPlural()));
      setRowLevelSecurity(allIssues);
   }

   /** {@inheritDoc} */
   @Override
   protected void grantContracts() {
      // Contracts also get no CRUD grant here, only the query over all contracts ordered by title.
      super.grantContracts();

      final ObjectQuery<Contract> allContracts = Contract.select().orderBy(
            Contract.TITLE);
      allContracts.setName(Message.ALL_OBJECTS.args(Contract.DEFINITION
            .getPlural()));
      setRowLevelSecurity(allContracts);
   }

   /** {@inheritDoc} */
   @Override
   protected void grantIndustryCodes() {
      super.grantIndustryCodes();

      // Industry codes, and categories below, get full rights plus an all-rows query sorted by
      // name.
      grantCRUD(IndustryCode.DEFINITION);

      final ObjectQuery<IndustryCode> allIndustryCodes = IndustryCode.select()
            .orderBy(IndustryCode.NAME);
      allIndustryCodes.setName(Message.ALL_OBJECTS
            .args(IndustryCode.DEFINITION.getPlural()));
      setRowLevelSecurity(allIndustryCodes);
   }

   /** {@inheritDoc} */
   @Override
   protected void grantCategories() {
      super.grantCategories();

      grantCRUD(Category.DEFINITION);

      final ObjectQuery<Category> allCategories = Category.select().orderBy(
            Category.NAME);
      allCategories.setName(Message.ALL_OBJECTS.args(Category.DEFINITION
            .getPlural()));
      setRowLevelSecurity(allCategories);
   }
}
