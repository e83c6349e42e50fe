package com.jalvolio.job;

import com.jalvolio.or.ObjectQuery;
import com.jalvolio.system.Cluster;

import java.util.ArrayList;
import java.util.List;

public class JobScheduler
{

  private static final JobScheduler s_instance = new JobScheduler();

  private JobScheduler()
  {
  }

  public static JobScheduler getInstance()
  {
    return s_instance;
  }

  /**
   * Only returns jobs that started on a node in the current cluster. A null or empty statuses
   * array means any status.
   */
  public List<Job> getJobs(String className, JobStatus... statuses)
  {
    ObjectQuery<Job> query = Job.select()
        .where(Job.CLASS_NAME.isEqualTo(className)
                  .and(Job.ORIGINATING_NODE.isContainedIn(Cluster.getInstance().getNodeIds())));

    if (statuses != null && statuses.length > 0)
    {
      List<Integer> statusCodes = new ArrayList<Integer>();
      for (JobStatus status : statuses)
      {
        statusCodes.add(status.getCode());
      }
      query = query.and(Job.STATUS.isContainedIn(statusCodes));
    }

    // Dataset filtering is turned off, so the result does not depend on the calling user's data
    // restrictions.
    query.setApplyDatasetExpression(false);
    return query.execute();
  }

}
