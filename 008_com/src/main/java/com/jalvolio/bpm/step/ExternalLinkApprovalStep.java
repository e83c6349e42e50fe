/*
 * Sends an approval request by email to the users named in the workflow, with approve and reject
 * buttons whose links stop working at a computed expiry time. executeStep first derives that time
 * from the next run of the active business-process engine system job and resets the _emailCreated
 * flag. It then defers to the inherited user-task execution, which calls back into searchForUser
 * and the two createInboxItem overrides. Those overrides drop recipients that do not resolve to a
 * user with an email address, and append the buttons and an expiry notice to each inbox item body.
 * When scopes are set, they also attach one zip of the source's attachments, built once per
 * execution. After the inherited run, a step that produced no inbox item fails, and the temporary
 * zip is deleted whether or not the step succeeded.
 */
package com.jalvolio.bpm.step;

import com.jalvolio.app.auth.ExternalAuthTokenHelper;
import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.BusinessProcessEngine;
import com.jalvolio.exception.RMException;
import com.jalvolio.file.AttachmentUtil;
import com.jalvolio.file.FileException;
import com.jalvolio.file.FileManager;
import com.jalvolio.file.FileUtil;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.inbox.InboxItem;
import com.jalvolio.job.Job;
import com.jalvolio.job.system.BusinessProcessEngineSystemJob;
import com.jalvolio.mail.Email;
import com.jalvolio.mail.EmailAddress;
import com.jalvolio.metadata.format.DateFormat;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.ObjectList;
import com.jalvolio.ui.bpm.editor.ExternalLinkApprovalStepEditor;
import com.jalvolio.util.StringUtil;
import com.jalvolio.xml.Element;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExternalLinkApprovalStep extends UserTaskStep
{
    private static final long serialVersionUID = 4792957595374773499L;

    /**
     * Scope list passed to the source to choose which attachment files are zipped; null or empty
     * means no attachment is sent.
     */
    private String _attachmentsScopesToInclude;

    /**
     * Number of days the links stay active, counted so that 1 means the links expire at the engine
     * job's next run; when null, the editor default is written to the step XML.
     */
    private Integer _linkActiveDays;

    /**
     * Absolute expiry instant in epoch milliseconds, set by calulateLinkExpireTime at the start of
     * each execution and read when the buttons and expiry text are built.
     */
    private Long _linkExpireTime;
    
    /**
     * Set only once an inbox item has been fully built; being transient, it reflects only the
     * current executeStep call.
     */
    private transient boolean _emailCreated;
    
    /**
     * Zip built for the first inbox item of an execution and reused for every later recipient, so
     * the scopes are zipped once rather than once per recipient.
     */
    private transient File _attachment = null;

    /**
     * Directory holding the zip, kept so that the finally block in executeStep can delete the file
     * by directory and name.
     */
    private transient String _tempAttachmentDir = null;

    public ExternalLinkApprovalStep()
    {
        super (MessageAdministration.EXTERNAL_APPROVAL.getUnTranslatedText(), "user-task");
        // New steps need no explicit acknowledgement and do not suppress email notifications.
        setRequiresExplicitAcknowledgement(false);
        setShouldSuppressEmailNotifications(false);
    }

    public ExternalLinkApprovalStep(BusinessProcess businessProcess, Element stepXML)
    {
        super (businessProcess, stepXML);
        String attachmentsScopesToInclude = stepXML.getAttribute("attachmentsScopesToInclude").getValue();
        // An empty attribute is stored as null, so later checks treat a blank scope list the same
        // as no scope list.
        _attachmentsScopesToInclude = (StringUtil.isEmptyString(attachmentsScopesToInclude)) ? null : attachmentsScopesToInclude;
        _linkActiveDays = stepXML.getAttribute("linkActiveDays").getInt();
    }

    @Override
    protected Element createStepElement()
    {
        Element step = super.createStepElement();
        step.setAttribute("attachmentsScopesToInclude", _attachmentsScopesToInclude);
        // Writes the editor's default when no day count is set, so a reloaded step always has a
        // linkActiveDays attribute for the XML constructor to read.
        step.setAttribute("linkActiveDays",
            (_linkActiveDays == null) ? ExternalLinkApprovalStepEditor.DEFAULT_EXPIRATION_TIME.toString()
                                      : _linkActiveDays.toString());
        return step;
    }

    public Long getLinkExpireTime()
    {
        return _linkExpireTime;
    }

    public void setLinkExpireTime(Long linkExpireTime)
    {
        _linkExpireTime = linkExpireTime;
    }
    
    @Override
    protected String getDefaultDescription()
    {
        return MessageAdministration.EXTERNAL_APPROVAL.getUnTranslatedText();
    }

    @Override
    public String getNotificationType()
    {
        return "verify";
    }

    public String getAttachmentsScopesToInclude()
    {
        return _attachmentsScopesToInclude;
    }

    public void setAttachmentsScopesToInclude(String attachmentsScopesToInclude)
    {
        _attachmentsScopesToInclude = attachmentsScopesToInclude;
    }

    public Integer getLinkActiveDays()
    {
        return _linkActiveDays;
    }

    public void setLinkActiveDays(Integer linkActiveDays)
    {
        _linkActiveDays = linkActiveDays;
    }

    @Override
    protected String toDisplay()
    {
        return MessageAdministration.NOTIFY_EXTERNAL_APPROVAL.args(getShortDescription(), getToDisplayUser()).getTranslatedText();
    }

    private boolean validateAddress(String mailAddress) throws RMException
    {
        if (mailAddress.startsWith("[@"))
        {
            String s = mailAddress.substring(1, mailAddress.length() - 1);
            Object o = getBusinessProcess().get(s, true);
            if (! (o instanceof ApplicationUser))
            {
                BusinessProcessEngine.s_log.error(new Message("WorkflowId:{0}, StepId:{1}. {2}")
                    .args(getBusinessProcess().getId(), getId(), MessageAdministration.EMAIL_ADDRESS_VARIABLE_MUST_BE_USER.args(mailAddress))
                    .getUnTranslatedText());
                return false;
            }

            if (((ApplicationUser) o).getContact().getEmail() == null)
            {
                BusinessProcessEngine.s_log.error(new Message("WorkflowId:{0}, StepId:{1}. {2}")
                    .args(getBusinessProcess().getId(), getId(), Message.USER_DOES_NOT_HAVE_AN_EMAIL_ADDRESS_DEFINED.args(((ApplicationUser) o).toDisplay())).getUnTranslatedText());
                return false;
            }
        }
        else
        {
            // The mailAddress should map to a user.
            List<ApplicationUser> eas = ApplicationUser.findByEmail(mailAddress);
            if (eas.size() == 0)
            {
                BusinessProcessEngine.s_log.error(new Message("WorkflowId:{0}, StepId:{1}. {2}")
                    .args(getBusinessProcess().getId(), getId(), MessageAdministration.EMAIL_ADDRESS_MUST_BE_USER.args(mailAddress)).getUnTranslatedText());
                return false;
            }

            // Only the first user found for the address is checked for an email.
            if (eas.get(0).getContact().getEmail() == null)
            {
                BusinessProcessEngine.s_log.error(new Message("WorkflowId:{0}, StepId:{1}. {2}")
                    .args(getBusinessProcess().getId(), getId(), Message.USER_DOES_NOT_HAVE_AN_EMAIL_ADDRESS_DEFINED.args(eas.get(0).toDisplay())).getUnTranslatedText());
                return false;
            }
        }

        return true;
    }

    @Override
    protected void searchForUser(String mailAddress, EmailAddress emailAddress, Email email, String type) throws RMException
    {
        // An invalid address is skipped silently here; if every address is skipped, no inbox item
        // is built and executeStep then fails with NO_RECIPIENTS_NO_EMAIL.
        if (!validateAddress(mailAddress))
        {
            return;
        }

        super.searchForUser(mailAddress, emailAddress, email, type);
    }

    @Override
    protected InboxItem createInboxItem(ApplicationUser to, ApplicationUser from, String subject) throws RMException, StepException
    {
        // Builds on the user task's inbox item by appending the approve and reject buttons, the
        // expiry notice and, when scopes are set, the zipped attachments. Any failure in that part
        // is wrapped as ERROR_CREATING_INBOXITEM.
        InboxItem inboxItem = super.createInboxItem(to, from, subject);

        BusinessProcessEngine.s_log.info(new Message("Creating external link approval email. Class:{0}, Source type:{1}, SourceId:{2}, WorkflowId:{3}, StepId:{4}, LinkExpires:{5}, To:{6}")
                .args(getBusinessProcess().getBusinessObjectClassName(),
                getBusinessProcess().getSource().getBusinessObjectName(),
                getBusinessProcess().getSource().getIdString(),
                getBusinessProcess().getId(),
                getId(),
                _linkExpireTime,
                inboxItem.getTo().toDisplay()).getUnTranslatedText());

        try
        {
            // Shows the expiry with the configured date pattern plus hour, minute and zone; for
            // example, a pattern of "dd/MM/yyyy" becomes "dd/MM/yyyy HH:mm zzz".
            String pattern = ((DateFormat) Format.DATE).getPattern() + " HH:mm zzz";
            // The buttons are built from the business object class, the source primary key, the
            // process id, the step id, the expiry time and the recipient.
            inboxItem.setBody(new StringBuffer(inboxItem.getBody())
                    .append(ExternalAuthTokenHelper.getInstance().buildApproveAndRejectButtons(getBusinessProcess().getBusinessObjectClassName(),
                                                                            getBusinessProcess().getSource().getPrimaryKey().toString(),
                                                                            getBusinessProcess().getId(),
                                                                            getId(),
                                                                            _linkExpireTime,
                                                                            inboxItem.getTo()))
                    .append("<BR></BR>")
                    .append(MessageAdministration.LINKS_IN_EMAIL_EXPIRE.args(DateFormat.createSimpleDateFormat(pattern).format(new Date(getLinkExpireTime()))))
                    .toString());

            if (!StringUtil.isEmptyString(getAttachmentsScopesToInclude()))
            {
                // Only the first recipient of an execution builds the zip; later recipients reuse
                // _attachment.
                if (_attachment == null)
                {
                    // Get temp, attachment store directory
                    _tempAttachmentDir = AttachmentUtil.getTempAttachmentDirectory(getBusinessProcess());

                    // Get temp file (the .zip file) whose name will be <NameOfTheStep>.zip
                    _attachment = FileManager.getFile(_tempAttachmentDir, StringUtil.removeSpecialChars(getName()) + ".zip");
                    // Create a List<File> of the source's attachments in the included scopes.
                    List<File> files = new ArrayList<File>();
                    // Each attachment file name from the source's chosen scopes becomes a File in
                    // the list to zip.
                    for (String fileName : getBusinessProcess().getSource().getAttachmentFileNames(getAttachmentsScopesToInclude()))
                    {
                        files.add(new File(fileName));
                    }

                    FileUtil.zipFiles(_attachment, files);
                }

                inboxItem.saveOrUpdate();
                // Add the attachment to the inbox item
                BusinessProcessEngine.s_log.info(new Message(new Message("WorkflowId:{0}, StepId:{1}. Attaching file {2}, size:{3} to inboxitem for {4}")
                        .args(getBusinessProcess().getId(), getId(), _attachment.getName(), _attachment.length(), to.toDisplay()).getUnTranslatedText()));
                inboxItem.attachFile(_attachment);
            }
        }
        catch (Exception e)
        {
            throw new RMException(MessageAdministration.ERROR_CREATING_INBOXITEM, e);
        }

        // Reached only when the body and any attachment were added without an exception.
        _emailCreated = true;

        return inboxItem;
    }

    /**
     * Expiry is the next run time of the first active business-process engine system job (status
     * 0), cut to the whole minute, plus linkActiveDays minus one days. For example, a next run at
     * 10:15:42.500 with 3 active days gives 10:15:00.000 plus 2 × 86,400,000 ms, which is 10:15
     * two days after that run. With no such job, the expiry cannot be derived and a StepException
     * is thrown.
     */
    private void calulateLinkExpireTime() throws StepException
    {
        ObjectList<Job> jobs = Job.select().where(Job.CLASS_NAME.isEqualTo(
            BusinessProcessEngineSystemJob.class.getName())).and(Job.STATUS.isEqualTo(0)).execute();

        if (jobs.size() == 0)
        {
            throw new StepException(MessageAdministration.ERROR_CALCULATING_LINK_EXPIRATION);
        }

        Date nextExecution = jobs.get(0).getNextExecution();
        // round to previous minute, convert to ms.
        setLinkExpireTime((((nextExecution.getTime() / 1000) / 60) * 60) * 1000
            // add the remaining active days.
            + (getLinkActiveDays() - 1) * 24L * 60 * 60 * 1000);
    }

    @Override
    protected void createInboxItem() throws RMException
    {
        // The user variable spec is wrapped in brackets so that a "@" variable reference takes the
        // variable branch of validateAddress; if it does not validate, no inbox item is made for
        // it.
        if (!validateAddress("[" + getUserVariableSpec() + "]"))
            return;
        super.createInboxItem();
    }

    @Override
    public boolean executeStep() throws StepException
    {
        try
        {
            // Computed before the inherited execution because createInboxItem reads
            // _linkExpireTime for the buttons and the expiry text.
            calulateLinkExpireTime();
            // Reset on each run so that a flag left from an earlier execution cannot hide a run
            // that reached no recipient.
            _emailCreated = false;
            boolean result = super.executeStep();

            if (!_emailCreated)
            {
                throw new StepException(MessageAdministration.NO_RECIPIENTS_NO_EMAIL);
            }

            return result;
        }
        finally
        {
            // Delete the temporary attachment file.
            if (_tempAttachmentDir != null && _attachment != null)
            {
                try
                {
                    FileManager.deleteFile(_tempAttachmentDir, _attachment.getName());
                }
                catch (FileException e)
                {
                    BusinessProcessEngine.s_log.error(e);
                }
            }

        }
    }
}
