package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ObjectUtil;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;

import nextapp.echo2.app.event.ActionEvent;

/**
 * An Abstract implementation of a action that is used system wide for 
 * icon's the work appropriately.
 */
public abstract class AbstractAction implements Action, Serializable, Cloneable
{
	/**
	 * The collection of listeners.
	 */
	private ArrayList<PropertyChangeListener> _listeners = new ArrayList<PropertyChangeListener>();
	
	/**
	 * The text is used for the buttons text and menu item names.
	 */
	private Message _text;
	
	/**
	 * The description is used for the tooltip.
	 */
	private Message _description;
	
	/**
	 * The icon.
	 */
	private BaseImage _icon;
	
	/**
	 * Indicates whether the action is enabled.
	 */
	private boolean _enabled = true;
	
	/** 
	 * Indicates whether the action is visible.
	 */
	private boolean _visible = true;
	
	/**
	 * So that we can perform a revert visibility.
	 */
	private boolean _previousVisibility = true;
	
	
	/**
	 * Is the menu item bold?
	 */
	private boolean _bold = false;
	
	
	/**
	 * Creates a new action.
	 * @param text The text is used for the buttons text and menu item names.
	 * @param description The description is used for the tooltip.
	 * @param icon The icon.
	 */
	protected AbstractAction(Message text, Message description, BaseImage icon)
	{
		_text = text;
		_description = description;
		_icon = icon;		
	}
	
	
	/**
	 * Adds a listener.
	 * @param l The listener.
	 */
	public void addListener(PropertyChangeListener l)
	{
		// Adding the same listener twice is ignored, so each listener gets one event per change
		// and one removeListener call fully detaches it.
		if(!_listeners.contains(l)) 
		{
			_listeners.add(l);
		}
	}
	
	
	/**
	 * Remove a listener.
	 * @param l The listener.
	 */
	public void removeListener(PropertyChangeListener l)
	{
		_listeners.remove(l);
	}
	
	
	/**
	 * Sets whether the action is enabled.
	 * @param enabled Whether the action is enabled.
	 */
	public void setEnabled(boolean enabled)
	{
		if(_enabled != enabled)
		{
			_enabled = enabled;
			// The field is already updated here, so !_enabled is the value before the call. The
			// event fires only on a real change.
			firePropertyChanged(ENABLED, !_enabled, enabled);
		}
	}
	
	
	/**
	 * Is the action currently enabled?
	 * @return Is the action currently enabled?
	 */
	public boolean isEnabled()
	{
		return _enabled;
	}
	
	
	/**
	 * Sets whether the action is visible.
	 * @param visible Whether the action is visible.
	 */
	public void setVisible(boolean visible)
	{
		// The previous visibility is saved on every call, even when the value does not change. So
		// a revert after setting the same value twice is a no-op.
		_previousVisibility = _visible;
		if(_visible != visible)
		{
			_visible = visible;
			firePropertyChanged(VISIBILITY, !_visible, visible);
		}
	}
	
	
	/**
	 * Is the action currently visible?
	 * @return Is the action currently visible?
	 */
	public boolean isVisible()
	{
		return _visible;
	}
	
	
	/**
	 * Reverts whether the visibility was before setVisible was called.
	 */
	public void revertVisibility()
	{
		// This goes through setVisible, which saves the current value first. Calling revert twice
		// therefore toggles back to the state before the first revert.
		setVisible(_previousVisibility);
	}
	
	
	/**
	 * Sets the text of this action.
	 * @param text The text is used for the buttons text and menu item names.
	 */
	public void setText(Message text)
	{
		// ObjectUtil.equals is used so that a null old or new text is compared without a
		// dereference. No event fires when the value is unchanged.
		if(!ObjectUtil.equals(_text, text))
		{
			Message oldText = _text;
			_text = text;
			firePropertyChanged(TEXT, oldText, _text);
		}
	}
	
	
	/**
	 * The text is used for the buttons text and menu item names.
	 */	
	public Message getText()
	{
		return _text;
	}
	

	/**
	 * Gets the description of the tooltip.
	 * @return The description of the tooltip.
	 */
	public Message getDescription()
	{
		return _description;
	}
	
	
	/**
	 * Sets the description of this action.
	 * @param description The description of this action.
	 */
	public void setDescription(Message description)
	{
		if(!ObjectUtil.equals(_description, description))
		{
			Message oldDescription = _description;
			_description = description;
			firePropertyChanged(DESCRIPTION, oldDescription, _description);
		}
	}
	
	
	/**
	 * Gets the icon for the action.
	 * @return The icon for the action.
	 */
	public BaseImage getIcon()
	{
		return _icon;
	}
	
	
	/**
	 * Sets the icon for the action button or menu.
	 * @param icon The icon for the action button / menu item.
	 */
	public void setIcon(BaseImage icon)
	{
		if(!ObjectUtil.equals(_icon, icon))
		{
			BaseImage oldIcon = _icon;
			_icon = icon;
			firePropertyChanged(ICON, oldIcon, _icon);
		}
	}
	
	
	/**
	 * Is the menu item bold?
	 * @return Is the menu item bold?
	 */
	public boolean isBold()
	{
		return _bold;
	}
	
	
	/**
	 * Sets whether the menu item is bold or not.
	 * @param bold Whether the menu item is bold or not.
	 */
	public void setBold(boolean bold)
	{
		// Unlike the other setters, this always fires an event, even when the value is unchanged.
		// The old value is taken as the negation of the new one.
		_bold = bold;
		firePropertyChanged(Action.BOLD, !_bold, _bold);
	}
	
	
	/**
	 * Helper attributes to allow subclasses to send notification to the menu or button.
	 * @param prop Update this property.
	 * @param oldValue The old value.
	 * @param newValue The new value.
	 */
	protected void firePropertyChanged(String prop, Object oldValue, Object newValue)
	{
		PropertyChangeEvent e = new PropertyChangeEvent(this, prop, oldValue, newValue);
		// Listeners run in the order they were added, on the calling thread. A listener that adds
		// or removes listeners during delivery would modify the list while it is being iterated.
		for(PropertyChangeListener l : _listeners)
		{
			l.propertyChange(e);
		}
	}
	
	
	/**
	 * Does this Action have any listeners?
	 * @return Does this Action have any listeners?
	 */
	protected boolean hasListeners()
	{
		return !_listeners.isEmpty();
	}

	
	/**
	 * This will allow you to do a doAction using the internal subclass's
	 * implementation.
	 */
	public void doAction()
	{
		// The event source is this action and the command is always "actionPerformed", whatever
		// triggered the call.
		ActionEvent event = new ActionEvent(this, "actionPerformed");
		actionPerformed(event);
	}

	
	/**
	 * Actions are sorted by text (not icon).
	 * @param that The action to compare to.
	 * @return Returns a negative integer, zero, or a positive integer as 
	 *   this object is less than, equal to, or greater than the specified object.
	 */
	public int compareTo(Action that)
	{
		// A null argument compares as equal rather than throwing.
		if(that == null)
		{
			return 0;
		}
		// Prefixing with "" turns a null text into "null", so actions with no text sort as if
		// their text were "null".
		return ("" + getText()).compareTo("" + that.getText());
	}
	
	
	/**
	 * Clones the action; the clone starts with no listeners.
	 * @return The cloned action.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		AbstractAction action = (AbstractAction) super.clone();
		// Without a new list, the clone would share the original's listener list, and changes to
		// either would notify the other's listeners.
		action._listeners = new ArrayList<PropertyChangeListener>();
		return action;
	}
}
