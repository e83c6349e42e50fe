package com.jalvolio.app.gateway;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.ApplicationHeader;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.menu.BaseMenu;
import com.jalvolio.ui.menu.BaseMenuBar;
import com.jalvolio.ui.module.Module;

import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

/**
 * "Home" menu of the gateway header, with one item per module of the application; choosing an item
 * opens that module.
 */
public class HomeMenuBar extends BaseMenuBar {

    private final ApplicationHeader _header;
    private final List<Module> _modules;

    public HomeMenuBar(ApplicationHeader header, List<Module> modules) {
        super(true);
        _header = header;
        _modules = modules;

        // Without modules the bar is left with no Home menu at all.
        if (modules == null || modules.isEmpty()) {
            return;
        }
        BaseMenu home = addMenu(Message.HOME);
        // Each listener holds its own module, so an item opens the module it was built for.
        for (final Module module : modules) {
            home.addMenuItem(module.getLabel(), new BaseActionListener() {
                public void actionPerformed(ActionEvent e) {
                    ApplicationWithModules.getInstanceWithModules().selectModule(module);
                }
            });
        }
    }

    /**
     * Returns a fresh bar for the same header and modules.
     */
    @Override
    public BaseMenuBar newInstance() {
        // The new bar shares the same module list and shows the modules it holds at the time the
        // bar is built.
        return new HomeMenuBar(_header, _modules);
    }
}
