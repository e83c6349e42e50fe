/*
 * Stores a user's default time zone as a plain zone ID string chosen from a fixed list of four
 * IDs, turning a blank or missing configured value into null.
 */
package com.jalvolio.personalization.general;

import com.jalvolio.config.Configurable;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.personalization.Preference;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;

/**
 * Time zone preference for individual users
 * 
 */
public class DefaultTimeZonePreference
	extends Preference
{
	public DefaultTimeZonePreference()
	{
		super( Message.GENERAL, Message.DEFAULTS, MessageAdministration.TIME_ZONE, null );
	}


	@Override
	public Object toValue( AdfConfiguredProperty configured, Object currentValue )
	{
		// Whitespace-only input such as "  " counts as blank and gives null; other values are
		// returned untrimmed.
		String timezone = configured.getValue();
		if( timezone == null || timezone.trim().length() == 0 )
			return null;

		return timezone;
	}


	@Override
	public FormControl createControl( Group group, Configurable configurable )
	{
		// Select list of time zones, with the time zone name as the value
		SelectControl select = new SelectControl( getLabel(), false );
		select.addOption( "America/New_York" );
		select.addOption( "America/Chicago" );
		select.addOption( "America/Denver" );
		select.addOption( "America/Los_Angeles" );

		// The configured value is applied only after all four options exist, so the control can
		// match it to one of them.
		Object value = configurable.getValue( this );
		select.setValue( value );
		return select;
	}
}
