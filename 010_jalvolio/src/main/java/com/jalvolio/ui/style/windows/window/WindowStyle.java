/*
 * Window style for the Windows skin, identical to the inherited window style.
 */
package com.jalvolio.ui.style.windows.window;

public class WindowStyle extends com.jalvolio.ui.style.anduin.window.WindowStyle
{

	public WindowStyle()
	{
		super();
	}
}
