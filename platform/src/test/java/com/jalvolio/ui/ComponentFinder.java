package com.jalvolio.ui;

import nextapp.echo2.app.Component;

/**
 * For the tests that work a page as a user does: a component shown on it.
 */
public final class ComponentFinder {

    private ComponentFinder() {
    }

    /** The first component of the given type under the parent (or the parent), laid out as the page shows it; null if none. */
    public static <T extends Component> T find(Component parent, Class<T> type) {
        parent.validate();
        if (type.isInstance(parent)) {
            return type.cast(parent);
        }
        for (Component child : parent.getComponents()) {
            T found = find(child, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
