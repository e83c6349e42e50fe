package com.jalvolio.model.metadata;

import com.jalvolio.config.Configurable;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.metadata.attributes.AdfGroupAttributes;
import com.jalvolio.model.metadata.attributes.EventConfigAttributes;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.GroupManager;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.xml.Element;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Date;

/**
 * What a form control does when its value changes (on change), is set (on set) or is validated
 * (on validation): the actions run, each under an optional condition. The ref is the control's
 * ref; the configurations belong to the default role.
 */
public class EventConfig extends Persistent
{
	/**
	 * Event types are stored as these string codes, not as numbers.
	 */
	public static final String EVENT_TYPE_ON_CHANGE = "1";
	public static final String EVENT_TYPE_ON_SET = "2";
	public static final String EVENT_TYPE_ON_VALIDATION = "3";

	private static final String XML_EVENT_CONFIGS = "eventConfigs";
	private static final String XML_EVENT_CONFIG = "eventConfig";
	private static final String XML_EVENT_CONFIG_ACTION = "eventconfigaction";
	private static final String XML_ACTION = "action";
	private static final String XML_CONDITION = "condition";
	private static final String XML_CONDITION_GROUP = "eventConfigConditionGroup";

	public static final BusinessObjectDefinition<EventConfig> DEFINITION = (BusinessObjectDefinition<EventConfig>)
		MetadataManager.getInstance().getType(EventConfig.class.getName());
	private static final EventConfigAttributes ATTRIBUTES = new EventConfigAttributes();

	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute REF = DEFINITION.getAttribute("ref");
	public static final Attribute EVENT_TYPE = DEFINITION.getAttribute("eventType");
	public static final Attribute ENABLED = DEFINITION.getAttribute("enabled");
	public static final Attribute GROUP = DEFINITION.getAttribute("group");
	public static final Attribute ACTIONS = DEFINITION.getAttribute("actions");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");

	private Long _id;

	protected EventConfig()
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

	public String getRef()
	{
		return (String)getValue(REF, false);
	}

	public void setRef(String ref)
	{
		setValue(REF, ref, false);
	}

	public String getEventType()
	{
		return (String)getValue(EVENT_TYPE, false);
	}

	public void setEventType(String eventType)
	{
		setValue(EVENT_TYPE, eventType, false);
	}

	public boolean isValidation()
	{
		return EVENT_TYPE_ON_VALIDATION.equals(getEventType());
	}

	/**
	 * Enabled unless set to false.
	 */
	public Boolean isEnabled()
	{
		// An unset (null) value counts as enabled, so export writes "true" for it.
		return Boolean.valueOf(!Boolean.FALSE.equals(getValue(ENABLED, false)));
	}

	public void setEnabled(Boolean enabled)
	{
		setValue(ENABLED, enabled, false);
	}

	public AdfGroup getGroup()
	{
		return (AdfGroup)getValue(GROUP, false);
	}

	public void setGroup(AdfGroup group)
	{
		setValue(GROUP, group, false);
	}

	public void setCreatedBy(ApplicationUser createdBy)
	{
		setValue(CREATED_BY, createdBy, false);
	}

	public Set<EventConfigAction> getActions()
	{
		return (Set<EventConfigAction>)getValue(ACTIONS, false);
	}

	public int getActionCount()
	{
		return getActions().size();
	}

	/**
	 * Sets the action's config, and adds it only if missing.
	 */
	public void addAction(EventConfigAction action)
	{
		action.setConfig(this);
		if (!getActions().contains(action))
		{
			getActions().add(action);
		}
	}

	public void removeAllActions()
	{
		getActions().clear();
	}

	/**
	 * The conditions of the actions, each once, in the order of the actions.
	 */
	public List<EventConfigCondition> getConditions()
	{
		Set<EventConfigCondition> conditions = new LinkedHashSet<EventConfigCondition>();
		for (EventConfigAction action : getActions())
		{
			if (action.getCondition() != null)
			{
				conditions.add(action.getCondition());
			}
		}
		return new ArrayList<EventConfigCondition>(conditions);
	}

	/**
	 * The actions run under the condition; for null, those run without one.
	 */
	public List<EventConfigAction> getActionsByCondition(EventConfigCondition condition)
	{
		List<EventConfigAction> actions = new ArrayList<EventConfigAction>();
		for (EventConfigAction action : getActions())
		{
			if (ObjectUtil.equals(action.getCondition(), condition))
			{
				actions.add(action);
			}
		}
		return actions;
	}

	@Override
	public String toDisplay()
	{
		return getRef() + " " + getEventType(getEventType());
	}

	/**
	 * The label of an event type code.
	 */
	public static Message getEventType(String eventType)
	{
		if (EVENT_TYPE_ON_CHANGE.equals(eventType))
		{
			return MessageAdministration.ON_CHANGE;
		}
		if (EVENT_TYPE_ON_SET.equals(eventType))
		{
			return MessageAdministration.ON_SET;
		}
		// Any other code, null included, gets the on-validation label.
		return MessageAdministration.ON_VALIDATE;
	}

	public static AdfGroupAttributes group()
	{
		return ATTRIBUTES.group();
	}

	public static ObjectQuery<EventConfig> select()
	{
		return new ObjectQuery<EventConfig>(DEFINITION);
	}

	public static AttributeQuery selectCount()
	{
		return new AttributeQuery(DEFINITION, null, AttributeOperator.COUNT);
	}

	// -------------------- changes of forms and controls --------------------

	/**
	 * Deletes the configurations of a control, or of every control of a form when the ref ends
	 * with a dot (e.g. "Invoice.InvoiceForm.").
	 */
	public static void deleteEventConfigurations(String ref) throws PersistenceException
	{
		// With a trailing dot this is a prefix match: "Invoice.InvoiceForm." matches
		// "Invoice.InvoiceForm.amount" but not "Invoice.InvoiceFormX.amount". Without one, only
		// the exact ref matches. Each call commits.
		Expression where = ref.endsWith(".") ? REF.startsWith(ref) : REF.isEqualTo(ref);
		for (EventConfig eventConfig : select().where(where).execute())
		{
			eventConfig.delete();
		}
		PersistenceService.getInstance().commit();
	}

	/**
	 * Copies the configurations of the controls of a form to the form's clone: the form name
	 * oldFormName in the refs of the controls (and of the actions' targets) becomes newFormName.
	 */
	public static void cloneEventConfigurations(String oldFormName, String formRef, String newFormName) throws RMException
	{
		// The dots make only a whole middle segment change. With old "Form1" and new "Form2",
		// "Invoice.Form1.amount" becomes "Invoice.Form2.amount", while "Invoice.Form10.amount" is
		// left alone.
		String from = "." + oldFormName + ".";
		String to = "." + newFormName + ".";
		try
		{
			for (EventConfig eventConfig : select().where(REF.startsWith(formRef + ".")).execute())
			{
				// Each clone is saved in the loop and committed once at the end. A clone failure
				// throws before that commit.
				EventConfig clone = (EventConfig)eventConfig.clone();
				clone.setRef(clone.getRef().replace(from, to));
				for (EventConfigAction action : clone.getActions())
				{
					// Actions without a target keep a null target.
					if (action.getTargetRef() != null)
					{
						action.setTargetRef(action.getTargetRef().replace(from, to));
					}
				}
				PersistenceService.getInstance().saveOrUpdate(clone);
			}
		}
		catch (CloneNotSupportedException ex)
		{
			throw new RMException(ex);
		}
		PersistenceService.getInstance().commit();
	}

	/**
	 * Makes the configurations of a control, and the actions of the form that target it, refer
	 * to the control's new ref.
	 */
	public static void moveEventConfiguration(String formRef, String oldRef, String newRef) throws RMException
	{
		// Every configuration of the form is visited, since any of them may have actions that
		// target the control. All of them are saved, changed or not.
		for (EventConfig eventConfig : select().where(REF.startsWith(formRef + ".")).execute())
		{
			if (oldRef.equals(eventConfig.getRef()))
			{
				eventConfig.setRef(newRef);
			}
			for (EventConfigAction action : eventConfig.getActions())
			{
				if (oldRef.equals(action.getTargetRef()))
				{
					action.setTargetRef(newRef);
				}
			}
			PersistenceService.getInstance().saveOrUpdate(eventConfig);
		}
		PersistenceService.getInstance().commit();
		// Reset only after the commit, so the default role's cached configurations for the form
		// are rebuilt from the new refs.
		GroupManager.getInstance().getRole("Roles.Root.Default").resetEventConfigCache(formRef);
	}

	/**
	 * The refs of the other controls whose configurations have actions on this control.
	 */
	public static Set<String> getEventConfigReferences(FormControl control)
	{
		Set<String> refs = new LinkedHashSet<String>();
		ObjectList<EventConfigAction> actions = EventConfigAction.select().where(EventConfigAction.TARGET_REF.isEqualTo(control.getRef())).execute();
		for (EventConfigAction action : actions)
		{
			EventConfig eventConfig = action.getConfig();
			// Actions on the control from its own configuration are left out. The set keeps one
			// entry per configuration when it has several actions on the control.
			if (eventConfig != null && !control.getRef().equals(eventConfig.getRef()))
			{
				refs.add(eventConfig.getRef());
			}
		}
		return refs;
	}

	// -------------------- export and import --------------------

	/**
	 * The configurations of the group for the component ref and what it holds, as an
	 * "eventConfigs" element; each "eventConfig" carries ref, event type, whether enabled and the
	 * name (the control's label on the form given, else the last part of the ref), with an
	 * "eventconfigaction" per action holding the action and its condition.
	 */
	public static Element doEventConfigurationExport(String ref, AdfGroup group, Configurable configurable)
	{
		// Labels exist only for a BaseForm. For any other configurable, every name falls back to
		// the last ref segment.
		Map<String, String> labelsByRef = new HashMap<String, String>();
		if (configurable instanceof BaseForm)
		{
			for (FormControl control : ((BaseForm)configurable).getControls())
			{
				if (control.getLabel() != null)
				{
					labelsByRef.put(control.getRef(), control.getLabel().getTranslatedText());
				}
			}
		}
		Element eventConfigs = new Element(XML_EVENT_CONFIGS);
		// The ref plus a dot selects only the components under ref, not ref itself. Ordering by id
		// keeps the export order stable.
		ObjectQuery<EventConfig> query = select().where(REF.startsWith(ref + ".").and(group().id().isEqualTo(group.getId()))).orderBy(ID);
		for (EventConfig eventConfig : query.execute())
		{
			String controlRef = eventConfig.getRef();
			String name = labelsByRef.get(controlRef);
			Element element = new Element(XML_EVENT_CONFIG);
			element.setAttribute(REF.getName(), controlRef);
			element.setAttribute(EVENT_TYPE.getName(), eventConfig.getEventType());
			element.setAttribute(ENABLED.getName(), String.valueOf(eventConfig.isEnabled()));
			// "Invoice.InvoiceForm.amount" gives "amount". A ref without a dot gives the whole ref
			// (lastIndexOf -1 plus 1 is 0).
			element.setAttribute("name", name != null ? name : controlRef.substring(controlRef.lastIndexOf('.') + 1));
			for (EventConfigAction action : eventConfig.getActions())
			{
				Element actionElement = new Element(XML_EVENT_CONFIG_ACTION);
				actionElement.addChild(action.createElement(actionElement));
				EventConfigCondition condition = action.getCondition();
				if (condition != null)
				{
					Element conditionElement = condition.createElement();
					for (EventConfigConditionGroup conditionGroup : condition.getGroups())
					{
						conditionElement.addChild(conditionGroup.createElement());
					}
					actionElement.addChild(conditionElement);
				}
				element.addChild(actionElement);
			}
			eventConfigs.addChild(element);
		}
		return eventConfigs;
	}

	/**
	 * A new configuration, without group, read from an "eventConfig" element as
	 * doEventConfigurationExport writes it. Actions with the same condition text share one
	 * condition.
	 */
	public static EventConfig fromXML(Element element)
	{
		EventConfig eventConfig = DEFINITION.newInstance();
		// ref and eventType are read without a presence check, unlike enabled.
		eventConfig.setRef(element.getAttribute(REF.getName()).getValue());
		eventConfig.setEventType(element.getAttribute(EVENT_TYPE.getName()).getValue());
		if (element.hasAttribute(ENABLED.getName()))
		{
			// Any text other than "true" (in any case) gives false. A missing attribute leaves
			// enabled unset, which reads as enabled.
			eventConfig.setEnabled(Boolean.valueOf(element.getAttribute(ENABLED.getName()).getValue()));
		}
		// Conditions are shared only within this element. The same text in another eventConfig
		// gets a new condition.
		Map<String, EventConfigCondition> conditionsByText = new HashMap<String, EventConfigCondition>();
		for (Element actionElement : element.getChildren())
		{
			// Other children, and action elements without an "action" child, are skipped.
			if (!actionElement.getName().equals(XML_EVENT_CONFIG_ACTION) || !actionElement.hasChild(XML_ACTION))
			{
				continue;
			}
			Element actionValues = actionElement.getChild(XML_ACTION);
			EventConfigAction action = EventConfigAction.DEFINITION.newInstance();
			action.setTargetRef(getAttribute(actionValues, EventConfigAction.TARGET_REF));
			action.setProperty(getAttribute(actionValues, EventConfigAction.PROPERTY));
			action.setCategory(getAttribute(actionValues, EventConfigAction.CATEGORY));
			action.setSubCategory(getAttribute(actionValues, EventConfigAction.SUB_CATEGORY));
			action.setValue(getAttribute(actionValues, EventConfigAction.VALUE));
			if (actionElement.hasChild(XML_CONDITION))
			{
				Element conditionElement = actionElement.getChild(XML_CONDITION);
				String text = getAttribute(conditionElement, EventConfigCondition.CONDITION);
				// The text can be null (missing or empty attribute). HashMap takes a null key, so
				// such actions share one condition.
				EventConfigCondition condition = conditionsByText.get(text);
				if (condition == null)
				{
					condition = EventConfigCondition.DEFINITION.newInstance();
					condition.setCondition(text);
					for (Element groupElement : conditionElement.getChildren())
					{
						if (!groupElement.getName().equals(XML_CONDITION_GROUP))
						{
							continue;
						}
						// a group that does not exist here is left out
						ObjectList<AdfGroup> groups = AdfGroup.select().where(AdfGroup.REF.isEqualTo(groupElement.getAttribute("ref").getValue())).execute();
						if (!groups.isEmpty())
						{
							EventConfigConditionGroup conditionGroup = EventConfigConditionGroup.DEFINITION.newInstance();
							// When several groups have the ref, only the first one found is used.
							conditionGroup.setGroup(groups.get(0));
							condition.addGroup(conditionGroup);
						}
					}
					conditionsByText.put(text, condition);
				}
				condition.addAction(action);
			}
			eventConfig.addAction(action);
		}
		return eventConfig;
	}

	/**
	 * The value of the attribute named like the metadata attribute; null when it is missing or
	 * empty.
	 */
	private static String getAttribute(Element element, Attribute attribute)
	{
		if (!element.hasAttribute(attribute.getName()))
		{
			return null;
		}
		String value = element.getAttribute(attribute.getName()).getValue();
		// An empty attribute counts the same as a missing one.
		return value.length() == 0 ? null : value;
	}

	public void setCreationDate(Date creationDate)
	{
		setValue(DEFINITION.getAttribute("creationDate"), creationDate, false);
	}

	public void setModificationDate(Date modificationDate)
	{
		setValue(DEFINITION.getAttribute("modificationDate"), modificationDate, false);
	}
}
