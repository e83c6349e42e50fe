package com.jalvolio.util;

import java.util.Arrays;

/**
 * Array helpers.
 */
public class ArrayUtil
{
    private ArrayUtil()
    {
    }

    /**
     * True when both arrays hold equal elements in the same order (nested arrays compared the same
     * way), or both are null.
     */
    public static boolean arraysEqual(Object[] a1, Object[] a2)
    {
        // A null array and an empty array are not equal.
        return Arrays.deepEquals(a1, a2);
    }
}
