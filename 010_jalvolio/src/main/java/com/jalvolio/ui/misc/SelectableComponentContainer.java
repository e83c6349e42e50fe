package com.jalvolio.ui.misc;

import com.jalvolio.i18n.Message;

import nextapp.echo2.app.Component;

/**
 * An interface that provides a component with the ability to communicate with objects that provide
 * direct access to selectable components.
 */
public interface SelectableComponentContainer
{
    /**
     * Retrieves the container as a Component object.
     *
     * @return this container
     */
    public Component getContainer();

    /**
     * Shows the given content in the container.
     *
     * @param content
     *            the content to show
     */
    public void setContent(Component content);

    /**
     * Makes a selectable visible on the list; invisible selectables cannot be selected.
     *
     * @param selectable
     *            the selectable whose visibility changes
     * @param visible
     *            visibility indication method
     */
    public void setSelectionVisible(SelectableComponent selectable, boolean visible);

    /**
     * Marks selectables enabled or disabled.
     *
     * @param selectable
     *            the selectable whose enabled state changes
     * @param enabled
     *            enabled indication method
     */
    public void setSelectionEnabled(SelectableComponent selectable, boolean enabled);

    /**
     * Renames the selection.
     *
     * @param label
     *            new selection label
     */
    public void setSelectionLabel(SelectableComponent selectable, Message label);
}
