package com.jalvolio.or;

import com.jalvolio.metadata.Attribute;

import java.io.Serializable;

/**
 * One entry of a query's order by clause: the attribute sorted on and the direction.
 *
 * @see ObjectQuery#orderBy(Attribute, SortDirection)
 */
public class OrderBy implements Serializable {

    private Attribute _attribute;
    private SortDirection _direction;

    /**
     * Sorts on the given attribute in ascending order.
     */
    public OrderBy(Attribute attribute) {
        // Ascending is the default direction when none is given.
        this(attribute, SortDirection.ASCENDING);
    }

    public OrderBy(Attribute attribute, SortDirection direction) {
        _attribute = attribute;
        _direction = direction;
    }

    public Attribute getAttribute() {
        return _attribute;
    }

    public SortDirection getDirection() {
        return _direction;
    }

    /**
     * For example "Name ASC" or "Vendor Name DESC", as shown in query descriptions.
     */
    public String toString() {
        // Any direction other than DESCENDING, null included, prints as ASC.
        return _attribute + ((_direction == SortDirection.DESCENDING) ? " DESC" : " ASC");
    }
}
