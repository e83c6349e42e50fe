package com.jalvolio.app.admin.util;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.exception.RMException;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobParameter;

/**
 * The administrator purges old jobs (Admin › Utilities › Purge): jobs are offered as a business
 * object to purge.
 */
public class PurgeUtilityJobTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    public void testOldJobsCanBePurged() {
        // The first parameter is the kind of business object to purge. Its choice values are class
        // names.
        JobParameter kind = new PurgeUtilityJob().getParameters()[0];
        boolean jobsOffered = false;
        for (int i = 0; i < kind.getChoiceCount(); i++) {
            // The |= keeps the flag true once any choice names Job.
            jobsOffered |= Job.class.getName().equals(kind.getChoice(i).getValue());
        }
        assertTrue(jobsOffered);
    }
}
