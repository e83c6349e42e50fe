/*
 * Holds one thread's name, stack trace and two utilization figures, all set once by the
 * constructor and read back through getters; the class has no setters.
 */
package com.jalvolio.thread;

public class ThreadInfo {
    
    private int _appUtilization;
    private int _systemUtilization;
    private String _name;
    private StackTraceElement[] _stackTrace;

    /**
     * Package-private, so only classes in this package can create instances; arguments are stored
     * as given, with no null checks.
     */
    ThreadInfo (String name, StackTraceElement[] stackTrace, int appUtilization, int systemUtilization) {
        _name = name;
        _stackTrace = stackTrace;
        _appUtilization = appUtilization;
        _systemUtilization = systemUtilization;
    }
    
    public String getName() {
        return _name;
    }
    
    public StackTraceElement[] getStackTrace() {
        return _stackTrace;
    }
    
    public int getAppUtilization() {
        return _appUtilization;
    }
    
    public int getSystemUtilization() {
        return _systemUtilization;
    }
}
