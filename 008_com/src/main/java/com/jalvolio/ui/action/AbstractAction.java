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
 * <p><code>Action</code> implementation containing <code>Message</code> based display content.</p>
 *
 */
public abstract class AbstractAction implements Action, Serializable, Cloneable
{
    /** propagates property changes */
    private ArrayList<PropertyChangeListener> _listeners = new ArrayList<PropertyChangeListener>();

    /** displayable text */
    private Message  _text;

    /** description of the action */
    private Message  _description;

    /** icon to show */
    private BaseImage _icon;

    /** the enabled state */
    private boolean  _enabled = true;

    /** the visibility state */
    private boolean  _visible = true;

    /** the previous visibility state */
    private boolean  _previousVisibility = true;

    /** the boldness state */
    private boolean  _bold    = false;

    /**
     * Constructs the action.
     * @param text        the text
     * @param description the description
     * @param icon        the icon to show
     */
    protected AbstractAction(Message text, Message description, BaseImage icon)
    {
        _text = text;
        _description = description;
        _icon = icon;
    }

    /**
     * Adds a property change listener.
     * @param l the listener instance
     */
    public void addListener(PropertyChangeListener l)
    {
        // Duplicate registrations are ignored, so each listener receives a given event only once.
        if (!_listeners.contains(l))
        {
            _listeners.add(l);
        }
    }

    /**
     * Removes a property change listener.
     * @param l the listener instance
     */
    public void removeListener(PropertyChangeListener l)
    {
        _listeners.remove(l);
    }

    /**
     * Sets the enabled state.
     * @param enabled the enabled state
     */
    public void setEnabled(boolean enabled)
    {
        if (_enabled != enabled)
        {
            _enabled = enabled;
            // Fired after the field is updated, so a listener that reads isEnabled() sees the new
            // value; the old value is always the opposite of the new one.
            firePropertyChanged("enabled", !_enabled, enabled);
        }
    }

    /**
     * Ascertains whether the action should be enabled.
     * @return boolean true if enabled, false otherwise
     */
    public boolean isEnabled()
    {
        return _enabled;
    }

    /**
     * Sets the visibility state.
     * @param visible the visible state
     */
    public void setVisible(boolean visible)
    {
        // Record the last visibility state
        _previousVisibility = _visible;

        // The previous state is recorded even when nothing changes, so revertVisibility() after a
        // repeated call restores the current value instead of an older one.
        if (_visible != visible)
        {
            _visible = visible;
            // Listeners are told only about real transitions; setting the same visibility twice
            // fires nothing.
            firePropertyChanged("visible", !_visible, visible);
        }
    }

    /**
     * Ascertains whether the action should be visible.
     * @return boolean true if visible, false otherwise
     */
    public boolean isVisible()
    {
        return _visible;
    }

    /**
     * Reverts the visibility to the previous state.
     */
    public void revertVisibility()
    {
        // Only one level of history is kept, so two reverts in a row toggle between the last two
        // states rather than walking further back.
        setVisible(_previousVisibility);
    }

    /**
     * Sets the text.
     * @param text the text.
     */
    public void setText(Message text)
    {
        // ObjectUtil.equals is used so that null text can be set or replaced without a
        // NullPointerException from the comparison.
        if (!ObjectUtil.equals(_text, text))
        {
            Message oldText = _text;
            _text = text;
            firePropertyChanged("text", oldText, _text);
        }
    }

    /**
     * Returns the text.
     * @return Message the text
     */
    public Message getText()
    {
        return _text;
    }

    /**
     * Returns the description.
     * @return Message the description
     */
    public Message getDescription()
    {
        return _description;
    }

    /**
     * Sets the description.
     * @param description the description
     */
    public void setDescription(Message description)
    {
        if (!ObjectUtil.equals(_description, description))
        {
            Message oldDescription = _description;
            _description = description;
            firePropertyChanged("description", oldDescription, _description);
        }
    }

    /**
     * Returns the icon.
     * @return BaseImage the icon
     */
    public BaseImage getIcon()
    {
        return _icon;
    }

    /**
     * Sets the icon.
     * @param icon the new icon
     */
    public void setIcon(BaseImage icon)
    {
        if (!ObjectUtil.equals(_icon, icon))
        {
            BaseImage oldIcon = _icon;
            _icon = icon;
            firePropertyChanged("icon", oldIcon, _icon);
        }
    }

    /**
     * Ascertains whether the action should be bold.
     * @return boolean true if bold, false otherwise
     */
    public boolean isBold()
    {
        return _bold;
    }

    /**
     * Sets the boldness.
     * @param bold true to set bold, false to not set bold
     */
    public void setBold(boolean bold)
    {
        // Unlike the other setters, this one has no equality check, so a change event fires even
        // when the boldness is unchanged.
        _bold = bold;
        firePropertyChanged("bold", !_bold, _bold);
    }

    /**
     * Fires a property change.
     * @param prop the name of the property that has changed
     * @param oldValue the old value of the property
     * @param newValue the new value of the property
     */
    protected void firePropertyChanged(String prop, Object oldValue, Object newValue)
    {
        PropertyChangeEvent e = new PropertyChangeEvent(this, prop, oldValue, newValue);

        // Listeners are iterated in registration order on the live list, so a listener that adds
        // or removes listeners during the callback will trigger a ConcurrentModificationException.
        for (PropertyChangeListener l : _listeners)
        {
            l.propertyChange(e);
        }
    }

    /**
     * Returns whether the action has any listeners.
     * @return boolean true if it does, false otherwise
     */
    protected boolean hasListeners()
    {
        return !_listeners.isEmpty();
    }

    /**
     * Invokes the action.
     */
    public void doAction()
    {
        ActionEvent event = new ActionEvent(this, "actionPerformed");
        actionPerformed(event);
    }

    // Common methods
    // -------------------------------------------------------------------------

    /**
     * Compares this action with another.
     * @param that Action that
     * @return int result of the comparison
     */
    public int compareTo(Action that)
    {
        // A null argument compares as equal to this action rather than raising an error.
        if (that == null)
        {
            return 0;
        }
        else
        {
            // Appending "" turns a null text into the string "null", so actions without text sort
            // as if titled "null".
            return (getText() + "").compareTo(that.getText() + "");
        }
    }


    /**
     * Returns a shallow copy of this object.
     * @return Object the clone
     * @throws CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException
    {
        AbstractAction action = (AbstractAction)(super.clone());
        // The listener list is replaced so the copy and the original do not notify each other's
        // listeners; the Message and icon fields stay shared.
        action._listeners = new ArrayList<PropertyChangeListener>();
        return action;
    }
}
