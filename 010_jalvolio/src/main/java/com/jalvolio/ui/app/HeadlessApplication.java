package com.jalvolio.ui.app;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.window.ApplicationWindow;
import com.jalvolio.ui.window.HeadlessApplicationWindow;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Command;
import nextapp.echo2.app.Window;

/**
 * Application with no UI: commands are only queued in memory and the module and metadata lookups
 * return empty or null.
 */
public class HeadlessApplication extends ApplicationWithModules implements Headless {
	private List<Command> _commands;
	
	HeadlessApplication() {
		super("Headless");
		_commands = new ArrayList<Command>();
		init();
	}
	
	@Override
	public Window init() {
		// Creates the window only once; the constructor calls init, so later calls return the same
		// window.
		if (_win == null)
			_win = createApplicationWindow();
		
		return _win;
	}

	@Override
	protected ApplicationWindow createApplicationWindow() {
		return new HeadlessApplicationWindow();
	}

	@Override
	public void enqueueCommand(Command command) {
		_commands.add(command);
	}
	
	@Override
	public Command[] getCommands() {
		// Returns a snapshot; clearing the queue afterwards does not empty the returned array.
		Command[] commands = new Command[_commands.size()];
		int i = 0;
		for (Command command : _commands) {
			commands[i] = command;
			i++;
		}
		return commands;
	}
	
	@Override
	public void clearCommands() {
		_commands.clear();
	}
	
	@Override
	public List<Module> getAllModules() {
		//TODO: this shouldn't be called on Headless, 
		//should override this or ApplicationWithModules defines things
		//in terms of a HeadlessApplication.
		return new ArrayList<Module>();
	}

	/**
	 * Returns null rather than an empty list, so callers must check for null.
	 */
	@Override
	public List<BusinessObjectDefinition<? extends Persistent>> getTopLevelBusinessObjects() {
		//TODO: this shouldn't be called on Headless, 
		//should override this or ApplicationWithModules defines things
		//in terms of a HeadlessApplication.
		return null;
	}

	/**
	 * Null like getTopLevelBusinessObjects: a headless application offers nothing for reports.
	 */
	@Override
	public List<BusinessObjectDefinition<? extends Persistent>> getReportableBusinessObjects() {
		return null;
	}

	@Override
	public String getVersion() {
		//TODO: this shouldn't be called on Headless, 
		//should override this or ApplicationWithModules defines things
		//in terms of a HeadlessApplication.		
		return null;
	}
}
