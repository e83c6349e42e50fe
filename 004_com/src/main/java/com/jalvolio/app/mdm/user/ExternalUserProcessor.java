package com.jalvolio.app.mdm.user;

import com.melnenix.vsm.sync.dto.Phone;
import com.melnenix.vsm.sync.dto.UserDTO;
import com.jalvolio.app.mdm.integration.AbstractInboundDataSourceProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Contact;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.StringUtil;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * Creates and updates the external users and contacts of suppliers from the user DTOs sent by
 * other suite applications (supplier registration, data synchronization). A DTO of type "Contact"
 * gives an external contact, any other an external user with the DTO's user name.
 */
public class ExternalUserProcessor extends AbstractInboundDataSourceProcessor<com.jalvolio.model.ApplicationUser, UserDTO>
{
    private static final Logger s_log = Logger.getLogger(ExternalUserProcessor.class.getName());

    public ExternalUserProcessor()
    {
        super(ApplicationUser.DEFINITION);
    }

    /**
     * Creates the application instance the processing runs in and keeps it, so it is then found
     * by {@link #getApplicationInstance()} and disposed of by {@link #disposeApplicationInstance()}.
     */
    @Override
    public Application createApplicationInstance() throws PersistenceException
    {
        Application application = super.createApplicationInstance();
        // Kept so that process() finds it and does not create a second instance.
        setApplicationInstance(application);
        return application;
    }

    /**
     * Creates an external user or contact of the supplier from the DTO; it is saved, not committed.
     */
    public ApplicationUser create(UserDTO dto, Supplier supplier) throws RMException
    {
        ApplicationUser user = (ApplicationUser) ApplicationUser.DEFINITION.newInstance();
        Contact contact = (Contact) Contact.DEFINITION.newInstance();
        user.setContact(contact);
        if (isContact(dto))
        {
            user.setType(ApplicationUser.UserType.External_Contact.name());
        }
        else
        {
            user.setType(ApplicationUser.UserType.External_User.name());
            // A contact gets no user name; only an external user is given one.
            user.setUsername(dto.getUserName());
        }
        // An empty UUID is not copied, so the new user keeps the UUID it was created with.
        if (!StringUtil.isEmptyString(dto.getUuId()))
        {
            user.setUuId(dto.getUuId());
        }
        // May be null, as it is when createOrUpdate creates the user.
        user.setSupplier(supplier);
        setUserDetails(dto, user);

        PersistenceService ps = PersistenceService.getInstance();
        // The contact is saved before the user that refers to it.
        ps.saveOrUpdate(contact);
        ps.saveOrUpdate(user);
        return user;
    }

    /**
     * Updates the user or contact with the DTO's UUID from the DTO; it is saved, not committed.
     */
    public void update(UserDTO dto) throws RMException
    {
        // Only an existing user with the DTO's UUID can be updated; if there is none, nothing is
        // saved and an error is thrown.
        ApplicationUser user = findByUuId(dto.getUuId());
        if (user == null)
        {
            throw new RMException(Message.NO_RELATED_OBJECTS_FOUND.args(ApplicationUser.DEFINITION.getName(), dto.getUuId()));
        }
        // A user name is kept once given; a contact that became a user gets the DTO's user name.
        if (!isContact(dto) && user.getUsername() == null)
        {
            user.setUsername(dto.getUserName());
        }
        setUserDetails(dto, user);

        PersistenceService ps = PersistenceService.getInstance();
        ps.saveOrUpdate(user.getContact());
        ps.saveOrUpdate(user);
    }

    /**
     * Updates the user with the DTO's UUID when it exists; otherwise creates it, without a
     * supplier.
     */
    public com.jalvolio.model.ApplicationUser createOrUpdate(UserDTO dto) throws RMException
    {
        // An empty UUID is never looked up, so such a DTO always creates a new user.
        ApplicationUser user = StringUtil.isEmptyString(dto.getUuId()) ? null : findByUuId(dto.getUuId());
        if (user != null)
        {
            // update looks the user up by UUID again.
            update(dto);
            return user;
        }
        return create(dto, null);
    }

    /**
     * Creates or updates the user and commits, in an application instance of its own.
     *
     * @return the id of the user
     */
    public Serializable process(UserDTO dto)
    {
        try
        {
            // An instance set beforehand is reused, but the finally block disposes of it either
            // way.
            if (getApplicationInstance() == null)
            {
                createApplicationInstance();
            }
            com.jalvolio.model.ApplicationUser user = createOrUpdate(dto);
            // The commit comes only after the contact and the user are both saved. An RMException
            // rolls back both.
            commitTransaction();
            return user.getId();
        }
        catch (RMException e)
        {
            s_log.error("Error creating/updating user " + dto.getUuId(), e);
            rollbackTransaction();
            // Wrapped in an unchecked exception so that callers of process need not declare
            // RMException; the cause is kept.
            throw new RuntimeException(e);
        }
        finally
        {
            disposeApplicationInstance();
        }
    }

    private ApplicationUser findByUuId(String uuId)
    {
        ObjectList<com.jalvolio.model.ApplicationUser> users = ApplicationUser.select().where(ApplicationUser.UU_ID.isEqualTo(uuId)).execute();
        // If several users share a UUID, the first one returned is used.
        return users.isEmpty() ? null : (ApplicationUser) users.get(0);
    }

    private static boolean isContact(UserDTO dto)
    {
        return UserDTO.UserType.Contact.name().equals(dto.getType());
    }

    /**
     * The names, e-mail addresses, title and phone numbers of the DTO. The contact's value is
     * replaced by the DTO's, empty values included.
     */
    private void setUserDetails(UserDTO dto, ApplicationUser user)
    {
        Contact contact = user.getContact();
        setValue(contact, com.jalvolio.model.Contact.FIRST_NAME, dto.getFirstName());
        setValue(contact, com.jalvolio.model.Contact.LAST_NAME, dto.getLastName());
        setValue(contact, com.jalvolio.model.Contact.EMAIL, dto.getEmailAddress());
        // Unlike the display name below, these are set even when the DTO value is null.
        contact.setMiddleName(dto.getMiddleName());
        contact.setTitle(dto.getTitle());
        contact.setSalutation(dto.getSalutation());
        contact.setAlternateEmail(dto.getAlternateEmail());
        contact.setRemoteId(dto.getRemoteId());
        // A null display name keeps the user's current one.
        if (dto.getDisplayName() != null)
        {
            user.setDisplayName(dto.getDisplayName());
        }

        // Without a phone list, every phone field keeps its value, as does any type missing from
        // the list. Unknown types are ignored, and for a repeated type the later phone wins.
        if (dto.getPhones() != null)
        {
            for (Phone phone : dto.getPhones())
            {
                String type = phone.getType();
                if (UserDTO.PhoneType.Main.name().equals(type))
                {
                    setValue(contact, com.jalvolio.model.Contact.PHONE, phone.getPhoneNumber());
                    contact.setPhoneExt(phone.getPhoneExtension());
                }
                else if (UserDTO.PhoneType.Alternate.name().equals(type))
                {
                    contact.setAlternatePhone(phone.getPhoneNumber());
                    contact.setAlternatePhoneExt(phone.getPhoneExtension());
                }
                else if (UserDTO.PhoneType.Fax.name().equals(type))
                {
                    // Fax and pager have no extension field, so the DTO's extension is not stored.
                    contact.setFax(phone.getPhoneNumber());
                }
                else if (UserDTO.PhoneType.Pager.name().equals(type))
                {
                    contact.setPager(phone.getPhoneNumber());
                }
            }
        }
    }

    private static void setValue(Contact contact, Attribute attribute, Object value)
    {
        contact.setValue(attribute, value);
    }
}
