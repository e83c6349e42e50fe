/*
 * Job form limited to report caching jobs. The constructor removes every data action except edit,
 * delete, save and cancel. setObject hides the recurring control and three field groups.
 * Validation rejects cron minute lists that contain a comma, which would run more than once an
 * hour.
 */
package com.jalvolio.ui.module.report;

import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.report.job.ReportCacheJob;
import com.jalvolio.ui.action.Action;
import com.jalvolio.ui.action.CancelAction;
import com.jalvolio.ui.action.DeleteAction;
import com.jalvolio.ui.action.EditAction;
import com.jalvolio.ui.action.SaveAction;
import com.jalvolio.ui.button.ActionButton;
import com.jalvolio.ui.image.ActionIcon;

import java.util.List;

import nextapp.echo2.app.Component;

public class ReportCacheJobForm extends JobForm {
    public ReportCacheJobForm() {
        // Submitting after save is switched off for this form.
        setSubmitAfterSave(false);
        for (Component c : getDataActions()) {
            Action action = null;
            // Buttons and icons expose their actions in different ways. A component that is
            // neither, or that has no action, keeps action null and is removed.
            if (c instanceof ActionButton) {
                action = ((ActionButton) c).getAction();
            } else if (c instanceof ActionIcon) {
                action = ((ActionIcon) c).getAction();
            }
            if (action == null || !(action instanceof EditAction || action instanceof DeleteAction ||
                    action instanceof SaveAction || action instanceof CancelAction)) {
                // Removes the component from its parent container, not from the collection being
                // looped over.
                c.getParent().remove(c);
            }
        }
    }

    /** @see com.jalvolio.ui.form.BaseForm#setObject */
    public void setObject(Persistent object) {
        // The superclass loads the object first; only then are the recurring control and the
        // details, input-parameter and subscriber groups hidden.
        super.setObject(object);
        setRecurringCtrlVisible(false);
        getGroup(Message.JOB_DETAILS).setVisible(false);
        getGroup(Message.INPUT_PARAMETERS).setVisible(false);
        getGroup(Message.SUBSCRIBERS).setVisible(false);
    }

    protected List<JobDefinition> getJobs() {
        // Lists only job definitions whose class name is exactly ReportCacheJob.
        return JobDefinition.select().where(JobDefinition.CLASS_NAME.isEqualTo(ReportCacheJob.class.getName())).execute();
    }

    protected void applyParameters(Job job) {
        // Adds nothing to the superclass's parameter handling.
        super.applyParameters(job);
    }

    /** @see com.jalvolio.ui.form.BaseForm#validateControls */
    public void validateControls() throws ValidationException {
        super.validateControls();
        // Any comma in the minutes field is rejected. For example, "0,30" would run twice an hour
        // and fails, while "15" passes.
        if (getCronMinutes().indexOf(",") != -1) {
            throw new ValidationException(MessageReport.REPORT_CACHING_CAN_NOT_BE_SET_TO_REFRESH_MORE_FREQUENTLY_THAN_EVERY_HOUR);
        }
    }
}
