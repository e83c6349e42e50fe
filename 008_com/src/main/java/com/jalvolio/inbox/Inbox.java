/*
 * Refreshes every inbox view the running application is showing: each open inbox dialog, then the
 * inbox sub-module of the selected module when that module has sub-modules. It does nothing when
 * there is no application instance or it has no main window.
 */
package com.jalvolio.inbox;

import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.inbox.InboxDialog;
import com.jalvolio.ui.inbox.InboxSubModule;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.window.BaseWindow;

public class Inbox {
	private Inbox() {}
	
	public static void update() {
		Application app = Application.getInstance();
		if (app == null || app.getWindow() == null) {
			return;
		}

		for (BaseWindow window : app.getOpenWindows()) {
			if (window instanceof InboxDialog) {
				((InboxDialog)window).update();
			}
		}
		
		if (app instanceof ApplicationWithModules && ((ApplicationWithModules)app).getSelectedModule() instanceof ModuleWithSubModules) {
			ModuleWithSubModules module = (ModuleWithSubModules)((ApplicationWithModules)app).getSelectedModule();
			for (SubModule subModule : module.getSubModules()) {
				if (subModule instanceof InboxSubModule) {
					((InboxSubModule)subModule).update();
					// The loop stops at the first inbox sub-module, so at most one is refreshed
					// for the selected module.
					break;
				}
			}
		}
	}

}
