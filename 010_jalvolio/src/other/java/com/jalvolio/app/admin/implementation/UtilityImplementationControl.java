/*
 * Icon control on the implementation form that opens an editor dialog for a utility class's
 * implementation script. doPopup reads the class name and interface key from the owning form, maps
 * the key to a base class and instruction text, and fills the script with a generated Java
 * skeleton when nothing is cached or the key has changed. The dialog checks the text with a
 * validator built from the class name and base class. On confirm, the text is cached in _impl,
 * stored on the form's Implementation object, and committed at once if that object is already
 * saved. The form shares the cached text through the script getter and setter.
 */
package com.jalvolio.app.admin.implementation;

import com.jalvolio.app.util.JobUtility;
import com.jalvolio.app.util.SimpleUtility;
import com.jalvolio.app.util.Utility;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.config.component.ImplementationDialog;
import com.jalvolio.config.component.UtilityClassImplementationValidator;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.Implementation;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.control.IconControl;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

public class UtilityImplementationControl extends IconControl
{
    /**
     * A double-quote character spliced into generated source so the templates can emit Java string
     * literals; for example, the getIconName stub returns utility in quotes.
     */
    private static final String QUOTE = "\"";

    /**
     * The owning form. doPopup reads and writes its package-visible class-name, interface and
     * last-interface fields directly.
     */
    private ImplementationForm implementationForm;
    /**
     * Cached script text. Null means nothing has been loaded or generated yet, which lets doPopup
     * create a template.
     */
    private String _impl = null;

    public UtilityImplementationControl(ImplementationForm implementationForm)
    {
        super(BaseImage.getImage(ResourcePath.IMAGE_ICON, "file"), Message.IMPLEMENTATION_SCRIPT.append("..."));
        this.implementationForm = implementationForm;
        setLabel(Message.IMPLEMENTATION_SCRIPT);
    }

    /**
     * Chooses the template by base class: only Utility gets the interface-style skeleton with a
     * createUtility stub, and any other class goes to the extends-style skeleton.
     */
    public String createDefaultImplementation(String interfaceImplemented, String className, Class utilityClass)
    {
        if (utilityClass.equals(Utility.class))
        {
            return createDefaultUtilityImplementation(className, utilityClass);
        }
        else
        {
            return createDefaultOtherUtilityImplementation(className, utilityClass);
        }
    }

    /**
     * Builds a source skeleton that extends the given class, using the class name for both the
     * class and its constructor. It adds a placeholder title and instructions, a Submit label, the
     * utility icon and an empty prompts list. The abstract hook depends on the base: SimpleUtility
     * gets an execute stub, JobUtility a getJobClassName stub, and any other class neither.
     */
    protected String createDefaultOtherUtilityImplementation(String className, Class utilityClass)
    {
        StringBuffer impl = new StringBuffer();
        impl.append("import " + utilityClass.getCanonicalName() + ";\n");
        impl.append("import com.jalvolio.exception.UtilityException;\n");
        impl.append("import com.jalvolio.i18n.Message;\n");
        impl.append("import java.util.List;\n");
        impl.append("import java.util.ArrayList;\n");
        impl.append("import java.util.HashMap;\n");
        impl.append("\n");
        impl.append("public class " + className + " extends " + utilityClass.getSimpleName() + "\n");
        impl.append("{\n");
        impl.append("    private static final Message CRITERIA_GROUP = Message.CRITERIA_GROUP;\n");
        impl.append("\n");
        impl.append("    public " + className + "()\n");
        impl.append("    {\n");
        impl.append("        super();\n");
        impl.append("    }\n");
        impl.append("\n");
        impl.append("    public String getTitle()\n");
        impl.append("    {\n");
        impl.append("        return " + QUOTE + "Change this Title..." + QUOTE + ";\n");
        impl.append("    }\n");
        impl.append("\n");
        impl.append("    public String getInstructions()\n");
        impl.append("    {\n");
        impl.append("        return " + QUOTE + "Please add instructions here for the user using the utility..." + QUOTE + ";\n");
        impl.append("    }\n");
        impl.append("\n");
        impl.append("    public Message getExecuteActionLabel()\n");
        impl.append("    {\n");
        impl.append("        return Message.SUBMIT;\n");
        impl.append("    }\n");
        impl.append("\n");
        impl.append("    public String getIconName()\n");
        impl.append("    {\n");
        impl.append("        return " + QUOTE + "utility" + QUOTE + ";\n");
        impl.append("    }\n");
        impl.append("\n");
        // The prompts body comes from a protected method, so a subclass can replace that section
        // without rewriting the rest of the template.
        impl.append(getDefaultPromptsImplementation(utilityClass));
        impl.append("\n");
        if (utilityClass.equals(SimpleUtility.class))
        {
            impl.append("    protected String execute(HashMap promptValues) throws UtilityException\n");
            impl.append("    {\n");
            impl.append("        //ADD EXECUTE LOGIC HERE \n");
            impl.append("        return null;\n");
            impl.append("    }\n");
        }
        else if (utilityClass.equals(JobUtility.class))
        {
            impl.append("    protected String getJobClassName()\n");
            impl.append("    {\n");
            impl.append("        //SPECIFY HERE THE CLASS NAME WITH PACKAGE DETAILS \n");
            impl.append("        return null;\n");
            impl.append("    }\n");
        }
        impl.append("}");
        return impl.toString();
    }

    /**
     * Returns a getPrompts method that starts an empty list, indented to sit inside the generated
     * class body.
     */
    protected String getDefaultPromptsImplementation(Class utilityClass)
    {
        StringBuffer impl = new StringBuffer();
        impl.append("    public List getPrompts()\n");
        impl.append("    {\n");
        impl.append("        List prompts = new ArrayList();\n");
        impl.append("        //ADD PROMPTS HERE \n");
        impl.append("        return prompts;\n");
        impl.append("    }\n");
        return impl.toString();
    }

    /**
     * Skeleton for the Utility interface: a no-arg constructor and a createUtility stub returning
     * null, plus the Echo2 Component import that stub needs.
     */
    protected String createDefaultUtilityImplementation(String className, Class utilityClass)
    {
        StringBuffer impl = new StringBuffer();
        impl.append("import " + utilityClass.getCanonicalName() + ";\n");
        impl.append("import nextapp.echo2.app.Component;\n");
        impl.append("\n");
        impl.append("public class " + className + " implements " + utilityClass.getSimpleName() + "\n");
        impl.append("{\n");
        impl.append("    public " + className + "()\n");
        impl.append("    {\n");
        impl.append("        super();\n");
        impl.append("    }\n");
        impl.append("    public Component createUtility()\n");
        impl.append("    {\n");
        impl.append("        //create utility from scratch \n");
        impl.append("        return null;\n");
        impl.append("    }\n");
        impl.append("}");
        return impl.toString();
    }

    /**
     * Skeleton implementing ICircuitTypeIdentifier with an isMatch stub that returns false; the
     * class name is the only value spliced in.
     */
    protected String createDefaultCircuitTypeIdentifierImplementation(String className, Class utilityClass)
    {
        StringBuffer impl = new StringBuffer();
        impl.append("import com.jalvolio.app.invoiceloadconfig.circuittype.ICircuitTypeIdentifier;\n");
        impl.append("import com.jalvolio.model.finance.LineItem;\n");
        impl.append("\n");
        impl.append("public class " + className + " implements ICircuitTypeIdentifier\n");
        impl.append("{\n");
        impl.append("    public boolean isMatch(LineItem lineItem, String operator, String text)\n");
        impl.append("    {\n");
        impl.append("        " + QUOTE + "Implement logic here..." + QUOTE + " \n");
        impl.append("        return false;\n");
        impl.append("    }\n");
        impl.append("}");
        return impl.toString();
    }

    /**
     * Skeleton implementing WirelessStoreProxyManager with a getUsersQuery stub that includes a
     * commented ApplicationUser.select() hint.
     */
    protected String createDefaultProxyImplementation(String className, Class utilityClass)
    {
        StringBuffer impl = new StringBuffer();
        impl.append("import com.jalvolio.app.store.proxy.WirelessStoreProxyManager;\n");
        impl.append("import com.jalvolio.or.ObjectQuery;\n");
        impl.append("import com.jalvolio.model.ApplicationUser;\n");
        impl.append("\n");
        impl.append("public class " + className + " implements WirelessStoreProxyManager\n");
        impl.append("{\n");
        impl.append("    public ObjectQuery getUsersQuery()\n");
        impl.append("    {\n");
        impl.append("        //return ApplicationUser.select(); \n");
        impl.append("        return " + QUOTE + "Implement logic here..." + QUOTE + ";\n");
        impl.append("    }\n");
        impl.append("}");
        return impl.toString();
    }

    @Override
    protected void doPopup()
    {
        // Both values are read from the owning form each time the popup opens, so edits made on
        // the form since the last popup are picked up.
        String className = (String) implementationForm._classNameControl.getValue();
        String interfaceImplemented = (String) implementationForm._interfaceImplementedCtrl.getValue();

        // Without a class name neither a template nor a validator can be built, so an error
        // message is shown and no dialog opens.
        if (className == null)
        {
            new MessageDialog(Message.ERROR, Message.PLEASE_SPECIFY_CLASS_NAME_TO_PROVIDE_EDIT_IMPLEMENTATION, Buttons.OK).setVisible(true);
            return;
        }

        // Returns null for any interface other than jobUtility or simpleUtility, and then only the
        // javadocs note is shown.
        Message instructions = getInstructions(interfaceImplemented);

        // For example, simpleUtility gives the extends instruction, then the SimpleUtility class
        // text, then the javadocs note; utility gives the javadocs note alone.
        instructions = instructions == null ? Message.SEE_JALVOLIO_JAVADOCS_FOR_DETAILS : instructions.append(Message.SEE_JALVOLIO_JAVADOCS_FOR_DETAILS);

        // Null for any key other than utility, jobUtility or simpleUtility, and passed on that way
        // to the template and validator.
        Class utilityClass = getUtilityClass(interfaceImplemented);

        // A template replaces the cached text only when SQL_ACCESS_ENABLED is set and either
        // nothing is cached or the key differs from the last recorded one. For example, if the
        // last key was jobUtility and the current one is simpleUtility, an edited script is
        // overwritten by a fresh SimpleUtility skeleton. The same key keeps the edits, and so does
        // having no recorded last key.
        if ((_impl == null || (implementationForm._lastInterfaceImplemented != null && !interfaceImplemented.equals(implementationForm._lastInterfaceImplemented)))
            && (SystemProperties.SQL_ACCESS_ENABLED))
        {
            _impl = createDefaultImplementation(interfaceImplemented, className, utilityClass);
        }

        // The key is recorded after the check above, so the next popup compares against this one.
        implementationForm._lastInterfaceImplemented = interfaceImplemented;

        // The dialog starts from _impl, which can still be null when no template was generated.
        ImplementationDialog dialog = new ImplementationDialog(null, _impl, instructions, new UtilityClassImplementationValidator(className, utilityClass));

        dialog.addListener(new DialogListener()
        {
            @Override
            public void dialogClosed(BaseDialog d)
            {
                // A cancel leaves both the cache and the object unchanged.
                if (!d.isCanceled())
                {
                    _impl = dialog.getImplementation();
                    Implementation implementation = (Implementation) implementationForm.getObject();
                    implementation.setImplementationData(_impl);

                    // An unsaved object only gets the text set in memory, while a saved one is
                    // committed immediately. A failed commit is shown in an error dialog and
                    // nothing further happens.
                    if (implementation.isSaved())
                    {
                        try
                        {
                            implementation.commit();
                        }
                        catch (PersistenceException e)
                        {
                            new ErrorDialog(e).setVisible(true);
                            return;
                        }
                    }
                }
            }
        });
        dialog.setVisible(true);
    }

    /**
     * Maps the form's interface key to a base class by exact, case-sensitive match; unknown keys
     * give null.
     */
    protected Class getUtilityClass(String interfaceImplemented)
    {
        if (interfaceImplemented.equals("utility"))
        {
            return Utility.class;
        }
        else if (interfaceImplemented.equals("jobUtility"))
        {
            return JobUtility.class;
        }
        else if (interfaceImplemented.equals("simpleUtility"))
        {
            return SimpleUtility.class;
        }
        else
        {
            return null;
        }
    }

    /**
     * Builds the opening instruction that names the base class to extend, for the jobUtility and
     * simpleUtility keys only.
     */
    protected Message getInstructions(String interfaceImplemented)
    {
        if (interfaceImplemented.equals("jobUtility"))
        {
            Message instructions = Message.CREATE_A_UTILITY_CLASS_USING_NORMAL_JAVA_SYNTAX_THAT_EXTENDS;
            instructions = instructions.append(Message.CLASS_COM_JALVOLIO_APP_UTIL_JOB_UTILITY);
            return instructions;
        }
        else if (interfaceImplemented.equals("simpleUtility"))
        {
            Message instructions = Message.CREATE_A_UTILITY_CLASS_USING_NORMAL_JAVA_SYNTAX_THAT_EXTENDS;
            instructions = instructions.append(Message.CLASS_COM_JALVOLIO_APP_UTIL_SIMPLE_UTILITY);
            return instructions;
        }
        else
        {
            return null;
        }
    }

    /**
     * Lets the form load stored script text. A non-null value stops doPopup from generating a
     * template until the interface key changes.
     */
    public void setImplementationScript(String impl) {
        this._impl = impl;
    }
    
    /**
     * Returns the cached text: the last confirmed dialog text, a loaded value, or a template
     * generated by the latest popup.
     */
    public String getImplementationScript() {
        return _impl;
    }
}
