/*
 * Binds a business object definition to a form class, and decides whether that binding applies to
 * a given object: by its selection expression, by name, or as the default. createForm picks the
 * class to build, preferring a configured implementation class name when it loads and extends
 * BaseForm. It then builds the form through whichever constructor that class needs and copies the
 * entry's group order and ref onto the new form. The static cloneForm methods add a
 * CustomFormRegistryEntry to each target group and copy the source form's control and controlGroup
 * settings under the new ref. They then commit each group and refresh the security profiles that
 * reference those groups.
 */
package com.jalvolio.ui.app;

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
import java.util.List;
import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public class FormRegistryEntry extends ConfigurableObject {

	private static final Logger s_log = Logger.getLogger(FormRegistryEntry.class.getName());
	
	public static final String COMPONENT_TYPE = "formRegistryEntry";
	
	public static final ConfigurableProperty CLONE_OF = new StringProperty(COMPONENT_TYPE, "cloneOf");
	public static final ConfigurableProperty GROUP_ORDER = new StringProperty(COMPONENT_TYPE, "groupOrder");
	// Holds a class name that the validator requires to be a BaseForm subclass; createForm still
	// re-checks it at run time and ignores it if it does not extend BaseForm.
	public static final ConfigurableProperty IMPLEMENTATION = new ImplementationProperty(COMPONENT_TYPE, "impl",
		Message.FORM_REGISTRY_ENTRY_INSTRUCTION_1, new ClassImplementationValidator(BaseForm.class));
	public static final ConfigurableProperty NAME = new StringProperty(COMPONENT_TYPE, "name");
	// Limited to expressions that can be evaluated in memory, because matches evaluates it
	// directly against a loaded Persistent object.
	public static final ConfigurableProperty SELECTION_EXPRESSION = new ExpressionProperty(COMPONENT_TYPE, "selectionCriteria",
		AttributeSelectionMode.EXPRESSIONS_THAT_CAN_BE_EVALUATED_IN_MEMORY);
	
	private BusinessObjectDefinition<? extends Persistent> _bod;
	private Class<? extends BaseForm> _formClass;
	// Set only by the constructor; setName does not change it.
	private boolean _default = false;
	
	public FormRegistryEntry(BusinessObjectDefinition<? extends Persistent> bod, String ref, Expression selectionExpression,
			String name, Class<? extends BaseForm> formClass, String groupOrder) {
		super(COMPONENT_TYPE, ref);
		_bod = bod;
		_formClass = formClass;
		// A null selection or Expression.EVERYTHING marks the entry as default instead of being
		// stored. A later non-null name clears that flag again: selection null with name "XForm"
		// gives a named, non-default entry. Selection null with name null gives a default entry.
		if (selectionExpression != null && selectionExpression != Expression.EVERYTHING)
			setValue(SELECTION_EXPRESSION, selectionExpression);
		else
			_default = true;
		if (name != null) {
			_default = false;
			setValue(NAME, name);
		}
		setValue(GROUP_ORDER, groupOrder);
		setBase(true);
	}

	public BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition() {
		return _bod;
	}

	public Class<? extends BaseForm> getFormClass() {
		return _formClass;
	}

	public Expression getSelectionExpression() {
		return (Expression) getValue(SELECTION_EXPRESSION);
	}
	
	public String getImplementation() {
		return getString(IMPLEMENTATION);
	}
	
	public void setImplementation(String implementation) {
		setString(IMPLEMENTATION, implementation);
	}
	
	public String getName() {
		return getString(NAME);
	}

	public void setName(String name) {
		setString(NAME, name);
	}

	public BaseForm createForm() {
		Class formClass = null;
		
		// A non-null implementation overrides the entry's form class; a load failure is logged and
		// falls back to getFormClassToInstantiate.
		String impl = getImplementation();
		
		if (impl != null)
			try {
				formClass = ClassUtil.createClass(impl);
				// Rejects a loaded class that is not a BaseForm subtype, so the cast when the form
				// is built cannot fail for this reason.
				if (!BaseForm.class.isAssignableFrom(formClass)) {
					s_log.error("Custom implementation of " + getFormClass() + " does not inherit from BaseForm!");
					formClass = null;
				}
			} catch (RMException e) {
				s_log.error(e);
			}
		
		if (formClass == null) {
			// Overridable hook; here it just returns the class given to the constructor.
			formClass = getFormClassToInstantiate();
		}

		try {
			BaseForm form = null;
			
			/* special handling for Circuit forms - CircuitForm constructors take an additional argument,
			* the circuit type.
			*/
			if (ClassUtil.isAssignableFrom("com.jalvolio.app.circuit.form.CircuitForm", formClass)) {
				// Only used when a circuit type can be read from the selection expression. If the
				// one-String constructor is missing or throws, form stays null and the generic
				// path below builds the form instead.
				String circuitType = getCircuitTypeFromSelectionExpression();
				if (circuitType != null) {
					Class[] parameterTypes = {String.class};
					try {
						Constructor c = formClass.getConstructor(parameterTypes);
						Object[] initArgs = {circuitType};
						form = (BaseForm) c.newInstance(initArgs);
					} catch (Throwable t) {
					}
				}
			}
			
			/* special handling for CustomForms - it is not instantiated via newInstance()
			* because the constructor takes a BOD.
			*/
			if (form == null) {
				// Both classes need the business object definition in their constructor, so they
				// are built directly; any other class goes through ClassUtil.newInstance.
				if (formClass.getName().equals(CustomForm.class.getName()))
					form = new CustomForm(getBusinessObjectDefinition());
				else if (formClass.getName().equals(NamedFormforBod.class.getName()))
					form = new NamedFormforBod(getBusinessObjectDefinition());
				else
					form = (BaseForm) ClassUtil.newInstance(formClass);
			}
			
			String groupOrder = (String) getValue(GROUP_ORDER);
			// Copied only when set, so a form without a configured group order keeps its own
			// value.
			if (groupOrder != null) {
				form.setValue(BaseForm.GROUP_ORDER, groupOrder);
			}
			
			// The form takes the entry's ref, which cloned entries and group overrides are keyed
			// on.
			form.setRef(getRef());
			
			return form;
		} catch (RMException e) {
			// Construction failures surface as unchecked exceptions, so createForm declares none.
			throw new RMRuntimeException(e);
		}
	}
	
	private String getCircuitTypeFromSelectionExpression() {
		Expression selectionExpr = getSelectionExpression();
		
		if (selectionExpr != null) {
			// Scans only the direct sub-expressions and returns the right operand of the first one
			// whose left side is Circuit.TYPE, as text. It returns null when there is no selection
			// or no such term.
			for (Expression expr : selectionExpr.getExpressions()) {
				if (AttributeUtil.equals(expr.getLeft(), "Circuit.TYPE")) {
					return expr.getRight().toString();
				}
			}
		}
		
		return null;
	}
	
	boolean matches(Persistent object) {
		// Order matters: a default entry matches every object. A named entry is chosen only by
		// name, never by selection. For an entry built by the constructor that is neither, the
		// selection expression is always set, so the evaluate call has a target.
		if (isDefault())
			return true;
		
		if (isNamed())
			//skip named form entries
			return false;
		
		return getSelectionExpression().evaluate(object);
	}
	
	public boolean isNamed() {
		// Reads the stored NAME value, so calling setName changes the result.
		return getName() != null;
	}
	
	public boolean isDefault() {
		return _default;
	}

	protected Class<? extends BaseForm> getFormClassToInstantiate() {
		return _formClass;
	}

	@Override
	public String toString() {
		return ClassUtil.getSimpleName(getFormClass());
	}
	
	public String getCloneOf() {
		return getString(CLONE_OF);
	}
	
	public static void cloneForm(BusinessObjectDefinition<? extends Persistent> bod,
			Group cloneFromGroup,
			FormRegistryEntry cloneOfForm,
			String newFormName,
			boolean named,
			Expression selectionExpression,
			List<Group> groups) {
		// Non-cascading form: configured properties are copied into every target group.
		cloneForm(bod, cloneFromGroup, cloneOfForm, newFormName, named, selectionExpression, groups, false);
	}
	
	public static void cloneForm(BusinessObjectDefinition<? extends Persistent> bod,
			Group cloneFromGroup,
			FormRegistryEntry cloneOfForm,
			String newFormName,
			boolean named,
			Expression selectionExpression,
			List<Group> groups,
			boolean cascadeCloneForm) {
		Class cloneOfClass = cloneOfForm.getFormClass();
		// Starts from the source's form class name, but a source that is itself a clone passes on
		// its own cloneOf. Clones of clones therefore all point back to the first class.
		String cloneOf = "";
		if (cloneOfClass != null) {
			cloneOf = cloneOfClass.getName();
		}
		if (cloneOfForm.getCloneOf() != null) {
			cloneOf = cloneOfForm.getCloneOf();
		}
		// Appends "Form" unless the name already ends with it in any case. "Summary" becomes
		// "SummaryForm"; "mainform" stays as it is.
		if (!newFormName.toUpperCase().endsWith("FORM")) {
			newFormName += "Form";
		}
		String groupOrder = (String) cloneOfForm.getValue(GROUP_ORDER);
		String newRef = bod.getRef() + "." + newFormName;
		// Collected once from the source group and reused for every target group.
		List<ComponentProperties> updates =	getUpdates(cloneFromGroup, cloneOfForm);
		List<ConfigurableFactory> inserts = getInserts(cloneFromGroup, cloneOfForm);
		
		for (Group group : groups) {
			String name = null;
			if (named) {
				name = newFormName;
			}
			// The name is passed only for named clones; otherwise the selection expression
			// identifies when the entry applies.
			CustomFormRegistryEntry newEntry = new CustomFormRegistryEntry(bod, newRef, cloneOf, selectionExpression, name, groupOrder);
			
			group.addFormRegistryEntry(newEntry);
			group.setValue(newEntry, CLONE_OF, cloneOf);
			if (named) {
				// A clone stores either its name or its selection expression in the group, never
				// both, matching the named/selected split in matches.
				group.setValue(newEntry, NAME, newFormName);
			} else {
				group.setValue(newEntry, SELECTION_EXPRESSION, selectionExpression);
			}
			if (groupOrder != null) {
				group.setValue(newEntry, GROUP_ORDER, groupOrder);
			}

			if (cascadeCloneForm) {
				// When cascading, configured properties are copied only into the Roles.Root.Default group.
				if (group.getRef().equals("Roles.Root.Default")) {
					copyConfiguredProperties(group, cloneOfForm, newEntry, updates, inserts);
				}
			} else {
				copyConfiguredProperties(group, cloneOfForm, newEntry, updates, inserts);
			}
			
			// Each group is committed on its own inside the loop. Profiles are refreshed only
			// after all groups are done.
			group.commit(false);
		}
		SecurityProfile.refreshProfilesReferencing(groups);
	}

	private static List<ComponentProperties> getUpdates(Group cloneFromGroup, FormRegistryEntry cloneOfForm) {
		List<ComponentProperties> updates = new ArrayList<ComponentProperties>();
		// The trailing dot keeps the prefix from matching a sibling ref. For example,
		// "Bod.OrderForm." does not match "Bod.OrderFormX.c".
		String refPrefix = cloneOfForm.getRef() + ".";
		for (ComponentProperties update : cloneFromGroup.getComponentProperties()) {
			if (update.getRef().startsWith(refPrefix) && (
					update.getComponentType().equals("controlGroup") ||
					update.getComponentType().equals("control"))) {
				updates.add(update);
			}
		}
		return updates;
	}

	private static List<ConfigurableFactory> getInserts(Group cloneFromGroup, FormRegistryEntry cloneOfForm) {
		List<ConfigurableFactory> inserts = new ArrayList<ConfigurableFactory>();
		String refPrefix = cloneOfForm.getRef() + ".";
		// Same filter as getUpdates, applied to factory inserts rather than property updates.
		for (ConfigurableFactory insert : cloneFromGroup.getFactories()) {
			if (insert.getRef().startsWith(refPrefix) && (
					insert.getComponentType().equals("controlGroup") ||
					insert.getComponentType().equals("control"))) {
				inserts.add(insert);
			}
		}
		return inserts;
	}
	
	private static void copyConfiguredProperties(Group toGroup,
			FormRegistryEntry fromEntry, FormRegistryEntry toEntry,
			List<ComponentProperties> updates, List<ConfigurableFactory> inserts) {
		String fromEntryRef = fromEntry.getRef();
		String toEntryRef = toEntry.getRef();
		
		for (ComponentProperties update : updates) {
			Map<ConfigurableProperty, Object> valuesByProperty = update.getValuesByProperty();
			for (ConfigurableProperty property : valuesByProperty.keySet()) {
				Object value = valuesByProperty.get(property);
				// Moves each setting from the source ref to the clone's ref. For example,
				// "Bod.OldForm.grp1" becomes "Bod.NewForm.grp1".
				String ref = StringUtil.replace(update.getRef(), fromEntryRef, toEntryRef);
				toGroup.setValue(ref, property, value, false);
			}
		}
		for (ConfigurableFactory insert : inserts) {
			Map<ConfigurableProperty, Object> valuesByProperty = insert.getValuesByProperty();
			for (ConfigurableProperty property : valuesByProperty.keySet()) {
				Object value = valuesByProperty.get(property);
				String ref = StringUtil.replace(insert.getRef(), fromEntryRef, toEntryRef);
				// Unlike the update loop above, inserts are written with the final flag set to
				// true.
				toGroup.setValue(ref, property, value, true);
			}
		}
	}
}
