/*
 * Job form that adds a tab listing the application users tied to a job run. setObject lets the
 * base class store the job, then refreshes the count on each related-table tab. UsersTab queries
 * the users whose ids are the job's recorded object ids, sorted by contact last name and then
 * first name.
 */
package com.jalvolio.app.feed;

import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.i18n.Message;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobObject;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.RelatedTableTab;
import com.jalvolio.ui.tab.BaseTab;

import java.util.ArrayList;
import java.util.List;

public class SynchronizeEmployeeAppUserJobForm extends JobForm {
    public SynchronizeEmployeeAppUserJobForm() {
        addRelatedTab(new UsersTab());
    }

    @Override
    public void setObject(Persistent object) {
        super.setObject(object);

        // Only RelatedTableTab instances show a count; other tabs are skipped.
        for (BaseTab tab : getTabs()) {
            if (tab instanceof RelatedTableTab) {
                RelatedTableTab tableTab = (RelatedTableTab) tab;
                tableTab.displayCount(object);
            }
        }
    }

    private static final class UsersTab extends RelatedTableTab {
        public UsersTab() {
            super(ApplicationUser.DEFINITION, Message.USERS_ADDED_UPDATED);
        }

        @Override
        protected ObjectQuery<? extends Persistent> getQuery(Persistent object) {
            Job job = (Job) object;
            List<String> userIds = new ArrayList<String>();
            // Each job object's id is used as an application user id in the IN filter.
            for (JobObject jobObject : job.getObjects())
                userIds.add(jobObject.getObjectId());
            ArrayList<OrderBy> orderBy = new ArrayList<OrderBy>();
            orderBy.add(new OrderBy(ApplicationUser.contact().lastName()));
            orderBy.add(new OrderBy(ApplicationUser.contact().firstName()));
            ObjectQuery<ApplicationUser> query = ApplicationUser.select()
                    .where(ApplicationUser.ID.isContainedIn(userIds)).orderBy(orderBy);
            // Stays "?" when reading the account's company name throws anything, so the query
            // still gets a name.
            String customerName = "?";
            try {
                customerName = job.getApplicationAccount().getCompanyName();
            } catch (Throwable t) {
                // ignore
            }
            query.setName(Message.USERS_ADDED_UPDATED_FROM_OBJECT_EMPLOYEE_DATA.args(customerName));

            return query;
        }
    }
}
