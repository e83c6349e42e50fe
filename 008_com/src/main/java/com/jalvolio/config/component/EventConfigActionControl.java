/*
 * A popup form control that edits a list of EventConfigAction objects in a table dialog and shows
 * them in the field as one text joined by " AND ". doPopup builds a new EventConfigActionTable and
 * dialog filled from getValue(). On OK the dialog pulls validated actions from the table into
 * _actions, and the close listener hands them to notifyPopupClosed, which sets the value and fires
 * the action event. setControlValue keeps _actions and the display text in step, and validateValue
 * checks the list only outside view mode.
 */
package com.jalvolio.config.component;

import com.jalvolio.app.admin.group.ConfigurableForm;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.metadata.EventConfigAction;
import com.jalvolio.security.Group;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PopupControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.table.TableDialog;

import java.util.List;

import nextapp.echo2.app.Extent;

public class EventConfigActionControl extends PopupControl   {

	BaseForm _baseForm;
	ConfigurableForm _form;

	private FormControl _ctrl;
	private Group _group;
	/**
	 * Current list of actions, written by setControlValue and by the dialog's OK; null means no
	 * value.
	 */
	List<EventConfigAction> _actions = null;
	private String _eventType;

	public EventConfigActionControl(Message label, boolean required, BaseForm baseForm, ConfigurableForm form, Group group, FormControl ctrl, String eventType) {
		super(ControlType.POPUP_LIST, label, required);
		_baseForm = baseForm;
		_form = form;
		_group = group;
		_ctrl = ctrl;
		_eventType = eventType;

		this.setWidth(new Extent(100, Extent.PERCENT));
	}

	class HelpGroup extends CollapsableControlGroup {

		HelpGroup() {
			super(MessageAdministration.HELP_INFORMATION, 1);

			addControl(new BaseLabel(MessageAdministration.EVENT_CONFIG_ACTION_HELP_INFO));
			setCollapsed();
		}

	}

	class EventConfigActionDialog extends TableDialog {

		public EventConfigActionDialog(EventConfigActionTable actionTable, List<EventConfigAction> actions) {
			super(new HelpGroup(), actionTable, 800, 600, Buttons.OK_CANCEL);
			setTitle(MessageAdministration.ACTION_EDITOR);
			if (actions != null) {
				((EventConfigActionTable) getTable()).setActions(actions);
			}
			setEnforceRowSelection(false);
		}

		/**
		 * Each call reruns the table's validation and rebuilds its list, so doOK and the close
		 * listener each validate once.
		 */
		public List<EventConfigAction> getActions() throws ValidationException {
			EventConfigActionTable c = (EventConfigActionTable )getTable();
			return c.getActions();
		}

		@Override
		public void doOK() {
			try {
				// When validation fails, super.doOK is skipped, the error dialog is shown and
				// _actions keeps its earlier list.
				EventConfigActionControl.this._actions = getActions();
			} catch (ValidationException e) {
				new ErrorDialog(e).setVisible(true);
				return;
			}
			super.doOK();
		}
	}

	@Override
	public void doPopup() {
		EventConfigActionTable table = new EventConfigActionTable(_baseForm, _form, _group, _ctrl, _eventType);
		EventConfigActionDialog dialog = new EventConfigActionDialog(table, (List<EventConfigAction>) getValue());
		dialog.setEnforceRowSelection(false);
		dialog.addListener(new DialogListener() {
			@Override
			public void dialogClosed(BaseDialog dialog) {
				// Only a non-cancelled close passes the actions on; cancelling leaves the
				// control's value as it was.
				if (dialog.isCanceled() == false) {
					try {
						EventConfigActionControl.this.notifyPopupClosed(((EventConfigActionDialog)dialog).getActions());
					} catch (ValidationException e) {
						new ErrorDialog(e).setVisible(true);
					}
				}
			}
		});

		dialog.setVisible(true);
	}

	@Override
	protected List<EventConfigAction> getControlValue() {
		return _actions;
	}

	@Override
	protected void setControlValue(Object value) {
		_actions = (List<EventConfigAction>) value;

		// Example: two actions that display as "A" and "B" give "A AND B"; an empty list gives an
		// empty string, while null gives a null display value.
		StringBuffer b = new StringBuffer();
		if (_actions != null) {
			for (EventConfigAction action : _actions) {
				if (b.length() > 0) {
					b.append(" AND ");
				}
				b.append(action.toDisplay(_baseForm));
			}

			super.setControlValue(b.toString());
		} else {
			super.setControlValue(null);
		}
	}

	@Override
	public void notifyPopupClosed(Object newValue) {
		setValue(newValue);
		// The value is set before the action event fires, so listeners read the new list.
		this.doActionPerformed();
	}

	@Override
	public void validateValue(boolean skipRequiredFieldsValidation) throws ValidationException {
		if (getMode() != FormMode.VIEW) {
			// A required error is raised only for a null or empty list, outside VIEW mode, and
			// when required checks are not skipped; every other path clears the error message.
			if ((_actions == null || _actions.isEmpty()) && isRequired() && skipRequiredFieldsValidation == false) {
				setErrorMessage(Message.VALUE_IS_REQUIRED);
				throw new ValidationException(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args(getLabel()));
			}
		}
		clearErrorMessage();
	}

}
