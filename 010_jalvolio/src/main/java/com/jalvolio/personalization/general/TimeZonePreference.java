/*
 * Stores a user's time zone as a TimeZone looked up by name, offering every TimeZone from a query
 * sorted by region then name. Each option and each toString result uses the region/name label with
 * its UTC offset from toDisplay. createControl falls back to DEFAULT when no value is configured.
 */
package com.jalvolio.personalization.general;

import com.jalvolio.config.Configurable;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.TimeZone;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.OrderBy;
import com.jalvolio.personalization.Preference;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;

import java.util.ArrayList;
import java.util.List;

/**
 * Time zone preference for individual users
 * 
 */
public class TimeZonePreference
	extends Preference
{
	/**
	 * Name passed to TimeZone.valueOf when the user has no configured value.
	 */
	public static final String DEFAULT = "Europe/London (UTC)";
	
	public TimeZonePreference()
	{
		super( Message.GENERAL, Message.DEFAULTS, MessageAdministration.TIME_ZONE, null );
	}


	@Override
	public Object toValue( AdfConfiguredProperty configured, Object currentValue )
	{
		String name = configured.getValue();
		return TimeZone.valueOf( name );
	}


	@Override
	public String toString( Object value )
	{
		// Strings pass through unchanged, TimeZone values become their untranslated display label,
		// and any other value, including null, gives null.
		if( value instanceof String )
			return (String)value;
		
		if( value instanceof TimeZone )
		{
			Message msg = toDisplay( (TimeZone)value );
			return msg.getUnTranslatedText();
		}
		
		return null;
	}


	@Override
	public FormControl createControl( Group group, Configurable configurable )
	{
		SelectControl select = new SelectControl( getLabel(), false );
		List<OrderBy> orderBy = new ArrayList<>();
		orderBy.add( new OrderBy( TimeZone.REGION ) );
		orderBy.add( new OrderBy( TimeZone.NAME ) );
		for( TimeZone timeZone : TimeZone.select().orderBy( orderBy ).execute() )
		{
			Message msg = toDisplay( timeZone );
			select.addOption( timeZone, msg );
		}
		Object value = configurable.getValue( this );
		if( value == null )
			value = TimeZone.valueOf( DEFAULT );
		select.setValue( value );
		
		return select;
	}


	/**
	 * Returns a message indicating the region, name, and offset of the time zone
	 * 
	 * @param timeZone the TimeZone object
	 * 
	 * @return the Message
	 */
	public static Message toDisplay( TimeZone timeZone )
	{
		if( timeZone == null )
			return null;
		
		Message region = new Message( timeZone.getRegion() );
		Message name = new Message( timeZone.getName() );
		
		StringBuffer offset = new StringBuffer();
		// A zero offset appends nothing, leaving only the UTC text inside the brackets.
		if( timeZone.getUtcOffset().doubleValue() != 0 )
		{
			// For an offset of -3.5, offsetHours is 3 and offsetMinutes is 30, giving "-03:30";
			// the sign comes from the original value because both parts are absolute.
			int offsetHours = Math.abs( timeZone.getUtcOffset().intValue() );
			// A UTC offset of 5.5 gives 30 offset minutes.
			int offsetMinutes = (int) ( ( Math.abs( timeZone.getUtcOffset().doubleValue() ) - offsetHours ) * 60 );
			
			if( timeZone.getUtcOffset().doubleValue() > 0 )
				offset.append( '+' );
			else
				offset.append( '-' );
			// Both parts are padded to two digits, so an offset of 5.0 gives "+05:00".
			if( offsetHours < 10 )
				offset.append( '0' );
			offset.append( offsetHours );
			offset.append( ':' );
			if( offsetMinutes < 10 )
				offset.append( '0' );
			offset.append( offsetMinutes );
		}
		
		return new Message( "{0}/{1} ({2}{3})" ).args( region, name, MessageAdministration.UTC, offset );
	}
}
