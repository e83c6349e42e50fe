/*
 * Represents a state as a persistent business object whose attribute values, apart from the id,
 * are read and written through the inherited getValue and setValue using Attribute constants
 * looked up from the metadata definition. Static helpers build object and attribute queries
 * against that definition, and findByKey runs one that demands a single match. The cities
 * collection is managed from this side: addCity sets the city's state and then adds it to the set
 * returned by getCities.
 */
package com.jalvolio.model;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;

import java.util.Date;
import java.util.List;
import java.util.Set;

public class State extends Persistent
{
	/**
	 * Static initializers run in textual order, so this must stay above every Attribute constant;
	 * each of them calls DEFINITION.getAttribute and would fail during class initialization if
	 * DEFINITION were still null.
	 */
	public static final BusinessObjectDefinition<State> DEFINITION = (BusinessObjectDefinition<State>)
		MetadataManager.getInstance().getType(State.class.getName());
	private static final com.jalvolio.model.attributes.StateAttributes ATTRIBUTES = new com.jalvolio.model.attributes.StateAttributes();

	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute NAME = DEFINITION.getAttribute("name");
	public static final Attribute SHORT_NAME = DEFINITION.getAttribute("shortName");

	/**
	 * The id lives in a plain field instead of going through setValue like the other attributes.
	 */
	private Long _id;

	protected State()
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

	public String getShortName()
	{
		return (String)getValue(SHORT_NAME, false);
	}

	/**
	 * Also fills in the name when none is set yet: setShortName("TX") on a State with a null name
	 * makes getName return "TX", while an existing name is kept.
	 */
	public void setShortName(String shortName)
	{
		setValue(SHORT_NAME, shortName, false);
		if (getName() == null)
		{
			setName(shortName);
		}
	}

	public static ObjectQuery<State> select()
	{
		return new ObjectQuery<State>(DEFINITION);
	}

	public static ObjectQuery<State> selectAllStates()
	{
		ObjectQuery<State> selectAllQuery = select();
		selectAllQuery.setName(Message.ALL_OBJECTS.args(DEFINITION.getPlural()));
		return selectAllQuery;
	}

	public static AttributeQuery select(Attribute attribute)
	{
		return new AttributeQuery(com.jalvolio.model.State.DEFINITION, attribute);
	}

	/**
	 * Includes logically deleted rows in the search; no match throws NoSuchObjectException with
	 * the key in brackets, more than one match throws a RuntimeException, otherwise the single
	 * result is returned.
	 */
	public static State findByKey(Long id)
		throws NoSuchObjectException
	{
		ObjectQuery<State> request = new ObjectQuery<State>(com.jalvolio.model.State.DEFINITION);
		Expression expression = com.jalvolio.model.State.ID.isEqualTo(id);
		request.setShowLogicalDeletes(true);
		List objects = request.where(expression).execute();
		if (objects.size() == 0)
			throw new NoSuchObjectException(com.jalvolio.model.State.class, ("[" + id + "]"));
		if (objects.size() > 1)
			throw new RuntimeException(("More than one " + com.jalvolio.model.State.class.getName() + " found with key [" + id + "]" + "!"));
		return (com.jalvolio.model.State)objects.get(0);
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
	 * Shows only the name with no fallback, so a state without a name displays as null.
	 */
	@Override
	public String toDisplay()
	{
		return getName();
	}


	// Standard Attribute

	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");


	// Standard Method

	public ApplicationUser getCreatedBy()
	{
		return (ApplicationUser)getValue(com.jalvolio.model.State.CREATED_BY, false);
	}

	public void setCreatedBy(ApplicationUser createdBy)
	{
		setValue(com.jalvolio.model.State.CREATED_BY, createdBy, false);
	}

	public Date getCreationDate()
	{
		return (Date)getValue(com.jalvolio.model.State.CREATION_DATE, false);
	}

	public void setCreationDate(Date creationDate)
	{
		setValue(com.jalvolio.model.State.CREATION_DATE, creationDate, false);
	}

	public Date getModificationDate()
	{
		return (Date)getValue(com.jalvolio.model.State.MODIFICATION_DATE, false);
	}

	public void setModificationDate(Date modificationDate)
	{
		setValue(com.jalvolio.model.State.MODIFICATION_DATE, modificationDate, false);
	}

	public static com.jalvolio.model.attributes.ApplicationUserAttributes createdBy()
	{
		return ATTRIBUTES.createdBy();
	}

	public static final Attribute COUNTRY = DEFINITION.getAttribute("country");
	public static final Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");

	public Country getCountry()
	{
		return (Country)getValue(com.jalvolio.model.State.COUNTRY, false);
	}

	public void setCountry(Country country)
	{
		setValue(com.jalvolio.model.State.COUNTRY, country, false);
	}

	public Double getRecordState()
	{
		return (Double)getValue(com.jalvolio.model.State.RECORD_STATE, false);
	}

	public void setRecordState(Double recordState)
	{
		setValue(com.jalvolio.model.State.RECORD_STATE, recordState, false);
	}

	public static com.jalvolio.model.attributes.CountryAttributes country()
	{
		return ATTRIBUTES.country();
	}


	public static final Attribute CITIES = DEFINITION.getAttribute("cities");

	public int getCityCount()
	{
		return getCities().size();
	}

	/**
	 * The back-reference is set before the membership check, so a city already in the set still
	 * gets its state assigned; contains relies on City's equality, so an equal city is not added
	 * twice.
	 */
	public void addCity(City city)
	{
		city.setState(this);
		if (!getCities().contains(city))
		{
			getCities().add(city);
		}
	}

		/**
		 * Only drops the city from this set; the city's own state reference is left as it is.
		 */
		public void removeCity(City city)
		{
			getCities().remove(city);
		}

		public void removeAllCities()
		{
			getCities().clear();
		}

	/**
	 * addCity, removeCity, removeAllCities and getCityCount all act on the Set returned here.
	 */
	public Set<City> getCities()
	{
		return (Set<City>)getValue(com.jalvolio.model.State.CITIES, false);
	}

	protected void setCities(Set<City> cities)
	{
		setValue(com.jalvolio.model.State.CITIES, cities, false);
	}

	public static com.jalvolio.model.attributes.CityAttributes cities()
	{
		return ATTRIBUTES.cities();
	}


}
