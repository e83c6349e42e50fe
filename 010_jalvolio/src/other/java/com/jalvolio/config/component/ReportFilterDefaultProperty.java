/*
 * Configurable property that stores a filter's default value as an XML string. createControl
 * supplies the popup editor. toString and toValue convert between a ReportFilterDefault and its
 * XML. createConfiguredProperty pulls the expression XML out of an imported filter element into a
 * new configured property marked for insert.
 */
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

public class ReportFilterDefaultProperty extends ConfigurableProperty
 {
	public ReportFilterDefaultProperty()
	 {
		super("filter", "default");
	}

	@Override
	public FormControl createControl(Group group, Configurable configurable)
	 {
		return new ReportFilterDefaultControl((ReportFilter) configurable);
	}

	@Override
	public String toString(Object value)
	 {
		if (value == null)
		 {
			return null;
		}

		// Only ReportFilterDefault values can be stored; null maps to null and any other type
		// throws.
		if (value instanceof ReportFilterDefault)
		 {
			return ((ReportFilterDefault) value).getXML();
		}
		else
		 {
			throw new RMRuntimeException("Unrecognized value: " + value.getClass().getName());
		}
	}

	@Override
	public Object toValue(AdfConfiguredProperty configured, Object currentValue)
	 {
		String xml = configured.getValue();

		return new ReportFilterDefault(xml);
	}

	@Override
	public AdfConfiguredProperty createConfiguredProperty(Element root, BusinessObjectDefinition<? extends Persistent> bod)
	 {
		AdfConfiguredProperty configProp = null;

		// Returns null unless the nested path of this property's element, then expression, then e,
		// exists.
		if (root.hasChild(getName()))
		 {
			Element reportFilterDefault = root.getChild(getName());

			if (reportFilterDefault.hasChild("expression"))
			 {
				Element expressionRoot = reportFilterDefault.getChild("expression");

				if (expressionRoot.hasChild("e"))
				 {
					// Only the e element is serialized, not its expression or default wrappers,
					// and it is tied to the given business object definition.
					String xml = expressionRoot.getChild("e").toXML(0);
					configProp = (AdfConfiguredProperty) AdfConfiguredProperty.DEFINITION.newInstance();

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
