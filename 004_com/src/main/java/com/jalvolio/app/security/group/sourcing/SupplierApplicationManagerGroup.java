package com.jalvolio.app.security.group.sourcing;

import com.jalvolio.app.security.group.BaseApplicationGroup;

/**
 * Group of the sourcing application (ESP) for the supplier users who manage their company's use of
 * the application. External contacts turned into users are put in it when sourcing is enabled for
 * them. There is one instance, created on first use.
 */
public class SupplierApplicationManagerGroup extends BaseApplicationGroup {

    /** The name of this group. */
    public static final String NAME = "Supplier Application Manager";

    private static SupplierApplicationManagerGroup s_instance;

    /**
     * The constructor is private, so instances come only from getInstance.
     */
    private SupplierApplicationManagerGroup() {
        // A group for external users, maintained by the system for the ESP application.
        super(NAME, "Supplier users who manage the sourcing application for their company", "Y",
                "SupplierApplicationManager", "ESP", true);
    }

    /**
     * The method is synchronized so that two first calls at the same time cannot create two
     * instances.
     */
    public static synchronized SupplierApplicationManagerGroup getInstance() {
        if (s_instance == null) {
            s_instance = new SupplierApplicationManagerGroup();
        }
        return s_instance;
    }
}
