/*
 * A radio button that shows a language's flag icon, with the language name as its tooltip.
 * Clicking it sets the application locale to that language's locale. A dotted gray border marks
 * the selected flag.
 */
package com.jalvolio.ui.app;

import com.jalvolio.i18n.Language;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.RadioButton;
import nextapp.echo2.app.button.DefaultToggleButtonModel;
import nextapp.echo2.app.event.ActionEvent;

class LanguageFlag
extends RadioButton
implements BaseActionListener {
	private Language _language;
	
	LanguageFlag(Language language) {
		super();
		setModel(new DefaultToggleButtonModel()); //Overrides self configure model
		_language = language;
		// Goes through the override below, so a new flag starts with no border.
		setSelected(false);
		addActionListener(this);
			
		BaseImage img = BaseImage.getImage(ResourcePath.IMAGE_LANGUAGE, language.getFlagIcon());
		setStateIcon(img);
		// Both states use the same image, so only the border shows which flag is selected.
		setSelectedStateIcon(img);
		setToolTipText(language.getName());
		setInsets(new Insets(2,0,2,0));
	}
	
	/**
	 * @return Returns the Language.
	 */
	Language getLanguage() {
		return _language;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Application.getInstance().setLocale(_language.getLocale());
	}

	@Override
	public void setSelected(boolean enabled) {
		super.setSelected(enabled);
		if (enabled) {
			setBorder(new Border(1,BaseColor.GRAY,Border.STYLE_DOTTED));
		} else {
			setBorder(null);
		}
	}
}
