/*
 * Edits the Java source run by a JavaStep. Two instruction labels come first: one lists every
 * process variable as a Java identifier with its type name, and one notes that variables can be
 * set by assignment. These are followed by a source text area. validateControls rejects blank
 * source. Otherwise it wraps the source as the body of a method in a throwaway class and hands
 * that to ClassUtil.createClass, turning any RMException into a ValidationException.
 * applyEditorChanges copies the text back to the step.
 */
package com.jalvolio.ui.bpm.editor;

import com.jalvolio.bpm.Variable;
import com.jalvolio.bpm.step.JavaStep;
import com.jalvolio.bpm.step.NextStep;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageBuffer;
import com.jalvolio.ui.form.control.TextAreaControl;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.StringUtil;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;

/**
 * Editor for {@link JavaStep}s.
 */
public class JavaStepEditor extends StepEditor {
    
    /** The src. */
    private TextAreaControl _src;
    
    /**
     * Create a new JavaStepEditor.
     *
     * @param nextStep the next step
     */
    JavaStepEditor(NextStep nextStep) {
        super(nextStep, Message.EXECUTE_JAVA);
        JavaStep step = (JavaStep)nextStep.getStep();
        
        MessageBuffer instructions = new MessageBuffer();
        instructions.append(Message.ADD_CODE_USING_NORMAL_JAVA_SYNTAX);

        // The counter adds ", " before every variable except the first. For example, variables a
        // of type String and b of type Integer give "a (String), b (Integer)" after the opening
        // instruction text.
        int counter = 0;
        for (Variable variable: nextStep.getStep().getBusinessProcess().getVariables()) {
            if (counter > 0) {
                instructions.append(", ");
            }
            instructions.append(StringUtil.createJavaIdentifier(variable.getName(), false));
            instructions.append(" (");
            instructions.append(variable.getType().getName());
            instructions.append(")");
            
            counter++;
        }
        BaseLabel l = new BaseLabel(instructions.toMessage());
        l.setInsets(new Insets(0, 10, 0, 0));
        addControl(l);
        // Each label ends its row, so the two instruction lines and the code area stack
        // vertically.
        startNewRow();
        
        instructions = new MessageBuffer();
        instructions.append(Message.NOTE_THAT_VARIABLES_CAN_BE_SET_BY_SIMPLY_ASSIGNING);
        l = new BaseLabel(instructions.toMessage());
        l.setInsets(new Insets(0, 10, 0, 0));
        addControl(l);
        startNewRow();
        
        _src = new TextAreaControl(Message.JAVA_CODE, true);
        _src.setHeight(new Extent(200));
        _src.setValue(step.getSource());
        
        // When SystemProperties.SQL_ACCESS_ENABLED is false, the text area is still shown with the
        // step's source but is made read-only.
        if (!SystemProperties.SQL_ACCESS_ENABLED) {
            // Can't edit..
            _src.setEditable(false);
        }
        
        addControl(_src);
    }
    
    /**
     * Validate controls.
     */
    @Override
    public void validateControls() throws ValidationException {
        String src = (String)_src.getValue();
        // Null, empty or whitespace-only source is rejected before any class is built.
        if (src == null || src.trim().length() == 0) {
            throw new ValidationException(Message.NO_JAVA_CODE_TO_EXECUTE);
        }
        // The current time in milliseconds is appended to the class name to make each generated
        // name distinct.
        String className = "Test" + System.currentTimeMillis();
        StringBuffer classSrc = new StringBuffer();
        classSrc.append("public class " + className + " extends Object\n");
        classSrc.append("{\n");
        classSrc.append("    public void test()\n");
        classSrc.append("    {\n");
        // The user's text becomes the whole body of test(), so it must consist of statements valid
        // inside a void method.
        classSrc.append("        " + src + "\n");
        classSrc.append("    }\n");
        classSrc.append("}");
        
        // The generated class source is printed to standard output before it is passed to
        // createClass.
        System.out.println("Test src:");
        System.out.println(classSrc);
        try {
            ClassUtil.createClass(classSrc.toString());
        } catch (RMException e) {
            // Failures from createClass reach the caller as validation errors that carry the
            // original exception.
            throw new ValidationException(e);
        }
    }
        
    /**
     * Apply editor changes.
     */
    @Override
    protected void applyEditorChanges() {
        JavaStep step = (JavaStep)getStep();
        step.setSource((String)_src.getValue());
    }
}
