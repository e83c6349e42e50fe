package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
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
 * Used to capture/persist a list of attributes.
 */
public class AttributeListProperty extends ConfigurableProperty {
	/**
	 * Factory for creating attribute tree node children
	 */
	private AttributeTreeNodeChildFactory _childFactory;
	
	/**
	 * Creates the property without a child factory.
	 * @param propName The name of the property
	 */
	public AttributeListProperty(String propName) {
		this(propName, null);
	}
	
	/**
	 * Constructor method
	 * @param propName The name of the property
	 * @param childFactory The child factory for creating attribute tree nodes.  Optional
	 */
	public AttributeListProperty(String propName, AttributeTreeNodeChildFactory childFactory) {
		// Always registered under the "report" component type.
		super("report", propName);
		_childFactory = childFactory;
		// Exported by reference, so the stored value is a list of attribute names, not the
		// attributes themselves.
		setExportByReference(true);
	}


	/**
	 * Create the control for the columns or the total-by attributes
	 * @see com.jalvolio.config.ConfigurableProperty#createControl(com.jalvolio.security.Group, com.jalvolio.config.Configurable)
	 */
	public FormControl createControl(Group group, Configurable configurable) {
		// Only report definitions are expected. Any other configurable fails this cast.
		ReportDefinition report = (ReportDefinition)configurable;
		
		// Which control is built depends only on the property name, either COLUMNS or TOTAL_BY.
		if(getName().equals(ReportDefinition.COLUMNS.getName())) {
			BusinessObjectDefinition<? extends Persistent> from = report.getFrom();
			return new AttributeListControl(from, _childFactory);
		}
		else if(getName().equals(ReportDefinition.TOTAL_BY.getName())) {
			TotalByControl ctrl = new TotalByControl();
				
			// the appropriate attributes to choose from are those
			// that represent columns AND are non-numeric.
			//
			List<Attribute> chooseFromAttributes = new ArrayList<Attribute>();
			// The total-by choices are read from the report's current columns when the control is
			// built. Changing the columns later does not update them.
			for(Attribute attribute : report.getColumns()) {
				if(!attribute.isNumeric()) {
					chooseFromAttributes.add(attribute);
				}
			}
			ctrl.setAllChooseFromAttributes(chooseFromAttributes);
			return ctrl;
		}
		else {
			// Any other property name is unsupported.
			throw new RMRuntimeException();
		}
	}

	/**
	 * Joins full names with commas and no spaces, e.g. [a.b, c] becomes "a.b,c". An empty list
	 * gives "", which toValue turns back into an empty list.
	 */
	public String toString(Object value) {
		if(value == null) {
			return null;
		}
		
		if(value instanceof List) {
			StringBuffer sb = new StringBuffer();
			List<Attribute> columns = (List<Attribute>)value;
			for(Attribute column : columns) {
				if(sb.length() > 0) {
					sb.append(",");
				}
				sb.append(column.getFullName());
			}
			return sb.toString();
		}
		else {
			throw new RMRuntimeException("Unrecognized value: "+value.getClass().getName());
		}	
	}

	/**
	 * Convert an AdfConfiguredProperty into an instance
	 *
	 */
	public Object toValue(AdfConfiguredProperty configured, Object currentValue) {
		BusinessObjectDefinition<? extends Persistent> bod = configured.getBusinessObjectDefinition();
		List<Attribute> attributes = new ArrayList<Attribute>();
		
		// value is a comma-sep list of attribute names
		// need to convert each into an attribute.
		//
		if(configured.getValue() != null) {
			// StringTokenizer drops empty tokens, so "a,,b" yields two names. Whitespace is not
			// trimmed, so names must appear exactly as toString wrote them.
			StringTokenizer tokenizer = new StringTokenizer(configured.getValue(), ",");
			while(tokenizer.hasMoreTokens()) {
				String attributeName = tokenizer.nextToken();
				// Names resolve against the configured property's BOD; whatever getAttribute
				// returns is added, null included.
				Attribute attribute = bod.getAttribute(attributeName);
				attributes.add(attribute);
			}
		}
		
		return attributes;
	}
	
}
