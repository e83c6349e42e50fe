/*
 * Registers which form class a business object definition uses, optionally limited by a selection
 * expression or a name, and builds that form on request. The constructor decides whether the entry
 * is the default, matches() uses that flag, the name and the expression to pick an entry for an
 * object, and createForm() turns the entry into a BaseForm instance. The static cloneForm
 * overloads hand off to one shared CloneUtil. It adds a CustomFormRegistryEntry to each target
 * group and copies the source form's control settings. It then commits each group, saves tracking
 * records in one batch and refreshes the security profiles that use those groups.
 */
package com.jalvolio.ui.app;

import com.ibm.melnenix.tx.synchronization.BeforeTransactionalCreation;
import com.ibm.melnenix.tx.synchronization.RegistersTransactionalCallback;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.StringProperty;
import com.jalvolio.config.component.ClassImplementationValidator;
import com.jalvolio.config.component.ConfigurableFactory;
import com.jalvolio.config.component.ExpressionProperty;
import com.jalvolio.config.component.ImplementationProperty;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.AttributeUtil;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ConfigurableObject;
import com.jalvolio.model.ConfigurationTracking;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.ComponentProperties;
import com.jalvolio.security.Group;
import com.jalvolio.security.SecurityProfile;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.CustomForm;
import com.jalvolio.ui.form.NamedFormforBod;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.StringUtil;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Besides the business object definition and the form class, the entry's clone origin, group
 * order, implementation, name and selection criteria are stored as configurable property values
 * rather than fields.
 */
public class FormRegistryEntry extends ConfigurableObject
{
	/**
	 * Utility class to handle cloneForm operations
	 */
	@RegistersTransactionalCallback
	private static final class CloneUtil
    {
		/**
		 * Same as the ten-argument overload with cascadeCloneForm set to false, so configured
		 * properties are copied into every target group.
		 */
		@BeforeTransactionalCreation
		@SuppressWarnings("unchecked")
		@Transactional(propagation = Propagation.REQUIRED, rollbackFor = { Throwable.class })
		public void cloneForm(BusinessObjectDefinition<? extends Persistent> bod, Group cloneFromGroup, FormRegistryEntry cloneOfForm, 
			String newFormName, boolean named, Expression selectionExpression, List<Group> groups, boolean shouldInsertTracking, 
			String trackingCategory)
		{
			cloneForm(bod, cloneFromGroup, cloneOfForm, newFormName, named, selectionExpression, groups, false, shouldInsertTracking, trackingCategory);
		}
		
		/**
		 * Work happens in a fixed order for each group: build and add the entry, record its
		 * values, copy properties, commit the group, then prepare tracking. Tracking is saved and
		 * profiles are refreshed only after every group is done.
		 */
		@BeforeTransactionalCreation
		@SuppressWarnings("unchecked")
		@Transactional(propagation = Propagation.REQUIRED, rollbackFor = { Throwable.class })
		public void cloneForm(BusinessObjectDefinition<? extends Persistent> bod, Group cloneFromGroup, FormRegistryEntry cloneOfForm, 
			String newFormName, boolean named, Expression selectionExpression, List<Group> groups, boolean cascadeCloneForm, 
			boolean shouldInsertTracking, String trackingCategory)
		{
			// Records are gathered here instead of being saved inside the loop, so that
			// insertTrackingForCloneForm can save them all and commit once.
			List<ConfigurationTracking> trackingForCloneList = new ArrayList<ConfigurationTracking>();
			
			// Stays empty when the source has neither a form class nor a CLONE_OF value.
			String cloneOf = "";
			Class formClass = cloneOfForm.getFormClass();
			if (formClass != null)
			{
				cloneOf = formClass.getName();
			}
			// Each new entry stores this value as CLONE_OF, so a clone of a clone keeps naming the
			// first class rather than its immediate source.
			if (cloneOfForm.getCloneOf() != null)
			{
				// if the form being cloned is a clone of another form, we're interested in the class name of the original form
				cloneOf = cloneOfForm.getCloneOf();
			}

			// The check ignores case. "Orders" becomes "OrdersForm", while "orderform" stays as it
			// is because "ORDERFORM" already ends in FORM.
			if (!newFormName.toUpperCase().endsWith("FORM"))
			{
				// All custom forms must end in "Form"
				newFormName += "Form";
			}
			
			String groupOrder = (String)cloneOfForm.getValue(GROUP_ORDER);
			// The same ref is used for every group. For a definition ref "Order" and name
			// "OrdersForm" it is "Order.OrdersForm".
			String newRef = bod.getRef() + "." + newFormName;
			// Both lists are read once from the source group and reused for every target group, so
			// later changes to a target group do not change what is copied.
			List<ComponentProperties> updates = getUpdates(cloneFromGroup, cloneOfForm);
			List<ConfigurableFactory> inserts = getInserts(cloneFromGroup, cloneOfForm);

			for (Group group : groups)
			{
				String name = null;
				// Passing a name makes the constructor clear the default flag, so a named clone
				// never matches objects by default.
				if (named)
				{
					name = newFormName;
				}

				CustomFormRegistryEntry newEntry = 
					new CustomFormRegistryEntry(bod, newRef, cloneOf, selectionExpression, name, groupOrder);
				group.addFormRegistryEntry(newEntry);
				
				// These values are also written through the group for the new entry, in addition
				// to what the constructor set on it.
				group.setValue(newEntry, CLONE_OF, cloneOf);
				if (named)
				{
					group.setValue(newEntry, NAME, newFormName);
				}
				else
				{
					// Unnamed clones are told apart by their selection expression, and named ones
					// by their name.
					group.setValue(newEntry, SELECTION_EXPRESSION, selectionExpression);
				}
				if (groupOrder != null)
				{
					group.setValue(newEntry, GROUP_ORDER, groupOrder);
				}
				
				if (cascadeCloneForm)
				{
					// This is an exact string match. If no group in the list has this ref, no
					// group receives the copied properties.
					if (group.getRef().equals("Roles.Root.Default"))
					{
						// When cascading, only the default group receives the configured properties
						copyConfiguredProperties(group, cloneOfForm, newEntry, updates, inserts);
					}
				}
				else
				{
					copyConfiguredProperties(group, cloneOfForm, newEntry, updates, inserts);
				}

				((Group)group).commit(false);
				// Tracking is created only after the group has been committed, giving one record
				// per group.
				if (shouldInsertTracking)
				{
					// Each clone needs its own Configuration Tracking record
					ConfigurationTracking cfgTracking = 
						ConfigurationTracking.createTrackingForConfiguration(newEntry, group.getAdfGroup(), null);
					
					// For CATEGORY_CLONE, the record notes the cloneOf property with the source
					// ref as the old value and the new ref as the new value. CATEGORY_CREATE sets
					// only the category. Any other value, including null, leaves the category as
					// createTrackingForConfiguration set it.
					if (trackingCategory != null && trackingCategory.equals(ConfigurationTracking.CATEGORY_CLONE))
					{
						// Set up the category and the old and new values if this is a Clone operation
						cfgTracking.setCategory(ConfigurationTracking.CATEGORY_CLONE);
						cfgTracking.setPropName(FormRegistryEntry.CLONE_OF.getName());
						if(cloneOfForm.getRef() != null)
						{
							cfgTracking.setOldValue(cloneOfForm.getRef());
						}
						if (newRef != null)
						{
							cfgTracking.setNewValue(newRef);
						}							
					}
					else if (trackingCategory != null && trackingCategory.equals(ConfigurationTracking.CATEGORY_CREATE))
					{
						cfgTracking.setCategory(ConfigurationTracking.CATEGORY_CREATE);
					}
					// The tracking record refers to the new form
					cfgTracking.setRef(newRef);
					trackingForCloneList.add(cfgTracking);
				}
			}
			
			// Save the collected tracking records
			if (shouldInsertTracking)
			{
				// The groups are already committed at this point, so saving the tracking records
				// is a separate later step.
				insertTrackingForCloneForm(trackingForCloneList);
			}
			
			// Refresh the profiles referencing the affected groups
			SecurityProfile.refreshProfilesReferencing(groups);
		}
		
		/**
		 * Saves the tracking records collected while cloning a form.
		 */
		private static void insertTrackingForCloneForm(List<ConfigurationTracking> trackingForCloneList)
		{
			// Each record is saved, then the whole batch is committed once, and only if there was
			// at least one record. A PersistenceException is logged and not rethrown, so the
			// calling cloneForm finishes normally.
			PersistenceService ps = PersistenceService.getInstance();
	        try
	        {
				for (ConfigurationTracking trackingForClone:trackingForCloneList)
				{	
					ps.saveOrUpdate(trackingForClone);
				}
				if (!trackingForCloneList.isEmpty())
				{
					ps.commit();
				}
	        }
			catch (PersistenceException e) 
			{
				s_log.error(e);
			}		
		}
		
		// private helpers

		private static List<ComponentProperties> getUpdates(Group cloneFromGroup, FormRegistryEntry cloneOfForm)
		{
			// Keeps only control and controlGroup property overrides under the source form. The
			// trailing dot in the prefix stops "Order.OrderForm2.x" from matching the source
			// "Order.OrderForm".
			List<ComponentProperties> updates = new ArrayList<ComponentProperties>();
			String refPrefix = cloneOfForm.getRef() + ".";
			for (ComponentProperties update : cloneFromGroup.getComponentProperties())
			{
				if (update.getRef().startsWith(refPrefix))
				{
					if (update.getComponentType().equals("controlGroup") || update.getComponentType().equals("control"))
					{
						updates.add(update);
					}
				}
			}
			return updates;
		}
		
		private static List<ConfigurableFactory> getInserts(Group cloneFromGroup, FormRegistryEntry cloneOfForm)
		{
			// Uses the same prefix and type filter as getUpdates, but reads the group's factories,
			// which are the components the group inserts, instead of its property overrides.
			List<ConfigurableFactory> inserts = new ArrayList<ConfigurableFactory>();
			String refPrefix = cloneOfForm.getRef() + ".";
			for (ConfigurableFactory insert : cloneFromGroup.getFactories())
			{
				if (insert.getRef().startsWith(refPrefix))
				{
					if (insert.getComponentType().equals("controlGroup") || insert.getComponentType().equals("control"))
					{
						inserts.add(insert);
					}
				}
			}
			return inserts;
		}
		
		/**
		 * Each copied value's ref is rewritten by replacing the source entry ref with the new one,
		 * for example "Order.OrderForm.details" becomes "Order.OrdersForm.details". Overrides are
		 * set with a false fourth argument and inserted components with true.
		 */
		private static void copyConfiguredProperties(Group toGroup, FormRegistryEntry fromEntry, FormRegistryEntry toEntry, 
			List<ComponentProperties> updates, List<ConfigurableFactory> inserts)
		{
			String fromEntryRef = fromEntry.getRef();
			String toEntryRef = toEntry.getRef();
			for (ComponentProperties update : updates)
			{
				Map<ConfigurableProperty, Object> valuesByProperty = update.getValuesByProperty();
				for (ConfigurableProperty property : valuesByProperty.keySet())
				{
					Object value = valuesByProperty.get(property);
					String ref = StringUtil.replace(update.getRef(), fromEntryRef, toEntryRef);
					((Group)toGroup).setValue(ref, property, value, false);
				}
			}
			for (ConfigurableFactory insert : inserts)
			{
				Map<ConfigurableProperty, Object> valuesByProperty = insert.getValuesByProperty();
				for (ConfigurableProperty property : valuesByProperty.keySet())
				{
					Object value = valuesByProperty.get(property);
					String ref = StringUtil.replace(insert.getRef(), fromEntryRef, toEntryRef);
					((Group)toGroup).setValue(ref, property, value, true);
				}
			}
		}
    }
	
	/**
	 * Shared by CloneUtil and createForm for errors that are logged instead of thrown.
	 */
	private static final Logger s_log = Logger.getLogger(FormRegistryEntry.class.getName());

	public static final String COMPONENT_TYPE = "formRegistryEntry";
	
	/**
	 * Holds the class name of the form a clone was first taken from, as set by cloneForm.
	 */
	public static final ConfigurableProperty CLONE_OF = new StringProperty(COMPONENT_TYPE, "cloneOf");

	public static final ConfigurableProperty GROUP_ORDER = new StringProperty(COMPONENT_TYPE, "groupOrder");

	/**
	 * Its validator requires the named class to extend BaseForm, and createForm checks the same
	 * rule again at runtime.
	 */
	public static final ConfigurableProperty IMPLEMENTATION = 
		new ImplementationProperty(COMPONENT_TYPE, "impl", Message.CREATE_A_CLASS_USING_NORMAL_JAVA_SYNTAX_THAT_EXTENDS_BASE_FORM_OR_ANY_OF_ITS_SUBCLASSES,
			new ClassImplementationValidator(BaseForm.class));
	public static final ConfigurableProperty NAME = new StringProperty(COMPONENT_TYPE, "name");
	/**
	 * Limited to expressions that can be evaluated in memory, because matches() evaluates it
	 * directly against a Persistent object.
	 */
	public static final ConfigurableProperty SELECTION_EXPRESSION = new ExpressionProperty(COMPONENT_TYPE, "selectionCriteria",
		AttributeSelectionMode.EXPRESSIONS_THAT_CAN_BE_EVALUATED_IN_MEMORY);

	private BusinessObjectDefinition<? extends Persistent> _bod;
	private Class<? extends BaseForm> _formClass;
	/**
	 * True only when the entry has no real selection expression and no name. It is set once in the
	 * constructor.
	 */
	private boolean _default = false;
	
	/**
	 * A single instance serves every static cloneForm call.
	 */
	private static final CloneUtil _cloneUtil = new CloneUtil();
	
	/**
	 * A null or EVERYTHING expression makes the entry the default and stores no expression. A
	 * non-null name then clears the default flag whatever the expression is. The group order is
	 * stored even when it is null.
	 */
	public FormRegistryEntry(BusinessObjectDefinition<? extends Persistent> bod, String ref,
			Expression selectionExpression, String name, Class<? extends BaseForm> formClass, String groupOrder)
	{
		super(COMPONENT_TYPE, ref);
		_bod = bod;
		_formClass = formClass;
		
		if ((selectionExpression == null) || (selectionExpression == Expression.EVERYTHING))
		{
			_default = true;
		}
		else
		{
			setValue(SELECTION_EXPRESSION, selectionExpression);
		}
		
		if (name != null)
		{
			_default = false;
			setValue(NAME, name);
		}
		
		setValue(GROUP_ORDER, groupOrder);
		
		setBase(true);
	}

	/**
	 * Returns the {@link BusinessObjectDefinition} of this {@link FormRegistryEntry}.
	 */
	public BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition()
	{
		return _bod;
	}

	public Class<? extends BaseForm> getFormClass()
	{
		return _formClass;
	}

	public Expression getSelectionExpression()
	{
		return (Expression)getValue(SELECTION_EXPRESSION);
	}
	
	public String getImplementation()
	{
		return getString(IMPLEMENTATION);
	}
	
	public void setImplementation(String implementation)
	{
		setString(IMPLEMENTATION, implementation);
	}
	
	public String getName()
	{
		return getString(NAME);
	}
	
	public void setName(String name)
	{
		setString(NAME, name);
	}

	/**
	 * Instantiates a new instance of the form to which this {@link FormRegistryEntry}
	 * refers.
	 * 
	 * @return BaseForm
	 */
	public BaseForm createForm()
	{
		// A configured implementation takes precedence over the registered form class

		Class formClass = null;
		// A configured implementation that fails to load, or does not extend BaseForm, is logged
		// and leaves formClass null, so the registered class is used instead.
		String impl = getImplementation();
		if (impl != null)
		{
			try
			{
				formClass = ClassUtil.createClass(impl);
				if (BaseForm.class.isAssignableFrom(formClass) == false)
				{
					s_log.error(new StringBuilder("Custom implementation of ").append(getFormClass()).append(" does not inherit from BaseForm!").toString());
					formClass = null;
				}
			}
			catch (RMException e)
			{
				s_log.error(e);
			}
		}
		if (formClass == null)
		{	
			formClass = getFormClassToInstantiate();
		}
		try
		{
			BaseForm form = null;

			// Circuit forms take the circuit type as an additional constructor argument
			if (ClassUtil.isAssignableFrom("com.jalvolio.app.circuit.form.CircuitForm", formClass))
			{
				// The String constructor is tried only when the expression has a Circuit.TYPE
				// condition. Any failure in that attempt is ignored and the code falls back to the
				// normal creation below.
				String circuitType = getCircuitTypeFromSelectionExpression();
				if (circuitType != null)
				{
					Class[] parameterTypes = new Class[1];
					parameterTypes[0] = String.class;
					try
					{
						Constructor c = formClass.getConstructor(parameterTypes);
						Object[] initArgs = new Object[1];
						initArgs[0] = circuitType;
						form = (BaseForm)c.newInstance(initArgs);
					}
					catch (Throwable ignored)
					{
					}
				}
			}
			
			if (form == null)
			{
				// Classes are compared by name. CustomForm and NamedFormforBod both need this
				// entry's business object definition, and every other class is built through
				// ClassUtil.newInstance.
				if (formClass.getName().equals(CustomForm.class.getName()))
				{
					form = new CustomForm(this.getBusinessObjectDefinition());
				}
				else {
					if (formClass.getName().equals(NamedFormforBod.class.getName()))
					{
						form = new NamedFormforBod(this.getBusinessObjectDefinition());
					}
					else
					{
						form = (BaseForm)ClassUtil.newInstance(formClass);
					}
				}
			}
			
			// The group order and ref are applied to every form, however it was created, so the
			// form carries this entry's ref.
			String groupOrder = (String)getValue(GROUP_ORDER);
			if (groupOrder != null)
			{
				form.setValue(BaseForm.GROUP_ORDER, groupOrder);
			}
			form.setRef(getRef());
			return form;
		}
		catch (RMException e)
		{
			// Failures from ClassUtil are rethrown unchecked, so createForm declares no checked
			// exceptions.
			throw new RMRuntimeException(e);
		}
	}

	// Returns the right-hand side of the first Circuit.TYPE condition in the selection expression, if any
	private String getCircuitTypeFromSelectionExpression()
	{
		// Only the top-level sub-expressions are searched, and the right side is returned as its
		// toString() value.
		Expression selectionExpr = getSelectionExpression();
		if (selectionExpr != null)
		{
			for (Iterator iter = selectionExpr.getExpressions().iterator(); iter.hasNext();)
			{
				Expression expr = (Expression)iter.next();
				if (AttributeUtil.equals(expr.getLeft(), "Circuit.TYPE"))
				{
					return expr.getRight().toString();
				}
			}
		}
		return null;
	}

	/**
	 * The order of checks matters. A default entry always matches, and a named entry never
	 * matches, even if it also has an expression. Only the remaining entries evaluate their
	 * selection expression against the object.
	 */
	boolean matches(Persistent object)
	{
		if (isDefault()) return true;
		if (isNamed()) return false;
		return (getSelectionExpression().evaluate(object));
	}

	public boolean isNamed()
	{
		return (getName() != null);
	}

	public boolean isDefault()
	{
		return _default;
	}

	/**
	 * Returns the Class instance of the form to create for the current object.
	 */
	protected Class<? extends BaseForm> getFormClassToInstantiate()
	{
		// Subclasses can override this to change the fallback class that createForm uses when no
		// implementation is configured.
		return _formClass;
	}

	@Override
	public String toString()
	{
		// Shows only the simple name of the registered form class, not the configured
		// implementation.
		return ClassUtil.getSimpleName(getFormClass());
	}
	
	public String getCloneOf()
	{
		return getString(CLONE_OF);
	}
	
	/**
	 * This method will clone a particular {@link BaseForm} (contained within the {@link FormRegistryEntry}.
	 * The cloned entry is added to each {@link Group} in the list.
	 * 
	 * @param bod
	 * @param cloneFromGroup
	 * @param cloneOfForm
	 * @param newFormName
	 * @param named
	 * @param selectionExpression
	 * @param groups
	 * @param shouldInsertTracking
	 * @param trackingCategory
	 */
	public static void cloneForm(BusinessObjectDefinition<? extends Persistent> bod, Group cloneFromGroup, FormRegistryEntry cloneOfForm, 
		String newFormName, boolean named, Expression selectionExpression, List<Group> groups, boolean shouldInsertTracking, String trackingCategory)
	{
		// Passes cascadeCloneForm as false to the shared CloneUtil, so properties go to every
		// group.
		_cloneUtil.cloneForm(bod, cloneFromGroup, cloneOfForm, newFormName, named, selectionExpression, groups, false, shouldInsertTracking, trackingCategory);
	}

	/**
	 * This method will clone a particular {@link BaseForm} (contained within the {@link FormRegistryEntry}.
	 * The cloned entry is added to each {@link Group} in the list.
	 * 
	 * When cascadeCloneForm is false, the configured properties of the original form are copied for every group.
	 * If true, they are copied only for the Roles.Root.Default group.
	 * 
	 * @param bod
	 * @param cloneFromGroup
	 * @param cloneOfForm
	 * @param newFormName
	 * @param named
	 * @param selectionExpression
	 * @param groups
	 * @param cascadeCloneForm
	 * @param shouldInsertTracking
	 * @param trackingCategory
	 */
	public static void cloneForm(BusinessObjectDefinition<? extends Persistent> bod, Group cloneFromGroup, FormRegistryEntry cloneOfForm, 
		String newFormName, boolean named, Expression selectionExpression, List<Group> groups, boolean cascadeCloneForm,
		boolean shouldInsertTracking, String trackingCategory)
	{
		// Delegates unchanged to the shared CloneUtil, which does all of the cloning work.
		_cloneUtil.cloneForm(bod, cloneFromGroup, cloneOfForm, newFormName, named, selectionExpression, groups, cascadeCloneForm, shouldInsertTracking, trackingCategory);	
	}

}
