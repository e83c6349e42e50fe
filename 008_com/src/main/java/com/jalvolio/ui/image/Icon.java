package com.jalvolio.ui.image;

import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.ActivityLogger;
import com.jalvolio.ui.util.RenderIdentifierUtil;

import echopointng.ImageIcon;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.ImageReference;

public class Icon extends ImageIcon implements Cloneable
{
    /***
     * Constructs an Icon.
     * 
     * @param styleName
     *            the name of the style to apply
     */
    protected Icon(String styleName)
    {
        this( styleName, null);
    }

    /***
     * Constructs an Icon.
     * 
     * @param styleName
     *            the name of the style to apply
     * @param altText
     *            alternative text to apply
     */
    protected Icon(String styleName, Message altText)
    {
        setStyleName( styleName);
        
        // An empty alt is set when there is no text, so the attribute is always present with role
        // img.
        if ( altText != null) ElementAttributes.set(this,  "alt", altText.getTranslatedText());
        else ElementAttributes.set(this,  "alt", "");
        
        ElementAttributes.set(this,  "role", "img");
    }
    
    /***
     * Constructs an Icon with a basic image at the default width and height
     * 
     * @param img the image in use by the icon.
     */
    public Icon(BaseImage img)
    {
        this( img, null);
    }

    public Icon(BaseImage img, int width, int height)
    {
        this( img, null, new Extent( width), new Extent( height));
    }

    public Icon(BaseImage img, Message tooltip)
    {
        // Tooltip-only constructions are fixed at 16 by 16.
        this( img, tooltip, new Extent( 16), new Extent( 16));
    }
        
    public Icon(BaseImage img, Message altText, int width, int height)
    {
        this( img, altText, new Extent( width), new Extent( height));
    }
    
    public Icon(ImageReference img, Message tooltip, Extent width, Extent height)
    {
        setIcon( img);
        if( width != null) setWidth( width);
        if( height != null) setHeight( height);        
        if( tooltip != null)
        {
            setToolTipText( tooltip.getTranslatedText());
            ElementAttributes.set(this,  "alt", tooltip.getTranslatedText());
        }
        else
        {
            ElementAttributes.set(this,  "alt", "");
        }
        
        ElementAttributes.set(this,  "role", "img");   
        
        if( img instanceof BaseImage)
        {
            // Try and create a more sensible render ID if possible
            String resource = ((BaseImage)img).getResource();
            // The resource path becomes the render id, giving a stable id in place of a generated
            // one.
            RenderIdentifierUtil.setRenderId( this, new Message( resource));
        }
    }

    public Icon clone()
    {
        // The clone wraps the current tooltip in a new Message and keeps the icon, width and
        // height.
        return new Icon( getIcon(), new Message( getToolTipText()), getWidth(), getHeight());
    }
        
    public void fireActionPerformed()
    {
        // Activity is logged before listeners run, so it is recorded even if a listener throws.
        logActivity();
        super.fireActionPerformed();
    }
    
    protected void logActivity() 
    {
        ActivityLogger.log( "Icon clicked: " + getIcon());
    }
    
    public void setToolTipText(String newValue)
    {
        super.setToolTipText( newValue);
        
        // Alt is only filled from the tooltip when it is currently empty and the new value is
        // non-empty, so an explicit alt text is never overwritten.
        if ( ElementAttributes.get(this) != null
             && ElementAttributes.get(this).get( "alt") != null 
             && ElementAttributes.get(this).get( "alt").equals( "")
             && newValue != null
             && !newValue.equals( ""))
        {
            ElementAttributes.set(this,  "alt", newValue);
        } 
    }

    /**
     * Marks the icon as changed so the client renders it again; element attributes are not
     * properties, so setting one alone sends nothing to the client.
     */
    public void setChangedProperty()
    {
        firePropertyChange( "elementAttributes", null, Boolean.TRUE);
    }
}
