package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.Persistent;
import com.jalvolio.report.filter.ReportFilter;
import com.jalvolio.report.filter.ReportFilterDefault;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.xml.Element;

public class ReportFilterDefaultProperty extends ConfigurableProperty {
	
	public ReportFilterDefaultProperty() {
		super("filter", "default");
	}

	public FormControl createControl(Group group, Configurable configurable) {
		return new ReportFilterDefaultControl((ReportFilter)configurable);
	}
	
	/**
	 * Null maps to null so an unset default stores nothing; any value that is not a
	 * ReportFilterDefault is rejected rather than written as text.
	 */
	public String toString(Object value) {
		if (value == null)
			return null;
		if (value instanceof ReportFilterDefault)
			return ((ReportFilterDefault)value).getXML();
		throw new RMRuntimeException("Unrecognized value: "+value.getClass().getName());
	}
	
	/**
	 * The stored XML is wrapped as given; currentValue is never consulted, so each load builds a
	 * fresh default.
	 */
	public Object toValue(AdfConfiguredProperty configured, Object currentValue) {
		String xml = configured.getValue();
		return new ReportFilterDefault(xml);
	}

	/**
	 * Returns null unless the element holds a filter/default/expression/e chain; only the inner
	 * "e" element is kept as the value.
	 */
	public AdfConfiguredProperty createConfiguredProperty(Element root,
		BusinessObjectDefinition<? extends Persistent> bod) {
		AdfConfiguredProperty configProp = null;
		if (root.hasChild(getName())) {
			Element reportFilterDefault = root.getChild(getName());
			if (reportFilterDefault.hasChild("expression")) {
				Element expressionRoot = reportFilterDefault.getChild("expression");
				if (expressionRoot.hasChild("e")) {
					// Only the first "e" child under the expression is serialized, so any siblings
					// after it are dropped.
					String xml = expressionRoot.getChild("e").toXML(0);
					configProp = AdfConfiguredProperty.DEFINITION.newInstance();
					configProp.setInsert();
					configProp.setComponentType(getComponentType());
					configProp.setName(getName());
					configProp.setValue(xml);
					configProp.setBusinessObjectDefinition(bod);
				}
			}
		}
		return configProp;
	}

}
