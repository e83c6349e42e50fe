package com.jalvolio.ui.misc;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * A width and height whose width decides the category: narrow up to 200, wide up to 600, maximized
 * above 600.
 */
public class Size implements Serializable
{
	public static final Size NARROW = new Size(200, 100);
	public static final Size WIDE = new Size(600, 350);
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

	/**
	 * For example, width 400 is wide, width 200 is narrow and width 601 is maximized. Height is
	 * ignored.
	 */
	public boolean isWide()
	{
		if (getWidth() > NARROW.getWidth() && getWidth() <= WIDE.getWidth())
		{
			return true;
		}
		return false;
	}

	public boolean isNarrow()
	{
		if (getWidth() <= NARROW.getWidth())
		{
			return true;
		}
		return false;
	}

	public boolean isMaximized()
	{
		if (getWidth() > WIDE.getWidth())
		{
			return true;
		}
		return false;
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append(getWidth());
		sb.append(",");
		sb.append(getHeight());
		return sb.toString();
	}

	/**
	 * Persistent replacement: this object will be replaced with a proxy on
	 * serialization.
	 * 
	 * @return the object to write to the stream.
	 * @throws ObjectStreamException
	 */
	private Object writeReplace() throws ObjectStreamException
	{
		// Only the width is serialized, so the height of a custom size is lost.
		return new SizeProxy(getWidth());
	}

	/**
	 * Serializable proxy.
	 */
	@SuppressWarnings("synthetic-access")
	private static class SizeProxy implements Serializable
	{
		private int _width;

		/**
		 * Constructor.
		 * 
		 * @param width the width of the size.
		 */
		private SizeProxy(int width)
		{
			_width = width;
		}

		/**
		 * Replaces this object with a real instance when read from the stream.
		 * 
		 * @return the object to be read.
		 * @throws ObjectStreamException
		 */
		private Object readResolve() throws ObjectStreamException
		{
			// Deserialization always yields one of the three shared constants. A width up to 200
			// maps to NARROW, up to 600 to WIDE, and any wider width, such as 601, becomes MAXIMIZED.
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
