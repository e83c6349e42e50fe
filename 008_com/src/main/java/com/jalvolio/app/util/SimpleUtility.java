/*
 * Gives form-based utilities a base class. A subclass supplies a title, instructions, icon, button
 * label, prompt list and execute method, and this class builds the form and runs the action.
 * createUtility builds SimpleUtilityForm, whose constructor calls getPrompts, stores the result in
 * _prompts and puts each prompt's control in the group the prompt names. The execute button
 * validates every prompt control and shows any errors in a dialog, stopping there. Otherwise it
 * gathers the values into a map keyed by prompt name, passes the map to execute and shows the
 * returned text. createUtility must run before the button is used, since only it sets _prompts.
 */
package com.jalvolio.app.util;

import com.jalvolio.exception.UtilityException;
import com.jalvolio.file.FileInfo;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageBuffer;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.file.FileControl;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.NoteLabel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;

public abstract class SimpleUtility implements Utility {

	/**
	 * Set by SimpleUtilityForm's constructor and null until createUtility has run. The execute
	 * button and getPromptValues both read it.
	 */
	private List<UtilityPrompt> _prompts;

	/**
	 * Holds the most recently built form. Each createUtility call replaces it and refills
	 * _prompts.
	 */
	private SimpleUtilityForm _utilityForm = null;

	@Override
	public Component createUtility() {
		_utilityForm = new SimpleUtilityForm(getTitleMsg(), getInstructionsMsg(), getIconName());
		return _utilityForm;
	}

	/**
	 * Each construct helper passes its arguments unchanged to the UtilityPromptFactory singleton.
	 * Subclasses use these helpers to build the list returned by getPrompts.
	 */
	protected UtilityPrompt constructCheckBoxPrompt(Message groupName, Message label,
			boolean isRequired) {
		return UtilityPromptFactory.getInstance().constructCheckBoxPrompt(groupName, label,
				isRequired);
	}

	protected UtilityPrompt constructTextAreaPrompt(Message groupName, Message label,
			boolean isRequired) {
		return UtilityPromptFactory.getInstance().constructTextAreaPrompt(groupName, label,
				isRequired);
	}

	protected UtilityPrompt constructTextFieldPrompt(Message groupName, Message label,
			boolean isRequired) {
		return UtilityPromptFactory.getInstance().constructTextFieldPrompt(groupName, label,
				isRequired);
	}

	protected UtilityPrompt constructDatePrompt(Message groupName, Message label,
			boolean isRequired) {
		return UtilityPromptFactory.getInstance().constructDatePrompt(groupName, label, isRequired);
	}

	/**
	 * Options can come as a map or as a list. The declared type of the argument picks the overload
	 * at compile time.
	 */
	protected UtilityPrompt constructSelectPrompt(Message groupName, Message label,
			boolean isRequired, HashMap<String, String> options) {
		return UtilityPromptFactory.getInstance().constructSelectPrompt(groupName, label,
				isRequired, options);
	}

	protected UtilityPrompt constructSelectPrompt(Message groupName, Message label,
			boolean isRequired, ArrayList<String> options) {
		return UtilityPromptFactory.getInstance().constructSelectPrompt(groupName, label,
				isRequired, options);
	}

	protected UtilityPrompt constructVendorSelectPrompt(Message groupName, Message label,
			boolean isRequired) {
		return UtilityPromptFactory.getInstance().constructVendorSelectPrompt(groupName, label,
				isRequired);
	}

	protected UtilityPrompt constructSelectPromptByReferenceCategory(Message groupName,
			Message label, boolean isRequired, String referenceCategory) {
		return UtilityPromptFactory.getInstance().constructSelectPromptByReferenceCategory(
				groupName, label, isRequired, referenceCategory);
	}

	protected UtilityPrompt constructSelectPromptBySQL(Message groupName, Message label,
			boolean isRequired, String sql) {
		return UtilityPromptFactory.getInstance().constructSelectPromptBySQL(groupName, label,
				isRequired, sql);
	}

	protected UtilityPrompt constructPopupListPrompt(Message groupName, Message label,
			boolean isRequired, BusinessObjectDefinition<? extends Persistent> bod) {
		return UtilityPromptFactory.getInstance().constructPopupListPrompt(groupName, label,
				isRequired, bod);
	}

	protected UtilityPrompt constructFilePrompt(Message groupName, Message label, boolean isRequired) {
		return UtilityPromptFactory.getInstance().constructFilePrompt(groupName, label, isRequired);
	}

	protected UtilityPrompt constructAuditRuleDialogPrompt(Message groupName, Message label,
			boolean isRequired) {
		return UtilityPromptFactory.getInstance().constructAuditRuleDialogPrompt(groupName, label,
				isRequired);
	}

	/**
	 * Builds the map handed to execute. A FileControl contributes its directory path instead of a
	 * control value, and a Date value becomes a string through Format.DATE. Any other value is
	 * passed as is. Prompts that share a name overwrite one another, so the last one in _prompts
	 * wins.
	 */
	private HashMap<String, UtilityPromptValue> getPromptValues() {
		HashMap<String, UtilityPromptValue> values = new HashMap<String, UtilityPromptValue>();
		for (UtilityPrompt prompt : _prompts) {
			FormControl control = prompt.getControl();
			Object value = null;
			if (control instanceof FileControl) {
				String directory = ((FileControl) control).getDirectory();
				value = directory;
			} else {
				value = control.getValue();
				// format date controls as strings
				if (value instanceof Date)
					value = Format.DATE.getFormattedValue(value);
			}
			values.put(prompt.getName(), new UtilityPromptValue(prompt, value));
		}
		return values;
	}

	protected BaseButton constructExecuteAction() {
		BaseButton executeAction = new BaseButton(getExecuteActionLabel());
		executeAction.addActionListener(new BaseActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					MessageBuffer message = new MessageBuffer();
					// Every prompt is validated before anything is shown, so each failing control
					// gets its error marked, not only the first.
					for (UtilityPrompt prompt : _prompts) {
						message.append(validateControl(prompt.getControl()));
					}
					// Any non-empty combined message stops the run before execute is called.
					if (message.length() > 0) {
						MessageDialog dialog =
								new MessageDialog(Message.ERROR, message.toMessage(), Buttons.OK);
						dialog.setVisible(true);
						return;
					}
					// The string returned by execute is wrapped in a Message and shown in a dialog
					// titled with the utility's title.
					Message returnMessage = new Message(execute(getPromptValues()));
					if (returnMessage != null) {
						MessageDialog dialog =
								new MessageDialog(getTitleMsg(), returnMessage, Buttons.OK);
						dialog.setVisible(true);
					}

				} catch (UtilityException e1) {
					MessageDialog dialog =
							new MessageDialog(
									Message.ERROR,
									Message.AN_ERROR_OCCURRED_WHILE_PROCESSING_THE_OBJECTS
											.args(getTitleMsg()), Buttons.OK);
					dialog.setVisible(true);
				}
			}
		});
		return executeAction;
	}

	/**
	 * The label's translated text becomes the prompt name, which later serves as the key in the
	 * map passed to execute.
	 */
	protected UtilityPrompt constructPrompt(Message groupName, Message label, FormControl control) {
		return new UtilityPrompt(groupName, label.getTranslatedText(), control);
	}

	/**
	 * Subclasses may override this to add buttons; the form gives each returned button its own
	 * row.
	 */
	protected List<BaseButton> getActions() {

		BaseButton executeAction = constructExecuteAction();
		List<BaseButton> actions = new ArrayList<BaseButton>();
		actions.add(executeAction);
		return actions;
	}

	public abstract String getTitle();

	/**
	 * Wraps the plain title string from getTitle in a Message.
	 */
	public Message getTitleMsg() {
		String title = getTitle();
		return new Message(title);
	}

	protected abstract String getInstructions();

	protected Message getInstructionsMsg() {
		String instructions = getInstructions();
		return new Message(instructions);
	}

	protected abstract String getIconName();

	protected abstract Message getExecuteActionLabel();

	protected abstract List<UtilityPrompt> getPrompts();

	protected abstract String execute(HashMap<String, UtilityPromptValue> values)
			throws UtilityException;

	/**
	 * Built in edit mode. Its constructor also fills the enclosing utility's _prompts, so it must
	 * run before any prompt value is read.
	 */
	private class SimpleUtilityForm extends PlainForm {

		public SimpleUtilityForm(Message title, Message instructions, String iconName) {
			setMode(FormMode.EDIT);

			setTitle(title, iconName);

			// The one-column instructions group is added only when instructions is non-null.
			if (instructions != null) {
				addGroup(Message.INSTRUCTIONS, 1);
				addControl(new NoteLabel(instructions));
			}

			_prompts = getPrompts();
			for (UtilityPrompt prompt : _prompts) {
				// Groups are looked up by name and created on first use. Prompts with the same
				// group name therefore share one group, in the order getPrompts returned them.
				ControlGroup group = getGroup(prompt.getGroupName());
				if (group == null) {
					group = addGroup(prompt.getGroupName(), 1);
				}
				FormControl control = prompt.getControl();
				group.addControl(control);
			}

			List<BaseButton> actions = getActions();
			for (BaseButton action : actions) {
				Row row = new Row();
				row.setAlignment(BaseAlignment.EAST);
				row.add(action);
				// An empty Row goes in before each button row as a spacer, and the button row
				// itself is aligned EAST.
				addControl(new Row());
				addControl(row);

			}
		}
	}

	/**
	 * Returns an empty string for a valid control, or the exception message plus a newline
	 * otherwise, so messages from several controls stack one per line. clearErrorMessage runs only
	 * after validateValue succeeds.
	 */
	protected String validateControl(FormControl control) {
		String message = "";
		try {

			control.validateValue();
			control.clearErrorMessage();
			// A required file control must hold exactly one uploaded file. Zero files, or for
			// example two, set an error on the control and throw, and the catch below turns that
			// into the returned message.
			if (control instanceof FileControl && control.isRequired()) {
				FileControl fc = (FileControl) control;
				Collection<FileInfo> listing = fc.getDirectoryListing();
				if (listing.isEmpty()) {
					fc.setErrorMessage(Message.NO_FILES_HAVE_BEEN_UPLOADED);
					throw new Exception(Message.NO_FILES_HAVE_BEEN_UPLOADED.getTranslatedText());
				}
				if (listing.size() > 1) {
					fc.setErrorMessage(Message.ONLY_ONE_FILE_MAY_BE_UPLOADED);
					throw new Exception(Message.ONLY_ONE_FILE_MAY_BE_UPLOADED.getTranslatedText());
				}
			}

		} catch (Exception e) {
			message = e.getMessage() + "\n";
		}
		return message;
	}

	/**
	 * Always true here; subclasses may override it.
	 */
	public boolean isAllowed() {
		return true;
	}
}
