package com.jalvolio.ui.button;

import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.ui.action.Action;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.util.ResourcePath;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Button that mirrors an Action: text, icon, tooltip, enabled, visible and bold follow the action
 * through property change events.
 */
public class ActionButton extends BaseButton implements PropertyChangeListener {

	private Action _action;
	
	public ActionButton(Action action) {
		super(action.getText());
		
		_action = action;

		// Set up the button's icon.
		BaseImage icon = action.getIcon();
		if (icon != null) {
			setIcon(icon);

			// For standard (non-24) icons, use the matching icon from the disabled icon folder.
			String resource = icon.getResource();
			// Only icons under the standard icon folder without "24" in the path get a disabled
			// icon, looked up by base name; for ".../icon/save.png" the base name is "save".
			if (resource.startsWith("com/jalvolio/ui/image/icon/")) {
				if (resource.indexOf("24") == -1) {
					int index = resource.lastIndexOf("/");
					int index2 = resource.indexOf(".", index);
					String baseIconName = resource.substring(index + 1, index2);
					setDisabledIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON_DISABLED, baseIconName));
				}
			}
		}
		
		if (action.getDescription() != null) {
			setToolTipText(action.getDescription().getTranslatedText());
		}


		
		// Add attributes to make action button more compliant with aria requirements
		// Set the aria-label, by default to the action button label/message, 
		//or to a combination of the action button label/message ':' and 
		//the action button description message if the two messages differ
		setAttributes(action.getText(), action.getDescription());
			
		
		// Disabled functionality.
		if (!action.isEnabled()) {
			setEnabled(false);
		}
		// Hide.
		if (!action.isVisible()) {
			setVisible(false);
		}
		// Register listener.
		addActionListener(action);
		
		// The button registers with the action and never deregisters, so the action keeps a
		// reference to it.
		action.addListener(this);
	}
	
	/*
	 * Set the aria-label attribute of the action button ,by default to the action button label/message, 
	 * or to a combination of the action button label/message ':' and 
	 * the action button description message if the two messages differ
	 */
	private void setAttributes(Message label, Message description) {
		String ariaLabel = null;
		if (label != null) {
			ariaLabel = label.getTranslatedText();
		}
		if (description != null) {
			// Label and description are joined only when they differ; with a null label the
			// description alone becomes the aria-label.
			if (label != null && !label.equals(description) ) {
				ariaLabel = MessageCommon.OBJECT_0_SEMICOLON_OBJECT_1.args(ariaLabel, description).getTranslatedText();
			}
			else {
				ariaLabel = description.getTranslatedText();
			}
		}
		ElementAttributes.set(this,  "aria-label", ariaLabel );
	}

	@Override
	public void propertyChange(PropertyChangeEvent e) {
		// Text and description may arrive as a Message or a plain String; any other type fails the
		// String cast.
		if (e.getPropertyName().equals("text")) {
			if (e.getNewValue() instanceof Message) {
				setText(((Message) e.getNewValue()).getTranslatedText());
			}
			else {
				setText((String) e.getNewValue());
			}
		}
		else if (e.getPropertyName().equals("enabled")) {
			// A null new value for enabled, visible or bold fails on unboxing.
			setEnabled((Boolean) e.getNewValue());
		}
		else if (e.getPropertyName().equals("icon")) {
			setIcon((BaseImage) e.getNewValue());
		}
		else if (e.getPropertyName().equals("description")) {
			if (e.getNewValue() instanceof Message) {
				setToolTipText(((Message) e.getNewValue()).getTranslatedText());
			}
			else {
				setToolTipText((String) e.getNewValue());
			}
		}
		else if (e.getPropertyName().equals("visible")) {
			setVisible((Boolean) e.getNewValue());
		}
		else if (e.getPropertyName().equals("bold")) {
			boolean bold = (Boolean) e.getNewValue();
			if (bold) {
				setFont(BaseFont.DEFAULT_BOLD);
			}
			else {
				setFont(BaseFont.DEFAULT);
			}
		}
	}

	public Action getAction() {
		return _action;
	}
	
	@Override
	public void validate() {
		super.validate();
		
		// Keeps the button hidden while the action is invisible, even if a layout pass made it
		// visible.
		if (!_action.isVisible()) {
			// Ensure invisible.
			setVisible(false);
		}
	}
	
	@Override
	public String toString() {
		return super.toString() + " (" + getAction()  + ")";
	}

}
