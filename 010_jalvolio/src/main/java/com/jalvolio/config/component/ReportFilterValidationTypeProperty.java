/*
 * Links the filter's "validationType" property to a ValidationType enum value, stored as the
 * constant's name. toString and toValue are inverses for every constant: SQL is written as "SQL"
 * and read back as SQL. Editing goes through ReportFilterValidationTypeControl.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.report.ValidationType;
import com.jalvolio.report.filter.ReportFilter;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;

/**
 * <code>ReportFilterValidationTypeProperty</code> represents the report
 * filter's validation type
 */
public class ReportFilterValidationTypeProperty extends ConfigurableProperty {

	/**
	 * Creates a new <code>ReportFilterValidationTypeProperty</code>
	 */
	public ReportFilterValidationTypeProperty() {
		super("filter", "validationType");
	}

	/**
	 * @see com.jalvolio.config.ConfigurableProperty#toString(java.lang.Object)
	 */
	public String toString(Object value) {
		// A null value stays null; any non-ValidationType value is rejected with an exception.
		if (value == null)
			return null;

		if (value instanceof ValidationType)
			return ((ValidationType) value).name();
		else
			throw new RMRuntimeException();
	}

	/**
	 * @see com.jalvolio.config.ConfigurableProperty#createControl(com.jalvolio.security.Group,
	 *      com.jalvolio.config.Configurable)
	 */
	public FormControl createControl(Group group, Configurable configurable) {
		// The configurable must be a ReportFilter; any other type fails this cast.
		return new ReportFilterValidationTypeControl((ReportFilter) configurable);
	}

	/**
	 * @see com.jalvolio.config.ConfigurableProperty#toValue(com.jalvolio.model.metadata.AdfConfiguredProperty,
	 *      java.lang.Object)
	 */
	public Object toValue(AdfConfiguredProperty configured, Object currentValue) {
		String name = configured.getValue();
		// A missing stored value reads as DEFAULT. Otherwise the text must match a constant name
		// exactly, or Enum.valueOf throws.
		if (name == null)
			return ValidationType.DEFAULT;
		else
			return ValidationType.valueOf(name);
	}

}
