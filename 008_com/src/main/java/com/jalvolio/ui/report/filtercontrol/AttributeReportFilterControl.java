/*
 * Builds the input widget for one attribute report filter and converts between that widget's value
 * and a query expression. The constructor picks the control once and stores it in _ctrl, which
 * every other method then reads or writes. getExpression turns the current value into an IN clause
 * or a comparison using the filter's operator. setExpression does the reverse: it takes the
 * right-hand side of an expression, looks up business objects by key where needed, and pushes the
 * result into _ctrl.
 */
package com.jalvolio.ui.report.filtercontrol;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.Type;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.model.Currency;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.QueryUtil;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.PersistentProxy;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.report.ReportException;
import com.jalvolio.report.filter.AttributeReportFilter;
import com.jalvolio.report.filter.ReportFilterType;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.DateControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PopupListControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextFieldControl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;

/**
 * A report filter control which handles the filters for attribute
 */
public class AttributeReportFilterControl extends ReportFilterControl
{

   /**
    * The class's logger
    */
   private static final Logger s_log = Logger.getLogger(AttributeReportFilterControl.class.getName());

   /**
    * The form control which handles the filter
    */
   private FormControl _ctrl;

   /**
    * Constructor
    * 
    * @param filter
    *           The filter on which this control is being created
    * @throws ReportException
    *            thrown when the entity for the report cannot be found
    */
   public AttributeReportFilterControl(AttributeReportFilter filter)
         throws ReportException
   {
      // The column starts empty; whichever control the steps below settle on is added to it at the
      // end of the constructor.
      super(filter, new Column());

      Column col = (Column) getControl();

      Attribute attribute = filter.getAttribute();
      // The sources are checked in order and the first non-empty one wins, so a filter that has
      // both validation values and validation SQL uses only the values.
      if (filter.getValidationValues() != null && filter.getValidationValues().size() > 0)
      {
         SelectControl select = new SelectControl(filter.getLabel(), filter.isRequired());

         List<ValidationValue> validationValues = filter.getValidationValues();
         for (ValidationValue vv : validationValues)
         {
            // A single value starting with "@" on a multi-value filter is taken as a runtime
            // parameter and resolved now. Its result becomes the options: each element if it is a
            // list, otherwise the one object, with no display text. Any other case, including an
            // "@" value on a single-value filter, adds the literal value with its display value.
            if (validationValues.size() == 1 && vv.getValue().toString().startsWith("@")
                  && filter.getType() == ReportFilterType.MULTI_VALUE)
            {
               try
               {
                  Object object = RuntimeParameter.getInstance(vv.getValue().toString()).resolve();
                  if (object instanceof List)
                  {
                     for (Object value : (List) object)
                     {
                        select.addOption(value);
                     }
                  }
                  else if (object != null)
                  {
                     select.addOption(object);
                  }
               }
               catch (RMException rme)
               {
                  // A failed resolution is only logged, so the select may end up with no options
                  // and construction still continues.
                  s_log.error(rme);
               }
            }
            else
            {
               select.addOption(vv.getValue(), vv.getDisplayValue());
            }
         }

         _ctrl = select;
      }
      else if (filter.getValidationReferenceCategory() != null
            && filter.getValidationReferenceCategory().trim().length() > 0)
      {
         SelectControl select = new SelectControl(filter.getLabel(), filter.isRequired());
         select.setReferenceCategory(filter.getValidationReferenceCategory());
         _ctrl = select;
      }
      else if (filter.getValidationSQL() != null
            && filter.getValidationSQL().trim().length() > 0)
      {
         SelectControl select = new SelectControl(filter.getLabel(), filter.isRequired());
         select.setQuery(filter.getValidationSQL());
         _ctrl = select;
      }
      else if (filter.getValidationExpression() != null)
      {
         SelectControl select = new SelectControl(filter.getLabel(), filter.isRequired());

         // This branch assumes the filter attribute's type is a business object definition.
         // createSelectQuery applies that definition's row-level security before the validation
         // expression is added.
         @SuppressWarnings("unchecked")
         BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<Persistent>) filter.getAttribute()
               .getType();
         ObjectQuery<? extends Persistent> q = createSelectQuery(bod,
               filter.getValidationExpression());
         select.setQuery(q);
         _ctrl = select;
      }
      else if (attribute.getType() instanceof BusinessObjectDefinition)
      {
         // Here we must trust the attribute to bring back a valid control
         _ctrl = attribute.createDefaultControl();
         _ctrl.setLabel(filter.getLabel());
         _ctrl.setRequired(filter.isRequired());
      }
      else
      {
         // Most other attributes/filters end up here. Trust the attribute to
         // bring back the correct control type.
         _ctrl = attribute.createDefaultControl();
         // Only this fallback branch sets an aria-label from the translated filter label; the
         // business-object branch sets the label and required flag on the control instead.
         ElementAttributes.set(_ctrl.getControl(), "aria-label",
               filter.getLabel().getTranslatedText());
      }

      // For multi-value filters the chosen control is replaced by an add/remove control. Select
      // options are copied, skipping null and Null. A popup list is wrapped in a table control. A
      // text field is replaced by the attribute's distinct values. Other control types stay
      // single-valued.
      if (filter.getType() == ReportFilterType.MULTI_VALUE)
      {
         if (_ctrl instanceof SelectControl)
         {
            // Here we have selection choices. Allow the multi-value range of
            // items to be selected.
            _ctrl = new AttributeAddRemoveListControl(filter, (SelectControl) _ctrl);
         }
         else if (_ctrl instanceof PopupListControl)
         {
            // A popup list control is much like drop-down control, have this
            // still allow multiple items to be selected
            _ctrl = new AttributeAddRemoveTableControl(filter, (PopupListControl) _ctrl);
         }
         else if (_ctrl instanceof TextFieldControl)
         {
            // A typical entry control, like a text box. The choices are the
            // distinct values of the attribute.
            _ctrl = new AttributeAddRemoveListControl(filter, attribute);
         }
      }

      // ENTER_TEXT replaces everything built above, including any multi-value wrapper, with a
      // plain text field.
      if (filter.getType() == ReportFilterType.ENTER_TEXT)
      {
         _ctrl = new TextFieldControl();
      }

      // For an optional select, the null choice is shown as the "all" text. Leaving it chosen
      // gives a null value, which getExpression turns into no restriction.
      if (_ctrl instanceof SelectControl && !filter.isRequired())
      {
         _ctrl.setNullText(Message.ALL_TEXT);
      }

      // The mode is set before the widget is added to the column.
      _ctrl.setMode(FormMode.EDIT);
      col.add(_ctrl.getControl());
   }

   @Override
   public void validateValue(boolean skipRequiredFieldsValidation)
         throws ValidationException
   {
      // Date controls validate their own value
      if (_ctrl instanceof DateControl)
      {
         // Date controls run their own validation; every other control goes through the base class
         // check.
         _ctrl.validateValue(skipRequiredFieldsValidation);
      }
      else
      {
         super.validateValue(skipRequiredFieldsValidation);
      }
   }

   /**
    * @see com.jalvolio.ui.report.filtercontrol.ReportFilterControl#getExpression(com.jalvolio.metadata.Attribute)
    */
   @Override
   @SuppressWarnings("unchecked")
   public Expression getExpression(Attribute attribute)
   {
      Object value = _ctrl.getValue();

      // A null value, or an empty list below, returns null, meaning this filter adds no condition.
      if (value == null)
      {
         return null;
      }
      else if (value instanceof List)
      {
         List values = (List) value;
         if (values.isEmpty())
         {
            return null;
         }

         // Only the first element is tested; if it is persistent, every element is cast and mapped
         // to its primary key. For example, two selected objects with keys 5 and 9 give an IN
         // clause on the attribute over (5, 9).
         if (values.get(0) instanceof Persistent)
         {
            List keys = new ArrayList();
            for (Persistent object : (List<Persistent>) values)
            {
               keys.add(object.getPrimaryKey());
            }
            return QueryUtil.createInClause(attribute, keys);
         }
         else
         {
            return QueryUtil.createInClause(attribute, values);
         }
      }
      else if (value instanceof Persistent)
      {
         // A single business object is compared with the filter's operator against its primary
         // key, not the object itself.
         return new Expression(attribute, getFilter().getOperator(), ((Persistent) value).getPrimaryKey());
      }
      else if (value instanceof String && ((String) value).startsWith("@"))
      {
         // An "@"-prefixed string is a runtime parameter resolved against the attribute's type, or
         // with a null type when no attribute is given.
         Type type = null;
         if (attribute != null)
         {
            type = attribute.getType();
         }

         try
         {
            // Any failure while resolving drops the condition by returning null rather than
            // propagating.
            value = RuntimeParameter.getInstance((String) value).resolve(type);
         }
         catch (Throwable e)
         {
            // The runtime parameter could not be resolved, so no filter applies.
            return null;
         }

         if (value instanceof List)
         {
            // A resolved list becomes an IN clause; any other resolved value uses the filter's
            // operator.
            return QueryUtil.createInClause(attribute, (List) value);
         }
         else
         {
            return new Expression(attribute, getFilter().getOperator(), value);
         }
      }
      else
      {
         // Plain values such as numbers, dates or text are compared directly with the filter's
         // operator.
         return new Expression(attribute, getFilter().getOperator(), value);
      }
   }

   /**
    * @see com.jalvolio.ui.report.filtercontrol.ReportFilterControl#setExpression(com.jalvolio.or.expression.Expression)
    */
   @Override
   protected void setExpression(Expression expr)
   {
      Object value = null;
      if (expr != null)
      {
         // Only the expression's right-hand side is used; its operator and left side are ignored
         // here.
         value = expr.getRight();
      }

      // For business-object attributes, raw keys and proxies are turned into loaded objects so the
      // control can show them. Values that are already persistent pass through unchanged.
      if (value != null && getAttribute().getType() instanceof BusinessObjectDefinition
            && !(value instanceof Persistent))
      {
         if (value instanceof List)
         {
            List list = new ArrayList();
            for (Object element : (List) value)
            {
               // Keys that can't be found are logged and left out of the list. A proxy is
               // Serializable too, so it is checked first.
               if (element instanceof PersistentProxy)
               {
                  try
                  {
                     // A proxy missing from the store is logged and left out. The Serializable
                     // branch below catches any Throwable, while this one catches only
                     // NoSuchObjectException. Elements that are neither a proxy nor Serializable
                     // are skipped.
                     list.add(((BusinessObjectDefinition) getAttribute().getType()).findByKey(((PersistentProxy) element).getKey()));
                  }
                  catch (NoSuchObjectException e)
                  {
                     s_log.error(e);
                  }
               }
               else if (element instanceof Serializable)
               {
                  try
                  {
                     list.add(((BusinessObjectDefinition) getAttribute().getType()).findByKey((Serializable) element));
                  }
                  catch (Throwable t)
                  {
                     s_log.error(t);
                  }
               }
            }
            // The result is the list of found objects.
            value = list;
         }
         else if (value instanceof PersistentProxy)
         {
            try
            {
               // A single key that cannot be found is logged and becomes null, which clears the
               // control.
               value = ((BusinessObjectDefinition) getAttribute().getType()).findByKey(((PersistentProxy) value).getKey());
            }
            catch (NoSuchObjectException e)
            {
               s_log.error(e);
               value = null;
            }
         }
         else if (value instanceof Serializable)
         {
            try
            {
               value = ((BusinessObjectDefinition) getAttribute().getType()).findByKey((Serializable) value);
            }
            catch (NoSuchObjectException e)
            {
               s_log.error(e);
               value = null;
            }
         }
      }

      // Any max-values setting other than 1, such as 0 or 5, counts as multi-select. A single
      // value is then wrapped in a one-element list, matching the list form that getExpression
      // reads back.
      boolean multiSelectAllowed = ((AttributeReportFilter) getFilter()).getMaxValues() != 1;
      if (value != null && multiSelectAllowed && (!(value instanceof List)))
      {
         List<Object> list = new ArrayList<Object>();
         list.add(value);
         value = list;
      }

      _ctrl.setValue(value);
   }

   /**
    * Creates a select query
    * 
    * @param <E>
    *           The type of object to find in the system
    * @param bod
    *           The business object definition which will be queries
    * @param expression
    *           The where clause for the query
    * @return the select query which will return the objects based upon the
    *         expression
    */
   @SuppressWarnings("unchecked")
   private <E extends Persistent> ObjectQuery<E> createSelectQuery(BusinessObjectDefinition<E> bod,
         Expression expression)
   {
      // The query starts from the definition's row-level security, and the optional expression is
      // ANDed onto it.
      ObjectQuery<E> query = bod.getRowLevelSecurity();
      if (expression != null)
      {
         query = query.and(expression);
      }

      // Currency is always ordered by its code. Other definitions are ordered only when the query
      // has no order yet.
      if (bod == Currency.DEFINITION)
      {
         query = query.orderBy(Currency.CURRENCY_CODE);
      }
      else if (query.getOrderBy() == null)
      {
         // Default order by to a name attribute if there is one, if there
         // isn't one, the query stays unordered.
         for (Attribute attribute : (List<Attribute>) bod.getAttributes())
         {
            // The first attribute whose lower-cased name contains "name" is used, for example
            // "DisplayName"; the break keeps any later match from replacing it.
            if (attribute.getName().toLowerCase().indexOf("name") != -1)
            {
               if (s_log.isDebugEnabled())
               {
                  s_log.debug(new StringBuilder("Ordering select dropdown of ").append(bod.getName()).append(" by ").append(attribute.getName()).toString());
               }
               query = query.orderBy(attribute);
               break;
            }
         }
      }
      return query;
   }

   public FormControl getFormControl()
   {
      // Returns the control chosen in the constructor, which may be a multi-value wrapper or the
      // text field rather than the original select.
      return _ctrl;
   }

   /**
    * @see com.jalvolio.ui.report.filtercontrol.ReportFilterControl#getTargetControls()
    */
   @Override
   protected Component[] getTargetControls()
   {
      // When a control has been set, it is the only target; otherwise the base class decides.
      if (_ctrl != null)
      {
         return new Component[] { _ctrl };
      }
      return super.getTargetControls();
   }
}
