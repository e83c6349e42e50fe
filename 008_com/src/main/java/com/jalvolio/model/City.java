/*
 * Holds a city's name and its links to a State and a Country as Persistent attribute values. The
 * static state() and country() methods return the StateAttributes and CountryAttributes of one
 * shared CityAttributes instance. The name can be read here but has no setter in this class.
 */
package com.jalvolio.model;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.attributes.CityAttributes;
import com.jalvolio.model.attributes.CountryAttributes;
import com.jalvolio.model.attributes.StateAttributes;
import com.jalvolio.or.Persistent;
import java.util.Date;

/**
 * A city of a country, and of one of its states where the country has them.
 */
public class City extends Persistent
{
	/**
	 * The metadata type of this class, found by class name. The attribute constants below read
	 * from it, so it must stay above them.
	 */
	public static final BusinessObjectDefinition<City> DEFINITION = (BusinessObjectDefinition<City>)
		MetadataManager.getInstance().getType(City.class.getName());
	/**
	 * One shared instance used by the static state() and country() methods.
	 */
	private static final CityAttributes ATTRIBUTES = new CityAttributes();

	public static final Attribute NAME = DEFINITION.getAttribute("name");
	public static final Attribute STATE = DEFINITION.getAttribute("state");
	public static final Attribute COUNTRY = DEFINITION.getAttribute("country");

	/**
	 * The key is a plain field rather than an attribute value.
	 */
	private Long _id;

	protected City()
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

	public State getState()
	{
		return (State)getValue(STATE, false);
	}

	public void setState(State state)
	{
		setValue(STATE, state, false);
	}

	public Country getCountry()
	{
		return (Country)getValue(COUNTRY, false);
	}

	public void setCountry(Country country)
	{
		setValue(COUNTRY, country, false);
	}

	@Override
	public String toDisplay()
	{
		// The list label is the city name, which is null when no name is stored.
		return getName();
	}

	public static StateAttributes state()
	{
		// Hands back the state attributes held by the shared ATTRIBUTES instance.
		return ATTRIBUTES.state();
	}

	public static CountryAttributes country()
	{
		return ATTRIBUTES.country();
	}

	public void setCreationDate(Date creationDate)
	{
		setValue(DEFINITION.getAttribute("creationDate"), creationDate, false);
	}

	public void setModificationDate(Date modificationDate)
	{
		setValue(DEFINITION.getAttribute("modificationDate"), modificationDate, false);
	}

	/**
	 * This attribute and the other date and user attributes have no constants, so they are looked
	 * up by name on each call.
	 */
	public void setRecordState(Double recordState)
	{
		setValue(DEFINITION.getAttribute("recordState"), recordState, false);
	}

	public void setCreatedBy(ApplicationUser createdBy)
	{
		setValue(DEFINITION.getAttribute("createdBy"), createdBy, false);
	}
}
