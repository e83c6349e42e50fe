/*
 * Provides the icon control that edits an implementation's Java source and keeps the current
 * script text in memory. doPopup reads the class name and interface type from the owning
 * ImplementationForm. It generates a template class when no script exists yet or the type changed
 * since the last popup, provided SQL access is enabled. It then opens an ImplementationDialog with
 * a validator built for that class name and base type. Accepting the dialog stores the script on
 * the form's Implementation and commits it at once if the record is already saved. The form reads
 * and writes the script through the getter and setter when validating and loading records.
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
     * Owning form; its package-private class-name, interface and last-interface fields are read
     * and updated directly from here.
     */
    private ImplementationForm implementationForm;
    /**
     * Current script source. It is null until it is loaded from a record, generated from a
     * template, or returned by the dialog.
     */
    private String _impl = null;

    public UtilityImplementationControl(ImplementationForm implementationForm)
    {
        super(BaseImage.getImage(ResourcePath.IMAGE_ICON, "file"),
            Message.IMPLEMENTATION_SCRIPT.append("..."));
        this.implementationForm = implementationForm;
        setLabel(Message.IMPLEMENTATION_SCRIPT);
    }

    /**
     * Dispatches on the base type: Utility gets an implements-style template, and any other class
     * gets the extends-style template with prompts; interfaceImplemented is not consulted.
     */
    public String createDefaultImplementation(String interfaceImplemented, String className, Class utilityClass)
    {
        if (utilityClass.equals(Utility.class)) {
            return createDefaultUtilityImplementation(className, utilityClass);
        } else {
            return createDefaultOtherUtilityImplementation(className, utilityClass);            
        }
    }

    /**
     * Builds an extends-style template that imports the base class by canonical name and adds
     * stubs for title, instructions, action label, icon and prompts. No package line is emitted,
     * so the compiled class name equals className, which is what
     * ImplementationForm.validateControls checks. SimpleUtility adds an execute stub, JobUtility
     * adds a getJobClassName stub, and any other class gets neither. For className "Payroll" with
     * JobUtility, the header reads "public class Payroll extends JobUtility".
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
        impl.append("        return \"Change this Title...\";\n");
        impl.append("    }\n");
        impl.append("\n");
        impl.append("    public String getInstructions()\n");
        impl.append("    {\n");
        impl.append("        return \"Please add instructions here for the user using the utility...\";\n");
        impl.append("    }\n");
        impl.append("\n");

        impl.append("    public Message getExecuteActionLabel()\n");
        impl.append("    {\n");
        impl.append("        return Message.SUBMIT;\n");
        impl.append("    }\n");
        impl.append("\n");
        impl.append("    public String getIconName()\n");
        impl.append("    {\n");
        impl.append("        return \"utility\";\n");
        impl.append("    }\n");
        impl.append("\n");

        impl.append(getDefaultPromptsImplementation(utilityClass));
        impl.append("\n");
        if(utilityClass.equals(SimpleUtility.class)) {
            impl.append("    protected String execute(HashMap promptValues) throws UtilityException\n");
            impl.append("    {\n");
            impl.append("        //ADD EXECUTE LOGIC HERE \n");
            impl.append("        return null;\n");
            impl.append("    }\n");
        } else if(utilityClass.equals(JobUtility.class)) {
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
     * Emits a getPrompts stub returning an empty list; utilityClass is not used by this body.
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
     * Template for Utility: a class implementing it whose createUtility returns null, importing
     * the Echo2 Component type that method returns.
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
        impl.append("        \"Implement logic here...\" \n");
        impl.append("        return false;\n");
        impl.append("    }\n");
        impl.append("}");

        return impl.toString();
    }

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
        impl.append("        return \"Implement logic here...\";\n");
        impl.append("    }\n");
        impl.append("}");

        return impl.toString();
    }

    /**
     * A null class name stops here with an error dialog before any template is generated, because
     * both the template and the validator need it.
     */
    protected void doPopup()
    {
        // get the class name
        String className = (String)implementationForm._classNameControl.getValue();
        String interfaceImplemented = (String)implementationForm._interfaceImplementedCtrl.getValue();

        // sanity check
        if(className == null)
        {
            new MessageDialog(Message.ERROR,
                Message.PLEASE_SPECIFY_CLASS_NAME_TO_PROVIDE_EDIT_IMPLEMENTATION,
                Buttons.OK).setVisible(true);
            return;
        }

        // get instructions
        Message instructions =  getInstructions(interfaceImplemented);
        Class utilityClass = getUtilityClass(interfaceImplemented);

        // create the default class if there is no script yet or the interface has changed
        if (    (_impl == null
                    || (implementationForm._lastInterfaceImplemented != null) && (!interfaceImplemented.equals(implementationForm._lastInterfaceImplemented)))
                && SystemProperties.SQL_ACCESS_ENABLED) {
            // For example, with a stored simpleUtility script and the type switched to jobUtility,
            // the last-seen type differs, so a fresh JobUtility template replaces the old script.
            // On the first popup the last-seen type is null, so an existing script is kept.
            // Nothing is generated while SQL_ACCESS_ENABLED is false.
            _impl = createDefaultImplementation(interfaceImplemented, className, utilityClass);
            }
        // Recorded after the check so the next popup compares against the type used now.
        implementationForm._lastInterfaceImplemented = interfaceImplemented;

        // prepare dialog
        final ImplementationDialog dialog = new ImplementationDialog(null,
            _impl, instructions, new UtilityClassImplementationValidator(className, utilityClass));
        // On acceptance, the edited text replaces _impl and is set on the form's Implementation. A
        // saved record is committed immediately, and a commit failure is shown in an ErrorDialog.
        // An unsaved record keeps the script only on the in-memory object until the form saves it,
        // and a cancelled dialog changes nothing.
        dialog.addListener(new DialogListener()
        {
            public void dialogClosed(BaseDialog d)
            {
                if(!d.isCanceled())
                {
                    _impl = dialog.getImplementation();
                    Implementation implementation = (Implementation)implementationForm.getObject();
                    implementation.setImplementationData(_impl);

                    // if the object is saved, save to the database too
                    if(implementation.isSaved())
                    {
                        try
                        {
                            implementation.commit();
                        }
                        catch(PersistenceException e)
                        {
                            ErrorDialog errDialog =
                                new ErrorDialog(e);
                            errDialog.setVisible(true);

                            return;
                        }
                    }
                }
            }
        });

        // display the dialog
        dialog.setVisible(true);
    }

    /**
     * Maps the three utility type strings to their base types; any other value gives null.
     */
    protected Class getUtilityClass(String interfaceImplemented) {
        if(interfaceImplemented.equals("utility"))
        {
            return com.jalvolio.app.util.Utility.class;
        }
        else if(interfaceImplemented.equals("jobUtility"))
        {
            return com.jalvolio.app.util.JobUtility.class;
        }
        else if(interfaceImplemented.equals("simpleUtility"))
        {
            return com.jalvolio.app.util.SimpleUtility.class;
        }
        return null;        
    }

    /**
     * Only jobUtility and simpleUtility get instructions, built by appending the base class's name
     * message to the shared "extends" prompt; "utility" and other values give null.
     */
    protected Message getInstructions(String interfaceImplemented) {
        if(interfaceImplemented.equals("jobUtility"))
        {
            Message instructions = Message.CREATE_A_UTILITY_CLASS_USING_NORMAL_JAVA_SYNTAX_THAT_EXTENDS;
            instructions = instructions.append(Message.CLASS_COM_JALVOLIO_APP_UTIL_JOB_UTILITY);
            return instructions;
        } else if(interfaceImplemented.equals("simpleUtility")) {
            Message instructions = Message.CREATE_A_UTILITY_CLASS_USING_NORMAL_JAVA_SYNTAX_THAT_EXTENDS;
            instructions = instructions.append(Message.CLASS_COM_JALVOLIO_APP_UTIL_SIMPLE_UTILITY);
            return instructions;
        }
        return null;
    }

    /**
     * Called by ImplementationForm.setObject with the stored data. Passing null lets the next
     * doPopup generate a fresh template when SQL access is enabled.
     */
    public void setImplementationScript(String impl)
    {
        _impl = impl;
    }


    /**
     * Read by ImplementationForm.validateControls, which compiles the returned text and checks its
     * class name.
     */
    public String getImplementationScript()
    {
        return _impl;
    }

}
