/*
 * Edits an external-link approval step by extending the notify-user step editor. It adds a
 * required link-lifetime field, limited to 1 to 30 days with a default of 3, and an optional
 * attachment-scope choice. The only notification type offered is "verify". The constructor loads
 * both values from the step, and applyEditorChanges writes them back after the parent's changes.
 * validateControls and validateEmailAddress add checks so that every recipient resolves to an
 * application user, either by a known email address or by a variable of user type.
 */
package com.jalvolio.ui.bpm.editor;

import com.jalvolio.bpm.step.ExternalLinkApprovalStep;
import com.jalvolio.bpm.step.NextStep;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.mail.EmailAddress;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.Type;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.ui.form.control.NumberControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.NoteLabel;
import com.jalvolio.ui.misc.expression.AttributeControl;
import com.jalvolio.util.StringUtil;

import java.util.List;

import nextapp.echo2.app.Extent;

public class ExternalLinkApprovalStepEditor extends NotifyUserStepEditor
{
    private static final long serialVersionUID = 6133119264543510990L;

    /**
     * Upper bound in days for the link-active control; MINIMUN_LINK_TIMEOUT below is the lower
     * bound.
     */
    private static final int MAXIMUM_LINK_TIMEOUT = 30;

    private static final int MINIMUN_LINK_TIMEOUT = 1;

    /**
     * Used when the step has no stored lifetime yet.
     */
    public static final Integer DEFAULT_EXPIRATION_TIME = 3;

    /**
     * Holds null for none, or one of the three scope options; the step stores the choice as a
     * string.
     */
    private SelectControl _attachmentsScopesToInclude;

    private NumberControl _linkActiveDays;

    ExternalLinkApprovalStepEditor(NextStep nextStep)
    {
        super(nextStep, MessageAdministration.EXTERNAL_LINK_APPROVAL_NOTIFICATION);
        ExternalLinkApprovalStep step = (ExternalLinkApprovalStep) getStep();

        _linkActiveDays = new NumberControl(MessageAdministration.LINK_ACTIVE_TIME, false,
                SimpleType.INTEGER, 0, Format.NUMBER);
        // The control enforces the range 1 to 30 days.
        _linkActiveDays.setRangeMin(MINIMUN_LINK_TIMEOUT);
        _linkActiveDays.setRangeMax(MAXIMUM_LINK_TIMEOUT);
        _linkActiveDays.setRequired(true);
        _linkActiveDays.setHelpText(MessageAdministration.LINK_ACTIVE_TIME_HELP_TEXT);
        // A step with no stored lifetime opens showing 3 days.
        _linkActiveDays
                .setValue(step.getLinkActiveDays() == null ? DEFAULT_EXPIRATION_TIME : step
                        .getLinkActiveDays());
        _linkActiveDays.getTextComponent().setWidth(new Extent(10, Extent.PERCENT));
        // Goes into the first control group, the one the parent editor builds.
        getControlGroups().get(0).addControl(_linkActiveDays);
        
        this.addGroup(Message.ATTACHMENTS, 1);
        _attachmentsScopesToInclude = new SelectControl();
        _attachmentsScopesToInclude.setLabel(MessageAdministration.INCLUDE_ATTACHMENT_SCOPES);
        // The null option, shown as NONE, lets a step include no attachments.
        _attachmentsScopesToInclude.setDisplayNullOption(true);
        _attachmentsScopesToInclude.setNullText(Message.NONE);
        _attachmentsScopesToInclude.addOption(MessageCommon.INTERNAL);
        _attachmentsScopesToInclude.addOption(MessageCommon.EXTERNAL_0);
        _attachmentsScopesToInclude.addOption(MessageCommon.BOTH);
        _attachmentsScopesToInclude.setValue(step.getAttachmentsScopesToInclude());
        _attachmentsScopesToInclude.setWidth(new Extent(20, Extent.PERCENT));
        _attachmentsScopesToInclude
                .setHelpText(MessageAdministration.ATTACHMENTS_TO_INCLUDE_HELP_TEXT);
        this.addControl(_attachmentsScopesToInclude);

    }

    @Override
    protected SelectControl createNotificationTypeControl()
    {
        // Replaces the parent's choices, so "verify" is the only notification type.
        SelectControl notificationType = new SelectControl(Message.NOTIFICATION_TYPE, true);
        notificationType.addOption("verify", MessageAdministration.EXTERNAL_VERIFICATION);
        return notificationType;
    }

    @Override
    protected void applyEditorChanges()
    {
        // The parent applies its fields first; only the two fields added here are written below.
        super.applyEditorChanges();
        ExternalLinkApprovalStep step = (ExternalLinkApprovalStep) getStep();
        // A null selection is stored as null; otherwise the option's string form is stored.
        step.setAttachmentsScopesToInclude(_attachmentsScopesToInclude.getValue() == null ? null
                : _attachmentsScopesToInclude.getValue().toString());
        step.setLinkActiveDays((Integer) _linkActiveDays.getValue());

    }

    @Override
    public void validateControls() throws ValidationException
    {
        // Runs the parent checks first, then requires any chosen user variable to be an Attribute
        // whose type is ApplicationUser.
        super.validateControls();

        if (isUserVariableRbSelected())
        {
            AttributeControl variableControl = getUserVariableControl();
            Object variable = variableControl.getValue();
            if (!(variable instanceof Attribute) || !((Attribute) variable).getType().equals(ApplicationUser.DEFINITION))
            {
                // When no variable is chosen, the message argument is the literal "null".
                ValidationException ve = new ValidationException(MessageAdministration.EMAIL_ADDRESS_VARIABLE_MUST_BE_USER.args(variable == null? "null" : variable.toString()));
                // The error is shown on the control as well as thrown.
                variableControl.setErrorMessage(ve.getReason());
                throw ve;
            }
        }

    }
    
    @Override
    protected void validateEmailAddress(EmailAddress emailAddress) throws ValidationException {
        // An address with a name must match at least one ApplicationUser by its email address.
        if (!StringUtil.isEmptyString(emailAddress.getName())) {
            List<ApplicationUser> users = ApplicationUser
                    .findByEmail(emailAddress.getAddress());
            if (users.isEmpty()) {
                throw new ValidationException(
                        MessageAdministration.EMAIL_ADDRESS_MUST_BE_USER
                                .args(emailAddress.getAddress()));
            }
        } else {
            // An address without a name must be a variable reference starting with "[@".
            if (!emailAddress.getAddress().startsWith("[@")) {
                throw new ValidationException(
                        MessageAdministration.EMAIL_ADDRESS_NOT_SUPPORTED
                                .args(emailAddress.getAddress()));
            }
            // Drops the first and last characters, so "[@owner]" of length 8 becomes substring(1,
            // 7), which is "@owner". This text is then resolved as a type in the process.
            String variableSpec = emailAddress.getAddress().substring(1,
                    emailAddress.getAddress().length() - 1);
            try {
                Type variableSpecType = getStep().getBusinessProcess()
                        .getType(variableSpec);
                // A reference that resolves to nothing, or to a type other than ApplicationUser,
                // is rejected.
                if (variableSpecType == null
                        || !variableSpecType
                                .equals(ApplicationUser.DEFINITION)) {
                    throw new ValidationException(
                            MessageAdministration.EMAIL_ADDRESS_VARIABLE_MUST_BE_USER
                                    .args(emailAddress.getAddress()));
                }
            } catch (RMRuntimeException e) {
                // An RMRuntimeException raised while resolving is reported as a validation error
                // that includes its message.
                throw new ValidationException(
                        MessageAdministration.ERROR_RESOLVING_RUNTIME_PARAMETER
                                .args(emailAddress.getAddress(), e
                                        .getMessage()));
            }
           
        }
    }
    
    @Override
    protected BaseLabel createAssignedUserHeaderLabel()
    {
        // The header note says the notification can go to a user or a variable.
        return new NoteLabel(
                MessageAdministration.YOU_CAN_SEND_THIS_NOTIFICATION_TO_A_USER_OR_VARIABLE);
    }
    

}
