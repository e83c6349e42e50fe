package com.jalvolio.ui.misc.expression;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.component.eventconfig.EventConfigPropertyFactory;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.Type;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.SelectControl;

import java.util.List;

/**
 * Special class used by the expression table to manage updating the contents of the operator combo
 * box for the selected row. It provides methods to retrieve/set the selected operator.
 */
class OperatorCellEditor extends SelectControl
{
   /**
    * Chosen once at construction and read on every reset; only
    * EXPRESSIONS_THAT_CAN_BE_EVALUATED_IN_MEMORY unlocks the 'all', 'none' and 'sum' operators.
    */
   private AttributeSelectionMode _mode;

   /**
    * Creates a new cell editor for an operator control.
    *
    * @param mode
    */
   OperatorCellEditor(AttributeSelectionMode mode)
   {
      // Message.OPERATOR is passed to the select control's constructor as its label.
      super(Message.OPERATOR);
      _mode = mode;

      // The null option is hidden, so the control always shows one of the listed operators rather
      // than a blank entry.
      setNullText(Message.BLANK);
      setDisplayNullOption(false);

      // Before any attribute is chosen, EQUAL_TO is the only option. It must exist before the
      // setValue below, or that value would not match a defined option.
      addOption(Operator.EQUAL_TO,
               MessageAdministration.OPERATOR_EQUAL_TO);

      setValue(Operator.EQUAL_TO);
      setMode(FormMode.EDIT);
      // This sets how the control treats a value that is not among its options. That matters
      // because reset swaps the whole option list under the current value.
      setInvalidOptionMode(1);
   }

   /**
    * Updates the list of operators based on the type of attribute selected from
    * the attribute menu.
    *
    * @param listType If true, this operator control is for a 'with list
    *           attribute' expression.
    * @param numeric If true, this operator control is for a 'numeric attribute'
    *           expression.
    * @param date If true, this operator control is for a 'date attribute'
    *           expression.
    * @param multiSelect If true, this operator is for a multi-select attribute
    * @param runTime If true, this operator is for a runtime parameter.
    */
   private void reset(Type requestedTypeIn, boolean listType, boolean numeric, boolean date,
                      boolean multiSelect, boolean runTime)
   {
      // Save off the current operator, if any, so we can try to select it again later.
      Operator oldOperator = (Operator) getValue();

      // Remove all the old options in the combo box.
      removeAllOptions();

      // The type is copied to a local and only read; every branch below compares this local, never
      // the parameter.
      Type requestedType = requestedTypeIn;

      // Add all the new options depending on which attribute type is selected.

      // Resetting Boolean special types
      if (requestedType == SimpleType.BOOLEAN)
      {
         // A boolean type is checked before the flags, so a boolean attribute gets only these four
         // operators whatever listType, numeric or multiSelect say.
         addOption(Operator.EQUAL_TO,
                  MessageAdministration.OPERATOR_EQUAL_TO);
         addOption(Operator.NOT_EQUAL_TO,
                  MessageAdministration.OPERATOR_NOT_EQUAL_TO);
         addOption(Operator.IS_NOT_NULL,
                  MessageAdministration.OPERATOR_IS_NOT_NULL);
         addOption(Operator.IS_NULL,
                  MessageAdministration.OPERATOR_IS_NULL);
      }
      else if (multiSelect)
      {
         // if multi select
         addOption(Operator.IS_NOT_NULL, Operator.IS_NOT_NULL.getLabel());
         // Multi-select is checked ahead of LIST, object and scalar types, so any non-boolean
         // multi-select attribute gets only these set operators. Their labels come from
         // Operator.getLabel rather than MessageAdministration.
         addOption(Operator.IS_NULL, Operator.IS_NULL.getLabel());
         addOption(Operator.CONTAINS_SET, Operator.CONTAINS_SET.getLabel());
         addOption(Operator.NOT_CONTAINS_SET, Operator.NOT_CONTAINS_SET.getLabel());
         addOption(Operator.IN_SET, Operator.IN_SET.getLabel());
         addOption(Operator.NOT_IN_SET, Operator.NOT_IN_SET.getLabel());
         addOption(Operator.ANY_IN_SET, Operator.ANY_IN_SET.getLabel());
         addOption(Operator.NOT_ANY_IN_SET, Operator.NOT_ANY_IN_SET.getLabel());
         addOption(Operator.EQUAL_TO_SET, Operator.EQUAL_TO_SET.getLabel());
         addOption(Operator.NOT_EQUAL_TO_SET, Operator.NOT_EQUAL_TO_SET.getLabel());
      }
      else if (requestedType == SimpleType.LIST)
      {
         // If this is an 'all' expression, add the 'all' operators.
         if (_mode == AttributeSelectionMode.EXPRESSIONS_THAT_CAN_BE_EVALUATED_IN_MEMORY)
         {
            // The 'all' and 'none' operators are offered only in the in-memory mode; the 'any'
            // operators below are offered in every mode.
            addOption(Operator.ALL_IS_NOT_NULL,
                     MessageAdministration.OPERATOR_ALL_IS_NOT_NULL);
            addOption(Operator.ALL_EQUAL_TO,
                     MessageAdministration.OPERATOR_ALL_EQUAL_TO);
            addOption(Operator.ALL_IS_NULL,
                     MessageAdministration.OPERATOR_ALL_IS_NULL);
         }
         // Add the 'any' operators.
         addOption(Operator.ANY_IS_NOT_NULL,
                  MessageAdministration.OPERATOR_ANY_IS_NOT_NULL);
         addOption(Operator.ANY_EQUAL_TO,
                  MessageAdministration.OPERATOR_ANY_EQUAL_TO);
         addOption(Operator.ANY_IS_NULL,
                  MessageAdministration.OPERATOR_ANY_IS_NULL);
         // if this is a runtime parameter expression
         if (runTime)
            addOption(Operator.CONTAINS,
                     MessageAdministration.OPERATOR_CONTAINS);
         // if this is a 'none' expression
         if (_mode == AttributeSelectionMode.EXPRESSIONS_THAT_CAN_BE_EVALUATED_IN_MEMORY)
            addOption(Operator.NONE_EQUAL_TO,
                     MessageAdministration.OPERATOR_NONE_EQUAL_TO);
      }
      else if (requestedType instanceof BusinessObjectDefinition<?>)
      {
         // If this is a list type expression.
         if (listType)
         {
            // If this is an 'all' expression.
            if (_mode == AttributeSelectionMode.EXPRESSIONS_THAT_CAN_BE_EVALUATED_IN_MEMORY)
            {
               // Add 'all' operators.
               addOption(Operator.ALL_IS_NOT_NULL,
                        MessageAdministration.OPERATOR_ALL_IS_NOT_NULL);
               // An object-valued collection gets only null and equality tests; there are no
               // string or range comparisons for objects.
               addOption(Operator.ALL_EQUAL_TO,
                        MessageAdministration.OPERATOR_ALL_EQUAL_TO);
               addOption(Operator.ALL_IS_NULL,
                        MessageAdministration.OPERATOR_ALL_IS_NULL);
            }
            // Add 'any' operators.
            addOption(Operator.ANY_IS_NOT_NULL,
                     MessageAdministration.OPERATOR_ANY_IS_NOT_NULL);
            addOption(Operator.ANY_EQUAL_TO,
                     MessageAdministration.OPERATOR_ANY_EQUAL_TO);
            addOption(Operator.ANY_IS_NULL,
                     MessageAdministration.OPERATOR_ANY_IS_NULL);
            // If this is a 'none' expression.
            if (_mode == AttributeSelectionMode.EXPRESSIONS_THAT_CAN_BE_EVALUATED_IN_MEMORY)
               addOption(Operator.NONE_EQUAL_TO,
                        MessageAdministration.OPERATOR_NONE_EQUAL_TO);
         }
         else
         {
            // Add default operators.
            addOption(Operator.IS_NOT_NULL,
                     MessageAdministration.OPERATOR_IS_NOT_NULL);
            addOption(Operator.EQUAL_TO,
                     MessageAdministration.OPERATOR_EQUAL_TO);
            addOption(Operator.NOT_EQUAL_TO,
                     MessageAdministration.OPERATOR_NOT_EQUAL_TO);
            addOption(Operator.IS_NULL,
                     MessageAdministration.OPERATOR_IS_NULL);
         }
      }
      // else if this is NOT a numeric and NOT a date
      else if (!(numeric || date))
      {
         // This branch covers strings and every other non-boolean type whose numeric and date
         // flags are both false, including INTEGER attributes forced to string handling by the
         // public reset.
         if (listType)
         {
            // If this is an 'all' expression.
            if (_mode == AttributeSelectionMode.EXPRESSIONS_THAT_CAN_BE_EVALUATED_IN_MEMORY)
            {
               // Add 'all' operators.
               addOption(Operator.ALL_CONTAINS,
                        MessageAdministration.OPERATOR_ALL_CONTAINS);
               addOption(Operator.ALL_CONTAINS_IGNORE_CASE,
                        MessageAdministration.OPERATOR_ALL_CONTAINS_IGNORE_CASE);
               addOption(Operator.ALL_ENDS_WITH,
                        MessageAdministration.OPERATOR_ALL_ENDS_WITH);
               addOption(Operator.ALL_IS_NOT_NULL,
                        MessageAdministration.OPERATOR_ALL_IS_NOT_NULL);
               addOption(Operator.ALL_EQUAL_TO,
                        MessageAdministration.OPERATOR_ALL_EQUAL_TO);
               addOption(Operator.ALL_EQUAL_TO_IGNORE_CASE,
                        MessageAdministration.OPERATOR_ALL_EQUAL_TO_IGNORE_CASE);
               addOption(Operator.ALL_IS_NULL,
                        MessageAdministration.OPERATOR_ALL_IS_NULL);
               addOption(Operator.ALL_STARTS_WITH,
                        MessageAdministration.OPERATOR_ALL_STARTS_WITH);
            }
            // Add default 'any' operators.
            addOption(Operator.ANY_CONTAINS,
                     MessageAdministration.OPERATOR_ANY_CONTAINS);
            addOption(Operator.ANY_CONTAINS_IGNORE_CASE,
                     MessageAdministration.OPERATOR_ANY_CONTAINS_IGNORE_CASE);
            addOption(Operator.ANY_ENDS_WITH,
                     MessageAdministration.OPERATOR_ANY_ENDS_WITH);
            addOption(Operator.ANY_IS_NOT_NULL,
                     MessageAdministration.OPERATOR_ANY_IS_NOT_NULL);
            addOption(Operator.ANY_EQUAL_TO,
                     MessageAdministration.OPERATOR_ANY_EQUAL_TO);
            addOption(Operator.ANY_EQUAL_TO_IGNORE_CASE,
                     MessageAdministration.OPERATOR_ANY_EQUAL_TO_IGNORE_CASE);
            addOption(Operator.ANY_IS_NULL,
                     MessageAdministration.OPERATOR_ANY_IS_NULL);
            addOption(Operator.ANY_STARTS_WITH,
                     MessageAdministration.OPERATOR_ANY_STARTS_WITH);
            // If this is a 'none' expression.
            if (_mode == AttributeSelectionMode.EXPRESSIONS_THAT_CAN_BE_EVALUATED_IN_MEMORY)
            {
               // 'None' has no null test here: it pairs only with the contains, ends-with, equal
               // and starts-with forms.
               addOption(Operator.NONE_CONTAINS,
                        MessageAdministration.OPERATOR_NONE_CONTAINS);
               addOption(Operator.NONE_CONTAINS_IGNORE_CASE,
                        MessageAdministration.OPERATOR_NONE_CONTAINS_IGNORE_CASE);
               addOption(Operator.NONE_ENDS_WITH,
                        MessageAdministration.OPERATOR_NONE_ENDS_WITH);
               addOption(Operator.NONE_EQUAL_TO,
                        MessageAdministration.OPERATOR_NONE_EQUAL_TO);
               addOption(Operator.NONE_EQUAL_TO_IGNORE_CASE,
                        MessageAdministration.OPERATOR_NONE_EQUAL_TO_IGNORE_CASE);
               addOption(Operator.NONE_STARTS_WITH,
                        MessageAdministration.OPERATOR_NONE_STARTS_WITH);
            }
         }
         else
         {
            // Add default operators.
            addOption(Operator.CONTAINS,
                     MessageAdministration.OPERATOR_CONTAINS);
            // The order of addOption calls is the order shown in the combo box, so keep it
            // alphabetical by label when adding operators.
            addOption(Operator.CONTAINS_IGNORE_CASE,
                     MessageAdministration.OPERATOR_CONTAINS_IGNORE_CASE);

            addOption(Operator.NOT_CONTAINS,
                     MessageAdministration.OPERATOR_NOT_CONTAINS);
            addOption(Operator.NOT_CONTAINS_IGNORE_CASE,
                     MessageAdministration.OPERATOR_NOT_CONTAINS_IGNORE_CASE);
            addOption(Operator.NOT_ENDS_WITH,
                     MessageAdministration.OPERATOR_NOT_ENDS_WITH);
            addOption(Operator.NOT_STARTS_WITH,
                     MessageAdministration.NOT_STARTS_WITH);
            addOption(Operator.ENDS_WITH,
                     MessageAdministration.OPERATOR_ENDS_WITH);
            addOption(Operator.IS_NOT_NULL,
                     MessageAdministration.OPERATOR_IS_NOT_NULL);
            addOption(Operator.EQUAL_TO,
                     MessageAdministration.OPERATOR_EQUAL_TO);
            addOption(Operator.EQUAL_TO_IGNORE_CASE,
                     MessageAdministration.OPERATOR_EQUAL_TO_IGNORE_CASE);
            addOption(Operator.NOT_EQUAL_TO,
                     MessageAdministration.OPERATOR_NOT_EQUAL_TO);
            addOption(Operator.NOT_EQUAL_TO_IGNORE_CASE,
                     MessageAdministration.OPERATOR_NOT_EQUAL_TO_IGNORE_CASE);
            addOption(Operator.IS_NULL,
                     MessageAdministration.OPERATOR_IS_NULL);
            addOption(Operator.STARTS_WITH,
                     MessageAdministration.OPERATOR_STARTS_WITH);
            addOption(Operator.IN,
                     MessageAdministration.OPERATOR_IN);
            addOption(Operator.NOT_IN,
                     MessageAdministration.OPERATOR_NOT_IN);
         }
      }
      // else this is a numeric or a date
      else
      {
         // if this is a list type expression
         if (listType)
         {
            // if all expression
            if (_mode == AttributeSelectionMode.EXPRESSIONS_THAT_CAN_BE_EVALUATED_IN_MEMORY)
            {
               addOption(Operator.ALL_IS_NOT_NULL,
                        MessageAdministration.OPERATOR_ALL_IS_NOT_NULL);
               addOption(Operator.ALL_EQUAL_TO,
                        MessageAdministration.OPERATOR_ALL_EQUAL_TO);
               // Numbers and dates share the range operators; the numeric flag only adds the SUM
               // and IN options below.
               addOption(Operator.ALL_GREATER_THAN,
                        MessageAdministration.OPERATOR_ALL_GREATER_THAN);
               addOption(Operator.ALL_GREATER_THAN_OR_EQUAL_TO,
                        MessageAdministration.OPERATOR_ALL_GREATER_THAN_OR_EQUAL_TO);
               addOption(Operator.ALL_LESS_THAN,
                        MessageAdministration.OPERATOR_ALL_LESS_THAN);
               addOption(Operator.ALL_LESS_THAN_OR_EQUAL_TO,
                        MessageAdministration.OPERATOR_ALL_LESS_THAN_OR_EQUAL_TO);
               addOption(Operator.ALL_IS_NULL,
                        MessageAdministration.OPERATOR_ALL_IS_NULL);
            }
            // any expression
            addOption(Operator.ANY_IS_NOT_NULL,
                     MessageAdministration.OPERATOR_ANY_IS_NOT_NULL);
            addOption(Operator.ANY_EQUAL_TO,
                     MessageAdministration.OPERATOR_ANY_EQUAL_TO);
            addOption(Operator.ANY_GREATER_THAN,
                     MessageAdministration.OPERATOR_ANY_GREATER_THAN);
            addOption(Operator.ANY_GREATER_THAN_OR_EQUAL_TO,
                     MessageAdministration.OPERATOR_ANY_GREATER_THAN_OR_EQUAL_TO);
            addOption(Operator.ANY_LESS_THAN,
                     MessageAdministration.OPERATOR_ANY_LESS_THAN);
            addOption(Operator.ANY_LESS_THAN_OR_EQUAL_TO,
                     MessageAdministration.OPERATOR_ANY_LESS_THAN_OR_EQUAL_TO);
            addOption(Operator.ANY_IS_NULL,
                     MessageAdministration.OPERATOR_ANY_IS_NULL);
            // none expression
            if (_mode == AttributeSelectionMode.EXPRESSIONS_THAT_CAN_BE_EVALUATED_IN_MEMORY)
               addOption(Operator.NONE_EQUAL_TO,
                        MessageAdministration.OPERATOR_NONE_EQUAL_TO);

            // A sum only makes sense over numbers, so date collections never get the SUM
            // operators, even in the in-memory mode.
            if (numeric)
            { // summary type expression
               // This repeats the in-memory mode check so the SUM operators are added only when
               // both the numeric flag and that mode hold.
               if (_mode == AttributeSelectionMode.EXPRESSIONS_THAT_CAN_BE_EVALUATED_IN_MEMORY)
               {
                  addOption(Operator.SUM_EQUAL_TO,
                           MessageAdministration.OPERATOR_SUM_EQUAL_TO);
                  addOption(Operator.SUM_GREATER_THAN,
                           MessageAdministration.OPERATOR_SUM_GREATER_THAN);
                  addOption(Operator.SUM_GREATER_THAN_OR_EQUAL_TO,
                           MessageAdministration.OPERATOR_SUM_GREATER_THAN_OR_EQUAL_TO);
                  addOption(Operator.SUM_LESS_THAN,
                           MessageAdministration.OPERATOR_SUM_LESS_THAN);
                  addOption(Operator.SUM_LESS_THAN_OR_EQUAL_TO,
                           MessageAdministration.OPERATOR_SUM_LESS_THAN_OR_EQUAL_TO);
               }
            }
         }
         else
         {
            addOption(Operator.IS_NOT_NULL,
                     MessageAdministration.OPERATOR_IS_NOT_NULL);
            addOption(Operator.EQUAL_TO,
                     MessageAdministration.OPERATOR_EQUAL_TO);
            addOption(Operator.GREATER_THAN,
                     MessageAdministration.OPERATOR_GREATER_THAN);
            addOption(Operator.GREATER_THAN_OR_EQUAL_TO,
                     MessageAdministration.OPERATOR_GREATER_THAN_OR_EQUAL_TO);
            addOption(Operator.LESS_THAN,
                     MessageAdministration.OPERATOR_LESS_THAN);
            addOption(Operator.LESS_THAN_OR_EQUAL_TO,
                     MessageAdministration.OPERATOR_LESS_THAN_OR_EQUAL_TO);
            addOption(Operator.NOT_EQUAL_TO,
                     MessageAdministration.OPERATOR_NOT_EQUAL_TO);
            addOption(Operator.NOT_GREATER_THAN,
                     MessageAdministration.OPERATOR_NOT_GREATER_THAN);
            addOption(Operator.NOT_LESS_THAN,
                     MessageAdministration.OPERATOR_NOT_LESS_THAN);
            addOption(Operator.IS_NULL,
                     MessageAdministration.OPERATOR_IS_NULL);
            if (numeric)
            {
               // IN is offered for single numeric values but not for dates.
               addOption(Operator.IN,
                        MessageAdministration.OPERATOR_IN);
            }
         }
      }

      // Finally, try to reselect the old operator.
      if (isOptionDefined(oldOperator))
      {
         // Reselection order: keep the previous operator if the new list still has it, else fall
         // back to EQUAL_TO, then ANY_EQUAL_TO. If none of these is defined, no setValue is made
         // here, and the mode set in the constructor applies to the leftover value.
         setValue(oldOperator);
      }
      else if (isOptionDefined(Operator.EQUAL_TO))
      {
         setValue(Operator.EQUAL_TO);
      }
      else if (isOptionDefined(Operator.ANY_EQUAL_TO))
      {
         setValue(Operator.ANY_EQUAL_TO);
      }
   }

   /**
    * Sets the operator that should be displayed for the attribute/parameter
    * specified by the given object.
    *
    * @param selectedAttrOrParam Specifies the attribute/parameter to reset the
    *           selection for.
    */
   void reset(Object selectedAttrOrParam)
   {
      // if an attribute was selected
      if (selectedAttrOrParam instanceof Attribute)
      {
         // cast the object to the appropriate attribute type
         Attribute attribute = (Attribute) selectedAttrOrParam;

         // Assumes every Attribute has a declaring definition; a null here would throw on the
         // check below.
         BusinessObjectDefinition<? extends Persistent> bod = attribute.getDeclaredBy();
         boolean isNumeric = attribute.isNumeric();

         // if the declaring bod applies string operators to this integer
         // attribute, and the attribute is validated against a reference
         // category or a list of values, then treat this attribute as a
         // string attribute rather than as a numeric
         if (bod.isSetApplyStringOperatorsToInteger(attribute)
                  && (attribute.getType() == SimpleType.INTEGER)
                  && ((attribute.getValidationReferenceCategory() != null)
                  || (attribute.getValidationValues() != null)))
         {
            // Example: an INTEGER attribute validated against a list of values, on a definition
            // set to apply string operators, gets CONTAINS, STARTS_WITH and so on instead of
            // GREATER_THAN.
            isNumeric = false;
         }

         // listType comes from isCollection, and the runtime flag is always false for attributes.
         reset(attribute.getType(), attribute.isCollection(), isNumeric,
                  attribute.isDate(), attribute.isMultiSelect(), false);
      }
      // else if a runtime parameter was chosen
      else if (selectedAttrOrParam instanceof RuntimeParameter)
      {
         // cast the object to the appropriate parameter type
         RuntimeParameter param = (RuntimeParameter) selectedAttrOrParam;

         // get the parameter type value
         reset(param.getType(), false,
                  ((param.getType() == SimpleType.LONG) || (param.getType() == SimpleType.INTEGER)),
                  (param.getType() == SimpleType.DATE), false, true);
      }
   }

   /**
    * Fills the options from the event configuration factory instead of from attribute types. The
    * argument must be a ConfigurableProperty, otherwise the cast throws ClassCastException.
    */
   void resetValueOperatorForProperty(Object selectedAttrOrParam, Configurable configurable)
   {
      // Save off the current operator, if any, so we can try to select it again
      // later.
      Operator oldOperator = (Operator) getValue();

      // Remove all the old options in the combo box.
      removeAllOptions();

      List<Operator> operators = EventConfigPropertyFactory.getInstance()
               .getOperators((ConfigurableProperty) selectedAttrOrParam, configurable);

      for (Operator op : operators)
      {
         // The label is built from the operator's toString, not from a MessageAdministration
         // entry.
         addOption(op, new Message(op.toString()));
      }

      // Uses the same fallback order as the private reset: previous operator, then EQUAL_TO, then
      // ANY_EQUAL_TO.
      if (isOptionDefined(oldOperator))
      {
         setValue(oldOperator);
      }
      else if (isOptionDefined(Operator.EQUAL_TO))
      {
         setValue(Operator.EQUAL_TO);
      }
      else if (isOptionDefined(Operator.ANY_EQUAL_TO))
      {
         setValue(Operator.ANY_EQUAL_TO);
      }
   }
}
