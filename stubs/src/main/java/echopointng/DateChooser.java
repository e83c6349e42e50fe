/*
 * Part of the stand-in for EchoPointNG's DateField (an Echo2 component library no registry
 * serves): one month of days to pick a date from, with buttons to the month (and, if years are
 * selectable, the year) before and after. Picking a day chooses it in the model and hides the
 * chooser. Built of Echo2 components.
 */
package echopointng;

import echopointng.model.CalendarEvent;
import echopointng.model.CalendarSelectionListener;
import echopointng.model.CalendarSelectionModel;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

import nextapp.echo2.app.Button;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Font;
import nextapp.echo2.app.Grid;
import nextapp.echo2.app.Label;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.event.ActionListener;

public class DateChooser extends Column implements CalendarSelectionListener {
	private static final long serialVersionUID = 1L;

	private final CalendarSelectionModel _model;
	private boolean _yearSelectable;

	public DateChooser(CalendarSelectionModel model) {
		_model = model;
		model.addListener(this);
		build();
	}

	public void setYearSelectable(boolean yearSelectable) {
		_yearSelectable = yearSelectable;
		build();
	}

	public void displayedDateChange(CalendarEvent e) {
		build();
	}

	public void selectedDateChange(CalendarEvent e) {
		build();
	}

	private void build() {
		removeAll();
		Calendar shown = _model.getDisplayedDate();
		DateFormatSymbols symbols = DateFormatSymbols.getInstance(getRenderLocale() == null ? Locale.getDefault() : getRenderLocale());
		Row header = new Row();
		if (_yearSelectable) {
			header.add(move("<<", Calendar.YEAR, -1));
		}
		header.add(move("<", Calendar.MONTH, -1));
		header.add(new Label(symbols.getMonths()[shown.get(Calendar.MONTH)] + " " + shown.get(Calendar.YEAR)));
		header.add(move(">", Calendar.MONTH, 1));
		if (_yearSelectable) {
			header.add(move(">>", Calendar.YEAR, 1));
		}
		add(header);

		Grid days = new Grid(7);
		Calendar day = (Calendar) shown.clone();
		day.set(Calendar.DAY_OF_MONTH, 1);
		int firstDay = day.getFirstDayOfWeek();
		for (int i = 0; i < 7; i++) {
			days.add(new Label(symbols.getShortWeekdays()[(firstDay - 1 + i) % 7 + 1]));
		}
		for (int blank = (day.get(Calendar.DAY_OF_WEEK) - firstDay + 7) % 7; blank > 0; blank--) {
			days.add(new Label());
		}
		Calendar selected = _model.getSelectedDate();
		int last = day.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int d = 1; d <= last; d++) {
			Button b = new Button(String.valueOf(d));
			if (selected != null && selected.get(Calendar.YEAR) == shown.get(Calendar.YEAR)
					&& selected.get(Calendar.MONTH) == shown.get(Calendar.MONTH) && selected.get(Calendar.DAY_OF_MONTH) == d) {
				b.setFont(new Font(null, Font.BOLD, null));
			}
			final int dayOfMonth = d;
			b.addActionListener(new ActionListener() {
				private static final long serialVersionUID = 1L;

				public void actionPerformed(ActionEvent e) {
					Calendar picked = (Calendar) _model.getDisplayedDate().clone();
					picked.set(Calendar.DAY_OF_MONTH, dayOfMonth);
					setVisible(false);
					_model.setSelectedDate(picked);
				}
			});
			days.add(b);
		}
		add(days);
	}

	private Button move(String text, final int field, final int amount) {
		Button b = new Button(text);
		b.addActionListener(new ActionListener() {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				Calendar next = (Calendar) _model.getDisplayedDate().clone();
				next.add(field, amount);
				_model.setDisplayedDate(next);
			}
		});
		return b;
	}
}
