/*
 * Defines nine compass-point alignments as shared constants, each pairing a display name with the
 * horizontal and vertical values passed to the Echo2 Alignment constructor. getAlignmentByName
 * maps a name back to its constant. Serialization goes through a small proxy that carries only the
 * name, so a deserialized alignment resolves to the same shared instance rather than a copy.
 */
package com.jalvolio.ui.misc;

import com.jalvolio.exception.RMRuntimeException;

import java.io.ObjectStreamException;
import java.io.Serializable;

import nextapp.echo2.app.Alignment;

public class BaseAlignment
extends Alignment
implements Serializable
{

    public static BaseAlignment NORTHWEST;
    public static BaseAlignment WEST;
    public static BaseAlignment SOUTHWEST;
    public static BaseAlignment SOUTH;
    public static BaseAlignment SOUTHEAST;
    public static BaseAlignment EAST;
    public static BaseAlignment NORTHEAST;
    public static BaseAlignment NORTH;
    public static BaseAlignment CENTERED;
    private String _name;

    public BaseAlignment(String name, int horizontal, int vertical)
    {
        super(horizontal, vertical);
        _name = name;
    }

    /**
     * Matching ignores case, so "NorthEast" returns NORTHEAST. Any other name throws
     * RMRuntimeException with the name in the message, and a null name throws NullPointerException
     * at the first equalsIgnoreCase call.
     */
    public static BaseAlignment getAlignmentByName(String name)
    {
        if(name.equalsIgnoreCase("north"))
            return NORTH;
        if(name.equalsIgnoreCase("south"))
            return SOUTH;
        if(name.equalsIgnoreCase("east"))
            return EAST;
        if(name.equalsIgnoreCase("west"))
            return WEST;
        if(name.equalsIgnoreCase("northeast"))
            return NORTHEAST;
        if(name.equalsIgnoreCase("northwest"))
            return NORTHWEST;
        if(name.equalsIgnoreCase("southeast"))
            return SOUTHEAST;
        if(name.equalsIgnoreCase("southwest"))
            return SOUTHWEST;
        if(name.equalsIgnoreCase("centered"))
            return CENTERED;
        else
            throw new RMRuntimeException((new StringBuilder("Unknown alignment: ")).append(name).toString());
    }

    /**
     * Returns the mixed-case name given at construction, e.g. "Northeast", which
     * getAlignmentByName accepts again.
     */
    public String toString()
    {
        return _name;
    }

    /**
     * Serialization writes a SerializedAlignment holding just the name in place of this object.
     */
    private Object writeReplace()
    throws ObjectStreamException
    {
        return new SerializedAlignment(_name);
    }

    static 
    {
        NORTHWEST = new BaseAlignment("Northwest", 3, 6);
        WEST = new BaseAlignment("West", 3, 4);
        SOUTHWEST = new BaseAlignment("Southwest", 3, 7);
        SOUTH = new BaseAlignment("South", 4, 7);
        SOUTHEAST = new BaseAlignment("Southeast", 5, 7);
        EAST = new BaseAlignment("East", 5, 4);
        NORTHEAST = new BaseAlignment("Northeast", 5, 6);
        NORTH = new BaseAlignment("North", 4, 6);
        CENTERED = new BaseAlignment("Centered", 4, 4);
    }

    private static class SerializedAlignment
    implements Serializable
    {

        private String _name;

        /**
         * Deserialization replaces the proxy with the matching shared constant, so == comparisons
         * against NORTH and the others still hold after a round trip.
         */
        private Object readResolve()
        throws ObjectStreamException
        {
            return BaseAlignment.getAlignmentByName(_name);
        }

        private SerializedAlignment(String name)
        {
            _name = name;
        }
    }
}
