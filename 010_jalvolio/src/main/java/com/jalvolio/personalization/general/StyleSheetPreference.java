/*
 * Lets a user choose a skin from the style sheets known to StyleSheetFactory, keyed by each style
 * sheet's string form. The default comes from the application's skin setting rather than the
 * factory default passed to the constructor.
 */
package com.jalvolio.personalization.general;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.Configurable;
import com.jalvolio.i18n.Message;
import com.jalvolio.personalization.StringPreference;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.style.StyleSheetFactory;
import com.jalvolio.ui.style.anduin.AnduinStyleSheet;

/**
 * Stylesheet preference for individual users
 * 
 */
public class StyleSheetPreference 
extends StringPreference 
{
	public StyleSheetPreference()
	{
		super( Message.GENERAL, Message.APPEARANCE, Message.SKIN, StyleSheetFactory.getInstance().getDefaultStyleSheet().toString() );
	}

	public FormControl createControl( Group group, Configurable configurable )
	{
		SelectControl ctrl = new SelectControl( getLabel(), true );
		
		for( AnduinStyleSheet styleSheet : StyleSheetFactory.getInstance().getStyleSheets() )
			ctrl.addOption( styleSheet.toString(), styleSheet.getDisplayName() );

		Object value = configurable.getValue( this );
		// Passing the stored name through getStyleSheet and back to toString makes the value match
		// one of the option keys built above; the cast requires a String value.
		value = StyleSheetFactory.getInstance().getStyleSheet( (String) value ).toString();
		ctrl.setValue( value );
		
		return ctrl;
	}
	
	/**
	 * @see com.jalvolio.personalization.StringPreference#getDefault()
	 */
	public Object getDefault()
	{
		return ApplicationProperties.defaultSkinPreference();	
	}
}
