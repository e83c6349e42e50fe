package com.jalvolio.ui.misc;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Abstracts the size of window, used for determining how wide the window should be
 * based on the content.
 * Wide windows are 600 pixels and narrow windows are 200 pixels.
 */
@SuppressWarnings("serial")
public class Size implements Serializable
{
    /**
     * Only the width tells the sizes apart: up to 200 is narrow, 201 to 600 is wide, above 600 is
     * maximized.
     */
    public static final Size WIDE = new Size(600, 350);
    public static final Size NARROW = new Size(200, 100);
    public static final Size MAXIMIZED = new Size(800, 600);

    private int _width;
    private int _height;

    public Size(int width, int height)
    {
        _width = width;
        _height = height;
    }

    public int getWidth()
    {
        return _width;
    }

    public int getHeight()
    {
        return _height;
    }

    public boolean isWide()
    {
        return getWidth() > NARROW.getWidth() && getWidth() <= WIDE.getWidth();
    }
    
    public boolean isNarrow()
    {
        return getWidth() <= NARROW.getWidth();
    }
    
    public boolean isMaximized()
    {
        return getWidth() > WIDE.getWidth();
    }
    
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(getWidth());
        sb.append(",");
        sb.append(getHeight());
        
        return sb.toString();
    }

    /**
     * Serialization support:
     */
    private Object writeReplace() throws ObjectStreamException
    {
        // Serializes only the width, so the height is lost and a custom size comes back as one of
        // the constants.
        return new SizeProxy(getWidth());
    }

    private static class SizeProxy implements Serializable
    {
        private int _width;

        private SizeProxy(int width)
        {
            this._width = width;
        }

        /**
         * Maps back to a shared constant; a width up to 200 becomes NARROW, up to 600 WIDE, and any
         * wider width MAXIMIZED, so a Size(300, 300) comes back as 600 by 350.
         */
        private Object readResolve() throws ObjectStreamException
        {
            if (_width <= NARROW.getWidth())
            {
                return NARROW;
            }
            else if (_width <= WIDE.getWidth())
            {
                return WIDE;
            }
            else
            {
                return MAXIMIZED;
            }
        }
    }
}
