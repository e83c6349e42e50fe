package com.jalvolio.ui.image;

import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.util.RenderIdentifierUtil;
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

public class InformationIcon extends BalloonHelp implements PropertyChangeListener 
{

    // Controls the number of characters on a line, assuming the the text of the supplied help icon  
    // contains spaces. If there are no spaces, the lines don't wrap regardless of the 
    // threshold used.
    private static final int DEFAULT_LINE_BREAK_THRESHOLD = 15;
    
    /**
     * Used when the default threshold would give more than the line limit, so long help text gets
     * wider lines rather than a tall balloon.
     */
    private static final int LONG_LINE_BREAK_THRESHOLD = 60;    
    
    private static final int MAXIMUM_NUMBER_OF_HELP_TEXT_LINES = 7;    
    
    private Message _text;
    private Column _popupComponent;
    
	/***
	 * Constructs an InformationIcon icon with text balloon
	 * 
	 * @param iconName the logical image name
	 * @param text the information to be displayed in the balloon
	 */
	public InformationIcon( String iconName, Message text) {
	    this( BaseImage.getImage( ResourcePath.IMAGE_ICON, iconName), text);
    }
    
    
    /**
     * Constructs an InformationIcon icon with text balloon
     * 
     * @param img the image in use by the icon.
     * @param text the information to be displayed in the balloon
     */
    public InformationIcon(BaseImage img, Message text)
    {
       // The popup column must exist before reset fills it, and before the render id and popup are
       // set on it.
       _text = text;
       _popupComponent = new Column();
       
       RenderIdentifierUtil.setRenderId( this, text);
       
       setPopUp( _popupComponent);
       
       // Fixed at 16 by 16 to match the standard icon size.
       setWidth( new Extent( 16));
       setHeight( new Extent( 16));
       
       reset();
       
       setToggleIcon( img);
       
       _popupComponent.addPropertyChangeListener( this);
       
       setPopUpAlignment( BaseAlignment.NORTHWEST );   
       setPopUpAlwaysOnTop( true);        
       
       ElementAttributes.set(this,  "role", "img");
       // With null text the popup is empty and no alt or aria-label is set.
       if ( text != null)
       {
           ElementAttributes.set(this,  "alt", text.getTranslatedText());
           ElementAttributes.set(this,  "aria-label", text.getTranslatedText());
       }
    }
    
    public void setText( Message text)
    {
        _text = text;
        reset();
    }
    
    private void reset() 
    {
        _popupComponent.removeAll();
        
        String s = null;
        
        if ( _text != null) s = _text.getTranslatedText();
        else s = "";
        
        // Word wrap at the default threshold, or at the long threshold if that gives too many lines
        
        List<String> helpTextLines = getHelpTextLines( s, DEFAULT_LINE_BREAK_THRESHOLD);
                
        // Over seven lines at 15 characters, the text is rewrapped at 60; the result is not
        // checked again against the limit.
        if ( helpTextLines.size() > MAXIMUM_NUMBER_OF_HELP_TEXT_LINES)
            helpTextLines = getHelpTextLines( s, LONG_LINE_BREAK_THRESHOLD);
                                 
        Label l = null;
        
        // Join lines of at most one character to the line above.
        for ( String line : helpTextLines)
        {
            // A one-character line, such as a lone final word, is merged into the previous label,
            // which is removed and replaced; a first line this short stays on its own.
            if ( line.length() <= 1 && l != null)
            {
                _popupComponent.remove( l);
                l = new Label( l.getText() + " " + line);
                _popupComponent.add( l);
            }
            else
            {                
                l = new Label( line);
                _popupComponent.add( l);                
            }
        }
    }
    
    /**
     * Splits the text at spaces into lines longer than the given threshold.
     */
    private List<String> getHelpTextLines(String s, int lineBreakThreshold)
    {
        StringTokenizer tokenizer = new StringTokenizer( s, " ");                 
        StringBuffer currentLine = new StringBuffer();        
        List<String> helpTextLines = new ArrayList<String>();
        
        while ( tokenizer.hasMoreTokens())
        {
            String token = tokenizer.nextToken();
                                       
            if ( currentLine.length() > 0) currentLine.append( ' ');
            currentLine.append( token);
                
            // A line is cut only after it passes the threshold, so each line except the last is
            // longer than it, e.g. threshold 15 with "alpha beta gamma delta" gives "alpha beta
            // gamma" then "delta".
            if ( currentLine.length() > lineBreakThreshold)
            {
                helpTextLines.add( currentLine.toString());
                currentLine = new StringBuffer();
            }
        }
        
        if ( currentLine.length() > 0)
            helpTextLines.add( currentLine.toString());        
        return helpTextLines;
    }
    
    public void propertyChange(PropertyChangeEvent evt) 
    {
    }
}
