package com.jalvolio.ui.report.filtercontrol;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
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
import java.util.Iterator;
import java.util.List;

import nextapp.echo2.app.Column;

/**
 * An AttributeReportFilterControl represents the filter parameters in the FilterPanel.  It wraps a FormConrol and adds
 * a label.  AttributeReportFilterControl is responsible for populating dropdowns with allowable ValidationValues.
 *
 */
public class AttributeReportFilterControl extends ReportFilterControl {

   private static final Logger s_log = Logger.getLogger(AttributeReportFilterControl.class.getName());
   private FormControl _ctrl;

   public AttributeReportFilterControl(AttributeReportFilter filter) throws ReportException {
      super(filter, new Column());
      Column col = (Column)getControl();
      Attribute attribute = filter.getAttribute();

      // The control is chosen by the first source present, in this order: explicit validation
      // values, reference category, SQL, validation expression, business-object type, then the
      // attribute's default control.
      if(filter.getValidationValues() != null && filter.getValidationValues().size() > 0) {
         SelectControl select = new SelectControl(filter.getLabel(), filter.isRequired());

         List<ValidationValue> validationValues = filter.getValidationValues();
         for(ValidationValue vv : validationValues){
            // A runtime parameter such as "@..." is expanded into options only when it is the sole
            // validation value of a multi-value filter. Otherwise the raw string is shown as an
            // ordinary option.
            if(validationValues.size() == 1 &&
               vv.getValue().toString().startsWith("@") &&
               filter.getType() == ReportFilterType.MULTI_VALUE) {
               try {
                  Object object = RuntimeParameter.getInstance(vv.getValue().toString()).resolve();
                  if(object instanceof List) {
                     for(Object value : (List)object)  {
                        select.addOption(value);
                     }
                  }else if(object != null) {
                     select.addOption(object);
                  }
               } catch (RMException rme) {
                  AttributeReportFilterControl.s_log.error(rme);
               }
            }else {
               // add options for the string values as well as pretty values
               select.addOption(vv.getValue(), vv.getDisplayValue());
            }
         }
         _ctrl = select;
      }else if(filter.getValidationReferenceCategory() != null &&
               filter.getValidationReferenceCategory().trim().length() > 0) {
         SelectControl select = new SelectControl(filter.getLabel(), filter.isRequired());
         select.setReferenceCategory(filter.getValidationReferenceCategory());
         _ctrl = select;
      }else if(filter.getValidationSQL() != null && filter.getValidationSQL().trim().length() > 0) {
         SelectControl select = new SelectControl(filter.getLabel(), filter.isRequired());
         select.setQuery(filter.getValidationSQL());
         _ctrl = select;
      }else if(filter.getValidationExpression() != null) {
         SelectControl select = new SelectControl(filter.getLabel(), filter.isRequired());
         // This cast assumes that a filter with a validation expression is on a
         // business-object-typed attribute.
         BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>)filter.getAttribute().getType();

         ObjectQuery q = createSelectQuery(bod, filter.getValidationExpression());
         select.setQuery(q);
         _ctrl = select;
      }else if(attribute.getType() instanceof BusinessObjectDefinition) {
         //Create a populated select list for BOD's w/o validation values or validation expressions
         _ctrl = attribute.createDefaultControl();
         _ctrl.setLabel(filter.getLabel());
         _ctrl.setRequired(filter.isRequired());
      }else {
         _ctrl = attribute.createDefaultControl();
      }

      // Set the control appropriately so multi-value queries can be specified when necessary.
      // For example if ReportFilterType.MULTI_VALUE is the type of ReportFilter, then an AddRemove list style
      // filter should be used.
      if(filter.getType() == ReportFilterType.MULTI_VALUE){
         if(_ctrl instanceof SelectControl){
            _ctrl = new AttributeAddRemoveListControl(filter, (SelectControl)_ctrl);
         }else if(_ctrl instanceof PopupListControl){
            _ctrl = new AttributeAddRemoveTableControl(filter, (PopupListControl)_ctrl);
         }else if(_ctrl instanceof TextFieldControl){
            _ctrl = new AttributeAddRemoveListControl(filter, attribute);
         }
      }

      // Enter-text filters always get a plain text field, even if a control was chosen above.
      if(filter.getType() == ReportFilterType.ENTER_TEXT){
         _ctrl = new TextFieldControl();
      }

      // An optional select shows "All" for its empty choice, meaning no restriction.
      if(_ctrl instanceof SelectControl && !filter.isRequired()){
         _ctrl.setNullText(Message.ALL_TEXT);
      }

      _ctrl.setMode(FormMode.EDIT);
      col.add(_ctrl.getControl());

   }

   /* (non-Javadoc)
    * @see com.jalvolio.ui.report.filtercontrol.ReportFilterControl#validateValue(boolean)
    */
   public void validateValue(boolean skipRequiredFieldsValidation) throws ValidationException {
      // Date controls do their own validation, for example of parsing, instead of the generic
      // check.
      if (_ctrl instanceof DateControl) {
         _ctrl.validateValue(skipRequiredFieldsValidation);
      } else {
         super.validateValue(skipRequiredFieldsValidation);
      }
   }

   /**
    * Returns null when nothing is selected or an empty list is selected, so the filter adds no
    * condition. A runtime parameter that fails to resolve also gives null.
    */
   public Expression getExpression(Attribute attribute) {

      Object value = _ctrl.getValue();
      if(value == null)
         return null;

      // In certain cases the value will be an ArrayList, in which case, a standard JSQL In Clause
      // will be generated and returned.
      if(value instanceof List){
         List values = (List) value;
         if(values.isEmpty())
            return null;

         // If the queryPath is a business object and the control has not been initialized to use a DataGrid
         // Ultimately the value placed in the ArrayList is a business object instead of a list.  Like one from the query that was run to
         // populate the dropdown, or an added row in a many to many relationship.  Obviously these objects
         // would need to be converted to primary keys of the business object in order to query them in the
         // database.  So for each business object in the list create a list of primary keys so that they
         // can be used in a SQL 'IN' clause to query the value in the database.
         if(values.get(0) instanceof Persistent){
            List<Serializable> keys = new ArrayList<Serializable>();
            Iterator<Persistent> objectIterator = values.iterator();
            while(objectIterator.hasNext()){
               keys.add(objectIterator.next().getPrimaryKey());
            }
            return QueryUtil.createInClause(attribute, keys);
         }
         return QueryUtil.createInClause(attribute, values);
      }

      // If a persistent object is the value in the expression being created, use the primary
      // key of that object in the expression instead of the object
      else if(value instanceof Persistent) {
         return new Expression(attribute, getFilter().getOperator(), ((Persistent)value).getPrimaryKey());
      }

      // If the value is a runtime parameter, resolve it and use the resolved value in the expression.
      else if(value instanceof String && ((String)value).startsWith("@")) {
         Type type = null;
         if(attribute != null) {
            type = attribute.getType();
         }
         try{
            // The parameter resolves against the attribute's type when an attribute is given. If
            // it resolves to a list, an IN clause is used instead of the filter's operator.
            value = RuntimeParameter.getInstance((String)value).resolve(type);
         }catch(Throwable t){
            return null;
         }

         if(value instanceof List){
            return QueryUtil.createInClause(attribute, (List)value);
         }
         return new Expression(attribute, getFilter().getOperator(), value);
      }

      return new Expression(attribute, getFilter().getOperator(), value);
   }

   /**
    * Reverses getExpression. The right-hand side of the expression is mapped back to control
    * values, with stored keys reloaded as business objects.
    */
   protected void setExpression(Expression expr) {
      Object value = null;
      if(expr != null) {
         value = expr.getRight();
      }

      // Convert primary keys back into business objects to populate the select or add/remove list.
      if( (value != null) &&
         (getAttribute().getType() instanceof BusinessObjectDefinition) &&
         (!(value instanceof Persistent))){
         if(value instanceof List){
            List list = new ArrayList();
            Iterator i = ((List)value).iterator();
            while(i.hasNext()) {
               Object element = i.next();
               // Keys that fail to load are logged and dropped, so the list can be shorter than
               // the stored keys.
               if(element instanceof Serializable) {
                  try {
                     list.add(((BusinessObjectDefinition)getAttribute().getType()).findByKey((Serializable)element));
                  }catch (Throwable t) {
                     AttributeReportFilterControl.s_log.error(t);
                  }
               }
            }
            value = list;
         } else if(value instanceof Serializable) {
            try{
               value = ((BusinessObjectDefinition)getAttribute().getType()).findByKey((Serializable)value);
            }catch(NoSuchObjectException e){
               AttributeReportFilterControl.s_log.error(e);
               value = null;
            }
         }
      }

      // If this filter is for multiple values and the value is not already a list create an ArrayList with the element in it.
      boolean multiSelectAllowed = ((AttributeReportFilter)getFilter()).getMaxValues() != 1;

      if( (value != null) && multiSelectAllowed && (!(value instanceof List))) {
         List list = new ArrayList();
         list.add(value);
         value = list;
       }

      _ctrl.setValue(value);
   }

   private <E extends Persistent> ObjectQuery<E> createSelectQuery(BusinessObjectDefinition<E> bod, Expression expression)
   {
      ObjectQuery<E> query = bod.getRowLevelSecurity();
      if(expression != null) {
         query = query.and(expression);
      }
      // Currency always sorts by code. Other definitions sort by their first attribute whose name
      // contains "name", but only when the query has no ordering yet.
      if(bod == Currency.DEFINITION) {
         query = query.orderBy(Currency.CURRENCY_CODE);
      }else if(query.getOrderBy() == null) {
         // Without an explicit ordering, sort by a default attribute
         Iterator iterator = bod.getAttributes().iterator();

         // Search for a simple name attribute.  If defined sort on that.
         while(iterator.hasNext()){
            Attribute attribute = (Attribute)iterator.next();

            if(attribute.getName().toLowerCase().indexOf("name") != -1) {
               if(AttributeReportFilterControl.s_log.isDebugEnabled()) {
                 AttributeReportFilterControl.s_log.debug("Ordering select dropdown of " + bod.getName() + " by " + attribute.getName());
               }
               query = query.orderBy(attribute);
               break;
            }
         }
      }
      return query;
   }
}
