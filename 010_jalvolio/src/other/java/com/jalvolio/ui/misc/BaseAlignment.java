/*
 * Named Echo2 alignments kept as shared instances, with lookup by name and serialization that maps
 * back to them. Each instance pairs horizontal and vertical Alignment constants with a display
 * name, which toString returns. writeReplace writes only that name through SerializedAlignment,
 * whose readResolve looks it up again with getAlignmentByName, so a deserialized value is the
 * object the matching static field holds.
 */
package com.jalvolio.ui.misc;

import com.jalvolio.exception.RMRuntimeException;

import java.io.ObjectStreamException;
import java.io.Serializable;

import nextapp.echo2.app.Alignment;

/**
 * An enumerated class representing alignment.
 */
public class BaseAlignment extends Alignment implements Serializable {

    public static BaseAlignment NORTHWEST = new BaseAlignment("Northwest", LEFT, TOP);
    public static BaseAlignment WEST = new BaseAlignment("West", LEFT, CENTER);
    public static BaseAlignment SOUTHWEST = new BaseAlignment("Southwest", LEFT, BOTTOM);
    public static BaseAlignment SOUTH = new BaseAlignment("South", CENTER, BOTTOM);
    public static BaseAlignment SOUTHEAST = new BaseAlignment("Southeast", RIGHT, BOTTOM);
    public static BaseAlignment EAST = new BaseAlignment("East", RIGHT, CENTER);
    public static BaseAlignment NORTHEAST = new BaseAlignment("Northeast", RIGHT, TOP);
    public static BaseAlignment NORTH = new BaseAlignment("North", CENTER, TOP);
    public static BaseAlignment CENTERED = new BaseAlignment("Centered", CENTER, CENTER);

    private String _name;

    /**
     * An instance whose name is not one of the nine that getAlignmentByName knows can be
     * serialized but fails with RMRuntimeException when read back.
     */
    public BaseAlignment(String name, int horizontal, int vertical) {
        super(horizontal, vertical);
        _name = name;
    }

    /**
     * Matching ignores case but not surrounding spaces. A null name throws NullPointerException,
     * and an unknown one throws RMRuntimeException.
     */
    public static BaseAlignment getAlignmentByName(String name) {
        if (name.equalsIgnoreCase("north")) return NORTH;
        else if (name.equalsIgnoreCase("south")) return SOUTH;
        else if (name.equalsIgnoreCase("east")) return EAST;
        else if (name.equalsIgnoreCase("west")) return WEST;
        else if (name.equalsIgnoreCase("northeast")) return NORTHEAST;
        else if (name.equalsIgnoreCase("northwest")) return NORTHWEST;
        else if (name.equalsIgnoreCase("southeast")) return SOUTHEAST;
        else if (name.equalsIgnoreCase("southwest")) return SOUTHWEST;
        else if (name.equalsIgnoreCase("centered")) return CENTERED;
        else throw new RMRuntimeException("Unknown alignment: " + name);
    }

    public String toString() {
        return _name;
    }

    private Object writeReplace() throws ObjectStreamException {
        return new SerializedAlignment(_name);
    }

    private static class SerializedAlignment implements Serializable {

        /**
         * Only the name is stored; the alignment values come back from the static field.
         */
        private String _name;

        private SerializedAlignment(String name) {
            _name = name;
        }

        private Object readResolve() throws ObjectStreamException {
            return getAlignmentByName(_name);
        }
    }
}
