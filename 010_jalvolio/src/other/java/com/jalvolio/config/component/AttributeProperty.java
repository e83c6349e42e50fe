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
 * A generic attribute property whose default label is "Attribute".
 */
public class AttributeProperty extends ConfigurableProperty {
	
	/**
	 * Used to create the children of the attribute tree
	 */
	private AttributeTreeNodeChildFactory _childFactory;

	/**
	 * Whether to display the "add attribute" link
	 */
	private boolean _showAddAttribute = false;
	
	/**
	 * Uses the default label "Attribute".
	 */
	public AttributeProperty(String componentType, String name, AttributeSelectionMode selectionMode) {
		this(componentType, name, selectionMode, "Attribute");
	}
	
	/**
	 * @param name
	 * @param selectionMode Used to create the child factory of the attribute tree.
	 */
	public AttributeProperty(String componentType, String name, AttributeSelectionMode selectionMode, String label) {
		this(componentType, name, ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(selectionMode), label);
	}

	/**
	 * @param name
	 * @param childFactory Used to create the children of the attribute tree.
	 */
	public AttributeProperty(String componentType, String name, AttributeTreeNodeChildFactory childFactory, String label) {
		this(componentType, name, childFactory, label, false);
	}
	
	/**
	 * @param name
	 * @param childFactory Used to create the children fo the attribute tree
	 * @param showAddAttribute Controls whether or not add attribute link is
	 * 		shown
	 */
	public AttributeProperty(String componentType, String name, AttributeTreeNodeChildFactory childFactory, String label, boolean showAddAttribute) {
		// The label string is wrapped in a Message. The value is exported by reference as the
		// attribute's full name.
		super(componentType, name, new Message(label));
		_childFactory = childFactory;
		_showAddAttribute = showAddAttribute;
		setExportByReference(true);
	}
	
	/**
	 * @see com.jalvolio.config.ConfigurableProperty#toValue(com.jalvolio.model.metadata.AdfConfiguredProperty, java.lang.Object)
	 */
	public Object toValue(AdfConfiguredProperty configured, Object currentValue) {
		String attributeName = configured.getValue();
		if(attributeName == null) return null;
		BusinessObjectDefinition<? extends Persistent> bod = configured.getBusinessObjectDefinition();
		
		// For filters on SQL report BODs, an attribute name not yet defined is added to the BOD as
		// a STRING attribute, so the lookup below finds it. This changes the shared BOD, and a
		// name is added only once because of the isAttributeDefined check.
		if(configured.getComponentType() != null && configured.getComponentType().equals("filter")) {
			if(bod instanceof SQLReportBusinessObjectDefinition && !bod.isAttributeDefined(attributeName)) {
				Type type  = SimpleType.STRING;
				SQLReportBusinessObjectDefinition declaredBy = (SQLReportBusinessObjectDefinition)bod;
				
				Attribute attribute = new SQLReportAttribute(declaredBy, attributeName, type);
				declaredBy.addAttribute(attribute);
			}
		}
		
		// For other component types, an undefined name is passed to getAttribute as it is.
		return bod.getAttribute(attributeName);
	}

	public String toString(Object value) {
		if(value == null) {
			return null;
		}
		else {
			if(value instanceof Attribute) {
				// Full name, the same form toValue resolves through the BOD.
				return ((Attribute)value).getFullName();
			}
			else {
				throw new IllegalArgumentException("Expecting Attribute, got " + value.getClass() + ", instead");
			}
		}		
	}

	public FormControl createControl(Group group, Configurable configurable) {
		BusinessObjectDefinition<? extends Persistent> bod = null; 
		
		// a filter of a SQL report cannot be given a BOD,
		// so the control gets none in that case.
		//
		if(!(configurable instanceof ReportFilter) ||
		    !(((ReportFilter)configurable).getReport() instanceof SQLReportDefinition)
		  	) {
			// Looked up from the configurable's ref. For a SQL report filter the BOD stays null,
			// which makes the control read-only.
			bod = AdfConfiguredProperty.extractBusinessObjectDefinition(configurable.getRef(), true);
		}
		
		return createControl(bod, getLabel(), _childFactory, _showAddAttribute);
	}
	
	public static AttributeControl createControl(BusinessObjectDefinition<? extends Persistent> bod, Message label, AttributeTreeNodeChildFactory childFactory, boolean showAddAttribute) {
		AttributeControl ctrl = new AttributeControl(label, false, bod, childFactory);
		if(showAddAttribute) {
			ctrl.setShowAddAttribute(true);
		}

		// no BOD, no editing.
		//
		if(bod == null){
			// With no BOD there is no tree to pick from, so the control cannot be edited.
			ctrl.setEditable(false);
		}
		
		return ctrl;		
	}
	

}
