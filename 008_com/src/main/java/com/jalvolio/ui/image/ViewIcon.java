/*
 * Display-only icon: each constructor hands its arguments unchanged to Icon and then takes the
 * icon out of focus traversal.
 */
package com.jalvolio.ui.image;

import com.jalvolio.i18n.Message;

import nextapp.echo2.app.Extent;

/**
 * An icon only shown, not clicked: it takes no focus.
 */
public class ViewIcon extends Icon
{
	public ViewIcon(BaseImage img)
	{
		super(img);
		// Every constructor ends with this call, so Tab skips the icon however it was built; a new
		// constructor must repeat it.
		setFocusTraversalParticipant(false);
	}

	public ViewIcon(BaseImage img, Message tooltip)
	{
		super(img, tooltip);
		setFocusTraversalParticipant(false);
	}

	public ViewIcon(BaseImage img, int width, int height)
	{
		super(img, width, height);
		setFocusTraversalParticipant(false);
	}

	public ViewIcon(BaseImage img, Message tooltip, int width, int height)
	{
		super(img, tooltip, width, height);
		setFocusTraversalParticipant(false);
	}

	public ViewIcon(BaseImage img, Message tooltip, Extent width, Extent height)
	{
		super(img, tooltip, width, height);
		setFocusTraversalParticipant(false);
	}
}
