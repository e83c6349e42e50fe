package com.jalvolio.app.pm.party;

import com.jalvolio.app.pm.DynamicForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.pm.Party;
import com.jalvolio.model.pm.Task;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;

import java.util.Set;

import nextapp.echo2.app.event.ActionEvent;

/**
 * The default Party form. Allows entry of a values for a PersonName control or a User control (depending on which type is subclassed), 
 * but not both at the same time
 * 
 */
public class DefaultPartyForm extends DynamicForm {
	/**
	 * Creates a new "default" party form.
	 */
	public DefaultPartyForm() {
		this(null);
	}

	/**
	 * Creates a new party form with a personName or user control attribute.
	 */
	protected DefaultPartyForm(Attribute subclassAttribute) {
		// With a null subclass attribute, only role, note and the hidden notifications control are
		// added, with no party picker and no name field.
		super(Party.DEFINITION, Party.DEFINITION.getName(), Party.TYPE);
		setPostInsertAction(BaseForm.PostInsertAction.CLOSE);
		setPostUpdateAction(BaseForm.PostUpdateAction.CLOSE);
		// Add the role control
		addControl(Party.ROLE);
		// Add the object control if provided
		if (subclassAttribute != null) {
			FormControl party = addControl(subclassAttribute);
			party.addActionListener(new BaseActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					doPartyChanged(((FormControl) e.getSource()).getValue());
				}
			});
			// Name field
			FormControl name = addControl(Party.NAME);
			// The name is not typed in. It follows the picked party through doPartyChanged, and
			// shows the unassigned text while nothing is picked.
			name.setEditable(false);
			name.setNullText(Message.UNASSIGNED);
		}
		addControl(Party.NOTE);
		// Add notifications enabled control
		FormControl notificationsEnabled = addControl(Party.NOTIFICATIONS_ENABLED);
		notificationsEnabled.setVisible(false);
	}

	private void doPartyChanged(Object party) {
		FormControl name = getControl(Party.NAME);
		if (name != null) {
			if (party == null) {
				name.setValue(Message.UNASSIGNED.getTranslatedText());
			} else {
				// String concatenation gives the party's toString as the displayed name.
				name.setValue("" + party);
			}
		}
	}

	@Override
	public void setObject(Persistent object) {
		super.setObject(object);
	}

	/**
	 * @see com.jalvolio.ui.form.BaseForm#applyChanges()
	 */
	@Override
	public void applyChanges() throws ValidationException {
		super.applyChanges();
		Party party = (Party) getObject();
		// A blank or whitespace-only name is stored as the translated unassigned text, so a saved
		// party always has a name.
		if (party.getName() == null || party.getName().trim().length() == 0) {
			party.setName(Message.UNASSIGNED.getTranslatedText());
		}
	}

	/**
	 * @see com.jalvolio.ui.form.BaseForm#saveChanges()
	 */
	@Override
	public void saveChanges() throws ValidationException, PersistenceException, RMException {
		// The party is saved first. Then every task assigned to it gets the party's user, which
		// may be null, and all task updates go out in one commit. No commit happens when there are
		// no tasks.
		super.saveChanges();
		Party party = (Party) getObject();
		// Set the assigned user on tasks assigned to the party
		ApplicationUser user = party.getUser();
		Set<Task> tasks = party.getTasks();
		if (!tasks.isEmpty()) {
			PersistenceService ps = PersistenceService.getInstance();
			for (Task task : tasks) {
				task.setAssignedUser(user);
				ps.saveOrUpdate(task);
			}
			ps.commit();
		}
	}
}
