/*
 * Platform fallback application whose headless window is built in the constructor.
 */
package com.ibm.melnenix.unittest.framework;

import com.jalvolio.app.PlatformApplication;
import com.jalvolio.ui.window.ApplicationWindow;
import com.jalvolio.ui.window.HeadlessApplicationWindow;

import nextapp.echo2.app.Window;

class PlatformUnitTestHeadlessApplication extends PlatformApplication {
    PlatformUnitTestHeadlessApplication() {
        init();

    }

    @Override
    public Window init() {
        // The window is created only once; later init calls return the same window.
        if (_win == null) {
            _win = createApplicationWindow();
        }

        return _win;
    }

    @Override
    protected ApplicationWindow createApplicationWindow() {
        return new HeadlessApplicationWindow();
    }

}
