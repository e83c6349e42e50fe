/*
 * A browserless variant of the gateway application. Its window is a HeadlessApplicationWindow made
 * on the first init and reused afterwards. Echo2 Commands are kept in an in-memory list: callers
 * add with enqueueCommand, take an array copy with getCommands and empty the list with
 * clearCommands. It reports no modules, null top-level business objects and a null version.
 */
package com.jalvolio.app;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Headless;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.window.ApplicationWindow;
import com.jalvolio.ui.window.HeadlessApplicationWindow;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Command;
import nextapp.echo2.app.Window;

public class HeadlessGatewayApplication extends GatewayApplication implements Headless {

    private List<Command> _commands;

    /**
     * Constructor which creates and initializes automatically.
     */
    public HeadlessGatewayApplication() {
        // The list is created before init() runs.
        this._commands = new ArrayList<Command>();
        init();
    }

    @Override
    public Window init() {
        // The inherited _win is only created once, so repeated init calls return the same window.
        // super.init() is not called, so no title is set.
        if (_win == null) {
            _win = createApplicationWindow();
        }

        return _win;
    }

    protected ApplicationWindow createApplicationWindow() {
        return new HeadlessApplicationWindow();
    }

    public void enqueueCommand(Command command) {
        _commands.add(command);
    }

    public Command[] getCommands() {
        // Copies in insertion order into a new array; a later clearCommands does not empty an
        // array already returned, e.g. two enqueues give a length-2 array that stays intact.
        Command[] commands = new Command[_commands.size()];

        int i = 0;
        for (Command command : _commands) {
            commands[i] = command;
            ++ i;
        }

        return commands;
    }

    public void clearCommands() {
        _commands.clear();
    }

    public List<Module> getAllModules() {
        return new ArrayList<Module>();
    }

    public List<BusinessObjectDefinition<? extends Persistent>> getTopLevelBusinessObjects() {
        // Returns null rather than an empty list, and the inherited getReportableBusinessObjects
        // passes that null on.
        return null;
    }

    @Override
    public String getVersion() {
        // Replaces the release-and-version string of GatewayApplication with null.
        return null;
    }

}
