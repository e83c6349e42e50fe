/*
 * Assigns a stored value to a process variable, where the value is a literal, a Persistent or the
 * name of a runtime parameter. The value lives in a SerializableValue. A String starting with "@"
 * is treated as a parameter name and is looked up and resolved against the target variable's type
 * only when the assignment runs. executeAssignment applies the SET, ADD, REMOVE or REMOVE_ALL
 * operation to the process. createElement writes the assignment with a "value" child, and the
 * element constructor reads that child back. createDescription builds readable text such as Add
 * "x" to "Label".
 */
package com.jalvolio.bpm.step;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.SerializableValue;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.Type;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.xml.Element;

/**
 * Assigns a literal value to a variable
 */

public class VariableAssignmentFromValue extends VariableAssignment
{
	private static final long serialVersionUID = 4022421230239438197L;
	// Value may be primitive Java object like an Integer, 
	// a runtime parameter (e.g. "@mySubject"), or a Persistent (such as a User)
	private SerializableValue _value = new SerializableValue();

	/**
	 * Constructs a variable assignment for the given state component (e.g. "subject")
	 */

	public VariableAssignmentFromValue(String variableName, VariableAssignment.Operation operation, Object value)
	{
		super(variableName, operation);
		// Goes through setValue, so a RuntimeParameter passed here is stored by name, just as a
		// later setValue call would store it.
		setValue(value);
	}

	/**
	 * Constructs a variable assignment from a value in an element
	 */

	VariableAssignmentFromValue(Element assignment)
	{
		super(assignment);
		Element value = assignment.getChild("value");
		// Reads the child that createElement names "value", so an element written by createElement
		// can be read back by this constructor.
		_value = new SerializableValue(value);
	}

	public void setValue(Object value)
	{
		// Only the parameter's name is stored, for example "@mySubject". getValue later turns a
		// String with a leading "@" back into the parameter through the process.
		if (value instanceof RuntimeParameter)
			value = ((RuntimeParameter) value).getName();

		_value.set(value);
	}

	/**
	 * @return a literal object, a runtime parameter (e.g. "@myString"), or a Persistent; 
	 *         use {@link #getResolvedValue(BusinessProcess)} to retrieve the value resolved to a Java object
	 */

	public Object getValue(BusinessProcess process) throws RMException
	{
		Object value = _value.get();
		// Any String beginning with "@" is taken as a parameter name, for example "@mySubject" is
		// looked up with process.getRuntimeParameter. Strings without the prefix, and non-strings,
		// are returned as stored.
		if (value != null && value instanceof String && value.toString().startsWith("@"))
		{
			return process.getRuntimeParameter(value.toString());
		}
		return value;
	}

	@Override
	void executeAssignment(BusinessProcess process) throws RMException
	{
		// The operations treat a null value differently. SET stores the null. ADD throws
		// RMException. REMOVE does nothing. REMOVE_ALL never reads the value.
		switch (getOperation())
		{
		case SET:
			{
				process.set(getVariableSpec(), getResolvedValue(process));
				break;
			}
		case ADD:
			{
				Object valueToAdd = getResolvedValue(process);
				if (valueToAdd == null)
					throw new RMException(Message.OBJECT_SET_TO_ADD_BUT_VALUE_IS_NULL.args(this));

				process.add(getVariableSpec(), valueToAdd);
				break;
			}
		case REMOVE:
			{
				Object valueToRemove = getResolvedValue(process);
				if (valueToRemove != null)
					process.remove(getVariableSpec(), valueToRemove);

				break;
			}
		case REMOVE_ALL:
			{
				process.removeAll(getVariableSpec());
				break;
			}
		default:
			{
				throw new RMRuntimeException();
			}
		}
	}

	/**
	 * A parameter is resolved against the declared type of the target variable, so its result
	 * depends on which variable the assignment writes to.
	 */
	private Object getResolvedValue(BusinessProcess process) throws RMException
	{
		Object value = getValue(process);
		if (value instanceof RuntimeParameter)
		{
			Type type = process.getType(getVariableSpec());
			value = ((RuntimeParameter) value).resolve(type);
		}
		return value;
	}

	@Override
	Element createElement()
	{
		Element assignment = new Element("assignment");
		// Records the concrete class name together with the spec, operation and description, so
		// the element carries everything the element constructor and its superclass read.
		assignment.setAttribute("type", getClass().getName());
		assignment.setAttribute("variableSpec", getVariableSpec());
		assignment.setAttribute("operation", getOperation().name());
		assignment.setAttribute("description", getDescription());

		Element value = _value.createElement();
		// The child is renamed to "value" because the element constructor looks it up by that
		// exact name.
		value.setName("value");
		assignment.addChild(value);

		return assignment;
	}

	@Override
	public String createDescription(BusinessProcess businessProcess, BusinessObjectDefinition<? extends Persistent> bod)
	{
		StringBuffer description = new StringBuffer();
		String variableSpec = getVariableSpec();
		// The variable spec is used as an attribute name of the given definition. The resulting
		// attribute supplies the labels and display values for each operation.
		Attribute attribute = bod.getAttribute(variableSpec);

		switch (getOperation())
		{
		case ADD:
			{
				description.append("Add ");
				description.append("\"");

				// A failure to look up the parameter does not abort the description. The exception
				// message is written between the quotes in place of the value.
				try
				{
					Object value = getValue(businessProcess);
					if (value instanceof RuntimeParameter)
						description.append(((RuntimeParameter) value).getLabel());
					else
						description.append(attribute.getDisplayValue(value));
				}
				catch (RMException e)
				{
					description.append(e.getMessage());
				}

				description.append("\"");
				description.append(" to \"");
				description.append(attribute.getFormLabel());
				description.append("\"");
				break;
			}
		case REMOVE:
			{
				description.append("Remove ");
				description.append("\"");

				try
				{
					Object value = getValue(businessProcess);
					if (value instanceof RuntimeParameter)
						description.append(((RuntimeParameter) value).getLabel());
					else
						description.append(attribute.getDisplayValue(value));
				}
				catch (RMException e)
				{
					description.append(e.getMessage());
				}

				description.append("\"");
				description.append(" from \"");
				description.append(attribute.getFormLabel());
				description.append("\"");
				break;
			}
		case REMOVE_ALL:
			{
				description.append("Remove all \"");
				description.append(attribute.getFormLabel());
				description.append("\"");
				break;
			}
		case SET:
			{
				description.append("Set \"");
				// SET shows the attribute's toString, while ADD and REMOVE show its form label.
				description.append(attribute.toString());
				description.append("\" ");
				description.append("to \"");

				try
				{
					Object value = getValue(businessProcess);
					if (value instanceof RuntimeParameter)
					{
						// For a parameter, the text shows the attribute of the process's effective
						// definition that has the parameter's name.
						description.append(businessProcess.getEffectiveDefinition().getAttribute(
								((RuntimeParameter) value).getName()).toString());
					}
					else
					{
						description.append(attribute.getDisplayValue(value));
					}
				}
				catch (RMException e)
				{
					description.append(e.getMessage());
				}

				description.append("\"");
				break;
			}
		default:
			{
				throw new RMRuntimeException();
			}
		}

		return description.toString();
	}
}
