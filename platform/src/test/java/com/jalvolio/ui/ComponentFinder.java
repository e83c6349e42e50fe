package com.jalvolio.ui;

import java.util.function.Predicate;

import nextapp.echo2.app.Component;

/**
 * For the tests that work a page as a user does: a component shown on it.
 */
public final class ComponentFinder {

    private ComponentFinder() {
    }

    /** The first component of the given type under the parent (or the parent), laid out as the page shows it; null if none. */
    public static <T extends Component> T find(Component parent, Class<T> type) {
        return find(parent, type, component -> true);
    }

    /** The first component of the given type that passes the test, as {@link #find(Component, Class)} finds it. */
    public static <T extends Component> T find(Component parent, Class<T> type, Predicate<T> test) {
        // validate is called before the children are read, so children built during validation are
        // included.
        parent.validate();
        // The parent is tested before its children, depth first, so the first match in display
        // order wins.
        if (type.isInstance(parent) && test.test(type.cast(parent))) {
            return type.cast(parent);
        }
        for (Component child : parent.getComponents()) {
            T found = find(child, type, test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
