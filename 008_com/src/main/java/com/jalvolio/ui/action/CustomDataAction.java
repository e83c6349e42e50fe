/*
 * Base for user-defined data actions whose default behaviour is an "under construction" message.
 * Constructors turn plain strings into Message objects and resolve the icon by name under the icon
 * resource path. Each constructor marks the action as non-base. A static generator emits Java
 * source for a subclass that calls the protected five-argument constructor.
 */
package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * <p>This is the base for custom data actions.</p>
 * @see com.jalvolio.ui.action.DataAction
 *
 */
public class CustomDataAction extends DataAction
{
    /**
     * Constructor.
     */
    public CustomDataAction(String ref)
    {
        // The ref-only form has no business object definition and uses the generic label and
        // "action" icon; it then sets the ref, marks the action non-base and calls setAllowed.
        super(Message.CUSTOM_DATA_ACTION, Message.CUSTOM_DATA_ACTION, BaseImage.getImage(ResourcePath.IMAGE_ICON, "action"), false, true);
        setRef(ref);
        setBase(false);
        setAllowed();
    }

    /**
     * Delegates with showOnTable set to false.
     */
    protected CustomDataAction(BusinessObjectDefinition<? extends Persistent> bod, String text, String description, String iconName)
    {
        // Must convert strings into Message objects
        this(bod, new Message(text), new Message(description), iconName, false);
    }
    
    protected CustomDataAction(BusinessObjectDefinition<? extends Persistent> bod, String text, String description, String iconName, boolean showOnTable)
    {
        // Must convert strings into Message objects
        this(bod, new Message(text), new Message(description), iconName, showOnTable);
    }
    
    /**
     * Both string constructors funnel here, where the icon is looked up from the given name.
     */
    protected CustomDataAction(BusinessObjectDefinition<? extends Persistent> bod, Message text, Message description, String iconName, boolean showOnTable)
    {
        super(bod, text, description, BaseImage.getImage(ResourcePath.IMAGE_ICON, iconName), showOnTable, true);
        setBase(false);
    }

    public void actionPerformed(ActionEvent e)
    {
        // Shown until a subclass overrides this method.
        new MessageDialog(getText(), Message.THIS_DATA_ACTION_IS_UNDER_CONSTRUCTION, Buttons.OK).setVisible(true);
    }

    /**
     * Returns the default "under construction" implementation for this custom action.
     * @param bod the business object definition
     * @param ms the milliseconds (for uniqueness)
     * @return String the implementation
     */
    public static String createDefaultImplementation(BusinessObjectDefinition<? extends Persistent> bod, long ms)
    {
        // The same ms value also ends the generated ref, so a class and its ref share a suffix;
        // with ms 12345 the class is DataAction12345 and the ref is the BOD ref followed by
        // ".12345".
        String className = "DataAction"+ms;
        
        StringBuffer impl = new StringBuffer();
        impl.append("package custom;\n");
        impl.append("\n");
        impl.append("import com.jalvolio.ui.action.CustomDataAction;\n");
        impl.append("import com.jalvolio.ui.button.Buttons;\n");
        impl.append("import com.jalvolio.ui.dialog.MessageDialog;\n");
        impl.append("import com.jalvolio.ui.image.BaseImage;\n");
        impl.append("import com.jalvolio.util.ResourcePath;\n");
        impl.append("import nextapp.echo2.app.event.ActionEvent;\n");
        // The generated constructor refers to the BOD class's DEFINITION field by simple name, so
        // that class is imported here.
        impl.append("import "+bod.getClassName()+";\n");
        impl.append("\n");
        impl.append("public class "+className+" extends CustomDataAction\n");
        impl.append("{\n");
        impl.append("    public "+className+"()\n");
        impl.append("    {\n");
        impl.append("        super("+bod.getSimpleName()+".DEFINITION, \"Custom Data Action\", \"Custom Data Action\", \"action\", false);\n");
        impl.append("\n");
        impl.append("        setRef(\""+bod.getRef()+"."+ms+"\");\n");
        impl.append("    }\n");
        impl.append("\n");
        impl.append("    public void actionPerformed(ActionEvent e)\n");
        impl.append("    {\n");
        impl.append("        new MessageDialog(getText(), \"To be implemented...\", Buttons.OK).setVisible(true);\n");
        impl.append("    }\n");
        impl.append("}");

        // Only the source text is returned; nothing here compiles or registers it.
        return impl.toString();
    }
}
