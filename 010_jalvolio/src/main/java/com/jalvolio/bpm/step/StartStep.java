/*
 * Models the start of a process as a NextStep that is built with null as its first argument and a
 * FirstStep as its second. FirstStep is a step that does nothing: it always succeeds, references
 * no variables and saves as a bare step element. Its constructors are private, so other code in
 * the package rebuilds one from XML through createFirstStep. One StartStep constructor makes a
 * fresh FirstStep; the other passes the XML on to NextStep.
 */
package com.jalvolio.bpm.step;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.i18n.Message;
import com.jalvolio.xml.Element;

import java.util.ArrayList;
import java.util.List;

public class StartStep extends NextStep
{
    private static final long serialVersionUID = 3644803487642649795L;

    public StartStep(BusinessProcess businessProcess)
    {
        super(null, new FirstStep(businessProcess));
    }

    public StartStep(BusinessProcess businessProcess, Element nextStep)
    {
        super(businessProcess, null, nextStep);
    }

    static FirstStep createFirstStep(BusinessProcess businessProcess, Element step)
    {
        return new FirstStep(businessProcess, step);
    }

    static final class FirstStep extends Step
    {
        private static final long serialVersionUID = -183564482844491859L;

        private FirstStep(BusinessProcess businessProcess)
        {
            super(Message.START.getUnTranslatedText(), "start");
            // The name-and-icon constructor takes no process, so the process is set here
            // explicitly.
            this.setBusinessProcess(businessProcess);
        }

        private FirstStep(BusinessProcess businessProcess, Element step)
        {
            super(businessProcess, step);
        }

        protected String getDefaultDescription()
        {
            return "Start";
        }

        public boolean executeStep() throws StepException
        {
            // Has nothing to do, so it always reports success.
            return true;
        }

        List<String> getReferencedVariableNames()
        {
            return new ArrayList<String>();
        }

        protected Element createStepElement()
        {
            return new Element("step");
        }

        protected String toDisplay()
        {
            return Message.START.getTranslatedText();
        }
    }
}
