/*
 * Drives the project, milestone and task endpoints end to end as one newly saved user. A project
 * is created first, then a milestone and a task that point at it, after which the project is
 * updated and looked up by name, the task is looked up by name, and a task delete is expected to
 * be refused. All three endpoints act for the same username. The objects they exchange are tied
 * together only through ProjectKey and MilestoneKey, which carry names rather than internal ids.
 * Each server round trip is wrapped in call(...).
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.project;

import com.ibm.emptoris.ssm.service.v10_1_0_0.AbstractServiceTest;
import com.ibm.emptoris.ssm.service.v10_1_0_0.type.key.CurrencyKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.milestone.MilestoneService;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.task.TaskService;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Milestone;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Project;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Task;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.WhereMatchesString;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.fault.SSMFaultException;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.MilestoneKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.ProjectKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.TaskKey;
import com.jalvolio.model.Currency;
import com.jalvolio.or.ObjectQuery;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The ProjectService, MilestoneService and TaskService endpoints create a project with a milestone
 * and a task in it; the project and the task are read, the project updated; a task is not deleted
 * without the right to.
 */
public class ProjectServiceTest extends AbstractServiceTest {

	/**
	 * Returns the current moment moved by offset calendar days, keeping the time of day, so day(1)
	 * is this time tomorrow. Calendar.add rolls over month ends, so on the 15th of a 31-day month
	 * day(30) lands on the 14th of the next month.
	 */
	private static Date day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, offset);
		return c.getTime();
	}

	public void testProjectWithTaskAndMilestoneIsCreatedReadAndUpdated() throws Exception {
		// The millisecond timestamp goes into the user, project, milestone and task names, so each
		// run works with names no earlier run used.
		long now = System.currentTimeMillis();
		String username = saveUser("ws.project." + now, true);
		final ProjectService projects = endpoint(ProjectService.class, username);
		final MilestoneService milestones = endpoint(MilestoneService.class, username);
		final TaskService tasks = endpoint(TaskService.class, username);
		final String name = "WS Project " + now;
		final Project project = new Project();
		project.setName(name);
		project.setType("Other");
		// The project spans day 1 to day 30, and every later date falls inside that window: the
		// milestone is due on day 10 and the task runs from day 2 to day 5.
		project.setStartDate(day(1));
		project.setScheduledEndDate(day(30));
		// Uses the currency code of the first Currency row the query returns; with no currencies
		// in the database, get(0) throws IndexOutOfBoundsException and the test stops here.
		project.setCurrency(new CurrencyKey(new ObjectQuery<Currency>(Currency.DEFINITION).execute().get(0).getCurrencyCode()));
		// The key identifies the project by name alone, and the milestone, the milestone key and
		// the task all share this one instance.
		final ProjectKey projectKey = new ProjectKey();
		projectKey.setName(name);
		final Milestone milestone = new Milestone();
		milestone.setName("WS Milestone " + now);
		milestone.setProject(projectKey);
		milestone.setType("Planning");
		milestone.setDueDate(day(10));
		// The milestone key names the milestone together with its project; it is what ties the
		// task below to the milestone created here.
		final MilestoneKey milestoneKey = new MilestoneKey();
		milestoneKey.setName(milestone.getName());
		milestoneKey.setProject(projectKey);
		final Task task = new Task();
		task.setName("WS Task " + now);
		task.setProject(projectKey);
		task.setMilestone(milestoneKey);
		task.setType("General");
		// A duration of 3 matches the three days between the task's start on day 2 and its due
		// date on day 5.
		task.setDuration(Double.valueOf(3));
		task.setStartDate(day(2));
		task.setDueDate(day(5));
		// The project is created first, in its own call, because the milestone and task refer to
		// it through projectKey.
		call(new Callable<Void>() {
			public Void call() throws Exception {
				assertNotNull(projects.create(project, "Project"));
				return null;
			}
		});
		call(new Callable<Void>() {
			public Void call() throws Exception {
				// The milestone is created before the task, since the task's milestoneKey names
				// it.
				assertNotNull(milestones.create(milestone));
				assertNotNull(tasks.create(task));
				return null;
			}
		});

		// The update object carries only the name that identifies the project and the new
		// description.
		final Project update = new Project();
		update.setName(name);
		update.setDescription("Updated through the service");
		// The update and the lookup run in one call, so the search sees the saved description; the
		// timestamped name should match only this run's project.
		List<Project> found = call(new Callable<List<Project>>() {
			public List<Project> call() throws Exception {
				projects.update(update, true);
				Criteria criteria = new Criteria();
				criteria.getWheres().add(new WhereMatchesString("name", name));
				return projects.getProjects(criteria).getResults();
			}
		});
		assertEquals(1, found.size());
		assertEquals("Updated through the service", found.get(0).getDescription());
		Criteria criteria = new Criteria();
		criteria.getWheres().add(new WhereMatchesString("name", task.getName()));
		// The variable is copied into a final local so the anonymous Callable below can capture
		// it.
		final Criteria taskCriteria = criteria;
		assertEquals(1, call(new Callable<List<Task>>() {
			public List<Task> call() throws Exception {
				return tasks.getTasks(taskCriteria).getResults();
			}
		}).size());

		// deleting a task needs a project role the caller lacks
		try {
			// The delete must throw SSMFaultException. If it returns instead, fail(...) raises an
			// assertion error that is not an SSMFaultException, so it escapes the catch and the
			// test fails.
			call(new Callable<Void>() {
				public Void call() throws Exception {
					TaskKey taskKey = new TaskKey();
					taskKey.setName(task.getName());
					taskKey.setProject(projectKey);
					tasks.delete(taskKey);
					return null;
				}
			});
			fail("a task deleted without the right");
		} catch (SSMFaultException e) {
			// The message is compared exactly, including its TaskService.delete prefix, so any
			// change in its wording breaks this check.
			assertEquals("TaskService.delete: Data action Delete is not allowed for the current user", e.getMessage());
		}
	}
}
