/*
 * Manages the setting that turns SQL logging on or off for each kind of server. The value is a
 * comma list of the tokens app, job and job-old. createControl edits the value as a group of
 * checkboxes. parseValue decides whether the running server's token is present in a value.
 */
package com.jalvolio.config.property.log;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.ButtonGroupControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.util.ServerType;

import java.util.StringTokenizer;

public class LogSQLProperty extends PropertyDefinition {

	public static final String APP_SERVER = "app";
	public static final String JOB_SERVER = "job";
	public static final String JOB_SERVER_OLD = "job-old";

	public LogSQLProperty() { 
		super("LOTS.log.sql", null);
		setCategory(Message.LOGS);
		setGroup(Message.GENERAL);
		setDescription(MessageAdministration.LOG_SQL);
		setLabel(MessageAdministration.LOG_SQL);
	}

	/* ---------------------------------------------------------------------- *
	 * | UTIL
	 * ---------------------------------------------------------------------- */
	public static boolean parseValue(String value) { 
		if(value == null) return false;
		StringTokenizer tokenizer = new StringTokenizer(value, ",");
		ServerType serverType = ServerType.getInstance();
		while(tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken();
			switch(serverType) { 
				case JOB_SERVER:
					if(token.equals(JOB_SERVER)) return true;
					break;
				case APP_SERVER:
				case DESIGN_CONSOLE:
				case TELCO_INTERFACE:
				case INTEGRATED_SERVER:
					if(token.equals(APP_SERVER)) return true;
			}
		}
		return false;
	}
	
	/* ---------------------------------------------------------------------- *
	 * | CONTROL 
	 * ---------------------------------------------------------------------- */
	public FormControl createControl() { 
		// The control is a checkbox group that is not required. It holds one choice per token, and
		// its value is taken from ApplicationProperties.LOG_SQL_STRING.
		ButtonGroupControl ctrl = new ButtonGroupControl(this.getLabel(), false, String.class, ButtonGroupControl.Style.CHECKBOX); 
		ctrl.setHelpText(this.getDescription());
		ctrl.addChoice(APP_SERVER, Message.APPLICATION_SERVER);
		ctrl.addChoice(JOB_SERVER, Message.JOB_SERVER_NEW_JOBS);
		ctrl.addChoice(JOB_SERVER_OLD, Message.JOB_SERVER_OLD_JOBS);
		ctrl.setMode(FormMode.EDIT);
		ctrl.setValue(ApplicationProperties.LOG_SQL_STRING);		
		return ctrl;
	}

}
