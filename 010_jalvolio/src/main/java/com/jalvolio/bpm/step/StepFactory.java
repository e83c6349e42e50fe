/*
 * Singleton that rebuilds a Step from an XML element. It compares the "type" attribute, the fully
 * qualified class name written by Step.createElement, against each known step class in turn and
 * calls the matching constructor. A name matching none of them raises RMRuntimeException.
 */
package com.jalvolio.bpm.step;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.xml.Element;

class StepFactory {
	private static final StepFactory s_instance = new StepFactory();
	
	private StepFactory() {
		
	}
	
	static StepFactory getInstance() {
		return s_instance;
	}

	Step createStep(BusinessProcess process, Element step) {
		String className = step.getAttribute("type").getValue();
		if (className.equals(CreateObjectStep.class.getName())) {
			return new CreateObjectStep(process, step);
		}
		if(className.equals(DoNothingStep.class.getName())) {
			return new DoNothingStep(process, step);
		}
		if(className.equals(ExecuteJobStep.class.getName())) {
			return new ExecuteJobStep(process, step);
		}
		// The nested FirstStep class is built through StartStep.createFirstStep rather than a
		// constructor.
		if(className.equals(StartStep.FirstStep.class.getName())) {
			return StartStep.createFirstStep(process, step);
		}
		if(className.equals(JavaStep.class.getName())) {
			return new JavaStep(process, step);
		}
		if(className.equals(NotifyUserStep.class.getName())) {
			return new NotifyUserStep(process, step);
		}
		if(className.equals(PauseStep.class.getName())) {
			return new PauseStep(process, step);
		}
		if(className.equals(PromptUserStep.class.getName())) {
			return new PromptUserStep(process, step);
		}
		if(className.equals(RestartStep.class.getName())) {
			return new RestartStep(process, step);
		}
		if(className.equals(SetVariableStep.class.getName())) {
			return new SetVariableStep(process, step);
		}
		if(className.equals(StopStep.class.getName())) {
			return new StopStep(process, step);
		}
		if(className.equals(UpdateObjectStep.class.getName())) {
			return new UpdateObjectStep(process, step);
		}
		if(className.equals(UserTaskStep.class.getName())) {
			return new UserTaskStep(process, step);
		}
		if(className.equals(CallWebServiceStep.class.getName())) {
			return new CallWebServiceStep(process, step);
		}		
		throw new RMRuntimeException("Unrecognized step type: " + className);
    }
	
}
