/*
 * Country is a persistent business object for a country, keyed by its country code. Every other
 * attribute is read and written through the inherited getValue and setValue, using Attribute
 * constants looked up by name from the metadata DEFINITION. Static helpers find countries by key,
 * by telephone dial prefix, by mobile country code and by numeric SID range. A lazily built static
 * map from dial code to country code backs the dial-prefix lookup, and the onInsert, onUpdate and
 * onDelete hooks reset it to null so the next lookup rebuilds it. Get-or-create helpers look up
 * countries and their states and commit new ones when no match exists.
 */
package com.jalvolio.model;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.model.attributes.CityAttributes;
import com.jalvolio.model.attributes.CountryAttributes;
import com.jalvolio.model.attributes.CurrencyAttributes;
import com.jalvolio.model.attributes.RegionAttributes;
import com.jalvolio.model.attributes.StateAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Country extends Persistent
{
  private static final Logger s_log = Logger.getLogger(Country.class.getName());
  
  /**
   * Maps each dial code to its country code. It stays null until the first getDialedCountry call
   * fills it, and goes back to null after any insert, update or delete so it is rebuilt from fresh
   * data.
   */
  private static Map<String, String> s_countryCodesByDialCode = null;
  
  /**
   * Static fields initialize in textual order, so DEFINITION must stay above every Attribute
   * constant in this class that reads from it.
   */
  public static final BusinessObjectDefinition<Country> DEFINITION = (BusinessObjectDefinition<Country>) MetadataManager.getInstance().getType(Country.class.getName());
  private static final CountryAttributes ATTRIBUTES = new CountryAttributes();
  
  // attributes
  public static final Attribute COUNTRY_CODE = DEFINITION.getAttribute("countryCode");
  public static final Attribute NAME = DEFINITION.getAttribute("name");
  public static final Attribute GROUP = DEFINITION.getAttribute("group");
  public static final Attribute STATES = DEFINITION.getAttribute("states");
  public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
  public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");
  public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
  public static final Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");
  
  // primary key
  private String _countryCode;
  
  protected Country()
  {
  }
  
  /**
   * The primary key lives in a plain field, unlike the other attributes, which go through getValue
   * and setValue.
   */
  public String getCountryCode()
  {
    return _countryCode;
  }
  
  public void setCountryCode(String countryCode)
  {
    _countryCode = countryCode;
  }
  
  public String getName()
  {
    return (String)getValue(NAME, false);
  }
  
  public void setName(String name)
  {
    setValue(NAME, name, false);
  }
  
  public String getGroup()
  {
    return (String)getValue(GROUP, false);
  }
  
  public void setGroup(String group)
  {
    setValue(GROUP, group, false);
  }
  
  public int getStateCount()
  {
    return getStates().size();
  }
  
  /**
   * The state's country is set first, even when the state is already in the set, so the link is
   * set on the state's side as well. The state is added only when the set does not already hold an
   * equal one.
   */
  public void addState(State state)
  {
    state.setCountry(this);
    if(!getStates().contains(state))
    {
      getStates().add(state);
    }
  }
  
  public void removeState(State state)
  {
    getStates().remove(state);
  }
  
  public void removeAllStates()
  {
    getStates().clear();
  }
    
  public Set<State> getStates()
  {
    return (Set<State>)getValue(STATES, false);
  }
    
  protected void setStates(Set<State> states)
  {
    setValue(STATES, states, false);
  }
  
  public Date getCreationDate()
  {
    return (Date)getValue(CREATION_DATE, false);
  }
  
  public void setCreationDate(Date creationDate)
  {
    setValue(CREATION_DATE, creationDate, false);
  }
  
  public Date getModificationDate()
  {
    return (Date)getValue(MODIFICATION_DATE, false);
  }
  
  public void setModificationDate(Date modificationDate)
  {
    setValue(MODIFICATION_DATE, modificationDate, false);
  }
  
  public ApplicationUser getCreatedBy()
  {
    return (ApplicationUser)getValue(CREATED_BY, false);
  }
  
  public void setCreatedBy(ApplicationUser createdBy)
  {
    setValue(CREATED_BY, createdBy, false);
  }
  
  public Double getRecordState()
  {
    return (Double)getValue(RECORD_STATE, false);
  }
  
  public void setRecordState(Double recordState)
  {
    setValue(RECORD_STATE, recordState, false);
  }
    
  public static StateAttributes states()
  {
    return ATTRIBUTES.states();
  }
  public static ApplicationUserAttributes createdBy()
  {
    return ATTRIBUTES.createdBy();
  }

  public static ObjectQuery<Country> select()
  {
    return new ObjectQuery<Country>(DEFINITION);
  }
  
  /**
   * Same as select(), but the query is given a display name built from the ALL_OBJECTS message and
   * the type's plural label.
   */
  public static ObjectQuery<Country> selectAllCountries()
  {
    ObjectQuery<Country> selectAllQuery = select();
    selectAllQuery.setName(Message.ALL_OBJECTS.args(DEFINITION.getPlural()));
    return selectAllQuery;
  }
  
  public static AttributeQuery select(Attribute attribute)
  {
    return new AttributeQuery(DEFINITION, attribute);
  }
  
  /**
   * Any PersistenceException from the load is reported as NoSuchObjectException, with the key in
   * brackets, for example "[FR]".
   */
  public static Country findByKey(String key) throws NoSuchObjectException
  {
    try
    {
      return (Country) PersistenceService.getInstance().load(Country.class, key);
    }
    catch(PersistenceException ex)
    {
      throw new NoSuchObjectException(Country.class, "[" + key + "]");
    }
  }

  public boolean equals(Object obj)
  {
    return super.equals(obj);
  }
  
  public int hashCode()
  {
    return super.hashCode();
  }

  /**
   * A country is displayed by its name alone, so a country with no name displays as null.
   */
  public String toDisplay()
  {
    return getName();
  }
  
  // ---------- Currency ----------
  public static final Attribute CURRENCY = DEFINITION.getAttribute("currency");
  
  public Currency getCurrency()
  {
    return (Currency)getValue(CURRENCY, false);
  }
  
  public void setCurrency(Currency currency)
  {
    setValue(CURRENCY, currency, false);
  }
  
  public static CurrencyAttributes currency()
  {
    return ATTRIBUTES.currency();
  }
  
  // ---------- Dial Codes ----------
  
  public static final Attribute DIAL_CODE = DEFINITION.getAttribute("dialCode");
  public static final Attribute DIAL_EXIT_CODE = DEFINITION.getAttribute("dialExitCode");
  
  public String getDialCode()
  {
    return (String)getValue(DIAL_CODE, false);
  }
  
  public void setDialCode(String dialCode)
  {
    setValue(DIAL_CODE, dialCode, false);
  }
  
  public String getDialExitCode()
  {
    return (String)getValue(DIAL_EXIT_CODE, false);
  }
  
  public void setDialExitCode(String dialExitCode)
  {
    setValue(DIAL_EXIT_CODE, dialExitCode, false);
  }
  
  /**
   * The method is synchronized, so filling the cache and scanning it happen under the class lock.
   * The cache holds every country with a non-null dial code, read with the dataset expression
   * switched off. If two countries share a dial code, the last one put wins. The number is matched
   * by prefix against the keys in HashMap iteration order, and the first hit is returned. No
   * longest-prefix rule is applied, so with keys "1" and "12" either may match "1234". If the
   * cached code no longer loads, the error is logged and the scan goes on. The result is null when
   * nothing matches.
   */
  public synchronized static Country getDialedCountry(String rawNumber)
  {
    if(s_countryCodesByDialCode == null)
    {
      s_countryCodesByDialCode = new HashMap<String, String>();
      ObjectQuery<Country> countryQuery = select().where(DIAL_CODE.isNotNull());
      countryQuery.setApplyDatasetExpression(false);
      ObjectList<Country> countries = countryQuery.execute();
      for(Country country : countries)
      {
        s_countryCodesByDialCode.put(country.getDialCode(), country.getCountryCode());
      }
    }
    for(String dialCode : s_countryCodesByDialCode.keySet())
    {
      if(rawNumber.startsWith(dialCode))
      {
        try
        {
          Country dialedCountry = Country.findByKey(s_countryCodesByDialCode.get(dialCode));
          s_log.debug("Determined that '" + rawNumber + "' is in " + dialedCountry);
          return dialedCountry;
        }
        catch(NoSuchObjectException ex)
        {
          s_log.error(ex);
        }
      }
    }
    return null;
  }
  
  protected void onDelete() throws RMException
  {
    super.onDelete();
    // Runs after the base hook so the next getDialedCountry call reloads dial codes from the
    // database.
    s_countryCodesByDialCode = null;
  }
  
  protected void onInsert() throws RMException
  {
    super.onInsert();
    s_countryCodesByDialCode = null;
  }
  
  protected void onUpdate() throws RMException
  {
    super.onUpdate();
    s_countryCodesByDialCode = null;
  }
  
  
  /**
   * The query narrows the candidates. Each one is then checked against its own parsed list of
   * trimmed, comma-separated entries, so a country is returned only when one whole entry equals
   * the code. The first such country in query order wins, and the result is null otherwise.
   */
  public static Country getCountryByMobileCountryCode(String mobileCountryCode)
  {
  	ObjectQuery<Country> countryQuery = select().where(Country.MOBILE_COUNTRY_CODES.contains(mobileCountryCode));
  	countryQuery.setApplyDatasetExpression(false);
		ObjectList<Country> countries = countryQuery.execute();
		for(Country aCountry : countries)
		{
			List<String> codeList = aCountry.getMobileCountryCodeList();
			if(codeList.contains(mobileCountryCode))
			{
				return aCountry;
			}
		}
  	return null;
  }
  
  /*
   * Note that this is not exact match, and cannot be used with an expression query.
   * It determines the country by comparing against ranges of codes.
   */
  public static Country getCountryBySID(String stringSID)
  {
  	ObjectQuery<Country> countryQuery = select().where(Country.SID_CODES.isNotNull());
  	countryQuery.setApplyDatasetExpression(false);
		ObjectList<Country> countries = countryQuery.execute();
  	
  	// The query has already run, but a SID that does not parse as an int is logged and yields null
  	// before any range is tested.
  	int sidInt = 0;
  	try
  	{
  		sidInt = Integer.parseInt(stringSID);
  	}
  	catch(NumberFormatException ex)
  	{
  		s_log.error("Unable to convert \"" + stringSID + "\" into a number.");
  		return null;
  	}
		for(Country aCountry : countries)
		{
			List<String> sidCodeList = aCountry.getSidCodeList();
			
			for(String sidRange : sidCodeList)
			{
				// An entry without a dash is a single value, so "78" gives low = high = 78. An
				// entry with a dash is split at the first dash, so "123-456" gives 123 to 456, and
				// SID 300 matches because both bounds are inclusive. An entry such as "-5" or
				// "a-9" fails to parse, is logged and is skipped.
				int index = sidRange.indexOf("-");
				int low = 0;
				int high = 0;
				try
				{
					if(index == -1)
					{
						low = Integer.parseInt(sidRange);
						high = low;
					}
					else
					{
						low = Integer.parseInt(sidRange.substring(0, index));
						high = Integer.parseInt(sidRange.substring(index+1));
					}
				}
				catch(NumberFormatException ex)
				{
					s_log.error(aCountry + " has one or more SID Codes configured incorectly (must be numeric ranges, e.g. 123-456,78,9-100): " + sidRange);
					continue;
				}
				if(sidInt >= low && sidInt <= high)
				{
					// The first country, in query order, with any matching range is returned, so
					// overlapping ranges resolve by that order.
					return aCountry;
				}
			}
		}
		
		return null;
  }
  
  public static final Attribute MOBILE_COUNTRY_CODES = DEFINITION.getAttribute("mobileCountryCodes");
  
  public String getMobileCountryCodes()
  {
    return (String)getValue(MOBILE_COUNTRY_CODES, false);
  }
  
  public List<String> getMobileCountryCodeList()
  {
  	// Splits on commas, trims each piece and drops empty ones, so " 310, ,208 " gives ["310",
  	// "208"]. A null value gives an empty list, never null.
  	String mobileCountryCodes = getMobileCountryCodes();
  	List<String> mobileCountryCodeList = new ArrayList<String>();
  	if(mobileCountryCodes != null)
  	{
  		for(String s : mobileCountryCodes.split(","))
  		{
  			if(s.trim().length() > 0)
  			{
  				mobileCountryCodeList.add(s.trim());
  			}
  		}
  	}
  	return mobileCountryCodeList;
  }
  
  public void setMobileCountryCodes(String mobileCountryCodes)
  {
    setValue(MOBILE_COUNTRY_CODES, mobileCountryCodes, false);
  }
  
  public static final Attribute SID_CODES = DEFINITION.getAttribute("sidCodes");
  
  public String getSidCodes()
  {
    return (String)getValue(SID_CODES, false);
  }
  
  public List<String> getSidCodeList()
  {
  	// Parsed the same way as the mobile country codes. getCountryBySID then reads each entry as a
  	// single number or a low-high range.
  	String sidCodes = getSidCodes();
  	List<String> sidCodeList = new ArrayList<String>();
  	if(sidCodes != null)
  	{
  		for(String s : sidCodes.split(","))
  		{
  			if(s.trim().length() > 0)
  			{
  				sidCodeList.add(s.trim());
  			}
  		}
  	}
  	return sidCodeList;
  }
  
  public void setSidCodes(String sidCodes)
  {
    setValue(SID_CODES, sidCodes, false);
  }
  
  
	public State getStateByName(String stateName)
	{
  	// Compares names case-insensitively and returns the first match. A null stateName matches
  	// nothing, so the result is null.
  	for(State state : getStates())
  	{
  		if(state.getName().equalsIgnoreCase(stateName))
  		{
  			return state;
  		}
  	}
  	return null;
	}
  
  // -------------------- Cities --------------------
  
  public static final Attribute STATE_LABEL = DEFINITION.getAttribute("stateLabel");
  public static final Attribute CITIES = DEFINITION.getAttribute("cities");
  
  public String getStateLabel()
  {
    return (String)getValue(STATE_LABEL, false);
  }
  
  public void setStateLabel(String name)
  {
    setValue(STATE_LABEL, name, false);
  }
  
  public int getCityCount()
  {
    return getCities().size();
  }
  
  public void addCity(City city)
  {
    city.setCountry(this);
    if(!getCities().contains(city))
    {
      getCities().add(city);
    }
  }
  
  public void removeCity(City city)
  {
    getCities().remove(city);
  }
  
  public void removeAllCities()
  {
    getCities().clear();
  }
    
  public Set<City> getCities()
  {
    return (Set<City>)getValue(CITIES, false);
  }
    
  protected void setCities(Set<City> cities)
  {
    setValue(CITIES, cities, false);
  }

  public static CityAttributes cities()
  {
    return ATTRIBUTES.cities();
  }
  
	// -------------------- Area Codes --------------------
  
  public static final Attribute AREA_CODE_LABEL = DEFINITION.getAttribute("areaCodeLabel");
  public static final Attribute IS_AREA_CODE_REQUIRED = DEFINITION.getAttribute("isAreaCodeRequired");
  public static final Attribute AREA_CODE_LENGTH = DEFINITION.getAttribute("areaCodeLength");

  public String getAreaCodeLabel()
  {
    return (String)getValue(AREA_CODE_LABEL, false);
  }
  
  public void setAreaCodeLabel(String name)
  {
    setValue(AREA_CODE_LABEL, name, false);
  }
  
  public Boolean isIsAreaCodeRequired()
  {
    // A stored null counts as false, so callers always get a non-null Boolean.
    Boolean isAreaCodeRequired = (Boolean)getValue(IS_AREA_CODE_REQUIRED, false);
    if ((isAreaCodeRequired == null) || (isAreaCodeRequired == false)) {
			return false;
		}
    return true;
  }
  
  public void setIsAreaCodeRequired(Boolean isAreaCodeRequired)
  {
    setValue(IS_AREA_CODE_REQUIRED, isAreaCodeRequired, false);
  }
  
  /**
   * The length is kept as a String, not a number.
   */
  public String getAreaCodeLength()
  {
    return (String)getValue(AREA_CODE_LENGTH, false);
  }
  
  public void setAreaCodeLength(String name)
  {
    setValue(AREA_CODE_LENGTH, name, false);
  }

  public static Country getOrCreateCountry(String code)
  {
  	// Null returns null. Otherwise the code is trimmed, and its length picks the key: two
  	// characters search COUNTRY_CODE, three search ISO3_CODE, and any other length returns null.
  	// For example, " fr " becomes "fr" and is matched against COUNTRY_CODE as given, with no
  	// change of case.
  	if(code == null)	return null;
  	code = code.trim();
  	Expression where = null;
  	if(code.length() == 2)
  	{
  		where = Country.COUNTRY_CODE.isEqualTo(code);
  	}
  	else if(code.length() == 3)
  	{
  		where = Country.ISO3_CODE.isEqualTo(code);
  	}
  	else
  	{
  		return null;
  	}
  	ObjectList<Country> countries = select().where(where).execute();
  	// Unlike the other lookups, this query leaves the dataset expression at its default.
  	if(countries.isEmpty())
  	{
  		// only two-letter codes can be used to create a new country
  		if(code.length() != 2)
  		{
  			return null;
  		}
  		// The new country uses the code as both key and name and is committed at once. A
  		// persistence failure surfaces as an unchecked RMRuntimeException.
  		Country country = Country.DEFINITION.newInstance();
  		country.setCountryCode(code);
  		country.setName(code);
  		try
			{
				country.commit();
			}
			catch(PersistenceException ex)
			{
				throw new RMRuntimeException(ex); 
			}
  		return country;
  	}
  	// If several countries match, the first in query order is returned.
  	return countries.get(0);
  }
  
  public State getOrCreateState(String stateCodeOrName)
  {
  	// The single string serves as both short name and full name, and nothing is truncated.
  	return getOrCreateState(stateCodeOrName, stateCodeOrName, false);
  }
  
  public State getOrCreateState(String stateCode, String stateName, boolean truncateIfNecessary)
  {
  	// Only the code is trimmed and checked for emptiness. The name is used as given and may be
  	// null.
  	if(stateCode == null)	return null;
  	stateCode = stateCode.trim();
  	if(stateCode.length() == 0)	return null;

  	// When asked, the code and name are passed through StringUtil.truncate with limits of 15 and
  	// 100 before matching, so an existing state is found by its truncated short name.
  	if(truncateIfNecessary)
  	{
  		stateCode = StringUtil.truncate(stateCode, 15);
  		stateName = StringUtil.truncate(stateName, 100);
  	}
  	
		for(State state : this.getStates())
		{
			// Matching is by short name, case-insensitively, against this country's states.
			if(state.getShortName().equalsIgnoreCase(stateCode))
			{
				return state;
			}
		}
		State state = State.DEFINITION.newInstance();
		state.setCountry(this);
		state.setShortName(stateCode);
		state.setName(stateName);
		try
		{
			// The new state is committed before it is added to this country. The country itself is
			// not committed here.
			state.commit();
		}
		catch(PersistenceException ex)
		{
			throw new RMRuntimeException(ex); 
		}
		this.addState(state);
		return state;
  }
  
  
  /**
   * getOrCreateCountry looks up three-character codes against this attribute, and it never sets it
   * on countries it creates.
   */
  public static final Attribute ISO3_CODE = DEFINITION.getAttribute("iso3Code");
  
  public String getIso3Code()
  {
    return (String)getValue(ISO3_CODE, false);
  }
  
  public void setIso3Code(String iso3Code)
  {
    setValue(ISO3_CODE, iso3Code, false);
  }
  
  public static final Attribute REGION = DEFINITION.getAttribute("region");
  
  public Region getRegion()
  {
    return (Region)getValue(REGION, false);
  }
  
  public void setRegion(Region region)
  {
    setValue(REGION, region, false);
  }

  public static RegionAttributes region()
  {
    return ATTRIBUTES.region();
  }

}
