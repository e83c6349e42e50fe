package com.jalvolio.bpm;

import com.jalvolio.security.SystemUser;

/**
 * The built-in user "workflow" that business processes act as when no user is logged in, e.g.
 * as the creator of workflow instances and of the field tracking their steps write.
 */
public class WorkflowUser extends SystemUser
{
    private static WorkflowUser s_instance;

    private static final String USERNAME = "workflow";
    private static final String FIRSTNAME = "Workflow";
    private static final String LASTNAME = "User";

    private WorkflowUser()
    {
        super(USERNAME, FIRSTNAME, LASTNAME);
    }

    /**
     * The user is looked up, or created, on the first call.
     */
    public static synchronized WorkflowUser getInstance()
    {
        // Synchronized so that concurrent first calls still create only one instance; every later
        // call returns that same object.
        if (s_instance == null)
        {
            s_instance = new WorkflowUser();
        }
        return s_instance;
    }
}
