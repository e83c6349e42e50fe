/*
 * Returns a branding type to its system package. It deactivates the Branding record in the current
 * form and activates the highest-ID system-package record with the same owner account and type,
 * tracking each ACTIVE change with a FieldTracking entry. actionPerformed runs performAction in a
 * transaction and shows the outcome in a dialog. afterCommit then starts the data-action workflows
 * for the form's object, and doAftertWorkflowCompletion refreshes the form. If no system package
 * exists, the action throws before changing anything.
 */
package com.jalvolio.app.branding.actions;

import com.ibm.melnenix.tx.synchronization.AfterCommitSynchronizationTask;
import com.jalvolio.app.branding.BrandingUtility;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.model.branding.Branding;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.SortDirection;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

import org.springframework.transaction.annotation.Transactional;

public class UndeployContentsAction extends DataAction implements AfterCommitSynchronizationTask
{ 
    private static final Logger s_log = Logger.getLogger(UndeployContentsAction.class);
    
    /**
     * Registers the action for Branding records with the undeploy label, description and export
     * icon, tied to the condition that the record is active and is not a system package.
     */
    public UndeployContentsAction() {
        super(Branding.DEFINITION, MessageAdministration.BRANDING_UNDEPLOY_CONTENTS, 
              MessageAdministration.BRANDING_UNDEPLOY_CONTENTS_DESC, 
              BaseImage.getImage(ResourcePath.IMAGE_ICON, "export"), false, true);
        
        setBaseRule(Branding.ACTIVE.isTrue().and(Branding.SYSTEM_PACKAGE.isFalse()));
    }
    
    /**
     * On success, shows the undeploy info and the cache note separated by a blank line. An
     * RMException, such as the missing system package, is shown by its reason.
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        try {
            performAction();
            Message dialogMsg = new Message("{0}\n\n{1}", MessageAdministration.BRANDING_UNDEPLOY_CONTENTS_INFO.getTranslatedText(), MessageAdministration.BRANDING_CACHE_NOTE.getTranslatedText());
            new MessageDialog(MessageAdministration.BRANDING_UNDEPLOY_CONTENTS, dialogMsg, Buttons.OK).setVisible(true);
        }
        catch (RMException rmex) {
            new MessageDialog(MessageAdministration.BRANDING_UNDEPLOY_CONTENTS, rmex.getReason(), Buttons.OK).setVisible(true);
        }
    }
    
    /**
     * Rolls back on any Throwable, including the checked RMException.
     */
    @Override
    @Transactional(rollbackFor = Throwable.class)
    public void performAction() throws RMException {
        undeployContents((Branding) getForm().getObject());
    }

    /**
     * Example: owner account 5 and type T have system-package records 3 and 8. Record 8 comes
     * first in the descending ID order, so only 8 is activated and record 3 keeps its current
     * state.
     */
    private void undeployContents(Branding branding) throws RMException {
        PersistenceService ps = PersistenceService.getInstance();
        // Select the SYSTEM_PACKAGE BRANDING for this type        
        @SuppressWarnings("unchecked")
        List<Branding> results = Branding.DEFINITION.select().where(Branding.ownerAccount().id().isEqualTo(branding.getOwnerAccount().getId())).
            and(Branding.TYPE.isEqualTo(branding.getType())).
            and(Branding.SYSTEM_PACKAGE.isTrue()).
            orderBy(Branding.ID, SortDirection.DESCENDING).execute();
        
        // This check runs before any save, so a missing system package leaves the record active
        // and nothing written. The message carries the owner account id and the type.
        if (results.size() == 0) {
            throw new RMException(MessageAdministration.BRANDING_SYSTEM_PACKAGE_NOT_FOUND.args(branding.getOwnerAccount().getId(), branding.getType()));
        }
        else {
            // Step 1 - Deactivate the branding being undeployed
            branding.setActive(false);
            // The deactivation is saved and tracked first, as a TRUE to FALSE change with the
            // undeploy info as its reason.
            ps.saveOrUpdate(branding);
            // Track the undeploy
            FieldTracking fieldTracking = FieldTracking.createTrackingForUpdate(branding, Branding.ACTIVE, 
                                                                                Message.TRUE, 
                                                                                Message.FALSE,
                                                                                MessageAdministration.BRANDING_UNDEPLOY_CONTENTS_INFO); 
            fieldTracking.setCategory(getText().getTranslatedText());
            ps.saveOrUpdate(fieldTracking);
            // Step 2 - Activate the latest version of the system package
            for (Branding brandingResult : results) {
                // ACTIVE is set and tracked as FALSE to TRUE even if this system package was
                // already active. The tracking reason names the undeployed branding.
                brandingResult.setActive(true);
                ps.saveOrUpdate(brandingResult);
                // Track the Restoration
                fieldTracking = FieldTracking.createTrackingForUpdate(brandingResult, Branding.ACTIVE, 
                                                                      Message.FALSE, 
                                                                      Message.TRUE, 
                                                                      MessageAdministration.BRANDING_RESTORED_BY_REVERTING.args(branding.getName()));        
                fieldTracking.setCategory(getText().getTranslatedText());
                ps.saveOrUpdate(fieldTracking);
                
                // Set select branding active in-memory
                BrandingUtility.setActiveBranding(brandingResult); 
                // Only interested in the latest one
                break;
            }
        }
    }
    
    /**
     * Runs the workflows for the form's record. A PersistenceException is only logged, so this
     * step never reports the undeploy as failed.
     */
    public void afterCommit() {
        Branding branding = (Branding) getForm().getObject();
        try {
            triggerDataActionWorkflows(branding);
        }
        catch (PersistenceException pe) {
            // Just log on this event - regardless this data action did happen.
            s_log.error(pe);
        }
    }
    
    @Override
    protected void doAftertWorkflowCompletion() { 
        // Refreshes the form once the data-action workflows have completed.
        getForm().doRefresh();
    }

}
