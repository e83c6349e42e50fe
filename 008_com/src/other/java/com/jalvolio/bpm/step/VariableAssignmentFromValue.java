/*
 * Holds a variable assignment whose value is fixed in the step definition and applies it to a
 * business process. A RuntimeParameter is kept only by its name. Any stored string starting with
 * "@" is looked up on the process when read, and a RuntimeParameter obtained that way is resolved
 * against the target variable's type before set, add or remove. createElement writes the form that
 * the package-private XML constructor reads back, and createDescription renders a readable
 * sentence for each operation.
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

public class VariableAssignmentFromValue extends VariableAssignment {

    private static final long serialVersionUID = 4022421230239438197L;

    /**
     * Initialized here so the public constructor's setValue has an object to write into; the XML
     * constructor replaces it with one built from the value child.
     */
    private SerializableValue _value = new SerializableValue();
    
    public VariableAssignmentFromValue(String variableSpec, Operation operation, Object value) {
        super(variableSpec, operation);
        setValue(value);
    }
    
    VariableAssignmentFromValue(Element assignment) {
        super(assignment);
        Element value = assignment.getChild("value");
        _value = new SerializableValue(value);
    }

    /**
     * Storing only the parameter's name keeps the serialized value a plain string, which getValue
     * later passes to the process.
     */
    public void setValue(Object value) {
        if (value instanceof RuntimeParameter) {
            value = ((RuntimeParameter)value).getName();
        }
        _value.set(value);
    }

    /**
     * Every string beginning with "@" is treated as a parameter name and passed to
     * process.getRuntimeParameter. Other values, including null and strings without the prefix,
     * are returned as stored.
     */
    public Object getValue(BusinessProcess process) throws RMException {
        Object value = _value.get();
        if (value != null && value instanceof String && value.toString().startsWith("@")) {
            return process.getRuntimeParameter(value.toString());
        } else {
            return value;
        }
    }

    void executeAssignment(BusinessProcess process) throws RMException {
        Object valueToAdd;
        switch (getOperation()) {
            case SET:
                process.set(getVariableSpec(), getResolvedValue(process));
                break;
            case REMOVE_ALL:
                process.removeAll(getVariableSpec());
                break;
            // ADD rejects a null resolved value with an RMException, whereas REMOVE with a null
            // value quietly does nothing.
            case ADD:
                valueToAdd = getResolvedValue(process);
                if (valueToAdd == null) {
                    throw new RMException(Message.OBJECT_SET_TO_ADD_BUT_VALUE_IS_NULL.args(this));
                }
                process.add(getVariableSpec(), valueToAdd);
                break;
            case REMOVE:
                valueToAdd = getResolvedValue(process);
                if (valueToAdd != null) {
                    process.remove(getVariableSpec(), valueToAdd);
                }
                break;
            // Reached for any Operation constant not handled above.
            default:
                throw new RMRuntimeException();
        }
    }

    private Object getResolvedValue(BusinessProcess process) throws RMException {
        Object value = getValue(process);
        if (value instanceof RuntimeParameter) {
            Type type = process.getType(getVariableSpec());
            value = ((RuntimeParameter)value).resolve(type);
        }
        return value;
    }
    
    /**
     * The type attribute is the class name VariableAssignmentFactory matches on. The value child
     * is renamed to "value" because the XML constructor reads the child by that name.
     */
    Element createElement() {
        Element assignment = new Element("assignment");
        assignment.setAttribute("type", getClass().getName());
        assignment.setAttribute("variableSpec", getVariableSpec());
        assignment.setAttribute("operation", getOperation().name());
        assignment.setAttribute("description", getDescription());
        Element value = _value.createElement();
        value.setName("value");
        assignment.addChild(value);
        return assignment;
    }
    
    /**
     * Text is built from the attribute of bod named by the variable spec. Failures from getValue
     * are written into the text as their message rather than thrown. For example, ADD of a literal
     * produces: Add "displayed value" to "form label".
     */
    public String createDescription(BusinessProcess businessProcess, BusinessObjectDefinition<? extends Persistent> bod) {
        StringBuffer description = new StringBuffer();
        String variableSpec = getVariableSpec();
        Attribute attribute = bod.getAttribute(variableSpec);
        switch (getOperation()) {
            case SET: {
                description.append("Set \"");
                description.append(attribute.toString());
                description.append("\" ");
                description.append("to \"");
                try {
                        Object value = getValue(businessProcess);
                        if (value instanceof RuntimeParameter) {
                            // For SET, a RuntimeParameter is shown as the attribute of the
                            // process's effective definition carrying the parameter's name, while
                            // ADD and REMOVE show the parameter's own label.
                            description.append(businessProcess.getEffectiveDefinition().getAttribute(((RuntimeParameter)value).getName()).toString());
                        } else {
                            description.append(attribute.getDisplayValue(value));
                        }
                } catch (RMException e) {
                    description.append(e.getMessage());
                }
                description.append("\"");
                break;
            }
            case REMOVE_ALL :
            {
                // REMOVE_ALL needs no value, so getValue is not called and no error text can
                // appear.
                description.append("Remove all \"");
                description.append(attribute.getFormLabel());
                description.append("\"");
                break;
            }
            case ADD: {
                description.append("Add ");
                description.append("\"");
                try {
                    Object value = getValue(businessProcess);
                    if (value instanceof RuntimeParameter) {
                        description.append(((RuntimeParameter)value).getLabel());
                    } else {
                        description.append(attribute.getDisplayValue(value));
                    }
                } catch (RMException e) {
                    description.append(e.getMessage());
                }
                description.append("\"");
                description.append(" to \"");
                description.append(attribute.getFormLabel());
                description.append("\"");
                break;
            }
            case REMOVE: {
                description.append("Remove ");
                description.append("\"");
                try {
                    Object value = getValue(businessProcess);
                    if (value instanceof RuntimeParameter) {
                        description.append(((RuntimeParameter)value).getLabel());
                    } else {
                        description.append(attribute.getDisplayValue(value));
                    }
                } catch (RMException e) {
                    description.append(e.getMessage());
                }
                description.append("\"");
                description.append(" from \"");
                description.append(attribute.getFormLabel());
                description.append("\"");
                break;
            }
            default:
                throw new RMRuntimeException();
        }
        return description.toString();
    }
    
}
