package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.image.BaseImage;

import java.beans.PropertyChangeListener;

/**
 * The definition block for an action.
 */
public interface Action extends BaseActionListener 
{
	/**
	 * The text property name.
	 */
	public static final String TEXT = "text";
	
	
	/**
	 * The description property name.
	 */
	public static final String DESCRIPTION = "description";
	
	
	/**
	 * The icon property name.
	 */
	public static final String ICON = "icon";
	
	
	/**
	 * The enabled property name.
	 */
	public static final String ENABLED = "enabled";
	
	
	/**
	 * The visibility property name.
	 */
	public static final String VISIBILITY = "visible";
	
	
	/**
	 * The bold property name.
	 */
	public static final String BOLD = "bold";
	
	
	/**
	 * The text is used for the buttons text and menu item names.
	 * @return The text is used for the buttons text and menu item names.
	 */
	public Message getText();
	

	/**
	 * Gets the description of the tooltip.
	 * @return The description of the tooltip.
	 */
	public Message getDescription();
	
	
	/**
	 * Gets the icon for the action.
	 * @return The icon for the action.
	 */
	public BaseImage getIcon();
	
	
	/**
	 * Sets whether the action is enabled.
	 * @param enabled Whether the action is enabled.
	 */
	public void setEnabled(boolean enabled);
	
	
	/**
	 * Is the action currently enabled?
	 * @return Is the action currently enabled?
	 */
	public boolean isEnabled();
	
	
	/**
	 * Sets whether the action is visible.
	 * @param visible Whether the action is visible.
	 */
	public void setVisible(boolean visible);
	
	
	/**
	 * Is the action currently visible?
	 * @return Is the action currently visible?
	 */
	public boolean isVisible();
	
	
	/**
	 * Reverts whether the visibility was before setVisible was called.
	 */
	public void revertVisibility();
	
	
	/**
	 * Is the menu item bold?
	 * @return Is the menu item bold?
	 */
	public boolean isBold();
	
	
	/**
	 * Sets whether the menu item is bold or not.
	 * @param bold Whether the menu item is bold or not.
	 */
	public void setBold(boolean bold);
	
	
	/**
	 * Adds a listener.
	 * @param l The listener.
	 */
	public void addListener(PropertyChangeListener l);
	
	
	/**
	 * Remove a listener.
	 * @param l The listener.
	 */
	public void removeListener(PropertyChangeListener l);
}
