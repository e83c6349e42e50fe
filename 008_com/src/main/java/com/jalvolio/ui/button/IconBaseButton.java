package com.jalvolio.ui.button;

import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.util.RenderIdentifierUtil;

/**
 * Button drawn only by its (background) image: the text is not shown but read out and given as
 * tooltip.
 */
public class IconBaseButton extends BaseButton
{
	public IconBaseButton(Message text)
	{
		// No visible text is passed up; the message serves as tooltip, screen reader label and
		// render id instead.
		super((Message)null);
		setToolTipText(text.getTranslatedText());
		ElementAttributes.set(this, "aria-label", text.getTranslatedText());
		RenderIdentifierUtil.setRenderId(this, text);
	}
}
