package com.jalvolio.ui.table;

import com.jalvolio.or.Persistent;

import java.io.Serializable;

/**
 * Listener interface that must be implemented to receive the
 * BaseTableEvents fired from the BaseTable component.
 */
public interface BaseTableListener extends Serializable
{
    /**
     * Update the GUI when the BaseTable changes
     */
    void tableChanged(BaseTableEvent event);

	/**
	 * Update the GUI when the BaseTable's style changes
	 */
	void tableStyleChanged(BaseTableEvent event);

    /**
     * Respond to a new row being selected in the table
     */
    void selectionChanged(BaseTableEvent event);

    /**
     * Respond to an action being performed on the table
     */
    void actionPerformed(BaseTableEvent event);

    /**
     * Respond to a new object being created
     */
    void newObjectCreated(Persistent object);
}
