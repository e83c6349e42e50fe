package com.jalvolio.app.mdm.datasource;

import com.jalvolio.app.mdm.batch.BatchJobUtil;
import com.jalvolio.app.mdm.datarule.DataSourceRuleProcessorJob;
import com.jalvolio.app.mdm.supplier.SupplierManager;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.job.Job;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.DataSourceRule;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.RelatedTableTab;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Action used to reprocess the unprocessed data in the dataSourceProcessDataQueue against existing data source rules.
 */
public class ApplyDataSourceRulesAction extends DataAction {
    /**
     * Class constructor.
     */
    public ApplyDataSourceRulesAction() {
        super(DataSourceRule.DEFINITION, MessageVSM.APPLY_DATA_SOURCE_RULES.append("..."), MessageVSM.APPLY_DATA_SOURCE_RULES_DESCRIPTION, BaseImage.getImage(ResourcePath.IMAGE_ICON, "start"), true, false);
    }

    /**
     * {@inheritDoc}
     * 
     * Enabled if there are any non-CREATE_MASTER_SUPPLIER rules, disabled otherwise.
     */
    @Override
    public void resetState() {
        super.resetState();

        final RelatedTableTab relatedTableTab = getTable().getRelatedTableTab();
        if (null != relatedTableTab) {
            setVisible(true);
            // Start disabled and turn on only when a non-CREATE_MASTER_SUPPLIER rule is found;
            // with no active rules, or only CREATE_MASTER_SUPPLIER rules, the action stays visible
            // but disabled.
            setEnabled(false);
            final DataSource ds = (DataSource)relatedTableTab.getObject();
            final List<DataSourceRule> rules = ds.getActiveRules();

            for (final DataSourceRule r : rules) {
                final String type = r.getType();
                // valueOf throws IllegalArgumentException if a stored type string has no matching
                // RuleType constant, so every active rule type must be a known constant.
                final DataSourceRule.RuleType ruleType = DataSourceRule.RuleType.valueOf(type);
                if (!DataSourceRule.RuleType.CREATE_MASTER_SUPPLIER.equals(ruleType)) {
                    setEnabled(true);
                    // One qualifying rule is enough to enable the action, so the rest of the list
                    // need not be checked.
                    break;
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     * 
     * Asks for confirmation if a related job is already running, then continues with submitting the rules job.
     */
    public void actionPerformed(final ActionEvent event) {
        Message confirmMessage = null;
        // A running rules job is checked before any batch upload job, so when both are running the
        // rules-job confirmation is the one shown.
        if (BatchJobUtil.isDataSourceRulesJobRunning()) {
            confirmMessage = MessageVSM.DATASOURCE_RULE_JOB_CONFIRM;
        } else if (BatchJobUtil.isAnySupplierRelatedBatchUploadJobRunning()) {
            confirmMessage = MessageVSM.BATCHUPLOAD_DATASOURCE_RULE_JOB_CONFIRM;
        }
        if (null != confirmMessage) {
            final MessageDialog confirmDialog = new MessageDialog(Message.CONFIRMATION, confirmMessage, Buttons.YES_NO);
            confirmDialog.addListener(new DialogListener() {
                public void dialogClosed(final BaseDialog d) {
                    if (!d.isCanceled()) {
                        // Continues only when the user confirms; cancelling ends the action
                        // without writing to the queue or submitting a job.
                        checkCreateMasterSupplierRuleAndSubmitJob();
                    }
                }
            });
            confirmDialog.setVisible(true);
        } else {
            checkCreateMasterSupplierRuleAndSubmitJob();
        }
    }

    /**
     * Check if an active CREATE_MASTER_SUPPLIER rule exists on the data source.
     * 
     * @return true if such a rule exists, false otherwise
     */
    private boolean containsCreateMasterSupplierRule() {
        // Unlike resetState, this does not check the related tab for null; it relies on the action
        // being enabled only while a related tab exists.
        final DataSource ds = (DataSource)getTable().getRelatedTableTab().getObject();
        for (final DataSourceRule rule : ds.getActiveRules()) {
            if (rule.getType().equals(DataSourceRule.RuleType.CREATE_MASTER_SUPPLIER.name())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Warn that the CREATE_MASTER_SUPPLIER data source rule is not applied if the data source has one, and submit the job to persist dataSourceProcessDataQueue.
     */
    private void checkCreateMasterSupplierRuleAndSubmitJob() {
        // The job does not apply CREATE_MASTER_SUPPLIER rules, so the user is warned first and may
        // stop here.
        if (containsCreateMasterSupplierRule()) {
            final MessageDialog warnDialog = new MessageDialog(MessageVSM.CREATE_MASTER_SUPPLIER_RULE_NOT_APPLIED_TITLE, MessageVSM.CREATE_MASTER_SUPPLIER_RULE_NOT_APPLIED_MESSAGE, Buttons.YES_NO);
            warnDialog.addListener(new DialogListener() {
                @Override
                public void dialogClosed(final BaseDialog d) {
                    if (!d.isCanceled()) {
                        promptAndSubmitJob();
                    }
                }
            });
            warnDialog.setVisible(true);
        } else {
            promptAndSubmitJob();
        }
    }

    /**
     * Ask the user if they want to apply the data source rules or not, and submit the job to persist dataSourceProcessDataQueue.
     */
    private void promptAndSubmitJob() {
        final MessageDialog promptDialog = new MessageDialog(MessageVSM.APPLY_DATA_SOURCE_RULES, MessageVSM.APPLY_DATA_SOURCE_RULES_PROMPT.args(Supplier.DEFINITION.getName()), Buttons.YES_NO);
        promptDialog.addListener(new DialogListener() {
            public void dialogClosed(final BaseDialog d) {
                // Process the table data if the dialog was
                // closed normally.
                if (!d.isCanceled()) {
                    try {
                        // Write the unprocessed data to the data source process data queue
                        final RelatedTableTab relatedTableTab = getTable().getRelatedTableTab();
                        // The tab is fetched again when the dialog closes, because the table's
                        // related tab may have changed while the dialogs were open.
                        if (null != relatedTableTab) {
                            final DataSource ds = (DataSource)relatedTableTab.getObject();
                            // The queue is filled before the job is created, so the job finds the
                            // unprocessed data when it runs. If this write throws, no job is
                            // submitted.
                            SupplierManager.getInstance().writeUnprocessedDataToDataSourceProcessDataQueue(ds);
                            final Job job = Job.createJob(DataSourceRuleProcessorJob.class.getName());
                            // The job is submitted only after the queue write succeeds; any
                            // RMException from the write or the submit is shown to the user
                            // instead of being thrown.
                            job.submit();
                        }
                    } catch (final RMException e) {
                        new ErrorDialog(e).setVisible(true);
                    }
                }
            }
        });
        promptDialog.setVisible(true);
    }
}
