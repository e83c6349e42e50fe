package com.jalvolio.ui.action;

import java.io.Serializable;

import nextapp.echo2.app.event.ActionListener;

/**
 * The BaseActionListener is an extension of action listener that is serializable.
 */
public interface BaseActionListener extends ActionListener, Serializable
{
}
