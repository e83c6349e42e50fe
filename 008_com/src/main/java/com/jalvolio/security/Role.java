/*
 * Defines a security group for a role; given a role name, it immediately grants a fixed baseline
 * of permissions. The baseline covers read access to reference data, two user data actions, email
 * and inbox rights, and row-level security queries that narrow accounts, users and inbox items. It
 * also adds a set of named inbox views. Roles named Default get every grant except the inbox
 * row-level rule and views. RegistryManager is called last so it can add further grants to the
 * same role.
 */
package com.jalvolio.security;

import com.jalvolio.app.mail.ResendEmailAction;
import com.jalvolio.app.registry.RegistryManager;
import com.jalvolio.app.user.ChangePasswordAction;
import com.jalvolio.app.user.ViewPreferencesAction;
import com.jalvolio.file.FileMetadata;
import com.jalvolio.i18n.Message;
import com.jalvolio.inbox.InboxItem;
import com.jalvolio.mail.Email;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.Contact;
import com.jalvolio.model.Currency;
import com.jalvolio.model.CurrencyDisplayFormat;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.model.Implementation;
import com.jalvolio.model.Reference;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.SortDirection;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.inbox.MarkInboxItemCompleteAction;

import java.util.ArrayList;
import java.util.List;

public class Role extends Group {

	/**
	 * Builds the role from a stored group definition; unlike the name-based constructor, it
	 * applies no baseline grants.
	 */
	Role(AdfGroup role) {
		super(role);
	}   //Role

    /**
     * Registers the role under a path built from its name, so a role named Sales gets
     * Roles.Root.Sales. Inferred row-level security is switched off before the baseline grants,
     * which then set explicit row-level security queries.
     */
    protected Role(String roleName) {
		super(roleName, "Roles.Root." + roleName, true);
		setRowLevelSecurityInferred(false);
		grantThingsEveryRoleShouldHave();
	}   //Role

	private void grantThingsEveryRoleShouldHave() {

        grantRead(AdfGroup.DEFINITION);

        grantRead(Contact.DEFINITION);

		grantRead(Currency.DEFINITION);

		grantRead(CurrencyDisplayFormat.DEFINITION);

		grantRead(FileMetadata.DEFINITION);

		grantRead(Implementation.DEFINITION);

		grantRead(Reference.DEFINITION);

		grantDataAction(new ChangePasswordAction());

		grantDataAction(new ViewPreferencesAction());

		//Row-level security rule for internal ApplicationAccounts, skipping the system and test companies.
        List<String> companyNamesToIgnore = new ArrayList<String>();
        companyNamesToIgnore.add("System");
        companyNamesToIgnore.add("unit-test");

		ObjectQuery<ApplicationAccount> allDatasets = ApplicationAccount.select()
			.where(ApplicationAccount.ORDER_CLASS.isEqualTo(ApplicationAccount.ORDER_CLASS_INTERNAL)
			    .and(ApplicationAccount.COMPANY_NAME.isNotContainedIn(companyNamesToIgnore)))
			.orderBy(ApplicationAccount.COMPANY_NAME);
		allDatasets.setName(Message.ALL_CUSTOMERS);
		allDatasets.setDistinct(true);  //Multiple datasets may be covered by a row-level security clause, but we only want to return 1 dataset.
		// Set with the one-argument form, unlike the user rule below, which passes false as a
		// second argument.
		setRowLevelSecurity(allDatasets);

		ObjectQuery<ApplicationUser> allUsers = ApplicationUser.select()
			.orderBy(ApplicationUser.DISPLAY_NAME);
        // Matches only the user whose ID equals the current user's ID supplied at run time, so
        // this rule limits the user list to the caller's own record.
        Expression expr = ApplicationUser.ID.isEqualTo(RuntimeParameter.USER_ID);
        allUsers.and(expr);
        allUsers.setName(Message.ALL_USERS);
        allUsers.setDistinct(true);  //Multiple user records may be covered by a row-level security clause, but we only want to return 1 user record.
        setRowLevelSecurity(allUsers, false);

		grantReadUpdate(Email.DEFINITION);

		grantDataAction(new ResendEmailAction());

        grantCRUD(FieldTracking.DEFINITION);

		grantCreateReadDelete(InboxItem.DEFINITION);

        // The comparison ignores case, so Default, default and DEFAULT all skip the inbox rule and
        // views. They still get the inbox grants above and the action below.
        if (!getName().equalsIgnoreCase("Default")) {

            // Inbox items the current user either received or sent, newest first, become the
            // row-level security rule for inbox items.
            ObjectQuery<InboxItem> allInboxItems = InboxItem.select()
                .where(InboxItem.TO.isEqualTo(RuntimeParameter.USER)
                .or(InboxItem.FROM.isEqualTo(RuntimeParameter.USER)))
                .orderBy(InboxItem.CREATED, SortDirection.DESCENDING);
            allInboxItems.setName(Message.ALL_ITEMS);
            setRowLevelSecurity(allInboxItems);

            // Each base query below is a named inbox view for the current user; this one shows
            // received items whose status is anything but complete.
            ObjectQuery<InboxItem> inboxItems = InboxItem.select()
                .where(InboxItem.TO.isEqualTo(RuntimeParameter.USER)
                .and(InboxItem.STATUS.isNotEqualTo("complete")))
                .orderBy(InboxItem.CREATED, SortDirection.DESCENDING);
            inboxItems.setName(Message.INBOX);
            addBaseQuery(inboxItems);

            ObjectQuery<InboxItem> errors = InboxItem.select()
                .where(InboxItem.TO.isEqualTo(RuntimeParameter.USER)
                .and(InboxItem.TYPE.isEqualTo("error")))
                .orderBy(InboxItem.CREATED, SortDirection.DESCENDING);
            errors.setName(Message.ERRORS);
            addBaseQuery(errors);

            ObjectQuery<InboxItem> warnings = InboxItem.select()
                .where(InboxItem.TO.isEqualTo(RuntimeParameter.USER)
                .and(InboxItem.TYPE.isEqualTo("warning")))
                .orderBy(InboxItem.CREATED, SortDirection.DESCENDING);
            warnings.setName(Message.WARNINGS);
            addBaseQuery(warnings);

            // Completed received items are sorted by actual completion date rather than by
            // creation date.
            ObjectQuery<InboxItem> completeInboxItems = InboxItem.select()
                .where(InboxItem.TO.isEqualTo(RuntimeParameter.USER)
                .and(InboxItem.STATUS.isEqualTo("complete")))
                .orderBy(InboxItem.ACTUAL_COMPLETION_DATE, SortDirection.DESCENDING);
            completeInboxItems.setName(Message.COMPLETE_ITEMS);
            addBaseQuery(completeInboxItems);

            // Items sent by the current user, whatever their status.
            ObjectQuery<InboxItem> sentInboxItems = InboxItem.select()
                .where(InboxItem.FROM.isEqualTo(RuntimeParameter.USER))
                .orderBy(InboxItem.CREATED, SortDirection.DESCENDING);
            sentInboxItems.setName(Message.SENT_ITEMS);
            addBaseQuery(sentInboxItems);

        }

		//Granted to every role, including "Default".
		grantDataAction(new MarkInboxItemCompleteAction());

		// Runs after every grant above, so the registry adds its own grants to the fully built
		// role.
		RegistryManager.getInstance().grantThingsEveryRoleShouldHave(this);
	}   //grantThingsEveryRoleShouldHave

} //Role
