/*
 * Orders Persistent objects by the value of one attribute. It compares the string forms of those
 * values and reverses the order when built for descending.
 */
package com.jalvolio.util;

import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.or.Persistent;

import java.io.Serializable;
import java.util.Comparator;

public class ObjectComparator implements Comparator, Serializable {

    private AttributeDefinition _ad;

    /**
     * Either 1 or -1; the string comparison result is multiplied by it.
     */
    private int _factor = 1;

    public ObjectComparator(AttributeDefinition ad, boolean ascending) {
        this._ad = ad;

        if (!ascending)
            this._factor = -1;

    }

    /**
     * Null or non-Persistent arguments compare as equal to anything. Values compare as text, so 10
     * sorts before 9 because "10" < "9", and a null value becomes the string "null".
     */
    public int compare(Object o1, Object o2) {
        if (o1 == null || o2 == null)
            return 0;

        if (!(o1 instanceof Persistent) || !(o2 instanceof Persistent))
            return 0;

        Persistent p1 = (Persistent) o1;
        Persistent p2 = (Persistent) o2;

        Object value1 = p1.getValue(this._ad);
        Object value2 = p2.getValue(this._ad);

        return ("" + value1).compareTo("" + value2) * this._factor;

    }

}
