/*
 * Builds the "Options" menu shown under an editable step. It holds one add-step item for each
 * allowed step type, a link-to-existing-step item, and then restart and stop items after
 * separators. Step types are filtered by the process's business object type, by application and
 * system properties, and by the kind of process. Items act on the panel's step through its
 * ProcessEditor. For steps at least two levels deep, the menu opens upward, shifted by a height
 * worked out from its item count.
 */
package com.jalvolio.ui.bpm;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.step.CallWebServiceStep;
import com.jalvolio.bpm.step.CreateObjectStep;
import com.jalvolio.bpm.step.DoNothingStep;
import com.jalvolio.bpm.step.ExecuteJobStep;
import com.jalvolio.bpm.step.ExternalLinkApprovalStep;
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
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.menu.BaseMenu;
import com.jalvolio.ui.menu.BaseMenuBar;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.servlet.RequestContext;

import nextapp.echo2.app.Color;

class StepMenuBar extends BaseMenuBar {
	private BusinessProcess _process;
	private NextStepPanel _nextStepPanel;

	@SuppressWarnings("unchecked")
	StepMenuBar(BusinessProcess process, NextStepPanel nextStepPanel) {
		super(false);
		_process=process;
		_nextStepPanel=nextStepPanel;
		// Uses the panel's base colour instead of its state colour, so the menu keeps that colour
		// on every step.
		setBackground(_nextStepPanel._bg);

		BaseMenu options=new BaseMenu(Message.OPTIONS, false, false);
		options.setOutlineColor(Color.BLACK);
		options.setBackground(_nextStepPanel._bg);
		options.setForeground(BaseColor.DEFAULT_WHITE);
		add(options);

		// Stays null when the process has no business object class. In that case addStep adds
		// every step type offered.
		BusinessObjectDefinition<? extends Persistent> sourceBOD=null;
		if(process.getBusinessObjectClassName() != null) {
			sourceBOD = (BusinessObjectDefinition<? extends Persistent>) MetadataManager.getInstance().getType(process.getBusinessObjectClassName());
		}

		addStep(options, sourceBOD, new CallWebServiceStep());
		addStep(options, sourceBOD, new CreateObjectStep());
		addStep(options, sourceBOD, new ExecuteJobStep());
		// Java steps are offered only when SQL access is enabled and either multi-customer mode is
		// off or the user is a system administrator.
		if((!ApplicationProperties.MULTI_CUSTOMER_ENABLED || Application.getInstance().isSystemAdministrator()) && SystemProperties.SQL_ACCESS_ENABLED) {
			addStep(options, sourceBOD, new JavaStep());
		}
		addStep(options, sourceBOD, new NotifyUserStep());
		addStep(options, sourceBOD, new PauseStep());
		addStep(options, sourceBOD, new SetVariableStep());
		//Only allow updating the object if:
		// 1) The owning business process is a Workflow process
		// 2) The owning business process is a non-workflow process definition that has a business object in its variable map
		if(process.isWorkflowDefinition() ||
			process.isProcessDefinition() &&
			_nextStepPanel._nextStep.getStep().getBusinessProcess().getVariable(_nextStepPanel._nextStep.getStep().getVariablePrefix()+Message.OBJECT_SMALL_O) != null){
			addStep(options, sourceBOD, new UpdateObjectStep());
		}
		addStep(options, sourceBOD, new UserTaskStep());
		// External link approval is offered only on workflow definitions whose business object
		// type supports it.
		if(process.isWorkflowDefinition() && sourceBOD.isSupportsConditionalWorkflowStep(ExternalLinkApprovalStep.class)) {
			addStep(options, sourceBOD, new ExternalLinkApprovalStep());
		}
		addStep(options, sourceBOD, new DoNothingStep());
		options.addSeparator();
		options.addMenuItem(new LinkToStepAction(_nextStepPanel._processEditor, _nextStepPanel._nextStep));
		options.addSeparator();
		addStep(options, sourceBOD, new RestartStep());
		addStep(options, sourceBOD, new StopStep());

		// With at least two steps above this one in the tree, open the menu
		// upward with a fixed offset instead of simply flipping it upward
		int parentsNum = 0;
		// Counts ancestors, starting from the step's parent and moving up through each parent
		// step. A step two levels below the root gives 2.
		for(Step nextStep = _nextStepPanel._nextStep.getParent();nextStep != null;nextStep = nextStep.getParentStep()){
			parentsNum++;
		}

		if(parentsNum >= 2) {
			int menuItemHeight = 27;
			int menuItemSeparatorHeight = 1;
			if(RequestContext.getInstance() != null && RequestContext.getInstance().isInternetExplorer()) {
				menuItemHeight = 22;
				menuItemSeparatorHeight = 3;
			}

			// The offset is the item count times the item height plus two separator heights. For
			// 12 items this is -(12*27 + 2*1) = -326, or -(12*22 + 2*3) = -270 in Internet
			// Explorer.
			options.setTopOffset(-((options.getMenuItems().length * menuItemHeight) + (2 * menuItemSeparatorHeight)));
		}
	}

	@SuppressWarnings("unchecked")
	private void addStep(BaseMenu options, BusinessObjectDefinition bod, Step stepToAdd) {
		// A step type is left out only when a business object type exists and marks that step as
		// invalid.
		if(bod == null || !bod.isInvalidBPMStepOption(stepToAdd)) {
			options.addMenuItem(new AddStepAction(_nextStepPanel._processEditor, _nextStepPanel._nextStep.getStep(), stepToAdd));
		}
	}

	@Override
	public BaseMenuBar newInstance() {
		// Builds a fresh menu bar from the same process and panel, so every condition is checked
		// again.
		return new StepMenuBar(_process, _nextStepPanel);
	}
}
