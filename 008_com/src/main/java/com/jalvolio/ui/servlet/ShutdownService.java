/*
 * Turns a failure during system initialization into a VM shutdown: initiateSystemShutdown wraps
 * and prints the cause, starts a WebSphere stop attempt and a timed exit fallback on two daemon
 * threads, then throws the wrapped exception, so it never returns normally.
 */
package com.jalvolio.ui.servlet;

import com.jalvolio.exception.RMRuntimeException;

public class ShutdownService {
    private ShutdownService() {}

    static void initiateSystemShutdown(Throwable cause) {
        RMRuntimeException rmCause = new RMRuntimeException("Exception during system initialization.  System will shut down now.", cause);
        rmCause.printStackTrace();
        rmCause.printStackTrace(System.out);

        Thread gracefulShutdownThread = new WebSphereShutdownThread("Graceful System Shutdown Thread");
        // Fallback that terminates the VM if the graceful shutdown does not finish in time
        Thread forceShutdownThread = new Thread("System Termination Thread") {
            @Override
            public void run() {
                int delay = 20;
                try {
                    // Waits 20 * 1000 = 20000 ms; an interrupt ends the wait early and goes
                    // straight to the exit below.
                    Thread.sleep(delay * 1000);
                } catch (InterruptedException e) {
                }
                System.err.println("System failed to shut down within [" + delay + "] seconds.  Terminating.");
                System.exit(1);
            }
        };
        gracefulShutdownThread.setDaemon(true);
        gracefulShutdownThread.start();
        forceShutdownThread.setDaemon(true);
        forceShutdownThread.start();
        throw rmCause;
    }
}
