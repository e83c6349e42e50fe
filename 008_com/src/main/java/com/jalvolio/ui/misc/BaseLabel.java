/*
 * Wrapping, newline-aware label built from either a translatable Message or a plain string. Both
 * paths set the shown text through setTextInternal and assign a render id, an ARIA note role and
 * an ARIA label.
 */
package com.jalvolio.ui.misc;

import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.util.RenderIdentifierUtil;

import echopointng.LabelEx;

public class BaseLabel extends LabelEx
{
	
	protected Message _text;
	protected String _stringText;
	
    public BaseLabel(Message text) {
    	super();
    	_text = text;
    	
    	setStyleName("default");

        setIntepretNewlines(true);
        
        String textContent = null;
        if ( _text != null ) {
        	setTextInternal(_text.getTranslatedText());
        	textContent = _text.getTranslatedText();
        	// The render id is "label" followed by the untranslated text or, when there is no
        	// message, by a generated id.
        	RenderIdentifierUtil.setRenderId(this, new Message("label"+_text.getUnTranslatedText()));
        } else {
        	setTextInternal(null);
        	RenderIdentifierUtil.setRenderId(this, new Message("label"+RenderIdentifierUtil.createRenderId(this)));
        }
        setLineWrap(true);
        
        setAttributes(textContent);
    }
    
    private void setAttributes(String textContent) {
    	//Accessibility 508 code changes start
        ElementAttributes.set(this, "role", "note");
        ElementAttributes.set(this, "aria-label", textContent);
        //Accessibility 508 code changes end
	}

    public BaseLabel(String text) {
    	super();
    	_stringText = text;
    	
    	setStyleName("default");

        setIntepretNewlines(true);
        setTextInternal(_stringText);
        // Unlike the Message constructor, this uses the plain string as the render id, with no
        // "label" prefix.
        RenderIdentifierUtil.setRenderId(this, new Message(_stringText));
        
        setLineWrap(true);
        
        setAttributes(text);
    }

    public void setText(Message text) {
    	// A null message becomes an empty one, so getMessage never returns null after this call.
    	if( text==null ) {
    		text = new Message("");
    	}
    	_text = text;

    	setTextInternal(_text.getTranslatedText());
    	
        //Accessibility 508 code changes start

        ElementAttributes.set(this, "aria-label", text.getTranslatedText());
        //Accessibility 508 code changes end
    	
    }
    
    /**
     * Subclasses can override this to change how text reaches LabelEx; the constructors call it
     * too.
     */
    protected void setTextInternal(String text) {
        super.setText(text);
    }
	
    public String toString() {
    	return "BaseLabel("+getText()+")";
    }
    
    /**
     * Returns null for labels built from a plain string until setText(Message) is called.
     */
    public Message getMessage() { return _text; }

    
}
