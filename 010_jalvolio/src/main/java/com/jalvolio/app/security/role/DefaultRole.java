/*
 * Keeps one eagerly built role named "Default"; the private constructor leaves getInstance as the
 * only way to reach it.
 */
package com.jalvolio.app.security.role;

import com.jalvolio.security.Role;

public class DefaultRole extends Role
{
    private static final DefaultRole s_instance = new DefaultRole();

    private DefaultRole()
    {
        super("Default");
    }

    public static DefaultRole getInstance()
    {
        return s_instance;
    }

}
