/*
 * Starts the selected Unscheduled programs. Each program is refreshed and checked: it must have
 * projects, and every project that is not logically deleted must have tasks and no unassigned
 * tasks. All project problems are gathered into one ValidationException, made of a heading message
 * plus one message per kind of problem. A program that passes is started and committed, its status
 * change is tracked, and workflows are triggered. After all programs pass, the view is refreshed
 * and a confirmation is shown. An RMException shows an error dialog instead.
 */
package com.jalvolio.app.pm.program.action;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.log.Logger;
import com.jalvolio.model.pm.Program;
import com.jalvolio.model.pm.Project;
import com.jalvolio.model.pm.Task;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nextapp.echo2.app.event.ActionEvent;

public class StartProgramAction extends DataAction {
	
	private static final Logger s_log = Logger.getLogger(StartProgramAction.class.getName());

	/**
	 * Constructor
	 */
	public StartProgramAction() {
		super(Program.DEFINITION
			,Message.START
			,Message.START
			,BaseImage.getImage(ResourcePath.IMAGE_ICON, "start")
			,false
			,true);
		// Only programs whose status is Unscheduled match this rule.
		setBaseRule(Program.STATUS.isEqualTo("Unscheduled"));
	}

	/** {@inheritDoc} */
	@Override
	public void actionPerformed(ActionEvent e) {
		try {	
			// The first program that fails stops the loop. Programs before it stay started and
			// committed, and neither the refresh nor the success dialog runs.
			for (Persistent object : getSelectedObjects()) {
				startProgram((Program)object);	
		}
			refresh();
			new MessageDialog(MessagePGM.OBJECT_STARTED.args(Program.DEFINITION.getName()),MessagePGM.OBJECT_STARTED.args(Program.DEFINITION.getName()),Buttons.OK).setVisible(true);
		} catch (RMException ex) {
			s_log.error(ex);
			new MessageDialog(Message.ERROR,ex.getReason(),Buttons.OK).setVisible(true);
		}				
	}
		
	/**
	 * Start the specified Program
	 * @param program The Program
	 * @throws RMException if Program cannot be started
	 */
	private void  startProgram(Program program) throws RMException {
		// Start Program 
		String previousStatus = program.getStatus();
		// previousStatus is read before refresh, so the tracked old status is the value held
		// before reloading. The project and task checks that follow run after the refresh.
		program.refresh();
		
		// A program with no projects fails at once, without the per-project messages.
		if (program.getProjectCount() == 0) throw new ValidationException(MessagePGM.PROGRAM_CANNOT_BE_STARTED_NO_PROJECTS);
		List<String> noTaskProjects = new ArrayList<String>();
		// A set, so a project with several unassigned tasks is named only once. HashSet order
		// means the names may appear in any order.
		Set<String> unassignedProjects = new HashSet<String>();
		for (Project prj : program.getProjects()) {
			// skip over logically deleted project
			if (prj.isLogicallyDeleted()) continue;
			
			if (prj.getTaskCount() == 0) {
				noTaskProjects.add(prj.getName());
			}
			for (Task task : prj.getTasks()) {
				if (task.isUnassigned()) {
					unassignedProjects.add(prj.getName());
				}
			}
		}
		
		// The heading message is always the first entry, so a size above 1 means at least one real
		// problem. Example: project A has no tasks and project B has one unassigned task, giving
		// three messages and a failure.
		ArrayList<Message> failureMessages = new ArrayList<Message>();
		failureMessages.add(MessagePGM.PROGRAM_CANNOT_BE_STARTED);
		if(!noTaskProjects.isEmpty()) {
			String projectNames =  StringUtil.formatMessage(noTaskProjects);
			failureMessages.add(MessagePGM.PROGRAM_CANNOT_BE_STARTED_NO_TASK_IN_PROJECTS.args(projectNames));
		} 
		if(!unassignedProjects.isEmpty()) {
			List<String> listUnassignedProjects = new ArrayList<String>(unassignedProjects);
			String projectNames = StringUtil.formatMessage(listUnassignedProjects);
			failureMessages.add(MessagePGM.PROGRAM_CANNOT_BE_STARTED_TASKS_UNASSIGNED_IN_PROJECTS.args(projectNames));
		}
		
		if(failureMessages.size() > 1) {
			throw new ValidationException(failureMessages);
		}
		
		// start() and commit() run only once every check has passed.
		program.start();
		program.commit();
		
		// Records the change from the pre-refresh status to the status that start() left.
		createFieldTracking(program, Program.STATUS, previousStatus, program.getStatus(), Message.STARTED);
		
		triggerDataActionWorkflows(program);
	}
}
