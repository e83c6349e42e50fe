package com.jalvolio.ui.misc;

import com.jalvolio.i18n.Message;
import com.jalvolio.log.ActivityLogger;
import com.jalvolio.ui.form.GeneralTab;
import com.jalvolio.util.ResourcePath;

import java.io.Serializable;

import nextapp.echo2.app.Component;

/**
 * This abstract class is the basic component.
 * 
 */
public abstract class SelectableComponent implements Serializable
{
	/**
	 * A labelled, selectable entry in a container that builds its content lazily on selection and
	 * drops it on deselection unless stateful.
	 */
	private SelectableComponentContainer _container;
	private Message _label;
	private Message _shortLabel;
	private boolean _visible = true;
	protected boolean _selected = false;
	private Component _content; //The Content of this Module.
	private ResourcePath _iconPath;
	private String _iconName;
	private Message _description;
	private boolean _closable = false;
	protected boolean _stateful = false;
	private boolean _enabled = true;

	/**
	 * Constructor
	 * 
	 */
	protected SelectableComponent(Message label)
	{
		setLabel(label);
	}

	public void setContainer(SelectableComponentContainer container)
	{
		_container = container;
	}

	public SelectableComponentContainer getSelectableComponentContainer()
	{
		return _container;
	}

	/**
	 * Sets whether this component should be stateful. If it is not stateful then
	 * the content is discarded upon change; otherwise, it is retained for the
	 * life of the container. The default is false (non-stateful).
	 * 
	 * @param stateful indicates whether this component should be stateful.
	 */
	public void setStateful(boolean stateful)
	{
		_stateful = stateful;
	}

	public void setIconPath(ResourcePath iconPath)
	{
		_iconPath = iconPath;
	}

	public void setIconName(String iconName)
	{
		_iconName = iconName;
	}

	public String getIconName()
	{
		return _iconName;
	}

	public ResourcePath getIconPath()
	{
		if (_iconPath == null)
		{
			return ResourcePath.IMAGE_ICON;
		}
		return _iconPath;
	}

	/**
	 * Get the label for this component.
	 * 
	 * @return the label for this component.
	 */
	public Message getLabel()
	{
		return _label;
	}

	public void setDescription(Message description)
	{
		_description = description;
	}

	public Message getDescription()
	{
		return _description;
	}

	/**
	 * Sets whether this component is the selected one.
	 * 
	 * @param selected indicates whether this component is selected.
	 */
	public void setSelected(boolean selected)
	{
		// Logging happens only on a transition from unselected to selected, and never for
		// GeneralTab.
		if (!_selected && selected)
		{
			// It was not selected, but now is
			if (this instanceof GeneralTab == false)
			{
				logActivity();
			}
		}

		// A non-stateful component drops its content on deselection, so the next selection calls
		// createContent again.
		if (!selected && !_stateful)
		{
			// Get rid of the state.
			_content = null;
		}
		else if (selected && _content == null)
		{
			// Selected without content, so create it.
			_content = createContent();
			// New content inherits the current disabled and hidden states, which may have been set
			// while no content existed.
			if (_content != null)
			{
				if (!isEnabled())
				{
					_content.setEnabled(false);
				}
				if (!isVisible())
				{
					_content.setVisible(false);
				}
			}
		}

		// The flag is updated last, so the transition check above still sees the previous state.
		_selected = selected;
	}

	/**
	 * Logs an activity. Clients may override this to alter logging behavior.
	 */
	protected void logActivity()
	{
		ActivityLogger.log("Selected: " + getLabel());
	}

	/**
	 * Gets whether this item is selected or not.
	 * 
	 * @return <code>true</code> if this item is selected and <code>false</code>
	 *         if it it is not.
	 */
	public boolean isSelected()
	{
		return _selected;
	}

	/**
	 * Create and return the content. This should be an
	 * <code>ApplicationComponent</code> or a <code>Column</code> containing
	 * <code>ApplicationComponent</code>.
	 * 
	 * @return a <code>Component</code> containing the content.
	 */
	protected abstract Component createContent();

	/**
	 * Gets the content of this component.
	 * 
	 * @return the Content
	 */
	public Component getContent()
	{
		return _content;
	}

	/**
	 * Sets the content.
	 * 
	 * @param content the content.
	 */
	public void setContent(Component content)
	{
		// The container is refreshed only when the content instance actually changes.
		if (_content != content)
		{
			_content = content;

			// If we are displayed in a container, update its content.
			if (_container != null)
			{
				_container.setContent(content);
			}
		}
	}

	/**
	 * Gets whether the module is enabled or not.
	 * 
	 * @return <code>true</code> if the module is enabled or <code>false</code>
	 *         if it is not.
	 */
	public boolean isEnabled()
	{
		return _enabled;
	}

	/**
	 * Returns whether the module is visible or not.
	 * 
	 * @return <code>true</code> if the module is visible or <code>false</code>
	 *         if it is not.
	 */
	public boolean isVisible()
	{
		return _visible;
	}

	/**
	 *Sets whether the component may be closed (default false). If set, a widget
	 * will be rendered into the selectable component container.
	 * 
	 * @param closable whether the widget may be closed.
	 */
	public void setClosable(boolean closable)
	{
		_closable = closable;
	}

	/**
	 * Gets whether this widget may be closed.
	 * 
	 * @return <code>true</code> if this widget may be closed, and
	 *         <code>false</code> if it my not be closed.
	 */
	public boolean isClosable()
	{
		return _closable;
	}

	/**
	 * Gets whether this component has been initialized or not.
	 * 
	 * @return <code>true</code> if the component has been initialized and
	 *          <code>false</code> if it has not.
	 */
	public boolean isInitialized()
	{
		// Initialized here means content currently exists, so a non-stateful component reverts to
		// uninitialized after deselection.
		if (_content != null)
		{
			return true;
		}

		return false;
	}

	/**
	 * Sets the label. If the component is in a container, the new label will be
	 * updated in the UI.
	 * 
	 * @param label the label.
	 */
	public void setLabel(Message label)
	{
		_label = label;

		// If our label is displayed somewhere, update it.
		if (_container != null)
		{
			_container.setSelectionLabel(this, label);
		}
	}

	/**
	 * Sets the enabled state of the module. If the state has changed, the
	 * content, if any will be notified.
	 * 
	 * @param enabled whether the module is enabled or not.
	 */
	public void setEnabled(boolean enabled)
	{
		// Nothing is propagated when the state is unchanged.
		if (isEnabled() != enabled)
		{
			_enabled = enabled;

			if (_content != null)
			{
				_content.setEnabled(enabled);
			}

			if (_container != null)
			{
				_container.setSelectionEnabled(this, enabled);
			}
		}

	}

	/**
	 * Sets the visible state of the module. The content and container, if any,
	 * will be notified.
	 * 
	 * @param visible whether the module is visible or not.
	 */
	public void setVisible(boolean visible)
	{
		// Unlike setEnabled, this always propagates, even when the value is unchanged.
		_visible = visible;

		if (_content != null)
		{
			_content.setVisible(visible);
		}

		if (_container != null)
		{
			_container.setSelectionVisible(this, visible);
		}
	}

	@Override
	public String toString()
	{
		// Requires a non-null label.
		return this.getLabel().getTranslatedText();
	}

	public Message getShortLabel()
	{
		return _shortLabel;
	}

	public void setShortLabel(Message shortLabel)
	{
		_shortLabel = shortLabel;
	}
}
