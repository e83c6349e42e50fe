package com.jalvolio.ui.dialog;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.mail.Email;
import com.jalvolio.mail.EmailAddress;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.personalization.UserPreferences;
import com.jalvolio.security.AdminUser;
import com.jalvolio.security.PersonalGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared helper functions for the login workflows.
 */
public class LoginWorkflowUtility
{
	/**
	 * Sends an email with the given subject and body to the given recipient.
	 */
	public static void sendEmail(final String emailSubject, final String emailBody, final String emailTo) throws RMException
	{
		ApplicationUser adminUser = AdminUser.getInstance().getUser();

		boolean clearApplicationInstance = false;

		try
		{
			// Use the admin user's application account only when none is set, and clear it
			// again afterwards.
			if (ApplicationAccount.getInstance() == null)
			{
				// Borrowing the admin user's account gives the mail objects below an application
				// context; the flag records that this call set it, so the finally block clears
				// only what was set here.
				ApplicationAccount.setInstance(adminUser.getApplicationAccount());
				clearApplicationInstance = true;
			}

			Email email = Email.DEFINITION.newInstance();
			email.setBody(emailBody);

			EmailAddress emailAddressTo = EmailAddress.DEFINITION.newInstance();
			emailAddressTo.setAddress(emailTo);
			emailAddressTo.setType("to");
			email.addToAddresse(emailAddressTo);
			email.setUser(adminUser);

			EmailAddress emailAddressFrom = null;

			try
			{
				// If the admin user cannot supply its own address, the configured send-mail-as
				// address is used instead, so a missing admin address never stops the mail.
				emailAddressFrom = adminUser.createEmailAddress();
			}
			catch (RMException re)
			{
				emailAddressFrom = EmailAddress.DEFINITION.newInstance();
				emailAddressFrom.setAddress(ApplicationProperties.getSendMailAs());
			}

			emailAddressFrom.setType("from");
			email.setFrom(emailAddressFrom);
			email.setSubject(emailSubject);
			// The email is committed before it is sent, so it is stored even if sending then
			// fails.
			email.commit();
			email.send();
		}
		finally
		{
			if (clearApplicationInstance)
			{
				// Runs even when building, committing or sending throws, so a borrowed account
				// never stays set for later work on this thread.
				ApplicationAccount.clearInstance();
			}
		}
	}

	/**
	 * Prepares email subject based on one or multiple matching active users.
	 * 
	 * @param activeUsers list of matching active users.
	 * @param subject email subject to be sent to the user.
	 * @return email subject to be sent to the user.
	 */
	public static String prepareEmailSubject(final List<ApplicationUser> activeUsers, final Message subject)
	{
		// With exactly one user the subject is translated for that user; with zero or several it
		// uses the default translation, because no single recipient language applies.
		return activeUsers.size() == 1 ? subject.getTranslatedText(activeUsers.get(0)) : subject.getTranslatedText();
	}

	/**
	 * Returns a boolean indicating whether the given {@link ApplicationUser} is active or not.
	 */
	public static boolean isUserActive(final ApplicationUser user)
	{
		return ApplicationUser.ACTIVE.equals(user.getUserStatus());
	}

	/**
	 * Gets the list of matching active users with the specified email address.
	 * 
	 * @param emailAddress email address to match with the list of active users.
	 * @return list of matching active users.
	 */
	public static List<ApplicationUser> getMatchingActiveUsers(String emailAddress)
	{
		// The match on email ignores case and sorts by username, so several accounts sharing one
		// address come back in a stable order.
		final ObjectList<ApplicationUser> users = ApplicationUser.select().where(ApplicationUser.contact().email().isEqualToIgnoreCase(emailAddress)).orderBy(ApplicationUser.USERNAME).execute();
		final List<ApplicationUser> activeUsers = new ArrayList<ApplicationUser>();
		// A null result and a result with no active users both give an empty list, never null.
		if (users != null)
		{
			for (ApplicationUser user : users)
			{
				if (isUserActive(user)) 
				{
					activeUsers.add(user);
				}
			}
			return activeUsers;
		}
		else
		{
			return activeUsers;
		}
	}

	/**
	 * Prepares email body based on one or multiple matching active users.
	 */
	public static StringBuilder prepareEmailBody(final List<ApplicationUser> activeUsers)
	{
		final StringBuilder emailBody = new StringBuilder();
		boolean first = true;

		// Entries are joined with an HTML line break between them, with none before the first or
		// after the last; an empty list gives an empty builder.
		for (ApplicationUser user : activeUsers) 
		{
			if (first)
				first = false;
			else  
				emailBody.append("<br>");

			emailBody.append(user.getForgetUsernameBodyText());
		}	

		return emailBody;
	}

	/**
	 * Gets the {@link ApplicationUser} matching the specified username, if exactly one matches.
	 * 
	 * @param username username to match with the list of {@link ApplicationUser}
	 * @return the only {@link ApplicationUser} matching the specified username, or null
	 */
	public static ApplicationUser getFirstMatchingUserFromUsername(final String username)
	{
		ApplicationUser user = null;
		final ObjectList<ApplicationUser> users = ApplicationUser.select().where(ApplicationUser.USERNAME.isEqualToIgnoreCase(username)).execute();

		// Zero matches or more than one case-insensitive match both return null, so an ambiguous
		// username never selects an account.
		if (users != null && users.size() == 1)
		{
			user = users.get(0);
		}

		return user;
	}

	/**
	 * Creates an audit entry for the specified {@link ApplicationUser} based on password change.
	 * 
	 * @param user {@link ApplicationUser} whose password has changed.
	 * @throws PersistenceException if the audit entry cannot be saved.
	 */
	public static void createTrackingForPasswordChange(final ApplicationUser user) throws PersistenceException
	{
		// The old and new values are passed as null, so the audit entry records that the password
		// changed without holding either value.
		FieldTracking tracking = FieldTracking.createTrackingForUpdate(
				user,
				ApplicationUser.PASSWORD,
				null,
				null,
				MessageAdministration.USER_HAS_CHANGED_THE_PASSWORD);

		PersistenceService ps = PersistenceService.getInstance();
		ps.saveOrUpdate(tracking);
		// Commits at once, so the audit entry is saved apart from any later work by the caller.
		ps.commit();	
	}

	/**
	 * Saves the Security Question-Answer pair for the specified user.
	 * 
	 * @param securityQuestion selected question by the user.
	 * @param securityAnswer answer to the question.
	 * @param user {@link ApplicationUser} instance for whom Security Question-Answer is being saved.
	 */
	public static void saveSecurityQAPreferences(Object securityQuestion, String securityAnswer, ApplicationUser user)
	{
		UserPreferences up = UserPreferences.getInstance(user);
		PersonalGroup pg = PersonalGroup.getInstance(user, true);
		pg.setValue(up, ApplicationUser.SECURITY_QUESTION, securityQuestion);
		pg.setValue(up, ApplicationUser.SECURITY_ANSWER, securityAnswer);
		// Both the question and the answer are set before one commit, so they are saved together.
		pg.commit();
	}
}
