/*
 * Recalculates every active or scheduled project as a parameterless system job, then runs
 * workflows for the programs those updates touched. It reads only project ids, then loads and
 * updates one project at a time, skipping templates. Along the way it collects each distinct
 * program flagged as updated. Each collected program then has its workflows executed once. The job
 * returns a message with the number of updated projects and the elapsed milliseconds. A failure on
 * one project or program is logged and the run goes on.
 */
package com.jalvolio.app.pm.job;

import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.app.pm.Status;
import com.jalvolio.bpm.BusinessProcessEngine;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobException;
import com.jalvolio.job.JobOutputParameter;
import com.jalvolio.job.JobParameter;
import com.jalvolio.job.JobParameters;
import com.jalvolio.job.system.SystemJob;
import com.jalvolio.log.Logger;
import com.jalvolio.model.pm.Program;
import com.jalvolio.model.pm.Project;
import com.jalvolio.or.AttributeList;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.ObjectQuery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskMonitorJob extends SystemJob
{
	private static final Logger s_log = Logger.getLogger(TaskMonitorJob.class.getName());
	public static final TaskMonitorJob PROTOTYPE = new TaskMonitorJob();

	public TaskMonitorJob()
	{
		super(MessagePGM.TASK_MONITOR_JOB);
	}

	public Message getName()
	{
		return MessagePGM.TASK_MONITOR;
	}

	public Message getDescription()
	{
		return MessagePGM.TASK_MONITOR_JOB_DESCRIPTION;
	}

	public JobForm getForm()
	{
		return new JobForm();
	}

	public JobParameter[] getParameters()
	{
		return new JobParameter[0];
	}

	public Serializable execute(JobContext context) throws JobException
	{
		BusinessProcessEngine businessProcessEngine = BusinessProcessEngine.getInstance();

		// active project query
		List<String> statuses = new ArrayList<String>();
		// Active statuses plus "Scheduled" select the projects to recalculate.
		statuses.addAll(Status.getActiveStatuses());
		statuses.add("Scheduled");
		ObjectQuery<Project> query = Project.select().where(Project.STATUS.isContainedIn(statuses));
		query.setApplyDatasetExpression(false);

		// calculate projects
		long t0 = System.currentTimeMillis();
		int projectsUpdated = 0;
		// Only ids are fetched, and each project is loaded by key inside the loop.
		AttributeQuery idQuery = Project.select(Project.ID).where(Project.STATUS.isContainedIn(statuses));
		AttributeList<Long> idList = idQuery.execute();
		List<Program> updatedProgramList = new ArrayList<Program>();

		for (Long id : idList)
		{
			try
			{
				Project project = Project.findByKey(id);

				// templates don't get updated
				if (!project.isTemplate())
				{
					try
					{
						project.updateAll(true);
						// The count rises only when updateAll returns normally.
						projectsUpdated++;
					}
					catch (RMException e)
					{
						s_log.error(e);
					}
					finally
					{
						// This runs whether or not updateAll threw. A program is added once, and
						// its flag is then reset. Example: if two projects of program P both set
						// the flag, P is added after the first, and the contains check keeps the
						// second from adding it again.
						Program program = project.getProgram();

						// add updated program to list
						if (program != null && program.isObjectUpdated() && !updatedProgramList.contains(program))
						{
							updatedProgramList.add(program);
						}

						if (program != null) program.setObjectUpdated(false);
					}
				}
			}
			catch (Exception ex)
			{
				// Any other exception for a project, including one from loading it, is logged and
				// the next id is processed.
				s_log.error(ex);
			}
		}

		// execute program workflows for all programs that are affected
		for (Program program : updatedProgramList)
		{
			try
			{
				program.setWorkflowsEnabled(true);
				businessProcessEngine.executeWorkflowsForUpdated(program);
			}
			catch (Exception ex)
			{
				s_log.error(ex);
			}
			finally
			{
				// The flags are cleared whether or not the workflows failed.
				program.setSystemTriggeredWorkflow(false);
				program.setObjectUpdated(false);
			}
		}

		long t1 = System.currentTimeMillis();
		// Example: 12 projects updated over 3400 ms gives args(12, 3400).
		return MessagePGM.UPDATED_NUM_PROJECTS_IN_MS.args(projectsUpdated, (t1 - t0)).getTranslatedText();
	}

	public void abort()
	{
		// unsupported
	}

	public JobParameters getParametersForRestart(Job previouslyExecutedJob) throws RMException
	{
		// A restart reuses the parameters stored with the earlier run.
		return previouslyExecutedJob.getJobData().getParameters();
	}

	public JobOutputParameter[] getOutputParameters()
	{
		return new JobOutputParameter[0];
	}

	public int getPercentComplete()
	{
		// Always returns -1, because the job keeps no progress count.
		return -1;
	}

	public boolean isAbortable()
	{
		return false;
	}

	public boolean notifySubscribers()
	{
		return true;
	}
}
