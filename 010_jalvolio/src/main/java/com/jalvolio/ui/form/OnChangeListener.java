/*
 * Runs a form control's change behaviour: its event configuration when it has one, otherwise its
 * BeanShell script. Any failure is shown in an error dialog rather than thrown.
 */
package com.jalvolio.ui.form;

import bsh.EvalError;
import bsh.Interpreter;

import com.jalvolio.config.component.eventconfig.EventConfigData;
import com.jalvolio.config.component.eventconfig.EventConfigUtil;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.control.FormControl;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Handles onChange events on form controls.
 */

class OnChangeListener implements BaseActionListener {
	
	private BaseForm _form;
	private FormControl _ctrl;
	private String _impl; 

	OnChangeListener(BaseForm form, FormControl ctrl){
		_form = form;
		_ctrl = ctrl;
		_impl = ctrl.getOnChangeImplementation();
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		EventConfigData onChangeEventConfig = _ctrl.getOnChangeEventConfig();
		
		try {
			if (onChangeEventConfig != null) {
				EventConfigUtil.executeOnChangeOnSet(_form, onChangeEventConfig);
			}	
		}		
		catch (Exception ex) {
			new ErrorDialog(ex).setVisible(true);
		}
		
		// The script runs only when there is no event configuration, so the two never both fire;
		// the script text is read once at construction, but the configuration is fetched on every
		// event.
		if (onChangeEventConfig == null && _impl != null){
			Interpreter i = new Interpreter();
			try {
				// The script sees the form, the control, the control's current value and the
				// form's object under these names.
				i.set("form", _form);
				i.set("ctrl", _ctrl);
				i.set("value", _ctrl.getValue());
				i.set("object", _form.getObject());
				i.eval(_impl);
			}
			catch (EvalError ex){
				new ErrorDialog(ex).setVisible(true);
			}
		}
	}
}
