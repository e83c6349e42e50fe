/*
 * Holds a bookmark's values in a property map keyed by its ref, so the personal group can store
 * and read them back as a configurable component of type "bookmark". A new bookmark is built from
 * a saved object: it takes the class name and primary key to drill to, the object's display text
 * as link text, and the definition's name plus that text as description. Clicking it asks the
 * application to drill to that object again, and sorting compares the text it shows.
 */
package com.jalvolio.ui.misc.bookmark;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.ConfigurablePropertyMap;
import com.jalvolio.config.IntProperty;
import com.jalvolio.config.MessageProperty;
import com.jalvolio.config.StringProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.AbstractAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * A link a user keeps to one object: a favorite (type 0, ref "Favorite.<business object>.<time>")
 * or an object viewed recently (type 1, ref "Recent.<business object>.<time>"). It is kept in the
 * user's personal group; as a menu item it opens the object.
 */
public class Bookmark extends AbstractAction implements Configurable
{
	public static final String COMPONENT_TYPE = "bookmark";

	public static final int TYPE_FAVORITE = 0;
	public static final int TYPE_RECENTLY_VIEWED = 1;

	public static final ConfigurableProperty DESCR = new MessageProperty(COMPONENT_TYPE, "descr");
	public static final ConfigurableProperty DRILL_TO_CLASS_NAME = new StringProperty(COMPONENT_TYPE, "drillToClassName");
	public static final ConfigurableProperty DRILL_TO_ID = new StringProperty(COMPONENT_TYPE, "drillToId");
	public static final ConfigurableProperty LINK_TEXT = new MessageProperty(COMPONENT_TYPE, "linkText");
	public static final ConfigurableProperty LOCATION = new IntProperty(COMPONENT_TYPE, "location");
	public static final ConfigurableProperty TYPE = new IntProperty(COMPONENT_TYPE, "type");

	/**
	 * Identifies the bookmark; the property map is created with the same ref, and setRef updates
	 * both together.
	 */
	private String _ref;
	private ConfigurablePropertyMap _properties;
	private boolean _base = false;
	private String _createdByGroupRef;

	/**
	 * A bookmark read back from the group; the factory sets its values.
	 */
	public Bookmark(String ref)
	{
		// All three values of the base action are left null; the text and icon this class reports
		// come from getText and getIcon below.
		super(null, null, null);
		_ref = ref;
		_properties = new ConfigurablePropertyMap(ref);
	}

	/**
	 * A new bookmark to the given saved object.
	 * 
	 * @param type TYPE_FAVORITE or TYPE_RECENTLY_VIEWED.
	 */
	public Bookmark(Persistent object, int type)
	{
		// The ref is made before any value is set, because the property map that stores the values
		// is keyed by it.
		this(createRef(object, type));
		setType(type);
		setDrillToClassName(object.getDefinition().getClassName());
		setDrillToId(String.valueOf(object.getPrimaryKey()));
		Message text = new Message(object.toDisplay());
		setLinkText(text);
		// The description is the definition's name, then ": ", then the link text; for example, a
		// definition named Customer and display text Smith give "Customer: Smith".
		setDescription(object.getDefinition().getName().append(": ").append(text));
	}

	private static String createRef(Persistent object, int type)
	{
		// Only TYPE_RECENTLY_VIEWED gets "Recent."; any other value, 0 or not, gets "Favorite.",
		// which is the prefix BookmarksDialog reads favorites by.
		String prefix = type == TYPE_RECENTLY_VIEWED ? "Recent." : "Favorite.";
		return prefix + object.getDefinition().getRef() + "." + System.currentTimeMillis();
	}

	/**
	 * Opens the object the bookmark leads to.
	 */
	public void actionPerformed(ActionEvent e)
	{
		try
		{
			// Looks the definition up by the stored class name and drills to the stored primary
			// key text.
			Application.getInstance().drillTo(getBusinessObjectDefinition(), getDrillToId());
		}
		catch (NoSuchObjectException ex)
		{
			// A missing object is reported in an error dialog instead of being thrown to the
			// caller.
			new ErrorDialog(ex).setVisible(true);
		}
	}

	public BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition()
	{
		return BusinessObjectDefinition.getInstance(getDrillToClassName());
	}

	public Message getText()
	{
		return getLinkText();
	}

	public BaseImage getIcon()
	{
		// The icon follows the bookmarked object's definition and is taken from the icon resource
		// path.
		return BaseImage.getImage(ResourcePath.IMAGE_ICON, getBusinessObjectDefinition().getIconPath());
	}

	public Message getLinkText()
	{
		return _properties.getMessage(LINK_TEXT);
	}

	public void setLinkText(Message linkText)
	{
		_properties.set(LINK_TEXT, linkText);
	}

	public Message getDescription()
	{
		return _properties.getMessage(DESCR);
	}

	public void setDescription(Message description)
	{
		_properties.set(DESCR, description);
	}

	public String getDrillToClassName()
	{
		return _properties.getString(DRILL_TO_CLASS_NAME);
	}

	public void setDrillToClassName(String drillToClassName)
	{
		_properties.set(DRILL_TO_CLASS_NAME, drillToClassName);
	}

	/**
	 * @return the primary key of the object, as text.
	 */
	public String getDrillToId()
	{
		return _properties.getString(DRILL_TO_ID);
	}

	public void setDrillToId(String drillToId)
	{
		_properties.set(DRILL_TO_ID, drillToId);
	}

	public Integer getLocation()
	{
		return (Integer)_properties.get(LOCATION);
	}

	public void setLocation(Integer location)
	{
		_properties.set(LOCATION, location);
	}

	public int getType()
	{
		return _properties.getInt(TYPE);
	}

	public void setType(int type)
	{
		_properties.setInt(TYPE, type);
	}

	public String getRef()
	{
		return _ref;
	}

	public void setRef(String ref)
	{
		_ref = ref;
		// Keeps the map's ref in step with the field, so the values stay filed under the new ref.
		_properties.setRef(ref);
	}

	public String getComponentType()
	{
		return COMPONENT_TYPE;
	}

	public Object getValue(ConfigurableProperty property)
	{
		return _properties.get(property);
	}

	public Object getUnconfiguredValue(ConfigurableProperty property)
	{
		return _properties.getUnconfigured(property);
	}

	public void setValue(ConfigurableProperty property, Object value)
	{
		_properties.set(property, value);
	}

	public boolean isBase()
	{
		return _base;
	}

	public void setBase(boolean base)
	{
		_base = base;
	}

	/**
	 * Bookmarks are saved through the personalization service.
	 */
	public void save(Group group) throws PersistenceException
	{
		throw new UnsupportedOperationException();
	}

	public String getCreatedByGroupRef()
	{
		return _createdByGroupRef;
	}

	public void setCreatedByGroupRef(String createdByGroupRef)
	{
		_createdByGroupRef = createdByGroupRef;
	}

	public int compareTo(Configurable that)
	{
		// Orders by toString, so bookmarks sort by translated link text, or by ref when there is
		// none; any other Configurable is compared by its own toString.
		return toString().compareTo(that.toString());
	}

	public String toString()
	{
		// Falls back to the ref when no link text is set, for example "Favorite.<definition
		// ref>.<millis>".
		return getLinkText() == null ? _ref : getLinkText().getTranslatedText();
	}
}
