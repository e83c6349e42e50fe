/*
 * Runs the data source rules over supplier records as a background job and hands the work to a
 * SupplierMasterRuleBatchProcessor. A class-wide counter starting at -1 tracks active runs.
 * execute refuses to start while the counter is 0 or more, or while a supplier-related batch
 * upload job runs. Otherwise it raises the counter to 0 and switches supplier table constraints
 * off, and the finally block brings it back to -1 and switches them on again. The job takes no
 * parameters and produces no output parameters.
 */
package com.jalvolio.app.mdm.datarule;

import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.app.mdm.batch.BatchJobUtil;
import com.jalvolio.app.mdm.supplier.SupplierManager;
import com.jalvolio.app.mdm.supplier.rule.SupplierMasterRuleBatchProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.job.IJob;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobException;
import com.jalvolio.job.JobOutputParameter;
import com.jalvolio.job.JobParameter;
import com.jalvolio.job.JobParameters;
import com.jalvolio.model.mdm.Supplier;

import java.io.Serializable;

public class DataSourceRuleProcessorJob implements IJob {
    /**
     * No code here changes it, so getPercentComplete reports -1 throughout.
     */
    private int _percentComplete = -1;
    /**
     * Shared by all instances; -1 means no run is active, and the move to 0 is the step that
     * disables constraints.
     */
    private static int _dsProcessRuleJobCount = -1;
    private SupplierMasterRuleBatchProcessor _ruleProcessor;

    public Message getName() {
        return MessageVSM.DATA_SOURCE_RULE_PROCESS_JOB;
    }

    public Message getDescription() {
        return MessageVSM.DATA_SOURCE_RULE_PROCESS_JOB_DESCRIPTION.args(Supplier.DEFINITION.getName(), Supplier.DEFINITION.getName());
    }

    public JobForm getForm() {
        return new JobForm();
    }

    public JobParameter[] getParameters() {
        return new JobParameter[0];
    }

    public Serializable execute(JobContext context) throws JobException {
        // This check and the increment are made together under the class lock, so they are one atomic
        // step.
        synchronized (DataSourceRuleProcessorJob.class) {
            if (_dsProcessRuleJobCount >= 0) {
                throw new JobException(MessageVSM.DATASOURCE_RULE_JOB_SUBMIT_ERROR);
            }
            if (BatchJobUtil.isAnySupplierRelatedBatchUploadJobRunning()) {
                throw new JobException(MessageVSM.BATCHUPLOAD_DATASOURCE_RULE_JOB_SUBMIT_ERROR);
            }
            try {
                disableConstraints();
            } catch (RuntimeException e) {
                // As in the finally below, a failed start brings the count back to -1.
                enableConstraints();
                throw e;
            }
        }
        try {
            // A new processor is made for each run; the field keeps it reachable so abort signals
            // the same instance.
            _ruleProcessor = new SupplierMasterRuleBatchProcessor();
            return _ruleProcessor.applyDataSourceRules(context);
        } finally {
            enableConstraints();
        }
    }

    /**
     * Constraints are switched back on only when the count returns to -1, pairing with the single
     * disable made when it reached 0.
     */
    synchronized protected void enableConstraints() {
        synchronized (DataSourceRuleProcessorJob.class) {
            _dsProcessRuleJobCount--;
            if (_dsProcessRuleJobCount == -1) {
                SupplierManager.getInstance().enableOrDisableSupplierRelatedTableConstraints(true);
            }
        }
    }

    synchronized protected void disableConstraints() {
        synchronized (DataSourceRuleProcessorJob.class) {
            _dsProcessRuleJobCount++;
            if (_dsProcessRuleJobCount == 0) {
                SupplierManager.getInstance().enableOrDisableSupplierRelatedTableConstraints(false);
            }
        }
    }

    /**
     * Asks the processor created in execute to stop, so it expects execute to have set
     * _ruleProcessor already.
     */
    public void abort() {
        _ruleProcessor.setAbortRequested(true);
    }

    /**
     * A restart reuses the stored parameters of the earlier run unchanged.
     */
    public JobParameters getParametersForRestart(Job previouslyExecutedJob) throws RMException {
        return previouslyExecutedJob.getJobData().getParameters();
    }

    public JobOutputParameter[] getOutputParameters() {
        return new JobOutputParameter[0];
    }

    public int getPercentComplete() {
        return _percentComplete;
    }

    public boolean isAbortable() {
        return true;
    }

    public boolean notifySubscribers() {
        return true;
    }
}
