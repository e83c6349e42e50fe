/*
 * Gives the four shown BaseTableListener callbacks empty bodies, so a subclass overrides only the
 * events it reacts to and silently ignores the rest.
 */
package com.jalvolio.ui.table;

public abstract class BaseTableAdapter implements BaseTableListener {

    /**
     * Only subclasses can build one, since the class is abstract and the constructor protected.
     */
    protected BaseTableAdapter() {
    }

    /**
     * @see com.jalvolio.ui.table.BaseTableListener#selectionChanged(com.jalvolio.ui.table.BaseTableEvent)
     */
    public void selectionChanged(BaseTableEvent e) {
        // no-op
    }

    /**
     * @see com.jalvolio.ui.table.BaseTableListener#tableChanged(com.jalvolio.ui.table.BaseTableEvent)
     */
    public void tableChanged(BaseTableEvent e) {
        // no-op
    }
    
    /**
     * @see com.jalvolio.ui.table.BaseTableListener#tableStyleChanged(com.jalvolio.ui.table.BaseTableEvent)
     */
    public void tableStyleChanged(BaseTableEvent e) {
        // no-op
    }

    /**
     * @see com.jalvolio.ui.table.BaseTableListener#actionPerformed(com.jalvolio.ui.table.BaseTableEvent)
     */
    public void actionPerformed(BaseTableEvent e) {
        // no-op
    }

}
