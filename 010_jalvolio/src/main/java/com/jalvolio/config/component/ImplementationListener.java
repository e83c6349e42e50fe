package com.jalvolio.config.component;

/**
 * <code>ImplementationListener</code> is a listener interface for classes
 * that wish to receive event notification when an implementation is
 * changed.
 *
 */

public interface ImplementationListener
{
	
	/**
	 * Called when the implementation is changed.
	 */
	
	public void implementationChanged();

}
