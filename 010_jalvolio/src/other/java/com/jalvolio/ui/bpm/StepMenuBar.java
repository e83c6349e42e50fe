package com.jalvolio.ui.bpm;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.step.CallWebServiceStep;
import com.jalvolio.bpm.step.CreateObjectStep;
import com.jalvolio.bpm.step.DoNothingStep;
import com.jalvolio.bpm.step.ExecuteJobStep;
import com.jalvolio.bpm.step.JavaStep;
import com.jalvolio.bpm.step.NotifyUserStep;
import com.jalvolio.bpm.step.PauseStep;
import com.jalvolio.bpm.step.RestartStep;
import com.jalvolio.bpm.step.SetVariableStep;
import com.jalvolio.bpm.step.Step;
import com.jalvolio.bpm.step.StopStep;
import com.jalvolio.bpm.step.UpdateObjectStep;
import com.jalvolio.bpm.step.UserTaskStep;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.menu.BaseMenu;
import com.jalvolio.ui.menu.BaseMenuBar;
import com.jalvolio.ui.servlet.RequestContext;

import nextapp.echo2.app.Color;

/**
 * The drop down menu that appears upon selecting a next step's "add new step" GUI
 * component.
 */
class StepMenuBar extends BaseMenuBar {

	private BusinessProcess _process = null;
	private NextStepPanel _nextStepPanel = null;

	/**
	 * Constructs a new pop up menu on a next step panel for adding new steps.
	 * @param process the BusinessProcess that contains this next step
	 * @param nextStepPanel the NextStepPanel GUI element
	 */
	StepMenuBar(BusinessProcess process, NextStepPanel nextStepPanel) {
		super(false);
		_process = process;
		_nextStepPanel = nextStepPanel;

		// The menu takes its colours from the panel so that it blends into the step symbol.
		setBackground(_nextStepPanel._bg);

		BaseMenu options = new BaseMenu(Message.OPTIONS, false, false);
		options.setBackground(_nextStepPanel._bg);
		options.setForeground(Color.WHITE);
		add(options);

		// - Add Step
		//   - Call Web Service Step
		//   - Create Object Step
		//   - Execute Job Step
		//   - Java Step (if the configuration allows it)
		//   - Notify User Step
		//   - Pause Step
		//   - Set Variable Step
		//   - Update Object Step (for workflows, or processes with an object variable)
		//   - User Task Step
		//   - Do Nothing Step
		// - Link to Step
		// - Restart Step
		// - Stop Step


		// Add Step

		options.addMenuItem(new AddStepAction(
				_nextStepPanel._processEditor,
				_nextStepPanel._nextStep.getStep(),
				new CallWebServiceStep()
		));
		options.addMenuItem(new AddStepAction(
				_nextStepPanel._processEditor,
				_nextStepPanel._nextStep.getStep(),
				new CreateObjectStep()
		));
		options.addMenuItem(new AddStepAction(
				_nextStepPanel._processEditor,
				_nextStepPanel._nextStep.getStep(),
				new ExecuteJobStep()
		));
		// The Java step is offered only when SQL access is enabled, and in multi-customer mode
		// only to a system administrator.
		if (!ApplicationProperties.MULTI_CUSTOMER_ENABLED || Application.getInstance().isSystemAdministrator()) {
			if (SystemProperties.SQL_ACCESS_ENABLED) {
				options.addMenuItem(new AddStepAction(
						_nextStepPanel._processEditor,
						_nextStepPanel._nextStep.getStep(),
						new JavaStep()
				));
			}
		}
		options.addMenuItem(new AddStepAction(
				_nextStepPanel._processEditor,
				_nextStepPanel._nextStep.getStep(),
				new NotifyUserStep()
		));
		options.addMenuItem(new AddStepAction(
				_nextStepPanel._processEditor,
				_nextStepPanel._nextStep.getStep(),
				new PauseStep()
		));
		options.addMenuItem(new AddStepAction(
				_nextStepPanel._processEditor,
				_nextStepPanel._nextStep.getStep(),
				new SetVariableStep()
		));
		if (process.isWorkflowDefinition()) {
			options.addMenuItem(new AddStepAction(
					_nextStepPanel._processEditor,
					_nextStepPanel._nextStep.getStep(),
					new UpdateObjectStep()
			));
		}
		else if (process.isProcessDefinition()) {
			// If the process object variable exists:
			if (_nextStepPanel._nextStep.getStep().getBusinessProcess().getVariable(_nextStepPanel._nextStep.getStep().getVariablePrefix() + Message.OBJECT_SMALL_O) != null) {
				options.addMenuItem(new AddStepAction(
						_nextStepPanel._processEditor,
						_nextStepPanel._nextStep.getStep(),
						new UpdateObjectStep()
				));
			}
		}
		options.addMenuItem(new AddStepAction(
				_nextStepPanel._processEditor,
				_nextStepPanel._nextStep.getStep(),
				new UserTaskStep()
		));
		options.addMenuItem(new AddStepAction(
				_nextStepPanel._processEditor,
				_nextStepPanel._nextStep.getStep(),
				new DoNothingStep()
		));

		options.addSeparator();

		// Link to Step

		options.addMenuItem(new LinkToStepAction(
				_nextStepPanel._processEditor,
				_nextStepPanel._nextStep
		));

		options.addSeparator();

		// Restart Step
		// Stop Step

		options.addMenuItem(new AddStepAction(
				_nextStepPanel._processEditor,
				_nextStepPanel._nextStep.getStep(),
				new RestartStep()
		));
		options.addMenuItem(new AddStepAction(
				_nextStepPanel._processEditor,
				_nextStepPanel._nextStep.getStep(),
				new StopStep()
		));


		// Adjust the top offset for the out-list of steps. The adjustment depends on the number
		// of step types we show, which varies based on various configuration options.

		// Compute number of parents
		int parentsNum = 0;
		// This counts the ancestors of the clicked step, starting from its parent.
		Step nextStep = _nextStepPanel._nextStep.getParent();
		while (nextStep != null) {
			parentsNum++;
			nextStep = nextStep.getParentStep();
		}
		// Only proceed with the offset adjustment if there are at least two parents
		if (parentsNum >= 2) {
			int menuItemHeight = 27;
			int menuItemSeparatorHeight = 1;
			if ((RequestContext.getInstance() != null) && RequestContext.getInstance().isInternetExplorer()) {
				menuItemHeight = 22;
				menuItemSeparatorHeight = 3;
			}
			// The menu is moved up by its own height. For example, 12 items at 27 px with two 1 px
			// separators give -326; in Internet Explorer, 12×22+2×3 gives -270. The two separators
			// match the two addSeparator calls above.
			options.setTopOffset(-((options.getMenuItems().length * menuItemHeight) + (2 * menuItemSeparatorHeight)));
		}
	}

	public BaseMenuBar newInstance() {
		// A copy is built from the same process and panel, so the menu items are recalculated.
		return new StepMenuBar(_process, _nextStepPanel);
	}

}
