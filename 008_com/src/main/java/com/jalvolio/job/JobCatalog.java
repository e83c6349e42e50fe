package com.jalvolio.job;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * A Job catalog used to interface with the defined Jobs.
 *
 */
public class JobCatalog {

    /**
     * Orders jobs by name; a null on either side compares as equal, so nulls are not pushed to one
     * end.
     */
    private static class JobComparator implements Comparator<IJob>, Serializable {
        public int compare(IJob job1, IJob job2) {
            if ((job1 != null) && (job2 != null)) {
                return job1.getName().compareTo(job2.getName());
            }
            else {
                return 0;
            }
        }
    }

    private static final Logger s_log = Logger.getLogger(JobCatalog.class.getName());

    private static final JobCatalog s_instance = new JobCatalog();

    /**
     * Holds one prototype per job class name, kept sorted by name after each updateJobs.
     */
    private ArrayList<IJob> _jobPrototypes;
    /**
     * Used to keep track of which jobs were instantiated from custom
     * job class names.
     */
    private ArrayList<String> _customJobClassNames;

    /**
     * Only stored and handed back here; nothing in this class reads it.
     */
    private ArrayList<String> _jobsDisabledForRestart;

    private JobCatalog() {
        super();

        _jobPrototypes = new ArrayList<IJob>();
        _customJobClassNames = new ArrayList<String>();
        _jobsDisabledForRestart = new ArrayList<String>();
    }

    /**
     * Retrieves the singleton instance for the JobCatalog.
     *
     * @return A reference to the singleton instance.
     */
    public static JobCatalog getInstance() {
        return s_instance;
    }

    /**
     * Updates the catalog by instantiating new
     * job classes from the setting in the properties.
     */
    public void updateJobs() {
        // Remove any of the jobs that were added from the custom job
        // property.
        for (String className : _customJobClassNames) {
            for (Iterator iter = _jobPrototypes.iterator(); iter.hasNext();) {
                IJob job = (IJob)iter.next();
                if (job.getClass().getName().equals(className)) {
                    iter.remove();
                    // Only the first prototype of each class is removed; duplicates cannot exist
                    // because both adding paths check the class name.
                    break;
                }
            }
        }
        _customJobClassNames.clear();

        if ((ApplicationProperties.JOB_SERVER_CUSTOM_JOBS != null) && (ApplicationProperties.JOB_SERVER_CUSTOM_JOBS.trim().length() > 0)) {
            StringTokenizer tokenizer = new StringTokenizer(ApplicationProperties.JOB_SERVER_CUSTOM_JOBS, ",");
            while (tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken().trim();
                if (token.length() == 0) {
                    continue;
                }

                Class jobClass = null;
                try {
                    // Unknown class names are skipped without logging, unlike the instantiation
                    // failures below.
                    jobClass = Class.forName(token);
                }
                catch (ClassNotFoundException cnfe) {
                    continue;
                }

                Object job = null;
                try {
                    // Needs a public no-argument constructor; without one the class is logged and
                    // skipped.
                    job = jobClass.newInstance();
                }
                catch (InstantiationException ie) {
                    s_log.error(ie);
                    continue;
                }
                catch (IllegalAccessException iae) {
                    s_log.error(iae);
                    continue;
                }

                if (!(job instanceof IJob)) {
                    s_log.error("Registered custom job '" + jobClass + "' does not implement the " + IJob.class.getName() + " interface!");
                    continue;
                }

                // A class already present, whether registered in code or listed twice in the
                // property, is not added again and is not recorded as custom, so a later
                // updateJobs leaves it in place.
                boolean alreadyAdded = false;
                for (Iterator iter = _jobPrototypes.iterator(); iter.hasNext();) {
                    IJob aJob = (IJob)iter.next();
                    if (aJob.getClass().getName().equals(job.getClass().getName())) {
                        alreadyAdded = true;
                        break;
                    }
                }

                if (!alreadyAdded) {
                    _customJobClassNames.add(job.getClass().getName());
                    _jobPrototypes.add((IJob)job);
                }
            }
        }

        // Sorting here covers custom jobs only at update time; registerJob appends without
        // re-sorting.
        Collections.sort(_jobPrototypes, new JobComparator());
    }

    /**
     * Retrieves the job prototypes available in the catalog.
     *
     * @return A reference to the job prototypes available to create.
     */
    public List<IJob> getJobs() {
        // The returned list is the live internal list; changes by callers alter the catalog.
        return _jobPrototypes;
    }

    /**
     * Registers a job to the available job catalog.
     *
     * @param job The Job that should be registered and made available.
     */
    public void registerJob(IJob job) {
        // A second prototype of the same class is rejected with an exception rather than ignored
        // as in updateJobs.
        for (Iterator iterator = _jobPrototypes.iterator(); iterator.hasNext();) {
            IJob aJob = (IJob)iterator.next();
            if (aJob.getClass().getName().equals(job.getClass().getName())) {
                throw new RMRuntimeException(new StringBuilder(job.getClass().getName()).append(" has already been registered!").toString());
            }
        }
        _jobPrototypes.add(job);
    }

    public List<String> getJobsDisabledForRestart() {
        return _jobsDisabledForRestart;
    }

    public void addJobDisabledForRestart(String jobClassName) {
        _jobsDisabledForRestart.add(jobClassName);
    }
}
