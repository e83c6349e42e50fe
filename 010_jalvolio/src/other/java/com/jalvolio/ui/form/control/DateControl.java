/*
 * Presents a date picker in a row and, when the format includes time, adds hour, minute and AM/PM
 * drop-downs beside it, combining both into one Date value. The value is cached in _lastValue.
 * setControlValue fills it from outside, selectedDateChange fills it when the user picks a day,
 * and getControlValue reads it and merges the drop-down times into it. Each drop-down change is
 * pushed into the cached _hoursVal/_minutesVal/_amPmVal fields through actionPerformed. A counter
 * suppresses validation and listener calls while the code itself is changing the picker.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.misc.BaseDateField;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.Spacer;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.ui.util.RenderIdentifierUtil;

import echopointng.DateField;
import echopointng.model.CalendarEvent;
import echopointng.model.CalendarSelectionListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.SelectField;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.list.DefaultListModel;

/**
 * Listens both to the date field's calendar model (day picks) and to its own time drop-downs
 * (hour, minute and AM/PM changes).
 */
public class DateControl extends FormControl implements CalendarSelectionListener, BaseActionListener {

	/**
	 * Notified only after a user day pick passes validation outside configuration mode.
	 */
	private ArrayList<BaseActionListener> _actionListeners = new ArrayList<BaseActionListener>();
	
	/**
	 * The Date last given through setControlValue; its time of day is kept when the user later
	 * picks a different day.
	 */
	private Date _origValue;
	
	/**
	 * The current value that getControlValue returns; null means no value, or not yet parsed from
	 * the text.
	 */
	private Date _lastValue;
	
	/**
	 * Above zero while setControlValue runs, so the calendar events it causes skip validation and
	 * listener calls; a counter stays correct if calls nest.
	 */
	private int _ignoreCount = 0;
	
	private boolean _timeVisible = false;
	
	/**
	 * Field initializers run after the super constructor returns, so getControl() here yields the
	 * Row passed at construction.
	 */
	private Row _row = (Row) getControl();
	
	private DateField _dateField;
	
	private SelectField _hours, _minutes, _seconds, _amPm;
	
	/**
	 * Hours are held in the 1–12 form shown in the drop-down; _amPmVal holds Calendar.AM or
	 * Calendar.PM.
	 */
	private int _hoursVal;
	private int _minutesVal;
	private int _secondsVal;
	private int _amPmVal;
	
	public DateControl() {
		this(Message.BLANK, false);
	}
	
    public DateControl(Message label, boolean required) {
        super(ControlType.DATE_CHOOSER, new Row(), label, required);
        RequestContext reqContext = RequestContext.getInstance();
		// The fixed row height is skipped only when a request context exists and reports Internet
		// Explorer.
		if (reqContext == null || reqContext.isInternetExplorer() == false){
			_row.setProperty("height", new Extent(12));
		}
		_dateField = new BaseDateField();
        if (label != null) {
            RenderIdentifierUtil.setRenderId(_dateField, label.append("df"));
            RenderIdentifierUtil.setRenderId(_dateField.getDateChooser(), label.append("dc"));
        }
		_dateField.getDateChooser().setYearSelectable(true);
		// From here on, every selected-date change reaches selectedDateChange, including the ones
		// setControlValue causes.
		_dateField.getModel().addListener(this);
		_row.add(_dateField);
        setFormat(Format.DATE);
    }

    public void setValue(Object value) {
        super.setValue(value);
    }
	
	protected void setControlValue(Object value) {
		// Must come before setSelectedDate below, which fires selectedDateChange synchronously
		// through the model listener.
		_ignoreCount++;
		try {
            if (value == null) {
	    		_origValue = null;
	    		_dateField.setSelectedDate(null);
	    		_dateField.getTextField().setText("");
	    	}
            else if (value instanceof Date) {
	    		_origValue = (Date) value;
	    		Calendar cal = Calendar.getInstance();
	    		cal.setTimeInMillis(((Date) value).getTime());
	    		_dateField.setSelectedDate(cal);
	    		_dateField.setDisplayedDate(cal);
	    	}
            else if (value instanceof RuntimeParameter) {
                _origValue = null;
                ((BaseDateField) _dateField).setText(((RuntimeParameter) value).getName());
            }
            else {
	    		// The finally block still lowers the counter when this throws.
	    		throw new RMRuntimeException("Non date value given to DateControl! (" + value.getClass().getName() + ")");
	    	}
	    	// For a RuntimeParameter this leaves _lastValue null, so a later getControlValue
	    	// re-reads the "@" text instead.
	    	_lastValue = _origValue;
            setTime();
		}
		finally {
			_ignoreCount--;
		}
	}

	protected Object getControlValue() {
	    String text = _dateField.getText();
	    // Text such as "@name" is returned as a runtime parameter, not parsed as a date.
	    if (text != null && text.trim().startsWith("@")) { // check for RuntimeParameter field
	    	return RuntimeParameter.getInstance(text);
	    }
	    if (text != null && text.length() == 0) {
	        return null;
	    }
        // Nothing cached yet, so the text is parsed now; if that fails, null is returned.
        if (_lastValue == null){
    		updateLastValue();
            if (_timeVisible) {
            	setTime();
            }	
    	}
    	else if (_lastValue != null) {
    	    if (_timeVisible) {
	            Calendar cal = Calendar.getInstance();
	            cal.clear();
	            cal.setTime(_lastValue);
	            if (cal != null) {
                    // The drop-down shows 12 where Calendar.HOUR uses 0, so 12 with PM gives noon
                    // and 12 with AM gives midnight.
                    if (_hoursVal == 12) {
                        cal.set(Calendar.HOUR, 0);
                    }
                    else {
                        cal.set(Calendar.HOUR, _hoursVal);
                    }
                    cal.set(Calendar.MINUTE, _minutesVal);
                    cal.set(Calendar.SECOND, _secondsVal);
                    cal.set(Calendar.AM_PM, _amPmVal);
	            }
                _lastValue = cal.getTime();
    	    }
    	}
        return _lastValue;
	}

	public void addActionListener(BaseActionListener l) {
		// Adding a listener twice has no effect, so it is notified once per event.
		if (!_actionListeners.contains(l)) {
			_actionListeners.add(l);
		}
	}
	
	public void removeActionListener(BaseActionListener l) {
		_actionListeners.remove(l);
	}
	
	public void setWidth(Extent width) {
		_dateField.getTextField().setWidth(width);
	}
	
	public Extent getWidth() {
		return _dateField.getWidth();
	}
	
	public void selectedDateChange(CalendarEvent e) {
	    // The text field is disabled in configuration mode and re-enabled in any other mode on
	    // every model change.
	    if (getMode() == FormMode.CONFIGURATION) {
	        _dateField.getTextField().setEnabled(false);
	    }
	    else {
	        _dateField.getTextField().setEnabled(true);
	    }
        if (_ignoreCount == 0){
            if (getMode() == FormMode.CONFIGURATION) {
                // In configuration mode a user pick is undone and explained in a dialog; listeners
                // are not told.
                _dateField.getTextField().setText("");
                _dateField.getSelectedDate().clear();
                new MessageDialog(Message.CONTROL_DISABLED, Message.DATE_CHOOSER_ARE_DISABLED_IN_CONFIGURATION_MODE, Buttons.OK).setVisible(true);
            }
            else {
        		try{
        			// An invalid date sets an error message and returns before _lastValue changes
        			// or any listener runs.
        			validateValue();
        		}catch(ValidationException ex){
        			setErrorMessage(Message.INVALID_DATE_OBJECTS.args(ex.getMessage()));
        			return;
        		}
                updateLastValue();
                for (BaseActionListener l: _actionListeners) {
    				l.actionPerformed(new ActionEvent(this, "actionPerformed"));
                }
            }
        }
	}
	
	private void updateLastValue() {
		// Cleared first, so empty or unparsable text leaves the value null.
		_lastValue = null;
    	String dateText = _dateField.getTextField().getText().trim();
    	if (dateText.length() == 0) {
    	    return;
    	}
    	Format format = getFormat();
    	if (format == null) {
    	    format = Format.DATE;
    	}
    	try {
            Calendar cal = Calendar.getInstance();
            cal.setTime((Date) format.getValue(dateText));
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DAY_OF_MONTH);
            cal = Calendar.getInstance();
            // Start from the original value so its time survives. For example, an original at
            // 14:30 with a new day picked keeps 14:30. Without an original, the cleared calendar
            // gives midnight.
            if (_origValue != null) {
                cal.setTimeInMillis(_origValue.getTime());
            }
            else {
                cal.clear();
            }
	        cal.set(year, month, day);
			_lastValue = cal.getTime();
    	}
    	catch (Throwable t) {
    	    //do nothing
    	}
	}

	public void displayedDateChange(CalendarEvent e) {
		//ignore
	}

	public DateField getDateField(){
		return _dateField;
	}
	
	public void setTimeVisible() {
	    setTimeVisible(true);
	}
	
	public void setTimeVisible(boolean timeVisible) {
	    if (timeVisible && !_timeVisible) {
    	    // The drop-downs must exist before actionPerformed reads them and before setTime
    	    // selects entries in them.
    	    initTime();
    	    _timeVisible = true;
    	    // Syncs the time fields with the drop-downs, then with any existing value.
    	    actionPerformed(null);
    	    // Seeds the cache from the drop-down defaults (1, 00, AM), then overrides it from
    	    // _lastValue when one is set.
    	    setTime();
    	    // setFormat calls setTimeVisible() again, but _timeVisible is already true, so that
    	    // call does nothing.
    	    setFormat(Format.DATE_WITH_TIME);
        }
	    else if (!timeVisible && _timeVisible) {
            if (_row.getComponentCount() > 0) {
                // The date field was the first child added, so keeping only index 0 drops the
                // spacer, drop-downs and colon labels.
                Component dateControl = _row.getComponents()[0];
                _row.removeAll();
                _row.add(dateControl);
            }
	        _timeVisible = false;
	        setFormat(Format.DATE);
	    }
	}
	
	private void setTime() {
	    if (_lastValue != null && _timeVisible) {
			Calendar cal = Calendar.getInstance();
			cal.clear();
			cal.setTime(_lastValue);
	        int hours = cal.get(Calendar.HOUR);
			// Calendar.HOUR gives 0 for twelve o'clock, which the drop-down lists as "12".
			if (hours == 0) {
                hours = 12;
            }
			setSelected(_hours, hours + "");
	        _hoursVal = hours;

			int minutes = cal.get(Calendar.MINUTE);
			String sMin = minutes + "";
			// Padding matches the minute option text, for example 5 becomes "05", which
			// initControl created.
			if (minutes < 10){
				sMin = "0" + sMin;
			}
			setSelected(_minutes, sMin);
	        _minutesVal = minutes;
	        int seconds = cal.get(Calendar.SECOND);
	        _secondsVal = seconds;
	        int amPm = cal.get(Calendar.AM_PM);
	        // Index 0 is "AM" and index 1 is "PM", matching the order in which initTime adds them.
	        if (amPm == Calendar.AM) {
	            _amPm.setSelectedIndex(0);
	        }
	        else {
	            _amPm.setSelectedIndex(1);
	        }
            _amPmVal = amPm; 
			return;
	    }
	}

	private void initTime(){
		// Components are appended in call order, so this sequence sets the on-screen layout.
		_row.add(new Spacer(25));
		
		//add the hours drop down
		_hours = new SelectField();
		initControl(_hours, 1, 12, true, false);		
		_row.add(new BaseLabel(new Message(":")));
		
		//add the minutes drop down
		_minutes = new SelectField();
		initControl(_minutes, 0, 59, true, true);
		_row.add(new BaseLabel(new Message(":")));

		_amPm = new SelectField();
		DefaultListModel model = (DefaultListModel)_amPm.getModel();
		model.add("AM");
		model.add("PM");
		initControl(_amPm, 0, 0, false, false);

		int width = 45;
		
		_hours.setWidth(new Extent(width));
		_minutes.setWidth(new Extent(width));
		_amPm.setWidth(new Extent(width));
	}

	private void initControl(SelectField select, int start, int end, boolean addOptions, boolean pad){
		DefaultListModel model = (DefaultListModel)select.getModel();
		
		if (addOptions) {
			for(int i=start;i<=end;i++) {
				// With padding, values below ten get a leading zero, so minutes read "00" to "59"
				// while hours read "1" to "12".
				if (pad == true && i < 10) {
					model.add("0"+ i);
				}
				else {
					model.add(i+"");
				}
			}
		}

		select.setSelectedIndex(0);
		select.setFont(BaseFont.DEFAULT);
		select.setVisible(true);
		// Any user change in this drop-down calls actionPerformed, which refreshes the cached time
		// values.
		select.addActionListener(this);
		_row.add(select);
	}
	
	public Row getRow(){
		return _row;
	}
	
	private static void setSelected(SelectField select, String val){
		DefaultListModel model = (DefaultListModel)select.getModel();
		int numOfOptions = model.size();
		for(int i=0;i<numOfOptions;i++) {
			Object o = model.get(i);
			// Matching is on the option text, so if no option equals val, the selection stays as
			// it was.
			if (o.equals(val)){
				select.setSelectedIndex(i);
				select.setVisible(false);
				select.setVisible(true);
				return;
			}
		}
	}
	
	public void actionPerformed(ActionEvent e) {
		// The null checks cover the time when initTime has not yet created the drop-downs.
		if (_hours != null){
			_hoursVal = Integer.parseInt(_hours.getSelectedItem() + "");
		}
		if (_minutes != null){
			_minutesVal = Integer.parseInt(_minutes.getSelectedItem() + "");
		}
		if (_seconds != null){
			_secondsVal = Integer.parseInt(_seconds.getSelectedItem() + "");
		}
		// When the AM/PM drop-down is missing or not set to "AM", PM is stored.
		if (_amPm != null && "AM".equals(_amPm.getSelectedItem() + ""))
			_amPmVal = Calendar.AM;
		else
			_amPmVal = Calendar.PM;
	}

	@Override
	public void validateValue() throws ValidationException {
		validateValue(false);
	}

	@Override
	public void validateValue(boolean skipRequiredFieldsValidation) throws ValidationException {
		String text = _dateField.getText();
		// check for control value
		if ((text == null || text.trim().length() == 0) && isRequired() && skipRequiredFieldsValidation == false) {
			setErrorMessage(Message.VALUE_IS_REQUIRED);
			throw new ValidationException(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args(getLabel()));
		}
		
		if (text != null && text.trim().length() > 0) {
			// An "@" value is accepted once it parses as a runtime parameter; the format check is
			// not applied to it.
			if (text.startsWith("@")) { // check for RuntimeParameter field
				try{
					RuntimeParameter.getInstance(text);
					return;
				}
				catch(RMRuntimeException ex) {
					throw new ValidationException(new Message(ex.getMessage()));
				}				
			}
			else if (getFormat() != null) {// check for value Format
				try {
					getFormat().validateText(text);
				}
				catch (ValidationException e) {
					setErrorMessage(Message.NOT_A_VALID_DATE);
					if (getLabel() != null) {
						throw new ValidationException(Message.IS_NOT_A_VALID_OBJECTS.args(text, getLabel().toLowerCase(), e.getMessage()));
					}
					throw new ValidationException(Message.IS_NOT_A_VALID_OBJECTS.args(text, Message.DATE.toLowerCase(), e.getMessage()));
				}				
			}
			Object value = null;
			try {
				// getControlValue may also fill _lastValue from the text; any failure counts as a
				// null value and is rejected below.
				value = getControlValue();
			} 
			catch (Throwable t) {
				//do nothing
			}
			if (value == null) {
				throw new ValidationException(Message.IS_NOT_A_VALID_DATE_OBJECTS.args(text.trim()));
			}
			
			clearErrorMessage();
		}
		else {
			clearErrorMessage();
		}
	}

	public void setFormat(Format format) {
		super.setFormat(format);
		if (format != null) {
			// Only the date-with-time format acts here; switching to another format does not hide
			// drop-downs that are already shown.
			if (format.equals(Format.DATE_WITH_TIME)) {
				setTimeVisible();
			}
		}
	}

}
