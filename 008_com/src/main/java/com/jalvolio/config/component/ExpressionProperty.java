package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.Type;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.InvalidExpressionException;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.report.filter.ReportFilter;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.FormRegistryEntry;
import com.jalvolio.ui.app.TableRegistryEntry;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PopupListControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.misc.expression.ExpressionControl;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.xml.Element;

import nextapp.echo2.app.Extent;

/**
 * Configurable property whose value is an Expression, stored as expression XML and merged with a
 * component's current expression according to a reconcile strategy.
 */
public class ExpressionProperty
extends ConfigurableProperty
{
	private AttributeSelectionMode _mode;

	
	/**
	 * One of RECONCILE_EXPRESSIONS_WITH_AND, RECONCILE_EXPRESSIONS_WITH_OR or DO_NOT_RECONCILE;
	 * any other number leaves both expressions unmerged in toValue and reconcileValue.
	 */
	private int _reconcileStrategy;
	
	/**
	 * The value passed as the reconcileValueStrategy to the constructor, 
	 * it instructs the ExpressionProperty to construct the 
	 * resultant value for the property to be the boolean AND of the 
	 * configured value and the current value.
	 * 
	 */
	public static int RECONCILE_EXPRESSIONS_WITH_AND = 1;
	
	/**
	 * The value passed as the reconcileValueStrategy to the constructor, 
	 * it instructs the ExpressionProperty to construct the 
	 * resultant value for the property to be the boolean OR of the 
	 * configured value and the current value.
	 * 
	 */
	public static int RECONCILE_EXPRESSIONS_WITH_OR = 2;
	
	/**
	 * The value passed as the reconcileValueStrategy to the constructor, 
	 * it instructs the ExpressionProperty to ignore the current value
	 * in favor of the configured value. 
	 * 
	 */
	public static int DO_NOT_RECONCILE = 3;
	
	/**
	 * Construct a new configurable property that supports expressions.
	 * 
	 * @param componentType The desired value for getComponentType().
	 * @param propertyName The desired value for getName().
	 * @param mode The attribute selection mode used by the expression editor control.
	 */
	public ExpressionProperty(String componentType, String propertyName, AttributeSelectionMode mode)
	{
		// Defaults to DO_NOT_RECONCILE, so a configured expression replaces the current one
		// outright.
		this(componentType, propertyName, mode, DO_NOT_RECONCILE);
	}
	
	/**
	 * Construct a new configurable property that supports expressions.
	 * 
	 * @param componentType The desired value for getComponentType().
	 * @param propertyName The desired value for getName().
	 * @param mode The attribute selection mode used by the expression editor control.
	 * @param reconcileStrategy The desired option for reconciling the properties value with a conflicting
	 *   configured value.  Must be one of RECONCILE_EXPRESSIONS_WITH_OR, RECONCILE_EXPRESSIONS_WITH_AND
	 *   or DO_NOT_RECONCILE
	 */
	public ExpressionProperty(String componentType, String propertyName, AttributeSelectionMode mode, int 
			reconcileStrategy)
	{
		super(componentType, propertyName);
		_mode = mode;
		_reconcileStrategy = reconcileStrategy;
		// Registry entries show the "when to use" label instead of the default property label.
		if (componentType.equals("tableRegistryEntry") || componentType.equals("formRegistryEntry"))
		{
			setLabel(Message.WHEN_TO_USE);
		}
		// Expressions are exported inline as XML, never as a reference to another object.
		setExportByReference(false);
	}
	
	/**
	 * Parses the configured XML and merges it with currentValue. Result is never null: configured,
	 * then current, then EVERYTHING as the last fallback.
	 */
	public Object toValue(AdfConfiguredProperty configured, Object currentValue)
	{
		String xml = configured.getValue();
		Expression expr = null;
		Expression currentExpression = (Expression)currentValue;
		if (xml != null)
		{
			// Resolve the definition before rereading the XML, since subclasses may override both
			// lookups.
			BusinessObjectDefinition<? extends Persistent> bod = getBusinessObjectDefinitionFromConfiguredProperty(configured);
			xml = getXMLFromConfiguredProperty(configured);
			try
			{
				//-----------------------------------------------------------
				// the selection expression of a line item table registry 
				// entry is parsed against the invoice object
				//-----------------------------------------------------------
				if (bod.getClassName().equals("com.jalvolio.model.finance.LineItem") &&
					configured.getComponentType() != null && 
					configured.getComponentType().equals("tableRegistryEntry") &&
					configured.getName() != null && 
					configured.getName().equals(TableRegistryEntry.SELECTION_EXPRESSION.getName()))
				{
					// The expression XML names invoice attributes, so parsing it against LineItem
					// would fail.
					bod = BusinessObjectDefinition.getInstance("com.jalvolio.model.finance.Invoice");
				}
				expr = Expression.fromXML(bod, xml);
			}
			catch (InvalidExpressionException e)
			{
				// A stored expression that no longer parses is a hard error rather than being
				// ignored.
				throw new RMRuntimeException(e);
			}
			//-----------------------------------------------------------
			// in some cases, we dont reconcile the local value 
			// with the configured value; in these cases, keep expr as 
			// the configured value
			//-----------------------------------------------------------
			if (_reconcileStrategy == DO_NOT_RECONCILE || currentValue == null || expr == null)
			{
			}
			//-----------------------------------------------------------
			// if the configured expression is everything, accept the 
			// current value
			//-----------------------------------------------------------
			else if (expr == Expression.EVERYTHING && currentExpression != Expression.EVERYTHING)
			{
				// EVERYTHING is treated as "no restriction", so it never widens an existing
				// current expression.
				expr = currentExpression;
			}
			//-----------------------------------------------------------
			// if the current expression is everything, keep the 
			// configured value
			//-----------------------------------------------------------
			else if (expr != Expression.EVERYTHING && currentExpression == Expression.EVERYTHING)
			{
			}
			//-----------------------------------------------------------
			// else combine both expressions with AND or OR
			//-----------------------------------------------------------
			else 
			{
				// Example: configured a, current b gives a AND b with the AND strategy, a OR b
				// with OR.
				if (_reconcileStrategy == RECONCILE_EXPRESSIONS_WITH_AND)
				{
					expr = expr.and(currentExpression);
				}
				else if (_reconcileStrategy == RECONCILE_EXPRESSIONS_WITH_OR)
				{
					expr = expr.or(currentExpression);
				}
			}
		}
		
		// Reached when nothing is configured (xml null), so the current value passes through
		// unchanged.
		if (expr == null)
		{
			expr = currentExpression;
		}
		if (expr == null)
		{
			expr = Expression.EVERYTHING;
		}
		return expr;
	}
	
	/**
	 * EVERYTHING serializes to an empty string, distinct from null for a missing value.
	 */
	public String toString(Object value)
	{
		if (value == null)
		{
			return null;
		}
		else if (value == Expression.EVERYTHING)
		{
			return "";
		}
		else if (value instanceof Expression)
		{
			return ((Expression)value).toXML();
		}
		else
		{
			throw new RMRuntimeException("Expecting an Expression, got a " + value.getClass().getName() + ", instead!");
		}
	}
	
	/**
	 * Chooses the editor control by the kind of component being configured; branches that return
	 * early skip the generic table control at the end.
	 */
	public FormControl createControl(Group group, Configurable configurable)
	{
		BusinessObjectDefinition<? extends Persistent> bod = null;
		if (configurable instanceof BusinessObjectDefinition)
		{
			bod = (BusinessObjectDefinition<? extends Persistent>)configurable;
		}
		else if (configurable instanceof ObjectQuery)
		{
			ObjectQuery<? extends Persistent> query = (ObjectQuery<? extends Persistent>)configurable;
			bod = query.getFrom();
		}
		else if (configurable instanceof DataAction)
		{
			bod = ((DataAction)configurable).getBusinessObjectDefinition();
		}
		else if (configurable instanceof TableRegistryEntry)
		{
			bod = ((TableRegistryEntry)configurable).getBusinessObjectDefinition();
			// line item table registry entries are edited against the invoice object
			if (bod.getClassName().equals("com.jalvolio.model.finance.LineItem"))
			{
				bod = BusinessObjectDefinition.getInstance("com.jalvolio.model.finance.Invoice");
			}
			ExpressionControl ctrl = new ExpressionControl(Message.BLANK, false, bod);
			ctrl.setNullText(Message.DEFAULT);
			// Base (shipped) registry entries are read-only unless the user holds the system
			// administrator role; the same rule repeats in the other branches.
			if (configurable.isBase() && !Application.getInstance().getApplicationUser().getRoleRefs().contains("Roles.Root.System Administrator"))
			{
				ctrl.setEditable(false);
			}
			else
			{
				ctrl.setEditable(true);
			}
			return ctrl;
		}
		else if (configurable instanceof FormRegistryEntry)
		{
			bod = ((FormRegistryEntry)configurable).getBusinessObjectDefinition();
			ExpressionControl ctrl = new ExpressionControl(Message.BLANK, false, bod);
			ctrl.setNullText(Message.DEFAULT);
			if (configurable.isBase() && !Application.getInstance().getApplicationUser().getRoleRefs().contains("Roles.Root.System Administrator"))
			{
				ctrl.setEditable(false);
			}
			else
			{
				ctrl.setEditable(true);
			}
			return ctrl;
		}
		else if (configurable instanceof BaseTable)
		{
			// Base tables offer no expression editing; the field only displays "Default".
			TextFieldControl ctrl = new TextFieldControl();
			ctrl.setValue("Default");
			ctrl.setEditable(false);
			return ctrl;
		}
		else if (configurable instanceof ReportFilter)
		{
			// Only falls through to the generic control below, with bod left null if the filter
			// has no attribute or a non-object type.
			if (((ReportFilter)configurable).getAttribute() != null)
			{
				Type type = ((ReportFilter)configurable).getAttribute().getType();
				if (type instanceof BusinessObjectDefinition)
				{
					bod = (BusinessObjectDefinition<? extends Persistent>)type;
				}
			}
		}		
		else if (configurable instanceof PopupListControl)
		{
			// Assumes the popup list has an attribute; a null attribute throws here.
			Type type = ((FormControl)configurable).getAttribute().getType();
			if (type instanceof BusinessObjectDefinition)
			{
				bod = (BusinessObjectDefinition<? extends Persistent>)type;
			}
			ExpressionControl ctrl = new ExpressionControl(Message.EXPRESSION, false, bod);
			ctrl.setNullText(Message.BLANK);
			ctrl.setWidth(new Extent(100, Extent.PERCENT));
			if (configurable.isBase() && !Application.getInstance().getApplicationUser().getRoleRefs().contains("Roles.Root.System Administrator"))
			{
				ctrl.setEditable(false);
			}
			else
			{
				ctrl.setEditable(true);
			}
			return ctrl;
		}
		else if (configurable instanceof AttributeDefinition)
		{
			Type type = ((AttributeDefinition)configurable).getType();
			if (type instanceof BusinessObjectDefinition)
			{
				bod = (BusinessObjectDefinition<? extends Persistent>)type;
			}
			// Attribute definitions also offer runtime parameters and honour the selection mode.
			ExpressionControl ctrl = new ExpressionControl(Message.EXPRESSION, false, bod, _mode, RuntimeParameter.getRuntimeParameters());
			ctrl.setNullText(Message.BLANK);
			ctrl.setWidth(new Extent(100, Extent.PERCENT));
			if (configurable.isBase() && !Application.getInstance().getApplicationUser().getRoleRefs().contains("Roles.Root.System Administrator"))
			{
				ctrl.setEditable(false);
			}
			else
			{
				ctrl.setEditable(true);
			}
			return ctrl;
		}
		// Generic fallback; with a null bod the null text is left unset.
		com.jalvolio.ui.misc.expression.ExpressionTableControl ctrl = new com.jalvolio.ui.misc.expression.ExpressionTableControl(bod, _mode);
		if (bod != null)
		{
			ctrl.setNullText(Message.ALL_TEXT.args(bod.getPlural()));
		}
		return ctrl;
	}

	/**
	 * Builds a new, insert-flagged configured property from the XML child named after this
	 * property; returns null when the child, its expression element or the definition is absent.
	 */
	public AdfConfiguredProperty createConfiguredProperty(Element root, BusinessObjectDefinition<? extends Persistent> bod)
	{
		AdfConfiguredProperty configProp = null;
		if (root.hasChild(getName()))
		{
			bod = getBusinessObjectDefinitionFromRoot(root, bod);
			String xml = getXMLFromRoot(root);
			if (bod != null && xml != null)
			{
				configProp = AdfConfiguredProperty.DEFINITION.newInstance();
				configProp.setInsert();
				configProp.setComponentType(getComponentType());
				configProp.setName(getName());
				configProp.setValue(xml);
				configProp.setBusinessObjectDefinition(bod);
			}
		}
		return configProp;
	}

	/**
	 * Same merge rules as toValue but with an already parsed configured value. Never returns null.
	 */
	public Object reconcileValue(Object configuredValue, Object currentValue)
	{
		Expression expr = null;
		Expression currentExpression = (Expression)currentValue;
		//-----------------------------------------------------------
		// without reconciliation, accept the configured value, or the
		// current value if nothing is configured
		//-----------------------------------------------------------
		if (_reconcileStrategy == DO_NOT_RECONCILE || currentValue == null || configuredValue == null)
		{
			// Only configured null with current present keeps current; both null becomes
			// EVERYTHING below.
			if (configuredValue == null && currentValue != null)
			{
				expr = currentExpression;
			}
			else
			{
				expr = (Expression)configuredValue;
			}
		}
		//-----------------------------------------------------------
		// if the configured value is EVERYTHING, accept the current
		// value as truth
		//-----------------------------------------------------------
		else if (configuredValue == Expression.EVERYTHING && currentExpression != Expression.EVERYTHING)
		{
			expr = currentExpression;
		}
		else if (configuredValue != Expression.EVERYTHING && currentExpression == Expression.EVERYTHING)
		{
			expr = (Expression)configuredValue;
		}
		else if (_reconcileStrategy == RECONCILE_EXPRESSIONS_WITH_AND)
		{
			expr = ((Expression)configuredValue).and(currentExpression);
		}
		else if (_reconcileStrategy == RECONCILE_EXPRESSIONS_WITH_OR)
		{
			expr = ((Expression)configuredValue).or(currentExpression);
		}
		if (expr == null)
		{
			expr = Expression.EVERYTHING;
		}
		return expr;
	}

	/**
	 * Hook for subclasses that take the definition from the XML; by default returns the caller's
	 * definition.
	 */
	protected BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinitionFromRoot(Element root, BusinessObjectDefinition<? extends Persistent> bod)
	{
		return bod;
	}
	
	protected String getXMLFromRoot(Element root)
	{
		Element child = root.getChild(getName());
		// Expression XML lives in an "e" child; without it the property carries no expression.
		if (child.hasChild("e"))
		{
			Element exprRoot = child.getChild("e");
			// Serialize the expression element with no indentation.
			return exprRoot.toXML(0);
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Hook paired with getXMLFromConfiguredProperty; toValue calls both, so overrides should stay
	 * consistent.
	 */
	protected BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinitionFromConfiguredProperty(AdfConfiguredProperty configured)
	{
		return configured.getBusinessObjectDefinition();
	}
	
	protected String getXMLFromConfiguredProperty(AdfConfiguredProperty configured)
	{
		return configured.getValue();
	}
	
}
