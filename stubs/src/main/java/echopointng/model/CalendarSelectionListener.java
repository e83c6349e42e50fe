/*
 * Stand-in for the listener of the same name in EchoPointNG (an Echo2 component library no
 * registry serves): told when a CalendarSelectionModel's dates change.
 */
package echopointng.model;

import java.util.EventListener;

public interface CalendarSelectionListener extends EventListener {
	/**
	 * The month shown changed.
	 */
	void displayedDateChange(CalendarEvent e);

	/**
	 * The chosen date changed.
	 */
	void selectedDateChange(CalendarEvent e);
}
