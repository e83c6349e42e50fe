/*
 * Stand-in for the component of the same name in EchoPointNG (an Echo2 component library no
 * registry serves): a text field for a date with a button that opens a month to pick the date
 * from (a DateChooser). The text and the model's chosen date follow each other through the date
 * format. An Echo2 Row, drawn by Echo2's renderers.
 */
package echopointng;

import echopointng.model.CalendarEvent;
import echopointng.model.CalendarSelectionListener;
import echopointng.model.CalendarSelectionModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;

import nextapp.echo2.app.Button;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.TextField;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.event.ActionListener;
import nextapp.echo2.app.event.DocumentEvent;
import nextapp.echo2.app.event.DocumentListener;

public class DateField extends Row implements CalendarSelectionListener {
	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_WIDTH = "width";

	private final CalendarSelectionModel _model = new CalendarSelectionModel();
	private final DateChooser _chooser = new DateChooser(_model);
	private final Button _toggle = new Button("...");
	private final DocumentListener _textListener = new DocumentListener() {
		private static final long serialVersionUID = 1L;

		public void documentUpdate(DocumentEvent e) {
			updateDateFromText();
		}
	};
	private TextField _textField;
	private DateFormat _dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);

	public DateField() {
		_model.addListener(this);
		_chooser.setVisible(false);
		_toggle.addActionListener(new ActionListener() {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				_chooser.setVisible(!_chooser.isVisible());
			}
		});
		add(_toggle);
		add(_chooser);
		setTextField(new TextField());
	}

	public TextField getTextField() {
		return _textField;
	}

	public void setTextField(TextField textField) {
		if (_textField != null) {
			_textField.getDocument().removeDocumentListener(_textListener);
			remove(_textField);
		}
		_textField = textField;
		add(textField, 0);
		textField.getDocument().addDocumentListener(_textListener);
		updateTextFromDate();
	}

	public DateChooser getDateChooser() {
		return _chooser;
	}

	public CalendarSelectionModel getModel() {
		return _model;
	}

	public Calendar getSelectedDate() {
		return _model.getSelectedDate();
	}

	public void setSelectedDate(Calendar date) {
		_model.setSelectedDate(date);
	}

	public void setDisplayedDate(Calendar date) {
		_model.setDisplayedDate(date);
	}

	/**
	 * @return the text of the text field
	 */
	public String getText() {
		return _textField.getText();
	}

	public DateFormat getDateFormat() {
		return _dateFormat;
	}

	public void setDateFormat(DateFormat dateFormat) {
		_dateFormat = dateFormat;
		updateTextFromDate();
	}

	public Extent getWidth() {
		return (Extent) getProperty(PROPERTY_WIDTH);
	}

	public void setWidth(Extent width) {
		setProperty(PROPERTY_WIDTH, width);
	}

	/**
	 * Chooses the date the text names: none for an empty text; a text the format cannot read
	 * changes nothing.
	 */
	protected void updateDateFromText() {
		String text = getTextField().getText() == null ? "" : getTextField().getText().trim();
		Calendar selected = _model.getSelectedDate();
		if (text.length() == 0) {
			if (selected != null) {
				_model.setSelectedDate(null);
			}
			return;
		}
		if (selected != null && text.equals(_dateFormat.format(selected.getTime()))) {
			return;
		}
		try {
			Calendar date = Calendar.getInstance();
			date.setTime(_dateFormat.parse(text));
			_model.setSelectedDate(date);
		} catch (ParseException e) {
			// the text stays as typed until it names a date
		}
	}

	/**
	 * Writes the chosen date into the text field, or empties it.
	 */
	protected void updateTextFromDate() {
		Calendar selected = _model.getSelectedDate();
		getTextField().setText(selected == null ? "" : _dateFormat.format(selected.getTime()));
	}

	public void selectedDateChange(CalendarEvent e) {
		updateTextFromDate();
	}

	public void displayedDateChange(CalendarEvent e) {
	}
}
