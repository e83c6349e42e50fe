/*
 * Turns a selected contact into a login user. actionPerformed stores the first selected contact in
 * _currentUser and opens a username prompt; dialogClosed hands the entered text to
 * convertContactToUser, so the two fields carry state between those calls. Conversion validates
 * the username, tracks the action, sets the user to suspended, switches the contact type to the
 * matching user type, and, for external contacts with the "ESP" suite app enabled, adds a group
 * link before committing and syncing. Every failure shows a dialog and returns before the form
 * refresh.
 */
package com.jalvolio.app.mdm.user;

import com.jalvolio.app.security.group.sourcing.SupplierApplicationManagerGroup;
import com.jalvolio.exception.SecurityPolicyException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.metadata.ApplicationUserGroup;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.SecurityPolicyHelper;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.Iterator;

import nextapp.echo2.app.event.ActionEvent;

public class ConvertContactToUserAction extends ConvertContactToUserHeadlessAction implements DialogListener
{
    /**
     * Kept so dialogClosed can read the entered text from the same prompt.
     */
    private PromptDialog _promptDialog;
    
    // current Contact we are operating upon
    private ApplicationUser _currentUser;
    
    public ConvertContactToUserAction()
    {
        super(ApplicationUser.DEFINITION, MessageVSM.CONVERT_CONTACT, MessageVSM.CONVERT_CONTACT, BaseImage.getImage(ResourcePath.IMAGE_ICON, "user"), true, true);
        
        ArrayList<String> list = new ArrayList<String>();
        list.add(ApplicationUser.ACTIVE);
        list.add(ApplicationUser.SUSPENDED);
        list.add(ApplicationUser.INACTIVE);

        // Admits records whose status is not active, suspended or inactive, and that are either
        // internal contacts or external contacts whose supplier data source is named "Master" or
        // is marked internal.
        setBaseRule(ApplicationUser.USER_STATUS.isNotContainedIn(list)
                    .and(ApplicationUser.TYPE.isEqualTo(ApplicationUser.UserType.Internal_Contact.name())
                        .or(ApplicationUser.TYPE.isEqualTo(ApplicationUser.UserType.External_Contact.name())
                                .and(ApplicationUser.supplier().dataSource().name().isEqualTo("Master")
                                    .or(ApplicationUser.supplier().dataSource().isInternal().isTrue())))));
        
        setShowOnTable(false);
    }
    
    public void actionPerformed(ActionEvent event)
    {
        _promptDialog = new PromptDialog(MessageVSM.CONVERT_CONTACT_TITLE, ControlType.TEXT_FIELD, MessageVSM.CONVERT_CONTACT_PROMPT, Buttons.OK_CANCEL);
        TextFieldControl control = (TextFieldControl) _promptDialog.getComponent();
        // Limits input to the stored size of the username attribute.
        control.setMaxLength(ApplicationUser.USERNAME.getSize());
        _promptDialog.addListener(this);
        
        // Only the first selected object is used; with no selection the prompt is never shown.
        Iterator iterator = getSelectedObjects().iterator();
        if (iterator.hasNext()) 
        {
            Persistent object = (Persistent) iterator.next();
            ApplicationUser user = (ApplicationUser) object;
            // _currentUser is assigned only for contact-type records.
            if (user.isContactType())
            {
                _currentUser = user;
            }
            
            _promptDialog.setVisible(true);
        }
    }

    public void dialogClosed(BaseDialog dialog)
    {
        // Cancelling the prompt leaves the record untouched.
        if (!dialog.isCanceled()) 
        {
            convertContactToUser(_currentUser, _promptDialog.getEnteredText());
        }
    }
    
    public void convertContactToUser(ApplicationUser user, String username)
    {
        // Only null is rejected here; all other username checks come from validateNewUsername.
        if (username == null) 
        {
            new MessageDialog(Message.ERROR, MessagePGM.PROVIDE_UNIQUE_USERNAME, Buttons.OK).setVisible(true);
            return;
        }
        
        SecurityPolicyHelper securityPolicyHelper = new SecurityPolicyHelper();
        
        try 
        {
            String id = null;
            securityPolicyHelper.validateNewUsername(id, username);
            // Tracking is created only after validation passes, so a rejected username leaves no
            // entry.
            createDataActionTracking(user, MessageVSM.CONVERSION_SUCCESSFUL);
            
            user.setSuspended();     
            user.setUsername(username);
            //Convert Contact to User
            String userType = user.getType();
            // External_Contact becomes External_User; any other type, which under the base rule is
            // Internal_Contact, becomes Internal_User.
            if (ApplicationUser.UserType.External_Contact.name().equals(userType))
            {
                user.setType(ApplicationUser.UserType.External_User.name());
            }
            else
            {
                user.setType(ApplicationUser.UserType.Internal_User.name());
            }
            // Tests the userType captured before setType, because getType now returns a user type.
            if (ApplicationUser.UserType.External_Contact.name().equals(userType) && user.isSuiteAppEnabled("ESP"))
            {
                ApplicationUserGroup appUserGroup = ApplicationUserGroup.DEFINITION.newInstance();
                appUserGroup.setUser(user);
                
                String samGroupRef = SupplierApplicationManagerGroup.getInstance().getRef();
                appUserGroup.setGroupRef(samGroupRef);
                // The group link is saved through the persistence service before the user itself
                // is committed.
                PersistenceService.getInstance().saveOrUpdate(appUserGroup);
            }

            // Commit comes before sync; a PersistenceException from either step shows its reason
            // and returns before the refresh.
            user.commit();
            user.sync(); 

        } 
        catch (SecurityPolicyException e)
        {
            new MessageDialog(MessageVSM.CONVERT_CONTACT, e.getReason(), Buttons.OK).setVisible(true);
            return;
        }

        catch (PersistenceException e) 
        {
            new MessageDialog(MessageVSM.CONVERT_CONTACT, e.getReason(), Buttons.OK).setVisible(true);
            return;
        } 
        
        // There may be no form, in which case only the success dialog is shown.
        if (getForm() != null) 
        {
            getForm().doRefresh();
        }
        
        new MessageDialog(MessageVSM.CONVERT_CONTACT, MessageVSM.CONVERSION_SUCCESSFUL, Buttons.OK).setVisible(true);
    }
}
