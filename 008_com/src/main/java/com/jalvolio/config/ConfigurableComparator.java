package com.jalvolio.config;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders configurable objects by their own order (which reads their values as the group in effect
 * has them configured), with nulls last.
 */
public class ConfigurableComparator implements Comparator<Configurable>, Serializable
{
    private static final long serialVersionUID = 1L;

    public int compare(Configurable c1, Configurable c2)
    {
        // Identical references, including two nulls, compare equal; otherwise a null sorts after
        // any object, and two objects defer to their own compareTo.
        if (c1 == c2) {
            return 0;
        }
        if (c1 == null) {
            return 1;
        }
        if (c2 == null) {
            return -1;
        }
        return c1.compareTo(c2);
    }
}
