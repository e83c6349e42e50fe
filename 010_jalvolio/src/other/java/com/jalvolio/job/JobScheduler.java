package com.jalvolio.job;

import com.jalvolio.or.ObjectQuery;
import com.jalvolio.system.Cluster;

import java.util.ArrayList;
import java.util.List;

/**
 * The scheduler class used for getting jobs related to an operation.
 */
public class JobScheduler {
	
	/** The singleton instance of this class. */
	private static final JobScheduler s_instance = new JobScheduler();
	
	/**
	 * Private constructor to prevent instances from being created.
	 */
	private JobScheduler() {
		
	}
	
	/**
	 * Retrieves the singleton instance of the JobScheduler class.
	 * 
	 * @return The singleton instance of this class.
	 */
	public static JobScheduler getInstance() {
		return s_instance;
	}
	
	/**
	 * Returns a list of Job objects of the given class that originated on a
	 * node of the cluster, optionally filtered by status.
	 * 
	 * @param className - The class name corresponding to the operation.
	 * @param statuses - An array of JobStatus objects that will be used to filter
	 * otherwise acceptable jobs. 
	 * 
	 * @return A List of jobs that meet the criteria indicated by the arguments.
	 */
	public List<Job> getJobs(String className, JobStatus... statuses) {

		// Only jobs of the given class that originated on a node of the current cluster are
		// returned.
		ObjectQuery<Job> query = 
			Job.select().where(
					Job.CLASS_NAME.isEqualTo(className).and(
							Job.ORIGINATING_NODE.isContainedIn(
									Cluster.getInstance().getNodeIds())));

		// With no statuses passed, jobs of any status match; an empty array is treated the same
		// way.
		if (statuses != null && statuses.length > 0) {
			List<Integer> statusCodes = new ArrayList<Integer>();

			for (JobStatus status : statuses) {
				statusCodes.add(status.getCode());
			}
			
			query = query.and(Job.STATUS.isContainedIn(statusCodes));
		}
		
		// The dataset expression is turned off, so jobs are not limited by the caller's dataset
		// restrictions.
		query.setApplyDatasetExpression(false);
		List<Job> jobs = query.execute();
		
		return jobs;
	}
	
}
