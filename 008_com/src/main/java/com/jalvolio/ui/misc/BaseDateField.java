/*
 * EchoPointNG date field with a localized chooser, a default date format and ARIA attributes for
 * the chooser. Its text field drops plain text writes that arrive within 200 ms of a date
 * selection. _selectionPending guards updateTextFromDate and updateDateFromText, so a call made
 * while either is running returns at once, and validate clears the flag afterwards.
 */
package com.jalvolio.ui.misc;

import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.format.DateFormat;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.ui.util.RenderIdentifierUtil;

import echopointng.DateField;
import echopointng.model.CalendarSelectionModel;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;

/**
 * An extension to the default DateField component.
 * 
 */
public class BaseDateField extends DateField
{

    /**
     * Flag to indicate when a selection or update is pending.
     */
    private boolean _selectionPending;
    
    /**
     * An extension to the BaseTextField, which allows for AJAX interactions to be ignored.
     */
    private BaseDateTextField _textField;
    
    public BaseDateField() {
        super();
        setStyleName("default");
        _selectionPending = false;
        _textField = new BaseDateTextField();
        setTextField(_textField);
        setDateFormat(DateFormat.createSimpleDateFormat());
        
        // The chooser locale is set only when an application instance exists.
        if ( Application.getInstance() != null ) {
        	getDateChooser().setLocale(Application.getInstance().getLocale());
        }
        
        RequestContext requestContext = RequestContext.getInstance();
		// Internet Explorer 7 and older get a fixed 120-pixel width on both the field and its text
		// box.
		if (requestContext != null && requestContext.isInternetExplorer() && requestContext.getInternetExplorerVersion()<=7){
			_textField.setWidth(new Extent(120));		
			setWidth(new Extent(120));
		}
		
		/**
		 * Accessibility code start
		 */
		ElementAttributes.set(getDateChooser(), "monthDisplayString", Message.MONTH.getTranslatedText());
		ElementAttributes.set(getDateChooser(), "yearDisplayString", MessageReport.YEAR.getTranslatedText());
		ElementAttributes.set(getDateChooser(), "previousDisplayString", Message.PREVIOUS.getTranslatedText());
		ElementAttributes.set(getDateChooser(), "nextDisplayString", Message.NEXT.getTranslatedText());
		getDateChooser().setFocusTraversalParticipant(false);
		ElementAttributes.set(this, "role", "button");
		ElementAttributes.set(this, "aria-haspopup", "true");
		ElementAttributes.set(this, "aria-label",MessageAdministration.DATE_CHOOSER.getTranslatedText()) ;
		/**
		 * Accessibility code ends
		 */
		
		setFocusTraversalParticipant(true);

		
    }

    
    protected void updateTextFromDate()
    {
    	
        if(_selectionPending)
        {
            return;
        }
        // Because the flag is set before the text is written, any nested updateDateFromText or
        // updateTextFromDate reached through that write returns without doing work.
        _selectionPending = true;
        CalendarSelectionModel model = getModel();
        String text = "";
        if(model.getSelectedDate() != null)
        {
            text = getDateFormat().format(model.getSelectedDate().getTime());
        }
        // The null check covers calls made before the constructor has assigned _textField, falling
        // back to the superclass's text field.
        if( _textField != null ) {
            // Writing through setSelectedDateText also starts the 200 ms window in which plain
            // setText calls are ignored.
            _textField.setSelectedDateText(text);
        } else {
            getTextField().setText(text);
        }
        _selectionPending = false;
    }
    
    
    @Override
    protected void updateDateFromText()
    {
        if(_selectionPending)
            return;
        _selectionPending = true;
        super.updateDateFromText();
        _selectionPending = false;
    }

    @Override
    public void validate()
    {
        super.validate();
        // Clears the flag after validation so that a pass which left it set cannot block later
        // updates.
        _selectionPending = false;
    }

    public void setText(String text)
    {
        if( _textField != null ) {
            _textField.setSelectedDateText(text);
        } else {
            getTextField().setText(text);
        }
    }

    /**
     * An extension to the BaseTextField, which allows for AJAX interactions to be ignored.
     */
    private static class BaseDateTextField extends BaseTextField
    {

        /**
         * Time stamp of the last interaction
         */
		private long _lastSelectionTime;

        public BaseDateTextField()
        {
        	super();
        }
        
        public void setText(String text)
        {
            // Writes within 200 ms of the last setSelectedDateText are dropped: a selection at
            // time t followed by a setText at t+150 keeps the selected text, while one at t+250 is
            // applied. The time starts at zero, so writes made before any selection go through.
            if ( System.currentTimeMillis() - _lastSelectionTime > 200) {
                super.setText(text);
            }
        }

        public void setSelectedDateText(String text)
        {
            super.setText(text);
            _lastSelectionTime = System.currentTimeMillis();
        }
    }


	public void associateLabel(Component component) {
		// The text field is labelled by the label's client id plus a trailing space, and this
		// field by both ids, e.g. "lbl txt". If the label has no client id, the text field gets an
		// empty string and this field only the text field's id.
		String labelledby="";
		if ( RenderIdentifierUtil.getClientRenderId(component) != null ) {
			labelledby += RenderIdentifierUtil.getClientRenderId(component)+" ";
		}
		ElementAttributes.set(getTextField(), "aria-labelledby",labelledby);
		
		if ( RenderIdentifierUtil.getClientRenderId(getTextField()) != null ) {
			labelledby += RenderIdentifierUtil.getClientRenderId(getTextField());
		}
		ElementAttributes.set(this, "aria-labelledby",labelledby);
	}
}
