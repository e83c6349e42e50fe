/*
 * Represents a time zone as a persistent object with a region, a name and a UTC offset, stored
 * through the inherited attribute mechanism except for the id field. Lookups go by key, by region
 * and name, or by parsing a "region/name" display string in valueOf, which reverses the format
 * built by toDisplay. It also checks user-supplied ids against the platform's java.util.TimeZone
 * ids captured when the class loads.
 */
package com.jalvolio.model;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.personalization.general.TimeZonePreference;
import com.jalvolio.util.StringUtil;

import java.util.List;

public class TimeZone extends Persistent
{


	public static final TimeZonePreference TIME_ZONE_PREFERENCE = new TimeZonePreference();
	/**
	 * Filled once at class initialization; isValidJavaTimeZoneId scans this array rather than
	 * asking java.util.TimeZone again.
	 */
	public static String[] javaTimeZoneIds = java.util.TimeZone.getAvailableIDs();

	public static final BusinessObjectDefinition<TimeZone> DEFINITION = (BusinessObjectDefinition<TimeZone>)
		MetadataManager.getInstance().getType(TimeZone.class.getName());

	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute NAME = DEFINITION.getAttribute("name");
	public static final Attribute REGION = DEFINITION.getAttribute("region");
	public static final Attribute UTC_OFFSET = DEFINITION.getAttribute("utcOffset");

	private Long _id;

	protected TimeZone()
	{
		super();
	}

	public Long getId()
	{
		return _id;
	}

	public void setId(Long id)
	{
		_id = id;
	}

	public String getName()
	{
		return (String)getValue(NAME, false);
	}

	public void setName(String name)
	{
		setValue(NAME, name, false);
	}

	public String getRegion()
	{
		return (String)getValue(REGION, false);
	}

	public void setRegion(String region)
	{
		setValue(REGION, region, false);
	}

	public Double getUtcOffset()
	{
		return (Double)getValue(UTC_OFFSET, false);
	}

	public void setUtcOffset(Double utcOffset)
	{
		setValue(UTC_OFFSET, utcOffset, false);
	}

	public static ObjectQuery<TimeZone> select()
	{
		return new ObjectQuery<TimeZone>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute)
	{
		return new AttributeQuery(com.jalvolio.model.TimeZone.DEFINITION, attribute);
	}

	public static com.jalvolio.model.TimeZone findByKey(Long id)
		throws NoSuchObjectException
	{
		ObjectQuery<com.jalvolio.model.TimeZone> request = new ObjectQuery<com.jalvolio.model.TimeZone>(com.jalvolio.model.TimeZone.DEFINITION);
		Expression expression = com.jalvolio.model.TimeZone.ID.isEqualTo(id);
		request.setShowLogicalDeletes(true);
		List objects = request.where(expression).execute();
		if (objects.size() == 0)
			throw new NoSuchObjectException(com.jalvolio.model.TimeZone.class, ("[" + id + "]"));
		if (objects.size() > 1)
			throw new RuntimeException(("More than one " + com.jalvolio.model.TimeZone.class.getName() + " found with key [" + id + "]" + "!"));
		return (com.jalvolio.model.TimeZone)objects.get(0);
	}

	@Override
	public boolean equals(Object o)
	{
		return super.equals(o);
	}

	@Override
	public int hashCode()
	{
		return super.hashCode();
	}

	/**
	 * Joins region and name with a slash and turns spaces in the name into underscores, so region
	 * "America" with name "New York" displays as "America/New_York".
	 */
	@Override
	public String toDisplay()
	{
		StringBuffer sb = new StringBuffer();
		sb.append(getRegion()).
			append('/').
			append(getName().replaceAll(" ", "_"));
		return sb.toString();
	}

	/**
	 * Returns null unless exactly one row matches both name and region, so duplicates give null
	 * just as no match does; unlike findByKey, this query does not turn on showing logical
	 * deletes.
	 */
	public static com.jalvolio.model.TimeZone findByRegionAndName(String region, String name) {
		com.jalvolio.model.TimeZone timeZone=null;
		List<TimeZone> timeZones=select().where(NAME.isEqualTo(name)).
		and(REGION.isEqualTo(region)).execute();
		if(timeZones.size()==1) {
			timeZone=timeZones.get(0);
		}
		return timeZone;
	}

	/**
	 * Returns null for empty input, no slash, a leading slash or a trailing slash. The string is
	 * split at the first slash, any text from " (" onward is dropped and underscores become
	 * spaces, so "America/New_York (UTC-5)" searches region "America" and name "New York".
	 */
	public static com.jalvolio.model.TimeZone valueOf(String name) 
	{
		if ( StringUtil.isEmptyString(name) ) 
			return null;
		int slash = name.indexOf("/");
		if ( (slash <= 0) || (slash == (name.length() - 1))  ) 
			return null;
		String timeZoneRegion = name.substring(0, slash);
		String timeZoneName = name.substring(slash + 1);
		int offset = timeZoneName.indexOf(" (");
		if ( offset >= 0)
			timeZoneName = timeZoneName.substring(0, offset);
		timeZoneName = timeZoneName.replaceAll("_", " ");
		com.jalvolio.model.TimeZone timeZone = com.jalvolio.model.TimeZone.findByRegionAndName(timeZoneRegion, timeZoneName);
		return timeZone;
		
	}
	
	/**
	 * Exact, case-sensitive linear match; a null argument yields false because equals(null) is
	 * false.
	 */
	public static Boolean isValidJavaTimeZoneId(String userTimeZoneId) {
		for (String id: javaTimeZoneIds) {
			if (id.equals(userTimeZoneId))
				return true;
		}
		return false;
	}
	
	
}
