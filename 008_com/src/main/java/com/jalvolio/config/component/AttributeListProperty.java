/*
 * A report property whose value is an ordered list of attributes, stored as a comma-separated
 * string of full attribute names. toString joins the names, and toValue splits them again and
 * looks each one up on the configured definition. createControl chooses the editor by property
 * name. The columns property gets an AttributeListControl over the report's source definition. The
 * total-by property gets a TotalByControl that offers the report's non-numeric columns.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.Persistent;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.misc.expression.AttributeTreeNodeChildFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * List of attributes (ordered), stored as a comma-separated list of full
 * attribute names.
 * 
 */
public class AttributeListProperty extends ConfigurableProperty {
  private AttributeTreeNodeChildFactory _childFactory;
  private Message _accessibleLabel;
  
  public AttributeListProperty(String propName) {
    this(propName, null, null);
  }

  public AttributeListProperty(String propName, Message accessibleLabel) {
    this(propName, null, accessibleLabel);
  }

  @Deprecated
  public AttributeListProperty(String propName, AttributeTreeNodeChildFactory childFactory) {
    this(propName, childFactory, null); 
  }

  public AttributeListProperty(String propName, AttributeTreeNodeChildFactory childFactory, Message accessibleLabel) {
    // Every instance is registered under the "report" component type.
    super("report", propName);
    _childFactory = childFactory;
    _accessibleLabel = accessibleLabel;
    setExportByReference(true);
  }

  public FormControl createControl(Group group, Configurable configurable) {
    // The configurable must be a ReportDefinition, or this throws ClassCastException.
    ReportDefinition report = (ReportDefinition) configurable;
    if (getName().equals(ReportDefinition.COLUMNS.getName())) {
      BusinessObjectDefinition<? extends Persistent> from = report.getFrom();
      return new AttributeListControl(from, _childFactory, _accessibleLabel);
    } 
    else if (getName().equals(ReportDefinition.TOTAL_BY.getName())) {
      TotalByControl ctrl = new TotalByControl();
      List<Attribute> chooseFromAttributes = new ArrayList<Attribute>();
      // Example: columns Name, Amount (numeric) and Region offer Name and Region as total-by
      // choices.
      for (Attribute attribute : report.getColumns()) {
        if (!attribute.isNumeric()) {
          chooseFromAttributes.add(attribute);
        }
      }
      ctrl.setAllChooseFromAttributes(chooseFromAttributes);
      return ctrl;
    }
    // Any other property name throws RMRuntimeException with no message.
    throw new RMRuntimeException();
  }

  public String toString(Object value) {
    if (value == null) {
      return null;
    } 
    else if (value instanceof List) {
      StringBuffer sb = new StringBuffer();
      List<Attribute> columns = (List<Attribute>) value;
      for (Attribute column : columns) {
        // The comma goes only between names, so [a, b.c] gives "a,b.c" and an empty list gives "".
        if (sb.length() > 0) {
          sb.append(",");
        }
        sb.append(column.getFullName());
      }
      return sb.toString();
    } else {
      throw new RMRuntimeException("Unrecognized value: "
          + value.getClass().getName());
    }
  }
  
  
  public Object toValue(AdfConfiguredProperty configured, Object currentValue) {
    BusinessObjectDefinition<? extends Persistent> bod = configured.getBusinessObjectDefinition();
    List<Attribute> attributes = new ArrayList<Attribute>();
    if (configured.getValue() != null) {
      // StringTokenizer skips empty tokens, so "a,,b" looks up only two names; spaces are not
      // trimmed.
      StringTokenizer tokenizer = new StringTokenizer(configured.getValue(), ",");
      while (tokenizer.hasMoreTokens()) {
        attributes.add(bod.getAttribute(tokenizer.nextToken()));
      }
      return attributes;
    }
    else {
      // A null stored value gives an empty list, whereas toString turns null into null.
      return attributes;
    }
  }
}
