/*
 * Edits a business object's sequence generator type as an integer picked from a two-option select
 * list, and turns the stored text back into that integer when it is loaded.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.util.StringUtil;

public class SequenceGeneratorTypeProperty extends ConfigurableProperty
{
	public SequenceGeneratorTypeProperty()
	{
		super("businessObject", "seqGenType");
	}
	
	public FormControl createControl(Group group, Configurable configurable)
	{
		SelectControl ctrl = new SelectControl(Message.SEQUENCE_TYPE, false, SimpleType.INTEGER);
		// Integer codes: 0 means automatic and 1 means assigned by the user.
		ctrl.addOption(0, Message.AUTOMATIC);
		ctrl.addOption(1, Message.ASSIGNED_BY_USER);
		ctrl.setInvalidOptionMode(SelectControl.INVALID_OPTION_ADD);
		return ctrl;
	}
	
	public Object toValue(AdfConfiguredProperty configured, Object currentValue)
	{
		// A missing stored value falls back to 0, the automatic option; any other text goes
		// through StringUtil.parseInt.
		String value = configured.getValue();
		if(value == null)
		{
			return 0;
		}
		else
		{
			return StringUtil.parseInt(value);
		}
	}
}
