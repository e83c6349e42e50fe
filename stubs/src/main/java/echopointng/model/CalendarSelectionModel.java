/*
 * Stand-in for the model of the same name in EchoPointNG (an Echo2 component library no registry
 * serves): the date chosen in a DateField (or none) and the date whose month it shows.
 */
package echopointng.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarSelectionModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private final List<CalendarSelectionListener> _listeners = new ArrayList<CalendarSelectionListener>();
	private Calendar _selected;
	private Calendar _displayed = Calendar.getInstance();

	public void addListener(CalendarSelectionListener listener) {
		_listeners.add(listener);
	}

	/**
	 * @return the chosen date, or null
	 */
	public Calendar getSelectedDate() {
		return _selected;
	}

	/**
	 * @param date the chosen date, or null for none; the month shown follows it
	 */
	public void setSelectedDate(Calendar date) {
		_selected = date;
		for (CalendarSelectionListener l : new ArrayList<CalendarSelectionListener>(_listeners)) {
			l.selectedDateChange(new CalendarEvent(this));
		}
		if (date != null) {
			setDisplayedDate(date);
		}
	}

	public Calendar getDisplayedDate() {
		return _displayed;
	}

	public void setDisplayedDate(Calendar date) {
		_displayed = (Calendar) date.clone();
		for (CalendarSelectionListener l : new ArrayList<CalendarSelectionListener>(_listeners)) {
			l.displayedDateChange(new CalendarEvent(this));
		}
	}
}
