package com.jalvolio.ui.misc.expression;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.form.group.ControlGroup;

/**
 * Cell choosing the target of a condition or action of a form's events: one of the form's groups,
 * or a field in one of them (those ComponentExpressionUtil.getGroupOrFieldByRef finds by ref).
 */
public class TargetCellEditor extends SelectControl
{
	public TargetCellEditor(BaseForm form, Message label)
	{
		super(label);
		setNullText(Message.BLANK);
		if (form != null)
		{
			for (ControlGroup group : form.getControlGroups())
			{
				// Only collapsable groups are offered, since their title labels the option; other
				// groups and all their fields are left out.
				if (group instanceof CollapsableControlGroup)
				{
					addOption(group, ((CollapsableControlGroup)group).getTitle());
					for (FormControl control : group.getControls())
					{
						// A field without a label is listed by its ref.
						Message controlLabel = control.getLabel() != null ? control.getLabel() : new Message(control.getRef());
						// The leading dash sets fields apart from the group option above them,
						// e.g. " - Name".
						addOption(control, new Message(" - ").append(controlLabel));
					}
				}
			}
		}
		setMode(FormMode.EDIT);
	}

	/**
	 * @return the group or field chosen, or null.
	 */
	public Object getSelectedValue()
	{
		return getValue();
	}
}
