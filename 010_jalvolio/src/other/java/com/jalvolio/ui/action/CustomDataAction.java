/*
 * Base for custom data actions. The public constructor makes a general action from a ref alone,
 * the protected ones tie an action to a business object definition, and every constructor marks
 * the instance as not a base action. Until a subclass overrides actionPerformed, running the
 * action shows an under-construction message. createDefaultImplementation returns the Java source
 * text of a starter subclass for a given definition.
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
 * Direct subclasses of this class are general application specific actions.
 * Subclasses of BOD specific enums/objects will be BOD-specific actions.
 */
public class CustomDataAction extends DataAction
{
	public CustomDataAction(String ref)
	{
		super(Message.CUSTOM_DATA_ACTION, Message.CUSTOM_DATA_ACTION, BaseImage.getImage(ResourcePath.IMAGE_ICON, "action"), false, true);

		setRef(ref);
		setBase(false);
		// Of the constructors here, only this general one calls setAllowed.
		setAllowed();
	}

	protected CustomDataAction(BusinessObjectDefinition<? extends Persistent> bod, String text, String description, String iconName)
	{
		// String texts are wrapped in Message, and this overload defaults showOnTable to false.
		this(bod, new Message(text), new Message(description), iconName, false);
	}

	protected CustomDataAction(BusinessObjectDefinition<? extends Persistent> bod, String text, String description, String iconName, boolean showOnTable)
	{
		this(bod, new Message(text), new Message(description), iconName, showOnTable);
	}

	protected CustomDataAction(BusinessObjectDefinition<? extends Persistent> bod, Message text, Message description, String iconName, boolean showOnTable)
	{
		// The icon name is looked up under the icon resource path; the general constructor uses
		// "action" the same way.
		super(bod, text, description, BaseImage.getImage(ResourcePath.IMAGE_ICON, iconName), showOnTable, true);

		setBase(false);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		new MessageDialog(getText(), Message.THIS_DATA_ACTION_IS_UNDER_CONSTRUCTION, Buttons.OK).setVisible(true);
	}

	public static String createDefaultImplementation(BusinessObjectDefinition<? extends Persistent> bod, long ms)
	{
		// The ms value goes into both the class name and the ref, so ms 42 gives class
		// DataAction42 and ref "<definition ref>.42".
		String className = "DataAction" + ms;

		StringBuffer impl = new StringBuffer();

		impl.append("package custom;\n");
		impl.append("\n");
		impl.append("import com.jalvolio.ui.action.CustomDataAction;\n");
		impl.append("import com.jalvolio.ui.button.Buttons;\n");
		impl.append("import com.jalvolio.ui.dialog.MessageDialog;\n");
		impl.append("import com.jalvolio.ui.image.BaseImage;\n");
		impl.append("import com.jalvolio.util.ResourcePath;\n");
		impl.append("import nextapp.echo2.app.event.ActionEvent;\n");
		// The definition's class is imported so that the generated constructor can pass its
		// DEFINITION field to the protected constructor.
		impl.append("import " + bod.getClassName() + ";\n");
		impl.append("\n");
		impl.append("public class " + className + " extends CustomDataAction\n");
		impl.append("{\n");

		/****************** Constructor ******************/

		impl.append("    public " + className + "()\n");
		impl.append("    {\n");
		// The generated constructor uses the four-String overload with showOnTable false, and then
		// sets the ref built from the definition's ref and ms.
		impl.append("        super(" + bod.getSimpleName() + ".DEFINITION, \"Custom Data Action\", \"Custom Data Action\", \"action\", false);\n");
		impl.append("\n");
		impl.append("        setRef(\"" + bod.getRef() + "." + ms + "\");\n");
		impl.append("    }\n");

		/****************** actionPerformed ******************/

		impl.append("\n");
		// The generated actionPerformed only shows a placeholder dialog, leaving the action's
		// behaviour to be written in the generated class.
		impl.append("    public void actionPerformed(ActionEvent e)\n");
		impl.append("    {\n");
		impl.append("        new MessageDialog(getText(), \"To be implemented...\", Buttons.OK).setVisible(true);\n");
		impl.append("    }\n");
		impl.append("}");

		return impl.toString();
	}
}
