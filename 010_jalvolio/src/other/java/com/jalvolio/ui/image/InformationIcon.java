package com.jalvolio.ui.image;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.util.ResourcePath;

import echopointng.BalloonHelp;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Label;

/**
 * Class which produces the information icons found on the RM forms.
 * The text is wrapped into short lines; if that yields too many lines,
 * it is wrapped into longer lines instead.
 **/
public class InformationIcon extends BalloonHelp implements PropertyChangeListener
{
	/**
	 * Default number of characters after which a line is broken.
	 **/
	private static final int DEFAULT_LINE_BREAK_THRESHOLD = 15;

	/**
	 * Number of characters after which a line is broken for long texts.
	 **/
	private static final int LONG_LINE_BREAK_THRESHOLD = 60;

	/**
	 * Maximum number of lines before the long line break threshold is used.
	 **/
	private static final int MAXIMUM_NUMBER_OF_HELP_TEXT_LINES = 7;

	/**
	 * Text to display.
	 **/
	private Message _text;

	/**
	 * Text container.
	 **/
    private Column _popupComponent;

    /**
     * Creates a new information icon with the specified icon and text.
     *
     * @param  iconName  name of the icon image
     * @param  text      text
     **/
    public InformationIcon(String iconName, Message text)
    {
    	this(BaseImage.getImage(ResourcePath.IMAGE_ICON, iconName), text);
    }
    
    public InformationIcon(BaseImage img, Message text)
    {
        // The popup must exist before reset fills it, which is why it is created first.
        super();
        _text = text;
        _popupComponent = new Column();
        // register the popup
        setPopUp(_popupComponent);
        // resize the icon
        setWidth(new Extent(16));        
        setHeight(new Extent(16));
        
        // A null text produces an empty popup.
        reset();        

        // register the icon
        setToggleIcon(img);

        // need to observe our popup for property changes
        _popupComponent.addPropertyChangeListener(this);
        setPopUpAlignment(BaseAlignment.NORTHWEST);
        setPopUpAlwaysOnTop(true);
    }

	/**
	 * Sets the information for this icon.
	 *
	 * @param  text  text
	 **/
	public void setText(Message text)
	{
		_text = text;
		reset();
	}
	
	/**
	 * Updates the text information.
	 **/
	private void reset()
	{
        // clear the popupComponent
        _popupComponent.removeAll();

        // get the translated text
        String s = null;
        if (_text != null)
        {
        	s  = _text.getTranslatedText();
        }
        else
        {
        	s = "";
        }

        // split it into lines
        List<String> helpTextLines = getHelpTextLines(s, DEFAULT_LINE_BREAK_THRESHOLD);

		// Text wrapped at 15 characters into more than 7 lines is rewrapped at 60 characters
		// instead.
		if(helpTextLines.size() > MAXIMUM_NUMBER_OF_HELP_TEXT_LINES)
		{
			helpTextLines = getHelpTextLines(s, LONG_LINE_BREAK_THRESHOLD);
		}

		for(String line : helpTextLines)
		{
        	Label l = new Label(line);
        	_popupComponent.add(l);
        }
	}

	/**
	 * Tokenizes the information text and returns it as a list of lines.
	 *
	 * @param  s                   text to tokenize
	 * @param  lineBreakThreshold  number of characters after which a line is broken
	 *
	 * @return list of lines of text
	 **/
	private List<String> getHelpTextLines(String s, int lineBreakThreshold)
	{
        // Splits only on spaces; newlines and tabs stay inside the tokens.
        StringTokenizer tokenizer = new StringTokenizer(s, " ");
        StringBuffer currentLine = new StringBuffer();

		List<String> helpTextLines = new ArrayList<String>();

		while (tokenizer.hasMoreTokens())
		{
			String token = tokenizer.nextToken();
			if (currentLine.length() > 0)
			{
				currentLine.append(' ');
			}
			currentLine.append(token);

			// A line is closed once it exceeds the threshold, so lines run longer than it. A
			// single long word becomes a line of its own.
			if (currentLine.length() > lineBreakThreshold)
			{
				helpTextLines.add(currentLine.toString());
				currentLine = new StringBuffer();
			}

		}

		// Adds the unfinished last line; empty input gives an empty list.
		if (currentLine.length() > 0)
		{
			helpTextLines.add(currentLine.toString());
		}
		return helpTextLines;
	}

	/**
	 * Required PropertyChangeListener listener.
	 **/
	public void propertyChange(PropertyChangeEvent evt){}
}
