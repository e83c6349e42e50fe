/*
 * Progress bar sized 200 by 20 pixels that exposes its range, current value and label as ARIA
 * attributes, which a property change listener refreshes.
 */
package com.jalvolio.ui.misc;

import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;

import echopointng.ProgressBar;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import nextapp.echo2.app.Extent;

public class BaseProgressBar extends ProgressBar
{
    
	private Message _label;
	
	public BaseProgressBar() {
	    this(0, 100, null);
    }
	
    public BaseProgressBar(Message label) {
	    this(0,100,label);
    }

    public BaseProgressBar(int min, int max, Message label) {
        super(min, max);
        _label = label;
        
        setProgressStringPainted(true);
        setWidth(new Extent(200));
        setHeight(new Extent(20));
        setCompletedColor(BaseColor.BLUE4);
        
        // The range attributes are written once here, from the constructor arguments.
        ElementAttributes.set(this, "aria-valuemin", String.valueOf(min));
        ElementAttributes.set(this, "aria-valuemax", String.valueOf(max));
        ElementAttributes.set(this, "role","progressbar");
        
        setFocusTraversalParticipant(true);
        
        // The listener is added after the setup calls above, so those calls do not trigger it, and
        // aria-valuenow stays unset until the first property change.
        addPropertyChangeListener(new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent e) {
				ElementAttributes.set(BaseProgressBar.this, "aria-valuenow", String.valueOf(((BaseProgressBar)e.getSource()).getValue()));
				
				if ( _label != null ) {
					// Joins the label and the value with a space, e.g. "Loading 40". setLabel
					// takes effect only at the next property change.
					ElementAttributes.set(BaseProgressBar.this, "aria-label", _label.getTranslatedText()+" "+getValue());
				} else {
					ElementAttributes.set(BaseProgressBar.this, "aria-label", String.valueOf(getValue()));
				}		        
			}
        });
    }
    
    
    public Message getLabel() { return _label; }
    public void setLabel(Message label) { _label = label; }
    
    
}
