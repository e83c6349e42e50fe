package com.jalvolio.ui.module;

import com.jalvolio.config.BooleanProperty;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.ConfigurablePropertyMap;
import com.jalvolio.config.MessageProperty;
import com.jalvolio.config.RadioButtonProperty;
import com.jalvolio.config.StringProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.personalization.Preference;
import com.jalvolio.personalization.general.DefaultModuleMostRecentPreference;
import com.jalvolio.personalization.general.DefaultModulePreference;
import com.jalvolio.security.Group;
import com.jalvolio.ui.tab.BaseTab;

import java.util.Iterator;

/**
 * Base for one top-level module of an ApplicationWithModules, shown as a tab of the application
 * with its icon. Its settings live in a
 * ConfigurablePropertyMap keyed by the module's ref, which is the untranslated text of the label
 * it was created with (sub modules and preferences build their refs on it).
 */
public abstract class Module extends BaseTab implements Configurable
{
	public static final String COMPONENT_TYPE = "module";

	public static ConfigurableProperty ALLOWED = new BooleanProperty(COMPONENT_TYPE, "allowed", true, Message.VIEW);
	public static ConfigurableProperty DEFAULT = new RadioButtonProperty(COMPONENT_TYPE, "default");
	static
	{
		// one module of the radio set is the default; the others are not
		DEFAULT.setDefaultValue(Boolean.FALSE);
	}
	public static ConfigurableProperty LABEL = new MessageProperty(COMPONENT_TYPE, "label");
	public static ConfigurableProperty SHORT_LABEL = new MessageProperty(COMPONENT_TYPE, "shortLabel");
	public static ConfigurableProperty HTML = new StringProperty(COMPONENT_TYPE, "html", ControlType.TEXT_AREA);

	/**
	 * The user's default module, stored as the module's ref.
	 */
	public static final Preference PREFERENCE_DEFAULT = new DefaultModulePreference();

	/**
	 * True when the user starts in the module used most recently instead of PREFERENCE_DEFAULT.
	 */
	public static final Preference PREFERENCE_DEFAULT_MOST_RECENT = new DefaultModuleMostRecentPreference();

	private String _ref;
	/**
	 * No initializer here: super(label) runs the overriding setLabel first, which creates this
	 * map, and an initializer would reset it to null afterwards.
	 */
	private ConfigurablePropertyMap _properties;
	private boolean _base = true;
	private String _createdByGroupRef;

	protected Module(Message label, Message shortLabel, String iconName)
	{
		super(label);
		// The ref is fixed from the label given here; later setLabel calls change the shown label
		// but not the ref.
		_ref = label.getUnTranslatedText();
		// The map exists already: setLabel creates it with a null ref.
		_properties.setRef(_ref);
		setShortLabel(shortLabel);
		setIconName(iconName);
		setDisplayIcon(true);
	}

	/**
	 * Code of the module in older releases, or null.
	 */
	public abstract String getLegacyCode();

	public String getRef()
	{
		return _ref;
	}

	public void setRef(String ref)
	{
		_ref = ref;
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

	/**
	 * The label is kept in the map too, so getLabel returns the configured label.
	 */
	public void setLabel(Message label)
	{
		if (_properties == null)
		{
			// Reached from the BaseTab constructor before this constructor's body; the ref is set
			// right after.
			_properties = new ConfigurablePropertyMap(null);
		}
		_properties.set(LABEL, label);
		super.setLabel(label);
	}

	public Message getLabel()
	{
		return _properties.getMessage(LABEL);
	}

	public void setShortLabel(Message shortLabel)
	{
		_properties.set(SHORT_LABEL, shortLabel);
		super.setShortLabel(shortLabel);
	}

	/**
	 * The configured short label, else the label.
	 */
	public Message getShortLabel()
	{
		Message shortLabel = _properties.getMessage(SHORT_LABEL);
		return shortLabel != null ? shortLabel : getLabel();
	}

	public String getHTML()
	{
		return _properties.getString(HTML);
	}

	public void setHTML(String html)
	{
		_properties.setString(HTML, html);
	}

	public boolean isAllowed()
	{
		return _properties.getBoolean(ALLOWED);
	}

	/**
	 * A null value leaves the configured ALLOWED value as it is.
	 */
	public void setAllowed(Boolean allowed)
	{
		if (allowed != null)
		{
			_properties.setBoolean(ALLOWED, allowed.booleanValue());
		}
	}

	public boolean isDefault()
	{
		return _properties.getBoolean(DEFAULT);
	}

	/**
	 * Whether the application menu offers to create objects of the given business object from
	 * this module.
	 */
	public boolean shouldShowCreateInMenubar(BusinessObjectDefinition<? extends Persistent> bod)
	{
		// Every business object is offered unless a subclass narrows this.
		return true;
	}

	/**
	 * The key that selects the module's tab with the browser's access-key modifier: its position
	 * among the application's tabs, 1 to 9; null for later tabs or before it is shown.
	 */
	public String getAccessKey()
	{
		if (getTabbedPane() == null)
		{
			return null;
		}
		int position = 1;
		// Counting stops after 9, so keys are single digits: the third tab gets "3", the tenth and
		// later get null.
		for (Iterator<BaseTab> i = getTabbedPane().getTabs().iterator(); i.hasNext() && position <= 9; position++)
		{
			if (i.next() == this)
			{
				return String.valueOf(position);
			}
		}
		return null;
	}

	public boolean isBase()
	{
		return _base;
	}

	public void setBase(boolean base)
	{
		_base = base;
	}

	public void save(Group group) throws PersistenceException
	{
		// Modules cannot be saved per group here; a subclass that can must override this.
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

	/**
	 * Modules sort by their translated labels.
	 */
	public int compareTo(Configurable that)
	{
		// Translated labels compare as plain Strings, so the order depends on the user's language
		// and is case-sensitive.
		return toString().compareTo(that.toString());
	}

	public String toString()
	{
		// getLabel must not be null, or toString and compareTo throw NullPointerException.
		return getLabel().getTranslatedText();
	}
}
