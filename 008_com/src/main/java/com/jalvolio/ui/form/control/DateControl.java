package com.jalvolio.ui.form.control;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.service.ServiceRequestContext;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.misc.BaseDateField;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.BaseSelectField;
import com.jalvolio.ui.misc.Spacer;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.ui.util.RenderIdentifierUtil;

import echopointng.DateField;
import echopointng.model.CalendarEvent;
import echopointng.model.CalendarSelectionListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.SelectField;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.list.DefaultListModel;

/**
 * Edit component for date and date/time control
 */
public class DateControl extends FormControl implements CalendarSelectionListener, BaseActionListener
{
    // collection of action listeners
    private ArrayList<BaseActionListener> _actionListeners = new ArrayList<BaseActionListener>();
    // the original value passed to setValue
    private Date _origValue;
    // the last value set by the user or passed to set control value
    private Date _lastValue;
    // DateField object
    private DateField _dateField;
    // count of the number of reasons to ignore processing selectedDateChange callback
    private int _ignoreCount = 0;
    // indicate if the DateChooser should allow the user to select a time as well as a date
    private boolean _timeVisible = false;
    // row to hold the date field or the date field and time fields if time is set to visible
    private Row _row = (Row)getControl();
    private SelectField _hours;
    private SelectField _minutes;
    private SelectField _seconds;
    private SelectField _amPm;
    private int _hoursVal;
    private int _minutesVal;
    private int _secondsVal;
    private int _amPmVal;

    /**
     * Create the default date control with a blank label that is not required
     */
    public DateControl()
    {
        this(Message.BLANK, false);
    }

    /**
     * Create a date control with the label and required specified
     *
     * @param label the label for the date control
     * @param required indicates whether the control must have a value
     */
    public DateControl(Message label, boolean required)
    {
        super(ControlType.DATE_CHOOSER, new Row(), label, required);

        RequestContext reqContext = RequestContext.getInstance();

        // if the browser is not set then we will default the height, if the browser is set
        // to Internet Explorer the height will not be set
        if (reqContext == null || !reqContext.isInternetExplorer())
            _row.setProperty("height", new Extent(12));

        // create the BaseDateField to handle proper format
        _dateField = new BaseDateField();

        // give the date field a render id
        if (label != null)
        {
            RenderIdentifierUtil.setRenderId(_dateField, label.append("df"));
            RenderIdentifierUtil.setRenderId(_dateField.getDateChooser(), label.append("dc"));
        }

        // enable year selection on the date chooser
        _dateField.getDateChooser().setYearSelectable(true);

        // add selected date change listener
        _dateField.getModel().addListener(this);

        // add date field to row
        _row.add(_dateField);

        // default date format to DATE
        setFormat(Format.DATE);
    }

	/**
	 * overridden to return the date field's text field and the date field itself
	 */
    @Override
    protected Component[] getTargetControls()
    {
    	return _dateField != null ? new Component[] {_dateField.getTextField(), _dateField} : super.getTargetControls();
    }
    
	/**
	 * the label that is linked to this control
	 * 
	 * @param buildIfRequired boolean indicating whether the label should be built
	 */
	@Override
	public Component getLabelControl(boolean buildIfRequired)
	{	
		if (buildIfRequired && _controlLabel == null && getLabel() != null)
		{
			_controlLabel = super.getLabelControl(true);
			/*
			 * linking aria-labelledby for the label with the renderId attribute of the date field text
			 * 
			 * Aria-labelledby for text field refers to the renderId of its parent, which is the date field
			 * Setting aria-labelledby with rendered ID of the FormControl would remove the already existing aria-labelledby
			 * which was referring to its parent (date field)
			 * 
			 */
			if (_dateField != null && _dateField.getTextField() != null)
			{
				// The text field's current aria-labelledby is kept, and the date field is labelled
				// by it together with the text field.
				String controlLabelRenderId = ElementAttributes.get(_dateField.getTextField()).get("aria-labelledby");
				setLabelledByForDateField(controlLabelRenderId);
			}
		}
		
		return _controlLabel;
	}
	
	/**
	 * Linking aria-labelledby for the label with the renderId attribute of the date field text
	 */
	private void setLabelledByForDateField(String controlLabelRenderId)
	{
		String labelledByValues = controlLabelRenderId + " " + RenderIdentifierUtil.getClientRenderId(_dateField.getTextField());
		ElementAttributes.set(_dateField, "aria-labelledby", labelledByValues);
	}
	
	/**
	 * Overridden to add date format for screen reader text
	 * @return String
	 */
	@Override
	protected String getLabelForAccessibility()
	{
		String labelForAccessibility = "";
		// Service requests get an empty accessibility label; otherwise the user's date format is
		// added after the label.
		if (!ServiceRequestContext.isServiceRequest())
		{
			labelForAccessibility = MessageCommon.OBJECT_0_SPACE_BRACE_OBJECT_1
			.args(super.getLabelForAccessibility(),
					Application.getInstance().getApplicationUser()
					.getDateFormat()).getTranslatedText();
		}
		return labelForAccessibility;
	}

    @Override
    public void setValue(Object value)
    {
        super.setValue(value);
    }

    private boolean isUserTimeZoneFormat()
    {
    	Format format = getFormat();
    	if (format != null &&
    			(format.equals(Format.DATETIME_WITH_TZ) || format.equals(Format.DATE_WITH_TZ)))
    		return true;
    	return false;
    }
    
    private void setUserTimeZoneIntoCalendar(Calendar cal)
    {
    	if (isUserTimeZoneFormat())
    	{
    		ApplicationUser user = (ApplicationUser)ApplicationUser.getInstance();
    		TimeZone tz = user.getJavaTimeZone();
    		if (tz != null)
                cal.setTimeZone(tz);
    	}
    }
    
	@Override
	protected void setControlValue(Object value)
	{
		// Counted rather than flagged so nested programmatic updates stay suppressed; the date
		// field fires selectedDateChange while its selection is set here, and that callback must
		// not validate or notify listeners. The finally block keeps the count balanced even when a
		// non-date value throws.
		_ignoreCount++;

        try
        {
            if (value == null)
            {
                _origValue = null;
                _dateField.setSelectedDate(null);
                _dateField.getTextField().setText("");
            }
            else if (value instanceof Date)
            {
                _origValue = (Date)value;
                Calendar cal = Calendar.getInstance();
                // The zone is applied before the millis are set so the chooser shows the calendar
                // day in the user's zone for the TZ formats; other formats use the JVM default
                // zone.
                setUserTimeZoneIntoCalendar(cal);
                cal.setTimeInMillis(((Date)value).getTime());
                _dateField.setSelectedDate(cal);
                _dateField.setDisplayedDate(cal);
            }
            else if (value instanceof RuntimeParameter)
            {
                // A runtime parameter has no date of its own, so no original time is kept to merge
                // with a later date.
                _origValue = null;
                ((BaseDateField)_dateField).setText(((RuntimeParameter)value).getName());
            }
            else
            {
                throw new RMRuntimeException("Non date value given to DateControl! (" + value.getClass().getName() + ")");
            }

            // After a programmatic set the last value equals the given value, or null for null and
            // runtime parameters; setTime then copies its time into the selectors.
            _lastValue = _origValue;
            setTime();
        }
        finally
        {
            _ignoreCount--;
        }
	}

    @Override
	protected Object getControlValue()
    {
        String text = _dateField.getText();
        // Text starting with "@" is a runtime parameter name and is returned as such instead of
        // being parsed as a date.
        if (text != null && text.trim().startsWith("@"))
        {
            return RuntimeParameter.getInstance(text);
        }
        else if (text != null && text.length() == 0)
        {
            return null;
        }

        // A null last value means the text was typed and never parsed, so it is parsed here, and
        // the time selectors are synced from the result when they are shown.
        if (_lastValue == null)
        {
            updateLastValue();
            if (_timeVisible)
                setTime();
        }
        else if (_lastValue != null && _timeVisible)
        {
        	Calendar cal = Calendar.getInstance();
        	// Clearing first leaves no stray fields from the current instant; setTime then
        	// overwrites every field anyway.
        	cal.clear();
            setUserTimeZoneIntoCalendar(cal);
        	cal.setTime(_lastValue);
        	
        	if (cal != null)
        	{
        		// The selector shows 1 to 12, but Calendar.HOUR runs 0 to 11, so 12 maps to 0;
        		// with AM_PM below, 12 PM gives noon and 12 AM gives midnight.
        		if (_hoursVal == 12)
        			cal.set(Calendar.HOUR, 0);
        		else
        			cal.set(Calendar.HOUR, _hoursVal);

        		cal.set(Calendar.MINUTE, _minutesVal);
        		cal.set(Calendar.SECOND, _secondsVal);
        		cal.set(Calendar.AM_PM, _amPmVal);
        	}
        	
        	// The combined date and selected time replaces _lastValue, so repeated calls keep
        	// returning the same value until the user changes a selector.
        	_lastValue = cal.getTime();
        }

        return _lastValue;
    }

	public void addActionListener(BaseActionListener l)
    {
        // Duplicates are ignored so one listener is notified once per change.
        if (!_actionListeners.contains(l))
        _actionListeners.add(l);
    }

    public void removeActionListener(BaseActionListener l)
    {
        _actionListeners.remove(l);
    }

    public void setWidth(Extent width)
    {
        _dateField.getTextField().setWidth(width);
    }

    public Extent getWidth()
    {
        return _dateField.getWidth();
    }

    public void selectedDateChange(CalendarEvent e)
    {
        // in configuration mode the text field is disabled
        if (getMode() == FormMode.CONFIGURATION)
            _dateField.getTextField().setEnabled(false);
        else
            _dateField.getTextField().setEnabled(true);

        // changes made while the control value is being set programmatically are ignored
        if (_ignoreCount == 0)
        {
            // in configuration mode we don't allow the user to change the dates in the form
            // so show a dialog indicating that fact and blank out the date
            if (getMode() == FormMode.CONFIGURATION)
            {
                _dateField.getTextField().setText("");
                // Blanking the text alone would leave the chooser's selection in place, so the
                // selected calendar is cleared too.
                _dateField.getSelectedDate().clear();
                new MessageDialog(Message.CONTROL_DISABLED, Message.DATE_CHOOSER_ARE_DISABLED_IN_CONFIGURATION_MODE, Buttons.OK).setVisible(true);
                return;
            }

            try
            {
                // An invalid entry stops here with an error message; listeners are only notified
                // after a value that validates.
                validateValue();
            }
            catch (ValidationException e1)
            {
                setErrorMessage(Message.INVALID_DATE_OBJECTS.args(e1.getMessage()));
                // the date entered was invalid
                return;
            }

            updateLastValue();
            // notify the listeners of the change
            for (BaseActionListener l : _actionListeners)
                l.actionPerformed(new ActionEvent(this, "actionPerformed"));
        }
    }

    private void updateLastValue()
    {
    	// _origValue is needed to keep the time that was originally assigned with the date;
    	// the time of the original value is combined with the new date value

        // clear out _lastValue until we have properly updated it with a new date
        _lastValue = null;
        // Parsing reads the text field directly, so empty or blank text leaves _lastValue null.
        String dateText = _dateField.getTextField().getText().trim();
        if (dateText.length() == 0)
            return;
        Format format = getFormat();
        // A missing or NONE format falls back to DATE so typed text can still be parsed.
        if (format == null || Format.NONE.getName().equals(format.getName()))
        	format = Format.DATE;
        try
        {
            Calendar cal = Calendar.getInstance();
            setUserTimeZoneIntoCalendar(cal);
        	// Only year, month and day are taken from the parsed text; its time part is dropped.
        	cal.setTime((Date)format.getValue(dateText));
        	int year = cal.get(Calendar.YEAR);
        	int month = cal.get(Calendar.MONTH);
        	int day = cal.get(Calendar.DAY_OF_MONTH);
        	
        	cal = Calendar.getInstance();
            setUserTimeZoneIntoCalendar(cal);
            // The new date keeps the time of the original value, so editing only the date does not
            // reset the time; with no original value the time is midnight. For example, an
            // original value at 14:30 combined with a typed 5 March gives 5 March 14:30.
            if (_origValue != null)
            	cal.setTimeInMillis(_origValue.getTime());
            else
            	cal.clear();
        	cal.set(year, month, day);
        	_lastValue = cal.getTime();
        }
        catch(Throwable e)
        {
            // text that cannot be parsed leaves _lastValue null
        }
    }

    public void displayedDateChange(CalendarEvent e)
    {
    }

    /**
     * accessor method for the underlying date object
     *
     * @return the DateChooser which will allow the user to pick a date
     */
    public DateField getDateField()
    {
        return _dateField;
    }

    /**
     * set the time to be visible to the user, this implies
     * that this widget should be configured to allow the user
     * to pick hours, minutes and seconds
     */
    public void setTimeVisible()
    {
    	 setTimeVisible(true);
    }

    /**
     * Shows the time selectors if they are not yet visible, or removes them
     * if they are visible and the time should be hidden.
     * @param timeVisible whether the time selectors should be shown
     */
    public void setTimeVisible(boolean timeVisible)
    {
    	if (timeVisible && !_timeVisible)
        {
    		// The selectors are built before the flag is set; initTime appends to the row, so
    		// calling it again would add a second set.
    		initTime();
            _timeVisible = true;
            
            // set the format accordingly, if the format type is date (or not set)
            // we need to change it to datetime
            if (getFormat() == null ||
                  getFormat().equals(Format.DATE))
              setFormat(Format.DATE_WITH_TIME);
            else if (getFormat().equals(Format.DATE_WITH_TZ))
            	setFormat(Format.DATETIME_WITH_TZ);
        }
    	else if (!timeVisible && _timeVisible)
    	{
    		// if present remove all components except the first component in the row,
    		// the first component is the date field, everything after that is time
    		if (_row.getComponentCount() > 0)
    		{
    			// The date field is always the first child of the row, so everything after it is
    			// the time part and is dropped.
    			Component dateControl = _row.getComponents()[0];
    			_row.removeAll();
    			_row.add(dateControl);
    		}
    		
    		// indicate that the time is not visible anymore
    		_timeVisible = false;
    		
    		// if the correct time format isn't set then set the format back to
    		// date
    		 if (getFormat() != null &&
                     !getFormat().equals(Format.DATE_WITH_TIME))
    		 {
    			 // The TZ flavour is kept when the time is hidden; every other format,
    			 // DATE_WITH_TIME included, falls back to DATE.
    			 if (getFormat().equals(Format.DATETIME_WITH_TZ))
    				 setFormat(Format.DATE_WITH_TZ);
    			 else
    				 setFormat(Format.DATE);
    		 }
    		 else
    		 {
    			 setFormat(Format.DATE);
    		 }
    	}
    }

    private void setTime()
    {
        if (_lastValue != null && _timeVisible)
        {
        	Calendar cal = Calendar.getInstance();
        	cal.clear();
            setUserTimeZoneIntoCalendar(cal);
        	cal.setTime(_lastValue);
            int hours = cal.get(Calendar.HOUR);
            // Calendar.HOUR reports noon and midnight as 0, which the 1 to 12 selector cannot
            // show, so 0 is displayed as 12.
            if (hours == 0)
            	hours = 12;
            setSelected(_hours, hours + "");
            _hoursVal = hours;
            
            int minutes = cal.get(Calendar.MINUTE);
            String sMin = minutes + "";
            // The minute options are zero padded, so the lookup value must match, for example 5
            // becomes "05".
            if (minutes < 10)
            	sMin = "0" + sMin;
            setSelected(_minutes, sMin);
            _minutesVal = minutes;

            int seconds = cal.get(Calendar.SECOND);
            _secondsVal = seconds;

            int amPm = cal.get(Calendar.AM_PM);
            if (amPm == Calendar.AM)
            	_amPm.setSelectedIndex(0);
            else
            	_amPm.setSelectedIndex(1);
            // toggle visibility to force a refresh
            _amPm.setVisible(false);
            _amPm.setVisible(true);
            
            _amPmVal = amPm;
        }
    }

    private void initTime()
    {
    	_row.add(new Spacer(25));
        
        // add all the hours
        _hours = new BaseSelectField(MessageCommon.HOURS);
        // Hours run 1 to 12 without padding, which matches the unpadded strings setSelected uses
        // for hours.
        initControl(_hours, 1, 12, true, false);
        
        _row.add(new BaseLabel(new Message(":")));

        // add all the minutes
        _minutes = new BaseSelectField(Message.MINUTES);
        initControl(_minutes, 0, 59, true, true);
        
        _row.add(new BaseLabel(new Message(":")));

        // add AM PM selector
        _amPm = new BaseSelectField(MessageCommon.AM_PM);
        DefaultListModel model = (DefaultListModel)_amPm.getModel();
        model.add(MessageAdministration.AM.getTranslatedText());
        model.add(MessageAdministration.PM.getTranslatedText());
        // The two AM/PM entries were added above, so no numeric options are generated here.
        initControl(_amPm, 0, 0, false, false);

        int width = 48;
        _hours.setWidth(new Extent(width));
        _minutes.setWidth(new Extent(width));
        _amPm.setWidth(new Extent(width));
    }

    private void initControl(SelectField select, int start, int end, boolean addOptions, boolean pad)
    {
    	DefaultListModel model = (DefaultListModel)select.getModel();
    	if (addOptions)
    	{
    		for (int i = start; i <= end; i++)
    		{
    			if (pad && i < 10)
        			model.add("0" + i);
    			else
    				model.add(i + "");
    		}
    	}
        
        // Index 0 is the default: hour 1, minute 00, AM.
        select.setSelectedIndex(0);

    	// set the default font
        select.setFont(BaseFont.DEFAULT);

        // make the object visible
        select.setVisible(true);

        // add action listener
        select.addActionListener(this);

        // add control to time row
        _row.add(select);
    }

    /**
     * Get the row inside of the date control widget that holds the date as well
     * as the time if we are allowing the user to select time
     * @return the row holding the date and time fields
     */
    public Row getRow()
    {
        return _row;
    }

    private static void setSelected(SelectField select, String val)
    {
        DefaultListModel model = (DefaultListModel)select.getModel();

        int numOfOptions = model.size();
        for (int i = 0; i < numOfOptions; i++)
        {
            Object choice = model.get(i);
            // A value with no matching option leaves the current selection unchanged.
            if (choice.equals(val))
            {
                select.setSelectedIndex(i);
                // toggle visibility to force a refresh
                select.setVisible(false);
                select.setVisible(true);
                return;
            }
        }
    }

	public void actionPerformed(ActionEvent e)
	{
		// Selectors that were never created are skipped; seconds have no selector, so _secondsVal
		// only changes through setTime.
		if (_hours != null)
			_hoursVal = Integer.parseInt(_hours.getSelectedItem() + "");
		if (_minutes != null)
			_minutesVal = Integer.parseInt(_minutes.getSelectedItem() + "");
		if (_seconds != null)
			_secondsVal = Integer.parseInt(_seconds.getSelectedItem() +"");
		// Anything that is not the translated AM text, including a missing selector, is treated as
		// PM.
		if (_amPm != null && MessageAdministration.AM.getTranslatedText().equals(_amPm.getSelectedItem() + ""))
			_amPmVal = Calendar.AM;
		else
			_amPmVal = Calendar.PM;
	}

    public void validateValue() throws ValidationException
    {
        validateValue(false);
    }


    public void validateValue(boolean skipRequiredFieldsValidation) throws ValidationException
    {
    	String text = _dateField.getText();
    	// Validation runs when text is present, when the control is optional, or when required
    	// checks are skipped; otherwise the else branch reports a missing value.
    	if (((text != null && (text == null || text.trim().length() != 0)) || !isRequired()) || skipRequiredFieldsValidation)
    	{
			if (text != null && text.trim().length() > 0)
			{
			    // Only a runtime parameter name that resolves is accepted; a lookup failure
			    // becomes a validation error carrying its message.
			    if (text.startsWith("@"))
			    {
    				try
    				{
    					RuntimeParameter.getInstance(text);
    					return;
    				}
    				catch (RMRuntimeException e)
    				{
    					throw new ValidationException(new Message(e.getMessage()));
    				}
			    }
			    else
			    {
    		  		if (getFormat() != null)
    		  		{
    					try
    					{
    						getFormat().validateText(text);
    					}
    					catch (ValidationException e)
    					{
    						// this will set the text box red and store the message into
    						// a local variable that will be used when the focus is lost
    						setErrorMessage(Message.NOT_A_VALID_DATE);

	    					if (getLabel() != null)
	    						throw new ValidationException(Message.IS_NOT_A_VALID_OBJECTS.args(text, getLabel().toLowerCase(), e.getMessage()));
	    					throw new ValidationException(Message.IS_NOT_A_VALID_OBJECTS.args(text, Message.DATE.toLowerCase(), e.getMessage()));
    					}
    		  		}
    				Object value = null;
    				try
    				{
    					// The text is also run through getControlValue, because text that passes
    					// the format check can still fail to parse; any exception there counts as
    					// an invalid date.
    					value = getControlValue();
    				}
    				catch (Throwable t) {}
    				if (value == null)
    					throw new ValidationException(Message.IS_NOT_A_VALID_DATE_OBJECTS.args(text.trim()));
			    }
    		}

    		// there were no validation errors so clear any error messages that were
    		// set in the text box
    		clearErrorMessage();
    	}
    	else // the value of this control is required and currently no value is set
    	{
    		setErrorMessage(Message.VALUE_IS_REQUIRED);
    		throw new ValidationException(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args(getLabel()));
    	}
    }
    
	@Override
	public void setFormat(Format format)
	{
		// The superclass stores the format first, and setTimeVisible reads it back when it widens
		// the format.
		super.setFormat(format);
		
		// make the time visible for datetime formats. Setting time visible changes the format if it's
		// currently DATE so we need to check the format now passed as a parameter
		if (format != null
				&& (format.equals(Format.DATE_WITH_TIME) || format.equals(Format.DATETIME_WITH_TZ)))
			setTimeVisible();
	}

	public String getFormControlRenderId()
	{
		return RenderIdentifierUtil.getClientRenderId(_dateField);
	}

	@Override
	protected void setAriaEditableProperties(boolean editable)
	{		
		// The ARIA values are the inverse of editable: an editable control is neither read-only
		// nor disabled.
		String elementAttrValue = editable ? "false" : "true";
		ElementAttributes.set(_dateField.getTextField(), "aria-readonly", elementAttrValue);
		ElementAttributes.set(_dateField.getTextField(), "aria-disabled", elementAttrValue);
		ElementAttributes.set(_dateField, "aria-disabled", elementAttrValue);
	}
	
	@Override
	public void setElementAttribute(String name, String value)
	{
		if(name.equals("aria-labelledby"))
		{
			ElementAttributes.set(_dateField.getTextField(), "aria-labelledby", value);
			// The text field keeps the given label id, and the date field is labelled by that id
			// plus the text field's own render id.
			setLabelledByForDateField(value);
		}
		else
		{
			super.setElementAttribute(name, value);
		}
	}
}
