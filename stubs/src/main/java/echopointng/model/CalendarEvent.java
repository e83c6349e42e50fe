/*
 * Stand-in for the event of the same name in EchoPointNG (an Echo2 component library no registry
 * serves): the selected or the displayed date of a CalendarSelectionModel changed.
 */
package echopointng.model;

import java.util.EventObject;

public class CalendarEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	public CalendarEvent(CalendarSelectionModel source) {
		super(source);
	}
}
