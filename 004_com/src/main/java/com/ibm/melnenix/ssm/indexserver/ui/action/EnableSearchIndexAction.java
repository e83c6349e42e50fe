package com.ibm.melnenix.ssm.indexserver.ui.action;

import com.ibm.melnenix.ssm.indexserver.EnterpriseSolrSearchServer;
import com.ibm.melnenix.tx.synchronization.AfterCommitSynchronizationTask;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobNotification;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.search.SearchIndex;
import com.jalvolio.security.AdminUser;
import com.jalvolio.system.Node;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.util.Date;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Enables or disables the selected Solr search indexes.
 */
public class EnableSearchIndexAction extends DataAction implements AfterCommitSynchronizationTask
{

	/**
	 * @pluraldescription Enables or disables the selected @objectdefinition{SEARCH_INDEX}s
	 */
	public EnableSearchIndexAction()
	{
		super(SearchIndex.DEFINITION, MessageAdministration.ENABLE_DISABLE, MessageAdministration.ENABLE_OR_DISABLE_THE_SELECTED_INDEXES,
				BaseImage.getImage(ResourcePath.IMAGE_ICON, "in-service"), true, true);

		// Rows whose status is "indexing" are excluded, so an index with a build job still pending
		// cannot be toggled again until that job has finished.
		setBaseRule(SearchIndex.STATUS.isNotEqualTo("indexing"));
	}

	/**
	 * @see nextapp.echo2.app.event.ActionListener#actionPerformed(nextapp.echo2.app.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent evt)
	{
		// Failures are shown in an error dialog instead of being rethrown, so a failed toggle
		// never escapes the UI event handler.
		try
		{
			performAction();
		}
		catch (RMException ex)
		{
			new ErrorDialog(ex).setVisible(true);
		}
	}

	/**
	 * @see com.ibm.melnenix.tx.synchronization.AfterCommitSynchronizationTask#afterCommit()
	 */
	public void afterCommit()
	{
		// Runs only once the transaction has committed, so the refreshed view shows the saved
		// statuses and not data that might still be rolled back.
		refresh();
	}

	/**
	 * This creates an ontime job for the index builder.  Once successfully submitted, the onTimeJob
	 * is set as the recurring job of the selectedSearchIndex and the selectedSearchIndex is then persisted.
	 * @param selectedSearchIndex - the selected entity type to be built or rebuilt
	 * @throws PersistenceException
	 */
	private static Job getOrCreateOntimeJob(SearchIndex selectedSearchIndex)
		throws PersistenceException
	{
		String description = MessageVSM.SSM_INDEX_BUILDER_JOB.getTranslatedText() + ":"
				+ selectedSearchIndex.getBusinessObjectDefinition().getPlural();
		// The same job is stored as the recurring job here and as the job by the caller, even
		// though it is scheduled as non-repeating.
		Job job = scheduleIndexBuilderJob(selectedSearchIndex.getEntityType(), description);
		selectedSearchIndex.setRecurringJob(job);
		selectedSearchIndex.saveOrUpdate();
		return job;
	}

	/**
	 * Schedule an index builder job for the given logical type, having the given description. This method returns once the job has been
	 * submitted.
	 *
	 * @param logicalType the logical object type
	 * @param description the job's description
	 * @return the scheduled job
	 * @throws PersistenceException if the job is not saved successfully
	 */
	public static Job scheduleIndexBuilderJob(String logicalType, String description)
		throws PersistenceException
	{
		AdminUser adminUser = AdminUser.getInstance();

		// setup the job for rebuild
		Job job = Job.createJob(EnterpriseSolrSearchServer.INDEX_BUILDER_JOB_CLASS_NAME);
		job.addParameter("Entity", logicalType);
		job.addParameter("Upgrade", "false");
		job.setRepeating(false);
		job.setDescription(description);
		job.setScheduled();
		job.setSystemJob(false);
		job.setRepeating(false);
		// A next execution time of now makes the job eligible to run as soon as it is submitted.
		job.setNextExecution(new java.util.Date());
		job.setCreationDate(new java.util.Date());
		job.setUsername(adminUser.getUser().getUsername());
		// The node id is narrowed to int before being widened to Long, so ids outside the int
		// range would change value.
		job.setOriginatingNode(new Long(Node.getInstance().getId().intValue()));
		job.setApplicationAccount(adminUser.getUser().getApplicationAccount());

		// add the admin user as the job subscriber, always send
		JobNotification subscriber = com.jalvolio.job.JobNotification.DEFINITION.newInstance();
		subscriber.setUser(adminUser.getUser());
		// "Always" makes the admin user receive notifications whatever the outcome of the job.
		subscriber.setType("Always");
		job.addSubscriber(subscriber);

		// submit the job
		job.submit();
		return job;
	}

	@Transactional(propagation=Propagation.REQUIRED, rollbackFor={java.lang.Throwable.class})
	public void performAction()
		throws RMException
	{
		List<Job> jobs = null;
		Job job = null;
		SearchIndex searchIndex = null;
		// Loaded once before the loop, so every disabled index is matched against the same
		// list of repeating jobs.
		jobs = EnterpriseSolrSearchServer.getRepeatingIndexBuilderJobs();

		try
		{
			for (Persistent object : getSelectedObjects())
			{
				searchIndex = (SearchIndex) object;
				// An index that is neither enabled nor disabled is skipped and left unchanged.
				if (searchIndex.isEnabled())
				{
					searchIndex.setStatus("disabled");
					searchIndex.setRecurringJob(null);
					searchIndex.setModificationDate(new Date());
					// The status is saved before the jobs are deleted and the server is
					// updated, so a failure in those later steps still rolls back through the
					// transaction.
					PersistenceService.getInstance().saveOrUpdate(searchIndex);

					// upon disabling delete any repeating index build jobs.
					List<Job> recurringJobs = SearchIndex.findRecurringJobs(jobs, searchIndex);
					for (Job recurringJob : recurringJobs)
					{
						recurringJob.delete();
					}
					// update the solr server
					EnterpriseSolrSearchServer.enableSearchIndex(searchIndex.getBusinessObjectDefinition(), false);
				}
				else if (searchIndex.isDisabled())
				{
					// upon enabling, kickoff off a one time index builder job.
					job = EnableSearchIndexAction.getOrCreateOntimeJob(searchIndex);
					// The status is set after the job has been submitted; the "indexing"
					// status then hides the row from this action until the build ends.
					searchIndex.setStatus("indexing");
					searchIndex.setJob(job);
					searchIndex.saveOrUpdate();
				}
			}
		}
		catch (PersistenceException RMEx)
		{
			// Converts the persistence failure into an RMException so that it matches the
			// declared throws clause.
			throw new RMException(RMEx);
		}
	}
}
