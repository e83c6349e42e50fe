package com.jalvolio.config;

/**
 * Allows objects to listen for changes to application properties
 * */

public interface ApplicationPropertiesListener
{
	/**
	 * Called after application properties have changed.
	 */
	public abstract void propertiesChanged();
}
