/*
 * Provides a module-based application that has no visible user interface. It creates one
 * HeadlessApplicationWindow when constructed and collects enqueued Echo2 commands in a list, so
 * that callers can read them with getCommands and discard them with clearCommands. It reports no
 * modules, and its business-object lists and version are null.
 */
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

public class HeadlessApplication extends ApplicationWithModules implements Headless {

	/**
	 * Keeps commands in the order they were enqueued, duplicates included, until clearCommands
	 * empties the list.
	 */
	private List<Command> _commands = new ArrayList<Command>();

    HeadlessApplication() {
        super("Headless");
        // Calling init here means the window already exists when the constructor returns.
        init();
    }

    @Override
	public Window init() {
        // Only the first call builds the window, so every later call returns the same instance.
        if (_win == null) {
            _win = createApplicationWindow();
        }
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
    	// Copies into a new array of the current size, so later enqueue or clear calls don't
    	// change it. With no commands the array is empty.
    	Command[] commands = new Command[_commands.size()];
    	int i = 0;
    	for(Command command : _commands) {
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
		// Returns a new empty list on each call, so callers may change it without effect here.
		return new ArrayList<Module>();
	}

	@Override
	public List<BusinessObjectDefinition<? extends Persistent>> getTopLevelBusinessObjects() {
		return null;
	}

	@Override
	public List<BusinessObjectDefinition<? extends Persistent>> getReportableBusinessObjects() {
		return null;
	}

	@Override
	public String getVersion() {
		return null;
	}
}
