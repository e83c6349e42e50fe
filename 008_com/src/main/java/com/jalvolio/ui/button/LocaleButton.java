package com.jalvolio.ui.button;

import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.ActivityLogger;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.util.RenderIdentifierUtil;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.Button;
import nextapp.echo2.app.event.ActionEvent;

/**
 * Localized button component.
 */

public class LocaleButton extends Button {
	
	/**
	 * Enabled and disabled style names switch in setEnabled only when both are set.
	 */
	private String _enabledStyleName;
	private String _disabledStyleName;
		
	/**
	 * User data. May be useful when storing data associated with a button for 
	 * an action listener.
	 */
	private Object _userData;
	
	/**
	 * Creates a new button with the specified text.
	 * 
	 * @param label the text to appear on the button
	 */
	public LocaleButton(Message label) {
		this (label, null, null);
	}
	
	/**
	 * Creates a new button with the specified icon.
	 * 
	 * @param icon the image to appear on the button
	 */
	public LocaleButton(BaseImage icon) {
		this(null, icon);
	}
	
	
	/**
	 * Creates a new button with the specified text and icon.
	 * 
	 * @param label the text to appear on the button
	 * @param icon the image to appear on the button
	 */
	public LocaleButton(Message label, BaseImage icon) {
		this(label, icon, null);
	}
	
	/**
	 * Creates a new button with the specified text and style name.
	 * 
	 * @param label the text to appear on the button
	 * @param styleName the style name of the button
	 */
	protected LocaleButton(Message label, String styleName) {
		this(label, null, styleName);
	}
	
	
	/**
	 * Protected constructor to create a button with the specified text,
	 * icon and style name. This constructor is used by the other constructors.
	 * 
	 * @param label
	 *            the text to appear on the button
	 * @param icon
	 *            the image to appear on the button
	 * @param styleName
	 *            the style name of the button
	 */
	protected LocaleButton(Message label, BaseImage icon, String styleName) {
		super();
				
		if (label != null) {
			// A null label is skipped here, so text and aria-label stay unset until setText is
			// called.
			setText(label);
		}
		
		if (styleName != null) {
			_enabledStyleName = styleName;
			setStyleName(styleName);			
		}
		
		if (icon != null) {
			setIcon(icon);
		}
		
		RenderIdentifierUtil.setRenderId(this, label);
	}
	
	protected void setDisabledStyleName(String disabledStyleName) {
		_disabledStyleName = disabledStyleName;		
	}
	
	public void setText(Message text) {
		if (text == null) {
			// A null message clears the text, so the aria-label becomes empty.
			setText("");
		}
		else {
			setText(text.getTranslatedText());
		}
	}
	
	@Override
	public void setText(String text) {
		super.setText(text);
		// Every text change, including setText(Message), also updates the aria-label to the same
		// text.
		ElementAttributes.set(this,  "aria-label", getText());
	}
	
	
	/**
	 * Override setEnabled to change styleName
	 * 
	 * @param enabled
	 *            the enabled state of the component
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		
		// With either style name missing, the style set at creation stays whatever the enabled
		// state.
		if (_enabledStyleName != null && _disabledStyleName != null) {
			if (enabled) {
				setStyleName(_enabledStyleName);
			}
			else {
				setStyleName(_disabledStyleName);
			}
		}		
	}
	
	public void setIconName(String iconName) {
		setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, iconName));
	}
	
	
	/**
	 * Sets "user data" associated with the button. This data may be used
	 * by the action listener when the button is pressed.
	 * @param userData
	 */
	public void setUserData(Object userData) {
		_userData = userData;
	}

	/**
	 * Returns "user data" associated with the button.
	 * 
	 * @return User data associated to the button.
	 */
	public Object getUserData() {
		return _userData;
	}

	@Override
	public void fireActionPerformed(ActionEvent e) {
		// The click is logged before listeners run, so it is recorded even if a listener throws.
		logActivity();
		super.fireActionPerformed(e);
	}
	
	protected void logActivity() {
		// Logs the visible text, so buttons with only an icon log an empty or null label.
		ActivityLogger.log("Button clicked: " + getText());
	}
	

	
}
