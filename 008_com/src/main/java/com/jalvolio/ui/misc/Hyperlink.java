package com.jalvolio.ui.misc;

import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.Action;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.LocaleButton;
import com.jalvolio.ui.image.BaseImage;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.EventListener;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Font;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.webcontainer.command.BrowserOpenWindowCommand;

/**
 * A link-styled button that either opens a URL in a new browser window or runs an Action, and
 * exposes role "link" and aria attributes for assistive technology.
 */
public class Hyperlink extends LocaleButton implements PropertyChangeListener
{
	private boolean _listening = false;
	private String _url;
	private Action _action;

	// Default window features.
	private String _features = "menubar,resizable,scrollbars,addressbar,status,statusbar,tabs,location,toolbar";

	/**
	 * The link text and aria-label both come from the action; setAction also enables or disables
	 * the link and registers the listeners.
	 */
	public Hyperlink(Action act)
	{
		super(act.getText(), "default");
		setAction(act);
		setAttributes(act.getText());
	}

	public Hyperlink(Message text)
	{
		this(text, null);
	}

	/**
	 * A non-empty ariaLabelMessage replaces the visible text as the aria-label; when it is null or
	 * empty, the visible text is used instead.
	 */
	public Hyperlink(Message text, Message ariaLabelMessage)
	{
		super(text, "default");

		// Set default properties.
		setLineWrap(false);

		if (ariaLabelMessage != null && ariaLabelMessage.length() > 0)
			setAttributes(ariaLabelMessage);
		else
			setAttributes(text);
	}

	public Hyperlink(Message message, Insets insets, boolean isEnabled)
	{
		this(message, insets, isEnabled, null);
	}

	public Hyperlink(Message message, Insets insets, boolean isEnabled, Message ariaLabelMessage)
	{
		this(message, ariaLabelMessage);

		// Set default properties.
		setInsets(insets);
		setEnabled(isEnabled);
	}

	private void setAttributes(Message text)
	{
		setFocusTraversalParticipant(true);
		ElementAttributes.set(this, "role", "link");
		if (text != null) ElementAttributes.set(this, "aria-label", text.getTranslatedText());
	}

	/**
	 * A null features string keeps the current window features rather than clearing them.
	 */
	public void setURL(String url, String features)
	{
		if (features != null)
		{
			_features = features;
		}
		setURL(url);
	}

	public void setURL(String url)
	{
		// The open-URL listener is added only once, so calling setURL again changes only the
		// target and does not open the URL twice per click.
		if (!_listening)
		{
			// If not already listening, create a listener to open the URL on
			// click events.
			addActionListener(new BaseActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					doOpenURL();
				}
			});
			_listening = true;
		}
		_url = url;
	}

	private void doOpenURL()
	{
		// With no URL set, a click does nothing here.
		if (_url != null)
		{
			// The current time in milliseconds is used as the window name, so each click normally
			// opens a fresh window instead of reusing one.
			BrowserOpenWindowCommand cmd = new BrowserOpenWindowCommand(_url, "" + System.currentTimeMillis(), _features);
			Application.getInstance().enqueueCommand(cmd);
		}
	}

	public void propertyChange(PropertyChangeEvent e)
	{
		if (e.getPropertyName().equals("text")) this.setText(e.getNewValue().toString());
		else if (e.getPropertyName().equals("enabled")) this.setEnabled((Boolean) e.getNewValue());
		else if (e.getPropertyName().equals("icon")) this.setIcon((BaseImage) e.getNewValue());
		else if (e.getPropertyName().equals("description")) setToolTipText((String) e.getNewValue());
		else if (e.getPropertyName().equals("visible")) setVisible((Boolean) e.getNewValue());
		else if (e.getPropertyName().equals("bold"))
		{
			Font font = (Font) this.getRenderProperty("font");
			boolean bold = (Boolean) e.getNewValue();
			if (font == null) // No font set, set to default underlined.
			{
				if (bold)
					setFont(BaseFont.DEFAULT_BOLD_UNDERLINED);
				else
					setFont(BaseFont.DEFAULT_UNDERLINED);
			}
			else
			{
				// Font already set; set bold style.
				if (bold)
					if (font.isUnderline())
						setFont(new Font(font.getTypeface(), Font.BOLD | Font.UNDERLINE, font.getSize()));
					else
						setFont(new Font(font.getTypeface(), Font.BOLD, font.getSize()));
				else
				// Font already set; unset bold style.
				{
					if (font.isUnderline())
						setFont(new Font(font.getTypeface(), Font.UNDERLINE, font.getSize()));
					else
						setFont(new Font(font.getTypeface(), Font.PLAIN, font.getSize()));
				}
			}

			if (bold)
				setFont(BaseFont.DEFAULT_BOLD);
			else
				setFont(BaseFont.DEFAULT);
		}
	}

	/**
	 * A bold action forces bold on any font passed in, so callers cannot switch bold off while
	 * that action is assigned.
	 */
	public void setFont(Font font)
	{

		// If the action to which this link is assigned specifies that it is
		// "Bold", make the link text bold.
		if (_action != null && _action.isBold())
		{
			if (font.isUnderline())
				font = new Font(font.getTypeface(), Font.BOLD | Font.UNDERLINE, font.getSize());
			else
				font = new Font(font.getTypeface(), Font.BOLD, font.getSize());
		}

		super.setFont(font);
		// The rollover font always adds underline to the resulting font and keeps its bold state,
		// so hovering underlines the link.
		Font rolloverFont = null;

		if (font.isBold())
		{
			rolloverFont = new Font(font.getTypeface(), Font.BOLD | Font.UNDERLINE, font.getSize());
		}
		else
		{

			rolloverFont = new Font(font.getTypeface(), Font.UNDERLINE, font.getSize());
		}
		setRolloverFont(rolloverFont);

	}

	public void setForeground(Color fg)
	{
		super.setForeground(fg);
	}

	public void setAction(Action action)
	{
		// Remove all action listeners.
		for (EventListener l : this.getEventListenerList().getListeners(BaseActionListener.class))
		{
			removeActionListener((BaseActionListener) l);
		}
		// If we are already listening to an action, stop listening to that
		// action.
		if (_action != null) _action.removeListener(this);

		// Set the new action.
		_action = action;

		// If the new action is null, there is no action.
		if (action == null)
		{
			this.setText("None");
			setEnabled(false);
		}
		else
		{
			if (action.isBold())
			{
				Font font = (Font) getRenderProperty("font");
				if (font == null)
				{
					setFont(BaseFont.DEFAULT_BOLD_UNDERLINED);
				}
				else
				{
					setFont(new Font(font.getTypeface(), Font.BOLD | Font.UNDERLINE, font.getSize()));
				}
			}

			// Set the action text. If there is no action text, set it to the
			// translated version of the word 'none' and disable the link.
			Message text = action.getText();
			// Blank or whitespace-only action text shows the NONE message and disables the link,
			// whatever the action's own enabled state.
			if (text == null || text.trim().length() == 0)
			{
				text = Message.NONE;
				setEnabled(false);
			}
			else
			{
				setEnabled(action.isEnabled());
			}
			this.setText(text);

			// The action is both the click handler and, through propertyChange, the source of
			// text, enabled, icon and visibility updates.
			addActionListener(action);
			action.addListener(this);
		}
	}

	/**
	 * aria-disabled always mirrors the enabled state, so screen readers report it even though the
	 * button renders the same role.
	 */
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		if (enabled)
		{
			// Keep the aria-disabled attribute in step with the enabled state.
			ElementAttributes.set(this, "aria-disabled", "false");
		}
		else
		{
			ElementAttributes.set(this, "aria-disabled", "true");
		}
	}
}
