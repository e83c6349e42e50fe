/*
 * Holds an ordered list of variable assignments and runs them, in list order, against the process.
 * The XML constructor reads the assignment children back in the order given by their index
 * attributes. createStepElement writes each assignment's list position as its index, so saving and
 * then loading keeps the order. getReferencedVariableNames reports the root name of each assigned
 * variable, plus the name of any runtime parameter used as a value. toDisplay joins the
 * assignments into one text.
 */
package com.jalvolio.bpm.step;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.xml.Element;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SetVariableStep extends Step
{
    private static final long serialVersionUID = -1850709149535616039L;
    /**
     * getAssignments returns this same list, not a copy, and setAssignments replaces it outright,
     * so callers share and can change it.
     */
    private List<VariableAssignment> _assignments = new ArrayList<VariableAssignment>();

    public SetVariableStep()
    {
        super(Message.SET_VARIABLE.getUnTranslatedText(), "set-variable");
    }

    protected SetVariableStep(String name, String iconName)
    {
        super(name, iconName);
    }

    public SetVariableStep(BusinessProcess businessProcess, Element step)
    {
        super(businessProcess, step);
        Element assignments = step.getChild("assignments");
        int numAssignments = assignments.getChildCount();
        // For each position i, every child is scanned for one whose index equals i, and the first
        // match is added. A position with no match is skipped, and a child whose index is negative
        // or at least the child count is never added. For example, indices 1,0 load in the order
        // 0,1, while indices 0,2 load only the child with index 0.
        for (int i = 0; i < numAssignments; i++)
        {
            for (int j = 0; j < numAssignments; j++)
            {
                Element assignment = assignments.getChild(j);
                int index = assignment.getAttribute("index").getInt();
                if (index==i)
                {
                    this.addAssignment(VariableAssignmentFactory.getInstance().createVariableAssignment(assignment));
                    break;
                }
            }
        }
    }

    protected String getDefaultDescription()
    {
        return "Set Variable";
    }

    public void addAssignment(VariableAssignment variableAssignment)
    {
        _assignments.add(variableAssignment);
    }

    public void removeAssignment(VariableAssignment variableAssignment)
    {
        _assignments.remove(variableAssignment);
    }

    public List<VariableAssignment> getAssignments()
    {
        return _assignments;
    }

    public void setAssignments(List<VariableAssignment> assignments)
    {
        _assignments = assignments;
    }

    /**
     * Assignments run in list order. The first one that throws stops the loop and is rethrown as a
     * StepException, so later assignments do not run.
     */
    public boolean executeStep() throws StepException
    {
    	this.debug("in "+this.getClass().getName()+".executeStep");
        Iterator iter = this.getAssignments().iterator();
        while (iter.hasNext())
        {
            VariableAssignment assignment = (VariableAssignment)iter.next();
            this.debug("Processing assignment: "+assignment);
            try
            {
                assignment.executeAssignment(this.getBusinessProcess());
            }
            catch (RMException e)
            {
                throw new StepException(e);
            }
        }
        return true;
    }

    List<String> getReferencedVariableNames()
    {
        ArrayList<String> referencedVariableNames = new ArrayList<String>();
        Iterator iter = this.getAssignments().iterator();
        while (iter.hasNext())
        {
            VariableAssignment assignment = (VariableAssignment)iter.next();
            // Only the part before the first dot counts as the variable name, so "order.total" is
            // reported as "order".
            String variableName = assignment.getVariableSpec();
            int index = variableName.indexOf(".");
            if (index!=-1)
            {
                variableName = variableName.substring(0, index);
            }
            // Checking contains keeps each name once, in the order it was first seen.
            if (!referencedVariableNames.contains(variableName))
            {
                referencedVariableNames.add(variableName);
            }
            // For an assignment from a value, the value is fetched from the process. If it is a
            // runtime parameter, that parameter's name is also reported as referenced.
            if (assignment instanceof VariableAssignmentFromValue)
            {
                try
                {
                    Object value = ((VariableAssignmentFromValue)assignment).getValue(this.getBusinessProcess());
                    if (value instanceof RuntimeParameter)
                    {
                        RuntimeParameter runtimeParameter = (RuntimeParameter)value;
                        variableName = runtimeParameter.getName();
                        if (!referencedVariableNames.contains(variableName))
                        {
                            referencedVariableNames.add(variableName);
                        }
                    }
                }
                catch (RMException e)
                {
                    // value could not be obtained; no further reference to add
                }
            }
        }
        return referencedVariableNames;
    }

    protected Element createStepElement()
    {
        Element step = new Element("step");
        Element assignments = step.addChild("assignments");
        int numAssignments = this.getAssignments().size();
        for (int i = 0; i < numAssignments; i++)
        {
            Element assignment = this.getAssignments().get(i).createElement();
            // Each assignment element is renamed to "assignment" and given its list position as
            // "index", which is what the XML constructor matches on.
            assignment.setName("assignment");
            assignment.setAttribute("index", ""+i);
            assignments.addChild(assignment);
        }
        return step;
    }

    protected String toDisplay()
    {
        StringBuffer sb = new StringBuffer();
        Iterator iter = this.getAssignments().iterator();
        while (iter.hasNext())
        {
            VariableAssignment assignment = (VariableAssignment)iter.next();
            // The separator is added only between entries, so one assignment has none and an empty
            // list gives "".
            if (sb.length()>0)
            {
                sb.append(",\n");
            }
            sb.append(assignment);
        }
        return sb.toString();
    }
}
