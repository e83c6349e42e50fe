/*
 * A configurable property whose value is a single Attribute, stored by its full name. toValue
 * resolves the name on the configured definition. For a filter on an SQL report, it first defines
 * a string attribute under any name the definition lacks. createControl builds an AttributeControl
 * over the configurable's definition. The control is made read-only when there is no definition,
 * as for filters on SQL reports.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.Type;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.Persistent;
import com.jalvolio.report.SQLReportAttribute;
import com.jalvolio.report.SQLReportBusinessObjectDefinition;
import com.jalvolio.report.SQLReportDefinition;
import com.jalvolio.report.filter.ReportFilter;
import com.jalvolio.security.Group;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.misc.expression.AttributeControl;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.misc.expression.AttributeTreeNodeChildFactory;

/**
 * Property that represents an Attribute.
 * 
 */
public class AttributeProperty extends ConfigurableProperty {
  private AttributeTreeNodeChildFactory _childFactory;
  private boolean _showAddAttribute = false;

  public AttributeProperty(String componentType, String name, AttributeSelectionMode selectionMode) {
    // The label defaults to "Attribute".
    this(componentType, name, selectionMode, "Attribute");
  }

  public AttributeProperty(String componentType, String name, AttributeSelectionMode selectionMode, String label) {
    // The child factory comes from the shared ComponentFactory for the given selection mode.
    this(componentType, name, ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(selectionMode), label);
  }

  public AttributeProperty(String componentType, String name, 
          AttributeTreeNodeChildFactory childFactory, String label) {
    // The add-attribute option is off unless the five-argument constructor asks for it.
    this(componentType, name, childFactory, label, false);
  }
  
  public AttributeProperty(String componentType, String name, 
          AttributeTreeNodeChildFactory childFactory, String label, boolean showAddAttribute) {
    super(componentType, name, new Message(label));
    _childFactory = childFactory;
    _showAddAttribute = showAddAttribute;
    setExportByReference(true);
  }
  
  public Object toValue(AdfConfiguredProperty configured, Object currentValue) {
    String attributeName = configured.getValue();
    if (attributeName == null) {
      return null;
    } else {
      BusinessObjectDefinition<? extends Persistent> bod = configured.getBusinessObjectDefinition();
      
      // This check is null-safe and runs only for the "filter" component type.
      if (configured.getComponentType() != null && configured.getComponentType().equals("filter")) {
        // Report filter
        if (bod instanceof SQLReportBusinessObjectDefinition && !bod.isAttributeDefined(attributeName)) {
          // Define the missing attribute on the SQL report as a string attribute.
          Type type = SimpleType.STRING;
          SQLReportBusinessObjectDefinition declaredBy = (SQLReportBusinessObjectDefinition) bod;
          Attribute attribute = new SQLReportAttribute(declaredBy, attributeName, type);
          // The attribute is added to the definition itself, so the lookup below and later lookups
          // of this name find it.
          declaredBy.addAttribute(attribute);
        }
      }
      
      return bod.getAttribute(attributeName);
    }
  }
  public String toString(Object value) {
    if (value == null) {
      return null;
    } else {
      if (value instanceof Attribute) {
        // The full name is what toValue passes to getAttribute when it reads the value back.
        return ((Attribute) value).getFullName();
      } else {
        throw new IllegalArgumentException("Expecting Attribute, got " + value.getClass() + ", instead");
      }
    }
  }

  public FormControl createControl(Group group, Configurable configurable) {
    BusinessObjectDefinition<? extends Persistent> bod = null;
    
    // Filters on SQL reports get no business object definition, so the control is read-only.
    if (configurable instanceof ReportFilter && 
    		((ReportFilter)configurable).getReport() instanceof SQLReportDefinition) {
    	bod = null;
    }
    else {
    	// For every other configurable, the definition comes from its reference.
    	bod = AdfConfiguredProperty.extractBusinessObjectDefinition(configurable.getRef(), true);
    }
    
    return createControl(bod, getLabel(), _childFactory, _showAddAttribute);
  }

  /**
   * Because this is public and static, a control can be built without an AttributeProperty; a null
   * definition makes it read-only.
   */
  public static AttributeControl createControl(BusinessObjectDefinition<? extends Persistent> bod, 
      Message label, AttributeTreeNodeChildFactory childFactory, boolean showAddAttribute) {
    AttributeControl ctrl = new AttributeControl(label, false, bod, childFactory);
    if (showAddAttribute) {
      ctrl.setShowAddAttribute(true);
    }
    if (bod == null) {
      ctrl.setEditable(false);
    }
    return ctrl;
  }
}
