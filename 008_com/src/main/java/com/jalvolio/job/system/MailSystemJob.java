/*
 * Sends queued Email records through JavaMail as a scheduled system job. execute loads every Email
 * whose status is "notsent", ordered by owner account and then creation date, and sets the
 * Application's current account each time that account changes. Each ordinary mail goes through
 * send and sendMail and is then marked sent or failed and committed. Mails whose Bcc list holds
 * one of the two broadcast placeholders are set aside and sent after the loop. They go to all
 * active users or all logged-in users in batches of 1000, with one send per recipient language.
 * sendMail builds a MimeMessage through the set* helpers and resends once on the alternate host
 * when the transport fails with a MessagingException.
 */
package com.jalvolio.job.system;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.FileException;
import com.jalvolio.file.FileInputStreamFactory;
import com.jalvolio.file.FileUtil;
import com.jalvolio.file.TransferMode;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.Row;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobException;
import com.jalvolio.log.Logger;
import com.jalvolio.mail.Email;
import com.jalvolio.mail.EmailAddress;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.SortDirection;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.servlet.SessionManager;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StreamUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.mail.Address;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.SendFailedException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.InternetHeaders;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import java.util.Base64;

/**
 * All methods except execute are static, so the only state shared between calls is the static
 * _broadcastBccCount counter.
 */
public class MailSystemJob extends SystemJob
{
    private static final Logger s_log = Logger.getLogger( MailSystemJob.class.getName() );

    /** Prototype ("default instance") of the MailSystemJob */
    public static final MailSystemJob PROTOTYPE = new MailSystemJob();

    public static final Message AN_ERROR_OCCURRED_READING_THE_SELECTED_FILE = new Message(
        "An error occurred reading the selected file.  It may be that the site you " +
        "are attempting to download it from doesn't support downloading.  " +
        "Please review the log for more information."
    );
    /**
     * Thrown by send when ApplicationProperties.MAIL_HOST is null or blank.
     */
    public static final Message MAIL_HOST_PROPERTY_IS_NOT_SET = new Message("Mail host property is not set!");
    /**
     * Reset for each broadcast entry in processBroadcastEmails and summed in
     * sendLanguageBasedEmail; it is read only for a debug log line.
     */
    private static int _broadcastBccCount = 0;

    /**
     * Constructor for MailSystemJob objects.
     */
    public MailSystemJob()
    {
        super( MessageAdministration.MAIL_SYSTEM_JOB );
    }


    /**
     * Any failure while sending one mail is caught, logged and recorded on that Email, so the
     * remaining mails are still processed. The return value is always null.
     */
    @Override
    public Serializable execute( JobContext context)
    throws JobException
	{
        // Get unsent messages, ordered by account and creation date
        List<OrderBy> orderBy = new ArrayList<OrderBy>();

        // Sorting by account first groups mails of one account together, so accounts A, A, B
        // switch the current account twice rather than three times.
        orderBy.add( new OrderBy( Email.ownerAccount().id(), SortDirection.ASCENDING ) );
        orderBy.add( new OrderBy( Email.CREATION_DATE, SortDirection.ASCENDING ) );

		// Starts as null, so the first mail that has an owner account always triggers a switch.
		String lastAaId = null;
        ObjectQuery<Email> query = Email.select()
                .where( Email.STATUS.isEqualTo( "notsent" ) )
                .orderBy( orderBy );

        query.setApplyDatasetExpression( false );
        // Keyed by the placeholder address, so this map holds at most one Email per placeholder; a
        // later broadcast mail with the same placeholder replaces the earlier entry.
        HashMap<String, Email> broadcastEmails = new HashMap<String, Email>();

        for ( Email mail : query.execute() )
        {
			// get account
	        ApplicationAccount appAcct = mail.getOwnerAccount();
		    // A mail without an owner account leaves both the current account and lastAaId
		    // unchanged.
		    if ( appAcct != null )
			{
				String aaId = appAcct.getId();
				// switch the application account when it changes
			    if ( !ObjectUtil.equals( lastAaId, aaId ) )
				{
					Application.getInstance().setApplicationAccount( appAcct );
				}
				lastAaId = aaId;
			}
            try
            {
                // Broadcast mails are collected and sent after this loop
                if ( !isBroadcastEmail( mail, broadcastEmails ) )
                {
                    // setSent and commit run only after send returns, so a send that throws leaves
                    // the mail to the catch block, which marks it failed.
                    send( mail );
                    mail.setSent();
                    mail.commit();
                }
            }
            catch( Throwable e )
            {
                // Throwable also covers the unchecked RMRuntimeException that send throws when the
                // mail has no From address.
                s_log.error( e );

                // If an error occurred, the mail did not send.
                mail.setFailed( e.getMessage() );
                // A failed commit is only logged; the stored status of that mail stays as it was.
                try
                {
                    mail.commit();
                }
                catch( PersistenceException e2 )
                {
                    s_log.error( e2 );
                }
            }
        }

        try
        {
            // processBroadcastEmails loops inside this try, so an exception in one broadcast skips
            // any entries still waiting in the map.
            processBroadcastEmails( broadcastEmails );
        }
        catch( Throwable e )
        {
            s_log.error( e );
        }

        return null;
    }




    /**
     * Compares each Bcc address with the untranslated text of the two placeholder messages. The
     * first match registers the mail under that placeholder and returns true, so a mail that holds
     * both placeholders is filed under whichever one the iterator reaches first.
     */
    private static boolean isBroadcastEmail( Email mail, Map broadcastEmails )
    throws RMException
    {
        Iterator iterator = mail.getBccAddresses().iterator();
        EmailAddress bcc;

        while( iterator.hasNext() )
        {
            bcc = (EmailAddress) iterator.next();

            if ( bcc.getAddress().equals( MessageAdministration.ALL_ACTIVE_USERS.getUnTranslatedText() ) ||
                 bcc.getAddress().equals( MessageAdministration.ALL_LOGGED_IN_USERS.getUnTranslatedText() )
               )
            {
                broadcastEmails.put( bcc.getAddress(), mail );
                return true;
            }
        }

        return false;
    }




    /**
     * Dispatches each stored mail by its placeholder key; the counter is reset per entry so each
     * debug line reports one broadcast.
     */
    private static void processBroadcastEmails( Map<String, Email> broadcastEmails )
    throws RMException
    {
        for( Map.Entry<String, Email> entry : broadcastEmails.entrySet() )
        {
            _broadcastBccCount = 0;
            String address = entry.getKey();
            Email email = entry.getValue();

            if ( address.equals( MessageAdministration.ALL_ACTIVE_USERS.getUnTranslatedText() ) )
            {
                broadcastToAllActiveUsers( email );
            }
            else if ( address.equals( MessageAdministration.ALL_LOGGED_IN_USERS.getUnTranslatedText() ) )
            {
                broadcastToAllLoggedInUsers( email );
            }

            s_log.debug( "Broadcast bcc count: " + _broadcastBccCount );
        }
    }




    /**
     * Counts the matching users, then pages through their ids in windows of 1000 ordered by au_id.
     * For each window it reloads the Email in a new persistence session and sends it per language.
     * After the loop it marks the mail sent or failed from the last batch's result. The SQL is
     * made of two fragments: joinCriteria supplies the FROM clause and opens the WHERE clause, and
     * userCriteria supplies the conditions.
     */
    private static void broadcastToAllActiveUsers( Email email )
    throws RMException
    {
	    //process in batches of 1000
        int batchThreshold = 1000;
        StringBuffer joinCriteria = new StringBuffer();
        StringBuffer userCriteria = new StringBuffer();

	    if ( ApplicationProperties.MULTI_CUSTOMER_ENABLED )
	    {
		    // Joins to application_user_account when multiple customers are enabled; the trailing
		    // "and" or "where" is completed by userCriteria.
		    joinCriteria.append( " from application_user au, application_user_account aua where au.au_id = aua.au_id and " );
        }
		else
		{
		    joinCriteria.append( " from application_user au where ");
		}

        // exclude system, workflow and unit-test users from this process
        userCriteria.append( " au.username != 'system' and au.username != 'workflow' and au.username != 'unit-test' " );
        // Only users with record_state 0, a non-null last_access_date and the ACTIVE status are
        // counted and selected.
        userCriteria.append( " and au.record_state = 0 and au.last_access_date is not null and au.user_status = '" );
        userCriteria.append( ApplicationUser.ACTIVE );
        userCriteria.append( "' " );
		// When the mail has an owner account, the audience is limited to users of that account.
		if ( email.getOwnerAccount() != null )
		{
			userCriteria.append( " and au.aa_id = '" );
			userCriteria.append( email.getOwnerAccount().getId() );
			userCriteria.append( "' " );
		}

		StringBuffer countSql = new StringBuffer();
		countSql.append( " select count(*) " );
		countSql.append( joinCriteria );
		countSql.append( userCriteria );

		// get total count
		int totalCount = JDBCUtil.executeCount( countSql.toString() );

		s_log.debug( "Broadcasting - all active - " + totalCount );

		int batchIndex = 0;
		List<ApplicationUser> activeUsers = new ArrayList<ApplicationUser>();
		// The id is kept so the mail can be loaded again after the persistence session is closed
		// at the start of each batch.
		Long id = email.getId();
        Email mail = email;
		String sendMailResponse = null;

		// process in batches
		while( batchIndex < totalCount )
		{
			s_log.debug( "Broadcasting - all active - processing rows " + batchIndex + " to " + ( batchIndex + batchThreshold ) );
            // reload the mail message in a fresh persistence session
            try
            {
                // Closing the current persistence session first means each batch works on a
                // freshly loaded Email. If the reload throws, the error is logged and the previous
                // mail object is used. Zero or several matches end the loop, and the status below
                // is still set.
                PersistenceService.closeInstance();
                ObjectQuery<Email> query = Email.select().where( Email.ID.isEqualTo( id ) );
                query.setApplyDatasetExpression( false );
                List objects = query.execute();
                if ( objects.size() == 0 )
                {
                    s_log.error( new NoSuchObjectException( Email.class,
                        "[" + id + "]" ).getMessage() );
                    break;
                }
                else if ( objects.size() > 1 )
                {
                    s_log.error( "More than one com.jalvolio.mail.Email found with key [" + id + "]!" );
                    break;
                }

                mail = (Email) objects.get(0);
            }
            catch( Throwable t )
            {
                s_log.error( t );
            }

			// rownum starts at 1, so each batch covers rows batchIndex+1 .. batchIndex+batchThreshold
			StringBuffer selectSql = new StringBuffer();
			// The inner query orders by au_id, the middle one numbers the rows with rownum, and
			// the outer one keeps the window. Numbering after sorting keeps each window stable
			// from batch to batch.
			selectSql.append( " select * from ( select a.au_id au_id, rownum rownum_ from ( select au.au_id au_id " );
			selectSql.append( joinCriteria );
			selectSql.append( userCriteria );
			selectSql.append( " order by au.au_id ) a ) where rownum_ > " );
			selectSql.append( batchIndex );
			selectSql.append( " and rownum_ <= " );
			selectSql.append( batchIndex + batchThreshold );

			List<String> userIds = new ArrayList<String>();
            ResultSet rs = JDBCUtil.executeQuery( selectSql.toString() );

            int i;
			for( i=0; i<rs.getRowCount(); i++ )
			{
				Row row = rs.getRow(i);
				userIds.add( row.getString( "au_id" ) );
			}

			ObjectQuery<ApplicationUser> userQuery = ApplicationUser.select()
                .where( ApplicationUser.ID.isContainedIn( userIds ) );
			userQuery.setApplyDatasetExpression( false );
			activeUsers = userQuery.execute();
			batchIndex += batchThreshold;
			// Each batch overwrites sendMailResponse, so the status set after the loop follows the
			// last batch's outcome.
			sendMailResponse = sendLanguageBasedEmail( mail, activeUsers );
		}//end while process in batches

		// Also null when totalCount is 0, because the loop never runs; an empty audience therefore
		// marks the mail sent.
		if ( sendMailResponse == null )
		{
			mail.setSent();
		}
		else
		{
			mail.setFailed( sendMailResponse );
		}

		try
		{
			mail.commit();
		}
		catch( PersistenceException e2 )
		{
			s_log.error( e2 );
		}
    }//end broadcastToAllActiveUsers




	/**
	 * Gathers the user of every application instance known to SessionManager and skips instances
	 * with no user. It sends in groups of 1000 and then sets and commits the mail's status from
	 * the last group's result. A user with two sessions is added twice.
	 */
	private static void broadcastToAllLoggedInUsers( Email mail )
    throws RMException
	{
        //process in batches of 1000
        int batchThreshold = 1000;
		List<Application> allApplications = SessionManager.getInstance().getApplicationInstances();
		List<ApplicationUser> loggedInUsers = new ArrayList<ApplicationUser>();
        int batchIndex = 0;
		String sendMailResponse = null;

		for( Application eachApp : allApplications )
		{
			if ( eachApp.getApplicationUser() != null )
			{
 				loggedInUsers.add( eachApp.getApplicationUser() );
				// batchIndex counts users in the current group, not the overall position, and is
				// reset after each flush.
				batchIndex++;

				if ( batchIndex >= batchThreshold )
				{
		            s_log.debug( "Broadcasting - all logged in - " + loggedInUsers.size() );
					sendMailResponse = sendLanguageBasedEmail( mail, loggedInUsers );
					// clear out
					loggedInUsers = new ArrayList<ApplicationUser>();
					batchIndex = 0;
				}
			}
		}
		// Sends the remainder: 2300 logged-in users give groups of 1000, 1000 and 300.
		if ( batchIndex > 0 )
		{
            s_log.debug( "Broadcasting - all logged in - " + loggedInUsers.size() );
			sendMailResponse = sendLanguageBasedEmail( mail, loggedInUsers );
		}
		if ( sendMailResponse == null )
		{
			mail.setSent();
		}
		else
		{
			mail.setFailed( sendMailResponse );
		}
		try
		{
			mail.commit();
		}
		catch( PersistenceException e2 )
		{
			s_log.error( e2 );
		}
	}//end broadcastToAllLoggedInUsers




	/**
	 * Groups the recipients by language id, building one scratch Email per language that holds the
	 * recipients' Bcc addresses and the translated body. Each group is sent by loading its body
	 * and Bcc list into the original mail, and the original body and Bcc list are put back
	 * afterwards. Returns the message of the last failed send, or null when every language group
	 * was sent.
	 */
	private static String sendLanguageBasedEmail( Email mail, List<ApplicationUser> recipientUsers )
    throws RMException
	{
		// Wrapping the body in a Message lets it be translated per user and also serves to restore
		// the original body at the end.
		Message body = new Message( mail.getBody().toString() );
        // Captured before the Bcc list is replaced, so the placeholder addresses can be added back
        // once all languages are sent.
        Set<EmailAddress> originalBccAddress = mail.getBccAddresses();
		HashMap<Integer, Email> languageBasedEmailMap = new HashMap<Integer, Email>();

		for( ApplicationUser eachUser : recipientUsers )
		{
			// Users without an email address are skipped; a language whose users all lack one gets
			// no group.
			if ( eachUser.getEmail() != null )
			{
				EmailAddress bccAddress = EmailAddress.DEFINITION.newInstance();
				bccAddress.setAddress( eachUser.getEmail() );
				Integer languageId = eachUser.getLanguage().getId();

				if ( languageBasedEmailMap.containsKey( languageId ) )
				{
					languageBasedEmailMap.get(languageId).addBccAddresse( bccAddress );
				}
				else
				{
					Email eachEmail = Email.DEFINITION.newInstance();
					eachEmail.addBccAddresse( bccAddress );
					// The translation for the first user met in each language is used for that
					// whole group.
					eachEmail.setBody( body.getTranslatedText( eachUser ) );
					languageBasedEmailMap.put( languageId, eachEmail );
				}
			}
		}//end for each user

		String sendMailResponse = null;
		s_log.debug( "Processing email language map for the batch - number of languages: " + languageBasedEmailMap.size() );

		for( Map.Entry<Integer, Email> entry : languageBasedEmailMap.entrySet() )
		{
            Email eachEmail = entry.getValue();
            // Only the body and Bcc list are swapped; the original To and Cc addresses stay, so
            // each language send in every batch also goes to them.
            mail.setBody( eachEmail.getBody() );
            mail.removeAllBccAddresses();

            for( EmailAddress bcc : eachEmail.getBccAddresses() )
            {
                mail.addBccAddresse( bcc );
            }
            s_log.debug( "Email language id: " + entry.getKey() + ", bcc address count: " + eachEmail.getBccAddresseCount() );
			// Summed over every language and batch of one broadcast, giving the total logged by
			// processBroadcastEmails.
			_broadcastBccCount += eachEmail.getBccAddresseCount();

            // A failing language group does not stop the others; only the latest error message is
            // kept.
            try
            {
                send( mail );
            }
            catch( Throwable e )
            {
                s_log.error( e );
				sendMailResponse = e.getMessage();
            }
		}//end for each language

		//Back to original state
		mail.setBody( body );
        mail.removeAllBccAddresses();

        for( EmailAddress bcc : originalBccAddress )
        {
            mail.addBccAddresse( bcc );
        }

		return sendMailResponse;
	}//end sendLanguageBasedEmail




    /**
     * Sends a mail using the primary mail host.
     *
     * @param mail                   the mail to send
     * @throws          RMException if the mail host is not set or
     *                               there is an error sending mail.
     */
    private static void send( Email mail )
    throws RMException
    {
        // Requires a From address, failing with an unchecked RMRuntimeException otherwise, and a
        // non-blank primary host. The first attempt always uses the primary host.
        if ( mail.getFrom() == null )
        {
            throw new RMRuntimeException("mail message does not specify who it is from!");
        }
        else if ( ApplicationProperties.MAIL_HOST != null && ApplicationProperties.MAIL_HOST.trim().length() != 0 )
        {
            sendMail( mail, false );
        }
        else
        {
            throw new RMException( MAIL_HOST_PROPERTY_IS_NOT_SET );
        }
    }

    /**
     * Sends a mail.  If the SMTP transport fails, it looks for
     * the alternate mail host and attempts to send again using it instead.
     *
     * @param mail                   the mail to send
     * @throws          RMException if there is an error sending mail
     *                               and it cannot be resent.
     */
    private static void sendMail( Email mail, boolean useAlternate )
    throws RMException
    {
        // Text messages receive only From, To, the short text and the sent date. Other messages
        // also get Reply-To, Cc, Bcc, subject and a multipart made of the HTML body and the
        // attachments. The whole message is rebuilt on a retry.
        long t0 = System.currentTimeMillis();
        Session mailSession = getSession( useAlternate );
        javax.mail.Message message = new MimeMessage( mailSession );

        setFrom( mail, message );
        setTo( mail, message );

        if (mail.isTextMessage())
        {
            setText( mail, message );
        }
        else
        {
		    setSentBy( mail, message );
            setCc( mail, message );
            setBcc( mail, message );
            setSubject( mail, message );

            Multipart multipart = new MimeMultipart();
            setBody( mail, multipart );
            setAttachments( mail, multipart );
            setContent( message, multipart );
        }

        setSentDate( message );


        try
        {
            if ( s_log.isDebugEnabled() )
            {
                s_log.debug( "Before calling Transport.send" );
            }
            Transport.send( message );
            long t1 = System.currentTimeMillis();
            if ( s_log.isDebugEnabled() )
            {
                s_log.debug( "Sent mail in " + (t1-t0) + "ms" );
            }
        }
        catch( Throwable t )
        {
            s_log.error( t );
            // Resends only when the error is a MessagingException, this was not already the
            // alternate attempt and an alternate host is set. The call therefore recurses at most
            // once, and a failure on the alternate host is rethrown as RMException.
            if ( !isNetworkException( t ) || useAlternate ||
                 ApplicationProperties.ALTERNATE_MAIL_HOST == null ||
                 ApplicationProperties.ALTERNATE_MAIL_HOST.trim().length() <= 0 )
            {
                throw new RMException( t );
            }
            sendMail( mail, true ); // retry with alternate transport
        }
    }




    /**
     * Chooses the From header in three ways: text messages use getSendTextAs. With alternate
     * headers enabled and a user contact email present, the address is getSendMailAs or else the
     * mail's From, with a personal name such as "F on behalf of U". Otherwise the mail's own From
     * address is used as is.
     */
    private static void setFrom( Email mail, javax.mail.Message message )
    throws RMException
    {
        try
        {
            if ( mail.isTextMessage() )
            {
                message.setFrom( new InternetAddress( ApplicationProperties.getSendTextAs() ) );
            }
            else if ( ApplicationProperties.shouldUseAlternateHeaders()
                && mail.getUser() != null
                && mail.getUser().getContact().getEmail() != null )
            {
                String mailFrom = mail.getFrom().getAddress();

                if ( ApplicationProperties.getSendMailAs() != null )
                {
                    mailFrom = ApplicationProperties.getSendMailAs();
                }
                try
                {
                    message.setFrom(
                        new InternetAddress(
                            mailFrom,
                            mailFrom + " on behalf of " + mail.getUser().getContact().getEmail()
                        )
                    );
                }
                catch( UnsupportedEncodingException e )
                {
                    throw new RMException( e );
                }
            }
            else
            {
                message.setFrom( mail.getFrom().createInternetAddress() );
            }
        }
        catch( MessagingException e )
        {
            throw new RMException( e );
        }
    }



    /**
     * Under the same condition that setFrom uses for the "on behalf of" name, sets Reply-To to the
     * user's contact email and display name, so replies reach that user rather than the sending
     * address.
     */
    private static void setSentBy( Email mail, javax.mail.Message message )
    throws RMException
    {
        if ( ApplicationProperties.shouldUseAlternateHeaders()
            && mail.getUser() != null
            && mail.getUser().getContact().getEmail() != null )
        {
            try
            {
                Address[] replyToAddress = { new InternetAddress(
                    mail.getUser().getContact().getEmail(),
                    mail.getUser().getDisplayName()
                ) };

                message.setReplyTo( replyToAddress );
            }
            catch( UnsupportedEncodingException e )
            {
                // Unlike setFrom, an encoding failure here is thrown unchecked.
                throw new RMRuntimeException( e );
            }
            catch( MessagingException e )
            {
                throw new RMException( e );
            }
        }
    }




    /**
     * For a text message with no To address, iterator().next() throws NoSuchElementException,
     * which is not a MessagingException and so is not wrapped here.
     */
    private static void setTo( Email mail, javax.mail.Message message )
    throws RMException
    {
        try
        {
            if ( !mail.isTextMessage() )
            {
                for( EmailAddress to : mail.getToAddresses() )
                {
                    message.addRecipient( javax.mail.Message.RecipientType.TO, to.createInternetAddress() );
                }
            }
            else
            {
                // Text messages go to the first To address only, without a personal name
                InternetAddress address = mail.getToAddresses().iterator().next().createInternetAddress();
                address = new InternetAddress( address.getAddress() );
                message.addRecipient( javax.mail.Message.RecipientType.TO, address );
            }
        }
        catch( MessagingException e )
        {
            throw new RMException( e );
        }
    }




    /**
     * The first address that cannot be added aborts building the whole message with an
     * RMException; setBcc follows the same rule.
     */
    private static void setCc( Email mail, javax.mail.Message message )
    throws RMException
    {
        for( EmailAddress cc : mail.getCcAddresses() )
        {
            try
            {
                message.addRecipient( javax.mail.Message.RecipientType.CC, cc.createInternetAddress() );
            }
            catch( MessagingException e )
            {
                throw new RMException( e );
            }
        }
    }




    private static void setBcc( Email mail, javax.mail.Message message )
    throws RMException
    {
        for( EmailAddress bcc : mail.getBccAddresses() )
        {
            try
            {
                message.addRecipient( javax.mail.Message.RecipientType.BCC, bcc.createInternetAddress() );
            }
            catch( MessagingException e )
            {
                throw new RMException( e );
            }
        }
    }




    private static void setSubject( Email mail, javax.mail.Message message )
    throws RMException
    {
        // A null subject leaves the header unset.
        if ( mail.getSubject() != null )
        {
            try
            {
                // Only "\n" is removed, so a subject of "Hello" plus a newline plus "World"
                // becomes "HelloWorld" on one header line; "\r" characters are kept.
                String subject = mail.getSubject().replaceAll( "\n", "" );
                if ( message instanceof MimeMessage )
                {
                    ((MimeMessage) message).setSubject( subject, "utf-8" );
                }
                else
                {
                    message.setSubject( subject );
                }
            }
            catch( MessagingException e )
            {
                throw new RMException( e );
            }
        }
    }




    /**
     * Always labelled text/html in UTF-8. A null body adds no part, so the multipart may hold only
     * attachments or nothing.
     */
    private static void setBody( Email mail, Multipart multipart )
    throws RMException
    {
        if ( mail.getBody() != null )
        {
            MimeBodyPart bodyPart = new MimeBodyPart();
            String contentType = "text/html; charset=utf-8";
            try
            {
                bodyPart.setContent( mail.getBody(), contentType );
            }
            catch( MessagingException e )
            {
                throw new RMException( e );
            }


            try
            {
                multipart.addBodyPart( bodyPart );
            }
            catch( MessagingException e )
            {
                throw new RMException( e );
            }
        }
    }




    /**
     * Builds a short plain text from the trimmed subject and body, which setTo sends to one
     * address.
     */
    private static void setText( Email mail, javax.mail.Message message )
    throws RMException
    {
        StringBuffer msg = new StringBuffer();

        //Put subject first
        if ( mail.getSubject() != null && mail.getSubject().trim().length() > 0 )
        {
            msg.append( mail.getSubject().trim() );
        }
        if ( mail.getBody() != null && mail.getBody().toString().trim().length() > 0 )
        {
            // The separator is skipped after a subject ending in "." or ";": "Alert" and "Disk
            // full" give "Alert; Disk full", while "Alert." and "Disk full" give "Alert.Disk
            // full".
            if ( msg.length() > 0 && !msg.toString().endsWith( "." ) && !msg.toString().endsWith( ";" ) )
            {
                msg.append( "; " );
            }
            msg.append( mail.getBody().toString().trim() );
        }

        // truncate if necessary
        String s = msg.toString().trim();
        // A 150-character text becomes its first 135 characters plus "...", 138 in all; exactly
        // 140 is kept whole.
        if ( s.length() > 140 )
        {
            s = s.substring(0,135) + "...";
        }
        // set it if necessary
        if ( s.length() > 0 )
        {
            try
            {
                message.setText( s );
            }
            catch( MessagingException e )
            {
                throw new RMException( e );
            }
        }
    }




    /**
     * Each file is read wholly into memory and Base64-encoded with the MIME encoder. The encoded
     * bytes are passed with a base64 Content-Transfer-Encoding header, so MimeBodyPart keeps them
     * as already-encoded content.
     */
    private static void setAttachments( Email mail, Multipart multipart )
    throws RMException
    {
        File[] files = null;

        try
        {
            // Any failure while listing the attachment files is wrapped in RMException.
            files = mail.getAttachmentFiles();
        }
        catch( Exception e )
        {
            throw new RMException( e );
        }

        for( File file : files )
        {
            InternetHeaders ih = new InternetHeaders();
            ih.addHeader( "Content-type", FileUtil.getContentType( file ) );
            ih.addHeader( "Content-Transfer-Encoding", "base64" );
            ih.addHeader( "Content-Disposition", "attachment" );

            InputStream is = null;

            try
            {
                is = FileInputStreamFactory.getInstance().getInputStream( file, TransferMode.BINARY );
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                StreamUtil.copy(is, baos);
                byte[] bytes = baos.toByteArray();
                String encodedString = Base64.getMimeEncoder().encodeToString(bytes);
                MimeBodyPart bodyPart = new MimeBodyPart(ih, encodedString.getBytes() );
                bodyPart.setFileName( file.getName() );
                multipart.addBodyPart( bodyPart );
            }
            catch( FileException e )
            {
                throw new RMException( e );
            }
            catch( MessagingException e )
            {
                throw new RMException( e );
            }
        }
    }




    private static void setContent( javax.mail.Message message, Multipart multipart )
    throws RMException
    {
        try
        {
            message.setContent( multipart );
        }
        catch( MessagingException e )
        {
            throw new RMException( e );
        }
    }




    private static void setSentDate( javax.mail.Message message )
    throws RMException
    {
        try
        {
            // Set at build time, so a retry on the alternate host carries a new sent date.
            message.setSentDate( new Date() );
        }
        catch( MessagingException e )
        {
            throw new RMException( e );
        }
    }




     /**
      * Checks exception to determine if it is network related.
      */
    private static boolean isNetworkException( Throwable t )
    {
        // SendFailedException is a subclass of MessagingException, so this is true for every
        // MessagingException.
        return ( t instanceof SendFailedException ) || ( t instanceof MessagingException );
	}




    /**
     * Gets a Session dynamically based upon the ApplicationProperties.
     */
    private static Session getSession( boolean useAlternateMailHost )
    {
        Properties props = new Properties();

        // With SMTP auth enabled and a JNDI name configured, a Session found in JNDI is returned
        // as is, and useAlternateMailHost has no effect on it. A NamingException or null result
        // falls through to building a session from properties.
        if ( ApplicationProperties.shouldUseSMTPAuthProperty() )
        {
            // try to look up the mail session in JNDI
			String mailSessionName = ComponentFactory.getInstance().getJNDINameForMailSession();

			if ( mailSessionName != null )
			{
				try
				{
					Session session = (Session) new InitialContext().lookup( mailSessionName );

					if ( session != null )
					{
						return session;
					}
				}
				catch ( NamingException e )
				{
					s_log.error( e );
				}
			}
		}

        // otherwise build a session from the mail host properties
        if ( !useAlternateMailHost )
        {
            // send has already checked that MAIL_HOST is non-blank, and sendMail checks
            // ALTERNATE_MAIL_HOST before asking for the alternate session.
            props.put( "mail.smtp.host", ApplicationProperties.MAIL_HOST.trim() );
            s_log.debug( "Sending e-mail using primary mail host " + ApplicationProperties.MAIL_HOST.trim() );
        }
        else
        {
            props.put( "mail.smtp.host", ApplicationProperties.ALTERNATE_MAIL_HOST.trim() );
            s_log.debug( "Resending e-mail using secondary mail host " + ApplicationProperties.ALTERNATE_MAIL_HOST.trim() );
        }

        props.put( "mail.smtp.connectiontimeout", ApplicationProperties.MAIL_CONNECTION_TIMEOUT );
        props.put( "mail.smtp.timeout", ApplicationProperties.MAIL_SOCKET_IO_TIMEOUT );
        // The auth flag is passed on, but the Session is created without an Authenticator.
        props.put( "mail.smtp.auth", ApplicationProperties.shouldUseSMTPAuthProperty() );
        props.put( "mail.smtp.port", ApplicationProperties.getMailSMTPPortProperty() );
        props.put( "mail.smtp.starttls.enable", ApplicationProperties.shouldUseMailSMTPStartTLSEnabledProperty() );

        return Session.getInstance( props );
    }
}
