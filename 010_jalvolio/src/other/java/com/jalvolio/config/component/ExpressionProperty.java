/*
 * Maps a property whose value is an Expression to and from its stored XML, merges a configured
 * expression with the element's current one, and picks an editing control for each kind of
 * configurable. toValue parses the stored XML against a business object definition, then
 * reconciles it with the current value by the chosen strategy. reconcileValue applies the same
 * rule to values that are already parsed. Expression.EVERYTHING means no restriction: it is
 * written as an empty string and stands in whenever no expression results. The protected getters
 * let subclasses change where the definition and the XML are read from.
 */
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
 * 
 * This class is a ConfigurableProperty implementation whose values are Expressions.
 * 
 *
 */
public class ExpressionProperty extends ConfigurableProperty
{
   /**
    * Attribute selection mode handed to the expression table control that is built when no more
    * specific control applies.
    */
   private AttributeSelectionMode _mode;
   /**
    * One of the three strategy constants below; it decides how toValue and reconcileValue combine
    * a configured expression with the current one.
    */
   private int _reconcileStrategy;
   
   public static int RECONCILE_EXPRESSIONS_WITH_AND = 1;
   public static int RECONCILE_EXPRESSIONS_WITH_OR = 2;
   public static int DO_NOT_RECONCILE = 3;
   
   public ExpressionProperty(String componentType, String propertyName, AttributeSelectionMode mode)
   {
      this(componentType, propertyName, mode, DO_NOT_RECONCILE);
   }
   
   public ExpressionProperty(String componentType,
                             String propertyName,
                             AttributeSelectionMode mode,
                             int reconcileStrategy)
   {
      super(componentType, propertyName);
      _mode = mode;
      _reconcileStrategy = reconcileStrategy;
      
      // Only the two registry entry component types get the WHEN_TO_USE label.
      if (componentType.equals("tableRegistryEntry") || componentType.equals("formRegistryEntry"))
      {
         setLabel(Message.WHEN_TO_USE);
      }
      
      setExportByReference(false);
   }

   @Override
   public Object toValue(AdfConfiguredProperty configured, Object currentValue)
   {     
      String xml =  configured.getValue();
      Expression expr = null;
      Expression currentExpression = (Expression)currentValue;
      
      if (xml != null)
      {
         // Both the definition and the XML are read through overridable getters, so a subclass can
         // substitute either one before parsing.
         BusinessObjectDefinition<? extends Persistent> bod = getBusinessObjectDefinitionFromConfiguredProperty(configured);
         xml = getXMLFromConfiguredProperty(configured);
      
      
         try
         {
            //patch for make tableRegistryEntry selection Expression work
            if (bod.getClassName().equals("com.jalvolio.model.finance.LineItem") 
                && configured.getComponentType() != null
                && configured.getComponentType().equals("tableRegistryEntry")
                && configured.getName() != null
                && configured.getName().equals(TableRegistryEntry.SELECTION_EXPRESSION.getName()))
            {
               // A tableRegistryEntry selection expression on LineItem is parsed against the
               // Invoice definition. This matches the definition createControl gives the editor
               // for such entries.
               bod = BusinessObjectDefinition.getInstance("com.jalvolio.model.finance.Invoice");
            }
            
            expr = Expression.fromXML(bod, xml);
         }
         catch (InvalidExpressionException e)
         {
            // Stored XML that cannot be parsed stops the conversion with an unchecked exception.
            throw new RMRuntimeException(e);
         }
         
         // Reconciling happens only when the strategy is not DO_NOT_RECONCILE and both expressions
         // are present. If only the configured one is EVERYTHING, the narrower current one wins.
         // If only the current one is EVERYTHING, the configured one is kept. Otherwise the two
         // are combined: with AND, a configured A and a current B give A.and(B); with OR they give
         // A.or(B). Two EVERYTHING values also reach the combining branch.
         if (this._reconcileStrategy != this.DO_NOT_RECONCILE &&
             currentValue != null &&
             expr != null)
         {
            if (expr == Expression.EVERYTHING &&
                currentExpression != Expression.EVERYTHING)
            {
               expr = currentExpression;
            }
            else if (expr != Expression.EVERYTHING &&
                currentExpression == Expression.EVERYTHING)
            {
               // the configured expression is kept as it is
            }
            else
            {
               if (this._reconcileStrategy == this.RECONCILE_EXPRESSIONS_WITH_AND)
               {
                  expr = expr.and(currentExpression);
               }
               else if (this._reconcileStrategy == this.RECONCILE_EXPRESSIONS_WITH_OR)
               {
                  expr = expr.or(currentExpression);
               }
            }
         }
      }       
      
      // With no stored XML the current value is kept, and when that is null as well the result
      // falls back to EVERYTHING.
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
   

   @Override
   public String toString(Object value)
   {
      if (value == null)
      {
         return null;
      }
      
      // EVERYTHING is written as an empty string rather than as XML.
      if (value == Expression.EVERYTHING)
      {
         return "";
      }
      
      if (value instanceof Expression)
      {
         return ((Expression)value).toXML();
      }
      
      // Any other type cannot be stored and raises an error naming the class received.
      throw new RMRuntimeException("Expecting an Expression, got a " + value.getClass().getName() + ", instead!");
   }

   @Override
   public FormControl createControl(Group group, Configurable configurable)
   {
      // The editor's definition comes from the configurable, and the instanceof checks run in
      // order, so the first match decides. Definitions, queries, data actions, report filters and
      // unmatched types end at the table control below. Registry entries, popup list controls and
      // attribute definitions return an ExpressionControl, and a BaseTable gets a fixed text
      // field.
      BusinessObjectDefinition<? extends Persistent> bod = null;
      
      if (configurable instanceof BusinessObjectDefinition)
      {
         bod = (BusinessObjectDefinition<?>)configurable;
      }
      else if (configurable instanceof ObjectQuery)
      {
         ObjectQuery<?> query = (ObjectQuery<?>)configurable;
         
         bod = query.getFrom();
      }
      else if (configurable instanceof DataAction)
      {         
         bod = ((DataAction)configurable).getBusinessObjectDefinition();
      }
      else if (configurable instanceof TableRegistryEntry)
      {
         bod = ((TableRegistryEntry)configurable).getBusinessObjectDefinition();
         
         // This LineItem-to-Invoice swap mirrors the one in toValue, so the editor and the parsed
         // value use the same definition.
         if (bod.getClassName().equals("com.jalvolio.model.finance.LineItem"))
         {
            bod = BusinessObjectDefinition.getInstance("com.jalvolio.model.finance.Invoice");
         }
         
         ExpressionControl ctrl = new ExpressionControl(Message.BLANK, false, bod);
         
         ctrl.setNullText(Message.DEFAULT);
         
         // A base element is read-only unless the current user's role refs include the System
         // Administrator role; every other element is editable. The same rule is repeated for each
         // ExpressionControl built here.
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
         // A BaseTable gets a read-only text field showing Default instead of an expression
         // editor.
         TextFieldControl ctrl = new TextFieldControl();
         ctrl.setValue("Default");
         ctrl.setEditable(false);
         return ctrl;
         
      }
      else if (configurable instanceof ReportFilter)
      {
         // A report filter yields a definition only when its attribute exists and is typed by a
         // business object definition. Otherwise bod stays null and the table control is built
         // without one.
         if (((ReportFilter)configurable).getAttribute() != null)
         {
            Type type = ((ReportFilter)configurable).getAttribute().getType();
            if (type instanceof BusinessObjectDefinition)
            {
               bod = (BusinessObjectDefinition<?>)type;
            }
         }
      }
      else if (configurable instanceof PopupListControl)
      {
         Type type = ((FormControl)configurable).getAttribute().getType();
         if (type instanceof BusinessObjectDefinition)
         {
            bod = (BusinessObjectDefinition<?>)type;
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
            bod = (BusinessObjectDefinition<?>)type;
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
      
      // This builds the table control from the ui.misc.expression package, not the package-private
      // class of the same name in this package.
      com.jalvolio.ui.misc.expression.ExpressionTableControl ctrl = new com.jalvolio.ui.misc.expression.ExpressionTableControl(bod, _mode);
      
      // The empty-value text is built from the definition's plural, so it is set only when a
      // definition was found.
      if (bod != null)
      {
         ctrl.setNullText(Message.ALL_TEXT.args(bod.getPlural()));
      }
      
      return ctrl;
   }

   @Override
   public AdfConfiguredProperty createConfiguredProperty(Element root, BusinessObjectDefinition<? extends Persistent> bod)
   {
      AdfConfiguredProperty configProp = null;
      
      // A configured property is produced only when the root has a child named after this property
      // and both a definition and expression XML are found. Otherwise null is returned.
      if (root.hasChild(getName()) == true)
      {         
         bod = getBusinessObjectDefinitionFromRoot(root, bod);
         
         String xml = getXMLFromRoot(root);
         
         if (bod != null && xml != null)
         {
            configProp = (AdfConfiguredProperty)AdfConfiguredProperty.DEFINITION.newInstance();
            
            // The new record is marked for insertion and carries the component type, name, XML and
            // definition that toValue later reads back.
            configProp.setInsert();
            
            configProp.setComponentType(getComponentType());
            configProp.setName(getName());
            configProp.setValue(xml);
            configProp.setBusinessObjectDefinition(bod);
         }
      }
      
      return configProp;
   }

   @Override
   public Object reconcileValue(Object configuredValue,
                                Object currentValue)
   {
      Expression expr = null;
      Expression currentExpression = (Expression)currentValue;
      
      // Uses the same merge rule as toValue, but on parsed values. For example, with OR, a
      // configured A and a current B give A.or(B).
      if (this._reconcileStrategy != this.DO_NOT_RECONCILE &&
          currentValue != null &&
          configuredValue != null)
      {
         if (configuredValue == Expression.EVERYTHING &&
             currentExpression != Expression.EVERYTHING)
         {
            expr = currentExpression;
         }
         else if (configuredValue != Expression.EVERYTHING &&
             currentExpression == Expression.EVERYTHING)
         {
            expr = (Expression)configuredValue;
         }
         else
         {
           if (this._reconcileStrategy == this.RECONCILE_EXPRESSIONS_WITH_AND)
           {
              expr = ((Expression)configuredValue).and(currentExpression);
           }
           else if (this._reconcileStrategy == this.RECONCILE_EXPRESSIONS_WITH_OR)
           {
              expr = ((Expression)configuredValue).or(currentExpression);
           }
         }
      }
      else if (configuredValue == null &&
                currentValue != null)
      {
         // With nothing configured, the current value is kept whatever the strategy. In every
         // remaining case, including DO_NOT_RECONCILE, the configured value is used as it is.
         expr = currentExpression;
      }
      else
      {
         expr = (Expression)configuredValue;
      }
      
      // A null result, as when both inputs are null, becomes EVERYTHING.
      if (expr == null)
      {
         expr = Expression.EVERYTHING;
      }
      
      return expr;
   }

   /**
    * This method is meant to allow subclasses to convert back into the correct BOD from
    * the root of the element being configured.
    * @param root the root of the element being configured
    * @param bod the definition passed in
    * @return the definition to use
    */
   protected BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinitionFromRoot(Element root,  BusinessObjectDefinition<? extends Persistent> bod)
   {
      return bod;
   }

   /**
    * Serializes the e child under the property's element as the expression XML, or returns null
    * when there is none. Callers must check first that the property's element exists, since
    * getChild is used directly.
    */
   protected String getXMLFromRoot(Element root)
   {
      Element child = root.getChild(getName());
      if (child.hasChild("e"))
      {
         Element exprRoot = child.getChild("e");
         return exprRoot.toXML(0);
      }
      
      return null;      
   }
   
   /**
    * Returns the configured property's own definition; toValue calls this hook so a subclass can
    * supply another.
    */
   protected BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinitionFromConfiguredProperty(AdfConfiguredProperty configured)
   {
      return configured.getBusinessObjectDefinition();
   }
   
   /**
    * Returns the stored value unchanged as the XML to parse; toValue reads it through this hook
    * after the null check on the raw value.
    */
   protected String getXMLFromConfiguredProperty(AdfConfiguredProperty configured)
   {
      return configured.getValue();
   }
}
