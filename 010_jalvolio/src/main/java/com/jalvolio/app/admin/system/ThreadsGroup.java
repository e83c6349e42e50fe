/*
 * Collapsible control group, titled with the threads message, whose sole control is a ThreadTable
 * added when initControls runs.
 */
package com.jalvolio.app.admin.system;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.misc.BaseAlignment;

/**
 * ControlGroup to display threads.
 */
class ThreadsGroup extends CollapsableControlGroup {	
	ThreadsGroup() {
		super(Message.THREADS, 1, BaseAlignment.WEST, true);
	}

	@Override
	protected void initControls() {
		addControl(new ThreadTable());
	}
}
