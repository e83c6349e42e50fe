/*
 * Edits a step that runs Java source. The editor shows instructions listing each process variable
 * as a Java identifier with its type name, followed by a code text area. The text area is editable
 * only when SystemProperties.SQL_ACCESS_ENABLED is set. Validation wraps the code in the body of a
 * generated class and compiles it with ClassUtil.createClass, and a successful compile is needed
 * before saving. applyEditorChanges stores the raw text on the step.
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

public class JavaStepEditor extends StepEditor
{
    private TextAreaControl _src;

    JavaStepEditor(NextStep nextStep)
    {
        super(nextStep, Message.EXECUTE_JAVA);

        JavaStep step = (JavaStep) nextStep.getStep();

        MessageBuffer instructions = new MessageBuffer();

        instructions.append(Message.ADD_CODE_USING_NORMAL_JAVA_SYNTAX);

        // The counter puts a comma only between entries, for example "a (String), b (Integer)".
        int counter = 0;
        for (Variable variable : nextStep.getStep().getBusinessProcess().getVariables())
        {
            if (counter > 0) instructions.append(", ");

            instructions.append(StringUtil.createJavaIdentifier(variable.getName(), false));
            instructions.append(" (");
            instructions.append(variable.getType().getName());
            instructions.append(")");
            counter++;
        }

        BaseLabel l = new BaseLabel(instructions.toMessage());
        l.setInsets(new Insets(0, 10, 0, 0));
        addControl(l);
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
        // The code can be viewed but not changed unless SQL access is enabled.
        if (!SystemProperties.SQL_ACCESS_ENABLED) _src.setEditable(false);
        addControl(_src);

    }

    @Override
    public void validateControls() throws ValidationException
    {
        String src = (String) _src.getValue();
        // Empty or whitespace-only code is rejected before any compile is attempted.
        if (src == null || src.trim().length() == 0)
        {
            throw new ValidationException(Message.NO_JAVA_CODE_TO_EXECUTE);
        }
        // The timestamp gives each validation its own class name.
        String className = "Test" + System.currentTimeMillis();
        StringBuffer classSrc = new StringBuffer();
        classSrc.append("public class " + className + " extends Object\n");
        classSrc.append("{\n");
        classSrc.append("    public void test()\n");
        classSrc.append("    {\n");

        // The code becomes the body of a void method, so it must consist of valid method
        // statements.
        classSrc.append("        " + src + "\n");
        
        classSrc.append("    }\n");
        classSrc.append("}");

        System.out.println("Test src:");
        System.out.println(classSrc);

        try
        {
            // A compile failure reported as RMException becomes a ValidationException.
            ClassUtil.createClass(classSrc.toString());
        }
        catch (RMException e)
        {
            throw new ValidationException(e);
        }
    }

    @Override
    protected void applyEditorChanges()
    {
        JavaStep step = (JavaStep) getStep();
        // The text is stored exactly as entered, without trimming.
        step.setSource((String) _src.getValue());
    }

}
