/*
 * Backs the tab where a user's linked application accounts and default account are edited. The tab
 * shows the assigned accounts in an add/remove control, and a header dropdown lists only the
 * currently assigned accounts, rebuilt whenever that table changes. On save, the choices are
 * validated first. Then the user's account links are dropped and rebuilt from the assigned table,
 * tracking is recorded from the old to the new list, the default is stored and the user is
 * committed.
 */
package com.jalvolio.app.user;

import com.jalvolio.app.applicationaccount.ApplicationAccountTable;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.ApplicationUserAccount;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.RelatedAddRemoveTab;
import com.jalvolio.ui.form.RowSelectionAction;
import com.jalvolio.ui.form.control.AddRemoveControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableEvent;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.RowLayoutData;

public class AssociatedApplicationAccountsTab extends RelatedAddRemoveTab
{
   /**
    * Created in createHeader. Its options are always rebuilt from the assigned table's rows, so it
    * can only offer accounts that are currently assigned.
    */
   private SelectControl _defaultAccount;

   public AssociatedApplicationAccountsTab()
   {
      super(ApplicationAccount.DEFINITION);
   }

   /**
    * Needs _defaultAccount to exist, since it is refreshed right after super.setObject. The
    * dropdown drops to view mode only when the object is not updatable and is not the signed-in
    * user's own record, so users can still change their own default without update rights.
    */
   @Override
   public void setObject(Persistent object)
   {
      super.setObject(object);
      ApplicationUser user = (ApplicationUser) object;
      refreshDefaultAccountDropdown(getTable());
      if (!isUpdatable(object) && !Application.getInstance().getUserId().equals(user.getId()))
      {
         _defaultAccount.setMode(FormMode.VIEW);
      }
      else
      {
         _defaultAccount.setMode(FormMode.EDIT);
         setDataActionBarVisible(true);
      }
   }

   /**
    * Keeps the default dropdown in step with every add or remove in the assigned table.
    */
   @Override
   public void tableChanged(BaseTableEvent e)
   {
      super.tableChanged(e);
      refreshDefaultAccountDropdown((BaseTable) e.getSource());
   }

   /**
    * Keeps the old choice only if that same instance is still a row, because it is an identity
    * check. Example: rows A and B with B chosen; B is removed, leaving only A, so A is set
    * automatically. If A and C remain instead, no value is set here.
    */
   private void refreshDefaultAccountDropdown(BaseTable assignedDatasetsTable)
   {
      ApplicationAccount currentlySelectedDefaultAppAcct = (ApplicationAccount) _defaultAccount.getValue();
      _defaultAccount.removeAllOptions();
      boolean stillPresent = false;
      int numRows = assignedDatasetsTable.getRowCount();
      for (int i = 0; i < numRows; i++)
      {
         ApplicationAccount appAcct = (ApplicationAccount) assignedDatasetsTable.getObject(i);
         _defaultAccount.addOption(appAcct);
         if (appAcct == currentlySelectedDefaultAppAcct)
         {
            stillPresent = true;
         }
      }
      if (stillPresent)
      {
         _defaultAccount.setValue(currentlySelectedDefaultAppAcct);
      }
      else if (numRows == 1)
      {
         _defaultAccount.setValue(assignedDatasetsTable.getObject(0));
      }
   }

   /**
    * The stored default seeds the dropdown's value. Picking another option enables Save, because a
    * default change alone does not change the table.
    */
   @Override
   protected Component createHeader(Persistent object)
   {
      Row header = new Row();
      ApplicationUser user = (ApplicationUser) object;
      _defaultAccount = new SelectControl(Message.DEFAULT_OBJECTS.args(ApplicationAccount.DEFINITION.getName()), false);
      _defaultAccount.setMode(FormMode.EDIT);
      _defaultAccount.setValue(user.getDefaultApplicationAccount());
      _defaultAccount.addActionListener(new BaseActionListener()
      {
         @Override
         public void actionPerformed(ActionEvent e)
         {
            AssociatedApplicationAccountsTab.this.setSaveEnabled(true);
         }
      });
      header.add(_defaultAccount.getLabelControl());
      RowLayoutData rld = new RowLayoutData();
      // The 10-unit left inset separates the dropdown from its label.
      rld.setInsets(new Insets(10, 0, 0, 0));
      _defaultAccount.setLayoutData(rld);
      header.add(_defaultAccount);
      return header;
   }

   /**
    * Reads getObject(), so the tab's object must already be set when the control is built.
    */
   @Override
   protected AddRemoveControl createAddRemoveControl()
   {
      ApplicationUser user = (ApplicationUser) getObject();
      return new AssociatedApplicationAccountsControl(user);
   }

   @Override
   protected ObjectList<? extends Persistent> getRelatedData(Persistent object)
   {
      return ((ApplicationUser) object).getApplicationAccounts();
   }

   /**
    * All checks run before anything is modified, so a ValidationException leaves the user and its
    * links untouched. The list check uses contains, so a default that is equal to an assigned row
    * passes even if it is not the same instance.
    */
   @Override
   protected void saveChanges(Persistent object, AddRemoveControl control)
   throws ValidationException, PersistenceException
   {
      ApplicationUser user = (ApplicationUser) object;
      BaseTable applicationAccountsTable = control.getTable();
      int numApplicationAccounts = applicationAccountsTable.getRowCount();

      // Validate changes.

      if (numApplicationAccounts == 0)
      {
         throw new ValidationException(Message.USER_MUST_BE_ASSIGNED_AT_LEAST_ONE_OBJECTS.args(ApplicationAccount.DEFINITION.getName()));
      }
      if (_defaultAccount.getValue() == null)
      {
         throw new ValidationException(Message.NO_DEFAULT_OBJECT_CHOSEN.args(ApplicationAccount.DEFINITION.getName()));
      }

      // Save changes.

      ArrayList<ApplicationAccount> applicationAccounts = new ArrayList<ApplicationAccount>();
      for (int i = 0; i < numApplicationAccounts; i++)
      {
         ApplicationAccount applicationAccount = (ApplicationAccount) applicationAccountsTable.getObject(i);
         applicationAccounts.add(applicationAccount);
      }
      if (!applicationAccounts.contains(_defaultAccount.getValue()))
      {
         throw new ValidationException(Message.NO_DEFAULT_OBJECT_CHOSEN.args(ApplicationAccount.DEFINITION.getName()));
      }

      // Blocks removing the account the current session is working in. When the session has no
      // active account, this check is skipped.
      ApplicationAccount activeAppAccount = Application.getInstance().getApplicationAccount();
      if (activeAppAccount != null && !applicationAccounts.contains(activeAppAccount))
      {
         throw new ValidationException(Message.CAN_T_REMOVE_CURRENT_OBJECTS.args(ApplicationAccount.DEFINITION.getName().toLowerCase(), activeAppAccount.getCompanyName()));
      }

      // Snapshot the current assignments before they are replaced, for tracking.
      ArrayList<ApplicationAccount> originallyAssignedApplicationAccounts = new ArrayList<ApplicationAccount>();
      for (ApplicationAccount applicationAccount : user.getApplicationAccounts())
      {
         originallyAssignedApplicationAccounts.add(applicationAccount);
      }

      // Each assigned account gets a new link object that is saved on its own. Example: old links
      // X and Y with table rows Y and Z produce new links for Y and Z, and tracking gets [X, Y]
      // and [Y, Z].
      user.removeAllApplicationUserAccounts();
      List<ApplicationAccount> appAcctsToAdd = applicationAccounts;
      for (ApplicationAccount appAcct : appAcctsToAdd)
      {
         ApplicationUserAccount appUserAcct = ApplicationUserAccount.DEFINITION.newInstance();
         appUserAcct.setUser(user);
         appUserAcct.setAccount(appAcct);
         user.addApplicationUserAccount(appUserAcct);
         PersistenceService.getInstance().saveOrUpdate(appUserAcct);
      }

      // create tracking
      user.createTrackingForUser(Message.CUSTOMERS, originallyAssignedApplicationAccounts, applicationAccounts);

      // The default is set only after the new links exist. Validation above guarantees the value
      // is not null and is one of the assigned accounts.
      user.setDefaultApplicationAccount((ApplicationAccount) _defaultAccount.getValue());
      // The user's modification stamps are updated before the single saveOrUpdate and commit that
      // end the save.
      user.updateModificationDate();
      user.updateModifiedBy();
      PersistenceService.getInstance().saveOrUpdate(user);
      PersistenceService.getInstance().commit();
   }

   /**
    * Both sides use ApplicationAccountTable. Plain row selection lets several rows be picked for
    * add and remove.
    */
   private static final class AssociatedApplicationAccountsControl extends AddRemoveControl
   {
      private ApplicationUser _user;

      AssociatedApplicationAccountsControl(ApplicationUser user)
      {
         super(new ApplicationAccountTable(), new ApplicationAccountTable(), Message.AVAILABLE_OBJECTS.args(ApplicationAccount.DEFINITION.getPlural()), Message.ASSIGNED_OBJECTS.args(ApplicationAccount.DEFINITION.getPlural()), false);
         _user = user;
         getChooseFrom().setRowSelectionAction(RowSelectionAction.JUST_SELECT);
         getTable().setRowSelectionAction(RowSelectionAction.JUST_SELECT);
      }

      @Override
      protected List getChooseFromObjects()
      {
         // Only accounts that pass row-level security are offered, sorted by company name.
         return ApplicationAccount.DEFINITION.getRowLevelSecurity().orderBy(ApplicationAccount.COMPANY_NAME).execute();
      }

      /**
       * Refuses every removal, whatever rows are selected, when the edited user is the admin user
       * or holds the system administrator role ref. It shows an error dialog instead.
       */
      @Override
      protected void doRemove()
      {
         if (_user.isAdminUser() || _user.getRoleRefs().contains("Roles.Root.System Administrator"))
         {
            Message msg = MessageAdministration.CANNOT_REMOVE_CUSTOMER_SINCE_SYSTEM_ADMIN;
            new MessageDialog(Message.ERROR, msg, Buttons.OK).setVisible(true);
            return;
         }
         super.doRemove();
      }

   }

}
