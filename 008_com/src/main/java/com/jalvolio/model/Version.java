/*
 * Represents the version of a subsystem as a persistent object keyed by the subsystem string, with
 * major, minor, maintenance, dev-build and patch-level numbers plus build and audit dates. Static
 * helpers build queries and look a row up by subsystem. Separately, getBuildDate, getBuildNumber
 * and getIFixVersion read build information from META-INF/Version.properties under the web
 * application root, which getVersionProperties loads on first use and caches in s_versionProps for
 * later calls.
 */
package com.jalvolio.model;

import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.servlet.RequestContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Properties;

public class Version extends Persistent
{
	private static final Logger s_log = Logger.getLogger(Version.class.getName());

	/**
	 * Null until a load succeeds; read and written only inside the synchronized
	 * getVersionProperties.
	 */
	private static Properties s_versionProps;

	/**
	 * 'DEFINITION' holds the information that describes the business
	 * object's type as well as its attributes.
	 */
	public static final BusinessObjectDefinition<Version> DEFINITION = (BusinessObjectDefinition<Version>)
		MetadataManager.getInstance().getType(Version.class.getName());

	public static final Attribute SUBSYSTEM = DEFINITION.getAttribute("subsystem");
	public static final Attribute MAJOR = DEFINITION.getAttribute("major");
	public static final Attribute MINOR = DEFINITION.getAttribute("minor");
	public static final Attribute MAINTENANCE = DEFINITION.getAttribute("maintenance");
	public static final Attribute DEV_BUILD = DEFINITION.getAttribute("devBuild");
	public static final Attribute BUILT = DEFINITION.getAttribute("built");

	/**
	 * The subsystem name is the key used by findByKey and is held in a plain field, not through
	 * setValue.
	 */
	private String _subsystem;

	protected Version()
	{
		super();
	}

	public String getSubsystem()
	{
		return _subsystem;
	}

	public void setSubsystem(String subsystem)
	{
		_subsystem = subsystem;
	}

	public Integer getMajor()
	{
		return (Integer)getValue(MAJOR, false);
	}

	public void setMajor(Integer major)
	{
		setValue(MAJOR, major, false);
	}

	public Integer getMinor()
	{
		return (Integer)getValue(MINOR, false);
	}

	public void setMinor(Integer minor)
	{
		setValue(MINOR, minor, false);
	}

	public Integer getMaintenance()
	{
		return (Integer)getValue(MAINTENANCE, false);
	}

	public void setMaintenance(Integer maintenance)
	{
		setValue(MAINTENANCE, maintenance, false);
	}

	public Integer getDevBuild()
	{
		return (Integer)getValue(DEV_BUILD, false);
	}

	public void setDevBuild(Integer devBuild)
	{
		setValue(DEV_BUILD, devBuild, false);
	}

	public Date getBuilt()
	{
		return (Date)getValue(BUILT, false);
	}

	public void setBuilt(Date built)
	{
		setValue(BUILT, built, false);
	}

	public static ObjectQuery<Version> select()
	{
		return new ObjectQuery<Version>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute)
	{
		return new AttributeQuery(com.jalvolio.model.Version.DEFINITION, attribute);
	}

	/**
	 * Matches on subsystem including logically deleted rows; zero matches throw
	 * NoSuchObjectException and several throw a RuntimeException, so a returned Version is the
	 * sole row for that subsystem.
	 */
	public static Version findByKey(String subsystem)
		throws NoSuchObjectException
	{
		ObjectQuery<com.jalvolio.model.Version> request = new ObjectQuery<com.jalvolio.model.Version>(com.jalvolio.model.Version.DEFINITION);
		Expression expression = com.jalvolio.model.Version.SUBSYSTEM.isEqualTo(subsystem);
		request.setShowLogicalDeletes(true);
		List objects = request.where(expression).execute();
		if (objects.size() == 0)
			throw new NoSuchObjectException(com.jalvolio.model.Version.class, ("[" + subsystem + "]"));
		if (objects.size() > 1)
			throw new RuntimeException(("More than one " + com.jalvolio.model.Version.class.getName() + " found with key [" + subsystem + "]" + "!"));
		return (com.jalvolio.model.Version)objects.get(0);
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

	private static final com.jalvolio.model.attributes.VersionAttributes ATTRIBUTES = new com.jalvolio.model.attributes.VersionAttributes();
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");

	public Date getCreationDate()
	{
		return (Date)getValue(com.jalvolio.model.Version.CREATION_DATE, false);
	}

	public void setCreationDate(Date creationDate)
	{
		setValue(com.jalvolio.model.Version.CREATION_DATE, creationDate, false);
	}

	public Date getModificationDate()
	{
		return (Date)getValue(com.jalvolio.model.Version.MODIFICATION_DATE, false);
	}

	public void setModificationDate(Date modificationDate)
	{
		setValue(com.jalvolio.model.Version.MODIFICATION_DATE, modificationDate, false);
	}

	public ApplicationUser getCreatedBy()
	{
		return (ApplicationUser)getValue(com.jalvolio.model.Version.CREATED_BY, false);
	}

	public void setCreatedBy(ApplicationUser createdBy)
	{
		setValue(com.jalvolio.model.Version.CREATED_BY, createdBy, false);
	}

	public static com.jalvolio.model.attributes.ApplicationUserAttributes createdBy()
	{
		return ATTRIBUTES.createdBy();
	}

	public static final Attribute PATCH_LEVEL = DEFINITION.getAttribute("patchLevel");


	public Integer getPatchLevel()
	{
		return (Integer)getValue(com.jalvolio.model.Version.PATCH_LEVEL, false);
	}

	public void setPatchLevel(Integer patchLevel)
	{
		setValue(com.jalvolio.model.Version.PATCH_LEVEL, patchLevel, false);
	}


	/**
	 * Lists the fields in a fixed order, with unset values printed as "null" by string
	 * concatenation; createdBy is not included.
	 */
	@Override
	public String toDisplay()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("Version(");
		sb.append("subsystem=" + getSubsystem());
		sb.append(",major=" + getMajor());
		sb.append(",minor=" + getMinor());
		sb.append(",maintenance=" + getMaintenance());
		sb.append(",devBuild=" + getDevBuild());
		sb.append(",built=" + getBuilt());
		sb.append(",creationDate=" + getCreationDate());
		sb.append(",modificationDate=" + getModificationDate());
		sb.append(",patchLevel=" + getPatchLevel());
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Returns null when the properties file could not be loaded or the value fails to parse; a
	 * parse failure is logged as an error rather than thrown.
	 */
	public static Date getBuildDate()
	{
		Properties props = getVersionProperties();
		if (props != null)
		{
			// The property is expected as eight digits in year, month, day order with no
			// separators, such as "YYYYMMDD".
			StringBuffer builddate = new StringBuffer(props.getProperty("builddate"));
			builddate.insert(4, '/');
			// Index 7 rather than 6 because the first insert shifted the later characters right by
			// one, so "YYYYMMDD" becomes "YYYY/MM/DD", matching the pattern below.
			builddate.insert(7, '/');
			SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
			try
			{
				// SimpleDateFormat is lenient by default, so out-of-range month or day values roll
				// over instead of causing a ParseException.
				return new Date(format.parse(builddate.toString()).getTime());
			}
			catch (ParseException e)
			{
				s_log.error("Error parsing builddate: " + e);
			}
		}

		return null;
	}

	/**
	 * Returns the raw buildnumber value, or null when the file could not be loaded or has no such
	 * key.
	 */
	public static String getBuildNumber()
	{
		Properties props = getVersionProperties();
		if (props != null)
		{
			return props.getProperty("buildnumber");
		}

		return null;
	}
	
	/**
	 * Same lookup as getBuildNumber for the ifixversion key, with the same null cases.
	 */
	public static String getIFixVersion() {
		Properties props = getVersionProperties();
		if (props != null) 
			return props.getProperty("ifixversion");
		return null;
	}

	/**
	 * Synchronized so concurrent first callers do not load the file at the same time. The file is
	 * resolved against the web application root from RequestContext. Any failure, including
	 * errors, is logged and returns null without caching anything, so each later call tries the
	 * load again until one succeeds.
	 */
	private static synchronized Properties getVersionProperties()
	{
		if (s_versionProps == null)
		{
			File webappRoot = RequestContext.getInstance().
				getWebappRoot();
			File versionFile = new File(webappRoot, "META-INF/Version.properties");
			try (InputStream is = new FileInputStream(versionFile))
			{
				// cache only a completely loaded set of properties
				Properties loaded = new Properties();
				loaded.load(is);
				s_versionProps = loaded;
			}
			catch (Throwable t)
			{
				s_log.error("Unable to load Version.properties: " + t);
				return null;
			}
		}

		return s_versionProps;
	}
}
