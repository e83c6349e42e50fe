/*
 * Holds one eagerly created group named "Default"; the private constructor leaves getInstance as
 * the only way to reach it.
 */
package com.jalvolio.app.security.group;

import com.jalvolio.security.Group;

public class DefaultGroup extends Group
{
    private static final DefaultGroup s_instance = new DefaultGroup();

    private DefaultGroup()
    {
        super("Default");
    }

    public static DefaultGroup getInstance()
    {
        return s_instance;
    }

}
