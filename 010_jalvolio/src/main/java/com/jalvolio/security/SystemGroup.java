/*
 * Keeps one eagerly built shared instance of this Group subtype, reached only through getInstance.
 */
package com.jalvolio.security;

public class SystemGroup extends Group
{
    private static final SystemGroup s_instance = new SystemGroup();

    private SystemGroup()
    {
        super("System Group", "System", false);
    }

    public static SystemGroup getInstance()
    {
        return s_instance;
    }
}
