package com.jalvolio.ui.table;

import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Component;

/**
 * Table utility methods.
 * 
 */
public class TableUtil {

	private TableUtil() {
	}
	
	/**
	 * Informs all applicable tables that the given object has been updated. Only
	 * tables that are on the same type as the given object are notified.
	 * 
	 * <p>This method is useful if the form is saving the object or the object is
	 * updated via non-form-based means but is still shown on a table. 
	 * 
	 * @param object The recently updated or created object
	 */
	public static void updateTables(Persistent object) {
		// Only tables in the application window are searched; e.g. tables outside that window are
		// not refreshed.
		List<BaseTable> tables = getTables(Application.getInstance().getWindow());
		for (BaseTable table : tables) {
			// The definitions are compared by identity (==), not by equals.
			if (table.getBusinessObjectDefinition() == object.getDefinition()) {
				// Only rows on the current page can be refreshed; objects on other pages are left
				// alone.
				int index = table.indexOfOnCurrentPage(object);
				if (index != -1) {
					table.refreshRow(index);
				}
			}
		}
	}

	/**
	 * Retrieves the table that shows the given object on its current page, if any. Only the tables
	 * within the application's window are searched.
	 * 
	 * @param object The object that is possibly in one of the tables in the window.
	 * @return the table that contains the given object, if any, otherwise null.
	 */
	public static BaseTable getTable(Persistent object) {
		List<BaseTable> tables = getTables(Application.getInstance().getWindow());
		// Returns the first match in tree order, even if other tables also show the object.
		for (BaseTable table : tables) {
			if (table.getBusinessObjectDefinition() == object.getDefinition()) {
				int index = table.indexOfOnCurrentPage(object);
				if (index != -1) {
					return table;
				}
			}
		}
		return null;
	}

	/**
	 * Gets all of the tables within a component; the descendants of a table are not searched.
	 * 
	 * @param parent
	 *            the parent component
	 * @return a list of tables
	 */
	private static List<BaseTable> getTables(Component parent) {
		List<BaseTable> tables = new ArrayList<BaseTable>();
		
		// Recursion stops at a table, so tables nested inside a table are not found.
		if (parent instanceof BaseTable) {
			tables.add((BaseTable) parent);
		} else {
			for (Component child : parent.getComponents()) {
				tables.addAll(getTables(child));
			}
		}
		
		return tables;
	}

}
