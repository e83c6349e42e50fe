/*
 * Edit form for a logger, with name, parent and level controls in one group and a tab of its
 * messages, newest first. After a save it resets the runtime logging class. On load it fills an
 * empty level on a top-level logger with the root level. Its tracking hooks record an empty or
 * None level as inherited wording.
 */
package com.jalvolio.app.admin.logger;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.db.LogMessage;
import com.jalvolio.log.db.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;

public class LoggerForm extends BaseForm
{
	public LoggerForm()
	{
		super(Logger.DEFINITION);

		addGroup(Message.LOGGER_DETAILS, 1);

		addControl(Logger.NAME);
		addControl(Logger.PARENT);
		addControl(Logger.LEVEL);

        // An empty level is shown as inherited from the parent rather than as blank.
        getControl(Logger.LEVEL).setNullText(Message.INHERITED_FROM_PARENT);

		addRelatedTab(Logger.MESSAGES, LogMessage.CREATION_DATE, SortDirection.DESCENDING);
	}

	public void saveChanges() throws ValidationException, PersistenceException, RMException
	{
		super.saveChanges();

		// This is reached only when the save above did not throw, so the runtime reset follows
		// stored changes.
		com.jalvolio.log.Logger.reset();
	}

	public void setObject(Persistent object)
	{
		super.setObject(object);

		Logger logger = (Logger) object;
		int index = logger.getName().lastIndexOf(".");

		// A name without a dot, such as "com", marks a top-level logger. When it has no stored
		// level, its control shows the root base logger level instead.
		if (index == -1 && logger.getLevel() == null) {
			getControl(Logger.LEVEL).setValue(Integer.valueOf(com.jalvolio.log.Logger.getRootBaseLoggerLevel()));
		}
	}

    @Override
    protected Object getNewValueForTrackingUpdate(Attribute fromAttribute, FormControl control)
    {
        Object newValue = null;
        newValue = control.getValue();
        // Null and "None" in any case both map to the untranslated inherited wording, as in
        // getOldValueForTrackingUpdate, so old and new tracked values use one form.
        if (fromAttribute == Logger.LEVEL && (newValue == null || (newValue != null && newValue.toString().equalsIgnoreCase("None")))) {
            newValue = Message.INHERITED_FROM_PARENT.getUnTranslatedText();
        }
        else {
            newValue = super.getNewValueForTrackingUpdate(fromAttribute, control);
        }
        return newValue;
    }

    @Override
    protected Object getOldValueForTrackingUpdate(Attribute fromAttribute, FormControl control, Object newValue)
    {
        Object oldValue = super.getOldValueForTrackingUpdate(fromAttribute, control, newValue);
        if (fromAttribute == Logger.LEVEL && (oldValue == null || (oldValue != null && oldValue.toString().equalsIgnoreCase("None")))) {
            oldValue = Message.INHERITED_FROM_PARENT.getUnTranslatedText();
        }
        return oldValue;
    }
}
