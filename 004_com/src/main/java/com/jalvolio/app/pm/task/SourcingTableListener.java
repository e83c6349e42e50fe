/*
 * Meets the table listener contract with empty callbacks, so a table it is registered on reacts to
 * no changes, styling, selection, actions or newly created objects.
 */
package com.jalvolio.app.pm.task;

import com.jalvolio.or.Persistent;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.table.BaseTableListener;

/**
 * Table listener that ignores all table events.
 */
public class SourcingTableListener implements BaseTableListener {

    @Override
    public void tableChanged(BaseTableEvent e) {
    }

    @Override
    public void tableStyleChanged(BaseTableEvent e) {
    }

    @Override
    public void selectionChanged(BaseTableEvent e) {
    }

    @Override
    public void actionPerformed(BaseTableEvent e) {
    }

    @Override
    public void newObjectCreated(Persistent object) {
    }
}
