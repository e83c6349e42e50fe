package com.jalvolio.version;

import com.jalvolio.util.Mode;

import java.util.Calendar;
import java.util.Date;

/**
 * The <code>Version</code> class stores general information about application versions. Use the VersionManager class
 * to perform specific version operations.
 * 
 */
public class Version
{
	
	/* ************************************************************************
	 * Static And Instance Variable Declarations
	 * ************************************************************************
	 */

	public static final int LATEST_LESS_THAN_THIS = Integer.MAX_VALUE;

	/**
	 * major version #
	 */
	private int _major;

	/**
	 * minor version #
	 */
	private int _minor;

	/**
	 * maintenance version #
	 */
	private int _maintenance;

	/**
	 * patch release # grouping of bug fixes or small enhancement releases
	 */
	private int _patchLevel;

	/**
	 * dev build req'd for updates to the trunk between major, minor and maintenance releases.
	 */
	private int _devBuild;

	/**
	 * date of this build.
	 */
	private Date _built;

	/* ************************************************************************
	 * Constructors
	 * ************************************************************************
	 */

	/**
	 * Constructs a new Version object without patchLevel
	 * 
	 * @param pMajor
	 *          major version #
	 * @param pMinor
	 *          minor version #
	 * @param pMaintenance
	 *          maintenance version #
	 * @param pDevBuild
	 *          dev build #
	 */
	public Version(int pMajor, int pMinor, int pMaintenance, int pDevBuild)
	{
		// The four-argument form sets the patch level to 0 and stamps the build date with the
		// current time, so two instances made with the same numbers differ only in their built
		// date.
		this(pMajor, pMinor, pMaintenance, 0, pDevBuild, new Date());
	}

	/**
	 * Constructs a new Version object with patchLevel
	 * 
	 * @param pMajor
	 *          major version #
	 * @param pMinor
	 *          minor version #
	 * @param pMaintenance
	 *          maintenance version #
	 * @param pPatchLevel
	 *          patch Level #
	 * @param pDevBuild
	 *          dev build #
	 */
	public Version(int pMajor, int pMinor, int pMaintenance, int pPatchLevel, int pDevBuild)
	{
		this(pMajor, pMinor, pMaintenance, pPatchLevel, pDevBuild, new Date());
	}

	/**
	 * Constructs a new Version object with the given built date.
	 * 
	 * @param pMajor
	 * @param pMinor
	 * @param pMaintenance
	 * @param pPatchLevel
	 * @param pDevBuild
	 * @param pBuilt
	 */
	/* package */Version(int pMajor, int pMinor, int pMaintenance, int pPatchLevel, int pDevBuild, Date pBuilt)
	{
		// The fields are never reassigned after construction, which keeps equals and hashCode
		// stable for instances used as HashMap keys.
		_major = pMajor;
		_minor = pMinor;
		_maintenance = pMaintenance;
		_patchLevel = pPatchLevel;
		_devBuild = pDevBuild;
		_built = pBuilt;
	}

	/**
	 * create a java.util.Date from date time elements.
	 * 
	 * @param pYear
	 * @param pMonth 1-12
	 * @param pDay 1-31
	 * @param pHour
	 * @param pMinute
	 * @param pSecond
	 * @return
	 */
	protected static Date createDate(int pYear, int pMonth, int pDay, int pHour, int pMinute, int pSecond)
	{
		Calendar cal = Calendar.getInstance();
		cal.clear();
		// Calendar months are 0-based, so pMonth 1 (January) becomes 0 and 12 becomes 11; clear()
		// above zeroes milliseconds so equal inputs give equal dates.
		cal.set(pYear, pMonth - 1, pDay, pHour, pMinute, pSecond); // month is 0 based
		return cal.getTime();
	}

	/* ************************************************************************
	 * Business Methods
	 * ************************************************************************
	 */

	/**
	 * Tests if this version is before the given version, comparing major, minor, maintenance, patch level and dev
	 * build in that order.
	 * 
	 * @return boolean
	 */
	/* package */boolean isBefore(Version pCompareVersion)
	{
		// Fields are compared from most to least significant; a later field only decides when
		// every earlier one is equal, so 5.9.9.9.9 is before 6.0.0.0.0. Equal versions return
		// false.
		if(_major < pCompareVersion._major)
		{
			return true;
		}

		if(_major == pCompareVersion._major && _minor < pCompareVersion._minor)
		{
			return true;
		}

		if(_major == pCompareVersion._major && _minor == pCompareVersion._minor
		  && _maintenance < pCompareVersion._maintenance)
		{
			return true;
		}

		if(_major == pCompareVersion._major && _minor == pCompareVersion._minor
		  && _maintenance == pCompareVersion._maintenance && _patchLevel < pCompareVersion._patchLevel)
		{
			return true;
		}

		if(_major == pCompareVersion._major && _minor == pCompareVersion._minor
		  && _maintenance == pCompareVersion._maintenance && 
		  	_patchLevel == pCompareVersion._patchLevel && _devBuild < pCompareVersion._devBuild)
		{
			return true;
		}

		return false;
	}

	/* ************************************************************************
	 * Get Methods
	 * ************************************************************************
	 */

	/**
	 * major version #
	 */
	public int getMajor()
	{
		return _major;
	}

	/**
	 * minor version #
	 */
	public int getMinor()
	{
		return _minor;
	}

	/**
	 * maintenance version # Patches < maintenance releases < minor releases < major releases
	 */
	public int getMaintenance()
	{
		return _maintenance;
	}

	/**
	 * Patch level # Patches < maintenance releases < minor releases < major releases
	 */
	public int getPatchLevel()
	{
		return _patchLevel;
	}

	/**
	 * dev build # = is a sub-release that cannot be categorized as to the other releases.
	 */
	public int getDevBuild()
	{
		return _devBuild;
	}

	/**
	 * date software was built (version installed)
	 */
	public Date getBuilt()
	{
		return _built;
	}

	/**
	 * @see java.lang.Object#equals
	 */
	public boolean equals(Object pObject)
	{
		if(pObject == null)
		{
			return false;
		}

		if(pObject instanceof Version)
		{
			Version that = (Version) pObject;

			// The built date is left out, so versions with the same five numbers are equal
			// whatever their build date.
			if(_major == that._major && _minor == that._minor && _maintenance == that._maintenance  
					&& _patchLevel == that._patchLevel && _devBuild == that._devBuild)
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * @see java.lang.Object#hashCode
	 */
	public int hashCode()
	{
		// Only equal versions need equal hashes; toString varies with Mode.isDev() but is
		// consistent within one process, and equal versions always produce the same string.
		return toString().hashCode();
	}

	/**
	 * @see java.lang.Object#toString
	 */
	public String toString(boolean pShowDevBuild)
	{
		StringBuffer version = new StringBuffer();

		version.append(_major);
		version.append(".");
		version.append(_minor);
		version.append(".");
		version.append(_maintenance);
		version.append(".");
		version.append(_patchLevel);
		
		if(pShowDevBuild){
		  version.append(".");
		  version.append(_devBuild);
		}

		return version.toString();
	}
	
	public String toString(){
	  // The dev build is shown only in dev mode, so callers that need it regardless pass true to
	  // toString(boolean).
	  boolean displayDevBuild = Mode.isDev();
	  return toString(displayDevBuild);
	}

}
