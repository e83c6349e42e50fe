package com.jalvolio.app.mdm.user;

import com.jalvolio.app.security.group.sourcing.SupplierApplicationManagerGroup;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.SecurityPolicyException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.metadata.ApplicationUserGroup;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.SecurityPolicyHelper;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Converts a contact into a user with the given user name, without any dialog, as web services do:
 * problems are thrown. The converted user starts suspended, so it cannot log in until activated.
 */
@SuppressWarnings("serial")
public class ConvertContactToUserHeadlessAction extends DataAction
{
    // the contact converted
    private ApplicationUser _contact;
    private String _userName;

    public ConvertContactToUserHeadlessAction()
    {
        this(ApplicationUser.DEFINITION, MessageVSM.CONVERT_CONTACT, MessageVSM.CONVERT_CONTACT, BaseImage.getImage(ResourcePath.IMAGE_ICON, "user"), false, false);
    }

    protected ConvertContactToUserHeadlessAction(BusinessObjectDefinition<? extends Persistent> bod, Message text, Message description, BaseImage icon,
                                                 boolean showOnTable, boolean showOnForm)
    {
        super(bod, text, description, icon, showOnTable, showOnForm);
    }

    /**
     * The contact to convert.
     */
    public void setCurrentUser(ApplicationUser contact)
    {
        _contact = contact;
    }

    /**
     * The user name the new user logs in with.
     */
    public void setUserName(String userName)
    {
        _userName = userName;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Only performAction is meant to be used; a click from the UI throws.
        throw new UnsupportedOperationException("This action converts contacts for web services only.");
    }

    /**
     * The user name must pass the security policy. An external contact becomes an external user
     * and any other contact an internal user; an external contact enabled for sourcing also joins
     * the supplier application manager group. The user is committed, then synchronized.
     */
    @Override
    public void performAction() throws RMException
    {
        // A missing contact, or a user that is not a contact, returns silently without an
        // exception.
        if (_contact == null || !_contact.isContactType())
        {
            return;
        }
        if (_userName == null)
        {
            throw new RMException(MessagePGM.PROVIDE_UNIQUE_USERNAME);
        }
        try
        {
            new SecurityPolicyHelper().validateNewUsername(null, _userName);
        }
        catch (SecurityPolicyException e)
        {
            // A policy failure is rethrown with its reason as an RMException.
            throw new RMException(e.getReason());
        }

        // Tracking is recorded before the contact is changed.
        createDataActionTracking(_contact, MessageVSM.CONVERSION_SUCCESSFUL);

        // The type is read before setType changes it, so the external checks below see the
        // contact's original type.
        String contactType = _contact.getType();
        _contact.setSuspended();
        _contact.setUsername(_userName);
        if (ApplicationUser.UserType.External_Contact.name().equals(contactType))
        {
            _contact.setType(ApplicationUser.UserType.External_User.name());
        }
        else
        {
            _contact.setType(ApplicationUser.UserType.Internal_User.name());
        }
        // Uses the original type. After the conversion the contact is an External_User, so testing
        // the new type would never match.
        if (ApplicationUser.UserType.External_Contact.name().equals(contactType) && _contact.isSuiteAppEnabled("ESP"))
        {
            ApplicationUserGroup appUserGroup = ApplicationUserGroup.DEFINITION.newInstance();
            appUserGroup.setUser(_contact);
            appUserGroup.setGroupRef(SupplierApplicationManagerGroup.getInstance().getRef());
            PersistenceService.getInstance().saveOrUpdate(appUserGroup);
        }
        // Committed before sync, so the sync sees the saved user and its group.
        _contact.commit();
        _contact.sync();
    }
}
