/*
 * Turns a step XML element back into a concrete Step by matching its "type" attribute against a
 * fixed set of step classes. Step.createElement fills that attribute with the class name. The
 * factory is a stateless singleton reached through getInstance. Each match calls that class's
 * (BusinessProcess, Element) constructor, which reads the common attributes and next steps through
 * the Step constructor.
 */
package com.jalvolio.bpm.step;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.xml.Element;

class StepFactory
{
	private static final StepFactory s_instance = new StepFactory();

	private StepFactory()
	{
	}

	static StepFactory getInstance()
	{
		return s_instance;
	}

	/**
	 * Matching uses the exact fully qualified class name. A saved element therefore matches only
	 * while its class keeps the same name and package; any other value reaches the exception at
	 * the end.
	 */
	Step createStep(BusinessProcess businessProcess, Element step)
	{
		// @formatter:off
		String className = step.getAttribute("type").getValue();
		if (className.equals(CreateObjectStep.class.getName())) { return new CreateObjectStep(businessProcess, step); }
		if (className.equals(DoNothingStep.class.getName())) { return new DoNothingStep(businessProcess, step); }
		if (className.equals(ExecuteJobStep.class.getName())) { return new ExecuteJobStep(businessProcess, step); }
		// The nested FirstStep type is built through StartStep.createFirstStep rather than through
		// a constructor.
		if (className.equals(StartStep.FirstStep.class.getName())) { return StartStep.createFirstStep(businessProcess, step); }
		if (className.equals(JavaStep.class.getName())) { return new JavaStep(businessProcess, step); }
		if (className.equals(NotifyUserStep.class.getName())) { return new NotifyUserStep(businessProcess, step); }
		if (className.equals(PauseStep.class.getName())) { return new PauseStep(businessProcess, step); }
		if (className.equals(PromptUserStep.class.getName())) { return new PromptUserStep(businessProcess, step); }
		if (className.equals(RestartStep.class.getName())) { return new RestartStep(businessProcess, step); }
		if (className.equals(SetVariableStep.class.getName())) { return new SetVariableStep(businessProcess, step); }
		if (className.equals(StopStep.class.getName())) { return new StopStep(businessProcess, step); }
		if (className.equals(UpdateObjectStep.class.getName())) { return new UpdateObjectStep(businessProcess, step); }
		if (className.equals(UserTaskStep.class.getName())) { return new UserTaskStep(businessProcess, step); }
		if (className.equals(CallWebServiceStep.class.getName())) { return new CallWebServiceStep(businessProcess, step); }
		if (className.equals(ExternalLinkApprovalStep.class.getName())) { return new ExternalLinkApprovalStep(businessProcess, step); }
		// @formatter:on

		throw new RMRuntimeException("Unrecognized step type: " + className);
	}
}
