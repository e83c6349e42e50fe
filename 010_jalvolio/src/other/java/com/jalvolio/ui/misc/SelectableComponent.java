package com.jalvolio.ui.misc;

import com.jalvolio.i18n.Message;
import com.jalvolio.log.ActivityLogger;
import com.jalvolio.ui.form.GeneralTab;
import com.jalvolio.util.ResourcePath;

import java.io.Serializable;

import nextapp.echo2.app.Component;

/**
 * A component that can be selected to provide certain service.
 */
@SuppressWarnings("serial")
public abstract class SelectableComponent implements Serializable
{
    /**
     * Optional reference to the container for this component.
     */
    private SelectableComponentContainer _container;

    /**
     * Label which is visible as selection on the navigation bar.
     */
    private Message _label;

    /**
     * Short version of the label.
     */
    private Message _shortLabel;

    /**
     * Indicates if the selection is visible and can be selected with appropriate button.
     */
    private boolean _visible = true;

    /**
     * Indicates if the component is selected at this moment.
     */
    protected boolean _selected = false;

    /**
     * Cached content created for this selectable.
     */
    private Component _content;

    /**
     * A pointer to an image in the image repository that can be used for display next to the
     * selection label as an icon.
     */
    private ResourcePath _iconPath;

    /**
     * A pointer to an image in the image repository that can be used for display next to the
     * selection label as an icon.
     */
    private String _iconName;

    /**
     * A text that provides detailed instructions what to do in this component.
     */
    private Message _description;

    /**
     * Indicates if the selection can be closed.
     */
    private boolean _closable = false;

    /**
     * If content is stateful it will not be automatically erased and recreated
     * when switching between tabs in the selectable container.
     */
    protected boolean _stateful = false;

    /**
     * Indicates if a component has its content enabled (changeable).
     */
    private boolean _enabled = true;

    /**
     * Creates the component with the specified label.
     *
     * @param label selection label
     */
    protected SelectableComponent(Message label)
    {
        setLabel(label);
    }

    /**
     * Stores the reference to the container.
     *
     * @param container reference to the SelectableComponentContainer
     */
    public void setContainer(SelectableComponentContainer container)
    {
        this._container = container;
    }

    /**
     * Returns the reference to the container.
     *
     * @return SelectableComponentContainer associated with this selection.
     */
    public SelectableComponentContainer getSelectableComponentContainer()
    {
        return _container;
    }

    /**
     * Stateful indication method:
     *
     * @param stateful indicates if the component should be persistent in the component container.
     */
    public void setStateful(boolean stateful)
    {
        this._stateful = stateful;
    }

    /**
     * Sets the image path.
     *
     * @param iconPath resource path
     */
    public void setIconPath(ResourcePath iconPath)
    {
        this._iconPath = iconPath;
    }

    /**
     * Sets the image name.
     *
     * @param iconName the icon file name
     */
    public void setIconName(String iconName)
    {
        this._iconName = iconName;
    }

    /**
     * Gets the image name.
     *
     * @return icon name
     */
    public String getIconName()
    {
        return _iconName;
    }

    /**
     * Gets the image path; defaults to the icon image path.
     *
     * @return icon path
     */
    public ResourcePath getIconPath()
    {
        if (_iconPath == null)
        {
            return ResourcePath.IMAGE_ICON;
        }

        return _iconPath;
    }

    /**
     * Returns the selection label.
     *
     * @return the label
     */
    public Message getLabel()
    {
        return _label;
    }

    /**
     * Sets description to the Message object.
     *
     * @param description Message object of the description.
     */
    public void setDescription(Message description)
    {
        this._description = description;
    }


    /**
     * Returns description
     *
     * @return description Message object
     */
    public Message getDescription()
    {
        return _description;
    }

    /**
     * Sets the selected indicator.
     *
     * @param selected if the component is selected.
     */
    public void setSelected(boolean selected)
    {
        // Logs only when the component goes from unselected to selected; general tabs are never
        // logged.
        if (!_selected && selected && !(this instanceof GeneralTab) )
        {
            logActivity();
        }

        // Content that is not stateful is dropped on deselect and built again on the next
        // selection.
        if (!selected && !_stateful)
        {
            _content = null;
        }
        else if (selected && _content == null)
        {
            _content = createContent();
            // createContent may return null; then the content stays null and is built again on the
            // next selection.
            if (_content != null)
            {
                // New content takes on the current enabled and visible flags, since it did not
                // exist when they were set.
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

        this._selected = selected;
    }

    /**
     * Protected method for logging activity.
     * override this to provide your own message for the logger.
     */
    protected void logActivity()
    {
        ActivityLogger.log("Selected: " + getLabel());
    }

    /**
     * Selection indication method.
     *
     * @return true if the component is selected; false otherwise.
     */
    public boolean isSelected()
    {
        return _selected;
    }

    /**
     * Method for creating content for this selectable.
     * This method is called when the component is selected and has no content yet.
     *
     * @return properly configured component.
     */
    protected abstract Component createContent();

    /**
     * Returns cached content for this selectable.
     *
     * @return selectable component content
     */
    public Component getContent()
    {
        return _content;
    }

    /**
     * Sets new content for this selectable.
     *
     * @param content selectable component content
     */
    public void setContent(Component content)
    {
        // The container is told only when the content really changes.
        if (_content != content)
        {
            this._content = content;
            if (_container != null)
            {
                _container.setContent(content);
            }
        }
    }

    /**
     * Indicates if the selection is enabled.
     *
     * @return true if the selection is enabled; false otherwise.
     */
    public boolean isEnabled()
    {
        return _enabled;
    }

    /**
     * Indicates if the selection is visible.
     *
     * @return true if the selection is visible; false otherwise.
     */
    public boolean isVisible()
    {
        return _visible;
    }

    /**
     * Sets the closable indication method.
     *
     * @param closable true if the selectable can be closed; false otherwise.
     */
    public void setClosable(boolean closable)
    {
        _closable = closable;
    }

    /**
     * Indicates if the selectable can be closed.
     *
     * @return true if the selectable can be closed; false otherwise.
     */
    public boolean isClosable()
    {
        return _closable;
    }

    /**
     * Indicates if the content of the selectable component has been created already.
     *
     * @return true if the component has been initialized.
     */
    public boolean isInitialized()
    {
        return _content != null;
    }

    /**
     * Sets the label for the selection.
     *
     * @param label to be used as selection label
     */
    public void setLabel(Message label)
    {
        this._label = label;
        if (_container != null)
        {
            _container.setSelectionLabel(this, label);
        }
    }

    /**
     * Enables or disables the selection on the container list.
     *
     * @param enabled true enables; false disables.
     */
    public void setEnabled(boolean enabled)
    {
        // Does nothing if the state is unchanged, so the container is not told again.
        if (isEnabled() != enabled)
        {
            this._enabled = enabled;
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
     * Sets the visibility of this selectable in the selection list.
     *
     * @param visible true if the selection can be selected; false otherwise.
     */
    public void setVisible(boolean visible)
    {
        this._visible = visible;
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
        // Throws NullPointerException if the label is null.
        return getLabel().getTranslatedText();
    }

    /**
     * Retrieves the short version of the label.
     *
     * @return short label message object
     */
    public Message getShortLabel()
    {
        return _shortLabel;
    }

    /**
     * Sets the short version of the label.
     *
     * @param shortLabel short label
     */
    public void setShortLabel(Message shortLabel)
    {
        this._shortLabel = shortLabel;
    }
}
