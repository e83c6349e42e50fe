/*
 * Two delivery modes for cluster events, stored in event rows through one-letter codes.
 */
package com.jalvolio.system.event;

public enum BroadcastType
{
    BROADCAST,
    UNICAST
    ;

    public String getCode()
    {
        if (this == BROADCAST)
            return "B";

        return "U";
    }

    public static BroadcastType decode(String code)
    {
        // Any string other than "B" decodes to UNICAST, and a null code throws
        // NullPointerException.
        if (code.equals("B"))
            return BROADCAST;

        return UNICAST;
    }
}
