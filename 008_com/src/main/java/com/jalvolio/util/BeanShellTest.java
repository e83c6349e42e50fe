/*
 * Defines a CustomDataAction subclass at run time from Java source text using the BeanShell
 * interpreter. main builds that source with a class name made unique by the current time in
 * milliseconds. MyAction then evaluates the source, instantiates the resulting class through
 * ClassUtil.newInstance, invokes its actionPerformed with a null event and prints its text.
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
        String src = createDefaultImplementation(System.currentTimeMillis());

        new MyAction(src.toString()).doSomething();
    }

    private static String createDefaultImplementation(long ms)
    {
        // With ms = 42 the generated class is DataAction42, and the same name is written into the
        // class line and the constructor line below.
        String className = "DataAction" + ms;

        StringBuffer impl = new StringBuffer();

        impl.append("package com.jalvolio.scratch;\n");
        impl.append("\n");
        impl.append("import com.jalvolio.ui.action.CustomDataAction;\n");
        impl.append("import com.jalvolio.ui.button.Buttons;\n");
        impl.append("import com.jalvolio.ui.dialog.MessageDialog;\n");
        impl.append("import com.jalvolio.ui.image.BaseImage;\n");
        impl.append("import com.jalvolio.util.ResourcePath;\n");
        impl.append("import nextapp.echo2.app.event.ActionEvent;\n");
        impl.append("\n");
        impl.append("public class " + className + " extends CustomDataAction\n");
        impl.append("{\n");
        impl.append("    public " + className + "()\n");
        impl.append("    {\n");
        impl.append("        super(\"Test\", \"Test\", \"action\");\n");
        impl.append("    }\n");
        impl.append("\n");
        impl.append("    public void actionPerformed(ActionEvent e)\n");
        impl.append("    {\n");
        impl.append("        //new MessageDialog(getText(), \"To be implemented...\", Buttons.OK).setVisible(true);\n");
        impl.append("        System.out.println(\"inside actionPerformed: \" + this + \" (\" + getClass().getName() + \")!\");\n");
        impl.append("    }\n");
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
                // The cast below expects eval to return the Class object of the declared class.
                Object o = i.eval(_src);

                System.out.println("BeanShell returns: " + o);

                CustomDataAction dataAction = (CustomDataAction)ClassUtil.newInstance((Class)o);

                // A null event is passed; the generated actionPerformed only prints and never
                // reads it.
                dataAction.actionPerformed((ActionEvent)null);

                System.out.println("text: " + dataAction.getText());
            }
            catch(EvalError e)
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
