/*
 * Manages the application accounts assigned to a user, with a header dropdown for choosing the
 * user's default account among them. The dropdown is built in createHeader. setObject and
 * tableChanged rebuild its options from the rows of the assigned-accounts table. saveChanges
 * validates the assigned set and the default, then replaces all of the user's account links,
 * records a tracking entry, stores the default and commits. The nested control supplies the
 * selectable accounts under row-level security and blocks removal for administrator users.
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
     * Created only in createHeader. setObject, the dropdown refresh and saveChanges all
     * dereference it, so the header must already exist when they run.
     */
    private SelectControl _defaultAccount;

    public AssociatedApplicationAccountsTab()
    {
        super(ApplicationAccount.DEFINITION);
    }

    @Override
    public void setObject(Persistent object)
    {
        super.setObject(object);
        ApplicationUser user = (ApplicationUser)object;
        refreshDefaultAccountDropdown(getTable());
        // The dropdown is view-only only when the object is not updatable and the user being shown
        // is not the logged-in user. Users viewing their own record can always edit their default,
        // and the data action bar is shown for them.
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

    @Override
    public void tableChanged(BaseTableEvent e)
    {
        super.tableChanged(e);
        // Rebuilds the dropdown after rows are added or removed, so it only offers accounts that
        // are currently assigned.
        refreshDefaultAccountDropdown((BaseTable)e.getSource());
    }

    /**
     * Refreshes the default account dropdown based on the <code>ApplicationAccounts</code> that
     * were chosen for the selected <code>ApplicationUser</code>.
     * @param assignedApplicationAccountsTable table holding the assigned application accounts
     */
    private void refreshDefaultAccountDropdown(BaseTable assignedApplicationAccountsTable)
    {
        // The current choice is captured first because removeAllOptions is called on the next
        // line.
        ApplicationAccount currentlySelectedDefaultAppAcct = (ApplicationAccount)_defaultAccount.getValue();
        _defaultAccount.removeAllOptions();
        boolean stillPresent = false;
        int numRows = assignedApplicationAccountsTable.getRowCount();
        for (int i = 0; i < numRows; i++)
        {
            ApplicationAccount appAcct = (ApplicationAccount)assignedApplicationAccountsTable.getObject(i);
            _defaultAccount.addOption(appAcct);
            // Compared by reference, so the previous default is kept only if that same instance is
            // still a row of the table.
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
            _defaultAccount.setValue(assignedApplicationAccountsTable.getObject(0));
        }
    }

    @Override
    protected Component createHeader(Persistent object)
    {
        Row header = new Row();
        ApplicationUser user = (ApplicationUser)object;
        _defaultAccount = new SelectControl(Message.DEFAULT_OBJECTS.args(ApplicationAccount.DEFINITION.getName()), false);
        _defaultAccount.setMode(FormMode.EDIT);
        _defaultAccount.setValue(user.getDefaultApplicationAccount());
        _defaultAccount.addActionListener(new BaseActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Changing only the default, with no table changes, is still enough to enable
                // saving.
                setSaveEnabled(true);
            }
        });
        header.add(_defaultAccount.getLabelControl());
        RowLayoutData rld = new RowLayoutData();
        rld.setInsets(new Insets(10, 0, 0, 0));
        _defaultAccount.setLayoutData(rld);
        header.add(_defaultAccount);
        return header;
    }

    @Override
    protected AddRemoveControl createAddRemoveControl()
    {
        ApplicationUser user = (ApplicationUser)this.getObject();
        return new AssociatedApplicationAccountsControl(user);
    }

    @Override
    protected ObjectList<? extends Persistent> getRelatedData(Persistent object)
    {
        return ((ApplicationUser)object).getApplicationAccounts();
    }

    @Override
    protected void saveChanges(Persistent object, AddRemoveControl control) throws ValidationException, PersistenceException
    {
        ApplicationUser user = (ApplicationUser)object;
        BaseTable applicationAccountsTable = control.getTable();
        int numApplicationAccounts = applicationAccountsTable.getRowCount();
        // Checks run in this order: at least one account, a default chosen, the default among the
        // assigned accounts, and the session's active account still assigned. Each failure throws
        // before the user or its links are modified.
        if (numApplicationAccounts == 0)
        {
            throw new ValidationException(Message.USER_MUST_BE_ASSIGNED_AT_LEAST_ONE_OBJECTS.args(ApplicationAccount.DEFINITION.getName()));
        }
        if (_defaultAccount.getValue() == null)
        {
            throw new ValidationException(Message.NO_DEFAULT_OBJECT_CHOSEN.args(ApplicationAccount.DEFINITION.getName()));
        }
        ArrayList<ApplicationAccount> applicationAccounts = new ArrayList<ApplicationAccount>();
        for (int i = 0; i < numApplicationAccounts; i++)
        {
            ApplicationAccount applicationAccount = (ApplicationAccount)applicationAccountsTable.getObject(i);
            applicationAccounts.add(applicationAccount);
        }
        // This check uses List.contains, so it matches by equals rather than by the reference
        // comparison used in the dropdown refresh.
        if (!applicationAccounts.contains(_defaultAccount.getValue()))
        {
            throw new ValidationException(Message.NO_DEFAULT_OBJECT_CHOSEN.args(ApplicationAccount.DEFINITION.getName()));
        }
        
        ApplicationAccount activeAppAccount = Application.getInstance().getApplicationAccount();
        // Example: the session is working in account A and the assigned list is B and C. Saving
        // throws, because it would remove the account currently in use.
        if (activeAppAccount != null && (!applicationAccounts.contains(activeAppAccount)))
        {
            throw new ValidationException(Message.CAN_T_REMOVE_CURRENT_OBJECTS.args(ApplicationAccount.DEFINITION.getName().toLowerCase(), activeAppAccount.getCompanyName()));
        }

        // Setup activity trackings for the users: the accounts assigned before the change
        ArrayList<ApplicationAccount> originallyAssignedApplicationAccounts = new ArrayList<ApplicationAccount>();
        // The old set is copied before the links are removed, so the tracking call can compare the
        // before and after sets.
        for (ApplicationAccount applicationAccount : user.getApplicationAccounts())
        {
            originallyAssignedApplicationAccounts.add(applicationAccount);
        }

        // remove all ApplicationUserAccounts because we will be adding them again in the code below
        user.removeAllApplicationUserAccounts();
        
        // add new applicationUserAccount objects
        List<ApplicationAccount> appAcctsToAdd = applicationAccounts;
        for (ApplicationAccount appAcct : appAcctsToAdd)
        {
            // Each assigned account gets a new link object that is saved individually. None of
            // them is committed until the single commit at the end.
            ApplicationUserAccount appUserAcct = (ApplicationUserAccount)ApplicationUserAccount.DEFINITION.newInstance();
            appUserAcct.setUser(user);
            appUserAcct.setAccount(appAcct);
            user.addApplicationUserAccount(appUserAcct);
            PersistenceService.getInstance().saveOrUpdate(appUserAcct);
        }

        // The tracking entry is built from the account lists before and after the change.
        user.createTrackingForUser(Message.CUSTOMERS, originallyAssignedApplicationAccounts, applicationAccounts);

        // set the default application account of the user
        user.setDefaultApplicationAccount((ApplicationAccount)_defaultAccount.getValue());
        user.updateModificationDate();
        user.updateModifiedBy();
        PersistenceService.getInstance().saveOrUpdate(user);
        // One commit covers the new links and the updated user, including the default account,
        // modification date and modified-by values.
        PersistenceService.getInstance().commit();
    }

    /**
     * Both sides of the control are ApplicationAccountTable instances. The user is kept so that
     * removals can be refused for administrators.
     */
    private static final class AssociatedApplicationAccountsControl extends AddRemoveControl
    {
        private ApplicationUser _user;

        AssociatedApplicationAccountsControl(ApplicationUser user)
        {
            super(
                new ApplicationAccountTable(),
                new ApplicationAccountTable(),
                Message.AVAILABLE_OBJECTS.args(ApplicationAccount.DEFINITION.getPlural()),
                Message.ASSIGNED_OBJECTS.args(ApplicationAccount.DEFINITION.getPlural()),
                false);
            _user = user;

            // Clicking a row in either table only selects it.
            this.getChooseFrom().setRowSelectionAction(RowSelectionAction.JUST_SELECT);
            this.getTable().setRowSelectionAction(RowSelectionAction.JUST_SELECT);
        }

        @Override
        @SuppressWarnings({"rawtypes"})
        protected List getChooseFromObjects()
        {
            // The selectable accounts are limited by the account definition's row-level security
            // and ordered by company name.
            return ApplicationAccount.DEFINITION.getRowLevelSecurity().
                orderBy(ApplicationAccount.COMPANY_NAME).
                execute();
        }

        @Override
        protected void doRemove()
        {
            // Removal is refused when the user is an admin user or holds the given role reference.
            // An error dialog is shown and no rows leave the assigned table.
            if (_user.isAdminUser() || _user.getRoleRefs().contains("Roles.Root.System Administrator"))
            {
                // Application accounts can't be removed from a system administrator
                Message msg = MessageAdministration.CANNOT_REMOVE_CUSTOMER_SINCE_SYSTEM_ADMIN;
                new MessageDialog(Message.ERROR, msg, Buttons.OK).setVisible(true);
                return;
            }
            super.doRemove();
        }
    }
}
