/*
 * Activates the Branding record in the current form and deactivates every other active record with
 * the same owner account and type. Each change to the ACTIVE flag gets a FieldTracking entry.
 * actionPerformed runs performAction, which does the database work in a transaction, then reports
 * the outcome in a dialog. afterCommit starts the data-action workflows, and
 * doAftertWorkflowCompletion refreshes the form. Each step reads the record from the form again,
 * so each acts on whatever object the form holds at that moment.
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
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

import org.springframework.transaction.annotation.Transactional;

public class DeployContentsAction extends DataAction implements AfterCommitSynchronizationTask
{   
    private static final Logger s_log = Logger.getLogger(DeployContentsAction.class);
    
    /**
     * Registers the action for Branding records with the deploy label, description and import
     * icon, tied to the condition that RECORD_STATE equals 0.
     */
    public DeployContentsAction() {
        super(Branding.DEFINITION, MessageAdministration.BRANDING_DEPLOY_CONTENTS, 
              MessageAdministration.BRANDING_DEPLOY_CONTENTS_DESC, 
              BaseImage.getImage(ResourcePath.IMAGE_ICON, "import"), false, true);
        setBaseRule(Branding.RECORD_STATE.isEqualTo(0));
    }

    /**
     * On success, shows the deploy info and the cache note separated by a blank line. An
     * RMException is shown by its reason, and any other exception is not caught here.
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        try {
            performAction();
            Message dialogMsg = new Message("{0}\n\n{1}", MessageAdministration.BRANDING_DEPLOY_CONTENTS_INFO.getTranslatedText(), MessageAdministration.BRANDING_CACHE_NOTE.getTranslatedText());
            new MessageDialog(MessageAdministration.BRANDING_DEPLOY_CONTENTS, dialogMsg , Buttons.OK).setVisible(true);
        }
        catch (RMException rmex) {
            new MessageDialog(MessageAdministration.BRANDING_DEPLOY_CONTENTS, rmex.getReason(), Buttons.OK).setVisible(true);
        }
    }
    
    /**
     * rollbackFor = Throwable.class asks Spring to roll back on any Throwable, including the
     * checked RMException.
     */
    @Override
    @Transactional(rollbackFor = Throwable.class)
    public void performAction() throws RMException {
        deployContents((Branding) getForm().getObject());
    }

    /**
     * Example: owner account 5 has active type-T records 7 and 9, and record 12 is deployed.
     * Records 7 and 9 are deactivated and 12 is activated, leaving 12 the only active type-T
     * record of that account.
     */
    private void deployContents(Branding branding) throws RMException {
        PersistenceService ps = PersistenceService.getInstance();
        // Deactivate any other active records of this type
        @SuppressWarnings("unchecked")
        List<Branding> results = Branding.DEFINITION.select().where(Branding.ownerAccount().id().isEqualTo(branding.getOwnerAccount().getId())).
            and(Branding.TYPE.isEqualTo(branding.getType())).
            and(Branding.ACTIVE.isTrue()).
            and(Branding.ID.isNotEqualTo(branding.getId())).execute();
        // Each replaced record is saved with ACTIVE false and tracked as a TRUE to FALSE change
        // that names the deployed branding as its replacement.
        for (Branding brandingResult : results) {
            brandingResult.setActive(false);
            ps.saveOrUpdate(brandingResult);
            // Track the Deactivation
            FieldTracking fieldTracking = FieldTracking.createTrackingForUpdate(brandingResult, Branding.ACTIVE, 
                                                                                Message.TRUE, 
                                                                                Message.FALSE, 
                                                                                MessageAdministration.BRANDING_REPLACED_BY.args(branding.getName()));        
            // The category is this action's translated label, the same for every entry this action
            // writes.
            fieldTracking.setCategory(getText().getTranslatedText());
            ps.saveOrUpdate(fieldTracking);
        }
        // Set to active if it wasn't already
        if (!Boolean.TRUE.equals(branding.isActive())) {
            // Reached when isActive() is false or null, because Boolean.TRUE.equals treats null as
            // not active. The record is saved and tracked as a FALSE to TRUE change.
            branding.setActive(true);
            ps.saveOrUpdate(branding);
            // Track the activation
            FieldTracking fieldTracking = FieldTracking.createTrackingForUpdate(branding, Branding.ACTIVE, 
                                                                                Message.FALSE, 
                                                                                Message.TRUE, 
                                                                                MessageAdministration.BRANDING_DEPLOY_CONTENTS_INFO);        
            fieldTracking.setCategory(getText().getTranslatedText());
            ps.saveOrUpdate(fieldTracking);
        }
        else {
            // Already active, so ACTIVE does not change and no field tracking is written. A
            // data-action tracking entry records the deploy instead.
            createDataActionTracking(branding, MessageAdministration.BRANDING_DEPLOY_CONTENTS_INFO);
        }
        // Set it to active in memory
        BrandingUtility.setActiveBranding(branding);
    }
    
    /**
     * A PersistenceException from the workflows is only logged, so the user sees no error from
     * this step.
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
        getForm().doRefresh();
    }
}
