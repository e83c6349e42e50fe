/*
 * Holds an ordered list of variable assignments and applies them in that order to the owning
 * business process when the step executes. The list is written to XML under an "assignments"
 * child, and each entry carries an "index" attribute that the XML constructor uses to restore the
 * order. getReferencedVariableNames reports the root variable names the assignments write to or
 * read from.
 */
package com.jalvolio.bpm.step;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.xml.Element;

import java.util.ArrayList;
import java.util.List;

public class SetVariableStep extends Step
{
	private static final long serialVersionUID = -1850709149535616039L;

	/**
	 * Order matters: executeStep applies assignments in list order, and createStepElement numbers
	 * them by position.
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

	/**
	 * Assignments are rebuilt in index order. For each position i from 0 to the child count minus
	 * one, the loop scans for the first child whose "index" equals i. With children indexed 1,0,
	 * the index-0 child is added first. A position with no matching child adds nothing, and a
	 * later child with a duplicate index is ignored.
	 */
	public SetVariableStep(BusinessProcess businessProcess, Element step)
	{
		super(businessProcess, step);

		Element assignments = step.getChild("assignments");

		int numAssignments = assignments.getChildCount();
		for (int i = 0; i < numAssignments; i++)
		{
			for (int j = 0; j < numAssignments; j++)
			{
				Element assignment = assignments.getChild(j);
				int index = assignment.getAttribute("index").getInt();
				if (index == i)
				{
					addAssignment(VariableAssignmentFactory.getInstance().createVariableAssignment(assignment));
					break;
				}
			}
		}
	}

	protected String getDefaultDescription()
	{
		return "Set Variable";
	}

	public void addAssignment(VariableAssignment assignment)
	{
		_assignments.add(assignment);
	}

	public void removeAssignment(VariableAssignment assignment)
	{
		_assignments.remove(assignment);
	}

	/**
	 * Returns the live list, so callers that change it also change what executes and what is
	 * serialized.
	 */
	public List<VariableAssignment> getAssignments()
	{
		return _assignments;
	}

	public void setAssignments(List<VariableAssignment> assignments)
	{
		_assignments = assignments;
	}

	/**
	 * The first RMException from an assignment is wrapped in a StepException, and the remaining
	 * assignments are not run. If all assignments succeed, the method returns true.
	 */
	public boolean executeStep() throws StepException
	{
		debug("in " + getClass().getName() + ".executeStep");

		for (VariableAssignment assignment : getAssignments())
		{
			debug("Processing assignment: " + assignment);
			try
			{
				assignment.executeAssignment(getBusinessProcess());
			}
			catch (RMException e)
			{
				throw new StepException(e);
			}
		}

		return true;
	}

	/**
	 * Collects distinct root names: "order.total" and "order.id" both give "order". For a value
	 * assignment whose value is a RuntimeParameter, that parameter's name is added too. A value
	 * that throws RMException contributes nothing.
	 */
	List<String> getReferencedVariableNames()
	{
		ArrayList<String> referencedVariableNames = new ArrayList<String>();
		for (VariableAssignment assignment : getAssignments())
		{
			String variableName = assignment.getVariableSpec();
			int index = variableName.indexOf(".");
			if (index != -1)
			{
				variableName = variableName.substring(0, index);
			}
			if (!referencedVariableNames.contains(variableName))
			{
				referencedVariableNames.add(variableName);
			}

			if (assignment instanceof VariableAssignmentFromValue)
			{
				try
				{
					Object value = ((VariableAssignmentFromValue) assignment).getValue(getBusinessProcess());
					if (value instanceof RuntimeParameter)
					{
						variableName = ((RuntimeParameter) value).getName();
						if (!referencedVariableNames.contains(variableName))
						{
							referencedVariableNames.add(variableName);
						}
					}
				}
				catch (RMException e)
				{
					// values that can't be resolved are skipped
				}
			}
		}
		return referencedVariableNames;
	}

	protected Element createStepElement()
	{
		Element step = new Element("step");

		Element assignments = step.addChild("assignments");

		int numAssignments = getAssignments().size();
		for (int i = 0; i < numAssignments; i++)
		{
			Element assignment = getAssignments().get(i)
					.createElement();
			assignment.setName("assignment");
			// The position written here is the "index" the XML constructor matches to restore the
			// same order.
			assignment.setAttribute("index", "" + i);
			assignments.addChild(assignment);
		}

		return step;
	}

	/**
	 * Joins the assignment strings with ",\n", for example "a, b" becomes "a,\nb"; an empty list
	 * gives "".
	 */
	protected String toDisplay()
	{
		StringBuffer sb = new StringBuffer();
		for (VariableAssignment assignment : getAssignments())
		{
			if (sb.length() > 0)
			{
				sb.append(",\n");
			}
			sb.append(assignment);
		}
		return sb.toString();
	}
}
