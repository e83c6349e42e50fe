/*
 * Builds Java source for a CustomDataAction subclass as a string, evaluates it with a BeanShell
 * interpreter to obtain a class, instantiates that class through ClassUtil and calls its
 * actionPerformed, printing each result to standard output. Failures from evaluation or
 * instantiation are only printed.
 */
package com.jalvolio.util;

import bsh.EvalError;
import bsh.Interpreter;

import com.jalvolio.exception.RMException;
import com.jalvolio.ui.action.CustomDataAction;

import java.io.Serializable;

import nextapp.echo2.app.event.ActionEvent;

public class BeanShellTest
{
    public static void main(String[] args)
    { 
        // The current time makes the class name unique per run; a value of 12345 would give the
        // class DataAction12345.
        String src = createDefaultImplementation(System.currentTimeMillis());

        new MyAction(src.toString()).doSomething();

    }

    private static String createDefaultImplementation(long ms)
    {
        String className = "DataAction" + ms;

        StringBuffer impl = new StringBuffer();
        impl.append("package com.jalvolio.scratch;\n");
        impl.append("\n");
        impl.append("import com.jalvolio.ui.action.CustomDataAction;\n");
        impl.append("import com.jalvolio.ui.button.Buttons;\n");
        impl.append("import com.jalvolio.ui.dialog.MessageDialog;\n");
        impl.append("import com.jalvolio.ui.image.BaseImage;\n");
        impl.append("import com.jalvolio.util.ResourcePath;\n");
        impl.append("import " + ActionEvent.class.getName() + ";\n");
        impl.append("\n");
        // The superclass is named by its simple name, which resolves through the import appended
        // above.
        impl.append("public class " + className + " extends " + CustomDataAction.class.getSimpleName() + "\n");
        impl.append("{\n");

        // constructor
        impl.append("    public " + className + "()\n");
        impl.append("    {\n");
        impl.append("        super(\"Test\", \"Test\", \"action\");\n");
        impl.append("    }\n");
        impl.append("\n");

        // action performed implementation
        impl.append("    public void actionPerformed(ActionEvent e)\n");
        impl.append("    {\n");
        impl.append("        //new MessageDialog(getText(), \"To be implemented...\", Buttons.OK).setVisible(true);\n");
        // The generated body never reads its event, so the null event passed later does no harm.
        impl.append("        System.out.println(\"inside actionPerformed: \" + this + \" (\" + getClass().getName() + \")!\");\n");
        impl.append("    }\n");

        // end of class
        impl.append("}");

        return impl.toString();
    }

    private static final class MyAction implements Serializable
    {
        private String _src;

        private MyAction(String src)
        {
            _src = src;
        }

        private void doSomething()
        {
            Interpreter i = new Interpreter();

            try
            {
                // Evaluating a class declaration is expected to return the Class object, which is
                // cast below.
                Object o = i.eval(_src);

                System.out.println("BeanShell returns: " + o);

                // ClassUtil.newInstance calls the generated no-argument constructor, which passes
                // fixed values to the superclass constructor.
                CustomDataAction dataAction = (CustomDataAction)ClassUtil.newInstance((Class)o);

                dataAction.actionPerformed((ActionEvent)null);

                System.out.println("text: " + dataAction.getText());
            }
            catch (EvalError e)
            {
                e.printStackTrace();
            }
            catch (RMException e)
            {
                e.printStackTrace();
            }
        }
    }
}
