/*
 * Maps a region record onto typed accessors over the inherited attribute store; the class extends
 * Hierarchy and keeps its id in a plain field. Names, codes, coordinates, an IP range, a time zone
 * and references to other regions all go through getValue and setValue. NAME, TYPE, VSM_ID and
 * RECORD_STATE are cached constants, while the other accessors look their attribute up by name on
 * every call. The static ownerAccount method returns the owner account attributes from a shared
 * RegionAttributes instance.
 */
package com.jalvolio.model;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.attributes.RegionAttributes;
import java.util.Date;

/**
 * A geographic region: a hierarchy whose type is "region", with the countries it holds.
 */
public class Region extends Hierarchy
{
	/**
	 * Resolved by this class's own name; every attribute lookup below, cached or per call, goes
	 * through it.
	 */
	public static final BusinessObjectDefinition<Region> DEFINITION = (BusinessObjectDefinition<Region>)
		MetadataManager.getInstance().getType(Region.class.getName());
	/**
	 * Shared by every call to the static ownerAccount() method.
	 */
	private static final RegionAttributes ATTRIBUTES = new RegionAttributes();

	public static final Attribute NAME = DEFINITION.getAttribute("name");
	public static final Attribute TYPE = DEFINITION.getAttribute("type");
	public static final Attribute VSM_ID = DEFINITION.getAttribute("vsmId");
	/**
	 * COUNTRIES has no accessor here; it is reachable only through this constant.
	 */
	public static final Attribute COUNTRIES = DEFINITION.getAttribute("countries");
	/**
	 * Cached, so setRecordState skips the lookup that the other audit setters make by name on each
	 * call.
	 */
	public static final Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");

	/**
	 * The id lives in a plain field, outside the attribute store.
	 */
	private Long _id;

	protected Region()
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

	/**
	 * Only a setter exists for the type; reading it back needs getValue with TYPE.
	 */
	public void setType(String type)
	{
		setValue(TYPE, type, false);
	}

	/**
	 * Static and tied to no record: it returns attributes from the shared ATTRIBUTES.
	 * getOwnerAccount, by contrast, reads one record's value under the attribute named
	 * ownerAccount.
	 */
	public static ApplicationAccountAttributes ownerAccount()
	{
		return ATTRIBUTES.ownerAccount();
	}

	public void setCreationDate(Date creationDate)
	{
		setValue(DEFINITION.getAttribute("creationDate"), creationDate, false);
	}

	public void setModificationDate(Date modificationDate)
	{
		setValue(DEFINITION.getAttribute("modificationDate"), modificationDate, false);
	}

	public void setRecordState(Double recordState)
	{
		setValue(RECORD_STATE, recordState, false);
	}

	public void setCreatedBy(ApplicationUser createdBy)
	{
		setValue(DEFINITION.getAttribute("createdBy"), createdBy, false);
	}

	public void setModifiedBy(ApplicationUser modifiedBy)
	{
		setValue(DEFINITION.getAttribute("modifiedBy"), modifiedBy, false);
	}

	public String getCode()
	{
		return (String)getValue(DEFINITION.getAttribute("code"), false);
	}

	public void setCode(String code)
	{
		setValue(DEFINITION.getAttribute("code"), code, false);
	}

	public DataSource getDataSource()
	{
		return (DataSource)getValue(DEFINITION.getAttribute("dataSource"), false);
	}

	public void setDataSource(DataSource dataSource)
	{
		setValue(DEFINITION.getAttribute("dataSource"), dataSource, false);
	}

	/**
	 * duplicateOf and masterRecord each point to another Region. Each value is cast to Region, so
	 * what is stored under these names must be a Region or null.
	 */
	public Region getDuplicateOf()
	{
		return (Region)getValue(DEFINITION.getAttribute("duplicateOf"), false);
	}

	public void setDuplicateOf(Region duplicateOf)
	{
		setValue(DEFINITION.getAttribute("duplicateOf"), duplicateOf, false);
	}

	/**
	 * The IP range is held as two strings, endingIp and startingIp.
	 */
	public String getEndingIp()
	{
		return (String)getValue(DEFINITION.getAttribute("endingIp"), false);
	}

	public void setEndingIp(String endingIp)
	{
		setValue(DEFINITION.getAttribute("endingIp"), endingIp, false);
	}

	/**
	 * Latitude and longitude are Doubles, and their setters pass any value, null included, to
	 * setValue.
	 */
	public Double getLatitude()
	{
		return (Double)getValue(DEFINITION.getAttribute("latitude"), false);
	}

	public void setLatitude(Double latitude)
	{
		setValue(DEFINITION.getAttribute("latitude"), latitude, false);
	}

	public Double getLongitude()
	{
		return (Double)getValue(DEFINITION.getAttribute("longitude"), false);
	}

	public void setLongitude(Double longitude)
	{
		setValue(DEFINITION.getAttribute("longitude"), longitude, false);
	}

	public Region getMasterRecord()
	{
		return (Region)getValue(DEFINITION.getAttribute("masterRecord"), false);
	}

	public void setMasterRecord(Region masterRecord)
	{
		setValue(DEFINITION.getAttribute("masterRecord"), masterRecord, false);
	}

	/**
	 * Looks the attribute up by name on each call; this class declares no OWNER_ACCOUNT constant.
	 */
	public ApplicationAccount getOwnerAccount()
	{
		return (ApplicationAccount)getValue(DEFINITION.getAttribute("ownerAccount"), false);
	}

	public void setOwnerAccount(ApplicationAccount ownerAccount)
	{
		setValue(DEFINITION.getAttribute("ownerAccount"), ownerAccount, false);
	}

	/**
	 * The parent can be set but has no getter here, and the setter only accepts a Region.
	 */
	public void setParent(Region parent)
	{
		setValue(DEFINITION.getAttribute("parent"), parent, false);
	}

	public String getStatus()
	{
		return (String)getValue(DEFINITION.getAttribute("status"), false);
	}

	public void setStatus(String status)
	{
		setValue(DEFINITION.getAttribute("status"), status, false);
	}

	public String getTimeZone()
	{
		return (String)getValue(DEFINITION.getAttribute("timeZone"), false);
	}

	public void setTimeZone(String timeZone)
	{
		setValue(DEFINITION.getAttribute("timeZone"), timeZone, false);
	}

	public String getStartingIp()
	{
		return (String)getValue(DEFINITION.getAttribute("startingIp"), false);
	}

	public void setStartingIp(String startingIp)
	{
		setValue(DEFINITION.getAttribute("startingIp"), startingIp, false);
	}

	/**
	 * vsmId uses the cached VSM_ID constant and is typed as a String.
	 */
	public String getVsmId()
	{
		return (String)getValue(VSM_ID, false);
	}

	public void setVsmId(String vsmId)
	{
		setValue(VSM_ID, vsmId, false);
	}

	/**
	 * NAME is cached, but this class only writes it.
	 */
	public void setName(String name)
	{
		setValue(NAME, name, false);
	}

	public String getDescription()
	{
		return (String)getValue(DEFINITION.getAttribute("description"), false);
	}

	public void setDescription(String description)
	{
		setValue(DEFINITION.getAttribute("description"), description, false);
	}

	/**
	 * Ten level accessors, level1 to level10, each hold a Region and look their attribute up by
	 * name on every call.
	 */
	public Region getLevel1()
	{
		return (Region)getValue(DEFINITION.getAttribute("level1"), false);
	}

	public void setLevel1(Region level1)
	{
		setValue(DEFINITION.getAttribute("level1"), level1, false);
	}

	public Region getLevel2()
	{
		return (Region)getValue(DEFINITION.getAttribute("level2"), false);
	}

	public void setLevel2(Region level2)
	{
		setValue(DEFINITION.getAttribute("level2"), level2, false);
	}

	public Region getLevel3()
	{
		return (Region)getValue(DEFINITION.getAttribute("level3"), false);
	}

	public void setLevel3(Region level3)
	{
		setValue(DEFINITION.getAttribute("level3"), level3, false);
	}

	public Region getLevel4()
	{
		return (Region)getValue(DEFINITION.getAttribute("level4"), false);
	}

	public void setLevel4(Region level4)
	{
		setValue(DEFINITION.getAttribute("level4"), level4, false);
	}

	public Region getLevel5()
	{
		return (Region)getValue(DEFINITION.getAttribute("level5"), false);
	}

	public void setLevel5(Region level5)
	{
		setValue(DEFINITION.getAttribute("level5"), level5, false);
	}

	public Region getLevel6()
	{
		return (Region)getValue(DEFINITION.getAttribute("level6"), false);
	}

	public void setLevel6(Region level6)
	{
		setValue(DEFINITION.getAttribute("level6"), level6, false);
	}

	public Region getLevel7()
	{
		return (Region)getValue(DEFINITION.getAttribute("level7"), false);
	}

	public void setLevel7(Region level7)
	{
		setValue(DEFINITION.getAttribute("level7"), level7, false);
	}

	public Region getLevel8()
	{
		return (Region)getValue(DEFINITION.getAttribute("level8"), false);
	}

	public void setLevel8(Region level8)
	{
		setValue(DEFINITION.getAttribute("level8"), level8, false);
	}

	public Region getLevel9()
	{
		return (Region)getValue(DEFINITION.getAttribute("level9"), false);
	}

	public void setLevel9(Region level9)
	{
		setValue(DEFINITION.getAttribute("level9"), level9, false);
	}

	/**
	 * level10 is the last level attribute; a deeper level would need its own attribute in the
	 * metadata and a new pair of accessors.
	 */
	public Region getLevel10()
	{
		return (Region)getValue(DEFINITION.getAttribute("level10"), false);
	}

	public void setLevel10(Region level10)
	{
		setValue(DEFINITION.getAttribute("level10"), level10, false);
	}
}
