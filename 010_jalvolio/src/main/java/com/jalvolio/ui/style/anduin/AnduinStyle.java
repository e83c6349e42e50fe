/*
 * Routes style properties by value type: AbstractImage values go into a side map keyed by property
 * name, and everything else goes to the inherited Echo2 MutableStyle store. getProperty checks
 * that map first and calls get() on the stored image on every read. Subclasses build such values
 * with the get*Image helpers, which pass this style, the name, an image type and offsets. The
 * constructor sets "font" to BaseFont.DEFAULT.
 */
package com.jalvolio.ui.style.anduin;

import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.style.AbstractImage;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import nextapp.echo2.app.MutableStyle;

/**
 * Base class for the Anduin styles. Image properties are kept aside and
 * resolved each time they are read.
 */
public abstract class AnduinStyle extends MutableStyle implements Serializable {

	/**
	 * Image values by property name; an entry here shadows whatever the inherited store holds
	 * under the same name.
	 */
	private Map<String, AbstractImage> _imagesByPropertyName = new HashMap<String, AbstractImage>();

	protected AnduinStyle() {
		this.setProperty("font", BaseFont.DEFAULT);
	}

	protected AbstractImage getImage(String name) {
		return new AbstractImage(this, name, AbstractImage.Type.NORMAL, 0, 0);
	}

	protected AbstractImage getBackgroundImage(String name) {
		return getBackgroundImage(name, 0, 0);
	}

	protected AbstractImage getBackgroundImage(String name,
			int horizontalOffset, int verticalOffset) {
		return new AbstractImage(this, name, AbstractImage.Type.BACKGROUND, horizontalOffset,
				verticalOffset);
	}

	protected AbstractImage getHorizontalBackgroundImage(String name) {
		return new AbstractImage(this, name, AbstractImage.Type.BACKGROUND_HORIZONTAL, 0, 0);
	}

	protected AbstractImage getVerticalBackgroundImage(String name) {
		return new AbstractImage(this, name, AbstractImage.Type.BACKGROUND_VERTICAL, 0, 0);
	}

	@Override
	public void setProperty(String name, Object value) {
		if (value instanceof AbstractImage) {
			_imagesByPropertyName.put(name, (AbstractImage) value);
		} else {
			super.setProperty(name, value);
		}
		// A null value reaches super.setProperty through the else branch and also drops any image
		// entry, so later reads fall back to the inherited store.
		if (value == null) {
			_imagesByPropertyName.remove(name);
		}
	}

	@Override
	public Object getProperty(String name) {
		AbstractImage img = _imagesByPropertyName.get(name);
		if (img != null) {
			return img.get();
		}
		return super.getProperty(name);
	}
}
